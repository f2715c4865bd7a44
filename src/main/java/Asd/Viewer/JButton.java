/*
 * A Swing push button whose font, colors, caption and tooltip are resolved through an
 * AViewerContext from numeric ids. It reports its action and mouse events to a parent JForm as
 * respondToEvent(id, code), using code 0 for action, 1 for enter, 2 for exit, 3 for move, 4 for
 * press and 5 for release. The context field is transient, so a deserialized button needs bind
 * before any method that dereferences app. The caption id is kept in the context's state store,
 * and style, string ids, id and colors round-trip as one CSV line. The button can also show a
 * picture from bitmaps/ and emit a matching setImage setup line.
 */
package Asd.Viewer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.ImageObserver;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class JButton extends javax.swing.JButton implements JSObject,
		Serializable {
	/**
	 * Text last passed to super.setText, after CRLF substitution when that succeeded.
	 */
	private String caption = null;
	// -- graphical attributes
	private boolean flag1 = false;

	private boolean flag2 = false;

	private boolean flag3 = false;

	/**
	 * A value of -1 makes the full constructor keep the component's default font.
	 */
	private int fontId = -1;

	private int langStringId = -1;

	private int helpStringId = -1;

	private int id = -1;

	private int style = 0;

	/**
	 * Actually applied to the component by initialize; the default constructor uses these initial
	 * values.
	 */
	private Color backgroundColor = Color.lightGray;

	private Color foregroundColor = new Color(0x00, 0x00, 0x80);

	/**
	 * A value of -1 selects a fallback: the context's foreground color here, and light gray for
	 * the background.
	 */
	private int foregroundClrId = 0;

	private int backgroundClrId = 1;

	private boolean flag4 = false;

	private String imagePath = null;

	private Image image = null;

	// -- transients
	protected transient AViewerContext app = null;

	// -- live bounds dimensions
	private int boundsLeft;

	/**
	 * Updated only by move and size; neither constructor nor a direct setBounds call changes
	 * these.
	 */
	private int boundsTop;

	private int boundsWidth;

	private int boundsHeight;

	/**
	 * When null there is no padding; otherwise getText appends this run of spaces to the caption.
	 */
	private String padding = null;

	static final long serialVersionUID = -6885800968986784291L;

	/**
	 * With app still null, setText's substitution throws, and the catch block uses "Button"
	 * unchanged.
	 */
	public JButton() {
		app = null;
		fontId = -1;
		id = -1;
		langStringId = -1;
		helpStringId = -1;
		style = 0;
		setLayout(null);
		setText("Button");
		initialize();
	}

	/**
	 * app must be assigned first, because the font, color and string lookups below all go through
	 * it.
	 */
	public JButton(AViewerContext _app, int _id, int left, int top, int width,
			int height, int _foregroundClrId, int _backgroundClrId, int _fontId, int _langStringId,
			int _helpStringId, int _style) {
		app = _app;
		fontId = _fontId;
		if (fontId != -1) {
			setFont(app.getFont(fontId));
		}
		id = _id;
		langStringId = _langStringId;
		helpStringId = _helpStringId;
		style = _style;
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
			backgroundColor = Color.lightGray;
		}
		setLayout(null);
		setText(app.getString(_langStringId));
		String help = app.getString(_helpStringId);
		// A tooltip is set only for a non-empty help string.
		if (help.length() > 0) {
			setToolTipText(help);
		}
		setBounds(left, top, width, height);
		this.initialize();
	}

	/**
	 * Each call registers a new set of listeners, so it must run once per instance; a second call
	 * would report every event to the form twice.
	 */
	public void initialize() {
		setBackground(backgroundColor);
		setForeground(foregroundColor);
		setFocusPainted(true);
		setOpaque(true);
		addActionListener(new ActionListener() {
			private final JButton button = JButton.this;

			public void actionPerformed(ActionEvent e) {
				// Events are dropped while the parent is not a JForm, for example before the
				// button is added to a form.
				Container parent = button.getParent();
				if (parent instanceof JForm) {
					((JForm) parent).respondToEvent(button.id, 0);
				}
			}
		});
		addMouseListener(new MouseAdapter() {
			private final JButton button = JButton.this;

			public void mouseEntered(MouseEvent e) {
				Container parent = button.getParent();
				if (parent instanceof JForm) {
					((JForm) parent).respondToEvent(button.id, 1);
				}
			}

			public void mouseExited(MouseEvent e) {
				Container parent = button.getParent();
				if (parent instanceof JForm) {
					((JForm) parent).respondToEvent(button.id, 2);
				}
			}

			public void mousePressed(MouseEvent e) {
				Container parent = button.getParent();
				if (parent instanceof JForm) {
					((JForm) parent).respondToEvent(button.id, 4);
				}
			}

			public void mouseReleased(MouseEvent e) {
				Container parent = button.getParent();
				if (parent instanceof JForm) {
					((JForm) parent).respondToEvent(button.id, 5);
				}
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			private final JButton button = JButton.this;

			public void mouseMoved(MouseEvent e) {
				Container parent = button.getParent();
				if (parent instanceof JForm) {
					((JForm) parent).respondToEvent(button.id, 3);
				}
			}
		});
	}

	/**
	 * Repaints for each new animation frame or a completed image. Returning false stops further
	 * notifications once the image is complete, has failed or was aborted, while an animation
	 * reporting only FRAMEBITS keeps returning true.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w,
			int h) {
		if ((infoflags & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS)) != 0) {
			repaint();
		}
		if ((infoflags & (ImageObserver.ALLBITS | ImageObserver.ERROR | ImageObserver.ABORT)) != 0) {
			return false; // no further updates needed
		}
		return true;
	}

	public boolean isFocusTraversable() {
		return true;
	}

	/**
	 * Fixed sizes, independent of caption length or font.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(150, 30);
	}

	public Dimension getMinimumSize() {
		return new Dimension(10, 10);
	}

	public Dimension getMaximumSize() {
		return new Dimension(640, 480);
	}

	/**
	 * Stores the caption id under the caller's id, this control's id and slot 0.
	 */
	public void saveState(int id) {
		app.setStateInfo(id, this.id, 0, new Integer(langStringId));
	}

	/**
	 * Must follow a matching saveState, because slot 0 is cast to Integer.
	 */
	public void restoreState(int id) {
		langStringId = ((Integer) app.getStateInfo(id, this.id,
				0)).intValue();
		setText(app.getString(langStringId));
	}

	// -- button member functions
	public void addPicture(String name) {
		// The name is lowercased, and everything from the first ".fif" on is replaced by ".jpg".
		// For example, "Logo.FIF" gives "bitmaps/logo.jpg", "a.fif.bak" gives "bitmaps/a.jpg", and
		// "Icon.GIF" gives "bitmaps/icon.gif".
		String localPath = new String("bitmaps/");
		String bitmapName = new String(name.toLowerCase());
		int iFifEnd = bitmapName.indexOf(".fif");
		if (iFifEnd > -1) {
			bitmapName = bitmapName.substring(0, iFifEnd);
			bitmapName = bitmapName + ".jpg";
		}
		imagePath = localPath + bitmapName;
		image = app.getImage(imagePath);
		setIcon(new ImageIcon(image));
		repaint();
	}

	public void setImage(String name) {
		addPicture(name);
	}

	public String getImage() {
		// With no picture set by addPicture, or an empty or single-space path, this yields "".
		if (imagePath != null && imagePath.length() > 0 && imagePath.compareTo(" ") != 0) {
			String bitmapName = imagePath;
			// Strips the directory: "bitmaps/logo.jpg" yields "logo.jpg", and a path with no slash
			// gives -1 + 1 = 0, so the whole path is kept.
			int lastSlash = imagePath.lastIndexOf('/');
			bitmapName = bitmapName.substring(lastSlash + 1);
			return bitmapName;
		}
		return new String("");
	}

	// -- accessible member functions
	public void setLangString(double value) {
		// The double is truncated toward zero, so 12.9 becomes 12; with no context bound, only the
		// id is stored and the text is left unchanged.
		langStringId = (int) value;
		if (app != null) {
			caption = app.getLangString((int) langStringId);
			setText(caption);
		}
	}

	public double getLangString() {
		return langStringId;
	}

	public void setText(String value) {
		// If substitution throws for any reason, including an unbound context, the raw value is
		// shown.
		try {
			caption = app.DoCRLFSubstitution(value);
		} catch (Exception e) {
			caption = value;
		}
		super.setText(caption);

		// -- check for mnemonic
		int pos = caption.indexOf('&');
		// The mnemonic is the character after the first '&', so "&Save" gives 'S' while the '&'
		// stays in the text; a trailing '&' sets no mnemonic.
		if (pos != -1) {
			if (caption.length() > pos + 1) {
				setMnemonic(caption.charAt(pos + 1));
			}
		}
		repaint();
	}

	public String getText() {
		if (padding != null) {
			return super.getText() + padding;
		}
		return super.getText();
	}

	/**
	 * A negative value clears the padding. Otherwise, starting from the existing padding (or one
	 * space), one space is added per 4 units, rounded up. For example, 9 on null padding loops at
	 * 9, 5 and 1 to give four spaces, and 0 gives one space; repeated calls accumulate.
	 */
	public void setPadding(int value) {
		if (value < 0) {
			padding = null;
			return;
		}
		if (padding == null) {
			padding = new String(" ");
		}
		while (value > 0) {
			padding += " ";
			value -= 4;
		}
	}

	/**
	 * Keeps the current location and records the size actually applied.
	 */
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

	/**
	 * Re-resolves the caption from the stored id through the context.
	 */
	public void update() {
		setLangString(langStringId);
		repaint();
	}

	// -- JSObject functions
	public int getType() {
		return 9;
	}

	public String getTypeName() {
		return "PushButton";
	}

	public int getId() {
		return id;
	}

	public void getFocus() {
		requestFocus();
	}

	public void setFocus() {
		requestFocus();
	}

	/**
	 * _which 0 sets the foreground and any other value the background; the stored color ids are
	 * not changed.
	 */
	public void useColor(double _clrId, double _which) {
		if (_which == 0) {
			foregroundColor = app.getColor(_clrId);
			setForeground(foregroundColor);
		} else {
			backgroundColor = app.getColor(_clrId);
			setBackground(backgroundColor);
		}
		repaint();
	}

	public void useStyle(int _style) {
		style = _style;
		repaint();
	}

	/**
	 * Writes style, caption id, help id, id, foreground and background in that order. Colors are
	 * masked to 24-bit RGB, so light gray (0xFFC0C0C0) is written as 12632256.
	 */
	public void writeToCSVFile() {
		app.writeToCSVFile(new Integer(style).toString());
		app.writeToCSVFile(new Integer(langStringId).toString());
		app.writeToCSVFile(new Integer(helpStringId).toString());
		app.writeToCSVFile(new Integer(id).toString());
		app.writeToCSVFile(Integer.toString(foregroundColor.getRGB() & 0xFFFFFF));
		app.writeToCSVFile(Integer.toString(backgroundColor.getRGB() & 0xFFFFFF));
		app.writeEOLToCSVFile();
	}

	/**
	 * Reads the fields in the order writeToCSVFile writes them. new Color(int) yields opaque
	 * colors, and only fields are updated; nothing is applied to the component here.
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

	public void init() throws IOException {
		setFont(app.getFont(fontId));
	}

	public void bind(AViewerContext aviewer) {
		app = aviewer;
	}

	/**
	 * Unlike the listeners, this casts the parent unconditionally, so it requires a JForm parent.
	 */
	public void reEvaluate() {
		((JForm) getParent()).respondToEvent(id, 0);
	}

	public void show() {
		super.show();
	}

	/**
	 * The parent is repainted so that the area the button vacated is redrawn; this requires a
	 * parent.
	 */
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

	/**
	 * JComponent fires no event when the old and new ids are equal.
	 */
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

	public Integer getForegroundClrId() {
		return new Integer(foregroundClrId);
	}

	public Integer getBackgroundClrId() {
		return new Integer(backgroundClrId);
	}

	/**
	 * Uses the same -1 fallback as the constructor and needs a bound context.
	 */
	public void setForegroundClrId(Integer value) {
		foregroundClrId = value.intValue();
		if (foregroundClrId != -1) {
			foregroundColor = app.getColor(foregroundClrId);
		} else {
			foregroundColor = app.getForegroundColor();
		}
		setForeground(foregroundColor);
	}

	public void setBackgroundClrId(Integer value) {
		backgroundClrId = value.intValue();
		if (backgroundClrId != -1) {
			backgroundColor = app.getColor(backgroundClrId);
		} else {
			backgroundColor = Color.lightGray;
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

	public String getControlName() {
		return getName();
	}

	public void setControlName(String value) {
		setName(value);
	}

	//  -- family of ...gen.... methods

	public String getGennySetupCode() {
		// For a button named "okBtn" with picture "bitmaps/logo.jpg", this produces
		// okBtn.setImage( "logo.jpg" ); a null name prints as "null".
		if (imagePath != null && imagePath.length() > 0 && imagePath.compareTo(" ") != 0) {
			String bitmapName = imagePath;
			int lastSlash = imagePath.lastIndexOf('/');
			bitmapName = bitmapName.substring(lastSlash + 1);
			String genny = new StringBuffer(String.valueOf(getName())).append(
					".setImage( \"").append(bitmapName).append("\" );")
					.toString();
			return new String(genny);
		}
		return "";
	}
}
