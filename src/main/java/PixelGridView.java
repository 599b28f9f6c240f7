/**
 * Singleton grid of three selectable cells. Each cell shows a layered sprite
 * and caption text; the selection follows keys, pointer taps and a countdown.
 */
public final class PixelGridView extends CanvasScreen implements CommandHandler {
    /**
     * Read only through getEncodedText. TextUtil.decodeChars takes two entries at a time, starting
     * at index 0, 2 or 4, so the three caption pieces drawn in applyTo use all six entries between
     * them.
     */
    private static final short[] encodedText = {1036, 1046, 2115, 2137, 2438, 2460};
    /**
     * Top edge of the cell row. The constructor sets it and getOffsetY reads it. applyTo places
     * captions relative to it: above the row in one layout, below the sprites in the other.
     */
    private int offsetY;
    /**
     * Starts at tableData[1], which the static block sets to 48. The constructor may change it to
     * 32 on narrow views or to 74 in the large layout. The initializer reads tableData, which Java
     * fills in the static block before any instance is built.
     */
    private int width = getTableData()[getConstants()[0]];
    /**
     * Built lazily in getInstance and read back only through peekInstance.
     */
    private static PixelGridView instance;
    /**
     * Filled by fillConstants. Entries 0 and 1 hold 1 and 0, which the boolean helpers use as true
     * and false. Most other entries are indices into tableData.
     */
    private static int[] constants;
    /**
     * The three-element arrays in this class match the three cells that every loop here visits,
     * indices 0 to 2.
     */
    public byte[] buffer = new byte[3];
    public int[] indices = new int[3];
    private int offsetX;
    /**
     * Set to true by the constructor. init sets it to false as soon as any cell has a name.
     */
    public boolean flagged;
    public int[] selection = new int[3];
    public String[] labels = new String[3];
    /**
     * Written by flushState from keys and pointer presses. A release outside the row sets it to
     * tableData[24], which is -1.
     */
    public int selectionOffset;
    /**
     * Layout and step values. Every access goes through a constants entry, so
     * tableData[constants[k]] is the value actually used.
     */
    private static int[] tableData;
    /**
     * Soft key for command 1000. It becomes parentRef only when Platform.level() is not positive.
     */
    private SoftKey scroller;
    public int[] offsets = new int[3];
    /**
     * Cell height used for hit testing and vertical centring. It starts at tableData[2], which is
     * 85, and becomes 110 in the large layout.
     */
    private int spacing = getTableData()[getConstants()[13]];
    public String[] titles = new String[3];
    public int[] spans = new int[3];
    /**
     * Gap between cells, added to width for each cell step. It is 7 by default, 25 in the large
     * layout, and 6 when the large layout runs on a view narrower than 320.
     */
    private int padding;
    /**
     * Name of the last chosen cell. It starts as the select label and is replaced by
     * selectCurrent.
     */
    public static String label;
    public int[] cells = new int[3];
    /**
     * Ticks left before a tap selects a cell. flushState sets it to 5 on a release inside the row,
     * and tick counts it down by one per call.
     */
    private int countdown;

    static {
        // Every later read of the constants goes through getConstants, which gives null under the
        // opposite of this same mode test. The table must therefore exist before tableData is
        // built below.
        if (isNonNegative(UiToolkit.mode())) {
            fillConstants();
        }
        // Layout numbers, looked up through the constants table
        int[] table;
        // constants[34] is 32, so tableData has slots 0 to 31. The 32 assignments below fill each
        // slot once.
        tableData = table = new int[getConstants()[34]];
        // Each line stores constants[b] into tableData[constants[a]]. Here constants[1] = 0 and
        // constants[35] = 36, so tableData[0] = 36.
        table[getConstants()[1]] = getConstants()[35];
        // tableData[1] = 48, the default cell width read by the field initializer.
        getTableData()[getConstants()[0]] = getConstants()[36];
        // tableData[2] = 85, the default spacing.
        getTableData()[getConstants()[13]] = getConstants()[37];
        // tableData[3] = 1. It is used as the shift amount for halving and as the step for moving
        // the selection and the ticker.
        getTableData()[getConstants()[6]] = getConstants()[0];
        getTableData()[getConstants()[14]] = getConstants()[38];
        getTableData()[getConstants()[15]] = getConstants()[34];
        getTableData()[getConstants()[16]] = getConstants()[7];
        // tableData[7] = 3. It is the loop bound and the multiplier for the row width (3 * width).
        getTableData()[getConstants()[7]] = getConstants()[6];
        getTableData()[getConstants()[10]] = getConstants()[15];
        getTableData()[getConstants()[17]] = getConstants()[18];
        getTableData()[getConstants()[18]] = getConstants()[39];
        getTableData()[getConstants()[19]] = getConstants()[40];
        getTableData()[getConstants()[20]] = getConstants()[12];
        getTableData()[getConstants()[21]] = getConstants()[41];
        getTableData()[getConstants()[22]] = getConstants()[26];
        getTableData()[getConstants()[23]] = getConstants()[42];
        getTableData()[getConstants()[5]] = getConstants()[16];
        getTableData()[getConstants()[24]] = getConstants()[3];
        getTableData()[getConstants()[25]] = getConstants()[4];
        // tableData[19] = 2. It is the divisor for cell centres and the highest cell index when
        // clamping.
        getTableData()[getConstants()[9]] = getConstants()[13];
        getTableData()[getConstants()[26]] = getConstants()[43];
        getTableData()[getConstants()[27]] = getConstants()[28];
        // tableData[22] = 0, the starting index of every loop and the zero arguments of drawImage.
        getTableData()[getConstants()[2]] = getConstants()[1];
        getTableData()[getConstants()[8]] = getConstants()[14];
        // tableData[24] = -1, the selection value that means no cell.
        getTableData()[getConstants()[11]] = getConstants()[44];
        getTableData()[getConstants()[12]] = getConstants()[45];
        getTableData()[getConstants()[28]] = getConstants()[10];
        getTableData()[getConstants()[29]] = getConstants()[5];
        getTableData()[getConstants()[30]] = getConstants()[46];
        getTableData()[getConstants()[31]] = getConstants()[30];
        getTableData()[getConstants()[32]] = getConstants()[2];
        getTableData()[getConstants()[33]] = getConstants()[47];
        // Initial value for label. selectCurrent overwrites it once a named cell is chosen.
        label = Clock.getSelectLabel();
    }

    /**
     * Gives the table only while UiToolkit.mode() is non-negative, and null otherwise.
     */
    private static int[] getConstants() {
        return isNonNegative(UiToolkit.mode()) ? constants : null;
    }

    private static boolean isNull(PixelGridView grid) {
        return grid == null;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    /**
     * Gives a == b while Layout.level() is positive, and false otherwise. Picking constants[0] or
     * [1] yields 1 or 0, and the low bit turns that into the boolean.
     */
    private static boolean isEqualGuarded(int a, int b) {
        int result;
        if (isPositive(Layout.level())) {
            result = a == b ? getConstants()[0] : getConstants()[1];
        } else {
            result = 0;
        }
        return (result & 1) != 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Logical NOT worked out through the table. A false input gives isZero(0), which picks
     * constants[0] = 1, so the result is true. A true input gives false.
     */
    private static boolean negate(boolean value) {
        int result = isZero(value ? 1 : 0) ? getConstants()[0] : getConstants()[1];
        return (result & 1) != 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Handle soft key commands: 1000 selects the current cell, 1001 goes back.
     */
    @Override
    public final void onCommand(int inputCode, Object data) {
        // The outer test passes when the code differs from 1000 (constants[3]). That branch
        // handles 1001 and returns. Code 1000, or a failed Layout.level() guard, falls through to
        // selection.
        if (isNonZero(isNotEqualGuarded(inputCode, getConstants()[3]) ? 1 : 0)) {
            // The inner test is true only when the code equals 1001 (constants[4]). Any other code
            // that is not 1000 is ignored.
            if (isZero(isNotEqualGuarded(inputCode, getConstants()[4]) ? 1 : 0)) {
                // The saved screen is fetched before clearKeys so that it is restored after the
                // key state is cleared. Then control switches to the previous screen.
                CanvasScreen saved = Config.getSavedScreen();
                UiToolkit.clearKeys();
                Clock.restore(saved);
                Platform.switchTo(Clock.getPreviousScreen());
            }
            return;
        }
        // As with the countdown, nothing is chosen while no cell is selected (-1 after a release
        // outside the row).
        if (isNonNegative(CellPainter.getSelectedIndex(this))) {
            triggerSelect(this);
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean equalsFlag(int a, int b) {
        int result = isSame(a, b) ? getConstants()[0] : getConstants()[1];
        return (result & 1) != 0;
    }

    /**
     * Null test returned as a boolean through the 1/0 table entries.
     */
    private static boolean hasValue(Object obj) {
        int result = isNonNull(obj) ? getConstants()[0] : getConstants()[1];
        return (result & 1) != 0;
    }

    /**
     * Creates a 48-entry table. The values are layout and command numbers together with indices
     * into tableData.
     */
    private static void fillConstants() {
        int[] values;
        constants = values = new int[48];
        // Entry 0 goes through the local variable. The remaining writes go through getConstants,
        // which reads the static field assigned on the line above.
        values[0] = 1;
        getConstants()[1] = 0;
        getConstants()[2] = 22;
        getConstants()[3] = 1000;
        getConstants()[4] = 1001;
        getConstants()[5] = 16;
        getConstants()[6] = 3;
        getConstants()[7] = 7;
        getConstants()[8] = 23;
        getConstants()[9] = 19;
        getConstants()[10] = 8;
        getConstants()[11] = 24;
        getConstants()[12] = 25;
        getConstants()[13] = 2;
        getConstants()[14] = 4;
        getConstants()[15] = 5;
        getConstants()[16] = 6;
        getConstants()[17] = 9;
        getConstants()[18] = 10;
        getConstants()[19] = 11;
        getConstants()[20] = 12;
        getConstants()[21] = 13;
        getConstants()[22] = 14;
        getConstants()[23] = 15;
        getConstants()[24] = 17;
        getConstants()[25] = 18;
        getConstants()[26] = 20;
        getConstants()[27] = 21;
        getConstants()[28] = 26;
        getConstants()[29] = 27;
        getConstants()[30] = 28;
        getConstants()[31] = 29;
        getConstants()[32] = 30;
        getConstants()[33] = 31;
        getConstants()[34] = 32;
        getConstants()[35] = 36;
        getConstants()[36] = 48;
        getConstants()[37] = 85;
        getConstants()[38] = 160;
        getConstants()[39] = 200;
        getConstants()[40] = 74;
        getConstants()[41] = 110;
        getConstants()[42] = 320;
        getConstants()[43] = 88;
        // -1 ends up in tableData[24] and marks no selection.
        getConstants()[44] = -1;
        getConstants()[45] = 100;
        getConstants()[46] = 45;
        getConstants()[47] = 34;
    }

    /**
     * Gives the stored instance only while RuntimeState.level() is positive, and null otherwise.
     */
    private static PixelGridView peekInstance() {
        return isPositive(RuntimeState.level()) ? instance : null;
    }

    /**
     * Store the name of the selected cell, or show a notice when that cell is empty.
     */
    private void selectCurrent() {
        // Precondition: the selected index must lie inside the names array. Both callers only get
        // here with a non-negative index.
        if (isNonNull(Clock.getNames(this)[CellPainter.getSelectedIndex(this)])) {
            label = Clock.getNames(this)[CellPainter.getSelectedIndex(this)];
            // The name is stored under the save slot and then saved, so the choice persists.
            // AppState.changed becomes true because constants[0] is 1.
            Config.store(Assets.getSaveSlot(), Clock.getNames(this)[CellPainter.getSelectedIndex(this)]);
            Config.save(Assets.getSaveSlot());
            AppState.changed = getConstants()[0] != 0;
            return;
        }
        // A null name means the cell is empty, so a notice is shown and nothing is stored.
        CellPainter.showNotice(Clock.getEmptyNotice());
    }

    /**
     * Gives a < b only while Config.level() is negative, and false otherwise. The constructor uses
     * it for the narrow-view checks.
     */
    private static boolean isLessGuarded(int a, int b) {
        int result;
        if (isNegative(Config.level())) {
            result = a < b ? getConstants()[0] : getConstants()[1];
        } else {
            result = 0;
        }
        return (result & 1) != 0;
    }

    /**
     * Draw the cells, their sprites and the caption text.
     */
    @Override
    public final void applyTo(ScaledGraphics graphics) {
        // The background is drawn first, and the cells, sprites and captions are painted over it
        // in that order.
        Layout.drawBackground(graphics);
        // Runs the index from tableData[22] = 0 until isAtLeast(row, 3) holds, which visits cells
        // 0, 1 and 2.
        for (int row = getTableData()[getConstants()[2]]; isZero(isAtLeast(row,
                getTableData()[getConstants()[7]]) ? 1 : 0); row++) {
            // Only the selected cell gets the highlighted fill. With the selection at -1, every
            // cell uses the plain fill.
            if (isNonZero(isEqualGuarded(CellPainter.getSelectedIndex(this), row) ? 1 : 0)) {
                // Each cell's left edge is offsetX + (width + padding) * row. For example, with
                // offsetX 43, width 48 and padding 7, the cells start at 43, 98 and 153.
                UiToolkit.drawHighlightedCell(getOffsetX(this) + (getWidth(this) + getPadding(this)) * row,
                        getOffsetY(this), getWidth(this), getSpacing(this), graphics);
            } else {
                CellPainter.drawCell(getOffsetX(this) + (getWidth(this) + getPadding(this)) * row,
                        getOffsetY(this), getWidth(this), getSpacing(this), graphics);
            }
            // The frame is drawn over both kinds of fill.
            CellPainter.drawCellFrame(getOffsetX(this) + (getWidth(this) + getPadding(this)) * row,
                    getOffsetY(this), getWidth(this), getSpacing(this), graphics);
        }

        for (int col = getTableData()[getConstants()[2]]; isZero(isAtLeast(col,
                getTableData()[getConstants()[7]]) ? 1 : 0); col++) {
            // Cells without a name get no sprite and no caption.
            if (isNonZero(isPresentGuarded(Clock.getNames(this)[col]) ? 1 : 0)) {
                // Four sprite layers are looked up in the template list, each by its own per-cell
                // id array.
                StateHolder base = Clock.templates()[CellPainter.getBaseSpriteIds(this)[col]];
                StateHolder second = Clock.templates()[Config.getSecondSpriteIds(this)[col]];
                StateHolder third = Clock.templates()[UiToolkit.getThirdSpriteIds(this)[col]];
                StateHolder fourth = Clock.templates()[Assets.getFourthSpriteIds(this)[col]];
                // Fall back to another animation when frames are missing or not loaded
                if (isNonZero(isPresentGuarded(AlertText.framesOf(base)) ? 1 : 0)
                        && isNonZero(isAtLeast(AlertText.framesOf(base).length,
                        getTableData()[getConstants()[28]]) ? 1 : 0)) {
                    // Even with at least 8 frames, the base layer is still replaced if any frame
                    // is null or its image is not loaded yet.
                    for (int frame = getTableData()[getConstants()[2]]; isZero(isAtLeast(frame,
                            AlertText.framesOf(base).length) ? 1 : 0); frame++) {
                        if (!isNonZero(isPresentGuarded(AlertText.framesOf(base)[frame]) ? 1 : 0)
                                || isNonZero(notGuarded(Assets.isImageLoaded(CellPainter.getImageIndex(AlertText.framesOf(base)[frame])))
                                ? 1 : 0)) {
                            // Animations are released before the fallback is loaded. The break
                            // stops the scan so the load happens only once per cell.
                            Config.releaseAnimations();
                            base = Clock.loadAnimation(Platform.getFallbackIds(this)[col]);
                            break;
                        }
                    }
                } else {
                    Config.releaseAnimations();
                    base = Clock.loadAnimation(Platform.getFallbackIds(this)[col]);
                }
                // Horizontal centre of the cell, which is its left edge plus width / 2. With the
                // numbers above, cell 0 gives 43 + 24 = 67.
                int cellX = getOffsetX(this) + (getWidth(this) + getPadding(this)) * col
                        + getWidth(this) / getTableData()[getConstants()[9]];
                // notGuarded negates its input, so this branch runs when the large layout is not
                // in use.
                if (isNonZero(notGuarded(Layout.isLargeLayout()) ? 1 : 0)) {
                    // Sprite anchor: the middle of the cell plus tableData[27] = 16. With spacing
                    // 85 this is offsetY + 42 + 16.
                    int centerY = getOffsetY(this) + getSpacing(this) / getTableData()[getConstants()[9]]
                            + getTableData()[getConstants()[29]];
                    // Layers are drawn in the order fourth, base, second, third, with each one
                    // covering the last. Each uses the frame layout row [0][layer]: entry 0 picks
                    // the frame, entry 1 is an x offset and entry 2 a y offset.
                    short fourthImage = CellPainter.getImageIndex(AlertText.framesOf(fourth)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[2]]]]);
                    int fourthX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[6]]];
                    byte fourthShift = Config.getFrameOffsetX(AlertText.framesOf(fourth)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[2]]]]);
                    int fourthY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[9]]];
                    // The final position is frame x shift + layout x + cellX across, and frame y
                    // offset + centerY - layout y down.
                    CellPainter.drawImage(graphics, fourthImage, fourthShift + (fourthX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(fourth)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[2]]]])
                            + (centerY - fourthY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    // The base layer uses layout row [0][0]. The fourth uses [0][3], the second
                    // [0][1] and the third [0][2].
                    short baseImage = CellPainter.getImageIndex(AlertText.framesOf(base)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]]]);
                    int baseX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]];
                    byte baseShift = Config.getFrameOffsetX(AlertText.framesOf(base)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]]]);
                    int baseY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]];
                    CellPainter.drawImage(graphics, baseImage, baseShift + (baseX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(base)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]]])
                            + (centerY - baseY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    short secondImage = CellPainter.getImageIndex(AlertText.framesOf(second)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[2]]]]);
                    int secondX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[6]]];
                    byte secondShift = Config.getFrameOffsetX(AlertText.framesOf(second)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[2]]]]);
                    int secondY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[9]]];
                    CellPainter.drawImage(graphics, secondImage, secondShift + (secondX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(second)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[2]]]])
                            + (centerY - secondY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    short thirdImage = CellPainter.getImageIndex(AlertText.framesOf(third)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[2]]]]);
                    int thirdX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[6]]];
                    byte thirdShift = Config.getFrameOffsetX(AlertText.framesOf(third)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[2]]]]);
                    int thirdY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[9]]];
                    CellPainter.drawImage(graphics, thirdImage, thirdShift + (thirdX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(third)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[2]]]])
                            + (centerY - thirdY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    // Captions of the selected cell go above the grid
                    if (isNonZero(isEqualGuarded(CellPainter.getSelectedIndex(this), col) ? 1 : 0)) {
                        // Prefix 0, the two characters decoded from entries 0 and 1, and the cell
                        // name, drawn in the large font centred at offsetY - 45.
                        UiToolkit.drawText(UiToolkit.getLargeFont(), graphics,
                                Clock.bufferToString(Layout.append(Layout.append(Layout.append(new StringBuffer(),
                                        UiToolkit.getTextPrefixes()[getTableData()[getConstants()[2]]]),
                                        TextUtil.decodeChars(getEncodedText(), 0, 2, 1078)),
                                        Clock.getNames(this)[col])),
                                UiHelper.centerX(),
                                getOffsetY(this) - getTableData()[getConstants()[30]], getTableData()[getConstants()[9]]);
                        // Prefix 1, two decoded characters, and the cell's level value in the
                        // accent colour, at offsetY - 28.
                        UiToolkit.drawColoredText(Assets.getSmallFont(), graphics,
                                Clock.bufferToString(Clock.appendValue(Layout.append(Layout.append(new StringBuffer(),
                                        UiToolkit.getTextPrefixes()[getTableData()[getConstants()[6]]]),
                                        TextUtil.decodeChars(getEncodedText(), 2, 2, 2169)),
                                        Platform.getLevels(this)[col])),
                                UiHelper.centerX(),
                                getOffsetY(this) - getTableData()[getConstants()[31]], getTableData()[getConstants()[9]],
                                Assets.getAccentColor());
                        // The description goes at offsetY - 16, so the three lines stack upward
                        // from the row.
                        UiToolkit.drawColoredText(Assets.getSmallFont(), graphics,
                                Clock.getDescriptions(this)[col], UiHelper.centerX(),
                                getOffsetY(this) - getTableData()[getConstants()[29]], getTableData()[getConstants()[9]],
                                Assets.getAccentColor());
                    }
                } else {
                    // In the large layout the anchor sits 5 above the cell middle. With spacing
                    // 110 that is offsetY + 55 - 5.
                    int centerY = getOffsetY(this) + getSpacing(this) / getTableData()[getConstants()[9]]
                            - getTableData()[getConstants()[10]];
                    short fourthImage = CellPainter.getImageIndex(AlertText.framesOf(fourth)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[2]]]]);
                    int fourthX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[6]]];
                    byte fourthShift = Config.getFrameOffsetX(AlertText.framesOf(fourth)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[2]]]]);
                    int fourthY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[9]]];
                    CellPainter.drawImage(graphics, fourthImage, fourthShift + (fourthX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(fourth)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[7]]][getTableData()[getConstants()[2]]]])
                            + (centerY - fourthY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    short baseImage = CellPainter.getImageIndex(AlertText.framesOf(base)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]]]);
                    int baseX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]];
                    byte baseShift = Config.getFrameOffsetX(AlertText.framesOf(base)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]]]);
                    int baseY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]];
                    CellPainter.drawImage(graphics, baseImage, baseShift + (baseX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(base)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]][getTableData()[getConstants()[2]]]])
                            + (centerY - baseY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    short secondImage = CellPainter.getImageIndex(AlertText.framesOf(second)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[2]]]]);
                    int secondX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[6]]];
                    byte secondShift = Config.getFrameOffsetX(AlertText.framesOf(second)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[2]]]]);
                    int secondY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[9]]];
                    CellPainter.drawImage(graphics, secondImage, secondShift + (secondX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(second)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[6]]][getTableData()[getConstants()[2]]]])
                            + (centerY - secondY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    short thirdImage = CellPainter.getImageIndex(AlertText.framesOf(third)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[2]]]]);
                    int thirdX = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[6]]];
                    byte thirdShift = Config.getFrameOffsetX(AlertText.framesOf(third)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[2]]]]);
                    int thirdY = UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[9]]];
                    CellPainter.drawImage(graphics, thirdImage, thirdShift + (thirdX + cellX),
                            CellPainter.getFrameOffsetY(AlertText.framesOf(third)[UiToolkit.getFrameLayouts()[getTableData()[getConstants()[2]]][getTableData()[getConstants()[9]]][getTableData()[getConstants()[2]]]])
                            + (centerY - thirdY), getTableData()[getConstants()[2]], getTableData()[getConstants()[2]]);
                    // Captions go below the sprite of every cell
                    UiToolkit.drawText(UiToolkit.getLargeFont(), graphics, Clock.getNames(this)[col], cellX,
                            getOffsetY(this) + getSpacing(this) / getTableData()[getConstants()[9]]
                            + getTableData()[getConstants()[10]],
                            getTableData()[getConstants()[9]]);
                    // The level line sits 22 below the cell middle and the name line sits 5 below
                    // it, both centred on cellX.
                    UiToolkit.drawText(Assets.getSmallFont(), graphics,
                            Clock.bufferToString(Clock.appendValue(Layout.append(Layout.append(new StringBuffer(),
                                    UiToolkit.getTextPrefixes()[getTableData()[getConstants()[6]]]),
                                    TextUtil.decodeChars(getEncodedText(), 4, 2, 2492)),
                                    Platform.getLevels(this)[col])), cellX,
                            getOffsetY(this) + getSpacing(this) / getTableData()[getConstants()[9]]
                            + getTableData()[getConstants()[32]],
                            getTableData()[getConstants()[9]]);
                    // The description line, 34 below the middle, is only drawn when the view is
                    // wider than tableData[10] = 200.
                    if (isNonZero(isGreaterGuarded(Threads.viewWidth(), getTableData()[getConstants()[18]]) ? 1 : 0)) {
                        UiToolkit.drawText(Assets.getSmallFont(), graphics, Clock.getDescriptions(this)[col], cellX,
                                getOffsetY(this) + getSpacing(this) / getTableData()[getConstants()[9]]
                                + getTableData()[getConstants()[33]],
                                getTableData()[getConstants()[9]]);
                    }
                }
            }
        }
        // Drawn last so whatever the base screen paints appears above the grid.
        super.applyTo(graphics);
    }

    /**
     * Gives the encoded table while RuntimeState.level() is positive, and null otherwise.
     */
    private static short[] getEncodedText() {
        return isPositive(RuntimeState.level()) ? encodedText : null;
    }

    /**
     * Gives the countdown while RuntimeState.level() is non-negative, and 0 otherwise. When it
     * gives 0, tick does no counting.
     */
    private static int getCountdown(PixelGridView grid) {
        return isNonNegative(RuntimeState.level()) ? grid.countdown : 0;
    }

    /**
     * Gives a > b while Clock.phase() is positive, and false otherwise.
     */
    private static boolean isGreaterGuarded(int a, int b) {
        return isPositive(Clock.phase()) ? greaterFlag(a, b) : false;
    }

    /**
     * Prepare the grid; it counts as filled once any cell has a name.
     */
    @Override
    public final void init() {
        // Layout and clock state are prepared before the base init runs.
        Layout.reset();
        Clock.prepare();
        super.init();
        // Scans the names from index 0. The first non-null name clears flagged and stops the scan.
        // If no name is found, flagged keeps its current value.
        for (int i = getTableData()[getConstants()[2]]; isZero(isAtLeast(i,
                Clock.getNames(this).length) ? 1 : 0); i++) {
            if (isNonNull(Clock.getNames(this)[i])) {
                flagged = getConstants()[1] != 0;
                break;
            }
        }
        // A grid with no names shows the empty notice as soon as it opens.
        if (isNonZero(CellPainter.isFlagged(this) ? 1 : 0)) {
            CellPainter.showNotice(Clock.getEmptyNotice());
        }
    }

    /**
     * Gives a >= b while UiToolkit.mode() is positive, and false otherwise. The loops here end
     * through it.
     */
    private static boolean isAtLeast(int a, int b) {
        return isPositive(UiToolkit.mode()) ? atLeastFlag(a, b) : false;
    }

    /**
     * Gives offsetY while Platform.level() is not positive, and 0 otherwise.
     */
    private static int getOffsetY(PixelGridView grid) {
        return isNonPositive(Platform.level()) ? grid.offsetY : 0;
    }

    private static boolean atLeastFlag(int a, int b) {
        int result = isGreaterOrEqual(a, b) ? getConstants()[0] : getConstants()[1];
        return (result & 1) != 0;
    }

    private static boolean isNotEqualGuarded(int a, int b) {
        return isNonNegative(Layout.level()) ? notEqualFlag(a, b) : false;
    }

    /**
     * Refills the constants table with the same values. tableData is not rebuilt here.
     */
    private static void reloadConstants() {
        if (isNonNegative(UiToolkit.mode())) {
            fillConstants();
        }
    }

    /**
     * Gives width while UiToolkit.mode() is positive, and 0 otherwise.
     */
    private static int getWidth(PixelGridView grid) {
        return isPositive(UiToolkit.mode()) ? grid.width : 0;
    }

    /**
     * Gives the null test while CellPainter.level() is not positive, and false otherwise.
     */
    private static boolean isPresentGuarded(Object obj) {
        return isNonPositive(CellPainter.level()) ? hasValue(obj) : false;
    }

    private static boolean lessFlag(int a, int b) {
        int result = isLess(a, b) ? getConstants()[0] : getConstants()[1];
        return (result & 1) != 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonNull(Object obj) {
        return obj != null;
    }

    /**
     * Gives the negation while Clock.phase() is non-negative, and false otherwise.
     */
    private static boolean notGuarded(boolean value) {
        return isNonNegative(Clock.phase()) ? negate(value) : false;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean notEqualFlag(int a, int b) {
        int result = isNotEqual(a, b) ? getConstants()[0] : getConstants()[1];
        return (result & 1) != 0;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Lay the grid out for the current screen size and create its commands.
     */
    public PixelGridView() {
        // flagged starts as true (constants[0] is 1). init may clear it later.
        flagged = getConstants()[0] != 0;
        // Views narrower than 160 get the 32-wide cells.
        if (isNonZero(isLessGuarded(Threads.viewWidth(), getTableData()[getConstants()[14]]) ? 1 : 0)) {
            width = getTableData()[getConstants()[15]];
        }
        padding = getTableData()[getConstants()[16]];
        // Subtraction binds tighter than the shift, so this is ((viewWidth - 3 * width) >> 1) - 5.
        // With a 240 view and width 48, that gives (96 >> 1) - 5 = 43.
        offsetX = (Threads.viewWidth()
                - getTableData()[getConstants()[7]] * getWidth(this) >> getTableData()[getConstants()[6]])
                - getTableData()[getConstants()[10]];
        // Centres the row vertically and lowers it by 10. With spacing 85 the result is centerY -
        // 42 + 10.
        offsetY = Platform.getCenterY()
                - (getSpacing(this) >> getTableData()[getConstants()[6]]) + getTableData()[getConstants()[17]];
        // The large layout applies only on views wider than 200. It uses 74-wide cells, 25 padding
        // and 110 spacing, with offsetX shifted left by 20.
        if (isNonZero(Layout.isLargeLayout() ? 1 : 0)
                && isNonZero(isGreaterGuarded(Threads.viewWidth(), getTableData()[getConstants()[18]]) ? 1 : 0)) {
            width = getTableData()[getConstants()[19]];
            padding = getTableData()[getConstants()[20]];
            spacing = getTableData()[getConstants()[21]];
            offsetX = (Threads.viewWidth()
                    - getTableData()[getConstants()[7]] * getWidth(this) >> getTableData()[getConstants()[6]])
                    - getTableData()[getConstants()[22]];
            offsetY = Platform.getCenterY()
                    - (getSpacing(this) >> getTableData()[getConstants()[6]]);
            // A large layout on a view narrower than 320 shrinks the padding to 6 and shifts left
            // by 6. For example, a 300 view gives ((300 - 222) >> 1) - 6 = 33.
            if (isNonZero(isLessGuarded(Threads.viewWidth(), getTableData()[getConstants()[23]]) ? 1 : 0)) {
                padding = getTableData()[getConstants()[5]];
                offsetX = (Threads.viewWidth()
                        - getTableData()[getConstants()[7]] * getWidth(this) >> getTableData()[getConstants()[6]])
                        - getTableData()[getConstants()[5]];
            }
        }
        // parentRef is cleared before the keys exist. It is set again below once the scroller has
        // been created.
        parentRef = null;
        // The scroller and the left key both send 1000 (tableData[17]). The right key sends 1001.
        // onCommand tells them apart.
        this.scroller = new SoftKey(Clock.getOkLabel(), this,
                getTableData()[getConstants()[24]], null);
        leftRef = new SoftKey(Clock.getSelectLabel(), this,
                getTableData()[getConstants()[24]], null);
        rightRef = new SoftKey(Clock.getBackLabel(), this,
                getTableData()[getConstants()[25]], null);
        SoftKey track;
        if (isNonPositive(Platform.level())) {
            track = scroller;
        } else {
            track = null;
        }
        parentRef = track;
        // On large views at least 320 wide, the cursor moves to viewWidth / 2 + 88 and sits 26
        // above the bottom.
        if (isNonZero(Layout.isLargeLayout() ? 1 : 0)
                && isNonZero(isAtLeast(Threads.viewWidth(), getTableData()[getConstants()[23]]) ? 1 : 0)) {
            UiToolkit.getCursor(this).left = Threads.viewWidth()
                    / getTableData()[getConstants()[9]] + getTableData()[getConstants()[26]];
            UiToolkit.getCursor(this).anchor = Clock.viewHeight()
                    - getTableData()[getConstants()[27]];
        }
    }

    /**
     * Gives offsetX while Config.level() is negative, and 0 otherwise.
     */
    private static int getOffsetX(PixelGridView grid) {
        return isNegative(Config.level()) ? grid.offsetX : 0;
    }

    private static boolean greaterFlag(int a, int b) {
        int result = isGreater(a, b) ? getConstants()[0] : getConstants()[1];
        return (result & 1) != 0;
    }

    /**
     * Gives tableData while Layout.level() is positive, and null otherwise.
     */
    private static int[] getTableData() {
        return isPositive(Layout.level()) ? tableData : null;
    }

    /**
     * Move the selection with keys or the pointer.
     */
    @Override
    public final void flushState() {
        // The base state is flushed before the key and pointer input below is read.
        super.flushState();
        // Key state 6 moves the selection one cell to the right. It resets to 0 when the selected
        // index read is already 3 or more.
        if (isNonZero(Config.getKeyStates()[getTableData()[getConstants()[5]]] ? 1 : 0)) {
            selectionOffset = CellPainter.getSelectedIndex(this) + getTableData()[getConstants()[6]];
            if (isNonZero(isAtLeast(CellPainter.getSelectedIndex(this), getTableData()[getConstants()[7]]) ? 1 : 0)) {
                selectionOffset = getTableData()[getConstants()[2]];
            }
        }
        // Key state 4 moves the selection one cell to the left. It becomes 2 when the selected
        // index read is negative.
        if (isNonZero(Config.getKeyStates()[getTableData()[getConstants()[8]]] ? 1 : 0)) {
            selectionOffset = CellPainter.getSelectedIndex(this) - getTableData()[getConstants()[6]];
            if (isNegative(CellPainter.getSelectedIndex(this))) {
                selectionOffset = getTableData()[getConstants()[9]];
            }
        }
        // Only presses inside the row area count. That area is 3 * (width + padding) wide and
        // spacing tall, starting at offsetX, offsetY.
        if (isNonZero(UiToolkit.isPointerPressed() ? 1 : 0)
                && isNonZero(Platform.isPointerInside(getOffsetX(this), getOffsetY(this),
                getTableData()[getConstants()[7]] * (getWidth(this) + getPadding(this)),
                getSpacing(this)) ? 1 : 0)) {
            int index;
            // Divides the pointer distance by the cell step. With offsetX 43 and a step of 55, x =
            // 120 gives 77 / 55 = 1, so cell 1.
            int clamped = index = (Platform.getPointerX() - getOffsetX(this))
                    / (getWidth(this) + getPadding(this));
            // The index is clamped to 0..2, so the padding after the last cell still maps to cell
            // 2.
            if (isNonZero(isGreaterGuarded(index, getTableData()[getConstants()[9]]) ? 1 : 0)) {
                clamped = getTableData()[getConstants()[9]];
            }
            int result = clamped;
            if (isNegative(clamped)) {
                result = getTableData()[getConstants()[2]];
            }
            selectionOffset = result;
        }
        // A release inside the row starts the 5-tick countdown to selection. A release outside
        // clears the selection to -1.
        if (isNonZero(UiToolkit.isPointerReleased() ? 1 : 0)) {
            if (isNonZero(Platform.isPointerInside(getOffsetX(this), getOffsetY(this),
                    getTableData()[getConstants()[7]] * (getWidth(this) + getPadding(this)),
                    getSpacing(this)) ? 1 : 0)) {
                countdown = getTableData()[getConstants()[10]];
            } else {
                selectionOffset = getTableData()[getConstants()[11]];
            }
        }
        // The pointer is reset so each press or release is handled in only one flush. Animations
        // then advance once per flush.
        UiToolkit.resetPointer();
        Assets.tickAnimations();
    }

    /**
     * Advance the marquee and select the cell once the tap countdown runs out.
     */
    @Override
    public final void tick() {
        int position;
        // Moves the ticker one step per tick.
        GameState.tickerX = position = Platform.getScrollOffset()
                + getTableData()[getConstants()[6]];
        // Past 3 * viewWidth + 100 the ticker restarts at 100. For a 240 view that limit is 820.
        if (isNonZero(isGreaterGuarded(position,
                Threads.viewWidth() * getTableData()[getConstants()[7]]
                + getTableData()[getConstants()[12]]) ? 1 : 0)) {
            GameState.tickerX = getTableData()[getConstants()[12]];
        }
        // Counts down from 5. Selection fires on the tick where the count reaches 0, and only if a
        // cell is still selected.
        if (isPositive(getCountdown(this))) {
            countdown = getCountdown(this) - getTableData()[getConstants()[6]];
            if (isZero(getCountdown(this))
                    && isNonNegative(CellPainter.getSelectedIndex(this))) {
                triggerSelect(this);
            }
        }
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    /**
     * Selects only while Config.level() is negative.
     */
    private static void triggerSelect(PixelGridView grid) {
        if (isNegative(Config.level())) {
            grid.selectCurrent();
        }
    }

    /**
     * Builds the instance when peekInstance gives null. Both the check and the result go through
     * peekInstance, so they depend on the same RuntimeState guard.
     */
    public static PixelGridView getInstance() {
        PixelGridView inst = peekInstance();
        if (inst == null) {
            instance = new PixelGridView();
        }
        return peekInstance();
    }

    private static int getSpacing(PixelGridView grid) {
        return isNegative(CellPainter.level()) ? grid.spacing : 0;
    }

    private static int getPadding(PixelGridView grid) {
        return isPositive(RuntimeState.level()) ? grid.padding : 0;
    }

    /**
     * Gives the scroller while Platform.level() is not positive, and null otherwise. This is the
     * same test the constructor uses to choose parentRef.
     */
    private static SoftKey getScroller(PixelGridView grid) {
        return isNonPositive(Platform.level()) ? grid.scroller : null;
    }

    private static boolean isSame(int a, int b) {
        return a == b;
    }
}
