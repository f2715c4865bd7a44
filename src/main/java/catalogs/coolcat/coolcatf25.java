/*
 * Builds one form of pictures, labels, buttons, hotspots, check boxes and frames, registers each
 * with Add, and reacts to user actions in respondToEvent. When the form reports event type 2,
 * refreshFromTable copies columns 0–9 of table 148 and a module string into the labels. The two
 * check boxes pull a value from row 0 or row 1 of table 135 into their value labels. The order
 * button appends one row to table 190 for the main item, plus one row per checked option, then
 * shows form 34. The other buttons and hotspots show other forms, and printing hides printLabel
 * around app.filePrint.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JCheckBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

/**
 * Each widget's second constructor argument is the object id that respondToEvent switches on, so
 * changing an id here needs the matching case changed too.
 */
public class coolcatf25 extends JForm
{
    /**
     * The body creates every widget first and only then attaches pictures and calls Add, so every
     * field is non-null before it is registered.
     */
    public coolcatf25()
    {
        // Form attributes
        super(25, 0, 0, 640, 480, 2, -1, 0, 325, 0xffff, 0);

        // Instantiate form objects
        
        // "clogo.png"
        logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 0xffff, 0xffff, 0x00300000);
        // The three caption labels sit 20 units apart vertically (y 120, 140, 160), each beside a
        // hotspot or the arrow picture at the same height.
        captionLabel1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 0xffff, 0);
        captionLabel2 = new JStatic(app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 0xffff, 0);
        captionLabel3 = new JStatic(app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 0xffff, 0);
        // hotspot1 (id 42) and hotspot2 (id 43) sit level with captionLabel1 and captionLabel2,
        // which act as their visible text; 42 shows form 1 and 43 shows form 24.
        hotspot1 = new JHotspot(app, 42, 30, 119, 98, 17, 16, -1, 0, 0xffff, 77, 1);
        hotspot2 = new JHotspot(app, 43, 30, 139, 98, 17, 16, -1, 0, 0xffff, 78, 1);
        rowsLabel     = new JStatic (app, 56, 10, 52, 120, 36, 4, 8, 4, 333, 0xffff, 0x200);
        customerLabel = new JStatic (app, 57, 8, 88, 116, 20, 4, 8, 3, 334, 0xffff, 0x200);
        
        // "rarrow.png"
        arrowPicture = new JPicture(app, 5, 20, 160, 16, 14, -1, -1, 0, 0xffff, 0xffff, 1);
        // leftButton (id 6) and rightButton (id 7) sit side by side at x 552 and 586; rightButton
        // has no case in respondToEvent and is disabled when the form event arrives.
        leftButton  = new JButton (app, 6, 552, 386, 34, 30, 4, 1, 0, 0xffff, 143, 0);
        rightButton = new JButton (app, 7, 586, 386, 34, 30, 4, 1, 0, 0xffff, 0xffff, 0);
        printLabel  = new JStatic (app, 12, 540, 366, 80, 16, 1, -1, 0, 54, 0xffff, 0x100);
        homeButton  = new JButton (app, 13, 518, 386, 34, 30, 4, 1, 0, 0xffff, 79, 0);
        sliderButton= new JButton (app, 14, 418, 386, 66, 30, 4, 1, 0, 0xffff, 81, 0);
        titleLabel   = new JStatic (app, 15, 158, 18, 100, 20, 4, -1, 5, 56, 0xffff, 0);
        subtitleLabel= new JStatic (app, 16, 158, 44, 74, 18, 4, -1, 0, 291, 0xffff, 0x400);
        sectionLabelA= new JStatic (app, 19, 158, 92, 126, 16, 4, -1, 0, 336, 0xffff, 0x400);
        sectionLabelB= new JStatic (app, 20, 158, 108, 108, 16, 4, -1, 0, 298, 0xffff, 0x400);
        sectionLabelC= new JStatic (app, 21, 158, 214, 150, 20, 4, -1, 5, 57, 0xffff, 0);
        sectionLabelD= new JStatic (app, 23, 158, 294, 120, 23, 4, -1, 5, 58, 0xffff, 0);
        totalCaptionLabel = new JStatic (app, 24, 384, 320, 80, 18, 4, -1, 0, 303, 0xffff, 0x400);
        totalValueLabel   = new JStatic (app, 25, 444, 320, 100, 18, 10, -1, 0, 62, 0xffff, 0);
        headerLabel  = new JStatic (app, 27, 246, 44, 144, 16, 2, -1, 0, 334, 0xffff, 0);
        field2Label  = new JStatic (app, 30, 286, 76, 95, 16, 2, -1, 0, 65, 0xffff, 0);
        field3Label  = new JStatic (app, 31, 286, 92, 75, 14, 2, -1, 0, 64, 0xffff, 0);
        sectionHeaderLabel = new JStatic (app, 32, 158, 60, 122, 14, 4, -1, 0, 158, 0xffff, 0x400);
        field1Label  = new JStatic (app, 34, 286, 60, 68, 14, 2, -1, 0, 69, 0xffff, 0);
        // The three frames share x 132 and width 494 and stack downward (y 6, 202, 288), so
        // changing one height may need the next frame's y moved to match.
        boxFrame1 = new JFrame (app, 37, 132, 6, 494, 192, 4, -1, 0, 0xffff, 0xffff, 7);
        boxFrame2 = new JFrame (app, 38, 132, 202, 494, 82, 4, -1, 0, 0xffff, 0xffff, 7);
        boxFrame3 = new JFrame (app, 39, 132, 288, 494, 134, 4, -1, 0, 0xffff, 0xffff, 7);
        orderButton  = new JButton  (app, 40, 484, 386, 34, 30, -1, 1, 0, 0xffff, 80, 0);
        infoLabelA= new JStatic (app, 46, 380, 44, 140, 16, 4, -1, 0, 330, 0xffff, 0);
        field5Label  = new JStatic (app, 47, 486, 44, 131, 16, 2, -1, 0, 320, 0xffff, 0);
        notesLabel   = new JStatic (app, 76, 486, 60, 139, 52, 2, -1, 0, 302, 0xffff, 0);
        field0Label  = new JStatic (app, 77, 384, 232, 50, 21, 4, -1, 0, 193, 0xffff, 0);
        captionLabel4= new JStatic (app, 78, 155, 76, 130, 18, 4, -1, 0, 335, 0xffff, 0);
        captionLabel5= new JStatic (app, 79, 158, 140, 94, 16, 4, -1, 0, 327, 0xffff, 0);
        // field8Label, field4Label, field7Label and field6Label get no fixed text here;
        // refreshFromTable fills them from table 148, columns 8, 4, 7 and 6.
        field8Label  = new JStatic (app, 80, 434, 232, 98, 20, 10, -1, 0, 0xffff, 0xffff, 0);
        field1Label2 = new JStatic (app, 81, 286, 140, 174, 16, 2, -1, 0, 319, 0xffff, 0);
        amountLabel  = new JStatic (app, 82, 380, 60, 106, 30, 4, -1, 0, 301, 0xffff, 0);
        field4Label  = new JStatic (app, 85, 286, 108, 100, 18, 2, -1, 0, 0xffff, 0xffff, 0);
        optionLabel1 = new JStatic (app, 95, 158, 156, 100, 16, 4, -1, 0, 337, 0xffff, 0);
        optionLabel2 = new JStatic (app, 96, 158, 172, 120, 16, 4, -1, 0, 331, 0xffff, 0);
        field7Label  = new JStatic (app, 97, 286, 156, 164, 16, 2, -1, 0, 0xffff, 0xffff, 0);
        field6Label  = new JStatic (app, 98, 286, 172, 168, 16, 2, -1, 0, 0xffff, 0xffff, 0);
        // The check box ids 94 and 99 route to updateOption1 and updateOption2. Their checked
        // state also decides which option rows addOrderRows writes.
        optionCheckBox1 = new JCheckBox (app, 94, 158, 350, 110, 20, 4, -1, 0, 304, 0xffff, 0);
        optionCheckBox2 = new JCheckBox (app, 99, 158, 370, 110, 20, 4, -1, 0, 305, 0xffff, 0);
        // These two value labels stay empty until a check box is ticked, and addOrderRows copies
        // their text into the order rows.
        option1ValueLabel = new JStatic (app, 100, 268, 352, 100, 20, 10, -1, 0, 0xffff, 0xffff, 0);
        option2ValueLabel = new JStatic (app, 101, 268, 372, 92, 20, 10, -1, 0, 0xffff, 0xffff, 0);
        printButton = new JButton  (app, 102, 384, 386, 34, 30, 1, 1, 0, 0xffff, 418, 0);
        footerLabel = new JStatic (app, 103, 158, 332, 150, 20, 4, -1, 0, 495, 0xffff, 0);
        smallLabel1 = new JStatic (app, 104, 358, 60, 32, 16, 2, -1, 0, 154, 0xffff, 0);
        smallLabel2 = new JStatic (app, 105, 358, 76, 32, 16, 2, -1, 0, 154, 0xffff, 0);
        smallLabel3 = new JStatic (app, 106, 358, 92, 32, 16, 2, -1, 0, 154, 0xffff, 0);

        // Add pictures to buttons
        leftButton.addPicture("LEFT.png");
        // Each button gets its image before Add, so it is registered with the picture already
        // attached.
        Add(leftButton);
        rightButton.addPicture("RIGHT.png");
        Add(rightButton);
        
        homeButton.addPicture("HOME.png");
        Add(homeButton);
        sliderButton.addPicture("SLIDER.png");
        Add(sliderButton);
        
        orderButton.addPicture("ORDER.png");
        Add(orderButton);

        // Add hotspots to form
        Add(menuHotspot);
        Add(hotspot1);
        Add(hotspot2);

        // Add check boxes to form
        Add(optionCheckBox1);
        Add(optionCheckBox2);

        // Add print button
        printButton.addPicture("PRINT.png");
        // printButton (id 102) runs printForm, which hides printLabel for the length of the print
        // call.
        Add(printButton);

        Add(sectionLabelD);

        // Add boxes to form
        Add(boxFrame1);
        Add(boxFrame2);
        Add(boxFrame3);

        // Add static texts to form
        Add(captionLabel1);
        Add(captionLabel2);
        Add(captionLabel3);

        Add(printLabel);
        Add(titleLabel);
        Add(subtitleLabel);
        Add(headerLabel);
        Add(infoLabelA);
        Add(sectionLabelA);
        Add(footerLabel);

        Add(smallLabel1);
        Add(smallLabel2);
        Add(smallLabel3);

        Add(sectionLabelC);
        Add(field0Label);
        Add(captionLabel4);
        Add(captionLabel5);
        Add(optionLabel1);
        Add(optionLabel2);

        Add(sectionLabelB);
        Add(totalCaptionLabel);
        Add(totalValueLabel);
        Add(field2Label);
        Add(field3Label);
        Add(sectionHeaderLabel);
        Add(field1Label);
        Add(field5Label);

        Add(rowsLabel);
        Add(customerLabel);
        Add(notesLabel);

        Add(field8Label);
        Add(field1Label2);
        Add(amountLabel);
        Add(field4Label);

        Add(field7Label);
        Add(field6Label);

        Add(option1ValueLabel);
        Add(option2ValueLabel);

        // Add pictures to form
        // "clogo.png"
        logoPicture.addPicture(0, "clogo.png");
        // The image is attached at index 0 before the picture is added, matching the pattern used
        // for the buttons.
        Add(logoPicture);
        // "rarrow.png"
        arrowPicture.addPicture(0, "rarrow.png");
        Add(arrowPicture);

        // Set form background color
        setBkgdColor(8);
    }

    // Form object declarations
    
    // "clogo.png"
    private JPicture logoPicture;
    private JStatic  captionLabel1;
    private JStatic  captionLabel2;
    private JStatic  captionLabel3;

    // "rarrow.png"
    private JPicture arrowPicture;
    private JButton  leftButton;
    private JButton  rightButton;
    private JStatic  printLabel;
    private JButton  homeButton;
    private JButton  sliderButton;
    
    private JStatic  titleLabel;
    private JStatic  subtitleLabel;
    private JStatic  sectionLabelA;
    private JStatic  sectionLabelB;
    private JStatic  sectionLabelC;
    private JStatic  sectionLabelD;
    private JStatic  totalCaptionLabel;
    private JStatic  totalValueLabel;
    private JStatic  headerLabel;
    private JStatic  field2Label;
    private JStatic  field3Label;
    private JStatic  sectionHeaderLabel;
    private JStatic  field1Label;
    private JStatic  field0Label;
    private JFrame   boxFrame1;
    private JFrame   boxFrame2;
    private JFrame   boxFrame3;
    private JButton  orderButton;
    /**
     * Unlike the other widgets, this hotspot is created in a field initializer. That runs after
     * super(...) and before the constructor body, so it already exists when the body calls
     * Add(menuHotspot).
     */
    private JHotspot menuHotspot = new JHotspot(app, 41, 4, 6, 100, 43, 16, 8, 0, 0xffff, 141, 1);

    private JHotspot hotspot1;
    private JHotspot hotspot2;
    private JStatic  infoLabelA;
    private JStatic  field5Label;
    private JStatic  rowsLabel;
    private JStatic  customerLabel;
    private JStatic  notesLabel;
    private JStatic  field8Label;
    private JStatic  field1Label2;
    private JStatic  amountLabel;
    private JStatic  captionLabel4;
    private JStatic  captionLabel5;
    private JStatic  field4Label;
    private JCheckBox optionCheckBox1;
    private JStatic  optionLabel1;
    private JStatic  optionLabel2;

    private JStatic  field7Label;
    private JStatic  field6Label;
    private JCheckBox optionCheckBox2;

    private JStatic  option1ValueLabel;
    private JStatic  option2ValueLabel;
    private JButton  printButton;
    private JStatic  footerLabel;

    private JStatic  smallLabel1;
    private JStatic  smallLabel2;
    private JStatic  smallLabel3;
    
    /**
     * Returns 1 when the event was handled and 0 otherwise. Event type 0 is dispatched by object
     * id, with -1 meaning the form itself. Any other event type is handled only for the form with
     * type 2. For example, objectId 40 with type 0 runs addOrderRows and returns 1, while objectId
     * 7 with type 0 matches no case and returns 0.
     */
    public int respondToEvent(int objectId, int eventType)
    {
        if (eventType == 0)
        {
            switch (objectId)
            {
                case -1:  // form itself
                    // rightButton is turned off every time the form gets event type 0 with id -1.
                    disableRightButton();
                    return 1;
                case 6:   // leftButton
                    // leftButton and hotspot2 (case 43) both call showForm(24, -1), the only
                    // two-argument showForm calls in this class.
                    app.showForm(24, -1);
                    return 1;
                case 13:  // homeButton
                    openMainForm();
                    return 1;
                case 14:  // sliderButton
                    openForm7();
                    return 1;
                case 40:  // orderButton
                    addOrderRows();
                    return 1;
                case 41:  // menuHotspot
                    openForm4();
                    return 1;
                case 42:  // hotspot1
                    openForm1();
                    return 1;
                case 43:  // hotspot2
                    app.showForm(24, -1);
                    return 1;
                case 94:  // optionCheckBox1
                    updateOption1();
                    return 1;
                case 99:  // optionCheckBox2
                    updateOption2();
                    return 1;
                case 102: // printButton
                    printForm();
                    return 1;
            }
        }
        else
        {
            switch (objectId)
            {
                case -1:
                    switch (eventType)
                    {
                        case 2:
                            refreshFromTable();
                            return 1;
                    }
                    // A form event of any other type breaks out and falls through to return 0, as
                    // do non-zero event types for every other object.
                    break;
            }
        }
        return 0;
    }
    
    private void disableRightButton()
    {
        rightButton.setEnabled(false);
    }
    
    /**
     * Every label is read from its own GetTableProxy(148) call at the column given as a double.
     * The column order is not the label order: column 0 goes to field1Label2, column 1 to
     * field1Label, and column 9 to totalValueLabel. The two check boxes are re-evaluated last,
     * after all labels hold their new values.
     */
    private void refreshFromTable()
    {
        customerLabel.setValue(app.getModStringVar(14, 0));
        field1Label2.setValue(GetTableProxy(148).getStringValue(0.0));
        field1Label.setValue(GetTableProxy(148).getStringValue(1.0));
        field2Label.setValue(GetTableProxy(148).getStringValue(2.0));
        field3Label.setValue(GetTableProxy(148).getStringValue(3.0));
        field4Label.setValue(GetTableProxy(148).getStringValue(4.0));
        field5Label.setValue(GetTableProxy(148).getStringValue(5.0));
        field6Label.setValue(GetTableProxy(148).getStringValue(6.0));
        field7Label.setValue(GetTableProxy(148).getStringValue(7.0));
        field8Label.setValue(GetTableProxy(148).getStringValue(8.0));
        totalValueLabel.setValue(GetTableProxy(148).getStringValue(9.0));
        optionCheckBox1.reEvaluate();
        optionCheckBox2.reEvaluate();
    }
    
    private void openMainForm()
    {
        app.showForm(0);
    }
    
    private void openForm7()
    {
        app.showForm(7);
    }
    
    /**
     * The global numeric variable 6 is set to 1.0 before any rows are written. builtDesc joins
     * four label texts with ", ": for example, field1 "A", field4 "B", field1Label2 "C" and field6
     * "D" give "A, B, C, D". Empty fields still keep their separators, as in "A, , C, D".
     */
    private void addOrderRows()
    {
        app.setGlobalNumVar(6, 1.0);
        String builtDesc = field1Label.getText() + ", " + field4Label.getText() + ", " + field1Label2.getText() + ", "
                + field6Label.getText();
        // Each add() on table 190 is followed by writes to columns 0 through 6. Column 5 goes
        // through setValue rather than setNumValue, and columns 0 and 1 are always zero.
        GetTableProxy(190).add();
        GetTableProxy(190).setNumValue(0.0, 0.0);
        GetTableProxy(190).setNumValue(1.0, 0.0);
        GetTableProxy(190).setStringValue(2.0, field8Label.getText());
        GetTableProxy(190).setStringValue(3.0, totalValueLabel.getText());
        GetTableProxy(190).setValue(5.0, 1.0);
        GetTableProxy(190).setStringValue(4.0, app.getLangString(333));
        GetTableProxy(190).setStringValue(6.0, builtDesc);
        // Each checked option adds one more row, with language string 412 in column 2, the
        // option's value label in column 3 and an empty column 6. With both boxes checked, one
        // press appends three rows. Nothing here removes earlier rows, so each press appends a
        // fresh set.
        if (optionCheckBox1.isChecked())
        {
            GetTableProxy(190).add();
            GetTableProxy(190).setNumValue(0.0, 0.0);
            GetTableProxy(190).setNumValue(1.0, 0.0);
            GetTableProxy(190).setStringValue(2.0, app.getLangString(412));
            GetTableProxy(190).setStringValue(3.0, option1ValueLabel.getText());
            GetTableProxy(190).setValue(5.0, 1.0);
            GetTableProxy(190).setStringValue(4.0, app.getLangString(304));
            GetTableProxy(190).setStringValue(6.0, "");
        }
        if (optionCheckBox2.isChecked())
        {
            GetTableProxy(190).add();
            GetTableProxy(190).setNumValue(0.0, 0.0);
            GetTableProxy(190).setNumValue(1.0, 0.0);
            GetTableProxy(190).setStringValue(2.0, app.getLangString(412));
            GetTableProxy(190).setStringValue(3.0, option2ValueLabel.getText());
            GetTableProxy(190).setValue(5.0, 1.0);
            GetTableProxy(190).setStringValue(4.0, app.getLangString(305));
            GetTableProxy(190).setStringValue(6.0, "");
        }
        // The form switch to 34 happens only after all rows are written.
        app.showForm(34);
    }
    
    private void openForm4()
    {
        app.showForm(4);
    }
    
    private void openForm1()
    {
        app.showForm(1);
    }
    
    /**
     * setIndex(0.0) moves the current row of table 135 before column 2 is read. Option 2 uses row
     * 1 the same way, so the table's position is left wherever the last call put it. Unchecking
     * only clears the label and does not touch the table.
     */
    private void updateOption1()
    {
        if (optionCheckBox1.isChecked())
        {
            GetTableProxy(135).setIndex(0.0);
            option1ValueLabel.setValue(GetTableProxy(135).getStringValue(2.0));
        }
        else
        {
            option1ValueLabel.setValue("");
        }
    }
    
    /**
     * Same as updateOption1, but reads row 1 of table 135 and writes to option2ValueLabel.
     */
    private void updateOption2()
    {
        if (optionCheckBox2.isChecked())
        {
            GetTableProxy(135).setIndex(1.0);
            option2ValueLabel.setValue(GetTableProxy(135).getStringValue(2.0));
        }
        else
        {
            option2ValueLabel.setValue("");
        }
    }
    
    /**
     * show() runs only after filePrint returns; if filePrint throws, the label stays hidden.
     */
    private void printForm()
    {
        // Hide the print caption so it does not appear on the printout
        printLabel.hide();
        app.filePrint();
        printLabel.show();
    }
}
