/**
 * A widget that can hold the key focus (Engine.getFocusWidget()).
 */
public final class Widget {
    public static boolean needsRefresh;
}
