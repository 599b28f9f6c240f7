/**
 * A scrolled scene that the frame loop eases (MainCanvas.run): kinetic scroll, a deadline easing
 * towards levelColumn and a levelRow countdown that triggers the scene's entity. No code of the
 * program creates one yet, so Walker.getScene() stays null.
 */
public final class GameScene {
    public static int lengthHint;
    public static int scrollPosition;
    public static int displayedScroll;
    public static int maxScroll;
    public static int[] sceneConstants;

    public Channel channel;
    public int id;
    public int levelColumn;
    public int levelRow;
    public int deadline;
    public int accumulator;
    public int velocity;
    public int scrollDelta;
    public boolean locked;
    public boolean triggered;

    public static boolean isEnabled(Entity entity) {
        return entity != null;
    }

    public static boolean isNotEqualInt(int value) {
        return value != 0;
    }

    public static boolean isGreater(int first, int second) {
        return first > second;
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isLess(int first, int second) {
        return first < second;
    }

    public int stateCode;
}
