/*
 * Runs an LCDUI Canvas that turns key and pointer events into shared flags and arrays in
 * GameState, Engine and Config, drives a frame loop in run, and paints by handing its Graphics to
 * GameState.render. Each frame advances the reminder countdown, the blink and flash pulses, the
 * animation frame and the scene's scroll and counters, then requests a repaint, waits for it
 * through serviceRepaints and sleeps for what is left of the frame delay. Most private helpers
 * read a field or make a call only when a sign test on some class's flowKey() passes, and
 * otherwise return zero, false or null. The static tables constants and stateCodes are built in
 * the static initializer, which must finish before cellSize or the constructor read them, and
 * getInstance keeps the one canvas that run repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas implements Runnable {
    public GameState gameState;

    /**
     * Reads stateCodes[constants[0]], which is stateCodes[1] = 1 once the static initializer has
     * run, so pointer pixels map one to one onto cells; the constructor later stores the same
     * value again.
     */
    private int cellSize = getStateCodes()[getConstants()[0]];
    /**
     * Set by run when its loop starts, from constants[0] = 1, so it becomes true; the loop itself
     * is controlled by Walker.isRunning(), not by this flag.
     */
    public static boolean running;

    /**
     * The shared canvas, created on demand by getInstance and read back through peekInstance.
     */
    private static MainCanvas instance;
    /**
     * Five-entry table that initConstants fills as {1, 0, 2, 3, 57}; the rest of the class indexes
     * it instead of writing these literals.
     */
    private static int[] constants;
    /**
     * Three-entry table {57, 1, 0} built in the static initializer; entry 1 serves as the cell
     * size and entry 2 as the fallback screen width and height.
     */
    private static int[] stateCodes;
    static {
        // Builds constants first because every later line indexes into it; if the TextUtil guard
        // fails the table stays null, getConstants()[3] throws NullPointerException, and class
        // initialization fails.
        if (isNonNegative(TextUtil.flowKey())) {
            initConstants();
        }
        int[] is;
        // Traced with constants {1, 0, 2, 3, 57}: a length-3 array gets [0] = 57, [1] = 1 and [2]
        // = 0; the last two writes go through getStateCodes, so they also depend on the Engine
        // guard returning the array just assigned.
        stateCodes = is = new int[getConstants()[3]];
        is[getConstants()[1]] = getConstants()[4];
        getStateCodes()[getConstants()[0]] = getConstants()[0];
        getStateCodes()[getConstants()[2]] = getConstants()[1];
    }

    /**
     * Every helper of this shape makes its call or reads its field only when the named class's
     * flowKey() passes the sign test, and otherwise answers false, 0, 0L or null, so callers get
     * that default whenever the guard fails.
     */
    private static boolean isCanvasInRange(Entity entity) {
        return isPositive(Clock.flowKey()) ? GameScene.isEnabled(entity) : false;
    }

    private static boolean checkSceneInitialized(int id) {
        return isNonNegative(Clock.flowKey()) ? Config.isNonNegative(id) : false;
    }

    private static boolean stateIsLess(int first, int second) {
        return isNegative(Config.flowKey()) ? GameState.isLess(first, second) : false;
    }

    private static Channel getChannel(GameScene scene) {
        return isNonNegative(TextUtil.flowKey()) ? scene.channel : null;
    }

    private static long getBlinkTime() {
        return isNegative(TimeSettingsForm.flowKey()) ? GameState.blinkTime : 0L;
    }

    private static boolean isNull(MainCanvas canvas) {
        return canvas == null;
    }

    /**
     * Only the first write goes through the local array; the other four go through getConstants,
     * so they rely on the AlertText guard handing back the table that was just assigned.
     */
    private static void initConstants() {
        int[] values;
        constants = values = new int[5];
        values[0] = 1;
        getConstants()[1] = 0;
        getConstants()[2] = 2;
        getConstants()[3] = 3;
        getConstants()[4] = 57;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static int getLevelColumn(GameScene scene) {
        return isNonNegative(Clock.flowKey()) ? scene.levelColumn : 0;
    }

    private static boolean isDirectionBlocked(int value) {
        return isNotPositive(TimeSettingsForm.flowKey()) ? GameScene.isNotEqualInt(value) : false;
    }

    private static int getLevelRow(GameScene scene) {
        return isNotPositive(TimeSettingsForm.flowKey()) ? scene.levelRow : 0;
    }

    public static int[] getStateCodes() {
        return isPositive(Engine.flowKey()) ? stateCodes : null;
    }

    private static int getLengthHint() {
        return isNotPositive(TimeSettingsForm.flowKey()) ? GameScene.lengthHint : 0;
    }

    protected final void pointerReleased(int x, int y) {
        // Pixels become cells by dividing by the cell size, which with the table value 1 leaves
        // coordinates unchanged, for example x = 120 gives cell 120; getCellSize returns 0 when
        // its guard fails, and the division would then throw ArithmeticException.
        int cellX = x / getCellSize(this);
        int cellY = y / getCellSize(this);
        Engine.stateOf(this);
        // pointerPressed stores the indexTable[1] flag into pointerDown, while release stores
        // indexTable[2] there and indexTable[1] into pointerUp, then resets hoverIndex and records
        // where the pointer let go.
        GameState.pointerDown = getIndexTable()[2] != 0;
        GameState.pointerUp = getIndexTable()[1] != 0;
        CanvasScreen.hoverIndex = getValueTable()[getIndexTable()[44]];
        GameState.pointerX = cellX;
        GameState.pointerY = cellY;
    }

    /**
     * Takes the Graphics as Object and casts it back; paint is the caller here and passes its own
     * Graphics, so the cast holds for that path.
     */
    private static void paintState(GameState state, Object graphics) {
        if (isNonNegative(Engine.flowKey())) {
            state.render((Graphics) graphics);
        }
    }

    /**
     * Feeds every lookup of the form valueTable[indexTable[n]] in this class, and its raw entries
     * 3 to 28 are the key codes that both key handlers compare against.
     */
    private static int[] getIndexTable() {
        return isNotPositive(Config.flowKey()) ? GameState.indexTable : null;
    }

    private static int[] getSceneConstants() {
        return isPositive(TextUtil.flowKey()) ? GameScene.sceneConstants : null;
    }

    /**
     * Returns 0 when the Config guard fails, and every pointer handler divides by the value it
     * returns.
     */
    public static int getCellSize(MainCanvas canvas) {
        return isNegative(Config.flowKey()) ? canvas.cellSize : 0;
    }

    /**
     * Three-way comparison giving -1, 0 or 1; run feeds it elapsed times, for example
     * compareLongs(1200, 1000) is 1, so at least a second has passed.
     */
    private static int compareLongs(long first, long second) {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    private static boolean sceneIsGreater(int first, int second) {
        return isNegative(TimeSettingsForm.flowKey()) ? GameScene.isGreater(first, second) : false;
    }

    private static int getDeadline(GameScene scene) {
        return isNotPositive(Walker.flowKey()) ? scene.deadline : 0;
    }

    private static int getPhase() {
        return isNegative(TimeSettingsForm.flowKey()) ? GameState.phase : 0;
    }

    private static boolean sceneIsNegative(int value) {
        return isNotPositive(Walker.flowKey()) ? Config.isNegative(value) : false;
    }

    private static void applyFullScreenMode(MainCanvas canvas, boolean fullScreen) {
        if (isNonNegative(Clock.flowKey())) {
            canvas.setFullScreenMode(fullScreen);
        }
    }

    private static MainCanvas peekInstance() {
        return isNotPositive(TimeSettingsForm.flowKey()) ? instance : null;
    }

    /**
     * Resets lastKeyCode to valueTable[indexTable[1]], then takes the first key code among
     * indexTable[3] to indexTable[28] that matches and writes the indexTable[2] flag into that
     * key's Engine.getHeldKeys() slot. Most branches also write the indexTable[1] flag into the
     * matching releasedKeys slot, but the branches for entries 3, 4, 10, 12, 14 and 15 touch only
     * the held slot.
     */
    public final void keyReleased(int keyCode) {
        Engine.stateOf(this);
        GameState.lastKeyCode = getValueTable()[getIndexTable()[1]];
        // keyCode is compared with raw indexTable entries while slot numbers go through
        // valueTable, and several codes share a slot: entries 3, 14 and 27 all lead to
        // valueTable[indexTable[30]], entries 5 and 7 to valueTable[indexTable[39]]. keyDiffers
        // answers false when its Config guard fails, which makes this first branch match any key.
        if (!isNonZero(keyDiffers(keyCode, getIndexTable()[3]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[2] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[4]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[2] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[5]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[6]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[7]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[8]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[9]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
        } else if (isZero(keyDiffers(keyCode, getIndexTable()[10]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[11]]] = getIndexTable()[2] != 0;
        } else if (isZero(keyDiffers(keyCode, getIndexTable()[12]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[13]]] = getIndexTable()[2] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[14]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[2] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[15]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[2] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[16]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[17]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[37]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[37]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[18]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[36]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[36]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[19]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[1]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[1]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[20]) ? 1 : 0)) {
            // Entries 20 to 25 and 27 act only while GameState.isFocused holds for the current
            // screen and focus widget, Session.isActive() is true and
            // GameScene.isPositive(Config.getMode()) is false; otherwise the release is dropped
            // and the held slot keeps its value.
            if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                    && isNonZero(Session.isActive() ? 1 : 0)
                    && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[35]]] = getIndexTable()[2] != 0;
                getReleasedKeys()[getValueTable()[getIndexTable()[35]]] = getIndexTable()[1] != 0;
            }
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[21]) ? 1 : 0)) {
            if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                    && isNonZero(Session.isActive() ? 1 : 0)
                    && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[2] != 0;
                getReleasedKeys()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[1] != 0;
            }
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[22]) ? 1 : 0)) {
            if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                    && isNonZero(Session.isActive() ? 1 : 0)
                    && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[33]]] = getIndexTable()[2] != 0;
                getReleasedKeys()[getValueTable()[getIndexTable()[33]]] = getIndexTable()[1] != 0;
            }
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[23]) ? 1 : 0)) {
            if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                    && isNonZero(Session.isActive() ? 1 : 0)
                    && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[13]]] = getIndexTable()[2] != 0;
                getReleasedKeys()[getValueTable()[getIndexTable()[13]]] = getIndexTable()[1] != 0;
            }
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[24]) ? 1 : 0)) {
            if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                    && isNonZero(Session.isActive() ? 1 : 0)
                    && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[2] != 0;
                getReleasedKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
            }
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[25]) ? 1 : 0)) {
            if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                    && isNonZero(Session.isActive() ? 1 : 0)
                    && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[11]]] = getIndexTable()[2] != 0;
                getReleasedKeys()[getValueTable()[getIndexTable()[11]]] = getIndexTable()[1] != 0;
            }
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[26]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[31]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[31]]] = getIndexTable()[1] != 0;
        } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[27]) ? 1 : 0)) {
            if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                    && isNonZero(Session.isActive() ? 1 : 0)
                    && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[2] != 0;
                getReleasedKeys()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[1] != 0;
            }
        } else if (isZero(keyDiffers(keyCode, getIndexTable()[28]) ? 1 : 0)) {
            Engine.getHeldKeys()[getValueTable()[getIndexTable()[29]]] = getIndexTable()[2] != 0;
            getReleasedKeys()[getValueTable()[getIndexTable()[29]]] = getIndexTable()[1] != 0;
        }
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    protected final void pointerDragged(int x, int y) {
        int cellX = x / getCellSize(this);
        int cellY = y / getCellSize(this);
        Engine.stateOf(this);
        // The drag distance is measured in cells from the anchor given by Config.getAnchorX() and
        // TimeSettingsForm.getAnchorY(), not from the previous drag point, against the threshold
        // valueTable[indexTable[36]] on each axis.
        int distanceX = Config.abs(cellX - Config.getAnchorX());
        // a drag beyond the threshold in either direction is no longer a tap
        if (!isNonZero(stateIsLess(distanceX, getValueTable()[getIndexTable()[36]]) ? 1 : 0)
                || isNonZero(stateIsAtLeast(Config.abs(cellY - TimeSettingsForm.getAnchorY()),
                        getValueTable()[getIndexTable()[36]]) ? 1 : 0)) {
            // Stores the indexTable[2] flag, the other entry from the indexTable[1] flag that
            // pointerPressed writes into isTap.
            GameState.isTap = getIndexTable()[2] != 0;
        }
        GameState.pointerX = cellX;
        GameState.pointerY = cellY;
        int nextPhase;
        // Advances the phase by valueTable[indexTable[35]] and wraps it back to
        // valueTable[indexTable[1]] once it exceeds valueTable[indexTable[33]], so
        // Config.trailPoints() is filled as a ring; that array needs a slot for every phase up to
        // the wrap limit or the store below throws ArrayIndexOutOfBoundsException.
        GameState.phase = nextPhase = getPhase() + getValueTable()[getIndexTable()[35]];
        if (isNonZero(stateIsGreater(nextPhase, getValueTable()[getIndexTable()[33]]) ? 1 : 0)) {
            GameState.phase = getValueTable()[getIndexTable()[1]];
        }
        // Reads the phase back through getPhase, which gives 0 when the TimeSettingsForm guard
        // fails, in which case the point lands in slot 0.
        Config.trailPoints()[getPhase()] = new TrailPoint(cellX, cellY);
    }

    private static boolean sceneIsZero(int value) {
        return isPositive(TextUtil.flowKey()) ? GameScene.isZero(value) : false;
    }

    private static boolean isWidgetFocused(CanvasScreen screen, Widget widget) {
        return isNegative(TimeSettingsForm.flowKey()) ? GameState.isFocused(screen, widget) : false;
    }

    /**
     * Picks constants[0] = 1 on equality and constants[1] = 0 otherwise and tests the low bit, so
     * intsEqual(4, 4) is true and intsEqual(4, 5) is false.
     */
    private static boolean intsEqual(int first, int second) {
        int result;
        if (first == second) {
            result = getConstants()[0];
        } else {
            result = getConstants()[1];
        }
        return (result & 1) != 0;
    }

    private static int getAccumulator(GameScene scene) {
        return isNegative(Config.flowKey()) ? scene.accumulator : 0;
    }

    private static long getFlashTime() {
        return isPositive(TextUtil.flowKey()) ? GameState.flashTime : 0L;
    }

    private static boolean stateIsGreater(int first, int second) {
        return isNonNegative(Clock.flowKey()) ? GameState.isGreater(first, second) : false;
    }

    private static boolean hasPendingUpdate(GameState state) {
        return isNegative(TimeSettingsForm.flowKey()) ? state.pendingUpdate : false;
    }

    private static boolean stateIsAtLeast(int first, int second) {
        return isNonNegative(TextUtil.flowKey()) ? GameState.isAtLeast(first, second) : false;
    }

    /**
     * Reports the real canvas width while the cell size equals stateCodes[1], which the
     * constructor ensures by storing that same value; otherwise, or when valuesEqual's guard
     * fails, it reports stateCodes[2], which is 0. getScreenHeight follows the same rule for
     * height.
     */
    public final int getScreenWidth() {
        return isNonZero(valuesEqual(getCellSize(this), getStateCodes()[getConstants()[0]]) ? 1 : 0)
                ? getCanvasWidth(this) : getStateCodes()[getConstants()[2]];
    }

    protected final void pointerPressed(int x, int y) {
        int cellX = x / getCellSize(this);
        int cellY = y / getCellSize(this);
        Engine.stateOf(this);
        // While an alert is showing, a press only renews the wake deadline to 300000 ms past
        // Clock.now() and sets SoftKey.awake, leaving pointer and tap state as they were.
        if (isNonZero(AlertText.isShowing() ? 1 : 0)) {
            SoftKey.wakeUntil = Clock.now() + 300000L;
            SoftKey.awake = getIndexTable()[2] != 0;
            return;
        }
        SoftKey.wakeUntil = Clock.now() + 300000L;
        SoftKey.awake = getIndexTable()[2] != 0;
        // Starts a possible tap: pointerDown and isTap take the indexTable[1] flag, lastInputTime
        // is stamped, and the press point is stored both as the press origin and as the current
        // pointer position.
        GameState.pointerDown = getIndexTable()[1] != 0;
        GameState.isTap = getIndexTable()[1] != 0;
        GameState.lastInputTime = Clock.now();
        GameState.pressX = cellX;
        GameState.pressY = cellY;
        GameState.pointerX = cellX;
        GameState.pointerY = cellY;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static int getVelocity(GameScene scene) {
        return isNegative(TimeSettingsForm.flowKey()) ? scene.velocity : 0;
    }

    /**
     * Rebuilds the constants table with the same five values; a new array replaces the old one, so
     * any reference taken earlier still points at the previous array.
     */
    private static void reinitConstants() {
        if (isNonNegative(TextUtil.flowKey())) {
            initConstants();
        }
    }

    /**
     * serviceRepaints blocks until pending repaints have been painted, which lets run measure a
     * frame including its drawing time.
     */
    private static void serviceRepaintsOf(MainCanvas canvas) {
        if (isNonNegative(TextUtil.flowKey())) {
            canvas.serviceRepaints();
        }
    }

    private static int getScrollPosition() {
        return isNotPositive(TimeSettingsForm.flowKey()) ? GameScene.scrollPosition : 0;
    }

    private static int getDisplayedScroll() {
        return isPositive(Engine.flowKey()) ? GameScene.displayedScroll : 0;
    }

    private static int getMaxScroll() {
        return isNotPositive(Walker.flowKey()) ? GameScene.maxScroll : 0;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    /**
     * Turns full-screen mode on with constants[0] != 0, which is true, and copies the cell size
     * stateCodes[1] = 1 both into this canvas and into ViewConfig.scale so the two agree.
     */
    public MainCanvas() {
        applyFullScreenMode(this, getConstants()[0] != 0);
        int scale = getStateCodes()[getConstants()[0]];
        this.cellSize = scale;
        ViewConfig.scale = scale;
    }

    private static boolean isNotEqual(int first, int second) {
        return first != second;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean[] getReleasedKeys() {
        return isNotPositive(TimeSettingsForm.flowKey()) ? GameState.releasedKeys : null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Creates the canvas on the first call and returns the same object afterwards; run calls this
     * twice per frame, once to repaint and once to service repaints.
     */
    public static MainCanvas getInstance() {
        if (isNull(peekInstance())) {
            instance = new MainCanvas();
        }
        return peekInstance();
    }

    private static boolean sceneIsPositive(int value) {
        return isNotPositive(Config.flowKey()) ? GameScene.isPositive(value) : false;
    }

    private static boolean isSceneLocked(GameScene scene) {
        return isPositive(TextUtil.flowKey()) ? scene.locked : false;
    }

    /**
     * Returns the shared table built by initConstants, or null when the AlertText guard fails; the
     * static initializer and constructor index it directly, so they depend on that guard.
     */
    public static int[] getConstants() {
        return isPositive(AlertText.flowKey()) ? constants : null;
    }

    public static int getCanvasHeight(MainCanvas canvas) {
        return isNegative(Walker.flowKey()) ? canvas.getHeight() : 0;
    }

    private static void repaintOf(MainCanvas canvas) {
        if (isNonNegative(Clock.flowKey())) {
            canvas.repaint();
        }
    }

    private static boolean sceneIsLess(int first, int second) {
        return isNotPositive(TimeSettingsForm.flowKey()) ? GameScene.isLess(first, second) : false;
    }

    public final void keyPressed(int keyCode) {
        Engine.stateOf(this);
        // With no alert showing, every press renews the 300000 ms wake window, sets SoftKey.awake
        // and stamps lastInputTime before the key is routed; with an alert showing only the wake
        // window is renewed, at the end of the method.
        if (!isNonZero(AlertText.isShowing() ? 1 : 0)) {
            SoftKey.wakeUntil = Clock.now() + 300000L;
            SoftKey.awake = getIndexTable()[2] != 0;
            GameState.lastInputTime = Clock.now();
            // lastKeyCode is stored at once when keyCode lies in either range bounded by
            // valueTable[indexTable[53]] and valueTable[indexTable[18]], or by the entries at
            // indexTable[128] and indexTable[129], as judged by isAtLeast and isGreater, or when
            // it equals the value at indexTable[36], [30] or [39]; any other code is stored only
            // when stateKeysDiffer reports it differs from the value at indexTable[130].
            if ((!isNonZero(stateIsAtLeast(keyCode, getValueTable()[getIndexTable()[53]]) ? 1 : 0)
                    || isNonZero(stateIsGreater(keyCode, getValueTable()[getIndexTable()[18]]) ? 1 : 0))
                    && (!isNonZero(stateIsAtLeast(keyCode, getValueTable()[getIndexTable()[128]]) ? 1 : 0)
                    || isNonZero(stateIsGreater(keyCode, getValueTable()[getIndexTable()[129]]) ? 1 : 0))
                    && isNonZero(keyDiffers(keyCode, getValueTable()[getIndexTable()[36]]) ? 1 : 0)
                    && isNonZero(keyDiffers(keyCode, getValueTable()[getIndexTable()[30]]) ? 1 : 0)
                    && isNonZero(keyDiffers(keyCode, getValueTable()[getIndexTable()[39]]) ? 1 : 0)) {
                if (isNonZero(stateKeysDiffer(keyCode, getValueTable()[getIndexTable()[130]]) ? 1 : 0)) {
                    GameState.lastKeyCode = keyCode;
                }
            } else {
                GameState.lastKeyCode = keyCode;
            }

            // an open dialog takes the key instead of the screen
            if (isNotNull(Engine.getDialog())) {
                // The dialog receives the key through setBitsFromValue, lastKeyCode is reset to
                // valueTable[indexTable[1]], and the method returns before any held-key or
                // keyStates slot is written.
                CanvasScreen dialog = Engine.getDialog();
                if (Config.isNegative(Config.flowKey())) {
                    dialog.setBitsFromValue(keyCode);
                }
                GameState.lastKeyCode = getValueTable()[getIndexTable()[1]];
                return;
            }
            // Without a dialog the current screen receives the same key bits before the key is
            // mapped, so Walker.getCurrentScreen() must not be null whenever the TimeSettingsForm
            // guard passes.
            CanvasScreen screen = Walker.getCurrentScreen();
            if (Config.isNotPositive(TimeSettingsForm.flowKey())) {
                screen.setBitsFromValue(keyCode);
            }

            // Uses the same key-code table as keyReleased, first match winning, but each match
            // sets both the Engine held slot and the Config.keyStates() slot to the indexTable[1]
            // flag; keyReleased writes the held slot and releasedKeys but never keyStates.
            if (!isNonZero(keyDiffers(keyCode, getIndexTable()[3]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[4]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[5]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[6]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[7]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[39]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[8]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[38]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[9]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
            } else if (isZero(keyDiffers(keyCode, getIndexTable()[10]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[11]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[11]]] = getIndexTable()[1] != 0;
            } else if (isZero(keyDiffers(keyCode, getIndexTable()[12]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[13]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[13]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[14]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[15]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[16]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[17]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[37]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[37]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[18]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[36]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[36]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[19]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[1]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[1]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[20]) ? 1 : 0)) {
                if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                        && isNonZero(Session.isActive() ? 1 : 0)
                        && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                    Engine.getHeldKeys()[getValueTable()[getIndexTable()[35]]] = getIndexTable()[1] != 0;
                    Config.keyStates()[getValueTable()[getIndexTable()[35]]] = getIndexTable()[1] != 0;
                }
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[21]) ? 1 : 0)) {
                // Entries 21, 23, 24, 25 and 27 add one condition on press that release does not
                // check, namely that Clock.isBlocked() is false; entries 20 and 22 use only the
                // focus, session and mode test.
                if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                        && isNonZero(Session.isActive() ? 1 : 0)
                        && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)
                        && isZero(Clock.isBlocked() ? 1 : 0)) {
                    Engine.getHeldKeys()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[1] != 0;
                    Config.keyStates()[getValueTable()[getIndexTable()[34]]] = getIndexTable()[1] != 0;
                }
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[22]) ? 1 : 0)) {
                if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                        && isNonZero(Session.isActive() ? 1 : 0)
                        && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)) {
                    Engine.getHeldKeys()[getValueTable()[getIndexTable()[33]]] = getIndexTable()[1] != 0;
                    Config.keyStates()[getValueTable()[getIndexTable()[33]]] = getIndexTable()[1] != 0;
                }
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[23]) ? 1 : 0)) {
                if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                        && isNonZero(Session.isActive() ? 1 : 0)
                        && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)
                        && isZero(Clock.isBlocked() ? 1 : 0)) {
                    Engine.getHeldKeys()[getValueTable()[getIndexTable()[13]]] = getIndexTable()[1] != 0;
                    Config.keyStates()[getValueTable()[getIndexTable()[13]]] = getIndexTable()[1] != 0;
                }
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[24]) ? 1 : 0)) {
                if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                        && isNonZero(Session.isActive() ? 1 : 0)
                        && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)
                        && isZero(Clock.isBlocked() ? 1 : 0)) {
                    Engine.getHeldKeys()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
                    Config.keyStates()[getValueTable()[getIndexTable()[32]]] = getIndexTable()[1] != 0;
                }
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[25]) ? 1 : 0)) {
                if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                        && isNonZero(Session.isActive() ? 1 : 0)
                        && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)
                        && isZero(Clock.isBlocked() ? 1 : 0)) {
                    Engine.getHeldKeys()[getValueTable()[getIndexTable()[11]]] = getIndexTable()[1] != 0;
                    Config.keyStates()[getValueTable()[getIndexTable()[11]]] = getIndexTable()[1] != 0;
                }
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[26]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[31]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[31]]] = getIndexTable()[1] != 0;
            } else if (!isNonZero(keyDiffers(keyCode, getIndexTable()[27]) ? 1 : 0)) {
                if (isNonZero(isWidgetFocused(Walker.getCurrentScreen(), Engine.getFocusWidget()) ? 1 : 0)
                        && isNonZero(Session.isActive() ? 1 : 0)
                        && isZero(GameScene.isPositive(Config.getMode()) ? 1 : 0)
                        && isZero(Clock.isBlocked() ? 1 : 0)) {
                    Engine.getHeldKeys()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[1] != 0;
                    Config.keyStates()[getValueTable()[getIndexTable()[30]]] = getIndexTable()[1] != 0;
                }
            } else if (isZero(keyDiffers(keyCode, getIndexTable()[28]) ? 1 : 0)) {
                Engine.getHeldKeys()[getValueTable()[getIndexTable()[29]]] = getIndexTable()[1] != 0;
                Config.keyStates()[getValueTable()[getIndexTable()[29]]] = getIndexTable()[1] != 0;
            }
            return;
        }
        // Reached only while an alert is showing, so a key press then wakes the soft keys and is
        // otherwise ignored.
        SoftKey.wakeUntil = Clock.now() + 300000L;
        SoftKey.awake = getIndexTable()[2] != 0;
    }

    private static boolean stateKeysDiffer(int first, int second) {
        return isNegative(Walker.flowKey()) ? GameState.keysDiffer(first, second) : false;
    }

    /**
     * Second step of the two-level lookup; returns null when the Clock guard fails, and every
     * handler that indexes it would then throw NullPointerException.
     */
    private static int[] getValueTable() {
        return isNonNegative(Clock.flowKey()) ? GameState.valueTable : null;
    }

    /**
     * Same test as sceneIsPositive through GameScene.isPositive, but guarded by TextUtil instead
     * of Config; run applies it to the scene's levelRow.
     */
    private static boolean sceneHasCountdown(int value) {
        return isPositive(TextUtil.flowKey()) ? GameScene.isPositive(value) : false;
    }

    /**
     * Used by getScreenWidth and getScreenHeight; it answers false when the TimeSettingsForm guard
     * fails, which sends both to the stateCodes[2] fallback of 0.
     */
    public static boolean valuesEqual(int first, int second) {
        return isNotPositive(TimeSettingsForm.flowKey()) ? intsEqual(first, second) : false;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    static boolean isNonZero(int value) {
        return value != 0;
    }

    public final int getScreenHeight() {
        return isNonZero(valuesEqual(getCellSize(this), getStateCodes()[getConstants()[0]]) ? 1 : 0)
                ? getCanvasHeight(this) : getStateCodes()[getConstants()[2]];
    }

    private static boolean keyDiffers(int first, int second) {
        return isNotPositive(Config.flowKey()) ? GameState.differs(first, second) : false;
    }

    private static int getScrollDelta(GameScene scene) {
        return isNotPositive(TimeSettingsForm.flowKey()) ? scene.scrollDelta : 0;
    }

    public static int getCanvasWidth(MainCanvas canvas) {
        return isPositive(Clock.flowKey()) ? canvas.getWidth() : 0;
    }

    /**
     * Loops while Walker.isRunning(): each frame updates the countdown, then the timers, scene and
     * screens, then ticks the Scheduler, applies a pending Engine.update, repaints and sleeps. An
     * exception in the first two stages breaks to the failed label, and one in the last stage
     * falls out of its try, so either way the loop waits 1000 ms before the next frame.
     */
    @Override
    public final void run() {
        running = getConstants()[0] != 0;
        while (isNonZero(Walker.isRunning() ? 1 : 0)) {
            // failed is left by break when a stage throws, countdown when the per-second work is
            // done or not yet due, and update only by running to its end.
            failed: {
                long frameStart;
                GameState state;
                countdown: {
                    int secondsLeft;
                    try {
                        frameStart = Clock.now();
                        state = Engine.stateOf(this);
                        // A countdown of zero or less skips the per-second step and only checks
                        // whether a pending reminder has gone stale.
                        if (!isPositive(TimeSettingsForm.getCountdown())) {
                            // without a countdown, a reminder older than 300000 ms is dismissed
                            if (isNonZero(Clock.isPending(TimeSettingsForm.getReminder()) ? 1 : 0)) {
                                long now = Clock.now();
                                Reminder reminder = TimeSettingsForm.getReminder();
                                long createdAt;
                                if (TimeSettingsForm.isNonNegative(Clock.flowKey())) {
                                    createdAt = reminder.createdAt;
                                } else {
                                    createdAt = 0L;
                                }
                                // compareLongs is positive only when more than 300000 ms have
                                // passed, so a reminder created 300001 ms ago is dismissed while
                                // one created exactly 300000 ms ago is kept for another frame.
                                if (isPositive(compareLongs(now - createdAt, 300000L))) {
                                    TimeSettingsForm.dismiss(TimeSettingsForm.getReminder());
                                }
                            }
                            break countdown;
                        }
                        long now;
                        // Stores the frame time in GameState.frameTime, which becomes
                        // lastSecondTime at the end of this block, so the next step waits a full
                        // 1000 ms from this frame.
                        GameState.frameTime = now = Clock.now();
                        long lastSecond;
                        if (Config.isNegative(Config.flowKey())) {
                            lastSecond = GameState.lastSecondTime;
                        } else {
                            lastSecond = 0L;
                        }
                        // Less than 1000 ms since the last step leaves the countdown alone: an
                        // elapsed 999 breaks out, 1000 proceeds. When the Config guard fails
                        // lastSecond is 0 and the elapsed time is the raw clock reading.
                        if (!isNonNegative(compareLongs(now - lastSecond, 1000L))) {
                            break countdown;
                        }
                        // secondsLeft is one step of valueTable[indexTable[35]] below the current
                        // countdown; only a result of exactly zero dismisses the reminder.
                        GameState.secondsLeft = secondsLeft = TimeSettingsForm.getCountdown()
                                - getValueTable()[getIndexTable()[35]];
                    } catch (Exception e) {
                        break failed;
                    }
                    if (isZero(secondsLeft)) {
                        try {
                            TimeSettingsForm.dismiss(TimeSettingsForm.getReminder());
                        } catch (Exception e) {
                            break failed;
                        }
                    }
                    try {
                        long frameTime;
                        if (Config.isNotPositive(Config.flowKey())) {
                            frameTime = GameState.frameTime;
                        } else {
                            frameTime = 0L;
                        }
                        // Written even after a dismiss, so the next second is counted from this
                        // frame.
                        GameState.lastSecondTime = frameTime;
                    } catch (Exception e) {
                        break failed;
                    }
                }
                update: {
                    try {
                        long now = Clock.now();
                        // Once 780 ms have passed since blinkTime and the flag read back is zero,
                        // the time restarts and blinkOn takes the indexTable[1] flag; every other
                        // frame writes indexTable[2]. When 780 ms have passed but the flag read
                        // back is non-zero, blinkTime is not restarted and the test repeats on the
                        // next frame.
                        if (isNonNegative(compareLongs(now - getBlinkTime(), 780L))) {
                            int blinkOn;
                            if (Config.isNegative(Config.flowKey())) {
                                blinkOn = GameState.blinkOn ? 1 : 0;
                            } else {
                                blinkOn = 0;
                            }
                            if (isZero(blinkOn)) {
                                GameState.blinkTime = now;
                                GameState.blinkOn = getIndexTable()[1] != 0;
                            } else {
                                GameState.blinkOn = getIndexTable()[2] != 0;
                            }
                        } else {
                            GameState.blinkOn = getIndexTable()[2] != 0;
                        }
                        // The flash uses a 7800 ms interval and restarts on the first due frame
                        // without reading its flag back; while Walker.isQuiet() is true it is held
                        // at indexTable[2], so a quiet spell postpones the next flash until the
                        // spell ends.
                        if (isNonNegative(compareLongs(now - getFlashTime(), 7800L))
                                && isZero(Walker.isQuiet() ? 1 : 0)) {
                            GameState.flashTime = now;
                            GameState.flashOn = getIndexTable()[1] != 0;
                        } else {
                            GameState.flashOn = getIndexTable()[2] != 0;
                        }
                        // The timer value is refreshed on every frame, not once per second, as the
                        // timer minus valueTable[indexTable[35]].
                        if (isPositive(TimeSettingsForm.getTimer())) {
                            GameState.timerValue = TimeSettingsForm.getTimer() - getValueTable()[getIndexTable()[35]];
                        }
                        int frame;
                        // The animation frame is TextUtil.tick() plus one step and wraps to
                        // valueTable[indexTable[1]] once it exceeds valueTable[indexTable[47]].
                        GameState.animFrame = frame = TextUtil.tick() + getValueTable()[getIndexTable()[35]];
                        if (isNonZero(stateIsGreater(frame, getValueTable()[getIndexTable()[47]]) ? 1 : 0)) {
                            GameState.animFrame = getValueTable()[getIndexTable()[1]];
                        }
                        // All screen and scene work is skipped while there is no current screen,
                        // and an open dialog is flushed in place of running the scene.
                        if (isNotNull(Walker.getCurrentScreen())) {
                            if (isNotNull(Engine.getDialog())) {
                                CanvasScreen dialog = Engine.getDialog();
                                if (Config.isNonNegative(Clock.flowKey())) {
                                    dialog.flushState();
                                }
                            } else if (isNonZero(Walker.processScene(Walker.getScene()) ? 1 : 0)) {
                                GameScene scene;
                                // While the scene is unlocked and its velocity is non-zero, the
                                // position moves by velocity divided by
                                // sceneConstants[indexTable[131]], then clamps to
                                // sceneConstants[indexTable[1]] when negative or to maxScroll when
                                // past it; only an unclamped position is copied straight into
                                // displayedScroll.
                                if (isNonZero(getVelocity(scene = Walker.getScene()))
                                        && isZero(isSceneLocked(scene) ? 1 : 0)) {
                                    int position;
                                    GameScene.scrollPosition = position = getScrollPosition()
                                            + getVelocity(scene) / getSceneConstants()[getIndexTable()[131]];
                                    if (isNonZero(sceneIsNegative(position) ? 1 : 0)) {
                                        GameScene.scrollPosition = getSceneConstants()[getIndexTable()[1]];
                                    } else if (isNonZero(sceneIsGreater(getScrollPosition(), getMaxScroll()) ? 1 : 0)) {
                                        GameScene.scrollPosition = getMaxScroll();
                                    } else {
                                        GameScene.displayedScroll = getScrollPosition();
                                    }
                                    // The velocity then scales by sceneConstants[indexTable[49]]
                                    // over sceneConstants[indexTable[126]], multiplying before
                                    // dividing so small values keep precision, and is replaced by
                                    // sceneConstants[indexTable[1]] once isLess against the
                                    // indexTable[131] constant and isGreater against the
                                    // indexTable[30] constant both hold.
                                    scene.velocity = getVelocity(scene)
                                            * getSceneConstants()[getIndexTable()[49]] / getSceneConstants()[getIndexTable()[126]];
                                    if (isNonZero(sceneIsLess(getVelocity(scene), getSceneConstants()[getIndexTable()[131]]) ? 1 : 0)
                                            && isNonZero(sceneIsGreater(getVelocity(scene),
                                                    getSceneConstants()[getIndexTable()[30]]) ? 1 : 0)) {
                                        scene.velocity = getSceneConstants()[getIndexTable()[1]];
                                    }
                                }
                                // move the displayed scroll towards the scroll position in fixed point
                                if (getDisplayedScroll() != getScrollPosition() && isZero(isSceneLocked(scene) ? 1 : 0)) {
                                    // The shift binds after the subtraction, so the whole gap is
                                    // scaled up by sceneConstants[indexTable[40]]; the accumulator
                                    // adds it, the part shifted down by the indexTable[16]
                                    // constant moves displayedScroll, and the mask at
                                    // indexTable[37] keeps the remainder for later frames.
                                    scene.scrollDelta = getScrollPosition() - getDisplayedScroll()
                                            << getSceneConstants()[getIndexTable()[40]];
                                    int accumulator = getAccumulator(scene);
                                    scene.accumulator = accumulator + getScrollDelta(scene);
                                    GameScene.displayedScroll = getDisplayedScroll()
                                            + (getAccumulator(scene) >> getSceneConstants()[getIndexTable()[16]]);
                                    scene.accumulator = getAccumulator(scene) & getSceneConstants()[getIndexTable()[37]];
                                }
                                // The deadline steps down toward levelColumn by the gap shifted
                                // right by sceneConstants[indexTable[46]]; when that shift rounds
                                // the step to zero, the shift amount itself is used as the step,
                                // so a small gap still keeps closing.
                                if (isNonZero(sceneIsGreater(getDeadline(scene), getLevelColumn(scene)) ? 1 : 0)) {
                                    int step = getDeadline(scene) - getLevelColumn(scene)
                                            >> getSceneConstants()[getIndexTable()[46]];
                                    int appliedStep = step;
                                    if (isNonZero(sceneIsZero(step) ? 1 : 0)) {
                                        appliedStep = getSceneConstants()[getIndexTable()[46]];
                                    }
                                    scene.deadline = getDeadline(scene) - appliedStep;
                                }
                                // A positive lengthHint is shifted right by the same constant on
                                // each frame, shrinking toward zero; a negative result is replaced
                                // by the indexTable[1] constant.
                                if (isNonZero(sceneIsPositive(getLengthHint()) ? 1 : 0)) {
                                    int hint;
                                    GameScene.lengthHint = hint = getLengthHint() >> getSceneConstants()[getIndexTable()[46]];
                                    if (isNonZero(sceneIsNegative(hint) ? 1 : 0)) {
                                        GameScene.lengthHint = getSceneConstants()[getIndexTable()[1]];
                                    }
                                }
                                // levelRow counts down by the same constant each frame while
                                // positive and marks widgets for refresh; when isDirectionBlocked
                                // holds for the new value the scene is marked triggered, and if
                                // its id passes Config.isNonNegative the entity with that id on
                                // the scene channel is looked up and activated when
                                // GameScene.isEnabled accepts it.
                                if (isNonZero(sceneHasCountdown(getLevelRow(scene)) ? 1 : 0)) {
                                    scene.levelRow = getLevelRow(scene) - getSceneConstants()[getIndexTable()[46]];
                                    Widget.needsRefresh = getIndexTable()[2] != 0;
                                    if (isNonZero(isDirectionBlocked(getLevelRow(scene)) ? 1 : 0)) {
                                        scene.triggered = getIndexTable()[2] != 0;
                                        if (isNonZero(checkSceneInitialized(Walker.getSceneId(scene)) ? 1 : 0)) {
                                            Entity entity = (Entity) Clock.findEntity(getChannel(scene),
                                                    Walker.getSceneId(scene));
                                            if (isNonZero(isCanvasInRange(entity) ? 1 : 0)) {
                                                Walker.activate(entity);
                                            }
                                        }
                                    }
                                }
                                // Runs for each scene that processScene accepted, after all the
                                // counters above have been adjusted for this frame.
                                Clock.tickScene(Walker.getScene());
                            }
                            // The current screen is flushed unless Walker is suspended, but it is
                            // ticked on every frame either way.
                            if (isZero(Walker.isSuspended() ? 1 : 0)) {
                                CanvasScreen screen = Walker.getCurrentScreen();
                                if (Config.isNonNegative(TextUtil.flowKey())) {
                                    screen.flushState();
                                }
                            }
                            CanvasScreen current = Walker.getCurrentScreen();
                            if (Config.isNonNegative(AlertText.flowKey())) {
                                current.tick();
                            }
                        }
                        // Notice expiry uses a fresh clock reading, and the notice is hidden on
                        // the first frame whose time is strictly past hideAt.
                        long checkTime = Clock.now();
                        int noticeVisible;
                        if (Config.isNonNegative(Clock.flowKey())) {
                            noticeVisible = Notice.visible ? 1 : 0;
                        } else {
                            noticeVisible = 0;
                        }
                        // Leaving the notice block still goes on to the pending scene below.
                        notice: {
                            if (!isNonZero(noticeVisible)) {
                                break notice;
                            }
                            long hideAt;
                            if (TimeSettingsForm.isNegative(TimeSettingsForm.flowKey())) {
                                hideAt = Notice.hideAt;
                            } else {
                                hideAt = 0L;
                            }
                            if (!isPositive(compareLongs(checkTime, hideAt))) {
                                break notice;
                            }
                            Notice.visible = getIndexTable()[2] != 0;
                        }
                    } catch (Exception e) {
                        break failed;
                    }
                    try {
                        // Pending scenes are handled in their own try, so an exception there is
                        // dropped without skipping the rest of the frame.
                        int pending;
                        if (TimeSettingsForm.isNonNegative(Clock.flowKey())) {
                            pending = Notice.pendingCount;
                        } else {
                            pending = 0;
                        }
                        if (isPositive(pending)) {
                            Walker.processScene(Clock.getPendingScene());
                        }
                    } catch (Exception e) {
                    }
                }
                try {
                    if (TimeSettingsForm.isNonNegative(Clock.flowKey())) {
                        // The Scheduler tick and any pending Engine.update both run before the
                        // repaint of this frame.
                        Scheduler.tick();
                    }
                    if (isNonZero(hasPendingUpdate(state) ? 1 : 0)) {
                        Engine.update(state);
                    }
                    // repaint only queues a paint, and serviceRepaints then waits for paint to
                    // finish, so the elapsed time below includes drawing.
                    repaintOf(MainCanvas.getInstance());
                    serviceRepaintsOf(MainCanvas.getInstance());
                    long elapsed = Clock.now() - frameStart;
                    try {
                        long delay;
                        // While an alert shows the loop sleeps 500 ms per frame; otherwise it
                        // sleeps the rest of Config.getFrameDelay(), so a delay of 50 with 12 ms
                        // used sleeps 38 ms, and a frame that took 50 ms or more still sleeps 1
                        // ms.
                        if (isNonZero(AlertText.isShowing() ? 1 : 0)) {
                            delay = 500L;
                        } else if (isNegative(compareLongs(elapsed, Config.getFrameDelay()))) {
                            delay = Config.getFrameDelay() - elapsed;
                        } else {
                            delay = 1L;
                        }
                        Walker.sleep(delay);
                    } catch (InterruptedException e) {
                    }
                    // A frame that got this far loops straight back, so the code after this try is
                    // reached only when a stage threw.
                    continue;
                } catch (Exception e) {
                }
            }
            // after a failed frame, wait a second before the next one
            try {
                Walker.sleep(1000L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Looks up the state for this canvas and renders it; the frame loop's serviceRepaints call
     * waits on this method.
     */
    public final void paint(Graphics graphics) {
        GameState state = Engine.stateOf(this);
        paintState(state, graphics);
    }

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int phase() {
        return -1;
    }


    // Game state read by the automatic tasks (AutoTask).
    // The connection's request context.
    public static World context() {
        // Hands back whatever Threads.world() returns; setCursor sends its request through that
        // same call.
        return Threads.world();
    }

    // The place where the player stands.

    public static Target targetOf(MapCharacter item) {
        // Reads the item's target field directly, so a null item throws NullPointerException.
        return item.target;
    }

    /**
     * Returns the target's own options array, so changes made through the returned array are seen
     * by the target.
     */
    public static String[] optionsOf(Target target) {
        return target.options;
    }

    // Turns to the character on a channel, at a line and option of its talk.
    public static void setCursor(int channel, int line, int option) {
        // Builds the request text from the three numbers separated by single spaces, for example
        // setCursor(2, 5, 1) sends "cursor 2 5 1".
        Threads.world().request("cursor " + channel + " " + line + " " + option);
    }

    public static int xOf(Channel channel) {
        return channel.x;
    }

    public static int sizeOf(EntryList list) {
        return list.size();
    }

    /**
     * Writes x as the scroll target toward which run eases displayedScroll on unlocked scenes; the
     * velocity step in run may later clamp it to the range zero to maxScroll.
     */
    public static void scrollTo(int x, int y) {
        GameScene.scrollPosition = x;
    }
}
