import javax.microedition.lcdui.Graphics;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class Threads {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int activeCount() {
        return -1;
    }

    public static int count() {
        return -1;
    }

    public static int counter() {
        return -1;
    }

    public static int currentLevel() {
        return -1;
    }

    public static int getCount() {
        return -1;
    }

    public static int getLastReadTime() {
        return -1;
    }

    public static int getLevel() {
        return -1;
    }

    public static int getMaskValue() {
        return -1;
    }

    public static int getSlotCount() {
        return -1;
    }

    public static int getThreadCount() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardFlag() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static int size() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int stateCode() {
        return -1;
    }

    public static int stateFlag() {
        return -1;
    }

    public static int stateValue() {
        return -1;
    }

    public static int status() {
        return -1;
    }

    public static int threadCount() {
        return -1;
    }

    public static int threadFlag() {
        return -1;
    }

    public static MainCanvas getCanvas() {
        return MainCanvas.getInstance();
    }

    public static MainCanvas getMainCanvas() {
        return MainCanvas.getInstance();
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }

    public static AnimationTrack trackOf(LookupTables screen) {
        return screen.leftRef;
    }

    /**
     * Fires a soft-key command at its listener.
     */
    public static void stop(AnimationTrack track) {
        track.fire();
    }

    public static void translate(ScaledGraphics g, int x, int y) {
        g.translate3(x, y);
    }

    public static void setClip(ScaledGraphics g, int x, int y, int width, int height) {
        g.setClip3(x, y, width, height);
    }

    public static int viewWidth() {
        return MainCanvas.getInstance().getScreenWidth() / ViewConfig.scale;
    }

    /** Paints the soft-key bar under the labels. */
    public static void reset(ScaledGraphics g) {
        GlyphRenderer.drawOverlay(g);
    }

    public static Graphics getGraphics(ScaledGraphics g) {
        return g.graphics;
    }

    public static int getState() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    // Screens: guard keys, library indirections, the screen size and the start menu's labels.
    // The characters of the current scene.
    public static SyncVector sceneItems = new SyncVector();

    public static SyncVector currentScene() {
        return sceneItems;
    }

    public static void append(SyncVector list, Object item) {
        list.addElement(item);
    }

    public static int spriteOf(Vec3 frame) {
        return frame.posZ;
    }

    public static int displayWidth() {
        return ViewConfig.width;
    }

    public static TextLine getLine(Item2 item) {
        return item.textLine;
    }

    public static void add(java.util.Vector list, Object item) {
        list.addElement(item);
    }

    // Text entry and ticker (dialogs).
    public static int guardValue() {
        return -1;
    }

    public static boolean matches(String a, String b) {
        return a.equals(b);
    }

    public static boolean compareValues(String a, String b) {
        return a.equals(b);
    }

    public static boolean sameValue(String a, String b) {
        return a.equals(b);
    }

    public static int width() {
        return viewWidth();
    }

    public static int now() {
        return viewWidth();
    }



    public static void enqueueDraw(ScaledGraphics g, int x, int y, int w, int h) {
        g.setClip3(x, y, w, h);
    }





    public static String confirmLabel() {
        return "OK";
    }

    // The connection (network).
    public static Reader getInstance() {
        return Reader.getInstance();
    }

    public static Thread getPingThread(Reader reader) {
        return reader.pingThread;
    }

    public static Session getSession(Reader reader) {
        return reader.state;
    }

    public static Session getSession() {
        return Reader.getInstance().state;
    }

    public static Stage currentStage() {
        return null;
    }

    public static void register(Session session, Pauser listener) {
        session.listener = listener;
    }

    public static ByteArrayOutputStream getRawOutput(ByteStreamWrapper wrapper) {
        return wrapper.rawOutput;
    }

    public static int getStatus() {
        return -1;
    }

    public static boolean sameText(String text, String other) {
        return text.equals(other);
    }

    public static int intValue(Integer value) {
        return value.intValue();
    }

    public static boolean isEmpty(java.util.Hashtable table) {
        return table.isEmpty();
    }

    public static void drawRect(ScaledGraphics g, int x, int y, int width, int height) {
        g.drawRect3(x, y, width, height);
    }

    public static void drawFocusRect(ScaledGraphics g, int x, int y, int width, int height) {
        g.drawRect3(x, y, width, height);
    }

    public static void execute(AnimationTrack track) {
        track.fire();
    }

    public static int screenWidth() {
        return viewWidth();
    }

    public static int getScreenWidth() {
        return viewWidth();
    }

    public static int getFooterHeight() {
        return GlyphRenderer.defaultHeight;
    }

    public static int getCornerWidth() {
        return AlertText.getFrameImages()[0].getWidth();
    }

    public static String getEntryLabel() {
        return "Select";
    }

    public static String getFirstLabel() {
        return "Account";
    }

    public static String getLastLabel() {
        return "Server: ";
    }

    public static String getConfirmText() {
        return "Continue";
    }


    /** Key offset from 1000 of the chosen server in the server tables. */
    public static int offset;

    public static int getOffset() {
        return offset;
    }

    public static long getStartTime(GameScreen screen) {
        return screen.elapsedTime;
    }

    public static int getTick() {
        return GameState.tickerX;
    }

    public static boolean pointerInRect(int x, int y, int width, int height) {
        return GameState.pointerX >= x && GameState.pointerX < x + width && GameState.pointerY >= y
                && GameState.pointerY < y + height;
    }

    public static boolean shouldShowHint() {
        return GameState.blinkOn;
    }

    public static int getMode(Session session) {
        return session.mode;
    }


    /** Asks yes or no over the canvas; the chosen command fires once the canvas is back. */
    public static void showConfirm(final javax.microedition.lcdui.Display display, final AnimationTrack yes,
            final AnimationTrack no) {
        javax.microedition.lcdui.Alert alert = new javax.microedition.lcdui.Alert(null, yes.label, null, null);
        alert.setTimeout(javax.microedition.lcdui.Alert.FOREVER);
        final javax.microedition.lcdui.Command ok = new javax.microedition.lcdui.Command(yes.label,
                javax.microedition.lcdui.Command.OK, 1);
        alert.addCommand(ok);
        alert.addCommand(new javax.microedition.lcdui.Command(no.label, javax.microedition.lcdui.Command.BACK, 2));
        alert.setCommandListener(new javax.microedition.lcdui.CommandListener() {
            public void commandAction(javax.microedition.lcdui.Command command,
                    javax.microedition.lcdui.Displayable displayable) {
                display.setCurrent(getCanvas());
                (command == ok ? yes : no).fire();
            }
        });
        display.setCurrent(alert);
    }


    // The start menu's requests: the queue is dropped, a named request waits in requests for the
    // connection, whose protocol has no message for it yet.
    public static java.util.Vector requests = new java.util.Vector();

    public static void clearQueue() {
        getSession().queue.removeAllElements();
    }

    public static void submit(String name, int id) {
        requests.addElement(new Object[] {name, new Integer(id)});
    }

    public static int read(DataInputStream in, byte[] bytes) throws IOException {
        return in.read(bytes);
    }

    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    public static void addElement(SyncVector vector, Slot2 slot) {
        vector.addElement(slot);
    }

    public static void enqueue(SyncVector vector, Slot2 slot) {
        vector.addElement(slot);
    }

    // The dialogs' text fields and soft keys.
    public static int getDisplayWidth() {
        return viewWidth();
    }

    public static boolean intersects(int x, int y, int width, int height) {
        return pointerInRect(x, y, width, height);
    }

    public static int getPosition(ConnectionState field) {
        return field.labelY;
    }

    public static AnimationTrack getCellGlyph(Drawable picker) {
        return ((LookupTables) picker).leftRef;
    }

    public static void fillArea(ScaledGraphics g, int x, int y, int width, int height) {
        g.setClip3(x, y, width, height);
    }

    public static AnimationTrack getFirstTrack(TextLayer layer) {
        return layer.leftRef;
    }

    public static Drawable getTrackTarget() {
        return Screens.listener;
    }

    public static AnimationTrack rightRefOf(StringLayout layout) {
        return layout.rightRef;
    }
}
