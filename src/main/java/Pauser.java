/** A listener that Reader.registerListener files in the connection's Session. */
public interface Pauser {
}
