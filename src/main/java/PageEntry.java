/**
 * Holds one page reference: a slot type looked up by index in Threads.getSlots(), an index, flags
 * and an offset divided by a fixed divisor. The divisor lives in slotTable, which the static
 * initializer builds from the constants table, so both getters must return their tables when the
 * constructor runs.
 */
public final class PageEntry {
	public static Slot[] pageTypes;

	private static int[] constants;

	private static int[] slotTable;

	public Slot pageType;

	public int index;

	public int offset;

	public short flags;

	public PageEntry(byte typeIndex, int rawIndex, int rawOffset,
			short flagBits) {
		pageType = Threads.getSlots()[typeIndex];
		index = rawIndex;
		// slotTable[1] is 1000, so a raw offset of 2500 becomes 2 by integer division.
		offset = rawOffset / getPageSlots()[getSlotConstants()[0]];
		flags = flagBits;
	}

	private static int[] getPageSlots() {
		return isNegativeInt(Threads.getSlotCount()) ? slotTable : null;
	}

	private static void initSlots() {
		constants = new int[5];
		constants[0] = 1;
		getSlotConstants()[1] = 2;
		getSlotConstants()[2] = 0;
		getSlotConstants()[3] = 26;
		getSlotConstants()[4] = 1000;
	}

	private static boolean isNegativeInt(int a) {
		return a < 0;
	}

	private static void resetSlots() {
		if (isPositiveInt(Clock.getMode())) {
			initSlots();
		}
	}

	private static int[] getSlotConstants() {
		return isNonNegative(Clock.getMode()) ? constants : null;
	}

	private static boolean isPositiveInt(int a) {
		return a > 0;
	}

	private static boolean isNonNegative(int a) {
		return a >= 0;
	}

	static {
		if (Clock.getMode() > 0)
			initSlots();
		slotTable = new int[getSlotConstants()[1]];
		slotTable[getSlotConstants()[2]] = getSlotConstants()[3];
		getPageSlots()[getSlotConstants()[0]] = getSlotConstants()[4];
	}

}
