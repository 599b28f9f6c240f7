/**
 * One frame of a tile set.
 */
public final class LookupTables2 {
}
