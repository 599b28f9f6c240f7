// A character on the map: its position (x, y), height, state and the speech bubble it shows.
public final class Item2 {
    public int x;
    public int y;
    public int height;
    public Channel channel;
    public int state;
    public TextLine textLine;
    // Items held, by slot: {type, amount}.
    public java.util.Hashtable items = new java.util.Hashtable();
}
