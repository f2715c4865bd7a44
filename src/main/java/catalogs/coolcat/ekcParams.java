/*
 * Builds a fixed 640 by 480 form where the user picks one of three models, a variant and a set of
 * options. It then writes the choice into a shared selection table (DataRef), and opens form 45,
 * or shows an error label if the table ends up with no rows. respondToEvent routes each child code
 * to a navigation call or a handler. resetSelections and onShow share module variable 9 as a flag:
 * resetSelections sets it to 1, and the next onShow re-applies the default radios and clears it to
 * 0. onModelChanged keeps the table, module string variable 14 and control visibility in step with
 * the chosen model.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JCheckBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

/********************************************
 *      ekcParams
 ********************************************/

public class ekcParams extends JForm
{
    // Variables
    private  JPicture logoPicture;
    private  JStatic label1;
    private  JStatic label2;
    private  JStatic label3;
    private  JPicture arrowPicture;
    private  JButton leftButton;
    private  JButton rightButton;
    /**
     * Frame whose checkbox group is shared by modelRadio1 to modelRadio3.
     */
    private  JFrame modelGroup;
    private  JStatic footerLabel;
    private  JButton homeButton;
    private  JButton sliderButton;
    private  JHotspot navHotspot;
    private  JHotspot previousHotspot;
    private  JStatic heading1;
    private  JStatic heading2;
    private  JStatic summaryLabel;
    private  JStatic titleLabel;
    private  JStatic subtitleLabel;
    /**
     * optionRadio1 to optionRadio3 share optionGroup's checkbox group, while the two check boxes
     * below them toggle independently.
     */
    private  JRadioButton optionRadio1;
    private  JRadioButton optionRadio2;
    private  JRadioButton optionRadio3;
    private  JCheckBox optionCheck1;
    private  JCheckBox optionCheck2;
    /**
     * Hidden on every onShow and shown again by confirmSelection when the updated table holds no
     * rows.
     */
    private  JStatic errorLabel;
    private  JRadioButton modelRadio1;
    private  JRadioButton modelRadio2;
    private  JRadioButton modelRadio3;
    /**
     * Shown or hidden together with variantRadio1 and variantRadio2 by onModelChanged.
     */
    private  JStatic variantLabel;
    private  JRadioButton variantRadio1;
    private  JRadioButton variantRadio2;
    /**
     * Frame providing the checkbox group shared by the two variant radios; resetSelections hides
     * the whole frame.
     */
    private  JFrame variantGroup;
    private  JFrame optionGroup;
    /**
     * Static, so every instance shares one reference, and each constructor call replaces it with
     * GetTableProxy(266).
     */
    private static DataRef selectionTable;  // ekc selection table

    /********************************************
     *      ekcParams - constructor
     ********************************************/
    public ekcParams()
    {
        // Properties
        super(44, 0, 0, 640, 480, -1, -1, 0, 723, -1, 0);

        // Variables
        selectionTable = GetTableProxy(266);  // ekc selection table

        // Control children
        logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 0x0000FFFF, 0x0000FFFF, 0x00300000);
        // The second constructor argument is the child code that respondToEvent switches on; 18
        // here leads to showForm(4).
        navHotspot = new JHotspot(app, 18, 4, 6, 100, 43, 16, 8, 0, 0x0000FFFF, 0x0000008D, 0x00000001);
        label1 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 0x00000020, 0x0000FFFF, 0x00000000);
        label2 = new JStatic(app, 3, 42, 140, 78, 15, 4, -1, 0, 0x00000021, 0x0000FFFF, 0x00000000);
        label3 = new JStatic(app, 4, 42, 160, 82, 20, 10, -1, 0, 0x00000022, 0x0000FFFF, 0x00000000);
        // Child code 19 makes respondToEvent call app.showPrevious().
        previousHotspot = new JHotspot(app, 19, 30, 119, 98, 17, 16, -1, 0, 0x0000FFFF, 0x0000004D, 0x00000001);
        heading1 = new JStatic(app, 20, 8, 52, 123, 36, 4, 8, 4, 0x000002D7, 0x0000FFFF, 0x00000200);
        heading2 = new JStatic(app, 21, 8, 88, 116, 20, 4, 8, 3, 0x000002D8, 0x0000FFFF, 0x00000200);
        arrowPicture = new JPicture(app, 5, 12, 144, 16, 16, -1, -1, 0, 0x0000FFFF, 0x0000FFFF, 0x00000001);
        // Codes 6 and 7: the left button opens form 1, and the right button runs confirmSelection.
        leftButton = new JButton(app, 6, 552, 388, 34, 30, -1, 1, 0, 0x0000FFFF, 0x0000008F, 0x00000000);
        rightButton = new JButton(app, 7, 586, 388, 34, 30, -1, 1, 0, 0x0000FFFF, 0x00000090, 0x00000000);
        modelGroup = new JFrame(app, 14, 132, 8, 494, 416, 4, -1, 0, 0x0000FFFF, 0x0000FFFF, 0x00000007);
        footerLabel = new JStatic(app, 15, 540, 366, 80, 16, 1, -1, 0, 0x00000034, 0x0000FFFF, 0x00000100);
        homeButton = new JButton(app, 16, 518, 388, 34, 30, -1, 1, 0, 0x0000FFFF, 0x0000008E, 0x00000000);
        sliderButton = new JButton(app, 17, 454, 388, 64, 30, -1, 1, 0, 0x0000FFFF, 0x00000091, 0x00000000);
        summaryLabel = new JStatic(app, 31, 160, 210, 88, 24, 4, -1, 4, 0x00000236, 0x0000FFFF, 0x00000400);
        titleLabel = new JStatic(app, 34, 158, 28, 100, 28, 4, -1, 5, 0x0000002A, 0x0000FFFF, 0x00000000);
        subtitleLabel = new JStatic(app, 38, 160, 120, 88, 28, 4, -1, 4, 0x000000C1, 0x0000FFFF, 0x00000000);
        // Codes 40 to 44 go to the option controls, but respondToEvent reacts only to 40
        // (optionRadio1) and 44 (optionCheck2).
        optionRadio1 = new JRadioButton(app, 40, 250, 244, 372, 20, 4, -1, 0, 0x000002DB, 0xFFFFFFFF, 0x00000000);
        optionRadio2 = new JRadioButton(app, 41, 250, 262, 372, 20, 4, -1, 0, 0x000002DC, 0xFFFFFFFF, 0x00000000);
        optionRadio3 = new JRadioButton(app, 42, 250, 280, 372, 20, 4, -1, 0, 0x000002DD, 0xFFFFFFFF, 0x00000000);
        optionCheck1 = new JCheckBox(app, 43, 250, 300, 372, 20, 4, -1, 0, 0x000002DE, 0xFFFFFFFF, 0x00000000);
        optionCheck2 = new JCheckBox(app, 44, 250, 224, 372, 20, 4, -1, 0, 0x000002DF, 0xFFFFFFFF, 0x00000000);
        errorLabel = new JStatic(app, 51, 6, 242, 122, 178, 4, 22, 0, 0x00000311, 0xFFFFFFFF, 0x00000410);
        // Codes 52, 53 and 54 each reach a different handler: onModelChanged, onModelSet53 and
        // onModelSet54.
        modelRadio1 = new JRadioButton(app, 52, 250, 136, 306, 20, 4, -1, 0, 0x000002E0, 0xFFFFFFFF, 0x00000000);
        modelRadio2 = new JRadioButton(app, 53, 250, 158, 298, 20, 4, -1, 0, 0x000002E1, 0xFFFFFFFF, 0x00000000);
        modelRadio3 = new JRadioButton(app, 54, 250, 180, 322, 20, 4, -1, 0, 0x000002E2, 0xFFFFFFFF, 0x00000000);
        variantLabel = new JStatic(app, 55, 160, 334, 88, 24, 4, -1, 4, 0x00000334, 0x0000FFFF, 0x00000400);
        variantRadio1 = new JRadioButton(app, 56, 250, 334, 208, 20, 4, -1, 0, 0x0000034E, 0xFFFFFFFF, 0x00000000);
        variantRadio2 = new JRadioButton(app, 57, 250, 354, 188, 20, 4, -1, 0, 0x0000034F, 0xFFFFFFFF, 0x00000000);
        variantGroup = new JFrame(app, 58, 14, 206, 106, 32, -1, -1, 0, 0xFFFFFFFF, 0xFFFFFFFF, 0x00000000);
        optionGroup = new JFrame(app, 61, 62, 192, 150, 90, -1, -1, 0, 0xFFFFFFFF, 0xFFFFFFFF, 0x00000000);

        // Continue initializing control children
        leftButton.addPicture("LEFT.png");
        Add(leftButton);
        rightButton.addPicture("RIGHT.png");
        Add(rightButton);
        homeButton.addPicture("HOME.png");
        Add(homeButton);
        sliderButton.addPicture("SLIDER.png");
        Add(sliderButton);
        Add(navHotspot);
        Add(previousHotspot);
        // Each radio is bound to its frame's checkbox group before being added to the form.
        optionRadio1.setCheckboxGroup(optionGroup.getCheckboxGroup());
        Add(optionRadio1);
        optionRadio2.setCheckboxGroup(optionGroup.getCheckboxGroup());
        Add(optionRadio2);
        optionRadio3.setCheckboxGroup(optionGroup.getCheckboxGroup());
        Add(optionRadio3);
        Add(optionCheck1);
        Add(optionCheck2);
        // With no group member checked, confirmSelection and onModelChanged still fall through to
        // their third-model branch.
        modelRadio1.setCheckboxGroup(modelGroup.getCheckboxGroup());
        Add(modelRadio1);
        modelRadio2.setCheckboxGroup(modelGroup.getCheckboxGroup());
        Add(modelRadio2);
        modelRadio3.setCheckboxGroup(modelGroup.getCheckboxGroup());
        Add(modelRadio3);
        // confirmSelection writes column 14 as 0 when variantRadio1 is checked and as 1 otherwise,
        // so the unchecked state counts as the second variant.
        variantRadio1.setCheckboxGroup(variantGroup.getCheckboxGroup());
        Add(variantRadio1);
        variantRadio2.setCheckboxGroup(variantGroup.getCheckboxGroup());
        Add(variantRadio2);

        // Add children to parent
        Add(modelGroup);
        Add(variantGroup);
        Add(optionGroup);
        Add(label1);
        Add(label2);
        Add(label3);
        Add(footerLabel);
        Add(heading1);
        Add(heading2);
        Add(summaryLabel);
        Add(titleLabel);
        Add(subtitleLabel);
        Add(errorLabel);
        Add(variantLabel);

        // Add picture
        logoPicture.addPicture(0, "clogo.png");
        Add(logoPicture);

        // Add picture
        arrowPicture.addPicture(0, "rarrow.png");
        Add(arrowPicture);

        // Continue
        setBkgdColor(0xFFFFFFFF);
    }

    /********************************************
     *      respondToEvent
     ********************************************/
    public int respondToEvent(int childCode, int eventCode)
    {
        // Switch eventCode
        if (eventCode == 0)
        {
            // Switch childCode
            switch (childCode)
            {
                // Every eventCode 0 case returns 0 once handled, as does any unmatched child code.
                case 18:
                    app.showForm(4);
                    return 0;

                case 6:
                    app.showForm(1);
                    return 0;

                // Choosing optionRadio1 clears both check boxes through onBasicChecked.
                case 40:
                    onBasicChecked();
                    return 0;

                // Any event on optionCheck2 while optionRadio1 is checked moves the radio choice
                // to optionRadio2, because onOptionChecked tests only optionRadio1.
                case 44:
                    onOptionChecked();
                    return 0;

                // confirmSelection clears the table, then selects a column for each checked
                // option, sets column 14 from the variant and selects the model column and name in
                // column 0. For example, modelRadio2, optionRadio2 and variantRadio1 give
                // select(7,1), select(14,0), select(12,1) and select(0,"EKC 201"). For modelRadio1
                // the table is cleared a second time, so only column 11 and the name remain. After
                // update, a count of 0 shows errorLabel; otherwise form 45 opens.
                case 7:
                    confirmSelection();
                    return 0;

                case 19:
                    app.showPrevious();
                    return 0;

                case 17:
                    app.showForm(7);
                    return 0;

                case 16:
                    app.showForm(0);
                    return 0;

                // onModelChanged is reached only through this case, that is, from modelRadio1's
                // code.
                case 52:
                    onModelChanged();
                    return 0;

                case 53:
                    onModelSet53();
                    return 0;

                case 54:
                    onModelSet54();
                    return 0;

                // Child code -1 with eventCode 0 resets the form and raises flag 9 for the next
                // onShow.
                case -1:
                    resetSelections();
                    return 0;
            }
        }
        else
        {
            // Switch childCode
            switch (childCode)
            {
                // Only the pair of childCode -1 and eventCode 2 is handled here; any other
                // non-zero event falls through to return 0.
                case -1:
                    // Switch eventCode
                    switch (eventCode)
                    {
                        // The only path in the method that returns 1.
                        case 2:
                            onShow();
                            return 1;
                    }
            }
        }

        // Return false
        return 0;
    }

    /********************************************
     *      resetSelections
     ********************************************/
    private void resetSelections()
    {
        // Update children
        optionGroup.hide();
        // Hides the option and variant frames as wholes, whereas onModelChanged shows and hides
        // their individual controls.
        variantGroup.hide();
        // Default selection: the second model and the second option radio; flag 9 is then set to
        // 1.
        modelRadio2.check();
        optionRadio2.check();

        // Update app
        app.setModNumVar(9, 0, 1.0);
    }

    /********************************************
     *      onShow
     ********************************************/
    private void onShow()
    {
        // Update children
        errorLabel.hide();

        // Check app
        if (app.getModNumVar(22, 0) == 4)
        {
            // Runs on every show, so modelRadio1 stays unavailable whenever module variable 22
            // equals 4 at show time, and is available again under the other unit settings.
            modelRadio1.disable();
        }
        else
        {
            // Re-enabled on each show where variable 22 is not 4, so a disable from an earlier
            // show does not persist.
            modelRadio1.enable();
        }

        // Get table proxy
        GetTableProxy(261).update();

        // Check app
        if (app.getModNumVar(9, 0) == 1)
        {
            // Flag 9 is 1 only if resetSelections ran since the last show; the defaults are then
            // checked again.
            modelRadio2.check();
            optionRadio2.check();
            // Flag 9 is set to 0 right after this block whether or not it ran, so the defaults are
            // reapplied only once per reset.
            modelRadio2.reEvaluate();
        }

        // Update app
        app.setModNumVar(9, 0, 0.0);
    }

    /********************************************
     *      confirmSelection
     ********************************************/
    private void confirmSelection()
    {
        // Clear selection table
        selectionTable.clear(-1.0);

        // Switch children optionCheck2 checked
        if (optionCheck2.isChecked())
        {
            // Select selection table
            selectionTable.select(10.0, 1.0);
        }

        // Switch children optionCheck1 checked
        if (optionCheck1.isChecked())
        {
            // Select selection table
            selectionTable.select(9.0, 1.0);
        }

        // Switch children optionRadio1 checked
        if (optionRadio1.isChecked())
        {
            // Select selection table
            selectionTable.select(6.0, 1.0);
        }

        // Switch children optionRadio2 checked
        if (optionRadio2.isChecked())
        {
            // Select selection table
            selectionTable.select(7.0, 1.0);
        }

        // Switch children optionRadio3 checked
        if (optionRadio3.isChecked())
        {
            // Select selection table
            selectionTable.select(8.0, 1.0);
        }

        // Switch children variantRadio1 checked
        if (variantRadio1.isChecked())
        {
            // Select selection table
            selectionTable.select(14.0, 0.0);
        }
        else
        {
            // Select selection table
            selectionTable.select(14.0, 1.0);
        }

        // Switch children modelRadio1 checked
        if (modelRadio1.isChecked())
        {
            // Clear selection table
            selectionTable.clear(-1.0);

            // Select selection table
            selectionTable.select(11.0, 1.0);

            // Select selection table
            selectionTable.select(0.0, "EKC 101");
        }
        else if (modelRadio2.isChecked())
        {
            // Select selection table
            selectionTable.select(12.0, 1.0);

            // Select selection table
            selectionTable.select(0.0, "EKC 201");
        }
        else
        {
            // Select selection table
            selectionTable.select(13.0, 1.0);

            // Select selection table
            selectionTable.select(0.0, "EKC 301");
        }

        // Update selection table
        selectionTable.update();

        // Switch selection table
        if (selectionTable.getCount() == 0)
        {
            // Show children
            errorLabel.show();
        }
        else
        {
            // Show form
            app.showForm(45);
        }
    }

    /********************************************
     *      onBasicChecked
     ********************************************/
    private void onBasicChecked()
    {
        // Switch children optionRadio1 checked
        if (optionRadio1.isChecked())
        {
            // Uncheck children
            optionCheck2.unCheck();
            // Unchecks both optionCheck2 and optionCheck1 whenever optionRadio1 is checked at
            // event time.
            optionCheck1.unCheck();
        }
    }

    /********************************************
     *      onOptionChecked
     ********************************************/
    private void onOptionChecked()
    {
        // Switch children optionRadio1 checked
        if (optionRadio1.isChecked())
        {
            // Check children
            optionRadio2.check();
        }
    }

    /********************************************
     *      onModelChanged
     ********************************************/
    private void onModelChanged()
    {
        // Switch children modelRadio1 checked
        if (modelRadio1.isChecked())
        {
            // Select selection table
            selectionTable.select(11.0, 1.0);

            // Clear selection table
            selectionTable.clear(12.0);

            // Clear selection table
            selectionTable.clear(13.0);

            // Select selection table
            selectionTable.select(0.0, "EKC 101");

            // Hide children
            variantLabel.hide();
            // The table now holds column 11 selected, columns 12 and 13 cleared and "EKC 101" in
            // column 0, and module string variable 14 receives the same name.
            variantRadio1.hide();
            variantRadio2.hide();

            // Update app
            app.setModStringVar(14, 0, "EKC 101");

            // Hide children
            summaryLabel.hide();
            // With the first model, the summary, every option control and the variant controls are
            // all hidden; the variant controls were already hidden above.
            optionCheck2.hide();
            optionRadio1.hide();
            optionRadio2.hide();
            optionRadio3.hide();
            optionCheck1.hide();
            variantLabel.hide();
            variantRadio1.hide();
            variantRadio2.hide();
        }
        else if (modelRadio2.isChecked())
        {
            // Show children
            variantLabel.show();
            // The second model shows the variant controls and defaults to variantRadio1, then
            // selects column 12 and clears 11 and 13.
            variantRadio1.show();
            variantRadio2.show();

            // Check children
            variantRadio1.check();

            // Select selection table
            selectionTable.select(12.0, 1.0);

            // Clear selection table
            selectionTable.clear(11.0);

            // Clear selection table
            selectionTable.clear(13.0);

            // Select selection table
            selectionTable.select(0.0, "EKC 201");

            // Update app
            app.setModStringVar(14, 0, "EKC 201");

            // Show children
            summaryLabel.show();
            // Restores every option control that the first-model branch hid.
            optionCheck2.show();
            optionRadio1.show();
            optionRadio2.show();
            optionRadio3.show();
            optionCheck1.show();
            variantLabel.show();
            variantRadio1.show();
            variantRadio2.show();
        }
        else
        {
            // Show children
            variantLabel.show();
            // Taken whenever neither modelRadio1 nor modelRadio2 is checked; it mirrors the
            // second-model branch but uses column 13 and "EKC 301".
            variantRadio1.show();
            variantRadio2.show();

            // Check children
            variantRadio1.check();

            // Select selection table
            selectionTable.select(13.0, 1.0);

            // Clear selection table
            selectionTable.clear(12.0);

            // Clear selection table
            selectionTable.clear(11.0);

            // Select selection table
            selectionTable.select(0.0, "EKC 301");

            // Update app
            app.setModStringVar(14, 0, "EKC 301");

            // Show children
            summaryLabel.show();
            // Shows the same option controls as the second-model branch.
            optionCheck2.show();
            optionRadio1.show();
            optionRadio2.show();
            optionRadio3.show();
            optionCheck1.show();
            variantLabel.show();
            variantRadio1.show();
            variantRadio2.show();
        }
    }

    /********************************************
     *      onModelSet53
     ********************************************/
    private void onModelSet53()
    {
        // Re-evaluate children
        modelRadio1.reEvaluate();

        // Check children
        optionRadio3.check();
        // onModelSet53 checks optionRadio3 and both check boxes, after re-evaluating modelRadio1,
        // while onModelSet54 checks only optionRadio2.
        optionCheck1.check();
        optionCheck2.check();
    }

    /********************************************
     *      onModelSet54
     ********************************************/
    private void onModelSet54()
    {
        // Re-evaluate children
        modelRadio1.reEvaluate();

        // Check children
        optionRadio2.check();
    }
}
