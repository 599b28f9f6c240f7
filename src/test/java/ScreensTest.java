import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class ScreensTest {
    /** A screen that counts its show and hide hooks. */
    static final class CountingScreen extends CanvasScreen {
        volatile int shown;
        volatile int hidden;

        public void init() {
            super.init();
            shown++;
        }

        public void hide() {
            hidden++;
        }
    }

    /** Starts the program and waits for the start menu that the loading screen hands on to. */
    static GameScreen startMenu() throws Exception {
        MidletHarness.start();
        MidletHarness.Condition shown = new MidletHarness.Condition() {
            public boolean holds() {
                return CanvasScreen.current instanceof GameScreen;
            }
        };
        assertTrue(MidletHarness.waitFor(shown, 8000L));
        // A soft key left pressed by an earlier test has fired by the end of this frame, and a
        // notice box left open by it is closed.
        frame();
        CanvasScreen.dialog = null;
        assertTrue(MidletHarness.waitFor(shown, 8000L));
        return (GameScreen) CanvasScreen.current;
    }

    /** Waits until the frame loop has run a whole frame. */
    static void frame() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            final int frame = GameState.animFrame;
            assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
                public boolean holds() {
                    return GameState.animFrame != frame;
                }
            }, 3000L));
        }
    }

    /** The id of the command that the highlighted row fires. */
    static int selectedId() throws InterruptedException {
        frame();
        SoftKey selected = CanvasScreen.current.parentRef;
        return selected == null ? -1 : selected.id;
    }

    /** A key press and release, then a frame for the screen to see it. */
    static void press(int key) throws InterruptedException {
        MainCanvas.getInstance().keyPressed(key);
        MainCanvas.getInstance().keyReleased(key);
        frame();
    }

    static void tap(int x, int y) throws InterruptedException {
        MainCanvas.getInstance().pointerPressed(x, y);
        MainCanvas.getInstance().pointerReleased(x, y);
        frame();
    }

    @Test
    public void theLoadingScreenCountsSevenTicksThenHandsOnToTheStartMenu() throws Exception {
        GameScreen menu = startMenu();
        assertEquals(7, TickCounter.total);
        assertTrue(UiHelper.screens.elementAt(0) instanceof TickCounter);
        assertNotNull(menu.leftRef);
        assertEquals(1912, menu.leftRef.id);
        assertEquals(1913, menu.rightRef.id);
        // The default server is the key-1000 entry of the server tables.
        assertEquals("localhost", GameState.selectedName);
        assertEquals(14444, GameState.selectedValue);
    }

    @Test
    public void keysMoveTheRowAndWrapAtBothEnds() throws Exception {
        startMenu();
        press(Canvas.KEY_NUM8);
        int first = selectedId();
        press(Canvas.KEY_NUM2);
        // Up from the first row wraps to the last, the settings row.
        assertEquals(first == 1000 ? 900 : first - 1, selectedId());
        press(Canvas.KEY_NUM6);
        assertEquals(first, selectedId());
        press(-2);
        press(-2);
        press(-2);
        press(-2);
        // Four rows down from any row come back to it.
        assertEquals(first, selectedId());
    }

    @Test
    public void commandsFireFromTheFireKeyTheSoftKeysAndTouchAndTheSwitcherKeepsThePreviousScreen() throws Exception {
        GameScreen menu = startMenu();
        CountingScreen next = new CountingScreen();
        UiHelper.menuScreen = next;
        while (selectedId() != 1001) {
            press(Canvas.KEY_NUM8);
        }
        press(-5);
        // Command 1001 with no account opens the menu screen; the start menu is hidden and kept.
        assertTrue(CanvasScreen.current == next);
        assertEquals(1, next.shown);
        assertTrue(UiHelper.previous == menu);
        UiHelper.show(menu);
        assertEquals(1, next.hidden);
        // A tap on the second row (rows are 35 high from 45 below the menu's top) fires it too.
        assertEquals(176, Threads.viewWidth());
        assertEquals(220, Clock.viewHeight());
        tap(88, 13 + 45 + 35 + 5);
        assertTrue(CanvasScreen.current == next);
        assertEquals(2, next.shown);
        // A tap above the rows fires nothing.
        UiHelper.show(menu);
        tap(88, 13 + 40);
        assertTrue(CanvasScreen.current == menu);
        // The left soft key (1912) fires the highlighted row.
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        assertEquals(1001, selectedId());
        press(-6);
        assertTrue(CanvasScreen.current == next);
        assertEquals(3, next.shown);
        // A tap on the right third of the soft-key bar fires 1913: back to the previous screen.
        UiHelper.show(menu);
        tap(170, 215);
        assertTrue(CanvasScreen.current == next);
        assertEquals(4, next.shown);
        // Placed as a button (touch layouts), the command fires where it stands, off the bar.
        UiHelper.show(menu);
        menu.rightRef.left = 10;
        menu.rightRef.anchor = 20;
        tap(20, 30);
        assertTrue(CanvasScreen.current == next);
        UiHelper.show(menu);
    }

    @Test
    public void theWaitEndsAfterThirtyOneSecondsWithTheScreenShownAgain() throws Exception {
        GameScreen menu = startMenu();
        SoftKey softKey = menu.leftRef;
        menu.elapsedTime = Clock.now() - 20000L;
        menu.needsRefresh = true;
        frame();
        assertTrue(menu.needsRefresh);
        assertTrue(menu.leftRef == softKey);
        final GameScreen waiting = menu;
        menu.elapsedTime = Clock.now() - 30500L;
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return !waiting.needsRefresh;
            }
        }, 2000L));
        assertEquals(0L, menu.elapsedTime);
        assertTrue(CanvasScreen.current == menu);
        // The show hook ran again: it makes new soft keys.
        assertTrue(menu.leftRef != softKey);
    }

    @Test
    public void theFontWrapsAtSpacesWithinTheWidthAndAtNewlines() {
        GameFont font = GameFont.get(0);
        String[] lines = font.wrap("aa bb cc\ndd", font.width("aa bb"));
        assertEquals(3, lines.length);
        assertEquals("aa bb", lines[0]);
        assertEquals("cc", lines[1]);
        assertEquals("dd", lines[2]);
    }

    @Test
    public void theAccountOpensTheCharacterChoiceWhichKeysMoveAnEmptyCellRefusesAndBackLeaves() throws Exception {
        GameScreen menu = startMenu();
        StateHolder[] templates = Clock.templateTable;
        String[] names = PixelGridView.getInstance().labels;
        try {
            menu.onCommand(1003, null);
            assertTrue(CanvasScreen.current instanceof PixelGridView);
            PixelGridView grid = (PixelGridView) CanvasScreen.current;
            // What the server would send: a one-frame animation and two named cells.
            StateHolder animation = new StateHolder();
            animation.entries = new Vec3[] {new Vec3()};
            Clock.templateTable = new StateHolder[] {animation};
            names[1] = "first";
            names[2] = "second";
            // The cells, their layered sprites and captions draw.
            grid.applyTo(new ScaledGraphics(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics()));
            // The first cell is empty: choosing it only shows a notice.
            // No cell has a name yet: the grid says so in a message box, closed here.
            assertEquals(Clock.getEmptyNotice(), Notice.text);
            CanvasScreen.dialog = null;
            String saved = PixelGridView.label;
            Notice.text = "";
            press(-5);
            assertEquals(saved, PixelGridView.label);
            assertEquals(Clock.getEmptyNotice(), Notice.text);
            CanvasScreen.dialog = null;
            press(Canvas.KEY_NUM6);
            press(Canvas.KEY_NUM6);
            press(Canvas.KEY_NUM4);
            assertEquals(1, grid.selectionOffset);
            // A tap released above the row leaves no cell selected, and Select then chooses none.
            tap(120, 40);
            assertEquals(-1, grid.selectionOffset);
            grid.onCommand(1000, null);
            assertEquals(saved, PixelGridView.label);
            press(-7);
            assertTrue(CanvasScreen.current == menu);
        } finally {
            names[1] = names[2] = null;
            Clock.templateTable = templates;
            UiHelper.show(menu);
            CanvasScreen.current.parentRef = null;
        }
    }
}
