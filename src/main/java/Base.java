public class Base {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int baseFlag() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    // Map sprites (TileLayer)
    public static short getId(MapSprite sprite) {
        return sprite.spriteId;
    }

    public static short getX(PacketHeader part) {
        return part.rawShortA;
    }
}
