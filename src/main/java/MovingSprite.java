/**
 * A list screen with a row selection held in speed. The constructor installs a shared controller,
 * and onCommand clears it again before reopening the previous screen. init sizes and places the
 * list from the view dimensions, builds the two soft keys and picks the starting row. flushState
 * moves the selection on watched keys or a pointer press inside the list, and confirms it on
 * pointer release. tick advances and wraps a shared frame counter. Constants are read as stepTable
 * entries indexed by valueTable entries, and field reads go through static accessors gated on
 * other classes' flags.
 */
public final class MovingSprite extends CanvasScreen implements CommandHandler{
    
    /**
     * Selected row index. The initializer reads the step table, which the static block fills
     * before any instance exists.
     */
    private int speed = kt()[ks()[13]];
    
    /**
     * Left edge of the list, computed in init from the view width and targetX.
     */
    private int deltaX;
    
    /**
     * List width, chosen in init from one of two table values by view size.
     */
    private int targetX;
    
    /**
     * Top edge of the list, derived in init from the view height and baseY. It is the origin for
     * pointer hit-testing.
     */
    private int velocityY;
    
    /**
     * List height, chosen together with targetX.
     */
    private int baseY;
  
    public MovingSprite() {
        
        Flags.controller = new SpriteController();
    }

    
    /**
     * Updates the selection from the watched keys and the pointer, then delegates to the parent renderer.
     */
    @Override
    public final void flushState() {
      
        
        // Any of the four watched keys toggles the selection between the two entries.
        if (!isZero(Config.keyStates()[kt()[ks()[3]]] ? 1 : 0)
                || !isZero(Config.keyStates()[kt()[ks()[4]]] ? 1 : 0)
                || !isZero(Config.keyStates()[kt()[ks()[5]]] ? 1 : 0)
                || isNonZero(Config.keyStates()[kt()[ks()[6]]] ? 1 : 0)) {
            // A zero selection becomes one table value and any other becomes another. Because the
            // read goes through getSpeed, a failed AlertText guard counts as zero.
            speed = isZero(getSpeed(this))
                            ? kt()[ks()[0]]
                            : kt()[ks()[7]];
        }
        
        // Pointer handling runs only while this focus check passes.
        if (isNonZero(Config2.hasFocus() ? 1 : 0)) {
            
            // The hit rectangle is inset from the list's left and top by table offsets, and its
            // width shrinks by the same horizontal inset.
            if (isNonZero(Threads.isInside(getDeltaX(this) + kt()[ks()[8]], getVelocityY(this) + kt()[ks()[9]],
                    getTargetX(this) - kt()[ks()[8]], kt()[ks()[10]]) ? 1 : 0)) {
                
                // Select the row at the pointer position.
                if (isNonZero(Config2.isPressed() ? 1 : 0)) {
                    // Pointer offset below the inset top of the list.
                    final int cursorY = UiHelper.pointerY()
                            - (getVelocityY(this) + kt()[ks()[9]]);
                    
                    // Integer division by the row height turns the offset into a row. With
                    // 20-pixel rows, an offset of 45 gives row 2.
                    speed = cursorY / kt()[ks()[11]];
                }
                
                if (UiToolkit.isPointerReleased()) {
                    // Sends the same id as the left soft key, so a tap inside the list acts like
                    // that key.
                    onCommand(kt()[ks()[12]], null);
                }
            }
        }
        
        // The parent flush runs after local input handling, and the text splitter updates last.
        super.flushState();
        
       TextSplitter.update();
      
    }

    @Override
    public final void applyTo(ScaledGraphics graphics) {
        
        // The graphics argument is not used. Each call opens the channel of the previous screen.
        Channel.open(Clock.getPreviousScreen());
        
    }
    
    /**
     * Resets the shared state and reopens the previous screen.
     *
     * @param id Action identifier.
     * @param data Unused payload.
     */
    @Override
    public final void onCommand(final int id, final Object data) {
        
        
        // The reset runs when isNotEqualIfIdle yields false. That happens when the id equals the
        // table value or when that helper's lastAttemptTime guard fails.
        if ( isZero(isNotEqualIfIdle( id, ks()[26]) ? 1 : 0)) {
            
            // Drops the controller installed by the constructor before shared text state is reset
            // and the previous screen opens.
            Flags.controller = null;
            StringOps.reset();
            AlertText.refresh();
            
            StringOps.open(Clock.getPreviousScreen());
        }
        
        
    }
    
    /**
     * Initializes the layout and the two tracks.
     */
    @Override
    public final void init(){
        
        Channel.lastHeight = Clock.viewHeight();
        // When the string mode matches, the option is forced to a table value. Otherwise it is
        // rewritten with its current value.
        if (isNonZero(isEqualIfActive(StringOps.mode(), kt()[ks()[3]]) ? 1 : 0)) {
            Config.setOption(kt()[ks()[7]]);
        } else {
            Config.setOption(Config.option());
        }
        
        // The parent init runs after the option is set and before the layout fields are computed.
        super.init();
        
        Channel current = Config2.playerChannel();
        if (current != null) {
            Channel.instance = null;
        }
      
        byte variant;
        // The variant is the clock value modulo 9, since Java keeps the dividend's sign. A clock
        // of 1000 gives 1, and a negative clock gives 0 to -8.
        Defaults.variant = variant = (byte) (int) (Clock.now() % 9L);
        // The variant is overridden when it equals a table value or the helper's guard fails, or
        // when the option equals another table value.
        if (!isNonZero(isNotEqualIfIdle(variant, kt()[ks()[14]]) ? 1 : 0)
                || isNonZero(isEqualIfActive(Config.option(), kt()[ks()[5]]) ? 1 : 0)) {
            Defaults.variant = (byte)kt()[ks()[4]];
        }
       
        TextSplitter.setEnabled(ks()[3] != 0);
      
        // Starts the frame counter at the same value that tick wraps back to.
        Channel.frame = kt()[ks()[2]];
        targetX = kt()[ks()[15]];
        baseY = kt()[ks()[16]];
        
        // Small views, with a width equal to one table value or a height at most another, get the
        // alternate list size.
        if (!isNonZero(isNotEqualIfIdle(Threads.viewWidth(), kt()[ks()[17]]) ? 1 : 0)
                || isNonZero(isLessEqualIfActive(Clock.viewHeight(), kt()[ks()[18]]) ? 1 : 0)) {
            targetX = kt()[ks()[19]];
            baseY = kt()[ks()[20]];
        }
        
        // Center the list on the screen.
        deltaX = Threads.viewWidth() / kt()[ks()[3]] - getTargetX(this) / kt()[ks()[3]];
        // Each term is divided separately, so integer truncation applies to both the view size and
        // the list size.
        velocityY = Clock.viewHeight() / kt()[ks()[3]] - getBaseY(this) / kt()[ks()[3]];
        
        if (isNonZero(isLessEqualIfActive(Clock.viewHeight(), kt()[ks()[21]]) ? 1 : 0)) {
            // Short views shift the list up by the same offset that flushState uses as the
            // hit-test inset.
            velocityY = getVelocityY(this) - kt()[ks()[8]];
        }
        
        // The left key sends the close id to this screen. Both branches of the conditional give
        // the same label.
        parentRef = new SoftKey(((AlertText.isVisible()) ? Clock.getOkLabel()
                : Clock.getOkLabel()), this, kt()[ks()[12]], null);
                
        rightRef = new SoftKey(Clock.getSelectLabel(),
                 Clock.defaultListener(), ks()[22], null);
        
        speed = kt()[ks()[13]];
        // The starting row depends on whether the alert text is visible.
        if (isZero(AlertText.isVisible() ? 1 : 0)) {
            speed = kt()[ks()[7]];
        }

        if (isNonZero(AlertText.isVisible() ? 1 : 0)) {
            // With the alert visible on a wide enough view, the two tracks sit on either side of
            // the horizontal centre and share one anchor above the bottom edge.
            if (isNonZero(Threads.viewWidth() >= kt()[ks()[23]] ? 1 : 0)) {
                Clock.getTrack(this).left = Threads.viewWidth()
                        / kt()[ks()[3]] - kt()[ks()[11]];
                Config2.getTrack(this).left = Threads.viewWidth()
                        / kt()[ks()[3]] + kt()[ks()[24]];
                SoftKey track = Clock.getTrack(this);
                SoftKey otherTrack = Config2.getTrack(this);
                int anchor = Clock.viewHeight() - kt()[ks()[25]];
                otherTrack.anchor = anchor;
                track.anchor = anchor;
            }
            
        }
    }
    
    @Override
    public final void tick(){
        
        
        // Advance the frame counter and wrap it once it passes the limit.
        int frame;
        // The counter is Threads.frame() plus a table step and is stored on the shared channel.
        Channel.frame = frame = Threads.frame() + kt()[ks()[0]];
        
        int limit = Threads.viewWidth()
                * kt()[ks()[1]] + kt()[ks()[2]];
        // The comparison is strict, so the counter may equal the limit for one tick before
        // wrapping to the start value.
        if (isGreaterThan(frame,
                limit  ) ) {
            Channel.frame = kt()[ks()[2]];
        }
        
        
        // The parent tick runs after the counter update.
        super.tick();
        
        
    }
    
    
    /**
     * Constant tables filled during class initialization.
     */
    private static int[] valueTable;
    /**
     * stepTable is built from valueTable in the static block, and most constants here are
     * stepTable[valueTable[i]].
     */
    private static int[] stepTable;

    static {
        // valueTable must be filled first because every later line indexes through ks().
        if (isNonNegative(Clock.flag())) {
            fillConstants();
        }
        // The size and every entry come from valueTable. The entries are written through kt(), so
        // they only succeed while the AlertText guard holds.
        stepTable = new int[ks()[27]];
        stepTable[ks()[13]] = ks()[28];
        kt()[ks()[3]] = ks()[7];
        kt()[ks()[7]] = ks()[13];
        kt()[ks()[14]] = ks()[4];
        kt()[ks()[5]] = ks()[0];
        kt()[ks()[4]] = ks()[5];
        kt()[ks()[0]] = ks()[3];
        kt()[ks()[2]] = ks()[29];
        kt()[ks()[15]] = ks()[30];
        kt()[ks()[16]] = ks()[31];
        kt()[ks()[17]] = ks()[32];
        kt()[ks()[18]] = ks()[33];
        kt()[ks()[19]] = ks()[34];
        kt()[ks()[20]] = ks()[35];
        kt()[ks()[21]] = ks()[36];
        kt()[ks()[8]] = ks()[17];
        kt()[ks()[12]] = ks()[26];
        kt()[ks()[37]] = ks()[38];
        kt()[ks()[23]] = ks()[39];
        kt()[ks()[11]] = ks()[27];
        kt()[ks()[24]] = ks()[40];
        kt()[ks()[25]] = ks()[41];
        kt()[ks()[42]] = ks()[19];
        kt()[ks()[43]] = ks()[2];
        kt()[ks()[44]] = ks()[42];
        kt()[ks()[45]] = ks()[44];
        kt()[ks()[41]] = ks()[46];
        kt()[ks()[47]] = ks()[24];
        kt()[ks()[48]] = ks()[48];
        kt()[ks()[49]] = ks()[50];
        kt()[ks()[51]] = ks()[52];
        kt()[ks()[6]] = ks()[15];
        kt()[ks()[1]] = ks()[14];
        kt()[ks()[9]] = ks()[53];
        kt()[ks()[10]] = ks()[54];
    }

    /**
     * Returns the value table, or null when the guard fails.
     * @return The value table.
     */
    private static int[] ks() {
        
        // Returns null unless Config2.flag() is positive, and callers index the result directly.
        if (isPositive(Config2.flag())) {
            return valueTable;
        }
        
        return null;
        
    }
    
    /**
     * Fills the value table if the guard allows it.
     */
    private static void initConstants() {
        // Applies the same Clock guard as the static block. A second fill replaces the array with
        // a fresh copy of the same literals.
        if (isNonNegative(Clock.flag())) {
            fillConstants();
        }
    }
    
    /**
     * Fills the value table with all literal values.
     */
    private static void fillConstants() {
        // Only entry 0 is written directly. The rest go through ks(), which reaches this new array
        // only while its guard passes.
        valueTable = new int[55];
        valueTable[0] = 6;
        ks()[1] = 32;
        ks()[2] = 7;
        ks()[3] = 1;
        ks()[4] = 5;
        ks()[5] = 4;
        ks()[6] = 31;
        ks()[7] = 2;
        ks()[8] = 15;
        ks()[9] = 33;
        ks()[10] = 34;
        ks()[11] = 19;
        ks()[12] = 16;
        ks()[13] = 0;
        ks()[14] = 3;
        ks()[15] = 8;
        ks()[16] = 9;
        ks()[17] = 10;

        ks()[18] = 11;
        ks()[19] = 12;
        ks()[20] = 13;
        ks()[21] = 14;
        ks()[22] = 1912;
        ks()[23] = 18;
        ks()[24] = 20;
        ks()[25] = 21;
        ks()[26] = 1000;
        ks()[27] = 35;
        ks()[28] = -1;
        ks()[29] = 100;

        ks()[30] = 170;
        ks()[31] = 175;
        ks()[32] = 128;
        ks()[33] = 208;
        ks()[34] = 126;
        ks()[35] = 160;
        ks()[36] = 250;
        ks()[37] = 17;
        ks()[38] = 8885;
        ks()[39] = 320;
        ks()[40] = 88;

        ks()[41] = 26;
        ks()[42] = 22;
        ks()[43] = 23;
        ks()[44] = 24;
        ks()[45] = 25;
        ks()[46] = 50;
        ks()[47] = 27;
        ks()[48] = 28;
        ks()[49] = 29;
    
        ks()[50] = 5720393;
        ks()[51] = 30;
        ks()[52] = 11053224;
        ks()[53] = 45;
        ks()[54] = 70;

    }
    
    /**
     * Returns the step table, or null when the guard fails.
     * @return The step table.
     */
    private static int[] kt() {
        
        if (isPositive(AlertText.flag())) {
            return stepTable;
        }
        
        return null;
        
    }
    
    // Guarded field accessors and comparison helpers follow.

    
    private static int getDeltaX( MovingSprite sprite ) {
        // Each accessor returns its field when its own flag check passes and 0 otherwise, so a
        // failed check makes layout and hit-tests use zero.
        return isNonNegative(AutoTask.flag()) ? sprite.deltaX : 0;
    }
    
    private static int getTargetX( MovingSprite sprite ) {
        // Unlike the others, this check passes only for a negative lastAttemptTime.
        return isNegative(StringOps.lastAttemptTime()) ?  sprite.targetX : 0;
    }
    
    private static int getSpeed( MovingSprite sprite ) {
        return isPositive(AlertText.flag()) ? sprite.speed : 0;
    }
    
    private static int getBaseY( MovingSprite sprite ) {
        return isPositive(Config2.flag()) ? sprite.baseY : 0;
    }
    
    private static int getVelocityY( MovingSprite sprite ) {
        return isNonNegative(AlertText.flag()) ? sprite.velocityY : 0;
    }
    
    private static boolean isPresent( Channel channel ) {
        return channel != null;
    }
    
    private static boolean isZero( int value ){
        return isEqual(value, 0);
    }
    
    private static boolean isNonZero( int value ){
        return isNotEqual(value, 0);
    }
    
    private static boolean isPositive( int value ){
        return isGreaterThan(value, 0);
    }
    
    private static boolean isNegative( int value ){
        return value < 0;
    }
    
    private static boolean isNonPositive( int value ){
        return value <= 0;
    }
    
    private static boolean isNonNegative( int value ){
        return isAtLeast(value, 0);
    }
    
    private static boolean isAtMost( int left, int right ){
        return left <= right;
    }
    
    private static boolean isEqual( int left, int right ){
        return left == right;
    }
    
    private static boolean isNotEqual( int left, int right ){
        return left != right;
    }
    
    private static boolean isGreaterThan( int left, int right ){
        return left > right;
    }
    
    private static boolean isAtLeast( int left, int right ){
        return left >= right;
    }
    
    private static boolean isEqualFlag( int left, int right ){
        // Maps the comparison to one of two table entries and tests its low bit, so the result
        // depends on those entries' parity.
        return ((isEqual(left, right) ? ks()[3] : ks()[13]) & 1) != 0;
    }
    
    private static boolean isNotEqualFlag( int left, int right ){
        return ((isNotEqual(left, right) ? ks()[3] : ks()[13]) & 1) != 0;
    }
    
    private static boolean isAtMostFlag( int left, int right ){
        return ((isAtMost(left, right) ? ks()[3] : ks()[13]) & 1) != 0;
    }
    
    private static boolean isEqualIfActive( int left, final int right ){
        // Yields false whenever Config2.flag() is negative, and otherwise gives the equality
        // result mapped through the table.
        return ((isNonNegative(Config2.flag()) ? ( (right == left == true) ? ks()[3] : ks()[13] ) : 0) & 1) != 0;
    }
    private static boolean isNotEqualIfIdle(final int left, final int right ) {
        // Yields false whenever lastAttemptTime is positive.
        return ((isNonPositive(StringOps.lastAttemptTime()) ? ( (isNotEqual(right, left) == true) ? ks()[3] : ks()[13] ) : 0) & 1) != 0;
    }
  
    private static boolean isLessEqualIfActive( int left, final int right ){
        // Yields false unless AlertText.flag() is positive.
        return ((isPositive(AlertText.flag()) ? ( (left <= (right) == true ) ? ks()[3] : ks()[13] ): 0) & 1) != 0;
    }
    
}
