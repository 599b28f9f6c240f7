public final class Defaults {

    public static byte variant;
}
