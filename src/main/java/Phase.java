/** A Stage that Reader.connect expects. */
public final class Phase extends Stage {
}
