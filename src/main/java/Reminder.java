/**
 * A pending reminder; the frame loop dismisses it at the end of its countdown, or 5 minutes after
 * createdAt when there is no countdown.
 */
public final class Reminder {
    public long createdAt = Clock.now();
}
