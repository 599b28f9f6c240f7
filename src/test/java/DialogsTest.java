/*
 * Drives the canvas dialogs, the two tickers, the text entry and the loading screen the way a user
 * would, through the shared MainCanvas. Keys go in through press, as a press and a release
 * followed by a fixed pause, and results are polled with until or MidletHarness.waitFor, because
 * dialogs react on the frame loop's thread. Native screens are driven by choose, which finds a
 * command by its label and calls the screen's listener. lightIn paints the current frame into an
 * image to tell whether a ticker is showing. Tests that open a dialog reset CanvasScreen.dialog to
 * null at the end, so the next test starts with no dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import org.junit.Test;

public class DialogsTest {
    /** The listener a dialog's caller gives it: it keeps the id it was sent. */
    static final class Caller implements CommandHandler {
        /**
         * Volatile because onCommand can run on the frame loop's thread while until polls the
         * field from the test thread; -1 means no command yet.
         */
        volatile int id = -1;

        public void onCommand(int id, Object arg) {
            this.id = id;
        }
    }

    /** A key as the canvas gets it, then a frame for the dialog to see it. */
    static void press(int key) throws InterruptedException {
        MainCanvas.getInstance().keyPressed(key);
        MainCanvas.getInstance().keyReleased(key);
        // A fixed pause instead of a condition, so typing "abc" costs about 450 ms.
        Thread.sleep(150L);
    }

    static void until(MidletHarness.Condition condition) throws InterruptedException {
        // Fails the test unless the condition holds within 3 s.
        assertTrue(MidletHarness.waitFor(condition, 3000L));
    }

    static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            // Each character is sent as a key code equal to its char value, so 'a' goes in as 97.
            press(text.charAt(i));
        }
    }

    /** A command of the native screen shown now, chosen as the user chooses it. */
    static void choose(String label) throws Exception {
        Displayable shown = Display.getDisplay(FlagMidlet.instance).getCurrent();
        // Both methods are non-public in the Displayable implementation in use, so they are made
        // accessible before being called.
        java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
        java.lang.reflect.Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        java.util.Vector all = (java.util.Vector) commands.invoke(shown);
        for (int i = 0; i < all.size(); i++) {
            Command command = (Command) all.elementAt(i);
            // Every command with the label fires, not just the first; if none matches, nothing
            // happens and the test learns of it only from a later wait.
            if (command.getLabel().equals(label)) {
                ((CommandListener) listener.invoke(shown)).commandAction(command, shown);
            }
        }
    }

    /**
     * Waits up to 3 s for a native TextBox to become the current screen, then returns it.
     */
    static TextBox waitForTextBox() throws InterruptedException {
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return Display.getDisplay(FlagMidlet.instance).getCurrent() instanceof TextBox;
            }
        }, 3000L));
        return (TextBox) Display.getDisplay(FlagMidlet.instance).getCurrent();
    }

    /**
     * Waits up to 3 s for the display to show the canvas again.
     */
    static void waitForCanvas() throws InterruptedException {
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return Display.getDisplay(FlagMidlet.instance).getCurrent() == MainCanvas.getInstance();
            }
        }, 3000L));
    }

    @Test
    public void aTextLayerTakesTypedTextAndItsCallersCommandThenBackClosesIt() throws Exception {
        MidletHarness.start();
        TextLayer layer = new TextLayer();
        final Caller caller = new Caller();
        layer.loadLabel("Who are you?", new SoftKey("OK", caller, 77, null), 0);
        assertSame(layer, CanvasScreen.dialog);
        type("abc");
        // After "abc" is typed, this key leaves "ab".
        press(-8);
        assertEquals("ab", layer.buffer.label);
        press(-5);
        until(new MidletHarness.Condition() {
            public boolean holds() {
                return caller.id == 77;
            }
        });
        // Once the caller has its id, this key closes the layer, and the dialog field goes back to
        // null.
        press(-7);
        until(new MidletHarness.Condition() {
            public boolean holds() {
                return CanvasScreen.dialog == null;
            }
        });
    }

    @Test
    public void theLeftSoftKeyEditsTheFieldInANativeTextBoxAndReturnsToTheCanvas() throws Exception {
        MidletHarness.start();
        TextLayer layer = new TextLayer();
        layer.loadLabel("Who are you?", null, 0);
        type("x");
        press(-6);
        TextBox box = waitForTextBox();
        assertEquals("x", box.getString());
        box.setString("Ann");
        choose(Clock.getBackLabel());
        waitForCanvas();
        // Back leaves the text as it was.
        assertEquals("x", layer.buffer.label);
        // A tap on the field opens it too. The screen below would take the tap as well (its update
        // runs with a dialog open) and fire its selected row, so it is held for this tap.
        Walker.suspended = true;
        MainCanvas.getInstance().pointerPressed(layer.buffer.labelX + 2, layer.buffer.labelY + 2);
        MainCanvas.getInstance().pointerReleased(layer.buffer.labelX + 2, layer.buffer.labelY + 2);
        box = waitForTextBox();
        // Released as soon as the box is shown, so the screen below goes back to handling taps.
        Walker.suspended = false;
        box.setString("Ann");
        choose(Clock.getOkLabel());
        waitForCanvas();
        assertEquals("Ann", layer.buffer.label);
        // Set once the native box's OK has written the text back.
        assertTrue(layer.buffer.Header);
        // Cleared so the next test starts without this dialog.
        CanvasScreen.dialog = null;
    }
    /** Whether any pixel in the rows from top to bottom of the frame painted now is light. */
    static boolean lightIn(int top, int bottom) {
        // The frame is painted over solid black, first by TokenDecoder.process and then by
        // TextLayout.drawRegion. A pixel counts as light when any colour channel is 128 or more,
        // which is what the 0x808080 mask tests. Rows run from top, included, to bottom, excluded.
        Image image = Image.createImage(Threads.viewWidth(), Clock.viewHeight());
        ScaledGraphics g = new ScaledGraphics(image.getGraphics());
        g.setColor(0);
        g.fillRect(0, 0, Threads.viewWidth(), Clock.viewHeight());
        TokenDecoder.process(g);
        TextLayout.drawRegion(new ScaledGraphics(image.getGraphics()));
        int[] row = new int[image.getWidth()];
        for (int y = top; y < bottom; y++) {
            image.getRGB(row, 0, row.length, 0, y, row.length, 1);
            for (int x = 0; x < row.length; x++) {
                if ((row[x] & 0x808080) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theBottomTickerShowsAQueuedTextThenRunsEmpty() throws Exception {
        MidletHarness.start();
        TextLayout.enqueueText("The bottom line news");
        // Queued text makes the ticker not ready at once, before anything is drawn.
        assertFalse(TextLayout.isReady());
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return lightIn(Clock.viewHeight() - 70, Clock.viewHeight());
            }
        }, 3000L));
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                // Ready and dark must both hold, which shows the ticker emptied its queue rather
                // than only scrolling the text off.
                return TextLayout.isReady() && !lightIn(Clock.viewHeight() - 70, Clock.viewHeight());
            }
        }, 15000L));
    }

    @Test
    public void aTasksMessageRunsOnTheTopTicker() throws Exception {
        MidletHarness.start();
        // The top 20 rows must start dark, so the light found later comes from this message.
        assertFalse(lightIn(0, 20));
        StringOps.showMessage("Top line news");
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return lightIn(0, 20);
            }
        }, 3000L));
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return !lightIn(0, 20);
            }
        }, 15000L));
    }

    @Test
    public void anOptionPickerTakesTwoFieldsChosenByUpAndDown() throws Exception {
        MidletHarness.start();
        final OptionPicker picker = new OptionPicker();
        final Caller caller = new Caller();
        picker.measureLabels("Name", "Password");
        picker.init("Log in to play", new SoftKey("OK", caller, 78, null), null, 0, 0);
        assertSame(picker, CanvasScreen.dialog);
        type("al");
        // Typing "al" fills the first field; this key shows the second, which takes "pw".
        press(-2);
        until(new MidletHarness.Condition() {
            public boolean holds() {
                return picker.altRenderer.labelVisible;
            }
        });
        type("pw");
        // This key returns to the first field, whose text keeps "al", so the "i" typed next makes
        // "ali".
        press(-1);
        until(new MidletHarness.Condition() {
            public boolean holds() {
                return picker.renderer.labelVisible;
            }
        });
        type("i");
        assertEquals("ali", picker.renderer.label);
        assertEquals("pw", picker.altRenderer.label);
        // In the picker this key fires the caller with id 78.
        press(-7);
        until(new MidletHarness.Condition() {
            public boolean holds() {
                return caller.id == 78;
            }
        });
        CanvasScreen.dialog = null;
    }

    @Test
    public void aNoticeShowsInAMessageBoxThatClosesWhenItsCountRunsOut() throws Exception {
        MidletHarness.start();
        TextSplitter.showMessage("Connecting to the server, please wait a moment");
        assertTrue(CanvasScreen.dialog instanceof StringLayout);
        // The long notice is split into more than one line.
        assertTrue(((StringLayout) CanvasScreen.dialog).lines.length > 1);
        // After 300 ms the box is still open, so it lasts at least that long before closing within
        // 10 s.
        Thread.sleep(300L);
        assertTrue(CanvasScreen.dialog instanceof StringLayout);
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return CanvasScreen.dialog == null;
            }
        }, 10000L));
    }

    @Test
    public void theTextEntrySaysItsLineAtMostOnceASecondAndCloseClearsIt() throws Exception {
        MidletHarness.start();
        SessionController entry = SessionController.getInstance();
        // One shared instance, which is why the two button ids can be checked against it.
        assertSame(entry, SessionController.getInstance());
        assertEquals(8000, entry.primaryBuffer.id);
        assertEquals(8001, entry.inputBuffer.id);
        entry.state.setText("hello all");
        Channel channel = new Channel();
        entry.connect(0, channel, "To all");
        assertTrue(entry.active);
        assertEquals("To all", entry.state.labelText);
        entry.paint(new ScaledGraphics(Image.createImage(Threads.viewWidth(), Clock.viewHeight()).getGraphics()));
        // Firing sends the line: the field empties and the bottom ticker gets text to show.
        entry.primaryBuffer.fire();
        assertEquals("", entry.state.label);
        assertFalse(TextLayout.isReady());
        // A second line within the second is held back.
        entry.state.setText("again");
        entry.primaryBuffer.fire();
        assertEquals("again", entry.state.label);
        // The second button clears the field, closes the entry and forgets the chosen channel.
        entry.inputBuffer.fire();
        assertEquals("", entry.state.label);
        assertFalse(entry.active);
        assertNull(entry.selectedChannel);
    }

    @Test
    public void theLoadingScreenShowsTheChoiceBoxWhichHandsOnToTheStartMenu() throws Exception {
        MidletHarness.start();
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                // Both hold only once loading has handed over to the GameScreen with a
                // MovingSprite kept as the previous screen.
                return CanvasScreen.current instanceof GameScreen && UiHelper.previous instanceof MovingSprite;
            }
        }, 5000L));
        // The previous screen is the same sprite as Flags.activeSprite, whose right key goes to
        // Screens.listener.
        assertSame(Flags.activeSprite, UiHelper.previous);
        assertTrue(Flags.controller != null);
        assertEquals(1000, Flags.activeSprite.parentRef.id);
        assertSame(Screens.listener, Flags.activeSprite.rightRef.listener);
    }
}
