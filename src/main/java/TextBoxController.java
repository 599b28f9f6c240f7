/*
 * Handles commands from a text-entry screen. When the pressed command's label matches
 * Clock.getOkLabel(), the box's text goes with the held ConnectionState to Config.setText, and
 * then the display returns to the MainCanvas instance. Each private accessor returns its value
 * only when a guard value from another class passes a sign test, and null otherwise. Full-screen
 * mode and the state's Header flag both follow whether counters[0] is non-zero, so initCounters
 * must fill the static array before commands arrive.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

public final class TextBoxController implements CommandListener
{
    private final TextBox textBox;
    /**
     * Shared two-slot array: slot 0 is read as a flag and as a size, and slot 1 as an index.
     * initCounters fills it with {1, 0}.
     */
    private static int[] counters;
    private ConnectionState state;

    static {
        if (isNonNegative(TextUtil.seedValue())) {
            initCounters();
        }
        // Sized from slot 0 and written at slot 1, so with {1, 0} this builds a one-element array
        // whose element 0 is set to 1.
        final int[] counters = new int[getCounters()[0]];
        counters[getCounters()[1]] = getCounters()[0];
    }

    /**
     * Hands back the shared array only when Config.checkValue() is negative; otherwise it returns
     * null.
     */
    private static int[] getCounters() {
        int[] array = null;
        if (isNegative(Config.checkValue())) {
            array = TextBoxController.counters;
        }
        return array;
    }

    private static Display getDisplay(final FlagMidlet flagMidlet) {
        Display display = null;
        if (isNotPositive(Threads.guardValue())) {
            display = Display.getDisplay((MIDlet)flagMidlet);
        }
        return display;
    }

    private static String getLabel(final Object o) {
        String label = null;
        if (isNotPositive(StringOps.guardValue())) {
            label = ((Command)o).getLabel();
        }
        return label;
    }

    /**
     * Casts its first argument to Display, so it expects what getDisplay returned; it does nothing
     * when Clock.guardValue() is negative.
     */
    private static void setCurrent(final Object o, final MainCanvas displayable) {
        if (isNonNegative(Clock.guardValue())) {
            ((Display)o).setCurrent((Displayable)displayable);
        }
    }

    /**
     * Keeps the state that confirmed text is written to and the box that text is read from.
     */
    TextBoxController(final ConnectionState state, final TextBox textBox) {
        super();
        this.state = state;
        this.textBox = textBox;
    }

    private static void initCounters() {
        counters = new int[] { 1, 0 };
        getCounters()[1] = 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }

    private static void setFullScreen(final MainCanvas mainCanvas, final boolean fullScreenMode) {
        if (isNegative(Config.checkValue())) {
            mainCanvas.setFullScreenMode(fullScreenMode);
        }
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    private static String getText(final Object o) {
        String string = null;
        if (isNonNegative(TextUtil.seedValue())) {
            string = ((TextBox)o).getString();
        }
        return string;
    }

    private static void ensureInitialized() {
        if (isNonNegative(TextUtil.seedValue())) {
            initCounters();
        }
    }

    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        // Only the confirm command hands the typed text to Config.setText. Every command,
        // confirm or not, then returns the display to the canvas.
        if (Threads.matches(getLabel(command), Clock.getOkLabel())) {
            Config.setText(getState(this), getText(getTextBox(this)));
        }
        final Display display = getDisplay(Clock.getMidlet());
        setCurrent(display, MainCanvas.getInstance());
        // With counters {1, 0}, slot 0 is 1, so full screen is switched on and Header becomes
        // true; a zero in slot 0 turns both off.
        setFullScreen(MainCanvas.getInstance(), isNonZero(getCounters()[0]));
        getState(this).Header = isNonZero(getCounters()[0]);
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Gives the stored state only when Clock.guardValue() is non-negative, else null.
     */
    private static ConnectionState getState(final TextBoxController textBoxController) {
        ConnectionState connectionState = null;
        if (isNonNegative(Clock.guardValue())) {
            connectionState = textBoxController.state;
        }
        return connectionState;
    }

    /**
     * Gives the stored box only when Config.checkValue() is zero or negative, else null.
     */
    private static TextBox getTextBox(final TextBoxController textBoxController) {
        TextBox textBox = null;
        if (isNotPositive(Config.checkValue())) {
            textBox = textBoxController.textBox;
        }
        return textBox;
    }
}
