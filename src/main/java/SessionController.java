/**
 * Drives a session's two soft keys and its label state, and reacts to command ids 8000 and 8001 as
 * a CommandHandler. The constructor builds both SoftKey buttons and fills the ConnectionState from
 * AlertText.getSessionData(this) with positions read from indexTable, which the static block fills
 * from intTable. connect() and setLabel() stamp the session data with Clock.now(), store the text
 * and, when no dialog is open, set active to true. onCommand() either clears the text and detaches
 * the channel, or refreshes the text at most once per 1000 ticks of Clock.now(). initIntTable()
 * runs only when Threads.getCount() is at most zero at class load.
 */
public final class SessionController implements CommandHandler {

    public ConnectionState state;

    /**
     * Starts as intTable[1] != 0, which is false once initIntTable() has run; connect() and
     * setLabel() set it true and the 8001 branch of onCommand() sets it false.
     */
    public boolean active = getIntTable()[1] != 0;

    public SoftKey inputBuffer;

    public SoftKey primaryBuffer;

    // Channel kept when connect() runs without an active session
    public Channel selectedChannel;

    public String label;

    /**
     * Set to null here in the constructor and again by the 8001 branch of onCommand().
     */
    public SoftKey pendingBuffer;

    // Shared instance created by getInstance()
    public static SessionController instance;

    // Time of the last handled 8000 message, used to handle it at most once per second
    private long lastEventTime = 0L;

    protected SessionController() {
        String title = Clock.getOkLabel();
        // With the tables filled, x1 = indexTable[2] = 8000 and y1 = indexTable[3] = 1; the last
        // argument adds that same 1 to the view height left above the footer.
        int x1 = getIndexTable()[getIntTable()[2]];
        int y1 = getIndexTable()[getIntTable()[3]];
        this.primaryBuffer = new SoftKey(
                title,
                this,
                x1,
                y1,
                (Clock.viewHeight() - Threads.getFooterHeight()) + getIndexTable()[getIntTable()[3]]
        );

        String labelText = TextSplitter.getLabelText();
        int x2 = getIndexTable()[getIntTable()[4]];
        // x2 = indexTable[4] = 8001, and y2 is the view width minus indexTable[5] = 53.
        int y2 = Threads.viewWidth() - getIndexTable()[getIntTable()[5]];
        this.inputBuffer = new SoftKey(
                labelText,
                this,
                x2,
                y2,
                (Clock.viewHeight() - Threads.getFooterHeight()) + getIndexTable()[getIntTable()[3]]
        );

        this.pendingBuffer = null;

        this.state = new ConnectionState();
        ConnectionState data = AlertText.getSessionData(this);
        // Keys come from the four shorts of shortTable, from offset 0, passed to
        // TextUtil.decodeChars together with 2676.
        data.keys = TextUtil.decodeChars(getShortTable(), 0, 4, 2676);
        // Label geometry from indexTable: x = 16, width = scaled base size minus 32, height = line
        // height plus 2, y = 40; labelVisible is true because intTable[0] is 1.
        AlertText.getSessionData(this).labelX = getIndexTable()[getIntTable()[6]];
        AlertText.getSessionData(this).labelWidth = AlertText.scaleOffset(Threads.getBaseSize()) - getIndexTable()[getIntTable()[7]];
        AlertText.getSessionData(this).labelHeight = Clock.getLineHeight() + getIndexTable()[getIntTable()[8]];
        AlertText.getSessionData(this).labelVisible = (getIntTable()[0] != 0);
        AlertText.getSessionData(this).labelY = getIndexTable()[getIntTable()[9]];
    }

    public final void paint(ScaledGraphics g) {
        // Nothing is drawn unless Config2.isActive(this) holds.
        int dcode = Config2.isActive(this) ? 1 : 0;

        if (dcode != 0) {
            Config2.dispatchTo(AlertText.getSessionData(this), g);
        }
    }

    public final void connect(int code, Channel channel, String text) {
        AlertText.getSessionData(this).timestamp = Clock.now();
        this.label = text;

        // applyIndex runs before the comparison below, which reads the session label.
        StringOps.applyIndex(AlertText.getSessionData(this), code);

        // The channel and active are updated only when the session label fails compareValues
        // against the threshold and no dialog is open; labelText is set in every case.
        if (!Threads.compareValues(getLabel(AlertText.getSessionData(this)), Clock.getThreshold())
                && Engine.getDialog() == null) {
            this.selectedChannel = channel;
            this.active = (getIntTable()[0] != 0);
        }

        AlertText.getSessionData(this).labelText = text;
    }

    public final void setLabel(String text) {
        AlertText.getSessionData(this).timestamp = Clock.now();
        this.label = text;

        // The flush happens only when no dialog is open and AlertText reports a pause.
        if (Engine.getDialog() == null) {
            this.active = (getIntTable()[0] != 0);

            if (AlertText.isPaused()) {
                AlertText.flush(AlertText.getSessionData(this));
            }
        }

        AlertText.getSessionData(this).labelText = text;
    }

    @Override
    public final void onCommand(int messageId, Object data) {
        // isDifferent returns false whenever Threads.getCount() is positive, and in that case
        // every id takes the 8000 branch below.
        boolean notEqMain = isDifferent(messageId, getIntTable()[10]);

        if (notEqMain) {
            boolean notEqAlt = isDifferent(messageId, getIntTable()[11]);

            // Only message 8001 is handled here; other ids are ignored
            if (!notEqAlt) {
                Config2.clearText(AlertText.getSessionData(this));

                // Returning here leaves active and the channel untouched, although the text was
                // already cleared above.
                if (!Threads.compareValues(getLabel(AlertText.getSessionData(this)), Clock.getThreshold())) {
                    return;
                }

                this.active = (getIntTable()[1] != 0);

                Channel ch = TextSplitter.getChannel(this);
                if (isNotNull(ch)) {
                    TextSplitter.detach(ch);

                    // The buffer is cleared on the object returned by Config2.peekInstance(),
                    // which need not be this one.
                    Config2.peekInstance().pendingBuffer = null;
                }
            }
        } else {
            // Message 8000: handled at most once per second
            Channel ch0 = TextSplitter.getChannel(this);
            if (ch0 == null) {
                return;
            }

            long now = Clock.now();
            // Example: with lastEventTime 5000, a message at now 5600 gives delta 600 and is
            // dropped; at now 6000 delta is 1000, so it is handled and lastEventTime becomes 6000.
            // Since lastEventTime starts at 0, the first message passes once now reaches 1000.
            long last = (TextUtil.seedValue() >= 0) ? this.lastEventTime : 0L;
            long delta = now - last;

            if (delta >= 1000L) {
                this.lastEventTime = now;

                TextSplitter.getChannel(this);

                StringOps.checkTime(getLabel(AlertText.getSessionData(this)), TextSplitter.getDuration(this));
                // The text is reset to the threshold value before the timestamp is refreshed.
                Config.setText(AlertText.getSessionData(this), Clock.getThreshold());

                AlertText.getSessionData(this).timestamp = Clock.now();
            }
        }
    }

    public static SessionController getInstance() {
        SessionController result;
        // A new controller is built, and stored in instance, only when Config2.peekInstance()
        // returns null; otherwise its object is returned as is.
        if (isNull(Config2.peekInstance())) {
            instance = result = new SessionController();
        } else {
            result = Config2.peekInstance();
        }
        return result;
    }

    // Constant tables; the accessors below return null unless their guard holds
    private static int[] intTable;
    private static final short[] shortTable = {2583, 2588, 2581, 2560};
    private static int[] indexTable;

    static {
        // Every write below indexes through getIntTable(), so it needs intTable filled and
        // TextUtil.seedValue() positive.
        if (Threads.getCount() <= 0) {
            initIntTable();
        }

        int[] table;
        // The resulting indexTable is {35, 0, 8000, 1, 8001, 53, 16, 32, 2, 40}.
        indexTable = table = new int[getIntTable()[12]];
        table[getIntTable()[1]] = getIntTable()[13];
        getIndexTable()[getIntTable()[0]] = getIntTable()[1];
        getIndexTable()[getIntTable()[2]] = getIntTable()[10];
        getIndexTable()[getIntTable()[3]] = getIntTable()[0];
        getIndexTable()[getIntTable()[4]] = getIntTable()[11];
        getIndexTable()[getIntTable()[5]] = getIntTable()[14];
        getIndexTable()[getIntTable()[6]] = getIntTable()[15];
        getIndexTable()[getIntTable()[7]] = getIntTable()[16];
        getIndexTable()[getIntTable()[8]] = getIntTable()[2];
        getIndexTable()[getIntTable()[9]] = getIntTable()[17];
    }

    // -------------------------------------------------------------------------
    // Static helpers / table initialization

    private static void initIntTable() {
        int[] table;
        // Entries 2 to 9 hold their own index, while entries 0 and 1 hold 1 and 0, so intTable[0]
        // != 0 reads as true and intTable[1] != 0 as false.
        intTable = table = new int[18];
        table[0] = 1;
        getIntTable()[1] = 0;
        getIntTable()[2] = 2;
        getIntTable()[3] = 3;
        getIntTable()[4] = 4;
        getIntTable()[5] = 5;
        getIntTable()[6] = 6;
        getIntTable()[7] = 7;
        getIntTable()[8] = 8;
        getIntTable()[9] = 9;
        getIntTable()[10] = 8000;      // message id handled by handleMessage
        getIntTable()[11] = 8001;      // message id handled by handleMessage
        getIntTable()[12] = 10;        // indexTable size
        getIntTable()[13] = 35;
        getIntTable()[14] = 53;
        getIntTable()[15] = 16;
        getIntTable()[16] = 32;
        getIntTable()[17] = 40;
    }

    private static void ensureIntTable() {
        if (isNotPositive(Threads.getCount())) {
            initIntTable();
            return;
        }
    }

    private static int[] getIntTable() {
        // When TextUtil.seedValue() is at most zero this returns null, and any caller that indexes
        // the result throws NullPointerException.
        return (TextUtil.seedValue() > 0) ? intTable : null;
    }

    private static short[] getShortTable() {
        return (AlertText.getVersion() >= 0) ? shortTable : null;
    }

    private static int[] getIndexTable() {
        return (AlertText.getVersion() >= 0) ? indexTable : null;
    }

    private static String getLabel(ConnectionState data) {
        // The label is returned only while StringOps.getMode() is at most zero; otherwise callers
        // receive null.
        return isNotPositive(StringOps.getMode()) ? data.label : null;
    }

    private static long getLastEventTime(SessionController controller) {
        return isNonNegative(TextUtil.seedValue()) ? controller.lastEventTime : 0L;
    }

    // -------------------------------------------------------------------------
    // Comparison helpers

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Channel channel) {
        return channel != null;
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    private static boolean differs(int a, int b) {
        int flag;
        if (notEqual(a, b)) {
            flag = getIntTable()[0];
        } else {
            flag = getIntTable()[1];
        }
        return (flag & 1) != 0;
    }

    // Compares only the first argument against one second; the second argument is ignored
    private static int compareToThrottle(long elapsed, long limit) {
        return elapsed < 1000L ? -1 : elapsed == 1000L ? 0 : 1;
    }

    /**
     * Returns true only when Threads.getCount() is at most zero and the two values differ; in
     * every other case it returns false.
     */
    private static boolean isDifferent(int a, int b) {
        int flag;
        if (Threads.getCount() <= 0) {
            flag = (a != b) ? getIntTable()[0] : getIntTable()[1];
        } else {
            flag = 0;
        }
        return (flag & 1) != 0;
    }
}
