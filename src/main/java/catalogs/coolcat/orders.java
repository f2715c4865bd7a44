package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

import javax.swing.ListSelectionModel;

/**
 * Form 34, the order list. It shows the order lines of view 190 that the results forms add, removes
 * the selected line, and goes back or home.
 */
public class orders extends JForm
{
	private JPicture logoPicture = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 3145728);
	private JStatic titleLabel = new JStatic(app, 2, 8, 52, 120, 40, 4, 8, 4, 950, 65535, 512);
	private JFrame mainFrame = new JFrame(app, 3, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 7);
	private JStatic headerLabel = new JStatic(app, 4, 156, 28, 400, 28, 4, -1, 5, 951, 65535, 0);
	private JTable linesTable = new JTable(app, 5, 156, 70, 450, 260, -1, -1, 0, 65535, 65535, 0);
	private JStatic emptyLabel = new JStatic(app, 6, 156, 340, 400, 20, 10, -1, 0, 952, 65535, 0);
	private JButton removeButton = new JButton(app, 7, 156, 386, 120, 30, 4, 1, 0, 953, 954, 0);
	private JButton homeButton = new JButton(app, 8, 518, 386, 34, 30, -1, 1, 0, 65535, 142, 0);
	private JButton backButton = new JButton(app, 9, 552, 386, 34, 30, -1, 1, 0, 65535, 143, 0);
	// Whether the user selected a line; reloading the lines clears the selection.
	private boolean lineSelected = false;

	public orders()
	{
		super(34, 0, 0, 640, 480, -1, -1, 0, 950, 65535, 0);
		// Fields 0 and 1 of the order lines are hidden by the view; the table shows the rest.
		linesTable.setViewId(190.0);
		linesTable.addListSelectionListener(e -> lineSelected = !((ListSelectionModel) e.getSource()).isSelectionEmpty());
		Add(linesTable);
		Add(titleLabel);
		Add(headerLabel);
		Add(emptyLabel);
		Add(removeButton);
		homeButton.addPicture("HOME.png");
		Add(homeButton);
		backButton.addPicture("LEFT.png");
		Add(backButton);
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
				removeLine();
				return 1;
			case 8:
				app.showForm(0, -1);
				return 1;
			case 9:
				app.showPrevious();
				return 1;
			}
		}
		else if (id == -1 && event == 2)
		{
			// Entering the form reloads the lines that other forms added meanwhile.
			showLines();
			return 1;
		}
		return 0;
	}

	private void showLines()
	{
		linesTable.update();
		if (linesTable.getCount() == 0)
			emptyLabel.show();
		else
			emptyLabel.hide();
	}

	/**
	 * Removes the selected line from view 190, and so from the order.
	 */
	private void removeLine()
	{
		// JTable.remove takes row 0 when no row is selected, so only a selected line is removed.
		if (lineSelected && linesTable.getCount() > 0)
			linesTable.remove();
		showLines();
	}
}
