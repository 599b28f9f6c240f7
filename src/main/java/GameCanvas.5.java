/**
 * Runs one frame of view and cursor handling in reset(). The frame first advances a wrapping
 * counter in flags. It then eases the visible position (cachedHeight, startX) toward the targets
 * (cachedSize, targetY), using fixed-point remainders that carry between frames. Keys move a
 * cursor (targetX, indexCountB) and re-aim the targets, a pointer drag pans the view directly, and
 * a short press-release picks a point under the pointer. Nearly all of this state is static, so
 * every instance shares one view.
 */
public final class GameCanvas extends LookupTables
        implements Drawable {
    private static int indexCountA;
    private static int indexCountB;
    private static int frameCount;
    private static int score;
    private int offsetX;
    private static int offsetX2;
    /**
     * Dragging is allowed only while this is true; a release puts it back to this starting
     * expression.
     */
    private boolean enabled = indices()[85] != 0;
    private static int cachedSize;
    private static int targetX;
    private static int[] frameTable;
    private int bottomY;
    private static int cachedHeight;
    private static int tableLength;
    private static int startX;
    private int posY;
    private static int targetY;
    private static int flags;

    @Override
    public final void flushState() {
        super.flushState();
        int base;
        // flags keeps its old value only when shouldCarry accepts the layout counter; otherwise it
        // restarts from zero before the increment.
        if (shouldCarry(Layout.getCounter())) {
            base = flags;
        } else {
            base = 0;
        }
        int nextFlags;
        flags = nextFlags = base + constants()[indices()[7]];
        // Past its bound, the counter wraps to the same constant that serves as the lower clamp
        // for positions below.
        if (isTrue(isAbove(nextFlags, constants()[indices()[259]]) ? 1 : 0)) {
            flags = constants()[indices()[5]];
        }
        // ease the current position toward the target, keeping the remainder as a fixed-point fraction
        if (!isTrue(isSame(getCachedHeight(),
                getCachedSize()) ? 1 : 0)
                || isTrue(differs(getStartX(), getTargetY()) ? 1 : 0)) {
            // Subtraction binds tighter than <<, so the whole distance to the target is scaled up
            // before it is added to the remainder.
            frameCount = getCachedSize() - getCachedHeight() << constants()[indices()[7]];
            GameCanvas.score = getTargetY() - getStartX() << constants()[indices()[7]];
            int fractionX = getOffsetX2();
            int stepX;
            // When the phase check fails, the step is zero and the remainder stays as it is.
            if (shouldCarry(Clock.getPhase())) {
                stepX = frameCount;
            } else {
                stepX = 0;
            }
            offsetX2 = fractionX + stepX;
            // The right shift takes the whole units out of the accumulator, and the mask on the
            // next line keeps only the remainder. For example, three whole units plus a fraction
            // move the position by three and leave the fraction. Without the mask, those units
            // would be applied again on the next frame.
            cachedHeight = getCachedHeight() + (getOffsetX2() >> constants()[indices()[12]]);
            offsetX2 = getOffsetX2() & constants()[indices()[32]];
            int fractionY = getTableLength();
            int stepY;
            if (shouldAccumulate(Layout.getCounter())) {
                stepY = GameCanvas.score;
            } else {
                stepY = 0;
            }
            tableLength = fractionY + stepY;
            startX = getStartX() + (getTableLength() >> constants()[indices()[12]]);
            tableLength = getTableLength() & constants()[indices()[32]];
            // Both eased coordinates are clamped to the range from the reset constant up to their
            // maximums.
            if (isNegative(getCachedHeight())) {
                cachedHeight = constants()[indices()[5]];
            }
            if (isTrue(isAbove(getCachedHeight(), getMaxCachedSize()) ? 1 : 0)) {
                cachedHeight = getMaxCachedSize();
            }
            if (isNegative(getStartX())) {
                startX = constants()[indices()[5]];
            }
            if (isTrue(isAbove(getStartX(), getMaxTargetY()) ? 1 : 0)) {
                startX = getMaxTargetY();
            }
        }
        // Any of the four direction keys marks a move, which re-aims the view targets below.
        int moved = constants()[indices()[5]];
        if (isTrue(Config2.keys()[constants()[indices()[3]]] ? 1 : 0)) {
            int next;
            // Each key steps the cursor by the same amount. The floor allows a margin set by the
            // constant at indices()[23], the same value used as the click threshold on release.
            indexCountB = next = getIndexCountB() - constants()[indices()[12]];
            if (isTrue(isBelow(next, getIndexCountBFloor() - constants()[indices()[23]]) ? 1
                    : 0)) {
                indexCountB = getIndexCountBFloor() - constants()[indices()[23]];
            }
            moved = constants()[indices()[7]];
        }
        if (isTrue(Config2.keys()[constants()[indices()[20]]] ? 1 : 0)) {
            int next;
            indexCountB = next = getIndexCountB() + constants()[indices()[12]];
            if (isTrue(isAbove(next,
                    indexCountBCeiling(this)) ? 1 : 0)) {
                indexCountB = indexCountBCeiling(this);
            }
            moved = constants()[indices()[7]];
        }
        if (isTrue(Config2.keys()[constants()[indices()[12]]] ? 1 : 0)) {
            int next;
            targetX = next = getTargetX() - constants()[indices()[12]];
            if (isTrue(isBelow(next, getTargetXFloor() - constants()[indices()[23]]) ? 1
                    : 0)) {
                targetX = getTargetXFloor() - constants()[indices()[23]];
            }
            moved = constants()[indices()[7]];
        }
        if (isTrue(Config2.keys()[constants()[indices()[16]]] ? 1 : 0)) {
            int next;
            targetX = next = getTargetX() + constants()[indices()[12]];
            if (isTrue(isAbove(next,
                    targetXCeiling(this)) ? 1 : 0)) {
                targetX = targetXCeiling(this);
            }
            moved = constants()[indices()[7]];
        }
        // Targets are set from the cursor position relative to the pointer offset and the display
        // top. Easing then slides the view there over the following frames, and findSlot runs
        // after the targets change.
        if (isTrue(moved)) {
            cachedSize = getTargetX()
                    - Pointer.getOffset();
            targetY = getIndexCountB()
                    - Display.getTop();
            findSlot();
        }
        indexCountA = Display.getFrame();
        // pointer pressed: remember where the drag started
        if (isTrue(Config2.isPressed() ? 1 : 0)
                && isTrue(isBelow(Pointer.getPointerY(),
                Clock.now() - Clock.getInterval()) ? 1 : 0)) {
            // On press the pointer position is stored in posY and offsetX as the drag anchor.
            Flags.ghostFlag = indices()[85] != 0;
            enabled = indices()[5] != 0;
            this.posY = Display.getPointerX();
            offsetX = Pointer.getPointerY();
        } else if (isTrue(Config2.isDragging() ? 1 : 0)) {
            int dragging;
            // Dragging needs a negative display state and enabled to be set.
            if (isNegative(Display.getState())) {
                dragging = this.enabled ? 1 : 0;
            } else {
                dragging = 0;
            }
            if (isTrue(dragging)) {
                int size = getCachedSize();
                int pointerX = Display.getPointerX();
                int pressX;
                if (isNegative(Display.getState())) {
                    pressX = this.posY;
                } else {
                    pressX = 0;
                }
                // The target moves opposite to the pointer delta, so the pointer moving right by
                // 10 lowers cachedSize by 10.
                cachedSize = size - (pointerX - pressX);
                int target = getTargetY();
                int pointerY = Pointer.getPointerY();
                int pressY;
                if (isNegative(Pointer.getMode())) {
                    pressY = this.offsetX;
                } else {
                    pressY = 0;
                }
                targetY = target - (pointerY - pressY);
                // After a drag the targets are clamped the same way the eased positions are.
                if (isNegative(getCachedSize())) {
                    cachedSize = constants()[indices()[5]];
                }
                if (isNegative(getTargetY())) {
                    targetY = constants()[indices()[5]];
                }
                if (isTrue(isAbove(getCachedSize(),
                        getMaxCachedSize()) ? 1 : 0)) {
                    cachedSize = getMaxCachedSize();
                }
                if (isTrue(isAbove(getTargetY(), getMaxTargetY()) ? 1 : 0)) {
                    targetY = getMaxTargetY();
                }
                // The position is copied from the target so the view follows the drag with no
                // easing. Re-anchoring to the current pointer makes the next frame use only the
                // new delta.
                cachedHeight = getCachedSize();
                startX = getTargetY();
                this.posY = Display.getPointerX();
                offsetX = Pointer.getPointerY();
            }
        }
        // pointer released: a short move counts as a click
        if (isTrue(Config2.isReleased()
                ? 1 : 0)) {
            int pressX = Pointer.getPressX();
            int pointerX = Display.getPointerX();
            int limit = Config.getLimit();
            int pointerY = Pointer.getPointerY();
            // The release counts as a click only when both differences from the press point are
            // under the threshold.
            if (isTrue(isBelow(pressX - pointerX, constants()[indices()[23]]) ? 1 : 0)
                    && isTrue(isBelow(limit
                    - pointerY, constants()[indices()[23]]) ? 1 : 0)) {
                // Adding the current view position turns the press point into content coordinates
                // for the cursor.
                targetX = getCachedHeight() + Pointer.getPressX() - constants()[indices()[20]];
                indexCountB = getStartX()
                        + Config.getLimit() - constants()[indices()[20]];
                findSlot();
            }
            // A release brings enabled and Flags.flagB back to their starting values.
            enabled = indices()[85] != 0;
            Flags.flagB = indices()[85] != 0;
        }
        // Layout runs only after a resize and only when the width differs from a fixed constant.
        if (isTrue(Layout.isResized()
                ? 1 : 0)
                && isTrue(isUnlike(Display.getWidth(),
                constants()[indices()[260]]) ? 1 : 0)) {
            // Each track is placed at its own offset from the scaled width.
            Config2.getTrackA(this).y = Display.getWidth()
                    / constants()[indices()[3]] - constants()[indices()[196]];
            Clock.getTrackC(this).y = Display.getWidth()
                    / constants()[indices()[3]] - constants()[indices()[69]];
            Config2.getTrackB(this).y = Display.getWidth()
                    / constants()[indices()[3]] + constants()[indices()[141]];
            Track trackA = Config2.getTrackA(this);
            Track trackC = Clock.getTrackC(this);
            Track trackB = Config2.getTrackB(this);
            // All three tracks share one value, taken from Clock.now() minus a constant.
            int value = Clock.now() - constants()[indices()[54]];
            trackB.value = value;
            trackC.value = value;
            trackA.value = value;
        }
    }

}
