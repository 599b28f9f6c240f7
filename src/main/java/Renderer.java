public final class Renderer {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int renderFlag() {
        return -1;
    }

    // ScrollCursor: its position's y, the height of an entry it aims at, and the arrival, which
    // no code in this tree listens for.
    public static int cursorY(ScrollCursor cursor) {
        return cursor.lastY;
    }

    public static int entryHeight(Entry entry) {
        return entry.height;
    }

    public static void onArrived(MapCharacter item) {
    }
}
