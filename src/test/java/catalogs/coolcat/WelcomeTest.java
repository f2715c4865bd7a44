/*
 * Tests that after Catalog.start and Catalog.show(0) the current object is a Welcome, showing the
 * expected title, two option labels and five unit choices.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;

import org.junit.Test;

public class WelcomeTest {
    @Test
    public void startOpensWelcomeWithItsTextsOptionsAndUnits() {
        Catalog.start();
        Catalog.show(0);
        assertTrue(Catalog.current() instanceof Welcome);
        // Controls are fetched by numeric index and cast to their expected widget type; a
        // different control at an index fails with ClassCastException.
        assertEquals("Refrigeration Components Catalogue", ((JStatic) Catalog.control(3)).getText());
        assertEquals("Expansion valves", ((JRadioButton) Catalog.control(4)).getText());
        assertEquals("Heat exchangers", ((JRadioButton) Catalog.control(25)).getText());
        JComboBox units = Catalog.control(34);
        assertEquals(5, units.getItemCount());
    }
}
