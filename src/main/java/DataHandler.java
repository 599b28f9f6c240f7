import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The message types of the connection, and the dispatch of each message from the server to the
 * handler that reads it. A request goes out under the type of the answer it asks for.
 */
public final class DataHandler {
    // server to client: the key, sent in clear before everything else
    static final byte KEY = 0;
    // both ways: a keep-alive that the server answers
    static final byte PING = 1;
    // client: kind byte (1 definition, 0 image) and page id; server: page id and definition
    static final byte PAGE = 2;
    // server: page id byte and image bytes
    static final byte PAGE_IMAGE = 3;
    // both ways: frame id; server adds the image bytes
    static final byte FRAME = 4;
    // both ways: sprite id; server adds the definition bytes
    static final byte SPRITE = 5;
    // server: the definition tables
    static final byte TABLES = 6;
    // server: group, name and text of a chat line
    static final byte CHAT = 7;

    public static void handle(byte type, byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            switch (type) {
            default:
                rest(in);
            }
        } catch (IOException e) {
        }
    }

    // What is left of the message after the fields read so far.
    private static byte[] rest(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.readFully(bytes);
        return bytes;
    }
}
