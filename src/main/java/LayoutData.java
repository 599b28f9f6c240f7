/**
 * Holds two Stats arrays and a count, with no behavior of its own.
 */
public final class LayoutData {
	public Stats[] tilesFront;
	public int tileCount;
	public Stats[] tilesBack;

}
