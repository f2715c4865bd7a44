/*
 * Builds a form of labels, pictures, buttons, hotspots and five combo boxes, and routes viewer
 * events to private handlers through respondToEvent. When the form reports readiness, it reads two
 * module string values and makes sure the settings table holds a default record and a record
 * tagged 65000. It then selects the setting and profile combos. The combos form a chain: a setting
 * filters table 164 and refreshes the profile combo, a profile filters the group combo, a group
 * filters the item combo and an item filters the sub-item combo, with each step also filling a
 * value label. The right button copies the profile and sub-item fields into table 148 and opens
 * form 27, while the other buttons and hotspots only switch forms. The five table proxies are
 * static, so every instance shares them and each construction reassigns them.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

public class coolcatf26 extends JForm
{
   private JPicture             logoPicture;
   private JStatic              captionLabel1;
   private JStatic              captionLabel2;
   private JStatic              captionLabel3;
   private JPicture             arrowPicture;
   private JButton              leftButton;
   private JButton              rightButton;
   private JStatic              descriptionLabel1;
   private JStatic              descriptionLabel2;
   private JStatic              unitLabel;
   private JComboBox            profileCombo;
   private JComboBox            groupCombo;
   private JComboBox            itemCombo;
   private JFrame               dialogFrame;
   private JStatic              footerLabel;
   private JButton              homeButton;
   private JButton              sliderButton;
   private JHotspot             logoHotspot;
   private JHotspot             captionHotspot;
   private JStatic              titleStatic;
   private JStatic              profileNameLabel;
   private JStatic              detailLabel1;
   private JStatic              detailLabel2;
   private JStatic              groupValueLabel;
   private JStatic              itemValueLabel;
   private JStatic              statusLabel;
   private JComboBox            subItemCombo;
   private JPicture             imagePicture;
   private JStatic              subItemValueLabel;
   private JStatic              headerLabel;
   private JStatic              headerValueLabel;
   private JComboBox            settingCombo;
   private JStatic              panelLabel;
   private JStatic              messageLabel;
   /**
    * Static, so these proxies are shared across instances and overwritten each time the
    * constructor runs.
    */
   private static DataRef       settingsTable;
   private static DataRef       presetTable;
   private static DataRef       limitTable;
   private static DataRef       counterTable;
   private static DataRef       templateTable;
   /**
    * Stays true until the first onReady finishes; while true, ensureDefaultRecords empties
    * settingsTable before checking it.
    */
   private boolean              firstLoad      = true;
   /**
    * Read from module string variable 13 in onReady and written into field 3 of each record that
    * ensureDefaultRecords creates.
    */
   private java.lang.String     profileName;

   public coolcatf26()
   {
      super(26,0,0,640,480,-1,-1,(short) (0),338,65535,(short) (0));

      // Each table proxy is fetched once by its numeric id here; onRightPressed and
      // onSettingChanged fetch tables 148 and 164 again on every call.
      settingsTable = this.GetTableProxy(259);
      presetTable = this.GetTableProxy(260);
      limitTable = this.GetTableProxy(261);
      counterTable = this.GetTableProxy(62);
      templateTable = this.GetTableProxy(194);

      // The second constructor argument of each control is the id that respondToEvent switches on,
      // for example leftButton with 6, profileCombo with 20 and logoHotspot with 37.
      this.logoPicture = new JPicture(app,1,6,8,94,38,-1,(short) (1),
                                      (short) (0),65535,65535,3145728);
      this.logoHotspot = new JHotspot(app,37,4,6,100,43,(short) (16),(short) (8),
                                      (short) (0),65535,(short) (141),(short) (1));
      this.captionLabel1 = new JStatic(app,2,42,120,76,15,(short) (4),-1,
                                       (short) (0),32,65535,(short) (0));
      this.captionLabel2 = new JStatic(app,3,42,140,78,15,(short) (10),-1,
                                       (short) (0),33,65535,(short) (0));
      this.captionLabel3 = new JStatic(app,4,42,160,82,20,(short) (4),-1,
                                       (short) (0),34,65535,(short) (0));
      this.captionHotspot = new JHotspot(app,38,30,119,98,17,(short) (16),
                                         (short) (8),(short) (0),65535,(short) (141),
                                         (short) (1));
      this.titleStatic = new JStatic(app,48,10,52,120,43,(short) (4),
                                     (short) (8),(short) (4),515,65535,512);
      this.profileNameLabel = new JStatic(app,49,8,94,116,20,(short) (4),
                                          (short) (8),(short) (3),340,65535,512);
      this.arrowPicture = new JPicture(app,5,20,140,16,16,-1,(short) (-1),
                                       (short) (0),65535,65535,1);
      this.leftButton = new JButton(app,6,552,386,34,30,-1,(short) (1),
                                    (short) (0),65535,(short) (143),(short) (0));
      this.rightButton = new JButton(app,7,586,386,34,30,-1,(short) (1),
                                     (short) (0),65535,(short) (144),(short) (0));
      this.descriptionLabel1 = new JStatic(app,12,154,74,100,100,(short) (4),
                                           -1,(short) (0),327,65535,1024);
      this.descriptionLabel2 = new JStatic(app,15,154,166,100,29,(short) (4),
                                           -1,(short) (0),295,65535,1024);
      this.unitLabel = new JStatic(app,16,286,146,50,16,(short) (4),-1,
                                   (short) (0),341,65535,1024);
      this.profileCombo = new JComboBox(app,20,256,74,186,68,(short) (4),-1,
                                        (short) (0),65535,(short) (210),(short) (0));
      this.groupCombo = new JComboBox(app,27,254,164,100,80,(short) (4),-1,
                                      (short) (0),65535,65535,(short) (0));
      this.itemCombo = new JComboBox(app,28,254,190,100,80,(short) (4),-1,
                                     (short) (0),65535,65535,(short) (0));
      this.dialogFrame = new JFrame(app,33,132,6,494,416,(short) (4),-1,
                                    (short) (0),65535,65535,(short) (7));
      this.footerLabel = new JStatic(app,34,540,366,80,16,(short) (1),-1,
                                     (short) (0),52,65535,256);
      this.homeButton = new JButton(app,35,518,386,34,30,-1,(short) (1),
                                    (short) (0),65535,(short) (142),(short) (0));
      this.sliderButton = new JButton(app,36,454,386,64,30,-1,(short) (1),
                                      (short) (0),65535,(short) (145),(short) (0));
      this.detailLabel1 = new JStatic(app,75,154,192,100,29,(short) (4),
                                      -1,(short) (0),342,65535,1024);
      this.detailLabel2 = new JStatic(app,76,154,218,100,29,(short) (4),
                                      -1,(short) (0),326,65535,(short) (0));
      this.groupValueLabel = new JStatic(app,77,370,166,82,14,(short) (4),
                                         -1,(short) (0),330,65535,(short) (0));
      this.itemValueLabel = new JStatic(app,78,370,192,84,14,(short) (4),
                                        -1,(short) (0),331,65535,(short) (0));
      this.statusLabel = new JStatic(app,79,456,262,162,102,(short) (4),-1,
                                     (short) (0),332,65535,1024);
      this.subItemCombo = new JComboBox(app,80,254,216,100,80,(short) (4),
                                        -1,(short) (0),65535,65535,(short) (0));
      this.imagePicture = new JPicture(app,84,458,130,162,118,-1,(short) (-1),
                                       (short) (0),65535,65535,131073);
      this.subItemValueLabel = new JStatic(app,85,370,218,84,14,(short) (4),
                                           -1,(short) (0),65535,65535,(short) (0));
      this.headerLabel = new JStatic(app,86,378,146,70,18,(short) (4),-1,
                                     (short) (0),343,65535,(short) (0));
      this.headerValueLabel = new JStatic(app,87,154,48,96,16,(short) (4),
                                          -1,(short) (4),579,65535,1024);
      this.settingCombo = new JComboBox(app,88,256,48,186,68,(short) (4),-1,
                                        (short) (0),65535,(short) (210),(short) (0));
      this.panelLabel = new JStatic(app,89,6,216,120,206,(short) (4),(short) (22),
                                    (short) (0),65535,65535,528);
      this.messageLabel = new JStatic(app,90,158,386,284,30,(short) (10),
                                      -1,(short) (0),65535,65535,(short) (0));

      // A control must be added with Add after its pictures or view settings are set; logoPicture,
      // arrowPicture and imagePicture follow the same order further down.
      this.leftButton.addPicture("LEFT.png");
      this.Add(this.leftButton);
      this.rightButton.addPicture("RIGHT.png");
      this.Add(this.rightButton);
      // Each combo box is bound to a numbered view and shows field 0 of the selected record.
      this.profileCombo.setViewId(163.0);
      this.profileCombo.setDisplayField(0.0);
      this.Add(this.profileCombo);
      this.groupCombo.setViewId(165.0);
      this.groupCombo.setDisplayField(0.0);
      this.Add(this.groupCombo);
      this.itemCombo.setViewId(166.0);
      this.itemCombo.setDisplayField(0.0);
      this.Add(this.itemCombo);
      this.homeButton.addPicture("HOME.png");
      this.Add(this.homeButton);
      this.sliderButton.addPicture("SLIDER.png");
      this.Add(this.sliderButton);
      this.Add(this.logoHotspot);
      this.Add(this.captionHotspot);
      this.subItemCombo.setViewId(167.0);
      this.subItemCombo.setDisplayField(0.0);
      this.Add(this.subItemCombo);
      this.settingCombo.setViewId(247.0);
      this.settingCombo.setDisplayField(0.0);
      this.Add(this.settingCombo);
      this.Add(this.captionLabel1);
      this.Add(this.captionLabel2);
      this.Add(this.captionLabel3);
      this.Add(this.descriptionLabel1);
      this.Add(this.descriptionLabel2);
      this.Add(this.unitLabel);
      this.Add(this.footerLabel);
      this.Add(this.titleStatic);
      this.Add(this.profileNameLabel);
      this.Add(this.detailLabel1);
      this.Add(this.detailLabel2);
      this.Add(this.groupValueLabel);
      this.Add(this.itemValueLabel);
      this.Add(this.statusLabel);
      this.Add(this.subItemValueLabel);
      this.Add(this.headerLabel);
      this.Add(this.headerValueLabel);
      this.Add(this.panelLabel);
      this.Add(this.messageLabel);
      this.logoPicture.addPicture(0,"clogo.png");
      this.Add(this.logoPicture);
      this.arrowPicture.addPicture(0,"rarrow.png");
      this.Add(this.arrowPicture);
      // Index positions 0 to 5 are the values onProfileChanged can pass from profile field 1; any
      // other value has no picture registered here.
      this.imagePicture.addPicture(0,"kp1.wmf");
      this.imagePicture.addPicture(1,"kp2.wmf");
      this.imagePicture.addPicture(2,"kp6.wmf");
      this.imagePicture.addPicture(3,"kp4.wmf");
      this.imagePicture.addPicture(4,"kp3.wmf");
      this.imagePicture.addPicture(5,"kp5.wmf");
      this.Add(this.imagePicture);
      
      this.setBkgdColor((short)8);
      this.Add(this.dialogFrame);
   }

   /**
    * Returns 1 when an action or readiness event was handled and 0 otherwise, including after a
    * focus move.
    */
   public int respondToEvent(int ProxId,int Event)
   {  
      // event 0: control action; other events move focus or signal readiness (2)
      if (Event == 0)
      {
         // Each case maps a control id from the constructor to its handler; -1 is the form's own
         // id.
         switch (ProxId)
         {
            case  -1: this.onStart(); return 1;
            case  6: this.onLeftPressed(); return 1;
            case  7: this.onRightPressed(); return 1;
            case  20: this.onProfileChanged(); return 1;
            case  27: this.onGroupChanged(); return 1;
            case  28: this.onItemChanged(); return 1;
            case  35: this.onHomePressed(); return 1;
            case  36: this.onSliderPressed(); return 1;
            case  37: this.onLogoPressed(); return 1;
            case  38: this.onCaptionPressed(); return 1;
            case  80: this.onSubItemChanged(); return 1;
            case  88: this.onSettingChanged(); return 1;

         }
      }
      else
        switch (ProxId)
        {
            // For the form itself only event 2 is handled, which calls onReady; any other event
            // ends in break and returns 0.
            case  -1: switch (Event)
            {
               case  2: this.onReady(); return 1;
            } break;
            // For non-action events, focus moves along the chain setting (88), profile (20), group
            // (27), item (28), sub-item (80), right button.
            case  20: this.groupCombo.getFocus(); break;
            case  27: this.itemCombo.getFocus(); break;
            case  28: this.subItemCombo.getFocus(); break;
            case  80: this.rightButton.getFocus(); break;
            case  88: this.profileCombo.getFocus(); break;
         }

      return 0;
   }

   private void onStart() 
   {
      // Sets module number variable 9, index 0, to 1.0 when the form receives its start action.
      this.app.setModNumVar((short)9, (short)0, 1.0);
   }




   private void onReady() 
   {
   	  // The label shows module string variable 14, while variable 13 is kept in profileName for
   	  // the records made below.
   	  this.profileNameLabel.setValue(this.app.getModStringVar(14, 0));
   	  this.profileName = this.app.getModStringVar(13, 0);
      this.panelLabel.hide();
      this.messageLabel.hide();
      // Must run after profileName is read, because any record it creates copies profileName into
      // field 3.
      this.ensureDefaultRecords();
      // The setting combo is selected before the profile combo; both are then updated, and only
      // the setting combo is re-evaluated and given focus.
      this.settingCombo.select(1.0, 1.0);
      this.profileCombo.select(1.0, 3.0);
      this.settingCombo.update();
      this.profileCombo.update();
      this.settingCombo.reEvaluate();
      this.settingCombo.getFocus();
      // Cleared last, so later calls to ensureDefaultRecords keep the existing settings records.
      this.firstLoad = false;
   }

   private void onLeftPressed() 
   {
      this.app.showForm(1);
   }

   private void onRightPressed() 
   {
      // A row is added only when the table is empty, so each press overwrites the same fields 0 to
      // 11 instead of adding rows.
      if (this.GetTableProxy(148).getCount() == 0)
      {
         this.GetTableProxy(148).add();
      }
      // Field 0 comes from the profile combo; fields 1 to 11 come from sub-item fields 4, 0, 7, 5,
      // 6, 8, 10, 12, 13, 1 and 2, in that order.
      this.GetTableProxy(148).setStringValue(0.0, this.profileCombo.getStringValue(0.0));
      this.GetTableProxy(148).setStringValue(1.0, this.subItemCombo.getStringValue(4.0));
      this.GetTableProxy(148).setStringValue(2.0, this.subItemCombo.getStringValue(0.0));
      this.GetTableProxy(148).setStringValue(3.0, this.subItemCombo.getStringValue(7.0));
      this.GetTableProxy(148).setStringValue(4.0, this.subItemCombo.getStringValue(5.0));
      this.GetTableProxy(148).setStringValue(5.0, this.subItemCombo.getStringValue(6.0));
      this.GetTableProxy(148).setStringValue(6.0, this.subItemCombo.getStringValue(8.0));
      this.GetTableProxy(148).setStringValue(7.0, this.subItemCombo.getStringValue(10.0));
      this.GetTableProxy(148).setStringValue(8.0, this.subItemCombo.getStringValue(12.0));
      this.GetTableProxy(148).setStringValue(9.0, this.subItemCombo.getStringValue(13.0));
      this.GetTableProxy(148).setStringValue(10.0, this.subItemCombo.getStringValue(1.0));
      this.GetTableProxy(148).setStringValue(11.0, this.subItemCombo.getStringValue(2.0));
      // Opened only after all twelve fields are written.
      this.app.showForm(27);
   }

   private void onProfileChanged() 
   {
      // Groups are limited to those whose field 9 equals the profile's numeric field 1, then
      // refreshed with the same select, update, reEvaluate order the other dependent combos use.
      this.groupCombo.select(9.0, this.profileCombo.getNumValue(1.0));
      this.groupCombo.update();
      this.groupCombo.reEvaluate();
      // The same profile field 1 picks the picture, so a value of 2 shows the third file
      // registered in the constructor.
      this.imagePicture.setIndex(this.profileCombo.getNumValue(1.0));
   }

   private void onGroupChanged() 
   {
      // Items are limited to those whose field 7 matches the group's field 0 string.
      this.itemCombo.select(7.0, this.groupCombo.getStringValue(0.0));
      this.itemCombo.update();
      this.itemCombo.reEvaluate();
      // The label shows the selected group's field 8.
      this.groupValueLabel.setValue(this.groupCombo.getStringValue(8.0));
   }

   private void onItemChanged() 
   {
      // Sub-items are limited to those whose field 4 matches the item's field 0 string.
      this.subItemCombo.select(4.0, this.itemCombo.getStringValue(0.0));
      this.subItemCombo.update();
      this.subItemCombo.reEvaluate();
      // The label shows the selected item's field 4.
      this.itemValueLabel.setValue(this.itemCombo.getStringValue(4.0));
   }

   private void onHomePressed() 
   {
      this.app.showForm(0);
   }

   private void onSliderPressed() 
   {
      this.app.showForm(7);
   }

   private void onLogoPressed() 
   {
      this.app.showForm(4);
   }

   private void onCaptionPressed() 
   {
      this.app.showForm(1);
   }

   private void onSubItemChanged() 
   {
      // The sub-item is the end of the chain, so only its value label changes.
      this.subItemValueLabel.setValue(this.subItemCombo.getStringValue(6.0));
   }

   private void onSettingChanged() 
   {
      // Table 164 is filtered on field 2 by the setting's numeric field 1 before the profile combo
      // is refreshed.
      this.GetTableProxy(164).select(2.0, this.settingCombo.getNumValue(1.0));
      this.profileCombo.update();
      this.profileCombo.reEvaluate();
      // A setting whose field 1 is 0 shows language string 544; any other value shows 545.
      if (this.settingCombo.getNumValue(1.0) == 0 )
      {
         this.statusLabel.setLangString(544.0);
      }
      else
      {
         this.statusLabel.setLangString(545.0);
      }
   }

	// Creates the default and the non-user settings records when they are missing
	private void ensureDefaultRecords()
	{
	  // Only on the first load is the settings table emptied, so the default record is always
	  // rebuilt then.
	  if (this.firstLoad)
	  {
	      this.settingsTable.removeAll();
	   }              	
		// Updated before counting so getCount reflects the current table contents.
		this.settingsTable.update();
	      if (this.settingsTable.getCount() == 0)
	      {
				// Template row 0 supplies fields 4 to 10 of the default record from template
				// fields 2 to 8.
				this.templateTable.setIndex(0.0);
		      this.settingsTable.add();
	        // The record's field 2 takes the counter's field 0; the counter then stores that value
	        // in field 1 and increments field 0, so a counter at 7 gives the record 7, field 1
	        // becomes 7 and field 0 becomes 8.
	        this.settingsTable.setNumValue(2.0, this.counterTable.getNumValue(0.0));
	        this.counterTable.setNumValue(1.0, this.counterTable.getNumValue(0.0));
	        this.counterTable.setNumValue(0.0, this.counterTable.getNumValue(0.0) + 1);
		      this.settingsTable.setStringValue(3.0, this.profileName);
			   this.settingsTable.setStringValue(4.0, this.templateTable.getStringValue(2.0));
				this.settingsTable.setStringValue(5.0, this.templateTable.getStringValue(3.0));
				this.settingsTable.setStringValue(6.0, this.templateTable.getStringValue(4.0));
				this.settingsTable.setStringValue(7.0, this.templateTable.getStringValue(5.0));
				this.settingsTable.setStringValue(8.0, this.templateTable.getStringValue(6.0));
				this.settingsTable.setStringValue(9.0, this.templateTable.getStringValue(7.0));
				this.settingsTable.setStringValue(10.0, this.templateTable.getStringValue(8.0));
				this.settingsTable.setStringValue(0.0, "Default");
				this.settingsTable.setStringValue(1.0, "Predefined settings");
	      }
		// The existence check depends on the value 65000 written to field 2 when the record is added
		// below. If one changes, the other must too, or a new non-user record is added on every call.
		this.presetTable.setMatchValue(2.0, 65000.0);
		this.presetTable.update();
			if (this.presetTable.getCount() == 0)
			{
		   	// Added even when a default record was just created above; template row 1 supplies
		   	// fields 4 to 9 from template fields 2 to 7, and field 2 is set to the marker 65000.
		   	this.settingsTable.add();
				this.templateTable.setIndex(1.0);
		        this.settingsTable.setNumValue(2.0, 65000.0);
		      this.settingsTable.setStringValue(3.0, this.profileName);
			   this.settingsTable.setStringValue(4.0, this.templateTable.getStringValue(2.0));
				this.settingsTable.setStringValue(5.0, this.templateTable.getStringValue(3.0));
				this.settingsTable.setStringValue(6.0, this.templateTable.getStringValue(4.0));
				this.settingsTable.setStringValue(7.0, this.templateTable.getStringValue(5.0));
				this.settingsTable.setStringValue(8.0, this.templateTable.getStringValue(6.0));
				this.settingsTable.setStringValue(9.0, this.templateTable.getStringValue(7.0));
				this.settingsTable.setStringValue(1.0, "Non user settings");
				// Refreshed so the preset view's count includes the new record.
				this.presetTable.update();
			}
		// Limits the limit table to records whose field 2 is at most 64999, one below the 65000
		// marker.
		this.limitTable.setMaxValue(2.0, 64999.0);
		this.limitTable.update();
   }
}
