/**
 * Walks the job array of the player taken from Config and dispatches each job found visible to
 * Config's dispatch target, passing the job's clock entry and a fixed value of 1. The static
 * tables hold these small constants: offsetTable is {0, 1, 2} and indexTable becomes {0, 1}, so
 * the loop starts at 0 and dispatch receives 1. Both tables are read through getters that return
 * null unless a state check passes, and run swallows every exception, so any failure ends the pass
 * without notice.
 */
public final class ItemProcessor implements Runnable {
    private static int[] indexTable;
    private static int[] offsetTable;
    private static boolean isNonZero(int value) {
        if (value != 0) {
            return true;
        }
        return false;
    }
    private static void initOffsets() {
        int[] intTable;
        offsetTable = intTable = new int[3];
        intTable[0] = 0;
        getOffsetTable()[1] = 1;
        getOffsetTable()[2] = 2;
    }
    private static boolean isLessThan(int value, int limit) {
        if (value < limit) {
            return true;
        }
        return false;
    }
    @Override
    public final void run() {
        try {
            MapCharacter jobList = Config.getPlayer();
            int index = getIndexTable()[getOffsetTable()[0]];
            // The job array is fetched again on each pass, so its current length bounds the loop.
            while (isLessThan(index, Threads.jobsOf(jobList).length)) {
                Job job = Threads.jobsOf(jobList)[index];
                boolean visible = false;
                // Visibility is checked only while Config reports the current clock value as
                // negative; otherwise the job is skipped.
                if (Config.isNegative(Clock.current())) {
                    visible = ArrayStreamOps.isVisible(job);
                }
                if (visible) {
                    Threads.dispatch(Config.dispatchTarget(), Clock.entryFor(job), getIndexTable()[getOffsetTable()[1]]);
                }
                index++;
            }
        } catch (Exception ignored) {
        }
    }

    private static boolean isNotPositive(int value) {
        if (value <= 0) {
            return true;
        }
        return false;
    }
    private static boolean isPositive(int value) {
        if (value > 0) {
            return true;
        }
        return false;
    }
    private static int[] getOffsetTable() {
        int[] intTable;
        if (isNotPositive(StringOps.lastAttemptTime())) {
            intTable = offsetTable;
        } else {
            intTable = null;
        }
        return intTable;
    }
    private static int[] getIndexTable() {
        int[] intTable;
        if (isPositive(Config2.stateCode())) {
            intTable = indexTable;
        } else {
            intTable = null;
        }
        return intTable;
    }
    private static void ensureInitialized() {
        if (isNotPositive(Config.stateCode())) {
            initOffsets();
            return;
        }
    }

    ItemProcessor() {
    }

    static {
        ensureInitialized();
        // Sized by offsetTable[2] to two slots, then filled as {0, 1}.
        indexTable = new int[getOffsetTable()[2]];
        indexTable[getOffsetTable()[0]] = getOffsetTable()[0];
        getIndexTable()[getOffsetTable()[1]] = getOffsetTable()[1];
    }
}
