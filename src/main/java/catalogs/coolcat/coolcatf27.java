/*
 * Shows a 640 by 480 order summary form built from labels, buttons, hotspots, frames and two check
 * boxes. The application calls respondToEvent, which dispatches on the event type and then on the
 * object index. Event type 2 on the form (index -1) copies the customer name and fields of table
 * 148 into the lineNValue labels. Event type 0 on a control goes to another form, updates an
 * option label, prints, or submits the order. submitOrder reads back the label texts that
 * loadOrderData and the option handlers wrote, appends rows to table 190, and then shows form 34.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JCheckBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

//-------------------------------------------------------------------------
// coolcatf27
//-------------------------------------------------------------------------
public class coolcatf27 extends JForm {
    /**
     * Built in the field initializer, which runs after the super call and before the constructor
     * body; its image is attached in the constructor.
     */
    private JPicture logoPicture = 
                new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
    private JStatic itemLabel1;
    private JStatic itemLabel2;
    private JStatic itemLabel3;
    private JStatic titleLabel;
    private JStatic descriptionLabel;
    private JStatic notesLabel;
    private JButton leftButton;
    private JButton rightButton;
    private JButton homeButton;
    private JButton sliderButton;
    private JStatic printArea;
    private JStatic captionLabel;
    private JStatic captionLabelB;
    /**
     * Each lineNValue label shows field N of table 148 and is filled by loadOrderData; submitOrder
     * later reads these texts back with getText.
     */
    private JStatic line1Value;
    private JStatic line2Value;
    private JStatic line3Value;
    private JStatic line4Value;
    private JStatic line0Value;
    private JStatic line5Value;
    private JStatic line6Value;
    private JStatic line7Value;
    private JStatic line8Value;
    private JButton orderButton;
    /**
     * The only hotspot built in a field initializer; the respondToEvent case for index 41 sends it
     * to form 4.
     */
    private JHotspot leftHotspot = 
                new JHotspot(app, 41, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
    private JHotspot item1Hotspot;
    private JHotspot item2Hotspot;
    private JStatic headingLabelA;
    private JStatic headingLabelB;
    private JStatic sideLabel1;
    private JPicture arrowPicture;
    private JStatic priceLabel;
    private JStatic line10Value;
    private JStatic amountLabel;
    private JStatic line11Value;
    private JStatic totalLabel;
    private JStatic customerNameLabel;
    private JStatic addressLabel;
    private JStatic captionLabelC;
    private JStatic fieldLabelA;
    private JStatic fieldLabelB;
    private JStatic fieldLabelC;
    private JStatic fieldLabelD;
    private JStatic valueLabelA;
    private JStatic valueLabelB;
    /**
     * Toggling either box rewrites its optionNText label, and submitOrder checks each box to
     * decide whether to write an extra order row.
     */
    private JCheckBox includeOption1Check;
    private JCheckBox includeOption2Check;
    private JStatic option1Text;
    private JStatic option2Text;
    private JButton printButton;
    private JStatic footerLabel;
    private JStatic sectionLabelA;
    private JStatic sectionLabelB;
    private JFrame topFrame;
    private JFrame middleFrame;
    private JFrame bottomFrame;
    private JStatic smallLabelA;
    private JStatic smallLabelB;

    //---------------------------------------------------------------------
    public coolcatf27() {
        super(27, 0, 0, 640, 480, 2, -1, 0, 339, 65535, 0);
        // Each control's second constructor argument is its object index, the value respondToEvent
        // receives as objIndex; for example, 6 is leftButton and 106 is printButton.
        itemLabel1  = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
        itemLabel2 = new JStatic(app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0);
        itemLabel3 = new JStatic(app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0);
        item1Hotspot = new JHotspot(app, 42, 30, 119, 98, 17, 16, -1, 0, 65535, 77, 1);
        item2Hotspot = new JHotspot(app, 43, 30, 139, 98, 17, 16, -1, 0, 65535, 78, 1);
        sideLabel1 = new JStatic(app, 56, 10, 52, 120, 43, 4, 8, 4, 515, 65535, 512);
        customerNameLabel = new JStatic(app, 57, 8, 94, 116, 20, 4, 8, 3, 340, 65535, 512);
        arrowPicture = new JPicture(app, 5, 17, 160, 25, 14, -1, -1, 0, 65535, 65535, 1);
        leftButton = new JButton(app, 6, 552, 386, 34, 30, 4, 1, 0, 65535, 143, 0);
        rightButton = new JButton(app, 7, 586, 386, 34, 30, 4, 1, 0, 65535, 65535, 0);
        printArea = new JStatic(app, 12, 540, 366, 80, 16, 1, -1, 0, 54, 65535, 256);
        homeButton = new JButton(app, 13, 518, 386, 34, 30, 4, 1, 0, 65535, 79, 0);
        sliderButton = new JButton(app, 14, 418, 386, 66, 30, 4, 1, 0, 65535, 81, 0);
        titleLabel = new JStatic(app, 15, 158, 18, 100, 20, 4, -1, 5, 56, 65535, 0);
        sectionLabelA = new JStatic(app, 16, 158, 44, 90, 18, 4, -1, 0, 291, 65535, 1024);
        sectionLabelB = new JStatic(app, 19, 158, 92, 88, 16, 4, -1, 0, 298, 65535, 1024);
        priceLabel = new JStatic(app, 20, 384, 126, 90, 16, 4, -1, 0, 327, 65535, 1024);
        descriptionLabel = new JStatic(app, 21, 158, 208, 150, 20, 4, -1, 5, 57, 65535, 0);
        notesLabel = new JStatic(app, 23, 158, 294, 300, 30, 4, -1, 5, 58, 65535, 0);
        totalLabel = new JStatic(app, 24, 384, 318, 80, 18, 4, -1, 0, 303, 65535, 1024);
        line11Value = new JStatic(app, 25, 444, 318, 100, 18, 10, -1, 0, 62, 65535, 0);
        captionLabel = new JStatic(app, 27, 248, 44, 130, 16, 2, -1, 0, 340, 65535, 0);
        line2Value = new JStatic(app, 30, 248, 76, 68, 16, 2, -1, 0, 65, 65535, 0);
        line3Value = new JStatic(app, 31, 248, 92, 100, 14, 2, -1, 0, 64, 65535, 0);
        captionLabelB = new JStatic(app, 32, 158, 60, 70, 14, 4, -1, 0, 503, 65535, 1024);
        line1Value = new JStatic(app, 34, 248, 60, 100, 14, 2, -1, 0, 69, 65535, 0);
        topFrame = new JFrame(app, 37, 132, 6, 494, 194, 4, -1, 0, 65535, 65535, 7);
        middleFrame = new JFrame(app, 38, 132, 204, 494, 80, 4, -1, 0, 65535, 65535, 7);
        bottomFrame = new JFrame(app, 39, 132, 288, 494, 134, 4, -1, 0, 65535, 65535, 7);
        orderButton = new JButton(app, 40, 484, 386, 34, 30, -1, 1, 0, 65535, 80, 0);
        headingLabelA = new JStatic(app, 46, 384, 42, 110, 16, 4, -1, 0, 330, 65535, 0);
        headingLabelB = new JStatic(app, 47, 470, 42, 152, 16, 2, -1, 0, 345, 65535, 0);
        addressLabel = new JStatic(app, 76, 470, 58, 155, 52, 2, -1, 0, 302, 65535, 0);
        amountLabel = new JStatic(app, 77, 384, 238, 50, 20, 4, -1, 0, 193, 65535, 0);
        fieldLabelA = new JStatic(app, 78, 158, 76, 68, 14, 4, -1, 0, 294, 65535, 0);
        fieldLabelB = new JStatic(app, 79, 158, 126, 78, 16, 4, -1, 0, 344, 65535, 0);
        line10Value = new JStatic(app, 80, 434, 238, 98, 20, 10, -1, 0, 65535, 65535, 0);
        line4Value = new JStatic(app, 81, 248, 126, 106, 16, 2, -1, 0, 319,  65535, 0);
        captionLabelC = new JStatic(app, 82, 384, 58, 86, 30, 4, -1, 0, 301, 65535, 0);
        line0Value = new JStatic(app, 85, 470, 126, 170, 18, 2, -1, 0,65535,65535, 0);
        includeOption1Check = new JCheckBox(app, 94, 158, 350, 110, 20, 4, -1, 0, 304, 65535, 0);
        fieldLabelC = new JStatic(app, 95, 158, 142, 78, 16, 4, -1, 0, 294, 65535, 0);
        fieldLabelD = new JStatic(app, 96, 158, 158, 88, 16, 4, -1, 0, 298, 65535, 0);
        line5Value = new JStatic(app, 97, 248, 142, 100, 16, 2, -1, 0,65535,65535, 0);
        line6Value = new JStatic(app, 98, 248, 158, 100, 16, 2, -1, 0, 65535,65535, 0);
        includeOption2Check = new JCheckBox(app, 99, 158, 370, 110, 20, 4, -1, 0, 305,  65535, 0);
        option1Text = new JStatic(app, 100, 270, 352, 98, 18, 10, -1, 0, 65535,65535, 0);
        option2Text = new JStatic(app, 101, 270, 372, 90, 20, 10, -1, 0, 65535,65535, 0);
        valueLabelA = new JStatic(app, 102, 384, 142, 90, 16, 4, -1, 0, 337,  65535, 1024);
        line7Value = new JStatic(app, 103, 470, 142, 144, 18, 2, -1, 0, 65535,65535, 0);
        valueLabelB = new JStatic(app, 104, 384, 158, 130, 30, 4, -1, 0, 331, 65535, 1024);
        line8Value = new JStatic(app, 105, 470, 158, 146, 18, 2, -1, 0, 65535, 65535, 0);
        printButton = new JButton(app, 106, 384, 386, 34, 30, 1, 1, 0, 65535,  418, 0);
        footerLabel = new JStatic(app, 107, 158, 334, 150, 20, 4, -1, 0, 495, 65535, 0);
        smallLabelA = new JStatic(app, 108, 326, 60, 32, 16, 2, -1, 0, 154, 65535, 0);
        smallLabelB = new JStatic(app, 109, 326, 76, 32, 16, 2, -1, 0, 154, 65535, 0);

        //-----------------------------------------------------------------
        leftButton.addPicture("LEFT.png");
        // Every button is given its image before it is added, so each is registered already
        // complete.
        Add(leftButton);
        rightButton.addPicture("RIGHT.png");
        Add(rightButton);
        homeButton.addPicture("HOME.png");
        Add(homeButton);
        sliderButton.addPicture("SLIDER.png");
        Add(sliderButton);
        orderButton.addPicture("ORDER.png");
        Add(orderButton);
        Add(leftHotspot);
        Add(item1Hotspot);
        Add(item2Hotspot);
        Add(includeOption1Check);
        Add(includeOption2Check);
        printButton.addPicture("PRINT.png");
        Add(printButton);
        Add(sectionLabelA);
        Add(itemLabel1);
        Add(itemLabel2);
        Add(itemLabel3);
        Add(printArea);
        Add(titleLabel);
        Add(sectionLabelB);
        Add(descriptionLabel);
        Add(notesLabel);
        Add(valueLabelA);
        Add(valueLabelB);
        Add(amountLabel);
        Add(fieldLabelA);
        Add(fieldLabelB);
        Add(fieldLabelC);
        Add(fieldLabelD);
        Add(footerLabel);
        Add(smallLabelA);
        Add(smallLabelB);
        Add(priceLabel);
        Add(totalLabel);
        Add(line11Value);
        Add(captionLabel);
        Add(line2Value);
        Add(line3Value);
        Add(captionLabelB);
        Add(line1Value);
        Add(headingLabelA);
        Add(headingLabelB);
        Add(sideLabel1);
        Add(customerNameLabel);
        Add(addressLabel);
        Add(line10Value);
        Add(line4Value);
        Add(captionLabelC);
        Add(line0Value);
        Add(line5Value);
        Add(line6Value);
        Add(option1Text);
        Add(option2Text);
        Add(line7Value);
        Add(line8Value);
        // Pictures take an extra leading argument 0 in addPicture, which button images do not.
        logoPicture.addPicture(0,"clogo.png");
        Add(logoPicture);
        arrowPicture.addPicture(0,"rarrow.png");
        Add(arrowPicture);
        // The three frames are added last, after the background colour is set and after every
        // control they surround.
        setBkgdColor(8);
        Add(topFrame);
        Add(middleFrame);
        Add(bottomFrame);
    }

    //---------------------------------------------------------------------
    // respondToEvent
    //---------------------------------------------------------------------
    public int respondToEvent(int objIndex, int eventType) {
        // Only event types 0 and 2 are handled; returning 1 marks an event as handled.
        switch (eventType) {
            case 0:
                // Event type 0; objIndex -1 is the form itself.
                switch (objIndex) {
                    // The form's own type-0 event disables rightButton, and no case below handles
                    // index 7, so that button never acts.
                    case -1: disableRightButton(); return 1;
                    case 6: goToForm26(); return 1;   // leftButton
                    case 13: goToForm0(); return 1;   // homeButton
                    case 14: goToForm7(); return 1;   // sliderButton
                    case 40: submitOrder(); return 1; // orderButton
                    case 41: goToForm4(); return 1;   // leftHotspot
                    case 42: goToForm1(); return 1;   // item1Hotspot
                    // Unlike leftButton, which also opens form 26 through goToForm26, this hotspot
                    // uses the two-argument showForm with -1.
                    case 43: app.showForm(26, -1); return 1; // item2Hotspot
                    case 94: updateOption1Text(); return 1;  // includeOption1Check
                    case 99: updateOption2Text(); return 1;  // includeOption2Check
                    case 106: printForm(); return 1; // printButton
                }
                // Indices with no case here, such as clicks on labels or rightButton, fall through
                // to return 0.
                break;

            case 2:
                // Load order data.
                switch (objIndex) {
                    // Event type 2 reaches only the form itself; it loads the order data that
                    // submitOrder later depends on.
                    case -1: loadOrderData(); return 1;
                }
                break;
        }
        return 0; // not finished processing the event
        
    }

    //---------------------------------------------------------------------
    private void disableRightButton() {
        rightButton.setEnabled(false);
    }

    //---------------------------------------------------------------------
    private void loadOrderData() {
        // Mod string variable 14, element 0, supplies the name shown in customerNameLabel.
        customerNameLabel.setValue(app.getModStringVar(14, 0));
        // Each read calls GetTableProxy(148) again and never sets a record index, so the values
        // come from whatever record of table 148 is current. Fields 9 and above 11 are not read.
        line0Value.setValue(GetTableProxy(148).getStringValue(0.0));
        line1Value.setValue(GetTableProxy(148).getStringValue(1.0));
        line2Value.setValue(GetTableProxy(148).getStringValue(2.0));
        line3Value.setValue(GetTableProxy(148).getStringValue(3.0));
        line4Value.setValue(GetTableProxy(148).getStringValue(4.0));
        line5Value.setValue(GetTableProxy(148).getStringValue(5.0));
        line6Value.setValue(GetTableProxy(148).getStringValue(6.0));
        line7Value.setValue(GetTableProxy(148).getStringValue(7.0));
        line8Value.setValue(GetTableProxy(148).getStringValue(8.0));
        line10Value.setValue(GetTableProxy(148).getStringValue(10.0));
        line11Value.setValue(GetTableProxy(148).getStringValue(11.0));

        // Re-evaluate the option check boxes.
        includeOption1Check.reEvaluate();
        includeOption2Check.reEvaluate();
    }

    //---------------------------------------------------------------------
    private void goToForm26() {
        app.showForm(26);
    }
    
    //---------------------------------------------------------------------
    private void goToForm0() {
        app.showForm(0);
    }

    //---------------------------------------------------------------------
    private void goToForm7() {
        app.showForm(7);
    }

    //---------------------------------------------------------------------
    private void submitOrder() {
        // Set global numeric variable 6.
        app.setGlobalNumVar(6, 1.0);

        // Join the address fields into one comma-separated string.
        String addressInfo = line1Value.getText() + ", " +
                             line2Value.getText() + ", " +
                             line3Value.getText() + ", " +
                             line4Value.getText() + ", " +
                             line5Value.getText() + ", " +
                             line6Value.getText() + ", " +
                             line0Value.getText() + ", " +
                             line8Value.getText();

        // Add a new row to the orders table for this order.
        // - Start by adding a new row
        GetTableProxy(190).add();

        // - Set key fields
        GetTableProxy(190).setNumValue(0.0, 0.0);
        GetTableProxy(190).setNumValue(1.0, 0.0);

        // - Set other fields
        GetTableProxy(190).setStringValue(2.0, line10Value.getText());
        GetTableProxy(190).setStringValue(3.0, line11Value.getText());
        GetTableProxy(190).setValue(5.0, 1.0);
        GetTableProxy(190).setStringValue(4.0, app.getLangString(581));
        GetTableProxy(190).setStringValue(6.0, addressInfo);           // address line

        // Add a row for the first option if it is selected.
        if (includeOption1Check.isChecked()) {
            // Add a new row to the orders table for the option.
            // - Start by adding a new row
            GetTableProxy(190).add();

            // - Set key fields
            GetTableProxy(190).setNumValue(0.0, 0.0);
            GetTableProxy(190).setNumValue(1.0, 0.0);

            // - Set other fields
            GetTableProxy(190).setStringValue(2.0, app.getLangString(412));
            GetTableProxy(190).setStringValue(3.0, option1Text.getText());
            GetTableProxy(190).setValue(5.0, 1.0);
            // Field 4 is the only field that differs between the two option rows: language string
            // 304 here and 305 in the second. Field 6 is left empty because option rows carry no
            // address.
            GetTableProxy(190).setStringValue(4.0, app.getLangString(304));
            GetTableProxy(190).setStringValue(6.0, "");
        }

        // Add a row for the second option if it is selected.
        if (includeOption2Check.isChecked()) {
            // Add a new row to the orders table for the option.
            // - Start by adding a new row
            GetTableProxy(190).add();

            // - Set key fields
            GetTableProxy(190).setNumValue(0.0, 0.0);
            GetTableProxy(190).setNumValue(1.0, 0.0);

            // - Set other fields
            GetTableProxy(190).setStringValue(2.0, app.getLangString(412));
            GetTableProxy(190).setStringValue(3.0, option2Text.getText());
            GetTableProxy(190).setValue(5.0, 1.0);
            GetTableProxy(190).setStringValue(4.0, app.getLangString(305));
            GetTableProxy(190).setStringValue(6.0, "");
        }

        // Show the next form.
        app.showForm(34);
    }

    //---------------------------------------------------------------------
    private void goToForm4() {
        app.showForm(4);
    }

    //---------------------------------------------------------------------
    private void goToForm1() {
        app.showForm(1);
    }

    //---------------------------------------------------------------------
    private void updateOption1Text() {
        // Option 1 always reads field 2 of record 0 of table 135, and option 2 reads record 1.
        // Both handlers move the same table's current record, so whichever runs last leaves table
        // 135 positioned there.
        if (includeOption1Check.isChecked()) {
            // Go to record 0 of the options table.
            GetTableProxy(135).setIndex(0.0);
            // Show the option text next to the check box.
            option1Text.setValue(GetTableProxy(135).getStringValue(2.0));
        } else {
            // Unchecking clears the label, and submitOrder then skips this option's row.
            option1Text.setValue("");
       }
    }

    //-------------------------------------------------------------------------
    private void updateOption2Text() {
        if (includeOption2Check.isChecked()) {
            // Go to record 1 of the options table.
            GetTableProxy(135).setIndex(1.0);
            // Show the option text next to the check box.
            option2Text.setValue(GetTableProxy(135).getStringValue(2.0));
        } else {
            option2Text.setValue("");
        }
    }

    //-----------------------------------------------------------------
    // Print the page.
    //-----------------------------------------------------------------
    private void printForm() {
        // Hide this label while printing so it does not appear on the
        // printed page.
        printArea.hide();
        app.filePrint();
        printArea.show();
    }
}
