/**
 * The end of each frame: the running automatic task takes its step, the key releases and the
 * pointer release of this frame have been seen, so they are cleared; the running effects take
 * their step; a character chosen this frame is played.
 */
public final class Scheduler {
    public static void tick() {
        AutoTask.tick();
        TaskDispatcher.tickAll();
        for (int i = 0; i < GameState.releasedKeys.length; i++) {
            GameState.releasedKeys[i] = false;
        }
        GameState.pointerUp = false;
        // The top and bottom tickers move one step a frame.
        TokenDecoder.advance();
        TextLayout.reset();
        // A character chosen on the character screen is played: the server is told which, and
        // the world shows, as Play shows it.
        if (AppState.changed) {
            AppState.changed = false;
            ByteStreamWrapper message = new ByteStreamWrapper(DataHandler.CHARACTER);
            message.writeUTF(PixelGridView.label);
            Requests.post(Reader.getInstance(), message);
            UiHelper.show(UiHelper.getMenuScreen());
        }
    }
}
