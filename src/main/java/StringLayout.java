/**
 * A dialog screen that word-wraps a string to fit the view width, places up to three soft keys
 * along the bottom edge and draws the wrapped lines centered inside a box above them. setup must
 * run before applyTo, because it fills lines and maxWidth. Every layout number is read from
 * offsetTable, and the static block fills offsetTable from constantTable2 by looking up indexes
 * there.
 */
public final class StringLayout extends CanvasScreen
{
	/**
	 * Resolves to offsetTable[0], which is 30; the constructor lowers it to 10 on narrow views.
	 */
	public int left = offsets()[constants()[1]];
	public int lengthHint;
	public String lines[];
	public boolean running;
	int maxWidth;
	@Override
	public final void applyTo(ScaledGraphics i)
	{
		
		final StringLayout il = this;
		
		// Puts the box top 38 pixels above the bottom, less the box height held in maxWidth.
		int i1 = Clock.viewHeight() - maxWidthOf(il) - offsets()[constants()[13]];
		
		Config.drawBox(
				UiAccess.divisor(il),
				i1,
				Threads.viewWidth() - (UiAccess.divisor(il) << offsets()[constants()[2]]),
				maxWidthOf(il),
				i);
		
		int i2;
		// Centers the text block vertically in the box, then moves it 2 pixels up; for example, a
		// box of 80 with 3 lines of height 14 gives i1 + 19 - 2.
		int i3 = i2 = 
				(i1 + 
				(
						(maxWidthOf(il) - 
						TextSplitter.linesOf(il).length * 
						lengthOf(Config2.getFont())) / 
						offsets()[constants()[4]])) - 
				offsets()[constants()[4]];
		
		if(GameScene.isPositive(Clock.guard()) ? 
				il.running : false)
		{
				// When the indicator is drawn, the text starts 8 pixels lower and the indicator
				// sits 12 pixels above the first line.
				i3 = i2 + 8;
				Clock.drawIndicator(UiHelper.centerX(), i3 - 
						offsets()[constants()[14]], i);
		}
		
		int i5 = i3;
		// compareFlag(i4, n) is true once i4 >= n, so this runs i4 from 0 to n-1.
		for(int i4 = offsets()[constants()[15]]; !compareFlag(i4, TextSplitter.linesOf(il).length); i4++)
		{
			Config2.drawString(Config2.getFont(),
					i, TextSplitter.linesOf(il)[i4], UiHelper.centerX(), i5,
					offsets()[constants()[4]]);
			i5 += lengthOf(Config2.getFont());
		}
		 
		super.applyTo(i);
	}
	
	static
	{
		// The offset fill below indexes through constants(), so it needs reset to have created
		// constantTable2 first.
		if(Threads.guard() < 0)
		{
			reset();
		}
		
		// Fill the offset table from the constant table.
		offsetTable = new int[constants()[16]];

		// Each entry maps through constantTable2; for example, offsets[0] = 30, offsets[3] = 1 (a
		// shift, doubling the margin), offsets[5] = 2 (a divisor).
		offsets()[constants()[1]] = constants()[17];

		offsets()[constants()[0]] = constants()[18];

		offsets()[constants()[10]] = constants()[9];

		offsets()[constants()[2]] = constants()[0];

		offsets()[constants()[3]] = constants()[19];

		offsets()[constants()[4]] = constants()[10];

		offsets()[constants()[5]] = constants()[20];

		offsets()[constants()[6]] = constants()[21];

		offsets()[constants()[7]] = constants()[22];

		offsets()[constants()[8]] = constants()[23];

		offsets()[constants()[9]] = constants()[24];

		offsets()[constants()[15]] = constants()[1];

		offsets()[constants()[11]] = constants()[4];

		offsets()[constants()[12]] = constants()[25];

		offsets()[constants()[13]] = constants()[26];

		offsets()[constants()[14]] = constants()[11];



	}
	public StringLayout()
	{
		// Views 176 pixels wide or less get a 10-pixel left instead of 30.
		if(Threads.viewWidth() <= offsets()[constants()[0]])
			left = offsets()[constants()[10]];
	}
	
	public final void setup(String s, 
			SoftKey sz, 
			SoftKey hz, 
			SoftKey iz)
	{
		// The wrap width is the view width less twice the margin and 40 more; for example, 240 -
		// (20 + 40) = 180.
		lines = Config2.splitLines
				(Config2.getFont(), s, Threads.viewWidth() - 
				((UiAccess.divisor(this) << 
						offsets()[constants()[2]]) + offsets()[constants()[3]]));
		
		rightRef = sz;
		parentRef = hz;
		leftRef = iz;
		
		// With a middle key, the side keys sit at the center minus 115 and plus 45, and the middle
		// key at the center minus 35; without it, the side keys sit at minus 80 and plus 10. All
		// keys are 26 pixels above the bottom.
		if(hz != null)
		{
			UiAccess.parentRefOf(this).left = 
					Threads.viewWidth() / offsets()[constants()[4]] - offsets()[constants()[5]];
			UiAccess.parentRefOf(this).anchor = Clock.viewHeight() - offsets()[constants()[6]];
			if(sz != null)
			 {
				Threads.rightRefOf(this).left = 
						Threads.viewWidth() / offsets()[constants()[4]] - offsets()[constants()[7]];
				Threads.rightRefOf(this).anchor = Clock.viewHeight() - offsets()[constants()[6]];
			 }
			if(iz != null)
			 {
				Clock.leftRefOf(this).left = Threads.viewWidth() / offsets()[constants()[4]] + 
						offsets()[constants()[8]];
				Clock.leftRefOf(this).anchor = Clock.viewHeight() - offsets()[constants()[6]];
			 }
		}
		else
		 {
			if(sz != null)
			 {
				Threads.rightRefOf(this).left = 
						Threads.viewWidth() / offsets()[constants()[4]] - offsets()[constants()[9]];
				Threads.rightRefOf(this).anchor = Clock.viewHeight() - offsets()[constants()[6]];
			 }
			if(iz != null)
			 {
				Clock.leftRefOf(this).left = Threads.viewWidth() / offsets()[constants()[4]] + 
						offsets()[constants()[10]];
				Clock.leftRefOf(this).anchor = Clock.viewHeight() - offsets()[constants()[6]];
			 }
			
		 }
		// This evaluates to false, because constants()[1] is 0.
		running = constants()[1] != 0;
		maxWidth = offsets()[constants()[9]];
		// The box height defaults to 80; at 5 or more lines it becomes the lines times the font
		// height plus 20, so 6 lines of 14 give 104.
		if(compareFlag(TextSplitter.linesOf(this).length, offsets()[constants()[11]]))
		{
			maxWidth = (
					TextSplitter.linesOf(this).length * 
					lengthOf(Config2.getFont())) + offsets()[constants()[12]];
		}
		
		
	}
	
	public final void attach()
	{
		Config.setupLayout(this, TextSplitter.currentText(), null, null, null);
		CanvasScreen.dialog = this;
	}
	
	@Override
	public final void flushState()
	{
		
		// A counter of 3 leaves lengthHint at 2; at exactly 1, the screen calls UiAccess.advance
		// and resets lengthHint to 0.
		if(Config2.counterOf(this) > 0)
		{
			
			lengthHint = (Config2.counterOf(this) - offsets()[constants()[2]]);
			
			if(Config2.counterOf(this) == offsets()[constants()[2]])
			{
				UiAccess.advance();
				lengthHint = offsets()[constants()[15]];
			}
		}
		super.flushState();
	}
	
	private static int offsetTable[];
	private static int constantTable2[];
	
	public static int[] offsets()
	{
		if(Checks.guard() >= 0)
		return offsetTable; return null;
	}
	
	public static boolean compareFlag(int i, int i2)
	{
		// Picks 1 when i >= i2, else 0, so the result means i >= i2, but only when the guard is at
		// or below zero.
		if(UiAccess.guard() <= 0)
		return (((i >= i2 ? 
				constants()[0] : 
					constants()[1]) & 1) != 0);
		return false;
	}
	
	private static boolean isFlagTrue(int i, int i2)
	{
		
		return (((i >= i2 ? 
			constants()[0] : 
				constants()[1]) & 1) != 0);
	}
	
	public static int lengthOf(GameFont i)
	{
		// Gives the font height, not a length, and 0 unless the guard is negative.
		return (
				UiAccess.guard() < 0 ? 
						i.height : 0);
	}
	
	private static int maxWidthOf(StringLayout il)
	{
		if(UiAccess.guard() <= 0)
		return il.maxWidth; return 0;
	}
	
	public static int[] constants()
	{
		if(Clock.guard() >= 0)
		return constantTable2; return null;
	}
	
	private static void resetIfNeeded()
	{
		if(Threads.guard() < 0)
		{
			reset();
		}
	}
	
	private static void reset()
	{
		// The 27 values here are read back as indexes and as pixel values by the static block and
		// by offsets().
		constantTable2 = new int[27];
		
		constants()[0] = 1;
		
		constants()[1] = 0;
		
		constants()[2] = 3;
		
		constants()[3] = 4;
		
		constants()[4] = 5;
		
		constants()[5] = 6;
		
		constants()[6] = 7;
		
		constants()[7] = 8;
		
		constants()[8] = 9;
		
		constants()[9] = 10;
		
		constants()[10] = 2;
		
		constants()[11] = 12;
		
		constants()[12] = 13;
		
		constants()[13] = 14;
		
		constants()[14] = 15;
		
		constants()[15] = 11;
		
		constants()[16] = 16;
		
		constants()[17] = 30;
		
		constants()[18] = 176;
		
		constants()[19] = 40;

		constants()[20] = 35;

		constants()[21] = 26;

		constants()[22] = 115;

		constants()[23] = 45;

		constants()[24] = 80;

		constants()[25] = 20;

		constants()[26] = 38;

		
	}

}
