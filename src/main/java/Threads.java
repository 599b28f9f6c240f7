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

    public static void reset(ScaledGraphics g) {
        g.setColor2(0);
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

    public static boolean sameText(String a, String b) {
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

    public static int read(DataInputStream in, byte[] bytes) throws IOException {
        return in.read(bytes);
    }

    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
