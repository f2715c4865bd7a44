/*
 * Tests what Welcome itself does. Unit combo 34 picks a unit row in table 194, sets global number
 * variables 10 and 11, and can switch the language; the saved unitConfig property preselects that
 * combo. The language picker retitles the shown form, the help and logo pages navigate, and
 * converter form 7 turns temperature into pressure and back. The @After method resets units to
 * configuration 0 and the language to English, so each test starts alike.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JStatic;
import Asd.Viewer.JViewerContext;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.After;
import org.junit.Test;

public class WelcomeJobsTest {
    @After
    public void backToMetricEnglish() {
        Catalog.units(0);
        Catalog.start().changeLanguage("English");
    }

    @Test
    public void usUnitsSelectTheirRowSetTheConversionAndSwitchToUsEnglish() {
        JViewerContext ctx = Catalog.start();
        Catalog.show(0);
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(34)).setSelectedIndex(1));
        // Index 1 changes the unit row but leaves the language as English.
        assertEquals("EU_IN", Catalog.current().GetTableProxy(194).getStringValue(0));
        assertEquals("English", ctx.getCurrentLang());
        Catalog.onScreen(() -> ((JComboBox) Catalog.control(34)).setSelectedIndex(4));
        assertEquals("US_IN", Catalog.current().GetTableProxy(194).getStringValue(0));
        // 0.55555556 and 32 are the 5/9 factor and offset of the Fahrenheit to Celsius formula, C
        // = (F - 32) × 5/9, so 14 F gives -10 C.
        assertEquals(0.55555556, ctx.getGlobalNumVar(10), 1e-9);
        assertEquals(32.0, ctx.getGlobalNumVar(11), 1e-9);
        assertEquals("US-English", ctx.getCurrentLang());
        assertEquals("Refrigeration Components Catalog", ((JStatic) Catalog.control(3)).getText());
        Catalog.open(4, 7);                                       // TE: capacity, temperatures, pressures
        assertEquals("TR", ((JStatic) Catalog.control(58)).getText());
        assertEquals("F", ((JStatic) Catalog.control(57)).getText());
        assertEquals("psi", ((JStatic) Catalog.control(60)).getText());
        Catalog.show(7);
        assertEquals("F", ((JStatic) Catalog.control(42)).getText());
        assertEquals("psig", ((JStatic) Catalog.control(43)).getText());
    }

    @Test
    public void theSavedUnitConfigurationIsWhatWelcomeShowsFirst() {
        JViewerContext ctx = Catalog.start();
        // The property is written before Welcome gets its create and show events, so the combo,
        // the unit row and the language must all come from it.
        ctx.setCatalogProperty("unitConfig", "4", true);
        Catalog.show(0);
        Catalog.onScreen(() -> Catalog.current().respondToEvent(-1, 0));     // created, as at a start
        Catalog.onScreen(() -> Catalog.current().respondToEvent(-1, 2));     // then shown
        assertEquals(4, ((JComboBox) Catalog.control(34)).getSelectedIndex());
        assertEquals("US_IN", Catalog.current().GetTableProxy(194).getStringValue(0));
        assertEquals(0.55555556, ctx.getGlobalNumVar(10), 1e-9);
        assertEquals("US-English", ctx.getCurrentLang());
        // Reading the property back as "4" shows that loading it left it unchanged.
        assertEquals("4", ctx.getCatalogProperty("unitConfig", ""));
    }

    @Test
    public void languagePickerChangesTheTextsOfTheShownForm() throws Exception {
        Catalog.start();
        Catalog.show(0);
        Catalog.event(15);
        Frame picker = null;
        // Scans all frames and keeps the last showing one whose class name is LangPicker.
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && f.getClass().getSimpleName().equals("LangPicker")) picker = f;
        JList list = null;
        JButton ok = null;
        // getComponents returns only the frame's direct children, which the search expects to
        // include the list and the OK button.
        for (Component c : picker.getComponents()) {
            if (c instanceof JList) list = (JList) c;
            if (c instanceof JButton && "OK".equals(((JButton) c).getText())) ok = (JButton) c;
        }
        assertEquals(2, list.getModel().getSize());
        assertEquals("US-English", list.getModel().getElementAt(1).toString());
        // Selecting US-English and clicking OK must retitle the Welcome form that is still shown.
        list.setSelectedIndex(1);
        ok.doClick();
        assertEquals("Refrigeration Components Catalog", ((JStatic) Catalog.control(3)).getText());
    }

    @Test
    public void helpPagesAndLogoPageOpenAndGoBack() {
        Catalog.start();
        Catalog.show(0);
        // Events 16 and 31 go forward through the help pages and 13 goes back; 16 on the first
        // page returns to Welcome. Event 13 on Welcome opens the logo page coolcatf4, and event 3
        // leaves it for Welcome.
        assertTrue(Catalog.event(16) instanceof helpScreen1);
        assertTrue(Catalog.event(31) instanceof helpScreen2);
        assertTrue(Catalog.event(13) instanceof helpScreen1);
        assertTrue(Catalog.event(16) instanceof Welcome);
        Catalog.show(0);
        assertTrue(Catalog.event(13) instanceof coolcatf4);
        assertTrue(Catalog.event(3) instanceof Welcome);
    }

    @Test
    public void converterTurnsTemperatureIntoPressureAndBackForTwoRefrigerants() {
        Catalog.start();
        Catalog.show(0);
        Catalog.show(7);
        assertEquals("C", ((JStatic) Catalog.control(42)).getText());      // beside the temperature
        assertEquals("bar(g)", ((JStatic) Catalog.control(43)).getText()); // beside the pressure
        // Each pass selects the same index in combos 26 and 27. A temperature of 0 converts to
        // about 4.0 for index 0 and 1.91 for index 1, within 0.1, and that pressure fed to edit 29
        // with event 30 must come back as about 0, within 0.05.
        for (int row = 0; row < 2; row++) {
            // refrigerant copies row because the lambdas can only capture effectively final
            // locals.
            final int refrigerant = row;
            Catalog.onScreen(() -> ((JComboBox) Catalog.control(26)).setSelectedIndex(refrigerant));
            Catalog.onScreen(() -> ((JComboBox) Catalog.control(27)).setSelectedIndex(refrigerant));
            ((JEdit) Catalog.control(28)).setValue(0.0);
            Catalog.event(33);
            double pressure = Double.parseDouble(((JStatic) Catalog.control(31)).getText());
            assertEquals(refrigerant == 0 ? 4.0 : 1.91, pressure, 0.1);
            ((JEdit) Catalog.control(29)).setValue(pressure);
            Catalog.event(30);
            assertEquals(0.0, Double.parseDouble(((JStatic) Catalog.control(32)).getText()), 0.05);
        }
    }
}
