/*
 * Builds two int tables, frameTable and lookupB, and two int fields from a shared pool of ints
 * that is read through two levels of indexing. Every size, slot index and stored value has the
 * form indexTable[indexMap[k]]: indexMap picks a position, and indexTable supplies the number that
 * is actually used. initTables first clears frontImage, then reads dataOffset and timer, then
 * fills frameTable and after it lookupB. Both tables write the same slots in the same order and
 * use different value positions only for their earlier slots. indexMap and indexTable must already
 * hold data when initTables runs, because nothing here assigns them.
 */
import javax.microedition.lcdui.Image;

/**
 * All state is static, so every instance of this class shares the same tables, and a rebuild by
 * initTables is seen by all of them at once.
 */
public final class GameCanvas extends LookupTables
        implements Drawable {

    /**
     * Pool of values that is read by position only. Every array length, slot index and stored
     * number in initTables comes from here, at a position taken from indexMap. It must be non-null
     * before initTables runs, or the first direct read throws NullPointerException.
     */
    private static int[] indexTable;
    /**
     * Set by initTables to indexTable[indexMap[5]]. That same number is also the slot index of the
     * first write into both tables.
     */
    private static int timer;
    /**
     * Set to null at the start of every initTables call; no shown code assigns it an Image.
     */
    private static Image frontImage;
    /**
     * Length is indexTable[indexMap[6]]. The field is replaced as a whole at the end of the first
     * build, so a throw during that build keeps the previous reference, which may still be null.
     */
    private static int[] frameTable;
    /**
     * Same length and the same slot order as frameTable. It is assigned after frameTable, so if
     * building it throws, a new frameTable sits beside the old lookupB.
     */
    private static int[] lookupB;
    /**
     * Positions into indexTable. initTables reads entries from 3 up to 244, so this array needs at
     * least 245 entries, and each of them must be a valid index into indexTable, or the read
     * throws ArrayIndexOutOfBoundsException.
     */
    private static int[] indexMap;
    /**
     * Read by initTables from the array returned by getIndexTable(), at position indexMap[5].
     */
    private static int dataOffset;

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
        timer = indexTable[indexMap[5]];
        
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
}
