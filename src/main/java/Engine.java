public final class Engine {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flowKey() {
        return 1;
    }
}
