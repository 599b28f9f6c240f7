/*
 * Wraps single DataInputStream and DataOutputStream calls; writeUTF swallows its IOException so
 * callers need no try block, while both readers pass theirs on.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** One-call helpers over the data streams of ByteStreamWrapper. */
public final class ValueOps {
    public static void writeUTF(DataOutputStream out, String s) {
        try {
            out.writeUTF(s);
        } catch (IOException e) {
        }
    }

    public static short readShort(DataInputStream in) throws IOException {
        return in.readShort();
    }

    public static long readLong(DataInputStream in) throws IOException {
        return in.readLong();
    }
}
