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

    // The character screen (PixelGridView).
    public static void reset() {
        GameState.reset();
    }

    public static void drawBackground(ScaledGraphics g) {
        StringOps.drawBackground(g);
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }
}
