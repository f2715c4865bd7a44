/*
 * Opens the expansion-valve family (Welcome radio 4) with each option, enters a capacity in edit
 * 30, and checks the orifice that the results table selects. It also checks the valve codes, the
 * lines an order adds, and the handling of an out-of-range entry. select is the shared step: it
 * sets the capacity, sends Next, and reads column 4 of the selected result row. The catalogue is
 * started once for all tests, so entries changed here remain for later tests.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

import org.junit.Test;

public class ExpansionValveTest {
    /** Opens form 2 for the option in the given radio of selectFamily (7 TE, 13 T2, 9 TUB, 12 TD, 29 PHT). */
    private static void openOption(int radio) {
        assertTrue(Catalog.open(4, radio) instanceof expansionValveParams);
    }

    private static String select(double capacity) {
        ((JEdit) Catalog.control(30)).setValue(capacity);
        assertTrue(Catalog.event(7) instanceof expansionValveResults);
        JTable results = Catalog.control(Catalog.idOf("resultsTable"));
        // The row read is the selected one, not row 0, so the check follows the orifice that the
        // form chooses for the capacity.
        return results.getStringValue(results.getSelIndex(), 4);
    }

    @Test
    public void capacityAndOptionSelectTheOrifice() {
        openOption(7);
        assertEquals("TE 2 orifice 04", select(5));
        openOption(13);
        assertEquals("T2 orifice 04", select(5));
        // Event 6 goes back to the T2 parameter form. There 2 kW instead of 5 gives the smaller
        // orifice 02.
        Catalog.event(6);
        assertEquals("T2 orifice 02", select(2));
        openOption(9);
        assertEquals("TUB orifice 4", select(5));
        openOption(29);
        assertEquals("PHT orifice 2", select(5));
    }

    @Test
    public void aTeWithSolderConnectionFindsItsValve() {
        openOption(7);
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(27)).setSelectedIndex(1));   // solder, 10 x 12 mm
        assertEquals("TE 2 orifice 04", select(5));
        // Control 25 on the results form shows the valve code for the solder connection.
        assertEquals("068Z3209", ((JStatic) Catalog.control(25)).getText());
        Catalog.event(6);
        // Puts the connection combo back to its first entry, so a later test that opens TE does
        // not find solder already chosen.
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(27)).setSelectedIndex(0));
    }

    @Test
    public void theTdVariantFollowsTheCapacity() {
        openOption(12);
        assertEquals("TDE 1", select(5));
        openOption(12);
        ((JEdit) Catalog.control(30)).setValue(40);
        // 40 kW is confirmed with the kind-2 event of edit 30 before Next.
        Catalog.onScreen(() -> Catalog.current().respondToEvent(30, 2));
        assertTrue(Catalog.event(7) instanceof expansionValveParams);                // TDE is too small
        // Combo 78 is switched to TDEB and its own event is sent. After that, the same 40 kW finds
        // TDEB 4.
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(78)).findValue(0.0, "TDEB"));
        Catalog.event(78);
        assertEquals("TDEB 4", select(40));
    }

    @Test
    public void aStandardSeriesBeforeLeavesTheTeSpecShown() {
        // Opening T2 first and then TE checks that TE shows its own range in combo 39 and -10 in
        // edit 31, not the values left from T2.
        openOption(13);
        openOption(7);
        assertEquals("TE, N -40 to +10 C", ((JComboBox) Catalog.control(39)).getStringValue(0.0));
        assertEquals(-10.0, ((JEdit) Catalog.control(31)).getNumValue(), 1e-9);
    }

    @Test
    public void orderAddsTheValveAndItsOrificeToTheOrderLines() {
        openOption(13);
        select(5);
        Asd.Viewer.dBM.DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        // Event 40 orders and moves to the orders form. The valve line and then the orifice line
        // follow the lines counted before.
        assertTrue(Catalog.event(40) instanceof orders);
        assertEquals("068Z3201", lines.getStringValue(before, 3));
        assertEquals("068-2006", lines.getStringValue(before + 1, 3));
        assertEquals("T2 orifice 04", lines.getStringValue(before + 1, 2));
    }

    @Test
    public void aTeOrderAddsNoAdapterLineWhenTheValveTakesNone() {
        openOption(7);
        select(3);
        Asd.Viewer.dBM.DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        Catalog.event(40);
        assertEquals(before + 3, lines.getCount());                          // valve, body, orifice
        // The third line's column 4 must equal language string 415, read from the viewer context
        // so the check follows the active language.
        assertEquals(Catalog.start().getLangString(415), lines.getStringValue(before + 2, 4));
    }

    @Test
    public void anEvaporatingTemperatureAboveTheRangeIsBroughtBackAndReported() {
        openOption(13);
        JEdit evaporating = Catalog.control(31);
        evaporating.setValue(25);
        // 25 C in edit 31, confirmed by its kind-2 event, is brought back to 10 C. Next then stays
        // on the form, and control 50 shows language string 861.
        Catalog.onScreen(() -> Catalog.current().respondToEvent(31, 2));
        assertEquals(10.0, evaporating.getNumValue(), 1e-9);
        assertTrue(Catalog.event(7) instanceof expansionValveParams);
        assertEquals(Catalog.start().getLangString(861), ((JStatic) Catalog.control(50)).getText());
    }
}
