public final class BitmapFont {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getStatus() {
        return -1;
    }
}
