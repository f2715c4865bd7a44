/*
 * Holds two independent calculators whose combo boxes share view 18.0, the selected row supplying
 * coefficients p1, p2 and p3 from columns 1 to 3. The upper half computes y = exp(p1 + p2 / (x +
 * p3)) − 1.01325 from the entered x. The lower half inverts it, x = p2 / (ln(y + 1.01325) − p1) −
 * p3. Each result label is hidden by every change event of its edit box or combo box and shown
 * again only by its compute button. An event 2 on id -1 resets both halves.
 */
package catalogs.coolcat;

import Asd.Viewer.JButton;
import Asd.Viewer.JComboBox;
import Asd.Viewer.JEdit;
import Asd.Viewer.JForm;
import Asd.Viewer.JFrame;
import Asd.Viewer.JPicture;
import Asd.Viewer.JStatic;

public class coolcatf7 extends JForm
{
	private JPicture logoPicture = new JPicture(app, 1, 38, 2, 100, 46, -1, 1, 0, 65535, 65535, 3145728);
	private JStatic sidePanel = new JStatic(app, 24, 0, 0, 38, 445, 22, 18, 5, 148, 65535, 4128);
	/**
	 * Id 25 leads to goBack; ids 25 to 33 are the ones respondToEvent dispatches on event 0.
	 */
	private JButton toTemperatureButton = new JButton(app, 25, 523, 386, 100, 30, 4, 1, 0, 113, 143, 0);
	/**
	 * Both combo boxes use view 18.0 and display column 0; columns 1 to 3 of the selected row are
	 * read as p1 to p3, and the lower combo's column 4 is read as the input minimum.
	 */
	private JComboBox expParamsCombo = new JComboBox(app, 26, 474, 38, 98, 80, 4, -1, 0, 65535, 65535, 0);
	private JComboBox logParamsCombo = new JComboBox(app, 27, 474, 216, 98, 80, 4, -1, 0, 65535, 65535, 0);
	private JEdit expInputEdit = new JEdit(app, 28, 474, 66, 98, 20, 4, -1, 0, 65535, 65535, 0);
	private JEdit logInputEdit = new JEdit(app, 29, 474, 246, 98, 20, 4, -1, 0, 65535, 65535, 0);
	/**
	 * Id 30 triggers onToPressureClick, which applies the inverse formula to the lower edit box
	 * and writes into logResultLabel.
	 */
	private JButton toPressureButton = new JButton(app, 30, 464, 300, 108, 30, 4, 1, 0, 149, 65535, 0);
	private JStatic expResultLabel = new JStatic(app, 31, 496, 96, 58, 18, 10, -1, 1, 65535, 65535, 0);
	private JStatic logResultLabel = new JStatic(app, 32, 496, 276, 53, 18, 10, -1, 1, 65535, 65535, 0);
	/**
	 * Id 33 triggers onCalculateExpClick, the forward formula for the upper half.
	 */
	private JButton calculateExpButton = new JButton(app, 33, 464, 122, 108, 30, 4, 1, 0, 149, 65535, 0);
	private JPicture tempPressurePicture = new JPicture(app, 34, 184, 82, 100, 100, -1, -1, 0, 65535, 65535, 1);
	private JPicture pressureTempPicture = new JPicture(app, 35, 184, 256, 100, 100, -1, -1, 0, 65535, 65535, 1);
	private JStatic headerLabel1 = new JStatic(app, 36, 184, 38, 200, 36, 4, -1, 4, 150, 65535, 0);
	private JStatic headerLabel2 = new JStatic(app, 37, 184, 214, 200, 34, 4, -1, 4, 151, 65535, 0);
	private JStatic expUnitLabel1 = new JStatic(app, 38, 404, 40, 70, 20, 4, -1, 0, 59, 65535, 0);
	private JStatic logUnitLabel1 = new JStatic(app, 39, 404, 218, 70, 20, 4, -1, 0, 59, 65535, 0);
	private JStatic expInputLabel = new JStatic(app, 40, 404, 68, 80, 20, 4, -1, 0, 152, 65535, 0);
	private JStatic logInputLabel = new JStatic(app, 41, 404, 247, 70, 20, 4, -1, 0, 153, 65535, 0);
	private JStatic expUnitLabel2 = new JStatic(app, 42, 578, 68, 40, 20, -1, -1, 0, 154, 65535, 0);
	private JStatic logUnitLabel2 = new JStatic(app, 43, 578, 248, 40, 20, -1, -1, 0, 208, 65535, 0);
	private JStatic expUnitLabel3 = new JStatic(app, 44, 578, 278, 40, 20, -1, -1, 0, 154, 65535, 0);
	private JStatic logUnitLabel3 = new JStatic(app, 45, 578, 98, 45, 20, -1, -1, 0, 208, 65535, 0);
	private JFrame resultFrame1 = new JFrame(app, 46, 172, 28, 448, 168, 4, -1, 0, 65535, 65535, 7);
	private JFrame resultFrame2 = new JFrame(app, 47, 172, 206, 448, 162, 4, -1, 0, 65535, 65535, 7);
	private JStatic noteLabel = new JStatic(app, 48, 48, 314, 120, 86, 10, -1, 0, 604, 65535, 1024);
	
	public coolcatf7()
	{
		super( 7, 0, 0, 640, 480, -1, -1, 0, 147, 65535, 0);
		Add(expInputLabel);
		Add(logUnitLabel3);
		toTemperatureButton.addPicture("LEFT.png");
		Add(toTemperatureButton);
		expParamsCombo.setViewId(18.0);
		expParamsCombo.setDisplayField(0.0);
		Add(expParamsCombo);
		logParamsCombo.setViewId(18.0);
		logParamsCombo.setDisplayField(0.0);
		Add(logParamsCombo);
		expInputEdit.setFormat(2.0, "[-][#][#][#][.#][,#]");
		Add(expInputEdit);
		logInputEdit.setFormat(2.0, "[-][#][#][#][[.#][,#]]");
		Add(logInputEdit);
		toPressureButton.addPicture("CONVERT.png");
		Add(toPressureButton);
		calculateExpButton.addPicture("CONVERT.png");
		Add(calculateExpButton);
		Add(resultFrame1);
		Add(resultFrame2);
		Add(sidePanel);
		Add(expResultLabel);
		Add(logResultLabel);
		Add(headerLabel1);
		Add(headerLabel2);
		Add(expUnitLabel1);
		Add(logUnitLabel1);
		Add(logInputLabel);
		Add(expUnitLabel2);
		Add(logUnitLabel2);
		Add(expUnitLabel3);
		Add(noteLabel);
		logoPicture.addPicture(0, "clogo.png");
		Add(logoPicture);
		tempPressurePicture.addPicture(0, "tmpprsco.png");
		Add(tempPressurePicture);
		pressureTempPicture.addPicture(0, "prstmpco.png");
		Add(pressureTempPicture);
		setBkgdColor(8);
	}
	
	/**
	 * Event 0 is dispatched by component id for ids 25 to 33; any other event is handled only for
	 * id -1 with event 2, and an event 0 from an unlisted id returns 0 without reaching the else
	 * branch.
	 */
	public int respondToEvent(int id, int event)
	{
		if(event == 0)
		{
			switch(id)
			{
			case 33:
				onCalculateExpClick();
				return 1;
			case 30:
				onToPressureClick();
				return 1;
			case 29:
				onLogInputChanged();
				return 1;
			case 28:
				onExpInputChanged();
				return 1;
			case 27:
				onLogParamsChanged();
				return 1;
			case 26:
				onExpParamsChanged();
				return 1;
			case 25:
				goBack();
				return 1;
			}
		}
		else
		{
			switch(id)
			{
			case -1:
				switch(event)
				{
				case 2:
					resetFields();
					return 1;
				}
				break;
			}
		}
		return 0;
	}

	/**
	 * Zeroes both edit boxes, gives both result labels the same setConvFactor settings, blanks
	 * their text and moves focus to the upper combo box.
	 */
	private void resetFields()
	{
		expInputEdit.setValue(0);
		logInputEdit.setValue(0);
		logResultLabel.setConvFactor(1.0, 0.0, 2);
		expResultLabel.setConvFactor(1.0, 0.0, 2);
		expResultLabel.setValue("");
		logResultLabel.setValue("");
		expParamsCombo.getFocus();
	}

	private void goBack()
	{
		app.showPrevious();
		return;
	}

	private void onExpParamsChanged()
	{
		expResultLabel.hide();
		return;
	}

	private void onLogParamsChanged()
	{
		logResultLabel.hide();
		return;
	}

	private void onExpInputChanged()
	{
		expResultLabel.hide();
		return;
	}

	/**
	 * Example for the clamp below: column 4 holds −0.5 and the user enters −0.45; the difference
	 * 0.05 is under 0.1, so the box is set to −0.4, while −0.3 is left alone.
	 */
	private void onLogInputChanged()
	{
		logResultLabel.hide();
		// keep the input at least 0.1 above the minimum from the selected parameters
		if((logInputEdit.getNumValue() - logParamsCombo.getNumValue(4.0)) < 0.1D)
			logInputEdit.setValue(logParamsCombo.getNumValue(4.0) + 0.1D);
		return;
	}

	/**
	 * Inverse of onCalculateExpClick. With p1 = 10, p2 = −2000, p3 = 250 and y ≈ 6.376: ln(6.376 +
	 * 1.01325) = 2, 2 − 10 = −8, −2000 / −8 = 250, and subtracting 250 gives 0. Math.log returns
	 * NaN when y + 1.01325 is negative, and the double division gives an infinite result when the
	 * log equals p1; neither throws.
	 */
	private void onToPressureClick()
	{
		double pressureValue = logInputEdit.getNumValue() + 1.013250000000000D;
		double p1 = logParamsCombo.getNumValue(1.0);
		double p2 = logParamsCombo.getNumValue(2.0);
		double p3 = logParamsCombo.getNumValue(3.0);
		double tempValue = p2 / (Math.log(pressureValue) - p1) - p3;
		logResultLabel.setText(tempValue);
		logResultLabel.show();
		return;
	}

	/**
	 * Forward formula: with x = 0 and the same p1 = 10, p2 = −2000, p3 = 250, the exponent is
	 * −2000 / 250 = −8, exp(10 − 8) ≈ 7.389, and subtracting 1.01325 leaves about 6.376. If x
	 * equals −p3, the double division yields an infinite exponent instead of an exception.
	 */
	private void onCalculateExpClick()
	{
		double tempValue = expInputEdit.getNumValue();
	    double p1 = expParamsCombo.getNumValue(1.0);
	    double p2 = expParamsCombo.getNumValue(2.0);
	    double p3 = expParamsCombo.getNumValue(3.0);
	    double exponent = p2 / (tempValue + p3);
	    double pressureValue = Math.exp(p1 + exponent);
	    pressureValue = pressureValue - 1.013250000000000D;
	    expResultLabel.setText(pressureValue);
	    expResultLabel.show();
	    return;
	}

}
