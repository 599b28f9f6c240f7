import javax.microedition.lcdui.Image;

public final class Frame
{
  /**
   * Pairs an image with a long timestamp value.
   */
  public Image image;
  public long timestamp;


  // MazeActor's queue.
  public static void addActor(SyncVector list, TaskDispatcher actor) {
    list.addElement(actor);
  }

  // A thrown or flying item reaches its owner and lies in its slot again.
  public static void returnItem(MapCharacter owner, int amount, int slot, boolean thrown, int type) {
    int[] held = (int[]) owner.items.get(new Integer(slot));
    if (held != null && held[0] == type)
      held[1] += amount;
    else
      owner.items.put(new Integer(slot), new int[] { type, amount });
  }
}
