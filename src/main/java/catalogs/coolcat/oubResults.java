/*
 * A 640 by 480 catalog results form that shows details of one row from a shared source table, lets
 * the user pick rows through a table control, and writes two rows to an output table before moving
 * to another form. The constructor builds every control and adds it. respondToEvent then sends
 * each event, by control id and event type, to a private handler. The four static DataRef fields
 * are shared by every instance and are fetched once. loadConfigValues fills the table and the
 * config fields, loadSelectedRow copies the chosen row into labels, and addOutputRows builds its
 * rows from the text those two steps leave in the labels.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

public class oubResults extends JForm
{
   /**
    * The second constructor argument of each control is the id that respondToEvent matches on; for
    * example, leftButton gets id 6 and hotspotBack gets id 41.
    */
   private JPicture        logoPicture;
   private JStatic         labelLine1,labelLine2,labelLine3;
   private JPicture        arrowPicture;
   private JButton         leftButton;
   private JButton         rightButton;
   private JStatic         printStatic;
   private JButton         homeButton;
   private JButton         sliderButton;
   private JStatic         headerLabel1;
   private JStatic         detailLabel1;
   private JStatic         detailLabel2;
   private JStatic         detailLabel3;
   private JStatic         headerLabel2;
   private JStatic         totalLabel;
   private JStatic         headerLabel3;
   private JStatic         summaryLabel;
   private JStatic         bodyLabel;
   private JStatic         connectionsLabel;
   private JStatic         valueLabel1;
   private JStatic         valueLabel2;
   private JStatic         infoLabel1;
   private JStatic         descLabel;
   private JStatic         infoLabel2;
   private JTable          resultsTable;
   private JFrame          frame1;
   private JFrame          frame2;
   private JFrame          frame3;
   private JButton         orderButton;
   private JHotspot        hotspotBack;
   private JHotspot        hotspotLeft;
   private JHotspot        hotspotRight;
   private JStatic         noteLabel1;
   private JStatic         infoLabel3;
   private JStatic         noteLabel2;
   private JStatic         captionLabel1;
   private JStatic         captionLabel2;
   private JStatic         infoLabel4;
   private JStatic         valueLabel3;
   private JStatic         valueLabel4;
   private JStatic         headerLabel4;
   private JStatic         modStringField;
   private JStatic         labelA;
   private JStatic         valueLabel5;
   private JStatic         stateLabel1;
   private JStatic         stateLabel2;
   private JStatic         infoLabel5;
   private JStatic         infoLabel6;
   private JButton         printButton;
   private JStatic         labelB;
   /**
    * These are static, so every instance of this form reads and moves the same table proxies and
    * row positions.
    */
   private static DataRef  sourceTable;
   private static DataRef  configTable;
   private static DataRef  outputTable;
   private static DataRef  lookupTable;

public oubResults()
{
    // Instantiate the form with given properties

    super(33, 0 ,0, 640, 480, 2, -1, 0, 360, 65535, 0);

    // Only sourceTable is tested, but all four proxies are assigned together, so a null
    // sourceTable means none has been fetched yet; later constructions reuse the existing proxies.
    if (sourceTable == null)
    {
        sourceTable = GetTableProxy( 186 );
        configTable = GetTableProxy( 148 );
        outputTable = GetTableProxy( 190 );
        lookupTable = GetTableProxy( 182 );
    }

    // Create and position components on the form

    logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);

    // Id 41 makes respondToEvent open form 4.
    hotspotBack = new JHotspot(app, 41, 4, 6, 100, 43, 16, 8, 0, 65535, 141, 1);

    labelLine1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0);

    labelLine2 = new JStatic(app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 65535, 0);

    labelLine3 = new JStatic(app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 65535, 0);

    // Id 42 opens form 1, and id 43 on the right hotspot opens form 32.
    hotspotLeft  = new JHotspot(app, 42, 30, 119, 98, 17,  16, 8, 0, 65535, 77, 1);

    hotspotRight = new JHotspot(app, 43, 30, 139, 98, 17, 16, -1, 0, 65535, 78, 1);

    headerLabel4 = new JStatic(app, 56, 10, 52, 120, 22, 4, 8, 4, 362, 65535, 512);

    modStringField = new JStatic(app, 57, 8, 68, 116, 20, 4, 8, 3, 65535, 65535, 512);

    arrowPicture = new JPicture(app, 5, 20, 160, 16, 14, -1, -1, 0, 65535, 65535, 1);

    // Id 6 also opens form 32, the same target as hotspotRight; rightButton's id 7 has no case, so
    // its clicks return 0.
    leftButton = new JButton(app, 6, 552, 386, 34, 30, 4, 1, 0, 65535, 143, 0);

    rightButton = new JButton(app, 7, 586, 386, 34, 30, 4, 1, 0, 65535, 65535, 0);

    printStatic = new JStatic(app, 12, 540, 366, 80, 16, 1, -1, 0, 54, 65535, 256);

    homeButton = new JButton(app, 13, 518, 386, 34, 30, 4, 1, 0, 65535, 79, 0);

    sliderButton = new JButton(app, 14, 418, 386, 66, 30, 4, 1, 0, 65535, 81, 0);

    headerLabel1 = new JStatic(app, 15, 158, 18, 100, 20, 4, -1, 5, 56, 65535, 0);

    detailLabel1 = new JStatic(app, 16, 158, 50, 78, 18, 4, -1, 0, 220, 65535, 1024);

    detailLabel2 = new JStatic(app, 17, 158, 66, 120, 30, 4, -1, 0, 361, 65535, 1024);

    detailLabel3 = new JStatic(app, 18, 384, 116, 130, 18, 4, -1, 0, 366, 65535, 1024);

    headerLabel2 = new JStatic(app, 21, 158, 194, 150, 20, 4, -1, 5, 57, 65535, 0);

    totalLabel = new JStatic(app, 22, 384, 346, 80, 18, 4, -1, 0, 365, 65535, 1024);

    headerLabel3 = new JStatic(app, 23, 158, 296, 100, 20, 4, -1, 5, 58, 65535, 0);

    summaryLabel = new JStatic(app, 24, 384, 318, 80, 29, 4, -1, 0, 362, 65535, 1024);

    bodyLabel = new JStatic(app, 25, 456, 318, 75, 16, 10, -1, 0, 62, 65535, 0);

    connectionsLabel = new JStatic(app, 26, 456, 346, 92, 16, 10, -1, 0, 63, 65535, 0);

    valueLabel1 = new JStatic(app, 27, 258, 50, 90, 16, 2, -1, 0, 68, 65535, 0);

    valueLabel2 = new JStatic(app, 28, 258, 66, 40, 16, 2, -1, 0, 67, 65535, 0);

    infoLabel1 = new JStatic(app, 29, 506, 116, 32, 14, 2, -1, 0, 66, 65535, 0);

    descLabel = new JStatic(app, 32, 384, 66, 116, 14, 4, -1, 0, 349, 65535, 1024);

    infoLabel2 = new JStatic(app, 34, 506, 66, 43, 14, 2, -1, 0, 69, 65535, 0);

    // Id 36 is matched in respondToEvent, so an event type 0 from this table runs loadSelectedRow.
    resultsTable = new JTable(app, 36, 384, 194, 232, 78, -1, -1, 0, 170, 65535, 0);

    frame1 = new JFrame(app, 37, 132, 6, 494, 174, 4, -1, 0, 65535, 65535, 7);

    frame2 = new JFrame(app, 38, 132, 184, 494, 100, 4, -1, 0, 65535, 65535, 7);

    frame3 = new JFrame(app, 39, 132, 288, 494, 134, 4, -1, 0, 65535, 65535, 7);

    // Id 40 runs addOutputRows.
    orderButton = new JButton(app, 40, 484, 386, 34, 30, -1, 1, 0, 65535, 80, 0);

    noteLabel1 = new JStatic(app, 44, 384, 50, 130, 16, 4, -1, 0, 348, 65535, 0);

    infoLabel3 = new JStatic(app, 45, 506, 50, 43, 18, 2, -1, 0, 65535, 65535, 0);

    noteLabel2 = new JStatic(app, 48, 384, 132, 130, 30, 4, -1, 0, 367, 65535, 0);

    captionLabel1 = new JStatic(app, 49, 158, 116, 120, 16, 4, -1, 0, 314, 65535, 0);

    captionLabel2 = new JStatic(app, 50, 158, 132, 120, 14, 4, -1, 0, 50, 65535, 0);

    infoLabel4 = new JStatic(app, 51, 506, 132, 34, 16, 2, -1, 0, 65535, 65535, 0);

    valueLabel3 = new JStatic(app, 52, 258, 116, 104, 16, 2, -1, 0, 65535, 65535, 0);

    valueLabel4 = new JStatic(app, 53, 258, 132, 78, 14, 2, -1, 0, 65535, 65535, 0);

    labelA = new JStatic(app, 58, 160, 230, 129, 30, 4, -1, 0, 520, 65535, 0);

    valueLabel5 = new JStatic(app, 59, 280, 230, 55, 16, 2, -1, 0, 65535, 65535, 0);

    stateLabel1 = new JStatic(app, 70, 288, 66, 44, 16, 2, -1, 0, 134, 65535, 0);

    stateLabel2 = new JStatic(app, 71, 544, 116, 38, 16, 2, -1, 0, 364, 65535, 0);

    infoLabel5 = new JStatic(app, 72, 544, 50, 44, 16, 2, -1, 0, 135, 65535, 0);

    infoLabel6 = new JStatic(app, 78, 544, 66, 44, 16, 2, -1, 0, 135, 65535, 0);

    // Id 80 runs printResults.
    printButton = new JButton(app, 80, 384, 386, 34, 30, 1, 1, 0, 65535, 418, 0);

    labelB = new JStatic(app, 81, 312, 230, 35, 16, 2, -1, 0, 134, 65535, 0);

    // Set up the buttons and hotspots and add them to the form

    leftButton.addPicture("LEFT.png");

    Add(leftButton);

    rightButton.addPicture("RIGHT.png");

    Add(rightButton);

    homeButton.addPicture("HOME.png");

    Add(homeButton);

    sliderButton.addPicture("SLIDER.png");

    Add(sliderButton);

    // The view id 186.0 is the same number passed to GetTableProxy for sourceTable, which
    // loadSelectedRow relies on when it reuses this table's index as a sourceTable row index.
    resultsTable.setViewId(186.0);

    Add(resultsTable);

    orderButton.addPicture("ORDER.png");

    Add(orderButton);

    Add(hotspotBack);

    Add(hotspotLeft);

    Add(hotspotRight);

    printButton.addPicture("PRINT.png");

    Add(printButton);

    // Add controls to the form

    Add(frame1);

    Add(frame2);

    Add(frame3);

    Add(labelLine1);

    Add(labelLine2);

    Add(labelLine3);

    Add(printStatic);

    Add(headerLabel1);

    Add(detailLabel1);

    Add(detailLabel2);

    Add(detailLabel3);

    Add(headerLabel2);

    Add(totalLabel);

    Add(headerLabel3);

    Add(summaryLabel);

    Add(bodyLabel);

    Add(connectionsLabel);

    Add(valueLabel1);

    Add(valueLabel2);

    Add(infoLabel1);

    Add(descLabel);

    Add(infoLabel2);

    Add(noteLabel1);

    Add(infoLabel3);

    Add(noteLabel2);

    Add(captionLabel1);

    Add(captionLabel2);

    Add(infoLabel4);

    Add(valueLabel3);

    Add(valueLabel4);

    Add(headerLabel4);

    Add(modStringField);

    Add(labelA);

    Add(valueLabel5);

    Add(stateLabel1);

    Add(stateLabel2);

    Add(infoLabel5);

    Add(infoLabel6);

    Add(labelB);

    // The image goes into slot 0 of the picture control before the control is added.
    logoPicture.addPicture(0, "clogo.png");

    Add(logoPicture);

    arrowPicture.addPicture(0, "rarrow.png");

    Add(arrowPicture);

    // Set the form background color

    setBkgdColor(8);

    return;
}
/**
 * Returns 1 when a handler ran and 0 otherwise. Type 0 events are dispatched by control id; among
 * other types, only type 2 on id -1 is handled.
 */
public int respondToEvent(int id, int eventType)
{
    if (eventType == 0)
    {
        switch (id)
        {
            // Id -1 with event type 0 disables rightButton; with event type 2 it loads the config
            // values instead.
            case -1: disableRightArrow(); return(1);

            case 40: addOutputRows(); return(1);

            case 36: loadSelectedRow(); return(1);

            case 42:

                app.showForm( 1, -1);

                return(1);

            case 41:

                app.showForm( 4, -1);

                return(1);

            case 43:

                app.showForm( 32, -1);

                return(1);

            case 6:

                app.showForm( 32, -1);

                return(1);

            case 13:

                app.showForm( 0, -1);

                return(1);

            case 14:

                app.showForm( 7, -1);

                return(1);

            case 80: printResults(); return(1);
        }
    }
    else
    {
        // Any non-zero event type other than 2 on id -1, or any non-zero type on another id,
        // reaches the final return of 0.
        switch (id)
        {
            case -1:

                switch (eventType)
                {
                    case 2: loadConfigValues(); return(1);
                }

                break;
        }
    }

    return(0);
}

/**
 * Since rightButton's id 7 has no case in respondToEvent, disabling it changes only its state on
 * screen.
 */
private void disableRightArrow()
{
    // disable the NEXT button

    rightButton.setEnabled(false);
}

/**
 * Reads the configuration tables and globals into fields, then refills resultsTable and resets its
 * selection to the first row.
 */
private void loadConfigValues()
{
    // Load the values from the configuration page

    modStringField.setValue( app.getModStringVar( 14, 0 ));

    // Set the conversion for numeric values

    valueLabel2.setConvFactor( app.getGlobalNumVar( 4 ) , 0.0, 1);

    valueLabel5.setConvFactor( app.getGlobalNumVar( 4 ) , 0.0);

    // Update the value fields

    valueLabel1.setValue( configTable.getStringValue( 0.0));

    valueLabel2.setValue( configTable.getStringValue( 1.0));

    // Set the tables data

    resultsTable.update();

    // After update, setIndex(0.0) selects the first row and reEvaluate recomputes the view. Column
    // widths and size mode are set only after that.
    resultsTable.setIndex( 0.0);

    resultsTable.reEvaluate();

    resultsTable.SetColumnWidth( 0, 116);

    resultsTable.SetColumnWidth( 1, 166);

    resultsTable.layoutColumns();

    resultsTable.setSizeMode( 3);
}

/**
 * If sourceTable is empty, the method returns at once and every label keeps its previous text.
 */
private void loadSelectedRow()
{
    // Evaluate the selected row

    if ( sourceTable.getCount() == 0)
    {
        return;
    }

    // The table control's index is used directly as sourceTable's row index, so the labels below
    // come from the row the user picked.
    double index = resultsTable.getIndex();

    sourceTable.setIndex( index);

    // Load the values for the form

    valueLabel4.setValue( sourceTable.getStringValue( 0.0));
    // The body and connections text loaded here from columns 4 and 5 later becomes the column 3
    // values of the two output rows.
    valueLabel3.setValue( sourceTable.getStringValue( 2.0));
    bodyLabel.setValue( sourceTable.getStringValue( 4.0));
    connectionsLabel.setValue( sourceTable.getStringValue( 5.0));

    // Load the ID values

    infoLabel3.setText( sourceTable.getStringValue( 7.0));
    infoLabel2.setText( sourceTable.getStringValue( 8.0));
    infoLabel1.setText( sourceTable.getStringValue( 9.0));
    infoLabel4.setText( sourceTable.getStringValue( 10.0));

    // Look up the matching value

    lookupTable.findValue( 1.0, sourceTable.getNumValue( 11.0));

    valueLabel5.setValue( lookupTable.getNumValue( 2.0));
}

/**
 * Appends two rows that share the code "OUB" and have column 5 set to 1.0, then opens form 34.
 * Global numeric variable 6 is set to 1.0 first.
 */
private void addOutputRows()
{
    app.setGlobalNumVar(6, 1.0);

    //* Format the summary string from the individual components

    String summary = "";

    // Joins four label texts with ", " and puts " kW" after the second. For example, texts "A",
    // "5", "B" and "C" give "A, 5 kW, B, C".
    summary = summary.concat( String.valueOf( valueLabel1.getText()));
    summary = summary.concat( ", ");
    summary = summary.concat( String.valueOf( valueLabel2.getText()));
    summary = summary.concat( " kW");
    summary = summary.concat( ", ");
    summary = summary.concat( String.valueOf( valueLabel3.getText()));
    summary = summary.concat( ", ");
    summary = summary.concat( String.valueOf( valueLabel4.getText()));

    // Create the two components in the output table


    outputTable.add();

    outputTable.setNumValue( 0.0, 0.0);
    outputTable.setNumValue( 1.0, 0.0);
    outputTable.setStringValue( 2.0, "OUB");
    outputTable.setStringValue( 3.0, bodyLabel.getText());
    outputTable.setNumValue( 5.0, 1.0);
    outputTable.setStringValue( 4.0, "Oil Separator Body");
    // Only the first row carries the summary; the second row stores an empty string in column 6.
    outputTable.setStringValue( 6.0, summary);

    outputTable.add();

    outputTable.setNumValue( 0.0, 0.0);
    outputTable.setNumValue( 1.0, 0.0);
    outputTable.setStringValue( 2.0, "OUB");
    outputTable.setStringValue( 3.0, connectionsLabel.getText());
    outputTable.setNumValue( 5.0, 1.0);
    outputTable.setStringValue( 4.0, "Oil Separator Connections");
    outputTable.setStringValue( 6.0, "");

    // Show the output form

    app.showForm(34);

    return;
}

/**
 * printStatic is hidden while filePrint runs and shown again afterwards. If filePrint throws, the
 * show call is skipped and the label stays hidden.
 */
private void printResults()
{
    printStatic.hide();

    app.filePrint();

    printStatic.show();

    return;
}
}
