public final class IndexedCursor {
    public StateHolder reader;
    public Entry owner;
    public Sink writer;
    public int index;
    public boolean enabled;

   /**
    * Takes the array reached through this cursor's reader, reads the element at its index, then
    * maps it through Threads.getValue.
    */
   public final int readCurrent() {
      return Threads.getValue(AlertText.getValue(StringOps.readerOf(this))[StringOps.indexOf(this)]);
   }
}
