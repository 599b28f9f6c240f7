/** Section data with texts, names and values. */
public final class LabelSet {

    public String[] hint;

    public String[] text;

    public int kind;

    public short length;

    public String[] names;

    public short[] values;

    private static int[] lookupValues;

    private static int[] lookupInts;

    /**
     * Fills lookupValues with {0, 1, 155}; getValueTable returns it only while
     * TextUtil.guardValue() is not negative.
     */
    private static void initValueTable() {
        lookupValues = new int[3];
        lookupValues[0] = 0;
        getValueTable()[1] = 1;
        getValueTable()[2] = 155;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static void ensureInitialized() {
        if (isNotPositive(StringOps.lastAttemptTime())) {
            initValueTable();
        }
    }

    private static int[] getValueTable() {
        return isNonNegative(TextUtil.guardValue()) ? lookupValues : null;
    }

    private static int[] getIndexTable() {
        int em;
        return (em = TextUtil.guardValue()) > 0 ? lookupInts : null;
    }

    static {
        if (isNotPositive(StringOps.lastAttemptTime())) {
            initValueTable();
        }
        int[] intTable;
        // lookupInts gets lookupValues[1] = 1 slot, holding 155; getIndexTable returns it only
        // while TextUtil.guardValue() is positive.
        lookupInts = intTable = new int[getValueTable()[1]];
        intTable[getValueTable()[0]] = getValueTable()[2];
    }

    /** Create with type, subheader keys, trailing key, and entries. */
    public LabelSet(byte kind, String hdrKey, String trailKey, String[] names,
            short[] values, short length) {
        this.kind = kind;
        // hdrKey is wrapped with AlertText.font() and trailKey with Config.font(), both using
        // lookupInts[0] = 155 as the limit passed to TextSplitter.wrap.
        this.text = TextSplitter.wrap(AlertText.font(),
                hdrKey, getIndexTable()[getValueTable()[0]]);
        this.hint = TextSplitter.wrap(Config.font(),
                trailKey, getIndexTable()[getValueTable()[0]]);
        // The names and values arrays are stored by reference, so later changes by the caller show
        // through here.
        this.names = names;
        this.values = values;
        this.length = length;
    }
}
