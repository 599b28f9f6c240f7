/**
 * Builds a one-element flag table at class load and sets enabled from its first entry; when the
 * Threads guard value is negative, initFlagBits stores 1, so enabled becomes true.
 */
public final class ConfigFlags {
	private static int[] flagBits;
	public static boolean enabled;

	static {
		if (Threads.guardValue() < 0) {
			initFlagBits();
		}
		int[] bits = getFlagBits();
		enabled = bits[0] != 0;
	}

	private static void ensureReady() {
		if (isNegative(Threads.guardValue())) {
			initFlagBits();
		}
	}

	private static boolean isNonPositive(int value) {
		if (value <= 0) {
			return true;
		}
		return false;
	}

	private static int[] getFlagBits() {
		int[] bits;
		// The stored table is handed back only while the guard value is zero or below; otherwise
		// null is returned.
		if (isNonPositive(Threads.guardValue())) {
			bits = ConfigFlags.flagBits;
		} else {
			bits = null;
		}
		return bits;
	}

	private static void initFlagBits() {
		int[] bits;
		flagBits = bits = new int[1];
		bits[0] = 1;
	}

	private static boolean isNegative(int value) {
		if (value < 0) {
			return true;
		}
		return false;
	}

}
