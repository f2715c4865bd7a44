/*
 * Walks from Welcome into the selectFamily form for each family and on to a parameter form, and
 * checks that a form created a second time keeps its own tab order. Each family test shows form 0,
 * clicks a family radio and presses event 11, after which the option radios start at control 7.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JForm;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;

import org.junit.Test;

public class SelectFamilyTest {
    /**
     * Welcome radio ids, in the same order as the first option names in eachFamilyListsItsOptions,
     * so index 0 pairs button 4 with "TE".
     */
    private static final int[] FAMILY_BUTTONS = {4, 7, 5, 8, 6, 9, 17, 18, 19, 25};

    @Test
    public void eachFamilyListsItsOptions() {
        Catalog.start();
        String[] first = {"TE", "EVR", "KP", "KVP", "DML", "ISG", "NRV", "BM", "OUB", "HE"};
        for (int family = 0; family < 10; family++) {
            Catalog.show(0);
            Catalog.click(FAMILY_BUTTONS[family]);
            Catalog.event(11);
            assertTrue(Catalog.current() instanceof selectFamily);
            assertEquals(first[family], ((JRadioButton) Catalog.control(7)).getText());
        }
    }

    @Test
    public void pickingAnOptionShowsItsDescriptionAndNextOpensItsParameterForm() {
        Catalog.start();
        Catalog.show(0);
        Catalog.click(8);          // pressure regulators
        Catalog.event(11);
        Catalog.event(9);                                       // third option: KVL
        assertEquals("Regulators that protect the compressor against overload at start.",
                ((JStatic) Catalog.control(17)).getText());
        // The context also holds the picked option's name, read with getModStringVar(13, 0).
        assertEquals("KVL", Catalog.start().getModStringVar(13, 0));
        assertTrue(Catalog.event(32) instanceof selectFamily);                 // its document, from a path with no backslash
        Catalog.event(19);
        assertTrue(Catalog.current() instanceof kvlParams);
    }

    /** A form built a second time, as a second viewer's context builds it, tabs through its own controls. */
    @Test
    public void aFormBuiltAgainTabsThroughItsOwnControls() {
        int[][] forms = {{17, 7}, {8, 7}, {8, 9}, {8, 10}, {8, 11}, {7, 7}};     // NRV, KVP, KVL, KVC, CPCE, EVR
        for (int[] form : forms) {
            Class<? extends JForm> type = Catalog.open(form[0], form[1]).getClass();
            // The first instance is asked for its tab order before the second instance is built.
            Catalog.current().getTabbableComponents();
            // A one-element array lets the lambda hand back the new form, because a lambda can
            // only capture effectively final locals.
            JForm[] again = new JForm[1];
            Catalog.onScreen(() -> {
                try {
                    // Reflective failures are rethrown as an AssertionError, so a form without a
                    // usable no-argument constructor fails the test with its cause.
                    again[0] = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            // The first tabbable control's parent must be the second instance itself, not the form
            // opened first.
            assertSame(type.getSimpleName(), again[0], again[0].getTabbableComponents()[0].getParent());
        }
    }
}
