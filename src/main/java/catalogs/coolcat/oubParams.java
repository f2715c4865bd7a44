/*
 * A 640 by 480 JForm where the user picks a category, a quantity, a subtype and an item, and can
 * store or restore named settings records. The constructor creates and registers every widget and
 * binds the static DataRef proxies. respondToEvent sends each control id and event code to a
 * private handler. refreshForm calls loadDefaults to make sure default records exist, narrows the
 * item list, and refills the controls from the first settings record when module flag 9 was 1.
 * Flag 9 and module string 4 carry state from one refresh to the next, and checkCapacity clamps
 * the quantity and refilters the dependent tables after edits.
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

public class oubParams extends JForm
{
	private JPicture logoPicture;
	private JStatic label2;
	private JStatic label3;
	private JStatic label4;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic label10;
	private JStatic label11;
	private JStatic label12;
	private JStatic label13;
	private JStatic label15;
	private JStatic label16;
	private JStatic label17;
	private JComboBox comboCategory;
	private JComboBox comboSubtype;
	private JComboBox comboItem;
	private JEdit quantityEdit;
	private JComboBox comboSaved;
	private JFrame frame33;
	private JStatic label34;
	private JButton homeButton;
	private JButton sliderButton;
	private JHotspot hotspot37;
	private JHotspot hotspot38;
	private JStatic label48;
	private JStatic label49;
	private JStatic messageLabel;
	private JStatic label58;
	private JButton addButton;
	private JStatic label66;
	/**
	 * Static, so every instance shares these proxies and each constructor call binds them again.
	 */
	private static DataRef tableSettings;
	private static DataRef tableNonUser;
	private static DataRef counterTable;
	private static DataRef defaultsTable;
	private static DataRef tableCapacity;
	private static String userName;
	
	public oubParams()
	{
		super(32, 0, 0, 640, 480, -1, -1, 0, 359, 65535, 0);
		// Read at construction and again by loadDefaults, which uses this value, while
		// onAddClicked reads module string 13 again.
		userName = app.getModStringVar(13, 0);
		tableSettings = GetTableProxy(259);
		tableNonUser = GetTableProxy(260);
		counterTable = GetTableProxy(62);
		defaultsTable = GetTableProxy(194);
		tableCapacity = GetTableProxy(261);
		logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
		hotspot37 = new JHotspot(app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
		label2 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
		label3 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0);
		label4 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);
		hotspot38 = new JHotspot(app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
		label48 = new JStatic(app, 48, 10, 52, 121, 22, 4, 8, 4, 362, 65535, 512);
		label49 = new JStatic(app, 49, 8, 68, 116, 20, 4, 8, 3, 359, 65535, 512);
		arrowPicture = new JPicture(app, 5, 20, 140, 17, 14, -1, -1, 0, 65535, 65535, 1);
		leftButton = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
		rightButton = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
		label10 = new JStatic(app, 10, 158, 28, 100, 28, 4, -1, 5, 42, 65535, 0);
		label11 = new JStatic(app, 11, 158, 200, 300, 28, 4, -1, 5, 362, 65535, 0);
		label12 = new JStatic(app, 12, 158, 84, 112, 20, 4, -1, 0, 44, 65535, 1024);
		label13 = new JStatic(app, 13, 158, 110, 120, 30, 4, -1, 0, 361, 65535, 1024);
		label15 = new JStatic(app, 15, 158, 236, 100, 20, 4, -1, 0, 49, 65535, 1024);
		label16 = new JStatic(app, 16, 158, 262, 100, 30, 4, -1, 0, 50, 65535, 1024);
		label17 = new JStatic(app, 17, 292, 34, 100, 20, 4, -1, 0, 51, 65535, 0);
		comboCategory = new JComboBox(app, 20, 280, 84, 78, 60, 4, -1, 0, 65535, 65535, 0);
		comboSubtype = new JComboBox(app, 27, 278, 236, 98, 64, 4, -1, 0, 65535, 65535, 0);
		comboItem = new JComboBox(app, 28, 278, 262, 98, 80, 4, -1, 0, 65535, 65535, 0);
		quantityEdit = new JEdit(app, 30, 280, 110, 50, 22, 4, -1, 0, 65535, 65535, 196608);
		comboSaved = new JComboBox(app, 32, 422, 36, 192, 50, 4, -1, 0, 65535, 140, 0);
		frame33 = new JFrame(app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
		label34 = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
		homeButton = new JButton(app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
		sliderButton = new JButton(app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
		messageLabel = new JStatic(app, 50, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528);
		label58 = new JStatic(app, 58, 334, 112, 32, 20, -1, -1, 0, 134, 65535, 0);
		addButton = new JButton(app, 62, 390, 36, 32, 22, -1, 1, 0, 136, 219, 0);
		label66 = new JStatic(app, 66, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0);
		// Each control gets its picture, view id, display field or format before Add registers it
		// with the form.
		leftButton.addPicture("LEFT.png");
		Add(leftButton);
		rightButton.addPicture("RIGHT.png");
		Add(rightButton);
		comboCategory.setViewId(212);
		comboCategory.setDisplayField(0);
		Add(comboCategory);
		comboSubtype.setViewId(184);
		comboSubtype.setDisplayField(0);
		Add(comboSubtype);
		comboItem.setViewId(185);
		comboItem.setDisplayField(0);
		Add(comboItem);
		quantityEdit.setFormat(2, "[#][#][#][.#]");
		Add(quantityEdit);
		comboSaved.setViewId(261);
		comboSaved.setDisplayField(0);
		Add(comboSaved);
		homeButton.addPicture("HOME.png");
		Add(homeButton);
		sliderButton.addPicture("SLIDER.png");
		Add(sliderButton);
		Add(hotspot37);
		Add(hotspot38);
		addButton.addPicture("ADD.png");
		Add(addButton);
		Add(frame33);
		Add(label2);
		Add(label3);
		Add(label4);
		Add(label10);
		Add(label11);
		Add(label12);
		Add(label13);
		Add(label15);
		Add(label16);
		Add(label17);
		Add(label34);
		Add(label48);
		Add(label49);
		Add(messageLabel);
		Add(label58);
		Add(label66);
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);
		setBkgdColor(8);
	}
		
	/**
	 * Returns 1 when a case handles the event and 0 otherwise. Event 0 means an action on a
	 * control. For any other event, control -1 only handles event 2 (refresh), and control 30 only
	 * handles event 1. Controls 20, 27 and 28 move focus on any other event: category to quantity,
	 * subtype to item, item to the right button.
	 */
	public int respondToEvent(int control, int event)
	{
		if(event == 0)
		{
			switch(control)
			{
				case -1:
					resetState();
					return 1;
				// Controls 6 and 38 both open form 1 with the same second argument.
				case 6:
					app.showForm(1, -1);
					return 1;
				case 7:
					onRightClick();
					return 1;
				case 20:
					onCategoryChanged();
					return 1;
				case 27:
					onSubtypeChanged();
					return 1;
				case 28:
					onItemChanged();
					return 1;
				case 32:
					onSavedSelected();
					return 1;
				case 35:
					app.showForm(0);
					return 1;
				case 36:
					app.showForm(7);
					return 1;
				case 37:
					if(event == 0)
					{
						app.showForm(4);
						return 1;
					}
					break;
				case 38:
					if(event == 0)
					{
						app.showForm(1, -1);
						return 1;
					}
					break;
				case 62:
					if(event == 0)
					{
						onAddClicked();
						return 1;
					}
					break;
			}
		}
		else
		{
			switch(control)
			{
				case -1:
					switch(event)
					{
						case 2:
							refreshForm();
							return 1;
					}
					break;
				case 20:
					quantityEdit.getFocus();
					return 1;
				case 27:
					comboItem.getFocus();
					return 1;
				case 28:
					rightButton.getFocus();
					return 1;
				case 30:
					if(event == 1)
					{
						checkCapacity();
						return 1;
					}
					break;
			}
		}
		return 0;
	}

	/**
	 * Setting flag 9 to 1 makes the next refreshForm restore the controls from the first settings
	 * record.
	 */
	private void resetState()
	{
		app.setModNumVar(9, 0, 1);
		label17.hide();
		addButton.hide();
		comboSaved.hide();
	}


	/**
	 * loadDefaults runs before the restore branch so that the settings table already holds a
	 * record when the restore reads index 0.
	 */
	private void refreshForm()
	{
		label49.setValue(app.getModStringVar(14, 0));
		label66.hide();
		messageLabel.hide();
		quantityEdit.setConvFactor(app.getGlobalNumVar(4), 0.0d, 1);
		comboItem.sort(3, 9999);
		loadDefaults();
		// Narrow the item list according to the capacity mode
		int capacityMode = (int)app.getModNumVar(22, 0);
		// Trace by mode: 3 or more sets a maximum of 1000 on column 3 of table 183, and 2 sets a
		// minimum of 1000. Mode 0 sorts the item combo with 9998 in place of the 9999 used above.
		// Mode 1 or any negative value clears the column 3 filter.
		if(capacityMode >= 3)
			GetTableProxy(183).setMaxValue(3, 1000);
		else if(capacityMode == 2)
			GetTableProxy(183).setMinValue(3, 1000);
		else if(capacityMode == 0)
			comboItem.sort(3, 9998);
		else
			GetTableProxy(183).clear(3);
		// The category combo is refreshed before the restore, so that findValue at the restore
		// step searches current rows.
		comboCategory.update();
		comboCategory.reEvaluate();
		// Read before the check below changes flag 9, so a user switch detected here does not run
		// the restore branch in this same call.
		int savedFlag = (int)app.getModNumVar(9, 0);
		// Module string 4 holds the user name from the last refresh (set at the end of this
		// method), so a difference means the user changed.
		if(savedFlag != 1 && app.getModStringVar(4, 0).compareTo(app.getModStringVar(13, 0)) != 0)
		{
			comboSaved.reEvaluate();
			app.setModNumVar(9, 0, 1);
		}
		// The restore sets flag 9 back to 0, so the same records are not reapplied on the next
		// refresh unless a reset, an add or a user switch sets it again.
		if(savedFlag == 1)
		{
			// Restore the controls from the first stored settings record
			comboSaved.update();
			tableSettings.setIndex(0);
			tableSettings.setIndex(0);
			comboSaved.findValue(0, tableSettings.getStringValue(0));
			comboCategory.update();
			comboCategory.findValue(0, tableSettings.getStringValue(4));
			comboCategory.reEvaluate();
			quantityEdit.setValue(tableSettings.getStringValue(5));		
			tableNonUser.setIndex(0);
			comboSubtype.update();
			comboSubtype.findValue(0, tableNonUser.getStringValue(4));
			comboItem.update();
			comboItem.findValue(0, tableNonUser.getStringValue(5));
			app.setModNumVar(9, 0, 0);
			comboSaved.reEvaluate();
		}
		else
		{
			comboCategory.reEvaluate();
		}
		// Runs after the restore or re-evaluation, so a restored quantity is clamped to the limits
		// of the selected category.
		checkCapacity();
		comboCategory.getFocus();
		// Records the current user for the comparison on the next refresh.
		app.setModStringVar(4, 0, app.getModStringVar(13, 0));
		// Cleared on every refresh except one that detected a user switch, so a restore happens
		// only once per reset, add or switch.
		if(app.getModNumVar(9, 0) != 1)
			app.setModNumVar(9, 0, 0);
	}

	/**
	 * Clamps first, then writes the category and quantity into the first record of table 148,
	 * creating that record if the table is empty. The next form opens only if both table 182 and
	 * table 186 still have rows. Otherwise language string 363 is shown in the message label.
	 */
	private void onRightClick()
	{
		checkCapacity();
		if(GetTableProxy(148).getCount() == 0)
			GetTableProxy(148).add();
		GetTableProxy(148).setStringValue(0, comboCategory.getStringValue(0));
		GetTableProxy(148).setNumValue(1, quantityEdit.getNumValue());
		// Subtracting 0.1 keeps a row whose column 2 equals the quantity. For example, a quantity
		// of 5.0 gives a minimum of 4.9.
		GetTableProxy(182).setMinValue(2, quantityEdit.getNumValue() - 0.1d);
		GetTableProxy(182).update();
		if(GetTableProxy(182).getCount() == 0)
		{
			messageLabel.setLangString(363);
			label66.hide();
			messageLabel.show();
			return;
		}
		GetTableProxy(186).update();
		if(GetTableProxy(186).getCount() == 0)
		{
			messageLabel.setLangString(363);
			messageLabel.show();
			return;
		}
		app.showForm(33);
	}

	/**
	 * Filters table 182 on column 0 and table 199 on column 1 by the category's column 2 number.
	 * Table 199 is updated so that its columns 2 and 3 give the limits used by checkCapacity.
	 */
	private void onCategoryChanged()
	{
		GetTableProxy(182).select(0, comboCategory.getNumValue(2));
		GetTableProxy(199).select(1, comboCategory.getNumValue(2));
		GetTableProxy(199).update();
		quantityEdit.reEvaluate();
	}

	/**
	 * Limits the item combo to rows whose column 2 matches the chosen subtype's column 0 string.
	 * update(false) then refreshes the list.
	 */
	private void onSubtypeChanged()
	{
		comboItem.select(2, comboSubtype.getStringValue(0));
		comboItem.update(false);
		comboItem.reEvaluate();
	}

	/**
	 * Table 186 is filtered here, and onRightClick later refuses to go on when it is empty.
	 */
	private void onItemChanged()
	{
		GetTableProxy(186).select(0, comboItem.getStringValue(0));
		GetTableProxy(186).update();
	}
 
	/**
	 * Worked case with limits 2 and 10 from table 199: entering 12 becomes 10, and entering 1
	 * becomes 2. The clamped value then sets the minimum on table 182.
	 */
	protected void checkCapacity()
	{
		// Clamp the entered quantity to the allowed range
		if(quantityEdit.getNumValue() < GetTableProxy(199).getNumValue(2))
			quantityEdit.setValue(GetTableProxy(199).getNumValue(2));
		if(quantityEdit.getNumValue() > GetTableProxy(199).getNumValue(3))
			quantityEdit.setValue(GetTableProxy(199).getNumValue(3));
		GetTableProxy(182).setMinValue(2, quantityEdit.getNumValue() - 0.1d);
		GetTableProxy(182).update();
		// With exactly one match, table 184 is filtered on column 11 by that row's column 1. With
		// none or several, the column 11 filter is cleared.
		if(GetTableProxy(182).getCount() == 1)
			GetTableProxy(184).select(11, GetTableProxy(182).getNumValue(1));
		else
			GetTableProxy(184).clear(11);
		// Tables and the subtype combo are refreshed after the filters change, and focus moves to
		// the subtype combo, which comes next in the entry order.
		GetTableProxy(183).update();
		comboSubtype.update();
		comboSubtype.reEvaluate();
		comboSubtype.getFocus();
	}

	/**
	 * Positions the settings table on the record whose column 2 equals the selected entry's column
	 * 2 and copies the entry's category and quantity into the controls. It then sets the quantity
	 * from the record at index 0 and stores the selected id in column 1 of the counter table.
	 */
	private void onSavedSelected()
	{
		tableSettings.findValue(2, comboSaved.getNumValue(2));
		comboCategory.findValue(0, comboSaved.getStringValue(4));
		quantityEdit.setValue(comboSaved.getStringValue(5));
		tableSettings.setIndex(0);
		quantityEdit.setValue(tableSettings.getStringValue(5));
		counterTable.setNumValue(1, comboSaved.getNumValue(2));
		comboCategory.reEvaluate();
	}

	/**
	 * Flag 9 is set so that the refresh on return to this form restores from the first record. The
	 * new record takes language string 463 as its name, "?" as its description and id 0, plus the
	 * current user, category and quantity, before form 8 opens.
	 */
	private void onAddClicked()
	{
		app.setModNumVar(9, 0, 1);
		tableSettings.add();
		tableSettings.setStringValue(0, app.getLangString(463));
		tableSettings.setStringValue(1, "?");
		tableSettings.setNumValue(2, 0);
		tableSettings.setStringValue(3, app.getModStringVar(13, 0));
		tableSettings.setStringValue(4, comboCategory.getStringValue(0));
		tableSettings.setNumValue(5, quantityEdit.getNumValue());
		app.showForm(8);
	}

	/**
	 * The settings table is emptied and updated. A default record is built only if it is still
	 * empty after that.
	 */
	private void loadDefaults()
	{
		userName = app.getModStringVar(13, 0);
		tableSettings.removeAll();
		tableSettings.update();
		// Create the default settings record when none exists
		if(tableSettings.getCount() == 0)
		{
			defaultsTable.setIndex(0);
			tableSettings.add();
			// The counter table's column 0 gives the next id. Example: with 7 there, the record
			// gets id 7, column 1 becomes 7 and column 0 becomes 8.
			tableSettings.setNumValue(2, counterTable.getNumValue(0));
			counterTable.setNumValue(1, counterTable.getNumValue(0));
			counterTable.setNumValue(0, counterTable.getNumValue(0) + 1);
			tableSettings.setStringValue(3, userName);
			// Columns 4 to 10 of the new record come from columns 2 to 8 of defaults row 0.
			tableSettings.setStringValue(4, defaultsTable.getStringValue(2));
			tableSettings.setStringValue(5, defaultsTable.getStringValue(3));
			tableSettings.setStringValue(6, defaultsTable.getStringValue(4));
			tableSettings.setStringValue(7, defaultsTable.getStringValue(5));
			tableSettings.setStringValue(8, defaultsTable.getStringValue(6));
			tableSettings.setStringValue(9, defaultsTable.getStringValue(7));
			tableSettings.setStringValue(10, defaultsTable.getStringValue(8));
			tableSettings.setStringValue(0, "Default");
			tableSettings.setStringValue(1, "Predefined settings");
		}
		// Records with id 65000 hold the non-user settings
		tableNonUser.setMatchValue(2, 65000);
		tableNonUser.update();
		// When no record with id 65000 exists, one is appended to the settings table from defaults
		// row 1. Its columns 4 to 9 are copied from columns 2 to 7, and tableNonUser is updated
		// afterwards.
		if(tableNonUser.getCount() == 0)
		{
			tableSettings.add();
			defaultsTable.setIndex(1);
			tableSettings.setNumValue(2, 65000);
			tableSettings.setStringValue(3, userName);
			tableSettings.setStringValue(4, defaultsTable.getStringValue(2));
			tableSettings.setStringValue(5, defaultsTable.getStringValue(3));
			tableSettings.setStringValue(6, defaultsTable.getStringValue(4));
			tableSettings.setStringValue(7, defaultsTable.getStringValue(5));
			tableSettings.setStringValue(8, defaultsTable.getStringValue(6));
			tableSettings.setStringValue(9, defaultsTable.getStringValue(7));
			tableSettings.setStringValue(1, "Non user settings");
			tableNonUser.update();
		}
		// A maximum of 64999 on column 2 leaves out the 65000 record from this table.
		tableCapacity.setMaxValue(2, 64999);
		tableCapacity.update();
	}
}
