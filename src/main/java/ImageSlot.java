import javax.microedition.lcdui.Image;

/**
 * An image together with timestamps and a counter.
 */
public final class ImageSlot {

    public Image image;

    /** Timestamp when this slot was created. */
    public long createdAt;

    public long loadedAt;

    public int refCount;

    /**
     * Constructed with create timestamp.
     */
    public ImageSlot() {
        // Only createdAt is set here, so loadedAt and refCount start at 0 and image at null.
        this.createdAt = Clock.now();
    }
}
