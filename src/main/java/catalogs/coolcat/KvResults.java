/*
 * Builds a fixed-size results form from positioned labels, buttons, hotspots, frames and one
 * table, then fills it from app variables and table proxies when respondToEvent receives id -1
 * with event type 2. A mode string read from module string variable 0xd picks one of five layouts
 * or a fallback. The mode decides which view the table binds, which columns get conversion
 * factors, which labels are shown and which proxy columns feed them. respondToEvent is the one
 * entry point and routes control ids to navigation, printing, order and refresh methods. The
 * selected table row is kept in selIdx, which is loaded from form number variable 1, reset by each
 * refresh and written back by SaveFormVars. Adding to the order copies the text now on screen into
 * table proxy 0xbe, so it reads whatever the last refresh put there.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;

/**
 * Form whose controls are all created in the constructor; every other method only reads, fills,
 * shows or hides them.
 */
public class KvResults extends JForm {
	/**
	 * The first int argument after app in each control constructor is the control id that
	 * respondToEvent switches on. For example, leftButton is 6, homeButton 13, sliderButton 14,
	 * resultsTable 36, orderButton 40, the three hotspots 0x29..0x2b (41..43) and printButton 0x5d
	 * (93).
	 */
	public KvResults() {
		super(19, 0, 0, 640, 480, 2, -1, 0, 0x10d, 0xffff, 0);
		logoPicture = new JPicture(app, 1, 6, 8, 0x5e, 0x26, -1, 1, 0, 0xffff, 0xffff, 0x300000);
		topHotspot = new JHotspot(app, 0x29, 4, 6, 0x64, 0x2b, 16, 8, 0, 0xffff, 0x8d, 1);
		leftCaption1 = new JStatic(app, 2, 0x2a, 0x78, 0x4a, 0xf, 4, -1, 0, 0x20, 0xffff, 0);
		leftCaption2 = new JStatic(app, 3, 0x2a, 0x8c, 0x4e, 0xf, 4, -1, 0, 0x21, 0xffff, 0);
		leftCaption3 = new JStatic(app, 4, 0x2a, 0xa0, 0x52, 0x14, 10, -1, 0, 0x22, 0xffff, 0);
		spinUpHotspot = new JHotspot(app, 0x2a, 30, 0x77, 0x62, 0x11, 16, -1, 0, 0xffff, 0x4d, 1);
		spinDownHotspot = new JHotspot(app, 0x2b, 30, 0x8b, 0x62, 0x11, 16, -1, 0, 0xffff, 0x4e, 1);
		headerLabel = new JStatic(app, 0x38, 10, 0x34, 0x78, 0x2b, 4, 8, 4, 0xbc, 0xffff, 0x200);
		headerValue = new JStatic(app, 0x39, 8, 0x58, 0x74, 0x14, 4, 8, 3, 0xffff, 0xffff, 0x200);
		arrowPicture = new JPicture(app, 5, 20, 0xa0, 0x14, 15, -1, -1, 0, 0xffff, 0xffff, 1);
		leftButton = new JButton(app, 6, 0x228, 0x182, 0x22, 0x1e, 4, 1, 0, 0xffff, 0x8f, 0);
		rightButton = new JButton(app, 7, 0x24a, 0x182, 0x22, 0x1e, 4, 1, 0, 0xffff, 0xffff, 0);
		printHint = new JStatic(app, 12, 0x21c, 0x16e, 0x55, 0x10, 1, -1, 0, 0x36, 0xffff, 0x100);
		homeButton = new JButton(app, 13, 0x206, 0x182, 0x22, 0x1e, 4, 1, 0, 0xffff, 0x4f, 0);
		sliderButton = new JButton(app, 14, 0x1a2, 0x182, 0x42, 0x1e, 4, 1, 0, 0xffff, 0x51, 0);
		titleLabel = new JStatic(app, 15, 0x9e, 0x12, 0x82, 0x14, 4, -1, 5, 0x38, 0xffff, 0);
		subtitleLabel1 = new JStatic(app, 16, 0x9e, 0x2c, 0x68, 0x12, 4, -1, 0, 0x3b, 0xffff, 0x400);
		subtitleLabel2 = new JStatic(app, 17, 0x9e, 0x3c, 0x96, 0x11, 4, -1, 0, 0x2d, 0xffff, 0x400);
		captionLabel1 = new JStatic(app, 18, 0x9e, 0x4c, 0x96, 0xe, 4, -1, 0, 0xf9, 0xffff, 0x400);
		captionLabel2 = new JStatic(app, 19, 0x9e, 0x72, 0x82, 0x10, 4, -1, 0, 0x31, 0xffff, 0x400);
		captionLabel3 = new JStatic(app, 20, 0x9e, 0x82, 0x82, 0x10, 4, -1, 0, 0x32, 0xffff, 0x400);
		sectionLabel = new JStatic(app, 21, 0x9e, 0xc2, 0x96, 0x14, 4, -1, 5, 0x39, 0xffff, 0);
		footerLabel = new JStatic(app, 23, 0x9e, 0x138, 200, 0x1e, 4, -1, 5, 0x3a, 0xffff, 0);
		totalCaption = new JStatic(app, 24, 0x16c, 0x14a, 70, 0x12, 4, -1, 0, 0x2b, 0xffff, 0x400);
		totalValue = new JStatic(app, 25, 0x1c0, 0x14a, 0x5e, 0x10, 10, -1, 0, 0x3e, 0xffff, 0);
		textValue1 = new JStatic(app, 27, 0x11c, 0x2c, 100, 0x10, 2, -1, 0, 0x44, 0xffff, 0);
		textValue2 = new JStatic(app, 28, 0x11c, 0x3c, 40, 0x10, 2, -1, 0, 0x43, 0xffff, 0);
		textValue3 = new JStatic(app, 29, 0x11c, 0x4c, 40, 0x10, 2, -1, 0, 0x42, 0xffff, 0);
		textValue4 = new JStatic(app, 30, 0x11a, 0x72, 92, 0x10, 2, -1, 0, 0x41, 0xffff, 0);
		textValue5 = new JStatic(app, 31, 0x11a, 0x82, 88, 0xe, 2, -1, 0, 0x40, 0xffff, 0);
		captionRight1 = new JStatic(app, 32, 0x18a, 0x3c, 0x95, 0xe, 4, -1, 0, 0xfb, 0xffff, 0x400);
		captionRight2 = new JStatic(app, 33, 0x18a, 0x4c, 200, 0x10, 4, -1, 0, 0x30, 0xffff, 0x400);
		valueRight1 = new JStatic(app, 34, 0x220, 0x3c, 40, 0xe, 2, -1, 0, 0x45, 0xffff, 0);
		valueRight2 = new JStatic(app, 35, 0x220, 0x4c, 40, 0x10, 2, -1, 0, 0x45, 0xffff, 0);
		resultsTable = new JTable(app, 36, 360, 196, 258, 0x5c, -1, -1, 0, 0xaa, 0xffff, 0);
		frameTop = new JFrame(app, 37, 132, 6, 0x1ee, 0xae, 4, -1, 0, 0xffff, 0xffff, 7);
		frameMiddle = new JFrame(app, 38, 132, 0xb8, 0x1ee, 0x76, 4, -1, 0, 0xffff, 0xffff, 7);
		frameBottom = new JFrame(app, 39, 132, 0x132, 0x1ee, 0x74, 4, -1, 0, 0xffff, 0xffff, 7);
		orderButton = new JButton(app, 40, 0x1e4, 0x182, 0x22, 0x1e, -1, 1, 0, 0xffff, 0x50, 0);
		captionRight0 = new JStatic(app, 44, 0x18a, 0x2c, 0x94, 0x10, 4, -1, 0, 0xfa, 0xffff, 0);
		valueRight0 = new JStatic(app, 45, 0x220, 0x2c, 40, 0x10, 2, -1, 0, 0xffff, 0xffff, 0);
		noteLabel = new JStatic(app, 58, 0x9e, 0xee, 0x96, 0x19, 4, -1, 0, 0x10e, 0xffff, 0);
		noteValue = new JStatic(app, 59, 0x128, 0xee, 50, 0x10, 2, -1, 0, 0xffff, 0xffff, 0);
		textValue6 = new JStatic(app, 70, 0x142, 0x3c, 35, 0x10, 2, -1, 0, 0x86, 0xffff, 0);
		textValue7 = new JStatic(app, 71, 320, 0x4c, 35, 0x10, 2, -1, 0, 0x9a, 0xffff, 0);
		rightCaption4 = new JStatic(app, 72, 0x23c, 0x2c, 40, 0x10, 2, -1, 0, 0x9a, 0xffff, 0);
		rightCaption5 = new JStatic(app, 73, 0x23c, 0x3c, 35, 0x10, 2, -1, 0, 0x87, 0xffff, 0);
		rightCaption6 = new JStatic(app, 74, 0x23c, 0x4c, 40, 0x10, 2, -1, 0, 0x9a, 0xffff, 0);
		noteValue2 = new JStatic(app, 78, 0x14c, 0xee, 35, 0x10, 2, -1, 0, 0x86, 0xffff, 0);
		detailLabel1 = new JStatic(app, 79, 0x9e, 0x104, 0x96, 0x1e, 4, -1, 0, 0x10f, 0xffff, 0);
		detailValue = new JStatic(app, 80, 0x12a, 0x104, 50, 0x10, 2, -1, 0, 0x3f, 0xffff, 0);
		detailValue2 = new JStatic(app, 81, 0x14c, 0x104, 35, 0x12, 2, -1, 0, 0x87, 0xffff, 0);
		warningLabel = new JStatic(app, 82, 6, 0xd8, 120, 0xce, 12, -1, 0, 0xffff, 0xffff, 0x212);
		totalCaption2 = new JStatic(app, 83, 0x16c, 0x15e, 100, 0x1e, 4, -1, 0, 0x112, 0xffff, 0);
		totalValue2 = new JStatic(app, 84, 0x1c0, 0x15e, 0x58, 20, 10, -1, 0, 0xffff, 0xffff, 0);
		captionLabel4 = new JStatic(app, 85, 0x9e, 0x92, 80, 20, 4, -1, 0, 0xb3, 0xffff, 0);
		captionRight7 = new JStatic(app, 86, 0x18a, 0x72, 0x58, 0xe, 4, -1, 0, 0x112, 0xffff, 0);
		captionRight8 = new JStatic(app, 87, 0x18a, 0x82, 0x58, 0xe, 4, -1, 0, 0x31, 0xffff, 0);
		captionRight9 = new JStatic(app, 88, 0x18a, 0x92, 120, 20, 4, -1, 0, 0x32, 0xffff, 0);
		textValue8 = new JStatic(app, 89, 0x11a, 0x92, 0x4e, 20, 2, -1, 0, 0xffff, 0xffff, 0);
		valueRight7 = new JStatic(app, 90, 0x1e6, 0x72, 0x8a, 0x12, 2, -1, 0, 0xffff, 0xffff, 0);
		valueRight8 = new JStatic(app, 91, 0x1e6, 0x82, 0x8a, 0x10, 2, -1, 0, 0xffff, 0xffff, 0);
		valueRight9 = new JStatic(app, 92, 0x1e6, 0x92, 0x8a, 20, 2, -1, 0, 0xffff, 0xffff, 0);
		printButton = new JButton(app, 0x5d, 0x180, 0x182, 0x22, 0x1e, 1, 1, 0, 0xffff, 0x1a2, 0);
		// 204 is the same view number the KVP branch of refreshResults associates, so the table
		// starts on that view before any refresh runs.
		resultsTable.setViewId(204.0);
		// Controls only join the form through Add; a control that is built but never added, such
		// as topHotspot before its Add call further down, is not part of the form yet.
		Add(leftCaption1);
		Add(leftCaption2);
		Add(leftCaption3);
		Add(printHint);
		Add(titleLabel);
		Add(subtitleLabel1);
		Add(subtitleLabel2);
		Add(captionLabel1);
		Add(captionLabel2);
		Add(captionLabel3);
		Add(sectionLabel);
		Add(footerLabel);
		Add(totalCaption);
		Add(captionRight1);
		Add(captionRight2);
		Add(captionRight0);
		Add(headerLabel);
		Add(headerValue);
		Add(warningLabel);
		Add(totalCaption2);
		Add(captionLabel4);
		Add(captionRight7);
		Add(captionRight8);
		Add(captionRight9);
		Add(totalValue2);
		Add(textValue8);
		Add(valueRight7);
		Add(valueRight8);
		Add(valueRight9);
		Add(totalValue);
		Add(detailLabel1);
		Add(noteLabel);
		Add(textValue2);
		Add(detailValue);
		Add(valueRight0);
		Add(valueRight1);
		Add(valueRight2);
		Add(noteValue);
		Add(textValue1);
		Add(textValue3);
		Add(textValue4);
		Add(textValue5);
		Add(detailValue2);
		Add(noteValue2);
		Add(textValue7);
		Add(rightCaption4);
		Add(rightCaption5);
		Add(rightCaption6);
		Add(textValue6);
		// Each image button gets its picture before it is added, so it is already fully set up
		// when it joins the form.
		leftButton.addPicture("LEFT.png");
		Add(leftButton);
		rightButton.addPicture("RIGHT.png");
		Add(rightButton);
		homeButton.addPicture("HOME.png");
		Add(homeButton);
		sliderButton.addPicture("SLIDER.png");
		Add(sliderButton);
		orderButton.addPicture("ORDER.png");
		Add(orderButton);
		Add(topHotspot);
		Add(spinUpHotspot);
		Add(spinDownHotspot);
		printButton.addPicture("PRINT.png");
		Add(printButton);
		Add(frameTop);
		Add(frameMiddle);
		Add(frameBottom);
		// Pictures take a slot index as their first argument; both use slot 0.
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		arrowPicture.addPicture(0, "rarrow.png");
		Add(arrowPicture);
		// The background colour is set before the table is added, so resultsTable is the last
		// control added.
		setBkgdColor(8);
		Add(resultsTable);
	}

	/**
	 * Returns 1 when an id and event pair is handled and 0 otherwise. Event type 0 is tried first
	 * against the control ids. Any other pair, or a type 0 id with no case, falls through to the
	 * second switch, which only handles id -1 with type 2.
	 */
	public int respondToEvent(int id, int eventType) {
		// Ids 41, 42 and 43 are the three hotspots and 93 is printButton, by their constructor
		// ids. rightButton (7) has no case here.
		if (eventType == 0) {
			switch (id) {
			case 6: {
				goPrevious();

				return 1;
			}
			case 13: {
				goHome();

				return 1;
			}
			case 14: {
				openSliderForm();

				return 1;
			}
			case 36: {
				refreshSelection();

				return 1;
			}
			case 40: {
				addToOrder();

				return 1;
			}
			case 41: {
				openTopForm();

				return 1;
			}
			case 42: {
				openForm1();

				return 1;
			}
			case 43: {
				returnToPrevious();
				return 1;
			}

			case 93: {
				printResults();

				return 1;
			}
			// With event type 0, id -1 disables rightButton and returns before the second switch,
			// so a refresh never runs for type 0.
			case -1: {
				disableRightButton();

				return 1;
			}
			}
		}
		// Only the pair id -1 with event type 2 reaches refreshResults; every other unmatched pair
		// returns 0.
		switch (id) {
		case -1: {
			switch (eventType) {
			case 2: {
				refreshResults();

				return 1;
			}
			}
		}
		}
		return 0;
	}

	/**
	 * The only place rightButton's state is changed in this form.
	 */
	private void disableRightButton() {
		rightButton.setEnabled(false);
	}

	/**
	 * Rebuilds the whole form for the current mode. Base conversion factors are set first, the
	 * table is bound to its view, the fixed fields are filled from proxy 0x7f, and a per-mode
	 * block sets captions, visibility and extra values. Then the row index is chosen, the range
	 * warning is decided and the column widths are laid out. The mode string is read again at each
	 * test, so it must not change during the call.
	 */
	private void refreshResults() {
		warningLabel.hide();
		// The factors set in these lines are defaults; the mode blocks below overwrite textValue3,
		// valueRight1 and valueRight2, and the KVC block replaces the factor on textValue3 with
		// the global 7/8 pair.
		headerValue.setValue(app.getModStringVar(0xe, 0));
		textValue2.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
		textValue3.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
		valueRight1.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8));
		valueRight2.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
		noteValue.setConvFactor(app.getGlobalNumVar(4), 0.0, 2);
		detailValue.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8), 2);
		// Each mode binds the table to its own view and sets conversion factors on that view's
		// columns. The column numbers differ per mode, so a column index is only meaningful
		// together with its view, and the factors of the previous mode's view are cleared first.
		// Unmatched modes fall back to view 126.
		resultsTable.clearConvFactor();
		if (app.getModStringVar(0xd, 0).compareTo("KVP") == 0) {
			resultsTable.associate(204.0);
			resultsTable.setConvFactor(2, app.getGlobalNumVar(4), 0.0);
			resultsTable.setConvFactor(6, app.getGlobalNumVar(7), app.getGlobalNumVar(8));
		} else {
			if (app.getModStringVar(0xd, 0).compareTo("KVR") == 0) {
				resultsTable.associate(206.0);
				resultsTable.setConvFactor(4, app.getGlobalNumVar(4), 0.0);
				resultsTable.setConvFactor(5, app.getGlobalNumVar(7), app.getGlobalNumVar(8));
				resultsTable.showItem(3.0);
			} else {
				if (app.getModStringVar(0xd, 0).compareTo("KVC") == 0) {
					resultsTable.associate(130.0);
					resultsTable.setConvFactor(4, app.getGlobalNumVar(4), 0.0);
				} else {
					if (app.getModStringVar(0xd, 0).compareTo("KVL") == 0) {
						resultsTable.associate(207.0);
						resultsTable.setConvFactor(5, app.getGlobalNumVar(4), 0.0);
						resultsTable.setConvFactor(7, app.getGlobalNumVar(7), app.getGlobalNumVar(8));
					} else {
						if (app.getModStringVar(0xd, 0).compareTo("CPCE") == 0) {
							resultsTable.associate(133.0);
							resultsTable.setConvFactor(5, app.getGlobalNumVar(4), 0.0);
						} else {
							resultsTable.associate(126.0);
							resultsTable.setConvFactor(2, app.getGlobalNumVar(4), 0.0);
							resultsTable.setConvFactor(5, app.getGlobalNumVar(7), app.getGlobalNumVar(8));
						}
					}
				}
			}
		}
		// These fields come from proxy 0x7f in every mode: string columns 0, 1, 2, 9, 10 and 11,
		// and numeric column 8. Column 8 is also the reference value for the warning further down.
		textValue1.setValue(GetTableProxy(0x7f).getStringValue(0.0));
		textValue2.setValue(GetTableProxy(0x7f).getStringValue(1.0));
		textValue3.setValue(GetTableProxy(0x7f).getStringValue(2.0));
		noteValue.setValue(GetTableProxy(0x7f).getNumValue(8.0));
		// 270 is the default text; only KVC (560) and CPCE (809) replace it, so resetting it here
		// undoes a previous KVC or CPCE refresh.
		noteLabel.setLangString(270.0);
		// update runs once after binding the view and again after the mode block; the getCount
		// reads further down see the table as it stands after the second call.
		resultsTable.update();
		double d = 0.0;
		textValue4.setValue(GetTableProxy(0x7f).getStringValue(9.0));
		textValue5.setValue(GetTableProxy(0x7f).getStringValue(10.0));
		totalValue.setValue(GetTableProxy(0x7f).getStringValue(11.0));
		// The index for proxy 0x7e must be set before the mode blocks read that proxy's column 4
		// or 5 into d, so d comes from row 1 when the proxy holds exactly 3 rows and from row 0
		// otherwise.
		if (GetTableProxy(0x7e).getCount() == 3) {
			GetTableProxy(0x7e).setIndex(1.0);
		} else {
			GetTableProxy(0x7e).setIndex(0.0);
		}
		// Each branch both shows and hides its controls rather than relying on the constructor
		// state, because one refresh may follow another in a different mode. In the fallback mode
		// none of these toggles run, so visibility and captions stay as the previous refresh left
		// them, and d stays 0.0.
		if (app.getModStringVar(0xd, 0).compareTo("KVP") == 0) {
			valueRight1.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
			captionLabel1.setLangString(249.0);
			captionRight0.setLangString(250.0);
			textValue7.setLangString(154.0);
			rightCaption4.setLangString(154.0);
			captionRight1.setLangString(48.0);
			rightCaption5.setLangString(154.0);
			textValue3.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
			valueRight0.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
			valueRight2.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
			valueRight0.setValue(GetTableProxy(0x7f).getStringValue(3.0));
			valueRight1.setValue(GetTableProxy(0x7f).getStringValue(5.0));
			// Double.parseDouble throws NumberFormatException if column 4 is not a number, for
			// example an empty string, and NullPointerException if it is null.
			detailValue.setValue(Double.parseDouble(GetTableProxy(0x7f).getStringValue(4.0)));
			valueRight2.hide();
			captionRight2.hide();
			rightCaption6.hide();
			captionLabel4.hide();
			textValue8.hide();
			captionRight7.hide();
			captionRight8.hide();
			captionRight9.hide();
			valueRight7.hide();
			valueRight8.hide();
			valueRight9.hide();
			detailLabel1.show();
			detailValue.show();
			detailLabel1.setLangString(271.0);
			detailValue2.show();
			totalCaption2.hide();
			totalValue2.hide();
			// KVP, KVR and KVL take d from column 5 of proxy 0x7e; KVC and CPCE take it from
			// column 4.
			d = GetTableProxy(0x7e).getNumValue(5.0);
		} else {
			// KVR is one of the two modes that fill the second total row
			// (totalCaption2/totalValue2) and the three right-hand rows valueRight7..9, from 0x7f
			// columns 13, 16, 14 and 15.
			if (app.getModStringVar(0xd, 0).compareTo("KVR") == 0) {
				captionLabel1.setLangString(46.0);
				captionRight0.setLangString(257.0);
				textValue7.setLangString(154.0);
				rightCaption4.setLangString(154.0);
				captionRight1.setLangString(258.0);
				rightCaption5.setLangString(154.0);
				valueRight2.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
				textValue3.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
				valueRight0.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
				valueRight0.setValue(GetTableProxy(0x7f).getStringValue(5.0));
				valueRight1.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
				valueRight1.setValue(GetTableProxy(0x7f).getStringValue(3.0));
				valueRight2.hide();
				captionRight2.hide();
				rightCaption6.hide();
				captionLabel4.show();
				// textValue8 and captionLabel4 are shown only in this mode.
				textValue8.setValue(GetTableProxy(0x7f).getStringValue(4.0));
				textValue8.show();
				captionRight7.setLangString(260.0);
				captionRight7.show();
				captionRight8.show();
				captionRight9.show();
				valueRight7.setValue(GetTableProxy(0x7f).getStringValue(16.0));
				valueRight7.show();
				valueRight8.setValue(GetTableProxy(0x7f).getStringValue(14.0));
				valueRight8.show();
				valueRight9.setValue(GetTableProxy(0x7f).getStringValue(15.0));
				valueRight9.show();
				detailLabel1.hide();
				detailValue.hide();
				detailValue2.hide();
				totalValue2.setValue(GetTableProxy(0x7f).getStringValue(13.0));
				totalValue2.show();
				totalCaption2.show();
				totalCaption2.setLangString(274.0);
				d = GetTableProxy(0x7e).getNumValue(5.0);
			} else {
				// KVL shows only the base fields plus valueRight0 (column 4) and valueRight1
				// (column 5); every optional control is hidden.
				if (app.getModStringVar(0xd, 0).compareTo("KVL") == 0) {
					valueRight1.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
					captionLabel1.setLangString(46.0);
					captionRight0.setLangString(527.0);
					textValue7.setLangString(154.0);
					rightCaption4.setLangString(135.0);
					captionRight1.setLangString(48.0);
					rightCaption5.setLangString(154.0);
					valueRight2.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8));
					textValue3.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
					valueRight0.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8));
					valueRight0.setValue(GetTableProxy(0x7f).getStringValue(4.0));
					valueRight1.setValue(GetTableProxy(0x7f).getStringValue(5.0));
					valueRight2.hide();
					captionRight2.hide();
					rightCaption6.hide();
					captionLabel4.hide();
					textValue8.hide();
					captionRight7.hide();
					captionRight8.hide();
					captionRight9.hide();
					valueRight7.hide();
					valueRight8.hide();
					valueRight9.hide();
					detailLabel1.hide();
					detailValue.hide();
					detailValue2.hide();
					totalValue2.hide();
					totalCaption2.hide();
					d = GetTableProxy(0x7e).getNumValue(5.0);
				} else {
					// KVC is the only mode that shows valueRight2, captionRight2 and
					// rightCaption6, with valueRight2 taking the numeric column 12. detailValue is
					// shown here but gets its value only further down, from column 4 plus proxy
					// 0x7e column 2.
					if (app.getModStringVar(0xd, 0).compareTo("KVC") == 0) {
						valueRight1.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
						captionLabel1.setLangString(275.0);
						captionRight0.setLangString(121.0);
						textValue7.setLangString(135.0);
						rightCaption4.setLangString(154.0);
						captionRight1.setLangString(48.0);
						rightCaption5.setLangString(154.0);
						noteLabel.setLangString(560.0);
						// Both factors are passed as 0.0 here, unlike the global-variable pairs
						// used elsewhere; the same call is made for valueRight1 in CPCE.
						valueRight2.setConvFactor(0.0, 0.0);
						textValue3.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8));
						textValue3.setValue(GetTableProxy(0x7f).getStringValue(4.0));
						valueRight0.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
						valueRight0.setValue(GetTableProxy(0x7f).getStringValue(2.0));
						valueRight1.setValue(GetTableProxy(0x7f).getStringValue(5.0));
						valueRight2.setValue(GetTableProxy(0x7f).getNumValue(12.0));
						valueRight2.show();
						captionRight2.setLangString(263.0);
						captionRight2.show();
						rightCaption6.setLangString(262.0);
						rightCaption6.show();
						captionLabel4.hide();
						textValue8.hide();
						captionRight7.hide();
						captionRight8.hide();
						captionRight9.hide();
						valueRight7.hide();
						valueRight8.hide();
						valueRight9.hide();
						detailLabel1.show();
						detailLabel1.setLangString(537.0);
						detailValue.show();
						detailValue2.show();
						totalValue2.hide();
						totalCaption2.hide();
						d = GetTableProxy(0x7e).getNumValue(4.0);
					} else {
						// CPCE shows the second total row and the rows captionRight7..9, but fills
						// only valueRight8 and valueRight9 as visible values; valueRight7 gets
						// numeric column 6 and is hidden.
						if (app.getModStringVar(0xd, 0).compareTo("CPCE") == 0) {
							captionLabel1.setLangString(275.0);
							captionRight0.setLangString(121.0);
							textValue7.setLangString(135.0);
							rightCaption4.setLangString(154.0);
							captionRight1.setLangString(263.0);
							rightCaption5.setLangString(262.0);
							noteLabel.setLangString(809.0);
							valueRight2.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
							textValue3.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8));
							textValue3.setValue(GetTableProxy(0x7f).getStringValue(4.0));
							valueRight0.setConvFactor(app.getGlobalNumVar(0xa), app.getGlobalNumVar(0xb));
							valueRight0.setValue(GetTableProxy(0x7f).getStringValue(2.0));
							valueRight1.setConvFactor(0.0, 0.0);
							valueRight1.setValue(GetTableProxy(0x7f).getStringValue(5.0));
							valueRight2.hide();
							captionRight2.hide();
							rightCaption6.hide();
							captionLabel4.hide();
							textValue8.hide();
							captionRight7.setLangString(286.0);
							captionRight7.show();
							captionRight8.show();
							captionRight9.show();
							valueRight7.setValue(GetTableProxy(0x7f).getNumValue(6.0));
							valueRight7.hide();
							valueRight8.setValue(GetTableProxy(0x7f).getStringValue(14.0));
							valueRight8.show();
							valueRight9.setValue(GetTableProxy(0x7f).getStringValue(15.0));
							valueRight9.show();
							detailLabel1.hide();
							detailValue.hide();
							detailValue2.hide();
							totalValue2.setValue(GetTableProxy(0x7f).getStringValue(13.0));
							totalValue2.show();
							totalCaption2.show();
							totalCaption2.setLangString(540.0);
							d = GetTableProxy(0x7e).getNumValue(4.0);
						}
					}
				}
			}
		}
		// From here on the code runs in every mode, including the fallback.
		resultsTable.update();
		// Same rule as for proxy 0x7e: a count of 3 selects row 1 and any other count selects row
		// 0. The result is kept in selIdx so SaveFormVars and refreshSelection reuse it.
		selIdx = resultsTable.getCount();
		if (selIdx == 3) {
			selIdx = 1.0;
		} else {
			selIdx = 0.0;
		}
		resultsTable.setIndex(selIdx);
		// The warning can only appear when the table holds exactly one row; with any other count
		// it stays hidden.
		if (resultsTable.getCount() == 1.0) {
			warningLabel.show();
			// Worked example with 0x7f column 8 = 10: d = 8 is below 10, so 615 or 538 is shown
			// depending on module number variable 6; d = 35 is above 30, so 539 is shown; d = 20
			// lies in [10, 30] and hides the label again.
			if (d < GetTableProxy(0x7f).getNumValue(8.0)) {
				if (app.getModNumVar(6, 0) == 1) {
					warningLabel.setLangString(615.0);
				} else {
					warningLabel.setLangString(538.0);
				}
			} else {
				if (d > GetTableProxy(0x7f).getNumValue(8.0) * 3.0) {
					warningLabel.setLangString(539.0);
				} else {
					warningLabel.hide();
				}
			}
		} else {
			warningLabel.hide();
		}
		// detailValue in KVC is the sum of proxy 0x7f column 4 and proxy 0x7e column 2; CPCE uses
		// 0x7f column 12. refreshSelection repeats this calculation for both modes.
		if (app.getModStringVar(0xd, 0).compareTo("KVC") == 0) {
			detailValue.setValue(
					GetTableProxy(0x7f).getNumValue(4.0) + GetTableProxy(0x7e).getNumValue(2.0));
		} else {
			if (app.getModStringVar(0xd, 0).compareTo("CPCE") == 0) {
				detailValue.setValue(GetTableProxy(0x7f).getNumValue(12.0));
			}
		}
		// Columns 0 and 1 are sized in every mode; column 2 gets a width only in KVP and KVR.
		// layoutColumns and setSizeMode run after all widths are set.
		resultsTable.SetColumnWidth(0, 0x4d);
		resultsTable.SetColumnWidth(1, 0x5a);
		if (app.getModStringVar(0xd, 0).compareTo("KVP") == 0) {
			resultsTable.SetColumnWidth(2, 0x5a);
		} else {
			if (app.getModStringVar(0xd, 0).compareTo("KVR") == 0) {
				resultsTable.SetColumnWidth(2, 0x5a);
			}
		}
		resultsTable.layoutColumns();
		resultsTable.setSizeMode(3);
	}

	/**
	 * Same effect as returnToPrevious; the two are reached through different ids (6 and 43).
	 */
	private void goPrevious() {
		app.showPrevious();
	}

	private void goHome() {
		app.showForm(0);
	}

	/**
	 * The numbers passed to showForm are form ids; this form reaches forms 0, 1, 4, 7 and 0x22.
	 */
	private void openSliderForm() {
		app.showForm(7);
	}

	/**
	 * Runs on the table's own event (id 36). In KVP it moves the table back to the row saved in
	 * selIdx; in KVC and CPCE it recomputes detailValue, since proxy 0x7e column 2 can differ by
	 * row. Other modes do nothing.
	 */
	private void refreshSelection() {
		if (app.getModStringVar(0xd, 0).compareTo("KVP") == 0) {
			resultsTable.setIndex(selIdx);
		} else {
			if (app.getModStringVar(0xd, 0).compareTo("KVC") == 0) {
				detailValue.setValue(
						GetTableProxy(0x7f).getNumValue(4.0) + GetTableProxy(0x7e).getNumValue(2.0));
			} else {
				if (app.getModStringVar(0xd, 0).compareTo("CPCE") == 0) {
					detailValue.setValue(GetTableProxy(0x7f).getNumValue(12.0));
				}
			}
		}
	}

	/**
	 * Appends one row to proxy 0xbe for the main item and, in KVR or in CPCE under a condition, a
	 * second row for the extra total. Then it opens form 0x22. It reads the labels' current text,
	 * so it reflects the most recent refreshResults.
	 */
	private void addToOrder() {
		// Global number variable 6 is set to 1.0 before any rows are added.
		app.setGlobalNumVar(6, 1.0);
		// Joined with ", " in the order textValue1, textValue5, textValue4: the values "A", "B"
		// and "C" give "A, B, C".
		String s = textValue1.getText() + ", " + textValue5.getText() + ", " + textValue4.getText();
		// Each row is created with add() before its fields are set through the same proxy. Fields
		// 0 and 1 are 0.0, field 5 is 1.0, field 3 holds a displayed total and field 6 the joined
		// text.
		GetTableProxy(0xbe).add();
		GetTableProxy(0xbe).setNumValue(0.0, 0.0);
		GetTableProxy(0xbe).setNumValue(1.0, 0.0);
		// CPCE takes the item text from table column 4; every other mode takes column 0.
		if (app.getModStringVar(0xd, 0).compareTo("CPCE") == 0) {
			GetTableProxy(0xbe).setStringValue(2.0, resultsTable.getStringValue(4.0));
		} else {
			GetTableProxy(0xbe).setStringValue(2.0, resultsTable.getStringValue(0.0));
		}
		GetTableProxy(0xbe).setStringValue(3.0, totalValue.getText());
		GetTableProxy(0xbe).setNumValue(5.0, 1.0);
		GetTableProxy(0xbe).setStringValue(4.0, app.getLangString(0xbc));
		GetTableProxy(0xbe).setStringValue(6.0, s);
		// i is 1 in KVR always, and in CPCE only when 0x7f string column 14 is not exactly
		// "Descrip" (compareTo is case-sensitive). s is reused to carry the second row's field-4
		// text.
		int i = 0;
		if (app.getModStringVar(0xd, 0).compareTo("KVR") == 0) {
			i = 1;
			s = app.getLangString(0x112);
		} else {
			if (app.getModStringVar(0xd, 0).compareTo("CPCE") == 0) {
				app.getLangString(0x23f);
				if (GetTableProxy(0x7f).getStringValue(14.0).compareTo("Descrip") != 0) {
					i = 1;
				}
				s = app.getLangString(0x247);
			}
		}
		// The second row copies totalCaption2 and totalValue2, which only KVR and CPCE fill and
		// show.
		if (i == 1) {
			GetTableProxy(0xbe).add();
			GetTableProxy(0xbe).setNumValue(0.0, 0.0);
			GetTableProxy(0xbe).setNumValue(1.0, 0.0);
			GetTableProxy(0xbe).setStringValue(2.0, totalCaption2.getText());
			GetTableProxy(0xbe).setStringValue(3.0, totalValue2.getText());
			GetTableProxy(0xbe).setNumValue(5.0, 1.0);
			GetTableProxy(0xbe).setStringValue(4.0, s);
			String s4;
			// For both KVR and CPCE, field 6 joins valueRight7, valueRight8 and valueRight9 with
			// ", ", the same way as the first row's text; any other mode gets an empty string.
			if (app.getModStringVar(0xd, 0).compareTo("CPCE") == 0) {
				s4 = valueRight7.getText() + ", " + valueRight8.getText() + ", " + valueRight9.getText();
			} else {
				if (app.getModStringVar(0xd, 0).compareTo("KVR") == 0) {
					s4 = valueRight7.getText() + ", " + valueRight8.getText() + ", " + valueRight9.getText();
				} else {
					s4 = "";
				}
			}
			GetTableProxy(0xbe).setStringValue(6.0, s4);
		}
		// The form switch comes after both rows are written, so form 0x22 sees the new rows.
		app.showForm(0x22);
	}

	private void openTopForm() {
		app.showForm(4);
	}

	private void openForm1() {
		app.showForm(1);
	}

	private void returnToPrevious() {
		app.showPrevious();
	}

	/**
	 * printHint is hidden while app.filePrint runs and shown again after it returns; if filePrint
	 * throws, the hint stays hidden.
	 */
	private void printResults() {
		printHint.hide();
		app.filePrint();
		printHint.show();
	}

	/**
	 * Writes selIdx to form number variable slot 1, the same slot the selIdx field initializer
	 * reads.
	 */
	public void SaveFormVars() {
		app.setFormNumVar(getFormId(), 1, selIdx);
	}

	/**
	 * Control references, each assigned once in the constructor; the set of fields matches the
	 * controls created there.
	 */
	private JPicture logoPicture;
	private JStatic leftCaption1;
	private JStatic leftCaption2;
	private JStatic leftCaption3;
	private JPicture arrowPicture;
	private JButton leftButton;
	private JButton rightButton;
	private JStatic printHint;
	private JButton homeButton;
	private JButton sliderButton;
	private JStatic titleLabel;
	private JStatic subtitleLabel1;
	private JStatic totalCaption;
	private JStatic captionLabel1;
	private JStatic captionLabel2;
	private JStatic subtitleLabel2;
	private JStatic captionLabel3;
	private JStatic sectionLabel;
	private JStatic footerLabel;
	private JStatic totalValue;
	private JStatic textValue1;
	private JStatic textValue2;
	private JStatic textValue3;
	private JStatic textValue4;
	private JStatic textValue5;
	private JStatic captionRight1;
	private JStatic captionRight2;
	private JStatic valueRight1;
	private JStatic valueRight2;
	private JTable resultsTable;
	private JFrame frameTop;
	private JFrame frameMiddle;
	private JFrame frameBottom;
	private JButton orderButton;
	private JHotspot topHotspot;
	private JHotspot spinUpHotspot;
	private JHotspot spinDownHotspot;
	private JStatic captionRight0;
	private JStatic valueRight0;
	private JStatic headerLabel;
	private JStatic headerValue;
	private JStatic noteLabel;
	private JStatic noteValue;
	private JStatic textValue6;
	private JStatic textValue7;
	private JStatic rightCaption4;
	private JStatic rightCaption5;
	private JStatic rightCaption6;
	private JStatic noteValue2;
	private JStatic detailLabel1;
	private JStatic detailValue;
	private JStatic detailValue2;
	private JStatic warningLabel;
	private JStatic totalCaption2;
	private JStatic totalValue2;
	private JStatic captionLabel4;
	private JStatic captionRight7;
	private JStatic captionRight8;
	private JStatic captionRight9;
	private JStatic textValue8;
	private JStatic valueRight7;
	private JStatic valueRight8;
	private JStatic valueRight9;
	private JButton printButton;
	/**
	 * Java runs this initializer after the super(...) call and before the constructor body, so app
	 * and getFormId() must already work at that point. It restores the row index last saved by
	 * SaveFormVars, and refreshResults replaces it on each refresh.
	 */
	double selIdx = app.getFormNumVar(getFormId(), 1);
}
