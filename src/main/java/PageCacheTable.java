/**
 * Tracks timing state for a cached page and draws the page with a shrinking bar while its update
 * interval runs. Its numbers come from two static tables: constants holds small literals, and the
 * static initializer fills slotTable from it once, so both must exist before any instance method
 * reads them. isExpired and fetchPage share one test, the time since StringOps.getLastFetchTime
 * against Threads.getLastUpdate, and fetchPage clears dirty once that interval has passed.
 */
public final class PageCacheTable {
	private static int[] constants;

	private static int[] slotTable;

	public Scene owner;

	public boolean dirty;

	public short flags;

	public int capacity;

	public Interval[] entries;

	public int head;

	public int tail;

	public int cachedCount;

	public int loadedCount;

	public int generation;

	public int hitCount;

	public long lastAccessTime;

	public PageCacheTable() {
		// constants[1] is 0, so every new table starts with dirty set to false.
		dirty = getConstants()[1] != 0;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	public final boolean isExpired() {
		long now = Clock.now();
		long elapsed = now - StringOps.getLastFetchTime(this);
		// Yields true while the elapsed time is still below the update interval and false once it
		// reaches it, through constants[0] being 1 and constants[1] being 0.
		return compareTimes(elapsed, Threads.getLastUpdate(this)) < 0 ? getConstants()[0] != 0
				: getConstants()[1] != 0;
	}

	static boolean isNonZero(int a) {
		return a != 0;
	}

	private static int compareLong(long a, long b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}

	public final int getPageCount() {
		// Uses the global tick count while Clock.isReady() is negative, and otherwise counts this
		// table's own pages.
		return isNonZero(Clock.isReady() < 0 ? 1 : 0) ? Config2.getTickCount()
				: AlertText.countPages(this);
	}

	public final int getTimeLeft() {
		return isNonZero(TextSplitter.isRunning() ? 1 : 0) ? StringOps.getValue() : Threads
				.getRemaining(this);
	}

	public final int getMissCount() {
		return isNonZero(AlertText.hasMore() ? 1 : 0) ? Clock.getHitTotal()
				: Clock.getDepthOf(this);
	}

	private static boolean isPositive(int a) {
		return a > 0;
	}

	private static void initConstants() {
		constants = new int[13];
		constants[0] = 1;
		getConstants()[1] = 0;
		getConstants()[2] = 2;
		getConstants()[3] = 3;
		getConstants()[4] = 4;
		getConstants()[5] = 5;
		getConstants()[6] = 6;
		getConstants()[7] = 8;
		getConstants()[8] = 3355443;
		getConstants()[9] = 4473924;
		getConstants()[10] = 9;
		getConstants()[11] = 18;
		getConstants()[12] = 7;
	}

	private static void resetConstants() {
		if (isPositive(AlertText.isInitialized())) {
			initConstants();
		}
	}

	static {
		if (isPositive(AlertText.isInitialized())) {
			initConstants();
		}

		// constants[7] is 8, so slotTable has indices 0 to 7, filled in index order with 0,
		// constants[8], 6, 2, constants[9], 9, 18 and 1.
		slotTable = new int[getConstants()[7]];
		slotTable[getConstants()[1]] = getConstants()[1];
		getSlotTable()[getConstants()[0]] = getConstants()[8];
		getSlotTable()[getConstants()[2]] = getConstants()[6];
		getSlotTable()[getConstants()[3]] = getConstants()[2];
		getSlotTable()[getConstants()[4]] = getConstants()[9];
		getSlotTable()[getConstants()[5]] = getConstants()[10];
		getSlotTable()[getConstants()[6]] = getConstants()[11];
		getSlotTable()[getConstants()[12]] = getConstants()[0];
	}

	private static boolean isNegative(int a) {
		return a < 0;
	}

	private static int compareTimes(long a, long b) {
		return a < b ? -1 : a == b ? 0 : 1;
	}

	private static boolean isNonPositive(int a) {
		return a <= 0;
	}

	// Draws the page; while the update interval is still running, also draws
	// the indicators and a bar that shrinks with the elapsed time.
	public final void fetchPage(int fromIndex, int toIndex,
			ScaledGraphics surface) {
		TextUtil.drawSprite(surface,
				Threads.getOffset(StringOps.getPageIndex(this)), fromIndex,
				toIndex, getSlotTable()[getConstants()[1]], Config2.getLimit());

		long age = Clock.now() - StringOps.getLastFetchTime(this);
		if (compareTimes(age, Threads.getLastUpdate(this)) < 0) {
			ArrayStreamOps.setColor(surface, getSlotTable()[getConstants()[0]]);
			if (isNonZero(Threads.isLocked(this) ? 1 : 0)) {
				// The frame counter modulo 6 exceeds 2 only for remainders 3 to 5, so a locked bar
				// blinks in the second colour every three frames.
				int bucket = TextUtil.tick()
						% getSlotTable()[getConstants()[2]];
				if (isGreater(bucket, getSlotTable()[getConstants()[3]])) {
					bucket = getConstants()[0];
				} else {
					bucket = getConstants()[1];
				}
				if (isNonZero(bucket)) {
					ArrayStreamOps.setColor(surface,
							getSlotTable()[getConstants()[4]]);
				}
			}
			// Because age is below the interval here, a non-negative age scales to 0 to 17 of the
			// 18-unit bar; for example, an age of half the interval gives 9, so the last argument
			// drops from 18 to 9.
			int seconds = (int) ((age * 18) / Threads.getLastUpdate(this));
			ArrayStreamOps.fillRect(surface, fromIndex
					- getSlotTable()[getConstants()[5]], toIndex
					- getSlotTable()[getConstants()[5]] + seconds,
					getSlotTable()[getConstants()[6]],
					getSlotTable()[getConstants()[6]] - seconds);
			return;
		}
		// Reached only once the interval has elapsed; constants[1] is 0, so dirty becomes false.
		dirty = getConstants()[1] != 0;
	}

	private static int[] getConstants() {
		// Returns the table only while StringOps.getDepth() is zero or below, and null otherwise.
		return isNonPositive(StringOps.getDepth()) ? constants : null;
	}

	private static int[] getSlotTable() {
		return isPositive(Config2.isEnabled()) ? slotTable : null;
	}
}
