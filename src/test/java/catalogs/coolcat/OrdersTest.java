/*
 * Builds an order list from two heat-exchanger results and one EKC result and checks the orders
 * form. The form is first opened empty from Welcome, with control 6 visible. Afterwards it must
 * list three lines in the order they were added. Its event 7 removes the selected line from both
 * the table shown and order table 190, and leaves the lines alone when none is selected.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

import org.junit.Test;

public class OrdersTest {
    private static JTable lines() {
        return Catalog.control(5);
    }

    @Test
    public void ordersFromTwoResultsFormsAreListedAndALineCanBeRemoved() {
        Catalog.start();
        Catalog.show(0);
        assertTrue(Catalog.event(12) instanceof orders);                    // from Welcome, no lines yet
        assertEquals(0, lines().getCount());
        assertTrue(((JStatic) Catalog.control(6)).isVisible());

        Catalog.show(0);
        Catalog.click(25);                     // heat exchangers
        Catalog.event(11);
        Catalog.event(19);
        Catalog.event(36);
        Catalog.event(7);
        Catalog.event(31);                                                    // order HE 0.5
        // Form 41 is shown again for a second exchanger. Event 38 and Next lead to the results,
        // where 31 orders the 015D0003 line.
        Catalog.show(41);
        Catalog.event(38);
        Catalog.event(7);
        Catalog.event(31);                                                    // order HE 1.5
        Catalog.open(5, 11);                   // pressure controls: EKC
        Catalog.click(53);
        Catalog.event(7);
        assertTrue(Catalog.event(27) instanceof orders);                    // order the EKC

        assertEquals(3, lines().getCount());
        assertEquals("015D0001", lines().getStringValue(0, 3));
        assertEquals("015D0003", lines().getStringValue(1, 3));
        assertEquals("084B7052", lines().getStringValue(2, 3));
        assertEquals(1.0, lines().getNumValue(2, 5), 0);

        // Selecting row 1 makes event 7 remove 015D0003, leaving 015D0001 and then 084B7052 in
        // both tables.
        lines().setIndex(1);
        Catalog.event(7);
        assertEquals(2, lines().getCount());
        assertEquals(2, Catalog.current().GetTableProxy(190).getCount());
        assertEquals("015D0001", lines().getStringValue(0, 3));
        assertEquals("084B7052", lines().getStringValue(1, 3));

        Catalog.event(7);                                                     // no line selected
        assertEquals(2, lines().getCount());
        assertEquals("015D0001", lines().getStringValue(0, 3));
    }
}
