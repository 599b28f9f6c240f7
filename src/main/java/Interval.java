/**
 * Builds and caches a readable time-span string from millis by joining a label, a one-character
 * piece decoded from shortValues, and either the raw milliseconds or a seconds value. Static
 * tables filled when the class loads supply the indices and type codes that describe() compares
 * against. Each accessor to those tables returns null unless an outside guard condition holds.
 */
public final class Interval {

    String text;
    public int millis;
    public LabeledCount source;

    static boolean isNull(Object value) {
        return value == null;
    }

    public final String describe() {
        // The text is rebuilt only while getText yields null, so once text is stored, later
        // changes to millis are not reflected in the result.
        if (isNull(getText(this))) {
            // the listed type codes take the seconds form below
            if (readFlag(combine(StringOps.typeOf(StringOps.getIndex(this)), typeCodes()[get()[1]]) ? 1 : 0)
                    && readFlag(combine(StringOps.typeOf(StringOps.getIndex(this)), typeCodes()[get()[0]]) ? 1 : 0)
                    && readFlag(combine(StringOps.typeOf(StringOps.getIndex(this)), typeCodes()[get()[2]]) ? 1 : 0)) {
                // This branch runs when combine is true for all three codes. With the default
                // tables and a positive Clock tick, combine(x, y) means x != y, so only a type
                // that matches none of the codes gets the millisecond text.
                this.text = AlertText.format(Config.labelOf(StringOps.getIndex(this)),
                        TextUtil.decodeChars(shortValues(), 0, 1, 3213), Threads.toText(Config.millisOf(this)));
            } else {
                // For example, 1500 ms becomes 1.5f.
                float secs = ((float) Config.millisOf(this)) / 1000f;
                this.text = AlertText.format(Config.labelOf(StringOps.getIndex(this)),
                        TextUtil.decodeChars(shortValues(), 1, 1, 2198), Clock.format(secs));
            }
        }
        return getText(this);
    }

    private static boolean validatePositive(int x) {
        return x > 0;
    }

    static boolean readFlag(int flags) {
        return flags != 0;
    }

    private static boolean validateNonNegative(int x) {
        return x >= 0;
    }

    private static boolean validateNonPositive(int x) {
        return x <= 0;
    }

    private static void initWithDefaults() {
        int[] created;
        // Slots 0 to 2 (1, 0, 2) serve as indices and as combineFlags' bit sources, slot 3 sizes
        // indexValues, and slots 4 to 6 are the codes stored in it.
        values = created = new int[7];
        created[0] = 1;
        get()[1] = 0;
        get()[2] = 2;
        get()[3] = 3;
        get()[4] = 62;
        get()[5] = 64;
        get()[6] = 70;
    }

    private static void initValuesIfNeeded() {
        if (validateNegative(Threads.count())) {
            initWithDefaults();
        }
    }

    private static boolean combineFlags(int x, int y) {
        int bits;
        if (x != y) {
            // With the defaults these slots hold 1 and 0, so the result is true exactly when x and
            // y differ.
            bits = get()[0];
        } else {
            bits = get()[1];
        }
        return (bits & 1) != 0;
    }

    private static int[] values;
    private static int[] indexValues;

    static {
        if (Threads.count() < 0) {
            initWithDefaults();
        }
        int[] created;
        // By default the table has three entries, 62, 64 and 70 at indices 0, 1 and 2. The writes
        // through typeCodes() need AlertText.getSeed() > 0 while the class loads.
        indexValues = created = new int[get()[3]];
        created[get()[1]] = get()[4];
        typeCodes()[get()[0]] = get()[5];
        typeCodes()[get()[2]] = get()[6];
    }

    public static int[] typeCodes() {
        if (AlertText.getSeed() > 0) {
            return indexValues;
        }
        return null;
    }

    private static final short[] shortValues = new short[] { 3246, 2229 };
    public static short[] shortValues() {
        return validateNonNegative(AlertText.getSeed()) ? shortValues : null;
    }

    public static int[] get() {
        return StringOps.getState() <= 0 ? values : null;
    }

    public static boolean combine(int flags, int mask) {
        if (validatePositive(Clock.getTick())) {
            return combineFlags(flags, mask);
        }
        return false;
    }

    private static boolean validateNegative(int x) {
        return x < 0;
    }

    private static boolean differs(int x, int y) {
        return x != y;
    }

    public static String getText(Interval i) {
        if (Threads.count() <= 0) {
            return i.text;
        }
        return null;
    }
}
