/*
 * Shows a results screen built from several linked data tables, and lets the user navigate away,
 * print, or turn the current selection into order rows. When the form receives event 2 on its own
 * id, updateForm reads the mode string into valveType, fills the summary labels from resultRef,
 * and shows or hides widget groups for each mode. It then loads resultsTable and calls
 * updateSelection. Each table selection narrows workRef and looks up the lookup or mop tables to
 * fill the part labels that orderItems later copies into outputRef. valveType, isTeOrPht and
 * useLastRecord are set only by updateForm, so it must run before updateSelection or orderItems.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JCheckBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

public class expansionValveResults extends JForm
{
    private JPicture logoPicture;
    private JStatic unitLabel1;
    private JStatic unitLabel2;
    private JStatic unitLabel3;
    private JPicture arrowPicture;
    private JButton leftButton;
    private JButton rightButton;
    private JStatic printLabel;
    private JButton homeButton;
    private JButton sliderButton;
    private JStatic fieldLabel1;
    private JStatic fieldLabel2;
    private JStatic fieldLabel3;
    private JStatic fieldLabel4;
    private JStatic valueLabel1;
    private JStatic valueLabel2;
    private JStatic fieldLabel5;
    private JStatic valueLabel3;
    private JStatic fieldLabel6;
    private JStatic fieldLabel7;
    private JStatic valueLabel4;
    private JStatic batchLabel;
    private JStatic valueLabel5;
    private JStatic valueLabel6;
    private JStatic valueLabel7;
    private JStatic valueLabel8;
    private JStatic fieldLabel8;
    private JStatic fieldLabel9;
    private JStatic valueLabel9;
    private JStatic valueLabel10;
    private JTable resultsTable;
    private JFrame frame1;
    private JFrame frame2;
    private JFrame frame3;
    private JButton orderButton;
    private JHotspot hotspotHome;
    private JHotspot hotspotPrev;
    private JHotspot hotspotNext;
    private JStatic fieldLabel10;
    private JStatic valueLabel11;
    private JStatic fieldLabel11;
    private JStatic valueLabel12;
    private JStatic fieldLabel12;
    private JStatic fieldLabel13;
    private JStatic fieldLabel14;
    private JStatic valueLabel13;
    private JStatic valueLabel14;
    private JStatic valueLabel15;
    private JStatic fieldLabel15;
    private JStatic valueLabel16;
    private JStatic descriptionLabel;
    private JStatic modeLabel;
    private JStatic fieldLabel16;
    private JStatic valueLabel17;
    private JStatic fieldLabel17;
    private JStatic valueLabel18;
    private JStatic fieldLabel18;
    private JStatic valueLabel19;
    private JStatic valueLabel20;
    private JStatic valueLabel21;
    private JStatic valueLabel22;
    private JStatic valueLabel23;
    private JStatic valueLabel24;
    private JStatic valueLabel25;
    private JStatic valueLabel26;
    private JStatic valueLabel27;
    private JStatic messageLabel;
    private JButton printButton;
    private JStatic label79;
    private JStatic fieldLabel19;
    private JStatic valueLabel28;
    private JCheckBox checkBoxPrimary;
    private JCheckBox checkBoxSecondary;
    private JStatic valueLabel29;
    /**
     * The nine table proxies are static, so every instance of this form shares the same cursors; a
     * filter or index set through one instance is seen by all of them.
     */
    private static DataRef workRef;
    private static DataRef mopRefA;
    private static DataRef mopRefB;
    private static DataRef altRef;
    private static DataRef lookupRefA;
    private static DataRef lookupRef;
    private static DataRef lookupRefB;
    private static DataRef resultRef;
    private static DataRef outputRef;
    /**
     * True only when valveType is "TE" or "PHT". updateSelection uses it to choose the
     * mopRefA/mopRefB path instead of the lookupRef path.
     */
    private boolean isTeOrPht;
    /**
     * Holds the index that updateSelection last handled. It starts at -2, which is neither a valid
     * index nor the -1 "no selection" value, so the first real selection is always processed.
     */
    private int lastSelIndex;
    /**
     * Set from module string var 13 on each updateForm. Every branch compares it by exact,
     * case-sensitive string equality.
     */
    private String valveType;
    /**
     * Set to true only by the T2 branch of updateForm, when column 10 of resultRef matches neither
     * language string 464 nor 466. updateSelection then reads the last workRef row instead of the
     * first.
     */
    private boolean useLastRecord;

    /**
     * Creates every widget with its numeric id and registers it with Add. The second argument of
     * each widget constructor is the id that respondToEvent later switches on; for example
     * homeButton is 13 and resultsTable is 36.
     */
    public expansionValveResults() {
        super(3, 0, 0, 640, 480, 2, -1, 0, 53, 65535, 0);
        this.isTeOrPht = false;
        this.lastSelIndex = -2;
        this.useLastRecord = false;
        // The proxies are fetched only when the first instance is built. Later instances reuse the
        // static references instead of calling GetTableProxy again.
        if (expansionValveResults.workRef == null) {
            expansionValveResults.workRef = this.GetTableProxy(66);
            expansionValveResults.mopRefA = this.GetTableProxy(82);
            expansionValveResults.mopRefB = this.GetTableProxy(83);
            expansionValveResults.altRef = this.GetTableProxy(65);
            expansionValveResults.lookupRefA = this.GetTableProxy(71);
            expansionValveResults.lookupRef = this.GetTableProxy(81);
            expansionValveResults.lookupRefB = this.GetTableProxy(77);
            expansionValveResults.resultRef = this.GetTableProxy(17);
            expansionValveResults.outputRef = this.GetTableProxy(190);
        }
        this.logoPicture = new JPicture(this.app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
        this.hotspotHome = new JHotspot(this.app, 41, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);
        this.unitLabel1 = new JStatic(this.app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);
        this.unitLabel2 = new JStatic(this.app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0);
        this.unitLabel3 = new JStatic(this.app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0);
        this.hotspotPrev = new JHotspot(this.app, 42, 30, 119, 98, 17, 16, -1, 0, -1, -1, 1);
        this.hotspotNext = new JHotspot(this.app, 43, 30, 139, 98, 17, 16, -1, 0, 65535, 78, 1);
        this.descriptionLabel = new JStatic(this.app, 56, 4, 52, 130, 43, 4, 8, 4, 22, 65535, 512);
        this.modeLabel = new JStatic(this.app, 57, 8, 94, 116, 20, 4, 8, 3, 65535, 65535, 512);
        this.arrowPicture = new JPicture(this.app, 5, 14, 160, 16, 14, -1, -1, 0, 65535, 65535, 1);
        this.leftButton = new JButton(this.app, 6, 552, 386, 34, 30, 4, 1, 0, 65535, 143, 0);
        this.rightButton = new JButton(this.app, 7, 586, 386, 34, 30, 4, 1, 0, 65535, 65535, 0);
        this.printLabel = new JStatic(this.app, 12, 540, 366, 80, 16, 1, -1, 0, 54, 65535, 256);
        this.homeButton = new JButton(this.app, 13, 518, 386, 34, 30, 4, 1, 0, 65535, 79, 0);
        this.sliderButton = new JButton(this.app, 14, 418, 386, 66, 30, 4, 1, 0, 65535, 81, 0);
        this.fieldLabel1 = new JStatic(this.app, 15, 158, 18, 140, 20, 4, -1, 5, 56, 65535, 0);
        this.fieldLabel2 = new JStatic(this.app, 16, 158, 44, 140, 20, 4, -1, 0, 59, 65535, 1024);
        this.fieldLabel3 = new JStatic(this.app, 17, 158, 60, 140, 18, 4, -1, 0, 45, 65535, 1024);
        this.fieldLabel4 = new JStatic(this.app, 18, 158, 76, 140, 25, 4, -1, 0, 46, 65535, 1024);
        this.valueLabel1 = new JStatic(this.app, 19, 384, 118, 150, 25, 4, -1, 0, 49, 65535, 1024);
        this.valueLabel2 = new JStatic(this.app, 20, 384, 134, 150, 25, 4, -1, 0, 50, 65535, 1024);
        this.fieldLabel5 = new JStatic(this.app, 21, 158, 194, 140, 25, 4, -1, 5, 57, 65535, 0);
        this.valueLabel3 = new JStatic(this.app, 22, 158, 224, 160, 30, 4, -1, 0, 60, 65535, 1024);
        this.fieldLabel6 = new JStatic(this.app, 23, 158, 294, 100, 25, 4, -1, 5, 58, 65535, 0);
        this.fieldLabel7 = new JStatic(this.app, 24, 158, 327, 112, 16, 4, -1, 0, 203, 65535, 1024);
        this.valueLabel4 = new JStatic(this.app, 25, 278, 328, 188, 16, 10, -1, 0, 62, 65535, 0);
        this.batchLabel = new JStatic(this.app, 27, 288, 44, 95, 16, 2, -1, 0, 68, 65535, 0);
        this.valueLabel5 = new JStatic(this.app, 28, 288, 60, 45, 16, 2, -1, 0, 67, 65535, 0);
        this.valueLabel6 = new JStatic(this.app, 29, 288, 76, 45, 16, 2, -1, 0, 66, 65535, 0);
        this.valueLabel7 = new JStatic(this.app, 30, 502, 118, 114, 16, 2, -1, 0, 65, 65535, 0);
        this.valueLabel8 = new JStatic(this.app, 31, 502, 134, 78, 14, 2, -1, 0, 64, 65535, 0);
        this.fieldLabel8 = new JStatic(this.app, 32, 384, 60, 150, 14, 4, -1, 0, 48, 65535, 1024);
        this.fieldLabel9 = new JStatic(this.app, 33, 384, 76, 150, 16, 4, -1, 0, 123, 65535, 1024);
        this.valueLabel9 = new JStatic(this.app, 34, 524, 60, 30, 14, 2, -1, 0, 69, 65535, 0);
        this.valueLabel10 = new JStatic(this.app, 35, 524, 76, 40, 20, 2, -1, 0, 69, 65535, 0);
        this.resultsTable = new JTable(this.app, 36, 382, 194, 232, 78, -1, -1, 0, 170, 65535, 0);
        this.frame1 = new JFrame(this.app, 37, 132, 6, 494, 174, 4, -1, 0, 65535, 65535, 7);
        this.frame2 = new JFrame(this.app, 38, 132, 184, 494, 98, 4, -1, 0, 65535, 65535, 7);
        this.frame3 = new JFrame(this.app, 39, 132, 286, 494, 136, 4, -1, 0, 65535, 65535, 7);
        this.orderButton = new JButton(this.app, 40, 484, 386, 34, 30, -1, 1, 0, 65535, 80, 0);
        this.fieldLabel10 = new JStatic(this.app, 44, 384, 44, 160, 16, 4, -1, 0, 121, 65535, 0);
        this.valueLabel11 = new JStatic(this.app, 45, 524, 44, 28, 16, 2, -1, 0, 65535, 65535, 0);
        this.fieldLabel11 = new JStatic(this.app, 46, 384, 148, 150, 25, 4, -1, 0, 119, 65535, 0);
        this.valueLabel12 = new JStatic(this.app, 47, 502, 148, 96, 16, 2, -1, 0, 65535, 65535, 0);
        this.fieldLabel12 = new JStatic(this.app, 48, 158, 102, 120, 16, 4, -1, 0, 116, 65535, 0);
        this.fieldLabel13 = new JStatic(this.app, 49, 158, 118, 120, 16, 4, -1, 0, 117, 65535, 0);
        this.fieldLabel14 = new JStatic(this.app, 50, 158, 134, 120, 16, 4, -1, 0, 122, 65535, 0);
        this.valueLabel13 = new JStatic(this.app, 51, 262, 102, 118, 18, 2, -1, 0, 65535, 65535, 0);
        this.valueLabel14 = new JStatic(this.app, 52, 262, 118, 64, 16, 2, -1, 0, 65535, 65535, 0);
        this.valueLabel15 = new JStatic(this.app, 53, 262, 132, 64, 14, 2, -1, 0, 65535, 65535, 0);
        this.fieldLabel15 = new JStatic(this.app, 54, 384, 102, 120, 16, 4, -1, 0, 118, 65535, 0);
        this.valueLabel16 = new JStatic(this.app, 55, 502, 102, 140, 18, 2, -1, 0, 65535, 65535, 0);
        this.fieldLabel16 = new JStatic(this.app, 58, 158, 247, 95, 30, 4, -1, 0, 127, 65535, 0);
        this.valueLabel17 = new JStatic(this.app, 59, 240, 247, 40, 20, 2, -1, 0, 65535, 65535, 0);
        this.fieldLabel17 = new JStatic(this.app, 60, 158, 341, 130, 16, 4, -1, 0, 160, 65535, 0);
        this.valueLabel18 = new JStatic(this.app, 61, 278, 342, 226, 16, 10, -1, 0, 65535, 65535, 0);
        this.fieldLabel18 = new JStatic(this.app, 62, 158, 356, 117, 18, 4, -1, 0, 161, 65535, 0);
        this.valueLabel19 = new JStatic(this.app, 63, 278, 356, 120, 18, 10, -1, 0, 65535, 65535, 0);
        this.valueLabel20 = new JStatic(this.app, 69, 344, 224, 35, 16, 2, -1, 0, 135, 65535, 0);
        this.valueLabel21 = new JStatic(this.app, 70, 320, 60, 35, 16, 2, -1, 0, 134, 65535, 0);
        this.valueLabel22 = new JStatic(this.app, 71, 320, 76, 35, 16, 2, -1, 0, 154, 65535, 0);
        this.valueLabel23 = new JStatic(this.app, 72, 558, 44, 35, 16, 2, -1, 0, 154, 65535, 0);
        this.valueLabel24 = new JStatic(this.app, 73, 558, 60, 35, 16, 2, -1, 0, 154, 65535, 0);
        this.valueLabel25 = new JStatic(this.app, 74, 558, 76, 35, 16, 2, -1, 0, 135, 65535, 0);
        this.valueLabel26 = new JStatic(this.app, 75, 158, 371, 100, 18, 4, -1, 0, 228, 65535, 0);
        this.valueLabel27 = new JStatic(this.app, 76, 278, 372, 84, 16, 10, -1, 0, 65535, 65535, 0);
        this.messageLabel = new JStatic(this.app, 77, 5, 216, 128, 206, 12, -1, 1, 247, 65535, 530);
        this.printButton = new JButton(this.app, 78, 384, 386, 34, 30, 1, 1, 0, 65535, 418, 0);
        this.label79 = new JStatic(this.app, 79, 280, 247, 35, 16, 2, -1, 0, 479, 65535, 0);
        this.fieldLabel19 = new JStatic(this.app, 80, 158, 148, 130, 30, 4, -1, 0, 576, 65535, 0);
        this.valueLabel28 = new JStatic(this.app, 81, 262, 146, 64, 14, 2, -1, 0, 65535, 65535, 0);
        this.checkBoxPrimary = new JCheckBox(this.app, 82, 386, 298, 100, 20, 4, -1, 0, 230, 65535, 0);
        this.checkBoxSecondary = new JCheckBox(this.app, 83, 502, 298, 100, 20, 4, -1, 0, 202, 65535, 0);
        this.valueLabel29 = new JStatic(this.app, 84, 304, 224, 35, 16, 2, -1, 0, 65535, 65535, 0);
        // Only widgets passed to Add become part of the form. An extra widget needs both a field
        // assignment above and an Add call here.
        this.Add(this.unitLabel1);
        this.Add(this.unitLabel2);
        this.Add(this.unitLabel3);
        this.Add(this.printLabel);
        this.Add(this.valueLabel20);
        this.Add(this.fieldLabel1);
        this.Add(this.fieldLabel2);
        this.Add(this.fieldLabel3);
        this.Add(this.fieldLabel4);
        this.Add(this.valueLabel1);
        this.Add(this.valueLabel2);
        this.Add(this.fieldLabel5);
        this.Add(this.valueLabel3);
        this.Add(this.fieldLabel6);
        this.Add(this.fieldLabel7);
        this.Add(this.fieldLabel8);
        this.Add(this.fieldLabel9);
        this.Add(this.fieldLabel10);
        this.Add(this.fieldLabel12);
        this.Add(this.fieldLabel13);
        this.Add(this.fieldLabel14);
        this.Add(this.valueLabel23);
        this.Add(this.valueLabel24);
        this.Add(this.label79);
        // Each button gets its image before it is added. Keeping the images matching the ids that
        // respondToEvent handles keeps navigation consistent.
        this.leftButton.addPicture("LEFT.png");
        this.Add(this.leftButton);
        this.rightButton.addPicture("RIGHT.png");
        this.Add(this.rightButton);
        this.homeButton.addPicture("HOME.png");
        this.Add(this.homeButton);
        this.sliderButton.addPicture("SLIDER.png");
        this.Add(this.sliderButton);
        // The results grid is bound to view 203. updateForm later sets a conversion factor and a
        // field name for column 5 of this view, and sizes columns 0 to 2.
        this.resultsTable.setViewId(203.0);
        this.Add(this.resultsTable);
        this.orderButton.addPicture("ORDER.png");
        this.Add(this.orderButton);
        this.Add(this.hotspotHome);
        this.Add(this.hotspotPrev);
        this.Add(this.hotspotNext);
        this.printButton.addPicture("PRINT.png");
        this.Add(this.printButton);
        this.Add(this.checkBoxPrimary);
        this.Add(this.checkBoxSecondary);
        this.Add(this.valueLabel4);
        this.Add(this.batchLabel);
        this.Add(this.valueLabel5);
        this.Add(this.valueLabel6);
        this.Add(this.valueLabel7);
        this.Add(this.valueLabel8);
        this.Add(this.valueLabel9);
        this.Add(this.valueLabel10);
        this.Add(this.valueLabel11);
        this.Add(this.fieldLabel11);
        this.Add(this.valueLabel12);
        this.Add(this.valueLabel13);
        this.Add(this.valueLabel14);
        this.Add(this.valueLabel15);
        this.Add(this.fieldLabel15);
        this.Add(this.valueLabel16);
        this.Add(this.descriptionLabel);
        this.Add(this.modeLabel);
        this.Add(this.fieldLabel16);
        this.Add(this.valueLabel17);
        this.Add(this.fieldLabel17);
        this.Add(this.valueLabel18);
        this.Add(this.fieldLabel18);
        this.Add(this.valueLabel19);
        this.Add(this.valueLabel22);
        this.Add(this.valueLabel26);
        this.Add(this.valueLabel27);
        this.Add(this.messageLabel);
        this.Add(this.fieldLabel19);
        this.Add(this.valueLabel28);
        this.Add(this.valueLabel29);
        this.Add(this.frame1);
        this.Add(this.frame2);
        this.Add(this.frame3);
        this.logoPicture.addPicture(0, "clogo.png");
        this.Add(this.logoPicture);
        this.arrowPicture.addPicture(0, "rarrow.png");
        this.Add(this.arrowPicture);
        this.setBkgdColor(8);
        this.Add(this.valueLabel21);
        this.Add(this.valueLabel25);
    }
    
    /**
     * Sends form and widget events to handlers. It returns 1 when a case handles the event and 0
     * otherwise, so unhandled ids and events fall through to the caller's default handling.
     */
    @Override
    public int respondToEvent(final int id, final int event) {
        // Event 0 is dispatched by widget id. Ids 13, 14, 6, 41, 42 and 43 only switch forms,
        // while 78, 36 and 40 run this form's print, selection and order logic.
        if (event == 0) {
            switch (id) {
                case 13: {
                    this.app.showForm(0, -1);
                    return 1;
                }
                case 14: {
                    this.app.showForm(7, -1);
                    return 1;
                }
                case 43: {
                    this.app.showForm(2);
                    return 1;
                }
                case 42: {
                    this.app.showForm(1);
                    return 1;
                }
                // Id -1 is the form itself, so event 0 on the form runs the one-time widget setup
                // in initForm.
                case -1: {
                    this.initForm();
                    return 1;
                }
                case 78: {
                    this.printForm();
                    return 1;
                }
                case 6: {
                    this.app.showForm(2, -1);
                    return 1;
                }
                case 41: {
                    this.app.showForm(4, -1);
                    return 1;
                }
                // A click on the results grid (id 36) goes to updateSelection. That method ignores
                // clicks that leave the selected index unchanged.
                case 36: {
                    this.updateSelection();
                    return 1;
                }
                case 40: {
                    this.orderItems();
                    return 1;
                }
            }
        }
        else {
            // For any nonzero event, only event 2 on the form itself is handled. It runs the full
            // refresh, which is where the mode-dependent state is set.
            switch (id) {
                case -1: {
                    switch (event) {
                        case 2: {
                            this.updateForm();
                            return 1;
                        }
                    }
                    break;
                }
            }
        }
        return 0;
    }
    
    /**
     * Disables the right button and hides both check boxes. Their checked state is still set in
     * updateForm and read in updateSelection and orderItems, even though they stay hidden.
     */
    private void initForm() {
        this.rightButton.setEnabled(false);
        this.checkBoxPrimary.hide();
        this.checkBoxSecondary.hide();
    }
    
    /**
     * Refreshes the whole screen from resultRef and the module variables, then reselects a table
     * row and calls updateSelection.
     */
    private void updateForm() {
        this.useLastRecord = false;
        // valveType must be non-null: every compareTo below calls a method on it, and in Java a
        // null receiver would throw a NullPointerException.
        this.valveType = this.app.getModStringVar(13, 0);
        if (this.valveType.compareTo("TE") == 0 || this.valveType.compareTo("PHT") == 0) {
            this.isTeOrPht = true;
        }
        else {
            this.isTeOrPht = false;
        }
        // The message label is hidden at the start of every refresh. Only the TRE branch below, or
        // updateSelection afterwards, shows it again.
        this.modeLabel.setValue(this.app.getModStringVar(14, 0));
        this.messageLabel.hide();
        // Each numeric label gets its unit conversion before its value is set, so the values read
        // from resultRef just after are shown in the chosen units. Labels 6, 11 and 9 share global
        // vars 10 and 11, and labels 10 and 29 share vars 7 and 8.
        this.valueLabel5.setConvFactor(this.app.getGlobalNumVar(4), 0.0, 1);
        this.valueLabel6.setConvFactor(this.app.getGlobalNumVar(10), this.app.getGlobalNumVar(11), 0);
        this.valueLabel11.setConvFactor(this.app.getGlobalNumVar(10), this.app.getGlobalNumVar(11), 0);
        this.valueLabel9.setConvFactor(this.app.getGlobalNumVar(10), this.app.getGlobalNumVar(11), 0);
        this.valueLabel10.setConvFactor(this.app.getGlobalNumVar(7), this.app.getGlobalNumVar(8), 1);
        this.valueLabel29.setConvFactor(this.app.getGlobalNumVar(7), this.app.getGlobalNumVar(8), 0);
        this.valueLabel17.setConvFactor(this.app.getGlobalNumVar(10), 0.0, 0);
        this.resultsTable.setConvFactor(5, this.app.getGlobalNumVar(4), 0.0, 2);
        // Column 5 of the grid is relabelled from language string 692 on every refresh, together
        // with its conversion factor from global var 4.
        this.resultsTable.setFieldName(5.0, this.app.getLangString(692));
        // Clearing this label here makes sure a value from an earlier selection is not left behind
        // when the new mode hides it or leaves it unset.
        this.valueLabel19.setValue("");
        // resultRef is updated before any of its columns are read, so the labels below reflect its
        // current data.
        expansionValveResults.resultRef.update();
        this.batchLabel.setValue(expansionValveResults.resultRef.getStringValue(0.0));
        this.valueLabel5.setValue(expansionValveResults.resultRef.getNumValue(1.0));
        this.valueLabel6.setValue(expansionValveResults.resultRef.getNumValue(2.0));
        this.valueLabel9.setValue(expansionValveResults.resultRef.getNumValue(4.0));
        this.valueLabel10.setValue(expansionValveResults.resultRef.getNumValue(5.0));
        this.valueLabel29.setValue(expansionValveResults.resultRef.getNumValue(14.0));
        this.valueLabel11.setValue(expansionValveResults.resultRef.getNumValue(3.0));
        this.valueLabel12.setValue(expansionValveResults.resultRef.getStringValue(12.0));
        this.valueLabel13.setValue(expansionValveResults.resultRef.getStringValue(6.0));
        this.valueLabel15.setValue(expansionValveResults.resultRef.getNumValue(8.0));
        this.valueLabel16.setValue(expansionValveResults.resultRef.getStringValue(9.0));
        this.valueLabel14.setValue(expansionValveResults.resultRef.getStringValue(7.0));
        // Column 10 is kept in a local variable because the T2 branch compares it against language
        // strings to decide which extra part rows apply.
        final String stringValue = expansionValveResults.resultRef.getStringValue(10.0);
        this.valueLabel7.setValue(stringValue);
        this.valueLabel8.setValue(expansionValveResults.resultRef.getStringValue(11.0));
        this.valueLabel17.setValue(expansionValveResults.resultRef.getNumValue(13.0));
        this.valueLabel28.setValue(expansionValveResults.resultRef.getStringValue(17.0));
        // Each mode branch decides which label pairs are visible. In orderItems only non-empty
        // label texts become rows, so these show and hide choices work together with the values
        // that updateSelection fills.
        if (this.valveType.compareTo("T2") == 0) {
            this.checkBoxSecondary.check();
            this.checkBoxPrimary.unCheck();
            this.valueLabel27.hide();
            this.valueLabel26.hide();
            this.fieldLabel17.hide();
            this.valueLabel18.hide();
            this.valueLabel19.show();
            this.fieldLabel18.show();
            // The value in resultRef column 18 picks between two fixed texts. For example, 1500
            // gives "068-2061", while exactly 1000 gives "068-2060" because the test is a strict
            // greater-than.
            if (stringValue.compareTo(this.app.getLangString(464)) == 0) {
                this.valueLabel27.show();
                this.valueLabel26.show();
                this.valueLabel26.setLangString(840.0);
                if (expansionValveResults.resultRef.getNumValue(18.0) > 1000.0) {
                    this.valueLabel27.setValue("068-2061");
                }
                else {
                    this.valueLabel27.setValue("068-2060");
                }
            }
            else if (stringValue.compareTo(this.app.getLangString(466)) == 0) {
                // This case shows the same caption as the previous one but sets no value here.
                // updateSelection later fills valueLabel27 from lookupRef column 14, because the
                // mode is T2.
                this.valueLabel27.show();
                this.valueLabel26.show();
                this.valueLabel26.setLangString(840.0);
            }
            else {
                // With neither match, the extra pair stays hidden and useLastRecord is turned on,
                // so updateSelection takes valueLabel19 from the last workRef row.
                this.valueLabel27.hide();
                this.valueLabel26.hide();
                this.useLastRecord = true;
            }
        }
        else if (this.valveType.compareTo("TUA") == 0 || this.valveType.compareTo("TUB") == 0) {
            // The secondary box is checked in every non-T2 branch. As a result, updateSelection
            // always fills valueLabel19 from a workRef row in these modes whenever rows exist.
            this.checkBoxSecondary.check();
            this.valueLabel27.hide();
            this.valueLabel26.hide();
            // TUA shows the valueLabel19 pair and TUB hides it. Both hide the valueLabel18 pair.
            if (this.valveType.compareTo("TUA") == 0) {
                this.valueLabel19.show();
                this.fieldLabel18.show();
            }
            else {
                this.valueLabel19.hide();
                this.fieldLabel18.hide();
            }
            this.fieldLabel17.hide();
            this.valueLabel18.hide();
        }
        else if (this.valveType.compareTo("TD") == 0) {
            // TD hides all of the optional label pairs. orderItems can still add rows from their
            // texts when those are not empty.
            this.checkBoxSecondary.check();
            this.valueLabel27.hide();
            this.valueLabel26.hide();
            this.valueLabel19.hide();
            this.fieldLabel18.hide();
            this.fieldLabel17.hide();
            this.valueLabel18.hide();
        }
        else {
            // TRE shows message 858 and hides both pairs. updateSelection does not hide
            // messageLabel in TRE mode, so this message stays on screen across selections.
            if (this.valveType.compareTo("TRE") == 0) {
                this.messageLabel.setLangString(858.0);
                this.messageLabel.show();
                this.valueLabel19.hide();
                this.fieldLabel18.hide();
                this.fieldLabel17.hide();
                this.valueLabel18.hide();
            }
            else {
                this.valueLabel19.show();
                this.fieldLabel18.show();
                this.fieldLabel17.show();
                this.valueLabel18.show();
            }
            // Modes not matched above, such as TE and PHT, reach this block. Only PHT shows the
            // valueLabel27 pair.
            this.checkBoxSecondary.check();
            if (this.valveType.compareTo("PHT") == 0) {
                this.valueLabel27.show();
                this.valueLabel26.show();
            }
            else {
                this.valueLabel27.hide();
                this.valueLabel26.hide();
            }
        }
        // After the update, a table with exactly one row gets that row selected, so the refresh
        // below has a selection to work from.
        this.resultsTable.update();
        if (this.resultsTable.getCount() == 1) {
            this.resultsTable.setIndex(0.0);
        }
        // The row whose column 6 equals module num var 7 is looked for. When findValue returns 0,
        // the first row is selected as a fallback.
        if (this.resultsTable.findValue(6.0, this.app.getModNumVar(7, 0)) == 0) {
            this.resultsTable.setIndex(0.0);
        }
        // Force the selection to be re-evaluated
        this.lastSelIndex = -2;
        this.updateSelection();
        // Column widths and the size mode are applied after the data is loaded and the selection
        // is refreshed, and the grid then takes focus.
        this.resultsTable.SetColumnWidth(0, 130);
        this.resultsTable.SetColumnWidth(1, 42);
        this.resultsTable.SetColumnWidth(2, 53);
        this.resultsTable.setSizeMode(3);
        this.resultsTable.setFocus();
    }
    
    /**
     * Rebuilds the part labels for the selected table row. It filters workRef, looks the result up
     * in lookupRef or in mopRefA/mopRefB, and writes labels 4, 15, 18, 19 and 27.
     */
    private void updateSelection() {
        final int selIndex = this.resultsTable.getSelIndex();
        // Returns early when nothing is selected (-1) or when the index equals the last one
        // handled. updateForm resets lastSelIndex to -2 to get past this check.
        if (selIndex == -1 || selIndex == this.lastSelIndex) {
            return;
        }
        this.lastSelIndex = selIndex;
        // The message is hidden for each new selection except in TRE mode, where the message set
        // in updateForm must stay visible.
        if (this.valveType.compareTo("TRE") != 0) {
            this.messageLabel.hide();
        }
        // These three labels are blanked first, so any path below that does not set them leaves
        // them empty and orderItems skips them.
        this.valueLabel4.setValue("");
        this.valueLabel18.setValue("");
        this.valueLabel27.setValue("");
        // workRef is cleared with -1.0 and updated, then selected on column 1 using column 0 of
        // the chosen grid row. Column 6 is then cleared before the mode-specific selection on that
        // column.
        expansionValveResults.workRef.clear(-1.0);
        expansionValveResults.workRef.update();
        expansionValveResults.workRef.select(1.0, this.resultsTable.getNumValue(0.0));
        expansionValveResults.workRef.clear(6.0);
        expansionValveResults.workRef.update();
        // For T2, column 6 chooses between the two check-box options. When the secondary box is
        // checked, value 0 is selected.
        if (this.valveType.compareTo("T2") == 0) {
            expansionValveResults.workRef.clear(5.0);
            if (this.checkBoxSecondary.isChecked()) {
                expansionValveResults.workRef.select(6.0, 0.0);
            }
            else if (expansionValveResults.workRef.findValue(6.0, 1.0) == 1) {
                // With the secondary box unchecked, value 1 is used only if findValue reports a
                // row with 1 in column 6.
                expansionValveResults.workRef.select(6.0, 1.0);
            }
            else {
                // When no row has 1 in column 6, the code falls back to value 0 and flips the
                // check boxes, so the boxes match the rows actually selected and orderItems later
                // uses the same choice.
                expansionValveResults.workRef.select(6.0, 0.0);
                this.checkBoxSecondary.check();
                this.checkBoxPrimary.unCheck();
            }
        }
        else {
            // In the other modes column 6 is left unfiltered.
            expansionValveResults.workRef.clear(6.0);
        }
        expansionValveResults.workRef.update();
        // match is 0 until a lookup succeeds. After the loop, a zero match together with a large
        // column 6 value in the grid row shows message 578.
        double match = 0.0;
        // Runs at most two passes. When workRef has no rows and altRef is empty, the last branch
        // increments pass itself, so together with the loop increment it exits after that pass;
        // for example, pass 0 becomes 2.
        for (double pass = 0.0; pass < 2.0; ++pass) {
            if (expansionValveResults.workRef.getCount() > 0) {
                // In modes other than TE and PHT, lookupRef is rewound to row 0 and searched on
                // column 1 for workRef column 5. A hit clears the column 5 and 4 filters on
                // workRef and updates it before the labels are read.
                if (!this.isTeOrPht) {
                    expansionValveResults.lookupRef.setIndex(0.0);
                    match = expansionValveResults.lookupRef.findValue(1.0, expansionValveResults.workRef.getNumValue(5.0));
                    if (match != 0.0) {
                        expansionValveResults.workRef.clear(5.0);
                        expansionValveResults.workRef.clear(4.0);
                        expansionValveResults.workRef.update();
                    }
                }
                else {
                    expansionValveResults.mopRefA.setIndex(0.0);
                    // The two findValue results are added together, so match is nonzero when
                    // either table finds its value. For example, 0 + 1 gives 1, and only 0 + 0
                    // leaves match at 0.
                    match = (double) expansionValveResults.mopRefA.findValue(3.0, expansionValveResults.workRef.getNumValue(5.0)) + expansionValveResults.mopRefB.findValue(2.0, expansionValveResults.workRef.getNumValue(4.0));
                    if (match != 0.0) {
                        expansionValveResults.workRef.clear(5.0);
                        expansionValveResults.workRef.clear(4.0);
                        expansionValveResults.workRef.update();
                    }
                }
                // When the secondary box is checked, valueLabel19 shows column 3 of either the
                // first workRef row or, when useLastRecord is set, the last one.
                if (this.checkBoxSecondary.isChecked()) {
                    if (!this.useLastRecord) {
                        expansionValveResults.workRef.setIndex(0.0);
                        this.valueLabel19.setValue(expansionValveResults.workRef.getStringValue(3.0));
                    }
                    else {
                        final int count = expansionValveResults.workRef.getCount();
                        // count is greater than zero on this path, so count - 1 is a valid index;
                        // with 4 rows, index 3 is read.
                        expansionValveResults.workRef.setIndex((double)(count - 1));
                        this.valueLabel19.setValue(expansionValveResults.workRef.getStringValue(3.0));
                    }
                }
                else {
                    // When the secondary box is unchecked, valueLabel19 gets language string 245
                    // instead of a workRef value.
                    this.valueLabel19.setLangString(245.0);
                }
            }
            else if (expansionValveResults.altRef.getCount() > 0) {
                this.messageLabel.setLangString(247.0);
                this.messageLabel.show();
                expansionValveResults.workRef.clear(5.0);
                expansionValveResults.workRef.clear(4.0);
                expansionValveResults.workRef.update();
                expansionValveResults.workRef.findValue(1.0, this.resultsTable.getNumValue(0.0));
                if (!this.isTeOrPht) {
                    if (expansionValveResults.lookupRefA.findValue(1.0, expansionValveResults.workRef.getNumValue(5.0)) == 1) {
                        this.valueLabel7.setValue(expansionValveResults.lookupRefA.getStringValue(10.0));
                        this.valueLabel8.setValue(expansionValveResults.lookupRefA.getStringValue(11.0));
                    }
                }
                else if (expansionValveResults.lookupRefB.findValue(1.0, expansionValveResults.workRef.getNumValue(5.0)) == 1) {
                    this.valueLabel7.setValue(expansionValveResults.lookupRefB.getStringValue(4.0));
                    this.valueLabel8.setValue(expansionValveResults.lookupRefB.getStringValue(5.0));
                }
                // match is forced to 1 here, so message 578 after the loop is never shown once
                // this fallback has run.
                match = 1.0;
            }
            else {
                // Without any data, the labels get language string 166, or 245 for valueLabel19 in
                // T2 mode. These texts are not empty, so orderItems will still add rows for them.
                if (this.valveType.compareTo("T2") == 0) {
                    this.valueLabel19.setLangString(245.0);
                }
                else {
                    this.valueLabel19.setLangString(166.0);
                }
                this.valueLabel18.setLangString(166.0);
                this.valueLabel4.setLangString(166.0);
                this.valueLabel27.setLangString(166.0);
                ++pass;
            }
        }
        // The final labels are read from whichever tables the loop searched: mopRefA and mopRefB
        // in TE and PHT modes, lookupRef otherwise. They come from the row those tables are on
        // after the loop.
        if (this.isTeOrPht) {
            // expansionValveParams.use_mop equal to 0 makes valueLabel15 show "No" instead of the
            // table's column 9.
            if (expansionValveParams.use_mop == 0) {
                this.valueLabel15.setValue("No");
            }
            else {
                this.valueLabel15.setValue(expansionValveResults.mopRefB.getStringValue(9.0));
            }
            this.valueLabel4.setValue(expansionValveResults.mopRefA.getStringValue(5.0));
            this.valueLabel18.setValue(expansionValveResults.mopRefB.getStringValue(10.0));
            this.valueLabel27.setValue(expansionValveResults.mopRefA.getStringValue(7.0));
        }
        else {
            if (expansionValveParams.use_mop == 0) {
                this.valueLabel15.setValue("No");
            }
            else {
                this.valueLabel15.setValue(expansionValveResults.lookupRef.getStringValue(9.0));
            }
            this.valueLabel4.setValue(expansionValveResults.lookupRef.getStringValue(13.0));
            // In modes other than TE and PHT, valueLabel18 is always emptied, and valueLabel27 is
            // filled from lookupRef column 14 only in T2 mode.
            this.valueLabel18.setValue("");
            if (this.valveType.compareTo("T2") != 0) {
                this.valueLabel27.setValue("");
            }
            else {
                this.valueLabel27.setValue(expansionValveResults.lookupRef.getStringValue(14.0));
            }
        }
        // This message appears only when no lookup matched and grid column 6 is above 120. For
        // example, 130 shows it, while 120 does not.
        if (match == 0.0 && this.resultsTable.getNumValue(6.0) > 120.0) {
            this.messageLabel.setLangString(578.0);
            this.messageLabel.show();
        }
        // A valueLabel19 text of exactly "0" is blanked, so orderItems does not add a row for it.
        if (this.valueLabel19.getText().compareTo("0") == 0) {
            this.valueLabel19.setValue("");
        }
    }
    
    /**
     * printLabel is hidden only while filePrint runs and is shown again afterwards, so it is
     * absent during printing.
     */
    private void printForm() {
        this.printLabel.hide();
        this.app.filePrint();
        this.printLabel.show();
    }
    
    /**
     * Builds one summary string and adds up to four rows to outputRef, one for each non-empty part
     * label, then switches to form 34. Global num var 6 is set to 1.0 before any row is added.
     */
    private void orderItems() {
        this.app.setGlobalNumVar(6, 1.0);
        // The summary joins six label texts with ", ", so empty labels still leave their
        // separators in place.
        String orderText = this.batchLabel.getText() + ", " + this.valueLabel13.getText() + ", "
                + this.valueLabel16.getText() + ", " + this.valueLabel8.getText() + ", " + this.valueLabel7.getText()
                + ", " + this.valueLabel14.getText();
        // orderMode 1 adds rows for all four labels. Mode 2 adds only the valueLabel4 row. Mode 0
        // follows the same path as mode 1.
        int orderMode = 1;
        // Only T2 mode with resultRef column 16 equal to 1.0 changes the mode: 2 when the primary
        // box is checked, otherwise 0.
        if (this.valveType.compareTo("T2") == 0 && expansionValveResults.resultRef.getNumValue(16.0) == 1.0) {
            if (this.checkBoxPrimary.isChecked()) {
                orderMode = 2;
            }
            else {
                orderMode = 0;
            }
        }
        if (orderMode == 2) {
            // In mode 2 a row is added only when valueLabel4 has text. It is captioned with
            // language string 413 and carries the full summary.
            if (this.valueLabel4.getText().compareTo("") != 0) {
                expansionValveResults.outputRef.add();
                expansionValveResults.outputRef.setNumValue(0.0, 0.0);
                expansionValveResults.outputRef.setNumValue(1.0, 0.0);
                expansionValveResults.outputRef.setStringValue(2.0, this.resultsTable.getStringValue(4.0));
                expansionValveResults.outputRef.setStringValue(3.0, this.valueLabel4.getText().toString());
                expansionValveResults.outputRef.setNumValue(5.0, 1.0);
                expansionValveResults.outputRef.setStringValue(4.0, this.app.getLangString(413));
                expansionValveResults.outputRef.setStringValue(6.0, orderText);
            }
        }
        else {
            // The description is attached only to the first added row
            if (this.valueLabel4.getText().compareTo("") != 0) {
                // Each added row gets columns 0 and 1 set to 0, column 2 from grid column 4,
                // column 3 from the label text and column 5 set to 1. Column 4 takes a caption and
                // column 6 the summary.
                expansionValveResults.outputRef.add();
                expansionValveResults.outputRef.setNumValue(0.0, 0.0);
                expansionValveResults.outputRef.setNumValue(1.0, 0.0);
                expansionValveResults.outputRef.setStringValue(2.0, this.resultsTable.getStringValue(4.0));
                expansionValveResults.outputRef.setStringValue(3.0, this.valueLabel4.getText().toString());
                expansionValveResults.outputRef.setNumValue(5.0, 1.0);
                // The caption of the valueLabel4 row depends on the mode: language string 413 for
                // TD and the TU variants, and 606 for every other mode.
                if (this.valveType.compareTo("TD") == 0) {
                    expansionValveResults.outputRef.setStringValue(4.0, this.app.getLangString(413));
                }
                else if (this.valveType.compareTo("TU") == 0 || this.valveType.compareTo("TUA") == 0 || this.valveType.compareTo("TUB") == 0) {
                    this.GetTableProxy(190).setStringValue(4.0, this.app.getLangString(413));
                }
                else {
                    this.GetTableProxy(190).setStringValue(4.0, this.app.getLangString(606));
                }
                expansionValveResults.outputRef.setStringValue(6.0, orderText);
                orderText = "";
            }
            if (this.valueLabel18.getText().compareTo("") != 0) {
                expansionValveResults.outputRef.add();
                expansionValveResults.outputRef.setNumValue(0.0, 0.0);
                expansionValveResults.outputRef.setNumValue(1.0, 0.0);
                expansionValveResults.outputRef.setStringValue(2.0, this.resultsTable.getStringValue(4.0));
                expansionValveResults.outputRef.setStringValue(3.0, this.valueLabel18.getText().toString());
                expansionValveResults.outputRef.setNumValue(5.0, 1.0);
                expansionValveResults.outputRef.setStringValue(4.0, this.app.getLangString(605));
                // orderText is emptied after each row is written, so a row written after the first
                // one gets an empty summary.
                expansionValveResults.outputRef.setStringValue(6.0, orderText);
                orderText = "";
            }
            if (this.valueLabel19.getText().compareTo("") != 0) {
                expansionValveResults.outputRef.add();
                expansionValveResults.outputRef.setNumValue(0.0, 0.0);
                expansionValveResults.outputRef.setNumValue(1.0, 0.0);
                expansionValveResults.outputRef.setStringValue(2.0, this.resultsTable.getStringValue(4.0));
                expansionValveResults.outputRef.setStringValue(3.0, this.valueLabel19.getText().toString());
                expansionValveResults.outputRef.setNumValue(5.0, 1.0);
                expansionValveResults.outputRef.setStringValue(4.0, this.app.getLangString(415));
                expansionValveResults.outputRef.setStringValue(6.0, orderText);
                orderText = "";
            }
            // valueLabel27 is also skipped when its text is ".", in addition to empty text.
            if (this.valueLabel27.getText().compareTo("") != 0 && this.valueLabel27.getText().compareTo(".") != 0) {
                expansionValveResults.outputRef.add();
                expansionValveResults.outputRef.setNumValue(0.0, 0.0);
                expansionValveResults.outputRef.setNumValue(1.0, 0.0);
                expansionValveResults.outputRef.setStringValue(2.0, this.resultsTable.getStringValue(4.0));
                expansionValveResults.outputRef.setStringValue(3.0, this.valueLabel27.getText().toString());
                expansionValveResults.outputRef.setNumValue(5.0, 1.0);
                expansionValveResults.outputRef.setStringValue(4.0, this.app.getLangString(416));
                expansionValveResults.outputRef.setStringValue(6.0, orderText);
            }
        }
        // Form 34 is shown after the rows are written, even when no label had text and no row was
        // added.
        this.app.showForm(34);
    }
}
