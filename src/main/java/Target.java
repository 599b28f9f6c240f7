/**
 * What a character has to do next in the scripted run: a kind and the options it offers.
 */
public final class Target {
    public int kind;
    public String[] options;

    public Target(int kind, String[] options) {
        this.kind = kind;
        this.options = options;
    }
}
