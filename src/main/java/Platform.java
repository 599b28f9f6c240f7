public final class Platform {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int level() {
        return -1;
    }
}
