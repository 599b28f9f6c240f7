/*
 * Holds a large set of drawing and game state, mostly static and so shared by every GameCanvas. At
 * class load it builds indexTable, an int array whose length, every target slot and every stored
 * value are read from entries of getIndexMap(). The static block calls maybeUpdate before any table
 * work and maybeReset after the last write, so those two calls bracket the whole fill. Instance
 * fields keep per-object coordinates, sizes and flags. The enabled flag is set on each
 * construction from entry 85, the same entry the block uses as its first slot.
 */
import javax.microedition.lcdui.Image;

/**
 * Because most fields are static, all instances read and write one shared copy of them. A second
 * GameCanvas does not get its own indexTable, score or images; only fields such as length, posY
 * and enabled belong to each object.
 */
public final class GameCanvas extends CanvasScreen implements CommandHandler {
    private static Image backImage;
    private static int stepCount;
    /**
     * Allocated and filled once, in the static block, with a length of getIndexMap()[261]. Any slot
     * that no assignment reaches keeps Java's default of 0.
     */
    private static int[] indexTable;
    private static int rangeLimit;
    private static int cachedCount;
    private int length;
    private static int elapsedTime;
    private static Image frontImage;
    private static int frameCount;
    private static GameCanvas instance;
    private static int score;
    private boolean dirty;
    private int slotB;
    private int height;
    /**
     * This initializer runs on every construction, after the static block has finished. Any
     * nonzero value in entry 85 gives true; only exactly zero gives false.
     */
    private boolean enabled = (GameCanvas.getIndexMap()[85] != 0);
    private static int offsetY;
    private static int lastHour;
    private static int aimX;
    private static int aimY;
    private int posX2;
    private static int[] frameTable;
    private static int minX;
    private static int[] lookupB;
    private int bottomY;
    private static int cachedHeight;
    private static int[] indexMap;
    private static int remainderY;
    private static int statsValue;
    private int posY;
    private static int startY;
    private static Image hudImage;
    private static int bandHeight;
    private static final short[] keyTable = {781, 806, 827, 823, 7565, 800, 878, 607, 7665, 800, 2440, 2512, 2506, 2441, 2519,
            2505, 2496, 3050, 3005, 3051, 2997, 2987, 2978, 1238, 1166, 1161, 1165, 1224, 1239, 1161, 1175, 1182, 615,
            588, 593, 605, 7399, 586, 516, 821, 7323, 586, 3304, 3268, 3285, 3205, 3308, 3297, 3231, 3205, 965, 1006,
            1011, 1023, 7493, 1000, 934, 663, 7481, 1000};
    private static int dataOffset;
    private static int flags;
    private static int foundIndex;
    private int posX;
    private static int targetX;
    private static int indexCountA;
    private int offsetX;
    private static int remainderX;
    private static int startX;
    private static int cachedSize;
    private static int targetY;
    private boolean paused;
    private static int savedValue;
    private static int counter;
    private static int stepValue;
    private static int levelValue;
    private static Image cachedImage;
    private static int indexValue;
    private static int modeValue;

    // Builds the index table from the constant table.
    static {
    // Called before the array exists and before any getIndexMap() lookup in this block, so whatever
    // it prepares is in place for the reads below. If it throws, class initialization fails and
    // GameCanvas cannot be used.
    maybeUpdate();
    // Entry 261 is read only here, as the array length. Every slot number used below must lie from
    // 0 to that length minus one; otherwise the store throws ArrayIndexOutOfBoundsException, and
    // the load fails with ExceptionInInitializerError. For example, with a length of 250, an index
    // entry holding 250 would abort the load.
    indexTable = new int[getIndexMap()[261]];
    // This first write goes to the field directly, while each later one goes through
    // getIndexTable(). The later writes land in this array only if that accessor returns it. The
    // slot written here is the one entry 85 names, the same entry that decides enabled.
    indexTable[getIndexMap()[85]] = getIndexMap()[13];
    // On each line the entry inside the brackets picks the slot and the entry on the right
    // supplies the number. Entry 85 is reused here as a value, so the number that picked the
    // previous slot is itself stored, at the slot entry 5 names.
    getIndexTable()[getIndexMap()[5]] = getIndexMap()[85];
    getIndexTable()[getIndexMap()[0]] = getIndexMap()[252];
    getIndexTable()[getIndexMap()[1]] = getIndexMap()[253];
    getIndexTable()[getIndexMap()[2]] = getIndexMap()[254];
    getIndexTable()[getIndexMap()[3]] = getIndexMap()[0];
    getIndexTable()[getIndexMap()[42]] = getIndexMap()[248];
    getIndexTable()[getIndexMap()[79]] = getIndexMap()[8];
    getIndexTable()[getIndexMap()[54]] = getIndexMap()[251];
    getIndexTable()[getIndexMap()[4]] = getIndexMap()[70];
    // Entries 262 and above appear in this block only on the right-hand side, so their numbers are
    // stored but never pick a slot. Slot-picking entries stay within 0 through 260.
    getIndexTable()[getIndexMap()[255]] = getIndexMap()[262];
    getIndexTable()[getIndexMap()[256]] = getIndexMap()[263];
    getIndexTable()[getIndexMap()[70]] = getIndexMap()[264];
    // Entry 255 picked a slot on the line above and is a value here. The same number both chooses
    // one slot and is stored into another, and the two uses are independent.
    getIndexTable()[getIndexMap()[23]] = getIndexMap()[255];
    getIndexTable()[getIndexMap()[245]] = getIndexMap()[265];
    getIndexTable()[getIndexMap()[246]] = getIndexMap()[266];
    getIndexTable()[getIndexMap()[247]] = getIndexMap()[267];
    getIndexTable()[getIndexMap()[7]] = getIndexMap()[5];
    getIndexTable()[getIndexMap()[10]] = getIndexMap()[1];
    getIndexTable()[getIndexMap()[20]] = getIndexMap()[54];
    getIndexTable()[getIndexMap()[248]] = getIndexMap()[268];
    getIndexTable()[getIndexMap()[14]] = getIndexMap()[3];
    getIndexTable()[getIndexMap()[249]] = getIndexMap()[269];
    getIndexTable()[getIndexMap()[250]] = getIndexMap()[243];
    getIndexTable()[getIndexMap()[36]] = getIndexMap()[7];
    getIndexTable()[getIndexMap()[150]] = getIndexMap()[84];
    getIndexTable()[getIndexMap()[251]] = getIndexMap()[187];
    getIndexTable()[getIndexMap()[61]] = getIndexMap()[12];
    getIndexTable()[getIndexMap()[38]] = getIndexMap()[10];
    getIndexTable()[getIndexMap()[259]] = getIndexMap()[270];
    getIndexTable()[getIndexMap()[12]] = getIndexMap()[2];
    getIndexTable()[getIndexMap()[32]] = getIndexMap()[246];
    getIndexTable()[getIndexMap()[16]] = getIndexMap()[42];
    getIndexTable()[getIndexMap()[260]] = getIndexMap()[271];
    getIndexTable()[getIndexMap()[196]] = getIndexMap()[146];
    // One entry, 69, serves as both index and value, so slot n receives n itself, where n is
    // whatever entry 69 holds. For example, if it holds 40, indexTable[40] becomes 40.
    getIndexTable()[getIndexMap()[69]] = getIndexMap()[69];
    getIndexTable()[getIndexMap()[141]] = getIndexMap()[71];
    // Writes are plain stores with no check. When two lines pick the same slot, the later one
    // silently overwrites the earlier, so reordering lines changes the result only in that case.
    getIndexTable()[getIndexMap()[257]] = getIndexMap()[258];
    getIndexTable()[getIndexMap()[30]] = getIndexMap()[245];
    // From here the index entries mostly rise in order (6, 8, 9, 11, ...). The run skips entries
    // already used above, such as 7, 10, 12 and 14.
    getIndexTable()[getIndexMap()[6]] = getIndexMap()[180];
    getIndexTable()[getIndexMap()[8]] = getIndexMap()[142];
    getIndexTable()[getIndexMap()[9]] = getIndexMap()[125];
    getIndexTable()[getIndexMap()[11]] = getIndexMap()[161];
    // Chains form across lines: entry 13 supplied the value at the first slot and picks the slot
    // here. If entry 85 holds 3 and entry 13 holds 9, indexTable[3] is 9 and indexTable[9]
    // receives entry 183's number.
    getIndexTable()[getIndexMap()[13]] = getIndexMap()[183];
    getIndexTable()[getIndexMap()[15]] = getIndexMap()[182];
    getIndexTable()[getIndexMap()[17]] = getIndexMap()[110];
    getIndexTable()[getIndexMap()[18]] = getIndexMap()[79];
    getIndexTable()[getIndexMap()[19]] = getIndexMap()[133];
    getIndexTable()[getIndexMap()[21]] = getIndexMap()[4];
    getIndexTable()[getIndexMap()[22]] = getIndexMap()[160];
    getIndexTable()[getIndexMap()[24]] = getIndexMap()[186];
    getIndexTable()[getIndexMap()[25]] = getIndexMap()[256];
    getIndexTable()[getIndexMap()[26]] = getIndexMap()[190];
    getIndexTable()[getIndexMap()[27]] = getIndexMap()[210];
    getIndexTable()[getIndexMap()[28]] = getIndexMap()[23];
    getIndexTable()[getIndexMap()[29]] = getIndexMap()[272];
    getIndexTable()[getIndexMap()[31]] = getIndexMap()[273];
    getIndexTable()[getIndexMap()[33]] = getIndexMap()[274];
    getIndexTable()[getIndexMap()[34]] = getIndexMap()[247];
    getIndexTable()[getIndexMap()[35]] = getIndexMap()[275];
    getIndexTable()[getIndexMap()[37]] = getIndexMap()[276];
    getIndexTable()[getIndexMap()[39]] = getIndexMap()[277];
    getIndexTable()[getIndexMap()[40]] = getIndexMap()[20];
    getIndexTable()[getIndexMap()[41]] = getIndexMap()[278];
    getIndexTable()[getIndexMap()[43]] = getIndexMap()[101];
    getIndexTable()[getIndexMap()[44]] = getIndexMap()[14];
    getIndexTable()[getIndexMap()[45]] = getIndexMap()[73];
    getIndexTable()[getIndexMap()[46]] = getIndexMap()[249];
    getIndexTable()[getIndexMap()[47]] = getIndexMap()[35];
    getIndexTable()[getIndexMap()[48]] = getIndexMap()[250];
    getIndexTable()[getIndexMap()[49]] = getIndexMap()[32];
    getIndexTable()[getIndexMap()[50]] = getIndexMap()[36];
    getIndexTable()[getIndexMap()[51]] = getIndexMap()[240];
    getIndexTable()[getIndexMap()[52]] = getIndexMap()[150];
    getIndexTable()[getIndexMap()[53]] = getIndexMap()[29];
    getIndexTable()[getIndexMap()[55]] = getIndexMap()[62];
    getIndexTable()[getIndexMap()[56]] = getIndexMap()[61];
    getIndexTable()[getIndexMap()[57]] = getIndexMap()[96];
    getIndexTable()[getIndexMap()[58]] = getIndexMap()[38];
    getIndexTable()[getIndexMap()[59]] = getIndexMap()[259];
    getIndexTable()[getIndexMap()[60]] = getIndexMap()[174];
    getIndexTable()[getIndexMap()[62]] = getIndexMap()[207];
    getIndexTable()[getIndexMap()[63]] = getIndexMap()[241];
    getIndexTable()[getIndexMap()[64]] = getIndexMap()[16];
    getIndexTable()[getIndexMap()[65]] = getIndexMap()[279];
    getIndexTable()[getIndexMap()[66]] = getIndexMap()[260];
    getIndexTable()[getIndexMap()[67]] = getIndexMap()[280];
    getIndexTable()[getIndexMap()[68]] = getIndexMap()[196];
    // Together with the earlier line that fills entry 141's slot from entry 71, this forms a swap
    // pair. If entry 71 holds a and entry 141 holds b, slot a gets b and slot b gets a.
    getIndexTable()[getIndexMap()[71]] = getIndexMap()[141];
    getIndexTable()[getIndexMap()[72]] = getIndexMap()[281];
    getIndexTable()[getIndexMap()[73]] = getIndexMap()[257];
    getIndexTable()[getIndexMap()[74]] = getIndexMap()[282];
    getIndexTable()[getIndexMap()[75]] = getIndexMap()[30];
    getIndexTable()[getIndexMap()[76]] = getIndexMap()[283];
    getIndexTable()[getIndexMap()[77]] = getIndexMap()[6];
    getIndexTable()[getIndexMap()[78]] = getIndexMap()[40];
    getIndexTable()[getIndexMap()[80]] = getIndexMap()[75];
    getIndexTable()[getIndexMap()[81]] = getIndexMap()[9];
    getIndexTable()[getIndexMap()[82]] = getIndexMap()[102];
    getIndexTable()[getIndexMap()[83]] = getIndexMap()[11];
    getIndexTable()[getIndexMap()[84]] = getIndexMap()[83];
    getIndexTable()[getIndexMap()[86]] = getIndexMap()[119];
    getIndexTable()[getIndexMap()[87]] = getIndexMap()[15];
    getIndexTable()[getIndexMap()[88]] = getIndexMap()[139];
    getIndexTable()[getIndexMap()[89]] = getIndexMap()[17];
    getIndexTable()[getIndexMap()[90]] = getIndexMap()[162];
    getIndexTable()[getIndexMap()[91]] = getIndexMap()[18];
    getIndexTable()[getIndexMap()[92]] = getIndexMap()[19];
    getIndexTable()[getIndexMap()[93]] = getIndexMap()[26];
    getIndexTable()[getIndexMap()[94]] = getIndexMap()[21];
    getIndexTable()[getIndexMap()[95]] = getIndexMap()[22];
    getIndexTable()[getIndexMap()[96]] = getIndexMap()[58];
    getIndexTable()[getIndexMap()[97]] = getIndexMap()[24];
    getIndexTable()[getIndexMap()[98]] = getIndexMap()[25];
    getIndexTable()[getIndexMap()[99]] = getIndexMap()[63];
    getIndexTable()[getIndexMap()[100]] = getIndexMap()[99];
    getIndexTable()[getIndexMap()[101]] = getIndexMap()[27];
    getIndexTable()[getIndexMap()[102]] = getIndexMap()[166];
    getIndexTable()[getIndexMap()[103]] = getIndexMap()[28];
    getIndexTable()[getIndexMap()[104]] = getIndexMap()[144];
    getIndexTable()[getIndexMap()[105]] = getIndexMap()[127];
    getIndexTable()[getIndexMap()[106]] = getIndexMap()[31];
    getIndexTable()[getIndexMap()[107]] = getIndexMap()[33];
    getIndexTable()[getIndexMap()[108]] = getIndexMap()[203];
    getIndexTable()[getIndexMap()[109]] = getIndexMap()[34];
    getIndexTable()[getIndexMap()[110]] = getIndexMap()[284];
    getIndexTable()[getIndexMap()[111]] = getIndexMap()[230];
    getIndexTable()[getIndexMap()[112]] = getIndexMap()[37];
    getIndexTable()[getIndexMap()[113]] = getIndexMap()[132];
    getIndexTable()[getIndexMap()[114]] = getIndexMap()[39];
    getIndexTable()[getIndexMap()[115]] = getIndexMap()[285];
    getIndexTable()[getIndexMap()[116]] = getIndexMap()[50];
    getIndexTable()[getIndexMap()[117]] = getIndexMap()[41];
    getIndexTable()[getIndexMap()[118]] = getIndexMap()[43];
    getIndexTable()[getIndexMap()[119]] = getIndexMap()[44];
    getIndexTable()[getIndexMap()[120]] = getIndexMap()[111];
    getIndexTable()[getIndexMap()[121]] = getIndexMap()[45];
    getIndexTable()[getIndexMap()[122]] = getIndexMap()[286];
    getIndexTable()[getIndexMap()[123]] = getIndexMap()[46];
    getIndexTable()[getIndexMap()[124]] = getIndexMap()[287];
    getIndexTable()[getIndexMap()[125]] = getIndexMap()[47];
    getIndexTable()[getIndexMap()[126]] = getIndexMap()[48];
    getIndexTable()[getIndexMap()[127]] = getIndexMap()[49];
    getIndexTable()[getIndexMap()[128]] = getIndexMap()[51];
    getIndexTable()[getIndexMap()[129]] = getIndexMap()[52];
    getIndexTable()[getIndexMap()[130]] = getIndexMap()[53];
    getIndexTable()[getIndexMap()[131]] = getIndexMap()[55];
    getIndexTable()[getIndexMap()[132]] = getIndexMap()[56];
    getIndexTable()[getIndexMap()[133]] = getIndexMap()[57];
    getIndexTable()[getIndexMap()[134]] = getIndexMap()[59];
    getIndexTable()[getIndexMap()[135]] = getIndexMap()[60];
    getIndexTable()[getIndexMap()[136]] = getIndexMap()[64];
    getIndexTable()[getIndexMap()[137]] = getIndexMap()[65];
    getIndexTable()[getIndexMap()[138]] = getIndexMap()[66];
    getIndexTable()[getIndexMap()[139]] = getIndexMap()[67];
    getIndexTable()[getIndexMap()[140]] = getIndexMap()[68];
    // Entry 141 is skipped in this ascending run because its slot was filled earlier. Entries 150
    // and 196 are skipped further on for the same reason.
    getIndexTable()[getIndexMap()[142]] = getIndexMap()[72];
    getIndexTable()[getIndexMap()[143]] = getIndexMap()[74];
    getIndexTable()[getIndexMap()[144]] = getIndexMap()[76];
    getIndexTable()[getIndexMap()[145]] = getIndexMap()[77];
    getIndexTable()[getIndexMap()[146]] = getIndexMap()[78];
    getIndexTable()[getIndexMap()[147]] = getIndexMap()[80];
    getIndexTable()[getIndexMap()[148]] = getIndexMap()[81];
    getIndexTable()[getIndexMap()[149]] = getIndexMap()[82];
    getIndexTable()[getIndexMap()[151]] = getIndexMap()[86];
    getIndexTable()[getIndexMap()[152]] = getIndexMap()[87];
    getIndexTable()[getIndexMap()[153]] = getIndexMap()[88];
    getIndexTable()[getIndexMap()[154]] = getIndexMap()[89];
    getIndexTable()[getIndexMap()[155]] = getIndexMap()[90];
    getIndexTable()[getIndexMap()[156]] = getIndexMap()[91];
    getIndexTable()[getIndexMap()[157]] = getIndexMap()[92];
    getIndexTable()[getIndexMap()[158]] = getIndexMap()[93];
    getIndexTable()[getIndexMap()[159]] = getIndexMap()[94];
    getIndexTable()[getIndexMap()[160]] = getIndexMap()[95];
    getIndexTable()[getIndexMap()[161]] = getIndexMap()[97];
    getIndexTable()[getIndexMap()[162]] = getIndexMap()[98];
    getIndexTable()[getIndexMap()[163]] = getIndexMap()[100];
    getIndexTable()[getIndexMap()[164]] = getIndexMap()[103];
    getIndexTable()[getIndexMap()[165]] = getIndexMap()[104];
    getIndexTable()[getIndexMap()[166]] = getIndexMap()[105];
    getIndexTable()[getIndexMap()[167]] = getIndexMap()[106];
    getIndexTable()[getIndexMap()[168]] = getIndexMap()[107];
    getIndexTable()[getIndexMap()[169]] = getIndexMap()[108];
    getIndexTable()[getIndexMap()[170]] = getIndexMap()[109];
    getIndexTable()[getIndexMap()[171]] = getIndexMap()[112];
    getIndexTable()[getIndexMap()[172]] = getIndexMap()[113];
    getIndexTable()[getIndexMap()[173]] = getIndexMap()[114];
    getIndexTable()[getIndexMap()[174]] = getIndexMap()[115];
    getIndexTable()[getIndexMap()[175]] = getIndexMap()[116];
    getIndexTable()[getIndexMap()[176]] = getIndexMap()[117];
    getIndexTable()[getIndexMap()[177]] = getIndexMap()[118];
    getIndexTable()[getIndexMap()[178]] = getIndexMap()[120];
    getIndexTable()[getIndexMap()[179]] = getIndexMap()[121];
    getIndexTable()[getIndexMap()[180]] = getIndexMap()[122];
    getIndexTable()[getIndexMap()[181]] = getIndexMap()[123];
    getIndexTable()[getIndexMap()[182]] = getIndexMap()[124];
    getIndexTable()[getIndexMap()[183]] = getIndexMap()[126];
    getIndexTable()[getIndexMap()[184]] = getIndexMap()[128];
    getIndexTable()[getIndexMap()[185]] = getIndexMap()[129];
    getIndexTable()[getIndexMap()[186]] = getIndexMap()[130];
    getIndexTable()[getIndexMap()[187]] = getIndexMap()[131];
    getIndexTable()[getIndexMap()[188]] = getIndexMap()[134];
    getIndexTable()[getIndexMap()[189]] = getIndexMap()[135];
    getIndexTable()[getIndexMap()[190]] = getIndexMap()[136];
    getIndexTable()[getIndexMap()[191]] = getIndexMap()[137];
    getIndexTable()[getIndexMap()[192]] = getIndexMap()[138];
    getIndexTable()[getIndexMap()[193]] = getIndexMap()[140];
    getIndexTable()[getIndexMap()[194]] = getIndexMap()[143];
    getIndexTable()[getIndexMap()[195]] = getIndexMap()[145];
    getIndexTable()[getIndexMap()[197]] = getIndexMap()[147];
    getIndexTable()[getIndexMap()[198]] = getIndexMap()[148];
    getIndexTable()[getIndexMap()[199]] = getIndexMap()[149];
    getIndexTable()[getIndexMap()[200]] = getIndexMap()[151];
    getIndexTable()[getIndexMap()[201]] = getIndexMap()[152];
    getIndexTable()[getIndexMap()[202]] = getIndexMap()[153];
    getIndexTable()[getIndexMap()[203]] = getIndexMap()[154];
    getIndexTable()[getIndexMap()[204]] = getIndexMap()[155];
    getIndexTable()[getIndexMap()[205]] = getIndexMap()[156];
    getIndexTable()[getIndexMap()[206]] = getIndexMap()[157];
    getIndexTable()[getIndexMap()[207]] = getIndexMap()[158];
    getIndexTable()[getIndexMap()[208]] = getIndexMap()[159];
    getIndexTable()[getIndexMap()[209]] = getIndexMap()[163];
    getIndexTable()[getIndexMap()[210]] = getIndexMap()[164];
    getIndexTable()[getIndexMap()[211]] = getIndexMap()[165];
    getIndexTable()[getIndexMap()[212]] = getIndexMap()[167];
    getIndexTable()[getIndexMap()[213]] = getIndexMap()[168];
    getIndexTable()[getIndexMap()[214]] = getIndexMap()[169];
    getIndexTable()[getIndexMap()[215]] = getIndexMap()[170];
    getIndexTable()[getIndexMap()[216]] = getIndexMap()[171];
    getIndexTable()[getIndexMap()[217]] = getIndexMap()[172];
    getIndexTable()[getIndexMap()[218]] = getIndexMap()[173];
    getIndexTable()[getIndexMap()[219]] = getIndexMap()[175];
    getIndexTable()[getIndexMap()[220]] = getIndexMap()[176];
    getIndexTable()[getIndexMap()[221]] = getIndexMap()[177];
    getIndexTable()[getIndexMap()[222]] = getIndexMap()[178];
    getIndexTable()[getIndexMap()[223]] = getIndexMap()[179];
    // From index entry 224 the values jump around (204, 236, 288, 289, ...), so no rule ties a
    // slot entry to its value entry here. Each line has to be read on its own.
    getIndexTable()[getIndexMap()[224]] = getIndexMap()[204];
    getIndexTable()[getIndexMap()[225]] = getIndexMap()[236];
    getIndexTable()[getIndexMap()[226]] = getIndexMap()[288];
    getIndexTable()[getIndexMap()[227]] = getIndexMap()[289];
    getIndexTable()[getIndexMap()[228]] = getIndexMap()[290];
    getIndexTable()[getIndexMap()[229]] = getIndexMap()[220];
    getIndexTable()[getIndexMap()[230]] = getIndexMap()[191];
    getIndexTable()[getIndexMap()[231]] = getIndexMap()[195];
    getIndexTable()[getIndexMap()[232]] = getIndexMap()[209];
    getIndexTable()[getIndexMap()[233]] = getIndexMap()[208];
    getIndexTable()[getIndexMap()[234]] = getIndexMap()[205];
    getIndexTable()[getIndexMap()[235]] = getIndexMap()[234];
    getIndexTable()[getIndexMap()[236]] = getIndexMap()[232];
    getIndexTable()[getIndexMap()[237]] = getIndexMap()[238];
    getIndexTable()[getIndexMap()[238]] = getIndexMap()[291];
    getIndexTable()[getIndexMap()[239]] = getIndexMap()[292];
    getIndexTable()[getIndexMap()[240]] = getIndexMap()[229];
    getIndexTable()[getIndexMap()[241]] = getIndexMap()[228];
    getIndexTable()[getIndexMap()[242]] = getIndexMap()[184];
    getIndexTable()[getIndexMap()[243]] = getIndexMap()[211];
    // This is the last store, and the ascending run of index entries ends at 244. Entries above
    // 244 that pick slots appear only in the irregular lines near the top.
    getIndexTable()[getIndexMap()[244]] = getIndexMap()[227];
    // Runs only after every slot has been written, so anything it does sees the finished
    // indexTable. It is the last statement of class initialization, so an exception here also
    // fails the load.
    maybeReset();
  }

/**
 * Derives per-frame layout for a drawable canvas from tick counters, the paused state and a shared
 * integer table. layout drops or builds the animation track, computes the instance extents length,
 * posX2, posX and bottomY, and then writes several static coordinates and counters. Every numeric
 * constant in layout is read as getIndexTable()[getIndexMap()[k]], while initLookupTable writes its
 * entries through getIndexMap(), so editing one slot there changes every read of that k. The static
 * fields are shared by all instances, so each layout call replaces the values every other canvas
 * sees.
 */

    /**
     * Picks table entry 5 when left is strictly greater than right and entry 85 otherwise, then
     * reports only the lowest bit of that entry.
     */
    private static boolean isFlagged(int left, int right) {
        int rightValue = right;
        int leftValue = left;
        int flags;
        // Equal arguments fail this test and take the entry-85 path.
        if ((left > rightValue ? 1 : 0) != 0) {
            flags = getIndexMap()[5];
        } else {
            flags = getIndexMap()[85];
        }
        // Only bit 0 counts, so any even entry, including zero, yields false.
        return (flags & 1) != 0;
    }

    /**
     * Returns indexCountA only while isEnabled accepts the current Config state; otherwise it
     * returns 0, so callers cannot tell a disabled state from a zero count.
     */
    private static int getFlagValue() {
        int value;
        if (isNegative(Config.getState())) {
            value = indexCountA;
        } else {
            value = 0;
        }
        return value;
    }

    // Fills the shared table that indirects every numeric constant lookup.
    private static void initLookupTable() {
        int[] intTable;
        // The new array is stored in indexMap and the local at once; slot 0 is written through the
        // local and all other slots through getIndexMap().
        indexMap = intTable = new int[293];
        intTable[0] = 2;
        getIndexMap()[1] = 3;
        getIndexMap()[2] = 4;
        getIndexMap()[3] = 5;
        getIndexMap()[4] = 9;
        getIndexMap()[5] = 1;
        getIndexMap()[6] = 39;
        getIndexMap()[7] = 17;
        getIndexMap()[8] = 40;
        getIndexMap()[9] = 41;
        getIndexMap()[10] = 18;
        getIndexMap()[11] = 42;
        getIndexMap()[12] = 30;
        getIndexMap()[13] = 43;
        getIndexMap()[14] = 21;
        getIndexMap()[15] = 44;
        getIndexMap()[16] = 32;
        getIndexMap()[17] = 45;
        getIndexMap()[18] = 46;
        getIndexMap()[19] = 47;
        getIndexMap()[20] = 19;
        getIndexMap()[21] = 48;
        getIndexMap()[22] = 49;
        getIndexMap()[23] = 13;
        getIndexMap()[24] = 50;
        getIndexMap()[25] = 51;
        getIndexMap()[26] = 52;
        getIndexMap()[27] = 53;
        getIndexMap()[28] = 54;
        getIndexMap()[29] = 55;
        getIndexMap()[30] = 38;
        getIndexMap()[31] = 56;
        getIndexMap()[32] = 31;
        getIndexMap()[33] = 57;
        getIndexMap()[34] = 58;
        getIndexMap()[35] = 59;
        getIndexMap()[36] = 24;
        getIndexMap()[37] = 60;
        getIndexMap()[38] = 28;
        getIndexMap()[39] = 61;
        getIndexMap()[40] = 62;
        getIndexMap()[41] = 63;
        getIndexMap()[42] = 6;
        getIndexMap()[43] = 64;
        getIndexMap()[44] = 65;
        getIndexMap()[45] = 66;
        getIndexMap()[46] = 67;
        getIndexMap()[47] = 68;
        getIndexMap()[48] = 69;
        getIndexMap()[49] = 70;
        getIndexMap()[50] = 71;
        getIndexMap()[51] = 72;
        getIndexMap()[52] = 73;
        getIndexMap()[53] = 74;
        getIndexMap()[54] = 8;
        getIndexMap()[55] = 75;
        getIndexMap()[56] = 76;
        getIndexMap()[57] = 77;
        getIndexMap()[58] = 78;
        getIndexMap()[59] = 79;
        getIndexMap()[60] = 80;
        getIndexMap()[61] = 27;
        getIndexMap()[62] = 81;
        getIndexMap()[63] = 82;
        getIndexMap()[64] = 83;
        getIndexMap()[65] = 84;
        getIndexMap()[66] = 85;
        getIndexMap()[67] = 86;
        getIndexMap()[68] = 87;
        getIndexMap()[69] = 35;
        getIndexMap()[70] = 12;
        getIndexMap()[71] = 88;
        getIndexMap()[72] = 89;
        getIndexMap()[73] = 90;
        getIndexMap()[74] = 91;
        getIndexMap()[75] = 92;
        getIndexMap()[76] = 93;
        getIndexMap()[77] = 94;
        getIndexMap()[78] = 95;
        getIndexMap()[79] = 7;
        getIndexMap()[80] = 96;
        getIndexMap()[81] = 97;
        getIndexMap()[82] = 98;
        getIndexMap()[83] = 99;
        getIndexMap()[84] = 100;
        getIndexMap()[85] = 0;
        getIndexMap()[86] = 101;
        getIndexMap()[87] = 102;
        getIndexMap()[88] = 103;
        getIndexMap()[89] = 104;
        getIndexMap()[90] = 105;
        getIndexMap()[91] = 106;
        getIndexMap()[92] = 107;
        getIndexMap()[93] = 108;
        getIndexMap()[94] = 109;
        getIndexMap()[95] = 110;
        getIndexMap()[96] = 111;
        getIndexMap()[97] = 112;
        getIndexMap()[98] = 113;
        getIndexMap()[99] = 114;
        getIndexMap()[100] = 115;
        getIndexMap()[101] = 116;
        getIndexMap()[102] = 117;
        getIndexMap()[103] = 118;
        getIndexMap()[104] = 119;
        getIndexMap()[105] = 120;
        getIndexMap()[106] = 121;
        getIndexMap()[107] = 122;
        getIndexMap()[108] = 123;
        getIndexMap()[109] = 124;
        getIndexMap()[110] = 125;
        getIndexMap()[111] = 126;
        getIndexMap()[112] = 127;
        getIndexMap()[113] = 128;
        getIndexMap()[114] = 129;
        getIndexMap()[115] = 130;
        getIndexMap()[116] = 131;
        getIndexMap()[117] = 132;
        getIndexMap()[118] = 133;
        getIndexMap()[119] = 134;
        getIndexMap()[120] = 135;
        getIndexMap()[121] = 136;
        getIndexMap()[122] = 137;
        getIndexMap()[123] = 138;
        getIndexMap()[124] = 139;
        getIndexMap()[125] = 140;
        getIndexMap()[126] = 141;
        getIndexMap()[127] = 142;
        getIndexMap()[128] = 143;
        getIndexMap()[129] = 144;
        getIndexMap()[130] = 145;
        getIndexMap()[131] = 146;
        getIndexMap()[132] = 147;
        getIndexMap()[133] = 148;
        getIndexMap()[134] = 149;
        getIndexMap()[135] = 150;
        getIndexMap()[136] = 151;
        getIndexMap()[137] = 152;
        getIndexMap()[138] = 153;
        getIndexMap()[139] = 154;
        getIndexMap()[140] = 155;
        getIndexMap()[141] = 36;
        getIndexMap()[142] = 156;
        getIndexMap()[143] = 157;
        getIndexMap()[144] = 158;
        getIndexMap()[145] = 159;
        getIndexMap()[146] = 160;
        getIndexMap()[147] = 161;
        getIndexMap()[148] = 162;
        getIndexMap()[149] = 163;
        getIndexMap()[150] = 25;
        getIndexMap()[151] = 164;
        getIndexMap()[152] = 165;
        getIndexMap()[153] = 166;
        getIndexMap()[154] = 167;
        getIndexMap()[155] = 168;
        getIndexMap()[156] = 169;
        getIndexMap()[157] = 170;
        getIndexMap()[158] = 171;
        getIndexMap()[159] = 172;
        getIndexMap()[160] = 173;
        getIndexMap()[161] = 174;
        getIndexMap()[162] = 175;
        getIndexMap()[163] = 176;
        getIndexMap()[164] = 177;
        getIndexMap()[165] = 178;
        getIndexMap()[166] = 179;
        getIndexMap()[167] = 180;
        getIndexMap()[168] = 181;
        getIndexMap()[169] = 182;
        getIndexMap()[170] = 183;
        getIndexMap()[171] = 184;
        getIndexMap()[172] = 185;
        getIndexMap()[173] = 186;
        getIndexMap()[174] = 187;
        getIndexMap()[175] = 188;
        getIndexMap()[176] = 189;
        getIndexMap()[177] = 190;
        getIndexMap()[178] = 191;
        getIndexMap()[179] = 192;
        getIndexMap()[180] = 193;
        getIndexMap()[181] = 194;
        getIndexMap()[182] = 195;
        getIndexMap()[183] = 196;
        getIndexMap()[184] = 197;
        getIndexMap()[185] = 198;
        getIndexMap()[186] = 199;
        getIndexMap()[187] = 200;
        getIndexMap()[188] = 201;
        getIndexMap()[189] = 202;
        getIndexMap()[190] = 203;
        getIndexMap()[191] = 204;
        getIndexMap()[192] = 205;
        getIndexMap()[193] = 206;
        getIndexMap()[194] = 207;
        getIndexMap()[195] = 208;
        getIndexMap()[196] = 34;
        getIndexMap()[197] = 209;
        getIndexMap()[198] = 210;
        getIndexMap()[199] = 211;
        getIndexMap()[200] = 212;
        getIndexMap()[201] = 213;
        getIndexMap()[202] = 214;
        getIndexMap()[203] = 215;
        getIndexMap()[204] = 216;
        getIndexMap()[205] = 217;
        getIndexMap()[206] = 218;
        getIndexMap()[207] = 219;
        getIndexMap()[208] = 220;
        getIndexMap()[209] = 221;
        getIndexMap()[210] = 222;
        getIndexMap()[211] = 223;
        getIndexMap()[212] = 224;
        getIndexMap()[213] = 225;
        getIndexMap()[214] = 226;
        getIndexMap()[215] = 227;
        getIndexMap()[216] = 228;
        getIndexMap()[217] = 229;
        getIndexMap()[218] = 230;
        getIndexMap()[219] = 231;
        getIndexMap()[220] = 232;
        getIndexMap()[221] = 233;
        getIndexMap()[222] = 234;
        getIndexMap()[223] = 235;
        getIndexMap()[224] = 236;
        getIndexMap()[225] = 237;
        getIndexMap()[226] = 238;
        getIndexMap()[227] = 239;
        getIndexMap()[228] = 240;
        getIndexMap()[229] = 241;
        getIndexMap()[230] = 242;
        getIndexMap()[231] = 243;
        getIndexMap()[232] = 244;
        getIndexMap()[233] = 245;
        getIndexMap()[234] = 246;
        getIndexMap()[235] = 247;
        getIndexMap()[236] = 248;
        getIndexMap()[237] = 249;
        getIndexMap()[238] = 250;
        getIndexMap()[239] = 251;
        getIndexMap()[240] = 252;
        getIndexMap()[241] = 253;
        getIndexMap()[242] = 254;
        getIndexMap()[243] = 255;
        getIndexMap()[244] = 256;
        getIndexMap()[245] = 14;
        getIndexMap()[246] = 15;
        getIndexMap()[247] = 16;
        getIndexMap()[248] = 20;
        getIndexMap()[249] = 22;
        getIndexMap()[250] = 23;
        getIndexMap()[251] = 26;
        getIndexMap()[252] = 1000;
        getIndexMap()[253] = 1001;
        getIndexMap()[254] = 14004;
        getIndexMap()[255] = 10;
        getIndexMap()[256] = 11;
        getIndexMap()[257] = 37;
        getIndexMap()[258] = -1;
        getIndexMap()[259] = 29;
        getIndexMap()[260] = 33;
        getIndexMap()[261] = 257;
        getIndexMap()[262] = 340;
        getIndexMap()[263] = 330;
        getIndexMap()[264] = 310;
        getIndexMap()[265] = 11184810;
        getIndexMap()[266] = 16711680;
        getIndexMap()[267] = 16776960;
        getIndexMap()[268] = 16777215;
        getIndexMap()[269] = 65280;
        getIndexMap()[270] = 10000;
        getIndexMap()[271] = 320;
        getIndexMap()[272] = 264;
        getIndexMap()[273] = 283;
        getIndexMap()[274] = 277;
        getIndexMap()[275] = 298;
        getIndexMap()[276] = 307;
        getIndexMap()[277] = 311;
        getIndexMap()[278] = 315;
        getIndexMap()[279] = 278;
        getIndexMap()[280] = 304;
        getIndexMap()[281] = 284;
        getIndexMap()[282] = 309;
        getIndexMap()[283] = 294;
        getIndexMap()[284] = 291;
        getIndexMap()[285] = 301;
        getIndexMap()[286] = 305;
        getIndexMap()[287] = 286;
        getIndexMap()[288] = 265;
        getIndexMap()[289] = 276;
        getIndexMap()[290] = 260;
        getIndexMap()[291] = 263;
        getIndexMap()[292] = 262;
    }

/*
 * Handles update callbacks by testing the code against three shared table entries and choosing one
 * of three actions. In the first action, activeItem may be recreated and the shared Config
 * instance's stateCode reset, then Config2.current() is applied. The second action does the same
 * and may also call TextSplitter.select. The third sets flagA from the paused check and calls
 * updateState. The static accessors return a static field only when an external status check
 * passes, and 0 or null otherwise.
 */


    /**
     * Returns the instance's offsetX only while StringOps.getMode() is negative, otherwise 0.
     */
    private static int getOffsetX(GameCanvas gameCanvas) {
        return isNegative(StringOps.getMode()) ? gameCanvas.offsetX : 0;
    }

    private static int getRowValue(GameCanvas gameCanvas) {
        return isNegative(Threads.getCount()) ? gameCanvas.length : 0;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isEqual2(int a, int b) {
        return a == b;
    }
    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * Both conditions must hold, so a non-positive AlertText status gives false without calling
     * checkFlag.
     */
    private static boolean isBetween(int a, int b) {
        if (isPositive(AlertText.getStatus()) && checkFlag(a, b)) {
            return true;
        }
        return false;
    }

    private static int getLevel() {
        return isNonNegative(Clock.getState()) ? frameCount : 0;
    }

    private static int getCount() {
        return isNonNegative(Config2.getValue()) ? cachedCount : 0;
    }

    private static Image getFrontImage() {
        return isNonNegative(AlertText.getStatus()) ? frontImage : null;
    }

    /**
     * Picks one of two table entries by the sign of index and reports its lowest bit.
     */
    private static boolean isOddFlag(int index) {
        int v = isNonNegative(index)
                ? getIndexMap()[5]
                : getIndexMap()[85];
        return (v & 1) != 0;
    }

    /**
     * Whenever Config.getCounter() is positive this is false, and isEqual is not consulted.
     */
    private static boolean safeEquals(int a, int b) {
        return isNotPositive(Config.getCounter())
                ? isEqual(a, b)
                : false;
    }

    private static boolean isNotPositive(int v) {
        return v <= 0;
    }

    private static void maybeUpdate() {
        if (isNonNegative(AlertText.getStatus()))
        {
            initLookupTable();
        }
    }

    private static void maybeReset() {
        if (isPositive(AlertText.getStatus()))
        {
            initTables();
        }
    }

    @Override
    public final void onCommand(int code, Object arg) {
        // If the code passes the checks for entries 252, 253 and 254, the method returns without
        // doing anything.
        if (isNonZero(isAllowedPair(code, getIndexMap()[252]) ? 1 : 0))
        {
            if (isNonZero(isAllowedPair(code, getIndexMap()[253]) ? 1 : 0))
            {
                if (isZero(isAllowedPair(code, getIndexMap()[254]) ? 1 : 0))
                {
                    // Stays at entry 85 unless the item is recreated below, so select runs only
                    // when that entry or entry 5 is zero.
                    int value = getIndexMap()[85];

                    if(!isPositive(Threads.countFor(Config.getInstance())) ||
                            isNonZero(safeEquals(Walker.getSceneId(Config.getInstance()), getIndexTable()[getIndexMap()[30]]) ? 1 : 0))
                    {
                        activeItem = Threads.create(Config2.playerChannel());
                        Config.getInstance().stateCode = getIndexTable()[getIndexMap()[5]];

                        value = getIndexMap()[5];
                    }

                    // Runs whether or not the item was recreated.
                    StringOps.apply(Config2.playerChannel());

                    if (isZero(value))
                    {
                        TextSplitter.select(getHoverIndex());
                    }
                }
                return;
            }
            // Not paused takes the low bit of entry 5, paused takes entry 85's.
            int value = isZero(isPaused(this) ? 1 : 0) ? getIndexMap()[5] : getIndexMap()[85];
            this.paused = (value & 1) != 0;

            updateState(this);
            return;
        }
        // Same recreate-then-apply sequence as the inner branch, but without the follow-up select.
        if(!isPositive(Threads.countFor(Config.getInstance()))
                || isNonZero(safeEquals(Walker.getSceneId(Config.getInstance()), getIndexTable()[getIndexMap()[30]]) ? 1 : 0))
        {
            activeItem = Threads.create(Config2.playerChannel());
            Config.getInstance().stateCode = getIndexTable()[getIndexMap()[5]];
        }
        StringOps.apply(Config2.playerChannel());
    }

/*
 * Builds two int tables, frameTable and lookupB, and two int fields from a shared pool of ints
 * that is read through two levels of indexing. Every size, slot index and stored value has the
 * form indexTable[indexMap[k]]: indexMap picks a position, and indexTable supplies the number that
 * is actually used. initTables first clears frontImage, then reads dataOffset and timer, then
 * fills frameTable and after it lookupB. Both tables write the same slots in the same order and
 * use different value positions only for their earlier slots. indexMap and indexTable must already
 * hold data when initTables runs, because nothing here assigns them.
 */

/**
 * All state is static, so every instance of this class shares the same tables, and a rebuild by
 * initTables is seen by all of them at once.
 */

    /**
     * Rebuilds all of this class's static state from indexTable and indexMap. Each call allocates
     * new arrays, so calling it again replaces the tables rather than changing arrays that other
     * code may already hold. A slot that no write reaches keeps Java's default of 0. A negative
     * length throws NegativeArraySizeException, and a slot outside the length throws
     * ArrayIndexOutOfBoundsException. In either case the field of the table being built keeps its
     * old value.
     */
    private static void initTables() {
        
        // This comes before any read that could throw, so even a call that fails later leaves
        // frontImage null.
        frontImage = null;
        
        // getIndexTable() is called from a static method, so it must be a static member reachable
        // from this class. dataOffset comes from whatever array that call returns, while timer
        // below reads the indexTable field directly at the same indexMap[5] position. The two
        // fields are equal only when both reads hit the same array.
        dataOffset = getIndexTable()[indexMap[5]];
        
        // This number is the slot index of the first write into each table. So the entry at
        // position timer holds indexTable[indexMap[7]] in both frameTable and lookupB, unless a
        // later slot resolves to the same number and overwrites it.
        elapsedTime = indexTable[indexMap[5]];
        
        // Both tables take their size, slots and values through indexMap and indexTable;
        // each is filled in a local array and stored in its field afterwards.
        int[] frames = new int[indexTable[indexMap[6]]];
        // Each write fills one slot: the index is indexTable at position indexMap[k], and the
        // value is indexTable at position indexMap[j]. Suppose indexMap[5] is 2, indexTable[2] is
        // 0, indexMap[7] is 9 and indexTable[9] is 1; then this write stores 1 in frames[0]. The
        // size works the same way: if indexMap[6] were 40 and indexTable[40] were 200, every slot
        // index would have to lie between 0 and 199.
        frames[indexTable[indexMap[5]]] = indexTable[indexMap[7]];
        // The slot here is chosen by indexMap[7], the same position that supplied the previous
        // value. The number stored in the first slot is therefore the index of this slot.
        frames[indexTable[indexMap[7]]] = indexTable[indexMap[8]];
        frames[indexTable[indexMap[3]]] = indexTable[indexMap[9]];
        frames[indexTable[indexMap[10]]] = indexTable[indexMap[11]];
        frames[indexTable[indexMap[12]]] = indexTable[indexMap[13]];
        frames[indexTable[indexMap[14]]] = indexTable[indexMap[15]];
        frames[indexTable[indexMap[16]]] = indexTable[indexMap[17]];
        frames[indexTable[indexMap[18]]] = indexTable[indexMap[19]];
        // indexMap[8] supplies the value again, as it did for the second slot. Those two entries
        // hold equal numbers whatever indexTable contains, unless a later write lands on one of
        // them.
        frames[indexTable[indexMap[20]]] = indexTable[indexMap[8]];
        frames[indexTable[indexMap[21]]] = indexTable[indexMap[22]];
        frames[indexTable[indexMap[23]]] = indexTable[indexMap[24]];
        frames[indexTable[indexMap[25]]] = indexTable[indexMap[26]];
        frames[indexTable[indexMap[4]]] = indexTable[indexMap[27]];
        frames[indexTable[indexMap[28]]] = indexTable[indexMap[29]];
        frames[indexTable[indexMap[30]]] = indexTable[indexMap[31]];
        frames[indexTable[indexMap[32]]] = indexTable[indexMap[33]];
        frames[indexTable[indexMap[34]]] = indexTable[indexMap[35]];
        frames[indexTable[indexMap[36]]] = indexTable[indexMap[37]];
        frames[indexTable[indexMap[38]]] = indexTable[indexMap[39]];
        frames[indexTable[indexMap[40]]] = indexTable[indexMap[41]];
        frames[indexTable[indexMap[42]]] = indexTable[indexMap[43]];
        frames[indexTable[indexMap[44]]] = indexTable[indexMap[45]];
        frames[indexTable[indexMap[46]]] = indexTable[indexMap[47]];
        frames[indexTable[indexMap[48]]] = indexTable[indexMap[49]];
        frames[indexTable[indexMap[50]]] = indexTable[indexMap[51]];
        frames[indexTable[indexMap[52]]] = indexTable[indexMap[53]];
        frames[indexTable[indexMap[54]]] = indexTable[indexMap[55]];
        frames[indexTable[indexMap[56]]] = indexTable[indexMap[57]];
        // indexMap[19] is reused as a value source, so this entry matches an earlier one. Further
        // down, indexMap[19] also serves as a slot key that receives the common tail value.
        frames[indexTable[indexMap[58]]] = indexTable[indexMap[19]];
        frames[indexTable[indexMap[59]]] = indexTable[indexMap[60]];
        frames[indexTable[indexMap[61]]] = indexTable[indexMap[62]];
        // indexMap[49] supplied a value a few writes above and names the slot here. The entry
        // filled earlier therefore holds the index of this one.
        frames[indexTable[indexMap[49]]] = indexTable[indexMap[63]];
        frames[indexTable[indexMap[64]]] = indexTable[indexMap[65]];
        frames[indexTable[indexMap[66]]] = indexTable[indexMap[67]];
        frames[indexTable[indexMap[68]]] = indexTable[indexMap[39]];
        frames[indexTable[indexMap[69]]] = indexTable[indexMap[70]];
        frames[indexTable[indexMap[71]]] = indexTable[indexMap[72]];
        frames[indexTable[indexMap[73]]] = indexTable[indexMap[74]];
        frames[indexTable[indexMap[75]]] = indexTable[indexMap[76]];
        frames[indexTable[indexMap[77]]] = indexTable[indexMap[78]];
        frames[indexTable[indexMap[79]]] = indexTable[indexMap[80]];
        frames[indexTable[indexMap[81]]] = indexTable[indexMap[82]];
        frames[indexTable[indexMap[83]]] = indexTable[indexMap[84]];
        frames[indexTable[indexMap[85]]] = indexTable[indexMap[86]];
        frames[indexTable[indexMap[87]]] = indexTable[indexMap[88]];
        frames[indexTable[indexMap[89]]] = indexTable[indexMap[90]];
        // indexMap[68] was a slot key above and is a value source here, so the number stored
        // equals the index of that earlier slot. indexMap[79] and indexMap[47] follow the same
        // pattern within this block.
        frames[indexTable[indexMap[91]]] = indexTable[indexMap[68]];
        frames[indexTable[indexMap[92]]] = indexTable[indexMap[93]];
        frames[indexTable[indexMap[94]]] = indexTable[indexMap[79]];
        frames[indexTable[indexMap[95]]] = indexTable[indexMap[96]];
        frames[indexTable[indexMap[97]]] = indexTable[indexMap[47]];
        frames[indexTable[indexMap[98]]] = indexTable[indexMap[99]];
        frames[indexTable[indexMap[93]]] = indexTable[indexMap[100]];
        frames[indexTable[indexMap[101]]] = indexTable[indexMap[102]];
        frames[indexTable[indexMap[103]]] = indexTable[indexMap[104]];
        frames[indexTable[indexMap[53]]] = indexTable[indexMap[105]];
        frames[indexTable[indexMap[106]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[107]]] = indexTable[indexMap[108]];
        frames[indexTable[indexMap[109]]] = indexTable[indexMap[110]];
        frames[indexTable[indexMap[47]]] = indexTable[indexMap[111]];
        frames[indexTable[indexMap[112]]] = indexTable[indexMap[113]];
        frames[indexTable[indexMap[114]]] = indexTable[indexMap[115]];
        frames[indexTable[indexMap[78]]] = indexTable[indexMap[116]];
        frames[indexTable[indexMap[117]]] = indexTable[indexMap[48]];
        frames[indexTable[indexMap[118]]] = indexTable[indexMap[43]];
        frames[indexTable[indexMap[119]]] = indexTable[indexMap[120]];
        frames[indexTable[indexMap[121]]] = indexTable[indexMap[122]];
        frames[indexTable[indexMap[123]]] = indexTable[indexMap[124]];
        frames[indexTable[indexMap[125]]] = indexTable[indexMap[29]];
        frames[indexTable[indexMap[126]]] = indexTable[indexMap[42]];
        // These writes form a chain: indexMap[127] names the slot here and gives the value of the
        // next write, whose slot comes from indexMap[116]. Their order matters only if two of
        // these positions resolve to the same number in indexTable, because the later write then
        // wins.
        frames[indexTable[indexMap[127]]] = indexTable[indexMap[91]];
        frames[indexTable[indexMap[116]]] = indexTable[indexMap[127]];
        frames[indexTable[indexMap[128]]] = indexTable[indexMap[96]];
        // This is the last slot with its own value source. Here it comes from indexMap[3], while
        // lookupB takes indexMap[10] for the same slot.
        frames[indexTable[indexMap[129]]] = indexTable[indexMap[3]];
        // From here to the end of frames, every slot receives indexTable[indexMap[7]], the number
        // also stored in the first slot. The slots are written explicitly because any slot left
        // out would keep 0.
        frames[indexTable[indexMap[130]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[131]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[132]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[133]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[96]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[134]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[135]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[55]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[99]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[136]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[137]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[138]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[139]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[140]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[141]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[142]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[45]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[143]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[80]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[144]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[145]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[146]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[147]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[148]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[149]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[84]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[150]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[151]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[152]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[153]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[154]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[155]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[156]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[157]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[158]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[159]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[160]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[57]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[161]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[162]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[100]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[163]]] = indexTable[indexMap[7]];
        // indexMap[43] supplied the values of two earlier slots. Here the number it selects is a
        // slot of its own, filled with the common tail value.
        frames[indexTable[indexMap[43]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[82]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[164]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[165]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[166]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[167]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[168]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[169]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[170]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[17]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[120]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[171]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[172]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[173]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[174]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[175]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[176]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[177]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[86]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[178]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[179]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[180]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[181]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[182]]] = indexTable[indexMap[7]];
        // indexMap[9] supplied the value of the third slot. Now it names a slot that gets the tail
        // value.
        frames[indexTable[indexMap[9]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[183]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[105]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[184]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[185]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[186]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[187]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[113]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[19]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[188]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[189]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[190]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[191]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[192]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[88]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[193]]] = indexTable[indexMap[7]];
        // indexMap[8] was the value source for two slots near the top. The number it selects now
        // also becomes a slot index, so that entry ends up holding indexTable[indexMap[7]].
        frames[indexTable[indexMap[8]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[194]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[104]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[195]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[196]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[197]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[198]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[199]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[200]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[201]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[202]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[203]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[204]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[205]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[206]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[207]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[208]]] = indexTable[indexMap[7]];
        // indexMap[22] and, in the next write, indexMap[11] were value sources in the first block.
        // Here both name slots of the tail.
        frames[indexTable[indexMap[22]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[11]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[90]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[209]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[210]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[211]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[102]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[212]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[213]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[214]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[215]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[216]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[217]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[218]]] = indexTable[indexMap[7]];
        // indexMap[60] gave a value near the top and names a slot here. If its number equals one
        // of the earlier slot indices, this write replaces that entry with the tail value.
        frames[indexTable[indexMap[60]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[219]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[220]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[221]]] = indexTable[indexMap[7]];
        frames[indexTable[indexMap[222]]] = indexTable[indexMap[7]];
        // This is the final write into frames. Adding a new slot here needs a matching write in
        // array below, or lookupB keeps 0 at that index.
        frames[indexTable[indexMap[223]]] = indexTable[indexMap[7]];
        // This is the only write to frameTable in the method. A throw from any write above leaves
        // the earlier frameTable in place.
        frameTable = frames;
        
        // It uses the same length expression and, below, the same slot positions in the same order
        // as frames. Only the value positions differ, and only in the first block.
        int[] array = new int[indexTable[indexMap[6]]];
        // This is the same slot and value pair as the first write to frames, so both tables hold
        // indexTable[indexMap[7]] at index timer.
        array[indexTable[indexMap[5]]] = indexTable[indexMap[7]];
        // The value positions leave those of frames from here on. This slot takes indexMap[125],
        // where frames took indexMap[8].
        array[indexTable[indexMap[7]]] = indexTable[indexMap[125]];
        array[indexTable[indexMap[3]]] = indexTable[indexMap[131]];
        array[indexTable[indexMap[10]]] = indexTable[indexMap[141]];
        array[indexTable[indexMap[12]]] = indexTable[indexMap[135]];
        array[indexTable[indexMap[14]]] = indexTable[indexMap[157]];
        array[indexTable[indexMap[16]]] = indexTable[indexMap[140]];
        array[indexTable[indexMap[18]]] = indexTable[indexMap[100]];
        array[indexTable[indexMap[20]]] = indexTable[indexMap[179]];
        array[indexTable[indexMap[21]]] = indexTable[indexMap[196]];
        // indexMap[204] supplies this value and again a later one in this table. Near the end of
        // the method it also names a slot that gets the tail value.
        array[indexTable[indexMap[23]]] = indexTable[indexMap[204]];
        array[indexTable[indexMap[25]]] = indexTable[indexMap[13]];
        array[indexTable[indexMap[4]]] = indexTable[indexMap[224]];
        array[indexTable[indexMap[28]]] = indexTable[indexMap[62]];
        array[indexTable[indexMap[30]]] = indexTable[indexMap[225]];
        array[indexTable[indexMap[32]]] = indexTable[indexMap[226]];
        array[indexTable[indexMap[34]]] = indexTable[indexMap[227]];
        array[indexTable[indexMap[36]]] = indexTable[indexMap[228]];
        array[indexTable[indexMap[38]]] = indexTable[indexMap[229]];
        array[indexTable[indexMap[40]]] = indexTable[indexMap[230]];
        array[indexTable[indexMap[42]]] = indexTable[indexMap[57]];
        array[indexTable[indexMap[44]]] = indexTable[indexMap[99]];
        array[indexTable[indexMap[46]]] = indexTable[indexMap[134]];
        array[indexTable[indexMap[48]]] = indexTable[indexMap[47]];
        array[indexTable[indexMap[50]]] = indexTable[indexMap[204]];
        array[indexTable[indexMap[52]]] = indexTable[indexMap[66]];
        array[indexTable[indexMap[54]]] = indexTable[indexMap[58]];
        array[indexTable[indexMap[56]]] = indexTable[indexMap[68]];
        array[indexTable[indexMap[58]]] = indexTable[indexMap[89]];
        array[indexTable[indexMap[59]]] = indexTable[indexMap[42]];
        array[indexTable[indexMap[61]]] = indexTable[indexMap[103]];
        array[indexTable[indexMap[49]]] = indexTable[indexMap[87]];
        array[indexTable[indexMap[64]]] = indexTable[indexMap[40]];
        array[indexTable[indexMap[66]]] = indexTable[indexMap[79]];
        array[indexTable[indexMap[68]]] = indexTable[indexMap[112]];
        array[indexTable[indexMap[69]]] = indexTable[indexMap[150]];
        array[indexTable[indexMap[71]]] = indexTable[indexMap[90]];
        array[indexTable[indexMap[73]]] = indexTable[indexMap[201]];
        array[indexTable[indexMap[75]]] = indexTable[indexMap[86]];
        array[indexTable[indexMap[77]]] = indexTable[indexMap[213]];
        array[indexTable[indexMap[79]]] = indexTable[indexMap[24]];
        // indexMap[231] feeds this slot and a later one, just as indexMap[232], indexMap[62] and
        // indexMap[236] each feed two slots in this block. Paired entries always hold equal
        // numbers.
        array[indexTable[indexMap[81]]] = indexTable[indexMap[231]];
        array[indexTable[indexMap[83]]] = indexTable[indexMap[232]];
        array[indexTable[indexMap[85]]] = indexTable[indexMap[233]];
        array[indexTable[indexMap[87]]] = indexTable[indexMap[62]];
        array[indexTable[indexMap[89]]] = indexTable[indexMap[232]];
        array[indexTable[indexMap[91]]] = indexTable[indexMap[15]];
        array[indexTable[indexMap[92]]] = indexTable[indexMap[234]];
        array[indexTable[indexMap[94]]] = indexTable[indexMap[235]];
        array[indexTable[indexMap[95]]] = indexTable[indexMap[236]];
        array[indexTable[indexMap[97]]] = indexTable[indexMap[237]];
        array[indexTable[indexMap[98]]] = indexTable[indexMap[238]];
        array[indexTable[indexMap[93]]] = indexTable[indexMap[239]];
        array[indexTable[indexMap[101]]] = indexTable[indexMap[240]];
        array[indexTable[indexMap[103]]] = indexTable[indexMap[51]];
        array[indexTable[indexMap[53]]] = indexTable[indexMap[236]];
        // indexMap[3] appears here as a value source, while frames used it for a different slot.
        // The tables do not copy each other's values.
        array[indexTable[indexMap[106]]] = indexTable[indexMap[3]];
        array[indexTable[indexMap[107]]] = indexTable[indexMap[241]];
        array[indexTable[indexMap[109]]] = indexTable[indexMap[242]];
        array[indexTable[indexMap[47]]] = indexTable[indexMap[182]];
        array[indexTable[indexMap[112]]] = indexTable[indexMap[34]];
        array[indexTable[indexMap[114]]] = indexTable[indexMap[38]];
        array[indexTable[indexMap[78]]] = indexTable[indexMap[231]];
        array[indexTable[indexMap[117]]] = indexTable[indexMap[243]];
        array[indexTable[indexMap[118]]] = indexTable[indexMap[244]];
        array[indexTable[indexMap[119]]] = indexTable[indexMap[218]];
        array[indexTable[indexMap[121]]] = indexTable[indexMap[166]];
        array[indexTable[indexMap[123]]] = indexTable[indexMap[165]];
        array[indexTable[indexMap[125]]] = indexTable[indexMap[178]];
        // indexMap[157] was already used above as a value source in this table. It also names a
        // slot in the tail, which overwrites nothing unless the numbers coincide.
        array[indexTable[indexMap[126]]] = indexTable[indexMap[157]];
        array[indexTable[indexMap[127]]] = indexTable[indexMap[17]];
        array[indexTable[indexMap[116]]] = indexTable[indexMap[120]];
        array[indexTable[indexMap[128]]] = indexTable[indexMap[19]];
        // This is the last slot with its own value source; frames used indexMap[3] for this slot.
        array[indexTable[indexMap[129]]] = indexTable[indexMap[10]];
        // The rest of array gets indexTable[indexMap[7]], matching the tail of frames slot for
        // slot. Keep the two tails in step when editing either one.
        array[indexTable[indexMap[130]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[131]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[132]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[133]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[96]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[134]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[135]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[55]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[99]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[136]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[137]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[138]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[139]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[140]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[141]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[142]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[45]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[143]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[80]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[144]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[145]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[146]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[147]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[148]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[149]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[84]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[150]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[151]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[152]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[153]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[154]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[155]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[156]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[157]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[158]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[159]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[160]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[57]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[161]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[162]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[100]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[163]]] = indexTable[indexMap[7]];
        // indexMap[43] names a tail slot here as it does in frames. Both tables therefore agree at
        // that index.
        array[indexTable[indexMap[43]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[82]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[164]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[165]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[166]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[167]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[168]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[169]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[170]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[17]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[120]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[171]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[172]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[173]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[174]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[175]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[176]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[177]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[86]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[178]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[179]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[180]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[181]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[182]]] = indexTable[indexMap[7]];
        // indexMap[9] names the same tail slot that frames filled. Both tables hold the common
        // value there.
        array[indexTable[indexMap[9]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[183]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[105]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[184]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[185]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[186]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[187]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[113]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[19]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[188]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[189]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[190]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[191]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[192]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[88]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[193]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[8]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[194]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[104]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[195]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[196]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[197]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[198]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[199]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[200]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[201]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[202]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[203]]] = indexTable[indexMap[7]];
        // indexMap[204] now names a slot. Earlier it supplied values for two other slots of this
        // table, and those entries stay unchanged unless one of them resolves to this same index.
        array[indexTable[indexMap[204]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[205]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[206]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[207]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[208]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[22]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[11]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[90]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[209]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[210]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[211]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[102]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[212]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[213]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[214]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[215]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[216]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[217]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[218]]] = indexTable[indexMap[7]];
        // indexMap[60] is a slot key in both tails. Both tables end with the same value at this
        // index.
        array[indexTable[indexMap[60]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[219]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[220]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[221]]] = indexTable[indexMap[7]];
        array[indexTable[indexMap[222]]] = indexTable[indexMap[7]];
        // This is the last tail write, mirroring the last write into frames. Any slot added to one
        // table's tail needs the same addition here.
        array[indexTable[indexMap[223]]] = indexTable[indexMap[7]];
        // lookupB is assigned last, after frameTable. A throw while filling array leaves lookupB
        // at its previous value, while frameTable already holds the new table.
        lookupB = array;
    }

/*
 * Computes canvas layout values from the frame image size and the base time and clock readings.
 * updateState picks between a paused layout anchored to the image and a layout read from per-index
 * arrays at Config.getIndexValue(). Most results go into static fields that every instance shares,
 * so the latest call overwrites them for all canvases. Many small getters return a static field
 * only when an external flag check passes, and 0 otherwise. initConstants loads the three images
 * and sets minX and startY.
 */

    /**
     * Does nothing unless checkFlagA(Clock.getStatus()) holds, so none of the fields below change
     * while that check fails.
     */
    private static void updateState(GameCanvas canvas) {
        if (isPositive(Clock.getStatus())) {
            GameCanvas target;
            // When paused, the animation is dropped. Otherwise a new SoftKey is built on
            // every call from chars read out of getKeyTable(), which is null whenever
            // AlertText.isVisible() is not positive.
            if (isNonZero(isPaused(target = canvas) ? 1 : 0)) {
                target.parentRef = null;
            } else {
                target.parentRef = new SoftKey(TextUtil.decodeChars(getKeyTable(),
                        32, 10, 548), target, getIndexTable()[getIndexMap()[2]], null);
            }
            Image image = Config2.getMapImage();
            int imageWidth;
            // n is the frame image width, or 0 when the active flag check fails, in which case the
            // paused layout ignores the image.
            if (isNegative(Threads.getActiveFlag())) {
                imageWidth = ScaledGraphics.getImageWidth((Image) image);
            } else {
                imageWidth = 0;
            }
            int n = imageWidth;
            // Both slot values are a distance divided by the same table divisor. For example, base
            // time 200, width 40 and divisor 16 give length = 160 / 16 = 10, since integer division
            // truncates toward zero.
            target.length = (Threads.viewWidth()
                    - n) / getIndexTable()[getIndexMap()[3]];
            target.posX2 = (Clock.viewHeight() - getIndexTable()[getIndexMap()[42]]
                    - getImageWidth(Config2.getMapImage()))
                    / getIndexTable()[getIndexMap()[3]];
            // Negative slot results are replaced by the table value at index 5.
            if (isNegative(getRowValue(target))) {
                target.length = getIndexTable()[getIndexMap()[5]];
            }
            if (isNegative(getPosX(target))) {
                target.posX2 = getIndexTable()[getIndexMap()[5]];
            }
            if (isNonZero(isPaused(target) ? 1 : 0)) {
                aimX = getIndexTable()[getIndexMap()[42]] + n
                        - Threads.viewWidth();
                offsetY = getImageWidth(Config2.getMapImage()) + getIndexTable()[getIndexMap()[79]]
                        - Clock.viewHeight();
                target.posX = getIndexTable()[getIndexMap()[42]] + n;
                target.bottomY = n + getIndexTable()[getIndexMap()[79]];
                // When isBelow holds for getPosY and the clock time minus the entry at 54, bottomY
                // is set to that clock-based value instead.
                if (isNonZero(isLess(getPosY(target),
                        Clock.viewHeight() - getIndexTable()[getIndexMap()[54]]) ? 1 : 0)) {
                    target.bottomY = Clock.viewHeight()
                            - getIndexTable()[getIndexMap()[54]];
                }
                if (isNonZero(isLess(targetXCeiling(target),
                        Threads.viewWidth()) ? 1 : 0)) {
                    target.posX = Threads.viewWidth();
                }
                // Adds a scaled tick value to the row and position values, after dividing it by
                // the entry at table index 4.
                targetX = getRowValue(target)
                        + Config.getX(Config.getPlayer())
                        / getIndexTable()[getIndexMap()[4]];
                cachedCount = getPosX(target)
                        + AlertText.getY(Config.getPlayer())
                        / getIndexTable()[getIndexMap()[4]];
            } else {
                aimX = getIndexTable()[getIndexMap()[255]]
                        - Threads.viewWidth();
                offsetY = getIndexTable()[getIndexMap()[255]] - Clock.viewHeight();
                // Config.getIndexValue() must be within the bounds of both getLabelX() and
                // getPositionsA(), or these reads throw ArrayIndexOutOfBoundsException.
                targetX = getLabelX()[Config.getCurrentIndex()]
                        + getOffsetX();
                cachedCount = getPositionsA()[Config.getCurrentIndex()]
                        + getPositionOffsetY();
                target.posX = getIndexTable()[getIndexMap()[256]] + getOffsetX();
                target.bottomY = getIndexTable()[getIndexMap()[70]] + getPositionOffsetY();
            }
            // Runs after either branch, so posX and bottomY always end as getOffsetY/getPosY minus
            // the entry at 23.
            target.posX = targetXCeiling(target) - getIndexTable()[getIndexMap()[23]];
            target.bottomY = getPosY(target) - getIndexTable()[getIndexMap()[23]];
            if (isNegative(getScoreY())) {
                aimX = getIndexTable()[getIndexMap()[5]];
            }
            if (isNegative(getMaxTargetY())) {
                offsetY = getIndexTable()[getIndexMap()[5]];
            }
            // All four fields are first set to the entry at index 5. cachedSize and targetY are
            // then assigned the differences below, so only startX and cachedHeight keep this
            // value.
            startX = getIndexTable()[getIndexMap()[5]];
            cachedHeight = getIndexTable()[getIndexMap()[5]];
            targetY = getIndexTable()[getIndexMap()[5]];
            cachedSize = getIndexTable()[getIndexMap()[5]];
            cachedSize = getTargetX()
                    - UiHelper.centerX();
            targetY = getCount()
                    - Platform.getCenterY();
            return;
        }
    }

    /**
     * Returns the image's height from ScaledGraphics.getImageHeight, or 0 when StringOps.getFlag()
     * fails checkFlagB. A non-Image argument throws ClassCastException at the cast.
     */
    private static int getImageWidth(Object o) {
        int n;
        if (isNegative(StringOps.getFlag())) {
            n = ScaledGraphics.getImageHeight((Image) o);
        } else {
            n = 0;
        }
        return n;
    }

    private static int getOffsetX() {
        int n;
        if (isNegative(Threads.getActiveFlag())) {
            n = dataOffset;
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Returns the low bit of table entry 5 when n >= n2, and of entry 85 otherwise.
     */
    private static boolean checkFlag(int n, int n2) {
        int n3;
        if ((n >= n2 ? 1 : 0) != 0) {
            n3 = getIndexMap()[5];
        } else {
            n3 = getIndexMap()[85];
        }
        return (n3 & 1) != 0;
    }

    private static int getMinX() {
        int n;
        if (isNegative(Threads.getActiveFlag())) {
            n = minX;
        } else {
            n = 0;
        }
        return n;
    }

    // Picks the first slot whose stored position lies close to the current base values.
    private static void findSlot() {
        if (isNegative(Threads.getActiveFlag())) {
            // foundIndex starts from the entry at 257 and keeps that value when no slot matches.
            // Defaults.defaultMode is reset on every gated call.
            foundIndex = getIndexTable()[getIndexMap()[257]];
            CanvasScreen.hoverIndex = getIndexMap()[258];
            for (int n = getIndexTable()[getIndexMap()[5]]; isZero(isBetween(n,
                    getLabelX().length) ? 1 : 0); n++) {
                // Slot n matches only when isBelow holds for both absolute distances against the
                // entry at 23: the x distance uses the cached array plus getOffsetX(), and the y
                // distance uses positionsA plus getPositionOffsetY().
                if (isNonZero(isLess(Config.abs(getTargetX()
                        - (getLabelX()[n] + getOffsetX())), getIndexTable()[getIndexMap()[23]]) ? 1 : 0)
                        && isNonZero(isLess(Config.abs(getCount()
                        - (getPositionsA()[n] + getPositionOffsetY())), getIndexTable()[getIndexMap()[23]]) ? 1 : 0)) {
                    foundIndex = n;
                    break;
                }
            }
            return;
        }
    }

    private static int getCachedHeight() {
        int n;
        if (isPositive(Config2.getMode())) {
            n = cachedHeight;
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Yields 0 unless Clock.getStatus() is positive, so the y offsets in updateState and findSlot
     * then collapse to the raw array values.
     */
    private static int getPositionOffsetY() {
        int n;
        if (isPositive(Clock.getStatus())) {
            n = elapsedTime;
        } else {
            n = 0;
        }
        return n;
    }

    private static int getScore() {
        int n;
        if (isPositive(AlertText.getStatus())) {
            n = GameCanvas.score;
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Returns the inherited keyTable only while AlertText.isVisible() is positive, and null
     * otherwise. That null is then passed on to the decode calls in initConstants and updateState.
     */
    private static short[] getKeyTable() {
        short[] table;
        if (isPositive(AlertText.getStatus())) {
            table = GameCanvas.keyTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * The three decode calls read consecutive segments of getKeyTable(): offsets 10, 17 and 23 with
     * lengths 7, 6 and 9. minX and startY both take the height of the same getFrontImage() result.
     */
    public static void initConstants() {
        frontImage = loadImage(TextUtil.decodeChars(getKeyTable(),
                10, 7, 2471));
        backImage = loadImage(TextUtil.decodeChars(getKeyTable(),
                17, 6, 3013));
        hudImage = loadImage(TextUtil.decodeChars(getKeyTable(),
                23, 9, 1273));
        minX = getImageWidth(getBackground());
        startY = getImageWidth(getBackground());
    }

    private static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        return false;
    }

    /**
     * Reads the instance's enabled flag only while Threads.getActiveFlag() tests negative, and
     * returns false otherwise.
     */
    private static boolean isEnabled(GameCanvas gameCanvas) {
        boolean result;
        if (isNegative(Threads.getActiveFlag())) {
            result = gameCanvas.enabled;
        } else {
            result = false;
        }
        return result;
    }

/*
 * A single shared canvas whose show step builds three animation tracks, loads assets when no image
 * is held, derives two offsets from extent checks, then updates state and searches for a slot. Its
 * hide step drops both static images and releases shared resources. Most private helpers read a
 * field only when some external state getter passes, and otherwise return null, 0 or false. The
 * comparison helpers return the low bit of one of two indexMap entries, picked by the comparison
 * result, so every branch depends on that table's contents.
 */

	/**
	 * Only when Flags state is positive, picks indexMap[5] if a > b and indexMap[85] otherwise,
	 * then returns that entry's low bit; otherwise false.
	 */
	private static boolean testPair(int a, int b) {
		return isPositive(Flags.getState()) ? (( (a > b) ? getIndexMap()[5] : getIndexMap()[85] ) & 1) != 0 : false;
	}

	/**
	 * Reaches testFlagPair only when checkFlagB accepts the Threads state, so it yields false
	 * whenever that gate fails.
	 */
	private static boolean checkEnabledRange(int input, int bitIndex) {
		return isNegative(Threads.getState()) ? testFlagPair(input, bitIndex) : false;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isAbove(int a, int b) {
		return a > b;
	}

	private static int[] getPositionsA() {
		return isNonNegative(AlertText.getState()) ? lookupB : null;
	}

	private static int getHoverIndex() {
		return isNegative(StringOps.getState()) ? foundIndex : 0;
	}

	private static int getPosY(GameCanvas il) {
		return isNonNegative(Clock.getState()) ? il.bottomY : 0;
	}

	/**
	 * Picks indexMap[5] when isLess(a, b) holds and indexMap[85] otherwise, and returns that
	 * entry's low bit.
	 */
	private static boolean testFlagPair(int a, int b) {
		return ((( isLess(a, b) ) ? getIndexMap()[5] : getIndexMap()[85]) & 1) != 0;
	}

	private static boolean isEqual(int a, int b) {
		return ((( a == b ) ? getIndexMap()[5] : getIndexMap()[85]) & 1) != 0;
	}

	private static boolean isNonZero(int input) {
		return input != 0;
	}

	private static boolean checkIndexFlag(int input) {
		return isNegative(StringOps.getState()) ? (( isNonZero(input) ? getIndexMap()[5] : getIndexMap()[85] ) & 1) != 0 : false;
	}

	/**
	 * Creates the canvas on the first call, when the stored instance is null, and afterwards
	 * returns what getStoredInstance yields.
	 */
	public static GameCanvas getInstance()
	{
		if (isNull((getStoredInstance())))
		{
			instance = new GameCanvas();
		}

		return getStoredInstance();
	}

	private static Image loadImage(Object handle) {
		return isPositive(Flags.getState()) ? Glyph.createImage((String)handle) : null;
	}

	private static boolean isPaused(GameCanvas il) {
		return isNegative(StringOps.getState()) ? il.paused : false;
	}

	private static int[] getIndexMap() {
		return isNegative(Threads.getState()) ? indexMap : null;
	}

	private static boolean isNegative(int input) {
		return input < 0;
	}

	private static boolean isNotEqual(int a, int b) {
		return ((( a != b ) ? getIndexMap()[5] : getIndexMap()[85]) & 1) != 0;
	}

	private static int getScoreY() {
		return isNegative(StringOps.getState()) ? aimX : 0;
	}

	@Override
	public final void init()
	{
		super.init();
		Threads.prepare();
		AlertText.open();
		// These tracks replace the ones the constructor built, so each show starts with fresh
		// tracks.
		leftRef = new SoftKey(Clock.getBackLabel(), this, getIndexTable()[getIndexMap()[0]], null);
		rightRef = new SoftKey(Config.getLabel(), this, getIndexTable()[getIndexMap()[1]], null);
		parentRef = new SoftKey(TextUtil.decodeChars(getKeyTable(), 50, 10, 902), this, getIndexTable()[getIndexMap()[2]], null);
		// Assets load only when no image is held and the Threads state is valid, so a repeated
		// show reuses the images already loaded.
		if (isNull((getFrontImage())) && isNegative(Threads.getState()))
		{
			initConstants();
		}
		if (isNonZero(testPair(Threads.viewWidth(), getMinX()) ? 1 : 0))
		{
			// Set only when testPair accepts the Threads extent against getMinX. Otherwise
			// dataOffset keeps its earlier static value.
			dataOffset = UiHelper.centerX() - getMinX() / getIndexTable()[getIndexMap()[3]] - getIndexTable()[getIndexMap()[4]];
		}

		if (isNonZero(testPair(Clock.viewHeight(), getWidth()) ? 1 : 0))
		{
			elapsedTime = Platform.getCenterY() - getWidth() / getIndexTable()[getIndexMap()[3]];
		}

		// Runs after both offsets are assigned, then the slot search follows.
		updateState(this);
		findSlot();
		Clock.refresh();
	}

	private static int getPosX(GameCanvas il) {
		return isNegative(StringOps.getState()) ? il.posX2 : 0;
	}

	private static boolean isDifferent(int a, int b) {
		return a != b;
	}

	public GameCanvas()
	{
		leftRef = new SoftKey(Clock.getBackLabel(), this, getIndexTable()[getIndexMap()[0]], null);
		rightRef = new SoftKey(Config.getLabel(), this, getIndexTable()[getIndexMap()[1]], null);
		parentRef = new SoftKey(TextUtil.decodeChars(getKeyTable(), 0, 10, 846), this, getIndexTable()[getIndexMap()[2]], null);
	}

	private static int getSpeed(GameCanvas il) {
		return isNegative(Threads.getState()) ? il.posY : 0;
	}

	private static boolean isPositive(int input) {
		return input > 0;
	}

	private static int getRemainderY() {
		return isNonNegative(Config2.getState()) ? remainderY : 0;
	}

	@Override
	public final void hide()
	{
		super.hide();
		// Clearing the static images lets the next show reload them.
		frontImage = null;
		backImage = null;
		Clock.refresh();
		StringOps.release();
		AlertText.close();
	}

	private static int getTargetX() {
		return isNonNegative(AlertText.getState()) ? targetX : 0;
	}


/**
 * Runs one frame of view and cursor handling in reset(). The frame first advances a wrapping
 * counter in flags. It then eases the visible position (cachedHeight, startX) toward the targets
 * (cachedSize, targetY), using fixed-point remainders that carry between frames. Keys move a
 * cursor (targetX, cachedCount) and re-aim the targets, a pointer drag pans the view directly, and
 * a short press-release picks a point under the pointer. Nearly all of this state is static, so
 * every instance shares one view.
 */

    @Override
    public final void flushState() {
        super.flushState();
        int base;
        // flags keeps its old value only when shouldCarry accepts the layout counter; otherwise it
        // restarts from zero before the increment.
        if (isPositive(Layout.getCounter())) {
            base = flags;
        } else {
            base = 0;
        }
        int nextFlags;
        flags = nextFlags = base + getIndexTable()[getIndexMap()[7]];
        // Past its bound, the counter wraps to the same constant that serves as the lower clamp
        // for positions below.
        if (isNonZero(isAbove(nextFlags, getIndexTable()[getIndexMap()[259]]) ? 1 : 0)) {
            flags = getIndexTable()[getIndexMap()[5]];
        }
        // ease the current position toward the target, keeping the remainder as a fixed-point fraction
        if (!isNonZero(isEqual2(getCachedHeight(),
                getCachedSize()) ? 1 : 0)
                || isNonZero(isDifferent(getStartX(), getTargetY()) ? 1 : 0)) {
            // Subtraction binds tighter than <<, so the whole distance to the target is scaled up
            // before it is added to the remainder.
            frameCount = getCachedSize() - getCachedHeight() << getIndexTable()[getIndexMap()[7]];
            GameCanvas.score = getTargetY() - getStartX() << getIndexTable()[getIndexMap()[7]];
            int fractionX = getRemainderX();
            int stepX;
            // When the phase check fails, the step is zero and the remainder stays as it is.
            if (isPositive(Clock.getPhase())) {
                stepX = frameCount;
            } else {
                stepX = 0;
            }
            remainderX = fractionX + stepX;
            // The right shift takes the whole units out of the accumulator, and the mask on the
            // next line keeps only the remainder. For example, three whole units plus a fraction
            // move the position by three and leave the fraction. Without the mask, those units
            // would be applied again on the next frame.
            cachedHeight = getCachedHeight() + (getRemainderX() >> getIndexTable()[getIndexMap()[12]]);
            remainderX = getRemainderX() & getIndexTable()[getIndexMap()[32]];
            int fractionY = getRemainderY();
            int stepY;
            if (isPositive(Layout.getCounter())) {
                stepY = GameCanvas.score;
            } else {
                stepY = 0;
            }
            remainderY = fractionY + stepY;
            startX = getStartX() + (getRemainderY() >> getIndexTable()[getIndexMap()[12]]);
            remainderY = getRemainderY() & getIndexTable()[getIndexMap()[32]];
            // Both eased coordinates are clamped to the range from the reset constant up to their
            // maximums.
            if (isNegative(getCachedHeight())) {
                cachedHeight = getIndexTable()[getIndexMap()[5]];
            }
            if (isNonZero(isAbove(getCachedHeight(), getScoreY()) ? 1 : 0)) {
                cachedHeight = getScoreY();
            }
            if (isNegative(getStartX())) {
                startX = getIndexTable()[getIndexMap()[5]];
            }
            if (isNonZero(isAbove(getStartX(), getMaxTargetY()) ? 1 : 0)) {
                startX = getMaxTargetY();
            }
        }
        // Any of the four direction keys marks a move, which re-aims the view targets below.
        int moved = getIndexTable()[getIndexMap()[5]];
        if (isNonZero(Engine.getHeldKeys()[getIndexTable()[getIndexMap()[3]]] ? 1 : 0)) {
            int next;
            // Each key steps the cursor by the same amount. The floor allows a margin set by the
            // constant at getIndexMap()[23], the same value used as the click threshold on release.
            cachedCount = next = getCount() - getIndexTable()[getIndexMap()[12]];
            if (isNonZero(isLess(next, getIndexCountBFloor() - getIndexTable()[getIndexMap()[23]]) ? 1
                    : 0)) {
                cachedCount = getIndexCountBFloor() - getIndexTable()[getIndexMap()[23]];
            }
            moved = getIndexTable()[getIndexMap()[7]];
        }
        if (isNonZero(Engine.getHeldKeys()[getIndexTable()[getIndexMap()[20]]] ? 1 : 0)) {
            int next;
            cachedCount = next = getCount() + getIndexTable()[getIndexMap()[12]];
            if (isNonZero(isAbove(next,
                    getPosY(this)) ? 1 : 0)) {
                cachedCount = getPosY(this);
            }
            moved = getIndexTable()[getIndexMap()[7]];
        }
        if (isNonZero(Engine.getHeldKeys()[getIndexTable()[getIndexMap()[12]]] ? 1 : 0)) {
            int next;
            targetX = next = getTargetX() - getIndexTable()[getIndexMap()[12]];
            if (isNonZero(isLess(next, getTargetXFloor() - getIndexTable()[getIndexMap()[23]]) ? 1
                    : 0)) {
                targetX = getTargetXFloor() - getIndexTable()[getIndexMap()[23]];
            }
            moved = getIndexTable()[getIndexMap()[7]];
        }
        if (isNonZero(Engine.getHeldKeys()[getIndexTable()[getIndexMap()[16]]] ? 1 : 0)) {
            int next;
            targetX = next = getTargetX() + getIndexTable()[getIndexMap()[12]];
            if (isNonZero(isAbove(next,
                    targetXCeiling(this)) ? 1 : 0)) {
                targetX = targetXCeiling(this);
            }
            moved = getIndexTable()[getIndexMap()[7]];
        }
        // Targets are set from the cursor position relative to the pointer offset and the display
        // top. Easing then slides the view there over the following frames, and findSlot runs
        // after the targets change.
        if (isNonZero(moved)) {
            cachedSize = getTargetX()
                    - UiHelper.centerX();
            targetY = getCount()
                    - Platform.getCenterY();
            findSlot();
        }
        indexCountA = TextSplitter.getSelected();
        // pointer pressed: remember where the drag started
        if (isNonZero(Config2.isPressed() ? 1 : 0)
                && isNonZero(isLess(GameState.pointerY,
                Clock.viewHeight() - Threads.getFooterHeight()) ? 1 : 0)) {
            // On press the pointer position is stored in posY and offsetX as the drag anchor.
            Flags.ghostFlag = getIndexMap()[85] != 0;
            enabled = getIndexMap()[5] != 0;
            this.posY = GameState.pointerX;
            offsetX = GameState.pointerY;
        } else if (isNonZero(Config2.isDragging() ? 1 : 0)) {
            int dragging;
            // Dragging needs a negative display state and enabled to be set.
            if (isNegative(StringOps.getState())) {
                dragging = this.enabled ? 1 : 0;
            } else {
                dragging = 0;
            }
            if (isNonZero(dragging)) {
                int size = getCachedSize();
                int pointerX = GameState.pointerX;
                int pressX;
                if (isNegative(StringOps.getState())) {
                    pressX = this.posY;
                } else {
                    pressX = 0;
                }
                // The target moves opposite to the pointer delta, so the pointer moving right by
                // 10 lowers cachedSize by 10.
                cachedSize = size - (pointerX - pressX);
                int target = getTargetY();
                int pointerY = GameState.pointerY;
                int pressY;
                if (isNegative(StringOps.getState())) {
                    pressY = this.offsetX;
                } else {
                    pressY = 0;
                }
                targetY = target - (pointerY - pressY);
                // After a drag the targets are clamped the same way the eased positions are.
                if (isNegative(getCachedSize())) {
                    cachedSize = getIndexTable()[getIndexMap()[5]];
                }
                if (isNegative(getTargetY())) {
                    targetY = getIndexTable()[getIndexMap()[5]];
                }
                if (isNonZero(isAbove(getCachedSize(),
                        getScoreY()) ? 1 : 0)) {
                    cachedSize = getScoreY();
                }
                if (isNonZero(isAbove(getTargetY(), getMaxTargetY()) ? 1 : 0)) {
                    targetY = getMaxTargetY();
                }
                // The position is copied from the target so the view follows the drag with no
                // easing. Re-anchoring to the current pointer makes the next frame use only the
                // new delta.
                cachedHeight = getCachedSize();
                startX = getTargetY();
                this.posY = GameState.pointerX;
                offsetX = GameState.pointerY;
            }
        }
        // pointer released: a short move counts as a click
        if (isNonZero(UiToolkit.isPointerReleased()
                ? 1 : 0)) {
            int pressX = GameState.pressX;
            int pointerX = GameState.pointerX;
            int limit = GameState.pressY;
            int pointerY = GameState.pointerY;
            // The release counts as a click only when both differences from the press point are
            // under the threshold.
            if (isNonZero(isLess(pressX - pointerX, getIndexTable()[getIndexMap()[23]]) ? 1 : 0)
                    && isNonZero(isLess(limit
                    - pointerY, getIndexTable()[getIndexMap()[23]]) ? 1 : 0)) {
                // Adding the current view position turns the press point into content coordinates
                // for the cursor.
                targetX = getCachedHeight() + GameState.pressX - getIndexTable()[getIndexMap()[20]];
                cachedCount = getStartX()
                        + GameState.pressY - getIndexTable()[getIndexMap()[20]];
                findSlot();
            }
            // A release brings enabled and Flags.flagB back to their starting values.
            enabled = getIndexMap()[85] != 0;
            Flags.flagB = getIndexMap()[85] != 0;
        }
        // On the touch layout, at 320 or wider, the soft keys become buttons along the bottom.
        if (isNonZero(Layout.isLargeLayout()
                ? 1 : 0)
                && isNonZero(isAtLeast(Threads.viewWidth(),
                getIndexTable()[getIndexMap()[260]]) ? 1 : 0)) {
            // Each track is placed at its own offset from the scaled width.
            Threads.trackOf(this).left = Threads.viewWidth()
                    / getIndexTable()[getIndexMap()[3]] - getIndexTable()[getIndexMap()[196]];
            StringOps.trackOf(this).left = Threads.viewWidth()
                    / getIndexTable()[getIndexMap()[3]] - getIndexTable()[getIndexMap()[69]];
            Clock.trackOf(this).left = Threads.viewWidth()
                    / getIndexTable()[getIndexMap()[3]] + getIndexTable()[getIndexMap()[141]];
            SoftKey trackA = Threads.trackOf(this);
            SoftKey trackC = StringOps.trackOf(this);
            SoftKey trackB = Clock.trackOf(this);
            // All three tracks share one value, taken from Clock.now() minus a constant.
            int value = Clock.viewHeight() - getIndexTable()[getIndexMap()[54]];
            trackB.anchor = value;
            trackC.anchor = value;
            trackA.anchor = value;
        }
    }


/**
 * Paints either a scaled map view or a screen of named entries with labels, then adds a hover
 * readout and a hint that both modes share. Every size, offset, colour and threshold is read from
 * getIndexTable() through an index taken from getIndexMap(), and each boolean test is turned into 1
 * or 0 before isTrue or isNonZero checks it. In the map view, world coordinates of entries,
 * tokens, ghosts, areas and the player are divided by one scale entry and shifted by
 * getOffsetX/getOffsetY so they land on the map image. A local value, showHint, tells the shared
 * tail whether a ghost (map view) or a selected label (entry screen) was drawn, and isMarked on it
 * decides the hover text row and whether the hint appears. super.paint draws the base layer after
 * each mode's own content.
 */

    /**
     * Draws in a fixed order: background fill, the content of the chosen mode, the base layer
     * through super.paint, then the shared hover readout and hint, so later steps always paint
     * over earlier ones.
     */
    @Override
    public final void applyTo(ScaledGraphics g) {
        // selectionDrawn starts at the same table entry used as the fill origin and loop start; it
        // changes to the getIndexMap()[7] entry only when a selected label is drawn, and that change
        // is what later turns on the hint in the entry screen.
        int selectionDrawn = getIndexTable()[getIndexMap()[5]];
        // The fill spans the whole view from the origin, so nothing left from an earlier paint
        // shows through in either mode.
        ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[5]]);
        ArrayStreamOps.fillRect(g, getIndexTable()[getIndexMap()[5]], getIndexTable()[getIndexMap()[5]],
                Threads.viewWidth(),
                Clock.viewHeight());
        // Two translations stack: a fixed margin from the getIndexMap()[23] entry on both axes, then
        // a shift back by getCachedHeight() and getStartX(), so every later coordinate is moved by
        // those values until the entry screen undoes the total before super.paint.
        Threads.translate(g, getIndexTable()[getIndexMap()[23]], getIndexTable()[getIndexMap()[23]]);
        Threads.translate(g, -getCachedHeight(), -getStartX());
        int showHint;
        // A true isPaused(this) selects the map view; false selects the entry screen in the else
        // branch.
        if (isNonZero(isPaused(this) ? 1 : 0)) {
            // The map image is the reference for every marker below: each marker sits at its world
            // coordinate divided by the scale entry plus getOffsetX/getOffsetY, so moving this
            // image without changing those offsets would misplace all markers.
            drawImage(g, Config2.getMapImage(),
                    getRowValue(this), getPosX(this),
                    getIndexTable()[getIndexMap()[5]]);
            for (int index = getIndexTable()[getIndexMap()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(Config2.getEntries()))
                    ? 1 : 0); index++) {
                Entry entry;
                // Example: with a scale divisor s, an entry at world x 200 lands 200 / s pixels
                // right of getOffsetX; integer division drops the remainder, so entries close
                // together can fall on the same pixel.
                int x = BitmapFont.getX(entry = (Entry) ArrayStreamOps.getElement(Config2.getEntries(),
                        index)) / getIndexTable()[getIndexMap()[4]];
                int y = Flags.getOffsetY(entry) / getIndexTable()[getIndexMap()[4]];
                // The colour shows level against the player: below player level minus the margin
                // entry gives one colour, above player level plus the same margin gives a second,
                // and anything inside the band, bounds included, gives the third.
                if (isNonZero(isLess(Config2.getLevel(entry),
                        AlertText.getLevel(Config.getPlayer())
                        - getIndexTable()[getIndexMap()[3]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[245]]);
                } else if (isNonZero(isAbove(Config2.getLevel(entry),
                        AlertText.getLevel(Config.getPlayer())
                        + getIndexTable()[getIndexMap()[3]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[246]]);
                } else {
                    ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[247]]);
                }
                // Each entry dot is a square with side from the getIndexMap()[10] entry, shifted
                // back by the getIndexMap()[7] entry; inner squares for tokens, ghosts, areas and
                // the player use the same size and shift, so they line up.
                ArrayStreamOps.fillRect(g,
                        getRowValue(this) + x - getIndexTable()[getIndexMap()[7]],
                        getPosX(this) + y - getIndexTable()[getIndexMap()[7]], getIndexTable()[getIndexMap()[10]], getIndexTable()[getIndexMap()[10]]);
            }
            for (int index = getIndexTable()[getIndexMap()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(AlertText.getText()))
                    ? 1 : 0); index++) {
                Token2 token;
                int targetState;
                // targetState and ownerState hold getTable2 values, not booleans; only a token
                // whose target is present and is the same object as the player gets a marker, and
                // all others are skipped.
                if (isPresent(Flags.getTarget(token = (Token2) ArrayStreamOps.getElement(AlertText.getText(),
                        index)))) {
                    targetState = getIndexMap()[5];
                } else {
                    targetState = getIndexMap()[85];
                }
                if (isNonZero(targetState)) {
                    int ownerState;
                    if (isSame(Flags.getTarget(token),
                            Config.getPlayer())) {
                        ownerState = getIndexMap()[5];
                    } else {
                        ownerState = getIndexMap()[85];
                    }
                    if (isNonZero(ownerState)) {
                        // The marker follows the target's position, not the token's, so it sits on
                        // the player.
                        int x = Config.getX(Flags.getTarget(token))
                                / getIndexTable()[getIndexMap()[4]];
                        int y = AlertText.getY(Flags.getTarget(token))
                                / getIndexTable()[getIndexMap()[4]];
                        // blinking marker
                        if (isNonZero(isLess(flags
                                % getIndexTable()[getIndexMap()[23]], getIndexTable()[getIndexMap()[20]]) ? 1 : 0)) {
                            // Reached only while the tick modulo the getIndexMap()[23] entry is
                            // below the getIndexMap()[20] entry, so the marker is visible for part
                            // of each cycle; areas use the same test and blink in step with it.
                            ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[248]]);
                            // An outer square sized by the [14] entry and shifted by the [3] entry
                            // goes down first, then a smaller inner square in a second colour over
                            // it; reversing the two calls would hide the inner square.
                            ArrayStreamOps.fillRect(g,
                                    getRowValue(this) + x - getIndexTable()[getIndexMap()[3]],
                                    getPosX(this) + y - getIndexTable()[getIndexMap()[3]], getIndexTable()[getIndexMap()[14]],
                                    getIndexTable()[getIndexMap()[14]]);
                            ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[249]]);
                            ArrayStreamOps.fillRect(g,
                                    x + getRowValue(this) - getIndexTable()[getIndexMap()[7]],
                                    y + getPosX(this) - getIndexTable()[getIndexMap()[7]], getIndexTable()[getIndexMap()[10]],
                                    getIndexTable()[getIndexMap()[10]]);
                        }
                    }
                }
            }
            Config2.startOverlay();
            Flags.refresh();
            int start = getIndexTable()[getIndexMap()[5]];
            // showHint starts from selectionDrawn's start value and is set to the [7] entry on
            // every ghost pass, so it changes only when at least one ghost exists; an empty ghost
            // list leaves it as it was.
            showHint = selectionDrawn;
            for (int index = start; isNonZero(isLess(index,
                    Config.sizeOf(Flags.getGhosts()))
                    ? 1 : 0); index++) {
                MapCharacter ghost;
                int x = Config.getX(ghost = (MapCharacter) ArrayStreamOps.getElement(Flags.getGhosts(),
                        index)) / getIndexTable()[getIndexMap()[4]];
                int y = AlertText.getY(ghost) / getIndexTable()[getIndexMap()[4]];
                ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[248]]);
                ArrayStreamOps.fillRect(g,
                        getRowValue(this) + x - getIndexTable()[getIndexMap()[3]],
                        getPosX(this) + y - getIndexTable()[getIndexMap()[3]], getIndexTable()[getIndexMap()[14]], getIndexTable()[getIndexMap()[14]]);
                ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[249]]);
                ArrayStreamOps.fillRect(g,
                        getRowValue(this) + x - getIndexTable()[getIndexMap()[7]],
                        getPosX(this) + y - getIndexTable()[getIndexMap()[7]], getIndexTable()[getIndexMap()[10]], getIndexTable()[getIndexMap()[10]]);
                // Besides the two-tone square, each ghost also gets getBackImage() at its scaled
                // position, the same image later used for the selected label and the player's
                // markers.
                drawImage(g, getBackImage(), x + getRowValue(this),
                        y + getPosX(this), getIndexTable()[getIndexMap()[10]]);
                ghost.paintTiles(g, x + getRowValue(this), y + getPosX(this), ghost.height);
                showHint = getIndexTable()[getIndexMap()[7]];
            }
            for (int index = getIndexTable()[getIndexMap()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(Config2.getAreas()))
                    ? 1 : 0); index = (byte) (getIndexTable()[getIndexMap()[7]] + index)) {
                ShortQuad area;
                // The area marker sits at the rectangle's centre: left plus right, divided by the
                // [3] entry and then by the scale entry. Example: left 100 and right 300 give 400
                // / d / s with those two divisors.
                int x = (Flags.getLeft(area = (ShortQuad) ArrayStreamOps.getElement(Config2.getAreas(),
                        index)) + Config.getRight(area))
                        / getIndexTable()[getIndexMap()[3]] / getIndexTable()[getIndexMap()[4]];
                short bottom = Config2.getBottom(area);
                int y = (Config.getTop(area)
                        + bottom) / getIndexTable()[getIndexMap()[3]] / getIndexTable()[getIndexMap()[4]];
                // Uses the same blink window as the token markers; here the outer square takes the
                // start-colour entry and the inner one takes the colour the tokens use for their
                // outer square.
                if (isNonZero(isLess(flags
                        % getIndexTable()[getIndexMap()[23]], getIndexTable()[getIndexMap()[20]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[5]]);
                    ArrayStreamOps.fillRect(g,
                            getRowValue(this) + x - getIndexTable()[getIndexMap()[3]],
                            getPosX(this) + y - getIndexTable()[getIndexMap()[3]], getIndexTable()[getIndexMap()[14]],
                            getIndexTable()[getIndexMap()[14]]);
                    ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[248]]);
                    ArrayStreamOps.fillRect(g,
                            x + getRowValue(this) - getIndexTable()[getIndexMap()[7]],
                            y + getPosX(this) - getIndexTable()[getIndexMap()[7]], getIndexTable()[getIndexMap()[10]],
                            getIndexTable()[getIndexMap()[10]]);
                }
            }
            // The player is drawn after every other marker, so its square lies on top of anything
            // at the same spot; its outer square is steady and only the inner one blinks.
            int playerX = Config.getX(Config.getPlayer())
                    / getIndexTable()[getIndexMap()[4]];
            int playerY = AlertText.getY(Config.getPlayer())
                    / getIndexTable()[getIndexMap()[4]];
            ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[248]]);
            ArrayStreamOps.fillRect(g,
                    getRowValue(this) + playerX - getIndexTable()[getIndexMap()[3]],
                    getPosX(this) + playerY - getIndexTable()[getIndexMap()[3]], getIndexTable()[getIndexMap()[14]], getIndexTable()[getIndexMap()[14]]);
            // The inner player square shows while the tick remainder is above the [14] entry, a
            // different window from the [20] test for tokens and areas, so the two need not blink
            // together.
            if (isNonZero(isAbove(flags
                    % getIndexTable()[getIndexMap()[23]], getIndexTable()[getIndexMap()[14]]) ? 1 : 0)) {
                ArrayStreamOps.setColor(g, getIndexTable()[getIndexMap()[250]]);
                ArrayStreamOps.fillRect(g,
                        playerX + getRowValue(this) - getIndexTable()[getIndexMap()[7]],
                        playerY + getPosX(this) - getIndexTable()[getIndexMap()[7]], getIndexTable()[getIndexMap()[10]], getIndexTable()[getIndexMap()[10]]);
            }
            Config.getPlayer().paintTiles(g, playerX + getRowValue(this), playerY + getPosX(this), Config.getPlayer().height);
            // getFrontImage() goes near the right edge, inset by the [3] entry, at height getCount();
            // the entry screen draws the same image at the same spot before its own super.paint.
            drawImage(g, getFrontImage(), getTargetX() - getIndexTable()[getIndexMap()[3]], getCount(),
                    getIndexTable()[getIndexMap()[5]]);
            // super.paint runs after the map content, so the base layer covers the markers, and in
            // this mode the scroll translation from the start is still in effect.
            super.applyTo(g);
            int hintState;
            // The title label shows only when showHint is non-zero after the ghost loop, placed up
            // from the bottom of the view by the [36] entry.
            if (isNonZero(showHint)) {
                hintState = getIndexMap()[5];
            } else {
                hintState = getIndexMap()[85];
            }
            if (isNonZero(hintState)) {
                Config2.drawText(Assets.getSmallFont(),
                        g, Config2.getTitle(), getIndexTable()[getIndexMap()[23]],
                        Clock.viewHeight() - getIndexTable()[getIndexMap()[36]], getIndexTable()[getIndexMap()[5]]);
            }
        } else {
            // Placement depends on two tests: view width above getMinX() and view height above
            // getWidth(). Both true draws at getOriginX/getTopY with the corner anchor; width
            // alone uses getOriginX, the start entry for y and the left anchor; height alone uses
            // the start entry for x, getTopY and the bottom anchor; neither uses the start entry
            // for all three.
            if (isNonZero(isAbove(Threads.viewWidth(),
                    getMinX()) ? 1 : 0)
                    && isNonZero(isAbove(Clock.viewHeight(),
                    getWidth()) ? 1 : 0)) {
                drawImage(g, getBackground(), UiHelper.centerX(),
                        Platform.getCenterY(),
                        Config2.getCornerAnchor());
            } else if (isNonZero(isAbove(Threads.viewWidth(),
                    getMinX()) ? 1 : 0)) {
                drawImage(g, getBackground(), UiHelper.centerX(), getIndexTable()[getIndexMap()[5]],
                        Config.getLeftAnchor());
            } else if (isNonZero(isAbove(Clock.viewHeight(),
                    getWidth()) ? 1 : 0)) {
                drawImage(g, getBackground(), getIndexTable()[getIndexMap()[5]],
                        Platform.getCenterY(),
                        Config2.getBottomAnchor());
            } else {
                drawImage(g, getBackground(), getIndexTable()[getIndexMap()[5]], getIndexTable()[getIndexMap()[5]], getIndexTable()[getIndexMap()[5]]);
            }
            // result copies selectionDrawn before each way out of the labels block, so a break
            // still carries whether the selected label was drawn; it becomes showHint after
            // super.paint.
            int result = selectionDrawn;
            // labels of the current, selected and hovered entries
            labels: {
                // Labels are drawn only when the current index is below the name count and
                // hasIndex accepts it; otherwise no labels, markers or hover name appear, and
                // result keeps the start value.
                if (isNonZero(isLess(Config.getCurrentIndex(),
                        Config.getNames().length) ? 1 : 0)) {
                    result = selectionDrawn;
                    if (isNonZero(isNonNegative(Config.getCurrentIndex())
                            ? 1 : 0)) {
                        int currentAnchor = getIndexTable()[getIndexMap()[5]];
                        // A position whose x and y both match the [7] entry counts as an entry
                        // with no spot on screen; any other position gets a marker at the position
                        // plus the menu origin.
                        if (!isNonZero(safeEquals(getLabelX()[Config.getCurrentIndex()],
                                getIndexTable()[getIndexMap()[7]]) ? 1 : 0)
                                || isNonZero(isDifferent(getPositionsA()[Config.getCurrentIndex()],
                                getIndexTable()[getIndexMap()[7]]) ? 1 : 0)) {
                            // Anchor by x: left of the [150] entry gives the start anchor, right
                            // of the [251] entry gives the [7] anchor, and between them the [3]
                            // anchor; the same three-way rule repeats for the selected and hover
                            // labels.
                            if (isNonZero(isLess(getLabelX()[Config.getCurrentIndex()],
                                    getIndexTable()[getIndexMap()[150]]) ? 1 : 0)) {
                                currentAnchor = getIndexTable()[getIndexMap()[5]];
                            } else if (isNonZero(isAbove(getLabelX()[Config.getCurrentIndex()],
                                    getIndexTable()[getIndexMap()[251]]) ? 1 : 0)) {
                                currentAnchor = getIndexTable()[getIndexMap()[7]];
                            } else {
                                currentAnchor = getIndexTable()[getIndexMap()[3]];
                            }
                            ArrayStreamOps.drawMarker(getLabelX()[Config.getCurrentIndex()]
                                    + getOffsetX(),
                                    getPositionsA()[Config.getCurrentIndex()]
                                    + getPositionOffsetY(), g);
                        }
                        // labelY records where the current or selected label sits relative to the
                        // menu origin, so the hover label can be moved away from it; noLabelY is
                        // used when the current entry has no spot.
                        int noLabelY = getIndexTable()[getIndexMap()[5]];
                        int labelY;
                        // When getFlagValue() names an entry hasIndex accepts, that entry's name
                        // is drawn in the small font, raised by the [42] entry, with getBackImage()
                        // at its position, and the current entry's name is not drawn as text.
                        if (isNonZero(isNonNegative(getFlagValue()) ? 1 : 0)) {
                            int anchor;
                            if (isNonZero(isLess(getLabelX()[getFlagValue()],
                                    getIndexTable()[getIndexMap()[150]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getIndexMap()[5]];
                            } else if (isNonZero(isAbove(getLabelX()[getFlagValue()],
                                    getIndexTable()[getIndexMap()[251]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getIndexMap()[7]];
                            } else {
                                anchor = getIndexTable()[getIndexMap()[3]];
                            }
                            GameFont font = Assets.getSmallFont();
                            String name = Config.getNames()[getFlagValue()];
                            int nameX = getLabelX()[getFlagValue()];
                            Config2.drawTextColored(font, g, name,
                                    getOffsetX() + nameX, getPositionsA()[getFlagValue()] + getPositionOffsetY() - getIndexTable()[getIndexMap()[42]], anchor,
                                    Config.getTextColor());
                            drawImage(g, getBackImage(), getLabelX()[getFlagValue()] + getOffsetX(), getPositionsA()[getFlagValue()] + getPositionOffsetY(),
                                    getIndexTable()[getIndexMap()[10]]);
                            // This is the only place selectionDrawn changes, and through result
                            // and showHint it turns on the hint.
                            selectionDrawn = getIndexTable()[getIndexMap()[7]];
                            labelY = getPositionsA()[getFlagValue()] - getIndexTable()[getIndexMap()[42]];
                        } else if (isNonZero(safeEquals(getLabelX()[Config.getCurrentIndex()],
                                getIndexTable()[getIndexMap()[7]]) ? 1 : 0)
                                && !isNonZero(isDifferent(getPositionsA()[Config.getCurrentIndex()],
                                getIndexTable()[getIndexMap()[7]]) ? 1 : 0)) {
                            labelY = noLabelY;
                        } else {
                            // With no selection, the current entry's name is drawn in the regular
                            // font using the anchor picked for it above.
                            int baseY = getPositionsA()[Config.getCurrentIndex()];
                            int lift = getIndexTable()[getIndexMap()[42]];
                            GameFont font = Config2.getFont();
                            String name = Config.getNames()[Config.getCurrentIndex()];
                            int nameX = getLabelX()[Config.getCurrentIndex()];
                            Config2.drawTextColored(font, g, name,
                                    getOffsetX() + nameX,
                                    getPositionsA()[Config.getCurrentIndex()]
                                    + getPositionOffsetY() - getIndexTable()[getIndexMap()[42]], currentAnchor,
                                    Config.getTextColor());
                            // labelY is the raised y given to drawText minus the menu origin, so
                            // the overlap checks below compare in menu-relative terms.
                            labelY = baseY - lift;
                        }
                        // Each of the player's markers whose index hasIndex accepts and is below
                        // the label count gets getBackImage() at that entry's position; the length
                        // check keeps the label array reads in bounds.
                        for (int index = getIndexTable()[getIndexMap()[5]]; isNonZero(isLess(index,
                                Config.sizeOf(Flags.getMarkers(Config.getPlayer())))
                                ? 1 : 0); index++) {
                            Marker marker;
                            if (isNonZero(isNonNegative(Flags.getIndex(marker = (Marker) ArrayStreamOps.getElement(Flags.getMarkers(Config.getPlayer()),
                                    index))) ? 1 : 0)
                                    && isNonZero(isLess(Flags.getIndex(marker),
                                    getLabelX().length) ? 1 : 0)) {
                                drawImage(g, getBackImage(),
                                        getLabelX()[Flags.getIndex(marker)]
                                        + getOffsetX(),
                                        getPositionsA()[Flags.getIndex(marker)]
                                        + getPositionOffsetY(), getIndexTable()[getIndexMap()[10]]);
                            }
                        }
                        result = selectionDrawn;
                        if (isNonZero(isNonNegative(getHoverIndex())
                                ? 1 : 0)) {
                            int highlightState;
                            // If the selection passes checkIndex and the hover is not the current
                            // entry, the hover name is drawn at once. Otherwise it is drawn only
                            // when the selection passes hasIndex and differs from the hover; any
                            // other case leaves the block by break.
                            if (isNegative(getFlagValue())) {
                                highlightState = getIndexMap()[5];
                            } else {
                                highlightState = getIndexMap()[85];
                            }
                            if (!isNonZero(highlightState)
                                    || isNonZero(safeEquals(Config.getCurrentIndex(),
                                    getHoverIndex()) ? 1 : 0)) {
                                result = selectionDrawn;
                                if (!isNonZero(isNonNegative(getFlagValue()) ? 1 : 0)) {
                                    break labels;
                                }
                                result = selectionDrawn;
                                if (!isNonZero(isDifferent(getHoverIndex(),
                                        getFlagValue()) ? 1 : 0)) {
                                    break labels;
                                }
                            }
                            int anchor;
                            if (isNonZero(isLess(getLabelX()[getHoverIndex()],
                                    getIndexTable()[getIndexMap()[150]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getIndexMap()[5]];
                            } else if (isNonZero(isAbove(getLabelX()[getHoverIndex()],
                                    getIndexTable()[getIndexMap()[251]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getIndexMap()[7]];
                            } else {
                                anchor = getIndexTable()[getIndexMap()[3]];
                            }
                            int hoverX = getLabelX()[getHoverIndex()];
                            int baseY;
                            // textY starts at the hover entry's y raised by the [42] entry,
                            // measured from the menu origin like labelY.
                            int textY = baseY = getPositionsA()[getHoverIndex()] - getIndexTable()[getIndexMap()[42]];
                            // keep the hover label from overlapping the other label
                            if (isNonZero(isAbove(baseY, labelY) ? 1 : 0)) {
                                textY = baseY;
                                // Example: with labelY 100 and a hover baseY of 110, a gap of 10
                                // below the [61] entry moves the hover text to 150; a gap that
                                // reaches the threshold leaves it at 110.
                                if (isNonZero(isLess(baseY - labelY,
                                        getIndexTable()[getIndexMap()[61]]) ? 1 : 0)) {
                                    textY = baseY + 40;
                                }
                            }
                            // A hover label above labelY and closer than the [42] entry moves up
                            // by 5; for example, textY 95 against labelY 100 becomes 90 when a gap
                            // of 5 is below that entry.
                            if (isNonZero(isLess(textY, labelY) ? 1 : 0)
                                    && isNonZero(isLess(labelY - textY,
                                    getIndexTable()[getIndexMap()[42]]) ? 1 : 0)) {
                                textY -= 5;
                            }
                            // The hover name is drawn after the current or selected label, so
                            // where they still touch, the hover text is on top.
                            Config2.drawTextColored(Config2.getFont(),
                                    g,
                                    Config.getNames()[getHoverIndex()],
                                    hoverX + getOffsetX(), getPositionOffsetY() + textY, anchor,
                                    Config.getTextColor());
                            result = selectionDrawn;
                        }
                    }
                }
            }
            // Same right-edge image as the map view; the total translation read back from g is
            // then undone, so super.paint draws from the untranslated origin.
            drawImage(g, getFrontImage(), getTargetX() - getIndexTable()[getIndexMap()[3]], getCount(),
                    getIndexTable()[getIndexMap()[5]]);
            Threads.translate(g,
                    -Config.translateXOf(g),
                    -Clock.offsetOf(g));
            super.applyTo(g);
            // In this mode showHint takes result, so it tells whether a selected label was drawn
            // rather than whether ghosts were.
            showHint = result;
        }
        int hoverState;
        // The hover readout appears in both modes when isShown accepts the hover index: decoded
        // text with the hover index appended, at the [14] entry for x. Its y depends on
        // isMarked(showHint), so it moves aside when the hint is shown. It is still translated in
        // the map view but not in the entry screen.
        if (isNonNegative(getHoverIndex())) {
            hoverState = getIndexMap()[5];
        } else {
            hoverState = getIndexMap()[85];
        }
        if (isNonZero(hoverState)) {
            int textY;
            if (isNonZero(isNonZero(showHint) ? 1 : 0)) {
                textY = getIndexTable()[getIndexMap()[38]];
            } else {
                textY = getIndexTable()[getIndexMap()[14]];
            }
            Config2.drawTextColored(Config2.getFont(),
                    g,
                    Clock.bufferToString(Clock.appendInt(new StringBuffer(TextUtil.decodeChars(getKeyTable(),
                    42, 8, 3237)), getHoverIndex())), getIndexTable()[getIndexMap()[14]], textY, getIndexTable()[getIndexMap()[5]],
                    Config.getTextColor());
        }
        // When isMarked(showHint) holds, getBackImage() and the hint label are drawn near the
        // top-left last of all, so nothing else in this paint covers them.
        if (isNonZero(isNonZero(showHint) ? 1 : 0)) {
            drawImage(g, getBackImage(), getIndexTable()[getIndexMap()[23]], getIndexTable()[getIndexMap()[23]], getIndexTable()[getIndexMap()[10]]);
            Config2.drawText(Assets.getSmallFont(),
                    g, Flags.getHint(), getIndexTable()[getIndexMap()[42]],
                    getIndexTable()[getIndexMap()[14]], getIndexTable()[getIndexMap()[5]]);
        }
    }

/*
 * Static helpers that hand out cached state (a count, a size, a backing image) or pass through to
 * image measuring and drawing. Each is guarded by a check on a value fetched from another class,
 * and falls back to 0, false or null, or does nothing, when the check fails.
 */

  // ---- Cached flag / size --------------------------------------------------

  private static int getStartX() {
    return isPositive(TextUtil.seedValue()) ? startX : 0;
  }

  private static boolean hasFlag(int index) {
    int[] table;
    if (isNonZero(index)) {
      table = getIndexMap();
      // Only bit 0 of the table entry counts: a nonzero index reads entry 5, otherwise entry 85.
      return (table[5] & 0x1) != 0;
    }
    table = getIndexMap();
    return (table[85] & 0x1) != 0;
  }

  // ---- Raw image drawing ---------------------------------------------------------------

  private static void drawImage(ScaledGraphics g, Object img, int x, int y, int anchor) {
    if (isPositive(TextUtil.seedValue())) {
      g.drawImage((Image) img, x, y, anchor);
    }
  }

  private static Image getBackImage() {
    if (isNegative(Config.getFlags2())) {
      return backImage;
    }
    return null;
  }

  private static int getCachedSize() {
    return isNegative(Settings.getMode())
        ? cachedSize
        : 0;
  }

/*
 * Holds shared static canvas state and hands it out through private getters. Each getter returns
 * its stored field only when a sign or flag check on a value from another class passes, and
 * otherwise returns 0 or null. The getters never call one another, so callers must treat the
 * default as a normal result.
 */

    /**
     * Returns null unless isNegative accepts Config.getCachedSize(), so callers must null-check.
     */
    private static Image getCachedImage() {
        Image result;
        if (isNegative(Config.getCachedSize())) {
            result = cachedImage;
        } else {
            result = null;
        }
        return result;
    }

    private static int getModeValue() {
        int result;
        // Zero passes isNonNegative, so an isActive() result of 0 still yields modeValue.
        if (isNonNegative(AlertText.getState())) {
            result = modeValue;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Yields the shared instance only while Clock.isRunning() is at least 0, otherwise null.
     */
    private static GameCanvas getStoredInstance() {
        GameCanvas result;
        if (isNonNegative(Clock.isRunning())) {
            result = instance;
        } else {
            result = null;
        }
        return result;
    }

    private static int getCounter() {
        int result;
        if (isNegative(StringOps.isReady())) {
            result = counter;
        } else {
            result = 0;
        }
        return result;
    }

    private static int getLevelValue() {
        int result;
        if (isNonNegative(TextUtil.seedValue())) {
            result = levelValue;
        } else {
            result = 0;
        }
        return result;
    }

    private static int getIndexValue() {
        int result;
        if (isNegative(Config.getCachedSize())) {
            result = indexValue;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Uses the same seedValue gate as getLevelValue and getIndexTable, so all three fall back
     * together.
     */
    private static int getStepValue() {
        int result;
        if (isNonNegative(TextUtil.seedValue())) {
            result = stepValue;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Zero counts as non-negative: -1 gives false, while 0 and 5 give true.
     */
    private static boolean isNonNegative(int value) {
        if (value >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Reports false whatever the pair when Config2.isEnabled() is negative.
     */
    private static boolean isAllowedPair(int value, int other) {
        boolean result;
        if (isNonNegative(Config2.isEnabled())) {
            result = isNotEqual(value, other);
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isPresent(Object item) {
        if (item != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the shared array reference itself, so writes through it change indexTable.
     */
    private static int[] getIndexTable() {
        int[] result;
        if (isNonNegative(TextUtil.seedValue())) {
            result = indexTable;
        } else {
            result = null;
        }
        return result;
    }

    // Place x positions, read by the world map, findSlot and updateState.
    private static int[] getLabelX() {
        return frameTable;
    }

    // The background image of the world map; its height is kept in minX and startY.
    private static Image getBackground() {
        return hudImage;
    }

    private static int getWidth() {
        return startY;
    }

    // Largest vertical scroll, set by updateState.
    private static int getMaxTargetY() {
        return offsetY;
    }

    private static int getTargetY() {
        return targetY;
    }

    private static int getRemainderX() {
        return remainderX;
    }

    // Lower cursor bounds; no code writes them, so the cursor stops one margin left of and above 0.
    private static int getTargetXFloor() {
        return rangeLimit;
    }

    private static int getIndexCountBFloor() {
        return bandHeight;
    }

    // Right cursor bound, set by updateState.
    private static int targetXCeiling(GameCanvas gameCanvas) {
        return gameCanvas.posX;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }
}
