public final class ArrayStreamOps {
    public static long alarmTime;

    // Drawing and list indirections of the map screen (GameCanvas).
    public static void setColor(ScaledGraphics g, int color) {
        g.setColor2(color);
    }

    public static void fillRect2(ScaledGraphics g, int x, int y, int width, int height) {
        g.fillRect3(x, y, width, height);
    }

    public static Object getElement(java.util.Vector list, int index) {
        return list.elementAt(index);
    }

    // A ring around the place where the player stands.
    public static void drawMarker(int x, int y, ScaledGraphics g) {
        g.setColor2(0xFFFFFF);
        g.drawArc3(x - 5, y - 5, 10, 10);
    }
}
