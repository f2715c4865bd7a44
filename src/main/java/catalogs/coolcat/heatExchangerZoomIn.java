/*
 * Lets the user pick one of five options by clicking hotspots beside a refrigerant picture, and
 * stores the pick as a number in a shared module variable before going back to the previous form.
 * respondToEvent sends each hotspot id to a selectOption method, which writes 1 to 5 into numeric
 * variable 18 at index 0. A form event for control -1 runs refreshView. refreshView reads that
 * variable back to mark the current choice, and reads string variable 20 to choose which
 * refrigerant picture to show.
 */
package catalogs.coolcat;

import Asd.Viewer.JForm;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JLine;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

// The form to view the heat exchanger zoom-in
public class heatExchangerZoomIn extends JForm
{
    // Private members
    private JPicture refrigerantPicture;
    /**
     * The five lines sit two pixels right of their hotspots and keep the same 25-pixel vertical
     * step: y 32, 57, 82, 107 and 132.
     */
    private JLine line1, line2, line3, line4, line5;
    private JStatic label;
    /**
     * Each marker shares its y position with the matching line. refreshView hides all five and
     * then shows one.
     */
    private JPicture choice1, choice2, choice3, choice4, choice5;
    /**
     * Hotspot ids 7, 8, 10, 11 and 17 are the exact values respondToEvent switches on, so changing
     * an id here needs the same change in the switch.
     */
    private JHotspot hotspot1, hotspot2, hotspot3, hotspot4, hotspot5;
    
    public heatExchangerZoomIn()
    {
        // Create the form

        super(43, 0, 0, 640, 480, -1, 8, 0, 719, -1, 0);        

        // Create the controls

        hotspot1 = new JHotspot(app, 7, 306, 30, 24, 24, 10, 16, 0, -1, -1, 1);
        this.Add(hotspot1);

        hotspot2 = new JHotspot(app, 8, 306, 55, 24, 24, 10, 16, 0, -1, -1, 1);
        this.Add(hotspot2);

        hotspot3 = new JHotspot(app, 10, 306, 80, 24, 24, 10, 16, 0, -1, -1, 1);
        this.Add(hotspot3);

        hotspot4 = new JHotspot(app, 11, 306, 105, 24, 24, 10, 16, 0, -1, -1, 1);
        this.Add(hotspot4);

        hotspot5 = new JHotspot(app, 17, 306, 130, 24, 24, 10, 16, 0, -1, -1, 1);
        this.Add(hotspot5);

        line1 = new JLine(app, 3, 308, 32, 20, 20, 18, -1, 0, -1, -1, 0);
        this.Add(line1);

        line2 = new JLine(app, 4, 308, 57, 20, 20, 19, -1, 0, -1, -1, 0);
        this.Add(line2);

        line3 = new JLine(app, 5, 308, 82, 20, 20, 20, -1, 0, -1, -1, 0);
        this.Add(line3);

        line4 = new JLine(app, 6, 308, 107, 20, 20, 21, -1, 0, -1, -1, 0);
        this.Add(line4);

        line5 = new JLine(app, 16, 308, 132, 20, 20, 16, -1, 0, -1, -1, 0);
        this.Add(line5);
        
        label = new JStatic(app, 9, 304, 214, 104, 84, 10, -1, 0, 720, -1, 0);
        this.Add(label);

        refrigerantPicture = new JPicture(app, 2, 4, 4, 294, 398, -1, -1, 0, -1, -1, 0);
        // The R 22 image is loaded at construction and is also refreshView's fallback, so the
        // picture slot holds that image before any refresh has run.
        refrigerantPicture.addPicture(0, "15d40 r22.jpg");
        this.Add(refrigerantPicture);

        choice1 = new JPicture(app, 12, 296, 32, 12, 12, -1, -1, 0, -1, -1, 0);
        choice1.addPicture(0, "choice.png");
        this.Add(choice1);

        choice2 = new JPicture(app, 13, 296, 57, 12, 12, -1, -1, 0, -1, -1, 0);
        choice2.addPicture(0, "choice.png");
        this.Add(choice2);

        choice3 = new JPicture(app, 14, 296, 82, 12, 12, -1, -1, 0, -1, -1, 0);
        choice3.addPicture(0, "choice.png");
        this.Add(choice3);

        choice4 = new JPicture(app, 15, 296, 107, 12, 12, -1, -1, 0, -1, -1, 0);
        choice4.addPicture(0, "choice.png");
        this.Add(choice4);

        choice5 = new JPicture(app, 18, 296, 132, 12, 12, -1, -1, 0, -1, -1, 0);
        choice5.addPicture( 0, "choice.png");
        this.Add(choice5);

        // Set the background color
        
        setBkgdColor(8);
    }
    
    // Event handler
    
    public int respondToEvent(int controlId, int eventType)
    {
        switch(eventType)   
        {
            // Handle control events
        
            case 0:
            
                // Only the five hotspot ids are handled here. Any other control id breaks out and
                // ends at return 0.
                switch(controlId)
                {
                    case 7:
                        selectOption1();
                        return 1;
                        
                    case 8:
                        selectOption2();
                        return 1;

                    case 10:
                        selectOption3();
                        return 1;

                    case 11:
                        selectOption4();
                        return 1;

                    case 17:
                        selectOption5();
                        return 1;
                        
                    default:
                        break;
                }
            
                break;
                
            // Handle form events
                
            case 2:
                
                switch( controlId )
                {
                    // A form event with control id -1 is the only path in this class that calls
                    // refreshView.
                    case -1:
                        refreshView();
                        return 1;
                }
            
                break;
        }
        
        return 0;
    }

    // Method to refresh the view
    
    private void refreshView()
    {           
        // Show the marker of the selected option
        
        choice1.hide();
        choice2.hide();
        choice3.hide();
        choice4.hide();
        choice5.hide();

        // The int cast truncates the stored double: 3.0 and 3.9 both give 3. Any value outside 2
        // to 5, including 0 or 1, falls to the final else and marks choice1. Every marker was
        // hidden just above, so exactly one is visible afterwards.
        int choice = (int)app.getModNumVar(18, 0);
        
        if ( choice == 2 )
        {
            choice2.show();
        }
        else if ( choice == 3 )
        {
            choice3.show();
        }
        else if ( choice == 4 )
        {
            choice4.show();
        }
        else if ( choice == 5 )
        {
            choice5.show();
        }
        else 
        {
            choice1.show();
        }
        
        // Set the refrigerant picture
        
        String refrigerantName = app.getModStringVar(20, 0);
        
        // compareTo returns 0 only on an exact, case-sensitive match, so "R22" or "r 22" would not
        // match. Such a name falls to the final else, which shows the R 22 image anyway.
        if ( refrigerantName.compareTo("R 22") == 0 )
        {
            refrigerantPicture.setValue(0, "15d40 r22.jpg");
        }
        else if ( refrigerantName.compareTo("R 404A / R 507") == 0 )
        {
            refrigerantPicture.setValue(0, "15d49 r404A.jpg");
        }
        else if ( refrigerantName.compareTo("R 502") == 0 )
        {
            refrigerantPicture.setValue(0, "15d41r502.jpg");
        }
        else if ( refrigerantName.compareTo("R 12") == 0 )
        {
            refrigerantPicture.setValue(0, "15d39 r12.wmf");
        }
        else if ( refrigerantName.compareTo("R 134a") == 0 )
        {
            refrigerantPicture.setValue(0, "15d48 R134a.jpg");
        }
        else
        {
            refrigerantPicture.setValue(0, "15d40 r22.jpg");
        }
    }

    // Private helper methods
    
    private void selectOption1()
    {
        // The selection is written as a double that refreshView later truncates back to 1. It is
        // stored before showPrevious is called.
        app.setModNumVar(18, 0, 1.0);
        app.showPrevious();
    }

    /**
     * Options 2 to 5 follow the same pattern: each writes its own number into variable 18 at index
     * 0, then calls showPrevious.
     */
    private void selectOption2()
    {
        app.setModNumVar(18, 0, 2.0);
        app.showPrevious();
    }

    private void selectOption3()
    {
        app.setModNumVar(18, 0, 3.0);
        app.showPrevious();
    }

    private void selectOption4()
    {
        app.setModNumVar(18, 0, 4.0);
        app.showPrevious();
    }

    private void selectOption5()
    {
        app.setModNumVar(18, 0, 5.0);
        app.showPrevious();
    }
}
