/**
 * Holds two SyncVector references and offers static helpers exposing the dispatcher's idle queue
 * and testing list membership.
 */
public final class Pair {
    public SyncVector left = new SyncVector();
    public SyncVector right = new SyncVector();

    public Pair(SyncVector left, SyncVector right) {
        this.left = left;
        this.right = right;
    }


    // ScheduledEvent's queue.
    public static SyncVector eventList() {
        // Returns the shared static field itself, so changes through it affect every caller.
        return TaskDispatcher.idleQueue;
    }

    public static boolean contains(SyncVector list, MapCharacter item) {
        return list.contains(item);
    }
}
