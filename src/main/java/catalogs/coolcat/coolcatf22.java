/*
 * Lets the user choose settings through four chained combo boxes, preloaded from a preset table,
 * and saves the choices to table 148 before opening form 23. When the form is shown, the preset
 * table is rebuilt with a "Default" row copied from the defaults table, plus a "Non user settings"
 * row when needed. The combos are then placed on the first preset row, but only on first show or
 * after mod variable 22 changes. A change in comboA filters comboD, which filters comboB, which
 * filters comboC, which in turn filters table 154. The right button writes eight columns into the
 * settings table.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;
import Asd.Viewer.dBM.DataRef;

public class coolcatf22 extends JForm {
  private JPicture logoPicture;
  private JStatic titleLabel1;
  private JStatic titleLabel2;
  private JStatic titleLabel3;
  private JPicture arrowPicture;
  private JButton leftButton;
  private JButton rightButton;
  private JStatic labelA;
  private JStatic labelB;
  private JStatic labelC;
  private JComboBox comboA;
  private JComboBox comboB;
  private JComboBox comboC;
  private JFrame frame;
  private JStatic footerLabel;
  private JButton homeButton;
  private JButton sliderButton;
  private JHotspot hotspot1;
  private JHotspot hotspot2;
  private JComboBox comboD;
  private JStatic labelD;
  private JStatic titleLabel;
  private JStatic valueLabel;
  private JStatic noticeLabel;
  private JStatic messageLabel;
  /**
   * These table references are static, so every instance shares them, and the constructor
   * reassigns all six each time it runs.
   */
  private static DataRef settingsTable;
  private static DataRef presetTable;
  private static DataRef userTable;
  private static DataRef limitsTable;
  private static DataRef counterTable;
  private static DataRef defaultsTable;
  /**
   * firstLoad and lastModNum control loadCurrentSelection. The combos are repositioned on the
   * first show and again whenever mod number variable 22 differs from the value stored here.
   */
  private boolean firstLoad;
  private int lastModNum;

  public coolcatf22() {
    super(22, 0, 0, 640, 480, -1, -1, 0, 308, 0xFFFF, 0);
    this.firstLoad = true;
    this.lastModNum = -1;
    // Database/table name references
    this.presetTable = GetTableProxy(259);
    this.userTable = GetTableProxy(260);
    this.limitsTable = GetTableProxy(261);
    this.counterTable = GetTableProxy(62);
    this.defaultsTable = GetTableProxy(194);
    this.settingsTable = GetTableProxy(148);
    // Dynamic element definitions
    this.logoPicture = new JPicture(this.app, 1, 6, 8, 94, 38, -1, 1, 0, 0xFFFF, 0xFFFF, 0x300000);
    this.hotspot1 = new JHotspot(this.app, 37, 4, 6, 100, 43, 16, 8, 0, 0xFFFF, 141, 1);
    this.titleLabel1 = new JStatic(this.app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 0xFFFF, 0);
    this.titleLabel2 = new JStatic(this.app, 3, 42, 140, 78, 15, 10, -1, 0, 33, 0xFFFF, 0);
    this.titleLabel3 = new JStatic(this.app, 4, 42, 160, 82, 20, 4, -1, 0, 34, 0xFFFF, 0);
    this.hotspot2 = new JHotspot(this.app, 38, 30, 119, 98, 17, 16, 8, 0, 0xFFFF, 141, 1);
    this.titleLabel = new JStatic(this.app, 48, 10, 52, 120, 43, 4, 8, 4, 311, 0xFFFF, 512);
    this.valueLabel = new JStatic(this.app, 49, 8, 94, 116, 20, 4, 8, 3, 308, 0xFFFF, 512);
    this.arrowPicture = new JPicture(this.app, 5, 20, 140, 16, 16, -1, -1, 0, 0xFFFF, 0xFFFF, 1);
    this.leftButton = new JButton(this.app, 6, 552, 386, 34, 30, -1, 1, 0, 0xFFFF, 143, 0);
    this.rightButton = new JButton(this.app, 7, 586, 386, 34, 30, -1, 1, 0, 0xFFFF, 144, 0);
    this.labelA = new JStatic(this.app, 12, 158, 86, 140, 29, 4, -1, 0, 310, 0xFFFF, 1024);
    this.labelB = new JStatic(this.app, 15, 158, 138, 140, 29, 4, -1, 0, 313, 0xFFFF, 1024);
    this.labelC = new JStatic(this.app, 16, 158, 178, 140, 29, 4, -1, 0, 314, 0xFFFF, 1024);
    this.comboA = new JComboBox(this.app, 20, 274, 86, 130, 66, 4, -1, 0, 0xFFFF, 210, 0);
    this.comboB = new JComboBox(this.app, 27, 274, 138, 130, 80, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
    this.comboC = new JComboBox(this.app, 28, 274, 176, 178, 80, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
    this.frame = new JFrame(this.app, 33, 132, 6, 494, 416, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
    this.footerLabel = new JStatic(this.app, 34, 540, 366, 80, 16, 1, -1, 0, 52, 0xFFFF, 256);
    this.homeButton = new JButton(this.app, 35, 518, 386, 34, 30, -1, 1, 0, 0xFFFF, 142, 0);
    this.sliderButton = new JButton(this.app, 36, 454, 386, 64, 30, -1, 1, 0, 0xFFFF, 145, 0);
    this.comboD = new JComboBox(this.app, 39, 274, 112, 130, 60, 4, -1, 0, 0xFFFF, 0xFFFF, 0);
    this.labelD = new JStatic(this.app, 42, 158, 112, 116, 29, 4, -1, 0, 312, 0xFFFF, 0);
    this.noticeLabel = new JStatic(this.app, 75, 6, 216, 120, 206, 4, 22, 0, 0xFFFF, 0xFFFF, 528);
    this.messageLabel = new JStatic(this.app, 76, 160, 386, 284, 30, 10, -1, 0, 0xFFFF, 0xFFFF, 0);
    // Add elements in proper order
    Add(this.titleLabel1);
    Add(this.titleLabel2);
    Add(this.titleLabel3);
    Add(this.labelA);
    Add(this.labelB);
    Add(this.labelC);
    Add(this.footerLabel);
    Add(this.labelD);
    Add(this.titleLabel);
    Add(this.valueLabel);
    Add(this.noticeLabel);
    Add(this.messageLabel);
    this.leftButton.addPicture("LEFT.png");
    Add(this.leftButton);
    this.rightButton.addPicture("RIGHT.png");
    Add(this.rightButton);
    this.comboA.setViewId(150.0);
    this.comboA.setDisplayField(0.0);
    Add(this.comboA);
    this.comboB.setViewId(152.0);
    this.comboB.setDisplayField(0.0);
    Add(this.comboB);
    this.comboC.setViewId(153.0);
    this.comboC.setDisplayField(0.0);
    Add(this.comboC);
    this.homeButton.addPicture("HOME.png");
    Add(this.homeButton);
    this.sliderButton.addPicture("SLIDER.png");
    Add(this.sliderButton);
    Add(this.hotspot1);
    Add(this.hotspot2);
    this.comboD.setViewId(151.0);
    this.comboD.setDisplayField(0.0);
    Add(this.comboD);
    Add(this.frame);
    this.logoPicture.addPicture(0, "clogo.png");
    Add(this.logoPicture);
    this.arrowPicture.addPicture(0, "rarrow.png");
    Add(this.arrowPicture);
    this.setBkgdColor(8);
  }

  /**
   * The item numbers match the second constructor argument of each element: 6 is leftButton, 7 is
   * rightButton, 20 is comboA, 27 is comboB, 28 is comboC, 39 is comboD, and 35 to 38 are the
   * home, slider and hotspot controls. Item -1 stands for the form itself. The method returns 1
   * when a case handles the event and 0 in every other case.
   */
  public int respondToEvent(int item, int event) {
    if (event == 0) {
      switch (item) {
        case -1:
          onShow();
          return 1;
        case  6:
          this.app.showForm(1);
          return 1;
        case  7:
          saveSettings();
          return 1;
        case 20:
          // Starting at comboA re-filters the whole chain: D, then B, then C, then table 154.
          updateComboD();
          return 1;
        case 27:
          updateComboC();
          return 1;
        case 28:
          saveComboC();
          return 1;
        case 35:
          this.app.showForm(0);
          return 1;
        case 36:
          this.app.showForm(7);
          return 1;
        case 37:
          this.app.showForm(4);
          return 1;
        case 38:
          this.app.showForm(1);
          return 1;
        case 39:
          updateComboB();
          return 1;
      }
    } else {
      // For events other than 0, each combo hands focus to the next control in the chain, A to D
      // to B to C to rightButton. Item -1 with event 2 is the only case that returns 1.
      switch (item) {
        case -1:
          switch (event) {
            case 2:
              onResume();
              return 1;
          }
          // A form-level event other than 2 breaks out and falls through to return 0.
          break;
        case 20:
          this.comboD.getFocus();
          break;
        case 27:
          this.comboC.getFocus();
          break;
        case 28:
          this.rightButton.getFocus();
          break;
        case 39:
          this.comboB.getFocus();
          break;
      }
    }
    return 0;
  }

  /**
   * The preset table must be rebuilt first, because loadCurrentSelection reads its row 0.
   */
  private void onShow() {
    loadPresetTable();
    loadCurrentSelection();
  }

  /**
   * Re-running updateComboD reapplies the filters from comboA's current value, so D, B, C and
   * table 154 match what is on screen.
   */
  private void onResume() {
    this.noticeLabel.hide();
    this.messageLabel.hide();
    this.valueLabel.setValue(this.app.getModStringVar(14, 0));
    updateComboD();
    this.comboA.getFocus();
  }

  /**
   * The column mapping is: 0 is comboA column 0, 1 and 2 are comboD columns 4 and 0, 3 is comboB
   * column 0, and 4 to 7 are comboC columns 0, 1, 2 and 9. A row is added only when the table is
   * empty, so later saves overwrite the current row.
   */
  private void saveSettings() {
    // Store current settings in db
    if (this.settingsTable.getCount() == 0)
      this.settingsTable.add();
    this.settingsTable.setStringValue(0.0, this.comboA.getStringValue(0.0));
    this.settingsTable.setStringValue(1.0, this.comboD.getStringValue(4.0));
    this.settingsTable.setStringValue(2.0, this.comboD.getStringValue(0.0));
    this.settingsTable.setStringValue(3.0, this.comboB.getStringValue(0.0));
    this.settingsTable.setStringValue(4.0, this.comboC.getStringValue(0.0));
    this.settingsTable.setStringValue(5.0, this.comboC.getStringValue(1.0));
    this.settingsTable.setStringValue(6.0, this.comboC.getStringValue(2.0));
    this.settingsTable.setStringValue(7.0, this.comboC.getStringValue(9.0));

    // Form 23 is opened only after all eight columns have been written, because it reads them.
    this.app.showForm(23);
  }

  /**
   * comboD is filtered on its column 3, matching comboA's column 0. The chain then continues into
   * comboB.
   */
  private void updateComboD() {
    this.comboD.select(3.0, this.comboA.getStringValue(0.0));
    this.comboD.update(false);
    updateComboB();
  }

  /**
   * The last link of the chain: comboC is filtered on its column 6, matching comboB's column 0.
   */
  private void updateComboC() {
    String selectedModel = this.comboB.getStringValue(0.0);
    // Filter combo C by the selection in combo B
    this.comboC.select(6.0, selectedModel);
    this.comboC.update(false);

    // Filter table 154 by the selection in combo C
    saveComboC();
  }

  /**
   * Filters table 154 on column 0, matching comboC's column 0. Form 23 later uses this filtered
   * table for its row count and its checkbox lookup.
   */
  private void saveComboC() {
    GetTableProxy(154).select(0.0, this.comboC.getStringValue(0.0));
    GetTableProxy(154).update();
  }

  /**
   * comboB is filtered on its column 4, matching comboD's column 0, and then comboC is refreshed.
   */
  private void updateComboB() {
    // Filter combo B by the selection in combo D
    this.comboB.select(4.0, this.comboD.getStringValue(0.0));
    this.comboB.update(false);
    updateComboC();
  }

  /**
   * Mod string variable 13 is read once and stored in column 3 of every row this method adds.
   */
  private void loadPresetTable() {
    String varStr = this.app.getModStringVar(13, 0);
    // Empty the combo items database
    this.presetTable.removeAll();
    this.presetTable.update();

    // The Default row comes from defaults row 0. It takes its number from counter column 0, saves
    // that number into counter column 1, and then increments column 0. Example: if the counter is
    // 5, the preset column 2 becomes 5, counter column 1 becomes 5, and counter column 0 becomes
    // 6.
    if (this.presetTable.getCount() == 0) {
      // Add default item to combo box
      this.defaultsTable.setIndex(0.0);
      this.presetTable.add();
      this.presetTable.setNumValue(2.0, this.counterTable.getNumValue(0.0));
      this.counterTable.setNumValue(1.0, this.counterTable.getNumValue(0.0));
      this.counterTable.setNumValue(0.0, this.counterTable.getNumValue(0.0) + 1);
      this.presetTable.setStringValue(3.0, varStr);
      this.presetTable.setStringValue(4.0, this.defaultsTable.getStringValue(2.0));
      this.presetTable.setStringValue(5.0, this.defaultsTable.getStringValue(3.0));
      this.presetTable.setStringValue(6.0, this.defaultsTable.getStringValue(4.0));
      this.presetTable.setStringValue(7.0, this.defaultsTable.getStringValue(5.0));
      this.presetTable.setStringValue(8.0, this.defaultsTable.getStringValue(6.0));
      this.presetTable.setStringValue(9.0, this.defaultsTable.getStringValue(7.0));
      this.presetTable.setStringValue(10.0, this.defaultsTable.getStringValue(8.0));
      this.presetTable.setStringValue(0.0, "Default");
      this.presetTable.setStringValue(1.0, "Predefined settings");
    }

    // Only rows whose column 2 is 65000 are kept, so a count of 0 means no non-user row exists
    // yet.
    this.userTable.setMatchValue(2.0, 65000.0);
    this.userTable.update();

    // This row copies defaults row 1 into columns 4 to 8 and marks column 2 with 65000. Unlike the
    // Default row, it sets no column 0 name and no columns 9 or 10.
    if (this.userTable.getCount() == 0) {
      // Add the non-user settings item to combo box
      this.presetTable.add();
      this.defaultsTable.setIndex(1.0);
      this.presetTable.setNumValue(2.0, 65000.0);
      this.presetTable.setStringValue(3.0, varStr);
      this.presetTable.setStringValue(4.0, this.defaultsTable.getStringValue(2.0));
      this.presetTable.setStringValue(5.0, this.defaultsTable.getStringValue(3.0));
      this.presetTable.setStringValue(6.0, this.defaultsTable.getStringValue(4.0));
      this.presetTable.setStringValue(7.0, this.defaultsTable.getStringValue(5.0));
      this.presetTable.setStringValue(8.0, this.defaultsTable.getStringValue(6.0));
      this.presetTable.setStringValue(1.0, "Non user settings");
      this.userTable.update();
    }

    // Caps column 2 at 64999, one below the 65000 value used for the non-user row.
    this.limitsTable.setMaxValue(2.0, 64999.0);
    this.limitsTable.update();
  }

  private void loadCurrentSelection() {
    // The cast to int truncates the mod variable, so 3.7 and 3.2 both compare as 3.
    if (this.firstLoad || this.lastModNum != (int)this.app.getModNumVar(22, 0)) {
      this.lastModNum = (int)this.app.getModNumVar(22, 0);

      // Preset row 0 columns 4 to 7 feed combos A, D, B and C, in that order. This matches the
      // order saveSettings writes the combos to the settings table.
      this.presetTable.setIndex(0.0);
      this.comboA.findValue(0.0, this.presetTable.getStringValue(4.0));
      this.comboD.findValue(0.0, this.presetTable.getStringValue(5.0));
      this.comboB.findValue(0.0, this.presetTable.getStringValue(6.0));
      this.comboC.findValue(0.0, this.presetTable.getStringValue(7.0));
    }
    // Cleared on every call, so from now on only a change in mod variable 22 triggers
    // repositioning.
    this.firstLoad = false;
  }
}
