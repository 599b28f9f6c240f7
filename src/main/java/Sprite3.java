/*
 * Places a sprite on a grid and draws its image there. The constructor turns grid coordinates into
 * pixel offsets from three shared layout values, which the static block sets up only when
 * Threads.guardValue() is negative. draw then looks up the image for the current flags in a shared
 * Cell and paints it at those offsets.
 */
import javax.microedition.lcdui.Image;

public final class Sprite3
{
	// Grid step and the horizontal and vertical offsets used to place the sprite.
	private static int[] layoutParams;

	static
	{
		if (Threads.guardValue() < 0)
			initLayout();
	}

	private static void initLayout()
	{
		layoutParams = new int[3];
		layoutParams[0] = 24;
		getLayoutParams()[1] = 12;
		getLayoutParams()[2] = 2;
	}

	private static int[] getLayoutParams()
	{return Config.guardValue() < 0 ? layoutParams : null;}

	private int offsetX;
	private int offsetY;
	public int flags;

	public Sprite3(int posX, int posY)
	{

		// With layout 24, 12, 2 and posX 2: 24*2+12 = 60; posY 1 gives 24*1+24+2 = 50 for offsetY.
		offsetX = (getLayoutParams()[0] * posX + getLayoutParams()[1]);
		offsetY = (getLayoutParams()[0] * posY + getLayoutParams()[0] + getLayoutParams()[2]);
	}

	public final void draw(ScaledGraphics g)
	{
		// Nothing is painted while blocked or when the lookup finds no image.
		if (!StringOps.isBlocked() && getImageOf(this) != null)
		{
			Image img = (Image) getImageOf(this);
			int drawX = (Config.guardValue() < 0 ? offsetX : 0);
			int drawY = (Config.guardValue() <= 0 ? offsetY : 0);
			// Hung from the bottom of its cell (lineHeight is Graphics.BOTTOM) and centred.
			int anchor = (Config.isNegative(Config.guardValue()) ? ScaledGraphics.lineHeight : 0) | Config2.anchorFlags();
			paintImage(g, img, drawX, drawY, anchor);
		}
	}

	private static int getOffsetX(Sprite3 sprite)
	{return Config.guardValue() < 0 ? sprite.offsetX : 0;}

	private static int getOffsetY(Sprite3 sprite)
	{return Config.guardValue() <= 0 ? sprite.offsetY : 0;}

	private static Object getImageOf(Sprite3 sprite)
	{return Config2.guardValue() > 0 ? sprite.getImage() : null;}

	private static void paintImage(ScaledGraphics g, Object img, int x, int y, int anchor)
	{
		if (Threads.guardValue() <= 0)
			g.drawImage((Image) img, x, y, anchor);
	}

	private static void initIfNeeded()
	{
		if (Threads.guardValue() < 0)
			initLayout();
	}

	// Looks up the image for this sprite's flags in the shared cell.
	private Object getImage()
	{
		Cell cam = GameScene.isPositive(Config2.guardValue()) ? Defaults.isNegative2 : null;
		// The lookup key is flags as text, or 0 when the guard is not positive.
		Object imgRaw = TextSplitter.lookup(cam, Threads.toText(GameScene.isPositive(AlertText.guardValue()) ? flags : 0));
		return imgRaw != null ? imgRaw : null;
	}
}
