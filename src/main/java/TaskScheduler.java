/**
 * Static one-call helpers, each holding no state: reading a short from a stream, a rect's width, a
 * slot's load time, saving a record, joining text, and a constant phase of 1.
 */
public final class TaskScheduler {
    // Effect pages (PageCacheLoader)
    public static short readShort(java.io.DataInputStream in) throws java.io.IOException {
        // Reads two bytes, high byte first, and throws EOFException when fewer than two remain.
        return in.readShort();
    }

    public static int getLeft(Rect rect) {
        return rect.width;
    }

    public static long getLoadedAt(ImageSlot slot) {
        return slot.loadedAt;
    }

    public static void saveRecord(String name, byte[] data) {
        RecordStoreUtil.writeRecord(name, data);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuffer appendInt(StringBuffer buffer, int i) {
        return buffer.append(i);
    }

    public static int getPhase() {
        return 1;
    }
}
