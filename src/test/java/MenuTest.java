import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import org.junit.Test;

/**
 * The start menu's settings row lists the settings forms and the task menu; each entry opens its
 * screen, and Back (of the list and of the task menu) returns to the canvas. The server row lists
 * the servers to choose from.
 */
public class MenuTest {
    private static Display display() {
        return Display.getDisplay(FlagMidlet.instance);
    }

    private static Displayable waitForList() throws InterruptedException {
        DialogsTest.until(new MidletHarness.Condition() {
            public boolean holds() {
                return display().getCurrent() instanceof List;
            }
        });
        return display().getCurrent();
    }

    /** Chooses entry i of the native list as the user chooses it. */
    private static void select(List menu, int i) throws Exception {
        menu.setSelectedIndex(i, true);
        java.lang.reflect.Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((javax.microedition.lcdui.CommandListener) listener.invoke(menu)).commandAction(List.SELECT_COMMAND, menu);
    }

    @Test
    public void theServerRowListsTheServersAndTheChosenOneIsShownAndDialled() throws Exception {
        Process standIn = MidletHarness.startStandIn();
        // Without the setting the connection dials the chosen server: a second one, the stand-in.
        String url = System.clearProperty("server.url");
        int port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
        Integer key = new Integer(1001);
        Object[] server = {"stand-in", "127.0.0.1", new Integer(port), null, new Integer(1)};
        try {
            for (int i = 0; i < server.length; i++) {
                if (server[i] != null) {
                    Config.getTables()[i].put(key, server[i]);
                }
            }
            ScreensTest.startMenu();
            while (ScreensTest.selectedId() != 1002) {
                ScreensTest.press(-2);
            }
            ScreensTest.press(-5);
            List menu = (List) waitForList();
            assertEquals(2, menu.size());
            assertEquals("localhost", menu.getString(0));
            select(menu, 1);
            DialogsTest.waitForCanvas();
            // The row shows the name at the chosen key.
            assertEquals("stand-in", Config.getTables()[0].get(new Integer(1000 + Threads.getOffset())));
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return Reader.getInstance().ready;
                }
            });
            assertEquals(port, Reader.getInstance().socket.getPort());
        } finally {
            for (int i = 0; i < server.length; i++) {
                Config.getTables()[i].remove(key);
            }
            System.setProperty("server.url", url);
            Reader.getInstance().release();
            standIn.destroy();
        }
    }

    @Test
    public void theSettingsRowOpensEachFormAndTheTaskMenu() throws Exception {
        MidletHarness.start();
        DialogsTest.until(new MidletHarness.Condition() {
            public boolean holds() {
                return CanvasScreen.current instanceof GameScreen;
            }
        });
        // Up from the first row wraps to the last one, the settings row; the left soft key fires it.
        DialogsTest.press(-1);
        DialogsTest.press(-6);
        Class<?>[] opened = {MainForm.class, ConfigForm.class, SettingsForm.class, SettingsForm4.class,
                SettingsForm2.class, SettingsForm3.class, TimeSettingsForm.class, List.class};
        for (int i = 0; i < opened.length; i++) {
            final List menu = (List) waitForList();
            select(menu, i);
            final Class<?> type = opened[i];
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return type.isInstance(display().getCurrent()) && display().getCurrent() != menu;
                }
            });
            if (type == List.class) {
                // The task menu's Back leaves it without choosing a task.
                DialogsTest.choose(Clock.getBackLabel());
                assertNull(AutoTask.current());
            } else {
                display().setCurrent(MainCanvas.getInstance());
            }
            DialogsTest.waitForCanvas();
            Screens.settingsItem.fire();
        }
        waitForList();
        DialogsTest.choose(Clock.getBackLabel());
        DialogsTest.waitForCanvas();
    }
}
