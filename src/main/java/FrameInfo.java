/**
 * The source rectangle of one sprite frame in its frame image.
 */
public final class FrameInfo {
    public short srcX;
    public short srcY;
    public short width;
    public short height;

    public FrameInfo(int srcX, int srcY, int width, int height) {
        this.srcX = (short) srcX;
        this.srcY = (short) srcY;
        this.width = (short) width;
        this.height = (short) height;
    }
}
