/**
 * Posts a run of messages to the canvas context when run on a thread. It first sets a shared value
 * and a header from slot 0, then posts repeatedly up to limit, pausing 20 ms after each post. Each
 * post carries the byte from offsets[1] along with the constructor's priority and delay. The
 * static block builds offsets first because slots takes its size and contents from it.
 */
public final class Worker2 implements Runnable
{
    private final int delay;
    private final int limit;
    private final int priority;
    private static int slots[];
    private static int offsets[];

    static
    {
        if(isNegativeSlot(Threads.getCount()))
            initSlots();
        // With offsets {0,1,2,33}, slots becomes {33,0}: its length is 2, index 0 holds 33 and
        // index 1 holds 0.
        slots = new int[getOffsets()[2]];
        slots[getOffsets()[0]] = getOffsets()[3];
        getSlots()[getOffsets()[1]] = getOffsets()[0];
    }

    private static boolean isNegativeSlot(int i)
    {
        return i < 0;
    }

    private static int getPriority(Worker2 worker2)
    {
        return isNonPositiveSlot(Threads.getCount()) ? worker2.priority : 0;
    }

    private static boolean isNonNegativeSlot(int i)
    {
        return i >= 0;
    }

    private static void checkSlotInit()
    {
        if(isNegativeSlot(Threads.getCount()))
        {
            initSlots();
            return;
        } else
        {
            return;
        }
    }

    private static boolean isNonPositiveSlot(int i)
    {
        return i <= 0;
    }

    private static int[] getOffsets()
    {
        return isNonNegativeSlot(TextUtil.seedValue()) ? offsets : null;
    }

    private static void initSlots()
    {
        offsets = new int[4];
        offsets[0] = 0;
        getOffsets()[1] = 1;
        getOffsets()[2] = 2;
        getOffsets()[3] = 33;
    }

    private static int[] getSlots()
    {
        return isNegativeSlot(StringOps.lastAttemptTime()) ? slots : null;
    }

    public final void run()
    {
        TextSplitter.setValue(getSlots()[getOffsets()[0]]);
        Config2.setHeader(MainCanvas.context(), getSlots()[getOffsets()[0]]);
        // The loop starts at slots[1], which is 0, so a limit of 3 gives three posts. getLimit
        // returns 0 unless TextUtil.seedValue() is positive, and then no post is made.
        for(int i = getSlots()[getOffsets()[1]]; i < getLimit(this); i++)
        {
            StringOps.post(MainCanvas.context(), (byte)getOffsets()[1], getSlots()[getOffsets()[0]], getPriority(this), getDelay(this));
            try
            {
                // An interrupt only cuts this pause short, and the loop goes on to the next post.
                Threads.sleep(20L);
            }
            catch(InterruptedException interruptedexception) { }
        }

    }

    private static boolean isPositiveSlot(int i)
    {
        return i > 0;
    }

    private static boolean isLessThan(int i, int j)
    {
        return i < j;
    }

    private static int getLimit(Worker2 worker2)
    {
        return isPositiveSlot(TextUtil.seedValue()) ? worker2.limit : 0;
    }

    /**
     * The arguments map in order to limit, priority and delay.
     */
    Worker2(int i, int j, int k)
    {
        limit = i;
        priority = j;
        delay = k;
    }

    private static int getDelay(Worker2 worker2)
    {
        return isNonPositiveSlot(StringOps.lastAttemptTime()) ? worker2.delay : 0;
    }
}
