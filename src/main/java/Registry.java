public final class Registry {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flag() {
        return 1;
    }
}
