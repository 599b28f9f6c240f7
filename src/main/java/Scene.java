/**
 * Plain scene record; nothing here validates or fills these public fields.
 */
public final class Scene {
    public int sceneId;
    public String title;
    public PageCacheTable[] entities;
    public int sceneWidth;
    public int sceneHeight;
    public byte depth;
    public String[] tags;

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int levelValue() {
        return 1;
    }

    // Game state read by the automatic tasks (Base).
    public static boolean isAttached(Base task) {
        return task.mode < 0;
    }

    public static int resolve(Base task, int amount, int min, int max) {
        return Math.max(min, Math.min(max, amount));
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static void clear() {
        Threads.world().request("clear");
    }

    public static int stageOf(Item2 item) {
        return item.stage;
    }

    public static int frameCode() {
        return 1;
    }

    public static boolean isEnabled(int value) {
        return value > 0;
    }

    public static Object entryAt(EntryList list, int index) {
        return list.elementAt(index);
    }

    public static void place(World context, int a, int b, int c) {
        context.request("place " + a + " " + b + " " + c);
    }
}
