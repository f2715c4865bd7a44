/*
 * Shows the options of one product family as up to ten radio buttons, with a picture and
 * description of the chosen option, and routes on to further forms. On refresh the family number
 * is read from module variable 8. When it differs from the family cached in module variable 5, the
 * option table is re-selected for it and its first row becomes current. Choosing a radio calls
 * showOption, which makes that row current and publishes its code in module variable 13. The
 * forward button loads product and detail tables for that code and opens a form chosen by family
 * and code.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

public class selectFamily extends JForm
{
	private JPicture logoPicture;
	private JHotspot logoHotspot;
	private JStatic label1;
	private JStatic label2;
	private JStatic label3;
	private JPicture rightArrowPicture;
	private JRadioButton optionRadio0;
	private JRadioButton optionRadio1;
	private JRadioButton optionRadio2;
	private JRadioButton optionRadio3;
	private JRadioButton optionRadio4;
	private JRadioButton optionRadio5;
	private JRadioButton optionRadio6;
	private JPicture familyImage;
	private JFrame optionFrame;
	private JStatic titleLabel;
	private JStatic descriptionLabel;
	private JButton leftButton;
	private JButton rightButton;
	private JButton orderButton;
	private JStatic statusLabel;
	private JStatic familyLabel;
	private JStatic messageLabel;
	private JRadioButton optionRadio7;
	private JRadioButton optionRadio8;
	private JRadioButton optionRadio9;
	private JButton docButton;

	/**
	 * Static, so every instance shares them. The constructor fills them only on the first build,
	 * and it tests only selectionTable for null.
	 */
	private static DataRef selectionTable;
	private static DataRef optionTable;
	private static DataRef productTable;
	private static DataRef detailTable1;
	private static DataRef detailTable2;
	private static DataRef filterTable;
	private static DataRef docTable;
	
	/**
	 * Code of the current option row (column 2). refresh and showOption keep it mirrored in module
	 * string variable 13.
	 */
	protected String optionCode;
	/**
	 * Read from module variable 8 in refresh. It is set to -1 when element -1 gets event 0.
	 */
	protected int productFamily;
	/**
	 * Read back from form variable 1 each time an instance is built. SaveFormVars writes it to the
	 * same slot, so the last forwarded option code outlives the instance.
	 */
	protected String OldOptionCode = app.getFormStringVar(getFormId(), 1);
	/**
	 * Read from form variable 2 like OldOptionCode. showOption replaces it each time a row is
	 * shown.
	 */
	protected String picName = app.getFormStringVar(getFormId(), 2);
	
	public selectFamily()
	{
		super(1, 0, 0, 640, 480, -1, -1, 0, 29, 65535, 0);
		
		if (selectionTable == null) {
			selectionTable = this.GetTableProxy(24);
			optionTable = this.GetTableProxy(5);
			productTable = this.GetTableProxy(259);
			detailTable1 = this.GetTableProxy(194);
			detailTable2 = this.GetTableProxy(195);
			filterTable = this.GetTableProxy(197);
			docTable = this.GetTableProxy(268);
		}
		
		this.logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
		this.logoHotspot = new JHotspot(app, 22, 4, 6, 100, 43, 16, -1, 0, 65535, 72, 1);
		this.label1 = new JStatic(app, 3, 42, 120, 70, 40, 10, -1, 0, 32, 65535, 0);
		this.label2 = new JStatic(app, 4, 42, 140, 70, 16, 4, -1, 0, 33, 65535, 0);
		this.label3 = new JStatic(app, 5, 42, 160, 70, 20, 4, -1, 0, 34, 65535, 0);
		this.rightArrowPicture = new JPicture(app, 6, 20, 120, 18, 14, -1, -1, 0, 65535, 65535, 1);	
		// The second argument matches the element number handled in respondToEvent. For example,
		// optionRadio0 is 7, and case 7 shows option row 0.
		this.optionRadio0 = new JRadioButton(app, 7, 142, 24, 204, 20, 4, -1, 0, 35, 65535, 0);	
		this.optionRadio1 = new JRadioButton(app, 8, 142, 46, 204, 20, 4, -1, 0, 36, 65535, 0);	
		this.optionRadio2 = new JRadioButton(app, 9, 142, 68, 204, 20, 4, -1, 0, 37, 65535, 0);	
		this.optionRadio3 = new JRadioButton(app, 10, 142, 90, 204, 20, 4, -1, 0, 38, 65535, 0);	
		this.optionRadio4 = new JRadioButton(app, 11, 142, 112, 204, 20, 4, -1, 0, -1, 65535, 0);	
		this.optionRadio5 = new JRadioButton(app, 12, 142, 134, 204, 20, 4, -1, 0, -1, 65535, 0);	
		this.optionRadio6 = new JRadioButton(app, 13, 142, 156, 204, 20, 4, -1, 0, -1, 65535, 0);	
		this.familyImage = new JPicture(app, 14, 346, 19, 270, 210, -1, -1, 0, 65535, 65535, 1);
		this.optionFrame = new JFrame(app, 15, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
		this.titleLabel = new JStatic(app, 16, 346, 236, 354, 24, 4, -1, 5, 39, 65535, 0);
		this.descriptionLabel = new JStatic(app, 17, 346, 266, 279, 100, 4, -1, 0, 40, 65535, 1024);
		this.leftButton = new JButton(app, 18, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
		this.rightButton = new JButton(app, 19, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
		this.orderButton = new JButton(app, 20, 482, 386, 36, 30, -1, 1, 0, 65535, 146, 0);
		this.statusLabel = new JStatic(app, 21, 540, 366, 80, 16, 1, -1, 0, 55, 65535, 256);
		this.familyLabel = new JStatic(app, 26, 8, 52, 130, 70, 4, -1, 4, 65535, 65535, 512);
		this.messageLabel = new JStatic(app, 27, 148, 394, 330, 20, 10, -1, 0, 287, 65535, 0);
		this.optionRadio7 = new JRadioButton(app, 28, 142, 176, 204, 20, 4, -1, 0, -1, 65535, 0);	
		this.optionRadio8 = new JRadioButton(app, 29, 142, 198, 204, 20, 4, -1, 0, -1, 65535, 0);	
		this.optionRadio9 = new JRadioButton(app, 31, 142, 220, 198, 20, 4, -1, 0, -1, -1, 0);	
		this.docButton = new JButton(app, 32, 518, 386, 34, 30, -1, 1, 0, 65535, 810, 0);	
		
		Helper.setRadioButtonIcons(this.optionRadio0);
		Helper.setRadioButtonIcons(this.optionRadio1);
		Helper.setRadioButtonIcons(this.optionRadio2);
		Helper.setRadioButtonIcons(this.optionRadio3);
		Helper.setRadioButtonIcons(this.optionRadio4);
		Helper.setRadioButtonIcons(this.optionRadio5);
		Helper.setRadioButtonIcons(this.optionRadio6);
		Helper.setRadioButtonIcons(this.optionRadio7);
		Helper.setRadioButtonIcons(this.optionRadio8);
		Helper.setRadioButtonIcons(this.optionRadio9);
		
		// All ten radios are put in the one group taken from optionFrame.
		this.optionRadio0.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio0);
		this.optionRadio1.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio1);
		this.optionRadio2.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio2);
		this.optionRadio3.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio3);
		this.optionRadio4.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio4);
		this.optionRadio5.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio5);
		this.optionRadio6.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio6);
		this.leftButton.addPicture("LEFT.png");
		this.Add(this.leftButton);
		this.rightButton.addPicture("RIGHT.png");
		this.Add(this.rightButton);
		this.orderButton.addPicture("ORDER.png");
		this.Add(this.orderButton);
		this.optionRadio7.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio7);

		this.optionRadio8.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio8);
		
		this.optionRadio9.setCheckboxGroup(this.optionFrame.getCheckboxGroup());
		this.Add(this.optionRadio9);

		this.docButton.addPicture("doc.png");
		this.Add(this.docButton);

		
		
		this.Add(this.titleLabel);
		this.Add(this.familyLabel);
		this.Add(this.optionFrame);
		this.Add(this.label1);
		this.Add(this.label2);
		this.Add(this.label3);
		this.Add(this.descriptionLabel);
		this.Add(this.statusLabel);
		this.Add(this.messageLabel); 
		this.Add(this.logoPicture);
		this.rightArrowPicture.addPicture(0, "rarrow.png");
		this.Add(this.rightArrowPicture);
		// familyImage starts with this picture. showOption later sets its value to the selected
		// row's .fif name.
		this.familyImage.addPicture(0, "te2.jpg");
		this.Add(this.familyImage);
		this.Add(this.logoHotspot);
		this.setBkgdColor(8);
	}
	
	/**
	 * Returns 1 when the element and event are handled and 0 otherwise. With event 0 the element
	 * number picks the action; the radios map to option rows 0 to 9, with element 31 giving row 9.
	 * Element -1 with event 2 rebuilds the form from module state.
	 */
	public int respondToEvent(int element, int event)
	{
		if (event == 0) {
			switch(element) {
				case -1:
					// Setting module variable 5 to -1 makes it differ from any family read later,
					// so the next refresh re-selects the option table.
					app.setModNumVar(5, 0, -1.0);
					productFamily = -1;
					return 1;
				case 7:
					return showOption(0);
				case 8:
					return showOption(1);
				case 9:
					return showOption(2);
				case 10:
					return showOption(3);
				case 11:
					return showOption(4);
				case 12:
					return showOption(5);
				case 13:
					return showOption(6);
				case 18:
					app.showForm(0, -1);
					return 1;
				case 19:
					this.openNextForm();
					return 1;
				case 20:
					app.showForm(34, -1);
					return 1;
				case 22:
					app.showForm(4, -1);
					return 1;
				case 28:
					return showOption(7);
				case 29:
					return showOption(8);
				case 31:
					return showOption(9);
				case 32:
					this.openDocument();
					return 1;
			}
		} else if (element == -1 && event == 2) {
			this.refresh();
			return 1;
		}
		return 0;
	}
	/**
	 * Rebuilds the radios from the option table, taking their labels from column 1. It then makes
	 * the row that was current before the label loop current again and shows it through
	 * showOption.
	 */
	private void refresh() {
		
		this.optionCode = app.getModStringVar(13, 0);
		productFamily = (int)app.getModNumVar(8, 0);
		selectionTable.clear(-1.0);
		byte local1 = 0;
		this.messageLabel.hide();
		// Re-selection runs only when the family differs from the one cached in module variable 5.
		// Coming back to the form with the same family keeps the chosen row.
		if (app.getModNumVar(5, 0) != productFamily)
			local1 = 1;
		if (local1 != 0) {
			optionTable.select(0.0, productFamily);
			optionTable.updateOnKeys();
			this.optionRadio0.check();
			app.setModNumVar(5, 0, productFamily);
			// Row 0 becomes current and its code becomes the selected option, matching the radio
			// checked just above.
			optionTable.setIndex(0.0);
			this.optionCode = optionTable.getStringValue(2.0);
			app.setModStringVar(13, 0, this.optionCode);
		}
		// The label loop moves the table index through every row, so the index is saved here and
		// restored at the end.
		int i = optionTable.getIndex();
		int j = optionTable.getCount();
		// Only rows 0 to 9 have a branch, so rows from 10 on get no label.
		for (int k = 0; k < j; k++) {
			optionTable.setIndex(k);
			String str = optionTable.getStringValue(1.0);
			if (k == 0) {
				this.optionRadio0.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio0.check();
			}
			else if (k == 1) {
				this.optionRadio1.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio1.check();
			}
			else if (k == 2) {
				this.optionRadio2.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio2.check();
			}
			else if (k == 3) {
				this.optionRadio3.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio3.check();
			}
			else if (k == 4) {
				this.optionRadio4.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio4.check();
			}
			else if (k == 5) {
				this.optionRadio5.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio5.check();
			}
			else if (k == 6) {
				this.optionRadio6.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio6.check();
			}
			else if (k == 7) {
				this.optionRadio7.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio7.check();
			}
			else if (k == 8) {
				this.optionRadio8.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio8.check();
			}
			else if (k == 9) {
				this.optionRadio9.setText(str);
				if (this.optionCode.compareTo(str) == 0)
					this.optionRadio9.check();
			}
		}
		// The default case shows optionRadio9 for every k of 9 and above. A table with twelve rows
		// therefore shows optionRadio9 three times and nothing else for the extras.
		for (int k = 0; k < j; k++) {
			switch(k) {
				case 0:
					this.optionRadio0.show();
					break;
				case 1:
					this.optionRadio1.show();
					break;
				case 2:
					this.optionRadio2.show();
					break;
				case 3:
					this.optionRadio3.show();
					break;
				case 4:
					this.optionRadio4.show();
					break;
				case 5:
					this.optionRadio5.show();
					break;
				case 6:
					this.optionRadio6.show();
					break;
				case 7:
					this.optionRadio7.show();
					break;
				case 8:
					this.optionRadio8.show();
					break;
				default:
					this.optionRadio9.show();
			}
		}
		// Hides the radios with no row. With 3 rows, k runs from 3 to 9 and hides optionRadio3 to
		// optionRadio9. With ten or more rows nothing is hidden, and with none all ten are hidden.
		for (int k = j; k < 10; k++) {
			switch(k) {
				case 0:
					this.optionRadio0.hide();
					break;
				case 1:
					this.optionRadio1.hide();
					break;
				case 2:
					this.optionRadio2.hide();
					break;
				case 3:
					this.optionRadio3.hide();
					break;
				case 4:
					this.optionRadio4.hide();
					break;
				case 5:
					this.optionRadio5.hide();
					break;
				case 6:
					this.optionRadio6.hide();
					break;
				case 7:
					this.optionRadio7.hide();
					break;
				case 8:
					this.optionRadio8.hide();
					break;
				default:
					this.optionRadio9.hide();
			}
		}

		// Families 0 to 8 each pick their own language string. Any other value, including -1 and
		// 9, falls through to 186.
		if (productFamily == 0)
			familyLabel.setLangString(22.0);
		else if (productFamily == 1)
			familyLabel.setLangString(23.0);
		else if (productFamily == 2)
			familyLabel.setLangString(187.0);
		else if (productFamily == 3)
			familyLabel.setLangString(188.0);
		else if (productFamily == 4)
			familyLabel.setLangString(175.0);
		else if (productFamily == 5)
			familyLabel.setLangString(178.0);
		else if (productFamily == 6)
			familyLabel.setLangString(183.0);
		else if (productFamily == 7)
			familyLabel.setLangString(184.0);
		else if (productFamily == 8)
			familyLabel.setLangString(185.0);
		else
			familyLabel.setLangString(186.0);
		
		// Puts back the row saved before the label loop, which is 0 when the table was just
		// re-selected.
		optionTable.setIndex(i);
		this.showOption(i);
	}
	
	private void openNextForm() {
		messageLabel.show();
		
		// Module variable 9 is set to 1 only on the first forward or when the code differs from
		// the last one forwarded. OldOptionCode then takes the new code.
		if (OldOptionCode == null || this.optionCode.compareTo(OldOptionCode) != 0) {
			app.setModNumVar(9, 0, 1.0);
			OldOptionCode = this.optionCode;
		}
		// Six option codes map to a different key for the detail tables, e.g. "TE" becomes
		// "TE5-55". Any other code is used unchanged.
		String detailCode = this.optionCode;
		productTable.select(3.0, this.optionCode);
		productTable.update();
		if (this.optionCode.compareTo("TUB") == 0)
			detailCode = "TUBE";
		else if (this.optionCode.compareTo("TCA") == 0)
			detailCode = "TCAE";
		else if (this.optionCode.compareTo("TCB") == 0)
			detailCode = "TCBE";
		else if (this.optionCode.compareTo("TD") == 0)
			detailCode = "TDEB";
		else if (this.optionCode.compareTo("TE") == 0)
			detailCode = "TE5-55";
		else if (this.optionCode.compareTo("KP") == 0)
			detailCode = "KPP";
		// detailTable1 matches the mapped code on column 1 and detailTable2 on column 0.
		// productTable above matches the raw option code on column 3.
		detailTable1.select(1.0, detailCode);
		detailTable1.update();
		detailTable2.select(0.0, detailCode);
		detailTable2.update();
		// Family 1 and families 4 to 9 each open one fixed form. Families 2 and 3 choose by option
		// code, and an unmatched code there opens no form. Any other family, such as 0 or -1,
		// opens form 2.
		if(productFamily == 1)
			app.showForm(39);
		else if (productFamily == 2) {
			if (this.optionCode.compareTo("KP") == 0)
				app.showForm(20);
			else if (this.optionCode.compareTo("MP") == 0)
				app.showForm(22);
			else if (this.optionCode.compareTo("KPTS") == 0)
				app.showForm(24);
			else if (this.optionCode.compareTo("KPTD") == 0)
				app.showForm(26);
			else if (this.optionCode.compareTo("EKC") == 0)
				app.showForm(44);
			else if (this.optionCode.compareTo("UT") == 0)
				app.showForm(46);
		}
		else if (productFamily == 3) {
			// Only family 3 clears filterTable, and it does so before the code test, so even an
			// unmatched code clears it.
			filterTable.clear(2.0);
			if (this.optionCode.compareTo("KVP") == 0)
				app.showForm(14);
			else if (this.optionCode.compareTo("KVR") == 0)
				app.showForm(15);
			else if (this.optionCode.compareTo("KVL") == 0)
				app.showForm(16);
			else if (this.optionCode.compareTo("KVC") == 0)
				app.showForm(17);
			else if (this.optionCode.compareTo("CPCE") == 0)
				app.showForm(18);
		}
		else if (productFamily == 4)
			app.showForm(9);
		else if (productFamily == 5)
			app.showForm(10);
		else if (productFamily == 6)
			app.showForm(30);		
		else if (productFamily == 7)
			app.showForm(28);		
		else if (productFamily == 8)
			app.showForm(32);		
		else if (productFamily == 9)
			app.showForm(41);		
		else
			app.showForm(2);
	}
	private void openDocument()
	{
		String catalogPath = app.getCatalogueName();
		
		// Selects the document row whose column 0 equals the current option code; column 1 of that
		// row holds the name.
		docTable.select(0.0, this.optionCode);
		docTable.update();
		
		String docName = docTable.getStringValue(1.0);
		
		// Builds the document path; it is not opened from here
		StringBuffer path = new StringBuffer(catalogPath);
		// Keeps only the text before the first backslash, e.g. "C:\cat\a.cat" with name "x" gives
		// "C:\docs\x.pdf". A name with no backslash keeps no text, e.g. "a.cat" with name "x"
		// gives "\docs\x.pdf".
		path.setLength(Math.max(0, catalogPath.indexOf(0x5C))); // '\\'
		path.append("\\docs\\");
		path.append(docName);
		path.append(".pdf");
	}
	
	
	/**
	 * Makes the given row current and pushes its values out. Column 4 goes to the description,
	 * column 2 to optionCode and module variable 13, column 3 to module variable 14, and a picture
	 * name to familyImage. Returns 1 so respondToEvent reports the event as handled.
	 */
	private int showOption(int selectedIndex)
	{
		optionTable.setIndex(selectedIndex);
		descriptionLabel.setValue(optionTable.getStringValue(4.0));
		this.optionCode = optionTable.getStringValue(2.0);
		app.setModStringVar(13, 0, this.optionCode);
		// When module variable 11 is below 3 the picture name comes from column 5, otherwise from
		// column 7.
		if (app.getModNumVar(11, 0) < 3)
			picName = optionTable.getStringValue(5.0);
		else
			picName = optionTable.getStringValue(7.0);
		// String.valueOf turns a null name into "null", so a row with no name gives "null.fif"
		// rather than failing; "abc" gives "abc.fif".
		picName = String.valueOf(picName).concat(".fif");
		familyImage.setValue(0, picName);
		app.setModStringVar(14, 0, optionTable.getStringValue(3.0));
		return 1;
	}
	/**
	 * Writes back the two values the field initializers read, using the same form variable slots 1
	 * and 2.
	 */
	public void SaveFormVars()
	{
		app.setFormStringVar(getFormId(), 1, OldOptionCode);
		app.setFormStringVar(getFormId(), 2, picName);
	}

}
