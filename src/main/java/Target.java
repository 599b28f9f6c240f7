// What a projectile (MazeActor) flies at: its position, and whether it has been hit; in the
// scripted run, what a character has to do next: a kind and the options it offers.
public final class Target {
    public int x;
    public int y;
    public boolean hit;
    public int kind;
    public String[] options;
}
