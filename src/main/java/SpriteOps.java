// Weather cells (SpriteSheet): their row and the strip frame drawn for them.
public final class SpriteOps {
    public static int getCursorY(GridCursor cell) {
        return cell.cursorY;
    }

    public static void drawFrame(SpriteStrip strip, int frame, int x, int y, int transform, int anchor, ScaledGraphics g) {
        strip.drawFrame(frame, x, y, transform, anchor, g);
    }
}
