/**
 * Derives per-frame layout for a drawable canvas from tick counters, the paused state and a shared
 * integer table. layout drops or builds the animation track, computes the instance extents length,
 * posX2, posX and bottomY, and then writes several static coordinates and counters. Every numeric
 * constant in layout is read as getIndexTable()[getTable2()[k]], while initLookupTable writes its
 * entries through getTable2(), so editing one slot there changes every read of that k. The static
 * fields are shared by all instances, so each layout call replaces the values every other canvas
 * sees.
 */
public final class GameCanvas extends LookupTables
        implements Drawable {
    private static int indexCountA;
    /**
     * Written by layout: in the paused path from getPosX plus a scaled limit time, otherwise from
     * getPositionsA at Config.pickIndex() plus getOffsetY().
     */
    private static int cachedCount;
    /**
     * Set by layout to the tick count past the measured offset, divided by a table constant, or to
     * a fixed table entry when getRowValue is negative.
     */
    private int length;
    /**
     * After layout this is always getOffsetYOf(this) less the slot-23 constant, whichever branch
     * ran.
     */
    private int posX;
    /**
     * Reset by layout and then set to lookupIndex() minus StringOps.mixValue(), which can be
     * negative.
     */
    private static int cachedSize;
    /**
     * Vertical counterpart of aimX, computed from elapsed ticks and replaced by a table entry when
     * getOffsetY2() is negative.
     */
    private static int offsetY;
    private static int targetX;
    private static int aimX;
    /**
     * Horizontal counterpart of length, built from elapsed ticks instead of the current tick and
     * replaced by a table entry when getPosX is negative.
     */
    private int posX2;
    /**
     * After layout this is always getPosY(this) less the slot-23 constant.
     */
    private int bottomY;
    private static int runnerValue;
    /**
     * Allocated with 293 slots by initLookupTable, so valid indices run from 0 to 292 and anything
     * larger throws ArrayIndexOutOfBoundsException.
     */
    private static int[] indexMap;
    private static int statValue;
    /**
     * Reset by layout and then set to getCount() minus Threads.pendingCount().
     */
    private static int statCount;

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
        if (isEnabled(Config.getState())) {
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

    /**
     * Rebuilds the track and recomputes all layout fields in a fixed order: track, length and
     * posX2, branch-specific positions, shared overrides for posX and bottomY, negative-value
     * resets, then the static counters.
     */
    private void layout() {
        // While paused the canvas holds no track; otherwise a new AnimationTrack is built on each
        // call, so an older track is not reused.
        if (isNonZero(isPaused(this) ? 1 : 0)) {
            track = null;
        } else {
            track = new AnimationTrack(Config.readChars(getTable(), 32, 10, 548), this, getIndexTable()[getTable2()[2]], null);
        }
        // The same offset feeds length here and posX and bottomY in the paused branch, so they
        // share one reference point.
        int offset = scaleOf(Config2.deltaX());
        // Integer division truncates toward zero: a tick of 100, an offset of 40 and a divisor of
        // 6 give 60/6 = 10, while a difference of -7 gives -1, not -2.
        length = (Threads.currentTick() - offset) / getIndexTable()[getTable2()[3]];
        posX2 = (Clock.elapsedTicks() - getIndexTable()[getTable2()[42]] - measureObject(Config2.deltaX())) / getIndexTable()[getTable2()[3]];
        // A negative row value replaces the computed length with a fixed table entry, so the
        // division result is discarded.
        if (isNegative(getRowValue(this))) {
            length = getIndexTable()[getTable2()[5]];
        }
        if (isNegative(getPosX(this))) {
            posX2 = getIndexTable()[getTable2()[5]];
        }
        // Paused path: positions are anchored to the measured offset plus table constants and
        // measured against the current clocks.
        if (isNonZero(isPaused(this) ? 1 : 0)) {
            aimX = getIndexTable()[getTable2()[42]] + offset - Threads.currentTick();
            offsetY = measureObject(Config2.deltaX()) + getIndexTable()[getTable2()[79]] - Clock.elapsedTicks();

            posX = getIndexTable()[getTable2()[42]] + offset;
            bottomY = offset + getIndexTable()[getTable2()[79]];
            // When checkEnabledRange accepts the current Y and the elapsed-tick bound, bottomY is
            // pulled to that bound instead of offset plus the constant.
            if (isNonZero(checkEnabledRange(getPosY(this), Clock.elapsedTicks() - getIndexTable()[getTable2()[54]]) ? 1 : 0)) {
                bottomY = Clock.elapsedTicks() - getIndexTable()[getTable2()[54]];
            }
            // Likewise posX snaps to the current tick when the offset-Y check passes.
            if (isNonZero(checkEnabledRange(getOffsetYOf(this), Threads.currentTick()) ? 1 : 0)) {
                posX = Threads.currentTick();
            }
            // Both targets add a scaled limit time divided by a table constant to the canvas's own
            // row and X values, so they move with Config.limitTime().
            targetX = getRowValue(this) + Config.scaleTime(Config.limitTime()) / getIndexTable()[getTable2()[4]];
            cachedCount = getPosX(this) + AlertText.computeScale(Config.limitTime()) / getIndexTable()[getTable2()[4]];

        } else {
            // Unpaused path: aim offsets are measured from a fixed table constant instead of the
            // measured offset.
            aimX = getIndexTable()[getTable2()[255]] - Threads.currentTick();
            offsetY = getIndexTable()[getTable2()[255]] - Clock.elapsedTicks();
            // Config.pickIndex() must be a valid index into both getPalette() and getPositionsA().
            targetX = getPalette()[Config.pickIndex()] + getOffsetX();
            cachedCount = getPositionsA()[Config.pickIndex()] + getOffsetY();
            posX = getIndexTable()[getTable2()[256]] + getOffsetX();
            bottomY = getIndexTable()[getTable2()[70]] + getOffsetY();
        }
        // These two lines run on both paths, so posX and bottomY always end relative to
        // getOffsetYOf and getPosY.
        posX = getOffsetYOf(this) - getIndexTable()[getTable2()[23]];
        bottomY = getPosY(this) - getIndexTable()[getTable2()[23]];
        // A negative score Y resets aimX to the same fixed entry used for length and posX2, and
        // getOffsetY2 does the same for offsetY just below.
        if (isNegative(getScoreY())) {
            aimX = getIndexTable()[getTable2()[5]];
        }
        if (isNegative(getOffsetY2())) {
            offsetY = getIndexTable()[getTable2()[5]];
        }
        // All four statics start from one table entry; statValue and runnerValue keep it, while
        // cachedSize and statCount are replaced by the next two lines.
        statValue = getIndexTable()[getTable2()[5]];
        runnerValue = getIndexTable()[getTable2()[5]];
        statCount = getIndexTable()[getTable2()[5]];
        cachedSize = getIndexTable()[getTable2()[5]];
        cachedSize = lookupIndex() - StringOps.mixValue();
        statCount = getCount() - Threads.pendingCount();
    }
}
