import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * This class uses the MIDP RecordStore API to provide a simple interface for manipulating
 * persistent space in the object store.
 */
public final class RecordStoreUtil {
	public static int sessionCounter;
	
	/** Encoded string table */
	private static final short[] encodedTable = {2358,2354,2311,2361,2346,2346,2359,2351,1480,1484,1529,1475,1472,1472,1475,1477,1490,1152,1156,1201,1159,1155,1167,1161,1163,3283,3287,3298,3277,3292,3279,3273,3246,3242,3231,3251,3243,3241,3244,3244,1528,1533,1512,1533,2235,2238,2219,2238,2185,2234,2221,2220,2230,2224,2225,2395,2391,2374,2635,2631,2646,2672,2627,2644,2645,2639,2633,2632,848,840,842,847,847,1392,1394,1399,1399,1357,1406,1385,1384,1394,1396,1397,430,435,418,426,2593,2620,2605,2597,2590,2605,2618,2619,2593,2599,2598,2961,2953,2954,2952,2981,3298,3303,3314,3303,2277,2272,2293,2272,2270,1313,1337,1338,1336,1301,1087,1082,1071,1082,1346,1351,1362,1351,1401,405,397,398,396,417,403,406,387,406,513,516,529,516,570};
	public static long lastTimestamp;
	public static boolean initialized;
	/** Index table built from the constants in the static initializer */
	private static int[] indexMap;
	/** Constant values used as indices and sizes */
	private static int[] constants;
	
	static {
		if (StringOps.lastAttemptTime() < 0) {
			initConstants();
		}
		// Constants must be filled before this point, because every index below reads them. The
		// nine slots resolve to indexMap = {54, 1, 0, -1, 2, 3, 4, 5, 6}, so index 1 gives 1,
		// index 2 gives 0 and index 3 gives -1.
		indexMap = new int[getConstants()[5]];
		// Initialize indexMap array with constant values
		indexMap[getConstants()[3]] = getConstants()[6];
		getIndexMap()[getConstants()[0]] = getConstants()[0];
		getIndexMap()[getConstants()[1]] = getConstants()[3];
		getIndexMap()[getConstants()[4]] = getConstants()[2];
		getIndexMap()[getConstants()[7]] = getConstants()[1];
		getIndexMap()[getConstants()[8]] = getConstants()[4];
		getIndexMap()[getConstants()[9]] = getConstants()[7];
		getIndexMap()[getConstants()[10]] = getConstants()[8];
		getIndexMap()[getConstants()[11]] = getConstants()[9];
	}
	
	/**
	 * Stores a single byte value under the given name.
	 * 
	 * @param name The name of the value
	 * @param value Byte to write
	 */
	public static void writeSingleByte(String name, int value) {
		try {
			// The buffer is one byte long (indexMap[1] = 1), and the value goes into slot 0
			// (indexMap[2] = 0).
			byte[] data = new byte[getIndexMap()[getConstants()[0]]];
			// The cast keeps only the low 8 bits, so a value of 300 is stored as 44.
			data[getIndexMap()[getConstants()[1]]] = (byte) value;
			// Any failure here, or in the cast above, is swallowed, so a caller gets no sign that
			// nothing was stored.
			writeRecord(name, data);
		} catch (Exception ignored) {
		}
	}
	
	/**
	 * Writes data to the object store.
	 * 
	 * @param name The name of the record store
	 * @param data The data to be written
	 */
	public static void writeRecord(String name, byte[] data) {
		try {
			String path = TextUtil.decodeChars(getEncodedTable(), 99, 5, 3066);
			// The middle part of the path depends on whether indexOf finds the marker string (-1
			// means not found). readRecord and deleteStore build the path the same way and must
			// stay identical, or they will address a different store than this one.
			if (isEqual(StringOps.indexOf(name, TextUtil.decodeChars(getEncodedTable(), 104, 4, 3206)), getConstants()[2])) {
				path = Clock.concat(path, TextUtil.decodeChars(getEncodedTable(), 108, 5, 2177));
			} else {
				path = Clock.concat(path, Clock.defaultSuffix());
			}
			path = Clock.concat(path, AlertText.normalizeKey(name));
			
			// constants[0] is 1, so this open creates the store when it does not exist yet.
			RecordStore rs = openStore(path, getConstants()[0] != 0);
			int n = getRecordCount(rs);
			
			// Each store holds a single record. The first write adds it, which in a fresh MIDP
			// store gets record ID 1, and later writes overwrite record 1 (indexMap[1]) in full
			// from offset 0.
			try {
				if (n <= 0) {
					addRecord(rs, data, getIndexMap()[getConstants()[1]], data.length);
				} else {
					setRecord(rs, getIndexMap()[getConstants()[0]], data, getIndexMap()[getConstants()[1]], data.length);
				}
			} finally {
				closeStore(rs);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Checks whether a value is non-positive.
	 *
	 * @param x The value
	 * @return true if x is <= 0
	 */
	private static boolean isNonPositive(int x) {
		return x <= 0;
	}

	/**
	 * Returns the record count for a record store.
	 *
	 * @param rs The record store
	 * @return The number of records, or 0 if the thread mode is positive
	 */
	private static int getRecordCount(Object rs) throws RecordStoreException {
		// When the thread mode is positive this reports 0, so writeRecord takes the add path.
		return isNonPositive(Threads.getMode()) ? ((RecordStore) rs).getNumRecords() : 0;
	}

	/**
	 * Reads the first byte of the bytes for a key, or returns -1 if there are none.
	 *
	 * @param hash The key
	 * @return The first byte, or -1
	 */
	public static int firstByte(String hash) {
		byte[] b = readRecord(hash);
		// A missing entry gives -1 (indexMap[3]). The byte is signed, so a stored 200 reads back
		// as -56, and a stored 255 reads back as -1, which looks the same as a missing entry.
		return b == null ? getIndexMap()[getConstants()[4]] : b[getIndexMap()[getConstants()[1]]];
	}

	/**
	 * Initializes the constant array.
	 */
	private static void initConstants() {
		// The order matters: the static initializer and every index lookup read these slots.
		// Changing a value moves the indexMap entries listed there.
		constants = new int[12];
		constants[0] = 1;
		getConstants()[1] = 2;
		getConstants()[2] = -1;
		getConstants()[3] = 0;
		getConstants()[4] = 3;
		getConstants()[5] = 9;
		getConstants()[6] = 54;
		getConstants()[7] = 4;
		getConstants()[8] = 5;
		getConstants()[9] = 6;
		getConstants()[10] = 7;
		getConstants()[11] = 8;
	}

	/**
	 * Returns the index map, or null if the alert status is negative.
	 *
	 * @return The index map
	 */
	private static int[] getIndexMap() {
		return isNonNegative(AlertText.getStatus()) ? indexMap : null;
	}

	/**
	 * Checks whether a value is non-negative.
	 *
	 * @param x The value
	 * @return true if x is >= 0
	 */
	private static boolean isNonNegative(int x) {
		return x >= 0;
	}

	/**
	 * Closes a record store if the thread mode is non-positive.
	 *
	 * @param rs The record store
	 */
	private static void closeStore(Object rs) throws RecordStoreException {
		if (isNonPositive(Threads.getMode())) {
			((RecordStore) rs).closeRecordStore();
		}
	}

	/**
	 * Returns the constant array, or null if clock state is negative.
	 *
	 * @return The constant array
	 */
	private static int[] getConstants() {
		return isNonNegative(Clock.clockState()) ? constants : null;
	}

	/**
	 * Opens a record store by key, creating it if requested.
	 *
	 * @param key The record store key
	 * @param updatable true to create the store if it does not exist
	 * @return The opened RecordStore, or null if seed value is non-positive
	 */
	private static RecordStore openStore(Object key, boolean updatable) throws RecordStoreException {
		return isPositive(TextUtil.seedValue()) ? RecordStore.openRecordStore((String) key, updatable) : null;
	}

	/**
	 * Returns the encoded string table, or null if seed value is negative.
	 *
	 * @return The encoded table
	 */
	private static short[] getEncodedTable() {
		return isNonNegative(TextUtil.seedValue()) ? encodedTable : null;
	}

	/**
	 * Checks whether a value is negative.
	 *
	 * @param x The value
	 * @return true if x < 0
	 */
	private static boolean isNegative(int x) {
		return x < 0;
	}

	/**
	 * Checks whether a value is positive.
	 *
	 * @param x The value
	 * @return true if x > 0
	 */
	private static boolean isPositive(int x) {
		return x > 0;
	}

	/**
	 * Checks whether two values are equal.
	 *
	 * @param a The first value
	 * @param b The second value
	 * @return true if a == b
	 */
	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	/**
	 * Reads the data for a record store.
	 * 
	 * @param name The name of the record store
	 * @return The data from the record store, or null on failure
	 */
	public static byte[] readRecord(String name) {
		try {
			String path = TextUtil.decodeChars(getEncodedTable(), 113, 5, 1354);
			if (isEqual(StringOps.indexOf(name, TextUtil.decodeChars(getEncodedTable(), 118, 4, 1115)), getConstants()[2])) {
				path = Clock.concat(path, TextUtil.decodeChars(getEncodedTable(), 122, 5, 1318));
			} else {
				path = Clock.concat(path, Clock.defaultSuffix());
			}
			path = Clock.concat(path, AlertText.normalizeKey(name));
			
			// constants[3] is 0, so a missing store is not created here. The open throws instead,
			// and the catch turns that into null.
			RecordStore rs = openStore(path, getConstants()[3] != 0);
			// This reads record 1, the single record that writeRecord keeps.
			try {
				return getRecord(rs, getIndexMap()[getConstants()[0]]);
			} finally {
				closeStore(rs);
			}
		} catch (Exception ignored) {
		}
		// Every failure (missing store, missing record, bad path) ends up here as null.
		return null;
	}
	
	/**
	 * Deletes a record store.
	 * 
	 * @param name The name of the record store
	 */
	private static void deleteStore(String name) {
		try {
			String path = TextUtil.decodeChars(getEncodedTable(), 127, 5, 510);
			if (isEqual(StringOps.indexOf(name, TextUtil.decodeChars(getEncodedTable(), 132, 4, 503)), getConstants()[2])) {
				path = Clock.concat(path, TextUtil.decodeChars(getEncodedTable(), 136, 5, 613));
			} else {
				path = Clock.concat(path, Clock.defaultSuffix());
			}
			path = Clock.concat(path, AlertText.normalizeKey(name));
			
			// Deleting a store that does not exist throws; the catch below ignores it, so each
			// deletion is independent.
			if (AlertText.getStatus() >= 0) {
				RecordStore.deleteRecordStore(path);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Adds a record to the store if the setting is positive.
	 *
	 * @param rs The record store
	 * @param data The data to write
	 * @param offset The offset in the data
	 * @param len The length of the data
	 * @return The record ID, or 0 if the setting is non-positive
	 */
	private static int addRecord(Object rs, Object data, int offset, int len) throws RecordStoreException {
		// When the setting is non-positive nothing is written, and 0 is returned in place of a
		// record ID.
		if (isPositive(Config2.getSetting())) {
			return ((RecordStore) rs).addRecord((byte[]) data, offset, len);
		}
		return 0;
	}
	
	/**
	 * Opens an input stream for a resource file.
	 * 
	 * @param name The name of the resource
	 * @return InputStream for the resource
	 */
	public static InputStream openStream(String name) {
		// Resources are looked up under the same default suffix that the store paths use when the
		// name lacks the marker.
		return AlertText.openResource(TextSplitter.normalize(Clock.defaultSuffix()), name);
	}
	
	/**
	 * Deletes the application's record stores.
	 */
	public static void initStrings() {
		// Each name is decoded from its own slice of the table (start, length, key). One failed
		// deletion does not stop the ones after it, because deleteStore catches its own errors.
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 0, 8, 2392));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 8, 9, 1446));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 17, 8, 1262));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 25, 7, 3261));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 32, 8, 3264));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 40, 4, 1436));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 44, 11, 2271));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 55, 3, 2358));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 58, 10, 2598));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 68, 5, 803));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 73, 11, 1307));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 84, 4, 455));
		deleteIfEnabled(TextUtil.decodeChars(getEncodedTable(), 88, 11, 2632));
	}

	/**
	 * Checks whether an object is null.
	 *
	 * @param o The object to check
	 * @return true if o is null
	 */
	private static boolean isNull(Object o) {
		return o == null;
	}

	/**
	 * Gets a record by ID if the thread mode is non-positive.
	 *
	 * @param rs The record store
	 * @param id The record ID
	 * @return The record data, or null if thread mode is positive
	 */
	private static byte[] getRecord(Object rs, int id) throws RecordStoreException {
		return isNonPositive(Threads.getMode()) ? ((RecordStore) rs).getRecord(id) : null;
	}

	/**
	 * Deletes a store if the setting is non-negative.
	 *
	 * @param path The store path
	 */
	private static void deleteIfEnabled(Object path) {
		if (isNonNegative(Config2.getSetting())) {
			deleteStore((String) path);
		}
	}

	/**
	 * Deletes a record store if the alert status is non-negative.
	 *
	 * @param path The store path
	 */
	private static void removeStore(Object path) throws RecordStoreException {
		if (isNonNegative(AlertText.getStatus())) {
			RecordStore.deleteRecordStore((String) path);
		}
	}

	/**
	 * Sets a record by ID if the setting is non-negative.
	 *
	 * @param rs The record store
	 * @param id The record ID
	 * @param data The data to write
	 * @param offset The offset in the data
	 * @param len The length of the data
	 */
	private static void setRecord(Object rs, int id, Object data, int offset, int len) throws RecordStoreException {
		if (isNonNegative(Config2.getSetting())) {
			((RecordStore) rs).setRecord(id, (byte[]) data, offset, len);
		}
	}

	/**
	 * Checks initialization state and reinitializes if needed.
	 */
	private static void checkInit() {
		if (isNegative(StringOps.lastAttemptTime())) {
			initConstants();
		}
	}

	/** Settings records of the forms and the start menu's account, one store each, by the index the save hooks pass. */
	public static final int MAIN_FORM = 0, CONFIG_FORM = 1, SETTINGS_FORM = 2, SETTINGS_FORM4 = 3,
			SETTINGS_FORM2 = 4, SETTINGS_FORM3 = 5, GAME_SCREEN = 6, CHARACTER = 7;
	private static final String[] SETTINGS = {"MainForm", "ConfigForm", "SettingsForm", "SettingsForm4",
			"SettingsForm2", "SettingsForm3", "GameScreen", "Character"};

	/**
	 * Writes the values of one settings form to its store.
	 *
	 * @param form The form's index
	 */
	public static void saveSettings(int form) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			switch (form) {
			case MAIN_FORM:
				out.writeInt(MainForm.savedFirst);
				out.writeInt(MainForm.savedSecond);
				out.writeInt(MainForm.savedThird);
				break;
			case CONFIG_FORM:
				out.writeInt(ArrayStreamOps.hostValue);
				out.writeInt(ArrayStreamOps.portValue);
				out.writeInt(ArrayStreamOps.userValue);
				out.writeInt(ArrayStreamOps.pathValue);
				out.writeInt(ArrayStreamOps.timeoutValue);
				out.writeInt(ArrayStreamOps.lastValue);
				out.writeBoolean(ArrayStreamOps.firstChoiceSelected);
				break;
			case SETTINGS_FORM:
				out.writeInt(SettingsForm.selectedIndex);
				out.writeBoolean(SettingsForm.firstChoiceChecked);
				out.writeBoolean(SettingsForm.secondChoiceChecked);
				out.writeBoolean(SettingsForm.thirdChoiceChecked);
				out.writeBoolean(SettingsForm.fourthChoiceChecked);
				out.writeBoolean(SettingsForm.modeFirstChecked);
				out.writeBoolean(SettingsForm.modeSecondChecked);
				break;
			case SETTINGS_FORM4:
				out.writeBoolean(ArrayStreamOps.levelSelected);
				out.writeInt(ArrayStreamOps.parsedValue);
				out.writeBoolean(SettingsForm4.fullScreenEnabled);
				out.writeBoolean(SettingsForm4.autoSaveEnabled);
				out.writeBoolean(SettingsForm4.vibrationEnabled);
				out.writeBoolean(SettingsForm4.backlightEnabled);
				out.writeBoolean(SettingsForm4.hapticEnabled);
				out.writeBoolean(SettingsForm4.lightEnabled);
				out.writeBoolean(SettingsForm4.soundEnabled);
				break;
			case SETTINGS_FORM2:
				out.writeInt(SettingsForm2.parsedLength);
				out.writeInt(SettingsForm2.parsedWidth);
				out.writeInt(SettingsForm2.parsedDepth);
				out.writeInt(SettingsForm2.parsedCount);
				out.writeInt(SettingsForm2.modeIndex);
				out.writeBoolean(SettingsForm2.fullScreen);
				out.writeUTF(SettingsForm2.titleText);
				break;
			case SETTINGS_FORM3:
				out.writeInt(SettingsForm3.selectedIndexA);
				out.writeInt(SettingsForm3.selectedIndexB);
				out.writeBoolean(SettingsForm3.fullScreenFlag);
				out.writeBoolean(SettingsForm3.rowFlagA);
				out.writeBoolean(SettingsForm3.rowFlagB);
				out.writeBoolean(SettingsForm3.selectedFlagB);
				break;
			case GAME_SCREEN:
				out.writeUTF(GameScreen.savedUrl);
				out.writeUTF(GameScreen.blankText);
				break;
			case CHARACTER:
				out.writeUTF(PixelGridView.label);
				break;
			}
		} catch (IOException ignored) {
		}
		writeRecord(SETTINGS[form], bytes.toByteArray());
	}

	/**
	 * Reads back the values of every settings form that has a saved record; the start calls it.
	 */
	public static void loadSettings() {
		for (int form = 0; form < SETTINGS.length; form++) {
			byte[] data = readRecord(SETTINGS[form]);
			if (data == null) {
				continue;
			}
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			try {
				switch (form) {
				case MAIN_FORM:
					MainForm.savedFirst = in.readInt();
					MainForm.savedSecond = in.readInt();
					MainForm.savedThird = in.readInt();
					break;
				case CONFIG_FORM:
					ArrayStreamOps.hostValue = in.readInt();
					ArrayStreamOps.portValue = in.readInt();
					ArrayStreamOps.userValue = in.readInt();
					ArrayStreamOps.pathValue = in.readInt();
					ArrayStreamOps.timeoutValue = in.readInt();
					ArrayStreamOps.lastValue = in.readInt();
					ArrayStreamOps.firstChoiceSelected = in.readBoolean();
					break;
				case SETTINGS_FORM:
					SettingsForm.selectedIndex = in.readInt();
					SettingsForm.firstChoiceChecked = in.readBoolean();
					SettingsForm.secondChoiceChecked = in.readBoolean();
					SettingsForm.thirdChoiceChecked = in.readBoolean();
					SettingsForm.fourthChoiceChecked = in.readBoolean();
					SettingsForm.modeFirstChecked = in.readBoolean();
					SettingsForm.modeSecondChecked = in.readBoolean();
					break;
				case SETTINGS_FORM4:
					ArrayStreamOps.levelSelected = in.readBoolean();
					ArrayStreamOps.parsedValue = in.readInt();
					SettingsForm4.fullScreenEnabled = in.readBoolean();
					SettingsForm4.autoSaveEnabled = in.readBoolean();
					SettingsForm4.vibrationEnabled = in.readBoolean();
					SettingsForm4.backlightEnabled = in.readBoolean();
					SettingsForm4.hapticEnabled = in.readBoolean();
					SettingsForm4.lightEnabled = in.readBoolean();
					SettingsForm4.soundEnabled = in.readBoolean();
					break;
				case SETTINGS_FORM2:
					SettingsForm2.parsedLength = in.readInt();
					SettingsForm2.parsedWidth = in.readInt();
					SettingsForm2.parsedDepth = in.readInt();
					SettingsForm2.parsedCount = in.readInt();
					SettingsForm2.modeIndex = in.readInt();
					SettingsForm2.fullScreen = in.readBoolean();
					SettingsForm2.titleText = in.readUTF();
					break;
				case SETTINGS_FORM3:
					SettingsForm3.selectedIndexA = in.readInt();
					SettingsForm3.selectedIndexB = in.readInt();
					SettingsForm3.fullScreenFlag = in.readBoolean();
					SettingsForm3.rowFlagA = in.readBoolean();
					SettingsForm3.rowFlagB = in.readBoolean();
					SettingsForm3.selectedFlagB = in.readBoolean();
					break;
				case GAME_SCREEN:
					GameScreen.savedUrl = in.readUTF();
					GameScreen.blankText = in.readUTF();
					break;
				case CHARACTER:
					PixelGridView.label = in.readUTF();
					break;
				}
			} catch (IOException ignored) {
			}
		}
	}
}
