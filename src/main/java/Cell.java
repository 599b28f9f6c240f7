import java.util.Hashtable;

/**
 * Each override locks this instance, the same monitor Hashtable's own methods use, so callers can
 * group calls under synchronized(cell).
 */
public final class Cell extends Hashtable {
    @Override
    public final void clear() {
        synchronized (this) {
            super.clear();
        }
    }

    @Override
    public final Object get(Object key) {
        synchronized (this) {
            return super.get(key);
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        synchronized (this) {
            return super.put(key, value);
        }
    }

    @Override
    public final Object remove(Object key) {
        synchronized (this) {
            return super.remove(key);
        }
    }

    // Game state read by the automatic tasks (AutoTask).
    // The player is in the world.
    public static boolean isActive() {
        return Threads.world().place >= 0;
    }

    // A travel is under way.
    public static boolean isBusy() {
        return Threads.world().destination >= 0;
    }

    public static int placeOf(AutoTask task) {
        return task.place;
    }

    // The spot where the player stands.
    public static int getSpot() {
        return Threads.world().spot;
    }

    public static int returnPlaceOf(AutoTask task) {
        return task.returnPlace;
    }

    // The place's entries have come.
    public static boolean isOpen() {
        return Threads.world().entries.size() > 0;
    }

    public static int baseValue() {
        return Threads.world().amount;
    }

    // The place still offers goods.
    public static boolean contains(int place) {
        return Threads.world().stock.containsKey(new Integer(place));
    }
}
