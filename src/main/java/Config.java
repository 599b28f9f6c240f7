public final class Config {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int checkValue() {
        return -1;
    }

    public static int configFlag() {
        return -1;
    }

    public static int currentIndex() {
        return -1;
    }

    public static int flag() {
        return -1;
    }

    public static int flagValue() {
        return -1;
    }

    public static int flags() {
        return -1;
    }

    public static int getAlign() {
        return -1;
    }

    public static int getCfgFlag() {
        return -1;
    }

    public static int getCount() {
        return -1;
    }

    public static int getFlag() {
        return -1;
    }

    public static int getFlags() {
        return -1;
    }

    public static int getLevel() {
        return -1;
    }

    public static int getLoadState() {
        return -1;
    }

    public static int getSize() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int getTimeoutFlag() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardFlag() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int isEnabled() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static int isReady() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static int modeValue() {
        return -1;
    }

    public static int nextIndex() {
        return -1;
    }

    public static int readyState() {
        return -1;
    }

    public static int size() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int stateValue() {
        return -1;
    }

    public static int statusValue() {
        return -1;
    }

    // The frame loop and key state.
    public static int flowKey() {
        return -1;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

    public static boolean isNonNegative(int value) {
        return value >= 0;
    }

    public static boolean isNotPositive(int value) {
        return value <= 0;
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static int getAnchorX() {
        return GameState.pressX;
    }

    public static int getFrame() {
        return GameState.animFrame;
    }

    /**
     * Milliseconds a frame takes at least: 20 frames a second.
     */
    public static long getFrameDelay() {
        return 50L;
    }

    public static int getMode() {
        return -1;
    }

    private static TrailPoint[] trail = new TrailPoint[4];

    public static TrailPoint[] trailPoints() {
        return trail;
    }

    public static boolean[] activeFlags() {
        return GameState.pressedKeys;
    }

    public static boolean[] keyStates() {
        return GameState.pressedKeys;
    }

    public static int readChars(ScaledGraphics g) {
        return g.getCenterX();
    }

    public static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static int parseInt(String text) {
        return Integer.parseInt(text);
    }

    /**
     * A point in the band from low to high, for the effects' spread.
     */
    public static int offsetOf(int low, int high) {
        return low + (int) (TextSplitter.nextDouble() * (high - low + 1));
    }

    public static int getY(Item2 item) {
        return item.x;
    }

    // The player's character.
    public static Item2 player;

    public static Item2 currentItem() {
        return player;
    }

    public static int offsetOf(Item2 item) {
        return item.x;
    }

    // No view rectangle is kept in this tree: every point counts as on screen and the clip does the rest.
    public static boolean isVisible(int x, int y) {
        return true;
    }

    public static int getX(Item2 item) {
        return item.x;
    }

    public static javax.microedition.lcdui.Font font() {
        return AlertText.font();
    }

    // Text entry and ticker (dialogs).
    public static int sizeOf(SyncVector vector) {
        return vector.size();
    }

    public static Object firstElement(SyncVector vector) {
        return vector.firstElement();
    }

    public static Object readChars(SyncVector vector) {
        return vector.firstElement();
    }

    // The connection (network).
    public static boolean isBusy(Reader reader) {
        return reader.busy;
    }

    // Wakes the writer, which sends what is queued or sees that the connection is gone.
    public static void flushConfig() {
        Reader.wakeUp();
    }
}
