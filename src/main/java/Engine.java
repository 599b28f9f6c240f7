public final class Engine {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flowKey() {
        return 1;
    }


    public static GameState stateOf(MainCanvas canvas) {
        return canvas.gameState;
    }

    public static boolean[] getHeldKeys() {
        return GameState.heldKeys;
    }

    public static CanvasScreen getDialog() {
        return CanvasScreen.dialog;
    }

    public static Widget focusWidget;

    public static Widget getFocusWidget() {
        return focusWidget;
    }

    public static void update(GameState state) {
        state.pendingUpdate = false;
    }
}
