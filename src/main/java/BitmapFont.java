public final class BitmapFont {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getStatus() {
        return -1;
    }

    // The map screen (GameCanvas).
    public static javax.microedition.lcdui.Font getFont() {
        return javax.microedition.lcdui.Font.getDefaultFont();
    }

    public static int getMiddleX() {
        return Threads.viewWidth() / 2;
    }

    public static int getX(Entry entry) {
        return entry.x;
    }
}
