/**
 * Gives each instance an int array whose length comes from static tables built at class load: when
 * Config.getLevel() is negative, initCache sets backing to 0, 1 and 3, so cache is one slot
 * holding 3.
 */
public final class IndexBuffer {
    public int[] values;
    private static int[] backing;
    private static int[] cache;

    static {
        if (Config.getLevel() < 0) {
            initCache();
        }
        cache = new int[getBacking()[1]];
        cache[getBacking()[0]] = getBacking()[2];
    }

    private static int[] getCache() {
        return Clock.depth() > 0 ? cache : null;
    }

    private static int[] getBacking() {
        return Config.getLevel() <= 0 ? backing : null;
    }

    public IndexBuffer() {
        // With that trace the length is cache[0], so values gets three ints; cache is returned
        // only while Clock.depth() is positive.
        values = new int[getCache()[getBacking()[0]]];
    }

    private static void initCache() {
        backing = new int[3];
        backing[0] = 0;
        getBacking()[1] = 1;
        getBacking()[2] = 3;
    }

    private static void checkInit() {
        if (Config.getLevel() < 0) {
            initCache();
        }
    }
}
