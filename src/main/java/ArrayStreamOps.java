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

    // Drawing and list indirections of the map screen (GameCanvas).
    public static void setColor(ScaledGraphics g, int color) {
        g.setColor(color);
    }

    public static void fillRect(ScaledGraphics g, int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public static Object getElement(java.util.Vector list, int index) {
        return list.elementAt(index);
    }

    // A ring around the place where the player stands.
    public static void drawMarker(int x, int y, ScaledGraphics g) {
        g.setColor(0xFFFFFF);
        g.drawArc(x - 5, y - 5, 10, 10);
    }

    // ItemProcessor hands on the job slots that hold a job.
    public static boolean isVisible(Job job) {
        return job != null;
    }
}
