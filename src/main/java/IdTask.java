/** Task that selects an entry by a clamped index. */
public final class IdTask implements Runnable {

    /**
     * Requested slot index, fixed at construction; run clamps a local copy and never changes this
     * field.
     */
    private final int id;

    /**
     * Holds {0, 1, 2} once initIdTable runs; its entries are used as small index constants
     * throughout.
     */
    private static int[] idTable;

    private static int[] countTable;

    IdTask(int index) {
        this.id = index;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static void initIdTable() {
        // Built only when Config2.guardValue() is positive, either from the static block or from
        // ensureInitialized.
        idTable = new int[3];
        idTable[0] = 0;
        getIdTable()[1] = 1;
        getIdTable()[2] = 2;
    }

    private static int[] getIdTable() {
        // Hands back the table only while AlertText.getIdTable() is positive, otherwise null.
        return isPositive(AlertText.getIdTable()) ? idTable : null;
    }

    private static int[] getCountTable() {
        int value;
        // Returns countTable only while Threads.guardValue() is zero or negative, otherwise null.
        return (value = Threads.guardValue()) <= 0 ? countTable : null;
    }

    static {
        if (isPositive(Config2.guardValue())) {
            initIdTable();
        }
        int[] intTable;
        // The length comes from idTable[2], so countTable has two slots, which the next two lines
        // fill as {0, 1}.
        countTable = intTable = new int[getIdTable()[2]];
        intTable[getIdTable()[0]] = getIdTable()[0];
        getCountTable()[getIdTable()[1]] = getIdTable()[1];
    }

    private static int getId(IdTask task) {
        return isNonNegative(Clock.value()) ? task.id : 0;
    }

    private static void ensureInitialized() {
        if (isPositive(Config2.guardValue())) {
            initIdTable();
        }
    }

    @Override
    public final void run() {
        try {
            // A negative Clock.value() discards the stored id and starts from zero.
            int index = Clock.value() >= 0 ? id : 0;
            // Validate index bounds
            if (index < 0) index = getCountTable()[getIdTable()[0]];
            int maxSlots = Config.sizeOf(Config2.currentList());
            // Indices past the end clamp to the last slot: with five entries and id 7, index
            // becomes 5 - countTable[1] = 4.
            if (index >= maxSlots) index = Config.sizeOf(Config2.currentList()) - getCountTable()[getIdTable()[1]];
            Threads.selectIndex(index);
        } catch (Exception e) {
            // ignore
        }
        // Runs even when selection threw, because the exception above is swallowed.
        Clock.refresh();
        if (GameScene.isPositive(Config.activeItem())) {
            StringOps.release(Config2.cachedResource());
        }
        StringOps.finishLoading();
        // idTable[0] is 0, so this sets loading to false.
        Flags.loading = (getIdTable()[0] != 0);
    }
}
