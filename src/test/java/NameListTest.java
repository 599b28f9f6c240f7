import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * ConstantTable's list of names: kept once each, removed on request, and read back from its
 * record store after the list in memory is lost.
 */
public class NameListTest {
    @Test
    public void namesSurviveAReload() throws Exception {
        MidletHarness.start();
        ConstantTable.start();
        ConstantTable.addIfMissing("north");
        ConstantTable.addIfMissing("south");
        ConstantTable.addIfMissing("north");
        ConstantTable.removeIfPresent("south");
        ConstantTable.holder.removeAllElements();
        ConstantTable.start();
        assertEquals(1, ConstantTable.holder.size());
        assertTrue(ConstantTable.isKnown("north"));
        assertFalse(ConstantTable.isKnown("south"));
        assertEquals(1, ConstantTable.buildTable().size());
    }
}
