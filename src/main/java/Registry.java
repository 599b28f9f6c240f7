/**
 * Lazily builds two shared caches: the first entryCache call decodes the "sprites" record into
 * CacheEntry objects keyed by text, and spriteCache starts empty; each is created once and then
 * reused.
 */
public final class Registry {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flag() {
        return 1;
    }

    // Sprite definitions (CacheEntry by decimal id text) and sprites by id
    public static final String SPRITE_STORE = "sprites";
    private static Cell entries;
    private static Cell sprites;

    public static Cell entryCache() {
        // Built only on the first call; if reading fails partway, the entries already read stay,
        // and later calls never retry.
        if (entries == null) {
            entries = new Cell();
            try {
                java.io.DataInputStream in = new java.io.DataInputStream(
                        new java.io.ByteArrayInputStream(RecordStoreUtil.readRecord(SPRITE_STORE)));
                while (in.available() > 0) {
                    String key = in.readUTF();
                    CacheEntry entry = new CacheEntry((byte) 0);
                    entry.timestamp = in.readInt();
                    // Each record item is a UTF key, an int timestamp, an int byte count, then
                    // that many bytes.
                    entry.data = new byte[in.readInt()];
                    in.readFully(entry.data);
                    entries.put(key, entry);
                }
            } catch (Exception e) {
            }
        }
        return entries;
    }

    public static Cell spriteCache() {
        if (sprites == null) {
            sprites = new Cell();
        }
        return sprites;
    }

    public static void close(java.io.DataInputStream in) throws java.io.IOException {
        in.close();
    }
}
