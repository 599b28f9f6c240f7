/**
 * The target an entity works on.
 */
public final class Job {
}
