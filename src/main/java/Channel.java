import java.util.Vector;

/**
 * A channel of the game world: the entities a scene looks up by id.
 */
public final class Channel {
    public Vector entities = new Vector();

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guard() {
        return 1;
    }


    // Screens: the switcher under this name.
    public static void open(CanvasScreen screen) {
        UiHelper.show(screen);
    }

    // A character's channel in the player's place: where it stands and who it is.
    public int x;
    public int y;
    public SoftKey owner;

    // The choice box (MovingSprite): the marquee position, the height it was laid out for, the
    // channel it lets go of.
    public static int frame;
    public static int lastHeight;
    public static Channel instance;
}
