import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A text input drawn on the canvas: a box at labelX/labelY of labelWidth x labelHeight holding the
 * typed text (label) with its caption (labelText). Keys type into it while it has the focus
 * (labelVisible); its edit command, or a tap on it, opens the text in a native TextBox, which
 * TextBoxController hands back.
 */
public final class ConnectionState implements CommandHandler {
    public int labelX;
    public int labelY;
    public int labelWidth;
    public int labelHeight;
    public boolean labelVisible;
    public String labelText;
    public String label = "";
    public String keys;
    public int index;
    public boolean Header;
    public long timestamp;

    /** The soft-key command that opens the native editor. */
    public final SoftKey editCommand() {
        return new SoftKey(Clock.getSelectLabel(), this, 0, null);
    }

    public final void onCommand(int id, Object arg) {
        TextBox box = new TextBox(labelText, label, 256, TextField.ANY);
        box.addCommand(new Command(Clock.getOkLabel(), Command.OK, 1));
        box.addCommand(new Command(Clock.getBackLabel(), Command.BACK, 1));
        box.setCommandListener(new TextBoxController(this, box));
        Display.getDisplay(FlagMidlet.instance).setCurrent(box);
    }

    public final void setText(String text) {
        label = text;
        timestamp = Clock.now();
    }

    /** A typed character is appended, the clear key (-8) removes the last one. */
    public final void keyPressed(int key) {
        if (labelVisible && key >= 32) {
            setText(label + (char) key);
        } else if (labelVisible && key == -8 && label.length() > 0) {
            setText(label.substring(0, label.length() - 1));
        }
    }

    /** A tap released on the focused box opens the editor. */
    public final void update() {
        if (labelVisible && UiToolkit.isPointerReleased() && Platform.isPointerInside(labelX, labelY, labelWidth, labelHeight)) {
            onCommand(0, null);
        }
    }

    public final void paint(ScaledGraphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(labelX, labelY, labelWidth, labelHeight);
        g.setColor(labelVisible ? 0xFF0000 : 0x888888);
        g.drawRect(labelX, labelY, labelWidth, labelHeight);
        g.setColor(0x000000);
        Config2.drawTextColored(Config2.getFont(), g, label, labelX + 2, labelY + 1, 0, 0x000000);
        // The caret blinks every half second, and stays on for half a second after each edit.
        if (labelVisible && (Clock.now() - timestamp) / 500 % 2 == 0) {
            int x = labelX + 3 + Config2.getTextWidth(Config2.getFont(), label);
            g.drawLine(x, labelY + 2, x, labelY + labelHeight - 3);
        }
    }
}
