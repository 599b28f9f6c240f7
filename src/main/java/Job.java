/**
 * A job a character can start.
 */
public final class Job {
    public int id;

    public Job(int id) {
        this.id = id;
    }
}
