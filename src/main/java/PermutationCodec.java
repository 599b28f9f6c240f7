// A point of a lightning bolt (GridWalker): its position, the index of the point it links to
// (code, -1 for none) and its mark (slot, -1 for none).
public final class PermutationCodec {
    public int x;
    public int y;
    public byte code;
    public short slot = -1;

    public PermutationCodec(int x, int y, int code) {
        this.x = x;
        this.y = y;
        this.code = (byte) code;
    }
}
