/**
 * One group of sprite parts, split into the parts on layer 0 and the others.
 */
public final class FrameGroup {
    public SyncVector zeroParts;
    public SyncVector otherParts;

    public FrameGroup(SyncVector zeroParts, SyncVector otherParts) {
        this.zeroParts = zeroParts;
        this.otherParts = otherParts;
    }
}
