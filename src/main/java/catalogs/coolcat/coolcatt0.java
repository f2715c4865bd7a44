/*
 * Lays out a header with a logo, three text labels, a small arrow picture and back and forward
 * buttons, using ids 10001 to 10007. respondToEvent returns 0 for every id and event, so this
 * class handles nothing on the form, including the two buttons.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

public class coolcatt0 extends JForm
{
    JPicture danfossLogo = new JPicture(this.app, 10001, 8, 9, 105, 46, -1, -1, 0, 65535, 65535, 0);
    JStatic FamilyName = new JStatic(this.app, 10002, 28, 70, 100, 20, 10, -1, 0, 32, 65535, 0);
    JStatic RangeName = new JStatic(this.app, 10003, 27, 91, 100, 17, 4, -1, 0, 33, 65535, 0);
    JStatic ProductName = new JStatic(this.app, 10004, 27, 111, 100, 20, 4, -1, 0, 34, 65535, 0);
    JPicture arrowPicture = new JPicture(this.app, 10005, 5, 71, 17, 14, -1, -1, 0, 65535, 65535, 1);
    JButton BackButton = new JButton(this.app, 10006, 544, 381, 34, 30, -1, -1, 0, 65535, 143, 0);
    JButton ForwardButton = new JButton(this.app, 10007, 578, 381, 34, 30, -1, -1, 0, 65535, 144, 0);

    public coolcatt0()
    {
        super(0, 0, 0, 640, 480, -1, -1, 0, 31, 65535, 0);
        
        // Each button and picture gets its image before Add registers it.
        this.BackButton.addPicture("LEFT.png");
        Add(this.BackButton);
        
        this.ForwardButton.addPicture("RIGHT.png");
        Add(this.ForwardButton);

        Add(this.FamilyName);
        Add(this.RangeName);
        Add(this.ProductName);
        Add(this.danfossLogo);

        this.arrowPicture.addPicture(0, "rarrow.png");
        Add(this.arrowPicture);
        
        setBkgdColor(8);
    }
    
    /**
     * Returning 0 is the value the other forms use for an event they did not handle.
     */
    public int respondToEvent(int id, int event)
    {
    	return 0;
    }
	
	
	
}
