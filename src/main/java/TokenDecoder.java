/**
 * Keeps a bounded queue of text slots and scrolls one at a time across a clipped strip, as a state
 * machine that advance steps and process draws. decode drops a text equal to the shown or newest
 * queued one. A text sharing its opening characters with one of them has its differing tail
 * appended to that entry's label. Any other text is queued. advance takes the shared fields
 * position, mode and counter through scroll-in, pause, scroll-out, pause and dequeue phases. Every
 * constant is read as codeTable[scratch[k]], so the static block must fill both tables before
 * anything else runs.
 */
public final class TokenDecoder {
    /**
     * Left bound that the scroll-in phase converges on; 2 after the static block, set to 1 by
     * decode when viewWidth is 128.
     */
    private static int limit;
    /**
     * Seventeen values written by the static block; callers read codeTable[scratch[k]], e.g. k=6
     * gives codeTable[8]=8 and k=13 gives codeTable[12]=160.
     */
    private static int[] codeTable;
    /**
     * Phase of advance: 0 scroll in, 2 pause, 3 scroll out, 4 pause, 5 dequeue; it starts at 5 so
     * the first step pulls from the queue.
     */
    private static int mode;
    /**
     * X coordinate handed to drawString for the current text; only advance moves it.
     */
    private static int position;
    /**
     * Set to 15 at load, to 20 on each advance while AlertText is visible, and to 0 when the queue
     * runs dry under a visible alert.
     */
    public static int lineStart;
    /**
     * First-in first-out queue of pending slots: decode appends and trims at index 0, and advance
     * removes from index 0.
     */
    private static SyncVector buffer;
    /**
     * Tick count for the two pause phases, reset to 0 at every phase change.
     */
    private static int counter;
    /**
     * Source passed to TextUtil.decodeChars for the separator put between merged texts; elements
     * 0–1 and 2–3 are read by separate calls.
     */
    private static final short[] shortTable = {1484, 1472, 3220, 3224};
    /**
     * Slot being drawn; null once the queue is empty, which makes process draw nothing.
     */
    private static Slot2 current;
    /**
     * Pixel width of the current text, added to position to find where the text ends.
     */
    private static int offset;
    /**
     * Maps a logical slot k to a codeTable index; entries 16–23 instead hold raw values copied
     * into codeTable at load.
     */
    private static int[] scratch;

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static void initTables() {
        scratch = new int[24];
        scratch[0] = 1;
        getOffsets()[1] = 0;
        getOffsets()[2] = 4;
        getOffsets()[3] = 5;
        getOffsets()[4] = 6;
        getOffsets()[5] = 7;
        getOffsets()[6] = 8;
        getOffsets()[7] = 11;
        getOffsets()[8] = 10;
        getOffsets()[9] = 15;
        getOffsets()[10] = 2;
        getOffsets()[11] = 16;
        getOffsets()[12] = 9;
        getOffsets()[13] = 12;
        getOffsets()[14] = 13;
        getOffsets()[15] = 14;
        getOffsets()[16] = 17;
        getOffsets()[17] = 41;
        getOffsets()[18] = 3;
        getOffsets()[19] = -6;
        getOffsets()[20] = -4;
        getOffsets()[21] = 20;
        getOffsets()[22] = 160;
        getOffsets()[23] = 128;
    }

    /**
     * Maps the comparison to scratch[0]=1 or scratch[1]=0 and tests the low bit, giving
     * left==right whenever scratch is returned.
     */
    private static boolean isEqualFlag(int left, int right) {
        return ((isEqual(left, right) ? getOffsets()[0] : getOffsets()[1]) & 1) != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Draws nothing without a current slot; otherwise it clips to the whole view, paints the
     * background, narrows the clip, then draws the text.
     */
    public static void process(ScaledGraphics graphics) {
        int top = Threads.viewWidth();
        if (isNotNull(getCurrent())) {
            Threads.setClip(graphics, getCodeTable()[getOffsets()[2]], getCodeTable()[getOffsets()[2]], Threads.viewWidth(), Clock.viewHeight());
            // With no alert visible, a frame is drawn at (-6,-4) sized viewWidth+10 by
            // Config.counter()+8; with an alert, the strip is filled with colour 0.
            if (isZero(AlertText.isVisible() ? 1 : 0)) {
                Config.drawFrame(getCodeTable()[getOffsets()[3]], getCodeTable()[getOffsets()[4]], getCodeTable()[getOffsets()[5]] + top, Config.counter() + getCodeTable()[getOffsets()[6]], graphics);
            } else {
                Clock.setColor(graphics, getCodeTable()[getOffsets()[2]]);
                Clock.fillRect(graphics, getCodeTable()[getOffsets()[2]], getCodeTable()[getOffsets()[2]], top, Config.counter());
            }
            // The clip is narrowed to viewWidth by Config.counter()+5 so the text, drawn at
            // (position, 5) with last argument 0, stays inside the strip.
            Threads.setClip(graphics, getCodeTable()[getOffsets()[2]], getCodeTable()[getOffsets()[2]], top, Config.counter() + getCodeTable()[getOffsets()[0]]);
            Config2.drawString(nodeOf(getCurrent()), graphics, TextSplitter.textOf(getCurrent()), getStart(), getCodeTable()[getOffsets()[0]], getCodeTable()[getOffsets()[2]]);
        }
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Gives left>right only while Clock.phase() is non-negative, and false otherwise.
     */
    private static boolean isGreater(int left, int right) {
        return isNonNegative(Clock.phase()) ? isGreaterFlag(left, right) : false;
    }

    /**
     * Gives left<right only while AlertText.state() is non-negative, and false otherwise.
     */
    private static boolean isBefore(int left, int right) {
        return isNonNegative(AlertText.state()) ? isLessFlag(left, right) : false;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Base for the pause tick; a negative Clock.phase() makes it 0, so the count restarts from 1.
     */
    private static int currentOffset() {
        return (isNonNegative(Clock.phase()) ? counter : 0);
    }

    private static boolean isLessFlag(int left, int right) {
        return ((isLess(left, right) ? getOffsets()[0] : getOffsets()[1]) & 1) != 0;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    /**
     * One step of the state machine per call; each branch handles one mode value and may set the
     * next.
     */
    public static void advance() {
        if (isNonZero(AlertText.isVisible() ? 1 : 0)) {
            lineStart = getCodeTable()[getOffsets()[12]];
        }
        if (isZero(getMode())) {
            int createPoint;
            // Mode 0 moves a third of the remaining distance to limit per step: start 200 and
            // limit 2 give 200+(-198/3)=134.
            position = createPoint = getStart() + (getLimit() - getStart()) / getCodeTable()[getOffsets()[8]];
            // Once within 3 pixels of limit it snaps to limit+2 and enters pause mode 2 with
            // counter 0.
            if (isNonZero(isBefore(createPoint - getLimit(), getCodeTable()[getOffsets()[8]]) ? 1 : 0)) {
                position = getLimit() + getCodeTable()[getOffsets()[10]];
                mode = getCodeTable()[getOffsets()[10]];
                counter = getCodeTable()[getOffsets()[2]];
            }
        } else if (isNonZero((isEqualWhenSeeded(getMode(), getCodeTable()[getOffsets()[10]]) ? 1 : 0))) {
            // Mode 2 counts ticks and leaves for mode 3 when counter exceeds
            // Config.durationOf(current).
            counter = currentOffset() + getCodeTable()[getOffsets()[7]];
            if (isNonZero(isGreater(counter, Config.durationOf(getCurrent())) ? 1 : 0)) {
                mode = getCodeTable()[getOffsets()[8]];
                counter = getCodeTable()[getOffsets()[2]];
                return;
            }
        } else if (isNonZero(isEqualWhenSeeded(getMode(), getCodeTable()[getOffsets()[8]]) ? 1 : 0)) {
            // Mode 3 moves left 6 pixels while the text end is left of limit+viewWidth-160, else
            // 2; viewWidth 176 and limit 2 put that threshold at 18.
            if (isNonZero(isBefore(getStart() + getOffsetValue(), getLimit() + Threads.viewWidth() - getCodeTable()[getOffsets()[13]]) ? 1 : 0)) {
                position = getStart() - getCodeTable()[getOffsets()[14]];
            } else {
                position = getStart() - getCodeTable()[getOffsets()[10]];
            }
            // When the text end passes limit, the text has left the strip and pause mode 4 begins.
            if (isNonZero(isBefore(getStart() + getOffsetValue(), getLimit()) ? 1 : 0)) {
                mode = getCodeTable()[getOffsets()[15]];
                counter = getCodeTable()[getOffsets()[2]];
                return;
            }
        } else if (isNonZero((isEqualWhenSeeded(getMode(), getCodeTable()[getOffsets()[15]]) ? 1 : 0))) {
            // Mode 4 waits until counter exceeds 10, i.e. 11 ticks, then goes to mode 5.
            counter = currentOffset() + getCodeTable()[getOffsets()[7]];
            if (isNonZero(isGreater(counter, getCodeTable()[getOffsets()[5]]) ? 1 : 0)) {
                mode = getCodeTable()[getOffsets()[0]];
                counter = getCodeTable()[getOffsets()[2]];
                return;
            }
        } else if (isNonZero((isEqualWhenSeeded(getMode(), getCodeTable()[getOffsets()[0]]) ? 1 : 0))) {
            // Mode 5 pops the head; a text equal to the current one is discarded and mode stays 5,
            // so the next step pops again.
            if (isPositive(Config.sizeOf(getBuffer()))) {
                Slot2 ref = (Slot2) Config.firstElement(getBuffer());
                TextSplitter.removeElementAt(getBuffer(), getCodeTable()[getOffsets()[2]]);
                if (!isNotNull(getCurrent()) || isZero(Threads.sameText(TextSplitter.textOf(ref), TextSplitter.textOf(getCurrent())) ? 1 : 0)) {
                    current = ref;
                    // current already holds ref here, so the width is that of the new text;
                    // position then starts at the right edge, viewWidth.
                    offset = Config2.stringWidth(nodeOf(ref), TextSplitter.textOf(getCurrent()));
                    counter = getCodeTable()[getOffsets()[2]];
                    mode = getCodeTable()[getOffsets()[2]];
                    position = Threads.viewWidth();
                    return;
                }
            } else {
                // Empty queue: mode stays 5, so each later step polls the buffer again.
                current = null;
                if (isNonZero(AlertText.isVisible() ? 1 : 0)) {
                    lineStart = getCodeTable()[getOffsets()[2]];
                    return;
                }
            }
        }
    }

    /**
     * Yields the queue only while AlertText.state() is positive, otherwise null.
     */
    private static SyncVector getBuffer() {
        return (isPositive(AlertText.state()) ? buffer : null);
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    /**
     * Yields offset only while Config2.marker() is positive, otherwise 0.
     */
    private static int getOffsetValue() {
        return (isPositive(Config2.marker()) ? offset : 0);
    }

    /**
     * Is false whenever StringOps.status() is non-negative, which lets decode's scan loops run to
     * the shorter text length.
     */
    private static boolean charsDiffer(int left, int right) {
        return ((isNegative(StringOps.status()) ? (isDifferent(left, right) ? getOffsets()[0] : getOffsets()[1]) : 0) & 1) != 0;
    }

    /**
     * Despite its name it tests left >= right, and only while Config.flags() is negative; decode
     * uses it as "length is at least 8".
     */
    private static boolean isCharBefore(int left, int right) {
        return ((isNegative(Config.flags()) ? (isAtLeast(left, right) ? getOffsets()[0] : getOffsets()[1]) : 0) & 1) != 0;
    }

    /**
     * Rebuilds scratch with the same values when TextUtil.seedValue() is positive.
     */
    private static void ensureInit() {
        if (isPositive(TextUtil.seedValue())) {
            initTables();
        }
    }

    private static boolean isAtLeastFlag(int left, int right) {
        return ((isAtLeast(left, right) ? getOffsets()[0] : getOffsets()[1]) & 1) != 0;
    }

    private static boolean isDifferent(int left, int right) {
        return left != right;
    }

    private static boolean isDifferentFlag(int left, int right) {
        return ((isDifferent(left, right) ? getOffsets()[0] : getOffsets()[1]) & 1) != 0;
    }

    /**
     * Yields codeTable only while StringOps.status() is negative, otherwise null.
     */
    private static int[] getCodeTable() {
        return (isNegative(StringOps.status()) ? codeTable : null);
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    /**
     * Gives left==right only while TextUtil.seedValue() is positive, and false otherwise.
     */
    private static boolean isEqualWhenSeeded(int left, int right) {
        return isPositive(TextUtil.seedValue()) ? isEqualFlag(left, right) : false;
    }

    private static short[] getShortTable() {
        return (isNegative(Config.flags()) ? shortTable : null);
    }

    private static int getStart() {
        return (isNegative(StringOps.status()) ? position : 0);
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isGreaterFlag(int left, int right) {
        return ((isGreaterThan(left, right) ? getOffsets()[0] : getOffsets()[1]) & 1) != 0;
    }

    private static int getLimit() {
        return (isNonPositive(Threads.level()) ? limit : 0);
    }

    private static int getMode() {
        return (isPositive(AlertText.state()) ? mode : 0);
    }

    private static Slot2 getCurrent() {
        return (isNonPositive(Config.flags()) ? current : null);
    }

    /**
     * Every constant lookup passes through here, so a non-negative Threads.level() makes those
     * lookups dereference null.
     */
    private static int[] getOffsets() {
        return (isNegative(Threads.level()) ? scratch : null);
    }

    /**
     * Reads slot.owner directly, so a null slot throws while Config2.marker() is positive.
     */
    private static GameFont nodeOf(Slot2 slot) {
        return (isPositive(Config2.marker()) ? slot.owner : null);
    }

    static {
        // Must precede the rest of the block, since each index and value below is read from
        // scratch.
        if (isPositive(TextUtil.seedValue())) {
            initTables();
        }
        int[] table;
        // Sized by scratch[16]=17; each following line stores scratch[b] at codeTable[scratch[a]].
        codeTable = table = new int[getOffsets()[16]];
        table[getOffsets()[1]] = getOffsets()[17];
        getCodeTable()[getOffsets()[0]] = getOffsets()[3];
        getCodeTable()[getOffsets()[10]] = getOffsets()[10];
        getCodeTable()[getOffsets()[18]] = getOffsets()[9];
        getCodeTable()[getOffsets()[2]] = getOffsets()[1];
        getCodeTable()[getOffsets()[3]] = getOffsets()[19];
        getCodeTable()[getOffsets()[4]] = getOffsets()[20];
        getCodeTable()[getOffsets()[5]] = getOffsets()[8];
        getCodeTable()[getOffsets()[6]] = getOffsets()[6];
        getCodeTable()[getOffsets()[12]] = getOffsets()[21];
        getCodeTable()[getOffsets()[8]] = getOffsets()[18];
        getCodeTable()[getOffsets()[7]] = getOffsets()[0];
        getCodeTable()[getOffsets()[13]] = getOffsets()[22];
        getCodeTable()[getOffsets()[14]] = getOffsets()[4];
        getCodeTable()[getOffsets()[15]] = getOffsets()[2];
        getCodeTable()[getOffsets()[9]] = getOffsets()[5];
        getCodeTable()[getOffsets()[11]] = getOffsets()[23];
        buffer = new SyncVector();
        // Initial state: mode 5 (dequeue), limit 2, lineStart 15.
        mode = getCodeTable()[getOffsets()[0]];
        limit = getCodeTable()[getOffsets()[10]];
        lineStart = getCodeTable()[getOffsets()[18]];
    }

    /**
     * flagVal 1 means s was absorbed (duplicate or merged) and 0 means it is queued as a new slot
     * at the end.
     */
    public static void decode(String s, int i, GameFont bitmapfont) {
        int flagVal;
        // A repeat of the text currently shown is dropped.
        if (isNotNull(getCurrent()) && isNotNull(TextSplitter.textOf(getCurrent())) && isNonZero(Threads.sameText(s, TextSplitter.textOf(getCurrent())) ? 1 : 0)) {
            flagVal = getCodeTable()[getOffsets()[7]];
        } else if (isPositive(Config.sizeOf(getBuffer())) && isNonZero(Threads.sameText(s, TextSplitter.textOf((Slot2) StringOps.lastElement(getBuffer()))) ? 1 : 0)) {
            flagVal = getCodeTable()[getOffsets()[7]];
        } else if (isNonZero(isCharBefore(StringOps.length(s), getCodeTable()[getOffsets()[6]]) ? 1 : 0)) {
            // Merging into the shown text is allowed only while mode is below 3, before scroll-out
            // starts, and when both texts are at least 8 long.
            if (isNotNull(getCurrent()) && isNotNull(TextSplitter.textOf(getCurrent())) && isNonZero(isBefore(getMode(), getCodeTable()[getOffsets()[8]]) ? 1 : 0) && isNonZero(isCharBefore(StringOps.length(TextSplitter.textOf(getCurrent())), getCodeTable()[getOffsets()[6]]) ? 1 : 0) && isNonZero(Threads.sameText(StringOps.substring(s, getCodeTable()[getOffsets()[2]], getCodeTable()[getOffsets()[6]]), StringOps.substring(TextSplitter.textOf(getCurrent()), getCodeTable()[getOffsets()[2]], getCodeTable()[getOffsets()[6]])) ? 1 : 0)) {
                int scanVal;
                // skip the characters shared with the current text
                for (scanVal = getCodeTable()[getOffsets()[9]]; (isNonZero(isBefore(scanVal, StringOps.length(s)) ? 1 : 0) && isNonZero(isBefore(scanVal, StringOps.length(TextSplitter.textOf(getCurrent()))) ? 1 : 0) && isZero(charsDiffer(StringOps.charAt(s, scanVal), StringOps.charAt(TextSplitter.textOf(getCurrent()), scanVal)) ? 1 : 0)); scanVal++) {
                    ;
                }
                // key is s from the first differing index: current ABCDEFGHXY and s ABCDEFGHZ stop
                // the scan at 8, so key is Z.
                String key = StringOps.substring(s, scanVal, StringOps.length(s));
                getCurrent().label = Clock.bufferToString(AlertText.append(AlertText.append(AlertText.append(new StringBuffer(), TextSplitter.textOf(getCurrent())), TextUtil.decodeChars(getShortTable(), 0, 2, 1504)), key));
                // The scroll in state 3 is bounded by the longer text's width.
                offset = Config2.stringWidth(nodeOf(getCurrent()), TextSplitter.textOf(getCurrent()));
                // Returning to pause mode 2 with counter 0 gives the extended text a fresh pause
                // before it scrolls out.
                mode = getCodeTable()[getOffsets()[10]];
                counter = getCodeTable()[getOffsets()[2]];
                flagVal = getCodeTable()[getOffsets()[7]];
            } else {
                String last;
                // A new text sharing its first 8 characters with the newest queued text is not
                // queued: its tail is merged into that text.
                if (isPositive(Config.sizeOf(getBuffer())) && isNonZero(isCharBefore(StringOps.length(last = TextSplitter.textOf((Slot2) StringOps.lastElement(getBuffer()))), getCodeTable()[getOffsets()[6]]) ? 1 : 0) && isNonZero(Threads.sameText(StringOps.substring(s, getCodeTable()[getOffsets()[2]], getCodeTable()[getOffsets()[6]]), StringOps.substring(last, getCodeTable()[getOffsets()[2]], getCodeTable()[getOffsets()[6]])) ? 1 : 0)) {
                    int scanVal2;
                    // skip the characters shared with the last queued text
                    for (scanVal2 = getCodeTable()[getOffsets()[9]]; (isNonZero(isBefore(scanVal2, StringOps.length(s)) ? 1 : 0) && isNonZero(isBefore(scanVal2, StringOps.length(last)) ? 1 : 0) && isZero(charsDiffer(StringOps.charAt(s, scanVal2), StringOps.charAt(last, scanVal2)) ? 1 : 0)); scanVal2++) {
                        ;
                    }
                    // The tail after the shared prefix is added to the newest queued slot's label
                    // after a separator decoded from shortTable[2..3].
                    String idStr = StringOps.substring(s, scanVal2, StringOps.length(s));
                    ((Slot2) StringOps.lastElement(getBuffer())).label = Clock.bufferToString(AlertText.append(AlertText.append(new StringBuffer(AlertText.valueOf(last)), TextUtil.decodeChars(getShortTable(), 2, 2, 3256)), idStr));
                    flagVal = getCodeTable()[getOffsets()[7]];
                } else {
                    flagVal = getCodeTable()[getOffsets()[2]];
                }
            }
        } else {
            flagVal = getCodeTable()[getOffsets()[2]];
        }
        if (isZero(flagVal)) {
            // limit becomes 1 when viewWidth equals 128.
            if (isNonZero((isEqualWhenSeeded(Threads.viewWidth(), getCodeTable()[getOffsets()[11]]) ? 1 : 0))) {
                limit = getCodeTable()[getOffsets()[7]];
            }
            // With more than 10 entries the oldest is dropped first, so the queue holds at most 11
            // after the add.
            if (isNonZero(isGreater(Config.sizeOf(getBuffer()), getCodeTable()[getOffsets()[5]]) ? 1 : 0)) {
                TextSplitter.removeElementAt(getBuffer(), getCodeTable()[getOffsets()[2]]);
            }
            Threads.addElement((getBuffer()), new Slot2(s, bitmapfont, i));
        }
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }
}
