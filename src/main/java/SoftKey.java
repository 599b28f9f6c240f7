import javax.microedition.lcdui.Image;

/**
 * A soft-key command or touch button: a label and the listener that
 * gets its id and argument when it fires. left/anchor place it as a button on touch layouts; 0
 * leaves it in the soft-key bar.
 */
public final class SoftKey {
    /** Idle deadline and wake flag, written by the canvas on every input. */
    public static long wakeUntil;
    public static boolean awake;

    public String label;
    public CommandHandler listener;
    public int id;
    public Object arg;
    public int left;
    public int anchor;
    public Image icon;

    public SoftKey(String label, CommandHandler listener, int id, Object arg) {
        this.label = label;
        this.listener = listener;
        this.id = id;
        this.arg = arg;
    }

    /** Hands the id and argument to the listener. */
    public final void fire() {
        listener.onCommand(id, arg);
    }

    public SoftKey(String label, int id, Object arg) {
        this(label, null, id, arg);
    }

    /** A touch button at left, anchor. */
    public SoftKey(String label, CommandHandler listener, int id, int left, int anchor) {
        this(label, listener, id, null);
        this.left = left;
        this.anchor = anchor;
    }
}
