// The character a character's cursor (ScrollCursor) moves to, or null.
public final class TargetLookup {
    public static MapCharacter targetLayer(MapCharacter item) {
        return item.pendingTarget instanceof MapCharacter ? (MapCharacter) item.pendingTarget : null;
    }
}
