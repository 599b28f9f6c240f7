public final class StartupGuard {
    // Guard key: ConstantTables fills its value buffer when this is non-negative.
    public static int initValue() {
        return 1;
    }
}
