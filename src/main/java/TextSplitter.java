import java.util.Random;

public final class TextSplitter {
    private static final Random random = new Random();

    public static double nextDouble() {
        return random.nextDouble();
    }
}
