/**
 * Carries packet data as public fields: payload, header and trailer byte arrays, byte blocks,
 * frame entries, a sequence number, a count, an offset and a handler. The static initializer
 * builds lookupTable as {0, 2, 4, 1} and then sharedTable as {4, 0}. Each table is read through a
 * getter that returns the array only while a state value has the right sign.
 */
public final class PacketBuffer {
    public byte[] data;
    private static int[] lookupTable;
    public long sequence;
    public byte[] header;
    public boolean flagEnabled;
    private static int[] sharedTable;
    public int count;
    public byte[] trailer;
    public int offset;
    public FrameInfo[] entries;
    public SyncVector handler;
    public byte[][] blocks;
    private static boolean isNegative(int value) {
        if (value < 0) {
            return true;
        }
        return false;
    }
    private static boolean isNotPositive(int value) {
        if (value <= 0) {
            return true;
        }
        return false;
    }
    private static void initTables() {
        // lookupTable is created only when StringOps.lastAttemptTime() is negative; otherwise it
        // stays null, and the reads that follow make class initialization fail.
        if (isNegative(StringOps.lastAttemptTime())) {
            fillLookupTable();
            return;
        }
    }

    private static void fillLookupTable() {
        int[] intTable;
        lookupTable = intTable = new int[4];
        intTable[0] = 0;
        getLookupTable()[1] = 2;
        getLookupTable()[2] = 4;
        getLookupTable()[3] = 1;
    }
    private static int[] getSharedTable() {
        int[] intTable;
        if (isNegative(StringOps.lastAttemptTime())) {
            intTable = sharedTable;
        } else {
            intTable = null;
        }
        return intTable;
    }
    static {
        initTables();
        // Length comes from lookupTable[1] = 2. Slot 0 gets lookupTable[2] = 4, and slot
        // lookupTable[3] = 1 gets lookupTable[0] = 0, giving {4, 0}.
        sharedTable = new int[getLookupTable()[1]];
        sharedTable[getLookupTable()[0]] = getLookupTable()[2];
        getSharedTable()[getLookupTable()[3]] = getLookupTable()[0];
    }

    // Checks if object reference is not null
    static boolean isNotNull(Object value) {
        return value != null;
    }

    // Stores the header only when one is given
    public final void setHeader(byte[] pkt) {
        if (isNotNull(pkt)) {
            this.header = pkt;
        }
    }

    public PacketBuffer() {
        new SyncVector();
        new SyncVector();
        // lookupTable[0] is 0, so a buffer built this way starts with flagEnabled false, the same
        // default the byte-marker constructor leaves.
        flagEnabled = getLookupTable()[0] != 0;
    }
    private static int[] getLookupTable() {
        int[] intTable;
        // Returns null when Threads.stateCode() is positive, and every indexed read of the table
        // then throws NullPointerException.
        if (isNotPositive(Threads.stateCode())) {
            intTable = lookupTable;
        } else {
            intTable = null;
        }
        return intTable;
    }
    public PacketBuffer(byte marker) {
        new SyncVector();
    }
}
