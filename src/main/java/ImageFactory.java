import javax.microedition.lcdui.Image;

public final class ImageFactory {
    // No bytes (nothing stored yet) give no image.
    public static Image createImage(byte[] data) {
        return data == null ? null : Image.createImage(data, 0, data.length);
    }
}
