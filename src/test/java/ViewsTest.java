import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The running program, connected to the stand-in of stubs/: the start menu's "Play" opens the
 * map, the map opens the connection, and the views show what the stand-in served.
 */
public class ViewsTest {
    private static Process standIn;

    @BeforeClass
    public static void playWithTheStandIn() throws Exception {
        MidletHarness.start();
        standIn = MidletHarness.startStandIn();
        MapScreenTest.openMap();
    }

    @AfterClass
    public static void stop() {
        MapScreenTest.closeMap();
        Reader.getInstance().release();
        standIn.destroy();
        TaskDispatcher.itemQueue.removeAllElements();
    }

    private static Object ticker(String name) throws Exception {
        Field field = TextLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void theGreetingChatLineRunsOnTheBottomTicker() throws Exception {
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                try {
                    Slot2 shown = (Slot2) ticker("currentToken");
                    SyncVector queued = (SyncVector) ticker("buffer");
                    return shown != null && "stand-in server ready".equals(shown.label)
                            || !queued.isEmpty() && "stand-in server ready".equals(((Slot2) queued.lastElement()).label);
                } catch (Exception e) {
                    return false;
                }
            }
        }, 10000L));
    }

    private static int count(int[] rgb, int colour) {
        int count = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xffffff) == colour) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theFrameShowsTheServedPageAndTheSpriteOnThePlayerInItsServedFrame() throws Exception {
        // The stand-in places page 2 (16 x 16 in 0x0000ff) and puts sprite 5 on the player, whose
        // frame image is 16 x 16 in 0xff00ff. The right soft key shows the area map, with the
        // player.
        MapScreenTest.hold((GameCanvas) CanvasScreen.current, -7, 1);
        final Image screen = Image.createImage(MainCanvas.getInstance().getWidth(), MainCanvas.getInstance().getHeight());
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                // The frame loop steps the effects while this thread draws them: a frame drawn in
                // the middle of a step is drawn again.
                try {
                    new GameState().render(screen.getGraphics());
                } catch (RuntimeException midStep) {
                    return false;
                }
                int[] rgb = new int[screen.getWidth() * screen.getHeight()];
                screen.getRGB(rgb, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
                return count(rgb, 0xff00ff) >= 16 * 16 && count(rgb, 0x0000ff) >= 16 * 16;
            }
        }, 15000L));
    }
}
