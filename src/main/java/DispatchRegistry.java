/**
 * Stores PageCacheTable objects in a shared Cell and fetches them again, under keys made by
 * Config2.keyFor. dispatch stores a table under its own flags only when GameScene.isPositive
 * accepts Config2.getMode(), and otherwise under key zero. resolveEvent looks a table up by a
 * given state and casts it back. The static initializer builds a three-entry config array, uses it
 * to size and fill a scratch array, and then creates the Cell.
 */
public final class DispatchRegistry {
    private static int[] config;
    private static int[] extraFlags;
    private static Cell target;

    public static void dispatch(PageCacheTable pageCacheTable) {
        Cell cell = getTarget();
        short keyBits = 0;
        // If the mode check fails, keyBits stays 0, so every table goes under the key for zero.
        if (GameScene.isPositive(Config2.getMode())) {
            keyBits = pageCacheTable.flags;
        }
        Config.put(cell, Config2.keyFor(keyBits), pageCacheTable);
    }

    public static PageCacheTable resolveEvent(short state) {
        return (PageCacheTable) TextSplitter.lookup(getTarget(), Config2.keyFor(state));
    }

    private static int[] getConfig() {
        if(isNotPositive(Config.isReady())) {
            return config;
        }
        return null;
    }

    private static Cell getTarget() {
        if(isNonNegative(AlertText.getAlertLevel())) {
            return target;
        }
        return null;
    }

    private static void initConfig() {
        config = new int[3];
        config[0] = 1;
        // getConfig returns the array only when Config.isReady() is zero or less; otherwise this
        // write throws NullPointerException.
        getConfig()[1] = 0;
        getConfig()[2] = 30;
    }

    private static void ensureConfig() {
        if(isNotPositive(Threads.activeCount())) {
            initConfig();
            return;
        }
    }

    static {
        int[] values;
        if(isNotPositive(Threads.activeCount())) {
        	initConfig();
        }

        // With config {1, 0, 30}, this makes a one-element array and stores 30 at index 0.
        values = new int[getConfig()[0]];
        values[getConfig()[1]] = getConfig()[2];
        target = new Cell();
    }

   
    private static boolean isNotPositive(int i) {
        if(i <= 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonNegative(int i) {
        if(i >= 0) {
            return true;
        }
        return false;
    }
}
