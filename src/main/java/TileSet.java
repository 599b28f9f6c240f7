import javax.microedition.lcdui.Image;

/**
 * Holds the data of one tile set: images, pixel, palette and row buffers, tile and cache arrays,
 * frames and regions, with small byte settings such as mode, layer and kind. A static block fills
 * a size table and a one-slot index table. The constructor uses both tables to size cache and
 * rowBuffer and to set baseIndex.
 */
public final class TileSet {
    public Image[] images;
    private static int[] sizes;
    public byte[] pixelData;
    public byte baseIndex;
    public int width;
    public byte[] rowBuffer;
    public String label;
    public TileFrame[] frames;
    public short offset;
    public Rect[] regions;
    public byte mode;
    public byte layer;
    public byte[][] tiles;
    public byte[] paletteData;
    public byte[][] cache;
    /**
     * The byte b indexes the array from Config2.regionsOf(this) directly, so it must be a
     * non-negative index within that array.
     */
    public Rect getRegion(byte b) {
        return (Config2.regionsOf(this))[b];
    }
    public byte kind;
    private static int[] indexTable;

    static {
        if (TextUtil.seedValue() > 0) {
            initTables();
        }
        // With sizes set to {4, 0, 1}, indexTable becomes a one-element array whose slot 0 holds
        // 0.
        indexTable = new int[lookupTable()[2]];
        indexTable[lookupTable()[1]] = lookupTable()[1];
    }

    public TileSet() {
        // Initialize cache array with size from the lookup table
        cache = new byte[lookupTable()[0]][];

        // sizes[0] is 4, so cache gets four empty rows and rowBuffer four bytes.
        rowBuffer = new byte[lookupTable()[0]];
        baseIndex = (byte) getIndexTable()[lookupTable()[1]];
    }

    /**
     * Entries 1 and 2 are written through lookupTable(), so they reach sizes only while
     * Config2.guardValue() is non-negative.
     */
    private static void initTables() {
        sizes = new int[3];
        sizes[0] = 4;
        lookupTable()[1] = 0;
        lookupTable()[2] = 1;
    }

    /**
     * Returns sizes only while Config2.guardValue() is non-negative, otherwise null.
     */
    private static int[] lookupTable() {
        return Config2.guardValue() >= 0 ? sizes : null;
    }

    private static int[] getIndexTable() {
        return Config2.guardValue() >= 0 ? indexTable : null;
    }

    private static void ensureInit() {
        if (TextUtil.seedValue() > 0) {
            initTables();
        }
    }
}
