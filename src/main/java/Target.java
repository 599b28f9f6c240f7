// What a projectile (MazeActor) flies at: its position, and whether it has been hit.
public final class Target {
    public int x;
    public int y;
    public boolean hit;
}
