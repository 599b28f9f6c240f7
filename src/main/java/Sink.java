// The type of IndexedCursor.writer; no code reads its parts.
public final class Sink {
}
