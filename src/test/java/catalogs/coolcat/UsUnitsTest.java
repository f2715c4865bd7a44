/*
 * Compares results computed under unit configuration 0 with the same cases typed under
 * configuration 4. Further tests check that saved settings, check valve sizes, a greyed radio,
 * regulator tables, solenoid drops and sight glass temperatures follow configuration 4. type opens
 * a form and fills the listed edits by text, in order, and text, num and texts read labels back.
 * The assertions convert metric values by dividing by 3.521126761 for capacities and 0.068041559
 * for pressures. The @After method restores configuration 0 and English after each test.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import org.junit.After;
import org.junit.Test;

public class UsUnitsTest {
    // Welcome radio buttons: 8 regulators (7 KVP, 8 KVR, 10 KVC, 11 CPCE), 6 driers (7 DML), 17 check valves.
    private static final int[] KVP = {30, 31, 54, 25}, KVR = {30, 31, 23, 25}, KVC = {30, 23, 25, 31},
            CPCE = {30, 23, 25}, DML = {30, 23, 25};

    @After
    public void backToMetricEnglish() {
        Catalog.units(0);
        Catalog.start().changeLanguage("English");
    }

    /** Opens a parameter form from Welcome and types the values into its edits, as a user does. */
    private static void type(int family, int option, int[] edits, String... values) {
        Catalog.open(family, option);
        // edits[i] is paired with values[i], so fewer values than edits throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < edits.length; i++) {
            JEdit edit = Catalog.control(edits[i]);
            String value = values[i];
            Catalog.onScreen(() -> edit.setText(value));
        }
    }

    private static String text(int id) {
        return ((JStatic) Catalog.control(id)).getText();
    }

    private static double num(int id) {
        // Throws NumberFormatException when the label text is not a plain number.
        return Double.parseDouble(text(id));
    }

    private static String texts(int... ids) {
        String shown = "";
        for (int id : ids)
            shown += text(id) + " ";
        // Joins the texts with single spaces and trims the trailing one, so labels showing "1.5"
        // and "14" give "1.5 14".
        return shown.trim();
    }

    @Test
    public void usResultsShowTheTypedValuesAndTheMetricResultsConverted() {
        Catalog.units(4);
        Catalog.units(0);                                                             // back from US
        // The metric pass records the results that the US pass is checked against.
        type(8, 7, KVP, "5.2817", "-10", "-16.111", "20");
        Catalog.event(7);
        double kvpCapacity = num(59), kvpOffset = num(80);
        type(8, 10, KVC, "5.2817", "3.402", "40", "-10");
        Catalog.event(7);
        double hotGas = num(80);
        type(8, 11, CPCE, "5.2817", "3.402", "5");
        Catalog.event(7);
        double cpceCapacity = num(59);
        type(6, 7, DML, "14.0845", "40", "10");
        Catalog.event(7);
        String drier = text(68);

        Catalog.units(4);
        // The US pass types the same cases in US units: 1.5 for 5.2817, since 1.5 × 3.521126761 ≈
        // 5.2817, and 14 for -10.
        type(8, 7, KVP, "1.5", "14", "3", "68");
        Catalog.event(7);
        // The labels echo the typed US values unchanged, while the results must equal the metric
        // ones divided by the factors.
        assertEquals("1.5 14 3 68", texts(28, 29, 45, 34));
        assertEquals(kvpCapacity / 3.521126761, num(59), 0.01);
        assertEquals(kvpOffset / 0.068041559, num(80), 0.2);
        type(8, 10, KVC, "1.5", "50", "104", "14");
        Catalog.event(7);
        assertEquals("1.5 50 104 14", texts(28, 29, 34, 45));
        assertEquals(hotGas / 0.068041559, num(80), 0.2);
        type(8, 11, CPCE, "1.5", "50", "41");
        Catalog.event(7);
        assertEquals("1.5 50 41", texts(28, 29, 45));
        assertEquals(cpceCapacity / 3.521126761, num(59), 0.01);
        type(6, 7, DML, "4", "104", "22.046");
        Catalog.event(7);
        // The drier result in label 68 must read the same as under metric.
        assertEquals("4 104 " + drier, texts(28, 34, 68));
    }

    @Test
    public void aSettingSavedUnderUsUnitsComesBackAsTyped() {
        Catalog.units(4);
        type(8, 8, KVR, "1.5", "14", "104", "86");
        assertTrue(Catalog.event(62) instanceof coolcatf8);
        Catalog.onScreen(() -> ((JEdit) Catalog.control(5)).setText("Roof unit"));
        Catalog.event(7);
        JComboBox saved = Catalog.control(32);
        Catalog.onScreen(() -> saved.findValue(0, "Default"));
        Catalog.event(32);
        assertEquals("2.8", ((JEdit) Catalog.control(30)).getText());             // 10 kW
        Catalog.onScreen(() -> saved.findValue(0, "Roof unit"));
        Catalog.event(32);
        // The saved row must restore all four KVR edits as typed in US units, not converted.
        String back = "";
        for (int edit : KVR)
            back += ((JEdit) Catalog.control(edit)).getText() + " ";
        assertEquals("1.5 14 104 86", back.trim());
    }

    @Test
    public void checkValvesOfInchSizesAreFound() {
        Catalog.units(0);
        Catalog.open(17, 7);
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(28)).setSelectedIndex(0));    // inch sizes
        // Event 28 applies the inch-size choice before the capacity is entered.
        Catalog.event(28);
        Catalog.onScreen(() -> ((JEdit) Catalog.control(30)).setValue(5));
        assertTrue(Catalog.event(7) instanceof NrvResults);
        DataRef found = Catalog.current().GetTableProxy(254);
        assertEquals("020-1001 020-1003", found.getStringValue(0, 1) + " " + found.getStringValue(1, 1));
        Catalog.units(4);
        type(17, 8, new int[] {30}, "1");                                               // NRVH, 1 TR
        assertTrue(Catalog.event(7) instanceof NrvResults);
        // The proxy fetched after the first calculation is read again after the second and must
        // hold the NRVH row.
        assertEquals("NRVH 10 020-1020", found.getStringValue(0, 0) + " " + found.getStringValue(0, 1));
    }

    @Test
    public void theGreyedEkc101DoesNotActUnderUsUnits() {
        Catalog.units(4);
        Catalog.open(5, 11);
        Catalog.click(53);                                                              // EKC 201
        Catalog.click(52);                                                              // EKC 101, greyed
        // Under configuration 4, clicking 52 leaves 53 checked; under configuration 0, the same
        // click checks 52.
        assertTrue(((JRadioButton) Catalog.control(53)).isChecked());
        Catalog.units(0);
        Catalog.open(5, 11);
        Catalog.click(52);
        assertTrue(((JRadioButton) Catalog.control(52)).isChecked());
    }

    /** The cells of a row of the regulator results table, as the table shows them. */
    private static String[] shown(int row) {
        javax.swing.JTable table = Catalog.shown(Catalog.control(36));
        String[] cells = new String[table.getColumnCount()];
        for (int c = 0; c < cells.length; c++)
            cells[c] = (String) table.getValueAt(row, c);
        return cells;
    }

    @Test
    public void regulatorTablesShowUsUnits() {
        Catalog.units(4);
        for (int radio : new int[] {7, 8, 10}) {                                          // KVP, KVR, KVC
            Catalog.open(8, radio);
            assertTrue(Catalog.event(7) instanceof KvResults);
            DataRef rows = Catalog.current().GetTableProxy(126);
            String[] cells = shown(0);
            assertEquals(rows.getStringValue(0, 7), cells[0]);
            // KVC keeps its capacity in column 4 of table 126 and the others in column 5. KVC rows
            // show no pressure column, so they have 2 cells and the others have 3.
            assertEquals(rows.getNumValue(0, radio == 10 ? 4 : 5) / 3.521126761, Double.parseDouble(cells[1]), 0.006);
            if (radio != 10)
                assertEquals(rows.getNumValue(0, 2) / 0.068041559, Double.parseDouble(cells[2]), 0.006);
            assertEquals(radio == 10 ? 2 : 3, cells.length);
        }
    }

    @Test
    public void solenoidValvesShowTheirPressureDropInPsi() {
        Catalog.units(0);
        type(7, 7, new int[] {30}, "20");                                               // EVR, R 22, 20 kW
        Catalog.event(7);
        Asd.Viewer.JTable valves = Catalog.control(Catalog.idOf("resultsTable"));
        assertEquals("032F1228", valves.getStringValue(1, 1));
        double drop = valves.getNumValue(1, 2);
        assertEquals(0.0245, drop, 0.0001);                                             // bar, at 38 % of its Kv
        Catalog.units(4);
        type(7, 7, new int[] {30}, "5.68");
        Catalog.event(7);
        // The same code in row 1 under both configurations shows that the same valve is compared;
        // 5.68 is 20 / 3.521126761, rounded.
        assertEquals("032F1228", valves.getStringValue(1, 1));
        assertEquals(drop / 0.068041559, Double.parseDouble((String) Catalog.shown(valves).getValueAt(1, 2)), 0.006);
    }

    @Test
    public void sightGlassLiquidTemperaturesReadInFahrenheitAndPickTheirRows() {
        Catalog.units(4);
        String[][] shown = {{"77", "30"}, {"109", "45"}};                              // F, dry ppm of the 25 and 43 C rows
        for (int i = 0; i < shown.length; i++) {
            // pick copies i because the lambda can only capture an effectively final local.
            int pick = i;
            Catalog.open(9, 7);                                                         // ISG
            JComboBox temperature = Catalog.control(66);
            Catalog.onScreen(() -> ((JComboBox) Catalog.control(20)).setSelectedIndex(1));   // R 134a
            Catalog.onScreen(() -> temperature.setSelectedIndex(pick));
            assertEquals(shown[i][0], temperature.getSelectedItem());
            assertTrue(Catalog.event(7) instanceof sightGlassResults);
            // The chosen Fahrenheit value also heads the results, and valueRowA shows the ppm of
            // that row.
            assertEquals(shown[i][0], ((JStatic) Catalog.control(Catalog.idOf("fieldFourLabel"))).getText());
            assertEquals(shown[i][1], ((JStatic) Catalog.control(Catalog.idOf("valueRowA"))).getText());
        }
    }
}
