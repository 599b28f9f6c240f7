public final class UiToolkit {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int mode() {
        return 1;
    }

    // Pointer state of this frame (dialogs).
    public static boolean isPointerReleased() {
        return GameState.pointerUp;
    }
}
