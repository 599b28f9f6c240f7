/**
 * Holds a sprite's type, owner, position, size, radii and frame. A static initializer sets flags
 * to {1, 0, 3, 2, 4, 5} and derives codeTable as {0, 2, 5, 1} from it. The constructors and
 * setPosition read both tables through getFlags and getCodeTable. These return null unless
 * TextUtil.seedValue() and Config2.getState() are positive. Radii are offsets shifted right by
 * codeTable[1], so they are divided by 4, rounding down.
 */
public final class Sprite2 {
    /**
     * flags[1] is 0, so each new sprite starts disabled.
     */
    public boolean enabled = getFlags()[1] != 0;
    public int type;
    public int posX;
    public int posY;
    public int sizeX;
    public int sizeY;
    public int radiusX;
    public int radiusY;
    public long timestamp = 0;
    public byte frame;
    public ImageSlot cell;
    public ItemDescriptor owner;

    private static int[] codeTable;
    private static int[] flags;

    private static boolean isNegative(int i) {
        if (i < 0) {
            return true;
        }
        return false;
    }

    private static boolean isPositive(int i) {
        if (i > 0) {
            return true;
        }
        return false;
    }

    private static int[] getCodeTable() {
        if (isPositive(Config2.getState())) {
            return codeTable;
        }
        return null;
    }

    private static int[] getFlags() {
        if (isPositive(TextUtil.seedValue())) {
            return flags;
        }
        return null;
    }

    private static void ensureFlags() {
        if (isNegative(Threads.currentLevel())) {
            initFlags();
        }
    }

    private static void initFlags() {
        flags = new int[6];
        flags[0] = 1;
        getFlags()[1] = 0;
        getFlags()[2] = 3;
        getFlags()[3] = 2;
        getFlags()[4] = 4;
        getFlags()[5] = 5;
    }

    // Builds the constant tables once when the class is loaded.
    static {
        if (isNegative(Threads.currentLevel())) {
            initFlags();
        }
        // The length is flags[4] = 4, and every index and value written below is also taken from
        // flags.
        codeTable = new int[getFlags()[4]];
        codeTable[getFlags()[1]] = getFlags()[1];
        getCodeTable()[getFlags()[0]] = getFlags()[3];
        getCodeTable()[getFlags()[3]] = getFlags()[5];
        getCodeTable()[getFlags()[2]] = getFlags()[0];
    }

    /**
     * One value sets both coordinates and one sets both sizes; frame becomes codeTable[3], which
     * is 1, and the radii stay 0.
     */
    public Sprite2(short typeId, short ownerId, int pos, int size) {
        type = (int) typeId;
        owner = StringOps.lookupCode(ownerId);
        posX = pos;
        posY = pos;
        sizeX = size;
        sizeY = size;
        frame = (byte) getCodeTable()[getFlags()[2]];
    }

    public final void setPosition(int x, int y) {
        posX = x;
        sizeX = y;
        // Subtraction binds before the shift, so the offset from Config2.getSpriteX is shifted by
        // 2: x = 100 with a sprite X of 60 gives 40 >> 2 = 10.
        radiusX = x - Config2.getSpriteX(this) >> getCodeTable()[getFlags()[0]];
        radiusY = y - Clock.getSpriteY(this) >> getCodeTable()[getFlags()[0]];
        // frame becomes codeTable[1], which is 2, instead of the 1 set by the four-argument
        // constructor.
        frame = (byte) getCodeTable()[getFlags()[0]];
    }

    /**
     * The two sizes get separate values here. radiusX is (pos - offset) >> 2, so pos 50 and offset
     * 10 give 10. radiusY is fixed at codeTable[2] = 5, and frame keeps its default of 0.
     */
    public Sprite2(short typeId, short ownerId, int offset, int initialSize, int pos, int size) {
        type = (int) typeId;
        owner = StringOps.lookupCode(ownerId);
        posX = pos;
        posY = pos;
        sizeY = initialSize;
        sizeX = size;
        radiusX = pos - offset >> getCodeTable()[getFlags()[0]];
        radiusY = getCodeTable()[getFlags()[3]];
    }
}
