/*
 * Builds the second help screen: five heading and text pairs stacked down the page beside a
 * sidebar, plus a logo and one back button. The only handled event is a click on control 13, the
 * back button, which opens form 5. That is the number helpScreen1 passes to its super call.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

// The form for help screen 2
public class helpScreen2 extends JForm
{
    // Private members
    private JPicture logo;
    private JStatic sidebar, heading1, heading2, heading3, heading4, heading5;
    private JStatic text1, text2, text3, text4, text5;
    private JButton backButton;

    public helpScreen2()
    {
        // Create the form

        super(6, 0, 0, 640, 480, -1, -1, 0, 102, 65535, 0);        

        // Id 13 is the value respondToEvent matches, so the button id and the switch case must
        // change together.
        backButton = new JButton(app, 13, 530, 386, 90, 30, 4, 1, 0, 113, 65535, 0);
        backButton.addPicture("LEFT.png");
        this.Add(backButton);
        
        // Add the side labels
        
        sidebar = new JStatic(app, 1, 0, 0, 36, 440, 22, 18, 5, 102, 65535, 4128);
        this.Add(sidebar);
        
        // Each heading sits about 18 pixels above its text block: heading1 at y 70 over text1 at
        // 88, and heading4 at 272 over text4 at 290. Moving one of a pair means moving the other
        // too.
        heading1 = new JStatic(app, 3, 52, 70, 364, 20, 4, -1, 4, 103, 65535, 0);
        this.Add(heading1);

        text1 = new JStatic(app, 4, 52, 88, 540, 30, 0, -1, 0, 108, 65535, 0);
        this.Add(text1);
        
        heading2 = new JStatic(app, 5, 52, 130, 370, 20, 4, -1, 4, 104, 65535, 0);
        this.Add(heading2);

        text2 = new JStatic(app, 6, 52, 147, 553, 43, -1, -1, 0, 109, 65535, 0);
        this.Add(text2);

        heading3 = new JStatic(app, 7, 52, 192, 338, 18, 4, -1, 4, 105, 65535, 0);
        this.Add(heading3);

        text3 = new JStatic(app, 8, 52, 210, 545, 56, -1, -1, 0, 110, 65535, 0);
        this.Add(text3);

        heading4 = new JStatic(app, 9, 52, 272, 406, 20, 4, -1, 4, 106, 65535, 0);
        this.Add(heading4);

        text4 = new JStatic(app, 10, 52, 290, 543, 44, -1, -1, 0, 111, 65535, 0);
        this.Add(text4);

        heading5 = new JStatic(app, 11, 52, 350, 460, 20, 4, -1, 4, 107, 65535, 0);
        this.Add(heading5);

        text5 = new JStatic(app, 12, 52, 368, 379, 20, -1, -1, 0, 112, 65535, 0);
        this.Add(text5);
                
        logo = new JPicture(app, 2, 42, 8, 100, 46, -1, 1, 0, 65535, 65535, 3145728);
        logo.addPicture(0, "clogo.png");
        this.Add(logo);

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
            
                // Any other control id, or any event type other than 0, returns 0, so clicks on
                // the logo or the labels are left unhandled.
                switch(controlId)
                {
                    case 13:
                        app.showForm(5, -1);
                        return 1;  
                                              
                    default:
                        break;
                }
            
                break;
        }
        
        return 0;
    }
}
