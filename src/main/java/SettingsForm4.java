/*
 * A settings screen for a MIDP application, kept as one shared form holding a two-entry exclusive
 * choice, a short numeric text field and two multiple-choice groups. All labels are decoded from
 * the shared short table by TextUtil.decodeChars. The constructor builds the items, adds two
 * commands, registers the form as its own listener and preselects entries from flags held in other
 * classes. On the OK command, commandAction copies the choices into public static flags and
 * ArrayStreamOps fields, and accepts the typed number only from 1 to 16, otherwise showing an
 * error Alert; afterwards control returns to MainCanvas. Each field or platform call goes through
 * a small static helper that acts only when another class's state value passes its check, and
 * otherwise returns null, false or 0, or does nothing.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Acts as its own CommandListener and ItemStateListener, so the same instance both shows the
 * settings and reacts to them.
 */
public final class SettingsForm4 extends Form implements CommandListener, ItemStateListener {

    // Encoded UI texts, decoded by offset, length and key
    private static final short[] encodedText = {2042, 1881, 2000, 1945, 1704, 6414, 1997, 1945, 2008, 1996, 1997, 2006, 1945,
            2007, 1883, 2007, 2014, 1945, 2010, 6428, 1993, 943, 7488, 921, 973, 962, 973, 953, 7490, 921, 973, 940,
            920, 921, 898, 3155, 4796, 3173, 2118, 5821, 2150, 1023, 979, 970, 914, 988, 848, 988, 981, 914, 977, 7447,
            962, 746, 583, 711, 670, 733, 726, 7283, 720, 670, 720, 604, 720, 729, 670, 733, 7195, 718, 2018, 1566,
            2011, 1934, 1997, 1870, 1991, 1934, 1727, 6425, 2010, 1934, 1997, 1990, 1985, 1934, 1986, 6409, 1984, 1934,
            1987, 6513, 1934, 2014, 1990, 1991, 1860, 1984, 1934, 1996, 6413, 1984, 1934, 2010, 1991, 6417, 2014, 1934,
            2010, 1990, 1995, 1985, 1011, 863, 979, 986, 925, 990, 7448, 973, 925, 985, 836, 979, 986, 925, 991, 7454,
            978, 925, 981, 980, 7550, 976, 925, 917, 1022, 7450, 979, 925, 990, 846, 925, 974, 7432, 979, 925, 969, 975,
            978, 979, 986, 925, 981, 861, 979, 981, 925, 969, 975, 988, 979, 986, 916, 1229, 1121, 1261, 1252, 1187,
            1248, 6694, 1267, 1187, 1248, 6698, 1261, 1187, 1271, 1259, 6702, 1261, 2307, 6054, 2423, 2340, 2486, 2339,
            2423, 2337, 6038, 2423, 2364, 2367, 2366, 2423, 2118, 6128, 2350, 2423, 2367, 2487, 2361, 2367, 2423, 2339,
            2341, 2358, 2361, 2352, 2827, 2982, 2854, 2943, 2876, 2871, 5526, 2865, 2871, 2943, 2859, 2861, 2878, 2865,
            2872, 2943, 2877, 5524, 2943, 2865, 3005, 2865, 2872, 2943, 2876, 5626, 2863, 1903, 1987, 1871, 1862, 1793,
            1858, 6532, 1873, 1793, 1911, 1608, 1793, 1898, 1865, 1996, 1341, 1425, 1309, 1300, 1363, 1296, 7126, 1283,
            1363, 1322, 1363, 1315, 1307, 7062, 1296, 2617, 2709, 2585, 2576, 2647, 2580, 5330, 2567, 2647, 2595, 2565,
            2582, 2585, 2576, 2647, 2596, 5278, 2580, 2030, 2012, 1995, 2008, 2478, 2444, 2435, 2446, 2440, 2433, 2653,
            5318, 2680, 1095, 1259, 1127, 1134, 1065, 1130, 6828, 1145, 1065, 1145, 1121, 6826, 1120, 1065, 1149, 6882,
            1065, 1080, 1065, 1304, 6838, 1127, 1065, 1080, 1087, 1997, 1585, 2036, 1953, 2018, 1889, 2024, 1953, 1680,
            6454, 2037, 1953, 2037, 2025, 1889, 2031, 2025, 1953, 2018, 1909, 2031, 2022, 1891, 6648, 1862, 3136, 3312,
            3107, 3183, 4820, 3178, 3107, 3195, 4768, 3194, 3107, 3185, 3170, 3117, 3107, 3147, 3296, 3194, 3107, 3195,
            3174, 3182, 3107, 3183, 4770, 3178, 3107, 3168, 3299, 3178, 3107, 3346, 4788, 3191, 3106};
    // Small integer constants used for indices, sizes and types
    private static int[] numbers;

    private final TextField nameField;
    private final ChoiceGroup levelGroup;
    private final ChoiceGroup modeGroup;
    private final ChoiceGroup colorGroup;
    private final Command okCommand;
    /**
     * These flags are public and static, so they outlive the form once it is dismissed;
     * commandAction rewrites all seven on every OK press.
     */
    public static boolean autoSaveEnabled;
    public static boolean backlightEnabled;
    public static boolean fullScreenEnabled;
    public static boolean vibrationEnabled;
    public static boolean hapticEnabled;
    public static boolean soundEnabled;
    public static boolean lightEnabled;
    /**
     * Cached form returned by getInstance; it is only read back through peekInstance.
     */
    private static SettingsForm4 instance;
    
    /**
     * Fills a seven-slot table that serves as choice indices 0 to 3, option array sizes 2, 3 and
     * 4, a text field size of 2, the upper bound 16, and command types 4 and 7 (Command.OK and
     * Command.EXIT). Slots 1 to 6 are written through numbers(), so they need Threads.level() to
     * be at most 0.
     */
    private static void initNumbers() {
        numbers = new int[7];
        numbers[0] = 0;
        numbers()[1] = 1;
        numbers()[2] = 2;
        numbers()[3] = 3;
        numbers()[4] = 16;
        numbers()[5] = 4;
        numbers()[6] = 7;
    }
    
    static {
        // The table is allocated only when Config2.value() is positive, and the reads that follow
        // depend on it. When it is filled, numbers()[1] is 1, so the three flags start true.
        if (Config2.value() > 0) {
            initNumbers();
        }
        hapticEnabled = numbers()[1] != 0;
        soundEnabled = numbers()[1] != 0;
        lightEnabled = numbers()[1] != 0;
    }
    
    /**
     * Hands back the cache only while Config2.value() is positive, otherwise null.
     */
    private static SettingsForm4 peekInstance() {
        if (Config2.value() > 0) {
            return instance;
        }
        return null;
    }
    
    /**
     * Builds a form whenever the peek gives null, then returns the peek again. If Config2.value()
     * is not positive, each call therefore constructs and stores a new form and still returns
     * null.
     */
    public static SettingsForm4 getInstance() {
        if (peekInstance() == null) {
            instance = new SettingsForm4();
        }
        return peekInstance();
    }

    public SettingsForm4() {
        // Every decodeChars call takes table, offset, length and key. The slices run back to back:
        // 0+21=21, 21+14=35, 35+3=38, and so on up to 347+35=382.
        super(TextUtil.decodeChars(encodedText(), 0, 21, 1977));

        String levelLabel = TextUtil.decodeChars(encodedText(), 21, 14, 1005);
        // Choice type 1 is Choice.EXCLUSIVE, so exactly one of the two level options can be on.
        int selectedIdx = numbers()[1];
        String[] options = new String[numbers()[2]];
        options[numbers()[0]] = TextUtil.decodeChars(encodedText(), 35, 3, 3089);
        options[numbers()[1]] = TextUtil.decodeChars(encodedText(), 38, 3, 2066);
        levelGroup = new ChoiceGroup(levelLabel, selectedIdx, options, null);
        appendItem(this, levelGroup);

        // Constraint 2 is TextField.NUMERIC and the maximum size is 2, so at most two digits can
        // be entered, which covers 1 to 16. The initial text from Threads must fit in two
        // characters, or the TextField constructor throws IllegalArgumentException.
        nameField = new TextField(
            TextUtil.decodeChars(encodedText(), 41, 12, 946),
            Threads.toText(Threads.owner()),
            numbers()[2], numbers()[2]);
        appendItem(this, nameField);

        // Choice type 2 is Choice.MULTIPLE, and this group has four independently toggled options.
        String displayLabel = TextUtil.decodeChars(encodedText(), 53, 17, 702);
        int displaySelected = numbers()[2];
        String[] displayOptions = new String[numbers()[5]];
        displayOptions[numbers()[0]] = TextUtil.decodeChars(encodedText(), 70, 42, 1966);
        displayOptions[numbers()[1]] = TextUtil.decodeChars(encodedText(), 112, 52, 957);
        displayOptions[numbers()[2]] = TextUtil.decodeChars(encodedText(), 164, 17, 1155);
        displayOptions[numbers()[3]] = TextUtil.decodeChars(encodedText(), 181, 28, 2391);

        modeGroup = new ChoiceGroup(displayLabel, displaySelected,
            displayOptions, null);
        // Appended through modeGroupOf, so it depends on the StringOps check as well as on the
        // field.
        appendItem(this, modeGroupOf(this));

        String colorLabel = TextUtil.decodeChars(encodedText(), 209, 27, 2911);
        int colorSelected = numbers()[2];
        // Also MULTIPLE, with three options.
        String[] colorOptions = new String[numbers()[3]];
        colorOptions[numbers()[0]] = TextUtil.decodeChars(encodedText(), 236, 15, 1825);
        colorOptions[numbers()[1]] = TextUtil.decodeChars(encodedText(), 251, 15, 1395);
        colorOptions[numbers()[2]] = TextUtil.decodeChars(encodedText(), 266, 18, 2679);

        colorGroup = new ChoiceGroup(colorLabel, colorSelected,
            colorOptions, null);
        appendItem(this, colorGroupOf(this));

        // OK command with priority 0. The second command is EXIT with priority 1 and is not
        // stored, so commandAction sends it down the non-OK path.
        okCommand = new Command(
            TextUtil.decodeChars(encodedText(), 284, 4, 1981), numbers()[5], numbers()[0]);
        addCommandTo(this, okCommand);
        addCommandTo(this, new Command(
            TextUtil.decodeChars(encodedText(), 288, 6, 2541), numbers()[6], numbers()[1]));

        attachCommandListener(this, this);
        // itemStateChanged is empty, so toggling items has no effect until a command arrives.
        attachItemListener(this, this);

        // Picks index 0 when Config2.enabledFlag() is true, else index 1. In an exclusive group,
        // selecting one entry clears the other.
        setSelectedAt(levelGroupOf(this),
            Config2.enabledFlag() ? numbers()[0] : numbers()[1], numbers()[1] != 0);
        // Mode indices 0 to 3 and color indices 0 to 2 start from the states reported by Config,
        // TextSplitter, StringOps and Threads.
        setSelectedAt(modeGroupOf(this), numbers()[0], Config.isAutoSaveOn());
        setSelectedAt(modeGroupOf(this), numbers()[1], TextSplitter.vibrateOn());
        setSelectedAt(modeGroupOf(this), numbers()[2], StringOps.defaultOn());
        setSelectedAt(modeGroupOf(this), numbers()[3], TextSplitter.hapticOn());
        setSelectedAt(colorGroupOf(this), numbers()[0], TextSplitter.firstColorOn());
        setSelectedAt(colorGroupOf(this), numbers()[1], Config.soundOn());
        setSelectedAt(colorGroupOf(this), numbers()[2], Threads.mainOn());
    }

    /**
     * Intentionally empty; selections are read only when OK is pressed.
     */
    public final void itemStateChanged(Item item) {
    }

    public final void commandAction(Command cmd, Displayable d) {
        if (cmd == okCommandOf(this)) {
            try {
                // True when the first level option is the chosen one.
                ArrayStreamOps.levelSelected =
                    isSelectedAt(levelGroupOf(this), numbers()[0]);
                String input = textOf(nameFieldOf(this));
                // If Config.parseInt throws NumberFormatException, control jumps to the catch
                // below, after levelSelected has already been written.
                int target = Config.parseInt(input);

                // All seven flags are written before the range check, so they keep the new choices
                // even if the number is then rejected.
                fullScreenEnabled =
                    isSelectedAt(modeGroupOf(this), numbers()[0]);
                autoSaveEnabled =
                    isSelectedAt(modeGroupOf(this), numbers()[1]);
                vibrationEnabled =
                    isSelectedAt(modeGroupOf(this), numbers()[2]);
                backlightEnabled =
                    isSelectedAt(modeGroupOf(this), numbers()[3]);
                hapticEnabled =
                    isSelectedAt(colorGroupOf(this), numbers()[0]);
                lightEnabled =
                    isSelectedAt(colorGroupOf(this), numbers()[1]);
                soundEnabled =
                    isSelectedAt(colorGroupOf(this), numbers()[2]);

                // Accepts 1 to 16 inclusive: "0" and "17" raise the alert, "16" passes.
                if (target <= 0 ||
                    target > numbers()[4]) {
                    // Display.setCurrent with an Alert returns to the current screen once the
                    // alert is dismissed. The return keeps the form up for correction instead of
                    // switching to MainCanvas.
                    setCurrentDisplayable(
                        getDisplayOf(Clock.getMidlet()),
                        new Alert(
                            TextUtil.decodeChars(encodedText(), 294, 3, 2577),
                            TextUtil.decodeChars(encodedText(), 297, 25, 1033),
                            null,
                            getAlertType()));
                    return;
                }

                // Stored only after validation. The save is gated on Config.isAutoSaveOn(), not on
                // the autoSaveEnabled flag just written.
                ArrayStreamOps.parsedValue = target;
                if (Config.isAutoSaveOn()) {
                    Clock.save();
                }
                TextSplitter.showMessage(TextUtil.decodeChars(encodedText(), 322, 22, 1921));
            } catch (NumberFormatException e) {
                // Same alert-and-stay pattern as the range error, for input that could not be
                // parsed.
                setCurrentDisplayable(
                    getDisplayOf(Clock.getMidlet()),
                    new Alert(
                        TextUtil.decodeChars(encodedText(), 344, 3, 1839),
                        TextUtil.decodeChars(encodedText(), 347, 35, 3075),
                        null,
                        getAlertType()));
                return;
            }
        }
        // Reached by every non-OK command and by every accepted OK. MainCanvas becomes current and
        // is put in full-screen mode, since numbers()[1] is 1.
        setCurrentDisplayable(
            getDisplayOf(Clock.getMidlet()), MainCanvas.getInstance());
        setFullScreen(MainCanvas.getInstance(),
            numbers()[1] != 0);
    }

    /**
     * Returns the table only while Threads.level() is at most 0, otherwise null.
     */
    private static int[] numbers() {
        if (Threads.level() <= 0) {
            return numbers;
        }
        return null;
    }

    /**
     * Returns the table while AlertText.state() is not negative.
     */
    private static short[] encodedText() {
        if (AlertText.state() >= 0) {
            return encodedText;
        }
        return null;
    }

    /**
     * Each field accessor below checks a different class's state and returns null when that check
     * fails.
     */
    private static ChoiceGroup levelGroupOf(SettingsForm4 form) {
        if (Threads.level() <= 0) {
            return form.levelGroup;
        }
        return null;
    }

    private static ChoiceGroup modeGroupOf(SettingsForm4 form) {
        if (StringOps.state() <= 0) {
            return form.modeGroup;
        }
        return null;
    }

    private static ChoiceGroup colorGroupOf(SettingsForm4 form) {
        if (Config.state() <= 0) {
            return form.colorGroup;
        }
        return null;
    }

    private static TextField nameFieldOf(SettingsForm4 form) {
        if (AlertText.state() > 0) {
            return form.nameField;
        }
        return null;
    }

    private static Command okCommandOf(SettingsForm4 form) {
        if (AlertText.state() >= 0) {
            return form.okCommand;
        }
        return null;
    }

    /**
     * Casts to TextField; returns null when Clock.enabled() is negative.
     */
    private static String textOf(Object field) {
        if (Clock.enabled() >= 0) {
            return ((TextField) field).getString();
        }
        return null;
    }

    /**
     * Does nothing unless AlertText.state() is not negative. On an exclusive group, passing false
     * is ignored by setSelectedIndex, so only true changes the choice there.
     */
    private static void setSelectedAt(Object group,
                                      int index,
                                      boolean selected) {
        if (AlertText.state() >= 0) {
            ChoiceGroup g = (ChoiceGroup) group;
            g.setSelectedIndex(index, selected);
        }
    }

    /**
     * Reads the group only when Threads.level() is negative; for any level of 0 or more it reports
     * false. At level 0, for example, numbers() still yields the table but every choice reads as
     * unselected.
     */
    private static boolean isSelectedAt(Object group, int index) {
        if (Threads.level() >= 0) {
            return false;
        }
        ChoiceGroup g = (ChoiceGroup) group;
        return g.isSelected(index);
    }

    /**
     * Appends only for a negative Threads.level() and then returns Form.append's index, otherwise
     * 0.
     */
    private static int appendItem(SettingsForm4 form, Object item) {
        if (Threads.level() < 0) {
            SettingsForm4 f = form;
            return f.append((Item) item);
        }
        return 0;
    }

    /**
     * Adds the command only when Threads.level() is negative.
     */
    private static void addCommandTo(SettingsForm4 form, Object cmd) {
        if (Threads.level() < 0) {
            SettingsForm4 f = form;
            f.addCommand((Command) cmd);
        }
    }

    /**
     * Registers the listener only when Clock.enabled() is positive.
     */
    private static void attachCommandListener(SettingsForm4 form,
                                              SettingsForm4 listener) {
        if (Clock.enabled() > 0) {
            SettingsForm4 f = form;
            f.setCommandListener((javax.microedition.lcdui.CommandListener) listener);
        }
    }

    /**
     * Same Clock.enabled() gate as the command listener.
     */
    private static void attachItemListener(SettingsForm4 form,
                                            SettingsForm4 listener) {
        if (Clock.enabled() > 0) {
            SettingsForm4 f = form;
            f.setItemStateListener((javax.microedition.lcdui.ItemStateListener) listener);
        }
    }

    /**
     * Casts the FlagMidlet to MIDlet for Display.getDisplay, but only when StringOps.state() is
     * negative; otherwise returns null.
     */
    private static Display getDisplayOf(FlagMidlet midlet) {
        if (StringOps.state() < 0) {
            return Display.getDisplay((MIDlet) midlet);
        }
        return null;
    }

    private static void setCurrentDisplayable(Object display, Object next) {
        // Switches screens only while TextUtil.state() is not negative.
        if (TextUtil.state() >= 0) {
            ((Display) display).setCurrent((Displayable) next);
        }
    }

    /**
     * Applies the mode only when Threads.level() is negative.
     */
    private static void setFullScreen(MainCanvas canvas, boolean fullScreen) {
        if (Threads.level() < 0) {
            canvas.setFullScreenMode(fullScreen);
        }
    }

    /**
     * AlertType.ERROR while Config2.value() is not negative, otherwise null.
     */
    private static AlertType getAlertType() {
        if (Config2.value() >= 0) {
            return AlertType.ERROR;
        }
        return null;
    }
}
