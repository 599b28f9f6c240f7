public final class DeviceInfo {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getInitFlag() {
        return 1;
    }


    public static FlagMidlet getMidlet() {
        return FlagMidlet.instance;
    }
    public static byte model;
}
