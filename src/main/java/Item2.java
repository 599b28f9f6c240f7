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
    // The level, and the places the character has marked on the world map (Marker).
    public int level;
    public java.util.Vector markers = new java.util.Vector();
    // The id the server gives the character.
    public int id;
}
