import java.util.Vector;

/**
 * The game session that the connection keeps (Reader.state): its mode and whether a request is
 * being answered, the queue of messages waiting for the writer, and the registered listener.
 */
public final class Session {
    public int mode;
    public boolean busy;
    Pauser listener;
    final Vector queue = new Vector();

    // Digit keys count as game keys only while no text entry takes them.
    public static boolean active = true;

    public static boolean isActive() {
        return active;
    }

    // The oldest queued message, or null when none waits.
    synchronized ByteStreamWrapper next() {
        if (queue.isEmpty()) {
            return null;
        }
        ByteStreamWrapper message = (ByteStreamWrapper) queue.elementAt(0);
        queue.removeElementAt(0);
        return message;
    }
}
