public final class Question {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getInitFlag() {
        return 1;
    }
}
