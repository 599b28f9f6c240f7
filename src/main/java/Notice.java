import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The one-line notice over the canvas: shown until hideAt, then hidden by the frame loop.
 */
public final class Notice {
    public static boolean visible;
    public static long hideAt;
    public static int pendingCount;
    public static String text = "";

    /**
     * Shows text for the given time.
     */
    public static void show(String message, long millis) {
        text = message;
        hideAt = Clock.now() + millis;
        visible = true;
    }

    public static void paint(Graphics g) {
        Font font = g.getFont();
        int width = font.stringWidth(text) + 8;
        int height = font.getHeight() + 4;
        int x = (g.getClipX() + g.getClipWidth() - width) / 2;
        int y = g.getClipY() + g.getClipHeight() - height - 2;
        g.setColor(0x000000);
        g.fillRect(x, y, width, height);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, width - 1, height - 1);
        g.drawString(text, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
    }
}
