import javax.microedition.lcdui.Graphics;

/**
 * The frame state that MainCanvas records and its frame loop advances: pointer, keys, timers,
 * blink and flash. render paints the current screen, the open dialog and the notice.
 */
public final class GameState {
    // Key slots: 0-9 the digit keys, 10 star, 11 pound, 12 and 13 the soft keys; 2, 4, 6, 8 and 5
    // are also up, left, right, down and fire.
    public static boolean[] heldKeys = new boolean[14];
    public static boolean[] pressedKeys = new boolean[14];
    public static boolean[] releasedKeys = new boolean[14];
    public static int lastKeyCode;
    public static long lastInputTime;
    public static boolean pointerDown;
    public static boolean pointerUp;
    public static boolean isTap;
    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    public static int phase;
    public static long frameTime;
    public static long lastSecondTime;
    public static int secondsLeft;
    public static int timerValue;
    public static long blinkTime;
    public static boolean blinkOn;
    public static long flashTime;
    public static boolean flashOn;
    public static int animFrame;
    public boolean pendingUpdate;

    /**
     * MainCanvas reads its key codes as indexTable[i] and its other constants as
     * valueTable[indexTable[i]]. Entry 1 is a true flag whose value is 0, entry 2 a false flag.
     */
    public static int[] indexTable = new int[132];
    public static int[] valueTable = new int[132];

    static {
        indexTable[1] = 1;
        // Key codes: game keys, the alternative codes some devices send, star, pound, 0 to 9.
        int[] codes = {-2, -1, -6, -7, -21, -22, -5, -4, 0, -3, 0, -39, -38, 10, 35, 42};
        for (int i = 0; i < codes.length; i++) {
            indexTable[3 + i] = codes[i];
        }
        for (int digit = 0; digit <= 9; digit++) {
            indexTable[19 + digit] = '0' + digit;
        }
        // Entries that name a position in valueTable, with the value found there.
        int[][] positions = {
            // key slots
            {11, 6}, {13, 4}, {29, 9}, {30, 8}, {31, 7}, {32, 5}, {33, 3}, {34, 2}, {35, 1},
            {36, 10}, {37, 11}, {38, 13}, {39, 12},
            // the hover index after a release, the last animation frame
            {44, -1}, {47, 255},
            // the two ranges of text key codes (entry 18, the star code, is the first upper bound)
            {53, 'A'}, {42, 'Z'}, {128, 'a'}, {129, 'z'}, {130, 0}};
        for (int i = 0; i < positions.length; i++) {
            if (positions[i][0] != 42) {
                indexTable[positions[i][0]] = positions[i][0];
            }
            valueTable[positions[i][0]] = positions[i][1];
        }
    }

    public static boolean differs(int first, int second) {
        return first != second;
    }

    public static boolean keysDiffer(int first, int second) {
        return first != second;
    }

    /**
     * True while the drag distance is still under the tap threshold.
     */
    public static boolean isLess(int first, int second) {
        return first < second;
    }

    public static boolean isGreater(int first, int second) {
        return first > second;
    }

    public static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    /**
     * The gated keys count only while a screen shows and no widget holds the focus.
     */
    public static boolean isFocused(CanvasScreen screen, Widget widget) {
        return screen != null && widget == null;
    }

    public void render(Graphics graphics) {
        ScaledGraphics g = new ScaledGraphics(graphics);
        CanvasScreen screen = Walker.getCurrentScreen();
        if (screen != null) {
            screen.applyTo(g);
        }
        TaskDispatcher.drawAll(g);
        if (Engine.getDialog() != null) {
            Engine.getDialog().applyTo(g);
        }
        TokenDecoder.process(g);
        TextLayout.drawRegion(g);
    }

    // Screens: the start menu's view height, ticker, hint and chosen server.
    public static int viewHeight;
    public static int tickerX;
    public static boolean showHint;
    public static CanvasScreen cachedScreen;
    public static int selectedId;
    public static String selectedName;
    public static String selectedDetail;
    public static int selectedValue;

    /** Forgets this frame's keys and pointer. */
    public static void reset() {
        for (int i = 0; i < heldKeys.length; i++) {
            heldKeys[i] = false;
            pressedKeys[i] = false;
            releasedKeys[i] = false;
        }
        pointerDown = false;
        pointerUp = false;
    }
}
