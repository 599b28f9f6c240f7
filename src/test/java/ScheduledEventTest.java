/*
 * Plays ScheduledEvent entries with EffectsDevice.frame and counts what is left in
 * Pair.eventList(). setUp installs two templates in Clock.templateTable: index 0 has level 0 and
 * three frames, index 1 has level 120 and two frames. It also empties sceneItems and gives the
 * world a new player.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ScheduledEventTest {
    private Image image;

    private static StateHolder template(int level, int frames) {
        StateHolder t = new StateHolder();
        t.entryCount = level;
        t.entries = new Vec3[frames];
        for (int i = 0; i < frames; i++) {
            t.entries[i] = new Vec3();
            t.entries[i].posX = i;
            t.entries[i].posY = -i;
            t.entries[i].posZ = 100 + i;
        }
        return t;
    }

    @Before
    public void setUp() {
        EffectsDevice.reset();
        image = Image.createImage(100, 100);
        Clock.templateTable = new StateHolder[] { template(0, 3), template(120, 2) };
        Threads.sceneItems.removeAllElements();
        Threads.world().player = new MapCharacter();
    }

    @Test
    public void playsItsFramesRepeatsTimesThenEnds() {
        // Template 0 has three frames and is played twice: after 5 frames the event is still
        // listed, and the 6th frame removes it.
        ScheduledEvent.enqueueSlot(0, 50, 50, 2);
        assertEquals(1, Pair.eventList().size());
        for (int i = 0; i < 5; i++)
            EffectsDevice.frame(image);
        assertEquals(1, Pair.eventList().size());
        EffectsDevice.frame(image);
        assertEquals(0, Pair.eventList().size());
    }

    @Test
    public void endsAtItsDeadlineAndATemplateOfLevel120ClearsTheFlag() throws Exception {
        MapCharacter item = new MapCharacter();
        Threads.world().player = item;
        // Set before scheduling so the test can see the level-120 template clear it.
        Flags.active = true;
        ScheduledEvent.scheduleHandler(1, item, 1);
        for (int i = 0; i < 5; i++)
            EffectsDevice.frame(image);
        assertEquals(1, Pair.eventList().size());
        assertTrue(Flags.active);
        // Scheduled again with 0. After a 5 ms sleep and one frame, Flags.active is false and one
        // event is still listed.
        ScheduledEvent.scheduleHandler(1, item, 0);
        Thread.sleep(5);
        EffectsDevice.frame(image);
        assertEquals(1, Pair.eventList().size());
        assertFalse(Flags.active);
    }

    @Test
    public void aCharacterEventIsDroppedOnceItsCharacterLeavesTheScene() {
        MapCharacter stays = new MapCharacter();
        MapCharacter leaves = new MapCharacter();
        // Only this character is in the scene, so after 11 frames only its event remains.
        Threads.sceneItems.addElement(stays);
        ScheduledEvent.scheduleHandler(0, stays, 60);
        ScheduledEvent.scheduleHandler(0, leaves, 60);
        for (int i = 0; i < 11; i++)
            EffectsDevice.frame(image);
        assertEquals(1, Pair.eventList().size());
    }
}
