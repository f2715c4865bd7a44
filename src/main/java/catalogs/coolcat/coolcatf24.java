/*
 * A screen that walks the user through a chain of linked combo boxes (type, method, group, brand,
 * subtype, model, variant), remembers preset choices and saves the final selection. respondToEvent
 * routes by control id and event code. Code 0 runs a handler. Other codes move focus one step down
 * the chain. Each handler calls the next one down, so changing an upper combo refreshes every
 * combo below it. On show, loadSettings makes sure the settings rows exist, and on first show the
 * preset row restores earlier selections. The static table references are reassigned by every
 * instance's constructor and shared by all instances.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

public class coolcatf24 extends JForm
{
    private JPicture logoPicture;
    private JStatic firstLabel;
    private JStatic secondLabel;
    private JStatic thirdLabel;
    private JPicture arrowPicture;
    private JButton leftButton;
    private JButton rightButton;
    private JStatic labelA;
    private JStatic labelB;
    private JStatic labelC;
    private JComboBox typeCombo;
    private JComboBox subtypeCombo;
    private JFrame panelFrame;
    private JStatic versionLabel;
    private JButton homeButton;
    private JButton sliderButton;
    private JHotspot hotspotLogo;
    private JHotspot hotspotArrow;
    private JComboBox groupCombo;
    private JStatic label42;
    private JStatic headerLabel;
    private JStatic infoLabel;
    private JStatic labelD;
    private JStatic labelE;
    private JStatic labelF;
    private JStatic labelG;
    private JStatic summaryLabel;
    private JComboBox brandCombo;
    private JComboBox modelCombo;
    private JComboBox variantCombo;
    private JPicture keypadPicture;
    private JStatic nameLabel;
    private JStatic labelH;
    private JComboBox methodCombo;
    private JStatic optionsPanel;
    private JStatic warningLabel;

    /**
     * Static, so every instance of this form reads and writes the same references; each
     * constructor call replaces them.
     */
    private static DataRef entryRef;
    private static DataRef groupRef;
    private static DataRef brandRef;
    private static DataRef modelRef;
    private static DataRef optionRef;
    private static DataRef settingsRef;
    private static DataRef userSettingsRef;
    private static DataRef presetRef;
    private static DataRef counterRef;
    private static DataRef defaultsRef;

    /**
     * Brand value taken from column 0 of brandCombo in syncModel and used to filter subtypeCombo.
     */
    private String selectedBrand;
    /**
     * True until the end of the first onShow; it gates both the wipe of settingsRef in
     * loadSettings and the restoring of presets in onShow.
     */
    private boolean firstLoad;
    /**
     * Read in onShow just before loadSettings, which copies it into any settings row it creates.
     */
    private String userName;

    public coolcatf24()
    {
        super(24, 0, 0, 640, 480, -1, -1, 0, 324, 65535, 0);
        this.selectedBrand = "";
        this.firstLoad = true;
        // Table proxies are obtained before any control is built, so every reference is set by the
        // time an event handler can run.
        this.settingsRef = this.GetTableProxy(259);
        this.userSettingsRef = this.GetTableProxy(260);
        this.presetRef = this.GetTableProxy(261);
        this.counterRef = this.GetTableProxy(62);
        this.defaultsRef = this.GetTableProxy(194);
        this.entryRef = this.GetTableProxy(148);
        this.groupRef = this.GetTableProxy(159);
        this.brandRef = this.GetTableProxy(162);
        this.modelRef = this.GetTableProxy(246);
        this.optionRef = this.GetTableProxy(140);
        // The second argument of each control is its id, the same value respondToEvent switches
        // on: leftButton is 6, so a code-0 event with n = 6 shows form 1.
        this.logoPicture = new JPicture(this.app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
        this.hotspotLogo = new JHotspot(this.app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
        this.firstLabel = new JStatic(this.app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
        this.secondLabel = new JStatic(this.app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0);
        this.thirdLabel = new JStatic(this.app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);
        this.hotspotArrow = new JHotspot(this.app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
        this.headerLabel = new JStatic(this.app, 48, 10, 52, 120, 36, 4, 8, 4, 333, 65535, 512);
        this.infoLabel = new JStatic(this.app, 49, 8, 88, 116, 20, 4, 8, 3, 334, 65535, 512);
        this.arrowPicture = new JPicture(this.app, 5, 20, 141, 16, 14, -1, -1, 0, 65535, 65535, 1);
        this.leftButton = new JButton(this.app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
        this.rightButton = new JButton(this.app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
        this.labelA = new JStatic(this.app, 12, 158, 45, 102, 30, 4, -1, 4, 579, 65535, 1024);
        this.labelB = new JStatic(this.app, 15, 158, 182, 102, 30, 4, -1, 0, 326, 65535, 1024);
        this.labelC = new JStatic(this.app, 16, 152, 202, 102, 30, 4, -1, 0, 328, 65535, 256);
        this.typeCombo = new JComboBox(this.app, 20, 260, 50, 174, 64, 4, -1, 0, 65535, 210, 0);
        this.subtypeCombo = new JComboBox(this.app, 27, 260, 198, 114, 80, 4, -1, 0, 65535, 65535, 0);
        this.panelFrame = new JFrame(this.app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
        this.versionLabel = new JStatic(this.app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
        this.homeButton = new JButton(this.app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
        this.sliderButton = new JButton(this.app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
        this.groupCombo = new JComboBox(this.app, 39, 260, 118, 114, 68, 4, -1, 0, 65535, 65535, 0);
        this.label42 = new JStatic(this.app, 42, 158, 118, 90, 30, 4, -1, 0, 295, 65535, 0);
        this.labelD = new JStatic(this.app, 75, 154, 224, 100, 30, 4, -1, 0, 329, 65535, 256);
        this.labelE = new JStatic(this.app, 76, 158, 146, 90, 30, 4, -1, 0, 158, 65535, 0);
        this.labelF = new JStatic(this.app, 77, 158, 252, 102, 30, 4, -1, 0, 330, 65535, 0);
        this.labelG = new JStatic(this.app, 78, 158, 278, 102, 30, 4, -1, 0, 331, 65535, 0);
        this.summaryLabel = new JStatic(this.app, 79, 428, 246, 184, 48, 4, -1, 0, 332, 65535, 1024);
        this.brandCombo = new JComboBox(this.app, 80, 260, 144, 114, 80, 4, -1, 0, 65535, 65535, 0);
        this.modelCombo = new JComboBox(this.app, 81, 260, 252, 114, 80, 4, -1, 0, 65535, 65535, 0);
        this.variantCombo = new JComboBox(this.app, 82, 260, 278, 114, 80, 4, -1, 0, 65535, 65535, 0);
        this.keypadPicture = new JPicture(this.app, 84, 432, 120, 162, 118, -1, -1, 0, 65535, 65535, 131073);
        this.nameLabel = new JStatic(this.app, 85, 264, 224, 100, 20, 4, -1, 0, 65535, 65535, 0);
        this.labelH = new JStatic(this.app, 86, 158, 80, 90, 30, 4, -1, 0, 327, 65535, 0);
        this.methodCombo = new JComboBox(this.app, 87, 260, 76, 174, 64, 4, -1, 0, 65535, 210, 0);
        this.optionsPanel = new JStatic(this.app, 88, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528);
        this.warningLabel = new JStatic(this.app, 89, 158, 386, 284, 30, 10, -1, 0, 65535, 65535, 0);
        // Buttons get their image before being added to the form.
        this.leftButton.addPicture("LEFT.png");
        this.Add(this.leftButton);
        this.rightButton.addPicture("RIGHT.png");
        this.Add(this.rightButton);
        // Each combo is bound to a view number and shows field 0 before it is added; the handlers
        // later read other columns of the selected row by number.
        this.typeCombo.setViewId(247.0);
        this.typeCombo.setDisplayField(0.0);
        this.Add(this.typeCombo);
        this.subtypeCombo.setViewId(161.0);
        this.subtypeCombo.setDisplayField(0.0);
        this.Add(this.subtypeCombo);
        this.homeButton.addPicture("HOME.png");
        this.Add(this.homeButton);
        this.sliderButton.addPicture("SLIDER.png");
        this.Add(this.sliderButton);
        this.Add(this.hotspotLogo);
        this.Add(this.hotspotArrow);
        this.groupCombo.setViewId(159.0);
        this.groupCombo.setDisplayField(0.0);
        this.Add(this.groupCombo);
        this.brandCombo.setViewId(160.0);
        this.brandCombo.setDisplayField(0.0);
        this.Add(this.brandCombo);
        this.modelCombo.setViewId(140.0);
        this.modelCombo.setDisplayField(0.0);
        this.Add(this.modelCombo);
        this.variantCombo.setViewId(248.0);
        this.variantCombo.setDisplayField(0.0);
        this.Add(this.variantCombo);
        this.methodCombo.setViewId(163.0);
        this.methodCombo.setDisplayField(0.0);
        this.Add(this.methodCombo);
        this.Add(this.panelFrame);
        this.Add(this.firstLabel);
        this.Add(this.secondLabel);
        this.Add(this.thirdLabel);
        this.Add(this.labelA);
        this.Add(this.labelB);
        this.Add(this.labelC);
        this.Add(this.versionLabel);
        this.Add(this.label42);
        this.Add(this.headerLabel);
        this.Add(this.infoLabel);
        this.Add(this.labelD);
        this.Add(this.labelE);
        this.Add(this.labelF);
        this.Add(this.labelG);
        this.Add(this.summaryLabel);
        this.Add(this.nameLabel);
        this.Add(this.labelH);
        this.Add(this.optionsPanel);
        this.Add(this.warningLabel);
        this.logoPicture.addPicture(0,"clogo.png");
        this.Add(this.logoPicture);
        this.arrowPicture.addPicture(0,"rarrow.png");
        this.Add(this.arrowPicture);
        // Picture slots 0 to 5 are chosen by updateMethodView from the method value. Slot numbers
        // do not follow file-name order: slot 2 is kp6.png and slot 5 is kp5.png.
        this.keypadPicture.addPicture(0, "kp1.png");
        this.keypadPicture.addPicture(1, "kp2.png");
        this.keypadPicture.addPicture(2, "kp6.png");
        this.keypadPicture.addPicture(3, "kp4.png");
        this.keypadPicture.addPicture(4, "kp3.png");
        this.keypadPicture.addPicture(5, "kp5.png");
        this.Add(this.keypadPicture);
        this.setBkgdColor(8);
    }
    
    /**
     * n is the control id, or -1 for the form itself, and n2 is the event code. Code-0 events for
     * listed ids return 1. In the other branch, only code 2 on the form returns 1. Every focus
     * move breaks out and returns 0, as does any unlisted id.
     */
    public int respondToEvent(final int n, final int n2) {
        if (n2 == 0) {
            switch (n) {
                case -1: {
                    this.onClose();
                    return 1;
                }
                case 6: {
                    this.app.showForm(1);
                    return 1;
                }
                case 35: {
                    this.app.showForm(0);
                    return 1;
                }
                case 7: {
                    this.saveSettings();
                    return 1;
                }
                // Picking a type re-derives the method range, and through updateMethodView the
                // whole chain below it.
                case 20: {
                    this.updateMethodRange();
                    return 1;
                }
                // Each combo's handler starts the cascade at its own level, so only the combos
                // below it are refreshed.
                case 39: {
                    this.syncBrand();
                    return 1;
                }
                case 80: {
                    this.syncModel();
                    return 1;
                }
                case 81: {
                    this.syncVariant();
                    return 1;
                }
                // The subtype combo (id 27) skips straight to the model and variant refresh, since
                // group and brand sit above it.
                case 27: {
                    this.updateModelSelection();
                    return 1;
                }
                case 87: {
                    this.updateMethodView();
                    return 1;
                }
                case 37: {
                    this.app.showForm(4);
                    return 1;
                }
                case 38: {
                    this.app.showForm(1);
                    return 1;
                }
                case 36:{
                    this.app.showForm(7);
                    return 1;
                }
            }
        }
        else {
            // Nonzero codes move focus down the chain: type 20 goes to method 87, then group 39,
            // brand 80, subtype 27, model 81, then variant 82 or the right button. For example, on
            // id 81 with method value 2 the variant combo is hidden, so focus jumps to the right
            // button.
            switch (n) {
                case -1: {
                    switch (n2) {
                        case 2: {
                            this.onShow();
                            return 1;
                        }
                    }
                    break;
                }
                case 20: {
                    // Only focus changes here; break leads to return 0.
                    this.methodCombo.getFocus();
                    break;
                }
                case 80: {
                    this.subtypeCombo.getFocus();
                    break;
                }
                case 81: {
                    if (this.variantCombo.isVisible()) {
                        this.variantCombo.getFocus();
                    }
                    else {
                        this.rightButton.getFocus();
                    }
                    break;
                }
                case 27: {
                    this.modelCombo.getFocus();
                    break;
                }
                case 82: {
                    this.rightButton.getFocus();
                    break;
                }
                case 87: {
                    this.groupCombo.getFocus();
                    break;
                }
                case 39: {
                    this.brandCombo.getFocus();
                    break;
                }
            }
        }
        return 0;
    }
    
    private void onClose() {
    }
    
    private void onShow() {
        // Order matters: userName must be read before loadSettings writes it into new rows, and
        // the type combo is filled before presets are looked up in it.
        this.optionsPanel.hide();
        this.warningLabel.hide();
        this.infoLabel.setValue(this.app.getModStringVar(14, 0));
        this.userName = this.app.getModStringVar(13, 0);
        this.loadSettings();
        this.typeCombo.clear(1.0);
        this.typeCombo.update(false);
        if (this.firstLoad) {
            // Row 0 of the preset table holds columns 4 to 10, one per combo in chain order.
            // findValue looks each one up in column 0 of its combo.
            this.presetRef.setIndex(0.0);
            this.typeCombo.findValue(0.0, this.presetRef.getStringValue(4.0));
            this.methodCombo.findValue(0.0, this.presetRef.getStringValue(5.0));
            this.groupCombo.findValue(0.0, this.presetRef.getStringValue(6.0));
            this.brandCombo.findValue(0.0, this.presetRef.getStringValue(7.0));
            this.subtypeCombo.findValue(0.0, this.presetRef.getStringValue(8.0));
            this.modelCombo.findValue(0.0, this.presetRef.getStringValue(9.0));
            this.variantCombo.findValue(0.0, this.presetRef.getStringValue(10.0));
        }
        // Runs the full cascade after the presets, so the lower combos are filtered again from the
        // restored type and method.
        this.updateMethodRange();
        this.typeCombo.getFocus();
        // Cleared last, so loadSettings and the preset block above both see true on the first
        // show.
        this.firstLoad = false;
    }
    
    private void saveSettings() {
        // The variant combo is refreshed first so the columns read from it below come from its
        // current row.
        this.variantCombo.update();
        // An empty entry table gets one row. After that, the current row is overwritten on each
        // save rather than a new row being added.
        if (this.entryRef.getCount() == 0) {
            this.entryRef.add();
        }
        this.entryRef.setStringValue(0.0, this.methodCombo.getStringValue(0.0));
        this.entryRef.setStringValue(1.0, this.brandCombo.getStringValue(0.0));
        this.entryRef.setStringValue(2.0, this.subtypeCombo.getStringValue(0.0));
        // Column 3 takes the label text, which updateModelSelection set from column 5 of the
        // subtype.
        this.entryRef.setStringValue(3.0, this.nameLabel.getText());
        this.entryRef.setStringValue(4.0, this.groupCombo.getStringValue(0.0));
        this.entryRef.setStringValue(5.0, this.modelCombo.getStringValue(0.0));
        this.entryRef.setStringValue(6.0, this.variantCombo.getStringValue(0.0));
        // Columns 7 to 9 come from variant columns 9, 1 and 2, in that order, not in column order.
        this.entryRef.setStringValue(7.0, this.variantCombo.getStringValue(9.0));
        this.entryRef.setStringValue(8.0, this.variantCombo.getStringValue(1.0));
        this.entryRef.setStringValue(9.0, this.variantCombo.getStringValue(2.0));
        this.app.showForm(25);
    }
    
    private void updateMethodRange() {
        // The group table is filtered by its column 3 against the type value, before the method
        // range is chosen.
        this.groupRef.select(3.0, this.typeCombo.getNumValue(1.0));
        // Type value 0 limits method column 1 to 0..2, and any other value limits it to 2..5. For
        // example, type 1 allows methods 2 to 5.
        if (this.typeCombo.getNumValue(1.0) == 0) {
            this.methodCombo.setMinValue(1.0, 0.0);
            this.methodCombo.setMaxValue(1.0, 2.0);
        }
        else {
            this.methodCombo.setMinValue(1.0, 2.0);
            this.methodCombo.setMaxValue(1.0, 5.0);
        }
        this.methodCombo.useMethod(1.0, 6.0);
        this.methodCombo.update(false);
        // The method combo's contents just changed, so the view, group and everything below are
        // re-derived.
        this.updateMethodView();
    }
    
    private void updateModelSelection() {
        // Column 5 of the chosen subtype is both shown in the name label and used as the key for
        // the brand and model tables.
        this.nameLabel.setValue(this.subtypeCombo.getStringValue(5.0));
        this.brandRef.select(0.0, this.subtypeCombo.getStringValue(5.0));
        this.brandRef.update();
        this.modelRef.select(6.0, this.subtypeCombo.getStringValue(5.0));
        this.modelRef.update();
        // Only an exact count of 2 model rows switches the option table to a plain 0..1 range on
        // its column 1. Any other count filters it by the first model row's column 0 value.
        if (this.modelRef.getCount() == 2) {
            this.optionRef.setMinValue(1.0, 0.0);
            this.optionRef.setMaxValue(1.0, 1.0);
            this.optionRef.update();
        }
        else {
            this.optionRef.select(1.0, this.modelRef.getNumValue(0.0));
        }
        this.modelCombo.update(false);
        // The variant depends on the model, so it is refreshed after modelCombo.
        this.syncVariant();
        // Summary text 544 is shown when the group's column 3 is 0, and 545 otherwise.
        if (this.groupCombo.getNumValue(3.0) == 0) {
            this.summaryLabel.setLangString(544.0);
        }
        else {
            this.summaryLabel.setLangString(545.0);
        }
    }
    
    private void syncBrand() {
        // Brands are filtered by their column 6 against the group's column 0, then the cascade
        // continues to the subtype.
        this.brandCombo.select(6.0, this.groupCombo.getStringValue(0.0));
        this.brandCombo.update(false);
        this.syncModel();
    }
    
    private void syncModel() {
        // Kept in a field as well as passed on, so the chosen brand survives after this call.
        this.selectedBrand = this.brandCombo.getStringValue(0.0);
        this.subtypeCombo.select(4.0, this.selectedBrand);
        this.subtypeCombo.update(false);
        this.updateModelSelection();
    }
    
    private void syncVariant() {
        // Variants are matched on their column 11 against the model's column 1 number. update() is
        // called here without the false argument used elsewhere.
        this.variantCombo.select(11.0, this.modelCombo.getNumValue(1.0));
        this.variantCombo.update();
    }
    
    private void updateMethodView() {
        // The group table is filtered by column 7 against the method value. syncBrand then carries
        // the change down to brand, subtype, model and variant.
        this.groupRef.select(7.0, this.methodCombo.getNumValue(1.0));
        this.groupCombo.update(false);
        this.syncBrand();
        // Method value 2 hides the variant combo and its label, which also redirects focus from
        // the model combo to the right button in respondToEvent.
        if (this.methodCombo.getNumValue(1.0) == 2) {
            this.variantCombo.hide();
            this.labelG.hide();
        }
        else {
            this.variantCombo.show();
            this.labelG.show();
        }
        // The keypad slot follows the method value, with one override: type 1 with method 1 uses
        // slot 5. For example, type 0 with method 1 shows slot 1 (kp2.png), while type 1 with
        // method 1 shows slot 5 (kp5.png).
        this.keypadPicture.setIndex(this.methodCombo.getNumValue(1.0));
        if (this.typeCombo.getNumValue(1.0) == 1 && this.methodCombo.getNumValue(1.0) == 1) {
            this.keypadPicture.setIndex(5);
        }
        if (this.groupCombo.getNumValue(3.0) == 0) {
            this.summaryLabel.setLangString(544.0);
        }
        else {
            this.summaryLabel.setLangString(545.0);
        }
    }
    
    private void loadSettings() {
        // The first load empties the settings table before reloading it; later shows keep its
        // rows.
        if (this.firstLoad) {
            this.settingsRef.removeAll();
        }
        this.settingsRef.update();
        // With no rows, a default row is built from defaults row 0 and numbered from the counter.
        if (this.settingsRef.getCount() == 0) {
            this.defaultsRef.setIndex(0.0);
            this.settingsRef.add();
            // The counter is read before it is bumped. With counter column 0 at 7, the new row
            // gets number 7, counter column 1 becomes 7 and column 0 becomes 8.
            this.settingsRef.setNumValue(2.0, this.counterRef.getNumValue(0.0));
            this.counterRef.setNumValue(1.0, this.counterRef.getNumValue(0.0));
            this.counterRef.setNumValue(0.0, this.counterRef.getNumValue(0.0) + 1);
            this.settingsRef.setStringValue(3.0, this.userName);
            this.settingsRef.setStringValue(4.0, this.defaultsRef.getStringValue(2.0));
            this.settingsRef.setStringValue(5.0, this.defaultsRef.getStringValue(3.0));
            this.settingsRef.setStringValue(6.0, this.defaultsRef.getStringValue(4.0));
            this.settingsRef.setStringValue(7.0, this.defaultsRef.getStringValue(5.0));
            this.settingsRef.setStringValue(8.0, this.defaultsRef.getStringValue(6.0));
            this.settingsRef.setStringValue(9.0, this.defaultsRef.getStringValue(7.0));
            this.settingsRef.setStringValue(10.0, this.defaultsRef.getStringValue(8.0));
            // Columns 0 and 1 carry the row's display name and description.
            this.settingsRef.setStringValue(0.0, "Default");
            this.settingsRef.setStringValue(1.0, "Predefined settings");
        }
        // The record numbered 65000 holds the non-user settings
        this.userSettingsRef.setMatchValue(2.0, 65000.0);
        // The match on column 2 is refreshed so the count below shows whether the 65000 row
        // already exists.
        this.userSettingsRef.update();
        if (this.userSettingsRef.getCount() == 0) {
            // The row is added through settingsRef and filled from defaults row 1, columns 4 to 9
            // only, unlike the default row, which also fills column 10.
            this.settingsRef.add();
            this.defaultsRef.setIndex(1.0);
            this.settingsRef.setNumValue(2.0, 65000.0);
            this.settingsRef.setStringValue(3.0, this.userName);
            this.settingsRef.setStringValue(4.0, this.defaultsRef.getStringValue(2.0));
            this.settingsRef.setStringValue(5.0, this.defaultsRef.getStringValue(3.0));
            this.settingsRef.setStringValue(6.0, this.defaultsRef.getStringValue(4.0));
            this.settingsRef.setStringValue(7.0, this.defaultsRef.getStringValue(5.0));
            this.settingsRef.setStringValue(8.0, this.defaultsRef.getStringValue(6.0));
            this.settingsRef.setStringValue(9.0, this.defaultsRef.getStringValue(7.0));
            this.settingsRef.setStringValue(1.0, "Non user settings");
            // Refreshed again so userSettingsRef sees the row just added.
            this.userSettingsRef.update();
        }
        // Capping column 2 at 64999 keeps the 65000 row out of the preset table that onShow reads
        // from.
        this.presetRef.setMaxValue(2.0, 64999.0);
        this.presetRef.update();
    }
}
