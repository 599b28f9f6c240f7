// A character on the map: its position (x, y), height, state and the speech bubble it shows, and
// the timed sprites on it (TileLayer; another character's target layer). The player is
// World.player.
public final class MapCharacter extends TileLayer {
    public int x;
    public int y;
    public int width;
    public int height;
    public Channel channel;
    public int state;
    public TextLine textLine;
    // Set when a projectile (MazeActor) reaches the character.
    public boolean hit;
    // Items held, by slot: {type, amount}.
    public java.util.Hashtable items = new java.util.Hashtable();
    // The level, and the places the character has marked on the world map (Marker).
    public int level;
    public java.util.Vector markers = new java.util.Vector();
    // The id the server gives the character.
    public int id;
    // Stage of the scripted run, and what the character has to do next (null: report back).
    public int stage;
    public Target target;
    public Job[] jobs = new Job[1];
    // Steps still open in the scripted run.
    public int pending;
    public int health;
    public int maxHealth;
    public int mana;
    public int maxMana;
    public int rank;
    public String title = "";
    // The effects on the character, each a PageEntry.
    public final java.util.Vector effects = new java.util.Vector();
    // What a cursor (ScrollCursor) of the character moves to, an Entry or another character, and
    // what the character does once it is there.
    public Object pendingTarget;
    public Runnable pendingAction;
}
