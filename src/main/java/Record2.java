/**
 * Plain record built in one step: the constructor copies its seven arguments into fields, widening
 * the byte kind to int.
 */
public final class Record2 {
    public String text;
    public int kind;
    public int rank;
    public int weight;
    public int code;
    public String qualifiedName;
    public int count;

    public Record2(byte kind, int weight, int rank, String text,
            String qualifiedName, int code, int count) {
        this.weight = weight;
        this.rank = rank;
        // Since kind arrives as a byte, its stored value stays between -128 and 127.
        this.kind = kind;
        this.text = text;
        this.qualifiedName = qualifiedName;
        this.code = code;
        this.count = count;
    }
}
