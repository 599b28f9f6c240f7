/**
 * Base for screens drawn on the canvas, with static fields shared by every screen: the current
 * screen, an open dialog, a soft-key mode and a hover index. initConstants fills a fixed integer
 * table, and the static initializer remaps it into primaryTable; the methods below read every
 * index and flag value through these two tables. setBitsFromValue turns an incoming code into a
 * true entry at one index of both Engine.getHeldKeys() and Config.keyStates(). flushState later
 * consumes the entries at indices 5, 12 and 13, stops the track tied to each one and resets mode
 * to -1, while applyTo resets translation and clip before rendering the same three tracks through
 * AlertText.
 */
public abstract class CanvasScreen {
    public SoftKey leftRef;
    public SoftKey rightRef;
    private static int[] primaryTable;
    private static int[] constants;
    public SoftKey parentRef;
    // The screen shown on the canvas, the dialog open over it, the soft-key mode, the hover index
    // a pointer release clears.
    public static CanvasScreen current;
    public static CanvasScreen dialog;
    public static int mode;
    public static int hoverIndex;
    
    static {
        // initConstants runs only when Config.readyState() is zero or less, and the lines below
        // read constants straight away.
        if (Config.readyState() <= 0) {
            initConstants();
        }
        // With initConstants' values the table gets 8 entries and ends as [0, 8, 1, 2, 13, 12, 5,
        // -1]; for example primaryTable[constants[15]] = primaryTable[6] receives constants[12] =
        // 5.
        primaryTable = new int[getConstants()[17]];
        primaryTable[getConstants()[0]] = getConstants()[0];
        getPrimaryTable()[getConstants()[1]] = getConstants()[17];
        getPrimaryTable()[getConstants()[18]] = getConstants()[1];
        getPrimaryTable()[getConstants()[14]] = getConstants()[18];
        getPrimaryTable()[getConstants()[13]] = getConstants()[19];
        getPrimaryTable()[getConstants()[12]] = getConstants()[20];
        getPrimaryTable()[getConstants()[15]] = getConstants()[12];
        getPrimaryTable()[getConstants()[16]] = getConstants()[10];
    }
    
    /**
     * Repeats the static initializer's readiness check, so constants can be rebuilt with the same
     * values on demand.
     */
    private static void ensureInitialized() {
        if (Config.readyState() <= 0) {
            initConstants();
        }
    }
    
    private static int[] getPrimaryTable() {
        // Hands out the table only while StringOps.guardValue() is negative and null otherwise, so
        // every indexed read below depends on that value.
        return StringOps.guardValue() < 0 ? primaryTable : null;
    }
    
    // Reports whether the two values differ, but only while the seed value is positive.
    private static boolean bitDiffers(final int n, final int n2) {
        int result;
        if (TextUtil.seedValue() > 0) {
            result = (n != n2) ? getConstants()[1] : getConstants()[0];
        } else {
            // A seed that is not positive gives false for any pair, which sends setBitsFromValue
            // straight to its final index-8 assignment.
            result = 0;
        }
        return (result & 0x1) != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isLess(final int n, final int n2) {
        // The result is true exactly when n and n2 differ, mapped through notEqual to 1 or 0; no
        // ordering is compared.
        int result = notEqual(n, n2) ? getConstants()[1] : getConstants()[0];
        return (result & 0x1) != 0;
    }
    
    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }
    
    public void applyTo(final ScaledGraphics scaledGraphics) {
        // Translating by the negated current offsets cancels any translation, so the clip set next
        // starts at the true origin (primaryTable[0] is 0) and spans the full view.
        Threads.translate(scaledGraphics, -Config.translateXOf(scaledGraphics), -Clock.offsetOf(scaledGraphics));
        Threads.setClip(scaledGraphics, getPrimaryTable()[getConstants()[0]], getPrimaryTable()[getConstants()[0]], Threads.viewWidth(), Clock.viewHeight());
        Threads.reset(scaledGraphics);
        // The tracks are passed in Threads, StringOps, Clock order; flushState checks and stops
        // these same three.
        AlertText.render(scaledGraphics, Threads.trackOf(this), StringOps.trackOf(this), Clock.trackOf(this));
    }
    
    private static void initConstants() {
        // Twenty-one fixed values; primaryTable is built from them and setBitsFromValue compares
        // against them.
        CanvasScreen.constants = new int[21];
        CanvasScreen.constants[0] = 0;
        getConstants()[1] = 1;
        getConstants()[2] = -39;
        getConstants()[3] = -38;
        getConstants()[4] = -22;
        getConstants()[5] = -21;
        getConstants()[6] = -7;
        getConstants()[7] = -6;
        getConstants()[8] = -5;
        getConstants()[9] = -2;
        getConstants()[10] = -1;
        getConstants()[11] = 10;
        getConstants()[12] = 5;
        getConstants()[13] = 4;
        getConstants()[14] = 3;
        getConstants()[15] = 6;
        getConstants()[16] = 7;
        getConstants()[17] = 8;
        getConstants()[18] = 2;
        getConstants()[19] = 13;
        getConstants()[20] = 12;
    }
    
    private static boolean isNotNull(final SoftKey animationTrack) {
        return animationTrack != null;
    }
    
    /**
     * Compares n against constants 2 to 11 in turn (-39, -38, -22, -21, -7, -6, -5, -2, -1, 10)
     * and sets one index true in both Engine.getHeldKeys() and Config.keyStates(). -38 and -1 go
     * to index 2, -22 and -7 to 13, -21 and -6 to 12, -5 and 10 to 5, and -39 and -2 to 8. Any
     * other value returns with nothing set.
     */
    public void setBitsFromValue(final int n) {
        if (isNonZero(bitDiffers(n, getConstants()[2]) ? 1 : 0)) {
            if (isNonZero(bitDiffers(n, getConstants()[3]) ? 1 : 0)) {
                if (isNonZero(bitDiffers(n, getConstants()[4]) ? 1 : 0)) {
                    if (isNonZero(bitDiffers(n, getConstants()[5]) ? 1 : 0)) {
                        if (isNonZero(bitDiffers(n, getConstants()[6]) ? 1 : 0)) {
                            if (isNonZero(bitDiffers(n, getConstants()[7]) ? 1 : 0)) {
                                if (isNonZero(bitDiffers(n, getConstants()[8]) ? 1 : 0)) {
                                    // A match on -2 has no branch of its own: control leaves every
                                    // nested block and reaches the index-8 assignment at the end.
                                    if (isNonZero(bitDiffers(n, getConstants()[9]) ? 1 : 0)) {
                                        if (isNonZero(bitDiffers(n, getConstants()[10]) ? 1 : 0)) {
                                            if (isNonZero(bitDiffers(n, getConstants()[11]) ? 1 : 0)) {
                                                // No code matched, so nothing is written.
                                                return;
                                            }
                                            // primaryTable[constants[15]] is primaryTable[6] = 5,
                                            // the entry flushState reads for the StringOps track.
                                            Engine.getHeldKeys()[getPrimaryTable()[getConstants()[15]]] = (getConstants()[1] != 0);
                                            Config.keyStates()[getPrimaryTable()[getConstants()[15]]] = (getConstants()[1] != 0);
                                            return;
                                        }
                                        else {
                                            Engine.getHeldKeys()[getPrimaryTable()[getConstants()[14]]] = (getConstants()[1] != 0);
                                            Config.keyStates()[getPrimaryTable()[getConstants()[14]]] = (getConstants()[1] != 0);
                                            return;
                                        }
                                    }
                                }
                                else {
                                    Engine.getHeldKeys()[getPrimaryTable()[getConstants()[15]]] = (getConstants()[1] != 0);
                                    Config.keyStates()[getPrimaryTable()[getConstants()[15]]] = (getConstants()[1] != 0);
                                    return;
                                }
                            }
                            else {
                                Engine.getHeldKeys()[getPrimaryTable()[getConstants()[12]]] = (getConstants()[1] != 0);
                                Config.keyStates()[getPrimaryTable()[getConstants()[12]]] = (getConstants()[1] != 0);
                                return;
                            }
                        }
                        else {
                            Engine.getHeldKeys()[getPrimaryTable()[getConstants()[13]]] = (getConstants()[1] != 0);
                            Config.keyStates()[getPrimaryTable()[getConstants()[13]]] = (getConstants()[1] != 0);
                            return;
                        }
                    }
                    else {
                        Engine.getHeldKeys()[getPrimaryTable()[getConstants()[12]]] = (getConstants()[1] != 0);
                        Config.keyStates()[getPrimaryTable()[getConstants()[12]]] = (getConstants()[1] != 0);
                        return;
                    }
                }
                else {
                    Engine.getHeldKeys()[getPrimaryTable()[getConstants()[13]]] = (getConstants()[1] != 0);
                    Config.keyStates()[getPrimaryTable()[getConstants()[13]]] = (getConstants()[1] != 0);
                    return;
                }
            }
            else {
                Engine.getHeldKeys()[getPrimaryTable()[getConstants()[14]]] = (getConstants()[1] != 0);
                Config.keyStates()[getPrimaryTable()[getConstants()[14]]] = (getConstants()[1] != 0);
                return;
            }
        }
        // Reached on -39, on -2 by falling out of the nested blocks, and on any input when the
        // seed is not positive; primaryTable[1] is 8.
        Engine.getHeldKeys()[getPrimaryTable()[getConstants()[1]]] = (getConstants()[1] != 0);
        Config.keyStates()[getPrimaryTable()[getConstants()[1]]] = (getConstants()[1] != 0);
    }
    
    private static int[] getConstants() {
        // Same guard as getPrimaryTable: the constants come back only while StringOps.guardValue()
        // is negative.
        return (StringOps.guardValue() < 0) ? CanvasScreen.constants : null;
    }
    
    /**
     * Runs three matching checks, one per track. If the track exists and either its key-state
     * entry (5, 12 or 13) is set or the track is active, the entry is cleared, both Flags are
     * cleared, mode becomes primaryTable[7] = -1 and the track is stopped. Only Config.keyStates()
     * is cleared here; Engine.getHeldKeys() keeps the entries setBitsFromValue set.
     */
    public void flushState() {
        if (isNotNull(StringOps.trackOf(this)) && (!isZero(Config.keyStates()[getPrimaryTable()[getConstants()[15]]] ? 1 : 0) || isNonZero(StringOps.isActive(StringOps.trackOf(this)) ? 1 : 0))) {
            Config.keyStates()[getPrimaryTable()[getConstants()[15]]] = (getConstants()[0] != 0);
            Flags.active = (getConstants()[0] != 0);
            CanvasScreen.mode = getPrimaryTable()[getConstants()[16]];
            Flags.held = (getConstants()[0] != 0);
            if (isNotNull(StringOps.trackOf(this))) {
                Threads.stop(StringOps.trackOf(this));
            }
            // mode is written again after the stop, so it is -1 when the block ends whatever
            // Threads.stop does.
            CanvasScreen.mode = getPrimaryTable()[getConstants()[16]];
        }
        if (isNotNull(Threads.trackOf(this)) && (!isZero(Config.keyStates()[getPrimaryTable()[getConstants()[12]]] ? 1 : 0) || isNonZero(StringOps.isActive(Threads.trackOf(this)) ? 1 : 0))) {
            Config.keyStates()[getPrimaryTable()[getConstants()[12]]] = (getConstants()[0] != 0);
            Flags.active = (getConstants()[0] != 0);
            CanvasScreen.mode = getPrimaryTable()[getConstants()[16]];
            Flags.held = (getConstants()[0] != 0);
            if (isNotNull(Threads.trackOf(this))) {
                Threads.stop(Threads.trackOf(this));
            }
            CanvasScreen.mode = getPrimaryTable()[getConstants()[16]];
        }
        if (isNotNull(Clock.trackOf(this)) && (!isZero(Config.keyStates()[getPrimaryTable()[getConstants()[13]]] ? 1 : 0) || isNonZero(StringOps.isActive(Clock.trackOf(this)) ? 1 : 0))) {
            Config.keyStates()[getPrimaryTable()[getConstants()[13]]] = (getConstants()[0] != 0);
            Flags.active = (getConstants()[0] != 0);
            Flags.held = (getConstants()[0] != 0);
            CanvasScreen.mode = getPrimaryTable()[getConstants()[16]];
            if (isNotNull(Clock.trackOf(this))) {
                Threads.stop(Clock.trackOf(this));
            }
            CanvasScreen.mode = getPrimaryTable()[getConstants()[16]];
        }
        // These two calls run on every flush, whether or not any track was stopped.
        TextSplitter.update();
        Config2.refresh();
    }

    /**
     * Called once a frame after the update.
     */
    public void tick() {
    }


    // Screens: the show and hide hooks, a screen's shared table and focus.
    public static int[] table;
    public Object activeRef;
    public Object activeItem;

    /**
     * The show hook: runs each time the screen is made current. No soft key is touched yet.
     */
    public void init() {
        // -1 is the same mode value flushState writes through primaryTable[7].
        mode = -1;
    }

    /**
     * The hide hook: runs when another screen replaces this one.
     */
    public void hide() {
    }
}
