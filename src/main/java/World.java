import java.util.Vector;

/**
 * The game state the automatic tasks read: the player, the place the player stands at with its
 * entries and channels, and the requests the tasks queue for the server. The connection keeps it
 * up to date from the server's messages.
 */
public final class World {
    static World current = new World();

    public MapCharacter player = new MapCharacter();
    // Place id and spot in it where the player stands; -1 while unknown.
    public int place = -1;
    public int spot = -1;
    // The place a travel goes to, -1 when none; set until the server reports the arrival.
    public int destination = -1;
    public boolean resting;
    public EntryList entries = new EntryList();
    public boolean dirty;
    public Channel[] channels = new Channel[0];
    // The place and channel of the quest giver, where the scripted run reports.
    public byte homePlace;
    public byte homeChannel;
    // The goods the places offer, by name; what each place still offers, by place id.
    public String[] names = new String[0];
    public final Cell stock = new Cell();
    // Task limits from the server: [1] seconds a task acts before it checks again, [2] its mode;
    // and the amount it takes.
    public int[] limits = new int[3];
    public int amount = 1;
    public int minAmount = 1;
    public int maxAmount = 1;
    public String message;
    // Requests built since the last commit, and those handed to the connection.
    public final Vector outbox = new Vector();
    public final Vector sent = new Vector();

    // Queues one request: its name and arguments, as the connection writes it.
    public void request(String line) {
        outbox.addElement(line);
    }

    public void travel(int place, int spot, int x, int y) {
        destination = place;
        request("travel " + place + " " + spot + " " + x + " " + y);
        StringOps.commit();
    }

    public void choose(int entry, int argument) {
        request("choose " + entry + " " + argument);
        StringOps.commit();
    }

    public void setMode(int mode) {
        request("mode " + mode);
        StringOps.commit();
    }

    // The server reports the player at a place and spot; the world map marks that place.
    public void arrive(int place, int spot) {
        this.place = place;
        this.spot = spot;
        destination = -1;
        Config.currentPlace = place;
    }

    public void rest() {
        resting = true;
        request("rest");
        StringOps.commit();
    }

    // Read by the automatic tasks.
    public static boolean isSpotUnset(AutoTask task) {
        return task.spot < 0;
    }

    // The amount to take, kept within its bounds.
    public static int resolve(AutoTask task, int amount, int min, int max) {
        return Math.max(min, Math.min(max, amount));
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static void clear() {
        current.request("clear");
    }

    public static int stageOf(MapCharacter item) {
        return item.stage;
    }

    public static Object entryAt(EntryList list, int index) {
        return list.elementAt(index);
    }

    public static void place(World context, int a, int b, int c) {
        context.request("place " + a + " " + b + " " + c);
    }
}
