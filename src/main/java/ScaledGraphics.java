/*
 * Wraps a MIDP Graphics so callers draw in logical units. Each public drawing method multiplies
 * its coordinates and sizes by Config2.getScale() and passes them to a helper, which calls the
 * matching Graphics method only when a guard on external state (Config, Config2, Threads,
 * TextUtil, Clock) holds, and otherwise does nothing. The image-size and translate accessors go
 * the other way and divide device pixels by the same scale. A static block builds a settings table
 * and a small cache from it, and drawArc reads its angles from that cache.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScaledGraphics {
    /**
     * Set in the static block from settings[2]; after initSettings this is 1, and divisor, spacing
     * and lineHeight become 2, 16 and 32.
     */
    public static int unit;
    public static int divisor;
    public static int spacing;
    public static int lineHeight;
    /**
     * Read from cache slot 1, which the static block fills with settings[2], so it is 1 after full
     * initialization.
     */
    public static int cacheSlot;

    private static int[] settings;
    /**
     * Derived from settings in the static block: slot 0 holds 60, slot 1 holds 1, slot 2 holds 0
     * and slot 3 holds 360.
     */
    private static int[] cache;

    /**
     * Stored by the second constructor; the drawing methods get their target through
     * Threads.getGraphics(this) instead.
     */
    public Graphics graphics;

    static {
        // settings is filled only when Config2.getFlag() is non-negative, and every getSettings()
        // read below depends on that array.
        if (isNonNegative(Config2.getFlag())) {
            initSettings();
        }
        unit       = getSettings()[2];
        divisor    = getSettings()[0];
        spacing    = getSettings()[3];
        lineHeight = getSettings()[4];
        int[] values;
        // The length comes from settings[5], which is 4. The writes that follow index the array
        // with settings[6], [2], [0] and [1], that is 0, 1, 2 and 3, so every slot is set.
        cache = values = new int[getSettings()[5]];
        values[getSettings()[6]] = getSettings()[7];
        getCache()[getSettings()[2]] = getSettings()[2];
        getCache()[getSettings()[0]] = getSettings()[6];
        getCache()[getSettings()[1]] = getSettings()[8];
        cacheSlot = getCache()[getSettings()[2]];
    }

    public ScaledGraphics() {
    }

    public ScaledGraphics(Graphics g) {
        graphics = g;
    }

    // =========================================================
    // === Static image / settings accessors ===================
    // =========================================================

    public static int getImageWidth(Image img) {
        // Integer division turns device pixels back into logical units. At scale 2, a
        // 41-pixel-wide image reports 20. If the mode guard fails, the result is 0, and a scale of
        // zero throws ArithmeticException.
        return (isNonPositive(Config.getMode()) ? img.getWidth() : 0)
                / Config2.getScale();
    }

    public static int getImageHeight(Image img) {
        return (isPositive(TextUtil.seedValue()) ? img.getHeight() : 0)
                / Config2.getScale();
    }

    private static int getWidth(Object img) {
        return isNonPositive(Config.getMode()) ? ((Image) img).getWidth() : 0;
    }

    private static int getHeight(Object img) {
        return isPositive(TextUtil.seedValue()) ? ((Image) img).getHeight() : 0;
    }

    // =========================================================
    // === Graphics accessors ==================================
    // =========================================================

    private static int getTranslateX(Object g) {
        // Returns the raw device offset only while Threads.getState() is negative, and 0
        // otherwise.
        return isNegative(Threads.getState()) ? ((Graphics) g).getTranslateX() : 0;
    }

    private static int getTranslateY(Object g) {
        return isPositive(Config2.getFlag()) ? ((Graphics) g).getTranslateY() : 0;
    }

    public final int getScaledTranslateX() {
        // Undoes the scaling done by translate: at scale 2, translate(5, 0) moves the device
        // origin by 10, and this reads it back as 5.
        return getTranslateX(Threads.getGraphics(this)) / Config2.getScale();
    }

    public final int getScaledTranslateY() {
        return getTranslateY(Threads.getGraphics(this)) / Config2.getScale();
    }

    // =========================================================
    // === Graphics method delegation ==========================
    // =========================================================

    private static void setColor(Object g, int color) {
        if (isNonPositive(Config.getMode()))
            ((Graphics) g).setColor(color);
    }

    public final void setColor(int color) {
        // A color is not a coordinate, so it passes through unscaled.
        setColor(Threads.getGraphics(this), color);
    }

    public static void drawLine(Object g, int x1, int y1, int x2, int y2) {
        if (isNonNegative(Config2.getFlag()))
            ((Graphics) g).drawLine(x1, y1, x2, y2);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        // Both endpoints are scaled: at scale 2, (1, 2)-(3, 4) becomes (2, 4)-(6, 8) in device
        // pixels.
        int s = Config2.getScale();
        drawLine(Threads.getGraphics(this), s * x1, s * y1, s * x2, s * y2);
    }

    private static void drawImage(Object g, Object img, int x, int y, int anchor) {
        if (isNegative(Threads.getState()))
            ((Graphics) g).drawImage((Image) img, x, y, anchor);
    }

    public final void drawImage(Image img, int x, int y, int anchor) {
        int s = Config2.getScale();
        // Only the position is scaled. The image keeps its own pixel size, and the anchor passes
        // unchanged.
        drawImage(Threads.getGraphics(this), img, s * x, s * y, anchor);
    }

    private static void drawRegion(Object g, Object img, int srcX, int srcY,
            int w, int h, int transform, int x, int y, int anchor) {
        if (isNegative(Config.getMode()))
            ((Graphics) g).drawRegion((Image) img, srcX, srcY, w, h, transform, x, y, anchor);
    }

    public final void drawRegion(Image img, int srcX, int srcY,
            int w, int h, int transform, int x, int y, int anchor) {
        // The source rectangle, its size and the destination are all multiplied, which matches
        // getImageWidth reporting image sizes divided by the scale. The transform and anchor pass
        // unchanged.
        int s = Config2.getScale();
        drawRegion(Threads.getGraphics(this), img,
                srcX * s, srcY * s, w * s, h * s,
                transform, x * s, y * s, anchor);
    }

    private static void translate(Object g, int tx, int ty) {
        if (isNegative(Config.getMode()))
            ((Graphics) g).translate(tx, ty);
    }

    public final void translate(int x, int y) {
        int s = Config2.getScale();
        translate(Threads.getGraphics(this), s * x, s * y);
    }

    private static void setClip(Object g, int x, int y, int w, int h) {
        if (isPositive(TextUtil.seedValue()))
            ((Graphics) g).setClip(x, y, w, h);
    }

    public final void setClip(int x, int y, int w, int h) {
        int s = Config2.getScale();
        // At scale 2, setClip(3, 4, 10, 5) clips to (6, 8, 20, 10).
        setClip(Threads.getGraphics(this), s * x, s * y, s * w, s * h);
    }

    private static void drawRect(Object g, int x, int y, int w, int h) {
        if (isPositive(TextUtil.seedValue()))
            ((Graphics) g).drawRect(x, y, w, h);
    }

    public final void drawRect(int x, int y, int w, int h) {
        int s = Config2.getScale();
        drawRect(Threads.getGraphics(this), s * x, s * y, s * w, s * h);
    }

    private static void fillRect(Object g, int x, int y, int w, int h) {
        if (isNonNegative(Config2.getFlag()))
            ((Graphics) g).fillRect(x, y, w, h);
    }

    public final void fillRect(int x, int y, int w, int h) {
        int s = Config2.getScale();
        fillRect(Threads.getGraphics(this), s * x, s * y, s * w, s * h);
    }

    public static void drawRoundRect(Object g, int x, int y, int w, int h, int aw, int ah) {
        if (isPositive(TextUtil.seedValue()))
            ((Graphics) g).drawRoundRect(x, y, w, h, aw, ah);
    }

    public final void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
        int s = Config2.getScale();
        // The arc width and height are sizes, so they are scaled along with the rectangle.
        drawRoundRect(Threads.getGraphics(this), x * s, y * s, w * s, h * s, aw * s, ah * s);
    }

    public final void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
        int s = Config2.getScale();
        fillRoundRect(Threads.getGraphics(this), x * s, y * s, w * s, h * s, aw * s, ah * s);
    }

    public static void fillRoundRect(Object g, int x, int y, int w, int h, int aw, int ah) {
        // Unlike drawRoundRect, this helper is guarded by Clock.getTicks() being non-negative.
        if (isNonNegative(Clock.getTicks()))
            ((Graphics) g).fillRoundRect(x, y, w, h, aw, ah);
    }

    private static void drawArc(Object g, int x, int y, int w, int h, int startAngle, int arcAngle) {
        if (isPositive(TextUtil.seedValue()))
            ((Graphics) g).drawArc(x, y, w, h, startAngle, arcAngle);
    }

    /**
     * Takes no angles. The start angle comes from cache[settings[0]], which is slot 2 (0). The
     * sweep comes from cache[settings[1]], which is slot 3 (360). After full initialization this
     * outlines the whole ellipse inside the scaled box.
     */
    public final void drawArc(int x, int y, int w, int h) {
        int s = Config2.getScale();
        Graphics g = Threads.getGraphics(this);
        int startAngle = getCache()[getSettings()[0]];
        int arcAngle = getCache()[getSettings()[1]];
        drawArc(g, s * x, s * y, s * w, s * h, startAngle, arcAngle);
    }

    // =========================================================
    // === Static helpers ======================================
    // =========================================================

    private static int[] getCache() {
        // Returns the cache only while Config2.getFlag() is non-negative, and null otherwise, so
        // indexing the result then throws NullPointerException.
        return isNonNegative(Config2.getFlag()) ? cache : null;
    }

    private static int[] getSettings() {
        // Likewise returns settings only while AlertText.getAlertLevel() is positive.
        return isPositive(AlertText.getAlertLevel()) ? settings : null;
    }

    private static void initSettings() {
        int[] values;
        // After the first write, each write goes through getSettings, so those writes land only
        // when that accessor returns this new array.
        settings = values = new int[9];
        values[0] = 2;
        getSettings()[1] = 3;
        getSettings()[2] = 1;
        getSettings()[3] = 16;
        getSettings()[4] = 32;
        getSettings()[5] = 4;
        getSettings()[6] = 0;
        getSettings()[7] = 60;
        getSettings()[8] = 360;
    }

    /**
     * Makes the same guarded call as the static block; calling it again rebuilds settings with the
     * same nine values.
     */
    private static void ensureSettings() {
        if (isNonNegative(Config2.getFlag()))
            initSettings();
    }

    /**
     * These four predicates supply every guard in this class, and each one only compares its
     * argument with zero.
     */
    private static boolean isNonNegative(int v) {
        return v >= 0;
    }

    private static boolean isPositive(int v) {
        return v > 0;
    }

    private static boolean isNonPositive(int v) {
        return v <= 0;
    }

    private static boolean isNegative(int v) {
        return v < 0;
    }
}
