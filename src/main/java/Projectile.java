/**
 * Holds the settings of one projectile: sprite name, speed, lifetime, damage, shape, angle, owner,
 * tag and flags, all public and set by the constructor, plus a seed stamped from Clock.now(). A
 * static block builds a small lookup array from a three-entry table before any instance is made.
 */
public final class Projectile {
    private static int[] lookup;
    private static int[] table;
    public String spriteName = Clock.defaultText();
    public short speed;
    public short lifetime;
    public int damage;
    public Shape shape;
    public int angle;
    public byte owner;
    public String tag;
    public int flags;

    public long seed;

    static {
        if (FlagMidlet.flagState() < 0) {
            initTable();
        }
        // With table set to {0, 1, -1} by initTable, lookup becomes a one-element array whose slot
        // 0 holds -1.
        lookup = new int[getTable()[1]];
        lookup[getTable()[0]] = getTable()[2];
    }

    /**
     * Returns table only while Config.getLevel() is zero or below, otherwise null.
     */
    private static int[] getTable() {
        return Config.getLevel() <= 0 ? table : null;
    }

    private static int[] getCodes() {
        return FlagMidlet.flagState() < 0 ? lookup : null;
    }

    public Projectile(String sprite, byte owner, short speed, short lifetime,
            int damage, String tag, Shape shape, int angle, int flags) {
        this.damage = getCodes()[getTable()[0]];
        this.tag = Clock.defaultText();
        this.shape = new Shape();
        this.angle = getCodes()[getTable()[0]];
        this.flags = getCodes()[getTable()[0]];
        spriteName = sprite;
        this.speed = speed;
        this.lifetime = lifetime;
        this.damage = damage;
        this.tag = tag;
        this.shape = shape;
        this.angle = angle;
        this.flags = flags;
        // The seed is read from Clock.now() per instance, so two projectiles built at different
        // times get different seeds.
        this.seed = Clock.now();
        this.owner = owner;
    }

    /**
     * Entries 1 and 2 are written through getTable(), so they land in table only when
     * Config.getLevel() is at most zero.
     */
    private static void initTable() {
        table = new int[3];
        table[0] = 0;
        getTable()[1] = 1;
        getTable()[2] = -1;
    }

    private static void checkInit() {
        if (FlagMidlet.flagState() < 0) {
            initTable();
        }
    }
}
