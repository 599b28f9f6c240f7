public final class ArrayStreamOps {
    public static long alarmTime;
}
