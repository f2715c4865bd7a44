/*
 * Builds a parameter form where the user picks a refrigerant, enters temperature, superheat,
 * offset and mass, and chooses a type, a code, a variant and one of two options, all read and
 * filtered through shared DataRef table proxies. respondToEvent routes control ids to the
 * handlers. The form-level event 2 runs refreshForm, which first calls loadFormType to turn module
 * string var 13 into formGroup, formType and a minTemp..maxTemp span that later steps filter on.
 * Edits and refrigerant changes go through applyRanges, which clamps the editors to the
 * refrigerant's limits. The next button runs saveSettings, which picks calcPrimary, calcSecondary
 * or selectOther by formGroup, writes the inputs to codeTable and opens form 11 when capTable
 * still has rows. settingsMode and formOptionCode carry state between refreshes, so stored
 * settings are restored on the first refresh and again whenever the module code changes.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

import java.awt.Component;

public class filterDrierParams extends JForm {  
     
    private JPicture logoPicture;
    private JStatic lblRow1;
    private JStatic lblRow2;
    private JStatic lblRow3;
    private JPicture arrowPicture;
    private JButton prevButton;
    private JButton nextButton;
    private JStatic lblTop;
    private JStatic lblBox;
    private JStatic lblSubstance;
    private JStatic lblCondition;
    private JStatic lblFlow;
    private JStatic lblType;
    private JStatic lblCode;
    private JStatic lblHeader;
    private JStatic lblTopRight;
    private JStatic lblDetail1;
    private JComboBox refrigerantCombo;
    private JEdit editOffset;
    private JEdit editMass;
    private JComboBox typeCombo;
    private JComboBox codeCombo;
    private JEdit editTemp;
    private JEdit editSuperheat;
    private JComboBox presetCombo;
    private JFrame frameGroup;
    private JStatic lblVersion;
    private JButton homeButton;
    private JButton sliderButton;
    private JHotspot hotspotHome;
    private JHotspot hotspotSlider;
    private JComboBox variantCombo;
    private JStatic lblVariant;
    private JStatic lblTitle;
    private JStatic lblModValue;
    private JStatic lblMessage;
    private JStatic lblUnitA;
    private JStatic lblUnitB;
    private JStatic lblUnitC;
    private JStatic lblUnitD;
    private JButton addButton;
    private JStatic lblStatus;
    private JStatic lblMode;
    private JRadioButton radioFirst;
    private JRadioButton radioSecond;

    /**
     * These proxies are static, so every constructor call replaces them and all instances share
     * one set. That includes the select, clear and min/max filters that the methods below leave on
     * them between calls.
     */
    private static DataRef limitTable;
    private static DataRef refTable;
    private static DataRef rangeTable;
    private static DataRef compTable;
    private static DataRef capTable;
    private static DataRef dataTable;
    private static DataRef flagTable;
    private static DataRef mixTable;
    private static DataRef codeTable;
    private static DataRef tempTable;
    private static DataRef typeTable;
    private static DataRef stateTable;
    private static DataRef settingsTable;
    private static DataRef presetStateTable;
    private static DataRef userTable;
    private static DataRef presetTable;
    private static DataRef defaultTable;
    /**
     * True after construction and after saveAsNew. refreshForm reads it to choose between
     * restoring stored settings and a plain refresh, and ensureDefaultSettings calls removeAll on
     * settingsTable while it is true. refreshForm sets it back to false when it ends.
     */
    boolean settingsMode = false;

    /**
     * Holds the modCode of the last finished refreshForm and is null until then. The first refresh
     * never compares it, because settingsMode is still true and the && stops before compareTo.
     */
    String formOptionCode;
    /**
     * formGroup and formType keep these defaults, or their previous values, when module string var
     * 13 matches none of the codes in loadFormType.
     */
    private int formGroup = 1;
    private int formType = 0;
    private String modCode = "";
    /**
     * Column 0 bounds for limitTable and dataTable, set per form type in loadFormType; for
     * example, 200 and 249 for DCB.
     */
    private double minTemp = 0;
    private double maxTemp = 0;

    // Form types; group 1 holds DCL, DML, DCB, DMB, DCC and DMC
    public static final int DCL = 1;
    public static final int DML = 2;
    /**
     * From loadFormType: DCRL is alone in group 2, DCRB in group 3, DCRS in group 4 and DAS in
     * group 5. saveSettings dispatches on these groups.
     */
    public static final int DCRL = 3;
    public static final int DCRB = 4;
    public static final int DCRS = 5;
    public static final int DCB = 6;
    public static final int DMB = 7;
    public static final int DCC = 8;
    public static final int DMC = 9;
    public static final int DAS = 10;   

    public filterDrierParams() {
        super(
                9, 0, 0, 640, 480, -1, -1,
                0, 175, 65535, 0
        );
        // Each proxy is fetched by table id. refTable and userTable use the same numbers as the
        // view ids bound to refrigerantCombo and presetCombo below, and typeTable uses the same
        // number as variantCombo's view.
        limitTable = GetTableProxy(36);
        refTable = GetTableProxy(249);
        compTable = GetTableProxy(241);
        rangeTable = GetTableProxy(201);
        capTable = GetTableProxy(53);
        dataTable = GetTableProxy(35);
        flagTable = GetTableProxy(51);
        codeTable = GetTableProxy(55);
        mixTable = GetTableProxy(57);
        tempTable = GetTableProxy(34);
        stateTable = GetTableProxy(37);
        typeTable = GetTableProxy(49);
        settingsTable = GetTableProxy(259);
        presetStateTable = GetTableProxy(62);
        presetTable = GetTableProxy(260);
        userTable = GetTableProxy(261);
        defaultTable = GetTableProxy(194);

        // The second argument is the control id that respondToEvent switches on. Examples are 6
        // for prevButton, 7 for nextButton, 20 for refrigerantCombo, 27 for typeCombo, 32 for
        // presetCombo, 62 for addButton, and 37 and 38 for the two hotspots.
        logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
        hotspotHome = new JHotspot(app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
        lblRow1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
        lblRow2 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0);
        lblRow3 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);
        hotspotSlider = new JHotspot(app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
        lblTitle = new JStatic(app, 48, 10, 52, 120, 22, 4, 8, 4, 175, 65535, 512);
        lblModValue = new JStatic(app, 49, 8, 68, 118, 35, 4, 8, 3, 65535, 65535, 512);
        arrowPicture = new JPicture(app, 5, 20, 140, 18, 18, -1, -1, 0, 65535, 65535, 1);
        prevButton = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
        nextButton = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
        lblTop = new JStatic(app, 10, 158, 28, 100, 28, 4, -1, 5, 42, 65535, 0);
        lblBox = new JStatic(app, 11, 158, 200, 192, 28, 4, -1, 5, 516, 65535, 0);
        lblMode = new JStatic(app, 71, 158, 308, 100, 20, 4, -1, 0, 864, 65535, 1024);
        radioFirst = new JRadioButton(app, 72, 288, 308, 300, 20, 4, -1, 0, 865, 65535, 1024);
        radioSecond = new JRadioButton(app, 73, 288, 330, 310, 20, 4, -1, 0, 866, 65535, 1024);
        typeCombo = new JComboBox(app, 27, 288, 260, 98, 50, 4, -1, 0, 65535, 65535, 0);
        lblType = new JStatic(app, 15, 158, 260, 100, 20, 4, -1, 0, 49, 65535, 1024);
        codeCombo = new JComboBox(app, 28, 288, 284, 98, 50, 4, -1, 0, 65535, 65535, 0);
        lblCode = new JStatic(app, 16, 158, 284, 130, 20, 4, -1, 0, 50, 65535, 1024);
        lblSubstance = new JStatic(app, 12, 158, 86, 112, 20, 4, -1, 0, 44, 65535, 1024);
        lblCondition = new JStatic(app, 13, 158, 112, 129, 30, 4, -1, 0, 45, 65535, 1024);
        lblFlow = new JStatic(app, 14, 158, 138, 140, 22, 4, -1, 0, 46, 65535, 1024);
        lblHeader = new JStatic(app, 17, 292, 34, 100, 20, 4, -1, 0, 51, 65535, 0);
        lblTopRight = new JStatic(app, 18, 408, 86, 112, 29, 4, -1, 0, 48, 65535, 1024);
        lblDetail1 = new JStatic(app, 19, 408, 112, 108, 16, 4, -1, 0, 176, 65535, 1024);
        refrigerantCombo = new JComboBox(app, 20, 288, 86, 98, 74, 4, -1, 0, 65535, 65535, 0);
        editOffset = new JEdit(app, 23, 520, 86, 50, 20, 4, 8, 0, 65535, 65535, 196608);
        editMass = new JEdit(app, 25, 520, 110, 50, 20, 4, -1, 0, 65535, 65535, 196608);
        editTemp = new JEdit(app, 30, 288, 110, 50, 22, 4, -1, 0, 65535, 65535, 196608);
        editSuperheat = new JEdit(app, 31, 288, 136, 50, 20, 4, -1, 0, 65535, 65535, 196608);
        presetCombo = new JComboBox(app, 32, 422, 34, 186, 50, 4, -1, 0, 65535, 140, 0);
        frameGroup = new JFrame(app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
        lblVersion = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
        homeButton = new JButton(app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
        sliderButton = new JButton(app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
        variantCombo = new JComboBox(app, 45, 288, 236, 98, 80, 4, -1, 0, 65535, 65535, 0);
        lblVariant = new JStatic(app, 46, 158, 236, 98, 20, 4, -1, 0, 177, 65535, 0);
        lblMessage = new JStatic(app, 50, 6, 214, 120, 206, 4, 22, 0, 65535, 65535, 528);
        lblUnitA = new JStatic(app, 56, 574, 86, 30, 20, -1, -1, 0, 133, 65535, 0);
        lblUnitB = new JStatic(app, 57, 344, 138, 35, 20, -1, -1, 0, 133, 65535, 0);
        lblUnitC = new JStatic(app, 58, 342, 112, 35, 20, -1, -1, 0, 134, 65535, 0);
        lblUnitD = new JStatic(app, 60, 574, 110, 30, 20, -1, -1, 0, 200, 65535, 0);
        addButton = new JButton(app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 219, 0);
        lblStatus = new JStatic(app, 70, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0);
    
        Helper.setRadioButtonIcons(radioFirst);
        Helper.setRadioButtonIcons(radioSecond);

Add(lblFlow);
        prevButton.addPicture("LEFT.png");
        Add(prevButton);
        nextButton.addPicture("RIGHT.png");
        Add(nextButton);
        refrigerantCombo.setViewId(249.0);
        refrigerantCombo.setDisplayField(0.0);
        Add(refrigerantCombo);
        // Only the offset and superheat masks carry the [-] element. calcSecondary expects
        // superheat values as low as -40.
        editOffset.setFormat(2.0, "[-][#][#][#][.#]");
        Add(editOffset);
        editMass.setFormat(2.0, "[#][#][#][.#]");
        Add(editMass);
        typeCombo.setViewId(47.0);
        typeCombo.setDisplayField(4.0);
        Add(typeCombo);
        codeCombo.setViewId(48.0);
        codeCombo.setDisplayField(0.0);
        Add(codeCombo);
        editTemp.setFormat(2.0, "[#][#][#][.#]");
        Add(editTemp);
        editSuperheat.setFormat(2.0, "[-][#][#][#][.#]");
        Add(editSuperheat);
        presetCombo.setViewId(261.0);
        presetCombo.setDisplayField(0.0);
        Add(presetCombo);
        homeButton.addPicture("HOME.png");
        Add(homeButton);
        sliderButton.addPicture("SLIDER.png");
        Add(sliderButton);
        Add(hotspotHome);
        Add(hotspotSlider);
        variantCombo.setViewId(49.0);
        variantCombo.setDisplayField(0.0);
        Add(variantCombo);
        addButton.addPicture("ADD.png");
        Add(addButton);
        // radioFirst starts checked, and both radios take frameGroup's checkbox group, so they
        // form a single choice. refreshForm and updateRefrigerantOptions later lock or unlock them
        // by form type and type.
        radioFirst.setSelected(true);
        radioFirst.setCheckboxGroup(frameGroup.getCheckboxGroup());
        radioSecond.setCheckboxGroup(frameGroup.getCheckboxGroup());
        Add(lblMode);
        Add(radioFirst);
        Add(radioSecond);
        Add(frameGroup);
        Add(lblRow1);
        Add(lblRow2);
        Add(lblRow3);
        Add(lblTop);
        Add(lblBox);
        Add(lblSubstance);
        Add(lblCondition);
        Add(lblType);
        Add(lblCode);
        Add(lblHeader);
        Add(lblTopRight);
        Add(lblDetail1);
        Add(lblVersion);
        Add(lblVariant);
        Add(lblTitle);
        Add(lblModValue);
        Add(lblMessage);
        Add(lblUnitA);
        Add(lblUnitB);
        Add(lblUnitC);
        Add(lblUnitD);
        Add(lblStatus);
        logoPicture.addPicture(0, "clogo.png");
        Add(logoPicture);
        arrowPicture.addPicture(0, "rarrow.png");
        Add(arrowPicture);
        setBkgdColor(8);
        // Set here so the first refreshForm takes its stored-settings path.
        settingsMode = true;


    }

    /**
     * Returns 1 when the id/event pair is handled and 0 otherwise, including any unlisted id or
     * event. Event 0 carries the button, hotspot and combo actions. Id -1 is the form itself: its
     * event 0 hides extras and its event 2 runs refreshForm.
     */
    public int respondToEvent(int id, int event) {
		if (event == 0) {
			switch (id) {
			case -1:
				hideExtras();
				return 1;
			// The prev button and the slider hotspot both open form 1. The home button opens form
			// 0, the slider button form 7 and the home hotspot form 4.
			case 6:
				app.showForm(1, -1);
                return 1;
            case 38:
                app.showForm(1, -1);
                return 1;
            case 35:
                app.showForm(0, -1);
                return 1;
            case 36:
                app.showForm(7, -1);
                return 1;
            case 37:
                app.showForm(4, -1);
                return 1;
            // A new refrigerant selects a different rangeTable row, so the editors are clamped
            // again. A new type refilters codeCombo, a preset choice loads its stored values, add
            // stores a new setting, and next runs the selection.
            case 20:
                applyRanges();
                return 1;
            case 27:
                updateRefrigerantOptions();
                return 1;
            case 32:
                loadFromSetting();
                return 1;
            case 62:
                saveAsNew();
                return 1;
            case 7:
                saveSettings();
                return 1;
		}
	} else {
		switch (id) {
		case -1:
			switch (event) {
			case 2:
				refreshForm();
				return 1;
			}
			break;
		// For the four editors, event 1 passes focus along a chain: temperature (30), superheat
		// (31), offset (23), mass (25), then typeCombo. Event 2 re-clamps every editor through
		// applyRanges.
		case 31:
			switch (event) {
			case 1:
				editOffset.getFocus();
				return 1;
			case 2:
				applyRanges();
				return 1;
			}
			break;
		case 23:
			switch (event) {
			case 1:
				editMass.getFocus();
				return 1;
			case 2:
				applyRanges();
				return 1;
			}
			break;
		case 30:
			switch (event) {
			case 1:
				editSuperheat.getFocus();
				return 1;
			case 2:
				applyRanges();
				return 1;
			}
			break;
		case 25:
			switch (event) {
			case 1:
				typeCombo.getFocus();
				return 1;
			case 2:
				applyRanges();
				return 1;
			}
			break;
		}
}
        return 0;
    }

    /**
     * Nothing in this class shows these three again. presetCombo is still used by refreshForm and
     * loadFromSetting as a lookup while hidden.
     */
    private void hideExtras(){
        lblHeader.hide();
        addButton.hide();
        presetCombo.hide();
    }

    /**
     * loadFormType must run first, because every later step reads the modCode, formType, formGroup
     * and temperature span it sets. The stored-settings restore runs only after typeCombo,
     * codeCombo and ensureDefaultSettings have been refreshed.
     */
    private void refreshForm(){

        lblStatus.hide();
        lblMessage.hide();

        loadFormType();
        applyConversions();
    
        // DAS drops the offset and mass inputs with their labels and units. Every other code shows
        // them again, undoing an earlier DAS refresh.
        if(modCode.compareTo("DAS") == 0){
            lblTopRight.hide();
            lblDetail1.hide();
            editOffset.hide();
            editMass.hide();
            lblUnitA.hide();
            lblUnitD.hide();
        }else{
            lblTopRight.show();
            lblDetail1.show();
            editOffset.show();
            editMass.show();
            lblUnitA.show();
            lblUnitD.show();
        }

        // The mode radios appear for groups 1, 2 and 5 and are hidden for DCRB and DCRS. Group 2
        // also gets its own pair of radio captions and loses the variant combo here.
        if(formGroup < 3 || formGroup == 5){

            if(formGroup == 2){
                // Group 2 - DCRL
                radioFirst.setLangStringId(0x0364);
                radioSecond.setLangStringId(0x0363);
                variantCombo.hide();
                lblVariant.hide();
            }else{
                // Groups 1 and 5
                radioFirst.setLangStringId(0x0361);
                radioSecond.setLangStringId(0x0362);
            }

            lblMode.show();
            radioFirst.show();
            radioSecond.show();

            // DCC and DMC force the first option and DAS the second, with both radios disabled.
            // saveSettings later blanks codeTable column 5 whenever radioFirst is disabled.
            if (formType == DCC || formType == DMC || formType == DAS) {
                radioFirst.setEnabled(false);
                radioSecond.setEnabled(false);
                
                if (formType == DAS) {
                    radioSecond.check();
                } else {
                    radioFirst.check();
                }
                
            } else {
                radioFirst.setEnabled(true);
                radioSecond.setEnabled(true);
            }
            
        }else{
            lblMode.hide();
            radioFirst.hide();
            radioSecond.hide();
        }

        // limitTable and dataTable get minTemp and maxTemp as column 0 bounds with method 6 (800
        // and 899 for DCL), and capTable's column 1 filter is dropped. The later selection methods
        // look rows up in dataTable under these bounds.
        limitTable.update();
        lblModValue.setValue(app.getModStringVar(14, 0));		
        limitTable.setMinValue(0.0, minTemp);
        limitTable.setMaxValue(0.0, maxTemp);
        limitTable.useMethod(0.0, 6);
        limitTable.update();
        capTable.clear(1.0);
        capTable.update();
        dataTable.setMinValue(0.0, minTemp);
        dataTable.setMaxValue(0.0, maxTemp);
        dataTable.useMethod(0.0, 6);
        dataTable.update();
    
        lblMode.setLangString(864.0);

        // Superheat is shown only for DCRS, DCRB and DAS. Of these, DCRB and DAS pass it to
        // calcSecondary as the key for mixTable column 2.
        if(formType == DCRS){
            editSuperheat.show();
            lblFlow.show();
            lblUnitB.show();
        }else if(formType == DCRB){
            editSuperheat.show();
            lblFlow.show();
            lblUnitB.show();
        }else if(formType == DAS){
            editSuperheat.show();
            lblFlow.show();
            lblUnitB.show();
        } else {
            editSuperheat.hide();
            lblFlow.hide();
            lblUnitB.hide();
        }

        // Only DCRS binds variantCombo (association 52) and shows it with its label. DCRL keeps
        // the variant hidden from the group 2 branch above and only swaps the mode caption.
        if(formType == DCRL){
            lblMode.setLangString(872.0);
        }else if(formType == DCRS){
            variantCombo.associate(52.0);
            variantCombo.show();
            lblVariant.setLangString(179.0);
            lblVariant.show();
        }else{
            variantCombo.hide();
            lblVariant.hide();
        }
        typeCombo.update(false);
        updateRefrigerantOptions();

        lblModValue.setValue(app.getModStringVar(14, 0));
    
        // When the module code differs from the last refresh, the preset is reloaded and
        // settingsMode is raised, so the restore path below runs as it does on the first refresh.
        if(!settingsMode && formOptionCode.compareTo(modCode) != 0){
            presetCombo.update(false);
            loadFromSetting();
            settingsMode = true;
        }

        // Runs before the preset lookup so that a Default row and the 65000 row exist to be found.
        ensureDefaultSettings();

        presetCombo.update(false);
        
        // findValue returning 0 means no match. The lookup first tries module string var 15 as a
        // preset name, then the name of the settingsTable row whose column 2 equals
        // presetStateTable column 1 (the id last stored by loadFromSetting or
        // ensureDefaultSettings), and finally "Default".
        if (presetCombo.findValue(0.0, app.getModStringVar(15, 0)) == 0) {
            settingsTable.findValue(2.0, presetStateTable.getNumValue(1.0));
        
            if(presetCombo.findValue(0.0, settingsTable.getStringValue(0.0)) == 0){
                presetCombo.findValue(0.0, "Default");
            }
        }    

        
        // Order matters here. The refrigerant is set and clamped before the editors are filled
        // from userTable. typeCombo is positioned before updateRefrigerantOptions filters
        // codeCombo by type, and only then is the code looked up. loadFromSetting finally
        // overwrites the editors from the selected preset and clamps them again.
        if(settingsMode){
            refrigerantCombo.update(false);
            refrigerantCombo.findValue(0.0, settingsTable.getStringValue(4.0));
            applyRanges();
            editTemp.setValue(userTable.getStringValue(5.0));
            editSuperheat.setValue(userTable.getStringValue(6.0));
            editOffset.setValue(userTable.getStringValue(7.0));
            editMass.setValue(userTable.getStringValue(8.0));

            typeCombo.update(false);

            typeCombo.findValue(0.0, presetTable.getStringValue(4.0));
            updateRefrigerantOptions();
            codeCombo.update(false);
            codeCombo.findValue(0.0, presetTable.getStringValue(5.0));
            variantCombo.update(false);
            variantCombo.findValue(0.0, presetTable.getStringValue(6.0));
            loadFromSetting();
        }else{
            codeCombo.update(false);
            applyRanges();
        }

        // Publishes modCode to module string var 4 and records it in formOptionCode, so a later
        // refresh with the same code skips the reload.
        refrigerantCombo.getFocus();
        app.setModStringVar(4, 0, modCode);
        settingsMode = false;
        formOptionCode = modCode;
    }

    /**
     * The group's calculation leaves its result in capTable, stateTable and module num var 12. The
     * inputs are then copied into the current codeTable row, which is added if the table is empty.
     * Form 11 opens only if capTable kept a row.
     */
    private void saveSettings(){
        lblStatus.setLangString(163.0);
        lblStatus.show();
        capTable.clear(-1.0);
    
        if (codeTable.getCount() == 0) {
            codeTable.add();
        }

        updateRefrigerantOptions();

        boolean flag = true;

        // flag stays true for groups 1, 2 and 5, whose calculations narrow stateTable; an empty
        // stateTable then stops here with message 266. Groups 3 and 4 skip that check.
        switch(formGroup){
            case 1:
                calcPrimary();
                break;
            case 2:
                calcPrimary();
                break;
            case 3:
                calcSecondary(4.4);
                flag = false;
                break;
            case 4:
                selectOther();
                flag = false;
                break;
            case 5:
                calcSecondary(4.0);
                break;
        }

        if(flag && stateTable.getCount() == 0){
            lblStatus.hide();
            lblMessage.show();
            lblMessage.setLangString(266.0);
            return;
        }

        lblStatus.setLangString(218.0);
    
        if (codeTable.getCount() == 0) {
            codeTable.add();
        }

        // codeTable columns: 0 holds the mass as a number, 1 the refrigerant name, 2 to 4 the
        // temperature, superheat and offset as editor text, and 5 the mode or variant.
        codeTable.setNumValue(0.0, editMass.getNumValue());
        codeTable.setStringValue(1.0, refrigerantCombo.getStringValue(0.0));
        codeTable.setStringValue(2.0, editTemp.toString());
        codeTable.setStringValue(3.0, editSuperheat.toString());
        codeTable.setStringValue(4.0, editOffset.toString());

        // DCRL stores one of two fixed codes chosen by radio, DCRS stores the variant, and the
        // others store the checked radio's caption. A disabled radioFirst (DCC, DMC, DAS or a
        // locked type) then blanks the column.
        if(formType == DCRL){
            codeTable.setStringValue(5.0, radioFirst.isChecked() ? "48-DC" : "48-DM");
        }else if(formType == DCRS){
            codeTable.setStringValue(5.0, variantCombo.getValue().toString());
        }else{
            codeTable.setStringValue(5.0, radioFirst.isChecked() ? radioFirst.getText() : radioSecond.getText());
        }
    
        lblStatus.hide();
        
        if(radioFirst.isEnabled() == false){
            codeTable.setStringValue(5.0, "");
        }

        // An empty capTable after the calculation shows message 674 instead of moving on.
        if(capTable.getCount() == 0){
            lblMessage.setLangString(674.0);
            lblMessage.show();
        }else{
            app.showForm(11);
        }
    }

    /**
     * Finds the capTable row whose computed value val4 lies closest to the required amount num2
     * for the chosen code, refrigerant, offset and mass. It then narrows capTable and stateTable
     * to that row and publishes the result in module num var 12.
     */
    private void calcPrimary(){
        // Drops the column 7 and column 1 filters and limits capTable to the chosen code before
        // the scan.
        capTable.clear(7.0);
        capTable.clear(1.0);
        capTable.select(0.0, codeCombo.getStringValue(0.0));
        capTable.update();
    
        String stringValue = refrigerantCombo.getStringValue(0.0);

        // The combined refrigerant entry is looked up in tempTable under "R 404A" alone.
        if (stringValue.compareTo("R 404A / R 507") == 0) {
            stringValue = "R 404A";
        }

        tempTable.select(1.0, stringValue);
        tempTable.update();

        // tempTable column 2 is used for an offset below 38.5 and column 3 from 38.5 up. val caps
        // that value at column 4, and num2 = mass * val / 1000; for example, mass 500 and val 200
        // give 100. A num of 0 makes the log's argument infinite, or NaN if column 5 is also 0.
        double num = editOffset.getNumValue() < 38.5 ? tempTable.getNumValue(2.0) : tempTable.getNumValue(3.0);
        double numValue2 = tempTable.getNumValue(4.0);
        double numValue3 = tempTable.getNumValue(5.0);
        double val = num > numValue2 ? numValue2 : num;
        double num2 = editMass.getNumValue() * val / 1000.0;
        double val2 = Math.log(numValue3 * 100.0 / num);
        double val3;
        // DML, DMB and DMC, and DCRL with radioFirst checked, use 12.28 + 1.51 * val2; all others
        // use 9.27 + 1.14 * val2. With column 5 = 50 and num = 200, val2 = ln 25 ≈ 3.219, which
        // gives about 17.14 or 12.94.
        val3 = switch (formType) {
            case DML, DMB, DMC -> 12.28 + 1.51 * val2;
            case DCRL -> radioFirst.isChecked() ? 12.28 + 1.51 * val2 : 9.27 + 1.14 * val2;
            default -> 9.27 + 1.14 * val2;
        };

        // Cleared first so that var 12 stays 0 when no row is chosen.
        app.setModNumVar(12, 0, 0.0);
        // stateTable lists every row for the refrigerant's column 2 number. The loop tests each
        // capTable row's column 1 value against it.
        stateTable.select(2.0, refrigerantCombo.getNumValue(2.0));
        stateTable.clear(1.0);
        stateTable.update();

        double minValue = Double.MAX_VALUE;
        double minValue2 = Double.MAX_VALUE;
        double value = -1.0;
        boolean flag = false;
        capTable.update();
        double count = capTable.getCount();

        for (int i = 0; i < count; i++) {
            capTable.setIndex(i);
            double val4;
            // A capTable row absent from stateTable gets a huge sentinel value, which makes its
            // gap very large. A row present there but missing from dataTable is skipped. Otherwise
            // val4 = val3 * dataTable column 2 + mass * column 5 / 1000.
            if (stateTable.findValue(1.0, capTable.getNumValue(1.0)) == 0) {
                val4 = 999999999.999; 
            } else {
                if (dataTable.findValue(0.0, capTable.getNumValue(1.0)) != 1) {
                    continue;
                }
                val4 = val3 * dataTable.getNumValue(2.0) + editMass.getNumValue() * numValue3 / 1000.0;
            }
        
            // The absolute gap decides, with one exception: while the current best falls below
            // num2 by more than the 1.2 margin (flag), a later row whose val4 exceeds num2
            // replaces it whatever its gap. For example, with num2 = 100, val4 = 70 is taken (gap
            // 30, flag true since 100 > 84). val4 = 130 then replaces it (gap 30 against a forced
            // limit of 31) and clears flag. val4 = 90 then wins on a gap of 10.
            double _val = num2 - val4;
            
            if (_val < 0.0) {
                _val = 0.0 - _val;
                
                if (flag) {
                    minValue2 = _val + 1;
                }
            }

            if(_val - minValue2 < 0){
                value = i;
                minValue2 = _val;
                flag = num2 - 1.2 * val4 > 0.0;
            }
        }
    
        // value stays -1 if no row qualified; nothing below then runs and var 12 stays 0.
        if (value >= 0) {
            capTable.setIndex(value);
            capTable.select(1.0,capTable.getNumValue(1.0));
            // Column 8 is filtered to 2 for the first option and 1 for the second. It is left open
            // for DCRL or when the radios are locked.
            if (!radioFirst.isEnabled() || formType == DCRL) {
                capTable.clear(8.0);
            } else {
                if (radioFirst.isChecked()) {
                    capTable.select(8.0, 2.0);
                } else {
                    capTable.select(8.0, 1.0);
                }
            }

            capTable.update();
            dataTable.findValue(0.0, capTable.getNumValue(1.0));
            // Var 12 gets val3 times the chosen row's dataTable column 2. DCC and DMC also publish
            // capTable column 9 in var 44.
            app.setModNumVar(12, 0, val3 * dataTable.getNumValue(2.0));
        
            if(formType == DMC || formType == DCC){
                app.setModNumVar(44, 0, capTable.getNumValue(9.0));
            }
            // stateTable is narrowed to the chosen row so saveSettings finds a row, and the code
            // filter is reapplied to capTable.
            stateTable.select(1.0, capTable.getNumValue(1.0));
            stateTable.update();
            String codeValue = codeCombo.getStringValue(0.0);
            capTable.select(0.0, codeValue);
            capTable.update();
        }
    }

    /**
     * Group 4 (DCRS) path: no calculation, only the capTable rows for the chosen code and type.
     * stateTable and var 12 are left untouched.
     */
    private void selectOther(){
        capTable.clear(-1.0);
        capTable.select(0.0, codeCombo.getStringValue(0.0));
        capTable.select(4.0, typeCombo.getStringValue(4.0));
        capTable.update();
    }

    /**
     * Picks the capTable row, for the chosen code, whose mixTable temperature (column 4) lies
     * nearest editTemp for the refrigerant and the superheat key set below. It publishes column 5
     * or 6 of that mixTable row in var 12. limit is the top superheat key: 4.4 for group 3 and 4.0
     * for group 5.
     */
    private void calcSecondary(double limit){
        capTable.clear(-1.0);
        capTable.select(0.0, codeCombo.getStringValue(0.0));
        capTable.update();
        // mixTable is filtered by the code's column 1 number and the refrigerant's column 2
        // number.
        mixTable.select(0.0, codeCombo.getNumValue(1.0));
        mixTable.select(1.0, refrigerantCombo.getNumValue(2.0));
        capTable.update();

        // Superheat picks the mixTable column 2 key. At or below -40 the row is exactly -40, at or
        // above limit it is exactly limit, below -20 the span is -40..-20, and otherwise -20..5.
        // For example, -30 gives -40..-20, while 4.2 gives exactly 4.0 when limit is 4.0 but the
        // -20..5 span when limit is 4.4.
        if (editSuperheat.getNumValue() <= -40.0) {
            mixTable.select(2.0, -40.0);
        } else if (editSuperheat.getNumValue() >= limit) {
            mixTable.select(2.0, limit);
        } else if (editSuperheat.getNumValue() < -20.0) {
            mixTable.setMinValue(2.0, -40.0);
            mixTable.setMaxValue(2.0, -20.0);
            mixTable.useMethod(2.0, 6);
        } else {
            mixTable.setMinValue(2.0, -20.0);
            mixTable.setMaxValue(2.0, 5.0);
            mixTable.useMethod(2.0, 6);
        }

        mixTable.update();
        double count = capTable.getCount();
        double value = -1.0;
        double _val = 99999999.99;
        double best5 = 0.0;
        double best6 = 0.0;

        // A capTable row counts only if its column 1 value is in dataTable. mixTable is then
        // narrowed to that value, and its first row's column 4 is compared with editTemp.
        for (double j = 0.0; j < count; j++) {
            capTable.setIndex(j);
            capTable.update();
            // Only the cores of this type's own range count, as in calcPrimary.
            if (dataTable.findValue(0.0, capTable.getNumValue(1.0)) != 1) {
                continue;
            }
            mixTable.select(0.0, capTable.getNumValue(1.0));
            mixTable.update();
            // Each core's rows are compared from its first row.
            mixTable.setIndex(0.0);
            double val2 = mixTable.getNumValue(4.0) - editTemp.getNumValue();

            if (val2 < 0){
                val2 = 0.0 - val2;
            }

            // When two mixTable rows exist, the nearer one is kept; equal distances pick the
            // second.
            if(mixTable.getCount() == 2){

                mixTable.setIndex(1.0);
                double val3 = (mixTable.getNumValue(4.0) - editTemp.getNumValue());
                
                if (val3 < 0) {
                    val3 = 0.0 - val3;
                }
            
                if (val2 < val3) {
                    mixTable.setIndex(0.0);
                } else {
                    mixTable.setIndex(1.0);
                    val2 = val3;
                }
            }

            // Strict < keeps the earlier capTable row on ties. If no row passes the dataTable
            // check, value stays -1 and var 12 becomes 0, since best5 and best6 start at 0.
            if (val2 < _val) {
                _val = val2;
                value = capTable.getNumValue(1.0);
                best5 = mixTable.getNumValue(5.0);
                best6 = mixTable.getNumValue(6.0);
            }
        }

        // For DAS the result is column 6 of the closest mixTable row, otherwise column 5.
        if (modCode.compareTo("DAS") != 0) {
            mixTable.select(0.0, value);
            app.setModNumVar(12, 0, best5);
        } else {
            app.setModNumVar(12, 0, best6);
        }

        // stateTable is narrowed to the refrigerant and the chosen row, which saveSettings checks
        // for group 5. capTable's cursor moves to the chosen row.
        stateTable.select(2.0, refrigerantCombo.getNumValue(2.0));
        stateTable.select(1.0,value);
        stateTable.update();
        capTable.findValue(1.0,value);
    }

    /**
     * Clamps each editor into the rangeTable row for the current refrigerant, within the column 1
     * filter that loadFormType set. For example, a temperature of 50 with bounds -10 and 40 in
     * columns 4 and 5 becomes 40.
     */
    private void applyRanges(){

        boolean flag = false;

        // For DCRL, only R 22, R 12 and R 502 restrict flagTable column 1 to 1. Any other
        // refrigerant lifts the filter and forces variantCombo to index 1 once it is refreshed.
        if(formType == DCRL){
            String refName = refrigerantCombo.getStringValue(0.0);
            if (refName.compareTo("R 22") == 0) {
                flagTable.select(1.0, 1.0); 
            }else if(refName.compareTo("R 12") == 0){
                flagTable.select(1.0, 1.0);
            }else if(refName.compareTo("R 502") == 0){
                flagTable.select(1.0, 1.0);
            }else{
                flagTable.clear(1.0);
                flag = true;
            }
        }else{
            flagTable.clear(1.0);
        }

        flagTable.update();
        variantCombo.update(false);

        if(flag){
            variantCombo.setIndex(1.0);
        }

        // The bound columns per editor are: temperature 4/5, superheat 6/7, offset 10/11 and mass
        // 8/9. Each value is tested against its lower bound first, so at most one bound is applied
        // per call.
        rangeTable.select(3.0,refrigerantCombo.getNumValue(2.0)); 
        rangeTable.update();

        if (editTemp.getNumValue() < rangeTable.getNumValue(4.0)) {
            editTemp.setValue(rangeTable.getNumValue(4.0));
        } else if (editTemp.getNumValue() > rangeTable.getNumValue(5.0)) {
            editTemp.setValue(rangeTable.getNumValue(5.0));
        }

        if (editSuperheat.getNumValue() < rangeTable.getNumValue(6.0)) {
            editSuperheat.setValue(rangeTable.getNumValue(6.0));
        } else if (editSuperheat.getNumValue() > rangeTable.getNumValue(7.0)) {
            editSuperheat.setValue(rangeTable.getNumValue(7.0));
        }

        if (editOffset.getNumValue() < rangeTable.getNumValue(10.0)) {
            editOffset.setValue(rangeTable.getNumValue(10.0));
        } else if (editOffset.getNumValue() > rangeTable.getNumValue(11.0)) {
            editOffset.setValue(rangeTable.getNumValue(11.0));
        }

        if (editMass.getNumValue() < rangeTable.getNumValue(8.0)) {
            editMass.setValue(rangeTable.getNumValue(8.0));
        } else if (editMass.getNumValue() > rangeTable.getNumValue(9.0)) {
            editMass.setValue(rangeTable.getNumValue(9.0));
        }

        variantCombo.update(false);
    }

    /**
     * Filters codeCombo on column 4 to the selected type, so it must run whenever typeCombo
     * changes and before any code lookup. The type comparisons against language strings ignore
     * case.
     */
    private void updateRefrigerantOptions(){
        codeCombo.select(4.0, typeCombo.getStringValue(4.0));
        codeCombo.update(false);

        variantCombo.update(false);

        switch (formType) {
            // Only these four types can lock the radios here; DCC, DMC and DAS are locked in
            // refreshForm.
            case DCL, DML, DCB, DMB -> {
                // A type matching lang string 837 locks the first option
                if (typeCombo.getStringValue(4.0).compareToIgnoreCase(app.getLangString(0x0345)) == 0) {
                    radioFirst.setEnabled(false);
                    radioSecond.setEnabled(false);
                    radioFirst.check();
                } else {
                    radioFirst.setEnabled(true);
                    radioSecond.setEnabled(true);
                }
            }
        }

        // A type matching lang string 869 shows a notice
        if (typeCombo.getStringValue(4.0).compareToIgnoreCase(app.getLangString(0x0365)) == 0) {
            // This method also runs at the start of saveSettings, so any earlier message is hidden
            // there unless the type matches.
            lblMessage.setLangString(870.0);
            lblMessage.show();
        } else {
            lblMessage.hide();
        }
    }

    /**
     * Loads the settingsTable row whose column 2 id matches the selected preset. The refrigerant
     * comes from presetCombo column 4 and the editors from settingsTable columns 5 to 8. The id is
     * saved in presetStateTable column 1 for refreshForm's fallback, and the values are clamped
     * last.
     */
    private void loadFromSetting(){
        settingsTable.findValue(2.0, presetCombo.getNumValue(2.0));
        refrigerantCombo.findValue(0.0,presetCombo.getStringValue(4.0));
        editTemp.setValue(settingsTable.getStringValue(5.0));
        editSuperheat.setValue(settingsTable.getStringValue(6.0));
        editOffset.setValue(settingsTable.getStringValue(7.0));
        editMass.setValue(settingsTable.getStringValue(8.0));
        presetStateTable.setNumValue(1.0, presetCombo.getNumValue(2.0));

        applyRanges();
    }

    /**
     * Appends a settingsTable row named by a language string, with "?" in column 1, id 0, and the
     * module code and current inputs as text, then opens form 8. settingsMode is raised for the
     * next refreshForm.
     */
    private void saveAsNew(){
        Helper.RemoveTempSettings(this);
        settingsMode = true;
        settingsTable.add();
        settingsTable.setStringValue(0.0, app.getLangString(0x001CF));
        settingsTable.setStringValue(1.0, "?");
        settingsTable.setNumValue(2.0, 0.0);
        settingsTable.setStringValue(3.0, this.modCode);
        settingsTable.setStringValue(4.0, this.refrigerantCombo.getStringValue(0.0));
        settingsTable.setStringValue(5.0, this.editTemp.toString());
        settingsTable.setStringValue(6.0, this.editSuperheat.toString());
        settingsTable.setStringValue(7.0, this.editOffset.toString());
        settingsTable.setStringValue(8.0, this.editMass.toString());
        app.showForm(8);
    }

    /**
     * Ensures a "Default" row built from defaultTable row 0 when settingsTable is empty, and a
     * "Non user settings" row with id 65000 from defaultTable row 1 when presetTable has none.
     * While settingsMode is true, removeAll runs first, so the Default row is rebuilt whenever
     * that leaves the table empty.
     */
    private void ensureDefaultSettings(){

        if(settingsMode){
            settingsTable.removeAll();
        }

        settingsTable.update();

        if(settingsTable.getCount() == 0){
            defaultTable.setIndex(0.0);
            settingsTable.add();
            // presetStateTable column 0 acts as an id counter. With 5 there, the new row gets id
            // 5, 5 becomes the current preset in column 1, and the counter moves to 6.
            settingsTable.setNumValue(2.0, presetStateTable.getNumValue(0.0));
            presetStateTable.setNumValue(1.0, presetStateTable.getNumValue(0.0));
            presetStateTable.setNumValue(0.0, presetStateTable.getNumValue(0.0) + 1);
            settingsTable.setStringValue(3.0, modCode);
            settingsTable.setStringValue(4.0, defaultTable.getStringValue(2.0));
            settingsTable.setStringValue(5.0, defaultTable.getStringValue(3.0));
            settingsTable.setStringValue(6.0, defaultTable.getStringValue(4.0));
            settingsTable.setStringValue(7.0, defaultTable.getStringValue(5.0));
            settingsTable.setStringValue(8.0, defaultTable.getStringValue(6.0));
            settingsTable.setStringValue(9.0, defaultTable.getStringValue(7.0));
            settingsTable.setStringValue(10.0, defaultTable.getStringValue(8.0));
            settingsTable.setStringValue(0.0, "Default");
            settingsTable.setStringValue(1.0, "Predefined settings");
        }

        presetTable.setMatchValue(2.0, 65000.0);
        presetTable.update();

        if(presetTable.getCount() == 0){

            settingsTable.add();
            defaultTable.setIndex(1.0);
            settingsTable.setNumValue(2.0, 65000.0);
            settingsTable.setStringValue(3.0, modCode);
            settingsTable.setStringValue(4.0, defaultTable.getStringValue(2.0));
            settingsTable.setStringValue(5.0, defaultTable.getStringValue(3.0));
            settingsTable.setStringValue(6.0, defaultTable.getStringValue(4.0));
            settingsTable.setStringValue(7.0, defaultTable.getStringValue(5.0));
            settingsTable.setStringValue(8.0, defaultTable.getStringValue(6.0));
            settingsTable.setStringValue(1.0, "Non user settings");
            presetTable.update();
        }

        // userTable gets 64999 as its column 2 maximum, just below the 65000 id.
        userTable.setMaxValue(2.0, 64999.0);
        userTable.update();
    }

    /**
     * Maps module string var 13 to formGroup, formType, the minTemp..maxTemp span and the
     * rangeTable column 1 key; for example, DCB gives group 1, span 200..249 and key 2. An
     * unmatched code changes none of these, but the tail below still runs.
     */
    private void loadFormType(){
        this.modCode = app.getModStringVar(13, 0);

        boolean flag2 = false;

        if (modCode.compareTo("DCL") == 0) {
            formGroup = 1;
            formType = DCL;
            minTemp = 800.0;
            maxTemp = 899.0;

            rangeTable.select(1.0,8.0);
        }else if(modCode.compareTo("DML") == 0){
            formGroup = 1;
            formType = DML;
            minTemp = 900.0;
            maxTemp = 999.0;

            rangeTable.select(1.0,9.0);
        }else if (modCode.compareTo("DCB") == 0) {
            formGroup = 1;
            formType = DCB;
            minTemp = 200.0;
            maxTemp = 249.0;

            rangeTable.select(1.0,2.0);

            flag2 = true;
        }else if (modCode.compareTo("DMB") == 0) {
            formGroup = 1;
            formType = DMB;
            minTemp = 249.0;
            maxTemp = 299.0;

            rangeTable.select(1.0,2.0);

            flag2 = true;
        }else if (modCode.compareTo("DCC") == 0) {
            formGroup = 1;
            formType = DCC;
            minTemp = 400.0;
            maxTemp = 449.0;

            rangeTable.select(1.0,4.0);
        
            flag2 = true;
        }else if (modCode.compareTo("DMC") == 0) {
            formGroup = 1;
            formType = DMC;
            minTemp = 449.0;
            maxTemp = 499.0;

            rangeTable.select(1.0,4.0);
        
            flag2 = true;
        }else if (modCode.compareTo("DCRL") == 0) {
            //| Group 2
            formGroup = 2;
            formType = DCRL;
            minTemp = 500.0;
            maxTemp = 599.0;

            rangeTable.select(1.0,5.0);
            
        }else if (modCode.compareTo("DCRB") == 0) {
            //| Group 3
            formGroup = 3;
            formType = DCRB;
            minTemp = 600.0;
            maxTemp = 699.0;

            rangeTable.select(1.0,6.0);
        
            flag2 = true;
        }else if (modCode.compareTo("DCRS") == 0) {
            //| Group 4
            formGroup = 4;
            formType = DCRS;
            minTemp = 600.0;
            maxTemp = 699.0;

            rangeTable.select(1.0,10.0);
        
            flag2 = true;
        }else if (modCode.compareTo("DAS") == 0) {
            //| Group 5
            formGroup = 5;
            formType = DAS;
                minTemp = 700.0;
            maxTemp = 799.0;

            rangeTable.select(1.0,7.0);
        
            flag2 = true;
        }

        // With column 3 cleared, the column 3 values of the first and last rangeTable rows become
        // compTable's column 2 bounds.
        rangeTable.clear(3.0);
        rangeTable.update();
        rangeTable.setIndex(0.0);
    
        double num = rangeTable.getNumValue(3.0);

        rangeTable.setIndex(rangeTable.getCount() - 1);
    
        double num2 = rangeTable.getNumValue(3.0);

        compTable.setMinValue(2.0, num);
        compTable.setMaxValue(2.0, num2);
        compTable.useMethod(2.0, 6);
        
        // flag2 is set for every code except DCL, DML and DCRL. When set, refTable column 2 is
        // bounded to 3..3 with method 4; otherwise that filter is cleared.
        if (flag2) {
            refTable.setMinValue(2.0, 3.0);
            refTable.setMaxValue(2.0, 3.0);
            refTable.useMethod(2.0, 4);
        } else{
            refTable.clear(2.0);
        }

        compTable.update();
        refTable.update();
    }

    /**
     * Sets each editor's conversion from global num vars: 10 and 11 for superheat and offset, 5
     * for mass, 4 for temperature. It also sets a limitTable column 5 bound from module num var
     * 11: 2 sets a minimum of 999, 3 or more a maximum of 1000, and anything else clears it.
     */
    private void applyConversions()
    {
        editSuperheat.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
        editOffset.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
        editMass.setConvFactor(app.getGlobalNumVar(5), 00.0, 0);
        editTemp.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);

        if (app.getModNumVar(11, 0) == 2) {
            limitTable.setMinValue(5.0, 999.0);
        } else if (app.getModNumVar(11, 0) >= 3){
            limitTable.setMaxValue(5.0, 1000.0);     
        } else{
            limitTable.clear(5.0);
        }
    }

    

	/**
	 * All 12 slots are filled when superheat, offset and both radios are visible; each hidden one
	 * leaves a trailing null. The order is refrigerant, temperature, superheat, offset, mass,
	 * variant, type, code, the radios, next, then prev.
	 */
	public Component[] getTabbableComponents () {
			int i = 0;
			Component[] components = new Component[12];
			components[i++] = refrigerantCombo;
			components[i++] = editTemp;
			
			if(editSuperheat.isVisible()) components[i++] = editSuperheat;
			if(editOffset.isVisible()) components[i++] = editOffset;

			components[i++] = editMass;
			components[i++] = variantCombo;
			components[i++] = typeCombo;
			components[i++] = codeCombo;
            if(radioFirst.isVisible()) components[i++] = radioFirst;
			if(radioSecond.isVisible()) components[i++] = radioSecond;
			components[i++] = nextButton;
			components[i++] = prevButton;

		return components;
		}

    
}
