import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text font the screens measure and draw with. Its glyph art is not in the project, so it
 * draws with the device font of the same size. Anchors are the callers' own: 0 left, 1 right,
 * 2 centred, y is the top of the text.
 */
public final class GameFont {
    public static GameFont plain;
    public static GameFont bold;
    public static GameFont small;

    public Font font;
    public int height;
    public int color;

    public GameFont(int style, int size, int color) {
        font = Font.getFont(Font.FACE_SYSTEM, style, size);
        height = font.getHeight();
        this.color = color;
    }

    /** The three fonts, made on first use. */
    public static GameFont get(int which) {
        if (plain == null) {
            plain = new GameFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0xFFFFFF);
            bold = new GameFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFFFFF);
            small = new GameFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
        }
        return which == 0 ? plain : which == 1 ? bold : small;
    }

    public final int width(String s) {
        return font.stringWidth(s);
    }

    public final void draw(ScaledGraphics g, String s, int x, int y, int anchor, int color) {
        Graphics graphics = g.graphics;
        int scale = Config2.getScale();
        graphics.setFont(font);
        graphics.setColor(color);
        graphics.drawString(s, x * scale, y * scale, deviceAnchor(anchor));
    }

    /** The project's text anchor (0 left, 1 right, 2 centred; y the top of the text) as the device's. */
    public static int deviceAnchor(int anchor) {
        return Graphics.TOP | (anchor == 0 ? Graphics.LEFT : anchor == 1 ? Graphics.RIGHT : Graphics.HCENTER);
    }

    /** Splits the text at spaces and newlines into lines no wider than width where a word allows. */
    public final String[] wrap(String s, int width) {
        Vector lines = new Vector();
        int start = 0;
        int end = 0;
        while (end < s.length()) {
            int next = end;
            while (next < s.length() && s.charAt(next) != ' ' && s.charAt(next) != '\n') {
                next++;
            }
            if (next > end && font.substringWidth(s, start, next - start) > width && end > start) {
                lines.addElement(s.substring(start, end - 1));
                start = end;
            }
            if (next < s.length() && s.charAt(next) == '\n') {
                lines.addElement(s.substring(start, next));
                start = next + 1;
            }
            end = next + 1;
        }
        if (start < s.length()) {
            lines.addElement(s.substring(start));
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
