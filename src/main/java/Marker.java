/**
 * A place of the world map that the player has marked: its index among the places.
 */
public final class Marker {
    public int index;
}
