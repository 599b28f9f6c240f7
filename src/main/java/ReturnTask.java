/**
 * A return-to-place task. init records the current place and spot, plus the player's x and y, as
 * the return target. Each update call then takes at most one action, chosen by a chain of guarded
 * branches: setting the shared task state, refreshing, setting a mode and selection, or opening a
 * move toward the recorded target. Every outward call goes through a static forwarder that fires
 * only when some global counter or state passes a sign test. Small static int tables, built in the
 * static initializer, supply the constants these branches read.
 */
public final class ReturnTask extends AutoTask {
    private static final short[] shortTable = new short[]{2000, 6517, 1956, 1685, 1893, 2026, 2028};
    private static int[] intTable;
    private static int[] secondIntTable;

    private static void forwardQuad(ReturnTask tracker, int place, int spot, int x, int y) {
        if (isNonNegative(Clock.getState())) {
            tracker.open(place, spot, x, y);
        }
    }

    // Decodes the text kept in the short table
    @Override
    public final String toString() {
        // When StringOps.isReady() is positive, the decoder gets null in place of the table;
        // otherwise it reads 7 entries from offset 0 with key 1924.
        return TextUtil.decodeChars(isNonPositive(StringOps.isReady()) ? shortTable : null, 0, 7, 1924);
    }

    private static void forwardPair(ReturnTask tracker, int entry, int argument) {
        if (isPositive(AlertText.getCount())) {
            tracker.select(entry, argument);
        }
    }

    private static void forwardRefresh(ReturnTask tracker) {
        if (isNonNegative(AlertText.getCount())) {
            tracker.refresh();
        }
    }

    private static boolean isSelectedOdd(int primaryValue, int limit) {
        int selected;
        if (isNonPositive(StringOps.isReady())) {
            // With intTable {1, 0, 2, -1}, equal arguments pick 1 and give true, and unequal ones
            // pick 0 and give false, so this acts as an equality test.
            selected = primaryValue == limit ? getIntTable()[0] : getIntTable()[1];
        } else {
            // When StringOps.isReady() is positive, selected is 0 and the result is always false.
            selected = 0;
        }
        return isNonZero(selected & 1);
    }

    private static boolean isNonNegative(int scalar) {
        return scalar >= 0;
    }

    @Override
    public final void update() {
        // If StringOps.isReady() is negative and AutoTask.isActive() holds, none of the later branches
        // run, even when the inner test fails.
        if (isNegative(StringOps.isReady()) ? isNonZero(AutoTask.isActive() ? 1 : 0) : false) {
            if (isNonZero(Cell.isActive() ? 1 : 0) && isZero(Cell.isBusy() ? 1 : 0)) {
                // intTable[0] is 1, so this passes true.
                forwardSetFlag(getIntTable()[0] != 0);
                return;
            }
        } else if (isZero(Config.isResting() ? 1 : 0) && isNonZero(Clock.isDue(Config.getPlayer()) ? 1 : 0)) {
            // Taken when Config.isResting() is false and the clock is due for the player.
            forwardRefresh(this);
        } else if (isNonZero(isSelectedOdd(Cell.returnPlaceOf(this), Config.getPlace()) ? 1 : 0)
                && (!isZero(AlertText.isReturnSpotUnset(this) ? 1 : 0)
                || isNonZero(isSelectedOdd(Clock.returnSpotOf(this), Cell.getSpot()) ? 1 : 0))) {
            // Reached when the recorded return place equals the current place and the return spot
            // is either unset or equal to the current spot. secondIntTable[intTable[0]] is
            // secondIntTable[1], which is -1, so the mode and both selection arguments are -1.
            int index = getSecondIntTable()[getIntTable()[0]];
            forwardLevel(this, index);
            forwardPair(this, getSecondIntTable()[getIntTable()[0]], getSecondIntTable()[getIntTable()[0]]);
        } else if (isNonZero(Cell.isActive() ? 1 : 0) && isZero(Cell.isBusy() ? 1 : 0)) {
            // Fallback while the cell is active and not busy: opens toward the recorded place,
            // spot and target coordinates.
            int place = Cell.returnPlaceOf(this);
            int spot = Clock.returnSpotOf(this);
            int x = Config.targetXOf(this);
            int y = Config.targetYOf(this);
            forwardQuad(this, place, spot, x, y);
        }
    }

    private static void initIntTable() {
        // The table ends as {1, 0, 2, -1}. Slots 0 and 1 are the picks for equal and unequal, slot
        // 2 sizes secondIntTable, and slot 3 is the value stored in its second slot.
        intTable = new int[4];
        intTable[0] = 1;
        getIntTable()[1] = 0;
        getIntTable()[2] = 2;
        getIntTable()[3] = -1;
    }

    private static void forwardLevel(ReturnTask tracker, int mode) {
        if (isNegative(Config.getLevel())) {
            tracker.setMode(mode);
        }
    }

    private static boolean isZero(int scalar) {
        return scalar == 0;
    }

    private static void forwardFlag(ReturnTask tracker, int mode, boolean on) {
        if (isPositive(Config2.getDepth())) {
            tracker.applyFlag(mode, on);
        }
    }

    @Override
    public final void init() {
        // Base setup runs first. Then the return place and spot come from the current Config and
        // Cell values, and the target comes from the player's x and y.
        super.init();
        returnPlace = Config.getPlace();
        returnSpot = Cell.getSpot();
        targetX = Config.getX(Config.getPlayer());
        targetY = AlertText.getY(Config.getPlayer());
    }

    private static boolean isPositive(int scalar) {
        return scalar > 0;
    }

    private static Entry lookupEntry(int key, int mode) {
        return isPositive(Clock.getState()) ? AutoTask.findEntry(key, mode) : null;
    }

    @Override
    protected final Entry createWrapped(MapCharacter item, int start, int limit, MapCharacter text, boolean offset) {
        // The flag step is only a side effect; the result is always the lookup below.
        if (isNonZero(Threads.isRunning() ? 1 : 0) && isPositive(Config.levelOf(AlertText.getSize()))) {
            // limit is passed as the mode and offset as the on value.
            forwardFlag(this, limit, offset);
        }
        // Keyed by the item's x and y; null when Clock.getState() is not positive.
        return lookupEntry(Config.getX(item), AlertText.getY(item));
    }

    private static void ensureTablesInit() {
        if (isNonPositive(Threads.getCount())) {
            initIntTable();
        }
    }

    private static void forwardSetFlag(boolean flag) {
        if (isPositive(TextUtil.seedValue())) {
            AutoTask.setState(flag);
        }
    }

    private static boolean intsEqual(int primaryValue, int limit) {
        return primaryValue == limit;
    }

    private static boolean isNonPositive(int scalar) {
        return scalar <= 0;
    }

    private static boolean isNonZero(int scalar) {
        return scalar != 0;
    }

    private static boolean isSelectedOddIfEqual(int primaryValue, int limit) {
        // Same pick as isSelectedOdd without the readiness guard: equal arguments give true,
        // unequal ones false.
        int selected = intsEqual(primaryValue, limit) ? getIntTable()[0] : getIntTable()[1];
        return isNonZero(selected & 1);
    }

    private static int[] getSecondIntTable() {
        return isNonPositive(Config.getLevel()) ? secondIntTable : null;
    }

    private static int[] getIntTable() {
        return isPositive(Clock.getState()) ? intTable : null;
    }

    private static short[] getShortTable() {
        return isNonPositive(StringOps.isReady()) ? shortTable : null;
    }

    private static boolean getFlag() {
        return isNegative(StringOps.isReady()) ? AutoTask.isActive() : false;
    }

    private static boolean isNegative(int scalar) {
        return scalar < 0;
    }

    static {
        if (isNonPositive(Threads.getCount())) {
            initIntTable();
        }
        // intTable[2] is 2, so secondIntTable has two slots.
        int n = getIntTable()[2];
        secondIntTable = new int[n];
        // secondIntTable[0] becomes 1, and the next line sets secondIntTable[1] to -1.
        secondIntTable[getIntTable()[1]] = getIntTable()[0];
        getSecondIntTable()[getIntTable()[0]] = getIntTable()[3];
    }
}
