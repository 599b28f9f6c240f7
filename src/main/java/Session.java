/**
 * The game session that the connection keeps (Reader.state): its mode and whether a request is
 * being answered.
 */
public final class Session {
    public int mode;
    public boolean busy;
    // Digit keys count as game keys only while no text entry takes them.
    public static boolean active = true;

    public static boolean isActive() {
        return active;
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }
}
