import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AlertText {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flagValue() {
        return 1;
    }

    public static int getAlertCode() {
        return 1;
    }

    public static int getAlertLevel() {
        return 1;
    }

    public static int getAlertState() {
        return 1;
    }

    public static int getCount() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    public static int getFlagValue() {
        return 1;
    }

    public static int getIdTable() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getMode() {
        return 1;
    }

    public static int getSeed() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int getStatus() {
        return 1;
    }

    public static int getVersion() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardFlag() {
        return 1;
    }

    public static int hasOffsets() {
        return 1;
    }

    public static int isInitialized() {
        return 1;
    }

    public static int mode() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int stateCode() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static int stateValue() {
        return 1;
    }

    public static int status() {
        return 1;
    }

    public static int flowKey() {
        return 1;
    }

    /**
     * True while an alert or form covers the canvas: frames slow to 500 ms and keys only wake.
     */
    public static boolean isShowing() {
        return !MainCanvas.getInstance().isShown();
    }

    public static StringBuffer appendTo(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static int scale(int value) {
        return value * Config2.getScale();
    }

    public static int getPosition(Item2 item) {
        return item.y;
    }

    /**
     * The soft-key bar: the left, fire and right commands' labels or buttons along the bottom of the view.
     */
    public static void render(ScaledGraphics g, AnimationTrack left, AnimationTrack centre, AnimationTrack right) {
        GlyphRenderer.drawTracks(g, left, centre, right);
    }

    // Screens: skin images and anchors.
    public static javax.microedition.lcdui.Image[] frameImages;

    /** Frame corner [0] and top ornament [1]. */
    public static javax.microedition.lcdui.Image[] getFrameImages() {
        if (frameImages == null) {
            frameImages = new javax.microedition.lcdui.Image[] {UiHelper.image(), UiHelper.image()};
        }
        return frameImages;
    }

    public static int getAnchorBottomLeft() {
        return javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT;
    }

    public static int getAnchorBottomRight() {
        return javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.RIGHT;
    }


    /** The skinned look (image buttons and frames) goes with touch mode. */
    public static boolean isVisible() {
        return StringOps.isCompact();
    }

    /** The load step behind the loading screen: the saved account is read, the start menu made. */
    public static void update() {
        Clock.loadSettings();
        Flags.activeSprite = new GameScreen();
    }


    public static LookupTables previous() {
        return UiHelper.previous;
    }

    // Guard key (TaskDispatcher, PacketHeader, StateTracker need it positive).
    public static int getSize() {
        return 1;
    }

    public static Vec3[] framesOf(StateHolder template) {
        return template.entries;
    }

    public static int frameLevel(Vec3 frame) {
        return frame.posY;
    }

    public static int levelOf(Item2 item) {
        return item.y;
    }

    // TextLine's queue (the same list as Config2.drawables()).
    public static SyncVector tasks() {
        return TaskDispatcher.sleepQueue;
    }

    public static int getY(Item2 item) {
        return item.y;
    }

    public static void fillRoundRect(ScaledGraphics g, int x, int y, int w, int h, int aw, int ah) {
        g.fillRoundRect2(x, y, w, h, aw, ah);
    }

    // The game's bitmap font is not in this tree; the device font stands in.
    public static javax.microedition.lcdui.Font font() {
        return javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM,
                javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL);
    }

    public static String[] split(String text, String separator, int from) {
        java.util.Vector parts = new java.util.Vector();
        int end;
        while ((end = text.indexOf(separator, from)) >= 0) {
            parts.addElement(text.substring(from, end));
            from = end + separator.length();
        }
        parts.addElement(text.substring(from));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    // A random number from 0 to n - 1.
    public static int spanOf(int n) {
        return TextSplitter.random.nextInt(n);
    }

    // Text entry and ticker (dialogs).
    public static StringBuffer append(StringBuffer buffer, String s) {
        return buffer.append(s);
    }

    public static String valueOf(String s) {
        return String.valueOf(s);
    }

    public static String textOf(String s) {
        return String.valueOf(s);
    }

    // The connection (network).
    public static Phase getExpectedState() {
        return null;
    }

    public static DataOutputStream getOutput(Reader reader) {
        return reader.output;
    }

    public static DataInputStream getInput(Reader reader) {
        return reader.input;
    }

    public static void closeInput(DataInputStream in) throws IOException {
        in.close();
    }

    public static void interruptThread(Thread thread) {
        thread.interrupt();
    }

    // WatchdogTask hands null once the connection is ready.
    public static void bindThread(Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }

    public static void unlock(Object lock) {
        lock.notify();
    }

    public static boolean isReady(Reader reader) {
        return reader.ready;
    }

    public static boolean isShown() {
        return isVisible();
    }

    // The dialogs' text fields.
    public static ConnectionState getGlyph(Drawable picker) {
        return ((OptionPicker) picker).renderer;
    }

    public static String getText(ConnectionState field) {
        return field.labelText;
    }

    public static StringBuffer appendText(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    /** A tap on a dialog's field counts in the touch layout. */
    public static boolean isReady() {
        return isVisible();
    }
}
