/**
 * Holds per-instance ready and active flags and a level, whose starting values come from two
 * static int tables. The static initializer first fills bitTable with {0, 2, -1, 1} and then
 * builds masks as {-1, 0} from it. Each table is handed out only while its state value has the
 * needed sign.
 */
public final class StateFlags {
    private static int[] masks;
    private static int[] bitTable;
    public boolean ready;
    /**
     * Resolves to masks[0], so every new instance starts with level -1.
     */
    public int level = getMasks()[getBitTable()[0]];
    public boolean active;
    private static boolean isNegative(int value) {
        if (value < 0) {
            return true;
        }
        return false;
    }
    private static int[] getMasks() {
        int[] intTable;
        if (isNegative(StringOps.lastAttemptTime())) {
            intTable = masks;
        } else {
            intTable = null;
        }
        return intTable;
    }
    private static boolean isPositive(int value) {
        if (value > 0) {
            return true;
        }
        return false;
    }
    static {
        // initBitTable runs only when StringOps.lastAttemptTime() is zero or less, while getMasks
        // needs that value strictly negative.
        ensureInitialized();
        masks = new int[getBitTable()[1]];
        masks[getBitTable()[0]] = getBitTable()[2];
        getMasks()[getBitTable()[3]] = getBitTable()[0];
    }
    private static boolean isNotPositive(int value) {
        if (value <= 0) {
            return true;
        }
        return false;
    }
    private static void ensureInitialized() {
        if (isNotPositive(StringOps.lastAttemptTime())) {
            initBitTable();
            return;
        }
    }

    private static void initBitTable() {
        int[] intTable;
        bitTable = intTable = new int[4];
        intTable[0] = 0;
        getBitTable()[1] = 2;
        getBitTable()[2] = -1;
        getBitTable()[3] = 1;
    }
    private static int[] getBitTable() {
        int[] intTable;
        if (isPositive(TextUtil.seedValue())) {
            intTable = bitTable;
        } else {
            intTable = null;
        }
        return intTable;
    }
    public StateFlags() {
        // bitTable[0] is 0, so ready starts false.
        ready = getBitTable()[0] != 0;
    }

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int value() {
        return 1;
    }
}
