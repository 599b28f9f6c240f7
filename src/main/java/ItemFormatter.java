/**
 * Builds strings for an item that pairs an entry from TextSplitter.getSources() with a position.
 * describe() gets a code for the item from Config2.lookup(StringOps.code(this)) and tests it
 * against groups of entries in offsets. For the matching group it joins the AlertText.format
 * output, slices of values read by TextUtil.decodeChars, and the item's Clock offset, with and
 * without a per-group shift. summarize() returns only the formatted part. The static block fills
 * indexTable first and then offsets from it, and every table read goes through a getter that
 * returns the array or null depending on StringOps.mode() or Config2.count().
 */
public final class ItemFormatter {
    /**
     * The second and third arguments passed with this array to TextUtil.decodeChars run 0,1 / 1,2
     * / 3,1 / … / 21,1, and each pair starts where the previous one ends, so together they step
     * through all 22 entries in order; adding or removing an entry moves every later slice.
     */
    private static final short[] values = {1934, 535, 543, 1418, 2129, 420, 1320, 1641, 1633, 1412, 2953, 658, 2302, 2294, 1636, 1289, 1870, 2114, 2122, 1012, 2699, 2188};
    /**
     * When filled by initIndexTable, entry i holds i for 0 through 27 and entry 28 holds 50;
     * describe and the static block use it to index offsets, and notEqual reads entries 0 and 1 as
     * the false and true bit.
     */
    private static int[] indexTable;
    /**
     * Has 27 entries, sized by indexTable[27]. Given the identity index table, entries 0–6 hold 1
     * and 21–26, entries 7–11 hold 6, 7, 8, 9 and 19, entries 12–24 hold 2–5, 10–15, 17, 18 and
     * 20, entry 25 holds 16, and entry 26 holds 50. These are the codes describe compares against
     * and the shifts it subtracts.
     */
    private static int[] offsets;
    /**
     * Entry of TextSplitter.getSources() chosen by the constructor's index argument; it stays null
     * after the no-argument constructor.
     */
    public Info source;
    public int position;
    public byte flags;

    /**
     * An index outside the array returned by TextSplitter.getSources() throws
     * ArrayIndexOutOfBoundsException here, after position has already been set.
     */
    public ItemFormatter(int index, int pos) {
        position = pos;
        source = TextSplitter.getSources()[index];
    }

    /**
     * Returns a != b only while Config.isEnabled() is zero or negative. When that value is
     * positive, every comparison reports false, which sends any code in describe to the outermost
     * else branch.
     */
    private static boolean differs(int a, int b) {
        return isNotPositive(Config.isEnabled()) ? notEqual(a, b) : false;
    }

    private static boolean notEqual(int a, int b) {
        // Turns the comparison into a table read: with the identity index table, a != b reads
        // entry 1 (odd, so true) and a == b reads entry 0 (even, so false).
        return ((a != b ? getIndexTable()[1] : getIndexTable()[0]) & 1) != 0;
    }

    // Picks a layout by comparing the looked-up code against the offset table.
    public final String describe() {
        String s;
        // The code is recomputed for every test, so the branches assume Config2.lookup returns the
        // same value each time. This first gate passes only for a non-zero code that differs from
        // offsets[0..6]; a code of 0, 1 or 21–26 takes the last else branch.
        if (isNonZero(Config2.lookup(StringOps.code(this)))
                && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[0]]) ? 1 : 0)
                && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[1]]) ? 1 : 0)
                && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[2]]) ? 1 : 0)
                && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[3]]) ? 1 : 0)
                && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[4]]) ? 1 : 0)
                && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[5]]) ? 1 : 0)
                && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[6]]) ? 1 : 0)) {
            // Second gate: a code equal to offsets[7..11], that is 6, 7, 8, 9 or 19, takes the
            // else branch that shifts by offsets[16].
            if (isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[7]]) ? 1 : 0)
                    && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[8]]) ? 1 : 0)
                    && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[9]]) ? 1 : 0)
                    && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[10]]) ? 1 : 0)
                    && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[11]]) ? 1 : 0)) {
                // Third gate: a code in offsets[12..24] (2–5, 10–15, 17, 18, 20) falls to the else
                // branch that shifts by offsets[15]; only codes outside every group so far reach
                // the check below.
                if (isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[12]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[13]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[14]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[15]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[16]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[17]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[18]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[19]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[20]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[21]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[22]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[23]]) ? 1 : 0)
                        && isNonZero(differs(Config2.lookup(StringOps.code(this)), getOffsets()[getIndexTable()[24]]) ? 1 : 0)) {
                    // Only a code equal to offsets[25], which is 16, gets the long form here;
                    // every other remaining code gets just the formatted part.
                    if (isNonZero(Config2.lookup(StringOps.code(this)) == getOffsets()[getIndexTable()[25]] ? getIndexTable()[1] : getIndexTable()[0])) {
                        // The shift is offsets[13] = 3 and the base is offsets[0] = 1, so a Clock
                        // offset of 10 is written as 10 - 3 + 1 = 8, followed later by the
                        // unshifted 10.
                        int offset = Clock.getOffset(this);
                        int shift = getOffsets()[getIndexTable()[13]];
                        int base = getOffsets()[getIndexTable()[0]];
                        // Appends in order the AlertText.format result, a two-entry slice of
                        // values, the shifted offset via Clock.startBuffer, a one-entry slice, the
                        // raw offset via Clock.startBuffer, and a final one-entry slice. The other
                        // long branches repeat this shape with their own slices and shift.
                        s = Clock.bufferToString(AlertText.append(Clock.startBuffer(AlertText.append(Clock.startBuffer(AlertText.append(AlertText.append(new StringBuffer(),
                                AlertText.format(TextSplitter.split(StringOps.code(this)), TextUtil.decodeChars(getValues(), 0, 1, 1965), Threads.toText(Clock.getOffset(this)))),
                                TextUtil.decodeChars(getValues(), 1, 2, 567)),
                                offset - shift + base),
                                TextUtil.decodeChars(getValues(), 3, 1, 1447)),
                                Clock.getOffset(this)),
                                TextUtil.decodeChars(getValues(), 4, 1, 2168)));
                    } else {
                        // Built the same way as summarize(), but with the values slice at position
                        // 5 instead of 21.
                        s = AlertText.format(TextSplitter.split(StringOps.code(this)), TextUtil.decodeChars(getValues(), 5, 1, 391), Threads.toText(Clock.getOffset(this)));
                    }
                } else {
                    // The shift is offsets[15] = 5 with base 1, so an offset of 10 becomes 6.
                    int offset = Clock.getOffset(this);
                    int shift = getOffsets()[getIndexTable()[15]];
                    int base = getOffsets()[getIndexTable()[0]];
                    s = Clock.bufferToString(AlertText.append(Clock.startBuffer(AlertText.append(Clock.startBuffer(AlertText.append(AlertText.append(new StringBuffer(),
                            AlertText.format(TextSplitter.split(StringOps.code(this)), TextUtil.decodeChars(getValues(), 6, 1, 1291), Threads.toText(Clock.getOffset(this)))),
                            TextUtil.decodeChars(getValues(), 7, 2, 1609)),
                            offset - shift + base),
                            TextUtil.decodeChars(getValues(), 9, 1, 1449)),
                            Clock.getOffset(this)),
                            TextUtil.decodeChars(getValues(), 10, 1, 2976)));
                }
            } else {
                // The shift is offsets[16] = 10 with base 1, so an offset of 10 becomes 1.
                int offset = Clock.getOffset(this);
                int shift = getOffsets()[getIndexTable()[16]];
                int base = getOffsets()[getIndexTable()[0]];
                s = Clock.bufferToString(AlertText.append(Clock.startBuffer(AlertText.append(Clock.startBuffer(AlertText.append(AlertText.append(new StringBuffer(),
                        AlertText.format(TextSplitter.split(StringOps.code(this)), TextUtil.decodeChars(getValues(), 11, 1, 689), Threads.toText(Clock.getOffset(this)))),
                        TextUtil.decodeChars(getValues(), 12, 2, 2270)),
                        offset - shift + base),
                        TextUtil.decodeChars(getValues(), 14, 1, 1609)),
                        Clock.getOffset(this)),
                        TextUtil.decodeChars(getValues(), 15, 1, 1312)));
            }
        } else {
            // Reached when the code is 0, 1 or 21–26, or when differs returned false. The shift is
            // offsets[26] = 50 with base 1, so an offset of 60 becomes 11.
            int offset = Clock.getOffset(this);
            int shift = getOffsets()[getIndexTable()[26]];
            int base = getOffsets()[getIndexTable()[0]];
            s = Clock.bufferToString(AlertText.append(Clock.startBuffer(AlertText.append(Clock.startBuffer(AlertText.append(AlertText.append(new StringBuffer(),
                    AlertText.format(TextSplitter.split(StringOps.code(this)), TextUtil.decodeChars(getValues(), 16, 1, 1901), Threads.toText(Clock.getOffset(this)))),
                    TextUtil.decodeChars(getValues(), 17, 2, 2146)),
                    offset - shift + base),
                    TextUtil.decodeChars(getValues(), 19, 1, 985)),
                    Clock.getOffset(this)),
                    TextUtil.decodeChars(getValues(), 20, 1, 2722)));
        }
        return s;
    }

    public final String summarize() {
        // Formats TextSplitter.split of the item's code with the values slice at position 21 and
        // the Clock offset turned to text by Threads.toText.
        return AlertText.format(TextSplitter.split(StringOps.code(this)), TextUtil.decodeChars(getValues(), 21, 1, 2223), Threads.toText(Clock.getOffset(this)));
    }

    static {
        // The index table is only filled when the clock reports a positive time.
        if (Clock.now() > 0) {
            initIndexTable();
        }
        // Sizing and filling offsets reads indexTable through getIndexTable, so this needs
        // initIndexTable to have run above and Config2.count() to be non-negative.
        offsets = new int[getIndexTable()[27]];
        offsets[getIndexTable()[0]] = getIndexTable()[1];
        // From here on, writes go through getOffsets, which returns the array only while
        // StringOps.mode() is negative.
        getOffsets()[getIndexTable()[1]] = getIndexTable()[21];
        getOffsets()[getIndexTable()[2]] = getIndexTable()[22];
        getOffsets()[getIndexTable()[3]] = getIndexTable()[23];
        getOffsets()[getIndexTable()[4]] = getIndexTable()[24];
        getOffsets()[getIndexTable()[5]] = getIndexTable()[25];
        getOffsets()[getIndexTable()[6]] = getIndexTable()[26];
        getOffsets()[getIndexTable()[7]] = getIndexTable()[6];
        getOffsets()[getIndexTable()[8]] = getIndexTable()[7];
        getOffsets()[getIndexTable()[9]] = getIndexTable()[8];
        getOffsets()[getIndexTable()[10]] = getIndexTable()[9];
        getOffsets()[getIndexTable()[11]] = getIndexTable()[19];
        getOffsets()[getIndexTable()[12]] = getIndexTable()[2];
        getOffsets()[getIndexTable()[13]] = getIndexTable()[3];
        getOffsets()[getIndexTable()[14]] = getIndexTable()[4];
        getOffsets()[getIndexTable()[15]] = getIndexTable()[5];
        getOffsets()[getIndexTable()[16]] = getIndexTable()[10];
        getOffsets()[getIndexTable()[17]] = getIndexTable()[11];
        getOffsets()[getIndexTable()[18]] = getIndexTable()[12];
        getOffsets()[getIndexTable()[19]] = getIndexTable()[13];
        getOffsets()[getIndexTable()[20]] = getIndexTable()[14];
        getOffsets()[getIndexTable()[21]] = getIndexTable()[15];
        getOffsets()[getIndexTable()[22]] = getIndexTable()[17];
        getOffsets()[getIndexTable()[23]] = getIndexTable()[18];
        getOffsets()[getIndexTable()[24]] = getIndexTable()[20];
        getOffsets()[getIndexTable()[25]] = getIndexTable()[16];
        // Entry 26 takes indexTable[28], the only index entry that does not equal its position,
        // giving the 50 used as the shift in describe's last branch.
        getOffsets()[getIndexTable()[26]] = getIndexTable()[28];
    }

    private static short[] getValues() {
        // describe and summarize read values only through this method, so a non-negative
        // StringOps.mode() hands null to TextUtil.decodeChars.
        return isNegative(StringOps.mode()) ? values : null;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static int[] getIndexTable() {
        // Returns the table only for a non-negative Config2.count() and never fills it; if
        // initIndexTable has not run, it returns null even then.
        return isNonNegative(Config2.count()) ? indexTable : null;
    }

    private static boolean equal(int a, int b) {
        return a == b;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    /**
     * Each call allocates a new 29-entry array, so a repeat call replaces the table rather than
     * updating it. Entries 1 onward are written through getIndexTable and so need Config2.count()
     * to be non-negative.
     */
    private static void initIndexTable() {
        indexTable = new int[29];
        indexTable[0] = 0;
        getIndexTable()[1] = 1;
        getIndexTable()[2] = 2;
        getIndexTable()[3] = 3;
        getIndexTable()[4] = 4;
        getIndexTable()[5] = 5;
        getIndexTable()[6] = 6;
        getIndexTable()[7] = 7;
        getIndexTable()[8] = 8;
        getIndexTable()[9] = 9;
        getIndexTable()[10] = 10;
        getIndexTable()[11] = 11;
        getIndexTable()[12] = 12;
        getIndexTable()[13] = 13;
        getIndexTable()[14] = 14;
        getIndexTable()[15] = 15;
        getIndexTable()[16] = 16;
        getIndexTable()[17] = 17;
        getIndexTable()[18] = 18;
        getIndexTable()[19] = 19;
        getIndexTable()[20] = 20;
        getIndexTable()[21] = 21;
        getIndexTable()[22] = 22;
        getIndexTable()[23] = 23;
        getIndexTable()[24] = 24;
        getIndexTable()[25] = 25;
        getIndexTable()[26] = 26;
        getIndexTable()[27] = 27;
        getIndexTable()[28] = 50;
    }

    private static int[] getOffsets() {
        // Uses the same mode check as getValues, so values and offsets become available or
        // unavailable together.
        return isNegative(StringOps.mode()) ? offsets : null;
    }

    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isNegative(int a) {
        return a < 0;
    }

    private static void ensureInit() {
        // Refills the index table when Clock.getClockValue() is positive, a different Clock call
        // from the now() check in the static block. The refilled contents are identical, so
        // offsets needs no rebuild.
        if (isPositive(Clock.getClockValue())) {
            initIndexTable();
        }
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isNotPositive(int a) {
        return a <= 0;
    }

    /**
     * Leaves source null and position and flags at zero; describe and summarize still pass this
     * object to StringOps.code and Clock.getOffset.
     */
    public ItemFormatter() {}
}
