/*
 * Opens each pressure-control option through Welcome radio 5 and checks the product code that the
 * results form shows for its combo entries. It also checks the labels beside entries on the
 * parameter and results forms, the order line, and how the type and kind combos limit the ranges
 * and charges offered. Combos are set by index on the event thread, and results are read back
 * through labelled fields after Next (7). Event 6 goes back so one entry can be changed.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The KP, KPTS and KPTD forms share some views, so the entries a user chose on one narrow the
// next; the tests run in name order, which lets the first see the catalogue as it starts.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PressureControlsTest {
    /** Opens the parameter form of a pressure-control option: radio 7 KP, 8 MP, 9 KPTS, 10 KPTD. */
    private static void openOption(int radio) {
        Catalog.open(5, radio);
    }

    private static void choose(int combo, int index) {
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(combo)).setSelectedIndex(index));
    }

    /** Next, then the text of the results form's label held in the named field. */
    private static String product(String label) {
        // Next is sent before the label is looked up, because idOf searches whichever form is
        // current after the event.
        Catalog.event(7);
        return ((JStatic) Catalog.control(Catalog.idOf(label))).getText();
    }

    /**
     * This name sorts first (c before k, l, o and r), so it sees every option with the entries the
     * catalogue starts with.
     */
    @Test
    public void choosesEachOptionsProductFromItsEntries() {
        // For KP the starting entries give 060-110166, and index 1 of combo 69 then gives
        // 060-110266. Each option below changes one combo in the same way.
        openOption(7);
        assertEquals("060-110166", product("totalText"));
        Catalog.event(6);
        choose(69, 1);
        assertEquals("060-110266", product("totalText"));

        openOption(8);
        assertEquals("060B0178", product("totalValueLabel"));
        Catalog.event(6);
        choose(39, 1);
        assertEquals("060B0294", product("totalValueLabel"));

        openOption(9);
        assertEquals("060L110066", product("totalValueLabel"));
        Catalog.event(6);
        choose(82, 1);
        assertEquals("060L110166", product("totalValueLabel"));

        openOption(10);
        assertEquals("060L112566", product("line11Value"));
        Catalog.event(6);
        choose(27, 1);
        assertEquals("060L113766", product("line11Value"));
    }

    private static String text(int id) {
        return ((JStatic) Catalog.control(id)).getText();
    }

    @Test
    public void labelsNameTheEntriesBesideThem() {
        openOption(7);                                                       // KP
        choose(28, 1);
        choose(69, 1);
        // Labels 16, 67 and 66 on the KP form and 78, 19 and 46 on the results form pair a name
        // with a chosen value, such as "Range" with "-0.2 to 7.5 bar".
        assertEquals("Reset", text(16));
        assertEquals("Connection", text(67));
        assertEquals("Enclosure", text(66));
        Catalog.event(7);
        assertEquals("Reset", text(78));
        assertEquals("Manual reset", text(30));
        assertEquals("Range", text(19));
        assertEquals("-0.2 to 7.5 bar", text(31));
        assertEquals("6 mm solder", text(76));
        assertEquals("Enclosure", text(46));

        openOption(8);                                                       // MP: the status names the reset
        choose(39, 0);
        choose(27, 0);
        choose(28, 1);
        Catalog.event(7);
        assertEquals("Lockout", text(85));
        assertEquals("SPDT, manual reset", text(76));
        Catalog.event(6);
        choose(28, 0);
        Catalog.event(7);
        // Only combo 28 changes between the two runs, from index 1 to 0, and status 76 moves from
        // manual to automatic reset.
        assertEquals("SPDT, automatic reset", text(76));
    }

    @Test
    public void orderAddsTheChosenControl() {
        openOption(7);
        choose(69, 0);
        Catalog.event(7);
        DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        assertTrue(Catalog.event(40) instanceof orders);
        assertEquals("060-110166", lines.getStringValue(before, 3));
    }

    @Test
    public void kindLimitsTheChargesToItsOwn() {
        openOption(9);
        // The charge entries are read again after each change of combo 20. The cooling check also
        // needs at least one entry, so an empty list fails.
        JComboBox charges = Catalog.control(87);
        choose(20, 1);                                                       // heating: charges 2 to 5
        assertTrue(charges.getNumValue(1) >= 2);
        choose(20, 0);                                                       // cooling: charges 0 to 2
        assertTrue(charges.getItemCount() > 0 && charges.getNumValue(1) <= 2);
    }

    @Test
    public void remoteBulbChargesGiveRemoteBulbProducts() {
        openOption(9);                                                       // KPTS
        choose(20, 1);
        choose(87, 0);                                                       // heating, remote bulb
        assertEquals("060L110766", product("totalValueLabel"));
        Catalog.event(6);
        choose(20, 0);
        choose(87, 2);                                                       // cooling, remote bulb
        assertEquals("060L110866", product("totalValueLabel"));
        Catalog.event(6);
        choose(20, 1);
        choose(87, 1);                                                       // heating, capillary 2 m
        assertEquals("060L111066", product("totalValueLabel"));
    }

    @Test
    public void kptsAdsorptionChargeGivesItsOwnRangeAndProduct() {
        openOption(9);                                                       // KPTS
        choose(20, 0);
        choose(87, 1);                                                       // cooling, adsorption charge
        // Adsorption cooling puts "-40 to 0 C" first in combo 39.
        assertEquals("-40 to 0 C", ((JComboBox) Catalog.control(39)).getStringValue(0));
        assertEquals("060L110366", product("totalValueLabel"));
    }

    /**
     * This test sorts before kptsAdsorption because upper-case T comes before lower-case t.
     */
    @Test
    public void kpTypeOffersItsOwnRangesAndTheCapIsItsOwn() {
        openOption(7);
        choose(69, 0);                                                       // 1/4 in flare
        choose(20, 1);                                                       // KP 5 high pressure
        JComboBox ranges = Catalog.control(39);
        // KP 5 with the 1/4 in flare connection leaves exactly one range, 8 to 32 bar.
        assertEquals(1, ranges.getItemCount());
        assertEquals("8 to 32 bar", ranges.getStringValue(0));
        assertEquals("060-117166", product("totalText"));
        // Check box 90 is clicked twice each time, so it is left as it was found. Its code in
        // control 93 is 060-105866 for KP 5 and 060-105766 for KP 1.
        Catalog.click(90);                                                   // protective cap
        assertEquals("060-105866", text(93));
        Catalog.click(90);
        Catalog.event(6);
        // Going back to KP 1 also leaves combo 20 at its first entry for the tests that sort after
        // this one.
        choose(20, 0);                                                       // KP 1 low pressure
        Catalog.event(7);
        Catalog.click(90);
        assertEquals("060-105766", text(93));
        Catalog.click(90);
    }
}
