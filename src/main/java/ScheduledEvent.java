/**
 * Plays a template's animation frames at a screen position and takes itself off the shared event
 * list when finished. Static factories build an event with a template, either fixed coordinates or
 * a character to follow, and either a repeat count or a deadline, then append it to
 * Pair.eventList(). stop() advances the frame index and decides when to remove the event.
 * dispatch(graphics) draws the current frame, first moving the event to its followed character if
 * it has one. Most numbers come from two static int tables, and stop and dispatch read fields
 * through accessors that return them only while an outside state flag has the expected sign.
 */
public final class ScheduledEvent extends TaskDispatcher {

  /**
   * Passes through the frames still to play in count mode; the cast from int truncates repeat
   * counts outside the short range.
   */
  private short slot;

  /**
   * Zero selects count mode; a nonzero value is the Clock.now() time after which the event is
   * removed.
   */
  private long deadline;

  private int offset;

  private int level;

  private MapCharacter handler;

  /**
   * Scales each frame's x offset and picks the draw mode; the constructor sets it to 1.
   */
  private int priority;

  /**
   * Position in the template's frame array, wrapped back to 0 when it reaches the array length.
   */
  private int index;

  private StateHolder template;

  private static int[] lookupTable;

  private static int[] constantTable;

  /**
   * Builds a fixed-position event with a repeat count and a caller-given priority; enqueueSlot
   * does the same but keeps the default priority of 1.
   */
  public static void enqueueNode(int templateId, int offset, int level,
      int repeats, byte priority) {
    ScheduledEvent event = new ScheduledEvent();
    event.template = Clock.templates()[templateId];
    event.offset = offset;
    event.level = level;
    event.slot = (short) repeats;
    event.priority = priority;
    Threads.append(
        Pair.eventList(),
        event);
  }

  /**
   * Traced through the tables: priority = lookup[0] = 1 and slot = lookup[1] = 0, so a new event
   * starts in count mode.
   */
  public ScheduledEvent() {
    priority = lookupTable()[constantTable()[1]];
    slot = (short) lookupTable()[constantTable()[0]];
    deadline = 0L;
  }

  public static void enqueueSlot(int templateId, int offset, int level,
      int repeats) {
    ScheduledEvent event = new ScheduledEvent();
    event.template = Clock.templates()[templateId];
    event.offset = offset;
    event.level = level;
    event.slot = (short) repeats;
    Threads.append(
        Pair.eventList(),
        event);
  }

  /**
   * The event follows handler, and dispatch overwrites offset and level from it on every draw.
   */
  public static void enqueueShort(int templateId, MapCharacter handler, int repeats) {
    ScheduledEvent event = new ScheduledEvent();
    event.template = Clock.templates()[templateId];
    event.handler = handler;
    event.slot = (short) repeats;
    Threads.append(
        Pair.eventList(),
        event);
  }

  public static void scheduleHandler(int templateId, MapCharacter handler, int seconds) {
    ScheduledEvent event = new ScheduledEvent();
    event.template = Clock.templates()[templateId];
    event.handler = handler;
    // The multiplier is lookup[2] = 1000, so seconds 3 gives a deadline of now plus 3000.
    event.deadline = Clock.now() + lookupTable()[
        constantTable()[4]
    ] * seconds;
    Threads.append(
        Pair.eventList(),
        event);
  }

  // Advances the frame index and removes the event once its time or repeats run out.
  @Override
  public final void stop() {
    long deadlineValue = getDeadline(this);
    // A nonzero deadline selects timed mode, where the frames loop with no repeat limit until the
    // deadline passes.
    if (isNonZero(sign(deadlineValue, 0L))) {
      // The step is lookup[0] = 1 frame per call.
      this.index = getIndex(this) + lookupTable()[constantTable()[1]];
      if (isAtLeast(getIndex(this),
          AlertText.framesOf(getApplyCommand(this)).length)) {
        this.index = lookupTable()[constantTable()[0]];
      }

      long elapsed = Clock.now() - getDeadline(this);
      // Removal needs now to be strictly past the deadline; an equal time keeps the event.
      if (isPositive(sign(elapsed, 0L))) {
        // If the template's entry count equals lookup[5] = 120, Flags.active is set to false
        // (constant[1] is 0) before removal.
        if (matches(Config2.entryCountOf(getApplyCommand(this)),
            lookupTable()[constantTable()[5]])) {
          Flags.active = constantTable()[1] != 0;
        }
        Config2.remove(
            Pair.eventList(),
            this);
      }
    } else {
      this.index = getIndex(this) + lookupTable()[constantTable()[1]];
      if (isAtLeast(getIndex(this),
          AlertText.framesOf(getApplyCommand(this)).length)) {
        // Each finished pass lowers slot by 1. With repeats 2, the first pass leaves slot 1 and
        // resets index to 0, and the second leaves 0 and removes the event. A starting count of 0
        // or less still plays one pass.
        this.slot = (short) (getSlot(this) - lookupTable()[
            constantTable()[1]
        ]);
        if (isNonPositive(getSlot(this))) {
          if (matches(Config2.entryCountOf(getApplyCommand(this)),
              lookupTable()[constantTable()[5]])) {
            Flags.active = constantTable()[1] != 0;
          }
          Config2.remove(
              Pair.eventList(),
              this);
        } else {
          this.index = lookupTable()[constantTable()[0]];
        }
      }
    }

    // On every 11th tick (lookup[6] = 11), an event that follows a character other than the player
    // is removed once that character is no longer in the current scene. This check runs regardless
    // of the frame logic above.
    if (isZero(TextUtil.tick() % lookupTable()[constantTable()[6]])
        && isNotNull(getHandler(this))) {
      MapCharacter current = getHandler(this);
      MapCharacter localItem = Config.getPlayer();
      if (current != localItem
          && !Pair.contains(Threads.currentScene(), getHandler(this))) {
        Config2.remove(
            Pair.eventList(),
            this);
      }
    }
  }

  @Override
  public final void dispatch(ScaledGraphics graphics) {
    if (isNotNull(getHandler(this))) {
      this.offset = Config.getX(getHandler(
          this));
      this.level = AlertText.getY(getHandler(
          this));
    }

    // With offset 100, frame x offset 5 and priority 1, drawX is 105; with priority -1 it would be
    // 95. The y offset is not scaled.
    int drawX = getOffset(this)
        + TextUtil.frameOffset(AlertText
        .framesOf(
            getApplyCommand(this)
        )[getIndex(this)]) * getPriority(this);
    int drawY = getLevel(this)
        + CellPainter.getFrameOffsetY(AlertText
        .framesOf(
            getApplyCommand(this)
        )[getIndex(this)]);
    // Frames off screen are not drawn, but stop still advances the index.
    if (Config.isVisible(drawX, drawY)) {
      int sprite = Threads.spriteOf(
          AlertText.framesOf(
              getApplyCommand(this)
          )[getIndex(this)]
      );
      // Priority 1 selects mode lookup[1] = 0, and any other priority selects lookup[3] = 2; the
      // final argument is lookup[4] = 3.
      int mode = matches(getPriority(this),
          lookupTable()[constantTable()[1]])
          ? lookupTable()[constantTable()[0]]
          : lookupTable()[constantTable()[2]];
      TextUtil.drawSprite(graphics, sprite, drawX, drawY, mode,
          lookupTable()[constantTable()[3]]);
    }

  }

  static {
    // The constants are built only when the StringOps flag is nonnegative, yet constantTable()
    // returns them only while that flag is positive.
    if (StringOps.stateFlag() >= 0) {
      initConstants();
    }

    int[] table;
    // Filling the seven entries from the constants gives lookup = [1, 0, 1000, 2, 3, 120, 11].
    lookupTable = table = new int[constantTable()[7]];
    table[constantTable()[1]] = constantTable()[0];
    lookupTable()[constantTable()[0]] = constantTable()[1];
    lookupTable()[constantTable()[4]] = constantTable()[8];
    lookupTable()[constantTable()[2]] = constantTable()[4];
    lookupTable()[constantTable()[3]] = constantTable()[2];
    lookupTable()[constantTable()[5]] = constantTable()[9];
    lookupTable()[constantTable()[6]] = constantTable()[10];
  }

  /**
   * Holds the raw values at indices 0 to 10; the rest of the class reads them through lookupTable
   * or directly by index.
   */
  private static void initConstants() {
    int[] table;
    ScheduledEvent.constantTable = table = new int[11];
    table[0] = 1;
    constantTable()[1] = 0;
    constantTable()[2] = 3;
    constantTable()[3] = 4;
    constantTable()[4] = 2;
    constantTable()[5] = 5;
    constantTable()[6] = 6;
    constantTable()[7] = 7;
    constantTable()[8] = 1000;
    constantTable()[9] = 120;
    constantTable()[10] = 11;
  }

  private static int[] constantTable() {
    return isPositive(StringOps.stateFlag()) ? constantTable
        : null;
  }

  /**
   * Gated by the Config2 flag, which is not the flag that gates constantTable.
   */
  private static int[] lookupTable() {
    return isPositive(
        Config2.stateFlag()) ? lookupTable
        : null;
  }

  /**
   * Rebuilds only the constant table, under the same condition as the static initializer;
   * lookupTable is left as it is.
   */
  private static void resetConstants() {
    if (isNonNegative(StringOps.stateFlag())) {
      initConstants();
      return;
    }
  }

  /**
   * Returns the field only while the AlertText flag is positive; otherwise returns 0, which stop
   * treats as count mode.
   */
  private static long getDeadline(ScheduledEvent event) {
    long value;
    if (isPositive(AlertText.stateFlag())) {
      value = event.deadline;
    } else {
      value = 0L;
    }
    return value;
  }

  private static int getIndex(ScheduledEvent event) {
    int value;
    if (isNonNegative(Clock.stateFlag())) {
      value = event.index;
    } else {
      value = 0;
    }
    return value;
  }

  private static short getSlot(ScheduledEvent event) {
    short value;
    if (isNonNegative(AlertText.stateFlag())) {
      value = event.slot;
    } else {
      value = 0;
    }
    return value;
  }

  private static MapCharacter getHandler(ScheduledEvent event) {
    MapCharacter value;
    if (isNonNegative(Clock.stateFlag())) {
      value = event.handler;
    } else {
      value = null;
    }
    return value;
  }

  private static StateHolder getApplyCommand(ScheduledEvent event) {
    StateHolder value;
    if (isNonPositive(Threads.stateFlag())) {
      value = event.template;
    } else {
      value = null;
    }
    return value;
  }

  private static int getOffset(ScheduledEvent event) {
    int value;
    if (isNonPositive(TextUtil.stateFlag())) {
      value = event.offset;
    } else {
      value = 0;
    }
    return value;
  }

  private static int getLevel(ScheduledEvent event) {
    int value;
    // Requires the Threads flag to be strictly negative, while getApplyCommand and getPriority
    // also accept zero.
    if (isNegative(Threads.stateFlag())) {
      value = event.level;
    } else {
      value = 0;
    }
    return value;
  }

  private static int getPriority(ScheduledEvent event) {
    int value;
    if (isNonPositive(Threads.stateFlag())) {
      value = event.priority;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Maps value >= limit to constant[0] = 1 or constant[1] = 0 and tests the low bit; it returns
   * false whenever the Config2 flag is not positive.
   */
  private static boolean isAtLeast(int value, int limit) {
    int result;
    if (isPositive(Config2.stateFlag())) {
      if (value >= limit) {
        result = constantTable()[0];
      } else {
        result = constantTable()[1];
      }
    } else {
      result = 0;
    }
    return (result & 1) != 0;
  }

  /**
   * Returns false whenever the Config2 flag is not positive, whatever the values are.
   */
  private static boolean matches(int value, int expected) {
    boolean result;
    if (isPositive(Config2.stateFlag())) {
      result = compareEqual(value, expected);
    } else {
      result = false;
    }
    return result;
  }

  private static boolean compareEqual(int value, int expected) {
    int result;
    if (isEqual(value, expected)) {
      result = constantTable()[0];
    } else {
      result = constantTable()[1];
    }
    return (result & 1) != 0;
  }

  /**
   * Uses the same 1/0 low-bit mapping as isAtLeast but without the flag gate.
   */
  private static boolean compareAtLeast(int value, int limit) {
    int result;
    if (isGreaterOrEqual(value, limit)) {
      result = constantTable()[0];
    } else {
      result = constantTable()[1];
    }
    return (result & 1) != 0;
  }

  // Only the first argument is inspected.
  private static int sign(long value, long zero) {
    return value < 0L ? -1 : value == 0L ? 0 : 1;
  }

  private static boolean isNonZero(int value) {
    return value != 0;
  }

  private static boolean isZero(int value) {
    return value == 0;
  }

  private static boolean isPositive(int value) {
    return value > 0;
  }

  private static boolean isNegative(int value) {
    return value < 0;
  }

  private static boolean isNonNegative(int value) {
    return value >= 0;
  }

  private static boolean isNonPositive(int value) {
    return value <= 0;
  }

  private static boolean isEqual(int value, int other) {
    return value == other;
  }

  private static boolean isGreaterOrEqual(int value, int other) {
    return value >= other;
  }

  private static boolean isNotNull(MapCharacter item) {
    return item != null;
  }

  private static boolean isDifferent(MapCharacter item, MapCharacter other) {
    return item != other;
  }
}
