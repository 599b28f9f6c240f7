/**
 * Pairs an array of Vec3 entries with a separate entry count.
 */
public final class StateHolder
{
	public Vec3[] entries;
	public int entryCount;
}
