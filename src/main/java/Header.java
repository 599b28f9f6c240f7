/** Requests of frame images from the server (FrameStore). */
public final class Header {
    // Asks for the image of frame id.
    public static void writeHeader(short id) {
        ByteStreamWrapper message = new ByteStreamWrapper(DataHandler.FRAME);
        message.writeShort(id);
        Requests.post(Reader.getInstance(), message);
    }
}
