/*
 * Runs a menu screen. It lays out a centred column of rows under a logo, moves the selection from
 * key states and pointer taps, executes the chosen SoftKey, and handles the command ids those
 * SoftKeys and the confirm dialogs carry. Static setup fills a table of 70 ints and then a 41-slot
 * index map built from it. Nearly every number in the class is read as
 * getIndexMap()[getConstants()[k]], so both tables must exist before any instance is made. init()
 * sizes the menu from the view, builds the shared SoftKey menus and picks a label set.
 * flushState() and tick() follow input and keep parentRef on the selected item, applyTo() draws,
 * and onCommand() dispatches on the ids while writing GameState, the session and the static text
 * fields.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Implements CommandHandler so that the SoftKeys built with this screen as their handler send
 * their ids to onCommand().
 */
public final class GameScreen extends CanvasScreen
        implements CommandHandler {
    /**
     * Set to the empty text at class load, and cleared again whenever commands 1003 or 10001 store
     * an alias.
     */
    public static String statusText;
    /**
     * Seconds left in the refresh wait. It is -1 from the constructor and after a wait ends, and
     * applyTo() draws it only when positive.
     */
    private long countdownSeconds;
    /**
     * Two SoftKey menus shared by all instances. Index 0 holds commands 1000, 1001 and 1002 plus
     * the settings item; index 1 holds 1003 (or null), 1000, 1001 and 1002 plus the settings item.
     */
    private static SoftKey[][] menuItems;
    /**
     * Takes the alias under commands 1003 and 10001. At class load it is set to the empty text
     * only when Walker.getAccount() is null.
     */
    public static String savedUrl;
    /**
     * Left edge of the menu, computed in init() as viewWidth / 2 - menuWidth / 2.
     */
    private int menuX;
    /**
     * Height of the block that init() centres vertically: 175 by default, 160 on narrow or short
     * views. menuTop subtracts half of it.
     */
    private int scrollY;
    // encoded text, read back through the decode helpers by offset, length and key
    private static final short[] encodedData = {1437, 1412, 1433, 1436, 1434, 1435, 1473, 1501, 2428, 2431, 2430, 2425, 2424,
            2795, 2807, 2792, 2807, 2798, 468, 467, 473, 494, 472, 463, 459, 472, 463, 2756, 2755, 2761, 2814, 2760,
            2783, 2779, 2760, 2783, 2728, 2740, 439, 436, 437, 434, 435, 1769, 1781, 1770, 1781, 1772, 1158, 1178, 1157,
            1178, 1155, 1732, 1758, 3001, 2976, 3005, 3000, 3006, 3007, 3153, 3147, 2273, 2290, 2463, 2454, 2513, 2463,
            2457, 5980, 2433, 2513, 2461, 5968, 2456, 2513, 2434, 2448, 2436, 2507, 2513, 3187, 3046, 3010, 2902, 2967,
            3011, 3013, 2907, 3033, 3039, 2967, 3011, 5396, 3038, 2967, 3027, 5464, 2967, 3035, 3038, 5488, 3010, 2967,
            2726, 2900, 2967, 3039, 3032, 2903, 3033, 2967, 3011, 5394, 3011, 1994, 1997, 1991, 2032, 1990, 2001, 2005,
            1990, 2001};
    /**
     * Vertical reference for the whole layout: the logo is centred 10 below it, the rows start 50
     * below it and the pointer hit box starts 45 below it.
     */
    private int menuTop;
    /**
     * While set, tick() runs the 31 second countdown and re-shows the current screen when it ends;
     * this class only ever assigns it false.
     */
    public boolean needsRefresh;
    /**
     * Filled by initConstants(). Most values serve as slots into indexMap; the rest are read
     * directly as command ids (1000 to 1003, 10001, 10004, 200041, 200042, 1912, 1913) or as 0 and
     * 1 standing for false and true.
     */
    private static int[] constants;
    /**
     * Takes Config.getSessionText() alongside savedUrl. At class load it is set to the empty text
     * only when Config.getSubtitle() is null.
     */
    public static String blankText;
    /**
     * SoftKey carrying command 1001.
     */
    private static SoftKey okItem;
    /**
     * Row texts drawn by applyTo(), one for each row of the active menu. Their count also bounds
     * the selection and sets the height of the pointer hit box.
     */
    private static String[] labels;
    /**
     * Cleared to the empty text together with statusText.
     */
    public static String baseUrl;
    /**
     * Starts at indexMap[6], which is -1 and means no row is selected. This works because the
     * static block runs before any instance field is set.
     */
    private int menuSelection = getIndexMap()[getConstants()[30]];
    public long elapsedTime;
    public static String active;
    /**
     * SoftKey carrying command 1003. It fills row 0 of menu 1.
     */
    private static SoftKey backItem;
    /**
     * 41 ints whose slots and values both come from constants. For example, indexMap[28] = 35 is
     * the row pitch and indexMap[6] = -1 is the empty selection.
     */
    private static int[] indexMap;
    /**
     * SoftKey carrying command 1000.
     */
    private static SoftKey cancelItem;
    /**
     * SoftKey carrying command 1002.
     */
    private static SoftKey helpItem;
    /**
     * Menu width: 170 by default, 126 on narrow or short views.
     */
    private int menuWidth;

    static {
        // The index map below reads every slot and value from constants, so it relies on this fill
        // having run. When Config2.level() is negative, constants stays null.
        if (isNonNegative(Config2.level())) {
            initConstants();
        }
        active = Clock.empty();
        int[] table;
        // Worked example: constants[10] = 0 and constants[48] = 45, so slot 0 gets 45, the hit box
        // offset below menuTop.
        indexMap = table = new int[getConstants()[47]];
        table[getConstants()[10]] = getConstants()[48];
        getIndexMap()[getConstants()[15]] = getConstants()[13];
        getIndexMap()[getConstants()[49]] = getConstants()[50];
        // Slot 3 gets constants[30] = 6, and slot 6 gets -1 two lines below. That pair is why
        // getIndexMap()[getConstants()[30]] yields -1.
        getIndexMap()[getConstants()[18]] = getConstants()[30];
        getIndexMap()[getConstants()[13]] = getConstants()[15];
        getIndexMap()[getConstants()[33]] = getConstants()[18];
        getIndexMap()[getConstants()[30]] = getConstants()[51];
        getIndexMap()[getConstants()[11]] = getConstants()[10];
        getIndexMap()[getConstants()[46]] = getConstants()[25];
        getIndexMap()[getConstants()[14]] = getConstants()[49];
        getIndexMap()[getConstants()[17]] = getConstants()[33];
        getIndexMap()[getConstants()[19]] = getConstants()[52];
        getIndexMap()[getConstants()[20]] = getConstants()[53];
        getIndexMap()[getConstants()[21]] = getConstants()[54];
        getIndexMap()[getConstants()[22]] = getConstants()[55];
        getIndexMap()[getConstants()[23]] = getConstants()[56];
        getIndexMap()[getConstants()[24]] = getConstants()[57];
        getIndexMap()[getConstants()[25]] = getConstants()[58];
        getIndexMap()[getConstants()[26]] = getConstants()[59];
        getIndexMap()[getConstants()[27]] = getConstants()[17];
        getIndexMap()[getConstants()[60]] = getConstants()[61];
        getIndexMap()[getConstants()[31]] = getConstants()[62];
        getIndexMap()[getConstants()[32]] = getConstants()[63];
        getIndexMap()[getConstants()[12]] = getConstants()[0];
        getIndexMap()[getConstants()[35]] = getConstants()[3];
        getIndexMap()[getConstants()[36]] = getConstants()[5];
        getIndexMap()[getConstants()[37]] = getConstants()[6];
        getIndexMap()[getConstants()[38]] = getConstants()[64];
        getIndexMap()[getConstants()[39]] = getConstants()[1];
        getIndexMap()[getConstants()[40]] = getConstants()[60];
        getIndexMap()[getConstants()[41]] = getConstants()[39];
        getIndexMap()[getConstants()[42]] = getConstants()[46];
        getIndexMap()[getConstants()[45]] = getConstants()[65];
        getIndexMap()[getConstants()[44]] = getConstants()[14];
        getIndexMap()[getConstants()[43]] = getConstants()[20];
        getIndexMap()[getConstants()[1]] = getConstants()[7];
        getIndexMap()[getConstants()[2]] = getConstants()[66];
        getIndexMap()[getConstants()[4]] = getConstants()[8];
        getIndexMap()[getConstants()[67]] = getConstants()[9];
        getIndexMap()[getConstants()[68]] = getConstants()[16];
        // Slot 40 gets 14444, the selectedValue that init() uses when table 2 is empty.
        getIndexMap()[getConstants()[34]] = getConstants()[69];
        statusText = Clock.empty();
        baseUrl = Clock.empty();
        // The SoftKeys and menus start null. init() calls buildMenus() when getCancelItem() still
        // returns null.
        cancelItem = null;
        okItem = null;
        backItem = null;
        helpItem = null;
        menuItems = null;
        // savedUrl and blankText get the empty text only when their source is null; otherwise they
        // keep whatever value they already hold.
        if (isNull(Walker.getAccount())) {
            savedUrl = Clock.empty();
        }
        if (isNull(Config.getSubtitle())) {
            blankText = Clock.empty();
        }
    }

    /**
     * Returns okItem when Config.mode() is at most 0, else null. The other item getters follow the
     * same gated pattern with other gate calls.
     */
    private static SoftKey getOkItem() {
        SoftKey item;
        if (isNotPositive(Config.mode())) {
            item = okItem;
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Returns backItem when Clock.checkValue() is not negative, else null.
     */
    private static SoftKey getBackItem() {
        SoftKey item;
        if (isNonNegative(Clock.checkValue())) {
            item = backItem;
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Moves the selection from key states and pointer release, runs the selected SoftKey on a tap
     * inside the menu, and then hands over to the base class.
     */
    @Override
    public final void flushState() {
        // Key states 2 or 4 move the selection back one row, wrapping from -1 to the last row.
        // With neither held, key states 8 or 6 move it forward and wrap past the last row to 0.
        // For example, with 5 labels, selection 4 plus 1 is 5, which is greater than 4, so it
        // becomes 0.
        if (isZero(Config.keyStates()[getIndexMap()[getConstants()[14]]] ? 1 : 0)
                && isZero(Config.keyStates()[getIndexMap()[getConstants()[15]]] ? 1 : 0)) {
            if (!isZero(Config.keyStates()[getIndexMap()[getConstants()[42]]] ? 1 : 0)
                    || isNonZero(Config.keyStates()[getIndexMap()[getConstants()[18]]] ? 1 : 0)) {
                menuSelection = getMenuSelectionOf(this) + getIndexMap()[getConstants()[13]];
                if (isNonZero(isGreaterChecked(getMenuSelectionOf(this),
                        getLabelsArray().length - getIndexMap()[getConstants()[13]]) ? 1 : 0)) {
                    menuSelection = getIndexMap()[getConstants()[11]];
                }
            }
        } else {
            menuSelection = getMenuSelectionOf(this) - getIndexMap()[getConstants()[13]];
            if (isNegative(getMenuSelectionOf(this))) {
                menuSelection = getLabelsArray().length - getIndexMap()[getConstants()[13]];
            }
        }
        // The hit box is (menuX + 10, menuTop + 45), 10 pixels narrower than the menu and 35
        // high for each row drawn, starting 5 pixels above the first drawn row.
        if (isNonZero(UiToolkit.isPointerReleased() ? 1 : 0)
                && isNonZero(Threads.pointerInRect(getMenuX(this) + getIndexMap()[getConstants()[27]],
                        getMenuTop(this) + getIndexMap()[getConstants()[10]],
                        getMenuWidth(this) - getIndexMap()[getConstants()[27]],
                        getIndexMap()[getConstants()[39]] * getLabelsArray().length) ? 1 : 0)) {
            if (isNonZero(Config2.isTap() ? 1 : 0)) {
                // The row comes from the tap position: the pointer's distance below menuTop + 45,
                // divided by the 35 pixel pitch. For example, 80 pixels down gives 80 / 35 = 2,
                // which is row 2.
                menuSelection = (UiHelper.pointerY()
                        - (getMenuTop(this) + getIndexMap()[getConstants()[10]])) / getIndexMap()[getConstants()[39]];
            }
            // Menu 0 is used when both the account and the alias equal the empty text, and menu 1
            // otherwise. The labels come from a matching test in init(), so the row counts agree.
            // The range check stops a tap near the bottom edge from indexing past the menu.
            if (isNonZero(Threads.sameText(Walker.getAccount(), Clock.empty()) ? 1 : 0)
                    && isNonZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
                if (isNonNegative(getMenuSelectionOf(this))
                        && isNonZero(isLessChecked(getMenuSelectionOf(this),
                                getMenuItems()[getIndexMap()[getConstants()[11]]].length) ? 1 : 0)) {
                    Threads.execute(getMenuItems()[getIndexMap()[getConstants()[11]]][getMenuSelectionOf(this)]);
                }
            } else if (isNonNegative(getMenuSelectionOf(this))
                    && isNonZero(isLessChecked(getMenuSelectionOf(this),
                            getMenuItems()[getIndexMap()[getConstants()[13]]].length) ? 1 : 0)) {
                Threads.execute(getMenuItems()[getIndexMap()[getConstants()[13]]][getMenuSelectionOf(this)]);
            }
        }
        // The base flushState() runs only after the selection has changed; Walker.refresh()
        // follows it.
        super.flushState();
        Walker.refresh();
    }

    private static boolean isNotPositive(int i) {
        if (i <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Gives the sign of l alone: -1, 0 or 1.
     */
    private static int compareLongs(long l, long l1) {
        return l < 0L ? -1 : l == 0L ? 0 : 1;
    }

    private static boolean notEqual(int i, int j) {
        if (i != j) {
            return true;
        }
        return false;
    }

    /**
     * Returns menuTop when Threads.getState() is at most 0, else 0. Every menu position in this
     * class is read through a gated getter like this one.
     */
    private static int getMenuTop(GameScreen screen) {
        int top;
        if (isNotPositive(Threads.getState())) {
            top = screen.menuTop;
        } else {
            top = 0;
        }
        return top;
    }

    /**
     * Draws only when Config.mode() is at most 0, casting the Object to a MIDP Image.
     */
    private static void drawImageAt(ScaledGraphics graphics, Object image, int x, int y, int anchor) {
        if (isNotPositive(Config.mode())) {
            graphics.drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Does the same guarded fill as the static block. Calling it again replaces constants with a
     * fresh array holding the same values.
     */
    private static void initConstantsIfReady() {
        if (isNonNegative(Config2.level())) {
            initConstants();
        }
    }

    private static boolean isNonNegative(int i) {
        if (i >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns menuX when Config.mode() is at most 0, else 0.
     */
    private static int getMenuX(GameScreen screen) {
        int x;
        if (isNotPositive(Config.mode())) {
            x = screen.menuX;
        } else {
            x = 0;
        }
        return x;
    }

    /**
     * Returns the image height only when Config.mode() is negative, else 0.
     */
    private static int getImageHeightOf(Object image) {
        int height;
        if (isNegative(Config.mode())) {
            height = ((Image) image).getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * The values fall into three kinds: command ids, slot numbers into indexMap (0 to 41), and
     * layout sizes. Changing one value changes every reader, whether it reads the value directly
     * or through indexMap.
     */
    private static void initConstants() {
        int[] values;
        constants = values = new int[70];
        values[0] = 1000;
        getConstants()[1] = 35;
        getConstants()[2] = 36;
        getConstants()[3] = 1001;
        getConstants()[4] = 37;
        getConstants()[5] = 1002;
        getConstants()[6] = 1003;
        getConstants()[7] = 10001;
        getConstants()[8] = 10004;
        getConstants()[9] = 200041;
        getConstants()[10] = 0;
        getConstants()[11] = 7;
        getConstants()[12] = 23;
        getConstants()[13] = 4;
        getConstants()[14] = 9;
        getConstants()[15] = 1;
        getConstants()[16] = 200042;
        getConstants()[17] = 10;
        getConstants()[18] = 3;
        getConstants()[19] = 11;
        getConstants()[20] = 12;
        getConstants()[21] = 13;
        getConstants()[22] = 14;
        getConstants()[23] = 15;
        getConstants()[24] = 16;
        getConstants()[25] = 17;
        getConstants()[26] = 18;
        getConstants()[27] = 19;
        getConstants()[28] = 1912;
        getConstants()[29] = 1913;
        getConstants()[30] = 6;
        getConstants()[31] = 21;
        getConstants()[32] = 22;
        getConstants()[33] = 5;
        getConstants()[34] = 40;
        getConstants()[35] = 24;
        getConstants()[36] = 25;
        getConstants()[37] = 26;
        getConstants()[38] = 27;
        getConstants()[39] = 28;
        getConstants()[40] = 29;
        getConstants()[41] = 30;
        getConstants()[42] = 31;
        getConstants()[43] = 34;
        getConstants()[44] = 33;
        getConstants()[45] = 32;
        getConstants()[46] = 8;
        getConstants()[47] = 41;
        getConstants()[48] = 45;
        getConstants()[49] = 2;
        getConstants()[50] = 1006;
        getConstants()[51] = -1;
        getConstants()[52] = 100;
        getConstants()[53] = 170;
        getConstants()[54] = 175;
        getConstants()[55] = 128;
        getConstants()[56] = 208;
        getConstants()[57] = 126;
        getConstants()[58] = 160;
        getConstants()[59] = 250;
        getConstants()[60] = 20;
        getConstants()[61] = 8885;
        getConstants()[62] = 320;
        getConstants()[63] = 88;
        getConstants()[64] = 50;
        getConstants()[65] = 140;
        getConstants()[66] = 8882;
        getConstants()[67] = 38;
        getConstants()[68] = 39;
        getConstants()[69] = 14444;
    }

    /**
     * Like compareLongs, this returns only the sign of l: -1, 0 or 1.
     */
    private static int compareLongsSign(long l, long l1) {
        return l < 0L ? -1 : l == 0L ? 0 : 1;
    }

    /**
     * Turns i >= j into constants[15] = 1 or constants[10] = 0 and tests bit 0, so it needs
     * constants to be filled.
     */
    private static boolean isAtLeastFlag(int i, int j) {
        int flag;
        if (i >= j) {
            flag = getConstants()[15];
        } else {
            flag = getConstants()[10];
        }
        return (flag & 1) != 0;
    }

    /**
     * Resets input unless Config.isNegative() holds for the current screen id, then clears the
     * thread queue.
     */
    private static void syncState() {
        if (isZero(Config.isNegative(Config.currentScreenId()) ? 1 : 0)) {
            Config2.resetInput();
        }
        Threads.clearQueue();
    }

    /**
     * Tests i == j, but returns false whenever Config2.level() is negative.
     */
    private static boolean isEqualFlagPair(int i, int j) {
        int flag;
        if (isNonNegative(Config2.level())) {
            if (i == j) {
                flag = getConstants()[15];
            } else {
                flag = getConstants()[10];
            }
        } else {
            flag = 0;
        }
        return (flag & 1) != 0;
    }

    private static boolean equalInt(int i, int j) {
        if (i == j) {
            return true;
        }
        return false;
    }

    /**
     * Returns cancelItem when StringOps.getLevel() is not negative, else null.
     */
    private static SoftKey getCancelItem() {
        SoftKey item;
        if (isNonNegative(StringOps.getLevel())) {
            item = cancelItem;
        } else {
            item = null;
        }
        return item;
    }

    /**
     * All four items get the same label: the empty text in compact mode, Clock.getSelectLabel()
     * otherwise. The visible row texts come from labels instead. The given screen becomes the
     * handler of every item, so their commands reach that instance's onCommand().
     */
    public static void buildMenus(GameScreen screen) {
        String s;
        if (isNonZero(StringOps.isCompact() ? 1 : 0)) {
            s = Clock.empty();
        } else {
            s = Clock.getSelectLabel();
        }
        cancelItem = new SoftKey(s, screen, getIndexMap()[getConstants()[12]], null);
        String s1;
        if (isNonZero(StringOps.isCompact() ? 1 : 0)) {
            s1 = Clock.empty();
        } else {
            s1 = Clock.getSelectLabel();
        }
        okItem = new SoftKey(s1, screen, getIndexMap()[getConstants()[35]], null);
        String s2;
        if (isNonZero(StringOps.isCompact() ? 1 : 0)) {
            s2 = Clock.empty();
        } else {
            s2 = Clock.getSelectLabel();
        }
        helpItem = new SoftKey(s2, screen, getIndexMap()[getConstants()[36]], null);
        String s3;
        if (isNonZero(StringOps.isCompact() ? 1 : 0)) {
            s3 = Clock.empty();
        } else {
            s3 = Clock.getSelectLabel();
        }
        backItem = new SoftKey(s3, screen, getIndexMap()[getConstants()[37]], null);
        // Two menus: index 0 starts with 3 items and index 1 with 4, before the settings row is
        // added.
        SoftKey[][] menus = new SoftKey[getIndexMap()[getConstants()[14]]][];
        int first = getIndexMap()[getConstants()[11]];
        SoftKey[] firstMenu = new SoftKey[getIndexMap()[getConstants()[33]]];
        firstMenu[getIndexMap()[getConstants()[11]]] = getCancelItem();
        firstMenu[getIndexMap()[getConstants()[13]]] = getOkItem();
        firstMenu[getIndexMap()[getConstants()[14]]] = getHelpItem();
        menus[first] = firstMenu;
        int second = getIndexMap()[getConstants()[13]];
        SoftKey[] secondMenu = new SoftKey[getIndexMap()[getConstants()[15]]];
        int slot = getIndexMap()[getConstants()[11]];
        SoftKey back;
        // Uses the same gate as getBackItem(). When Clock.checkValue() is negative, row 0 of menu
        // 1 stays null.
        if (isNonNegative(Clock.checkValue())) {
            back = backItem;
        } else {
            back = null;
        }
        secondMenu[slot] = back;
        secondMenu[getIndexMap()[getConstants()[13]]] = getCancelItem();
        secondMenu[getIndexMap()[getConstants()[14]]] = getOkItem();
        secondMenu[getIndexMap()[getConstants()[33]]] = getHelpItem();
        menus[second] = secondMenu;
        // Both menus end with the settings row.
        for (int m = 0; m < menus.length; m++) {
            // Each menu is copied into an array one longer, so menu 0 ends with 4 rows and menu 1
            // with 5. These match the 4 or 5 labels that init() builds.
            SoftKey[] rows = new SoftKey[menus[m].length + 1];
            System.arraycopy(menus[m], 0, rows, 0, menus[m].length);
            rows[menus[m].length] = Screens.settingsItem;
            menus[m] = rows;
        }
        menuItems = menus;
    }

    /**
     * Returns indexMap when Config.mode() is at most 0, else null.
     */
    private static int[] getIndexMap() {
        int[] map;
        if (isNotPositive(Config.mode())) {
            map = indexMap;
        } else {
            map = null;
        }
        return map;
    }

    /**
     * Returns constants only when Threads.getState() is negative, else null. Nearly all arithmetic
     * in the class reads through this method.
     */
    private static int[] getConstants() {
        int[] values;
        if (isNegative(Threads.getState())) {
            values = constants;
        } else {
            values = null;
        }
        return values;
    }

    /**
     * Sets up the layout, soft keys, menus, labels and default selection for this screen before it
     * is shown.
     */
    @Override
    public final void init() {
        GameState.viewHeight = Clock.viewHeight();
        // On platform 2 the level is forced to 0; on any other platform the saved level is
        // applied. Either way this happens before super.init().
        if (isNonZero(isEqualFlagPair(UiHelper.getPlatform(), getIndexMap()[getConstants()[14]]) ? 1 : 0)) {
            Config.applyLevel(getIndexMap()[getConstants()[11]]);
        } else {
            Config.applyLevel(Config.getSavedLevel());
        }
        super.init();
        // A pending item from Config2 drops the cached screen.
        if (notNull(Config2.getPending())) {
            GameState.cachedScreen = null;
        }
        // The variant is the clock value modulo 9; for example, 1238 % 9 = 5. It becomes 4 when
        // the result is 5, when the saved level is 6, or when the comparison's UiHelper.getCheck()
        // gate is not negative.
        byte variant = (byte) (Clock.now() % 9L);
        Defaults.variant = variant;
        if (!isNonZero(isNotEqualChecked(variant, getIndexMap()[getConstants()[17]]) ? 1 : 0)
                || isNonZero(isEqualFlagPair(Config.getSavedLevel(), getIndexMap()[getConstants()[18]]) ? 1 : 0)) {
            Defaults.variant = (byte) getIndexMap()[getConstants()[15]];
        }
        // constants[15] is 1, so the walker is enabled.
        Walker.setEnabled(getConstants()[15] != 0);
        GameState.tickerX = getIndexMap()[getConstants()[19]];
        menuWidth = getIndexMap()[getConstants()[20]];
        this.scrollY = getIndexMap()[getConstants()[21]];
        // A view exactly 128 wide, or at most 208 high, switches to the smaller menu of 126 by
        // 160.
        if (!isNonZero(isNotEqualChecked(Threads.viewWidth(), getIndexMap()[getConstants()[22]]) ? 1 : 0)
                || isNonZero(isAtMostChecked(Clock.viewHeight(), getIndexMap()[getConstants()[23]]) ? 1 : 0)) {
            menuWidth = getIndexMap()[getConstants()[24]];
            this.scrollY = getIndexMap()[getConstants()[25]];
        }
        // Worked example: a view 240 wide with a menu 170 wide gives 120 - 85 = 35.
        menuX = Threads.viewWidth() / getIndexMap()[getConstants()[14]]
                - getMenuWidth(this) / getIndexMap()[getConstants()[14]];
        int halfHeight = Clock.viewHeight() / getIndexMap()[getConstants()[14]];
        int height;
        if (isNegative(Threads.getState())) {
            height = this.scrollY;
        } else {
            height = 0;
        }
        // Worked example: a view 320 high with a 175 block gives 160 - 87 = 73. Views up to 250
        // high then move the menu up another 10.
        menuTop = halfHeight - height / getIndexMap()[getConstants()[14]];
        if (isNonZero(isAtMostChecked(Clock.viewHeight(), getIndexMap()[getConstants()[26]]) ? 1 : 0)) {
            menuTop = getMenuTop(this) - getIndexMap()[getConstants()[27]];
        }
        // Soft keys 1912 and 1913 go to Clock.defaultListener(), not to this handler.
        leftRef = new SoftKey(Clock.getOkLabel(), Clock.defaultListener(), getConstants()[28], null);
        rightRef = new SoftKey(Clock.getBackLabel(), Clock.defaultListener(), getConstants()[29], null);
        // In compact mode no row starts selected (-1); otherwise row 0 does.
        menuSelection = getIndexMap()[getConstants()[30]];
        if (isZero(StringOps.isCompact() ? 1 : 0)) {
            menuSelection = getIndexMap()[getConstants()[11]];
        }
        // On compact views at least 320 wide, the track starts right of centre. For example, a
        // width of 320 gives 160 + 88 = 248.
        if (isNonZero(StringOps.isCompact() ? 1 : 0)
                && isNonZero(isAtLeastChecked(Threads.viewWidth(), getIndexMap()[getConstants()[31]]) ? 1 : 0)) {
            Clock.trackOf(this).left = Threads.viewWidth() / getIndexMap()[getConstants()[14]]
                    + getIndexMap()[getConstants()[32]];
        }
        // Menus are built only while getCancelItem() returns null. Later instances reuse them, and
        // the items keep the first screen as their handler.
        if (isNull(getCancelItem())) {
            if (Config.isNegative(Threads.getState())) {
                buildMenus(this);
            }
        }
        // Four labels when an account or an alias is set, three otherwise. These match the row
        // order of menu 1 and menu 0.
        if (notNull(Walker.getAccount())
                && !isNonZero(Threads.sameText(Walker.getAccount(), Clock.empty()) ? 1 : 0)
                || !isNonZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
            String[] texts = new String[getIndexMap()[getConstants()[15]]];
            texts[getIndexMap()[getConstants()[11]]] = Threads.getFirstLabel();
            texts[getIndexMap()[getConstants()[13]]] = Config.menuLabel();
            texts[getIndexMap()[getConstants()[14]]] = UiHelper.getMiddleLabel();
            texts[getIndexMap()[getConstants()[33]]] = Threads.getLastLabel();
            labels = texts;
        } else {
            String[] texts = new String[getIndexMap()[getConstants()[33]]];
            texts[getIndexMap()[getConstants()[11]]] = Config.menuLabel();
            texts[getIndexMap()[getConstants()[13]]] = UiHelper.getMiddleLabel();
            texts[getIndexMap()[getConstants()[14]]] = Threads.getLastLabel();
            labels = texts;
        }
        // The settings label goes last, just as buildMenus() appends the settings item last.
        String[] texts = new String[labels.length + 1];
        System.arraycopy(labels, 0, texts, 0, labels.length);
        texts[labels.length] = Screens.settingsItem.label;
        labels = texts;
        // Defaults come from key 1000 of tables 0, 1 and 2. An empty table gives the empty text,
        // null, or 14444 respectively.
        GameState.selectedId = getConstants()[10];
        String name;
        if (isZero(Threads.isEmpty(Config.getTables()[getIndexMap()[getConstants()[11]]]) ? 1 : 0)) {
            name = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[11]]],
                    new Integer(getIndexMap()[getConstants()[12]]));
        } else {
            name = Clock.empty();
        }
        GameState.selectedName = name;
        String detail;
        if (isZero(Threads.isEmpty(Config.getTables()[getIndexMap()[getConstants()[13]]]) ? 1 : 0)) {
            detail = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[13]]],
                    new Integer(getIndexMap()[getConstants()[12]]));
        } else {
            detail = null;
        }
        GameState.selectedDetail = detail;
        int value;
        if (isZero(Threads.isEmpty(Config.getTables()[getIndexMap()[getConstants()[14]]]) ? 1 : 0)) {
            value = Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[14]]],
                    new Integer(getIndexMap()[getConstants()[12]])));
        } else {
            value = getIndexMap()[getConstants()[34]];
        }
        GameState.selectedValue = value;
        Hashtable table = Config.getTables()[getIndexMap()[getConstants()[15]]];
        Enumeration enumeration;
        // The keys of table 4 are enumerated only when Config.isNonNegative() agrees. Otherwise the
        // loop below gets a null enumeration.
        if (Config.isNonNegative(StringOps.getLevel())) {
            enumeration = table.keys();
        } else {
            enumeration = null;
        }
        // wantedId is parsed from the encoded text. The loop overrides the defaults with the first
        // table-4 entry whose value equals it.
        int wantedId = Config2.parseInt(TextUtil.decodeChars(getEncodedData(), 116, 9, 1955));
        // pick the entry whose id matches the encoded default id
        while (isNonZero(Config.hasMoreElements(enumeration) ? 1 : 0)) {
            Integer key = (Integer) Config.nextElement(enumeration);
            int id = Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[15]]], key));
            if (!isNonZero(isEqualFlagPair(wantedId, id) ? 1 : 0)) {
                continue;
            }
            GameState.selectedId = id;
            GameState.selectedName = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[11]]], key);
            GameState.selectedDetail = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[13]]], key);
            // Table 2 is looked up with a new boxed Integer of the same value as key.
            GameState.selectedValue = Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[14]]],
                    Config.box(Threads.intValue(key))));
            break;
        }
    }

    private static boolean notNull(Object o) {
        if (o != null) {
            return true;
        }
        return false;
    }

    /**
     * Does the same steps as syncState(), but only when Config.mode() is negative.
     */
    private static void checkAndSync() {
        if (isNegative(Config.mode())) {
            if (isZero(Config.isNegative(Config.currentScreenId()) ? 1 : 0)) {
                Config2.resetInput();
            }
            Threads.clearQueue();
        }
    }

    private static boolean greaterOrEqualInt(int i, int j) {
        if (i >= j) {
            return true;
        }
        return false;
    }

    /**
     * Returns scrollY when Threads.getState() is negative, else 0.
     */
    private static int getLimit(GameScreen screen) {
        int height;
        if (isNegative(Threads.getState())) {
            height = screen.scrollY;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Turns i < j into constants[15] or constants[10] and tests bit 0.
     */
    private static boolean isLessThanAsFlag(int i, int j) {
        int flag;
        if (i < j) {
            flag = getConstants()[15];
        } else {
            flag = getConstants()[10];
        }
        return (flag & 1) != 0;
    }

    /**
     * needsRefresh starts false and countdownSeconds starts at -1, so no countdown is drawn until
     * tick() computes one.
     */
    public GameScreen() {
        needsRefresh = getConstants()[10] != 0;
        elapsedTime = 0L;
        countdownSeconds = -1L;
        byte model;
        // model is read from DeviceInfo only when Config.isNegative() holds for the thread state.
        if (Config.isNegative(Threads.getState())) {
            model = DeviceInfo.model;
        } else {
            model = 0;
        }
        // model falls back to 0 when Config.isNegative() is false. That differs from -1, so the
        // lookup table of 17 ints is then always allocated.
        if (isNonZero(isNotEqualChecked(model, getIndexMap()[getConstants()[30]]) ? 1 : 0)) {
            CanvasScreen.table = new int[getIndexMap()[getConstants()[46]]];
        }
        // Each new screen replaces the shared Flags.holder.
        Flags.holder = new BaseRenderer2Holder();
    }

    /**
     * Returns menuSelection when Config2.level() is positive, else 0.
     */
    private static int getMenuSelectionOf(GameScreen screen) {
        int selection;
        if (greaterThanZero(Config2.level())) {
            selection = screen.menuSelection;
        } else {
            selection = 0;
        }
        return selection;
    }

    /**
     * Returns labels when Config2.level() is positive, else null.
     */
    private static String[] getLabelsArray() {
        String[] texts;
        if (greaterThanZero(Config2.level())) {
            texts = labels;
        } else {
            texts = null;
        }
        return texts;
    }

    /**
     * Draws back to front: a full-view fill in colour 0, the background, the logo, the rows, the
     * countdown and the hint, and finally the base class on top.
     */
    @Override
    public final void applyTo(ScaledGraphics g) {
        Clock.setColor(g, getIndexMap()[getConstants()[11]]);
        Clock.fillRect(g, getIndexMap()[getConstants()[11]], getIndexMap()[getConstants()[11]],
                Threads.viewWidth(), Clock.viewHeight());
        StringOps.drawBackground(g);
        Image logo = UiHelper.getLogo();
        int centerX = UiHelper.centerX();
        Image logoForWidth = UiHelper.getLogo();
        int width;
        if (isNonNegative(Clock.checkValue())) {
            width = logoForWidth.getWidth();
        } else {
            width = 0;
        }
        int logoX = centerX - width / getIndexMap()[getConstants()[14]];
        int logoCenterY = getMenuTop(this) + getIndexMap()[getConstants()[27]];
        Image logoForHeight = UiHelper.getLogo();
        int height;
        if (isNegative(Config.mode())) {
            height = logoForHeight.getHeight();
        } else {
            height = 0;
        }
        int logoY = logoCenterY - height / getIndexMap()[getConstants()[14]];
        int anchor = getIndexMap()[getConstants()[11]];
        if (isNotPositive(Config.mode())) {
            g.drawImage(logo, logoX, logoY, anchor);
        }
        // A session mode of -1 is reset to 0 here, on every draw.
        if (isNonZero(isEqualFlagPair(Threads.getMode(Threads.getSession()),
                getIndexMap()[getConstants()[30]]) ? 1 : 0)) {
            Threads.getSession().mode = getIndexMap()[getConstants()[11]];
        }
        // Rows start 50 below menuTop with a 35 pixel pitch. Each box is 28 high, 20 narrower than
        // the menu and shifted 10 right. For example, with menuTop at 73, row 2 sits at 123 + 70 =
        // 193.
        int top = getMenuTop(this) + getIndexMap()[getConstants()[38]];
        for (int row = getIndexMap()[getConstants()[11]]; isZero(isAtLeastChecked(row,
                getLabelsArray().length) ? 1 : 0); row++) {
            Clock.setColor(g, Config2.textColor());
            Clock.fillRect(g, getMenuX(this) + getIndexMap()[getConstants()[27]],
                    getIndexMap()[getConstants()[39]] * row + top,
                    getMenuWidth(this) - getIndexMap()[getConstants()[40]], getIndexMap()[getConstants()[41]]);
            UiHelper.drawFrame(getMenuX(this) + getIndexMap()[getConstants()[27]],
                    getIndexMap()[getConstants()[39]] * row + top,
                    getMenuWidth(this) - getIndexMap()[getConstants()[40]], getIndexMap()[getConstants()[41]], g);
            // The selected row is filled and framed again in the highlight colour, over its plain
            // fill.
            if (isNonZero(isEqualFlagPair(row, getMenuSelectionOf(this)) ? 1 : 0)) {
                Clock.setColor(g, UiHelper.highlightColor());
                Clock.fillRect(g, getMenuX(this) + getIndexMap()[getConstants()[27]],
                        getIndexMap()[getConstants()[39]] * row + top,
                        getMenuWidth(this) - getIndexMap()[getConstants()[40]], getIndexMap()[getConstants()[41]]);
                UiHelper.drawFrame(getMenuX(this) + getIndexMap()[getConstants()[27]],
                        getIndexMap()[getConstants()[39]] * row + top,
                        getMenuWidth(this) - getIndexMap()[getConstants()[40]], getIndexMap()[getConstants()[41]], g);
            }
            // Text is drawn at menuX + menuWidth / 2, 8 pixels below the box top, with 2 passed as
            // the last argument.
            if (isNonZero(isLessChecked(row, getLabelsArray().length) ? 1 : 0)) {
                if (isNonZero(Threads.sameText(Walker.getAccount(), Clock.empty()) ? 1 : 0)
                        && isNonZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
                    // In the three-label layout, row 2 is the command 1002 row. It gets table 0's
                    // text for key 1000 plus Threads.getOffset() appended.
                    if (isNonZero(isEqualFlagPair(row, getIndexMap()[getConstants()[14]]) ? 1 : 0)) {
                        GameFont font = Config2.getFont();
                        String s = Clock.bufferToString(StringOps.append(StringOps.append(new StringBuffer(),
                                getLabelsArray()[row]),
                                (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[11]]],
                                        new Integer(getIndexMap()[getConstants()[12]] + Threads.getOffset()))));
                        int left = getMenuX(this);
                        int halfWidth = getMenuWidth(this) / getIndexMap()[getConstants()[14]];
                        int rowHeight = getIndexMap()[getConstants()[39]];
                        Config2.drawText(font, g, s, halfWidth + left,
                                getIndexMap()[getConstants()[42]] + (rowHeight * row + top), getIndexMap()[getConstants()[14]]);
                    } else {
                        GameFont font = Config2.getFont();
                        String s = getLabelsArray()[row];
                        int left = getMenuX(this);
                        int halfWidth = getMenuWidth(this) / getIndexMap()[getConstants()[14]];
                        int rowHeight = getIndexMap()[getConstants()[39]];
                        Config2.drawText(font, g, s, halfWidth + left,
                                getIndexMap()[getConstants()[42]] + (rowHeight * row + top), getIndexMap()[getConstants()[14]]);
                    }
                } else if (isZero(row)) {
                    // In the four-label layout, row 0 is the command 1003 row. It appends an
                    // encoded prefix and the alias; otherwise nothing when the account equals a
                    // stored encoded text; otherwise the prefix and the account.
                    GameFont font = Config2.getFont();
                    StringBuffer buffer = StringOps.append(new StringBuffer(), getLabelsArray()[row]);
                    String s;
                    if (isZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
                        s = Clock.bufferToString(StringOps.append(new StringBuffer(TextUtil.decodeChars(getEncodedData(), 53, 2, 1790)),
                                UiHelper.getAlias()));
                    } else if (isNonZero(Clock.textEquals(Walker.getAccount(),
                            TextUtil.decodeChars(getEncodedData(), 55, 6, 3021)) ? 1 : 0)) {
                        s = Clock.empty();
                    } else {
                        s = Clock.bufferToString(StringOps.append(new StringBuffer(TextUtil.decodeChars(getEncodedData(), 61, 2, 3179)),
                                Walker.getAccount()));
                    }
                    String s1 = Clock.bufferToString(StringOps.append(buffer, s));
                    int left = getMenuX(this);
                    int halfWidth = getMenuWidth(this) / getIndexMap()[getConstants()[14]];
                    int rowHeight = getIndexMap()[getConstants()[39]];
                    Config2.drawText(font, g, s1, halfWidth + left,
                            getIndexMap()[getConstants()[42]] + (rowHeight * row + top), getIndexMap()[getConstants()[14]]);
                } else if (isNonZero(isEqualFlagPair(row, getIndexMap()[getConstants()[33]]) ? 1 : 0)) {
                    // In the four-label layout, row 3 is the command 1002 row and gets the same
                    // table-0 suffix as row 2 of the other layout.
                    GameFont font = Config2.getFont();
                    String s = Clock.bufferToString(StringOps.append(StringOps.append(new StringBuffer(),
                            getLabelsArray()[row]),
                            (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[11]]],
                                    new Integer(getIndexMap()[getConstants()[12]] + Threads.getOffset()))));
                    int left = getMenuX(this);
                    int halfWidth = getMenuWidth(this) / getIndexMap()[getConstants()[14]];
                    int rowHeight = getIndexMap()[getConstants()[39]];
                    Config2.drawText(font, g, s, halfWidth + left,
                            getIndexMap()[getConstants()[42]] + (rowHeight * row + top), getIndexMap()[getConstants()[14]]);
                } else {
                    GameFont font = Config2.getFont();
                    String s = getLabelsArray()[row];
                    int left = getMenuX(this);
                    int halfWidth = getMenuWidth(this) / getIndexMap()[getConstants()[14]];
                    int rowHeight = getIndexMap()[getConstants()[39]];
                    Config2.drawText(font, g, s, halfWidth + left,
                            getIndexMap()[getConstants()[42]] + (rowHeight * row + top), getIndexMap()[getConstants()[14]]);
                }
            }
        }
        // Only a positive countdown is drawn, at (5, 5), between two encoded texts. The value -1
        // means no wait is running.
        long countdown = getCountdown(this);
        if (greaterThanZero(countdown < 0L ? -1 : countdown == 0L ? 0 : 1)) {
            Config2.drawTextColored(Config2.getFont(), g,
                    Clock.bufferToString(StringOps.append(Config.appendLong(new StringBuffer(TextUtil.decodeChars(getEncodedData(),
                            63, 19, 2545)), getCountdown(this)),
                            TextUtil.decodeChars(getEncodedData(), 82, 1, 3072))),
                    getIndexMap()[getConstants()[17]], getIndexMap()[getConstants()[17]], getIndexMap()[getConstants()[11]],
                    Config.getTextColor());
        }
        // The hint needs both GameState.showHint and Threads.shouldShowHint(). It is drawn at x 4,
        // 12 pixels above the first row.
        int hintShown;
        if (Config.isNegative(UiHelper.getCheck())) {
            hintShown = GameState.showHint ? 1 : 0;
        } else {
            hintShown = 0;
        }
        if (isNonZero(hintShown) && isNonZero(Threads.shouldShowHint() ? 1 : 0)) {
            Config2.drawTextColored(Assets.getSmallFont(), g, TextUtil.decodeChars(getEncodedData(), 83, 33, 2999),
                    getConstants()[13], top - getConstants()[20], getConstants()[10],
                    Config.getTextColor());
        }
        // The base class draws last, over the menu.
        super.applyTo(g);
    }

    private static boolean greaterThanInt(int i, int j) {
        if (i > j) {
            return true;
        }
        return false;
    }

    /**
     * Tests i == j through equalInt(), then turns the result into constants[15] or constants[10]
     * and tests bit 0.
     */
    private static boolean isEqualFlag(int i, int j) {
        int flag;
        if (equalInt(i, j)) {
            flag = getConstants()[15];
        } else {
            flag = getConstants()[10];
        }
        return (flag & 1) != 0;
    }

    private static boolean isNonZero(int i) {
        if (i != 0) {
            return true;
        }
        return false;
    }

    private static boolean isZero(int i) {
        if (i == 0) {
            return true;
        }
        return false;
    }

    private static boolean isNegative(int i) {
        if (i < 0) {
            return true;
        }
        return false;
    }

    /**
     * Turns i != j into constants[15] or constants[10] and tests bit 0.
     */
    private static boolean isNotEqualPair(int i, int j) {
        int flag;
        if (i != j) {
            flag = getConstants()[15];
        } else {
            flag = getConstants()[10];
        }
        return (flag & 1) != 0;
    }

    /**
     * True only for a non-null account that equals either the empty text or one encoded stored
     * text. A null account gives false.
     */
    public static boolean isRegistered() {
        int result;
        if (notNull(Walker.getAccount())
                && (!isZero(Clock.textEquals(Walker.getAccount(),
                        TextUtil.decodeChars(getEncodedData(), 0, 6, 1513)) ? 1 : 0)
                || isNonZero(Threads.sameText(Walker.getAccount(), Clock.empty()) ? 1 : 0))) {
            result = getConstants()[15];
        } else {
            result = getConstants()[10];
        }
        return (result & 1) != 0;
    }

    /**
     * Returns helpItem when Threads.getState() is at most 0, else null.
     */
    private static SoftKey getHelpItem() {
        SoftKey item;
        if (isNotPositive(Threads.getState())) {
            item = helpItem;
        } else {
            item = null;
        }
        return item;
    }

    private static boolean greaterThanZero(int i) {
        if (i > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns menuWidth when Threads.getState() is negative, else 0.
     */
    private static int getMenuWidth(GameScreen screen) {
        int width;
        if (isNegative(Threads.getState())) {
            width = screen.menuWidth;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Tests i <= j, but returns false when Clock.checkValue() is negative.
     */
    private static boolean isAtMostChecked(int i, int j) {
        boolean result;
        if (isNonNegative(Clock.checkValue())) {
            result = isAtMostFlag(i, j);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Tests i != j only when UiHelper.getCheck() is negative, and returns false otherwise. Callers
     * that test isZero of the result read false as a match.
     */
    private static boolean isNotEqualChecked(int i, int j) {
        boolean result;
        if (isNegative(UiHelper.getCheck())) {
            result = isNotEqualPair(i, j);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Keeps parentRef on the selected item of the active menu, advances the ticker, and runs the
     * refresh countdown before the base tick().
     */
    @Override
    public final void tick() {
        // Uses the same menu choice as flushState(): menu 0 when both the account and the alias
        // are empty. An out-of-range selection, such as -1, leaves parentRef unchanged.
        if (isNonZero(Threads.sameText(Walker.getAccount(), Clock.empty()) ? 1 : 0)
                && isNonZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
            if (isNonNegative(getMenuSelectionOf(this))
                    && isNonZero(isLessChecked(getMenuSelectionOf(this),
                            getMenuItems()[getIndexMap()[getConstants()[11]]].length) ? 1 : 0)) {
                parentRef = getMenuItems()[getIndexMap()[getConstants()[11]]][getMenuSelectionOf(this)];
            }
        } else if (isNonNegative(getMenuSelectionOf(this))
                && isNonZero(isLessChecked(getMenuSelectionOf(this),
                        getMenuItems()[getIndexMap()[getConstants()[13]]].length) ? 1 : 0)) {
            parentRef = getMenuItems()[getIndexMap()[getConstants()[13]]][getMenuSelectionOf(this)];
        }
        int ticker;
        // The ticker is the scroll offset plus 1. It goes back to 100 once it passes three view
        // widths plus 100; for example, a view 240 wide gives a limit of 820.
        GameState.tickerX = ticker = Platform.getScrollOffset() + getIndexMap()[getConstants()[13]];
        if (isNonZero(isGreaterChecked(ticker,
                Threads.viewWidth() * getIndexMap()[getConstants()[33]] + getIndexMap()[getConstants()[19]]) ? 1 : 0)) {
            GameState.tickerX = getIndexMap()[getConstants()[19]];
        }
        int waiting;
        if (Config.isNegative(UiHelper.getCheck())) {
            waiting = this.needsRefresh ? 1 : 0;
        } else {
            waiting = 0;
        }
        // The countdown runs only while needsRefresh is set and the start time is positive.
        if (isNonZero(waiting)) {
            long startTime = Threads.getStartTime(this);
            if (greaterThanZero(startTime < 0L ? -1 : startTime == 0L ? 0 : 1)) {
                // seconds left of a 31 second wait
                countdownSeconds = (Threads.getStartTime(this) + 31000L - Clock.now()) / 1000L;
                // Worked example: start 10000 and now 25000 give (41000 - 25000) / 1000 = 16. At 0
                // or below, the wait state is reset and the current screen is shown again.
                long remaining = getCountdown(this);
                if (isNotPositive(remaining < 0L ? -1 : remaining == 0L ? 0 : 1)) {
                    needsRefresh = getConstants()[10] != 0;
                    elapsedTime = 0L;
                    countdownSeconds = -1L;
                    Config.showScreen(Config.currentScreenId());
                }
            }
        }
        super.tick();
    }

    /**
     * Turns i <= j into constants[15] or constants[10] and tests bit 0.
     */
    private static boolean isAtMostFlag(int i, int j) {
        int flag;
        if (isLessOrEqualInt(i, j)) {
            flag = getConstants()[15];
        } else {
            flag = getConstants()[10];
        }
        return (flag & 1) != 0;
    }

    /**
     * Returns encodedData when UiHelper.getCheck() is at most 0, else null.
     */
    private static short[] getEncodedData() {
        short[] data;
        if (isNotPositive(UiHelper.getCheck())) {
            data = encodedData;
        } else {
            data = null;
        }
        return data;
    }

    /**
     * Turns i > j into constants[15] or constants[10] and tests bit 0.
     */
    private static boolean isGreaterInt(int i, int j) {
        int flag;
        if (i > j) {
            flag = getConstants()[15];
        } else {
            flag = getConstants()[10];
        }
        return (flag & 1) != 0;
    }

    /**
     * Dispatches on the ids from buildMenus() and from the confirm dialogs: 1000, 1001, 1002,
     * 1003, 10001, 10004, 200041 and 200042. Each test reads a match when isNotEqualChecked()
     * returns false.
     */
    @Override
    public final void onCommand(int command, Object source) {
        if (isZero(isNotEqualChecked(command, getConstants()[0]) ? 1 : 0)) {
            // Command 1000 asks the server for a new account at once when the connection is not up
            // or no account is set; otherwise it asks to confirm first. Pending input and the
            // queue are cleared first.
            if (!isNonZero(Config2.isReady() ? 1 : 0)
                    || !isZero(Threads.sameText(Walker.getAccount(), Clock.empty()) ? 1 : 0)) {
                checkAndSync();
                Config2.showMessage(Reader.getInstance(),
                        TextUtil.decodeChars(getEncodedData(), 6, 2, 1516),
                        TextUtil.decodeChars(getEncodedData(), 8, 5, 2381),
                        TextUtil.decodeChars(getEncodedData(), 13, 5, 2777));
                return;
            }
            // The confirm's accept key carries 10001, handled below. Its back key carries 8882 and
            // goes to the default listener.
            Threads.showConfirm(Clock.getDisplay(),
                    new SoftKey(Threads.getFirstLabel(), this, getIndexMap()[getConstants()[1]], null),
                    new SoftKey(Clock.getBackLabel(), Clock.defaultListener(), getIndexMap()[getConstants()[2]], null));
        } else {
            // For 1001, a ready connection with an account but no alias asks to confirm with
            // 10004. Every other case opens the menu screen straight away.
            if (isZero(isNotEqualChecked(command, getConstants()[3]) ? 1 : 0)) {
                if (isNonZero(Config2.isReady() ? 1 : 0)
                        && isZero(Threads.sameText(Walker.getAccount(), Clock.empty()) ? 1 : 0)
                        && isNonZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
                    Threads.showConfirm(Clock.getDisplay(),
                            new SoftKey(Threads.getConfirmText(), this, getIndexMap()[getConstants()[4]], null),
                            new SoftKey(Clock.getBackLabel(), Clock.defaultListener(), getIndexMap()[getConstants()[2]], null));
                    return;
                }
                UiHelper.show(UiHelper.getMenuScreen());
                return;
            }
            // Every id other than 1002 continues here; 1002 falls to the last branch.
            if (isNonZero(isNotEqualChecked(command, getConstants()[5]) ? 1 : 0)) {
                // Command 1003 stores a non-empty alias and its session text, clears the two URL
                // strings and saves the settings, then signs in with the account either way.
                if (!isNonZero(isNotEqualChecked(command, getConstants()[6]) ? 1 : 0)) {
                    checkAndSync();
                    if (isZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
                        savedUrl = UiHelper.getAlias();
                        blankText = Config.getSessionText();
                        statusText = Clock.empty();
                        baseUrl = Clock.empty();
                        Clock.saveSettings();
                    }
                    // The account is taken: its character is chosen next, while it signs in. The
                    // choice's Back comes back here.
                    GameState.cachedScreen = this;
                    UiHelper.show(PixelGridView.getInstance());
                    Config2.showMessage(Reader.getInstance(), Walker.getAccount(), Config.getSubtitle(),
                            TextUtil.decodeChars(getEncodedData(), 48, 5, 1204));
                    return;
                }
                // Past 1003, any id other than 10001 is checked against 10004, 200041 and 200042;
                // 10001 itself takes the else branch.
                if (isNonZero(isNotEqualChecked(command, getConstants()[7]) ? 1 : 0)) {
                    if (isZero(isNotEqualChecked(command, getConstants()[8]) ? 1 : 0)) {
                        // 10004 is the confirm from 1001. It drops the pending item and then opens
                        // the menu screen.
                        Flags.pending = null;
                        UiHelper.show(UiHelper.getMenuScreen());
                        return;
                    }
                    // 200041 and 200042 are not created in this class. Both clear the session's
                    // busy flag, reset the selection to the key-1000 defaults and submit an
                    // encoded text with the table-4 id of key 1000. They differ only in that text.
                    if (isZero(isNotEqualChecked(command, getConstants()[9]) ? 1 : 0)) {
                        Threads.getSession().busy = getConstants()[10] != 0;
                        GameState.selectedId = getConstants()[10];
                        String name;
                        if (isZero(Threads.isEmpty(Config.getTables()[getIndexMap()[getConstants()[11]]]) ? 1 : 0)) {
                            name = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[11]]],
                                    new Integer(getIndexMap()[getConstants()[12]]));
                        } else {
                            name = Clock.empty();
                        }
                        GameState.selectedName = name;
                        GameState.selectedDetail = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[13]]],
                                new Integer(getIndexMap()[getConstants()[12]]));
                        GameState.selectedValue = Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[14]]],
                                new Integer(getIndexMap()[getConstants()[12]])));
                        Threads.submit(TextUtil.decodeChars(getEncodedData(), 18, 9, 445),
                                Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[15]]],
                                        new Integer(getIndexMap()[getConstants()[12]]))));
                        return;
                    }
                    if (isZero(isNotEqualChecked(command, getConstants()[16]) ? 1 : 0)) {
                        Threads.getSession().busy = getConstants()[10] != 0;
                        GameState.selectedId = getConstants()[10];
                        String name;
                        if (isZero(Threads.isEmpty(Config.getTables()[getIndexMap()[getConstants()[11]]]) ? 1 : 0)) {
                            name = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[11]]],
                                    new Integer(getIndexMap()[getConstants()[12]]));
                        } else {
                            name = Clock.empty();
                        }
                        GameState.selectedName = name;
                        GameState.selectedDetail = (String) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[13]]],
                                new Integer(getIndexMap()[getConstants()[12]]));
                        GameState.selectedValue = Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[14]]],
                                new Integer(getIndexMap()[getConstants()[12]])));
                        Threads.submit(TextUtil.decodeChars(getEncodedData(), 27, 9, 2733),
                                Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[getIndexMap()[getConstants()[15]]],
                                        new Integer(getIndexMap()[getConstants()[12]]))));
                        return;
                    }
                } else {
                    // 10001 is accepted from the 1000 confirm. It repeats the sync and message
                    // steps of 1000's direct path with other encoded texts, then stores a
                    // non-empty alias without saving the settings, unlike 1003.
                    checkAndSync();
                    Config2.showMessage(Reader.getInstance(),
                            TextUtil.decodeChars(getEncodedData(), 36, 2, 2693),
                            TextUtil.decodeChars(getEncodedData(), 38, 5, 390),
                            TextUtil.decodeChars(getEncodedData(), 43, 5, 1755));
                    if (isZero(Threads.sameText(UiHelper.getAlias(), Clock.empty()) ? 1 : 0)) {
                        savedUrl = UiHelper.getAlias();
                        blankText = Config.getSessionText();
                        statusText = Clock.empty();
                        baseUrl = Clock.empty();
                        return;
                    }
                }
            } else if (Config.isNegative(Config.mode())) {
                // Reached only for 1002, and only when StringOps.isEnabled() holds for the current
                // mode: the list of servers to choose from.
                Screens.showServers();
            }
        }
    }

    private static boolean isNull(Object o) {
        if (o == null) {
            return true;
        }
        return false;
    }

    /**
     * Tests i < j, but returns false unless Config2.level() is positive.
     */
    private static boolean isLessChecked(int i, int j) {
        boolean result;
        if (greaterThanZero(Config2.level())) {
            result = isLessThanAsFlag(i, j);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Joins the decimal texts of twelve values of Config.offsetOf(0, 9), one per loop pass, in
     * call order.
     */
    public static String randomDigits() {
        String s = Clock.empty();
        for (int i = getIndexMap()[getConstants()[11]]; isZero(isAtLeastChecked(i,
                getIndexMap()[getConstants()[43]]) ? 1 : 0); i++) {
            int digit = Config.offsetOf(getIndexMap()[getConstants()[11]],
                    getIndexMap()[getConstants()[44]]);
            String text;
            if (GameScene.isPositive(Clock.checkValue())) {
                text = Integer.toString(digit);
            } else {
                text = null;
            }
            s = Clock.bufferToString(StringOps.append(StringOps.append(new StringBuffer(), s), text));
        }
        return s;
    }

    /**
     * Returns menuItems when Threads.getState() is at most 0, else null.
     */
    private static SoftKey[][] getMenuItems() {
        SoftKey[][] menus;
        if (isNotPositive(Threads.getState())) {
            menus = menuItems;
        } else {
            menus = null;
        }
        return menus;
    }

    private static boolean isLessOrEqualInt(int i, int j) {
        if (i <= j) {
            return true;
        }
        return false;
    }

    /**
     * Returns countdownSeconds when Config2.level() is not negative, else 0.
     */
    private static long getCountdown(GameScreen screen) {
        long seconds;
        if (isNonNegative(Config2.level())) {
            seconds = screen.countdownSeconds;
        } else {
            seconds = 0L;
        }
        return seconds;
    }

    /**
     * Returns the image width only when Clock.checkValue() is not negative, else 0.
     */
    private static int getWidthOf(Object image) {
        int width;
        if (isNonNegative(Clock.checkValue())) {
            width = ((Image) image).getWidth();
        } else {
            width = 0;
        }
        return width;
    }

    private static boolean isLessThanInt(int i, int j) {
        if (i < j) {
            return true;
        }
        return false;
    }

    /**
     * Tests i > j, but returns false unless Clock.checkValue() is positive.
     */
    private static boolean isGreaterChecked(int i, int j) {
        boolean result;
        if (greaterThanZero(Clock.checkValue())) {
            result = isGreaterInt(i, j);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Tests i >= j when Threads.getState() is at most 0, and returns false otherwise.
     */
    private static boolean isAtLeastChecked(int i, int j) {
        boolean result;
        if (isNotPositive(Threads.getState())) {
            result = isAtLeastFlag(i, j);
        } else {
            result = false;
        }
        return result;
    }
}
