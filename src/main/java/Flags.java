public final class Flags {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guard() {
        return -1;
    }

    public static int level() {
        return 1;
    }

    public static boolean active;
    public static boolean held;
    // Cleared as IdTask's and IndexedTask's runs end.
    public static boolean loading;
    public static boolean ready;

    // Map sprites (TileLayer)
    public static void addElement(SyncVector v, Object o) {
        v.addElement(o);
    }
    // Screens: the next screen after loading, the pending object.
    public static MovingSprite activeSprite;
    public static Object pending;
    public static BaseRenderer2Holder holder;

    public static TextCursor cursor;

    // The map screen (GameCanvas): other characters on the area map, the hint, the drag state.
    public static java.util.Vector ghosts = new java.util.Vector();
    public static String hint = "";
    public static boolean ghostFlag;
    public static boolean flagB;

    public static java.util.Vector getGhosts() {
        return ghosts;
    }

    public static String getHint() {
        return hint;
    }

    public static int getIndex(Marker marker) {
        return marker.index;
    }

    public static int getLeft(ShortQuad area) {
        return area.left;
    }

    public static java.util.Vector getMarkers(MapCharacter item) {
        return item.markers;
    }

    public static int getOffsetY(Entry entry) {
        return entry.y;
    }

    public static void refresh() {
    }

    public static int getState() {
        return 1;
    }

    public static MapCharacter getTarget(Token2 token) {
        return token.payload;
    }

    // The choice box's controller (MovingSprite): made with the box, dropped when it closes.
    public static SpriteController controller;
}
