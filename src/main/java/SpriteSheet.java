/*
 * Animates a pool of GridCursor cells owned by each SpriteSheet. The constructor builds the cells
 * into the position vector, stop() advances every cell one step and re-places any that passes a
 * limit, and dispatch() draws them through a shared SpriteStrip. The direction byte chooses
 * between two behaviours, 1 and 3; with a non-negative TextUtil.seedValue() any other value makes
 * stop() and dispatch() do nothing. Positions are kept in tenths of a pixel and divided by 10
 * before drawing or bounds checks. Most numbers are read as intTable[constants[k]], and most reads
 * pass through guards that yield 0, null or false when an outside value has the wrong sign.
 */
import javax.microedition.lcdui.Image;

/**
 * Keeps a pool of moving sprite cells, moves them on every step and
 * places a cell anew once it has left the visible area.
 */
public final class SpriteSheet extends TaskDispatcher {
    /**
     * Class-wide images: leftImage feeds rightSprite and rightImage feeds leftSprite, each through
     * its guarded getter.
     */
    static Image leftImage = TextUtil.placeholder();
    static Image rightImage = TextUtil.placeholder();
    /**
     * Built by a direction-3 constructor whenever getLeftSprite() returns null, from rightImage
     * with both size arguments 5, then shared by all sheets.
     */
    private static SpriteStrip leftSprite;
    /**
     * Built by a direction-1 constructor whenever getRightSprite() returns null, from leftImage
     * with size arguments 16 and 10.
     */
    private static SpriteStrip rightSprite;
    /**
     * Sixteen values written by the static block; key k reads intTable[constants[k]], so key 4
     * gives 5 and key 2 gives 10.
     */
    private static int[] intTable;
    /**
     * Holds this sheet's cells in creation order; the loops reach them by index 0 up to remainder
     * - 1.
     */
    private SyncVector position;
    /**
     * Number of cells stop() and dispatch() visit: count for direction 3, min(count, 10) for
     * direction 1.
     */
    private int remainder;
    /**
     * Twenty-four entries: 2 to 16 hold their own index, 0 holds 1 and 1 holds 0, and 17 to 23
     * hold the larger values copied into intTable.
     */
    private static int[] constants;
    /**
     * The initializer reads intTable[1] = 0 and runs before the constructor body, which then
     * overwrites the value.
     */
    private byte direction = (byte) getIntTable()[getConstants()[0]];

    // Fills the index table through which all other constants are looked up.
    private static void initConstants() {
        // Assigned directly because the writes below go through getConstants(), which returns this
        // array only while Clock.clockValue() is positive.
        constants = new int[24];
        constants[0] = 1;
        getConstants()[1] = 0;
        getConstants()[2] = 2;
        getConstants()[3] = 3;
        getConstants()[4] = 4;
        getConstants()[5] = 5;
        getConstants()[6] = 6;
        getConstants()[7] = 7;
        getConstants()[8] = 8;
        getConstants()[9] = 9;
        getConstants()[10] = 10;
        getConstants()[11] = 11;
        getConstants()[12] = 12;
        getConstants()[13] = 13;
        getConstants()[14] = 14;
        getConstants()[15] = 15;
        getConstants()[16] = 16;
        getConstants()[17] = 20;
        getConstants()[18] = 40;
        getConstants()[19] = -1;
        getConstants()[20] = -200;
        getConstants()[21] = 200;
        getConstants()[22] = 120;
        getConstants()[23] = 30;
    }

    /**
     * On null, every caller's index throws NullPointerException, so all lookups need a positive
     * clock.
     */
    private static int[] getConstants() {
        if (isPositive(Clock.clockValue())) {
            return constants;
        } else {
            return null;
        }
    }

    private static boolean equalTo(int a, int b) {
        if (a == b) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isPositive(int a) {
        if (a > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The constructor and placeCell use this for the direction-3 test, so with a non-positive
     * clock every cell gets offset spanOf(4).
     */
    private static boolean equalIfClock(int a, int b) {
        boolean result;
        if (isPositive(Clock.clockValue())) {
            result = equalFlag(a, b);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * This gives the same answer as equalTo only because constants[0] is odd and constants[1] is
     * even. The other helpers that read constants[0] and [1] rely on the same rule.
     */
    private static boolean equalFlag(int a, int b) {
        int flag;
        if (equalTo(a, b)) {
            flag = getConstants()[0];
        } else {
            flag = getConstants()[1];
        }

        return (flag & 1) != 0;
    }

    private static boolean isNull(Object a) {
        if (a == null) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean greaterOrEqual(int a, int b) {
        if (a >= b) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same result as notEqual, because of the parity rule stated on equalFlag.
     */
    private static boolean notEqualFlag(int a, int b) {
        int flag;
        if (notEqual(a, b)) {
            flag = getConstants()[0];
        } else {
            flag = getConstants()[1];
        }

        return (flag & 1) != 0;
    }

    /**
     * Every loop in the class ends only when this returns true, so each one relies on
     * Config2.isEnabled() being positive.
     */
    private static boolean greaterOrEqualIfEnabled(int a, int b) {
        boolean result;
        if (isPositive(Config2.isEnabled())) {
            result = greaterOrEqualFlag(a, b);
        } else {
            result = false;
        }

        return result;
    }

    private static boolean greaterOrEqualFlag(int a, int b) {
        int flag;
        if (a >= b) {
            flag = getConstants()[0];
        } else {
            flag = getConstants()[1];
        }

        return (flag & 1) != 0;
    }

    /**
     * Returns 0 unless Threads.getState() is negative; a loop from index 0 against 0 then stops
     * before its first cell.
     */
    private static int getRemainder(SpriteSheet a) {
        int value;
        if (isNegative(Threads.getState())) {
            value = a.remainder;
        } else {
            value = 0;
        }

        return value;
    }

    /**
     * Returns 0 unless Threads.getState() is negative; with a non-negative seed, 0 matches neither
     * behaviour in stop() or dispatch().
     */
    private static byte getDirection(SpriteSheet a) {
        byte value;
        if (isNegative(Threads.getState())) {
            value = a.direction;
        } else {
            value = 0;
        }

        return value;
    }

    /**
     * Same placement as placeCell, for this sheet's direction and without the Clock.clockValue()
     * check.
     */
    private void computeCell(GridCursor cell) {
        // Worked example: getLayoutWidth() 100 and a spanOf result of 10 give (100 - 20 + 10 * 5)
        // * 10 = 1300, which is pixel column 130; spanOf receives (viewWidth() + 40) / 5.
        int x = (Threads.getLayoutWidth() - getIntTable()[getConstants()[5]]
        + AlertText.spanOf((Threads.viewWidth()
        + getIntTable()[getConstants()[6]]) / getIntTable()[getConstants()[4]])
        * getIntTable()[getConstants()[4]]) * getIntTable()[getConstants()[2]];
        cell.colCount = x;
        // Also in tenths: (getBaseY() - viewHeight() + spanOf(viewHeight() / 5) * 5) * 10.
        int y = (AlertText.getBaseY()
        - Clock.viewHeight()
        + AlertText.spanOf(Clock.viewHeight()
        / getIntTable()[getConstants()[4]])
        * getIntTable()[getConstants()[4]])
        * getIntTable()[getConstants()[2]];
        cell.cursorY = y;
        // Direction 3 gets offset spanOf(3) and any other direction spanOf(4); the early return
        // keeps the second assignment from overwriting the first.
        boolean sameDirection = isNonZero(equalIfClock(getDirection(this),
                getIntTable()[getConstants()[7]]) ? 1 : 0);
        if (sameDirection) {
            cell.offset = AlertText.spanOf(getIntTable()[getConstants()[7]]);
            return;
        }
        cell.offset = AlertText.spanOf(getIntTable()[getConstants()[8]]);
    }

    private static boolean notEqual(int a, int b) {
        if (a != b) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean greaterThanFlag(int a, int b) {
        int flag;
        if (greaterThan(a, b)) {
            flag = getConstants()[0];
        } else {
            flag = getConstants()[1];
        }

        return (flag & 1) != 0;
    }

    private static boolean isZero(int a) {
        if (a == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With a negative seed this returns false, which sends every direction into the direction-1
     * branches of stop() and dispatch().
     */
    private static boolean notEqualIfSeeded(int a, int b) {
        int flag;
        if (isNonNegative(TextUtil.seedValue())) {
            flag = notEqual(a, b) ? getConstants()[0] : getConstants()[1];
        } else {
            flag = 0;
        }

        return (flag & 1) != 0;
    }

    /**
     * Needs a strictly positive seed, unlike notEqualIfSeeded; with a zero seed the bounds checks
     * that use this never fire.
     */
    private static boolean greaterThanIfSeeded(int a, int b) {
        int flag;
        if (isPositive(TextUtil.seedValue())) {
            flag = greaterThan(a, b) ? getConstants()[0] : getConstants()[1];
        } else {
            flag = 0;
        }

        return (flag & 1) != 0;
    }

    // Puts the cell back at a random position inside the layout.
    private static void placeCell(SpriteSheet sheet, GridCursor cell) {
        // Matches the constructor's start position except that y subtracts Clock.viewHeight()
        // instead of 20; the method does nothing unless the clock is positive.
        if (isPositive(Clock.clockValue())) {
            int x = (Threads.getLayoutWidth() - getIntTable()[getConstants()[5]]
            + AlertText.spanOf((Threads.viewWidth()
            + getIntTable()[getConstants()[6]]) /
            getIntTable()[getConstants()[4]])
            * getIntTable()[getConstants()[4]]) * getIntTable()[getConstants()[2]];
            cell.colCount = x;
            int y = (AlertText.getBaseY()
            - Clock.viewHeight()
            + AlertText.spanOf(Clock.viewHeight()
            / getIntTable()[getConstants()[4]])
            * getIntTable()[getConstants()[4]])
            * getIntTable()[getConstants()[2]];
            cell.cursorY = y;
            boolean sameDirection = isNonZero(equalIfClock(getDirection(sheet),
            getIntTable()[getConstants()[7]]) ?
            1 : 0);
            if (sameDirection) {
                cell.offset = AlertText.spanOf(getIntTable()[getConstants()[7]]);
            } else {
                cell.offset = AlertText.spanOf(getIntTable()[getConstants()[8]]);
            }

        }
    }

    private static boolean atMost(int a, int b) {
        if (a <= b) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNonZero(int a) {
        if (a != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called only from the static block.
     */
    private static void initIfNeeded() {
        if (isPositive(Clock.clockValue())) {
            initConstants();
        }
    }

    private static boolean isNonPositive(int a) {
        if (a <= 0) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNegative(int a) {
        if (a < 0) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean lessThan(int a, int b) {
        if (a < b) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null unless Config.flagValue() is not positive; the constructor passes the result to
     * the rightSprite SpriteStrip.
     */
    private static Image getLeftImage() {
        Image image;
        if (isNonPositive(Config.flagValue())) {
            image = leftImage;
        } else {
            image = null;
        }

        return image;
    }

    /**
     * The constructor adds cells through this getter and both loops read through it, so all of
     * them need TextUtil.seedValue() above zero.
     */
    private static SyncVector getPosition(SpriteSheet a) {
        SyncVector vector;
        if (isPositive(TextUtil.seedValue())) {
            vector = a.position;
        } else {
            vector = null;
        }

        return vector;
    }

    /**
     * Advances each visited cell one step. Direction-3 motion scales with the cell's getCursorX
     * value, while direction 1 uses a fixed one-pixel y step, a sideways drift and a frame
     * counter. Cells that leave the allowed region go back through placeCell.
     */
    @Override
    public final void stop() {
        byte currentDirection = getDirection(this);
        // The outer test passes every direction except 1, and the inner test then accepts only 3.
        if (isNonZero(notEqualIfSeeded(currentDirection, getConstants()[0]) ? 1 : 0)) {
            if (isNonZero(notEqualIfSeeded(currentDirection, getConstants()[2]) ? 1 : 0)
                    && isZero(notEqualIfSeeded(currentDirection, getConstants()[3]) ? 1 : 0)) {
                for (int index = getIntTable()[getConstants()[0]];
                     isZero(greaterOrEqualIfEnabled(index, getRemainder(this)) ? 1 : 0); ++index) {
                    GridCursor cell = (GridCursor) Clock.elementAt(getPosition(this), index);
                    // cursorY grows by (getCursorX + 1) * 5 tenths: getCursorX 2 gives 15, one and
                    // a half pixels per step.
                    cell.cursorY = SpriteOps.getCursorY(cell)
                    + (AlertText.getCursorX(cell) +
                    getIntTable()[getConstants()[11]])
                    * getIntTable()[getConstants()[4]];
                    // colCount grows by (getCursorX + 1) << 1: getCursorX 2 gives 3 << 1 = 6
                    // tenths.
                    cell.colCount = Config.colCountOf(cell)
                    + (AlertText.getCursorX(cell) +
                    getIntTable()[getConstants()[11]] <<
                    getIntTable()[getConstants()[11]]);
                    // The limit is getBaseY() + viewHeight() - (3 - getCursorX) * 30 pixels, so
                    // getCursorX 2 reaches it 30 pixels earlier and getCursorX 3 not at all.
                    boolean belowLimit = isNonZero(greaterThanIfSeeded(SpriteOps.getCursorY(cell)
                            / getIntTable()[getConstants()[2]],
                            AlertText.getBaseY() + Clock.viewHeight()
                            - (getIntTable()[getConstants()[7]] -
                            AlertText.getCursorX(cell))
                            * getIntTable()[getConstants()[15]])
                     ? 1 : 0);
                    if (belowLimit) {
                        placeCell(this, cell);
                    }

                    // getLayoutWidth() * (2 - getCursorX) * 20 / 120: a width of 120 with
                    // getCursorX 1 gives 20 pixels, and getCursorX 2 gives 0.
                    int shift = Threads.getLayoutWidth()
                    * (getIntTable()[getConstants()[9]] -
                    AlertText.getCursorX(cell))
                    * getIntTable()[getConstants()[5]] / getIntTable()[getConstants()[14]];
                    // Whole-pixel column including the shift, compared against the layout span
                    // below.
                    int screenX = Config.colCountOf(cell)
                    / getIntTable()[getConstants()[2]]
                    + shift;
                    // Wrap the cell around horizontally when it leaves either side.
                    if (screenX < Threads.getLayoutWidth()
                    - getIntTable()[getConstants()[2]]) {
                        // More than 10 pixels left of getLayoutWidth() moves the cell right by
                        // (viewWidth() + 20) * 10 tenths.
                        cell.colCount = Config.colCountOf(cell)
                                + (Threads.viewWidth() +
                                getIntTable()[getConstants()[5]])
                                * getIntTable()[getConstants()[2]];
                    }

                    // The mirror test: more than 10 pixels past getLayoutWidth() + viewWidth()
                    // moves the cell back left by the same wrap width.
                    boolean pastRight = isNonZero(greaterThanIfSeeded(shift
                    + Config.colCountOf(cell)
                    / getIntTable()[getConstants()[2]],
                    Threads.getLayoutWidth()
                    + Threads.viewWidth() +
                    getIntTable()[getConstants()[2]]) ? 1 :
                            0);
                    if (pastRight) {
                        cell.colCount = Config.colCountOf(cell)
                                - (Threads.viewWidth() +
                                getIntTable()[getConstants()[5]])
                                * getIntTable()[getConstants()[2]];
                    }
                }
            }
        } else {
            // Direction 1, or any direction while TextUtil.seedValue() is negative.
            for (int index = getIntTable()[getConstants()[0]];
                 isZero(greaterOrEqualIfEnabled(index, getRemainder(this)) ? 1 : 0); ++index) {
                GridCursor cell = (GridCursor) Clock.elementAt(getPosition(this), index);
                // One pixel (10 tenths) in y per step, plus getCellCount(cell) pixels sideways.
                cell.cursorY = SpriteOps.getCursorY(cell)
                        + getIntTable()[getConstants()[2]];
                cell.colCount = Config.colCountOf(cell)
                        + Threads.getCellCount(cell) * getIntTable()[getConstants()[2]];
                // Worked example: a getRow of 7 with a getCount of 8 stores 8, and the test below
                // resets it to 0.
                int frame = StringOps.getRow(cell) +
                getIntTable()[getConstants()[11]];
                cell.state = frame;
                boolean lastFrame = isNonZero(greaterOrEqualIfEnabled(frame,
                        StringOps.getCount(cell)) ?
                                1 : 0);
                if (lastFrame) {
                    cell.state = getIntTable()[getConstants()[0]];
                }

                // Each unit that getCursorX is below 3 brings the limit 40 pixels closer;
                // getCursorX 3 leaves it at getBaseY() + viewHeight().
                int y = SpriteOps.getCursorY(cell) / getIntTable()[getConstants()[2]];
                int limit = AlertText.getBaseY() + Clock.viewHeight()
                        - (getIntTable()[getConstants()[7]] -
                        AlertText.getCursorX(cell))
                        * getIntTable()[getConstants()[6]];
                // Respawn when the cell is below the limit or outside the horizontal range.
                if (!(y <= limit)
                        || !isNonZero(greaterOrEqualIfEnabled(Config.colCountOf(cell)
                                / getIntTable()[getConstants()[2]],
                        Threads.getLayoutWidth()
                                - StringOps.getPad()) ? 1 :
                        0)
                        || isNonZero(greaterThanIfSeeded(Config.colCountOf(cell)
                                / getIntTable()[getConstants()[2]],
                        Threads.getLayoutWidth()
                                + Threads.viewWidth()
                                + StringOps.getPad()) ? 1 :
                        0)) {
                    // Both horizontal tests pad the span getLayoutWidth() to getLayoutWidth() +
                    // viewWidth() by StringOps.getPad() on each side.
                    placeCell(this, cell);
                }
            }
        }
    }

    /**
     * Translates and clips the graphics, then draws each visited cell. Positions go from tenths to
     * pixels, relative to getLayoutWidth() and getBaseY().
     */
    @Override
    public final void dispatch(ScaledGraphics graphics) {
        Threads.translate(graphics, -Config.translateXOf(graphics), -Clock.getHeight(graphics));
        // Clip is x 0, y -200, width viewWidth() and height 200 + viewHeight(), so cells up to 200
        // pixels above y 0 are still drawn.
        Threads.setClip(graphics, getIntTable()[getConstants()[0]],
                getIntTable()[getConstants()[12]],
                Threads.viewWidth(),
                getIntTable()[getConstants()[13]] + Clock.viewHeight());
        byte currentDirection = getDirection(this);
        if (isNonZero(notEqualIfSeeded(currentDirection, getConstants()[0]) ? 1 : 0)) {
            if (isNonZero(notEqualIfSeeded(currentDirection, getConstants()[2]) ? 1 : 0)
                    && isZero(notEqualIfSeeded(currentDirection, getConstants()[3]) ? 1 : 0)) {
                for (int index = getIntTable()[getConstants()[0]];
                     isZero(greaterOrEqualIfEnabled(index, getRemainder(this)) ? 1 : 0); ++index) {
                    GridCursor cell = (GridCursor) Clock.elementAt(getPosition(this), index);
                    // Cells whose getCursorX is zero or less are not drawn.
                    if (isPositive(AlertText.getCursorX(cell))) {
                        // Creates the shared ScrollCursor2 on first use, because getCellCount of
                        // the cache feeds the shift below.
                        if (isNull(Config2.getCache())) {
                            ScrollCursor2.cached = new ScrollCursor2();
                        }

                        // getCellCount(cache) * (2 - getCursorX) * 20 / 120, so getCursorX 2 gives
                        // no shift.
                        int shift = Threads.getCellCount(Config2.getCache()) *
                        (getIntTable()[getConstants()[9]]
                                - AlertText.getCursorX(cell))
                        * getIntTable()[getConstants()[5]]
                        / getIntTable()[getConstants()[14]];
                        int layoutWidth = Threads.getLayoutWidth();
                        // Draws frame getCursorX of leftSprite, with trailing arguments 2 and 0.
                        SpriteOps.drawFrame(getLeftSprite(), AlertText.getCursorX(cell),
                                shift - layoutWidth + Config.colCountOf(cell)
                                / getIntTable()[getConstants()[2]],
                                SpriteOps.getCursorY(cell) / getIntTable()[getConstants()[2]] - AlertText.getBaseY(),
                                getIntTable()[getConstants()[9]],
                                getIntTable()[getConstants()[0]], graphics);
                    }
                }
            }
        } else {
            for (int index = getIntTable()[getConstants()[0]];
                 isZero(greaterOrEqualIfEnabled(index, getRemainder(this)) ? 1 : 0); ++index) {
                GridCursor cell = (GridCursor) Clock.elementAt(getPosition(this), index);
                // Frame is getRow / (getCount / 4): a count of 8 maps rows 0 to 7 onto frames 0 to
                // 3. A getCount below 4 makes the divisor 0, and the division throws
                // ArithmeticException.
                SpriteOps.drawFrame(getRightSprite(),
                        StringOps.getRow(cell) /
                        (StringOps.getCount(cell)
                                / getIntTable()[getConstants()[8]]),
                        Config.colCountOf(cell)
                        / getIntTable()[getConstants()[2]]
                        - Threads.getLayoutWidth(),
                        SpriteOps.getCursorY(cell)
                        / getIntTable()[getConstants()[2]]
                        - AlertText.getBaseY(),
                        getIntTable()[getConstants()[0]],
                        getIntTable()[getConstants()[7]], graphics);
            }
        }

    }

    /**
     * Returns null unless StringOps.getMode() is not positive; the constructor builds leftSprite
     * from the result.
     */
    private static Image getRightImage() {
        Image image;
        if (isNonPositive(StringOps.getMode())) {
            image = rightImage;
        } else {
            image = null;
        }

        return image;
    }

    /**
     * Returns null unless Config2.isEnabled() is positive, which also decides whether the
     * constructor builds a new leftSprite.
     */
    private static SpriteStrip getLeftSprite() {
        SpriteStrip sprite;
        if (isPositive(Config2.isEnabled())) {
            sprite = leftSprite;
        } else {
            sprite = null;
        }

        return sprite;
    }

    /**
     * Returns null unless Threads.getState() is not positive, which also decides whether the
     * constructor builds a new rightSprite.
     */
    private static SpriteStrip getRightSprite() {
        SpriteStrip sprite;
        if (isNonPositive(Threads.getState())) {
            sprite = rightSprite;
        } else {
            sprite = null;
        }

        return sprite;
    }

    private static boolean greaterThan(int a, int b) {
        if (a > b) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isNonNegative(int a) {
        if (a >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * count sets how many cells a direction-3 sheet builds. Each cell gets its start position,
     * offset, cursorX, rowCount and state before it is appended to position.
     */
    public SpriteSheet(byte direction, int count) {
        // Sets remainder to 0 and then to count. position must exist before the loop adds cells
        // through getPosition(this).
        this.remainder = getIntTable()[getConstants()[0]];
        this.position = new SyncVector();
        this.direction = direction;
        this.remainder = count;
        int cellCount;
        if (isNonZero(notEqualIfSeeded(direction, getConstants()[0]) ? 1 : 0)) {
            cellCount = count;
            if (isNonZero(notEqualIfSeeded(direction, getConstants()[2]) ? 1 : 0)
                    && isZero(notEqualIfSeeded(direction, getConstants()[3]) ? 1 : 0)
                    && isNull(getLeftSprite())) {
                // Sizes 5 and 5 match the key-4 multiplier used in the placement formula.
                leftSprite = new SpriteStrip(getRightImage(),
                        getIntTable()[getConstants()[4]], getIntTable()[getConstants()[4]]);
            }
        } else {
            // Direction 1 always builds 10 cells, and the update and draw loops run up to
            // remainder, so a larger count is cut to the cells built.
            cellCount = getIntTable()[getConstants()[2]];
            this.remainder = Math.min(count, cellCount);
            if (isNull(getRightSprite())) {
                rightSprite = new SpriteStrip(getLeftImage(),
                        getIntTable()[getConstants()[3]], getIntTable()[getConstants()[2]]);
            }
        }

        for (int index = getIntTable()[getConstants()[0]];
             isZero(greaterOrEqualIfEnabled(index, cellCount) ? 1 : 0); ++index) {
            // The starting position is kept in tenths of a pixel: x = (layoutWidth - 20 +
            // snapDown((layoutHeight + 40) / 5) * 5) * 10. The y term subtracts a fixed 20 here,
            // where placeCell subtracts Clock.viewHeight().
            int x = (Threads.getLayoutWidth()
            - getIntTable()[getConstants()[5]]
            + AlertText.spanOf((Threads.viewWidth()
            + getIntTable()[getConstants()[6]]) / getIntTable()[getConstants()[4]])
            * getIntTable()[getConstants()[4]]) * getIntTable()[getConstants()[2]];
            int y = (AlertText.getBaseY()
            - getIntTable()[getConstants()[5]]
            + AlertText.spanOf(Clock.viewHeight()
            / getIntTable()[getConstants()[4]])
            * getIntTable()[getConstants()[4]])
            * getIntTable()[getConstants()[2]];
            GridCursor cell = new GridCursor(x, y);
            // Same direction-3 offset choice as placeCell, so new and re-placed cells agree.
            boolean sameDirection = isNonZero(equalIfClock(direction, getIntTable()[getConstants()[7]]) ?
                    1 : 0);
            if (sameDirection) {
                cell.offset = AlertText.spanOf(getIntTable()[getConstants()[7]]);
            } else {
                cell.offset = AlertText.spanOf(getIntTable()[getConstants()[8]]);
            }

            // 16 + (spanOf(3) << 2): a spanOf result of 2 gives 16 + 8 = 24.
            cell.cursorX = getIntTable()[getConstants()[3]] +
            (AlertText.spanOf(getIntTable()[getConstants()[7]])
                    << getIntTable()[getConstants()[9]]);
            cell.rowCount = Config.offsetOf(getIntTable()[getConstants()[10]],
                    getIntTable()[getConstants()[11]]);
            // Set last, after offset, cursorX and rowCount, since getCount reads the cell.
            cell.state = AlertText.spanOf(StringOps.getCount(cell));
            // Appended, so index order in position is creation order.
            Threads.addElement(getPosition(this), cell);
        }

    }

    /**
     * Returns null unless AlertText.getMode() is non-negative, so every table lookup also needs
     * that mode.
     */
    private static int[] getIntTable() {
        int[] table;
        if (isNonNegative(AlertText.getMode())) {
            table = intTable;
        } else {
            table = null;
        }

        return table;
    }

    static {
        initIfNeeded();
        // Class loading needs Clock.clockValue() to be positive, because getConstants() returns
        // null otherwise and the first index here throws. Every lookup goes through constants
        // first. So getIntTable()[getConstants()[2]] is intTable[2] = 10, and
        // getIntTable()[getConstants()[0]] is intTable[1] = 0.
        intTable = new int[getConstants()[16]];
        // Lookups read intTable[constants[k]], so entry 0 (15) answers key 1 and entry 1 (0)
        // answers key 0, because the first two constants are swapped.
        intTable[getConstants()[1]] = getConstants()[15];
        getIntTable()[getConstants()[0]] = getConstants()[1];
        getIntTable()[getConstants()[2]] = getConstants()[10];
        getIntTable()[getConstants()[3]] = getConstants()[16];
        getIntTable()[getConstants()[4]] = getConstants()[5];
        getIntTable()[getConstants()[5]] = getConstants()[17];
        getIntTable()[getConstants()[6]] = getConstants()[18];
        getIntTable()[getConstants()[7]] = getConstants()[3];
        getIntTable()[getConstants()[8]] = getConstants()[4];
        getIntTable()[getConstants()[9]] = getConstants()[2];
        getIntTable()[getConstants()[10]] = getConstants()[19];
        getIntTable()[getConstants()[11]] = getConstants()[0];
        // Keys 12 and 13 give -200 and 200, the clip y and the extra clip height in dispatch().
        getIntTable()[getConstants()[12]] = getConstants()[20];
        getIntTable()[getConstants()[13]] = getConstants()[21];
        // Keys 14 and 15 give 120 and 30, the shift divisor and the direction-3 limit step in
        // stop().
        getIntTable()[getConstants()[14]] = getConstants()[22];
        getIntTable()[getConstants()[15]] = getConstants()[23];
    }
}
