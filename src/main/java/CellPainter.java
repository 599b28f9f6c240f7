/**
 * Static helpers that read a grid view's selection offset, flag and sprite ids, and a frame's
 * image index and y offset. They also pass sprite, cell-fill, frame and notice drawing on to
 * shared drawing and message routines.
 */
public final class CellPainter {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int level() {
        return -1;
    }

    // The character screen (PixelGridView): its selection, sprite ids, cells and notice.
    public static int getSelectedIndex(PixelGridView grid) {
        return grid.selectionOffset;
    }

    public static boolean isFlagged(PixelGridView grid) {
        return grid.flagged;
    }

    public static int[] getBaseSpriteIds(PixelGridView grid) {
        return grid.indices;
    }

    public static short getImageIndex(Vec3 frame) {
        // The frame's z position, narrowed to a short, serves as the image index, so values beyond
        // the short range wrap.
        return (short) frame.posZ;
    }

    public static int getFrameOffsetY(Vec3 frame) {
        return frame.posY;
    }

    public static void drawImage(ScaledGraphics g, short sprite, int x, int y, int transform, int anchor) {
        TextUtil.drawSprite(g, sprite, x, y, transform, anchor);
    }

    public static void drawCell(int x, int y, int width, int height, ScaledGraphics g) {
        // The color must be set before the fill, so the cell is drawn in the configured text
        // color.
        Clock.setColor(g, Config2.textColor());
        Clock.fillRect(g, x, y, width, height);
    }

    public static void drawCellFrame(int x, int y, int width, int height, ScaledGraphics g) {
        UiHelper.drawFrame(x, y, width, height, g);
    }

    public static void showNotice(String text) {
        TextSplitter.showMessage(text);
    }
}
