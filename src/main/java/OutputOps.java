import java.io.DataOutputStream;
import java.io.IOException;

/** One-call helpers over the data streams of ByteStreamWrapper. */
public final class OutputOps {
    public static void writeBoolean(DataOutputStream out, boolean b) {
        try {
            out.writeBoolean(b);
        } catch (IOException e) {
        }
    }

    public static void closeOutput(DataOutputStream out) throws IOException {
        out.close();
    }
}
