/*
 * Computes canvas layout values from the frame image size and the base time and clock readings.
 * updateState picks between a paused layout anchored to the image and a layout read from per-index
 * arrays at Config.getIndexValue(). Most results go into static fields that every instance shares,
 * so the latest call overwrites them for all canvases. Many small getters return a static field
 * only when an external flag check passes, and 0 otherwise. initConstants loads the three images
 * and sets minX and startY.
 */
import javax.microedition.lcdui.Image;

public final class GameCanvas extends LookupTables
        implements Drawable {
    private static Image backImage;
    private static int foundIndex;
    private static int cachedCount;
    private int slotA;
    private static int positionOffsetY;
    private static Image frontImage;
    private static int frameCount;
    private static int score;
    private int posX;
    /**
     * Set once at construction from entry 85 of getTable2(): any nonzero entry makes it true.
     */
    private boolean enabled = getTable2()[85] != 0;
    private static int cachedSize;
    private static int offsetY;
    private static int targetX;
    private static int aimX;
    private int posX2;
    private static int[] frameTable;
    private static int minX;
    private int bottomY;
    private static int cachedHeight;
    private static int statValue;
    private static int startY;
    private static Image hudImage;
    private static int lineHeight;
    private static int dataOffset;

    /**
     * Does nothing unless checkFlagA(Clock.getStatus()) holds, so none of the fields below change
     * while that check fails.
     */
    private static void updateState(GameCanvas canvas) {
        if (checkFlagA(Clock.getStatus())) {
            GameCanvas target;
            // When paused, the animation is dropped. Otherwise a new AnimationTrack is built on
            // every call from chars read out of getTable(), which is null whenever
            // AlertText.isVisible() is not positive.
            if (isNonZero(isPaused(target = (GameCanvas) canvas) ? 1 : 0)) {
                target.animation = null;
            } else {
                target.animation = new AnimationTrack(Config.readChars(getTable(),
                        32, 10, 548), target, getIndexTable()[getTable2()[2]], null);
            }
            Image image = Config2.getFrameImage();
            int imageWidth;
            // n is the frame image width, or 0 when the active flag check fails, in which case the
            // paused layout ignores the image.
            if (checkFlagB(Threads.getActiveFlag())) {
                imageWidth = ScaledGraphics.getImageWidth((Image) image);
            } else {
                imageWidth = 0;
            }
            int n = imageWidth;
            // Both slot values are a distance divided by the same table divisor. For example, base
            // time 200, width 40 and divisor 16 give slotA = 160 / 16 = 10, since integer division
            // truncates toward zero.
            target.slotA = (Threads.getBaseTime()
                    - n) / getIndexTable()[getTable2()[3]];
            target.posX2 = (Clock.getTime() - getIndexTable()[getTable2()[42]]
                    - getImageWidth(Config2.getFrameImage()))
                    / getIndexTable()[getTable2()[3]];
            // Negative slot results are replaced by the table value at index 5.
            if (isNegative(getRowValue(target))) {
                target.slotA = getIndexTable()[getTable2()[5]];
            }
            if (isNegative(getPosX(target))) {
                target.posX2 = getIndexTable()[getTable2()[5]];
            }
            if (isNonZero(isPaused(target) ? 1 : 0)) {
                aimX = getIndexTable()[getTable2()[42]] + n
                        - Threads.getBaseTime();
                offsetY = getImageWidth(Config2.getFrameImage()) + getIndexTable()[getTable2()[79]]
                        - Clock.getTime();
                target.posX = getIndexTable()[getTable2()[42]] + n;
                target.bottomY = n + getIndexTable()[getTable2()[79]];
                // When isBelow holds for getPosY and the clock time minus the entry at 54, bottomY
                // is set to that clock-based value instead.
                if (isNonZero(isBelow(getPosY(target),
                        Clock.getTime() - getIndexTable()[getTable2()[54]]) ? 1 : 0)) {
                    target.bottomY = Clock.getTime()
                            - getIndexTable()[getTable2()[54]];
                }
                if (isNonZero(isBelow(getOffsetY(target),
                        Threads.getBaseTime()) ? 1 : 0)) {
                    target.posX = Threads.getBaseTime();
                }
                // Adds a scaled tick value to the row and position values, after dividing it by
                // the entry at table index 4.
                targetX = getRowValue(target)
                        + Config.scaleValue(Config.getTickBase())
                        / getIndexTable()[getTable2()[4]];
                cachedCount = getPosX(target)
                        + AlertText.getAlertScale(Config.getTickBase())
                        / getIndexTable()[getTable2()[4]];
            } else {
                aimX = getIndexTable()[getTable2()[255]]
                        - Threads.getBaseTime();
                offsetY = getIndexTable()[getTable2()[255]] - Clock.getTime();
                // Config.getIndexValue() must be within the bounds of both getCachedArray() and
                // getPositionsA(), or these reads throw ArrayIndexOutOfBoundsException.
                targetX = getCachedArray()[Config.getIndexValue()]
                        + getOffsetX();
                cachedCount = getPositionsA()[Config.getIndexValue()]
                        + getPositionOffsetY();
                target.posX = getIndexTable()[getTable2()[256]] + getOffsetX();
                target.bottomY = getIndexTable()[getTable2()[70]] + getPositionOffsetY();
            }
            // Runs after either branch, so posX and bottomY always end as getOffsetY/getPosY minus
            // the entry at 23.
            target.posX = getOffsetY(target) - getIndexTable()[getTable2()[23]];
            target.bottomY = getPosY(target) - getIndexTable()[getTable2()[23]];
            if (isNegative(getScoreY())) {
                aimX = getIndexTable()[getTable2()[5]];
            }
            if (isNegative(getOffsetY2())) {
                offsetY = getIndexTable()[getTable2()[5]];
            }
            // All four fields are first set to the entry at index 5. cachedSize and lineHeight are
            // then assigned the differences below, so only statValue and cachedHeight keep this
            // value.
            statValue = getIndexTable()[getTable2()[5]];
            cachedHeight = getIndexTable()[getTable2()[5]];
            lineHeight = getIndexTable()[getTable2()[5]];
            cachedSize = getIndexTable()[getTable2()[5]];
            cachedSize = getOffsetBase()
                    - StringOps.getBase();
            lineHeight = getCount()
                    - Threads.getTickBase();
            return;
        }
    }

    /**
     * Returns the image's height from ScaledGraphics.getImageHeight, or 0 when StringOps.getFlag()
     * fails checkFlagB. A non-Image argument throws ClassCastException at the cast.
     */
    private static int getImageWidth(Object o) {
        int n;
        if (checkFlagB(StringOps.getFlag())) {
            n = ScaledGraphics.getImageHeight((Image) o);
        } else {
            n = 0;
        }
        return n;
    }

    private static int getOffsetX() {
        int n;
        if (checkFlagB(Threads.getActiveFlag())) {
            n = dataOffset;
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Returns the low bit of table entry 5 when n >= n2, and of entry 85 otherwise.
     */
    private static boolean checkFlag(int n, int n2) {
        int n3;
        if ((n >= n2 ? 1 : 0) != 0) {
            n3 = getTable2()[5];
        } else {
            n3 = getTable2()[85];
        }
        return (n3 & 1) != 0;
    }

    private static int getMinX() {
        int n;
        if (checkFlagB(Threads.getActiveFlag())) {
            n = minX;
        } else {
            n = 0;
        }
        return n;
    }

    // Picks the first slot whose stored position lies close to the current base values.
    private static void findSlot() {
        if (checkFlagB(Threads.getActiveFlag())) {
            // foundIndex starts from the entry at 257 and keeps that value when no slot matches.
            // Defaults.defaultMode is reset on every gated call.
            foundIndex = getIndexTable()[getTable2()[257]];
            Defaults.defaultMode = getTable2()[258];
            for (int n = getIndexTable()[getTable2()[5]]; isFlagSet(isBetween(n,
                    getCachedArray().length) ? 1 : 0); n++) {
                // Slot n matches only when isBelow holds for both absolute distances against the
                // entry at 23: the x distance uses the cached array plus getOffsetX(), and the y
                // distance uses positionsA plus getPositionOffsetY().
                if (isNonZero(isBelow(StringOps.abs(getOffsetBase()
                        - (getCachedArray()[n] + getOffsetX())), getIndexTable()[getTable2()[23]]) ? 1 : 0)
                        && isNonZero(isBelow(StringOps.abs(getCount()
                        - (getPositionsA()[n] + getPositionOffsetY())), getIndexTable()[getTable2()[23]]) ? 1 : 0)) {
                    foundIndex = n;
                    break;
                }
            }
            return;
        }
    }

    private static int getCachedHeight() {
        int n;
        if (isPositive(Config2.getMode())) {
            n = cachedHeight;
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Yields 0 unless Clock.getStatus() is positive, so the y offsets in updateState and findSlot
     * then collapse to the raw array values.
     */
    private static int getPositionOffsetY() {
        int n;
        if (isPositive(Clock.getStatus())) {
            n = positionOffsetY;
        } else {
            n = 0;
        }
        return n;
    }

    private static int getScore() {
        int n;
        if (isPositive(AlertText.isVisible())) {
            n = GameCanvas.score;
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Returns the inherited keyTable only while AlertText.isVisible() is positive, and null
     * otherwise. That null is then passed on to the decode calls in initConstants and updateState.
     */
    private static short[] getTable() {
        short[] table;
        if (isPositive(AlertText.isVisible())) {
            table = GameCanvas.keyTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * The three decode calls read consecutive segments of getTable(): offsets 10, 17 and 23 with
     * lengths 7, 6 and 9. minX and startY both take the height of the same getImage() result.
     */
    public static void initConstants() {
        frontImage = loadImage(TextUtil.decodeChars(getTable(),
                10, 7, 2471));
        backImage = loadImage(StringOps.decodeSegment(getTable(),
                17, 6, 3013));
        hudImage = loadImage(TextSplitter.loadChars(getTable(),
                23, 9, 1273));
        minX = getImageWidth(getImage());
        startY = getImageWidth(getImage());
    }

    private static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        return false;
    }

    /**
     * Reads the instance's enabled flag only while Threads.getActiveFlag() tests negative, and
     * returns false otherwise.
     */
    private static boolean isEnabled(GameCanvas gameCanvas) {
        boolean result;
        if (isNegative(Threads.getActiveFlag())) {
            result = ((GameCanvas) gameCanvas).enabled;
        } else {
            result = false;
        }
        return result;
    }
}
