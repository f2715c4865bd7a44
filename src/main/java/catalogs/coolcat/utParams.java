/*
 * Builds a form of pictures, labels, navigation buttons and eight radio buttons paired into four
 * hidden button groups, and routes each event id to navigation, a record check or a radio handler.
 * Each radio handler writes its choice into the table proxy held in selectionTable and then chains
 * into the handlers of the later groups, so one click rewrites the entries of every later group
 * and ends in refreshRadioStates. refreshRadioStates reloads that table and enables each radio
 * whose entry it finds. The settingsMode flag, set by enterSettingsMode and cleared by
 * restoreSettings, decides whether restoring first puts the radios back on their default choices.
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

public class utParams extends JForm
{
	private JPicture logoPicture;
	
	private JStatic rowLabel1, rowLabel2, rowLabel3;
	private JPicture arrowPicture;
	
	private JButton leftButton, rightButton;
	
	private JFrame contentFrame;
	
 	private JStatic footerLabel;	
	
	private JButton homeButton;	
	private JButton sliderButton;
	
	private JHotspot hotspot13;
	private JHotspot hotspot14;
	
	private JStatic headingLabel, subheadingLabel;
	
	private JStatic titleLabel, introLabel, promptLabel;
	
	private JRadioButton radio25;
	private JRadioButton radio27;
	private JRadioButton radio28;
	private JRadioButton radio29;
	private JRadioButton radio30;
	private JRadioButton radio31;
	private JRadioButton radio32;
	private JRadioButton radio33;		
	
	private JButton resetButton;
	private JStatic emptyNoticeLabel;
	private JStatic captionLabel;	
	
	private JFrame checkboxGroup39;
	private JFrame group40;
	private JFrame group41;
	private JFrame group42;	
	
	/**
	 * Both proxies are static, so all instances share them and each new instance replaces them
	 * with the proxies it fetches.
	 */
	private static DataRef settingsTable;
	private static DataRef selectionTable;

	/**
	 * True from enterSettingsMode until the next restoreSettings call.
	 */
	boolean settingsMode = false;
		
	public utParams()
	{
		super(46, 0, 0, 640, 480, -1, -1, 0, 725, -1, 0);
	
		// The proxies are fetched before any handler can run, because every radio handler and
		// refreshRadioStates uses selectionTable.
		settingsTable = GetTableProxy(261);		
		selectionTable = GetTableProxy(267);
		
		logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
		hotspot13= new JHotspot(app, 13, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);

		headingLabel = new JStatic(app, 15, 10, 52, 120, 36, 4, 8, 4, 739, 65535, 512);
		subheadingLabel = new JStatic(app, 16, 8, 88, 116, 20, 4, 8, 3, 740, 65535, 512);
		footerLabel = new JStatic(app, 10, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
		
		rowLabel1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
		rowLabel2 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0);
		rowLabel3 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);		
		hotspot13= new JHotspot(app, 13, 10, 4, 112, 36, -1, -1, 0, 65535, 72, 1);
		hotspot14= new JHotspot(app, 14, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
		
		arrowPicture = new JPicture(app, 5, 4, 144, 16, 16, -1, -1, 0, 65535, 65535, 1);
		
		leftButton= new JButton(app, 6, 552, 388, 34, 30, -1, 1, 0, 65535, 143, 0);
		rightButton= new JButton(app, 7, 586, 388, 34, 30, -1, 1, 0, 65535, 144, 0);
		
		contentFrame = new JFrame(app, 9, 132, 8, 494, 416, 4, -1, 0, 65535, 65535, 7);

		homeButton= new JButton(app, 11, 518, 388, 34, 30, -1, 1, 0, 65535, 142, 0);	
		sliderButton= new JButton(app, 12, 454, 388, 64, 30, -1, 1, 0, 65535, 145, 0);		
	
		titleLabel = new JStatic(app, 18, 158, 294, 102, 24, 4, -1, 4, 729, 65535, 1024);
		introLabel = new JStatic(app, 20, 158, 28, 100, 28, 4, -1, 5, 42, 65535, 0);		
		promptLabel = new JStatic(app, 24, 158, 120, 192, 28, 4, -1, 4, 739, 65535, 0);
		
		radio25 = new JRadioButton(app, 25, 250, 146, 372, 20, 4, -1, 0, 741, -1, 0);
		radio27= new JRadioButton(app, 27, 250, 164, 372, 20, 4, -1, 0, 742, -1, 0);
		radio28= new JRadioButton(app, 28, 250, 204, 372, 20, 4, -1, 0, 743, -1, 0);
		radio29= new JRadioButton(app, 29, 250, 222, 372, 20, 4, -1, 0, 744, -1, 0);
		radio30= new JRadioButton(app, 30, 250, 256, 372, 20, 4, -1, 0, 745, -1, 0);
		radio31= new JRadioButton(app, 31, 250, 274, 372, 20, 4, -1, 0, 746, -1, 0);
		radio32= new JRadioButton(app, 32, 250, 314, 372, 20, 4, -1, 0, 747, -1, 0);
		radio33= new JRadioButton(app, 33, 250, 332, 372, 20, 4, -1, 0, 748, -1, 0);
				
		resetButton= new JButton(app, 34, 28, 308, 90, 30, -1, -1, 0, -1, -1, 0);
		emptyNoticeLabel =new JStatic(app, 35, 4, 244, 122, 178, 4, 22, 0, 785, -1, 1040);
		captionLabel= new JStatic(app, 36, 158, 182, 102, 24, 4, -1, 4, 820, 65535, 1024);

		checkboxGroup39= new JFrame(app, 39, 156, 144, 82, 34, -1, -1, 0, -1, -1, 0);
		group40= new JFrame(app, 40, 156, 208, 78, 24, -1, -1, 0, -1, -1, 0);
		group41= new JFrame(app, 41, 166, 296, 74, 10, -1, -1, 0, -1, -1, 0);
		group42= new JFrame(app, 42, 154, 238, 88, 32, -1, -1, 0, -1, -1, 0);
		

		
		
		leftButton.addPicture("LEFT.png");

		Add(leftButton);
		
		rightButton.addPicture("RIGHT.png");

		Add(rightButton);		
		
		homeButton.addPicture("HOME.png");

		Add(homeButton);	
		
		sliderButton.addPicture("SLIDER.png");
		Add(sliderButton);		
		
		Add(hotspot13);
		Add(hotspot14);
		
		// The radios are paired by group: 25 and 27 in group 39, 28 and 29 in group 40, 30 and 31
		// in group 42, and 32 and 33 in group 41.
		radio25.setCheckboxGroup(checkboxGroup39.getCheckboxGroup());
		Add(radio25);
		
		radio27.setCheckboxGroup(checkboxGroup39.getCheckboxGroup());
		Add(radio27);
		
		radio28.setCheckboxGroup(group40.getCheckboxGroup());
		Add(radio28);
		
		radio29.setCheckboxGroup(group40.getCheckboxGroup());
		Add(radio29);
		
		radio30.setCheckboxGroup(group42.getCheckboxGroup());
		Add(radio30);
		
		radio31.setCheckboxGroup(group42.getCheckboxGroup());
		Add(radio31);
		
		radio32.setCheckboxGroup(group41.getCheckboxGroup());
		Add(radio32);		
		
		radio33.setCheckboxGroup(group41.getCheckboxGroup());
		Add(radio33);		
		
		Add(resetButton);
		
		Add(contentFrame);
		
		Add(checkboxGroup39);
		Add(group40);
		Add(group41);
		Add(group42);

		
		Add(rowLabel1);
		Add(rowLabel2);
		Add(rowLabel3);	
		
		Add(footerLabel);		
	
		Add(headingLabel);
		Add(subheadingLabel);
		
		Add(titleLabel);	
	
		Add(introLabel);
		Add(promptLabel);
		Add(emptyNoticeLabel);
	
		Add(captionLabel);
		
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);

		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);	
		
		setBkgdColor(-1);
		
		// The group frames are hidden only after they are added and their groups are handed to the
		// radios.
		checkboxGroup39.hide();
		group40.hide();
		group41.hide();
		group42.hide();
	}
	
	/**
	 * Returns 1 only for type -1 with message 2; each handled case with message 0 breaks out of
	 * the switch and still reaches the final return 0.
	 */
	public int respondToEvent(int type, int message)
	{
		// The type is the id of the control that raised the event, so 25 to 33 are the radios and
		// 34 is the reset button.
		if(message == 0)
		{
			switch(type)
			{
				case 6: app.showForm(1); break;
				case 11: app.showForm(0); break;
				case 7: checkRecords(); break;
				case 12: app.showForm(7); break;
				case 14: app.showForm(1); break;
				case 13: app.showForm(4, -1); break;

				case -1: enterSettingsMode(); break;
				
				case 25: handleRadio25();
				break;
				case 27: handleRadio27();
				break;
				case 28: handleRadio28();
				break;
				case 29: handleRadio29();
				break;
				case 30: handleRadio30();
				break;
				case 31: handleRadio31();
				break;
				case 32: handleRadio32();
				break;
				case 33: handleRadio33();
				break;
				case 34: refreshRadioStates();
				break;
				
				default:
				return 0;				
			}
		}
		else if(type == -1)
		{
			switch(message)
			{
				case 2: restoreSettings(); return 1;
			}
		}
		
		return 0;
	}
	
	/**
	 * Hides the reset button and notice, then checks radio 25 and runs its handler, so the whole
	 * chain from index 2 through 8 is written and the radios are refreshed before the flag is set.
	 */
	private void enterSettingsMode() 
	{
		resetButton.hide();     // hide Reset button in edit mode
		emptyNoticeLabel.hide();

		radio25.check();
		handleRadio25();

		settingsMode = true;		
	}
	
	/**
	 * Refreshes the radios and reloads settingsTable, then runs the handler chain from radio 25 so
	 * selectionTable matches the radios again.
	 */
	private void restoreSettings()
	{
		emptyNoticeLabel.hide();

		refreshRadioStates();
		
		settingsTable.update();
		
		// Only after enterSettingsMode do the radios return to the first choice of each group: 25,
		// 28, 30 and 32.
		if (settingsMode)
		{
			radio25.check();
			radio28.check();
			radio30.check();
			radio32.check();
			
			settingsMode = false;
		}
		
		// This runs after the checks above, so the chain writes entries from the restored choices.
		handleRadio25();
	}
	
	/**
	 * Fetches a fresh proxy for table 267 rather than reading selectionTable; with no records it
	 * shows the notice and stays on this form, otherwise it opens form 47.
	 */
	private void checkRecords(){
		DataRef result = GetTableProxy(267);
		
		if (result.getCount() == 0){
			emptyNoticeLabel.show();
		}else{
			app.showForm(47);
		}
	}
	
	/**
	 * With 25 checked this selects 2 with value 1, clears 3 and enables 29 and 31; otherwise it
	 * does the reverse and disables them. It then chains to handleRadio28 so the later groups are
	 * rewritten too.
	 */
	private void handleRadio25()
	{
		if (radio25.isChecked())
		{
			selectionTable.select(2, 1);  			
			selectionTable.clear(3);

			radio29.setEnabled(true);
			radio31.setEnabled(true);
		}
		else
		{
			radio29.setEnabled(false);

			selectionTable.select(3, 1);
			selectionTable.clear(2);
			
			radio31.setEnabled(false);			
		}
	
		handleRadio28();
	}
	
	/**
	 * After its own branch it checks 28, 30 and 33 in every case, so the chain through
	 * handleRadio28 writes 4 and 6 with value 1, then 7 or 8 depending on radio 32.
	 */
	private void handleRadio27()
	{
		if (radio27.isChecked())
		{
			selectionTable.select(3, 1);  			
			selectionTable.clear(2);

			radio29.setEnabled(false);
			radio31.setEnabled(false);
			radio30.check();
		}
		else
		{
			radio29.setEnabled(true);

			selectionTable.select(2, 1);
			selectionTable.clear(3);
			
			radio31.setEnabled(true);			
		}
		
		radio28.check();
		radio30.check();
		radio33.check();

		handleRadio28();
	}
	
	/**
	 * Selects 4 or 5 from radio 28 and then chains on; radios 31 and 33 are enabled again only
	 * while radio 25 is checked.
	 */
	private void handleRadio28()
	{
		if (radio28.isChecked())
		{
			selectionTable.select(4, 1);  			
			selectionTable.clear(5);

			if (radio25.isChecked())
			{
				radio31.setEnabled(true);
				radio33.setEnabled(true);
			}
			
		}
		else
		{
			selectionTable.select(5, 1);
			selectionTable.clear(4);
		}
		
		handleRadio30();
	}

	/**
	 * When 29 and 25 are both checked, it forces 30 and 32 on and disables 31 and 33 before
	 * chaining, so handleRadio30 writes 6 with value 1 and handleRadio32 writes 7.
	 */
	private void handleRadio29()
	{
		if (radio29.isChecked())
		{
			selectionTable.select(5, 1);  			
			selectionTable.clear(4);

			if (radio25.isChecked())
			{
				radio30.check();
				
				radio31.setEnabled(false);
				radio32.check();
				radio33.setEnabled(false);
			}
			
		}
		else
		{
			selectionTable.select(4, 1);
			selectionTable.clear(5);
		}
		
		handleRadio30();
	}

	/**
	 * Index 6 keeps a single entry whose value tells the pair apart: 1 for radio 30 and 2 for
	 * radio 31, as handleRadio31 writes the mirror of this.
	 */
	private void handleRadio30()
	{
		if (radio30.isChecked())
		{
			selectionTable.select(6, 1);  			
		}
		else
		{
			selectionTable.select(6, 2);
		}
		
		handleRadio32();
	}

	private void handleRadio31()
	{
		if (radio31.isChecked())
		{
			selectionTable.select(6, 2);  			
		}
		else
		{
			selectionTable.select(6, 1);
		}
		
		handleRadio32();
	}

	/**
	 * Writes 7 or 8 and ends the chain in refreshRadioStates; handleRadio33 is the mirror for the
	 * other radio of this group.
	 */
	private void handleRadio32()
	{
		if (radio32.isChecked())
		{
			selectionTable.select(7, 1);  			
			selectionTable.clear(8);
		}
		else
		{
			selectionTable.select(8, 1);
			selectionTable.clear(7);
		}

		refreshRadioStates();
	}

	private void handleRadio33()
	{
		if (radio33.isChecked())
		{
			selectionTable.select(8, 1);  			
			selectionTable.clear(7);
		}
		else
		{
			selectionTable.select(7, 1);
			selectionTable.clear(8);
		}

		refreshRadioStates();
	}
	
	/**
	 * Reloads selectionTable and, for each of the eight pairs from (2,1) to (8,1), enables the
	 * matching radio when findValue returns more than zero. It never disables a radio; a pair that
	 * is not found only raises nhits.
	 */
	private void refreshRadioStates()
	{
		int nhits = 0;
		
		selectionTable.update();

		if (selectionTable.findValue(2, 1) > 0){
			radio25.setEnabled(true);
		}else{
			nhits++;
		}
		if (selectionTable.findValue(3, 1) > 0){
			radio27.enable();
		}else{
			nhits++;
		}
		if (selectionTable.findValue(4, 1) > 0){
			radio28.setEnabled(true);
		}else{
			nhits++;
		}
		if (selectionTable.findValue(5, 1) > 0){
			radio29.setEnabled(true);
		}else{
			nhits++;
		}
		// Index 6 is checked twice, with value 1 for radio 30 and value 2 for radio 31.
		if (selectionTable.findValue(6, 1) > 0){
			radio30.setEnabled(true);
		}else{
			nhits++;
		}
		if (selectionTable.findValue(6, 2) > 0){
			radio31.setEnabled(true);
		}else{
			nhits++;
		}
		if (selectionTable.findValue(7, 1) > 0){
			radio32.setEnabled(true);
		}else{
			nhits++;
		}
		if (selectionTable.findValue(8, 1) > 0){
			radio33.setEnabled(true);
		}else{
			nhits++;
		}		
	}
}
