public final class IndexedCursor {
    public StateHolder reader;
    public Entry owner;
    public Sink writer;
    public int index;
    public boolean enabled;

   /**
    * Takes the frames of this cursor's animation (reader), reads the frame at its index, then
    * gives that frame's sprite (Threads.spriteOf).
    */
   public final int readCurrent() {
      return Threads.spriteOf(AlertText.framesOf(StringOps.readerOf(this))[StringOps.indexOf(this)]);
   }
}
