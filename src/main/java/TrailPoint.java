/**
 * One point of the pointer's drag trail (Config.trailPoints()).
 */
public final class TrailPoint {
    public int x;
    public int y;

    public TrailPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
