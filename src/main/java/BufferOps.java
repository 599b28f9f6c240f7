/*
 * One-call wrappers over the JDK data streams; the short write swallows its IOException, while the
 * byte count and the full read pass theirs to the caller.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** One-call helpers over the data streams of ByteStreamWrapper. */
public final class BufferOps {
    /**
     * Writes only the low 16 bits of s, high byte first; 0x12345 goes out as bytes 0x23, 0x45.
     */
    public static void writeShort(DataOutputStream out, int s) {
        try {
            out.writeShort(s);
        } catch (IOException e) {
        }
    }

    public static int available(DataInputStream in) throws IOException {
        return in.available();
    }

    /**
     * Blocks until all of b is filled; if the stream ends first, EOFException is thrown.
     */
    public static void readFully(DataInputStream in, byte[] b) throws IOException {
        in.readFully(b);
    }
}
