package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

/**
 * Form 42, opened by heatExchangerParams after it writes table 148 and filters view 265.
 */
public class heatExchangerResults extends JForm {
	
	// Members:
	private JPicture logoPicture = new JPicture( app, 1, 6, 8, 94, 38, 8, 0, 0, 65535, 65535, 1048577);
	/**
	 * ID 19 goes to respondToEvent case 19, which opens form 4.
	 */
	private JHotspot backHotspot = new JHotspot( app, 19, 4, 6, 100, 43, 16, 1, 0, 65535, 72, 3145728);
	private JStatic captionFirst;
	private JStatic captionSecond;
	private JStatic captionThird;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic titleStatic;
	private JFrame mainFrame;
	private JStatic footerStatic;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic labelTop;
	private JStatic refrigerantValue;
	private JStatic noteStatic;
	private JStatic headerStatic;
	// end of Members
	
	private JHotspot titleHotspot = new JHotspot(app, 30, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
	
	private JButton orderButton;
	private JButton printButton;
	private JStatic labelStatic34;
	private JStatic labelStatic35;
	private JStatic labelStatic36;
	private JStatic dateValue;
	private JStatic descriptionStatic;
	private JStatic nameValue;
	private JStatic numberValueA;
	private JTable resultsTable;
	private JFrame frameTop;
	private JFrame frameBottom;
	private JStatic sectionLabel;
	private JStatic valueSeven;
	private JStatic resultLabel;
	private JStatic hintStatic;
	private JStatic unitOne;
	private JStatic unitTwo;
	private JStatic valueEight;
	
	/**
	 * ID 53 goes back to form 41, the same target as the left button.
	 */
	private JHotspot returnHotspot = new JHotspot(app, 53, 30, 139, 98, 17, 16, -1, 0, -1, -1, 1);

	
	
	/**
	 * Widget IDs passed to the constructors are the IDs switched on in respondToEvent.
	 */
	public heatExchangerResults()
	{
		// Basic initialization:
		super( 42, (int)0, (int)0, (int)640, (int)480, -1, -1, 0, 708, -1, (int)0 );
		
		// Constructors:
		captionFirst = new JStatic( app, 2, (int)42, (int)120, (int)76, (int)15, (int)4, -1, (int)0, 32, 65535, (int)0 );
		captionSecond = new JStatic( app, 3, (int)42, (int)140, (int)78, (int)15, (int)4, -1, (int)0, 33, 65535, (int)0 );
		captionThird = new JStatic( app, 4, (int)42, (int)160, (int)82, (int)20, (int)10, -1, (int)0, 34, 65535, (int)0 );
		arrowPicture = new JPicture( app, 5, (int)11, (int)150, (int)17, (int)14, -1, -1, (int)0, 65535, 65535, (int)1 );
		leftButton = new JButton( app, 6, (int)552, (int)382, (int)34, (int)30, -1, 1, (int)0, 65535, 143, (int)0 );
		rightButton = new JButton( app, 7, (int)586, (int)382, (int)34, (int)30, -1, 1, (int)0, 65535, 144, (int)0 );
		titleStatic = new JStatic( app, 8, (int)154, (int)14, (int)100, (int)28, (int)4, -1, (int)5, 56, 65535, (int)0 );
		mainFrame = new JFrame( app, 11, (int)132, (int)4, (int)494, (int)174, 4, -1, 0, 65535, 65535, 7 );
		footerStatic = new JStatic( app, 12, (int)550, (int)367, (int)75, (int)14, (int)1, -1, (int)0, 54, 65535, (int)256 );
		homeButton = new JButton( app, 13, (int)518, (int)382, (int)34, (int)30, -1, 1, (int)0, 65535, 142, (int)0 );
		sliderButton = new JButton( app, 14, (int)420, (int)382, (int)64, (int)30, -1, 1, (int)0, 65535, 145, (int)0 );
		labelTop = new JStatic( app, 15, (int)8, (int)50, (int)122, (int)32, (int)4, (int)8, (int)4, 186, 65535, (int)512 );
		refrigerantValue = new JStatic( app, 16, (int)8, (int)84, (int)112, (int)20, (int)4, (int)8, 3, 704, 65535, (int)512 );
		noteStatic = new JStatic( app, 17, (int)5, (int)213, (int)120, (int)206, (int)12, (int)-1, (int)0, 65535, 65535, (int)530 );
		headerStatic = new JStatic( app, 21, (int)157, (int)48, (int)100, (int)16, (int)4, (int)-1, (int)0, 44, 65535, (int)1024 );
		orderButton = new JButton( app, 31, (int)484, (int)382, (int)34, (int)30, -1, 1, (int)0, 65535, 80, (int)0 );
		printButton = new JButton( app, 32, (int)386, (int)382, (int)34, (int)30, 1, 1, (int)0, 65535, 418, (int)0 );
		labelStatic34 = new JStatic( app, 34, (int)160, (int)192, (int)150, (int)20, (int)4, (int)-1, (int)5, 57, 65535, (int)0 );
		labelStatic35 = new JStatic( app, 35, (int)158, (int)294, (int)100, (int)20, (int)4, (int)-1, (int)5, 58, 65535, (int)0 );
		labelStatic36 = new JStatic( app, 36, (int)384, (int)316, (int)96, (int)30, (int)4, -1, (int)0, 705, 65535, (int)1024 );
		dateValue = new JStatic( app, 37, (int)484, (int)316, (int)75, (int)16, (int)10, -1, (int)0, 62, 65535, (int)0 );
		descriptionStatic = new JStatic( app, 38, (int)260, (int)48, (int)102, (int)16, (int)2, -1, (int)0, 68, 65535, (int)0 );
		nameValue = new JStatic( app, 40, (int)386, (int)64, (int)116, (int)14, (int)4, -1, (int)0, 349, 65535, (int)1024 );
		numberValueA = new JStatic( app, 41, (int)508, (int)64, (int)40, (int)14, (int)2, -1, (int)0, 69, 65535, (int)0 );
		valueSeven = new JStatic( app, 46, (int)508, (int)48, (int)40, (int)18, (int)2, -1, (int)0, 65535, 65535, (int)0 );
		unitOne = new JStatic( app, 50, (int)549, (int)48, (int)35, (int)16, (int)2, -1, (int)0, 135, 65535, (int)0 );
		unitTwo = new JStatic( app, 51, (int)549, (int)64, (int)35, (int)16, (int)2, -1, (int)0, 135, 65535, (int)0 );
		resultsTable = new JTable( app, 42, (int)386,(int)192, (int)232, (int)78, -1, -1, 0, 170, 65535, (int)0 );
		frameTop = new JFrame( app, 43, (int)132, (int)182, (int)494, (int)100, 4, -1, 0, 65535, 65535, 7 );
		frameBottom = new JFrame( app, 44, (int)132, (int)286, (int)494, (int)134, 4, -1, 0, 65535, 65535, 7 );
		sectionLabel = new JStatic( app, 45, (int)386, (int)48, (int)130, (int)16, (int)4, -1, (int)0, 348, 65535, (int)0 );
		resultLabel = new JStatic( app, 47, (int)162, (int)223, (int)120, (int)25, (int)4, -1, (int)0, 709, 65535, (int)0 );
		hintStatic = new JStatic( app, 48, (int)282, (int)223, (int)80, (int)16, (int)2, -1, (int)0, 65535, 65535, (int)0 );
		valueEight = new JStatic( app, 52, (int)160, (int)248, (int)204, (int)16, (int)2, -1, (int)0, 710, 65535, (int)0 );
		// end of Constructors
		
		// Modify the values of the objects:
		leftButton.addPicture( "LEFT.png" );
		Add( leftButton );
		rightButton.addPicture( "RIGHT.png" );
		Add( rightButton );
		homeButton.addPicture( "HOME.png" );
		Add( homeButton );
		sliderButton.addPicture( "SLIDER.png" );
		Add( sliderButton );
		Add(backHotspot);
		Add(titleHotspot);
		orderButton.addPicture( "ORDER.png" );
		Add( orderButton );
		printButton.addPicture( "PRINT.png" );
		Add( printButton );
		// View 265 is filtered on column 9 by the parameters form before this form is shown.
		resultsTable.setViewId( (double)265 );
		Add( resultsTable );
		Add(returnHotspot);
		
		// end of Modifications
		
		// Add Objects:
		Add( mainFrame );
		Add( frameTop );
		Add( frameBottom );

		Add( captionFirst );
		Add( captionSecond );
		Add( captionThird );
		Add( titleStatic );
		Add( footerStatic );
		Add( labelTop );
		Add( refrigerantValue );
		Add( noteStatic );
		Add( headerStatic );
		Add( labelStatic34 );
		Add( labelStatic35 );
		Add( labelStatic36 );
		Add( dateValue );
		Add( descriptionStatic );
		Add( nameValue );
		Add( numberValueA );
		Add( sectionLabel );
		Add( valueSeven );
		Add( resultLabel );
		Add( hintStatic );
		Add( unitOne );
		Add( unitTwo );
		Add( valueEight );

		logoPicture.addPicture( (int)0, "clogo.png" );
		Add( logoPicture );
		arrowPicture.addPicture( (int)0, "rarrow.png" );
		Add( arrowPicture );
		// end of Add Objects
		
		// Finishing Touches:
		setBkgdColor( (int)8 );
		// end of Finishing Touches
				
	}
	
		// begin Event Handling
	/*
	code 0: an object with the given ID was activated (ID -1 is the default action of the form).
	Any other code with ID -1 is a form-level event.
	*/
	
		
  public int respondToEvent(int ID,int code) {
	  if( code == 0 )  // Buttons: 
	  {
	     switch( ID ) {

		    /********************/
	        case 6: // Left Button
	        	// Returns to the parameters form, 41.
	        	app.showForm( 41, (int)-1 );
	            return 1;
	            
	            
	        case 13: // Title: Home Button
	        	app.showForm( 0 );	
	        	return 1;
	            
	        case 14: // Slider form
	        	app.showForm( 7 );
	            return 1;
	            
	        case 19: // Back to Welcome page
	        	app.showForm( 4, (int)-1 );
	            return 1;
	            
	        // ID 42 is resultsTable. Selecting a row copies its columns into the detail fields.
	        case 42: // Table row selected
	        	updateValues();
	        		return 1;
	        		
	        // ID 30 is titleHotspot.
	        case 30:
	        	app.showForm( 1, (int)-1 );
	            return 1;
	            
	            
	        case 53: // Return Arrow
	        	app.showForm( 41, (int)-1 );
	            return 1;
	            
        	
 	        /******************/
 	        case -1:   // Default action
 	        	// The default action and entering the form both run resetTable.
 	        	resetTable();
 	        	return 1;
 	        	
 	        // ID 31 is the order button.
 	        case 31:
 	        	orderResult();
 	        	return 1;
	     }//end switch
	  }
	  else // Form events:
	  {
		  switch( ID ) {
		  case -1: // -1 means form itself received this
			  switch( code ) // code is the sub-event type
			  {
			  /********************/
			  case 2: // Enter form
			  	// Reloads on every entry, so a refrigerant newly saved in table 148 is shown.
			  	resetTable();
			  		return 1;
			  }
			  break;
		  /*******************/
		  };
	  }
	
	// If we hit this return statement then we did not handle the event:
	return 0;
   }
	// ******************************************************************************
	
	private void resetTable() 
	{
		// The right arrow is disabled because respondToEvent has no case for ID 7.
		rightButton.setEnabled( false );
		
		// Refrigerant chosen on the parameters form
		descriptionStatic.setValue(GetTableProxy( 148 ).getStringValue( (double)0 ));
		noteStatic.hide();
		
		
		// Moves the table back to its first row before reEvaluate reloads the filtered view.
		resultsTable.setIndex( (double)0 );
		resultsTable.reEvaluate();
			// Column widths are set after the reload and before layoutColumns.
			resultsTable.SetColumnWidth( 0, 46 );
			resultsTable.SetColumnWidth( 1, 92 );
			resultsTable.SetColumnWidth( 2, 94 );
			resultsTable.layoutColumns();
			resultsTable.setSizeMode( 3 );
		return;
		}
	
	private void updateValues() 
	{
		// Column 4 of the selected row is shown in dateValue, and column 0 in hintStatic.
		dateValue.setValue( resultsTable.getStringValue( 4 ) );
		
		hintStatic.setValue( resultsTable.getStringValue( 0) );
		
		// Both conversion factors are set before the numeric values below are assigned.
		valueSeven.setConvFactor( 1, 0, (int)1 );
		numberValueA.setConvFactor( 1, 0, (int)1 );
		
		// Columns 7 and 8 of the selected row.
		valueSeven.setValue( resultsTable.getNumValue( 7 )  );
		numberValueA.setValue( resultsTable.getNumValue( 8 )  );
		return;
	}
	
	/**
	 * Appends an order line to table 190 and opens form 34. Every call adds a new row, even for a
	 * row already ordered.
	 */
	private void orderResult()
	{
		app.setGlobalNumVar( (int)6, 1 );
		// An example is "R 22, " plus columns 1 and 2 of the selected row, all joined with ", ".
		String description =
			descriptionStatic.getText()
			+ ", "
			+ resultsTable.getStringValue( 1 )
			+ ", "
			+ resultsTable.getStringValue( 2 );
		// add() comes first so that the following set calls fill the new row.
		GetTableProxy( 190 ).add();
		GetTableProxy( 190 ).setNumValue( (double)0, 0 );
		GetTableProxy( 190 ).setNumValue( (double)1, 0 );
		// Column 2 takes the selected row's column 0, and column 3 takes its column 4.
		GetTableProxy( 190 ).setStringValue( (double)2, resultsTable.getStringValue( 0 ) );
		GetTableProxy( 190 ).setStringValue( (double)3, resultsTable.getStringValue( 4 ) );
		GetTableProxy( 190 ).setNumValue( (double)5, 1 );
		// Column 4 holds language string 705, and column 6 holds the combined description.
		GetTableProxy( 190 ).setStringValue( (double)4, app.getLangString( 705) );
		GetTableProxy( 190 ).setStringValue( (double)6, description );
		app.showForm( 34 );
		return;
	}
}
// end Event Handling
