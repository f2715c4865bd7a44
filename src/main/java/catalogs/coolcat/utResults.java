/*
 * A fixed-layout screen that shows the selected row of a results table, lets the user tick up to
 * three extra options and turns the selection into order lines. The constructor builds every
 * control at set coordinates and adds it to the form. respondToEvent routes clicks by control
 * number, and the form event (-1, 2) runs initialize. initialize reloads the table and refreshes
 * the summary and option labels. The order button runs printOrder, which appends rows to table
 * proxy 190 and switches to form 34.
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
 * Controls are kept as fields so the event handlers can read, show and hide them after
 * construction. The two created in field initializers exist before the constructor body runs, and
 * the constructor body still adds them to the form.
 */
public class utResults extends JForm {
	// top logo
	private JPicture logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
	private JStatic labelLine1;
	private JStatic labelLine2;
	private JStatic labelLine3;
	private JPicture arrowPicture;
	// navigation buttons
	private JButton leftButton;
	private JButton rightButton;
	private JStatic buttonCaption;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic titleLabel;
	private JStatic field1Label;
	private JStatic field2Label;
	private JStatic field3Label;
	private JStatic field4Label;
	private JStatic field5Label;
	private JStatic priceLabel;
	private JStatic productValueLabel;
	private JStatic valueLabel1;
	private JStatic valueLabel2;
	private JStatic valueLabel3;
	private JStatic descriptionLabel;
	private JStatic valueLabel4;
	// frames
	private JFrame frame1;
	private JFrame frame2;
	private JFrame frame3;
	// order button
	private JButton orderButton;
	/**
	 * This hotspot is created with number 28, and respondToEvent has no case 28, so its events
	 * reach the final return 0.
	 */
	private JHotspot hotspot = new JHotspot(app, 28, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
	private JHotspot hotspotFirst;
	private JHotspot hotspotSecond;
	private JStatic columnLabel1;
	private JStatic columnLabel2;
	private JStatic rowLabel1;
	private JStatic rowLabel2;
	private JStatic columnLabel3;
	private JStatic columnLabel4;
	private JStatic columnLabel5;
	private JStatic columnLabel6;
	private JStatic columnLabel7;
	private JStatic columnLabel8;
	private JStatic columnLabel9;
	private JCheckBox codeCheckBox;
	private JStatic columnLabel10;
	private JCheckBox option2CheckBox;
	private JStatic columnLabel11;
	private JStatic valueLabel5;
	private JButton printButton;
	private JStatic valueLabel6;
	private JStatic valueLabel7;
	private JTable resultTable;
	private JCheckBox option3CheckBox;
	private JStatic option3Caption;
	private JStatic statusLabel;
	private JStatic resultValueLabel;
	private JStatic captionLabel1;
	private JStatic captionLabel2;
	private JStatic codeLabel;
	private JStatic option2Label;
	private JStatic option3Label;

	/**
	 * The second argument of each control constructor is the number that respondToEvent switches
	 * on, for example 59 for the table, 27 for the order button and 43 for the code checkbox.
	 * Renumbering a control here means changing its case there as well.
	 */
	public utResults() {
		// view body (form)
		super(47, 0, 0, 640, 480, -1, -1, 0, 726, -1, 0);
		// view elements
		labelLine1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
		labelLine2 = new JStatic(app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0);
		labelLine3 = new JStatic(app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0);
		hotspotFirst = new JHotspot(app, 29, 30, 119, 98, 17, 16, -1, 0, 65535, 77, 1);
		hotspotSecond = new JHotspot(app, 30, 30, 139, 98, 17, 16, -1, 0, 65535, 78, 1);
		columnLabel2 = new JStatic(app, 33, 10, 52, 120, 36, 4, 8, 4, 739, 65535, 512);
		rowLabel1 = new JStatic(app, 34, 8, 88, 116, 20, 4, 8, 3, 740, 65535, 512);
		arrowPicture = new JPicture(app, 5, 7, 160, 25, 14, -1, -1, 0, 65535, 65535, 1);
		leftButton = new JButton(app, 6, 550, 384, 34, 30, 4, 1, 0, 65535, 143, 0);
		rightButton = new JButton(app, 7, 584, 384, 34, 30, 4, 1, 0, 65535, 65535, 0);
		buttonCaption = new JStatic(app, 8, 540, 364, 80, 16, 1, -1, 0, 54, 65535, 256);
		homeButton = new JButton(app, 9, 516, 384, 34, 30, 4, 1, 0, 65535, 79, 0);
		sliderButton = new JButton(app, 10, 416, 384, 66, 30, 4, 1, 0, 65535, 81, 0);
		titleLabel = new JStatic(app, 11, 156, 16, 100, 20, 4, -1, 5, 56, 65535, 0);
		field1Label = new JStatic(app, 12, 156, 42, 120, 18, 4, -1, 0, 786, 65535, 1024);
		field2Label = new JStatic(app, 13, 156, 120, 120, 16, 4, -1, 0, 675, 65535, 1024);
		field3Label = new JStatic(app, 14, 366, 124, 120, 16, 4, -1, 0, 797, 65535, 1024);
		field4Label = new JStatic(app, 15, 156, 206, 150, 20, 4, -1, 5, 57, 65535, 0);
		field5Label = new JStatic(app, 16, 156, 292, 100, 20, 4, -1, 5, 58, 65535, 0);
		priceLabel = new JStatic(app, 17, 384, 294, 80, 18, 4, -1, 0, 303, 65535, 1024);
		productValueLabel = new JStatic(app, 18, 444, 294, 100, 18, 10, -1, 0, 62, 65535, 0);
		valueLabel1 = new JStatic(app, 19, 276, 42, 100, 16, 2, -1, 0, 340, 65535, 0);
		valueLabel2 = new JStatic(app, 20, 276, 86, 70, 16, 2, -1, 0, 792, 65535, 0);
		valueLabel3 = new JStatic(app, 21, 276, 152, 64, 14, 2, -1, 0, 790, 65535, 0);
		descriptionLabel = new JStatic(app, 22, 156, 58, 126, 30, 4, -1, 0, 787, 65535, 1024);
		valueLabel4 = new JStatic(app, 23, 276, 58, 70, 14, 2, -1, 0, 791, 65535, 0);
		frame1 = new JFrame(app, 24, 130, 4, 494, 194, 4, -1, 0, 65535, 65535, 7);
		frame2 = new JFrame(app, 25, 130, 202, 494, 80, 4, -1, 0, 65535, 65535, 7);
		frame3 = new JFrame(app, 26, 130, 286, 494, 134, 4, -1, 0, 65535, 65535, 7);
		orderButton = new JButton(app, 27, 482, 384, 34, 30, -1, 1, 0, 65535, 80, 0);
		columnLabel1 = new JStatic(app, 31, 366, 40, 120, 16, 4, -1, 0, 794, 65535, 0);
		columnLabel3 = new JStatic(app, 32, 456, 40, 152, 16, 2, -1, 0, 795, 65535, 0);
		columnLabel5 = new JStatic(app, 35, 456, 56, 166, 52, 2, -1, 0, 796, 65535, 0);
		captionLabel1 = new JStatic(app, 37, 156, 88, 116, 32, 4, -1, 0, 788, 65535, 0);
		rowLabel2 = new JStatic(app, 38, 156, 136, 78, 16, 4, -1, 0, 298, 65535, 0);
		columnLabel6 = new JStatic(app, 39, 432, 236, 98, 20, 10, -1, 0, 65535, 65535, 0);
		valueLabel6 = new JStatic(app, 40, 276, 136, 80, 16, 2, -1, 0, 789, 65535, 0);
		columnLabel4 = new JStatic(app, 41, 366, 56, 84, 29, 4, -1, 0, 301, 65535, 0);
		columnLabel7 = new JStatic(app, 42, 456, 124, 146, 18, 2, -1, 0, 800, 65535, 0);
		codeCheckBox = new JCheckBox(app, 43, 156, 322, 150, 20, 4, -1, 0, 803, 65535, 0);
		columnLabel10 = new JStatic(app, 44, 156, 152, 78, 16, 4, -1, 0, 294, 65535, 0);
		option2CheckBox = new JCheckBox(app, 48, 156, 342, 162, 20, 4, -1, 0, 804, 65535, 0);
		columnLabel8 = new JStatic(app, 51, 366, 140, 150, 16, 4, -1, 0, 798, 65535, 1024);
		columnLabel9 = new JStatic(app, 52, 456, 140, 160, 18, 2, -1, 0, 801, 65535, 0);
		captionLabel2 = new JStatic(app, 53, 366, 156, 150, 16, 4, -1, 0, 799, 65535, 1024);
		valueLabel5 = new JStatic(app, 54, 456, 156, 146, 18, 2, -1, 0, 802, 65535, 0);
		printButton = new JButton(app, 55, 382, 384, 34, 30, 1, 1, 0, 65535, 418, 0);
		columnLabel11 = new JStatic(app, 57, 276, 122, 68, 16, 2, -1, 0, 793, 65535, 0);
		resultTable = new JTable(app, 59, 366, 206, 252, 70, -1, -1, 0, -1, -1, 0);
		option3CheckBox = new JCheckBox(app, 60, 156, 362, 216, 20, 4, -1, 0, 805, 65535, 0);
		option3Caption = new JStatic(app, 61, 156, 232, 66, 20, 18, -1, 0, 806, -1, 0);
		statusLabel = new JStatic(app, 62, 276, 232, 84, 20, 2, -1, 0, -1, -1, 0);
		resultValueLabel = new JStatic(app, 64, 156, 248, 210, 28, 2, -1, 0, -1, -1, 0);
		codeLabel = new JStatic(app, 65, 382, 326, 114, 18, 10, -1, 0, 62, 65535, 0);
		option2Label = new JStatic(app, 66, 382, 344, 114, 18, 10, -1, 0, 850, 65535, 0);
		option3Label = new JStatic(app, 67, 382, 362, 114, 18, 10, -1, 0, 849, 65535, 0);

		// set children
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
		Add(hotspot);
		Add(hotspotFirst);
		Add(hotspotSecond);
		Add(codeCheckBox);
		Add(option2CheckBox);
		printButton.addPicture("PRINT.png");
		Add(printButton);
		// The table gets its view number before it is added; its rows are loaded later by update()
		// in initialize, not here.
		resultTable.setViewId(267);
		Add(resultTable);
		Add(option3CheckBox);
		Add(frame1);
		Add(frame2);
		Add(frame3);
		Add(labelLine1);
		Add(labelLine2);
		Add(labelLine3);
		Add(buttonCaption);
		Add(titleLabel);
		Add(field1Label);
		Add(field2Label);
		Add(field3Label);
		Add(field4Label);
		Add(field5Label);
		Add(priceLabel);
		Add(productValueLabel);
		Add(valueLabel1);
		Add(valueLabel2);
		Add(valueLabel3);
		Add(descriptionLabel);
		Add(valueLabel4);
		Add(columnLabel1);
		Add(columnLabel3);
		Add(columnLabel2);
		Add(rowLabel1);
		Add(columnLabel5);
		Add(captionLabel1);
		Add(rowLabel2);
		Add(columnLabel6);
		Add(valueLabel6);
		Add(columnLabel4);
		Add(columnLabel7);
		Add(columnLabel10);
		Add(columnLabel8);
		Add(columnLabel9);
		Add(captionLabel2);
		Add(valueLabel5);
		Add(columnLabel11);
		Add(option3Caption);
		Add(statusLabel);
		Add(resultValueLabel);
		Add(codeLabel);
		Add(option2Label);
		Add(option3Label);
		// The logo and arrow pictures get their image at slot 0 and are added after all other
		// controls.
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);
		setBkgdColor(8);
	}

	// Forwarding of Asd events to JForm controls
	public int respondToEvent(int controlID, int eventCode) {
		// Event code 0 is routed by control number. Cases that finish the work return 1; the three
		// checkbox cases use break instead and so reach the final return 0.
		if (eventCode == 0) {
			switch (controlID) {
			case 59: {
				// The summary and the code label both read the table's current row, so an event
				// from the table refreshes both.
				updateSummary();
				updateCodeVisibility();
				return 1;
			}
			case 29: {
				app.showForm(1);
				return 1;
			}
			case 30: {
				// Hotspot 30 and the left button (6) both call showForm with 46 and -1, so they
				// lead to the same place.
				app.showForm(46, -1);
				return 1;
			}
			case 6: {
				app.showForm(46, -1);
				return 1;
			}
			case 9: {
				app.showForm(0);
				return 1;
			}
			case 10: {
				app.showForm(7);
				return 1;
			}
			case 27: {
				printOrder();
				return 1;
			}
			case 43: {
				// Only the label for the checkbox that sent the event is shown or hidden; the
				// other option labels keep their state.
				updateCodeVisibility();
				break;
			}
			case 48: {
				updateOption2Visibility();
				break;
			}
			case 60: {
				updateOption3Visibility();
				break;
			}
			}
		} else {
			// For any event code other than 0, only control -1 with code 2 is handled, by running
			// initialize; every other pair returns 0.
			switch (controlID) {
			case -1: {
				switch (eventCode) {
				case 2: {
					initialize();
					return 1;
				}
				}
			}
			}
		}
		return 0;
	}

	/**
	 * Order matters: the table must be reloaded and set to row 0 before updateSummary and
	 * updateCodeVisibility, because both read values from the current row.
	 */
	private void initialize() {
		rightButton.setEnabled(false);
		resultTable.update();
		resultTable.setIndex(0);
		updateSummary();
		updateOption3Visibility();
		updateCodeVisibility();
		updateOption2Visibility();
		// fixed widths for the first two columns
		resultTable.SetColumnWidth(0, 151);
		resultTable.SetColumnWidth(1, 100);
		resultTable.layoutColumns();
		resultTable.setSizeMode(3);
	}

	/**
	 * Column 0 goes to the product value label and column 9 to the result label. The status label
	 * depends on numeric column 4: exactly 1 gives language string 807, and any other value,
	 * including 0, gives 808.
	 */
	private void updateSummary() {
		productValueLabel.setValue(resultTable.getStringValue(0));
		if (resultTable.getNumValue(4) == 1) {
			statusLabel.setLangString(807);
		} else {
			statusLabel.setLangString(808);
		}
		resultValueLabel.setValue(resultTable.getStringValue(9));
	}

	/**
	 * When the box is ticked, the label text depends on string column 1. compareTo returns 0 only
	 * for an exact, case-sensitive match, so "UT 72" gives "060-1067", while "ut 72" or "UT 72 "
	 * give "060-1096". When the box is unticked, the label is only hidden and keeps its last text.
	 */
	private void updateCodeVisibility() {
		if (codeCheckBox.isChecked()) {
			codeLabel.show();
			if (resultTable.getStringValue(1).compareTo("UT 72") == 0)
				codeLabel.setValue("060-1067");
			else
				codeLabel.setValue("060-1096");
		} else {
			codeLabel.hide();
		}
	}

	/**
	 * Only visibility changes here; the label keeps the text it was built with.
	 */
	private void updateOption2Visibility() {
		if (option2CheckBox.isChecked()) {
			option2Label.show();
		} else {
			option2Label.hide();
		}
	}

	private void updateOption3Visibility() {
		if (option3CheckBox.isChecked()) {
			option3Label.show();
		} else {
			option3Label.hide();
		}
	}

	/**
	 * Global numeric variable 6 is set to 1 first. The description joins table column 0, a comma
	 * and space, and the same 807/808 status text that updateSummary shows.
	 */
	private void printOrder() {
		app.setGlobalNumVar(6, 1);
		String description;
		description = String.valueOf(resultTable.getStringValue(0)) + ", ";
		if (resultTable.getNumValue(4) == 1)
			description += String.valueOf(app.getLangString(807));
		else
			description += String.valueOf(app.getLangString(808));

		// add line to order
		GetTableProxy(190).add();
		GetTableProxy(190).setNumValue(0, 0);
		GetTableProxy(190).setNumValue(1, 0);
		GetTableProxy(190).setStringValue(2, resultTable.getStringValue(0));
		GetTableProxy(190).setStringValue(3, resultTable.getStringValue(0));
		GetTableProxy(190).setNumValue(5, 1);
		GetTableProxy(190).setStringValue(4, app.getLangString(727));
		GetTableProxy(190).setStringValue(6, description);
		// add option items to order
		if (option3CheckBox.isChecked()) {
			GetTableProxy(190).add();
			GetTableProxy(190).setNumValue(0, 0);
			GetTableProxy(190).setNumValue(1, 0);
			// Option rows leave column 2 empty and set no column 6. They store the option label's
			// current text in column 3 and the checkbox caption in column 4.
			GetTableProxy(190).setStringValue(2, "");
			GetTableProxy(190).setStringValue(3, option3Label.getText());
			GetTableProxy(190).setNumValue(5, 1);
			GetTableProxy(190).setStringValue(4, option3CheckBox.getText());
		}
		if (option2CheckBox.isChecked()) {
			GetTableProxy(190).add();
			GetTableProxy(190).setNumValue(0, 0);
			GetTableProxy(190).setNumValue(1, 0);
			GetTableProxy(190).setStringValue(2, "");
			GetTableProxy(190).setStringValue(3, option2Label.getText());
			GetTableProxy(190).setNumValue(5, 1);
			GetTableProxy(190).setStringValue(4, option2CheckBox.getText());
		}
		if (codeCheckBox.isChecked()) {
			GetTableProxy(190).add();
			GetTableProxy(190).setNumValue(0, 0);
			GetTableProxy(190).setNumValue(1, 0);
			GetTableProxy(190).setStringValue(2, "");
			// The code row takes whatever text updateCodeVisibility last put in codeLabel, so it
			// follows the table row that was current when the label was last refreshed.
			GetTableProxy(190).setStringValue(3, codeLabel.getText());
			GetTableProxy(190).setNumValue(5, 1);
			GetTableProxy(190).setStringValue(4, codeCheckBox.getText());
		}
		// The form switch happens only after every order row has been written.
		app.showForm(34);
	}

}
