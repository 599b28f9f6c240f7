/**
 * Holds one byte, one short and a second byte as public mutable fields.
 */
public final class PackedRecord {
    public byte lastByte;
    public short middleShort;
    public byte firstByte;
}
