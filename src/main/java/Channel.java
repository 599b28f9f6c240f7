public final class Channel {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guard() {
        return 1;
    }
}
