// In the scripted run, what a character has to do next: a kind and the options it offers.
public final class Target {
    public int kind;
    public String[] options;
}
