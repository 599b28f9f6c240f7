public final class ArrayStreamOps {
    public static long alarmTime;
    // Values of ConfigForm; -1 in path, timeout and last means "not set", and the form shows its
    // default text for them.
    public static int hostValue;
    public static int portValue;
    public static int userValue;
    public static int pathValue = -1;
    public static int timeoutValue = -1;
    public static int lastValue = -1;
    public static boolean firstChoiceSelected;
    // Values of SettingsForm4.
    public static boolean levelSelected;
    public static int parsedValue;
}
