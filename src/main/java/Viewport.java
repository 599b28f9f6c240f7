/**
 * Reads a Token's end, for its test against the world view.
 */
public final class Viewport {
    public static int getLevel(Token token) {
        return token.endPos;
    }
}
