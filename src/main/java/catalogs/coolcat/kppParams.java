/*
 * Shows a parameter form. The user picks a type in typeCombo, then fills a chain of combo boxes,
 * where each choice filters the combos below it. The choices are then written into a settings
 * record before the form moves on. The constructor binds table proxies, builds the controls and
 * registers them, and respondToEvent sends each event to a handler. When the module string
 * variable changes, refreshFromModule creates the default records, restores the first default
 * record after a pending form reset, and calls updateFields. updateFields uses the type and the
 * region value to show the left group (combo1 to combo3), the right group (combo6 to combo8) or
 * both. The flag and resetPending fields carry state between these methods.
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

public class kppParams extends JForm
{
    private JPicture logoPicture;

    private JStatic labelA;
    private JStatic labelB;
    private JStatic labelC;

    private JPicture arrowPicture;

    private JButton leftButton;
    private JButton rightButton;
    private JStatic labelD;
    private JStatic labelE;
    private JStatic labelF;
    private JStatic labelG;
    private JStatic labelH;
    private JComboBox typeCombo;
    private JComboBox combo2;
    private JComboBox combo3;
    private JFrame frame;
    private JStatic versionStatic;
    private JButton homeButton;
    private JButton sliderButton;
    private JHotspot hotspotA;
    private JHotspot hotspotB;
    private JComboBox combo1;
    private JStatic labelI;
    private JStatic titleStatic;
    private JStatic infoStatic;
    
    private JStatic labelJ;
    private JStatic labelK;
    private JStatic labelL;
    private JComboBox combo4;
    private JComboBox combo5;
    private JStatic labelM;
    private JStatic labelN;
    private JComboBox combo6;
    private JComboBox combo7;
    private JComboBox combo8;
    private JStatic panelStatic;
    private JStatic statusStatic;
    
    // 1 when both the left and the right combo groups are shown together
    private double flag = 0;
    
    private static DataRef defaultsTable;
    private static DataRef matchTable;
    private static DataRef maxTable;
    private static DataRef counterTable;
    private static DataRef templateTable;
    private static DataRef settingsTable;
	private static DataRef selectionTable;
    
    private static DataRef table140;
    private static DataRef table245;
    private static DataRef table138;
    private static DataRef table139;
    private static DataRef table137;
    private static DataRef table244;
    private static DataRef table136;
    
    private boolean resetPending;
    private String modKey;

    public kppParams()
    {
        super(20, 0, 0, 640, 480, -1, -1, 0, 288, 65535, 0);
        // The proxies are static fields, so building another instance of this form rebinds them
        // for every instance.
        defaultsTable = GetTableProxy(259);
        matchTable = GetTableProxy(260);
        maxTable = GetTableProxy(261);
        counterTable = GetTableProxy(62);
        templateTable = GetTableProxy(194);
        settingsTable = GetTableProxy(148);
        
        table140 = GetTableProxy(140);
        table245 = GetTableProxy(245);
        table138 = GetTableProxy(138);
        table139 = GetTableProxy(139);
        table137 = GetTableProxy(137);
        table244 = GetTableProxy(244);
        table136 = GetTableProxy(136);
        selectionTable = GetTableProxy(255);
        
        // The second constructor argument is the control id that respondToEvent switches on, for
        // example 37 for hotspotA and 39 for combo1.
        logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
        hotspotA = new JHotspot(app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
        labelA = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
        labelB = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0);
        labelC = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0);
        hotspotB = new JHotspot(app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 141, 1);
        titleStatic = new JStatic(app, 48, 10, 52, 120, 36, 4, 8, 4, 289, 65535, 512);
        infoStatic = new JStatic(app, 49, 8, 88, 116, 20, 4, 8, 3, 290, 65535, 512);
        arrowPicture = new JPicture(app, 5, 20, 140, 16, 14, -1, -1, 0, 65535, 65535, 1);
        leftButton = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
        rightButton = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
        labelD = new JStatic(app, 11, 158, 96, 120, 28, 4, -1, 4, 292, 65535, 0);
        labelE = new JStatic(app, 12, 158, 50, 150, 30, 4, -1, 4, 291, 65535, 1024);
        labelF = new JStatic(app, 15, 158, 158, 120, 30, 4, -1, 0, 158, 65535, 1024);
        labelG = new JStatic(app, 16, 158, 184, 120, 30, 4, -1, 0, 294, 65535, 1024);
        labelH = new JStatic(app, 18, 404, 132, 180, 30, 4, -1, 0, 295, 65535, 1024);
        typeCombo = new JComboBox(app, 20, 272, 50, 202, 64, 4, -1, 0, 65535, 210, 0);
        combo2 = new JComboBox(app, 27, 256, 156, 110, 80, 4, -1, 0, 65535, 65535, 0);
        combo3 = new JComboBox(app, 28, 256, 184, 110, 80, 4, -1, 0, 65535, 65535, 0);
        frame = new JFrame(app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
        versionStatic = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 256);
        homeButton = new JButton(app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
        sliderButton = new JButton(app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
        combo1 = new JComboBox(app, 39, 256, 130, 110, 80, 4, -1, 0, 65535, 65535, 0);
        labelI = new JStatic(app, 42, 158, 132, 110, 29, 4, -1, 0, 295, 65535, 0);
        labelJ = new JStatic(app, 65, 402, 98, 108, 28, 4, -1, 4, 293, 65535, 0);
        labelK = new JStatic(app, 66, 158, 260, 98, 30, 4, -1, 0, 296, 65535, 1024);
        labelL = new JStatic(app, 67, 158, 236, 98, 25, 4, -1, 0, 49, 65535, 1024);
        combo4 = new JComboBox(app, 68, 256, 262, 172, 80, 4, -1, 0, 65535, 65535, 0);
        combo5 = new JComboBox(app, 69, 256, 234, 172, 80, 4, -1, 0, 65535, 65535, 0);
        labelM = new JStatic(app, 70, 404, 158, 80, 20, 4, -1, 0, 158, 65535, 1024);
        labelN = new JStatic(app, 71, 404, 184, 80, 20, 4, -1, 0, 294, 65535, 1024);
        combo6 = new JComboBox(app, 72, 502, 156, 100, 80, 4, -1, 0, 65535, 65535, 0);
        combo7 = new JComboBox(app, 73, 502, 182, 100, 80, 4, -1, 0, 65535, 65535, 0);
        combo8 = new JComboBox(app, 74, 502, 130, 100, 80, 4, -1, 0, 65535, 65535, 0);
        panelStatic = new JStatic(app, 77, 6, 216, 120, 206, 4, 22, 0, 65535, 65535, 528);
        statusStatic = new JStatic(app, 78, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0);

        Add(labelA);
        Add(labelB);
        Add(labelC);
        Add(labelD);
        Add(labelE);
        Add(labelF);
        Add(labelG);
        Add(labelH);
        Add(versionStatic);
        Add(labelI);
        Add(titleStatic);
        Add(infoStatic);
        Add(labelJ);
        Add(labelK);
        Add(labelL);
        Add(labelM);
        Add(labelN);
        Add(panelStatic);
        Add(statusStatic);

        leftButton.addPicture("LEFT.png");
        Add(leftButton);

        rightButton.addPicture("RIGHT.png");
        Add(rightButton);

        // Each combo is bound to a view number and displays field 0. The handlers read field 0 as
        // the display string, and typeCombo and combo4 expose a number in field 1 through
        // getNumValue.
        typeCombo.setViewId(147.0);
        typeCombo.setDisplayField(0.0);
        Add(typeCombo);

        combo2.setViewId(138.0);
        combo2.setDisplayField(0.0);
        Add(combo2);

        combo3.setViewId(139.0);
        combo3.setDisplayField(0.0);
        Add(combo3);

        homeButton.addPicture("HOME.png");
        Add(homeButton);

        sliderButton.addPicture("SLIDER.png");
        Add(sliderButton);

        Add(hotspotA);
        Add(hotspotB);

        combo1.setViewId(137.0);
        combo1.setDisplayField(0.0);
        Add(combo1);

        combo4.setViewId(140.0);
        combo4.setDisplayField(0.0);
        Add(combo4);

        combo5.setViewId(244.0);
        combo5.setDisplayField(0.0);
        Add(combo5);

        combo6.setViewId(145.0);
        combo6.setDisplayField(0.0);
        Add(combo6);

        combo7.setViewId(146.0);
        combo7.setDisplayField(0.0);
        Add(combo7);

        combo8.setViewId(144.0);
        combo8.setDisplayField(0.0);
        Add(combo8);

        Add(frame);

        logoPicture.addPicture(0, "clogo.png");
        Add(logoPicture);

        arrowPicture.addPicture(0, "rarrow.png");
        Add(arrowPicture);

        setBkgdColor(8);
    }

    /**
     * Event 0 runs the control's handler and returns 1. Any other event either moves focus along a
     * fixed chain or, for the form with event 2, refreshes from the module. Focus moves and
     * unhandled events fall through to return 0.
     */
    public int respondToEvent(int control, int event)
    {
        if(event == 0)
        {
            switch(control)
            {
                case -1: //form
                // Only sets a mark here. The reset takes effect on a later form event 2, and only
                // if the module key has changed by then; otherwise resetPending stays set.
                requestReset();
                return 1;

                case 37: //hotspotA
                app.showForm(4);
                return 1;

                case 38: //hotspotB
                app.showForm(1);
                return 1;


                case 39: //combo1
                applyCombo1Selection();
                return 1;

                case 27: //combo2
                applyCombo2Selection();
                return 1;

                case 20: //typeCombo
                updateFields();
                return 1;

                case 35: //homeButton
                app.showForm(0);
                return 1;

                case 6: //leftButton
                app.showForm(1);
                return 1;

                case 7: //rightButton
                saveSettings();
                return 1;

                case 36: //sliderButton
                app.showForm(7);
                return 1;
                

                case 68: //combo4
                onCombo4Change();
                return 1;

                case 69: //combo5
                onCombo5Change();
                return 1;

                case 74: //combo8
                onCombo8Change();
                return 1;

                case 72: //combo6
                onCombo6Change();
                return 1;
            }

        }
        else //other events: move the focus on
        {
            // The focus chain for types 2 and 3 is typeCombo, combo8, combo6, combo7, combo5,
            // combo4, rightButton. Other types go typeCombo, combo1, combo2, combo3, then combo5
            // for types below 2 or combo8 otherwise.
            switch(control)
            {
                case -1: //form

                switch(event)
                {
                    case 2:
                    refreshFromModule();
                    return 1;
                }
                break;

                case 20: //typeCombo
            	if(typeCombo.getNumValue(1) != 2 && typeCombo.getNumValue(1) != 3)
                combo1.getFocus();
            	else
            	combo8.getFocus();
                break;

                case 27: //combo2
                combo3.getFocus();
                break;

                case 28: //combo3
                if(typeCombo.getNumValue(1) < 2)
                    combo5.getFocus();
                else
            		combo8.getFocus();
                break;

                case 39: //combo1
                combo2.getFocus();
                break;

                case 68: //combo4
                rightButton.getFocus();
                break;

                case 69: //combo5
                combo4.getFocus();
                break;

                case 73: //combo7
                combo5.getFocus();
                break;

                case 72: //combo6
                combo7.getFocus();
                break;

                case 74: //combo8
                combo6.getFocus();
                break;
            }
        }


        // Returned for focus moves and for any control or event with no case above.
        return 0;
    }

    private void requestReset()
    {
        resetPending = true;
    }

    private void refreshFromModule()
    {
        
    	// The module string acts as the key, and modKey starts as null, so the first refresh
    	// always runs the whole block.
    	String modStringVar = app.getModStringVar(13, 0);
    	if(modKey == null || modKey.compareTo(modStringVar) != 0)
    	{
    		modKey = modStringVar;
    		
    		panelStatic.hide();
    		statusStatic.hide();

    		infoStatic.setValue(app.getModStringVar(14, 0));
    		
    		typeCombo.update();

    		// Filters table136 field 13 by "US" when module number variable 11 is 4, and by "SI"
    		// for any other value. updateFields reads the same variable as regionType.
    		String s = "SI";
            if((int)app.getModNumVar(11, 0) == 4)
                s = "US";
            table136.select(13.0, s);

    		// Must run while resetPending is still set, because ensureDefaultRecords empties
    		// defaultsTable only in that case.
    		ensureDefaultRecords();

    		if(resetPending)
    		{
    			// Selects the type whose field 0 equals language string 482, then copies fields 5
    			// to 9 of defaultsTable record 0 into the combos. Field 8 goes to combo5 and field
    			// 9 goes to combo4.
    			typeCombo.findValue(0, app.getLangString(482));
    			
    			defaultsTable.setIndex(0);
    			
                combo1.findValue(0, defaultsTable.getStringValue(5));
                combo2.findValue(0, defaultsTable.getStringValue(6));
                combo3.findValue(0, defaultsTable.getStringValue(7));
    			
                combo5.findValue(0, defaultsTable.getStringValue(8));
                combo4.findValue(0, defaultsTable.getStringValue(9));
    		}
    		
    		// Runs on every key change, with or without a reset, so the group visibility always
    		// matches the current type.
    		updateFields();
    		
    		typeCombo.getFocus();
    		
    		// Cleared only inside the key-change block, so a reset waits for the next key change.
    		resetPending = false;
    	}
    }

    /**
     * Writes the current selections into the settings record and then shows form 21.
     */
    private void saveSettings()
    {
    	// Positions selectionTable on the record whose field 10 equals combo4's number. Field 11
    	// of that record is copied below.
    	selectionTable.select(10, combo4.getNumValue(1));
    	selectionTable.update();
    	
    	// The writes below go to the current settings record, so one is created when the table is
    	// empty.
    	if(settingsTable.getCount() == 0)
    		settingsTable.add();
    	settingsTable.setStringValue(0, typeCombo.getStringValue(0));
    	
    	double num = typeCombo.getNumValue(1);
    	
    	// Fields 1 to 3 come from the left group for types 0, 1, 4, 5 and 6, and from the right
    	// group otherwise. Type 3, for example, stores combo6, combo7 and combo8. Fields 6 to 8
    	// always take combo6 to combo8 as well.
    	if(num < 2 || num == 4 || num == 5 || num == 6)
    	{
    		settingsTable.setStringValue(1, combo2.getStringValue(0));
    		settingsTable.setStringValue(2, combo3.getStringValue(0));
    		settingsTable.setStringValue(3, combo1.getStringValue(0));
    	}
    	else
    	{
    		settingsTable.setStringValue(1, combo6.getStringValue(0));
    		settingsTable.setStringValue(2, combo7.getStringValue(0));
    		settingsTable.setStringValue(3, combo8.getStringValue(0));
    	}
    	
    	
    	settingsTable.setStringValue(4, combo4.getStringValue(0));
    	settingsTable.setStringValue(5, combo5.getStringValue(0));
    	settingsTable.setStringValue(6, combo6.getStringValue(0));
    	settingsTable.setStringValue(7, combo7.getStringValue(0));
    	settingsTable.setStringValue(8, combo8.getStringValue(0));
    	
        // Field 9 of table 148 gets field 11 of the selection record chosen at the top of this
        // method.
        GetTableProxy(148).setStringValue(9, selectionTable.getStringValue(11));
        // Field 10 always takes combo2's field 1, whichever group filled fields 1 to 3.
        settingsTable.setStringValue(10, combo2.getStringValue(1));
        settingsTable.setValue(12, GetTableProxy(255).getStringValue(12));

        app.showForm(21);
    }

     /**
      * Rebuilds the form for the current type. It resets filters and combos, works out flag, shows
      * the matching control group, applies preset indexes for some regions, and drives the full
      * handler chain for type 4.
      */
     private void updateFields()
     {
    	 // Resets field 1 of table136 and fields 3 and 5 of table244, the same fields this method
    	 // and the combo handlers later pass to select().
    	 table136.clear(1.0);
         table244.clear(3);
         table244.clear(5.0);

         combo3.clear(-1);
         combo6.clear(-1);
         combo8.clear(-1);

         combo1.clear(-1);
         combo2.clear(-1);
         combo3.clear(-1);
         combo2.clear(-1);
         // setNumValue(11) below needs a current settings record to write to.
         if(settingsTable.getCount() == 0)
         {
             settingsTable.add();

         }

         int dataType = (int)typeCombo.getNumValue(1);
         int regionType = (int)(app.getModNumVar(11, 0));

         // Filters table136 by the numeric type read from field 1 of typeCombo.
         table136.select(1, dataType);
         table136.update();

         // flag is 0 for types 0 to 3 and 7. For other types it is 1 when regionType is 3 or more.
         // Below region 3 it is 1 only for types 4 and 5. For example, type 5 with region 1 gives
         // 1, type 6 with region 1 gives 0, and type 6 with region 4 gives 1.
         if(dataType <= 3 || dataType == 7)
         {
             flag = 0;
         }
         else
         {
             if (regionType < 3)
             {
                 if(dataType < 6)
                     flag = 1;
                 else
                     flag = 0;
             }
             else
                 flag = 1;

         }
         // Stored in settings field 11 and kept in the field that the combo handlers test.
         settingsTable.setNumValue(11, flag);


         if(flag != 1)
         {
             // With one group, types below 2 use the left combos and all others use the right
             // combos. labelD and labelJ are hidden in both single-group layouts.
             if(dataType < 2)
             {

            	 labelD.hide();
            	 combo1.show();
                 combo2.show();
                 combo3.show();
                 labelI.show();
                 labelF.show();
                 labelG.show();
                 labelJ.hide();
                 labelH.hide();
                 combo6.hide();
                 labelM.hide();
                 combo7.hide();
                 labelN.hide();
                 combo8.hide();

             }
             else
             {
            	 labelD.hide();

                 combo1.hide();
                 combo2.hide();
                 combo3.hide();
                 labelI.hide();
                 labelF.hide();
                 labelG.hide();
                 labelJ.hide();

                 labelH.show();
                 combo6.show();
                 labelM.show();
                 combo7.show();
                 labelN.show();
                 combo8.show();
             }



         }
         else //both groups
         {
             // Both groups are visible, so the right group's combo8 is refreshed before the
             // controls are shown.
             combo8.update();

             combo1.show();
             combo2.show();
             combo3.show();
             labelI.show();
             labelF.show();
             labelG.show();
             labelD.show();
             labelJ.show();
             labelJ.show();

             labelH.show();
             combo6.show();
             labelM.show();
             combo7.show();
             labelN.show();
             combo8.show();


         }

         combo1.update();
         combo8.update();

         // Preset indexes apply only when regionType is 0 or 2. Type 2 or 3 puts combo6 at index 1
         // and combo5 at index 0, type 4 sets combo5 to 1, and type 5 sets combo2 and combo5 to 1.
         if ((regionType == 0) || (regionType == 2))
         {
             switch (dataType)
             {
             case 2:
            	 combo6.setIndex(1.0);
            	 combo5.setIndex(0.0);
            	 break;
             	
             case 3:
            	 combo6.setIndex(1.0);
            	 combo5.setIndex(0.0);
            	 break;
            
             case 4:
            	 combo5.setIndex(1);
            	 break;

             case 5:
            	 combo2.setIndex(1);
            	 combo5.setIndex(1);
             }
         }

         // For type 4, each index is set and then its handler runs, so every combo is filtered by
         // its upstream choice before its own index is set. combo1 filters combo2 (and combo8 when
         // flag is 1), combo8 filters combo6 and combo2, and combo5 sets combo4's range.
         if((dataType == 4))
         {
        	 combo1.setIndex(0.0);
        	 applyCombo1Selection();
        	 combo8.setIndex(2.0);
        	 onCombo8Change();
        	 	
        	 combo2.setIndex(1.0);
        	 combo5.setIndex(1.0);
        	 onCombo5Change();
        	 
        	 combo4.setIndex(0.0);
        	 onCombo4Change();
         }

     }

    /**
     * combo2's field 0 string filters combo3 on field 3, and also combo6 when both groups are
     * shown. It then positions combo6 on a matching field 3 and filters table244 before combo5 is
     * refreshed.
     */
    private void applyCombo2Selection()
    {
        if(flag == 1)
        {
        	combo6.select(3, combo2.getStringValue(0));
            combo6.update();
            
        }
        combo3.select(3, combo2.getStringValue(0));
        combo3.update();
        combo6.findValue(3, combo2.getValue(0));
        table244.select(3.0,combo2.getStringValue(0));
        table244.update();
        combo5.update();
    }

    private void applyCombo1Selection()
    {

        // combo1's string filters combo2 on field 6. When flag is 1 it also filters combo8 on
        // field 7, keeping the right group consistent with the left.
        String s = combo1.getStringValue(0);
        if(flag == 1)
        {
            combo8.select(7.0, s);
            combo8.update();
        }
        combo2.select(6.0, s);
        combo2.update();
    }
    
    /**
     * Performs the same selection that saveSettings repeats, so selectionTable follows combo4 as
     * it changes.
     */
    private void onCombo4Change()
    {
    	double selection = combo4.getNumValue(1.0);
    	selectionTable.select(10.0, selection);
    	
    }
    
    private void onCombo5Change()
    {
    	// Filters table245 by combo5's string. count holds the last record index, so it is -1 for
    	// no records and 0 for one record.
    	table245.select(8.0, combo5.getStringValue(0.0));
        table245.update();
        double count = (double)table245.getCount() - 1;
        table245.setIndex(0.0);
        // With two or more records, field 10 of each must hold an integer string, or parseInt
        // throws. The values are folded from a start of min 100 and max 0, so values 5, 12 and 8
        // give combo4 a range of 5 to 12.
        if(count > 0)
        {
        	int min = 100;
        	int max = 0;
        	int value;
        	for(int i = 0; i <= count; i++)
        	{
        		table245.setIndex(i);
        		value = Integer.parseInt(table245.getStringValue(10));
        		min = Math.min(min, value);
        		max = Math.max(max, value);
        	}
        	
        	combo4.setMinValue(1.0, min);
        	combo4.setMaxValue(1.0, max);
        	combo4.useMethod(1.0, 6.0);
        }
        else 
        if(count == 0)
        {
        	combo4.select(1.0, table245.getStringValue(10));
        }
        table140.update();
        combo4.update();
    }
    
    /**
     * combo6's string filters combo7 on field 5 and combo3 on field 4. It positions combo2 on a
     * matching field 5, filters table244 on field 5 and refreshes combo5.
     */
    private void onCombo6Change()
    {
    	combo7.select(5.0, combo6.getStringValue(0.0));
    	combo7.update();
    	
    	combo3.select(4.0, combo6.getStringValue(0.0));
    	combo3.update();
    	
    	combo2.findValue(5.0, combo6.getValue(0));
    	
    	table244.select(5.0, combo6.getStringValue(0.0));
    	table244.update();
        combo5.update();
    }
    
    /**
     * combo8's string filters both combo6 and combo2 on field 7, and combo5 is refreshed because
     * those filters can change its list.
     */
    private void onCombo8Change()
    {
    	String s = combo8.getStringValue(0.0);
    	combo6.select(7.0, s);
    	combo6.update();
    	
    	combo2.select(7.0, s);
     	combo2.update();

     	combo5.update();
    }

    /**
     * Ensures defaultsTable has a numbered default record built from template record 0, and a
     * record numbered 65000 built from template record 1. Both copy the current modKey into field
     * 3.
     */
    private void ensureDefaultRecords()
    {
        // On a pending reset the defaults are wiped, so the count check below always rebuilds the
        // default record.
        if(resetPending)
            defaultsTable.removeAll();
        defaultsTable.update();
        if(defaultsTable.getCount() == 0)
        {

            templateTable.setIndex(0.0);

            defaultsTable.add();

            // The new record takes the counter's current value as its number, field 1 keeps that
            // value and field 0 moves on by one. A counter of 7 gives record 7, field 1 set to 7
            // and field 0 set to 8.
            defaultsTable.setNumValue(2.0, counterTable.getNumValue(0.0));
            counterTable.setNumValue(1.0, counterTable.getNumValue(0.0));
            counterTable.setNumValue(0.0, counterTable.getNumValue(0.0) + 1.0);
            defaultsTable.setStringValue(3.0, modKey);
            defaultsTable.setStringValue(4.0, templateTable.getStringValue(2.0));
            defaultsTable.setStringValue(5.0, templateTable.getStringValue(3.0));
            defaultsTable.setStringValue(6.0, templateTable.getStringValue(4.0));
            defaultsTable.setStringValue(7.0, templateTable.getStringValue(5.0));
            defaultsTable.setStringValue(8.0, templateTable.getStringValue(6.0));
            defaultsTable.setStringValue(9.0, templateTable.getStringValue(7.0));
            defaultsTable.setStringValue(10.0, templateTable.getStringValue(8.0));
            defaultsTable.setStringValue(0.0, "Default");
            defaultsTable.setStringValue(1.0, "Predefined settings");
           
        }

        // Looks for a record whose field 2 is 65000. If there is none, one is added to
        // defaultsTable from template record 1, without a field 0 name or field 10.
        matchTable.setMatchValue(2.0, 65000);
        matchTable.update();
        if(matchTable.getCount() == 0)
        {
        	defaultsTable.add();
        	templateTable.setIndex(1); 
        	defaultsTable.setNumValue(2.0, 65000);

            defaultsTable.setStringValue(3.0, modKey);
            defaultsTable.setStringValue(4.0, templateTable.getStringValue(2.0));
            defaultsTable.setStringValue(5.0, templateTable.getStringValue(3.0));
            defaultsTable.setStringValue(6.0, templateTable.getStringValue(4.0));
            defaultsTable.setStringValue(7.0, templateTable.getStringValue(5.0));
            defaultsTable.setStringValue(8.0, templateTable.getStringValue(6.0));
            defaultsTable.setStringValue(9.0, templateTable.getStringValue(7.0));
            defaultsTable.setStringValue(1.0, "Non user settings");
            matchTable.update();
        }
        
        // Caps field 2 at 64999, one below the number given to the record created above.
        maxTable.setMaxValue(2.0, 64999.0);
        maxTable.update();
    }


}
