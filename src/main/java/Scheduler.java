/**
 * The end of each frame: the running automatic task takes its step, and the key releases of this
 * frame have been seen, so they are cleared.
 */
public final class Scheduler {
    public static void tick() {
        Base.tick();
        for (int i = 0; i < GameState.releasedKeys.length; i++) {
            GameState.releasedKeys[i] = false;
        }
    }
}
