/**
 * Builds a set of public integer codes, a two-dimensional matrixTable and a one-dimensional
 * transitionTable once, when the class loads, from a hard-coded table of 53 integers. The static
 * initializer first fills valueBuffer. It then uses pairs of its entries as (index, value) writes
 * into lookupBuffer. Finally it reads lookupBuffer at indices taken from valueBuffer to set every
 * public field and to size and fill both tables. Each buffer is reached only through a getter that
 * checks a value from another class, so loading depends on StartupGuard, TextUtil and StringOps
 * returning values with the expected signs.
 */
public final class ConstantTables {
  public static int tagTypeCode;
  /**
   * Has the same length as matrixTable, because both arrays are created with the size read at the
   * lookup slot named by valueBuffer[3]. Its cells are written at positions chosen through
   * lookupBuffer.
   */
  public static int[] transitionTable;
  public static int stateCountCode;
  /**
   * Each row is allocated with the length read through valueBuffer[18]. Each populated row gets
   * four cells, at the positions read through valueBuffer[17], [19], [20] and [15].
   */
  public static int[][] matrixTable;
  /**
   * Shares its lookup slot, the one named by valueBuffer[15], with the last cell written in every
   * matrix row and with one transition position, so changing that slot moves all three.
   */
  public static int endMarker;
  public static int startMarker;
  /**
   * Holds the 53 ints written by fillValueBuffer. Entry 0 sizes lookupBuffer, and the other
   * entries serve either as indices into lookupBuffer or as values stored there.
   */
  private static int[] valueBuffer;
  public static int secondaryCode;

  /**
   * Sized by valueBuffer[0]. Every code and table size below is read from it at an index that is
   * itself a valueBuffer entry.
   */
  private static int[] lookupBuffer;

  /**
   * Equals the length of both matrixTable and transitionTable, because all three come from the
   * lookup slot named by valueBuffer[3].
   */
  public static int firstCode;
  /**
   * Its slot, named by valueBuffer[16], also serves as a matrix row index and as a transition
   * position.
   */
  public static int thirdCode;
  public static int fourthCode;
  // Fills the lookup buffer from the value buffer, then derives the codes and tables from it.
  static {
    // Must run first, because every later step reads valueBuffer. If it leaves the buffer
    // unfilled, the first index on the next line throws and class loading fails with
    // ExceptionInInitializerError.
    initTables();
    (lookupBuffer = new int[getValueBuffer()[0]])[getValueBuffer()[1]] = getValueBuffer()[2];
    getLookupBuffer()[getValueBuffer()[3]] = getValueBuffer()[4];
    getLookupBuffer()[getValueBuffer()[5]] = getValueBuffer()[6];
    getLookupBuffer()[getValueBuffer()[7]] = getValueBuffer()[8];
    getLookupBuffer()[getValueBuffer()[9]] = getValueBuffer()[10];
    getLookupBuffer()[getValueBuffer()[11]] = getValueBuffer()[12];
    getLookupBuffer()[getValueBuffer()[13]] = getValueBuffer()[14];
    // From here on, some stored values are entries that earlier lines used as indices. If two
    // writes reach the same slot, the later one wins, so reordering these lines can change the
    // results.
    getLookupBuffer()[getValueBuffer()[15]] = getValueBuffer()[7];
    getLookupBuffer()[getValueBuffer()[16]] = getValueBuffer()[13];
    getLookupBuffer()[getValueBuffer()[17]] = getValueBuffer()[1];
    getLookupBuffer()[getValueBuffer()[18]] = getValueBuffer()[9];
    getLookupBuffer()[getValueBuffer()[19]] = getValueBuffer()[3];
    getLookupBuffer()[getValueBuffer()[20]] = getValueBuffer()[5];
    getLookupBuffer()[getValueBuffer()[21]] = getValueBuffer()[11];
    getLookupBuffer()[getValueBuffer()[22]] = getValueBuffer()[23];
    getLookupBuffer()[getValueBuffer()[24]] = getValueBuffer()[15];
    getLookupBuffer()[getValueBuffer()[25]] = getValueBuffer()[16];
    // Uses valueBuffer[4] as an index, although the earlier writes used it as a stored value.
    // Entries 6, 8, 10 and 12 are reused the same way below.
    getLookupBuffer()[getValueBuffer()[4]] = getValueBuffer()[17];
    getLookupBuffer()[getValueBuffer()[26]] = getValueBuffer()[18];
    getLookupBuffer()[getValueBuffer()[27]] = getValueBuffer()[19];
    getLookupBuffer()[getValueBuffer()[6]] = getValueBuffer()[20];
    getLookupBuffer()[getValueBuffer()[28]] = getValueBuffer()[21];
    getLookupBuffer()[getValueBuffer()[29]] = getValueBuffer()[22];
    getLookupBuffer()[getValueBuffer()[30]] = getValueBuffer()[24];
    getLookupBuffer()[getValueBuffer()[8]] = getValueBuffer()[25];
    getLookupBuffer()[getValueBuffer()[31]] = getValueBuffer()[32];
    getLookupBuffer()[getValueBuffer()[33]] = getValueBuffer()[34];
    getLookupBuffer()[getValueBuffer()[35]] = getValueBuffer()[36];
    getLookupBuffer()[getValueBuffer()[37]] = getValueBuffer()[38];
    getLookupBuffer()[getValueBuffer()[39]] = getValueBuffer()[40];
    getLookupBuffer()[getValueBuffer()[41]] = getValueBuffer()[42];
    getLookupBuffer()[getValueBuffer()[43]] = getValueBuffer()[44];
    getLookupBuffer()[getValueBuffer()[45]] = getValueBuffer()[46];
    getLookupBuffer()[getValueBuffer()[10]] = getValueBuffer()[47];
    getLookupBuffer()[getValueBuffer()[48]] = getValueBuffer()[49];
    getLookupBuffer()[getValueBuffer()[50]] = getValueBuffer()[51];
    getLookupBuffer()[getValueBuffer()[12]] = getValueBuffer()[52];
    // The codes are read only after all lookup writes, so each field sees the final contents of
    // its slot.
    firstCode = getLookupBuffer()[getValueBuffer()[3]];
    secondaryCode = getLookupBuffer()[getValueBuffer()[5]];
    startMarker = getLookupBuffer()[getValueBuffer()[7]];
    fourthCode = getLookupBuffer()[getValueBuffer()[9]];
    stateCountCode = getLookupBuffer()[getValueBuffer()[11]];
    tagTypeCode = getLookupBuffer()[getValueBuffer()[13]];
    endMarker = getLookupBuffer()[getValueBuffer()[15]];
    thirdCode = getLookupBuffer()[getValueBuffer()[16]];
    int[][] matrix;
    (matrix = new int[getLookupBuffer()[getValueBuffer()[3]]][])[getLookupBuffer()[getValueBuffer()[17]]] = new int[getLookupBuffer()[getValueBuffer()[18]]];
    int idx = getLookupBuffer()[getValueBuffer()[19]];
    int[] row2;
    (row2 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[19]];
    row2[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[19]];
    row2[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[19]];
    row2[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[19]];
    matrix[idx] = row2;
    // Like the first row, this one is allocated and left zero-filled.
    matrix[getLookupBuffer()[getValueBuffer()[20]]] = new int[getLookupBuffer()[getValueBuffer()[18]]];
    int idx1 = getLookupBuffer()[getValueBuffer()[15]];
    int[] row3;
    (row3 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[20]];
    row3[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[20]];
    row3[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[20]];
    row3[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[20]];
    matrix[idx1] = row3;
    // Both this row index and every row length come from the lookup slot named by valueBuffer[18],
    // so that value must also be a valid row index below firstCode.
    int idx2 = getLookupBuffer()[getValueBuffer()[18]];
    int[] row4;
    (row4 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[15]];
    row4[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[15]];
    row4[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[15]];
    row4[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[15]];
    matrix[idx2] = row4;
    // In this row the first and last cells share one value and the middle two share another,
    // unlike the uniform rows above.
    int idx3 = getLookupBuffer()[getValueBuffer()[21]];
    int[] row5;
    (row5 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[18]];
    row5[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[22]];
    row5[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[22]];
    row5[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[18]];
    matrix[idx3] = row5;
    // The row index here is the same lookup value that becomes thirdCode.
    int idx4 = getLookupBuffer()[getValueBuffer()[16]];
    int[] row6;
    (row6 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[21]];
    row6[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[21]];
    row6[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[21]];
    row6[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[22]];
    matrix[idx4] = row6;
    int idx5 = getLookupBuffer()[getValueBuffer()[24]];
    int[] row7;
    (row7 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[16]];
    row7[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[16]];
    row7[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[16]];
    row7[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[21]];
    matrix[idx5] = row7;
    int idx6 = getLookupBuffer()[getValueBuffer()[25]];
    int[] row8;
    (row8 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[24]];
    row8[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[24]];
    row8[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[22]];
    row8[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[22]];
    matrix[idx6] = row8;
    // From this row on, the cell values often point to neighbouring row indices, so changing a row
    // index slot also changes what other rows hold.
    int idx7 = getLookupBuffer()[getValueBuffer()[4]];
    int[] row9;
    (row9 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[25]];
    row9[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[25]];
    row9[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[25]];
    row9[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[24]];
    matrix[idx7] = row9;
    int idx8 = getLookupBuffer()[getValueBuffer()[26]];
    int[] row10;
    (row10 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[4]];
    row10[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[22]];
    row10[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[22]];
    row10[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[25]];
    matrix[idx8] = row10;
    int idx9 = getLookupBuffer()[getValueBuffer()[27]];
    int[] row11;
    (row11 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[26]];
    row11[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[22]];
    row11[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[22]];
    row11[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[4]];
    matrix[idx9] = row11;
    int idx10 = getLookupBuffer()[getValueBuffer()[6]];
    int[] row12;
    (row12 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[27]];
    row12[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[22]];
    row12[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[22]];
    row12[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[22]];
    matrix[idx10] = row12;
    int idx11 = getLookupBuffer()[getValueBuffer()[28]];
    int[] row13;
    (row13 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[28]];
    row13[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[28]];
    row13[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[22]];
    row13[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[22]];
    matrix[idx11] = row13;
    int idx12 = getLookupBuffer()[getValueBuffer()[29]];
    int[] row14;
    (row14 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[29]];
    row14[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[29]];
    row14[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[29]];
    row14[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[22]];
    matrix[idx12] = row14;
    int idx13 = getLookupBuffer()[getValueBuffer()[30]];
    int[] row15;
    (row15 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[30]];
    row15[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[30]];
    row15[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[22]];
    row15[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[22]];
    matrix[idx13] = row15;
    int idx14 = getLookupBuffer()[getValueBuffer()[8]];
    int[] row16;
    (row16 = new int[getLookupBuffer()[getValueBuffer()[18]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[8]];
    row16[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[8]];
    row16[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[8]];
    row16[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[22]];
    matrix[idx14] = row16;
    // The field is set once, after every row above is in place.
    matrixTable = matrix;
    int[] transition;
    (transition = new int[getLookupBuffer()[getValueBuffer()[3]]])[getLookupBuffer()[getValueBuffer()[17]]] = getLookupBuffer()[getValueBuffer()[31]];
    transition[getLookupBuffer()[getValueBuffer()[19]]] = getLookupBuffer()[getValueBuffer()[33]];
    transition[getLookupBuffer()[getValueBuffer()[20]]] = getLookupBuffer()[getValueBuffer()[35]];
    transition[getLookupBuffer()[getValueBuffer()[15]]] = getLookupBuffer()[getValueBuffer()[37]];
    // The positions from valueBuffer[15] and [18] receive the same value, as do those from [27]
    // and [6] below.
    transition[getLookupBuffer()[getValueBuffer()[18]]] = getLookupBuffer()[getValueBuffer()[37]];
    transition[getLookupBuffer()[getValueBuffer()[16]]] = getLookupBuffer()[getValueBuffer()[39]];
    transition[getLookupBuffer()[getValueBuffer()[24]]] = getLookupBuffer()[getValueBuffer()[41]];
    transition[getLookupBuffer()[getValueBuffer()[25]]] = getLookupBuffer()[getValueBuffer()[43]];
    transition[getLookupBuffer()[getValueBuffer()[4]]] = getLookupBuffer()[getValueBuffer()[45]];
    transition[getLookupBuffer()[getValueBuffer()[27]]] = getLookupBuffer()[getValueBuffer()[10]];
    transition[getLookupBuffer()[getValueBuffer()[6]]] = getLookupBuffer()[getValueBuffer()[10]];
    transition[getLookupBuffer()[getValueBuffer()[29]]] = getLookupBuffer()[getValueBuffer()[48]];
    transition[getLookupBuffer()[getValueBuffer()[30]]] = getLookupBuffer()[getValueBuffer()[50]];
    // Every position set in transition is also an index of a populated matrix row. Any position
    // not set here stays zero.
    transition[getLookupBuffer()[getValueBuffer()[8]]] = getLookupBuffer()[getValueBuffer()[12]];
    transitionTable = transition;
  }

  // Returns the value buffer only while the guard value is non-negative.
  private static int[] getValueBuffer() {
    // Zero counts as passing. When the check fails, the caller receives null and its first index
    // throws NullPointerException.
    return isNonNegative(TextUtil.seedValue()) ? valueBuffer : null;
  }

  /**
   * Allocates all 53 entries and writes each exactly once, at indices 0 through 52.
   */
  private static void fillValueBuffer() {
    valueBuffer = new int[53];
    (valueBuffer)[0] = (37);
    getValueBuffer()[1] = (0);
    getValueBuffer()[2] = (50);
    getValueBuffer()[3] = (1);
    getValueBuffer()[4] = (17);
    getValueBuffer()[5] = (2);
    getValueBuffer()[6] = (20);
    getValueBuffer()[7] = (3);
    getValueBuffer()[8] = (24);
    getValueBuffer()[9] = (4);
    getValueBuffer()[10] = (33);
    getValueBuffer()[11] = (5);
    getValueBuffer()[12] = (36);
    getValueBuffer()[13] = (6);
    getValueBuffer()[14] = (40);
    getValueBuffer()[15] = (7);
    getValueBuffer()[16] = (8);
    getValueBuffer()[17] = (9);
    getValueBuffer()[18] = (10);
    getValueBuffer()[19] = (11);
    getValueBuffer()[20] = (12);
    getValueBuffer()[21] = (13);
    getValueBuffer()[22] = (14);
    getValueBuffer()[23] = (-1);
    getValueBuffer()[24] = (15);
    getValueBuffer()[25] = (16);
    getValueBuffer()[26] = (18);
    getValueBuffer()[27] = (19);
    getValueBuffer()[28] = (21);
    getValueBuffer()[29] = (22);
    getValueBuffer()[30] = (23);
    getValueBuffer()[31] = (25);
    getValueBuffer()[32] = (5614318);
    getValueBuffer()[33] = (26);
    getValueBuffer()[34] = (4751608);
    getValueBuffer()[35] = (27);
    getValueBuffer()[36] = (1052688);
    getValueBuffer()[37] = (28);
    getValueBuffer()[38] = (2081781);
    getValueBuffer()[39] = (29);
    getValueBuffer()[40] = (10541304);
    getValueBuffer()[41] = (30);
    getValueBuffer()[42] = (2526662);
    getValueBuffer()[43] = (31);
    getValueBuffer()[44] = (1513480);
    getValueBuffer()[45] = (32);
    getValueBuffer()[46] = (16760764);
    getValueBuffer()[47] = (1285290);
    getValueBuffer()[48] = (34);
    getValueBuffer()[49] = (4882101);
    getValueBuffer()[50] = (35);
    getValueBuffer()[51] = (3018762);
    getValueBuffer()[52] = (4352644);
  }

  /**
   * Fills the value buffer only when StartupGuard.initValue() is zero or above. Otherwise
   * valueBuffer stays null and the static initializer fails at its first read.
   */
  private static void initTables() {
    if (isNonNegative(StartupGuard.initValue())) {
      fillValueBuffer();
      return;
    }
  }

  /**
   * Returns the comparison itself, and zero counts as non-negative.
   */
  private static boolean isNonNegative(int x) {
    return (x) >= (0) ? true : false;
  }

  // Returns the lookup buffer only while the guard value is negative.
  private static int[] getLookupBuffer() {
    // Zero passes the check in getValueBuffer but fails here, because isNegative rejects it. The
    // two getters consult different classes.
    return isNegative(StringOps.guardValue()) ? (lookupBuffer) : null;
  }

  /**
   * Uses a strict comparison, so zero yields false.
   */
  private static boolean isNegative(int x) {
    return (x) < (0) ? true : false;
  }
}
