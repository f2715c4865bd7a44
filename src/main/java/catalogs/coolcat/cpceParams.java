/*
 * Parameter-entry form: it fills edits and combos bound to data views, restores and saves named
 * settings rows, and runs a table-driven calculation. The framework calls respondToEvent with a
 * source id equal to a component's constructor id, or -1 for the form itself, plus an event type.
 * That method sends the call to a private handler or moves focus along the same chain that
 * getTabbableComponents uses as tab order. Module numeric variable 9 is a reload flag: onFormShow
 * and saveNewSetting set it, and loadSettings consumes it. onCalculate leaves SuctTempMin and the
 * current curve-table rows in place, and fillResultFields reads them afterwards.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import java.awt.Component;

/**
 * Each component field below is tagged with the id it is built with, which is the srcId that
 * respondToEvent switches on.
 */
public class cpceParams extends JForm {

    private JPicture logoPicture;          // 1   Logo picture
    private JStatic labelFirst;            // 2
    private JStatic labelSecond;           // 3
    private JStatic labelThird;            // 4
    private JPicture arrowPicture;         // 5   Right arrow picture
    private JButton leftButton;            // 6   Left navigation button
    private JButton rightButton;           // 7   Right navigation button, starts the calculation
    private JStatic labelTitle;            // 10
    private JStatic labelNote;             // 11
    private JStatic labelCaption1;         // 12
    private JStatic labelCaption2;         // 13
    private JStatic labelCaption3;         // 15
    private JStatic labelCaption4;         // 16
    private JStatic labelExtra;            // 17  Hidden when the form is shown
    private JStatic labelUnit1;            // 18
    private JStatic labelUnit2;            // 19
    private JComboBox refrigerantCombo;    // 20
    private JEdit superheatEdit;           // 23
    private JEdit subcoolEdit;             // 25
    private JComboBox suctionCombo;        // 27
    private JComboBox dischargeCombo;      // 28
    private JEdit tempEdit;                // 30
    private JComboBox savedSettingsCombo;  // 32  Saved configuration selector (hidden)
    private JFrame settingsFrame;          // 33
    private JStatic labelFooter;           // 34
    private JButton homeButton;            // 35  Home button
    private JButton sliderButton;          // 36
    private JHotspot menuHotspot;          // 37
    private JHotspot backHotspot;          // 38
    private JStatic labelHeader;           // 48
    private JStatic refrigerantLabel;      // 49
    private JStatic labelUnitA;            // 56
    private JStatic labelUnitB;            // 58
    private JStatic labelUnitC;            // 60
    private JButton addButton;             // 62  Add configuration button (hidden)
    private JStatic labelNotes;            // 66
    private JEdit rateEdit;                // 67
    private JStatic labelRateUnit;         // 68
    private JStatic labelSection;          // 69
    private JStatic labelCaption5;         // 70
    private JComboBox targetCombo;         // 71
    private JStatic labelCaption6;         // 72
    private JComboBox resultCombo;         // 73
    private JButton calcButton;            // 75  Hidden when the form is shown
    private JStatic labelBottom;           // 76
    private JStatic messageLabel;          // 77  Error message text area
    private JStatic statusLabel;           // 78  Status text shown during the calculation

    /**
     * These proxies are static, so every instance of the form shares them, including their current
     * filters and row positions. A filter set in one handler stays in force until another handler
     * clears or replaces it.
     */
    private static DataRef savedSettingsTable;      // table 259
    private static DataRef presetTable;             // table 260
    private static DataRef counterTable;            // table 62
    private static DataRef defaultsTable;           // table 194
    private static DataRef selectedSettingTable;    // table 261
    private static DataRef limitsTable;             // table 197
    private static DataRef resultsTable;            // table 127
    private static DataRef suctionTempTable;        // table 125
    private static DataRef pressureTable;           // table 126
    private static DataRef suctionCurveTable;       // table 94
    private static DataRef refrigerantTable;        // table 24
    private static DataRef pressureCurveTable;      // table 96
    private static DataRef suctionLimitTable;       // table 95
    private static DataRef pressureLimitTable;      // table 109

    /**
     * Seeded from form numeric variable 1 when the instance is built. onCalculate overwrites it
     * with the clamped computed temperature, fillResultFields reads it, and saveSuctionTempMin
     * writes it back to that form variable.
     */
    double SuctTempMin = this.app.getFormNumVar(this.getFormId(), 1);

    /**
     * Filled lazily by getTabbableComponents, and sized for its eleven entries.
     */
    private Component[] tabbableComponents = new Component[11];

    public cpceParams() {

            // Superclass layout values are passed through unchanged.
            super(18, 0, 0, 640, 480, -1, -1, 0, 255, 65535, 0);

        // Load shared data tables once
        if (savedSettingsTable == null) {
            savedSettingsTable = GetTableProxy(259);
            presetTable = GetTableProxy(260);
            counterTable = GetTableProxy(62);
            defaultsTable = GetTableProxy(194);
            selectedSettingTable = GetTableProxy(261);
            limitsTable = GetTableProxy(197);
            resultsTable = GetTableProxy(127);
            suctionTempTable = GetTableProxy(125);
            pressureTable = GetTableProxy(126);
            suctionCurveTable = GetTableProxy(94);
            refrigerantTable = GetTableProxy(24);
            pressureCurveTable = GetTableProxy(96);
            suctionLimitTable = GetTableProxy(95);
            pressureLimitTable = GetTableProxy(109);
        }

        // Create components
        this.logoPicture = new JPicture(this.app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
        // The second constructor argument is the component id that comes back as srcId in
        // respondToEvent. For example, 7 here is the right button that starts onCalculate.
        this.menuHotspot = new JHotspot(this.app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
        this.labelFirst = new JStatic(this.app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
        this.labelSecond = new JStatic(this.app, 3, 42, 140, 76, 15, 10, -1, 0, 33, 65535, 0);
        this.labelThird = new JStatic(this.app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);
        this.backHotspot = new JHotspot(this.app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
        this.labelHeader = new JStatic(this.app, 48, 10, 52, 120, 43, 4, 8, 4, 188, 65535, 512);
        this.refrigerantLabel = new JStatic(this.app, 49, 8, 88, 116, 20, 4, 8, 3, 255, 65535, 512);
        this.arrowPicture = new JPicture(this.app, 5, 20, 140, 16, 14, -1, -1, 0, 65535, 65535, 1);
        this.leftButton = new JButton(this.app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
        this.rightButton = new JButton(this.app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
        this.labelTitle = new JStatic(this.app, 10, 158, 28, 150, 28, 4, -1, 5, 42, 65535, 0);
        this.labelNote = new JStatic(this.app, 11, 158, 168, 330, 28, 4, -1, 5, 526, 65535, 0);
        this.labelCaption1 = new JStatic(this.app, 12, 158, 84, 150, 20, 4, -1, 0, 44, 65535, 1024);
        this.labelCaption2 = new JStatic(this.app, 13, 158, 110, 150, 20, 4, -1, 0, 45, 65535, 1024);
        this.labelCaption3 = new JStatic(this.app, 15, 158, 206, 150, 20, 4, -1, 0, 49, 65535, 1024);
        this.labelCaption4 = new JStatic(this.app, 16, 158, 232, 150, 20, 4, -1, 0, 50, 65535, 1024);
        this.labelExtra = new JStatic(this.app, 17, 292, 34, 98, 20, 4, -1, 0, 51, 65535, 0);
        this.labelUnit1 = new JStatic(this.app, 18, 398, 84, 140, 18, 4, -1, 0, 275, 65535, 1024);
        this.labelUnit2 = new JStatic(this.app, 19, 398, 110, 160, 16, 4, -1, 0, 121, 65535, 1024);
        this.refrigerantCombo = new JComboBox(this.app, 20, 272, 84, 74, 82, 4, -1, 0, 65535, 65535, 0);
        this.superheatEdit = new JEdit(this.app, 23, 532, 84, 50, 20, 4, 8, 0, 65535, 65535, 196608);
        this.subcoolEdit = new JEdit(this.app, 25, 532, 110, 50, 20, 4, -1, 0, 65535, 65535, 196608);
        this.suctionCombo = new JComboBox(this.app, 27, 256, 206, 104, 74, 4, -1, 0, 65535, 65535, 0);
        this.dischargeCombo = new JComboBox(this.app, 28, 256, 232, 104, 82, 4, -1, 0, 65535, 65535, 0);
        this.tempEdit = new JEdit(this.app, 30, 272, 110, 50, 20, 4, -1, 0, 65535, 65535, 196608);
        this.savedSettingsCombo = new JComboBox(this.app, 32, 422, 34, 192, 50, 4, -1, 0, 65535, 140, 0);
        this.settingsFrame = new JFrame(this.app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
        this.labelFooter = new JStatic(this.app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
        this.homeButton = new JButton(this.app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
        this.sliderButton = new JButton(this.app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
        this.labelUnitA = new JStatic(this.app, 56, 586, 110, 32, 20, -1, -1, 0, 133, 65535, 0);
        this.labelUnitB = new JStatic(this.app, 58, 326, 110, 32, 20, -1, -1, 0, 134, 65535, 0);
        this.labelUnitC = new JStatic(this.app, 60, 586, 84, 32, 20, -1, -1, 0, 135, 65535, 0);
        this.addButton = new JButton(this.app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 219, 0);
        this.labelNotes = new JStatic(this.app, 66, 398, 206, 134, 40, 4, -1, 0, 263, 65535, 1024);
        this.rateEdit = new JEdit(this.app, 67, 532, 206, 50, 20, 4, -1, 0, 65535, 65535, 196608);
        this.labelRateUnit = new JStatic(this.app, 68, 586, 206, 35, 20, -1, -1, 0, 262, 65535, 0);
        this.labelSection = new JStatic(this.app, 69, 158, 283, 294, 28, 4, -1, 5, 286, 65535, 0);
        this.labelCaption5 = new JStatic(this.app, 70, 158, 318, 98, 20, 4, -1, 0, 49, 65535, 1024);
        this.targetCombo = new JComboBox(this.app, 71, 256, 318, 160, 80, 4, -1, 0, 65535, 65535, 0);
        this.labelCaption6 = new JStatic(this.app, 72, 158, 344, 150, 20, 4, -1, 0, 50, 65535, 1024);
        this.resultCombo = new JComboBox(this.app, 73, 256, 344, 160, 66, 4, -1, 0, 65535, 65535, 0);
        this.calcButton = new JButton(this.app, 75, 18, 382, 90, 30, -1, -1, 0, 201, 65535, 0);
        this.labelBottom = new JStatic(this.app, 76, 270, 366, 160, 40, 4, -1, 0, 528, 65535, 0);
        this.messageLabel = new JStatic(this.app, 77, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528);
        this.statusLabel = new JStatic(this.app, 78, 160, 388, 284, 30, 10, -1, 0, 65535, 65535, 0);

        // Add components to form
        this.Add(this.labelFirst);
        this.Add(this.labelSecond);
        this.Add(this.labelThird);
        this.Add(this.labelTitle);
        this.Add(this.labelNote);
        this.Add(this.labelCaption1);
        this.Add(this.labelCaption2);
        this.Add(this.labelCaption3);
        this.Add(this.labelCaption4);
        this.Add(this.labelExtra);
        this.Add(this.labelFooter);
        this.Add(this.labelHeader);
        this.Add(this.refrigerantLabel);
        this.Add(this.labelUnitA);
        this.Add(this.labelUnitB);
        this.Add(this.labelUnitC);
        this.Add(this.labelNotes);
        this.Add(this.labelRateUnit);
        this.Add(this.labelSection);
        this.Add(this.labelCaption5);
        this.Add(this.labelCaption6);
        this.Add(this.labelBottom);
        this.Add(this.messageLabel);
        this.Add(this.statusLabel);
        this.Add(this.labelUnit2);
        this.Add(this.labelUnit1);
        this.leftButton.addPicture("LEFT.png");
        this.Add(this.leftButton);
        this.rightButton.addPicture("RIGHT.png");
        this.Add(this.rightButton);
        // Each combo is bound to a data view id and shows field 0 of that view. Later findValue
        // calls on column 0 therefore match the displayed text.
        this.refrigerantCombo.setViewId(112.0);
        this.refrigerantCombo.setDisplayField(0.0);
        this.Add(this.refrigerantCombo);
        // Each edit gets its own input format pattern, so each numeric field accepts a different
        // number of digits.
        this.superheatEdit.setFormat(2.0, "[-][#][#][.#]");
        this.Add(this.superheatEdit);
        this.subcoolEdit.setFormat(2.0, "[-][#][#][#][.#]");
        this.Add(this.subcoolEdit);
        this.suctionCombo.setViewId(123.0);
        this.suctionCombo.setDisplayField(0.0);
        this.Add(this.suctionCombo);
        this.dischargeCombo.setViewId(124.0);
        this.dischargeCombo.setDisplayField(0.0);
        this.Add(this.dischargeCombo);
        this.tempEdit.setFormat(2.0, "[#][#][#][.#]");
        this.Add(this.tempEdit);
        // Bound to view 261, the same table id as selectedSettingTable. Picking an entry raises
        // event 0 on id 32, which runs loadSelectedSetting.
        this.savedSettingsCombo.setViewId(261.0);
        this.savedSettingsCombo.setDisplayField(0.0);
        this.Add(this.savedSettingsCombo);
        this.homeButton.addPicture("HOME.png");
        this.Add(this.homeButton);
        this.sliderButton.addPicture("SLIDER.png");
        this.Add(this.sliderButton);
        this.Add(this.menuHotspot);
        this.Add(this.backHotspot);
        this.addButton.addPicture("ADD.png");
        this.Add(this.addButton);
        this.rateEdit.setFormat(2.0, "[#][#][.#]");
        this.Add(this.rateEdit);
        this.targetCombo.setViewId(131.0);
        this.targetCombo.setDisplayField(0.0);
        this.Add(this.targetCombo);
        this.resultCombo.setViewId(132.0);
        this.resultCombo.setDisplayField(0.0);
        this.Add(this.resultCombo);
        this.Add(this.calcButton);
        // The frame is added after every control it surrounds.
        this.Add(this.settingsFrame);

        // Pictures
        this.logoPicture.addPicture(0, "clogo.png");
        this.Add(this.logoPicture);
          this.arrowPicture.addPicture(0, "rarrow.png");
          this.Add(this.arrowPicture);     
          // This form background color
        this.setBkgdColor(8);

    }    

    /**
     * Returns 1 when the event was handled and 0 otherwise. Event type 0 is the action path, such
     * as clicks and selections. Other types on the edits follow this rule: type 1 moves focus to
     * the next field, and type 2 re-evaluates refrigerantCombo so its dependents refresh. The
     * resulting focus chain is 20, 30, 23, 25, 27, 28, 67, 71, 73, then the right button, which
     * matches getTabbableComponents.
     */
    public int respondToEvent(int srcId, int eventType) {
        if (eventType == 0) {
            switch (srcId) {
                // An action on the form itself, with no specific component.
                case -1:
                    onFormShow();
                    return 1;
                case 6:
                    this.app.showForm(1);
                    return 1;
                case 7:
                    onCalculate();
                    return 1;
                // Choosing a refrigerant clamps the three numeric edits to the limits row for that
                // choice.
                case 20:
                    clampToLimits();
                    return 1;
                // A new suction selection refilters the discharge list, which depends on it.
                case 27:
                    refreshDischargeCombo();
                    return 1;
                case 32:
                    loadSelectedSetting();
                    return 1;
                case 35:
                    this.app.showForm(0);
                    return 1;
                case 36:
                    this.app.showForm(7);
                    return 1;
                case 37:
                    this.app.showForm(4);
                    return 1;
                case 38:
                    this.app.showForm(1);
                    return 1;
                case 62:
                    saveNewSetting();
                    return 1;
                case 71:
                    selectFromTargetCombo();
                    return 1;
                case 75:
                    fillResultFields();
                    return 1;
            }
        } else {
            switch (srcId) {
                // Event type 2 on the form runs the full load of settings and field values.
                case -1:
                    switch (eventType) {
                        case 2:
                            loadSettings();
                            return 1;
                    }
                    break;
                // Combos and the last field in each group pass focus on for any non-zero event
                // type. The edits with case 1 and case 2 branches tell those two types apart.
                case 20:
                    this.tempEdit.getFocus();
                    return 1;
                case 23:
                    switch (eventType) {
                        case 1:
                            this.subcoolEdit.getFocus();
                            return 1;
                        case 2:
                            this.refrigerantCombo.reEvaluate();
                            return 1;
                    }
                    break;
                case 25:
                    switch (eventType) {
                        case 1:
                            this.suctionCombo.getFocus();
                            return 1;
                        case 2:
                            this.refrigerantCombo.reEvaluate();
                            return 1;
                    }
                    break;
                case 27:
                    this.dischargeCombo.getFocus();
                    return 1;
                case 28:
                    this.rateEdit.getFocus();
                    return 1;
                case 30:
                    switch (eventType) {
                          case 1:
                              this.superheatEdit.getFocus();
                            return 1;
                        case 2:
                            this.refrigerantCombo.reEvaluate();
                            return 1;
                    }
                    break;
                case 67:
                    // rateEdit only reacts to type 1. Other types fall through to return 0.
                    if (eventType == 1) {
                        this.targetCombo.getFocus();
                        return 1;
                    }
                    break;
                case 71:
                    this.resultCombo.getFocus();
                    return 1;
                case 73:
                    this.rightButton.getFocus();
                    return 1;
            }
        }
        return 0;
    }

    /**
     * Setting module variable 9 to 1 makes the next loadSettings refill every field from the
     * stored settings. The four hidden controls stay invisible but remain registered and can still
     * be reached in code. For example, fillResultFields runs from calcButton's id.
     */
    private void onFormShow() {
            this.app.setModNumVar(9, 0, 1.0);
            this.labelExtra.hide();
            this.addButton.hide();
            this.savedSettingsCombo.hide();
            this.calcButton.hide();
    }

    /**
     * Prepares the form each time it loads. It sets limits and conversion factors, makes sure a
     * default row and a preset row exist, selects the stored setting in the combo, and refills
     * fields only when the reload flag in module variable 9 is 1. Module string 4 remembers the
     * value of module string 13 from the previous run, so a change in string 13 forces a reload.
     * The method clears the flag at the end, so a second load without a change keeps what the user
     * typed.
     */
    private void loadSettings() {

        this.refrigerantLabel.setValue(this.app.getModStringVar(14, 0));
        
        // Load limits for the current selection
        this.limitsTable.clear(-1.0);
        this.limitsTable.select(0.0, this.app.getModStringVar(13, 0));
        this.limitsTable.update();

        // Configure the limit tables depending on module variable 11
        if (this.app.getModNumVar(11, 0) == 2) {
             this.suctionLimitTable.setMinValue(4.0, 999.0);
             this.pressureLimitTable.setMinValue(4.0, 999.0);
             
        } else if (this.app.getModNumVar(11, 0) >= 3) {
             this.suctionLimitTable.setMaxValue(4.0, 1000.0);
             this.pressureLimitTable.setMaxValue(4.0, 1000.0);
             
        } else {
            this.suctionLimitTable.clear(4.0);
            this.pressureLimitTable.clear(4.0);
        }
        this.suctionLimitTable.update();
        this.pressureLimitTable.update();
        
        // tempEdit gets only a factor with offset 0, while the other two edits take a factor and
        // an offset from separate global variables. The final argument differs between the groups.
        this.tempEdit.setConvFactor(this.app.getGlobalNumVar(4), 0.0, 1);
        this.subcoolEdit.setConvFactor(this.app.getGlobalNumVar(10), this.app.getGlobalNumVar(11), 0);
        this.superheatEdit.setConvFactor(this.app.getGlobalNumVar(7), this.app.getGlobalNumVar(8), 0);
        this.statusLabel.hide();
        this.messageLabel.hide();

        // Initialize default configuration if table is empty
        this.savedSettingsTable.update();
        // First-run seeding. The new row takes the running counter from counterTable column 0 as
        // its id. Column 1 of the counter remembers that id as the current selection, and column 0
        // is then incremented. For example, a counter of 5 gives row id 5, column 1 set to 5, and
        // column 0 set to 6.
        if (this.savedSettingsTable.getCount() == 0) {
            this.savedSettingsTable.add();
            this.savedSettingsTable.setNumValue(2.0, this.counterTable.getNumValue(0.0));
            this.counterTable.setNumValue(1.0, this.counterTable.getNumValue(0.0));
            this.counterTable.setNumValue(0.0, this.counterTable.getNumValue(0.0) + 1);
            // Defaults come from row 0 of defaultsTable, whose columns 2 to 7 map to settings
            // columns 4 to 9.
            this.defaultsTable.setIndex(0.0);
            this.savedSettingsTable.setStringValue(3.0, this.app.getModStringVar(13, 0));
            this.savedSettingsTable.setStringValue(4.0, this.defaultsTable.getStringValue(2.0));
            this.savedSettingsTable.setStringValue(5.0, this.defaultsTable.getStringValue(3.0));
            this.savedSettingsTable.setStringValue(6.0, this.defaultsTable.getStringValue(4.0));
            this.savedSettingsTable.setStringValue(7.0, this.defaultsTable.getStringValue(5.0));
            this.savedSettingsTable.setStringValue(8.0, this.defaultsTable.getStringValue(6.0));
            this.savedSettingsTable.setStringValue(9.0, this.defaultsTable.getStringValue(7.0));
            this.savedSettingsTable.setStringValue(0.0, "Default");
            this.savedSettingsTable.setStringValue(1.0, "Predefined settings");
        }
        
        // Initialize preset parameters if presetTable is empty
        this.presetTable.update();
        // The preset row is appended to savedSettingsTable, not presetTable. It takes the fixed id
        // 65000 and defaults row 1 in columns 4 to 8. presetTable is updated afterwards so its
        // count reflects the row.
        if (this.presetTable.getCount() == 0) {
            this.savedSettingsTable.add();
            this.defaultsTable.setIndex(1.0);
            this.savedSettingsTable.setNumValue(2.0, 65000.0);
            this.savedSettingsTable.setStringValue(3.0, this.app.getModStringVar(13, 0));
            this.savedSettingsTable.setStringValue(4.0, this.defaultsTable.getStringValue(2.0));
            this.savedSettingsTable.setStringValue(5.0, this.defaultsTable.getStringValue(3.0));
            this.savedSettingsTable.setStringValue(6.0, this.defaultsTable.getStringValue(4.0));
            this.savedSettingsTable.setStringValue(7.0, this.defaultsTable.getStringValue(5.0));
            this.savedSettingsTable.setStringValue(8.0, this.defaultsTable.getStringValue(6.0));
            this.savedSettingsTable.setStringValue(1.0, "Non user settings");
            this.presetTable.update();
        }
        
        // Capping column 2 at 64999 keeps the 65000 preset id out of the selectable settings.
        this.selectedSettingTable.setMaxValue(2.0, 64999.0);
        this.selectedSettingTable.update();
        this.savedSettingsCombo.update(false);
        // The combo is matched first on the name in module string 15. If that lookup returns 0,
        // the row whose id equals counterTable column 1 is located, and its name is tried next. If
        // that also returns 0, the combo falls back to the row named Default.
        if (this.savedSettingsCombo.findValue(0.0, this.app.getModStringVar(15, 0)) == 0) {
            this.savedSettingsTable.findValue(2.0, this.counterTable.getNumValue(1.0));
            if (this.savedSettingsCombo.findValue(0.0, this.selectedSettingTable.getStringValue(0.0)) == 0) {
                this.savedSettingsCombo.findValue(0.0, "Default");
            }
        }
        
        // Reload settings when module string 13 changed since the last show
        if (this.app.getModStringVar(4, 0).compareTo(this.app.getModStringVar(13, 0)) != 0) {
            this.savedSettingsCombo.reEvaluate();
            this.app.setModNumVar(9, 0, 1.0);
        }
        
         // On reload, the first group of fields comes from selectedSettingTable and the equipment
         // fields come from presetTable. Each combo is updated before its findValue so the lookup
         // runs against current rows. targetCombo is re-evaluated before resultCombo is matched,
         // because resultCombo's list is filtered from targetCombo.
         if (this.app.getModNumVar(9, 0) == 1) {
            this.refrigerantCombo.update(false);
            this.refrigerantCombo.findValue(0.0, this.selectedSettingTable.getStringValue(4.0));
            this.refrigerantCombo.reEvaluate();
            this.tempEdit.setValue(this.selectedSettingTable.getStringValue(5.0));
            this.superheatEdit.setValue(this.selectedSettingTable.getStringValue(6.0));
            this.subcoolEdit.setValue(this.selectedSettingTable.getStringValue(7.0));
            this.suctionCombo.update(false);
            this.suctionCombo.findValue(0.0, this.presetTable.getStringValue(4.0));
            this.dischargeCombo.update(false);
            this.dischargeCombo.findValue(0.0, this.presetTable.getStringValue(5.0));
            this.rateEdit.setValue(this.presetTable.getStringValue(6.0));
            this.targetCombo.update(false);
            this.targetCombo.findValue(0.0, this.presetTable.getStringValue(7.0));
            this.targetCombo.reEvaluate();
            this.resultCombo.findValue(0.0, this.presetTable.getStringValue(8.0));
        } else {
            this.refrigerantCombo.reEvaluate();
        }
        
        // Focus always starts on the refrigerant combo, and the re-evaluation refreshes fields
        // that depend on it whether or not a reload happened.
        this.refrigerantCombo.getFocus();
        this.refrigerantCombo.reEvaluate();
        // Records the current string 13 and clears the reload flag, so the next load refills only
        // if either one changes again.
        this.app.setModStringVar(4, 0, this.app.getModStringVar(13, 0));
        this.app.setModNumVar(9, 0, 0.0);
    }

    /**
     * Runs the calculation behind the right button. It reads the form fields, filters two curve
     * tables to the chosen discharge type and refrigerant, and clamps or brackets a temperature
     * derived from superheatEdit and the subcool value. Helper then copies or interpolates those
     * rows into suctionTempTable and on into pressureTable. If either result is empty, it shows an
     * error message and stops. Otherwise it picks a pressure-curve row from the liquid flow,
     * writes results and opens form 19.
     */
    private void onCalculate() {
        
        this.statusLabel.setLangString(163.0);
        this.statusLabel.show();
        // The discharge list is refiltered first, so its columns match the current suction choice.
        refreshDischargeCombo();

        // Ensure the results table has a row
        if (this.resultsTable.getCount() == 0) {
            this.resultsTable.add();
        }
        
        // Table initialization for results
        this.suctionTempTable.clear(-1.0);
        this.pressureTable.clear(-1.0);
        this.suctionTempTable.removeAll();
        this.pressureTable.removeAll();
        
        // Module variable 6 records whether discharge column 5 is 3, and that same column then
        // filters the suction curve.
        if (dischargeCombo.getNumValue(5.0) == 3.0) {
            this.app.setModNumVar(6, 0, 1.0);
        } else {
            this.app.setModNumVar(6, 0, 0.0);
        }
        
        this.suctionCurveTable.select(0.0, dischargeCombo.getNumValue(5.0));
        this.suctionCurveTable.select(1.0, refrigerantCombo.getNumValue(2.0));
        // Clearing the filters on columns 2 and 3 drops any range or interpolation method left on
        // this shared proxy by an earlier run.
        this.suctionCurveTable.clear(2.0);
        this.suctionCurveTable.clear(3.0);
        this.suctionCurveTable.update();
        
        this.pressureCurveTable.clear(1.0);
        this.pressureCurveTable.clear(3.0);
        this.pressureCurveTable.select(0.0, refrigerantCombo.getNumValue(2.0));
        this.pressureCurveTable.update();
        
        double pressureItems = this.pressureCurveTable.getCount() - 1;
        
        // The liquid flow is the percentage rateEdit of tempEdit's value. For example, 50 and 20
        // give 10.
        double liquidFlow = (tempEdit.getNumValue() * rateEdit.getNumValue()) / 100;
        this.resultsTable.setNumValue(8.0, liquidFlow);
        this.resultsTable.setStringValue(9.0, suctionCombo.getStringValue(0.0));
        this.resultsTable.setStringValue(10.0, dischargeCombo.getStringValue(0.0));
        this.resultsTable.setStringValue(11.0, dischargeCombo.getStringValue(2.0));
        this.resultsTable.setStringValue(13.0, resultCombo.getStringValue(5.0));
        this.resultsTable.setStringValue(2.0, subcoolEdit.toString());
        
        // The refrigerant's coefficients are read from columns 2, 3 and 4, called A, B and C here.
        // The temperature is B / (ln(p + 1.01325) - A) - C, where p is superheatEdit's value.
        // fillResultFields applies the inverse form exp(B / (T + C) + A) - 1.01325.
        double tempM = Math.log(superheatEdit.getNumValue() + 1.01325);
        this.refrigerantTable.select(0.0, refrigerantCombo.getStringValue(0.0));
        this.refrigerantTable.update();
        
        double tempN = tempM - refrigerantTable.getNumValue(2.0);
        SuctTempMin = refrigerantTable.getNumValue(3.0) / tempN - refrigerantTable.getNumValue(4.0);
        
        double BandeTemp = 0;
        
        // Suction temperature range
        double i = suctionCurveTable.getCount()- 1;
        if (i < -1.0) {
            return;
        }
        
        if (i == -1) {
            i = 0;
        }
        // Row 0 supplies the low end and the last row the high end, despite the variable names. A
        // value at or below row 0 snaps to it, and one above the last row snaps to that row. For
        // example, with ends of -40 and 10, a value of -45 becomes -40.
        this.suctionCurveTable.setIndex(0.0);
        double maxiSucc = suctionCurveTable.getNumValue(2.0);
        this.suctionCurveTable.setIndex(i);
        double miniSucc = suctionCurveTable.getNumValue(2.0);
        boolean flagInterpolFixe = false;
        
        if (SuctTempMin <= maxiSucc) {
            this.suctionCurveTable.select(2.0, maxiSucc);
            this.pressureCurveTable.select(1.0, maxiSucc);
            SuctTempMin = maxiSucc;
        } else if (SuctTempMin > miniSucc) {
            this.suctionCurveTable.select(2.0, miniSucc);
            this.pressureCurveTable.select(1.0, miniSucc);
            SuctTempMin = miniSucc;
        } else if (SuctTempMin % 10.0 == 0) {
            this.suctionCurveTable.select(2.0, SuctTempMin);
            this.pressureCurveTable.select(1.0, SuctTempMin);
        } else {

            double recupTemp = SuctTempMin - 10;
            this.suctionCurveTable.setMinValue(2.0, (double) recupTemp);
            this.pressureCurveTable.setMinValue(1.0, (double) recupTemp);
            double recupTempMax = SuctTempMin + 10;
            this.suctionCurveTable.setMaxValue(2.0, (double) recupTempMax);
            this.pressureCurveTable.setMaxValue(1.0, (double) recupTempMax);
            this.suctionCurveTable.useMethod(2.0, 6);
            this.pressureCurveTable.useMethod(1.0, 6);
            flagInterpolFixe = true;
        }

        // Range of the subcoolEdit value
        
        i = suctionCurveTable.getCount()- 1;
        if (i < -1.0) {
            return;
        }
        
        if (i == -1) {
            i = 0;
        }
        this.suctionCurveTable.setIndex(0.0);
        maxiSucc = suctionCurveTable.getNumValue(3.0);
        this.suctionCurveTable.setIndex(i);
        miniSucc = suctionCurveTable.getNumValue(3.0);
        
        double tempRecup = subcoolEdit.getNumValue();
        
        if (tempRecup <= maxiSucc) {
            this.suctionCurveTable.select(3.0, maxiSucc);
            this.subcoolEdit.setValue(maxiSucc);
        } else if (tempRecup > miniSucc) {
            this.suctionCurveTable.select(3.0, miniSucc);
            this.subcoolEdit.setValue(miniSucc);
        } else if (tempRecup % 10.0 == 0) {
            this.suctionCurveTable.select(3.0, tempRecup);
        } else {

            this.suctionCurveTable.setMinValue(3.0, (double) (tempRecup - 10));
            this.suctionCurveTable.setMaxValue(3.0, (double) (tempRecup + 10));
            this.suctionCurveTable.useMethod(3.0, 6);
        }
        // Both curve tables are updated only once here, after every filter on columns 2 and 3 is
        // in place.
        this.suctionCurveTable.update();
        this.pressureCurveTable.update();

        int setSucTemp = this.suctionTempTable.getId();

        // The value is read again because the clamp above may have replaced the user's entry.
        tempRecup = subcoolEdit.getNumValue();
        double tempRecup2 = this.suctionCurveTable.getId();
        
        // Interpolate when the value is not a multiple of 10, copy otherwise
        boolean flagInterpolSubcool = true;
        if (tempRecup % 10.0 == 0) {
            flagInterpolSubcool = false;
        }
        
        // A subcool value off the 10-step grid is interpolated from the filtered suction curve
        // into suctionTempTable, using column numbers 3, 4 and 5. An exact grid value is copied
        // row for row.
        if (flagInterpolSubcool) {
            Helper.InterpolateTable(this, (int) tempRecup2, setSucTemp, 3, 4, 5, tempRecup);
        } else {
            Helper.copyTable(this, (int) tempRecup2, setSucTemp);
        }

        // The suction result becomes the source for the second step, which fills pressureTable and
        // interpolates on SuctTempMin only when the bracket branch above was taken.
        tempRecup2 = setSucTemp;
        setSucTemp = this.pressureTable.getId();
        tempRecup = SuctTempMin; // Suction temperature

        if (flagInterpolFixe) {
            Helper.InterpolateTable(this, (int) tempRecup2, setSucTemp, 2, 4, 5, tempRecup);
        } else {
            Helper.copyTable(this, (int) tempRecup2, setSucTemp);
        }

        // An empty result after either step shows its own message text in place of the status line
        // and stops before any results or navigation.
        if (this.suctionTempTable.getCount() == 0) {
            this.statusLabel.hide();
            this.messageLabel.show();
            this.messageLabel.setLangString(267.0);
            return;
        }
        
        this.pressureTable.update();
        if (this.pressureTable.getCount() == 0) {
            this.statusLabel.hide();
            this.messageLabel.show();
            this.messageLabel.setLangString(268.0);
            return;
        }

        // The liquid flow divided by pressureTable column 4 gives the target for pressure-curve
        // column 3. Rows within 1 of it are kept with method 6. For example, 10 / 4 keeps 1.5 to
        // 3.5.
        tempM = liquidFlow / pressureTable.getNumValue(4.0);
        
        this.pressureCurveTable.setMinValue(3.0, tempM - 1);
        this.pressureCurveTable.setMaxValue(3.0, tempM + 1);
        this.pressureCurveTable.useMethod(3.0, 6);
        this.pressureCurveTable.select(0.0, refrigerantCombo.getNumValue(2.0));
        this.pressureCurveTable.update();
        
        double decLimite = this.pressureCurveTable.getCount()- 1;
        
        // Walks the rows up to the second-to-last one and stops at the first whose column 3
        // exceeds the target. Setting decLimite to -1 ends the loop, so that row stays current. If
        // no row exceeds the target, the current row is the second-to-last one.
        for (double i0 = 0; i0 < decLimite; i0 += 1) {
            this.pressureCurveTable.setIndex(i0);
            if (this.pressureCurveTable.getNumValue(3.0) > tempM) {
                decLimite = -1;
            }
        }

        // Narrows the curve to the column-3 value of the row the loop settled on.
        this.pressureCurveTable.select(3.0, this.pressureCurveTable.getNumValue(3.0));
        this.pressureCurveTable.update();
        
        this.pressureTable.setIndex(0.0);
        this.pressureTable.setStringValue(7.0, dischargeCombo.getStringValue(1.0));
        calcButton.reEvaluate();
        
        // The curve temperatures from both tables are summed, then converted to pressure through
        // the refrigerant table, id 24, for the chosen refrigerant, before the results form opens.
        tempM = suctionCurveTable.getNumValue(2.0)+ pressureCurveTable.getNumValue(2.0);
        
        tempN = Helper.TempToPress(this, 24, (int) refrigerantCombo.getNumValue(2.0), tempM);
        this.resultsTable.setNumValue(12.0, tempN);
        this.app.showForm(19);
    }

    /**
     * Called when the refrigerant changes. It reads the limits row for that refrigerant and pulls
     * each edit back inside its range: tempEdit uses columns 4 and 5, subcoolEdit 10 and 11,
     * superheatEdit 12 and 13. A value inside its range is left alone. For example, with limits
     * -40 and 10, an entry of 15 becomes 10.
     */
    private void clampToLimits() {
        this.limitsTable.select(2.0, refrigerantCombo.getNumValue(2.0));
        this.limitsTable.update();

        if (tempEdit.getNumValue() < limitsTable.getNumValue(4.0)) {
            tempEdit.setValue(limitsTable.getNumValue(4.0));
        } else if (tempEdit.getNumValue() > limitsTable.getNumValue(5.0)) {
            tempEdit.setValue(limitsTable.getNumValue(5.0));
        }

        if (subcoolEdit.getNumValue() < limitsTable.getNumValue(10.0)) {
            subcoolEdit.setValue(limitsTable.getNumValue(10.0));
        } else if (subcoolEdit.getNumValue() > limitsTable.getNumValue(11.0)) {
            subcoolEdit.setValue(limitsTable.getNumValue(11.0));
        }

        // Also refilters the shared pressure curve to the new refrigerant, so later reads of it
        // match the combo.
        this.pressureCurveTable.select(0.0, refrigerantCombo.getNumValue(2.0));
        this.pressureCurveTable.update();

        if (superheatEdit.getNumValue() < limitsTable.getNumValue(12.0)) {
            superheatEdit.setValue(limitsTable.getNumValue(12.0));
        } else if (superheatEdit.getNumValue() > limitsTable.getNumValue(13.0)) {
            superheatEdit.setValue(limitsTable.getNumValue(13.0));
        }
    }

    /**
     * Keeps only discharge entries whose column 3 equals the chosen suction name.
     */
    private void refreshDischargeCombo() {
        this.dischargeCombo.select(3.0, suctionCombo.getStringValue(0.0));
        this.dischargeCombo.update();
    }

    /**
     * Positions savedSettingsTable on the row whose id matches the chosen entry, and copies the
     * entry's stored values into the fields. It also records the id in counterTable column 1,
     * which loadSettings uses to reselect the same entry next time.
     */
    private void loadSelectedSetting() {
        this.savedSettingsTable.findValue(2.0, savedSettingsCombo.getNumValue(2.0));
        this.refrigerantCombo.findValue(0.0, savedSettingsCombo.getStringValue(4.0));
        this.tempEdit.setValue(savedSettingsCombo.getStringValue(5.0));
        this.superheatEdit.setValue(savedSettingsCombo.getStringValue(6.0));
        this.subcoolEdit.setValue(savedSettingsCombo.getStringValue(7.0));
        counterTable.setNumValue(1.0, savedSettingsCombo.getNumValue(2.0));
        refrigerantCombo.reEvaluate();
    }

    /**
     * Helper.RemoveTempSettings runs before the new row is appended. The row has id 0, a name from
     * the language strings, "?" in column 1, and the current field values. The raised reload flag
     * makes the next loadSettings refill every field before form 8 opens.
     */
    private void saveNewSetting() {
        Helper.RemoveTempSettings(this);
        this.app.setModNumVar(9, 0, 1.0);
        this.savedSettingsTable.add();
        this.savedSettingsTable.setStringValue(0.0, this.app.getLangString(463));
        this.savedSettingsTable.setStringValue(1.0, "?");
        this.savedSettingsTable.setNumValue(2.0, 0.0);
        this.savedSettingsTable.setStringValue(3.0, this.app.getModStringVar(13, 0));
        this.savedSettingsTable.setStringValue(4.0, refrigerantCombo.getStringValue(0.0));
        this.savedSettingsTable.setStringValue(5.0, tempEdit.toString());
        this.savedSettingsTable.setStringValue(6.0, superheatEdit.toString());
        this.savedSettingsTable.setStringValue(7.0, subcoolEdit.toString());
        this.app.showForm(8);
    }

    /**
     * Keeps only result entries whose column 3 matches the chosen target.
     */
    private void selectFromTargetCombo() {
        this.resultCombo.select(3.0, targetCombo.getStringValue(0.0));
        this.resultCombo.update();
    }

    /**
     * Depends on onCalculate having run first. It reads SuctTempMin and the rows that onCalculate
     * left current in pressureCurveTable and refrigerantTable.
     */
    private void fillResultFields() {
        this.resultsTable.setStringValue(0.0, refrigerantCombo.getStringValue(0.0));
        this.resultsTable.setStringValue(1.0, tempEdit.toString());
        this.resultsTable.setStringValue(4.0, superheatEdit.toString());

        // The curve offset is added to SuctTempMin, and the exp(B / (T + C) + A) - 1.01325 form
        // turns the sum back into a pressure for column 5.
        double tempRecup = SuctTempMin + pressureCurveTable.getNumValue(2.0) + refrigerantTable.getNumValue(4.0);
        double NOt = Math.exp(refrigerantTable.getNumValue(3.0) / tempRecup + refrigerantTable.getNumValue(2.0));
        this.resultsTable.setNumValue(5.0, NOt - 1.01325);

        // The same form applies to the subcool value. superheatEdit's value is subtracted as well
        // before the result is stored in column 3.
        tempRecup = subcoolEdit.getNumValue() + refrigerantTable.getNumValue(4.0);
        NOt = Math.exp(refrigerantTable.getNumValue(3.0) / tempRecup + refrigerantTable.getNumValue(2.0));
        this.resultsTable.setNumValue(3.0, NOt - superheatEdit.getNumValue() - 1.01325);

        this.resultsTable.setStringValue(14.0, targetCombo.toString());
        this.resultsTable.setStringValue(15.0, resultCombo.toString());
        this.resultsTable.setStringValue(5.0, rateEdit.toString());
    }

    /**
     * Persists the current SuctTempMin into form variable 1, the slot the field initializer reads
     * from.
     */
    private void saveSuctionTempMin() {
        this.app.setFormNumVar(this.getFormId(), 1, SuctTempMin);
    }  

    public java.awt.Component[] getTabbableComponents() {
          int index = 0;
          // The array belongs to this form and is filled on the first call only. Its 11 slots match
          // the 11 entries, and the entry order is the tab order.
          if (tabbableComponents[0] == null) {
              // This order matches the focus chain that respondToEvent follows on non-zero events,
              // with leftButton added after rightButton.
              tabbableComponents[index++] = this.refrigerantCombo;
              tabbableComponents[index++] = this.tempEdit;
              tabbableComponents[index++] = this.superheatEdit;
              tabbableComponents[index++] = this.subcoolEdit;
              tabbableComponents[index++] = this.suctionCombo;
              tabbableComponents[index++] = this.dischargeCombo;
              tabbableComponents[index++] = this.rateEdit;
              tabbableComponents[index++] = this.targetCombo;
              tabbableComponents[index++] = this.resultCombo;
              tabbableComponents[index++] = this.rightButton;
              tabbableComponents[index++] = this.leftButton;
          }
          return tabbableComponents;
    }    

}
