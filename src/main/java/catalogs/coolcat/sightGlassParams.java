/*
 * Builds a fixed screen of pictures, labels, combo boxes, buttons and hotspots, binds the combos
 * to data views and keeps a set of table proxies in static fields. The first instance creates
 * those proxies and every later instance reuses them. respondToEvent sends each control id to a
 * handler. onEnter runs each time the screen opens: it reads module variables to pick the "VSG" or
 * "ISG" mode, sets table filters, makes sure the default settings rows exist, and restores the
 * combo choices. Module variable 9 works as a reload flag between visits: onExit and EraseSG set
 * it to 1, onEnter reads it and then resets it to 0. ShowReview copies the current choices into
 * the record table and rebuilds the review table before it shows another form.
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

public class sightGlassParams extends JForm {
	private JPicture picture0;
	private JStatic static2;
	private JStatic static3;
	private JStatic static4;
	private JPicture picture5;
	private JButton button6;
	private JButton button7;
	private JStatic static10;
	private JStatic static11;
	private JStatic static12;
	private JStatic static15;
	private JStatic static16;
	private JStatic static17;
	private JStatic static18;
	private JComboBox combo20;
	private JComboBox combo27;
	private JComboBox combo28;
	private JComboBox combo32;
	private JFrame frame33;
	private JStatic static34;
	private JButton button35;
	private JButton button36;
	private JHotspot hotspot37;
	private JHotspot hotspot38;
	private JComboBox combo39;
	private JStatic panel42;
	private JStatic panel48;
	private JStatic panel49;
	private JStatic panel50;
	private JStatic static56;
	private JButton button62;
	private JStatic static65;
	private JComboBox combo66;

	/**
	 * Read from module string variable 13 when the form is built and read again in onEnter. Only
	 * "VSG" and "ISG" change behaviour; any other value skips both mode branches.
	 */
	private String mode = app.getModStringVar(13, 0);

	/**
	 * These proxies are static, so all instances of this form share them. The constructor fills
	 * them together, so testing defaultSettingsTable for null stands for testing all of them.
	 */
	private static DataRef defaultSettingsTable;
	private static DataRef settingsTable;
	private static DataRef predefinedTable;
	private static DataRef counterTable;
	private static DataRef predef2Table;
	private static DataRef sightGlassTable;
	private static DataRef limitsTable;
	private static DataRef selectionTable;
	private static DataRef limitsExtTable;
	private static DataRef optionsTable;
	private static DataRef recordTable;
	private static DataRef methodTable;
	private static DataRef reviewTable;

	public sightGlassParams() {
		super(10, 0, 0, 640, 480, -1, -1, 0, 178, 65535, 0);
		if (defaultSettingsTable == null) {
			defaultSettingsTable = GetTableProxy(194);
			settingsTable = GetTableProxy(259);
			predefinedTable = GetTableProxy(260);
			// counterTable and sightGlassTable are requested with the same id, 62, as they are
			// below with 260 and 61.
			counterTable = GetTableProxy(62);
			predef2Table = GetTableProxy(261);
			sightGlassTable = GetTableProxy(62);
			limitsTable = GetTableProxy(84);
			selectionTable = GetTableProxy(85);
			limitsExtTable = GetTableProxy(89);
			optionsTable = GetTableProxy(86);
			recordTable = GetTableProxy(61);
			methodTable = GetTableProxy(87);
			reviewTable = GetTableProxy(198);
		}
		// The second constructor argument is the control id that respondToEvent receives as
		// eventnum, for example button6 with id 6 is case 6.
		picture0 = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
		hotspot37 = new JHotspot(app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
		hotspot38 = new JHotspot(app, 38, 30, 119, 98, 17, 16, -1, 0, -1, -1, 1);
		static2 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
		static3 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0);
		static4 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);
		panel48 = new JStatic(app, 48, 8, 52, 123, 44, 4, 8, 4, 183, 65535, 512);
		panel49 = new JStatic(app, 49, 8, 98, 116, 20, 4, 8, 3, 65535, 65535, 512);
		picture5 = new JPicture(app, 5, 20, 140, 16, 14, -1, -1, 0, 65535, 65535, 1);
		button6 = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
		button7 = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
		static10 = new JStatic(app, 10, 158, 28, 100, 28, 4, -1, 5, 42, 65535, 0);
		static11 = new JStatic(app, 11, 158, 186, 192, 28, 4, -1, 5, 207, 65535, 0);
		static12 = new JStatic(app, 12, 158, 80, 112, 20, 4, -1, 0, 44, 65535, 1024);
		static15 = new JStatic(app, 15, 158, 246, 102, 20, 4, -1, 0, 49, 65535, 1024);
		static16 = new JStatic(app, 16, 158, 272, 125, 20, 4, -1, 0, 50, 65535, 1024);
		static17 = new JStatic(app, 17, 285, 36, 100, 20, 4, -1, 0, 51, 65535, 0);
		static18 = new JStatic(app, 18, 158, 108, 112, 29, 4, -1, 0, 48, 65535, 1024);
		combo20 = new JComboBox(app, 20, 280, 80, 78, 76, 4, -1, 0, 65535, 210, 0);
		combo27 = new JComboBox(app, 27, 280, 246, 150, 74, 4, -1, 0, 65535, 65535, 0);
		combo28 = new JComboBox(app, 28, 280, 272, 150, 80, 4, -1, 0, 65535, 65535, 0);
		combo32 = new JComboBox(app, 32, 422, 34, 186, 52, 4, -1, 0, 65535, 140, 0);
		frame33 = new JFrame(app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
		static34 = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
		button35 = new JButton(app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
		button36 = new JButton(app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
		combo39 = new JComboBox(app, 39, 280, 220, 150, 88, 4, -1, 0, 65535, 65535, 0);
		panel42 = new JStatic(app, 42, 158, 220, 116, 20, 4, -1, 0, 179, 65535, 0);
		panel50 = new JStatic(app, 50, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528);
		static56 = new JStatic(app, 56, 364, 108, 30, 22, -1, -1, 0, 133, 65535, 0);
		button62 = new JButton(app, 62, 392, 34, 32, 22, -1, 1, 0, 136, 219, 0);
		static65 = new JStatic(app, 65, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0);
		combo66 = new JComboBox(app, 66, 280, 106, 78, 70, 4, -1, 0, 65535, 65535, 0);
		Add(static2);
		Add(static3);
		Add(static4);
		Add(static10);
		Add(static11);
		Add(static12);
		Add(static15);
		Add(static16);
		Add(static17);
		Add(static18);
		Add(static34);
		Add(panel42);
		Add(panel48);
		Add(panel49);
		Add(panel50);
		Add(static56);
		Add(static65);
		button6.addPicture("LEFT.png");
		Add(button6);
		button7.addPicture("RIGHT.png");
		Add(button7);
		// Each combo is bound to a view id and shows column 0. The later findValue(0.0, ...) calls
		// match a row on that same column.
		combo20.setViewId(88.0);
		combo20.setDisplayField(0.0);
		Add(combo20);
		combo27.setViewId(85.0);
		combo27.setDisplayField(0.0);
		Add(combo27);
		combo28.setViewId(86.0);
		combo28.setDisplayField(0.0);
		Add(combo28);
		combo32.setViewId(261.0);
		combo32.setDisplayField(0.0);
		Add(combo32);
		button35.addPicture("HOME.png");
		Add(button35);
		button36.addPicture("SLIDER.png");
		Add(button36);
		Add(hotspot37);
		Add(hotspot38);
		combo39.setViewId(43.0);
		combo39.setDisplayField(0.0);
		Add(combo39);
		button62.addPicture("ADD.png");
		Add(button62);
		combo66.setViewId(251.0);
		combo66.setDisplayField(0.0);
		Add(combo66);
		Add(frame33);
		picture0.addPicture(0, "clogo.png");
		Add(picture0);
		picture5.addPicture(0, "rarrow.png");
		Add(picture5);
		setBkgdColor(8);
	}

	/**
	 * Returns 1 when a handler ran and 0 otherwise. Type 0 events are activations; every other
	 * type goes to the key and enter switch. Hotspot 38 shares button6's handler.
	 */
	public int respondToEvent(int eventnum, int eventtype) {
		if (eventtype == 0)
			switch (eventnum) {
				case -1:
					onExit();
					return 1;
				case 6:
					onButton6();
					return 1;
				case 7:
					onButton7();
					return 1;
				case 20:
					onCombo1_20();
					return 1;
				case 27:
					onCombo1_27();
					return 1;
				case 32:
					onCombo1_32();
					return 1;
				case 35:
					onButton35();
					return 1;
				case 36:
					onButton36();
					return 1;
				case 37:
					onMenuHide();
					return 1;
				case 38:
					onButton6();
					return 1;
				case 39:
					onCombo1_39();
					return 1;
				case 62:
					onButton62();
					return 1;
			}
		else
			switch (eventnum) {
				// Control -1 with type 2 runs onEnter. Any other type on -1 breaks out and returns
				// 0.
				case -1:
					switch (eventtype) {
						case 2:
							onEnter();
							return 1;
					}
					break;

				// The key handlers form a focus chain: combo20 to combo66, then combo39 in VSG
				// mode or else combo27, then combo28 and finally button7 (event 28).
				case 20:
					onCombo1_20_Key1();
					return 1;

				case 27:
					onCombo1_27_Key1();
					return 1;

				case 28:
					onButton7_Key1();
					return 1;

				case 39:
					onCombo1_39_Key1();
					return 1;

				case 66:
					onCombo1_66_Key1();
					return 1;
			}
		return 0;
	}

	public void onExit() {
		// Setting the flag to 1 makes the next onEnter reload every combo from the stored settings
		// rows.
		app.setModNumVar(9, 0, 1.0);
		static17.hide();
		button62.hide();
		combo32.hide();
	}

	private void onEnter() {
		mode = app.getModStringVar(13, 0);
		static65.setVisible(false);
		panel50.setVisible(false);
		// Module variable 11 picks the limits filter on column 4. The value 2 sets a minimum of
		// 999, 3 or more sets a maximum of 1000, and anything lower, for example 1, clears the
		// filter and sets combo66's conversion factor to zero.
		if (app.getModNumVar(11, 0) == 2) {
			limitsTable.setMinValue(4.0, 999.0);
			combo66.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11));
		} else if (app.getModNumVar(11, 0) >= 3) {
			limitsTable.setMaxValue(4.0, 1000.0);
			combo66.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11));
		} else {
			limitsTable.clear(4.0);
			combo66.setConvFactor(0.0, 0.0);
		}
		limitsTable.update();
		limitsExtTable.clear(-1.0);
		panel48.setLangString(178.0);
		// In VSG mode both selection columns 6 and 8 are set to 0. In ISG mode column 6 is cleared
		// and column 8 is set to 1.
		if (mode.compareTo("VSG") == 0) {
			combo39.show();
			panel42.show();
			selectionTable.select(6.0, 0.0);
			selectionTable.select(8.0, 0.0);
			selectionTable.update();
			combo39.reEvaluate();
		} else if (mode.compareTo("ISG") == 0) {
			combo39.hide();
			panel42.hide();
			selectionTable.clear(6.0);
			selectionTable.select(8.0, 1.0);
			selectionTable.update();
			combo27.reEvaluate();
		}
		// This must follow selectionTable.update, because optionsTable is filtered by column 0 of
		// the current selection row.
		optionsTable.select(3.0, selectionTable.getStringValue(0.0));
		optionsTable.update();
		panel49.setValue(app.getModStringVar(14, 0));
		// GetDefaulSG runs before counterTable and combo32 refresh, so any rows it just added
		// appear in the list.
		GetDefaulSG();
		counterTable.update();
		combo32.update(false);
		// A fallback chain: first the name in module string 15, then the settings row whose id
		// column 2 equals sightGlassTable column 1, and last the row named "Default".
		if (combo32.findValue(0.0, app.getModStringVar(15, 0)) == -1) {
			settingsTable.findValue(2.0, sightGlassTable.getNumValue(1.0));
			if (combo32.findValue(0.0, settingsTable.getStringValue(0.0)) == -1)
				combo32.findValue(0.0, "Default");
		}
		// If the flag is not set and the mode differs from the one saved at the last visit (for
		// example "VSG" before and "ISG" now), the flag is forced to 1 so the block below reloads.
		if (app.getModNumVar(9, 0) != 1 && app.getModStringVar(4, 0).compareTo(mode) != 0) {
			combo32.reEvaluate();
			app.setModNumVar(9, 0, 1.0);
		}
		// On a reload, combo20 and combo66 take columns 4 and 5 of the current settings row, and
		// combo39, combo27 and combo28 take columns 4, 5 and 6 of the predefined row.
		if (app.getModNumVar(9, 0) == 1) {
			combo20.update(false);
			combo20.findValue(0.0, settingsTable.getStringValue(4.0));
			combo20.reEvaluate();
			combo66.findValue(0.0, settingsTable.getStringValue(5.0));
			combo39.update(false);
			combo39.findValue(0.0, GetTableProxy(260).getStringValue(4.0));
			combo27.update();
			combo27.findValue(0.0, predefinedTable.getStringValue(5.0));
			combo28.update();
			combo28.findValue(0.0, predefinedTable.getStringValue(6.0));
			combo32.reEvaluate();
		} else
			combo20.reEvaluate();
		combo20.getFocus();
		combo20.reEvaluate();
		// Saves the mode for the comparison at the next visit and clears the reload flag.
		app.setModStringVar(4, 0, mode);
		app.setModNumVar(9, 0, 0.0);
	}

	private void onButton6() {
		app.showForm(1, -1);
	}

	private void onButton7() {
		ShowReview();
	}

	/**
	 * A change in combo20 filters combo66 by combo20's column 0.
	 */
	private void onCombo1_20() {
		CanData();
	}

	private void onCombo1_20_Key1() {
		combo66.getFocus();
	}

	private void onButton7_Key1() {
		button7.getFocus();
	}

	private void onCombo1_39_Key1() {
		combo27.getFocus();
	}

	private void onCombo1_27_Key1() {
		combo28.getFocus();
	}

	private void onCombo1_39() {
		SeekSelection();
	}

	private void onCombo1_27() {
		SeekCombo3();
	}

	/**
	 * Skips combo39 outside VSG mode, because onEnter hides it in ISG mode.
	 */
	private void onCombo1_66_Key1() {
		if (mode.compareTo("VSG") == 0)
			combo39.getFocus();
		else
			combo27.getFocus();
	}

	private void onCombo1_32() {
		GetSG();
	}

	private void onButton62() {
		EraseSG();
	}

	private void onButton35() {
		app.showForm(0, -1);
	}

	private void onButton36() {
		app.showForm(7, -1);
	}

	private void onMenuHide() {
		app.showForm(4, -1);
	}

	/**
	 * Shows message 163 while the work runs and switches it to 218 before opening form 12.
	 * SeekCombo3 runs first so that combo28 matches combo27.
	 */
	private void ShowReview() {
		static65.setLangString(163.0);
		static65.show();
		SeekCombo3();
		// Writes into the current record row, adding one first if the table is empty.
		if (recordTable.getCount() == 0)
			recordTable.add();
		recordTable.setStringValue(3.0, combo20.getStringValue(1.0));
		GetTableProxy(61).setStringValue(0.0, combo39.getStringValue(0.0));
		recordTable.setStringValue(1.0, combo20.getStringValue(0.0));
		recordTable.setNumValue(2.0, combo66.getNumValue(0.0));
		// Filters the method rows by combo28's columns 3 and 0. The loop below then walks them
		// from index 0 to count - 1.
		methodTable.select(2.0, combo28.getStringValue(3.0));
		methodTable.select(3.0, combo28.getStringValue(0.0));
		methodTable.update();
		String auxString1 = combo20.getStringValue(1.0);
		String auxString2 = combo20.getStringValue(2.0);
		// The review table is emptied and rebuilt on every call, so rows never build up across
		// calls.
		reviewTable.removeAll();
		double auxNum2 = methodTable.getCount();
		double auxNum1 = 0.0;
		while (auxNum1 < auxNum2) {
			methodTable.setIndex(auxNum1);
			String auxString3 = methodTable.getStringValue(1.0);
			// A method row is copied when its column 1 equals combo20's column 1 or column 2, or
			// is "R".
			if (auxString1.compareTo(auxString3) == 0 || auxString2.compareTo(auxString3) == 0
					|| auxString3.compareTo("R") == 0) {
				reviewTable.add();
				reviewTable.setStringValue(0.0, methodTable.getStringValue(0.0));
				reviewTable.setStringValue(1.0, methodTable.getStringValue(1.0));
				reviewTable.setStringValue(2.0, methodTable.getStringValue(2.0));
				reviewTable.setStringValue(3.0, methodTable.getStringValue(3.0));
				// Column 4 is read through a fresh proxy with id 87, the same id as methodTable.
				reviewTable.setNumValue(4.0, GetTableProxy(87).getNumValue(4.0));
				reviewTable.setStringValue(5.0, methodTable.getStringValue(5.0));
				reviewTable.setNumValue(6.0, methodTable.getNumValue(6.0));
				reviewTable.setNumValue(7.0, methodTable.getNumValue(7.0));
				reviewTable.setNumValue(8.0, methodTable.getNumValue(8.0));
				// The first match decides the label. A column-1 match gives "Recommended". "R"
				// gives "Recommended" when column 6 is nonzero and an empty string otherwise. A
				// match on column 2 alone gives "Recommended" when column 8 is 0 and "Alternative"
				// otherwise, for example combo20 columns "A" and "B" with a row of "B" and column
				// 8 equal to 2.
				if (auxString1.compareTo(auxString3) == 0)
					reviewTable.setStringValue(9.0, "Recommended");
				else if (auxString3.compareTo("R") == 0) {
					if (methodTable.getNumValue(6.0) == 0)
						reviewTable.setStringValue(9.0, "");
					else
						reviewTable.setStringValue(9.0, "Recommended");
				} else if (methodTable.getNumValue(8.0) == 0)
					reviewTable.setStringValue(9.0, "Recommended");
				else
					reviewTable.setStringValue(9.0, "Alternative");
			}
			auxNum1++;
		}
		static65.setLangString(218.0);
		app.showForm(12);
	}

	private void CanData() {
		combo66.select(1.0, combo20.getStringValue(0.0));
		combo66.update();
	}

	private void SeekCombo3() {
		// Filters combo28's rows to those whose column 3 equals combo27's column 0.
		combo28.select(3.0, combo27.getStringValue(0.0));
		combo28.update();
	}

	// Filters the selection list by the chosen entry of combo39 (VSG mode only)
	private void SeekSelection() {
		if (mode.compareTo("VSG") == 0)
			selectionTable.select(6.0, combo39.getNumValue(1.0));
		else
			selectionTable.clear(6.0);
		// Refreshes combo27 after the selection filter changes.
		combo27.update(false);
		combo27.reEvaluate();
	}

	private void GetSG() {
		// Moves the settings table to the row whose id column 2 matches the chosen entry. It loads
		// combo20 and combo66 from that entry's columns 4 and 5, and stores the id in
		// sightGlassTable column 1, where onEnter's fallback looks it up.
		settingsTable.findValue(2.0, combo32.getNumValue(2.0));
		combo20.findValue(0.0, combo32.getStringValue(4.0));
		combo66.findValue(0.0, combo32.getStringValue(5.0));
		sightGlassTable.setNumValue(1.0, combo32.getNumValue(2.0));
		combo20.reEvaluate();
	}

	private void GetDefaulSG() {
		// Clears the settings table and reloads it. A count of zero after the reload means no rows
		// match, so a "Default" row is made from default row 0.
		settingsTable.removeAll();
		settingsTable.update();
		if (settingsTable.getCount() == 0) {
			defaultSettingsTable.setIndex(0.0);
			settingsTable.add();
			// The new row's id is counter column 0. Column 1 keeps that value and column 0 goes up
			// by one, so a counter of 5 gives id 5 and the columns end as 5 and 6.
			settingsTable.setNumValue(2.0, counterTable.getNumValue(0.0));
			counterTable.setNumValue(1.0, counterTable.getNumValue(0.0));
			counterTable.setNumValue(0.0, counterTable.getNumValue(0.0) + 1);
			settingsTable.setStringValue(3.0, mode);
			settingsTable.setStringValue(4.0, defaultSettingsTable.getStringValue(2.0));
			settingsTable.setStringValue(5.0, defaultSettingsTable.getStringValue(3.0));
			settingsTable.setStringValue(6.0, defaultSettingsTable.getStringValue(4.0));
			settingsTable.setStringValue(7.0, defaultSettingsTable.getStringValue(5.0));
			settingsTable.setStringValue(8.0, defaultSettingsTable.getStringValue(6.0));
			settingsTable.setStringValue(9.0, defaultSettingsTable.getStringValue(7.0));
			settingsTable.setStringValue(10.0, defaultSettingsTable.getStringValue(8.0));
			settingsTable.setStringValue(0.0, "Default");
			settingsTable.setStringValue(1.0, "Predefined settings");
		}
		// The id 65000 marks the "Non user settings" row, made from default row 1 only when no
		// predefined row with that id exists. Unlike the "Default" row, it gets no name in column
		// 0.
		predefinedTable.setMatchValue(2.0, 65000.0);
		predefinedTable.update();
		if (predefinedTable.getCount() == 0) {
			settingsTable.add();
			defaultSettingsTable.setIndex(1.0);
			settingsTable.setNumValue(2.0, 65000.0);
			settingsTable.setStringValue(3.0, mode);
			settingsTable.setStringValue(4.0, defaultSettingsTable.getStringValue(2.0));
			settingsTable.setStringValue(5.0, defaultSettingsTable.getStringValue(3.0));
			settingsTable.setStringValue(6.0, defaultSettingsTable.getStringValue(4.0));
			settingsTable.setStringValue(7.0, defaultSettingsTable.getStringValue(5.0));
			settingsTable.setStringValue(8.0, defaultSettingsTable.getStringValue(6.0));
			settingsTable.setStringValue(9.0, defaultSettingsTable.getStringValue(7.0));
			settingsTable.setStringValue(1.0, "Non user settings");
			predefinedTable.update();
		}
		// Limits predef2Table to ids up to 64999, which leaves out the 65000 row. combo32's view
		// uses the same id, 261.
		predef2Table.setMaxValue(2.0, 64999.0);
		predef2Table.update();
	}

	private void EraseSG() {
		// Sets the reload flag, then adds a settings row named by language string 463, with "?" in
		// column 1 and id 0. It holds the current mode and the combo20 and combo66 values, and
		// then form 8 opens.
		catalogs.coolcat.Helper.RemoveTempSettings(this);
		app.setModNumVar(9, 0, 1.0);
		settingsTable.add();
		settingsTable.setStringValue(0.0, app.getLangString(463));
		settingsTable.setStringValue(1.0, "?");
		settingsTable.setNumValue(2.0, 0.0);
		GetTableProxy(259).setStringValue(3.0, mode);
		settingsTable.setStringValue(4.0, combo20.getStringValue(0.0));
		settingsTable.setNumValue(5.0, combo66.getNumValue(0.0));
		app.showForm(8);
	}
}
