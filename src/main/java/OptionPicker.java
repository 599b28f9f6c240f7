/**
 * Runs a two-row input dialog on a canvas screen, with a wrapped message drawn above two
 * label/glyph rows; mode picks which row is active. measureLabels sets the margins and places both
 * glyphs. init then fills in their text and indices, wraps the message and registers this instance
 * as CanvasScreen.dialog; it reads the cursorX that measureLabels sets, so it should run after it.
 * Each flushState reads keys and taps to switch mode, shows only the active row's label and points
 * activeRef at it. setBitsFromValue sends input to that same glyph, and applyTo draws the message
 * and both labels.
 */
public final class OptionPicker extends CanvasScreen implements CommandHandler
{
    /**
     * Passed to TextUtil.decodeChars in applyTo, two entries per call, to build the suffix
     * appended to each label's text.
     */
    private static final short[] codes = { 2260, 2254, 2141, 2119 };
    /**
     * Maps a slot number to a position or a value in configTable; filled by initIndexTable.
     */
    private static int[] indexTable;
    /**
     * Twenty layout constants, filled in the static initializer and read only through getTable.
     */
    private static int[] configTable;
    /**
     * Left margin: 40 by default, or 10 when the view is at most 176 wide. The wrap width, the
     * label positions and the message box all depend on it.
     */
    private int cursorX;
    /**
     * 0 makes the first glyph active and any other value makes the second glyph active; keys and
     * taps in flushState set it.
     */
    private int mode;
    /**
     * Width of the wider of the two label strings, so both glyphs start at the same x.
     */
    private int selected;
    /**
     * Result of Config.measureHeight on the wrapped message; applyTo multiplies it by 13 to size
     * the message box.
     */
    private int cachedCount;
    private String[] labels;
    public ConnectionState renderer;
    public ConnectionState altRenderer;

    // Layout constants are stored indirectly: each slot and value is looked up through the index table.
    static {
        // If AlertText.getStatus() is negative, indexTable stays null and every getIndexTable
        // lookup below would throw.
        if (isNotNegative(AlertText.getStatus())) {
            initIndexTable();
        }
        // indexTable[20] is 20, so configTable gets twenty slots.
        configTable = new int[getIndexTable()[20]];
        configTable[getIndexTable()[5]] = getIndexTable()[21];
        // Traced through both tables, the block leaves configTable as: [0]=1000, [1]=40, [2]=0,
        // [3]=176, [4]=10, [5]=2, [6]=50, [7]=20, [8]=1, [9]=43, [10]=3, [11]=85, [12]=13,
        // [13]=80, [14]=5, [15]=8, [16]=160, [17]=26, [18]=35, [19]=88.
        getTable()[getIndexTable()[4]] = getIndexTable()[22];
        getTable()[getIndexTable()[1]] = getIndexTable()[5];
        getTable()[getIndexTable()[10]] = getIndexTable()[23];
        getTable()[getIndexTable()[11]] = getIndexTable()[19];
        getTable()[getIndexTable()[0]] = getIndexTable()[1];
        getTable()[getIndexTable()[12]] = getIndexTable()[24];
        getTable()[getIndexTable()[13]] = getIndexTable()[20];
        getTable()[getIndexTable()[3]] = getIndexTable()[4];
        getTable()[getIndexTable()[14]] = getIndexTable()[25];
        getTable()[getIndexTable()[19]] = getIndexTable()[10];
        getTable()[getIndexTable()[15]] = getIndexTable()[26];
        getTable()[getIndexTable()[16]] = getIndexTable()[17];
        getTable()[getIndexTable()[17]] = getIndexTable()[27];
        getTable()[getIndexTable()[18]] = getIndexTable()[0];
        getTable()[getIndexTable()[2]] = getIndexTable()[3];
        getTable()[getIndexTable()[6]] = getIndexTable()[28];
        getTable()[getIndexTable()[7]] = getIndexTable()[29];
        getTable()[getIndexTable()[8]] = getIndexTable()[30];
        getTable()[getIndexTable()[9]] = getIndexTable()[31];
    }

    private static void initIndexTable() {
        // Slots 0–19 map to configTable positions, and slots 20–31 hold the literal values copied
        // into it.
        indexTable = new int[32];
        indexTable[0] = 5;
        getIndexTable()[1] = 2;
        getIndexTable()[2] = 15;
        getIndexTable()[3] = 8;
        getIndexTable()[4] = 1;
        getIndexTable()[5] = 0;
        getIndexTable()[6] = 16;
        getIndexTable()[7] = 17;
        getIndexTable()[8] = 18;
        getIndexTable()[9] = 19;
        getIndexTable()[10] = 3;
        getIndexTable()[11] = 4;
        getIndexTable()[12] = 6;
        getIndexTable()[13] = 7;
        getIndexTable()[14] = 9;
        getIndexTable()[15] = 11;
        getIndexTable()[16] = 12;
        getIndexTable()[17] = 13;
        getIndexTable()[18] = 14;
        getIndexTable()[19] = 10;
        getIndexTable()[20] = 20;
        getIndexTable()[21] = 1000;
        getIndexTable()[22] = 40;
        getIndexTable()[23] = 176;
        getIndexTable()[24] = 50;
        getIndexTable()[25] = 43;
        getIndexTable()[26] = 85;
        getIndexTable()[27] = 80;
        getIndexTable()[28] = 160;
        getIndexTable()[29] = 26;
        getIndexTable()[30] = 35;
        getIndexTable()[31] = 88;
    }

    private static int[] getTable() {
        // Returns the table only while StringOps.getFlagValue() is at most zero, and null
        // otherwise.
        return isNotPositive(StringOps.getFlagValue()) ? configTable : null;
    }

    private static int[] getIndexTable() {
        // Returns the table only while Threads.getMaskValue() is at most zero, and null otherwise.
        return isNotPositive(Threads.getMaskValue()) ? indexTable : null;
    }

    public OptionPicker() {
        // The SoftKey is built with configTable[0], which is 1000, and the reference is not
        // stored.
        new SoftKey(Clock.getRoot(), getTable()[getIndexTable()[5]], null);
        this.renderer = new ConnectionState();
        this.altRenderer = new ConnectionState();
    }

    public final void measureLabels(final String s, final String s2) {
        // Config2.measure is called up to four times here; the larger of the two widths wins, and
        // on a tie the second string's width is used.
        this.selected = ((isGreater(Config2.measure(Config2.getFont(), s), Config2.measure(Config2.getFont(), s2))) ? Config2.measure(Config2.getFont(), s) : Config2.measure(Config2.getFont(), s2));
        this.cursorX = getTable()[getIndexTable()[4]];
        this.mode = getTable()[getIndexTable()[1]];
        // For example, a view 176 or narrower gets the 10 margin, so a 240-wide view keeps 40.
        if (isAtMost(Threads.viewWidth(), getTable()[getIndexTable()[10]])) {
            this.cursorX = getTable()[getIndexTable()[11]];
        }
        // Example: with a 240-wide view, cursorX 40 and selected 30, labelX = 40+30+10 = 80 and
        // labelWidth = 240−80−30−20 = 110.
        AlertText.getGlyph((CommandHandler)this).labelX = getCursorX(this) + getSelected(this) + getTable()[getIndexTable()[11]];
        // The first row sits two line heights plus 50 above the bottom, and the second row sits
        // one line height plus 43 above it.
        AlertText.getGlyph((CommandHandler)this).labelY = Clock.viewHeight() - getTable()[getIndexTable()[0]] * Clock.getLineHeight() - getTable()[getIndexTable()[12]];
        AlertText.getGlyph((CommandHandler)this).labelWidth = Threads.viewWidth() - getTable()[getIndexTable()[0]] * getCursorX(this) - getSelected(this) - getTable()[getIndexTable()[13]];
        AlertText.getGlyph((CommandHandler)this).labelHeight = Clock.getLineHeight() + getTable()[getIndexTable()[0]];
        // indexTable[4] is 1, so the first label starts visible; the second keeps whatever
        // visibility it had until flushState runs.
        AlertText.getGlyph((CommandHandler)this).labelVisible = (getIndexTable()[4] != 0);
        AlertText.getGlyph((CommandHandler)this).labelText = s;
        StringOps.getSecondGlyph((CommandHandler)this).labelX = getCursorX(this) + getSelected(this) + getTable()[getIndexTable()[11]];
        StringOps.getSecondGlyph((CommandHandler)this).labelY = Clock.viewHeight() - Clock.getLineHeight() - getTable()[getIndexTable()[14]];
        StringOps.getSecondGlyph((CommandHandler)this).labelWidth = Threads.viewWidth() - getTable()[getIndexTable()[0]] * getCursorX(this) - getSelected(this) - getTable()[getIndexTable()[13]];
        StringOps.getSecondGlyph((CommandHandler)this).labelHeight = Clock.getLineHeight() + getTable()[getIndexTable()[0]];
        StringOps.getSecondGlyph((CommandHandler)this).labelText = s2;
        // The first glyph starts as the editing target, matching the mode of 0 set above.
        super.activeRef = Config.editCommandOf(AlertText.getGlyph((CommandHandler)this));
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    public final void init(final String s, final SoftKey observer, final SoftKey animationObserver, final int index, final int index2) {
        Config.setText(AlertText.getGlyph((CommandHandler)this), Clock.getRoot());
        AlertText.getGlyph((CommandHandler)this).index = index;
        Config.setText(StringOps.getSecondGlyph((CommandHandler)this), Clock.getRoot());
        StringOps.getSecondGlyph((CommandHandler)this).index = index2;
        // Wrap width is viewWidth − 3·cursorX. For example, 240 − 120 = 120 with the 40 margin, so
        // measureLabels must run first to set cursorX.
        this.labels = Config2.splitText(Config2.getFont(), s, Threads.viewWidth() - getCursorX(this) * getTable()[getIndexTable()[19]]);
        this.cachedCount = Config.measureHeight(Config.wrap(Config2.getFont(), s, Threads.viewWidth() - getCursorX(this) * getTable()[getIndexTable()[19]]));
        super.rightRef = observer;
        this.parentRef = animationObserver;
        // Registering in the shared static makes this instance the current dialog, replacing any
        // earlier one.
        CanvasScreen.dialog = this;
    }

    @Override
    public final void flushState() {
        // Key state 2 selects row 0 and key state 8 selects row 1; when both are set in one pass,
        // the later check wins and row 1 is chosen.
        if (isNonZero(Config.keyStates()[getTable()[getIndexTable()[0]]] ? 1 : 0)) {
            this.mode = getTable()[getIndexTable()[1]];
        }
        if (isNonZero(Config.keyStates()[getTable()[getIndexTable()[2]]] ? 1 : 0)) {
            this.mode = getTable()[getIndexTable()[3]];
        }
        // Exactly one label is shown, and activeRef and the glyph refresh follow the same row, so
        // input and display stay in step.
        if (isZero(getMode(this))) {
            AlertText.getGlyph((CommandHandler)this).labelVisible = (getIndexTable()[4] != 0);
            StringOps.getSecondGlyph((CommandHandler)this).labelVisible = (getIndexTable()[5] != 0);
            super.activeRef = Config.editCommandOf(AlertText.getGlyph((CommandHandler)this));
            Config2.refreshGlyph(AlertText.getGlyph((CommandHandler)this));
        }
        else {
            AlertText.getGlyph((CommandHandler)this).labelVisible = (getIndexTable()[5] != 0);
            StringOps.getSecondGlyph((CommandHandler)this).labelVisible = (getIndexTable()[4] != 0);
            super.activeRef = Config.editCommandOf(StringOps.getSecondGlyph((CommandHandler)this));
            Config2.refreshGlyph(StringOps.getSecondGlyph((CommandHandler)this));
        }
        // Taps change mode only after visibility has been applied above, so a tapped row becomes
        // visible on the next flushState.
        if (isNonZero(AlertText.isVisible() ? 1 : 0) && isNonZero(UiToolkit.isPointerReleased() ? 1 : 0) && isNonZero(Config2.isTap() ? 1 : 0)) {
            if (isNonZero(Threads.intersects(Config.labelXOf(AlertText.getGlyph((CommandHandler)this)), Threads.getPosition(AlertText.getGlyph((CommandHandler)this)), Clock.getGlyphWidth(AlertText.getGlyph((CommandHandler)this)), Clock.getGlyphHeight(AlertText.getGlyph((CommandHandler)this))) ? 1 : 0)) {
                this.mode = getTable()[getIndexTable()[1]];
            }
            if (isNonZero(Threads.intersects(Config.labelXOf(StringOps.getSecondGlyph((CommandHandler)this)), Threads.getPosition(StringOps.getSecondGlyph((CommandHandler)this)), Clock.getGlyphWidth(StringOps.getSecondGlyph((CommandHandler)this)), Clock.getGlyphHeight(StringOps.getSecondGlyph((CommandHandler)this))) ? 1 : 0)) {
                this.mode = getTable()[getIndexTable()[3]];
            }
        }
        if (isNotNull(Threads.getCellGlyph((CommandHandler)this))) {
            // The three extra glyphs sit 26 above the bottom, offset from the centre by −160, −35
            // and +88. For example, in a 360-wide view their left edges are 20, 145 and 268.
            Threads.getCellGlyph((CommandHandler)this).left = Threads.viewWidth() / getTable()[getIndexTable()[0]] - getTable()[getIndexTable()[6]];
            Threads.getCellGlyph((CommandHandler)this).anchor = Clock.viewHeight() - getTable()[getIndexTable()[7]];
        }
        if (isNotNull(StringOps.getThirdGlyph((CommandHandler)this))) {
            StringOps.getThirdGlyph((CommandHandler)this).left = Threads.viewWidth() / getTable()[getIndexTable()[0]] - getTable()[getIndexTable()[8]];
            StringOps.getThirdGlyph((CommandHandler)this).anchor = Clock.viewHeight() - getTable()[getIndexTable()[7]];
        }
        if (isNotNull(Clock.getFourthGlyph((CommandHandler)this))) {
            Clock.getFourthGlyph((CommandHandler)this).left = Threads.viewWidth() / getTable()[getIndexTable()[0]] + getTable()[getIndexTable()[9]];
            Clock.getFourthGlyph((CommandHandler)this).anchor = Clock.viewHeight() - getTable()[getIndexTable()[7]];
        }
        super.flushState();
    }

    @Override
    public final void onCommand(final int n, final Object o) {
    }

    @Override
    public final void applyTo(final ScaledGraphics font) {
        final int cursorX = getCursorX(this);
        // The message box ends 85 plus the footer height above the bottom and grows upward by 13
        // per cachedCount unit; its height is cachedCount·13 + 80.
        final int top = Clock.viewHeight() - getTable()[getIndexTable()[15]] - Threads.getFooterHeight() - getWidth(this) * getTable()[getIndexTable()[16]];
        // Shifting left by configTable[8], which is 1, doubles cursorX, so the box keeps the same
        // margin on both sides.
        final int width = Threads.viewWidth() - (getCursorX(this) << getTable()[getIndexTable()[3]]);
        final int height = getWidth(this) * getTable()[getIndexTable()[16]] + getTable()[getIndexTable()[17]];
        Config2.drawLines(font, cursorX, top, width, height, getLabels(this));
        Config2.drawText(Config2.getFont(), font,
                Clock.bufferToString(AlertText.appendText(AlertText.appendText(new StringBuffer(), AlertText.getText(AlertText.getGlyph((CommandHandler)this))), TextUtil.decodeChars(getCodes(), 0, 2, 2286))),
                Config.labelXOf(AlertText.getGlyph((CommandHandler)this)) - getSelected(this) - getTable()[getIndexTable()[18]],
                getTable()[getIndexTable()[18]] + Threads.getPosition(AlertText.getGlyph((CommandHandler)this)),
                getTable()[getIndexTable()[1]]);
        Config2.setGlyphValue(AlertText.getGlyph((CommandHandler)this), font);
        Threads.fillArea(font, getTable()[getIndexTable()[1]], getTable()[getIndexTable()[1]], Threads.viewWidth(), Clock.viewHeight());
        Config2.drawText(Config2.getFont(), font,
                Clock.bufferToString(AlertText.appendText(AlertText.appendText(new StringBuffer(), AlertText.getText(StringOps.getSecondGlyph((CommandHandler)this))), TextUtil.decodeChars(getCodes(), 2, 2, 2151))),
                Config.labelXOf(StringOps.getSecondGlyph((CommandHandler)this)) - getSelected(this) - getTable()[getIndexTable()[18]],
                getTable()[getIndexTable()[18]] + Threads.getPosition(StringOps.getSecondGlyph((CommandHandler)this)),
                getTable()[getIndexTable()[1]]);
        Config2.setGlyphValue(StringOps.getSecondGlyph((CommandHandler)this), font);
        super.applyTo(font);
    }

    @Override
    public final void setBitsFromValue(final int n) {
        // Input goes only to the glyph that is active in the current mode, the same one flushState
        // shows.
        if (isZero(getMode(this))) {
            StringOps.refreshState(AlertText.getGlyph((CommandHandler)this), n);
        }
        else {
            StringOps.refreshState(StringOps.getSecondGlyph((CommandHandler)this), n);
        }
        super.setBitsFromValue(n);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotNegative(final int n) {
        return n >= 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static boolean isNotPositive(final int n) {
        return n <= 0;
    }

    private static boolean isNotNull(final SoftKey track) {
        return track != null;
    }

    private static void resetIndexTable() {
        // Rebuilds indexTable under the same status condition that the static initializer uses.
        if (isNotNegative(AlertText.getStatus())) {
            initIndexTable();
        }
    }

    private static int getWidth(final OptionPicker optionPicker) {
        // Each guarded getter below returns the field only when an external value meets its check;
        // otherwise it returns 0 or null. For example, getWidth returns cachedCount only when
        // Config2.getCounter() is positive.
        return isPositive(Config2.getCounter()) ? optionPicker.cachedCount : 0;
    }

    private static int getCursorX(final OptionPicker optionPicker) {
        return isNotNegative(TextUtil.seedValue()) ? optionPicker.cursorX : 0;
    }

    private static int getMode(final OptionPicker optionPicker) {
        return isNegative(Threads.getMaskValue()) ? optionPicker.mode : 0;
    }

    private static int getSelected(final OptionPicker optionPicker) {
        return isNotPositive(StringOps.getFlagValue()) ? optionPicker.selected : 0;
    }

    private static String[] getLabels(final OptionPicker optionPicker) {
        return isNotPositive(Config.getAlign()) ? optionPicker.labels : null;
    }

    private static short[] getCodes() {
        return isNotNegative(Config2.getCounter()) ? OptionPicker.codes : null;
    }
}
