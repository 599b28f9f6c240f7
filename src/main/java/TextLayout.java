/**
 * Queues short text messages and scrolls them one at a time across a strip near the bottom of the
 * view. enqueueText and enqueueLabel first let isValidString fold new text into the shown or a
 * queued entry, and only add a new Slot2 when it reports no match. reset is stepped repeatedly and
 * moves the shown token through modes 0, 2, 3, 4 and 5, reading and rewriting anchor, phase and
 * currentToken. drawRegion paints the strip and the token at anchor, and can move ChannelSlot,
 * which reset aims at on later steps. Every number comes from offsetTable, which the static block
 * fills by indexing through constants, so initConstants has to run first.
 */
public final class TextLayout {

    /**
     * Pending Slot2 entries: the enqueue methods add to it, reset reads its first element, and
     * isValidString may rewrite the label of the entry StringOps.readTrack returns.
     */
    private static SyncVector buffer;
    private static Slot2 currentToken;
    /**
     * Scroll step; the only values ever assigned are 0, 2, 3, 4 and 5, traced through the table
     * below.
     */
    private static int mode;
    /**
     * Step counter used by the hold (mode 2) and pause (mode 4) steps, reset to 0 on every mode
     * change.
     */
    private static int phase;
    /**
     * Horizontal position the current token's text is drawn at.
     */
    private static int anchor;
    /**
     * Left edge that mode 0 moves anchor toward and that mode 3 measures the scroll-out against.
     */
    private static int ChannelSlot;
    /**
     * Pixel width of the current token's text, from Config2.lengthOf with the token's owner font.
     */
    private static int lengthHint;
    /**
     * Strip height read through getTimeSettings; the static block sets it to 20.
     */
    private static int TimeSettingsForm;
    private static int[] constants;
    private static int[] offsetTable;
    /**
     * Passed to TextUtil.decodeChars in two-element slices (from 0 and from 2) to build the text
     * inserted between old text and appended suffix when merging.
     */
    private static final short[] shortTable = {0x0b83, 0x0b8f, 0x03b9, 0x03b5};

    static {
        // Every offsetTable index and value below is read from constants, so this call has to come
        // before any of the table lines.
        if (isNonNegative(TextUtil.getLevel())) {
            initConstants();
        }
        // Table of 22 slots, each set once below. For example constants[0] is 1 and constants[6]
        // is 5, so slot 1 holds 5, the value the code later reads as mode 5.
        offsetTable = new int[getConstants()[22]];
        offsetTable[getConstants()[1]] = getConstants()[23];
        getOffsetTable()[getConstants()[0]] = getConstants()[6];
        getOffsetTable()[getConstants()[13]] = getConstants()[13];
        getOffsetTable()[getConstants()[17]] = getConstants()[20];
        getOffsetTable()[getConstants()[5]] = getConstants()[24];
        getOffsetTable()[getConstants()[6]] = getConstants()[25];
        getOffsetTable()[getConstants()[7]] = getConstants()[26];
        getOffsetTable()[getConstants()[8]] = getConstants()[27];
        getOffsetTable()[getConstants()[9]] = getConstants()[28];
        getOffsetTable()[getConstants()[10]] = getConstants()[29];
        getOffsetTable()[getConstants()[11]] = getConstants()[11];
        getOffsetTable()[getConstants()[12]] = getConstants()[30];
        getOffsetTable()[getConstants()[4]] = getConstants()[1];
        getOffsetTable()[getConstants()[14]] = getConstants()[5];
        getOffsetTable()[getConstants()[15]] = getConstants()[9];
        getOffsetTable()[getConstants()[16]] = getConstants()[17];
        getOffsetTable()[getConstants()[3]] = getConstants()[0];
        getOffsetTable()[getConstants()[18]] = getConstants()[7];
        getOffsetTable()[getConstants()[2]] = getConstants()[31];
        getOffsetTable()[getConstants()[19]] = getConstants()[8];
        getOffsetTable()[getConstants()[20]] = getConstants()[32];
        getOffsetTable()[getConstants()[21]] = getConstants()[33];
        buffer = new SyncVector();
        // Starting state traced through the table: mode 5 (take the next queued entry),
        // ChannelSlot 2 and strip height 20.
        mode = getOffsetTable()[getConstants()[0]];
        ChannelSlot = getOffsetTable()[getConstants()[13]];
        TimeSettingsForm = getOffsetTable()[getConstants()[17]];
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean notEqualPair(int left, int right) {
        if (notEqual(left, right)) {

            // constants[0] is 1, so this branch gives true; constants[1] is 0, so the other gives
            // false. The same pair stands for true and false in every method here.
            return (getConstants()[0] & 1) != 0;
        } else {

            return (getConstants()[1] & 1) != 0;
        }
    }

    public static void enqueueLabel(String text, int kind, GameFont owner) {
        // isStringValue runs first because it may already merge the text into an existing entry or
        // match a repeat; in both cases nothing new is queued.
        if (isZero(isStringValue(text) ? 1 : 0) && isZero(Walker.isQuiet() ? 1 : 0)) {
            // When Threads.viewWidth() equals 128, ChannelSlot is set to 1 before queuing.
            if (isNonZero(equalGuarded(Threads.viewWidth(), getOffsetTable()[getConstants()[2]]) ? 1 : 0)) {
                ChannelSlot = getOffsetTable()[getConstants()[3]];
            }

            // The new entry carries its owner font and kind; getOwner later uses the font for
            // measuring and drawing.
            Threads.enqueue(getBuffer(), new Slot2(text, owner, kind));

            // The table gives 1 here, so trim is called with index 0 whenever the queue holds more
            // than one entry after the add.
            if (isNonZero(greaterThanGuarded(Config.sizeOf(getBuffer()), getOffsetTable()[getConstants()[3]]) ? 1 : 0)) {
                TextSplitter.trim(getBuffer(), getOffsetTable()[getConstants()[4]]);
            }
        }
    }

    /**
     * Same path as enqueueLabel, but the Slot2 is built from the text alone.
     */
    public static void enqueueText(String text) {
        if (isZero(isStringValue(text) ? 1 : 0) && isZero(Walker.isQuiet() ? 1 : 0)) {
            if (isNonZero(equalGuarded(Threads.viewWidth(), getOffsetTable()[getConstants()[2]]) ? 1 : 0)) {
                ChannelSlot = getOffsetTable()[getConstants()[3]];
            }

            Threads.enqueue(getBuffer(), new Slot2(text));

            if (isNonZero(greaterThanGuarded(Config.sizeOf(getBuffer()), getOffsetTable()[getConstants()[3]]) ? 1 : 0)) {
                TextSplitter.trim(getBuffer(), getOffsetTable()[getConstants()[4]]);
            }
        }
    }

    private static boolean greaterOrEqualPair(int left, int right) {
        if (greaterOrEqual(left, right)) {

            return (getConstants()[0] & 1) != 0;
        } else {

            return (getConstants()[1] & 1) != 0;
        }
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    private static Slot2 getCurrentToken() {
        // Yields currentToken only while Threads.count() is negative, otherwise null, which
        // callers treat as no token shown.
        if (isNegative(Threads.count())) {
            return currentToken;
        }
        return null;
    }

    public static boolean isReady() {
        // True only while mode is 5 and the queue is empty, so nothing is waiting to be shown.
        if (isNonZero(equalGuarded(getMode(), getOffsetTable()[getConstants()[0]]) ? 1 : 0) && isZero(Config.sizeOf(getBuffer()))) {
            return (getConstants()[0] & 1) != 0;
        }

        return (getConstants()[1] & 1) != 0;
    }

    private static short[] getShortTable() {
        if (isPositive(Clock.getState())) {
            return shortTable;
        }
        return null;
    }

    private static boolean greaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNullTrack(SoftKey track) {
        return track == null;
    }

    // Advances the display state machine by one step
    public static void reset() {
        // Mode 0 moves anchor a third of the way to ChannelSlot per step; with anchor 800 and
        // channel 2 that is 800 + (-798)/3 = 534, then 357, and so on.
        if (isZero(getMode())) {
            anchor = getAnchor() + (getChannel() - getAnchor()) / getOffsetTable()[getConstants()[16]];

            // Integer division stops moving anchor once the gap is under 3 (4 + (-2)/3 stays 4),
            // so this check snaps it to channel + 2 and starts the hold in mode 2.
            if (isNonZero(lessThanGuarded(anchor - getChannel(), getOffsetTable()[getConstants()[16]]) ? 1 : 0)) {
                anchor = getChannel() + getOffsetTable()[getConstants()[13]];
                mode = getOffsetTable()[getConstants()[13]];
                phase = getOffsetTable()[getConstants()[4]];
            }
        } else if (isNonZero(equalGuarded(getMode(), getOffsetTable()[getConstants()[13]]) ? 1 : 0)) {
            // Hold: phase counts steps until it exceeds the token's Config.durationOf value, then
            // scrolling out begins in mode 3.
            phase = getPhase() + getOffsetTable()[getConstants()[3]];

            if (isNonZero(greaterThanGuarded(phase, Config.durationOf(getCurrentToken())) ? 1 : 0)) {
                mode = getOffsetTable()[getConstants()[16]];
                phase = getOffsetTable()[getConstants()[4]];
            }
        } else if (isNonZero(equalGuarded(getMode(), getOffsetTable()[getConstants()[16]]) ? 1 : 0)) {
            // While the text's right end lies left of channel + viewWidth - 20, anchor moves 6 per
            // step; while it still reaches past that point, only 2. With view 800, channel 2 and
            // width 1000 starting at anchor 2, 1002 is not under 782, so it creeps by 2.
            if (isNonZero(lessThanGuarded(getAnchor() + getLengthHint(), getChannel() + Threads.viewWidth() - getOffsetTable()[getConstants()[17]]) ? 1 : 0)) {
                anchor = getAnchor() - getOffsetTable()[getConstants()[18]];
            } else {
                anchor = getAnchor() - getOffsetTable()[getConstants()[13]];
            }

            // Once the whole text is left of ChannelSlot (anchor + lengthHint < channel) it has
            // left the strip, and the pause starts.
            if (isNonZero(lessThanGuarded(getAnchor() + getLengthHint(), getChannel()) ? 1 : 0)) {
                mode = getOffsetTable()[getConstants()[14]];
                phase = getOffsetTable()[getConstants()[4]];
            }
        } else if (isNonZero(equalGuarded(getMode(), getOffsetTable()[getConstants()[14]]) ? 1 : 0)) {
            // Pause: phase must exceed 10, so it lasts 11 steps before mode 5 picks the next
            // entry.
            phase = getPhase() + getOffsetTable()[getConstants()[3]];

            if (isNonZero(greaterThanGuarded(phase, getOffsetTable()[getConstants()[11]]) ? 1 : 0)) {
                mode = getOffsetTable()[getConstants()[0]];
                phase = getOffsetTable()[getConstants()[4]];
            }
        } else if (isNonZero(equalGuarded(getMode(), getOffsetTable()[getConstants()[0]]) ? 1 : 0)) {
            // With an empty queue the shown token is dropped and mode stays 5, so isReady can
            // report true.
            if (isPositive(Config.sizeOf(getBuffer())) == false) {
                currentToken = null;
            } else {
                Slot2 next = (Slot2) Config.firstElement(getBuffer());
                // The first element is read before trim is called with index 0.
                TextSplitter.trim(getBuffer(), getOffsetTable()[getConstants()[4]]);

                // An entry whose text equals the shown token's does not replace it; mode stays 5
                // and the next step checks the queue again.
                if (isNotNull(getCurrentToken()) == false || isZero(Threads.sameValue(TextSplitter.textOf(next), TextSplitter.textOf(getCurrentToken())) ? 1 : 0)) {
                    currentToken = next;
                    // Measured after the swap, so it is the new token's width.
                    lengthHint = Config2.lengthOf(getOwner(next), TextSplitter.textOf(getCurrentToken()));
                    // Both mode and phase go to 0 and anchor to Threads.viewWidth(), so the new token
                    // starts state 0 from there.
                    mode = phase = getOffsetTable()[getConstants()[4]];
                    // Starting at the view's right edge, mode 0 then moves the text toward
                    // ChannelSlot.
                    anchor = Threads.viewWidth();
                }
            }
        }
    }

    private static SyncVector getBuffer() {
        // The queue only while AlertText.getFlag() is non-negative, else null.
        if (isNonNegative(AlertText.getFlag())) {
            return buffer;
        }
        return null;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static int[] getConstants() {
        // Every table lookup in the class goes through here; it yields constants only while
        // Threads.count() is at most 0, else null.
        if (isNonPositive(Threads.count())) {
            return constants;
        }
        return null;
    }

    private static boolean equalGuarded(int left, int right) {
        // False whenever Threads.count() is positive, whatever the operands.
        if (isNonPositive(Threads.count())) {
            return equalPair(left, right);
        }
        return false;
    }

    private static void resetIfReady() {
        // Same step as the first line of the static block.
        if (isNonNegative(TextUtil.getLevel())) {
            initConstants();
        }
    }

    private static boolean greaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean notEqualGuarded(int left, int right) {
        if (isNegative(Threads.count())) {
            return notEqualPair(left, right);
        }
        return false;
    }

    private static int getChannel() {
        // Gives ChannelSlot only while AlertText.getFlag() is positive, else 0.
        if (isPositive(AlertText.getFlag())) {
            return ChannelSlot;
        }
        return 0;
    }

    private static int getLengthHint() {
        // lengthHint only while Config2.getSize() is non-negative, else 0.
        if (isNonNegative(Config2.getSize())) {
            return lengthHint;
        }
        return 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean lessThanGuarded(int left, int right) {
        // False unless Threads.count() is negative, whatever the operands.
        if (isNegative(Threads.count())) {
            return lessThanPair(left, right);
        }
        return false;
    }

    private static boolean isStringValue(Object object) {
        // Runs the merge check only while Config.getCfgFlag() is at most 0; otherwise it reports
        // no match, so the caller queues the text as new.
        if (isNonPositive(Config.getCfgFlag())) {
            return isValidString((String) object);
        }
        return false;
    }

    private static boolean equal(int left, int right) {
        return left == right;
    }

    private static boolean greaterOrEqualGuarded(int left, int right) {
        if (isNegative(Threads.count())) {
            return greaterOrEqualPair(left, right);
        }
        return false;
    }

    // Returns true when the text repeats or extends the shown or the last queued token
    private static boolean isValidString(String text) {
        // An exact repeat of the shown token counts as a match, so the caller drops it.
        if (isNotNull(getCurrentToken()) && isNotNull(TextSplitter.textOf(getCurrentToken())) && isNonZero(Threads.sameValue(text, TextSplitter.textOf(getCurrentToken())) ? 1 : 0)) {
            return (getConstants()[0] & 1) != 0;
        } else if (isPositive(Config.sizeOf(getBuffer())) && isNonZero(Threads.sameValue(text, TextSplitter.textOf((Slot2) StringOps.readTrack(getBuffer()))) ? 1 : 0)) {
            return (getConstants()[0] & 1) != 0;
        } else if (isNonZero(lessThanGuarded(StringOps.length(text), getOffsetTable()[getConstants()[15]]) ? 1 : 0)) {
            return (getConstants()[1] & 1) != 0;
        } else if (isNotNull(getCurrentToken()) && isNotNull(TextSplitter.textOf(getCurrentToken())) && isNonZero(lessThanGuarded(getMode(), getOffsetTable()[getConstants()[16]]) ? 1 : 0) && isNonZero(greaterOrEqualGuarded(StringOps.length(TextSplitter.textOf(getCurrentToken())), getOffsetTable()[getConstants()[15]]) ? 1 : 0) && isNonZero(Threads.sameValue(StringOps.substring(text, getOffsetTable()[getConstants()[4]], getOffsetTable()[getConstants()[15]]), StringOps.substring(TextSplitter.textOf(getCurrentToken()), getOffsetTable()[getConstants()[4]], getOffsetTable()[getConstants()[15]])) ? 1 : 0)) {
            int index;

            // The scan starts at index 7 and advances while both texts have a character there,
            // text's character code is outside 48 to 57, and the two characters match. For two
            // 10-character texts that agree through index 8 and differ at 9, with no code in that
            // range, it stops at 9.
            for(index = getOffsetTable()[getConstants()[19]];isNonZero(lessThanGuarded(index, StringOps.length(text)) ? 1 : 0) && isNonZero(lessThanGuarded(index, StringOps.length(TextSplitter.textOf(getCurrentToken()))) ? 1 : 0) && (!isNonZero(greaterOrEqualGuarded(StringOps.charAt(text, index), getOffsetTable()[getConstants()[20]]) ? 1 : 0) || isNonZero(greaterThanGuarded(StringOps.charAt(text, index), getOffsetTable()[getConstants()[21]]) ? 1 : 0)) && isZero(notEqualGuarded(StringOps.charAt(text, index), StringOps.charAt(TextSplitter.textOf(getCurrentToken()), index)) ? 1 : 0);) {

                ++index;
            }
            // Everything in text from the stop index on is appended, so a shared prefix is written
            // once.
            String suffix = StringOps.substring(text, index, StringOps.length(text));

            // The shown label becomes its old text, then the two decoded characters from
            // shortTable slots 0 and 1, then the suffix.
            getCurrentToken().label = Clock.bufferToString(AlertText.append(AlertText.append(AlertText.append(new StringBuffer(), TextSplitter.textOf(getCurrentToken())), TextUtil.decodeChars(getShortTable(), 0, 2, 0xbaf)), suffix));
            // The longer label scrolls out over its own width.
            lengthHint = Config2.lengthOf(getOwner(getCurrentToken()), TextSplitter.textOf(getCurrentToken()));
            // Mode 2 with phase 0 restarts the hold, so the extended text stays still for a full
            // duration.
            mode = getOffsetTable()[getConstants()[13]];
            phase = getOffsetTable()[getConstants()[4]];
            return (getConstants()[0] & 1) != 0;
        } else {
            String queued;
            // The same prefix and scan rule against the last queued entry, used when the shown
            // token does not qualify. A match is merged into that entry and returns true, so the
            // text is not queued again.
            if (isPositive(Config.sizeOf(getBuffer())) && isNonZero(greaterOrEqualGuarded(StringOps.length(queued = TextSplitter.textOf((Slot2) StringOps.readTrack(getBuffer()))), getOffsetTable()[getConstants()[15]]) ? 1 : 0) && isNonZero(Threads.sameValue(StringOps.substring(text, getOffsetTable()[getConstants()[4]], getOffsetTable()[getConstants()[15]]), StringOps.substring(queued, getOffsetTable()[getConstants()[4]], getOffsetTable()[getConstants()[15]])) ? 1 : 0)) {
                // The scan runs as above but against the queued text.
                int index;

                for(index = getOffsetTable()[getConstants()[19]];isNonZero(lessThanGuarded(index, StringOps.length(text)) ? 1 : 0) && isNonZero(lessThanGuarded(index, StringOps.length(queued)) ? 1 : 0) && (!isNonZero(greaterOrEqualGuarded(StringOps.charAt(text, index), getOffsetTable()[getConstants()[20]]) ? 1 : 0) || isNonZero(greaterThanGuarded(StringOps.charAt(text, index), getOffsetTable()[getConstants()[21]]) ? 1 : 0)) && isZero(notEqualGuarded(StringOps.charAt(text, index), StringOps.charAt(queued, index)) ? 1 : 0);) {

                    ++index;
                }
                String suffix = StringOps.substring(text, index, StringOps.length(text));

                ((Slot2) StringOps.readTrack(getBuffer())).label = Clock.bufferToString(AlertText.append(AlertText.append(new StringBuffer(AlertText.valueOf(queued)), TextUtil.decodeChars(getShortTable(), 2, 2, 0x395)), suffix));
                // The queued entry's label is rewritten in place; mode and lengthHint stay as they
                // are, since that entry is measured only when reset takes it.
                return (getConstants()[0] & 1) != 0;
            } else {

                // No match: the caller adds the text as a new entry.
                return (getConstants()[1] & 1) != 0;
            }
        }
    }

    private static int getTimeSettings() {
        // 20 while Clock.getState() is non-negative, else 0.
        if (isNonNegative(Clock.getState())) {
            return TimeSettingsForm;
        }
        return 0;
    }

    private static boolean lessThanPair(int left, int right) {
        // Returns the shared true or false from constants 0 and 1.
        if (lessThan(left, right)) {

            return (getConstants()[0] & 1) != 0;
        } else {

            return (getConstants()[1] & 1) != 0;
        }
    }

    private static int getAnchor() {
        // anchor only while Threads.count() is negative, else 0.
        if (isNegative(Threads.count())) {
            return anchor;
        }
        return 0;
    }

    /**
     * When AlertText.isVisible() is true, x and width depend on Threads.viewWidth(). At 800, x is 130
     * and width is 540. At 400, x is 80 and width is 400 - 160 - 10 = 230. ChannelSlot then
     * becomes x + 2, which changes where reset steers the anchor next step.
     */
    public static void drawRegion(ScaledGraphics context) {
        int x = getChannel();
        // Without the alert layout the strip sits 23 above the bottom edge at ChannelSlot.
        int y = Clock.viewHeight() - getOffsetTable()[getConstants()[5]];
        int width = Threads.viewWidth();
        if (isNonZero(AlertText.isVisible() ? 1 : 0)) {
            if (isNonZero(greaterOrEqualGuarded(Threads.viewWidth(), getOffsetTable()[getConstants()[6]]) ? 1 : 0)) {
                x = getOffsetTable()[getConstants()[7]];
                width = Threads.viewWidth() - getOffsetTable()[getConstants()[8]];
            } else {
                x = getOffsetTable()[getConstants()[9]];
                width = Threads.viewWidth() - getOffsetTable()[getConstants()[10]] - getOffsetTable()[getConstants()[11]];
            }

            // The alert layout raises the strip to 60 above the bottom edge.
            y = Clock.viewHeight() - getOffsetTable()[getConstants()[12]];
            ChannelSlot = getOffsetTable()[getConstants()[13]] + x;
        }

        // Drawing happens only while a token is shown and Config2's track source is absent or its
        // readTrack gives null.
        if (isNotNull(getCurrentToken()) && (isNotNull(Config2.getTrackSource()) == false || StringOps.readTrack(Config2.getTrackSource()) == null)) {
            // Called with the full view rectangle from (0, 0) before the strip is painted.
            Threads.enqueueDraw(context, getOffsetTable()[getConstants()[4]], getOffsetTable()[getConstants()[4]], Threads.viewWidth(), Clock.viewHeight());

            if (isNonZero(AlertText.isVisible() ? 1 : 0)) {
                // The alert box starts 4 above the strip and is 10 wider and 8 taller than the
                // 20-high strip.
                Config.drawBox(x, y - getOffsetTable()[getConstants()[14]], width + getOffsetTable()[getConstants()[11]], getTimeSettings() + getOffsetTable()[getConstants()[15]], context);
            } else {
                Clock.fillSlot(context, getOffsetTable()[getConstants()[4]]);
                // Otherwise fill slot 0 is chosen and a strip from x - 2, width + 2 wide and 20
                // high is filled.
                Clock.fillRegion(context, x - getOffsetTable()[getConstants()[13]], y, width + getOffsetTable()[getConstants()[13]], getTimeSettings());
            }

            // Called again with the strip rectangle just before the text is drawn.
            Threads.enqueueDraw(context, x, y, width, getTimeSettings());
            // Text goes at anchor, so its position follows reset's modes, 3 below the strip top.
            Config2.drawText(getOwner(getCurrentToken()), context, TextSplitter.textOf(getCurrentToken()), getAnchor(), y + getOffsetTable()[getConstants()[16]], getOffsetTable()[getConstants()[4]]);
        }
    }

    private static int[] getOffsetTable() {
        // offsetTable only while TextUtil.getLevel() is non-negative, else null.
        if (isNonNegative(TextUtil.getLevel())) {
            return offsetTable;
        }
        return null;
    }

    private static boolean greaterThanGuarded(int left, int right) {
        // False unless Clock.getState() is non-negative.
        if (isNonNegative(Clock.getState())) {
            return greaterThanPair(left, right);
        }
        return false;
    }

    private static int getMode() {
        // mode only while Config.getCfgFlag() is negative, else 0.
        if (isNegative(Config.getCfgFlag())) {
            return mode;
        }
        return 0;
    }

    private static void initConstants() {
        // 34 slots: 0 and 1 hold the 1 and 0 read as true and false, 22 sizes offsetTable, and
        // slots 23 to 33 supply values copied into it.
        constants = new int[34];
        constants[0] = 1;
        getConstants()[1] = 0;
        getConstants()[2] = 18;
        getConstants()[3] = 16;
        getConstants()[4] = 12;
        getConstants()[5] = 4;
        getConstants()[6] = 5;
        getConstants()[7] = 6;
        getConstants()[8] = 7;
        getConstants()[9] = 8;
        getConstants()[10] = 9;
        getConstants()[11] = 10;
        getConstants()[12] = 11;
        getConstants()[13] = 2;
        getConstants()[14] = 13;
        getConstants()[15] = 14;
        getConstants()[16] = 15;
        getConstants()[17] = 3;
        getConstants()[18] = 17;
        getConstants()[19] = 19;
        getConstants()[20] = 20;
        getConstants()[21] = 21;
        getConstants()[22] = 22;
        getConstants()[23] = 40;
        getConstants()[24] = 23;
        getConstants()[25] = 450;
        getConstants()[26] = 130;
        getConstants()[27] = 260;
        getConstants()[28] = 80;
        getConstants()[29] = 160;
        getConstants()[30] = 60;
        getConstants()[31] = 128;
        getConstants()[32] = 48;
        getConstants()[33] = 57;
    }

    private static GameFont getOwner(Slot2 token) {
        // The token's owner font while AlertText.getFlag() is non-negative, else null.
        if (isNonNegative(AlertText.getFlag())) {
            return token.owner;
        }
        return null;
    }

    private static boolean equalPair(int left, int right) {
        // Returns the shared true or false from constants 0 and 1.
        if (equal(left, right)) {

            return (getConstants()[0] & 1) != 0;
        } else {

            return (getConstants()[1] & 1) != 0;
        }
    }

    private static int getPhase() {
        // phase only while Clock.getState() is positive, else 0.
        if (isPositive(Clock.getState())) {
            return phase;
        }
        return 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean greaterThanPair(int left, int right) {
        // Returns the shared true or false from constants 0 and 1.
        if (greaterThan(left, right)) {

            return (getConstants()[0] & 1) != 0;
        } else {

            return (getConstants()[1] & 1) != 0;
        }
    }
}
