/**
 * Plain integer position with x, y and z parts, set directly.
 */
public final class Vec3 {
    public int posX;
    public int posY;
    public int posZ;
}
