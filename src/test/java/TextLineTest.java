import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TextLineTest {
    private Image image;
    private ScaledGraphics g;
    private Item2 host;

    @Before
    public void setUp() {
        EffectsDevice.start();
        EffectsDevice.clearQueues();
        image = Image.createImage(200, 200);
        g = EffectsDevice.graphics(image);
        host = new Item2();
        host.x = 100;
        host.y = 150;
        host.height = 30;
    }

    @Test
    public void aBubbleIsDrawnOverItsHostUntilItsLifeRunsOut() {
        TextLine line = TextLine.create("hello there", 3, host);
        assertSame(line, host.textLine);
        assertTrue(Config2.drawables().contains(line));
        TaskDispatcher.tickAll();
        TaskDispatcher.drawAll(g);
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 100, 95, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
        TaskDispatcher.tickAll();
        assertTrue(Config2.drawables().contains(line));
        TaskDispatcher.tickAll();
        assertFalse(Config2.drawables().contains(line));
    }

    @Test
    public void aBubbleLeavesWhenItsHostShowsAnother() {
        TextLine first = TextLine.create("first", 100, host);
        TextLine second = TextLine.create("second", 100, host);
        TaskDispatcher.tickAll();
        assertFalse(Config2.drawables().contains(first));
        assertTrue(Config2.drawables().contains(second));
    }

    @Test
    public void oneChunkBecomesOneLongLivedBubble() {
        TextLine.split("hi", host);
        assertNotNull(host.textLine);
        for (int i = 0; i < 50; i++)
            TaskDispatcher.tickAll();
        assertTrue(Config2.drawables().contains(host.textLine));
    }
}
