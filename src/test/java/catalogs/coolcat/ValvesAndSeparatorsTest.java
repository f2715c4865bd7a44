/*
 * Covers three Welcome families: check valves, shut-off valves and oil separators. Each test opens
 * an option, sets edits through enter or combos, runs event 7 and reads the result. Check valves
 * are read from table 254, shut-off valves from the totalLabel code, and separators from table 186
 * and order table 190. Calls such as Catalog.show(30), show(28) and show(32) bring a form back
 * before the next entry.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import org.junit.Test;

public class ValvesAndSeparatorsTest {
    // Welcome radio buttons of the families: 17 check valves, 18 shut-off valves, 19 oil separators.

    private static void enter(int edit, double value) {
        Catalog.onScreen(() -> ((JEdit) Catalog.control(edit)).setValue(value));
    }

    private static String valves() {
        DataRef found = Catalog.current().GetTableProxy(254);
        String names = "";
        for (int i = 0; i < found.getCount(); i++)
            names += found.getStringValue(i, 0) + ";";
        return names;
    }

    @Test
    public void checkValvesFollowTheCapacity() {
        Catalog.open(17, 7);
        enter(30, 5);
        assertTrue(Catalog.event(7) instanceof NrvResults);
        assertEquals("NRV 10;NRV 16;", valves());
        Catalog.show(30);
        // A capacity of 5 yields NRV 10 and NRV 16, while 20 leaves only NRV 16; the NRVH option
        // at 20 gives NRVH 16.
        enter(30, 20);
        Catalog.event(7);
        assertEquals("NRV 16;", valves());
        Catalog.open(17, 8);
        enter(30, 20);
        Catalog.event(7);
        assertEquals("NRVH 16;", valves());
    }

    @Test
    public void shutOffValvesFollowTheirSizes() {
        Catalog.open(18, 7);
        Catalog.event(7);
        assertEquals("009G0120", ((JStatic) Catalog.control(Catalog.idOf("totalLabel"))).getText());
        Catalog.show(28);
        // Without any change, event 7 shows 009G0120; index 1 of combo 20 gives 009G0121.
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(20)).setSelectedIndex(1));    // BM 10
        Catalog.event(7);
        assertEquals("009G0121", ((JStatic) Catalog.control(Catalog.idOf("totalLabel"))).getText());
        Catalog.open(18, 9);                                                          // GVC
        Catalog.event(7);
        assertEquals("009G7001", ((JStatic) Catalog.control(Catalog.idOf("totalLabel"))).getText());
        Catalog.open(18, 8);                                                          // GBC, 1/2 in
        // The GBC code depends on both the size in combo 27 and the edge radio: index 1 with edge
        // 52 gives 009G7031, and index 1 without edge, 51, gives 009G7021.
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(27)).setSelectedIndex(1));
        Catalog.click(52);                                                            // with edge
        Catalog.event(7);
        assertEquals("009G7031", ((JStatic) Catalog.control(Catalog.idOf("totalLabel"))).getText());
        assertEquals("GBC 12s edge", ((JStatic) Catalog.control(27)).getText());      // type
        assertEquals("1/2 in", ((JStatic) Catalog.control(34)).getText());            // size
        Catalog.show(28);
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(27)).setSelectedIndex(1));
        Catalog.click(51);                                                            // without edge
        Catalog.event(7);
        assertEquals("009G7021", ((JStatic) Catalog.control(Catalog.idOf("totalLabel"))).getText());
    }

    @Test
    public void oilSeparatorsFollowTheCapacityAndAreOrdered() {
        Catalog.open(19, 7);
        enter(30, 50);
        // Event code 1 for edit 30 lets the form take in the capacity before event 7; a capacity
        // of 50 selects OUB 4.
        Catalog.onScreen(() -> Catalog.current().respondToEvent(30, 1));
        assertTrue(Catalog.event(7) instanceof oubResults);
        assertEquals("OUB 4", Catalog.current().GetTableProxy(186).getStringValue(0, 1));
        Catalog.show(32);
        enter(30, 20);
        Catalog.onScreen(() -> Catalog.current().respondToEvent(30, 1));
        // At capacity 20 the separator is picked by name in combo 27 and applied with event 27, so
        // OUB 2 reaches table 186.
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(27)).findValue(0, "OUB 2"));
        Catalog.event(27);
        Catalog.event(7);
        assertEquals("OUB 2", Catalog.current().GetTableProxy(186).getStringValue(0, 1));

        DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        // Ordering appends two lines after the old count: the separator at index before and
        // 040-1011 after it.
        assertTrue(Catalog.event(40) instanceof orders);
        assertEquals("040-0002", lines.getStringValue(before, 3));
        assertEquals("040-1011", lines.getStringValue(before + 1, 3));
        // Column 6 of the first new line must not contain ", ", so no empty item sits between
        // commas.
        assertFalse(lines.getStringValue(before, 6).contains(", ,"));
    }

    @Test
    public void aCapacityAboveTheSeparatorsIsBroughtBack() {
        Catalog.open(19, 7);
        JEdit capacity = Catalog.control(30);
        enter(30, 100);
        // Event code 1 for edit 30 brings a capacity of 100 back to 60.
        Catalog.onScreen(() -> Catalog.current().respondToEvent(30, 1));
        assertEquals(60.0, capacity.getNumValue(), 1e-9);
    }
}
