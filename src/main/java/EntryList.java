import java.util.Vector;

/**
 * The entries of the place where the player stands.
 */
public final class EntryList extends Vector {
}
