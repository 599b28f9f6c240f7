public final class BitmapFont {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getStatus() {
        return -1;
    }


    // Screens: skin colours and images, soft-key bar positions.
    public static int getBackgroundColor() {
        return GlyphRenderer.darkBrownColor;
    }

    public static int getCornerHeight() {
        return AlertText.getFrameImages()[0].getHeight();
    }

    public static javax.microedition.lcdui.Image getHighlightImage() {
        return TextUtil.placeholder();
    }

    public static javax.microedition.lcdui.Image getIcon(SoftKey track) {
        return track.icon;
    }


    /** The soft key being touched: 0 left, 1 centre, 2 right, -1 none. */
    public static int getSelectedIndex() {
        return CanvasScreen.mode;
    }

    // The map screen (GameCanvas).
    public static int getX(Entry entry) {
        return entry.x;
    }
}
