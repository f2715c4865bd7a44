/*
 * Opens the filter-drier family (Welcome radio 6) and the sight-glass family (radio 9) and enters
 * a refrigerant charge or a capacity. It checks which drier or glass the results form names, the
 * figures shown beside it, and the lines that the order event 40 adds. drierFor is the shared
 * step: it sets one edit on the event thread, sends Next, and reads the evapResultLabel text. Form
 * 9 is the drier parameter form, shown again to try another value without reopening the option.
 * Combo and edit entries made on it stay in place for later searches within the same test.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import org.junit.Test;

public class DriersAndGlassesTest {
    // Welcome radio buttons of the families: 6 filter driers, 9 sight glasses.

    private static String text(String label) {
        return ((JStatic) Catalog.control(Catalog.idOf(label))).getText();
    }

    /**
     * These are the ids of the charge and capacity edits on the drier parameter form, passed to
     * drierFor.
     */
    private static final int CHARGE = 25, CAPACITY = 30;

    /** Enters the refrigerant charge (kg) or the capacity (kW) and returns the drier the results form shows. */
    private static String drierFor(int edit, double value) {
        // The value is set through onScreen, so the events the change causes have run before Next
        // is sent.
        Catalog.onScreen(() -> ((JEdit) Catalog.control(edit)).setValue(value));
        assertTrue(Catalog.event(7) instanceof filterDrierResults);
        return text("evapResultLabel");
    }

    @Test
    public void theChargeAndOptionChooseTheDrier() {
        Catalog.open(6, 7);                                                           // DML
        // With DML, a charge of 10 gives DML 052 and a charge of 80 gives DML 305. With DCL the
        // same 80 gives DCL 305, so the option picks the series.
        assertEquals("DML 052", drierFor(CHARGE, 10));
        Catalog.show(9);
        assertEquals("DML 305", drierFor(CHARGE, 80));
        Catalog.open(6, 8);                                                           // DCL
        assertEquals("DCL 305", drierFor(CHARGE, 80));
    }

    @Test
    public void theCapacityChoosesTheShellAndTheBurnOutDrier() {
        Catalog.open(6, 28);                                                          // DCRB
        assertEquals("DCRB 052", drierFor(CAPACITY, 40));
        assertEquals("48-DA core", text("extraValue3"));
        Catalog.show(9);
        assertEquals("DCRB 163", drierFor(CAPACITY, 160));
        Catalog.show(9);                                                              // R 134a, solder, -30 C
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(20)).setSelectedIndex(1));
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(27)).setSelectedIndex(1));
        Catalog.onScreen(() -> ((JEdit) Catalog.control(31)).setValue(-30));
        // Under these entries both 15 kW and 9 kW give DCRB 032s. The third search repeats 9 kW
        // with nothing changed and must give the same drier again.
        assertEquals("DCRB 032s", drierFor(CAPACITY, 15));
        Catalog.show(9);
        assertEquals("DCRB 032s", drierFor(CAPACITY, 9));
        Catalog.show(9);                                                              // nothing changed
        assertEquals("DCRB 032s", drierFor(CAPACITY, 9));
        Catalog.open(6, 13);                                                          // DAS
        assertEquals("DAS 052", drierFor(CAPACITY, 2.5));
        assertEquals("0.6", text("evapInputValue"));                                 // its row at 2.5 kW
        Catalog.open(6, 31);                                                          // DCRS
        // findValue chooses the entry of combo 45 by its text "Liquid Line", not by its index.
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(45)).findValue(0.0, "Liquid Line"));
        assertTrue(drierFor(CAPACITY, 10).startsWith("DCRS"));
        assertEquals(0.3, ((JStatic) Catalog.control(Catalog.idOf("evapResultValue"))).getNumValue(), 1e-9);
        Catalog.show(9);                                                              // -30 C, between the curve's first two rows
        Catalog.onScreen(() -> ((JEdit) Catalog.control(31)).setValue(-30));
        drierFor(CAPACITY, 10);
        // At -30 C the figure is 0.15, half of the 0.3 found with the entries left from opening
        // DCRS. The drier name from the same 10 kW search is not checked.
        assertEquals(0.15, ((JStatic) Catalog.control(Catalog.idOf("evapResultValue"))).getNumValue(), 1e-9);
    }

    @Test
    public void shellAndBurnOutSearchesKeepToTheirOwnCores() {
        Catalog.open(6, 28);                                                          // DCRB, R 22
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(20)).findValue(0.0, "R 22"));
        // With R 22, 2 kW must give a DCRB and 5 kW a DAS. Each answer comes from its own option's
        // search.
        assertEquals("DCRB 032", drierFor(CAPACITY, 2));
        Catalog.open(6, 13);                                                          // DAS
        assertEquals("DAS 083", drierFor(CAPACITY, 5));
    }

    @Test
    public void eachSightGlassOptionGivesItsGlasses() {
        Catalog.open(9, 7);                                                           // ISG
        assertTrue(Catalog.event(7) instanceof sightGlassResults);
        assertEquals("014-0161", text("finalValueLabel"));
        Catalog.open(9, 8);                                                           // VSG
        Catalog.event(7);
        assertEquals("014-0181", text("finalValueLabel"));
    }

    @Test
    public void orderAddsTheDrier() {
        Catalog.open(6, 7);
        drierFor(CHARGE, 10);
        DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        Catalog.event(40);
        assertEquals("DML 052", lines.getStringValue(before, 2));
    }

    @Test
    public void aShellDrierIsOrderedAsItsCoreAndFilterInWords() {
        Catalog.open(6, 29);                                                          // DCRL
        drierFor(CAPACITY, 10);
        // Column 6 of the ordered core line must read the capacity and then the pressure, joined
        // by ", ", exactly as the results form shows them.
        String core = text("capacityValue") + ", " + text("pressureValue");
        DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        Catalog.event(40);
        assertEquals(before + 2, lines.getCount());                                   // no line without a code
        assertEquals(core, lines.getStringValue(before, 6));
    }

    @Test
    public void eachDcrlCoreKindRadioNamesTheCoreItChooses() {
        // DCRL is reopened for each radio, so each core kind is searched from the form as it
        // opens.
        for (int radio : new int[] {72, 73}) {
            Catalog.open(6, 29);                                                      // DCRL
            Catalog.click(radio);
            String caption = ((Asd.Viewer.JRadioButton) Catalog.control(radio)).getText();
            drierFor(CAPACITY, 10);
            // Table 55 row 0, column 5 holds the chosen core. The radio's caption must begin with
            // that core and a space, so a core 48-DA needs a caption starting "48-DA ". The
            // assertion message shows both the caption and the core.
            String core = Catalog.current().GetTableProxy(55).getStringValue(0, 5);
            assertTrue(caption + " / " + core, core.startsWith("48-D") && caption.startsWith(core + " "));
        }
    }

    @Test
    public void aChargeAboveTheLimitIsBroughtBack() {
        Catalog.open(6, 7);
        JEdit charge = Catalog.control(25);
        Catalog.onScreen(() -> charge.setValue(500));
        // Event 25 is sent with 2 as its second argument, where event() passes 0. After it, the
        // charge of 500 must read 100.
        Catalog.onScreen(() -> Catalog.current().respondToEvent(25, 2));
        assertEquals(100.0, charge.getNumValue(), 1e-9);
    }
}
