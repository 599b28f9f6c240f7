import javax.microedition.lcdui.Display;

public final class StringOps {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int baseValue() {
        return -1;
    }

    public static int flag() {
        return -1;
    }

    public static int getDepth() {
        return -1;
    }

    public static int getFlag() {
        return -1;
    }

    public static int getFlagValue() {
        return -1;
    }

    public static int getLength() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int getSeed() {
        return -1;
    }

    public static int getSeedFlag() {
        return -1;
    }

    public static int getSignal() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int guardFlag() {
        return -1;
    }

    public static int isReady() {
        return -1;
    }

    public static int lastAttemptTime() {
        return -1;
    }

    public static int modeCode() {
        return -1;
    }

    public static int platformFlag() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static int stateValue() {
        return -1;
    }

    public static int status() {
        return -1;
    }

    private static boolean started;

    /**
     * The start hook: the first call keeps the MIDlet; the first start puts the canvas with its
     * GameState on the display and starts its frame loop; a later start shows it again.
     */
    public static void setFullScreen(FlagMidlet midlet, boolean start) {
        FlagMidlet.instance = midlet;
        if (!start) {
            return;
        }
        MainCanvas canvas = MainCanvas.getInstance();
        if (!started) {
            started = true;
            RecordStoreUtil.loadSettings();
            canvas.gameState = new GameState();
            UiHelper.show(new TickCounter());
            Display.getDisplay(midlet).setCurrent(canvas);
            new Thread(canvas).start();
        } else {
            Display.getDisplay(midlet).setCurrent(canvas);
        }
    }

    public static int length(String text) {
        return text.length();
    }

    public static char charAt(String text, int index) {
        return text.charAt(index);
    }

    public static byte[] toByteArray(java.io.ByteArrayOutputStream out) {
        return out.toByteArray();
    }

    public static SoftKey trackOf(CanvasScreen screen) {
        return screen.parentRef;
    }

    /**
     * A command fires by touch when the pointer is released on it.
     */
    public static boolean isActive(SoftKey track) {
        return GameState.pointerUp && UiHelper.touches(track);
    }

    public static int guardValue() {
        return -1;
    }

    public static int lastSyncTime() {
        return -1;
    }

    public static void remove(java.util.Vector list, Object item) {
        list.removeElement(item);
    }

    // Screens: guard keys, indirections, touch mode, the hand-off switch.
    public static int getLevel() {
        return 1;
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    /** Touch mode: rows are tapped, so none is preselected and commands are buttons. */
    public static boolean isCompact() {
        return MainCanvas.getInstance().hasPointerEvents();
    }

    // The background art is missing: the screen is cleared to black, as the start menu clears it.
    public static void drawBackground(ScaledGraphics g) {
        Clock.setColor(g, 0);
        Clock.fillRect(g, 0, 0, Threads.viewWidth(), Clock.viewHeight());
        g.drawImage(TextUtil.placeholder(), 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public static void showSprite(CanvasScreen screen) {
        UiHelper.show(screen);
    }

    public static void open(CanvasScreen screen) {
        UiHelper.show(screen);
    }

    public static TextLine createLine(String text, int life, MapCharacter host) {
        return TextLine.create(text, life, host);
    }

    public static void remove(SyncVector list, Object item) {
        list.removeElement(item);
    }

    // The connection (network): the key that the server sent, and the queue of a Session.
    public static byte[] getCodeTable(Reader reader) {
        return reader.payload;
    }

    public static void resetPayload(Session session) {
        session.queue.removeAllElements();
    }

    // Spark strips (Sprite modes 1 and 5); the art is not in this tree.
    public static javax.microedition.lcdui.Image getLeftImage() {
        return TextUtil.placeholder();
    }

    public static javax.microedition.lcdui.Image getCenterImage() {
        return TextUtil.placeholder();
    }

    public static int slotOf(PermutationCodec point) {
        return point.y;
    }

    // The distance from (x1, y1) to (x2, y2).
    public static int cursorOf(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    public static int getCount(GridCursor cell) {
        return cell.cursorX;
    }

    public static int getRow(GridCursor cell) {
        return cell.state;
    }

    // The margin beside the view that weather cells spawn in and may drift through.
    public static int getPad() {
        return 20;
    }

    // Data loading: pages, sprites, frames, tables
    public static int checkState() {
        return -1;
    }

    public static int getHeight(Rect rect) {
        return rect.height;
    }

    public static void clear(SyncVector v) {
        v.removeAllElements();
    }

    public static byte parseByte(String s) {
        return Byte.parseByte(s);
    }

    public static Cell primaryFormats() {
        return TileDecoder.formCell;
    }

    public static Cell tertiaryFormats() {
        return TileDecoder.cellTemp;
    }

    // Chat (SlotCache)
    public static StateMachine findOrCreate(SlotCache cache, String name) {
        return cache.create(name);
    }

    public static String defaultValue() {
        return "";
    }

    // Guard key (Reader, ConstantTable, SlotCache need it negative).
    public static int isEnabled() {
        return -1;
    }

    public static int indexOf(String text, String part) {
        return text.indexOf(part);
    }

    // An animation's frame cursor (IndexedCursor).
    public static StateHolder readerOf(IndexedCursor cursor) {
        return cursor.reader;
    }

    public static int indexOf(IndexedCursor cursor) {
        return cursor.index;
    }

    // Item descriptors (CodeTable)
    public static Cell current() {
        return CodeTable.registry;
    }

    public static ItemDescriptor lookupCode(short code) {
        return CodeTable.findByCode(code);
    }

    // Upper limit of MainForm's first number.
    public static int getLimit(int limit) {
        return limit;
    }

    // Round-trip getters of MainForm, ConfigForm, SettingsForm, SettingsForm4 and SettingsForm2.
    public static int getPortLabel() {
        return MainForm.savedThird;
    }

    public static int getUserSetting() {
        return ArrayStreamOps.userValue;
    }

    public static int getTimeoutSetting() {
        return ArrayStreamOps.timeoutValue;
    }

    public static boolean isFourthOptionSet() {
        return SettingsForm.secondChoiceChecked;
    }

    public static boolean isFirstModeSet() {
        return SettingsForm.modeFirstChecked;
    }

    public static boolean defaultOn() {
        return SettingsForm4.vibrationEnabled;
    }

    public static int getDefaultValue() {
        return SettingsForm2.parsedLength;
    }

    public static boolean isSortEnabled() {
        return SettingsForm2.fullScreen;
    }

    // The map screen (GameCanvas) hands the view back to the player's channel: the screen shown
    // before the map.
    public static void apply(Channel channel) {
        open(Clock.getPreviousScreen());
    }

    public static void release() {
    }

    // IdTask lets go of Config2's cached resource once its selection is made.
    public static void release(Object resource) {
        if (Config2.cached == resource) {
            Config2.cached = null;
        }
    }

    // IndexTable's tables (Job).
    public static int[] getWidths() {
        return Job.lengths[1];
    }

    public static int[] getHeights() {
        return Job.tertiary[1];
    }

    // The last steps of IdTask's and IndexedTask's runs, before each clears its flag; their
    // callers show nothing more for these steps to do.
    public static void finishLoading() {
    }

    public static void process(Channel channel) {
    }

    public static void flush() {
    }

    // Game state read by the automatic tasks (AutoTask).
    // Hands the queued requests to the connection.
    public static void commit() {
        World world = Threads.world();
        for (int i = 0; i < world.outbox.size(); i++) {
            ByteStreamWrapper message = new ByteStreamWrapper(DataHandler.TASK);
            message.writeUTF((String) world.outbox.elementAt(i));
            Requests.post(Reader.getInstance(), message);
            world.sent.addElement(world.outbox.elementAt(i));
        }
        world.outbox.removeAllElements();
    }

    public static void post(World context, int kind, int channel, int entry, int argument) {
        context.request("post " + kind + " " + channel + " " + entry + " " + argument);
    }

    // A task's message runs on the top ticker.
    public static void showMessage(String text) {
        Threads.world().message = text;
        TokenDecoder.decode(text, 20, Config2.getFont());
    }

    public static java.util.Vector getKey(MapCharacter item) {
        return item.effects;
    }

    public static Slot getLevelOf(PageEntry entry) {
        return entry.pageType;
    }

    public static String substring(String s, int begin, int end) {
        return s.substring(begin, end);
    }

    public static Object lastElement(SyncVector vector) {
        return vector.lastElement();
    }

    /** The newest queued entry, or null when the queue is empty. */
    public static Object readTrack(SyncVector vector) {
        return vector.isEmpty() ? null : vector.lastElement();
    }

    public static void applyIndex(ConnectionState field, int index) {
        field.index = index;
    }

    // Interval's labelled source and its type code.
    public static LabeledCount getIndex(Interval interval) {
        return interval.source;
    }

    public static int typeOf(LabeledCount source) {
        return source.count;
    }

    // PageCacheTable's timed bar: when it last ran, and its icon.
    public static long getLastFetchTime(PageCacheTable bar) {
        return bar.lastAccessTime;
    }

    public static int getPageIndex(PageCacheTable bar) {
        return bar.head;
    }

    public static int getValue() {
        return 0;
    }

    // ItemFormatter's source.
    public static Info code(ItemFormatter formatter) {
        return formatter.source;
    }

    // Sprite3 draws while this is false.
    public static boolean isBlocked() {
        return false;
    }

    // Fills ConstantTable's list from its record store.
    public static void register(SyncVector list) {
        list.removeAllElements();
        byte[] data = RecordStoreUtil.readRecord("ConstantTable");
        if (data == null)
            return;
        java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
        try {
            for (int i = in.readShort(); i > 0; i--)
                list.addElement(in.readUTF());
        } catch (java.io.IOException e) {
        }
    }

    public static void readFully(ByteStreamWrapper wrapper, byte[] buffer) throws java.io.IOException {
        wrapper.input.readFully(buffer);
    // The dialogs' text fields.
    }

    public static ConnectionState getSecondGlyph(CommandHandler picker) {
        return ((OptionPicker) picker).altRenderer;
    }

    public static SoftKey getThirdGlyph(CommandHandler picker) {
        return ((CanvasScreen) picker).parentRef;
    }

    public static void refreshState(ConnectionState field, int key) {
        field.keyPressed(key);
    }

    public static void applyBits(ConnectionState field, int key) {
        field.keyPressed(key);
    }

    public static ConnectionState getBounds(TextLayer layer) {
        return layer.buffer;
    }

    public static SoftKey getSecondTrack(TextLayer layer) {
        return layer.parentRef;
    }

    // The on-canvas text entry (SessionController).
    /** A line said to the target shows on the bottom ticker. */
    public static void checkTime(String text, String target) {
        TextLayout.enqueueText(text);
    }

    // The choice box (MovingSprite).
    public static int mode() {
        return -1;
    }

    public static void reset() {
        TextSplitter.update();
    }
}
