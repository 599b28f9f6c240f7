/**
 * Keeps a list of named StateMachine nodes, reached through Threads.slotOf(this), along with a
 * separate string list from Config.spareEntriesOf(this) and a cursor that picks the current node.
 * Every index and count is read through two static tables built at class load, and those tables
 * are only returned while Config.mode() is negative, so the class relies on a negative mode. The
 * constructor seeds four nodes and their text. create and addMessage add nodes or lines, while
 * find, current and the cursor methods move through the node list. One shared instance comes from
 * getInstance, and reset drops it.
 */
public final class SlotCache {
    /**
     * Position in the node list: the constructor sets it to 0, rewindCursor and advanceIndex wrap
     * it at the list ends, and setIndex sets it with no check.
     */
    public int cursor;
    public static boolean dirty;

    /**
     * Backing array for indexTable(); its values are written once, in the static block.
     */
    private static int[] offsetTable;


    private static int[] constants;
    /**
     * Nineteen entries read in slices by TextUtil.decodeChars(table, start, length, key): six
     * two-entry slices from 0 to 11 for the seeded nodes, 12 to 14 for message headers, 15 to 16
     * for message body lines and 17 to 18 for create.
     */
    private static final short[] charCodes = {
            2898, 2825, 1572, 1663,
            1509, 1470, 2873, 2914,
            3079, 3164, 1014, 941,
            1067, 1147, 1032, 2924,
            2879, 2094, 2175
    };

    public static boolean initialized;

    /**
     * Fills constants as {2,1,5,3,4,0,6,7,23,160}; entries 1 to 9 are written through
     * constTable(), which hands back the array only while Config.mode() is non-positive.
     */
    private static void initConstants() {
        constants = new int[10];
        constants[0] = 2;
        constTable()[1] = 1;
        constTable()[2] = 5;
        constTable()[3] = 3;
        constTable()[4] = 4;
        constTable()[5] = 0;
        constTable()[6] = 6;
        constTable()[7] = 7;
        constTable()[8] = 23;
        constTable()[9] = 160;
    }

    // The constant table is only handed out while the runtime mode is non-positive.
    public static int[] constTable() {
        if (isNonPositive(Config.mode())) {
            return constants;
        }
        return null;
    }

    private static short[] charTable() {
        if (isNonPositive(Config.mode())) {
            return charCodes;
        }
        return null;
    }

    private static void initIfNeeded() {
        // Constants are built only when Clock.readyState() is non-negative; otherwise constants
        // stays null and the static block's constTable() lookups have no array to index.
        if (Clock.readyState() >= 0) {
            initConstants();
        }
    }

    static {
        // Builds offsetTable with length 7 as {23,1,0,3,4,2,160}; for example, slot
        // constTable()[2], which is 5, receives constTable()[0], which is 2. Below, index 2 holds
        // 0 (the start index), index 1 holds 1 (the step) and index 6 holds 160 (the split width).
        initIfNeeded();
        offsetTable = new int[constTable()[7]];
        offsetTable[constTable()[5]] = constTable()[8];
        indexTable()[constTable()[1]] = constTable()[1];
        indexTable()[constTable()[0]] = constTable()[5];
        indexTable()[constTable()[3]] = constTable()[3];
        indexTable()[constTable()[4]] = constTable()[4];
        indexTable()[constTable()[2]] = constTable()[0];
        indexTable()[constTable()[6]] = constTable()[9];
    }

    // The index table is only handed out while the runtime mode is negative.
    public static int[] indexTable() {
        if (isNegative(Config.mode())) {
            return offsetTable;
        }
        return null;
    }

    public static boolean isEnabled;
    public static boolean pending;
    private static SlotCache instance;

    public SyncVector entries;
    public SyncVector spareEntries = new SyncVector();


    public SlotCache() {
        // The cursor starts at 0. The four nodes are named by element 0 of Clock.sourceTable(),
        // Config.weights(), Config2.primary() and Config2.secondary(), get second arguments 0, 1,
        // 3 and 4, and are appended in that order.
        this.cursor = indexTable()[constTable()[0]];
        entries = new SyncVector();
        Threads.put(Threads.slotOf(this), new StateMachine(Clock.sourceTable()[indexTable()[constTable()[0]]], indexTable()[constTable()[0]]));
        Threads.put(Threads.slotOf(this), new StateMachine(Config.weights()[indexTable()[constTable()[0]]], indexTable()[constTable()[1]]));
        Threads.put(Threads.slotOf(this), new StateMachine(Config2.primary()[indexTable()[constTable()[0]]], indexTable()[constTable()[3]]));
        Threads.put(Threads.slotOf(this), new StateMachine(Config2.secondary()[indexTable()[constTable()[0]]], indexTable()[constTable()[4]]));

        // Each seeded node is looked up again by that same name and then given text lines, each
        // made of a string decoded from a two-entry slice of charCodes followed by a further
        // element of the matching table; primary()[1], [2] and [3] go to the first node found.
        StateMachine newChain = TextSplitter.find(this, Config2.primary()[indexTable()[constTable()[0]]]);
        AlertText.bind(newChain, Clock.bufferToString(AlertText.append(new StringBuffer(TextUtil.decodeChars(charTable(), 0, 2, 2865)), Config2.primary()[indexTable()[constTable()[1]]])));
        AlertText.bind(newChain, Clock.bufferToString(AlertText.append(new StringBuffer(TextUtil.decodeChars(charTable(), 2, 2, 1607)), Config2.primary()[indexTable()[constTable()[2]]])));
        AlertText.bind(newChain, Clock.bufferToString(AlertText.append(new StringBuffer(TextUtil.decodeChars(charTable(), 4, 2, 1414)), Config2.primary()[indexTable()[constTable()[3]]])));


        StateMachine tempWeight = TextSplitter.find(this, Config.weights()[indexTable()[constTable()[0]]]);
        AlertText.bind(tempWeight, Clock.bufferToString(AlertText.append(new StringBuffer(TextUtil.decodeChars(charTable(), 6, 2, 2906)), Config.weights()[indexTable()[constTable()[1]]])));

        StateMachine tempSecondary = TextSplitter.find(this, Config2.secondary()[indexTable()[constTable()[0]]]);
        AlertText.bind(tempSecondary, Clock.bufferToString(AlertText.append(new StringBuffer(TextUtil.decodeChars(charTable(), 8, 2, 3172)), Config2.secondary()[indexTable()[constTable()[1]]])));

        StateMachine tempVolt = TextSplitter.find(this, Clock.sourceTable()[indexTable()[constTable()[0]]]);
        AlertText.bind(tempVolt, Clock.bufferToString(AlertText.append(new StringBuffer(TextUtil.decodeChars(charTable(), 10, 2, 917)), Clock.sourceTable()[indexTable()[constTable()[1]]])));
    }

    /**
     * Returns the stored instance only while Config.mode() is negative; in any other mode
     * getInstance sees null and builds a fresh SlotCache on every call.
     */
    private static SlotCache currentInstance() {
        if (isNegative(Config.mode())) {
            return instance;
        }
        return null;
    }

    public static SlotCache getInstance() {
        SlotCache result;
        if (isNull(currentInstance())) {
            // The new object is stored before it is returned, so later calls made in a negative
            // mode reuse it.
            instance = result = new SlotCache();
        } else {
            result = currentInstance();
        }
        return result;
    }

    public final StateMachine create(String value) {
        // The second argument is 2 (indexTable()[5]). When AlertText.isEnabledFlag() is false, the
        // node gets one line built from a decoded prefix and StringOps.defaultValue(). The node is
        // then appended to the node list, where find can reach it by name.
        StateMachine node = new StateMachine(value, indexTable()[constTable()[2]]);

        if (!AlertText.isEnabledFlag()) {
            AlertText.bind(node, Clock.bufferToString(AlertText.append(new StringBuffer(TextUtil.decodeChars(charTable(), 17, 2, 2125)), StringOps.defaultValue())));
        }

        Threads.put(Threads.slotOf(this), node);
        return node;
    }

    private static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Linear scan from index 0 over the list from Config.spareEntriesOf(this); an empty list gives
     * false.
     */
    public final boolean contains(String value) {
        int i = indexTable()[constTable()[0]];
        while (!compareAtLeast(i, Config.size(Config.spareEntriesOf(this)))) {
            if (Threads.sameText(
                    (String)
                    Clock.elementAt(Config.spareEntriesOf(this), i)

                    , value)) {
                return true;
            }
            i++;
        }
        return false;
    }

    public final StateMachine find(String value) {
        // Returns the first node, in list order, whose Threads.nameOf matches value by
        // Threads.sameText. It returns null when nothing matches or the list is empty, and a later
        // node with the same name is never reached.
        int i = indexTable()[constTable()[0]];
        while (!compareAtLeast(i, Config.size(Threads.slotOf(this)))) {
            StateMachine node = (StateMachine) Clock.elementAt(Threads.slotOf(this), i);
            if (Threads.sameText(Threads.nameOf(node), value)) {
                return node;
            }
            i++;
        }
        return null;
    }

    public static boolean compareAtLeast(int a, int b) {
        // Gives a >= b only while Config.mode() is non-positive and false otherwise; every scan
        // loop here uses it as its stop test.
        if (isNonPositive(Config.mode())) {
            return isAtLeast(a, b);
        }
        return false;
    }

    private static boolean isAtLeast(int a, int b) {
        if (a >= b) {
            return true;
        } else {
            return false;
        }
    }

    public final StateMachine current() {
        // Reads the node at position Clock.cursorOf(this) in the node list, the same position that
        // the stepping methods compare and wrap.
        return (StateMachine)
                Clock.elementAt(Threads.slotOf(this), Clock.cursorOf(this));
    }

    public final void setCurrent(StateMachine node) {
        // Stores the position that Threads.indexOf reports for node in the node list.
        this.cursor = Threads.indexOf(Threads.slotOf(this), node);
    }

    // Steps back one node, wrapping to the last one.
    public final void rewindCursor() {
        cursor = Clock.cursorOf(this) - indexTable()[constTable()[1]];
        // Example: with 4 nodes and position 0, stepping back gives -1, which is negative, so the
        // cursor becomes 4 - 1 = 3.
        if (isNegative(Clock.cursorOf(this))) {
            this.cursor = Config.size(Threads.slotOf(this)) - indexTable()[constTable()[1]];
        }
    }

    public final void moveToLast() {
        // The last index is size - 1, so an empty node list gives -1.
        cursor = Config.size(Threads.slotOf(this)) - indexTable()[constTable()[1]];
    }

    private static boolean isNegative(int x) {
        if (x < 0) {
            return true;
        } else {
            return false;
        }
    }

    // Steps forward one node, wrapping to the first one.
    public final void advanceIndex() {
        cursor = Clock.cursorOf(this) + indexTable()[constTable()[1]];
        int needReset;
        // Wraps once the new position passes size - 1: with 4 nodes, position 3 steps to 4, and
        // since 4 > 3, needReset is 1 and the cursor goes back to 0.
        if (isGreater(Clock.cursorOf(this), Config.size(Threads.slotOf(this)) - indexTable()[constTable()[1]])) {
            needReset = constTable()[1];
        } else {
            needReset = constTable()[5];
        }
        if (isNonZero(needReset)) {
            cursor = indexTable()[constTable()[0]];
        }
    }

    static boolean isGreater(int a, int b) {
        if (a > b) {
            return true;
        }
        return false;
    }

    public final void remove(String value) {
        // Removes only the first matching entry and then stops; with no match the list is left
        // unchanged.
        int i = indexTable()[constTable()[0]];
        while (!compareAtLeast(i, Config.size(Config.spareEntriesOf(this)))) {
            if (Threads.sameText(
                    (String)
                    Clock.elementAt(Config.spareEntriesOf(this), i)
                    , value)) {
                TextSplitter.removeAt(Config.spareEntriesOf(this), i);
                return;
            }
            i++;
        }
    }

    public final void add(String value) {
        // Appends value only when no existing entry matches by Threads.sameText, which keeps the
        // list free of such duplicates and lets remove stop after one hit.
        for (int i = indexTable()[constTable()[0]]; !compareAtLeast(i, Config.size(Config.spareEntriesOf(this))); i++) {
            if (Threads.sameText((String) Clock.elementAt(Config.spareEntriesOf(this), i), value)) {
                return;
            }
        }
        Threads.put(Config.spareEntriesOf(this), value);
    }

    public final void addMessage(String groupId, String name, String data) {
        // The node for groupId comes from TextSplitter.find, or from StringOps.findOrCreate when
        // find returns null.
        StateMachine node = TextSplitter.find(this, groupId);
        if (isNull(node)) {
            node = StringOps.findOrCreate(this, groupId);
        }

        // Decide whether the display gets refreshed after the lines are appended.
        boolean telegramFlag = indexTable()[constTable()[0]] != 0;
        // telegramFlag starts false, because indexTable()[2] is 0. It turns true only when
        // StringOps.isEnabled() is negative, node is the singleton's current node by reference,
        // and Clock.target() equals the node's last line index. That test runs before any line is
        // appended, so it matches the last line from before this message: with 5 lines, the target
        // must be 4.
        if (StringOps.isEnabled() < 0) {
            int c0;
            if (isSame(
                    Config2.current(SlotCache.getInstance()),
                    node)) {
                c0 = constTable()[1];
            } else {
                c0 = constTable()[5];
            }
            if (c0 != 0) {
                int c1;
                if (isEqual(
                        Clock.target(),
                        Config.size(Config.linesOf(node)) - indexTable()[constTable()[1]])) {
                    c1 = constTable()[1];
                } else {
                    c1 = constTable()[5];
                }
                if (c1 != 0) {
                    telegramFlag = indexTable()[constTable()[1]] != 0;
                }
            }
        }


        // Adds a header line that joins a decoded three-entry prefix with
        // AlertText.wrapText(name).
        Threads.put(Config.linesOf(node), Clock.joinPair(TextUtil.decodeChars(charTable(), 12, 3, 1096), AlertText.wrapText(name)));
        // Splits data using the default font at width 160 (indexTable()[6]); each piece becomes
        // its own line behind a decoded two-entry prefix, so a split with no pieces adds only the
        // header.
        SyncVector flushLayer = Config.split(TextSplitter.defaultFont(), data, indexTable()[constTable()[6]]);

        int k = indexTable()[constTable()[0]];
        while (!compareAtLeast(k, Config.size(flushLayer))) {
            Threads.put(Config.linesOf(node), Clock.bufferToString(Clock.combine(new StringBuffer(TextUtil.decodeChars(charTable(), 15, 2, 2831)), Clock.elementAt(flushLayer, k))));
            k++;
        }

        // Activation comes after every line is appended and before node.update() is called.
        if (telegramFlag) {
            Threads.activate(SlotCache.getInstance());
        }

        setCurrentNode(node);
    }

    private static void setCurrentNode(StateMachine node) {
        // Only calls node.update(), and only when Threads.stateCode() is negative; the cursor is
        // not changed.
        if (isNegative(Threads.stateCode())) {
            node.update();
        }
    }

    private static boolean isSame(StateMachine a, StateMachine b) {
        // Compares references, not names, so two nodes with the same name still differ.
        if (a == b) return true;
        return false;
    }

    public static void reset() {
        // Clears the shared reference, so the next getInstance call builds a new SlotCache.
        instance = null;
    }

    static boolean isZero(int a) {
        if (a == 0) {
            return true;
        } else {
            return false;
        }
    }

    static boolean isNonZero(int a) {
        return !isZero(a);
    }

    private static boolean isEqual(int a, int b) {
        if (a == b) {
            return true;
        }

        return false;
    }

    private static boolean isNonPositive(int i) {
        if (i <= 0) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNotBelow(int i, int i1) {
        if (i >= i1) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNonNegative(int i) {
        if (i >= 0) {
            return true;
        } else {
            return false;
        }
    }

    public final void setIndex(int ctx) {
        // Sets the cursor with no range check; current() then reads whatever position was given.
        this.cursor = ctx;
    }
}
