/*
 * Animates and draws one sprite whose integer mode sets both how fast its frame advances and which
 * image strip it is cut from. Every numeric parameter comes from two static tables: initConstants
 * fills constants, and the static block builds mapTable from it, so each
 * getMapTable()[getConstants()[k]] lookup passes through both. update advances frame on every call
 * or on every second call, depending on mode, and paint turns frame into an offset within that
 * mode's image before passing it to drawImageRegion. Nearly every read goes through a static
 * getter that returns the real value only when an outside flag or counter has a given sign, and
 * null or 0 otherwise.
 */
import javax.microedition.lcdui.Image;

public final class Sprite
{
    /** The current animation frame. */
    public int frame;
    /** Counts updates between frame changes. */
    private int tick;
    /** The current state. */
    private int mode;
    /** The sprite's x. */
    private int posX;
    /** The sprite's y. */
    private int posY;

    /**
     * Sixteen values read by index. The static block resolves each mapTable slot through this
     * array, so it must be filled before mapTable is built.
     */
    private static int[] constants;

    private static void initConstants() {
        // The array is created directly, but the later writes reach it through getConstants(), so
        // they land only when Clock.getClockValue() is non-negative.
        constants = new int[16];
        constants[0] = 0;
        getConstants()[1] = 3;
        getConstants()[2] = 1;
        getConstants()[3] = 6;
        getConstants()[4] = 7;
        getConstants()[5] = 2;
        getConstants()[6] = 8;
        getConstants()[7] = 9;
        getConstants()[8] = 4;
        getConstants()[9] = 10;
        getConstants()[10] = 5;
        getConstants()[11] = 11;
        getConstants()[12] = 20;
        getConstants()[13] = 33;
        getConstants()[14] = 15;
        getConstants()[15] = 14;
    }

    private static void ensureConstants() {
        if (isPositive(GameFlags.getInitFlag())) {
            initConstants();
        }
    }

    public static int[] getConstants() {
        // Returns null when Clock.getClockValue() is negative, so every caller that indexes the
        // result relies on that value being zero or more.
        return isNonNegative(Clock.getClockValue()) ? constants : null;
    }

    /** Lookup table, filled from the constant table when the class loads. */
    private static int[] mapTable;
    static {
        if (isPositive(GameFlags.getInitFlag())) {
            initConstants();
        }
        // Sized from constants[11], which gives 11 slots. Traced through both tables,
        // getMapTable()[getConstants()[k]] gives 0, 1, 2, 3, 4 and 5 for k of 0, 2, 5, 1, 8 and
        // 10, and gives 20, 33, 15, 14 and 8 for k of 3, 4, 6, 7 and 9.
        mapTable = new int[getConstants()[11]];
        mapTable[getConstants()[0]] = getConstants()[0];
        getMapTable()[getConstants()[2]] = getConstants()[2];
        getMapTable()[getConstants()[5]] = getConstants()[5];
        getMapTable()[getConstants()[1]] = getConstants()[1];
        getMapTable()[getConstants()[8]] = getConstants()[8];
        getMapTable()[getConstants()[10]] = getConstants()[10];
        getMapTable()[getConstants()[3]] = getConstants()[12];
        getMapTable()[getConstants()[4]] = getConstants()[13];
        getMapTable()[getConstants()[6]] = getConstants()[14];
        getMapTable()[getConstants()[7]] = getConstants()[15];
        getMapTable()[getConstants()[9]] = getConstants()[6];
    }

    public static int[] getMapTable() {
        // Returns the table only while Config.getStatus() is zero or below, and null otherwise.
        return isNonPositive(Config.getStatus()) ? mapTable : null;
    }

    /**
     * Makes a sprite at its start position and state.
     * @param x start x
     * @param y start y
     * @param mode start state
     */
    public Sprite(int x, int y, int mode)
    {
        // Both counters start at 0, the value the lookup yields for k = 0.
        this.frame = getMapTable()[getConstants()[0]];
        this.tick = getMapTable()[getConstants()[0]];
        this.posX  = x;
        this.posY  = y;
        this.mode   = mode;
    }

    /** Counts the update and moves the animation frame on as the state says. */
    public final void update()
    {
        // In mode 1, tick rises by 1 and frame advances only when tick is even, so across ticks 1,
        // 2, 3 and 4 the frame moves on at 2 and 4. isEqual also needs a negative
        // StringOps.getSignal().
        if (isEqual(getMode(this), getMapTable()[getConstants()[2]])) {
            // One frame every two updates.
            tick = getTick(this) + getMapTable()[getConstants()[2]];
            if (isZero(getTick(this) % getMapTable()[getConstants()[5]])) {
                // frame becomes Threads.getFrame(this) plus 1.
                frame = Threads.getFrame(this) + getMapTable()[getConstants()[2]];
            }
        } else if (isZero(getMode(this))) {
            // State 0: one frame every update.
            frame = Threads.getFrame(this) + getMapTable()[getConstants()[2]];
        } else if (!isUnequal(getMode(this), getMapTable()[getConstants()[5]])
                || !isUnequal(getMode(this), getMapTable()[getConstants()[1]])
                || !isUnequal(getMode(this), getMapTable()[getConstants()[8]])
                || isEqual(getMode(this), getMapTable()[getConstants()[10]])) {
            // States 2 to 5: one frame every two updates.
            tick = getTick(this) + getMapTable()[getConstants()[2]];
            // !isUnequal is true when the mode matches or when Clock.getClockValue() is negative,
            // so a negative clock value sends any mode not already caught above into this branch.
            if (isZero(getTick(this) % getMapTable()[getConstants()[5]])) {
                frame = Threads.getFrame(this) + getMapTable()[getConstants()[2]];
            }
        }
    }

    /**
     * Draws the sprite on the given ScaledGraphics.
     */
    public final void paint(ScaledGraphics target)
    {
        // The ternary yields 0 when GameFlags.paintGuard() is true, so nothing is drawn then. When
        // it is false, the ternary yields 1 and drawing goes on.
        if (isZero(GameFlags.paintGuard() ? getMapTable()[getConstants()[0]] : getMapTable()[getConstants()[2]])) return;
        ScaledGraphics g = target;

        if (isZero(getMode(this))) {
            // Mode 0 uses 3-by-3 cells from the default image. y1 is frame * 3, so frame 2 gives
            // 6, and the sprite is drawn at posX, posY.
            drawImageRegion(g, Clock.getDefaultImage(), getMapTable()[getConstants()[0]], Threads.getFrame(this) * (getMapTable()[getConstants()[1]]), getMapTable()[getConstants()[1]], getMapTable()[getConstants()[1]],
                    getMapTable()[getConstants()[0]], getPosX(this), getPosY(this), getMapTable()[getConstants()[0]]);

        } else if (isNonZero(isEqual(getMode(this), getMapTable()[getConstants()[2]]) ? 1 : 0)) {
            // Mode 1 uses 20-by-20 cells with y1 = frame * 20, at the unshifted position, and
            // passes 33 as the last argument.
            drawImageRegion(g, StringOps.getLeftImage(), getMapTable()[getConstants()[0]], Threads.getFrame(this) * (getMapTable()[getConstants()[3]]), getMapTable()[getConstants()[3]], getMapTable()[getConstants()[3]],
                    getMapTable()[getConstants()[0]], getPosX(this), getPosY(this), getMapTable()[getConstants()[4]]);

        } else if (isNonZero(isEqual(getMode(this), getMapTable()[getConstants()[5]]) ? 1 : 0)) {
            // Mode 2 steps y1 by 15 per frame, with region arguments 14 and 15, and draws 20 right
            // and 4 down from the sprite's position.
            drawImageRegion(g, Config.getSpriteImage(), getMapTable()[getConstants()[0]], Threads.getFrame(this) * (getMapTable()[getConstants()[6]]), getMapTable()[getConstants()[7]], getMapTable()[getConstants()[6]],
                    getMapTable()[getConstants()[0]], getPosX(this) + getMapTable()[getConstants()[3]], getPosY(this) + getMapTable()[getConstants()[8]], getMapTable()[getConstants()[3]]);

        } else if (isNonZero(isEqual(getMode(this), getMapTable()[getConstants()[1]]) ? 1 : 0)) {
            // Mode 3 shifts frame left by 3, which equals frame * 8 and matches its 8-by-8 cells.
            // Mode 4 below is the same apart from the image.
            drawImageRegion(g, TextSplitter.getDownImage(), getMapTable()[getConstants()[0]], Threads.getFrame(this) << getMapTable()[getConstants()[1]], getMapTable()[getConstants()[9]], getMapTable()[getConstants()[9]],
                    getMapTable()[getConstants()[0]], getPosX(this) + getMapTable()[getConstants()[3]], getPosY(this) + getMapTable()[getConstants()[8]], getMapTable()[getConstants()[3]]);

        } else if (isNonZero(isEqual(getMode(this), getMapTable()[getConstants()[8]]) ? 1 : 0)) {
            drawImageRegion(g, TextSplitter.getUpImage(), getMapTable()[getConstants()[0]], Threads.getFrame(this) << getMapTable()[getConstants()[1]], getMapTable()[getConstants()[9]], getMapTable()[getConstants()[9]],
                    getMapTable()[getConstants()[0]], getPosX(this) + getMapTable()[getConstants()[3]], getPosY(this) + getMapTable()[getConstants()[8]], getMapTable()[getConstants()[3]]);

        } else if (isNonZero(isEqual(getMode(this), getMapTable()[getConstants()[10]]) ? 1 : 0)) {
            // Mode 5 uses 14-by-14 cells. A mode outside 0 to 5 matches no branch and draws
            // nothing.
            drawImageRegion(g, StringOps.getCenterImage(), getMapTable()[getConstants()[0]], Threads.getFrame(this) * (getMapTable()[getConstants()[7]]), getMapTable()[getConstants()[7]], getMapTable()[getConstants()[7]],
                    getMapTable()[getConstants()[0]], getPosX(this) + getMapTable()[getConstants()[3]], getPosY(this) + getMapTable()[getConstants()[8]], getMapTable()[getConstants()[3]]);
        }
    }

    public static void drawImageRegion(ScaledGraphics g, Object image, int x1, int y1, int x2, int y2,
                                       int x3, int y3, int anchor, int transform)
    {
        if (isPositive(Clock.getClockValue())) {
            // The arguments are forwarded in order after a cast to Image, which throws
            // ClassCastException for any other object. Nothing is drawn unless
            // Clock.getClockValue() is positive.
            g.drawRegion(((Image)(image)), x1, y1, x2, y2, x3, y3, anchor, transform);
        }
    }

    private static boolean differs(int a, int b) {
        return ((isNotEqual(a, b) ? getConstants()[2] : getConstants()[0]) & 1) != 0;
    }

    private static boolean areEqual(int a, int b) {
        return ((equalsFlag(a, b) ? getConstants()[2] : getConstants()[0]) & 1) != 0;
    }

    static boolean isZero(int value) {
        return value == 0;
    }

    static boolean isNonZero(int value) {
        return value != 0;
    }

    public static boolean isEqual(int a, int b) {
        // Needs both a negative StringOps.getSignal() and a equal to b. The ternary picks 1 or 0
        // from constants[2] or constants[0], and the low bit decides the result.
        return isNegative(StringOps.getSignal())
                && ((a == b ? getConstants()[2] : getConstants()[0]) & 1) != 0;
    }

    private static boolean equalsFlag(int a, int b) {
        return a == b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isUnequal(int mode, int expected) {
        // True only when the values differ and Clock.getClockValue() is zero or above.
        return isNonNegative(Clock.getClockValue())
                && ((mode != expected ? getConstants()[2] : getConstants()[0]) & 1) != 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    // ==================== Getter ====================

    public static int getPosX(Sprite object) {
        // Each getter returns the field only while its own outside check holds, and 0 otherwise.
        // For posX, the check is that Threads.getThreadCount() is zero or below.
        return isNonPositive(Threads.getThreadCount()) ? object.posX : 0;
    }

    public static int getPosY(Sprite object) {
        return isNonNegative(Clock.getClockValue()) ? object.posY : 0;
    }

    public static int getMode(Sprite object) {
        // A non-negative signal makes every sprite read as mode 0. That selects the
        // one-frame-per-update branch in update and the default-image branch in paint.
        return isNegative(StringOps.getSignal()) ? object.mode : 0;
    }

    private static int getTick(Sprite object) {
        // When the alert level is zero or negative, tick reads as 0, so the next update stores 1
        // in tick.
        return isPositive(AlertText.getAlertLevel()) ? object.tick : 0;
    }
}
