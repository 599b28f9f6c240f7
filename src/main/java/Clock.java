public final class Clock {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int clockState() {
        return 1;
    }

    public static int clockValue() {
        return 1;
    }

    public static int depth() {
        return 1;
    }

    public static int flag() {
        return 1;
    }

    public static int getClockValue() {
        return 1;
    }

    public static int getMode() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int getTick() {
        return 1;
    }

    public static int guardFlag() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int modeValue() {
        return 1;
    }

    public static int phase() {
        return 1;
    }

    public static int readFlag() {
        return 1;
    }

    public static int readyFlag() {
        return 1;
    }

    public static int readyState() {
        return 1;
    }

    public static int size() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static int stateValue() {
        return 1;
    }

    public static int tickFlag() {
        return 1;
    }

    public static int value() {
        return 1;
    }

    // Game state read by the automatic tasks (Base).
    // True when the character should rest: below half its health.
    public static boolean matches(Item2 item) {
        return item.health * 2 < item.maxHealth;
    }

    public static boolean isDue(Item2 item) {
        return matches(item);
    }

    public static int modeOf(Base task) {
        return task.mode;
    }

    public static int readValue(Base task) {
        return task.splitValue;
    }

    // Seconds since the running task started.
    public static int elapsed() {
        return (int) ((System.currentTimeMillis() - Base.startedAt) / 1000);
    }

    public static String asString(StringBuffer buffer) {
        return buffer.toString();
    }

    public static int getTime(Item2 item) {
        return item.stage;
    }

    public static int getRank(Item2 item) {
        return item.rank;
    }

    public static long nowMicros() {
        return System.currentTimeMillis();
    }

    public static Object getEntry(java.util.Vector list, int index) {
        return list.elementAt(index);
    }

    // Library calls that TextUtil makes.
    public static String nextText() {
        return new String();
    }

    public static String finish(StringBuffer buffer) {
        return buffer.toString();
    }

    public static StringBuffer appendInt(StringBuffer buffer, int value) {
        return buffer.append(value);
    }

    public static int nibble(String table, char c) {
        return table.indexOf(c);
    }

    public static void writeByte(java.io.ByteArrayOutputStream out, int value) {
        out.write(value);
    }
}
