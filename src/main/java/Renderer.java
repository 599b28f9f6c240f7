public final class Renderer {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int renderFlag() {
        return -1;
    }
}
