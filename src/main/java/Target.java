/**
 * What a character has to do next in the scripted run: a kind and the options it offers.
 */
public final class Target {
    public int kind;
    public String[] options;
}
