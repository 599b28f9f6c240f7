public final class StringOps {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int baseValue() {
        return -1;
    }

    public static int flag() {
        return -1;
    }

    public static int getDepth() {
        return -1;
    }

    public static int getFlag() {
        return -1;
    }

    public static int getFlagValue() {
        return -1;
    }

    public static int getLength() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static int getSeed() {
        return -1;
    }

    public static int getSeedFlag() {
        return -1;
    }

    public static int getSignal() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int guardFlag() {
        return -1;
    }

    public static int isReady() {
        return -1;
    }

    public static int lastAttemptTime() {
        return -1;
    }

    public static int modeCode() {
        return -1;
    }

    public static int platformFlag() {
        return -1;
    }

    public static int state() {
        return -1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static int stateValue() {
        return -1;
    }

    public static int status() {
        return -1;
    }

    public static int length(String s) {
        return s.length();
    }

    public static char charAt(String s, int i) {
        return s.charAt(i);
    }

    public static byte[] toByteArray(java.io.ByteArrayOutputStream out) {
        return out.toByteArray();
    }


    public static TextLine createLine(String text, int life, Item2 host) {
        return TextLine.create(text, life, host);
    }


    public static void remove(SyncVector list, Object item) {
        list.removeElement(item);
    }


    // Spark strips (Sprite modes 1 and 5); the art is not in this tree.
    public static javax.microedition.lcdui.Image getLeftImage() {
        return TextUtil.placeholder();
    }

    public static javax.microedition.lcdui.Image getCenterImage() {
        return TextUtil.placeholder();
    }
}
