public final class TextSplitter {
    private static java.util.Random random = new java.util.Random();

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
