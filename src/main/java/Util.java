public final class Util {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guardValue() {
        return 1;
    }

    // Sprites
    public static int flag() {
        return 0;
    }

    public static void add(SyncVector v, Object o) {
        v.addElement(o);
    }

    public static void apply(MapSprite sprite, byte[] data) {
        sprite.load(data);
    }

    public static short heightOf(FrameInfo frame) {
        return frame.height;
    }
}
