/*
 * Thin static wrappers over DataOutputStream and DataInputStream calls. writeByte and writeInt
 * catch and drop any IOException, so their callers need not declare it. write, closeInput and
 * readBoolean pass IOException on to the caller.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** One-call helpers over the data streams of ByteStreamWrapper. */
public final class DataOps {
    public static int getFlags() {
        return 1;
    }

    // ByteStreamWrapper's writeByte declares no IOException; a ByteArrayOutputStream throws none.
    public static void writeByte(DataOutputStream out, int b) {
        try {
            out.writeByte(b);
        } catch (IOException e) {
        }
    }

    /**
     * Writes the int as four big-endian bytes; as in writeByte, any IOException is caught and
     * dropped.
     */
    public static void writeInt(DataOutputStream out, int i) {
        try {
            out.writeInt(i);
        } catch (IOException e) {
        }
    }

    public static void write(DataOutputStream out, byte[] b) throws IOException {
        out.write(b);
    }

    public static void closeInput(DataInputStream in) throws IOException {
        in.close();
    }

    public static boolean readBoolean(DataInputStream in) throws IOException {
        return in.readBoolean();
    }
}
