/**
 * Paints either a scaled map view or a screen of named entries with labels, then adds a hover
 * readout and a hint that both modes share. Every size, offset, colour and threshold is read from
 * getIndexTable() through an index taken from getTable2(), and each boolean test is turned into 1
 * or 0 before isTrue or isNonZero checks it. In the map view, world coordinates of entries,
 * tokens, ghosts, areas and the player are divided by one scale entry and shifted by
 * getOffsetX/getOffsetY so they land on the map image. A local value, showHint, tells the shared
 * tail whether a ghost (map view) or a selected label (entry screen) was drawn, and isMarked on it
 * decides the hover text row and whether the hint appears. super.paint draws the base layer after
 * each mode's own content.
 */
public final class GameCanvas extends LookupTables
        implements Drawable {

    /**
     * Draws in a fixed order: background fill, the content of the chosen mode, the base layer
     * through super.paint, then the shared hover readout and hint, so later steps always paint
     * over earlier ones.
     */
    @Override
    public final void applyTo(ScaledGraphics g) {
        // selectionDrawn starts at the same table entry used as the fill origin and loop start; it
        // changes to the getTable2()[7] entry only when a selected label is drawn, and that change
        // is what later turns on the hint in the entry screen.
        int selectionDrawn = getIndexTable()[getTable2()[5]];
        // The fill spans the whole view from the origin, so nothing left from an earlier paint
        // shows through in either mode.
        ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[5]]);
        ArrayStreamOps.fillRect2(g, getIndexTable()[getTable2()[5]], getIndexTable()[getTable2()[5]],
                Flags.getWidth(),
                ArrayStreamOps.getViewHeight());
        // Two translations stack: a fixed margin from the getTable2()[23] entry on both axes, then
        // a shift back by getHeight() and getStoredCount(), so every later coordinate is moved by
        // those values until the entry screen undoes the total before super.paint.
        Flags.translate(g, getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[23]]);
        Flags.translate(g, -getHeight(), -getStoredCount());
        int showHint;
        // A true isPaused(this) selects the map view; false selects the entry screen in the else
        // branch.
        if (isTrue(isPaused(this) ? 1 : 0)) {
            // The map image is the reference for every marker below: each marker sits at its world
            // coordinate divided by the scale entry plus getOffsetX/getOffsetY, so moving this
            // image without changing those offsets would misplace all markers.
            drawImage(g, Config2.getMapImage(),
                    getOffsetX(this), getOffsetY(this),
                    getIndexTable()[getTable2()[5]]);
            for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(Config2.getEntries()))
                    ? 1 : 0); index++) {
                Entry entry;
                // Example: with a scale divisor s, an entry at world x 200 lands 200 / s pixels
                // right of getOffsetX; integer division drops the remainder, so entries close
                // together can fall on the same pixel.
                int x = BitmapFont.getX(entry = (Entry) ArrayStreamOps.getElement(Config2.getEntries(),
                        index)) / getIndexTable()[getTable2()[4]];
                int y = Flags.getOffsetY(entry) / getIndexTable()[getTable2()[4]];
                // The colour shows level against the player: below player level minus the margin
                // entry gives one colour, above player level plus the same margin gives a second,
                // and anything inside the band, bounds included, gives the third.
                if (isTrue(isBelow(Config2.getLevel(entry),
                        AlertText.getLevel(Config.getPlayer())
                        - getIndexTable()[getTable2()[3]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[245]]);
                } else if (isTrue(isAbove(Config2.getLevel(entry),
                        AlertText.getLevel(Config.getPlayer())
                        + getIndexTable()[getTable2()[3]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[246]]);
                } else {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[247]]);
                }
                // Each entry dot is a square with side from the getTable2()[10] entry, shifted
                // back by the getTable2()[7] entry; inner squares for tokens, ghosts, areas and
                // the player use the same size and shift, so they line up.
                ArrayStreamOps.fillRect2(g,
                        getOffsetX(this) + x - getIndexTable()[getTable2()[7]],
                        getOffsetY(this) + y - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]], getIndexTable()[getTable2()[10]]);
            }
            for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(AlertText.getTokens()))
                    ? 1 : 0); index++) {
                Token2 token;
                int targetState;
                // targetState and ownerState hold getTable2 values, not booleans; only a token
                // whose target is present and is the same object as the player gets a marker, and
                // all others are skipped.
                if (isPresent(Flags.getTarget(token = (Token2) ArrayStreamOps.getElement(AlertText.getTokens(),
                        index)))) {
                    targetState = getTable2()[5];
                } else {
                    targetState = getTable2()[85];
                }
                if (isTrue(targetState)) {
                    int ownerState;
                    if (isSame(Flags.getTarget(token),
                            Config.getPlayer())) {
                        ownerState = getTable2()[5];
                    } else {
                        ownerState = getTable2()[85];
                    }
                    if (isTrue(ownerState)) {
                        // The marker follows the target's position, not the token's, so it sits on
                        // the player.
                        int x = Config.getX(Flags.getTarget(token))
                                / getIndexTable()[getTable2()[4]];
                        int y = AlertText.getY(Flags.getTarget(token))
                                / getIndexTable()[getTable2()[4]];
                        // blinking marker
                        if (isTrue(isBelow(BitmapFont.getTick()
                                % getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[20]]) ? 1 : 0)) {
                            // Reached only while the tick modulo the getTable2()[23] entry is
                            // below the getTable2()[20] entry, so the marker is visible for part
                            // of each cycle; areas use the same test and blink in step with it.
                            ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
                            // An outer square sized by the [14] entry and shifted by the [3] entry
                            // goes down first, then a smaller inner square in a second colour over
                            // it; reversing the two calls would hide the inner square.
                            ArrayStreamOps.fillRect2(g,
                                    getOffsetX(this) + x - getIndexTable()[getTable2()[3]],
                                    getOffsetY(this) + y - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]],
                                    getIndexTable()[getTable2()[14]]);
                            ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[249]]);
                            ArrayStreamOps.fillRect2(g,
                                    x + getOffsetX(this) - getIndexTable()[getTable2()[7]],
                                    y + getOffsetY(this) - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]],
                                    getIndexTable()[getTable2()[10]]);
                        }
                    }
                }
            }
            Config2.startOverlay();
            Flags.refresh();
            int start = getIndexTable()[getTable2()[5]];
            // showHint starts from selectionDrawn's start value and is set to the [7] entry on
            // every ghost pass, so it changes only when at least one ghost exists; an empty ghost
            // list leaves it as it was.
            showHint = selectionDrawn;
            for (int index = start; isNonZero(isLess(index,
                    Config.sizeOf(Flags.getGhosts()))
                    ? 1 : 0); index++) {
                GhostActor ghost;
                int x = Config.getX(ghost = (GhostActor) ArrayStreamOps.getElement(Flags.getGhosts(),
                        index)) / getIndexTable()[getTable2()[4]];
                int y = AlertText.getY(ghost) / getIndexTable()[getTable2()[4]];
                ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
                ArrayStreamOps.fillRect2(g,
                        getOffsetX(this) + x - getIndexTable()[getTable2()[3]],
                        getOffsetY(this) + y - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]], getIndexTable()[getTable2()[14]]);
                ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[249]]);
                ArrayStreamOps.fillRect2(g,
                        getOffsetX(this) + x - getIndexTable()[getTable2()[7]],
                        getOffsetY(this) + y - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]], getIndexTable()[getTable2()[10]]);
                // Besides the two-tone square, each ghost also gets getImage2() at its scaled
                // position, the same image later used for the selected label and the player's
                // markers.
                drawImage(g, getImage2(), x + getOffsetX(this),
                        y + getOffsetY(this), getIndexTable()[getTable2()[10]]);
                showHint = getIndexTable()[getTable2()[7]];
            }
            for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(Config2.getAreas()))
                    ? 1 : 0); index = (byte) (getIndexTable()[getTable2()[7]] + index)) {
                ShortQuad area;
                // The area marker sits at the rectangle's centre: left plus right, divided by the
                // [3] entry and then by the scale entry. Example: left 100 and right 300 give 400
                // / d / s with those two divisors.
                int x = (Flags.getLeft(area = (ShortQuad) ArrayStreamOps.getElement(Config2.getAreas(),
                        index)) + Config.getRight(area))
                        / getIndexTable()[getTable2()[3]] / getIndexTable()[getTable2()[4]];
                short bottom = Config2.getBottom(area);
                int y = (Config.getTop(area)
                        + bottom) / getIndexTable()[getTable2()[3]] / getIndexTable()[getTable2()[4]];
                // Uses the same blink window as the token markers; here the outer square takes the
                // start-colour entry and the inner one takes the colour the tokens use for their
                // outer square.
                if (isTrue(isBelow(BitmapFont.getTick()
                        % getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[20]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[5]]);
                    ArrayStreamOps.fillRect2(g,
                            getOffsetX(this) + x - getIndexTable()[getTable2()[3]],
                            getOffsetY(this) + y - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]],
                            getIndexTable()[getTable2()[14]]);
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
                    ArrayStreamOps.fillRect2(g,
                            x + getOffsetX(this) - getIndexTable()[getTable2()[7]],
                            y + getOffsetY(this) - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]],
                            getIndexTable()[getTable2()[10]]);
                }
            }
            // The player is drawn after every other marker, so its square lies on top of anything
            // at the same spot; its outer square is steady and only the inner one blinks.
            int playerX = Config.getX(Config.getPlayer())
                    / getIndexTable()[getTable2()[4]];
            int playerY = AlertText.getY(Config.getPlayer())
                    / getIndexTable()[getTable2()[4]];
            ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
            ArrayStreamOps.fillRect2(g,
                    getOffsetX(this) + playerX - getIndexTable()[getTable2()[3]],
                    getOffsetY(this) + playerY - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]], getIndexTable()[getTable2()[14]]);
            // The inner player square shows while the tick remainder is above the [14] entry, a
            // different window from the [20] test for tokens and areas, so the two need not blink
            // together.
            if (isTrue(isAbove(BitmapFont.getTick()
                    % getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[14]]) ? 1 : 0)) {
                ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[250]]);
                ArrayStreamOps.fillRect2(g,
                        playerX + getOffsetX(this) - getIndexTable()[getTable2()[7]],
                        playerY + getOffsetY(this) - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]], getIndexTable()[getTable2()[10]]);
            }
            // getImage() goes near the right edge, inset by the [3] entry, at height getCount();
            // the entry screen draws the same image at the same spot before its own super.paint.
            drawImage(g, getImage(), getRightEdge() - getIndexTable()[getTable2()[3]], getCount(),
                    getIndexTable()[getTable2()[5]]);
            // super.paint runs after the map content, so the base layer covers the markers, and in
            // this mode the scroll translation from the start is still in effect.
            super.applyTo(g);
            int hintState;
            // The title label shows only when showHint is non-zero after the ghost loop, placed up
            // from the bottom of the view by the [36] entry.
            if (isNonZero(showHint)) {
                hintState = getTable2()[5];
            } else {
                hintState = getTable2()[85];
            }
            if (isTrue(hintState)) {
                Config2.drawLabel(Fonts.getSmallFont(),
                        g, Config2.getTitle(), getIndexTable()[getTable2()[23]],
                        ArrayStreamOps.getViewHeight() - getIndexTable()[getTable2()[36]], getIndexTable()[getTable2()[5]]);
            }
        } else {
            // Placement depends on two tests: view width above getMinX() and view height above
            // getWidth(). Both true draws at getOriginX/getTopY with the corner anchor; width
            // alone uses getOriginX, the start entry for y and the left anchor; height alone uses
            // the start entry for x, getTopY and the bottom anchor; neither uses the start entry
            // for all three.
            if (isTrue(isAbove(Flags.getWidth(),
                    getMinX()) ? 1 : 0)
                    && isTrue(isAbove(ArrayStreamOps.getViewHeight(),
                    getWidth()) ? 1 : 0)) {
                drawImage(g, getBackground(), BitmapFont.getOriginX(),
                        Flags.getTopY(),
                        Config2.getCornerAnchor());
            } else if (isTrue(isAbove(Flags.getWidth(),
                    getMinX()) ? 1 : 0)) {
                drawImage(g, getBackground(), BitmapFont.getOriginX(), getIndexTable()[getTable2()[5]],
                        Config.getLeftAnchor());
            } else if (isTrue(isAbove(ArrayStreamOps.getViewHeight(),
                    getWidth()) ? 1 : 0)) {
                drawImage(g, getBackground(), getIndexTable()[getTable2()[5]],
                        Flags.getTopY(),
                        Config2.getBottomAnchor());
            } else {
                drawImage(g, getBackground(), getIndexTable()[getTable2()[5]], getIndexTable()[getTable2()[5]], getIndexTable()[getTable2()[5]]);
            }
            // result copies selectionDrawn before each way out of the labels block, so a break
            // still carries whether the selected label was drawn; it becomes showHint after
            // super.paint.
            int result = selectionDrawn;
            // labels of the current, selected and hovered entries
            labels: {
                // Labels are drawn only when the current index is below the name count and
                // hasIndex accepts it; otherwise no labels, markers or hover name appear, and
                // result keeps the start value.
                if (isTrue(isBelow(Config.getCurrentIndex(),
                        Config.getNames().length) ? 1 : 0)) {
                    result = selectionDrawn;
                    if (isTrue(hasIndex(Config.getCurrentIndex())
                            ? 1 : 0)) {
                        int currentAnchor = getIndexTable()[getTable2()[5]];
                        // A position whose x and y both match the [7] entry counts as an entry
                        // with no spot on screen; any other position gets a marker at the position
                        // plus the menu origin.
                        if (!isTrue(safeEquals(getLabelX()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)
                                || isTrue(isNotSameObject(getPositionsA()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)) {
                            // Anchor by x: left of the [150] entry gives the start anchor, right
                            // of the [251] entry gives the [7] anchor, and between them the [3]
                            // anchor; the same three-way rule repeats for the selected and hover
                            // labels.
                            if (isTrue(isBelow(getLabelX()[Config.getCurrentIndex()],
                                    getIndexTable()[getTable2()[150]]) ? 1 : 0)) {
                                currentAnchor = getIndexTable()[getTable2()[5]];
                            } else if (isTrue(isAbove(getLabelX()[Config.getCurrentIndex()],
                                    getIndexTable()[getTable2()[251]]) ? 1 : 0)) {
                                currentAnchor = getIndexTable()[getTable2()[7]];
                            } else {
                                currentAnchor = getIndexTable()[getTable2()[3]];
                            }
                            ArrayStreamOps.drawMarker(getLabelX()[Config.getCurrentIndex()]
                                    + getMenuX(),
                                    getPositionsA()[Config.getCurrentIndex()]
                                    + getMenuY(), g);
                        }
                        // labelY records where the current or selected label sits relative to the
                        // menu origin, so the hover label can be moved away from it; noLabelY is
                        // used when the current entry has no spot.
                        int noLabelY = getIndexTable()[getTable2()[5]];
                        int labelY;
                        // When getFlagValue() names an entry hasIndex accepts, that entry's name
                        // is drawn in the small font, raised by the [42] entry, with getImage2()
                        // at its position, and the current entry's name is not drawn as text.
                        if (isTrue(hasIndex(getFlagValue()) ? 1 : 0)) {
                            int anchor;
                            if (isTrue(isBelow(getLabelX()[getFlagValue()],
                                    getIndexTable()[getTable2()[150]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[5]];
                            } else if (isTrue(isAbove(getLabelX()[getFlagValue()],
                                    getIndexTable()[getTable2()[251]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[7]];
                            } else {
                                anchor = getIndexTable()[getTable2()[3]];
                            }
                            GameFont font = Fonts.getSmallFont();
                            String name = Config.getNames()[getFlagValue()];
                            int nameX = getLabelX()[getFlagValue()];
                            Config2.drawText(font, g, name,
                                    getMenuX() + nameX, getPositionsA()[getFlagValue()] + getMenuY() - getIndexTable()[getTable2()[42]], anchor,
                                    Config.getTextColor());
                            drawImage(g, getImage2(), getLabelX()[getFlagValue()] + getMenuX(), getPositionsA()[getFlagValue()] + getMenuY(),
                                    getIndexTable()[getTable2()[10]]);
                            // This is the only place selectionDrawn changes, and through result
                            // and showHint it turns on the hint.
                            selectionDrawn = getIndexTable()[getTable2()[7]];
                            labelY = getPositionsA()[getFlagValue()] - getIndexTable()[getTable2()[42]];
                        } else if (isTrue(safeEquals(getLabelX()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)
                                && !isTrue(isNotSameObject(getPositionsA()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)) {
                            labelY = noLabelY;
                        } else {
                            // With no selection, the current entry's name is drawn in the regular
                            // font using the anchor picked for it above.
                            int baseY = getPositionsA()[Config.getCurrentIndex()];
                            int lift = getIndexTable()[getTable2()[42]];
                            GameFont font = BitmapFont.getFont();
                            String name = Config.getNames()[Config.getCurrentIndex()];
                            int nameX = getLabelX()[Config.getCurrentIndex()];
                            Config2.drawText(font, g, name,
                                    getMenuX() + nameX,
                                    getPositionsA()[Config.getCurrentIndex()]
                                    + getMenuY() - getIndexTable()[getTable2()[42]], currentAnchor,
                                    Config.getTextColor());
                            // labelY is the raised y given to drawText minus the menu origin, so
                            // the overlap checks below compare in menu-relative terms.
                            labelY = baseY - lift;
                        }
                        // Each of the player's markers whose index hasIndex accepts and is below
                        // the label count gets getImage2() at that entry's position; the length
                        // check keeps the label array reads in bounds.
                        for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                                Config.sizeOf(Flags.getMarkers(Config.getPlayer())))
                                ? 1 : 0); index++) {
                            Marker marker;
                            if (isTrue(hasIndex(Flags.getIndex(marker = (Marker) ArrayStreamOps.getElement(Flags.getMarkers(Config.getPlayer()),
                                    index))) ? 1 : 0)
                                    && isTrue(isBelow(Flags.getIndex(marker),
                                    getLabelX().length) ? 1 : 0)) {
                                drawImage(g, getImage2(),
                                        getLabelX()[Flags.getIndex(marker)]
                                        + getMenuX(),
                                        getPositionsA()[Flags.getIndex(marker)]
                                        + getMenuY(), getIndexTable()[getTable2()[10]]);
                            }
                        }
                        result = selectionDrawn;
                        if (isTrue(hasIndex(getHoverIndex())
                                ? 1 : 0)) {
                            int highlightState;
                            // If the selection passes checkIndex and the hover is not the current
                            // entry, the hover name is drawn at once. Otherwise it is drawn only
                            // when the selection passes hasIndex and differs from the hover; any
                            // other case leaves the block by break.
                            if (checkIndex(getFlagValue())) {
                                highlightState = getTable2()[5];
                            } else {
                                highlightState = getTable2()[85];
                            }
                            if (!isTrue(highlightState)
                                    || isTrue(safeEquals(Config.getCurrentIndex(),
                                    getHoverIndex()) ? 1 : 0)) {
                                result = selectionDrawn;
                                if (!isTrue(hasIndex(getFlagValue()) ? 1 : 0)) {
                                    break labels;
                                }
                                result = selectionDrawn;
                                if (!isTrue(isNotSameObject(getHoverIndex(),
                                        getFlagValue()) ? 1 : 0)) {
                                    break labels;
                                }
                            }
                            int anchor;
                            if (isTrue(isBelow(getLabelX()[getHoverIndex()],
                                    getIndexTable()[getTable2()[150]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[5]];
                            } else if (isTrue(isAbove(getLabelX()[getHoverIndex()],
                                    getIndexTable()[getTable2()[251]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[7]];
                            } else {
                                anchor = getIndexTable()[getTable2()[3]];
                            }
                            int hoverX = getLabelX()[getHoverIndex()];
                            int baseY;
                            // textY starts at the hover entry's y raised by the [42] entry,
                            // measured from the menu origin like labelY.
                            int textY = baseY = getPositionsA()[getHoverIndex()] - getIndexTable()[getTable2()[42]];
                            // keep the hover label from overlapping the other label
                            if (isTrue(isAbove(baseY, labelY) ? 1 : 0)) {
                                textY = baseY;
                                // Example: with labelY 100 and a hover baseY of 110, a gap of 10
                                // below the [61] entry moves the hover text to 150; a gap that
                                // reaches the threshold leaves it at 110.
                                if (isTrue(isBelow(baseY - labelY,
                                        getIndexTable()[getTable2()[61]]) ? 1 : 0)) {
                                    textY = baseY + 40;
                                }
                            }
                            // A hover label above labelY and closer than the [42] entry moves up
                            // by 5; for example, textY 95 against labelY 100 becomes 90 when a gap
                            // of 5 is below that entry.
                            if (isTrue(isBelow(textY, labelY) ? 1 : 0)
                                    && isTrue(isBelow(labelY - textY,
                                    getIndexTable()[getTable2()[42]]) ? 1 : 0)) {
                                textY -= 5;
                            }
                            // The hover name is drawn after the current or selected label, so
                            // where they still touch, the hover text is on top.
                            Config2.drawText(BitmapFont.getFont(),
                                    g,
                                    Config.getNames()[getHoverIndex()],
                                    hoverX + getMenuX(), getMenuY() + textY, anchor,
                                    Config.getTextColor());
                            result = selectionDrawn;
                        }
                    }
                }
            }
            // Same right-edge image as the map view; the total translation read back from g is
            // then undone, so super.paint draws from the untranslated origin.
            drawImage(g, getImage(), getRightEdge() - getIndexTable()[getTable2()[3]], getCount(),
                    getIndexTable()[getTable2()[5]]);
            Flags.translate(g,
                    -Config.getTranslateX(g),
                    -ArrayStreamOps.getTranslateY(g));
            super.applyTo(g);
            // In this mode showHint takes result, so it tells whether a selected label was drawn
            // rather than whether ghosts were.
            showHint = result;
        }
        int hoverState;
        // The hover readout appears in both modes when isShown accepts the hover index: decoded
        // text with the hover index appended, at the [14] entry for x. Its y depends on
        // isMarked(showHint), so it moves aside when the hint is shown. It is still translated in
        // the map view but not in the entry screen.
        if (isShown(getHoverIndex())) {
            hoverState = getTable2()[5];
        } else {
            hoverState = getTable2()[85];
        }
        if (isTrue(hoverState)) {
            int textY;
            if (isTrue(isMarked(showHint) ? 1 : 0)) {
                textY = getIndexTable()[getTable2()[38]];
            } else {
                textY = getIndexTable()[getTable2()[14]];
            }
            Config2.drawText(BitmapFont.getFont(),
                    g,
                    ArrayStreamOps.toText(ArrayStreamOps.appendInt(new StringBuffer(Flags.decode(getEncodedText(),
                    42, 8, 3237)), getHoverIndex())), getIndexTable()[getTable2()[14]], textY, getIndexTable()[getTable2()[5]],
                    Config.getTextColor());
        }
        // When isMarked(showHint) holds, getImage2() and the hint label are drawn near the
        // top-left last of all, so nothing else in this paint covers them.
        if (isTrue(isMarked(showHint) ? 1 : 0)) {
            drawImage(g, getImage2(), getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[10]]);
            Config2.drawLabel(Fonts.getSmallFont(),
                    g, Flags.getHint(), getIndexTable()[getTable2()[42]],
                    getIndexTable()[getTable2()[14]], getIndexTable()[getTable2()[5]]);
        }
    }
}
