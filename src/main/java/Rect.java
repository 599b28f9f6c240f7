/**
 * Plain rectangle given by its left and top corner and its size.
 */
public final class Rect {
    public int left;
    public int top;
    public int width;
    public int height;
}
