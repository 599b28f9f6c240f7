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
}
