/*
 * Handles update callbacks by testing the code against three shared table entries and choosing one
 * of three actions. In the first action, activeItem may be recreated and the shared Config
 * instance's stateCode reset, then Config2.current() is applied. The second action does the same
 * and may also call TextSplitter.select. The third sets flagA from the paused check and calls
 * updateState. The static accessors return a static field only when an external status check
 * passes, and 0 or null otherwise.
 */
import javax.microedition.lcdui.Image;

public final class GameCanvas extends BaseRenderer2 implements Drawable
{
    private int offsetX;
    private int posX;
    private int length;
    private static int foundIndex;
    private static int cachedCount;
    private static int frameCount;
    private static int dataOffset;
    private static Image frontImage;
    private static int[] flags;
    private boolean flagA;


    /**
     * Returns the instance's offsetX only while StringOps.getMode() is negative, otherwise 0.
     */
    private static int getOffsetX(GameCanvas gameCanvas) {
        return isNegative(StringOps.getMode()) ? gameCanvas.offsetX : 0;
    }

    private static int getPosX(GameCanvas gameCanvas) {
        return isNegative(Threads.getCount()) ? gameCanvas.posX : 0;
    }

    private static int getRowValue(GameCanvas gameCanvas) {
        return isNegative(Threads.getCount()) ? gameCanvas.length : 0;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isEqual2(int a, int b) {
        return a == b;
    }
    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * Both conditions must hold, so a non-positive AlertText status gives false without calling
     * checkFlag.
     */
    private static boolean isBetween(int a, int b) {
        if (isPositive(AlertText.getStatus()) && checkFlag(a, b)) {
            return true;
        }
        return false;
    }

    private static int[] getFlags() {
        return isNegative(StringOps.getMode()) ? flags : null;
    }

    private static int getLevel() {
        return isNonNegative(FlagMidlet.getFlag()) ? frameCount : 0;
    }

    private static int getCount() {
        return isNonNegative(Config2.getValue()) ? cachedCount : 0;
    }

    private static Image getImage() {
        return isNonNegative(AlertText.getStatus()) ? frontImage : null;
    }

    /**
     * Picks one of two table entries by the sign of index and reports its lowest bit.
     */
    private static boolean isOddFlag(int index) {
        int v = isNonNegative(index)
                ? getTable2()[5]
                : getTable2()[85];
        return (v & 1) != 0;
    }

    /**
     * Whenever Config.getCounter() is positive this is false, and isEqual is not consulted.
     */
    private static boolean safeEquals(int a, int b) {
        return isNotPositive(Config.getCounter())
                ? isEqual(a, b)
                : false;
    }

    private static boolean isNotPositive(int v) {
        return v <= 0;
    }

    private static void refresh() {
        if (isNonNegative(AlertText.getStatus()))
        {
            initLookupTable();
        }
    }

    private static void tryReset() {
        if (isPositive(AlertText.getStatus()))
        {
            initTables();
        }
    }

    @Override
    public final void onCommand(int code, Object arg) {
        // If the code passes the checks for entries 252, 253 and 254, the method returns without
        // doing anything.
        if (isNonZero(isAllowedPair(code, getTable2()[252]) ? 1 : 0))
        {
            if (isNonZero(isAllowedPair(code, getTable2()[253]) ? 1 : 0))
            {
                if (isZero(isAllowedPair(code, getTable2()[254]) ? 1 : 0))
                {
                    // Stays at entry 85 unless the item is recreated below, so select runs only
                    // when that entry or entry 5 is zero.
                    int value = getTable2()[85];

                    if(!isPositive(Threads.countFor(Config.getInstance())) ||
                            isNonZero(safeEquals(AlertText.idOf(Config.getInstance()), getValueTable()[getTable2()[30]]) ? 1 : 0))
                    {
                        activeItem = Threads.create(Config2.current());
                        Config.getInstance().stateCode = getValueTable()[getTable2()[5]];

                        value = getTable2()[5];
                    }

                    // Runs whether or not the item was recreated.
                    StringOps.apply(Config2.current());

                    if (isZero(value))
                    {
                        TextSplitter.select(getCurrentIndex());
                    }
                }
                return;
            }
            // Not paused takes the low bit of entry 5, paused takes entry 85's.
            int value = isZero(isPaused(this) ? 1 : 0) ? getTable2()[5] : getTable2()[85];
            this.flagA = (value & 1) != 0;

            updateState(this);
            return;
        }
        // Same recreate-then-apply sequence as the inner branch, but without the follow-up select.
        if(!isPositive(Threads.countFor(Config.getInstance()))
                || isNonZero(safeEquals(AlertText.idOf(Config.getInstance()), getValueTable()[getTable2()[30]]) ? 1 : 0))
        {
            activeItem = Threads.create(Config2.current());
            Config.getInstance().stateCode = getValueTable()[getTable2()[5]];
        }
        StringOps.apply(Config2.current());
    }
}
