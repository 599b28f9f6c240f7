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


    // Spark strips (Sprite modes 3 and 4); the art is not in this tree.
    public static javax.microedition.lcdui.Image getDownImage() {
        return TextUtil.placeholder();
    }

    public static javax.microedition.lcdui.Image getUpImage() {
        return TextUtil.placeholder();
    }


    public static int startOf(PermutationCodec point) {
        return point.x;
    }

    // GridWalker's queue.
    public static SyncVector currentSource() {
        return TaskDispatcher.workQueue;
    }

    public static void setValue(SyncVector list, int i) {
        list.removeElementAt(i);
    }

    // Round-trip getters: the values the settings forms saved.
    public static int getHostSetting() {
        return ArrayStreamOps.hostValue;
    }

    public static boolean isFirstOptionSelected() {
        return ArrayStreamOps.firstChoiceSelected;
    }

    public static boolean isSecondOptionSet() {
        return SettingsForm.fourthChoiceChecked;
    }

    public static boolean vibrateOn() {
        return SettingsForm4.autoSaveEnabled;
    }

    public static boolean hapticOn() {
        return SettingsForm4.backlightEnabled;
    }

    public static boolean firstColorOn() {
        return SettingsForm4.hapticEnabled;
    }

    public static int getDepthValue() {
        return SettingsForm2.parsedDepth;
    }

    public static String getTitleValue() {
        return SettingsForm2.titleText;
    }

    public static boolean secondOptionFlag() {
        return SettingsForm3.rowFlagB;
    }

    // The notice a settings form shows after saving; MainCanvas.run hides it at hideAt.
    public static void showMessage(String text) {
        Notice.show(text, 3000L);
    }

    // Resource folder as an absolute path.
    public static String normalize(String folder) {
        return folder.startsWith("/") ? folder : "/" + folder;
    }
}
