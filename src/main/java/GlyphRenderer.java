import javax.microedition.lcdui.Image;

/**
 * Static helpers for drawing framed boxes, image buttons, multi-line text
 * blocks and the soft-key bar at the bottom of the screen.
 * <p>
 * Numeric constants are read through two tables: {@link #getIndices()}
 * holds indices and raw values, {@link #getValues()} holds the values that
 * the drawing code uses.
 */
public final class GlyphRenderer {
    /**
     * Index table filled by initIndices(). Slots 0 to 21 hold positions in valueTable, and slots
     * 22 to 43 hold the raw values copied into it. Every getValues()[getIndices()[k]] lookup reads
     * through this array first.
     */
    private static int[] constantTable;
    /**
     * Value table read by the drawing code. It has 27 entries, a size taken from getIndices()[22].
     */
    private static int[] valueTable;

    /** Palette colour 0xE84E00. */
    public static int orangeColor;
    /** Shared size constant (24). */
    public static int defaultHeight;
    /** Palette colour 0x3C1400. */
    public static int darkBrownColor;
    /** Palette colour 0xFFFFFF. */
    public static int whiteColor;
    /** Palette colour 0x642200. */
    public static int brownColor;
    /** Palette colour 0x923200. */
    public static int lightBrownColor;

    static {
        // The index table is built only when AutoTask.getLevel() is not negative. Everything below
        // reads it, so it must run before valueTable is sized or filled.
        if (isNonNegative(AutoTask.getLevel())) {
            initIndices();
        }
        int[] values;
        // Each slot of the value table is filled from the index table. For example, slot
        // getIndices()[16] = 0 receives getIndices()[23] = 29.
        valueTable = values = new int[getIndices()[22]];
        values[getIndices()[16]] = getIndices()[23];
        getValues()[getIndices()[12]] = getIndices()[24];
        getValues()[getIndices()[25]] = getIndices()[26];
        getValues()[getIndices()[27]] = getIndices()[28];
        getValues()[getIndices()[29]] = getIndices()[30];
        getValues()[getIndices()[31]] = getIndices()[32];
        getValues()[getIndices()[33]] = getIndices()[7];
        getValues()[getIndices()[2]] = getIndices()[27];
        getValues()[getIndices()[4]] = getIndices()[12];
        getValues()[getIndices()[9]] = getIndices()[31];
        getValues()[getIndices()[6]] = getIndices()[29];
        getValues()[getIndices()[0]] = getIndices()[16];
        getValues()[getIndices()[1]] = getIndices()[25];
        getValues()[getIndices()[10]] = getIndices()[0];
        getValues()[getIndices()[11]] = getIndices()[6];
        getValues()[getIndices()[13]] = getIndices()[34];
        getValues()[getIndices()[14]] = getIndices()[35];
        getValues()[getIndices()[8]] = getIndices()[36];
        getValues()[getIndices()[15]] = getIndices()[37];
        getValues()[getIndices()[17]] = getIndices()[22];
        getValues()[getIndices()[18]] = getIndices()[38];
        getValues()[getIndices()[19]] = getIndices()[39];
        getValues()[getIndices()[20]] = getIndices()[40];
        getValues()[getIndices()[21]] = getIndices()[41];
        getValues()[getIndices()[7]] = getIndices()[18];
        getValues()[getIndices()[3]] = getIndices()[42];
        getValues()[getIndices()[5]] = getIndices()[43];
        // The public colour fields are read only after every slot above is set. Here slot
        // getIndices()[12] = 1 holds 6562304, which is 0x642200.
        brownColor = getValues()[getIndices()[12]];
        lightBrownColor = getValues()[getIndices()[25]];
        darkBrownColor = getValues()[getIndices()[27]];
        orangeColor = getValues()[getIndices()[29]];
        whiteColor = getValues()[getIndices()[31]];
        defaultHeight = getValues()[getIndices()[33]];
    }

    /**
     * Returns the value table only while BitmapFont.getStatus() is negative, and null otherwise.
     */
    private static int[] getValues() {
        int[] values;
        if (BitmapFont.getStatus() < 0) {
            values = valueTable;
        } else {
            values = null;
        }
        return values;
    }

    /**
     * Draws only when Config2.getStatus() is not negative. Otherwise the call does nothing.
     */
    private static void drawImage(ScaledGraphics g, Object image, int x, int y, int anchor) {
        if (isNonNegative(Config2.getStatus())) {
            g.drawImage((Image) image, x, y, anchor);
            return;
        }
    }

    /**
     * Draws a box and then the given lines one below the other, each centred
     * horizontally in the box.
     * @param graphics target graphics
     * @param x box x
     * @param y box y
     * @param w box width
     * @param h box height
     * @param str lines to draw, one per font line
     */
    public static void drawLines(ScaledGraphics graphics, int x, int y, int w, int h, String[] str) {
        Config.drawBox(x, y, w, h, graphics);
        // The first line's y is y + 20 minus one font height. For example, y = 100 with a 12-pixel
        // font gives 108, and each further line adds 12.
        int step = getValues()[getIndices()[7]];
        int ty = y + step - getFontHeight(Config2.getFont());
        // The loop starts at the value-table zero and runs while i < str.length. An empty array
        // draws only the box.
        int i = getValues()[getIndices()[0]];
        while (isZero(checkAtLeast(i, str.length) ? 1 : 0)) {
            // The x is the box centre, w / 2, and the same 2 is passed as the text anchor.
            Config2.drawText(Config2.getFont(), graphics, str[i], x + w / getValues()[getIndices()[1]], ty,
                    getValues()[getIndices()[1]]);
            ty += getFontHeight(Config2.getFont());
            i++;
        }
    }

    private static boolean isNonNegative(int value) {
        if (value >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Fills the soft-key bar at the bottom of the screen and draws a
     * one-pixel line along its top edge. Does nothing while
     * {@link AlertText#isVisible()} is true.
     * @param graphics target graphics
     */
    public static void drawOverlay(ScaledGraphics graphics) {
        // With getValues()[getIndices()[0]] = 0, the bar is filled with colour 0. The bar is one
        // pixel taller than the footer.
        if (isZero(AlertText.isVisible() ? 1 : 0)) {
            Clock.setColor(graphics, getValues()[getIndices()[0]]);
            Clock.fillRect(graphics, getValues()[getIndices()[0]],
                    Clock.viewHeight() - Threads.getFooterHeight(),
                    Threads.viewWidth(), Threads.getFooterHeight() + getValues()[getIndices()[4]]);
            // The line uses colour 8947848. It is one pixel high and sits one pixel below the
            // bar's top. For example, screen height 320 and footer 30 give a fill at y 290 with
            // height 31, and a line at y 291.
            Clock.setColor(graphics, getValues()[getIndices()[8]]);
            Clock.fillRect(graphics, getValues()[getIndices()[0]],
                    Clock.viewHeight() - (Threads.getFooterHeight() - getValues()[getIndices()[4]]),
                    Threads.viewWidth(), getValues()[getIndices()[4]]);
        }
    }

    private static boolean isGreaterOrEqual(int value, int other) {
        if (value >= other) {
            return true;
        }
        return false;
    }

    private static boolean isNegative(int value) {
        if (value < 0) {
            return true;
        }
        return false;
    }

    private static boolean isZero(int value) {
        if (value == 0) {
            return true;
        }
        return false;
    }

    private static void resetIndices() {
        if (isNonNegative(AutoTask.getLevel())) {
            initIndices();
            return;
        }
    }

    private static boolean hasValue(Object value) {
        if (value != null) {
            return true;
        }
        return false;
    }

    /**
     * Compares only while Config2.getStatus() is not negative, and returns false otherwise.
     */
    private static boolean checkAtLeast(int value, int other) {
        if (isNonNegative(Config2.getStatus())) {
            return isAtLeast(value, other);
        }
        return false;
    }

    /**
     * Fills a box and draws three nested outlines around it. While
     * {@link AlertText#isVisible()} is true and {@link Config2#isBusy()} is
     * false, corner images and a top image are drawn as well.
     * @param x box x
     * @param y box y
     * @param w box width
     * @param h box height
     * @param graphics target graphics
     */
    public static void drawFrame(int x, int y, int w, int h, ScaledGraphics graphics) {
        int baseColor = Config.getFillColor();
        Clock.setColor(graphics, baseColor);
        Clock.fillRect(graphics, x, y, w, h);
        Clock.setColor(graphics, getValues()[getIndices()[0]]);
        // The outer outline uses colour 0 at (x-2, y-2) with size (w+3, h+3).
        Threads.drawRect(graphics, x - getValues()[getIndices()[1]], y - getValues()[getIndices()[1]],
                getValues()[getIndices()[2]] + w, getValues()[getIndices()[2]] + h);
        Clock.setColor(graphics, getValues()[getIndices()[3]]);
        // The middle outline uses colour 13948116 at (x-1, y-1) with size (w+1, h+1).
        Threads.drawRect(graphics, x - getValues()[getIndices()[4]], y - getValues()[getIndices()[4]],
                getValues()[getIndices()[4]] + w, getValues()[getIndices()[4]] + h);
        Clock.setColor(graphics, getValues()[getIndices()[5]]);
        // The inner outline uses colour 5720393 at (x, y) with size (w-1, h-1).
        Threads.drawRect(graphics, x, y, w - getValues()[getIndices()[4]], h - getValues()[getIndices()[4]]);
        if (isNonZero(AlertText.isVisible() ? 1 : 0) && isZero(Config2.isBusy() ? 1 : 0)) {
            drawFrameCorners(x, y, w, h, graphics);
        }
    }

    /**
     * All four corners use frame image 0. The top-left copy is drawn as is, and the other three
     * are drawRegion copies with a transform argument.
     */
    private static void drawFrameCorners(int x, int y, int w, int h, ScaledGraphics graphics) {
        // The top-left corner goes at (x-4, y-3) with anchor 20, which is Graphics.TOP | LEFT.
        drawImage(graphics, AlertText.getFrameImages()[getValues()[getIndices()[0]]],
                x - getValues()[getIndices()[6]], y - getValues()[getIndices()[2]], getValues()[getIndices()[7]]);
        // Transform 2 is Sprite.TRANS_MIRROR. It gives the top-right corner, placed at x + w + 4.
        drawImageRegion(graphics, AlertText.getFrameImages()[getValues()[getIndices()[0]]],
                getValues()[getIndices()[0]], getValues()[getIndices()[0]],
                Threads.getCornerWidth(), BitmapFont.getCornerHeight(),
                getValues()[getIndices()[1]], getValues()[getIndices()[6]] + (x + w),
                y - getValues()[getIndices()[2]], Config2.getAnchorTopRight());
        // Transform 1 is Sprite.TRANS_MIRROR_ROT180, a vertical flip, for the bottom-left corner
        // at y + h + 3.
        drawImageRegion(graphics, AlertText.getFrameImages()[getValues()[getIndices()[0]]],
                getValues()[getIndices()[0]], getValues()[getIndices()[0]],
                Threads.getCornerWidth(), BitmapFont.getCornerHeight(),
                getValues()[getIndices()[4]], x - getValues()[getIndices()[6]],
                getValues()[getIndices()[2]] + (y + h), AlertText.getAnchorBottomLeft());
        // Transform 3 is Sprite.TRANS_ROT180 for the bottom-right corner.
        drawImageRegion(graphics, AlertText.getFrameImages()[getValues()[getIndices()[0]]],
                getValues()[getIndices()[0]], getValues()[getIndices()[0]],
                Threads.getCornerWidth(), BitmapFont.getCornerHeight(),
                getValues()[getIndices()[2]], getValues()[getIndices()[6]] + (x + w),
                getValues()[getIndices()[2]] + (y + h), AlertText.getAnchorBottomRight());
        // Frame image 1 goes at the horizontal centre x + w / 2, four pixels above y.
        drawImage(graphics, AlertText.getFrameImages()[getValues()[getIndices()[4]]],
                w / getValues()[getIndices()[1]] + x, y - getValues()[getIndices()[6]],
                Config.getAnchorTop());
    }

    /**
     * Draws a button built from image slices (left piece, tiled middle,
     * two right pieces) and its label. {@code selected} picks the row of
     * slices that is used.
     * @param graphics target graphics
     * @param selected true for the selected slices, false for the normal ones
     * @param x button x
     * @param y button y
     * @param width button width
     * @param textX label x
     * @param textY label y
     * @param label text drawn on the button
     */
    public static void drawLabel(ScaledGraphics graphics, boolean selected, int x, int y, int width, int textX, int textY,
            String label) {
        Clock.setColor(graphics, getValues()[getIndices()[0]]);

        // Selected slices come from source rows 81, 135 and 108. Normal slices come from rows 0,
        // 54 and 27. Every slice is 29 wide and 27 high.
        if (isNonZero(selected ? 1 : 0)) {
            drawButtonSlices(graphics, getValues()[getIndices()[15]], getValues()[getIndices()[18]],
                    getValues()[getIndices()[19]], x, y, width);
        } else {
            drawButtonSlices(graphics, getValues()[getIndices()[0]], getValues()[getIndices()[21]],
                    getValues()[getIndices()[17]], x, y, width);
        }
        Config2.drawText(Config2.getFont(), graphics, label, textX, textY, getValues()[getIndices()[0]]);
    }

    /** Draws the left, right and tiled middle slices of a button; the middle reuses the last slice's row. */
    private static void drawButtonSlices(ScaledGraphics graphics, int leftSrcY, int rightSrcY, int middleSrcY,
            int x, int y, int width) {
        // The left piece is drawn at x with transform 0 and anchor 0.
        drawImageRegion(graphics, Config2.getButtonImage(), getValues()[getIndices()[0]],
                leftSrcY, getValues()[getIndices()[16]], getValues()[getIndices()[17]],
                getValues()[getIndices()[0]], x, y, getValues()[getIndices()[0]]);
        // The right piece ends flush with x + width.
        drawImageRegion(graphics, Config2.getButtonImage(), getValues()[getIndices()[0]],
                rightSrcY, getValues()[getIndices()[16]], getValues()[getIndices()[17]],
                getValues()[getIndices()[0]], x + width - getValues()[getIndices()[16]], y,
                getValues()[getIndices()[0]]);
        // The second right piece starts 58 pixels before the right edge.
        drawImageRegion(graphics, Config2.getButtonImage(), getValues()[getIndices()[0]],
                middleSrcY, getValues()[getIndices()[16]], getValues()[getIndices()[17]],
                getValues()[getIndices()[0]], x + width - getValues()[getIndices()[20]], y,
                getValues()[getIndices()[0]]);
        // Tiles start at x + 29 and step by 29. The loop runs while i < (width - 58) / 29, with
        // integer division. For example, width 100 gives one tile at x + 29. The second right
        // piece at x + 42 then overlaps it instead of leaving a gap.
        int i = getValues()[getIndices()[0]];
        while (isZero(checkAtLeast(i, (width - getValues()[getIndices()[20]]) / getValues()[getIndices()[16]])
                ? 1 : 0)) {
            Image image = Config2.getButtonImage();
            int srcX = getValues()[getIndices()[0]];
            int srcY = middleSrcY;
            int srcWidth = getValues()[getIndices()[16]];
            int srcHeight = getValues()[getIndices()[17]];
            int transform = getValues()[getIndices()[0]];
            int offset = getValues()[getIndices()[16]];
            // Tiles are drawn last, so where they overlap the second right piece they are drawn
            // over it. Both come from the same source row.
            drawImageRegion(graphics, image, srcX, srcY, srcWidth, srcHeight, transform,
                    getValues()[getIndices()[16]] * i + (offset + x), y, getValues()[getIndices()[0]]);
            i++;
        }
    }

    /**
     * Fills a rectangle with {@link BitmapFont#getBackgroundColor()}.
     * @param x rect x
     * @param y rect y
     * @param w rect width
     * @param h rect height
     * @param graphics target graphics
     */
    public static void fillBackground(int x, int y, int w, int h, ScaledGraphics graphics) {
        Clock.setColor(graphics, BitmapFont.getBackgroundColor());
        Clock.fillRect(graphics, x, y, w, h);
    }

    /**
     * Draws a button like {@link #drawLabel(ScaledGraphics, boolean, int, int, int, int, int, String)}
     * plus a focus rectangle inside it.
     * @param graphics target graphics
     * @param selected true for the selected slices, false for the normal ones
     * @param x button x
     * @param y button y
     * @param width button width
     * @param height button height
     * @param textX label x
     * @param textY label y
     * @param label text drawn on the button
     */
    public static void drawPanel(ScaledGraphics graphics, boolean selected, int x, int y, int width, int height,
            int textX, int textY, String label) {
        Clock.setColor(graphics, getValues()[getIndices()[0]]);

        if (isNonZero(selected ? 1 : 0)) {
            drawButtonSlices(graphics, getValues()[getIndices()[15]], getValues()[getIndices()[18]],
                    getValues()[getIndices()[19]], x, y, width);
        } else {
            drawButtonSlices(graphics, getValues()[getIndices()[0]], getValues()[getIndices()[21]],
                    getValues()[getIndices()[17]], x, y, width);
        }
        // The focus rectangle is inset to (x+3, y+1) with size (width-4, height-4).
        Threads.drawFocusRect(graphics, getValues()[getIndices()[2]] + x, getValues()[getIndices()[4]] + y,
                width - getValues()[getIndices()[6]], height - getValues()[getIndices()[6]]);
        Config2.drawText(Config2.getFont(), graphics, label, textX, textY, getValues()[getIndices()[0]]);
    }

    /**
     * The result comes from the low bit of getIndices()[12] = 1 or getIndices()[16] = 0. It
     * therefore equals value >= other only after initIndices() has run.
     */
    private static boolean isAtLeast(int value, int other) {
        int flag;
        if (isGreaterOrEqual(value, other)) {
            flag = getIndices()[12];
        } else {
            flag = getIndices()[16];
        }
        return ((flag & 1) != 0);
    }

    /**
     * Slots 0 to 21 must stay distinct positions below 27, because the static block writes
     * valueTable through them. The lookups in the drawing code depend on every one of these
     * numbers.
     */
    private static void initIndices() {
        int[] indices;
        constantTable = indices = new int[44];
        indices[0] = 11;
        getIndices()[1] = 12;
        getIndices()[2] = 7;
        getIndices()[3] = 25;
        getIndices()[4] = 8;
        getIndices()[5] = 26;
        getIndices()[6] = 10;
        getIndices()[7] = 24;
        getIndices()[8] = 17;
        getIndices()[9] = 9;
        getIndices()[10] = 13;
        getIndices()[11] = 14;
        getIndices()[12] = 1;
        getIndices()[13] = 15;
        getIndices()[14] = 16;
        getIndices()[15] = 18;
        getIndices()[16] = 0;
        getIndices()[17] = 19;
        getIndices()[18] = 20;
        getIndices()[19] = 21;
        getIndices()[20] = 22;
        getIndices()[21] = 23;
        getIndices()[22] = 27;
        getIndices()[23] = 29;
        getIndices()[24] = 6562304;
        getIndices()[25] = 2;
        getIndices()[26] = 9581056;
        getIndices()[27] = 3;
        getIndices()[28] = 3937280;
        getIndices()[29] = 4;
        getIndices()[30] = 15224576;
        getIndices()[31] = 5;
        getIndices()[32] = 16777215;
        getIndices()[33] = 6;
        getIndices()[34] = 35;
        getIndices()[35] = 71;
        getIndices()[36] = 8947848;
        getIndices()[37] = 81;
        getIndices()[38] = 135;
        getIndices()[39] = 108;
        getIndices()[40] = 58;
        getIndices()[41] = 54;
        getIndices()[42] = 13948116;
        getIndices()[43] = 5720393;
    }

    /**
     * Draws three nested outlines around a box without filling it. While
     * {@link AlertText#isVisible()} is true and {@link Config2#isBusy()} is
     * false, corner images and a top image are drawn as well.
     * @param x box x
     * @param y box y
     * @param w box width
     * @param p box height
     * @param graphics target graphics
     */
    public static void drawBorderBoxSimple(int x, int y, int w, int p, ScaledGraphics graphics) {
        Clock.setColor(graphics, getValues()[getIndices()[0]]);
        Threads.drawRect(graphics, x - getValues()[getIndices()[1]], y - getValues()[getIndices()[1]],
                getValues()[getIndices()[2]] + w, getValues()[getIndices()[2]] + p);
        Clock.setColor(graphics, getValues()[getIndices()[3]]);
        Threads.drawRect(graphics, x - getValues()[getIndices()[4]], y - getValues()[getIndices()[4]],
                getValues()[getIndices()[4]] + w, getValues()[getIndices()[4]] + p);
        Clock.setColor(graphics, getValues()[getIndices()[5]]);
        Threads.drawRect(graphics, x, y, w - getValues()[getIndices()[4]], p - getValues()[getIndices()[4]]);
        if (isNonZero(AlertText.isVisible() ? 1 : 0) && isZero(Config2.isBusy() ? 1 : 0)) {
            drawFrameCorners(x, y, w, p, graphics);
        }
    }

    private static boolean isEqual(int a, int b) {
        if (a == b) {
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

    /**
     * Returns the index table only while Config.getStatus() is not positive, and null otherwise.
     */
    private static int[] getIndices() {
        int[] indices;
        if (isNonPositive(Config.getStatus())) {
            indices = constantTable;
        } else {
            indices = null;
        }
        return indices;
    }

    private static boolean isNonZero(int value) {
        if (value != 0) {
            return true;
        }
        return false;
    }

    /**
     * Fills a rectangle with {@link Config#getFillColor()}.
     * @param x rect x
     * @param y rect y
     * @param w rect width
     * @param p rect height
     * @param graphics target graphics
     */
    public static void drawBorderBoxAt(int x, int y, int w, int p, ScaledGraphics graphics) {
        int color = Config.getFillColor();
        Clock.setColor(graphics, color);
        Clock.fillRect(graphics, x, y, w, p);
    }

    /**
     * Returns the font's height only while Threads.getStatus() is not positive, and 0 otherwise.
     */
    private static int getFontHeight(GameFont font) {
        int height;
        if (isNonPositive(Threads.getStatus())) {
            height = font.height;
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Draws the labels of the left, centre and right soft keys. While
     * {@link AlertText#isVisible()} is false the labels are drawn as plain
     * text and the right key may show an icon instead. Otherwise each
     * non-empty label gets a background image (highlighted for the
     * selected key) or is drawn by {@link Clock#drawTrack(SoftKey, ScaledGraphics)}.
     * @param g target graphics
     * @param leftItem left soft key, may be null
     * @param centerItem centre soft key, may be null
     * @param rightItem right soft key, may be null
     */
    public static void drawTracks(ScaledGraphics g, SoftKey leftItem, SoftKey centerItem,
            SoftKey rightItem) {
        // While AlertText.isVisible() is true, the labels use the alternate font and sit 3 pixels
        // lower instead of 1.
        GameFont font;
        if (isNonZero(AlertText.isVisible() ? 1 : 0)) {
            font = UiToolkit.getLargeFont();
        } else {
            font = Config2.getFont();
        }
        int labelOffset;
        if (isNonZero(AlertText.isVisible() ? 1 : 0)) {
            labelOffset = getValues()[getIndices()[2]];
        } else {
            labelOffset = getValues()[getIndices()[4]];
        }
        if (isZero(AlertText.isVisible() ? 1 : 0)) {
            if (hasValue(leftItem)) {
                // The plain-text labels sit at 4 + labelOffset below the bar top. Left is at x 5
                // with anchor 0, centre at getMiddleX() with anchor 2, and right at screen width -
                // 5 with anchor 1.
                Config2.drawText(font, g, Config.getLabel(leftItem),
                        getValues()[getIndices()[9]], Clock.viewHeight() - Threads.getFooterHeight()
                                + getValues()[getIndices()[6]] + labelOffset, getValues()[getIndices()[0]]);
            }
            if (hasValue(centerItem)) {
                Config2.drawText(font, g, Config.getLabel(centerItem),
                        UiHelper.centerX(), Clock.viewHeight() - Threads.getFooterHeight()
                                + getValues()[getIndices()[6]] + labelOffset, getValues()[getIndices()[1]]);
            }
            if (hasValue(rightItem)) {
                if (!hasValue(BitmapFont.getIcon(rightItem))) {
                    Config2.drawText(font, g, Config.getLabel(rightItem),
                            Threads.viewWidth() - getValues()[getIndices()[9]],
                            Clock.viewHeight() - Threads.getFooterHeight()
                                    + getValues()[getIndices()[6]] + labelOffset, getValues()[getIndices()[4]]);
                } else {
                    // The icon uses anchor 10, Graphics.RIGHT | VCENTER. It is centred 11 pixels
                    // above the screen bottom, 5 from the right edge.
                    drawImage(g, BitmapFont.getIcon(rightItem),
                            Threads.viewWidth() - getValues()[getIndices()[9]],
                            Clock.viewHeight() - getValues()[getIndices()[10]], getValues()[getIndices()[11]]);
                }
            }
            return;
        }
        // A label whose text width is zero, such as an empty string, draws nothing at all.
        if (hasValue(leftItem) && isPositive(Config2.getTextWidth(font, Config.getLabel(leftItem)))) {
            if (isPositive(TextSplitter.getTrackState(leftItem))
                    && isPositive(TextSplitter.getTrackState(leftItem))) {
                int fc = getIndices()[12];
                Clock.drawTrack(leftItem, g);
            } else {
                // The left background is highlighted when the selected index is 0. It is drawn at
                // (1, bar top + 1), and its label is centred at x 35.
                if (isZero(BitmapFont.getSelectedIndex())) {
                    drawImage(g, BitmapFont.getHighlightImage(), getValues()[getIndices()[4]],
                            Clock.viewHeight() - Threads.getFooterHeight() + getValues()[getIndices()[4]],
                            getValues()[getIndices()[0]]);
                } else {
                    drawImage(g, Config.getDefaultImage(), getValues()[getIndices()[4]],
                            Clock.viewHeight() - Threads.getFooterHeight() + getValues()[getIndices()[4]],
                            getValues()[getIndices()[0]]);
                }
                Config2.drawTextColored(font, g, Config.getLabel(leftItem),
                        getValues()[getIndices()[13]], Clock.viewHeight() - Threads.getFooterHeight()
                                + getValues()[getIndices()[6]] + labelOffset, getValues()[getIndices()[1]],
                        Config.getTextColor());
            }
        }
        if (hasValue(centerItem) && isPositive(Config2.getTextWidth(font, Config.getLabel(centerItem)))) {
            if (isPositive(TextSplitter.getTrackState(centerItem))
                    && isPositive(TextSplitter.getTrackState(centerItem))) {
                int fc2 = getIndices()[12];
                Clock.drawTrack(centerItem, g);
            } else {
                // The centre background is highlighted only when the selected index is 1 and
                // AutoTask.getLevel() is positive. It starts 35 pixels left of getMiddleX().
                if (isNonZero(checkEqualWhenEnabled(BitmapFont.getSelectedIndex(), getValues()[getIndices()[4]])
                        ? 1 : 0)) {
                    drawImage(g, BitmapFont.getHighlightImage(),
                            UiHelper.centerX() - getValues()[getIndices()[13]],
                            Clock.viewHeight() - Threads.getFooterHeight() + getValues()[getIndices()[4]],
                            getValues()[getIndices()[0]]);
                } else {
                    drawImage(g, Config.getDefaultImage(),
                            UiHelper.centerX() - getValues()[getIndices()[13]],
                            Clock.viewHeight() - Threads.getFooterHeight() + getValues()[getIndices()[4]],
                            getValues()[getIndices()[0]]);
                }
                Config2.drawTextColored(font, g, Config.getLabel(centerItem),
                        UiHelper.centerX(), Clock.viewHeight() - Threads.getFooterHeight()
                                + getValues()[getIndices()[6]] + labelOffset, getValues()[getIndices()[1]],
                        Config.getTextColor());
            }
        }
        if (hasValue(rightItem) && isPositive(Config2.getTextWidth(font, Config.getLabel(rightItem)))) {
            if (isPositive(TextSplitter.getTrackState(rightItem))
                    && isPositive(TextSplitter.getTrackState(rightItem))) {
                int fc3 = getIndices()[12];
                Clock.drawTrack(rightItem, g);
                return;
            }
            // The right background is highlighted only when the selected index is 2 and
            // AutoTask.getLevel() is positive. It starts 71 from the right edge, and its label is
            // centred 35 from the right edge.
            if (isNonZero(checkEqualWhenEnabled(BitmapFont.getSelectedIndex(), getValues()[getIndices()[1]])
                    ? 1 : 0)) {
                drawImage(g, BitmapFont.getHighlightImage(),
                        Threads.viewWidth() - getValues()[getIndices()[14]],
                        Clock.viewHeight() - Threads.getFooterHeight() + getValues()[getIndices()[4]],
                        getValues()[getIndices()[0]]);
            } else {
                drawImage(g, Config.getDefaultImage(),
                        Threads.viewWidth() - getValues()[getIndices()[14]],
                        Clock.viewHeight() - Threads.getFooterHeight() + getValues()[getIndices()[4]],
                        getValues()[getIndices()[0]]);
            }
            Config2.drawTextColored(font, g, Config.getLabel(rightItem),
                    Threads.viewWidth() - getValues()[getIndices()[13]],
                    Clock.viewHeight() - Threads.getFooterHeight() + getValues()[getIndices()[6]] + labelOffset,
                    getValues()[getIndices()[1]], Config.getTextColor());
        }
    }

    private static boolean isPositive(int value) {
        if (value > 0) {
            return true;
        }
        return false;
    }

    /**
     * Compares only while AutoTask.getLevel() is positive, and returns false otherwise.
     */
    private static boolean checkEqualWhenEnabled(int a, int b) {
        if (isPositive(AutoTask.getLevel())) {
            return isEqualFlag(a, b);
        }
        return false;
    }

    private static boolean isEqualFlag(int a, int b) {
        int flag;
        if (isEqual(a, b)) {
            flag = getIndices()[12];
        } else {
            flag = getIndices()[16];
        }
        return ((flag & 1) != 0);
    }

    /**
     * The arguments are passed in drawRegion order: source x, y, width, height, transform,
     * destination x, y and anchor. The call draws only when AlertText.getStatus() is not negative.
     */
    private static void drawImageRegion(ScaledGraphics g, Object image, int a1, int a2, int a3, int a4, int a5,
            int a6, int a7, int a8) {
        if (isNonNegative(AlertText.getStatus())) {
            g.drawRegion((Image) image, a1, a2, a3, a4, a5, a6, a7, a8);
            return;
        }
    }
}
