/*
 * Caches Frame objects per short id under Clock.getKey() and fills them with decoded images.
 * loadImage stores a frame for an id and then either decodes the given bytes into it or, for an
 * empty array, records the current time in seconds. fetchEntry returns a frame that already has an
 * image at once. Otherwise it creates and stores an empty frame and, at most once per ten-second
 * window, polls, then calls Config.flush and Header.writeHeader. Both methods swallow every
 * exception.
 */
import javax.microedition.lcdui.Image;

public final class FrameStore {
    private static int[] config;
    private static int[] slotTable;
    public static Cell primaryCache;
    public static Cell secondaryCache;

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static int[] getSlotTable() {
        return !isNonNegative(TextUtil.seedValue()) ? null : slotTable;
    }

    private static void initConfig() {
        config = new int[4];
        config[0] = 1;
        getConfig()[1] = 0;
        getConfig()[2] = 2;
        getConfig()[3] = 21;
    }

    static {
        if (isNonNegative(Clock.getState())) {
            initConfig();
        }
        // With initConfig's values, slotTable has length 2, slotTable[0] holds 21 and slotTable[1]
        // holds 0.
        slotTable = new int[getConfig()[2]];
        slotTable[getConfig()[1]] = getConfig()[3];
        getSlotTable()[getConfig()[0]] = getConfig()[1];
        primaryCache = new Cell();
        secondaryCache = new Cell();
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    /**
     * The frame is stored again even when the lookup found one, so the mapping is rewritten on
     * each call; a null array throws inside the try and is ignored.
     */
    public static void loadImage(short s, byte[] bArr) {
        try {
            Frame frame = (Frame) TextSplitter.lookup(Clock.getKey(), Config2.keyFor(s));
            if (isNull(frame)) {
                frame = new Frame();
            }
            Config.store(Clock.getKey(), Config2.keyFor(s), frame);
            if (isPositive(bArr.length)) {
                // Decodes from offset slotTable[1], which is 0, across the whole array; a 512-byte
                // array is read from byte 0 with length 512. createImage returns null unless
                // Threads.count() is zero or less.
                frame.image = createImage(bArr, getSlotTable()[getConfig()[0]], bArr.length);
            } else {
                // An empty array leaves the image unset and records the time in whole seconds,
                // which fetchEntry can read as the last attempt.
                frame.timestamp = (int) (Clock.now() / 1000);
            }
        } catch (Exception unused) {
        }
    }

    private static int[] getConfig() {
        return !isNonNegative(TextUtil.seedValue()) ? null : config;
    }

    private static void initIfNeeded() {
        if (isNonNegative(Clock.getState())) {
            initConfig();
        }
    }

    private static boolean isNotNull(Frame frame) {
        return frame != null;
    }

    private static Image createImage(Object obj, int i, int i2) {
        if (isNotPositive(Threads.count())) {
            return Image.createImage((byte[]) obj, i, i2);
        }
        return null;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    // Compares the first value against 10.
    private static int compareLong(long l, long l2) {
        // Returns -1, 0 or 1 and never reads the second argument. A value of 10 gives 0 and 11
        // gives 1, so callers testing for a positive result need a value above 10.
        return l < 10L ? -1 : l == 10L ? 0 : 1;
    }

    /**
     * Returns null only when an exception is thrown; otherwise the returned frame may still lack
     * an image.
     */
    public static Frame fetchEntry(short s) {
        try {
            Frame frame = (Frame) TextSplitter.lookup(Clock.getKey(), Config2.keyFor(s));
            if (isNotNull(frame) && !isNull(AlertText.getImage(frame))) {
                return frame;
            }
            if (isNull(frame)) {
                frame = new Frame();
                Config.store(Clock.getKey(), Config2.keyFor(s), frame);
            }
            if (isNull(AlertText.getImage(frame))) {
                long now = Clock.now() / 1000;
                // The stored timestamp counts only when lastSyncTime() is negative. Otherwise
                // stamp is 0, so the elapsed value is the whole clock reading in seconds and the
                // gate below opens.
                long stamp = Config.isNegative(StringOps.lastSyncTime()) ? frame.timestamp : 0L;
                // Retry a missing image only once more than 10 seconds have passed.
                if (isPositive(compareLong(now - stamp, 10L))) {
                    // Stamping before polling means a failed poll still waits out another ten
                    // seconds.
                    frame.timestamp = (int) (Clock.now() / 1000);
                    if (isNull(AlertText.getImage(frame)) && GameScene.isPositive(Config.poll())) {
                        Config.flush();
                        if (Config.isNegative(StringOps.lastSyncTime())) {
                            Header.writeHeader(s);
                        }
                        // Restamped after the flush and header write, so the next window starts
                        // after that work.
                        frame.timestamp = (int) (Clock.now() / 1000);
                        return frame;
                    }
                }
            }
            return frame;
        } catch (Exception unused) {
            return null;
        }
    }
}
