/*
 * Builds a MIDP settings form with two exclusive choice groups, four numeric text fields and a
 * free-text title field, and turns its submit command into range-checked values stored in public
 * static fields. The static initializer fills the constants table and the default values before
 * any form can be built, and getInstance hands out a shared form. Nearly every access to a field,
 * constant, string table or display call goes through a helper that tests a status value from
 * another class and yields null or skips the call when that test fails. commandAction parses and
 * checks the input, shows an error alert and stays on the form on a bad value, and otherwise saves
 * the values and returns to MainCanvas.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Registers itself as its own command listener in the constructor, so both commands added there
 * arrive in commandAction.
 */
public final class SettingsForm2 extends Form implements CommandListener {
    /**
     * Shared form, created lazily by getInstance.
     */
    private static SettingsForm2 instance;

    /**
     * Set by the static initializer and overwritten by a successful submit; never written when any
     * check fails or parsing throws.
     */
    public static int parsedLength;
    public static int parsedWidth;
    public static int parsedDepth;
    public static int parsedCount;
    /**
     * Despite its name, a submit stores the selected index of the unit choice here, or 1 after the
     * title check near the end of commandAction.
     */
    public static int modeIndex;
    public static String titleText;
    /**
     * Becomes true on submit when the first option of the mode choice is selected.
     */
    public static boolean fullScreen;

    /**
     * Command type 4 is Command.OK with priority 1; commandAction identifies it by reference, not
     * by label.
     */
    private Command submitCommand = new Command(TextUtil.decodeChars(getStringData(), 19, 4, 2080),
            getConstants()[0], getConstants()[1]);
    private ChoiceGroup unitChoice;
    private TextField lengthField;
    private TextField widthField;
    private TextField depthField;
    private TextField countField;
    private TextField titleField;
    private ChoiceGroup modeChoice;

    // encoded UI strings, read by offset, length and key
    private static final short[] encodedStrings = {2053, 2214, 2095, 2150, 2391, 5873, 2098, 2150, 2055, 2099, 2098, 2089, 2150,
            2049, 2089, 2091, 2150, 2390, 5781, 2163, 2113, 2134, 2117, 3114, 3207, 3079, 3166, 3101, 3094, 4787, 3088,
            3166, 3097, 3089, 3091, 3166, 3439, 4781, 1356, 7142, 1378, 1323, 1050, 7128, 2574, 2600, 5357, 2606, 2656,
            2897, 5267, 1498, 6945, 1530, 2157, 2115, 5879, 2058, 2125, 2117, 2119, 2058, 2363, 5881, 2058, 2050, 2074,
            2058, 2055, 2068, 2058, 2072, 2073, 2051, 2064, 1662, 1606, 1748, 1626, 1550, 1609, 1601, 1603, 1550, 1855,
            6397, 1550, 1542, 1566, 1550, 1539, 1552, 1550, 1563, 1559, 1543, 1556, 1046, 1082, 1067, 1147, 1084, 1076,
            1078, 1147, 1354, 6792, 1147, 1139, 1046, 1082, 1067, 1042, 1055, 1147, 1142, 1147, 1048, 1075, 1082, 1065,
            1147, 1084, 6838, 1074, 1147, 1069, 1211, 1147, 1077, 1075, 6902, 1077, 1138, 3102, 3133, 3104, 3189, 3122,
            3130, 3128, 3189, 3396, 4742, 3189, 3197, 3087, 3130, 3131, 3120, 3100, 3089, 3189, 3192, 3189, 3094, 3133,
            3124, 3111, 3189, 3122, 4792, 3132, 3189, 3107, 3253, 3189, 3131, 3133, 4856, 3131, 3196, 1490, 1388, 1512,
            1446, 1512, 1518, 1380, 1512, 1446, 1520, 6955, 1522, 1446, 1512, 1518, 6955, 1512, 1446, 1175, 6997, 1446,
            1451, 1446, 1477, 1518, 1511, 1524, 1446, 1505, 7019, 1519, 1446, 1454, 1488, 1474, 1468, 1446, 1511, 1506,
            1515, 1519, 1512, 1450, 1446, 1522, 1507, 1525, 1522, 1507, 1524, 1450, 1446, 1514, 1513, 1505, 1505, 1507,
            1524, 1455, 2947, 5414, 3063, 2758, 5390, 3001, 2992, 3063, 2992, 3000, 3002, 3063, 2758, 5380, 3063, 3004,
            3007, 3006, 3063, 2758, 5480, 3001, 3063, 2992, 3006, 5386, 3063, 3066, 3063, 2964, 3007, 2998, 2981, 3063,
            2992, 5434, 3006, 3063, 2977, 2871, 3063, 3001, 3007, 5498, 3001, 3191, 4760, 3137, 2875, 5568, 2843, 3067,
            3034, 3009, 3024, 2959, 394, 391, 394, 508, 7943, 478, 394, 474, 450, 7939, 455, 394, 461, 453, 455, 394,
            457, 450, 8035, 394, 457, 7949, 452, 394, 457, 330, 451, 394, 8053, 394, 489, 450, 459, 472, 394, 452, 450,
            7943, 452, 394, 187, 8057, 388, 3117, 3104, 3117, 3142, 3173, 3172, 3117, 3171, 3173, 3311, 3171, 3117,
            3195, 4768, 3193, 3117, 3193, 3199, 3316, 3171, 3178, 3117, 3193, 3303, 3171, 3117, 3195, 4822, 3172, 3117,
            3193, 3303, 3171, 3117, 3171, 3173, 3311, 3171, 3117, 3195, 4768, 3193, 3117, 3171, 3173, 4768, 3171, 3117,
            3356, 4830, 3117, 3193, 3173, 3297, 3117, 3198, 4784, 3117, 3193, 4860, 3117, 3356, 4820, 3171, 3178, 3117,
            3182, 3309, 3172, 3117, 3169, 4780, 3172, 3117, 3193, 3173, 3309, 3171, 3173, 3117, 3193, 3199, 4780, 3171,
            3178, 3117, 3193, 3173, 3308, 3172, 3117, 3171, 3173, 4768, 3171, 3117, 3356, 4830, 3107, 3068, 3057, 3068,
            2967, 2996, 2997, 3068, 2984, 2853, 2981, 3068, 3007, 2996, 5393, 2994, 3068, 2984, 5491, 2984, 3068, 2984,
            2996, 2864, 3068, 2973, 2985, 2984, 2995, 3068, 2991, 5473, 3068, 2999, 2996, 2856, 2994, 3003, 3068, 2996,
            2995, 5501, 2984, 3068, 2765, 5381, 2994, 3003, 3058, 2100, 2070, 2073, 2066, 2075, 1683, 6152, 1718, 2272,
            2254, 5754, 2183, 2263, 2255, 5636, 2254, 2183, 2259, 5708, 2183, 2199, 2183, 2486, 5656, 2249, 2183, 2197,
            2196, 2491, 5920, 2462, 1613, 1653, 1767, 1641, 1597, 1645, 1653, 6334, 1652, 1597, 1641, 6390, 1597, 1581,
            1597, 1804, 6306, 1651, 1597, 1576, 1572, 259, 8088, 294, 1171, 1215, 1198, 1278, 1209, 1201, 1203, 1278,
            1487, 6669, 1278, 1205, 1206, 1066, 1200, 1209, 1278, 1206, 6717, 1198, 1278, 1202, 6681, 2471, 5948, 2434,
            1982, 1949, 1920, 2005, 1938, 1946, 1944, 2005, 1764, 6438, 2005, 1950, 1949, 1793, 1947, 1938, 2005, 1949,
            6422, 1925, 2005, 1945, 6450, 2472, 2132, 2449, 2500, 2439, 2308, 2445, 2500, 2293, 5971, 2448, 2500, 2448,
            2444, 2308, 2442, 2444, 2500, 2439, 2320, 2442, 2435};

    // small integer constants, filled by initConstants()
    private static int[] constants;

    static {
        // The constants table is filled only when Config2.getCode() is non-negative; every later
        // getConstants() index depends on it.
        if(Config2.getCode() >= 0) {
            initConstants();
        }
        // Defaults: constants[3] is 0 for length, width and count, depth is 22 and modeIndex is 2;
        // fullScreen starts false because constants[3] is 0.
        parsedLength = getConstants()[3];
        parsedWidth = getConstants()[3];
        parsedDepth = getConstants()[8];
        parsedCount = getConstants()[3];
        modeIndex = getConstants()[4];
        titleText = DeviceInfo.getAppName();
        fullScreen = getConstants()[3] != 0;
    }

    /**
     * Nine values reused by meaning: 4 is Command.OK, 1 serves as priority, EXCLUSIVE choice type
     * and a true flag, 3 is the unit option count, Command.CANCEL and a field size, 2 is
     * TextField.NUMERIC and a field size, 32 is the title size, 23 and 59 are the upper bounds for
     * length and width, and 22 is the default depth.
     */
    private static void initConstants() {
        constants = new int[9];
        constants[0] = 4;
        getConstants()[1] = 1;
        getConstants()[2] = 3;
        getConstants()[3] = 0;
        getConstants()[4] = 2;
        getConstants()[5] = 32;
        getConstants()[6] = 23;
        getConstants()[7] = 59;
        getConstants()[8] = 22;
    }

    /**
     * Returns the table only while DeviceInfo.getInitFlag() is positive; otherwise it returns null
     * and any indexing of the result throws NullPointerException.
     */
    private static int[] getConstants() {
        return isPositive(DeviceInfo.getInitFlag()) ? constants : null;
    }

    private static boolean isNonZero(int value) { return value != 0; }
    private static boolean isGreater(int a, int b) { return a > b; }
    private static boolean isPositive(int value) { return value > 0; }
    private static boolean isNegative(int value) { return value < 0; }
    private static boolean isZero(int value) { return value == 0; }
    private static boolean isNull(SettingsForm2 obj) { return obj == null; }
    private static boolean isSameObject(Object a, Object b) { return a == b; }
    private static boolean isNotPositive(int value) { return value <= 0; }
    private static boolean isNonNegative(int value) { return value >= 0; }

    /**
     * Reads the text only while AlertText.getAlertState() is zero or positive; otherwise the
     * parser receives null.
     */
    private static String readText(Object field) {
        return isNonNegative(AlertText.getAlertState()) ? ((TextField) field).getString() : null;
    }

    /**
     * Requires a strictly positive alert state, unlike readText: with state 0 the text fields are
     * read but every choice reads as index 0.
     */
    private static int getSelectedIndex(Object choice) {
        return isPositive(AlertText.getAlertState()) ? ((ChoiceGroup) choice).getSelectedIndex() : 0;
    }

    /**
     * On an EXCLUSIVE group, setSelectedIndex(index, true) also clears the previous selection.
     */
    private static void setChoiceSelection(Object choice, int index, boolean selected) {
        if(isNonNegative(AlertText.getAlertState())) {
            ((ChoiceGroup) choice).setSelectedIndex(index, selected);
        }
    }

    private static void setCanvasFullScreen(MainCanvas canvas, boolean fullScreen) {
        if(isPositive(TextUtil.seedValue())) {
            canvas.setFullScreenMode(fullScreen);
        }
    }

    private static void setDisplayCurrent(Object display, Object displayable) {
        if(isNotPositive(StringOps.getStatus())) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    private static void applyCommandListener(SettingsForm2 form, SettingsForm2 listener) {
        if(isNonNegative(Config2.getCode())) {
            form.setCommandListener((CommandListener) listener);
        }
    }

    private static void initGlobals() {
        if(isNonNegative(Config2.getCode())) {
            initConstants();
        }
    }

    /**
     * When Config.getLoadState() is positive this yields null, so getInstance builds a new form on
     * each call and still returns null.
     */
    private static SettingsForm2 currentInstance() {
        return isNotPositive(Config.getLoadState()) ? instance : null;
    }

    public static SettingsForm2 getInstance() {
        if (isNull(currentInstance())) {
            instance = new SettingsForm2();
        }
        return currentInstance();
    }

    /**
     * The string table is handed out only while StringOps.getStatus() is negative; every label
     * passes through this guard.
     */
    private static short[] getStringData() {
        return isNegative(StringOps.getStatus()) ? encodedStrings : null;
    }

    /**
     * Display.getDisplay needs the running MIDlet, so the FlagMidlet from Clock.getMidlet() is
     * cast to MIDlet.
     */
    private static Display getDisplay(FlagMidlet midlet) {
        return isNonNegative(DeviceInfo.getInitFlag()) ? Display.getDisplay((MIDlet) midlet) : null;
    }

    private static AlertType getErrorAlertType() {
        return isNegative(StringOps.getStatus()) ? AlertType.ERROR : null;
    }

    private static Command getSubmitCommand(SettingsForm2 form) {
        return isNegative(StringOps.getStatus()) ? form.submitCommand : null;
    }

    private static ChoiceGroup getUnitChoice(SettingsForm2 form) {
        return isNegative(StringOps.getStatus()) ? form.unitChoice : null;
    }

    private static TextField getLengthField(SettingsForm2 form) {
        return isNotPositive(StringOps.getStatus()) ? form.lengthField : null;
    }

    private static TextField getWidthField(SettingsForm2 form) {
        return isPositive(AlertText.getAlertState()) ? form.widthField : null;
    }

    private static TextField getDepthField(SettingsForm2 form) {
        return isNonNegative(Config2.getCode()) ? form.depthField : null;
    }

    private static TextField getCountField(SettingsForm2 form) {
        return isNonNegative(TextUtil.seedValue()) ? form.countField : null;
    }

    private static TextField getTitleField(SettingsForm2 form) {
        return isNotPositive(StringOps.getStatus()) ? form.titleField : null;
    }

    private static ChoiceGroup getModeChoice(SettingsForm2 form) {
        return isNonNegative(DeviceInfo.getInitFlag()) ? form.modeChoice : null;
    }

    public SettingsForm2() {
        // Labels are stored back to back: each offset is the previous offset plus its length, e.g.
        // the title spans 0 plus 19 chars, so the submit label starts at 19 and the unit label at
        // 19 plus 4, which is 23.
        super(TextUtil.decodeChars(getStringData(), 0, 19, 2118));
        String unitLabel = TextUtil.decodeChars(getStringData(), 23, 15, 3198);
        // Type 1 is Choice.EXCLUSIVE; the three options fill indices 0, 1 and 2 from segments at
        // 38, 44 and 51.
        int unitSelected = getConstants()[1];
        String[] unitOptions = new String[getConstants()[2]];
        unitOptions[getConstants()[3]] = TextUtil.decodeChars(getStringData(), 38, 6, 1291);
        unitOptions[getConstants()[1]] = TextUtil.decodeChars(getStringData(), 44, 7, 2624);
        unitOptions[getConstants()[4]] = TextUtil.decodeChars(getStringData(), 51, 3, 1422);
        unitChoice = new ChoiceGroup(unitLabel, unitSelected, unitOptions, null);
        // Max size 2 with constraint 2 (TextField.NUMERIC). The TextField constructor throws if
        // the initial text is longer than the max size or breaks the constraint, so the stored
        // default must fit in two characters. Depth and count below allow three.
        lengthField = new TextField(
            TextUtil.decodeChars(getStringData(), 54, 21, 2090),
            Threads.toText(StringOps.getDefaultValue()),
            getConstants()[4],
            getConstants()[4]
        );
        // Same size limit and NUMERIC constraint as the length field, so Config2.getWidthValue()
        // must print in at most two characters.
        widthField = new TextField(
            TextUtil.decodeChars(getStringData(), 75, 22, 1582),
            Threads.toText(Config2.getWidthValue()),
            getConstants()[4],
            getConstants()[4]
        );
        // Size 3 with NUMERIC: the default depth text must fit in three digits, and the field
        // cannot hold more than 999.
        depthField = new TextField(
            TextUtil.decodeChars(getStringData(), 97, 37, 1115),
            Threads.toText(TextSplitter.getDepthValue()),
            getConstants()[2],
            getConstants()[4]
        );
        countField = new TextField(
            TextUtil.decodeChars(getStringData(), 134, 38, 3157),
            Threads.toText(Threads.getCountValue()),
            getConstants()[2],
            getConstants()[4]
        );
        // Size 32 with constraint 0, which is TextField.ANY, so any text up to 32 characters is
        // accepted.
        titleField = new TextField(
            TextUtil.decodeChars(getStringData(), 172, 59, 1414),
            TextSplitter.getTitleValue(),
            getConstants()[5],
            getConstants()[3]
        );
        // Second EXCLUSIVE group with two options read from 276 and 279, each 3 chars long.
        String modeLabel = TextUtil.decodeChars(getStringData(), 231, 45, 3031);
        int modeSelected = getConstants()[1];
        String[] modeOptions = new String[getConstants()[4]];
        modeOptions[getConstants()[3]] = TextUtil.decodeChars(getStringData(), 276, 3, 3125);
        modeOptions[getConstants()[1]] = TextUtil.decodeChars(getStringData(), 279, 3, 2927);
        modeChoice = new ChoiceGroup(modeLabel, modeSelected, modeOptions, null);
        // Append order sets screen order: unit choice, mode choice, the five text fields, then
        // four fixed text items.
        super.append(getUnitChoice(this));
        super.append(getModeChoice(this));
        super.append(getLengthField(this));
        super.append(getWidthField(this));
        super.append(getDepthField(this));
        super.append(getCountField(this));
        super.append(getTitleField(this));
        // Plain strings appended to a Form become StringItems and are display-only.
        super.append(TextUtil.decodeChars(getStringData(), 282, 5, 2997));
        super.append(TextUtil.decodeChars(getStringData(), 287, 43, 426));
        super.append(TextUtil.decodeChars(getStringData(), 330, 99, 3085));
        super.append(TextUtil.decodeChars(getStringData(), 429, 48, 3036));
        super.addCommand(getSubmitCommand(this));
        // Type 3 is Command.CANCEL; any command other than the submit command skips saving and
        // goes straight back to the main canvas.
        super.addCommand(
            new Command(
                TextUtil.decodeChars(getStringData(), 477, 5, 2167),
                getConstants()[2],
                getConstants()[1]
            )
        );
        // The listener is attached after both commands exist, and only while Config2.getCode() is
        // non-negative.
        applyCommandListener(this, this);
        // Config.getUnitIndex() must lie in 0..2, the index range of the unit options, or
        // setSelectedIndex throws.
        setChoiceSelection(getUnitChoice(this), Config.getUnitIndex(), getConstants()[1] != 0);
        // Selects mode index 0 when StringOps.isSortEnabled() is true and 1 otherwise; an
        // unchanged submit therefore sets fullScreen to true exactly when sorting was enabled.
        setChoiceSelection(
            getModeChoice(this),
            (isNonZero(StringOps.isSortEnabled() ? 1 : 0) ? (getConstants()[3]) : (getConstants()[1])),
            getConstants()[1] != 0
        );
    }

    /**
     * Only the submit command parses and saves; every other command falls through to the canvas
     * switch at the end.
     */
    public final void commandAction(Command action, Displayable d) {
        Command actionCopy = action;
        // Reference comparison with the stored command; a different Command with the same label
        // would not match.
        if (isSameObject((((Command) actionCopy)), getSubmitCommand(this))) {
            try {
                // All four values are parsed before any check, so one unparsable field jumps to
                // the catch block and nothing is saved.
                int len = Config.parseInt(readText(getLengthField(this)));
                int wid = Config.parseInt(readText(getWidthField(this)));
                int dep = Config.parseInt(readText(getDepthField(this)));
                int cnt = Config.parseInt(readText(getCountField(this)));

                // Length must lie in 0..23; e.g. 24 fails because 24 > constants[6] = 23, and an
                // ERROR alert with no image is shown.
                if (!isNonNegative(len) || isGreater(len, getConstants()[6])) {
                    setDisplayCurrent(
                        getDisplay(Clock.getMidlet()),
                        new Alert(
                            TextUtil.decodeChars(getStringData(), 482, 3, 1759),
                            TextUtil.decodeChars(getStringData(), 485, 20, 2215),
                            null,
                            getErrorAlertType()
                        )
                    );
                    // Returning here skips the switch to MainCanvas; Display.setCurrent with an
                    // Alert goes back to the form after the alert, so the user can correct the
                    // value.
                    return;
                }
                // Width must lie in 0..59; 60 is rejected and 59 passes.
                if (!isNonNegative(wid) || isGreater(wid, getConstants()[7])) {
                    setDisplayCurrent(
                        getDisplay(Clock.getMidlet()),
                        new Alert(
                            TextUtil.decodeChars(getStringData(), 505, 3, 2551),
                            TextUtil.decodeChars(getStringData(), 508, 21, 1565),
                            null,
                            getErrorAlertType()
                        )
                    );
                    return;
                }
                // Depth has no upper check here; the three-character field size caps it at 999.
                if (isNegative(dep)) {
                    setDisplayCurrent(
                        getDisplay(Clock.getMidlet()),
                        new Alert(
                            TextUtil.decodeChars(getStringData(), 529, 3, 335),
                            TextUtil.decodeChars(getStringData(), 532, 23, 1246),
                            null,
                            getErrorAlertType()
                        )
                    );
                    return;
                }
                // Count likewise needs only to be non-negative.
                if (isNegative(cnt)) {
                    setDisplayCurrent(
                        getDisplay(Clock.getMidlet()),
                        new Alert(
                            TextUtil.decodeChars(getStringData(), 555, 3, 2539),
                            TextUtil.decodeChars(getStringData(), 558, 23, 2037),
                            null,
                            getErrorAlertType()
                        )
                    );
                    return;
                }

                // Reached only when all four checks pass, so the four statics are always replaced
                // together.
                parsedLength = len;
                parsedWidth = wid;
                parsedDepth = dep;
                parsedCount = cnt;
                titleText = readText(getTitleField(this));
                // Stores the unit choice index, not the mode choice index.
                modeIndex = getSelectedIndex(getUnitChoice(this));
                int modeIdx = getSelectedIndex(getModeChoice(this));
                // Mode index 0 gives newFlag 1 and fullScreen true; index 1 gives newFlag 0 and
                // fullScreen false.
                int newFlag = isZero(modeIdx) ?
                    getConstants()[1] :
                    getConstants()[3];
                fullScreen = (newFlag & 1) != 0;

                // When Threads.isEqual reports that the stored title value matches the text of
                // Config.getUnitIndex() and that index is 0, e.g. title "0" with unit index 0,
                // modeIndex is forced to 1.
                if (isNonZero(Threads.isEqual(TextSplitter.getTitleValue(), Threads.toText(Config.getUnitIndex())) ? 1 : 0) &&
                    isZero(Config.getUnitIndex())) {
                    modeIndex = getConstants()[1];
                }

                // Runs only after every static above has been written with the new values.
                DeviceInfo.reload();
                TextSplitter.showMessage(
                    TextUtil.decodeChars(getStringData(), 581, 22, 2532)
                );
            } catch (Exception ex) {
                // unparsable input: return to the main canvas without saving
            }
        }
        // Reached after a successful submit, after a caught parse error and for any other command,
        // but not after a validation alert.
        setDisplayCurrent(getDisplay(Clock.getMidlet()), MainCanvas.getInstance());
        // Requests full-screen mode on the canvas, since constants[1] is 1, and only when
        // TextUtil.seedValue() is positive.
        setCanvasFullScreen(MainCanvas.getInstance(), getConstants()[1] != 0);
    }
}
