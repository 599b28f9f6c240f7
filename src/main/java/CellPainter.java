public final class CellPainter {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int level() {
        return -1;
    }
}
