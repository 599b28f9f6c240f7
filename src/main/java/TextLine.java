/**
 * Text box tied to an MapCharacter host. stop() counts its state down and drops it from the task and
 * drawable lists, and dispatch() paints it.
 */
public final class TextLine extends TaskDispatcher
		implements CommandHandler {
	// Index table used to address lookupTable; filled by initConstants()
	private static int[] constants;
	/**
	 * Line registered by split() for a multi-part text and replaced by onCommand() with each
	 * following chunk; onCommand() sets it to null after the last chunk.
	 */
	public static TextLine current;
	private MapCharacter host;
	/**
	 * Despite its name, this holds the host's Y from AlertText.getY. stop() refreshes it while the
	 * host is set, and dispatch() uses it as the base Y.
	 */
	private int lineHeight;
	/**
	 * Holds the host's X from Config.getX. dispatch() centres the box and the rows on it.
	 */
	private int anchor;
	/**
	 * All chunks from split(), handed from each line to the next so onCommand() can pick the chunk
	 * at index + 1.
	 */
	private String[] lines;
	/**
	 * Rows of this line's text after wrapping to width minus 10. dispatch() draws one row per
	 * entry, 12 pixels apart.
	 */
	private String[] parts;
	/**
	 * Countdown: stop() lowers it by 1 while it is positive, and the line is removed once it is 0.
	 */
	private int x;
	/**
	 * Host height plus 10, set by stop(). It lifts the box above the host.
	 */
	private int height;
	/**
	 * Starts at 7 in create(), and stop() lowers it by 1 while it is above 1. Because dispatch()
	 * adds it to every Y, the box rises 6 pixels over six calls and then stays put.
	 */
	private int lineSpacing;
	private int index;
	/**
	 * Defaults to 100 (lookup slot 1). create() may change it to 64 or 128.
	 */
	private int width = lookup()[constants()[3]];
	private static final short[] encodedChars = {895};
	private static int[] lookupTable;
	/**
	 * Key that advances a multi-part sequence. Only lines made by split() or onCommand() get one.
	 */
	public SoftKey painter;

	static {
		// initConstants() runs only when Config.guardFlag() is negative. The table below reads
		// constants(), which is null unless Clock.guardFlag() is non-negative.
		if (isNegative(Config.guardFlag()))
			initConstants();
		// After these assignments lookupTable holds 16, 100, 0, 1, 1000, 8000, 10, 64, 128, 7,
		// 16777215, 2, 15, 12, 941, 3, 17, 4. So lookup()[constants()[k]] gives 8000 for k=0, 10
		// for k=1 and 1 for k=2.
		lookupTable = new int[constants()[18]];
		lookupTable[constants()[4]] = constants()[13];
		lookup()[constants()[3]] = constants()[19];
		lookup()[constants()[5]] = constants()[4];
		lookup()[constants()[2]] = constants()[3];
		lookup()[constants()[6]] = constants()[20];
		lookup()[constants()[0]] = constants()[21];
		lookup()[constants()[1]] = constants()[7];
		lookup()[constants()[15]] = constants()[22];
		lookup()[constants()[16]] = constants()[23];
		lookup()[constants()[17]] = constants()[15];
		lookup()[constants()[7]] = constants()[24];
		lookup()[constants()[8]] = constants()[5];
		lookup()[constants()[9]] = constants()[12];
		lookup()[constants()[10]] = constants()[9];
		lookup()[constants()[11]] = constants()[25];
		lookup()[constants()[12]] = constants()[2];
		lookup()[constants()[13]] = constants()[14];
		lookup()[constants()[14]] = constants()[6];
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static boolean isNegative(int i) {
		return i < 0;
	}

	/**
	 * Runs once per task step. It refreshes the host position, counts x and lineSpacing down, and
	 * removes this line from both AlertText.tasks() and Config2.drawables() once the line is
	 * replaced, orphaned or expired.
	 */
	@Override
	public final void stop() {
		if (isNotNull(getHost(this))) {
			anchor = Config.getX(getHost(this));
			lineHeight = AlertText.getY(getHost(this));
			// 10 is added to the host height so the box clears the host.
			height = (Clock.getHeight(getHost(this)) + lookup()[constants()[1]]);
		}
		if (isPositive(getX(this))) {
			x = (getX(this) - lookup()[constants()[2]]);
		}
		int spacing = getSpacing(this);
		int limit = lookup()[constants()[2]];
		// Stops at 1: a spacing of 7 reaches 1 after six calls and then stays there.
		if (isGreater(spacing, limit)) {
			lineSpacing = (getSpacing(this) - lookup()[constants()[2]]);
		}
		// A host that shows another line drops this one
		if (isNotNull(getHost(this))
		    && isNotNull(Threads.getLine(getHost(this)))) {
			TextLine attached = Threads.getLine(getHost(this));
			// When the host still shows this same line, it goes on to the expiry checks below.
			if (!isSame(attached, this)) {
				TextSplitter.remove(AlertText.tasks(), this);
				TextSplitter.remove(Config2.drawables(), this);
				return;
			}
		}
		// The line is kept while x is non-zero and the host is null or still shows a line. It is
		// removed when x is 0, or when the host is present but its line is gone.
		if ((!isNotNull(getHost(this))
		     || isNotNull(Threads.getLine(getHost(this))))
		    && !isZero(getX(this))) {
			return;
		}
		TextSplitter.remove(AlertText.tasks(), this);
		TextSplitter.remove(Config2.drawables(), this);
	}

	/**
	 * Each private accessor like this returns its field only while the tested guard flag has the
	 * required sign, and returns 0 or null otherwise. The flag and the sign differ per accessor.
	 */
	private static int getIndex(TextLine line) {
		int i;
		if (isNegative(StringOps.guardFlag()))
			i = line.index;
		else
			i = (0);
		return i;
	}

	/**
	 * Builds a line for s, sizes and wraps it, and links it to host in both directions. Example: a
	 * 5-char string is under 10, so width is 64 and the wrap width 54. If Threads.viewWidth()
	 * equals 128, width becomes 128 anyway, overriding the short-text width.
	 */
	public static TextLine create(String s, int x, MapCharacter host) {
		TextLine line = new TextLine();
		int textLength = StringOps.length(s);
		int minLength = lookup()[constants()[1]];
		int length = textLength;
		int shortFlag;
		if (isLess(length, minLength)) {
			shortFlag = constants()[3];
		} else {
			shortFlag = constants()[4];
		}
		if (isNonZero(shortFlag)) {
			line.width = (lookup()[constants()[15]]);
		}
		if (isEqual(Threads.viewWidth(), lookup()[constants()[16]])) {
			line.width = (lookup()[constants()[16]]);
		}
		// The wrap width leaves 10 pixels of margin inside the box.
		line.parts = (TextSplitter.wrap(
				AlertText.font(), s, getWidth(line) - lookup()[constants()[1]])
		);
		line.x = x;
		line.host = host;
		line.anchor = (Config.getX(host));
		line.lineHeight = (AlertText.getY(host));
		// Replaces any line the host already had. stop() on that older line then finds a different
		// line and removes itself.
		host.textLine = (line);
		line.lineSpacing = (lookup()[constants()[17]]);
		// Only added to drawables here, while stop() removes the line from both the task list and
		// the drawables list.
		Threads.add(Config2.drawables(), line);
		return line;
	}

	private static int getHeight(TextLine line) {
		int height;
		if (isPositive(Clock.guardFlag()))
			height = line.height;
		else
			height = (0);
		return height;
	}

	/**
	 * Null unless Clock.guardFlag() is non-negative, so every constants()[k] access depends on
	 * that flag.
	 */
	private static int[] constants() {
		int[] constants;
		if (isNonNegative(Clock.guardFlag()))
			constants = TextLine.constants;
		else
			constants = null;
		return constants;
	}

	/**
	 * Returns a == b through isEqualValue when Clock.guardFlag() is positive, and false otherwise.
	 */
	private static boolean isEqual(int a, int b) {
		boolean z;
		if (isPositive(Clock.guardFlag())) {
			z = isEqualValue(a, b);
		} else {
			z = (false);
		}
		return z;
	}

	private static int getWidth(TextLine line) {
		int i;
		if (isNonNegative(Clock.guardFlag()))
			i = line.width;
		else
			i = (0);
		return i;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonPositive(int i) {
		return i <= 0;
	}

	/**
	 * A single chunk becomes a plain line. More chunks also get an SoftKey with id 8000,
	 * the only value onCommand() acts on.
	 */
	public static void split(String s, MapCharacter item) {
		short[] encoded;
		if (isNegative(StringOps.guardFlag())) {
			encoded = encodedChars;
		} else {
			encoded = null;
		}
		final String[] chunks;
		// The separator comes from encodedChars through TextUtil.decodeChars, and split receives 0
		// as its third argument.
		int count = (chunks = AlertText.split
				(s, TextUtil.decodeChars(encoded, 0, 1, 885), lookup()[constants()[5]])).length;
		final int single = lookup()[constants()[2]];
		final boolean equal = isEqual(count, single);
		// With exactly one chunk, it is shown once with x 1000 and no key is installed.
		if (isNonZero(equal ? 1 : 0)) {
			StringOps.createLine(chunks[lookup()[constants()[5]]], lookup()[constants()[6]], item);
			return;
		}
		TextLine first;
		current = first = StringOps.createLine(chunks[lookup()[constants()[5]]], lookup()[constants()[6]], item);
		// Chunk 0 is shown first, and onCommand() advances the index from here.
		first.index = lookup()[constants()[5]];
		// lines and painter are set on Config2.currentLine(), not through first directly.
		Config2.currentLine().lines = (chunks);
		// The new key carries command id 8000 and the screen's previous right key, and this line
		// handles its command.
		Config2.currentLine().painter = new SoftKey(Clock.getOkLabel(),
		                                                   Config2.currentLine(),
		                                                   lookup()[constants()[0]],
		                                                   CanvasScreen.current.rightRef);
		// The next-part key stands in the screen's right soft key until the last part is shown.
		CanvasScreen.current.rightRef = Config2.currentLine().painter;
	}

	private static boolean isPositive(int i) {
		return i > 0;
	}

	/**
	 * Returns a >= b. The 1/0 round trip through constants 3 and 4 keeps that result but needs
	 * constants() to be non-null.
	 */
	private static boolean isGreaterOrEqual(int a, int b) {
		boolean isGreaterOrEqual;
		if (a >= b) {
			isGreaterOrEqual = true;
		} else {
			isGreaterOrEqual = false;
		}
		final int flag = isGreaterOrEqual ? 1 : 0;
		final int yes = constants()[3];
		final int no = constants()[4];
		final int n = flag != 0 ? yes : no;
		return (n & 1) != 0;
	}

	private static String[] getLines(TextLine line) {
		String[] lines;
		if (isNegative(StringOps.guardFlag())) {
			lines = line.lines;
		} else {
			lines = (null);
		}
		return lines;
	}

	private static int getSpacing(TextLine line) {
		int lineSpacing;
		if (isNonPositive(StringOps.guardFlag())) {
			lineSpacing = line.lineSpacing;
		} else {
			lineSpacing = (0);
		}
		return lineSpacing;
	}

	private static String[] getParts(TextLine line) {
		String[] parts;
		if (isPositive(AlertText.guardFlag()))
			parts = line.parts;
		else
			parts = null;
		return parts;
	}

	private static int getLineHeight(TextLine line) {
		int i;
		if (isPositive(Clock.guardFlag())) {
			i = line.lineHeight;
		} else {
			i = (0);
		}
		return i;
	}

	private static int getX(TextLine line) {
		int x;
		if (isNonPositive(Threads.guardFlag()))
			x = line.x;
		else
			x = (0);
		return x;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	/**
	 * Fills 26 slots. Slots 0 to 18 are indexes and table size, and slots 19 to 25 are the values
	 * the static block copies into lookupTable.
	 */
	private static void initConstants() {
		int[] is;
		constants = is = new int[26];
		is[0] = 5;
		constants()[1] = 6;
		constants()[2] = 3;
		constants()[3] = 1;
		constants()[4] = 0;
		constants()[5] = 2;
		constants()[6] = 4;
		constants()[7] = 10;
		constants()[8] = 11;
		constants()[9] = 12;
		constants()[10] = 13;
		constants()[11] = 14;
		constants()[12] = 15;
		constants()[13] = 16;
		constants()[14] = 17;
		constants()[15] = 7;
		constants()[16] = 8;
		constants()[17] = 9;
		constants()[18] = 18;
		constants()[19] = 100;
		constants()[20] = 1000;
		constants()[21] = 8000;
		constants()[22] = 64;
		constants()[23] = 128;
		constants()[24] = 16777215;
		constants()[25] = 941;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static void initCheck() {
		if (isNegative(Config.guardFlag()))
			initConstants();
	}

	private static boolean isEqualInt(int a, int b) {
		return a == b;
	}

	private static short[] getEncodedChars() {
		short[] encoded;
		if (isNegative(StringOps.guardFlag())) {
			encoded = encodedChars;
		} else {
			encoded = null;
		}
		return encoded;
	}

	/**
	 * Null unless StringOps.guardFlag() is at most 0.
	 */
	private static int[] lookup() {
		int[] lookupTable;
		if (isNonPositive(StringOps.guardFlag())) {
			lookupTable = TextLine.lookupTable;
		} else {
			lookupTable = (null);
		}
		return lookupTable;
	}

	private static boolean isSame(TextLine first, TextLine second) {
		return first == second;
	}

	/**
	 * Paints a filled rounded box, a border, a sprite and the wrapped rows above the host. Example
	 * with width 100, 2 parts, base Y 200, height 40 and spacing 7: inset 49, top 118, fill 102 by
	 * 37, border 101 by 36, sprite Y 154, rows at 124 and 136.
	 */
	@Override
	public final void dispatch(ScaledGraphics g) {
		int readAnchor;
		if (isPositive(Clock.guardFlag())) {
			readAnchor = anchor;
		} else {
			readAnchor = (0);
		}
		int centerX = readAnchor;
		int readLineHeight;
		if (isPositive(Clock.guardFlag())) {
			readLineHeight = lineHeight;
		} else {
			readLineHeight = (0);
		}
		int baseY = readLineHeight;
		Clock.setColor(g, lookup()[constants()[7]]);
		// Half the width minus 1, so the box sits roughly centred on anchor.
		int boxInset = (getWidth(this) / lookup()[constants()[8]]
				- lookup()[constants()[2]]);
		// Top = baseY - height - 15 + spacing - 12*parts - 10. The height gets one extra 12-pixel
		// row beyond the parts.
		int boxY = (baseY - getHeight(this) - lookup()[constants()[9]] +
		            getSpacing(this) -
		            getParts(this).length * lookup()[constants()[10]] -
		            lookup()[constants()[1]]);
		int boxWidth = (lookup()[constants()[8]] + getWidth(this));
		int boxHeight = (lookup()[constants()[2]] +
		                 (getParts(this).length + lookup()[constants()[2]]) * lookup()[constants()[10]]);
		int arcWidth = (lookup()[constants()[10]]);
		int arcHeight = (lookup()[constants()[10]]);
		AlertText.fillRoundRect
				(g, centerX - boxInset, boxY, boxWidth, boxHeight, arcWidth, arcHeight);
		Clock.setColor(g, lookup()[constants()[5]]);
		int borderInset = getWidth(this) / lookup()[constants()[8]]
				- lookup()[constants()[2]];
		int borderY = (baseY - getHeight(this) - lookup()[constants()[9]] +
		               getSpacing(this) -
		               getParts(this).length * lookup()[constants()[10]] -
		               lookup()[constants()[1]]);
		// The border uses the same inset and top but is one pixel smaller than the fill in each
		// direction.
		int borderWidth = (lookup()[constants()[2]] + getWidth(this));
		int borderHeight = (lookup()[constants()[10]] *
		                    (getParts(this).length + lookup()[constants()[2]]));
		int borderArcWidth = lookup()[constants()[10]];
		int borderArcHeight = lookup()[constants()[10]];
		Clock.drawRoundRect
				(g, centerX - borderInset, borderY, borderWidth, borderHeight, borderArcWidth, borderArcHeight);
		// The sprite from lookup slot 14 goes 3 pixels left of anchor and 2 below the unshifted
		// text origin, taking 0 and 17 as its last arguments.
		TextUtil.drawSprite
				(g,
				 lookup()[constants()[11]],
				 centerX - lookup()[constants()[12]],
				 baseY - getHeight(this) - lookup()[constants()[9]] +
				 getSpacing(this) +
				 lookup()[constants()[8]],
				 lookup()[constants()[5]],
				 lookup()[constants()[13]]);
		final int first = lookup()[constants()[5]];
		int row = first;
		// Row r is drawn at baseY - height - 15 + spacing + 12*r - 12*parts - 4, at anchor X with
		// argument 2, for r from 0 to parts.length - 1.
		while (isZero(isAtLeastGuarded(row, getParts(this).length) ? 1 : 0)) {
			TextSplitter.drawString
					(Config.font(),
					 g,
					 getParts(this)[row],
					 centerX,
					 (baseY - getHeight(this) - lookup()[constants()[9]]
					  + getSpacing(this)
					  + row * lookup()[constants()[10]]
					  - getParts(this).length * lookup()[constants()[10]]
					  - lookup()[constants()[14]]),
					 lookup()[constants()[8]]);
			row++;
		}
	}

	private static MapCharacter getHost(TextLine line) {
		MapCharacter host;
		if (isNonPositive(Threads.guardFlag()))
			host = line.host;
		else
			host = null;
		return host;
	}

	/**
	 * Same 1/0 round trip as isGreaterOrEqual, so the result is a == b.
	 */
	private static boolean isEqualValue(int a, int b) {
		final boolean same = isEqualInt(a, b);
		final int flag = same ? 1 : 0;
		final int yes = constants()[3];
		final int n = constants()[4];
		final int n2 = flag != 0 ? yes : n;
		final int n3 = n2 & 1;
		return n3 != 0;
	}

	private static boolean isLess(int a, int b) {
		return a < b;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

	/**
	 * Only command 8000 is handled. It shows the next chunk of the active sequence at the same x
	 * and host, or ends the sequence after the last chunk.
	 */
	@Override
	public final void onCommand(final int i, final Object o) {
		final boolean equal = isEqual(i, lookup()[constants()[0]]);
		if (isNonZero(equal ? 1 : 0)) {
			final TextLine active = Config2.currentLine();
			final int currentIndex = isNegative(StringOps.guardFlag()) ?
			                         active.index : 0;
			final int nextIndex = currentIndex + 1;
			// While nextIndex is still inside lines, the next line is created and given the shared
			// chunks and the following index.
			if (!isNonZero(isAtLeastGuarded(nextIndex, getLines(Config2.currentLine()).length) ? 1 : 0)) {
				final TextLine lineFrom = StringOps.createLine
						(
								getLines(Config2.currentLine())[nextIndex],
								getX(Config2.currentLine()),
								getHost(Config2.currentLine())
						);
				lineFrom.index = nextIndex;
				lineFrom.lines = getLines(Config2.currentLine());
				// The key for the new line comes from Clock.getTrack applied to the line being
				// replaced.
				lineFrom.painter = Clock.getTrack
						(
								Config2.currentLine());
				TextLine.current = lineFrom;
			} else {
				// Past the last chunk, the host's line and current are cleared, and o becomes the
				// screen's right key, so o must be a SoftKey or null.
				getHost(Config2.currentLine()).textLine = null;
				TextLine.current = null;
				CanvasScreen.current.rightRef = (SoftKey) o;
			}
		}
	}

	private static int getAnchor(TextLine line) {
		int i;
		if (isPositive(Clock.guardFlag())) {
			i = line.anchor;
		} else {
			i = (0);
		}
		return i;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	/**
	 * Returns a >= b when Clock.guardFlag() is positive, and false otherwise. dispatch() and
	 * onCommand() use it as their bounds test.
	 */
	private static boolean isAtLeastGuarded(int a, int b) {
		boolean isAtLeast;
		if (isPositive(Clock.guardFlag())) {
			isAtLeast = isGreaterOrEqual(a, b);
		} else {
			isAtLeast = (false);
		}
		return isAtLeast;
	}
}
