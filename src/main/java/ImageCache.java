/**
 * Frame images of map sprites, by sprite id (FrameStore).
 */
public final class ImageCache {
    // Guard key (TileLayer needs it zero or negative).
    public static int guard() {
        return -1;
    }

    public static Frame get(short id) {
        return FrameStore.fetchEntry(id);
    }

    public static void clearAll(SyncVector sprites) {
        sprites.removeAllElements();
    }
}
