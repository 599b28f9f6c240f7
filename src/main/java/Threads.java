/*
 * Gathers static one-line indirections that other classes call instead of reaching fields,
 * singletons or library methods directly: guard keys that return fixed constants, field accessors
 * for screens, sessions, sprites and tables, and thin wrappers around Vector, Hashtable, String
 * and stream calls. A few methods hold real logic. getOffset searches a config table by value,
 * pointerInRect tests the pointer against a rectangle, showConfirm swaps in an LCDUI alert and
 * routes its commands back to soft keys, and submit, refresh, setSlot and dispatch queue requests
 * for the server. The class itself owns only sceneItems and selectedIndex, both public static and
 * shared by all callers.
 */
import javax.microedition.lcdui.Graphics;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Has no instance state; every member is static.
 */
public final class Threads {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int activeCount() {
        // The value is fixed and reads no state, so these keys may be called at any time and in
        // any order.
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

    public static String toText(int value) {
        // Gives the decimal text of the value, keeping the minus sign, so -1 gives "-1".
        return String.valueOf(value);
    }

    public static SoftKey trackOf(CanvasScreen screen) {
        // Returns the screen's left soft key; a null screen throws NullPointerException.
        return screen.leftRef;
    }

    /**
     * Fires a soft-key command at its listener.
     */
    public static void stop(SoftKey track) {
        // Makes the same fire call as execute below.
        track.fire();
    }

    public static void translate(ScaledGraphics g, int x, int y) {
        g.translate(x, y);
    }

    public static void setClip(ScaledGraphics g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public static int viewWidth() {
        // Divides the physical width by the scale factor to get view units. For example, a
        // 480-pixel screen at scale 2 gives 240, and integer division drops any remainder.
        return MainCanvas.getInstance().getScreenWidth() / ViewConfig.scale;
    }

    /** Paints the soft-key bar under the labels. */
    public static void reset(ScaledGraphics g) {
        GlyphRenderer.drawOverlay(g);
    }

    public static Graphics getGraphics(ScaledGraphics g) {
        // Hands out the LCDUI Graphics that the scaled wrapper holds.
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

    /**
     * Returns the shared list itself, so callers that change it change sceneItems.
     */
    public static SyncVector currentScene() {
        return sceneItems;
    }

    public static void append(SyncVector list, Object item) {
        list.addElement(item);
    }

    public static int spriteOf(Vec3 frame) {
        // The frame's posZ field holds the sprite id.
        return frame.posZ;
    }

    public static TextLine getLine(MapCharacter item) {
        return item.textLine;
    }

    public static void add(java.util.Vector list, Object item) {
        list.addElement(item);
    }

    // The connection (network).
    public static Thread getPingThread(Reader reader) {
        return reader.pingThread;
    }

    public static Session getSession(Reader reader) {
        return reader.state;
    }

    public static Session getSession() {
        // Goes through the Reader singleton, so it gives the same Session as
        // getSession(Reader.getInstance()).
        return Reader.getInstance().state;
    }

    public static Stage currentStage() {
        // Always null, so callers must handle a null stage.
        return null;
    }

    public static void register(Session session, Pauser listener) {
        // Replaces any listener set before, since a session holds just one.
        session.listener = listener;
    }

    public static ByteArrayOutputStream getRawOutput(ByteStreamWrapper wrapper) {
        return wrapper.rawOutput;
    }

    public static int getStatus() {
        return -1;
    }

    public static boolean sameText(String text, String other) {
        // Case-sensitive. A null text throws NullPointerException, while a null other simply gives
        // false.
        return text.equals(other);
    }

    public static int intValue(Integer value) {
        return value.intValue();
    }

    public static boolean isEmpty(java.util.Hashtable table) {
        return table.isEmpty();
    }

    public static void drawRect(ScaledGraphics g, int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public static void drawFocusRect(ScaledGraphics g, int x, int y, int width, int height) {
        // Draws the same plain outline as drawRect.
        g.drawRect(x, y, width, height);
    }

    public static void execute(SoftKey track) {
        track.fire();
    }

    public static int getFooterHeight() {
        // Taken from GlyphRenderer.defaultHeight, so the footer and the glyph height change
        // together.
        return GlyphRenderer.defaultHeight;
    }

    public static int getCornerWidth() {
        // Width of the first frame image; an empty frame array would throw
        // ArrayIndexOutOfBoundsException.
        return AlertText.getFrameImages()[0].getWidth();
    }

    public static String getFirstLabel() {
        return "Account";
    }

    public static String getLastLabel() {
        // The trailing space is part of the fixed label.
        return "Server: ";
    }

    public static String getConfirmText() {
        return "Continue";
    }

    /** Key offset from 1000 of the chosen server in the server tables: the key of the chosen id. */
    public static int getOffset() {
        // Table 4 maps Integer keys to Integer server ids. The search goes by value, so it may
        // walk every key.
        java.util.Hashtable ids = Config.getTables()[4];
        for (java.util.Enumeration keys = ids.keys(); keys.hasMoreElements();) {
            Integer key = (Integer) keys.nextElement();
            // If ids repeat, the first match in enumeration order wins, and that order is not
            // fixed by Hashtable.
            if (((Integer) ids.get(key)).intValue() == GameState.selectedId) {
                // For example, a key of 1003 that holds the selected id gives 3.
                return key.intValue() - 1000;
            }
        }
        // Zero when no entry holds the selected id, which matches the result of a hit at key 1000.
        return 0;
    }

    public static long getStartTime(GameScreen screen) {
        return screen.elapsedTime;
    }

    public static boolean pointerInRect(int x, int y, int width, int height) {
        // Half-open test: the left and top edges count as inside, the right and bottom edges do
        // not. With x=10 and width=20, pointer x from 10 to 29 matches, and a width or height of
        // zero or less never matches.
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
    public static void showConfirm(final javax.microedition.lcdui.Display display, final SoftKey yes,
            final SoftKey no) {
        // The alert has no title, image or type; its text is the yes label.
        javax.microedition.lcdui.Alert alert = new javax.microedition.lcdui.Alert(null, yes.label, null, null);
        // FOREVER keeps the alert up until a command is picked instead of timing out.
        alert.setTimeout(javax.microedition.lcdui.Alert.FOREVER);
        // Kept as a final local so the listener can tell this command from the back one by
        // identity.
        final javax.microedition.lcdui.Command ok = new javax.microedition.lcdui.Command(yes.label,
                javax.microedition.lcdui.Command.OK, 1);
        alert.addCommand(ok);
        // Any command other than ok, this BACK one included, runs the no key.
        alert.addCommand(new javax.microedition.lcdui.Command(no.label, javax.microedition.lcdui.Command.BACK, 2));
        alert.setCommandListener(new javax.microedition.lcdui.CommandListener() {
            public void commandAction(javax.microedition.lcdui.Command command,
                    javax.microedition.lcdui.Displayable displayable) {
                // The canvas is made current before the key fires, so whatever the key does runs
                // with the canvas back on screen.
                display.setCurrent(MainCanvas.getInstance());
                (command == ok ? yes : no).fire();
            }
        });
        // Returns at once; the choice arrives later through the listener.
        display.setCurrent(alert);
    }

    // The start menu drops the queue.
    public static void clearQueue() {
        // Empties the current session's queue in place, so every holder of that vector sees it
        // empty.
        getSession().queue.removeAllElements();
    }

    // Sends the server a text and a value that the game screen submits.
    public static void submit(String text, int value) {
        // The fields go out in a fixed order: the SUBMIT tag, then the text as UTF, then the int.
        // The receiving side must read them in that order.
        ByteStreamWrapper message = new ByteStreamWrapper(DataHandler.SUBMIT);
        message.writeUTF(text);
        message.writeInt(value);
        Requests.post(Reader.getInstance(), message);
    }

    public static int read(DataInputStream in, byte[] bytes) throws IOException {
        // May fill fewer bytes than the array holds and returns -1 at end of stream; readFully
        // below fills the buffer or throws.
        return in.read(bytes);
    }

    public static void sleep(long millis) throws InterruptedException {
        // An interrupt during the sleep throws InterruptedException, which is left to the caller.
        Thread.sleep(millis);
    }

    public static int getFrame(Sprite sprite) {
        return sprite.frame;
    }

    public static short checkOffset(PermutationCodec point) {
        return point.slot;
    }

    // GridWalker's queue.
    public static SyncVector mainLoop() {
        // Returns the work queue itself, so the removals made by schedule act on it.
        return TaskDispatcher.workQueue;
    }

    // An ended bolt leaves its queue.
    public static void schedule(SyncVector list, GridWalker walker) {
        // Removes only the first element equal to the walker; a walker that is not in the list
        // leaves it unchanged.
        list.removeElement(walker);
    }

    // The world view's left edge (SpriteSheet's name).
    public static int getLayoutWidth() {
        return ViewConfig.left;
    }

    public static int getCellCount(GridCursor cell) {
        return cell.rowCount;
    }

    public static int getCellCount(ScrollCursor2 cursor) {
        return cursor.rowCount;
    }

    public static void addElement(SyncVector list, GridCursor cell) {
        list.addElement(cell);
    }

    // Data loading: pages, tables
    public static short[] getYOffsets(TileFrame frame) {
        return frame.yOffsets;
    }

    public static java.util.Enumeration keys(Cell cell) {
        return cell.keys();
    }

    public static byte[] loadResource(String name) {
        return RecordStoreUtil.readRecord(name);
    }

    public static void put(SyncVector v, Object o) {
        v.addElement(o);
    }

    public static Cell primaryConfigs() {
        return TileDecoder.zeroCell;
    }

    public static Cell secondaryConfigs() {
        return TileDecoder.lastCell;
    }

    // Chat (SlotCache)
    public static SyncVector slotOf(SlotCache cache) {
        return cache.entries;
    }

    public static String nameOf(StateMachine channel) {
        return channel.name;
    }

    public static int indexOf(SyncVector v, Object o) {
        return v.indexOf(o);
    }

    // Marks the chat for redrawing.
    public static void activate(SlotCache cache) {
        // Sets a static flag, so the cache argument is never read and the flag covers all
        // SlotCache instances at once.
        SlotCache.dirty = true;
    }

    public static boolean isEqual(String a, String b) {
        return a.equals(b);
    }

    // Round-trip getters of SettingsForm4, SettingsForm2 and SettingsForm3.
    public static int owner() {
        return ArrayStreamOps.parsedValue;
    }

    public static boolean mainOn() {
        return SettingsForm4.soundEnabled;
    }

    public static int getCountValue() {
        return SettingsForm2.parsedCount;
    }

    public static boolean firstOptionFlag() {
        return SettingsForm3.rowFlagA;
    }

    public static boolean thirdOptionFlag() {
        return SettingsForm3.selectedFlagB;
    }

    public static int nameNumber() {
        return SettingsForm3.selectedIndexB;
    }

    // The map screen (GameCanvas).
    public static int countFor(GameScene scene) {
        // A scene counts as one and a null as zero.
        return scene == null ? 0 : 1;
    }

    // A scene of the channel, eased by the frame loop.
    public static GameScene create(Channel channel) {
        GameScene scene = new GameScene();
        // The channel is set before processScene runs, so the walker sees it.
        scene.channel = channel;
        Walker.processScene(scene);
        return scene;
    }

    public static void prepare() {
    }

    public static int getActiveFlag() {
        return -1;
    }

    // Game state read by the automatic tasks (AutoTask).
    public static World world() {
        return World.current;
    }

    public static Object map(int value) {
        // Boxes the int so it can go into a Vector or Hashtable.
        return new Integer(value);
    }

    public static Channel channelAt(int n) {
        Channel[] channels = world().channels;
        // Indexes out of range, negative ones included, give null instead of throwing.
        return n >= 0 && n < channels.length ? channels[n] : null;
    }

    public static byte menuId() {
        return world().homePlace;
    }

    public static byte channelIndex() {
        return world().homeChannel;
    }

    public static int pendingCount(MapCharacter item) {
        return item.pending;
    }

    public static Job[] jobsOf(MapCharacter item) {
        return item.jobs;
    }

    public static int kindOf(Target target) {
        return target.kind;
    }

    public static SoftKey ownerOf(Channel channel) {
        return channel.owner;
    }

    public static boolean matches(String a, String b) {
        return a.equals(b);
    }

    // Asks the server for the place's entries again.
    public static void refresh() {
        // Nothing is committed here, so the request waits in the outbox until the next commit.
        world().request("entries");
        world().dirty = true;
    }

    public static void startJob(World context, int slot) {
        // Builds "job " plus the slot, so slot 3 gives "job 3"; the request is queued without a
        // commit.
        context.request("job " + slot);
    }

    public static boolean isRunning() {
        // True while AutoTask reports a current task.
        return AutoTask.current() != null;
    }

    public static int getSlot(MapCharacter item) {
        // The value read here is the item's health field.
        return item.health;
    }

    // Uses the player's action n.
    public static void setSlot(MapCharacter item, int n) {
        // Unlike refresh, this commits right after queuing; the item argument is not read.
        world().request("use " + n);
        StringOps.commit();
    }

    public static int textCode(String text) {
        // Position of the first space, or -1 when there is none. For example, "job 3" gives 3.
        return text.indexOf(' ');
    }

    public static Slot[] getSlots() {
        return PageEntry.pageTypes;
    }

    // Text entry and ticker (dialogs).
    public static int guardValue() {
        return -1;
    }

    public static boolean compareValues(String a, String b) {
        return a.equals(b);
    }

    public static boolean sameValue(String a, String b) {
        return a.equals(b);
    }

    public static void enqueueDraw(ScaledGraphics g, int x, int y, int w, int h) {
        // Sets the clip to the rectangle and draws nothing itself, like fillArea.
        g.setClip(x, y, w, h);
    }

    public static void addElement(SyncVector vector, Slot2 slot) {
        vector.addElement(slot);
    }

    public static void enqueue(SyncVector vector, Slot2 slot) {
        vector.addElement(slot);
    }

    // The index IdTask selects in Config2.currentList().
    public static int selectedIndex = -1;

    public static void selectIndex(int index) {
        // Replaces the previous index; the field holds -1 until the first call.
        selectedIndex = index;
    }

    // IndexTable's table (Job).
    public static int[] getQueue() {
        // Returns row 2 of Job.tertiary itself, so writes to it change the table.
        return Job.tertiary[2];
    }

    // ScrollCursor's time left, and the action a character takes on arriving.
    public static int startOffsetOf(ScrollCursor cursor) {
        return cursor.startOffset;
    }

    public static void performPendingAction(MapCharacter item) {
        // The field is cleared before the action runs, so an action that sets a new pending action
        // keeps it. With none pending, action is null and run throws.
        Runnable action = item.pendingAction;
        item.pendingAction = null;
        action.run();
    }

    // StringCodec.
    public static void addElement(SyncVector list, String text) {
        list.addElement(text);
    }

    public static void readFully(java.io.DataInputStream in, byte[] buffer) throws java.io.IOException {
        // Blocks until the buffer is full; an early end of stream throws EOFException.
        in.readFully(buffer);
    }

    public static boolean equalsText(String a, String b) {
        return a.equals(b);
    }

    // PageCacheTable's timed bar: how long it runs, its remainder, its lock, its icon.
    public static int getLastUpdate(PageCacheTable bar) {
        // The bar keeps its running time in the capacity field.
        return bar.capacity;
    }

    public static int getRemaining(PageCacheTable bar) {
        // The remainder is held in the cachedCount field.
        return bar.cachedCount;
    }

    public static boolean isLocked(PageCacheTable bar) {
        // The lock is the bar's dirty flag.
        return bar.dirty;
    }

    // A bar's icon is the sprite of its page.
    public static int getOffset(int page) {
        // Identity: the page number is itself the sprite id.
        return page;
    }

    // ItemProcessor asks the server to run a job slot count times.
    public static void dispatch(World context, int slot, int count) {
        // For example, slot 2 and count 5 give "job 2 5"; the request is queued without a commit.
        context.request("job " + slot + " " + count);
    }

    // The program's default command listener.
    // The dialogs' text fields and soft keys.
    public static boolean intersects(int x, int y, int width, int height) {
        // Same half-open pointer test as pointerInRect.
        return pointerInRect(x, y, width, height);
    }

    public static int getPosition(ConnectionState field) {
        return field.labelY;
    }

    public static SoftKey getCellGlyph(CommandHandler picker) {
        // The cast throws ClassCastException when picker is not a CanvasScreen.
        return ((CanvasScreen) picker).leftRef;
    }

    public static void fillArea(ScaledGraphics g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public static SoftKey getFirstTrack(TextLayer layer) {
        return layer.leftRef;
    }

    public static SoftKey rightRefOf(StringLayout layout) {
        return layout.rightRef;
    }

    // The on-canvas text entry (SessionController).
    public static int getBaseSize() {
        // The physical screen width, not divided by the scale as viewWidth is.
        return MainCanvas.getInstance().getScreenWidth();
    }

    // The choice box (MovingSprite).
    public static int frame() {
        // Reads the static frame counter shared on Channel.
        return Channel.frame;
    }

    public static boolean isInside(int x, int y, int width, int height) {
        return pointerInRect(x, y, width, height);
    }
}
