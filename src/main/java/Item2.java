/**
 * A character or item on the map: its position and height.
 */
public final class Item2 {
    public int x;
    public int y;
    public int height;
    public Channel channel;
    // The level, and the places the character has marked on the world map (Marker).
    public int level;
    public java.util.Vector markers = new java.util.Vector();
    // The id the server gives the character.
    public int id;
}
