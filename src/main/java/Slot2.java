/**
 * Holds a label, an owning font and an index. The label-only constructor takes the font from
 * Config2 and the index from a one-entry static table; that entry is 20 with the defaults the
 * static block loads when AlertText.getSeed() is non-negative.
 */
public final class Slot2 {

    GameFont owner;
    public String label;
    public int index;

    private static int[] values;
    private static int[] indexValues;

    static {
        if (AlertText.getSeed() >= 0) {
            initWithDefaults();
        }
        int[] created;
        // The table has one cell (slot 1), and index 0 (slot 0) is set to 20 (slot 2). Here get()
        // needs a negative StringOps state.
        indexValues = created = new int[get()[1]];
        created[get()[0]] = get()[2];
    }

    private static int[] getIndexValues() {
        if (AlertText.getSeed() > 0) {
            return indexValues;
        }
        return null;
    }

    private static boolean validateNonNegative(int x) {
        return x >= 0;
    }

    private static void initWithDefaults() {
        int[] created;
        values = created = new int[3];
        created[0] = 0;
        get()[1] = 1;
        get()[2] = 20;
    }

    public Slot2(String label, GameFont owner, int index) {
        super();
        this.owner = owner;
        this.label = label;
        this.index = index;
    }

    private static boolean validateNegative(int x) {
        return x < 0;
    }

    private static int[] get() {
        return validateNegative(StringOps.getState()) ? values : null;
    }

    private static boolean validatePositive(int x) {
        return x > 0;
    }

    private static void initValuesIfNeeded() {
        if (validateNonNegative(AlertText.getSeed())) {
            initWithDefaults();
        }
    }

    public Slot2() {
    }

    public Slot2(String label) {
        super();
        this.owner = Config2.getFont();
        this.label = label;
        // Both lookups are guarded: getIndexValues needs a positive seed and get needs a negative
        // StringOps state, and each returns null otherwise.
        this.index = getIndexValues()[get()[0]];
    }

}
