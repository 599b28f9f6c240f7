/*
 * Puts bolts into the effect source with GridWalker.insertCell, giving it an origin point and a
 * SyncVector of target points. Each frame is stepped through EffectsDevice.frame into an image
 * cleared to black. Lit pixels, the number of frames the effect stays queued and the targets left
 * over show how the bolt is drawn, how it jumps and which targets it keeps.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class GridWalkerTest {
    private Image image;

    @Before
    public void setUp() {
        // Clears every queue and fixes the random seed, so frame counts and pixel counts repeat
        // from run to run.
        EffectsDevice.reset();
        image = Image.createImage(120, 120);
        // A black fill, so any non-zero RGB was drawn by the bolt.
        image.getGraphics().fillRect(0, 0, 120, 120);
    }

    private static SyncVector targets(int[] xy) {
        SyncVector list = new SyncVector();
        for (int i = 0; i < xy.length; i += 2)
            list.addElement(new PermutationCodec(xy[i], xy[i + 1], -1));
        return list;
    }

    private int litPixels() {
        int[] rgb = new int[120 * 120];
        image.getRGB(rgb, 0, 120, 0, 0, 120, 120);
        int lit = 0;
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] & 0xFFFFFF) != 0)
                lit++;
        return lit;
    }

    @Test
    public void aBoltIsDrawnJumpsAlongItsTargetsAndEndsAfterFourRebuilds() {
        SyncVector list = targets(new int[] { 60, 20, 90, 40, 40, 50 });
        GridWalker.insertCell(list, new PermutationCodec(10, 10, -1), 11188220);
        assertEquals(1, TextSplitter.currentSource().size());
        int frames = 0;
        // The 100-frame cap ends the loop even if the effect never leaves the source.
        while (!TextSplitter.currentSource().isEmpty() && frames < 100) {
            EffectsDevice.frame(image);
            frames++;
        }
        assertTrue(litPixels() > 30);
        // The bolt stays queued for 8 to 10 frames.
        assertTrue(frames >= 8 && frames <= 10);
        // A jump makes the first target the origin and takes it from the list (one each 300 ms).
        assertTrue(list.size() <= 2);
    }

    @Test
    public void onlyEdgesInsideTheWorldViewAreDrawn() {
        int w = Threads.viewWidth();
        image = Image.createImage(w + 100, 120);
        image.getGraphics().fillRect(0, 0, w + 100, 120);
        // The origin is 30 px inside the view's right edge and the target is 60 px past it.
        GridWalker.insertCell(targets(new int[] { w + 60, 60 }), new PermutationCodec(w - 30, 60, -1), 11188220);
        EffectsDevice.frame(image);
        int[] rgb = new int[(w + 100) * 120];
        image.getRGB(rgb, 0, w + 100, 0, 0, w + 100, 120);
        // Edges end at visible points; the thick bolt line may reach one pixel past them.
        int inside = 0, outside = 0;
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] & 0xFFFFFF) != 0) {
                if (i % (w + 100) < w + 2)
                    inside++;
                else
                    outside++;
            }
        assertTrue(inside > 0);
        assertEquals(0, outside);
    }

    @Test
    public void targetsFarFromTheOriginAreDropped() {
        SyncVector list = targets(new int[] { 30, 30, 10, 200, 200, 10, 40, 40 });
        GridWalker.insertCell(list, new PermutationCodec(10, 10, -1), 11188220);
        // Of the four targets, (10, 200) and (200, 10) are dropped, while (30, 30) and (40, 40)
        // remain in their order.
        assertEquals(2, list.size());
        assertEquals(40, ((PermutationCodec) list.elementAt(1)).x);
    }
}
