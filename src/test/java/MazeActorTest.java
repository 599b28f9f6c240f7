/*
 * Tests MazeActor's two launches, launchAtTarget and launchToOwner, by stepping
 * EffectsDevice.frame on a 100×100 image. setUp resets the device before each test. playOut counts
 * the frames until TextUtil.getScene() is empty. The tests then check the target's hit flag, the
 * owner's item slots, or how one frame count compares with another.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class MazeActorTest {
    private Image image;

    @Before
    public void setUp() {
        EffectsDevice.reset();
        image = Image.createImage(100, 100);
    }

    // Ticks and draws until the queue is empty; returns the frames that took.
    private int playOut() {
        // Capped at 500 frames; -1 means the queue never emptied.
        for (int frame = 1; frame <= 500; frame++) {
            EffectsDevice.frame(image);
            if (TextUtil.getScene().isEmpty())
                return frame;
        }
        return -1;
    }

    private static MapCharacter target(int x, int y) {
        MapCharacter target = new MapCharacter();
        target.x = x;
        target.y = y;
        return target;
    }

    @Test
    public void aProjectileThatCannotReachItsTargetHitsItAfter60Ticks() {
        MapCharacter target = target(90, 90);
        MazeActor.launchAtTarget(0, 0, target);
        // A target at (90,90) from (0,0): the scene is first seen empty after frame 61, and the
        // target has been hit.
        assertEquals(61, playOut());
        assertTrue(target.hit);
    }

    @Test
    public void aProjectileBesideItsTargetHitsItAtOnce() {
        MapCharacter target = target(15, 20);
        MazeActor.launchAtTarget(10, 10, target);
        // From (10,10) the target at (15,20) is close enough that the first frame already ends the
        // projectile.
        assertEquals(1, playOut());
        assertTrue(target.hit);
    }

    @Test
    public void aProjectileSetsOffTowardsTheSideItsTargetIsOn() throws Exception {
        MazeActor.launchAtTarget(0, 100, target(1000, 110));
        MazeActor projectile = (MazeActor) TextUtil.getScene().lastElement();
        EffectsDevice.frame(image);
        // x is private, so it is read by reflection. After one frame it is above 0, which means
        // the projectile moved towards the target at x 1000.
        java.lang.reflect.Field x = MazeActor.class.getDeclaredField("x");
        x.setAccessible(true);
        assertTrue(x.getInt(projectile) > 0);
    }

    @Test
    public void aThrownItemFliesBackAndLiesInItsOwnersSlotAgain() {
        MapCharacter owner = new MapCharacter();
        owner.x = 60;
        owner.y = 70;
        owner.height = 20;
        // Slot 2 should end up holding {114, 3}.
        MazeActor.launchToOwner(0, 0, true, (short) 120, 114, 3, 2, owner);
        int frames = playOut();
        assertTrue(frames > 1);
        assertTrue(frames < 30);
        int[] held = (int[]) owner.items.get(new Integer(2));
        assertEquals(114, held[0]);
        assertEquals(3, held[1]);
    }

    @Test
    public void anOwnerInState5PullsTheItemInFaster() {
        MapCharacter still = new MapCharacter();
        still.x = 80;
        still.y = 80;
        // Both owners stand at (80,80) and get the same item. Only state 5 differs, so the second
        // run must take fewer frames.
        MazeActor.launchToOwner(0, 0, false, (short) 60, 7, 1, 0, still);
        int normal = playOut();
        MapCharacter busy = new MapCharacter();
        busy.x = 80;
        busy.y = 80;
        busy.state = 5;
        MazeActor.launchToOwner(0, 0, false, (short) 60, 7, 1, 0, busy);
        assertTrue(playOut() < normal);
    }
}
