/** A positioned element with a bounds test against the current view. */
public final class Token {
    public byte kind;
    private static int[] steps;
    private static int[] pageFlags;
    public int count;
    public static Entry context;
    public int startPos;
    public int endPos;
    /**
     * Reads pageFlags[1] through getTable() with index steps[0]; after static setup that slot
     * holds 0.
     */
    public int initial = getTable()[getSteps()[0]];
    static {
        // steps is filled only when Threads.size() is zero or below, and every later lookup
        // indexes it. pageFlags then becomes new int[5] = {38, 0, 30, 8, 1}; for example slot
        // steps[2] = 2 receives steps[6] = 30, the extra height margin used by isBlocked.
        if (Threads.size() <= 0) {
            initSteps();
        }
        int[] is;
        pageFlags = is = new int[getSteps()[4]];
        is[getSteps()[1]] = getSteps()[5];
        getTable()[getSteps()[0]] = getSteps()[1];
        getTable()[getSteps()[2]] = getSteps()[6];
        getTable()[getSteps()[3]] = getSteps()[7];
        getTable()[getSteps()[8]] = getSteps()[0];
    }
    /**
     * Returns pageFlags only while Config2.getFlag() is non-negative; getSteps applies the same
     * kind of rule to steps using Clock.isOn().
     */
    private static int[] getTable() {
        int val = Config2.getFlag();
        int[] table;
        if (isNotNegative(val)) {
            table = pageFlags;
        } else {
            table = null;
        }
        return table;
    }
    /**
     * True only when Config.size() is negative and value < other, since result is then steps[0] =
     * 1 and its low bit is tested. With Config.size() at zero or above, result is 0, so the
     * lower-bound tests in isBlocked reject nothing.
     */
    private static boolean lessThanFlag(int value, int other) {
        int result;
        if (Config.size() < 0) {
            if (value < other) {
                result = getSteps()[0];
            } else {
                result = getSteps()[1];
            }
        } else {
            result = 0;
        }
        return (result & 1) != 0;
    }

    /**
     * True while the token stands in the world view: its start from the view's left edge to that
     * plus the view's width, its end from the view's top to that plus the view's height + 30, and
     * no current entry has state 8. The lower-bound tests go through lessThanFlag and depend on
     * Config.size().
     */
    public final boolean isBlocked() {
        // Each failing test sets result to steps[1] = 0, giving false; only when all five pass
        // does result become steps[0] = 1. Example: with Clock.isOn() non-negative, left edge 100
        // and view width 200, a startPos of 350 exceeds 300 and the method returns false.
        int result;
        if (isNonZero(lessThanFlag(Config.startPosOf(this), Threads.getLayoutWidth()) ? 1 : 0)) {
            result = getSteps()[1];
        } else if (isNonZero(isGreaterChecked(Config.startPosOf(this),
                Threads.getLayoutWidth() + Threads.viewWidth()) ? 1 : 0)) {
            result = getSteps()[1];
        } else if (isNonZero(lessThanFlag(Viewport.getLevel(this), AlertText.getBaseY()) ? 1 : 0)) {
            result = getSteps()[1];
        } else if (isNonZero(isGreaterChecked(Viewport.getLevel(this),
                AlertText.getBaseY() + Clock.viewHeight() + getTable()[getSteps()[2]]) ? 1 : 0)) {
            result = getSteps()[1];
        } else if (isPresent(Clock.getEntry())
                && isEqualInt(Config2.getLevel(Clock.getEntry()), getTable()[getSteps()[3]])) {
            result = getSteps()[1];
        } else {
            result = getSteps()[0];
        }
        return (result & 1) != 0;
    }
    // Constant table read through getSteps(): {1, 0, 2, 3, 5, 38, 30, 8, 4}
    private static void initSteps() {
        int[] is;
        steps = is = new int[9];
        is[0] = 1;
        getSteps()[1] = 0;
        getSteps()[2] = 2;
        getSteps()[3] = 3;
        getSteps()[4] = 5;
        getSteps()[5] = 38;
        getSteps()[6] = 30;
        getSteps()[7] = 8;
        getSteps()[8] = 4;
    }

    private static int[] getSteps() {
        int val = Clock.isOn();
        int[] steps;
        if (isNotNegative(val)) {
            steps = Token.steps;
        } else {
            steps = null;
        }
        return steps;
    }

    private static boolean isNonPositive(int a) {
        boolean result;
        if (a <= 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isLess(int a, int b) {
        boolean result;
        if (a < b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isGreater(int a, int b) {
        int result;
        if (a > b) {
            result = getSteps()[0];
        } else {
            result = getSteps()[1];
        }
        return (result & 1) != 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isEqualInt(int a, int b) {
        boolean result;
        if (a == b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNotNegative(int a) {
        boolean result;
        if (a >= 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public Token(int start, int end) {
        // kind takes pageFlags[1], which is 0 after static setup, so a new token starts with kind
        // 0 whatever its positions are.
        kind = (byte) getTable()[getSteps()[0]];
        startPos = start;
        endPos = end;
    }
    private static boolean isPresent(Entry entry) {
        boolean result;
        if (entry != null) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Applies the upper-bound comparison only while Clock.isOn() is non-negative; otherwise no
     * upper bound fails.
     */
    private static boolean isGreaterChecked(int a, int b) {
        boolean result;
        if (isNotNegative(Clock.isOn())) {
            result = isGreater(a, b);
        } else {
            result = false;
        }
        return result;
    }
    /**
     * Uses the static initializer's Threads.size() condition to rerun initSteps, which replaces
     * steps with a new array holding the same nine constants.
     */
    private static void resetSteps() {
        if (isNonPositive(Threads.size())) {
            initSteps();
        }
    }
    /**
     * Maps a < b to steps[0] = 1 or steps[1] = 0 and tests the low bit, so it agrees with a < b
     * while steps holds its initial values.
     */
    private static boolean isLessFlag(int a, int b) {
        int x;
        if (isLess(a, b)) {
            x = getSteps()[0];
        } else {
            x = getSteps()[1];
        }
        return (x & 1) != 0;
    }
    private static boolean isAbove(int a, int b) {
        boolean result;
        if (a > b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNegative(int a) {
        boolean result;
        if (a < 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
