public final class Defaults {

    public static byte variant;

    // Sprite3's icons by their flags; nothing puts one in yet.
    public static Cell isNegative2 = new Cell();
}
