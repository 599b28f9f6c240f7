/**
 * Runs a task that is configured with a place, spot and index, then on each update takes one
 * action: setting the shared AutoTask state, refreshing, flushing, selecting with a mode limit, or
 * opening at its target. Each action is also gated by an outside level such as
 * FlagMidlet.flagState(), Config2.checkValue(), TextUtil.seedValue() or Threads.counter(). The
 * static block fills flagTable before sizing buffer, and constants() serves that table to the
 * comparison helpers and index lookups. toString decodes one of two slices of shortTable.
 */
public final class TakeTask extends AutoTask {
	/**
	 * After initFlags it holds {1, 0, 2, 10}: slots 0 and 1 drive the comparison helpers, slot 2
	 * selects the mode limit and slot 3 sizes buffer.
	 */
	private static int[] flagTable;
	// encoded text, decoded in toString()
	private static final short[] shortTable = {(short)455, (short)371, (short)509,
								 (short)435, (short)480, (short)370, 
								 (short)487, (short)425, (short)435, 
								 (short)2620, (short)2696, (short)2566,
								 (short)2632, (short)2587, (short)2697, 
								 (short)2588};
	public static int[] buffer;
	public int position;
	
	static
	{
		if(isNonNegative(TextUtil.seedValue())) initFlags();
		// With the table filled and checkValue positive, constants()[3] gives buffer 10 slots.
		buffer = new int[constants()[3]];
	}
	
	public final void configure(int index, int place, int spot)
	{
		super.init();
		this.place = place;

		// The player's spot replaces the given spot only when the task's place is the player's place.
		if(isNonZero(equalsGuarded(Cell.placeOf(this), Config.getPlace()) ? 1 : 0))
		{
			this.spot = Cell.getSpot();
		}
		else this.spot = spot;

		mapped = Threads.map(place);
		position = index;
	}
	
	@Override
	public final void update()
	{
		boolean shouldUpdate;
		// shouldUpdate is true only when flagState is negative and AutoTask reports active.
		if(isNegative(FlagMidlet.flagState()))
		{
			shouldUpdate = AutoTask.isActive();
		}
		else
		{
			shouldUpdate = false;
		}

		// When shouldUpdate holds but the cell is inactive or busy, the else-if branches are
		// skipped, so update does nothing.
		if(isNonZero(shouldUpdate ? 1 : 0))
		{
			if(isNonZero(Cell.isActive() ? 1 : 0) && isZero(Cell.isBusy() ? 1 : 0))
			{
				// Slot 0 is 1, so setState receives true.
				int state = constants()[0];
				if(isPositive(Config2.checkValue())) AutoTask.setState(state != 0);
				return;
			}
		}
		else if(isZero(Config.isResting() ? 1 : 0) && isNonZero(Clock.matches(Config.getPlayer()) ? 1 : 0))
		{
			if(isNonPositive(FlagMidlet.flagState()))
			{
				refresh();
			}
		}
		else if(isNonZero(equalsGuarded(Cell.placeOf(this), Config.getPlace()) ? 1 : 0) && (!isZero(World.isSpotUnset(this) ? 1 : 0) || isNonZero(equalsGuarded(Clock.spotOf(this), Cell.getSpot()) ? 1 : 0)))
		{
			// limits()[constants()[0]] reads limits()[1]; isLessThan gives false when flagState is
			// positive, which sends control to the select branch.
			if(isNonZero(Cell.isOpen() ? 1 : 0) && isNonZero(Config2.isLoaded() ? 1 : 0) && isNonZero(isLessThan(Clock.elapsed(), Config2.limits()[constants()[0]]) ? 1 : 0) && isZero(Cell.contains(Config.getPlace()) ? 1 : 0))
			{
				if(isNonPositive(FlagMidlet.flagState()))
				{
					AutoTask.flush();
				}
			}
			else
			{
				int xBase = Config2.indexOf(this);
				int yBase = World.resolve(this, Cell.baseValue(), Config.minValue(), Config.maxValue());

				if(isPositive(TextUtil.seedValue())) select(xBase, yBase);

				// constants()[2] is 2, so the mode limit is limits()[2].
				int l = Config2.limits()[constants()[2]];
				if(isNonPositive(Config.modeValue())) setMode(l);
			}
		}
		else
		{
			int place = Cell.placeOf(this);
			int spot = Clock.spotOf(this);
			int x = Config.targetXOf(this);
			int y = Config.targetYOf(this);
			
			// The fallback opens at the task's own place, spot and target, only while
			// Threads.counter() is negative.
			if(isNegative(Threads.counter()))
			{
				this.open(place, spot, x, y);
			}
		}
	}

	@Override
	public final String toString()
	{
		String s;
		// The index must lie in [0, names().length): with three names, index 2 gets the first nine
		// codes plus the described name, while 3 or -1 gets codes 9 to 15.
		if(isNonNegative(Config2.indexOf(this)) && isNonZero(isLessThan(Config2.indexOf(this), Config2.names().length) ? 1 : 0))
		{
			s = Clock.bufferToString(World.append(new StringBuffer(TextUtil.decodeChars(getCodes(), 0, 9, 403)), Config.describe(Config2.names()[Config2.indexOf(this)])));
		}
		else
		{
			s = TextUtil.decodeChars(getCodes(), 9, 7, 2664);
		}
		return s;
	}

	/**
	 * With flagTable set, a match gives 1 & 1, true, and a mismatch gives 0 & 1, false.
	 */
	private static boolean equalsFlag(int v1, int v2) { return ((v1 == v2 ? constants()[0] : constants()[1]) & 1) != 0x0; }

	private static short[] getCodes() { if(isPositive(Config2.checkValue())) return shortTable; else return null; }
	private static boolean lessThanFlag(int v1, int v2) { return ((v1 < v2 ? constants()[0] : constants()[1]) & 1) != 0x0; }

	private static void setRange(TakeTask _this, int xBase, int yBase, int l, int flagValue)
	{
		if(isNegative(Threads.counter())) _this.open(xBase, yBase, l, flagValue);
	}

	private static void setPair(TakeTask _this, int _xBase, int _yBase)
	{
		if(isPositive(TextUtil.seedValue())) _this.select(_xBase, _yBase);
	}


	private static boolean isNonZero(int i) { return i != 0; }
	private static boolean isNonNegative(int i) { return i >= 0; }
	private static boolean isLess(int v1, int v2) { return v1 < v2; }
	/**
	 * Comparisons through this helper are false whenever checkValue is not positive, so the place
	 * checks in configure and update fail then.
	 */
	private static boolean equalsGuarded(int v1, int v2) { return isPositive(Config2.checkValue()) ? equalsFlag(v1, v2) : false; }
	private static boolean isNegative(int i) { return i < 0; }
	private static void applyValue(TakeTask _this, int l) { if(isNonPositive(Config.modeValue())) _this.setMode(l); }
	private static boolean canRead() { return isNegative(FlagMidlet.flagState()) ? AutoTask.isActive() : false; }
	private static boolean isLessThan(int v1, int v2) { return isNonPositive(FlagMidlet.flagState()) ? lessThanFlag(v1, v2) : false; }
	private static boolean isZero(int i) { return i == 0; }
	private static void initIfNeeded(TakeTask _this) { if(isNonPositive(FlagMidlet.flagState())) _this.refresh(); }
	private static void setFlag(boolean b) { if(isPositive(Config2.checkValue())) AutoTask.setState(b); }
	private static boolean isEqual(int v1, int v2) { return v1 == v2; }
	private static boolean isPositive(int i) { return i > 0; }
	private static void initIfNeededFlags() { if(isNonNegative(TextUtil.seedValue())) initFlags(); }
	private static boolean isNonPositive(int i) { return i <= 0; }
	private static void flushIfNeeded() { if(isNonPositive(FlagMidlet.flagState())) AutoTask.flush(); }

	/**
	 * Returns flagTable only while Config2.checkValue() is positive, otherwise null, so every
	 * constants()[n] read depends on that level.
	 */
	private static int[] constants() { return isPositive(Config2.checkValue()) ? TakeTask.flagTable : null; }
	private static void initFlags()
	{
		flagTable = new int[4];
		flagTable[0] = 1;
		constants()[1] = 0;
		constants()[2] = 2;
		constants()[3] = 10;
	}
}
