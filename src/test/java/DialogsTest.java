import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class DialogsTest {
    /** Whether any pixel in the rows from top to bottom of the frame painted now is light. */
    static boolean lightIn(int top, int bottom) {
        Image image = Image.createImage(Threads.viewWidth(), Clock.viewHeight());
        ScaledGraphics g = new ScaledGraphics(image.getGraphics());
        g.setColor2(0);
        g.fillRect3(0, 0, Threads.viewWidth(), Clock.viewHeight());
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
        assertFalse(TextLayout.isReady());
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return lightIn(Clock.viewHeight() - 70, Clock.viewHeight());
            }
        }, 3000L));
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return TextLayout.isReady() && !lightIn(Clock.viewHeight() - 70, Clock.viewHeight());
            }
        }, 15000L));
    }

    @Test
    public void theTopTickerShowsADecodedTextAtTheTop() throws Exception {
        MidletHarness.start();
        assertFalse(lightIn(0, 20));
        TokenDecoder.decode("Top line news", 20, Config2.getFont());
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
}
