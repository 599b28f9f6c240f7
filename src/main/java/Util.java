public final class Util {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guardValue() {
        return 1;
    }
}
