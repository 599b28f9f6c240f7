/**
 * A sprite definition as the server sent it (null until it arrives), and when it was asked for,
 * in seconds.
 */
public final class CacheEntry {
    public byte state;
    public byte[] data;
    public int timestamp;

    public CacheEntry(byte state) {
        this.state = state;
    }
}
