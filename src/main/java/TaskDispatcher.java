public abstract class TaskDispatcher
{
    private static int scratchTable[];
    private static int tickTable[];
    public static SyncVector sleepQueue;
    public static SyncVector workQueue;
    public static SyncVector itemQueue;
    public static SyncVector idleQueue;

    static
    {
        if(isNegativeTick(StringOps.lastAttemptTime()))
            initTicks();
        // tickTable is only returned when AlertText.getSize() is non-negative and initTicks has
        // run. Otherwise this throws during class init, before any queue exists.
        int table[] = new int[getTickTable()[0]];
        table[getTickTable()[1]] = getTickTable()[2];
        // The queues are static, so one set is shared by every subclass.
        itemQueue = new SyncVector();
        idleQueue = new SyncVector();
        workQueue = new SyncVector();
        sleepQueue = new SyncVector();
    }

    public abstract void dispatch(ScaledGraphics scaledgraphics);

    public abstract void stop();

    private static boolean isNegativeTick(int i)
    {
        return i < 0;
    }

    private static void checkTickInit()
    {
        if(isNegativeTick(StringOps.lastAttemptTime()))
        {
            initTicks();
            return;
        } else
        {
            return;
        }
    }

    private static void initTicks()
    {
        tickTable = new int[3];
        tickTable[0] = 1;
        getTickTable()[1] = 0;
        getTickTable()[2] = 19;
    }

    private static int[] getTickTable()
    {
        return isNonNegative(AlertText.getSize()) ? tickTable : null;
    }

    private static boolean isNonNegative(int i)
    {
        return i >= 0;
    }

    // The frame loop ticks every queued effect once per frame; an effect that ends leaves its queue.
    public static void tickAll()
    {
        Object items[] = snapshot();
        for(int i = 0; i < items.length; i++)
            ((TaskDispatcher)items[i]).stop();
    }

    // Draws every queued effect, speech bubbles (sleepQueue) last, on top. Effects draw in world
    // units, the view's corner at the origin; SpriteSheet moves origin and clip itself, so each
    // effect starts from the view and the frame is left as it came.
    public static void drawAll(ScaledGraphics g)
    {
        javax.microedition.lcdui.Graphics graphics = g.graphics;
        int x = graphics.getTranslateX();
        int y = graphics.getTranslateY();
        int clip[] = {graphics.getClipX(), graphics.getClipY(), graphics.getClipWidth(), graphics.getClipHeight()};
        Object items[] = snapshot();
        for(int i = 0; i < items.length; i++)
        {
            graphics.translate(x - graphics.getTranslateX(), y - graphics.getTranslateY());
            graphics.setClip(clip[0], clip[1], clip[2], clip[3]);
            g.translate(-ViewConfig.left, -ViewConfig.top);
            ((TaskDispatcher)items[i]).dispatch(g);
        }
        graphics.translate(x - graphics.getTranslateX(), y - graphics.getTranslateY());
        graphics.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    // Effects remove themselves while they tick, so each pass walks a copy of the queues.
    private static Object[] snapshot()
    {
        SyncVector queues[] = {idleQueue, workQueue, itemQueue, sleepQueue};
        java.util.Vector all = new java.util.Vector();
        for(int q = 0; q < queues.length; q++)
            synchronized(queues[q])
            {
                for(int i = 0; i < queues[q].size(); i++)
                    all.addElement(queues[q].elementAt(i));
            }
        Object items[] = new Object[all.size()];
        all.copyInto(items);
        return items;
    }
}
