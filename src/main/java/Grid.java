/** Plain data holder for a label and a table of strings. */
public final class Grid {
    public String[][] cells;
    public int offset;
    public int rowCount;
    public int colCount;
    public String label;
    public int length;
}
