/**
 * Handles commands for a selection list. Ids of 1000 and up select an entry: its name, id, detail
 * and value are read from four lookup tables keyed by the id and stored in GameState, then a
 * ten-int request is packed and submitted. Smaller ids go to the default dispatcher. Every
 * constant is read through two int tables built in the static initializer: flipBool fills the
 * 76-slot int table first, then the 46-slot main table takes each of its indexes and values from
 * it. The accessors return a table or the shared instance only when a guard value from another
 * class has the required sign, and null otherwise.
 */
public final class ConfigTable implements CommandHandler {
   /**
    * Seven shorts that the static initializer decodes as text to set seedByte; shorts() returns
    * them only while Game's guard value is negative.
    */
   private static final short[]          shortTable = new short[] {882, 892, 881, 883, 891, 850, 855};
   private static final ConfigTable      instance;
   /**
    * Null until flipBool fills it, so each ints() read in the static initializer depends on
    * flipBool having run first.
    */
   private static int[]                  intTable;
   public static byte                    seedByte;
   /**
    * Sized and filled entirely from the int table; onCommand reads its threshold, table numbers
    * and request values from here.
    */
   private static int[]                  mainTable;

   static {
      // The int table is built only when Tables' guard value is negative, and every later step
      // indexes through ints(), so this must come first.
      if (isNegative(Tables.guardValue())) {
         flipBool();
      }

      short[] source;
      // The decoder gets the short table only under the same test shorts() uses, and null
      // otherwise.
      if (isNegative(Game.guardValue())) {
         source = shortTable;
      } else {
         source = null;
      }

      // The seven decoded characters are parsed as an int and narrowed to a byte.
      seedByte = (byte) Config2.parseInt(TextUtil.decodeChars(source, 0, 7, 784));
      instance = new ConfigTable();
      mainTable = null;
      int[] values;
      // Int slot 20 holds 46, so the main table has 46 slots.
      mainTable = values = new int[ints()[20]];
      // Each step takes both its index and its value from the int table; for example main slot 2
      // gets int slot 22, which is 1000, the id threshold in onCommand, and main slot 1 gets -1.
      values[ints()[2]] = ints()[1];
      mainValues()[ints()[1]] = ints()[21];
      mainValues()[ints()[0]] = ints()[22];
      mainValues()[ints()[3]] = ints()[2];
      mainValues()[ints()[5]] = ints()[0];
      mainValues()[ints()[10]] = ints()[3];
      mainValues()[ints()[6]] = ints()[11];
      mainValues()[ints()[7]] = ints()[23];
      mainValues()[ints()[8]] = ints()[24];
      mainValues()[ints()[9]] = ints()[25];
      mainValues()[ints()[11]] = ints()[26];
      mainValues()[ints()[4]] = ints()[5];
      mainValues()[ints()[12]] = ints()[27];
      mainValues()[ints()[13]] = ints()[10];
      mainValues()[ints()[14]] = ints()[28];
      mainValues()[ints()[15]] = ints()[6];
      mainValues()[ints()[16]] = ints()[29];
      mainValues()[ints()[17]] = ints()[7];
      mainValues()[ints()[18]] = ints()[8];
      mainValues()[ints()[19]] = ints()[9];
      // Main slots 20 to 45 are filled the same way from int slots 30 to 75, with a few values
      // reused from low int slots, such as 17 for main slot 25.
      mainValues()[ints()[30]] = ints()[31];
      mainValues()[ints()[32]] = ints()[33];
      mainValues()[ints()[34]] = ints()[35];
      mainValues()[ints()[36]] = ints()[37];
      mainValues()[ints()[38]] = ints()[39];
      mainValues()[ints()[40]] = ints()[17];
      mainValues()[ints()[41]] = ints()[42];
      mainValues()[ints()[43]] = ints()[44];
      mainValues()[ints()[45]] = ints()[46];
      mainValues()[ints()[47]] = ints()[48];
      mainValues()[ints()[49]] = ints()[50];
      mainValues()[ints()[51]] = ints()[52];
      mainValues()[ints()[53]] = ints()[54];
      mainValues()[ints()[55]] = ints()[56];
      mainValues()[ints()[57]] = ints()[4];
      mainValues()[ints()[58]] = ints()[59];
      mainValues()[ints()[60]] = ints()[12];
      mainValues()[ints()[61]] = ints()[14];
      mainValues()[ints()[62]] = ints()[63];
      mainValues()[ints()[64]] = ints()[15];
      mainValues()[ints()[65]] = ints()[66];
      mainValues()[ints()[67]] = ints()[16];
      mainValues()[ints()[68]] = ints()[69];
      mainValues()[ints()[70]] = ints()[71];
      mainValues()[ints()[72]] = ints()[73];
      mainValues()[ints()[74]] = ints()[75];
   }

   // The int table, available only while the guard value is positive.
   private static int[] ints()
   {
      int[] table;
      // Gated by Codec's guard rather than Tables', so flipBool's own writes through ints() also
      // need Codec's guard to be positive.
      if (isPositive(Codec.guardValue())) {
         table = ConfigTable.intTable;
      } else {
         table = null;
      }
      return table;
   }

   private static boolean isNonZero(int value)
   {
      if (value != 0) {
         return true;
      }
      return false;
   }

   private static boolean isPositive(int value)
   {
      if (value > 0) {
         return true;
      }
      return false;
   }

   // The main table, available only while the guard value is positive.
   private static int[] mainValues()
   {
      int[] table;
      // Gated by Util's guard, a separate check from ints(); onCommand indexes the result
      // directly.
      if (isPositive(Util.guardValue())) {
         table = ConfigTable.mainTable;
      } else {
         table = null;
      }
      return table;
   }

   @Override
   public final void onCommand(int id, Object payload)
   {
      int matches;
      // Main slot 2 is 1000, so ids of 1000 and up set matches to 1 and take the branch below, and
      // smaller ids get 0.
      if (isAtLeast(id, mainValues()[ints()[0]]))
         matches = ints()[1];
      else
         matches = ints()[2];

      if (isNonZero(matches)) {
         // ints()[2] is 0, so this always clears the session's busy flag.
         Threads.getSession().busy = ints()[2] != 0;
         CanvasScreen overlay;
         // An open dialog is closed only when it also has a middle command, and input is cleared
         // before closing it.
         if (isNotNull(overlay = Engine.getDialog())
               && isNotNull(StringOps.trackOf(overlay))) {
            Config2.resetInput();
            CanvasScreen.dialog = null;
         }
         // The chosen server's four fields come from tables 0, 4, 1 and 2 of the server tables,
         // all looked up at the key of this id, the server's key.
         GameState.selectedName = (String) UiHelper.lookup(Config.getTables()[mainValues()[ints()[3]]],
               Config.box(id));
         GameState.selectedId = Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[mainValues()[ints()[4]]],
               Config.box(id)));
         GameState.selectedDetail = (String) UiHelper.lookup(Config.getTables()[mainValues()[ints()[2]]],
               Config.box(id));
         GameState.selectedValue = Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[mainValues()[ints()[5]]],
               Config.box(id)));
         int[] values;
         (values = new int[mainValues()[ints()[6]]])[mainValues()[ints()[3]]] = mainValues()[ints()[7]];
         values[mainValues()[ints()[2]]] = mainValues()[ints()[8]];
         values[mainValues()[ints()[5]]] = mainValues()[ints()[9]];
         values[mainValues()[ints()[10]]] = mainValues()[ints()[11]];
         values[mainValues()[ints()[4]]] = mainValues()[ints()[12]];
         values[mainValues()[ints()[13]]] = mainValues()[ints()[14]];
         values[mainValues()[ints()[15]]] = mainValues()[ints()[16]];
         values[mainValues()[ints()[17]]] = mainValues()[ints()[12]];
         values[mainValues()[ints()[18]]] = mainValues()[ints()[14]];
         values[mainValues()[ints()[19]]] = mainValues()[ints()[2]];
         // Submitted as the start menu submits for the default server (GameScreen 200041); the
         // second argument repeats the table 4 lookup that set selectedId.
         Threads.submit(Codec.pack(values),
               Threads.intValue((Integer) UiHelper.lookup(Config.getTables()[mainValues()[ints()[4]]],
                     Config.box(id))));
         // Returning here keeps a handled id from also reaching the default dispatcher.
         return;
      }
      // Ids below 1000 are passed on with this handler and the payload unchanged.
      Screens.dispatchDefault(id, this, payload);
   }

   public static ConfigTable getInstance()
   {
      // Null unless Codec's guard value is positive.
      return instanceOrNull();
   }

   private static boolean isNegative(int value)
   {
      if (value < 0) {
         return true;
      }
      return false;
   }

   public static SoftKey createAction(String label, int id)
   {
      // The key is built with the shared instance as its handler, which is null when Codec's guard
      // is not positive, and with the id unchanged. Ids of 1000 and up take onCommand's selection
      // branch.
      return new SoftKey(label, instanceOrNull(), id, null);
   }

   private static short[] shorts()
   {
      short[] table;
      // Same test that picks the decoder's source in the static initializer.
      if (isNegative(Game.guardValue())) {
         table = ConfigTable.shortTable;
      } else {
         table = null;
      }
      return table;
   }

   private static boolean isAtLeast(int value, int limit)
   {
      // The test is inclusive, so an id of exactly 1000 is handled as a selection.
      if (value >= limit) {
         return true;
      }
      return false;
   }

   private static ConfigTable instanceOrNull()
   {
      ConfigTable current;
      // The one instance created in the static initializer, or null.
      if (isPositive(Codec.guardValue())) {
         current = ConfigTable.instance;
      } else {
         current = null;
      }
      return current;
   }

   private static void flipBool()
   {
      int[] values;
      // Allocates a fresh 76-slot array and fills every slot. Slot 0 is written through the local
      // reference and the rest through ints().
      intTable = values = new int[76];
      values[0] = 2;
      ints()[1] = 1;
      ints()[2] = 0;
      ints()[3] = 3;
      ints()[4] = 11;
      ints()[5] = 4;
      ints()[6] = 6;
      ints()[7] = 7;
      ints()[8] = 8;
      ints()[9] = 9;
      ints()[10] = 5;
      ints()[11] = 10;
      ints()[12] = 12;
      ints()[13] = 13;
      ints()[14] = 14;
      ints()[15] = 15;
      ints()[16] = 16;
      ints()[17] = 17;
      ints()[18] = 18;
      ints()[19] = 19;
      // Slot 20 sizes the main table and slot 22 is the 1000 threshold. From slot 30 on, entries
      // are mostly index and value pairs for main slots 20 to 45.
      ints()[20] = 46;
      ints()[21] = -1;
      ints()[22] = 1000;
      ints()[23] = 114;
      ints()[24] = 119;
      ints()[25] = 109;
      ints()[26] = 92;
      ints()[27] = 110;
      ints()[28] = 123;
      ints()[29] = 127;
      ints()[30] = 20;
      ints()[31] = 94;
      ints()[32] = 21;
      ints()[33] = 951;
      ints()[34] = 22;
      ints()[35] = 952;
      ints()[36] = 23;
      ints()[37] = 961;
      ints()[38] = 24;
      ints()[39] = 962;
      ints()[40] = 25;
      ints()[41] = 26;
      ints()[42] = 5614318;
      ints()[43] = 27;
      ints()[44] = 4751608;
      ints()[45] = 28;
      ints()[46] = 1052688;
      ints()[47] = 29;
      ints()[48] = 2081781;
      ints()[49] = 30;
      ints()[50] = 10541304;
      ints()[51] = 31;
      ints()[52] = 2526662;
      ints()[53] = 32;
      ints()[54] = 1513480;
      ints()[55] = 33;
      ints()[56] = 16760764;
      ints()[57] = 34;
      ints()[58] = 35;
      ints()[59] = 1285290;
      ints()[60] = 36;
      ints()[61] = 37;
      ints()[62] = 38;
      ints()[63] = 4882101;
      ints()[64] = 39;
      ints()[65] = 40;
      ints()[66] = 3018762;
      ints()[67] = 41;
      ints()[68] = 42;
      ints()[69] = 4352644;
      ints()[70] = 43;
      ints()[71] = 98;
      ints()[72] = 44;
      ints()[73] = 95;
      ints()[74] = 45;
      ints()[75] = 96;
   }

   private static boolean isNotNull(Object value)
   {
      if (value != null) {
         return true;
      }
      return false;
   }

   private static void ensureInts()
   {
      // Same test as the static initializer. When it passes, flipBool replaces intTable with a new
      // array, so code still holding the old array keeps the old values.
      if (isNegative(Tables.guardValue())) {
         flipBool();
         return;
      }
   }
}
