/**
 * A character or item on the map: its position and height.
 */
public final class Item2 {
    public int x;
    public int y;
    public int height;
    public Channel channel;
    public int state;
    // The speech bubble it shows.
    public TextLine textLine;
    // Items held, by slot: {type, amount}.
    public java.util.Hashtable items = new java.util.Hashtable();
}
