// The cursor SpriteSheet measures its far weather layer's parallax by, made on first use.
public final class ScrollCursor2 {
    public static ScrollCursor2 cached;
    public int rowCount;
}
