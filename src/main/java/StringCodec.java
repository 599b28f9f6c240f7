/*
 * Static helpers for substring replace and split, grouping characters in threes, turning a count
 * into a two-part time string split by 60, 60 and 24, reading a sized byte buffer from a stream,
 * random draws, a two-key prompt and a platform request that ends the MIDlet. Numeric literals are
 * read indirectly: the static initializer fills intConstants, then builds table by indexing with
 * those constants, and methods read values as table[intConstants[k]]. Short display strings come
 * from slices of encodedShorts passed through TextUtil.decodeChars. Each array and the shared
 * Random is reached through an accessor that returns null unless an external flag has the expected
 * sign, so calls depend on that state.
 */
import java.io.DataInputStream;
import java.util.Random;

public final class StringCodec {
    /**
     * Holds 23 small integers written by initIntConstants; most serve as indexes into table, and
     * entries 1 and 2 (values 1 and 0) act as true/false flags in the comparison helpers.
     */
    private static int[] intConstants;
    /**
     * Thirteen lookup values: slot 3 is 0, 4 is -1, 6 is 1, 7 is 3, 10 is 60, 11 is 24, 12 is 9, 1
     * is -7, 2 is 14 and 5 is 45.
     */
    private static int[] table;
    /**
     * Single Random shared by nextIndex and nextRandomInt, created once at class load.
     */
    private static Random random;
    /**
     * Read in slices by TextUtil.decodeChars: offsets 0 to 5 feed the writeShort message, 6 to 12
     * the one-character pieces of intToString, 13 the transform prefix and 14 its group separator;
     * each call passes its own key value.
     */
    private static final short[] encodedShorts = new short[]{2509, 2515, 2509, 2436, 2449, 2449, 821, 1386, 955, 2677, 746, 3128, 2811, 548, 2744};

    static {
        // The table build below indexes intConstants at once, so it must be filled here; if
        // Config2.checkValue() is not positive the array stays null, the first lookup throws and
        // class initialization fails.
        if (StringCodec.isPositive(Config2.checkValue())) {
            StringCodec.initIntConstants();
        }
        int[] values;
        // Sized by intConstants[13], which is 13; each of the slots 0 to 12 is written exactly
        // once below.
        StringCodec.table = values = new int[StringCodec.getIntConstants()[13]];
        // Each store writes intConstants[b] at index intConstants[a]; here 52 goes to slot 0, and
        // later lines put 60 in slot 10, 24 in slot 11 and 9 in slot 12, which intToString relies
        // on.
        values[StringCodec.getIntConstants()[2]] = StringCodec.getIntConstants()[14];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[1]] = StringCodec.getIntConstants()[15];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[7]] = StringCodec.getIntConstants()[16];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[0]] = StringCodec.getIntConstants()[2];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[6]] = StringCodec.getIntConstants()[17];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[10]] = StringCodec.getIntConstants()[18];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[11]] = StringCodec.getIntConstants()[1];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[12]] = StringCodec.getIntConstants()[0];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[8]] = StringCodec.getIntConstants()[19];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[9]] = StringCodec.getIntConstants()[20];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[3]] = StringCodec.getIntConstants()[21];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[4]] = StringCodec.getIntConstants()[22];
        StringCodec.getIntTable()[StringCodec.getIntConstants()[5]] = StringCodec.getIntConstants()[9];
        StringCodec.random = new Random();
    }

    private static int[] getIntConstants() {
        // Returns the constants only while AlertText.stateValue() is non-negative; callers index
        // the result directly, so a negative state makes every lookup throw NullPointerException.
        return AlertText.stateValue() >= 0 ? StringCodec.intConstants : null;
    }

    private static boolean isGreaterThan(int left, int right) {
        if (left > right) {
            return true;
        }
        return false;
    }

    public static String replace(String source, String target, String replacement) {
        StringBuffer result = new StringBuffer();
        int index;
        // When Config2.checkValue() is positive, isGreaterOrEqual is an equality test, so the loop
        // runs until indexOf returns table[4], -1; each pass appends the text before the match
        // plus the replacement, then drops everything through the match. For "a,b,c" with "," and
        // ";" this builds "a;", then "a;b;", and the tail "c" completes "a;b;c".
        for (; StringCodec.isZero(StringCodec.isGreaterOrEqual(index = StringOps.indexOf(source, target), StringCodec.getIntTable()[StringCodec.getIntConstants()[6]]) ? 1 : 0); source = Config.substring(source, index + StringOps.length(target))) {
            AlertText.append(result, Clock.bufferToString(AlertText.append(AlertText.append(new StringBuffer(), StringOps.substring(source, StringCodec.getIntTable()[StringCodec.getIntConstants()[0]], index)), replacement)));
        }
        // The text after the last match, or the whole input when nothing matched, is appended
        // unchanged.
        AlertText.append(result, source);
        return Clock.bufferToString(result);
    }

    private static short[] getShortConstants() {
        // Returns the encoded text only while Config.configFlag() is zero or below; otherwise null
        // reaches TextUtil.decodeChars.
        return Config.configFlag() <= 0 ? StringCodec.encodedShorts : null;
    }

    public static String[] split(String source, String separator) {
        SyncVector parts = new SyncVector();
        // Each found separator cuts off the part before it and restarts the search in the
        // remainder, so adjacent separators give empty parts: "a,,b" with "," yields "a", "", "b".
        for (int index = StringOps.indexOf(source, separator); StringCodec.isNotNegative(index); index = StringOps.indexOf(source = Config.substring(source, index + StringOps.length(separator)), separator)) {
            Threads.addElement(parts, StringOps.substring(source, StringCodec.getIntTable()[StringCodec.getIntConstants()[0]], index));
        }
        // The text after the last separator is added as the final part, so a trailing separator
        // gives a final empty part and input without a separator gives a one-element array.
        Threads.addElement(parts, source);
        String[] result = new String[Config.size(parts)];
        if (StringCodec.isPositive(Config.size(parts))) {
            for (int i = StringCodec.getIntTable()[StringCodec.getIntConstants()[0]]; i < Config.size(parts); i++) {
                String part = (String)Clock.elementAt(parts, i);
                result[i] = part;
            }
        }
        return result;
    }

    public static byte[] readBytes(ByteStreamWrapper wrapper) {
        byte[] result;
        try {
            // getStreamLength supplies the wrapper's input stream, Config.readLength reads a
            // length from it and the buffer gets that size; a negative length or any read failure
            // lands in the catch, so callers get null and must check for it.
            byte[] buffer = new byte[Config.readLength(StringCodec.getStreamLength(wrapper))];
            StringOps.readFully(wrapper, buffer);
            result = buffer;
        }
        catch (Exception e) {
            result = null;
        }
        return result;
    }

    private static boolean isNotPositive(int value) {
        if (value <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds a message from a decoded prefix (encodedShorts 0 to 5) followed by the value's text
     * and passes it to TextSplitter.write with two soft keys that carry empty labels, the default
     * listener and the ids table[8] and table[9], 88827 and 88828.
     */
    public static void writeShort(String name, short value) {
        String message = Clock.concat(TextUtil.decodeChars(StringCodec.getShortConstants(), 0, 6, 2494), Threads.toText(value));
        SoftKey first = new SoftKey(Clock.emptyString(), Clock.defaultListener(), StringCodec.getIntTable()[StringCodec.getIntConstants()[8]], null);
        SoftKey second = new SoftKey(Clock.emptyString(), Clock.defaultListener(), StringCodec.getIntTable()[StringCodec.getIntConstants()[9]], null);
        TextSplitter.write(name, message, first, second);
    }

    /**
     * Adds table[1], -7, to the value Clock.nextBounded returns for bound table[2], 14, using the
     * shared Random.
     */
    public static int nextIndex() {
        return StringCodec.getIntTable()[StringCodec.getIntConstants()[1]] + Clock.nextBounded(StringCodec.getRandom(), StringCodec.getIntTable()[StringCodec.getIntConstants()[7]]);
    }

    /**
     * Returns left == right: a match picks intConstants[1], 1, whose low bit is set, and any other
     * input picks intConstants[2], 0.
     */
    private static boolean isOddSelected(int left, int right) {
        int flag;
        if (left == right) {
            flag = StringCodec.getIntConstants()[1];
        } else {
            flag = StringCodec.getIntConstants()[2];
        }
        return (flag & 1) != 0;
    }

    private static boolean isNotNegative(int value) {
        if (value >= 0) {
            return true;
        }
        return false;
    }

    /**
     * True only when AlertText.stateValue() is non-negative and left > right; intToString negates
     * it, so a false isLessThanOrEqual(60, v) means v is at least 60.
     */
    private static boolean isLessThanOrEqual(int left, int right) {
        int result;
        if (StringCodec.isNotNegative(AlertText.stateValue())) {
            int flag;
            if (left > right) {
                flag = StringCodec.getIntConstants()[1];
            } else {
                flag = StringCodec.getIntConstants()[2];
            }
            result = flag;
        } else {
            result = 0;
        }
        return (result & 1) != 0;
    }

    private static Random getRandom() {
        // The Random is handed out only while Threads.threadFlag() is negative; otherwise null
        // goes on to Clock.nextBounded.
        return Threads.threadFlag() < 0 ? StringCodec.random : null;
    }

    /**
     * True exactly when left > right, like isLessThanOrEqual without its state check.
     */
    private static boolean isLessOrEqualPair(int left, int right) {
        int flag;
        if (StringCodec.isGreaterThan(left, right)) {
            flag = StringCodec.getIntConstants()[1];
        } else {
            flag = StringCodec.getIntConstants()[2];
        }
        return (flag & 1) != 0;
    }

    private static int[] getIntTable() {
        // Returned only while Threads.threadFlag() is negative, the same condition getRandom uses;
        // otherwise lookups throw NullPointerException.
        return Threads.threadFlag() < 0 ? StringCodec.table : null;
    }

    private static boolean isEqual(int left, int right) {
        if (left == right) {
            return true;
        }
        return false;
    }

    // Groups the characters in threes from the right; a leading '-' is replaced by a separate prefix.
    public static String transform(String text) {
        String result = Clock.emptyString();
        String prefix = Clock.emptyString();
        // Empty input skips all work and returns the empty result.
        if (!StringCodec.isNonZero(Threads.equalsText(text, Clock.emptyString()) ? 1 : 0)) {
            String digits = text;
            // The prefix branch runs only when Config2.checkValue() is positive and the first char
            // equals table[5], 45; the first char is then dropped by starting at table[6], 1.
            if (StringCodec.isNonZero(StringCodec.isGreaterOrEqual(StringOps.charAt(text, StringCodec.getIntTable()[StringCodec.getIntConstants()[0]]), StringCodec.getIntTable()[StringCodec.getIntConstants()[10]]) ? 1 : 0)) {
                prefix = TextUtil.decodeChars(StringCodec.getShortConstants(), 13, 1, 521);
                digits = Config.substring(text, StringCodec.getIntTable()[StringCodec.getIntConstants()[11]]);
            }
            // k = length-1-i counts positions from the right, and a separator (encodedShorts 14)
            // follows the char whenever k is a positive multiple of table[7], 3; for "12345" it
            // follows "2" at k=3, giving "12", separator, "345".
            for (int i = StringOps.length(digits) - StringCodec.getIntTable()[StringCodec.getIntConstants()[11]]; StringCodec.isNotNegative(i); i--) {
                if (StringCodec.isZero((StringOps.length(digits) - StringCodec.getIntTable()[StringCodec.getIntConstants()[11]] - i) % StringCodec.getIntTable()[StringCodec.getIntConstants()[12]])
                        && StringCodec.isPositive(StringOps.length(digits) - StringCodec.getIntTable()[StringCodec.getIntConstants()[11]] - i)) {
                    result = Clock.bufferToString(AlertText.append(AlertText.append(TextSplitter.appendChar(new StringBuffer(), StringOps.charAt(digits, i)), TextUtil.decodeChars(StringCodec.getShortConstants(), 14, 1, 2710)), result));
                } else {
                    result = Clock.bufferToString(AlertText.append(TextSplitter.appendChar(new StringBuffer(), StringOps.charAt(digits, i)), result));
                }
            }
            // The prefix is empty unless the leading-char branch ran.
            result = Clock.bufferToString(AlertText.append(AlertText.append(new StringBuffer(), prefix), result));
        }
        return result;
    }

    private static void destroyApp(FlagMidlet midlet) {
        // notifyDestroyed is called only when Threads.threadFlag() is zero or below.
        if (Threads.threadFlag() <= 0) {
            midlet.notifyDestroyed();
        }
    }

    private static boolean isNegative(int value) {
        if (value < 0) {
            return true;
        }
        return false;
    }

    private static boolean isLessThan(int left, int right) {
        if (left < right) {
            return true;
        }
        return false;
    }

    /**
     * After slot 0 the writes go through getIntConstants, so they need AlertText.stateValue()
     * non-negative; the static initializer's table depends on these exact values.
     */
    private static void initIntConstants() {
        int[] values;
        StringCodec.intConstants = values = new int[23];
        values[0] = 3;
        StringCodec.getIntConstants()[1] = 1;
        StringCodec.getIntConstants()[2] = 0;
        StringCodec.getIntConstants()[3] = 10;
        StringCodec.getIntConstants()[4] = 11;
        StringCodec.getIntConstants()[5] = 12;
        StringCodec.getIntConstants()[6] = 4;
        StringCodec.getIntConstants()[7] = 2;
        StringCodec.getIntConstants()[8] = 8;
        StringCodec.getIntConstants()[9] = 9;
        StringCodec.getIntConstants()[10] = 5;
        StringCodec.getIntConstants()[11] = 6;
        StringCodec.getIntConstants()[12] = 7;
        StringCodec.getIntConstants()[13] = 13;
        StringCodec.getIntConstants()[14] = 52;
        StringCodec.getIntConstants()[15] = -7;
        StringCodec.getIntConstants()[16] = 14;
        StringCodec.getIntConstants()[17] = -1;
        StringCodec.getIntConstants()[18] = 45;
        StringCodec.getIntConstants()[19] = 88827;
        StringCodec.getIntConstants()[20] = 88828;
        StringCodec.getIntConstants()[21] = 60;
        StringCodec.getIntConstants()[22] = 24;
    }

    private static void resetIntConstants() {
        // Uses the same gate as the static initializer but rebuilds only intConstants, so table
        // keeps the values first computed.
        if (StringCodec.isPositive(Config2.checkValue())) {
            StringCodec.initIntConstants();
        }
    }

    /**
     * Same steps and failure handling as readBytes: null on any exception, including a negative
     * length.
     */
    public static byte[] readBytesFromStream(ByteStreamWrapper wrapper) {
        byte[] result;
        try {
            byte[] buffer = new byte[Config.readLength(StringCodec.getStreamLength(wrapper))];
            StringOps.readFully(wrapper, buffer);
            result = buffer;
        }
        catch (Exception e) {
            result = null;
        }
        return result;
    }

    private static boolean isNonZero(int value) {
        if (value != 0) {
            return true;
        }
        return false;
    }

    public static void openUrl(String url) {
        try {
            FlagMidlet midlet = Clock.getMidlet();
            // The request is made only when StringOps.platformFlag() is negative; its exceptions
            // are swallowed, and finally calls destroyApp whether the request ran, succeeded or
            // failed.
            if (StringOps.platformFlag() < 0) {
                midlet.platformRequest(url);
            }
        }
        catch (Exception e) {
        }
        finally {
            StringCodec.destroyApp(Clock.getMidlet());
        }
    }

    // Breaks the value into units of 60, 60 and 24 and formats the two largest non-empty parts.
    public static String intToString(int value) {
        // The counters start at table[3], 0, so values below 60 leave minutes at 0 and keep the
        // whole value as seconds.
        int minutes = StringCodec.getIntTable()[StringCodec.getIntConstants()[0]];
        int seconds = value;
        // table[10] is 60: values from 60 up are split, so exactly 60 gives 1 minute and 0
        // seconds. For example, 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes,
        // and the hour branch formats 1 and 2.
        if (StringCodec.isNonZero(StringCodec.isLessThanOrEqual(StringCodec.getIntTable()[StringCodec.getIntConstants()[3]], value) ? 0 : 1)) {
            minutes = value / StringCodec.getIntTable()[StringCodec.getIntConstants()[3]];
            seconds = value % StringCodec.getIntTable()[StringCodec.getIntConstants()[3]];
        }
        int hours = StringCodec.getIntTable()[StringCodec.getIntConstants()[0]];
        int minutePart = minutes;
        if (StringCodec.isNonZero(StringCodec.isLessThanOrEqual(StringCodec.getIntTable()[StringCodec.getIntConstants()[3]], minutes) ? 0 : 1)) {
            hours = minutes / StringCodec.getIntTable()[StringCodec.getIntConstants()[3]];
            minutePart = minutes % StringCodec.getIntTable()[StringCodec.getIntConstants()[3]];
        }
        int days = StringCodec.getIntTable()[StringCodec.getIntConstants()[0]];
        int hourPart = hours;
        // table[11] is 24; from 24 hours up they become days.
        if (StringCodec.isNonZero(StringCodec.isLessThanOrEqual(StringCodec.getIntTable()[StringCodec.getIntConstants()[4]], hours) ? 0 : 1)) {
            days = hours / StringCodec.getIntTable()[StringCodec.getIntConstants()[4]];
            hourPart = hours % StringCodec.getIntTable()[StringCodec.getIntConstants()[4]];
        }
        String text = Clock.emptyString();
        String result;
        // Only the two largest units are shown; 90000 gives 1500 minutes, then 25 hours, then 1
        // day and 1 hour, formatted with unit chars from encodedShorts 6 and 7.
        if (StringCodec.isPositive(days)) {
            String withDays = Clock.bufferToString(Clock.appendInt(AlertText.append(new StringBuffer(), text), days));
            String withUnit = Clock.bufferToString(AlertText.append(AlertText.append(new StringBuffer(), withDays), TextUtil.decodeChars(StringCodec.getShortConstants(), 6, 1, 849)));
            result = Clock.bufferToString(AlertText.append(Clock.appendInt(AlertText.append(new StringBuffer(), withUnit), hourPart), TextUtil.decodeChars(StringCodec.getShortConstants(), 7, 1, 1282)));
        } else if (StringCodec.isPositive(hourPart)) {
            String withHours = Clock.bufferToString(Clock.appendInt(AlertText.append(new StringBuffer(), text), hourPart));
            String withUnit = Clock.bufferToString(AlertText.append(AlertText.append(new StringBuffer(), withHours), TextUtil.decodeChars(StringCodec.getShortConstants(), 8, 1, 979)));
            result = Clock.bufferToString(AlertText.append(Clock.appendInt(AlertText.append(new StringBuffer(), withUnit), minutePart), TextUtil.decodeChars(StringCodec.getShortConstants(), 9, 1, 2642)));
        } else {
            String withMinutes;
            // isLessThanOrEqual(m, 9) is true for m > 9, so two-digit minutes print as they are,
            // while 0 to 9 get a leading char (encodedShorts 11); 65 gives minutes 1 and seconds
            // 5, both padded.
            if (StringCodec.isNonZero(StringCodec.isLessThanOrEqual(minutePart, StringCodec.getIntTable()[StringCodec.getIntConstants()[5]]) ? 1 : 0)) {
                withMinutes = Clock.bufferToString(Clock.appendInt(AlertText.append(new StringBuffer(), text), minutePart));
            } else {
                withMinutes = Clock.bufferToString(Clock.appendInt(AlertText.append(AlertText.append(new StringBuffer(), text), TextUtil.decodeChars(StringCodec.getShortConstants(), 11, 1, 3080)), minutePart));
            }
            String withSeparator = Clock.bufferToString(AlertText.append(AlertText.append(new StringBuffer(), withMinutes), TextUtil.decodeChars(StringCodec.getShortConstants(), 10, 1, 720)));
            // Seconds follow the same rule with encodedShorts 12; a negative input stays in
            // seconds, fails the > 9 test and is padded too.
            if (StringCodec.isNonZero(StringCodec.isLessThanOrEqual(seconds, StringCodec.getIntTable()[StringCodec.getIntConstants()[5]]) ? 1 : 0)) {
                result = Clock.bufferToString(Clock.appendInt(AlertText.append(new StringBuffer(), withSeparator), seconds));
            } else {
                result = Clock.bufferToString(Clock.appendInt(AlertText.append(AlertText.append(new StringBuffer(), withSeparator), TextUtil.decodeChars(StringCodec.getShortConstants(), 12, 1, 2763)), seconds));
            }
        }
        return result;
    }

    public static int nextRandomInt(int bound) {
        // Draws from the shared Random, so it needs the same flag state as getRandom; the bound
        // goes straight to Clock.nextBounded.
        return Clock.nextBounded(StringCodec.getRandom(), bound);
    }

    public static byte[] readAllBytes(DataInputStream stream) {
        byte[] result;
        try {
            // Like readBytes, but the length and bytes come directly from the given stream; any
            // exception yields null.
            byte[] buffer = new byte[Config.readLength(stream)];
            Threads.readFully(stream, buffer);
            result = buffer;
        }
        catch (Exception e) {
            result = null;
        }
        return result;
    }

    private static boolean requestPlatform(FlagMidlet midlet, Object target) throws javax.microedition.io.ConnectionNotFoundException {
        // Skips the request and returns false unless StringOps.platformFlag() is negative;
        // ConnectionNotFoundException from platformRequest is left to the caller.
        boolean requested = StringOps.platformFlag() < 0 ? midlet.platformRequest((String)target) : false;
        return requested;
    }

    private static boolean isPositive(int value) {
        if (value > 0) {
            return true;
        }
        return false;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        // True only when Config2.checkValue() is positive and left == right, because isOddSelected
        // is an equality test; callers compare against -1 and 45.
        return Config2.checkValue() > 0 && StringCodec.isOddSelected(left, right);
    }

    private static boolean isZero(int value) {
        if (value == 0) {
            return true;
        }
        return false;
    }

    private static DataInputStream getStreamLength(ByteStreamWrapper wrapper) {
        DataInputStream input;
        // Returns the wrapper's input field when Clock.getInputMode() is non-negative and null
        // otherwise; it reads no length, which Config.readLength does afterwards.
        if (Clock.getInputMode() >= 0) {
            ByteStreamWrapper source = wrapper;
            input = source.input;
        } else {
            input = null;
        }
        return input;
    }
}
