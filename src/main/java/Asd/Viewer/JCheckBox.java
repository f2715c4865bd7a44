/*
 * A Swing check box built, like the push button, from ids resolved through an AViewerContext.
 * Action, enter, exit and move events go through the onX methods to the parent JForm as codes 0 to
 * 3. Any exception in reaching the form is swallowed, so a missing or non-JForm parent stays
 * silent. Style bit 4 gives it the form's background color and, while hovered, draws the text in
 * the stored background color. Saved state holds the caption id in slot 0 and the checked flag in
 * slot 1, and CSV lines use the button's field order but write colors with their alpha byte.
 */
package Asd.Viewer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.ButtonGroup;

public class JCheckBox extends javax.swing.JCheckBox implements JSObject,
		Serializable {

	// -- attributes
	// -- graphical attributes
	private int langStringId = -1;

	private int helpStringId = -1;

	private int id = -1;

	private int fontId = -1;

	private int style = 0;

	private Color backgroundColor = Color.lightGray;

	private Color foregroundColor = new Color(0x00, 0x00, 0x80);

	/**
	 * A value of -1 falls back to the context's foreground color; -1 for the background id falls
	 * back to the context's background color.
	 */
	private int foregroundClrId = 1;

	private int backgroundClrId = 0;

	// -- transients
	private transient AViewerContext app = null;

	// -- live bounds dimensions
	private int boundsLeft;

	/**
	 * Set from the constructor arguments, then kept current by move and size.
	 */
	private int boundsTop;

	private int boundsWidth;

	private int boundsHeight;

	static final long serialVersionUID = 5568036832743548585L;

	// -- main control functions
	public JCheckBox() {
		// With app null, setText shows the text without substitution, and the initial field colors
		// are applied.
		initialize();
	}

	/**
	 * id is assigned after setText and setBounds but before initialize; the listeners read it only
	 * when an event arrives.
	 */
	public JCheckBox(AViewerContext _app, int _id, int _left, int _top,
			int _width, int _height, int _foregroundClrId, int _backgroundClrId, int _fontId,
			int _langStringId, int _helpStringId, int _style) {
		app = _app;
		langStringId = _langStringId;
		helpStringId = _helpStringId;
		style = _style;
		fontId = _fontId;
		if (fontId != -1) {
			setFont(app.getFont(fontId));
		}
		foregroundClrId = _foregroundClrId;
		backgroundClrId = _backgroundClrId;
		if (foregroundClrId != -1) {
			foregroundColor = app.getColor(foregroundClrId);
		} else {
			foregroundColor = app.getForegroundColor();
		}
		if (backgroundClrId != -1) {
			backgroundColor = app.getColor(backgroundClrId);
		} else {
			backgroundColor = app.getBackgroundColor();
		}
		setText(app.getString(_langStringId));
		String help = app.getString(_helpStringId);
		if (help.length() > 0) {
			setToolTipText(help);
		}
		setBounds(_left, _top, _width, _height);
		id = _id;
		boundsLeft = _left;
		boundsTop = _top;
		boundsWidth = _width;
		boundsHeight = _height;
		initialize();
	}

	/**
	 * Each call adds another set of listeners, so it must run once. No press or release events are
	 * forwarded, unlike the push button.
	 */
	public void initialize() {
		setBackground(backgroundColor);
		setForeground(foregroundColor);
		addActionListener(new ActionListener() {
			private final JCheckBox checkBox = JCheckBox.this;

			public void actionPerformed(ActionEvent e) {
				checkBox.onButtonClicked();
			}
		});
		addMouseListener(new MouseAdapter() {
			private final JCheckBox checkBox = JCheckBox.this;

			public void mouseEntered(MouseEvent e) {
				checkBox.onMouseEnter();
			}

			public void mouseExited(MouseEvent e) {
				checkBox.onMouseExit();
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			private final JCheckBox checkBox = JCheckBox.this;

			public void mouseMoved(MouseEvent e) {
				checkBox.onMouseMove();
			}
		});
	}

	public boolean isFocusTraversable() {
		return true;
	}

	public Dimension getPreferredSize() {
		return new Dimension(100, 25);
	}

	public void saveState(int id) {
		app.setStateInfo(id, this.id, 0, new Integer(langStringId));
		app.setStateInfo(id, this.id, 1, new Boolean(isSelected()));
	}

	/**
	 * Slot 0 must hold an Integer and slot 1 a Boolean, as written by saveState. setSelected
	 * changes the model without an action event, so restoring does not notify the form.
	 */
	public void restoreState(int id) {
		langStringId = ((Integer) app.getStateInfo(id, this.id,
				0)).intValue();
		setText(app.getString(langStringId));
		setSelected(((Boolean) app.getStateInfo(id, this.id, 1))
				.booleanValue());
	}

	// -- public functions
	public void addPicture(String name) {
	}

	/**
	 * Style bit 4 is tested with a mask: style 5 has it and style 3 does not. This needs a JForm
	 * parent, since the cast is unguarded here.
	 */
	public void init() throws IOException {
		if ((style & 4) != 0) {
			setBackground(((JForm) getParent()).getBkgdColor());
		}
	}

	public void bind(AViewerContext _app) {
		app = _app;
	}

	/**
	 * A ButtonGroup keeps at most one of its members selected.
	 */
	public void setCheckboxGroup(ButtonGroup grp) {
		grp.add(this);
	}

	/**
	 * The id is truncated toward zero, and the text changes only when a context is bound.
	 */
	public void setLangString(double _langStringId) {
		langStringId = (int) _langStringId;
		if (app != null) {
			setText(app.getLangString((int) langStringId));
		}
	}

	/**
	 * Substitution is applied only when bound; unlike the push button, there is no mnemonic
	 * handling and no fallback if substitution throws.
	 */
	public void setText(String value) {
		super
				.setText(app != null ? app.DoCRLFSubstitution(value) : value);
	}

	public String getText() {
		return super.getText();
	}

	/**
	 * Notifies the form just as a click would.
	 */
	public void reEvaluate() {
		onButtonClicked();
	}

	public void size(int _width, int _height) {
		setBounds(getLocation().x, getLocation().y, _width, _height);
		boundsWidth = getSize().width;
		boundsHeight = getSize().height;
	}

	public void size(double _width, double _height) {
		size((int) _width, (int) _height);
	}

	public void move(int _x, int _y) {
		setBounds(_x, _y, getSize().width, getSize().height);
		boundsLeft = getLocation().x;
		boundsTop = getLocation().y;
	}

	public void move(double _x, double _y) {
		move((int) _x, (int) _y);
	}

	public void update() {
		setLangString(langStringId);
		repaint();
	}

	public void check() {
		setSelected(true);
	}

	public void unCheck() {
		setSelected(false);
	}

	public boolean isChecked() {
		return isSelected();
	}

	/**
	 * Returns 1 if checked and 0 otherwise; setChecked treats any non-zero value, such as -1, as
	 * checked.
	 */
	public int getChecked() {
		return !isSelected() ? 0 : 1;
	}

	public void setChecked(int value) {
		setSelected(value != 0);
	}

	// -- JSObject functions
	public int getType() {
		return 11;
	}

	public String getTypeName() {
		return "CheckBox";
	}

	public int getId() {
		return id;
	}

	public void setFocus() {
		requestFocus();
	}

	public void getFocus() {
		requestFocus();
	}

	/**
	 * With style bit 4, the new background is stored but the form's color is what gets applied.
	 */
	public void useColor(double _clrId, double _which) {
		if (_which == 0) {
			foregroundColor = app.getColor(_clrId);
			setForeground(foregroundColor);
		} else {
			backgroundColor = app.getColor(_clrId);
			if ((style & 4) != 0) {
				setBackground(((JForm) getParent())
						.getBkgdColor());
			} else {
				setBackground(backgroundColor);
			}
		}
		repaint();
	}

	public void useStyle(int _style) {
		style = _style;
		repaint();
	}

	/**
	 * Colors are written as full ARGB ints, so light gray is written as -4144960, which is
	 * 0xFFC0C0C0 read as signed.
	 */
	public void writeToCSVFile() {
		app.writeToCSVFile(new Integer(style).toString());
		app.writeToCSVFile(new Integer(langStringId).toString());
		app.writeToCSVFile(new Integer(helpStringId).toString());
		app.writeToCSVFile(new Integer(id).toString());
		app.writeToCSVFile(new Integer(foregroundColor.getRGB()).toString());
		app.writeToCSVFile(new Integer(backgroundColor.getRGB()).toString());
		app.writeEOLToCSVFile();
	}

	/**
	 * new Color(int) ignores the alpha byte, so colors read back as opaque; only fields are
	 * updated here.
	 */
	public void readFromCSVFile() {
		app.getLineFromCSVFile();
		style = app.readIntFromCSVFile();
		langStringId = app.readIntFromCSVFile();
		helpStringId = app.readIntFromCSVFile();
		id = app.readIntFromCSVFile();
		foregroundColor = new Color(app.readIntFromCSVFile());
		backgroundColor = new Color(app.readIntFromCSVFile());
	}

	public void show() {
		super.show();
	}

	public void hide() {
		super.hide();
		Container parent = getParent();
		parent.repaint();
	}

	public void enable() {
		super.enable();
	}

	public void disable() {
		super.disable();
	}

	// -- events
	public void onButtonClicked() {
		try {
			((JForm) getParent()).respondToEvent(id, 0);
		} catch (Exception e) {
		}
	}

	public void onMouseEnter() {
		// With style bit 4 the text takes the stored background color while hovered, and
		// onMouseExit restores the foreground color.
		if ((style & 4) != 0) {
			setForeground(backgroundColor);
			repaint();
		}
		try {
			((JForm) getParent()).respondToEvent(id, 1);
		} catch (Exception e) {
		}
	}

	public void onMouseExit() {
		if ((style & 4) != 0) {
			setForeground(foregroundColor);
			repaint();
		}
		try {
			((JForm) getParent()).respondToEvent(id, 2);
		} catch (Exception e) {
		}
	}

	public void onMouseMove() {
		try {
			((JForm) getParent()).respondToEvent(id, 3);
		} catch (Exception e) {
		}
	}

	void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
	}

	public void setId(int value) {
		id = value;
	}

	public void setLangStringId(int value) {
		int oldValue = langStringId;
		setLangString(value);
		firePropertyChange("langStringId", oldValue, value);
	}

	public int getLangStringId() {
		return langStringId;
	}

	public void setHelpStringId(int value) {
		helpStringId = value;
	}

	public int getHelpStringId() {
		return helpStringId;
	}

	public int getForegroundClrId() {
		return foregroundClrId;
	}

	public int getBackgroundClrId() {
		return backgroundClrId;
	}

	/**
	 * Unlike the push button, a background id of -1 falls back to the context's background color
	 * instead of light gray.
	 */
	public void setForegroundClrId(int value) {
		foregroundClrId = value;
		if (foregroundClrId != -1) {
			foregroundColor = app.getColor(foregroundClrId);
		} else {
			foregroundColor = app.getForegroundColor();
		}
		setForeground(foregroundColor);
	}

	public void setBackgroundClrId(int value) {
		backgroundClrId = value;
		if (backgroundClrId != -1) {
			backgroundColor = app.getColor(backgroundClrId);
		} else {
			backgroundColor = app.getBackgroundColor();
		}
		setBackground(backgroundColor);
	}

	public Integer getFontId() {
		return new Integer(fontId);
	}

	public void setFontId(Integer value) {
		fontId = value.intValue();
		setFont(app.getFont(fontId));
	}

	public void setStyle(int value) {
		style = value;
		repaint();
	}

	public int getStyle() {
		return style;
	}

	//  -- family of ...gen.... methods

	public String getGennySetupCode() {
		return ("");
	}
}
