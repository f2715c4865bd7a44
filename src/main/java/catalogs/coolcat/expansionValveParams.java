/*
 * Runs a product-selection form. The user picks a refrigerant in combo104, types values into six
 * edits and narrows options in chained combos, and onCalculate then filters and interpolates data
 * tables into a result list before opening form 3. Each combo change enters one chain at the step
 * for that combo: onSelectionChanged, updateSpecFields, updateFlowFields, updateSupplyFields,
 * updateSeriesA, updateSeriesB, updateLookup. Each step filters tables from its combo and
 * refreshes what lies below it. The series code in par1 sets phtMode and seriesBase, which choose
 * the tables and id windows used along the chain and in recalcRanges. The clamp methods, raised by
 * edit event 2, pull inputs back into limits read mostly from combo136's current row and set
 * clamp_flag, which onCalculate checks before searching; onLoad (event 2 on id -1) must run first
 * on each showing because it sets par1, which most methods compare.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.JTable;
import Asd.Viewer.dBM.DataRef;

import java.awt.Component;

/**
 * JForm subclass; the second constructor argument of each widget is the component id that
 * respondToEvent switches on.
 */
public class expansionValveParams extends JForm {
	private JPicture		picture23;
	private JStatic			static76;
	private JStatic			static77;
	private JStatic			static80;
	private JPicture		picture81;
	private JStatic			static82;
	private JStatic			static83;
	private JStatic			static84;
	private JStatic			static85;
	private JStatic			static86;
	private JStatic			static87;
	private JStatic			static88;
	private JStatic			static89;
	private JStatic			static90;
	private JStatic			static91;
	private JFrame			frame123;
	private JStatic			static129;
	private JButton			button130;
	private JButton			button131;
	private JHotspot		hotspot37;
	private JHotspot		hotspot38;
	private JComboBox		combo104;
	private JEdit			edit114;
	private JEdit			edit118;
	private JEdit			edit124;
	private JEdit			edit107;
	private JEdit			edit110;
	private JEdit			edit120;
	private JComboBox		combo136;
	private JComboBox		combo140;
	private JComboBox		combo143;
	private JComboBox		combo127;
	private JComboBox		combo133;
	private JComboBox		combo149;
	private JComboBox		combo155;
	private JButton			button193;
	private JButton			button190;
	private JStatic			static161;
	private JStatic			static163;
	private JStatic			static165;
	private JStatic			static157;
	private JStatic			static217;
	private JStatic			static220;
	private JStatic			static180;
	private JStatic			static171;
	private JStatic			static173;
	private JStatic			static175;
	private JStatic			static177;
	private JStatic			static179;
	private JStatic			static181;
	private JStatic			static187;
	private JStatic			static169;
	private JButton			button153;
	private JTable			table207;
	private JStatic			static204;
	private JStatic			static805;
	/**
	 * Series code read from module string variable 13 in onLoad and setupSeries; it is null until
	 * onLoad runs, and is compared with codes such as TD, TE, PHT and TRE throughout.
	 */
	private String			par1;

	/**
	 * All table handles are static, so every instance of this form shares them and any filters set
	 * on them; the constructor fills them once.
	 */
	private static DataRef	dtVavesParams		= null;
	private static DataRef	dtVavesParams_pred	= null;
	private static DataRef	dtVavesParams_saved	= null;
	private static DataRef	dtCounter			= null;
	private static DataRef	dtPrefdata			= null;
	private static DataRef	dtPHT				= null;
	private static DataRef	dtPHTpress			= null;
	private static DataRef	dtStdPress			= null;
	private static DataRef	dtPHTtemp			= null;
	private static DataRef	dtStdTemp			= null;
	private static DataRef	dtRefTempRanges		= null;
	private static DataRef	dtPidSeries			= null;
	private static DataRef	dtRefrigerant		= null;
	private static DataRef	dtStdSerie			= null;
	private static DataRef	dtSerie				= null;
	private static DataRef	dtStdSize			= null;
	private static DataRef	dtRef				= null;
	private static DataRef	dtRange				= null;
	private static DataRef	dtRefSize			= null;
	private static DataRef	seleSize			= null;
	private static DataRef	dtResult			= null;
	private static DataRef	dtCurve				= null;
	private static DataRef	dtListOfResults		= null;
	private static DataRef	dtListOfResults2	= null;
	private static DataRef	rangeAdmin			= null;
	private static DataRef	p1					= null;
	private static DataRef	p2					= null;
	private static DataRef	refFlagRef			= null;
	private static DataRef	refTyps				= null;
	private static DataRef	dtStdSpec			= null;
	private static DataRef	dtStdOutlet			= null;
	private static DataRef	dtPidRefDiss		= null;
	private static DataRef	dtRefDiss			= null;
	private static DataRef	dtTd				= null;

	/**
	 * Read from form numeric variable 1 when the instance is built, after the super constructor so
	 * getFormId is usable; onLoad holds it at 1 while loading and sets 0 at the end, and
	 * updateRangeLimits raises it around its nested call.
	 */
	private int				state				= (int) app.getFormNumVar(this.getFormId(), 1);
	/**
	 * 100 PHT, 200 TE, 300 T2, 400 TUB and any unknown code, 500 TD, 600 TUA, 700 TCB, 800 TCA,
	 * 900 TRE; id filters use base to base+99, and recalcRanges multiplies it by 10.
	 */
	private int				seriesBase;
	/**
	 * Refrigerant number: field 2 of the dtRefSize row whose field 0 matches combo104's text,
	 * reread in onSelectionChanged, onCalculate and the TE branch of clampTempRange.
	 */
	private int				refId;
	/**
	 * Series code seen by the previous onLoad; a change makes onLoad call loadSelectedSettings
	 * unless doNotUse is set.
	 */
	private String			lastPar1;
	/**
	 * True for PHT and TE; switches most table choices between dtStdPress, dtRef, dtSerie and
	 * dtStdSize on one side and dtStdSpec, dtPidRefDiss, dtStdOutlet and refFlagRef on the other.
	 */
	private boolean			phtMode;
	/**
	 * Last seen module numeric variable 22; starting at -1 makes the first onLoad restore
	 * predefined settings unless that variable is also -1.
	 */
	private int				prev_par2			= -1;
	/**
	 * Public and static, so the 1 or 0 set by updateSpecFields (whether combo136's text contains
	 * MOP) is shared beyond this instance.
	 */
	public static int		use_mop				= 0;

	/**
	 * Builds and adds the widgets; for example combo104 gets id 20 and button193 id 7, the ids
	 * respondToEvent switches on.
	 */
	public expansionValveParams() {
		super(2, 0, 0, 640, 480, -1, -1, 0, 41, 65535, 0);

		/* Initialized dbm table objects */
		if (dtVavesParams == null) {
			dtVavesParams = GetTableProxy(259);
			dtVavesParams_pred = GetTableProxy(260);
			dtVavesParams_saved = GetTableProxy(261);
			dtCounter = GetTableProxy(62);
			dtPrefdata = GetTableProxy(194);
			dtPHT = GetTableProxy(8);
			dtPHTpress = GetTableProxy(70);
			dtStdPress = GetTableProxy(76);
			dtPHTtemp = GetTableProxy(67);
			dtStdTemp = GetTableProxy(68);
			dtRefTempRanges = GetTableProxy(196);
			dtPidSeries = GetTableProxy(78);
			dtRefrigerant = GetTableProxy(79);
			dtStdSerie = GetTableProxy(80);
			dtSerie = GetTableProxy(82);
			dtStdSize = GetTableProxy(83);
			dtRef = GetTableProxy(77);
			dtRange = GetTableProxy(65);
			dtRefSize = GetTableProxy(11);
			seleSize = GetTableProxy(258);
			dtResult = GetTableProxy(26);
			dtCurve = GetTableProxy(59);
			dtListOfResults = GetTableProxy(17);
			dtListOfResults2 = GetTableProxy(203);
			rangeAdmin = GetTableProxy(205);
			p1 = GetTableProxy(91);
			p2 = GetTableProxy(92);
			refFlagRef = GetTableProxy(81);
			refTyps = GetTableProxy(66);
			dtStdSpec = GetTableProxy(71);
			dtStdOutlet = GetTableProxy(75);
			dtPidRefDiss = GetTableProxy(72);
			dtRefDiss = GetTableProxy(73);
			dtTd = GetTableProxy(74);
		}

		picture23 = new JPicture(app, 1, 6, 8, 94, 38, -1, 1, 0, 65535, 65535, 0x00300000);
		hotspot37 = new JHotspot(app, 37, 4, 6, 100, 43, 16, 8, 0, 65535, 0x8d, 0x01);
		static76 = new JStatic(app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 65535, 0x0);
		static77 = new JStatic(app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 65535, 0x0);
		static80 = new JStatic(app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 65535, 0x0);
		hotspot38 = new JHotspot(app, 38, 30, 119, 98, 17, 16, 8, 0, 65535, 0x8d, 0x01);
		static217 = new JStatic(app, 48, 6, 52, 130, 43, 4, 8, 4, 22, 65535, 0x00000200);
		static220 = new JStatic(app, 49, 8, 94, 116, 20, 4, 8, 3, 65535, 65535, 0x00000200);
		picture81 = new JPicture(app, 5, 18, 138, 16, 20, -1, -1, 0, 65535, 65535, 0x01);
		button190 = new JButton(app, 6, 552, 386, 34, 30, -1, 1, 0, 65535, 0x8f, 0x0);
		button193 = new JButton(app, 7, 586, 386, 34, 30, -1, 1, 0, 65535, 0x90, 0x0);
		static82 = new JStatic(app, 10, 156, 28, 100, 28, 4, -1, 5, 42, 65535, 0x0);
		static83 = new JStatic(app, 11, 156, 202, 400, 28, 4, -1, 5, 115, 65535, 0x0);
		static84 = new JStatic(app, 12, 156, 80, 160, 20, 4, -1, 0, 44, 65535, 0x00000400);
		static85 = new JStatic(app, 13, 156, 106, 160, 20, 4, -1, 0, 45, 65535, 0x00000400);
		static86 = new JStatic(app, 14, 156, 132, 160, 22, 4, -1, 0, 46, 65535, 0x00000400);
		static87 = new JStatic(app, 15, 408, 242, 130, 20, 4, -1, 0, 49, 65535, 0x00000400);
		static88 = new JStatic(app, 16, 408, 268, 130, 25, 4, -1, 0, 50, 65535, 0x00000400);
		static89 = new JStatic(app, 17, 285, 34, 100, 25, 4, -1, 0, 51, 65535, 0x0);
		static90 = new JStatic(app, 18, 408, 80, 130, 25, 4, -1, 0, 48, 65535, 0x00000400);
		static91 = new JStatic(app, 19, 408, 106, 130, 25, 4, -1, 0, 124, 65535, 0x00000400);
		combo104 = new JComboBox(app, 20, 304, 80, 78, 70, 4, -1, 0, 65535, 65535, 0x0);
		edit107 = new JEdit(app, 23, 538, 80, 50, 20, 4, 8, 0, 65535, 65535, 0x00030000);
		edit110 = new JEdit(app, 25, 538, 106, 50, 20, 4, -1, 0, 65535, 65535, 0x00030000);
		combo127 = new JComboBox(app, 27, 510, 242, 108, 72, 4, -1, 0, 65535, 65535, 0x0);
		combo133 = new JComboBox(app, 28, 510, 268, 108, 68, 4, -1, 0, 65535, 65535, 0x0);
		edit114 = new JEdit(app, 30, 304, 106, 50, 20, 4, -1, 0, 65535, 65535, 0x00030000);
		edit118 = new JEdit(app, 31, 304, 134, 50, 20, 4, -1, 0, 65535, 65535, 0x00030000);
		frame123 = new JFrame(app, 33, 132, 6, 494, 416, 4, -1, 0, 65535, 65535, 0x00000007);
		static129 = new JStatic(app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 65535, 0x00000100);
		button130 = new JButton(app, 35, 518, 386, 34, 30, -1, 1, 0, 65535, 0x8e, 0x0);
		button131 = new JButton(app, 36, 454, 386, 64, 30, -1, 1, 0, 65535, 0x91, 0x0);
		combo136 = new JComboBox(app, 39, 258, 242, 140, 70, 4, -1, 0, 65535, 65535, 0x0);
		combo140 = new JComboBox(app, 40, 258, 268, 140, 76, 4, -1, 0, 65535, 65535, 0x0);
		combo143 = new JComboBox(app, 41, 258, 294, 140, 80, 4, -1, 0, 65535, 65535, 0x0);
		static161 = new JStatic(app, 42, 158, 242, 160, 20, 4, -1, 0, 116, 65535, 0x0);
		static163 = new JStatic(app, 43, 158, 268, 160, 20, 4, -1, 0, 117, 65535, 0x0);
		static165 = new JStatic(app, 44, 158, 294, 160, 20, 4, -1, 0, 118, 65535, 0x0);
		combo149 = new JComboBox(app, 45, 510, 294, 108, 60, 4, -1, 0, 65535, 65535, 0x0);
		static157 = new JStatic(app, 46, 408, 294, 100, 25, 4, -1, 0, 331, 65535, 0x0);
		static180 = new JStatic(app, 50, 6, 216, 122, 206, 4, 22, 0, 65535, 65535, 0x00000210);
		static171 = new JStatic(app, 52, 408, 132, 130, 25, 4, -1, 0, 126, 65535, 0x00000400);
		edit120 = new JEdit(app, 53, 538, 132, 50, 20, 4, -1, 0, 65535, 65535, 0x00030000);
		edit124 = new JEdit(app, 54, 304, 160, 50, 20, 4, -1, 0, 65535, 65535, 0x00030000);
		static173 = new JStatic(app, 55, 156, 158, 160, 20, 4, -1, 0, 121, 65535, 0x0);
		static175 = new JStatic(app, 56, 592, 82, 33, 20, -1, -1, 0, 133, 65535, 0x0);
		static177 = new JStatic(app, 57, 358, 134, 35, 20, -1, -1, 0, 133, 65535, 0x0);
		static179 = new JStatic(app, 58, 358, 110, 35, 20, -1, -1, 0, 134, 65535, 0x0);
		static181 = new JStatic(app, 59, 358, 160, 35, 20, -1, -1, 0, 133, 65535, 0x0);
		static187 = new JStatic(app, 60, 592, 108, 33, 20, -1, -1, 0, 135, 65535, 0x0);
		static169 = new JStatic(app, 61, 592, 134, 33, 20, -1, -1, 0, 135, 65535, 0x0);
		button153 = new JButton(app, 62, 390, 34, 32, 22, -1, 1, 0, 136, 0xdb, 0x0);
		table207 = new JTable(app, 64, 8, 202, 114, 92, -1, -1, 0, 65535, 65535, 0x0);
		static204 = new JStatic(app, 74, 160, 386, 284, 30, 10, -1, 0, 65535, 65535, 0x0);
		static805 = new JStatic(app, 77, 160, 320, 90, 20, 4, -1, 0, 822, -1, 0);
		combo155 = new JComboBox(app, 78, 258, 320, 140, 80, 4, -1, 0, -1, -1, 0x0);
		Add(static161);
		Add(static76);
		Add(static77);
		Add(static80);
		Add(static82);
		Add(static83);
		Add(static84);
		Add(static85);
		Add(static86);
		Add(static87);
		Add(static88);
		Add(static89);
		Add(static90);
		Add(static91);
		Add(static129);
		Add(static163);
		Add(static165);
		Add(static157);
		Add(static217);
		Add(static220);
		Add(static180);
		Add(static171);
		Add(static173);
		Add(static175);
		Add(static177);
		Add(static179);
		Add(static181);
		Add(static187);
		Add(static169);
		Add(static204);
		Add(static805);

		button190.addPicture("LEFT.png");
		button193.addPicture("RIGHT.png");
		// combo127, combo133 and combo149 start on views 73, 74 and 75, the same numbers
		// setupStdSeries passes to associate; setupPhtSeries swaps in 78, 79 and 80.
		combo104.setViewId(9.0);
		combo104.setDisplayField(0.0);
		// Formats with a leading [-] go to edit107, edit118 and edit124; edit114, edit110 and
		// edit120 get formats without it.
		edit107.setFormat(2.0, "[-][#][#][#][.#]");
		edit110.setFormat(2.0, "[#][#][.#]");
		combo127.setViewId(73.0);
		combo127.setDisplayField(0.0);
		combo133.setViewId(74.0);
		combo133.setDisplayField(0.0);
		edit114.setFormat(2.0, "[#][#][#][#][.#]");
		edit118.setFormat(2.0, "[-][#][#][#][.#]");
		button130.addPicture("HOME.png");
		button131.addPicture("SLIDER.png");
		combo136.setViewId(271.0);
		combo136.setDisplayField(0.0);
		combo140.setViewId(91.0);
		combo140.setDisplayField(0.0);
		combo143.setViewId(92.0);
		combo143.setDisplayField(0.0);
		combo149.setViewId(75.0);
		combo149.setDisplayField(0.0);
		edit120.setFormat(2.0, "[#][#][.#]");
		edit124.setFormat(2.0, "[-][#][#][#][.#]");
		button153.addPicture("ADD.png");
		table207.setViewId(1.0);
		combo155.setViewId(269.0);
		combo155.setDisplayField(0.0);
		Add(button190);
		Add(button193);
		Add(combo104);
		Add(edit114);
		Add(edit118);
		Add(edit124);
		Add(edit107);
		Add(edit110);
		Add(combo127);
		Add(combo133);
		Add(button130);
		Add(button131);
		Add(hotspot37);
		Add(hotspot38);
		Add(combo136);
		Add(combo140);
		Add(combo143);
		Add(combo149);
		Add(edit120);
		Add(button153);
		Add(table207);
		Add(combo155);
		Add(frame123);
		picture23.addPicture(0, "clogo.png");
		Add(picture23);
		picture81.addPicture(0, "rarrow.png");
		Add(picture81);

		setBkgdColor(8);
	}

	/**
	 * Event code 0 runs each component's action. On an edit, code 1 moves focus along the tab
	 * order and code 2 runs that edit's clamp. Combos move focus on any nonzero code, and code 2
	 * on id -1 runs onLoad. Returns 1 when it acted; the combo focus moves return 0.
	 */
	public int respondToEvent(int componentId, int evt) {
		if (evt == 0) {
			switch (componentId) {
				// combo104 changed: rerun the whole cascade from the refrigerant.
				case 20:
					onSelectionChanged();

					return (1);
				case 37:
					app.showForm(4, -1);
					return (1);
				// Id -1 with code 0 is handled as a reset; with code 2 it takes the load path in
				// the else branch.
				case -1:
					onReset();
					return (1);
				case 6:
					app.showForm(1, -1);
					return (1);
				// button193 starts the calculation, while button190 (6), button130 (35), button131
				// (36) and the hotspots (37, 38) switch forms.
				case 7:
					onCalculate();
					return (1);
				case 62:
					saveAsNew();
					return (1);
				case 35:
					app.showForm(0, -1);
					return 1;
				case 38:
					app.showForm(1);
					return (1);
				case 36:
					app.showForm(7, -1);
					return (1);
				// Each combo id enters the chain at its own step, so only the lists below it are
				// refiltered: 39 combo136, 40 combo140, 41 combo143 and 78 combo155, 45 combo149,
				// 28 combo133, 27 combo127.
				case 39:
					updateSpecFields();
					return (1);
				case 40:
					updateFlowFields();
					return (1);
				case 41:
				case 78:
					updateSupplyFields();
					return (1);
				case 45:
					updateLookup();
					return (1);
				case 32:
					loadSelectedSettings();
					return (1);
				case 28:
					updateSeriesB();
					return (1);
				case 27:
					updateSeriesA();
					return (1);
			}
		} else {
			switch (componentId) {
				case -1:
					if (evt == 2) {
						onLoad();
						return (1);
					}
					return (0);
				case 45:
					button193.getFocus();
					return (0);
				// combo143's focus successor depends on the series, because combo155 is shown only
				// for TD.
				case 41:
					if (par1.compareTo("TD") == 0)
						combo155.getFocus();
					else
						combo127.getFocus();

					return (0);
				case 78:
					combo127.getFocus();
					return (0);
				case 28:
					combo149.getFocus();
					return (0);
				case 27:
					combo133.getFocus();
					return (0);
				case 39:
					combo140.getFocus();
					return (0);
				case 40:
					combo143.getFocus();
					return (0);
				case 20:
					edit114.getFocus();
					return (0);
				// edit107 (23): code 1 hands focus on and code 2 clamps. The same holds for
				// edit114 (30), edit118 (31) and edit124 (54), while edit110 (25) and edit120 (53)
				// only move focus.
				case 23:
					if (evt == 1) {
						edit110.getFocus();
						return (1);
					}
					if (evt == 2) {
						clampCapacity();
						return (1);
					}
					return (0);
				case 25:
					if (evt == 1) {
						edit120.getFocus();
						return (1);
					}
					return (0);
				case 30:
					if (evt == 1) {
						edit118.getFocus();
						return (1);
					}
					if (evt == 2) {
						clampTempRange();
						return (1);
					}
					return (0);
				case 31:
					if (evt == 1) {
						edit124.getFocus();
						return (1);
					}
					if (evt == 2) {
						clampPressure();
						return (1);
					}
					return (0);
				case 53:
					if (evt == 1) {
						combo136.getFocus();
						return (1);
					}
					return (0);
				case 54:
					if (evt == 1) {
						edit107.getFocus();
						return (1);
					}
					if (evt == 2) {
						clampSuperheat();
						return (1);
					}
					return (0);
			}
		}
		return 0;
	}

	/**
	 * In PHT mode, filters dtPidSeries by combo143's field 1; for TD, filters dtRefDiss by
	 * combo155. It then repopulates combo127 and continues down the chain. Other standard series
	 * filter nothing here.
	 */
	private void updateSupplyFields() {
		if (phtMode) {
			dtPidSeries.select(1.0, combo143.getNumValue(1.0));
		} else {
			if (par1.compareTo("TD") == 0) {
				// A combo155 field 1 of 0 picks TDE rows and anything else picks TDEB;
				// clampTempRange pins that field from the temperature.
				if (combo155.getNumValue(1.0) == 0.0) {
					dtRefDiss.select(2.0, "TDE");
				} else {
					dtRefDiss.select(2.0, "TDEB");
				}
			}
		}
		combo127.update(false);
		updateSeriesA();
	}

	/**
	 * Filters on combo127's value (dtRefrigerant field 1 or dtTd field 11), repopulates combo133
	 * and continues to updateSeriesB.
	 */
	private void updateSeriesA() {

		if (phtMode) {
			dtRefrigerant.select(1.0, combo127.getValue(0.0));
		} else {
			dtTd.select(11.0, combo127.getValue(0.0));
		}
		combo133.update(false);
		updateSeriesB();

	}

	/**
	 * Filters on combo133's value, repopulates combo149 and ends with updateLookup; dtSerie is
	 * refreshed in PHT mode because recalcRanges and filterAndStoreResults read its rows.
	 */
	private void updateSeriesB() {
		if (!phtMode) {
			dtStdOutlet.select(11.0, combo133.getValue(0.0));
		} else {
			dtSerie.select(0.0, combo133.getValue(0.0));
			dtSerie.update();
		}
		combo149.update(false);
		updateLookup();
	}

	/**
	 * Last chain step: narrows dtStdSize or refFlagRef to combo149's text, the rows that
	 * recalcRanges, fillResultRecord and onCalculate's TD filter later read.
	 */
	private void updateLookup() {
		String panc;
		panc = combo149.getStringValue(0.0);
		if (phtMode) {
			dtStdSize.select(0.0, panc);
			dtStdSize.update();
		} else {
			refFlagRef.select(0.0, panc);
			refFlagRef.update();
		}

	}

	/**
	 * Full cascade from combo104: clamps the inputs, resolves refId, filters the
	 * refrigerant-dependent tables and reruns updateSpecFields with everything below it.
	 */
	private void onSelectionChanged() {
		// For TD the temperature is clamped first, so combo155's pin is in place before
		// clampPressure walks the chain down to updateSupplyFields.
		if (par1.compareTo("TD") == 0) {
			clampTempRange();
		}

		clampPressure();

		dtRefSize.findValue(0.0, combo104.getStringValue(0.0));
		refId = (int) dtRefSize.getNumValue(2.0);

		if (phtMode) {
			dtStdPress.select(3.0, refId);
			/*
			 * update temp list
			 */
			combo140.update(false);

			updateFlowFields();
		} else {
			dtStdSpec.select(3.0, refId);
			dtStdSpec.update();
		}

		// rangeAdmin is filtered only for PHT (100) and TD (500), the two series that
		// updateRangeLimits handles.
		if (seriesBase == 100 || seriesBase == 500) {
			rangeAdmin.select(0.0, par1);
			rangeAdmin.select(1.0, refId);
			rangeAdmin.update();
		}

		// Runs again now that the refrigerant filters are set. In PHT and TD, updateRangeLimits
		// may re-enter this method once, guarded by state.
		clampTempRange();
		dtPHTpress.select(0.0, combo104.getStringValue(0.0));
		combo136.update(false);
		updateSpecFields();
	}

	/**
	 * The order matches the code-1 focus chain in respondToEvent. The array has 16 slots and
	 * combo155 is included only for TD, so other series leave the last slot null.
	 */
	public Component[] getTabbableComponents() {
		Component[] components;
		int i;

		components = new Component[16];
		i = 0;
		components[i++] = combo104;
		components[i++] = edit114;
		components[i++] = edit118;
		components[i++] = edit124;
		components[i++] = edit107;
		components[i++] = edit110;
		components[i++] = edit120;
		components[i++] = combo136;
		components[i++] = combo140;
		components[i++] = combo143;
		components[i++] = combo127;
		components[i++] = combo133;
		components[i++] = combo149;
		if (par1.compareTo("TD") == 0) {
			components[i++] = combo155;
		}
		components[i++] = button193;
		components[i++] = button190;
		return (components);
	}

	/**
	 * Copies the current dtVavesParams_saved row into the edits. It records the row's name in
	 * module string variable 15 and its id in dtCounter field 1, the two keys onLoad uses to find
	 * it again.
	 */
	private void loadSelectedSettings() {

		dtVavesParams_saved.update();
		if (dtVavesParams_saved.getCount() > 0) {

			// Field 2 is the record id; the name (field 0) comes from the dtVavesParams row with
			// the same id.
			dtVavesParams.findValue(2.0, dtVavesParams_saved.getNumValue(2.0));
			app.setModStringVar(15, 0, dtVavesParams.getStringValue(0.0));
			// Record layout shared with saveAsNew and initDefaultSettings: 4 refrigerant, 5
			// edit114, 6 edit118, 7 edit124, 8 edit107, 9 edit110, 10 edit120.
			edit114.setValue(dtVavesParams_saved.getStringValue(5.0));
			edit118.setValue(dtVavesParams_saved.getStringValue(6.0));
			edit124.setValue(dtVavesParams_saved.getStringValue(7.0));
			edit107.setValue(dtVavesParams_saved.getStringValue(8.0));
			edit110.setValue(dtVavesParams_saved.getStringValue(9.0));
			edit120.setValue(dtVavesParams_saved.getStringValue(10.0));
			dtCounter.setNumValue(1.0, dtVavesParams_saved.getNumValue(2.0));
		}
		/*
		 * Simulate events to restore the state of the combo boxes
		 */
		combo104.update(false);
		// The refrigerant combo is reselected before the simulated events run.
		combo104.findValue(0.0, dtVavesParams_saved.getStringValue(4.0));
		// Even when no saved row exists, combo104 is repopulated and the full cascade runs.
		onSelectionChanged();
	}

	/**
	 * Handles combo136. It derives the MOP flag and defTemp from the current row, filters
	 * dtStdPress or dtStdSpec with them and reruns the flow step. It then pulls edit114 into the
	 * temperature limits, setting clamp_flag when the value moves.
	 */
	private void updateSpecFields() {
		int modActive = 0;
		String gCode;
		String defTemp;

		gCode = combo136.getStringValue(0.0);

		// Any occurrence of MOP sets both use_mop and modActive; the PHT branch filters on
		// use_mop, the standard branch on modActive.
		if (gCode.indexOf("MOP") >= 0) {
			use_mop = 1;
			modActive = 1;
		} else
			use_mop = 0;

		defTemp = combo136.getStringValue(3.0);
		if (phtMode) {
			dtStdPress.select(7.0, defTemp);

			dtStdPress.select(8.0, use_mop);
			dtStdPress.update();
			// The two findValue calls on field 0 split three cases (rows with both 0 and 1, rows
			// with 0 only, no row with 0), and each case ends in a different call below.
			if (dtStdPress.findValue(0.0, 0.0) == 1) {
				if (dtStdPress.findValue(0.0, 1.0) == 1) {
					/* Restore the default setting */
					p1.clear(1.0);
				} else {
					p1.select(1.0, 0.0);
				}
			} else {
				p1.select(1.0, 1.0);
			}
		} else {
			// For TRE, a defTemp of K also makes modActive 1, without changing use_mop.
			if (par1.compareTo("TRE") == 0)
				if (defTemp.compareTo("K") == 0)
					modActive = 1;
			dtStdSpec.select(7.0, defTemp);
			dtStdSpec.select(8.0, modActive);
			dtStdSpec.update();
			if (dtStdSpec.findValue(0.0, 0.0) == 1) {
				if (dtStdSpec.findValue(0.0, 1.0) == 1) {
					/* Restore the default setting */
					p1.clear(1.0);
				} else {
					p1.select(1.0, 0.0);
				}
			} else {
				p1.select(1.0, 1.0);
			}
		}

		combo140.update(false);

		updateFlowFields();
		// maxTemp is combo136 field 7, and 0 or less means no upper limit. TE instead takes field
		// 3 of dtRefTempRanges as the upper limit, only when positive, and field 2 as the lower.
		// Example: a limit of 60 turns an edit114 of 75 into 60 and sets clamp_flag.
		double maxTemp = combo136.getNumValue(7.0);
		if (par1.compareTo("TE") == 0) {
			if (edit114.getNumValue() > dtRefTempRanges.getNumValue(3.0)) {
				if (dtRefTempRanges.getNumValue(3.0) > 0.0) {
					edit114.setValue(dtRefTempRanges.getNumValue(3.0));
					clamp_flag = true;
				}
			}
			if (edit114.getNumValue() < dtRefTempRanges.getNumValue(2.0)) {
				edit114.setValue(dtRefTempRanges.getNumValue(2.0));
				clamp_flag = true;
			}
		} else {
			if (maxTemp > 0.0) {
				if (edit114.getNumValue() > maxTemp) {
					edit114.setValue(maxTemp);
					clamp_flag = true;
				}
			}
			if (edit114.getNumValue() < combo136.getNumValue(6.0)) {
				edit114.setValue(combo136.getNumValue(6.0));
				clamp_flag = true;
			}
		}
	}

	/**
	 * Handles combo140. In PHT mode it refreshes dtRef and filters dtStdSerie by combo140 field 1;
	 * otherwise it filters dtPidRefDiss by that field. Both paths refresh the combos beneath.
	 */
	private void updateFlowFields() {
		if (phtMode) {
			dtRef.update();
			if (dtRef.findValue(0.0, 0.0) == 1) {
				if (dtRef.findValue(0.0, 1.0) == 1) {
					/* Restore the default setting */
					p2.clear(1.0);
				} else {
					p2.select(1.0, 0.0);
				}
			} else {
				p2.select(1.0, 1.0);
			}

			// Only PHT runs the supply step from here; TE reaches it through clampTempRange.
			if (par1.compareTo("PHT") == 0) {
				combo143.update(false);
				updateSupplyFields();
			}

			dtStdSerie.select(1.0, combo140.getNumValue(1.0));
			dtStdSerie.update();

			combo149.update(false);
			updateLookup();
		} else {
			dtPidRefDiss.select(4.0, combo140.getNumValue(1.0));
			dtPidRefDiss.update();
			// Same three-way check on field 0 as in updateSpecFields, here on dtPidRefDiss.
			if (dtPidRefDiss.findValue(0.0, 0.0) == 1) {
				if (dtPidRefDiss.findValue(0.0, 1.0) == 1) {
					/* Restore the default setting */
					p2.clear(1.0);
				} else {
					p2.select(1.0, 0.0);
				}
			} else {
				p2.select(1.0, 1.0);
			}
			combo143.update(false);
			updateSupplyFields();
		}
	}

	/**
	 * Sets module numeric variable 9 to 1 and hides the result table, static89 and button153. It
	 * also sets doNotUse, so the next onLoad skips the series-change reload and restores
	 * predefined settings.
	 */
	private void onReset() {
		app.setModNumVar(9, 0, 1.0);
		table207.hide();
		doNotUse = true;
		static89.hide();
		button153.hide();
	}

	/**
	 * Prepares the form on each showing, in this order: read par1, clear filters, set conversion
	 * factors and series filters, rebuild the built-in records, choose the saved record, restore
	 * settings when needed, then clamp the inputs.
	 */
	private void onLoad() {
		static220.setValue(app.getModStringVar(14, 0));

		par1 = app.getModStringVar(13, 0);

		// setupSeries sets phtMode again before anything reads it.
		if (par1.compareTo("TE") == 0 || par1.compareTo("PHT") == 0) {
			phtMode = true;
		}

		/* Non-zero while loading, keeps updateRangeLimits from re-entering onSelectionChanged */
		state = 1;

		dtPHT.clear(-1.0);
		dtPHTpress.clear(-1.0);
		table207.clear(-1.0);
		static204.hide();
		static180.hide();
		combo143.clear(1.0);
		dtRefDiss.clear(2.0);

		setConversionFactors();
		setupSeries();

		// A series change since the last load reloads the selected record, and doNotUse then
		// forces the restore further down.
		if (!doNotUse && lastPar1.compareTo(par1) != 0) {
			loadSelectedSettings();
			doNotUse = true;
		}

		initDefaultSettings();

		dtPHT.select(0.0, par1);
		dtPHT.update();
		combo136.update(false);
		combo104.update(false);
		dtVavesParams_saved.update();
		// The saved record is looked up in order: by the name in module string variable 15, then
		// by the name of the dtVavesParams row whose id is dtCounter field 1, then by the name
		// Default, and finally row 0 if the cursor is still unset.
		if (dtVavesParams_saved.findValue(0.0, app.getModStringVar(15, 0)) == 0) {
			dtVavesParams.findValue(2.0, dtCounter.getNumValue(1.0));
			if (dtVavesParams_saved.findValue(0.0, dtVavesParams.getStringValue(0.0)) == 0) {
				dtVavesParams_saved.findValue(0.0, "Default");
			}
		}
		if (dtVavesParams_saved.getIndex() < 0) {
			dtVavesParams_saved.setIndex(0.0);
		}
		lastPar1 = par1;
		// Restores when doNotUse is set or when module numeric variable 22 changed since the last
		// restore.
		if (doNotUse || prev_par2 != app.getModNumVar(22, 0)) {
			restorePredefinedSettings();
			prev_par2 = (int) app.getModNumVar(22, 0);
		}
		combo104.update(false);
		clampTempRange();
		clampPressure();
		edit114.getFocus();
		doNotUse = false;

		state = 0;
	}

	/**
	 * Reads the factors from global numeric variables on every load, so changes to them apply the
	 * next time the form opens. edit118, edit124 and edit107 share variables 10 and 11, edit110
	 * and edit120 share 7 and 8, and edit114 uses 4 with a zero second factor and flag 1.
	 */
	private void setConversionFactors() {
		edit114.setConvFactor(app.getGlobalNumVar(4), 0.0, 1);
		edit118.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
		edit124.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
		edit107.setConvFactor(app.getGlobalNumVar(10), app.getGlobalNumVar(11), 0);
		edit110.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8), 0);
		edit120.setConvFactor(app.getGlobalNumVar(7), app.getGlobalNumVar(8), 0);
	}

	/**
	 * Ensures two built-in records exist, Default and one with id 65000. It then caps
	 * dtVavesParams_saved at id 64999, so the 65000 record never appears there.
	 */
	private void initDefaultSettings() {
		dtVavesParams.removeAll();
		dtVavesParams.update();

		if (dtVavesParams.getCount() == 0) {
			/*
			 * Insert default models
			 */
			dtPrefdata.setIndex(0.0);
			// The new record takes its id from dtCounter field 0, which also becomes the current
			// id in field 1 before being incremented; a counter of 12 gives id 12 and leaves 13.
			dtVavesParams.add();
			dtVavesParams.setNumValue(2.0, dtCounter.getNumValue(0.0));
			dtCounter.setNumValue(1.0, dtCounter.getNumValue(0.0));
			dtCounter.setNumValue(0.0, dtCounter.getNumValue(0.0) + 1);

			dtVavesParams.setStringValue(3.0, par1);
			dtVavesParams.setStringValue(4.0, dtPrefdata.getStringValue(2.0));
			dtVavesParams.setStringValue(5.0, dtPrefdata.getStringValue(3.0));
			dtVavesParams.setStringValue(6.0, dtPrefdata.getStringValue(4.0));
			dtVavesParams.setStringValue(7.0, dtPrefdata.getStringValue(5.0));
			dtVavesParams.setStringValue(8.0, dtPrefdata.getStringValue(6.0));
			dtVavesParams.setStringValue(9.0, dtPrefdata.getStringValue(7.0));
			dtVavesParams.setStringValue(10.0, dtPrefdata.getStringValue(8.0));
			dtVavesParams.setStringValue(0.0, "Default");
			dtVavesParams.setStringValue(1.0, "Predefined settings");
		}

		// Id 65000 is reserved. Its values come from dtPrefdata row 1 rather than row 0, and
		// unlike Default it gets no name and no field 10.
		dtVavesParams_pred.setMatchValue(2.0, 65000.0);
		dtVavesParams_pred.update();

		if (dtVavesParams_pred.getCount() == 0) {
			/*
			 * Non user defined settings
			 */
			dtVavesParams.add();
			dtPrefdata.setIndex(1.0);

			dtVavesParams.setNumValue(2.0, 65000.0);

			dtVavesParams.setStringValue(3.0, par1);
			dtVavesParams.setStringValue(4.0, dtPrefdata.getStringValue(2.0));
			dtVavesParams.setStringValue(5.0, dtPrefdata.getStringValue(3.0));
			dtVavesParams.setStringValue(6.0, dtPrefdata.getStringValue(4.0));
			dtVavesParams.setStringValue(7.0, dtPrefdata.getStringValue(5.0));
			dtVavesParams.setStringValue(8.0, dtPrefdata.getStringValue(6.0));
			dtVavesParams.setStringValue(9.0, dtPrefdata.getStringValue(7.0));

			dtVavesParams.setStringValue(1.0, "Non user settings");
			dtVavesParams_pred.update();
		}
		dtVavesParams_saved.setMaxValue(2.0, 64999.0);
		dtVavesParams_saved.update();
	}

	/**
	 * Maps par1 to seriesBase and the matching filter set: PHT and TE go through setupPhtSeries,
	 * which turns phtMode on, and every other code through setupStdSeries. combo155 and its label
	 * are shown only for TD.
	 */
	private void setupSeries() {
		par1 = app.getModStringVar(13, 0);
		phtMode = false;
		if (par1.compareTo("TD") == 0) {
			static805.show();
			combo155.show();
		} else {
			static805.hide();
			combo155.hide();
		}

		// Cleared for every series, so a standard series' range does not hide the PHT and TE specs.
		dtPHTtemp.clear(-1.0);
		if (par1.compareTo("PHT") == 0) {
			setupPhtSeries(100);
		} else if (par1.compareTo("TE") == 0) {
			setupPhtSeries(200);
		} else {
			if (par1.compareTo("T2") == 0) {
				seriesBase = 300;
			} else if (par1.compareTo("TUB") == 0) {
				seriesBase = 400;
			} else if (par1.compareTo("TD") == 0) {
				seriesBase = 500;
			} else if (par1.compareTo("TUA") == 0) {
				seriesBase = 600;
			} else if (par1.compareTo("TCB") == 0) {
				seriesBase = 700;
			} else if (par1.compareTo("TCA") == 0) {
				seriesBase = 800;
			} else if (par1.compareTo("TRE") == 0) {
				seriesBase = 900;
			} else {
				seriesBase = 400;
			}
			setupStdSeries(seriesBase);
		}
	}

	/**
	 * Limits dtStdPress and dtRef field 1 to base..base+99 (PHT 100..199, TE 200..299), filters
	 * dtStdTemp by module numeric variable 11 for TE only, and points the series combos at views
	 * 78, 79 and 80.
	 */
	private void setupPhtSeries(int base) {
		int jjj;

		phtMode = true;
		seriesBase = base;
		dtStdPress.setMinValue(1.0, base);
		dtStdPress.setMaxValue(1.0, base + 99);
		dtStdPress.useMethod(1.0, 6);

		dtRef.setMinValue(1.0, base);
		dtRef.setMaxValue(1.0, base + 99);
		dtRef.useMethod(1.0, 0);

		dtStdTemp.clear(-1.0);

		if (par1.compareTo("PHT") != 0) {
			// For module numeric variable 11, 3 or more caps field 6 at 1000 and 2 sets a floor of
			// 999. Any other value clears the field 6 filter, and 0 also sorts field 6 with -1.
			jjj = (int) app.getModNumVar(11, 0);
			if (app.getModNumVar(11, 0) >= 3) {
				dtStdTemp.setMaxValue(6.0, 1000.0);
			} else {
				if (jjj == 2) {
					dtStdTemp.setMinValue(6.0, 999.0);
				} else {
					dtStdTemp.clear(6.0);
					if (jjj == 0)
						dtStdTemp.sort(6.0, -1);
				}
			}
		}
		dtStdTemp.update();

		combo127.associate(78.0);
		combo133.associate(79.0);
		combo149.associate(80.0);
	}

	/**
	 * Standard-series counterpart: dtPHTtemp field 0 and dtStdSpec field 1 get base..base+99 (TD
	 * gives 500..599). dtPHTtemp field 12 follows the same module-variable-11 rule except for TRE,
	 * and the combos go back to views 73, 74 and 75.
	 */
	private void setupStdSeries(int base) {
		int jjj;

		dtPHTtemp.clear(-1.0);

		dtPHTtemp.setMinValue(0.0, base);
		dtPHTtemp.setMaxValue(0.0, base + 99);
		dtPHTtemp.useMethod(0.0, 6);

		dtStdSpec.setMinValue(1.0, seriesBase);
		dtStdSpec.setMaxValue(1.0, seriesBase + 99);
		dtStdSpec.useMethod(1.0, 6);

		if (par1.compareTo("TRE") != 0) {
			jjj = (int) app.getModNumVar(11, 0);
			if (jjj >= 3) {
				dtPHTtemp.setMaxValue(12.0, 1000.0);
			} else {
				if (jjj == 2) {
					dtPHTtemp.setMinValue(12.0, 999.0);
				} else {
					dtPHTtemp.clear(12.0);
					if (jjj == 0)
						dtPHTtemp.sort(12.0, -1);
				}
			}
		}
		dtPHTtemp.update();

		combo127.associate(73.0);
		combo133.associate(74.0);
		combo149.associate(75.0);
	}

	/**
	 * Puts the current dtVavesParams_saved row into combo104 and the edits, and the current
	 * dtVavesParams_pred row into the option combos, repopulating each list before selecting in
	 * it. It ends with loadSelectedSettings, which runs the cascade.
	 */
	private void restorePredefinedSettings() {
		combo104.update(false);
		combo104.findValue(0.0, dtVavesParams_saved.getStringValue(4.0));
		edit107.setValue(dtVavesParams_saved.getStringValue(8.0));
		edit118.setValue(dtVavesParams_saved.getStringValue(6.0));
		edit114.setValue(dtVavesParams_saved.getStringValue(5.0));

		edit110.setValue(dtVavesParams_saved.getStringValue(9.0));
		edit120.setValue(dtVavesParams_saved.getStringValue(10.0));
		edit124.setValue(dtVavesParams_saved.getStringValue(7.0));

		combo136.update(false);
		combo136.findValue(0.0, dtVavesParams_pred.getStringValue(4.0));
		combo140.update(false);
		combo140.findValue(0.0, dtVavesParams_pred.getStringValue(5.0));
		combo143.update(false);
		combo143.findValue(0.0, dtVavesParams_pred.getStringValue(6.0));
		combo127.update(false);
		combo127.findValue(0.0, dtVavesParams_pred.getStringValue(7.0));
		// Runs the chain below combo127 so combo133's list matches the new combo127 choice before
		// the lookup that follows.
		updateSeriesA();

		String aaa1 = dtVavesParams_pred.getStringValue(8.0);
		int wow = aaa1.indexOf(" mm");
		// For TD and TCA, a value containing " mm" after its first character is tried whole and,
		// if not found, without the suffix: "12 mm" falls back to "12".
		if (wow > 0 && (par1.compareTo("TD") == 0 || par1.compareTo("TCA") == 0)) {
			if (combo133.findValue(0.0, aaa1) == 0) {
				String size = aaa1.substring(0, wow);
				combo133.findValue(0.0, size);
			}
		} else {
			combo133.findValue(0.0, aaa1);
		}
		combo149.update(false);
		combo149.findValue(0.0, dtVavesParams_pred.getStringValue(9.0));

		doNotUse = false;
		loadSelectedSettings();
	}

	/**
	 * Set by onReset, saveAsNew and the series-change reload in onLoad; while set, the next onLoad
	 * skips that reload and runs restorePredefinedSettings. Cleared at the end of onLoad and in
	 * restorePredefinedSettings.
	 */
	private boolean	doNotUse			= false;
	/**
	 * Set by any clamp that moves an input and reset at the start of each clamp method;
	 * onCalculate stops once with message 861 while it is set, then clears it.
	 */
	private boolean	clamp_flag			= false;
	/**
	 * edit107's value as last checked by clampCapacity, including any clamped value; it is written
	 * only there.
	 */
	private double	edit107Value;

	/**
	 * Runs the selection: validates the refrigerant, derives a pressure difference and a capacity
	 * window, and narrows table207 by id, temperature and pressure. It then interpolates into
	 * seleSize and dtResult and drops unmatched rows. It either shows a message in static180 or
	 * stores the inputs and opens form 3.
	 */
	private void onCalculate() {
		double prevFlowY = 0.0;
		double flowY = 0.0;

		static204.setLangString(163.0);
		static204.show();
		dtRange.clear(4.0);
		dtRange.clear(5.0);
		refTyps.clear(-1.0);
		seleSize.clear(-1.0);
		dtResult.clear(-1.0);
		seleSize.removeAll();
		dtResult.removeAll();

		// A result below 1 means combo104's text is not in dtRefSize, so message 162 replaces the
		// busy text.
		if (dtRefSize.findValue(0.0, combo104.getStringValue(0.0)) < 1) {
			static204.hide();
			static180.show();
			static180.setLangString(162.0);
			clamp_flag = false;
			return;
		}
		/*
		 * refId is the refrigerant #
		 */
		refId = (int) dtRefSize.getNumValue(2.0);

		/* Holds the refrigerant # until the curve loop stores the previous curve point in it */
		double prevFlowX = refId;
		// Both Helper.TempToPress calls pass the same 24 and refId, so condensatorSaturation is
		// the result for edit124 minus the result for edit118, less edit110 and edit120.
		double evaporationPressure = Helper.TempToPress(this, 24, refId, edit118.getNumValue());
		double flowX = edit124.getNumValue();
		double condensatorSaturation = Helper.TempToPress(this, 24, refId, flowX) - evaporationPressure
				- edit110.getNumValue() // Superheat
				- edit120.getNumValue(); // Subcool
		double seriesTable = dtRefSize.getNumValue(3.0);

		table207.clear(-1.0);
		table207.associate(seriesTable);
		table207.clear(-1.0);

		// The difference of edit124 and edit107, which clampCapacity and clampSuperheat keep at
		// zero or above; fillResultRecord stores the same difference in field 13.
		double liquidFlowMinus = edit124.getNumValue() - edit107.getNumValue();
		dtRange.select(0.0, refId);
		dtCurve.select(0.0, refId);
		dtCurve.update();
		int count2 = dtCurve.getCount();
		int i = 0;
		// Walks the dtCurve rows for refId until the first x (field 1) at or above
		// liquidFlowMinus, then sets i past count2 to mark the hit; prevFlowX and prevFlowY keep
		// the point before it.
		while (i < count2) {
			prevFlowX = flowX;
			prevFlowY = flowY;
			dtCurve.setIndex(i);
			flowX = dtCurve.getNumValue(1.0);
			flowY = dtCurve.getNumValue(2.0);
			if (liquidFlowMinus > flowX) {
				i++;
				continue;
			}
			i = count2 + 1;
		}
		double flowLimitY;
		// There are three outcomes: if every x is below liquidFlowMinus, the last y is used; on a
		// hit, y is interpolated linearly between the previous point and the hit; with no rows,
		// 1.0 is used. Example: points (0, 1.0) and (10, 2.0) with liquidFlowMinus 4 stop at the
		// second row and give 4 × 1.0 / 10 + 1.0 = 1.4.
		if (i == count2 && count2 > 0) {
			flowLimitY = flowY; //largest
		} else if (i == count2 + 1) {
			flowLimitY = (liquidFlowMinus - prevFlowX) * (flowY - prevFlowY) / (flowX - prevFlowX) + prevFlowY;
		} else {
			flowLimitY = 1.0; // error
		}

		// Brings the lookup tables in line with the current combos before recalcRanges reads them.
		updateSeriesB();
		recalcRanges();
		// A clamp_flag left set by an earlier clamp stops this run with message 861; because the
		// flag is cleared here, a second calculate goes on to the search.
		if (clamp_flag) {
			static204.hide();
			static180.setLangString(861.0);
			static180.show();
			static180.update();
			clamp_flag = false;
			return;
		}
		clamp_flag = false;
		// With fewer than two dtRange rows, table207 field 0 is matched to the current dtRange
		// row's field 1; otherwise it spans the smallest to largest field 1 over all rows.
		if (dtRange.getCount() < 2) {
			table207.select(0.0, dtRange.getNumValue(1.0));
		} else {
			double[] minMax = new double[2];
			minMax[0] = Double.MAX_VALUE;
			minMax[1] = Double.NEGATIVE_INFINITY;
			computeMinMax(dtRange, 1.0, minMax);
			table207.setMinValue(0.0, minMax[0]);
			table207.setMaxValue(0.0, minMax[1]);
			table207.useMethod(0.0, 6.0);
		}

		// low_T is edit114 divided by flowLimitY, and the capacity window runs from 0.7 to 2.5
		// times low_T, widened to 0.5 times when low_T is below 4. Example: edit114 10 and
		// flowLimitY 1.4 give low_T about 7.14 and a window of about 5.0 to 17.9; low_T 3 gives
		// 1.5 to 7.5.
		double low_T = edit114.getNumValue() / flowLimitY;
		double evaporationTemperature = edit118.getNumValue();
		double pressureDrop = condensatorSaturation;
		double maxCapacity = low_T * 2.5;
		double minCapacity = low_T * 0.7;
		if (low_T < 4.0) {
			minCapacity = low_T * 0.5;
		}
		/* Round the pressure and temperature filters to their grid steps */
		double pressureStep = 2.0;
		// Pressure snaps to 2-unit steps with one unit of slack on each side: a pressureDrop of
		// 7.3 has remainder 1.3, giving a field 2 window of 5 to 9.
		double pressureRemainder = pressureDrop % pressureStep;
		double stepsX = pressureDrop - pressureRemainder - 1;
		double maxY = pressureDrop - pressureRemainder + pressureStep + 1;
		double tempStep = 10.0;
		// Java's % keeps the sign of the dividend, so negative temperatures are shifted up by one
		// step: -15 gives remainder 5 and a field 3 window of -21 to -9.
		double tempRemainder = evaporationTemperature % tempStep;
		if (tempRemainder < 0)
			tempRemainder += tempStep;
		double minTemp = evaporationTemperature - tempRemainder - 1;
		double maxTemp = evaporationTemperature - tempRemainder + tempStep + 1;
		table207.setMinValue(3.0, minTemp);
		table207.setMaxValue(3.0, maxTemp);
		table207.useMethod(3.0, 6.0);

		table207.update();
		table207.setIndex(0.0);
		// If pressureDrop is below field 2 of the first remaining row, message 607 ends the run.
		if (pressureDrop - table207.getNumValue(2.0) < 0.0) {
			static204.hide();
			static180.show();
			static180.setLangString(607.0);
			return;
		}

		// When the last row's field 2 is at least 0.1 below pressureDrop, pressureDrop is lowered
		// to that value and the pressure window is recomputed, keeping the earlier remainder.
		if (prevFlowX > 0) {
			double lastRow = table207.getCount() - 1;
			table207.setIndex(lastRow);
			if (pressureDrop - table207.getValue(2.0).doubleValue() - 0.1 >= 0.0) {
				pressureDrop = table207.getNumValue(2.0);
				stepsX = pressureDrop - pressureRemainder - 1;
				maxY = pressureDrop - pressureRemainder + pressureStep + 1;
			}
			table207.setIndex(0.0);
		}
		table207.setMinValue(2.0, stepsX);
		table207.setMaxValue(2.0, maxY);
		table207.useMethod(2.0, 6.0);

		table207.update();
		if (table207.getCount() == 0) {
			static204.hide();
			static180.show();
			static180.setLangString(156.0);
			return;
		}

		// Interpolation goes first from the series table into seleSize at evaporationTemperature,
		// then from seleSize into dtResult at pressureDrop within the capacity window.
		int table20 = seleSize.getId();
		int table21 = dtResult.getId();

		Helper.InterpolateTable(this, (int) seriesTable, table20, 3, 4, 6, evaporationTemperature);
		seleSize.getCount();
		if (seleSize.getCount() == 0) {
			static204.hide();
			static180.show();

			// TD gets a more specific message: 860 when edit114 is below 26 and combo155 is not on
			// 0, and 863 when edit114 is above 70 and combo155 is not on 1.
			if (par1.compareTo("TD") == 0) {
				if (edit114.getNumValue() < 26.0 && combo155.getNumValue(1.0) != 0.0) {
					static180.setLangString(860.0);
				} else if (edit114.getNumValue() > 70.0 && combo155.getNumValue(1.0) != 1.0) {
					static180.setLangString(863.0);
				} else {
					static180.setLangString(164.0); // no models found
				}
			} else {
				static180.setLangString(164.0); // no models found
			}
			return;
		}

		double lol = seleSize.getCount() - 1;
		seleSize.setIndex(lol);
		// Same capping as for table207: pressureDrop drops to the last seleSize row's field 2 when
		// it is at least 0.1 above it.
		if (pressureDrop - seleSize.getNumValue(2.0) - 0.1 >= 0.0) {
			pressureDrop = seleSize.getNumValue(2.0);
		}
		Helper.InterpolateTable(this, table20, table21, 2, 4, 6, pressureDrop, minCapacity, maxCapacity);
		double lv_factor = Helper.CalculateDeviation(this, table21, 4, 6, low_T, flowLimitY);
		// An empty result is retried once at the last seleSize row's field 2, which also
		// recomputes lv_factor.
		if (dtResult.getCount() == 0) {
			seleSize.setIndex(lol);
			Helper.InterpolateTable(this, table20, table21, 2, 4, 6, seleSize.getNumValue(2.0), minCapacity, maxCapacity);
			lv_factor = Helper.CalculateDeviation(this, table21, 4, 6, low_T, flowLimitY);
		}

		Helper.removeDuplicates(this, dtResult.getId());

		if (dtResult.getCount() == 0) {
			static204.hide();
			static180.show();

			if (par1.compareTo("TD") == 0) {
				if (edit114.getNumValue() < 26.0 && combo155.getNumValue(1.0) != 0.0) {
					static180.setLangString(860.0);
				} else if (edit114.getNumValue() > 70.0 && combo155.getNumValue(1.0) != 1.0) {
					static180.setLangString(863.0);
				} else {
					static180.setLangString(164.0); // no models found
				}
			} else {
				static180.setLangString(165.0);
			}

			return;
		}

		// filterAndStoreResults and fillResultRecord write into the current row of
		// dtListOfResults, so a row is added when the table is empty.
		if (dtListOfResults.getCount() == 0) {
			dtListOfResults.add();
		}

		filterAndStoreResults();

		if (dtResult.getCount() == 0) {
			static204.hide();
			static180.show();
			if (par1.compareTo("TD") == 0 && edit114.getNumValue() < 26.0 && combo155.getNumValue(1.0) != 0.0) {
				static180.setLangString(860.0);
			} else {
				static180.setLangString(165.0);
			}
			return;
		}

		// Results are sorted on field 6 and the cursor is placed on the row matching lv_factor,
		// which is also saved in module numeric variable 7.
		dtResult.sort(6.0, 1);
		dtResult.update();
		dtResult.findValue(6.0, lv_factor);
		app.setModNumVar(7, 0, lv_factor);

		dtListOfResults.setNumValue(14.0, condensatorSaturation);
		dtListOfResults.setNumValue(15.0, flowLimitY);
		fillResultRecord();
		dtListOfResults2.update();

		// TD post-filter: comand is 1 for the TDE choice and 0 for TDEB. For TDEB, field 5 of each
		// result keeps its text from position 3 on behind a TDEB prefix, so TDE15 becomes TDEB15.
		if (par1.compareTo("TD") == 0) {
			int comand = 1;
			if (combo155.getNumValue(1.0) != 0.0) {
				comand = 0;
				int renameCount = dtResult.getCount();
				for (int p = 0; p < renameCount; p++) {
					dtResult.setIndex(p);
					String pci = "TDEB" + dtResult.getStringValue(5.0).substring(3);
					dtResult.setValue(5.0, pci);
				}
			}
			int resultCount = dtResult.getCount();
			for (int p = 0; p < resultCount; p++) {
				dtResult.setIndex(p);
				double resultId = dtResult.getNumValue(0.0);
				int tt2 = 0;
				if (refId == 6) {
					tt2 = 13;
				}
				// i999 turns the result id into a refFlagRef key: it removes the 5000 + refId*100
				// block, adds 500, and adds 13 more when refId is 6. Example: refId 6 and id 5612
				// give 500 + 12 + 13 = 525.
				double i999 = 500 + (resultId - 5000 - refId * 100 + tt2);

				boolean screenwriteout = false;

				// A row is dropped when its key is missing from refFlagRef, or when the TDEB mark
				// in refFlagRef field 2 does not match the chosen variant. After a drop, p and
				// resultCount step back so the row moved into slot p is checked too.
				if (refFlagRef.findValue(1.0, i999) == 0) {
					screenwriteout = true;
				} else if (comand != 0) {
					if (refFlagRef.getStringValue(2.0).indexOf("TDEB") >= 0) {
						screenwriteout = true;
					}
				} else if (refFlagRef.getStringValue(2.0).indexOf("TDEB") < 0) {
					screenwriteout = true;
				}

				if (screenwriteout) {
					dtResult.remove();
					dtResult.update();
					resultCount--;
					p--;
				}
			}

			if (dtResult.getCount() == 0) {
				static180.show();
				static180.setLangString(880.0);
				return;
			}
		}

		// Reached only when at least one result survives every filter.
		app.showForm(3);
	}

	/**
	 * Sets table207's field 0 id window to seriesBase*10 + refId*100 through +99 (TD with refId 6
	 * gives 5600..5699) and matches field 1 to combo136 field 4. It then limits dtRange fields 4
	 * and 5 from the size and series rows left by the cascade.
	 */
	private void recalcRanges() {
		int jjj = seriesBase * 10;
		table207.select(1.0, get_pureRefType());
		jjj = jjj + refId * 100;
		table207.setMinValue(0.0, jjj);
		table207.setMaxValue(0.0, jjj + 99);
		table207.useMethod(0.0, 6.0);

		if (phtMode) {
			int tempj;
			dtStdSize.update();
			/* Lowest size */
			dtStdSize.setIndex(0.0);
			dtRange.setMinValue(4.0, dtStdSize.getNumValue(2.0));
			tempj = dtStdSize.getCount();

			/* Highest size */
			dtStdSize.setIndex(tempj - 1);
			dtRange.setMaxValue(4.0, dtStdSize.getNumValue(2.0));

			dtRange.useMethod(4.0, 6);

			dtSerie.update();
			dtSerie.setIndex(0.0);
			double aaaa6 = dtSerie.getNumValue(3.0);
			tempj = dtSerie.getCount();
			dtSerie.setIndex(tempj - 1);
			double bbbb5 = dtSerie.getNumValue(3.0);
			// Min and max are used so the window holds whichever order the first and last dtSerie
			// rows come in.
			dtRange.setMinValue(5.0, Math.min(aaaa6, bbbb5));
			dtRange.setMaxValue(5.0, Math.max(aaaa6, bbbb5));
			dtRange.useMethod(5.0, 6);
		} else {
			refFlagRef.update();
			dtRange.clear(4.0);
			int tempj = refFlagRef.getCount();
			refFlagRef.setIndex(0.0);
			// A single refFlagRef row gives an exact match on dtRange field 5; more rows give a
			// range from computeMinMax.
			if (tempj < 2) {
				dtRange.select(5.0, refFlagRef.getNumValue(1.0));
			} else {
				double[] minMax = new double[2];
				minMax[0] = Double.MAX_VALUE;
				minMax[1] = Double.NEGATIVE_INFINITY;
				computeMinMax(refFlagRef, 1.0, minMax);
				dtRange.setMinValue(5.0, minMax[0]);
				dtRange.setMaxValue(5.0, minMax[1]);
				dtRange.useMethod(5.0, 6);
			}
		}
		dtRange.update();
	}

	/**
	 * Returns combo136 field 4, the value recalcRanges matches against table207 field 1.
	 */
	private String get_pureRefType() {
		return combo136.getStringValue(4.0);
	}

	/**
	 * Adds a record from the current inputs in the layout loadSelectedSettings reads back: the
	 * name from language string 463, description "?", id 0, then par1, the refrigerant text and
	 * each edit's toString in fields 5 to 10. It then opens form 8. Setting doNotUse makes the
	 * next onLoad restore settings.
	 */
	private void saveAsNew() {
		String edit103;
		Helper.RemoveTempSettings(this);

		doNotUse = true;

		/*
		 * Save as new settings
		 */
		dtVavesParams.add();

		edit103 = app.getLangString(463);
		dtVavesParams.setStringValue(0.0, edit103);
		edit103 = "?";
		dtVavesParams.setStringValue(1.0, edit103);

		dtVavesParams.setNumValue(2.0, 0.0);
		edit103 = par1;
		dtVavesParams.setStringValue(3.0, edit103);
		edit103 = combo104.getStringValue(0.0);
		dtVavesParams.setStringValue(4.0, edit103);
		edit103 = edit114.toString();
		dtVavesParams.setStringValue(5.0, edit103);
		edit103 = edit118.toString();
		dtVavesParams.setStringValue(6.0, edit103);
		edit103 = edit124.toString();
		dtVavesParams.setStringValue(7.0, edit103);
		edit103 = edit107.toString();
		dtVavesParams.setStringValue(8.0, edit103);
		edit103 = edit110.toString();
		dtVavesParams.setStringValue(9.0, edit103);
		edit103 = edit120.toString();
		dtVavesParams.setStringValue(10.0, edit103);

		app.showForm(8);
	}

	/**
	 * Drops each dtResult row whose refTyps entry, matched on result field 0, has a field 5
	 * missing from dtSerie field 3 in PHT mode or from refFlagRef field 1 otherwise. It then
	 * writes the refrigerant and four inputs into dtListOfResults fields 0 to 4.
	 */
	private void filterAndStoreResults() {
		int i;
		int tempj;
		refTyps.update();

		tempj = dtResult.getCount();
		i = 0;
		while (i < tempj) {
			dtResult.setIndex(i);
			refTyps.findValue(1.0, dtResult.getNumValue(0.0));
			if (phtMode) {
				if (dtSerie.findValue(3.0, refTyps.getNumValue(5.0)) == 0) {
					// After a removal, i and tempj step back so the row moved into the freed slot
					// is checked on the next pass.
					dtResult.remove();
					dtResult.update();
					tempj--;
					i--;
				}
			} else {
				if (refFlagRef.findValue(1.0, refTyps.getNumValue(5.0)) == 0) {
					dtResult.remove();
					dtResult.update();
					tempj--;
					i--;
				}
			}
			i++;
		}

		dtListOfResults.setStringValue(0.0, combo104.getStringValue(0.0));
		dtListOfResults.setNumValue(1.0, edit114.getNumValue());
		dtListOfResults.setNumValue(2.0, edit118.getNumValue());
		dtListOfResults.setNumValue(3.0, edit124.getNumValue());
		dtListOfResults.setNumValue(4.0, edit107.getNumValue());
	}

	/**
	 * Writes state back to form numeric variable 1, the slot the field initializer reads.
	 */
	private void saveFormVars() {
		app.setFormNumVar(this.getFormId(), 1, state);
	}

	/**
	 * Copies the chosen options into the current dtListOfResults row. Field 8 comes from the first
	 * size or flag row, and the combo texts go into fields 6, 7, 9 to 12 and 17. edit124 minus
	 * edit107 goes into field 13 and edit120 plus edit110 into field 5.
	 */
	private void fillResultRecord() {
		if (phtMode) {
			dtStdSize.setIndex(0.0);

			dtListOfResults.setNumValue(8.0, dtStdSize.getNumValue(9.0));
		} else {
			refFlagRef.setIndex(0.0);
			dtListOfResults.setNumValue(8.0, refFlagRef.getNumValue(9.0));
		}
		dtListOfResults.setStringValue(9.0, combo143.getStringValue(0.0));
		dtListOfResults.setStringValue(10.0, combo127.getStringValue(0.0));
		dtListOfResults.setNumValue(16.0, 0.0);
		// Field 16 is 1 only when combo127's field 1 reads @FlareXFlare@, combo136 field 3 is N
		// and combo133 field 9 is 0; every other case leaves it 0.
		if (combo127.getValue(0.0, 1.0).toString().compareTo("@FlareXFlare@") == 0) {
			if (combo136.getStringValue(3.0).compareTo("N") == 0) {
				if (combo133.getNumValue(9.0) == 0) {
					dtListOfResults.setNumValue(16.0, 1.0);
				}
			}
		} else {
			dtListOfResults.setNumValue(16.0, 0.0);
		}
		dtListOfResults.setStringValue(11.0, combo133.getStringValue(0.0));
		dtListOfResults.setStringValue(12.0, combo149.getStringValue(0.0));
		dtListOfResults.setNumValue(13.0, edit124.getNumValue() - edit107.getNumValue());
		dtListOfResults.setStringValue(7.0, combo140.getStringValue(0.0));
		dtListOfResults.setStringValue(6.0, combo136.getStringValue(0.0));
		dtListOfResults.setStringValue(17.0, combo136.getStringValue(5.0));
		double blob = edit120.getNumValue() + edit110.getNumValue();
		dtListOfResults.setNumValue(5.0, blob);
	}

	/**
	 * For PHT and TD only: gives rangeAdmin a minimum of edit114 − 1 on field 3 and a maximum of
	 * edit114 + 1 on field 2. It then limits field 0 of dtStdTemp (PHT) or dtPHTtemp (TD) to
	 * fields 4 and 5 of the current rangeAdmin row. Example: edit114 40 sets 39 and 41.
	 */
	private void updateRangeLimits() {
		if (par1.compareTo("PHT") == 0) {
			rangeAdmin.setMinValue(3.0, edit114.getNumValue() - 1);
			rangeAdmin.useMethod(3.0, 1);
			rangeAdmin.setMaxValue(2.0, edit114.getNumValue() + 1);
			rangeAdmin.useMethod(2.0, 2);
			rangeAdmin.update();
			dtStdTemp.setMinValue(0.0, rangeAdmin.getNumValue(4.0));
			dtStdTemp.setMaxValue(0.0, rangeAdmin.getNumValue(5.0));
			dtStdTemp.useMethod(0.0, 6);
			dtStdTemp.update();
			// state is 1 throughout onLoad and is raised here before the call, so the nested
			// clampTempRange inside onSelectionChanged sees 1 and does not call it again.
			if (state < 1) {
				state++;
				onSelectionChanged();
				state--;
			}
		} else if (par1.compareTo("TD") == 0) {
			rangeAdmin.setMinValue(3.0, edit114.getNumValue() - 1);
			rangeAdmin.useMethod(3.0, 1);
			rangeAdmin.setMaxValue(2.0, edit114.getNumValue() + 1);
			rangeAdmin.useMethod(2.0, 2);
			rangeAdmin.update();
			dtPHTtemp.setMinValue(0.0, rangeAdmin.getNumValue(4.0));
			dtPHTtemp.setMaxValue(0.0, rangeAdmin.getNumValue(5.0));
			dtPHTtemp.useMethod(0.0, 6);
			dtPHTtemp.update();
			if (state < 1) {
				state++;
				onSelectionChanged();
				state--;
			}
		}
	}

	/**
	 * Pulls edit114 into its allowed range and refilters the tables that depend on it. TE uses
	 * dtRefTempRanges and rebuilds the pressure and flow filters itself; other series use combo136
	 * fields 6 and 7, then updateRangeLimits.
	 */
	private void clampTempRange() {
		clamp_flag = false;
		double temp_float = edit114.getNumValue();
		if (par1.compareTo("TE") == 0) {
			dtRefSize.findValue(0.0, combo104.getStringValue(0.0));
			refId = (int) dtRefSize.getNumValue(2.0);
			dtRefTempRanges.select(1.0, refId);

			dtRefTempRanges.update();
			if (temp_float > dtRefTempRanges.getNumValue(3.0)) {
				if (dtRefTempRanges.getNumValue(3.0) > 0.0) {
					temp_float = dtRefTempRanges.getNumValue(3.0);
					edit114.setValue(temp_float);
					clamp_flag = true;
				}
			}
			if (temp_float < dtRefTempRanges.getNumValue(2.0)) {
				temp_float = dtRefTempRanges.getNumValue(2.0);
				edit114.setValue(temp_float);
				clamp_flag = true;
			}
			// dtPHT gets a minimum of value − 1 on field 7 and a maximum of value + 1 on field 6,
			// and combo136 is repopulated from it.
			dtPHT.setMinValue(7.0, temp_float - 1);
			dtPHT.useMethod(7.0, 1);
			dtPHT.setMaxValue(6.0, temp_float + 1);
			dtPHT.useMethod(6.0, 2);
			dtPHT.update();
			combo136.update(false);

			dtRef.clear(-1.0);
			dtRef.update();

			// Field 1 of the first and last dtPHTpress rows is looked up in dtRef field 2 to get
			// the two ends of dtRef's field 1 window.
			dtPHTpress.update();
			dtPHTpress.setIndex(0.0);
			dtRef.findValue(2.0, dtPHTpress.getStringValue(1.0));
			double ttt = dtRef.getNumValue(1.0);

			double lastRow = dtPHTpress.getCount() - 1;
			dtPHTpress.setIndex(lastRow);
			dtRef.findValue(2.0, dtPHTpress.getStringValue(1.0));
			/* Make max the larger one */
			if (ttt < dtRef.getNumValue(1.0)) {
				dtRef.setMinValue(1.0, ttt);
				dtRef.setMaxValue(1.0, dtRef.getNumValue(1.0));
			} else {
				dtRef.setMaxValue(1.0, ttt);
				dtRef.setMinValue(1.0, dtRef.getNumValue(1.0));
			}
			dtRef.useMethod(1.0, 6);
			dtRef.update();

			combo140.update(false);

			updateFlowFields();
			combo143.update(false);
			updateSupplyFields();
		} else {
			// Both checks and the TD choice below use the value as entered: with a limit of 90, an
			// entry of 95 is clamped to 90 but still pins combo155 to 1.
			double aaa6 = combo136.getNumValue(7.0);
			if (aaa6 > 0.0 && temp_float > aaa6) {
				edit114.setValue(aaa6);
				clamp_flag = true;
			}
			if (temp_float < combo136.getNumValue(6.0)) {
				edit114.setValue(combo136.getNumValue(6.0));
				clamp_flag = true;
			}

			updateRangeLimits();
			if (par1.compareTo("TD") == 0) {
				if (temp_float <= 10) {
					/*
					 * Need TDE unit.
					 */
					combo155.select(1.0, 0.0);
				} else if (temp_float >= 88.8) {
					/*
					 * Need TDEB unit.
					 */
					combo155.select(1.0, 1.0);
				} else {
					/*
					 * No need to limit anything, so clear the restrictions.
					 */
					combo155.clear(1.0);
				}
				combo155.update();
			}
		}
	}

	/**
	 * Scans every row of ref and widens minMax in place, with index 0 taking the smallest value of
	 * the field and index 1 the largest. Callers seed it with Double.MAX_VALUE and negative
	 * infinity, so values 3, 7, 5 give 3 and 7; no rows leave the seeds. The cursor ends on the
	 * last row.
	 */
	private void computeMinMax(DataRef ref, double field, double[] minMax) {
		int lllll = ref.getCount();
		for (int g = 0; g < lllll; g++) {
			ref.setIndex(g);
			double value = ref.getNumValue(field);
			if (value > minMax[1]) {
				minMax[1] = value;
			}
			if (value < minMax[0]) {
				minMax[0] = value;
			}
		}
	}

	/**
	 * Narrows dtPHTpress around edit118 and reruns the spec step. It then clamps edit118 between
	 * combo136 field 8 and an upper limit of 10, or combo136 field 9 when field 3 is A. If edit124
	 * is below the resulting upper value, it is raised to that value plus 10. Example: without A,
	 * an edit118 of 12 becomes 10 and an edit124 of 8 becomes 20.
	 */
	private void clampPressure() {
		double temp_float = 10.0;
		clamp_flag = false;

		dtPHTpress.setMinValue(9.0, edit118.getNumValue() - 1);
		dtPHTpress.useMethod(9.0, 1);
		dtPHTpress.setMaxValue(8.0, edit118.getNumValue() + 1);
		dtPHTpress.useMethod(8.0, 2);
		dtPHTpress.update();
		combo136.update(false);

		// updateSpecFields can move edit114 and set clamp_flag again after the reset above.
		updateSpecFields();
		String ruvo = combo136.getStringValue(3.0);

		if (ruvo.compareTo("A") == 0) {
			temp_float = combo136.getNumValue(9.0);
		}

		if (edit118.getNumValue() > temp_float) {
			edit118.setValue(temp_float);
			clamp_flag = true;
		} else {
			temp_float = edit118.getNumValue();
		}
		if (edit118.getNumValue() < combo136.getNumValue(8.0)) {
			edit118.setValue(combo136.getNumValue(8.0));
			clamp_flag = true;
		}
		if (temp_float - edit124.getNumValue() > 0.0) {
			edit124.setValue(temp_float + 10.0);
			clamp_flag = true;
		}
	}

	/**
	 * Keeps edit107 within combo136 fields 12 and 13 and, when already inside them, not above
	 * edit124; only one adjustment is made per call. Example: with limits -40 and 10 and edit124
	 * at 5, an entry of 8 becomes 5.
	 */
	private void clampCapacity() {
		clamp_flag = false;
		edit107Value = edit107.getNumValue();
		if (edit107Value > combo136.getNumValue(13.0)) {
			edit107.setValue(edit107Value = combo136.getNumValue(13.0));
			clamp_flag = true;
		} else if (edit107Value < combo136.getNumValue(12.0)) {
			edit107.setValue(edit107Value = combo136.getNumValue(12.0));
			clamp_flag = true;
		} else {
			if (edit107Value - edit124.getNumValue() > 0.0) {
				edit107.setValue(edit107Value = edit124.getNumValue());
				clamp_flag = true;
			}
		}
	}

	/**
	 * Clamps edit124 into combo136 fields 10 and 11, then keeps edit107 at or below it. If edit118
	 * was above edit124, it is set to 10 under edit124. Example: edit124 5 and edit118 7 give
	 * edit118 -5.
	 */
	private void clampSuperheat() {
		clamp_flag = false;
		if (edit124.getNumValue() > combo136.getNumValue(11.0)) {
			edit124.setValue(combo136.getNumValue(11.0));
			clamp_flag = true;
		}
		if (edit124.getNumValue() < combo136.getNumValue(10.0)) {
			edit124.setValue(combo136.getNumValue(10.0));
			clamp_flag = true;
		}
		if (edit107.getNumValue() - edit124.getNumValue() > 0.0) {
			edit107.setValue(edit124);
			clamp_flag = true;
		}
		if (edit118.getNumValue() - edit124.getNumValue() > 0.0) {
			edit118.setValue(edit124.getNumValue() - 10);
			clamp_flag = true;
		}
	}

}
