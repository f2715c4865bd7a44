package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

import java.awt.Component;
import java.util.Vector;

/**
 * Solenoid valve catalog form with all event handling
 */
public class solenoidValveParams extends JForm
{

	private JPicture logoPicture;
	private JStatic title1;
	private JStatic title2;
	private JStatic title3;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic headingValve;
	private JStatic headingOutput;
	private JStatic labelSetName;
	private JStatic labelFlow;
	private JStatic labelPressure;
	private JStatic labelRange1;
	private JStatic labelRange2;
	private JStatic labelHeader;
	private JStatic labelSubtitle;
	private JStatic labelNote;
	private JComboBox presetCombo;
	private JEdit valueField3;
	private JEdit valueField4;
	private JComboBox typeCombo;
	private JComboBox sizeCombo;
	private JEdit valueField1;
	private JEdit valueField2;
	private JComboBox savedCombo;
	private JFrame frame;
	private JStatic labelHome;
	private JButton homeButton;
	private JButton sliderButton;
	private JHotspot hotspotTop;
	private JHotspot hotspotBottom;
	private JComboBox modelCombo;
	private JComboBox bodyCombo;
	private JComboBox portCombo;
	private JStatic labelModel;
	private JStatic labelBody;
	private JStatic labelPort;
	private JComboBox connectionCombo;
	private JStatic labelConnection;
	private JStatic labelDesc;
	private JStatic labelSetValue;
	private JStatic messageStatic;
	private JStatic unitLabel1;
	private JStatic unitLabel2;
	private JStatic unitLabel3;
	private JStatic unitLabel4;
	private JButton addButton;
	private JStatic labelCat;
	private JComboBox ratedCombo;
	private JComboBox flowCombo;
	private JStatic labelRated;
	private JStatic labelFlow2;
	private JTable resultTable;
	private JStatic statusStatic;
	private static DataRef settingsTable;
	private static DataRef userSettings;
	private static DataRef predefinedSettings;
	private static DataRef counter;
	private static DataRef template;
	private static DataRef tableFluids;
	private static DataRef tableValves;
	private static DataRef tableModels;
	private static DataRef tableRangeLimits;
	private static DataRef tableModelLimits;
	private static DataRef tableFlowCurve;
	private static DataRef tableBodies;
	private static DataRef tableValveRow;
	private static DataRef tablePorts;
	private static DataRef tableBodyItems;
	private static DataRef tableFluidsAlt;
	private static DataRef tableResults;
	private static DataRef tableResultSummary;
	private static DataRef tableLimits;
	private static DataRef tableSelection;

	/**
	 * Set when fluid or settings must be reloaded. It makes clampInputs enforce limits and makes
	 * ensureSettings and loadSettings rebuild from stored records.
	 */
	private boolean refreshing = false;
	private double valueA = 0, valueB = 0, valueC = 0, valueD = 0;
	private String currentFluid = "", previousFluid;
	private int valveType = 0;
	private int lastFlag = -1;
	/**
	 * Double.MIN_VALUE is the smallest positive double and serves as a "nothing seen yet" marker.
	 * Any ordinary combo value such as 0 or 1 compares unequal to it, so the first change handler
	 * always runs.
	 */
	private double lastPort = Double.MIN_VALUE;
	private String lastType = "";
	private String lastBody = "";
	private double lastSize = Double.MIN_VALUE;
	private double lastBodyId = Double.MIN_VALUE;


	/**
	 * Create all components
	 */
	public solenoidValveParams()
	{
		super(39, 0, 0, 640, 480, -1, -1, 0, 564, 0xFFFF, 0);

		//Create all data tables
		if (settingsTable == null)
		{
			settingsTable = GetTableProxy(259);
			predefinedSettings = GetTableProxy(260);
			userSettings = GetTableProxy(261);
			counter = GetTableProxy(62);
			template = GetTableProxy(194);
			tableFluids = GetTableProxy(238);
			tableValves = GetTableProxy(239);
			tableModels = GetTableProxy(218);
			tableRangeLimits = GetTableProxy(213);
			tableModelLimits = GetTableProxy(214);
			tableFlowCurve = GetTableProxy(225);
			tableBodies = GetTableProxy(223);
			tableValveRow = GetTableProxy(224);
			tablePorts = GetTableProxy(220);
			tableBodyItems = GetTableProxy(215);
			tableFluidsAlt = GetTableProxy(232);
			tableResults = GetTableProxy(236);
			tableResultSummary = GetTableProxy(253);
			tableLimits = GetTableProxy(240);
			tableSelection = GetTableProxy(148);
		}

		//Create all components
		logoPicture = new JPicture(app, 1, 6,	8,  94,  38,  -1,  -1, 0, 0xFFFF, 0xFFFF, 0x200000);
		hotspotTop = new JHotspot(app, 37, 4,	6,  100,  43,  16,  -1, 0, 0xFFFF, 72, 0x000001);
		title1 = new JStatic(app, 2, 42,	120 ,  76,  15,  4,  -1, 0, 32, 0xFFFF, 0);
		title2 = new JStatic(app, 3, 42,	140 ,  78,  15,  10,  -1, 0, 33, 0xFFFF, 0);
		title3 = new JStatic(app, 4, 42,	160 ,  82,  20,  4,  -1, 0, 34, 0xFFFF, 0);
		hotspotBottom = new JHotspot(app, 38, 30,	 119,  98,  17,  16,  8, 0, 0xFFFF, 141, 0x000001);
		labelDesc = new JStatic(app, 48, 8, 52, 120, 36, 4,  8,4, 23, 0xFFFF, 0x0000200);
		labelSetValue = new JStatic(app, 49, 8,	88 , 116,  20,  4,  8,3, 0xFFFF, 0xFFFF, 0x0000200);
		arrowPicture = new JPicture(app, 5, 18, 138,  16,  20,  -1,  -1,0, 0xFFFF, 0xFFFF,0x00000001);
		leftButton = new JButton(app, 6, 552,	386,  34,  30,  -1,  1, 0, 0xFFFF, 143, 0);
		rightButton = new JButton(app, 7, 586,	386,  34,  30,  -1,  1, 0, 0xFFFF, 144, 0);
		headingValve = new JStatic(app, 10, 156, 28, 140, 30, 4, -1, 5, 42, 0xFFFF, 0);
		headingOutput = new JStatic(app, 11, 156, 160, 192, 30, 4, -1, 5, 357, 0xFFFF, 0);
		labelSetName = new JStatic(app, 12, 156, 72, 140, 30, 4, -1, 0, 44, 0xFFFF, 0x0000400);
		labelFlow = new JStatic(app, 13, 156, 98, 140, 30, 4, -1, 0, 565, 0xFFFF, 0x0000400);
		labelPressure = new JStatic(app, 14, 156, 124, 150, 30, 4, -1, 0, 46, 0xFFFF, 0x0000400);
		labelRange1 = new JStatic(app, 15, 400, 188, 140, 30, 4, -1, 0, 49, 0xFFFF, 0x0000400);
		labelRange2 = new JStatic(app, 16, 400, 214, 140, 30, 4, -1, 0, 50, 0xFFFF, 0x0000400);
		labelHeader = new JStatic(app, 17, 292, 34, 98, 30, 4, -1, 0, 51, 0xFFFF, 0);
		labelSubtitle = new JStatic(app, 18, 400, 72, 170, 16, 4, -1, 0, 121, 0xFFFF, 0x0000400);
		labelNote = new JStatic(app, 19, 400, 98, 140, 16, 4, -1, 0, 48, 0xFFFF, 0x0000400);
		presetCombo = new JComboBox(app, 20, 296, 74, 78, 70, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		valueField3 = new JEdit(app, 23, 538, 72, 50, 20, 4,  8, 0, 0xFFFF, 0xFFFF, 0x00030000);
		valueField4 = new JEdit(app, 25, 538, 98, 50, 20, 4, -1, 0, 0xFFFF, 0xFFFF, 0x00030000);
		typeCombo = new JComboBox(app, 27, 500, 188, 118, 72, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		sizeCombo = new JComboBox(app, 28, 500, 214, 118, 68, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		valueField1 = new JEdit(app, 30, 296, 100, 58, 20, 4, -1, 0, 0xFFFF, 0xFFFF, 0x00030000);
		valueField2 = new JEdit(app, 31, 296,  126, 58, 20, 4, -1, 0, 0xFFFF, 0xFFFF, 0x00030000);
		savedCombo = new JComboBox(app, 32, 422, 34,   196, 70, 4, -1, 0, 0xFFFF, 140, 0);
		frame = new JFrame(app, 33, 132 + 0, 6, 494 + 0, 416, 4, -1, 0, 0xFFFF, 0xFFFF, 0x000007);
		labelHome = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 0xFFFF, 0x00000100);
		homeButton = new JButton(app, 35, 518, 386, 34, 30,-1, 1, 0, 0xFFFF,142,0);
		sliderButton = new JButton(app, 36, 454, 386, 64,30,-1, 1,0, 0xFFFF,145,0);
		modelCombo = new JComboBox(app, 39, 234, 188, 140, 70, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		bodyCombo = new JComboBox(app, 40, 234, 214, 140, 76, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		portCombo = new JComboBox(app, 41, 234, 240, 140, 80, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		labelModel = new JStatic(app, 42, 158, 188, 74, 20, 4, -1, 0, 179, 0xFFFF, 0);
		labelBody = new JStatic(app, 43, 158, 214, 110, 30, 4, -1, 0, 203, 0xFFFF, 0);
		labelPort = new JStatic(app, 44, 158, 240, 74, 20, 4, -1, 0, 566, 0xFFFF, 0);
		connectionCombo = new JComboBox(app, 45, 475, 306, 143, 96, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		labelConnection = new JStatic(app, 46, 400, 306, 75, 20, 4, -1, 0, 570, 0xFFFF, 0);
		messageStatic = new JStatic(app, 50, 6, 216, 120, 206, 4, 22, 0, 0xFFFF, 0xFFFF, 0x00000210);
		unitLabel1 = new JStatic(app, 56, 592, 74, 32, 20, -1, -1, 0,133, 0xFFFF, 0);
		unitLabel2 = new JStatic(app, 57, 358, 126, 32, 20, -1, -1, 0,133, 0xFFFF, 0);
		unitLabel3 = new JStatic(app, 58, 358, 102, 32, 20, -1, -1, 0,134, 0xFFFF, 0);
		unitLabel4 = new JStatic(app, 60, 592, 100, 32, 20, -1, -1, 0,133, 0xFFFF, 0);
		addButton = new JButton(app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 219, 0);
		labelCat = new JStatic(app, 73, 156, 278, 192, 24, 4, -1, 5, 568, 0xFFFF, 0);
		ratedCombo = new JComboBox(app, 76, 234, 306, 140, 70, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		flowCombo = new JComboBox(app, 77, 234, 332, 140, 76, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
		labelRated = new JStatic(app, 78, 158, 306, 74, 20, 4, -1, 0, 569, 0xFFFF, 0);
		labelFlow2 = new JStatic(app, 79, 158, 332, 74, 20, 4, -1, 0, 567, 0xFFFF, 0);
		resultTable = new JTable(app,80,56,344,142,76,-1,-1,0,0xFFFF,0xFFFF,0);
		statusStatic = new JStatic(app, 81, 160, 386, 284, 30, 10, -1, 0, 0xFFFF, 0xFFFF, 0);

		//Add all components to form
		Add(title1);
		Add(title2);
		Add(title3);
		Add(headingValve);
		Add(headingOutput);
		Add(labelSetName);
		Add(labelFlow);
		Add(labelPressure);
		Add(labelRange1);
		Add(labelRange2);
		Add(labelHeader);
		Add(labelSubtitle);
		Add(labelNote);
		Add(labelHome);
		Add(labelModel);
		Add(labelBody);
		Add(labelPort);
		Add(labelConnection);
		Add(labelDesc);
		Add(labelSetValue);
		Add(messageStatic);
		Add(unitLabel1);
		Add(unitLabel2);
		Add(unitLabel3);
		Add(unitLabel4);
		Add(labelCat);
		Add(labelRated);
		Add(labelFlow2);
		Add(statusStatic);

		//Set button images
		leftButton.addPicture("LEFT.png");
		Add(leftButton);
		rightButton.addPicture("RIGHT.png");
		Add(rightButton);

		//Setup combo-boxes/dropdown lists
		presetCombo.setViewId(112);
		presetCombo.setDisplayField(0);
		Add(presetCombo);
		valueField3.setFormat(2, "[-][#][#][#][.#]");
		Add(valueField3);
		valueField4.setFormat(2, "[-][#][#][#][.#]");
		Add(valueField4);
		typeCombo.setViewId(216);
		typeCombo.setDisplayField(0);
		Add(typeCombo);
		sizeCombo.setViewId(252);
		sizeCombo.setDisplayField(0);
		Add(sizeCombo);
		valueField1.setFormat(2, "[#][#][#][#][;.#]");
		Add(valueField1);
		valueField2.setFormat(2, "[-][#][#][#][.#]");
		Add(valueField2);
		savedCombo.setViewId(261);
		savedCombo.setDisplayField(0);
		Add(savedCombo);

		//Set button images
		homeButton.addPicture("HOME.png");
		Add(homeButton);
		sliderButton.addPicture("SLIDER.png");
		Add(sliderButton);

		Add(hotspotTop);
		Add(hotspotBottom);
		modelCombo.setViewId(231);
		modelCombo.setDisplayField(0);
		Add(modelCombo);
		bodyCombo.setViewId(92);
		bodyCombo.setDisplayField(0);
		Add(bodyCombo);
		portCombo.setViewId(234);
		portCombo.setDisplayField(0);
		Add(portCombo);
		connectionCombo.setViewId(223);
		connectionCombo.setDisplayField(0);
		Add(connectionCombo);
		addButton.addPicture("ADD.png");
		Add(addButton);
		ratedCombo.setViewId(233);
		ratedCombo.setDisplayField(0);
		Add(ratedCombo);
		flowCombo.setViewId(222);
		flowCombo.setDisplayField(0);
		Add(flowCombo);
		resultTable.setViewId(226);
		Add(resultTable);

		//Add form frame
		Add(frame);

		//Add all pictures
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);
		setBkgdColor(8);
	}

	/**
	 * Respond to all events
	 */
	public int respondToEvent(int Id, int event)
	{
		//Recognize current event
		if (event == 0)
		{
			//Run commands after each mouse click
			switch (Id)
			{
				case -1: //Undefined event, id = -1
					// Also sets refreshing, so the next time the form is shown it fully reloads.
					hideResults();
					return 1;

				case 6: //Left button (back form). Id = 6
					app.showForm(1);
					return 1;

				case 7: //Right button (calculate button). Id = 7
					calculate();
					return 1;

				case 20: //Preset combo box
					clampInputs();
					return 1;

				case 27: //Valve type combo box
					onTypeChanged();
					return 1;

				case 28: //Nominal size combo box
					onSizeChanged();
					return 1;

				case 32: //Saved settings combo box
					loadSaved();
					return 1;

				case 35: //Home button
					app.showForm(0);
					return 1;

				case 36: //Slider button
					app.showForm(7);
					return 1;

				case 37: //Logo hotspot
					app.showForm(4);
					return 1;

				case 38: //Title hotspot
					app.showForm(1);
					return 1;

				case 39: //Model selection combo box
					onModelChanged();
					return 1;

				case 40: //Valve body combo box
					onBodyChanged();
					return 1;

				case 41: //Connection (Port) combox box
					onPortChanged();
					return 1;

				case 45: //Connection combo box
					onConnectionChanged();
					return 1;

				case 62: //Save settings button
					saveSettings();
					return 1;

				case 76: //(Model output) Rated Cv combo box
					onRatedChanged();
					return 1;

				case 77: //(Model output) Flow direction combo box
					onFlowChanged();
					return 1;
			}
		}
		else   //Run commands for other types of events
		{
		    switch (Id)
			{
				case -1: //Undefined event. Id = -1
					//Run preset commands when form is shown
					switch(event)
					{
						case 2:
							refreshForm();
							return 1;
					}
					break;
				case 20: //Preset combo box
					{
						// Focus moves to field 1, but the event is still reported as unhandled.
						valueField1.getFocus();  //Activate editor field 1
						break;
					}
				case 23: //Editor field 3
					switch(event)
					{
						case 1:
							valueField4.getFocus();  //Activate editor field 4
							return 1;
						case 2:
							clampInputs();
							return 1;
					}
					break;
				case 25: //Editor field 4
					switch(event)
					{
						case 1:
							modelCombo.getFocus();  //Activate model combo box
							return 1;
						case 2:
							onModelChanged();  //Narrows the flow curve around the new value, then clamps
							return 1;
					}
					break;
				case 27: //Valve type combo box
					{
						sizeCombo.getFocus();  //Activate size combo box
						return 1;
					}
				case 28: //Nominal size combo box
					{
						ratedCombo.getFocus();  //Activate rated Cv combo box
						return 1;
					}
				case 30: //Editor field 1
					{
						switch(event)
						{
							case 1:
								valueField2.getFocus();  //Activate editor field 2
								return 1;
							case 2:
								clampInputs();
								return 1;
						}
						break;
					}
				case 31: //Editor field 2
					switch(event)
					{
						case 1:
							valueField3.getFocus();  //Activate editor field 3
							return 1;
						case 2:
							clampInputs();
							return 1;
					}
					break;
				case 39: //Model combo box
					{
						bodyCombo.getFocus();  //Activate body combo box
						return 1;
					}
				case 40: //Valve body combo box
					{
						portCombo.getFocus();  //Activate port combo box
						return 1;
					}
				case 41: //Connection (Port) combox box
					{
						typeCombo.getFocus();  //Activate type combo box
						return 1;
					}
				case 45: //Connection combo box
					rightButton.getFocus();
					return 1;
				case 76: //(Model output) Rated Cv combo box
					flowCombo.getFocus();  //Activate flow type combo box
					return 1;
				case 77: //(Model output) Flow type combo box
					connectionCombo.getFocus();  //Activate connection combo box
					return 1;
			}
		}

		return 0;
	}

	/**
	* Hide the saved settings controls and the result table,
	* and force a full refresh of the form
	*/
	private void hideResults() {

		labelHeader.hide();
		addButton.hide();
		savedCombo.hide();
		refreshing = true;
		resultTable.hide();

	}

	/**
	* refreshForm routine runs when the form receives event 2.
	* Most components are refreshed here.
	*/
	private void refreshForm() {

		//Initialize varaibles
		lastSize = Double.MIN_VALUE;
		lastPort = Double.MIN_VALUE;
		lastType = "";
		lastBodyId = Double.MIN_VALUE;
		lastBody = "";

		//Setup current fluid and header label
		currentFluid = app.getModStringVar(13, 0);
		labelSetValue.setValue(app.getModStringVar(14, 0));

		//Initialize components and data tables
		messageStatic.hide();
		statusStatic.hide();
		tableModels.clear(-1);
		tableValves.clear(5);
		tableValves.clear(1);

		//Setup value editors for SI or English units
		valueField1.setConvFactor(app.getGlobalNumVar(4), 0, 1);
		// Field 1 uses global factor 4, while fields 2 to 4 share globals 10 and 11.
		valueField2.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
		valueField3.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
		valueField4.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);

		//Setup table tableRangeLimits for nominal sizes
		if (app.getModNumVar(11, 0) == 2)
		{
			tableRangeLimits.setMinValue(6, 999);
			sizeCombo.show();
			labelRange2.show();
		}
		else if (app.getModNumVar(11, 0) >= 3)
		{
			tableRangeLimits.setMaxValue(6, 1000);
			sizeCombo.hide();
			labelRange2.hide();
		}
		else
		{
			tableRangeLimits.clear(6);
			sizeCombo.show();
			labelRange2.show();
		}
		tableRangeLimits.update();

		//Check for changed fluid
	    int intFlag = (int)app.getModNumVar(22, 0);
		// A refresh is forced when the fluid string or mod flag 22 differs from the values stored
		// at the end of the last refresh. An already pending refresh is left as it is.
		if (!refreshing && (previousFluid == null || previousFluid.compareTo(currentFluid) != 0 || lastFlag != intFlag))
		{
			refreshing = true;
		}
		lastFlag = intFlag;

		//Check if default setting records exist
		ensureSettings();

		//Exit function if no global variable changes are detected
		if (!refreshing) return;

		// Preset combo box
		presetCombo.update(false);

		// Reset label header
		labelSetValue.setValue(app.getModStringVar(14, 0));

		// Saved settings combo box
		savedCombo.update(false);
		// findValue returns 0 when nothing matches. The fallback order is the name in mod string
		// 15, then the record whose id is in counter column 1, and finally the "Default" record.
		if (savedCombo.findValue(0, app.getModStringVar(15, 0)) == 0)
		{
			settingsTable.findValue(2, counter.getNumValue(1));
			if (savedCombo.findValue(0, settingsTable.getStringValue(0)) == 0)
			{
				savedCombo.findValue(0, "Default");
			}
		}

		// Load saved settings
		loadSettings();

		// Refresh model valve
		refreshing = false;
		modelCombo.update(false);
		valveType = (int)modelCombo.getNumValue(1);
		tableModelLimits.update();
		onModelChanged();

		// Refresh bodies
		if (tableModelLimits.findValue(10, 0) == 1)
		{
			if (tableModelLimits.findValue(10, 1) == 1)
			{
				bodyCombo.clear(1);
			}
			else
			{
				bodyCombo.select(1, 0);
			}
		}
		else
		{
			bodyCombo.select(1, 1);
		}
		bodyCombo.update(false);

		// Refresh ports, type, size and adder vars
		onBodyChanged();

		// Store current flags for changes
		previousFluid = currentFluid;
		lastFlag = (int)app.getModNumVar(22, 0);

	}

	/**
	* calculate routine is run when the user clicks the right
	* (calculate) button. The valve table is searched for
	* results that satisfy the users conditions and messages
	* appear depending on the results of the search.
	*/
	private void calculate() {

		// Initialize components and data tables
		statusStatic.setLangString(163);
		statusStatic.show();

		// Reset adders
		onTypeChanged();

		// Get fluid dP for each size
		tableFlowCurve.update();
		double intSizes = tableFlowCurve.getCount();

				// Calculate delta P per Cv
		double dPPerCv = 0;
		double dP1 = 0;
		double dP2 = 0;
		double dPT = 0;

		// Get delta Pressure per size interpolated for actual temperature
		if (intSizes > 1)
		{
			// Get first point on graph
			tableFlowCurve.setIndex(0);
			// Type 3 reads its curve key from column 3, all other types from column 2. Column 4
			// holds the factor being interpolated.
			if (valveType != 3)
			{
				dP1 = tableFlowCurve.getNumValue(2);
			}
			else
			{
				dP1 = tableFlowCurve.getNumValue(3);
			}
			dPT = tableFlowCurve.getNumValue(4);

			// Get last point on graph
			tableFlowCurve.setIndex(intSizes - 1);
			if (valveType != 3)
			{
				dP2 = tableFlowCurve.getNumValue(2);
				dPPerCv = valueField4.getNumValue();
			}
			else
			{
				dP2 = tableFlowCurve.getNumValue(3);
				dPPerCv = valueField2.getNumValue();
			}

			// Interpolate
			dPPerCv = dPT + (tableFlowCurve.getNumValue(4) - dPT) * (dPPerCv - dP1) / (dP2 - dP1);
		}
		else
		{
			// With at most one curve point, its factor is used directly without interpolation.
			dPPerCv = tableFlowCurve.getNumValue(4);
		}

		//Calculate Cv required
		double dblCvRequired = valueField1.getNumValue() * dPPerCv;

		//Setup results table
		double intRange, dblPreset;

		//Determine temperature range index
		dblPreset = presetCombo.getNumValue(2);
		if(dblPreset != 6)
		{
			// Selects the data view for the result table from the preset. Example: preset 2 gives
			// 227, while preset 6 maps to 277 instead of 231.
			intRange = dblPreset + 225;
		}
		else
		{
			intRange = 277;
		}
		resultTable.associate(intRange);
		resultTable.clear(-1);

		//Load valve range into resultTable and active method
		tableValves.update();
		double intLoop = tableValves.getCount();
		// Valve ids in column 1 are bounded by the first and last rows. A single row is matched
		// exactly, and an empty table ends with message 538.
		if (intLoop > 1)
		{
			tableValves.setIndex(0);
			resultTable.setMinValue(0, tableValves.getNumValue(1));
			tableValves.setIndex(intLoop - 1);
			resultTable.setMaxValue(0, tableValves.getNumValue(1));
			resultTable.useMethod(0, 6);
		}
		else if (intLoop == 1)
		{
			resultTable.select(0, tableValves.getNumValue(1));
		}
		else
		{
		    statusStatic.hide();
			messageStatic.show();
			messageStatic.setLangString(538);
			return;
		}

		//Load valve types into resultTable and active method
		resultTable.select(6, valveType);

		// Load connection sizes into resultTable and active method
		if (valveType == 3)
		{
			// Connection size window of ±9.9 around the entered value. Example: 50 selects 40.1 to
			// 59.9. Type 3 filters column 3 by field 3, type 1 gets no size filter, and all other
			// types filter column 2 by field 2.
			resultTable.setMinValue(3, valueField3.getNumValue() - 9.9);
			resultTable.setMaxValue(3, valueField3.getNumValue() + 9.9);
			resultTable.useMethod(3,6);
		}
		else if (valveType != 1)
		{
			resultTable.setMinValue(2, valueField2.getNumValue() - 9.9);
			resultTable.setMaxValue(2, valueField2.getNumValue() + 9.9);
			resultTable.useMethod(2,6);
		}

		// Read all table records that meet selection requirements
		resultTable.update();

		// Check if results exist in valve table
		if (resultTable.getCount() == 0)
		{
		    statusStatic.hide();
			messageStatic.show();
			messageStatic.setLangString(538);
			return;
		}

		// Add last settings to result summary table
		if (tableSelection.getCount() < 1) tableSelection.add();
		tableSelection.setIndex(0);
		tableSelection.setStringValue(0, presetCombo.getStringValue(0));
		tableSelection.setNumValue(1, valueField1.getNumValue());
		tableSelection.setNumValue(2, valueField2.getNumValue());
		tableSelection.setNumValue(3, valueField3.getNumValue());
		tableSelection.setNumValue(4, valueField4.getNumValue());
		tableSelection.setStringValue(5, modelCombo.getStringValue(0));
		tableSelection.setStringValue(6, bodyCombo.getStringValue(0));
		tableSelection.setStringValue(7, portCombo.getStringValue(0));
		tableSelection.setStringValue(8, typeCombo.getStringValue(0));
		tableSelection.setStringValue(10, flowCombo.getStringValue(0));
		tableSelection.setStringValue(11, ratedCombo.getStringValue(0));
		tableSelection.setStringValue(13, connectionCombo.getStringValue(0));
		tableSelection.setNumValue(14, dblCvRequired);

		//Clear results table
		tableResults.removeAll();

		// Search body results first from the start of the table,
		// and then from its end
		intLoop = resultTable.getCount();
		int intSearchId, intBodyId, i;
		double dblData, myRange;
		Integer indexVector;
		Double cvVector;

		Vector searchIndex = new Vector();
		Vector searchCv    = new Vector();
		// The full ordered list of body ids and Cv values is copied out here, because the loop
		// below narrows resultTable to one body at a time with select and would otherwise lose the
		// row order it walks through.
		for(i=0; i<intLoop; i++){
			resultTable.setIndex(i);
			//Record search data for second pass
			indexVector = new Integer((int) resultTable.getNumValue(0));
			cvVector    = new Double(resultTable.getNumValue(4));

			searchIndex.add(indexVector);
			searchCv.add(cvVector);
		}

		double dblBody = 0, intIndexUp = intLoop - 1, intIndexDown = 0, lastRange = 999999.9;

		tableSelection.setNumValue(15, 0);

		int j = 0;
		// Up to two passes over the same snapshot. Pass 0 walks from the first row forward, pass 1
		// from the last row backward. Both stop when intIndexUp drops below zero, so each pass
		// visits every row once. Pass 1 also stops at its first hit.
		while (j < 2)
		{
			intLoop = resultTable.getCount();

			dblBody = 0;
			intIndexUp = intLoop - 1;
			intIndexDown = 0;
			lastRange = 999999.9;

			// Search each body record satisfying user selection
			while (intIndexUp >= 0)
			{
				// Get recorded body and Cv for current position
				intSearchId = (int)(j == 0 ? intIndexDown : intIndexUp);
				intBodyId = (Integer)searchIndex.elementAt(intSearchId);
				dblData = (Double)searchCv.elementAt(intSearchId);

				// Skip repeated bodies, bodies above the required Cv and bodies missing in the valve table
				if (intBodyId != (int)dblBody && dblData <= dblCvRequired && tableValves.findValue(1, intBodyId) == 1)
				{
					//Determine temperature range index
					dblPreset = presetCombo.getNumValue(2);
					if(dblPreset != 6)
					{
						intRange = dblPreset + 225;
					}
					else
					{
						intRange = 277;
					}
					dblBody = intBodyId;

					// Calculate the curve interpolation for the current body
					resultTable.select(0, intBodyId);
					resultTable.update();
					// j is passed through, so the interpolation can tell which pass is running. A
					// result of zero or less means no usable range for this body.
					myRange = Helper.InterpolatedValue(this, (int)intRange, 4, 1, dblCvRequired, j);
					// Restores the range method on column 0 so the next iteration starts again
					// from the full result list.
					resultTable.useMethod(0, 6);
					resultTable.update();
					if (myRange > 0)
					{
						resultTable.setIndex(0);
						tableResults.add();
						tableResults.setNumValue(0, dblBody);
						tableResults.setNumValue(2, resultTable.getNumValue(2));
						tableResults.setNumValue(3, resultTable.getNumValue(3));
						tableResults.setNumValue(4, dblCvRequired);
						tableResults.setNumValue(5, resultTable.getNumValue(5));
						tableResults.setNumValue(6, resultTable.getNumValue(6));
						tableResults.setStringValue(7, tableValves.getStringValue(0));
						tableResults.setNumValue(1, myRange);

						// Remember the result with the lowest range
						if (myRange < lastRange)
						{
							// Column 15 of the selection record holds the index of the result row
							// with the smallest positive range seen so far. It starts at 0 and
							// lastRange starts at 999999.9, so the first result always wins at
							// first.
							tableSelection.setNumValue(15, tableResults.getIndex());
							lastRange = myRange;

						}

						// Second pass stops at the first result
						if (j > 0)
						{
							intIndexUp = -1;
						}
					}
				}

				// Move to next record
				intIndexDown++;
				intIndexUp--;

				// Activate full result list again
				resultTable.useMethod(0, 6);
				resultTable.update();
			}

			// Search for after interpolation only if no results were found
			j++;
			// Any result from pass 0 ends the search. Pass 1 only runs when pass 0 found nothing.
			if (tableResults.getCount() > 0)
			{
				j = 2;
			}

			// If no valve satisfies pressure drop then get highest pressure/temperature result
			if (resultTable.getCount() > 1)
			{
				// Active bottom record in resultTable
				intLoop = (int)resultTable.getCount() - 1;
				resultTable.setIndex(intLoop);

				// Exit loop if no cv is satisfied
				if (resultTable.getNumValue(4) < dblCvRequired)
				{
					j = 2;
				}
			}
		}

		// Check if result table has records break execution if empty
		if (tableResults.getCount() == 0)
		{
		    messageStatic.show();
			statusStatic.hide();
			messageStatic.setLangString(680);
			return;
		}

		//Clear fluid table
		tableFluids.clear(1);
		tableFluids.update();

		//Setup valve table and result summary table
		tableValves.clear(5);
		tableValves.select(7, 0);
		tableValves.clear(9);
		tableResultSummary.removeAll();

		// Process valve table for all results
		intLoop = tableResults.getCount();
		// dblBody is reused here as a row counter over tableResults.
		for (dblBody = 0; dblBody < intLoop; dblBody++)
		{
			// Choose valve model valve table result
			tableResults.setIndex(dblBody);
			tableModels.select(1, tableResults.getNumValue(0));

			// Check fluid now found for all sizes for corresponding model and type
			tableValves.update();
			intRange = tableValves.getCount();

			// With selection list also check fluid match and match of previous fluid
			for (intSizes = 0; intSizes < intRange; intSizes++)
			{
				tableValves.setIndex(intSizes);
				tableValveRow.select(0, tableValves.getNumValue(1));
				tableValveRow.update();

				// Check if fluid matches the valve record
				if (tableFluids.findValue(1, tableValveRow.getNumValue(4)) == 1)
				{
					// Check the summary table for records of that body size
					String strBodyId = tableValves.getStringValue(5);
					intBodyId = (int)tableValves.getNumValue(1);
					tableResultSummary.select(3, intBodyId);
					tableResultSummary.select(1, strBodyId);
					tableResultSummary.update();

					// Add result summary record
					if (tableResultSummary.getCount() == 0)
					{
						tableResultSummary.clear(-1);
						tableResultSummary.update();
						tableResultSummary.add();
						tableResultSummary.setStringValue(0, tableValves.getStringValue(0));
						tableResultSummary.setStringValue(1, tableValves.getStringValue(5));
						tableResultSummary.setNumValue(2, tableResults.getNumValue(1));
						tableResultSummary.setNumValue(3, tableValves.getNumValue(1));
					}
				}
			}
		}

		//Execute final result summary search
		tableResultSummary.clear(-1);
		tableResultSummary.update();
		tableModels.clear(1);
		tableModels.update();
		tableValves.clear(1);
		tableValves.update();

		// Give message if no results found
		if (tableResultSummary.getCount() == 0)
		{
		    messageStatic.show();
			statusStatic.hide();
			messageStatic.setLangString(680);
			return;
		}

		// Execute next pge.
		app.showForm(40);
	}

	/**
	 * Constrain temperature, pressure and min and max adders
	 */
	private void clampInputs()
	{
		// Select pressure curves for current preset
		tableFlowCurve.select(0, presetCombo.getNumValue(2));

		// If the fluid has changed, force values to match change
		if (refreshing)
		{
			//Select limits
			tableLimits.select(0, currentFluid);
			tableLimits.select(1, presetCombo.getNumValue(2));
			tableLimits.select(2, valveType);
			tableLimits.select(3, portCombo.getNumValue(1));
			tableLimits.update();

			// Check pressure
			if (valueField1.getNumValue() < tableLimits.getNumValue(4))
			{
				valueField1.setValue(tableLimits.getNumValue(4));
			}
			if (valueField1.getNumValue() > (double)tableLimits.getNumValue(5))
			{
				valueField1.setValue(tableLimits.getNumValue(5));
			}
			// Check minimum adder
			double setAdder = valueField2.getNumValue();
			if (setAdder < tableLimits.getNumValue(6))
			{
				// The clamped value is also stored back into setAdder so the following upper-bound
				// check tests the corrected value.
				valueField2.setValue(setAdder = tableLimits.getNumValue(6));
			}
			if (setAdder > (double)tableLimits.getNumValue(7))
			{
				valueField2.setValue(tableLimits.getNumValue(7));
			}
			// Check maximum adder A
			double maxAdder = valueField3.getNumValue();
			if (maxAdder < tableLimits.getNumValue(8))
			{
				valueField3.setValue(maxAdder = tableLimits.getNumValue(8));
			}
			if (maxAdder > (double)tableLimits.getNumValue(9))
			{
				valueField3.setValue(maxAdder = tableLimits.getNumValue(9));
			}
			// Check maximum adder B
			setAdder = valueField4.getNumValue();
			if (setAdder < tableLimits.getNumValue(10))
			{
				valueField4.setValue(setAdder = tableLimits.getNumValue(10));
			}
			if (setAdder > (double)tableLimits.getNumValue(11))
			{
				valueField4.setValue(setAdder = tableLimits.getNumValue(11));
			}
			// Field 4 is held against field 3. When it is larger, it takes maxAdder, which is the
			// field 3 value after both of that field's clamps.
			if (setAdder > valueField3.getNumValue())
			{
				valueField4.setValue(maxAdder);
			}
		}
	}

	/**
	 * Valve option has been selected
	 */
	private void onTypeChanged()
	{
		// Reset constraints if valve type changes only
		String strValveType = typeCombo.getStringValue(0);
		if (strValveType.compareTo(lastType) != 0)
		{
			lastType = strValveType;
			lastSize = Double.MIN_VALUE;
			lastBody = "";

			//Select tables for valve type
			tableModels.select(4, strValveType);
			tableFluidsAlt.select(4, strValveType);
			// All three tables are narrowed to the selected valve type before the size filter is
			// applied.
			tableValves.select(4, strValveType);
			tableModels.update();
			tableFluidsAlt.update();
			tableValves.update();

			//Execute size combo box routine
			onSizeChanged();
		}
	}

	/**
	 * Combo box has changed in size selection
	 */
	private void onSizeChanged()
	{
		// Range bounds of the port selection
		double intLoop, fltStart, fltEnd;

		// Only call event if size changes
		double dblSize = sizeCombo.getNumValue(1);
		// Unchanged sizes return early. Resetting lastSize elsewhere forces this code to run.
		if (dblSize == lastSize)
		{
			return;
		}

		// Save current value and clear body selection
		lastSize = dblSize;
		lastBody = "";

		// Select different ranges of sizes for mm and inches
		if (dblSize < 1)
		{
			tableModels.setMaxValue(6, 999);
			tableModels.useMethod(6, 2);
			tableValves.setMaxValue(6, 999);
			tableValves.useMethod(6, 2);
		}
		else
		{
			tableModels.setMinValue(6, 1000);
			tableModels.useMethod(6, 1);
			tableValves.setMinValue(6, 1000);
			tableValves.useMethod(6, 1);
		}

		// Select port table
		tableModels.update();
		intLoop = tableModels.getCount();
		// With several models, the ports are bounded by the first and last model's values in
		// columns 1, 11 and 8. With a single model, the ports are matched exactly.
		if (intLoop > 1)
		{
			// Get start port, Cv and size
			tableModels.setIndex(0);
			fltStart = tableModels.getNumValue(1);
			double fltCvStart = tableModels.getNumValue(11);
			double fltSizeStart = tableModels.getNumValue(8);

			// Get end port, Cv and size
			tableModels.setIndex(intLoop - 1);
			fltEnd = tableModels.getNumValue(1);
			double fltCvEnd = tableModels.getNumValue(11);
			double fltSizeEnd = tableModels.getNumValue(8);

			//Select port table
			tablePorts.setMinValue(0, fltStart);
			tablePorts.setMaxValue(0, fltEnd);
			tablePorts.useMethod(0, 6);
			tablePorts.setMinValue(2, fltCvStart);
			tablePorts.setMaxValue(2, fltCvEnd);
			tablePorts.useMethod(2, 6);
			tablePorts.setMinValue(1, fltSizeStart);
			tablePorts.setMaxValue(1, fltSizeEnd);
			tablePorts.useMethod(1, 6);
		}
		else
		{
			//Select single record
			tablePorts.select(0, tableModels.getNumValue(1));
			tablePorts.select(2, tableModels.getStringValue(11));
			tablePorts.select(1, tableModels.getStringValue(8));
		}
		tablePorts.update();

		// Check if dual size
		if (tablePorts.findValue(2, 0) == 1)
		{
			// Check if both values exist
			if (tablePorts.findValue(2, 1) == 1)
			{
				ratedCombo.clear(1);
			}
			else
			{
				ratedCombo.select(1, 0);
			}
		}
		else
		{
			ratedCombo.select(1, 1);
		}
		ratedCombo.update();
	}

	/**
	 * Load saved settings into form
	 */
	private void loadSaved()
	{
		//Setup form for saved settings
		settingsTable.findValue(2, savedCombo.getNumValue(2));
		presetCombo.findValue(0, savedCombo.getStringValue(4));
		valueField1.setValue(savedCombo.getStringValue(5));
		valueField2.setValue(savedCombo.getStringValue(6));
		valueField3.setValue(savedCombo.getStringValue(7));
		valueField4.setValue(savedCombo.getStringValue(8));
		// Stores the chosen record id as current, which refreshForm then uses to reselect the same
		// record.
		counter.setNumValue(1, savedCombo.getNumValue(2));
	}

	/**
	 * Valve model has been selected
	 */
	private void onModelChanged()
	{
		// Switch for two or three value adders
		valveType = (int)(modelCombo.getNumValue(1));

		//Select correct flow curves
		tableFlowCurve.select(1, valveType);
		if (valveType != 3)
		{
			tableFlowCurve.clear(3);
			// The flow curve is narrowed to a band around the entered adder: ±5 on column 2 for
			// most types, ±10 on column 3 for type 3. The unused column's filter is cleared first.
			tableFlowCurve.setMinValue(2, valueField4.getNumValue() - 5);
			tableFlowCurve.setMaxValue(2, valueField4.getNumValue() + 5);
			tableFlowCurve.useMethod(2,6);
		}
		else
		{
			tableFlowCurve.clear(2);
			tableFlowCurve.setMinValue(3,(valueField2.getNumValue() - 10));
			tableFlowCurve.setMaxValue(3,(valueField2.getNumValue() + 10));
			tableFlowCurve.useMethod(3,6);
		}
		tableFlowCurve.update();

		//Execute clamp routine
		clampInputs();
	}

	/**
	 * Valve body has been selected
	 */
	private void onBodyChanged()
	{
		// Set port selection depending on current body
		String strBody;
		double dblBody = bodyCombo.getNumValue(1);

		// Call routine only if body selection changed
		if (dblBody != lastBodyId)
		{
			// Resetting every downstream "last" marker makes onPortChanged, onTypeChanged and
			// onSizeChanged each run in full, instead of returning early because their own value
			// looks unchanged.
			lastBodyId = dblBody;
			lastPort = Double.MIN_VALUE;
			lastType = "";
			lastSize = Double.MIN_VALUE;
			lastBody = "";

			//Select correct port combo box items
			tableBodyItems.select(10, dblBody);

			//Check if single port
			tableBodyItems.update();
			double intCount = tableBodyItems.getCount();
			if (intCount > 1)
			{
				//Set start port
				tableBodyItems.setIndex(0);
				strBody = tableBodyItems.getStringValue(8);

				//Set end port
				tableBodyItems.setIndex(intCount - 1);

				//Check if dual port
				if (strBody.compareTo(tableBodyItems.getStringValue(8)) != 0)
				{
					portCombo.clear(1);
				}
			}
			else
			{
				//Select single record
				portCombo.select(1, tableBodyItems.getStringValue(8));
			}
			portCombo.update(false);

			// Execute port change event to reset type size and adder vars
			onPortChanged();
		}
	}

	/**
	 * Porst type has been selected
	 */
	private void onPortChanged()
	{
		//Get selected port
		double dblPortId = portCombo.getNumValue(1);

		//Continue only if port changed
		if (dblPortId != lastPort)
		{
			lastPort = dblPortId;
			lastType = "";
			lastSize = Double.MIN_VALUE;
			lastBody = "";

			//Select type record
			typeCombo.select(8, dblPortId);
			typeCombo.update(false);

			//Refresh size and adders
			onTypeChanged();
		}
	}

	/**
	 * Conection combo box (application)
	 */
	private void onConnectionChanged()
	{
		// Select fluids for current connection
		tableFluids.select(4, connectionCombo.getStringValue(0));
		tableFluids.update();
	}

	/**
	 * Save settings
	 */
	private void saveSettings()
	{
		//Clean out old temporary settings
		Helper.RemoveTempSettings(this);

		//Add new settings to settings table
		refreshing = true;
		// The record is added with id 0 and name from language string 463. refreshing is set so
		// the next showing of this form reloads the settings list.
		settingsTable.add();
		settingsTable.setStringValue(0, app.getLangString(463));
	    settingsTable.setStringValue(1, "?");
	    settingsTable.setNumValue(2, 0);
	    settingsTable.setStringValue(3, currentFluid);
		settingsTable.setStringValue(4, presetCombo.getStringValue(0));
		settingsTable.setNumValue(5, valueField1.getNumValue());
		settingsTable.setNumValue(6, valueField2.getNumValue());
		settingsTable.setNumValue(7, valueField3.getNumValue());
		settingsTable.setNumValue(8, valueField4.getNumValue());

		//Bring up alert asking user for new settings name
		app.showForm(8);

	}

	/**
	 * Rated Cv combobox
	 */
	private void onRatedChanged()
	{
		double intCount = 0;
		double fltStart = 0;
		double fltEnd = 0;

		int intRated = (int)ratedCombo.getNumValue(1);

		//Select flow type
		System.out.println(ratedCombo.getCount());
		flowCombo.select(3, intRated);
		tablePorts.select(2, intRated);
		tablePorts.update();

		//Index of last port
		intCount = tablePorts.getCount() - 1;

		//Get start port size
		tablePorts.setIndex(0);
		fltStart = tablePorts.getNumValue(4);

		//Get end port size
		tablePorts.setIndex(intCount);
		fltEnd = tablePorts.getNumValue(4);
		// The end values are swapped if needed so the range set below always has its minimum no
		// greater than its maximum.
		if (fltStart > fltEnd)
		{
			double fltSwap = fltStart;
			fltStart = fltEnd;
			fltEnd = fltSwap;
		}

		//Select port table
		flowCombo.setMinValue(2, fltStart);
		flowCombo.setMaxValue(2, fltEnd);
		flowCombo.useMethod(2, 6);
		flowCombo.update();
	}

	/**
	 * Flow type
	 */
	private void onFlowChanged()
	{
		// Read flow value and check if it has changed
		String strFlow = flowCombo.getStringValue(0);
		// lastBody holds the last flow string handled here. Clearing it in the other handlers
		// forces this block to run again.
		if (strFlow.compareTo(lastBody) != 0)
		{
			//Match body connection code for current fluid code
			connectionCombo.select(1, strFlow);
			connectionCombo.update();

			//Execute connection table
			onConnectionChanged();

			// Select last body record
			int intIndex = tableBodies.getCount() - 1;
			// Keeps the index at 0 when tableBodies is empty.
			if (intIndex < 0) intIndex = 0;
			tableBodies.setIndex(intIndex);
			lastBody = strFlow;
		}
	}

	/**
	 * Ensure that settings records exist
	 */
	private void ensureSettings()
	{
		//Setup settings base tables
		if (refreshing) settingsTable.removeAll();
		settingsTable.update();
		if (settingsTable.getCount() == 0)
		{
			settingsTable.add();
			// Counter column 0 holds the next free settings id and column 1 the current one.
			// Example: if column 0 is 5, the new record gets id 5, column 1 becomes 5 and column 0
			// becomes 6.
			settingsTable.setNumValue(2, counter.getNumValue(0));
			counter.setNumValue(1, counter.getNumValue(0));
			counter.setNumValue(0, counter.getNumValue(0) + 1);
			template.setIndex(0);
			settingsTable.setStringValue(3, currentFluid);
			settingsTable.setStringValue(4, template.getStringValue(2));
			settingsTable.setStringValue(5, template.getStringValue(3));
			settingsTable.setStringValue(6, template.getStringValue(4));
			settingsTable.setStringValue(7, template.getStringValue(5));
			settingsTable.setStringValue(8, template.getStringValue(6));
			settingsTable.setStringValue(0, "Default");
			settingsTable.setStringValue(1, "Predefined settings");
		}

		predefinedSettings.update();
		if (predefinedSettings.getCount() == 0)
		{
			//Initialise two predetermine settings
			settingsTable.add();
			// Template rows 1 and 2 become the two predefined records. loadSettings reads row 0 of
			// predefinedSettings for the input combos and row 1 for the output combos.
			template.setIndex(1);
			// Predefined records use id 65000. userSettings is capped at 64999 below, so these
			// records never appear among user settings.
			settingsTable.setNumValue(2, 65000);
			settingsTable.setStringValue(3, currentFluid);
			settingsTable.setStringValue(4, template.getStringValue(2));
			settingsTable.setStringValue(5, template.getStringValue(3));
			settingsTable.setStringValue(6, template.getStringValue(4));
			settingsTable.setStringValue(7, template.getStringValue(5));
			settingsTable.setStringValue(8, template.getStringValue(6));
			settingsTable.setStringValue(1, "Non user settings");
			settingsTable.add();
			template.setIndex(2);
			settingsTable.setNumValue(2, 65000);
			settingsTable.setStringValue(3, currentFluid);
			settingsTable.setStringValue(4, template.getStringValue(2));
			settingsTable.setStringValue(5, template.getStringValue(3));
			settingsTable.setStringValue(6, template.getStringValue(4));
			settingsTable.setStringValue(7, template.getStringValue(5));
			settingsTable.setStringValue(8, template.getStringValue(6));
			settingsTable.setStringValue(1, "Non user settings");

			predefinedSettings.update();
			userSettings.setMaxValue(2, 64999);
			userSettings.update();
		}
	}

	/**
	 * Load settings into form
	 */
	private void loadSettings()
	{
		// Recall current saved settings
		if (refreshing) loadSaved();

		//Clear valve selection
		tableValves.clear(-1);

		//Select valve model range for EVRC
		if (currentFluid.compareTo("EVRC") == 0)
		{
			// The EVRC fluid limits models to column 1 values 200–299, and every other fluid to
			// 100–199.
			modelCombo.select(1, 1);
			tableModelLimits.setMinValue(1, 200);
			tableModelLimits.setMaxValue(1, 299);
			tableModelLimits.useMethod(1, 6);
		}
		else
		{
			modelCombo.clear(1);
			tableModelLimits.setMinValue(1, 100);
			tableModelLimits.setMaxValue(1, 199);
			tableModelLimits.useMethod(1, 6);
		}

		//If refresh then reset all forms to default values
		if (refreshing)
		{
			//Load user settings
			presetCombo.update(false);
			presetCombo.findValue(0, userSettings.getStringValue(4));
			valueField1.setValue(userSettings.getStringValue(5));
			valueField2.setValue(userSettings.getStringValue(6));
			valueField3.setValue(userSettings.getStringValue(7));
			valueField4.setValue(userSettings.getStringValue(8));

			//Load model combo box values from predefined settings
			modelCombo.update(false);
			modelCombo.findValue(0, predefinedSettings.getStringValue(4));
			valveType = (int)modelCombo.getNumValue(1);
			bodyCombo.update(false);

			//Select all associated combo box values
			bodyCombo.findValue(0, predefinedSettings.getStringValue(5));
			portCombo.findValue(0, predefinedSettings.getStringValue(6));
			typeCombo.findValue(0, predefinedSettings.getStringValue(7));
			sizeCombo.findValue(0, predefinedSettings.getStringValue(8));

			//Load output combo box selections from second predefined record
			predefinedSettings.setIndex(1);
			ratedCombo.findValue(0, predefinedSettings.getStringValue(4));
			flowCombo.findValue(0, predefinedSettings.getStringValue(5));
			connectionCombo.findValue(0, predefinedSettings.getStringValue(6));

			//Recall most recent settings
			loadSaved();
		}
	}

	/**
	 * tab order
	 */
	private Component[] tabOrder = new Component[15];
	public Component[] getTabbableComponents(){
		// The tab order belongs to this form and is filled only on the first call.
		if (tabOrder[0] == null)
		{
			int i = 0;
			tabOrder[i++] = presetCombo;
			tabOrder[i++] = valueField1;
			tabOrder[i++] = valueField2;
			tabOrder[i++] = valueField3;
			tabOrder[i++] = valueField4;
			tabOrder[i++] = modelCombo;
			tabOrder[i++] = bodyCombo;
			tabOrder[i++] = portCombo;
			tabOrder[i++] = typeCombo;
			tabOrder[i++] = ratedCombo;
			tabOrder[i++] = flowCombo;
			tabOrder[i++] = sizeCombo;
			tabOrder[i++] = connectionCombo;
			tabOrder[i++] = rightButton;
			tabOrder[i++] = leftButton;
		}
		return tabOrder;
	}
}
