public final class Layout {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int level() {
        return 1;
    }

    public static int getCounter() {
        return 1;
    }

    // The touch layout: soft keys drawn as buttons.
    public static boolean isLargeLayout() {
        return MainCanvas.getInstance().hasPointerEvents();
    }
}
