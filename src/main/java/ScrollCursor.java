/** Cursor that eases toward its listener's target and draws the sprite for its heading. */
public final class ScrollCursor
{
    // CSOFF
    private MapCharacter listener;
    /**
     * Sprite source for dispatch: the frame chosen for a direction indexes this buffer's values
     * array. It is read only through getContainer, which can hand back null.
     */
    private IndexBuffer container = null;
    /**
     * The y position layout computes for this step. It is set straight to the target's y anchor
     * when the gap is small, otherwise to the eased value, and is reset to the table's clear value
     * on arrival.
     */
    public int lastY;
    /**
     * Holds the x position computed by layout for this step. Despite the name, it is filled from
     * the x anchor (getLastX) or from the eased x value, never from a row.
     */
    public int targetRow;
    /**
     * The x gap to the target, shifted left by a table amount so it can be added into phase.
     */
    private int pending;
    /**
     * The target's y anchor: its top y minus its height divided by the table divisor. dispatch
     * aims at it and layout eases toward it.
     */
    private int rowSpan;
    /**
     * The y counterpart of pending: the scaled y gap that is added into colOffset.
     */
    private int length;
    /**
     * Read from the tables when each instance is built, so construction throws
     * NullPointerException unless Clock.tickFlag() is positive and Threads.stateFlag() is not
     * positive at that moment. layout counts it down while a target remains.
     */
    public int startOffset = getIntTable()[getConstTable()[10]];
    /**
     * Carries the scaled x remainder between layout calls; it is masked after each step.
     */
    private int phase;
    /**
     * The target's x anchor, as reported by the target entry or the target layer.
     */
    private int lastX;
    /**
     * Carries the scaled y remainder between layout calls, the y twin of phase.
     */
    private int colOffset;
    // CSON

    private static byte[] byteTable;
    /**
     * Every index and value in this table is itself a constTable lookup, and all reads go through
     * getIntTable.
     */
    private static int[] intTable;
    /**
     * Filled only by initConstants and read only through getConstTable, which returns null unless
     * Clock.tickFlag() is positive.
     */
    private static int[] constTable;
    /**
     * Built once in the static block from intTable entries, and exposed through getShiftTable only
     * while Config2.modeFlag() is non-negative.
     */
    private static int[] shiftTable;
    /**
     * Built once in the static block from intTable entries, and exposed through getMaskTable only
     * while Clock.tickFlag() is positive.
     */
    private static int[] maskTable;

    /**
     * Class setup must run in order: constTable first, then intTable from it, then the byte, shift
     * and mask tables from intTable. It needs Threads.stateFlag() to be negative, so that
     * initConstants runs and getIntTable returns its array, and Clock.tickFlag() to be positive,
     * so that getConstTable does not return null. Otherwise the first lookup throws and the class
     * fails to load.
     */
    static
    {
        // This is the same check as ensureInit. When the flag is zero or positive, constTable
        // stays null and the lookups below fail.
        if (isNegative(Threads.stateFlag())) {
            initConstants();
        }

        int[] intValues;
        // The array length and every slot written below come from constTable. The array is
        // published to the field before it is filled, because the later lines write through
        // getIntTable.
        intTable = intValues = new int[getConstTable()[13]];
        // This first slot is written through the local alias. The rest of the lines write through
        // getIntTable, which also returns this same array.
        intValues[getConstTable()[1]] = getConstTable()[14];
        getIntTable()[getConstTable()[0]] = getConstTable()[15];
        getIntTable()[getConstTable()[11]] = getConstTable()[0];
        getIntTable()[getConstTable()[6]] = getConstTable()[11];
        getIntTable()[getConstTable()[4]] = getConstTable()[6];
        getIntTable()[getConstTable()[7]] = getConstTable()[7];
        getIntTable()[getConstTable()[16]] = getConstTable()[16];
        getIntTable()[getConstTable()[17]] = getConstTable()[17];
        getIntTable()[getConstTable()[18]] = getConstTable()[19];
        getIntTable()[getConstTable()[19]] = getConstTable()[20];
        getIntTable()[getConstTable()[20]] = getConstTable()[21];
        getIntTable()[getConstTable()[21]] = getConstTable()[9];
        getIntTable()[getConstTable()[22]] = getConstTable()[23];
        getIntTable()[getConstTable()[9]] = getConstTable()[24];
        getIntTable()[getConstTable()[23]] = getConstTable()[25];
        getIntTable()[getConstTable()[24]] = getConstTable()[26];
        getIntTable()[getConstTable()[27]] = getConstTable()[28];
        getIntTable()[getConstTable()[25]] = getConstTable()[2];
        getIntTable()[getConstTable()[26]] = getConstTable()[29];
        getIntTable()[getConstTable()[28]] = getConstTable()[30];
        getIntTable()[getConstTable()[31]] = getConstTable()[32];
        getIntTable()[getConstTable()[2]] = getConstTable()[4];
        getIntTable()[getConstTable()[14]] = getConstTable()[33];
        getIntTable()[getConstTable()[29]] = getConstTable()[34];
        getIntTable()[getConstTable()[35]] = getConstTable()[36];
        getIntTable()[getConstTable()[15]] = getConstTable()[37];
        getIntTable()[getConstTable()[38]] = getConstTable()[18];
        getIntTable()[getConstTable()[39]] = getConstTable()[40];
        getIntTable()[getConstTable()[41]] = getConstTable()[42];
        getIntTable()[getConstTable()[43]] = getConstTable()[44];
        getIntTable()[getConstTable()[45]] = getConstTable()[46];
        getIntTable()[getConstTable()[47]] = getConstTable()[22];
        getIntTable()[getConstTable()[48]] = getConstTable()[49];
        getIntTable()[getConstTable()[50]] = getConstTable()[51];
        getIntTable()[getConstTable()[52]] = getConstTable()[53];
        getIntTable()[getConstTable()[54]] = getConstTable()[55];
        getIntTable()[getConstTable()[12]] = getConstTable()[27];
        getIntTable()[getConstTable()[30]] = getConstTable()[56];
        getIntTable()[getConstTable()[57]] = getConstTable()[58];
        getIntTable()[getConstTable()[10]] = getConstTable()[1];
        getIntTable()[getConstTable()[3]] = getConstTable()[59];
        getIntTable()[getConstTable()[5]] = getConstTable()[45];
        getIntTable()[getConstTable()[8]] = getConstTable()[60];

        // The length and each index come from intTable. Each stored value is an intTable entry
        // narrowed by the byte cast, which keeps only the low eight bits.
        byte[] byteValues = new byte[getIntTable()[getConstTable()[0]]];
        byteValues[getIntTable()[getConstTable()[11]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[6]]] = (byte) getIntTable()[getConstTable()[6]];
        byteValues[getIntTable()[getConstTable()[4]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[7]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[16]]] = (byte) getIntTable()[getConstTable()[6]];
        byteValues[getIntTable()[getConstTable()[17]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[18]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[19]]] = (byte) getIntTable()[getConstTable()[6]];
        byteValues[getIntTable()[getConstTable()[20]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[21]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[22]]] = (byte) getIntTable()[getConstTable()[6]];
        byteValues[getIntTable()[getConstTable()[9]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[23]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[24]]] = (byte) getIntTable()[getConstTable()[6]];
        byteValues[getIntTable()[getConstTable()[27]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[25]]] = (byte) getIntTable()[getConstTable()[11]];
        byteValues[getIntTable()[getConstTable()[1]]] = (byte) getIntTable()[getConstTable()[6]];
        byteValues[getIntTable()[getConstTable()[26]]] = (byte) getIntTable()[getConstTable()[11]];
        byteTable = byteValues;

        // Sized by one intTable entry. Each slot copies another intTable entry, and slots not
        // named here stay 0.
        int[] shiftValues = new int[getIntTable()[getConstTable()[24]]];
        shiftValues[getIntTable()[getConstTable()[11]]] = getIntTable()[getConstTable()[9]];
        shiftValues[getIntTable()[getConstTable()[6]]] = getIntTable()[getConstTable()[28]];
        shiftValues[getIntTable()[getConstTable()[4]]] = getIntTable()[getConstTable()[31]];
        shiftValues[getIntTable()[getConstTable()[2]]] = getIntTable()[getConstTable()[14]];
        shiftValues[getIntTable()[getConstTable()[7]]] = getIntTable()[getConstTable()[29]];
        shiftValues[getIntTable()[getConstTable()[16]]] = getIntTable()[getConstTable()[35]];
        shiftValues[getIntTable()[getConstTable()[17]]] = getIntTable()[getConstTable()[15]];
        shiftValues[getIntTable()[getConstTable()[38]]] = getIntTable()[getConstTable()[39]];
        shiftValues[getIntTable()[getConstTable()[18]]] = getIntTable()[getConstTable()[41]];
        shiftValues[getIntTable()[getConstTable()[19]]] = getIntTable()[getConstTable()[43]];
        shiftValues[getIntTable()[getConstTable()[20]]] = getIntTable()[getConstTable()[45]];
        shiftValues[getIntTable()[getConstTable()[47]]] = getIntTable()[getConstTable()[48]];
        shiftValues[getIntTable()[getConstTable()[21]]] = getIntTable()[getConstTable()[50]];
        shiftValues[getIntTable()[getConstTable()[22]]] = getIntTable()[getConstTable()[52]];
        shiftValues[getIntTable()[getConstTable()[9]]] = getIntTable()[getConstTable()[54]];
        shiftValues[getIntTable()[getConstTable()[12]]] = getIntTable()[getConstTable()[30]];
        shiftValues[getIntTable()[getConstTable()[23]]] = getIntTable()[getConstTable()[57]];
        shiftTable = shiftValues;

        // Sized by one intTable entry. Slots not assigned below keep Java's default of 0.
        int[] maskValues = new int[getIntTable()[getConstTable()[12]]];
        maskValues[getIntTable()[getConstTable()[4]]] = getIntTable()[getConstTable()[17]];
        maskValues[getIntTable()[getConstTable()[2]]] = getIntTable()[getConstTable()[16]];
        maskValues[getIntTable()[getConstTable()[7]]] = getIntTable()[getConstTable()[16]];
        maskValues[getIntTable()[getConstTable()[16]]] = getIntTable()[getConstTable()[16]];
        maskValues[getIntTable()[getConstTable()[17]]] = getIntTable()[getConstTable()[6]];
        maskValues[getIntTable()[getConstTable()[38]]] = getIntTable()[getConstTable()[6]];
        maskValues[getIntTable()[getConstTable()[18]]] = getIntTable()[getConstTable()[4]];
        maskValues[getIntTable()[getConstTable()[19]]] = getIntTable()[getConstTable()[4]];
        maskValues[getIntTable()[getConstTable()[20]]] = getIntTable()[getConstTable()[2]];
        maskValues[getIntTable()[getConstTable()[47]]] = getIntTable()[getConstTable()[7]];
        maskValues[getIntTable()[getConstTable()[21]]] = getIntTable()[getConstTable()[7]];
        maskValues[getIntTable()[getConstTable()[22]]] = getIntTable()[getConstTable()[7]];
        maskValues[getIntTable()[getConstTable()[9]]] = getIntTable()[getConstTable()[11]];
        maskTable = maskValues;
    }

    /**
     * Stores both references as given. layout later dereferences the listener, and dispatch reads
     * the container's values array.
     */
    public ScrollCursor(MapCharacter listener,
            IndexBuffer container)
    {
        this.listener = listener;
        this.container = container;
    }

    /**
     * Returns true only when Clock.tickFlag() is positive and the two values differ. The differing
     * case picks constTable[0], which initConstants sets to 1, so bit 0 is set. The equal case
     * picks constTable[1], which is set to 0. A non-positive flag yields 0, so the result is
     * false.
     */
    private static boolean isUnequalFlag(int left, int right)
    {
        int flag = isPositive(Clock.tickFlag())
                ? (left != right ? getConstTable()[0] : getConstTable()[1])
                : 0;
        return (flag & 1) != 0;
    }

    /**
     * Plain comparison; lessThanFlag builds on it.
     */
    private static boolean lessThan(int left, int right)
    {
        return left < right;
    }

    private static boolean greaterOrEqualPlain(int left, int right)
    {
        return left >= right;
    }

    /**
     * Turns the offset from cursor to target into an angle, maps the angle to a direction sector,
     * and draws that sector's frame and transform at the cursor position.
     */
    public final void dispatch(ScaledGraphics graphics)
    {
        // delta is the angle, not a distance. The y difference is negated before it is passed to
        // angleTo. Both anchors come from flag-gated getters, so if getLastX's flag is off, the x
        // part is just minus the cursor x.
        int delta = AlertText.angleTo(getLastX(this) - Config2.cursorX(this),
                -(getRowSpan(this) - Renderer.cursorY(this)));
        // find the direction sector whose bounds contain the angle; the sectors, and the frame
        // and transform of each, are MazeActor's
        int row = MazeActor.directionOf(delta);
        try
        {
            // If getContainer yields null, or the frame index falls outside values, the exception
            // is caught below. In that case nothing is drawn and dispatch returns normally.
            TextUtil.drawSprite(graphics,
                                getContainer(this).values[MazeActor.frameForDirection[row]],
                                Config2.cursorX(this),
                                Renderer.cursorY(this),
                                MazeActor.transformForDirection[row],
                                getIntTable()[getConstTable()[4]]);
            return;
        }
        catch (Exception e)
        {
            // Any exception from drawing is swallowed here, so callers never see a failed draw.
            return;
        }
    }

    /**
     * Returns 0 instead of the field when Config2.modeFlag() is negative. This makes the easing
     * step start from zero phase.
     */
    private static int readPhase(ScrollCursor self)
    {
        return (isNonNegative(Config2.modeFlag())
                ? self.phase
                : 0);
    }

    // Tests an entry target as well as a character (layer) target.
    private static boolean isPresent(Object layer)
    {
        return layer != null;
    }

    /**
     * True only when Threads.stateFlag() is not positive and left < right, using the same bit-0
     * test as isUnequalFlag. layout relies on it for every threshold test.
     */
    private static boolean lessFlag(int left, int right)
    {
        int flag = isNonPositive(Threads.stateFlag())
                ? (left < right ? getConstTable()[0] : getConstTable()[1])
                : 0;
        return (flag & 1) != 0;
    }

    private static boolean notEqual(int left, int right)
    {
        return left != right;
    }

    /**
     * Callers get null whenever Config2.modeFlag() is negative.
     */
    public static int[] getShiftTable()
    {
        return (isNonNegative(Config2.modeFlag()) ? shiftTable : null);
    }

    private static boolean isNonNegative(int value)
    {
        return value >= 0;
    }

    /**
     * Uses the same 1/0 constTable encoding as greaterOrEqual, so it needs Clock.tickFlag()
     * positive or getConstTable returns null.
     */
    private static boolean lessOrEqualCheck(int left, int right)
    {
        int flag = left <= right ? getConstTable()[0] : getConstTable()[1];
        return (flag & 1) != 0;
    }

    /**
     * Returns null when Renderer.renderFlag() is positive. dispatch depends on its catch block for
     * that case.
     */
    public static IndexBuffer getContainer(ScrollCursor self)
    {
        return (isNonPositive(Renderer.renderFlag())
                ? self.container
                : null);
    }

    private static boolean greaterThan(int left, int right)
    {
        return left > right;
    }

    /**
     * Encodes the comparison as constTable[0] or constTable[1] and tests bit 0. The result equals
     * left >= right while initConstants has set those slots to 1 and 0.
     */
    private static boolean greaterOrEqual(int left, int right)
    {
        int flag = left >= right ? getConstTable()[0] : getConstTable()[1];
        return (flag & 1) != 0;
    }

    private static boolean isNull(Entry entry)
    {
        return entry == null;
    }

    /**
     * Returns null rather than the array when Clock.tickFlag() is not positive.
     */
    public static byte[] getByteTable()
    {
        return isPositive(Clock.tickFlag())
                ? byteTable
                : null;
    }

    /**
     * Wraps lessThan in the same 1/0 constTable encoding.
     */
    private static boolean lessThanFlag(int left, int right)
    {
        int flag = lessThan(left, right) ? getConstTable()[0] : getConstTable()[1];
        return (flag & 1) != 0;
    }

    /**
     * Gated on Config.configFlag() being zero or below. This differs from readLength and getLastX,
     * which need it strictly negative, so at 0 the remainder is read but the gap is not.
     */
    private static int readColOffset(ScrollCursor self)
    {
        return (isNonPositive(Config.configFlag())
                ? self.colOffset
                : 0);
    }

    private static boolean isNegative(int value)
    {
        return value < 0;
    }

    /**
     * The target x anchor, or 0 unless Config.configFlag() is negative. Both dispatch and layout
     * compute their x offsets from this value.
     */
    public static int getLastX(ScrollCursor self)
    {
        return (isNegative(Config.configFlag())
                ? self.lastX
                : 0);
    }

    private static boolean isNonPositive(int value)
    {
        return value <= 0;
    }

    /**
     * Same 1/0 constTable encoding over notEqual.
     */
    private static boolean notEqualFlag(int left, int right)
    {
        int flag = notEqual(left, right) ? getConstTable()[0] : getConstTable()[1];
        return (flag & 1) != 0;
    }

    /**
     * Returns false when AutoTask.baseFlag() is negative, whatever the arguments.
     */
    public static boolean lessOrEqualGuarded(int left, int right)
    {
        // When the flag is non-negative, this defers to lessOrEqualCheck, so the result is just
        // left <= right.
        return (isNonNegative(AutoTask.baseFlag())
                ? lessOrEqualCheck(left, right)
                : false);
    }

    /**
     * Bit-0 form of left > right, which guardedGreater uses.
     */
    private static boolean greaterFlag(int left, int right)
    {
        int flag = left > right ? getConstTable()[0] : getConstTable()[1];
        return (flag & 1) != 0;
    }

    /**
     * Returns null when TextUtil.textFlag() is negative. layout writes pendingTarget through this
     * result, so that write throws NullPointerException in that case.
     */
    private static MapCharacter getListener(ScrollCursor self)
    {
        return (isNonNegative(TextUtil.textFlag())
                ? self.listener
                : null);
    }

    /**
     * Requires Config2.modeFlag() strictly positive, while readPhase accepts zero. At a flag of 0,
     * the accumulation adds nothing to phase.
     */
    private static int readPending(ScrollCursor self)
    {
        return (isPositive(Config2.modeFlag())
                ? self.pending
                : 0);
    }

    /**
     * Same guard as the static block. A later call rebuilds constTable from scratch, but the
     * tables built from it are not rebuilt.
     */
    private static void ensureInit()
    {
        if (isNegative(Threads.stateFlag())) {
            initConstants();
        }
    }

    /**
     * The target y anchor, or 0 when Threads.stateFlag() is positive.
     */
    public static int getRowSpan(ScrollCursor self)
    {
        return (isNonPositive(Threads.stateFlag())
                ? self.rowSpan
                : 0);
    }

    /**
     * Returns the scaled y gap only while Config.configFlag() is negative, and 0 otherwise.
     */
    private static int readLength(ScrollCursor self)
    {
        return (isNegative(Config.configFlag())
                ? self.length
                : 0);
    }

    private static boolean lessOrEqualPlain(int left, int right)
    {
        return left <= right;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

    /**
     * Returns null unless Clock.tickFlag() is positive.
     */
    public static int[] getMaskTable()
    {
        return isPositive(Clock.tickFlag())
                ? maskTable
                : null;
    }

    /**
     * Advances the cursor one step toward the listener's target, preferring an entry over a layer.
     * It refreshes the anchor, eases x and y toward it, and then stops early while countdown time
     * remains and the cursor lies outside the target's bounds. With no target, a spent countdown,
     * or the cursor inside the bounds, it clears all easing state, reports arrival, and runs any
     * pending action.
     */
    public final void layout()
    {
        // Each lookup below asks AutoTask or TargetLookup again rather than reusing this local.
        Entry entry = AutoTask.targetEntry(getListener(this));
        if (entry != null || isPresent(
                TargetLookup.targetLayer(getListener(this))))
        {
            // The entry is checked first, so when the listener has both kinds of target, the layer
            // is ignored.
            if (isPresent(
                    AutoTask.targetEntry(getListener(this))))
            {
                lastX = BitmapFont.getX(
                        AutoTask.targetEntry(
                                getListener(this)));
                // Division binds tighter than subtraction, so only the height is divided before
                // being taken off the y offset. Integer division truncates, so an odd height loses
                // its remainder.
                rowSpan = Flags.getOffsetY(
                        AutoTask.targetEntry(
                                getListener(this))) - Renderer
                .entryHeight(
                        AutoTask.targetEntry(
                                getListener(this))) / getIntTable()[getConstTable()[2]];
            }
            else if (isPresent(
                    TargetLookup.targetLayer(getListener(this))))
            {
                lastX = Config.getX(
                        TargetLookup.targetLayer(
                                getListener(this)));
                // Same anchor rule as the entry branch, using the layer's y and height.
                rowSpan = AlertText.getY(
                        TargetLookup.targetLayer(
                                getListener(this))) - Clock
                .getHeight(
                        TargetLookup.targetLayer(
                                getListener(this))) / getIntTable()[getConstTable()[2]];
            }
            // Both gaps are signed and measured from the just-refreshed anchors. deltaX > 0 means
            // the target lies at larger x than the cursor.
            int deltaX = getLastX(this)
                    - Config2.cursorX(this);
            int deltaY = getRowSpan(this)
                    - Renderer.cursorY(this);
            // the closer the target, the smaller the easing shift
            int shift = getIntTable()[getConstTable()[2]];
            // The thresholds test the signed sum deltaX + deltaY, so offsets in opposite
            // directions reduce it.
            // The smaller threshold (30, shift 2) is tested before the larger one (60, shift 3).
            if (isTrue(lessFlag(deltaX + deltaY, getIntTable()[getConstTable()[5]]) ? 1 : 0))
            {
                // If Threads.stateFlag() is positive, lessFlag is false at both tests, and the
                // default shift stays in force.
                shift = getIntTable()[getConstTable()[6]];
            }
            else if (isTrue(lessFlag(deltaX + deltaY, getIntTable()[getConstTable()[3]]) ? 1 : 0))
            {
                shift = getIntTable()[getConstTable()[4]];
            }
            // The x axis moves only when the cursor x differs from the anchor and Clock.tickFlag()
            // is positive. Otherwise targetRow keeps its previous value.
            if (isTrue(isUnequalFlag(
                    Config2.cursorX(this),
                    getLastX(this)) ? 1 : 0))
            {
                // A small positive gap snaps straight to the anchor, so easing never creeps toward
                // a target that is already close.
                if (isPositive(deltaX)
                        && isTrue(lessFlag(deltaX, getIntTable()[getConstTable()[7]]) ? 1 : 0))
                {
                    targetRow = getLastX(this);
                }
                else if (isNegative(deltaX)
                        && isTrue(guardedGreater(deltaX, getIntTable()[getConstTable()[8]]) ? 1 : 0))
                {
                    targetRow = getLastX(this);
                }
                else
                {
                    // The shift binds looser than the minus, so the whole gap is scaled. For
                    // example, a gap of 10 shifted left by k becomes 10 times 2 to the k.
                    pending = getLastX(this)
                            - Config2.cursorX(this)
                            << getIntTable()[getConstTable()[6]];
                    // Adds the scaled gap to the carried remainder. Both reads are flag-gated, so
                    // either term may count as 0.
                    int calc = readPhase(this) + readPending(this);
                    phase = calc;
                    // Moves by the accumulated amount shifted right by the easing shift. The
                    // arithmetic shift rounds negative values down, so -5 >> 2 is -2, not -1.
                    calc = Config2.cursorX(this) + (readPhase(this) >> shift);
                    targetRow = calc;
                    // Only the bits the mask allows are carried to the next call. The move above
                    // already used the full sum.
                    phase = readPhase(this) & getIntTable()[getConstTable()[9]];
                }
            }
            // The y axis gets the same treatment, with lastY playing the role of targetRow.
            if (isTrue(isUnequalFlag(
                    Renderer.cursorY(this),
                    getRowSpan(this)) ? 1 : 0))
            {
                // A small positive y gap snaps lastY to the anchor.
                if (isPositive(deltaY)
                        && isTrue(lessFlag(deltaY, getIntTable()[getConstTable()[7]]) ? 1 : 0))
                {
                    lastY = getRowSpan(this);
                }
                else if (isNegative(deltaY)
                        && isTrue(guardedGreater(deltaY, getIntTable()[getConstTable()[8]]) ? 1 : 0))
                {
                    lastY = getRowSpan(this);
                }
                else
                {
                    // Scales the whole y gap, with the same precedence as pending above.
                    this.length = getRowSpan(this)
                            - Renderer.cursorY(
                                    this)
                            << getIntTable()[getConstTable()[6]];
                    // Accumulates the scaled y gap onto the carried remainder. readColOffset and
                    // readLength have different flag gates, so either term may read as 0.
                    int calc = readColOffset(this) + readLength(this);
                    colOffset = calc;
                    // The eased y is the cursor y plus the accumulated value shifted right, which
                    // rounds down for negatives as on the x axis.
                    calc = Renderer.cursorY(
                            this) + (readColOffset(
                                    this) >> shift);
                    lastY = calc;
                    // Masks the y remainder the same way as phase.
                    colOffset = readColOffset(this) & getIntTable()[getConstTable()[9]];
                }
            }
            // bounds of the target around its anchor point
            int startRow = getIntTable()[getConstTable()[10]];
            // All four bounds start at the same table value used to clear state on arrival. They
            // are replaced below when a target is found again.
            int startCol = getIntTable()[getConstTable()[10]];
            int endRow = getIntTable()[getConstTable()[10]];
            int endCol = getIntTable()[getConstTable()[10]];
            if (isPresent(
                    AutoTask.targetEntry(getListener(this))))
            {
                // The x bounds are the anchor minus and plus the width divided by the table
                // divisor. Despite their names, startRow and endRow are x values.
                startRow = getLastX(this)
                        - Config2.entryWidth(
                                AutoTask.targetEntry(
                                        getListener(this))) / getIntTable()[getConstTable()[2]];
                int anchorX = getLastX(this);
                endRow = Config2.entryWidth(
                                AutoTask.targetEntry(
                                        getListener(this))) / getIntTable()[getConstTable()[2]]
                        + anchorX;
                // startCol and endCol are the y bounds, spread around rowSpan by the scaled
                // height.
                startCol = getRowSpan(this)
                        - Renderer.entryHeight(
                                AutoTask.targetEntry(
                                        getListener(this))) / getIntTable()[getConstTable()[2]];
                endCol = getRowSpan(this)
                        + Renderer.entryHeight(
                                AutoTask.targetEntry(
                                        getListener(this))) / getIntTable()[getConstTable()[2]];
            }
            else if (isPresent(
                    TargetLookup.targetLayer(getListener(this))))
            {
                // The layer version of the same bounds, using the layer's width.
                startRow = getLastX(this)
                        - Clock.layerWidth(
                                TargetLookup.targetLayer(
                                        getListener(this))) / getIntTable()[getConstTable()[2]];
                int anchorX = getLastX(this);
                endRow = Clock.layerWidth(
                                TargetLookup.targetLayer(
                                        getListener(this))) / getIntTable()[getConstTable()[2]]
                        + anchorX;
                // The layer's y bounds are built from its height around rowSpan.
                startCol = getRowSpan(this)
                        - Clock.getHeight(
                                TargetLookup.targetLayer(
                                        getListener(this))) / getIntTable()[getConstTable()[2]];
                endCol = getRowSpan(this)
                        + Clock.getHeight(
                                TargetLookup.targetLayer(
                                        getListener(this))) / getIntTable()[getConstTable()[2]];
            }
            // The countdown only moves while the value is positive. At zero or below, startOffset
            // is left as it is.
            if (isPositive(
                    Threads.startOffsetOf(this)))
            {
                startOffset = Threads.startOffsetOf(this)
                        - getIntTable()[getConstTable()[11]];
            }
            // keep moving while time is left and the cursor is outside the target
            if (isTrue(Threads.startOffsetOf(this))
                    && (!isTrue(greaterEqualCheck(Config2.cursorX(this),
                                                  startRow) ? 1 : 0)
                    || !isTrue(lessOrEqualGuarded(Config2.cursorX(this),
                                                  endRow) ? 1 : 0)
                    || !isTrue(greaterEqualCheck(
                            Renderer.cursorY(this),
                            startCol) ? 1 : 0)
                    || isTrue(guardedGreater(
                            Renderer.cursorY(this),
                            endCol) ? 1 : 0)))
            {
                // Returning here keeps the anchors, remainders and positions, so the next call
                // continues the same motion.
                return;
            }
        }
        // Reached when there is no target, when Threads.startOffsetOf(this) is zero, or when the
        // cursor is inside the bounds. The pending target is dropped before anything else.
        getListener(this).pendingTarget = null;
        // Every piece of easing state is reset to one table value, so the next target starts with
        // no carried remainder.
        int cleared = getIntTable()[getConstTable()[10]];
        colOffset = cleared;
        phase = cleared;
        this.length = cleared;
        pending = cleared;
        rowSpan = cleared;
        lastX = cleared;
        lastY = cleared;
        targetRow = cleared;
        // Arrival is reported only after the reset, so the callback sees a cleared cursor.
        Renderer.onArrived(
                getListener(this));
        // A pending action runs only after arrival has been reported. The return below is the end
        // of the method either way.
        if (isTrue(AutoTask.hasPendingAction(
                getListener(this)) ? 1 : 0))
        {
            Threads.performPendingAction(
                    getListener(this));
            return;
        }
    }

    /**
     * Every table lookup in the class passes through this getter, so all thresholds, shifts and
     * masks depend on Clock.tickFlag() being positive.
     */
    public static int[] getConstTable()
    {
        return isPositive(Clock.tickFlag())
                ? constTable
                : null;
    }

    /**
     * Returns null once Threads.stateFlag() turns positive, and any later table lookup then
     * throws.
     */
    public static int[] getIntTable()
    {
        return (isNonPositive(Threads.stateFlag())
                ? intTable
                : null);
    }

    /**
     * Turns the ternary's 1 or 0 back into a boolean; any non-zero value counts as true.
     */
    static boolean isTrue(int value)
    {
        return value != 0;
    }

    /**
     * False whenever Config.configFlag() is not negative. In layout's bounds test, that makes the
     * final y check count as inside.
     */
    private static boolean guardedGreater(int left, int right)
    {
        return (isNegative(Config.configFlag())
                ? greaterFlag(left, right)
                : false);
    }

    /**
     * False unless Threads.stateFlag() is negative. layout negates this result, so a non-negative
     * flag counts as outside the bounds on both lower edges.
     */
    public static boolean greaterEqualCheck(int left, int right)
    {
        return (isNegative(Threads.stateFlag())
                ? greaterOrEqual(left, right)
                : false);
    }

    /**
     * Allocates a new 61-slot array on every call, replacing any earlier one. Slot 0 is written
     * through the local alias and the rest through getConstTable, so Clock.tickFlag() must be
     * positive during the call.
     */
    private static void initConstants()
    {
        int[] values;
        constTable = values = new int[61];
        // Slots 0 and 1 hold the 1 and 0 that the bit-0 comparison helpers return for true and
        // false.
        values[0] = 1;
        getConstTable()[1] = 0;
        getConstTable()[2] = 21;
        getConstTable()[3] = 40;
        getConstTable()[4] = 4;
        getConstTable()[5] = 41;
        getConstTable()[6] = 3;
        getConstTable()[7] = 5;
        getConstTable()[8] = 42;
        getConstTable()[9] = 13;
        getConstTable()[10] = 39;
        getConstTable()[11] = 2;
        getConstTable()[12] = 36;
        getConstTable()[13] = 43;
        getConstTable()[14] = 22;
        getConstTable()[15] = 25;
        getConstTable()[16] = 6;
        getConstTable()[17] = 7;
        getConstTable()[18] = 8;
        getConstTable()[19] = 9;
        getConstTable()[20] = 10;
        getConstTable()[21] = 11;
        getConstTable()[22] = 12;
        getConstTable()[23] = 14;
        getConstTable()[24] = 15;
        getConstTable()[25] = 17;
        getConstTable()[26] = 18;
        getConstTable()[27] = 16;
        getConstTable()[28] = 19;
        getConstTable()[29] = 23;
        getConstTable()[30] = 37;
        getConstTable()[31] = 20;
        getConstTable()[32] = 52;
        getConstTable()[33] = 75;
        getConstTable()[34] = 105;
        getConstTable()[35] = 24;
        getConstTable()[36] = 127;
        getConstTable()[37] = 142;
        getConstTable()[38] = 26;
        getConstTable()[39] = 27;
        getConstTable()[40] = 165;
        getConstTable()[41] = 28;
        getConstTable()[42] = 195;
        getConstTable()[43] = 29;
        getConstTable()[44] = 217;
        getConstTable()[45] = 30;
        getConstTable()[46] = 232;
        getConstTable()[47] = 31;
        getConstTable()[48] = 32;
        getConstTable()[49] = 255;
        getConstTable()[50] = 33;
        getConstTable()[51] = 285;
        getConstTable()[52] = 34;
        getConstTable()[53] = 307;
        getConstTable()[54] = 35;
        getConstTable()[55] = 322;
        getConstTable()[56] = 345;
        getConstTable()[57] = 38;
        getConstTable()[58] = 370;
        getConstTable()[59] = 60;
        getConstTable()[60] = -5;
    }

}
