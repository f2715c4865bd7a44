/*
 * Covers saving a parameter form's entries under a name and loading them back. saveAs types a
 * capacity, opens coolcatf8 with event 62, types the name into edit 5 and confirms with event 7,
 * which must lead back to the given form. Combo 32 then lists the saved names, and event 32 loads
 * the selected one into the edits.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.dBM.DataRef;

import org.junit.Test;

public class SavedSettingsTest {
    private static void openSolenoid() {
        assertTrue(Catalog.open(7, 7) instanceof solenoidValveParams);
    }

    private static void name(String name) {
        Catalog.onScreen(() -> ((JEdit) Catalog.control(5)).setText(name));
    }

    /** Enters a capacity, saves the entries under a name through form 8, and returns the saved-settings combo. */
    private static JComboBox saveAs(JEdit capacity, double value, String name, Class<?> form) {
        Catalog.onScreen(() -> capacity.setValue(value));
        assertTrue(Catalog.event(62) instanceof coolcatf8);
        name(name);
        assertTrue(form.isInstance(Catalog.event(7)));
        return Catalog.control(32);
    }

    @Test
    public void settingsSavedUnderANameComeBackFromTheCombo() {
        openSolenoid();
        JEdit capacity = Catalog.control(30);
        JComboBox saved = saveAs(capacity, 12, "Cold room", solenoidValveParams.class);
        assertEquals("Cold room", saved.getStringValue(0));

        // Typing 3 first makes each load visible: "Default" brings back 5, and "Cold room" brings
        // back the saved 12.
        Catalog.onScreen(() -> capacity.setValue(3));
        Catalog.onScreen(() -> saved.findValue(0, "Default"));
        Catalog.event(32);
        assertEquals(5.0, capacity.getNumValue(), 1e-9);
        Catalog.onScreen(() -> saved.findValue(0, "Cold room"));
        Catalog.event(32);
        assertEquals(12.0, capacity.getNumValue(), 1e-9);
    }

    @Test
    public void checkValveSettingsSavedUnderANameComeBackFromTheList() {
        assertTrue(Catalog.open(17, 7) instanceof NrvParams);
        JEdit capacity = Catalog.control(30);
        JComboBox saved = saveAs(capacity, 7, "Kitchen", NrvParams.class);
        assertEquals(1, saved.findValue(0, "Kitchen"));

        // Event 32 alone loads "Kitchen", which findValue located at index 1.
        Catalog.onScreen(() -> capacity.setValue(3));
        Catalog.event(32);
        assertEquals(7.0, capacity.getNumValue(), 1e-9);
    }

    @Test
    public void anEmptyNameSavesNoSettings() {
        openSolenoid();
        Catalog.event(62);
        name("  ");
        // A name made only of spaces keeps coolcatf8 showing after event 7.
        assertTrue(Catalog.event(7) instanceof coolcatf8);
        Catalog.event(8);
        DataRef saved = Catalog.current().GetTableProxy(261);             // what the saved-settings combo lists
        saved.update();
        // Every listed name must still have text after trimming, so no row was saved under the
        // blank name.
        for (int i = 0; i < saved.getCount(); i++)
            assertTrue(saved.getStringValue(i, 0).trim().length() > 0);
        assertEquals(1, saved.findValue(2.0, 0.0));                      // the temporary row, left for RemoveTempSettings
    }
}
