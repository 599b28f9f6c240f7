/**
 * Keeps a string collection tied to Config.getKey() and builds a table of labelled entries from
 * it. The static block fills configInts and valueArray once, and later code reads them only
 * through getConstants and getValues. Those accessors hand back an array only while their sign
 * checks on Config.getSize() and Config2.getLimit() pass. addIfMissing and removeIfPresent first
 * test a string with TextSplitter.matches, then change the collection and call Clock.flush.
 */
public final class ConstantTable {
   private static int[] configInts;
   private static int[] valueArray;
   private static final short[] shortTable = new short[]{2320, 2334};
   public static SyncVector holder;

   public static void start() {
      StringOps.register(Config.getKey());
      Clock.flush();
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   public static void addIfMissing(String s) {
      boolean found = TextSplitter.matches(Config.getKey(), s);
      // found is turned into 1 or 0, so isZero is true only when s did not match.
      if (isZero(found ? 1 : 0)) {
         Threads.add(Config.getKey(), s);
         Clock.flush();
      }
   }

   private static void initConstants() {
      configInts = new int[4];
      configInts[0] = 1;
      // From here on writes go through getConstants, so they reach configInts only while
      // Config.getSize() is negative. The filled array is {1, 0, 2, 12}.
      getConstants()[1] = 0;
      getConstants()[2] = 2;
      getConstants()[3] = 12;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static int[] getConstants() {
      return isNegative(Config.getSize()) ? configInts : null;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static void checkInit() {
      if (isNotPositive(Config.getSize())) {
         initConstants();
      }
   }

   private static int[] getValues() {
      return isNonNegative(Config2.getLimit()) ? valueArray : null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static short[] getShortTable() {
      return isNegative(StringOps.isEnabled()) ? shortTable : null;
   }

   static {
      checkInit();
      // With configInts at {1, 0, 2, 12}, valueArray gets length 2, with [0] = 12 and [1] = 0.
      valueArray = new int[getConstants()[2]];
      valueArray[getConstants()[1]] = getConstants()[3];
      getValues()[getConstants()[0]] = getConstants()[1];
      holder = new SyncVector();
      StringOps.register(holder);
   }

   public static SyncVector buildTable() {
      SyncVector result = new SyncVector();
      // This starts at valueArray[1], which the static block set to 0.
      int i = getValues()[getConstants()[0]];

      // the limit is looked up again on every pass
      for (; isZero(i < Config.size(Config.getKey()) ? getConstants()[1] : getConstants()[0]); i++) {
         // The body runs while i < size: that case picks configInts[1], which is 0, so isZero
         // passes.
         StringBuffer sb = new StringBuffer();
         sb = Clock.startBuffer(sb, i);
         short[] encoded = isNegative(StringOps.isEnabled()) ? shortTable : null;
         // Each entry is the buffer started from i, then the chars decoded from shortTable, then
         // the key's element at i.
         Threads.add(result, Clock.bufferToString(AlertText.append(AlertText.append(sb, TextUtil.decodeChars(encoded, 0, 2, 2366)), (String)Clock.getValueAt(Config.getKey(), i))));
      }

      return result;
   }

   public static boolean isKnown(String s) {
      return TextSplitter.matches(Config.getKey(), s);
   }

   public static void removeIfPresent(String s) {
      boolean found = TextSplitter.matches(Config.getKey(), s);
      // A matching string goes to Config2.set with the key, and then the change is flushed.
      if (found) {
         Config2.set(Config.getKey(), s);
         Clock.flush();
      }
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotPositive(int value) {
      return value <= 0;
   }
}
