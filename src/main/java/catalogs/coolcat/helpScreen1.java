/*
 * Builds the first help screen in its constructor. It holds a column of picture buttons with a
 * text label beside each, three frames, descriptive text, and a version label that joins language
 * string 673 with a fixed version number. Only two buttons react. The back button opens form 0,
 * and the next button opens form 6, which is the number helpScreen2 passes to its super call, so
 * the two help screens link to each other. Clicks on every other control are left unhandled and
 * return 0.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

// The form for help screen 1
public class helpScreen1 extends JForm
{
    // Private members
    private JPicture logo;
    private JStatic sidebar, title;
    private JStatic text1, text2, text3, text4, text5, text6, text7;
    private JButton rightButton, leftButton, orderButton, homeButton, langButton;
    private JButton backButton;
    private JStatic subtitle, note1, note2, note3;
    private JPicture arrow;
    private JStatic description;
    private JStatic header, detail1, detail2, detail3, detail4;
    private JFrame frame1, frame2, frame3;
    private JButton nextButton;
    private JButton printButton;
    private JButton sliderButton;
    private JStatic versionLabel;

    public helpScreen1()
    {
        // Create the form

        super(5, 0, 0, 640, 480, -1, -1, 0, 86, 65535, 0);        

        // Create the version label
        
        versionLabel = new JStatic(app, 34, 492, 6, 140, 20, 4, -1, 0, 673, 65535, 256);
        // setText replaces the label's text with language string 673, a space, and a fixed version
        // number. The label is built here, but it is added to the form only near the end of the
        // constructor.
        versionLabel.setText(app.getLangString(673) + " " + "5.0.26");
        
        // Add the picture buttons
        
        rightButton = new JButton(app, 8, 56, 74, 34, 30, -1, 1, 0, 65535, 65535, 0);
        // The five 34x30 picture buttons stack at x 56 in 30-pixel steps from y 74 to 194. Each
        // has a text label at x 102 placed 8 pixels lower, so text1 sits at y 82 and text5 at y
        // 202.
        rightButton.addPicture("RIGHT.png");
        this.Add(rightButton);
        
        leftButton = new JButton(app, 9, 56, 104, 34, 30, -1, 1, 0, 65535, 65535, 0);
        leftButton.addPicture("LEFT.png");
        this.Add(leftButton);
        
        orderButton = new JButton(app, 10, 56, 134, 34, 30, -1, 1, 0, 65535, 65535, 0);
        orderButton.addPicture("ORDER.png");
        this.Add(orderButton);
        // The order button is disabled right after it is added, and nothing in this class enables
        // it again.
        orderButton.setEnabled(false);
        
        homeButton = new JButton(app, 11, 56, 164, 34, 30, -1, 1, 0, 65535, 65535, 0);
        homeButton.addPicture("HOME.png");
        this.Add(homeButton);
        
        langButton = new JButton(app, 12, 56, 194, 34, 30, -1, 1, 0, 65535, 65535, 0);
        langButton.addPicture("LANG.png");
        this.Add(langButton);
        
        // The slider button is wider than the others (62 instead of 34) and sits below the column
        // at y 252, next to text6 at y 254.
        sliderButton = new JButton(app, 15, 56, 252, 62, 30, -1, 1, 0, 65535, 65535, 0);
        sliderButton.addPicture("SLIDER.png");
        this.Add(sliderButton);
        
        // Add the back button
        
        backButton = new JButton(app, 16, 520, 386, 100, 30, 4, 1, 0, 73, 65535, 0);
        backButton.addPicture("LEFT.png");
        this.Add(backButton);
        
        // Add the next button
        
        nextButton = new JButton(app, 31, 352, 386, 168, 30, 4, 1, 0, 102, 65535, 0);
        this.Add(nextButton);

        // The print button continues the button column at y 222, but id 32 has no case in
        // respondToEvent, so its clicks return 0 here.
        printButton = new JButton(app, 32, 56, 222, 34, 30, 1, 1, 0, 65535, 418, 0);
        printButton.addPicture("PRINT.png");
        this.Add(printButton);

        // Draw the frames
        
        frame1 = new JFrame(app, 28, 44, 290, 582, 132, 4, -1, 0, 65535, 65535, 7);
        this.Add(frame1);
        
        frame2 = new JFrame(app, 29, 44, 48, 324, 238, 4, -1, 0, 65535, 65535, 7);
        this.Add(frame2);
        
        frame3 = new JFrame(app, 30, 372, 48, 254, 238, 4, -1, 0, 65535, 65535, 7);
        this.Add(frame3);
        
        // Add the side labels
        
        sidebar = new JStatic(app, 2, 0, 0, 40, 440, 22, 18, 5, 87, 65535, 4128);
        this.Add(sidebar);
        
        title = new JStatic(app, 3, 56, 52, 208, 20, 4, -1, 4, 88, 65535, 0);
        this.Add(title);
        
        text1 = new JStatic(app, 4, 102, 82, 255, 20, -1, -1, 0, 89, 65535, 0);
        this.Add(text1);
        
        text2 = new JStatic(app, 5, 102, 112, 255, 20, -1, -1, 0, 90, 65535, 0);
        this.Add(text2);
        
        text3 = new JStatic(app, 6, 102, 142, 255, 20, -1, -1, 0, 91, 65535, 0);
        this.Add(text3);
        
        text4 = new JStatic(app, 7, 102, 172, 255, 20, -1, -1, 0, 92, 65535, 0);
        this.Add(text4);
        
        text5 = new JStatic(app, 13, 102, 202, 255, 20, -1, -1, 0, 93, 65535, 0);
        this.Add(text5);
        
        text6 = new JStatic(app, 14, 124, 254, 240, 30, -1, -1, 0, 94, 65535, 0);
        this.Add(text6);
             
        // Add the page content
        
        subtitle = new JStatic(app, 17, 58, 296, 186, 20, 4, -1, 4, 95, 65535, 0);
        this.Add(subtitle);
        
        note1 = new JStatic(app, 18, 80, 318, 62, 20, 10, -1, 0, 32, 65535, 0);
        this.Add(note1);
        
        note2 = new JStatic(app, 19, 80, 338, 62, 16, 4, -1, 0, 33, 65535, 0);
        this.Add(note2);
        
        note3 = new JStatic(app, 20, 80, 358, 62, 20, 4, -1, 0, 34, 65535, 0);
        this.Add(note3);
        
        description = new JStatic(app, 22, 158, 316, 450, 70, -1, -1, 0, 96, 65535, 1024);
        this.Add(description);
        
        header = new JStatic(app, 23, 388, 54, 228, 20, 4, -1, 4, 97, 65535, 0);
        this.Add(header);
        
        detail1 = new JStatic(app, 24, 392, 80, 230, 20, 4, -1, 0, 98, 65535, 0);
        this.Add(detail1);
        
        detail2 = new JStatic(app, 25, 392, 104, 230, 20, 2, -1, 0, 99, 65535, 0);
        this.Add(detail2);
        
        // detail4 is created before detail3 but sits lower, at y 146 against 124, so screen
        // position follows the coordinates, not the field names or the creation order.
        detail4 = new JStatic(app, 26, 392, 146, 230, 20, 0, -1, 0, 101, 65535, 0);
        this.Add(detail4);
       
        detail3 = new JStatic(app, 27, 392, 124, 230, 20, 10, -1, 0, 100, 65535, 0); 
        this.Add(detail3);
                
        text7 = new JStatic(app, 33, 104, 228, 208, 20, -1, -1, 0, 519, 65535, 0);
        this.Add(text7);
        
        // versionLabel is added only here, after all the content labels, even though it was built
        // first.
        this.Add(versionLabel);
        
        logo = new JPicture(app, 1, 42, 2, 100, 46, -1, 1, 0, 65535, 65535, 3145728);
        logo.addPicture(0, "clogo.png");
        this.Add(logo);
        
        arrow = new JPicture(app, 21, 58, 320, 16, 14, -1, -1, 0, 65535, 65535, 1);
        arrow.addPicture(0, "rarrow.png");
        this.Add(arrow);
        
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
            
                // Ids 16 and 31 are the only handled controls. Each returns 1 after its showForm
                // call, while any other id breaks out to return 0.
                switch(controlId)
                {
                    case 16:
                        app.showForm(0, -1);
                        return 1;
                        
                    case 31:
                        // Form 6 matches the first super argument in helpScreen2, and
                        // helpScreen2's back button returns to form 5, the number this class
                        // passes to super.
                        app.showForm(6, -1);
                        return 1;                      
                    default:
                        break;
                }
            
                break;
        }
        
        return 0;
    }
}
