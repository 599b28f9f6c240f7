/**
 * Array fields start null; the constructor sets only the two longs.
 */
public final class DataBlock {
    public Rect rects[];
    public TileFrame frames[];
    public short sequence[];
    public long lastAccessOf;
    public long timestamp;
/**
     * Clears lastAccessOf and sets the timestamp from Clock.now().
     */
public DataBlock() {
        lastAccessOf = 0;
        timestamp = Clock.now();
    }
}
