/**
 * The end of each frame: the key releases of this frame have been seen, so they are cleared.
 */
public final class Scheduler {
    public static void tick() {
        for (int i = 0; i < GameState.releasedKeys.length; i++) {
            GameState.releasedKeys[i] = false;
        }
        // The top and bottom tickers move one step a frame.
        TokenDecoder.advance();
        TextLayout.reset();
    }
}
