/**
 * Holds three shorts and two bytes; the constructor narrows its int arguments to shorts and sets
 * rawByteA from static headerInts, whose one slot the static block sets to 0 using headerDefaults
 * {0, 1}. Each table getter yields null unless an outside value passes a sign test, making any
 * read through it throw NullPointerException.
 */
public final class PacketHeader
{
    public short rawShortA;
    public short rawShortB;
    public short rawShortC;
    public byte rawByteA;
    public byte rawByteB;
    private static int headerInts[];
    private static int headerDefaults[];

    static
    {
        if(isPositiveHeader(AlertText.getSize()))
            initHeaderDefaults();
        headerInts = new int[getHeaderDefaults()[1]];
        headerInts[getHeaderDefaults()[0]] = getHeaderDefaults()[0];
    }

    private static boolean isNonPositiveHeader(int i)
    {
        return i <= 0;
    }

    private static void checkHeaderInit()
    {
        if(isPositiveHeader(AlertText.getSize()))
        {
            initHeaderDefaults();
            return;
        } else
        {
            return;
        }
    }

    public PacketHeader(int i, int j, int k)
    {
        rawByteA = (byte)(isNonPositiveHeader(Threads.getCount()) ? headerInts : null)[getHeaderDefaults()[0]];
        // Casting keeps only the low 16 bits, so 70000 becomes 4464; rawByteB is never set and
        // stays 0.
        rawShortB = (short)k;
        rawShortA = (short)i;
        rawShortC = (short)j;
    }

    private static void initHeaderDefaults()
    {
        headerDefaults = new int[2];
        headerDefaults[0] = 0;
        getHeaderDefaults()[1] = 1;
    }

    private static int[] getHeaderInts()
    {
        return isNonPositiveHeader(Threads.getCount()) ? headerInts : null;
    }

    private static int[] getHeaderDefaults()
    {
        return isPositiveHeader(Clock.getState()) ? headerDefaults : null;
    }

    private static boolean isPositiveHeader(int i)
    {
        return i > 0;
    }
}
