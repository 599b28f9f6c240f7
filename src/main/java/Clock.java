public final class Clock {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int clockState() {
        return 1;
    }

    public static int clockValue() {
        return 1;
    }

    public static int depth() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int getClockValue() {
        return 1;
    }

    public static int getMode() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int getTick() {
        return 1;
    }

    public static int guardFlag() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int modeValue() {
        return 1;
    }

    public static int phase() {
        return 1;
    }

    public static int readFlag() {
        return 1;
    }

    public static int readyFlag() {
        return 1;
    }

    public static int readyState() {
        return 1;
    }

    public static int size() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static int stateValue() {
        return 1;
    }

    public static int tickFlag() {
        return 1;
    }

    public static int value() {
        return 1;
    }

    // The start hook and the frame loop.
    public static int flowKey() {
        return 1;
    }

    public static FlagMidlet getMidlet() {
        return FlagMidlet.instance;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isPending(Reminder reminder) {
        return reminder != null;
    }

    /**
     * While blocked, the digit keys 2, 4, 5, 6 and 8 are not recorded as held or pressed.
     */
    public static boolean blocked;

    public static boolean isBlocked() {
        return blocked;
    }

    public static GameScene getPendingScene() {
        return pendingScene;
    }

    public static GameScene pendingScene;

    /**
     * Ends a triggered scene's pending hand-over.
     */
    public static void tickScene(GameScene scene) {
        if (scene.triggered && pendingScene == scene) {
            pendingScene = null;
            Notice.pendingCount--;
        }
    }

    public static Object findEntity(Channel channel, int id) {
        return channel != null && id < channel.entities.size() ? channel.entities.elementAt(id) : null;
    }

    public static String defaultText() {
        return "";
    }

    public static String empty() {
        return "";
    }

    public static String nextText() {
        return "";
    }

    public static String finish(StringBuffer buffer) {
        return buffer.toString();
    }

    public static StringBuffer appendInt(StringBuffer buffer, int value) {
        return buffer.append(value);
    }

    public static int nibble(String table, char c) {
        return table.indexOf(c);
    }

    public static void writeByte(java.io.ByteArrayOutputStream out, int value) {
        out.write(value);
    }

    public static int getTicks() {
        return 0;
    }

    public static int offsetOf(ScaledGraphics g) {
        return g.getScaledTranslateY();
    }

    public static AnimationTrack trackOf(LookupTables screen) {
        return screen.rightRef;
    }

    public static int viewHeight() {
        return MainCanvas.getInstance().getScreenHeight() / ViewConfig.scale;
    }

    // Animation templates by id (ScheduledEvent); filled by the code that loads them.
    public static StateHolder[] templateTable;

    public static StateHolder[] templates() {
        return templateTable;
    }

    public static int getHeight(Item2 item) {
        return item.height;
    }

    public static void setColor(ScaledGraphics g, int color) {
        g.setColor2(color);
    }

    public static void drawRoundRect(ScaledGraphics g, int x, int y, int w, int h, int aw, int ah) {
        g.drawRoundRect3(x, y, w, h, aw, ah);
    }

    public static AnimationTrack getTrack(TextLine line) {
        return line.painter;
    }

    // Text entry and ticker (dialogs).
    public static String getThreshold() {
        return "";
    }

    public static long resetTime() {
        return now();
    }

    public static int screenHeight() {
        return viewHeight();
    }

    public static int getHeight() {
        return viewHeight();
    }

    public static String bufferToString(StringBuffer buffer) {
        return buffer.toString();
    }

    public static String buildLabel(StringBuffer buffer) {
        return buffer.toString();
    }

    public static void fillSlot(ScaledGraphics g, int color) {
        g.setColor2(color);
    }

    public static void fillRegion(ScaledGraphics g, int x, int y, int w, int h) {
        g.fillRect3(x, y, w, h);
    }

    // Soft-key labels of the dialogs.
    public static String getSelectLabel() {
        return "Select";
    }

    public static String getBackLabel() {
        return "Back";
    }

    public static String getOkLabel() {
        return "OK";
    }

    // The connection (network): open, close and release of a Reader.
    public static void open(Reader reader) {
        reader.busy = true;
        reader.receiver = new Receiver(reader);
        Thread thread = new Thread(reader.receiver);
        Reader.setReaderThread(reader, thread);
        Thread watchdog = new Thread(new WatchdogTask(reader));
        Reader.setWatchdogThread(reader, watchdog);
        thread.start();
        watchdog.start();
    }

    public static void closeQuietly(Reader reader) {
        reader.release();
    }

    public static void releaseLock() {
        Reader.wakeUp();
    }

    public static boolean isRunning(Thread thread) {
        return thread.isAlive();
    }

    public static int getStatus() {
        return 1;
    }
}
