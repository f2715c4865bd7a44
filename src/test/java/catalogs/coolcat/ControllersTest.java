/*
 * Drives the pressure-control family (Welcome radio 5) to its EKC and UT parameter forms and picks
 * models, applications and mountings with clicks. It checks the rows of the results tables, the
 * columns those tables show, and the order lines that each order button adds. Every test starts
 * again from Welcome, but the catalogue is started only once, so order lines from earlier tests
 * remain. For that reason the order checks count from the lines present just before the click.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JCheckBox;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

import org.junit.Test;

public class ControllersTest {
    /** Opens the parameter form of a pressure-control option (row 4 EKC, row 5 UT). */
    private static void openOption(int radio, Class<?> form) {
        // open clicks family radio 5 and then the option radio, sending Next (11, then 19) after
        // each click. The form it returns must be of the expected parameter class, or the test
        // stops here.
        assertTrue(form.isInstance(Catalog.open(5, radio)));
    }

    @Test
    public void ekcApplicationAndOptionsGiveTheControllersThatFit() {
        openOption(11, ekcParams.class);
        Catalog.click(53);                    // EKC 201
        Catalog.click(41);                    // second application
        assertTrue(((JCheckBox) Catalog.control(43)).isChecked());         // extras come checked
        assertTrue(Catalog.event(7) instanceof ekcResults);
        JTable results = Catalog.control(59);
        assertEquals(1, results.getCount());
        // With EKC 201 and the second application, exactly one controller is left, and column 4 of
        // that row carries its code.
        assertEquals("084B7052", results.getStringValue(0, 4));
        // idOf reads the control id from the form's option1Label field by reflection, so this
        // check does not depend on a fixed control number.
        assertEquals("084B7251", ((JStatic) Catalog.control(Catalog.idOf("option1Label"))).getText());

        // Event 6 leads back to the parameter form. There the model and application radios can be
        // changed before Next (7) runs the search again.
        Catalog.event(6);
        Catalog.click(54);                    // EKC 301
        Catalog.click(42);                    // third application
        Catalog.event(7);
        results = Catalog.control(59);
        assertEquals("EKC 301", results.getStringValue(0, 0));
        assertEquals("084B7101", results.getStringValue(0, 4));
    }

    @Test
    public void optionsThatTheModelHidesAreNotOrdered() {
        openOption(11, ekcParams.class);
        Catalog.click(54);                    // EKC 301
        Catalog.event(7);
        Catalog.click(64);                    // data module
        Catalog.click(63);                    // mounting kit
        // Options 64 and 63 stay checked from EKC 301 while the choice moves to EKC 101. Ordering
        // must then add exactly one line, 084B7000, and nothing for those options.
        Catalog.event(6);
        Catalog.click(52);                    // EKC 101, which has no options
        Catalog.event(7);
        // Table 190 holds the order lines that the forms share. Counting it first lets the test
        // ignore lines left behind by other tests.
        DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        Catalog.event(27);
        assertEquals(before + 1, lines.getCount());
        assertEquals("084B7000", lines.getStringValue(before, 3));
    }

    /** The headings of the columns that a results table shows. */
    private static String headings(JTable table) {
        // shown reaches the Swing table inside the results table's scroll pane, which carries only
        // the visible columns.
        javax.swing.JTable shown = Catalog.shown(table);
        // Each name gets a leading space, and the outer one is trimmed, so columns "Code" and
        // "Type" give "Code Type".
        String names = "";
        for (int i = 0; i < shown.getColumnCount(); i++)
            names += " " + shown.getColumnName(i);
        return names.trim();
    }

    @Test
    public void resultsTablesShowTheColumnsTheFormSizes() {
        openOption(11, ekcParams.class);
        Catalog.click(53);                    // EKC 201
        Catalog.click(41);
        Catalog.event(7);
        assertEquals("Model Sensor Code Volts", headings(Catalog.control(59)));
        openOption(12, utParams.class);
        Catalog.event(7);
        // The UT and check-valve tables are found through their field names by idOf.
        assertEquals("Code Type", headings(Catalog.control(Catalog.idOf("resultTable"))));
        Catalog.open(17, 7);                  // check valves
        assertTrue(Catalog.event(7) instanceof NrvResults);
        assertEquals("Valve Code Drop", headings(Catalog.control(Catalog.idOf("itemTable"))));
    }

    @Test
    public void ekcChoiceThatNoControllerFitsIsReported() {
        openOption(11, ekcParams.class);
        Catalog.click(53);                    // EKC 201
        Catalog.click(57);                    // second variant
        Catalog.click(40);                    // basic application
        // When no controller fits, Next leaves the parameter form up and makes the message in
        // control 51 visible.
        assertTrue(Catalog.event(7) instanceof ekcParams);
        assertTrue(((JStatic) Catalog.control(51)).isVisible());
    }

    @Test
    public void utRadioPairsGiveTheMatchingUnitsAndOrderThem() {
        openOption(12, utParams.class);
        assertTrue(Catalog.event(7) instanceof utResults);
        JTable results = Catalog.control(Catalog.idOf("resultTable"));
        // Column 9 of the first row is kept so it can be compared after the first radio pair
        // changes below.
        String first = results.getStringValue(0, 9);
        assertEquals("on panel", ((JStatic) Catalog.control(62)).getText());
        assertEquals("060L1001", ((JStatic) Catalog.control(Catalog.idOf("productValueLabel"))).getText());
        Catalog.event(6);
        // After going back, form 46 is shown outright, since it holds the mounting and pair radios
        // 27 and 29.
        Catalog.show(46);
        Catalog.click(29);                    // wall mounting
        Catalog.event(7);
        assertEquals("on wall", ((JStatic) Catalog.control(62)).getText());
        Catalog.event(6);
        Catalog.show(46);
        Catalog.click(27);                    // the other first pair
        Catalog.event(7);
        results = Catalog.control(Catalog.idOf("resultTable"));
        // Choosing the other first pair must change column 9 of the first row.
        assertTrue(!first.equals(results.getStringValue(0, 9)));
        assertEquals("UT 74", results.getStringValue(0, 1));

        DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        // The order button's id comes from its field. The new line's column 3 must equal the code
        // in column 0 of the first result row.
        Catalog.event(Catalog.idOf("orderButton"));
        assertEquals(before + 1, lines.getCount());
        assertEquals(results.getStringValue(0, 0), lines.getStringValue(before, 3));
        assertTrue(lines.getStringValue(before, 3).startsWith("060L"));      // the code number
    }
}
