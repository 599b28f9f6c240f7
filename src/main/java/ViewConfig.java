// View settings shared by the canvas and the drawing code.
public final class ViewConfig {
    // Device pixels per logical unit; MainCanvas sets it on construction.
    public static int scale = 1;

    // Canvas width in device pixels; MainCanvas sets it.
    public static int width;
}
