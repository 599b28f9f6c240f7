/*
 * Holds shared static canvas state and hands it out through private getters. Each getter returns
 * its stored field only when a sign or flag check on a value from another class passes, and
 * otherwise returns 0 or null. The getters never call one another, so callers must treat the
 * default as a normal result.
 */
import javax.microedition.lcdui.Image;

public final class GameCanvas extends LookupTables
        implements Drawable {
    private static int[] valueTable;
    private static int savedValue;
    private static GameCanvas instance;
    private static int counter;
    private static int stepValue;
    private static int levelValue;
    private static Image cachedImage;
    private static int indexValue;
    private static int modeValue;

    /**
     * Returns null unless isNegative accepts Config.getCachedSize(), so callers must null-check.
     */
    private static Image getCachedImage() {
        Image result;
        if (isNegative(Config.getCachedSize())) {
            result = cachedImage;
        } else {
            result = null;
        }
        return result;
    }

    private static int getModeValue() {
        int result;
        // Zero passes isNonNegative, so an isActive() result of 0 still yields modeValue.
        if (isNonNegative(AlertText.isActive())) {
            result = modeValue;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Yields the shared instance only while Clock.isRunning() is at least 0, otherwise null.
     */
    private static GameCanvas getInstance() {
        GameCanvas result;
        if (isNonNegative(Clock.isRunning())) {
            result = instance;
        } else {
            result = null;
        }
        return result;
    }

    private static int getCounter() {
        int result;
        if (isNegative(StringOps.isReady())) {
            result = counter;
        } else {
            result = 0;
        }
        return result;
    }

    private static int getLevelValue() {
        int result;
        if (isNonNegative(TextUtil.seedValue())) {
            result = levelValue;
        } else {
            result = 0;
        }
        return result;
    }

    private static int getIndexValue() {
        int result;
        if (checkFlagB(Config.getCachedSize())) {
            result = indexValue;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Uses the same seedValue gate as getLevelValue and getValueTable, so all three fall back
     * together.
     */
    private static int getStepValue() {
        int result;
        if (isNonNegative(TextUtil.seedValue())) {
            result = stepValue;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Zero counts as non-negative: -1 gives false, while 0 and 5 give true.
     */
    private static boolean isNonNegative(int value) {
        if (value >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Reports false whatever the pair when Config2.isEnabled() is negative.
     */
    private static boolean isAllowedPair(int value, int other) {
        boolean result;
        if (isNonNegative(Config2.isEnabled())) {
            result = sameValue(value, other);
        } else {
            result = false;
        }
        return result;
    }

    private static boolean hasItem(Item2 item) {
        if (item != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the shared array reference itself, so writes through it change valueTable.
     */
    private static int[] getValueTable() {
        int[] result;
        if (isNonNegative(TextUtil.seedValue())) {
            result = valueTable;
        } else {
            result = null;
        }
        return result;
    }
}
