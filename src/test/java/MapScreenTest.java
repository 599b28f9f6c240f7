import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class MapScreenTest {
    /** A field of the map screen: the cursor, the view and their bounds are not shown elsewhere. */
    static int field(Object map, String name) throws Exception {
        Field field = GameCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(map);
    }

    /** The start menu's "Play" opens the map; the test then runs its frames itself. */
    static GameCanvas openMap() throws Exception {
        MidletHarness.start();
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return startMenu() != null;
            }
        }, 8000L));
        Walker.suspended = true;
        Thread.sleep(100L);
        GameScreen menu = startMenu();
        UiHelper.show(menu);
        Threads.world().player = new MapCharacter();
        Config.placeNames = new String[193];
        for (int i = 0; i < Config.placeNames.length; i++) {
            Config.placeNames[i] = "Place " + i;
        }
        // Place 1 stands at (156, 68) on the world map.
        Config.currentPlace = 1;
        UiHelper.menuScreen = null;
        menu.onCommand(1001, null);
        assertTrue(CanvasScreen.current instanceof GameCanvas);
        return (GameCanvas) CanvasScreen.current;
    }

    /** The start menu, once the loading screen has handed on to it. */
    static GameScreen startMenu() {
        for (int i = 0; i < UiHelper.screens.size(); i++) {
            if (UiHelper.screens.elementAt(i) instanceof GameScreen) {
                return (GameScreen) UiHelper.screens.elementAt(i);
            }
        }
        return null;
    }

    static void closeMap() {
        if (CanvasScreen.current instanceof GameCanvas) {
            UiHelper.show(UiHelper.previous);
        }
        Walker.suspended = false;
    }

    /** Frames as the loop runs them: the screen's update, then the frame's end. */
    static void frames(GameCanvas map, int count) {
        for (int i = 0; i < count; i++) {
            map.flushState();
            Scheduler.tick();
        }
    }

    static void hold(GameCanvas map, int key, int count) {
        MainCanvas.getInstance().keyPressed(key);
        frames(map, count);
        MainCanvas.getInstance().keyReleased(key);
    }

    @Test
    public void theMapOpensFromTheStartMenuMovesTogglesAndSelectsAPlace() throws Exception {
        GameCanvas map = openMap();
        try {
            ScaledGraphics g = new ScaledGraphics(Image.createImage(176, 220).getGraphics());
            // The cursor starts on the place where the player stands, which is the hovered place.
            int x = field(null, "targetX");
            assertEquals(1, field(null, "foundIndex"));
            assertNotNull(map.parentRef);
            map.applyTo(g);
            hold(map, -4, 3);
            assertEquals(x + 12, field(null, "targetX"));
            assertEquals(-1, field(null, "foundIndex"));
            hold(map, -3, 3);
            assertEquals(1, field(null, "foundIndex"));
            // A drag pans the view at once.
            MainCanvas canvas = MainCanvas.getInstance();
            int viewX = field(null, "cachedSize");
            canvas.pointerPressed(70, 100);
            frames(map, 1);
            canvas.pointerDragged(100, 100);
            frames(map, 1);
            assertEquals(viewX - 30, field(null, "cachedSize"));
            assertEquals(viewX - 30, field(null, "cachedHeight"));
            canvas.pointerReleased(100, 100);
            frames(map, 1);
            // The right soft key switches to the area map: the player's spot, no select key.
            Threads.world().player.x = 120;
            Threads.world().player.y = 240;
            Config2.getEntries().addElement(new Entry());
            Config2.getAreas().addElement(new ShortQuad());
            Flags.getGhosts().addElement(new MapCharacter());
            hold(map, -7, 1);
            assertNull(map.parentRef);
            assertEquals(field(map, "length") + 120 / 12, field(null, "targetX"));
            assertEquals(field(map, "posX2") + 240 / 12, field(null, "cachedCount"));
            map.applyTo(g);
            hold(map, -7, 1);
            assertNotNull(map.parentRef);
            map.applyTo(g);
            // The fire key selects: the first time it makes the scene the map returns to, then it
            // selects the place under the cursor.
            hold(map, -5, 1);
            assertTrue(CanvasScreen.current instanceof GameScreen);
            assertNotNull(Walker.getScene());
            assertEquals(-1, TextSplitter.getSelected());
            ((GameScreen) CanvasScreen.current).onCommand(1001, null);
            assertTrue(CanvasScreen.current == map);
            assertEquals(1, field(null, "foundIndex"));
            hold(map, -5, 1);
            assertEquals(1, TextSplitter.getSelected());
            // The selected place is drawn on the map; the left soft key leaves it.
            UiHelper.show(map);
            frames(map, 1);
            assertEquals(1, field(null, "indexCountA"));
            map.applyTo(g);
            hold(map, -6, 1);
            assertTrue(CanvasScreen.current instanceof GameScreen);
        } finally {
            Config2.getEntries().removeAllElements();
            Config2.getAreas().removeAllElements();
            Flags.getGhosts().removeAllElements();
            closeMap();
        }
    }

    @Test
    public void theViewEasesAnEighthOfTheWayEachFrameAndStopsAtItsEnd() throws Exception {
        GameCanvas map = openMap();
        try {
            // On opening the view is at 0 and its target centres the cursor.
            int target = field(null, "cachedSize");
            int previous = field(null, "cachedHeight");
            assertTrue(target - previous > 40);
            frames(map, 1);
            assertEquals((target - previous) / 8, field(null, "cachedHeight") - previous, 1);
            for (int i = 0; i < 60; i++) {
                frames(map, 1);
                int now = field(null, "cachedHeight");
                assertTrue(now >= previous && now <= target);
                previous = now;
            }
            assertEquals(target, previous);
            // A target past the end of the world map: the view stops at the end.
            hold(map, -4, 150);
            assertTrue(field(null, "cachedSize") > field(null, "aimX"));
            assertEquals(field(null, "aimX"), field(null, "cachedHeight"));
        } finally {
            closeMap();
        }
    }

    @Test
    public void theCursorStaysWithinTheMapsBounds() throws Exception {
        GameCanvas map = openMap();
        try {
            hold(map, -4, 120);
            assertEquals(field(map, "posX"), field(null, "targetX"));
            hold(map, -2, 120);
            assertEquals(field(map, "bottomY"), field(null, "cachedCount"));
            // The lower bounds leave one margin of 10 left of and above the map's origin.
            hold(map, -3, 150);
            assertEquals(-10, field(null, "targetX"));
            hold(map, -1, 150);
            assertEquals(-10, field(null, "cachedCount"));
        } finally {
            closeMap();
        }
    }
}
