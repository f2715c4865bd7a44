/*
 * A results screen that lays out labels, frames, pictures, buttons and hotspots, then fills its
 * value fields from a table proxy it shares through a static field. respondToEvent sends each
 * control id either to another form or to a handler in this class. When paramInt1 is -1 and
 * paramInt2 is 2, F29C0AB reads the columns of table 148 into the fields and shows or hides some
 * of them by module string variable 13. F29C40AB copies the displayed text into a new row of table
 * 190 before switching forms, and F29C6AB hides the print note around printing.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

public class shutOffValveResults extends JForm
{
	private JPicture logoPicture;
	private JHotspot logoHotspot;
	private JStatic navLabel1;
	private JStatic navLabel2;
	private JStatic navLabel3;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic printNote;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic titleLabel;
	private JStatic subtitleLabel;
	private JStatic sectionTitle;
	private JStatic noteLabel;
	private JStatic valueLabel;
	private JStatic totalLabel;
	private JStatic field0;
	private JStatic field2;
	private JStatic titleValue;
	private JStatic field1;
	private JFrame frame1;
	private JFrame frame2;
	private JFrame frame3;
	private JButton orderButton;
	private JHotspot navHotspot1;
	private JHotspot navHotspot2;
	private JStatic headerTitle;
	private JStatic field3;
	private JStatic headerLabel;
	private JStatic detailLabel;
	private JStatic field4;
	private JStatic field5;
	private JStatic headerValue;
	private JStatic sectionValue;
	private JStatic stampLabel;
	private JStatic bmNote;
	private JStatic field6;
	private JStatic field7;
	private JStatic gbcLabel;
	private JStatic footerLabel;
	private JButton printButton;
	/**
	 * Static but assigned through this in the constructor, so every instance reads whichever proxy
	 * the most recent construction stored; F29C0AB depends on it being set.
	 */
	private static DataRef statusTable;


	public shutOffValveResults()
	{
		super(29, 0, 0, 640, 480, 2, -1, 0, 346, 65535, 0);
		// Obtained before any widget is built, so the proxy is ready before any event can trigger
		// F29C0AB.
		this.statusTable = GetTableProxy(148);

		// The second argument of each widget is its id; respondToEvent switches on these ids (6,
		// 13, 14, 40, 42, 43, 106 belong to the buttons and hotspots below), so changing an id
		// here means changing the matching case too.
		this.logoPicture = new JPicture(this.app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
		this.logoHotspot = new JHotspot(this.app, 37, 4, 6, 100, 43, 16, -1, 0, 65535, 72, 1);
		this.navHotspot1 = new JHotspot(this.app, 42, 30, 119, 98, 17, 16, -1, 0, 65535, 77, 1);
		this.navHotspot2 = new JHotspot(this.app, 43, 30, 139, 98, 17, 16, -1, 0, 65535, 78, 1);
		this.navLabel1 = new JStatic(this.app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
		this.navLabel2 = new JStatic(this.app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0);
		this.navLabel3 = new JStatic(this.app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0);
		this.arrowPicture = new JPicture(this.app, 5, 20, 160, 16, 14, -1, -1, 0, 65535, 65535, 1);
		this.leftButton = new JButton(this.app, 6, 552, 386, 34, 30, 4, 1, 0, 65535, 143, 0);
		this.rightButton = new JButton(this.app, 7, 586, 386, 34, 30, 4, 1, 0, 65535, 65535, 0);
		this.printNote = new JStatic(this.app, 12, 540, 366, 80, 16, 1, -1, 0, 54, 65535, 256);
		this.homeButton = new JButton(this.app, 13, 518, 386, 34, 30, 4, 1, 0, 65535, 79, 0);
		this.sliderButton = new JButton(this.app, 14, 418, 386, 66, 30, 4, 1, 0, 65535, 81, 0);
		this.titleLabel = new JStatic(this.app, 15, 158, 18, 100, 20, 4, -1, 5, 56, 65535, 0);
		this.subtitleLabel = new JStatic(this.app, 16, 158, 52, 100, 18, 4, -1, 0, 314, 65535, 1024);
		this.sectionTitle = new JStatic(this.app, 21, 158, 194, 150, 20, 4, -1, 5, 57, 65535, 0);
		this.noteLabel = new JStatic(this.app, 23, 158, 294, 100, 20, 4, -1, 5, 58, 65535, 0);
		this.valueLabel = new JStatic(this.app, 24, 384, 316, 60, 18, 4, -1, 0, 357, 65535, 1024);
		this.totalLabel = new JStatic(this.app, 25, 434, 316, 72, 18, 10, -1, 0, 62, 65535, 0);
		this.field0 = new JStatic(this.app, 27, 258, 52, 108, 16, 2, -1, 0, 340, 65535, 0);
		this.field2 = new JStatic(this.app, 30, 258, 84, 98, 18, 2, -1, 0, 65, 65535, 0);
		this.titleValue = new JStatic(this.app, 32, 158, 68, 120, 14, 4, -1, 0, 50, 65535, 1024);
		this.field1 = new JStatic(this.app, 34, 258, 68, 96, 14, 2, -1, 0, 69, 65535, 0);
		this.frame1 = new JFrame(this.app, 37, 132, 6, 494, 176, 4, -1, 0, 65535, 65535, 7);
		this.frame2 = new JFrame(this.app, 38, 132, 186, 494, 98, 4, -1, 0, 65535, 65535, 7);
		this.frame3 = new JFrame(this.app, 39, 132, 288, 494, 134, 4, -1, 0, 65535, 65535, 7);
		this.orderButton = new JButton(this.app, 40, 484, 386, 34, 30, -1, 1, 0, 65535, 80, 0);
		this.headerTitle = new JStatic(this.app, 46, 384, 52, 130, 16, 4, -1, 0, 347, 65535, 0);
		this.field3 = new JStatic(this.app, 47, 514, 52, 94, 16, 2, -1, 0, 345, 65535, 0);
		this.headerLabel = new JStatic(this.app, 56, 8, 52, 122, 43, 4, 8, 4, 184, 65535, 512);
		this.detailLabel = new JStatic(this.app, 57, 8, 88, 112, 20, 4, 8, 3, 340, 65535, 512);
		this.field4 = new JStatic(this.app, 76, 514, 68, 60, 22, 2, -1, 0, 302, 65535, 0);
		this.field5 = new JStatic(this.app, 85, 514, 84, 60, 22, 2, -1, 0, 65535, 65535, 0);
		this.headerValue = new JStatic(this.app, 82, 384, 68, 140, 18, 4, -1, 0, 348, 65535, 0);
		this.sectionValue = new JStatic(this.app, 20, 384, 84, 130, 16, 4, -1, 0, 349, 65535, 1024);
		this.stampLabel = new JStatic(this.app, 77, 384, 216, 46, 20, 4, -1, 0, 193, 65535, 0);
		this.bmNote = new JStatic(this.app, 78, 158, 84, 88, 30, 4, -1, 0, 203, 65535, 0);
		this.field6 = new JStatic(this.app, 80, 478, 216, 98, 20, 10, -1, 0, 65535, 65535, 0);
		this.gbcLabel = new JStatic(this.app, 102, 384, 236, 110, 16, 4, -1, 0, 350, 65535, 1024);
		this.field7 = new JStatic(this.app, 103, 478, 236, 126, 18, 10, -1, 0, 65535, 65535, 0);
		this.printButton = new JButton(this.app, 106, 384, 386, 34, 30, 1, 1, 0, 65535, 418, 0);
		this.footerLabel = new JStatic(this.app, 107, 930, 112, 100, 20, 2, -1, 0, 135, 65535, 0);

		// Every widget constructed above is passed to Add exactly once below; a new field should
		// follow the same construct-then-Add pattern.
		this.Add(this.titleValue);
		this.Add(this.headerValue);

		// Each button gets its picture before it is added to the form.
		this.leftButton.addPicture("LEFT.png");
		this.Add(this.leftButton);

		this.rightButton.addPicture("RIGHT.png");
		this.Add(this.rightButton);

		this.homeButton.addPicture("HOME.png");
		this.Add(this.homeButton);

		this.sliderButton.addPicture("SLIDER.png");
		this.Add(this.sliderButton);

		this.orderButton.addPicture("ORDER.png");
		this.Add(this.orderButton);

		this.Add(this.logoHotspot);
		this.Add(this.navHotspot1);
		this.Add(this.navHotspot2);

		this.printButton.addPicture("PRINT.png");
		this.Add(this.printButton);
		this.Add(this.frame1);
		this.Add(this.frame2);
		this.Add(this.frame3);
		this.Add(this.navLabel1);
		this.Add(this.navLabel2);
		this.Add(this.navLabel3);
		this.Add(this.printNote);
		this.Add(this.titleLabel);
		this.Add(this.subtitleLabel);
		this.Add(this.sectionValue);
		this.Add(this.sectionTitle);
		this.Add(this.noteLabel);
		this.Add(this.valueLabel);
		this.Add(this.totalLabel);
		this.Add(this.field0);
		this.Add(this.field2);
		this.Add(this.field1);
		this.Add(this.headerTitle);
		this.Add(this.field3);
		this.Add(this.headerLabel);
		this.Add(this.detailLabel);
		this.Add(this.field4);
		this.Add(this.stampLabel);
		this.Add(this.bmNote);
		this.Add(this.field6);
		this.Add(this.field5);
		this.Add(this.gbcLabel);
		this.Add(this.field7);
		this.Add(this.footerLabel);

		this.Add(this.logoPicture);

		// Unlike the buttons, the picture here is given an explicit index, 0.
		this.arrowPicture.addPicture(0, "rarrow.png");
		this.Add(this.arrowPicture);
		this.setBkgdColor(8);
	}

	/**
	 * paramInt1 is compared against control ids and paramInt2 selects the event kind; the method
	 * returns 1 when it handled the event and 0 otherwise. For example, id 6 with paramInt2 0
	 * opens form 28, the same target as id 43.
	 */
	public int respondToEvent(int paramInt1, int paramInt2)
	{
		if (paramInt2 == 0)
			switch (paramInt1)
			{
			case 40:
				this.F29C40AB();
				return 1;
			case 41:
				this.app.showForm(4);
				return 1;
			case 43:
				this.app.showForm(28, -1);
				return 1;
			case 42:
				this.app.showForm(1, -1);
				return 1;
			case 6:
				this.app.showForm(28, -1);
				return 1;
			case 14:
				this.app.showForm(7);
				return 1;
			case 13:
				this.app.showForm(0);
				return 1;
			case 106:
				this.F29C6AB();
				return 1;
			default:
				break;
			}
		else
			switch (paramInt1)
			{
			// When paramInt1 is -1 but paramInt2 is not 2, control falls through to the outer
			// default and the method returns 0.
			case -1:
				switch (paramInt2)
				{
				case 2:
					this.F29C0AB();
					return 1;
				default:
					break;
				}
			default:
				break;
			}
		return 0;
	}

	/**
	 * Disables rightButton, puts module string variable 14 into detailLabel, then refreshes every
	 * value field from the shared table, so it must run after the constructor has stored
	 * statusTable.
	 */
	public void F29C0AB()
	{
		this.rightButton.setEnabled(false);
		this.detailLabel.setValue(this.app.getModStringVar(14, 0));

		// compareTo gives 0 only on an exact, case-sensitive match, so any other value of variable
		// 13, such as lowercase text, takes the hide branch.
		if (this.app.getModStringVar(13, 0).compareTo("BM") == 0)
		{
			this.field2.show();
			this.bmNote.show();
		}
		else
		{
			this.field2.hide();
			this.bmNote.hide();
		}

		// Picks language string 351 for "GBC" and 350 otherwise, so the label always ends up with
		// one of the two strings.
		if (this.app.getModStringVar(13, 0).compareTo("GBC") == 0)
			this.gbcLabel.setLangString(351.0D);
		else
			this.gbcLabel.setLangString(350.0D);

		// Columns 0 to 8 map in order onto field0 to field7 and then totalLabel; field2 is filled
		// even when the check above has hidden it.
		this.field0.setValue(this.statusTable.getStringValue(0.0D));
		this.field1.setValue(this.statusTable.getStringValue(1.0D));
		this.field2.setValue(this.statusTable.getStringValue(2.0D));
		this.field3.setValue(this.statusTable.getStringValue(3.0D));
		// The conversion factors for columns 4 and 5 are set before those columns are read, so the
		// text for field4 and field5 comes after the change.
		this.statusTable.setConvFactor(4, 0.0D, 0.0D);
		this.statusTable.setConvFactor(5, 0.0D, 0.0D);
		this.field4.setValue(this.statusTable.getStringValue(4.0D));
		this.field5.setValue(this.statusTable.getStringValue(5.0D));
		this.field6.setValue(this.statusTable.getStringValue(6.0D));
		this.field7.setValue(this.statusTable.getStringValue(7.0D));
		this.totalLabel.setValue(this.statusTable.getStringValue(8.0D));
	}

	/**
	 * Sets global number variable 6 to 1, appends a row to table 190 built from what the form
	 * currently shows, then opens form 34.
	 */
	public void F29C40AB()
	{
		this.app.setGlobalNumVar(6, 1.0D);

		// Reads the label text, not the table, so it reflects the last F29C0AB refresh; with
		// field1 "X", field0 "Y" and field2 "Z" this gives "X, Y, Z". field2 is included even
		// while it is hidden.
		String str = this.field1.getText() + ", " + this.field0.getText() + ", " + this.field2.getText();
		DataRef localDataRef = GetTableProxy(190);

		// The setters follow add(), so they write columns 0 to 6 of the row it creates; columns 0
		// and 1 get 0, column 5 gets 1 through setValue, and column 4 gets language string 529.
		localDataRef.add();
		localDataRef.setNumValue(0.0D, 0.0D);
		localDataRef.setNumValue(1.0D, 0.0D);
		localDataRef.setStringValue(2.0D, this.field6.getText());
		localDataRef.setStringValue(3.0D, this.totalLabel.getText());
		localDataRef.setValue(5.0D, 1.0D);
		localDataRef.setStringValue(4.0D, app.getLangString(529));
		localDataRef.setStringValue(6.0D, str);
		this.app.showForm(34);
	}

	/**
	 * printNote is hidden only for the duration of filePrint and shown again afterward; if
	 * filePrint throws, the note stays hidden.
	 */
	public void F29C6AB()
	{
		this.printNote.hide();
		this.app.filePrint();
		this.printNote.show();
	}
}
