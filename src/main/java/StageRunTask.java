/**
 * Selects map characters by comparing each one's stage with the player's stage, which is captured
 * in cursor when the task is built. canSelect reads that cursor through cursorOf and turns the
 * comparison into a flag taken from intTable. step does nothing. The static block fills intTable
 * before sizing bufferInts from it.
 */
public final class StageRunTask extends ScriptedRunTask
{
    /**
     * Read once per instance at construction, so later changes to the player's stage are not seen.
     */
    private int cursor = World.stageOf(Config.getPlayer());
    private static final short lookupTable[] =
    { 2505, 2543, 5950, 2493, 2515, 2507 };
    private static int intTable[];
    private static int bufferInts[];

    static
    {
        if(isPositive(Clock.getState()))
            initTables();
        // With intTable {1,0,2}, this builds bufferInts as {1,0}: its length comes from entry 2,
        // index 0 is set to 1, and index 1 is set to 0.
        bufferInts = new int[getIntTable()[2]];
        bufferInts[getIntTable()[1]] = getIntTable()[0];
        getBufferTable()[getIntTable()[0]] = getIntTable()[1];
    }

    private static int cursorOf(StageRunTask range)
    {
        return isPositive(Clock.getState()) ? range.cursor : 0;
    }

    private static boolean isPositive(int i)
    {
        return i > 0;
    }

    private static boolean isGreater(int i, int j)
    {
        return i > j;
    }

    private static boolean isNegative(int i)
    {
        return i < 0;
    }

    @Override
    public final boolean canSelect(MapCharacter item)
    {
        int i = World.stageOf(item);
        // With intTable {1,0,2}, a stage above cursor gives 1&1, which is true, and an equal or
        // lower stage gives 0&1, which is false. When Clock state is not positive, cursorOf yields
        // 0, so any positive stage qualifies.
        return isGreater(i, cursorOf(this)) ? (getIntTable()[0] & 1) != 0 : (getIntTable()[1] & 1) != 0;
    }

    private static boolean isNonPositive(int i)
    {
        return i <= 0;
    }

    @Override
    public final void step(MapCharacter item, byte byte0, byte byte1)
    {
    }

    private static void initTables()
    {
        intTable = new int[3];
        intTable[0] = 1;
        getIntTable()[1] = 0;
        getIntTable()[2] = 2;
    }

    private static short[] getLookupTable()
    {
        return isNegative(StringOps.lastAttemptTime()) ? lookupTable : null;
    }

    private static void ensureInit()
    {
        if(isPositive(Clock.getState()))
        {
            initTables();
            return;
        } else
        {
            return;
        }
    }

    // Decodes the text from the encoded lookup table
    @Override
    public final String toString()
    {
        return TextUtil.decodeChars(isNegative(StringOps.lastAttemptTime()) ? lookupTable : null, 0, 6, 2461);
    }

    private static int[] getIntTable()
    {
        return isNegative(Threads.getCount()) ? intTable : null;
    }

    private static int[] getBufferTable()
    {
        return isNonPositive(Threads.getCount()) ? bufferInts : null;
    }
}
