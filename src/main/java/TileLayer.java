/*
 * Keeps a list of animated sprites and lets callers add or retime them, step their animations, and
 * draw them. scheduleEvent finds a sprite by id and resets its expiry, offset and mode, or appends
 * a new sprite. updateEntries advances each sprite's frame step according to its mode, handles
 * pauses, and removes sprites marked finished. paintTiles and paintTilesAlt draw each ready,
 * unpaused sprite's current frame part by part, clipping each source rectangle to the image. Small
 * integer tables filled at class load supply indexes and codes, and most reads go through helpers
 * that return the value only when a guard check passes, else null or zero.
 */
import javax.microedition.lcdui.Image;

public class TileLayer {
    /**
     * Sprites owned by this layer. updateEntries removes entries while iterating, so every index
     * loop re-reads the size on each pass.
     */
    private SyncVector grid = new SyncVector();

    private static int[] slots;

    static {
        // initSlots must run before the array below is sized from constants. With the values it
        // sets, slots gets length 4 and holds 0, 1, 2 and 14 at indexes 0 to 3.
        if (isNonNegative(AlertText.guard())) {
            initSlots();
        }
        slots = new int[getConstants()[3]];
        slots[getConstants()[0]] = getConstants()[0];
        getSlots()[getConstants()[2]] = getConstants()[2];
        getSlots()[getConstants()[4]] = getConstants()[4];
        getSlots()[getConstants()[5]] = getConstants()[1];
    }

    private static void initSlots() {
        int[] values;
        // Index to value: 0→0, 1→14, 2→1, 3→4, 4→2, 5→3. constants[3] is the extra 4 added to
        // baseY for lowered sprites. constants[1] and constants[2] are the ref and tag values that
        // make updateEntries clear the whole grid.
        constants = values = new int[6];
        values[0] = 0;
        getConstants()[1] = 14;
        getConstants()[2] = 1;
        getConstants()[3] = 4;
        getConstants()[4] = 2;
        getConstants()[5] = 3;
    }

    private static boolean isAtOrAfter(int a, int b) {
        return a >= b;
    }

    private static int[] getSlots() {
        // Returns the shared table only when the guard check passes, else null. The accessors
        // below follow the same pattern and yield null, zero or false when their check fails.
        return isPositive(Clock.guard()) ? slots : null;
    }

    private static int imageWidth(Object img) {
        return isNonPositive(Config.guard()) ? ((Image) img).getWidth() : 0;
    }

    private static int imageHeight(Object img) {
        return isNonPositive(ImageCache.guard()) ? ((Image) img).getHeight() : 0;
    }

    private static byte getKind(MapSprite m) {
        return isPositive(Channel.guard()) ? m.lifetimeMode : 0;
    }

    private static long getDeadline(MapSprite m) {
        return isNonNegative(Clock.guard()) ? m.lastTime : 0L;
    }

    private static byte getSymbol(MapSprite m) {
        return isNonPositive(Flags.guard()) ? m.currentFrame : 0;
    }

    static boolean isNotNull(Object o) {
        return o != null;
    }

    static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isActive(MapSprite m) {
        return isNonNegative(Channel.guard()) && m.isReady();
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    private static boolean isFlagged(MapSprite m) {
        return isNegative(Config.guard()) && m.isFlipped;
    }

    static boolean isLess(int a, int b) {
        return a < b;
    }

    private static byte getPhase(MapSprite m) {
        return isNonNegative(Clock.guard()) ? m.step : 0;
    }

    private static boolean isNegative(int v) {
        return v < 0;
    }

    private static boolean isPositive(int v) {
        return v > 0;
    }

    private static boolean isNonNegative(int v) {
        return v >= 0;
    }

    private static boolean isNonPositive(int v) {
        return v <= 0;
    }

    static boolean isZero(int v) {
        return v == 0;
    }

    /**
     * For a sprite with a timed duration, sets isFlipped to state. If the sprite repeats, it also
     * pushes lastTime to now plus that duration, which is the moment updateEntries ends the pause.
     * Untimed sprites take isFlipped from the first default instead of state.
     */
    private static void setSpriteFlag(MapSprite m, boolean state) {
        if (isNonPositive(Flags.guard())) {
            if (MapSprite.isTimed(Clock.durationOf(m))) {
                m.isFlipped = state;
                if (MapSprite.isSet(MapSprite.isRepeating(m) ? 1 : 0)) {
                    m.lastTime = Clock.now() + Clock.durationOf(m);
                }
            } else {
                m.isFlipped = MapSprite.defaults()[0] != 0;
            }
            return;
        }
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static void ensureInit() {
        if (isNonNegative(AlertText.guard())) {
            initSlots();
        }
    }

    /**
     * Only the sign of a counts and b is not read, so callers pass an already computed difference.
     * For example, a = -5 gives -1.
     */
    private static int compareLong(long a, long b) {
        return a < 0L ? -1 : a == 0L ? 0 : 1;
    }

    static int compareLongSigned(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static void drawImage(ScaledGraphics g, Object img, int sx, int sy, int sw, int sh, int flip, int dx, int dy, int anchor) {
        if (isNegative(Config.guard())) {
            g.drawRegion((Image) img, sx, sy, sw, sh, flip, dx, dy, anchor);
        }
    }

    /**
     * Declared after the static block but has no initializer, so the array assigned during class
     * loading is kept.
     */
    private static int[] constants;

    public static int[] getConstants() {
        return isNonPositive(Config.guard()) ? constants : null;
    }

    public static int[] getFlags() {
        return isPositive(Config2.guard()) ? MapSprite.intTable : null;
    }

    public static SyncVector getGrid(TileLayer tl) {
        return isNonPositive(Config.guard()) ? tl.grid : null;
    }

    /**
     * Scans the grid for the first sprite whose id equals code, updates it in place and returns.
     * Any later sprites with the same id are left untouched.
     */
    public final void scheduleEvent(short code, long deadlineTime, int offset, boolean flag) {
        int i = getConstants()[0];
        for (; isLess(i, Config.size(getGrid(this))); i++) {
            MapSprite s = (MapSprite) Clock.elementAt(getGrid(this), i);
            if (isNotNull(s) && intEquals(TextSplitter.idOf(s), code)) {
                // The deadline is stored relative to now. For example, deadlineTime 3000 makes
                // expiresAt now + 3000, and the mode comes from getFlags()[3].
                s.expiresAt = Clock.now() + deadlineTime;
                s.originX = offset;
                // The two sentinel deadlines select their own modes: -1 gives getFlags()[2] and 0
                // gives getFlags()[1]. Any other value, including other negatives, gives
                // getFlags()[3].
                if (isZero(compareLongSigned(deadlineTime, -1L))) {
                    s.lifetimeMode = (byte) getFlags()[2];
                } else if (isZero(compareLongSigned(deadlineTime, 0L))) {
                    s.lifetimeMode = (byte) getFlags()[1];
                } else {
                    s.lifetimeMode = (byte) getFlags()[3];
                }
                return;
            }
        }
        // No sprite had this id, so a new one is appended. flag is used only on this path.
        MapSprite ns = new MapSprite(code, deadlineTime, offset, flag);
        Flags.addElement(getGrid(this), ns);
    }

    public final void paintTiles(ScaledGraphics g, int originX, int originY, int offsetY) {
        for (int i = getConstants()[0]; isLess(i, Config.size(getGrid(this))); i++) {
            MapSprite s = (MapSprite) Clock.elementAt(getGrid(this), i);
            if (!isNotNull(s)) {
                continue;
            }
            // Lowered sprites draw below the origin. With originY 10 and offsetY 6, baseY is 10 +
            // 6 + 4 = 20; otherwise it is 10.
            int baseY = isNonZero(Clock.isLowered(s) ? 1 : 0) ? (originY + offsetY) + getConstants()[3] : originY;
            try {
                // Sprites that are not ready or are paused are not drawn.
                if (!isNonZero(isActive(s) ? 1 : 0) || !isZero(isFlagged(s) ? 1 : 0)) {
                    continue;
                }
                // A currentFrame index past the end of the sequence would fail the lookup, so such
                // sprites are skipped.
                if (isAtOrAfter(getSymbol(s), Config.size(Clock.sequenceOf(s)))) {
                    continue;
                }
                SyncVector list = Clock.partsOf((FrameGroup) Clock.elementAt(Clock.sequenceOf(s), getSymbol(s)));
                int k = getFlags()[0];
                l1: 
                for (; isLess(k, Config.size(list)); k++) {
                    PacketHeader pdd = (PacketHeader) Clock.elementAt(list, k);
                    l3: {
                        try {
                            // Either lookup can throw for a bad frame index. The catch below turns
                            // that into stopping this sprite's remaining parts rather than
                            // aborting the whole paint.
                            FrameInfo fe = AlertText.getFrames(s)[AlertText.getFrameIndex(pdd)];
                            Frame frame = ImageCache.get(TextSplitter.idOf(s));
                            if (isNotNull(frame) && isNotNull(AlertText.getImage(frame))) {
                                short partX = TextSplitter.xOf(pdd);
                                short sw = Config.getWidth(fe);
                                short sh = Util.heightOf(fe);
                                short sx = Config2.getSrcX(fe);
                                short sy = AlertText.getSrcY(fe);
                                // keep the source rectangle inside the image
                                int clipX = sx;
                                // A start past the image edge falls back to getFlags()[0]. The
                                // size is then cut to fit: with width 100, sx 90 and sw 20,
                                // effectiveW becomes 100 - 90 = 10.
                                if (isGreater(sx, imageWidth(AlertText.getImage(frame)))) {
                                    clipX = getFlags()[0];
                                }
                                int clipY = sy;
                                if (isGreater(sy, imageHeight(AlertText.getImage(frame)))) {
                                    clipY = getFlags()[0];
                                }
                                int effectiveW = sw;
                                if (isGreater(clipX + sw, imageWidth(AlertText.getImage(frame)))) {
                                    effectiveW = imageWidth(AlertText.getImage(frame)) - clipX;
                                }
                                int effectiveH = sh;
                                if (isGreater(clipY + sh, imageHeight(AlertText.getImage(frame)))) {
                                    effectiveH = imageHeight(AlertText.getImage(frame)) - clipY;
                                }
                                Image img = AlertText.getImage(frame);
                                int flip = AlertText.getTransform(pdd);
                                // Only a part transform equal to getFlags()[1] is passed on, as
                                // getFlags()[3]. Every other transform draws with getFlags()[0].
                                int codeVal = intEquals(flip, getFlags()[1]) ? getFlags()[3] : getFlags()[0];
                                drawImage(g, img, clipX, clipY, effectiveW, effectiveH, codeVal, partX + originX, baseY + Config.getY(pdd), getFlags()[0]);
                            }
                        } catch (Exception ex) {
                            // Leaves block l3 and reaches the break after it, so one failing part
                            // ends drawing for the rest of this sprite's parts.
                            break l3;
                        }
                        // The normal path skips that break and moves to the next part.
                        continue l1;
                    }
                    break;
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Processes the grid once per call. Paused sprites are checked against their pause time, and
     * other sprites advance one step by mode. Finished sprites are removed, and the tag/ref pair
     * can then clear the grid entirely.
     */
    public final void updateEntries(byte tag, int ref) {
        int i = getConstants()[0];
        for (; isLess(i, Config.size(getGrid(this))); i++) {
            MapSprite s = (MapSprite) Clock.elementAt(getGrid(this), i);
            if (!isNotNull(s)) {
                continue;
            }
            if (isPositive(Config.size(Clock.sequenceOf(s)))) {
                try {
                    if (!isZero(isFlagged(s) ? 1 : 0)) {
                        // paused sprites wait until their pause time has run out
                        long nowDiff = (isNonNegative(Clock.guard()) ? s.lastTime : 0L) - Clock.now();
                        // A negative lastTime - now means the pause time has passed, so the sprite
                        // is unpaused with state getFlags()[0] != 0.
                        if (isNegative(compareLong(nowDiff, 0L))) {
                            setSpriteFlag(s, getFlags()[0] != 0);
                        }
                    } else {
                        // advance the animation according to the sprite's mode
                        byte ph = getKind(s);
                        switch (ph) {
                            // Mode 0 plays the sequence once: reaching the end resets the step and
                            // marks the sprite finished.
                            case 0:
                                // step is a byte, and it is bounded by the wrap check before it
                                // indexes image data.
                                s.step = (byte) (getPhase(s) + getFlags()[1]);
                                if (isAtOrAfter(getPhase(s), Config.imageDataOf(s).length)) {
                                    s.step = (byte) getFlags()[0];
                                    s.finished = getFlags()[1] != 0;
                                }
                                s.currentFrame = Config.imageDataOf(s)[getPhase(s)];
                                break;
                            // Mode 2 loops the sequence. It is marked finished once its end time
                            // has passed, independent of where the step is.
                            case 2:
                                s.step = (byte) (getPhase(s) + getFlags()[1]);
                                long timeDiff = Config2.getEndTime(s) - Clock.now();
                                if (isNegative(compareLong(timeDiff, 0L))) {
                                    s.finished = getFlags()[1] != 0;
                                }
                                if (isAtOrAfter(getPhase(s), Config.imageDataOf(s).length)) {
                                    s.step = (byte) getFlags()[0];
                                }
                                s.currentFrame = Config.imageDataOf(s)[getPhase(s)];
                                break;
                            // Mode 1 marks the sprite finished on reaching the end and resets the
                            // step, like mode 0 with the two writes in the other order.
                            case 1:
                                s.step = (byte) (getPhase(s) + getFlags()[1]);
                                if (isAtOrAfter(getPhase(s), Config.imageDataOf(s).length)) {
                                    s.finished = getFlags()[1] != 0;
                                    s.step = (byte) getFlags()[0];
                                }
                                s.currentFrame = Config.imageDataOf(s)[getPhase(s)];
                                break;
                            // Mode 3 loops, and at each wrap calls setSpriteFlag with
                            // getFlags()[1] != 0 as the state. For timed sprites this can start a
                            // pause.
                            case 3:
                                s.step = (byte) (getPhase(s) + getFlags()[1]);
                                if (isAtOrAfter(getPhase(s), Config.imageDataOf(s).length)) {
                                    s.step = (byte) getFlags()[0];
                                    setSpriteFlag(s, getFlags()[1] != 0);
                                }
                                s.currentFrame = Config.imageDataOf(s)[getPhase(s)];
                                break;
                        }
                    }
                } catch (Exception ex) {
                }
            }
            MapSprite mm = s;
            // Checked for every non-null sprite, including those with an empty sequence that were
            // not advanced.
            boolean fired = Config.isNotPositive(ImageCache.guard()) && mm.finished;
            if (isNonZero(fired ? 1 : 0)) {
                // With grid [A, B, C], removing A at i = 0 moves B to index 0. The decrement and
                // the loop's increment bring i back to 0, so B is still processed.
                Config2.removeElement(getGrid(this), s);
                // the next sprite has moved into this index
                i--;
            }
        }
        // Tag 0 with ref 14 clears the grid after the pass.
        if (isZero(tag) && intEquals(ref, getConstants()[1])) {
            ImageCache.clearAll(getGrid(this));
        }
        // Tag 1 with ref 0 also clears the grid.
        if (intEquals(tag, getConstants()[2]) && isZero(ref)) {
            ImageCache.clearAll(getGrid(this));
        }
    }

    /**
     * Follows the same steps as paintTiles, except that the frame's parts come from
     * Config2.partsOf rather than Clock.partsOf.
     */
    public final void paintTilesAlt(ScaledGraphics g, int originX, int originY, int offsetY) {
        int i = getConstants()[0];
        for (; isLess(i, Config.size(getGrid(this))); i++) {
            MapSprite s = (MapSprite) Clock.elementAt(getGrid(this), i);
            if (!isNotNull(s)) {
                continue;
            }
            // Lowered sprites get originY + offsetY + 4, as in paintTiles.
            int baseY = isNonZero(Clock.isLowered(s) ? 1 : 0) ? (originY + offsetY) + getConstants()[3] : originY;
            try {
                if (!isNonZero(isActive(s) ? 1 : 0) || !isZero(isFlagged(s) ? 1 : 0)) {
                    continue;
                }
                if (isAtOrAfter(getSymbol(s), Config.size(Clock.sequenceOf(s)))) {
                    continue;
                }
                SyncVector list = Config2.partsOf((FrameGroup) Clock.elementAt(Clock.sequenceOf(s), getSymbol(s)));
                int k = getFlags()[0];
                l1: 
                for (; isLess(k, Config.size(list)); k++) {
                    PacketHeader pdd = (PacketHeader) Clock.elementAt(list, k);
                    l3: {
                        try {
                            FrameInfo fe = AlertText.getFrames(s)[AlertText.getFrameIndex(pdd)];
                            Frame frame = ImageCache.get(TextSplitter.idOf(s));
                            if (isNotNull(frame) && isNotNull(AlertText.getImage(frame))) {
                                short partX = TextSplitter.xOf(pdd);
                                short sw = Config.getWidth(fe);
                                short sh = Util.heightOf(fe);
                                short sx = Config2.getSrcX(fe);
                                short sy = AlertText.getSrcY(fe);
                                // keep the source rectangle inside the image
                                int clipX = sx;
                                if (isGreater(sx, imageWidth(AlertText.getImage(frame)))) {
                                    clipX = getFlags()[0];
                                }
                                int clipY = sy;
                                if (isGreater(sy, imageHeight(AlertText.getImage(frame)))) {
                                    clipY = getFlags()[0];
                                }
                                int effectiveW = sw;
                                if (isGreater(clipX + sw, imageWidth(AlertText.getImage(frame)))) {
                                    effectiveW = imageWidth(AlertText.getImage(frame)) - clipX;
                                }
                                int effectiveH = sh;
                                if (isGreater(clipY + sh, imageHeight(AlertText.getImage(frame)))) {
                                    effectiveH = imageHeight(AlertText.getImage(frame)) - clipY;
                                }
                                Image img = AlertText.getImage(frame);
                                int flip = AlertText.getTransform(pdd);
                                int codeVal = intEquals(flip, getFlags()[1]) ? getFlags()[3] : getFlags()[0];
                                drawImage(g, img, clipX, clipY, effectiveW, effectiveH, codeVal, partX + originX, baseY + Config.getY(pdd), getFlags()[0]);
                            }
                        } catch (Exception ex) {
                            // As in paintTiles, a failing part ends drawing for the rest of this
                            // sprite's parts, and the outer catch skips a failing sprite.
                            break l3;
                        }
                        continue l1;
                    }
                    break;
                }
            } catch (Exception ex) {
            }
        }
    }
}
