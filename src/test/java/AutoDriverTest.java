import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class AutoDriverTest {
    private static boolean waitFor(MidletHarness.Condition condition) throws InterruptedException {
        return MidletHarness.waitFor(condition, 5000L);
    }

    // The player picks a task from the menu over the running program; the frame loop then steps
    // it until the task ends itself, and the display is back on the canvas.
    @Test
    public void aTaskChosenFromTheMenuRunsInTheFrameLoopToItsEnd() throws Exception {
        MainCanvas canvas = MidletHarness.start();
        World.current = new World();
        World.current.arrive(74, 0);
        Display display = Display.getDisplay(FlagMidlet.instance);
        List menu = AutoTask.showMenu(display, canvas);
        AutoTask[] tasks = AutoTask.tasks();
        assertEquals(tasks.length, menu.size());
        assertEquals(tasks[tasks.length - 1].toString(), menu.getString(tasks.length - 1));
        menu.setSelectedIndex(tasks.length - 1, true);
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(menu)).commandAction(List.SELECT_COMMAND, menu);
        assertTrue(AutoTask.current() instanceof busy);
        assertTrue(waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return AutoTask.current() == null;
            }
        }));
        assertSame(canvas, display.getCurrent());
    }

    // A travel goes over the connection, and the stand-in server's answer brings the player there.
    @Test
    public void aTravelReachesTheServerWhichBringsThePlayerThere() throws Exception {
        Process standIn = MidletHarness.startStandIn();
        try {
            Reader.getInstance().release();
            final World world = World.current = new World();
            world.travel(5, 2, -1, -1);
            assertTrue(waitFor(new MidletHarness.Condition() {
                public boolean holds() {
                    return world.place == 5;
                }
            }));
            assertEquals(2, world.spot);
            assertEquals(-1, world.destination);
        } finally {
            Reader.getInstance().release();
            standIn.destroy();
        }
    }

    // The stand-in's messages alone set what the tasks read: its goods names give the menu one
    // TakeTask each, and the scripted run chosen from the menu goes by the stand-in's answers
    // through all its stages, to its message.
    @Test
    public void theScriptedRunChosenFromTheMenuGoesByTheServersAnswersToItsEnd() throws Exception {
        MainCanvas canvas = MidletHarness.start();
        Process standIn = MidletHarness.startStandIn();
        try {
            Reader.getInstance().release();
            final World world = World.current = new World();
            // as the map's show opens it
            AlertText.open();
            assertTrue(waitFor(new MidletHarness.Condition() {
                public boolean holds() {
                    return world.place >= 0;
                }
            }));
            Display display = Display.getDisplay(FlagMidlet.instance);
            List menu = AutoTask.showMenu(display, canvas);
            assertEquals(world.names.length + 4, menu.size());
            assertTrue(AutoTask.tasks()[0] instanceof TakeTask);
            menu.setSelectedIndex(world.names.length + 1, true);
            Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
            listener.setAccessible(true);
            ((CommandListener) listener.invoke(menu)).commandAction(List.SELECT_COMMAND, menu);
            assertEquals(ScriptedRunTask.class, AutoTask.current().getClass());
            assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
                public boolean holds() {
                    return AutoTask.current() == null;
                }
            }, 20000L));
            assertEquals(9, world.player.stage);
            assertNotNull(world.message);
        } finally {
            Reader.getInstance().release();
            standIn.destroy();
        }
    }
}
