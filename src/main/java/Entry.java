/**
 * Something that stands at a position in the player's place.
 */
public final class Entry {
    public int x;
    public int y;
    public int level;
    public int width;
    public int height;
}
