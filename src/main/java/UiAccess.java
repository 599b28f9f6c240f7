public final class UiAccess {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guard() {
        return -1;
    }

    // The message box (StringLayout).
    public static int divisor(StringLayout layout) {
        return layout.left;
    }

    public static SoftKey parentRefOf(StringLayout layout) {
        return layout.parentRef;
    }

    /** A timed message box has run out: it closes. */
    public static void advance() {
        CanvasScreen.dialog = null;
    }
}
