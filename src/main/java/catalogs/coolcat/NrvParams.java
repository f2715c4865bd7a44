/*
 * Drives a 640×480 parameter-entry form: the constructor builds and adds the widgets and binds
 * table proxies, and respondToEvent routes each component event to a handler or moves focus.
 * onShow must run each time the form is shown; it seeds default rows into the settings tables when
 * they are empty and fills the fields from the first stored setting. syncRange keeps the three
 * numeric fields inside the range row for the current setting and variant. onCalculate fills a
 * result table and a summary row from those values and opens form 31 only when the result table
 * has at least one row. Handlers share the static DataRef fields and the selectedSetting,
 * selectedMode and firstEntry state.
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
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

import java.awt.Component;

/**
 * Form for entering the NRV parameters.
 * 
 */
public class NrvParams extends JForm {
	// UI components
	private JPicture logoPicture;
	private JHotspot hotspotTop;
	private JHotspot hotspotBottom;
	private JStatic labelFirst;
	private JStatic labelSecond;
	private JStatic labelThird;
	private JPicture arrowPicture;
	private JButton buttonLeft;
	private JButton buttonRight;
	private JStatic labelTop;
	private JStatic labelBottom;
	private JStatic labelUnitOne;
	private JStatic labelUnitTwo;
	private JStatic labelHeadingOne;
	private JStatic labelHeadingTwo;
	private JStatic labelHeadingThree;
	private JStatic labelHeadingFour;
	private JStatic labelHeadingFive;
	private JComboBox comboSetting;
	private JEdit editValue3;
	private JComboBox comboMode;
	private JComboBox comboOption;
	private JEdit editValue1;
	private JEdit editValue2;
	private JComboBox listSettings;
	private JStatic labelHint;
	private JButton buttonHome;
	private JButton buttonSlider;
	private JComboBox comboVariant;
	private JStatic labelVariant;
	private JStatic labelTitle;
	private JStatic labelStatus;
	private JStatic labelMessage;
	private JStatic labelRightOne;
	private JStatic labelRightTwo;
	private JStatic labelRightThree;
	private JButton buttonAdd;
	private JTable tableResults;
	private JStatic labelError;
	private JFrame frameMain;

	// table ids
	private static final int TABLE_PRESET = 194;
	private static final int TABLE_SETTINGS = 259;
	private static final int TABLE_USER_SETTINGS = 260;
	private static final int TABLE_USER_LIMIT = 261;

	private static final int DATA_REF_COUNTER = 62;

	private static final int DATA_REF_RANGE = 202;

	// referenced tables
	private static DataRef presetRef;
	private static DataRef settingsRef;
	private static DataRef userSettingsRef;
	private static DataRef userLimitRef;
	private static DataRef counterRef;
	private static DataRef rangeRef;
	private static DataRef stepRef;
	private static DataRef rowRef;

	// form state
	private int selectedSetting = -2;
	private int selectedMode = -2;
	/**
	 * 1 means the next onShow reloads every field from the stored settings; onShow resets it to 0
	 * when it finishes, and hideExtras and onAddSetting set it back to 1.
	 */
	private int firstEntry = 1;

	// class variables
	static boolean nrvPage3Activated = false;

	// cached tab order, filled on first request
	private Component[] tabOrder = new Component[9];

	/**
	 * Form constructor.
	 */
	public NrvParams() {
		super(30, 0, 0, 640, 480, -1, -1, 0, 352, 0xFFFF, 0);

		// Binding all proxies here lets the handlers use them without looking them up again;
		// tables 148, 173, 252 and 254 are instead fetched through GetTableProxy at each use.
		presetRef = GetTableProxy(TABLE_PRESET);
		settingsRef = GetTableProxy(TABLE_SETTINGS);
		userSettingsRef = GetTableProxy(TABLE_USER_SETTINGS);
		userLimitRef = GetTableProxy(TABLE_USER_LIMIT);
		counterRef = GetTableProxy(DATA_REF_COUNTER);
		rangeRef = GetTableProxy(DATA_REF_RANGE);
		stepRef = GetTableProxy(179);
		rowRef = GetTableProxy(180);

		// The second constructor argument of each widget is the id that respondToEvent switches
		// on, e.g. 6 for buttonLeft and 7 for buttonRight.
		logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0,
				0xFFFF, 0xFFFF, 0x300000);
		hotspotTop = new JHotspot(app, 37, 4, 6, 100, 43, 16, 8, 0, 0xFFFF,
				0x8D, 1);
		hotspotBottom = new JHotspot(app, 38, 30, 119, 98, 17, 16,
				-1, 0, -1, -1, 1);
		labelFirst = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0,
				0x20, 0xFFFF, 0);
		labelSecond = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0,
				0x21, 0xFFFF, 0);
		labelThird = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0,
				0x22, 0xFFFF, 0);
		labelTitle = new JStatic(app, 48, 10, 52, 120, 22, 4, 8, 4, 0xB7,
				0xFFFF, 0x0200);
		labelStatus = new JStatic(app, 49, 8, 68, 116, 20, 4, 8, 3, 0xFFFF,
				0xFFFF, 0x0200);
		arrowPicture = new JPicture(app, 5, 20, 140, 16, 14, -1,
				-1, 0, 0xFFFF, 0xFFFF, 1);
		buttonLeft = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0,
				0xFFFF, 0x8F, 0);
		buttonRight = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0,
				0xFFFF, 0x90, 0);
		labelTop = new JStatic(app, 10, 158, 28, 100, 28, 4, -1, 5,
				0x2A, 0xFFFF, 0);
		labelBottom = new JStatic(app, 11, 158, 202, 300, 28, 4, -1, 5,
				0x162, 0xFFFF, 0);
		labelUnitOne = new JStatic(app, 12, 156, 88, 112, 20, 4, -1,
				0, 0x2C, 0xFFFF, 0x0400);
		labelUnitTwo = new JStatic(app, 13, 156, 114, 114, 30, 4, -1,
				0, 0x2D, 0xFFFF, 0x0400);
		labelHeadingOne = new JStatic(app, 14, 392, 88, 138, 25, 4, -1,
				0, 0x2E, 0xFFFF, 0x0400);
		labelHeadingTwo = new JStatic(app, 15, 392, 234, 100, 25, 4, -1,
				0, 0x31, 0xFFFF, 0x0400);
		labelHeadingThree = new JStatic(app, 16, 392, 260, 100, 25, 4, -1,
				0, 0x32, 0xFFFF, 0x0400);
		labelHeadingFour = new JStatic(app, 17, 292, 34, 98, 20, 4, -1,
				0, 0x33, 0xFFFF, 0);
		labelHeadingFive = new JStatic(app, 18, 392, 114, 120, 29, 4,
				-1, 0, 0x30, 0xFFFF, 0x0400);
		comboSetting = new JComboBox(app, 20, 270, 88, 78, 64, 4, -1,
				0, 0xFFFF, 0xFFFF, 0);
		editValue3 = new JEdit(app, 23, 530, 114, 50, 20, 4, 8, 0,
				0xFFFF, 0xFFFF, 0x30000);
		comboMode = new JComboBox(app, 27, 496, 234, 98, 80, 4, -1, 0,
				0xFFFF, 0xFFFF, 0);
		comboOption = new JComboBox(app, 28, 496, 260, 98, 80, 4, -1,
				0, 0xFFFF, 0xFFFF, 0);
		editValue1 = new JEdit(app, 30, 270, 114, 50, 22, 4, -1, 0,
				0xFFFF, 0xFFFF, 0x30000);
		editValue2 = new JEdit(app, 31, 530, 88, 50, 20, 4, -1, 0,
				0xFFFF, 0xFFFF, 0x30000);
		listSettings = new JComboBox(app, 32, 422, 34, 192, 50, 4, -1,
				0, 0xFFFF, 0x8C, 0);
		labelHint = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0,
				0x34, 0xFFFF, 0x0100);
		buttonHome = new JButton(app, 35, 518, 386, 34, 30, -1, 1, 0,
				0xFFFF, 0x8E, 0);
		buttonSlider = new JButton(app, 36, 454, 386, 64, 30, -1, 1, 0,
				0xFFFF, 0x91, 0);
		comboVariant = new JComboBox(app, 39, 248, 234, 98, 80, 4, -1,
				0, 0xFFFF, 0xFFFF, 0);
		labelVariant = new JStatic(app, 42, 160, 234, 86, 20, 4, -1, 0,
				0xB3, 0xFFFF, 0);
		labelMessage = new JStatic(app, 50, 6, 216, 120, 206, 4, 22, 0, 0xFFFF,
				0xFFFF, 0x0210);
		labelRightOne = new JStatic(app, 56, 584, 114, 30, 20, -1,
				-1, 0, 0x85, 0xFFFF, 0);
		labelRightTwo = new JStatic(app, 57, 584, 88, 30, 20, -1,
				-1, 0, 0x85, 0xFFFF, 0);
		labelRightThree = new JStatic(app, 58, 322, 118, 47, 17, -1,
				-1, 0, 0x86, 0xFFFF, 0);
		buttonAdd = new JButton(app, 62, 390, 34, 32, 22, -1, 1, 0,
				0x88, 0xDB, 0);
		tableResults = new JTable(app, 64, 8, 204, 116, 146, -1,
				-1, 0, 0xFFFF, 0xFFFF, 0);
		labelError = new JStatic(app, 66, 160, 386, 284, 30, 10, -1, 0,
				0xFFFF, 0xFFFF, 0);
		frameMain = new JFrame(app, 67, 136, 6, 492, 416, 4, -1, 0,
				0xFFFF, 0xFFFF, 7);

		// Each combo box and the results table get a view id and display field before being added;
		// the view on tableResults is replaced in onCalculate.
		buttonLeft.addPicture("LEFT.png");
		Add(buttonLeft);
		buttonRight.addPicture("RIGHT.png");
		Add(buttonRight);
		comboSetting.setViewId(200);
		comboSetting.setDisplayField(0);
		Add(comboSetting);
		Add(editValue3);
		comboMode.setViewId(178);
		comboMode.setDisplayField(0);
		Add(comboMode);
		comboOption.setViewId(252);
		comboOption.setDisplayField(0);
		Add(comboOption);
		Add(editValue1);
		Add(editValue2);
		listSettings.setViewId(261);
		listSettings.setDisplayField(0);
		Add(listSettings);
		buttonHome.addPicture("HOME.png");
		Add(buttonHome);
		buttonSlider.addPicture("SLIDER.png");
		Add(buttonSlider);
		Add(hotspotTop);
		Add(hotspotBottom);
		comboVariant.setViewId(177);
		comboVariant.setDisplayField(0);
		Add(comboVariant);
		buttonAdd.addPicture("ADD.png");
		Add(buttonAdd);
		tableResults.setViewId(174);
		Add(tableResults);
		Add(frameMain);
		Add(labelFirst);
		Add(labelSecond);
		Add(labelThird);
		Add(labelTop);
		Add(labelBottom);
		Add(labelUnitOne);
		Add(labelUnitTwo);
		Add(labelHeadingOne);
		Add(labelHeadingTwo);
		Add(labelHeadingThree);
		Add(labelHeadingFour);
		Add(labelHeadingFive);
		Add(labelHint);
		Add(labelVariant);
		Add(labelTitle);
		Add(labelStatus);
		Add(labelMessage);
		Add(labelRightOne);
		Add(labelRightTwo);
		Add(labelRightThree);
		Add(labelError);
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);
		setBkgdColor(8);
	}

	/**
	 * Form event-handler
	 */
	public int respondToEvent(int componentId, int event) {
		// Returns 1 when the id and event pair is handled here and 0 otherwise.
		int result = 0;

		// Event 0 runs actions; any other event value takes the second switch, which mostly moves
		// focus along the same order as getTabbableComponents.
		if (event == 0) {
			switch (componentId) {
			case -1:
				result = 1;
				// Id -1 refers to the form itself: event 0 hides the extras, event 2 runs onShow.
				hideExtras();
				break;
			case 6:
				result = 1;
				app.showForm(1, -1);
				break;
			case 7:
				result = 1;
				onCalculate();
				break;

			case 20:
				result = 1;
				syncRange();
				break;

			case 27:
				result = 1;
				onModeChanged();
				break;

			case 28:
				result = 1;
				onOptionChanged();
				break;

			case 32:
				result = 1;
				onListSelected();
				break;

			case 35:
				result = 1;
				app.showForm(0);
				break;
			case 36:
				result = 1;
				app.showForm(7);
				break;

			case 37:
				result = 1;
				app.showForm(4);
				break;
			case 38:
				result = 1;
				app.showForm(1, -1);
				break;

			case 39:
				result = 1;
				onVariantChanged();
				break;

			case 62:
				result = 1;
				onAddSetting();
				break;
			}
		} else {
			switch (componentId) {
			case -1:
				switch (event) {
				case 2:
					result = 1;
					onShow();
					break;
				}
				break;

			// For comboSetting any nonzero event moves focus, while the edit fields distinguish
			// event 1 (move focus) from event 2 (re-clamp through syncRange).
			case 20:
				result = 1;
				editValue1.getFocus();
				break;

			case 23:
				switch (event) {
				case 1:
					result = 1;
					comboVariant.getFocus();
					break;
				}
				break;

			case 27:
				result = 1;
				comboOption.getFocus();
				break;

			case 28:
				result = 1;
				buttonRight.getFocus();
				break;

			case 30:
				switch (event) {
				case 1:
					result = 1;
					editValue2.getFocus();
					break;
				case 2:
					result = 1;
					syncRange();
					break;
				}
				break;

			case 31:
				switch (event) {
				case 1:
					result = 1;
					editValue3.getFocus();
					break;
				case 2:
					result = 1;
					syncRange();
					break;
				}
				break;

			case 39:
				result = 1;
				comboMode.getFocus();
				break;
			}
		}

		return result;
	}

	/**
	 * Hides the settings list and its controls and sets firstEntry so the next onShow reloads all
	 * fields.
	 */
	private void hideExtras() {
		firstEntry = 1;
		labelHeadingFour.hide();
		buttonAdd.hide();
		listSettings.hide();
		tableResults.hide();
	}

	/**
	 * Must run on every display: it sets visibility and limits from module variables, seeds the
	 * settings tables when empty, and, on a first entry, copies the stored setting into the fields
	 * before clamping them with syncRange.
	 */
	private void onShow() {
		int daysPerWeek;

		labelError.hide();
		labelMessage.hide();
		labelStatus.setValue(app.getModStringVar(14, 0));

		daysPerWeek = (int) app.getModNumVar(22, 0);
		// When module number 11 is at least 3, table 252 gets select(1, 0) and the option combo is
		// hidden; otherwise the select on 252 is cleared and the minimum on comboOption depends on
		// daysPerWeek.
		if (app.getModNumVar(11, 0) >= 3) {
			GetTableProxy(252).select(1, 0);
			labelHeadingThree.hide();
			comboOption.hide();
		} else {
			GetTableProxy(252).clear(1);
			labelHeadingThree.show();
			comboOption.show();
			if (daysPerWeek == 3) {
				comboOption.setMinValue(1, 2);
			} else if (daysPerWeek == 2) {
				comboOption.setMinValue(1, 0);
			} else if (daysPerWeek == 0) {
				comboOption.clear(1);
				comboOption.update(false);

				if (!nrvPage3Activated) {
					comboOption.setIndex(1);
				}

				nrvPage3Activated = false;
			}
		}

		editValue3.setConvFactor(app.getGlobalNumVar(10),
				app.getGlobalNumVar(11), 0);
		editValue2.setConvFactor(app.getGlobalNumVar(10),
				app.getGlobalNumVar(11), 0);
		editValue1.setConvFactor(app.getGlobalNumVar(4), 0, 1);

		rangeRef.select(0, app.getModStringVar(13, 0));

		// Only the exact string "NRVH" fixes comboVariant's column 1 to 2 through equal min and
		// max; any other value clears that column's limit.
		if (app.getModStringVar(13, 0).compareTo("NRVH") == 0) {
			comboMode.select(2, 1);
			comboVariant.setMinValue(1, 2);
			comboVariant.setMaxValue(1, 2);
			comboVariant.useMethod(1, 4);
		} else {
			comboMode.select(2, 0);
			comboVariant.clear(1);
		}

		// Module string 4 holds the value that string 13 had at the end of the previous onShow, so
		// a mismatch after the first entry means the module changed and the stored settings are
		// dropped.
		if (firstEntry != 1
				&& app.getModStringVar(4, 0).compareTo(
						app.getModStringVar(13, 0)) != 0) {
			settingsRef.removeAll();
		}

		settingsRef.update();
		// Seeds a default row when the settings table is empty; its id comes from the counter,
		// e.g. counter column 0 at 5 gives the row id 5, sets column 1 to 5 and moves column 0 to
		// 6.
		if (settingsRef.getCount() == 0) {
			settingsRef.add();
			settingsRef.setNumValue(2, counterRef.getNumValue(0));
			counterRef.setNumValue(1, counterRef.getNumValue(0));
			counterRef.setNumValue(0, counterRef.getNumValue(0) + 1);

			presetRef.setIndex(0);

			settingsRef.setStringValue(3, app.getModStringVar(13, 0));
			settingsRef.setStringValue(4, presetRef.getStringValue(2));
			settingsRef.setStringValue(5, presetRef.getStringValue(3));
			settingsRef.setStringValue(6, presetRef.getStringValue(4));
			settingsRef.setStringValue(7, presetRef.getStringValue(5));
			settingsRef.setStringValue(0, "Default");
			settingsRef.setStringValue(1, "Predefined settings");
		}

		userSettingsRef.update();
		// The second seeded row uses id 65000, which lies above the 64999 maximum set below on
		// userLimitRef and meets the 64999 minimum set on userSettingsRef.
		if (userSettingsRef.getCount() == 0) {
			settingsRef.add();
			presetRef.setIndex(1);
			settingsRef.setIndex(1);
			settingsRef.setNumValue(2, 65000);
			settingsRef.setStringValue(3, app.getModStringVar(13, 0));
			settingsRef.setStringValue(4, presetRef.getStringValue(2));
			settingsRef.setStringValue(5, presetRef.getStringValue(3));
			settingsRef.setStringValue(6, presetRef.getStringValue(4));
			settingsRef.setStringValue(7, presetRef.getStringValue(5));
			settingsRef.setStringValue(1, "Non user settings");
			userSettingsRef.update();
		}

		userLimitRef.setMaxValue(2, 64999);
		userSettingsRef.setMinValue(2, 64999);

		// Same module-change test as above: the list is re-evaluated and firstEntry forced to 1 so
		// the block below repopulates the fields.
		if (firstEntry != 1
				&& app.getModStringVar(4, 0).compareTo(
						app.getModStringVar(13, 0)) != 0) {
			listSettings.reEvaluate();
			firstEntry = 1;
		}

		if (firstEntry == 1) {
			listSettings.update(false);
			comboMode.update(false);
			comboSetting.update(false);
			comboVariant.update(false);

			settingsRef.setIndex(0);

			listSettings.findValue(0, settingsRef.getStringValue(0));
			settingsRef.getStringValue(0);
			comboSetting.findValue(0, settingsRef.getStringValue(4));
			editValue1.setValue(settingsRef.getNumValue(5));
			editValue2.setValue(settingsRef.getNumValue(6));
			editValue3.setValue(settingsRef.getNumValue(7));
			userSettingsRef.setIndex(0);
			comboVariant.findValue(0, userSettingsRef.getStringValue(4));
			comboMode.findValue(0, userSettingsRef.getStringValue(5));
			// -1 differs from any mode value other than -1, so the syncRange call below recomputes
			// the range and clamps all three fields.
			selectedMode = -1;
			listSettings.reEvaluate();
		}

		syncRange();
		// Writing module string 13 into string 4 records the module for the change test on the
		// next show.
		comboSetting.getFocus();
		app.setModStringVar(4, 0, app.getModStringVar(13, 0));
		firstEntry = 0;
	}

	/**
	 * Builds the result rows in table 254 from the three fields and the selected mode; on success
	 * it writes a summary row into table 148 and opens form 31, otherwise it shows message 681 and
	 * stays.
	 */
	private void onCalculate() {
		double temp;
		double timesPerDay;
		double amount;
		double percent;
		double interpolated;
		boolean condition;
		String displayField;
		int i;
		int j;
		double row = 0;
		double lastRow;

		// syncRange first, so selectedSetting and selectedMode match the current combo boxes and
		// the fields are clamped.
		syncRange();
		comboMode.update();

		// Table 148 needs one row to hold the summary; one is added only when it is empty.
		if (GetTableProxy(148).getCount() == 0) {
			GetTableProxy(148).add();
		}
		// Mode 2 uses view 176, mode 3 uses 174 and any other mode uses 175. These must match the
		// tables passed to Helper.InterpolatedValue below.
		if (selectedMode == 2) {
			tableResults.associate(176);
		} else if (selectedMode == 3) {
			tableResults.associate(174);
		} else {
			tableResults.associate(175);
		}

		tableResults.clear(-1);
		tableResults.select(1, selectedSetting);
		tableResults.update();

		timesPerDay = editValue3.getNumValue();

		GetTableProxy(173).select(0, selectedSetting);
		GetTableProxy(173).update();

		row = 0;
		lastRow = GetTableProxy(173).getCount();
		// Picks a row of table 173: the first row when timesPerDay is 15 or less, the last at 40
		// or more, otherwise the first row whose column 1 reaches timesPerDay. With column 1
		// values 10, 20, 30, 45 and timesPerDay 25 the index stops at 30; if no row qualifies it
		// stays on the last row.
		if (timesPerDay <= 15) {
			GetTableProxy(173).setIndex(row);
		} else if (timesPerDay >= 40) {
			GetTableProxy(173).setIndex(lastRow - 1);
		} else {
			for (row = 0; row < lastRow; row++) {
				GetTableProxy(173).setIndex(row);
				if (GetTableProxy(173).getNumValue(1) >= timesPerDay) {
					// Setting row to lastRow ends the for loop, leaving the table on the matching
					// row.
					row = lastRow;
				}
			}
		}

		// amount is editValue1 scaled by column 2 of the chosen row, e.g. 50 × 1.2 gives 60.
		amount = editValue1.getNumValue()
				* GetTableProxy(173).getNumValue(2);

		GetTableProxy(148).setNumValue(8, amount);

		// An empty result table for the selected setting ends the calculation with message 681 and
		// no form change.
		if (tableResults.getCount() == 0) {
			labelMessage.setLangString(681);
			labelError.hide();
			labelMessage.show();
			return;
		} else {
			GetTableProxy(254).removeAll();
			// the first pass walks the rows forwards, the second backwards
			j = 0;
			// Up to two passes over rowRef; both visit every row once, the first from row 0 upward
			// and the second from the last row down, and the pass number is passed on to
			// Helper.InterpolatedValue.
			while (j < 2) {
				lastRow = rowRef.getCount();
				row = 0;

				displayField = "";
				i = (int) (lastRow) - 1;
				while (i >= 0) {
					if (j == 0) {
						rowRef.setIndex(row);
					} else {
						rowRef.setIndex(i);
					}

					// Only the first row of each run of equal column 7 values is evaluated;
					// tableResults is filtered on column 8 of table 180, the same table as rowRef.
					if (displayField.compareTo(rowRef.getStringValue(7)) != 0) {
						tableResults
								.select(0, GetTableProxy(180).getNumValue(8));
						tableResults.update();

						if (tableResults.getCount() > 0) {
							if (selectedMode == 2) {
								percent = editValue2.getNumValue();
								temp = Helper.InterpolatedValue(this, 176, 3,
										4, percent, j);
								interpolated = Helper.InterpolatedValue(this,
										176, 3, 2, percent, j);
								// In mode 2 an amount above the value interpolated from column 4
								// sets the result to -1, so the row is not added.
								if (amount > temp) {
									interpolated = -1;
								}
							} else if (selectedMode == 3) {
								interpolated = Helper.InterpolatedValue(this,
										174, 3, 2, amount, j);
							} else {
								interpolated = Helper.InterpolatedValue(this,
										175, 3, 2, amount, j);
							}

							// Only a positive interpolated value adds a row to table 254; in the
							// second pass, and in any mode-2 pass, the first such row ends the
							// pass by setting i to -1.
							if (interpolated > 0) {
								GetTableProxy(254).add();
								GetTableProxy(254).setStringValue(0,
										rowRef.getStringValue(0));
								GetTableProxy(254).setStringValue(1,
										rowRef.getStringValue(4));
								GetTableProxy(254).setNumValue(2, interpolated);
								GetTableProxy(254).setStringValue(3,
										rowRef.getStringValue(7));
								if (selectedMode == 3) {
									GetTableProxy(254).setNumValue(4,
											tableResults.getNumValue(4));
								}
								if (j > 0) {
									i = -1;
								}
								if (selectedMode == 2) {
									i = -1;
								}
							}
						}
						displayField = rowRef.getStringValue(7);
					}
					row++;
					i--;
				}

				j++;
				// The second pass is skipped when the first produced rows, when the result table
				// has fewer than two rows and module string 13 is exactly "NRV", or when the last
				// result row's column 4 (mode 2) or column 3 lies below amount.
				if (GetTableProxy(254).getCount() > 0) {
					j = 2;
				} else {
					if (tableResults.getCount() < 2) {
						if (app.getModStringVar(13, 0).compareTo("NRV") == 0) {
							j = 2;
						}
					} else {
						row = tableResults.getCount() - 1;
						tableResults.setIndex(row);

						if (selectedMode == 2) {
							condition = tableResults.getNumValue(4) < amount;
						} else {
							condition = tableResults.getNumValue(3) < amount;
						}
						if (condition) {
							j = 2;
						}
					}
				}

				// Caps the compared column at amount before the next pass; this runs after every
				// pass, including one that ends the loop.
				if (selectedMode == 2) {
					tableResults.setMaxValue(4, amount);
					tableResults.useMethod(4, 2);
				} else {
					tableResults.setMaxValue(3, amount);
					tableResults.useMethod(3, 2);
				}
				tableResults.update();
			}

			// The summary row is written even when no results were found; only the form change
			// depends on table 254 having rows.
			GetTableProxy(148).setStringValue(0, comboSetting.getStringValue(0));
			GetTableProxy(148).setNumValue(1, editValue1.getNumValue());
			GetTableProxy(148).setNumValue(2, editValue2.getNumValue());
			GetTableProxy(148).setNumValue(6, editValue3.getNumValue());
			GetTableProxy(148).setStringValue(7, comboVariant.getStringValue(0));
			GetTableProxy(148).setNumValue(9, selectedMode);

			if (GetTableProxy(254).getCount() == 0) {
				labelMessage.setLangString(681);
				labelError.hide();
				labelMessage.show();
				return;

			}
		}

		app.showForm(31);
	}

	/**
	 * Recomputes the range only when the setting from comboSetting column 2 or the mode from
	 * comboVariant column 1 differs from the stored values, then clamps each field into its pair
	 * of range columns: editValue1 into 3 and 4, editValue2 into 5 and 6, editValue3 into 7 and 8.
	 * With column 3 at 10 and column 4 at 100, 150 becomes 100 and 5 becomes 10.
	 */
	private void syncRange() {
		int setting;
		int mode;

		setting = (int) comboSetting.getNumValue(2);
		mode = (int) comboVariant.getNumValue(1);

		if (setting != selectedSetting || mode != selectedMode) {
			selectedSetting = setting;
			selectedMode = mode;

			rangeRef.select(1, selectedSetting);
			rangeRef.select(2, selectedMode);
			rangeRef.update();

			if (editValue1.getNumValue() < rangeRef.getNumValue(3)) {
				editValue1.setValue(rangeRef.getNumValue(3));
			}

			if (editValue1.getNumValue() > rangeRef.getNumValue(4)) {
				editValue1.setValue(rangeRef.getNumValue(4));
			}

			if (editValue2.getNumValue() < rangeRef.getNumValue(5)) {
				editValue2.setValue(rangeRef.getNumValue(5));
			}

			if (editValue2.getNumValue() > rangeRef.getNumValue(6)) {
				editValue2.setValue(rangeRef.getNumValue(6));
			}

			if (editValue3.getNumValue() < rangeRef.getNumValue(7)) {
				editValue3.setValue(rangeRef.getNumValue(7));
			}

			if (editValue3.getNumValue() > rangeRef.getNumValue(8)) {
				editValue3.setValue(rangeRef.getNumValue(8));
			}

			comboVariant.reEvaluate();
		}
	}

	/**
	 * Filters stepRef on column 4 by the chosen mode string so the option combo refreshes against
	 * the narrowed table.
	 */
	private void onModeChanged() {
		stepRef.select(4, comboMode.getStringValue(0));
		stepRef.update();
		comboOption.update();
	}

	private void onOptionChanged() {
		// Option value 1 puts a minimum of 1000 on column 5 of rowRef; any other value puts a
		// maximum of 999 on it; the two bounds do not overlap.
		if (comboOption.getNumValue(1) == 1) {
			rowRef.setMinValue(5, 1000);
			rowRef.useMethod(5, 1);
		} else {
			rowRef.setMaxValue(5, 999);
			rowRef.useMethod(5, 2);
		}

		rowRef.update();
	}

	/**
	 * A negative id from the list is ignored; otherwise the stored values are copied into the
	 * fields, the counter's column 1 is set to the chosen id, and syncRange clamps the copied
	 * values.
	 */
	private void onListSelected() {
		int selection;

		selection = (int) listSettings.getNumValue(2);
		if (selection >= 0) {
			settingsRef.findValue(2, selection);

			comboSetting.findValue(0, listSettings.getStringValue(4));
			editValue1.setValue(listSettings.getNumValue(5));
			editValue2.setValue(listSettings.getNumValue(6));
			editValue3.setValue(listSettings.getNumValue(7));

			counterRef.setNumValue(1, listSettings.getNumValue(2));

			syncRange();
		}
	}

	private void onVariantChanged() {
		comboMode.update();
	}

	/**
	 * Removes temporary settings through Helper, appends a new settings row with id 0 and
	 * description "?" holding the current field values, and sets firstEntry so onShow reloads when
	 * the form comes back; then opens form 8.
	 */
	private void onAddSetting() {
		Helper.RemoveTempSettings(this);

		firstEntry = 1;
		settingsRef.add();
		settingsRef.setStringValue(0, app.getLangString(463));
		settingsRef.setStringValue(1, "?");
		settingsRef.setNumValue(2, 0);
		settingsRef.setStringValue(3, app.getModStringVar(13, 0));
		settingsRef.setStringValue(4, comboSetting.getStringValue(0));
		settingsRef.setNumValue(5, editValue1.getNumValue());
		settingsRef.setNumValue(6, editValue2.getNumValue());
		settingsRef.setNumValue(7, editValue3.getNumValue());

		app.showForm(8);
	}

	/**
	 * This is used to control the 'tabbing' order of components
	 * 
	 * @return reference to array of prioritised components
	 */
	public Component[] getTabbableComponents() {
		int i = 0;

		// Filled only on the first call, checked through slot 0; later calls return the same
		// array, ordered from comboSetting through the three edits and combos to buttonRight and
		// buttonLeft.
		if (tabOrder[0] == null) {
			tabOrder[i++] = comboSetting;
			tabOrder[i++] = editValue1;
			tabOrder[i++] = editValue2;
			tabOrder[i++] = editValue3;
			tabOrder[i++] = comboVariant;
			tabOrder[i++] = comboMode;
			tabOrder[i++] = comboOption;
			tabOrder[i++] = buttonRight;
			tabOrder[i++] = buttonLeft;
		}

		return tabOrder;
	}
}
