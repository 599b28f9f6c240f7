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
}
