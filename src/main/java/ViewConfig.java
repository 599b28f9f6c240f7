/**
 * The view's cell size, copied from the canvas.
 */
public final class ViewConfig {
    public static int scale = 1;
}
