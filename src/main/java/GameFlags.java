public final class GameFlags {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getInitFlag() {
        return 1;
    }


    // Guard key: Sprite.paint draws only while this is false.
    public static boolean paintGuard() {
        return false;
    }
}
