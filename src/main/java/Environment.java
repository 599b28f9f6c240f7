public final class Environment {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getState() {
        return 1;
    }
}
