import javax.microedition.lcdui.Graphics;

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

    // The map screen (GameCanvas).
    public static int countFor(GameScene scene) {
        return scene == null ? 0 : 1;
    }

    // A scene of the channel, eased by the frame loop.
    public static GameScene create(Channel channel) {
        GameScene scene = new GameScene();
        scene.channel = channel;
        Walker.processScene(scene);
        return scene;
    }

    public static int getOrigin() {
        return Clock.viewHeight() / 2;
    }

    public static void prepare() {
    }

    public static int getActiveFlag() {
        return -1;
    }

    // Height of the soft-key bar along the bottom of the view.
    public static int getFooterHeight() {
        return 24;
    }
}
