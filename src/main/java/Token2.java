/**
 * Holds one entry of a list read through Clock.getEntry on AlertText.getText(), with a kind code,
 * label, position fields, an enabled flag and a payload. Both constructors turn a byte tag into a
 * kind by comparing it with entries of codeTable and reading the matching entry of valueTable, so
 * the static initializer must fill both tables before any instance is built. Every comparison runs
 * through wrapper methods that return false without comparing when AlertText.getFlagValue() or
 * Config.getCount() has the wrong sign. clearFrom and refreshAll walk the shared list from index
 * zero and rewrite payloads by slot.
 */
public final class Token2 {

    /**
     * Stays 0 when every tag test in the constructors fails.
     */
    public short kind;
    public String label;
    public int slot;
    public int width;
    public int order;
    public boolean enabled;
    public MapCharacter payload;

    static {
        // codeTable has to exist before the lines below read codes(); it is built here only when
        // Clock.isReady() is non-negative, and the values() writes below further need it positive.
        if (isNonNegative(Clock.isReady())) {
            initTables();
        }
        // valueTable gets codes()[8] = 8 slots; slots 0 through 6 take kind values, and slot 7
        // takes codes()[1] = 0, which both list walks use as their start index.
        int[] table;
        valueTable = table = new int[codes()[8]];
        table[codes()[1]] = codes()[9];
        values()[codes()[0]] = codes()[10];
        values()[codes()[3]] = codes()[11];
        values()[codes()[4]] = codes()[12];
        values()[codes()[5]] = codes()[13];
        values()[codes()[6]] = codes()[14];
        values()[codes()[7]] = codes()[15];
        values()[codes()[2]] = codes()[1];
    }

    public Token2(byte tag, int pos, String name, int size) {
        // notEqualsChecked is false on a match, so the negation picks the branch whose code equals
        // tag; codes()[1], [0] and [3] to [7] hold 0, 1 and 2 to 6, so tags 0 to 6 read valueTable
        // at the same index and any other tag leaves kind unset. This holds only while
        // AlertText.getFlagValue() is non-negative; otherwise notEqualsChecked is false for every
        // tag and the first branch is taken.
        if (!notEqualsChecked(tag, codes()[1])) {
            kind = (short) values()[codes()[1]];
        } else if (!notEqualsChecked(tag, codes()[0])) {
            kind = (short) values()[codes()[0]];
        } else if (!notEqualsChecked(tag, codes()[3])) {
            kind = (short) values()[codes()[3]];
        } else if (!notEqualsChecked(tag, codes()[4])) {
            kind = (short) values()[codes()[4]];
        } else if (!notEqualsChecked(tag, codes()[5])) {
            kind = (short) values()[codes()[5]];
        } else if (!notEqualsChecked(tag, codes()[6])) {
            kind = (short) values()[codes()[6]];
        } else if (!notEqualsChecked(tag, codes()[7])) {
            kind = (short) values()[codes()[7]];
        }
        // label, slot and width are set whatever the tag; order, enabled and payload keep their
        // defaults in this constructor.
        label = name;
        slot = pos;
        width = size;
    }

    private static boolean isNotEqual(int left, int right) {
        if (left != right) {
            return true;
        }
        return false;
    }

    private static boolean isEqual(int left, int right) {
        if (left == right) {
            return true;
        }
        return false;
    }

    private static boolean isPositive(int n) {
        if (n > 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonNegative(int n) {
        if (n >= 0) {
            return true;
        }
        return false;
    }

    private static boolean isZero(int n) {
        if (n == 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonZero(int n) {
        if (n != 0) {
            return true;
        }
        return false;
    }

    private static boolean isNegative(int n) {
        if (n < 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonPositive(int n) {
        if (n <= 0) {
            return true;
        }
        return false;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        if (left >= right) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same tag-to-kind mapping as the other constructor, but fills order, enabled and
     * payload instead of slot and width.
     */
    public Token2(int pos, byte tag, String name, boolean active) {
        order = pos;
        enabled = active;
        if (!notEqualsChecked(tag, codes()[1])) {
            kind = (short) values()[codes()[1]];
        } else if (!notEqualsChecked(tag, codes()[0])) {
            kind = (short) values()[codes()[0]];
        } else if (!notEqualsChecked(tag, codes()[3])) {
            kind = (short) values()[codes()[3]];
        } else if (!notEqualsChecked(tag, codes()[4])) {
            kind = (short) values()[codes()[4]];
        } else if (!notEqualsChecked(tag, codes()[5])) {
            kind = (short) values()[codes()[5]];
        } else if (!notEqualsChecked(tag, codes()[6])) {
            kind = (short) values()[codes()[6]];
        } else if (!notEqualsChecked(tag, codes()[7])) {
            kind = (short) values()[codes()[7]];
        }
        label = name;
        // The payload is the player itself only when pos equals its scaled value; refreshAll
        // repeats this rule.
        if (equalsWhenEnabled(pos, Clock.scale(Config.getPlayer()))) {
            payload = Config.getPlayer();
        } else {
            payload = Config2.fromOrder(pos);
        }
    }

    /**
     * Returns the value table, or null unless Clock.isReady() is positive.
     */
    private static int[] values() {
        if (isPositive(Clock.isReady())) {
            return valueTable;
        }
        return null;
    }

    /**
     * Returns the code table, or null once Config.getCount() is positive.
     */
    private static int[] codes() {
        if (isNonPositive(Config.getCount())) {
            return codeTable;
        }
        return null;
    }

    private static void resetTables() {
        if (isNonNegative(Clock.isReady())) {
            initTables();
            return;
        }
    }

    private static void initTables() {
        int[] table;
        // Only entries 0 and 1 feed the flag comparisons: with 1 and 0 there, a true test picks 1
        // and a false test picks 0. Entry 0 is written through the local array, while the rest go
        // through codes(), which needs Config.getCount() non-positive.
        codeTable = table = new int[16];
        table[0] = 1;
        codes()[1] = 0;
        codes()[2] = 7;
        codes()[3] = 2;
        codes()[4] = 3;
        codes()[5] = 4;
        codes()[6] = 5;
        codes()[7] = 6;
        codes()[8] = 8;
        codes()[9] = 647;
        codes()[10] = 1182;
        codes()[11] = 1181;
        codes()[12] = 643;
        codes()[13] = 645;
        codes()[14] = 676;
        codes()[15] = 1119;
    }

    /**
     * Returns false without comparing when AlertText.getFlagValue() is negative, so the second
     * constructor then takes the Config2.fromOrder branch.
     */
    private static boolean equalsWhenEnabled(int left, int right) {
        if (isNonNegative(AlertText.getFlagValue())) {
            return isEqualFlag(left, right);
        }
        return false;
    }

    /**
     * Gated on Config.getCount() being negative, unlike the other two wrappers, which check
     * AlertText.getFlagValue(); when the gate fails it reports false.
     */
    private static boolean atLeastWhenEnabled(int left, int right) {
        if (isNegative(Config.getCount())) {
            return isGreaterOrEqualFlag(left, right);
        }
        return false;
    }

    private static boolean notEqualsChecked(int left, int right) {
        if (isNonNegative(AlertText.getFlagValue())) {
            return isNotEqualFlag(left, right);
        }
        return false;
    }

    /*
     * Flag forms of the comparisons, mapped through the code table.
     */
    private static boolean isEqualFlag(int left, int right) {
        // Example: isEqual(4, 4) is true, picks codes()[0] = 1, and 1 & 1 gives true; isEqual(4,
        // 5) picks codes()[1] = 0 and gives false.
        return ((isEqual(left, right) ? codes()[0] : codes()[1]) & 1) != 0;
    }

    private static boolean isNotEqualFlag(int left, int right) {
        return ((isNotEqual(left, right) ? codes()[0] : codes()[1]) & 1) != 0;
    }

    private static boolean isGreaterOrEqualFlag(int left, int right) {
        return ((isGreaterOrEqual(left, right) ? codes()[0] : codes()[1]) & 1) != 0;
    }

    /**
     * Clears the payload of the first entry whose slot matches from, then stops; later
     * matches are untouched.
     */
    public static void clearFrom(int from) {
        // Starts at valueTable[7], which the static initializer sets to 0, and reads
        // Config.lengthOf afresh on each pass.
        int idx = values()[codes()[2]];
        while (!atLeastWhenEnabled(idx, Config.lengthOf(AlertText.getText()))) {
            Token2 it = (Token2) Clock.getEntry(AlertText.getText(), idx);
            // The match is tested on Config.slotOf(it) against from.
            if (equalsWhenEnabled(Config.slotOf(it), from)) {
                it.payload = null;
                break;
            }
            idx++;
        }
    }

    public static void refreshAll() {
        int m = values()[codes()[2]];
        while (!atLeastWhenEnabled(m, Config.lengthOf(AlertText.getText()))) {
            Token2 u = (Token2) Clock.getEntry(AlertText.getText(), m);
            // While AlertText.getFlagValue() is non-negative, entries whose slot equals the
            // player's scaled value keep their payload and every other entry gets
            // Config2.fromOrder of its slot, the same rule the second constructor applies to pos.
            if (notEqualsChecked(Config.slotOf(u), Clock.scale(Config.getPlayer()))) {
                u.payload = Config2.fromOrder(Config.slotOf(u));
            }
            m++;
        }
    }

    /*
     * Lookup tables, filled in the static initializer.
     */
    private static int[] codeTable;
    /**
     * Eight entries indexed by tag; entry 7 holds the start index for the list walks.
     */
    private static int[] valueTable;
}
