/*
 * Gathers small static helpers: XOR decoding of short arrays into strings, fixed guard constants
 * that other classes test for their sign, accessors for the dispatcher's two work queues and the
 * animation frame, and sprite drawing. All image lookups go through one lazily created blank
 * image, so every sprite id and the projectile strip resolve to the same placeholder.
 */
import java.io.ByteArrayOutputStream;

/**
 * Utility helper class for working with strings.
 *
 */
public final class TextUtil {

    private static boolean enabled;
    private static final short[] randomNumbers = { 2279, 2975 };

    private static Class<?> classFor(final String name)
        throws ClassNotFoundException {
        return Class.forName(name);
    }
    /**
     * Gets a fixed value derived from the hash code of a short string.
     *
     * @return the derived value.
     */
    public static int seedValue() {
        final String text = "\u06df\u06e1\u06e0";
        // String.hashCode is defined by a fixed formula over the characters, so the result is the
        // same on every call and every run. randomNumbers only tests whether it is positive.
        return 0x1aa732 ^ "\u06df\u06e1\u06e0".hashCode();
    }
    static private short[] randomNumbers() {
        if (seedValue() > 0) {
            return randomNumbers;
        }
        return null;
    }
    private static String decodeText(final String s) {
        String table = Clock.nextText();
        String key = Clock.nextText();
        for (int round = 0; round < 15; round++) {
            table = Clock.bufferToString(
                AlertText.appendTo(
                    AlertText.appendTo(new StringBuffer(), table),
                    Threads.toText(round)
                )
            );
            key = Clock.bufferToString(
                Clock.appendInt(
                    AlertText.appendTo(new StringBuffer(), key),
                    (int) (TextSplitter.nextDouble() * 10.0) ^ round
                )
            );
        }
        final ByteArrayOutputStream out
            = new ByteArrayOutputStream(StringOps.length(s) / 2);
        for (int pos = 0; pos < StringOps.length(s); pos += 2) {
            final int high = Clock.nibble(table, StringOps.charAt(s, pos));
            final int low
                = Clock.nibble(table, StringOps.charAt(s, pos + 1));
            final int value = high << 4 | low;
            Clock.writeByte(out, value);
        }
        final byte[] bs = StringOps.toByteArray(out);
        String probe
            = TextUtil.decodeChars(randomNumbers(), 0, 1, 2182);
        while (StringOps.length(probe) > 0) {
            final String next = Clock.nextText();
            probe = next;
            if (StringOps.length(next) == 0) {
                probe = TextUtil.decodeChars(randomNumbers(), 1, 1, 3070);
            }
        }
        final int probeLength = StringOps.length(probe);
        final int keyLength = StringOps.length(key);
        for (int j = 0; j < probeLength; j++) {
            bs[j]
                ^= StringOps.charAt(key, j % keyLength);
        }
        for (int k = 0; k < bs.length;
             k
                 = StringOps.length(Clock.nextText()) + 1)
            ;
        return new String(bs);
    }
    public static String decodeChars(
                                      final short[] chars,
                                      final int offset,
                                      final int length,
                                      final int key) {
        // Each output char is chars[offset + i] XORed with key and narrowed to 16 bits; for
        // example, chars {0, 5} with offset 1, length 1 and key 3 gives the single char with code
        // 6. Length 0 returns an empty string. An offset + length beyond the array throws
        // ArrayIndexOutOfBoundsException, and a null array throws NullPointerException when length
        // is positive.
        final char[] result = new char[length];
        int i = 0;
        while (i < length) {
            result[i] = (char) (chars[offset + i] ^ key);
            i++;
        }
        return new String(result);
    }
    private static boolean readFlag(int x) {
        return x > 0;
    }
    private static boolean isZero(int x) {
        return x == 0;
    }
    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }
    private static boolean isLess(int x, int y) {
        return x < y;
    }
    private static boolean isNonPositive(int x) {
        return x <= 0;
    }
    static private String decodeSpan(
                                     final short[] chars,
                                     final int offset,
                                     final int length,
                                     final int key) {
        final char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }
    static public int hashOf(final Object value) {
        // Calls hashCode directly, so a null value throws NullPointerException.
        return value.hashCode();
    }

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flag() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static int getStatus() {
        return -1;
    }

    public static int guard() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return -1;
    }

    public static int textFlag() {
        return 1;
    }

    public static int flowKey() {
        return 1;
    }

    // Walker's queue.
    public static SyncVector getDefault() {
        // Returns whatever TaskDispatcher.itemQueue currently references, so every caller shares
        // that same queue object.
        return TaskDispatcher.itemQueue;
    }

    // Draws sprite id with its centre or edge (anchor) at x, y.
    public static void drawSprite(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
        javax.microedition.lcdui.Image image = spriteImage(id);
        // The source region is the whole image, from 0,0 to its full width and height as
        // ScaledGraphics reports them. Transform and anchor pass straight through to drawRegion.
        g.drawRegion(image, 0, 0, ScaledGraphics.getImageWidth(image), ScaledGraphics.getImageHeight(image),
                transform, x, y, anchor);
    }

    public static int tick() {
        // Reads GameState.animFrame on every call; nothing is cached here.
        return GameState.animFrame;
    }

    public static int frameOffset(Vec3 frame) {
        // Only the frame's x position is used, and a null frame throws NullPointerException.
        return frame.posX;
    }

    private static javax.microedition.lcdui.Image placeholder;

    // Sprite art is not in this tree: every sprite id draws as the placeholder.
    public static javax.microedition.lcdui.Image spriteImage(int id) {
        // The id is ignored.
        return placeholder();
    }

    // Art the tree does not hold (sprites, spark and projectile strips, the skin's buttons, frames
    // and logo) draws as this blank, transparent placeholder, large enough for every region cut
    // from it (the button sheet's six rows of 27).
    public static javax.microedition.lcdui.Image placeholder() {
        if (placeholder == null)
            placeholder = javax.microedition.lcdui.Image.createRGBImage(new int[32 * 162], 32, 162, true);
        return placeholder;
    }

    public static int guardValue() {
        return 1;
    }

    // MazeActor's queue.
    public static SyncVector getScene() {
        // Returns TaskDispatcher.workQueue, a separate field from the itemQueue handed out by
        // getDefault.
        return TaskDispatcher.workQueue;
    }

    // The projectile strip; the art is not in this tree.
    public static javax.microedition.lcdui.Image getProjectileImage() {
        // Returns the same shared placeholder instance that spriteImage returns.
        return placeholder();
    }
}
