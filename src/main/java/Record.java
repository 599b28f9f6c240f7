/**
 * Holds a count, a label and an array of Segment values.
 */
public final class Record {
	public int count;
	public String label;
	public Segment[] segments;
}
