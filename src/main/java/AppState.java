/**
 * Set when the player's character choice has changed.
 */
public final class AppState {
    public static boolean changed;
}
