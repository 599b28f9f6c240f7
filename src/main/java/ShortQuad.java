/**
 * An area of the area map, by its edges in world units.
 */
public final class ShortQuad {
    public short left;
    public short top;
    public short right;
    public short bottom;
}
