/*
 * A single shared canvas whose show step builds three animation tracks, loads assets when no image
 * is held, derives two offsets from extent checks, then updates state and searches for a slot. Its
 * hide step drops both static images and releases shared resources. Most private helpers read a
 * field only when some external state getter passes, and otherwise return null, 0 or false. The
 * comparison helpers return the low bit of one of two indexMap entries, picked by the comparison
 * result, so every branch depends on that table's contents.
 */
import javax.microedition.lcdui.Image;

public final class GameCanvas extends LookupTables implements Drawable
{
	private static Image backImage;
	private static int foundIndex;
	private static int elapsedTime;
	private static Image frontImage;
	private static int frameCount;
	private static GameCanvas instance;
	private boolean paused;
	private static int targetX;
	private static int aimX;
	private int posX2;
	private static int[] frameTable;
	private static int[] lookupB;
	private int bottomY;
	private static int[] indexMap;
	private static int tableLength;
	private int posY;
	private static int dataOffset;

	/**
	 * Only when Flags state is positive, picks indexMap[5] if a > b and indexMap[85] otherwise,
	 * then returns that entry's low bit; otherwise false.
	 */
	private static boolean testPair(int a, int b) {
		return isPositive(Flags.getState()) ? (( (a > b) ? getIndexMap()[5] : getIndexMap()[85] ) & 1) != 0 : false;
	}

	/**
	 * Reaches testFlagPair only when checkFlagB accepts the Threads state, so it yields false
	 * whenever that gate fails.
	 */
	private static boolean checkEnabledRange(int input, int bitIndex) {
		return checkFlagB(Threads.getState()) ? testFlagPair(input, bitIndex) : false;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isGreater(int a, int b) {
		return a > b;
	}

	private static int[] getPositionsA() {
		return isNonNegative(AlertText.getState()) ? lookupB : null;
	}

	private static int getFoundIndexOrZero() {
		return isNegative(StringOps.getState()) ? foundIndex : 0;
	}

	private static int getPosY(GameCanvas il) {
		return isNonNegative(Clock.getState()) ? ((GameCanvas)il).bottomY : 0;
	}

	/**
	 * Picks indexMap[5] when isLess(a, b) holds and indexMap[85] otherwise, and returns that
	 * entry's low bit.
	 */
	private static boolean testFlagPair(int a, int b) {
		return ((( isLess(a, b) ) ? getIndexMap()[5] : getIndexMap()[85]) & 1) != 0;
	}

	private static boolean isEqual(int a, int b) {
		return ((( a == b ) ? getIndexMap()[5] : getIndexMap()[85]) & 1) != 0;
	}

	private static boolean isNonZero(int input) {
		return input != 0;
	}

	private static boolean checkIndexFlag(int input) {
		return checkFlagB(StringOps.getState()) ? (( isNonZero(input) ? getIndexMap()[5] : getIndexMap()[85] ) & 1) != 0 : false;
	}

	/**
	 * Creates the canvas on the first call, when the stored instance is null, and afterwards
	 * returns what getStoredInstance yields.
	 */
	public static GameCanvas getInstance()
	{
		if (isNull((getStoredInstance())))
		{
			instance = new GameCanvas();
		}

		return getStoredInstance();
	}

	// Picks the first index whose entries both pass the distance test; otherwise keeps the default.
	private static void locateFoundIndex() {
		// Sets the default before the scan, so it stays in place when no index matches.
		foundIndex = getIndexTable()[getIndexMap()[257]];
		Defaults.state = getIndexMap()[258];
		// Starts at a table-given index and runs while isBetween accepts the index against the
		// cached array length.
		for (int index = getIndexTable()[getIndexMap()[5]]; checkFlagA(isBetween(index, getCachedArray().length) ? 1 : 0); index++) {
			// Both distances must pass. For example, with getTimeLimit 100, entry 90 and offset 5,
			// |100 - 95| = 5 is tested against the threshold. The loop breaks at the first index
			// that passes.
			if (isNonZero( checkEnabledRange(StringOps.abs(getTimeLimit() - ((getCachedArray()[index]) + getOffsetX())), getIndexTable()[getIndexMap()[23]]) ? 1 : 0)
				&& isNonZero( checkEnabledRange(StringOps.abs(getCount() - ((getPositionsA()[index]) + getOffsetY())), getIndexTable()[getIndexMap()[23]]) ? 1 : 0)
			) {
				foundIndex = index;
				break;
			}
		}
	}

	private static Image loadImage(Object handle) {
		return isPositive(Flags.getState()) ? Glyph.createImage((String)handle) : null;
	}

	private static boolean isPaused(GameCanvas il) {
		return checkFlagB(StringOps.getState()) ? ((GameCanvas)il).paused : false;
	}

	private static int[] getIndexMap() {
		return checkFlagB(Threads.getState()) ? indexMap : null;
	}

	private static boolean isNegative(int input) {
		return input < 0;
	}

	private static boolean isNotEqual(int a, int b) {
		return ((( a != b ) ? getIndexMap()[5] : getIndexMap()[85]) & 1) != 0;
	}

	private static int getScoreY() {
		return isNegative(StringOps.getState()) ? aimX : 0;
	}

	@Override
	public final void init()
	{
		super.init();
		Threads.prepare();
		AlertText.open();
		// These tracks replace the ones the constructor built, so each show starts with fresh
		// tracks.
		animTrackA = new AnimationTrack(Clock.getLabel(), this, getIndexTable()[getIndexMap()[0]], null);
		animTrackB = new AnimationTrack(Config.getLabel(), this, getIndexTable()[getIndexMap()[1]], null);
		animTrackC = new AnimationTrack(Threads.decode(getTable(), 50, 10, 902), this, getIndexTable()[getIndexMap()[2]], null);
		// Assets load only when no image is held and the Threads state is valid, so a repeated
		// show reuses the images already loaded.
		if (isNull((getImage())) && StringOps.isValid(Threads.getState()))
		{
			GameCanvas.loadAssets();
		}
		if (isNonZero(testPair(Threads.getExtent(), getMinX()) ? 1 : 0))
		{
			// Set only when testPair accepts the Threads extent against getMinX. Otherwise
			// dataOffset keeps its earlier static value.
			dataOffset = StringOps.getOrigin() - getMinX() / getIndexTable()[getIndexMap()[3]] - getIndexTable()[getIndexMap()[4]];
		}

		if (isNonZero(testPair(Clock.getExtent(), getWidth()) ? 1 : 0))
		{
			elapsedTime = Threads.getOrigin() - getWidth() / getIndexTable()[getIndexMap()[3]];
		}

		// Runs after both offsets are assigned, then the slot search follows.
		updateState(this);
		findSlot();
		Clock.refresh();
	}

	private static int getPosX(GameCanvas il) {
		return checkFlagB(StringOps.getState()) ? ((GameCanvas)il).posX2 : 0;
	}

	private static boolean isDifferent(int a, int b) {
		return a != b;
	}

	public GameCanvas()
	{
		animTrackA = new AnimationTrack(Clock.getLabel(), this, getIndexTable()[getIndexMap()[0]], null);
		animTrackB = new AnimationTrack(Config.getLabel(), this, getIndexTable()[getIndexMap()[1]], null);
		animTrackC = new AnimationTrack(StringOps.decode(getTable(), 0, 10, 846), this, getIndexTable()[getIndexMap()[2]], null);
	}

	private static int getSpeed(GameCanvas il) {
		return isNegative(Threads.getState()) ? ((GameCanvas)il).posY : 0;
	}

	private static boolean isPositive(int input) {
		return input > 0;
	}

	private static int getLastMarker() {
		return isNonNegative(Config2.getState()) ? tableLength : 0;
	}

	private static boolean isNotSameObject(Item2 obj1, Item2 obj2) {
		return obj1 != obj2;
	}

	@Override
	public final void hide()
	{
		super.hide();
		// Clearing the static images lets the next show reload them.
		frontImage = null;
		backImage = null;
		Clock.refresh();
		StringOps.release();
		AlertText.close();
	}

	private static int getTimeLimit() {
		return isNonNegative(AlertText.getState()) ? targetX : 0;
	}

}
