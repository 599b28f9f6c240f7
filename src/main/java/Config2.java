import javax.microedition.io.SocketConnection;

public final class Config2 {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int apply() {
        return 1;
    }

    public static int checkValue() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int getCode() {
        return 1;
    }

    public static int getCounter() {
        return 1;
    }

    public static int getDepth() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getSetting() {
        return 1;
    }

    public static int getSize() {
        return 1;
    }

    public static int getSlot() {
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

    public static int level() {
        return 1;
    }

    public static int marker() {
        return 1;
    }

    public static int modeFlag() {
        return 1;
    }

    public static int readyState() {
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

    public static int getScale() {
        return ViewConfig.scale;
    }

    public static boolean[] requestedFlags() {
        return GameState.heldKeys;
    }

    public static Rect[] regionsOf(TileSet tileSet) {
        return tileSet.regions;
    }

    public static int isEnabled() {
        return 1;
    }

    public static int getHeight(Item2 item) {
        return item.height;
    }

    /**
     * The alarm duration that TimeSettingsForm edits, in milliseconds.
     */
    public static long getTime() {
        return ArrayStreamOps.alarmTime;
    }

    /**
     * The screen has handled this frame's pointer release: it is cleared.
     */
    public static void refresh() {
        GameState.pointerUp = false;
    }

    public static int guardValue() {
        return 1;
    }

    public static void remove(SyncVector list, Object item) {
        list.removeElement(item);
    }

    public static int getLevel(StateHolder template) {
        return template.entryCount;
    }

    // TextLine's queue.
    public static SyncVector drawables() {
        return TaskDispatcher.sleepQueue;
    }

    public static TextLine currentLine() {
        return TextLine.current;
    }

    // The connection (network).
    public static void report(int status) {
        Reader.getInstance().status = status;
    }

    // Drops the messages still queued, before a disconnect.
    public static void stop() {
        StringOps.resetPayload(Threads.getSession(Reader.getInstance()));
    }

    public static SocketConnection getSocket(Reader reader) {
        return reader.socket;
    }

    public static void waitOn(Object lock, long timeout) throws InterruptedException {
        lock.wait(timeout);
    }
}
