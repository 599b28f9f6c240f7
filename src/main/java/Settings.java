public final class Settings {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getLevel() {
        return 1;
    }

    public static int getMode() {
        return -1;
    }
}
