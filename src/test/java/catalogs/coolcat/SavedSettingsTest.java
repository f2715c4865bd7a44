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

    @Test
    public void settingsSavedUnderANameComeBackFromTheCombo() {
        openSolenoid();
        JEdit capacity = Catalog.control(30);
        Catalog.onScreen(() -> capacity.setValue(12));
        assertTrue(Catalog.event(62) instanceof coolcatf8);
        name("Cold room");
        assertTrue(Catalog.event(7) instanceof solenoidValveParams);
        JComboBox saved = Catalog.control(32);
        assertEquals("Cold room", saved.getStringValue(0));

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
        Catalog.onScreen(() -> capacity.setValue(7));
        assertTrue(Catalog.event(62) instanceof coolcatf8);
        name("Kitchen");
        assertTrue(Catalog.event(7) instanceof NrvParams);
        JComboBox saved = Catalog.control(32);
        assertEquals(1, saved.findValue(0, "Kitchen"));

        Catalog.onScreen(() -> capacity.setValue(3));
        Catalog.event(32);
        assertEquals(7.0, capacity.getNumValue(), 1e-9);
    }

    @Test
    public void anEmptyNameSavesNoSettings() {
        openSolenoid();
        Catalog.event(62);
        name("  ");
        assertTrue(Catalog.event(7) instanceof coolcatf8);
        Catalog.event(8);
        DataRef saved = Catalog.current().GetTableProxy(261);             // what the saved-settings combo lists
        saved.update();
        for (int i = 0; i < saved.getCount(); i++)
            assertTrue(saved.getStringValue(i, 0).trim().length() > 0);
        assertEquals(1, saved.findValue(2.0, 0.0));                      // the temporary row, left for RemoveTempSettings
    }
}
