/*
 * Builds and shows a settings screen on a MIDP Form: a multiple-choice group of four options, a
 * numeric text field that may be left out, and a two-item mode group, with an OK and a Cancel
 * command. Static flags and selectedIndex hold the chosen values. The static initializer sets
 * their defaults, the constructor preselects the groups from getters in Clock, TextSplitter,
 * Config2 and StringOps, and commandAction copies the groups back into the flags before calling
 * Clock.applySettings. Most helpers act or return a value only when some class's stateValue()
 * passes a sign test; otherwise they return null or false, or do nothing.
 */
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

public final class SettingsForm extends Form implements CommandListener, ItemStateListener {

    /**
     * Character data for the title, labels and item texts, read in slices by offset and length
     * through TextUtil.decodeChars.
     */
    private static final short[] encodedTable = {520, 683, 546, 619, 858, 7420, 575, 619, 522, 574, 575, 548,
        619, 521, 574, 557, 557, 491, 328, 449, 392, 185, 7967, 476, 392, 475, 8005,
        392, 460, 8013, 454, 463, 392, 459, 448, 449, 322, 477, 2878, 2837, 2836, 2967,
        2824, 2909, 2837, 5550, 2836, 2909, 2832, 2972, 2824, 1053, 1078,
        1079, 1204, 1067, 1150, 1046, 6797, 1079, 1150, 1069, 1079, 1072, 1078,
        764, 727, 726, 597, 714, 671, 715, 956, 721, 728, 671, 731, 734, 722,
        734, 728, 730, 1803, 1824, 1825, 1954, 1853, 1896, 1852, 1611, 1830,
        1839, 1896, 1827, 1824, 1961, 1830, 1839, 1785, 1788, 1716, 1708, 1788,
        1727, 1716, 1717, 1590, 1705, 1788, 1716, 6159, 1717, 1788, 1713, 1597,
        1705, 1766, 1788, 2875, 2968, 2833, 2904, 2665, 5583, 2828, 2904, 2835,
        2832, 2969, 2843, 1353, 7148, 1341, 1036, 7108, 1395, 1402, 1341, 1395,
        1397, 1518, 1392, 2960, 5497, 2998, 3064, 3003, 2992, 5479, 3064, 2997,
        5501, 2988, 3064, 2995, 5479, 2988, 3064, 2998, 5385, 2993, 873, 859,
        844, 863, 1400, 1370, 1365, 1374, 1367, 3197, 3457, 3140, 3089, 3154,
        3281, 3160, 3089, 3360, 4742, 3141, 3089, 3141, 3161, 3281, 3167, 3161,
        3089, 3154, 3269, 3167, 3158};

  private Command doneCommand;
  /**
   * Number taken from the text field, 70 (indexTable[6]) by default; commandAction updates it only
   * while Clock.isFirstOptionSet() is true.
   */
  public static int selectedIndex;
  /**
   * optionChoice items map to these flags out of order: item 0 sets firstChoiceChecked, 1 sets
   * fourthChoiceChecked, 2 sets thirdChoiceChecked and 3 sets secondChoiceChecked.
   */
  public static boolean secondChoiceChecked;
  public static boolean firstChoiceChecked;
  /**
   * Two SyncVector slots, indices 0 and 1, both created by initTables.
   */
  public static SyncVector[] settingEntries;
  private ChoiceGroup modeChoice;
  public static boolean modeFirstChecked;
  private TextField inputField;
  private ChoiceGroup optionChoice;
  public static boolean thirdChoiceChecked;
  public static boolean fourthChoiceChecked;
  /**
   * Form kept by showSettingsForm so that later calls can show it again.
   */
  private static SettingsForm instance;
  public static boolean modeSecondChecked;

  // Small integer constants used as indices, sizes and limits
  private static int[] indexTable;
  private static void initIfNeeded() {
    if (Threads.stateValue() <= 0) {
      initIndexTable();
    }
  }
  private static void initIndexTable() {
    // The resulting values are {2, 4, 0, 1, 3, 100, 70}. Slot 0 also serves as Choice.MULTIPLE and
    // TextField.NUMERIC, slot 1 as Command.OK, and slot 4 as Command.CANCEL and the field's
    // maximum size. Slot 5 is the upper limit 100 and slot 6 is the default number 70.
    indexTable = new int[7];
    indexTable[0] = 2;
    getIndexTable()[1] = 4;
    getIndexTable()[2] = 0;
    getIndexTable()[3] = 1;
    getIndexTable()[4] = 3;
    getIndexTable()[5] = 100;
    getIndexTable()[6] = 70;
  }
  /**
   * Every index lookup in the class goes through this getter, so a positive Config.stateValue()
   * gives null and any later indexing fails.
   */
  private static int[] getIndexTable() {
    if (Config.stateValue() <= 0) {
      return indexTable;
    }
    return null;
  }
  private static short[] getStringTable() {
    if (StringOps.stateValue() < 0) {
      return encodedTable;
    }
    return null;
  }
  private static Command getDoneCommand(SettingsForm context) {
    if (Clock.stateValue() > 0) {
      return context.doneCommand;
    }
    return null;
  }
  private static TextField getInputField(SettingsForm context) {
    if (Threads.stateValue() <= 0) {
      return context.inputField;
    }
    return null;
  }
  private static ChoiceGroup getModeChoice(SettingsForm context) {
    if (TextUtil.seedValue() >= 0) {
      return context.modeChoice;
    }
    return null;
  }
  private static ChoiceGroup getOptionChoice(SettingsForm context) {
    if (Threads.stateValue() <= 0) {
      return context.optionChoice;
    }
    return null;
  }
  private static SettingsForm getInstance() {
    if (Config.stateValue() < 0) {
      return instance;
    }
    return null;
  }
  private static Display getMidletDisplay(FlagMidlet midlet) {
    if (StringOps.stateValue() <= 0) {
      return Display.getDisplay((MIDlet)midlet);
    }
    return null;
  }
  /**
   * With the table filled, slot 3 is 1, so all four option flags start true. Slot 2 is 0, so both
   * mode flags start false, and selectedIndex starts at 70.
   */
  private static void initTables() {
    if (Threads.stateValue() <= 0) {
      initIndexTable();
    }
    firstChoiceChecked = getIndexTable()[3] != 0;
    fourthChoiceChecked = getIndexTable()[3] != 0;
    thirdChoiceChecked = getIndexTable()[3] != 0;
    secondChoiceChecked = getIndexTable()[3] != 0;
    selectedIndex = getIndexTable()[6];
    modeFirstChecked = getIndexTable()[2] != 0;
    modeSecondChecked = getIndexTable()[2] != 0;
    settingEntries = new SyncVector[getIndexTable()[0]];
    settingEntries[getIndexTable()[2]] = new SyncVector();
    settingEntries[getIndexTable()[3]] = new SyncVector();
  }
  static {
    initTables();
  }

  /**
   * When getInstance() yields null, a new form is built and stored in instance, then that form is
   * made current on the MIDlet's display.
   */
  public static void showSettingsForm() {
    FlagMidlet midlet = Clock.getMidlet();
    Display display = getMidletDisplay(midlet);
    SettingsForm form = getInstance();
    if (form == null) {
      instance = new SettingsForm();
    }
    setCurrentDisplayable(display, getInstance());
  }

  public SettingsForm() {
    super(
        TextUtil.decodeChars(
            getStringTable(), 0, 17, 587));
    String optionLabel =
      TextUtil.decodeChars(getStringTable(), 17, 21, 424);
    // 2 is Choice.MULTIPLE, so each of the four options toggles on its own.
    int optionFlags = getIndexTable()[0];
    String[] optionItems = new String[getIndexTable()[1]];
    optionItems[getIndexTable()[2]] =
      TextUtil.decodeChars(
          getStringTable(), 38, 13, 2941);
    optionItems[getIndexTable()[3]] =
      TextUtil.decodeChars(
          getStringTable(), 51, 14, 1118);
    optionItems[getIndexTable()[0]] =
      TextUtil.decodeChars(
          getStringTable(), 65, 17, 703);
    optionItems[getIndexTable()[4]] =
      TextUtil.decodeChars(
          getStringTable(), 82, 16, 1864);
    this.optionChoice =
      new ChoiceGroup(optionLabel, optionFlags, optionItems, null);
    // Numeric field of at most 3 characters (indexTable[4]) under NUMERIC constraints
    // (indexTable[0]), prefilled with the current number setting as text.
    this.inputField = new TextField(
        TextUtil.decodeChars(
          getStringTable(), 98, 20, 1756),
        Threads.toText(Clock.getNumberSetting()),
        getIndexTable()[4], getIndexTable()[0]);
    String label =
      TextUtil.decodeChars(getStringTable(), 118, 12, 2936);
    int choiceFlags = getIndexTable()[0];
    String[] choices = new String[getIndexTable()[0]];
    choices[getIndexTable()[2]] =
      TextUtil.decodeChars(
          getStringTable(), 130, 12, 1309);
    choices[getIndexTable()[3]] =
      TextUtil.decodeChars(
          getStringTable(), 142, 19, 3032);
    this.modeChoice =
      new ChoiceGroup(label, choiceFlags, choices, null);
    // OK-type command with priority 1; only this command makes commandAction save the values.
    this.doneCommand = new Command(
        TextUtil.decodeChars(
          getStringTable(), 161, 4, 826),
        getIndexTable()[1], getIndexTable()[3]);
    super.append(getOptionChoice(this));
    // Appending here puts the field at index 1, right after optionChoice, which is where
    // itemStateChanged looks for it.
    if (Clock.isFirstOptionSet()) {
      super.append(getInputField(this));
    }
    super.append(getModeChoice(this));
    super.addCommand(getDoneCommand(this));
    super.addCommand(new Command(
        TextUtil.decodeChars(
          getStringTable(), 165, 5, 1339),
        getIndexTable()[4], getIndexTable()[3]));
    // Without these listeners neither the commands nor the checkbox toggles reach this class.
    if (Threads.stateValue() < 0) {
      setCommandListener(this);
    }
    if (StringOps.stateValue() <= 0) {
      setItemStateListener(this);
    }
    // Each option and mode item starts checked or unchecked from its matching getter, so the form
    // opens showing the current settings.
    setChoiceIndexState(
        getOptionChoice(this), getIndexTable()[2],
        Clock.isFirstOptionSet());
    setChoiceIndexState(
        getOptionChoice(this), getIndexTable()[3],
        TextSplitter.isSecondOptionSet());
    setChoiceIndexState(
        getOptionChoice(this), getIndexTable()[0], Config2.isThirdOptionSet());
    setChoiceIndexState(
        getOptionChoice(this), getIndexTable()[4], StringOps.isFourthOptionSet());
    setChoiceIndexState(
        getModeChoice(this), getIndexTable()[2],
        StringOps.isFirstModeSet());
    setChoiceIndexState(
        getModeChoice(this), getIndexTable()[3], Config2.isSecondModeSet());
  }

  /**
   * On OK the groups and the number field are read back into the static fields, the settings are
   * applied and a message is shown.
   */
  public final void commandAction(Command command, Displayable displayable) {
    if (equalityCheck(command, getDoneCommand(this))) {
      firstChoiceChecked = readChoiceIndexState(
          getOptionChoice(this), getIndexTable()[2]);
      fourthChoiceChecked = readChoiceIndexState(
          getOptionChoice(this), getIndexTable()[3]);
      thirdChoiceChecked = readChoiceIndexState(
          getOptionChoice(this), getIndexTable()[0]);
      secondChoiceChecked = readChoiceIndexState(
          getOptionChoice(this), getIndexTable()[4]);
      // The field is read only when the current settings include it, which matches the
      // constructor's choice to append it.
      if (Clock.isFirstOptionSet()) {
        TextField inputField = getInputField(this);
        String value = getTextFieldValue(
            inputField);
        selectedIndex =
          Config.parseNumber(value);
        // Keep the entered number within 1..100
        if (selectedIndex <= 0) {
          // A parsed value of 0 or below becomes 1.
          selectedIndex = getIndexTable()[3];
        }
        else if (Clock.getNumberSetting() > getIndexTable()[5]) {
          // This branch compares Clock.getNumberSetting(), not the newly parsed value, against
          // 100.
          selectedIndex = getIndexTable()[5];
        }
      }
      modeFirstChecked = readChoiceIndexState(
          getModeChoice(this), getIndexTable()[2]);
      modeSecondChecked = readChoiceIndexState(
          getModeChoice(this), getIndexTable()[3]);
      Clock.applySettings();
      TextSplitter.showMessage(
          TextUtil.decodeChars(
            getStringTable(), 170, 22, 3121));
    }
    // Runs for every command, so Cancel skips the saving block and both commands return to the
    // main canvas.
    FlagMidlet midlet = Clock.getMidlet();
    Display display = getMidletDisplay(midlet);
    setCurrentDisplayable(display, MainCanvas.getInstance());
    MainCanvas canvas = MainCanvas.getInstance();
    // indexTable[3] is 1, so this passes true and the canvas goes full screen.
    applyFullScreen(canvas, getIndexTable()[3] != 0);
  }

  /**
   * Reacts only to changes in optionChoice, and looks only at its first item.
   */
  public final void itemStateChanged(Item item) {
    // The number field sits at index 1 while the first option is checked
    if (equalityCheck(item, getOptionChoice(this))) {
      if (readChoiceIndexState(getOptionChoice(this), getIndexTable()[2])) {
        // With size 1 only optionChoice is present, so the field is inserted straight after it.
        // With a larger size it is inserted only when index 1 does not already hold it, which
        // avoids adding it twice.
        int size = super.size();
        if (size != getIndexTable()[3]) {
          // An empty form has no index 1 to insert at, so nothing is done.
          if (!isGreaterThan(super.size(), getIndexTable()[3])) {
            return;
          }
          if (super.get(getIndexTable()[3]) == getInputField(this)) {
            return;
          }
        }
        // Example: a form holding optionChoice and modeChoice has size 2; the field goes to index
        // 1 and modeChoice moves to index 2.
        super.insert(getIndexTable()[3], getInputField(this));
      }
      else if (!readChoiceIndexState(getOptionChoice(this), getIndexTable()[2])
          && isGreaterThan(super.size(), getIndexTable()[3])
          && super.get(getIndexTable()[3]) != null
          && equalityCheck(super.get(getIndexTable()[3]), getInputField(this))) {
        // The field is removed only when it is actually at index 1, so unchecking never deletes
        // modeChoice.
        super.delete(getIndexTable()[3]);
      }
    }
  }

  /**
   * The first argument is the Display and the second is the screen to show, despite the parameter
   * names.
   */
  private static void setCurrentDisplayable(Object instance, Object display) {
    if (Config.stateValue() < 0) {
      ((Display)instance).setCurrent((Displayable)display);
    }
  }
  private static void applyFullScreen(MainCanvas instance, boolean fullscreen) {
    if (StringOps.stateValue() < 0) {
      instance.setFullScreenMode(fullscreen);
    }
  }
  private static boolean equalityCheck(Object a, Object b) {
    return a == b;
  }
  private static boolean notEqualCheck(Object a, Object b) {
    return a != b;
  }
  private static String getTextFieldValue(Object instance) {
    if (Clock.stateValue() >= 0) {
      return ((TextField)instance).getString();
    }
    return null;
  }
  /**
   * setSelectedIndex on a MULTIPLE group sets just that one item, leaving the others unchanged.
   */
  private static void setChoiceIndexState(Object instance, int index, boolean flag) {
    if (AlertText.stateValue() >= 0) {
      ((ChoiceGroup)instance).setSelectedIndex(index, flag);
    }
  }
  /**
   * Yields false when the guard fails, so the flags then read as unchecked.
   */
  private static boolean readChoiceIndexState(Object instance, int index) {
    if (Threads.stateValue() < 0) {
      return ((ChoiceGroup)instance).isSelected(index);
    }
    return false;
  }
  private static boolean isGreaterThan(int a, int b) {
    return a > b;
  }
}
