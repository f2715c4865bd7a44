/*
 * Builds a fixed-layout record sheet from positioned static labels, a data table, two frames and a
 * logo, then fills the value labels when respondToEvent receives id -1 with event 0. loadValues
 * reads through three table proxies in a chain: a number from proxy 257 picks the row of proxy
 * 187, and two numeric columns of that row each pick a row of proxy 256. Proxy 256 is repositioned
 * twice, so the labels fed from its first row must be read before the second lookup moves it.
 */
package catalogs.coolcat;

import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

public class coolcatf38 extends JForm
{
	/**
	 * The second constructor argument is the component's id; ids in this form run from 1 to 51
	 * with gaps and none is -1, the only id respondToEvent reacts to.
	 */
	private JPicture logoPicture = new JPicture(app, 1, 20, 18, 100, 46, -1, -1, 0, 65535, 65535, 0);
	/**
	 * loadValues never writes to this table; its only setup is the view set in the constructor.
	 */
	private JTable dataTable = new JTable(app, 2, 14, 494, 892, 770, -1, -1, 0, 65535, 65535, 0);
	private JStatic footerLabel = new JStatic(app, 3, 26, 1274, 30, 20, -1, -1, 0, 420, 65535, 0);
	private JStatic dateLabel = new JStatic(app, 4, 70, 1276, 100, 20, -1, -1, 0, 65535, 65535, 0);
	private JStatic versionLabel = new JStatic(app, 5, 812, 1272, 44, 20, -1, -1, 0, 421, 65535, 0);
	private JStatic pageLabel = new JStatic(app, 6, 870, 1270, 38, 20, -1, -1, 0, 65535, 65535, 0);
	private JStatic numberLabel = new JStatic(app, 8, 32, 100, 94, 20, 0, -1, 0, 167, 65535, 0);
	private JStatic codeLabel = new JStatic(app, 9, 32, 152, 90, 20, 0, -1, 0, 378, 65535, 0);
	private JStatic nameLabel = new JStatic(app, 10, 32, 124, 96, 20, 0, -1, 0, 169, 65535, 0);
	private JStatic priceLabel = new JStatic(app, 11, 32, 176, 92, 20, 0, -1, 0, 400, 65535, 0);
	/**
	 * detailLabel1 to detailLabel7 and detailLabel9 take their text from the first row looked up
	 * in proxy 256.
	 */
	private JStatic detailLabel1 = new JStatic(app, 12, 130, 176, 614, 18, 4, -1, 0, 65535, 65535, 0);
	private JStatic detailLabel2 = new JStatic(app, 13, 130, 194, 614, 18, 4, -1, 0, 65535, 65535, 0);
	private JStatic detailLabel3 = new JStatic(app, 14, 130, 212, 616, 18, 4, -1, 0, 65535, 65535, 0);
	private JStatic detailLabel4 = new JStatic(app, 15, 130, 252, 100, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic detailLabel5 = new JStatic(app, 16, 314, 252, 100, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic typeLabel = new JStatic(app, 17, 32, 312, 92, 20, 0, -1, 0, 379, 65535, 0);
	/**
	 * rowLabel1 to rowLabel4, with rowDescLabel, take their text from the second row looked up in
	 * proxy 256.
	 */
	private JStatic rowLabel1 = new JStatic(app, 18, 130, 342, 610, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic rowLabel2 = new JStatic(app, 19, 130, 362, 628, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic rowLabel3 = new JStatic(app, 20, 130, 384, 630, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic rowLabel4 = new JStatic(app, 21, 130, 404, 627, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic detailLabel6 = new JStatic(app, 22, 130, 230, 464, 18, 4, -1, 0, 65535, 65535, 0);
	private JStatic headingLabel = new JStatic(app, 24, 568, 30, 86, 20, 0, -1, 0, 380, 65535, 0);
	private JStatic productLabel = new JStatic(app, 25, 654, 30, 176, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic codeLabel2 = new JStatic(app, 26, 32, 276, 92, 20, 0, -1, 0, 397, 65535, 0);
	private JStatic serialLabel = new JStatic(app, 29, 32, 252, 94, 20, 0, -1, 0, 398, 65535, 0);
	private JStatic yearLabel = new JStatic(app, 30, 276, 252, 34, 20, 0, -1, 0, 399, 65535, 0);
	private JStatic unitLabel = new JStatic(app, 31, 442, 252, 42, 20, 0, -1, 0, 132, 65535, 0);
	private JStatic detailLabel7 = new JStatic(app, 32, 488, 252, 100, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic detailLabel9 = new JStatic(app, 34, 130, 278, 262, 20, 4, -1, 0, 65535, 65535, 0);
	private JStatic noteLabel = new JStatic(app, 42, 32, 432, 94, 28, 0, -1, 0, 401, 65535, 0);
	private JStatic nameValueLabel = new JStatic(app, 45, 130, 100, 666, 20, -1, -1, 0, 65535, 65535, 0);
	private JStatic rangeLabel = new JStatic(app, 46, 130, 126, 679, 20, -1, -1, 0, 65535, 65535, 0);
	private JStatic familyLabel = new JStatic(app, 47, 130, 152, 638, 20, -1, -1, 0, 65535, 65535, 0);
	private JStatic rowDescLabel = new JStatic(app, 48, 130, 312, 586, 20, -1, -1, 0, 65535, 65535, 0);
	private JStatic modelLabel = new JStatic(app, 49, 130, 434, 645, 20, -1, -1, 0, 65535, 65535, 0);
	/**
	 * The two frames are package-private, unlike the other fields, so other classes in
	 * catalogs.coolcat can reach them.
	 */
	JFrame headerFrame = new JFrame(app, 50, 14, 10, 892, 62, 0, -1, 0, 65535, 65535, 7);
	JFrame recordFrame = new JFrame(app, 51, 14, 86, 892, 394, 0, -1, 0, 65535, 65535, 7);
	
	public coolcatf38()
	{
		// Java runs the field initializers above only after this super call returns, so the app
		// they pass to each component is whatever JForm's constructor has left in it.
		super(38, 0, 0, 640, 480, -1, -1, 0, 419, 65535, 0);
		dataTable.setViewId(192.0);
		Add(dataTable);
		Add(headerFrame);
		Add(recordFrame);
		Add(footerLabel);
		Add(dateLabel);
		Add(versionLabel);
		Add(pageLabel);
		Add(numberLabel);
		Add(codeLabel);
		Add(nameLabel);
		Add(priceLabel);
		Add(detailLabel1);
		Add(detailLabel2);
		Add(detailLabel3);
		Add(detailLabel4);
		Add(detailLabel5);
		Add(typeLabel);
		Add(rowLabel1);
		Add(rowLabel2);
		Add(rowLabel3);
		Add(rowLabel4);
		Add(detailLabel6);
		Add(headingLabel);
		Add(productLabel);
		Add(codeLabel2);
		Add(serialLabel);
		Add(yearLabel);
		Add(unitLabel);
		Add(detailLabel7);
		Add(detailLabel9);
		Add(noteLabel);
		Add(nameValueLabel);
		Add(rangeLabel);
		Add(familyLabel);
		Add(rowDescLabel);
		Add(modelLabel);
		// The logo gets its image before Add and is registered last of all the components.
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		setBkgdColor(8);
	}

	/**
	 * Returns 1 when it handled the pair and 0 otherwise; only id -1 with event 0 is handled, and
	 * every other event, including other events for id -1, falls through the break to 0.
	 */
	public int respondToEvent(int id,
			int event)
	{
		switch(id)
		{
		case -1:
			switch(event)
			{
			case 0:
				this.loadValues();
				return 1;
			}
			break;
		}	
		return 0;
	}

	/**
	 * Each findValue positions a proxy that the following getStringValue calls read. Example: if
	 * proxy 257's column 0 holds 12, proxy 187 moves to the row whose column 1 equals 12; if that
	 * row's column 4 holds 3 and column 5 holds 7, the detail labels come from the 256 row keyed 3
	 * and the row labels from the row keyed 7.
	 */
	private void loadValues()
	{
		pageLabel.setValue("" + 1 + app.getPage());
		dateLabel.setValue(app.getDate());
		// look up the current record, then its two referenced definition rows in table 256
		GetTableProxy(187).findValue(1.0, GetTableProxy(257).getNumValue(0.0));
		// These four reads depend on the findValue above having positioned proxy 187; columns 1, 4
		// and 5 are not displayed, column 1 being the search key and columns 4 and 5 the links
		// used below.
		nameValueLabel.setValue(GetTableProxy(187).getStringValue(0.0));
		rangeLabel.setValue(GetTableProxy(187).getStringValue(2.0));
		productLabel.setValue(GetTableProxy(187).getStringValue(3.0));
		modelLabel.setValue(GetTableProxy(187).getStringValue(6.0));
		// First lookup moves proxy 256 to the row whose column 0 equals the record's column 4;
		// every detail label is read from this row, so these reads must stay above the second
		// lookup.
		GetTableProxy(256).findValue(0.0, GetTableProxy(187).getNumValue(4.0));
		familyLabel.setValue(GetTableProxy(256).getStringValue(1.0));
		detailLabel1.setValue(GetTableProxy(256).getStringValue(2.0));
		detailLabel2.setValue(GetTableProxy(256).getStringValue(3.0));
		detailLabel3.setValue(GetTableProxy(256).getStringValue(4.0));
		// Column 8 goes to detailLabel6, which sits between detailLabel3 and the detailLabel4 row,
		// so the read order here does not follow label order.
		detailLabel6.setValue(GetTableProxy(256).getStringValue(8.0));
		detailLabel4.setValue(GetTableProxy(256).getStringValue(5.0));
		detailLabel5.setValue(GetTableProxy(256).getStringValue(6.0));
		detailLabel7.setValue(GetTableProxy(256).getStringValue(7.0));
		detailLabel9.setValue(GetTableProxy(256).getStringValue(9.0));
		// Second lookup moves the same proxy to the row keyed by the record's column 5, discarding
		// the first position; the five row labels then read columns 1 to 4 and 8, the same columns
		// the first group took for familyLabel, detailLabel1 to 3 and detailLabel6.
		GetTableProxy(256).findValue(0.0, GetTableProxy(187).getNumValue(5.0));
		rowDescLabel.setValue(GetTableProxy(256).getStringValue(1.0));
		rowLabel1.setValue(GetTableProxy(256).getStringValue(2.0));
		rowLabel2.setValue(GetTableProxy(256).getStringValue(3.0));
		rowLabel3.setValue(GetTableProxy(256).getStringValue(4.0));
		rowLabel4.setValue(GetTableProxy(256).getStringValue(8.0));
	}

}
