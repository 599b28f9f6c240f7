/**
 * Where MapSprite.drawAndRecord drew its last part.
 */
public final class DrawState {
    public static int lastX;
    public static int lastY;
}
