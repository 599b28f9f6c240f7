/*
 * Runs Walker effects frame by frame through EffectsDevice on a 100 x 100 image and counts the
 * frames each stays in the TextUtil.getDefault() queue. These counts bound the lifetimes of
 * pickups that chase an owner MapCharacter, of pickups without an owner, and of rising points.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class WalkerTest {
    private Image image;

    @Before
    public void setUp() {
        EffectsDevice.reset();
        image = Image.createImage(100, 100);
    }

    // Ticks and draws until the walker leaves its queue; returns the frames that took.
    private int playOut(Walker walker, MapCharacter runAway) {
        TextUtil.getDefault().addElement(walker);
        // Capped at 1000 frames; -1 means the walker never left.
        for (int frame = 1; frame <= 1000; frame++) {
            EffectsDevice.frame(image);
            if (runAway != null)
                runAway.x += 7;
            if (!TextUtil.getDefault().contains(walker))
                return frame;
        }
        return -1;
    }

    @Test
    public void aPickupRisesThenFliesToItsOwnerAndEndsThere() {
        MapCharacter owner = new MapCharacter();
        owner.x = 10;
        owner.y = 60;
        Walker walker = new Walker(40, 80, owner);
        int frames = playOut(walker, null);
        assertTrue(frames > 20);
        assertTrue(frames < 100);
        // The pickup ends within 10 pixels of the owner's x.
        assertTrue(Math.abs(walker.targetX - owner.x) < 10);
    }

    @Test
    public void aPickupThatCannotCatchItsOwnerEndsOnItsCountdown() {
        MapCharacter owner = new MapCharacter();
        owner.y = 60;
        int frames = playOut(new Walker(40, 80, owner), owner);
        // Between 100 and 200 frames means the chase ended on the pickup's own countdown.
        assertTrue(frames > 100);
        assertTrue(frames < 200);
    }

    @Test
    public void aPickupWithoutOwnerEndsAtOnce() {
        // Without an owner the walker leaves on the very first frame.
        assertEquals(1, playOut(new Walker(40, 80, null), null));
    }

    @Test
    public void risingPointsEndWhenOnePassesTheTop() {
        assertTrue(playOut(new Walker(50, 40), null) > 10);
    }
}
