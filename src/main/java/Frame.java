import javax.microedition.lcdui.Image;

public final class Frame
{
  /**
   * Pairs an image with a long timestamp value.
   */
  public Image image;
  public long timestamp;
}
