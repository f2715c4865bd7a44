/*
 * Shows the results of a solenoid valve selection. The constructor builds and registers labels,
 * value fields, buttons, hotspots, frames and a results table, and fetches five shared data tables
 * once through static fields. respondToEvent routes events: event 0 sends control clicks to
 * navigation, row display, ordering, printing or check-box handling, and event 2 with control -1
 * fills the screen through loadSpecs. loadSpecs writes spec values, refreshes the table, selects
 * its last row and calls showSelection, which filters the selection, valve and coil tables by that
 * row. addToOrder reads the displayed text back to append order lines before switching forms.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JCheckBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

/**
 * Controls are per-instance fields, while the DataRef handles are static, so every instance of
 * this form works on the same table proxies.
 */
public class solenoidValveResults extends JForm
{
	// -------------------------------------------------------------------------
	// VARIABLE DECLARATIONS
	// Controls
	private JPicture logoPicture;
	private JStatic valveLabelA;
	private JStatic valveLabelB;
	private JStatic valveLabelC;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic printingLabel;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic titleLabel;
	private JStatic labelRow1;
	private JStatic labelRow2;
	private JStatic labelRow3;
	private JStatic labelRight1;
	private JStatic labelRight2;
	private JStatic sectionLabelA;
	private JStatic labelRow4;
	private JStatic sectionLabelB;
	private JStatic labelRow5;
	private JStatic noteField;
	private JStatic field14;
	private JStatic field0;
	private JStatic field1;
	private JStatic field2;
	private JStatic field10;
	private JStatic field11;
	private JStatic headerRight1;
	private JStatic headerRight2;
	private JStatic field4;
	private JStatic field5;
	private JTable resultsTable;
	private JFrame frameTop;
	private JFrame frameMiddle;
	private JFrame frameBottom;
	private JButton orderButton;
	private JHotspot backHotspot;
	private JHotspot sideHotspotA;
	private JHotspot sideHotspotB;
	private JStatic headerRight0;
	private JStatic field3;
	private JStatic labelRow9;
	private JStatic field12;
	private JStatic labelRow1b;
	private JStatic labelRow2b;
	private JStatic labelRow3b;
	private JStatic field6;
	private JStatic field7;
	private JStatic field8;
	private JStatic detailLabelA;
	private JStatic detailValue;
	private JStatic noteLabel;
	private JStatic noteValue;
	private JStatic labelRow12;
	private JStatic typeValue;
	private JStatic field14b;
	private JStatic field0b;
	private JStatic field1b;
	private JStatic field3b;
	private JStatic field4b;
	private JButton printButton;
	private JStatic headerRight3;
	private JStatic field13;
	private JCheckBox checkBox;
	private JStatic headerLabel;
	private JStatic modeLabel;
	// Variables
	private static DataRef coilData;
	/**
	 * Assigned only in the constructor's first-run block, together with coilData, which acts as
	 * the marker that the proxies are already loaded.
	 */
	private static DataRef selectionData;
	private static DataRef valveData;
	private static DataRef specData;
	private static DataRef orderLineData;

	// -------------------------------------------------------------------------
	// CONSTRUCTOR
	public solenoidValveResults()
	{
		// The 640 by 480 extent contains the child controls placed below; for example the
		// rightmost button spans x 586 to 620 and y 386 to 416.
		super( 40, 0, 0, 640, 480, 2, -1, 0, 572, 65535, 0 );
		//Get addresses of tables
		if ( coilData == null )
		{
			// Only coilData is checked, so all five proxies are fetched together on the first
			// construction and reused by later instances.
			coilData = GetTableProxy( 238 );
			selectionData = GetTableProxy( 239 );
			valveData = GetTableProxy( 224 );
			specData = GetTableProxy( 148 );
			orderLineData = GetTableProxy( 190 );
		}
		// picture
		logoPicture = new JPicture( app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728 );
		// The second constructor argument is the control id that respondToEvent switches on; 41
		// here opens form 4.
		backHotspot = new JHotspot( app, 41, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1 );
		// labels
		valveLabelA = new JStatic( app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0 );
		valveLabelB = new JStatic( app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0 );
		valveLabelC = new JStatic( app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0 );
		// Each side hotspot covers the area around one valve label, e.g. 30..128 by 119..136
		// encloses valveLabelA at 42,120, so clicks there arrive as ids 42 and 43.
		sideHotspotA = new JHotspot( app, 42, 30, 119, 98, 17, 16, -1, 0, 65535, 77, 1 );
		sideHotspotB = new JHotspot( app, 43, 30, 139, 98, 17, 16, -1, 0, 65535, 78, 1 );
		headerLabel = new JStatic( app, 56, 8, 52, 120, 36, 4, 8, 4, 23, 65535, 512 );
		modeLabel = new JStatic( app, 57, 8, 88, 116, 20, 4, 8, 3, 65535, 65535, 512 );
		arrowPicture = new JPicture( app, 5, 14, 160, 16, 14, -1, -1, 0, 65535, 65535, 1 );
		// bottom buttons
		leftButton = new JButton( app, 6, 552, 386, 34, 30, 4, 1, 0, 65535, 143, 0 );
		// Id 7 has no case in respondToEvent; the button is disabled when the form gets event 0
		// with control -1.
		rightButton = new JButton( app, 7, 586, 386, 34, 30, 4, 1, 0, 65535, 65535, 0 );
		printingLabel = new JStatic( app, 12, 540, 366, 80, 16, 1, -1, 0, 54, 65535, 256 );
		homeButton = new JButton( app, 13, 518, 386, 34, 30, 4, 1, 0, 65535, 79, 0 );
		sliderButton = new JButton( app, 14, 418, 386, 66, 30, 4, 1, 0, 65535, 81, 0 );
		titleLabel = new JStatic( app, 15, 158, 18, 100, 20, 4, -1, 5, 56, 65535, 0 );
		labelRow1 = new JStatic( app, 16, 158, 44, 130, 20, 4, -1, 0, 59, 65535, 1024 );
		labelRow2 = new JStatic( app, 17, 158, 60, 130, 18, 4, -1, 0, 565, 65535, 1024 );
		labelRow3 = new JStatic( app, 18, 158, 76, 150, 30, 4, -1, 0, 46, 65535, 1024 );
		labelRight1 = new JStatic( app, 19, 384, 102, 80, 16, 4, -1, 0, 567, 65535, 1024 );
		labelRight2 = new JStatic( app, 20, 384, 118, 80, 16, 4, -1, 0, 569, 65535, 1024 );
		sectionLabelA = new JStatic( app, 21, 158, 174, 150, 20, 4, -1, 5, 57, 65535, 0 );
		labelRow4 = new JStatic( app, 22, 158, 204, 120, 16, 4, -1, 0, 573, 65535, 1024 );
		sectionLabelB = new JStatic( app, 23, 158, 294, 100, 20, 4, -1, 5, 58, 65535, 0 );
		labelRow5 = new JStatic( app, 24, 158, 326, 100, 16, 4, -1, 0, 357, 65535, 1024 );
		noteField = new JStatic( app, 25, 260, 328, 90, 16, 10, -1, 0, 62, 65535, 0 );
		field14 = new JStatic( app, 26, 260, 204, 50, 16, 2, -1, 0, 63, 65535, 0 );
		field0 = new JStatic( app, 27, 288, 44, 90, 16, 2, -1, 0, 68, 65535, 0 );
		field1 = new JStatic( app, 28, 288, 60, 50, 16, 2, -1, 0, 67, 65535, 0 );
		field2 = new JStatic( app, 29, 288, 76, 40, 16, 2, -1, 0, 66, 65535, 0 );
		field10 = new JStatic( app, 30, 456, 102, 158, 16, 2, -1, 0, 65, 65535, 0 );
		field11 = new JStatic( app, 31, 456, 118, 152, 14, 2, -1, 0, 64, 65535, 0 );
		headerRight1 = new JStatic( app, 32, 384, 60, 140, 14, 4, -1, 0, 48, 65535, 1024 );
		headerRight2 = new JStatic( app, 33, 384, 76, 140, 16, 4, -1, 0, 179, 65535, 1024 );
		field4 = new JStatic( app, 34, 524, 60, 35, 14, 2, -1, 0, 69, 65535, 0 );
		field5 = new JStatic( app, 35, 524, 76, 98, 20, 2, -1, 0, 69, 65535, 0 );
		// Id 36: a click on a row reaches showSelection, which refreshes the lower fields for that
		// row.
		resultsTable = new JTable( app, 36, 370, 170, 250, 100, -1, -1, 0, 170, 65535, 0 );
		// frame
		frameTop = new JFrame( app, 37, 132, 6, 494, 152, 4, -1, 0, 65535, 65535, 7 );
		frameMiddle = new JFrame( app, 38, 132, 164, 494, 116, 4, -1, 0, 65535, 65535, 7 );
		frameBottom = new JFrame( app, 39, 132, 286, 494, 136, 4, -1, 0, 65535, 65535, 7 );
		// Ids 40, 78 and 82 (order button, print button, check box) map to addToOrder, printSpecs
		// and refreshSelection.
		orderButton = new JButton( app, 40, 484, 386, 34, 30, -1, 1, 0, 65535, 80, 0 );
		headerRight0 = new JStatic(app, 44, 384, 44, 165, 16,4,-1,0,121, 65535, 0);
		field3 = new JStatic(app, 45, 524, 44, 30, 16,2,-1,0,65535, 65535, 0);
		labelRow9 = new JStatic(app, 46, 158, 234, 60, 16,4,-1,0,571, 65535, 0);
		field12 = new JStatic(app, 47, 260, 234, 110, 16,2,-1,0,65535, 65535, 0);
		labelRow1b = new JStatic(app, 48, 158, 102, 120, 16,4,-1,0,203, 65535, 0);
		labelRow2b = new JStatic(app, 49, 158, 118, 120, 16,4,-1,0,566, 65535, 0);
		labelRow3b = new JStatic(app, 50, 158, 134, 120, 16,4,-1,0,314, 65535, 0);
		field6 = new JStatic(app, 51, 260, 102, 118, 18,2,-1,0,65535, 65535, 0);
		field7 = new JStatic(app, 52, 260, 118, 140, 16,2,-1,0,65535, 65535, 0);
		field8 = new JStatic(app, 53, 260, 134, 120, 14,2,-1,0,65535, 65535, 0);
		detailLabelA = new JStatic( app, 58, 158, 218, 92, 20, 4, -1, 0, 356, 65535, 0 );
		detailValue = new JStatic( app, 59, 260, 218, 72, 18, 2, -1, 0, 65535, 65535, 0 );
		noteLabel = new JStatic( app, 60, 158, 342, 100, 16, 4, -1, 0, 228, 65535, 0 );
		noteValue = new JStatic( app, 61, 260, 342, 226, 16, 10, -1, 0, 65535, 65535, 0 );
		labelRow12 = new JStatic( app, 62, 158, 356, 74, 18, 4, -1, 0, 568, 65535, 0 );
		typeValue = new JStatic( app, 63, 260, 356, 120, 18, 10, -1, 0, 65535, 65535, 0 );
		field14b = new JStatic( app, 69, 306, 204, 35, 16, 2, -1, 0, 134, 65535, 0 );
		field0b = new JStatic( app, 70, 320, 60, 35, 16, 2, -1, 0, 134, 65535, 0 );
		field1b = new JStatic( app, 71, 320, 76, 35, 16, 2, -1, 0, 154, 65535, 0 );
		field3b = new JStatic( app, 72, 558, 44, 35, 16, 2, -1, 0, 154, 65535, 0 );
		field4b = new JStatic( app, 73, 558, 60, 35, 16, 2, -1, 0, 154, 65535, 0 );
		printButton = new JButton( app, 78, 384, 386, 34, 30, 1, 1, 0, 65535, 418, 0 );
		headerRight3 = new JStatic( app, 80, 384, 134, 72, 20, 4, -1, 0, 570, 65535, 0 );
		field13 = new JStatic( app, 81, 456, 134, 164, 20, 2, -1, 0, 65535, 65535, 0 );
		checkBox = new JCheckBox( app, 82, 382, 324, 110, 20, 4, -1, 0, 574, 65535, 0 );
		// ADD CONTROLS
		// static
		Add( valveLabelA );
		Add( valveLabelB );
		Add( valveLabelC );
		Add( printingLabel );
		Add( titleLabel );
		Add( labelRow1 );
		Add( labelRow2 );
		Add( labelRow3 );
		Add( labelRight1 );
		Add( sectionLabelA );
		Add( labelRow4 );
		Add( sectionLabelB );
		Add( labelRow5 );
		Add( field14b ); // 134
		Add( field0b ); // 134
		Add( field3b ); // 154
		Add( field4b ); // 154
		Add( headerRight3 );
		Add( labelRow9 );
		Add( headerRight1 );
		Add( headerRight2 );
		Add( headerRight0);
		Add( labelRow1b);
		Add( labelRow2b);
		Add( labelRow3b);
		// buttons
		leftButton.addPicture( "LEFT.png" );
		Add( leftButton );
		rightButton.addPicture( "RIGHT.png" );
		Add( rightButton );
		homeButton.addPicture( "HOME.png" );
		Add( homeButton );
		sliderButton.addPicture( "SLIDER.png" );
		Add( sliderButton );
		// results list
		resultsTable.setViewId( 253.0 );
		Add( resultsTable );
		orderButton.addPicture( "ORDER.png");
		Add( orderButton );
		Add( backHotspot );
		Add( sideHotspotA);
		Add( sideHotspotB);
		printButton.addPicture("PRINT.png");
		Add( printButton );
		Add(checkBox);
		// frames
		Add( frameTop );
		Add( frameMiddle );
		Add( frameBottom );
		Add( noteField );
		Add( field14 );
		Add( field0 );
		Add( field1 );
		Add( field2 );
		Add( field10 );
		Add( field4 );
		Add( field5 );
		Add( field3 );
		Add( field12 );
		Add( field6 );
		Add( field7 );
		Add( labelRight2 );
		Add( field11 );
		Add( field8 );
		Add(headerLabel);
		Add(modeLabel);
		Add(detailLabelA);
		Add(detailValue);
		Add(noteLabel);
		Add(noteValue);
		Add(labelRow12);
		Add(typeValue);
		Add(field1b);
		Add(field13);
		// bitmaps
		logoPicture.addPicture( 0, "clogo.png" );
		Add( logoPicture );
		arrowPicture.addPicture( 0, "rarrow.png" );
		Add( arrowPicture);
		// form color
		setBkgdColor( 8 );
	}


	// -------------------------------------------------------------------------
	// METHODS


	/**
	 * Handles control and form events.
	 *
	 * @param controlid
	 * @param eventid
	 */
	public int respondToEvent( int controlid, int eventid )
	{
		// Returns 1 when a case handles the event and 0 otherwise; an unknown control id leaves
		// the inner switch through break and reaches the final return.
		switch ( eventid )
		{
			// Set control
			case 0:
				switch ( controlid )
				{
					case -1:
						disableRightButton();
						return 1;
					// Ids 6 and 43 lead to the same form 39, while 13, 14, 41 and 42 each open a
					// different form.
					case 6:
						app.showForm( 39 );
						return 1;
					case 13:
						app.showForm( 0 );
						return 1;
					case 14:
						app.showForm( 7 );
						return 1;
					case 43:
						app.showForm( 39 );
						return 1;
					case 41:
						app.showForm( 4 );
						return 1;
					case 42:
						app.showForm( 1 );
						return 1;
					case 36:
						showSelection();
						return 1;
					case 40:
						addToOrder();
						return 1;
					case 78:
						printSpecs();
						return 1;
					case 82:
						refreshSelection();
						return 1;
				}
				break;
			// Form refresh
			case 2:
				switch ( controlid )
				{
					// The refresh event with control -1 is the one place loadSpecs runs, so values
					// are read again each time the form is refreshed.
					case -1:
						loadSpecs();
						return 1;
				}
				break;
		}
		return 0;
	}


	private void disableRightButton()
	{
		rightButton.setEnabled( false );
	}


	private void loadSpecs()
	{
		// Conversion factors are set before the setValue calls below: field14 and field1 share
		// global 4, field2 to field4 use the pair 10 and 11, and the table's column 2 uses 7 and
		// 8.
		modeLabel.setValue(app.getModStringVar(14, 0));
		// Disabled here; showSelection enables it again depending on which column 9 values the
		// selection table holds.
		checkBox.setEnabled(false);
		field14.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
		field1.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
		field2.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11));
		field3.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11));
		field4.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11));
		detailValue.setConvFactor(app.getGlobalNumVar(5), 0.0, 1);
		resultsTable.setConvFactor(2, app.getGlobalNumVar(7), app.getGlobalNumVar(8));
		specData.setConvFactor(12, 0.0, 0.0);
		// Spec columns map one to one onto fieldN for 0 to 8 and 10 to 14; column 9 is not read
		// here.
		field0.setValue(specData.getStringValue(0.0));
		field1.setValue(specData.getStringValue(1.0));
		field2.setValue(specData.getStringValue(2.0));
		field3.setValue(specData.getStringValue(3.0));
		field4.setValue(specData.getStringValue(4.0));
		field5.setValue(specData.getStringValue(5.0));
		field6.setValue(specData.getStringValue(6.0));
		field7.setValue(specData.getStringValue(7.0));
		field8.setValue(specData.getStringValue(8.0));
		field10.setValue(specData.getStringValue(10.0));
		field11.setValue(specData.getStringValue(11.0));
		field12.setValue(specData.getStringValue(12.0));
		field13.setValue(specData.getStringValue(13.0));
		field14.setValue(specData.getStringValue(14.0));
		// detail row is only shown when spec value 5 is "3"
		if (specData.getStringValue(5.0).compareTo("3") != 0)
		{
			detailValue.hide();
			detailLabelA.hide();
		}
		else
		{
			detailValue.show();
			detailLabelA.show();
		}
		// The table is updated before its count is read; with 4 rows id1 is 3.0, the last
		// zero-based index, and with none it is -1.0.
		resultsTable.update();
		// select the last row
		double id1 = (double)resultsTable.getCount() - 1.0;
		resultsTable.setIndex(id1);
		// showSelection returns at once if the table reports a negative selected index, so an
		// empty table leaves the lower fields as they were.
		showSelection();
		//adjust column size
		resultsTable.SetColumnWidth(0, 125);
		resultsTable.SetColumnWidth(1, 55);
		resultsTable.SetColumnWidth(2, 50);
		resultsTable.layoutColumns();
		resultsTable.setSizeMode(3);
	}


	/**
	 * Filters selectionData by the row's column 3 number and column 1 text with column 7 at 0,
	 * clears column 9 and updates, then uses that same number to find the valve row and the
	 * valve's column 4 to find the coil.
	 */
	private void showSelection()
	{
		// No selected row means nothing to look up; every table filter stays as it was.
		if(resultsTable.getSelIndex() < 0) return;
		selectionData.select(1.0, resultsTable.getNumValue(3.0));
		selectionData.select(5.0, resultsTable.getStringValue(1.0));
		selectionData.select( 7.0, 0.0);
		// uncheck check mark
		selectionData.clear(9.0);
		selectionData.update();
		// get the row of the valve
		valveData.select( 0.0, resultsTable.getNumValue( 3.0 ) );
		valveData.update();
		// fill screen.
		field12.setValue(valveData.getStringValue(3.0));
		coilData.select(1.0, valveData.getNumValue(4.0));
		coilData.update();
		// findValue results are compared with 1; only when column 7 holds both 0 and 1 does the
		// filter switch from the 0 set above to 1.
		if( selectionData.findValue(7.0,0.0) == 1)
		{
			if( selectionData.findValue(7.0,1.0) == 1)
			{
				selectionData.select( 7.0, 1.0);
				selectionData.update();
			}
		}
		typeValue.setValue(coilData.getStringValue(5.0));
		// Three outcomes: no 0 in column 9 checks the box, enables it and selects 1; both 0 and 1
		// present leaves it unchecked but enabled; only 0 present leaves it unchecked and
		// disabled.
		if( selectionData.findValue(9.0,0.0) == 1)
		{
			if( selectionData.findValue(9.0,1.0) == 1)
			{
				checkBox.unCheck();
				checkBox.setEnabled(true);
				selectionData.findValue(9.0,0.0);
			}
			else
			{
				checkBox.setEnabled(false);
				selectionData.findValue(9.0, 0.0);
				checkBox.unCheck();
			}
		}
		else
		{
			checkBox.check();
			checkBox.setEnabled(true);
			selectionData.select(9.0,1.0);
		}
		// notes
		String stringTemp = selectionData.getStringValue(12.0);
		noteField.setValue(stringTemp);
		if (selectionData.getStringValue(13.0).compareTo("") != 0)
		{
			noteValue.setValue(selectionData.getStringValue(13.0));
			noteValue.show();
			noteLabel.show();
		}
		else
		{
			noteValue.setValue("");
			noteValue.hide();
			noteLabel.hide();
		}
	}
	/**
	 * Builds order text from the displayed fields, e.g. field0 "A", field6 "B", table column 1 "C"
	 * and field8 "D" give "Valve: A, B, C, D", then appends coil details either to that text or to
	 * a separate part2.
	 */
	private void addToOrder()
	{
		//set global var
		app.setGlobalNumVar( 6, 1.0 );
		// transfer and order
		String part1 = "Valve: ";
		part1 += field0.getText() + ", ";
		part1 += field6.getText() + ", ";
		part1 += resultsTable.getStringValue(1.0) + ", ";
		part1 += field8.getText();
		String part2 = "";
		// When typeValue equals language string 245, the coil text is folded into part1 and part2
		// stays empty; otherwise it goes to part2 for its own order line.
		if (typeValue.getText().compareTo(app.getLangString(245)) == 0)
		{
			part1 += ", Coil: " + field10.getText() + ", " + field11.getText() + ", " +field13.getText();
		}
		else
		{
			part2 = "Coil: " + field10.getText() + ", " +field11.getText() + ", " + field13.getText();
		}
		if (checkBox.isChecked())
		{
			// 574 is also the number passed when building checkBox, so the appended text matches
			// the check box caption.
			part1 += ", " + app.getLangString( 574 );
		}
		// add data
		if (noteField.getText().compareTo("") != 0)
		{
			orderLineData.add();
			orderLineData.setNumValue( 0.0, 0.0 );
			orderLineData.setNumValue( 1.0, 0.0 );
			orderLineData.setStringValue( 2.0, resultsTable.getStringValue(0.0) );
			orderLineData.setStringValue( 3.0, noteField.getText() );
			orderLineData.setNumValue( 5.0, 1.0 );
			orderLineData.setStringValue( 4.0, app.getLangString( 114 ) );
			orderLineData.setStringValue( 6.0, part1 );
		}
		// The inverse of the earlier test, so this coil line is added exactly when part2 was
		// filled.
		if (typeValue.getText().compareTo(app.getLangString(245)) != 0)
		{
			orderLineData.add();
			orderLineData.setNumValue( 0.0, 0.0 );
			orderLineData.setNumValue( 1.0, 0.0 );
			orderLineData.setStringValue( 2.0, resultsTable.getStringValue(0.0) );
			orderLineData.setStringValue( 3.0, typeValue.getText() );
			orderLineData.setNumValue( 5.0, 1.0 );
			orderLineData.setStringValue( 4.0, app.getLangString( 568 ) );
			orderLineData.setStringValue( 6.0, part2 );
		}
		// The note line carries noteValue text and an empty description in column 6.
		if (noteValue.getText().compareTo("") != 0)
		{
			orderLineData.add();
			orderLineData.setNumValue( 0.0, 0.0 );
			orderLineData.setNumValue( 1.0, 0.0 );
			orderLineData.setStringValue( 2.0, resultsTable.getStringValue(0.0) );
			orderLineData.setStringValue( 3.0, noteValue.getText() );
			orderLineData.setNumValue( 5.0, 1.0 );
			orderLineData.setStringValue( 4.0, app.getLangString( 228 ) );
			orderLineData.setStringValue( 6.0, "" );
		}
		// The form is switched only after all order lines are appended.
		app.showForm( 34 );
	}

	/**
	 * printingLabel is hidden only for the duration of the filePrint call and shown again once
	 * that call returns.
	 */
	private void printSpecs()
	{
		// hide the label while printing
		printingLabel.hide();
		app.filePrint();
		printingLabel.show();
	}

	/**
	 * Writes the check box state into the column 9 filter, updates, then rereads the notes; unlike
	 * showSelection it only sets noteValue text and leaves its visibility and that of noteLabel
	 * unchanged.
	 */
	private void refreshSelection()
	{
		if (checkBox.isChecked())
		{
			selectionData.select(9.0, 1.0);
		}
		else
		{
			selectionData.select(9.0, 0.0);
		}
		selectionData.update();
		// notes
		String stringTemp = selectionData.getStringValue(12.0);
		noteField.setValue(stringTemp);
		if (selectionData.getStringValue(13.0).compareTo("") != 0)
		{
			noteValue.setValue(selectionData.getStringValue(13.0));
		}
		else
		{
			noteValue.setValue("");
		}

	}
}
