/*
 * Shows one result screen: a results table, detail labels, three optional add-ons with checkboxes,
 * and a toolbar of picture buttons and hotspots that open other forms. The constructor creates the
 * controls, each with a numeric id as its second argument, and registers them with Add.
 * respondToEvent sends each click to a handler by that id, and sends event type 2 on id -1 to
 * initialize. initialize fills the table and selects row 0; updateDetails then reads the selected
 * row to set labels and option visibility. addSelectionAndContinue copies the selection and the
 * chosen options into table 190 and opens form 34.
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

/**
 * A single form whose controls live in fields. The methods below share state only through those
 * controls: the selected table row and the checkbox states.
 */
public class ekcResults extends JForm {
	///////////////////////////////////
	   // Form Attributes / Subalterns //
	   ///////////////////////////////////

	   private JPicture logo = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535,
	      65535, 3145728);

	   /**
	    * The remaining controls are created in the constructor rather than at declaration, apart
	    * from logo and hotspot.
	    */
	   private JStatic labelRow1;
	   private JStatic labelRow2;
	   private JStatic labelRow3;

	   /**
	    * Gets its image, rarrow.png, only after every other control has been added.
	    */
	   private JPicture arrowPicture;

	   /**
	    * leftButton (id 6) and rightButton (id 7) share the toolbar row at y 384. rightButton has
	    * no event case, and initialize disables it.
	    */
	   private JButton leftButton;
	   private JButton rightButton;

	   private JStatic toolbarLabel;

	   private JButton homeButton;
	   private JButton sliderButton;

	   private JStatic titleLabel;
	   private JStatic descriptionLabel;
	   private JStatic nameLabel;
	   private JStatic fieldA;
	   private JStatic fieldB;
	   private JStatic fieldC;
	   private JStatic fieldD;
	   private JStatic fieldE;
	   private JStatic valueLabel;
	   private JStatic statusLabel;
	   private JStatic labelA;
	   private JStatic labelB;
	   private JStatic labelC;
	   private JStatic labelD;
	   private JFrame frameTop;
	   private JFrame frameMiddle;
	   private JFrame frameBottom;
	   private JButton orderButton;

	   /**
	    * Unlike the two hotspots below, this one is built at declaration. Its id, 28, has no case
	    * in respondToEvent.
	    */
	   private JHotspot hotspot = new JHotspot(app, 28, 4, 6, 100, 43, 16, 8, 0,
	      65535, 141, 1);

	   private JHotspot homeHotspot;
	   private JHotspot backHotspot;

	   private JStatic tabLabelA;
	   private JStatic tabLabelB;
	   private JStatic fieldF;
	   private JStatic fieldG;
	   private JStatic fieldH;
	   private JStatic totalLabel;
	   private JStatic fieldI;
	   private JStatic fieldJ;
	   private JStatic fieldK;
	   private JStatic fieldL;
	   private JStatic fieldM;
	   private JButton printButton;
	   private JStatic fieldN;
	   private JStatic detailLabel;
	   private JStatic fieldO;

	   private JTable resultsTable;
	   private JStatic labelE;
	   private JStatic labelF;
	   private JStatic labelG;
	   private JStatic labelH;
	   private JCheckBox checkBox3;
	   private JCheckBox checkBox2;
	   private JCheckBox checkBox1;
	   private JStatic option1Label;
	   private JStatic option2Label;
	   private JStatic option3Label;
	   private JStatic noteLabel;

	   ///////////////////////////////
	   // Form Constructor / Layout //
	   ///////////////////////////////

	   public ekcResults() {
	      // Every id passed as a second constructor argument below is the value respondToEvent
	      // switches on. Ids must stay unique across the form, or two controls would share one
	      // event case.
	      super(45, 0, 0, 640, 480, -1, -1, 0, 724, -1, 0);

	      // Controls are only constructed here. None takes part in the form until the matching Add
	      // call further down.
	      labelRow1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
	      labelRow2 = new JStatic(app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0);
	      labelRow3 = new JStatic(app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0);
	      homeHotspot = new JHotspot(app, 29, 30, 119, 98, 17, 16, -1, 0, 65535,
	         77, 1);
	      backHotspot = new JHotspot(app, 30, 30, 139, 98, 17, 16, -1, 0, 65535,
	         78, 1);
	      tabLabelA = new JStatic(app, 33, 8, 52, 120, 36, 4, 8, 4, 727, 65535, 512);
	      tabLabelB = new JStatic(app, 34, 8, 88, 116, 20, 4, 8, 3, 728, 65535, 512);
	      arrowPicture = new JPicture(app, 5, 7, 156, 25, 14, -1, -1, 0, 65535,
	         65535, 1);
	      leftButton = new JButton(app, 6, 550, 384, 34, 30, 4, 1, 0, 65535, 143,
	         0);
	      rightButton = new JButton(app, 7, 584, 384, 34, 30, 4, 1, 0, 65535, 65535,
	         0);
	      toolbarLabel = new JStatic(app, 8, 540, 364, 80, 16, 1, -1, 0, 54, 65535,
	         256);
	      homeButton = new JButton(app, 9, 516, 384, 34, 30, 4, 1, 0, 65535, 79, 0);
	      sliderButton = new JButton(app, 10, 416, 384, 66, 30, 4, 1, 0, 65535, 81,
	         0);
	      titleLabel = new JStatic(app, 11, 150, 16, 106, 20, 4, -1, 5, 56, 65535, 0);
	      descriptionLabel = new JStatic(app, 12, 150, 38, 88, 30, 4, -1, 0, 753,
	         65535, 1024);
	      nameLabel = new JStatic(app, 13, 150, 146, 152, 16, 4, -1, 3, 761, 65535,
	         1024);
	      fieldA = new JStatic(app, 14, 380, 68, 120, 16, 4, -1, 0, 756, 65535, 1024);
	      fieldE = new JStatic(app, 15, 150, 206, 150, 20, 4, -1, 5, 57, 65535, 0);
	      labelE = new JStatic(app, 16, 150, 292, 100, 20, 4, -1, 5, 58, 65535, 0);
	      fieldB = new JStatic(app, 17, 384, 316, 80, 18, 4, -1, 0, 303, 65535,
	         1024);
	      valueLabel = new JStatic(app, 18, 444, 316, 100, 18, 10, -1, 0, 62, 65535, 0);
	      statusLabel = new JStatic(app, 19, 238, 30, 140, 65, 2, -1, 0, 768, 65535,
	         0);
	      labelA = new JStatic(app, 20, 238, 162, 68, 16, 2, -1, 0, 770, 65535, 0);
	      labelB = new JStatic(app, 21, 238, 178, 42, 14, 2, -1, 0, 771, 65535, 0);
	      labelC = new JStatic(app, 22, 150, 84, 146, 16, 4, -1, 3, 759, 65535, 1024);
	      labelD = new JStatic(app, 23, 238, 98, 116, 52, 2, -1, 0, 769, 65535, 0);
	      frameTop = new JFrame(app, 24, 130, 4, 494, 194, 4, -1, 0, 65535, 65535,
	         7);
	      frameMiddle = new JFrame(app, 25, 130, 202, 494, 80, 4, -1, 0, 65535,
	         65535, 7);
	      frameBottom = new JFrame(app, 26, 130, 286, 494, 134, 4, -1, 0, 65535,
	         65535, 7);
	      orderButton = new JButton(app, 27, 482, 384, 34, 30, -1, 1, 0, 65535, 80,
	         0);
	      fieldC = new JStatic(app, 31, 380, 36, 84, 16, 4, -1, 3, 754, 65535, 0);
	      fieldD = new JStatic(app, 32, 482, 54, 128, 16, 2, -1, 0, 772, 65535, 0);
	      fieldF = new JStatic(app, 35, 482, 70, 130, 20, 2, -1, 0, 773, 65535, 0);
	      fieldG = new JStatic(app, 37, 150, 98, 68, 14, 4, -1, 0, 760, 65535, 0);
	      fieldH = new JStatic(app, 38, 150, 162, 110, 16, 4, -1, 0, 762, 65535, 0);
	      totalLabel = new JStatic(app, 39, 432, 236, 98, 20, 10, -1, 0, 65535,
	         65535, 0);
	      fieldI = new JStatic(app, 41, 380, 52, 120, 16, 4, -1, 0, 755, 65535, 0);
	      fieldJ = new JStatic(app, 42, 482, 100, 122, 18, 2, -1, 0, 774, 65535, 0);
	      fieldK = new JStatic(app, 44, 150, 178, 78, 16, 4, -1, 0, 763, 65535, 0);
	      fieldL = new JStatic(app, 45, 380, 116, 120, 16, 4, -1, 0, 764, 65535, 0);
	      fieldM = new JStatic(app, 51, 380, 84, 120, 16, 4, -1, 0, 757, 65535,
	         1024);
	      fieldN = new JStatic(app, 52, 482, 114, 120, 18, 2, -1, 0, 775, 65535, 0);
	      labelF = new JStatic(app, 53, 380, 100, 120, 16, 4, -1, 0, 758, 65535,
	         1024);
	      detailLabel = new JStatic(app, 54, 482, 162, 92, 18, 2, -1, 0, 776, 65535,
	         0);
	      printButton = new JButton(app, 55, 382, 384, 34, 30, 1, 1, 0, 65535, 418,
	         0);
	      fieldO = new JStatic(app, 57, 482, 86, 136, 16, 2, -1, 0, 773, 65535, 0);
	      resultsTable = new JTable(app, 59, 380, 208, 236, 68, -1, -1, 0, -1, -1,
	         0);
	      labelG = new JStatic(app, 60, 380, 146, 85, 16, 4, -1, 3, 765, 65535,
	         0);
	      labelH = new JStatic(app, 61, 380, 162, 110, 30, 4, -1, 0, 766, 65535, 0);
	      // The checkboxes are built out of id order: checkBox1 is 65, checkBox2 is 64 and
	      // checkBox3 is 63. Their y positions 316, 336 and 356 line up with option1Label,
	      // option2Label and option3Label at 320, 340 and 360.
	      checkBox1 = new JCheckBox(app, 65, 156, 316, 164, 20, 4, -1, 0, 778,
	         65535, 0);
	      checkBox3 = new JCheckBox(app, 63, 156, 356, 164, 20, 4, -1, 0, 782,
	         65535, 0);
	      checkBox2 = new JCheckBox(app, 64, 156, 336, 164, 20, 4, -1, 0, 783,
	         65535, 0);
	      option1Label = new JStatic(app, 66, 320, 320, 65, 16, 10, -1, 0, 784,
	         65535, 0);
	      option2Label = new JStatic(app, 68, 320, 340, 65, 18, 10, -1, 0, 824,
	         65535, 0);
	      option3Label = new JStatic(app, 69, 320, 360, 65, 18, 10, -1, 0, 845,
	         65535, 0);
	      noteLabel = new JStatic(app, 70, 6, 242, 120, 178, 4, 22, 0, 859, -1, 1040);

	      // Each picture button gets its image through addPicture just before it is added. The Add
	      // order is the order in which the controls join the form.
	      this.Add(fieldI);
	      this.Add(labelF);
	      this.Add(fieldA);
	      this.Add(labelH);
	      this.Add(fieldH);
	      leftButton.addPicture("LEFT.png");
	      this.Add(leftButton);
	      rightButton.addPicture("RIGHT.png");
	      this.Add(rightButton);
	      homeButton.addPicture("HOME.png");
	      this.Add(homeButton);
	      sliderButton.addPicture("SLIDER.png");
	      this.Add(sliderButton);
	      orderButton.addPicture("ORDER.png");
	      this.Add(orderButton);
	      this.Add(hotspot);
	      this.Add(homeHotspot);
	      this.Add(backHotspot);
	      printButton.addPicture("PRINT.png");
	      this.Add(printButton);
	      // The view id must be set before the table is added, so the table is bound when
	      // initialize later calls update.
	      resultsTable.setViewId(266.0);
	      this.Add(resultsTable);
	      this.Add(checkBox3);
	      this.Add(checkBox2);
	      this.Add(checkBox1);
	      this.Add(frameTop);
	      this.Add(frameMiddle);
	      this.Add(frameBottom);
	      this.Add(labelRow1);
	      this.Add(labelRow2);
	      this.Add(labelRow3);
	      this.Add(toolbarLabel);
	      this.Add(titleLabel);
	      this.Add(descriptionLabel);
	      this.Add(nameLabel);
	      this.Add(fieldE);
	      this.Add(labelE);
	      this.Add(statusLabel);
	      this.Add(labelA);
	      this.Add(labelB);
	      this.Add(labelC);
	      this.Add(labelD);
	      this.Add(fieldC);
	      this.Add(fieldD);
	      this.Add(tabLabelA);
	      this.Add(tabLabelB);
	      this.Add(fieldF);
	      this.Add(fieldG);
	      this.Add(totalLabel);
	      this.Add(fieldJ);
	      this.Add(fieldK);
	      this.Add(fieldL);
	      this.Add(fieldM);
	      this.Add(fieldN);
	      this.Add(detailLabel);
	      this.Add(fieldO);
	      this.Add(labelG);
	      this.Add(noteLabel);
	      this.Add(option1Label);
	      this.Add(option2Label);
	      this.Add(option3Label);
	      this.Add(fieldB);
	      this.Add(valueLabel);

	      // logo and arrowPicture use the two-argument addPicture with slot 0, unlike the buttons
	      // above.
	      logo.addPicture(0, "clogo.png");
	      this.Add(logo);

	      arrowPicture.addPicture(0, "rarrow.png");
	      this.Add(arrowPicture);

	      // The background colour is set last, after all children are registered.
	      this.setBkgdColor(8);
	   }
	   
	   ////////////////////
	   // Event Response //
	   ////////////////////

	   public int respondToEvent(int eventId, int eventType) {
	      // Event type 0 is routed by control id. Any other type is handled only for id -1. Every
	      // handled case returns 1; anything else falls through to return 0.
	      if (eventType == 0) {
	         switch (eventId) {
	         // Case 6 is leftButton, 9 homeButton, 10 sliderButton, 27 orderButton, 29 homeHotspot
	         // and 30 backHotspot, matching each control's constructor id.
	         case 6:
	        	 app.showForm(44, -1);
	        	 return 1;
	         case 9:
	        	 app.showForm(0);
	        	 return 1;
	         case 10:
	        	 app.showForm(7);
	        	 return 1;
	         case 27:
	        	 addSelectionAndContinue();
	        	 return 1;
	         case 29:
	        	 app.showForm(1);
	        	 return 1;
	         case 30:
	        	 app.showPrevious();
	        	 return 1;
	         // Id 59 is resultsTable, so a row selection refreshes the detail labels. Ids 63 to 65
	         // are the checkboxes, and each toggles only its own option label.
	         case 59:
	        	 updateDetails();
	        	 return 1;
	         case 63:
	        	 updateOption3();
	        	 return 1;
	         case 64:
	        	 updateOption2();
	        	 return 1;
	         case 65:
	        	 updateOption1();
	        	 return 1;
	         }
	      } else {
	         switch (eventId) {
	         // Only the pair id -1 with type 2 runs initialize. For example, id -1 with type 3
	         // breaks out and returns 0.
	         case -1:
	            switch (eventType) {
	            case 2:
	               initialize();
	               return 1;
	            }
	            break;
	         }
	      }
	      return 0;
	   }

	   ///////////////////////////
	   // Byte Code Conversions //
	   ///////////////////////////

	   private void initialize() {
		   // Runs once per event type 2 on id -1. The table must be updated and given an index
		   // before updateDetails, because updateDetails reads columns of the selected row.
		   rightButton.setEnabled(false);

		      resultsTable.update();
		      resultsTable.setIndex(0.0);
		      updateDetails();

		      // Set option visibility based on initial selection
		      updateOption3();
		      updateOption2();
		      updateOption1();

		      // Set column widths
		      resultsTable.SetColumnWidth(0, 70);
		      resultsTable.SetColumnWidth(1, 59);
		      resultsTable.SetColumnWidth(2, 70);
		      resultsTable.SetColumnWidth(3, 33);
		      resultsTable.layoutColumns();
		      resultsTable.setSizeMode(3);

		      // Default directly to first result
		      resultsTable.setIndex(0.0);
		      updateDetails();
	   }
	   

	   private void updateDetails() {
		  // Column 4 gives the value text and column 15 the option 1 text. Both are set before the
		  // model test, so they refresh for every row, including EKC 101.
		  valueLabel.setValue(resultsTable.getStringValue(4.0));
	      option1Label.setValue(resultsTable.getStringValue(15.0));
	      // compareTo returning 0 means an exact match on column 0. EKC 101 hides all three
	      // checkboxes and option labels and sets three language string ids.
	      if (resultsTable.getStringValue(0.0)
	         .compareTo("EKC 101") == 0) {
	         checkBox1.hide();
	         option2Label.hide();
	         checkBox3.hide();
	         option3Label.hide();
	         checkBox2.hide();
	         option1Label.hide();
	         labelH.setLangString(817.0);
	         detailLabel.setLangString(776.0);
	         statusLabel.setLangString(818.0);
	      } else {
	         checkBox1.show();
	         checkBox3.show();
	         // Every model other than EKC 101 shows the checkboxes. EKC 201 uses 766, 776 and 819
	         // for labelH, detailLabel and statusLabel; any other model uses 767, 777 and 818.
	         if (resultsTable.getStringValue(0.0)
	            .compareTo("EKC 201") == 0) {
	            labelH.setLangString(766.0);
	            detailLabel.setLangString(776.0);
	            statusLabel.setLangString(819.0);
	         } else {
	            labelH.setLangString(767.0);
	            detailLabel.setLangString(777.0);
	            statusLabel.setLangString(818.0);
	         }
	         checkBox2.show();
	         // The checkboxes are shown but the option labels are not shown directly. These calls
	         // show each label only if its box is checked, so a hidden option stays hidden.
	         updateOption3();
	         updateOption2();
	         updateOption1();
	      }
	}

	   private void updateOption3() {
		  // Visibility is taken from the checkbox state alone. The label's text is set elsewhere;
		  // only option1Label is filled from the table.
		  if (checkBox3.isChecked())
	         option3Label.show();
	      else
	         option3Label.hide();
	}

	   private void updateOption2() {
		  if (checkBox2.isChecked())
	         option2Label.show();
	      else
	         option2Label.hide();
	}

	   private void updateOption1() {
		  if (checkBox1.isChecked())
	         option1Label.show();
	      else
	         option1Label.hide();
	}

	   private void addSelectionAndContinue() {
		      // Global numeric variable 6 is set to 1.0 before any rows are written.
		      app.setGlobalNumVar(6, 1.0);
		      String oldTitle;
		      // The summary is built from the model in column 0 and the current text of labelH,
		      // detailLabel and statusLabel, joined by ", ". For example, model EKC 201 with texts
		      // A, B and C gives "EKC 201, A, B, C". It is read before any table change.
		      oldTitle = resultsTable.getStringValue(0.0) + ", " + labelH.getText() + ", " + detailLabel.getText() + ", " + statusLabel.getText();
		      // Each GetTableProxy(190) call fetches the proxy again. add comes first, and the
		      // following setters fill that row column by column.
		      GetTableProxy(190).add();
		      GetTableProxy(190).setNumValue(0.0, 0.0);
		      GetTableProxy(190).setNumValue(1.0, 0.0);
		      // Column 2 holds the model and column 3 holds the same column-4 text shown in
		      // valueLabel. Column 5 is 1.0, column 4 takes language string 727 (the id tabLabelA
		      // uses), and column 6 holds the summary.
		      GetTableProxy(190).setStringValue(2.0, resultsTable.getStringValue(0.0));
		      GetTableProxy(190).setStringValue(3.0, resultsTable.getStringValue(4.0));
		      GetTableProxy(190).setNumValue(5.0, 1.0);
		      GetTableProxy(190).setStringValue(4.0, app.getLangString(727));
		      GetTableProxy(190).setStringValue(6.0, oldTitle);
		      
		      // One extra row per checked option that the model shows, added in the order 1, 2, 3.
		      // Option rows leave column 2 empty and never set column 6. Column 3 takes the option
		      // label's text and column 4 the checkbox caption.
		      if (checkBox1.isChecked() && checkBox1.isVisible()) {
		    	  GetTableProxy(190).add();
		    	  GetTableProxy(190).setNumValue(0.0, 0.0);
		    	  GetTableProxy(190).setNumValue(1.0, 0.0);
		    	  GetTableProxy(190).setStringValue(2.0, "");
		    	  GetTableProxy(190).setStringValue(3.0, option1Label.getText());
		    	  GetTableProxy(190).setNumValue(5.0, 1.0);
		    	  GetTableProxy(190).setStringValue(4.0, checkBox1.getText());
		      }
		      if (checkBox2.isChecked() && checkBox2.isVisible()) {
		    	  GetTableProxy(190).add();
		    	  GetTableProxy(190).setNumValue(0.0, 0.0);
		    	  GetTableProxy(190).setNumValue(1.0, 0.0);
		    	  GetTableProxy(190).setStringValue(2.0, "");
		    	  GetTableProxy(190).setStringValue(3.0, option2Label.getText());
		    	  GetTableProxy(190).setNumValue(5.0, 1.0);
		    	  GetTableProxy(190).setStringValue(4.0, checkBox2.getText());
		      }
		      if (checkBox3.isChecked() && checkBox3.isVisible()) {
		    	  GetTableProxy(190).add();
		    	  GetTableProxy(190).setNumValue(0.0, 0.0);
		    	  GetTableProxy(190).setNumValue(1.0, 0.0);
		    	  GetTableProxy(190).setStringValue(2.0, "");
		    	  GetTableProxy(190).setStringValue(3.0, option3Label.getText());
		    	  GetTableProxy(190).setNumValue(5.0, 1.0);
		    	  GetTableProxy(190).setStringValue(4.0, checkBox3.getText());
		      }
		      // The form switch happens only after every row has been written, so form 34 opens
		      // with the new rows already in table 190.
		      app.showForm(34);
}
}
