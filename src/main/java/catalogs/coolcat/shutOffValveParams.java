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

////////////////////////////////////////////////////////////////////////////////
//
// JFORM OBJECT
//
////////////////////////////////////////////////////////////////////////////////

public class shutOffValveParams extends JForm
{
	//////////////////////////////////////////////////////////////////////////////
	// MEMBER VARIABLES
	//////////////////////////////////////////////////////////////////////////////
	
	private JPicture		logoPicture;

	private JHotspot		logoHotspot;
	private JStatic		firstLabel;
	private JStatic		secondLabel;
	private JStatic		thirdLabel;
 	private JPicture		rightArrow;
	private JButton		leftButton;
	private JButton		rightButton;
	private JStatic		bmLabel;
	private JStatic		primaryLabel;
	private JComboBox		bmCombo;
	private JComboBox		primaryCombo;
	private JComboBox		secondaryCombo;
	private JFrame			settingsFrame;
	private JStatic		footerLabel;
 	private JButton		homeButton;
 	private JButton		sliderButton;
	private JHotspot		unitHotspot;
	private JStatic		heading;
	private JStatic		valueLabel;
	private JStatic		typeLabel;
	private JStatic		headerLabel;
	private JStatic		gbcLabel;
	private JRadioButton	radioOne;
	private JRadioButton	radioTwo;

	// dBM Object References - local proxies.
	private static DataRef settingsTable;
	private static DataRef matchTable;
	private static DataRef limitTable;
	private static DataRef counterTable;
	private static DataRef defaultsTable;
	private static DataRef rangeTable;
	private static DataRef recordTable;

	// Miscellaneous
	private String modeType;

	//////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	//////////////////////////////////////////////////////////////////////////////

	public shutOffValveParams()
	{
		// The JForm constructor must be called first.
		super( 28, 0, 0, 640, 480, -1, -1, 0, 0xB8, 0xFFFF, 0 );

		// Local proxies.
		if (settingsTable == null)
		{
			// The proxies are static, so only the first instance fetches them and later instances
			// reuse them; refreshForm fetches 168 and 148 again on every open.
			settingsTable = GetTableProxy(259);
			matchTable = GetTableProxy(260);
			limitTable = GetTableProxy(261);
			counterTable = GetTableProxy(62);
			defaultsTable = GetTableProxy(194);
			rangeTable = GetTableProxy(168);
			recordTable = GetTableProxy(148);
		}

//////////////////////////////////////////////////////////////////////////////
// STATIC OBJECTS
//////////////////////////////////////////////////////////////////////////////

		// LOGO
		logoPicture = new JPicture( app, 0x01, 6, 8, 94, 38, -1, 1, 0, 0xFFFF, 0xFFFF, 0x300000 );

		logoHotspot = new JHotspot( app, 0x25, 4, 6, 100, 43, 0x10, -1, 0, 0xFFFF, 0x48, 1 );

		// NAME LINES
		firstLabel = new JStatic( app, 2, 42, 120, 82, 14, 4, -1, 0, 0x20, 0xFFFF, 0 );
		secondLabel = new JStatic( app, 3, 42, 140, 88, 16, 10, -1, 0, 0x21, 0xFFFF, 0 );
		thirdLabel = new JStatic( app, 4, 42, 160, 86, 16, 4, -1, 0, 0x22, 0xFFFF, 0 );

		rightArrow = new JPicture( app, 0x05, 20, 140, 16, 14, -1, -1, 0, 0xFFFF, 0xFFFF, 1 );

		// LEFTPORT BUTTON
		leftButton = new JButton( app, 6, 552, 386, 34, 30, -1, 1, 0, 0xFFFF, 0x8F, 0 );

		// RIGHTPORT BUTTON
		rightButton = new JButton( app, 0x07, 586, 386, 34, 30, -1, 1, 0, 0xFFFF, 0x90, 0 );

		// UNIT NUMBER HOTSPOT
		unitHotspot = new JHotspot( app, 0x26, 30, 119, 98, 17, 0x10, 8, 0, 0xFFFF, 0x8D, 1 );

		// COMBOS
		// BM 0 value combo
		bmCombo = new JComboBox( app, 0x14, 268, 110, 128, 64, 4, -1, 0, 0xFFFF, 0xD2, 0 );
		// GBC
		primaryCombo = new JComboBox( app, 0x1B, 268, 136, 128, 80, 4, -1, 0, 0xFFFF, 0xFFFF, 0 );
		// Primary Float Combo
		secondaryCombo = new JComboBox( app, 0x1C, 268, 162, 128, 80, 4, -1, 0, 0xFFFF, 0xFFFF, 0 );

		// STATIC TEXT LABELS
		bmLabel = new JStatic( app, 12, 158, 110, 109, 25, 4, -1, 0, 0xCB, 0xFFFF, 0x400 );
		primaryLabel = new JStatic( app, 15, 158, 136, 109, 25, 4, -1, 0, 0x13A, 0xFFFF, 0x400 );
		typeLabel = new JStatic( app, 75, 158, 162, 109, 25, 4, -1, 0, 0x32, 0xFFFF, 0x400 );
		headerLabel = new JStatic( app, 87, 158, 68, 178, 20, 4, -1, 5, 0x211, 0xFFFF, 0 );

		// SETTINGS FRAME
		settingsFrame = new JFrame( app, 33, 132, 6, 494, 416, 4, -1, 0, 0xFFFF, 0xFFFF, 7 );

		// FOOTER TEXT AREA
		footerLabel = new JStatic( app, 34, 540, 366, 80, 16, 1, -1, 0, 0x34, 0xFFFF, 0x100 );

 		// HOME BUTTON
 		homeButton = new JButton( app, 35, 518, 386, 34, 30, -1, 1, 0, 0xFFFF, 0x8E, 0 );

 		// SLIDER BUTTON
 		sliderButton = new JButton( app, 0x24, 454, 386, 64, 30, -1, 1, 0, 0xFFFF, 0x91, 0 );

		// TITLE TEXT AREA
		heading = new JStatic( app, 0x30, 8, 52, 122, 43, 4, 8, 4, 0xB8, 0xFFFF, 0x200 );

		// HEADING TEXT AREA
		valueLabel = new JStatic( app, 0x31, 8, 88, 120, 20, 4, 8, 3, 0x154, 0xFFFF, 0x200 );

		// GBC LABEL
		gbcLabel = new JStatic( app, 0x32, 158, 188, 120, 20, 4, -1, 0, 0x36D, 0xFFFF, 0x400 );

		// GBC RADIO BUTTONS
		radioOne = new JRadioButton( app, 0x33, 268, 188, 204, 20, 4, -1, 0, 0x36F, 0xFFFF, 0 );
		radioTwo = new JRadioButton( app, 0x34, 268, 214, 204, 20, 4, -1, 0, 0x36E, 0xFFFF, 0 );
		// Set Radio Button selection flags.
		radioOne.check();
		Helper.setRadioButtonIcons( radioOne );
		Helper.setRadioButtonIcons( radioTwo );
		// Associate the Radio Buttons with the frame.
		radioOne.setCheckboxGroup( settingsFrame.getCheckboxGroup() );
		// Both radio buttons join the frame's checkbox group, and radioOne starts checked, so the
		// GBC choice has a value before the user touches it.
		radioTwo.setCheckboxGroup( settingsFrame.getCheckboxGroup() );
		// Add the Radio Buttons.
		Add( gbcLabel );
		Add( radioOne );
		Add( radioTwo );

//////////////////////////////////////////////////////////////////////////////
// ADD GRAPHICS TO OBJECTS
//////////////////////////////////////////////////////////////////////////////

		// LEFT AND RIGHT PORT NAVIGATION BUTTONS
		leftButton.addPicture( "LEFT.png" );
		Add( leftButton );
		rightButton.addPicture( "RIGHT.png" );
		Add( rightButton );

		// COMBOS
		// BM Gage value combo.
		bmCombo.setViewId( 0xAB );
		bmCombo.setDisplayField( 0 );
		Add( bmCombo );

		// GBC combo
		primaryCombo.setViewId( 0xA9 );
		primaryCombo.setDisplayField( 0 );
		Add( primaryCombo );

		// Float value combo
		secondaryCombo.setViewId( 0xAA );
		secondaryCombo.setDisplayField( 0 );
		Add( secondaryCombo );

 		// HOME BUTTON
 		homeButton.addPicture( "HOME.png" );
 		Add( homeButton );

 		// SLIDER BUTTON
 		sliderButton.addPicture( "SLIDER.png" );
 		Add( sliderButton );

		// LOGO AND UNIT HOTSPOTS
		Add( logoHotspot );
		Add( unitHotspot );

		// ADD THE FRAME
		Add( settingsFrame );

		// STATIC LABELS
		Add( firstLabel );
		Add( secondLabel );
		Add( thirdLabel );

		// SETTINGS LABELS
		Add( bmLabel );
		Add( primaryLabel );

		// HEADERS AND TYPE LABELS
		Add( footerLabel );
		Add( heading );
		Add( valueLabel );
		Add( typeLabel );
		Add( headerLabel );

		// LOGO
		logoPicture.addPicture( 0, "clogo.png" );
		Add( logoPicture );

		rightArrow.addPicture( 0, "rarrow.png" );

		Add( rightArrow );

		// SET BACKGROUND COLOR
		setBkgdColor( 8 );

	} // constructor

//////////////////////////////////////////////////////////////////////////////
// EVENT HANDLER
//////////////////////////////////////////////////////////////////////////////

public int respondToEvent( int controlId, int value )
{
	if (value == 0) // mouse click
	{
		switch( controlId )
		{
		// Control 0 sets module variable 9 to 1; refreshForm reads this as the modify flag to
		// preload stored values, then resets it to 0.
		case 0:
			app.setModNumVar( 9, 0, 1.0 );
			return 1;

//////////////////////////////////////////////////////////////////////////////
// PORT NAVIGATION BUTTONS
//////////////////////////////////////////////////////////////////////////////

		case 6: // Left Port Nav Button
		{
			app.showForm( 1 );
		}
		return 1;

		case 7: // Right Port Nav Button
		{
			// saveSettings itself moves on to form 29, so no form is shown here.
			saveSettings();
		}
		return 1;

		case 20: // BMCombo
		{
			copyBmSelection();
		}
		return 1;

		case 27: // Primary float combo
		{
			copyValueToSecond();
		}
		return 1;

//////////////////////////////////////////////////////////////////////////////
// HOME ICON
//////////////////////////////////////////////////////////////////////////////

 		case 35:
 			app.showForm( 0 );
 			return 1;

 		case 36: // Slider Icon
 			app.showForm( 7 );
 			return 1;


//////////////////////////////////////////////////////////////////////////////
// LOGO
//////////////////////////////////////////////////////////////////////////////

		case 0x25:
			app.showForm( 4 );
			return 1;

//////////////////////////////////////////////////////////////////////////////
// UNIT NUMBER HOTSPOT
//////////////////////////////////////////////////////////////////////////////

		case 0x26:
			app.showForm( 1, -1 );
			return 1;

		default:
		break;
		}
	}
	else // NONMOUSE MESSAGE
	{
		switch( controlId )
		{
		// Control -1 carries form-level messages, with value 2 meaning open. Every branch returns,
		// so nothing falls through into case 0x14.
		case -1: // In All Cases
		{
			switch( value )
			{
			case 2: // On open
			refreshForm();
			return 1;

			default:
			primaryCombo.getFocus();
			return 1;
			}
		}
		// Non-mouse messages from a combo move focus along a fixed chain: bm combo, primary combo,
		// secondary combo, then the right button.
		case 0x14: // In bm value combo
		{
			primaryCombo.getFocus();
			return 1;
		}
		case 0x1B: // In primary combo
		{
			secondaryCombo.getFocus();
			return 1;
		}
		case 0x1C: // In secondary float value combo
			rightButton.getFocus();
			return 1;
		}
	}
	// Returning 0 marks the event as not handled by this form.
	return 0;

} // respondToEvent


	/**
	 * Runs on every open. It is the only place modeType is set, and saveSettings and
	 * copyBmSelection call compareTo on it, so they rely on the form having been opened first. The
	 * modify flag in variable 9 is cleared at the end, so stored values are preloaded only for the
	 * open that follows a request.
	 */
	private void refreshForm()
	{
		// Retrieve the mode selected on the Main Menu.
		modeType = app.getModStringVar( 13, 0 );
		// Reset the primary combo to display all options.
		primaryCombo.clear( -1.0 );
		primaryCombo.update();
		// Refresh the range and record table proxies.
		rangeTable = GetTableProxy(168);
		recordTable = GetTableProxy(148);
		// Use the module type from the Main Menu as the Title text.
		valueLabel.setValue( app.getModStringVar( 14, 0 ) );
		// Rate units.
		if ( app.getModNumVar( 11, 0 ) == 2 )
		{
			// Variable 11 of 2 sets a minimum of 999 on field 5, and 3 or more sets a maximum of
			// 1000. Any other value, including 0 and 1, clears the field 5 bound.
			rangeTable.setMinValue( 5.0, 999 );
		}
		else if ( app.getModNumVar( 11, 0 ) >= 3 )
		{
			rangeTable.setMaxValue( 5.0, 1000 );
		}
		else
		{
			rangeTable.clear( 5.0 );
		}
		// The bound set above takes effect only after this update.
		rangeTable.update();

		// Ensure default, non-user records are present in the settings table.
		ensureDefaultRecords();

		// Set primary combo show state based on mode.
		if ( modeType.compareTo( "BM" ) == 0 )
		{
			// Field 2 selects rows by mode: BM matches 1, GVC matches 2, and every other mode
			// takes rows 3 and up.
			primaryCombo.select( 2.0, 1.0 ); // Match row '1'.
		}
		else if ( modeType.compareTo( "GVC" ) == 0 )
		{
			primaryCombo.select( 2.0, 2.0 ); // Match row '2'.
		}
		else
		{
			primaryCombo.setMinValue( 2.0, 3.0 ); // Rows from '3' on.
		}

		// Show (GBC) or hide label and associated radio buttons.
		if ( modeType.compareTo( "GBC" ) == 0 )
		{
			gbcLabel.show();
			radioOne.show();
			radioTwo.show();
		}
		else
		{
			gbcLabel.hide();
			radioOne.hide();
			radioTwo.hide();
		}

		// Set BM label show state.
		if ( modeType.compareTo( "BM" ) == 0 )
		{
			bmCombo.show();
			bmLabel.show();
			bmCombo.reEvaluate();
			bmCombo.getFocus();
		}
		else
		{
			bmCombo.hide();
			bmLabel.hide();

			// Clear the BM selection.
			primaryCombo.clear( 3.0 );
			// Outside BM mode the field 3 filter on the primary combo is cleared. In BM mode
			// copyBmSelection sets that filter from the gage choice.
			primaryCombo.update();
			primaryCombo.reEvaluate();
			primaryCombo.getFocus();
		}


		//	If the user is changing existing settings, select the stored values.
		if (app.getModNumVar( 9, 0 ) == 1 )
		{
			//	Select the stored name.
			if( modeType.compareTo( "BM" ) == 0 ) // BM has an initial selection list
			{
				bmCombo.update();
				// Stored selections come from table 261, the same id as limitTable. Its field 5
				// goes to the bm combo, field 6 to the primary combo and field 7 to the secondary
				// combo, each matched on display field 0.
				bmCombo.findValue( 0.0, (GetTableProxy(261)).getStringValue( 5.0 ) );
			}
			primaryCombo.update();
			primaryCombo.findValue( 0.0, (GetTableProxy(261)).getStringValue( 6.0 ) );

			// Select the first float value.
			secondaryCombo.update();
			secondaryCombo.findValue( 0.0, (GetTableProxy(261)).getStringValue( 7.0 ) );
			bmCombo.reEvaluate();
		}
		//	Clear the modify flag.
		app.setModNumVar( 9, 0, 0.0 );
	}

	/**
	 * One record is added when the record table is empty, so the writes below always have a row.
	 * Fields 0 to 8 receive secondary combo fields 4, 0, 11, 9, 10, 1, then 7 or 6 depending on
	 * mode, then 8. Field 2 receives the bm combo value.
	 */
	private void saveSettings()
	{
		//	Save the secondary combo box display parameters to the record table.

		// Make sure a record is present.
		if ( recordTable.getCount() == 0 )
			recordTable.add();

		// Select GBC or Quantity ect based on the radio button check state.
		if ( modeType.compareTo( "GBC" ) == 0 )
		{
			// Only in GBC mode does the radio choice override the primary filter: radioTwo selects
			// field 2 = 3, otherwise 4. In other modes the filter stays as refreshForm left it.
			if ( radioTwo.isChecked() ) // GBC edge on.
				primaryCombo.select( 2.0, 3.0 );
			else
				primaryCombo.select( 2.0, 4.0 );
		primaryCombo.update();
		secondaryCombo.update();
		bmCombo.update();
		}

		// Store field 4 of the float value as the name.
		(GetTableProxy(148)).setStringValue( 0.0, secondaryCombo.getStringValue( 4.0 ) );

		// Store the first float value (IncFloatParamValue[1].
		recordTable.setStringValue( 1.0, secondaryCombo.getStringValue( 0.0 ) );

		// Store BM gauge value.
		recordTable.setStringValue( 2.0, bmCombo.getStringValue( 0.0 ) );

		// Store the filter float (GBC or flow rate).
		recordTable.setStringValue( 3.0, secondaryCombo.getStringValue( 11.0 ) );

		// Store GVC float threshold.
		recordTable.setStringValue( 4.0, secondaryCombo.getStringValue( 9.0 ) );

		// Store BATCH float threshold.
		recordTable.setStringValue( 5.0, secondaryCombo.getStringValue( 10.0 ) );

		// Store the range of the first float (RANGE as max pot flow rate).
		recordTable.setStringValue( 6.0, secondaryCombo.getStringValue( 1.0 ) );

		// Store the primary value (GBC edge or flow rate type).
		if ( modeType.compareTo( "GBC" ) == 0 )
			recordTable.setStringValue( 7.0, secondaryCombo.getStringValue( 7.0 ) );
		else
			recordTable.setStringValue( 7.0, secondaryCombo.getStringValue( 6.0 ) );

		// Store the secondary value.
		recordTable.setStringValue( 8.0, secondaryCombo.getStringValue( 8.0 ) );

		// Show Start Calibration Screen
		app.showForm( 29 );
	}

	private void copyBmSelection()
	{
		// In BM mode, filter the primary combo by the selected gage.
		if (modeType.compareTo( "BM" ) == 0 )
		{
			// The primary combo's field 3 is matched to the number in the selected gage's field 1.
			primaryCombo.select( 3.0, bmCombo.getNumValue( 1.0 ) );
		}
		primaryCombo.update( false );
		primaryCombo.reEvaluate(); // Rebuild the combo.
	}

	private void copyValueToSecond()
	{
		// The secondary combo lists only rows whose field 4 equals the primary selection's field
		// 0.
		secondaryCombo.select( 4.0, primaryCombo.getStringValue( 0.0 ) );
		secondaryCombo.update( false );
		secondaryCombo.reEvaluate(); // Rebuild the combo.
	}

	/**
	 * Rebuilds settingsTable with a "Default" record numbered from the counter, adds a non-user
	 * record with the fixed id 65000 if it is missing, then caps user record ids below that id.
	 */
	private void ensureDefaultRecords()
	{

		// Remove all records from the settings proxy.
		settingsTable.removeAll();
		settingsTable.update();

		// Add the default/predefined record.
		if ( settingsTable.getCount() == 0 )
		{
			// Defaults row 0 feeds the Default record and row 1 feeds the non-user record.
			// Defaults fields 2 to 8 map to settings fields 4 to 10, an offset of 2. The non-user
			// record copies only up to field 9.
			defaultsTable.setIndex( 0.0 );
			// Example: with counter field 0 at 12, the record gets id 12, counter field 1 becomes
			// 12 and counter field 0 becomes 13.
			settingsTable.add();
			// Use the current counter value as the record number.
			settingsTable.setNumValue( 2.0, (counterTable).getNumValue( 0.0 ) );
			// Store and update the counter table.
			counterTable.setNumValue( 1.0, counterTable.getNumValue( 0.0 ) );
			// Increase the counter value for next use.
			counterTable.setNumValue( 0.0, counterTable.getNumValue( 0.0 ) + 1 );
			// Transfer the settings to the record.
			settingsTable.setStringValue( 3.0, modeType );
			settingsTable.setStringValue( 4.0, defaultsTable.getStringValue( 2.0 ) );
			settingsTable.setStringValue( 5.0, defaultsTable.getStringValue( 3.0 ) );
			settingsTable.setStringValue( 6.0, defaultsTable.getStringValue( 4.0 ) );
			settingsTable.setStringValue( 7.0, defaultsTable.getStringValue( 5.0 ) );
			settingsTable.setStringValue( 8.0, defaultsTable.getStringValue( 6.0 ) );
			settingsTable.setStringValue( 9.0, defaultsTable.getStringValue( 7.0 ) );
			settingsTable.setStringValue( 10.0, defaultsTable.getStringValue( 8.0 ) );
			// Set the strings.
			settingsTable.setStringValue( 0.0, "Default" );
			settingsTable.setStringValue( 1.0, "Predefined settings" );
		}

		// Add the 'non user settings' record.
		matchTable.setMatchValue( 2.0, 65000.0 );
		// matchTable is filtered to id 65000, and a record is added only when none is found, so
		// repeated opens do not create duplicates.
		matchTable.update();
		if ( matchTable.getCount() == 0 )
		{
			// No non-user record was found, so add one.
			settingsTable.add();
			defaultsTable.setIndex( 1.0 );
			// 65000 is the reserved id for the non-user record.
			settingsTable.setNumValue( 2.0, 65000.0 );
			settingsTable.setStringValue( 3.0, modeType );
			settingsTable.setStringValue( 4.0, defaultsTable.getStringValue( 2.0 ) );
			settingsTable.setStringValue( 5.0, defaultsTable.getStringValue( 3.0 ) );
			settingsTable.setStringValue( 6.0, defaultsTable.getStringValue( 4.0 ) );
			settingsTable.setStringValue( 7.0, defaultsTable.getStringValue( 5.0 ) );
			settingsTable.setStringValue( 8.0, defaultsTable.getStringValue( 6.0 ) );
			settingsTable.setStringValue( 9.0, defaultsTable.getStringValue( 7.0 ) );
			// Set the strings.
			settingsTable.setStringValue( 1.0, "Non user settings" );
			matchTable.update();
		}

		//	And limit the max ID for user setting records.
		limitTable.setMaxValue( 2.0, 64999.0 );
		// A maximum of 64999 keeps the reserved id 65000 out of the user settings range.
		limitTable.update();
	}

} // class
