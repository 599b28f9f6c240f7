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

    public static SoftKey trackOf(CanvasScreen screen) {
        return screen.rightRef;
    }

    public static int viewHeight() {
        return MainCanvas.getInstance().getScreenHeight() / ViewConfig.scale;
    }

    // Screens: guard keys, text and drawing indirections, the positioned soft-key button.
    public static int checkValue() {
        return 1;
    }

    public static boolean textEquals(String text, String other) {
        return text.equals(other);
    // Animation templates by id (ScheduledEvent); filled by the code that loads them.
    }

    public static StateHolder[] templateTable;

    public static StateHolder[] templates() {
        return templateTable;
    }

    public static int getHeight(MapCharacter item) {
        return item.height;
    }

    public static void setColor(ScaledGraphics g, int color) {
        g.setColor(color);
    }

    public static void fillRect(ScaledGraphics g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    /** A command placed on a touch layout: an image button at its own position, 72 wide. */
    public static void drawTrack(SoftKey track, ScaledGraphics g) {
        GlyphRenderer.drawLabel(g, GameState.pointerDown && UiHelper.touches(track), track.left, track.anchor, 72,
                track.left + 36, track.anchor + 7, track.label);
    }

    public static javax.microedition.lcdui.Display getDisplay() {
        return javax.microedition.lcdui.Display.getDisplay(FlagMidlet.instance);
    }

    public static CommandHandler defaultListener() {
        return Screens.listener;
    }

    /** Keeps the account and its text with the other settings. */
    public static void saveSettings() {
        RecordStoreUtil.saveSettings(RecordStoreUtil.GAME_SCREEN);
    }

    public static CanvasScreen getPreviousScreen() {
        return UiHelper.previous;
    }

    public static void drawRoundRect(ScaledGraphics g, int x, int y, int w, int h, int aw, int ah) {
        g.drawRoundRect(x, y, w, h, aw, ah);
    }

    public static SoftKey getTrack(TextLine line) {
        return line.painter;
    }

    // Text entry and ticker (dialogs).
    public static String getThreshold() {
        return "";
    }

    public static String bufferToString(StringBuffer buffer) {
        return buffer.toString();
    }

    public static void fillSlot(ScaledGraphics g, int color) {
        g.setColor(color);
    }

    public static void fillRegion(ScaledGraphics g, int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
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

    // The dialogs' layout values.
    public static int getLineHeight() {
        return Config2.getFont().height;
    }

    public static String getRoot() {
        return "";
    }

    public static String getStyle() {
        return "";
    }

    public static int getGlyphWidth(ConnectionState field) {
        return field.labelWidth;
    }

    public static int getGlyphHeight(ConnectionState field) {
        return field.labelHeight;
    }

    public static SoftKey getFourthGlyph(CommandHandler picker) {
        return ((CanvasScreen) picker).rightRef;
    }

    public static SoftKey getHandler(TextLayer layer) {
        return layer.rightRef;
    }

    public static String getTrackSource() {
        return getBackLabel();
    }

    public static SoftKey leftRefOf(StringLayout layout) {
        return layout.leftRef;
    }

    /** The busy mark: three dots, one lit in turn. */
    public static void drawIndicator(int x, int y, ScaledGraphics g) {
        for (int i = 0; i < 3; i++) {
            g.setColor(i == now() / 300 % 3 ? 0xFFFFFF : 0x888888);
            g.fillRect(x - 8 + i * 6, y, 4, 4);
        }
    }

    // Spark strip (Sprite mode 0); the art is not in this tree.
    public static javax.microedition.lcdui.Image getDefaultImage() {
        return TextUtil.placeholder();
    }

    // cos of an angle in degrees, times 1024.
    public static int cos(int degrees) {
        return (int) (Math.cos(Math.toRadians(degrees)) * 1024);
    }

    public static int wrapAngle(int degrees) {
        return (degrees % 360 + 360) % 360;
    }

    public static Object getAt(SyncVector list, int i) {
        return list.elementAt(i);
    }

    public static int quadrant(int degrees) {
        return wrapAngle(degrees);
    }

    // cos of an angle in degrees, times 1024.
    public static int sinIndex(int degrees) {
        return cos(degrees);
    }

    public static void paintCell(ScaledGraphics g, int color) {
        g.setColor(color);
    }

    public static void drawEdge(ScaledGraphics g, int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public static int getHeight(ScaledGraphics g) {
        return g.getScaledTranslateY();
    }

    public static Object elementAt(SyncVector list, int i) {
        return list.elementAt(i);
    }

    // Data loading: pages, sprites, frames, tables
    public static short readShort(java.io.DataInputStream in) throws java.io.IOException {
        return in.readShort();
    }

    public static Cell getKey() {
        return FrameStore.primaryCache;
    }

    public static StringBuffer append(StringBuffer b, int i) {
        return b.append(i);
    }

    public static byte[] dataOf(CacheEntry entry) {
        return entry.data;
    }

    public static SyncVector sequenceOf(MapSprite sprite) {
        return sprite.sequence;
    }

    public static byte layerOf(PacketHeader part) {
        return part.rawByteB;
    }

    public static SyncVector partsOf(FrameGroup group) {
        return group.zeroParts;
    }

    public static byte[] alphaDataOf(MapSprite sprite) {
        return sprite.alphaData;
    }

    public static long durationOf(MapSprite sprite) {
        return sprite.originX;
    }

    public static Cell secondaryFormats() {
        return TileDecoder.defaultCell;
    }

    public static Cell channelMasks() {
        return TileDecoder.lookupCell;
    }

    // Chat (SlotCache)
    // The line the chat view shows; the view sets it.
    public static int chatLine;

    // Built-in channel 0: its name, then its alias.
    public static String[] sourceTable() {
        return new String[] {"0", "0"};
    }

    public static int cursorOf(SlotCache cache) {
        return cache.cursor;
    }

    public static int target() {
        return chatLine;
    }

    public static String joinPair(String a, String b) {
        return a + b;
    }

    public static StringBuffer combine(StringBuffer b, Object o) {
        return b.append(o);
    }

    public static String concat(String a, String b) {
        return a.concat(b);
    }

    // Middle part of the store path for names that carry the marker (RecordStoreUtil).
    public static String defaultSuffix() {
        return "";
    }

    // Guard keys of ConfigForm and SettingsForm4 (and TileLayer).
    public static int guard() {
        return 1;
    }

    // Map sprites (TileLayer)
    public static boolean isLowered(MapSprite sprite) {
        return sprite.mirrored;
    }

    // Item descriptors (CodeTable), Token
    public static int isOn() {
        return 1;
    }

    public static int enabled() {
        return 1;
    }

    // Round-trip getters of ConfigForm and SettingsForm.
    public static int getLastSetting() {
        return ArrayStreamOps.lastValue;
    }

    public static boolean isFirstOptionSet() {
        return SettingsForm.firstChoiceChecked;
    }

    public static int getNumberSetting() {
        return SettingsForm.selectedIndex;
    }

    // Save hooks of the settings forms: each keeps its form's values in RMS.
    public static void advance() {
        RecordStoreUtil.saveSettings(RecordStoreUtil.MAIN_FORM);
    }

    public static void applySettings() {
        RecordStoreUtil.saveSettings(RecordStoreUtil.CONFIG_FORM);
        RecordStoreUtil.saveSettings(RecordStoreUtil.SETTINGS_FORM);
        RecordStoreUtil.saveSettings(RecordStoreUtil.SETTINGS_FORM3);
    }

    public static void save() {
        RecordStoreUtil.saveSettings(RecordStoreUtil.SETTINGS_FORM4);
    }

    // The map screen (GameCanvas).
    public static int getPhase() {
        return 1;
    }

    public static int isRunning() {
        return 0;
    }

    // A screen change: input of the last frame is not handed to the new screen.
    public static void refresh() {
        Config2.refresh();
        TextSplitter.update();
    }

    // Token rows (Token2).
    public static int isReady() {
        return 1;
    }

    public static int scale(MapCharacter item) {
        return item.id;
    }

    public static Object getEntry(java.util.Vector list, int index) {
        return list.elementAt(index);
    }

    // The entry a Token is tested against.
    public static Entry getEntry() {
        return Token.context;
    }

    // Game state read by the automatic tasks (AutoTask).
    // True when the character should rest: below half its health.
    public static boolean matches(MapCharacter item) {
        return item.health * 2 < item.maxHealth;
    }

    public static boolean isDue(MapCharacter item) {
        return matches(item);
    }

    public static int spotOf(AutoTask task) {
        return task.spot;
    }

    public static int returnSpotOf(AutoTask task) {
        return task.returnSpot;
    }

    // Seconds since the running task started.
    public static int elapsed() {
        return (int) ((System.currentTimeMillis() - AutoTask.startedAt) / 1000);
    }

    public static int getRank(MapCharacter item) {
        return item.rank;
    }

    // Sprite2's start row.
    public static int getSpriteY(Sprite2 sprite) {
        return sprite.sizeY;
    }

    // IndexedTask's step after its load; its caller shows nothing for it to do.
    public static void tick() {
    }

    // IndexTable's tables (Job).
    public static int[] getPrimaryTable() {
        return Job.lengths[0];
    }

    public static int[] getSecondaryTable() {
        return Job.secondary;
    }

    // The width of a character ScrollCursor aims at.
    public static int layerWidth(MapCharacter item) {
        return item.width;
    }

    // SlotTable's shared table.
    public static SlotTable getCurrent() {
        return SlotTable.instance;
    }

    public static String format(float value) {
        return String.valueOf(value);
    }

    // Writes ConstantTable's list to its record store.
    public static void flush() {
        SyncVector list = ConstantTable.holder;
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        try {
            out.writeShort(list.size());
            for (int i = 0; i < list.size(); i++)
                out.writeUTF((String) list.elementAt(i));
        } catch (java.io.IOException e) {
        }
        RecordStoreUtil.writeRecord("ConstantTable", bytes.toByteArray());
    }

    public static StringBuffer startBuffer(StringBuffer buffer, int i) {
        return buffer.append(i);
    }

    public static Object getValueAt(SyncVector list, int i) {
        return list.elementAt(i);
    }

    public static String emptyString() {
        return "";
    }

    public static int nextBounded(java.util.Random random, int bound) {
        return random.nextInt(bound);
    }

    // PageCacheTable's miss count.
    public static int getDepthOf(PageCacheTable bar) {
        return bar.hitCount;
    }

    public static int getHitTotal() {
        return 0;
    }

    // ItemFormatter's value.
    public static int getOffset(ItemFormatter formatter) {
        return formatter.position;
    }

    // ItemProcessor's guard key, and the slot a job of the player stands in.
    public static int current() {
        return -1;
    }

    public static int entryFor(Job job) {
        Job[] jobs = Threads.world().player.jobs;
        for (int slot = 0; slot < jobs.length; slot++) {
            if (jobs[slot] == job) {
                return slot;
            }
        }
        return -1;
    }

    // Guard key: StringCodec reads a message's input stream while this is non-negative.
    public static int getInputMode() {
        return 0;
    }

    // The choice box (MovingSprite).
    public static SoftKey getTrack(MovingSprite box) {
        return box.parentRef;
    }

    // The character screen (PixelGridView): its names, descriptions and animations, and back.
    public static String[] getNames(PixelGridView grid) {
        return grid.labels;
    }

    public static String[] getDescriptions(PixelGridView grid) {
        return grid.titles;
    }

    public static String getEmptyNotice() {
        return "Empty";
    }

    // The cells' data is held by the screen; there is nothing to prepare.
    public static void prepare() {
    }

    // Back goes to the saved screen when one was kept.
    public static void restore(CanvasScreen saved) {
        if (saved != null) {
            UiHelper.previous = saved;
        }
    }

    public static StateHolder loadAnimation(int id) {
        return templateTable[id];
    }

    public static StringBuffer appendValue(StringBuffer buffer, int value) {
        return buffer.append(value);
    }
}
