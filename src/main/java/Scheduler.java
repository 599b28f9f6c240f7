/**
 * The end of each frame: the running automatic task takes its step, the key releases and the
 * pointer release of this frame have been seen, so they are cleared; the running effects take
 * their step.
 */
public final class Scheduler {
    public static void tick() {
        Base.tick();
        TaskDispatcher.tickAll();
        for (int i = 0; i < GameState.releasedKeys.length; i++) {
            GameState.releasedKeys[i] = false;
        }
        GameState.pointerUp = false;
        // The top and bottom tickers move one step a frame.
        TokenDecoder.advance();
        TextLayout.reset();
    }
}
