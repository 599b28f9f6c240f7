/*
 * Tests that weathers keep drawing cells over time. Each test queues a weather on TaskDispatcher's
 * work queue and steps frames through EffectsDevice. It then washes the view white and draws one
 * last frame, so only that frame's red pixels are counted. setUp points both sheet images at one
 * solid red 32 x 160 image, so any drawn cell shows as red. Types 1 and 3 must still show cells
 * after three view heights of frames, and type 2 must show none.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class SpriteSheetTest {
    private Image image;

    @Before
    public void setUp() {
        EffectsDevice.reset();
        // The image has the view's width and height, so a cell anywhere in the view lands on it.
        image = Image.createImage(Threads.viewWidth(), Clock.viewHeight());
        int[] red = new int[32 * 160];
        for (int i = 0; i < red.length; i++)
            red[i] = 0xFFFF0000;
        // Both sides share one opaque all-red sheet, so a cell drawn from either side shows as
        // pure red.
        SpriteSheet.leftImage = Image.createRGBImage(red, 32, 160, false);
        SpriteSheet.rightImage = SpriteSheet.leftImage;
    }

    private int redPixels() {
        int w = image.getWidth(), h = image.getHeight();
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        int red = 0;
        // Alpha is masked off, so only the colour decides whether a pixel counts; the white wash
        // never matches.
        for (int i = 0; i < rgb.length; i++)
            if ((rgb[i] & 0xFFFFFF) == 0xFF0000)
                red++;
        return red;
    }

    // Plays the weather for the given frames, then clears the image and draws one more frame.
    private int playAndCount(SpriteSheet weather, int frames) {
        TaskDispatcher.workQueue.addElement(weather);
        for (int i = 0; i < frames; i++)
            EffectsDevice.frame(image);
        // The white wash removes red left by earlier frames, so the count covers only the one
        // frame drawn after it.
        Graphics g = image.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        EffectsDevice.frame(image);
        return redPixels();
    }

    @Test
    public void fallingCellsComeBackAboveTheViewAndKeepFalling() {
        // Far longer than a cell takes to fall through the view.
        assertTrue(playAndCount(new SpriteSheet((byte) 1, 10), 3 * Clock.viewHeight()) > 0);
        // A count above the ten cells this weather builds plays those ten.
        EffectsDevice.reset();
        // A second run after a reset checks a count of 30, which must behave like the first run's
        // 10.
        assertTrue(playAndCount(new SpriteSheet((byte) 1, 30), 3 * Clock.viewHeight()) > 0);
    }

    @Test
    public void layeredCellsComeBackAboveTheViewAndKeepFalling() {
        assertTrue(playAndCount(new SpriteSheet((byte) 3, 30), 3 * Clock.viewHeight()) > 0);
    }

    @Test
    public void type2HasNoCells() {
        // Zero red pixels after the wash means type 2 drew nothing on the counted frame.
        assertEquals(0, playAndCount(new SpriteSheet((byte) 2, 30), 5));
    }
}
