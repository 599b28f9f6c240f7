/*
 * Turns a binary sprite description into drawable state and draws it. obtain keeps one instance
 * per id in a registry cache, and each new instance looks itself up in an entry cache through
 * refresh and fetch, passing any stored bytes to Util.apply. load reads frame rectangles, groups
 * of positioned parts, sectioned header values, three tile rows and four pixel bytes into the
 * public fields. draw and drawAndRecord then walk one group's parts and blit clipped, optionally
 * mirrored regions of the sprite's cached image. Nearly every index and literal comes from the
 * constants table built in the static initializer, and most fields are read through static
 * accessors that return the field only while some other class's flag() passes a test.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final
class MapSprite
{
    /**
     * Holds the id passed to the two id constructors; the no-argument constructor leaves it at
     * sharedTable[1], which is 0.
     */
    public short spriteId;
    byte currentFrame;
    /**
     * On a full load, the header values of section 2 converted to bytes.
     */
    public byte[] stripData;
    /**
     * Four rows are allocated because sharedTable[0] is 4; load fills rows 0 to 2 and leaves row 3
     * null.
     */
    public byte[][] tileRows;
    /**
     * On a full load, the header values of section 4 as bytes.
     */
    public byte[] gridData;
    public boolean mirrored;
    /**
     * Set only through setFlipped and read by isSpriteOn.
     */
    boolean isFlipped;
    /**
     * 0 by default; the timed constructor picks 3 for -1, 1 for 0 and 2 for any other lifetime.
     */
    byte lifetimeMode;
    /**
     * Set by setFlipped to the current time plus the duration when the sprite turns on; left as it
     * was when it turns off.
     */
    long lastTime;
    private boolean fullLoad;
    /**
     * Becomes true once load gets past the tile rows; isReady tests it.
     */
    boolean visible;
    /**
     * -1 or 0 as passed, or a computed end time for other lifetimes.
     */
    public long expiresAt;
    public int originX;
    /**
     * Four bytes; load writes indices 0 to 2 and copies index 2 into index 3.
     */
    public byte[] pixels;
    /**
     * On a full load, the section 8 header values as bytes, or a zero-filled array when that
     * section is empty.
     */
    public byte[] alphaData;
    /**
     * This and the other SyncVector stores below, apart from sequence, hold header values as
     * strings only while a full load runs; load converts each store to a byte array and then
     * clears it.
     */
    private SyncVector pageCache;
    private SyncVector pageSaved;
    /**
     * Width of frame 0, taken after the frames are read.
     */
    public int frameWidth;
    /**
     * On a full load, the section 3 header values as bytes.
     */
    public byte[] rowData;
    /**
     * On a full load, the section 5 header values as bytes.
     */
    public byte[] colData;
    /**
     * On a full load, the section 6 header values as bytes.
     */
    public byte[] tileData;
    /**
     * Largest absolute part y over every group.
     */
    public int maxExtent;
    /**
     * On a full load, the section 7 header values, or a zero-filled array when that section is
     * empty.
     */
    public byte[] paletteData;
    /**
     * Taken from imageData[3] on a full load.
     */
    public byte subVariant;
    byte step;
    /**
     * Every header value, -1 markers included, in stream order.
     */
    public byte[] imageData;
    private SyncVector tileStore;
    private SyncVector layerStore;
    /**
     * Taken from imageData[0] on a full load.
     */
    public byte kind;
    private SyncVector pageSwap;
    /**
     * One FrameGroup for each part group, in stream order; draw and drawAndRecord index it with
     * their group argument.
     */
    public SyncVector sequence;
    /**
     * Ten values written by initConstants and read through constants().
     */
    static int intTable[];
    /**
     * Six entries, [4, 0, 1, 3, 7, 2], built in the static initializer.
     */
    private static int sharedTable[];
    /**
     * Taken from imageData[2] on a full load.
     */
    public byte variant;
    private SyncVector frameStore;
    public boolean finished;
    private SyncVector spriteStore;
    /**
     * Frame rectangles in stream order; each part refers to one of them by index.
     */
    public FrameInfo frames[];

    /**
     * Parses each string in the vector back to a byte, in order. It returns null without reading
     * anything when Registry.flag() is not positive, and an empty array for an empty vector.
     */
    public static byte[] readAllBytes(final SyncVector syncVector) {
        byte[] array = null;
        if (Registry.flag() > 0) {
            array = new byte[Config.length(syncVector)];
            for (int i = constants()[0]; isLess(i, array.length); ++i) {
                array[i] = StringOps.parseByte((String)Clock.elementAt(syncVector, i));
            }
        }
        return array;
    }
    
    /**
     * Creates an empty sprite with id 0, lifetimeMode 0, four unset tile rows and four zero pixel
     * bytes. Unlike the other constructors it never calls refresh, so no cached data is looked up.
     */
    public MapSprite() {
        this.sequence = new SyncVector();
        this.layerStore = new SyncVector();
        this.pageCache = new SyncVector();
        this.pageSwap = new SyncVector();
        this.pageSaved = new SyncVector();
        this.tileStore = new SyncVector();
        this.frameStore = new SyncVector();
        this.spriteStore = new SyncVector();
        this.tileRows = new byte[getSharedTable()[constants()[0]]][];
        this.spriteId = (short)getSharedTable()[constants()[1]];
        this.lifetimeMode = (byte)getSharedTable()[constants()[1]];
        this.pixels = new byte[getSharedTable()[constants()[0]]];
    }
    
    /**
     * Used only by obtain. tileRows and pixels are made as in the other constructors, since load
     * fills them; refresh applies any cached data straight away.
     */
    private MapSprite(final short sprite, final boolean fullLoad) {
        this.sequence = new SyncVector();
        this.layerStore = new SyncVector();
        this.pageCache = new SyncVector();
        this.pageSwap = new SyncVector();
        this.pageSaved = new SyncVector();
        this.tileStore = new SyncVector();
        this.frameStore = new SyncVector();
        this.spriteStore = new SyncVector();
        this.tileRows = new byte[getSharedTable()[constants()[0]]][];
        this.pixels = new byte[getSharedTable()[constants()[0]]];
        this.spriteId = sprite;
        this.fullLoad = fullLoad;
        refresh(this, null);
    }
    
    /**
     * n selects the lifetime. -1 keeps expiresAt at -1 with mode 3, and 0 keeps expiresAt at 0
     * with mode 1. Any other value gives mode 2 and replaces expiresAt with
     * Config2.getEndTime(this) plus the current time, so the passed number itself is not kept.
     */
    public MapSprite(final short id, final long n, final int originX, final boolean mirrored) {
        this.sequence = new SyncVector();
        this.layerStore = new SyncVector();
        this.pageCache = new SyncVector();
        this.pageSwap = new SyncVector();
        this.pageSaved = new SyncVector();
        this.tileStore = new SyncVector();
        this.frameStore = new SyncVector();
        this.spriteStore = new SyncVector();
        this.tileRows = new byte[getSharedTable()[constants()[0]]][];
        this.spriteId = (short)getSharedTable()[constants()[1]];
        this.lifetimeMode = (byte)getSharedTable()[constants()[1]];
        this.pixels = new byte[getSharedTable()[constants()[0]]];
        // Overrides the defaults set just above, which match the no-argument constructor.
        this.spriteId = id;
        this.expiresAt = n;
        this.originX = originX;
        this.mirrored = mirrored;
        if (n == -1L) {
            this.lifetimeMode = (byte)getSharedTable()[constants()[2]];
        }
        else if (n == 0L) {
            this.lifetimeMode = (byte)getSharedTable()[constants()[3]];
        }
        else {
            // By this point expiresAt, originX and mirrored already hold the arguments, so
            // getEndTime sees n in expiresAt.
            this.expiresAt = Config2.getEndTime(this) + Clock.now();
            this.lifetimeMode = (byte)getSharedTable()[constants()[4]];
        }
        // Runs last, so fetch works on a fully initialised sprite.
        refresh(this, null);
    }

    /**
     * Looks up the cache entry of this sprite, creating one when none exists,
     * and applies the cached data when there is any.
     */
    private void fetch(final byte[] data) {
        CacheEntry cacheEntry;
        try {
            // The cache key is the string form of the sprite's id; any exception during the lookup
            // ends fetch with no change.
            cacheEntry = (CacheEntry)TextSplitter.get(Registry.entryCache(), Clock.bufferToString(Clock.append(new StringBuffer(), TextSplitter.idOf(this))));
        }
        catch (Exception ex) {
            return;
        }
        byte[] bytes = data;
        // A found entry's data replaces the passed bytes only when that data is non-null.
        if (isNotNull(cacheEntry)) {
            try {
                if (isNotNull(Clock.dataOf(cacheEntry))) {
                    bytes = Clock.dataOf(cacheEntry);
                }
            }
            catch (Exception ex) {
                return;
            }
        }
        // With no entry, an empty CacheEntry is stored and committed first, so a later call finds
        // it and does not create it again. The id is queued for a request only when Util.flag() is
        // not positive.
        if (isNull(cacheEntry)) {
            try {
                TextSplitter.idOf(this);
                final CacheEntry entry = new CacheEntry((byte)0);
                Config.put(Registry.entryCache(), Clock.bufferToString(Clock.append(new StringBuffer(), TextSplitter.idOf(this))), entry);
                Config.commit();
                final short id = TextSplitter.idOf(this);
                if (Config.isNotPositive(Util.flag())) {
                    Requests.enqueue(id);
                }
                // Stored in units of Clock.now() divided by 1000; for example, 1234567 gives 1234.
                entry.timestamp = (int)(Clock.now() / 1000L);
            }
            catch (Exception ex) {
                return;
            }
        }
        // An empty array is never applied, and exceptions from apply are swallowed.
        if (isNotNull(bytes)) {
            try {
                if (isPositive(bytes.length)) {
                    Util.apply(this, bytes);
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Returns the single cached sprite for an id, creating and caching it on the first request. Id
     * -1 (constants()[5]) returns null without touching the cache. fullLoad counts only on
     * creation; a later call with another flag gets the existing sprite unchanged.
     */
    public static MapSprite obtain(final short id, final boolean fullLoad) {
        MapSprite mapSprite;
        if (isEqual(id, constants()[5])) {
            mapSprite = null;
        }
        else {
            mapSprite = (MapSprite)TextSplitter.get(Registry.spriteCache(), Config2.keyFor(id));
            if (isNull(mapSprite)) {
                mapSprite = new MapSprite(id, fullLoad);
                Config.put(Registry.spriteCache(), Config2.keyFor(id), mapSprite);
            }
        }
        return mapSprite;
    }
    
    /**
     * Reads in a fixed order: frames, part groups, header values, tile rows, pixel bytes. Null
     * input is ignored. The old groups and frames are dropped first, so a reload does not append
     * to them. An exception outside the tile-row and default-pixel blocks ends parsing but keeps
     * what was already read, and the stream is closed in every case.
     */
    public final void load(final byte[] data) {
        if (isNull(data)) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            StringOps.clear(Clock.sequenceOf(this));
            this.frames = null;
            dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            // frame rectangles
            final byte frameCount = Config.readByte(dataInputStream);
            this.frames = new FrameInfo[frameCount];
            for (int i = constants()[0]; isLess(i, frameCount); ++i) {
                final FrameInfo[] frameInfos = AlertText.getFrames(this);
                // The first unsigned value of each frame record is discarded; the next four go to
                // the FrameInfo constructor in the order they are read.
                Config.readUnsigned(dataInputStream);
                frameInfos[i] = new FrameInfo(Config.readUnsigned(dataInputStream), Config.readUnsigned(dataInputStream), Config.readUnsigned(dataInputStream), Config.readUnsigned(dataInputStream));
            }
            // part groups, each split into the parts on layer 0 and the others
            int extent = constants()[0];
            final short groupCount = Clock.readShort(dataInputStream);
            for (int j = constants()[0]; isLess(j, groupCount); ++j) {
                final byte partCount = Config.readByte(dataInputStream);
                final SyncVector zeroParts = new SyncVector();
                final SyncVector otherParts = new SyncVector();
                for (int k = constants()[0]; isLess(k, partCount); ++k) {
                    // A part record is read in this order: two shorts and a byte for the
                    // constructor, then rawByteA, then rawByteB.
                    final PacketHeader packetHeader = new PacketHeader(Clock.readShort(dataInputStream), Clock.readShort(dataInputStream), Config.readByte(dataInputStream));
                    packetHeader.rawByteA = Config.readByte(dataInputStream);
                    packetHeader.rawByteB = Config.readByte(dataInputStream);
                    // Parts on layer 0 go to the first list of the FrameGroup and all others to
                    // the second; each list keeps stream order.
                    if (isZero(Clock.layerOf(packetHeader))) {
                        Util.add(zeroParts, packetHeader);
                    }
                    else {
                        Util.add(otherParts, packetHeader);
                    }
                    // For example, parts at y -12, 5 and 9 leave extent at 12.
                    if (isLess(extent, Config.abs(Config.yOf(packetHeader)))) {
                        extent = Config.abs(Config.yOf(packetHeader));
                    }
                }
                Util.add(Clock.sequenceOf(this), new FrameGroup(zeroParts, otherParts));
            }
            // Needs at least one frame. With frameCount 0 this index throws, and parsing stops
            // after the groups have already been added.
            this.frameWidth = Config.widthOf(AlertText.getFrames(this)[constants()[0]]);
            this.maxExtent = (short)extent;
            final short length = (short)Config.readUnsigned(dataInputStream);
            this.imageData = new byte[length];
            // header values; every -1 closes one section of values
            int section = constants()[0];
            for (int n = constants()[0]; isLess(n, length); ++n) {
                // Each value is read as a short and cut to a byte, so a stored -1 still reads as
                // -1.
                Config.imageDataOf(this)[n] = (byte)Clock.readShort(dataInputStream);
                int next = section;
                // Sections advance only on a full load; otherwise every value stays in section 0
                // and lives only in imageData.
                if (isNonZero(isFullLoad(this) ? 1 : 0)) {
                    if (isEqual(section, constants()[3]) && isNotEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        // Sections 2 to 8 feed layerStore, pageCache, pageSwap, pageSaved,
                        // tileStore, frameStore and spriteStore in that order, while sections 0
                        // and 1 feed none. For example, values 9, -1, 4, -1, 7, 8, -1 put 7 and 8
                        // into layerStore.
                        Util.add(layerStoreOf(this), Clock.bufferToString(Clock.append(new StringBuffer(), Config.imageDataOf(this)[n])));
                    }
                    if (isEqual(section, constants()[2]) && isNotEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        Util.add(pageCacheOf(this), Clock.bufferToString(Clock.append(new StringBuffer(), Config.imageDataOf(this)[n])));
                    }
                    if (isEqual(section, constants()[6]) && isNotEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        Util.add(pageSwapOf(this), Clock.bufferToString(Clock.append(new StringBuffer(), Config.imageDataOf(this)[n])));
                    }
                    if (isEqual(section, constants()[4]) && isNotEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        Util.add(pageSavedOf(this), Clock.bufferToString(Clock.append(new StringBuffer(), Config.imageDataOf(this)[n])));
                    }
                    if (isEqual(section, constants()[7]) && isNotEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        Util.add(tileStoreOf(this), Clock.bufferToString(Clock.append(new StringBuffer(), Config.imageDataOf(this)[n])));
                    }
                    if (isEqual(section, constants()[8]) && isNotEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        Util.add(frameStoreOf(this), Clock.bufferToString(Clock.append(new StringBuffer(), Config.imageDataOf(this)[n])));
                    }
                    if (isEqual(section, constants()[9]) && isNotEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        Util.add(spriteStoreOf(this), Clock.bufferToString(Clock.append(new StringBuffer(), Config.imageDataOf(this)[n])));
                    }
                    // A marker is never stored in a list; the section it opens starts with the
                    // next value, because section is updated only at the end of the iteration.
                    if (isEqual(Config.imageDataOf(this)[n], constants()[5])) {
                        next = section + 1;
                    }
                }
                section = next;
            }
            if (isNonZero(isFullLoad(this) ? 1 : 0)) {
                // Fixed positions 0, 2 and 3 of imageData, whatever sections they fall in; fewer
                // than four values throws and ends parsing here.
                this.kind = Config.imageDataOf(this)[constants()[0]];
                this.variant = Config.imageDataOf(this)[constants()[3]];
                this.subVariant = Config.imageDataOf(this)[constants()[2]];
                this.stripData = readAllBytes(layerStoreOf(this));
                this.rowData = readAllBytes(pageCacheOf(this));
                this.gridData = readAllBytes(pageSwapOf(this));
                this.colData = readAllBytes(pageSavedOf(this));
                this.tileData = readAllBytes(tileStoreOf(this));
                this.paletteData = readAllBytes(frameStoreOf(this));
                // An absent or empty section becomes a zero-filled array of
                // TextSplitter.bufferSizeOf(this) bytes instead of null or empty.
                if (!isNotNull(TextSplitter.paletteDataOf(this)) || isZero(TextSplitter.paletteDataOf(this).length)) {
                    this.paletteData = new byte[TextSplitter.bufferSizeOf(this)];
                }
                this.alphaData = readAllBytes(spriteStoreOf(this));
                if (!isNotNull(Clock.alphaDataOf(this)) || isZero(Clock.alphaDataOf(this).length)) {
                    this.alphaData = new byte[TextSplitter.bufferSizeOf(this)];
                }
                // Emptied after conversion so the next full load starts from empty stores.
                StringOps.clear(layerStoreOf(this));
                StringOps.clear(pageCacheOf(this));
                StringOps.clear(pageSwapOf(this));
                StringOps.clear(pageSavedOf(this));
                StringOps.clear(tileStoreOf(this));
                StringOps.clear(frameStoreOf(this));
                StringOps.clear(spriteStoreOf(this));
            }
            // tile rows; a failure here leaves the remaining rows unread
            try {
                // A leading byte is discarded. Each row length is a signed byte, so a stored value
                // above 127 arrives negative; the allocation then throws and skips this row and
                // the rest.
                Config.readByte(dataInputStream);
                final short firstLength = (short)Config.readByte(dataInputStream);
                TextSplitter.tileRowsOf(this)[constants()[0]] = new byte[firstLength];
                for (int n = constants()[0]; isLess(n, firstLength); ++n) {
                    TextSplitter.tileRowsOf(this)[constants()[0]][n] = Config.readByte(dataInputStream);
                }
                final short secondLength = (short)Config.readByte(dataInputStream);
                TextSplitter.tileRowsOf(this)[constants()[1]] = new byte[secondLength];
                for (int n = constants()[0]; isLess(n, secondLength); ++n) {
                    TextSplitter.tileRowsOf(this)[constants()[1]][n] = Config.readByte(dataInputStream);
                }
                final short thirdLength = (short)Config.readByte(dataInputStream);
                TextSplitter.tileRowsOf(this)[constants()[2]] = new byte[thirdLength];
                for (int n = constants()[0]; isLess(n, thirdLength); ++n) {
                    TextSplitter.tileRowsOf(this)[constants()[2]][n] = Config.readByte(dataInputStream);
                }
            }
            catch (Exception ex) {}
            // constants()[1] is 1, so this sets visible to true.
            this.visible = constants()[1] != 0;
            try {
                // Fallback values: each entry is a row length minus 7, and index 3 also comes from
                // row 2; for example, a row 2 of length 10 gives 3. They stand only if the reads
                // below fail, as when the stream ends after the tile rows.
                Config.pixelsOf(this)[constants()[0]] = (byte)(TextSplitter.tileRowsOf(this)[constants()[0]].length - constants()[8]);
                Config.pixelsOf(this)[constants()[1]] = (byte)(TextSplitter.tileRowsOf(this)[constants()[1]].length - constants()[8]);
                Config.pixelsOf(this)[constants()[3]] = (byte)(TextSplitter.tileRowsOf(this)[constants()[2]].length - constants()[8]);
                Config.pixelsOf(this)[constants()[2]] = (byte)(TextSplitter.tileRowsOf(this)[constants()[2]].length - constants()[8]);
            }
            catch (Exception ex) {}
            // Three stored bytes fill indices 0 to 2, and index 3 copies index 2, matching the
            // fallback layout.
            Config.pixelsOf(this)[constants()[0]] = Config.readByte(dataInputStream);
            Config.pixelsOf(this)[constants()[1]] = Config.readByte(dataInputStream);
            Config.pixelsOf(this)[constants()[3]] = Config.readByte(dataInputStream);
            Config.pixelsOf(this)[constants()[2]] = Config.pixelsOf(this)[constants()[3]];
        }
        catch (Exception ex) {}
        finally {
            try {
                // Any exception from closing is ignored, including when parsing failed before the
                // stream was opened.
                Registry.close(dataInputStream);
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Returns true once load has set visible. Otherwise it calls refresh, which may apply cached
     * bytes, and still returns false for this call, so callers see the change only on a later
     * check.
     */
    final boolean isReady() {
        int n;
        if (isNonZero(isVisible(this) ? 1 : 0)) {
            n = constants()[1];
        }
        else {
            refresh(this, null);
            n = constants()[0];
        }
        return (n & 0x1) != 0x0;
    }

    /**
     * Draws the parts of group n3 like draw, but from the other part list,
     * and records the position of each drawn part in DrawState.
     */
    public final void drawAndRecord(final ScaledGraphics graphics, final int n, final int n2, final int n3, final int n4) {
        // Draws nothing unless isSpriteOnFlagX passes, which needs Clock.flag() positive and
        // isReady true, and n3 is below the group count.
        if (isNonZero(isSpriteOnFlagX(this) ? 1 : 0) && !isGreaterOrEqual(n3, Config.length(Clock.sequenceOf(this)))) {
            final FrameGroup frameGroup = (FrameGroup)Clock.elementAt(Clock.sequenceOf(this), n3);
            try {
                final SyncVector parts = Config2.partsOf(frameGroup);
                for (int i = constants()[0]; isLess(i, Config.length(parts)); ++i) {
                    final PacketHeader packetHeader = (PacketHeader)Clock.elementAt(parts, i);
                    final FrameInfo frameInfo = AlertText.getFrames(this)[AlertText.getFrameIndex(packetHeader)];
                    // The image comes from ImageCache for this sprite's id; while no frame or
                    // image is there, the part is skipped.
                    final Frame frame = ImageCache.get(TextSplitter.idOf(this));
                    if (isNotNull(frame) && isNotNull(AlertText.getImage(frame))) {
                        final short offsetX = TextSplitter.xOf(packetHeader);
                        final short width = Config.widthOf(frameInfo);
                        final short height = Util.heightOf(frameInfo);
                        final short srcX = Config2.getSrcX(frameInfo);
                        final short srcY = AlertText.getSrcY(frameInfo);
                        final int imageWidth = getWidth(AlertText.getImage(frame));
                        final int imageHeight = getHeight(AlertText.getImage(frame));
                        // keep the region inside the image
                        int clipX = srcX;
                        if (isGreater(srcX, imageWidth)) {
                            clipX = constants()[0];
                        }
                        int clipY = srcY;
                        if (isGreater(srcY, imageHeight)) {
                            clipY = constants()[0];
                        }
                        int clipWidth = width;
                        if (isGreater(clipX + width, imageWidth)) {
                            clipWidth = imageWidth - clipX;
                        }
                        int clipHeight = height;
                        if (isGreater(clipY + height, imageHeight)) {
                            clipHeight = imageHeight - clipY;
                        }
                        int mirror;
                        // A part transform of 1 maps to 2, the MIDP Sprite.TRANS_MIRROR value, and
                        // any other value maps to 0, TRANS_NONE.
                        if (isEqual(AlertText.getTransform(packetHeader), constants()[1])) {
                            mirror = constants()[3];
                        }
                        else {
                            mirror = constants()[0];
                        }
                        int transform;
                        int x;
                        // n4 of 2 or 6 selects a mirrored draw; any other n4 keeps the part's own
                        // transform and offset.
                        if (isNotEqual(n4, constants()[3]) && isNotEqual(n4, constants()[7])) {
                            transform = mirror;
                            x = offsetX;
                        }
                        else {
                            // a mirrored draw flips both the part and its offset
                            if (isNotEqual(mirror, constants()[3])) {
                                transform = constants()[3];
                            }
                            else {
                                transform = constants()[0];
                            }
                            // For example, offset 5 and clip width 10 give x -15, so the part
                            // covers -15 to -5, the mirror of 5 to 15 about n.
                            x = -(offsetX + clipWidth);
                        }
                        // Written before each draw, so after the loop DrawState holds the position
                        // of the last part that had an image.
                        DrawState.lastX = n + x;
                        DrawState.lastY = Config.yOf(packetHeader) + n2;
                        drawImage(graphics, AlertText.getImage(frame), clipX, clipY, clipWidth, clipHeight, transform, x + n, n2 + Config.yOf(packetHeader), constants()[0]);
                    }
                }
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Draws group n3 at (n, n2) from the list Clock.partsOf returns. Any exception, such as a
     * frame index past the frames array, silently stops the rest of the group.
     */
    public final void draw(final ScaledGraphics graphics, final int n, final int n2, final int n3, final int n4) {
        if (isNonZero(isSpriteOnFlagX(this) ? 1 : 0) && !isGreaterOrEqual(n3, Config.length(Clock.sequenceOf(this)))) {
            final FrameGroup frameGroup = (FrameGroup)Clock.elementAt(Clock.sequenceOf(this), n3);
            try {
                final SyncVector parts = Clock.partsOf(frameGroup);
                for (int i = constants()[0]; isLess(i, Config.length(parts)); ++i) {
                    final PacketHeader packetHeader = (PacketHeader)Clock.elementAt(parts, i);
                    final FrameInfo frameInfo = AlertText.getFrames(this)[AlertText.getFrameIndex(packetHeader)];
                    final Frame frame = ImageCache.get(TextSplitter.idOf(this));
                    if (isNotNull(frame) && isNotNull(AlertText.getImage(frame))) {
                        final short offsetX = TextSplitter.xOf(packetHeader);
                        final short width = Config.widthOf(frameInfo);
                        final short height = Util.heightOf(frameInfo);
                        final short srcX = Config2.getSrcX(frameInfo);
                        final short srcY = AlertText.getSrcY(frameInfo);
                        final int imageWidth = getWidth(AlertText.getImage(frame));
                        final int imageHeight = getHeight(AlertText.getImage(frame));
                        // keep the region inside the image
                        int clipX = srcX;
                        if (isGreater(srcX, imageWidth)) {
                            clipX = constants()[0];
                        }
                        int clipY = srcY;
                        if (isGreater(srcY, imageHeight)) {
                            clipY = constants()[0];
                        }
                        int clipWidth = width;
                        if (isGreater(clipX + width, imageWidth)) {
                            clipWidth = imageWidth - clipX;
                        }
                        int clipHeight = height;
                        // For example, image height 64, srcY 60 and height 8 give clipHeight 4.
                        if (isGreater(clipY + height, imageHeight)) {
                            clipHeight = imageHeight - clipY;
                        }
                        int mirror;
                        if (isEqual(AlertText.getTransform(packetHeader), constants()[1])) {
                            mirror = constants()[3];
                        }
                        else {
                            mirror = constants()[0];
                        }
                        int transform;
                        int x;
                        if (isNotEqual(n4, constants()[3]) && isNotEqual(n4, constants()[7])) {
                            transform = mirror;
                            x = offsetX;
                        }
                        else {
                            // a mirrored draw flips both the part and its offset
                            if (isNotEqual(mirror, constants()[3])) {
                                transform = constants()[3];
                            }
                            else {
                                transform = constants()[0];
                            }
                            x = -(offsetX + clipWidth);
                        }
                        // y is n2 plus the part's y whatever n4 is; only x and the transform
                        // change for a mirrored draw.
                        drawImage(graphics, AlertText.getImage(frame), clipX, clipY, clipWidth, clipHeight, transform, x + n, n2 + Config.yOf(packetHeader), constants()[0]);
                    }
                }
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * With a positive Clock.durationOf, it stores b and, when isSpriteOn then reports on, sets
     * lastTime to the duration after now. Without a positive duration it forces the sprite off and
     * ignores b.
     */
    final void setFlipped(final boolean b) {
        if (Clock.durationOf(this) > 0) {
            this.isFlipped = b;
            if (isSpriteOn(this)) {
                this.lastTime = Clock.now() + Clock.durationOf(this);
            }
            return;
        }
        this.isFlipped = constants()[0] != 0;
    }

    /**
     * Same conversion as readAllBytes but without the Registry flag check, so it returns an array
     * in every case.
     */
    private static byte[] toByteArray(final SyncVector syncVector) {
        final byte[] array = new byte[Config.length(syncVector)];
        for (int i = constants()[0]; isLess(i, array.length); ++i) {
            array[i] = StringOps.parseByte((String)Clock.elementAt(syncVector, i));
        }
        return array;
    }
    
    /**
     * Three-way comparison; for example, compare(3, 7) is -1 and compare(7, 7) is 0.
     */
    private static int compare(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }


    /**
     * With a non-positive Clock.flag() it reports false without calling isReady, so no refresh
     * happens.
     */
    private static boolean isSpriteOnFlagX(final MapSprite mapSprite) {
        boolean ready = false;
        if (Clock.flag() > 0) {
            ready = mapSprite.isReady();
        }
        return ready;
    }
    
    /**
     * Reports isFlipped only while Config2.flag() is positive, otherwise false.
     */
    public static boolean isSpriteOn(final MapSprite mapSprite) {
        boolean on = false;
        if (Config2.flag() > 0) {
            on = mapSprite.isFlipped;
        }
        return on;
    }

    /**
     * Reports visible only while Registry.flag() is positive.
     */
    private static boolean isVisible(final MapSprite mapSprite) {
        boolean visible = false;
        if (Registry.flag() > 0) {
            visible = mapSprite.visible;
        }
        return visible;
    }

    /**
     * Reports fullLoad only while StringOps.flag() is not positive, otherwise false.
     */
    public static boolean isFullLoad(final MapSprite mapSprite) {
        boolean fullLoad = false;
        if (StringOps.flag() <= 0) {
            fullLoad = mapSprite.fullLoad;
        }
        return fullLoad;
    }
    
    /**
     * Returns sharedTable while Config2.flag() is non-negative, otherwise null.
     */
    private static int[] getSharedTable() {
        int[] table = null;
        if (Config2.flag() >= 0) {
            table = MapSprite.sharedTable;
        }
        return table;
    }
    
    /**
     * Casts to the MIDP Image and reports 0 while Clock.flag() is negative.
     */
    private static int getHeight(final Object o) {
        int height = 0;
        if (Clock.flag() >= 0) {
            height = ((Image)o).getHeight();
        }
        return height;
    }
    
    /**
     * Returns the store only while TextUtil.flag() is positive, otherwise null.
     */
    public static SyncVector pageSavedOf(final MapSprite mapSprite) {
        SyncVector store = null;
        if (TextUtil.flag() > 0) {
            store = mapSprite.pageSaved;
        }
        return store;
    }
    
    /**
     * o is unused. While Clock.flag() is non-negative it runs fetch with no bytes, so only data
     * already in the entry cache can be applied.
     */
    private static void refresh(final MapSprite mapSprite, final Object o) {
        if (Clock.flag() >= 0) {
            mapSprite.fetch(null);
        }
    }
    
    /**
     * Casts to the MIDP Image and reports 0 while Clock.flag() is negative.
     */
    private static int getWidth(final Object o) {
        int width = 0;
        if (Clock.flag() >= 0) {
            width = ((Image)o).getWidth();
        }
        return width;
    }
    
    /**
     * Returns the store while TextUtil.flag() is non-negative.
     */
    public static SyncVector tileStoreOf(final MapSprite mapSprite) {
        SyncVector store;
        if (TextUtil.flag() >= 0) {
            store = mapSprite.tileStore;
        }
        else {
            store = null;
        }
        return store;
    }
    
    /**
     * Returns the store only while Clock.flag() is positive.
     */
    public static SyncVector pageSwapOf(final MapSprite mapSprite) {
        SyncVector store;
        if (Clock.flag() > 0) {
            store = mapSprite.pageSwap;
        }
        else {
            store = null;
        }
        return store;
    }

    /**
     * Returns the store while Clock.flag() is non-negative.
     */
    public static SyncVector frameStoreOf(final MapSprite mapSprite) {
        SyncVector store;
        if (Clock.flag() >= 0) {
            store = mapSprite.frameStore;
        }
        else {
            store = null;
        }
        return store;
    }

    /**
     * Returns the store only while Config.flag() is negative.
     */
    public static SyncVector pageCacheOf(final MapSprite mapSprite) {
        SyncVector store;
        if (Config.flag() < 0) {
            store = mapSprite.pageCache;
        }
        else {
            store = null;
        }
        return store;
    }

    /**
     * Returns the store while Util.flag() is not positive.
     */
    public static SyncVector spriteStoreOf(final MapSprite mapSprite) {
        SyncVector store;
        if (Util.flag() <= 0) {
            store = mapSprite.spriteStore;
        }
        else {
            store = null;
        }
        return store;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    static boolean isNull(final Object o) {
        return o == null;
    }
    
    static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Returns intTable only while TextUtil.flag() is positive, otherwise null; every index lookup
     * in this class goes through it.
     */
    public static int[] constants() {
        int[] table = null;
        if (TextUtil.flag() > 0) {
            table = MapSprite.intTable;
        }
        return table;
    }
    
    /**
     * Passes the source rectangle, transform, destination and anchor to drawRegion in that order,
     * and only while Registry.flag() is non-negative.
     */
    private static void drawImage(final ScaledGraphics graphics, final Object o, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (Registry.flag() >= 0) {
            graphics.drawRegion((Image)o, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }
    
    /**
     * Returns the store while Registry.flag() is non-negative.
     */
    public static SyncVector layerStoreOf(final MapSprite mapSprite) {
        SyncVector store;
        if (Registry.flag() >= 0) {
            store = mapSprite.layerStore;
        }
        else {
            store = null;
        }
        return store;
    }
    
    static {
        // intTable is filled only when Registry.flag() is positive, and the lines below read it
        // right away.
        if (isPositive(Registry.flag())) {
            initConstants();
        }
        (sharedTable = new int[constants()[7]])[constants()[0]] = constants()[6];
        getSharedTable()[constants()[1]] = constants()[0];
        getSharedTable()[constants()[3]] = constants()[1];
        getSharedTable()[constants()[2]] = constants()[2];
        getSharedTable()[constants()[6]] = constants()[8];
        getSharedTable()[constants()[4]] = constants()[3];
    }

    /**
     * Fills the table with 0, 1, 3, 2, 5, -1, 4, 6, 7, 8. Indices 2 and 3 hold 3 and 2, so
     * constants()[3] yields 2; load's sections and the mirror transform depend on this mapping.
     */
    private static void initConstants() {
        (MapSprite.intTable = new int[10])[0] = 0;
        constants()[1] = 1;
        constants()[2] = 3;
        constants()[3] = 2;
        constants()[4] = 5;
        constants()[5] = -1;
        constants()[6] = 4;
        constants()[7] = 6;
        constants()[8] = 7;
        constants()[9] = 8;
    }


    /**
     * Rebuilds intTable with the same values while Registry.flag() is positive; sharedTable is
     * left as it is.
     */
    private static void resetAll() {
        if (Registry.flag() > 0) {
            initConstants();
        }
    }

    // A sprite with a pause time pauses between its runs.
    static boolean isTimed(long duration) {
        // Only a strictly positive duration counts; 0 and negatives do not.
        return duration > 0;
    }

    /**
     * Any non-zero value, negatives included, counts as set.
     */
    static boolean isSet(int flag) {
        return flag != 0;
    }

    /**
     * Gives the same answer as isSpriteOn, so it is false whenever Config2.flag() is not positive.
     */
    static boolean isRepeating(MapSprite mapSprite) {
        return isSpriteOn(mapSprite);
    }

    /**
     * Returns the same array as constants(), not a copy, so writes through it change every later
     * lookup.
     */
    static int[] defaults() {
        return constants();
    }
}
