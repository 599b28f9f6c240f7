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
}
