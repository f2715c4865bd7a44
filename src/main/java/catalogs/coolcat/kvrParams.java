/*
 * Collects a component, four numeric inputs, a source table and a type/unit/subunit choice, then
 * turns them into a short curve in table-backed data for the next form. The constructor connects
 * the static table proxies once and builds every control. respondToEvent dispatches on control ID:
 * message 0 runs an action, while other messages repaint (calling loadForm), move focus along a
 * fixed chain or re-clamp an edit. loadForm seeds the default and preset settings rows when they
 * are missing, and reloads every combo when firstLoad is set. calculateResults derives k and a
 * measured value, loads a curve through Helper, trims it around the measured value and opens form
 * 19; clampInputs keeps the four edits inside limits read from proxy 197.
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

public class kvrParams extends JForm
{
/*----
JLabel ---------*/
	private JPicture logoPicture;
	private JStatic label1;
	private JStatic label2;
	private JStatic label3;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic headerTitle;
	private JStatic footerNote;
	private JStatic fieldLabel1;
	private JStatic fieldLabel2;
	private JStatic fieldLabel3;
	private JStatic fieldLabel4;
	private JStatic fieldLabel5;
	/**
	 * Hidden by hideControls on each SHOW event, together with addButton and savedCombo.
	 */
	private JStatic hiddenLabel;
	private JStatic infoLabel1;
	private JStatic infoLabel2;
/*----
JComboBox---------*/
	private JComboBox nameCombo;
/*----
JEdit ---------*/
	private JEdit upperEdit;
	private JEdit lowerEdit;
/*----
JComboBox---------*/
	private JComboBox tableCombo;
	private JComboBox sourceCombo;
/*----
JEdit ---------*/
	private JEdit factorEdit;
	private JEdit levelEdit;
/*----
JComboBox---------*/
	private JComboBox savedCombo;
/*----
JFrame ---------*/
	private JFrame frame;
/*----
JLabel ---------*/
	private JStatic versionLabel;
/*----
JButton---------*/
	private JButton homeButton;
	private JButton sliderButton;
/*----
JHotspot---------*/
	private JHotspot headerHotspot;
	private JHotspot backHotspot;
/*----
JLabel ---------*/
	private JStatic titleLabel;
	private JStatic summaryLabel;
	private JStatic errorLabel;
	private JStatic unitLabel1;
	private JStatic unitLabel2;
	private JStatic unitLabel3;
	private JStatic unitLabel4;
/*----
JButton---------*/
	private JButton addButton;
/*----
JLabel ---------*/
	private JStatic infoLabel3;
/*----
JComboBox---------*/
	private JComboBox typeCombo;
/*----
JLabel ---------*/
	private JStatic footerBar;
	private JStatic paramLabel1;
	private JStatic paramLabel2;
/*----
JComboBox---------*/
	private JComboBox unitCombo;
	private JComboBox subCombo;
/*----
JLabel ---------*/
	private JStatic paramLabel3;
/*----
JComboBox---------*/
	private JComboBox subSubCombo;
/*----
JLabel ---------*/
	private JStatic messageLabel;
/*----
Static tables---------*/
	private static DataRef settingsTable;
	/**
	 * Static, so every instance shares these proxies; they are connected only when settingsTable
	 * is still null.
	 */
	private static DataRef presetTable;
	private static DataRef counterTable;
	private static DataRef defaultsTable;
	private static DataRef currentTable;
	private static DataRef curveTable;
	private static DataRef inputTable;
	private static DataRef resultTable;
	private static DataRef lookupTable;
	private static DataRef interpTable;

	/**
	 * True after construction, after the component changes and after saveNewSetting; loadForm then
	 * reloads all combos from stored values and clears the flag at its end.
	 */
	private boolean firstLoad = true;
	/**
	 * Filled whenever slot 0 does not hold this instance's name combo; its size must match the 13
	 * entries assigned there.
	 */
	private static Component[] tabbableComponents = new Component[13];

/**
 * Builds every control, adds them to the form and wires each combo to its data view; no data is
 * loaded here, because that waits for the first PAINT message.
 */
public kvrParams()
{
	super(15, 0, 0, 640, 480, -1, -1, 0, 256, 65535, 0);
	
	// Runs only for the first instance; later instances skip it and reuse the proxies already
	// stored in the static fields.
	if(settingsTable == null)
	{
		/*----
		Connect to tables---------*/
		settingsTable = GetTableProxy(259);
		presetTable = GetTableProxy(260);
		counterTable = GetTableProxy(62);
		// Proxy 194, the same id that loadForm later addresses directly through
		// GetTableProxy(194).
		defaultsTable = GetTableProxy(194);
		currentTable = GetTableProxy(261);
		curveTable = GetTableProxy(126);
		inputTable = GetTableProxy(125);
		resultTable = GetTableProxy(127);
		lookupTable = GetTableProxy(108);
		interpTable = GetTableProxy(106);
	}
	
	// The second argument of each control is the ID that respondToEvent switches on, e.g. 20 for
	// nameCombo and 27 for tableCombo.
	logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728); 
	headerHotspot = new JHotspot(app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
	label1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0); 
	label2 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0); 
	label3 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0); 
	backHotspot = new JHotspot(app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
	titleLabel = new JStatic(app, 48, 10, 52, 120, 43, 4, 8, 4, 188, 65535, 512); 
	summaryLabel = new JStatic(app, 49, 8, 88, 116, 20, 4, 8, 3, 256, 65535, 512); 
	arrowPicture = new JPicture(app, 5, 20, 140, 16, 14, -1, -1, 0, 65535, 65535, 1);
	leftButton = new JButton (app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0); // to KVR menu
	rightButton = new JButton (app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0); // get results
	headerTitle = new JStatic(app, 10, 158, 28, 150, 28, 4, -1, 5, 42, 65535, 0); 
	footerNote = new JStatic(app, 11, 158, 174, 300, 28, 4, -1, 5, 259, 65535, 0); 
	fieldLabel1 = new JStatic(app, 12, 158, 80, 150, 20, 4, -1, 0, 44, 65535, 1024); 
	fieldLabel2 = new JStatic(app, 13, 158, 106, 150, 20, 4, -1, 0, 45, 65535, 1024); 
	fieldLabel3 = new JStatic(app, 14, 158, 132, 150, 30, 4, -1, 0, 46, 65535, 1024); 
	fieldLabel4 = new JStatic(app, 15, 158, 208, 150, 20, 4, -1, 0, 49, 65535, 1024); 
	fieldLabel5 = new JStatic(app, 16, 158, 234, 180, 30, 4, -1, 0, 50, 65535, 1024); 
	hiddenLabel = new JStatic(app, 17, 292, 34, 98, 20, 4, -1, 0, 51, 65535, 0); 
	infoLabel1 = new JStatic(app, 18, 398, 80, 160, 18, 4, -1, 0, 257, 65535, 1024);
	infoLabel2 = new JStatic(app, 19, 398, 106, 160, 18, 4, -1, 0, 258, 65535, 1024);
	nameCombo = new JComboBox(app, 20, 290, 80, 76, 78, 4, -1, 0, 65535, 65535, 0);
	upperEdit = new JEdit(app, 23, 540, 78, 48, 20, 4, 8, 0, 65535, 65535, 196608);
	lowerEdit = new JEdit(app, 25, 540, 106, 48, 20, 4, -1, 0, 65535, 65535, 196608);
	tableCombo = new JComboBox (app, 27, 262, 208, 104, 84, 4, -1, 0, 65535, 65535, 0);
	sourceCombo = new JComboBox(app, 28, 262, 234, 104, 106, 4, -1, 0, 65535, 65535, 0);
	factorEdit = new JEdit(app, 30, 290, 106, 50, 20, 4, -1, 0, 65535, 65535, 196608);
	levelEdit = new JEdit(app, 31, 290, 132, 50, 20, 4, -1, 0, 65535, 65535, 196608);
	savedCombo = new JComboBox (app, 32, 422, 34, 192, 50, 4, -1, 0, 65535, 140, 0); 
	frame = new JFrame(app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
	versionLabel = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256); 
	homeButton = new JButton (app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0); // back to home menu
	sliderButton = new JButton (app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
	errorLabel = new JStatic(app, 50, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528);
	unitLabel1 = new JStatic(app, 56, 592, 108, 32, 20, -1, -1, 0, 133, 65535, 0);
	unitLabel2 = new JStatic(app, 57, 344, 132, 35, 20, -1, -1, 0, 133, 65535, 0);
	unitLabel3 = new JStatic(app, 58, 344, 106, 30, 18, -1, -1, 0, 134, 65535, 0);
	unitLabel4 = new JStatic(app, 60, 592, 80, 32, 20, -1, -1, 0, 133, 65535, 0);
	addButton = new JButton (app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 219, 0); // create a new setting
	infoLabel3 = new JStatic(app, 66, 398, 208, 72, 20, 4, -1, 0, 179, 65535, 1024);
	typeCombo = new JComboBox(app, 67, 482, 208, 106, 80, 4, -1, 0, 65535, 65535, 0);
	footerBar = new JStatic(app, 68, 158, 278, 494, 28, 4, -1, 5, 260, 65535, 0); 
	paramLabel1 = new JStatic(app, 69, 158, 310, 104, 20, 4, -1, 0, 261, 65535, 1024); 
	paramLabel2 = new JStatic(app, 70, 158, 336, 104, 20, 4, -1, 0, 49, 65535, 1024); 
	unitCombo = new JComboBox(app, 71, 262, 310, 124, 74, 4, -1, 0, 65535, 65535, 0);
	subCombo = new JComboBox(app, 72, 262, 336, 124, 70, 4, -1, 0, 65535, 65535, 0);
	paramLabel3 = new JStatic(app, 73, 158, 362, 94, 30, 4, -1, 0, 50, 65535, 1024); 
	subSubCombo = new JComboBox(app, 74, 262, 362, 124, 112, 4, -1, 0, 65535, 65535, 0);
	messageLabel = new JStatic(app, 80, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0); 

	
	Add(infoLabel1);
	Add(infoLabel2);
	Add(headerTitle);
	Add(footerNote);
	Add(fieldLabel1);
	Add(fieldLabel2);
	Add(fieldLabel3);
	Add(fieldLabel4);
	Add(fieldLabel5);
	Add(label1);
	Add(label2);
	Add(label3);
	Add(hiddenLabel);
	Add(versionLabel);
	Add(titleLabel);
	Add(summaryLabel);
	Add(errorLabel);
	Add(unitLabel1);
	Add(unitLabel2);
	Add(unitLabel3);
	Add(unitLabel4);
	Add(infoLabel3);
	Add(footerBar);
	Add(paramLabel1);
	Add(paramLabel2);
	Add(paramLabel3);
	Add(messageLabel);

	leftButton.addPicture("LEFT.png");
	Add(leftButton);
	rightButton.addPicture("RIGHT.png");
	Add(rightButton);
	
	nameCombo.setViewId(112.0); //componentNames
	nameCombo.setDisplayField(0.0);//visible field
	Add(nameCombo);
	
	// upperEdit, lowerEdit and levelEdit share this mask; factorEdit's mask below has no [-] slot.
	upperEdit.setFormat(2.0, "[-][#][#][#][.#]");
	Add(upperEdit);
	lowerEdit.setFormat(2.0, "[-][#][#][#][.#]");
	Add(lowerEdit);
	
	tableCombo.setViewId(119.0); //Table names on componentNameTable
	tableCombo.setDisplayField(0.0);//visible field = tableName, number 0
	Add(tableCombo);

	sourceCombo.setViewId(120.0);
	sourceCombo.setDisplayField(0.0);
	Add(sourceCombo);
	
	factorEdit.setFormat(2.0, "[#][#][#][.#]");
	Add(factorEdit);
	levelEdit.setFormat(2.0, "[-][#][#][#][.#]");
	Add(levelEdit);
	
	savedCombo.setViewId(261.0);
	savedCombo.setDisplayField(0.0);
	Add(savedCombo);

	homeButton.addPicture("HOME.png");
    Add(homeButton);
    sliderButton.addPicture("SLIDER.png");
    Add(sliderButton); 
    Add(headerHotspot);
    Add(backHotspot);
	addButton.addPicture("ADD.png");
	Add(addButton); 
	typeCombo.setViewId(110.0);//type list
	typeCombo.setDisplayField(0.0); 
	Add(typeCombo);
	unitCombo.setViewId(111.0);//unit list
	unitCombo.setDisplayField(0.0); 
	Add(unitCombo);
	subCombo.setViewId(128.0);//subunit list
	subCombo.setDisplayField(0.0);
	Add(subCombo);
	subSubCombo.setViewId(129.0); //subsubunit list
	subSubCombo.setDisplayField(0.0);
	Add(subSubCombo);
	Add(frame);

	logoPicture.addPicture(0, "clogo.png");
	Add(logoPicture);
	arrowPicture.addPicture(0, "rarrow.png");
	Add(arrowPicture);
	setBkgdColor(8);

	
}

/**
 * Returns 1 when the event was handled and 0 otherwise. With msg 1 from an edit, or any non-zero
 * message from a combo, focus moves along nameCombo, factorEdit, levelEdit, upperEdit, lowerEdit,
 * tableCombo, sourceCombo, typeCombo, unitCombo, subCombo, subSubCombo and then rightButton, which
 * is the order getTabbableComponents returns.
 */
public int respondToEvent(int ID, int msg)
{
    if(msg==0)
    {
		switch (ID) 
		{
			case -1: //SHOW
			   hideControls();
			   return 1;
			   
			case 6: //left
			   app.showForm(1);
			   return 1;
			   
			case 7: //right
			   calculateResults();
			   return 1;
			   
			// The limits in proxy 197 depend on the selected component, so a new component
			// triggers a re-clamp of all four edits.
			case 20://nameCombo
			   clampInputs();
			   return 1;

			 // Refilters sourceCombo by the chosen table, and that in turn refreshes the type
			 // lookup.
			 case 27://tableCombo
			   refreshSourceCombo();
			   return 1;

			 case 28://sourceCombo
			   refreshSourceLookup();
			   return 1;
			   
			case 32://savedCombo
				loadSavedSetting();
				return 1;
				
			case 35:
			   app.showForm(0);
			   return 1;
			   
			case 36:// sliderButton
				app.showForm(7);
			   return 1;
			   
			case 37:// header Hotspot
			   app.showForm(4);	
	   			return 1;
			case 38:// back Hotspot
			   app.showForm(1);	
	   			return 1;
			case 62:// addButton
			   saveNewSetting();
			   return 1;
			case 71:// unitCombo
				updateSubCombo();
			   return 1;
			case 72:// subCombo
				updateSubSubCombo();
				return 1;
		}
	}
	else
	{
	    switch(ID)
	    {
	        // For ID -1, only message 2 is handled; any other message falls through to return 0.
	        case -1:
	            switch(msg)
	            {
	                case 2://PAINT
	                    loadForm();
	                    return 1;
	            }
	            break;
	
	        case 20://nameCombo
				factorEdit.getFocus();
	            return 1;
	        case 23://upperEdit
	            switch(msg)
	            {
	                // Message 1 passes focus to the next control in the chain, and message 2
	                // re-applies the limits after the value was edited.
	                case 1:
	                	lowerEdit.getFocus();
	                    return 1;
	                    
	                case 2:
		               	clampInputs();	
	                    return 1;
	            }
	            break;
	        case 25://lowerEdit
	            switch(msg)
	            {
	                case 1:
						tableCombo.getFocus();
	                    return 1;
	                    
	                case 2:
		               	clampInputs();	
	                    return 1;
	            }
	            break;
	        case 27://tableCombo
				sourceCombo.getFocus();
	            return 1;
	        case 28://sourceCombo
				typeCombo.getFocus();
	            return 1;
	        case 30://factorEdit
	            switch(msg)
	            {
	                case 1:
                		levelEdit.getFocus();
	                    return 1;
	                    
	                case 2:
		               	clampInputs();	
	                    return 1;
	            }
	            break;
	        case 31:
	        //levelEdit            
	            switch(msg)
	            {
	                // levelEdit hands focus back to upperEdit, because the chain runs factor,
	                // level, upper, lower rather than in screen order.
	                case 1:
		                upperEdit.getFocus();
		                return 1;

	                case 2:
		               	clampInputs();	
	                    return 1;
	            }
	            break;
	        case 67://typeCombo
				unitCombo.getFocus();
	            return 1;
	        case 71://unitCombo
				subCombo.getFocus();  
	            return 1;
	        case 72://subCombo
				subSubCombo.getFocus();   
	            return 1;
	        case 74://subSubCombo
				rightButton.getFocus();
	            return 1;
	    }
	}	
    return 0;
}

	/**
	 * Runs on every SHOW, so these three controls start hidden each time the form appears.
	 */
	private void hideControls()
	{
		hiddenLabel.hide();
		addButton.hide();
		savedCombo.hide();
	}

	/**
	 * Called on each PAINT. The steps must run in this order: limits are set up first, then any
	 * missing settings rows are created, then the combos and edits are filled, and clampInputs is
	 * applied last.
	 */
	private void loadForm()
	{

		// Resets proxy 197 and restricts field 0 to mod string 13, the same value written to field
		// 3 of new settings and copied into mod string 4 at the end.
		summaryLabel.setValue(app.getModStringVar(14, 0)); 
	   	GetTableProxy(197).clear(-1);
		GetTableProxy(197).select(0, app.getModStringVar(13, 0));
		GetTableProxy(197).update();
	
		// Mod number 11 chooses the bound on field 4 of proxy 107: a value of 2 sets a minimum of
		// 999, 3 or more sets a maximum of 1000, and any other value, e.g. 1, clears the bound.
		if(app.getModNumVar(11, 0) == 2) //Unit
		{	
		    GetTableProxy(107).setMinValue(4, 999.0);	 
		} 
		else if(app.getModNumVar(11, 0) >= 3)
		{
			GetTableProxy(107).setMaxValue(4, 1000);
		}
		else
		{
			GetTableProxy(107).clear(4);
		}

	    GetTableProxy(107).update();

		//set conversionfactors, measure in grams or km/gallon
		factorEdit.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
	   	// factorEdit uses global 4 with offset 0 and flag 1, while the three edits that share a
	   	// mask use globals 10 and 11 with flag 0.
	   	levelEdit.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
	   	upperEdit.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
	   	lowerEdit.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
		messageLabel.hide();
		errorLabel.hide();
	   	// Refreshed before the count so that the default row is only created when the table is
	   	// really empty.
	   	settingsTable.update();


		//create the default setting if there isn't one
	   	if(settingsTable.getCount() == 0)
	   	{
			settingsTable.add();
			// The new row takes the counter in field 0, field 1 records that id and field 0
			// advances; for example, a counter of 7 gives setting 7, field 1 = 7, and a next
			// counter of 8.
			settingsTable.setNumValue(2, counterTable.getNumValue(0));
			counterTable.setNumValue(1, counterTable.getNumValue(0));
			counterTable.setNumValue(0,counterTable.getNumValue(0)+1);
			// Selects defaults row 0 before fields 2 to 6 are copied into settings fields 4 to 8.
			GetTableProxy(194).setIndex(0);
			settingsTable.setStringValue(3, app.getModStringVar(13, 0)); 
		   	settingsTable.setStringValue(4, defaultsTable.getStringValue(2)); //componentNameTableConversion 
		   	settingsTable.setStringValue(5, defaultsTable.getStringValue(3)); //productionFactory 
		   	settingsTable.setStringValue(6, defaultsTable.getStringValue(4)); //lowestRelevantLevel 
		   	settingsTable.setStringValue(7, defaultsTable.getStringValue(5)); //UpperscaleLevel 
		   	settingsTable.setStringValue(8, defaultsTable.getStringValue(6)); //LowerscaleLevel 
		   	settingsTable.setStringValue(0, "Default");
		   	settingsTable.setStringValue(1, "Predefined settings");
	   	}

	    presetTable.update();
	    if(presetTable.getCount() == 0)
	   	{
		   	// The preset row uses defaults row 1, the fixed number 65000 and an extra field 7
		   	// copied into field 9, and it gets no name in field 0.
		   	settingsTable.add();
		   	defaultsTable.setIndex(1); // new preFilter
		   	settingsTable.setNumValue(2, 65000.0);//nbr for preset choices
		   	settingsTable.setStringValue(3, app.getModStringVar(13, 0)); 
		   	settingsTable.setStringValue(4, defaultsTable.getStringValue(2)); 
		   	settingsTable.setStringValue(5, defaultsTable.getStringValue(3)); 
		   	settingsTable.setStringValue(6, defaultsTable.getStringValue(4)); 
		   	settingsTable.setStringValue(7, defaultsTable.getStringValue(5)); 
		   	settingsTable.setStringValue(8, defaultsTable.getStringValue(6)); 
		   	settingsTable.setStringValue(9, defaultsTable.getStringValue(7)); //preFilter
		   	settingsTable.setStringValue(1, "Non user settings");
			// Refreshed again so that later reads of presetTable fields 4 to 9 see the row that
			// was just added.
			presetTable.update();
	   	}

	   	// currentTable is proxy 261, the same id as savedCombo's view; capping field 2 at 64999
	   	// leaves the preset row's 65000 outside it.
	   	currentTable.setMaxValue(2, 64999.0);
	    currentTable.update();
	    savedCombo.update(false);
	    // Positions the saved-settings combo on the name stored in mod string 15.
	    savedCombo.findValue(0, app.getModStringVar(15, 0));
	    
	    // The component last shown (mod string 4) is compared before it is overwritten below with
	    // the current one (mod string 13). A change forces the full combo reload.
	    if(!firstLoad && app.getModStringVar(4, 0).compareTo(app.getModStringVar(13, 0)) != 0)//the component has changed
	    {
    	    //check if new setting were created at Update setting form
		    savedCombo.reEvaluate();
		    firstLoad = true; // reload all comboboxes 
	    }
    	    
	   	// Reloads everything: the component comes from currentTable field 4, the edits from fields
	   	// 5 to 8, and the combos from presetTable fields 5, 6, 4, 8 and 9.
	   	if(firstLoad)
   	    {
	   		nameCombo.update(false);
			nameCombo.findValue(0, currentTable.getStringValue(4)); 
			clampInputs();	
		   	factorEdit.setValue(currentTable.getStringValue(5));
		   	levelEdit.setValue(currentTable.getStringValue(6));
		   	upperEdit.setValue(currentTable.getStringValue(7));
		   	lowerEdit.setValue(currentTable.getStringValue(8));
		   	tableCombo.update(); 
			tableCombo.findValue(0,presetTable.getStringValue(5)); 
	   		sourceCombo.update(); 
			sourceCombo.findValue(0,presetTable.getStringValue(6)); 
			typeCombo.update();
			typeCombo.findValue(0,presetTable.getStringValue(4)); 
			unitCombo.update(false);
			// Runs before subCombo is positioned, so subCombo is already filtered by the unit when
			// findValue looks for the preset value.
			updateSubCombo();
	   		subCombo.update(false);
			subCombo.findValue(0, presetTable.getStringValue(8)); 
			subSubCombo.update(false);
			subSubCombo.findValue(0, presetTable.getStringValue(9)); 
	   	}
	   	else 
	   	{
		   	clampInputs();	
	   	}
	   	nameCombo.getFocus();

   		// Applied again after the edits were loaded from currentTable, so stored values outside
   		// the component's limits are pulled back in.
   		clampInputs();
  	
		// Stores the current component so that the next paint can detect a change by comparing mod
		// strings 4 and 13.
		app.setModStringVar(4, 0, app.getModStringVar(13, 0));
	    // Runs on every paint, so the dependent source and subunit combos always follow their
	    // parents, even when firstLoad was false.
	    tableCombo.update(false); 
		refreshSourceCombo();
		unitCombo.update(false); 
		updateSubCombo();
		firstLoad = false;
	   	return;
	}

	/**
	 * Every path either shows errorLabel and stays on this form, or finishes by opening form 19.
	 * The results are written to resultTable, inputTable and curveTable.
	 */
	private void calculateResults()
	{
		// Language string 163 stays visible while computing, and both error paths below hide it
		// again.
		messageLabel.setLangString(163.0);
		messageLabel.show();
		// Ensures a row exists, because the setValue calls below write into the current row.
		if(resultTable.getCount() == 0)
		{
			resultTable.add();
		}
		//clear fields if necessary
		inputTable.clear(-1);
		curveTable.clear(-1);
		inputTable.removeAll();
		curveTable.removeAll();
		
		/******************** 
		 * Check if source table is a user table
		 *******************/ 
		if(sourceCombo.getNumValue(5) == 2)
		{
			// Mod number 6 becomes 1 only when sourceCombo field 5 equals 2.
			app.setModNumVar(6, 0, 1); //user table selected
		}
		else
		{
			app.setModNumVar(6, 0, 0); //no sub table	
		}
		
		/******************** 
		 * select component to interpolate
		 *******************/ 
		interpTable.select(0,sourceCombo.getNumValue(5));
		interpTable.select(1,nameCombo.getNumValue(2)); //componentTableId
		interpTable.update();

		
		/******************** 
		 * Finding K - shared by all preset
		 *******************/ 
		double k; 
		
		// Uses the row of proxy 24 for the component: i = f3/(u+f4)+f2, and k = e^i1 - e^i2. For
		// example, with f2=1, f3=-10 and f4=0, upper 10 gives i1=0 and lower 5 gives i2=-1, so k =
		// 1-0.368 = 0.632.
		GetTableProxy(24).select(0, nameCombo.getStringValue(0));
		GetTableProxy(24).update();
		double u1 = upperEdit.getNumValue();
		double a1 = GetTableProxy(24).getNumValue(2);

		double i1 = GetTableProxy(24).getNumValue(3) / (u1 + GetTableProxy(24).getNumValue(4)) + a1;
		
		double u2 = lowerEdit.getNumValue();
	
		// a2 is read from the same field and row as a1, so the two values are equal.
		double a2 = GetTableProxy(24).getNumValue(2);
		double i2 = GetTableProxy(24).getNumValue(3) / (u2 + GetTableProxy(24).getNumValue(4)) + a2;
		
		k=Math.exp(i1)-Math.exp(i2); //shared by all preset
		
		/******************** 
		 * Calculate the measured value for the selected level
		 *******************/ 
		
		double measured = 0.0;
		
		// Rows for this component: field 1 holds a level and field 2 its measured value.
		lookupTable.select(0, nameCombo.getNumValue(2));
		lookupTable.update();
		
		double nbrOfValues=lookupTable.getCount();
		double limit=levelEdit.getNumValue();
		// A level at or below -40 takes the first row and one at or above 10 takes the last row,
		// with no interpolation.
		if (limit <= -40.0)  //check if below lowest
		{
			lookupTable.setIndex(0);
			measured=lookupTable.getNumValue(2); //table, nbr=2
		}	 
		else if (limit >= 10.0)  //check if above highest
		{
			lookupTable.setIndex(nbrOfValues - 1);
			measured=lookupTable.getNumValue(2); //table, nbr=2
		}
		else
		{
			// Finds the first row from index 1 whose level is at least the limit, then
			// interpolates linearly with the row before it. For example, rows (-10,2) and (0,6)
			// with limit -5 give 2+4*5/10 = 4. Row 0 serves only as a lower neighbour, and if no
			// row reaches the limit, measured stays 0.
			for (double i=1;i < nbrOfValues;i= i+1) 
			{
				lookupTable.setIndex(i);
				if(lookupTable.getNumValue(1) >= limit)// table, nbr=1
				{
					double upper=lookupTable.getNumValue(1);
					double upperMeased=lookupTable.getNumValue(2);
					lookupTable.setIndex(i-1);
					double lower=lookupTable.getNumValue(1);
					double lowerMeased=lookupTable.getNumValue(2);
					//calculate measured value
					measured= (lowerMeased + (upperMeased - lowerMeased) * (limit - lower)/(upper-lower));
					// Setting i to the count ends the loop after the first match.
					i=nbrOfValues;
				}
			}		
		}
		
		// Scaled by the factor, e.g. 4 with a factor of 1.5 gives 6.
		measured = measured * factorEdit.getNumValue();
		//save values to resultTable
		resultTable.setNumValue(8, measured);
		
		/******************** 
		 * copy data to resultTable and curveTable
		 *******************/				
		resultTable.setStringValue(9, sourceCombo.getStringValue(3)); //filter
		resultTable.setStringValue(10, sourceCombo.getStringValue(0)); //filterID
		resultTable.setStringValue(11, sourceCombo.getStringValue(2)); //nominalCapacity
		
		// A unit whose field 1 equals 3 has no subsubunit value, so the literal marker is stored
		// in field 13 instead.
		if(unitCombo.getNumValue(1) == 3) 
		{
			resultTable.setStringValue(13, "@NONE@");
		}
		else
			resultTable.setStringValue(13, subSubCombo.getStringValue(2)); //subSubUnitPreSelectedValue
       
		//2. before loading the components curve to the curveTable, check if upperValue>10 grams or km/gallon
		
		boolean useInterComp = false; 
		double compValue = 0.0;
		double upValMod = 10.0;
		
		// Three cases for field 4: a value up to 10 uses 10; an exact multiple of 10, e.g. 30,
		// uses itself; anything else, e.g. 25, gives the range 15 to 35 with method 6, and the
		// curve is then built by InterpolateTable instead of a copy.
		if(upperEdit.getNumValue() <= 10)//values up to 10 use the component for 10
		{
			interpTable.select(4,upValMod);
			compValue = upValMod;
		}
		else if(Math.abs(upperEdit.getNumValue() % upValMod) == 0) //CHECK if upperEditValue is numDiv with 10
		{
			interpTable.select(4, upperEdit);//(hiVal)
			compValue = upperEdit.getNumValue();//(hiVal)
		}
		else 
		{
			// find two closest components
			double lowVal = upperEdit.getNumValue() - upValMod;
			interpTable.setMinValue(4,lowVal); //interComp nbr=4, grams or km/gallon
			double hiVal = upperEdit.getNumValue() + upValMod;
			interpTable.setMaxValue(4,hiVal); //interComp nbr=4, grams or km/gallon
			interpTable.useMethod(4,6); //interComp nbr=4, blending
			useInterComp = true;
		}		
      interpTable.update();
		
		//3. load component curve to inputTable
		//***********************************************************************
		double cptCurveTabl = interpTable.getId();
		int cptCurveCalc = GetTableProxy(125).getId();
		double cptCurveKval = 0.0;
		
		// compValue is non-zero in the first two cases (10 or the multiple), so the raw upper
		// value survives only in the range case, e.g. 25.
		cptCurveKval = upperEdit.getNumValue(); //default
		if(compValue != 0)
		{
			cptCurveKval = compValue;
		}
		
		// Column 5 is the default and column 6 is used when type field 1 is 1; the same test later
		// chooses which field holds m.
		double cptCurvePerKm = 5.0;
		
		if(typeCombo.getNumValue(1) == 1)//typeComboPerGallon
		{
			cptCurvePerKm = 6.0;
		}
		
		if(useInterComp){
			Helper.InterpolateTable(this, (int) cptCurveTabl, (int) cptCurveCalc, 4, (int) cptCurvePerKm, 7, cptCurveKval);				
			
		}
		else
		{				
			Helper.copyTable(this, (int) cptCurveTabl, (int) cptCurveCalc);				
		}
		
		//***********************************************************************
		
		//interpolate the loaded curve by k into curveTable
		double laInterp = k;
		double la1 = 0.0;
			
		if(laInterp < 1.5)
		{
			laInterp = 1.5;
		}
		else if(laInterp > 3.0)
		{
			laInterp = 3.0;
		}
		else
		{
			la1 = 1.0;
		}
		
		double laComputingTable = cptCurveCalc; //loaded component curve
		double laCptCurLoadCalc = curveTable.getId();
		if (la1 != 0)
		{
			Helper.InterpolateTable(this, (int) laComputingTable, (int) laCptCurLoadCalc, 3, (int) cptCurvePerKm, 7, laInterp);
		}
		else 
		{				
			Helper.copyTable(this, (int) laComputingTable, (int) laCptCurLoadCalc); //load whole table to curve table
		}				
		
		//*****************************************************************************************************
		//Display table data on curve
		if(inputTable.getCount() == 0)
		{
			messageLabel.hide();
			errorLabel.show();
			errorLabel.setLangString(267.0);
			return;
		}
		else if (curveTable.getCount()==0) {
			messageLabel.hide();
			errorLabel.show();
			errorLabel.setLangString(268.0);
			return;
		}
		else
		{
			// Writes source field 1 into field 7 of every curve row, and for type 1 copies field 6
			// over field 5.
			String tableName = sourceCombo.getStringValue(1);//filterId
			double n=curveTable.getCount();
			for(double i=0;i < n;i++)
			{

				curveTable.setIndex(i);
				curveTable.setStringValue(7, tableName);

				if(typeCombo.getNumValue(1) == 1) // perKm
				{
					curveTable.setNumValue(5, curveTable.getNumValue(6));
				}
			}

			//copy last calculated data to resultTable
			resultTable.setStringValue(0, nameCombo.getStringValue(0));
			resultTable.setStringValue(1, factorEdit.toString() );
			resultTable.setStringValue(2, levelEdit.toString() );
			resultTable.setStringValue(3, lowerEdit.toString() );
			resultTable.setStringValue(5, upperEdit.toString() );
			
			resultTable.setStringValue(4, typeCombo.getStringValue(0) ); //typeName
			resultTable.setStringValue(16, unitCombo.getStringValue(0) ); //unitName
			resultTable.setStringValue(14, subCombo.getStringValue(0) ); //subUnitName
			resultTable.setStringValue(15, subCombo.getStringValue(3) );

			// Finds the smallest m that is at least measured: m2 holds that value and m1 its row,
			// or -1 if no row qualifies. For example, with m values 2, 5 and 9 and a measured
			// value of 6, the result is m2=9 and m1=2.
			double m = 0.0;
			double m1 = -1.0;
			double m2 = Double.MAX_VALUE;
			// m needs to be perGallon if selected type
			for (double k2 = 0; k2 < curveTable.getCount(); k2++ )
			{			
				curveTable.setIndex(k2);
				if(typeCombo.getNumValue(1) == 1)//typeComboPerGallon
				{
					m = curveTable.getNumValue(6);
				}
				else
				{
					m = curveTable.getNumValue(5);
				}	
				
				if(m >=measured && m<m2)
				{
					m2 = m;
					m1 = k2;
				}
				
				curveTable.setStringValue(7, tableName);//filter TABLENAME used by the sort
			}
			  	
      		// Applies only when a row below the match exists: that row gives z with k value mu1,
      		// the matched row gives z1 with mu2, and the curve is rebuilt as three rows (z, mu1),
      		// (measured, mu), (z1, mu2).
      		if(m1>0)
      		{
        
	        //m1-1 refers to the record below measured
				curveTable.setIndex(m1-1);
				double z;
				
				if(typeCombo.getNumValue(1) == 1)//typeComboPerGallon
				{
					z = curveTable.getNumValue(6);
				}
				else
				{
					z = curveTable.getNumValue(5);
				}
				
				double muValue1 = curveTable.getNumValue(2);//k value
				
				curveTable.setIndex(m1);
				double z1;
				
				if(typeCombo.getNumValue(1) == 1)//typeComboPerGallon
				{
					z1 = curveTable.getNumValue(6);
				}
				else
				{
					z1 = curveTable.getNumValue(5);
				}
				
				double muValue2 = curveTable.getNumValue(2);//k value
				//rebuild the curve from the two neighbours and the measured point
				curveTable.removeAll();
				//insert 3 rows and interpolate the middle one
				curveTable.add();
				if(typeCombo.getNumValue(1) == 1)//typeComboPerGallon
				{
					curveTable.setNumValue(6, z);
				}
				else
				{
					curveTable.setNumValue(5, z);
				}
				curveTable.setNumValue(2, muValue1); //k
				curveTable.setStringValue(7, tableName);//filter
				curveTable.add();
				curveTable.setStringValue(7, tableName); //filter
				if(typeCombo.getNumValue(1) == 1)//typeComboPerGallon
				{
				    curveTable.setNumValue(6, measured);
				}
				else
				{
					curveTable.setNumValue(5,  measured);
				}
			  	// For example, with z=5, z1=9, mu1=1, mu2=3 and a measured value of 6, mu =
			  	// 1+2*(1/4) = 1.5.
			  	double muValue = muValue1 + (muValue2 - muValue1) * (measured - z) / (z1 - z);
				curveTable.setNumValue(2, muValue);
				//insert 2nd value		
				curveTable.add();
				if(typeCombo.getNumValue(1) == 1)//typeComboPerGallon
				{
					curveTable.setNumValue(6, z1);
				}
				else
				{
					curveTable.setNumValue(5,  z1);
				}
				curveTable.setNumValue(2, muValue2); //k
				curveTable.setStringValue(7, tableName); //filter
				//*******************************************************************
			}
			else
			{
				// With no row at least measured, row 0 is removed n times, leaving only the last
				// row. With a match at row 0, row 1 is removed instead, leaving only the first
				// row. For example, 3 rows give 2 removals.
				n = curveTable.getCount() - 1;
				//delete all but the last line if no value is at least measured
				if(m1 == -1)
				{
					while(n>0) {
						//using the same record each time
						curveTable.setIndex(0);
						curveTable.remove();
						curveTable.update();
						n=n-1;
					}
				}
				else
				{  
					//delete all but the first line if the first value is at least measured
					while(n>=1) 
					{
						curveTable.setIndex(1);
						curveTable.remove();
						curveTable.update();
						n=n-1;
					}
				}
			}
      // goto next form with table
			           
			app.showForm(19);	
		}
	}
	
	//This method preventes the user of loading data outside the acceptable range
	private void clampInputs(){
		// Limits come from the proxy 197 row for the component id: fields 4 and 5 for the factor,
		// 6 and 7 for the level, and 10 and 11 for both upper and lower. Each value is raised to
		// its minimum or lowered to its maximum.
		GetTableProxy(197).select(2, nameCombo.getNumValue(2));
      	GetTableProxy(197).update();
      	//limits come from the upperLimit and lowerLimit fields		
		if(factorEdit.getNumValue() < GetTableProxy(197).getNumValue(4))
		{
			factorEdit.setValue(GetTableProxy(197).getNumValue(4));
		}
		else if(factorEdit.getNumValue() > GetTableProxy(197).getNumValue(5))
		{
			factorEdit.setValue(GetTableProxy(197).getNumValue(5));
		}
		
		if(levelEdit.getNumValue() < GetTableProxy(197).getNumValue(6))
		{
			levelEdit.setValue(GetTableProxy(197).getNumValue(6));
		}
		else if(levelEdit.getNumValue() > GetTableProxy(197).getNumValue(7))
		{
			levelEdit.setValue(GetTableProxy(197).getNumValue(7));
		} 

		if(upperEdit.getNumValue() < GetTableProxy(197).getNumValue(10))
		{
			upperEdit.setValue(GetTableProxy(197).getNumValue(10));
		}
		else if(upperEdit.getNumValue() > GetTableProxy(197).getNumValue(11))
		{
			upperEdit.setValue(GetTableProxy(197).getNumValue(11));
		} 
		
		if(lowerEdit.getNumValue() < GetTableProxy(197).getNumValue(10))
		{
			lowerEdit.setValue(GetTableProxy(197).getNumValue(10));
		}
		else if(lowerEdit.getNumValue() > GetTableProxy(197).getNumValue(11))
		{
			lowerEdit.setValue(GetTableProxy(197).getNumValue(11));
		} 
		
		// Applied after the range checks, so the lower value ends at least 5 below the upper
		// value; for example, upper 20 and lower 18 become lower 15.
		double checkLoValue = upperEdit.getNumValue() - 5.0;
		if(lowerEdit.getNumValue() > checkLoValue)
		{
			lowerEdit.setValue(checkLoValue);
		} 
	
	}

	
	/******************** 
	 * when user changes table combobox
	 *******************/ 	
	private void refreshSourceCombo(){
		// Filters sources by field 3 matching the chosen table name, then refreshes the type
		// lookup for the newly selected source.
		sourceCombo.select(3, tableCombo.getStringValue(0)); //choose by nameTable
		sourceCombo.update(false);
		refreshSourceLookup();
		}

	
	private void refreshSourceLookup(){
		//link to type table
		GetTableProxy(275).select(0, sourceCombo.getStringValue(0));
	    GetTableProxy(275).update();
		typeCombo.reEvaluate();

	}
	
	/**
	 * Reads the field layout that loadForm and saveNewSetting write: field 4 holds the component,
	 * and fields 5 to 8 hold factor, level, upper and lower. Counter field 1 records the chosen
	 * id, which is the same field loadForm sets for the default row.
	 */
	private void loadSavedSetting(){	
		settingsTable.findValue(2,savedCombo.getNumValue(2));
		nameCombo.findValue(0,savedCombo.getStringValue(4));
		//Load data from saved setting
		factorEdit.setValue(savedCombo.getStringValue(5));
		levelEdit.setValue(savedCombo.getStringValue(6));
		upperEdit.setValue(savedCombo.getStringValue(7));
		lowerEdit.setValue(savedCombo.getStringValue(8));
		counterTable.setNumValue(1,savedCombo.getNumValue(2));
		// Saved values may fall outside the current limits, so they are clamped after loading.
		clampInputs();
	}
	
	private void saveNewSetting(){
		// Runs before the new row is added; the row gets number 0, name language string 463 and
		// description "?".
		Helper.RemoveTempSettings(this);
		
		firstLoad =true; //reload all comboboxes on next paint

		settingsTable.add();

		settingsTable.setStringValue(0, app.getLangString(463));	//temporary
		settingsTable.setStringValue(1,"?");
		settingsTable.setNumValue(2,0);
		settingsTable.setStringValue(3, app.getModStringVar(13, 0));
		settingsTable.setStringValue(4, nameCombo.getStringValue(0)); //nextUserSettingsName
		// Values are stored as the edits' text rather than as numbers.
		settingsTable.setStringValue(5, factorEdit.toString() ); //saving number will be scaled by conversionFactor
		settingsTable.setStringValue(6, levelEdit.toString() ); //saving number will be scaled by conversionFactor
		settingsTable.setStringValue(7, upperEdit.toString() ); //saving number will be scaled by conversionFactor
		settingsTable.setStringValue(8, lowerEdit.toString() ); //saving
		
		// Form 8 takes over here, and the firstLoad flag set above makes the next paint reload
		// every combo.
		app.showForm(8);
	}
	
	
	private void updateSubCombo()
	{
		// Cascades unit to subunit to subsubunit: subCombo is filtered on field 6 by the unit's
		// field 1, and subSubCombo on field 3 by the subunit's field 0.
		subCombo.select(6, unitCombo.getNumValue(1));
		subCombo.update(false);
		updateSubSubCombo();
	}
	
	private void updateSubSubCombo(){
		subSubCombo.select(3, subCombo.getStringValue(0));
		subSubCombo.update();	

	}

	//Components reachable with the tab key, in tab order.
	public Component[] getTabbableComponents(){
		int i = 0;
		// The static array is refilled when slot 0 is null or holds another instance's nameCombo,
		// so the 13 entries always belong to the instance that called last. The order matches the
		// focus chain in respondToEvent, with leftButton placed after rightButton.
		if (tabbableComponents[0] != nameCombo)
		{
			tabbableComponents[i++] = nameCombo; 
			tabbableComponents[i++] = factorEdit;
			tabbableComponents[i++] = levelEdit;
			tabbableComponents[i++] = upperEdit;
			tabbableComponents[i++] = lowerEdit;
			tabbableComponents[i++] = tableCombo;
			tabbableComponents[i++] = sourceCombo;
			tabbableComponents[i++] = typeCombo;
			tabbableComponents[i++] = unitCombo;
			tabbableComponents[i++] = subCombo;
			tabbableComponents[i++] = subSubCombo;
			tabbableComponents[i++] = rightButton;
			tabbableComponents[i++] = leftButton;
		}
		return tabbableComponents;
	}	
}
