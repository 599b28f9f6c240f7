/*
 * Static helpers that hand out cached state (a count, a size, a backing image) or pass through to
 * image measuring and drawing. Each is guarded by a check on a value fetched from another class,
 * and falls back to 0, false or null, or does nothing, when the check fails.
 */
import javax.microedition.lcdui.Image;

public final class GameCanvas extends LookupTables implements Drawable {
  private static int cachedSize;
  private static int cachedHeight;

  private static int startX;
  private static int dataOffset;

  private static Image backImage;

  // ---- Cached flag / size --------------------------------------------------

  private static boolean hasFlagFor(int index) {
    if (isLookupEnabled(Session.getValue())) {
      return isFlagSet(index);
    }
    return false;
  }

  private static int measureImage(Object any) {
    if (checkFlagB(Resources.getStatus())) {
      // The cast throws ClassCastException if any is not an Image; null reaches getImageHeight
      // unchanged.
      return ScaledGraphics.getImageHeight((Image) any);
    }
    return 0;
  }

  private static int getStoredCount() {
    return isRenderEnabled(TextUtil.seedValue()) ? startX : 0;
  }

  private static boolean hasFlag(int index) {
    int[] table;
    if (isNonZero(index)) {
      table = getTable2();
      // Only bit 0 of the table entry counts: a nonzero index reads entry 5, otherwise entry 85.
      return (table[5] & 0x1) != 0;
    }
    table = getTable2();
    return (table[85] & 0x1) != 0;
  }

  // ---- Raw image drawing ---------------------------------------------------------------

  private static void drawImage(ScaledGraphics g, Object img, int x, int y, int anchor) {
    if (isRenderEnabled(TextUtil.seedValue())) {
      ((ScaledGraphics) g).drawImage3((Image) img, x, y, anchor);
    }
  }

  private static Image getImage2() {
    if (isImageEnabled(Config.getFlags2())) {
      return backImage;
    }
    return null;
  }

  private static int getCachedSize() {
    return checkFlagB(Settings.getMode())
        ? cachedSize
        : 0;
  }
}
