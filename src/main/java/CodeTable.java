/*
 * Keeps item descriptors in the Cell returned by StringOps.current() and finds them either by
 * numeric code or by name plus a type byte. register files a descriptor under Threads.toText of
 * Config2.startXOf(desc), and findByCode forms its key the same way from a code, while findByName
 * walks the cell's elements. Two small int tables built in the static initializer supply the type
 * value that matches any request. getFlags and getValues hand these tables out only while
 * Config.size() is zero or below.
 */
import java.util.Enumeration;

/** Looks up item descriptors kept in a shared registry, by code or by name and type. */
public final class CodeTable {
    private static int[] flags;
    public static Cell registry;
    private static int[] values;

    static {
        // flags must exist before values, because values is sized and filled from it: values
        // becomes new int[2], then values[0] = 25 and values[1] = 2.
        if ((isNonPositive(Config.size()) ? 1 : 0) != 0) {
            initTables();
        }
        int[] is;
        values = is = new int[getFlags()[1]];
        is[getFlags()[2]] = getFlags()[3];
        getValues()[getFlags()[0]] = getFlags()[1];
        registry = new Cell();
    }

    private static int[] getValues() {
        int mask = Config.size();
        int[] values;
        if ((isNonPositive(mask) ? 1 : 0) != 0) {
            values = CodeTable.values;
        } else {
            values = null;
        }
        return values;
    }

    private static boolean isEqual(int a, int b) {
        boolean result;
        if (a == b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isNonPositive(int a) {
        boolean result;
        if (a <= 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static boolean notEqual(int a, int b) {
        boolean result;
        if (a != b) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Repeats the static initializer's guard, so calling it rebuilds flags with the same four
     * constants whenever Config.size() is zero or below.
     */
    private static void initIfNeeded() {
        int val = Config.size();
        if ((isNonPositive(val) ? 1 : 0) != 0) {
            initTables();
        }
    }

    // Constant table read through getFlags(): {1, 2, 0, 25}
    private static void initTables() {
        int[] is;
        flags = is = new int[4];
        is[0] = 1;
        getFlags()[1] = 2;
        getFlags()[2] = 0;
        getFlags()[3] = 25;
    }

    /**
     * The short is widened and turned to text by Threads.toText, the same key form register uses,
     * and the lookup result is cast to ItemDescriptor.
     */
    public static ItemDescriptor findByCode(short code) {
        return (ItemDescriptor) TextSplitter.splitText(StringOps.current(), Threads.toText(code));
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    public static short encode(short code) {
        return TextSplitter.toShort(StringOps.lookupCode(code));
    }

    /**
     * Gives the shared table only under the same Config.size() condition that lets the static
     * initializer fill it; getValues follows the same rule for values.
     */
    private static int[] getFlags() {
        int val = Config.size();
        int[] flags;
        if ((isNonPositive(val) ? 1 : 0) != 0) {
            flags = CodeTable.flags;
        } else {
            flags = null;
        }
        return flags;
    }

    /**
     * The key comes from the descriptor itself, so a later register call whose descriptor yields
     * the same Config2.startXOf value is passed to Config.put under the same text key.
     */
    public static void register(ItemDescriptor desc) {
        int code = Config2.startXOf(desc);
        Config.put(StringOps.current(), Threads.toText(code), desc);
    }

    public static ItemDescriptor findByName(String name, byte type) {
        Enumeration e = null;
        Cell cell = StringOps.current();
        // The enumeration is fetched only when Config.isNegative(Config.size()) holds; otherwise e
        // stays null and is handed to Config.hasMoreElements as is.
        if (Config.isNegative(Config.size())) {
            e = cell.elements();
        }
        while (true) {
            if (Config.hasMoreElements(e)) {
                ItemDescriptor d = (ItemDescriptor) Config.nextElement(e);
                // Returns the first descriptor in enumeration order whose name matches and whose
                // type is either the requested one or values[1], which is 2. When the elements run
                // out with no such descriptor, null is returned.
                if ((Threads.matches(Config2.nameOf(d), name) ? 1 : 0) != 0) {
                    byte dt = Config.keyOf(d);
                    // A descriptor of the wildcard type matches any requested type
                    if (dt != getValues()[getFlags()[0]]) {
                        dt = Config.keyOf(d);
                        if (dt == type) {
                            return d;
                        }
                    } else {
                        return d;
                    }
                }
            } else {
                return null;
            }
        }
    }
}
