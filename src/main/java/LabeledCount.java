/**
 * Pairs a text label with an integer count, both as public mutable fields.
 */
public final class LabeledCount {
    public String label;
    public int count;
}
