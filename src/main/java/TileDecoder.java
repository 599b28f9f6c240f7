/*
 * Reads a run of count-prefixed records from a ByteStreamWrapper's stream and files each decoded
 * entry into shared keyed containers. decode walks a fixed order: three groups of numKeys records,
 * a parent list, three groups of numCfgEntries records, then per-decorator channel masks. Each
 * record becomes a TileDecoder whose length, pos and cachedCount hold shorts read from the stream.
 * The static table, read through getTable, supplies the loop start, the record header size and the
 * channel count, so initTable must have run before decode. Every read goes through getInput.
 */
import java.io.DataInputStream;

public final class TileDecoder
{
	/**
	 * Set from the second short of a sub-entry triple; left at zero on top-level and parent
	 * entries.
	 */
	public int pos;
	/**
	 * Holds the short read right after the key of a top-level or parent entry.
	 */
	public int length;
	/**
	 * Set from the third short of a sub-entry triple.
	 */
	public int cachedCount;

	public static Cell cellTemp;

	public Cell buffer2 = new Cell();
	public static Cell sharedCell;
	private static Cell parentCell;
	public static Cell formCell;
	public static Cell lookupCell;
	/**
	 * Holds three settings written by initTable; it stays null until initTable runs.
	 */
	private static int[] table;
	public static Cell zeroCell;
	public static Cell lastCell;
	public static Cell defaultCell;

static {
	// The table is built only when Clock.readyFlag() is positive; ensureInit applies the same
	// check.
	if (isPositive(Clock.readyFlag())) {
		initTable();
	}

	// Each static Cell gets its own new instance, so none of these fields refer to the same
	// object.
	Cell c1 = new Cell();
	formCell = c1;

	Cell c2 = new Cell();
	defaultCell = c2;

	Cell c3 = new Cell();
	cellTemp = c3;

	Cell c4 = new Cell();
	zeroCell = c4;

	Cell c5 = new Cell();
	lastCell = c5;

	Cell c6 = new Cell();
	sharedCell = c6;

	Cell c7 = new Cell();
	parentCell = c7;

	Cell c8 = new Cell();
	lookupCell = c8;
}

private static boolean isNonNegative(int a) {
	return a >= 0;
}



// table: [0] start index, [1] header size per record, [2] number of mask channels
private static void initTable() {
	// Slot 0 is stored through the local array, while slots 1 and 2 are stored through getTable,
	// which returns this array only while TextUtil.seedValue() is positive.
	int[] t = new int[3];
	table = t;
	t[0] = 0;
	getTable()[1] = 2;
	getTable()[2] = 6;
}



/**
 * Returns the wrapper's input stream while Config2.getLevel() is positive and null otherwise, so
 * every read in decode depends on that level.
 */
private static DataInputStream getInput(ByteStreamWrapper bs) {
	DataInputStream d = null;
	if (isPositive(Config2.getLevel())) {
		d = bs.input;
	}
	return d;
}



private static boolean isPositive(int a) {
	return a > 0;
}



private static boolean isLess(int a, int b) {
	return a < b;
}



/**
 * Results go only into shared containers, and each later section reads from the same stream
 * position the previous one left, so the sections must stay in this order.
 */
public static void decode(ByteStreamWrapper bs) {
	// any read failure ends decoding silently
	try
	{
		// Runs TextSplitter.applyTo over each of the seven containers that the sections below
		// fill.
		TextSplitter.applyTo(StringOps.tertiaryFormats());
		TextSplitter.applyTo(StringOps.primaryFormats());
		TextSplitter.applyTo(Clock.secondaryFormats());
		TextSplitter.applyTo(Config2.tertiaryConfigs());
		TextSplitter.applyTo(Threads.primaryConfigs());
		TextSplitter.applyTo(Threads.secondaryConfigs());
		TextSplitter.applyTo(Clock.channelMasks());



	// Read once and used as the record count for all three format groups that follow.
	int numKeys = Config.readInt(getInput(bs));
	int keyIndex = getTable()[0];



	while (isLess(keyIndex, numKeys))
	{
		byte numCells = 0;
		short classIdx = 0;
		short elementName = 0;
		TileDecoder format = null;
		short decoratorIdx = 0;
		short decoInit = 0;
		short decoCell = 0;
		int elementNumber = 0;

		// Each record starts with a byte cell count, a short key and a short stored as length.
		numCells = Config.readByte(getInput(bs));
		classIdx = Clock.readShort(getInput(bs));
		elementName = Clock.readShort(getInput(bs));

		format = new TileDecoder();
		format.length = elementName;

		elementNumber = getTable()[0];
		// With the table as initTable sets it, the loop reads one triple per three cells beyond
		// the two-cell header: numCells 8 gives 8 - 2 = 6 and runs at 0 and 3 for two triples,
		// numCells 5 runs once, and numCells 2 or less reads none.
		while (isLess(elementNumber, numCells - getTable()[1]))
		{
			decoratorIdx = Clock.readShort(getInput(bs));
			decoInit = Clock.readShort(getInput(bs));
			decoCell = Clock.readShort(getInput(bs));

			TileDecoder varFormat = new TileDecoder();

			varFormat.pos = decoInit;
			varFormat.cachedCount = decoCell;

			// Each triple is filed under its own key in the buffer belonging to the record's
			// TileDecoder, not in the shared container.
			Config.put(TextSplitter.bufferOf(format), Config2.keyFor(decoratorIdx), varFormat);

			elementNumber = elementNumber + 3;
		}

		// The finished record goes into the container for this group under its key; the next two
		// loops repeat the same layout for the secondary and tertiary containers.
		Config.put(StringOps.primaryFormats(), Config2.keyFor(classIdx), format);

		keyIndex++;
	}



	// The count is reused, so each group of the three reads exactly numKeys records.
	keyIndex = getTable()[0];



	while (isLess(keyIndex, numKeys))
	{
		byte numCells = 0;
		short classIdx = 0;
		short elementName = 0;
		TileDecoder format = null;
		short decoratorIdx = 0;
		short decoInit = 0;
		short decoCell = 0;
		int elementNumber = 0;

		numCells = Config.readByte(getInput(bs));
		classIdx = Clock.readShort(getInput(bs));
		elementName = Clock.readShort(getInput(bs));

		format = new TileDecoder();
		format.length = elementName;

		elementNumber = getTable()[0];
		while (isLess(elementNumber, numCells - getTable()[1]))
		{
			decoratorIdx = Clock.readShort(getInput(bs));
			decoInit = Clock.readShort(getInput(bs));
			decoCell = Clock.readShort(getInput(bs));

			TileDecoder varFormat = new TileDecoder();

			varFormat.pos = decoInit;
			varFormat.cachedCount = decoCell;

			Config.put(TextSplitter.bufferOf(format), Config2.keyFor(decoratorIdx), varFormat);

			elementNumber = elementNumber + 3;
		}

		Config.put(Clock.secondaryFormats(), Config2.keyFor(classIdx), format);

		keyIndex++;
	}



	keyIndex = getTable()[0];



	while (isLess(keyIndex, numKeys))
	{
		byte numCells = 0;
		short classIdx = 0;
		short elementName = 0;
		TileDecoder format = null;
		short decoratorIdx = 0;
		short decoInit = 0;
		short decoCell = 0;
		int elementNumber = 0;

		numCells = Config.readByte(getInput(bs));
		classIdx = Clock.readShort(getInput(bs));
		elementName = Clock.readShort(getInput(bs));

		format = new TileDecoder();
		format.length = elementName;

		elementNumber = getTable()[0];
		while (isLess(elementNumber, numCells - getTable()[1]))
		{
			decoratorIdx = Clock.readShort(getInput(bs));
			decoInit = Clock.readShort(getInput(bs));
			decoCell = Clock.readShort(getInput(bs));

			TileDecoder varFormat = new TileDecoder();

			varFormat.pos = decoInit;
			varFormat.cachedCount = decoCell;

			Config.put(TextSplitter.bufferOf(format), Config2.keyFor(decoratorIdx), varFormat);

			elementNumber = elementNumber + 3;
		}

		Config.put(StringOps.tertiaryFormats(), Config2.keyFor(classIdx), format);

		keyIndex++;
	}



	// The parent list has its own int count.
	int numParents = Config.readInt(getInput(bs));
	keyIndex = getTable()[0];



	// parent entries carry only a key and a length
	while (isLess(keyIndex, numParents))
	{
		short classIdx = Clock.readShort(getInput(bs));
		short elementName = Clock.readShort(getInput(bs));

		TileDecoder format = new TileDecoder();
		format.length = elementName;

		Config.put(getParentCell(), Config2.keyFor(classIdx), format);

		// The index steps by two, so numParents 6 reads three entries (at 0, 2 and 4) and
		// numParents 5 also reads three.
		keyIndex += 2;
	}



	// One int count is shared by the three configuration groups that follow, which use the same
	// record layout as the format groups.
	int numCfgEntries = Config.readInt(getInput(bs));
	keyIndex = getTable()[0];



	while (isLess(keyIndex, numCfgEntries))
	{
		byte numCells = 0;
		short classIdx = 0;
		short elementName = 0;
		TileDecoder format = null;
		short decoratorIdx = 0;
		short decoInit = 0;
		short decoCell = 0;
		int elementNumber = 0;

		numCells = Config.readByte(getInput(bs));
		classIdx = Clock.readShort(getInput(bs));
		elementName = Clock.readShort(getInput(bs));

		format = new TileDecoder();
		format.length = elementName;

		elementNumber = getTable()[0];
		while (isLess(elementNumber, numCells - getTable()[1]))
		{
			decoratorIdx = Clock.readShort(getInput(bs));
			decoInit = Clock.readShort(getInput(bs));
			decoCell = Clock.readShort(getInput(bs));

			TileDecoder varFormat = new TileDecoder();

			varFormat.pos = decoInit;
			varFormat.cachedCount = decoCell;

			Config.put(TextSplitter.bufferOf(format), Config2.keyFor(decoratorIdx), varFormat);

			elementNumber = elementNumber + 3;
		}

		Config.put(Threads.primaryConfigs(), Config2.keyFor(classIdx), format);

		keyIndex++;
	}



	keyIndex = getTable()[0];



	while (isLess(keyIndex, numCfgEntries))
	{
		byte numCells = 0;
		short classIdx = 0;
		short elementName = 0;
		TileDecoder format = null;
		short decoratorIdx = 0;
		short decoInit = 0;
		short decoCell = 0;
		int elementNumber = 0;

		numCells = Config.readByte(getInput(bs));
		classIdx = Clock.readShort(getInput(bs));
		elementName = Clock.readShort(getInput(bs));

		format = new TileDecoder();
		format.length = elementName;

		elementNumber = getTable()[0];
		while (isLess(elementNumber, numCells - getTable()[1]))
		{
			decoratorIdx = Clock.readShort(getInput(bs));
			decoInit = Clock.readShort(getInput(bs));
			decoCell = Clock.readShort(getInput(bs));

			TileDecoder varFormat = new TileDecoder();

			varFormat.pos = decoInit;
			varFormat.cachedCount = decoCell;

			Config.put(TextSplitter.bufferOf(format), Config2.keyFor(decoratorIdx), varFormat);

			elementNumber = elementNumber + 3;
		}

		Config.put(Threads.secondaryConfigs(), Config2.keyFor(classIdx), format);

		keyIndex++;
	}



	keyIndex = getTable()[0];



	while (isLess(keyIndex, numCfgEntries))
	{
		byte numCells = 0;
		short classIdx = 0;
		short elementName = 0;
		TileDecoder format = null;
		short decoratorIdx = 0;
		short decoInit = 0;
		short decoCell = 0;
		int elementNumber = 0;

		numCells = Config.readByte(getInput(bs));
		classIdx = Clock.readShort(getInput(bs));
		elementName = Clock.readShort(getInput(bs));

		format = new TileDecoder();
		format.length = elementName;

		elementNumber = getTable()[0];
		while (isLess(elementNumber, numCells - getTable()[1]))
		{
			decoratorIdx = Clock.readShort(getInput(bs));
			decoInit = Clock.readShort(getInput(bs));
			decoCell = Clock.readShort(getInput(bs));

			TileDecoder varFormat = new TileDecoder();

			varFormat.pos = decoInit;
			varFormat.cachedCount = decoCell;

			Config.put(TextSplitter.bufferOf(format), Config2.keyFor(decoratorIdx), varFormat);

			elementNumber = elementNumber + 3;
		}

		Config.put(Config2.tertiaryConfigs(), Config2.keyFor(classIdx), format);

		keyIndex++;
	}



	// The decorator count is a single signed byte.
	byte numDecorators = Config.readByte(getInput(bs));
	keyIndex = getTable()[0];



	while (isLess(keyIndex, numDecorators))
	{
		short elementCfg = Clock.readShort(getInput(bs));
		// One row per channel, six rows with the table as initTable sets it.
		int[][] channelMask = new int[getTable()[2]][];
		int channelIndex = getTable()[0];
		while (isLess(channelIndex, getTable()[2]))
		{
			// Each channel carries its own byte-sized value count followed by that many shorts.
			byte numMaskValues = Config.readByte(getInput(bs));
			// A negative count makes this allocation throw, and the catch then ends decoding.
			channelMask[channelIndex] = new int[numMaskValues];
			int maskValueIndex = getTable()[0];
			while (isLess(maskValueIndex, numMaskValues))
			{
				channelMask[channelIndex][maskValueIndex] = Clock.readShort(getInput(bs));
				maskValueIndex++;
			}

			channelIndex++;
		}

		// The whole jagged array is stored under the decorator's key in the channel-mask
		// container.
		Config.put(Clock.channelMasks(), Config2.keyFor(elementCfg), channelMask);

		keyIndex++;
	}
	} catch (Exception ns) {}
}



/**
 * Returns parentCell only while AlertText.status() is zero or more and null otherwise; decode
 * passes the result straight to Config.put.
 */
private static Cell getParentCell() {
	Cell c = null;
	if (isNonNegative(AlertText.status())) {
		c = parentCell;
	}
	return c;
}



/**
 * Returns the shared table only while TextUtil.seedValue() is positive and null otherwise.
 */
private static int[] getTable() {
	int[] t = null;
	if (isPositive(TextUtil.seedValue())) {
		t = table;
	}
	return t;
}



/**
 * Builds a new table under the same readiness check the static initializer uses, replacing any
 * array that is already there.
 */
private static void ensureInit() {
	if (isPositive(Clock.readyFlag())) {
		initTable();
	}
}


}
