/*
 * Runs a MIDlet whose full-screen setting comes from a two-entry flags array. Index 0 (off) is
 * applied in the constructor and index 1 (on) when startApp runs. The flags are built in the
 * static initializer only when Threads.activeCount() is zero or less. getFlags returns them only
 * while TextUtil.seedValue() is positive; otherwise either read throws NullPointerException.
 */
import javax.microedition.midlet.MIDlet;

public final class FlagMidlet extends MIDlet {
   private static int[] flags;
   public static FlagMidlet instance;
   
   static {
      if(Threads.activeCount() <= 0) {
         initFlags();
      }
   }
   
   public FlagMidlet() {
      StringOps.setFullScreen(this, getFlags()[0] != 0);
   }
   
   private static int[] getFlags() {
      if(isPositive(TextUtil.seedValue())) {
         return flags;
      }
      return null;
   }
   
   private static boolean isPositive(int i) {
      if(i > 0) {
         return true;
      }
      return false;
   }
   
   protected final void startApp() {
      StringOps.setFullScreen(this, getFlags()[1] != 0);
   }
   
   private static void initFlags() {
      flags = new int[2];
      flags[0] = 0;
      // Writing through getFlags means seedValue must already be positive at class load, or
      // initialization fails here.
      getFlags()[1] = 1;
   }

   protected final void pauseApp() {
   }
   
   private static void ensureFlags() {
      if(isNotPositive(Threads.activeCount())) {
         initFlags();
         return;
      }
   }
   
   protected final void destroyApp(boolean z) {
   }
   
   private static boolean isNotPositive(int i) {
      if(i <= 0) {
         return true;
      }
      return false;
   }

    // Guard keys: each returns a constant of the sign its call sites need.
    public static int flagState() {
        return -1;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    // Game state read by the automatic tasks (AutoTask).
    // The place where the player stands.
}
