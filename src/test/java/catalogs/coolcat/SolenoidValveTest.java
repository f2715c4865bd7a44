/*
 * Checks solenoid valve selection. openOption picks EVR or EVRC, and select types a capacity into
 * edit 30, presses event 7 and returns the results table. The tests cover which valves a capacity
 * yields, the two order lines a valve adds, the message for a capacity no valve reaches, and how
 * the liquid temperature changes the Kv and the pressure drop.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JEdit;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

import org.junit.Test;

public class SolenoidValveTest {
    /** Opens form 39 for the option in the given radio of selectFamily (7 is EVR, 8 is EVRC). */
    private static void openOption(int radio) {
        assertTrue(Catalog.open(7, radio) instanceof solenoidValveParams);
    }

    private static JTable select(double capacity) {
        Catalog.onScreen(() -> ((JEdit) Catalog.control(30)).setValue(capacity));
        assertTrue(Catalog.event(7) instanceof solenoidValveResults);
        return Catalog.control(Catalog.idOf("resultsTable"));
    }

    @Test
    public void capacityAndOptionSelectTheValves() {
        openOption(7);
        JTable valves = select(5);
        // A capacity of 5 yields one row, EVR 6. After leftButton, 20 yields EVR 10 and then EVR
        // 15, and the EVRC option at 20 lists EVRC 10 first.
        assertEquals(1, valves.getCount());
        assertEquals("EVR 6", valves.getStringValue(0, 0));
        Catalog.event(Catalog.idOf("leftButton"));
        valves = select(20);
        assertEquals("EVR 10", valves.getStringValue(0, 0));
        assertEquals("EVR 15", valves.getStringValue(1, 0));
        openOption(8);
        valves = select(20);
        assertEquals("EVRC 10", valves.getStringValue(0, 0));
    }

    @Test
    public void orderAddsTheValveAndItsCoil() {
        openOption(7);
        select(5);
        Asd.Viewer.dBM.DataRef lines = Catalog.current().GetTableProxy(190);
        // Ordering appends after the old count, so the valve lands at index before and its coil at
        // before + 1.
        int before = lines.getCount();
        assertTrue(Catalog.event(Catalog.idOf("orderButton")) instanceof orders);
        assertEquals("EVR 6", lines.getStringValue(before, 2));
        assertEquals("032F1206", lines.getStringValue(before, 3));
        assertEquals("018F6701", lines.getStringValue(before + 1, 3));
    }

    @Test
    public void aCapacityNoValveReachesIsReported() {
        openOption(7);
        Catalog.onScreen(() -> ((JEdit) Catalog.control(30)).setValue(500));
        // No valve reaches 500, so event 7 stays on the parameter form and label 50 shows language
        // string 680.
        assertTrue(Catalog.event(7) instanceof solenoidValveParams);
        assertEquals(Catalog.start().getLangString(680), ((JStatic) Catalog.control(50)).getText());
    }

    @Test
    public void aChangedLiquidTemperatureReachesTheKv() {
        openOption(7);
        Catalog.onScreen(() -> ((JEdit) Catalog.control(25)).setValue(50));
        // Event code 2 for edit 25 lets the form take in the new temperature before the
        // calculation, and label 26 then reads 1.2.
        Catalog.onScreen(() -> Catalog.current().respondToEvent(25, 2));
        JTable valves = select(20);
        assertEquals(1.2, ((JStatic) Catalog.control(26)).getNumValue(), 1e-9);
        assertEquals(0.0671, valves.getNumValue(0, 2), 0.0001);                        // bar, at 63 % of its Kv
    }
}
