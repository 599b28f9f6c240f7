public final class Flags {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guard() {
        return -1;
    }

    public static int level() {
        return 1;
    }

    public static boolean active;
    public static boolean held;
    // Screens: the next screen after loading, the pending object.
    public static LookupTables activeSprite;
    public static Object pending;
    public static BaseRenderer2Holder holder;

    public static TextCursor cursor;
}
