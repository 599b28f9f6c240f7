import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The shared listener of the commands that no screen handles itself: soft key 1912 fires the
 * current screen's highlighted command, 1913 goes back to the previous screen,
 * 8882 closes the open dialog, 900 (the start menu's settings row) lists the settings forms and
 * the task menu, 901 to 908 open them.
 */
public final class Screens implements CommandHandler {
    public static final Screens listener = new Screens();

    public final void onCommand(int id, Object arg) {
        dispatchDefault(id, this, arg);
    }

    public static void dispatchDefault(int id, Object source, Object arg) {
        if (id == 1912 && CanvasScreen.current.parentRef != null) {
            CanvasScreen.current.parentRef.fire();
        } else if (id == 1913 && UiHelper.previous != null) {
            UiHelper.show(UiHelper.previous);
        } else if (id == 8882) {
            // The back key of a dialog closes it.
            CanvasScreen.dialog = null;
        } else if (id == 900) {
            showSettings();
        } else if (id == 901) {
            MainForm.show();
        } else if (id == 902) {
            new ConfigForm().showSelf();
        } else if (id == 903) {
            SettingsForm.showSettingsForm();
        } else if (id == 904) {
            display().setCurrent(SettingsForm4.getInstance());
        } else if (id == 905) {
            display().setCurrent(SettingsForm2.getInstance());
        } else if (id == 906) {
            SettingsForm3.show();
        } else if (id == 907) {
            TimeSettingsForm.getInstance().updateFields();
        } else if (id == 908) {
            AutoTask.showMenu(display(), MainCanvas.getInstance());
        }
    }

    public static final SoftKey settingsItem = new SoftKey("Settings", listener, 900, null);

    private static Display display() {
        return Display.getDisplay(FlagMidlet.instance);
    }

    // The settings entries as a native list; a choice opens its entry, Back returns to the canvas.
    private static void showSettings() {
        final String[] labels = {"Settings 1", "Settings 2", "Settings 3", "Settings 4", "Settings 5",
                "Settings 6", "Time", "Tasks"};
        final List menu = new List(settingsItem.label, List.IMPLICIT, labels, null);
        final Command back = new Command(Clock.getBackLabel(), Command.BACK, 1);
        menu.addCommand(back);
        menu.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable shown) {
                if (command == back) {
                    display().setCurrent(MainCanvas.getInstance());
                } else {
                    dispatchDefault(901 + menu.getSelectedIndex(), listener, null);
                }
            }
        });
        display().setCurrent(menu);
    }

    // The servers of the server tables (keys from 1000 on) as a native list of their ConfigTable
    // actions; a choice fires its action, which makes it the chosen server. Back returns to the canvas.
    static void showServers() {
        final java.util.Vector actions = new java.util.Vector();
        final List menu = new List(Threads.getLastLabel(), List.IMPLICIT);
        for (int key = 1000; Config.getTables()[0].containsKey(new Integer(key)); key++) {
            actions.addElement(ConfigTable.createAction((String) Config.getTables()[0].get(new Integer(key)), key));
            menu.append(((SoftKey) actions.lastElement()).label, null);
        }
        final Command back = new Command(Clock.getBackLabel(), Command.BACK, 1);
        menu.addCommand(back);
        menu.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable shown) {
                display().setCurrent(MainCanvas.getInstance());
                if (command != back) {
                    ((SoftKey) actions.elementAt(menu.getSelectedIndex())).fire();
                }
            }
        });
        display().setCurrent(menu);
    }
}
