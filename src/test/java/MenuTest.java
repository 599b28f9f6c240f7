import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import org.junit.Test;

/**
 * The start menu's settings row lists the settings forms and the task menu; each entry opens its
 * screen, and Back (of the list and of the task menu) returns to the canvas.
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

    @Test
    public void theSettingsRowOpensEachFormAndTheTaskMenu() throws Exception {
        MidletHarness.start();
        DialogsTest.until(new MidletHarness.Condition() {
            public boolean holds() {
                return LookupTables.current instanceof GameScreen;
            }
        });
        // Up from the first row wraps to the last one, the settings row; the left soft key fires it.
        DialogsTest.press(-1);
        DialogsTest.press(-6);
        Class<?>[] opened = {MainForm.class, ConfigForm.class, SettingsForm.class, SettingsForm4.class,
                SettingsForm2.class, SettingsForm3.class, TimeSettingsForm.class, List.class};
        for (int i = 0; i < opened.length; i++) {
            final List menu = (List) waitForList();
            menu.setSelectedIndex(i, true);
            java.lang.reflect.Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
            listener.setAccessible(true);
            ((javax.microedition.lcdui.CommandListener) listener.invoke(menu)).commandAction(List.SELECT_COMMAND, menu);
            final Class<?> type = opened[i];
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return type.isInstance(display().getCurrent()) && display().getCurrent() != menu;
                }
            });
            if (type == List.class) {
                // The task menu's Back leaves it without choosing a task.
                DialogsTest.choose(UiHelper.backLabel());
                assertNull(Base.current());
            } else {
                display().setCurrent(MainCanvas.getInstance());
            }
            DialogsTest.waitForCanvas();
            Screens.settingsItem.fire();
        }
        waitForList();
        DialogsTest.choose(UiHelper.backLabel());
        DialogsTest.waitForCanvas();
    }
}
