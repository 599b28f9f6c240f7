/**
 * The character screen's (PixelGridView) sprite frames, fonts, colour and save slot.
 */
public final class Assets {

    // Sprite art is not in this tree; every sprite id has the placeholder.
    public static boolean isImageLoaded(short sprite) {
        return TextUtil.spriteImage(sprite) != null;
    }

    public static int[] getFourthSpriteIds(PixelGridView grid) {
        return grid.spans;
    }

    public static GameFont getSmallFont() {
        return GameFont.get(2);
    }

    public static int getAccentColor() {
        return UiHelper.highlightColor();
    }

    public static int getSaveSlot() {
        return RecordStoreUtil.CHARACTER;
    }

    // The animations are templates that the frame loop steps; the screen has nothing to advance.
    public static void tickAnimations() {
    }
}
