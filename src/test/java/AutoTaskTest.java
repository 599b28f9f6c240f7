/*
 * Tests the automatic tasks without a frame loop: each test starts from a fresh World at place 5,
 * spot 2, picks one task through the menu list, then calls AutoTask.tick() by hand and reads the
 * commands the task queued in world.sent, or in world.outbox. Between ticks a test changes the
 * world (arrives somewhere, lowers health, moves the stage) to push the task into its next case.
 * The order of ticks and changes is the point of each test, since a task decides what to send only
 * from the world as it finds it on that tick.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

// The automatic tasks, each started from the task menu and run frame by frame by AutoTask.tick();
// a running frame loop waits meanwhile.
public class AutoTaskTest {
    /**
     * Runs each test body while holding the monitor of AutoTask.class, so any other code that
     * synchronizes on that class object is held back until the test ends; the lock is released
     * even when the test throws.
     */
    @Rule
    public TestRule alone = (test, description) -> new Statement() {
        public void evaluate() throws Throwable {
            synchronized (AutoTask.class) {
                test.evaluate();
            }
        }
    };

    /**
     * The same object as World.current, which the tasks read, so the test's changes are what each
     * tick sees.
     */
    private World world;

    @Before
    public void setUp() {
        // A task's message runs on the top ticker, which measures it with the device's font.
        EffectsDevice.start();
        AutoTask.setState(true);
        World.current = world = new World();
        // The starting place and spot are what ReturnTask records when chosen, so its trip back is
        // "travel 5 2 ...".
        world.arrive(5, 2);
        // Health and mana start full so that no task rests or heals until a test lowers them.
        world.player.health = world.player.maxHealth = 100;
        world.player.mana = world.player.maxMana = 50;
    }

    @After
    public void tearDown() {
        // Set the same way as in setUp, so a test that changes this state does not pass it to the
        // next test.
        AutoTask.setState(true);
    }

    /**
     * Matches the exact class, so a subclass does not count. The list comes from AutoTask.tasks(),
     * which has one TakeTask per name in world.names, so a test must set names before asking for a
     * TakeTask. If no task matches, the AssertionError names the class and fails the test.
     */
    private static AutoTask chooseFromMenu(Class kind) {
        AutoTask[] tasks = AutoTask.tasks();
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i].getClass() == kind) {
                AutoTask.choose(tasks[i]);
                return tasks[i];
            }
        }
        throw new AssertionError(kind);
    }

    /**
     * The varargs array becomes the target's options as given; target(0) has an empty option list.
     */
    private static Target target(int kind, String... options) {
        Target target = new Target();
        target.kind = kind;
        target.options = options;
        return target;
    }

    /**
     * Throws if nothing has been sent yet, because Vector.lastElement fails on an empty vector.
     */
    private String lastSent() {
        return (String) world.sent.lastElement();
    }

    @Test
    public void stateTrackerGoesBackToWhereItStartedAndStopsWhenAskedAndFree() {
        world.player.x = 10;
        world.player.y = 20;
        AutoTask task = chooseFromMenu(ReturnTask.class);
        // The task was chosen at 5/2 with x 10 and y 20, so after this move its tick sends the way
        // back, position included.
        world.arrive(7, 0);
        AutoTask.tick();
        assertEquals("travel 5 2 10 20", lastSent());
        int sent = world.sent.size();
        AutoTask.tick();
        assertEquals("waits while travelling", sent, world.sent.size());
        world.arrive(5, 2);
        AutoTask.tick();
        // Index sent is the first command after the count taken while travelling, so "mode -1"
        // comes before "choose -1 -1".
        assertEquals("mode -1", world.sent.elementAt(sent));
        assertEquals("choose -1 -1", lastSent());
        // Choosing the running task again asks it to stop, but a destination other than -1 keeps
        // it running until the trip is over.
        AutoTask.choose(task);
        world.destination = 9;
        AutoTask.tick();
        assertSame("a stop waits while the player travels", task, AutoTask.current());
        world.destination = -1;
        AutoTask.tick();
        assertNull(AutoTask.current());
    }

    @Test
    public void stateTrackerRestsWhenWeak() {
        chooseFromMenu(ReturnTask.class);
        // At 40 of 100 health the tick sends "rest", and the following tick opens with "mode -1".
        world.player.health = 40;
        AutoTask.tick();
        assertEquals("rest", lastSent());
        int sent = world.sent.size();
        AutoTask.tick();
        assertEquals("mode -1", world.sent.elementAt(sent));
    }

    @Test
    public void busyGoesTo74AndTendsThePlayerThere() {
        MapCharacter player = world.player;
        player.rank = 20;
        player.title = "a b";
        chooseFromMenu(busy.class);
        AutoTask.tick();
        assertEquals("travel 74 -2 -1 -1", lastSent());
        // After arriving at 74 with mana 24 and health 74, a single tick sends four commands in
        // this order: choose, mode, use 17, use 16.
        world.arrive(74, 0);
        player.mana = 24;
        player.health = 74;
        int sent = world.sent.size();
        AutoTask.tick();
        assertEquals("choose 69 -1", world.sent.elementAt(sent));
        assertEquals("mode 221", world.sent.elementAt(sent + 1));
        assertEquals("use 17", world.sent.elementAt(sent + 2));
        assertEquals("use 16", lastSent());
        player.health = 0;
        AutoTask.tick();
        assertNull(AutoTask.current());
    }

    @Test
    public void busySkipsHealingWhileAnEffectLasts() {
        MapCharacter player = world.player;
        player.rank = 20;
        player.title = "ab";
        player.health = 70;
        world.arrive(74, 0);
        PageEntry.pageTypes = new Slot[] {new Slot()};
        PageEntry.pageTypes[0].value = 21;
        // The effect's offset is a time in seconds. Started 2 s ago, the tick ends on "mode 221"
        // with no "use 16"; started 4 s ago, the heal is sent again.
        int now = (int) (System.currentTimeMillis() / 1000);
        PageEntry effect = new PageEntry((byte) 0, 5, 0, (short) 0);
        effect.offset = now - 2;
        player.effects.addElement(effect);
        chooseFromMenu(busy.class);
        AutoTask.tick();
        assertEquals("mode 221", lastSent());
        effect.offset = now - 4;
        AutoTask.tick();
        assertEquals("use 16", lastSent());
        // Rank 3, down from 20, makes the next tick end the task.
        player.rank = 3;
        AutoTask.tick();
        assertNull("not for this player", AutoTask.current());
    }

    @Test
    public void charTableTakesItsGoodsWhereItWasMadeUntilThePlaceHasNoneLeft() {
        world.names = new String[] {"ore"};
        world.limits = new int[] {0, 60, 3};
        world.minAmount = 2;
        world.maxAmount = 4;
        // The stock ties place 5 to the goods, so the task travels to 5, spot 2 from place 7.
        world.stock.put(new Integer(5), "ore");
        AutoTask task = chooseFromMenu(TakeTask.class);
        assertTrue(task.toString().endsWith("ore"));
        world.arrive(7, 0);
        AutoTask.tick();
        assertEquals("travel 5 2 -1 -1", lastSent());
        world.arrive(5, 2);
        AutoTask.tick();
        assertEquals("choose 0 2", world.sent.elementAt(world.sent.size() - 2));
        assertEquals("mode 3", lastSent());
        // With an entry present and no stock left at place 5, the next tick sends nothing and the
        // task ends on the tick after that.
        world.entries.addElement(new Entry());
        world.stock.remove(new Integer(5));
        int sent = world.sent.size();
        AutoTask.tick();
        assertEquals(sent, world.sent.size());
        assertSame("stops at the next free step", task, AutoTask.current());
        AutoTask.tick();
        assertNull(AutoTask.current());
    }

    @Test
    public void charTableActsAgainOnceItsTimeIsUp() {
        world.names = new String[] {"ore"};
        // The second limit is 0 here instead of 60, so the entry already present does not hold
        // back "mode 3", and the task keeps running.
        world.limits = new int[] {0, 0, 3};
        world.entries.addElement(new Entry());
        AutoTask task = chooseFromMenu(TakeTask.class);
        AutoTask.tick();
        assertEquals("mode 3", lastSent());
        assertSame(task, AutoTask.current());
    }

    @Test
    public void scriptedRunTaskRunsTheScriptStageByStageToItsMessage() {
        world.homePlace = 3;
        world.homeChannel = 1;
        Channel giver = new Channel();
        giver.owner = new SoftKey("giver", null, 0, null);
        world.channels = new Channel[] {new Channel(), giver};
        MapCharacter player = world.player;
        // Each stage below is set by hand between ticks, and each tick sends only that stage's
        // command.
        player.pending = 5;
        player.target = target(0, "a", "b", "c");
        chooseFromMenu(ScriptedRunTask.class);
        AutoTask.tick();
        assertSame("stage 0 binds the giver's channel", giver, player.channel);
        assertEquals("bind giver", world.outbox.elementAt(0));
        player.stage = 1;
        player.target.kind = 1;
        AutoTask.tick();
        assertEquals("answer 1 0", lastSent());
        player.stage = 2;
        AutoTask.tick();
        assertEquals("stage 2 needs place 22", "travel 22 -1 -1 -1", lastSent());
        world.arrive(22, 0);
        AutoTask.tick();
        assertEquals("choose 0 1", lastSent());
        player.target = null;
        AutoTask.tick();
        // With no target left, the task reports at homePlace 3, spot -2; arriving there sends the
        // cursor command, and stage 9 sets the message and ends the task.
        assertEquals("reports back home", "travel 3 -2 -1 -1", lastSent());
        world.arrive(3, 0);
        AutoTask.tick();
        assertEquals("cursor 1 0 0", lastSent());
        player.stage = 9;
        AutoTask.tick();
        assertNotNull(world.message);
        assertNull(AutoTask.current());
    }

    @Test
    public void scriptedRunTaskStopsWithoutPendingSteps() {
        world.player.pending = 1;
        world.player.target = target(0);
        chooseFromMenu(ScriptedRunTask.class);
        AutoTask.tick();
        // With one pending step and no options, the trip goes to place 0.
        assertEquals("the last option goes home", "travel 0 -2 -1 -1", lastSent());
        world.player.pending = 0;
        AutoTask.tick();
        assertNull(AutoTask.current());
    }

    @Test
    public void stageRunTaskEndsOnceTheStagePassesItsStart() {
        MapCharacter player = world.player;
        player.pending = 1;
        player.stage = 4;
        player.target = target(0, "a", "b");
        chooseFromMenu(StageRunTask.class);
        int sent = world.sent.size();
        AutoTask.tick();
        // From stage 4 the tick sends nothing; stage 5 ends the task.
        assertEquals("its own step does nothing", sent, world.sent.size());
        player.stage = 5;
        AutoTask.tick();
        assertNull(AutoTask.current());
    }
}
