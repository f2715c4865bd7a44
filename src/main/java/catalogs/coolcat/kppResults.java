/*
 * Shows one result record from resultRef on a fixed-layout form and turns it into order rows on
 * request. The constructor creates every widget with its object id and registers it with the form.
 * respondToEvent then routes clicks by id and form events by event number: the form-level event 2
 * calls refreshValues, which copies resultRef columns into labels and shows or hides the optional
 * widget groups. The checkbox handlers fill the option price labels from optionRef, and
 * submitOrder reads those labels back when it appends rows to orderRef. submitOrder then moves to
 * form 34.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JCheckBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

public class kppResults extends JForm 
{

	private JPicture logoPicture;
	private JStatic tab1Label;
	private JStatic tab2Label;
	private JStatic tab3Label;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic printLabel;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic caption1;
	private JStatic valueLabel1;
	private JStatic valueLabel2;
	private JStatic hpTitleLabel;
	private JStatic caption2;
	private JStatic caption3;
	private JStatic pageLabel;
	private JStatic totalText;
	private JStatic value0Label;
	private JStatic value2Label;
	private JStatic value3Label;
	private JStatic sectionLabel;
	private JStatic value1Label;
	private JFrame frame1;
	private JFrame frame2;
	private JFrame frame3;
	private JButton orderButton;
	private JHotspot homeHotspot;
	private JHotspot form1Hotspot;
	private JHotspot previousHotspot;
	private JStatic label46;
	private JStatic value4Label;
	private JStatic titleLabel;
	private JStatic nameLabel;
	private JStatic value5Label;
	private JStatic label77;
	private JStatic label78;
	private JStatic label79;
	private JStatic value10Label;
	private JStatic label81;
	private JStatic label82;
	private JStatic hpCaption;
	private JStatic hpHeader;
	private JStatic hpValue1;
	private JStatic hpValue2;
	private JStatic hpValue3;
	private JCheckBox option0CheckBox;
	private JCheckBox option1CheckBox;
	private JCheckBox option2CheckBox;
	private JStatic option0Value;
	private JStatic option1Value;
	private JStatic option2Value;
	private JButton printButton;
	private JStatic label95;
	private JCheckBox flagCheckBox;
	/**
	 * updateOption0, updateOption1 and updateOption2 each move this table to a row and read its
	 * column 2 as the option's price text.
	 */
	private DataRef optionRef = GetTableProxy(135);
	/**
	 * Assigned in the constructor. refreshValues calls update on it and then checks its column 12
	 * values to decide whether flagCheckBox may be enabled.
	 */
	private DataRef listRef;
	/**
	 * updateFlag moves this table to the row whose column 12 matches the checkbox state and reads
	 * its column 11.
	 */
	private DataRef flagRef = GetTableProxy(245);
	/**
	 * Only column 1 is read, as the search key that updateOption2 looks up in optionRef column 1.
	 */
	private DataRef keyRef = GetTableProxy(136);
	/**
	 * submitOrder appends rows here: one main row, plus one row per checked option.
	 */
	private DataRef orderRef = GetTableProxy(190);
	/**
	 * Holds the result being shown. refreshValues reads columns 0 to 12 from it, and submitOrder
	 * checks column 11 again to decide whether to include the HP details.
	 */
	private DataRef resultRef = GetTableProxy(148);
	
	public kppResults( ) 
	{
		super(21, 0,0, 640,480, 2, -1, 0, 297, 0xFFFF, 0);
		listRef = GetTableProxy(255);
		// The second argument of each widget is its object id, which respondToEvent matches. For
		// example, printButton is built with 94, and case 94 calls printResults; homeButton is
		// built with 13, and case 13 shows form 0.
		logoPicture = new JPicture(app, 1,6,8, 94,38, -1, 1, 0, 0xFFFF, 0xFFFF, 0x00300000);
		homeHotspot = new JHotspot(app, 41,4,6, 100,43, 16, 8, 0, 0xFFFF, 141, 1);
		tab1Label = new JStatic(app, 2,42,120, 76,15, 4, -1, 0, 32, 0xFFFF, 0);
		tab2Label = new JStatic(app, 3,42,140, 78,15, 4, -1, 0, 33, 0xFFFF, 0);
		tab3Label = new JStatic(app, 4,42,160, 82,20, 10, -1, 0, 34, 0xFFFF, 0);
		form1Hotspot = new JHotspot(app, 42,30,119, 98,17, 16, -1, 0, 0xFFFF, 77, 1);
		previousHotspot = new JHotspot(app, 43,30,139, 98,17, 16, -1, 0, 0xFFFF, 78, 1);
		titleLabel = new JStatic(app, 56,10,52, 120,36, 4, 8, 4, 289, 0xFFFF, 512);
		nameLabel = new JStatic(app, 57,8,88, 116,20, 4, 8, 3, 290, 0xFFFF, 512);
		arrowPicture = new JPicture(app, 5,24,160, 16,14, -1, -1, 0, 0xFFFF, 0xFFFF, 1);
		leftButton = new JButton(app, 6,552,386, 34,30, 4, 1, 0, 0xFFFF, 143, 0);
		rightButton = new JButton(app, 7,586,386, 34,30, 4, 1, 0, 0xFFFF, 0xFFFF, 0);
		printLabel = new JStatic(app, 12,540,366, 80,16, 1, -1, 0, 54, 0xFFFF, 256);
		homeButton = new JButton(app, 13,518,386, 34,30, 4, 1, 0, 0xFFFF, 79, 0);
		sliderButton = new JButton(app, 14,418,386, 66,30, 4, 1, 0, 0xFFFF, 81, 0);
		caption1 = new JStatic(app, 15,156,18, 200,20, 4, -1, 5, 56, 0xFFFF, 0);
		valueLabel1 = new JStatic(app, 16,158,44, 100,18, 4, -1, 0, 291, 0xFFFF, 1024);
		valueLabel2 = new JStatic(app, 19,158,92, 100,16, 4, -1, 0, 298, 0xFFFF, 1024);
		hpTitleLabel = new JStatic(app, 20,158,132, 74,16, 4, -1, 0, 299, 0xFFFF, 1024);
		caption2 = new JStatic(app, 21,156,214, 150,20, 4, -1, 5, 57, 0xFFFF, 0);
		caption3 = new JStatic(app, 23,156,294, 300,30, 4, -1, 5, 58, 0xFFFF, 0);
		pageLabel = new JStatic(app, 24,384,349, 80,18, 4, -1, 0, 303, 0xFFFF, 1024);
		totalText = new JStatic(app, 25,444,349, 100,18, 10, -1, 0, 62, 0xFFFF, 0);
		value0Label = new JStatic(app, 27,202,44, 240,16, 2, -1, 0, 68, 0xFFFF, 0);
		value2Label = new JStatic(app, 30,242,76, 121,16, 2, -1, 0, 65, 0xFFFF, 0);
		value3Label = new JStatic(app, 31,242,92, 127,14, 2, -1, 0, 64, 0xFFFF, 0);
		sectionLabel = new JStatic(app, 32,158,60, 76,14, 4, -1, 0, 158, 0xFFFF, 1024);
		value1Label = new JStatic(app, 34,242,60, 106,14, 2, -1, 0, 69, 0xFFFF, 0);
		frame1 = new JFrame(app, 37,132,6, 494,192, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
		frame2 = new JFrame(app, 38,132,202, 494,82, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
		frame3 = new JFrame(app, 39,132,288, 494,134, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
		orderButton = new JButton(app, 40,484,386, 34,30, -1, 1, 0, 0xFFFF, 80, 0);
		label46 = new JStatic(app, 46,382,44, 100,16, 4, -1, 0, 300, 0xFFFF, 0);
		value4Label = new JStatic(app, 47,480,44, 144,16, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
		value5Label = new JStatic(app, 76,480,132, 141,20, 2, -1, 0, 133, 0xFFFF, 0);
		label77 = new JStatic(app, 77,384,248, 46,20, 4, -1, 0, 193, 0xFFFF, 0);
		label78 = new JStatic(app, 78,158,76, 74,18, 4, -1, 0, 294, 0xFFFF, 0);
		label79 = new JStatic(app, 79,382,60, 100,30, 4, -1, 0, 301, 0xFFFF, 0);
		value10Label = new JStatic(app, 80,434,248, 181,20, 10, -1, 0, 0xFFFF, 0xFFFF, 0);
		label81 = new JStatic(app, 81,480,60, 139,44, 2, -1, 0, 302, 0xFFFF, 0);
		label82 = new JStatic(app, 82,382,132, 100,20, 4, -1, 0, 49, 0xFFFF, 0);
		hpCaption = new JStatic(app, 83,158,150, 72,18, 4, -1, 0, 294, 0xFFFF, 0);
		hpHeader = new JStatic(app, 84,158,168, 68,16, 4, -1, 0, 298, 0xFFFF, 1024);
		hpValue1 = new JStatic(app, 85,240,132, 88,18, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
		hpValue2 = new JStatic(app, 86,240,150, 94,18, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
		hpValue3 = new JStatic(app, 87,240,168, 100,24, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
		option0CheckBox = new JCheckBox(app, 88,158,344, 130,20, 4, -1, 0, 304, 0xFFFF, 0);
		option1CheckBox = new JCheckBox(app, 89,158,364, 130,20, 4, -1, 0, 305, 0xFFFF, 0);
		option2CheckBox = new JCheckBox(app, 90,158,384, 130,20, 4, -1, 0, 306, 0xFFFF, 0);
		option0Value = new JStatic(app, 91,288,348, 90,20, 10, -1, 0, 0xFFFF, 0xFFFF, 0);
		option1Value = new JStatic(app, 92,288,368, 90,20, 10, -1, 0, 0xFFFF, 0xFFFF, 0);
		option2Value = new JStatic(app, 93,288,388, 90,20, 10, -1, 0, 0xFFFF, 0xFFFF, 0);
		printButton = new JButton(app, 94,384,386, 34,30, 1, 1, 0, 0xFFFF, 418, 0);
		label95 = new JStatic(app, 95,156,324, 150,20, 4, -1, 0, 495, 0xFFFF, 0);
		flagCheckBox = new JCheckBox(app, 98,159,247, 100,20, 4, -1, 0, 694, 0xFFFF, 0);
		
		Add(label77);
		Add(label78);
		Add(label79);
		Add(label95);
		Add(caption1);
		Add(valueLabel1);
		Add(value0Label);
		Add(valueLabel2);
		Add(caption2);
		Add(caption3);
		Add(pageLabel);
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
		Add(homeHotspot);
		Add(form1Hotspot);
		Add(previousHotspot);
		Add(option0CheckBox);
		Add(option1CheckBox);
		Add(option2CheckBox);
		printButton.addPicture("PRINT.png");
		Add(printButton);
		Add(flagCheckBox);
		Add(frame1);
		Add(frame2);
		Add(frame3);
		Add(tab1Label);
		Add(tab2Label);
		Add(tab3Label);
		Add(printLabel);
		Add(hpTitleLabel);
		Add(totalText);
		Add(value2Label);
		Add(value3Label);
		Add(sectionLabel);
		Add(value1Label);
		Add(label46);
		Add(value4Label);
		Add(titleLabel);
		Add(nameLabel);
		Add(value10Label);
		Add(label81);
		Add(label82);
		Add(value5Label);
		Add(hpCaption);
		Add(hpHeader);
		Add(hpValue1);
		Add(hpValue2);
		Add(hpValue3);
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);
		setBkgdColor(8);
		Add(option0Value);
		Add(option1Value);
		Add(option2Value);
	}
	
	/**
	 * Returns 1 when the event is handled and 0 otherwise. For event 0, dispatch is by the clicked
	 * object's id. For any other event, only objectID -1 with event 2 is handled, which refreshes
	 * the displayed values.
	 */
	public int respondToEvent(int objectID, int eventID) 
	{ 
		if (eventID == 0)
		{
		    switch (objectID)
		    {
				// These cases only navigate: the home button to form 0, the slider button to form
				// 7, the logo hotspot to form 4, the first tab hotspot to form 1, and the second
				// tab hotspot back to the previously shown form.
				case 13:
					app.showForm(0);
					return 1;
				case 14:
					app.showForm(7);
					return 1;
		        case 41:
		            app.showForm(4);
		            return 1;
				case 42:
					app.showForm(1);
					return 1;
				case 43:
					app.showPrevious();
					return 1;
				case 6:
					// The left button opens form 20, passing -1 as the extra argument of showForm.
					app.showForm(20, -1);
					return 1;
		        // Id -1 is not given to any widget here and stands for the form itself; with event
		        // 0 it disables the right button.
		        case -1:
		            disableRightButton();
		            return 1;
		        case 94:
		        	printResults();
		        	return 1;
		        case 40:
		        	submitOrder();
		        	return 1;
		        case 88:
		        	updateOption0();
		        	return 1;
		        case 89:
		        	updateOption1();
		        	return 1;
		        case 90:
		        	updateOption2();
		        	return 1;
		        case 98:
		        	updateFlag();
		        	return 1;
		        default:
		        	return 0;
		    }
		}
		else
		{
		    switch (objectID)
		    {
			    case -1:
			    	switch (eventID)
					{
						case 2:
							refreshValues();
							return 1;
						default:
							return 0;
					}
			    default:
			    	return 0;
		    }
		}
	}
	
	private void disableRightButton() {
		rightButton.setEnabled(false);
	}
	
	/**
	 * Must run before submitOrder, because submitOrder reads back the label texts set here rather
	 * than reading resultRef again.
	 */
	private void refreshValues() {
		nameLabel.setValue(app.getModStringVar(14, 0));
		// The flag checkbox appears only when module numeric variable 11 is 3 or more; the same
		// test below guards syncing its state.
		if (app.getModNumVar(11, 0) >= 3)
		{
			flagCheckBox.show();
		}
		else
		{
			flagCheckBox.hide();
		}
		// When column 11 is 1, the section label uses language string 307 and the HP group is
		// filled from columns 6 to 8 and shown. Otherwise the label uses string 158 and the whole
		// HP group is hidden, while its old texts are left unchanged.
		if ((int)resultRef.getNumValue(11) == 1)
		{
			sectionLabel.setLangString(307);
			hpValue1.setValue(resultRef.getStringValue(6));
			hpValue2.setValue(resultRef.getStringValue(7));
			hpValue3.setValue(resultRef.getStringValue(8));
			hpTitleLabel.show();
			hpValue1.show();
			hpCaption.show();
			hpValue2.show();
			hpTitleLabel.show();
			hpValue3.show();
			hpHeader.show();
		}
		else
		{
			sectionLabel.setLangString(158);
			hpTitleLabel.hide();
			hpValue1.hide();
			hpCaption.hide();
			hpValue2.hide();
			hpTitleLabel.hide();
			hpValue3.hide();
			hpHeader.hide();
		}
		// Columns 0 to 5 fill the detail labels, column 9 fills the total and column 10 fills
		// value10Label, which submitOrder later stores as the main row's column 2.
		value0Label.setValue(resultRef.getStringValue(0));
		value1Label.setValue(resultRef.getStringValue(1));
		value2Label.setValue(resultRef.getStringValue(2));
		value3Label.setValue(resultRef.getStringValue(3));
		value4Label.setValue(resultRef.getStringValue(4));
		value5Label.setValue(resultRef.getStringValue(5));
		totalText.setValue(resultRef.getStringValue(9));
		value10Label.setValue(resultRef.getStringValue(10));
		if (app.getModNumVar(11, 0) >= 3)
		{
			// Column 12 is compared as text, so only the exact string "1" checks the box; "1.0" or
			// " 1" would leave it unchecked.
			if (resultRef.getStringValue(12).compareTo("1") == 0)
			{
				flagCheckBox.check();
			}
			else
			{
				flagCheckBox.unCheck();
			}
			listRef.update();
			// Disabled first, so that any failed condition leaves it disabled. For example, three
			// rows that all have column 12 equal to 0 fail the findValue(12, 1) test and keep it
			// off; a single row can never enable it.
			flagCheckBox.setEnabled(false);
			// the flag can only be toggled when rows exist for both flag values
			if ((listRef.getCount() >= 2) && (listRef.findValue(12, 1) == 1) && (listRef.findValue(12, 0) == 1))
			{
				flagCheckBox.setEnabled(true);
			}
		}
		option0CheckBox.reEvaluate();
		option1CheckBox.reEvaluate();
		option2CheckBox.reEvaluate();
	}
	
	/**
	 * Sets global numeric variable 6 to 1 before writing anything. It then builds the description
	 * in stages: for texts A, B, C and extra D with no HP, the result is "LP: A, B, C, D". With HP
	 * values X, Y and Z it becomes "LP: A, B, C. HP: X, Y, Z, D".
	 */
	private void submitOrder() {
		// first, we need to add the main item
		app.setGlobalNumVar(6, 1);
		String subString = "" + "LP: " + value1Label.getText() + ", " + value2Label.getText() + ", " + value3Label.getText(); 
		if (resultRef.getStringValue(11).compareTo("1") == 0)
		{
			subString = subString + ". HP: " + hpValue1.getText() + ", " + hpValue2.getText() + ", " + hpValue3.getText();
		}
		subString = subString + ", " + value5Label.getText();
		// Main item row: columns 0 and 1 are set to 0, column 2 to value10Label's text, column 3
		// to the total, column 5 to 1, column 4 to language string 289 (the same string as
		// titleLabel) and column 6 to the description.
		orderRef.add();
		orderRef.setNumValue(0, 0);
		orderRef.setNumValue(1, 0);
		orderRef.setValue(2, value10Label.getText());
		orderRef.setValue(3, totalText.getText());
		orderRef.setValue(5, 1);
		orderRef.setStringValue(4, app.getLangString(289));
		orderRef.setStringValue(6, subString);
		// Each checked option adds its own row in the same layout. Column 2 is language string
		// 412, column 3 is the price text shown next to the box, column 4 is the checkbox's own
		// caption string (304, 305 or 306) and column 6 is left empty. With all three boxes
		// checked, four rows are added in total.
		if (option0CheckBox.isChecked())
		{
			orderRef.add();
			orderRef.setNumValue(0, 0);
			GetTableProxy(190).setNumValue(1, 0);
			orderRef.setStringValue(2, app.getLangString(412));
			orderRef.setValue(3, option0Value.getText());
			orderRef.setValue(5, 1);
			orderRef.setStringValue(4, app.getLangString(304));
			orderRef.setStringValue(6, "");
		}
		if (option1CheckBox.isChecked())
		{
			orderRef.add();
			orderRef.setNumValue(0, 0);
			orderRef.setNumValue(1, 0);
			orderRef.setStringValue(2, app.getLangString(412));
			orderRef.setValue(3, option1Value.getText());
			orderRef.setValue(5, 1);
			orderRef.setStringValue(4, app.getLangString(305));
			orderRef.setStringValue(6, "");
		}
		if (option2CheckBox.isChecked())
		{
			orderRef.add();
			orderRef.setNumValue(0, 0);
			orderRef.setNumValue(1, 0);
			orderRef.setStringValue(2, app.getLangString(412));
			orderRef.setValue(3, option2Value.getText());
			orderRef.setValue(5, 1);
			orderRef.setStringValue(4, app.getLangString(306));
			orderRef.setStringValue(6, "");
		}
		// Navigation happens only after every row has been appended.
		app.showForm(34);
	}
	
	/**
	 * Option 0 always takes optionRef row index 0. Unchecking clears the price label, while
	 * submitOrder decides what to add from the checkbox state, not from this text.
	 */
	private void updateOption0() {
		if (option0CheckBox.isChecked())
		{
			optionRef.setIndex(0);
			option0Value.setValue(optionRef.getStringValue(2));
		}
		else
		{
			option0Value.setValue("");
		}
	}
	
	/**
	 * Same as option 0, but with optionRef row index 1.
	 */
	private void updateOption1() {
		if (option1CheckBox.isChecked())
		{
			optionRef.setIndex(1);
			option1Value.setValue(optionRef.getStringValue(2));
		}
		else
		{
			option1Value.setValue("");
		}
	}
	
	/**
	 * Instead of a fixed index, this looks up the optionRef row whose column 1 equals keyRef's
	 * column 1 and shows that row's column 2.
	 */
	private void updateOption2() {
		if (option2CheckBox.isChecked())
		{
			optionRef.findValue(1, keyRef.getNumValue(1));
			option2Value.setValue(optionRef.getStringValue(2));
		}
		else
		{
			option2Value.setValue("");
		}
	}
	
	/**
	 * printLabel is hidden only for the duration of app.filePrint and shown again as soon as that
	 * call returns.
	 */
	private void printResults() {
		printLabel.hide();
		app.filePrint();
		printLabel.show();
	}
	
	/**
	 * Replaces the total that refreshValues took from resultRef column 9 with column 11 of the
	 * flagRef row whose column 12 is 1 when checked, or 0 when unchecked. The next refreshValues
	 * call puts the resultRef total back.
	 */
	private void updateFlag() {
		if (flagCheckBox.isChecked())
		{
			flagRef.findValue(12, 1);
		}
		else
		{
			flagRef.findValue(12, 0);
		}
		totalText.setValue(flagRef.getStringValue(11));
	}
}
