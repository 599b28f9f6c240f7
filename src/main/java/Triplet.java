/**
 * Three public int fields. Both constructors take second before first.
 */
public final class Triplet {
    public int first;
    public int second;
    public int third;

    /**
     * This two-argument form leaves third at its default of 0.
     */
    public Triplet(int second, int first) {
        this.second = second;
        this.first = first;
    }

    public Triplet(int second, int first, int third) {
        this.second = second;
        this.first = first;
        this.third = third;
    }
}
