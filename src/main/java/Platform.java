public final class Platform {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int level() {
        return -1;
    }

    public static boolean isPointerInside(int x, int y, int width, int height) {
        return Threads.pointerInRect(x, y, width, height);
    }

    // Screens: the switcher under this name.
    public static void switchTo(CanvasScreen screen) {
        UiHelper.show(screen);
    }

    // The character screen (PixelGridView).
    public static int getCenterY() {
        return Clock.viewHeight() / 2;
    }

    public static int getPointerX() {
        return GameState.pointerX;
    }

    public static int getScrollOffset() {
        return GameState.tickerX;
    }

    public static byte[] getLevels(PixelGridView grid) {
        return grid.buffer;
    }

    public static int[] getFallbackIds(PixelGridView grid) {
        return grid.cells;
    }
}
