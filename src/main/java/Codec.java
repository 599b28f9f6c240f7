public final class Codec {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int guardValue() {
        return 1;
    }

    // The server chooser (ConfigTable): a table of char codes as a text, one char each, as the
    // table hands them.
    public static String pack(int[] codes) {
        char[] chars = new char[codes.length];
        for (int i = 0; i < codes.length; i++) {
            chars[i] = (char) codes[i];
        }
        return new String(chars);
    }
}
