import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StreamOps {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getState() {
        return -1;
    }

    // Read helpers of ByteStreamWrapper: one DataInputStream call each.

    // The one write-side helper: flushes what a writer wrapper has written.
    public static void flush(DataOutputStream out) throws IOException {
        out.flush();
    }

    public static int readUnsignedByte(DataInputStream in) throws IOException {
        return in.readUnsignedByte();
    }

    public static byte readByte(DataInputStream in) {
        try {
            return in.readByte();
        } catch (IOException e) {
            return 0;
        }
    }

    public static int readInt(DataInputStream in) throws IOException {
        return in.readInt();
    }

    public static String readUTF(DataInputStream in) throws IOException {
        return in.readUTF();
    }

    public static void skipBytes(DataInputStream in, int count) {
        try {
            in.skipBytes(count);
        } catch (IOException e) {
        }
    }
}
