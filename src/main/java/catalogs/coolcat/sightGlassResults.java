/*
 * Runs one screen of a viewer form. The constructor creates and registers pictures, labels,
 * buttons, hotspots, frames, lines and a results table, and respondToEvent then dispatches on
 * control id and command. A refresh event fills the header labels from mode variables and table
 * proxy 61, positions the results table, and reads more values from proxy 87. Choosing a row
 * copies that row into the labels and looks up three more readings in proxy 89. The order button
 * builds a row for proxy 190 from the labels, so fieldTwoLabel, fieldThreeLabel and
 * finalValueLabel act as shared state: both refresh and row selection write them, and ordering
 * reads whatever was written last.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JLine;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

/**
 * The second constructor argument of each control matches an id that respondToEvent tests, for
 * example 6 for leftButton, 40 for orderButton and 75 for resultTable.
 */
public class sightGlassResults extends JForm
{
	private JPicture logoPicture;
	private JStatic logoLabel1;
	private JStatic logoLabel2;
	private JStatic captionLabel1;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic printCaption;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic sgTitleLabel;
	private JStatic sgNameLabel;
	private JStatic sgTypeLabel;
	private JStatic sgDescLabel;
	private JStatic sgValueLabel;
	private JStatic sgUnitLabel;
	private JStatic sgStatusLabel;
	private JStatic finalValueLabel;
	private JStatic fieldOneLabel;
	private JStatic fieldTwoLabel;
	private JStatic fieldThreeLabel;
	private JStatic headerLabel;
	private JStatic fieldFourLabel;
	JFrame tableFrameTop;
	JFrame tableFrameMiddle;
	JFrame tableFrameBottom;
	private JButton orderButton;
	private JHotspot hotspotOrder;
	private JHotspot hotspotLeft;
	private JHotspot hotspotRight;
	private JStatic vsgLabel;
	private JStatic vsgValueLabel;
	private JStatic unitLabelA;
	private JStatic modeValueLabel;
	private JTable resultTable;
	private JStatic labelDesc;
	private JStatic labelRowA;
	private JStatic labelRowB;
	private JStatic labelRowC;
	private JStatic valueRowA;
	private JStatic valueRowB;
	private JStatic valueRowC;
	private JButton printButton;
	private JLine lineA;
	private JLine lineB;
	private JLine lineC;
	private JStatic detailLabel;
	private JStatic unitRowA;
	private JStatic unitRowB;
	private JStatic unitRowC;
	private JStatic detailHeading;
	private JStatic detailHeading2;
	private JStatic detailHeading3;
	private JStatic detailNumberLabel;
	private JStatic detailLabel5;

	/**
	 * Builds every control first, then attaches images and registers them; every field declared
	 * above is passed to Add once, so a new control needs both a constructor call and an Add call
	 * here.
	 */
	public sightGlassResults()
	{
		super( 12, 0, 0, 0x280, 0x1e0, 2, -1, 0, 206, 65535, 0 );
	
	    logoPicture = new JPicture(app, 1, 6, 8, 
	    		94, 38, -1, 1,
	    0, 65535, 65535, 3145728);
	
	    logoLabel1 = new JStatic(app, 2, 
	    		 42, 0x78, 
	    		76, 0x0f, 4, -1, 0, 32, 65535, 0);
	
		logoLabel2 = new JStatic(app, 3, 
				 42, 0x8C, 
				 78, 0x0F, 10, -1, 
				 0, 33, 65535, 0);
				
	
		captionLabel1 = new JStatic(app, 4, 42, 0x8C+0x14, 82, 0x14, 4, -1,
		0, 34, 65535, 0);		
				
		// hotspotLeft and hotspotRight take ids 42 and 43, which respondToEvent sends to forms 1
		// and 10.
		hotspotLeft = new JHotspot(app, 42, 
	    		 30, 0x77, 
	    		 0x62, 0x11, 16, -1, 0, -1, -1, 1);		
				
		hotspotRight = new JHotspot(app, 43, 
		    		 30, 0x8b, 
		    		 0x62, 0x11, 16, -1, 0, 65535, 0x4e, 1);		
	
	    arrowPicture = new JPicture(app, 5, 20, 0x8C+0x14, 0x14, 0x0e, -1, -1,
	    0, 65535, 65535, 1);
	    
	    leftButton = new JButton(app, 6, 
	    		 0x228, 0x182, 
	    		0x22, 0x1e, 4, 1, 0, 65535, 143, 
	    		0);

	    rightButton = new JButton(app, 7, 
	    		 0x24A, 0x182, 
	    		0x22, 0x1e, 4, 1, 0, 65535, 65535, 
	    		0);
		
		printCaption = new JStatic(app, 12, 
				 0x21C, 0x16E, 
				0x50, 0x10, 1,
		-1, 0, 54, 65535, 256);		
				
		homeButton = new JButton(app, 13, 
	    		 0x206, 0x182, 
	    		0x22, 0x1e, 4, 1, 0, 65535, 79, 
	    		0);				
	    	    
		sliderButton = new JButton(app, 14,
				 0x1a2, 0x182, 
				0x42, 0x1e, 4, 1, 0, 65535, 81, 
				0);

		sgTitleLabel = new JStatic(app, 15, 
				 0x9e, 0x12, 
				0x64, 0x14, 4, -1, 5, 56, 65535, 0);		
				
		sgNameLabel = new JStatic(app, 16, 
				 0x9e, 0x2C, 
				0x56, 0x12, 4, -1, 0, 59, 65535, 1024);		
				
		sgTypeLabel = new JStatic(app, 19, 
				 0x9e, 0x5a, 
				0x6a, 0x10, 4, -1, 0, 49, 65535, 1024);				
				
		sgDescLabel = new JStatic(app, 20, 
				 0x9e, 0x6a, 
				0x6f, 30, 4, -1, 0, 50, 65535, 1024);				
	    						
		sgValueLabel = new JStatic(app, 21, 
				 0x9e, 0x98, 
				0x96, 0x14, 4, -1, 5, 57, 65535, 0);				
				
		sgUnitLabel = new JStatic(app, 23, 
		0x9e, 0x128, 
		0x64, 0x14, 4, -1, 5, 58, 65535, 0);			
		
		this.sgStatusLabel = new JStatic(app, 24, 
				 0x180, 0x140, 
				0x50, 30, 4, -1, 0, 207, 65535, 1024);
				
		finalValueLabel = new JStatic(app, 25, 
				 0x1CA, 0x140, 
				0x4b, 0x10, 10, -1, 0, 62, 65535, 0);

		fieldOneLabel = new JStatic(app, 27, 
				 0x10a, 0x2c, 
				0x34, 0x10, 2, -1, 0, 68, 65535, 0);

				
		fieldTwoLabel = new JStatic(app, 30, 
				 0x10a, 0x5a, 
				0xb4, 0x10, 2, -1, 0, 65, 65535, 0);
				
				fieldThreeLabel = new JStatic(app, 31, 
						 0x10a, 0x6a, 
						0x60, 0xe, 2, -1, 0, 64, 65535, 0);
				
				headerLabel = new JStatic(app, 32, 
						 0x9e, 0x3c, 
						0x6a, 0xe, 4, -1, 0, 48, 65535, 1024);
				
				
				
				fieldFourLabel = new JStatic(app, 34, 
						 0x10a, 0x3c, 
						0x2a, 0xe, 2, -1, 0, 69, 65535, 0);
		
		tableFrameTop = new JFrame(app, 37, 
				 0x84, 6, 
				 0x1ee, 0x84, 4, -1,  0, 
				 65535, 65535, 7);
				
		tableFrameMiddle = new JFrame(app, 38, 
				 0x84, 0x8e, 
				  0x1ee, 0x8e, 4, -1,  0, 
				  65535, 65535, 7);
		
		tableFrameBottom = new JFrame(app, 39,  
				 0x84, 0x120, 
				 0x1ee, 0x86, 4, -1,  0, 
				 65535, 65535, 7);
		
			
		// Id 40 is the one respondToEvent routes to addResultToOrder.
		orderButton = new JButton(app, 40, 
				 0x1E4, 0x182, 
				 0x22, 0x1e, -1, 1, 0, 65535, 80, 0);
		
		// Id 41 is routed by respondToEvent to form 4, not to addResultToOrder; the order action
		// belongs to orderButton's id 40.
		this.hotspotOrder = new JHotspot(app, 41, 
				 4, 6, 
				 100, 0x2b, 16, 8, 
				 0, 65535, 141, 1);
		
		this.vsgLabel = new JStatic(app, 46, 0x18A, 0x64, 
				 0x64, 0x10, 4, -1, 0, 179, 65535, 0);
		
		this.vsgValueLabel = new JStatic(app, 47, 0x20C, 0x64, 
				 0x5e, 0x10, 2, -1, 0, 65535, 65535, 0);		
				
		this.unitLabelA = new JStatic(app, 48, 
				 8, 0x34, 
				0x7b, 0x2c, 4, 8, 4, 178, 65535, 512);
		
		this.modeValueLabel = new JStatic(app, 49, 
				 8, 98, 
				 116, 20, 4, 8, 3, 65535, 65535, 512);				
				
		// Id 75 with command 0 triggers loadSelectedRow, which reads the current row of this
		// table.
		this.resultTable = new JTable(app, 75, 0x192, 0xD0, 0xD4, 0x46, -1,
-1, 0, 65535, 65535, 0);	
				
		this.labelDesc = new JStatic(app, 76, 
				 0x136, 0x3c, 
				30, 0x10, 2, -1, 0, 133, 65535, 0);				

		this.labelRowA = new JStatic(app, 77, 0xb6, 0xce, 
				 84, 0x14, 4, -1, 0, 231, 65535, 0);					
				
		this.labelRowB = new JStatic(app, 78, 0xb6, 0xe0, 
				 84, 0x14, 4, -1, 0, 232, 65535, 0);	
				
		this.labelRowC = new JStatic(app, 79, 0xb6, 242, 
				 84, 18, 4, -1, 0, 233, 65535, 0);
					
		this.valueRowA = new JStatic(app, 80, 0x10C, 0xCE, 
				0x3C, 0x10, 2, -1, 0, 65535, 65535, 0);						
				
		this.valueRowB = new JStatic(app, 81, 0x10C, 0xE0, 
				0x3C, 0x14, 2, -1, 0, 65535, 65535, 0);	
				
		this.valueRowC = new JStatic(app, 82, 0x10C, 0xF2, 
				0x3C, 0x14, 2, -1, 0, 65535, 65535, 0);	
				
		this.printButton = new JButton(app, 83, 
				 0x180, 0x182, 
				 0x22, 0x1e, 1, 1, 0, 65535, 418, 0);
				
		this.lineA = new JLine(app, 84, 
				 0xa2, 0xce, 
		0x10, 0x10, 11, -1, 0, 65535, 65535, 0);					
				
		this.lineB = new JLine(app, 85, 
				0xa2, 0xe0,
				0x10, 0x10, 1, -1, 0, 65535, 65535, 0);					
				
		this.lineC = new JLine(app, 86, 
				0xa2, 0xf2,
				0x10, 0x10, 13, -1, 0, 65535, 65535, 0);						
				
		this.detailLabel = new JStatic(app, 87, 
				 0x196, 0xB9, 
				0x6E, 20, 4, -1, 0, 193, 65535, 0);		
				
		this.unitRowA = new JStatic(app, 88, 0x146, 0xCE, 
				0x2d, 20, 2, -1, 0, 467, 65535, 0);			
				
		this.unitRowB = new JStatic(app, 89, 0x146, 0xE0, 
				0x2d, 20, 2, -1, 0, 467, 65535, 0);					
				
		this.unitRowC = new JStatic(app, 90, 0x146, 0xF2, 
				0x2d, 20, 2, -1, 0, 467, 65535, 0);	
				
		this.detailHeading = new JStatic(app, 91, 0x18A, 44, 
				 0x82, 18, 4, -1, 0, 675, 65535, 0);		
				
		this.detailHeading2 = new JStatic(app, 92, 0x18A, 60, 
				 0x82, 0x1e, 4, -1, 0, 676, 65535, 0);						
				
		this.detailHeading3 = new JStatic(app, 93, 0x20A, 44, 
				 100, 18, 2, -1, 0, 677, 65535, 0);
		
		this.detailNumberLabel = new JStatic(app, 94, 
				 0x20C, 0x3c, 
				0x28, 30, 2, -1, 0, 65535, 65535, 0);
				
		this.detailLabel5 = new JStatic(app, 95, 
				 0x234, 0x3c, 
				36, 20, 2, -1, 0, 135, 65535, 0);		
		
				
		// Each button gets its image before it is passed to Add.
		leftButton.addPicture("LEFT.png");
		Add(leftButton); 	
		
		rightButton.addPicture("RIGHT.png");
		Add(rightButton); 		
		
		homeButton.addPicture("HOME.png");
		Add(homeButton); 	
		
		sliderButton.addPicture("SLIDER.png");
		Add(sliderButton); 
		
		orderButton.addPicture("ORDER.png");
		Add(orderButton); 		
		
		Add(hotspotOrder);
		Add(hotspotLeft);
		Add(hotspotRight);
		
		// The view id is set before the table is added; refreshFromTables later clears, positions
		// and sizes this same table.
		this.resultTable.setViewId(198);
		Add(resultTable);
		
		printButton.addPicture("PRINT.png");
		Add(this.printButton);				
		
		Add(tableFrameTop);
		Add(tableFrameMiddle);
		Add(tableFrameBottom);
		
		Add(lineA);		
		Add(lineB);
		Add(lineC);
		
		Add(logoLabel1);
		Add(logoLabel2);	
		Add(captionLabel1);
		Add(printCaption);
		
		Add(sgTitleLabel);
		Add(sgNameLabel);	
		Add(sgTypeLabel);
		Add(sgDescLabel);	
		Add(sgValueLabel);
		Add(sgUnitLabel);

		Add(sgStatusLabel);
		Add(finalValueLabel);
		
		Add(fieldOneLabel);
		Add(fieldTwoLabel);	
		Add(fieldThreeLabel);
		Add(headerLabel);	
		Add(fieldFourLabel);
		
		Add(vsgLabel);
		Add(vsgValueLabel);
		
		Add(unitLabelA);
		Add(modeValueLabel);
		
		Add(labelDesc);
		Add(labelRowA);
		Add(labelRowB);
		Add(labelRowC);
		
		Add(valueRowA);
		Add(valueRowB);
		Add(valueRowC);
		
		Add(detailLabel);
		
		Add(unitRowA);
		Add(unitRowB);
		Add(unitRowC);
		
		Add(detailHeading);
		Add(detailHeading2);
		Add(detailHeading3);
		
		Add(detailNumberLabel);
		Add(detailLabel5);
		
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);			
		
		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);					

		setBkgdColor(8);
	}

	/**
	 * Returns 1 when the event was handled and 0 otherwise, so any unmatched id or command falls
	 * through to the final return. Command 0 is handled per control id, while any other command
	 * only matters for id -1 together with command 2.
	 */
	public int respondToEvent(final int id, final int command)
	{
		if (command == 0)
		{
			switch (id)
			{
				// Id -1 with command 0 only disables the right button, and the same id with
				// command 2 runs refreshFromTables in the else branch, so these are two separate
				// events.
				case -1:
					disableRightButton();
					return 1;
					
				case  6: //left button
					app.showForm(10, -1);
					return 1;
					
				case 13: //home button
					app.showForm(0, -1);
					return 1;
					
				case 14: //slider button
					app.showForm(7, -1);
					return 1;				
					
				case 40: //Order button
					addResultToOrder();
					return 1;
					
				case 41:
					app.showForm(4, -1);
					return 1;		
					
				case 42:
					app.showForm(1, -1);
					return 1;
					
				// Hotspot 43 leads to the same form 10 as the left button.
				case 43:
					app.showForm(10, -1);
					return 1;
					
				case 75: //row selection from result table.
					loadSelectedRow();
					return 1;
					
				case 83: //print button
					printResults();
					return 1;
			}
		}
		else
		{
			switch (id)
			{
				// Any command other than 0 and 2, or any id other than -1, breaks out here and
				// returns 0.
				case -1:
				if (command == 2)
				{
					refreshFromTables();
					return 1;
				}
				break;
			}
		}
	  return 0;
	}
	

	
	private void disableRightButton()
	{		
		rightButton.setEnabled(false); //disabled
	}
	
	/**
	 * Rebuilds the screen in a fixed order: mode labels, header values from proxy 61, results
	 * table position, values from proxy 87, then column layout.
	 */
	private void refreshFromTables()
	{
		// Only the exact strings VSG and ISG change visibility; any other mode value leaves
		// vsgLabel and vsgValueLabel as the last refresh left them.
		if (app.getModStringVar(13, 0).compareTo("VSG") == 0)
		{
			vsgLabel.show();
			vsgValueLabel.show();			
		}
		else if ((app.getModStringVar(13, 0)).compareTo("ISG") == 0)
		{
			vsgLabel.hide();
			vsgValueLabel.hide();				
		}		
		// modeValueLabel shows mod string var 14 as it is, in every mode.
		modeValueLabel.setValue(app.getModStringVar(14, 0));
		
		// Proxy 61 supplies four columns used across this class: 1 for fieldOneLabel and as the
		// lookup key in loadSelectedRow, 2 for the temperature tested there, 0 for vsgValueLabel
		// and the VSG test below, and 3 as the value to locate in the results table.
		fieldOneLabel.setValue(GetTableProxy(61).getStringValue(1));		
		// The liquid temperature is stored in Celsius and shown in the unit beside it, whole.
		fieldFourLabel.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
		fieldFourLabel.setValue(GetTableProxy(61).getStringValue(2));		
		vsgValueLabel.setValue(GetTableProxy(61).getStringValue(0));		
		
		//refresh the results table
		this.resultTable.clear(1);
		// The clear and update run before any selection, so the lookup below works on the table as
		// it stands after them.
		this.resultTable.update();		
		if (app.getModStringVar(13, 0).compareTo("VSG") == 0)
		{
			// In VSG mode a column 0 of exactly "1" uses select on column 1 and then another
			// update; any other value, for example "2", uses findValue without an update. The ISG
			// path and other modes always use findValue.
			if (GetTableProxy(61).getStringValue(0).compareTo("1") == 0)
			{
				this.resultTable.select(1, GetTableProxy(61).getStringValue(3));
				this.resultTable.update();				
			}
			else
			{
				this.resultTable.findValue(1, GetTableProxy(61).getStringValue(3));						
			}			
		}
		else
		{
			this.resultTable.findValue(1, GetTableProxy(61).getStringValue(3));				
		}
		if (this.resultTable.getIndex() < 0) //If not set or found yet...
			this.resultTable.setIndex(0); //...fall back to the first row
		
		// These writes come after the table positioning and replace whatever an earlier
		// loadSelectedRow put into fieldTwoLabel, fieldThreeLabel and finalValueLabel.
		this.fieldTwoLabel.setValue(GetTableProxy(87).getStringValue(2));
		this.fieldThreeLabel.setValue(GetTableProxy(87).getStringValue(3));
					
		finalValueLabel.setValue(GetTableProxy(87).getStringValue(5));
		this.resultTable.reEvaluate();
		

		this.resultTable.SetColumnWidth(0, 0x6A); //wide
		this.resultTable.SetColumnWidth(1, 0x6A); //wide
		this.resultTable.layoutColumns();
		resultTable.setSizeMode(3);		
	}
	
	/**
	 * Appends one row to proxy 190 from what the screen currently shows, then switches to form 34.
	 * It reads label texts, so the row reflects the most recent refresh or row selection.
	 */
	private void addResultToOrder()
	{
		app.setGlobalNumVar(6, 1);
		// The description orders the labels one, three, two: if they show X, Y and Z, column 6
		// receives "X, Y, Z".
		String theDesc = fieldOneLabel.getText() + ", " + 
		fieldThreeLabel.getText() + ", " + 
		fieldTwoLabel.getText();
		// add() is called before any column is written, and each setter after it goes through a
		// fresh GetTableProxy(190) call.
		GetTableProxy(190).add();
		
		GetTableProxy(190).setNumValue(0, 0);
		
		GetTableProxy(190).setNumValue(1, 0);
		
		// Column 2 takes column 0 of whatever row of the results table is current, which
		// refreshFromTables sets and table events can change.
		GetTableProxy(190).setStringValue(2, resultTable.getStringValue(0));
		
		GetTableProxy(190).setStringValue(3, finalValueLabel.getText());
		
		GetTableProxy(190).setNumValue(5, 1);
		
		GetTableProxy(190).setStringValue(4, app.getLangString(207));
		
		GetTableProxy(190).setStringValue(6, theDesc);			
		
		// Unlike the other navigation calls, this one passes only the form number.
		app.showForm(34);		
	}
	
	
	/**
	 * Handles a results table event. It copies the current row into the labels, queries proxy 89
	 * with three select calls, then shows or hides three reading rows depending on what comes
	 * back.
	 */
	private void loadSelectedRow()
	{		
      // Columns 2, 3 and 5 are read as strings and column 7 as a number, so detailNumberLabel is
      // set through the numeric getter.
      this.fieldTwoLabel.setValue(this.resultTable.getStringValue(2)); 
      
      this.fieldThreeLabel.setValue(this.resultTable.getStringValue(3)); 
      
      this.detailNumberLabel.setValue(this.resultTable.getNumValue(7));
      
      this.finalValueLabel
          .setValue(this.resultTable.getStringValue(5)); 
      
      // Column 0 of proxy 89 is matched against the same proxy 61 column 1 that fieldOneLabel
      // shows; column 2 of proxy 61, tested below, is the value fieldFourLabel shows.
      GetTableProxy(89).select(0, GetTableProxy(61)
          .getStringValue(1));	
      
   
      // The test compares the temperature as a number; values at or above 32 select 43 in
      // column 5 and the rest select 25.
      if (GetTableProxy(61).getNumValue(2) >= 32)
        GetTableProxy(89).select(5, 43); 
      else {
        GetTableProxy(89).select(5, 25); 
      }
      
      // The third condition ties the lookup to column 1 of the results row the user acted on.
      GetTableProxy(89).select(1, 
          this.resultTable.getStringValue(1));
      

      // update() runs only after all three selects, and the readings are then taken from proxy
      // 89's columns.
      GetTableProxy(89).update();
      String rowData = GetTableProxy(89).getStringValue(2);
      // An empty string or "0" in column 2 counts as no readings: values and units are blanked and
      // the three labels and lines are hidden. Any other value, for example "12", fills rows A to
      // C from columns 2, 3 and 4, even if columns 3 or 4 are empty.
      if ((rowData.length() == 0) || (rowData.compareTo("0") == 0))
      {
        this.valueRowA.setValue("");
        this.valueRowB.setValue("");
        
        this.valueRowC.setValue("");
        
        this.unitRowA.setValue("");
        this.unitRowB.setValue("");
        this.unitRowC.setValue("");
        this.labelRowA.hide();
        this.labelRowB.hide();
        this.labelRowC.hide();
        this.lineA.hide();
        this.lineB.hide();
        this.lineC.hide();
      }
      else {
        this.valueRowA.setValue(GetTableProxy(89).getStringValue(2));
        this.valueRowB.setValue(GetTableProxy(89).getStringValue(3));
        this.valueRowC.setValue(GetTableProxy(89).getStringValue(4));
        // The fixed unit text is written only in this branch and blanked in the other, so units
        // appear and clear together with the values.
        this.unitRowA.setValue("ppm");
        this.unitRowB.setValue("ppm");
        this.unitRowC.setValue("ppm");
        this.labelRowA.show();
        this.labelRowB.show();
        this.labelRowC.show();
        this.lineA.show();
        this.lineB.show();
        this.lineC.show();
      }
	}	
	
	/**
	 * The caption is hidden only while filePrint runs and is shown again as soon as it returns.
	 */
	private void printResults()
	{

		printCaption.hide();
		app.filePrint();
		printCaption.show();
	}	
	
	
}
