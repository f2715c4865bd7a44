/*
 * Shows a fixed page of pictures and static labels whose only interactive part is a back button:
 * respondToEvent answers event 0 from id 3 by calling app.showPrevious and returning 1, and
 * returns 0 for everything else.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

public class coolcatf4 extends JForm
{
	private JPicture logoPicture = new JPicture(app, 1, 40, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
	private JStatic captionLabel = new JStatic(app, 2, 240, 410, 258, 22, 16, -1, 0, 28, 65535, 1024);
	/**
	 * Id 3 is the value respondToEvent matches, so changing it here requires changing that case
	 * too.
	 */
	private JButton backButton = new JButton(app, 3, 536, 386, 100, 30, 4, 1, 0, 73, 65535, 0);
	private JStatic sideBar = new JStatic(app, 4, 0, 0, 34, 440, 8, 4, 5, 128, 65535, 4384);
	private JPicture backgroundPicture = new JPicture(app, 5, 276, 46, 284, 308, -1, -1, 0, 65535, 65535, 1);
	private JStatic panelLabel = new JStatic(app, 6, 242, 26, 358, 260, 0, -1, 0, 74, 65535, 1026);
	private JStatic titleLabel = new JStatic(app, 7, 44, 50, 120, 100, 4, -1, 0, 75, 65535, 0);
	private JStatic footnoteLabel = new JStatic(app, 8, 42, 410, 100, 20, 16, -1, 0, 76, 65535, 0);
	private JStatic spareLabel;
	private JStatic noteLabel = new JStatic(app, 22, 242, 284, 362, 82, 0, -1, 0, 535, 65535, 2);
	
	public coolcatf4()
	{
		super( 4, 0, 0, 640, 480, -1, -1, 0, 71, 65535, 0);
		// The background picture gets its image and is added before every other component.
		backgroundPicture.addPicture(0, "world.jpg");
		Add(backgroundPicture);
		backButton.addPicture("LEFT.png");
		Add(backButton);
		Add(captionLabel);
		Add(sideBar);
		Add(panelLabel);
		Add(titleLabel);
		Add(footnoteLabel);
		Add(titleLabel);
		Add(noteLabel);
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		setBkgdColor(8);
	}
	
	public int respondToEvent(int id, int event)
	{
		switch(id)
		{
		case 3:
			switch(event)
			{
			case 0:
				app.showPrevious();
				return 1;
			}
			break;
		}// end of switch
		return 0;
	}

}
