/*
 * Builds a settings form with one exclusive two-item choice and six numeric text fields, each
 * pre-filled from a stored setting, plus a save command and an exit command. The static
 * initializer fills intTable through initConstants, then builds indexTable from it, and the
 * constructor reads every size, type and index through both tables. Labels come from stringTable
 * through TextUtil.decodeChars, using an offset, length and key for each. Toolkit calls such as
 * append, addCommand and setCurrent, and the field reads in commandAction, go through static
 * helpers that act only when some guard() result has a given sign. On save, commandAction parses
 * every field into ArrayStreamOps statics, calls Clock.applySettings and shows a message, and
 * either command then returns the display to the full-screen MainCanvas.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

/**
 * The form is its own CommandListener, registered near the end of the constructor through
 * setListener.
 */
public final class ConfigForm extends Form implements CommandListener {
    // Small constants table, filled by initConstants()
    private static int[] intTable;
    // Encoded text of all labels and defaults of this form
    private static final short[] stringTable = {2914, 3009, 2888, 2817, 2890, 2889, 2900, 2817, 2882, 2889, 5628,
            2817, 2897, 2890, 2817, 2903, 3009, 2817, 2608, 3008, 2895, 2889, 2817, 2897, 2890, 1309, 7154, 1323, 1220,
            6719, 1252, 2692, 5153, 2800, 3009, 2745, 2800, 2688, 2715, 2800, 2610, 2749, 1096, 1131, 1125, 1066, 1124,
            1122, 1123, 1248, 1151, 1066, 1071, 1066, 1150, 1122, 1254, 1066, 1150, 6907, 1066, 1307, 1123, 1066, 1114,
            1089, 1072, 1046, 1077, 1064, 1149, 1086, 1077, 6784, 1149, 1037, 1046, 1127, 3147, 3176, 3189, 3104, 3345,
            3297, 3182, 3176, 3104, 3152, 3147, 3130, 893, 880, 788, 857, 853, 836, 788, 868, 895, 788, 793, 788, 796,
            857, 853, 836, 788, 860, 861, 7667, 858, 788, 832, 7573, 861, 782, 788, 1581, 2968, 5381, 3054, 3002, 3004,
            2851, 3054, 2966, 3054, 3043, 3054, 3046, 3000, 3002, 3054, 2982, 2983, 5385, 2976, 3054, 3002, 5487, 2983,
            3060, 3054, 1273, 1277, 6752, 1163, 1247, 1241, 1094, 1163, 1266, 1163, 1158, 1163, 1155, 1245, 1247, 1163,
            1219, 1218, 6764, 1221, 1163, 1247, 6666, 1218, 1169, 1163, 661, 1976, 1930, 1949, 1934, 1736, 1770, 1765,
            1768, 1774, 1767, 1050, 1053, 1369, 1373, 1368, 1368, 2630, 2625, 2635, 783, 755, 822, 867, 800, 931, 810,
            867, 594, 7668, 823, 867, 823, 811, 931, 813, 811, 867, 800, 951, 813, 804};
    // Second-level table of constants, indexed through intTable
    private static int[] indexTable;
    private final TextField hostField;
    private final TextField portField;
    private final TextField userField;
    private final TextField pathField;
    private final ChoiceGroup choiceGroup;
    private final TextField timeoutField;
    private final Command saveCommand;
    private final TextField lastField;

    static {
        // intTable has to be filled before indexTable is built, because every slot number and
        // value below is read from it.
        if (isNonNegative(TextUtil.guard())) {
            initConstants();
        }
        int[] table;
        // With intTable = {1,0,2,3,4,5,6,7,8,-1,9}, the array gets intTable[8] = 8 slots, and the
        // steps below fill it to {1,2,0,-1,3,9,4,7}; for example, indexTable[intTable[3]], which
        // is indexTable[3], receives intTable[9] = -1.
        indexTable = table = new int[intTableFor()[8]];
        table[intTableFor()[1]] = intTableFor()[0];
        indexTableFor()[intTableFor()[0]] = intTableFor()[2];
        indexTableFor()[intTableFor()[2]] = intTableFor()[1];
        indexTableFor()[intTableFor()[3]] = intTableFor()[9];
        indexTableFor()[intTableFor()[4]] = intTableFor()[3];
        indexTableFor()[intTableFor()[5]] = intTableFor()[10];
        indexTableFor()[intTableFor()[6]] = intTableFor()[4];
        indexTableFor()[intTableFor()[7]] = intTableFor()[7];
    }

    public ConfigForm() {
        // The title decodes entries 0 to 24 with key 2849, and later decodeChars calls take
        // consecutive ranges of stringTable up to offset 211.
        super(TextUtil.decodeChars(stringTableFor(), 0, 25, 2849));
        // choiceType is indexTable[0] = 1, which is Choice.EXCLUSIVE, so exactly one item is
        // selected; items gets indexTable[1] = 2 slots.
        int choiceType = indexTableFor()[intTableFor()[1]];
        String[] items = new String[indexTableFor()[intTableFor()[0]]];
        // indexTable[2] = 0 and indexTable[0] = 1, so these two lines fill items[0] and then
        // items[1].
        items[indexTableFor()[intTableFor()[2]]] = TextUtil.decodeChars(stringTableFor(), 25, 3, 1375);
        items[indexTableFor()[intTableFor()[1]]] = TextUtil.decodeChars(stringTableFor(), 28, 3, 1168);
        ChoiceGroup group = new ChoiceGroup(TextUtil.decodeChars(stringTableFor(), 31, 11, 2768), choiceType, items, null);
        choiceGroup = group;
        appendItem(this, group);
        // maxSize and constraints are both indexTable[1] = 2, and constraint 2 is
        // TextField.NUMERIC, so the host, port and user fields each hold at most two numeric
        // characters.
        TextField field = new TextField(TextUtil.decodeChars(stringTableFor(), 42, 25, 1034),
                Threads.toText(TextSplitter.getHostSetting()),
                indexTableFor()[intTableFor()[0]], indexTableFor()[intTableFor()[0]]);
        hostField = field;
        appendItem(this, field);
        TextField field1 = new TextField(TextUtil.decodeChars(stringTableFor(), 67, 11, 1117),
                Threads.toText(AlertText.getPortSetting()),
                indexTableFor()[intTableFor()[0]], indexTableFor()[intTableFor()[0]]);
        portField = field1;
        appendItem(this, field1);
        TextField field2 = new TextField(TextUtil.decodeChars(stringTableFor(), 78, 12, 3072),
                Threads.toText(StringOps.getUserSetting()),
                indexTableFor()[intTableFor()[0]], indexTableFor()[intTableFor()[0]]);
        userField = field2;
        appendItem(this, field2);
        // The label is a decoded prefix, then Config.getPlace(), then one decoded closing
        // character.
        String pathLabel = Clock.bufferToString(AlertText.appendTo(Clock.appendInt(
                new StringBuffer(TextUtil.decodeChars(stringTableFor(), 90, 27, 820)), Config.getPlace()),
                TextUtil.decodeChars(stringTableFor(), 117, 1, 1540)));
        String pathText;
        // A stored value of -1 means "not set": show the default text instead
        if (isNonZero(differsAtFlag(Config.getPathSetting(), indexTableFor()[intTableFor()[3]]) ? 1 : 0)) {
            pathText = Threads.toText(Config.getPathSetting());
        } else {
            pathText = TextUtil.decodeChars(stringTableFor(), 180, 2, 1069);
        }
        // maxSize is indexTable[4] = 3 and the constraint is NUMERIC.
        TextField field3 = new TextField(pathLabel, pathText,
                indexTableFor()[intTableFor()[4]], indexTableFor()[intTableFor()[0]]);
        pathField = field3;
        appendItem(this, field3);
        // The label is a decoded prefix, then Config.formatLowerBound of Config.getBoundValue()
        // appended through Clock.appendInt, then one decoded closing character.
        String timeoutLabel = Clock.bufferToString(AlertText.appendTo(Clock.appendInt(
                new StringBuffer(TextUtil.decodeChars(stringTableFor(), 118, 25, 3022)),
                Config.formatLowerBound(Config.getBoundValue())),
                TextUtil.decodeChars(stringTableFor(), 143, 1, 1232)));
        String timeoutText;
        // As for the path field, the comparison is against indexTable[3] = -1; differsAtFlag also
        // returns false when AlertText.guard() is not positive, and in that case the default text
        // is shown even for a stored value.
        if (isNonZero(differsAtFlag(StringOps.getTimeoutSetting(), indexTableFor()[intTableFor()[3]]) ? 1 : 0)) {
            timeoutText = Threads.toText(StringOps.getTimeoutSetting());
        } else {
            timeoutText = TextUtil.decodeChars(stringTableFor(), 182, 4, 1384);
        }
        // The timeout and last fields both take maxSize indexTable[5] = 9.
        TextField field4 = new TextField(timeoutLabel, timeoutText,
                indexTableFor()[intTableFor()[5]], indexTableFor()[intTableFor()[0]]);
        timeoutField = field4;
        appendItem(this, field4);
        // Same shape as the timeout label, but it uses AlertText.formatUpperBound of the same
        // bound value.
        String lastLabel = Clock.bufferToString(AlertText.appendTo(Clock.appendInt(
                new StringBuffer(TextUtil.decodeChars(stringTableFor(), 144, 25, 1195)),
                AlertText.formatUpperBound(Config.getBoundValue())),
                TextUtil.decodeChars(stringTableFor(), 169, 1, 700)));
        String lastText;
        if (isNonZero(differsAtFlag(Clock.getLastSetting(), indexTableFor()[intTableFor()[3]]) ? 1 : 0)) {
            lastText = Threads.toText(Clock.getLastSetting());
        } else {
            lastText = TextUtil.decodeChars(stringTableFor(), 186, 3, 2675);
        }
        TextField field5 = new TextField(lastLabel, lastText,
                indexTableFor()[intTableFor()[5]], indexTableFor()[intTableFor()[0]]);
        lastField = field5;
        appendItem(this, field5);
        // The type is indexTable[6] = 4, which is Command.OK, with priority indexTable[2] = 0;
        // commandAction recognizes this exact instance by reference.
        Command command = new Command(TextUtil.decodeChars(stringTableFor(), 170, 4, 2027),
                indexTableFor()[intTableFor()[6]], indexTableFor()[intTableFor()[2]]);
        saveCommand = command;
        addCommand(this, command);
        // The type is indexTable[7] = 7, which is Command.EXIT; this command is not stored, so
        // commandAction does not save and only returns to the canvas.
        addCommand(this, new Command(TextUtil.decodeChars(stringTableFor(), 174, 6, 1675),
                indexTableFor()[intTableFor()[7]], indexTableFor()[intTableFor()[2]]));
        // The listener is set only when Config.guard() is negative.
        setListener(this, this);
        int index;
        // Selects item 0 when TextSplitter.isFirstOptionSelected() is true and item 1 otherwise;
        // commandAction maps back the same way, with index 0 giving firstChoiceSelected = true.
        if (isNonZero(TextSplitter.isFirstOptionSelected() ? 1 : 0)) {
            index = intTableFor()[1];
        } else {
            index = intTableFor()[0];
        }
        // The flag is intTable[0] != 0, which is true.
        setSelectedIndexFlag(getChoiceGroup(this), index, intTableFor()[0] != 0);
    }

    /**
     * A Display is fetched only when Config2.guard() is positive, and setCurrent runs only when
     * Clock.guard() is non-negative.
     */
    public final void showSelf() {
        setDisplayable(getDisplay(Clock.getMidlet()), this);
    }

    /**
     * Uses the same guarded call as the static initializer.
     */
    private static void ensureConstants() {
        if (isNonNegative(TextUtil.guard())) {
            initConstants();
        }
    }

    /**
     * Slots 0 to 8 hold their own index except that 0 and 1 are swapped; slot 9 holds -1 (the "not
     * set" value) and slot 10 holds 9 (a field length).
     */
    private static void initConstants() {
        int[] table;
        intTable = table = new int[11];
        table[0] = 1;
        intTableFor()[1] = 0;
        intTableFor()[2] = 2;
        intTableFor()[3] = 3;
        intTableFor()[4] = 4;
        intTableFor()[5] = 5;
        intTableFor()[6] = 6;
        intTableFor()[7] = 7;
        intTableFor()[8] = 8;
        intTableFor()[9] = -1;
        intTableFor()[10] = 9;
    }

    private static Display getDisplay(FlagMidlet midlet) {
        return isPositive(Config2.guard()) ? Display.getDisplay(midlet) : null;
    }

    /**
     * Like the other field getters, this one returns the field only when its guard has the tested
     * sign, and null otherwise.
     */
    private static TextField getTimeoutField(ConfigForm form) {
        return isPositive(Clock.guard()) ? form.timeoutField : null;
    }

    private static void setDisplayable(Object display, Object displayable) {
        if (isNonNegative(Clock.guard())) {
            ((Display) display).setCurrent((Displayable) displayable);
        }
    }

    private static Command getSaveCommand(ConfigForm form) {
        return isNonPositive(Config.guard()) ? form.saveCommand : null;
    }

    private static TextField getPortField(ConfigForm form) {
        return isNonNegative(Clock.guard()) ? form.portField : null;
    }

    /**
     * Returns true exactly when a != b, by choosing 1 or 0 from intTable and testing bit 0.
     */
    private static boolean differsFlagBit(int a, int b) {
        int bit;
        if (a != b) {
            bit = intTableFor()[0];
        } else {
            bit = intTableFor()[1];
        }
        return (bit & 1) != 0;
    }

    private static void setSelectedIndexFlag(Object choiceGroup, int index, boolean flag) {
        if (isNonNegative(TextUtil.guard())) {
            ((ChoiceGroup) choiceGroup).setSelectedIndex(index, flag);
        }
    }

    private static ChoiceGroup getChoiceGroup(ConfigForm form) {
        return isNonNegative(Config2.guard()) ? form.choiceGroup : null;
    }

    private static TextField getUserField(ConfigForm form) {
        return isNonNegative(AlertText.guard()) ? form.userField : null;
    }

    private static void setListener(ConfigForm form, ConfigForm listener) {
        if (isNegative(Config.guard())) {
            form.setCommandListener(listener);
        }
    }

    private static TextField getHostField(ConfigForm form) {
        return isPositive(AlertText.guard()) ? form.hostField : null;
    }

    private static TextField getLastField(ConfigForm form) {
        return isNegative(Config.guard()) ? form.lastField : null;
    }

    private static TextField getPathField(ConfigForm form) {
        return isNonNegative(Config2.guard()) ? form.pathField : null;
    }

    /**
     * For stored value 5 and flag -1 with a positive AlertText.guard(), bit is 1 and the result is
     * true; for value -1, the result is false; when the guard is zero or negative, the result is
     * false for any input.
     */
    private static boolean differsAtFlag(int a, int b) {
        int bit;
        if (isPositive(AlertText.guard())) {
            if (a != b) {
                bit = intTableFor()[0];
            } else {
                bit = intTableFor()[1];
            }
        } else {
            bit = 0;
        }
        return (bit & 1) != 0;
    }

    /**
     * Reference equality, so only the saveCommand instance itself matches.
     */
    private static boolean isSameObject(Object a, Object b) {
        return a == b;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (isSameObject(command, getSaveCommand(this))) {
            // Fields are parsed in the order port, user, path, timeout, last, host, not in display
            // order; all six statics are assigned before Clock.applySettings runs.
            ArrayStreamOps.portValue = Config.parseNumber(getFieldText(getPortField(this)));
            ArrayStreamOps.userValue = Config.parseNumber(getFieldText(getUserField(this)));
            ArrayStreamOps.pathValue = Config.parseNumber(getFieldText(getPathField(this)));
            ArrayStreamOps.timeoutValue = Config.parseNumber(getFieldText(getTimeoutField(this)));
            ArrayStreamOps.lastValue = Config.parseNumber(getFieldText(getLastField(this)));
            ArrayStreamOps.hostValue = Config.parseNumber(getFieldText(getHostField(this)));
            int selectedIndex = getSelectedIndex(getChoiceGroup(this));
            int bit;
            // Selected index 0 gives bit 1, so firstChoiceSelected is true; any other index gives
            // false.
            if (isZero(selectedIndex)) {
                bit = intTableFor()[0];
            } else {
                bit = intTableFor()[1];
            }
            ArrayStreamOps.firstChoiceSelected = (bit & 1) != 0;
            Clock.applySettings();
            TextSplitter.showMessage(TextUtil.decodeChars(stringTableFor(), 189, 22, 835));
        }
        // Runs after either command, and the canvas is made full-screen because intTable[0] != 0
        // is true.
        setDisplayable(getDisplay(Clock.getMidlet()), MainCanvas.getInstance());
        setFullScreen(MainCanvas.getInstance(), intTableFor()[0] != 0);
    }

    /**
     * Returns the field's text only when Threads.guard() is zero or negative, and null otherwise.
     */
    private static String getFieldText(Object field) {
        return isNonPositive(Threads.guard()) ? ((TextField) field).getString() : null;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    /**
     * Returns the item index from Form.append, or 0 without appending when Threads.guard() is
     * non-negative.
     */
    private static int appendItem(ConfigForm form, Object item) {
        return isNegative(Threads.guard()) ? form.append((Item) item) : 0;
    }

    private static void setFullScreen(MainCanvas canvas, boolean flag) {
        if (isNonNegative(Config2.guard())) {
            canvas.setFullScreenMode(flag);
        }
    }

    /**
     * Returns 0 without asking the group when Threads.guard() is positive, and commandAction then
     * reads that 0 as the first item selected.
     */
    private static int getSelectedIndex(Object choiceGroup) {
        return isNonPositive(Threads.guard()) ? ((ChoiceGroup) choiceGroup).getSelectedIndex() : 0;
    }

    private static void addCommand(ConfigForm form, Object command) {
        if (isNonNegative(Config2.guard())) {
            form.addCommand((Command) command);
        }
    }

    /**
     * In the sign tests below, zero counts as non-negative and as non-positive, but neither as
     * positive nor as negative.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static short[] stringTableFor() {
        // Returns stringTable only when Config2.guard() is non-negative, and null otherwise.
        return isNonNegative(Config2.guard()) ? ConfigForm.stringTable : null;
    }

    private static int[] intTableFor() {
        // Returns intTable only when AlertText.guard() is positive, and null otherwise.
        return isPositive(AlertText.guard()) ? ConfigForm.intTable : null;
    }

    private static int[] indexTableFor() {
        // Returns indexTable only when Config.guard() is zero or negative, and null otherwise.
        return isNonPositive(Config.guard()) ? ConfigForm.indexTable : null;
    }
}
