// The element type of Record.segments; no code reads its parts.
public final class Segment {
}
