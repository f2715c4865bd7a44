package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JEdit;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

/**
 * Form 8 names new saved settings. A parameter form's "save as new" adds a temporary row to view
 * 259 (id 0) and opens this form. OK gives that row the entered name and the next id from the
 * counter in view 62 and returns to the parameter form, whose saved-settings combo then lists it.
 * Cancel returns and leaves the temporary row for Helper.RemoveTempSettings.
 */
public class coolcatf8 extends JForm
{
	private JPicture logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
	private JFrame mainFrame = new JFrame(app, 2, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
	private JStatic titleLabel = new JStatic(app, 3, 156, 28, 400, 28, 4, -1, 5, 960, 65535, 0);
	private JStatic nameLabel = new JStatic(app, 4, 156, 80, 140, 20, 4, -1, 0, 961, 65535, 1024);
	private JEdit nameEdit = new JEdit(app, 5, 300, 80, 220, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic messageLabel = new JStatic(app, 6, 156, 120, 400, 20, 10, -1, 0, 962, 65535, 0);
	private JButton okButton = new JButton(app, 7, 440, 386, 80, 30, 4, 1, 0, 963, 65535, 0);
	private JButton cancelButton = new JButton(app, 8, 530, 386, 80, 30, 4, 1, 0, 964, 65535, 0);

	public coolcatf8()
	{
		super(8, 0, 0, 640, 480, -1, -1, 0, 960, 65535, 0);
		Add(titleLabel);
		Add(nameLabel);
		Add(nameEdit);
		Add(messageLabel);
		Add(okButton);
		Add(cancelButton);
		Add(mainFrame);
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		setBkgdColor(8);
	}

	public int respondToEvent(int id, int event)
	{
		if (event == 0)
		{
			switch (id)
			{
			case 7:
				saveName();
				return 1;
			case 8:
				app.showPrevious();
				return 1;
			}
		}
		else if (id == -1 && event == 2)
		{
			showName();
			return 1;
		}
		return 0;
	}

	/**
	 * Shows the temporary row's name, ready to be replaced.
	 */
	private void showName()
	{
		messageLabel.hide();
		DataRef settings = GetTableProxy(259);
		settings.update();
		if (settings.findValue(2.0, 0.0) == 1)
			nameEdit.setValue(settings.getStringValue(0.0));
		nameEdit.getFocus();
	}

	/**
	 * An empty name saves nothing: the form stays, says why, and the temporary row keeps id 0.
	 */
	private void saveName()
	{
		String name = nameEdit.getText().trim();
		DataRef settings = GetTableProxy(259);
		settings.update();
		if (name.length() == 0 || settings.findValue(2.0, 0.0) != 1)
		{
			messageLabel.show();
			return;
		}
		DataRef counter = GetTableProxy(62);
		settings.setStringValue(0.0, name);
		settings.setStringValue(1.0, "User settings");
		settings.setNumValue(2.0, counter.getNumValue(0.0));
		counter.setNumValue(1.0, counter.getNumValue(0.0));
		counter.setNumValue(0.0, counter.getNumValue(0.0) + 1);
		// The parameter forms look for the settings to show by this name first.
		app.setModStringVar(15, 0, name);
		app.showPrevious();
	}
}
