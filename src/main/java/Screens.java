/**
 * The shared listener of the commands that no screen handles itself: soft key 1912 fires the
 * current screen's highlighted command, 1913 goes back to the previous screen,
 * 8882 closes the open dialog.
 */
public final class Screens implements Drawable {
    public static final Screens listener = new Screens();

    public final void onCommand(int id, Object arg) {
        dispatchDefault(id, this, arg);
    }

    public static void dispatchDefault(int id, Object source, Object arg) {
        if (id == 1912 && LookupTables.current.parentRef != null) {
            LookupTables.current.parentRef.fire();
        } else if (id == 1913 && UiHelper.previous != null) {
            UiHelper.show(UiHelper.previous);
        } else if (id == 8882) {
            // The back key of a dialog closes it.
            LookupTables.dialog = null;
        }
    }
}
