/*
 * Builds the catalog's first screen and turns its events into shared application state. The
 * constructor lays out a logo, a front picture, ten radio buttons that share one checkbox group, a
 * row of picture buttons, two buttons hidden from the start, and a combo box. respondToEvent
 * dispatches on par0: on (-1, 0) initForm checks the radio that matches module variable 8 and
 * seeds two static tables when they are empty, and on (-1, 2) loadCatalogProperties copies saved
 * catalog properties into module variables and the combo. A radio click writes its position into
 * module variable 8. A combo change runs applyUnitConfig, which picks a row of table 194, sets
 * global factors and the language, and saves the properties.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import java.net.URL;

public class Welcome extends JForm {
    /**
     * The constructor prints the same text as a literal rather than reading this constant, so the
     * two must be kept equal.
     */
    public static final String COOLCAT_VERSION_NUMBER = "5.0.26";
    private JPicture logoPicture;
    private JHotspot logoHotspot;
    private JPicture frontPicture;
    private JStatic headerText;
    private JRadioButton optionButton0;
    private JRadioButton optionButton1;
    private JRadioButton optionButton2;
    private JRadioButton optionButton3;
    private JRadioButton optionButton4;
    private JRadioButton optionButton5;
    private JStatic footerLabel;
    private JButton nextButton;
    private JButton orderButton;
    private JFrame optionGroupFrame;
    private JButton languageButton;
    private JButton helpButton;
    private JRadioButton optionButton6;
    private JRadioButton optionButton7;
    private JRadioButton optionButton8;
    private JButton exitButton;
    private JButton usVersionButton;
    private JButton mmVersionButton;
    private JRadioButton optionButton9;
    private JComboBox unitConfigCombo;
    private JStatic bottomLabel;
    private static URL pageUrl = null;
    /**
     * Static, so every Welcome instance shares it, and each constructor call reassigns it to the
     * proxy of table 62. When it is empty, initForm, resetUnitsTable and resetAllTables seed it
     * with one row whose fields 0 to 3 hold 1, 0, 1, 0.
     */
    private static DataRef settingsTable;
    /**
     * The proxy of table 257, shared and reassigned the same way; its seed row holds fields 0 to 4
     * as 0, 1, 0, 0, 1.
     */
    private static DataRef optionsTable;

    public Welcome() {
        super(0, 0, 0, 640, 480, -1, 8, 0, 20, 65535, 0);
        System.out.println("Coolcat Version: 5.0.26");
        Welcome.settingsTable = this.GetTableProxy(62);
        Welcome.optionsTable = this.GetTableProxy(257);
        this.logoPicture = new JPicture(this.app, 1, 6, 8, 94, 38, 8, 0, 0, 65535, 65535, 1048577);
        this.logoHotspot = new JHotspot(this.app, 13, 4, 6, 100, 43, 16, 1, 0, 65535, 72, 3145728);
        this.frontPicture = new JPicture(this.app, 2, 230, 0, 406, 460, 8, -1, 0, 65535, 65535, 1);
        this.headerText = new JStatic(this.app, 3, 185, 4, 450, 58, 4, 8, 5, 21, 65535, 289);
        // The y positions step by 30 from 62. Tracing the sums, optionButton8 gets 62 + 8 × 30 =
        // 302 and optionButton9 gets 302 + 30 = 332.
        int row1Y = 62;
        int rowSpacing = 30;
        // Each control's second constructor argument equals the case value that respondToEvent
        // matches in par0. Here it is 4, and that case stores 0 in module variable 8.
        this.optionButton0 = new JRadioButton(this.app, 4, 22, row1Y, 186, 24, 4, -1, 0, 22, 276, 0);
        int row2Y = row1Y + rowSpacing;
        this.optionButton1 = new JRadioButton(this.app, 7, 22, row2Y, 182, 24, 4, -1, 0, 23, 277, 0);
        int row3Y = row2Y + rowSpacing;
        this.optionButton2 = new JRadioButton(this.app, 5, 22, row3Y, 182, 24, 4, -1, 0, 187, 278, 1);
        int row4Y = row3Y + rowSpacing;
        this.optionButton3 = new JRadioButton(this.app, 8, 22, row4Y, 182, 24, 4, -1, 0, 188, 279, 0);
        int row5Y = row4Y + rowSpacing;
        this.optionButton4 = new JRadioButton(this.app, 6, 22, row5Y, 182, 24, 4, -1, 0, 175, 280, 0);
        int row6Y = row5Y + rowSpacing;
        this.optionButton5 = new JRadioButton(this.app, 9, 22, row6Y, 182, 24, 4, -1, 0, 178, 281, 0);
        int row7Y = row6Y + rowSpacing;
        this.optionButton6 = new JRadioButton(this.app, 17, 22, row7Y, 182, 24, 4, -1, 0, 183, 282, 0);
        int row8Y = row7Y + rowSpacing;
        this.optionButton7 = new JRadioButton(this.app, 18, 22, row8Y, 182, 24, 4, -1, 0, 184, 283, 0);
        int row9Y = row8Y + rowSpacing;
        this.optionButton8 = new JRadioButton(this.app, 19, 22, row9Y, 182, 24, 4, -1, 0, 185, 284, 0);
        this.optionButton9 = new JRadioButton(this.app, 25, 22, row9Y + rowSpacing, 182, 20, 4, -1, 0, 186, 285, 0);
        // Applied to each of the ten radios. A new radio needs this call as well as
        // setCheckboxGroup and Add further down.
        Helper.setRadioButtonIcons(this.optionButton0);
        Helper.setRadioButtonIcons(this.optionButton1);
        Helper.setRadioButtonIcons(this.optionButton2);
        Helper.setRadioButtonIcons(this.optionButton3);
        Helper.setRadioButtonIcons(this.optionButton4);
        Helper.setRadioButtonIcons(this.optionButton5);
        Helper.setRadioButtonIcons(this.optionButton6);
        Helper.setRadioButtonIcons(this.optionButton7);
        Helper.setRadioButtonIcons(this.optionButton8);
        Helper.setRadioButtonIcons(this.optionButton9);
        this.footerLabel = new JStatic(this.app, 10, 10, 414, 278, 30, 16, 8, 0, 28, 65535, 1);
        this.nextButton = new JButton(this.app, 11, 586, 386, 34, 30, 16, 1, 0, 65535, 85, 0);
        this.orderButton = new JButton(this.app, 12, 554, 386, 32, 30, -1, 1, 0, 65535, 84, 0);
        this.optionGroupFrame = new JFrame(this.app, 14, 10, 56, 200, 354, 4, 4, 0, 65535, 65535, 7);
        this.languageButton = new JButton(this.app, 15, 520, 386, 34, 30, -1, 1, 0, 65535, 83, 0);
        this.helpButton = new JButton(this.app, 16, 486, 386, 34, 30, -1, 1, 0, 65535, 82, 0);
        this.exitButton = new JButton(this.app, 21, 452, 386, 34, 30, -1, 1, 0, 65535, 205, 0);
        // These carry ids 22 and 23, which run resetUnitsTable and resetAllTables. Both are hidden
        // at the end of the constructor.
        this.usVersionButton = new JButton(this.app, 22, 136, 4, 96, 20, 9, 8, 0, 702, 65535, 0);
        this.mmVersionButton = new JButton(this.app, 23, 136, 24, 96, 20, 9, 8, 0, 703, 65535, 0);
        // Id 34 is the case that runs applyUnitConfig.
        this.unitConfigCombo = new JComboBox(this.app, 34, 22, 380, 179, 80, 18, -1, 0, -1, -1, 0);
        this.bottomLabel = new JStatic(this.app, 35, 22, 362, 190, 18, 4, -1, 0, 823, -1, 1024);
        this.Add(this.bottomLabel);
        this.frontPicture.addPicture(0, "frontpag.jpg");
        this.Add(this.frontPicture);
        // Every radio, 0 through 9, is joined to the frame's checkbox group before it is added, so
        // all ten share one group.
        this.optionButton0.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton0);
        this.optionButton2.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton2);
        this.optionButton4.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton4);
        this.optionButton1.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton1);
        this.optionButton3.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton3);
        this.optionButton5.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton5);
        this.nextButton.addPicture("RIGHT.png");
        this.Add(this.nextButton);
        this.orderButton.addPicture("ORDER.png");
        this.Add(this.orderButton);
        this.languageButton.addPicture("LANG.png");
        this.Add(this.languageButton);
        this.helpButton.addPicture("HELP.png");
        this.Add(this.helpButton);
        this.optionButton6.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton6);
        this.optionButton7.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton7);
        this.optionButton8.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton8);
        this.exitButton.addPicture("EXIT.png");
        this.Add(this.exitButton);
        this.Add(this.usVersionButton);
        this.Add(this.mmVersionButton);
        this.optionButton9.setCheckboxGroup(this.optionGroupFrame.getCheckboxGroup());
        this.Add(this.optionButton9);
        this.unitConfigCombo.setViewId(270.0);
        this.unitConfigCombo.setDisplayField(0.0);
        this.Add(this.unitConfigCombo);
        this.Add(this.optionGroupFrame);
        this.Add(this.headerText);
        this.Add(this.footerLabel);
        this.logoPicture.addPicture(0, "clogo.png");
        this.Add(this.logoPicture);
        // Both start hidden. loadCatalogProperties hides them again when the hideButtons property
        // is 1, which is its default.
        this.usVersionButton.setVisible(false);
        this.mmVersionButton.setVisible(false);
        this.Add(this.logoHotspot);
        this.setBkgdColor(8);
    }

    // Returns 1 when the event was handled, 0 otherwise.
    public int respondToEvent(final int par0, final int par1) {
        // Only par1 equal to 0 reaches the control cases. The value -1 in par0 matches no control
        // id and starts initForm.
        if (par1 == 0) {
            switch (par0) {
                case -1: {
                    this.initForm();
                    return 1;
                }
                case 11: {
                    this.goToSelectFamily();
                    return 1;
                }
                case 12: {
                    this.app.showForm(34, -1);
                    return 1;
                }
                case 13: {
                    this.app.showForm(4, -1);
                    return 1;
                }
                case 16: {
                    this.app.showForm(5, -1);
                    return 1;
                }
                case 15: {
                    this.pickLanguage();
                    return 1;
                }
                case 22: {
                    this.resetUnitsTable();
                    return 1;
                }
                case 23: {
                    this.resetAllTables();
                    return 1;
                }
                // Radio cases write the radio's position, not its id, into module variable 8. Id 8
                // (optionButton3) stores 3.0 and id 6 (optionButton4) stores 4.0, and initForm
                // turns the stored value back into a checked radio.
                case 8: {
                    this.app.setModNumVar(8, 0, 3.0);
                    return 1;
                }
                case 6: {
                    this.app.setModNumVar(8, 0, 4.0);
                    return 1;
                }
                case 9: {
                    this.app.setModNumVar(8, 0, 5.0);
                    return 1;
                }
                case 7: {
                    this.app.setModNumVar(8, 0, 1.0);
                    return 1;
                }
                case 4: {
                    this.app.setModNumVar(8, 0, 0.0);
                    return 1;
                }
                case 5: {
                    this.app.setModNumVar(8, 0, 2.0);
                    return 1;
                }
                case 17: {
                    this.app.setModNumVar(8, 0, 6.0);
                    return 1;
                }
                case 18: {
                    this.app.setModNumVar(8, 0, 7.0);
                    return 1;
                }
                case 19: {
                    this.app.setModNumVar(8, 0, 8.0);
                    return 1;
                }
                case 25: {
                    this.app.setModNumVar(8, 0, 9.0);
                    return 1;
                }
                case 34: {
                    this.applyUnitConfig();
                    return 1;
                }
                // par1 is already 0 in this branch, so the inner switch always reaches fileExit.
                case 21: {
                    switch (par1) {
                        case 0: {
                            this.app.fileExit();
                            return 1;
                        }
                    }
                    break;
                }
            }
        }
        else {
            // Only (-1, 2) is handled here; every other nonzero par1 returns 0.
            switch (par0) {
                case -1: {
                    switch (par1) {
                        case 2: {
                            this.loadCatalogProperties();
                            return 1;
                        }
                    }
                    break;
                }
            }
        }
        return 0;
    }

    /**
     * Runs on event (-1, 0). It restores the radio selection, seeds the shared tables if they are
     * empty, sets module variable 5 to -1 and prepares the combo without firing a selection.
     */
    private void initForm() {
        // Wraps the frame's current focus traversal policy rather than discarding it, handing it
        // to the new CoolcatFocusTraversalPolicy.
        this.app.getFrame().setFocusTraversalPolicy(new CoolcatFocusTraversalPolicy(this.app.getFrame().getFocusTraversalPolicy()));
        // The stored double is cast to int, so 3.0 checks optionButton3. Any value outside 0 to 8,
        // including a negative one, falls to the default and checks optionButton9.
        switch ((int)this.app.getModNumVar(8, 0)) {
            case 0: {
                this.optionButton0.check();
                break;
            }
            case 1: {
                this.optionButton1.check();
                break;
            }
            case 2: {
                this.optionButton2.check();
                break;
            }
            case 3: {
                this.optionButton3.check();
                break;
            }
            case 4: {
                this.optionButton4.check();
                break;
            }
            case 5: {
                this.optionButton5.check();
                break;
            }
            case 6: {
                this.optionButton6.check();
                break;
            }
            case 7: {
                this.optionButton7.check();
                break;
            }
            case 8: {
                this.optionButton8.check();
                break;
            }
            default: {
                this.optionButton9.check();
                break;
            }
        }
        // Only an empty table is seeded, so existing rows stay as they are. Table 259 is cleared
        // only in the same case.
        if (Welcome.settingsTable.getCount() == 0) {
            Welcome.settingsTable.add();
            Welcome.settingsTable.setNumValue(0.0, 1.0);
            Welcome.settingsTable.setNumValue(1.0, 0.0);
            Welcome.settingsTable.setNumValue(2.0, 1.0);
            Welcome.settingsTable.setNumValue(3.0, 0.0);
            this.GetTableProxy(259).removeAll();
        }
        this.app.setModNumVar(5, 0, -1.0);
        if (Welcome.optionsTable.getCount() == 0) {
            Welcome.optionsTable.add();
            Welcome.optionsTable.setNumValue(0.0, 0.0);
            Welcome.optionsTable.setNumValue(1.0, 1.0);
            Welcome.optionsTable.setNumValue(2.0, 0.0);
            Welcome.optionsTable.setNumValue(3.0, 0.0);
            Welcome.optionsTable.setNumValue(4.0, 1.0);
        }
        this.unitConfigCombo.setMaxValue(1.0, 4.0);
        // No selection event here: it would store index 0 before loadCatalogProperties, on the
        // (-1, 2) event, reads the saved configuration and applies it.
        this.unitConfigCombo.update(false);
    }

    /**
     * Reads four catalog properties with defaults 0, 1, 0 and 1 and parses each with new Integer,
     * which throws NumberFormatException on text that is not a decimal integer. With nothing
     * stored, it sets module variables 11, 23 and 22 to 0, 1 and 0 and hides the two version
     * buttons.
     */
    private void loadCatalogProperties() {
        int usVersion = 0;
        int mmVersion = 0;
        int unitConfig = 0;
        int hideButtons = 0;
        usVersion = new Integer(this.app.getCatalogProperty("USVersion", "0"));
        mmVersion = new Integer(this.app.getCatalogProperty("mmVersion", "1"));
        unitConfig = new Integer(this.app.getCatalogProperty("unitConfig", "0"));
        hideButtons = new Integer(this.app.getCatalogProperty("hideButtons", "1"));
        this.app.setModNumVar(11, 0, usVersion);
        this.app.setModNumVar(23, 0, mmVersion);
        this.app.setModNumVar(22, 0, unitConfig);
        // The index is read back from module variable 22 just set, and reEvaluate then refreshes
        // the combo.
        this.unitConfigCombo.setIndex(this.app.getModNumVar(22, 0));
        this.unitConfigCombo.reEvaluate();
        // Any other value leaves the buttons as the constructor left them, which is hidden.
        if (hideButtons == 1) {
            this.mmVersionButton.hide();
            this.usVersionButton.hide();
        }
    }

    /**
     * Sets module variable 5 and module string variable 13 to -1 before showing form 1, the id for
     * which coolcatcontext builds selectFamily.
     */
    private void goToSelectFamily() {
        this.app.setModNumVar(5, 0, -1.0);
        this.app.setModStringVar(13, 0, -1.0);
        this.app.showForm(1);
    }

    /**
     * Empties table 259 and the settings table, then adds the seed row back. The guard reseeds
     * only if removeAll left the table empty.
     */
    private void resetUnitsTable() {
        this.GetTableProxy(259).removeAll();
        Welcome.settingsTable.removeAll();
        if (Welcome.settingsTable.getCount() == 0) {
            Welcome.settingsTable.add();
            Welcome.settingsTable.setNumValue(0.0, 1.0);
            Welcome.settingsTable.setNumValue(1.0, 0.0);
            Welcome.settingsTable.setNumValue(2.0, 1.0);
            Welcome.settingsTable.setNumValue(3.0, 0.0);
        }
    }

    /**
     * Unlike resetUnitsTable, this does not clear the settings table, so settings are reseeded,
     * and table 259 cleared, only if settings was already empty. The options table is cleared
     * first, so its seed row is added back whenever removeAll leaves it empty.
     */
    private void resetAllTables() {
        Welcome.optionsTable.removeAll();
        this.GetTableProxy(256).removeAll();
        this.GetTableProxy(190).removeAll();
        this.GetTableProxy(191).removeAll();
        this.GetTableProxy(192).removeAll();
        this.GetTableProxy(187).removeAll();
        // The same seed values appear in initForm and resetUnitsTable; keeping all three equal
        // makes a reset match a first start.
        if (Welcome.settingsTable.getCount() == 0) {
            Welcome.settingsTable.add();
            Welcome.settingsTable.setNumValue(0.0, 1.0);
            Welcome.settingsTable.setNumValue(1.0, 0.0);
            Welcome.settingsTable.setNumValue(2.0, 1.0);
            Welcome.settingsTable.setNumValue(3.0, 0.0);
            this.GetTableProxy(259).removeAll();
        }
        this.app.setModNumVar(5, 0, -1.0);
        if (Welcome.optionsTable.getCount() == 0) {
            Welcome.optionsTable.add();
            Welcome.optionsTable.setNumValue(0.0, 0.0);
            Welcome.optionsTable.setNumValue(1.0, 1.0);
            Welcome.optionsTable.setNumValue(2.0, 0.0);
            Welcome.optionsTable.setNumValue(3.0, 0.0);
            Welcome.optionsTable.setNumValue(4.0, 1.0);
        }
    }

    /**
     * Runs on a combo change (id 34). Index 0 or 2 selects row EU_mm of table 194, and 1 or 3
     * selects EU_IN; both set globals 4, 7, 8, 10 and 11 to 0 and re-apply the current language.
     * Any other index, such as 4, selects US_IN, sets nonzero values in globals 4, 5, 7, 10 and
     * 11, and switches the language to US-English.
     */
    private void applyUnitConfig() {
        final int unitConfig = this.unitConfigCombo.getIndex();
        this.app.setModNumVar(22, 0, unitConfig);
        // Module variable 11 receives the combo index too, so the USVersion property saved below
        // equals unitConfig. Picking index 4 saves USVersion=4 and unitConfig=4.
        this.app.setModNumVar(11, 0, unitConfig);
        if (unitConfig == 0 || unitConfig == 2) {
            // Like the other two branches, this one sets global variable 5.
            this.GetTableProxy(194).select(0.0, "EU_mm");
            this.app.setGlobalNumVar(10, 0.0);
            this.app.setGlobalNumVar(11, 0.0);
            this.app.setGlobalNumVar(7, 0.0);
            this.app.setGlobalNumVar(8, 0.0);
            this.app.setGlobalNumVar(4, 0.0);
            this.app.setGlobalNumVar(5, 0.0);
            this.app.changeLanguage(this.app.getCurrentLang());
        }
        else if (unitConfig == 1 || unitConfig == 3) {
            this.GetTableProxy(194).select(0.0, "EU_IN");
            this.app.setGlobalNumVar(10, 0.0);
            this.app.setGlobalNumVar(11, 0.0);
            this.app.setGlobalNumVar(7, 0.0);
            this.app.setGlobalNumVar(8, 0.0);
            this.app.setGlobalNumVar(4, 0.0);
            this.app.setGlobalNumVar(5, 0.0);
            this.app.changeLanguage(this.app.getCurrentLang());
        }
        else {
            this.GetTableProxy(194).select(0.0, "US_IN");
            this.app.setGlobalNumVar(10, 0.55555556);
            this.app.setGlobalNumVar(11, 32.0);
            this.app.setGlobalNumVar(7, 0.068041559);
            this.app.setGlobalNumVar(8, 0.0);
            this.app.setGlobalNumVar(4, 3.521126761);
            this.app.setGlobalNumVar(5, 0.453597024);
            this.app.changeLanguage("US-English");
        }
        // Table 194 and usVersionButton are refreshed only after the row is selected and the
        // globals are set.
        this.GetTableProxy(194).update();
        this.usVersionButton.reEvaluate();
        // mmVersion is written back unchanged from module variable 23. Only the last of the three
        // calls passes true.
        this.app.setCatalogProperty("USVersion", Integer.toString((int)this.app.getModNumVar(11, 0)), false);
        this.app.setCatalogProperty("mmVersion", Integer.toString((int)this.app.getModNumVar(23, 0)), false);
        this.app.setCatalogProperty("unitConfig", Integer.toString(unitConfig), true);
    }

    /**
     * Reached from id 15, languageButton, and hands the choice to app.pickLang.
     */
    private void pickLanguage() {
        this.app.pickLang();
    }
}
