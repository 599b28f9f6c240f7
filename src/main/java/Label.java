/**
 * Plain mutable holder pairing a title and description with a count.
 */
public final class Label {
    public String title;
    public int count;
    public String description;
}
