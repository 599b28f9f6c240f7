/**
 * Something that stands in the player's area, shown on the area map by its level.
 */
public final class Entry {
    public int x;
    public int y;
    public int level;
}
