public final class Config {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int checkValue() {
        return -1;
    }

    public static int configFlag() {
        return -1;
    }

    public static int currentIndex() {
        return -1;
    }

    public static int flag() {
        return -1;
    }

    public static int flagValue() {
        return -1;
    }

    public static int flags() {
        return -1;
    }

    public static int getAlign() {
        return -1;
    }

    public static int getCfgFlag() {
        return -1;
    }

    public static int getCount() {
        return -1;
    }

    public static int getFlag() {
        return -1;
    }

    public static int getFlags() {
        return -1;
    }

    public static int getLevel() {
        return -1;
    }

    public static int getLoadState() {
        return -1;
    }

    public static int getSize() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int getTimeoutFlag() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardFlag() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int isEnabled() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static int isReady() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static int modeValue() {
        return -1;
    }

    public static int nextIndex() {
        return -1;
    }

    public static int readyState() {
        return -1;
    }

    public static int size() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int stateValue() {
        return -1;
    }

    public static int statusValue() {
        return -1;
    }

    // Guard key (ScaledGraphics, StateTracker need it negative).
    public static int getMode() {
        return -1;
    }


    // The player's character.
    public static Item2 player;

    public static Item2 currentItem() {
        return player;
    }

    public static int offsetOf(Item2 item) {
        return item.x;
    }

    // No view rectangle is kept in this tree: every point counts as on screen and the clip does the rest.
    public static boolean isVisible(int x, int y) {
        return true;
    }


    public static int getX(Item2 item) {
        return item.x;
    }

    public static javax.microedition.lcdui.Font font() {
        return AlertText.font();
    }


    // The x of a character (Walker's name).
    public static int getY(Item2 item) {
        return item.x;
    }

    // A random number from low to high - 1.
    public static int offsetOf(int low, int high) {
        return low + AlertText.spanOf(high - low);
    }


    // Spark strip (Sprite mode 2); the art is not in this tree.
    public static javax.microedition.lcdui.Image getSpriteImage() {
        return TextUtil.placeholder();
    }


    public static Object elementAt(java.util.Vector list, int i) {
        return list.elementAt(i);
    }

    public static void removeElementAt(java.util.Vector list, int i) {
        list.removeElementAt(i);
    }
}
