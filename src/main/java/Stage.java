/** The stage Reader.connect compares with the expected Phase. */
public class Stage {
}
