/**
 * A character or item on the map: its position and height.
 */
public final class Item2 {
    public int x;
    public int y;
    public int height;
    public Channel channel;
}
