/*
 * Shows the results screen for a chosen filter drier. The constructor binds eight static table
 * references, then builds and registers the widgets. respondToEvent routes presses on buttons,
 * hotspots and checkboxes by object id, and runs onShow when the form becomes active. onShow maps
 * the drier type code read from a module variable to a category and a subtype. Those two numbers
 * decide which fields are visible, which filterRef rows are selected and how the result value is
 * computed. onOrder then turns the on-screen text into rows of the results table and switches to
 * the order form.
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

/*********************
 * filterDrierResults
 *******************************************************************************/
public class filterDrierResults extends JForm {

  // GUI objects
  private JPicture logoPicture;
  private JStatic  fieldLabel1;
  private JStatic  fieldLabel2;
  private JStatic  fieldLabel3;
  private JPicture arrowPicture;
  private JButton  leftButton;
  private JButton  rightButton;
  private JStatic  printingLabel;
  private JButton  homeButton;
  private JButton  sliderButton;
  private JStatic  titleLabel;
  private JStatic  modelLabel;
  private JStatic  descriptionLabel;
  private JStatic  suctionLabel;
  private JStatic  capacityLabel;
  private JStatic  pressureLabel;
  private JStatic  temperatureLabel;
  private JStatic  evapTempLabel;
  private JStatic  ratingLabel;
  private JStatic  ratingValueLabel;
  private JStatic  evapValueLabel;
  private JStatic  evapInputValue;
  private JStatic  modelValue;
  private JStatic  sizeValue;
  private JStatic  tempValue;
  private JStatic  pressureValue;
  private JStatic  capacityValue;
  private JStatic  weightValue;
  private JStatic  unitValue;
  private JFrame   topFrame;
  private JFrame   middleFrame;
  private JFrame   bottomFrame;
  private JButton  orderButton;
  private JHotspot backHotspot;
  private JHotspot leftHotspot;
  private JHotspot rightHotspot;
  private JStatic  weightLabel;
  private JStatic  weightValueLabel;
  private JStatic  pressureUnitLabel;
  private JStatic  pressureUnitValue;
  private JStatic  drierLabel;
  private JStatic  drierValue;
  private JStatic  extraLabel1;
  private JStatic  extraValue1;
  private JStatic  extraLabel2;
  private JStatic  extraValue2;
  private JStatic  extraLabel3;
  private JStatic  extraValue3;
  private JStatic  extraLabel4;
  private JStatic  evapResultLabel;
  private JStatic  evapResultValue;
  private JStatic  evapResultUnit;
  private JButton  popupButtonOne;
  private JButton  popupButtonTwo;
  private JStatic  popupLabel;
  private JStatic  popupValue;
  private JStatic  popupUnit;
  private JStatic  popupHeader;
  private JFrame   popupFrame;
  private JStatic  warningStatic;
  private JButton  printButton;
  private JStatic  unitLabel;
  private JCheckBox checkBoxOne;
  private JCheckBox checkBoxTwo;
  private JStatic   extraLabel5;
  private JStatic   extraValue5;
  private JStatic   extraUnit5;

  // form data variables
  private int    drierCategory = 0;
  /**
   * Holds the type code that onShow reads from module string variable 13; onOrder compares it
   * again against fixed codes, so it reflects whatever the last onShow read.
   */
  private String drierType     = "";
  /**
   * Set together with drierCategory only inside onShow's code chain; a code matching none of the
   * branches leaves both at their previous values (0 before the first show), which sends it
   * through every else branch.
   */
  private int    drierSubtype  = 0;

  // DataRef data references
  private static DataRef filterRef;
  /**
   * These references are static, so every instance shares them and each constructor call rebinds
   * all eight; the other methods read and filter them by column index.
   */
  private static DataRef drierRef;
  private static DataRef drierInfoRef;
  private static DataRef constantsRef;
  private static DataRef resultsRef;
  private static DataRef evapRef;
  private static DataRef evapCurveRef;
  private static DataRef refrigerantRef;

  // data variables
  double evapTemp = 0.0;


  /*********************
   * filterDrierResults
   ************************************************************************************/
  public filterDrierResults () {

    // The 640 by 480 form size bounds every widget below, whose right and bottom edges reach at
    // most 620 and 422.
    super (11, 0, 0, 640, 480, 2, 0xFFFFFFFF, 0, 190, 0xFFFF, 0x00);

    // connect data references
    filterRef    = GetTableProxy (56);
    drierRef     = GetTableProxy (55);
    drierInfoRef = GetTableProxy (53);
    constantsRef = GetTableProxy (37);
    resultsRef   = GetTableProxy (190);
    evapRef      = GetTableProxy (57);
    evapCurveRef = GetTableProxy (58);
    // refrigerantRef is used only by interpolateEvapCurve, to look up the value that filters the
    // curve table.
    refrigerantRef = GetTableProxy (241);
    

    // GUI objects
    logoPicture       = new JPicture (app, 1, 6, 8, 94, 38, 0xFFFFFFFF, 1, 0, 0xFFFF, 0xFFFF, 0x300000);
    // The second constructor argument is the object id that respondToEvent receives: this hotspot
    // (41) opens form 4, while hotspots 42 and 43 below open forms 1 and 9.
    backHotspot       = new JHotspot (app, 41, 4, 6, 100, 43, 16, -1, 0, 0xFFFF, 0x48, 1);
    fieldLabel1       = new JStatic  (app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 0xFFFF, 0x00);
    fieldLabel2       = new JStatic  (app, 3, 42, 140, 76, 15, 4, -1, 0, 33, 0xFFFF, 0x00);
    fieldLabel3       = new JStatic  (app, 4, 42, 160, 86, 20, 10, -1, 0, 34, 0xFFFF, 0x00);
    leftHotspot       = new JHotspot (app, 42, 30, 119, 98, 17, 16, -1, 0, 0xFFFF, 0x4D, 1);
    rightHotspot      = new JHotspot (app, 43, 30, 139, 98, 17, 16, -1, 0, 0xFFFF, 0x4E, 1);
    drierLabel        = new JStatic  (app, 56, 10, 52, 120, 22, 4, 8, 4, 0xAF, 0xFFFF, 0x200);
    drierValue        = new JStatic  (app, 57, 8, 68, 118, 25, 4, 8, 3, 0xFFFF, 0xFFFF, 0x200);
    arrowPicture      = new JPicture (app, 5, 20, 160, 18, 18, 0xFFFFFFFF, 0xFFFFFFFF, 0, 0xFFFF, 0xFFFF, 0x1);  
    // Bottom-row buttons: left 6 opens form 9, home 13 opens form 0, slider 14 opens form 7, and
    // order 40 and print 81 run onOrder and onPrint; id 7 has no case in respondToEvent.
    leftButton        = new JButton  (app, 6, 552, 386, 34, 30, 4, 1, 0, 0xFFFF, 0x8F, 0);
    rightButton       = new JButton  (app, 7, 586, 386, 34, 30, 4, 1, 0, 0xFFFF, 0xFFFF, 0);
    printingLabel     = new JStatic  (app, 12, 540, 366, 80, 16, 1, -1, 0, 0x36, 0xFFFF, 0x100);
    homeButton        = new JButton  (app, 13, 518, 386, 34, 30, 4, 1, 0, 0xFFFF, 0x4F, 0);
    sliderButton      = new JButton  (app, 14, 418, 386, 66, 30, 4, 1, 0, 0xFFFF, 0x51, 0);
    titleLabel        = new JStatic  (app, 15, 158, 18, 100, 20, 4, -1, 5, 0x38, 0xFFFF, 0x00);
    modelLabel        = new JStatic  (app, 16, 158, 44, 112, 20, 4, -1, 0, 0x3B, 0xFFFF, 0x400);
    descriptionLabel  = new JStatic  (app, 17, 158, 60, 140, 30, 4, -1, 0, 0x2D, 0xFFFF, 0x400);
    suctionLabel      = new JStatic  (app, 18, 158, 76, 140, 30, 4, -1, 0, 0x2E, 0xFFFF, 0x400);
    capacityLabel     = new JStatic  (app, 19, 158, 108, 92, 12, 4, -1, 0, 0x31, 0xFFFF, 0x400);
    pressureLabel     = new JStatic  (app, 20, 158, 124, 129, 16, 4, -1, 0, 0x32, 0xFFFF, 0x400);
    temperatureLabel  = new JStatic  (app, 21, 158, 194, 150, 20, 4, -1, 5, 0x39, 0xFFFF, 0x00);
    evapTempLabel     = new JStatic  (app, 22, 158, 228, 135, 16, 4, -1, 0, 0xBF, 0xFFFF, 0x400);
    ratingLabel       = new JStatic  (app, 23, 158, 294, 100, 20, 4, -1, 5, 0x3A, 0xFFFF, 0x00);
    ratingValueLabel  = new JStatic  (app, 24, 328, 320, 90, 30, 4, -1, 0, 0xC3, 0xFFFF, 0x400);
    evapValueLabel    = new JStatic  (app, 25, 408, 320, 76, 20, 10, -1, 0, 0x3E, 0xFFFF, 0x00);
    evapInputValue    = new JStatic  (app, 26, 293, 228, 55, 18, 2, -1, 0, 0x3F, 0xFFFF, 0x00);
    modelValue        = new JStatic  (app, 27, 288, 44, 52, 14, 2, -1, 0, 0x44, 0xFFFF, 0x00);
    sizeValue         = new JStatic  (app, 28, 288, 60, 40, 16, 2, -1, 0, 0x43, 0xFFFF, 0x00);
    tempValue         = new JStatic  (app, 29, 288, 76, 40, 20, 2, -1, 0, 0x42, 0xFFFF, 0x00);
    pressureValue     = new JStatic  (app, 30, 288, 108, 96, 12, 2, -1, 0, 0x41, 0xFFFF, 0x00);
    capacityValue     = new JStatic  (app, 31, 288, 124, 78, 14, 2, -1, 0, 0x40, 0xFFFF, 0x00);
    weightValue       = new JStatic  (app, 32, 398, 60, 108, 30, 4, -1, 0, 0x30, 0xFFFF, 0x400);    
    unitValue         = new JStatic  (app, 34, 506, 60, 40, 19, 2, -1, 0, 0x45, 0xFFFF, 0x00);    
    topFrame          = new JFrame   (app, 37, 132, 6, 494, 174, 4, -1, 0, 0xFFFF, 0xFFFF, 0x7);    
    middleFrame       = new JFrame   (app, 38, 132, 184, 494, 100, 4, -1, 0, 0xFFFF, 0xFFFF, 0x7);    
    bottomFrame       = new JFrame   (app, 39, 132, 288, 494, 134, 4, -1, 0, 0xFFFF, 0xFFFF, 0x7);    
    orderButton       = new JButton  (app, 40, 484, 386, 34, 30, -1, 1, 0, 0xFFFF, 0x50, 0);    
    weightLabel       = new JStatic  (app, 44, 398, 44, 120, 15, 4, -1, 0, 0xB0, 0xFFFF, 0x00);    
    weightValueLabel  = new JStatic  (app, 45, 506, 44, 40, 18, 2, -1, 0, 0xFFFF, 0xFFFF, 0x00);
    pressureUnitLabel = new JStatic  (app, 46, 158, 140, 82, 16, 4, -1, 0, 0xB1, 0xFFFF, 0x00);
    pressureUnitValue = new JStatic  (app, 47, 288, 140, 96, 16, 2, -1, 0, 0xFFFF, 0xFFFF, 0x00);
     extraLabel1       = new JStatic  (app, 58, 158, 246, 140, 30, 4, -1, 0, 0xC0, 0xFFFF, 0x00);
     extraValue1       = new JStatic  (app, 59, 298, 246, 80, 20, 2, -1, 0, 0xFFFF, 0xFFFF, 0x00);
     extraLabel2       = new JStatic  (app, 60, 328, 336, 89, 16, 4, -1, 0, 0xC4, 0xFFFF, 0x00);
     extraValue2       = new JStatic  (app, 61, 418, 336, 90, 16, 10, -1, 0, 0xFFFF, 0xFFFF, 0x0);
     extraLabel3       = new JStatic  (app, 62, 328, 352, 89, 30, 4, -1, 0, 0xC5, 0xFFFF, 0x00);
     extraValue3       = new JStatic  (app, 63, 418, 352, 90, 20, 10, -1, 0, 0xFFFF, 0xFFFF, 0x00);
     extraLabel4       = new JStatic  (app, 67, 420, 202, 46, 16, 4, -1, 0, 0xC1, 0xFFFF, 0x00);
     evapResultLabel   = new JStatic  (app, 68, 420, 228, 100, 20, 10, 8, 0, 0xFFFF, 0xFFFF, 0x0);
     evapResultValue   = new JStatic  (app, 69, 495, 228, 120, 20, 10, 8, 0, 0xFFFF, 0xFFFF, 0x00);
     evapResultUnit    = new JStatic  (app, 70, 494, 202, 128, 16, 4, -1, 2, 0x205, 0xFFFF, 0x00);
     popupLabel        = new JStatic  (app, 75, 546, 60, 30, 20, 2, -1, 0, 0x85, 0xFFFF, 0x00);
     popupValue        = new JStatic  (app, 76, 316, 76, 30, 20, 2, -1, 0, 0x85, 0xFFFF, 0x00);
     popupUnit         = new JStatic  (app, 77, 316, 60, 30, 16, 2, -1, 0, 0x86, 0xFFFF, 0x00);
     // Ids 73 and 74 rerun interpolateEvapTable and interpolateEvapCurve, and both write their
     // result into evapResultValue.
     popupButtonOne    = new JButton  (app, 73, 20, 236, 90, 30, -1, -1, 0, 0xC9, 0xFFFF, 0x00);
     popupButtonTwo    = new JButton  (app, 74, 20, 206, 90, 30, -1, -1, 0, 0xC9, 0xFFFF, 0x00);
     popupHeader       = new JStatic  (app, 78, 348, 228, 66, 30, 2, -1, 0, 0xD3, 0xFFFF, 0x00);
     popupFrame        = new JFrame   (app, 79, 414, 218, 202, 38, 4, -1, 0, 0xFFFF, 0xFFFF, 0x7);
     // Shown when onShow's module variable 3 is non-zero or when any computed result exceeds 0.3;
     // it is hidden only at the start of onShow.
     warningStatic     = new JStatic  (app, 80, 6, 216, 120, 206, 12, -1, 1, 0xE3, 0xFFFF, 0x212);
     printButton       = new JButton  (app, 81, 384, 386, 34, 30, 1, 1, 0, 0xFFFF, 0x1A2, 0);    
     unitLabel         = new JStatic  (app, 82, 546, 44, 35, 15, 2, -1, 0, 0xC8, 0xFFFF, 0x00);
     // The checkboxes (ids 83 and 84) are visible only for subtype 3 and call onCheckOne and
     // onCheckTwo, which switch the filterRef selection.
     checkBoxOne       = new JCheckBox(app, 83, 158, 328, 160, 20, -1, -1, 0, 0xC6, 0xFFFF, 0x00);
     checkBoxTwo       = new JCheckBox(app, 84, 158, 348, 160, 20, -1, -1, 0, 0xC7, 0xFFFF, 0x00);
     // Visible only for subtypes 8 and 9; onShow fills it from module numeric variable 44.
     extraValue5       = new JStatic  (app, 85, 293, 245, 55, 18, 2, -1, 0, -1, 0xFFFF, 0x00);
     extraLabel5       = new JStatic  (app, 86, 158, 245, 135, 16, 4, -1, 0, 0xBD, 0xFFFF, 0x400);
     extraUnit5        = new JStatic  (app, 87, 348, 245, 50, 18, 2, -1, 0, 0x16C, 0xFFFF, 0x400);


    // add all the GUI objects to the form
    Add (checkBoxOne);
    Add (checkBoxTwo);
    Add (ratingValueLabel);
    Add (weightLabel);
    // These three numeric fields get a fixed factor once here, whereas onShow sets the factors of
    // four other fields from global variables on every show.
    evapInputValue.setConvFactor (1.0, 0.0, 2);
    extraValue5.setConvFactor (1.0, 0.0, 2);
    evapResultValue.setConvFactor (1.0, 0.0, 2);

    leftButton.addPicture ("LEFT.png");
    Add (leftButton);
    rightButton.addPicture ("RIGHT.png");
    Add (rightButton);
    homeButton.addPicture ("HOME.png");
    Add (homeButton);
    sliderButton.addPicture ("SLIDER.png");
    Add (sliderButton);
    orderButton.addPicture ("ORDER.png");
    Add (orderButton);
    Add (backHotspot);
    Add (leftHotspot);
    Add (rightHotspot);
    Add (popupButtonOne);
    Add (popupButtonTwo);
    printButton.addPicture ("PRINT.png");
    Add (printButton);
    Add (topFrame);
    Add (middleFrame);
    Add (bottomFrame);
    Add (popupFrame);                         
    Add (fieldLabel1);
    Add (fieldLabel2);
    Add (fieldLabel3);
    Add (printingLabel);
    Add (titleLabel);
    Add (modelLabel);
    Add (descriptionLabel);
    Add (capacityLabel);
    Add (pressureLabel);
    Add (temperatureLabel);
    Add (evapTempLabel);
    Add (ratingLabel);
    Add (evapValueLabel);
    Add (evapInputValue);
    Add (modelValue);
    Add (sizeValue);
    Add (suctionLabel);
    Add (tempValue);
    Add (pressureValue);
    Add (capacityValue);
    Add (weightValue);
    Add (unitValue);
    Add (weightValueLabel);
    Add (pressureUnitLabel);
    Add (pressureUnitValue);  
    Add (drierLabel);
    Add (drierValue);
    Add (extraLabel1);
    Add (extraValue1);
    Add (extraLabel2);
    Add (extraValue2);
    Add (extraLabel3);
    Add (extraValue3);
    Add (extraLabel4);
    Add (evapResultLabel);
    Add (evapResultValue);
    Add (evapResultUnit);
    Add (popupLabel);
    Add (popupValue);
    Add (popupUnit);
    Add (popupHeader);
    Add (warningStatic);
    Add (unitLabel); 
    Add (extraValue5);
    Add (extraLabel5);
    Add (extraUnit5);
    // add background picture (logo)
    logoPicture.addPicture (0, "clogo.png");
    Add (logoPicture);

    // arrow picture
    arrowPicture.addPicture (0, "rarrow.png");
    Add (arrowPicture);

    // set background color
    setBkgdColor(8);

  } // filterDrierResults
  

  /**************
   * respondToEvent
   ***************************************************************************************/
  public int respondToEvent (int objId, int eventTyp) {

    // if the event type is a button press, process the button events
    if (eventTyp == 0)
      switch (objId) {
        //----------------------------------------------------------------------
        case -1:
          // user pressed a blank part of the form
          hidePopups ();
          // Returning 1 marks the event as handled; the final return 0 tells the caller this form
          // did not handle it.
          return 1;

        //----------------------------------------------------------------------
        case 6: // pressed left-arrow
        // The left-arrow button and hotspot 43 share one target, so both fall through to the same
        // showForm call.
        case 43: // JHotspot
          app.showForm (9, -1);
          return 1;

        //----------------------------------------------------------------------
        case 42: // JHotspot
          app.showForm (1, -1);
          return 1;

        //----------------------------------------------------------------------
        case 81: // Print
          // user pressed the print button 
          onPrint();
          return 1;

        //----------------------------------------------------------------------
        case 13: // pressed home-button
          app.showForm (0, -1);
          return 1;

        //----------------------------------------------------------------------
        case 14: // pressed the slider-button
          app.showForm (7, -1);
          return 1;

        //----------------------------------------------------------------------
        case 40: // pressed the order-button
           onOrder();
          return 1;

        //----------------------------------------------------------------------
        case 73: // user pressed popup-button 1        
          interpolateEvapTable();
          return 1;

        //----------------------------------------------------------------------
        case 74: // user pressed popup-button 2        
          interpolateEvapCurve();
          return 1;


        //----------------------------------------------------------------------
        case 41: // JHotspot over the logo
          app.showForm (4, -1);
          return 1;
          
        //----------------------------------------------------------------------
        case 83: // checkbox one pressed
          onCheckOne ();
          return 1;
          
        //----------------------------------------------------------------------
        case 84: // checkbox two pressed
          onCheckTwo ();
          return 1;  
      } // switch 
    else
      switch (objId) {
        // Non-press events matter only for object -1, the form itself, and only type 2 runs
        // onShow; any other pair falls out of both switches and returns 0.
        case -1:
          // determine event type
          switch (eventTyp) {
            case 2: // switched to this form
              onShow ();
              return 1;
          } // switch
      } // switch

    // form's not handling the event
    return 0;

  } // respondToEvent


  /***************
   * hidePopups
   ****************************************************************************************/
  private void hidePopups () {
    // Runs when the blank area of the form is pressed; it hides both popup buttons and disables
    // the right-arrow button.
    popupButtonOne.hide();
    popupButtonTwo.hide();
    rightButton.setEnabled (false);
  }


  /******
   * onShow
   ********************************************************************************************/
  private void onShow () {

    // evapTemp is the point at which both interpolation methods evaluate; it is captured once per
    // show, so later popup-button presses reuse this value.
    evapTemp = drierRef.getNumValue (3.0);
    // onOrder adds its first record only when this label holds text, and only the final else of
    // the fill section refills it, so for subtypes 3, 4 and 5 it stays empty.
    evapValueLabel.setValue ("");

    //----------------------------------------------------------------------------
    //  Setup form fields 
    //----------------------------------------------------------------------------
    extraLabel3.setLangString (197.0);
    // Conversion factors are reread from global numeric variables on every show, so a change to
    // those globals applies the next time the form appears; tempValue and unitValue share the pair
    // 10 and 11.
    weightValueLabel.setConvFactor (app.getGlobalNumVar (5), 0.0);
    sizeValue.setConvFactor (app.getGlobalNumVar (4), 0.0, 1);
    tempValue.setConvFactor (app.getGlobalNumVar (10), app.getGlobalNumVar(11));
    unitValue.setConvFactor (app.getGlobalNumVar (10), app.getGlobalNumVar(11));

    // show or hide the warning message 
    if (app.getModNumVar(3, 0) != 0)
      warningStatic.show ();
    else
      warningStatic.hide ();

    // read the selected drier type
    drierType = app.getModStringVar(13, 0);

    // display different text labels depending on the drier type
    evapTempLabel.setLangString (191.0);

    // Exact-match mapping from type code to category and subtype; for example "DCRL" gives
    // category 2 and subtype 3, which later shows both checkboxes and all three extra rows.
    if (drierType.compareTo("DCL") == 0) {
      drierCategory = 1;
      drierSubtype  = 1;
    }
    else if (drierType.compareTo("DML") == 0) {
      drierCategory = 1;
      drierSubtype  = 2;
    }
    else if (drierType.compareTo("DCB") == 0) {
      drierCategory = 1;
      drierSubtype  = 6;
    }
    else if (drierType.compareTo("DMB") == 0) {
      drierCategory = 1;
      drierSubtype  = 7;
    }
    else if (drierType.compareTo("DCC") == 0) {
      drierCategory = 1;
      drierSubtype  = 8;
    }
    else if (drierType.compareTo("DMC") == 0) {
      drierCategory = 1;
      drierSubtype  = 9;
    }
    else if (drierType.compareTo("DCRL") == 0) {
      drierCategory = 2;
      drierSubtype  = 3;
    }
    else if (drierType.compareTo("DCRB") == 0) {
      drierCategory = 3;
      drierSubtype  = 4;
    }
    else if (drierType.compareTo("DCRS") == 0) {
      drierCategory = 4;
      drierSubtype  = 5;
    }
    else if (drierType.compareTo("DAS") == 0) {
      drierCategory = 5;
      drierSubtype  = 10;
      // DAS is the only code that also swaps the evaporator-temperature label set just above.
      evapTempLabel.setLangString (871.0);
    }



    // Categories 1 and 4 show drierRef column 5 as an extra line when it is non-empty, labelled
    // 0x360 for category 1 and 0xB1 for category 4; later branches for subtypes 3 and 5 overwrite
    // this pair's value and label text.
    if (drierCategory == 1 || drierCategory == 4) {
      // show the additional drier information if there is any
      String weightMessage = drierRef.getStringValue (5);
      // An empty string hides the pair instead of showing a blank line.
      if (weightMessage.length() > 0) {
        pressureUnitValue.show ();
        pressureUnitLabel.show ();
        pressureUnitValue.setText(weightMessage);
        pressureUnitLabel.setLangStringId (drierCategory == 1 ? 0x360 : 0xB1);
      }
      else {
        pressureUnitValue.hide ();
        pressureUnitLabel.hide ();
      }
    }
    else { 
      pressureUnitValue.hide();
      pressureUnitLabel.hide();
  }

    // show the suction temperature line only for subtypes 4 and 5
    if (drierSubtype == 5) {
      suctionLabel.show ();
      tempValue.show ();
      popupValue.show ();
      // Subtype 5 hides the header and hides the extra line again, even though category 4 may just
      // have shown it.
      popupHeader.hide();
      extraLabel3.setLangString (862.0);
      pressureUnitValue.hide();
      pressureUnitLabel.hide();
    } else if (drierSubtype == 4) {
      suctionLabel.show ();
      tempValue.show ();
      popupValue.show ();
      popupHeader.show();
     } 
    else {
      suctionLabel.hide ();
      tempValue.hide ();
      popupValue.hide ();
      popupHeader.show();
      }

    // only show the extra result fields for subtypes 3, 4 and 5
    if (drierSubtype == 3) {
      // Subtype 3 uses drierRef column 5 both as the displayed text and as the column-0 key for
      // filterRef; update applies the selection, and onCheckOne later narrows it and fills
      // extraValue3.
      String repairImportance = drierRef.getStringValue(5);
      pressureUnitValue.setValue (repairImportance);
      pressureUnitLabel.setLangString(177.0);
      filterRef.select (0, drierRef.getStringValue (5));
      filterRef.update ();
      extraLabel1.show ();
      extraValue1.show ();
      extraLabel2.show ();
      extraValue2.show ();
      extraLabel3.show ();
      extraValue3.show ();
      evapValueLabel.hide();
      ratingValueLabel.hide();
    }
    else {
      if (drierSubtype == 5) {
        // Subtypes 5 and 4 select filterRef by a fixed column-0 key and call clear(1) on column 1,
        // the column that onCheckOne and onCheckTwo select on; the static reference otherwise
        // carries that selection over from an earlier show.
        filterRef.select (0, "48-F");
        filterRef.clear (1);
        filterRef.update ();
        pressureUnitValue.setValue (drierRef.getStringValue (5));
        pressureUnitLabel.setLangString(179.0);

        extraLabel1.hide ();
        extraValue1.hide ();
        extraLabel2.show ();
        extraValue2.show ();
        extraLabel3.show ();
        extraValue3.show ();
        evapValueLabel.hide();
        ratingValueLabel.hide();
       }
    else if (drierSubtype == 4) {
      filterRef.select (0, "48-DA");
      filterRef.clear (1);
      filterRef.update ();
      extraLabel1.show ();
      extraValue1.show ();
      extraLabel2.show ();
      extraValue2.show ();
      extraLabel3.show ();
      extraValue3.show ();
      evapValueLabel.hide();
      ratingValueLabel.hide();
     }
     else {
       // Every subtype other than 3, 4 and 5 hides the three extra rows and shows the rating pair
       // instead.
       extraLabel1.hide ();
       extraValue1.hide ();
       extraLabel2.hide ();
       extraValue2.hide ();
       extraLabel3.hide ();
       extraValue3.hide ();
       evapValueLabel.show();
       ratingValueLabel.show();
}
}
    
    // Set check box on or off
    if (drierSubtype == 3 ) {
      // Only subtype 3 offers the two checkboxes; this default is repeated by the onCheckOne call
      // in the fill section, which also applies the matching filterRef selection.
      checkBoxOne.show();
      checkBoxOne.check(); // checkBoxOne checked by default
      checkBoxTwo.show();
      checkBoxTwo.unCheck();
    }
    else {
      checkBoxOne.hide();
      checkBoxTwo.hide(); 
    }
   

    //----------------------------------------------------------------------------
    //  Setup static text 
    //----------------------------------------------------------------------------

    // set the selected drier type value
    drierValue.setValue (app.getModStringVar (14, 0));

    // set the drier model value
    modelValue.setValue (drierRef.getStringValue (1));

    // set the drier size and the evaporator temperature
    sizeValue.setValue (drierRef.getStringValue (2));
    // Shows the same evapTemp the interpolation uses, scaled by the factor set above; it is
    // visible only for subtypes 4 and 5.
    tempValue.setValue (evapTemp);

    // set pressure value/drop
    unitValue.setValue (drierRef.getStringValue (4));


    // Subtype 5 interpolates the curve table and subtype 4 the evaporator table, each at evapTemp;
    // all other subtypes derive the result from the drier size below.
    if (drierSubtype == 5)
     {
       interpolateEvapCurve();
     }
     else if (drierSubtype == 4) {
    interpolateEvapTable();
    }
    else {
      // Example: drierRef column 2 = 20 and constantsRef column 3 = 10 give outerDia = 2 and a
      // result of 0.07 × 4 = 0.28, which stays below the 0.3 warning threshold.
      double outerDia = drierRef.getNumValue(2) / constantsRef.getNumValue(3);
      evapResultValue.setValue (0.07 * outerDia * outerDia) ;

      // show the warning message 
      if (evapResultValue.getNumValue() > 0.3)
        warningStatic.show ();
    }

     // For subtype 4, interpolateEvapTable has just written module variable 12, so evapInputValue
     // shows that interpolated value here.
     extraValue5.setValue (app.getModNumVar(44, 0));
     evapInputValue.setValue (app.getModNumVar(12, 0));
    // set drier pressure drop 
    pressureValue.setValue (drierInfoRef.getStringValue (4));
    // A non-zero module variable 45 blanks the pressure-drop field right after it is set.
    if (app.getModNumVar(45, 0) != 0)
            pressureValue.setValue("");
    // set the capacity value
    capacityValue.setValue (drierInfoRef.getStringValue (0));

   // Set wt value from drier table
    weightValueLabel.setValue(drierRef.getNumValue(0));


    // This text is also written into column 2 of onOrder's first results record.
    evapResultLabel.setValue (drierInfoRef.getStringValue (2));
    // Category 1 is skipped; extraValue1 is filled for every other category but is visible only
    // for subtypes 3 and 4.
    if (drierCategory != 1)
      extraValue1.setValue (drierInfoRef.getNumValue (6));

    // Fill fields
    if (drierSubtype == 3) {
      // onCheckOne reapplies the checkbox-one selection and fills extraValue3 from it, which the
      // subtype 3 branch does not fill itself.
      extraValue2.setValue (drierInfoRef.getStringValue (3));
      onCheckOne ();
    }
    else if (drierSubtype == 5) {
      // Subtypes 5 and 4 read extraValue3 from the filterRef row picked by the fixed key selected
      // earlier.
      extraValue2.setValue (drierInfoRef.getStringValue (3));
      extraValue3.setValue (filterRef.getStringValue (2));
    }
    else if (drierSubtype == 4) {
      extraValue2.setValue (drierInfoRef.getStringValue (3));
      extraValue3.setValue (filterRef.getStringValue (2));
    }
    else
      evapValueLabel.setValue (drierInfoRef.getStringValue (3));

    //----------------------------------------------------------------------------
    // hide the evaporator temperature input for subtype 5
   //----------------------------------------------------------------------------

    if (drierSubtype == 5) {
      // interpolateEvapCurve never writes module variable 12, which evapInputValue displays.
      evapTempLabel.hide ();
      evapInputValue.hide ();
    }
    else
    {
      evapTempLabel.show ();
      evapInputValue.show ();
    }


    // Subtypes 8 and 9 come from the codes DCC and DMC.
    if (drierSubtype == 9 || drierSubtype == 8 ) {
        extraLabel5.show();
        extraValue5.show();
        extraUnit5.show();
    }
    else {
        extraLabel5.hide();
        extraValue5.hide();
        extraUnit5.hide();
    }

    // Subtype 10 (DAS) hides the weight and unit block; every other subtype shows it again,
    // undoing an earlier DAS show.
    if (drierSubtype == 10 ) 
      {
        weightValueLabel.hide();
        weightLabel.hide();
        unitLabel.hide();
        unitValue.hide(); 
        weightValue.hide();
        popupLabel.hide();
      } 

    else 
      {
        
        weightValueLabel.show();
        weightLabel.show();
        unitLabel.show();
        unitValue.show(); 
        weightValue.show();
        popupLabel.show();
     }
 }  // onShow



  /*********
   * onOrder
   *******************************************************************************/
  private void onOrder () {

    //----------------------------------------------------------------------
    // Add A Drier Record to the inventory
    //----------------------------------------------------------------------
    app.setGlobalNumVar(6, 1);

    // The description joins the model, capacity and pressure texts with ", ", so "A", "B" and "C"
    // give "A, B, C".
    if (evapValueLabel.toString().compareTo("") != 0) {

      // describe the drier in this record
      String orderDescription = modelValue.getText() + ", "+
                                            capacityValue.getText() + ", "+ 
                                            pressureValue.getText() ;

         // A "CN" type code appends the extra-line text as a fourth part.
         if (drierType.compareTo("CN") == 0 ) {
           orderDescription = orderDescription+ ", " + pressureUnitValue.getText();
          }
     
      // set the header descriptor
      resultsRef.add();
      resultsRef.setNumValue (0, 0);
      resultsRef.setNumValue (1, 0);
      resultsRef.setStringValue (2, evapResultLabel.getText());
      resultsRef.setStringValue (3, evapValueLabel.getText());
      resultsRef.setNumValue (5, 1);
      resultsRef.setStringValue (4, app.getLangString(175));
      resultsRef.setStringValue (6, orderDescription);
    }

    // The three codes DCRL, DCRS and DCRB (subtypes 3, 5 and 4) add two further records, one for
    // the extraValue2 row and one for the extraValue3 row.
    boolean filterCheck = false;
    if (drierType.compareTo("DCRL") == 0)
      filterCheck = true;
    if (drierType.compareTo("DCRS") == 0)
      filterCheck = true;
    if (drierType.compareTo("DCRB") == 0)
      filterCheck = true;

    // The method switches to form 34 whether or not any record was added.
    if (filterCheck == true) {
        //----------------------------------------------------------------------
        // Add Drier 
        //----------------------------------------------------------------------
            String orderDescription = capacityValue.getText()+", "+pressureValue;

        resultsRef.add();
        resultsRef.setNumValue (0, 0);
        resultsRef.setNumValue (1, 0);
        resultsRef.setStringValue (2, drierType);
        resultsRef.setStringValue (3, extraValue2.getText());
        resultsRef.setNumValue (5, 1);
        resultsRef.setStringValue (4, extraLabel2.getText());
        resultsRef.setStringValue (6, orderDescription);

       // Set FirstLine
        String tempDescription = modelValue.getText();


        // Only DCRL appends the extra-line field to the second record's description, plus language
        // string 199 when checkbox two is checked.
        if (drierType.compareTo("DCRL") ==0)  {
           tempDescription = tempDescription + ", "+ pressureUnitValue;

           if (checkBoxTwo.isChecked()) {
              tempDescription = tempDescription + ", " + app.getLangString(199);
             }
         }

        resultsRef.add();
        resultsRef.setNumValue (0, 0);
        resultsRef.setNumValue (1, 0);
        resultsRef.setStringValue (2, drierType);
        resultsRef.setStringValue (3, extraValue3.getText());
       // For DCRL, column 5 takes extraValue1's text instead of the number 1 used for DCRS and
       // DCRB.
       if (drierType.compareTo("DCRL") == 0) {
        resultsRef.setStringValue (5, extraValue1.getText());
        }
       else
        resultsRef.setNumValue (5, 1);
        resultsRef.setStringValue (4, extraLabel3.getText());
        resultsRef.setStringValue (6, tempDescription);
      }  

    // display the order form
    app.showForm (34);

  } // onOrder


  /****************
   * interpolateEvapTable
   **********************************************************************************************/
    private void interpolateEvapTable () {

    // interpolate the evap table at the evaporator temperature
    double x1 = 0;
    double y1 = 0;
    double y2 = 0;
    double y1m = 0;

    // if there is only a single entry in the table, then don't interpolate
    if (evapRef.getCount() == 1) {
      // With exactly one row, column 3 goes straight to the result and column 5 to module variable
      // 12, and evapTemp is not used.
      evapResultValue.setValue (evapRef.getNumValue(3));
      y2 = evapRef.getNumValue(5);
      app.setModNumVar(12, 0, y2);
    }

    // otherwise interpolate between two values in the table
    else {
      // Only rows 0 and 1 are used: column 2 is the axis on which evapTemp is placed, column 3 the
      // displayed result and column 5 the value stored in module variable 12, both read off the
      // same straight line.
      evapRef.setIndex (0);
      x1 = evapRef.getNumValue(2);
      y1 = evapRef.getNumValue(3);
      y1m = evapRef.getNumValue(5);

      evapRef.setIndex (1);
      double x2  = evapRef.getNumValue(2);
      double y12 = evapRef.getNumValue(3);
      double y2m = evapRef.getNumValue(5);

      // Example: x1 = -10, x2 = 0, y1 = 0.2, y12 = 0.4 and evapTemp = -5 give 0.2 + 0.2 × 5 / 10 =
      // 0.3; an evapTemp outside the two rows extrapolates along the same line.
      evapResultValue.setValue (y1 + (y12 - y1)*(evapTemp - x1) / (x2 - x1));

      app.setModNumVar(12, 0, y1m + (y2m - y1m)*(evapTemp - x1) / (x2 - x1));
    }

    // Refreshes the input field from module variable 12 in both branches.
    evapInputValue.setValue (app.getModNumVar(12, 0));

    // show the warning message 
    if (evapResultValue.getNumValue() > 0.3)
      warningStatic.show ();
  }


  /*********
   * interpolateEvapCurve
   *******************************************************************************************/
    private void interpolateEvapCurve () {

    // interpolate the evap curve at the evaporator temperature
    double x1 = 0.0;
    double y1 = 0.0;
    double x2 = 0.0;
    double y2 = 0.0;

        // Looks up drierRef column 1 in refrigerantRef column 0, then filters the curve table by
        // refrigerantRef column 2 in its column 2, and in its column 1 by 1 when drierRef column 5
        // equals "Suction Line" exactly, else by 2; update applies both selections before the
        // count is taken.
        refrigerantRef.findValue (0, drierRef.getStringValue(1));
        evapCurveRef.select (2, refrigerantRef.getNumValue(2));
        if (drierRef.getStringValue(5).compareTo("Suction Line") == 0 )
           evapCurveRef.select (1, 1);
        else 
           evapCurveRef.select (1, 2);
    evapCurveRef.update();
    double count = evapCurveRef.getCount();

      // In this part x1 holds row 0's result (column 4) and y1 its temperature (column 3); an
      // evapTemp below y1 takes x1 unchanged.
      evapCurveRef.setIndex(0);
      x1 = evapCurveRef.getNumValue (4);
      y1 = evapCurveRef.getNumValue (3);
      
      // a single point needs no interpolation
      if (count == 1) 
          evapResultValue.setValue (x1);
      // If evapTemp is below brackets, use leftIndex endpoint Don't extrapolate.
      else if (evapTemp < y1)
          evapResultValue.setValue (x1);
      else {
        // Two rows: at or above row 1's temperature, row 1's value is taken; otherwise, for
        // temperatures 0 and 10 with values 1 and 3, evapTemp 5 gives 1 + 5 × 2 / 10 = 2.
        evapCurveRef.setIndex (1);
        if (count == 2) {
          y2 = evapCurveRef.getNumValue (3);
          if (evapTemp >= y2) 
            evapResultValue.setValue (evapCurveRef.getNumValue (4));
          else 
            evapResultValue.setValue (x1 + (evapTemp - y1) * (evapCurveRef.getNumValue (4) - x1) / (y2 - y1));
        } else { // from this point on 3 or more points
            // With three or more rows, the rows are walked to find the bracket holding the
            // temperature. At or above the last row's temperature, the last row's value is taken;
            // otherwise the line through the bracketing rows is used.
            evapCurveRef.setIndex (0);
            // This branch swaps the roles back, so x1 is the temperature (column 3) and y1 the
            // value (column 4).
            y1 = evapCurveRef.getNumValue (4);
            x1 = evapCurveRef.getNumValue (3);
            int row = 1;
            evapCurveRef.setIndex (row);
            x2 = evapCurveRef.getNumValue (3);
            // The loop stops at the first row whose temperature exceeds evapTemp, or at the last
            // row; for temperatures 0, 10 and 20 with evapTemp 15, it stops at row 2 with x1 = 10
            // and y1 taken from row 1.
            while (evapTemp >= x2 && row < count - 1) {
              x1 = x2;
              y1 = evapCurveRef.getNumValue (4);
              row++;
              evapCurveRef.setIndex (row);
              x2 = evapCurveRef.getNumValue (3);
            }
      
          if (evapTemp >= x2) {
             evapResultValue.setValue (evapCurveRef.getNumValue (4));
          }
          // In the middle brackets
          else {
            // The index still points at the upper row, so its column 4 is the upper value of the
            // bracket.
            evapResultValue.setValue ( y1 + (evapTemp - x1) * (evapCurveRef.getNumValue (4) - y1) / (x2 - x1));
          }
        }
      }
    
    // show the warning message 
    if (evapResultValue.getNumValue() > 0.3)
      warningStatic.show ();
  }


  /*********
   * onPrint
   ************************************************************************************/
  private void onPrint () {
    // printingLabel is hidden for exactly the duration of the filePrint call.
    printingLabel.hide ();
    app.filePrint ();
    printingLabel.show ();
  }


  /*********
   * onCheckOne
   ************************************************************************************/
  private void onCheckOne () {
    // Checking one box unchecks the other, so the pair acts as a single choice; filterRef is then
    // narrowed by 1 in column 1, and extraValue3 is refreshed from column 2.
    checkBoxOne.check();
    checkBoxTwo.unCheck();

    filterRef.select (1, 1);
    filterRef.update();
    extraValue3.setValue (filterRef.getStringValue(2));
  }


  /*********
   * onCheckTwo
   ************************************************************************************/
  private void onCheckTwo () {
    // Mirrors onCheckOne but selects 9 in column 1.
    checkBoxTwo.check();
    checkBoxOne.unCheck();

    filterRef.select (1, 9);
    filterRef.update();
    extraValue3.setValue (filterRef.getStringValue(2));
  }



} // filterDrierResults
