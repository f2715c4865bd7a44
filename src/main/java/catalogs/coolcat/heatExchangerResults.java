/*
 * Shows heat exchanger results for the refrigerant and option chosen on form 41, and lets the user
 * add the selected result as an order line. On entry or default action, resetTable reads the
 * refrigerant from row 0 of table 148, written by the parameters form. It also resets
 * resultsTable, which is bound to view 265 that the parameters form filtered beforehand. Selecting
 * a row (ID 42) copies that row's cells into the detail statics through updateValues. orderResult
 * appends a row built from the same cells to table 190 and opens form 34.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

public class heatExchangerResults extends JForm {
	
	// Members:
	private JPicture logoPicture = new JPicture( app, 1, 6, 8, 94, 38, 8, 0, 0, 65535, 65535, 1048577);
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
	/**
	 * Built with ID 42, so a row selection raises event 42, and its view 265 supplies the columns
	 * read by updateValues and orderResult.
	 */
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
	
	private JHotspot returnHotspot = new JHotspot(app, 53, 30, 139, 98, 17, 16, -1, 0, -1, -1, 1);

	
	
	/**
	 * Widget IDs passed as the second constructor argument are the IDs matched in respondToEvent,
	 * e.g. orderButton uses 31 and returnHotspot uses 53.
	 */
	public heatExchangerResults()
	{
		// Basic initialization:
		super( 42, 0, 0, 640, 480, -1, -1, 0, 708, -1, 0 );
		
		// Constructors:
		captionFirst = new JStatic( app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0 );
		captionSecond = new JStatic( app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0 );
		captionThird = new JStatic( app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0 );
		arrowPicture = new JPicture( app, 5, 11, 150, 17, 14, -1, -1, 0, 65535, 65535, 1 );
		leftButton = new JButton( app, 6, 552, 382, 34, 30, -1, 1, 0, 65535, 143, 0 );
		rightButton = new JButton( app, 7, 586, 382, 34, 30, -1, 1, 0, 65535, 144, 0 );
		titleStatic = new JStatic( app, 8, 154, 14, 100, 28, 4, -1, 5, 56, 65535, 0 );
		mainFrame = new JFrame( app, 11, 132, 4, 494, 174, 4, -1, 0, 65535, 65535, 7 );
		footerStatic = new JStatic( app, 12, 550, 367, 75, 14, 1, -1, 0, 54, 65535, 256 );
		homeButton = new JButton( app, 13, 518, 382, 34, 30, -1, 1, 0, 65535, 142, 0 );
		sliderButton = new JButton( app, 14, 420, 382, 64, 30, -1, 1, 0, 65535, 145, 0 );
		labelTop = new JStatic( app, 15, 8, 50, 122, 32, 4, 8, 4, 186, 65535, 512 );
		refrigerantValue = new JStatic( app, 16, 8, 84, 112, 20, 4, 8, 3, 704, 65535, 512 );
		noteStatic = new JStatic( app, 17, 5, 213, 120, 206, 12, -1, 0, 65535, 65535, 530 );
		headerStatic = new JStatic( app, 21, 157, 48, 100, 16, 4, -1, 0, 44, 65535, 1024 );
		orderButton = new JButton( app, 31, 484, 382, 34, 30, -1, 1, 0, 65535, 80, 0 );
		printButton = new JButton( app, 32, 386, 382, 34, 30, 1, 1, 0, 65535, 418, 0 );
		labelStatic34 = new JStatic( app, 34, 160, 192, 150, 20, 4, -1, 5, 57, 65535, 0 );
		labelStatic35 = new JStatic( app, 35, 158, 294, 100, 20, 4, -1, 5, 58, 65535, 0 );
		labelStatic36 = new JStatic( app, 36, 384, 316, 96, 30, 4, -1, 0, 705, 65535, 1024 );
		dateValue = new JStatic( app, 37, 484, 316, 75, 16, 10, -1, 0, 62, 65535, 0 );
		descriptionStatic = new JStatic( app, 38, 260, 48, 102, 16, 2, -1, 0, 68, 65535, 0 );
		nameValue = new JStatic( app, 40, 386, 64, 116, 14, 4, -1, 0, 349, 65535, 1024 );
		numberValueA = new JStatic( app, 41, 508, 64, 40, 14, 2, -1, 0, 69, 65535, 0 );
		valueSeven = new JStatic( app, 46, 508, 48, 40, 18, 2, -1, 0, 65535, 65535, 0 );
		unitOne = new JStatic( app, 50, 549, 48, 35, 16, 2, -1, 0, 135, 65535, 0 );
		unitTwo = new JStatic( app, 51, 549, 64, 35, 16, 2, -1, 0, 135, 65535, 0 );
		resultsTable = new JTable( app, 42, 386,192, 232, 78, -1, -1, 0, 170, 65535, 0 );
		frameTop = new JFrame( app, 43, 132, 182, 494, 100, 4, -1, 0, 65535, 65535, 7 );
		frameBottom = new JFrame( app, 44, 132, 286, 494, 134, 4, -1, 0, 65535, 65535, 7 );
		sectionLabel = new JStatic( app, 45, 386, 48, 130, 16, 4, -1, 0, 348, 65535, 0 );
		resultLabel = new JStatic( app, 47, 162, 223, 120, 25, 4, -1, 0, 709, 65535, 0 );
		hintStatic = new JStatic( app, 48, 282, 223, 80, 16, 2, -1, 0, 65535, 65535, 0 );
		valueEight = new JStatic( app, 52, 160, 248, 204, 16, 2, -1, 0, 710, 65535, 0 );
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
		// View 265 is the table filtered on column 9 by heatExchangerParams.saveSelection before
		// it opens this form.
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

		logoPicture.addPicture( 0, "clogo.png" );
		Add( logoPicture );
		arrowPicture.addPicture( 0, "rarrow.png" );
		Add( arrowPicture );
		// end of Add Objects
		
		// Finishing Touches:
		setBkgdColor( 8 );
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
	        	// Form 41 is the number heatExchangerParams passes to its JForm constructor, so
	        	// this returns to the parameter choice.
	        	app.showForm( 41, -1 );
	            return 1;
	            
	            
	        case 13: // Title: Home Button
	        	app.showForm( 0 );	
	        	return 1;
	            
	        case 14: // Slider form
	        	app.showForm( 7 );
	            return 1;
	            
	        case 19: // Back to Welcome page
	        	app.showForm( 4, -1 );
	            return 1;
	            
	        // Each row selection replaces the detail values with the selected row's cells; nothing
	        // is cleared first, so cells that are empty in the new row overwrite the old text.
	        case 42: // Table row selected
	        	updateValues();
	        		return 1;
	        		
	        // ID 30 is titleHotspot, which opens form 1.
	        case 30:
	        	app.showForm( 1, -1 );
	            return 1;
	            
	            
	        // returnHotspot goes to the same form as the left button.
	        case 53: // Return Arrow
	        	app.showForm( 41, -1 );
	            return 1;
	            
        	
 	        /******************/
 	        case -1:   // Default action
 	        	// The default action and form entry both run resetTable, so the list is re-read
 	        	// and scrolled back to its first row each time.
 	        	resetTable();
 	        	return 1;
 	        	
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
			  	// Entering the form re-reads table 148, so a refrigerant saved by the parameters
			  	// form just before showing this form appears at once.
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
		// Disabled on every reset, so the right arrow stays inactive on this form.
		rightButton.setEnabled( false );
		
		// Refrigerant chosen on the parameters form
		descriptionStatic.setValue(GetTableProxy( 148 ).getStringValue( (double)0 ));
		noteStatic.hide();
		
		
		// The index is reset before reEvaluate and the width calls, so the view is re-read from
		// the top and the column widths are applied to the refreshed columns.
		resultsTable.setIndex( (double)0 );
		resultsTable.reEvaluate();
			// Widths 46 + 92 + 94 add up to 232, the width given to resultsTable in the
			// constructor, so the three columns fill the table.
			resultsTable.SetColumnWidth( 0, 46 );
			resultsTable.SetColumnWidth( 1, 92 );
			resultsTable.SetColumnWidth( 2, 94 );
			resultsTable.layoutColumns();
			resultsTable.setSizeMode( 3 );
		return;
		}
	
	private void updateValues() 
	{
		// Column 4 of the selected row is shown here and is also the cell orderResult writes to
		// column 3 of table 190.
		dateValue.setValue( resultsTable.getStringValue( 4 ) );
		
		// Column 0 is shown in hintStatic and copied by orderResult into column 2 of table 190.
		hintStatic.setValue( resultsTable.getStringValue( 0) );
		
		// Conversion settings are applied to both numeric statics before their values are set from
		// the numeric columns 7 and 8.
		valueSeven.setConvFactor( 1, 0, 1 );
		numberValueA.setConvFactor( 1, 0, 1 );
		
		valueSeven.setValue( resultsTable.getNumValue( 7 )  );
		numberValueA.setValue( resultsTable.getNumValue( 8 )  );
		return;
	}
	
	private void orderResult()
	{
		// Sets global numeric variable 6 to 1 before the order row is built.
		app.setGlobalNumVar( 6, 1 );
		// Joins the refrigerant text with columns 1 and 2 of the selected row, separated by ", ".
		// For example, "R 22" with cells "A" and "B" gives "R 22, A, B".
		String description =
			descriptionStatic.getText()
			+ ", "
			+ resultsTable.getStringValue( 1 )
			+ ", "
			+ resultsTable.getStringValue( 2 );
		// Appends a new row on each call, so ordering the same result twice adds two rows; the
		// following setters fill that newly added row.
		GetTableProxy( 190 ).add();
		GetTableProxy( 190 ).setNumValue( (double)0, 0 );
		GetTableProxy( 190 ).setNumValue( (double)1, 0 );
		GetTableProxy( 190 ).setStringValue( (double)2, resultsTable.getStringValue( 0 ) );
		GetTableProxy( 190 ).setStringValue( (double)3, resultsTable.getStringValue( 4 ) );
		GetTableProxy( 190 ).setNumValue( (double)5, 1 );
		// Column 4 gets language string 705, the same string ID labelStatic36 is built with.
		GetTableProxy( 190 ).setStringValue( (double)4, app.getLangString( 705) );
		GetTableProxy( 190 ).setStringValue( (double)6, description );
		// Opens form 34 once the row is complete.
		app.showForm( 34 );
		return;
	}
}
// end Event Handling
