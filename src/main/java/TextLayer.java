/**
 * Lays out and paints a dialog screen that shows wrapped label lines, a text bounds box and up to
 * three soft keys near the bottom of the view. Every layout number is read from a value table,
 * which is filled at class load through a second index table, so both tables must be built before
 * any instance exists. The constructor sizes the bounds from the view width and a scroll offset.
 * loadLabel wraps the text, places the keys and registers the layer as CanvasScreen.dialog.
 * applyTo then draws the lines and bounds before the superclass paints.
 */
public final class TextLayer extends CanvasScreen {
	private String[] labels;
	/**
	 * Starts at values[0], which the static tables set to 40; the constructor lowers it to 10 on
	 * narrow views.
	 */
	private int scrollOffset = getValues()[getIndices()[5]];
	// index table, filled by initIndices()
	private static int[] indices;
	public ConnectionState buffer;
	// value table, filled in the static initializer through the index table
	private static int[] values;

	static {
		// The index table must be filled first because each value slot and its content are looked
		// up through it; the value table gets 13 slots, from indices[17].
		if (isNegative(Threads.guardValue())) {
			initIndices();
		}
		int[] table;
		values = table = new int[getIndices()[17]];
		table[getIndices()[5]] = getIndices()[18];
		getValues()[getIndices()[6]] = getIndices()[19];
		getValues()[getIndices()[0]] = getIndices()[16];
		getValues()[getIndices()[7]] = getIndices()[20];
		getValues()[getIndices()[8]] = getIndices()[0];
		getValues()[getIndices()[10]] = getIndices()[6];
		getValues()[getIndices()[12]] = getIndices()[21];
		getValues()[getIndices()[13]] = getIndices()[1];
		getValues()[getIndices()[14]] = getIndices()[2];
		getValues()[getIndices()[15]] = getIndices()[3];
		getValues()[getIndices()[16]] = getIndices()[4];
		getValues()[getIndices()[9]] = getIndices()[22];
		getValues()[getIndices()[11]] = getIndices()[23];
	}

	@Override
	public final void applyTo(ScaledGraphics g) {
		int scroll = getScrollOffset(this);
		// The lines keep 77 plus the footer height clear above the view bottom.
		int i1 = Clock.viewHeight() - getValues()[getIndices()[9]] - Threads.getFooterHeight();
		// Example: with scroll 40, a 240-wide view leaves 240 - (40 << 1) = 160 for the text.
		int i2 = Threads.viewWidth() - (getScrollOffset(this) << getValues()[getIndices()[10]]);
		int i3 = getValues()[getIndices()[11]];
		Config2.drawLines(g, scroll, i1, i2, i3, getLabels(this));
		Config2.paintBounds(StringOps.getBounds(this), g);
		super.applyTo(g);
	}

	/**
	 * Yields the wrapped lines only when the guard value is negative, otherwise null.
	 */
	private static String[] getLabels(TextLayer layer) {
		String[] found;
		if (isNegative(Threads.guardValue())) {
			found = layer.labels;
		} else {
			found = null;
		}
		return found;
	}

	@Override
	public final void flushState() {
		// Releases this layer's bounds before the superclass flushes its own state.
		Config2.releaseBounds(StringOps.getBounds(this));
		super.flushState();
	}

	public final void loadLabel(String selectedLabel, SoftKey track, int targetLabel) {
		try {
		Config.setText(StringOps.getBounds(this), Clock.getStyle());
		StringOps.getBounds(this).index = targetLabel;
		// Wraps to the same width that applyTo draws into, which is the view width minus twice the
		// scroll offset, so the lines fit the painted area.
		labels = Config2.wrapText(Config2.getFont(), selectedLabel, Threads.viewWidth() - (getScrollOffset(this) << getValues()[getIndices()[10]]));
		rightRef = new SoftKey(Clock.getTrackSource(), Clock.defaultListener(), getValues()[getIndices()[12]], null);
		this.parentRef = track;
		if (isNotNull(Threads.getFirstTrack(this))) {
			// Keys share one row 26 above the view bottom; with width 240 the first starts at 120
			// - 160 = -40, the second at 120 - 35 = 85 and the handler at 120 + 88 = 208. Each
			// null check skips only its own key.
			Threads.getFirstTrack(this).left = (Threads.viewWidth() / getValues()[getIndices()[8]]) - getValues()[getIndices()[13]];
			Threads.getFirstTrack(this).anchor = Clock.viewHeight() - getValues()[getIndices()[14]];
		}
		if (isNotNull(StringOps.getSecondTrack(this))) {
			StringOps.getSecondTrack(this).left = (Threads.viewWidth() / getValues()[getIndices()[8]]) - getValues()[getIndices()[15]];
			StringOps.getSecondTrack(this).anchor = Clock.viewHeight() - getValues()[getIndices()[14]];
		}
		if (isNotNull(Clock.getHandler(this))) {
			Clock.getHandler(this).left = (Threads.viewWidth() / getValues()[getIndices()[8]]) + getValues()[getIndices()[16]];
			Clock.getHandler(this).anchor = Clock.viewHeight() - getValues()[getIndices()[14]];
		}
		// Reached only if every step above succeeds; any exception is swallowed and the layer is
		// then not set as the dialog.
		CanvasScreen.dialog = this;
		} catch (Exception e) {}
	}

	/**
	 * Fills the 24 index slots that the static initializer uses to address and fill the value
	 * table.
	 */
	private static void initIndices() {
		int[] table;
		indices = table = new int[24];
		table[0] = 2;
		getIndices()[1] = 160;
		getIndices()[2] = 26;
		getIndices()[3] = 35;
		getIndices()[4] = 88;
		getIndices()[5] = 0;
		getIndices()[6] = 1;
		getIndices()[7] = 3;
		getIndices()[8] = 4;
		getIndices()[9] = 11;
		getIndices()[10] = 5;
		getIndices()[11] = 12;
		getIndices()[12] = 6;
		getIndices()[13] = 7;
		getIndices()[14] = 8;
		getIndices()[15] = 9;
		getIndices()[16] = 10;
		getIndices()[17] = 13;
		getIndices()[18] = 40;
		getIndices()[19] = 176;
		getIndices()[20] = 43;
		getIndices()[21] = 8882;
		getIndices()[22] = 77;
		getIndices()[23] = 69;
	}

	private static boolean isNonNegative(int value) {
		if (value >= 0) {
			return true;
		}
		return false;
	}

	private static boolean isNegative(int value) {
		if (value < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null instead of the table unless Config.statusValue() is negative.
	 */
	private static int[] getIndices() {
		int[] table;
		if (isNegative(Config.statusValue())) {
			table = indices;
		} else {
			table = null;
		}
		return table;
	}

	/**
	 * Returns null instead of the table unless StringOps.stateValue() is negative.
	 */
	private static int[] getValues() {
		int[] table;
		if (isNegative(StringOps.stateValue())) {
			table = TextLayer.values;
		} else {
			table = null;
		}
		return table;
	}

	private static void ensureIndices() {
		if (isNegative(Threads.guardValue())) {
			initIndices();
		}
	}

	@Override
	public final void setBitsFromValue(int a) {
		StringOps.applyBits(StringOps.getBounds(this), a);
		super.setBitsFromValue(a);
	}

	/**
	 * Returns 0 whenever Clock.modeValue() is negative, which removes the offset from every width
	 * and position derived from it.
	 */
	private static int getScrollOffset(TextLayer layer) {
		int i;
		if (isNonNegative(Clock.modeValue())) {
			i = layer.scrollOffset;
		} else {
			i = 0;
		}
		return i;
	}

	private static boolean isLessOrEqual(int length, int maxVisible) {
		if (length <= maxVisible) {
			return true;
		}
		return false;
	}

	public TextLayer() {
		// The field initializer has already set 40; only views 176 wide or narrower switch to 10.
		if ((Threads.viewWidth() <= getValues()[getIndices()[6]])) {
			scrollOffset = getValues()[getIndices()[0]];
		}
		buffer = new ConnectionState();
		// Example: scroll 40 gives labelX 50 and, on a 240-wide view, labelWidth 240 - 2 * 50 =
		// 140, a margin of 50 on each side.
		StringOps.getBounds(this).labelX = getScrollOffset(this) + getValues()[getIndices()[0]];
		// Leaves 43 between the label line and the view bottom.
		StringOps.getBounds(this).labelY = Clock.viewHeight() - Clock.getLineHeight() - getValues()[getIndices()[7]];
		StringOps.getBounds(this).labelWidth = Threads.viewWidth() - (getValues()[getIndices()[8]] * (getScrollOffset(this) + getValues()[getIndices()[0]]));
		StringOps.getBounds(this).labelHeight = Clock.getLineHeight() + getValues()[getIndices()[8]];
		// indices[6] is 1, so the label starts visible.
		StringOps.getBounds(this).labelVisible = getIndices()[6] != 0;
		Flags.cursor = new TextCursor();
		leftRef = Config.editCommandOf(StringOps.getBounds(this));
	}

	/**
	 * Rebuilds the index table when the guard is negative; the value table is not rebuilt here.
	 */
	public static void initConstants() {
		ensureIndices();
	}

	private static boolean isNotNull(SoftKey track) {
		if (track != null) {
			return true;
		}
		return false;
	}

}
