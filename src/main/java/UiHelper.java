import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The screen switcher and the start menu's labels, logo and layout values.
 */
public final class UiHelper {
    /** The screen shown before the current one. */
    public static CanvasScreen previous;
    /** The screen that the start menu opens: the map. */
    public static CanvasScreen menuScreen;
    /** Every screen shown so far; a screen's id is its place here. */
    public static Vector screens = new Vector();
    public static int platform;

    // Guard key: a constant of the sign its call sites need.
    public static int getCheck() {
        return -1;
    }

    /**
     * Makes the screen current: the old one is hidden and remembered as the previous screen, and
     * the new one's show hook runs, also when it is shown again. The screen becomes current once
     * its show hook has run, so that no paint finds it half made.
     */
    public static void show(CanvasScreen screen) {
        CanvasScreen old = CanvasScreen.current;
        if (old != null) {
            old.hide();
            if (old != screen) {
                previous = old;
            }
        }
        if (!screens.contains(screen)) {
            screens.addElement(screen);
        }
        screen.init();
        CanvasScreen.current = screen;
    }

    public static CanvasScreen getMenuScreen() {
        if (menuScreen == null) {
            menuScreen = GameCanvas.getInstance();
        }
        return menuScreen;
    }

    public static Image getLogo() {
        return TextUtil.placeholder();
    }

    public static Object lookup(Hashtable table, Object key) {
        return table.get(key);
    }

    public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g) {
        GlyphRenderer.drawBorderBoxSimple(x, y, width, height, g);
    }

    public static int highlightColor() {
        return GlyphRenderer.orangeColor;
    }

    /** The account alias typed in but not yet taken as the account. */
    public static String getAlias() {
        return GameScreen.statusText;
    }

    public static String getMiddleLabel() {
        return "Play";
    }

    public static int centerX() {
        return Threads.viewWidth() / 2;
    }

    public static int getPlatform() {
        return platform;
    }

    public static int pointerY() {
        return GameState.pointerY;
    }

    /**
     * Whether the pointer is on the command: on its button where it has a position, else on its
     * third of the soft-key bar (left, fire, right).
     */
    public static boolean touches(SoftKey track) {
        if (track.anchor > 0) {
            return Threads.pointerInRect(track.left, track.anchor, 72, 27);
        }
        CanvasScreen screen = Engine.getDialog() != null ? Engine.getDialog() : Walker.getCurrentScreen();
        if (screen == null || GameState.pointerY < Clock.viewHeight() - Threads.getFooterHeight()) {
            return false;
        }
        int third = GameState.pointerX * 3 / Threads.viewWidth();
        return track == (third == 0 ? screen.leftRef : third == 1 ? screen.parentRef : screen.rightRef);
    }
}
