// View settings shared by the canvas and the drawing code.
public final class ViewConfig {
    // Device pixels per logical unit; MainCanvas sets it on construction.
    public static int scale = 1;

    // The world view's top-left corner in world units; the map view scrolls it.
    public static int left;
    public static int top;
}
