/*
 * Lets the user pick a refrigerant from a combo box bound to view 212 and one of five radio
 * options, then opens form 42 with results filtered by that option. The chosen option is kept in
 * module numeric variable (18,0). Each selectOptionN writes that variable, shows one radio picture
 * and sets its hint string. refreshView reads the variable back on form entry, so the display
 * matches the stored choice after leaving and returning. saveSelection passes data to the results
 * form through shared tables: the refrigerant string goes into row 0 of table 148, and table 265
 * is filtered on its column 9 by the option number.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JLine;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

// Form: User Choice for Heat Exchangers
public class heatExchangerParams extends JForm {

	// Members:
	private JPicture logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
	private JHotspot backHotspot = new JHotspot(app, 19, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1); // Back to Welcome Page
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
	private JStatic unitStatic;
	private JStatic refrigerantNameStatic;
	private JStatic descriptionStatic;
	/**
	 * Combo box with ID 24; changing it raises event 24, which runs updateImage, and its current
	 * string is what saveSelection stores in table 148.
	 */
	private JComboBox refrigerantCombo;
	private JPicture refrigerantImage;
	private JStatic captionBottom;
	private JStatic hintStatic;
	private JLine line1;
	private JLine line2;
	private JLine line3;
	private JLine line4;
	private JLine line5;
	private JHotspot selectHotspot1;
	private JHotspot selectHotspot2;
	private JHotspot selectHotspot3;
	private JHotspot selectHotspot4;
	private JHotspot selectHotspot5;
	private JHotspot imageHotspot;
	/**
	 * radio1 to radio5 overlay the five select hotspots; at most one is visible after any
	 * selectOptionN or refreshView, marking the option held in (18,0).
	 */
	private JPicture radio1;
	private JPicture radio2;
	private JPicture radio3;
	private JPicture radio4;
	private JPicture radio5;
	// end of Members

	private JHotspot titleHotspot = new JHotspot(app, 49, 30, 119, 98, 17, 16, -1, 0, -1, -1, 1);

	// private variable to reset
	private int pendingReset;

	/**
	 * The second argument of each widget constructor is the ID that respondToEvent receives when
	 * that widget is activated; for example, leftButton is built with 6 and handled by case 6.
	 */
	public heatExchangerParams() {
		// Basic initialization:
		super(41, 0, 0, 640, 480, -1, 8, 0, 704, -1, 0);

		// Constructors:
		captionFirst = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535,
				0);
		captionSecond = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33,
				65535, 0);
		captionThird = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535,
				0);
		arrowPicture = new JPicture(app, 5, 12, 140, 17, 14, -1, -1, 0, 65535, 65535,
				1);
		leftButton = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143,
				0);
		rightButton = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144,
				0);
		titleStatic = new JStatic(app, 8, 158, 28, 100, 28, 4, -1, 5, 42, 65535,
				0);
		mainFrame = new JFrame(app, 11, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
		footerStatic = new JStatic(app, 12, 540, 366, 80, 16, 1, -1, 0, 52, 65535,
				256);
		homeButton = new JButton(app, 13, 518, 386, 34, 30, -1, 1, 0, 65535, 142,
				0);
		sliderButton = new JButton(app, 14, 454, 386, 64, 30, -1, 1, 0, 65535,
				145, 0);
		labelTop = new JStatic(app, 15, 8, 50, 122, 32, 4, 8, 4, 186, 65535,
				512);
		refrigerantValue = new JStatic(app, 16, 8, 84, 112, 20, 4, 8, 3, 704,
				65535, 512);
		noteStatic = new JStatic(app, 17, 6, 216, 120, 206, 12, -1, 0, 65535,
				65535, 530);
		unitStatic = new JStatic(app, 20, 158, 250, 192, 28, 4, -1, 5, 705, 65535,
				0);
		refrigerantNameStatic = new JStatic(app, 21, 158, 84, 112, 20, 4, -1, 0,
				44, 65535, 1024);
		descriptionStatic = new JStatic(app, 23, 158, 236, 178, 78, 4, -1, 0, 706,
				65535, 1024);
		refrigerantCombo = new JComboBox(app, 24, 300, 84, 78, 58, 4, -1, 0,
				65535, 65535, 0);
		refrigerantImage = new JPicture(app, 27, 388, 78, 206, 284, -1, -1, 0, -1, -1,
				0);
		captionBottom = new JStatic(app, 28, 158, 324, 140, 40, 4, -1, 4, 705, -1,
				0);
		hintStatic = new JStatic(app, 29, 290, 326, 58, 20, 10, -1, 0, 814, -1,
				0);
		line1 = new JLine(app, 32, 596, 98, 20, 26, 18, -1, 0, -1, -1, 0);
		line2 = new JLine(app, 33, 596, 128, 20, 26, 19, -1, 0, -1, -1, 0);
		line3 = new JLine(app, 34, 596, 158, 20, 26, 20, -1, 0, -1, -1, 0);
		line4 = new JLine(app, 35, 596, 192, 20, 26, 21, -1, 0, -1, -1, 0);
		line5 = new JLine(app, 48, 596, 226, 20, 26, 16, 16, 0, -1, -1, 0);
		selectHotspot1 = new JHotspot(app, 36, 594, 96, 24, 30, 10, -1, 0, -1, -1,
				1);
		selectHotspot2 = new JHotspot(app, 37, 594, 126, 24, 30, 10, -1, 0, -1,
				-1, 1);
		selectHotspot3 = new JHotspot(app, 38, 594, 157, 24, 30, 10, -1, 0, -1,
				-1, 1);
		selectHotspot4 = new JHotspot(app, 39, 594, 191, 24, 30, 10, -1, 0, -1,
				-1, 1);
		selectHotspot5 = new JHotspot(app, 46, 594, 224, 24, 30, 10, 16, 0, -1,
				-1, 1);
		imageHotspot = new JHotspot(app, 40, 388, 76, 190, 286, 16, -1, 0, -1, 721, 1);
		radio1 = new JPicture(app, 42, 584, 98, 12, 12, -1, -1, 0, -1, -1, 0);
		radio2 = new JPicture(app, 43, 584, 128, 12, 12, -1, -1, 0, -1, -1, 0);
		radio3 = new JPicture(app, 44, 584, 158, 12, 12, -1, -1, 0, -1, -1, 0);
		radio4 = new JPicture(app, 45, 584, 192, 12, 12, -1, -1, 0, -1, -1, 0);
		radio5 = new JPicture(app, 47, 584, 226, 12, 12, -1, -1, 0, -1, -1, 0);
		// end of Constructors

		// Modify the values of the objects:
		leftButton.addPicture("LEFT.png");
		Add(leftButton);

		rightButton.addPicture("RIGHT.png");
		Add(rightButton);

		homeButton.addPicture("HOME.png");
		Add(homeButton);

		sliderButton.addPicture("SLIDER.png");
		Add(sliderButton);

		// Binds the combo box to view 212 and shows field 0 of that view, so updateImage and
		// saveSelection read the refrigerant name from that field.
		refrigerantCombo.setViewId((double) 212);
		refrigerantCombo.setDisplayField((double) 0);
		Add(refrigerantCombo);

		// end of Modifications

		// Add Objects:
		Add(mainFrame);
		Add(line1);
		Add(line2);
		Add(line3);
		Add(line4);
		Add(line5);
		Add(captionFirst);
		Add(captionSecond);
		Add(captionThird);
		Add(titleStatic);
		Add(footerStatic);
		Add(labelTop);
		Add(refrigerantValue);
		Add(noteStatic);
		Add(unitStatic);
		Add(refrigerantNameStatic);
		Add(descriptionStatic);
		Add(captionBottom);
		Add(hintStatic);

		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);

		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);

		// The starting image is the same file updateImage uses for "R 22" and for any unmatched
		// name, so the picture is consistent before the combo box is first changed.
		refrigerantImage.addPicture(0, "15d40 r22.jpg");
		Add(refrigerantImage);

		radio1.addPicture(0, "choice.png");
		Add(radio1);

		radio2.addPicture(0, "choice.png");
		Add(radio2);

		radio3.addPicture(0, "choice.png");
		Add(radio3);

		radio4.addPicture(0, "choice.png");
		Add(radio4);

		radio5.addPicture(0, "choice.png");
		Add(radio5);

		Add(imageHotspot);
		Add(titleHotspot);
		Add(backHotspot);
		Add(selectHotspot1);
		Add(selectHotspot2);
		Add(selectHotspot3);
		Add(selectHotspot4);
		Add(selectHotspot5);
		// end of Add Objects

		// Finishing Touches:
		setBkgdColor(8);
		// end of Finishing Touches

	}

	// begin Event Handling
	/*
	 * code 0: an object with the given ID was activated (ID -1 is the default
	 * action of the form). Any other code with ID -1 is a form-level event.
	 */

	public int respondToEvent(int ID, int code) {
		// Code 0 means a widget was activated and is dispatched by widget ID; any ID not listed
		// falls through to the final return 0, which tells the caller the event was not handled.
		if (code == 0) // Buttons:
			switch (ID) {

			case -1: // Default action
				resetDefaults();
				return 1;

			case 6: // Left Arrow
				app.showForm(1, -1);
				return 1;

			case 7: // Right Arrow
				saveSelection();
				return 1;

			// ID 49 is titleHotspot; it leads to form 1, the same target as the left arrow.
			case 49:
				app.showForm(1, -1);
				return 1;

			case 19: // Back to Welcome page
				app.showForm(4, -1);
				return 1;

			case 13: // Back to Modification Home
				app.showForm(0, -1);
				return 1;
			case 14: // Shift to Slider Form
				app.showForm(7, -1);
				return 1;

			// The combo box reports its change as an activation, so the picture and the stored
			// string variable are refreshed on every new refrigerant choice.
			case 24: // Select Refrigerant
				updateImage();
				return 1;

			// radio buttons:
			case 36: // 1st Option
				selectOption1();
				return 1;

			case 37: // 2nd Option
				selectOption2();
				return 1;

			case 38: // 3rd Option
				selectOption3();
				return 1;

			case 39: // 4th Option
				selectOption4();
				return 1;

			case 46: // 5th Option
				selectOption5();
				return 1;

			// ID 40 is imageHotspot, which covers refrigerantImage, so a click on the picture
			// opens form 43.
			case 40: // Show More Details
				app.showForm(43, -1);
				return 1;
			}// end switch
		else // Form events:
		{
			switch (ID) {
			case -1: // -1 means form itself received this
				switch (code) // code is the sub-event type
				{
				// Sub-event 2 on the form itself is entry; refreshView rebuilds the radio and hint
				// state from module variables instead of trusting what was visible when the form
				// was left.
				case 2: // Enter form
					this.refreshView();
					return 1;
				}
				break;
			}
		}

		// If we hit this return statement then we did not handle the event:
		return 0;

	}

	// Functions and Parameters

	private void resetDefaults() {

		// Writes 1 into module numeric variable (9,0) before selecting option 1, so a default
		// action leaves both variables at 1.
		app.setModNumVar(9, 0, 1);
		selectOption1();

		// Image
		pendingReset = 1;
		// Moves the combo box back to its first entry; setting the index here does not call
		// updateImage, so the picture and variable (20,0) keep their last values until event 24
		// fires.
		refrigerantCombo.setIndex((double) (0));
		return;
	}

	private void refreshView() {

		// Fills refrigerantValue from module string variable (14,0) each time the form is entered.
		refrigerantValue.setValue(app.getModStringVar(14, 0));

		noteStatic.hide();

		// Asks the combo box to re-read view 212, so entries added to the view since the last
		// visit appear.
		refrigerantCombo.reEvaluate();

		// All five radios are hidden first so that exactly one is shown by the switch that
		// follows, whatever state was left before.
		radio1.hide();
		radio2.hide();
		radio3.hide();
		radio4.hide();
		radio5.hide();

		// radio buttons
		int hint = 0;
		// Maps the stored option to its radio and hint using the same pairs as selectOption1 to
		// selectOption5, e.g. a stored 3 shows radio3 and hint 707.
		switch ((int) app.getModNumVar(18, 0)) {
		case 1:
			radio1.show();
			hint = 814;
			break;
		case 2:
			radio2.show();
			hint = 749;
			break;
		case 3:
			radio3.show();
			hint = 707;
			break;
		case 4:
			radio4.show();
			hint = 815;
			break;
		case 5:
			radio5.show();
			hint = 816;
			break;
		// Any value other than 1 to 5, such as 0 when the variable was never set, shows option 1
		// and hint 814 without writing 1 back into (18,0).
		default:
			radio1.show();
			hint = 814;
			break;
		}
		hintStatic.setLangString(hint);

		// Clears the flag that resetDefaults sets, so it only stays 1 between a default action and
		// the next form entry.
		if (pendingReset == 1) {
			pendingReset = 0;

		}

		return;
	}

	private void saveSelection() {
		// Store the chosen refrigerant in the first row of table 148
		if (GetTableProxy(148).getCount() == 0)
			GetTableProxy(148).add();
		// Because a row is added only when the table is empty, repeated visits overwrite column 0
		// of row 0 rather than adding rows. For example, count 0 leads to add then set, and count
		// 1 leads to set only.
		GetTableProxy(148).setStringValue((double) (0), refrigerantCombo.getStringValue((double) (0)));
		// Select the results matching the chosen option
		GetTableProxy(265).select((double) (9), app.getModNumVar(18, 0));
		// Finally, open Results Table
		app.showForm(42);

		// Table 265 is the view that heatExchangerResults binds its resultsTable to, so the filter
		// set here decides which rows that form lists.
		return;
	}

	private void updateImage() {

		// Default picture for any name not matched below, including names added to view 212 later.
		String imageSource = "15d40 r22.jpg";

		String dat = refrigerantCombo.getStringValue((double) (0));
		app.setModStringVar(20, 0, dat);
		// Exact, case-sensitive comparisons: "R 22" matches but "R22" or "r 22" fall back to the
		// default image.
		if (dat.compareTo("R 22") == 0) {
			imageSource = "15d40 r22.jpg";
		} else if (dat.compareTo("R 404A / R 507") == 0) {
			imageSource = "15d49 r404A.jpg";
		} else if (dat.compareTo("R 502") == 0) {
			imageSource = "15d41r502.jpg";
		} else if (dat.compareTo("R 12") == 0) {
			imageSource = "15d39 r12.jpg";
		} else if (dat.compareTo("R 134a") == 0) {
			imageSource = "15d48 r134a.jpg";
		}

		// Slot 0 matches the slot used by addPicture in the constructor, so the new file replaces
		// the one displayed.
		refrigerantImage.setValue(0, imageSource);
		return;
	}

	// Radio Buttons
	private void selectOption1() {
		// Each selectOptionN shows its own radio, hides the other four, stores its number 1 to 5
		// in (18,0) and sets the hint that refreshView uses for that number.
		radio1.show();
		radio2.hide();
		radio3.hide();
		radio4.hide();
		radio5.hide();
		// module variable (18,0)
		app.setModNumVar(18, 0, 1);
		hintStatic.setLangString(814);
		return;
	}

	/**
	 * Stores 2 in (18,0), which saveSelection later uses to filter table 265 on column 9.
	 */
	private void selectOption2() {
		radio1.hide();
		radio2.show();
		radio3.hide();
		radio4.hide();
		radio5.hide();
		// module variable (18,0)
		app.setModNumVar(18, 0, 2);
		hintStatic.setLangString(749);
		return;
	}

	/**
	 * Stores 3, shown again with hint 707 when refreshView runs on re-entry.
	 */
	private void selectOption3() {
		radio1.hide();
		radio2.hide();
		radio3.show();
		radio4.hide();
		radio5.hide();
		// module variable (18,0)
		app.setModNumVar(18, 0, 3);
		hintStatic.setLangString(707);
		return;
	}

	/**
	 * Stores 4, paired with hint 815 both here and in refreshView.
	 */
	private void selectOption4() {
		radio1.hide();
		radio2.hide();
		radio3.hide();
		radio4.show();
		radio5.hide();
		// module variable (18,0)
		app.setModNumVar(18, 0, 4);
		hintStatic.setLangString(815);
		return;
	}

	/**
	 * Option 5 uses widgets with IDs 46 and 47, outside the 36–45 sequence of the other four, so
	 * its case in respondToEvent is 46.
	 */
	private void selectOption5() {
		radio1.hide();
		radio2.hide();
		radio3.hide();
		radio4.hide();
		radio5.show();
		// module variable (18,0)
		app.setModNumVar(18, 0, 5);
		hintStatic.setLangString(816);
		return;
	}
}
// end Event Handling
