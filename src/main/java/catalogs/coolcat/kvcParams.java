/*
 * Collects inputs for a calculation on one JForm, restores them from stored setting rows, and
 * turns them into result rows before switching to another form. The constructor binds the static
 * DataRef fields to table proxies and lays out every control. respondToEvent routes events: target
 * 0 runs button and change actions, and other targets move focus or re-evaluate typeCombo.
 * loadSettings seeds default rows when the setting views are empty and fills the controls, while
 * calculate reads them, derives a factor and narrows proxy rows. Module number variable 9 is a
 * flag shared by onShow, loadSettings and saveSetting that decides whether loadSettings refills
 * the controls from stored rows.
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

public class kvcParams extends JForm
{
	private JPicture logoPicture;
	private JStatic label1;
	private JStatic label2;
	private JStatic label3;
	private JHotspot logoHotspot;
	private JHotspot arrowHotspot;
	private JStatic label4;
	private JStatic valueLabel;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic label5;
	private JStatic label6;
	private JStatic label7;
	private JStatic label8;
	private JStatic label9;
	private JStatic label10;
	private JStatic label11;
	private JStatic titleLabel;
	private JStatic label12;
	private JStatic label13;
	private JComboBox typeCombo;
	private JEdit tempEdit;
	private JEdit maxEdit;
	private JComboBox modeCombo;
	private JComboBox subtypeCombo;
	private JEdit flowEdit;
	private JEdit pressureEdit;
	private JComboBox savedCombo;
	private JFrame panelFrame;
	private JStatic versionLabel;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic unitLabel1;
	private JStatic unitLabel2;
	private JStatic unitLabel3;
	private JStatic unitLabel4;
	private JButton addButton;
	private JStatic noteLabel;
	private JEdit percentEdit;
	private JStatic unitLabel5;
	private JStatic errorLabel;
	private JStatic statusLabel;
	
	/**
	 * These are static, so every kvcParams instance shares the same six proxies, and each
	 * constructor call rebinds them.
	 */
	private static DataRef settingsTable;
	private static DataRef nonUserTable;
	private static DataRef counterTable;
	private static DataRef templateTable;
	private static DataRef userTable;
	private static DataRef tableRef123;
	/**
	 * Filled on first use by getTabbableComponents; its length of 10 equals the number of controls
	 * stored there.
	 */
	private Component[] tabbableComponents = new Component[10];


    public kvcParams()
    {
		super( 17, 0, 0, 640, 480, -1, -1, 0, 254, 65535, 0 );
			// These proxies are fetched once and reused by the methods below; every other table is
			// fetched through GetTableProxy at each use.
			settingsTable = GetTableProxy( 259 );
			nonUserTable = GetTableProxy( 260 );
			counterTable = GetTableProxy( 62 );
			templateTable = GetTableProxy( 194 );
			userTable = GetTableProxy( 261 );
			tableRef123 = GetTableProxy( 126 );
		// The second constructor argument of each control matches the event values in
		// respondToEvent, e.g. rightButton is 7 and event 7 with target 0 runs calculate.
		logoPicture = new JPicture( app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728 );
		logoHotspot = new JHotspot( app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1 );
		label1 = new JStatic( app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0 );
		label2 = new JStatic( app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0 );
		label3 = new JStatic( app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0 );
		arrowHotspot = new JHotspot( app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1 );
		label4 = new JStatic( app, 48, 10, 52, 120, 43, 4, 8, 4, 188, 65535, 512 );
		valueLabel = new JStatic( app, 49, 8, 88, 116, 20, 4, 8, 3, 254, 65535, 512 );
		arrowPicture = new JPicture( app, 5, 20, 140, 16, 14, -1, -1, 0, 65535, 65535, 1 );
		leftButton = new JButton( app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0 );
		rightButton = new JButton( app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0 );
		label5 = new JStatic( app, 10, 158, 28, 150, 28, 4, -1, 5, 42, 65535, 0 );
		label6 = new JStatic( app, 11, 158, 200, 336, 28, 4, -1, 5, 526, 65535, 0 );
		label7 = new JStatic( app, 12, 158, 84, 150, 20, 4, -1, 0, 44, 65535, 1024 );
		label8 = new JStatic( app, 13, 158, 110, 150, 20, 4, -1, 0, 45, 65535, 1024 );
		label9 = new JStatic( app, 14, 396, 80, 150, 30, 4, -1, 0, 121, 65535, 1024 );
		label10 = new JStatic( app, 15, 158, 238, 150, 16, 4, -1, 0, 49, 65535, 1024 );
		label11 = new JStatic( app, 16, 158, 264, 150, 18, 4, -1, 0, 50, 65535, 1024 );
		titleLabel = new JStatic( app, 17, 292, 34, 98, 20, 4, -1, 0, 51, 65535, 0 );
		label12 = new JStatic( app, 18, 158, 136, 150, 22, 4, -1, 0, 275, 65535, 1024 );
		label13 = new JStatic( app, 19, 396, 110, 150, 16, 4, -1, 0, 48, 65535, 1024 );
		typeCombo = new JComboBox( app, 20, 282, 84, 76, 82, 4, -1, 0, 65535, 65535, 0 );
		tempEdit = new JEdit( app, 23, 282, 136, 50, 20, 4, 8, 0, 65535, 65535, 196608 );
		maxEdit = new JEdit( app, 25, 526, 110, 50, 20, 4, -1, 0, 65535, 65535, 196608 );
		modeCombo = new JComboBox( app, 27, 256, 238, 102, 76, 4, -1, 0, 65535, 65535, 0 );
		subtypeCombo = new JComboBox( app, 28, 256, 264, 102, 80, 4, -1, 0, 65535, 65535, 0 );
		flowEdit = new JEdit( app, 30, 282, 110, 50, 20, 4, -1, 0, 65535, 65535, 196608 );
		pressureEdit = new JEdit( app, 31, 526, 84, 50, 20, 4, -1, 0, 65535, 65535, 196608 );
		savedCombo = new JComboBox( app, 32, 422, 34, 192, 50, 4, -1, 0, 65535, 140, 0 );
		panelFrame = new JFrame( app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7 );
		versionLabel = new JStatic( app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256 );
		homeButton = new JButton( app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0 );
		sliderButton = new JButton( app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0 );
		unitLabel1 = new JStatic( app, 56, 580, 110, 35, 20, -1, -1, 0, 133, 65535, 0 );
		unitLabel2 = new JStatic( app, 57, 580, 84, 35, 20, -1, -1, 0, 133, 65535, 0 );
		unitLabel3 = new JStatic( app, 58, 336, 110, 32, 20, -1, -1, 0, 134, 65535, 0 );
		unitLabel4 = new JStatic( app, 60, 336, 136, 32, 20, -1, -1, 0, 135, 65535, 0 );
		addButton = new JButton( app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 219, 0 );
		noteLabel = new JStatic( app, 66, 396, 238, 130, 40, 4, -1, 0, 263, 65535, 1024 );
		percentEdit = new JEdit( app, 67, 526, 238, 50, 20, 4, -1, 0, 65535, 65535, 196608 );
		unitLabel5 = new JStatic( app, 68, 580, 238, 35, 20, -1, -1, 0, 262, 65535, 0 );
		errorLabel = new JStatic( app, 71, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528 );
		statusLabel = new JStatic( app, 72, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0 );
		Add( label1 );
		Add( label2 );
		Add( label3 );
		Add( label5 );
		Add( label6 );
		Add( label7 );
		Add( label8 );
		Add( label9 );
		Add( label10 );
		Add( label11 );
		Add( titleLabel );
		Add( label13 );
		Add( versionLabel );
		Add( label4 );
		Add( valueLabel );
		Add( unitLabel1 );
		Add( unitLabel2 );
		Add( unitLabel3 );
		Add( unitLabel4 );
		Add( noteLabel );
		Add( unitLabel5 );
		Add( errorLabel );
		Add( statusLabel );
		Add( label12 );
		leftButton.addPicture( "LEFT.png" );
		Add( leftButton );
		rightButton.addPicture( "RIGHT.png" );
		Add( rightButton );
		typeCombo.setViewId( 112 );
		typeCombo.setDisplayField( 0 );
		Add( typeCombo );
		// tempEdit, maxEdit and pressureEdit masks start with a [-] token, while the flowEdit and
		// percentEdit masks do not; every edit passes 2 as the first argument.
		tempEdit.setFormat( 2, "[-][#][#][.#]" );
		Add( tempEdit );
		maxEdit.setFormat( 2, "[-][#][#][#][.#]" );
		Add( maxEdit );
		modeCombo.setViewId( 121 );
		modeCombo.setDisplayField( 0 );
		Add( modeCombo );
		subtypeCombo.setViewId( 122 );
		subtypeCombo.setDisplayField( 0 );
		Add( subtypeCombo );
		flowEdit.setFormat( 2, "[#][#][#][.#]" );
		Add( flowEdit );
		pressureEdit.setFormat( 2, "[-][#][#][#][.#]" );
		Add( pressureEdit );
		savedCombo.setViewId( 261 );
		savedCombo.setDisplayField( 0 );
		Add( savedCombo );
		homeButton.addPicture( "HOME.png" );
		Add( homeButton );
		sliderButton.addPicture( "SLIDER.png" );
		Add( sliderButton );
		Add( logoHotspot );
		Add( arrowHotspot );
		addButton.addPicture( "ADD.png" );
		Add( addButton );
		percentEdit.setFormat( 2, "[#][#][.#]" );
		Add( percentEdit );
		Add( panelFrame );
		logoPicture.addPicture( 0, "clogo.png" );
		Add( logoPicture );
		arrowPicture.addPicture( 0, "rarrow.png" );
		Add( arrowPicture );
		setBkgdColor( 8 );
    }

    /**
     * Returns 1 when the event was handled and 0 otherwise, so any unmatched event or target falls
     * through to the final return.
     */
    public int respondToEvent( int event, int target )
    {
		// With target 0 the event value picks an action, such as a button press or a combo change,
		// and -1 here runs onShow.
		if( target == 0 )
        {
            switch( event )
            {
                case -1:
					onShow();
                    return 1;
                case 6:
					goBack();
                    return 1;
                case 7:
					calculate();
                    return 1;
                case 20:
					clampValues();
                    return 1;
                case 27:
					updateSubtypeFilter();
                    return 1;
                case 32:
					applySavedSetting();
                    return 1;
                case 35:
					app.showForm( 0 );
                    return 1;
                case 36:
					app.showForm( 7 );
                    return 1;
                case 37:
					app.showForm( 4 );
                    return 1;
                case 38:
					app.showForm( 1 );
                    return 1;
                case 62:
					saveSetting();
                    return 1;
            }
        }
        else
        {
            // Target 1 moves focus along the same chain that getTabbableComponents lists, e.g.
            // event 23 from tempEdit moves to pressureEdit, then 31 to maxEdit. Target 2 on the
            // four edits re-evaluates typeCombo. Events 20, 27 and 28 move focus for any nonzero
            // target.
            switch( event )
            {
                case -1:
                    switch( target )
                    {
                        // Event -1 with target 2 loads the stored settings, while -1 with target 0
                        // runs onShow.
                        case 2:
							loadSettings();
                            return 1;
                    }
                    break;
                case 20:
					flowEdit.getFocus();
                    return 1;
                case 23:
                    switch( target )
                    {
                        case 1:
							pressureEdit.getFocus();
                            return 1;
                        case 2:
							refreshType1();
                            return 1;
                    }
                    break;
                case 25:
                    switch( target )
                    {
                        case 1:
							modeCombo.getFocus();
                            return 1;
                        case 2:
							refreshType2();
                            return 1;
                    }
                    break;
                case 27:
					subtypeCombo.getFocus();
                    return 1;
                case 28:
					percentEdit.getFocus();
                    return 1;
                case 30:
                    switch( target )
                    {
                        case 1:
							tempEdit.getFocus();
                            return 1;
                        case 2:
							refreshType3();
                            return 1;
                    }
                    break;
                case 31:
                    switch( target )
                    {
                        case 1:
							maxEdit.getFocus();
                            return 1;
                        case 2:
							refreshType4();
                            return 1;
                    }
                    break;
                case 67:
                    if( target == 1 )
                    {
						rightButton.getFocus();
                        return 1;
                    }
                    break;
            }
        }
        return 0;
    }

	/**
	 * Setting flag 9 to 1 makes the next loadSettings refill every control from the stored rows
	 * instead of keeping the current entries.
	 */
	private void onShow()
	{
		app.setModNumVar( 9, 0, 1 );
		titleLabel.hide();
		addButton.hide();
		savedCombo.hide();
	}

	/**
	 * Filters the limit and option proxies, seeds missing setting rows, picks the saved entry,
	 * then fills or keeps the controls and clears flag 9.
	 */
	private void loadSettings()
	{
		valueLabel.setValue( app.getModStringVar( 14, 0 ));
		// Proxy 197 is reset and filtered by module string 13 here; clampValues later adds a
		// column 2 select on this same proxy and reads its limit columns.
		GetTableProxy( 197 ) . clear( -1 );
		GetTableProxy( 197 ).select( 0, app.getModStringVar( 13, 0 ));
		GetTableProxy( 197 ).update();
		
		// Module variable 11 equal to 2 sets a minimum of 999 on column 4, 3 or more sets a
		// maximum of 1000, and any other value, including 0 or a negative one, clears column 4.
		if( app.getModNumVar( 11, 0 ) == 2 )
		{
			GetTableProxy( 98 ) . setMinValue( 4, 999 );
		}
		else if( app.getModNumVar( 11, 0 ) >= 3 )
		{
			GetTableProxy( 98 ) . setMaxValue( 4, 1000 );
		}
		else
		{
			GetTableProxy( 98 ).clear( 4 );
		}
		GetTableProxy( 98 ).update();
		
		// pressureEdit and maxEdit get the same globals 10 and 11, so both convert alike; flowEdit
		// passes 0 and 1 instead of a second global.
		flowEdit.setConvFactor( app.getGlobalNumVar( 4 ), 0, 1 );
		pressureEdit.setConvFactor( app.getGlobalNumVar( 10 ), app.getGlobalNumVar( 11 ), 0 );
		maxEdit.setConvFactor( app.getGlobalNumVar( 10 ), app.getGlobalNumVar( 11 ), 0 );
		tempEdit.setConvFactor( app.getGlobalNumVar( 7 ), app.getGlobalNumVar( 8 ), 0 );
		
		// Hiding both labels keeps a message from an earlier calculate from showing on reload.
		statusLabel.hide();
		errorLabel.hide();

		settingsTable.update();
		// An empty view gets a "Default" row keyed by counter column 0, and the counter then
		// records that key in column 1 and moves on. Example: with column 0 at 5 the new row gets
		// key 5, column 1 becomes 5 and column 0 becomes 6. Columns 4 to 8 copy template row 0
		// columns 2 to 6.
		if( settingsTable.getCount() == 0 )
		{
			settingsTable.add();
			settingsTable.setNumValue( 2, counterTable.getNumValue( 0 ));
			counterTable.setNumValue( 1, counterTable.getNumValue( 0 ));
			counterTable.setNumValue( 0, counterTable.getNumValue( 0 ) + 1 );
			templateTable.setIndex( 0 );
			settingsTable.setStringValue( 3, app.getModStringVar( 13, 0 ));
			settingsTable.setStringValue( 4, templateTable.getStringValue( 2 ));
			settingsTable.setStringValue( 5, templateTable.getStringValue( 3 ));
			settingsTable.setStringValue( 6, templateTable.getStringValue( 4 ));
			settingsTable.setStringValue( 7, templateTable.getStringValue( 5 ));
			settingsTable.setStringValue( 8, templateTable.getStringValue( 6 ));
			settingsTable.setStringValue( 0, "Default" );
			settingsTable.setStringValue( 1, "Predefined settings" );
		}

		nonUserTable.update();
		// The seeded row has key 65000, above the 64999 cap put on userTable column 2 below, so it
		// stays out of the userTable view. Its columns 4 to 6 come from template row 1.
		if( nonUserTable.getCount() == 0 )
		{
			settingsTable.add();
			templateTable.setIndex( 1 );
			settingsTable.setNumValue( 2, 65000 );
			settingsTable.setStringValue( 3, app.getModStringVar( 13, 0 ));
			settingsTable.setStringValue( 4, templateTable.getStringValue( 2 ));
			settingsTable.setStringValue( 5, templateTable.getStringValue( 3 ));
			settingsTable.setStringValue( 6, templateTable.getStringValue( 4 ));
			settingsTable.setStringValue( 1, "Non user settings" );
			// Re-updating makes the new row visible to the nonUserTable reads that fill modeCombo,
			// subtypeCombo and percentEdit.
			nonUserTable.update();
		}

		userTable.setMaxValue( 2, 64999 );
		userTable.update();
		savedCombo.update( false );
		// findValue returns -1 when nothing matches, so this tries the name in module string 15,
		// then the row keyed by counter column 1, whose name is read from userTable column 0, and
		// finally "Default".
		if( savedCombo.findValue( 0, app.getModStringVar( 15, 0 )) == -1 )
		{
			settingsTable.findValue( 2, counterTable.getNumValue( 1 ));
			if( savedCombo.findValue( 0, userTable.getStringValue( 0 )) == -1 )
			{
				savedCombo.findValue( 0, "Default" );
			}
		}
		
		// Module string 4 holds the value of string 13 stored at the end of the previous call, so
		// a change of string 13 since then also forces a refill.
		if( app.getModNumVar( 9, 0 ) != 1 && app.getModStringVar( 4, 0 ).compareTo( app.getModStringVar( 13, 0 )) != 0 )
		{
			savedCombo.reEvaluate();
			app.setModNumVar( 9, 0, 1 );
		}
		
		// When the flag is set the controls take userTable columns 4 to 8 and nonUserTable columns
		// 4 to 6; otherwise what the user typed is kept and only typeCombo is re-evaluated.
		if( app.getModNumVar( 9, 0 ) == 1 )
		{
			typeCombo.update( false );
			typeCombo.findValue( 0, userTable.getStringValue( 4 ));
			typeCombo.reEvaluate();
			flowEdit.setValue( userTable.getStringValue( 5 ));
			tempEdit.setValue( userTable.getStringValue( 6 ));
			pressureEdit.setValue( userTable.getStringValue( 7 ));
			maxEdit.setValue( userTable.getStringValue( 8 ));

			modeCombo.update( false );
			modeCombo.findValue( 0, nonUserTable.getStringValue( 4 ));
			subtypeCombo.update( false );
			subtypeCombo.findValue( 0, nonUserTable.getStringValue( 5 ));
			percentEdit.setValue( nonUserTable.getStringValue( 6 ));
		}
		else
		{
			typeCombo.reEvaluate();
		}
		typeCombo.getFocus();
		typeCombo.reEvaluate();
		app.setModStringVar( 4, 0, app.getModStringVar( 13, 0 ));
		// Clearing the flag means a later load keeps the current entries unless onShow,
		// saveSetting or a changed string 13 sets it again.
		app.setModNumVar( 9, 0, 0 );
	}

	private void goBack()
	{
		app.showForm( 1 );
    }

	/**
	 * Reads the controls, derives a factor and an absorption value, narrows proxies 97, 125 and
	 * tableRef123, records inputs in proxy 127 and switches to form 19; an empty result shows an
	 * error label and returns early.
	 */
	private void calculate()
	{
		statusLabel.setLangString( 163 );
		statusLabel.show();
		// The subtype filter is refreshed first, so subtypeCombo's columns read below follow the
		// current mode selection.
		updateSubtypeFilter()	;
		// Guarantees proxy 127 has a row for the setNumValue and setStringValue calls that follow.
		if( GetTableProxy( 127 ).getCount() == 0 )
		{
			GetTableProxy( 127 ).add();
		}
		double method_4_factor;
		double typeRowCount;
		
		// Both result proxies are cleared and emptied so rows from an earlier run cannot mix into
		// this one.
		GetTableProxy( 125 ).clear( -1 );
		tableRef123.clear( -1 );
		GetTableProxy( 125 ).removeAll();
		tableRef123.removeAll();

		if( subtypeCombo.getNumValue( 5 ) == 3 )
		{
			app.setModNumVar( 6, 0, 1 );
		}
		else
		{
			app.setModNumVar( 6, 0, 0 );
		}

		GetTableProxy( 97 ).select( 0, subtypeCombo.getNumValue( 5 ));
		GetTableProxy( 97 ).select( 1, typeCombo.getNumValue( 2 ));
		// Clearing columns 3 and 2 drops any select or range that the absorption step below left
		// on proxy 97 during a previous run.
		GetTableProxy( 97 ).clear( 3 );
		GetTableProxy( 97 ).clear( 2 );
		GetTableProxy( 97 ).update();
		
		GetTableProxy( 99 ).select( 0, typeCombo.getNumValue( 2 ));
		GetTableProxy( 99 ).update();
		// The factor comes from proxy 99 column 2: the first row when maxEdit is 25 or less, the
		// last row at 50 or more, and an interpolated value in between.
		typeRowCount = GetTableProxy( 99 ).getCount();
		method_4_factor = 0;
		double method_4_maxT;
		method_4_maxT = maxEdit.getNumValue();
		if( method_4_maxT <= 25 )
		{
			GetTableProxy( 99 ).setIndex( 0 );
			method_4_factor = GetTableProxy( 99 ).getNumValue( 2 );
		}
		else if( method_4_maxT >= 50 )
		{
			GetTableProxy( 99 ).setIndex( typeRowCount - 1 );
			method_4_factor = GetTableProxy( 99 ).getNumValue( 2 );
		}
		else
		{
			// linear interpolation of the factor between the two neighbouring temperature rows
			for( double c = 1; c < typeRowCount; c += 1 )
			{
				// Example: rows (20, 1.0), (30, 1.2), (40, 1.5) and maxT 35 reach row 2 first,
				// giving 1.2 + 0.3 × 5 / 10 = 1.35. Setting c to typeRowCount ends the loop after
				// the first match; if no row's column 1 reaches maxT the factor stays 0.
				GetTableProxy( 99 ).setIndex( c );
				if( GetTableProxy( 99 ).getNumValue( 1 ) >= method_4_maxT )
				{
					double method_4_T2;
					double method_4_f2;
					method_4_T2 = GetTableProxy( 99 ).getNumValue( 1 );
					method_4_f2 = GetTableProxy( 99 ).getNumValue( 2 );
					GetTableProxy( 99 ).setIndex( c - 1 );
					double method_4_T1;
					double method_4_f1;
					method_4_T1 = GetTableProxy( 99 ).getNumValue( 1 );
					method_4_f1 = GetTableProxy( 99 ).getNumValue( 2 );
					method_4_factor = method_4_f1 + (( method_4_f2 - method_4_f1 ) * ( method_4_maxT - method_4_T1 ) / ( method_4_T2 - method_4_T1 ));
					c = typeRowCount;
				}
			}
		}
		// The target quantity is flow × factor × percent / 100, e.g. 200 × 1.35 × 50 / 100 = 135;
		// the same expression is recomputed in the comparisons below.
		GetTableProxy( 127 ).setNumValue( 8, flowEdit.getNumValue() * method_4_factor * percentEdit.getNumValue() / 100 );
		GetTableProxy( 127 ).setStringValue( 9, modeCombo.getStringValue( 0 ));
		GetTableProxy( 127 ).setStringValue( 10, subtypeCombo.getStringValue( 0 ));
		GetTableProxy( 127 ).setStringValue( 11, subtypeCombo.getStringValue( 2 ));
		double method_3_T = tempEdit.getNumValue();
		// Math.log needs T above -1.01325; at or below it the result is -Infinity or NaN and
		// carries into absorption.
		double method_3_lnPvap = Math.log( method_3_T + 1.01325 );
		double method_3_miu_w;
		double method_3_beta_w;
		double method_3_miu_a;
		double method_3_miu_wa;
		GetTableProxy( 24 ).select( 0, typeCombo.getStringValue( 0 ));
		GetTableProxy( 24 ).update();
		method_3_miu_w = GetTableProxy( 24 ).getNumValue( 2 );
		method_3_beta_w = GetTableProxy( 24 ).getNumValue( 3 );
		method_3_miu_a = GetTableProxy( 24 ).getNumValue( 4 );
		method_3_miu_wa = method_3_lnPvap - method_3_miu_w;
		double absorption = method_3_beta_w / method_3_miu_wa - method_3_miu_a;
		double rowCount;
		// rowCount is the last row index; an empty view gives -1, which is moved to 0 so setIndex
		// receives 0, and a count below zero returns with no output.
		rowCount = GetTableProxy( 97 ).getCount() - 1;
		if( rowCount < -1 )
		{
			return;
		}
		if( rowCount == -1 )
		{
			rowCount = 0;
		}
		GetTableProxy( 97 ).setIndex( 0 );
		double absLow;
		absLow = GetTableProxy( 97 ).getNumValue( 3 );
		GetTableProxy( 97 ).setIndex( rowCount );
		double absHigh;
		absHigh = GetTableProxy( 97 ).getNumValue( 3 );
		// Absorption at or below the first row's column 3 selects that value and writes it to
		// pressureEdit, above the last row's does the same with that value, and an exact multiple
		// of 10 is selected directly. Any other value uses a window of ±10, e.g. 47 gives 37 to
		// 57.
		if( absorption <= absLow )
		{
			GetTableProxy( 97 ).select( 3, absLow );
			pressureEdit.setValue( absLow );
		}
		else if( absorption > absHigh )
		{
			GetTableProxy( 97 ).select( 3, absHigh );
			pressureEdit.setValue( absHigh );
		}
		else if( absorption % 10 == 0 )
		{
			GetTableProxy( 97 ).select( 3, absorption );
		}
		else
		{
			GetTableProxy( 97 ).setMinValue( 3, absorption - 10 );
			GetTableProxy( 97 ).setMaxValue( 3, absorption + 10 );
			GetTableProxy( 97 ).useMethod( 3, 6 );
		}
		GetTableProxy( 97 ).update();
		// Helper.InterpolateTable receives the ids of proxies 97 and 125, columns 3, 4 and 5 and
		// the absorption value; tableRef123 is then bound to proxy 125 so the count check below
		// sees its rows.
		Helper.InterpolateTable( this, GetTableProxy( 97 ).getId(), GetTableProxy( 125 ).getId(), 3, 4, 5, absorption );
		tableRef123.associate( GetTableProxy( 125 ).getId() );
		tableRef123.update();
		if( GetTableProxy( 125 ).getCount() == 0 )
		{
			statusLabel.hide();
			errorLabel.show();
			errorLabel.setLangString( 267 );
			return;
		}
		// lastRow is set to -1 once the matching range has been selected
		double lastRow = tableRef123.getCount() - 1;
		// Looks for adjacent rows whose column 4 values bracket the target and ranges column 2
		// between them, or selects row a exactly when its column 4 already reaches the target.
		// Example: values 100 and 150 with target 135 bracket at rows 0 and 1. A value equal to
		// the target matches exactly on the next pass.
		for( double a = 0; a < lastRow; a += 1 )
		{
			tableRef123.setIndex( a );
			if( tableRef123.getNumValue( 4 ) < method_4_factor * flowEdit.getNumValue() * percentEdit.getNumValue() / 100 )
			{
				double lowValue = tableRef123.getNumValue( 2 );
				tableRef123.setIndex( a + 1 );
				if( tableRef123.getNumValue( 4 ) > method_4_factor * flowEdit.getNumValue() * percentEdit.getNumValue() / 100 )
				{
					tableRef123.setMinValue( 2, lowValue );
					tableRef123.setMaxValue( 2, tableRef123.getNumValue( 2 ));
					tableRef123.useMethod( 2, 6 );
					lastRow = -1;
				}
			}
			else
			{
				tableRef123.select( 2, tableRef123.getNumValue( 2 ));
				lastRow = -1;
			}
		}
		// When no pair matched, the column 2 value of the row the index is on is selected instead.
		if( lastRow != -1 )
		{
			tableRef123.select( 2, tableRef123.getNumValue( 2 ));
		}
		tableRef123.update();
		if( tableRef123.getCount() == 0 )
		{
			statusLabel.hide();
			errorLabel.show();
			errorLabel.setLangString( 268 );
			return;
		}
		tableRef123.setIndex( 0 );
		tableRef123.setStringValue( 7, subtypeCombo.getStringValue( 1 ));
		// Two remaining rows are the bracketing pair, so column 2 is interpolated at the target
		// and written into row 0, and row 1 is removed. Example: Q1 100, Y1 10, Q2 150, Y2 20 and
		// target 135 give Y = 10 + 35 × 10 / 50 = 17.
		if( tableRef123.getCount() == 2 )
		{
			tableRef123.setIndex( 1 );
			double Q2;
			Q2 = tableRef123.getNumValue( 4 );
			double Y2;
			Y2 = tableRef123.getNumValue( 2 );
			tableRef123.setIndex( 0 );
			double Q1;
			Q1 = tableRef123.getNumValue( 4 );
			double Y1;
			Y1 = tableRef123.getNumValue( 2 );
			double Y;
			Y = Y1 + (( method_4_factor * flowEdit.getNumValue() * percentEdit.getNumValue() / 100 - Q1 ) * ( Y2 - Y1 ) / ( Q2 - Q1 ));
			tableRef123.setNumValue( 4, method_4_factor * flowEdit.getNumValue() * percentEdit.getNumValue() / 100 );
			tableRef123.setNumValue( 2, Y );
			tableRef123.setIndex( 1 );
			tableRef123.remove();
		}
		// The edits are stored as their toString text in columns 1, 2, 4 and 5, and only percent
		// goes in as a number.
		GetTableProxy( 127 ).setStringValue( 0, typeCombo.getStringValue( 0 ));
		GetTableProxy( 127 ).setStringValue( 1, flowEdit.toString());
		GetTableProxy( 127 ).setStringValue( 2, pressureEdit.toString());
		GetTableProxy( 127 ).setStringValue( 4, tempEdit.toString());
		GetTableProxy( 127 ).setNumValue( 12, percentEdit.getNumValue());
		GetTableProxy( 127 ).setStringValue( 5, maxEdit.toString());
		double resultRowCount;
		resultRowCount = tableRef123.getCount();
		// Column 7 is set for every remaining row, repeating the row 0 write above, so rows kept
		// by a range select all carry the subtype text.
		for( double d = 0; d < resultRowCount; d += 1 )
		{
			tableRef123.setIndex( d );
			tableRef123.setStringValue( 7, subtypeCombo.getStringValue( 1 ));
		}
		app.showForm( 19 );
	}

	/**
	 * Filters proxy 197 by typeCombo column 2 and pulls each edit into its limit pair: flow uses
	 * columns 4 and 5, pressure 10 and 11, max 8 and 9, temp 12 and 13. Example: flow 3 with
	 * limits 5 and 50 becomes 5; values inside the range stay unchanged.
	 */
	private void clampValues()
	{
		GetTableProxy( 197 ).select( 2, typeCombo.getNumValue( 2 ));
		GetTableProxy( 197 ).update();
		if( flowEdit.getNumValue() < GetTableProxy( 197 ).getNumValue( 4 ))
		{
			flowEdit.setValue( GetTableProxy( 197 ).getNumValue( 4 ));
		}
		else if( flowEdit.getNumValue() > GetTableProxy( 197 ).getNumValue( 5 ))
		{
			flowEdit.setValue( GetTableProxy( 197 ).getNumValue( 5 ));
		}
		if( pressureEdit.getNumValue() < GetTableProxy( 197 ).getNumValue( 10 ))
		{
			pressureEdit.setValue( GetTableProxy( 197 ).getNumValue( 10 ));
		}
		else if( pressureEdit.getNumValue() > GetTableProxy( 197 ).getNumValue( 11 ))
		{
			pressureEdit.setValue( GetTableProxy( 197 ).getNumValue( 11 ));
		}
		if( maxEdit.getNumValue() < GetTableProxy( 197 ).getNumValue( 8 ))
		{
			maxEdit.setValue( GetTableProxy( 197 ).getNumValue( 8 ));
		}
		else if( maxEdit.getNumValue() > GetTableProxy( 197 ).getNumValue( 9 ))
		{
			maxEdit.setValue( GetTableProxy( 197 ).getNumValue( 9 ));
		}
		if( tempEdit.getNumValue() < GetTableProxy( 197 ).getNumValue( 12 ))
		{
			tempEdit.setValue( GetTableProxy( 197 ).getNumValue( 12 ));
		}
		else if( tempEdit.getNumValue() > GetTableProxy( 197 ).getNumValue( 13 ))
		{
			tempEdit.setValue( GetTableProxy( 197 ).getNumValue( 13 ));
		}
	}

	/**
	 * respondToEvent runs refreshType1 to refreshType4 for target 2 of tempEdit, maxEdit, flowEdit
	 * and pressureEdit; each one re-evaluates typeCombo.
	 */
	private void refreshType1()
	{
		typeCombo.reEvaluate();
	}

	private void refreshType2()
	{
		typeCombo.reEvaluate();
	}

	/**
	 * Limits subtypeCombo to rows whose column 3 equals modeCombo's column 0 value; it runs on a
	 * modeCombo change and at the start of calculate.
	 */
	private void updateSubtypeFilter()
	{
		subtypeCombo.select( 3, modeCombo.getStringValue( 0 ));
		subtypeCombo.update();
	}

	private void refreshType3()
	{
		typeCombo.reEvaluate();
	}

	private void refreshType4()
	{
		typeCombo.reEvaluate();
	}

	/**
	 * Positions settingsTable on the key in savedCombo column 2, copies columns 4 to 8 into the
	 * controls, and stores that key in counter column 1, which the fallback in loadSettings later
	 * reads.
	 */
	private void applySavedSetting()
	{
		settingsTable.findValue( 2, savedCombo.getNumValue( 2 ));
		typeCombo.findValue( 0, savedCombo.getStringValue( 4 ));
		flowEdit.setValue( savedCombo.getStringValue( 5 ));
		tempEdit.setValue( savedCombo.getStringValue( 6 ));
		pressureEdit.setValue( savedCombo.getStringValue( 7 ));
		maxEdit.setValue( savedCombo.getStringValue( 8 ));
		counterTable.setNumValue( 1, savedCombo.getNumValue( 2 ));
		typeCombo.reEvaluate();
	}

	/**
	 * Sets flag 9 so the following load refills the controls, then adds a row with key 0, which is
	 * under the 64999 cap, so the row can appear in the userTable view. Columns 4 to 8 take the
	 * current inputs before form 8 is shown.
	 */
	private void saveSetting()
	{
		Helper.RemoveTempSettings( this );
		app.setModNumVar( 9, 0, 1 );
		settingsTable.add();
		settingsTable.setStringValue( 0, app.getLangString( 463 ));
		settingsTable.setStringValue( 1, "?" );
		settingsTable.setNumValue( 2, 0 );
		settingsTable.setStringValue( 3, app.getModStringVar( 13, 0 ));
		settingsTable.setStringValue( 4, typeCombo.getStringValue( 0 ));
		settingsTable.setStringValue( 5, flowEdit.toString());
		settingsTable.setStringValue( 6, tempEdit.toString());
		settingsTable.setStringValue( 7, pressureEdit.toString());
		settingsTable.setStringValue( 8, maxEdit.toString());
		app.showForm( 8 );
	}

	public Component[] getTabbableComponents() 
	{ 
		// A null first slot means the array has not been filled yet; the order follows the focus
		// chain in respondToEvent, with leftButton placed after rightButton.
		if( tabbableComponents[ 0 ] == null ) 
		{ 
			int i = 0; 
			tabbableComponents[ i++ ] = typeCombo; 
			tabbableComponents[ i++ ] = flowEdit; 
			tabbableComponents[ i++ ] = tempEdit; 
			tabbableComponents[ i++ ] = pressureEdit; 
			tabbableComponents[ i++ ] = maxEdit; 
			tabbableComponents[ i++ ] = modeCombo; 
			tabbableComponents[ i++ ] = subtypeCombo; 
			tabbableComponents[ i++ ] = percentEdit; 
			tabbableComponents[ i++ ] = rightButton; 
			tabbableComponents[ i++ ] = leftButton; 
		} 
		return tabbableComponents; 
	} 
	}
