/*
 * Drives a 640 by 480 parameter form: it edits a named entry, a value, a value limit, a threshold,
 * a range, a type and a subtype, keeps saved settings in table proxies, and computes a result from
 * curve tables. The constructor fetches the tables, builds every control and registers it with
 * Add. respondToEvent dispatches on control id and event type: type 0 runs actions, and other
 * types move focus along a fixed chain or re-evaluate nameCombo. onShow seeds default rows and
 * restores the fields, while showResults interpolates on curves, clamps inputs, fills the result
 * tables and opens form 19. Module number variable 9 is a restore flag shared by handleClose,
 * saveSetting and onShow.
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

import java.awt.Component;

public class kvlParams extends JForm
{
   private JPicture logoPicture;
   private JStatic titleLabel1;
   private JStatic titleLabel2;
   private JStatic titleLabel3;
   private JPicture arrowPicture;
   private JButton leftButton;
   private JButton rightButton;
   private JStatic headerLabel;
   private JStatic noteLabel;
   private JStatic nameLabel;
   private JStatic labelB;
   private JStatic labelC;
   private JStatic labelD;
   private JStatic labelE;
   private JStatic captionLabel;
   private JStatic unitLabelA;
   private JStatic unitLabelB;
   private JComboBox nameCombo;
   private JEdit thresholdEdit;
   private JEdit rangeEdit;
   private JComboBox typeCombo;
   private JComboBox subtypeCombo;
   private JEdit valueEdit;
   private JEdit valueLimitEdit;
   private JComboBox savedCombo;
   private JFrame frame;
   private JStatic versionLabel;
   private JButton homeButton;
   private JButton sliderButton;
   private JHotspot hotspot1;
   private JHotspot hotspot2;
   private JStatic label48;
   private JStatic settingLabel;
   private JStatic unitLabelC;
   private JStatic unitLabelD;
   private JStatic unitLabelE;
   private JStatic unitLabelF;
   private JButton addButton;
   private JStatic errorLabel;
   private JStatic messageLabel;
   /**
    * The table proxies are static, so every instance shares them and each constructor call
    * reassigns all nine.
    */
   private static DataRef settingsTable;
   private static DataRef nonUserTable;
   private static DataRef counterTable;
   private static DataRef defaultsTable;
   private static DataRef limitsTable;
   private static DataRef interpTable;
   private static DataRef resultTable;
   private static DataRef resultSummaryTable;
   private static DataRef curveTable;
   /**
    * Filled lazily by getTabbableComponents; its nine slots hold the controls in focus order.
    */
   private Component[] tabbableComponents = new Component[9];

   /**
    * The second argument of each control constructor is the id that respondToEvent receives, for
    * example 6 for leftButton and 20 for nameCombo.
    */
   public kvlParams()
   {
      super(16, 0, 0, 640, 480, -1, -1, 0, 253, 0xffff, 0);

      // data tables
      settingsTable = GetTableProxy(259);
      nonUserTable = GetTableProxy(260);
      counterTable = GetTableProxy(62);
      defaultsTable = GetTableProxy(194);
      limitsTable = GetTableProxy(261);
      interpTable = GetTableProxy(126);
      resultTable = GetTableProxy(125);
      resultSummaryTable = GetTableProxy(127);
      curveTable = GetTableProxy(100);

      // The next four arguments are position and size, as the buttons show: leftButton at x 552
      // with width 34 ends exactly where rightButton starts at x 586.
      logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 0xffff, 0x300000);
      hotspot1 = new JHotspot(app, 41, 4, 6, 100, 43, 16, 8, 0, 0xffff, 141, 1);
      titleLabel1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 0xffff, 0);
      titleLabel2 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 0xffff, 0);
      titleLabel3 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 0xffff, 0);
      hotspot2 = new JHotspot(app, 38, 30, 119, 98, 17, 16, 8, 0, 0xffff, 141, 1);
      label48 = new JStatic(app, 48, 10, 52, 120, 43, 4, 8, 4, 188, 0xffff, 512);
      settingLabel = new JStatic(app, 49, 8, 88, 116, 20, 4, 8, 3, 253, 0xffff, 512);
      arrowPicture = new JPicture(app, 5, 20, 140, 18, 19, -1, -1, 0, 65535, 0xffff, 1);
      leftButton = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
      rightButton = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 144, 0);
      headerLabel = new JStatic(app, 10, 158, 28, 142, 28, 4, -1, 5, 42, 0xffff, 0);
      noteLabel = new JStatic(app, 11, 158, 200, 300, 28, 4, -1, 5, 525, 0xffff, 0);
      nameLabel = new JStatic(app, 12, 158, 84, 142, 20, 4, -1, 0, 44, 0xffff, 1024);
      labelB = new JStatic(app, 13, 158, 110, 142, 20, 4, -1, 0, 45, 0xffff, 1024);
      labelC = new JStatic(app, 14, 158, 136, 152, 19, 4, -1, 0, 46, 0xffff, 1024);
      labelD = new JStatic(app, 15, 158, 236, 142, 20, 4, -1, 0, 49, 0xffff, 1024);
      labelE = new JStatic(app, 16, 158, 262, 142, 20, 4, -1, 0, 50, 0xffff, 1024);
      captionLabel = new JStatic(app, 17, 292, 34, 98, 20, 4, -1, 0, 51, 0xffff, 0);
      unitLabelA = new JStatic(app, 18, 408, 84, 150, 16, 4, -1, 0, 527, 0xffff, 1024);
      unitLabelB = new JStatic(app, 19, 408, 110, 150, 16, 4, -1, 0, 48, 0xffff, 1024);
      nameCombo = new JComboBox(app, 20, 300, 84, 72, 74, 4, -1, 0, 65535, 0xffff, 0);
      thresholdEdit = new JEdit(app, 23, 538, 84, 50, 20, 4, 8, 0, 65535, 0xffff, 0x30000);
      rangeEdit = new JEdit(app, 25, 538, 110, 50, 20, 4, -1, 0, 65535, 0xffff, 0x30000);
      typeCombo = new JComboBox(app, 27, 270, 236, 102, 80, 4, -1, 0, 65535, 0xffff, 0);
      subtypeCombo = new JComboBox(app, 28, 270, 262, 102, 80, 4, -1, 0, 65535, 0xffff, 0);
      valueEdit = new JEdit(app, 30, 300, 110, 50, 20, 4, -1, 0, 65535, 0xffff, 0x30000);
      valueLimitEdit = new JEdit(app, 31, 300, 136, 50, 20, 4, -1, 0, 65535, 0xffff, 0x30000);
      savedCombo = new JComboBox(app, 32, 422, 34, 192, 50, 4, -1, 0, 65535, 140, 0);
      frame = new JFrame(app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 0xffff, 7);
      versionLabel = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 0xffff, 256);
      homeButton = new JButton(app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
      sliderButton = new JButton(app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 145, 0);
      unitLabelC = new JStatic(app, 56, 592, 110, 30, 20, -1, -1, 0, 133, 0xffff, 0);
      unitLabelD = new JStatic(app, 57, 354, 136, 35, 20, -1, -1, 0, 133, 0xffff, 0);
      unitLabelE = new JStatic(app, 58, 354, 110, 30, 20, -1, -1, 0, 134, 0xffff, 0);
      unitLabelF = new JStatic(app, 60, 592, 84, 32, 20, -1, -1, 0, 135, 0xffff, 0);
      addButton = new JButton(app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 219, 0);
      errorLabel = new JStatic(app, 66, 6, 216, 120, 206, 4, 22, 0, 65535, 0xffff, 528);
      messageLabel = new JStatic(app, 67, 160, 386, 284, 30, 10, -1, 0, 65535, 0xffff, 0);

      Add(titleLabel1);
      Add(titleLabel2);
      Add(titleLabel3);
      Add(headerLabel);
      Add(noteLabel);
      Add(nameLabel);
      Add(labelB);
      Add(labelC);
      Add(labelD);
      Add(labelE);
      Add(captionLabel);
      Add(unitLabelA);
      Add(unitLabelB);
      Add(versionLabel);
      Add(label48);
      Add(settingLabel);
      Add(unitLabelC);
      Add(unitLabelD);
      Add(unitLabelE);
      Add(unitLabelF);
      Add(errorLabel);
      Add(messageLabel);

      leftButton.addPicture("LEFT.png");
      Add(leftButton);
      rightButton.addPicture("RIGHT.png");
      Add(rightButton);
      // Each combo shows field 0 of its view, and the findValue(0.0, ...) calls in onShow and
      // loadSavedSetting match on that same field.
      nameCombo.setViewId(112.0);
      nameCombo.setDisplayField(0.0);
      Add(nameCombo);
      // valueEdit's mask is the only one without a [-] element.
      thresholdEdit.setFormat(2.0, "[-][#][#][.#]");
      Add(thresholdEdit);
      rangeEdit.setFormat(2.0, "[-][#][#][#][.#]");
      Add(rangeEdit);
      typeCombo.setViewId(115.0);
      typeCombo.setDisplayField(0.0);
      Add(typeCombo);
      subtypeCombo.setViewId(118.0);
      subtypeCombo.setDisplayField(0.0);
      Add(subtypeCombo);
      valueEdit.setFormat(2.0, "[#][#][#][.#]");
      Add(valueEdit);
      valueLimitEdit.setFormat(2.0, "[-][#][#][#][.#]");
      Add(valueLimitEdit);
      savedCombo.setViewId(261.0);
      savedCombo.setDisplayField(0.0);
      Add(savedCombo);
      homeButton.addPicture("HOME.png");
      Add(homeButton);
      sliderButton.addPicture("SLIDER.png");
      Add(sliderButton);
      Add(hotspot1);
      Add(hotspot2);
      addButton.addPicture("ADD.png");
      Add(addButton);
      Add(frame);

      logoPicture.addPicture(0, "clogo.png");
      Add(logoPicture);
      arrowPicture.addPicture(0, "rarrow.png");
      Add(arrowPicture);

      setBkgdColor(8);
   }

   /**
    * Returns 1 for every control and event pair handled below and 0 for any other pair.
    */
   public int respondToEvent(int controlId, int eventType)
   {
      // Type 0 goes to the action switch and every other type goes to the focus switch. Following
      // the non-zero types, focus runs nameCombo (20), valueEdit (30), valueLimitEdit (31),
      // thresholdEdit (23), rangeEdit (25), typeCombo (27), subtypeCombo (28), rightButton, the
      // same order as getTabbableComponents.
      if (eventType == 0)
      {
         switch (controlId)
         {
            case -1:
               handleClose(); return 1;
            case 6:
               app.showForm(1); return 1;
            case 7:
               showResults(); return 1;
            case 20:
               clampToLimits(); return 1;
            case 27:
               refreshSubtypes(); return 1;
            case 32:
               loadSavedSetting(); return 1;
            case 35:
               goToMainMenu(); return 1;
            case 36:
               goToForm7(); return 1;
            case 37:
               goToForm4(); return 1;
            case 38:
               goToForm1(); return 1;
            case 62:
               saveSetting(); return 1;
         }
      }
      else
      {
         switch (controlId)
         {
            // For the form itself (-1), only event type 2 is handled here; every other non-zero
            // type falls through to return 0.
            case -1:
               if (eventType == 2)
               {
                  onShow(); return 1;
               }
               break;
            case 20:
               valueEdit.getFocus(); return 1;
            // For ids 23, 25, 30 and 31, type 1 moves focus to the next field and type 2
            // re-evaluates nameCombo; other types return 0.
            case 23:
               if (eventType == 1)
               {
                  focusRange(); return 1;
               }
               if (eventType == 2)
               {
                  refreshName(); return 1;
               }
               break;
            case 25:
               if (eventType == 1)
               {
                  focusType(); return 1;
               }
               if (eventType == 2)
               {
                  refreshName4(); return 1;
               }
               break;
            case 27:
               subtypeCombo.getFocus(); return 1;
            case 28:
               rightButton.getFocus(); return 1;
            case 30:
               if (eventType == 1)
               {
                  focusValueLimit(); return 1;
               }
               if (eventType == 2)
               {
                  refreshName2(); return 1;
               }
               break;
            case 31:
               if (eventType == 1)
               {
                  focusThreshold(); return 1;
               }
               if (eventType == 2)
               {
                  refreshName3(); return 1;
               }
               break;
         }
      }

      return 0;
   }

   /**
    * Setting flag 9 to 1 makes the next onShow take its restore branch even when module strings 4
    * and 13 are equal. The caption, add button and saved combo are hidden after that.
    */
   private void handleClose()
   {
      app.setModNumVar(9, 0, 1.0);
      captionLabel.hide();
      addButton.hide();
      savedCombo.hide();
   }

   private void onShow()
   {
      // Table 197 goes through a clear, select and update sequence keyed on module string 13 in
      // field 0. clampToLimits later selects it on field 2.
      settingLabel.setValue(app.getModStringVar(14, 0));
      GetTableProxy(197).clear(-1.0);
      GetTableProxy(197).select(0.0, app.getModStringVar(13, 0));
      GetTableProxy(197).update();

      // Module number 11 picks the bound on field 4 of table 101: a value of 2 sets a minimum of
      // 999, 3 or more sets a maximum of 1000, and any other value clears field 4.
      if (app.getModNumVar(11, 0) == 2)
      {
         GetTableProxy(101).setMinValue(4.0, 999.0);
      }
      else if (app.getModNumVar(11, 0) >= 3)
      {
         GetTableProxy(101).setMaxValue(4.0, 1000.0);
      }
      else
      {
         GetTableProxy(101).clear(4.0);
      }

      GetTableProxy(101).update();

      // Apply the unit conversion factors to the edit fields.
      valueEdit.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
      // valueLimitEdit and rangeEdit take the same pair of globals, 10 and 11, so they convert
      // alike. valueEdit takes only global 4, with 0.0 and 1 as its other two arguments.
      valueLimitEdit.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
      rangeEdit.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
      thresholdEdit.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8), 0);

      // Message and error texts from an earlier showResults run are hidden on each show.
      messageLabel.hide();
      errorLabel.hide();
      // fill tables
      settingsTable.update();
      // An empty settingsTable gets a "Default" row built from defaultsTable row 0.
      if (settingsTable.getCount() == 0)
      {
         settingsTable.add();
         // Field 0 of counterTable holds the next id. If it is 5, the new row gets id 5, field 1
         // of the counter records 5, and field 0 becomes 6.
         settingsTable.setNumValue(2.0, counterTable.getNumValue(0.0)); //save last ID number
         counterTable.setNumValue(1.0, counterTable.getNumValue(0.0)); //select last ID number
         counterTable.setNumValue(0.0, counterTable.getNumValue(0.0) + 1); //up number

         // GetTableProxy(194) is the same table id that defaultsTable was fetched with, so fields
         // 2 and 6 come from this same row 0.
         defaultsTable.setIndex(0.0);
         settingsTable.setStringValue(3.0, app.getModStringVar(13, 0));
         settingsTable.setStringValue(4.0, GetTableProxy(194).getStringValue(2.0));
         settingsTable.setStringValue(5.0, defaultsTable.getStringValue(3.0));
         settingsTable.setStringValue(6.0, defaultsTable.getStringValue(4.0));
         settingsTable.setStringValue(7.0, defaultsTable.getStringValue(5.0));
         settingsTable.setStringValue(8.0, GetTableProxy(194).getStringValue(6.0));
         settingsTable.setStringValue(0.0, "Default");
         settingsTable.setStringValue(1.0, "Predefined settings");
      }

      nonUserTable.update();

      // The row is added through settingsTable with id 65000, using values from defaultsTable row
      // 1. nonUserTable is then updated again, since its empty count triggered this branch.
      if (nonUserTable.getCount() == 0)
      {
         defaultsTable.setIndex(1.0);
         settingsTable.add();
         settingsTable.setNumValue(2.0, 65000.0);
         settingsTable.setStringValue(3.0, app.getModStringVar(13, 0));
         settingsTable.setStringValue(4.0, defaultsTable.getStringValue(2.0));
         settingsTable.setStringValue(5.0, defaultsTable.getStringValue(3.0));
         settingsTable.setStringValue(1.0, "Non user settings");
         nonUserTable.update();
      }

      // Field 2 is where the 65000 id was written, and the cap here is 64999.
      limitsTable.setMaxValue(2.0, 64999.0);
      limitsTable.update();
      savedCombo.update(false);
      // Positions savedCombo on the entry whose field 0 equals module string 13's sibling, module
      // string 15.
      savedCombo.findValue(0.0, app.getModStringVar(15, 0));

      // Module string 4 holds the value of string 13 from the last show, which is copied at the
      // end of this method. When string 13 has changed and the flag is not already set, savedCombo
      // is re-evaluated and a restore is forced.
      if (app.getModNumVar(9, 0) != 1 && app.getModStringVar(4, 0).compareTo(app.getModStringVar(13, 0)) != 0)
      {
         savedCombo.reEvaluate();
         app.setModNumVar(9, 0, 1.0);
      }

      // On restore, fields 4 to 8 of limitsTable fill the entry, value, value limit, threshold and
      // range, in the same layout saveSetting writes. Type and subtype come from fields 4 and 5 of
      // nonUserTable.
      if (app.getModNumVar(9, 0) == 1)
      {
         nameCombo.update(false);
         nameCombo.findValue(0.0, limitsTable.getStringValue(4.0));
         nameCombo.reEvaluate();
         valueEdit.setValue(limitsTable.getStringValue(5.0));
         valueLimitEdit.setValue(limitsTable.getStringValue(6.0));
         thresholdEdit.setValue(limitsTable.getStringValue(7.0));
         rangeEdit.setValue(limitsTable.getStringValue(8.0));
         typeCombo.update(false);
         typeCombo.findValue(0.0, nonUserTable.getStringValue(4.0));
         subtypeCombo.update(false);
         subtypeCombo.findValue(0.0, nonUserTable.getStringValue(5.0));
      }
      else
      {
         nameCombo.reEvaluate();
      }

      nameCombo.getFocus();
      nameCombo.reEvaluate();
      // Clearing flag 9 here means the next show restores only if handleClose or saveSetting sets
      // the flag again, or if module string 13 changes.
      app.setModStringVar(4, 0, app.getModStringVar(13, 0));
      app.setModNumVar(9, 0, 0.0);
   }

   /**
    * Steps run in a fixed order: read a curve value by range, scale it, clamp the value limit and
    * the threshold against curveTable, interpolate into resultTable and interpTable, and then
    * bracket the scaled value. Each early return shows an error and skips opening form 19.
    */
   private void showResults()
   {
      messageLabel.setLangString(163.0);
      messageLabel.show();

      // One summary row must exist for the setNumValue and setStringValue calls below to write
      // into.
      if (resultSummaryTable.getCount() == 0)
      {
         resultSummaryTable.add();
      }

      // Both tables are cleared and emptied so that Helper refills them from nothing on each run.
      resultTable.clear(-1.0);
      interpTable.clear(-1.0);
      resultTable.removeAll();
      interpTable.removeAll();

      // subtypeCombo is re-filtered by the current type first, so its field 5, read next, belongs
      // to the chosen type.
      refreshSubtypes();
      // Module number 6 is 1 exactly when the subtype's field 5 equals 2, and 0 otherwise.
      if (subtypeCombo.getNumValue(5.0) == 2)
         app.setModNumVar(6, 0, 1.0);
      else
         app.setModNumVar(6, 0, 0.0);
      // curveTable is filtered on subtype field 5 and name field 2. Fields 3 and 4 are cleared
      // because this method bounds or selects them again below.
      curveTable.select(0.0, subtypeCombo.getNumValue(5.0));
      curveTable.select(1.0, nameCombo.getNumValue(2.0));
      curveTable.clear(3.0);
      curveTable.clear(4.0);
      curveTable.update();

      double selectedValue = 0; // value read from the curve of the selected entry

      // look up the value for the selected entry on its curve
      GetTableProxy(102).select(0.0, nameCombo.getNumValue(2.0));
      GetTableProxy(102).update();
      double pointCount = GetTableProxy(102).getCount(); // number of data points on the curve
      double rangeValue = rangeEdit.getNumValue(); // range entered for the calculation

      // Worked example with range 25 and curve points (10,2), (20,4), (30,8), (50,9): the loop
      // stops at index 2 where x is 30, and the result is 4 + (8-4)*(25-20)/(30-20) = 6. If no
      // point reaches the range, selectedValue stays 0.
      if (rangeValue <= 15) // at or below this value the first point is used
      {
         GetTableProxy(102).setIndex(0.0); // first point of the curve
         selectedValue = GetTableProxy(102).getNumValue(2.0);
      }
      else
      {
         if (rangeValue >= 40) // from this value the last point is used
         {
            GetTableProxy(102).setIndex(pointCount - 1); // last point of the curve
            selectedValue = GetTableProxy(102).getNumValue(2.0);
         }
         else
         {
            // Between the first and last points the value is interpolated
            for (double loopIndex=1; loopIndex<pointCount; loopIndex++) // find the first point at or above the range
            {
               GetTableProxy(102).setIndex(loopIndex);
               if (GetTableProxy(102).getNumValue(1.0)>=rangeValue) // 1.0 is the range
               {
                  double upperX = GetTableProxy(102).getNumValue(1.0);
                  double upperY = GetTableProxy(102).getNumValue(2.0); 
                  GetTableProxy(102).setIndex(loopIndex-1);
                  double lowerX = GetTableProxy(102).getNumValue(1.0);
                  double lowerY = GetTableProxy(102).getNumValue(2.0);
                  
                  // we make the linear interpolation 
                  selectedValue = lowerY+(upperY-lowerY)*(rangeValue-lowerX)/(upperX-lowerX);

                  loopIndex = pointCount; // to leave the for when we have success
               }
            }
         }
      }

      // With value 3 and the 6 from the example above, the scaled value is 18.
      double scaledValue = valueEdit.getNumValue() * selectedValue; // scaled by the entered value
      resultSummaryTable.setNumValue(8.0, scaledValue); // stores the scaled value
      resultSummaryTable.setStringValue(9.0, typeCombo.getStringValue(0.0));
      resultSummaryTable.setStringValue(10.0, subtypeCombo.getStringValue(0.0));
      resultSummaryTable.setStringValue(11.0, subtypeCombo.getStringValue(2.0));

      double lastIndex = curveTable.getCount() - 1;
      if (lastIndex < -1)
         return;
      else if (lastIndex == -1)
      {
         double placeholder = 0.0;
      }

      // Helper.findMinMaxValue gives the smallest and largest field 3 values in the filtered
      // curveTable.
      MinMaxObject minMaxX = Helper.findMinMaxValue(curveTable, 3);
      double minX = minMaxX.minValue;
      double maxX = minMaxX.maxValue;

      // A value limit at or below the minimum, or above the maximum, is replaced by that bound. A
      // multiple of 5 goes to a select on field 3. Any other value bounds field 3 to plus or minus
      // 5 before useMethod 6, so 37 gives 32 to 42.
      if (valueLimitEdit.getNumValue() <= minX)
      {
         curveTable.select(3.0, minX);
         valueLimitEdit.setValue(minX);
      }
      else if (valueLimitEdit.getNumValue() > maxX)
      {
         curveTable.select(3.0, maxX);
         valueLimitEdit.setValue(maxX);
      }
      else if (valueLimitEdit.getNumValue() % 5.0 == 0.0)
      {
         curveTable.select(3.0, valueLimitEdit);
      }
      else
      {
         double lowLimit = valueLimitEdit.getNumValue() - 5;
         curveTable.setMinValue(3.0, lowLimit);

         double highLimit = valueLimitEdit.getNumValue() + 5;
         curveTable.setMaxValue(3.0, highLimit);

         curveTable.useMethod(3.0, 6);
      }

      curveTable.update();

      lastIndex = curveTable.getCount() - 1;
      if (lastIndex < -1)
         return;
      else if (lastIndex == -1)
      {
      }

      // The threshold is clamped the same way against field 4, but here only values strictly below
      // the minimum are raised.
      MinMaxObject minMaxY = Helper.findMinMaxValue(curveTable, 4);
      double minY = minMaxY.minValue;
      double maxY = minMaxY.maxValue;

      if (thresholdEdit.getNumValue() < minY)
         thresholdEdit.setValue(minY);
      else if (thresholdEdit.getNumValue() > maxY)
         thresholdEdit.setValue(maxY);

      // The scan walks rows while field 4 stays below the threshold. It stops at the first row at
      // or above it. A matching next row, or a bracketing pair whose half-gap exceeds the
      // threshold, sets lastRow to -1 to end the loop.
      double lastRow = curveTable.getCount() - 1;
      int found = 0;

      double curveRow = 0.0;
      while (curveRow < lastRow)
      {
         curveTable.setIndex(curveRow);
         double delta = curveTable.getNumValue(4.0) - thresholdEdit.getNumValue();
         if (delta < 0.0)
         {
            curveTable.setIndex(curveRow + 1);
            double nextDelta = curveTable.getNumValue(4.0) - thresholdEdit.getNumValue();
            if (nextDelta > 0.0)
            {
               // With threshold 3 and rows 2 and 10, the deltas are -1 and 7, and (7+1)/2 = 4 > 3.
               // So field 4 is bounded from 2 to 10, summary field 7 gets 2, and found becomes 1.
               if ((nextDelta - delta) / 2.0 > thresholdEdit.getNumValue())
               {
                  curveTable.setMaxValue(4.0, curveTable.getNumValue(4.0));
                  curveTable.setIndex(curveRow);
                  curveTable.setMinValue(4.0, curveTable.getNumValue(4.0));
                  resultSummaryTable.setNumValue(7.0, curveTable.getNumValue(4.0));
                  curveTable.useMethod(4.0, 6);
                  curveRow = lastRow;
                  lastRow = -1.0;
                  found = 1;
               }
            }
            else if (nextDelta == 0.0)
            {
               curveTable.select(4.0, curveTable.getNumValue(4.0));
               thresholdEdit.setValue(curveTable.getNumValue(4.0));
               lastRow = -1.0;
            }
         }
         else
         {
            // A row at or above the threshold ends the loop without touching lastRow, so the
            // select after the loop uses the current row. For rows 10, 20, 30 and threshold 15,
            // that row is 20.
            curveRow = lastRow;
         }
         curveRow++;
      }

      // lastRow still above -1 means neither branch above fired, so field 4 is selected at the row
      // the index was left on.
      if (lastRow > -1)
         curveTable.select(4.0, curveTable.getNumValue(4.0));

      curveTable.update();

      // The ids let the Helper calls address the tables by number.
      int resultId = resultTable.getId();
      double thresholdValue = thresholdEdit.getNumValue();
      double limitValue = valueLimitEdit.getNumValue();
      double curveId = curveTable.getId();

      if (lastRow > -1)
         thresholdValue = curveTable.getNumValue(4.0);

      // Only a bracketing pair found by the scan leads to interpolation on the threshold.
      // Otherwise the filtered curve is copied as it is.
      if (found != 0)
         Helper.InterpolateTable(this, (int)curveId, resultId, 4, 5, 6, thresholdValue);
      else
         Helper.copyTable(this, (int)curveId, resultId);

      // Table 126 is the same id that interpTable was fetched with, so this fills interpTable from
      // resultTable at the value limit.
      Helper.InterpolateTable(this, (int)resultId, GetTableProxy(126).getId(), 3, 5, 6, limitValue);

      // Error texts 267 and 268 tell apart an empty resultTable and an empty interpTable. Both end
      // the method before form 19 opens.
      if (resultTable.getCount() == 0)
      {
         messageLabel.hide();
         errorLabel.show();
         errorLabel.setLangString(267.0);
         return;
      }

      if (interpTable.getCount() == 0)
      {
         messageLabel.hide();
         errorLabel.show();
         errorLabel.setLangString(268.0);
         return;
      }

      double resultCount = interpTable.getCount();
      for (double k=0; k<resultCount; k++)
      {
         interpTable.setIndex(k);
         interpTable.setStringValue(7.0, subtypeCombo.getStringValue(1.0));
      }

      // The edits are stored through toString rather than getNumValue.
      resultSummaryTable.setStringValue(0.0, nameCombo.getStringValue(0.0));
      resultSummaryTable.setStringValue(1.0, valueEdit.toString());
      resultSummaryTable.setStringValue(2.0, valueLimitEdit.toString());
      resultSummaryTable.setStringValue(4.0, thresholdEdit.toString());
      resultSummaryTable.setStringValue(5.0, rangeEdit.toString());

      // lastBelowIndex ends as the last row below scaledValue in table order. closestAboveIndex
      // ends as the row with the smallest value at or above it, and a tie goes to the later row
      // because of the <= test.
      double rowCount = interpTable.getCount();
      double lastAboveIndex = -1.0;
      double lastBelowIndex = -1.0;
      double closestAboveIndex = -1.0;
      double belowMax = Double.MIN_VALUE;
      double aboveMin = Double.MAX_VALUE;

      for (double pos=0; pos<rowCount; pos++)
      {
         interpTable.setIndex(pos);
         double value = interpTable.getNumValue(5.0);

         if (value < scaledValue)
         {
            if (value >= belowMax)
            {
               belowMax = value;
            }
            lastBelowIndex = pos;
         }
         else if (value >= scaledValue)
         {
            if (value <= aboveMin)
            {
               aboveMin = value;
               closestAboveIndex = pos;
            }
            lastAboveIndex = pos;
         }

         interpTable.setStringValue(7.0, subtypeCombo.getStringValue(1.0));
      }

      // With rows on both sides, the table is rebuilt as three rows. For below (10,100), above
      // (20,200) and a scaled value of 18, the middle row is (18, 100 + 100*8/10) = (18,180).
      if (lastBelowIndex >= 0 && closestAboveIndex >= 0)
      {
         interpTable.setIndex(lastBelowIndex);
         double xBelow = interpTable.getNumValue(5.0);
         double yBelow = interpTable.getNumValue(2.0);

         interpTable.setIndex(closestAboveIndex);
         double xAbove = interpTable.getNumValue(5.0);
         double yAbove = interpTable.getNumValue(2.0);

         interpTable.removeAll();
         interpTable.add();

         interpTable.setNumValue(5.0, xBelow);
         interpTable.setNumValue(2.0, yBelow);
         interpTable.setStringValue(7.0, subtypeCombo.getStringValue(1.0));

         interpTable.add();
         interpTable.setStringValue(7.0, subtypeCombo.getStringValue(1.0));
         interpTable.setNumValue(5.0, scaledValue);
         interpTable.setNumValue(2.0, yBelow + (yAbove - yBelow) * (scaledValue - xBelow) / (xAbove - xBelow));

         interpTable.add();
         interpTable.setNumValue(5.0, xAbove);
         interpTable.setNumValue(2.0, yAbove);
         interpTable.setStringValue(7.0, subtypeCombo.getStringValue(1.0));
      }
      else
      {
         // No row lies on one side of scaledValue, so the table is cut down to one row. With no row above,
         // removing index 0 repeatedly keeps the last row. Otherwise removing index 1 repeatedly
         // keeps the first row.
         double lastPos = interpTable.getCount() - 1;
         // lastPos counts the removals, so a table of four rows loses three.
         if (lastAboveIndex == -1)
         {
            while (lastPos > 0.0)
            {
               interpTable.setIndex(0.0);
               interpTable.remove();
               interpTable.update();
               lastPos -= 1;
            }
         }
         else
         {
            while (lastPos >= 1.0)
            {
               interpTable.setIndex(1.0);
               interpTable.remove();
               interpTable.update();
               lastPos -= 1.0;
            }
         }
      }

      // Form 19 is reached only after both tables have rows.
      app.showForm(19);
   }

   /**
    * Runs when nameCombo reports event 0. Table 197 is filtered on field 2 by the chosen entry.
    * Each edit is pulled into its pair of bounds: fields 4 and 5, 6 and 7, 8 and 9, and 12 and 13.
    * A value of 120 against bounds 10 to 100 becomes 100.
    */
   private void clampToLimits()
   {
      GetTableProxy(197).select(2.0, nameCombo.getNumValue(2.0));
      GetTableProxy(197).update();

      if (valueEdit.getNumValue() < GetTableProxy(197).getNumValue(4.0))
         valueEdit.setValue(GetTableProxy(197).getNumValue(4.0));
      else if (valueEdit.getNumValue() > GetTableProxy(197).getNumValue(5.0))
         valueEdit.setValue(GetTableProxy(197).getNumValue(5.0));

      if (valueLimitEdit.getNumValue() < GetTableProxy(197).getNumValue(6.0))
         valueLimitEdit.setValue(GetTableProxy(197).getNumValue(6.0));
      else if (valueLimitEdit.getNumValue() > GetTableProxy(197).getNumValue(7.0))
         valueLimitEdit.setValue(GetTableProxy(197).getNumValue(7.0));

      if (rangeEdit.getNumValue() < GetTableProxy(197).getNumValue(8.0))
         rangeEdit.setValue(GetTableProxy(197).getNumValue(8.0));
      else if (rangeEdit.getNumValue() > GetTableProxy(197).getNumValue(9.0))
         rangeEdit.setValue(GetTableProxy(197).getNumValue(9.0));

      if (thresholdEdit.getNumValue() < GetTableProxy(197).getNumValue(12.0))
         thresholdEdit.setValue(GetTableProxy(197).getNumValue(12.0));
      else if (thresholdEdit.getNumValue() > GetTableProxy(197).getNumValue(13.0))
         thresholdEdit.setValue(GetTableProxy(197).getNumValue(13.0));
   }

   /**
    * Type 1 on thresholdEdit (23) moves focus on to rangeEdit.
    */
   private void focusRange()
   {
      rangeEdit.getFocus();
   }

   /**
    * Type 2 on thresholdEdit re-evaluates nameCombo, and refreshName2, refreshName3 and
    * refreshName4 do the same for the other three edits.
    */
   private void refreshName()
   {
      nameCombo.reEvaluate();
   }

   /**
    * Type 1 on rangeEdit (25) moves focus to typeCombo.
    */
   private void focusType()
   {
      typeCombo.getFocus();
   }

   private void refreshName4()
   {
      nameCombo.reEvaluate();
   }

   /**
    * Filters subtypeCombo's field 3 by typeCombo's current text. It is called when typeCombo
    * reports event 0 and at the start of showResults.
    */
   private void refreshSubtypes()
   {
      subtypeCombo.select(3.0, typeCombo.getStringValue(0.0));
      subtypeCombo.update();
   }

   /**
    * Type 1 on valueEdit (30) moves focus to valueLimitEdit.
    */
   private void focusValueLimit()
   {
      valueLimitEdit.getFocus();
   }

   private void refreshName2()
   {
      nameCombo.reEvaluate();
   }

   /**
    * Type 1 on valueLimitEdit (31) moves focus to thresholdEdit.
    */
   private void focusThreshold()
   {
      thresholdEdit.getFocus();
   }

   private void refreshName3()
   {
      nameCombo.reEvaluate();
   }

   /**
    * Runs when savedCombo reports event 0. settingsTable is positioned on the row whose field 2
    * equals the chosen id. The fields are filled from savedCombo fields 4 to 8, the layout
    * saveSetting writes, and the id is recorded in counterTable field 1 as onShow's seeding does.
    */
   private void loadSavedSetting()
   {
      settingsTable.findValue(2.0, savedCombo.getNumValue(2.0));
      nameCombo.findValue(0.0, savedCombo.getStringValue(4.0));
      valueEdit.setValue(savedCombo.getStringValue(5.0));
      valueLimitEdit.setValue(savedCombo.getStringValue(6.0));
      thresholdEdit.setValue(savedCombo.getStringValue(7.0));
      rangeEdit.setValue(savedCombo.getStringValue(8.0));
      counterTable.setNumValue(1.0, savedCombo.getNumValue(2.0));
      nameCombo.reEvaluate();
   }

   /**
    * homeButton (35) opens form 0.
    */
   private void goToMainMenu()
   {
      app.showForm(0);
   }

   /**
    * sliderButton (36) opens form 7.
    */
   private void goToForm7()
   {
      app.showForm(7);
   }

   /**
    * Id 37 opens form 4.
    */
   private void goToForm4()
   {
      app.showForm(4);
   }

   /**
    * Id 38, which is hotspot2, opens form 1, the same form leftButton opens directly.
    */
   private void goToForm1()
   {
      app.showForm(1);
   }

   /**
    * Helper.RemoveTempSettings runs before the append. Flag 9 is then set so the next onShow
    * restores. The new row takes language string 463 as its name, "?" as its description, id 0,
    * module string 13, and the current fields in 4 to 8, and then form 8 opens.
    */
   private void saveSetting()
   {
      Helper.RemoveTempSettings(this);
      app.setModNumVar(9, 0, 1.0);
      settingsTable.add();
      settingsTable.setStringValue(0.0, app.getLangString(463));
      settingsTable.setStringValue(1.0, "?");
      settingsTable.setNumValue(2.0, 0.0);
      settingsTable.setStringValue(3.0, app.getModStringVar(13, 0));
      settingsTable.setStringValue(4.0, nameCombo.getStringValue(0.0));
      settingsTable.setStringValue(5.0, valueEdit.toString());
      settingsTable.setStringValue(6.0, valueLimitEdit.toString());
      settingsTable.setStringValue(7.0, thresholdEdit.toString());
      settingsTable.setStringValue(8.0, rangeEdit.toString());
      app.showForm(8);
   }
   
   /**
    * The array belongs to this form and is filled on the first call only. Element 0 being null
    * marks it as not yet filled. Its nine slots match the nine entries.
    */
   public Component[] getTabbableComponents()
   {
      if (tabbableComponents[0] == null)
      {
         int i = 0;

         // The order follows the focus chain in respondToEvent, with leftButton appended after
         // rightButton.
         tabbableComponents[i++] = nameCombo;
         tabbableComponents[i++] = valueEdit;
         tabbableComponents[i++] = valueLimitEdit;
         tabbableComponents[i++] = thresholdEdit;
         tabbableComponents[i++] = rangeEdit;
         tabbableComponents[i++] = typeCombo;
         tabbableComponents[i++] = subtypeCombo;
         tabbableComponents[i++] = rightButton;
         tabbableComponents[i++] = leftButton;
      }
      return tabbableComponents;
   }
}
