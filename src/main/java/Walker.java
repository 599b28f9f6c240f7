/**
 * Entity with two behaviours, chosen by originY. One follows an owning MapCharacter and removes itself
 * when it reaches the owner or its countdown runs out. The other moves a fixed set of points
 * sideways inside a band and downward until one of them passes zero.
 */
public final class Walker extends TaskDispatcher {
    // Numeric constants are read as valueTable()[indexTable()[n]].
    private static int[] indexes;
    /**
     * Sized and filled once in the static initializer. Read only through valueTable, which hands
     * it out only while AlertText.getSeed() is positive.
     */
    private static int[] values;
    /**
     * Set only by the three-argument constructor. When stop takes the follow branch and this is
     * null, the walker is removed on that call without moving.
     */
    private MapCharacter owner;
    int homeX;
    /**
     * Selects the branch in both stop and dispatch. The three-argument constructor stores the same
     * constant that stop tests first, and the two-argument constructor stores the constant tested
     * by the second branch.
     */
    private int originY;
    private int spawnX;
    /**
     * In follow mode, the targetY at or below which the first phase ends. In band mode, the
     * starting y of every point before a constant is subtracted.
     */
    private int limit;
    /**
     * Per-point x coordinate in band mode; dispatch draws point i at offsets[i], distances[i].
     */
    private int[] offsets;
    /**
     * Per-point y coordinate in band mode. stop lowers it every call, and the walker is removed
     * once any entry goes negative.
     */
    private int[] distances;
    /**
     * Per-point direction marker in band mode. An entry equal to valueTable()[indexTable()[10]]
     * makes stop shrink that offset, any other value grows it, and stop negates the entry at the
     * band edges.
     */
    private int[] timers;
    int targetX;
    int targetY;
    /**
     * Countdown for the second follow phase. It is reset on every first-phase call, decremented on
     * every second-phase call, and triggers the snap and removal once negative.
     */
    int direction;

    static {
        // The rest of the block indexes indexTable, which is non-null only while this same flag is
        // positive, so the table is built under the identical test.
        if (isPositive(Question.getInitFlag())) {
            initIndexes();
        }
        int[] table;
        // The first store goes through the local reference, because valueTable returns this array
        // only while AlertText.getSeed() is positive. The following stores use that accessor.
        values = table = new int[indexTable()[16]];
        table[indexTable()[12]] = indexTable()[17];
        valueTable()[indexTable()[11]] = indexTable()[18];
        valueTable()[indexTable()[0]] = indexTable()[11];
        valueTable()[indexTable()[1]] = indexTable()[0];
        valueTable()[indexTable()[9]] = indexTable()[13];
        valueTable()[indexTable()[13]] = indexTable()[19];
        valueTable()[indexTable()[8]] = indexTable()[12];
        valueTable()[indexTable()[5]] = indexTable()[3];
        valueTable()[indexTable()[10]] = indexTable()[20];
        valueTable()[indexTable()[2]] = indexTable()[1];
        valueTable()[indexTable()[3]] = indexTable()[21];
        valueTable()[indexTable()[4]] = indexTable()[22];
        valueTable()[indexTable()[6]] = indexTable()[9];
        valueTable()[indexTable()[7]] = indexTable()[23];
        valueTable()[indexTable()[14]] = indexTable()[24];
        valueTable()[indexTable()[15]] = indexTable()[25];
    }

    /**
     * Builds the band mode. homeX gets a constant rather than homeXIn, and spawnX keeps homeXIn as
     * the centre of the band that stop later reverses at. All three per-point arrays share one
     * length, so one index addresses a single point across them.
     */
    public Walker(int homeXIn, int limitIn) {
        this.homeX = valueTable()[indexTable()[0]];
        this.originY = valueTable()[indexTable()[1]];
        this.spawnX = homeXIn;
        this.limit = limitIn;
        this.offsets = new int[valueTable()[indexTable()[9]]];
        this.distances = new int[valueTable()[indexTable()[9]]];
        this.timers = new int[valueTable()[indexTable()[9]]];
        this.direction = valueTable()[indexTable()[13]];
        // isZero(atLeast(index, length)) means index < length, so each point is initialised
        // exactly once.
        for (int index = valueTable()[indexTable()[8]]; isZero(atLeast(index,
                getOffsets(this).length) ? 1 : 0); index++) {
            // The band handed to Config.offsetOf is homeXIn minus and plus the same constant, the
            // same band whose edges stop tests before flipping a point's direction.
            getOffsets(this)[index] = Config.offsetOf(homeXIn - valueTable()[indexTable()[11]],
                    valueTable()[indexTable()[11]] + homeXIn);
            getDistances(this)[index] = limitIn - valueTable()[indexTable()[5]];
            int[] row = getTimers(this);
            int step;
            // Points whose index is a multiple of valueTable()[indexTable()[1]] start with one
            // step value and all other points with the other, so neighbouring points need not
            // start moving the same way.
            if (isZero(index % valueTable()[indexTable()[1]])) {
                step = valueTable()[indexTable()[0]];
            } else {
                step = valueTable()[indexTable()[10]];
            }
            row[index] = step;
        }
    }

    /**
     * Builds the follow mode at the given point. limit is targetYIn less AlertText.spanOf(...)
     * plus a constant, so the first phase keeps lowering targetY until it is no longer greater
     * than limit.
     */
    public Walker(int targetXIn, int targetYIn, MapCharacter ownerIn) {
        this.targetX = targetXIn;
        this.targetY = targetYIn;
        this.spawnX = targetXIn;
        this.limit = targetYIn
                - (AlertText.spanOf(valueTable()[indexTable()[12]]) + valueTable()[indexTable()[11]]);
        this.homeX = valueTable()[indexTable()[0]];
        this.originY = valueTable()[indexTable()[0]];
        this.owner = ownerIn;
    }

    /**
     * Each call advances the walker one step in the mode originY selects. When the walker is
     * finished, it is taken out of TextUtil.getDefault() through StringOps.remove. In follow mode,
     * the early returns keep a removed walker from being moved further.
     */
    public final void stop() {
        if (isNonZero(equalTo(getOriginY(this), valueTable()[indexTable()[0]]) ? 1 : 0)) {
            if (isNull(getOwner(this))) {
                StringOps.remove(TextUtil.getDefault(), this);
            } else {
                // homeX still holding its constructor constant marks the first phase. Reaching
                // limit sets homeX to a different constant, and the next call moves on to the
                // second phase.
                if (isNonZero(equalTo(getHomeX(this), valueTable()[indexTable()[0]]) ? 1 : 0)) {
                    // While above limit, targetY drops by a constant and targetX shifts by a
                    // constant minus TextUtil.tick() modulo another constant. The shift therefore
                    // varies with the tick value on each call.
                    if (isNonZero(greaterThan(getTargetY(this), getLimit(this)) ? 1 : 0)) {
                        targetY = getTargetY(this) - valueTable()[indexTable()[1]];
                        targetX = getTargetX(this)
                                + (valueTable()[indexTable()[0]] - TextUtil.tick() % valueTable()[indexTable()[2]]);
                    } else {
                        homeX = valueTable()[indexTable()[1]];
                    }
                    // direction is reset on every first-phase call, so the second-phase countdown
                    // always starts from the same value.
                    direction = valueTable()[indexTable()[3]];
                    return;
                }
                // Runs once per second-phase call. After the reset value plus one decrements,
                // direction turns negative.
                direction = getDirection(this) - valueTable()[indexTable()[0]];
                // When the owner is at least a constant away on both axes, the walker closes the
                // gap by dividing it by valueTable()[indexTable()[5]]; otherwise it divides by
                // valueTable()[indexTable()[6]]. Java integer division truncates toward zero, so
                // with a divisor of 4 a gap of 7 moves 1 and a gap of -7 moves -1, and a gap
                // smaller than the divisor does not move at all.
                if (isNonZero(atLeast(Config.abs(Config.getX(getOwner(this))
                        - getTargetX(this)), valueTable()[indexTable()[4]]) ? 1 : 0)
                        && isNonZero(atLeast(Config.abs(AlertText.getY(getOwner(this))
                        - getTargetY(this)), valueTable()[indexTable()[4]]) ? 1 : 0)) {
                    targetX = getTargetX(this)
                            + (Config.getX(getOwner(this)) - getTargetX(this)) / valueTable()[indexTable()[5]];
                    targetY = getTargetY(this)
                            + (AlertText.getY(getOwner(this)) - getTargetY(this)) / valueTable()[indexTable()[5]];
                } else {
                    targetX = getTargetX(this)
                            + (Config.getX(getOwner(this)) - getTargetX(this)) / valueTable()[indexTable()[6]];
                    targetY = getTargetY(this)
                            + (AlertText.getY(getOwner(this)) - getTargetY(this)) / valueTable()[indexTable()[6]];
                }
                // After the countdown runs out, the walker sits on the owner's x and on its y less
                // Config2.getHeight divided by a constant. It is only removed once direction falls
                // below valueTable()[indexTable()[7]], so it stays snapped for several more calls.
                if (isNegative(getDirection(this))) {
                    targetX = Config.getX(getOwner(this));
                    targetY = AlertText.getY(getOwner(this))
                            - Config2.getHeight(getOwner(this)) / valueTable()[indexTable()[1]];
                    if (isNonZero(lessThan(getDirection(this), valueTable()[indexTable()[7]]) ? 1 : 0)) {
                        StringOps.remove(TextUtil.getDefault(), this);
                        return;
                    }
                } else if (isNonZero(lessThan(Config.abs(Config.getX(getOwner(this))
                        - getTargetX(this)), valueTable()[indexTable()[5]]) ? 1 : 0)
                        && isNonZero(lessThan(Config.abs(AlertText.getY(getOwner(this))
                        - getTargetY(this)), valueTable()[indexTable()[5]]) ? 1 : 0)) {
                    // Before the countdown runs out, the walker is removed early once it is within
                    // valueTable()[indexTable()[5]] of the owner on both axes.
                    StringOps.remove(TextUtil.getDefault(), this);
                    return;
                }
            }
        } else if (isNonZero(equalTo(getOriginY(this), valueTable()[indexTable()[1]]) ? 1 : 0)) {
            // Each point's y is lowered by TextUtil.tick() modulo valueTable()[indexTable()[9]].
            // For a non-negative tick this lies between zero and that constant minus one, so some
            // calls leave a point in place.
            for (int index = valueTable()[indexTable()[8]]; isZero(atLeast(index,
                    getOffsets(this).length) ? 1 : 0); index++) {
                int[] row;
                (row = getDistances(this))[index] = row[index]
                        - TextUtil.tick() % valueTable()[indexTable()[9]];
                // The offset moves by one constant step, and the timers entry decides the sign.
                if (isNonZero(equalTo(getTimers(this)[index], valueTable()[indexTable()[10]]) ? 1 : 0)) {
                    int[] column;
                    (column = getOffsets(this))[index] = column[index] - valueTable()[indexTable()[0]];
                } else {
                    int[] column;
                    (column = getOffsets(this))[index] = column[index] + valueTable()[indexTable()[0]];
                }
                // Reverse the step once the offset leaves the band around the spawn point
                if (!isNonZero(greaterThan(getOffsets(this)[index],
                        getSpawnX(this) - valueTable()[indexTable()[11]]) ? 1 : 0)
                        || isNonZero(atLeast(getOffsets(this)[index],
                        getSpawnX(this) + valueTable()[indexTable()[11]]) ? 1 : 0)) {
                    int[] column;
                    (column = getTimers(this))[index] = -column[index];
                }
                // There is no return after the removal, so the loop keeps updating the remaining
                // points. If several distances are negative, StringOps.remove is reached more than
                // once in the same call.
                if (isNegative(getDistances(this)[index])) {
                    StringOps.remove(TextUtil.getDefault(), this);
                }
            }
        }
    }

    /**
     * Draws the walker. The sprite id switches between valueTable()[indexTable()[14]] and
     * valueTable()[indexTable()[15]] depending on whether TextUtil.tick() modulo a constant
     * exceeds another constant. Follow mode draws one sprite at targetX, targetY, and band mode
     * draws one per point. Both branches pick the same sprite for the same tick.
     */
    public final void dispatch(ScaledGraphics graphics) {
        if (isNonZero(equalTo(getOriginY(this), valueTable()[indexTable()[0]]) ? 1 : 0)) {
            if (!isNonZero(greaterThan(TextUtil.tick() % valueTable()[indexTable()[9]],
                    valueTable()[indexTable()[1]]) ? 1 : 0)) {
                TextUtil.drawSprite(graphics, valueTable()[indexTable()[15]], getTargetX(this), getTargetY(this),
                        valueTable()[indexTable()[8]], valueTable()[indexTable()[2]]);
                return;
            }
            TextUtil.drawSprite(graphics, valueTable()[indexTable()[14]], getTargetX(this), getTargetY(this),
                    valueTable()[indexTable()[8]], valueTable()[indexTable()[2]]);
        } else {
            for (int index = valueTable()[indexTable()[8]]; isZero(atLeast(index,
                    getOffsets(this).length) ? 1 : 0); index++) {
                if (isNonZero(greaterThan(TextUtil.tick() % valueTable()[indexTable()[9]],
                        valueTable()[indexTable()[1]]) ? 1 : 0)) {
                    TextUtil.drawSprite(graphics, valueTable()[indexTable()[14]], getOffsets(this)[index],
                            getDistances(this)[index], valueTable()[indexTable()[8]], valueTable()[indexTable()[2]]);
                } else {
                    TextUtil.drawSprite(graphics, valueTable()[indexTable()[15]], getOffsets(this)[index],
                            getDistances(this)[index], valueTable()[indexTable()[8]], valueTable()[indexTable()[2]]);
                }
            }
        }
    }

    /**
     * Returns indexes only while Question.getInitFlag() is positive and null otherwise. Callers
     * index the result directly.
     */
    public static int[] indexTable() {
        int[] table;
        if (isPositive(Question.getInitFlag())) {
            table = Walker.indexes;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Returns values only while AlertText.getSeed() is positive and null otherwise. Callers index
     * the result directly.
     */
    public static int[] valueTable() {
        int[] table;
        if (isPositive(AlertText.getSeed())) {
            table = Walker.values;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Must run before any indexTable read in the static initializer. The first store uses the
     * local reference, and the later stores go through indexTable, which returns this array only
     * while Question.getInitFlag() is positive.
     */
    private static void initIndexes() {
        int[] table;
        indexes = table = new int[26];
        table[0] = 2;
        indexTable()[1] = 3;
        indexTable()[2] = 9;
        indexTable()[3] = 10;
        indexTable()[4] = 11;
        indexTable()[5] = 7;
        indexTable()[6] = 12;
        indexTable()[7] = 13;
        indexTable()[8] = 6;
        indexTable()[9] = 4;
        indexTable()[10] = 8;
        indexTable()[11] = 1;
        indexTable()[12] = 0;
        indexTable()[13] = 5;
        indexTable()[14] = 14;
        indexTable()[15] = 15;
        indexTable()[16] = 16;
        indexTable()[17] = 40;
        indexTable()[18] = 20;
        indexTable()[19] = 300;
        indexTable()[20] = -1;
        indexTable()[21] = 100;
        indexTable()[22] = 50;
        indexTable()[23] = -5;
        indexTable()[24] = 1433;
        indexTable()[25] = 1434;
    }

    /**
     * Rebuilds indexes from scratch under the same flag test as the static initializer, and does
     * nothing when the flag is not positive.
     */
    private static void reinitIndexes() {
        if (isPositive(Question.getInitFlag())) {
            initIndexes();
            return;
        }
    }

    /**
     * Each static accessor below returns the instance field only when an external value has the
     * sign it tests, and otherwise returns null or 0. Here Config.getFlag() must be negative.
     */
    public static MapCharacter getOwner(Walker walker) {
        MapCharacter result;
        if (isNegative(Config.getFlag())) {
            result = walker.owner;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Needs Config2.apply() to be strictly positive, while getTimers also accepts zero.
     */
    public static int[] getOffsets(Walker walker) {
        int[] result;
        if (isPositive(Config2.apply())) {
            result = walker.offsets;
        } else {
            result = null;
        }
        return result;
    }

    public static int[] getDistances(Walker walker) {
        int[] result;
        if (isNegative(Config.getFlag())) {
            result = walker.distances;
        } else {
            result = null;
        }
        return result;
    }

    public static int[] getTimers(Walker walker) {
        int[] result;
        if (isNonNegative(Config2.apply())) {
            result = walker.timers;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * getHomeX and getTargetY need AlertText.getSeed() positive, but getLimit and getOriginY also
     * accept zero.
     */
    public static int getHomeX(Walker walker) {
        int result;
        if (isPositive(AlertText.getSeed())) {
            result = walker.homeX;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getLimit(Walker walker) {
        int result;
        if (isNonNegative(AlertText.getSeed())) {
            result = walker.limit;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getOriginY(Walker walker) {
        int result;
        if (isNonNegative(AlertText.getSeed())) {
            result = walker.originY;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * getTargetX accepts a zero Question.getInitFlag(), but getSpawnX requires it to be positive.
     */
    public static int getTargetX(Walker walker) {
        int result;
        if (isNonNegative(Question.getInitFlag())) {
            result = walker.targetX;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getSpawnX(Walker walker) {
        int result;
        if (isPositive(Question.getInitFlag())) {
            result = walker.spawnX;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Unlike getOwner and getDistances, this needs Config.getFlag() to be zero or negative.
     */
    public static int getDirection(Walker walker) {
        int result;
        if (isNonPositive(Config.getFlag())) {
            result = walker.direction;
        } else {
            result = 0;
        }
        return result;
    }

    public static int getTargetY(Walker walker) {
        int result;
        if (isPositive(AlertText.getSeed())) {
            result = walker.targetY;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Each comparison wrapper applies its check only when an external value has the tested sign
     * and otherwise reports false. The loops above rely on atLeast to end.
     */
    public static boolean atLeast(int left, int right) {
        boolean result;
        if (isPositive(Question.getInitFlag())) {
            result = checkAtLeast(left, right);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean lessThan(int left, int right) {
        boolean result;
        if (isNonNegative(Config2.apply())) {
            result = checkLess(left, right);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Applies checkEqual only while TextUtil.getStatus() is zero or negative.
     */
    public static boolean equalTo(int left, int right) {
        boolean result;
        if (isNonPositive(TextUtil.getStatus())) {
            result = checkEqual(left, right);
        } else {
            result = false;
        }
        return result;
    }

    public static boolean greaterThan(int left, int right) {
        boolean result;
        if (isNegative(Config.getFlag())) {
            result = checkGreater(left, right);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The comparison picks entry 11 or entry 12 of indexTable, and the answer is that entry's
     * lowest bit. A true comparison therefore yields true only if entry 11 is odd, and a false one
     * yields false only if entry 12 is even.
     */
    private static boolean checkEqual(int left, int right) {
        int flag;
        if ((left == right ? 1 : 0) != 0) {
            flag = indexTable()[11];
        } else {
            flag = indexTable()[12];
        }
        return (flag & 1) != 0;
    }

    /**
     * Same lowest-bit scheme as checkEqual, applied to left >= right.
     */
    private static boolean checkAtLeast(int left, int right) {
        int flag;
        if ((left >= right ? 1 : 0) != 0) {
            flag = indexTable()[11];
        } else {
            flag = indexTable()[12];
        }
        return (flag & 1) != 0;
    }

    private static boolean checkGreater(int left, int right) {
        int flag;
        if ((left > right ? 1 : 0) != 0) {
            flag = indexTable()[11];
        } else {
            flag = indexTable()[12];
        }
        return (flag & 1) != 0;
    }

    /**
     * Same lowest-bit scheme, with the comparison delegated to isLess.
     */
    private static boolean checkLess(int left, int right) {
        int flag;
        if (isLess(left, right)) {
            flag = indexTable()[11];
        } else {
            flag = indexTable()[12];
        }
        return (flag & 1) != 0;
    }

    private static boolean isLess(int left, int right) {
        if (left < right) {
            return true;
        }
        return false;
    }

    private static boolean isGreater(int left, int right) {
        if (left > right) {
            return true;
        }
        return false;
    }

    private static boolean isSame(int left, int right) {
        if (left == right) {
            return true;
        }
        return false;
    }

    private static boolean isAtLeast(int left, int right) {
        if (left >= right) {
            return true;
        }
        return false;
    }

    /**
     * Plain null and sign tests used by the guards and branches above.
     */
    static boolean isNull(MapCharacter item) {
        if (item == null) {
            return true;
        }
        return false;
    }

    static boolean isZero(int value) {
        if (value == 0) {
            return true;
        }
        return false;
    }

    static boolean isNonZero(int value) {
        if (value != 0) {
            return true;
        }
        return false;
    }

    static boolean isNegative(int value) {
        if (value < 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonPositive(int value) {
        if (value <= 0) {
            return true;
        }
        return false;
    }

    private static boolean isPositive(int value) {
        if (value > 0) {
            return true;
        }
        return false;
    }

    private static boolean isNonNegative(int value) {
        if (value >= 0) {
            return true;
        }
        return false;
    }

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flowKey() {
        return -1;
    }

    // The frame loop's state: running, the eased scene, the current screen and the canvas.
    private static GameScene scene;
    private static Entity activeEntity;
    public static boolean quiet;

    /**
     * Reads MainCanvas.running directly with no guard.
     */
    public static boolean isRunning() {
        return MainCanvas.running;
    }

    public static boolean isQuiet() {
        return quiet;
    }

    public static boolean suspended;

    public static boolean isSuspended() {
        return suspended;
    }

    public static GameScene getScene() {
        return scene;
    }

    /**
     * Makes the scene the one the loop eases; false for none.
     */
    public static boolean processScene(GameScene next) {
        // A null scene leaves the current one in place and reports false.
        if (next == null) {
            return false;
        }
        scene = next;
        return true;
    }

    /**
     * Reads the id field directly, so a null scene throws NullPointerException.
     */
    public static int getSceneId(GameScene gameScene) {
        return gameScene.id;
    }

    public static void activate(Entity entity) {
        activeEntity = entity;
    }

    /**
     * Delegates to Thread.sleep, so an interrupt surfaces as InterruptedException to the caller.
     */
    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    public static CanvasScreen getCurrentScreen() {
        return CanvasScreen.current;
    }

    // Screens: the start menu's account, fonts and flags.
    public static boolean enabled;

    /**
     * Returns GameScreen.savedUrl as the account value.
     */
    public static String getAccount() {
        return GameScreen.savedUrl;
    }

    // Like Config2.refresh: the frame loop paints after the update.
    public static void refresh() {
    }

    /**
     * Overwrites the public enabled field, which callers may also write directly.
     */
    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
