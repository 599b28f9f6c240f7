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

    public static Rect[] regionsOf(TileSet tileSet) {
        return tileSet.regions;
    }

    public static int isEnabled() {
        return 1;
    }

    public static int getHeight(MapCharacter item) {
        return item.height;
    }

    /**
     * The alarm duration that TimeSettingsForm edits, in milliseconds.
     */
    public static long getTime() {
        return ArrayStreamOps.alarmTime;
    }

    /**
     * The screen has taken this frame's input. It is painted once the frame's update is done
     * (MainCanvas.run): a paint asked for here would run while the update goes on.
     */
    public static void refresh() {
    }

    public static int guardValue() {
        return 1;
    }

    // Screens: fonts and text drawing, colours, start-menu state.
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
        return TextUtil.placeholder();
    }

    /** True while a connection is busy; the frame ornaments are left out then. */
    public static boolean isBusy() {
        return false;
    }

    public static Object getPending() {
        return Flags.pending;
    }

    public static boolean isTap() {
        return GameState.isTap;
    }

    public static void resetInput() {
        GameState.reset();
    }

    /**
     * The start menu's sign-in: an account, its secret and the program's fixed value go to the
     * server over the connection, which answers with an account (DataHandler.ACCOUNT).
     */
    public static void showMessage(Reader connection, String account, String secret, String value) {
        ByteStreamWrapper message = new ByteStreamWrapper(DataHandler.ACCOUNT);
        message.writeUTF(account);
        message.writeUTF(secret);
        message.writeUTF(value);
        Requests.post(connection, message);
    }

    /** Whether the connection is up. */
    public static boolean isReady() {
        return Reader.getInstance().ready;
    }

    public static void remove(SyncVector list, Object item) {
        list.removeElement(item);
    }

    public static int entryCountOf(StateHolder template) {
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

    public static int getState(MapCharacter item) {
        return item.state;
    }

    public static byte codeOf(PermutationCodec point) {
        return point.code;
    }

    // The angle in degrees of the direction (dx, dy), y up.
    public static int angleOf(int dx, int dy) {
        return AlertText.angleTo(dx, dy);
    }

    // sin of an angle in degrees, times 1024.
    public static int signOf(int degrees) {
        return AlertText.sin(degrees);
    }

    public static void remove(SyncVector list, GridWalker walker) {
        list.removeElement(walker);
    }

    public static ScrollCursor2 getCache() {
        return ScrollCursor2.cached;
    }

    // Data loading: pages, sprites, tables
    public static TileFrame[] getEntries(DataBlock page) {
        return page.frames;
    }

    public static String keyFor(short id) {
        return String.valueOf(id);
    }

    public static int getTop(Rect rect) {
        return rect.top;
    }

    // Sign > 0 for the guards; not 1, so PageCacheLoader.storeKind keeps page images in RMS.
    public static int getMode() {
        return 2;
    }

    public static void removeFromStore(SyncVector store, Object entry) {
        store.removeElement(entry);
    }

    public static Cell tertiaryConfigs() {
        return TileDecoder.sharedCell;
    }

    public static SyncVector partsOf(FrameGroup group) {
        return group.otherParts;
    }

    // Chat (SlotCache)
    // Built-in channel 3: its name, then its three aliases.
    public static String[] primary() {
        return new String[] {"3", "3", "3", "3"};
    }

    // Built-in channel 4: its name, then its alias.
    public static String[] secondary() {
        return new String[] {"4", "4"};
    }

    public static StateMachine current(SlotCache cache) {
        return cache.current();
    }

    // Map sprites (TileLayer)
    public static long getEndTime(MapSprite sprite) {
        return sprite.expiresAt;
    }

    public static short getSrcX(FrameInfo frame) {
        return frame.srcX;
    }

    public static void removeElement(SyncVector v, Object o) {
        v.removeElement(o);
    }

    // Item descriptors (CodeTable)
    public static short startXOf(ItemDescriptor item) {
        return item.startX;
    }

    public static String nameOf(ItemDescriptor item) {
        return item.name;
    }

    // Guard key of SettingsForm4.
    public static int value() {
        return 1;
    }

    // Round-trip getters of SettingsForm, SettingsForm4 and SettingsForm2.
    public static boolean isThirdOptionSet() {
        return SettingsForm.thirdChoiceChecked;
    }

    public static boolean isSecondModeSet() {
        return SettingsForm.modeSecondChecked;
    }

    public static boolean enabledFlag() {
        return ArrayStreamOps.levelSelected;
    }

    public static int getWidthValue() {
        return SettingsForm2.parsedWidth;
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
    public static Channel playerChannel() {
        return Config.getPlayer().channel;
    }

    // A press that has not yet moved past the tap distance, a drag, and a release this frame.
    public static boolean isPressed() {
        return GameState.pointerDown && GameState.isTap;
    }

    public static boolean isDragging() {
        return GameState.pointerDown && !GameState.isTap;
    }

    public static int getCornerAnchor() {
        return javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER;
    }

    // Sprite3's anchor (its bottom bit is ScaledGraphics.lineHeight) and its cell's guard.
    public static int anchorFlags() {
        return javax.microedition.lcdui.Graphics.HCENTER;
    }

    public static int getBottomAnchor() {
        return javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.LEFT;
    }

    public static void startOverlay() {
    }

    public static int getValue() {
        return 1;
    }

    // The character with this id in the player's channel, or null.
    public static MapCharacter fromOrder(int id) {
        java.util.Vector entities = playerChannel() == null ? new java.util.Vector() : playerChannel().entities;
        for (int i = 0; i < entities.size(); i++) {
            Object entity = entities.elementAt(i);
            if (entity instanceof MapCharacter && ((MapCharacter) entity).id == id) {
                return (MapCharacter) entity;
            }
        }
        return null;
    }

    // Game state read by the automatic tasks (AutoTask).
    public static boolean isLoaded() {
        return Threads.world().names.length > 0;
    }

    public static int[] limits() {
        return Threads.world().limits;
    }

    public static String[] names() {
        return Threads.world().names;
    }

    // The scripted run is over: the task ends.
    public static void reset() {
        AutoTask.setState(true);
    }

    // The task cannot run for this player: it ends.
    public static void handleMissing() {
        AutoTask.setState(true);
    }

    // Guard key: positive at every call site.
    public static int revision() {
        return 1;
    }

    public static int maxManaOf(MapCharacter item) {
        return item.maxMana;
    }

    // Talks to a character, by name.
    public static void bind(World context, String name) {
        context.request("bind " + name);
    }

    // Answers the character on a channel with option n.
    public static void answer(World context, int channel, int n) {
        context.request("answer " + channel + " " + n);
    }

    // Worker2's header, sent before its events.
    public static void setHeader(World context, int header) {
        context.request("header " + header);
    }

    public static int indexOf(TakeTask task) {
        return task.position;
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

    // The list IdTask selects in (Threads.selectIndex), and the resource it lets go of.
    public static java.util.Vector list = new java.util.Vector();
    public static Object cached;

    public static java.util.Vector currentList() {
        return list;
    }

    public static Object cachedResource() {
        return cached;
    }

    // IndexTable's job kind and row (Job).
    public static boolean isSecondaryJob(Job job) {
        return job.kind == 1;
    }

    public static int jobIndex(Job job) {
        return job.index;
    }

    // ScrollCursor's position's x, and the width of an entry it aims at.
    public static int cursorX(ScrollCursor cursor) {
        return cursor.targetRow;
    }

    public static int entryWidth(Entry entry) {
        return entry.width;
    }

    // Sprite2's start column.
    public static int getSpriteX(Sprite2 sprite) {
        return sprite.posY;
    }

    // PageCacheTable.
    public static int getTickCount() {
        return 0;
    }

    // ItemFormatter's source type.
    public static int lookup(Info source) {
        return source.startMillis;
    }

    public static void set(SyncVector list, String item) {
        list.removeElement(item);
    }

    // Guard key: ConstantTable's value table needs it non-negative.
    public static int getLimit() {
        return 0;
    // The dialogs' text fields and wrapped text.
    }

    public static int measure(GameFont font, String text) {
        return font.width(text);
    }

    public static String[] splitText(GameFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static String[] splitLines(GameFont font, String text, int width) {
        return font.wrap(text, width);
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

    public static int counterOf(StringLayout layout) {
        return layout.lengthHint;
    }

    public static SessionController peekInstance() {
        return SessionController.instance;
    }

    public static boolean isActive(SessionController controller) {
        return controller.active;
    }

    public static void dispatchTo(ConnectionState field, ScaledGraphics g) {
        field.paint(g);
    }

    /** An open dialog holds the input. */

    public static void clearText(ConnectionState field) {
        field.setText("");
    }

    // The choice box (MovingSprite): the pointer is in use this frame; its centre and right keys.
    public static boolean hasFocus() {
        return GameState.pointerDown || GameState.pointerUp;
    }

    public static SoftKey getTrack(MovingSprite box) {
        return box.rightRef;
    }
}
