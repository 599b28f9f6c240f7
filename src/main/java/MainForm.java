/*
 * Builds a data-entry form with three numeric text fields and two commands, checks what the user
 * typed, and then hands the screen to the shared MainCanvas. show() creates the form once and
 * makes it current. commandAction parses the fields and rejects out-of-range input with an error
 * Alert that leaves the form showing. Otherwise it stores the numbers in the public static fields,
 * calls Clock.advance(), shows a message and switches to the canvas. All text comes from slices of
 * encodedChars, and all numeric settings come from the values array filled by initValues.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public final class MainForm extends Form implements CommandListener {
    /**
     * Written only in commandAction, after both range checks have passed.
     */
    public static int savedFirst;
    public static int savedSecond;
    public static int savedThird;
    private Command submitCommand;
    private TextField addressField;
    private TextField nameField;
    private TextField portField;
    private static MainForm instance;
    /**
     * Seven shared settings filled by initValues; the constructor and commandAction index into it,
     * so it must be filled before a form is built.
     */
    private static int[] values;
    /**
     * Text is stored as contiguous slices: each decodeChars call takes an offset and length, and
     * each slice starts where the previous one ended (0+21=21, 21+4=25, and so on up to
     * 227+22=249).
     */
    private static final short[] encodedChars = {2934, 3029, 2908, 2837, 2596, 5506, 2881, 2837, 2932, 2880, 2881, 2906, 2837,
            2937, 5528, 2881, 2837, 2941, 3033, 2907, 2909, 579, 625, 614, 629, 941, 7471, 990, 914, 590, 7453, 912,
            921, 990, 904, 791, 990, 925, 7513, 912, 990, 914, 7507, 906, 964, 1174, 1122, 1070, 6895, 1078, 1122, 1130,
            1138, 1122, 1135, 1148, 1122, 1147, 1132, 1122, 1138, 1122, 1070, 1186, 1122, 1070, 6895, 1078, 1122, 1068,
            1061, 6889, 1079, 1122, 1068, 1066, 1067, 1192, 1068, 1131, 3275, 3319, 4674, 3318, 3263, 3320, 3318, 3326,
            3313, 3263, 3324, 3319, 4674, 3263, 3320, 3318, 4720, 3326, 3263, 3324, 3198, 3324, 3263, 3315, 4664, 3313,
            3263, 3315, 4658, 3307, 3263, 3255, 3282, 3318, 3315, 3315, 3318, 3308, 3322, 3324, 3312, 3313, 3323, 3308,
            3254, 2777, 2811, 2804, 2815, 2806, 2418, 6121, 2391, 872, 7658, 795, 855, 651, 7640, 853, 860, 795, 845,
            978, 795, 855, 7574, 847, 795, 843, 851, 7576, 850, 795, 855, 7648, 853, 795, 851, 666, 853, 795, 779, 795,
            845, 987, 795, 840, 7658, 795, 855, 651, 7640, 853, 860, 795, 845, 978, 795, 847, 841, 852, 853, 860, 795,
            851, 987, 853, 851, 795, 847, 841, 858, 853, 860, 795, 843, 851, 7576, 850, 795, 554, 7644, 971, 7504, 1006,
            2493, 2377, 2309, 6084, 2333, 2377, 2329, 2305, 6090, 2304, 2377, 2333, 6018, 2377, 2393, 2377, 2168, 6102,
            2311, 2377, 2384, 1184, 1372, 1177, 1228, 1167, 1036, 1157, 1228, 1533, 6747, 1176, 1228, 1176, 1156, 1036,
            1154, 1156, 1228, 1167, 1048, 1154, 1163};

    static {
        // Fills values only when the status check passes; otherwise values stays null.
        if (Clock.getStatus() >= 0) {
            initValues();
        }
    }

    public MainForm() {
        super(TextUtil.decodeChars(getEncodedChars(), 0, 21, 2869));
        // Type 4 is Command.OK, with priority 1; the instance is kept so commandAction can
        // recognise it by identity.
        this.submitCommand = new Command(TextUtil.decodeChars(getEncodedChars(), 21, 4, 528), getValues()[0], getValues()[1]);
        // Constraint 2 is TextField.NUMERIC; a maximum size of 3 limits entries to three
        // characters, and the port field below allows six.
        this.addressField = new TextField(TextUtil.decodeChars(getEncodedChars(), 25, 20, 1022), Threads.toText(AlertText.getLabelKey()), getValues()[2], getValues()[3]);
        this.nameField = new TextField(TextUtil.decodeChars(getEncodedChars(), 45, 35, 1090), Threads.toText(Config.getNameLabel()), getValues()[1], getValues()[3]);
        this.portField = new TextField(TextUtil.decodeChars(getEncodedChars(), 80, 45, 3231), Threads.toText(StringOps.getPortLabel()), getValues()[4], getValues()[3]);
        // Items appear on the form in the order they are appended.
        super.append(getAddressField(this));
        super.append(getNameField(this));
        super.append(getPortField(this));
        super.addCommand(getSubmitCommand(this));
        // Type 3 is Command.CANCEL; it is not stored, so commandAction treats it like any
        // non-submit command and goes straight to the canvas.
        super.addCommand(new Command(TextUtil.decodeChars(getEncodedChars(), 125, 5, 2714), getValues()[2], getValues()[1]));
        // The listener is registered only when the count is positive; without it, neither command
        // does anything.
        if (AlertText.getCount() > 0) {
            setCommandListener(this);
        }
    }
    
    /**
     * The submit command validates and saves the input. Every other command, and a submit that
     * throws while parsing, falls through to showing the canvas.
     */
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == getSubmitCommand(this)) {
            try {
                int parsedFirst = Config.parseInt(getText(getAddressField(this)));
                final int parsedSecond = Config.parseInt(getText(getNameField(this)));
                int parsedThird = Config.parseInt(getText(getPortField(this)));
                // The upper bound comes from StringOps.getLimit(340), using values[5]; for
                // example, an entry of 0 is always rejected.
                if (parsedFirst <= 0 || parsedFirst > StringOps.getLimit(getValues()[5])) {
                    setCurrent(getDisplay(Clock.getMidlet()), new Alert(TextUtil.decodeChars(getEncodedChars(), 130, 3, 2366), TextUtil.decodeChars(getEncodedChars(), 133, 70, 827), null, getErrorAlertType()));
                    return;
                }
                // values[6] is 10, so 0 to 10 passes and 11 shows the error Alert.
                if (parsedSecond < 0 || parsedSecond > getValues()[6]) {
                    setCurrent(getDisplay(Clock.getMidlet()), new Alert(TextUtil.decodeChars(getEncodedChars(), 203, 3, 903), TextUtil.decodeChars(getEncodedChars(), 206, 21, 2409), null, getErrorAlertType()));
                    return;
                }
                // A negative third entry becomes values[1], which is 1.
                if (parsedThird < 0) {
                    parsedThird = getValues()[1];
                }
                // Saved only after both checks pass, so a rejected entry leaves the earlier saved
                // values unchanged.
                MainForm.savedFirst = parsedFirst;
                MainForm.savedSecond = parsedSecond;
                MainForm.savedThird = parsedThird;
                Clock.advance();
                TextSplitter.showMessage(TextUtil.decodeChars(getEncodedChars(), 227, 22, 1260));
            }
            catch (Exception ex) {
                // unparsable input falls through to the canvas
            }
        }
        // Also reached after a successful save, so the message from showMessage is followed by the
        // canvas.
        setCurrent(getDisplay(Clock.getMidlet()), (Displayable)MainCanvas.getInstance());
        final MainCanvas canvas = MainCanvas.getInstance();
        // values[1] is 1, so this is true.
        final boolean b2 = getValues()[1] != 0;
        // Same test as in setFullScreen, written out inline.
        if (Threads.getCount() < 0) {
            canvas.setFullScreenMode(b2);
        }
    }
    
    /**
     * Returns the field only when Config.getIndex() is negative, and null otherwise.
     */
    private static TextField getAddressField(final MainForm mainForm) {
        TextField addressField = null;
        if (Config.getIndex() < 0) {
            addressField = mainForm.addressField;
        }
        return addressField;
    }
    
    private static TextField getNameField(final MainForm mainForm) {
        TextField nameField = null;
        if (Config2.getSlot() >= 0) {
            nameField = mainForm.nameField;
        }
        return nameField;
    }
    
    private static TextField getPortField(final MainForm mainForm) {
        TextField portField = null;
        // Unlike the address and submit getters, this one also accepts an index of zero.
        if (Config.getIndex() <= 0) {
            portField = mainForm.portField;
        }
        return portField;
    }
    
    private static Command getSubmitCommand(final MainForm mainForm) {
        Command submitCommand = null;
        if (Config.getIndex() < 0) {
            submitCommand = mainForm.submitCommand;
        }
        return submitCommand;
    }
    
    /**
     * Casts its argument to TextField, so it must be passed a TextField; it returns null when the
     * count is negative.
     */
    private static String getText(final Object o) {
        String text = null;
        if (AlertText.getCount() >= 0) {
            text = ((TextField)o).getString();
        }
        return text;
    }
    
    private static AlertType getErrorAlertType() {
        AlertType error = null;
        // Returns null instead of AlertType.ERROR when the seed value is negative.
        if (TextUtil.seedValue() >= 0) {
            error = AlertType.ERROR;
        }
        return error;
    }
    
    /**
     * Creates the form on first use and reuses the same instance afterwards.
     */
    public static void show() {
        final Display display = getDisplay(Clock.getMidlet());
        if (getInstance() == null) {
            MainForm.instance = new MainForm();
        }
        setCurrent(display, getInstance());
    }
    
    private static MainForm getInstance() {
        MainForm instance = null;
        if (AlertText.getCount() >= 0) {
            instance = MainForm.instance;
        }
        return instance;
    }
    
    private static void reinitValues() {
        if (Clock.getStatus() >= 0) {
            initValues();
        }
    }
    
    /**
     * Passes the MIDlet from Clock.getMidlet() through the cast to Display.getDisplay.
     */
    private static Display getDisplay(final FlagMidlet flagMidlet) {
        Display display = null;
        if (Clock.getStatus() >= 0) {
            display = Display.getDisplay((MIDlet)flagMidlet);
        }
        return display;
    }
    
    /**
     * Switches screens only when StringOps.getLength() is at most zero; otherwise the call does
     * nothing.
     */
    private static void setCurrent(final Object o, final Object o2) {
        if (StringOps.getLength() <= 0) {
            ((Display)o).setCurrent((Displayable)o2);
        }
    }
    
    private static void setFullScreen(final MainCanvas canvas, final boolean fullScreen) {
        if (Threads.getCount() < 0) {
            canvas.setFullScreenMode(fullScreen);
        }
    }
    
    /**
     * Same registration rule as in the constructor: the count must be positive.
     */
    private static void setListener(final MainForm form, final MainForm listener) {
        if (AlertText.getCount() > 0) {
            form.setCommandListener((CommandListener)listener);
        }
    }
    
    private static boolean isNull(final MainForm mainForm) {
        return mainForm == null;
    }
    
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    
    /**
     * Indexes 0 to 3 hold the command type and priority and the text field size and constraint, 4
     * is the port field size, 5 feeds the first bound and 6 is the second bound.
     */
    private static void initValues() {
        (MainForm.values = new int[7])[0] = 4;
        getValues()[1] = 1;
        getValues()[2] = 3;
        getValues()[3] = 2;
        getValues()[4] = 6;
        getValues()[5] = 340;
        getValues()[6] = 10;
    }
    
    /**
     * Returns the shared array, or null when TextUtil.seedValue() is negative.
     */
    private static int[] getValues() {
        final int[] values = null;
        if (TextUtil.seedValue() >= 0) {
            return MainForm.values;
        }
        return values;
    }
    
    private static short[] getEncodedChars() {
        short[] encodedChars = null;
        // Returns the shared table without copying it, so callers must not modify it.
        if (Clock.getStatus() >= 0) {
            encodedChars = MainForm.encodedChars;
        }
        return encodedChars;
    }
}
