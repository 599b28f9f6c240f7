/*
 * Each test encodes a server message with message(), hands it straight to DataHandler.handle, then
 * uses started() to find the effect object it put in one of TaskDispatcher's queues and ends() to
 * wait for the frame loop to take it out again. The last test instead drops the reader's
 * connection and posts a PING, so that the process from MidletHarness.startStandIn sends its own
 * templates and effects. That process is shared by every test: start() launches it once and stop()
 * destroys it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each effect started by the server's message, as the reader hands it to DataHandler, then played
 * by the program's frame loop to its end; and the effects the stand-in sends on connecting.
 */
public class EffectStartTest {
    /**
     * Lives for the whole class: start() creates it and stop() destroys it.
     */
    private static Process standIn;

    @BeforeClass
    public static void start() throws Exception {
        MidletHarness.start();
        standIn = MidletHarness.startStandIn();
    }

    @AfterClass
    public static void stop() {
        Reader.getInstance().release();
        standIn.destroy();
    }

    // A message in the layout DataHandler reads: Integer int, Short short, Byte byte, String UTF.
    private static void message(byte type, Object... fields) throws Exception {
        // Fields are written in the given order in DataOutputStream's big-endian form. An Integer
        // takes four bytes, a Short two, a Byte one, and a String is written by writeUTF with a
        // two-byte length first. Any other type fails the cast to String.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object f : fields) {
            if (f instanceof Integer) out.writeInt((Integer) f);
            else if (f instanceof Short) out.writeShort((Short) f);
            else if (f instanceof Byte) out.writeByte((Byte) f);
            else out.writeUTF((String) f);
        }
        // Called on the test thread, so the effect is queued by the time message returns.
        DataHandler.handle(type, bytes.toByteArray());
    }

    // The effect of the class that the message put into the queue (the last one of that class).
    private static Object started(Vector queue, Class<?> kind) {
        Object effect = null;
        // Holding the Vector's own lock keeps size() and elementAt() consistent while the frame
        // loop may be removing entries.
        synchronized (queue) {
            for (int i = queue.size() - 1; i >= 0 && effect == null; i--)
                if (kind.isInstance(queue.elementAt(i))) effect = queue.elementAt(i);
        }
        // Fails the test if no such effect is queued, for instance if it has already ended.
        assertNotNull(effect);
        return effect;
    }

    /**
     * Polls for at most 10000 ms and returns false if the effect is still queued by then.
     */
    private static boolean ends(final Vector queue, final Object effect) throws InterruptedException {
        return MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return !queue.contains(effect);
            }
        }, 10000);
    }

    @Test
    public void aBoltJumpsAlongItsPointsAndEnds() throws Exception {
        // After the two ints and the colour, the count byte 2 is followed by two x,y pairs:
        // (40,20) and (70,30).
        message(DataHandler.BOLT, 10, 10, 0xffff00, (byte) 2, 40, 20, 70, 30);
        assertTrue(ends(TaskDispatcher.workQueue, started(TaskDispatcher.workQueue, GridWalker.class)));
    }

    @Test
    public void aProjectileHitsItsCharacterAndAThrownItemComesBackToItsOwner() throws Exception {
        // The projectile message names character 7, so a character with that id must be in
        // sceneItems before the message arrives.
        final MapCharacter target = new MapCharacter();
        target.id = 7;
        target.x = 60;
        Threads.sceneItems.addElement(target);
        message(DataHandler.PROJECTILE, (byte) 0, 0, 0, 7);
        assertTrue(ends(TaskDispatcher.workQueue, started(TaskDispatcher.workQueue, MazeActor.class)));
        assertTrue(target.hit);
        // Kind 1 carries the extra fields 114, 3 and 2. The check below finds 3 as the second int
        // of slot 2, matching launchToOwner in MazeActorTest.
        message(DataHandler.PROJECTILE, (byte) 1, 90, 40, (short) 40, 114, 3, 2, 7);
        assertTrue(ends(TaskDispatcher.workQueue, started(TaskDispatcher.workQueue, MazeActor.class)));
        assertEquals(3, ((int[]) target.items.get(new Integer(2)))[1]);
        // Removed so that later tests do not see this character in the scene.
        Threads.sceneItems.removeElement(target);
    }

    @Test
    public void anAnimationFromTheServersTemplatesPlaysItsRepeatsOrItsSeconds() throws Exception {
        message(DataHandler.TEMPLATES, (short) 1, (short) 0, (short) 2, (short) 0, (short) 0, (short) 1, (short) 1, (short) 1, (short) 2);
        message(DataHandler.ANIMATION, (short) 0, -1, 30, 30, (short) 3, (short) 0, (byte) -1);
        assertTrue(ends(TaskDispatcher.idleQueue, started(TaskDispatcher.idleQueue, ScheduledEvent.class)));
        // Taken before the second animation is sent, so the measured time covers its whole life.
        // The check below needs at least 1000 ms.
        long from = System.currentTimeMillis();
        message(DataHandler.ANIMATION, (short) 0, 0, 0, 0, (short) 0, (short) 1, (byte) 1);
        assertTrue(ends(TaskDispatcher.idleQueue, started(TaskDispatcher.idleQueue, ScheduledEvent.class)));
        assertTrue(System.currentTimeMillis() - from >= 1000);
    }

    @Test
    public void whatACharacterSaysShowsOverItUntilItSaysTheNextLine() throws Exception {
        MapCharacter player = Threads.world().player;
        message(DataHandler.SAY, "first words", player.id);
        TextLine first = player.textLine;
        assertNotNull(first);
        message(DataHandler.SAY, "second words", player.id);
        // A second line replaces the character's textLine at once, and the first one then leaves
        // sleepQueue.
        assertTrue(player.textLine != first);
        assertTrue(ends(TaskDispatcher.sleepQueue, first));
    }

    @Test
    public void theWeatherPlaysUntilTheNextWeatherReplacesIt() throws Exception {
        message(DataHandler.WEATHER, (byte) 3, (short) 20);
        Object rain = started(TaskDispatcher.workQueue, SpriteSheet.class);
        message(DataHandler.WEATHER, (byte) 2, (short) 0);
        // Checked without waiting: handling the second weather message takes the first sheet out
        // of workQueue on the spot.
        assertTrue(!TaskDispatcher.workQueue.contains(rain));
        assertTrue(started(TaskDispatcher.workQueue, SpriteSheet.class) != rain);
    }

    @Test
    public void aPickupFliesToItsOwnerAndPointsRiseOutOfTheView() throws Exception {
        message(DataHandler.PICKUP, 50, 80, Threads.world().player.id);
        assertTrue(ends(TaskDispatcher.itemQueue, started(TaskDispatcher.itemQueue, Walker.class)));
        // The owner id -1 here, against the player's id above.
        message(DataHandler.PICKUP, 60, 60, -1);
        assertTrue(ends(TaskDispatcher.itemQueue, started(TaskDispatcher.itemQueue, Walker.class)));
    }

    @Test
    public void theStandInSendsTheTemplatesAndEffectsOnConnectingAndEachPlacesWeatherOnArrival() throws Exception {
        // The template table and the player's hit flag are cleared so that the checks below can
        // only pass from what the process sends after reconnecting.
        Clock.templateTable = null;
        Threads.world().player.hit = false;
        final SpriteSheet before = DataHandler.weather;
        // The connection is released first, so the posted PING opens a new one.
        Reader.getInstance().release();
        Requests.post(Reader.getInstance(), new ByteStreamWrapper(DataHandler.PING));
        assertTrue(weatherChanges(before));
        // The process's templates hold two entries.
        assertEquals(2, Clock.templateTable.length);
        // its projectile reaches the player, and its thrown item is back in the player's slot 0
        final MapCharacter player = Threads.world().player;
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return player.hit && player.items.get(new Integer(0)) != null;
            }
        }, 10000));
        SpriteSheet rain = DataHandler.weather;
        // Travelling runs the weather placement again; the earlier sheet must then have left
        // workQueue.
        Threads.world().travel(2, 0, 0, 0);
        assertTrue(weatherChanges(rain));
        assertTrue(!TaskDispatcher.workQueue.contains(rain));
    }

    private static boolean weatherChanges(final SpriteSheet from) throws InterruptedException {
        return MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                // Compared by reference, so only a newly made sheet counts as a change.
                return DataHandler.weather != from;
            }
        }, 10000);
    }
}
