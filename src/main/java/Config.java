public final class Config {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int activeItem() {
        return 1;
    }

    public static int checkValue() {
        return -1;
    }

    public static int configFlag() {
        return -1;
    }

    public static int currentIndex() {
        return -1;
    }

    public static int flag() {
        return -1;
    }

    public static int flagValue() {
        return -1;
    }

    public static int flags() {
        return -1;
    }

    public static int getAlign() {
        return -1;
    }

    public static int getCfgFlag() {
        return -1;
    }

    public static int getCount() {
        return -1;
    }

    public static int getFlag() {
        return -1;
    }

    public static int getFlags() {
        return -1;
    }

    public static int getJobKey() {
        return 1;
    }

    public static int getLevel() {
        return -1;
    }

    public static int getLoadState() {
        return -1;
    }

    public static int getSize() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int getTimeoutFlag() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardFlag() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int isEnabled() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static int isReady() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static int modeValue() {
        return -1;
    }

    public static int nextIndex() {
        return -1;
    }

    public static int readyState() {
        return -1;
    }

    public static int size() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int stateValue() {
        return -1;
    }

    public static int statusValue() {
        return -1;
    }

    // The frame loop and key state.
    public static int flowKey() {
        return -1;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

    public static boolean isNonNegative(int value) {
        return value >= 0;
    }

    public static boolean isNotPositive(int value) {
        return value <= 0;
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    public static int getAnchorX() {
        return GameState.pressX;
    }

    /**
     * Milliseconds a frame takes at least: 20 frames a second.
     */
    public static long getFrameDelay() {
        return 50L;
    }

    public static int getMode() {
        return -1;
    }

    private static TrailPoint[] trail = new TrailPoint[4];

    public static TrailPoint[] trailPoints() {
        return trail;
    }

    public static boolean[] keyStates() {
        return GameState.pressedKeys;
    }

    public static int translateXOf(ScaledGraphics g) {
        return g.getScaledTranslateX();
    }

    public static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static int parseInt(String text) {
        return Integer.parseInt(text);
    }

    /**
     * A point in the band from low to high, for the effects' spread.
     */
    public static int offsetOf(int low, int high) {
        return low + (int) (TextSplitter.nextDouble() * (high - low + 1));
    }

    // Screens: guard keys, library indirections and the start menu's state.
    public static int mode() {
        return -1;
    }

    public static int stateCode() {
        return -1;
    }

    public static StringBuffer appendLong(StringBuffer buffer, long value) {
        return buffer.append(value);
    }

    public static Integer box(int value) {
        return new Integer(value);
    }

    public static void drawBox(int x, int y, int width, int height, ScaledGraphics g) {
        GlyphRenderer.drawFrame(x, y, width, height, g);
    }

    public static int getFillColor() {
        return GlyphRenderer.darkBrownColor;
    }

    public static int getTextColor() {
        return GlyphRenderer.whiteColor;
    }

    public static String getLabel(SoftKey track) {
        return track.label;
    }

    public static int getAnchorTop() {
        return javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER;
    }

    public static javax.microedition.lcdui.Image getDefaultImage() {
        return TextUtil.placeholder();
    }

    /** Server tables by key: 0 name, 1 host, 2 port, 4 id; key 1000 is the default, this machine. */
    public static java.util.Hashtable[] tables;

    public static java.util.Hashtable[] getTables() {
        if (tables == null) {
            tables = new java.util.Hashtable[5];
            for (int i = 0; i < tables.length; i++) {
                tables[i] = new java.util.Hashtable();
            }
            Integer key = new Integer(1000);
            tables[0].put(key, "localhost");
            tables[1].put(key, "localhost");
            tables[2].put(key, new Integer(14444));
            tables[4].put(key, new Integer(0));
        }
        return tables;
    }

    public static int savedLevel;
    public static int currentLevel;

    public static int getSavedLevel() {
        return savedLevel;
    }

    public static void applyLevel(int level) {
        currentLevel = level;
    }

    public static String getSessionText() {
        return GameScreen.baseUrl;
    }

    public static String getSubtitle() {
        return GameScreen.blankText;
    }

    public static String menuLabel() {
        return "New account";
    }

    /** The connection that the start menu's sign-in goes over. */

    public static int currentScreenId() {
        return UiHelper.screens.indexOf(CanvasScreen.current);
    }

    public static void showScreen(int id) {
        UiHelper.show((CanvasScreen) UiHelper.screens.elementAt(id));
    }

    // Whether a world point lies in the world view.
    public static boolean isVisible(int x, int y) {
        return x >= ViewConfig.left && x < ViewConfig.left + Threads.viewWidth()
                && y >= ViewConfig.top && y < ViewConfig.top + Clock.viewHeight();
    }

    public static int getX(MapCharacter item) {
        return item.x;
    }

    public static javax.microedition.lcdui.Font font() {
        return AlertText.font();
    }

    // The connection (network).
    public static boolean isBusy(Reader reader) {
        return reader.busy;
    }

    // Wakes the writer, which sends what is queued or sees that the connection is gone.
    public static void flushConfig() {
        Reader.wakeUp();
    }

    // Spark strip (Sprite mode 2); the art is not in this tree.
    public static javax.microedition.lcdui.Image getSpriteImage() {
        return TextUtil.placeholder();
    }

    public static Object elementAt(java.util.Vector list, int i) {
        return list.elementAt(i);
    }

    public static void removeElementAt(java.util.Vector list, int i) {
        list.removeElementAt(i);
    }

    public static int lengthOf(SyncVector list) {
        return list.size();
    }

    public static int colCountOf(GridCursor cell) {
        return cell.colCount;
    }

    // Data loading: pages, sprites, tables
    public static byte readByte(java.io.DataInputStream in) throws java.io.IOException {
        return in.readByte();
    }

    public static int readRectField(java.io.DataInputStream in) throws java.io.IOException {
        return in.readShort();
    }

    public static int readUnsigned(java.io.DataInputStream in) throws java.io.IOException {
        return in.readUnsignedShort();
    }

    public static int readInt(java.io.DataInputStream in) throws java.io.IOException {
        return in.readInt();
    }

    public static short[] getXOffsets(TileFrame frame) {
        return frame.xOffsets;
    }

    public static int leftOf(Rect rect) {
        return rect.left;
    }

    public static javax.microedition.lcdui.Image getImage(ImageSlot slot) {
        return slot.image;
    }

    public static long getCreatedAt(ImageSlot slot) {
        return slot.createdAt;
    }

    public static boolean hasMoreElements(java.util.Enumeration e) {
        return e.hasMoreElements();
    }

    public static Object nextElement(java.util.Enumeration e) {
        return e.nextElement();
    }

    // A page definition that did not parse (null) leaves no entry, so the page is asked for again.
    public static void putEntry(Cell cell, String key, Object value) {
        if (value == null) {
            cell.remove(key);
        } else {
            cell.put(key, value);
        }
    }

    public static void put(Cell cell, String key, Object value) {
        cell.put(key, value);
    }

    public static void store(Cell cell, String key, Object value) {
        cell.put(key, value);
    }

    public static int length(SyncVector v) {
        return v.size();
    }

    // A Token's start.
    public static int startPosOf(Token token) {
        return token.startPos;
    }

    public static byte[] imageDataOf(MapSprite sprite) {
        return sprite.imageData;
    }

    public static byte[] pixelsOf(MapSprite sprite) {
        return sprite.pixels;
    }

    public static short yOf(PacketHeader part) {
        return part.rawShortC;
    }

    public static short widthOf(FrameInfo frame) {
        return frame.width;
    }

    public static int poll() {
        return 1;
    }

    public static void flush() {
        Reader.wakeUp();
    }

    // Keeps the sprite definitions that have arrived (Registry.entryCache()) in RMS.
    public static void commit() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
            java.util.Enumeration keys = Registry.entryCache().keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                CacheEntry entry = (CacheEntry) Registry.entryCache().get(key);
                if (entry.data != null) {
                    out.writeUTF(key);
                    out.writeInt(entry.timestamp);
                    out.writeInt(entry.data.length);
                    out.write(entry.data);
                }
            }
            RecordStoreUtil.writeRecord(Registry.SPRITE_STORE, bytes.toByteArray());
        } catch (Exception e) {
        }
    }

    // Chat (SlotCache)

    public static SyncVector spareEntriesOf(SlotCache cache) {
        return cache.spareEntries;
    }

    // Built-in channel 1: its name, then its alias.
    public static String[] weights() {
        return new String[] {"1", "1"};
    }

    public static SyncVector linesOf(StateMachine channel) {
        return channel.lines;
    }

    // Splits text into lines no wider than width pixels in font, at spaces where it can.
    public static SyncVector split(javax.microedition.lcdui.Font font, String text, int width) {
        SyncVector lines = new SyncVector();
        int start = 0;
        while (start < text.length()) {
            int end = start + 1;
            while (end < text.length() && font.substringWidth(text, start, end + 1 - start) <= width) {
                end++;
            }
            int space = text.lastIndexOf(' ', end - 1);
            if (end < text.length() && space > start) {
                end = space + 1;
            }
            lines.addElement(text.substring(start, end).trim());
            start = end;
        }
        return lines;
    }

    // Map sprites (TileLayer)
    public static int size(SyncVector v) {
        return v.size();
    }

    public static short getWidth(FrameInfo frame) {
        return frame.width;
    }

    public static short getY(PacketHeader part) {
        return part.rawShortC;
    }

    public static byte keyOf(ItemDescriptor item) {
        return item.kind;
    }

    // Guard key of MainForm.
    public static int getIndex() {
        return -1;
    }

    // -1 for empty or bad text.
    public static int parseNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // Round-trip getters of MainForm, ConfigForm, SettingsForm4 and SettingsForm2.
    public static int getNameLabel() {
        return MainForm.savedSecond;
    }

    public static int getPathSetting() {
        return ArrayStreamOps.pathValue;
    }

    public static boolean isAutoSaveOn() {
        return SettingsForm4.fullScreenEnabled;
    }

    public static boolean soundOn() {
        return SettingsForm4.lightEnabled;
    }

    public static int getUnitIndex() {
        return SettingsForm2.modeIndex;
    }

    // The numbers in three ConfigForm labels: the player's place, then the player's x and y.

    public static MapCharacter getBoundValue() {
        return getPlayer();
    }

    public static int formatLowerBound(MapCharacter player) {
        return getX(player);
    }

    // The map screen (GameCanvas): the player, the world map's place names and the place the
    // player stands at, as the server reports them (DataHandler.PLACE_NAMES, World.arrive).
    public static String[] placeNames = new String[0];
    public static int currentPlace;

    public static MapCharacter getPlayer() {
        return Threads.world().player;
    }

    public static String[] getNames() {
        return placeNames;
    }

    public static int getCurrentIndex() {
        return currentPlace;
    }

    public static int getRight(ShortQuad area) {
        return area.right;
    }

    public static int getTop(ShortQuad area) {
        return area.top;
    }

    public static int sizeOf(java.util.Vector list) {
        return list.size();
    }

    public static int getLeftAnchor() {
        return javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER;
    }

    public static GameScene getInstance() {
        return Walker.getScene();
    }

    public static int getCachedSize() {
        return -1;
    }

    public static int getCounter() {
        return -1;
    }

    public static int getFlags2() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    // The map screen's soft key that switches between the world and the area map.
    public static String getLabel() {
        return "Map";
    }

    // Token rows (Token2): the id a row stands for, and the length of a list.
    public static int slotOf(Token2 token) {
        return token.slot;
    }

    public static int lengthOf(java.util.Vector list) {
        return list.size();
    }

    // Game state read by the automatic tasks (AutoTask).
    // The place where the player stands.
    public static int getPlace() {
        return Threads.world().place;
    }

    public static boolean isResting() {
        return Threads.world().resting;
    }

    public static int targetYOf(AutoTask task) {
        return task.targetY;
    }

    public static int levelOf(int value) {
        return value;
    }

    public static int targetXOf(AutoTask task) {
        return task.targetX;
    }

    public static int minValue() {
        return Threads.world().minAmount;
    }

    public static int maxValue() {
        return Threads.world().maxAmount;
    }

    public static String describe(String name) {
        return name;
    }

    public static String getText(MapCharacter item) {
        return item.title;
    }

    public static char[] toChars(String text) {
        return text.toCharArray();
    }

    public static int getSize(java.util.Vector list) {
        return list.size();
    }

    // An effect's duration and its start, in seconds.
    public static int getWeight(PageEntry entry) {
        return entry.index;
    }

    public static int getStamp(PageEntry entry) {
        return entry.offset;
    }

    // Text entry and ticker (dialogs).
    public static int sizeOf(SyncVector vector) {
        return vector.size();
    }

    public static Object firstElement(SyncVector vector) {
        return vector.firstElement();
    }

    public static int durationOf(Slot2 slot) {
        return slot.index;
    }

    public static void setText(ConnectionState field, String text) {
        field.setText(text);
    }

    /** The height of the top ticker's line. */
    public static int counter() {
        return TokenDecoder.lineStart;
    }

    public static void drawFrame(int x, int y, int width, int height, ScaledGraphics g) {
        drawBox(x, y, width, height, g);
    }

    // Interval's name and length.
    public static String labelOf(LabeledCount source) {
        return source.label;
    }

    public static int millisOf(Interval interval) {
        return interval.millis;
    }

    // ItemProcessor's requests go where the automatic tasks' go.
    public static World dispatchTarget() {
        return MainCanvas.context();
    }

    // ConstantTable's stored list of names.
    public static SyncVector getKey() {
        return ConstantTable.holder;
    }

    // The slot IndexedTask loads.
    public static int loadedSlot = -1;

    public static void load(int slot) {
        loadedSlot = slot;
    }

    // IndexTable's table (Job).
    public static int[] getTable() {
        return Job.tertiary[0];
    }

    // The values SlotTable copies, held in its own public table.
    public static int[] getValues() {
        return SlotTable.extraTable;
    }

    // StringCodec's blobs carry an unsigned 16-bit length, as the frames do.
    public static int readLength(java.io.DataInputStream in) throws java.io.IOException {
        return in.readUnsignedShort();
    }

    public static String substring(String text, int begin) {
        return text.substring(begin);
    // The dialogs' text fields and wrapped text.
    }

    public static SoftKey editCommandOf(ConnectionState field) {
        return field.editCommand();
    }

    public static String[] wrap(GameFont font, String text, int width) {
        return font.wrap(text, width);
    }

    public static int measureHeight(String[] lines) {
        return lines.length;
    }

    public static int labelXOf(ConnectionState field) {
        return field.labelX;
    }

    public static void setupLayout(StringLayout layout, String text, SoftKey right, SoftKey parent, SoftKey left) {
        layout.setup(text, right, parent, left);
    }

    // The choice box (MovingSprite): keys pressed this frame, the stored option.
    public static int option;

    public static void setOption(int value) {
        option = value;
    }

    public static int option() {
        return option;
    }

    // The character screen (PixelGridView): key states, animations, frame offsets and the choice.
    // Read after the base update has cleared this frame's presses: the keys released this frame.
    public static boolean[] getKeyStates() {
        return GameState.releasedKeys;
    }

    // The animations are the templates the server sent; nothing is loaded to release.
    public static void releaseAnimations() {
    }

    public static int[] getSecondSpriteIds(PixelGridView grid) {
        return grid.selection;
    }

    public static byte getFrameOffsetX(Vec3 frame) {
        return (byte) frame.posX;
    }

    public static CanvasScreen getSavedScreen() {
        return GameState.cachedScreen;
    }

    // The chosen character is the value of the character record.
    public static void store(int settings, String name) {
        PixelGridView.label = name;
    }

    public static void save(int slot) {
        RecordStoreUtil.saveSettings(slot);
    }
}
