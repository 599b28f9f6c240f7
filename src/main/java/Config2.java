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

    // Screens: fonts and text drawing, colours, start-menu state.
    public static boolean isActive(int value) {
        return value < 0;
    }

    public static GameFont getFont() {
        return GameFont.get(0);
    }

    public static void drawText(GameFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        font.draw(g, text, x, y, anchor, font.color);
    }

    public static void drawTextColored(GameFont font, ScaledGraphics g, String text, int x, int y, int anchor,
            int color) {
        font.draw(g, text, x, y, anchor, color);
    }

    public static int getTextWidth(GameFont font, String text) {
        return font.width(text);
    }

    public static String[] wrapText(GameFont font, String text, int width) {
        return font.wrap(text, width);
    }

    /** An int setting of the application (JAD or manifest property); 0 when it is not set. */
    public static int parseInt(String name) {
        String value = FlagMidlet.instance.getAppProperty(name);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public static int textColor() {
        return GlyphRenderer.brownColor;
    }

    public static int getAnchorTopRight() {
        return javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.RIGHT;
    }

    public static javax.microedition.lcdui.Image getButtonImage() {
        return UiHelper.image();
    }

    /** True while a connection is busy; the frame ornaments are left out then. */
    public static boolean isBusy() {
        return false;
    }

    public static Object getPending() {
        return Flags.pending;
    }

    public static AnimationTrack getLayout(LookupTables screen) {
        return screen.rightRef;
    }


    public static boolean hasMenu() {
        return GameState.pointerUp;
    }

    public static boolean isPaused() {
        return GameState.isTap;
    }

    public static void resetInput() {
        GameState.reset();
    }


    /** A message over the canvas; it goes back to target when dismissed with the label's command. */
    public static void showMessage(Object target, String title, String text, String label) {
        javax.microedition.lcdui.Alert alert = new javax.microedition.lcdui.Alert(title, text, null, null);
        alert.setTimeout(javax.microedition.lcdui.Alert.FOREVER);
        alert.addCommand(new javax.microedition.lcdui.Command(label, javax.microedition.lcdui.Command.OK, 1));
        Clock.getDisplay().setCurrent(alert, (javax.microedition.lcdui.Displayable) target);
    }


    /** Whether the connection is up. */
    public static boolean isReady() {
        return Reader.getInstance().ready;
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

    // Ticker text (dialogs).
    public static void drawString(GameFont font, ScaledGraphics g, String text, int x, int y, int anchor) {
        drawText(font, g, text, x, y, anchor);
    }

    public static int stringWidth(GameFont font, String text) {
        return font.width(text);
    }

    public static int lengthOf(GameFont font, String text) {
        return font.width(text);
    }

    /** No queue holds the bottom ticker back. */
    public static SyncVector getTrackSource() {
        return null;
    }

    // The dialogs' text fields and wrapped text.
    public static int measure(GameFont font, String text) {
        return font.width(text);
    }

    public static String[] splitText(GameFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static String[] splitLines(GameFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static GameFont font() {
        return getFont();
    }

    public static void drawLines(ScaledGraphics g, int x, int y, int width, int height, String[] lines) {
        GlyphRenderer.drawLines(g, x, y, width, height, lines);
    }

    public static void refreshGlyph(ConnectionState field) {
        field.update();
    }

    public static void releaseBounds(ConnectionState field) {
        field.update();
    }

    public static void setGlyphValue(ConnectionState field, ScaledGraphics g) {
        field.paint(g);
    }

    public static void paintBounds(ConnectionState field, ScaledGraphics g) {
        field.paint(g);
    }

    public static boolean isLocked() {
        return GameState.isTap;
    }

    public static int counterOf(StringLayout layout) {
        return layout.lengthHint;
    }
}
