/**
 * The notice over the canvas: shown in a message box until hideAt, then hidden by the frame loop.
 */
public final class Notice {
    public static boolean visible;
    public static long hideAt;
    public static int pendingCount;
    public static String text = "";

    /**
     * Shows text for the given time.
     */
    public static void show(String message, long millis) {
        text = message;
        hideAt = Clock.now() + millis;
        visible = true;
        // The program's message box shows it, and closes itself when its frame count runs out.
        StringLayout box = new StringLayout();
        box.attach();
        box.lengthHint = (int) (millis / Config.getFrameDelay()) + 1;
    }
}
