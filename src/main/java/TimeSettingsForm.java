/*
 * Shows a form with three numeric fields for a countdown split into days, hours and minutes, then
 * turns the entry into a reminder. updateFields fills the fields from Config2.getTime() and shows
 * the form. commandAction converts the entered values to milliseconds, stores them in
 * ArrayStreamOps.alarmTime and GameState.secondsLeft, and creates a new Reminder. Sizes,
 * constraints and command types come from two lookup tables built in the static initializer. Most
 * UI calls go through static wrappers that act only when a status value from another class has the
 * required sign.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public final class TimeSettingsForm extends Form implements CommandListener {

  /**
   * Packed label text, decoded in six slices (offsets 0, 39, 46, 52, 59, 62), each with its own
   * key.
   */
  private static final short[] labelData = new short[]{3168, 3267, 3146, 3075, 3158, 3155, 3075, 3159, 3146, 3150, 3142, 3075, 3086, 3075, 3168, 3267, 3146, 3075, 3138, 3151, 3151, 3075, 3091, 3075, 3378, 4832, 3075, 3158, 3155, 3075, 3141, 3158, 3151, 3151, 3075, 3159, 3146, 3150, 3142, 2963, 3002, 2877, 2980, 3069, 2984, 2989, 1191, 1161, 6717, 1216, 1173, 1168, 2432, 2488, 2346, 2468, 2544, 2469, 2464, 1321, 1237, 1296, 3314, 3278, 3273, 3143, 3282};

  private static TimeSettingsForm instance;
  private TextField hoursField;
  private TextField minutesField;
  private TextField secondsField;
  private Command applyCommand;

  /**
   * Raw constants that serve as indexes into indexTable.
   */
  private static int[] intTable;

  /**
   * Values read through intTable indexes; once built it holds {14, 3, 2, 4, 0, 7, 24, 1}.
   */
  private static int[] indexTable;

  // Builds the constant tables used for field sizes, command types and priorities
  static {
    if (0 >= Config.getStatus())
      initIntTable();
    // Each step below indexes through intTable, so intTable must be filled first, e.g.
    // indexTable[intTable[2]] becomes indexTable[1] = 3.
    indexTable = new int[getIntTable()[6]];
    indexTable[getIntTable()[7]] = getIntTable()[8];
    getIndexTable()[getIntTable()[2]] = getIntTable()[4];
    getIndexTable()[getIntTable()[3]] = getIntTable()[3];
    getIndexTable()[getIntTable()[4]] = getIntTable()[0];
    getIndexTable()[getIntTable()[0]] = getIntTable()[7];
    getIndexTable()[getIntTable()[5]] = getIntTable()[9];
    getIndexTable()[getIntTable()[1]] = getIntTable()[10];
    getIndexTable()[getIntTable()[9]] = getIntTable()[2];
  }

  /**
   * Refills intTable under the same condition the static initializer uses.
   */
  private static void refreshIntTable() {
    if (0 >= Config.getStatus())
      initIntTable();
  }

  /**
   * Despite their names, the fields receive days, hours and minutes, as the divisions show.
   */
  public final void updateFields() {
    // Example: 95,400,000 ms gives l = 1590, so the fields get 30, 2 and then 1.
    long l = Config2.getTime() / 60000L;
    setFieldText(getSecondsField(this), Config.twoDigits(l % 60L));
    l /= 60L;
    setFieldText(getMinutesField(this), Config.twoDigits(l % 24L));
    l /= 24L;
    setFieldText(getHoursField(this), Config.twoDigits(l));
    showScreen(getDisplay(Clock.getMidlet()), this);
  }

  public final void commandAction(Command command, Displayable displayable) {
    // Any other command, such as the second one, skips the update and only returns to the canvas.
    if (command == getApplyCommand(this)) {
      // indexTable[4] is 0, so each unparsed value counts as zero.
      long l = getIndexTable()[getIntTable()[0]];
      int i = getIndexTable()[getIntTable()[0]];
      int j = getIndexTable()[getIntTable()[0]];
      try {
        // Parsing stops at the first failure, so the fields after the failing one also stay at
        // zero.
        j = Config.parseInt(getFieldText(getHoursField(this)));
        i = Config.parseInt(getFieldText(getMinutesField(this)));
        l = Config.parseInt(getFieldText(getSecondsField(this)));
      } catch (Exception exception) {
        // values that failed to parse keep their defaults
      }
      // The multiplier resolves to 24, making l1 the total hours. Example: fields 1, 2, 30 give l1
      // = 26 and alarmTime = (26 * 60 + 30) * 60000 = 95,400,000 ms, so secondsLeft is 95,400.
      long l1 = i + j * getIndexTable()[getIntTable()[1]];
      ArrayStreamOps.alarmTime = (l1 * 60L + l) * 60L * 1000L;
      // The frame loop counts the time down a second at a time and dismisses the reminder at 0.
      GameState.secondsLeft = (int) (ArrayStreamOps.alarmTime / 1000L);
      // Replaces any earlier reminder; dismiss clears only this latest instance.
      reminder = new Reminder();
    }
    showScreen(getDisplay(Clock.getMidlet()), MainCanvas.getInstance());
    // intTable[2] is 1, so the canvas is put in full-screen mode.
    applyFullScreen(MainCanvas.getInstance(), 0 != getIntTable()[2]);
  }

  /**
   * Lazily creates the form when currentInstance() yields null.
   */
  public static TimeSettingsForm getInstance() {
    if (currentInstance() == null)
      instance = new TimeSettingsForm();
    return currentInstance();
  }

  public TimeSettingsForm() {
    super(TextUtil.decodeChars(getLabelData(), 0, 39, 3107));
    // The two table lookups resolve to a maximum size of 3 characters and constraint 2, which is
    // TextField.NUMERIC.
    hoursField = new TextField(TextUtil.decodeChars(getLabelData(), 39, 7, 3037), Clock.empty(), getIndexTable()[getIntTable()[2]], getIndexTable()[getIntTable()[3]]);
    appendItem(this, hoursField);
    minutesField = new TextField(TextUtil.decodeChars(getLabelData(), 46, 6, 1248), Clock.empty(), getIndexTable()[getIntTable()[2]], getIndexTable()[getIntTable()[3]]);
    appendItem(this, minutesField);
    secondsField = new TextField(TextUtil.decodeChars(getLabelData(), 52, 7, 2512), Clock.empty(), getIndexTable()[getIntTable()[2]], getIndexTable()[getIntTable()[3]]);
    appendItem(this, secondsField);
    // The type resolves to 4 (Command.OK) and the priority to 0; commandAction matches this object
    // by identity.
    applyCommand = new Command(TextUtil.decodeChars(getLabelData(), 59, 3, 1381), getIndexTable()[getIntTable()[4]], getIndexTable()[getIntTable()[0]]);
    attachCommand(this, applyCommand);
    // The type resolves to 7 (Command.EXIT); no reference is kept, so it falls through to the
    // plain return path.
    attachCommand(this, new Command(TextUtil.decodeChars(getLabelData(), 62, 5, 3238), getIndexTable()[getIntTable()[5]], getIndexTable()[getIntTable()[0]]));
    bindCommandListener(this, this);
  }

  private static void initIntTable() {
    intTable = new int[11];
    intTable[0] = 4;
    getIntTable()[1] = 6;
    getIntTable()[2] = 1;
    getIntTable()[3] = 2;
    getIntTable()[4] = 3;
    getIntTable()[5] = 5;
    getIntTable()[6] = 8;
    getIntTable()[7] = 0;
    getIntTable()[8] = 14;
    getIntTable()[9] = 7;
    getIntTable()[10] = 24;
  }

  /**
   * Like the other getters here, it returns the value only when the checked status has the
   * required sign, and null otherwise.
   */
  private static String getFieldText(Object textField) {
    return (0 > StringOps.getFlag()) ? ((TextField) textField).getString() : null;
  }

  private static void setFieldText(Object textField, Object text) {
    if (0 < Config2.getVersion())
      ((TextField) textField).setString((String) text);
  }

  private static boolean isNull(TimeSettingsForm timeSettingsForm) {
    if (null == timeSettingsForm)
      return true;
    else
      return false;
  }

  private static Display getDisplay(FlagMidlet mdlt) {
    return (0 >= StringOps.getFlag()) ? Display.getDisplay((MIDlet) mdlt) : null;
  }

  private static void showScreen(Object display, Object displayable) {
    if (0 >= StringOps.getFlag())
      ((Display) display).setCurrent((Displayable) displayable);
  }

  private static void attachCommand(TimeSettingsForm timeSettingsForm, Object command) {
    if (0 <= Config2.getVersion())
      timeSettingsForm.addCommand((Command) command);
  }

  private static void applyFullScreen(MainCanvas mainCanvas, boolean flag) {
    if (0 <= Config2.getVersion())
      mainCanvas.setFullScreenMode(flag);
  }

  private static void bindCommandListener(TimeSettingsForm timeSettingsForm, TimeSettingsForm timeSettingsForm1) {
    if (0 <= Clock.getState())
      timeSettingsForm.setCommandListener((CommandListener) timeSettingsForm1);
  }

  private static int appendItem(TimeSettingsForm timeSettingsForm, Object
   item) {
    return (0 < Config2.getVersion()) ? timeSettingsForm.append((Item) item) : 0;
  }

  private static TextField getHoursField(TimeSettingsForm timeSettingsForm) {
    return (0 > StringOps.getFlag()) ? timeSettingsForm.hoursField : null;
  }

  private static TextField getMinutesField(TimeSettingsForm timeSettingsForm) {
    return (0 < TextUtil.seedValue()) ? timeSettingsForm.minutesField : null;
  }

  private static TextField getSecondsField(TimeSettingsForm timeSettingsForm) {
    return (0 > StringOps.getFlag()) ? timeSettingsForm.secondsField : null;
  }

  private static TimeSettingsForm currentInstance() {
    // Returns the stored singleton only while Config.getStatus() is negative.
    return (0 > Config.getStatus()) ? instance : null;
  }

  private static Command getApplyCommand(TimeSettingsForm timeSettingsForm) {
    return (0 >= Threads.getMode()) ? timeSettingsForm.applyCommand : null;
  }

  private static short[] getLabelData() {
    return (0 <= TextUtil.seedValue()) ? labelData : null;
  }

  private static boolean isZeroOrNegative(int i) {
    if (i <= 0)
      return true;
    else
      return false;
  }

  private static boolean isPositive(int i) {
    if (i > 0)
      return true;
    else
      return false;
  }

  static boolean isNonNegative(int i) {
    if (i >= 0)
      return true;
    else
      return false;
  }

  static boolean isNegative(int i) {
    return i < 0;
  }

  private static boolean isSame(Object obj, Object obj1) {
    return obj == obj1;
  }

  private static int[] getIntTable() {
    return (0 >= StringOps.getFlag()) ? intTable : null;
  }

  private static int[] getIndexTable() {
    return (0 <= AlertText.getState()) ? indexTable : null;
  }

  /**
   * Always returns -1.
   */
  public static int flowKey() {
    return -1;
  }

  /**
   * These three accessors read GameState fields directly, without the status check.
   */
  public static int getAnchorY() {
    return GameState.pressY;
  }

  public static int getCountdown() {
    return GameState.secondsLeft;
  }

  public static int getTimer() {
    return GameState.timerValue;
  }

  /**
   * Latest reminder created by the apply command, or null after it is dismissed.
   */
  private static Reminder reminder;

  public static Reminder getReminder() {
    return reminder;
  }

  /**
   * The identity check keeps a stale reminder from clearing one that replaced it.
   */
  public static void dismiss(Reminder dismissed) {
    if (reminder == dismissed) {
      reminder = null;
    }
  }
}
