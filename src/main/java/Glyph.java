import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the images the screens name. Their art is not part of the project: an absent resource
 * gives a blank placeholder image.
 */
public final class Glyph {
    public static Image createImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException e) {
            return Image.createImage(1, 1);
        }
    }
}
