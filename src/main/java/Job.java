/**
 * The target an entity works on: its kind (0, 1 or 2) and its row in the tables of that kind,
 * from which IndexTable takes a job's numbers. Nothing in this tree fills the tables.
 */
public final class Job {
    public int kind;
    public int index;
    // By kind, then by row: a job's lengthHint and tertiaryIndex; its secondaryIndex by row.
    public static int[][] lengths = {new int[0], new int[0], new int[0]};
    public static int[][] tertiary = {new int[0], new int[0], new int[0]};
    public static int[] secondary = new int[0];
}
