/*
 * Checks speech bubbles and ticker queues by running EffectsDevice.frame on a 200 x 200 image and
 * reading pixels back, and reads private static ticker fields by reflection. setUp resets the
 * effects device, fills the image in the default Graphics colour (black) and puts a host at (100,
 * 150) with height 30. A white pixel therefore marks the bubble's box, and a non-white pixel
 * inside the box marks text.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TextLineTest {
    private Image image;
    private MapCharacter host;

    @Before
    public void setUp() {
        // Reset before each test so bubbles or walkers from earlier tests are not still drawn.
        EffectsDevice.reset();
        image = Image.createImage(200, 200);
        image.getGraphics().fillRect(0, 0, 200, 200);
        host = new MapCharacter();
        host.x = 100;
        host.y = 150;
        host.height = 30;
    }

    @Test
    public void aBubbleIsDrawnOverItsHostUntilItsLifeRunsOut() {
        // With a life of 3, the bubble is still drawn after the first and second frames and is
        // gone after the third.
        TextLine line = TextLine.create("hello there", 3, host);
        assertSame(line, host.textLine);
        assertTrue(Config2.drawables().contains(line));
        EffectsDevice.frame(image);
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 100, 95, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
        assertTrue("text left of the host's x", hasText(60, 99));
        assertTrue("text right of the host's x", hasText(101, 145));
        EffectsDevice.frame(image);
        assertTrue(Config2.drawables().contains(line));
        EffectsDevice.frame(image);
        assertFalse(Config2.drawables().contains(line));
    }

    /** Whether the bubble's first row, under the box's top, has a text pixel between x0 and x1. */
    private boolean hasText(int x0, int x1) {
        // Inclusive range: x0 = 60, x1 = 99 gives 40 pixels.
        int[] row = new int[x1 - x0 + 1];
        // Rows 86 to 94 lie just above y 95, where the box is expected to be white.
        for (int y = 86; y < 95; y++) {
            image.getRGB(row, 0, row.length, x0, y, row.length, 1);
            for (int i = 0; i < row.length; i++)
                if ((row[i] & 0xFFFFFF) != 0xFFFFFF)
                    return true;
        }
        return false;
    }

    private static Object field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) only works for static fields, which every field read here is.
        return field.get(null);
    }

    private static String lastQueued(Class<?> ticker) throws Exception {
        // The newest entry in the ticker's buffer is the text that a merge would extend.
        return ((Slot2) ((SyncVector) field(ticker, "buffer")).lastElement()).label;
    }

    @Test
    public void aTickerTextThatGoesOnFromTheLastOneIsMergedIntoIt() throws Exception {
        // The bottom ticker (chat lines): the second text goes on from the first, still queued.
        TextLayout.enqueueText("Gold found: ore");
        TextLayout.enqueueText("Gold found: tin");
        assertTrue(lastQueued(TextLayout.class).startsWith("Gold found: ore"));
        assertTrue(lastQueued(TextLayout.class).endsWith("tin"));
        // The top ticker (tasks' messages) the same; then a text merged into the shown one before
        // it scrolls out scrolls out over the longer text's width.
        StringOps.showMessage("Gold found: ore");
        StringOps.showMessage("Gold found: tin");
        assertTrue(lastQueued(TokenDecoder.class).startsWith("Gold found: ore"));
        assertTrue(lastQueued(TokenDecoder.class).endsWith("tin"));
        // One frame moves the merged text out of the top ticker's queue into its shown slot.
        EffectsDevice.frame(image);
        StringOps.showMessage("Gold found: zinc");
        Slot2 shown = (Slot2) field(TokenDecoder.class, "current");
        assertTrue(shown.label.endsWith("zinc"));
        // The scroll offset is reset to the full width of the longer merged label, so the whole of
        // it scrolls out.
        assertEquals(Config2.stringWidth(shown.owner, shown.label), ((Integer) field(TokenDecoder.class, "offset")).intValue());
    }

    @Test
    public void effectsDrawRelativeToTheWorldViewsCorner() {
        // Restored in the finally block so a failed frame does not shift later tests.
        ViewConfig.left = 50;
        try {
            TextLine.create("hello there", 3, host);
            EffectsDevice.frame(image);
        } finally {
            ViewConfig.left = 0;
        }
        int[] pixel = new int[2];
        // With left at 50, the bubble over host x 100 is drawn around x 50, so x 140 (inside the
        // unshifted box) shows the black background.
        image.getRGB(pixel, 0, 1, 50, 95, 1, 1);
        image.getRGB(pixel, 1, 1, 140, 95, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
        assertEquals(0, pixel[1] & 0xFFFFFF);
    }

    @Test
    public void aBubbleLeavesWhenItsHostShowsAnother() {
        TextLine first = TextLine.create("first", 100, host);
        TextLine second = TextLine.create("second", 100, host);
        EffectsDevice.frame(image);
        // A second bubble on the same host pushes the first out of the drawables after one frame.
        assertFalse(Config2.drawables().contains(first));
        assertTrue(Config2.drawables().contains(second));
    }

    @Test
    public void oneChunkBecomesOneLongLivedBubble() {
        TextLine.split("hi", host);
        assertNotNull(host.textLine);
        for (int i = 0; i < 50; i++)
            EffectsDevice.frame(image);
        // Fifty frames later the single chunk's bubble is still drawn, so its life exceeds 50
        // frames.
        assertTrue(Config2.drawables().contains(host.textLine));
    }
}
