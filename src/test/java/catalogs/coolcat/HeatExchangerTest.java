/*
 * Reaches the heat-exchanger parameter form from Welcome and checks that the refrigerant combo and
 * the option events choose the exchangers listed. It also checks that the zoom form's choice
 * returns to the parameter form and that the option number in model variable 18 decides which
 * picture is visible. Finally it checks what an order adds. Each test reopens the parameter form,
 * but variable 18 and the order lines belong to the catalogue, which is started once.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JPicture;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

import org.junit.Test;

public class HeatExchangerTest {
    private static void openParameters() {
        Catalog.start();
        // These are Catalog.open's steps with radio 25, except that no option radio is clicked
        // before selectFamily's Next (19).
        Catalog.show(0);
        Catalog.click(25);
        Catalog.event(11);
        assertTrue(Catalog.event(19) instanceof heatExchangerParams);
    }

    @Test
    public void refrigerantAndOptionSelectTheExchangers() {
        openParameters();
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(24)).setSelectedIndex(0));              // R 12
        Catalog.event(37);                                                    // second option
        assertTrue(Catalog.event(7) instanceof heatExchangerResults);
        JTable results = Catalog.control(42);
        // Table 148 holds the chosen refrigerant, so combo index 0 reads back as R 12 and index 2
        // as R 502.
        assertEquals("R 12", Catalog.current().GetTableProxy(148).getStringValue(0));
        assertEquals(2, results.getCount());
        assertEquals("HE 1.0", results.getStringValue(0, 0));

        Catalog.event(6);
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(24)).setSelectedIndex(2));              // R 502
        Catalog.event(46);                                                    // fifth option
        Catalog.event(7);
        results = Catalog.control(42);
        assertEquals("R 502", Catalog.current().GetTableProxy(148).getStringValue(0));
        assertEquals(1, results.getCount());
        assertEquals("HE 8.0", results.getStringValue(0, 0));
    }

    @Test
    public void zoomOpensFromTheParametersAndItsChoiceGoesBack() {
        openParameters();
        assertTrue(Catalog.event(40) instanceof heatExchangerZoomIn);
        assertTrue(Catalog.event(10) instanceof heatExchangerParams);        // third option
        // The zoom form's event 10 stores 3 at index 0 of model variable 18 and returns to the
        // parameter form.
        assertEquals(3.0, Catalog.start().getModNumVar(18, 0), 0);
    }

    @Test
    public void anOptionOutsideOneToFiveShowsTheFirst() {
        openParameters();
        // An out-of-range 7 is written straight into the variable. The kind-2 default event -1
        // must then show picture 42 and hide 43.
        Catalog.start().setModNumVar(18, 0, 7);
        Catalog.onScreen(() -> Catalog.current().respondToEvent(-1, 2));
        assertTrue(((JPicture) Catalog.control(42)).isVisible());
        assertFalse(((JPicture) Catalog.control(43)).isVisible());
    }

    @Test
    public void theDefaultActionShowsTheFirstOptionThatItStores() {
        openParameters();
        // After the third option is chosen, event -1 sets the stored option back to 1, shows
        // picture 42 and hides 44.
        Catalog.event(38);                                                    // third option
        Catalog.event(-1);
        assertEquals(1.0, Catalog.start().getModNumVar(18, 0), 0);
        assertTrue(((JPicture) Catalog.control(42)).isVisible());
        assertFalse(((JPicture) Catalog.control(44)).isVisible());
    }

    @Test
    public void orderAddsTheShownExchangerToTheOrderLines() {
        openParameters();
        Catalog.event(36);
        Catalog.event(7);
        DataRef lines = Catalog.current().GetTableProxy(190);
        int before = lines.getCount();
        Catalog.event(31);
        assertEquals(before + 1, lines.getCount());
        assertEquals("HE 0.5", lines.getStringValue(before, 2));
        assertEquals("015D0001", lines.getStringValue(before, 3));
        // Column 5 of the new line must be 1.
        assertEquals(1.0, lines.getNumValue(before, 5), 0);
    }
}
