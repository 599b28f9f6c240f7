/*
 * Holds a large set of drawing and game state, mostly static and so shared by every GameCanvas. At
 * class load it builds indexTable, an int array whose length, every target slot and every stored
 * value are read from entries of getTable2(). The static block calls maybeUpdate before any table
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
public final class GameCanvas extends LookupTables implements Drawable {
    private static Image backImage;
    private static int stepCount;
    /**
     * Allocated and filled once, in the static block, with a length of getTable2()[261]. Any slot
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
    private boolean enabled = (GameCanvas.getTable2()[85] != 0);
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
    private static int tableLength;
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
    private static int offsetX2;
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
    // Called before the array exists and before any getTable2() lookup in this block, so whatever
    // it prepares is in place for the reads below. If it throws, class initialization fails and
    // GameCanvas cannot be used.
    maybeUpdate();
    // Entry 261 is read only here, as the array length. Every slot number used below must lie from
    // 0 to that length minus one; otherwise the store throws ArrayIndexOutOfBoundsException, and
    // the load fails with ExceptionInInitializerError. For example, with a length of 250, an index
    // entry holding 250 would abort the load.
    indexTable = new int[getTable2()[261]];
    // This first write goes to the field directly, while each later one goes through
    // getIndexTable(). The later writes land in this array only if that accessor returns it. The
    // slot written here is the one entry 85 names, the same entry that decides enabled.
    indexTable[getTable2()[85]] = getTable2()[13];
    // On each line the entry inside the brackets picks the slot and the entry on the right
    // supplies the number. Entry 85 is reused here as a value, so the number that picked the
    // previous slot is itself stored, at the slot entry 5 names.
    getIndexTable()[getTable2()[5]] = getTable2()[85];
    getIndexTable()[getTable2()[0]] = getTable2()[252];
    getIndexTable()[getTable2()[1]] = getTable2()[253];
    getIndexTable()[getTable2()[2]] = getTable2()[254];
    getIndexTable()[getTable2()[3]] = getTable2()[0];
    getIndexTable()[getTable2()[42]] = getTable2()[248];
    getIndexTable()[getTable2()[79]] = getTable2()[8];
    getIndexTable()[getTable2()[54]] = getTable2()[251];
    getIndexTable()[getTable2()[4]] = getTable2()[70];
    // Entries 262 and above appear in this block only on the right-hand side, so their numbers are
    // stored but never pick a slot. Slot-picking entries stay within 0 through 260.
    getIndexTable()[getTable2()[255]] = getTable2()[262];
    getIndexTable()[getTable2()[256]] = getTable2()[263];
    getIndexTable()[getTable2()[70]] = getTable2()[264];
    // Entry 255 picked a slot on the line above and is a value here. The same number both chooses
    // one slot and is stored into another, and the two uses are independent.
    getIndexTable()[getTable2()[23]] = getTable2()[255];
    getIndexTable()[getTable2()[245]] = getTable2()[265];
    getIndexTable()[getTable2()[246]] = getTable2()[266];
    getIndexTable()[getTable2()[247]] = getTable2()[267];
    getIndexTable()[getTable2()[7]] = getTable2()[5];
    getIndexTable()[getTable2()[10]] = getTable2()[1];
    getIndexTable()[getTable2()[20]] = getTable2()[54];
    getIndexTable()[getTable2()[248]] = getTable2()[268];
    getIndexTable()[getTable2()[14]] = getTable2()[3];
    getIndexTable()[getTable2()[249]] = getTable2()[269];
    getIndexTable()[getTable2()[250]] = getTable2()[243];
    getIndexTable()[getTable2()[36]] = getTable2()[7];
    getIndexTable()[getTable2()[150]] = getTable2()[84];
    getIndexTable()[getTable2()[251]] = getTable2()[187];
    getIndexTable()[getTable2()[61]] = getTable2()[12];
    getIndexTable()[getTable2()[38]] = getTable2()[10];
    getIndexTable()[getTable2()[259]] = getTable2()[270];
    getIndexTable()[getTable2()[12]] = getTable2()[2];
    getIndexTable()[getTable2()[32]] = getTable2()[246];
    getIndexTable()[getTable2()[16]] = getTable2()[42];
    getIndexTable()[getTable2()[260]] = getTable2()[271];
    getIndexTable()[getTable2()[196]] = getTable2()[146];
    // One entry, 69, serves as both index and value, so slot n receives n itself, where n is
    // whatever entry 69 holds. For example, if it holds 40, indexTable[40] becomes 40.
    getIndexTable()[getTable2()[69]] = getTable2()[69];
    getIndexTable()[getTable2()[141]] = getTable2()[71];
    // Writes are plain stores with no check. When two lines pick the same slot, the later one
    // silently overwrites the earlier, so reordering lines changes the result only in that case.
    getIndexTable()[getTable2()[257]] = getTable2()[258];
    getIndexTable()[getTable2()[30]] = getTable2()[245];
    // From here the index entries mostly rise in order (6, 8, 9, 11, ...). The run skips entries
    // already used above, such as 7, 10, 12 and 14.
    getIndexTable()[getTable2()[6]] = getTable2()[180];
    getIndexTable()[getTable2()[8]] = getTable2()[142];
    getIndexTable()[getTable2()[9]] = getTable2()[125];
    getIndexTable()[getTable2()[11]] = getTable2()[161];
    // Chains form across lines: entry 13 supplied the value at the first slot and picks the slot
    // here. If entry 85 holds 3 and entry 13 holds 9, indexTable[3] is 9 and indexTable[9]
    // receives entry 183's number.
    getIndexTable()[getTable2()[13]] = getTable2()[183];
    getIndexTable()[getTable2()[15]] = getTable2()[182];
    getIndexTable()[getTable2()[17]] = getTable2()[110];
    getIndexTable()[getTable2()[18]] = getTable2()[79];
    getIndexTable()[getTable2()[19]] = getTable2()[133];
    getIndexTable()[getTable2()[21]] = getTable2()[4];
    getIndexTable()[getTable2()[22]] = getTable2()[160];
    getIndexTable()[getTable2()[24]] = getTable2()[186];
    getIndexTable()[getTable2()[25]] = getTable2()[256];
    getIndexTable()[getTable2()[26]] = getTable2()[190];
    getIndexTable()[getTable2()[27]] = getTable2()[210];
    getIndexTable()[getTable2()[28]] = getTable2()[23];
    getIndexTable()[getTable2()[29]] = getTable2()[272];
    getIndexTable()[getTable2()[31]] = getTable2()[273];
    getIndexTable()[getTable2()[33]] = getTable2()[274];
    getIndexTable()[getTable2()[34]] = getTable2()[247];
    getIndexTable()[getTable2()[35]] = getTable2()[275];
    getIndexTable()[getTable2()[37]] = getTable2()[276];
    getIndexTable()[getTable2()[39]] = getTable2()[277];
    getIndexTable()[getTable2()[40]] = getTable2()[20];
    getIndexTable()[getTable2()[41]] = getTable2()[278];
    getIndexTable()[getTable2()[43]] = getTable2()[101];
    getIndexTable()[getTable2()[44]] = getTable2()[14];
    getIndexTable()[getTable2()[45]] = getTable2()[73];
    getIndexTable()[getTable2()[46]] = getTable2()[249];
    getIndexTable()[getTable2()[47]] = getTable2()[35];
    getIndexTable()[getTable2()[48]] = getTable2()[250];
    getIndexTable()[getTable2()[49]] = getTable2()[32];
    getIndexTable()[getTable2()[50]] = getTable2()[36];
    getIndexTable()[getTable2()[51]] = getTable2()[240];
    getIndexTable()[getTable2()[52]] = getTable2()[150];
    getIndexTable()[getTable2()[53]] = getTable2()[29];
    getIndexTable()[getTable2()[55]] = getTable2()[62];
    getIndexTable()[getTable2()[56]] = getTable2()[61];
    getIndexTable()[getTable2()[57]] = getTable2()[96];
    getIndexTable()[getTable2()[58]] = getTable2()[38];
    getIndexTable()[getTable2()[59]] = getTable2()[259];
    getIndexTable()[getTable2()[60]] = getTable2()[174];
    getIndexTable()[getTable2()[62]] = getTable2()[207];
    getIndexTable()[getTable2()[63]] = getTable2()[241];
    getIndexTable()[getTable2()[64]] = getTable2()[16];
    getIndexTable()[getTable2()[65]] = getTable2()[279];
    getIndexTable()[getTable2()[66]] = getTable2()[260];
    getIndexTable()[getTable2()[67]] = getTable2()[280];
    getIndexTable()[getTable2()[68]] = getTable2()[196];
    // Together with the earlier line that fills entry 141's slot from entry 71, this forms a swap
    // pair. If entry 71 holds a and entry 141 holds b, slot a gets b and slot b gets a.
    getIndexTable()[getTable2()[71]] = getTable2()[141];
    getIndexTable()[getTable2()[72]] = getTable2()[281];
    getIndexTable()[getTable2()[73]] = getTable2()[257];
    getIndexTable()[getTable2()[74]] = getTable2()[282];
    getIndexTable()[getTable2()[75]] = getTable2()[30];
    getIndexTable()[getTable2()[76]] = getTable2()[283];
    getIndexTable()[getTable2()[77]] = getTable2()[6];
    getIndexTable()[getTable2()[78]] = getTable2()[40];
    getIndexTable()[getTable2()[80]] = getTable2()[75];
    getIndexTable()[getTable2()[81]] = getTable2()[9];
    getIndexTable()[getTable2()[82]] = getTable2()[102];
    getIndexTable()[getTable2()[83]] = getTable2()[11];
    getIndexTable()[getTable2()[84]] = getTable2()[83];
    getIndexTable()[getTable2()[86]] = getTable2()[119];
    getIndexTable()[getTable2()[87]] = getTable2()[15];
    getIndexTable()[getTable2()[88]] = getTable2()[139];
    getIndexTable()[getTable2()[89]] = getTable2()[17];
    getIndexTable()[getTable2()[90]] = getTable2()[162];
    getIndexTable()[getTable2()[91]] = getTable2()[18];
    getIndexTable()[getTable2()[92]] = getTable2()[19];
    getIndexTable()[getTable2()[93]] = getTable2()[26];
    getIndexTable()[getTable2()[94]] = getTable2()[21];
    getIndexTable()[getTable2()[95]] = getTable2()[22];
    getIndexTable()[getTable2()[96]] = getTable2()[58];
    getIndexTable()[getTable2()[97]] = getTable2()[24];
    getIndexTable()[getTable2()[98]] = getTable2()[25];
    getIndexTable()[getTable2()[99]] = getTable2()[63];
    getIndexTable()[getTable2()[100]] = getTable2()[99];
    getIndexTable()[getTable2()[101]] = getTable2()[27];
    getIndexTable()[getTable2()[102]] = getTable2()[166];
    getIndexTable()[getTable2()[103]] = getTable2()[28];
    getIndexTable()[getTable2()[104]] = getTable2()[144];
    getIndexTable()[getTable2()[105]] = getTable2()[127];
    getIndexTable()[getTable2()[106]] = getTable2()[31];
    getIndexTable()[getTable2()[107]] = getTable2()[33];
    getIndexTable()[getTable2()[108]] = getTable2()[203];
    getIndexTable()[getTable2()[109]] = getTable2()[34];
    getIndexTable()[getTable2()[110]] = getTable2()[284];
    getIndexTable()[getTable2()[111]] = getTable2()[230];
    getIndexTable()[getTable2()[112]] = getTable2()[37];
    getIndexTable()[getTable2()[113]] = getTable2()[132];
    getIndexTable()[getTable2()[114]] = getTable2()[39];
    getIndexTable()[getTable2()[115]] = getTable2()[285];
    getIndexTable()[getTable2()[116]] = getTable2()[50];
    getIndexTable()[getTable2()[117]] = getTable2()[41];
    getIndexTable()[getTable2()[118]] = getTable2()[43];
    getIndexTable()[getTable2()[119]] = getTable2()[44];
    getIndexTable()[getTable2()[120]] = getTable2()[111];
    getIndexTable()[getTable2()[121]] = getTable2()[45];
    getIndexTable()[getTable2()[122]] = getTable2()[286];
    getIndexTable()[getTable2()[123]] = getTable2()[46];
    getIndexTable()[getTable2()[124]] = getTable2()[287];
    getIndexTable()[getTable2()[125]] = getTable2()[47];
    getIndexTable()[getTable2()[126]] = getTable2()[48];
    getIndexTable()[getTable2()[127]] = getTable2()[49];
    getIndexTable()[getTable2()[128]] = getTable2()[51];
    getIndexTable()[getTable2()[129]] = getTable2()[52];
    getIndexTable()[getTable2()[130]] = getTable2()[53];
    getIndexTable()[getTable2()[131]] = getTable2()[55];
    getIndexTable()[getTable2()[132]] = getTable2()[56];
    getIndexTable()[getTable2()[133]] = getTable2()[57];
    getIndexTable()[getTable2()[134]] = getTable2()[59];
    getIndexTable()[getTable2()[135]] = getTable2()[60];
    getIndexTable()[getTable2()[136]] = getTable2()[64];
    getIndexTable()[getTable2()[137]] = getTable2()[65];
    getIndexTable()[getTable2()[138]] = getTable2()[66];
    getIndexTable()[getTable2()[139]] = getTable2()[67];
    getIndexTable()[getTable2()[140]] = getTable2()[68];
    // Entry 141 is skipped in this ascending run because its slot was filled earlier. Entries 150
    // and 196 are skipped further on for the same reason.
    getIndexTable()[getTable2()[142]] = getTable2()[72];
    getIndexTable()[getTable2()[143]] = getTable2()[74];
    getIndexTable()[getTable2()[144]] = getTable2()[76];
    getIndexTable()[getTable2()[145]] = getTable2()[77];
    getIndexTable()[getTable2()[146]] = getTable2()[78];
    getIndexTable()[getTable2()[147]] = getTable2()[80];
    getIndexTable()[getTable2()[148]] = getTable2()[81];
    getIndexTable()[getTable2()[149]] = getTable2()[82];
    getIndexTable()[getTable2()[151]] = getTable2()[86];
    getIndexTable()[getTable2()[152]] = getTable2()[87];
    getIndexTable()[getTable2()[153]] = getTable2()[88];
    getIndexTable()[getTable2()[154]] = getTable2()[89];
    getIndexTable()[getTable2()[155]] = getTable2()[90];
    getIndexTable()[getTable2()[156]] = getTable2()[91];
    getIndexTable()[getTable2()[157]] = getTable2()[92];
    getIndexTable()[getTable2()[158]] = getTable2()[93];
    getIndexTable()[getTable2()[159]] = getTable2()[94];
    getIndexTable()[getTable2()[160]] = getTable2()[95];
    getIndexTable()[getTable2()[161]] = getTable2()[97];
    getIndexTable()[getTable2()[162]] = getTable2()[98];
    getIndexTable()[getTable2()[163]] = getTable2()[100];
    getIndexTable()[getTable2()[164]] = getTable2()[103];
    getIndexTable()[getTable2()[165]] = getTable2()[104];
    getIndexTable()[getTable2()[166]] = getTable2()[105];
    getIndexTable()[getTable2()[167]] = getTable2()[106];
    getIndexTable()[getTable2()[168]] = getTable2()[107];
    getIndexTable()[getTable2()[169]] = getTable2()[108];
    getIndexTable()[getTable2()[170]] = getTable2()[109];
    getIndexTable()[getTable2()[171]] = getTable2()[112];
    getIndexTable()[getTable2()[172]] = getTable2()[113];
    getIndexTable()[getTable2()[173]] = getTable2()[114];
    getIndexTable()[getTable2()[174]] = getTable2()[115];
    getIndexTable()[getTable2()[175]] = getTable2()[116];
    getIndexTable()[getTable2()[176]] = getTable2()[117];
    getIndexTable()[getTable2()[177]] = getTable2()[118];
    getIndexTable()[getTable2()[178]] = getTable2()[120];
    getIndexTable()[getTable2()[179]] = getTable2()[121];
    getIndexTable()[getTable2()[180]] = getTable2()[122];
    getIndexTable()[getTable2()[181]] = getTable2()[123];
    getIndexTable()[getTable2()[182]] = getTable2()[124];
    getIndexTable()[getTable2()[183]] = getTable2()[126];
    getIndexTable()[getTable2()[184]] = getTable2()[128];
    getIndexTable()[getTable2()[185]] = getTable2()[129];
    getIndexTable()[getTable2()[186]] = getTable2()[130];
    getIndexTable()[getTable2()[187]] = getTable2()[131];
    getIndexTable()[getTable2()[188]] = getTable2()[134];
    getIndexTable()[getTable2()[189]] = getTable2()[135];
    getIndexTable()[getTable2()[190]] = getTable2()[136];
    getIndexTable()[getTable2()[191]] = getTable2()[137];
    getIndexTable()[getTable2()[192]] = getTable2()[138];
    getIndexTable()[getTable2()[193]] = getTable2()[140];
    getIndexTable()[getTable2()[194]] = getTable2()[143];
    getIndexTable()[getTable2()[195]] = getTable2()[145];
    getIndexTable()[getTable2()[197]] = getTable2()[147];
    getIndexTable()[getTable2()[198]] = getTable2()[148];
    getIndexTable()[getTable2()[199]] = getTable2()[149];
    getIndexTable()[getTable2()[200]] = getTable2()[151];
    getIndexTable()[getTable2()[201]] = getTable2()[152];
    getIndexTable()[getTable2()[202]] = getTable2()[153];
    getIndexTable()[getTable2()[203]] = getTable2()[154];
    getIndexTable()[getTable2()[204]] = getTable2()[155];
    getIndexTable()[getTable2()[205]] = getTable2()[156];
    getIndexTable()[getTable2()[206]] = getTable2()[157];
    getIndexTable()[getTable2()[207]] = getTable2()[158];
    getIndexTable()[getTable2()[208]] = getTable2()[159];
    getIndexTable()[getTable2()[209]] = getTable2()[163];
    getIndexTable()[getTable2()[210]] = getTable2()[164];
    getIndexTable()[getTable2()[211]] = getTable2()[165];
    getIndexTable()[getTable2()[212]] = getTable2()[167];
    getIndexTable()[getTable2()[213]] = getTable2()[168];
    getIndexTable()[getTable2()[214]] = getTable2()[169];
    getIndexTable()[getTable2()[215]] = getTable2()[170];
    getIndexTable()[getTable2()[216]] = getTable2()[171];
    getIndexTable()[getTable2()[217]] = getTable2()[172];
    getIndexTable()[getTable2()[218]] = getTable2()[173];
    getIndexTable()[getTable2()[219]] = getTable2()[175];
    getIndexTable()[getTable2()[220]] = getTable2()[176];
    getIndexTable()[getTable2()[221]] = getTable2()[177];
    getIndexTable()[getTable2()[222]] = getTable2()[178];
    getIndexTable()[getTable2()[223]] = getTable2()[179];
    // From index entry 224 the values jump around (204, 236, 288, 289, ...), so no rule ties a
    // slot entry to its value entry here. Each line has to be read on its own.
    getIndexTable()[getTable2()[224]] = getTable2()[204];
    getIndexTable()[getTable2()[225]] = getTable2()[236];
    getIndexTable()[getTable2()[226]] = getTable2()[288];
    getIndexTable()[getTable2()[227]] = getTable2()[289];
    getIndexTable()[getTable2()[228]] = getTable2()[290];
    getIndexTable()[getTable2()[229]] = getTable2()[220];
    getIndexTable()[getTable2()[230]] = getTable2()[191];
    getIndexTable()[getTable2()[231]] = getTable2()[195];
    getIndexTable()[getTable2()[232]] = getTable2()[209];
    getIndexTable()[getTable2()[233]] = getTable2()[208];
    getIndexTable()[getTable2()[234]] = getTable2()[205];
    getIndexTable()[getTable2()[235]] = getTable2()[234];
    getIndexTable()[getTable2()[236]] = getTable2()[232];
    getIndexTable()[getTable2()[237]] = getTable2()[238];
    getIndexTable()[getTable2()[238]] = getTable2()[291];
    getIndexTable()[getTable2()[239]] = getTable2()[292];
    getIndexTable()[getTable2()[240]] = getTable2()[229];
    getIndexTable()[getTable2()[241]] = getTable2()[228];
    getIndexTable()[getTable2()[242]] = getTable2()[184];
    getIndexTable()[getTable2()[243]] = getTable2()[211];
    // This is the last store, and the ascending run of index entries ends at 244. Entries above
    // 244 that pick slots appear only in the irregular lines near the top.
    getIndexTable()[getTable2()[244]] = getTable2()[227];
    // Runs only after every slot has been written, so anything it does sees the finished
    // indexTable. It is the last statement of class initialization, so an exception here also
    // fails the load.
    maybeReset();
  }

/**
 * Derives per-frame layout for a drawable canvas from tick counters, the paused state and a shared
 * integer table. layout drops or builds the animation track, computes the instance extents length,
 * posX2, posX and bottomY, and then writes several static coordinates and counters. Every numeric
 * constant in layout is read as getIndexTable()[getTable2()[k]], while initLookupTable writes its
 * entries through getTable2(), so editing one slot there changes every read of that k. The static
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
            flags = getTable2()[5];
        } else {
            flags = getTable2()[85];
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
        // local and all other slots through getTable2().
        indexMap = intTable = new int[293];
        intTable[0] = 2;
        getTable2()[1] = 3;
        getTable2()[2] = 4;
        getTable2()[3] = 5;
        getTable2()[4] = 9;
        getTable2()[5] = 1;
        getTable2()[6] = 39;
        getTable2()[7] = 17;
        getTable2()[8] = 40;
        getTable2()[9] = 41;
        getTable2()[10] = 18;
        getTable2()[11] = 42;
        getTable2()[12] = 30;
        getTable2()[13] = 43;
        getTable2()[14] = 21;
        getTable2()[15] = 44;
        getTable2()[16] = 32;
        getTable2()[17] = 45;
        getTable2()[18] = 46;
        getTable2()[19] = 47;
        getTable2()[20] = 19;
        getTable2()[21] = 48;
        getTable2()[22] = 49;
        getTable2()[23] = 13;
        getTable2()[24] = 50;
        getTable2()[25] = 51;
        getTable2()[26] = 52;
        getTable2()[27] = 53;
        getTable2()[28] = 54;
        getTable2()[29] = 55;
        getTable2()[30] = 38;
        getTable2()[31] = 56;
        getTable2()[32] = 31;
        getTable2()[33] = 57;
        getTable2()[34] = 58;
        getTable2()[35] = 59;
        getTable2()[36] = 24;
        getTable2()[37] = 60;
        getTable2()[38] = 28;
        getTable2()[39] = 61;
        getTable2()[40] = 62;
        getTable2()[41] = 63;
        getTable2()[42] = 6;
        getTable2()[43] = 64;
        getTable2()[44] = 65;
        getTable2()[45] = 66;
        getTable2()[46] = 67;
        getTable2()[47] = 68;
        getTable2()[48] = 69;
        getTable2()[49] = 70;
        getTable2()[50] = 71;
        getTable2()[51] = 72;
        getTable2()[52] = 73;
        getTable2()[53] = 74;
        getTable2()[54] = 8;
        getTable2()[55] = 75;
        getTable2()[56] = 76;
        getTable2()[57] = 77;
        getTable2()[58] = 78;
        getTable2()[59] = 79;
        getTable2()[60] = 80;
        getTable2()[61] = 27;
        getTable2()[62] = 81;
        getTable2()[63] = 82;
        getTable2()[64] = 83;
        getTable2()[65] = 84;
        getTable2()[66] = 85;
        getTable2()[67] = 86;
        getTable2()[68] = 87;
        getTable2()[69] = 35;
        getTable2()[70] = 12;
        getTable2()[71] = 88;
        getTable2()[72] = 89;
        getTable2()[73] = 90;
        getTable2()[74] = 91;
        getTable2()[75] = 92;
        getTable2()[76] = 93;
        getTable2()[77] = 94;
        getTable2()[78] = 95;
        getTable2()[79] = 7;
        getTable2()[80] = 96;
        getTable2()[81] = 97;
        getTable2()[82] = 98;
        getTable2()[83] = 99;
        getTable2()[84] = 100;
        getTable2()[85] = 0;
        getTable2()[86] = 101;
        getTable2()[87] = 102;
        getTable2()[88] = 103;
        getTable2()[89] = 104;
        getTable2()[90] = 105;
        getTable2()[91] = 106;
        getTable2()[92] = 107;
        getTable2()[93] = 108;
        getTable2()[94] = 109;
        getTable2()[95] = 110;
        getTable2()[96] = 111;
        getTable2()[97] = 112;
        getTable2()[98] = 113;
        getTable2()[99] = 114;
        getTable2()[100] = 115;
        getTable2()[101] = 116;
        getTable2()[102] = 117;
        getTable2()[103] = 118;
        getTable2()[104] = 119;
        getTable2()[105] = 120;
        getTable2()[106] = 121;
        getTable2()[107] = 122;
        getTable2()[108] = 123;
        getTable2()[109] = 124;
        getTable2()[110] = 125;
        getTable2()[111] = 126;
        getTable2()[112] = 127;
        getTable2()[113] = 128;
        getTable2()[114] = 129;
        getTable2()[115] = 130;
        getTable2()[116] = 131;
        getTable2()[117] = 132;
        getTable2()[118] = 133;
        getTable2()[119] = 134;
        getTable2()[120] = 135;
        getTable2()[121] = 136;
        getTable2()[122] = 137;
        getTable2()[123] = 138;
        getTable2()[124] = 139;
        getTable2()[125] = 140;
        getTable2()[126] = 141;
        getTable2()[127] = 142;
        getTable2()[128] = 143;
        getTable2()[129] = 144;
        getTable2()[130] = 145;
        getTable2()[131] = 146;
        getTable2()[132] = 147;
        getTable2()[133] = 148;
        getTable2()[134] = 149;
        getTable2()[135] = 150;
        getTable2()[136] = 151;
        getTable2()[137] = 152;
        getTable2()[138] = 153;
        getTable2()[139] = 154;
        getTable2()[140] = 155;
        getTable2()[141] = 36;
        getTable2()[142] = 156;
        getTable2()[143] = 157;
        getTable2()[144] = 158;
        getTable2()[145] = 159;
        getTable2()[146] = 160;
        getTable2()[147] = 161;
        getTable2()[148] = 162;
        getTable2()[149] = 163;
        getTable2()[150] = 25;
        getTable2()[151] = 164;
        getTable2()[152] = 165;
        getTable2()[153] = 166;
        getTable2()[154] = 167;
        getTable2()[155] = 168;
        getTable2()[156] = 169;
        getTable2()[157] = 170;
        getTable2()[158] = 171;
        getTable2()[159] = 172;
        getTable2()[160] = 173;
        getTable2()[161] = 174;
        getTable2()[162] = 175;
        getTable2()[163] = 176;
        getTable2()[164] = 177;
        getTable2()[165] = 178;
        getTable2()[166] = 179;
        getTable2()[167] = 180;
        getTable2()[168] = 181;
        getTable2()[169] = 182;
        getTable2()[170] = 183;
        getTable2()[171] = 184;
        getTable2()[172] = 185;
        getTable2()[173] = 186;
        getTable2()[174] = 187;
        getTable2()[175] = 188;
        getTable2()[176] = 189;
        getTable2()[177] = 190;
        getTable2()[178] = 191;
        getTable2()[179] = 192;
        getTable2()[180] = 193;
        getTable2()[181] = 194;
        getTable2()[182] = 195;
        getTable2()[183] = 196;
        getTable2()[184] = 197;
        getTable2()[185] = 198;
        getTable2()[186] = 199;
        getTable2()[187] = 200;
        getTable2()[188] = 201;
        getTable2()[189] = 202;
        getTable2()[190] = 203;
        getTable2()[191] = 204;
        getTable2()[192] = 205;
        getTable2()[193] = 206;
        getTable2()[194] = 207;
        getTable2()[195] = 208;
        getTable2()[196] = 34;
        getTable2()[197] = 209;
        getTable2()[198] = 210;
        getTable2()[199] = 211;
        getTable2()[200] = 212;
        getTable2()[201] = 213;
        getTable2()[202] = 214;
        getTable2()[203] = 215;
        getTable2()[204] = 216;
        getTable2()[205] = 217;
        getTable2()[206] = 218;
        getTable2()[207] = 219;
        getTable2()[208] = 220;
        getTable2()[209] = 221;
        getTable2()[210] = 222;
        getTable2()[211] = 223;
        getTable2()[212] = 224;
        getTable2()[213] = 225;
        getTable2()[214] = 226;
        getTable2()[215] = 227;
        getTable2()[216] = 228;
        getTable2()[217] = 229;
        getTable2()[218] = 230;
        getTable2()[219] = 231;
        getTable2()[220] = 232;
        getTable2()[221] = 233;
        getTable2()[222] = 234;
        getTable2()[223] = 235;
        getTable2()[224] = 236;
        getTable2()[225] = 237;
        getTable2()[226] = 238;
        getTable2()[227] = 239;
        getTable2()[228] = 240;
        getTable2()[229] = 241;
        getTable2()[230] = 242;
        getTable2()[231] = 243;
        getTable2()[232] = 244;
        getTable2()[233] = 245;
        getTable2()[234] = 246;
        getTable2()[235] = 247;
        getTable2()[236] = 248;
        getTable2()[237] = 249;
        getTable2()[238] = 250;
        getTable2()[239] = 251;
        getTable2()[240] = 252;
        getTable2()[241] = 253;
        getTable2()[242] = 254;
        getTable2()[243] = 255;
        getTable2()[244] = 256;
        getTable2()[245] = 14;
        getTable2()[246] = 15;
        getTable2()[247] = 16;
        getTable2()[248] = 20;
        getTable2()[249] = 22;
        getTable2()[250] = 23;
        getTable2()[251] = 26;
        getTable2()[252] = 1000;
        getTable2()[253] = 1001;
        getTable2()[254] = 14004;
        getTable2()[255] = 10;
        getTable2()[256] = 11;
        getTable2()[257] = 37;
        getTable2()[258] = -1;
        getTable2()[259] = 29;
        getTable2()[260] = 33;
        getTable2()[261] = 257;
        getTable2()[262] = 340;
        getTable2()[263] = 330;
        getTable2()[264] = 310;
        getTable2()[265] = 11184810;
        getTable2()[266] = 16711680;
        getTable2()[267] = 16776960;
        getTable2()[268] = 16777215;
        getTable2()[269] = 65280;
        getTable2()[270] = 10000;
        getTable2()[271] = 320;
        getTable2()[272] = 264;
        getTable2()[273] = 283;
        getTable2()[274] = 277;
        getTable2()[275] = 298;
        getTable2()[276] = 307;
        getTable2()[277] = 311;
        getTable2()[278] = 315;
        getTable2()[279] = 278;
        getTable2()[280] = 304;
        getTable2()[281] = 284;
        getTable2()[282] = 309;
        getTable2()[283] = 294;
        getTable2()[284] = 291;
        getTable2()[285] = 301;
        getTable2()[286] = 305;
        getTable2()[287] = 286;
        getTable2()[288] = 265;
        getTable2()[289] = 276;
        getTable2()[290] = 260;
        getTable2()[291] = 263;
        getTable2()[292] = 262;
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

    private static Image getImage() {
        return isNonNegative(AlertText.getStatus()) ? frontImage : null;
    }

    /**
     * Picks one of two table entries by the sign of index and reports its lowest bit.
     */
    private static boolean isOddFlag(int index) {
        int v = isNonNegative(index)
                ? getTable2()[5]
                : getTable2()[85];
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
        if (isNonZero(isAllowedPair(code, getTable2()[252]) ? 1 : 0))
        {
            if (isNonZero(isAllowedPair(code, getTable2()[253]) ? 1 : 0))
            {
                if (isZero(isAllowedPair(code, getTable2()[254]) ? 1 : 0))
                {
                    // Stays at entry 85 unless the item is recreated below, so select runs only
                    // when that entry or entry 5 is zero.
                    int value = getTable2()[85];

                    if(!isPositive(Threads.countFor(Config.getInstance())) ||
                            isNonZero(safeEquals(Walker.getSceneId(Config.getInstance()), getIndexTable()[getTable2()[30]]) ? 1 : 0))
                    {
                        activeItem = Threads.create(Config2.current());
                        Config.getInstance().stateCode = getIndexTable()[getTable2()[5]];

                        value = getTable2()[5];
                    }

                    // Runs whether or not the item was recreated.
                    StringOps.apply(Config2.current());

                    if (isZero(value))
                    {
                        TextSplitter.select(getHoverIndex());
                    }
                }
                return;
            }
            // Not paused takes the low bit of entry 5, paused takes entry 85's.
            int value = isZero(isPaused(this) ? 1 : 0) ? getTable2()[5] : getTable2()[85];
            this.paused = (value & 1) != 0;

            updateState(this);
            return;
        }
        // Same recreate-then-apply sequence as the inner branch, but without the follow-up select.
        if(!isPositive(Threads.countFor(Config.getInstance()))
                || isNonZero(safeEquals(Walker.getSceneId(Config.getInstance()), getIndexTable()[getTable2()[30]]) ? 1 : 0))
        {
            activeItem = Threads.create(Config2.current());
            Config.getInstance().stateCode = getIndexTable()[getTable2()[5]];
        }
        StringOps.apply(Config2.current());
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
            // When paused, the animation is dropped. Otherwise a new AnimationTrack is built on
            // every call from chars read out of getTable(), which is null whenever
            // AlertText.isVisible() is not positive.
            if (isNonZero(isPaused(target = (GameCanvas) canvas) ? 1 : 0)) {
                target.parentRef = null;
            } else {
                target.parentRef = new AnimationTrack(TextUtil.decodeChars(getTable(),
                        32, 10, 548), target, getIndexTable()[getTable2()[2]], null);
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
                    - n) / getIndexTable()[getTable2()[3]];
            target.posX2 = (Clock.viewHeight() - getIndexTable()[getTable2()[42]]
                    - getImageWidth(Config2.getMapImage()))
                    / getIndexTable()[getTable2()[3]];
            // Negative slot results are replaced by the table value at index 5.
            if (isNegative(getRowValue(target))) {
                target.length = getIndexTable()[getTable2()[5]];
            }
            if (isNegative(getPosX(target))) {
                target.posX2 = getIndexTable()[getTable2()[5]];
            }
            if (isNonZero(isPaused(target) ? 1 : 0)) {
                aimX = getIndexTable()[getTable2()[42]] + n
                        - Threads.viewWidth();
                offsetY = getImageWidth(Config2.getMapImage()) + getIndexTable()[getTable2()[79]]
                        - Clock.viewHeight();
                target.posX = getIndexTable()[getTable2()[42]] + n;
                target.bottomY = n + getIndexTable()[getTable2()[79]];
                // When isBelow holds for getPosY and the clock time minus the entry at 54, bottomY
                // is set to that clock-based value instead.
                if (isNonZero(isLess(getPosY(target),
                        Clock.viewHeight() - getIndexTable()[getTable2()[54]]) ? 1 : 0)) {
                    target.bottomY = Clock.viewHeight()
                            - getIndexTable()[getTable2()[54]];
                }
                if (isNonZero(isLess(targetXCeiling(target),
                        Threads.viewWidth()) ? 1 : 0)) {
                    target.posX = Threads.viewWidth();
                }
                // Adds a scaled tick value to the row and position values, after dividing it by
                // the entry at table index 4.
                targetX = getRowValue(target)
                        + Config.getX(Config.getPlayer())
                        / getIndexTable()[getTable2()[4]];
                cachedCount = getPosX(target)
                        + AlertText.getY(Config.getPlayer())
                        / getIndexTable()[getTable2()[4]];
            } else {
                aimX = getIndexTable()[getTable2()[255]]
                        - Threads.viewWidth();
                offsetY = getIndexTable()[getTable2()[255]] - Clock.viewHeight();
                // Config.getIndexValue() must be within the bounds of both getLabelX() and
                // getPositionsA(), or these reads throw ArrayIndexOutOfBoundsException.
                targetX = getLabelX()[Config.getCurrentIndex()]
                        + getOffsetX();
                cachedCount = getPositionsA()[Config.getCurrentIndex()]
                        + getPositionOffsetY();
                target.posX = getIndexTable()[getTable2()[256]] + getOffsetX();
                target.bottomY = getIndexTable()[getTable2()[70]] + getPositionOffsetY();
            }
            // Runs after either branch, so posX and bottomY always end as getOffsetY/getPosY minus
            // the entry at 23.
            target.posX = targetXCeiling(target) - getIndexTable()[getTable2()[23]];
            target.bottomY = getPosY(target) - getIndexTable()[getTable2()[23]];
            if (isNegative(getScoreY())) {
                aimX = getIndexTable()[getTable2()[5]];
            }
            if (isNegative(getMaxTargetY())) {
                offsetY = getIndexTable()[getTable2()[5]];
            }
            // All four fields are first set to the entry at index 5. cachedSize and targetY are
            // then assigned the differences below, so only startX and cachedHeight keep this
            // value.
            startX = getIndexTable()[getTable2()[5]];
            cachedHeight = getIndexTable()[getTable2()[5]];
            targetY = getIndexTable()[getTable2()[5]];
            cachedSize = getIndexTable()[getTable2()[5]];
            cachedSize = getTargetX()
                    - BitmapFont.getMiddleX();
            targetY = getCount()
                    - Threads.getOrigin();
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
            n3 = getTable2()[5];
        } else {
            n3 = getTable2()[85];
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
            foundIndex = getIndexTable()[getTable2()[257]];
            LookupTables.hoverIndex = getTable2()[258];
            for (int n = getIndexTable()[getTable2()[5]]; isZero(isBetween(n,
                    getLabelX().length) ? 1 : 0); n++) {
                // Slot n matches only when isBelow holds for both absolute distances against the
                // entry at 23: the x distance uses the cached array plus getOffsetX(), and the y
                // distance uses positionsA plus getPositionOffsetY().
                if (isNonZero(isLess(Config.abs(getTargetX()
                        - (getLabelX()[n] + getOffsetX())), getIndexTable()[getTable2()[23]]) ? 1 : 0)
                        && isNonZero(isLess(Config.abs(getCount()
                        - (getPositionsA()[n] + getPositionOffsetY())), getIndexTable()[getTable2()[23]]) ? 1 : 0)) {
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
    private static short[] getTable() {
        short[] table;
        if (isPositive(AlertText.getStatus())) {
            table = GameCanvas.keyTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * The three decode calls read consecutive segments of getTable(): offsets 10, 17 and 23 with
     * lengths 7, 6 and 9. minX and startY both take the height of the same getImage() result.
     */
    public static void initConstants() {
        frontImage = loadImage(TextUtil.decodeChars(getTable(),
                10, 7, 2471));
        backImage = loadImage(TextUtil.decodeChars(getTable(),
                17, 6, 3013));
        hudImage = loadImage(TextUtil.decodeChars(getTable(),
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
            result = ((GameCanvas) gameCanvas).enabled;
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
		return isPositive(Flags.getState()) ? (( (a > b) ? getTable2()[5] : getTable2()[85] ) & 1) != 0 : false;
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
		return isNonNegative(Clock.getState()) ? ((GameCanvas)il).bottomY : 0;
	}

	/**
	 * Picks indexMap[5] when isLess(a, b) holds and indexMap[85] otherwise, and returns that
	 * entry's low bit.
	 */
	private static boolean testFlagPair(int a, int b) {
		return ((( isLess(a, b) ) ? getTable2()[5] : getTable2()[85]) & 1) != 0;
	}

	private static boolean isEqual(int a, int b) {
		return ((( a == b ) ? getTable2()[5] : getTable2()[85]) & 1) != 0;
	}

	private static boolean isNonZero(int input) {
		return input != 0;
	}

	private static boolean checkIndexFlag(int input) {
		return isNegative(StringOps.getState()) ? (( isNonZero(input) ? getTable2()[5] : getTable2()[85] ) & 1) != 0 : false;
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
		return isNegative(StringOps.getState()) ? ((GameCanvas)il).paused : false;
	}

	private static int[] getTable2() {
		return isNegative(Threads.getState()) ? indexMap : null;
	}

	private static boolean isNegative(int input) {
		return input < 0;
	}

	private static boolean isNotEqual(int a, int b) {
		return ((( a != b ) ? getTable2()[5] : getTable2()[85]) & 1) != 0;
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
		leftRef = new AnimationTrack(UiHelper.backLabel(), this, getIndexTable()[getTable2()[0]], null);
		rightRef = new AnimationTrack(Config.getLabel(), this, getIndexTable()[getTable2()[1]], null);
		parentRef = new AnimationTrack(TextUtil.decodeChars(getTable(), 50, 10, 902), this, getIndexTable()[getTable2()[2]], null);
		// Assets load only when no image is held and the Threads state is valid, so a repeated
		// show reuses the images already loaded.
		if (isNull((getImage())) && isNegative(Threads.getState()))
		{
			initConstants();
		}
		if (isNonZero(testPair(Threads.viewWidth(), getMinX()) ? 1 : 0))
		{
			// Set only when testPair accepts the Threads extent against getMinX. Otherwise
			// dataOffset keeps its earlier static value.
			dataOffset = BitmapFont.getMiddleX() - getMinX() / getIndexTable()[getTable2()[3]] - getIndexTable()[getTable2()[4]];
		}

		if (isNonZero(testPair(Clock.viewHeight(), getWidth()) ? 1 : 0))
		{
			elapsedTime = Threads.getOrigin() - getWidth() / getIndexTable()[getTable2()[3]];
		}

		// Runs after both offsets are assigned, then the slot search follows.
		updateState(this);
		findSlot();
		Clock.refresh();
	}

	private static int getPosX(GameCanvas il) {
		return isNegative(StringOps.getState()) ? ((GameCanvas)il).posX2 : 0;
	}

	private static boolean isDifferent(int a, int b) {
		return a != b;
	}

	public GameCanvas()
	{
		leftRef = new AnimationTrack(UiHelper.backLabel(), this, getIndexTable()[getTable2()[0]], null);
		rightRef = new AnimationTrack(Config.getLabel(), this, getIndexTable()[getTable2()[1]], null);
		parentRef = new AnimationTrack(TextUtil.decodeChars(getTable(), 0, 10, 846), this, getIndexTable()[getTable2()[2]], null);
	}

	private static int getSpeed(GameCanvas il) {
		return isNegative(Threads.getState()) ? ((GameCanvas)il).posY : 0;
	}

	private static boolean isPositive(int input) {
		return input > 0;
	}

	private static int getTableLength() {
		return isNonNegative(Config2.getState()) ? tableLength : 0;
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
        flags = nextFlags = base + getIndexTable()[getTable2()[7]];
        // Past its bound, the counter wraps to the same constant that serves as the lower clamp
        // for positions below.
        if (isNonZero(isAbove(nextFlags, getIndexTable()[getTable2()[259]]) ? 1 : 0)) {
            flags = getIndexTable()[getTable2()[5]];
        }
        // ease the current position toward the target, keeping the remainder as a fixed-point fraction
        if (!isNonZero(isEqual2(getCachedHeight(),
                getCachedSize()) ? 1 : 0)
                || isNonZero(isDifferent(getStartX(), getTargetY()) ? 1 : 0)) {
            // Subtraction binds tighter than <<, so the whole distance to the target is scaled up
            // before it is added to the remainder.
            frameCount = getCachedSize() - getCachedHeight() << getIndexTable()[getTable2()[7]];
            GameCanvas.score = getTargetY() - getStartX() << getIndexTable()[getTable2()[7]];
            int fractionX = getOffsetX2();
            int stepX;
            // When the phase check fails, the step is zero and the remainder stays as it is.
            if (isPositive(Clock.getPhase())) {
                stepX = frameCount;
            } else {
                stepX = 0;
            }
            offsetX2 = fractionX + stepX;
            // The right shift takes the whole units out of the accumulator, and the mask on the
            // next line keeps only the remainder. For example, three whole units plus a fraction
            // move the position by three and leave the fraction. Without the mask, those units
            // would be applied again on the next frame.
            cachedHeight = getCachedHeight() + (getOffsetX2() >> getIndexTable()[getTable2()[12]]);
            offsetX2 = getOffsetX2() & getIndexTable()[getTable2()[32]];
            int fractionY = getTableLength();
            int stepY;
            if (isPositive(Layout.getCounter())) {
                stepY = GameCanvas.score;
            } else {
                stepY = 0;
            }
            tableLength = fractionY + stepY;
            startX = getStartX() + (getTableLength() >> getIndexTable()[getTable2()[12]]);
            tableLength = getTableLength() & getIndexTable()[getTable2()[32]];
            // Both eased coordinates are clamped to the range from the reset constant up to their
            // maximums.
            if (isNegative(getCachedHeight())) {
                cachedHeight = getIndexTable()[getTable2()[5]];
            }
            if (isNonZero(isAbove(getCachedHeight(), getScoreY()) ? 1 : 0)) {
                cachedHeight = getScoreY();
            }
            if (isNegative(getStartX())) {
                startX = getIndexTable()[getTable2()[5]];
            }
            if (isNonZero(isAbove(getStartX(), getMaxTargetY()) ? 1 : 0)) {
                startX = getMaxTargetY();
            }
        }
        // Any of the four direction keys marks a move, which re-aims the view targets below.
        int moved = getIndexTable()[getTable2()[5]];
        if (isNonZero(Config2.keys()[getIndexTable()[getTable2()[3]]] ? 1 : 0)) {
            int next;
            // Each key steps the cursor by the same amount. The floor allows a margin set by the
            // constant at getTable2()[23], the same value used as the click threshold on release.
            cachedCount = next = getCount() - getIndexTable()[getTable2()[12]];
            if (isNonZero(isLess(next, getIndexCountBFloor() - getIndexTable()[getTable2()[23]]) ? 1
                    : 0)) {
                cachedCount = getIndexCountBFloor() - getIndexTable()[getTable2()[23]];
            }
            moved = getIndexTable()[getTable2()[7]];
        }
        if (isNonZero(Config2.keys()[getIndexTable()[getTable2()[20]]] ? 1 : 0)) {
            int next;
            cachedCount = next = getCount() + getIndexTable()[getTable2()[12]];
            if (isNonZero(isAbove(next,
                    getPosY(this)) ? 1 : 0)) {
                cachedCount = getPosY(this);
            }
            moved = getIndexTable()[getTable2()[7]];
        }
        if (isNonZero(Config2.keys()[getIndexTable()[getTable2()[12]]] ? 1 : 0)) {
            int next;
            targetX = next = getTargetX() - getIndexTable()[getTable2()[12]];
            if (isNonZero(isLess(next, getTargetXFloor() - getIndexTable()[getTable2()[23]]) ? 1
                    : 0)) {
                targetX = getTargetXFloor() - getIndexTable()[getTable2()[23]];
            }
            moved = getIndexTable()[getTable2()[7]];
        }
        if (isNonZero(Config2.keys()[getIndexTable()[getTable2()[16]]] ? 1 : 0)) {
            int next;
            targetX = next = getTargetX() + getIndexTable()[getTable2()[12]];
            if (isNonZero(isAbove(next,
                    targetXCeiling(this)) ? 1 : 0)) {
                targetX = targetXCeiling(this);
            }
            moved = getIndexTable()[getTable2()[7]];
        }
        // Targets are set from the cursor position relative to the pointer offset and the display
        // top. Easing then slides the view there over the following frames, and findSlot runs
        // after the targets change.
        if (isNonZero(moved)) {
            cachedSize = getTargetX()
                    - BitmapFont.getMiddleX();
            targetY = getCount()
                    - Threads.getOrigin();
            findSlot();
        }
        indexCountA = TextSplitter.getSelected();
        // pointer pressed: remember where the drag started
        if (isNonZero(Config2.isPressed() ? 1 : 0)
                && isNonZero(isLess(GameState.pointerY,
                Clock.viewHeight() - Threads.getFooterHeight()) ? 1 : 0)) {
            // On press the pointer position is stored in posY and offsetX as the drag anchor.
            Flags.ghostFlag = getTable2()[85] != 0;
            enabled = getTable2()[5] != 0;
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
                    cachedSize = getIndexTable()[getTable2()[5]];
                }
                if (isNegative(getTargetY())) {
                    targetY = getIndexTable()[getTable2()[5]];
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
        if (isNonZero(Config2.isReleased()
                ? 1 : 0)) {
            int pressX = GameState.pressX;
            int pointerX = GameState.pointerX;
            int limit = GameState.pressY;
            int pointerY = GameState.pointerY;
            // The release counts as a click only when both differences from the press point are
            // under the threshold.
            if (isNonZero(isLess(pressX - pointerX, getIndexTable()[getTable2()[23]]) ? 1 : 0)
                    && isNonZero(isLess(limit
                    - pointerY, getIndexTable()[getTable2()[23]]) ? 1 : 0)) {
                // Adding the current view position turns the press point into content coordinates
                // for the cursor.
                targetX = getCachedHeight() + GameState.pressX - getIndexTable()[getTable2()[20]];
                cachedCount = getStartX()
                        + GameState.pressY - getIndexTable()[getTable2()[20]];
                findSlot();
            }
            // A release brings enabled and Flags.flagB back to their starting values.
            enabled = getTable2()[85] != 0;
            Flags.flagB = getTable2()[85] != 0;
        }
        // On the touch layout, at 320 or wider, the soft keys become buttons along the bottom.
        if (isNonZero(Layout.isLargeLayout()
                ? 1 : 0)
                && isNonZero(isAtLeast(Threads.viewWidth(),
                getIndexTable()[getTable2()[260]]) ? 1 : 0)) {
            // Each track is placed at its own offset from the scaled width.
            Threads.trackOf(this).left = Threads.viewWidth()
                    / getIndexTable()[getTable2()[3]] - getIndexTable()[getTable2()[196]];
            StringOps.trackOf(this).left = Threads.viewWidth()
                    / getIndexTable()[getTable2()[3]] - getIndexTable()[getTable2()[69]];
            Clock.trackOf(this).left = Threads.viewWidth()
                    / getIndexTable()[getTable2()[3]] + getIndexTable()[getTable2()[141]];
            AnimationTrack trackA = Threads.trackOf(this);
            AnimationTrack trackC = StringOps.trackOf(this);
            AnimationTrack trackB = Clock.trackOf(this);
            // All three tracks share one value, taken from Clock.now() minus a constant.
            int value = Clock.viewHeight() - getIndexTable()[getTable2()[54]];
            trackB.anchor = value;
            trackC.anchor = value;
            trackA.anchor = value;
        }
    }


/**
 * Paints either a scaled map view or a screen of named entries with labels, then adds a hover
 * readout and a hint that both modes share. Every size, offset, colour and threshold is read from
 * getIndexTable() through an index taken from getTable2(), and each boolean test is turned into 1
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
        // changes to the getTable2()[7] entry only when a selected label is drawn, and that change
        // is what later turns on the hint in the entry screen.
        int selectionDrawn = getIndexTable()[getTable2()[5]];
        // The fill spans the whole view from the origin, so nothing left from an earlier paint
        // shows through in either mode.
        ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[5]]);
        ArrayStreamOps.fillRect(g, getIndexTable()[getTable2()[5]], getIndexTable()[getTable2()[5]],
                Threads.viewWidth(),
                Clock.viewHeight());
        // Two translations stack: a fixed margin from the getTable2()[23] entry on both axes, then
        // a shift back by getCachedHeight() and getStartX(), so every later coordinate is moved by
        // those values until the entry screen undoes the total before super.paint.
        Threads.translate(g, getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[23]]);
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
                    getIndexTable()[getTable2()[5]]);
            for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(Config2.getEntries()))
                    ? 1 : 0); index++) {
                Entry entry;
                // Example: with a scale divisor s, an entry at world x 200 lands 200 / s pixels
                // right of getOffsetX; integer division drops the remainder, so entries close
                // together can fall on the same pixel.
                int x = BitmapFont.getX(entry = (Entry) ArrayStreamOps.getElement(Config2.getEntries(),
                        index)) / getIndexTable()[getTable2()[4]];
                int y = Flags.getOffsetY(entry) / getIndexTable()[getTable2()[4]];
                // The colour shows level against the player: below player level minus the margin
                // entry gives one colour, above player level plus the same margin gives a second,
                // and anything inside the band, bounds included, gives the third.
                if (isNonZero(isLess(Config2.getLevel(entry),
                        AlertText.getLevel(Config.getPlayer())
                        - getIndexTable()[getTable2()[3]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[245]]);
                } else if (isNonZero(isAbove(Config2.getLevel(entry),
                        AlertText.getLevel(Config.getPlayer())
                        + getIndexTable()[getTable2()[3]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[246]]);
                } else {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[247]]);
                }
                // Each entry dot is a square with side from the getTable2()[10] entry, shifted
                // back by the getTable2()[7] entry; inner squares for tokens, ghosts, areas and
                // the player use the same size and shift, so they line up.
                ArrayStreamOps.fillRect(g,
                        getRowValue(this) + x - getIndexTable()[getTable2()[7]],
                        getPosX(this) + y - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]], getIndexTable()[getTable2()[10]]);
            }
            for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(AlertText.getText()))
                    ? 1 : 0); index++) {
                Token2 token;
                int targetState;
                // targetState and ownerState hold getTable2 values, not booleans; only a token
                // whose target is present and is the same object as the player gets a marker, and
                // all others are skipped.
                if (isPresent(Flags.getTarget(token = (Token2) ArrayStreamOps.getElement(AlertText.getText(),
                        index)))) {
                    targetState = getTable2()[5];
                } else {
                    targetState = getTable2()[85];
                }
                if (isNonZero(targetState)) {
                    int ownerState;
                    if (isSame(Flags.getTarget(token),
                            Config.getPlayer())) {
                        ownerState = getTable2()[5];
                    } else {
                        ownerState = getTable2()[85];
                    }
                    if (isNonZero(ownerState)) {
                        // The marker follows the target's position, not the token's, so it sits on
                        // the player.
                        int x = Config.getX(Flags.getTarget(token))
                                / getIndexTable()[getTable2()[4]];
                        int y = AlertText.getY(Flags.getTarget(token))
                                / getIndexTable()[getTable2()[4]];
                        // blinking marker
                        if (isNonZero(isLess(flags
                                % getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[20]]) ? 1 : 0)) {
                            // Reached only while the tick modulo the getTable2()[23] entry is
                            // below the getTable2()[20] entry, so the marker is visible for part
                            // of each cycle; areas use the same test and blink in step with it.
                            ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
                            // An outer square sized by the [14] entry and shifted by the [3] entry
                            // goes down first, then a smaller inner square in a second colour over
                            // it; reversing the two calls would hide the inner square.
                            ArrayStreamOps.fillRect(g,
                                    getRowValue(this) + x - getIndexTable()[getTable2()[3]],
                                    getPosX(this) + y - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]],
                                    getIndexTable()[getTable2()[14]]);
                            ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[249]]);
                            ArrayStreamOps.fillRect(g,
                                    x + getRowValue(this) - getIndexTable()[getTable2()[7]],
                                    y + getPosX(this) - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]],
                                    getIndexTable()[getTable2()[10]]);
                        }
                    }
                }
            }
            Config2.startOverlay();
            Flags.refresh();
            int start = getIndexTable()[getTable2()[5]];
            // showHint starts from selectionDrawn's start value and is set to the [7] entry on
            // every ghost pass, so it changes only when at least one ghost exists; an empty ghost
            // list leaves it as it was.
            showHint = selectionDrawn;
            for (int index = start; isNonZero(isLess(index,
                    Config.sizeOf(Flags.getGhosts()))
                    ? 1 : 0); index++) {
                Item2 ghost;
                int x = Config.getX(ghost = (Item2) ArrayStreamOps.getElement(Flags.getGhosts(),
                        index)) / getIndexTable()[getTable2()[4]];
                int y = AlertText.getY(ghost) / getIndexTable()[getTable2()[4]];
                ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
                ArrayStreamOps.fillRect(g,
                        getRowValue(this) + x - getIndexTable()[getTable2()[3]],
                        getPosX(this) + y - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]], getIndexTable()[getTable2()[14]]);
                ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[249]]);
                ArrayStreamOps.fillRect(g,
                        getRowValue(this) + x - getIndexTable()[getTable2()[7]],
                        getPosX(this) + y - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]], getIndexTable()[getTable2()[10]]);
                // Besides the two-tone square, each ghost also gets getImage2() at its scaled
                // position, the same image later used for the selected label and the player's
                // markers.
                drawImage(g, getImage2(), x + getRowValue(this),
                        y + getPosX(this), getIndexTable()[getTable2()[10]]);
                ghost.paintTiles(g, x + getRowValue(this), y + getPosX(this), ghost.height);
                showHint = getIndexTable()[getTable2()[7]];
            }
            for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                    Config.sizeOf(Config2.getAreas()))
                    ? 1 : 0); index = (byte) (getIndexTable()[getTable2()[7]] + index)) {
                ShortQuad area;
                // The area marker sits at the rectangle's centre: left plus right, divided by the
                // [3] entry and then by the scale entry. Example: left 100 and right 300 give 400
                // / d / s with those two divisors.
                int x = (Flags.getLeft(area = (ShortQuad) ArrayStreamOps.getElement(Config2.getAreas(),
                        index)) + Config.getRight(area))
                        / getIndexTable()[getTable2()[3]] / getIndexTable()[getTable2()[4]];
                short bottom = Config2.getBottom(area);
                int y = (Config.getTop(area)
                        + bottom) / getIndexTable()[getTable2()[3]] / getIndexTable()[getTable2()[4]];
                // Uses the same blink window as the token markers; here the outer square takes the
                // start-colour entry and the inner one takes the colour the tokens use for their
                // outer square.
                if (isNonZero(isLess(flags
                        % getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[20]]) ? 1 : 0)) {
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[5]]);
                    ArrayStreamOps.fillRect(g,
                            getRowValue(this) + x - getIndexTable()[getTable2()[3]],
                            getPosX(this) + y - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]],
                            getIndexTable()[getTable2()[14]]);
                    ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
                    ArrayStreamOps.fillRect(g,
                            x + getRowValue(this) - getIndexTable()[getTable2()[7]],
                            y + getPosX(this) - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]],
                            getIndexTable()[getTable2()[10]]);
                }
            }
            // The player is drawn after every other marker, so its square lies on top of anything
            // at the same spot; its outer square is steady and only the inner one blinks.
            int playerX = Config.getX(Config.getPlayer())
                    / getIndexTable()[getTable2()[4]];
            int playerY = AlertText.getY(Config.getPlayer())
                    / getIndexTable()[getTable2()[4]];
            ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[248]]);
            ArrayStreamOps.fillRect(g,
                    getRowValue(this) + playerX - getIndexTable()[getTable2()[3]],
                    getPosX(this) + playerY - getIndexTable()[getTable2()[3]], getIndexTable()[getTable2()[14]], getIndexTable()[getTable2()[14]]);
            // The inner player square shows while the tick remainder is above the [14] entry, a
            // different window from the [20] test for tokens and areas, so the two need not blink
            // together.
            if (isNonZero(isAbove(flags
                    % getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[14]]) ? 1 : 0)) {
                ArrayStreamOps.setColor(g, getIndexTable()[getTable2()[250]]);
                ArrayStreamOps.fillRect(g,
                        playerX + getRowValue(this) - getIndexTable()[getTable2()[7]],
                        playerY + getPosX(this) - getIndexTable()[getTable2()[7]], getIndexTable()[getTable2()[10]], getIndexTable()[getTable2()[10]]);
            }
            Config.getPlayer().paintTiles(g, playerX + getRowValue(this), playerY + getPosX(this), Config.getPlayer().height);
            // getImage() goes near the right edge, inset by the [3] entry, at height getCount();
            // the entry screen draws the same image at the same spot before its own super.paint.
            drawImage(g, getImage(), getTargetX() - getIndexTable()[getTable2()[3]], getCount(),
                    getIndexTable()[getTable2()[5]]);
            // super.paint runs after the map content, so the base layer covers the markers, and in
            // this mode the scroll translation from the start is still in effect.
            super.applyTo(g);
            int hintState;
            // The title label shows only when showHint is non-zero after the ghost loop, placed up
            // from the bottom of the view by the [36] entry.
            if (isNonZero(showHint)) {
                hintState = getTable2()[5];
            } else {
                hintState = getTable2()[85];
            }
            if (isNonZero(hintState)) {
                Config2.drawText(Walker.smallFont(),
                        g, Config2.getTitle(), getIndexTable()[getTable2()[23]],
                        Clock.viewHeight() - getIndexTable()[getTable2()[36]], getIndexTable()[getTable2()[5]]);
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
                drawImage(g, getBackground(), BitmapFont.getMiddleX(),
                        Threads.getOrigin(),
                        Config2.getCornerAnchor());
            } else if (isNonZero(isAbove(Threads.viewWidth(),
                    getMinX()) ? 1 : 0)) {
                drawImage(g, getBackground(), BitmapFont.getMiddleX(), getIndexTable()[getTable2()[5]],
                        Config.getLeftAnchor());
            } else if (isNonZero(isAbove(Clock.viewHeight(),
                    getWidth()) ? 1 : 0)) {
                drawImage(g, getBackground(), getIndexTable()[getTable2()[5]],
                        Threads.getOrigin(),
                        Config2.getBottomAnchor());
            } else {
                drawImage(g, getBackground(), getIndexTable()[getTable2()[5]], getIndexTable()[getTable2()[5]], getIndexTable()[getTable2()[5]]);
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
                        int currentAnchor = getIndexTable()[getTable2()[5]];
                        // A position whose x and y both match the [7] entry counts as an entry
                        // with no spot on screen; any other position gets a marker at the position
                        // plus the menu origin.
                        if (!isNonZero(safeEquals(getLabelX()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)
                                || isNonZero(isDifferent(getPositionsA()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)) {
                            // Anchor by x: left of the [150] entry gives the start anchor, right
                            // of the [251] entry gives the [7] anchor, and between them the [3]
                            // anchor; the same three-way rule repeats for the selected and hover
                            // labels.
                            if (isNonZero(isLess(getLabelX()[Config.getCurrentIndex()],
                                    getIndexTable()[getTable2()[150]]) ? 1 : 0)) {
                                currentAnchor = getIndexTable()[getTable2()[5]];
                            } else if (isNonZero(isAbove(getLabelX()[Config.getCurrentIndex()],
                                    getIndexTable()[getTable2()[251]]) ? 1 : 0)) {
                                currentAnchor = getIndexTable()[getTable2()[7]];
                            } else {
                                currentAnchor = getIndexTable()[getTable2()[3]];
                            }
                            ArrayStreamOps.drawMarker(getLabelX()[Config.getCurrentIndex()]
                                    + getOffsetX(),
                                    getPositionsA()[Config.getCurrentIndex()]
                                    + getPositionOffsetY(), g);
                        }
                        // labelY records where the current or selected label sits relative to the
                        // menu origin, so the hover label can be moved away from it; noLabelY is
                        // used when the current entry has no spot.
                        int noLabelY = getIndexTable()[getTable2()[5]];
                        int labelY;
                        // When getFlagValue() names an entry hasIndex accepts, that entry's name
                        // is drawn in the small font, raised by the [42] entry, with getImage2()
                        // at its position, and the current entry's name is not drawn as text.
                        if (isNonZero(isNonNegative(getFlagValue()) ? 1 : 0)) {
                            int anchor;
                            if (isNonZero(isLess(getLabelX()[getFlagValue()],
                                    getIndexTable()[getTable2()[150]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[5]];
                            } else if (isNonZero(isAbove(getLabelX()[getFlagValue()],
                                    getIndexTable()[getTable2()[251]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[7]];
                            } else {
                                anchor = getIndexTable()[getTable2()[3]];
                            }
                            GameFont font = Walker.smallFont();
                            String name = Config.getNames()[getFlagValue()];
                            int nameX = getLabelX()[getFlagValue()];
                            Config2.drawTextColored(font, g, name,
                                    getOffsetX() + nameX, getPositionsA()[getFlagValue()] + getPositionOffsetY() - getIndexTable()[getTable2()[42]], anchor,
                                    Config.getTextColor());
                            drawImage(g, getImage2(), getLabelX()[getFlagValue()] + getOffsetX(), getPositionsA()[getFlagValue()] + getPositionOffsetY(),
                                    getIndexTable()[getTable2()[10]]);
                            // This is the only place selectionDrawn changes, and through result
                            // and showHint it turns on the hint.
                            selectionDrawn = getIndexTable()[getTable2()[7]];
                            labelY = getPositionsA()[getFlagValue()] - getIndexTable()[getTable2()[42]];
                        } else if (isNonZero(safeEquals(getLabelX()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)
                                && !isNonZero(isDifferent(getPositionsA()[Config.getCurrentIndex()],
                                getIndexTable()[getTable2()[7]]) ? 1 : 0)) {
                            labelY = noLabelY;
                        } else {
                            // With no selection, the current entry's name is drawn in the regular
                            // font using the anchor picked for it above.
                            int baseY = getPositionsA()[Config.getCurrentIndex()];
                            int lift = getIndexTable()[getTable2()[42]];
                            GameFont font = Config2.getFont();
                            String name = Config.getNames()[Config.getCurrentIndex()];
                            int nameX = getLabelX()[Config.getCurrentIndex()];
                            Config2.drawTextColored(font, g, name,
                                    getOffsetX() + nameX,
                                    getPositionsA()[Config.getCurrentIndex()]
                                    + getPositionOffsetY() - getIndexTable()[getTable2()[42]], currentAnchor,
                                    Config.getTextColor());
                            // labelY is the raised y given to drawText minus the menu origin, so
                            // the overlap checks below compare in menu-relative terms.
                            labelY = baseY - lift;
                        }
                        // Each of the player's markers whose index hasIndex accepts and is below
                        // the label count gets getImage2() at that entry's position; the length
                        // check keeps the label array reads in bounds.
                        for (int index = getIndexTable()[getTable2()[5]]; isNonZero(isLess(index,
                                Config.sizeOf(Flags.getMarkers(Config.getPlayer())))
                                ? 1 : 0); index++) {
                            Marker marker;
                            if (isNonZero(isNonNegative(Flags.getIndex(marker = (Marker) ArrayStreamOps.getElement(Flags.getMarkers(Config.getPlayer()),
                                    index))) ? 1 : 0)
                                    && isNonZero(isLess(Flags.getIndex(marker),
                                    getLabelX().length) ? 1 : 0)) {
                                drawImage(g, getImage2(),
                                        getLabelX()[Flags.getIndex(marker)]
                                        + getOffsetX(),
                                        getPositionsA()[Flags.getIndex(marker)]
                                        + getPositionOffsetY(), getIndexTable()[getTable2()[10]]);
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
                                highlightState = getTable2()[5];
                            } else {
                                highlightState = getTable2()[85];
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
                                    getIndexTable()[getTable2()[150]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[5]];
                            } else if (isNonZero(isAbove(getLabelX()[getHoverIndex()],
                                    getIndexTable()[getTable2()[251]]) ? 1 : 0)) {
                                anchor = getIndexTable()[getTable2()[7]];
                            } else {
                                anchor = getIndexTable()[getTable2()[3]];
                            }
                            int hoverX = getLabelX()[getHoverIndex()];
                            int baseY;
                            // textY starts at the hover entry's y raised by the [42] entry,
                            // measured from the menu origin like labelY.
                            int textY = baseY = getPositionsA()[getHoverIndex()] - getIndexTable()[getTable2()[42]];
                            // keep the hover label from overlapping the other label
                            if (isNonZero(isAbove(baseY, labelY) ? 1 : 0)) {
                                textY = baseY;
                                // Example: with labelY 100 and a hover baseY of 110, a gap of 10
                                // below the [61] entry moves the hover text to 150; a gap that
                                // reaches the threshold leaves it at 110.
                                if (isNonZero(isLess(baseY - labelY,
                                        getIndexTable()[getTable2()[61]]) ? 1 : 0)) {
                                    textY = baseY + 40;
                                }
                            }
                            // A hover label above labelY and closer than the [42] entry moves up
                            // by 5; for example, textY 95 against labelY 100 becomes 90 when a gap
                            // of 5 is below that entry.
                            if (isNonZero(isLess(textY, labelY) ? 1 : 0)
                                    && isNonZero(isLess(labelY - textY,
                                    getIndexTable()[getTable2()[42]]) ? 1 : 0)) {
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
            drawImage(g, getImage(), getTargetX() - getIndexTable()[getTable2()[3]], getCount(),
                    getIndexTable()[getTable2()[5]]);
            Threads.translate(g,
                    -Config.readChars(g),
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
            hoverState = getTable2()[5];
        } else {
            hoverState = getTable2()[85];
        }
        if (isNonZero(hoverState)) {
            int textY;
            if (isNonZero(isNonZero(showHint) ? 1 : 0)) {
                textY = getIndexTable()[getTable2()[38]];
            } else {
                textY = getIndexTable()[getTable2()[14]];
            }
            Config2.drawTextColored(Config2.getFont(),
                    g,
                    Clock.finish(Clock.appendInt(new StringBuffer(TextUtil.decodeChars(getTable(),
                    42, 8, 3237)), getHoverIndex())), getIndexTable()[getTable2()[14]], textY, getIndexTable()[getTable2()[5]],
                    Config.getTextColor());
        }
        // When isMarked(showHint) holds, getImage2() and the hint label are drawn near the
        // top-left last of all, so nothing else in this paint covers them.
        if (isNonZero(isNonZero(showHint) ? 1 : 0)) {
            drawImage(g, getImage2(), getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[23]], getIndexTable()[getTable2()[10]]);
            Config2.drawText(Walker.smallFont(),
                    g, Flags.getHint(), getIndexTable()[getTable2()[42]],
                    getIndexTable()[getTable2()[14]], getIndexTable()[getTable2()[5]]);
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
      table = getTable2();
      // Only bit 0 of the table entry counts: a nonzero index reads entry 5, otherwise entry 85.
      return (table[5] & 0x1) != 0;
    }
    table = getTable2();
    return (table[85] & 0x1) != 0;
  }

  // ---- Raw image drawing ---------------------------------------------------------------

  private static void drawImage(ScaledGraphics g, Object img, int x, int y, int anchor) {
    if (isPositive(TextUtil.seedValue())) {
      ((ScaledGraphics) g).drawImage((Image) img, x, y, anchor);
    }
  }

  private static Image getImage2() {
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

    private static int getOffsetX2() {
        return offsetX2;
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
