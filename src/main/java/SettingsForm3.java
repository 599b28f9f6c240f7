/*
 * Builds a settings form with two choice groups and two numeric text fields, and copies the user's
 * choices into public static fields when the OK command is pressed. show() creates one shared form
 * the first time and makes it current. The constructor fills the choices with texts decoded from
 * the table, preselects them from flags held in other classes, and registers the form as its own
 * command and item listener. itemStateChanged adds or removes the two fields as the second group's
 * third option is toggled. Most reads and calls go through helpers that act only when another
 * class's state value has a given sign, and otherwise return null, 0 or false, or do nothing.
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

public final class SettingsForm3 extends Form implements CommandListener, ItemStateListener {
   /**
    * Filled by initIndices as {1, 2, 0, 3, 4}. Positions, sizes and constants are all read from
    * here, so every read fails if getIndices returns null.
    */
   private static int[] indices;
   public static boolean fullScreenFlag;
   private TextField nameField;
   private TextField valueField;
   /**
    * Holds the number parsed from valueField, while selectedIndexB holds the one from nameField.
    */
   public static int selectedIndexA;
   public static boolean selectedFlagB;
   public static int selectedIndexB;
   private final Command okCommand;
   // Encoded UI texts, each read by offset, length and key.
   private static final short[] stringTable = new short[]{1573, 1670, 1551, 1606, 1911, 6353, 1554, 1606, 1575, 1555, 1554, 1545, 1606, 1590, 1581, 1606, 1576, 1537, 2006, 6331, 1551, 597, 760, 632, 545, 610, 617, 7372, 623, 545, 593, 586, 2836, 2831, 2916, 2858, 2851, 5615, 2865, 2916, 2858, 2860, 2861, 2990, 2858, 453, 478, 437, 481, 487, 506, 507, 498, 437, 497, 500, 507, 509, 437, 486, 372, 502, 509, 2468, 2313, 2441, 2512, 2451, 2456, 5949, 2462, 2512, 2459, 2456, 2321, 2451, 2081, 5806, 2054, 2061, 2117, 2054, 2061, 2064, 2076, 5798, 2059, 2117, 2420, 5850, 2059, 2117, 2420, 5812, 2060, 2117, 2065, 2517, 5766, 2059, 2050, 3285, 3278, 3237, 3476, 4692, 3308, 3237, 3313, 3381, 4710, 3307, 3298, 3237, 3298, 4642, 3307, 3237, 3307, 3309, 4640, 3313, 437, 7952, 449, 240, 7992, 399, 390, 449, 389, 280, 399, 390, 449, 425, 398, 257, 399, 449, 397, 81, 64, 399, 390, 449, 386, 393, 392, 449, 405, 393, 8002, 398, 1686, 6184, 1765, 1697, 6176, 1707, 1698, 1765, 1677, 1673, 1670, 1681, 1765, 1710, 1709, 1708, 1765, 1709, 1708, 6266, 1712, 1765, 1702, 1709, 1708, 6266, 1707, 1765, 2004, 6244, 1713, 1791, 1106, 6864, 1057, 1133, 1457, 6882, 1135, 1126, 1057, 1097, 1101, 1090, 1109, 1057, 1138, 6892, 1057, 1125, 6884, 1135, 1126, 1057, 1072, 1057, 1133, 6822, 1135, 1083, 1714, 1664, 1687, 1668, 2371, 2401, 2414, 2405, 2412, 725, 7246, 752, 1716, 1685, 6211, 1673, 1756, 1695, 1684, 1685, 6211, 1682, 1756, 1676, 1684, 6239, 1685, 1756, 1680, 6183, 1682, 1756, 1684, 1885, 1682, 1756, 1740, 2236, 5671, 2201, 3064, 5498, 2955, 3015, 2587, 5448, 3013, 3020, 2955, 3032, 5446, 2955, 3023, 5454, 3013, 3020, 2955, 3043, 3047, 3048, 3071, 2955, 3035, 3011, 5384, 3010, 2955, 3015, 5488, 3013, 2955, 3011, 2570, 3013, 2955, 2971, 2579, 3055, 2602, 2687, 2620, 2751, 2614, 2687, 2894, 5352, 2603, 2687, 2603, 2615, 2751, 2609, 2615, 2687, 2620, 2731, 2609, 2616};
   public static boolean rowFlagA;
   private ChoiceGroup firstChoice;
   private ChoiceGroup secondChoice;
   public static boolean rowFlagB;
   /**
    * Shared form, built lazily by show() and reused afterwards, so the user's last edits stay on
    * screen.
    */
   private static SettingsForm3 instance;

   static {
      // Fills the index table once, before any form is built.
      if (isNonNegative(Clock.state())) {
         initIndices();
      }

   }

   private static Display getDisplay(FlagMidlet midlet) {
      return isNegative(StringOps.state()) ? Display.getDisplay(midlet) : null;
   }

   private static void setCurrentDisplay(Object display, Object displayable) {
      if (isPositive(Config2.state())) {
         ((Display)display).setCurrent((Displayable)displayable);
      }

   }

   /**
    * Returns 0 when the gate is closed, which commandAction reads the same as the first option
    * being chosen.
    */
   private static int selectedIndexOf(Object choice) {
      return isNegative(Config.state()) ? ((ChoiceGroup)choice).getSelectedIndex() : 0;
   }

   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static AlertType errorAlertType() {
      return isNonNegative(AlertText.state()) ? AlertType.ERROR : null;
   }

   private static ChoiceGroup getFirstChoice(SettingsForm3 form) {
      return isPositive(Clock.state()) ? form.firstChoice : null;
   }

   private static void setFullScreen(MainCanvas canvas, boolean fullScreen) {
      if (isNonNegative(Config2.state())) {
         canvas.setFullScreenMode(fullScreen);
      }

   }

   private static void setChoiceSelected(Object choice, int index, boolean selected) {
      if (isNegative(Threads.state())) {
         ((ChoiceGroup)choice).setSelectedIndex(index, selected);
      }

   }

   public SettingsForm3() {
      // decodeChars is called with the table, an offset, a length and a key. The offsets run on
      // without gaps: each call starts where the previous one ended.
      super(TextUtil.decodeChars(getStringTable(), 0, 21, 1638));
      String firstLabel = TextUtil.decodeChars(getStringTable(), 21, 11, 513);
      // Type 1 is Choice.EXCLUSIVE, so exactly one of the two options is selected.
      int firstType = getIndices()[0];
      String[] firstOptions = new String[getIndices()[1]];
      firstOptions[getIndices()[2]] = TextUtil.decodeChars(getStringTable(), 32, 13, 2884);
      firstOptions[getIndices()[0]] = TextUtil.decodeChars(getStringTable(), 45, 18, 405);
      this.firstChoice = new ChoiceGroup(firstLabel, firstType, firstOptions, null);
      String secondLabel = TextUtil.decodeChars(getStringTable(), 63, 13, 2544);
      // Type 2 is Choice.MULTIPLE, so each of the three options can be toggled independently.
      int secondType = getIndices()[1];
      String[] secondOptions = new String[getIndices()[3]];
      secondOptions[getIndices()[2]] = TextUtil.decodeChars(getStringTable(), 76, 25, 2149);
      secondOptions[getIndices()[0]] = TextUtil.decodeChars(getStringTable(), 101, 21, 3205);
      secondOptions[getIndices()[1]] = TextUtil.decodeChars(getStringTable(), 122, 32, 481);
      this.secondChoice = new ChoiceGroup(secondLabel, secondType, secondOptions, null);
      // Both fields are built even when they are not appended, so commandAction and
      // itemStateChanged can always refer to them. Slot 1 (2) is their size and TextField.NUMERIC.
      this.nameField = new TextField(TextUtil.decodeChars(getStringTable(), 154, 32, 1733), Threads.toText(Threads.nameNumber()), getIndices()[1], getIndices()[1]);
      this.valueField = new TextField(TextUtil.decodeChars(getStringTable(), 186, 28, 1025), Threads.toText(AlertText.valueNumber()), getIndices()[1], getIndices()[1]);
      // Type 4 is Command.OK, with priority 1.
      this.okCommand = new Command(TextUtil.decodeChars(getStringTable(), 214, 4, 1761), getIndices()[4], getIndices()[0]);
      super.append(getFirstChoice(this));
      super.append(getSecondChoice(this));
      // The fields are appended only when the third option is preset. This places them at
      // positions 2 and 3, which itemStateChanged expects.
      if (Threads.thirdOptionFlag()) {
         super.append(getNameField(this));
         super.append(getValueField(this));
      }

      super.addCommand(getOkCommand(this));
      // Type 3 is Command.CANCEL. commandAction handles it like any other command that is not OK:
      // it only returns to the canvas.
      super.addCommand(new Command(TextUtil.decodeChars(getStringTable(), 218, 5, 2304), getIndices()[3], getIndices()[0]));
      bindCommandListener(this, this);
      bindItemListener(this, this);
      // Selects option 1 if the flag is set and option 0 if not. The third argument, 0 != 1, is
      // true.
      setChoiceSelected(getFirstChoice(this), AlertText.firstChoiceFlag() ? getIndices()[0] : getIndices()[2], 0 != getIndices()[0]);
      // The three options of the second group are preset from three separate flags, in the order
      // 0, 1, 2.
      setChoiceSelected(getSecondChoice(this), getIndices()[2], Threads.firstOptionFlag());
      setChoiceSelected(getSecondChoice(this), getIndices()[0], TextSplitter.secondOptionFlag());
      setChoiceSelected(getSecondChoice(this), getIndices()[1], Threads.thirdOptionFlag());
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isDifferent(Object first, Object second) {
      return first != second;
   }

   private static int[] getIndices() {
      return isPositive(Clock.state()) ? indices : null;
   }

   private static void bindItemListener(SettingsForm3 form, SettingsForm3 listener) {
      if (isNonPositive(Config.state())) {
         form.setItemStateListener(listener);
      }

   }

   /**
    * Builds a form only when none exists. If currentInstance is gated to null, a new form is built
    * on every call.
    */
   public static void show() {
      Display display = getDisplay(Clock.getMidlet());
      if (isNullForm(currentInstance())) {
         instance = new SettingsForm3();
      }

      setCurrentDisplay(display, (Object)currentInstance());
   }

   private static boolean isUnequalInt(int left, int right) {
      return left != right;
   }

   private static String textOf(Object field) {
      return isNegative(StringOps.state()) ? ((TextField)field).getString() : null;
   }

   private static boolean isChoiceSelected(Object choice, int index) {
      return isNonNegative(TextUtil.state()) ? ((ChoiceGroup)choice).isSelected(index) : false;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNullForm(SettingsForm3 form) {
      return form == null;
   }

   /**
    * The first element is written directly, and the rest through getIndices.
    */
   private static void initIndices() {
      indices = new int[5];
      indices[0] = 1;
      getIndices()[1] = 2;
      getIndices()[2] = 0;
      getIndices()[3] = 3;
      getIndices()[4] = 4;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static TextField getNameField(SettingsForm3 form) {
      return isNonPositive(Config.state()) ? form.nameField : null;
   }

   /**
    * The OK command stores settings and may stop at an error alert. Every other command only
    * returns to the canvas.
    */
   public final void commandAction(Command command, Displayable displayable) {
      if (isSame(command, getOkCommand(this))) {
         // With option 1 chosen, indices[0] = 1 gives 1 & 1 = 1, which is true. With option 0,
         // indices[2] = 0 gives false. So fullScreenFlag is true exactly when the second option is
         // chosen.
         fullScreenFlag = ((isNonZero(selectedIndexOf(getFirstChoice(this))) ? getIndices()[0] : getIndices()[2]) & 1) != 0;
         rowFlagA = isChoiceSelected(getSecondChoice(this), getIndices()[2]);
         rowFlagB = isChoiceSelected(getSecondChoice(this), getIndices()[0]);
         selectedFlagB = isChoiceSelected(getSecondChoice(this), getIndices()[1]);
         // The fields are parsed even when they are not on the form. They still hold their initial
         // text.
         selectedIndexB = Config.parseNumber(textOf(getNameField(this)));
         selectedIndexA = Config.parseNumber(textOf(getValueField(this)));
         // Returning leaves the alert current. Display.setCurrent with an Alert shows it and then
         // goes back to the form. Without the return, the canvas would replace it.
         if (isNegative(Threads.nameNumber())) {
            setCurrentDisplay(getDisplay(Clock.getMidlet()), new Alert(TextUtil.decodeChars(getStringTable(), 223, 3, 665), TextUtil.decodeChars(getStringTable(), 226, 25, 1788), null, errorAlertType()));
            return;
         }

         if (isNegative(AlertText.valueNumber())) {
            setCurrentDisplay(getDisplay(Clock.getMidlet()), new Alert(TextUtil.decodeChars(getStringTable(), 251, 3, 2288), TextUtil.decodeChars(getStringTable(), 254, 36, 2987), null, errorAlertType()));
            return;
         }

         // Settings are applied only after both checks pass.
         Clock.applySettings();
         TextSplitter.showMessage(TextUtil.decodeChars(getStringTable(), 290, 22, 2655));
      }

      // Reached after OK succeeds and after any other command.
      setCurrentDisplay(getDisplay(Clock.getMidlet()), MainCanvas.getInstance());
      // indices[0] is 1, so this always requests full-screen mode when the gate is open.
      setFullScreen(MainCanvas.getInstance(), getIndices()[0] != 0);
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static void bindCommandListener(SettingsForm3 form, SettingsForm3 listener) {
      if (isNonNegative(Config2.state())) {
         form.setCommandListener(listener);
      }

   }

   /**
    * Reacts only to the second group. The fields sit at positions 2 and 3, directly after the two
    * choice groups.
    */
   public final void itemStateChanged(Item item) {
      if (isSame(item, getSecondChoice(this))) {
         if (isChoiceSelected(getSecondChoice(this), getIndices()[1])) {
            // Insert the number fields unless they are already shown.
            if (isUnequalInt(super.size(), getIndices()[1])) {
               // Some traces: with size 2, the fields are inserted. With size 4 and nameField at
               // position 2, nothing happens. With size 3 and another item at position 2, the
               // fields are inserted. With size below 2, the method returns.
               if (!isGreaterInt(super.size(), getIndices()[1]) || isSame(super.get(getIndices()[1]), getNameField(this))) {
                  return;
               }
            }

            super.insert(getIndices()[1], getNameField(this));
            super.insert(getIndices()[3], getValueField(this));
         } else if (!isChoiceSelected(getSecondChoice(this), getIndices()[1]) && isGreaterInt(super.size(), getIndices()[1]) && super.get(getIndices()[1]) != null) {
            if (isSame(super.get(getIndices()[1]), getNameField(this))) {
               // Position 3 is deleted first, because deleting position 2 first would shift
               // valueField down to 2.
               super.delete(getIndices()[3]);
               super.delete(getIndices()[1]);
            }
         }
      }

   }

   /**
    * When gated to null, isSame(command, null) is false, so OK behaves like the other command.
    */
   private static Command getOkCommand(SettingsForm3 form) {
      return isNonPositive(Threads.state()) ? form.okCommand : null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void ensureIndices() {
      if (isNonNegative(Clock.state())) {
         initIndices();
      }

   }

   private static TextField getValueField(SettingsForm3 form) {
      return isNegative(Threads.state()) ? form.valueField : null;
   }

   private static SettingsForm3 currentInstance() {
      return isPositive(TextUtil.state()) ? instance : null;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static short[] getStringTable() {
      return isPositive(AlertText.state()) ? stringTable : null;
   }

   private static ChoiceGroup getSecondChoice(SettingsForm3 form) {
      return isPositive(Config2.state()) ? form.secondChoice : null;
   }

   private static boolean isGreaterInt(int left, int right) {
      return left > right;
   }
}
