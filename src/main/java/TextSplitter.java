public final class TextSplitter {
    static final java.util.Random random = new java.util.Random();

    public static double nextDouble() {
        return random.nextDouble();
    }

    /**
     * The screen has handled this frame's key presses: they are cleared.
     */
    public static void update() {
        for (int i = 0; i < GameState.pressedKeys.length; i++) {
            GameState.pressedKeys[i] = false;
        }
    }

    // Screens: the second font and the button state of a command.
    public static int getTrackState(SoftKey track) {
        return track.anchor;
    }

    public static void remove(SyncVector list, Object item) {
        list.removeElement(item);
    }

    // The label of a speech bubble's next-part command.

    // Breaks text into lines no wider than width, at spaces where it can.
    public static String[] wrap(javax.microedition.lcdui.Font font, String text, int width) {
        java.util.Vector lines = new java.util.Vector();
        int start = 0;
        while (start < text.length()) {
            int end = start + 1;
            int cut = -1;
            while (end < text.length() && font.substringWidth(text, start, end + 1 - start) <= width) {
                if (text.charAt(end) == ' ')
                    cut = end;
                end++;
            }
            if (end < text.length() && cut > start)
                end = cut;
            lines.addElement(text.substring(start, end).trim());
            start = end;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void drawString(javax.microedition.lcdui.Font font, ScaledGraphics g, String text, int x, int y, int anchor) {
        g.graphics.setFont(font);
        g.graphics.drawString(text, x * Config2.getScale(), y * Config2.getScale(), GameFont.deviceAnchor(anchor));
    }

    // Spark strips (Sprite modes 3 and 4); the art is not in this tree.
    public static javax.microedition.lcdui.Image getDownImage() {
        return TextUtil.placeholder();
    }

    public static javax.microedition.lcdui.Image getUpImage() {
        return TextUtil.placeholder();
    }

    public static int startOf(PermutationCodec point) {
        return point.x;
    }

    // GridWalker's queue.
    public static SyncVector currentSource() {
        return TaskDispatcher.workQueue;
    }

    // IndexTable's job kind (Job).
    public static boolean isPrimary(Job job) {
        return job.kind == 0;
    }

    // The value Worker2 sets before it sends its events.
    static int value;

    public static void setValue(int value) {
        TextSplitter.value = value;
    }

    // Data loading: pages, sprites, tables
    public static Rect[] getEntries(DataBlock page) {
        return page.rects;
    }

    public static byte[] getRectIndices(TileFrame frame) {
        return frame.rectIndices;
    }

    // A page not in the store yet has no sequence either.
    public static short[] getRecordsOf(DataBlock page) {
        return page == null ? null : page.sequence;
    }

    public static SyncVector getStore() {
        return TaskDispatcher.itemQueue;
    }

    public static Object lookup(Cell cell, String key) {
        return cell.get(key);
    }

    public static Object get(Cell cell, String key) {
        return cell.get(key);
    }

    public static void removeKey(Cell cell, String key) {
        cell.remove(key);
    }

    public static short idOf(MapSprite sprite) {
        return sprite.spriteId;
    }

    public static byte[] paletteDataOf(MapSprite sprite) {
        return sprite.paletteData;
    }

    public static int bufferSizeOf(MapSprite sprite) {
        return sprite.tileData.length;
    }

    public static byte[][] tileRowsOf(MapSprite sprite) {
        return sprite.tileRows;
    }

    public static short xOf(PacketHeader part) {
        return part.rawShortA;
    }

    public static void applyTo(Cell cell) {
        cell.clear();
    }

    public static Cell bufferOf(TileDecoder format) {
        return format.buffer2;
    }

    // Chat (SlotCache)
    public static StateMachine find(SlotCache cache, String name) {
        return cache.find(name);
    }

    public static void removeAt(SyncVector v, int i) {
        v.removeElementAt(i);
    }

    public static javax.microedition.lcdui.Font defaultFont() {
        return javax.microedition.lcdui.Font.getDefaultFont();
    }

    // Resource folder as an absolute path.
    public static String normalize(String folder) {
        return folder.startsWith("/") ? folder : "/" + folder;
    }

    // Item descriptors (CodeTable)
    public static Object splitText(Cell cell, String key) {
        return cell.get(key);
    }

    public static short toShort(ItemDescriptor item) {
        return item.startX;
    }

    // Round-trip getters: the values the settings forms saved.
    public static int getHostSetting() {
        return ArrayStreamOps.hostValue;
    }

    public static boolean isFirstOptionSelected() {
        return ArrayStreamOps.firstChoiceSelected;
    }

    public static boolean isSecondOptionSet() {
        return SettingsForm.fourthChoiceChecked;
    }

    public static boolean vibrateOn() {
        return SettingsForm4.autoSaveEnabled;
    }

    public static boolean hapticOn() {
        return SettingsForm4.backlightEnabled;
    }

    public static boolean firstColorOn() {
        return SettingsForm4.hapticEnabled;
    }

    public static int getDepthValue() {
        return SettingsForm2.parsedDepth;
    }

    public static String getTitleValue() {
        return SettingsForm2.titleText;
    }

    public static boolean secondOptionFlag() {
        return SettingsForm3.rowFlagB;
    }

    // The notice a settings form shows after saving; MainCanvas.run hides it at hideAt.
    public static void showMessage(String text) {
        Notice.show(text, 3000L);
    }

    // The place the map screen selected, -1 for none.
    private static int selected = -1;

    public static void select(int index) {
        selected = index;
    }

    public static int getSelected() {
        return selected;
    }

    // Text entry and ticker (dialogs).
    public static void removeElementAt(SyncVector vector, int index) {
        vector.removeElementAt(index);
    }

    public static void trim(SyncVector vector, int index) {
        vector.removeElementAt(index);
    }

    public static String textOf(Slot2 slot) {
        return slot.label;
    }

    /** The font of a message queued without one. */

    // ConstantTable's list.
    public static boolean matches(SyncVector list, String item) {
        return list.contains(item);
    }

    // PageCacheTable.
    public static boolean isRunning() {
        return false;
    }

    // ItemFormatter's sources and a source's name; nothing fills the table yet.
    public static Info[] sources = new Info[0];

    public static Info[] getSources() {
        return sources;
    }

    public static String split(Info source) {
        return source.title;
    }

    public static StringBuffer appendChar(StringBuffer buffer, char c) {
        return buffer.append(c);
    }

    /** A message over the canvas with two commands; either one fires once the canvas is back. */
    public static void write(String title, String text, final SoftKey first, final SoftKey second) {
        javax.microedition.lcdui.Alert alert = new javax.microedition.lcdui.Alert(title, text, null, null);
        alert.setTimeout(javax.microedition.lcdui.Alert.FOREVER);
        final javax.microedition.lcdui.Command ok = new javax.microedition.lcdui.Command(first.label,
                javax.microedition.lcdui.Command.OK, 1);
        alert.addCommand(ok);
        alert.addCommand(new javax.microedition.lcdui.Command(second.label, javax.microedition.lcdui.Command.BACK, 2));
        alert.setCommandListener(new javax.microedition.lcdui.CommandListener() {
            public void commandAction(javax.microedition.lcdui.Command command,
                    javax.microedition.lcdui.Displayable displayable) {
                Clock.getDisplay().setCurrent(MainCanvas.getInstance());
                (command == ok ? first : second).fire();
            }
        });
        Clock.getDisplay().setCurrent(alert);
    // The dialogs' wrapped text.
    }

    public static String[] linesOf(StringLayout layout) {
        return layout.lines;
    }

    /** The text of the notice, for a message box over it. */
    public static String currentText() {
        return Notice.text;
    }

    // The on-canvas text entry (SessionController).
    public static String getLabelText() {
        return "Close";
    }

    public static Channel getChannel(SessionController controller) {
        return controller.selectedChannel;
    }

    public static String getDuration(SessionController controller) {
        return controller.label;
    }

    public static void detach(Channel channel) {
        if (SessionController.instance.selectedChannel == channel) {
            SessionController.instance.selectedChannel = null;
        }
    }

    // The choice box (MovingSprite) turns this on when it opens.
    public static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
