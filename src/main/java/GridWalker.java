/**
 * Builds and draws branching paths across a list of grid cells, starting from an origin cell, and
 * rebuilds them step by step. `setGrid` fills one bucket per cell with path points: a jittered
 * walk from the previous source to each target, then random short side branches. `dispatch` draws
 * edges between each point and the point its `code` refers to in the same bucket. When bookkeeping
 * is on, `dispatch` also stops after a growing number of edges, so the drawing fills in over
 * successive frames. `stop` runs as the periodic step: it resets cell marks, can move the origin
 * to the next source cell, rebuilds the grid, and after enough steps removes the walker from the
 * current source. `insertCell` is the entry point that filters the cells, builds a walker and
 * registers it; most field reads go through static accessors that check external state first.
 */
public final class GridWalker extends TaskDispatcher {

    /**
     * Cells the paths are built over; kept by `setGrid` and reread by `stop` on every rebuild.
     */
    private SyncVector sourceList;
    /**
     * One point list per source cell, same length and order as `sourceList`; each point's `code`
     * is an index of another point in the same list.
     */
    private SyncVector[] buckets;
    /**
     * Origin cell of the walk; when null, `stop` only reschedules itself.
     */
    private PermutationCodec current;
    /**
     * Whether the last `setGrid` ran in ordered mode; together with `wrap` it enables origin
     * advancing in `stop` and the extra edge lines and edge budget in `dispatch`.
     */
    private boolean changed;
    /**
     * Two paint values used by `dispatch`: one for plain edges and one for edges from marked
     * points; `insertCell` writes the highlight into the second.
     */
    private int[] indexTable;
    /**
     * Count of rebuild steps done by `stop`; once it passes a table limit the walker removes
     * itself.
     */
    private int stepOffset;
    private int cursor;
    private boolean wrap;
    /**
     * Edges counted in the current `dispatch` call, reset at the start of each call.
     */
    private int lastIndex;
    /**
     * Edge budget per frame; raised each time `dispatch` reaches it and reset when the walker
     * removes itself.
     */
    private int rowLimit;
    /**
     * Time of the last origin advance, in `Clock.now()` divided by 10, used to space advances out.
     */
    private long lastTime;
    /**
     * Raw numbers filled by `initTicks`; entries are used only as indices into `lookupTable`, or
     * directly as flags.
     */
    private static int[] constantPool;
    /**
     * Constants used throughout, built in the static block by indirecting through `constantPool`.
     */
    private static int[] lookupTable;

    static {
        // The constant pool must be filled before the table below is built, since every index and
        // value is read from it.
        if (isNonPositive(StringOps.baseValue())) {
            initTicks();
        }
        lookupTable = new int[ticks()[16]];
        lookupTable[ticks()[0]] = ticks()[14];
        lookup()[ticks()[3]] = ticks()[0];
        lookup()[ticks()[14]] = ticks()[17];
        lookup()[ticks()[1]] = ticks()[3];
        lookup()[ticks()[15]] = ticks()[18];
        lookup()[ticks()[5]] = ticks()[12];
        lookup()[ticks()[11]] = ticks()[19];
        lookup()[ticks()[12]] = ticks()[20];
        lookup()[ticks()[2]] = ticks()[21];
        lookup()[ticks()[6]] = ticks()[13];
        lookup()[ticks()[7]] = ticks()[7];
        lookup()[ticks()[8]] = ticks()[5];
        lookup()[ticks()[9]] = ticks()[22];
        lookup()[ticks()[10]] = ticks()[23];
        lookup()[ticks()[4]] = ticks()[1];
        lookup()[ticks()[13]] = ticks()[9];
    }

    /**
     * Sets up the two-entry paint table and the starting counters; `changed` and `wrap` come from
     * low entries of the pool, not from arguments.
     */
    public GridWalker() {
        indexTable = new int[lookup()[ticks()[0]]];
        indexTable[lookup()[ticks()[3]]] = lookup()[ticks()[14]];
        indexTable[lookup()[ticks()[1]]] = lookup()[ticks()[15]];
        sourceList = new SyncVector();
        lastTime = 0;
        changed = ticks()[0] != 0;
        wrap = ticks()[3] != 0;
        stepOffset = lookup()[ticks()[3]];
        cursor = lookup()[ticks()[3]];
        lastIndex = lookup()[ticks()[3]];
        rowLimit = lookup()[ticks()[5]];
    }

    /**
     * Allocates and fills the 24-entry pool; `ticks()` is called from the second entry on, so it
     * must already return the new array at that point.
     */
    private static void initTicks() {
        constantPool = new int[24];
        constantPool[0] = 0;
        ticks()[1] = 3;
        ticks()[2] = 8;
        ticks()[3] = 1;
        ticks()[4] = 14;
        ticks()[5] = 5;
        ticks()[6] = 9;
        ticks()[7] = 10;
        ticks()[8] = 11;
        ticks()[9] = 12;
        ticks()[10] = 13;
        ticks()[11] = 6;
        ticks()[12] = 7;
        ticks()[13] = 15;
        ticks()[14] = 2;
        ticks()[15] = 4;
        ticks()[16] = 16;
        ticks()[17] = 16579837;
        ticks()[18] = 11188220;
        ticks()[19] = 100;
        ticks()[20] = 50;
        ticks()[21] = -1;
        ticks()[22] = 20;
        ticks()[23] = 180;
    }

    /**
     * Refills the pool under the same condition the static initializer uses.
     */
    private static void reloadTicks() {
        if (isNonPositive(StringOps.baseValue())) {
            initTicks();
        }
    }

    // indices into the lookup table
    private static int[] ticks() {
        // Returns the pool only while `AlertText.mode()` is non-negative; otherwise null, and any
        // indexed read would throw.
        return isNonNegative(AlertText.mode()) ? constantPool : null;
    }

    // the actual constant values
    private static int[] lookup() {
        // Hands out the built table only while `Clock.size()` is positive, else null.
        return isPositive(Clock.size()) ? lookupTable : null;
    }

    /**
     * Static route into `setGrid`, taken only when `Config.currentIndex()` is not positive;
     * otherwise nothing is rebuilt.
     */
    private static void setGrid(GridWalker self, SyncVector list, PermutationCodec origin, boolean ordered) {
        if (isNonPositive(Config.currentIndex()))
            self.setGrid(list, origin, ordered);
    }

    /**
     * Does nothing for an empty list. Otherwise it replaces `sourceList`, `current` and `buckets`
     * wholesale, so old path points are dropped on each call.
     */
    private void setGrid(SyncVector list, PermutationCodec origin, boolean ordered) {
        if (isNonZero(Config.lengthOf(list))) {
            changed = ordered;
            // In unordered mode the cells are first sorted ascending by their start coordinate.
            // Whenever a later cell has a smaller start, the two are swapped and the outer slot
            // keeps the smaller one.
            if (isZero(ordered ? 1 : 0)) {
                // sort the cells by their x position
                final int lengthOf = Config.lengthOf(list);
                for (int i = lookup()[ticks()[3]]; isZero(atLeastCheck(i, lengthOf - lookup()[ticks()[1]]) ? 1 : 0); i++) {
                    PermutationCodec currentCell = (PermutationCodec) Clock.getAt(list, i);
                    for (int nextCellIndex = i + lookup()[ticks()[1]]; isZero(atLeastCheck(nextCellIndex, lengthOf) ? 1 : 0); nextCellIndex++) {
                        final PermutationCodec nextCell = (PermutationCodec) Clock.getAt(list, nextCellIndex);
                        if (isNonZero(isGreaterGuarded(TextSplitter.startOf(currentCell), TextSplitter.startOf(nextCell)) ? 1 : 0)) {
                            AlertText.setCell(list, currentCell, nextCellIndex);
                            AlertText.setCell(list, nextCell, i);
                            currentCell = nextCell;
                        }
                    }
                }
            }
            // The list is kept by reference, so the sort above and later removals in `stop` act on
            // the caller's list.
            sourceList = list;
            current = origin;
            buckets = new SyncVector[Config.lengthOf(list)];
            for (int i = lookup()[ticks()[3]]; isZero(atLeastCheck(i, getBuckets(this).length) ? 1 : 0); i++) {
                getBuckets(this)[i] = new SyncVector();
            }
            // Stamps the origin with the same sentinel index stored in `i` below; the origin heads
            // the first bucket.
            origin.code = (byte) lookup()[ticks()[2]];
            Threads.add(getBuckets(this)[lookup()[ticks()[3]]], origin);
            // `i` holds the previous target index; while it equals the sentinel, the walk starts
            // from the origin's coordinates.
            int i = lookup()[ticks()[2]];
            for (int p = lookup()[ticks()[3]]; isZero(atLeastCheck(p, Config.lengthOf(list)) ? 1 : 0); p++) {
                int srcX = TextSplitter.startOf(origin);
                int srcY = StringOps.slotOf(origin);
                if (isNonZero(ordered ? 1 : 0)) {
                    // In ordered mode, each path after the first starts from the previous target
                    // cell, so the paths chain cell to cell.
                    if (isNonZero(isNotEqual(i, lookup()[ticks()[2]]) ? ticks()[3] : ticks()[0])) {
                        final PermutationCodec pq = (PermutationCodec) Clock.getAt(list, i);
                        srcX = TextSplitter.startOf(pq);
                        srcY = StringOps.slotOf(pq);
                    }
                }
                // choose the next target: the following cell, or a random free one
                picked:
                {
                    if (isNonZero(ordered ? 1 : 0)) {
                        i++;
                    } else {
                        // Counts cells whose offset equals the sentinel, treating them as free. It
                        // then picks one at a random position among them, marks its slot so it is
                        // not picked again, and leaves `i` at its index.
                        int count = lookup()[ticks()[3]];
                        for (int j = lookup()[ticks()[3]]; isZero(atLeastCheck(j, Config.lengthOf(list)) ? 1 : 0); j++) {
                            if (isNonZero(equalFlag(Threads.checkOffset((PermutationCodec) Clock.getAt(list, j)), lookup()[ticks()[2]]) ? 1 : 0))
                                count++;
                        }
                        if (isNonZero(count)) {
                            int uniqueSlot = AlertText.spanOf(count);
                            int slotIndex = lookup()[ticks()[3]];
                            for (i = lookup()[ticks()[3]]; isZero(atLeastCheck(i, Config.lengthOf(list)) ? 1 : 0); i++) {
                                final PermutationCodec cc = (PermutationCodec) Clock.getAt(list, i);
                                if (isNonZero(equalFlag(Threads.checkOffset(cc), lookup()[ticks()[2]]) ? 1 : 0)) {
                                    if (isNonZero(equalFlag(uniqueSlot, slotIndex) ? 1 : 0)) {
                                        cc.slot = (short) lookup()[ticks()[3]];
                                        break picked;
                                    }
                                    slotIndex++;
                                }
                            }
                        }
                        // Reached when no free cell was picked, whether none was free or the scan
                        // ended without a match; `i` falls back to the sentinel.
                        i = lookup()[ticks()[2]];
                    }
                }
                // Points added to this bucket get depth indices counting up from the current
                // bucket size, so each links to the one before it.
                int depth = Config.lengthOf(getBuckets(this)[i]) - lookup()[ticks()[1]];
                final PermutationCodec target = (PermutationCodec) Clock.getAt(list, i);
                // Heading from source to target; the y difference is negated before the angle is
                // taken.
                final int dc = Config2.angleOf(TextSplitter.startOf(target) - srcX, -(StringOps.slotOf(target) - srcY));
                // Step length is a table base plus a random extra, fixed for the whole path.
                final int dm = AlertText.spanOf(lookup()[ticks()[6]]) + lookup()[ticks()[7]];
                // walk towards the target with jittered headings until it is close enough
                for (int z1 = lookup()[ticks()[3]];; z1++) {
                    int heading = lookup()[ticks()[3]];
                    // Only the first step keeps the base heading; every later step is the target
                    // heading shifted by a table offset plus random jitter.
                    if (isNonZero(z1)) {
                        heading = dc - lookup()[ticks()[8]] + AlertText.spanOf(lookup()[ticks()[7]]);
                    }
                    final int quadrant = Clock.quadrant(heading);
                    // Offsets are fixed-point: the table sine/sign value times `dm * z1` is
                    // shifted right by a table amount, so each point lies farther from the source
                    // than the last.
                    final int dx = dm * z1 * Clock.sinIndex(quadrant) >> lookup()[ticks()[7]];
                    final int dy = -(Config2.signOf(quadrant) * (dm * z1)) >> lookup()[ticks()[7]];
                    final PermutationCodec pc = new PermutationCodec(srcX + dx, srcY + dy, depth);
                    Threads.add(getBuckets(this)[i], pc);
                    // Ends the walk once the measure from source to the new point reaches the
                    // measure from source to target minus a table margin. Until then, points keep
                    // being appended.
                    if (!isZero(atLeastCheck(StringOps.cursorOf(srcX, srcY, srcX + dx, srcY + dy),
                            StringOps.cursorOf(srcX, srcY, TextSplitter.startOf(target), StringOps.slotOf(target)) - lookup()[ticks()[9]]) ? 1 : 0))
                        break;
                    depth++;
                }
            }
            // `size` is taken before any branches are added, so branches are grown only from the
            // walk points, not from other branches.
            for (int p = lookup()[ticks()[3]]; isZero(atLeastCheck(p, getBuckets(this).length) ? 1 : 0); p++) {
                final int size = Config.lengthOf(getBuckets(this)[p]);
                final PermutationCodec lc = (PermutationCodec) Clock.getAt(list, p);
                // The cell's `code` becomes the index of the last walk point, and a copy of the
                // cell is appended so the path's end links to it.
                lc.code = (byte) (Config.lengthOf(getBuckets(this)[p]) - lookup()[ticks()[1]]);
                lc.slot = (short) lookup()[ticks()[2]];
                final PermutationCodec sc = new PermutationCodec(TextSplitter.startOf(lc), StringOps.slotOf(lc), Config2.codeOf(lc));
                sc.slot = (short) lookup()[ticks()[2]];
                Threads.add(getBuckets(this)[p], sc);
                for (int li = lookup()[ticks()[1]]; isZero(atLeastCheck(li, size) ? 1 : 0); li++) {
                    final PermutationCodec pc = (PermutationCodec) Clock.getAt(getBuckets(this)[p], li);
                    // Each point gets a random number of branches below a table bound, each at a
                    // random angle and length from that point.
                    final int branches = AlertText.spanOf(lookup()[ticks()[0]]);
                    // add short random side branches to each path point
                    for (int i2 = lookup()[ticks()[3]]; isZero(atLeastCheck(i2, branches) ? 1 : 0); i2++) {
                        final int angle = lookup()[ticks()[10]] + AlertText.spanOf(lookup()[ticks()[10]]);
                        final int len = lookup()[ticks()[8]] + AlertText.spanOf(lookup()[ticks()[7]]);
                        final int qq = Clock.quadrant(angle);
                        final int dx = ((Clock.sinIndex(qq) * len) >> lookup()[ticks()[7]]) + TextSplitter.startOf(pc);
                        final int dy = ((-(Config2.signOf(Clock.quadrant(angle)) * len)) >> lookup()[ticks()[7]]) + StringOps.slotOf(pc);
                        // A branch's `code` is the index `li` of its parent point, so `dispatch`
                        // draws it as a spoke back to that point.
                        final PermutationCodec nc = new PermutationCodec(dx, dy, li);
                        nc.slot = (short) lookup()[ticks()[3]];
                        Threads.add(getBuckets(this)[p], nc);
                    }
                }
            }
        }
    }

    /**
     * Draws every edge whose `code` points to an index inside its bucket. When `changed` and
     * `wrap` are both set, it counts drawn edges and stops at `rowLimit`, raising the limit so the
     * next frame draws further.
     */
    @Override
    public final void dispatch(ScaledGraphics g) {
        lastIndex = lookup()[ticks()[3]];
        // `cursor` counts frames and wraps back to the start value once it reaches a table limit.
        cursor = getCursor(this) + lookup()[ticks()[1]];
        if (isNonZero(atLeastCheck(cursor, lookup()[ticks()[13]]) ? 1 : 0))
            cursor = lookup()[ticks()[3]];
        if (isNotNull(getBuckets(this))) {
            inner0:
            for (int x = lookup()[ticks()[3]]; isZero(atLeastCheck(x, getBuckets(this).length) ? 1 : 0); x++) {
                for (int y = lookup()[ticks()[3]]; isZero(atLeastCheck(y, Config.lengthOf(getBuckets(this)[x])) ? 1 : 0); y++) {
                    final PermutationCodec cj = (PermutationCodec) Clock.getAt(getBuckets(this)[x], y);
                    if (isNonNegative(Config2.codeOf(cj))) {
                        // `isGreaterOrEqualGuard` actually tests `code < size`, so only in-range
                        // links are followed.
                        if (isNonZero(isGreaterOrEqualGuard(Config2.codeOf(cj), Config.lengthOf(getBuckets(this)[x])) ? 1 : 0)) {
                            final PermutationCodec ck = (PermutationCodec) Clock.getAt(getBuckets(this)[x], Config2.codeOf(cj));
                            if (isNonZero(Config.isVisible(TextSplitter.startOf(cj), StringOps.slotOf(cj)) ? 1 : 0) && isNonZero(Config.isVisible(TextSplitter.startOf(ck), StringOps.slotOf(ck)) ? 1 : 0)) {
                                Clock.paintCell(g, getIndexTable(this)[lookup()[ticks()[3]]]);
                                Clock.drawEdge(g, TextSplitter.startOf(cj), StringOps.slotOf(cj), TextSplitter.startOf(ck), StringOps.slotOf(ck));
                                // Points whose offset is the sentinel get a second line in the
                                // highlight paint, shifted sideways, and a third when ordered
                                // bookkeeping is on.
                                if (isNonZero(equalFlag(Threads.checkOffset(cj), lookup()[ticks()[2]]) ? 1 : 0)) {
                                    Clock.paintCell(g, getIndexTable(this)[lookup()[ticks()[1]]]);
                                    Clock.drawEdge(g, TextSplitter.startOf(cj) - lookup()[ticks()[1]], StringOps.slotOf(cj), TextSplitter.startOf(ck) - lookup()[ticks()[1]], StringOps.slotOf(ck));
                                    if (isNonZero(isChanged(this) ? 1 : 0) && isNonZero(isWrap(this) ? 1 : 0)) {
                                        Clock.drawEdge(g, TextSplitter.startOf(cj) + lookup()[ticks()[1]], StringOps.slotOf(cj), TextSplitter.startOf(ck) + lookup()[ticks()[1]], StringOps.slotOf(ck));
                                    }
                                }
                            }
                            // Runs for each in-range link, whether or not it was visible, so
                            // hidden edges also use up the frame budget.
                            if (isNonZero(isChanged(this) ? 1 : 0) && isNonZero(isWrap(this) ? 1 : 0)) {
                                lastIndex = getLastIndex(this) + lookup()[ticks()[1]];
                                if (isNonZero(atLeastCheck(getLastIndex(this), getRowLimit(this)) ? 1 : 0)) {
                                    // Raising the limit before breaking out makes each later frame
                                    // reveal more edges.
                                    rowLimit = getRowLimit(this) + lookup()[ticks()[5]];
                                    break inner0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Periodic step. Without an origin it puts itself back on the main loop; otherwise it acts
     * only on ticks where the tick count modulo a table value hits a chosen remainder.
     */
    @Override
    public final void stop() {
        if (isNullCell(getCurrent(this))) {
            Threads.schedule(Threads.mainLoop(), this);
            return;
        }
        try {
            if (isNonZero(equalFlag(TextUtil.tick() % lookup()[ticks()[0]], lookup()[ticks()[1]]) ? 1 : 0)) {
                getCurrent(this).code = (byte) lookup()[ticks()[2]];
                getCurrent(this).slot = (short) lookup()[ticks()[2]];
                // Clears the marks on every source cell so `setGrid` can pick any of them again as
                // a free target.
                for (int i = lookup()[ticks()[3]]; isZero(atLeastCheck(i, Config.lengthOf(getSourceList(this))) ? 1 : 0); i++) {
                    final PermutationCodec cell = (PermutationCodec) Clock.getAt(getSourceList(this), i);
                    cell.slot = (short) lookup()[ticks()[2]];
                    cell.code = (byte) lookup()[ticks()[2]];
                }
                if (isNonZero(isChanged(this) ? 1 : 0) && isNonZero(isWrap(this) ? 1 : 0)) {
                    // Advances the origin only when more cells than a table count remain and more
                    // than 30 units of `Clock.now()/10` have passed since the last advance.
                    if (isNonZero(isGreaterGuarded(Config.lengthOf(getSourceList(this)), lookup()[ticks()[1]]) ? 1 : 0)) {
                        long time = Clock.now() / 10;
                        if (isPositive(compareThirty(time - lastTimeOf(this), 30L))) {
                            lastTime = Clock.now() / 10;
                            current = (PermutationCodec) Clock.getAt(getSourceList(this), lookup()[ticks()[3]]);
                            // The new origin is taken out of the source list, so each advance
                            // shrinks it by one cell.
                            TextSplitter.removeAt(getSourceList(this), lookup()[ticks()[3]]);
                        }
                    }
                }
                // Rebuilds all paths from the current origin in the mode last used.
                setGrid(this, getSourceList(this), getCurrent(this), isChanged(this));
                // After enough steps the edge budget is reset and the walker unregisters from the
                // current source, though this step still bumps `stepOffset`.
                if (isNonZero(isGreaterGuarded(getStep(this), lookup()[ticks()[4]]) ? 1 : 0)) {
                    rowLimit = lookup()[ticks()[5]];
                    Config2.remove(TextSplitter.currentSource(), this);
                }
                stepOffset = getStep(this) + lookup()[ticks()[1]];
            }
        } catch (Exception e) {
            // a failed step is skipped
        }
    }

    /**
     * Null check used to tell whether an origin is set.
     */
    private static boolean isNullCell(PermutationCodec currentCell) {
        return currentCell == null;
    }

    /**
     * Each accessor below returns its field only while some external value meets a sign test, and
     * otherwise returns null, false or 0.
     */
    private static int[] getIndexTable(GridWalker self) {
        return isNonNegative(StateFlags.value()) ? self.indexTable : null;
    }

    private static boolean isChanged(GridWalker self) {
        return isNonPositive(StringOps.baseValue()) ? self.changed : false;
    }

    private static boolean isWrap(GridWalker self) {
        return isNonPositive(StringOps.baseValue()) ? self.wrap : false;
    }

    private static int getRowLimit(GridWalker self) {
        return isPositive(Config2.level()) ? self.rowLimit : 0;
    }


    private static int getLastIndex(GridWalker self) {
        return isNonNegative(StateFlags.value()) ? self.lastIndex : 0;
    }

    /**
     * Returns `buckets` only while `StringOps.baseValue()` is negative, unlike `isChanged` and
     * `isWrap`, which need it non-positive.
     */
    private static SyncVector[] getBuckets(GridWalker self) {
        return isNegative(StringOps.baseValue()) ? self.buckets : null;
    }

    private static long lastTimeOf(GridWalker self) {
        return isNonNegative(Clock.size()) ? self.lastTime : 0;
    }

    private static SyncVector getSourceList(GridWalker self) {
        return isNonNegative(Clock.size()) ? self.sourceList : null;
    }

    private static PermutationCodec getCurrent(GridWalker self) {
        return isNonPositive(Config.currentIndex()) ? self.current : null;
    }

    private static int getStep(GridWalker self) {
        return isNegative(Threads.status()) ? self.stepOffset : 0;
    }

    private static int getCursor(GridWalker self) {
        return isPositive(AlertText.mode()) ? self.cursor : 0;
    }

    /**
     * Builds a walker from cells near `origin`, stores `highlight` as its second paint, and adds
     * it to the current source.
     */
    public static void insertCell(SyncVector list, PermutationCodec origin, int highlight) {
        final GridWalker sm = new GridWalker();
        getIndexTable(sm)[lookup()[ticks()[1]]] = highlight;
        for (int i1 = lookup()[ticks()[3]]; isZero(atLeastCheck(i1, Config.lengthOf(list)) ? 1 : 0); i1++) {
            final PermutationCodec ks = (PermutationCodec) Clock.getAt(list, i1);
            if (isNotNull(ks)) {
                // cells near the origin stay, all others are dropped
                if (isNonZero(isGreaterOrEqualGuard(Config.abs(TextSplitter.startOf(ks) - TextSplitter.startOf(origin)), lookup()[ticks()[11]]) ? 1 : 0)) {
                    // A non-null cell is kept only when both its x and y distance from the origin
                    // are below their table limits; null entries are skipped and stay in the list.
                    if (isZero(atLeastCheck(Config.abs(StringOps.slotOf(ks) - StringOps.slotOf(origin)), lookup()[ticks()[12]]) ? 1 : 0)) continue;
                }
                // The post-decrement makes the loop recheck the same index, which now holds the
                // cell that followed the removed one.
                TextSplitter.removeAt(list, i1--);
            }
        }
        // Built in ordered mode with a flag read from the pool, so the list is not sorted here.
        setGrid(sm, list, origin, ticks()[3] != 0);
        Threads.add(TextSplitter.currentSource(), sm);
    }

    private static boolean equalFlag(int i, int i1) {
        // Tests equality only while `StringOps.baseValue()` is negative; otherwise it is always
        // false. The `& 1` reduces the chosen pool entry to its low bit.
        return ((isNegative(StringOps.baseValue()) ? (i == i1 ? ticks()[3] : ticks()[0]) : 0) & 1) != 0;
    }

    private static boolean lessFlag(int i, int i1) {
        return ((i < i1 ? ticks()[3] : ticks()[0]) & 1) != 0;
    }

    private static boolean atLeastFlag(int i, int i1) {
        return ((isAtLeast(i, i1) ? ticks()[3] : ticks()[0]) & 1) != 0;
    }

    /**
     * Gives `a >= z` only while `Config.currentIndex()` is negative; otherwise false, so loops
     * written as `isZero(atLeastCheck(...))` keep going.
     */
    private static boolean atLeastCheck(int a, int z) {
        return ((isNegative(Config.currentIndex()) ? (a >= z ? ticks()[3] : ticks()[0]) : 0) & 1) != 0;
    }

    private static boolean equalFlagOf(int i, int i1) {
        return ((isEqual(i, i1) ? ticks()[3] : ticks()[0]) & 1) != 0;
    }

    private static boolean greaterFlag(int i, int i1) {
        return ((i > i1 ? ticks()[3] : ticks()[0]) & 1) != 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNonPositive(int i) {
        return i <= 0;
    }

    /**
     * Compares `left` against 30 and returns -1, 0 or 1; the second argument is not read.
     */
    private static int compareThirty(long left, long right) {
        return left < 30L ? -1 : (left == 30L ? 0 : 1);
    }

    /**
     * Gives `a > b` only while `Threads.status()` is negative, else false.
     */
    private static boolean isGreaterGuarded(int a, int b) {
        return isNegative(Threads.status()) ? greaterFlag(a, b) : false;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isGreaterThan(int i, int i1) {
        return i > i1;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    /**
     * Despite its name, it returns `a < b` while `Config2.level()` is non-negative, else false.
     */
    private static boolean isGreaterOrEqualGuard(int a, int b) {
        return isNonNegative(Config2.level()) ? lessFlag(a, b) : false;
    }

    private static boolean isNotEqual(int i, int i1) {
        return i != i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }
}
