public final class DeviceInfo {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getInitFlag() {
        return 1;
    }
    public static byte model;

    // The MIDlet's name, the default title of SettingsForm2.
    public static String getAppName() {
        return FlagMidlet.instance.getAppProperty("MIDlet-Name");
    }

    // Save hook of SettingsForm2.
    public static void reload() {
        RecordStoreUtil.saveSettings(RecordStoreUtil.SETTINGS_FORM2);
    }
}
