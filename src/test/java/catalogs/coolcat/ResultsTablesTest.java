/*
 * Opens three product families, calculates once for each and checks the Swing table behind each
 * results form. showsWhole runs inside Catalog.onScreen. It compares each cell's preferred
 * rendered width with the width of its column, and then the list of headers with the expected
 * names.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

public class ResultsTablesTest {
    /** Checks that the current form's results table shows just the given columns, each cell whole. */
    private static void showsWhole(String table, String... columns) {
        Catalog.onScreen(() -> {
            JTable shown = Catalog.shown(Catalog.control(Catalog.idOf(table)));
            List<String> headers = new ArrayList<>();
            for (int c = 0; c < shown.getColumnCount(); c++) {
                headers.add(shown.getColumnName(c));
                for (int r = 0; r < shown.getRowCount(); r++) {
                    // The renderer prepared for the cell gives the width its value needs, and
                    // anything wider than the column counts as cut.
                    int needed = shown.prepareRenderer(shown.getCellRenderer(r, c), r, c).getPreferredSize().width;
                    assertTrue(shown.getValueAt(r, c) + " is cut", needed <= shown.getColumnModel().getColumn(c).getWidth());
                }
            }
            // List equality also checks order and count, so an extra or reordered column fails.
            assertEquals(List.of(columns), headers);
        });
    }

    @Test
    public void resultsTablesShowOnlyTheColumnsTheirFormsSize() {
        // Unit configuration 0 is set first, so the column sets checked are the ones shown under
        // it.
        Catalog.units(0);
        Catalog.open(7, 7);                                                               // EVR, R 22
        Catalog.onScreen(() -> ((JEdit) Catalog.control(30)).setValue(20));
        assertTrue(Catalog.event(7) instanceof solenoidValveResults);
        showsWhole("resultsTable", "Valve", "Code", "Drop");

        Catalog.open(9, 7);                                                               // ISG
        assertTrue(Catalog.event(7) instanceof sightGlassResults);
        showsWhole("resultTable", "Product", "Code");

        Catalog.open(25, 7);                                                              // HE
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(24)).setSelectedIndex(3));    // R 134a
        assertTrue(Catalog.event(7) instanceof heatExchangerResults);
        showsWhole("resultsTable", "Type", "Code");
    }
}
