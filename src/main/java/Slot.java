/**
 * Plain mutable record holding an int value and two byte fields.
 */
public final class Slot
{
	public int value;

	public byte level;

	public byte flag;
}
