/** Descriptor of an item with its display texts and attributes. */
public final class ItemDescriptor {

    public short startX;

    public byte kind;

    public byte level;

    /** Display name. */
    public String name;

    /** Description text. */
    public String description;

    public byte priority;

    public short width;

    public short offsetY;

    public boolean visible;

    /**
     * Holds {3, 1, 0, 4, 5, 15, 2, 23, 25} after initValueTable; its entries serve both as indices
     * and as range limits.
     */
    private static int[] valueTable;

    /**
     * Five entries built in the static block as {15, 1, 0, 23, 25}; slot 0 bounds isEnabled, and
     * slots 3 and 4 bound isInBounds.
     */
    private static int[] indexTable;

    private static void initValueTable() {
        valueTable = new int[9];
        valueTable[0] = 3;
        getValueTable()[1] = 1;
        getValueTable()[2] = 0;
        getValueTable()[3] = 4;
        getValueTable()[4] = 5;
        getValueTable()[5] = 15;
        getValueTable()[6] = 2;
        getValueTable()[7] = 23;
        getValueTable()[8] = 25;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static int[] getValueTable() {
        // Returns the table only while StringOps.lastAttemptTime() is negative, otherwise null.
        return isNegative(StringOps.lastAttemptTime()) ? valueTable : null;
    }

    private static boolean isWithinBounds(int i, int i1) {
        // Both the Config2.guardValue() check and the limit test must pass, so a non-positive
        // guard makes every range check false.
        return isPositive(Config2.guardValue()) && isWithinLimit(i, i1);
    }

    private static boolean isWithinLimit(int i, int i1) {
        // Masks 1 and 0 with 0x01, yielding true when i is at most i1 and false otherwise.
        return isAtMost(i, i1)
                ? (getValueTable()[1] & 0x01) != 0
                : (getValueTable()[2] & 0x01) != 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    /**
     * Rebuilds valueTable under the same condition the static block uses, when lastAttemptTime()
     * is zero or negative.
     */
    private static void ensureInitialized() {
        if (isNotPositive(StringOps.lastAttemptTime())) {
            initValueTable();
        }
    }

    private static int[] getIndexTable() {
        // Returns indexTable only while TextUtil.guardValue() is positive, otherwise null.
        return isPositive(TextUtil.guardValue()) ? indexTable : null;
    }

    static {
        if (isNotPositive(StringOps.lastAttemptTime())) {
            initValueTable();
        }
        int[] intTable;
        // The length is valueTable[4], so five slots; each following line writes a valueTable
        // entry into a position also taken from valueTable, e.g. slot valueTable[0] = 3 receives
        // valueTable[7] = 23.
        indexTable = intTable = new int[getValueTable()[4]];
        intTable[getValueTable()[2]] = getValueTable()[5];
        getIndexTable()[getValueTable()[1]] = getValueTable()[1];
        getIndexTable()[getValueTable()[6]] = getValueTable()[2];
        getIndexTable()[getValueTable()[0]] = getValueTable()[7];
        getIndexTable()[getValueTable()[3]] = getValueTable()[8];
    }

    /** True if the current value lies in the lower range. */
    public final boolean isEnabled() {
        // The key must be non-negative and at most indexTable[0] = 15, so keys 0 through 15 pass;
        // && binds before ?:, so either failing condition gives false.
        return isNonNegative(Config.keyOf(this))
                && isNonZero(isWithinBounds(Config.keyOf(this),
                        getIndexTable()[getValueTable()[2]]) ? 1 : 0)
                                ? (getValueTable()[1] & 0x01) != 0
                                : (getValueTable()[2] & 0x01) != 0;
    }

    /** True if the current value lies in the upper range. */
    public final boolean isInBounds() {
        // One when the key reaches indexTable[3] = 23, zero below it.
        int atLeast = isAtLeast(Config.keyOf(this),
                getIndexTable()[getValueTable()[0]])
                        ? getValueTable()[1]
                        : getValueTable()[2];
        // Combined with the upper limit indexTable[4] = 25, only keys 23 to 25 return true: 24
        // passes, while 22 and 26 do not.
        return isNonZero(atLeast)
                && isNonZero(isWithinBounds(Config.keyOf(this),
                        getIndexTable()[getValueTable()[3]]) ? 1 : 0)
                                ? (getValueTable()[1] & 0x01) != 0
                                : (getValueTable()[2] & 0x01) != 0;
    }

    /**
     * Parameters map by position: tc fills priority, w fills width and y fills offsetY.
     */
    public ItemDescriptor(short x, byte kind, byte level, String name, String desc,
            byte tc, short w, short y, boolean visible) {
        this.startX = x;
        this.kind = kind;
        this.level = level;
        this.name = name;
        this.description = desc;
        this.priority = tc;
        this.width = w;
        this.offsetY = y;
        this.visible = visible;
    }
}
