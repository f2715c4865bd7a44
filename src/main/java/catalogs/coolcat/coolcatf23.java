/*
 * Shows a read-only summary of the settings that coolcatf22 stored in table 148, and lets the user
 * order, print or navigate away. On resume, seven labels are filled from columns 0 to 6 of that
 * table. Column 7 selects one of three status strings. The checkbox picks a row of table 154 by
 * its column 8 and shows that row's column 2 as the total. The order button builds a description
 * from four labels, appends a row to table 190 and opens form 34.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JCheckBox;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JHotspot;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

public class coolcatf23 extends JForm {
  /**
   * logoPicture and hotspot1 are built in field initializers, which run before the constructor
   * body creates the other elements.
   */
  private JPicture logoPicture = new JPicture(this.app, 1, 6, 8, 94, 38, -1, 1, 0, 0xFFFF, 0xFFFF, 3145728);
  private JStatic titleLabel1;
  private JStatic titleLabel2;
  private JStatic titleLabel3;
  private JPicture arrowPicture;
  private JButton leftButton;
  private JButton rightButton;
  private JStatic footerLabel;
  private JButton homeButton;
  private JButton sliderButton;
  private JStatic headingLabel;
  private JStatic nameLabel;
  private JStatic dateLabel;
  private JStatic codeLabel;
  private JStatic sectionLabel1;
  private JStatic sectionLabel2;
  private JStatic totalTitleLabel;
  private JStatic totalValueLabel;
  private JStatic field0Label;
  private JStatic field2Label;
  private JStatic field3Label;
  private JStatic subtitleLabel;
  private JStatic field1Label;
  private JFrame frameTop;
  private JFrame frameMiddle;
  private JFrame frameBottom;
  private JButton orderButton;
  private JHotspot hotspot1 = new JHotspot(this.app, 41, 4, 6, 100, 43, 16, 8, 0, 0xFFFF, 141, 1);
  private JHotspot hotspot2;
  private JHotspot hotspot3;
  private JStatic rightTitle1;
  private JStatic rightValue1;
  private JStatic titleLabel;
  private JStatic valueLabel;
  private JStatic statusLabel;
  private JStatic priceLabel;
  private JStatic subtitleLabel2;
  private JStatic rightTitle2;
  private JStatic amountLabel;
  private JStatic rightValue2;
  private JStatic headerLabel;
  private JStatic field4Label;
  private JCheckBox checkBox;
  private JButton printButton;

  public coolcatf23() {
    super(23, 0, 0, 640, 480, 2, -1, 0, 309, 0xFFFF, 0);
    // Dynamic element definitions
    this.titleLabel1 = new JStatic(this.app, 2, 42, 120, 76, 15, 4, -1, 0, 32, 0xFFFF, 0);
    this.titleLabel2 = new JStatic(this.app, 3, 42, 140, 78, 15, 4, -1, 0, 33, 0xFFFF, 0);
    this.titleLabel3 = new JStatic(this.app, 4, 42, 160, 82, 20, 10, -1, 0, 34, 0xFFFF, 0);
    this.hotspot2 = new JHotspot(this.app, 42, 30, 119, 98, 17, 16, -1, 0, 0xFFFF, 77, 1);
    this.hotspot3 = new JHotspot(this.app, 43, 30, 139, 98, 17, 16, -1, 0, 0xFFFF, 78, 1);
    this.titleLabel = new JStatic(this.app, 56, 10, 52, 120, 43, 4, 8, 4, 311, 0xFFFF, 512);
    this.valueLabel = new JStatic(this.app, 57, 8, 94, 116, 20, 4, 8, 3, 308, 0xFFFF, 512);
    this.arrowPicture = new JPicture(this.app, 5, 20, 160, 16, 14, -1, -1, 0, 0xFFFF, 0xFFFF, 1);
    this.leftButton = new JButton(this.app, 6, 552, 386, 34, 30, 4, 1, 0, 0xFFFF, 143, 0);
    // rightButton gets 0xFFFF where the other buttons get a numeric argument. It is disabled in
    // onShow, and respondToEvent has no case for item 7.
    this.rightButton = new JButton(this.app, 7, 586, 386, 34, 30, 4, 1, 0, 0xFFFF, 0xFFFF, 0);
    this.footerLabel = new JStatic(this.app, 12, 540, 366, 80, 16, 1, -1, 0, 54, 0xFFFF, 256);
    this.homeButton = new JButton(this.app, 13, 518, 386, 34, 30, 4, 1, 0, 0xFFFF, 79, 0);
    this.sliderButton = new JButton(this.app, 14, 418, 386, 66, 30, 4, 1, 0, 0xFFFF, 81, 0);
    this.headingLabel = new JStatic(this.app, 15, 158, 18, 100, 20, 4, -1, 5, 56, 0xFFFF, 0);
    this.nameLabel = new JStatic(this.app, 16, 158, 50, 120, 18, 4, -1, 0, 310, 0xFFFF, 1024);
    this.dateLabel = new JStatic(this.app, 19, 158, 98, 92, 16, 4, -1, 0, 315, 0xFFFF, 1024);
    this.codeLabel = new JStatic(this.app, 20, 158, 130, 104, 16, 4, -1, 0, 314, 0xFFFF, 1024);
    this.sectionLabel1 = new JStatic(this.app, 21, 158, 210, 150, 20, 4, -1, 5, 57, 0xFFFF, 0);
    this.sectionLabel2 = new JStatic(this.app, 23, 158, 294, 100, 20, 4, -1, 5, 58, 0xFFFF, 0);
    this.totalTitleLabel = new JStatic(this.app, 24, 384, 320, 80, 18, 4, -1, 0, 303, 0xFFFF, 1024);
    this.totalValueLabel = new JStatic(this.app, 25, 444, 320, 100, 18, 10, -1, 0, 62, 0xFFFF, 0);
    this.field0Label = new JStatic(this.app, 27, 272, 50, 90, 16, 2, -1, 0, 68, 0xFFFF, 0);
    this.field2Label = new JStatic(this.app, 30, 272, 82, 96, 16, 2, -1, 0, 65, 0xFFFF, 0);
    this.field3Label = new JStatic(this.app, 31, 272, 98, 51, 14, 2, -1, 0, 64, 0xFFFF, 0);
    this.subtitleLabel = new JStatic(this.app, 32, 158, 66, 86, 14, 4, -1, 0, 307, 0xFFFF, 1024);
    this.field1Label = new JStatic(this.app, 34, 272, 66, 88, 14, 2, -1, 0, 69, 0xFFFF, 0);
    this.frameTop = new JFrame(this.app, 37, 132, 6, 494, 192, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
    this.frameMiddle = new JFrame(this.app, 38, 132, 202, 494, 82, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
    this.frameBottom = new JFrame(this.app, 39, 132, 288, 494, 134, 4, -1, 0, 0xFFFF, 0xFFFF, 7);
    this.orderButton = new JButton(this.app, 40, 484, 386, 34, 30, -1, 1, 0, 0xFFFF, 80, 0);
    this.rightTitle1 = new JStatic(this.app, 46, 384, 50, 120, 16, 4, -1, 0, 316, 0xFFFF, 0);
    this.rightValue1 = new JStatic(this.app, 47, 488, 50, 114, 16, 2, -1, 0, 320, 0xFFFF, 0);
    this.statusLabel = new JStatic(this.app, 76, 488, 82, 110, 52, 2, -1, 0, 318, 0xFFFF, 0);
    this.priceLabel = new JStatic(this.app, 77, 384, 234, 50, 20, 4, -1, 0, 193, 0xFFFF, 0);
    this.subtitleLabel2 = new JStatic(this.app, 78, 158, 82, 130, 18, 4, -1, 0, 312, 0xFFFF, 0);
    this.rightTitle2 = new JStatic(this.app, 79, 384, 66, 120, 16, 4, -1, 0, 317, 0xFFFF, 0);
    this.amountLabel = new JStatic(this.app, 80, 434, 234, 182, 20, 10, -1, 0, 0xFFFF, 0xFFFF, 0);
    this.rightValue2 = new JStatic(this.app, 81, 488, 66, 106, 18, 2, -1, 0, 319, 0xFFFF, 0);
    this.headerLabel = new JStatic(this.app, 82, 384, 82, 130, 20, 4, -1, 0, 301, 0xFFFF, 0);
    this.field4Label = new JStatic(this.app, 85, 272, 130, 214, 18, 2, -1, 0, 0xFFFF, 0xFFFF, 0);
    this.checkBox = new JCheckBox(this.app, 94, 162, 338, 156, 20, 4, -1, 0, 321, 0xFFFF, 0);
    this.printButton = new JButton(this.app, 95, 386, 386, 34, 30, 1, 1, 0, 0xFFFF, 418, 0);
    // Add elements in proper order
    Add(this.headerLabel);
    Add(this.headingLabel);
    Add(this.nameLabel);
    Add(this.dateLabel);
    Add(this.sectionLabel1);
    Add(this.sectionLabel2);
    Add(this.priceLabel);
    Add(this.subtitleLabel2);
    Add(this.rightTitle2);
    this.leftButton.addPicture("LEFT.png");
    Add(this.leftButton);
    this.rightButton.addPicture("RIGHT.png");
    Add(this.rightButton);
    this.homeButton.addPicture("HOME.png");
    Add(this.homeButton);
    this.sliderButton.addPicture("SLIDER.png");
    Add(this.sliderButton);
    this.orderButton.addPicture("ORDER.png");
    Add(this.orderButton);
    Add(this.hotspot1);
    Add(this.hotspot2);
    Add(this.hotspot3);
    Add(this.checkBox);
    this.printButton.addPicture("PRINT.png");
    Add(this.printButton);
    Add(this.frameTop);
    Add(this.frameMiddle);
    Add(this.frameBottom);
    Add(this.titleLabel1);
    Add(this.titleLabel2);
    Add(this.titleLabel3);
    Add(this.footerLabel);
    Add(this.codeLabel);
    Add(this.totalTitleLabel);
    Add(this.totalValueLabel);
    Add(this.field0Label);
    Add(this.field2Label);
    Add(this.field3Label);
    Add(this.subtitleLabel);
    Add(this.field1Label);
    Add(this.rightTitle1);
    Add(this.rightValue1);
    Add(this.titleLabel);
    Add(this.valueLabel);
    Add(this.statusLabel);
    Add(this.amountLabel);
    Add(this.rightValue2);
    Add(this.field4Label);
    this.logoPicture.addPicture(0, "clogo.png");
    Add(this.logoPicture);
    this.arrowPicture.addPicture(0, "rarrow.png");
    Add(this.arrowPicture);
    this.setBkgdColor(8);
  }

  /**
   * Item numbers match the second constructor argument of each element: 6 leftButton, 13
   * homeButton, 14 sliderButton, 40 orderButton, 41 to 43 the hotspots, 94 checkBox and 95
   * printButton. Unhandled events return 0.
   */
  public int respondToEvent(int item, int event) {
    if (event == 0) {
      switch (item) {
        case -1:
          onShow();
          return 1;
        case 6:
          // Both leftButton and hotspot3 (item 43) return to form 22 through the two-argument
          // showForm.
          this.app.showForm(22, -1);
          return 1;
        case 13:
          goHome();
          return 1;
        case 14:
          goSlider();
          return 1;
        case 40:
          placeOrder();
          return 1;
        case 41:
          goPrevious();
          return 1;
        case 42:
          goFirst();
          return 1;
        case 43:
          this.app.showForm(22, -1);
          return 1;
        case 94:
          toggleCheckBox();
          return 1;
        case 95:
          printPage();
          return 1;
      }
    } else {
      switch (item) {
        case -1:
          switch (event) {
            case 2:
              onResume();
              return 1;
          }
          break;
      }
    }
    return 0;
  }

  private void onShow() {
    this.rightButton.setEnabled(false);
  }

  /**
   * Columns 0 to 6 of table 148 are the comboA, comboD, comboB and comboC values written by
   * coolcatf22.saveSettings. For example, field2Label shows column 2, which is comboD's column 0.
   * The checkbox appears only when the filtered table 154 holds more than one row.
   */
  private void onResume() {
    this.valueLabel.setValue(this.app.getModStringVar(14, 0));
    this.field0Label.setValue(GetTableProxy(148).getStringValue(0.0));
    this.field1Label.setValue(GetTableProxy(148).getStringValue(1.0));
    this.field2Label.setValue(GetTableProxy(148).getStringValue(2.0));
    this.field3Label.setValue(GetTableProxy(148).getStringValue(3.0));
    this.field4Label.setValue(GetTableProxy(148).getStringValue(4.0));
    this.amountLabel.setValue(GetTableProxy(148).getStringValue(5.0));
    this.totalValueLabel.setValue(GetTableProxy(148).getStringValue(6.0));
    // A count of exactly 1 also hides the checkbox, because the test is strictly greater than 1.
    if (GetTableProxy(154).getCount() > 1)
      this.checkBox.show();
    else
      this.checkBox.hide();
    // Load appropriate status text
    if (GetTableProxy(148).getStringValue(7.0).compareTo("A") == 0)
      this.statusLabel.setLangString(318.0);
    else if (GetTableProxy(148).getStringValue(7.0).compareTo("B") == 0)
      this.statusLabel.setLangString(322.0);
    else
      this.statusLabel.setLangString(323.0);
  }

  private void goHome() {
    this.app.showForm(0);
  }

  private void goSlider() {
    this.app.showForm(7);
  }

  /**
   * Global number variable 6 is set to 1 before the order row is written.
   */
  private void placeOrder() {
    // Record this selection in the orders table
    this.app.setGlobalNumVar(6, 1.0);

    // The description joins fields 2, 3, 1 and 4 in that order with ", ". For example, "p", "q",
    // "r" and "s" produce "p, q, r, s".
    String str1 = this.field2Label.getText();
    str1 = str1 + ", " + this.field3Label.getText();
    str1 = str1 + ", " + this.field1Label.getText();
    str1 = str1 + ", " + this.field4Label.getText();

    // A new row is appended on every press, so pressing twice records the same order twice.
    // Columns 0 and 1 are zero, 2 and 3 come from the amount and total labels, 5 is 1, 4 is
    // language string 311, and 6 is the joined description.
    GetTableProxy(190).add();
    GetTableProxy(190).setNumValue(0.0, 0.0);
    GetTableProxy(190).setNumValue(1.0, 0.0);
    GetTableProxy(190).setValue(2.0, this.amountLabel.getText());
    GetTableProxy(190).setValue(3.0, this.totalValueLabel.getText());
    GetTableProxy(190).setValue(5.0, 1.0);
    GetTableProxy(190).setStringValue(4.0, this.app.getLangString(311));
    GetTableProxy(190).setStringValue(6.0, str1);
    this.app.showForm(34);
  }

  private void goPrevious() {
    this.app.showForm(4);
  }

  private void goFirst() {
    this.app.showForm(1);
  }

  /**
   * Looks up a row of table 154 whose column 8 is 1 when checked or 0 when unchecked. That row's
   * column 2 then replaces the total that onResume took from column 6 of table 148.
   */
  private void toggleCheckBox() {
    if (this.checkBox.isChecked())
      GetTableProxy(154).findValue(8.0, 1.0);
    else
      GetTableProxy(154).findValue(8.0, 0.0);
    this.totalValueLabel.setValue(GetTableProxy(154).getStringValue(2.0));
  }

  /**
   * The footer is hidden only while filePrint runs and is shown again right after it returns.
   */
  private void printPage() {
    this.footerLabel.hide();
    this.app.filePrint();
    this.footerLabel.show();
  }
}
