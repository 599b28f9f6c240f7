/*
 * Describes a vertical strip of equal-height tiles cut from one image and draws a chosen tile. The
 * constructor divides the image height by the tile size to get the tile count and fills offsets
 * with each tile's top y. drawFrame checks the tile index and hands the sheet, that offset and the
 * stored sizes to drawImage. The static accessors return fields only while guard values such as
 * seedValue, getState, isEnabled or lastSyncTime have the required sign, and return 0 or null
 * otherwise.
 */
import javax.microedition.lcdui.Image;

public final class SpriteStrip {
    private static int[] flags;
    private static int[] indexTable;
    private int frameCount;
    private int imageHeight;
    private int[] offsets;
    private Image sheet;
    private int tileCount;
    private int tileSize;

    static {
        if (isNotPositive(Threads.count())) {
            initFlags();
        }
        // initFlags gives flags {0, 1}, so indexTable is a one-element array holding 0; that entry
        // is used as the loop start and the first region coordinate.
        indexTable = new int[getFlags()[1]];
        indexTable[getFlags()[0]] = getFlags()[0];
    }

    public static int getFrameCount(SpriteStrip sheet) {
        return !isNonNegative(TextUtil.seedValue()) ? 0 : sheet.frameCount;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    public static int[] getOffsets(SpriteStrip sheet) {
        if (isNonNegative(AlertText.hasOffsets())) {
            return sheet.offsets;
        }
        return null;
    }

    public static int[] getIndexTable() {
        // Only a negative nextIndex() exposes the table, and both the constructor and drawFrame
        // index into the result directly.
        return Config.nextIndex() < 0 ? indexTable : null;
    }

    private static void initIfNeeded() {
        if (isNotPositive(Threads.count())) {
            initFlags();
        }
    }

    static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    static boolean isNonZero(int i) {
        return i != 0;
    }

    public static Image getSheet(SpriteStrip sheet) {
        // Returns the sheet only when lastSyncTime() is zero or negative.
        return !isNotPositive(StringOps.lastSyncTime()) ? null : sheet.sheet;
    }

    private static void initFlags() {
        flags = new int[2];
        flags[0] = 0;
        getFlags()[1] = 1;
    }

    public static void drawImage(ScaledGraphics scaledGraphics, Object obj, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Draws only when seedValue() is positive; otherwise the call does nothing.
        if (isPositive(TextUtil.seedValue())) {
            scaledGraphics.drawRegion((Image) obj, i, i2, i3, i4, i5, i6, i7, i8);
        }
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static int heightOf(Object obj) {
        if (isNonNegative(Config2.isEnabled())) {
            return ((Image) obj).getHeight();
        }
        return 0;
    }

    private static int getImageHeight(SpriteStrip sheet) {
        if (isNonNegative(Config2.isEnabled())) {
            return sheet.imageHeight;
        }
        return 0;
    }

    public final void drawFrame(int i, int i2, int i3, int i4, int i5, ScaledGraphics scaledGraphics) {
        // Negative indices are ignored. Indices at or past tileCount select flags[0], which is 0,
        // and skip drawing, so offsets is never read out of range here.
        if (!isNonNegative(i)) {
            return;
        }
        int visible;
        if (isLessThan(i, getTileCount(this))) {
            visible = getFlags()[1];
        } else {
            visible = getFlags()[0];
        }
        if (isNonZero(visible)) {
            // Passes the sheet, indexTable[0] (0), offsets[i], frameCount and tileSize, then i4,
            // i2, i3 and i5 in that order. The caller's second and third parameters therefore land
            // after i4. For tile 2 of 32-pixel tiles, the y passed is 64.
            drawImage(scaledGraphics, getSheet(this), getIndexTable()[getFlags()[0]], getOffsets(this)[i], getFrameCount(this), getTileSize(this), i4, i2, i3, i5);
        }
    }

    public static int[] getFlags() {
        return !isPositive(Clock.getState()) ? null : flags;
    }

    public static int getTileSize(SpriteStrip sheet) {
        return !isPositive(Config2.isEnabled()) ? 0 : sheet.tileSize;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    public static int getTileCount(SpriteStrip sheet) {
        return !isNonNegative(Clock.getState()) ? 0 : sheet.tileCount;
    }

    static boolean isNonNegative(int i) {
        return i >= 0;
    }

    public SpriteStrip(Image image, int i, int i2) {
        this.sheet = image;
        this.frameCount = i;
        this.tileSize = i2;
        this.imageHeight = !isNonNegative(Config2.isEnabled()) ? 0 : image.getHeight();
        // Integer division drops a partial tile: a 100-pixel image with tileSize 32 gives 3 tiles
        // and leaves 4 pixels unused. A tileSize of 0 throws ArithmeticException.
        this.tileCount = (isNonNegative(Config2.isEnabled()) ? this.imageHeight : 0) / i2;
        this.offsets = new int[getTileCount(this)];
        // Each tile starts tileSize pixels below the previous one.
        int i3 = getIndexTable()[getFlags()[0]];
        while (isLessThan(i3, getTileCount(this))) {
            // With tileSize 32 and 3 tiles, the offsets become 0, 32 and 64.
            getOffsets(this)[i3] = i3 * i2;
            i3++;
        }
    }
}
