public final class busy extends AutoTask {
   private static final short[] encodedShorts = new short[]{(short)2805, (short)2820, (short)2955, (short)2957, (short)3013, (short)2989, (short)2944, (short)2954};
   private static int[] scratchInts;
   private static int[] configTable;


   @Override
   protected final void update() {
      MapCharacter item;
      if(isNonPositive(Threads.getSlot(item = Config.getPlayer()))) {
         // Entry 0 holds 1, so the flag passed on is true.
         int flag = getConfigTable()[0];
         if(isNonNegative(TextUtil.seedValue())) {
            AutoTask.setState(flag != 0);
         }

      } else {
         // Requires rank 20 and a text code below the char count minus 1. Otherwise handleMissing
         // runs.
         if(isNonZero(equalsFlag(Clock.getRank(item), getIndexTable()[getConfigTable()[0]]) ?1 :0) && isNonZero(lessFlag(Threads.textCode(Config.getText(item)), Config.toChars(Config.getText(item)).length - getIndexTable()[getConfigTable()[1]]) ?1 :0)) {
            int delay;
            // An index other than 74 updates the window. Index 74 takes the range-and-delay path.
            if(isZero(equalsFlag(Config.getPlace(), getIndexTable()[getConfigTable()[2]]) ?1 :0)) {
               int x = getIndexTable()[getConfigTable()[2]];
               int y = getIndexTable()[getConfigTable()[3]];
               int w = getIndexTable()[getConfigTable()[4]];
               int h = getIndexTable()[getConfigTable()[4]];
               if(isPositive(Config2.getState())) {
                  // This resolves to updateWindow(74, -2, -1, -1). Both w and h come from index
                  // entry 4.
                  open(x, y, w, h);
               }
            } else {
               int a = getIndexTable()[getConfigTable()[5]];
               int b = getIndexTable()[getConfigTable()[4]];
               if(isPositive(TextUtil.seedValue())) {
                  // This resolves to updateRange(69, -1).
                  select(a, b);
               }

               delay = getIndexTable()[getConfigTable()[6]];
               if(isPositive(Config2.getState())) {
                  // The delay passed here is 221.
                  setMode(delay);
               }

               // The threshold is half the code value, by integer division. Below it the slot
               // becomes 17.
               if(isNonZero(lessFlag(AlertText.manaOf(Config.getPlayer()), Config2.maxManaOf(Config.getPlayer()) / getIndexTable()[getConfigTable()[7]]) ?1 :0)) {
                  Threads.setSlot(Config.getPlayer(), getIndexTable()[getConfigTable()[8]]);
               }

               // The threshold is three quarters of the scale value, multiplied before the integer
               // division. A scale of 100 gives 75.
               if(isNonZero(lessFlag(Threads.getSlot(Config.getPlayer()), AlertText.scaleValue(Config.getPlayer()) * getIndexTable()[getConfigTable()[9]] / getIndexTable()[getConfigTable()[10]]) ?1 :0)) {
                  // Dividing milliseconds by 1000 gives seconds, cast to int.
                  int now = (int)(Clock.now() / 1000L);
                  // The loop index starts at 0 and runs up to the key's size.
                  delay = getIndexTable()[getConfigTable()[11]];

                  // Stops as soon as one matching entry is still within its window.
                  while(isZero(greaterOrEqualFlag(delay, Config.getSize(StringOps.getKey(Config.getPlayer()))) ?1 :0)) {
                     PageEntry entry;
                     // Returns early when an entry's level code is 21 and at least 2 s of its
                     // weight remain, counted as weight minus (now minus stamp). The slot then
                     // keeps any value set above.
                     if(isNonZero(equalsFlag(AlertText.codeOf(StringOps.getLevelOf(entry = (PageEntry)Clock.getEntry(StringOps.getKey(Config.getPlayer()), delay))), getIndexTable()[getConfigTable()[12]]) ?1 :0) && !isZero(greaterOrEqualFlag(Config.getWeight(entry) - (now - Config.getStamp(entry)), getIndexTable()[getConfigTable()[7]]) ?1 :0)) {
                        return;
                     }

                     ++delay;
                  }

                  // Reached only when no entry qualified, including when the key's size is zero.
                  Threads.setSlot(Config.getPlayer(), getIndexTable()[getConfigTable()[13]]);
               }
            }
         } else {
            Config2.handleMissing();
         }

      }
   }

   @Override
   public final String toString() {
      return TextUtil.decodeChars(isPositive(AlertText.getAlertCode())?getEncodedShorts():null, 0, 8, 3045);
   }

   static {
      if(isPositive(Clock.readFlag())) {
         initConfigTable();
      }

      // Fills the index table from the config table.
      int[] table;
      // This reads the config table, so that table must be built by this point. The index table
      // has 14 entries.
      scratchInts = table = new int[getConfigTable()[14]];
      // The finished index table is [1, 20, 74, 69, -1, 221, 2, 17, 3, 4, 0, 21, 16, -2].
      table[getConfigTable()[1]] = getConfigTable()[0];
      getIndexTable()[getConfigTable()[0]] = getConfigTable()[15];
      getIndexTable()[getConfigTable()[2]] = getConfigTable()[16];
      getIndexTable()[getConfigTable()[5]] = getConfigTable()[17];
      getIndexTable()[getConfigTable()[4]] = getConfigTable()[18];
      getIndexTable()[getConfigTable()[6]] = getConfigTable()[19];
      getIndexTable()[getConfigTable()[7]] = getConfigTable()[2];
      getIndexTable()[getConfigTable()[8]] = getConfigTable()[20];
      getIndexTable()[getConfigTable()[9]] = getConfigTable()[5];
      getIndexTable()[getConfigTable()[10]] = getConfigTable()[4];
      getIndexTable()[getConfigTable()[11]] = getConfigTable()[1];
      getIndexTable()[getConfigTable()[12]] = getConfigTable()[21];
      getIndexTable()[getConfigTable()[13]] = getConfigTable()[22];
      getIndexTable()[getConfigTable()[3]] = getConfigTable()[23];
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static int[] getIndexTable() {
      // Returns null unless the seed is zero or negative, so every index-table read depends on
      // that seed.
      return isNonPositive(StringOps.getSeed())?scratchInts:null;
   }

   private static boolean isLess(int lhs, int rhs) {
      return lhs < rhs;
   }

   private static boolean lessFlagValue(int lhs, int rhs) {
      // With config entries 0 and 1 holding 1 and 0, this returns exactly lhs < rhs. The equal and
      // greater-or-equal forms work the same way.
      return ((isLess(lhs, rhs)?getConfigTable()[0]:getConfigTable()[1]) & 1) != 0;
   }

   private static boolean lessFlag(int lhs, int rhs) {
      // Returns false whenever the thread count is positive, whatever the operands.
      return isNonPositive(Threads.getCount())?lessFlagValue(lhs, rhs):false;
   }

   private static boolean isEqual(int lhs, int rhs) {
      return lhs == rhs;
   }

   private static boolean equalFlagValue(int lhs, int rhs) {
      return ((isEqual(lhs, rhs)?getConfigTable()[0]:getConfigTable()[1]) & 1) != 0;
   }

   private static boolean equalsFlag(int lhs, int rhs) {
      return isPositive(AlertText.getAlertCode())?equalFlagValue(lhs, rhs):false;
   }

   private static boolean isGreaterOrEqual(int lhs, int rhs) {
      return lhs >= rhs;
   }

   private static boolean greaterOrEqualFlagValue(int lhs, int rhs) {
      return ((isGreaterOrEqual(lhs, rhs)?getConfigTable()[0]:getConfigTable()[1]) & 1) != 0;
   }

   private static boolean greaterOrEqualFlag(int lhs, int rhs) {
      return isNonNegative(AlertText.getAlertCode())?greaterOrEqualFlagValue(lhs, rhs):false;
   }

   private static short[] getEncodedShorts() {
      return isPositive(AlertText.getAlertCode())?encodedShorts:null;
   }

   private static int[] getConfigTable() {
      // Returns null unless the state is positive.
      return isPositive(Config2.getState())?configTable:null;
   }

   private static void initConfigTable() {
      int[] table;
      configTable = table = new int[24];
      table[0] = 1;
      getConfigTable()[1] = 0;
      getConfigTable()[2] = 2;
      getConfigTable()[3] = 13;
      getConfigTable()[4] = 4;
      getConfigTable()[5] = 3;
      getConfigTable()[6] = 5;
      getConfigTable()[7] = 6;
      getConfigTable()[8] = 7;
      getConfigTable()[9] = 8;
      getConfigTable()[10] = 9;
      getConfigTable()[11] = 10;
      getConfigTable()[12] = 11;
      getConfigTable()[13] = 12;
      getConfigTable()[14] = 14;
      getConfigTable()[15] = 20;
      getConfigTable()[16] = 74;
      getConfigTable()[17] = 69;
      getConfigTable()[18] = -1;
      getConfigTable()[19] = 221;
      getConfigTable()[20] = 17;
      getConfigTable()[21] = 21;
      getConfigTable()[22] = 16;
      getConfigTable()[23] = -2;
   }

   private static void ensureConfig() {
      if(isPositive(Clock.readFlag())) {
         initConfigTable();
      }

   }

   private static void applyWindow(busy target, int x, int y, int w, int h) {
      if(isPositive(Config2.getState())) {
         target.open(x, y, w, h);
      }

   }

   private static void applyRange(busy target, int from, int to) {
      if(isPositive(TextUtil.seedValue())) {
         target.select(from, to);
      }

   }

   private static void applyLimit(busy target, int delay) {
      if(isPositive(Config2.getState())) {
         target.setMode(delay);
      }

   }

   private static void reportFlag(boolean flag) {
      if(isNonNegative(TextUtil.seedValue())) {
         AutoTask.setState(flag);
      }

   }

   public busy() {
      super.init();
   }
}
