import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * An automatic task: the player picks one from the task menu, and its update() then runs once a
 * frame, through tick(), until the task ends itself. One task runs at a time; the frame loop and
 * the menu's thread take turns on this class.
 */
public abstract class AutoTask {
    // The running task, or null.
    private static AutoTask task;
    // A stop was asked for: the task ends at its next step that finds the player free.
    private static boolean stopping;
    static long startedAt;

    // The place and spot that a task goes to (place, spot, or returnPlace, returnSpot for the
    // going-back task), the x and y there (targetX, targetY) and its last step (pendingStep); -1
    // leaves a value unspecified.
    public int place;
    public int spot;
    public Object mapped;
    public int pendingStep;
    public int returnPlace;
    public int returnSpot;
    public int targetX;
    public int targetY;

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int baseFlag() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    // The step, run once a frame while this task is the running one.
    protected abstract void update();

    protected void init() {
        place = spot = pendingStep = returnPlace = returnSpot = targetX = targetY = -1;
        stopping = false;
    }

    // Goes to a place: place id, spot in it, x, y.
    public void open(int place, int spot, int x, int y) {
        World world = Threads.world();
        if (world.place != place || spot >= 0 && world.spot != spot) {
            world.travel(place, spot, x, y);
        }
    }

    // Chooses an entry of the place, with an argument.
    public void select(int entry, int argument) {
        Threads.world().choose(entry, argument);
    }

    public void setMode(int mode) {
        Threads.world().setMode(mode);
    }

    // Rests until the player is fit again.
    public void refresh() {
        Threads.world().rest();
    }

    public void applyFlag(int mode, boolean on) {
        Threads.world().setMode(on ? mode : -1);
    }

    protected Entry createWrapped(MapCharacter item, int start, int limit, MapCharacter other, boolean flag) {
        return null;
    }

    // The driver: MainCanvas.run calls it once a frame through Scheduler.tick().
    public static synchronized void tick() {
        if (task != null) {
            task.update();
        }
    }

    public static synchronized AutoTask current() {
        return task;
    }

    // True while a stop waits for the player to be free.
    public static boolean isActive() {
        return stopping;
    }

    // Asks the running task to stop once the player is free.
    public static void flush() {
        stopping = task != null;
    }

    // Ends the running task when done is true.
    public static void setState(boolean done) {
        if (done) {
            task = null;
            stopping = false;
        }
    }

    public static void setActive(boolean active) {
        setState(!active);
    }

    // The entry that stands at x, y in the player's place, or null.
    public static Entry findEntry(int x, int y) {
        EntryList entries = Threads.world().entries;
        for (int i = 0; i < entries.size(); i++) {
            Object o = entries.elementAt(i);
            if (o instanceof Entry && ((Entry) o).x == x && ((Entry) o).y == y) {
                return (Entry) o;
            }
        }
        return null;
    }

    // The tasks the player can start from where the player stands.
    static AutoTask[] tasks() {
        World world = Threads.world();
        AutoTask[] tasks = new AutoTask[world.names.length + 4];
        for (int i = 0; i < world.names.length; i++) {
            TakeTask take = new TakeTask();
            take.configure(i, world.place, world.spot);
            tasks[i] = take;
        }
        ReturnTask back = new ReturnTask();
        back.init();
        tasks[tasks.length - 4] = back;
        tasks[tasks.length - 3] = new ScriptedRunTask();
        tasks[tasks.length - 2] = new StageRunTask();
        tasks[tasks.length - 1] = new busy();
        return tasks;
    }

    // A task chosen from the menu starts in place of the running one; the running one chosen
    // again stops.
    static synchronized void choose(AutoTask chosen) {
        if (task != null && task.toString().equals(chosen.toString())) {
            flush();
        } else {
            task = chosen;
            stopping = false;
            startedAt = System.currentTimeMillis();
        }
    }

    // The task menu, by the tasks' names; after the choice, or Back, the display goes back.
    public static List showMenu(final Display display, final Displayable back) {
        final AutoTask[] tasks = tasks();
        final List menu = new List(null, List.IMPLICIT);
        for (int i = 0; i < tasks.length; i++) {
            menu.append(tasks[i].toString(), null);
        }
        final Command backCommand = new Command(Clock.getBackLabel(), Command.BACK, 1);
        menu.addCommand(backCommand);
        menu.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable shown) {
                if (command != backCommand) {
                    choose(tasks[menu.getSelectedIndex()]);
                }
                display.setCurrent(back);
            }
        });
        display.setCurrent(menu);
        return menu;
    }

    // A character's cursor (ScrollCursor): the entry it moves to, and the action that waits for
    // the arrival.
    public static Entry targetEntry(MapCharacter item) {
        return item.pendingTarget instanceof Entry ? (Entry) item.pendingTarget : null;
    }

    public static boolean hasPendingAction(MapCharacter item) {
        return item.pendingAction != null;
    }

    // Map sprites (TileLayer)
}
