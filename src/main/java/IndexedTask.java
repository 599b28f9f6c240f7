/**
 * Loads config for a stored index (using 0 when AlertText.isEnabled() is negative), ticks the
 * clock, processes the player channel only when the job key is positive, then flushes StringOps
 * and sets Flags.ready from the first slot of a one-element static flag array. A failed load is
 * swallowed so the later steps still run.
 */
public final class IndexedTask implements Runnable {
    private final int index;

    IndexedTask(final int index) {
        this.index = index;
    }

    private static int getIndex(final IndexedTask task) {
        return AlertText.isEnabled() >= 0 ? task.index : 0;
    }

    @Override public final void run() {
        try {
            Config.load(getIndex(this));
        } catch (Exception e) {
            // Ignored; the remaining steps still run.
        }

        Clock.tick();

        if (GameScene.isPositive(Config.getJobKey())) {
            StringOps.process(Config2.playerChannel());
        }

        StringOps.flush();
        Flags.ready = getFlagArray()[0] != 0;
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    private static void initFlagArray() { int[] newArray; flagArray = newArray = new int[1]; newArray[0] = 0; }

    private static boolean isNonNegative(int v) { return v >= 0; }

    private static boolean isPositive(int v) { return v > 0; }

    private static int[] flagArray;

    /**
     * Returns the shared array only while TextUtil.seedValue() is positive; otherwise it returns
     * null.
     */
    private static int[] getFlagArray() { return TextUtil.seedValue() > 0 ?
            flagArray : null; }

    static {
        // Creates the one-element array holding 0 once, at class load, when the seed value is
        // non-negative.
        if (TextUtil.seedValue() >= 0) initFlagArray();
    }

    private static void initIfNeeded() { if (TextUtil.seedValue() >= 0) initFlagArray(); }

}
