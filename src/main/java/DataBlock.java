/**
 * Array fields start null; the constructor sets only the two longs.
 */
public final class DataBlock {
    public Rect records[];
    public LookupTables2 entries[];
    public short shortValues[];
    public long extraFlags;
    public long timestamp;
/**
     * Clears extraFlags and sets the timestamp from Clock.getTime().
     */
public DataBlock() {
        extraFlags = 0;
        timestamp = Clock.getTime();
    }
}
