public final class UiToolkit {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int mode() {
        return 1;
    }

    // Pointer state of this frame (dialogs).
    public static boolean isPointerReleased() {
        return GameState.pointerUp;
    }

    // The character screen (PixelGridView).
    public static void clearKeys() {
        GameState.reset();
    }

    public static void drawHighlightedCell(int x, int y, int width, int height, ScaledGraphics g) {
        Clock.setColor(g, UiHelper.highlightColor());
        Clock.fillRect(g, x, y, width, height);
    }

    public static SoftKey getCursor(PixelGridView grid) {
        return grid.rightRef;
    }

    // Per sprite layer (base, second, third, fourth): frame index, x and y. The tree holds no
    // layout, so every layer takes its first frame at the cell's centre.
    private static int[][][] frameLayouts = new int[1][4][3];

    public static int[][][] getFrameLayouts() {
        return frameLayouts;
    }

    public static GameFont getLargeFont() {
        return GameFont.get(1);
    }

    // Text put before the name and the level line: none.
    private static String[] textPrefixes = {"", ""};

    public static String[] getTextPrefixes() {
        return textPrefixes;
    }

    public static int[] getThirdSpriteIds(PixelGridView grid) {
        return grid.offsets;
    }

    public static boolean isPointerPressed() {
        return Config2.isPressed();
    }

    public static void resetPointer() {
        GameState.pointerUp = false;
    }

    public static void drawText(GameFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        Config2.drawText(font, g, text, x, y, anchor);
    }

    public static void drawColoredText(GameFont font, ScaledGraphics g, String text, int x, int y, int anchor,
            int color) {
        Config2.drawTextColored(font, g, text, x, y, anchor, color);
    }
}
