public final class TextSplitter {
    static final java.util.Random random = new java.util.Random();

    public static double nextDouble() {
        return random.nextDouble();
    }

    /**
     * The screen has handled this frame's key presses: they are cleared.
     */
    public static void update() {
        for (int i = 0; i < GameState.pressedKeys.length; i++) {
            GameState.pressedKeys[i] = false;
        }
    }

    // Screens: the second font and the button state of a command.
    public static GameFont getAltFont() {
        return GameFont.get(1);
    }

    public static int getTrackState(AnimationTrack track) {
        return track.anchor;
    }


    public static boolean isEnabled(int value) {
        return value < 0;
    }

    public static void remove(SyncVector list, Object item) {
        list.removeElement(item);
    }

    // The label of a speech bubble's next-part command; no label for it is in this tree.
    public static String timeline() {
        return null;
    }

    // Breaks text into lines no wider than width, at spaces where it can.
    public static String[] wrap(javax.microedition.lcdui.Font font, String text, int width) {
        java.util.Vector lines = new java.util.Vector();
        int start = 0;
        while (start < text.length()) {
            int end = start + 1;
            int cut = -1;
            while (end < text.length() && font.substringWidth(text, start, end + 1 - start) <= width) {
                if (text.charAt(end) == ' ')
                    cut = end;
                end++;
            }
            if (end < text.length() && cut > start)
                end = cut;
            lines.addElement(text.substring(start, end).trim());
            start = end;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void drawString(javax.microedition.lcdui.Font font, ScaledGraphics g, String text, int x, int y, int anchor) {
        g.graphics.setFont(font);
        g.graphics.drawString(text, x * Config2.getScale(), y * Config2.getScale(), anchor);
    }

    // Text entry and ticker (dialogs).
    public static void removeElementAt(SyncVector vector, int index) {
        vector.removeElementAt(index);
    }

    public static void trim(SyncVector vector, int index) {
        vector.removeElementAt(index);
    }

    public static String textOf(Slot2 slot) {
        return slot.label;
    }

    public static String getText(Slot2 slot) {
        return slot.label;
    }

    /** The font of a message queued without one. */
    public static GameFont defaultOwner() {
        return Config2.getFont();
    }

    // The dialogs' wrapped text.
    public static boolean isValid(int value) {
        return value > 0;
    }

    public static String[] linesOf(StringLayout layout) {
        return layout.lines;
    }

    /** The text of the notice, for a message box over it. */
    public static String currentText() {
        return Notice.text;
    }
}
