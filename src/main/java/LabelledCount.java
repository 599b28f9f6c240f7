/**
 * Holds a label, a count and a description as public mutable fields.
 */
public final class LabelledCount {
  public String label;
  public int count;
  public String description;
}
