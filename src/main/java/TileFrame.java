/**
 * One frame of a tile set: each part draws rect rectIndices[i] of the page image at
 * (xOffsets[i], yOffsets[i]).
 */
public final class TileFrame {
    public short[] xOffsets;
    public short[] yOffsets;
    public byte[] rectIndices;
}
