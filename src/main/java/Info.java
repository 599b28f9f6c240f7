/**
 * Plain holder for a title and its start and end times in milliseconds.
 */
public final class Info {

    public String title;
    public int startMillis;
    public int endMillis;
}
