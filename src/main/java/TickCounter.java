/**
 * Counts ticks in the static total and, once the count before a tick exceeds 5, refreshes
 * AlertText and shows Flags.activeSprite on every later tick. stepTable {1, 2, 4, 0, 56, 5, 3}
 * supplies the indices and sizes for limitTable, which becomes {56, 1, 5, 0}. Both tables are read
 * through getters that return null unless a state check passes.
 */
public final class TickCounter extends CanvasScreen {
    private static int[] stepTable;
    public static int total;
    private static int[] limitTable;
    private static boolean isGreaterThan(int value, int limit) {
        if (value > limit) {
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
    private static int[] getStepTable() {
        int[] intTable;
        if (isPositive(AlertText.stateCode())) {
            intTable = stepTable;
        } else {
            intTable = null;
        }
        return intTable;
    }
    private static int[] getLimitTable() {
        int[] intTable;
        if (isNegative(Threads.stateCode())) {
            intTable = limitTable;
        } else {
            intTable = null;
        }
        return intTable;
    }
    private static boolean isNegative(int value) {
        if (value < 0) {
            return true;
        }
        return false;
    }
    private static void initStepTable() {
        int[] intTable;
        stepTable = intTable = new int[7];
        intTable[0] = 1;
        getStepTable()[1] = 2;
        getStepTable()[2] = 4;
        getStepTable()[3] = 0;
        getStepTable()[4] = 56;
        getStepTable()[5] = 5;
        getStepTable()[6] = 3;
    }
    private static void ensureInitialized() {
        if (isNegative(Config.stateCode())) {
            initStepTable();
            return;
        }
    }
    @Override
    public final void tick() {
        int currentTotal = Config.isNegative(Config.stateCode()) ? total : 0;
        // Adds limitTable[1], which is 1; the count restarts from 0 whenever Config's state code
        // is not negative.
        total = currentTotal + getLimitTable()[getStepTable()[0]];
        // Compares the pre-tick count with limitTable[2], which is 5. With total at 5, this tick
        // only raises it to 6; the next tick sees 6 and is the first to refresh and show.
        if (isGreaterThan(currentTotal, getLimitTable()[getStepTable()[1]])) {
            MovingSprite sprite = null;
            AlertText.update();
            if (Config.isNegative(Config.stateCode())) {
                sprite = Flags.activeSprite;
            }
            StringOps.showSprite(sprite);
        }
    }
    static {
        ensureInitialized();
        // Four slots, sized by stepTable[2].
        limitTable = new int[getStepTable()[2]];
        limitTable[getStepTable()[3]] = getStepTable()[4];
        getLimitTable()[getStepTable()[0]] = getStepTable()[0];
        getLimitTable()[getStepTable()[1]] = getStepTable()[5];
        getLimitTable()[getStepTable()[6]] = getStepTable()[3];
    }
}
