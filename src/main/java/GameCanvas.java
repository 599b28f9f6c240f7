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
    private static int offsetX;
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
}
