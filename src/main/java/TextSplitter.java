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
}
