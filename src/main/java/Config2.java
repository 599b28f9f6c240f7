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

    // The map screen (GameCanvas): the area map's image, title, entries and areas, and the input
    // it reads.
    public static javax.microedition.lcdui.Image mapImage;
    public static String title = "";
    public static java.util.Vector entries = new java.util.Vector();
    public static java.util.Vector areas = new java.util.Vector();

    // Missing art: a blank placeholder stands in for the area map until one is set.
    public static javax.microedition.lcdui.Image getMapImage() {
        if (mapImage == null) {
            mapImage = javax.microedition.lcdui.Image.createImage(1, 1);
        }
        return mapImage;
    }

    public static String getTitle() {
        return title;
    }

    public static java.util.Vector getEntries() {
        return entries;
    }

    public static int getLevel(Entry entry) {
        return entry.level;
    }

    public static java.util.Vector getAreas() {
        return areas;
    }

    public static short getBottom(ShortQuad area) {
        return area.bottom;
    }

    // The channel where the player stands.
    public static Channel current() {
        return Config.getPlayer().channel;
    }

    public static boolean[] keys() {
        return GameState.heldKeys;
    }

    // A press that has not yet moved past the tap distance, a drag, and a release this frame.
    public static boolean isPressed() {
        return GameState.pointerDown && GameState.isTap;
    }

    public static boolean isDragging() {
        return GameState.pointerDown && !GameState.isTap;
    }

    public static boolean isReleased() {
        return GameState.pointerUp;
    }

    public static int getCornerAnchor() {
        return javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER;
    }

    public static int getBottomAnchor() {
        return javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.LEFT;
    }

    public static void drawText(javax.microedition.lcdui.Font font, ScaledGraphics g, String text, int x, int y, int anchor, int color) {
        g.setColor2(color);
        g.graphics.setFont(font);
        g.graphics.drawString(text, x * getScale(), y * getScale(), anchor | javax.microedition.lcdui.Graphics.TOP);
    }

    // A label on a black box, so it stays readable over the map.
    public static void drawLabel(javax.microedition.lcdui.Font font, ScaledGraphics g, String text, int x, int y, int anchor) {
        g.setColor2(0);
        g.fillRect3(x - 2, y, font.stringWidth(text) / getScale() + 4, font.getHeight() / getScale());
        drawText(font, g, text, x, y, anchor, Config.getTextColor());
    }

    public static void startOverlay() {
    }

    public static int getMode() {
        return 1;
    }

    public static int getValue() {
        return 1;
    }

    // The character with this id in the player's channel, or null.
    public static Item2 fromOrder(int id) {
        java.util.Vector entities = current() == null ? new java.util.Vector() : current().entities;
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof Item2 && ((Item2) entity).id == id) {
                return (Item2) entity;
            }
        }
        return null;
    }
}
