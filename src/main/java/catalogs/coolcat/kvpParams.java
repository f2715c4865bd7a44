/*
 * Builds a calculator form where the user picks a refrigerant and a capacity and flow entry, and
 * enters a rate, two temperatures and a superheat. It then derives a required value from shared
 * data tables, stores it in a result row and opens another form. respondToEvent dispatches widget
 * events by id. Click events go to navigation or to calculate, clampInputs, syncFlowCombo,
 * loadSelectedSetting and saveNewSetting, while the other event codes move focus along a fixed
 * chain. loadData runs on the form's own event code 2; it seeds default settings rows and refills
 * the fields, and the settingsMode flag decides whether the fields reload from stored settings.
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

public class kvpParams extends JForm
{


private JPicture logoPicture;
      private JStatic labelOne;
              private JStatic labelTwo;
                      private JStatic labelThree;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic titleLabel;
	private JStatic footerLabel;
	private JStatic refrigerantLabel;
	private JStatic tempLabel;
	private JStatic pressureLabel;
	private JStatic capacityLabel;
	private JStatic flowLabel;
	private JStatic hintLabel;
	private JStatic tempUnitLabel;
	private JComboBox refrigerantCombo;
	private JEdit superheatEdit;
	private JComboBox capacityCombo;
	private JComboBox flowCombo;
	private JEdit rateEdit;
	private JEdit temperatureEdit;
	private JComboBox savedSettingsCombo;
	private JFrame contentFrame;
	private JStatic statusLabel;
	private JButton homeButton;
	private JButton sliderButton;
        private JHotspot            cornerHotspot;
                private JHotspot            sideHotspot;
                        private JStatic             headingLabel;
                                private JStatic             modeLabel;
	private JStatic errorLabel;
	private JEdit outletTempEdit;
	private JStatic refrigerantUnitLabel;
	private JStatic superheatUnitLabel;
	private JStatic temperatureUnitLabel;
	private JStatic rateUnitLabel;
	private JStatic outletUnitLabel;
	private JButton addButton;
	private JStatic messageLabel;
	
	/**
	 * Static, so every instance of the form shares the same proxies; the constructor fetches them
	 * only while settingsTable is still null.
	 */
	private static DataRef settingsTable, 
			presetsTable, 
			counterTable, 
			presetTemplateTable, 
			lastSettingsTable, 
			limitsTable, 
			resultTable, 
			tempTableA, 
			tempTableB, 
			selectorTable, 
			refrigerantTable, 
			pressureCurveTable, 
			rangeTable;

	/**
	 * Starts true so the first loadData fills the fields from stored settings. loadData clears it
	 * when done, and hideExtras, saveNewSetting and a change of the mod string var 4 set it again.
	 */
	boolean settingsMode = true; 
	/**
	 * Nine slots, filled lazily by getTabbableComponents.
	 */
	private Component[] tabbableComponents = new Component[9];
					
	public kvpParams()
	{
		super( 14, 0, 0, 640, 480, -1, -1, 0, 248, 65535, 0);
		
		// The proxies are fetched once per run, not once per instance, because the first
		// construction leaves settingsTable non-null.
		if (settingsTable == null)
		{
			settingsTable = GetTableProxy( 259);
			
			presetsTable = GetTableProxy( 260);
			
			counterTable = GetTableProxy( 62);
			
			presetTemplateTable = GetTableProxy( 194);
			
			lastSettingsTable = GetTableProxy( 261);
			
			limitsTable = GetTableProxy( 197);
			
			resultTable = GetTableProxy( 127);
			
			tempTableA = GetTableProxy( 125);
			
			tempTableB = GetTableProxy( 126);
			
			selectorTable = GetTableProxy( 103);
			
			refrigerantTable = GetTableProxy( 24);
			
			pressureCurveTable = GetTableProxy( 105);
			
			rangeTable = GetTableProxy( 104);
			
		}
		
                // The second constructor argument of each widget is the id that respondToEvent
                // switches on, e.g. 6 for leftButton and 62 for addButton, so changing one here
                // means changing the matching case.
                logoPicture                   = new JPicture( app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
                cornerHotspot                 = new JHotspot( app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
                                labelOne                      = new JStatic( app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
                                labelTwo                      = new JStatic( app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0);
                                labelThree                    = new JStatic( app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);
                                sideHotspot                   = new JHotspot( app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
                                headingLabel                  = new JStatic( app, 48, 10, 52, 120, 43, 4, 8, 4, 188, 65535, 512);
                                modeLabel                     = new JStatic( app, 49, 8, 88, 116, 20, 4, 8, 3, 248, 65535, 512);
		arrowPicture                  = new JPicture( app, 5, 20, 140, 20, 14, -1, -1, 0, 65535, 65535, 1);
		leftButton = new JButton( app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
		rightButton = new JButton( app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
		titleLabel = new JStatic( app, 10, 158, 28, 150, 28, 4, -1, 5, 42, 65535, 0);
		footerLabel = new JStatic( app, 11, 158, 220, 428, 28, 4, -1, 5, 252, 65535, 0);
		refrigerantLabel = new JStatic( app, 12, 158, 84, 150, 20, 4, -1, 0, 44, 65535, 1024);
		tempLabel = new JStatic( app, 13, 158, 110, 150, 20, 4, -1, 0, 45, 65535, 1024);
		pressureLabel = new JStatic( app, 14, 158, 136, 150, 22, 4, -1, 0, 249, 65535, 1024);
		capacityLabel = new JStatic( app, 15, 158, 262, 150, 20, 4, -1, 0, 49, 65535, 1024);
		flowLabel = new JStatic( app, 16, 158, 288, 150, 20, 4, -1, 0, 50, 65535, 1024);
		hintLabel = new JStatic( app, 17, 292, 34, 150, 20, 4, -1, 0, 51, 65535, 0);
		tempUnitLabel = new JStatic( app, 19, 394, 110, 150, 16, 4, -1, 0, 48, 65535, 1024);
		refrigerantCombo = new JComboBox( app, 20, 292, 84, 72, 82, 4, -1, 0, 65535, 65535, 0);
		superheatEdit = new JEdit( app, 25, 538, 110, 50, 18, 4, -1, 0, 65535, 65535, 196608);
		capacityCombo = new JComboBox( app, 27, 264, 262, 100, 80, 4, -1, 0, 65535, 65535, 0);
		flowCombo = new JComboBox( app, 28, 264, 288, 100, 80, 4, -1, 0, 65535, 65535, 0);
		rateEdit = new JEdit( app, 30, 292, 110, 50, 20, 4, -1, 0, 65535, 65535, 196608);
		temperatureEdit = new JEdit( app, 31, 292, 136, 50, 20, 4, -1, 0, 65535, 65535, 196608);
		savedSettingsCombo = new JComboBox( app, 32, 422, 34, 192, 50, 4, -1, 0, 65535, 140, 0);
		contentFrame = new JFrame( app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
		statusLabel = new JStatic( app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
		homeButton = new JButton( app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
		sliderButton = new JButton( app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
		errorLabel = new JStatic( app, 50, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528);
		outletTempEdit = new JEdit( app, 54, 538, 84, 50, 18, 4, -1, 0, 65535, 65535, 196608);
		refrigerantUnitLabel = new JStatic( app, 55, 394, 84, 150, 20, 4, -1, 0, 250, 65535, 0);
		superheatUnitLabel = new JStatic( app, 56, 592, 110, 32, 18, -1, -1, 0, 133, 65535, 0);
		temperatureUnitLabel = new JStatic( app, 57, 346, 136, 32, 18, -1, -1, 0, 133, 65535, 0);
		rateUnitLabel = new JStatic( app, 58, 346, 110, 32, 20, -1, -1, 0, 134, 65535, 0);
		outletUnitLabel = new JStatic( app, 59, 592, 86, 32, 18, -1, -1, 0, 133, 65535, 0);
		addButton = new JButton( app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 219, 0);
		messageLabel = new JStatic( app, 73, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0);
	
		flowCombo.setMaximumRowCount(6);
		
		Add(pressureLabel);
		Add(refrigerantUnitLabel);
		Add(titleLabel);
		Add(footerLabel);
		Add(refrigerantLabel);
		Add(tempLabel);
		Add(capacityLabel);
		Add(flowLabel);
		Add(hintLabel);
		Add(tempUnitLabel);
		leftButton.addPicture("LEFT.png");
		Add(leftButton);
		rightButton.addPicture("RIGHT.png");
		Add(rightButton);
		refrigerantCombo.setViewId(112);
		refrigerantCombo.setDisplayField(0);
		Add(refrigerantCombo);
		// The temperature-style edits accept an optional leading minus; the rate edit below has no
		// "[-]" slot, so it takes no sign.
		superheatEdit.setFormat(2, "[-][#][#][#][.#]");
		Add(superheatEdit);
		capacityCombo.setViewId(116);
		capacityCombo.setDisplayField(0);
		Add(capacityCombo);
		flowCombo.setViewId(117);
		flowCombo.setDisplayField(0);
		Add(flowCombo);
		rateEdit.setFormat(2, "[#][#][#][.#]");
		Add(rateEdit);
		temperatureEdit.setFormat(2, "[-][#][#][#][.#]");
		Add(temperatureEdit);
		// View id 261 is the same number passed to GetTableProxy for lastSettingsTable, so this
		// combo and that proxy use the same id.
		savedSettingsCombo.setViewId(261);
		savedSettingsCombo.setDisplayField(0);
		Add(savedSettingsCombo);
		homeButton.addPicture("HOME.png");
		Add(homeButton);
		sliderButton.addPicture("SLIDER.png");
		Add(sliderButton);
		Add(cornerHotspot);
		Add(sideHotspot);
		outletTempEdit.setFormat(2, "[-][#][#][#][.#]");
		Add(outletTempEdit);
		addButton.addPicture("ADD.png");
		Add(addButton);
		Add(contentFrame);
			Add(labelOne);
				Add(labelTwo);
				Add(labelThree);
		Add(statusLabel);
		Add(headingLabel);
		Add(modeLabel);
		Add(errorLabel);
		Add(superheatUnitLabel);
		Add(temperatureUnitLabel);
		Add(rateUnitLabel);
		Add(outletUnitLabel);
		Add(messageLabel);
                    logoPicture.addPicture( 0, "clogo.png");
                    Add(logoPicture);
                        arrowPicture.addPicture( 0, "rarrow.png");
                        Add(arrowPicture);
		setBkgdColor(8);
	}

	
	/**
	 * Returns 1 when an event is handled and 0 otherwise. A p2 of 0 is the click or selection
	 * path; any other p2 is handled by the focus and load path in the else branch.
	 */
	public int respondToEvent( int p1, int p2)
	{
		if (p2 == 0)
		{
			switch( p1)
			{
				
				// The form's own id with p2 of 0 resets the form to settings mode and hides the
				// save controls.
				case -1: // this
				hideExtras();
				return 1;
				
				case 6: // leftButton
				app.showForm(1);
				return 1;
				
				case 7: // rightButton
				calculate();
				return 1;
				
				case 20: // refrigerantCombo
				clampInputs();
				return 1;
				
				case 27: // capacityCombo
				syncFlowCombo();
				return 1;
				
				case 32: // savedSettingsCombo
				loadSelectedSetting();
				return 1;
				
				case 35: // homeButton
				app.showForm(0);
				return 1;
				
				case 36: // sliderButton
				app.showForm(7);
				return 1;
				
				case 37: // cornerHotspot
				app.showForm(4);
				return 1;
				
				case 38: // sideHotspot
				app.showForm(1);
				return 1;
				
				case 62: // addButton
				saveNewSetting();
				return 1;
				
			}
		} else
		{
			// Codes 1 and 2 on the edits split focus moves from re-evaluating the refrigerant
			// combo. The focus order refrigerant, rate, temperature, outlet, superheat, capacity,
			// flow, rightButton matches getTabbableComponents.
			switch( p1)
			{
				
				case -1: // this
				// Only code 2 on the form itself triggers loadData; other codes on the form fall
				// through to return 0.
				if (p2 == 2)
				{
					loadData();
					return 1;
				}
				break;
				
				case 20: // refrigerantCombo
				rateEdit.getFocus();
				return 1;
				
				case 25: // superheatEdit
				if (p2 == 1)
				{
					capacityCombo.getFocus();
					return 1;
				} else if (p2 == 2)
				{
					refrigerantCombo.reEvaluate();
					return 1;
				}
				break;
				
				case 27: // capacityCombo
				flowCombo.getFocus();
				return 1;
				
				case 28: // flowCombo
				rightButton.getFocus();
				return 1;
				
				case 30: // rateEdit
				if (p2 == 1)
				{
					temperatureEdit.getFocus();
					return 1;
				} else if (p2 == 2)
				{
					refrigerantCombo.reEvaluate();
					return 1;
				}
				break;
				
				case 31: // temperatureEdit
				if (p2 == 1)
				{
					outletTempEdit.getFocus();
					return 1;
				} else if (p2 == 2)
				{
					refrigerantCombo.reEvaluate();
					return 1;
				}
				break;
				
				case 54: // outletTempEdit
				if (p2 == 1)
				{
					superheatEdit.getFocus();
					return 1;
				} else if (p2 == 2)
				{
					refrigerantCombo.reEvaluate();
					return 1;
				}
				break;
				
			}
		}
		// Unhandled ids and codes reach here, including p2 values other than 1 and 2 on the edits.
		return 0;
	}

	
        
        
        /**
         * Hides the name hint, the add button and the saved-settings combo, and forces the next
         * loadData to refill the fields from stored settings.
         */
        private void hideExtras()
        {
        
            settingsMode = true;
            hintLabel.hide();
            addButton.hide();
            savedSettingsCombo.hide();
        }
        
	/**
	 * Refreshes the form each time code 2 arrives on the form. It sets limits and conversion
	 * factors, makes sure default and non-user rows exist, selects a saved setting in the combo,
	 * then fills the fields only in settings mode. It ends by recording mod var 13 into mod var 4
	 * and leaving settings mode.
	 */
	private void loadData()
	{
	
            modeLabel.setValue(app.getModStringVar(14, 0));
		// Load Limits
		limitsTable.clear(-1);
		// Limits are narrowed by the mod string var 13 value; the clear(-1) just before resets the
		// table ahead of this select.
		limitsTable.select(0, app.getModStringVar( 13, 0));
		limitsTable.update();
		
		// Format parameters
		rateEdit.setConvFactor(app.getGlobalNumVar( 4), 0, 1);
		// All three temperature edits share the conversion pair from globals 10 and 11, so they
		// show values in the same units; the rate uses global 4 alone.
		temperatureEdit.setConvFactor(app.getGlobalNumVar( 10), app.getGlobalNumVar( 11), 0);
		outletTempEdit.setConvFactor(app.getGlobalNumVar( 10), app.getGlobalNumVar( 11), 0);
		superheatEdit.setConvFactor(app.getGlobalNumVar( 10), app.getGlobalNumVar( 11), 0);
		
		// Mod num var 11 picks the column-4 bound: 2 sets a minimum of 999, 3 or more sets a
		// maximum of 1000, and anything else removes the bound.
		if (app.getModNumVar( 11, 0) == 2)
		{
			rangeTable.setMinValue( 4, 999);
		} else if (app.getModNumVar( 11, 0) >= 3)
		{
			rangeTable.setMaxValue( 4, 1000);
		} else
		{
			rangeTable.clear( 4);
		}
		rangeTable.update();
		
		messageLabel.hide();
		errorLabel.hide();
		
		// Look for at least one
		settingsTable.update();
		// With no settings rows, a "Default" row is built from template row 0 of
		// presetTemplateTable.
		if (settingsTable.getCount() == 0)
		{
			settingsTable.add();
			// Ids come from counter column 0. With a counter of 5, the new row gets id 5, column 1
			// records 5 as the last used id, and column 0 becomes 6.
			settingsTable.setNumValue( 2, counterTable.getNumValue( 0));
			counterTable.setNumValue( 1, counterTable.getNumValue( 0));
			counterTable.setNumValue( 0, counterTable.getNumValue( 0) + 1);
				
			presetTemplateTable.setIndex( 0);
			settingsTable.setStringValue( 3, app.getModStringVar( 13, 0));
			settingsTable.setStringValue( 4, presetTemplateTable.getStringValue( 2));
			settingsTable.setStringValue( 5, presetTemplateTable.getStringValue( 3));
			settingsTable.setStringValue( 6, presetTemplateTable.getStringValue( 4));
			settingsTable.setStringValue( 7, presetTemplateTable.getStringValue( 5));
			settingsTable.setStringValue( 8, presetTemplateTable.getStringValue( 6));
			settingsTable.setStringValue( 0, "Default");
			settingsTable.setStringValue( 1, "Predefined settings");
		}
		
		// Look for at least one
		presetsTable.update();
		
		// With no preset rows, a non-user row with fixed id 65000 is added to settingsTable from
		// template row 1, and presetsTable is refreshed afterward.
		if (presetsTable.getCount() == 0)
		{
			settingsTable.add();
			presetTemplateTable.setIndex( 1);
			settingsTable.setNumValue( 2, 65000);
			settingsTable.setStringValue( 3, app.getModStringVar( 13, 0));
			settingsTable.setStringValue( 4, presetTemplateTable.getStringValue( 2));
			settingsTable.setStringValue( 5, presetTemplateTable.getStringValue( 3));
			settingsTable.setStringValue( 1, "Non user settings");
		
			presetsTable.update();
		}
		
		// The 64999 cap leaves the 65000 row out of lastSettingsTable's range.
		lastSettingsTable.setMaxValue( 2, 64999);
		lastSettingsTable.update();
		
		savedSettingsCombo.update( false);
		// findValue returns -1 when nothing matches. The fallbacks are the name in mod string var
		// 15, then the name of the row whose id is counter column 1, then "Default".
		if (savedSettingsCombo.findValue( 0, app.getModStringVar( 15, 0)) == -1)
		{
			settingsTable.findValue( 2, counterTable.getNumValue( 1));
			if (savedSettingsCombo.findValue( 0, lastSettingsTable.getStringValue( 0)) == -1)
			{
				savedSettingsCombo.findValue( 0, "Default");
			}
		}
		
		// A change of mod var 13 since the last load, seen by comparing against the copy kept in
		// mod var 4, re-evaluates the saved-settings combo and forces the fields to reload.
		if (settingsMode == false && app.getModStringVar( 4, 0).compareTo(app.getModStringVar( 13, 0)) != 0)
		{
			savedSettingsCombo.reEvaluate();
			settingsMode = true;
		}

		// Fields load from lastSettingsTable columns 4 to 8, the same columns saveNewSetting
		// writes. Capacity and flow come from presetsTable columns 4 and 5.
		if (settingsMode)
		{
			refrigerantCombo.update( false);
			refrigerantCombo.findValue( 0, lastSettingsTable.getStringValue( 4));
			refrigerantCombo.reEvaluate();
			rateEdit.setValue(lastSettingsTable.getStringValue( 5));
			temperatureEdit.setValue(lastSettingsTable.getStringValue( 6));
			outletTempEdit.setValue(lastSettingsTable.getStringValue( 7));
			superheatEdit.setValue(lastSettingsTable.getStringValue( 8));
			capacityCombo.update(false);
			capacityCombo.findValue(0, presetsTable.getStringValue(4));
			flowCombo.update(false);
			flowCombo.findValue(0, presetsTable.getStringValue(5));
		} else
		{
			refrigerantCombo.reEvaluate();
		}
		
		// The refrigerant combo gets focus at the start of the tab chain and is re-evaluated once
		// more after all fields are set.
		refrigerantCombo.getFocus();
		refrigerantCombo.reEvaluate();
		
		// Stores the current mod var 13 for the comparison above on the next load.
		app.setModStringVar( 4, 0, app.getModStringVar( 13, 0));
		settingsMode = false;
	}
	
	
	
	/**
	 * Runs the whole calculation. It derives a pressure and pressure difference from the two
	 * temperatures, then interpolates two factors from the pressure curve. Their product with the
	 * entered rate gives the required value. It then fills tempTableA and tempTableB through the
	 * selector and Helper calls, finds the rows around that value, and writes the results before
	 * opening form 19.
	 */
	private void calculate()
	{
		double t1 = 0;
		double t2 = 0;
		double t3 = 0;
		double rate; 
		double tempFlag, superheat, pressureDiff, curveDiff, tempTemp, tempPressure;
		double lowX, lowY, highX, highY;
		int step = 0;
		boolean useRate;
		
		//Validate flow type
		syncFlowCombo();
		
		// Lang string 163 shows while the calculation runs; both error paths below hide it again.
		messageLabel.setLangString( 163);
		messageLabel.show();
		
		// The result row is created only once and is reused by later runs, so every set below
		// writes to the same row.
		if (resultTable.getCount() == 0)
		{
			resultTable.add();
		}
		
		// Both work tables are emptied so their counts, checked after the Helper calls, reflect
		// only this run.
		tempTableA.clear(-1);
		tempTableB.clear(-1);
		
		tempTableA.removeAll();
		tempTableB.removeAll();
		
		// Mod num var 6 records whether flow column 5 equals 2.
		if (flowCombo.getNumValue( 5) == 2)
		{
			app.setModNumVar( 6, 0, 1);
		} else 
		{
			app.setModNumVar( 6, 0, 0);
		}
		
		// Prepare for interpolation in selector
		selectorTable.select(0, flowCombo.getNumValue( 5));
		selectorTable.select(1, refrigerantCombo.getNumValue( 2));
		// The selector is filtered by flow column 5 and refrigerant column 2 before the
		// temperature filter is added further down.
		selectorTable.update();
		
		// Find method
		if (refrigerantCombo.getNumValue( 2) == 1)
		{
			// tempFlag marks refrigerant types 1 and 3, which use a different temperature range
			// below and a fixed pressure difference later.
			tempFlag = 1;
		} else if (refrigerantCombo.getNumValue( 2) == 3)
		{
			tempFlag = 1;
		} else
		{
			tempFlag = 0;
		}
		
		// Calculate superheat coeff
		if (refrigerantCombo.getStringValue( 0).compareTo("R 404A / R 507") == 0)
		{
			// The combined combo entry is looked up under its first name only, so refrigerantTable
			// gets a single match.
			refrigerantTable.select(0, "R 404A");
		} else
		{
			refrigerantTable.select(0, refrigerantCombo.getStringValue( 0));
		}
		refrigerantTable.update();
		
		// Calculate pressure
		tempTemp = refrigerantCombo.getNumValue( 2);
		// Table id 24 is the proxy id of refrigerantTable. The pressure at the entered temperature
		// is kept in tempPressure for the result, and pressureDiff becomes that pressure minus the
		// pressure at the outlet temperature.
		tempPressure = Helper.TempToPress(this, 24, (int) tempTemp, temperatureEdit.getNumValue());
		
		tempTemp = tempPressure - Helper.TempToPress(this, 24, (int) tempTemp, outletTempEdit.getNumValue());
		pressureDiff = tempTemp;
		
		// Setup selector for pressure curve
		pressureCurveTable.select(0, refrigerantCombo.getNumValue( 2));
		pressureCurveTable.update();
		
		// Count rows in pressure curve
		tempTemp = pressureCurveTable.getCount();
		
		// Superheat outside 15..40 takes column 2 from the first or last curve row; inside, the
		// loop interpolates column 2 against column 1. If no row reaches the superheat, t2 stays
		// 0.
		superheat = superheatEdit.getNumValue();
		if (superheat <= 15)
		{
			pressureCurveTable.setIndex( 0);
			t2 = pressureCurveTable.getNumValue( 2);
		} else if (superheat >= 40)
		{
			pressureCurveTable.setIndex( tempTemp - 1);
			t2 = pressureCurveTable.getNumValue( 2);
		} else
		{
			// Setting step to the row count ends the loop at the first row whose column 1 reaches
			// the superheat.
			for (step = 1; step < tempTemp; step++)
			{
				pressureCurveTable.setIndex( step);
				if (pressureCurveTable.getNumValue( 1) >= superheat)
				{
					// upper point
					highX = pressureCurveTable.getNumValue( 1);
					highY = pressureCurveTable.getNumValue( 2);
					
					pressureCurveTable.setIndex( step - 1);
					
					// lower point
					lowX = pressureCurveTable.getNumValue( 1);
					lowY = pressureCurveTable.getNumValue( 2);
					
					// Example: the lower row is (20, 0.9) and the upper row is (30, 0.7), with
					// superheat 25. Then t2 = 0.9 + (-0.2 * 5) / 10 = 0.8.
					t2 = lowY + ((highY - lowY) * (superheat - lowX)) / (highX - lowX);
					step = (int) tempTemp;
				}
			}
		}
		
		// Same scheme for the pressure difference, clamped at 0.2 and 1.2 and interpolating column
		// 4 against column 3. Here the match is strictly greater, so a difference equal to a row
		// value uses that row as the upper point.
		if (pressureDiff <= 0.2)
		{
			pressureCurveTable.setIndex( 0);
			t3 = pressureCurveTable.getNumValue( 4);
		} else if (pressureDiff >= 1.2)
		{
			pressureCurveTable.setIndex( tempTemp - 1);
			t3 = pressureCurveTable.getNumValue( 4);
		} else
		{
			for (step = 1; step < tempTemp; step++)
			{
				pressureCurveTable.setIndex( step);
				if (pressureCurveTable.getNumValue( 3) > pressureDiff)
				{
					// upper point
					highX = pressureCurveTable.getNumValue( 3);
					highY = pressureCurveTable.getNumValue( 4);
					
					pressureCurveTable.setIndex( step - 1);
					
					// lower point
					lowX = pressureCurveTable.getNumValue( 3);
					lowY = pressureCurveTable.getNumValue( 4);
					
					// Example: the lower row is (0.4, 1.0) and the upper row is (0.8, 1.2), with a
					// difference of 0.6. Then t3 = 1.0 + 0.2 * 0.2 / 0.4 = 1.1.
					t3 = lowY + ((highY - lowY) * (pressureDiff - lowX)) / (highX - lowX);
					step = (int) tempTemp;
				}
			}
		}
		
		// Example: a rate of 10 with t2 0.8 and t3 1.1 gives 8.8. This value is both stored and
		// used later to search the capacity column.
		rate = rateEdit.getNumValue() * t2 * t3;
		
		// Write values to the result table
		resultTable.setNumValue( 8, rate);
		resultTable.setStringValue( 9, flowCombo.getStringValue( 3));
		resultTable.setStringValue( 10, flowCombo.getStringValue( 0));
		resultTable.setStringValue( 11, flowCombo.getStringValue( 2));
		resultTable.setNumValue( 6, 0);
		resultTable.setNumValue( 12, 0);

		// Find interpolation needed for temps
		t1 = 0;
		useRate = false;
		
		// Exact multiples of 5 inside the range are selected directly. Other temperatures open a
		// window of plus and minus 5 with method 6 on column 4 and set useRate. For example, -12 %
		// 5 is -2 in Java, so the window is -17 to -7.
		if (tempFlag == 0)
		{
			if (temperatureEdit.getNumValue() <= -35)
			{
				selectorTable.select(4, -35);
				t1 = -35;
			} else if (temperatureEdit.getNumValue() > 20)
			{
				selectorTable.select(4, 20);
				t1 = -20;
			} else
			{
				t1 = temperatureEdit.getNumValue() % 5;
				if (Math.abs(t1) == 0)
				{
					selectorTable.select(4, temperatureEdit.getNumValue());
				} else
				{
					t1 = 0;
					selectorTable.setMinValue( 4, temperatureEdit.getNumValue() - 5);
					selectorTable.setMaxValue( 4, temperatureEdit.getNumValue() + 5);
					selectorTable.useMethod( 4, 6);
					useRate = true;
				}
			}
		} else
		{
			// Types 1 and 3 clamp at -20 and 20 instead of -35 and 20. Taking the absolute
			// remainder makes a negative temperature test the same way.
			if (temperatureEdit.getNumValue() <= -20)
			{
				selectorTable.select(4, -20);
				t1 = -20;
			} else if (temperatureEdit.getNumValue() > 20)
			{
				selectorTable.select(4, 20);
				t1 = 20;
			} else
			{
				t1 = Math.abs(temperatureEdit.getNumValue() % 5);
				if (t1 == 0)
				{
					selectorTable.select(4, temperatureEdit);
				} else
				{
					t1 = 0;
					selectorTable.setMinValue( 4, temperatureEdit.getNumValue() - 5);
					selectorTable.setMaxValue( 4, temperatureEdit.getNumValue() + 5);
					selectorTable.useMethod( 4, 6);
					useRate = true;
				}
			}
			selectorTable.update();
		}
		
		selectorTable.update();

		// t2 and t3 are reused here: t2 holds tempTableA's id and t3 the entered temperature,
		// which is the value passed to the interpolation.
		tempTemp = selectorTable.getId();
		t2 = tempTableA.getId();
		t3 = temperatureEdit.getNumValue();

		
		// Interpolate or copy
		if (useRate)
		{
			// useRate decides between interpolating on column 4, for temperatures between table
			// steps, and copying the selected rows as they are.
			Helper.InterpolateTable(this, (int) tempTemp, (int) t2, 4, 5, 6, t3);
		} else
		{
			Helper.copyTable(this, (int) tempTemp, (int) t2);
		}
		
		// t3 now holds the id of the temperature table, which is the source for the pressure step
		t3 = t2;
		tempTemp = tempTableB.getId();
		
		if (t1 != 0)
		{
			
		}

		// Find calculation mode
		useRate = false;
		// A pressure difference below 0.3 or above 0.6 is pinned to that bound and copied; only
		// values in between are interpolated on column 3.
		curveDiff = pressureDiff;
		if (curveDiff < 0.3)
		{
			curveDiff = 0.3;
		} else if (curveDiff > 0.6)
		{
			curveDiff = 0.6;
		} else
		{
			useRate = true;
		}
		
		// Refrigerant types 1 and 3 always use the upper pressure difference
		if (tempFlag == 1)
		{
			curveDiff = 0.6;
			useRate = false;
		}

		if (useRate)
		{
			Helper.InterpolateTable(this, (int) t3, (int) tempTemp, 3, 5, 6, curveDiff);
		} else
		{
			Helper.copyTable(this, (int) t3, (int) tempTemp);
		}

		// An empty tempTableA means no temperature rows matched, and an empty tempTableB means
		// none survived the pressure step. Each shows its own lang string and stops before the
		// result form opens.
		if (tempTableA.getCount() == 0)
		{
			messageLabel.hide();
			errorLabel.show();
			errorLabel.setLangString( 267);
			return;
		} else if (tempTableB.getCount() == 0)
		{
			messageLabel.hide();
			errorLabel.show();
			errorLabel.setLangString( 268);
			return;
		}
		
		t3 = tempTableB.getCount();
		
		step = 0;
		// Index of the first row whose capacity reaches the rate, -1 if none
		int largeCapacity = -1;
		// Walks tempTableB in row order and tags each visited row's column 7 with flow column 1,
		// including the matching row. Setting step to the count ends the walk after the first
		// match.
		while (true)
		{
			if (step >= t3)
			{
				break;
			}
			
			// Start at the first entry
			tempTableB.setIndex( step);
			
			// Skip if under rate
			if (tempTableB.getNumValue( 5) < rate)
			{
				largeCapacity = -1;
			} else
			{
				// Set to dead on rate if first
				if (largeCapacity < 0)
				{
					largeCapacity = step;
					step = (int) t3;
				}
			}
			
			tempTableB.setStringValue( 7, flowCombo.getStringValue( 1));
			step++;
		}
		
		// Interpolate between the rows around the required rate
		if (largeCapacity > 0)
		{
			// The match has a row before it, so only the rows on either side of the rate are kept,
			// and a middle row is interpolated between them.
			tempTableB.setIndex( largeCapacity - 1);
			lowX = tempTableB.getNumValue( 5);
			lowY = tempTableB.getNumValue( 2);
		
			tempTableB.setIndex( largeCapacity);
			highX = tempTableB.getNumValue( 5);
			highY = tempTableB.getNumValue( 2);

			// All rows are replaced by three: the lower row, a row at exactly the rate, and the
			// upper row, each tagged with the flow string.
			tempTableB.removeAll();
		
			//add rate to tempTableB and add flowRate of combo
			tempTableB.add();
			tempTableB.setNumValue( 5, lowX);
			tempTableB.setNumValue( 2, lowY);
			tempTableB.setStringValue(7, flowCombo.getStringValue(1));
			
			tempTableB.add();
			tempTableB.setStringValue(7, flowCombo.getStringValue(1));
			
			tempTableB.setNumValue( 5, rate);
			// Example: the rows are (8, 0.5) and (10, 0.7) and the rate is 8.8. The middle row
			// gets 0.5 + 0.2 * 0.8 / 2 = 0.58.
			tempTableB.setNumValue( 2, lowY + ((highY - lowY) * (rate - lowX)) / (highX - lowX));
		
			tempTableB.add();
			tempTableB.setNumValue( 5, highX);
			tempTableB.setNumValue( 2, highY);
			tempTableB.setStringValue(7, flowCombo.getStringValue(1));
			// The offset below is read from the row of the required rate.
			tempTableB.setIndex( 1);
		} else 
		{
			// Find count to remove
			t3 = tempTableB.getCount() - 1;
			
			//If there was no value higher
			if (largeCapacity == -1)
			{
				// No row reaches the rate, so rows are removed from the front until only the last,
				// largest row remains.
				for (; t3 > 0; t3--)
				{
					tempTableB.setIndex( 0);
					tempTableB.remove();
					tempTableB.update();
				}
			} else
			{
				// The first row already reaches the rate, so rows after it are removed until only
				// row 0 remains.
				for (; t3 >= 1; t3--)
				{
					tempTableB.setIndex( 1);
					tempTableB.remove();
					tempTableB.update();
				}
			}
		}
		
		resultTable.setStringValue( 0, refrigerantCombo.getStringValue( 0));
		resultTable.setStringValue( 1, rateEdit.toString());
		resultTable.setStringValue( 2, temperatureEdit.toString());
		resultTable.setStringValue( 3, outletTempEdit.toString());
		// Column 4 is the earlier tempPressure minus column 2 of the current tempTableB row and
		// the fixed constant, so that row must be positioned before this line.
		resultTable.setNumValue( 4, tempPressure - tempTableB.getNumValue( 2) - 1.013250);
		resultTable.setStringValue( 5, superheatEdit.toString());
		
		app.showForm(19);
	}

	
	
	/**
	 * Bounds the inputs by the limits row for the chosen refrigerant type: rate by columns 4 and
	 * 5, both temperatures by 6 and 7, and superheat by 8 and 9.
	 */
	private void clampInputs()
	{
		
		limitsTable.select(2, refrigerantCombo.getNumValue( 2));
		limitsTable.update();
		// Apply limit to rate
		if (rateEdit.getNumValue() < limitsTable.getNumValue( 4))
		{
			rateEdit.setValue(limitsTable.getNumValue( 4));
		} else if (rateEdit.getNumValue() > limitsTable.getNumValue( 5))
		{
			rateEdit.setValue(limitsTable.getNumValue( 5));
		}
		
		// Apply limit to temperature
		if (temperatureEdit.getNumValue() < limitsTable.getNumValue( 6))
		{
			temperatureEdit.setValue(limitsTable.getNumValue( 6));
		} else if (temperatureEdit.getNumValue() > limitsTable.getNumValue( 7))
		{
			temperatureEdit.setValue(limitsTable.getNumValue( 7));
		}
		
		// Keep outlet temperature at least 2 below temperature
		double t1 = -2 + temperatureEdit.getNumValue(); 
		// Example: a temperature of -10 with an outlet of -9 moves the outlet to -12. The outlet
		// limits are applied after this step, so they can move it again.
		if (outletTempEdit.getNumValue() > t1)
		{
			outletTempEdit.setValue(t1);
		}
		
		// Apply limit to outlet temperature
		if (outletTempEdit.getNumValue() < limitsTable.getNumValue( 6))
		{
			outletTempEdit.setValue(limitsTable.getNumValue( 6));
		} else if (outletTempEdit.getNumValue() > limitsTable.getNumValue( 7))
		{
			outletTempEdit.setValue(limitsTable.getNumValue( 7));
		}
		
		// Apply limit to superheat
		
		if (superheatEdit.getNumValue() < limitsTable.getNumValue( 8))
		{
			superheatEdit.setValue(limitsTable.getNumValue( 8));
		} else if (superheatEdit.getNumValue() > limitsTable.getNumValue( 9))
		{
			superheatEdit.setValue(limitsTable.getNumValue( 9));
		}
	}
	
	
	/**
	 * Filters the flow combo on column 3 by the selected capacity text, so the flow list only
	 * shows entries for that capacity; calculate calls it first too.
	 */
	private void syncFlowCombo()
	{
		flowCombo.select(3, capacityCombo.getStringValue( 0));
		flowCombo.update(false);
	}
	
	/**
	 * Copies the chosen saved setting into the fields. Counter column 1 records its id, which
	 * loadData uses as its fallback when the name lookup fails.
	 */
	private void loadSelectedSetting()
	{
		settingsTable.findValue( 2, savedSettingsCombo.getNumValue( 2));
		refrigerantCombo.findValue( 0, savedSettingsCombo.getStringValue( 4));
		rateEdit.setValue(savedSettingsCombo.getStringValue( 5));
		temperatureEdit.setValue(savedSettingsCombo.getStringValue( 6));
		outletTempEdit.setValue(savedSettingsCombo.getStringValue( 7));
		superheatEdit.setValue(savedSettingsCombo.getStringValue( 8));

		counterTable.setNumValue( 1, savedSettingsCombo.getNumValue( 2));
		
		refrigerantCombo.reEvaluate();
	}
	
	/**
	 * Adds a settings row from the current field values with id 0 and a lang-string name, then
	 * switches to form 8. Setting settingsMode makes the next loadData reload the fields from the
	 * stored settings.
	 */
	private void saveNewSetting()
	{
		// Helper.RemoveTempSettings runs before the new row is added.
		Helper.RemoveTempSettings(this);
		
		settingsMode = true;
		settingsTable.add();
		settingsTable.setStringValue( 0, app.getLangString(463));
		settingsTable.setStringValue( 1, "?");
		settingsTable.setNumValue( 2, 0);
		settingsTable.setStringValue( 3, app.getModStringVar( 13, 0));
		settingsTable.setStringValue( 4, refrigerantCombo.getStringValue( 0));
		settingsTable.setStringValue( 5, rateEdit.toString());
		settingsTable.setStringValue( 6, temperatureEdit.toString());
		settingsTable.setStringValue( 7, outletTempEdit.toString());
		settingsTable.setStringValue( 8, superheatEdit.toString());
		
		app.showForm(8);
	}

	/**
	 * refrigerantCombo is never null once the constructor has run, so the array is filled on the
	 * first call and returned as-is afterward.
	 */
	public Component[] getTabbableComponents()
	{
		int i = 0;
		// The array belongs to this form and is filled only while slot 0 is null. Its nine slots
		// match the nine entries.
		if (tabbableComponents[0] == null)
		{
			tabbableComponents[i++] = refrigerantCombo;
			tabbableComponents[i++] = rateEdit;
			tabbableComponents[i++] = temperatureEdit;
			tabbableComponents[i++] = outletTempEdit;
			tabbableComponents[i++] = superheatEdit;
			tabbableComponents[i++] = capacityCombo;
			tabbableComponents[i++] = flowCombo;
			tabbableComponents[i++] = rightButton;
			tabbableComponents[i++] = leftButton;
		}
		return tabbableComponents;
	}
	
}
