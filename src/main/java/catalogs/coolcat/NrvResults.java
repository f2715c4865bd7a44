/*
 * Builds a fixed form of labels, buttons, hotspots, frames, pictures and a table, and routes their
 * click events to navigation, printing and ordering actions through respondToEvent. Event 2 on id
 * -1 runs onPage3Activated, which fills labels from table proxy 148 and selects the last table
 * row. Picking a row (event 0 on id 36) runs onTableRowSelected, which looks the item up in table
 * proxy 180 and fills the item, supplier and status labels. submitOrder reads those labels back
 * into a new row of table proxy 190, so its details are complete only after both earlier steps
 * have run.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

/**
 * The second constructor argument of each control is the id that respondToEvent switches on, for
 * example 6 for leftButton, 36 for itemTable and 40 for orderButton.
 */
public class NrvResults extends JForm
{

/**
 * Created in a field initializer; its image is attached at the end of the constructor.
 */
private JPicture logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 0xFFFF, 0xFFFF, 768 * 4096);
private JStatic itemLabel1;
private JStatic itemLabel2;
private JStatic itemLabel3;
private JPicture arrowPicture;
private JButton leftButton;
private JButton rightButton;
private JStatic printingLabel;
private JButton homeButton;
private JButton sliderButton;
private JStatic headerLabel;
private JStatic customerLabel;
private JStatic addressLabel;
private JStatic phoneLabel;
private JStatic orderNumberLabel;
private JStatic dateLabel;
private JStatic notesLabel;
private JStatic totalLabel;
private JStatic itemNameLabel;
private JStatic quantityLabel;
private JStatic nameValueLabel;
private JStatic priceLabel;
private JStatic totalPriceLabel;
private JStatic descLabel;
private JStatic codeLabel;
private JTable itemTable;
private JFrame frame1;
private JFrame frame2;
private JFrame frame3;
private JButton orderButton;
private JHotspot menuHotspot = new JHotspot(app, 41, 4, 6, 100, 43, 16, 8, 0, 0xFFFF, 141, 1);
private JHotspot rowHotspot1;
private JHotspot rowHotspot2;
private JStatic subLabel1;
private JStatic subLabel2;
private JStatic amountLabel;
private JStatic supplierLabel;
private JStatic headerBanner = new JStatic(app, 56, 10, 52, 120, 22, 4, 8, 4, 183, 0xFFFF, 512);
private JStatic pageTitleLabel = new JStatic(app, 57, 8, 68, 116, 20, 4, 8, 3, 0xFFFF, 0xFFFF, 512);
private JStatic sizeLabel;
private JStatic statusLabel;
private JStatic detailPanel;
private JStatic extraLabel1;
private JStatic extraValueLabel;
private JStatic gridLabel1;
private JStatic gridLabel2;
private JStatic unitLabel;
private JButton printButton;

public NrvResults()
{
    // The form is 640 by 480, and the controls below are placed in absolute coordinates inside
    // that area.
    super(31, 0, 0, 640, 480, 2, -1, 0, 0x0161, 0xFFFF, 0);
    // Every control is constructed first and only attached with Add further down; itemTable is the
    // only one built but never passed to Add before its view id is set.
    itemLabel1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 0x0020, 0xFFFF, 0);
    itemLabel2 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 0x0021, 0xFFFF, 0);
    itemLabel3 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 0x0022, 0xFFFF, 0);
    rowHotspot1 = new JHotspot(app, 42, 30, 119, 98, 17, 16, -1, 0, -1, -1, 1);
    rowHotspot2 = new JHotspot(app, 43, 30, 139, 98, 17, 16, -1, 0, 0xFFFF, 78, 1);
    arrowPicture = new JPicture(app, 5, 20, 160, 21, 14, -1, -1,  0, 0xFFFF, 0xFFFF, 1);
    leftButton = new JButton(app, 6, 552, 386, 34, 30, 4, 1, 0, 0xFFFF, 143, 0);
    rightButton = new JButton(app, 7, 586, 386, 34, 30, 4, 1, 0, 0xFFFF, 0xFFFF, 0);
    printingLabel = new JStatic(app, 12, 545, 366, 80, 16, 1, -1, 0, 0x0036, 0xFFFF, 256);
    homeButton = new JButton(app, 13, 518, 386, 34, 30, 4, 1, 0, 0xFFFF, 79, 0);
    sliderButton = new JButton(app, 14, 418, 386, 66, 30, 4, 1, 0, 0xFFFF, 81, 0);
    headerLabel = new JStatic(app, 15, 158, 18, 100, 20, 4, -1, 5, 0x0038, 0xFFFF, 0);
    customerLabel = new JStatic(app, 16, 158, 44, 130, 20, 4, -1, 0, 220, 0xFFFF, 1024);
    addressLabel = new JStatic(app, 17, 158, 60, 150, 20, 4, -1, 0, 45, 0xFFFF, 1024);
    phoneLabel = new JStatic(app, 18, 158, 76, 150, 20, 4, -1, 0, 46, 0xFFFF, 1024);
    orderNumberLabel = new JStatic(app, 21, 158, 174, 150, 20, 4, -1, 5, 0x0039, 0xFFFF, 0);
    dateLabel = new JStatic(app, 22, 158, 208, 136, 16, 4, -1, 0, 270, 0xFFFF, 1024);
    notesLabel = new JStatic(app, 23, 158, 294, 100, 30, 4, -1, 5, 0x003A, 0xFFFF, 0);
    totalLabel = new JStatic(app, 24, 370, 318, 80, 18, 4, -1, 0, 357, 0xFFFF, 1024);
    itemNameLabel = new JStatic(app, 25, 428, 318, 68, 16, 10, -1, 0, 0x003E, 0xFFFF, 0);
    quantityLabel = new JStatic(app, 26, 284, 208, 40, 18, 2, -1, 0, 0x003F, 0xFFFF, 0);
    nameValueLabel = new JStatic(app, 27, 290, 44, 52, 16, 2, -1, 0, 0x0044, 0xFFFF, 0);
    priceLabel = new JStatic(app, 28, 290, 60, 60, 16, 2, -1, 0, 0x0043, 0xFFFF, 0);
    totalPriceLabel = new JStatic(app, 29, 290, 76, 60, 20, 2, -1, 0, 0x0042, 0xFFFF, 0);
    descLabel = new JStatic(app, 32, 420, 60, 100, 14, 4, -1, 0, 179, 0xFFFF, 1024);
    codeLabel = new JStatic(app, 34, 524, 60, 92, 14, 2, -1, 0, 0x0045, 0xFFFF, 0);
    itemTable = new JTable(app, 36, 356, 176, 264, 96, -1, -1,  0, 170, 0xFFFF, 0);
    frame1 = new JFrame(app, 37, 132, 6, 494, 156, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
    frame2 = new JFrame(app, 38, 132, 168, 494, 114, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
    frame3 = new JFrame(app, 39, 132, 288, 494, 134, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
    orderButton = new JButton(app, 40, 484, 386, 34, 30, -1, 1, 0, 0xFFFF, 80, 0);
    subLabel1 = new JStatic(app, 44, 420, 44, 130, 16, 4, -1, 0, 0x0030, 0xFFFF, 0);
    amountLabel = new JStatic(app, 45, 524, 44, 40, 18, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
    subLabel2 = new JStatic(app, 49, 158, 124, 100, 16, 4, -1, 0, 0x013A, 0xFFFF, 0);
    supplierLabel = new JStatic(app, 52, 290, 124, 98, 16, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
    sizeLabel = new JStatic(app, 58, 158, 224, 118, 16, 4, -1, 0, 118, 0xFFFF, 0);
    statusLabel = new JStatic(app, 59, 284, 224, 80, 30, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
    unitLabel = new JStatic(app, 69, 323, 208, 30, 20, 2, -1, 0, 134, 0xFFFF, 0);
    gridLabel1 = new JStatic(app, 70, 340, 60, 30, 16, 2, -1, 0, 134, 0xFFFF, 0);
    gridLabel2 = new JStatic(app, 71, 340, 76, 30, 16, 2, -1, 0, 154, 0xFFFF, 0);
    printButton = new JButton(app, 78, 384, 386, 34, 30, 1, 1, 0, 0xFFFF, 418, 0);
    detailPanel = new JStatic(app, 79, 6, 216, 120, 206, 12, -1, 0, 0xFFFF, 0xFFFF, 514);
    extraLabel1 = new JStatic(app, 80, 158, 256, 118, 20, 4, -1, 0, 356, 0xFFFF, 0);
    extraValueLabel = new JStatic(app, 81, 284, 256, 66, 18, 2, -1, 0, 0xFFFF, 0xFFFF, 0);

    Add(headerLabel);
    Add(customerLabel);
    Add(addressLabel);
    Add(phoneLabel);
    Add(orderNumberLabel);
    Add(dateLabel);
    Add(notesLabel);
    Add(totalLabel);
    // Each button gets its picture before it is added to the form.
    leftButton.addPicture("LEFT.png");
    Add(leftButton);
    rightButton.addPicture("RIGHT.png");
    Add(rightButton);
    homeButton.addPicture("HOME.png");
    Add(homeButton);
    sliderButton.addPicture("SLIDER.png");
    Add(sliderButton);
    orderButton.addPicture("ORDER.png");
    Add(orderButton);
    Add(menuHotspot);
    Add(rowHotspot1);
    Add(rowHotspot2);
    printButton.addPicture("PRINT.png");
    Add(printButton);
    Add(frame1);
    Add(frame2);
    Add(frame3);
    Add(itemLabel1);
    Add(itemLabel2);
    Add(itemLabel3);
    Add(printingLabel);
    Add(itemNameLabel);
    Add(quantityLabel);
    Add(nameValueLabel);
    Add(priceLabel);
    Add(descLabel);
    Add(totalPriceLabel);
    Add(codeLabel);
    Add(subLabel1);
    Add(amountLabel);
    Add(subLabel2);
    Add(supplierLabel);
    Add(headerBanner);
    Add(pageTitleLabel);
    Add(sizeLabel);
    Add(statusLabel);
    Add(unitLabel);
    Add(detailPanel);
    Add(extraLabel1);
    Add(extraValueLabel);
    Add(gridLabel1);
    Add(gridLabel2);

    // The view id is set before the table is added, so it is in place from the first Add.
    itemTable.setViewId(254.0);
    Add(itemTable);

    logoPicture.addPicture(0, "clogo.png");
    Add(logoPicture);
    arrowPicture.addPicture(0, "rarrow.png");
    Add(arrowPicture);

    setBkgdColor(8);
}

/**
 * Returns 1 when the id and event pair is handled and 0 otherwise, so any id or event number not
 * listed falls through to a default that returns 0.
 */
public int respondToEvent(int aCtrlId, int aEventNum)
{
    if (aEventNum == 0)
        switch (aCtrlId)
        {
            // Id -1 with event 0 only disables rightButton; the same id with event 2 runs
            // onPage3Activated in the else branch.
            case -1:
                disableRightButton();
                break;

            // leftButton (id 6) and rowHotspot2 (id 43) both open form 30 with a second argument
            // of -1, while the other navigation cases pass only the form number.
            case 6:
                app.showForm(30, -1);
                break;

            case 42:
            app.showForm(1);
                break;

            case 41:
            app.showForm(4);
                break;

            case 78:
                printForm();
                break;

            case 13:
            app.showForm(0);
                break;

            case 14:
            app.showForm(7);
                break;

            case 43:
                app.showForm(30, -1);
                break;

            // A click on itemTable refreshes the item details for the selected row.
            case 36:
                onTableRowSelected();
                break;

            case 40:
                submitOrder();
                break;

            default:
                return 0;
        }
    else
        switch (aCtrlId)
        {
            case -1:
                switch (aEventNum)
                {
                    case 2:
                        onPage3Activated();
                        break;

                    default:
                        return 0;
                }
            // Without this break, case -1 would fall into default and report the handled event as
            // unhandled with 0.
            break;

            default:
                return 0;
        }
    return 1;
}

private void disableRightButton()
{
    rightButton.setEnabled(false);
}

private void onPage3Activated()
{
// Set on every activation and never reset in this class.
NrvParams.nrvPage3Activated = true;

// The page title comes from module string variable 14.
pageTitleLabel.setValue(app.getModStringVar(14, 0));

// A module number of 3 or more hides the extra label pair; smaller values show it.
if (app.getModNumVar(11, 0) >= 3)
{
    extraLabel1.hide();			
    extraValueLabel.hide();		
}
else
{
    extraLabel1.show();			
    extraValueLabel.show();		
}

// Conversion factors come from global number variables; the price and quantity labels share
// variable 4, the two total labels share variables 10 and 11.
priceLabel.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
totalPriceLabel.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11));
amountLabel.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11));
quantityLabel.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
extraValueLabel.setConvFactor(app.getGlobalNumVar(5), 0.0);
itemTable.setConvFactor(2, app.getGlobalNumVar(7), app.getGlobalNumVar(8));

// This check runs after the one above and so decides the final visibility: column 9 of table 148
// equal to "3" shows both labels, any other value hides them, whatever module variable 11 held.
if (GetTableProxy(148).getStringValue(9.0).compareTo("3") == 0)
{
    extraValueLabel.show();			
    extraLabel1.show();				
}
else
{
    extraValueLabel.hide();			
    extraLabel1.hide();				
}

detailPanel.hide();			

// Columns 0, 1, 2, 6, 7 and 8 of the current row of table 148 feed six labels; nameValueLabel is
// later read back by submitOrder.
nameValueLabel.setValue(GetTableProxy(148).getStringValue(0.0));
priceLabel.setValue(GetTableProxy(148).getStringValue(1.0));
totalPriceLabel.setValue(GetTableProxy(148).getStringValue(2.0));
amountLabel.setValue(GetTableProxy(148).getStringValue(6.0));
codeLabel.setValue(GetTableProxy(148).getStringValue(7.0));
quantityLabel.setValue(GetTableProxy(148).getStringValue(8.0));

// select the last row of the table
itemTable.update();
// A table with 5 rows gives index 4; an empty table gives -1.
double lastIndex = itemTable.getCount() - 1;
itemTable.setIndex(lastIndex);
itemTable.reEvaluate();
// The first three columns are set to 78 each before layoutColumns recomputes the layout, then the
// selection is scrolled into view.
itemTable.SetColumnWidth(0, 78);
itemTable.SetColumnWidth(1, 78);
itemTable.SetColumnWidth(2, 78);
itemTable.layoutColumns();
itemTable.setSizeMode(3);			
itemTable.scrollSelection();

}

private void onTableRowSelected()
{
// Column 3 of the selected row is the key shared by the label and the lookup below.
itemNameLabel.setValue(itemTable.getStringValue(3.0));

// Moves table 180 to the row whose column 7 equals that key; the reads that follow use whatever
// row this leaves current.
GetTableProxy(180).findValue(7.0, itemTable.getStringValue(3.0));

// A zero in column 2 selects language string 241, any other value 242.
if (GetTableProxy(180).getNumValue(2.0) == 0)
    statusLabel.setLangString(241.0);
else
    statusLabel.setLangString(242.0);

supplierLabel.setValue(GetTableProxy(180).getStringValue(3.0));

// Uses the same column 9 test as onPage3Activated, so the extra value is only filled while its
// labels are shown.
if (GetTableProxy(148).getStringValue(9.0).compareTo("3") == 0)
    extraValueLabel.setValue(itemTable.getNumValue(4.0));
}

private void submitOrder()
{
String orderDetails;

// Global number variable 6 is set to 1 before the order row is written.
app.setGlobalNumVar(6, 1.0);

// With labels "A", "C", "D" and table column 1 "B", the result is "A, B, C, D".
orderDetails = nameValueLabel.getText() + ", " + itemTable.getStringValue(1.0) + ", " + supplierLabel.getText() + ", " + statusLabel.getText();

// add() comes before the setters, which then fill columns 0 to 6 of that row; column 3 takes the
// item name set by onTableRowSelected.
GetTableProxy(190).add();
GetTableProxy(190).setNumValue(0.0, 0.0);
GetTableProxy(190).setNumValue(1.0, 0.0);
GetTableProxy(190).setStringValue(2.0, app.getModStringVar(13, 0));
GetTableProxy(190).setStringValue(3.0, itemNameLabel.getText());
GetTableProxy(190).setNumValue(5.0, 1.0);
GetTableProxy(190).setStringValue(4.0, app.getLangString(354));
GetTableProxy(190).setStringValue(6.0, orderDetails);

// Form 34 opens only after the order row is complete.
app.showForm(34);
}

private void printForm()
{
// The printing label is hidden only for the duration of filePrint and shown again once that call
// returns.
printingLabel.hide();
app.filePrint();
printingLabel.show();
}
}
