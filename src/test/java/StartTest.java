/*
 * Starts the midlet through its harness and checks four things by polling shared static state: the
 * canvas becomes current and shown, and its loop keeps painting through whatever screen is in
 * CanvasScreen.current. The countdown in GameState.secondsLeft drops about once a second. Key
 * codes and pointer events land in GameState fields. The time form's reminder is dismissed. Tests
 * that swap the globals CanvasScreen.current or Walker.suspended put them back in finally blocks,
 * so later tests see the earlier values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import org.junit.Test;

public class StartTest {
    /** A screen that only counts the frames painted through the canvas. */
    static final class CountingScreen extends CanvasScreen {
        /**
         * Volatile because the canvas loop thread increments it while the test thread reads it
         * inside waitFor; without it the polling thread might never see the new count.
         */
        volatile int painted;

        public void applyTo(ScaledGraphics g) {
            painted++;
        }
    }

    @Test
    public void startsTheCanvasFullScreenAndItsLoopPaintsFrames() throws Exception {
        final MainCanvas canvas = MidletHarness.start();
        assertTrue(Display.getDisplay(FlagMidlet.instance).getCurrent() == canvas);
        assertTrue(canvas.isShown());
        assertTrue(MainCanvas.running);
        CanvasScreen previous = CanvasScreen.current;
        final CountingScreen screen = new CountingScreen();
        // Installing the counting screen routes the loop's painting to it; the earlier screen goes
        // back in the finally block even when the wait fails.
        CanvasScreen.current = screen;
        try {
            assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
                public boolean holds() {
                    // Five frames rather than one show that the loop keeps painting instead of
                    // drawing once.
                    return screen.painted >= 5;
                }
            }, 5000L));
        } finally {
            CanvasScreen.current = previous;
        }
        // A second start only shows the same canvas again.
        FlagMidlet.instance.startApp();
        // Identity comparison: the second start must reuse the same canvas, not build a new one.
        assertTrue(Display.getDisplay(FlagMidlet.instance).getCurrent() == canvas);
    }

    @Test
    public void theCountdownTicksOnceASecond() throws Exception {
        MidletHarness.start();
        // Starting from 3 and waiting for at most 1 needs two decrements of the countdown.
        GameState.secondsLeft = 3;
        long start = System.currentTimeMillis();
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return GameState.secondsLeft <= 1;
            }
        }, 4000L));
        // Two ticks take at least one second between them.
        assertTrue(System.currentTimeMillis() - start >= 1000L);
    }

    @Test
    public void keysAndPointerAreRecordedInTheirSlots() throws Exception {
        MainCanvas canvas = MidletHarness.start();
        CanvasScreen previous = CanvasScreen.current;
        CanvasScreen.current = new CountingScreen();
        Walker.suspended = true;
        try {
            // Key code -1 is expected in slot 2 of heldKeys, and code -7 in slot 13; release
            // clears the slot again.
            canvas.keyPressed(-1);
            assertTrue(GameState.heldKeys[2]);
            canvas.keyReleased(-1);
            assertTrue(!GameState.heldKeys[2]);
            canvas.keyPressed(-7);
            assertTrue(GameState.heldKeys[13]);
            canvas.keyReleased(-7);
            // A press sets both pointerDown and the tap flag; the 30 pixel drag to x 40 clears the
            // tap flag, and release keeps the last x.
            canvas.pointerPressed(10, 20);
            assertTrue(GameState.pointerDown && GameState.isTap);
            canvas.pointerDragged(40, 20);
            assertTrue(!GameState.isTap);
            canvas.pointerReleased(40, 20);
            assertTrue(!GameState.pointerDown);
            assertEquals(40, GameState.pointerX);
        } finally {
            Walker.suspended = false;
            CanvasScreen.current = previous;
        }
    }

    @Test
    public void theReminderIsDismissedAtTheCountdownsEndOrFiveMinutesAfterItWasSet() throws Exception {
        MidletHarness.start();
        // Applying a duration in the time form starts the countdown with its reminder.
        TimeSettingsForm form = TimeSettingsForm.getInstance();
        form.updateFields();
        ((javax.microedition.lcdui.TextField) form.get(2)).setString("1");
        // applyCommand is private, so reflection fetches it to fire the form's apply action
        // directly.
        java.lang.reflect.Field apply = TimeSettingsForm.class.getDeclaredField("applyCommand");
        apply.setAccessible(true);
        form.commandAction((javax.microedition.lcdui.Command) apply.get(form), form);
        // This is the double overload with tolerance 1, so 59 to 61 pass if the loop ticks between
        // apply and read.
        assertEquals(60, GameState.secondsLeft, 1);
        final Reminder first = TimeSettingsForm.getReminder();
        assertTrue(first != null);
        // Shortening to 2 seconds lets the countdown end well inside the 4 second wait.
        GameState.secondsLeft = 2;
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return TimeSettingsForm.getReminder() == null;
            }
        }, 4000L));
        assertEquals(0, GameState.secondsLeft);
        // Without a countdown, a reminder goes once it is five minutes old.
        form.commandAction((javax.microedition.lcdui.Command) apply.get(form), form);
        // Zeroing the countdown right after apply leaves the reminder with only its age rule.
        GameState.secondsLeft = 0;
        final Reminder second = TimeSettingsForm.getReminder();
        // After 300 ms the reminder must still be the same object, since it is far younger than
        // five minutes.
        Thread.sleep(300L);
        assertTrue(TimeSettingsForm.getReminder() == second);
        // Backdating by 301000 ms puts it just past five minutes (300000 ms), so the next check
        // should drop it.
        second.createdAt = System.currentTimeMillis() - 301000L;
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return TimeSettingsForm.getReminder() == null;
            }
        }, 2000L));
    }
}
