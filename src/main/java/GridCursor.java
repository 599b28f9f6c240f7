/** Holds a cursor position and related values. */
public final class GridCursor {

    public int cursorX;

    public int cursorY;

    public int colCount;

    public int rowCount;

    public int offset;

    /**
     * Starts at 0: index 0 of lookupTable selects lookupTable2[0], which the static block sets to
     * 0.
     */
    public int state = getIndexTable()[getLookupTable()[0]];

    private static int[] lookupTable;

    private static int[] lookupTable2;

    /**
     * Fills lookupTable with {0, 1}; later reads go through getLookupTable, so this must run
     * before the static block indexes the table.
     */
    private static void initTable() {
        lookupTable = new int[2];
        lookupTable[0] = 0;
        getLookupTable()[1] = 1;
    }

    static {
        if (isPositive(Clock.value())) {
            initTable();
        }
        int[] intTable;
        // Sizes lookupTable2 from lookupTable[1], giving one slot, and stores 0 in it; the field
        // initializer for state and the default constructor read that slot.
        lookupTable2 = intTable = new int[getLookupTable()[1]];
        intTable[getLookupTable()[0]] = getLookupTable()[0];
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static void ensureInitialized() {
        if (isPositive(Clock.value())) {
            initTable();
        }
    }

    /**
     * Returns lookupTable only while StringOps.lastAttemptTime() is not positive, otherwise null;
     * every caller indexes the result directly.
     */
    private static int[] getLookupTable() {
        return isNotPositive(StringOps.lastAttemptTime()) ? lookupTable : null;
    }

    private static int[] getIndexTable() {
        return isNegative(Config.guardValue()) ? lookupTable2 : null;
    }

    /** Create cursor at the default position. */
    public GridCursor() {
        // Both lookups resolve to lookupTable2[0], so colCount and cursorY start at 0 and the
        // other int fields keep their default of 0.
        this.colCount = getIndexTable()[getLookupTable()[0]];
        this.cursorY = getIndexTable()[getLookupTable()[0]];
    }

    /** Create cursor at given position. */
    public GridCursor(int c, int r) {
        this.colCount = c;
        this.cursorY = r;
    }
}
