/**
 * Computes a length hint and a tertiary index for a job from the tables of whichever job category
 * matches first: primary, secondary or special. Jobs in none of these fall back to a static slot
 * table. The secondary index always comes from Clock's secondary table. Every category lookup uses
 * Config2.jobIndex(job) as the position.
 */
public final class IndexTable {
    int lengthHint = 0;
    int secondaryIndex = 0;
    int tertiaryIndex = 0;

    public IndexTable(final Job job) {

        if (TextSplitter.isPrimary(job)) {
            lengthHint = Clock.getPrimaryTable()[Config2.jobIndex(job)];
            tertiaryIndex = Config.getTable()[Config2.jobIndex(job)];
        } else if (Config2.isSecondaryJob(job)) {
            lengthHint = StringOps.getWidths()[Config2.jobIndex(job)];
            tertiaryIndex = StringOps.getHeights()[Config2.jobIndex(job)];
        } else if (AlertText.isSpecialJob(job)) {
            lengthHint = AlertText.getBuffer()[Config2.jobIndex(job)];
            tertiaryIndex = Threads.getQueue()[Config2.jobIndex(job)];
        } else {
            // After static setup, flags is {0, 1} and cachedSlots is {0}, so this reads
            // cachedSlots[0] and both fields become 0. The accessors return these arrays only
            // while Threads.threadCount() is at most zero and StringOps.getState() is negative.
            lengthHint = getCachedSlots()[getFlags()[0]];
            tertiaryIndex = getCachedSlots()[getFlags()[0]];
        }

        secondaryIndex = Clock.getSecondaryTable()[Config2.jobIndex(job)];
    }

    private static void initIfNeeded() {
        if (TextUtil.seedValue() >= 0) initFlags();
    }

    private static boolean isNonPositive(int v) {
        return v <= 0;
    }

    private static boolean isNonNegative(int v) {
        return v >= 0;
    }

    private static int[] getCachedSlots() {
        return isNegative(StringOps.getState()) ? cachedSlots : null;
    }

    private static boolean isNegative(int v) {
        return v < 0;
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    private static void initFlags() {
        int[] newFlags;
        // Index 0 selects a slot, and index 1 gives the slot array's length.
        flags = newFlags = new int[2];
        newFlags[0] = 0;
        getFlags()[1] = 1;
    }

    private static int[] getFlags() {
        return isNonPositive(Threads.threadCount()) ? flags : null;
    }

    private static int[] flags;

    private static int[] cachedSlots;

    static {
        if (TextUtil.seedValue() >= 0) initFlags();
        int[] slots;
        // The length comes from flags[1], which is 1, so the array has one element, which the next
        // line sets to 0.
        cachedSlots = slots = new int[getFlags()[1]];
        slots[getFlags()[0]] = getFlags()[0];
    }
}
