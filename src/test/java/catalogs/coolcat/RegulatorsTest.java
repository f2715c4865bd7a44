/*
 * Drives the regulator options of family 8 from their parameter form to their results and checks
 * what the calculation yields. open picks a regulator, and regulatorsFor types a capacity into
 * edit 30, presses event 7 and flattens tables 126 and 127 into one string, so that two runs can
 * be compared whole. The tests then check the product codes, the hot-gas and offset labels, the
 * order table 190 and how an oversized capacity is brought back.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import org.junit.Test;

public class RegulatorsTest {
    /** Opens a regulator: radio 7 KVP, 8 KVR, 9 KVL, 10 KVC, 11 CPCE. */
    private static void open(int radio) {
        Catalog.open(8, radio);
    }

    /** Enters the capacity, presses Next and returns the rows the results form lists, and the pressure found. */
    private static String regulatorsFor(double capacity) {
        Catalog.onScreen(() -> ((JEdit) Catalog.control(30)).setValue(capacity));
        assertTrue(Catalog.event(7) instanceof KvResults);
        DataRef rows = Catalog.current().GetTableProxy(126);
        String found = "";
        // Each row adds column 7, a space, column 2 and a semicolon, so two rows read as "a b;c
        // d;", followed by the pressure from row 0 of table 127.
        for (int i = 0; i < rows.getCount(); i++)
            found += rows.getStringValue(i, 7) + " " + rows.getStringValue(i, 2) + ";";
        return found + Catalog.current().GetTableProxy(127).getStringValue(0, 12);
    }

    @Test
    public void eachRegulatorFollowsTheCapacity() {
        // The array is indexed by radio - 7, so radio 7 expects "034L0022" in the totalValue label
        // and radio 11 expects "034N0081".
        String[] codes = {"034L0022", "034L0092", "034L0042", "034L0131", "034N0081"};
        for (int radio = 7; radio <= 11; radio++) {
            open(radio);
            String small = regulatorsFor(5);
            assertEquals(codes[radio - 7], ((JStatic) Catalog.control(Catalog.idOf("totalValue"))).getText());
            // leftButton goes back, so the second regulatorsFor finds capacity edit 30 again for
            // the same regulator.
            Catalog.event(Catalog.idOf("leftButton"));
            String large = regulatorsFor(15);
            assertNotEquals("regulator " + radio, small, large);
        }
    }

    @Test
    public void choosingAKvcRowKeepsTheHotGasSum() {
        open(10);
        regulatorsFor(5);
        // Label 80 is read before the row event, so the assertion shows that picking a row leaves
        // the computed sum as it was.
        String hotGas = ((JStatic) Catalog.control(80)).getText();
        Catalog.event(36);                                                            // the results table
        assertEquals(hotGas, ((JStatic) Catalog.control(80)).getText());
    }

    @Test
    public void aSecondCpceCalculationIsNotNarrowedByTheFirst() {
        // Each array holds the capacity and the values for edits 23 and 25. Only label 80 after
        // the second run, with 20, 12 and 40, is checked against 7.27.
        for (double[] values : new double[][] {{5, 3.4, 5}, {20, 12, 40}}) {
            open(11);
            Catalog.onScreen(() -> ((JEdit) Catalog.control(23)).setValue(values[1]));
            Catalog.onScreen(() -> ((JEdit) Catalog.control(25)).setValue(values[2]));
            regulatorsFor(values[0]);
        }
        assertEquals(7.27, ((JStatic) Catalog.control(80)).getNumValue(), 0.005);
    }

    @Test
    public void orderAddsTheRegulator() {
        open(7);
        regulatorsFor(10);
        DataRef lines = Catalog.current().GetTableProxy(190);
        // The row count is taken before ordering, so the new line is read at index before.
        int before = lines.getCount();
        assertTrue(Catalog.event(40) instanceof orders);
        assertEquals("034L0022", lines.getStringValue(before, 3));
    }

    @Test
    public void aCapacityAboveTheLimitIsBroughtBack() {
        open(7);
        JEdit capacity = Catalog.control(30);
        Catalog.onScreen(() -> capacity.setValue(500));
        // The form is sent event code 2 for edit 30, after which the typed 500 reads back as 100.
        Catalog.onScreen(() -> Catalog.current().respondToEvent(30, 2));
        assertEquals(100.0, capacity.getNumValue(), 1e-9);
    }

    @Test
    public void theKvpPressureOffsetIsReadAtTheRequiredRate() {
        open(7);
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(20)).setSelectedIndex(1));     // R 134a
        Catalog.onScreen(() -> ((JEdit) Catalog.control(31)).setValue(-10));
        Catalog.onScreen(() -> ((JEdit) Catalog.control(54)).setValue(-16));
        Catalog.onScreen(() -> ((JEdit) Catalog.control(25)).setValue(20));
        regulatorsFor(5);
        assertEquals(5.92, ((JStatic) Catalog.control(59)).getNumValue(), 0.005);
        assertEquals(0.83, ((JStatic) Catalog.control(80)).getNumValue(), 0.005);
    }
}
