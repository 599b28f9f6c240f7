/*
 * Keeps a registry of animated entries, each showing a page of tile frames at a screen position,
 * and caches the parsed page data and page images that they share. Page data arrives as bytes and
 * is parsed into regions, frames and a frame sequence; images are parsed from bytes or loaded as
 * resources. Each stop() call advances one entry: it requests missing data with a retry delay,
 * steps through the sequence, and removes the entry when its deadline passes or its run count is
 * used up. dispatch() then draws the current frame region by region, mirrored or not. Two static
 * sweeps evict cached slots and pages that have not been stamped recently.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

public final class PageCacheLoader extends TaskDispatcher {

    /**
     * Index table built by initConstants as {3, 1, 0, 2, 5, 6, 4, 7, 18, 20, 1000, 24}; nearly
     * every small integer in this class is read through it or through values.
     */
    private static int[] constants;
    /**
     * One cached page per page id, indexed directly by pageId, so an id must be below the array
     * length (20 once the static block has run).
     */
    private static DataBlock[] pages;
    /**
     * Set by addEntry when the run count is negative; at the end of the sequence it makes stop()
     * restart from frame 0 instead of counting down.
     */
    private boolean dirty;
    /**
     * Image slots keyed by the text form of a page id or kind byte; shared by every entry.
     */
    private static Cell recordStore;
    /**
     * Second lookup table filled in the static block: with the constants above it holds {18, 0,
     * 20, 1, 1000, 2, 24}.
     */
    private static int[] values;
    /**
     * Remaining runs of the sequence; the initializer yields values[1] = 0, and addEntry
     * overwrites it.
     */
    private byte pageKind = (byte) getValues()[getConstants()[1]];
    /**
     * Image slot for this entry's page, found or created in stop() once the page's sequence
     * exists.
     */
    private ImageSlot cacheEntry;
    private int y;
    /**
     * Read only in slices through TextUtil.decodeChars: offsets 0 and 8 with length 8, and offset
     * 16 with length 19, each with its own key.
     */
    private static final short[] ENCODED_TEXT = {
        3034, 3033, 3033, 3038,
        3018, 3019, 3024, 2975,
        2825, 2826, 2826, 2829,
        2841, 2840, 2819, 2892,
        976, 999, 999, 949,
        992, 997, 1009, 1012,
        993, 1008, 949, 1008,
        1011, 1011, 1012, 992,
        993, 1018, 943
    };
    /**
     * Position within the page's frame sequence; stop() advances it before the end-of-sequence
     * check, so dispatch shows the frame chosen by the latest tick.
     */
    private int pageIndex;
    /**
     * Absolute deadline in milliseconds set by addEntry, or -1 when the entry has no deadline.
     */
    private long lastAccess = 0L;
    private short pageId;
    private int x;
    private static Cell expiryStore;
    /**
     * Chooses the drawing direction in dispatch: positive draws as stored, zero or negative draws
     * mirrored.
     */
    private int flags;

    static {
        // constants must exist before values is sized from it; if the ready check fails, constants
        // stays null and the reads below fail.
        if (isNotNegative(Config2.readyState())) {
            initConstants();
        }
        int[] table;
        // values gets constants[7] = 7 slots; each following line writes one slot, for example
        // values[constants[1]] = values[1] = constants[2] = 0.
        values = table = new int[getConstants()[7]];
        table[getConstants()[2]] = getConstants()[8];
        getValues()[getConstants()[1]] = getConstants()[2];
        getValues()[getConstants()[3]] = getConstants()[9];
        getValues()[getConstants()[0]] = getConstants()[1];
        getValues()[getConstants()[6]] = getConstants()[10];
        getValues()[getConstants()[4]] = getConstants()[3];
        getValues()[getConstants()[5]] = getConstants()[11];
        // Sized by values[2] = 20, which bounds the page ids that stop() can index.
        pages = new DataBlock[getValues()[getConstants()[3]]];
        recordStore = new Cell();
        expiryStore = new Cell();
    }

    /**
     * Returns -1, 0 or 1 for l below, equal to or above 60000 ms; the result depends only on l.
     */
    private static int compareToMinute(long l, long l1) {
        return l < 60000L ? -1 : l == 60000L ? 0 : 1;
    }

    private static boolean isZero(int i) {
        if (i == 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonZero(int i) {
        if (i != 0) {
            return true;
        }
        return false;
    }

    private static boolean isNotNull(Object o) {
        if (o != null) {
            return true;
        }
        return false;
    }

    /**
     * Like the other static getters here, returns the field only when an external state check
     * passes, otherwise 0, null or false.
     */
    private static int getPageIndex(PageCacheLoader loader) {
        int index;
        if (isNegative(Config.getTimeoutFlag())) {
            index = loader.pageIndex;
        } else {
            index = 0;
        }
        return index;
    }

    // Reads the image regions, the frames built from them and the frame sequence of a page.
    private static DataBlock readPage(byte[] data) {
        // Layout read in order: a byte region count, then per region one skipped byte and four
        // fields (left, top, width, height); a short frame count, then per frame a byte part count
        // and per part a short x offset, a short y offset and a byte region index; last, a short
        // sequence length and that many short frame indices.
        try {
            DataBlock page = new DataBlock();
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            // The count is a byte, so a negative value makes the array allocation throw and the
            // method returns null.
            page.rects = new Rect[Config.readByte(stream)];
            for (int i = getValues()[getConstants()[1]];
                    isZero(isAtOrPast(i, TextSplitter.getEntries(page).length) ? 1 : 0); i++) {
                TextSplitter.getEntries(page)[i] = new Rect();
                // This byte is consumed only to keep the stream aligned; its value is not stored.
                Config.readByte(stream);
                TextSplitter.getEntries(page)[i].left = Config.readRectField(stream);
                TextSplitter.getEntries(page)[i].top = Config.readRectField(stream);
                TextSplitter.getEntries(page)[i].width = Config.readRectField(stream);
                TextSplitter.getEntries(page)[i].height = Config.readRectField(stream);
            }
            // Each loop starts at values[1] = 0 and, when isAtOrPast delegates to isAtLeast, runs
            // while the index is below the count.
            page.frames = new TileFrame[TaskScheduler.readShort(stream)];
            for (int i = getValues()[getConstants()[1]];
                    isZero(isAtOrPast(i, Config2.getEntries(page).length) ? 1 : 0); i++) {
                Config2.getEntries(page)[i] = new TileFrame();
                byte count = Config.readByte(stream);
                Config2.getEntries(page)[i].xOffsets = new short[count];
                Config2.getEntries(page)[i].yOffsets = new short[count];
                Config2.getEntries(page)[i].rectIndices = new byte[count];
                for (int j = getValues()[getConstants()[1]]; isZero(isAtOrPast(j, count) ? 1 : 0); j++) {
                    Config.getXOffsets(Config2.getEntries(page)[i])[j] = TaskScheduler.readShort(stream);
                    Threads.getYOffsets(Config2.getEntries(page)[i])[j] = TaskScheduler.readShort(stream);
                    TextSplitter.getRectIndices(Config2.getEntries(page)[i])[j] = Config.readByte(stream);
                }
            }
            // Entries of the sequence are indexes into the frame array, and each frame part
            // indexes the region array.
            short length = TaskScheduler.readShort(stream);
            page.sequence = new short[length];
            for (int i = getValues()[getConstants()[1]];; i++) {
                if (!isZero(isAtOrPast(i, length) ? 1 : 0)) {
                    return page;
                }
                TextSplitter.getRecordsOf(page)[i] = TaskScheduler.readShort(stream);
            }
        } catch (Exception e) {
            // Any read past the end of the data, or any bad count, yields null instead of a
            // partial page.
            return null;
        }
    }

    private static boolean isDirty(PageCacheLoader loader) {
        boolean result;
        if (isNegative(StringOps.checkState())) {
            result = loader.dirty;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void dispatch(ScaledGraphics g) {
        // Draws only when the image slot, its image and the page's sequence all exist, which is
        // the same readiness stop() checks before advancing.
        if (isNotNull(getCacheEntry(this))
                && isNotNull(Config.getImage(getCacheEntry(this)))
                && isNotNull(TextSplitter.getRecordsOf(getPage(this)))) {
            // The sequence maps the current pageIndex to a frame; each of the frame's parts then
            // draws one region of the page image.
            TileFrame frame = Config2.getEntries(getPage(this))[TextSplitter.getRecordsOf(getPage(this))[getPageIndex(this)]];
            for (int i = getValues()[getConstants()[1]];
                    isZero(isAtOrPast(i, Config.getXOffsets(frame).length) ? 1 : 0); i++) {
                DataBlock page = getPage(this);
                byte rectIndex = TextSplitter.getRectIndices(frame)[i];
                Rect rect = TextSplitter.getEntries(page)[rectIndex];

                // With flags at 1, a part at x offset 10 on an entry at x 100 lands at 110; the
                // mirrored branch below puts it at 90.
                if (isPositive(getFlags(this))) {
                    Image image = Config.getImage(getCacheEntry(this));
                    int srcX = Config.leftOf(rect);
                    int srcY = Config2.getTop(rect);
                    int srcWidth = TaskScheduler.getLeft(rect);
                    int srcHeight = StringOps.getHeight(rect);
                    // Transform values[1] = 0 here; the destination y subtracts values[3] = 1, and
                    // the anchor is values[2] = 20.
                    int transform = getValues()[getConstants()[1]];
                    int baseX = getX(this);

                    // Destination x is the entry's x plus the part's x offset.
                    drawImageScaled(g, image, srcX, srcY, srcWidth, srcHeight, transform,
                            Config.getXOffsets(frame)[i] + baseX,
                            getY(this) + Threads.getYOffsets(frame)[i] - getValues()[getConstants()[0]],
                            getValues()[getConstants()[3]]);
                } else {
                    // mirrored: the x offset is taken from the other side
                    drawImageScaled(g, Config.getImage(getCacheEntry(this)),
                            Config.leftOf(rect), Config2.getTop(rect), TaskScheduler.getLeft(rect), StringOps.getHeight(rect),
                            getValues()[getConstants()[4]], getX(this) - Config.getXOffsets(frame)[i],
                            getY(this) + Threads.getYOffsets(frame)[i] - getValues()[getConstants()[0]],
                            getValues()[getConstants()[5]]);
                }
            }
        }
    }

    private static long getLastAccess(PageCacheLoader loader) {
        long time;
        if (isNotPositive(Config.getTimeoutFlag())) {
            time = loader.lastAccess;
        } else {
            time = 0L;
        }
        return time;
    }

    private static boolean isNegative(int i) {
        if (i < 0) {
            return true;
        }
        return false;
    }

    private static void ensureConstants() {
        if (isNotNegative(Config2.readyState())) {
            initConstants();
            return;
        }
    }

    /**
     * Three-way comparison of two longs, returning -1, 0 or 1.
     */
    private static int compareLongs(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }

    /**
     * Removes every image slot whose createdAt is more than 60000 ms old; stop() refreshes
     * createdAt on each ready tick, so only slots of entries no longer drawn age out. Any
     * exception ends the sweep silently.
     */
    public static void cleanupExpiredSlots() {
        try {
            Enumeration keys = Threads.keys(getRecordStore());
            while (isNonZero(Config.hasMoreElements(keys) ? 1 : 0)) {
                String key = (String) Config.nextElement(keys);
                ImageSlot slot = (ImageSlot) TextSplitter.lookup(getRecordStore(), key);
                long age = Clock.now() - Config.getCreatedAt(slot);
                // Strictly positive, so a slot exactly 60000 ms old is kept.
                if (isPositive(compareToMinute(age, 60000L))) {
                    TextSplitter.removeKey(getRecordStore(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    private static Cell getRecordStore() {
        Cell store;
        if (isNotPositive(StringOps.checkState())) {
            store = PageCacheLoader.recordStore;
        } else {
            store = null;
        }
        return store;
    }

    /**
     * Stores an image under the kind byte, reusing an existing slot so entries already holding it
     * see the new image.
     */
    public static void storeKind(byte b, byte[] data) {
        ImageSlot slot = (ImageSlot) TextSplitter.lookup(getRecordStore(), Threads.toText(b));
        if (isNull(slot)) {
            slot = new ImageSlot();
            slot.refCount = b;
            Config.putEntry(getRecordStore(), Threads.toText(b), slot);
        }
        slot.image = parseImage(data);

        // Unless the mode equals values[3] = 1, the raw bytes are also saved as a record named
        // from a decoded prefix and the kind byte.
        if (Config2.getMode() != getValues()[getConstants()[0]]) {
            TaskScheduler.saveRecord(TaskScheduler.concat(TextUtil.decodeChars(getEncoded(), 0, 8, 3007),
                    Threads.toText(b)), data);
        }
    }

    /**
     * Returns true when i >= i1 by taking bit 0 of constants[1] = 1; otherwise it takes
     * constants[2] = 0 and returns false.
     */
    private static boolean isAtLeast(int i, int i1) {
        int result;
        if (i >= i1) {
            result = getConstants()[1];
        } else {
            result = getConstants()[2];
        }
        return (result & 1) != 0;
    }

    /**
     * Removes every cached page whose timestamp is more than 600000 ms old; stop() refreshes that
     * timestamp only on ready ticks. Exceptions end the sweep silently.
     */
    public static void cleanupIdle() {
        try {
            Enumeration keys = Threads.keys(getExpiryStore());
            while (isNonZero(Config.hasMoreElements(keys) ? 1 : 0)) {
                String key = (String) Config.nextElement(keys);
                DataBlock page = (DataBlock) TextSplitter.lookup(getExpiryStore(), key);
                long now = Clock.now();
                long timestamp;
                if (Config.isNegative(StringOps.checkState())) {
                    timestamp = page.timestamp;
                } else {
                    timestamp = 0L;
                }
                long age = now - timestamp;
                // Like compareToMinute, the comparison depends only on age, so exactly 600000 ms
                // keeps the page.
                if (isPositive(compareToTenMinutes(age, 600000L))) {
                    TextSplitter.removeKey(getExpiryStore(), key);
                }
            }
        } catch (Exception e) {
        }
    }

    private static int getY(PageCacheLoader loader) {
        int result;
        if (isNotNegative(Environment.getState())) {
            result = loader.y;
        } else {
            result = 0;
        }
        return result;
    }

    private static Cell getExpiryStore() {
        Cell store;
        if (isNotPositive(Config.getTimeoutFlag())) {
            store = PageCacheLoader.expiryStore;
        } else {
            store = null;
        }
        return store;
    }

    private static boolean isNotEqual(int i, int i1) {
        if (i != i1) {
            return true;
        }
        return false;
    }

    /**
     * Used as the loop bound test throughout; when the state check is positive it returns false.
     */
    private static boolean isAtOrPast(int i, int i1) {
        boolean result;
        if (isNotPositive(StringOps.checkState())) {
            result = isAtLeast(i, i1);
        } else {
            result = false;
        }
        return result;
    }

    private DataBlock currentPage() {
        return pageCachesArray()[getPageIdOf(this)];
    }

    /**
     * Casts the object to a byte array, so a non-array argument throws ClassCastException rather
     * than returning null.
     */
    private static DataBlock parsePage(Object o) {
        DataBlock page;
        if (isNotNegative(Config2.readyState())) {
            page = readPage((byte[]) o);
        } else {
            page = null;
        }
        return page;
    }

    private static int getFlags(PageCacheLoader loader) {
        int result;
        if (isNotPositive(StringOps.checkState())) {
            result = loader.flags;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public final void stop() {
        try {
            // Reloads this entry's slot in pages from the expiry store each tick, so a page stored
            // or evicted by the static methods is seen at once.
            pageCachesArray()[getPageIdOf(this)] = (DataBlock) TextSplitter.lookup(getExpiryStore(),
                    Threads.toText(getPageIdOf(this)));

            if (!isNull(pageCachesArray()[getPageIdOf(this)])) {
                // page known but its data has not arrived yet: ask again after a while
                if (isNull(TextSplitter.getRecordsOf(getPage(this)))) {
                    long now = Clock.now();
                    DataBlock page = getPage(this);
                    long requestedAt;
                    if (Config.isNegative(StringOps.checkState())) {
                        requestedAt = page.lastAccessOf;
                    } else {
                        requestedAt = 0L;
                    }
                    long elapsed = now - requestedAt;
                    long limit = 3000L;
                    // Elapsed must exceed 3000 ms; at exactly 3000 no new request goes out.
                    if (isPositive(elapsed < limit ? -1 : elapsed == limit ? 0 : 1)) {
                        getPage(this).lastAccessOf = Clock.now();
                        // Request type values[3] = 1 asks for page data; the image request below
                        // uses type values[1] = 0.
                        Requests.send(Reader.getInstance(), (byte) getValues()[getConstants()[0]], getPageIdOf(this));
                    }
                }
            } else {
                // An empty page is cached and stamped before the first request so later ticks wait
                // through the 3000 ms delay instead of sending again.
                pageCachesArray()[getPageIdOf(this)] = new DataBlock();
                Config.putEntry(getExpiryStore(), Threads.toText(getPageIdOf(this)),
                        pageCachesArray()[getPageIdOf(this)]);
                getPage(this).lastAccessOf = Clock.now();
                Requests.send(Reader.getInstance(), (byte) getValues()[getConstants()[0]], getPageIdOf(this));
            }

            if (isNotNull(TextSplitter.getRecordsOf(getPage(this)))) {
                // Looked up only after the sequence exists, so image loading never starts before
                // the page data.
                cacheEntry = (ImageSlot) TextSplitter.lookup(getRecordStore(), Threads.toText(getPageIdOf(this)));

                if (isNull(getCacheEntry(this))) {
                    cacheEntry = new ImageSlot();
                    getCacheEntry(this).refCount = getPageIdOf(this);
                    Config.putEntry(getRecordStore(), Threads.toText(getPageIdOf(this)), getCacheEntry(this));

                    // Tries a local resource first, named by a decoded prefix followed by the page
                    // id, before asking over Requests.
                    getCacheEntry(this).image = parseImage(Threads.loadResource(Clock.bufferToString(
                            TaskScheduler.appendInt(new StringBuffer(TextUtil.decodeChars(getEncoded(), 8, 8, 2924)),
                                    getPageIdOf(this)))));

                    // loadedAt is set only when a request is sent, so the 6000 ms retry below
                    // measures from the last request.
                    if (isNull(Config.getImage(getCacheEntry(this)))) {
                        getCacheEntry(this).loadedAt = Clock.now();
                        Requests.send(Reader.getInstance(), (byte) getValues()[getConstants()[1]], getPageIdOf(this));
                    }
                } else if (isNull(Config.getImage(getCacheEntry(this)))) {
                    // Retries an image request only after more than 6000 ms since the last one.
                    long elapsed = Clock.now() - TaskScheduler.getLoadedAt(getCacheEntry(this));
                    long limit = 6000L;
                    if (isPositive(elapsed < limit ? -1 : elapsed == limit ? 0 : 1)) {
                        getCacheEntry(this).loadedAt = Clock.now();
                        Requests.send(Reader.getInstance(), (byte) getValues()[getConstants()[1]], getPageIdOf(this));
                    }
                }
            }

            // Leaves the frame position unchanged until page data and image are both present.
            if (!isNotNull(getCacheEntry(this))
                    || !isNotNull(Config.getImage(getCacheEntry(this)))
                    || !isNotNull(TextSplitter.getRecordsOf(getPage(this)))) {
                return;
            }

            // Adds constants[1] = 1; with a 4-entry sequence the index goes 0, 1, 2, 3 and then 4
            // triggers the end check below.
            pageIndex = getPageIndex(this) + getConstants()[1];

            // end of the sequence: stop at the deadline, repeat, or count down the remaining runs
            if (isNonZero(isAtOrPast(getPageIndex(this), TextSplitter.getRecordsOf(getPage(this)).length) ? 1 : 0)) {
                long expiry = getLastAccess(this);
                // A deadline other than -1 takes precedence over the run count: the sequence
                // repeats from 0 until the deadline passes, then the entry is removed.
                if (isNonZero(compareLongs(expiry, -1L))) {
                    long remaining = getLastAccess(this) - Clock.now();
                    // Zero remaining time also removes the entry.
                    if (isNotPositive(compareLongs(remaining, 0L))) {
                        Config2.removeFromStore(TextSplitter.getStore(), this);
                    } else {
                        pageIndex = getValues()[getConstants()[1]];
                    }
                } else if (isZero(isDirty(this) ? 1 : 0)) {
                    // Decrements the run count by values[3] = 1; an entry added with count 3 plays
                    // the sequence three times and is removed at the end of the third.
                    pageKind = (byte) (getPageKindOf(this) - getValues()[getConstants()[0]]);
                    if (isNotPositive(getPageKindOf(this))) {
                        Config2.removeFromStore(TextSplitter.getStore(), this);
                    } else {
                        pageIndex = getConstants()[2];
                    }
                } else {
                    pageIndex = getConstants()[2];
                }
            }

            // Stamped only on ticks where the page and its image are both ready, so the idle
            // sweeps (cleanupExpiredSlots, cleanupIdle) drop only what is no longer played.
            getCacheEntry(this).createdAt = Clock.now();
            getPage(this).timestamp = Clock.now();
        } catch (Exception e) {
            // Only builds the error text; the tick itself ends without rethrowing, so one failing
            // entry does not stop the others.
            StringBuffer buffer = new StringBuffer(TextUtil.decodeChars(getEncoded(), 16, 19, 917));
            String text;
            if (GameScene.isPositive(TaskScheduler.getPhase())) {
                text = e.toString();
            } else {
                text = null;
            }
            Requests.appendText(buffer, text);
        }
    }

    private static boolean isNotLess(int i, int i1) {
        if (i >= i1) {
            return true;
        }
        return false;
    }

    private static boolean isPositive(int i) {
        if (i > 0) {
            return true;
        }
        return false;
    }

    private static DataBlock getPage(PageCacheLoader loader) {
        DataBlock page;
        if (isNotNegative(Config2.readyState())) {
            page = loader.currentPage();
        } else {
            page = null;
        }
        return page;
    }

    private static void drawImageScaled(ScaledGraphics g, Object image, int i, int j,
            int k, int l, int i1, int j1, int k1, int l1) {
        if (isNotNegative(Config2.readyState())) {
            g.drawRegion((Image) image, i, j, k, l, i1, j1, k1, l1);
            return;
        }
    }

    private static boolean isNotPositive(int i) {
        if (i <= 0) {
            return true;
        }
        return false;
    }

    private static boolean isNotNegative(int i) {
        if (i >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the shared page array only while Requests.getStatus() is positive; otherwise
     * indexing it in stop() throws and lands in the catch.
     */
    private static DataBlock[] pageCachesArray() {
        DataBlock[] result;
        if (isPositive(Requests.getStatus())) {
            result = PageCacheLoader.pages;
        } else {
            result = null;
        }
        return result;
    }

    private static short getPageIdOf(PageCacheLoader loader) {
        short result;
        if (isPositive(Requests.getStatus())) {
            result = loader.pageId;
        } else {
            result = 0;
        }
        return result;
    }

    private static byte getPageKindOf(PageCacheLoader loader) {
        byte result;
        if (isNegative(Config.getTimeoutFlag())) {
            result = loader.pageKind;
        } else {
            result = 0;
        }
        return result;
    }

    private static Image parseImage(Object o) {
        Image image;
        if (isNotNegative(Environment.getState())) {
            image = ImageFactory.createImage((byte[]) o);
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Stores parsed data only when no page with a sequence is cached for that id, so an arriving
     * copy never replaces a parsed page; parse failures put null under the key.
     */
    public static void storePage(short s, byte[] data) {
        if (isNull(TextSplitter.getRecordsOf((DataBlock) TextSplitter.lookup(getExpiryStore(),
                Threads.toText(s))))) {
            new DataBlock();
            DataBlock page = parsePage(data);
            Config.putEntry(getExpiryStore(), Threads.toText(s), page);
        }
    }

    private static int getX(PageCacheLoader loader) {
        int result;
        if (isPositive(Config2.readyState())) {
            result = loader.x;
        } else {
            result = 0;
        }
        return result;
    }

    private static int[] getConstants() {
        int[] result;
        if (isPositive(Requests.getStatus())) {
            result = PageCacheLoader.constants;
        } else {
            result = null;
        }
        return result;
    }

    private static short[] getEncoded() {
        short[] result;
        if (isNotPositive(Config.getTimeoutFlag())) {
            result = PageCacheLoader.ENCODED_TEXT;
        } else {
            result = null;
        }
        return result;
    }

    private static boolean isNull(Object o) {
        if (o == null) {
            return true;
        }
        return false;
    }

    private static int compareToTenMinutes(long l, long l1) {
        return l < 600000L ? -1 : l == 600000L ? 0 : 1;
    }

    /**
     * Creates and registers an entry; kind is the run count and timeout the lifetime in seconds,
     * with zero or negative meaning no deadline.
     */
    public static void addEntry(short s, int x, int y, byte kind, short timeout, int flags) {
        PageCacheLoader entry = new PageCacheLoader();
        entry.pageId = s;
        entry.x = x;
        entry.y = y;
        entry.pageKind = kind;
        // a negative count means the sequence repeats without end
        if (isNegative(getPageKindOf(entry))) {
            // constants[1] = 1 makes dirty true for negative counts; constants[2] = 0 makes it
            // false otherwise.
            entry.dirty = getConstants()[1] != 0;
        } else {
            entry.dirty = getConstants()[2] != 0;
        }
        if (isPositive(timeout)) {
            // Multiplies by values[4] = 1000, so a timeout of 5 sets the deadline 5000 ms from
            // now; a short times 1000 stays within int range.
            entry.lastAccess = Clock.now() + getValues()[getConstants()[6]] * timeout;
        } else {
            // -1 is the marker stop() compares against to tell that no deadline applies.
            entry.lastAccess = -1L;
        }
        entry.flags = flags;
        // The entry becomes live only when put in the shared store, which stop() also removes it
        // from.
        Threads.put(TextSplitter.getStore(), entry);
    }

    private static ImageSlot getCacheEntry(PageCacheLoader loader) {
        ImageSlot result;
        if (isNegative(Threads.getLevel())) {
            result = loader.cacheEntry;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Must run before any getConstants() index read, including those in the static block and the
     * pageKind initializer.
     */
    private static void initConstants() {
        int[] table;
        constants = table = new int[12];
        table[0] = 3;
        getConstants()[1] = 1;
        getConstants()[2] = 0;
        getConstants()[3] = 2;
        getConstants()[4] = 5;
        getConstants()[5] = 6;
        getConstants()[6] = 4;
        getConstants()[7] = 7;
        getConstants()[8] = 18;
        getConstants()[9] = 20;
        getConstants()[10] = 1000;
        getConstants()[11] = 24;
    }

    /**
     * Returns the table only when the timeout flag is zero or negative; otherwise null, and every
     * indexed read through it throws.
     */
    private static int[] getValues() {
        int[] result;
        if (isNotPositive(Config.getTimeoutFlag())) {
            result = PageCacheLoader.values;
        } else {
            result = null;
        }
        return result;
    }
}
