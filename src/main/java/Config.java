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

    // Screens: guard keys, library indirections and the start menu's state.
    public static int mode() {
        return -1;
    }

    public static int stateCode() {
        return -1;
    }

    public static boolean isActive(int value) {
        return value < 0;
    }

    public static StringBuffer appendLong(StringBuffer buffer, long value) {
        return buffer.append(value);
    }

    public static boolean hasMore(java.util.Enumeration enumeration) {
        return enumeration.hasMoreElements();
    }

    public static Object nextKey(java.util.Enumeration enumeration) {
        return enumeration.nextElement();
    }

    public static Integer box(int value) {
        return new Integer(value);
    }

    public static void drawBox(int x, int y, int width, int height, ScaledGraphics g) {
        GlyphRenderer.drawFrame(x, y, width, height, g);
    }

    public static int getFillColor() {
        return GlyphRenderer.darkBrownColor;
    }

    public static int getTextColor() {
        return GlyphRenderer.whiteColor;
    }

    public static String getLabel(AnimationTrack track) {
        return track.label;
    }

    public static int getAnchorTop() {
        return javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER;
    }

    public static javax.microedition.lcdui.Image getDefaultImage() {
        return UiHelper.image();
    }

    /** Server tables by key: 0 name, 1 host, 2 port, 4 id; key 1000 is the default, this machine. */
    public static java.util.Hashtable[] tables;

    public static java.util.Hashtable[] getTables() {
        if (tables == null) {
            tables = new java.util.Hashtable[5];
            for (int i = 0; i < tables.length; i++) {
                tables[i] = new java.util.Hashtable();
            }
            Integer key = new Integer(1000);
            tables[0].put(key, "localhost");
            tables[1].put(key, "localhost");
            tables[2].put(key, new Integer(14444));
            tables[4].put(key, new Integer(0));
        }
        return tables;
    }


    public static int savedLevel;
    public static int currentLevel;

    public static int getSavedLevel() {
        return savedLevel;
    }

    public static void applyLevel(int level) {
        currentLevel = level;
    }

    public static String getSessionText() {
        return GameScreen.baseUrl;
    }

    public static String getSubtitle() {
        return GameScreen.blankText;
    }

    public static int centerAnchor() {
        return GlyphRenderer.whiteColor;
    }

    public static int leftAnchor() {
        return GlyphRenderer.whiteColor;
    }

    public static String menuLabel() {
        return "New account";
    }

    public static Object messageTarget() {
        return Threads.getCanvas();
    }

    public static int currentScreenId() {
        return UiHelper.screens.indexOf(LookupTables.current);
    }

    public static void showScreen(int id) {
        UiHelper.show((LookupTables) UiHelper.screens.elementAt(id));
    // The player's character.
    }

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

    public static int durationOf(Slot2 slot) {
        return slot.index;
    }

    public static void readChars(ConnectionState field, String text) {
        field.setText(text);
    }

    /** The height of the top ticker's line. */
    public static int counter() {
        return TokenDecoder.lineStart;
    }

    public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g) {
        drawBox(x, y, width, height, g);
    }

    // The dialogs' text fields and wrapped text.
    public static AnimationTrack readChars(ConnectionState field) {
        return field.editCommand();
    }

    public static AnimationTrack createReader(ConnectionState field) {
        return field.editCommand();
    }

    public static String[] readChars(GameFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static int measureHeight(String[] lines) {
        return lines.length;
    }

    public static int measureHeight(ConnectionState field) {
        return field.labelX;
    }

    public static boolean[] getSlots() {
        return GameState.pressedKeys;
    }

    public static void readChars(int x, int y, int width, int height, ScaledGraphics g) {
        drawBox(x, y, width, height, g);
    }

    public static void setupLayout(StringLayout layout, String text, AnimationTrack right, AnimationTrack parent, AnimationTrack left) {
        layout.setup(text, right, parent, left);
    }
}
