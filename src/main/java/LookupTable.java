/**
 * Sizes a PackedRecord array from a kind code. The static initializer fills lookupIndexes with
 * small constants and then builds indexTable from them. Every later read goes through getIndexes
 * and getIndexTable. These return the arrays only while TextUtil.seedValue() is positive and
 * Threads.currentLevel() is negative, and return null otherwise. The constructor compares the kind
 * against values stored in indexTable and takes the array length from a neighbouring slot.
 */
public final class LookupTable {
    public PackedRecord[] entries;

    private static boolean equalInts(int i, int i1) {
        if (i == i1) {
            return true;
        }
        return false;
    }

    /**
     * True only when StringOps.getStatus() is zero or below and the two ints are equal; the status
     * is read first, so a positive status skips the comparison.
     */
    private static boolean checkBit(int i, int i1) {
        return isNonPositive(StringOps.getStatus()) && testEqualBit(i, i1);
    }

    private static boolean isNonZero(int i) {
        if (i != 0) {
            return true;
        }
        return false;
    }

    // Builds the constant tables once when the class is loaded.
    static {
        if (isNegativeValue(Threads.currentLevel())) {
            initIndexTable();
        }
        int[] table;
        // With lookupIndexes filled, indexTable gets length 6 and ends up as {8, 1, 18, 2, 10, 3},
        // which the constructor reads both as kind values to match and as array lengths.
        indexTable = table = new int[getIndexes()[6]];
        table[getIndexes()[0]] = getIndexes()[7];
        getIndexTable()[getIndexes()[1]] = getIndexes()[1];
        getIndexTable()[getIndexes()[2]] = getIndexes()[8];
        getIndexTable()[getIndexes()[3]] = getIndexes()[2];
        getIndexTable()[getIndexes()[4]] = getIndexes()[9];
        getIndexTable()[getIndexes()[5]] = getIndexes()[3];
    }

    private static boolean isZero(int i) {
        if (i == 0) {
            return true;
        }
        return false;
    }

    private static boolean isPositiveValue(int i) {
        if (i > 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonPositive(int i) {
        if (i <= 0) {
            return true;
        }
        return false;
    }

    private static boolean isNegativeValue(int i) {
        if (i < 0) {
            return true;
        }
        return false;
    }

    private static int[] indexTable;
    private static int[] lookupIndexes;
    private static boolean testEqualBit(int i, int i1) {
        int n;
        // n is 1 on a match and 0 otherwise, so testing the low bit turns the equality back into
        // true or false.
        if (equalInts(i, i1)) {
            n = getIndexes()[1];
        } else {
            n = getIndexes()[0];
        }
        return (n & 1) != 0;
    }

    /**
     * Callers index the result directly, so every table access in this class depends on a positive
     * seed value.
     */
    private static int[] getIndexes() {
        if (isPositiveValue(TextUtil.seedValue())) {
            return lookupIndexes;
        }
        return null;
    }

    private static int[] getIndexTable() {
        if (isNegativeValue(Threads.currentLevel())) {
            return indexTable;
        }
        return null;
    }

    private static void ensureIndexTable() {
        if (isNegativeValue(Threads.currentLevel())) {
            initIndexTable();
        }
    }

    private static void initIndexTable() {
        // Fills the ten constants {0, 1, 2, 3, 4, 5, 6, 8, 18, 10}; from slot 1 on, the writes go
        // through getIndexes, so they need the seed check to pass.
        lookupIndexes = new int[10];
        lookupIndexes[0] = 0;
        getIndexes()[1] = 1;
        getIndexes()[2] = 2;
        getIndexes()[3] = 3;
        getIndexes()[4] = 4;
        getIndexes()[5] = 5;
        getIndexes()[6] = 6;
        getIndexes()[7] = 8;
        getIndexes()[8] = 18;
        getIndexes()[9] = 10;
    }

    /**
     * Each matching check overwrites entries, and a kind that matches none leaves it null. Kind 0
     * gives length 8, and kinds 1, 2 and 3 give 18, 10 and 2. The nonzero kinds match only while
     * StringOps.getStatus() is not positive, because they go through checkBit.
     */
    public LookupTable(int kind) {
        if (isZero(kind)) {
            entries = new PackedRecord[getIndexTable()[getIndexes()[0]]];
        }
        if (isNonZero(checkBit(kind, getIndexTable()[getIndexes()[1]]) ? 1 : 0)) {
            entries = new PackedRecord[getIndexTable()[getIndexes()[2]]];
        }
        if (isNonZero(checkBit(kind, getIndexTable()[getIndexes()[3]]) ? 1 : 0)) {
            entries = new PackedRecord[getIndexTable()[getIndexes()[4]]];
        }
        if (isNonZero(checkBit(kind, getIndexTable()[getIndexes()[5]]) ? 1 : 0)) {
            // The length comes from indexTable[3], the same slot that holds kind 2's match value,
            // so kind 3 gets 2 entries.
            entries = new PackedRecord[getIndexTable()[getIndexes()[3]]];
        }
    }
}
