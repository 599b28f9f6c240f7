import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AlertText {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flagValue() {
        return 1;
    }

    public static int getAlertCode() {
        return 1;
    }

    public static int getAlertLevel() {
        return 1;
    }

    public static int getAlertState() {
        return 1;
    }

    public static int getCount() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    public static int getFlagValue() {
        return 1;
    }

    public static int getIdTable() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getMode() {
        return 1;
    }

    public static int getSeed() {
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

    public static int guardFlag() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int hasOffsets() {
        return 1;
    }

    public static int isEnabled() {
        return 1;
    }

    public static int isInitialized() {
        return 1;
    }

    public static int mode() {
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

    public static int stateValue() {
        return 1;
    }

    public static int status() {
        return 1;
    }

    public static int flowKey() {
        return 1;
    }

    /**
     * True while an alert or form covers the canvas: frames slow to 500 ms and keys only wake.
     */
    public static boolean isShowing() {
        return !MainCanvas.getInstance().isShown();
    }

    public static StringBuffer appendTo(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static int scale(int value) {
        return value * Config2.getScale();
    }

    /**
     * The soft-key bar: the left, fire and right commands' labels or buttons along the bottom of the view.
     */
    public static void render(ScaledGraphics g, SoftKey left, SoftKey centre, SoftKey right) {
        GlyphRenderer.drawTracks(g, left, centre, right);
    }

    // Screens: skin images and anchors.
    public static javax.microedition.lcdui.Image[] frameImages;

    /** Frame corner [0] and top ornament [1]. */
    public static javax.microedition.lcdui.Image[] getFrameImages() {
        if (frameImages == null) {
            frameImages = new javax.microedition.lcdui.Image[] {TextUtil.placeholder(), TextUtil.placeholder()};
        }
        return frameImages;
    }

    public static int getAnchorBottomLeft() {
        return javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT;
    }

    public static int getAnchorBottomRight() {
        return javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.RIGHT;
    }

    /** The skinned look (image buttons and frames) goes with touch mode. */
    public static boolean isVisible() {
        return StringOps.isCompact();
    }

    /**
     * The load step behind the loading screen: the start menu is made and shown, and the choice
     * box that the loading screen shows next goes back to it.
     */
    public static void update() {
        UiHelper.show(new GameScreen());
        Flags.activeSprite = new MovingSprite();
    }

    // Guard key (TaskDispatcher, PacketHeader, ReturnTask need it positive).
    public static int getSize() {
        return 1;
    }

    public static Vec3[] framesOf(StateHolder template) {
        return template.entries;
    }

    // TextLine's queue (the same list as Config2.drawables()).
    public static SyncVector tasks() {
        return TaskDispatcher.sleepQueue;
    }

    public static int getY(MapCharacter item) {
        return item.y;
    }

    public static void fillRoundRect(ScaledGraphics g, int x, int y, int w, int h, int aw, int ah) {
        g.fillRoundRect(x, y, w, h, aw, ah);
    }

    // The game's bitmap font is not in this tree; the device font stands in.
    public static javax.microedition.lcdui.Font font() {
        return javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM,
                javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL);
    }

    public static String[] split(String text, String separator, int from) {
        java.util.Vector parts = new java.util.Vector();
        int end;
        while ((end = text.indexOf(separator, from)) >= 0) {
            parts.addElement(text.substring(from, end));
            from = end + separator.length();
        }
        parts.addElement(text.substring(from));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    // A random number from 0 to n - 1.
    public static int spanOf(int n) {
        return TextSplitter.random.nextInt(n);
    }

    // The connection (network).
    public static Phase getExpectedState() {
        return null;
    }

    public static DataOutputStream getOutput(Reader reader) {
        return reader.output;
    }

    public static DataInputStream getInput(Reader reader) {
        return reader.input;
    }

    public static void closeInput(DataInputStream in) throws IOException {
        in.close();
    }

    public static void interruptThread(Thread thread) {
        thread.interrupt();
    }

    // WatchdogTask hands null once the connection is ready.
    public static void bindThread(Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }

    public static void unlock(Object lock) {
        lock.notify();
    }

    public static boolean isReady(Reader reader) {
        return reader.ready;
    }

    public static void removeActor(SyncVector list, TaskDispatcher actor) {
        list.removeElement(actor);
    }

    public static void addSpark(java.util.Vector sparks, Sprite spark) {
        sparks.addElement(spark);
    }

    public static void drawSprite(Sprite sprite, ScaledGraphics g) {
        sprite.paint(g);
    }

    // Guard key: MazeActor draws its projectile while this is false.
    public static boolean isHidden() {
        return false;
    }

    // sin of an angle in degrees, times 1024.
    public static int sin(int degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 1024);
    }

    // The angle in degrees, 0 to 359, of the direction (dx, dy).
    public static int angleTo(int dx, int dy) {
        return Clock.wrapAngle((int) Math.toDegrees(Math.atan2(dy, dx)));
    }

    public static void setCell(SyncVector list, PermutationCodec point, int i) {
        list.setElementAt(point, i);
    }

    // The world view's top edge.
    public static int getBaseY() {
        return ViewConfig.top;
    }

    public static int getCursorX(GridCursor cell) {
        return cell.offset;
    }

    // Chat (SlotCache)
    public static void bind(StateMachine channel, String alias) {
        channel.aliases.addElement(alias);
    }

    public static StringBuffer append(StringBuffer b, String s) {
        return b.append(s);
    }

    public static boolean isEnabledFlag() {
        return false;
    }

    public static String wrapText(String name) {
        return name;
    }

    // Keeps the end of a long key, so that the store path stays within the 32 characters of a
    // record store name.
    public static String normalizeKey(String key) {
        return key.length() > 22 ? key.substring(key.length() - 22) : key;
    }

    public static java.io.InputStream openResource(String folder, String name) {
        return AlertText.class.getResourceAsStream(folder + name);
    }

    public static int formatUpperBound(MapCharacter player) {
        return getY(player);
    }

    // Round-trip getters of MainForm, ConfigForm and SettingsForm3.
    public static int getLabelKey() {
        return MainForm.savedFirst;
    }

    public static int getPortSetting() {
        return ArrayStreamOps.portValue;
    }

    public static boolean firstChoiceFlag() {
        return SettingsForm3.fullScreenFlag;
    }

    public static int valueNumber() {
        return SettingsForm3.selectedIndexA;
    }

    // The map screen (GameCanvas): token rows, and a character's place and level.
    public static java.util.Vector texts = new java.util.Vector();

    public static java.util.Vector getText() {
        return texts;
    }

    public static int getLevel(MapCharacter item) {
        return item.level;
    }

    // The map's show: the connection to the server opens, unless it is open or opening.
    public static void open() {
        Reader.getInstance().connect();
    }

    public static void close() {
    }

    // Game state read by the automatic tasks (AutoTask).
    // Guard key: positive at every call site.
    public static int counter() {
        return 1;
    }

    public static boolean isReturnSpotUnset(AutoTask task) {
        return task.returnSpot < 0;
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    public static int yOf(Channel channel) {
        return channel.y;
    }

    public static boolean isReady(int value) {
        return value > 0;
    }

    public static int manaOf(MapCharacter item) {
        return item.mana;
    }

    public static int scaleValue(MapCharacter item) {
        return item.maxHealth;
    }

    public static int codeOf(Slot type) {
        return type.value;
    }

    // Map sprites (TileLayer)
    public static FrameInfo[] getFrames(MapSprite sprite) {
        return sprite.frames;
    }

    public static short getFrameIndex(PacketHeader part) {
        return part.rawShortB;
    }

    public static javax.microedition.lcdui.Image getImage(Frame frame) {
        return frame.image;
    }

    public static short getSrcY(FrameInfo frame) {
        return frame.srcY;
    }

    public static byte getTransform(PacketHeader part) {
        return part.rawByteA;
    }

    public static String valueOf(String s) {
        return String.valueOf(s);
    }

    // IndexTable's job kind and tables (Job).
    public static boolean isSpecialJob(Job job) {
        return job.kind == 2;
    }

    public static int[] getBuffer() {
        return Job.lengths[2];
    }

    // Interval's "name, separator, value" text.
    public static String format(String name, String separator, String value) {
        return name + separator + value;
    // The dialogs' text fields.
    }

    // PageCacheTable's page count.
    public static int countPages(PageCacheTable bar) {
        return bar.loadedCount;
    }

    public static boolean hasMore() {
        return false;
    }

    public static ConnectionState getGlyph(CommandHandler picker) {
        return ((OptionPicker) picker).renderer;
    }

    public static String getText(ConnectionState field) {
        return field.labelText;
    }

    public static StringBuffer appendText(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    /** A tap on a dialog's field counts in the touch layout. */

    // The on-canvas text entry (SessionController).
    public static ConnectionState getSessionData(SessionController controller) {
        return controller.state;
    }

    public static int scaleOffset(int value) {
        return value / Config2.getScale();
    }

    public static boolean isPaused() {
        return Walker.isSuspended();
    }

    public static void flush(ConnectionState field) {
        field.setText("");
    }

    // The choice box (MovingSprite).
    public static int flag() {
        return 1;
    }

    public static void refresh() {
        Config2.refresh();
    }
}
