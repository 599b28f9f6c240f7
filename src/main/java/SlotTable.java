/**
 * Each instance copies ten entries of Config.getValues() into its ten slot fields. It looks them
 * up through an index table that maps each slot i to index i. The static initializer builds the
 * index table only when StringOps.getSeedFlag() is negative. getTable returns it only while
 * Config.isReady() is negative, and null otherwise. getInstance stores a new instance in the
 * static field when Clock.getCurrent() is null, then returns what Clock.getCurrent() gives.
 */
public final class SlotTable {
    public static SlotTable instance;
    public int slot0Value;
    public int slot1Value;
    public int slot2Value;
    public int slot3Value;
    public int slot4Value;
    public int slot5Value;
    public int slot6Value;
    public int slot7Value;
    public int slot8Value;
    public int slot9Value;

    private static boolean isNull(SlotTable table) {
        if (table == null) {
            return true;
        }
        return false;
    }
   private static int[] table;
   public static int[] extraTable;
   
   static {
      if(isNegative(StringOps.getSeedFlag())) {
         initTable();
      }
   }
   
   
   private static void initTable() {
      // The result is the identity table {0, 1, ..., 9}. Entries after the first are written
      // through getTable, which needs Config.isReady() to be negative.
      table = new int[10];
      table[0] = 0;
      getTable()[1] = 1;
      getTable()[2] = 2;
      getTable()[3] = 3;
      getTable()[4] = 4;
      getTable()[5] = 5;
      getTable()[6] = 6;
      getTable()[7] = 7;
      getTable()[8] = 8;
      getTable()[9] = 9;
   }
   
   public SlotTable() {
	   // Since table[i] equals i, slot0Value gets Config.getValues()[0], slot3Value gets entry 3,
	   // and so on. Config.getValues() must therefore have at least ten entries.
	   this.slot0Value = Config.getValues()[SlotTable.getTable()[0]];
       this.slot1Value = Config.getValues()[SlotTable.getTable()[1]];
       this.slot2Value = Config.getValues()[SlotTable.getTable()[2]];
       this.slot3Value = Config.getValues()[SlotTable.getTable()[3]];
       this.slot4Value = Config.getValues()[SlotTable.getTable()[4]];
       this.slot5Value = Config.getValues()[SlotTable.getTable()[5]];
       this.slot6Value = Config.getValues()[SlotTable.getTable()[6]];
       this.slot7Value = Config.getValues()[SlotTable.getTable()[7]];
       this.slot8Value = Config.getValues()[SlotTable.getTable()[8]];
       this.slot9Value = Config.getValues()[SlotTable.getTable()[9]];
   }
   

   private static int[] getTable() {
      if(isNegative(Config.isReady())) {
         return SlotTable.table;
      }
      return null;
   }
   
   private static boolean isNegative(int i) {
      if(i < 0) {
         return true;
      }
      return false;
   }

   private static void initIfNeeded() {
	   if(!isNegative(StringOps.getSeedFlag())) {
         return;
      }
      initTable();
   }
   
   
   public static SlotTable getInstance() {
      // A new instance is built only when the clock reports none.
      if(isNull(Clock.getCurrent())) {
         instance = new SlotTable();
      }
      return Clock.getCurrent();
   }
}
