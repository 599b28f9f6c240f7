/*
 * Holds the state of one socket connection (socket, data streams, reader, writer, ping and
 * watchdog threads, flags and a Session) and applies a repeating-key XOR to bytes in each
 * direction. getInstance supplies a lazily created shared Reader, and acquire a second one kept in
 * its partner field. connect hands opening to Clock.open unless Config reports the reader busy,
 * and release tears everything down and resets both key indices. Most accessors return a field
 * only when some external status value has a given sign, else null or zero. The static tables
 * behind numbers() and codes() supply the small constants used throughout, and waitFor and wakeUp
 * coordinate threads through one static lock.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class Reader {
   public Session state;
   public boolean connected;
   public SocketConnection socket;
   public boolean busy;
   private Thread watchdogThread;
   private static Object lock;
   public String tag;
   public static int defaultCapacity;
   public DataOutputStream output;
   private Thread writerThread;
   public Thread pingThread;
   public String label;
   public long lastActivity;
   public int retry;
   public boolean flushed;
   public boolean ready;
   /**
    * Index into the key for the read direction, used and advanced by xorRead and reset by release.
    */
   byte lastByte;
   public byte[] payload;
   /**
    * Second Reader created on demand by acquire and kept only on the shared instance.
    */
   private Reader partner;
   /**
    * Encoded characters that the constructor passes to TextUtil.decodeChars to build tag.
    */
   private static final short[] keyChars = {2797, 2799, 2794, 2794, 2805, 2806, 2804, 2787,
         2787, 2777, 2792, 2805, 2793, 2777};
   public int status;
   public String initialText = Clock.defaultText();
   private static Reader instance;
   /**
    * Index into the key for the write direction, kept apart from lastByte so each direction
    * advances independently.
    */
   private byte keyByte;
   public boolean pending;
   private Thread readerThread;
   public DataInputStream input;
   private long lastRead;
   /**
    * Small constants filled by initNumbers and read through numbers().
    */
   private static int[] constants;
   /**
    * Seven-entry table read through codes(): index 1 holds the reset index, 5 the step and 6 the
    * byte mask.
    */
   private static int[] codeTable;
   public String text;
   public int count;
   public Receiver receiver;

   static {
      // The constants are filled before the code table because every index and value below is read
      // from numbers().
      if (isNotPositive(StringOps.isEnabled())) {
         initNumbers();
      }
      defaultCapacity = 16;
      int[] table;
      // numbers()[5] is 7, so the table has seven slots; the following lines give, in order, slot
      // 0 = 55, 1 = 0, 2 = -31, 3 = 8, 4 = 5, 5 = 1, 6 = 255.
      codeTable = table = new int[numbers()[5]];
      table[numbers()[3]] = numbers()[6];
      codes()[numbers()[2]] = numbers()[3];
      codes()[numbers()[7]] = numbers()[8];
      codes()[numbers()[9]] = numbers()[10];
      codes()[numbers()[11]] = numbers()[0];
      codes()[numbers()[0]] = numbers()[2];
      codes()[numbers()[1]] = numbers()[12];
      lock = new Object();
   }

   /**
    * Returns the read index only while Config.getFlags() is negative, and 0 otherwise, so a caller
    * then reads the key from its start.
    */
   public static byte getLastByte(Reader in0) {
      byte value;
      if (isNegative(Config.getFlags())) {
         value = in0.lastByte;
      } else {
         value = 0;
      }
      return value;
   }

   static void setWriterThread(Reader in0, Thread thread) {
      in0.writerThread = thread;
   }

   static Thread getReaderThread(Reader in0) {
      return readerThreadOf(in0);
   }

   /**
    * The partner is created once and reused, so repeated calls return the same object as long as
    * partnerOf keeps returning the stored field.
    */
   public static Reader acquire() {
      if (isNull(partnerOf(Reader.getInstance()))) {
         Reader.getInstance().partner = new Reader();
      }
      return partnerOf(Reader.getInstance());
   }

   /**
    * Closes only when AlertText.getLevel() is zero or more; otherwise the call does nothing and
    * raises nothing.
    */
   private static void closeSocket(Object in0) throws IOException {
      if (isNonNegative(AlertText.getLevel())) {
         ((SocketConnection) in0).close();
         return;
      }
   }

   /**
    * Index 2 (1) and index 3 (0) serve as true and false wherever the class sets a boolean or a
    * bit flag.
    */
   private static void initNumbers() {
      int[] values;
      constants = values = new int[13];
      values[0] = 5;
      numbers()[1] = 6;
      numbers()[2] = 1;
      numbers()[3] = 0;
      numbers()[4] = 10;
      numbers()[5] = 7;
      numbers()[6] = 55;
      numbers()[7] = 2;
      numbers()[8] = -31;
      numbers()[9] = 3;
      numbers()[10] = 8;
      numbers()[11] = 4;
      numbers()[12] = 255;
   }

   private static Reader partnerOf(Reader in0) {
      Reader value;
      if (isNonNegative(Clock.getMode())) {
         value = in0.partner;
      } else {
         value = null;
      }
      return value;
   }

   private static void ensureNumbers() {
      if (isNotPositive(StringOps.isEnabled())) {
         initNumbers();
         return;
      }
   }

   static boolean isReady(Reader in0) {
      return AlertText.isReady(in0);
   }

   static void setReaderThread(Reader in0, Thread thread) {
      in0.readerThread = thread;
   }

   private static boolean isNonNegative(int in0) {
      if (in0 >= 0) {
         return true;
      }
      return false;
   }

   private static boolean isNull(Reader in0) {
      if (in0 == null) {
         return true;
      }
      return false;
   }

   /**
    * numbers()[2] is 1, so this sets connected to true.
    */
   static void markConnected(Reader in0) {
      in0.connected = numbers()[2] != 0;
   }

   private static long lastReadOf(Reader in0) {
      long value;
      if (isNegative(Threads.getLastReadTime())) {
         value = in0.lastRead;
      } else {
         value = 0L;
      }
      return value;
   }

   /**
    * A stage mismatch is only reported and does not stop the open; only a busy reader stops it,
    * after flushing the config.
    */
   public final void connect() {
      int changed;
      if (differs(Threads.currentStage(), AlertText.getExpectedState())) {
         changed = numbers()[2];
      } else {
         changed = numbers()[3];
      }
      if (isNonZero(changed)) {
         Config2.report(Clock.getStatus());
      }
      if (isNonZero(Config.isBusy(this) ? 1 : 0)) {
         Config.flushConfig();
         return;
      }
      Clock.open(this);
   }

   static long getLastRead(Reader in0) {
      long value;
      if (isNegative(Threads.getLastReadTime())) {
         value = in0.lastRead;
      } else {
         value = 0L;
      }
      return value;
   }

   static boolean isNonZero(int in0) {
      if (in0 != 0) {
         return true;
      }
      return false;
   }

   static boolean differs(Stage stage, Phase phase) {
      if (stage != phase) {
         return true;
      }
      return false;
   }

   /**
    * keyChars has 14 entries, matching the length passed to decodeChars; when AlertText.getLevel()
    * is not positive, null is passed instead of the array.
    */
   public Reader() {
      short[] keys;
      if (isPositive(AlertText.getLevel())) {
         keys = Reader.keyChars;
      } else {
         keys = null;
      }
      tag = TextUtil.decodeChars(keys, 0, 14, 2694);
      payload = null;
      state = new Session();
   }

   /**
    * The comparison becomes 1 or 0 from numbers() and its low bit is tested, so with the values
    * set in initNumbers the result is true exactly when in0 >= limit.
    */
   private static boolean compareAtLeast(int in0, int limit) {
      int flag;
      if (in0 >= limit) {
         flag = numbers()[2];
      } else {
         flag = numbers()[3];
      }
      return (flag & 1) != 0;
   }

   private static boolean isPresent(Object in0) {
      if (in0 != null) {
         return true;
      }
      return false;
   }

   private static Thread watchdogThreadOf(Reader in0) {
      Thread thread;
      if (isNegative(StringOps.isEnabled())) {
         thread = in0.watchdogThread;
      } else {
         thread = null;
      }
      return thread;
   }

   /**
    * Stops through Config2 first, then closes through Clock, swallowing errors on that path.
    */
   public final void disconnect() {
      Config2.stop();
      Clock.closeQuietly(this);
   }

   static Thread getPingThread(Reader in0) {
      return Threads.getPingThread(in0);
   }

   public final void registerListener(Pauser listener) {
      Threads.register(Threads.getSession(this), listener);
   }

   private static boolean isNotPositive(int in0) {
      if (in0 <= 0) {
         return true;
      }
      return false;
   }

   private static boolean isAtLeast(int in0, int limit) {
      if (in0 >= limit) {
         return true;
      }
      return false;
   }

   /**
    * The flags fall to false because numbers()[3] is 0, and both key indices go back to
    * codes()[1], which is 0, so the next connection's XOR starts from the first key byte.
    */
   public final void release() {
      connected = numbers()[3] != 0;
      busy = numbers()[3] != 0;
      ready = numbers()[3] != 0;
      payload = null;
      keyByte = (byte) codes()[numbers()[2]];
      lastByte = (byte) codes()[numbers()[2]];
      StringOps.resetPayload(Threads.getSession(this));
      try {
         // A close that fails (the peer already dropped the connection) does not stop the rest
         // of the release.
         if (isPresent(Config2.getSocket(this))) {
            try {
               closeSocket(Config2.getSocket(this));
            } catch (IOException e) {
            }
            socket = null;
         }
         if (isPresent(AlertText.getOutput(this))) {
            try {
               OutputOps.closeOutput(AlertText.getOutput(this));
            } catch (IOException e) {
            }
            output = null;
         }
         if (isPresent(AlertText.getInput(this))) {
            try {
               AlertText.closeInput(AlertText.getInput(this));
            } catch (IOException e) {
            }
            input = null;
         }
         // A thread is interrupted only while Clock reports it running, but its field is cleared
         // either way so later checks see no thread.
         if (isPresent(watchdogThreadOf(this))) {
            if (isNonZero(Clock.isRunning(watchdogThreadOf(this)) ? 1 : 0)) {
               AlertText.interruptThread(watchdogThreadOf(this));
            }
            watchdogThread = null;
         }
         if (isPresent(Threads.getPingThread(this))) {
            if (isNonZero(Clock.isRunning(Threads.getPingThread(this)) ? 1 : 0)) {
               AlertText.interruptThread(Threads.getPingThread(this));
            }
            pingThread = null;
         }
         if (isPresent(readerThreadOf(this))) {
            if (isNonZero(Clock.isRunning(readerThreadOf(this)) ? 1 : 0)) {
               AlertText.interruptThread(readerThreadOf(this));
            }
            readerThread = null;
         }
         if (isPresent(writerThreadOf(this))) {
            if (isNonZero(Clock.isRunning(writerThreadOf(this)) ? 1 : 0)) {
               AlertText.interruptThread(writerThreadOf(this));
            }
            writerThread = null;
         }
         // Reached only if every step above completed; an exception other than an IOException from
         // a close jumps to the outer catch, leaving later fields set and skipping the config
         // flush and lock release.
         Config.flushConfig();
         Clock.releaseLock();
         return;
      } catch (Exception e) {
         return;
      }
   }

   private static Thread readerThreadOf(Reader in0) {
      Thread thread;
      if (isNotPositive(Config.getFlags())) {
         thread = in0.readerThread;
      } else {
         thread = null;
      }
      return thread;
   }

   static void setLastRead(Reader in0, long time) {
      in0.lastRead = time;
   }

   /**
    * Returns the table only while Config2.readyState() is zero or more, otherwise null.
    */
   public static int[] codes() {
      int[] table;
      if (isNonNegative(Config2.readyState())) {
         table = codeTable;
      } else {
         table = null;
      }
      return table;
   }

   static Thread getWriterThread(Reader in0) {
      return writerThreadOf(in0);
   }

   // XORs the byte with the payload byte at the read index, then advances the index and wraps it at the payload length
   public final byte xorRead(byte value) {
      // The key is the code table supplied by StringOps for this reader, and its length sets the
      // wrap point.
      byte[] key = StringOps.getCodeTable(this);
      byte index = getLastByte(this);
      // codes()[5] is 1, so the index moves forward by one byte per call; the old index is still
      // used for this byte.
      lastByte = (byte) (codes()[numbers()[0]] + index);
      // & binds tighter than ^, so both operands are masked with codes()[6] (255) before XOR; with
      // key byte 0x3C and value 0x41 the result is 0x7D.
      byte result = (byte) (key[index] & codes()[numbers()[1]] ^ codes()[numbers()[1]] & value);
      // With a 4-byte key, an index reaching 4 becomes 4 % 4 = 0, so the sequence runs 0, 1, 2, 3,
      // 0.
      if (isNonZero(atOrAbove(getLastByte(this), StringOps.getCodeTable(this).length) ? 1 : 0)) {
         lastByte = (byte) (getLastByte(this) % StringOps.getCodeTable(this).length);
      }
      return result;
   }

   /**
    * Gives false whenever Clock.getMode() is negative, and the index is then not wrapped.
    */
   public static boolean atOrAbove(int in0, int limit) {
      boolean result;
      if (isNonNegative(Clock.getMode())) {
         result = compareAtLeast(in0, limit);
      } else {
         result = false;
      }
      return result;
   }

   private static Reader instanceOrNull() {
      Reader value;
      if (isNegative(StringOps.isEnabled())) {
         value = Reader.instance;
      } else {
         value = null;
      }
      return value;
   }

   private static Thread writerThreadOf(Reader in0) {
      Thread thread;
      if (isNonNegative(Config2.readyState())) {
         thread = in0.writerThread;
      } else {
         thread = null;
      }
      return thread;
   }

   private static short[] getKeyChars() {
      short[] keys;
      if (isPositive(AlertText.getLevel())) {
         keys = Reader.keyChars;
      } else {
         keys = null;
      }
      return keys;
   }

   static void setWatchdogThread(Reader in0, Thread thread) {
      in0.watchdogThread = thread;
   }

   static Thread getWatchdogThread(Reader in0) {
      return watchdogThreadOf(in0);
   }

   // XORs the byte with the payload byte at the write index, then advances the index and wraps it at the payload length
   static byte xorWrite(Reader in0, byte value) {
      byte[] key = StringOps.getCodeTable(in0);
      byte index = keyByteOf(in0);
      // Same stepping as xorRead but on keyByte, so bytes written do not disturb the read
      // position.
      in0.keyByte = (byte) (codes()[numbers()[0]] + index);
      byte result = (byte) (key[index] & codes()[numbers()[1]] ^ codes()[numbers()[1]] & value);
      if (isNonZero(atOrAbove(keyByteOf(in0), StringOps.getCodeTable(in0).length) ? 1 : 0)) {
         in0.keyByte = (byte) (keyByteOf(in0) % StringOps.getCodeTable(in0).length);
      }
      return result;
   }

   private static boolean isPositive(int in0) {
      if (in0 > 0) {
         return true;
      }
      return false;
   }

   /**
    * Holds the shared lock's monitor while waiting; any exception, including an interrupt, ends
    * the wait silently, so callers cannot tell a timeout from a wake-up.
    */
   static void waitFor(long timeout) {
      synchronized (getLock()) {
         try {
            Config2.waitOn(getLock(), timeout);
         } catch (Exception e) {}
      }
   }

   public static int[] numbers() {
      int[] values;
      if (isNegative(StringOps.isEnabled())) {
         values = Reader.constants;
      } else {
         values = null;
      }
      return values;
   }

   /**
    * Takes the same lock as waitFor before calling AlertText.unlock, so a waiter in waitFor is
    * signalled through that object.
    */
   public static void wakeUp() {
      synchronized (getLock()) {
         AlertText.unlock(getLock());
      }
   }

   /**
    * Creates the instance when instanceOrNull gives null, then returns through the same gated
    * read, so the result is null whenever StringOps.isEnabled() is not negative.
    */
   public static Reader getInstance() {
      if (isNull(instanceOrNull())) {
         instance = new Reader();
      }
      return instanceOrNull();
   }

   private static Object getLock() {
      Object value;
      if (isNegative(Config.getFlags())) {
         value = lock;
      } else {
         value = null;
      }
      return value;
   }

   private static boolean isNegative(int in0) {
      if (in0 < 0) {
         return true;
      }
      return false;
   }

   /**
    * Gated on Settings.getLevel() being positive; otherwise the write index reads as 0.
    */
   private static byte keyByteOf(Reader in0) {
      byte value;
      if (isPositive(Settings.getLevel())) {
         value = in0.keyByte;
      } else {
         value = 0;
      }
      return value;
   }

   // The thread that WatchdogTask cuts while the connection is not ready: the reader thread, which connects.
   static Thread getTimerThread(Reader in0) {
      return in0.ready ? null : readerThreadOf(in0);
   }
}
