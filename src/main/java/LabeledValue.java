/**
 * Plain holder pairing a text label with a one-byte code.
 */
public final class LabeledValue {
    public byte code;
    public String label;
    public LabeledValue(String name, byte code) {
        label = name;
        this.code = code;
    }
    public LabeledValue() {
    }
}
