// The character a character's cursor (ScrollCursor) moves to, or null.
public final class TargetLookup {
    public static Item2 targetLayer(Item2 item) {
        return item.pendingTarget instanceof Item2 ? (Item2) item.pendingTarget : null;
    }
}
