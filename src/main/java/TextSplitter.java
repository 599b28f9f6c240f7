public final class TextSplitter {
    private static final java.util.Random random = new java.util.Random();

    public static double nextDouble() {
        return random.nextDouble();
    }
}
