import javax.microedition.lcdui.Display;

public final class StringOps {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int baseValue() {
        return -1;
    }

    public static int flag() {
        return -1;
    }

    public static int getDepth() {
        return -1;
    }

    public static int getFlag() {
        return -1;
    }

    public static int getFlagValue() {
        return -1;
    }

    public static int getLength() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int getSeed() {
        return -1;
    }

    public static int getSeedFlag() {
        return -1;
    }

    public static int getSignal() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int guardFlag() {
        return -1;
    }

    public static int isReady() {
        return -1;
    }

    public static int lastAttemptTime() {
        return -1;
    }

    public static int modeCode() {
        return -1;
    }

    public static int platformFlag() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static int stateValue() {
        return -1;
    }

    public static int status() {
        return -1;
    }

    private static boolean started;

    /**
     * The start hook: the first call keeps the MIDlet; the first start puts the canvas with its
     * GameState on the display and starts its frame loop; a later start shows it again.
     */
    public static void setFullScreen(FlagMidlet midlet, boolean start) {
        FlagMidlet.instance = midlet;
        if (!start) {
            return;
        }
        MainCanvas canvas = MainCanvas.getInstance();
        if (!started) {
            started = true;
            canvas.gameState = new GameState();
            UiHelper.show(new TickCounter());
            Display.getDisplay(midlet).setCurrent(canvas);
            new Thread(canvas).start();
        } else {
            Display.getDisplay(midlet).setCurrent(canvas);
        }
    }

    public static int length(String text) {
        return text.length();
    }

    public static char charAt(String text, int index) {
        return text.charAt(index);
    }

    public static byte[] toByteArray(java.io.ByteArrayOutputStream out) {
        return out.toByteArray();
    }

    public static AnimationTrack trackOf(LookupTables screen) {
        return screen.parentRef;
    }

    /**
     * A command fires by touch when the pointer is released on it.
     */
    public static boolean isActive(AnimationTrack track) {
        return GameState.pointerUp && UiHelper.touches(track);
    }

    public static int guardValue() {
        return -1;
    }

    public static int lastSyncTime() {
        return -1;
    }

    public static void remove(java.util.Vector list, Object item) {
        list.removeElement(item);
    }

    // Screens: guard keys, indirections, touch mode, the hand-off switch.
    public static int getLevel() {
        return 1;
    }

    public static boolean check(int value) {
        return value < 0;
    }

    public static boolean isEnabled(int value) {
        return value < 0;
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static int toInt(Integer value) {
        return value.intValue();
    }


    /** Touch mode: rows are tapped, so none is preselected and commands are buttons. */
    public static boolean isCompact() {
        return MainCanvas.getInstance().hasPointerEvents();
    }

    public static void drawBackground(ScaledGraphics g) {
        g.drawImage3(UiHelper.image(), 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public static void showSprite(LookupTables screen) {
        UiHelper.show(screen);
    }


    public static void open(LookupTables screen) {
        UiHelper.show(screen);
    }

    public static TextLine createLine(String text, int life, Item2 host) {
        return TextLine.create(text, life, host);
    }

    public static void remove(SyncVector list, Object item) {
        list.removeElement(item);
    }

    public static String substring(String s, int begin, int end) {
        return s.substring(begin, end);
    }

    public static Object lastElement(SyncVector vector) {
        return vector.lastElement();
    }

    /** The newest queued entry, or null when the queue is empty. */
    public static Object readTrack(SyncVector vector) {
        return vector.isEmpty() ? null : vector.lastElement();
    }

    // The connection (network): the key that the server sent, and the queue of a Session.
    public static byte[] getCodeTable(Reader reader) {
        return reader.payload;
    }

    public static void resetPayload(Session session) {
        session.queue.removeAllElements();
    }

    public static void applyIndex(ConnectionState field, int index) {
        field.index = index;
    }

    // The dialogs' text fields.
    public static ConnectionState getSecondGlyph(Drawable picker) {
        return ((OptionPicker) picker).altRenderer;
    }

    public static AnimationTrack getThirdGlyph(Drawable picker) {
        return ((LookupTables) picker).parentRef;
    }

    public static void refreshState(ConnectionState field, int key) {
        field.keyPressed(key);
    }

    public static void applyBits(ConnectionState field, int key) {
        field.keyPressed(key);
    }

    public static ConnectionState getBounds(TextLayer layer) {
        return layer.buffer;
    }

    public static AnimationTrack getSecondTrack(TextLayer layer) {
        return layer.parentRef;
    }
}
