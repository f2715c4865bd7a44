package Asd.Viewer;

import java.awt.Color;
import java.io.IOException;

/**
 * JHotspot implements an invisible hotspot on a form background .
 * 
 *
 */
public class JHotspot extends javax.swing.JButton implements JSObject, java.io.Serializable {
	// if this is not hovered then do not paint
	private boolean hovered = false;
	// the language id
	private int langStringId = -1;
	// the id to show in a help line or balloon help
	private int helpStringId = -1;
	// the ASD object id
	private int id = -1;
	// the style to use to paint the object
	private int style = 0;
	// the colors
	private Color backgroundColor = new Color(255, 255, 255);
	private Color foregroundColor = new Color(0, 0, 0);
	// the color ids - original IDs relative to the palette
	private int foregroundClrId = 1;
	private int backgroundClrId = 0;
	private int fontId = 0;
	// the java AViewer interface the control is bound to
	private transient AViewerContext context = null;
	/**
	 * Copies of the bounds, kept in step only by the constructor, size and move.
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	static final long serialVersionUID = 4567987605125913581L;
	
	public JHotspot() {
		super();
		jInit();
	}
	/**
	 * Creates a new hotspot intance
	 * @param aContext The {@link AViewerContext} this object is bound to
	 * @param aID An ASD id
	 * @param posX the x coordinate relative to the owner
	 * @param posY the y coordinate relative to the owner
	 * @param w the preferred  width
	 * @param h the preferred  height
	 * @param aForegroundColor the foreground color id
	 * @param aBackgroundColor the background color id
	 * @param aFontID a font id
	 * @param aLangStringID a unique string id into the paleltte
	 * @param aHelpStringID the string id shown as tooltip
	 * @param aStyle the painting style
	 */
	public JHotspot(AViewerContext aContext, int aID, int posX, 
				int posY, int w, int h, int aForegroundColor, 
				int aBackgroundColor, int aFontID, int aLangStringID, 
				int aHelpStringID, int aStyle) 
	{
		this.context = aContext;
		this.langStringId = aLangStringID;
		this.helpStringId = aHelpStringID;
		this.style = aStyle;
		this.foregroundClrId = aForegroundColor;
		this.backgroundClrId = aBackgroundColor;
	
		// -1 takes the context default instead of a palette entry; the background below follows
		// the same rule.
		if (foregroundClrId != -1) {
			this.foregroundColor = aContext.getColor(foregroundClrId);
		}else {
			foregroundColor = aContext.getForegroundColor();
		}
	
		if (backgroundClrId != -1) {
			this.backgroundColor = aContext.getColor(backgroundClrId);
		}else {
			backgroundColor = aContext.getBackgroundColor();
		}	

		hovered = false;
	
		this.setBounds(posX, posY, w, h);
		this.id = aID;
		this.fontId = aFontID;
		this.width = w;
		this.height = h;
		this.x = posX;
		this.y = posY;
	
		// An empty help string leaves the tooltip unset.
		String helptext = aContext.getString(aHelpStringID);
		if (helptext.length() > 0)
				this.setToolTipText(helptext);

		this.setBounds(posX, posY, width, height);
		this.setBackground(backgroundColor);
		this.setForeground(foregroundColor);
		// Not opaque, so the form background shows through the whole button area.
		this.setOpaque(false);
		jInit();		
	}

	private void jInit() {
		// use defaults
		this.setFocusPainted(true);
		this.setOpaque(false);
		this.setDoubleBuffered(true);
		
		// set the cursor to hand
		this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
				
		this.addActionListener(new java.awt.event.ActionListener() {
			private final JHotspot hotspot;
		
			{
				hotspot = JHotspot.this;
			}

			public void actionPerformed(java.awt.event.ActionEvent e) {
				hotspot.onButtonClick();
				// The flag is cleared without a repaint, so the outline stays until the next
				// repaint or the next mouse exit.
				hotspot.hovered = false;
			}
		});
		
		this.addMouseListener(new java.awt.event.MouseAdapter() {
			private final JHotspot hotspot;
		
			{
				hotspot = JHotspot.this;
			}

			// Entering and leaving toggle the outline; the repaint is needed because paint only
			// reads the flag.
			public void mouseEntered(java.awt.event.MouseEvent e) {
				hotspot.hovered = true;
				hotspot.repaint();

			}

			public void mouseExited(java.awt.event.MouseEvent e) {
				hotspot.hovered = false;
				hotspot.repaint();
			}
		});
	}

	
	/**
	 * Kept out of keyboard focus traversal; focus only comes through getFocus or setFocus.
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	public java.awt.Dimension getPreferredSize() {
		return new java.awt.Dimension(100, 25);
	}

	public java.awt.Dimension getMinimumSize() {
		return new java.awt.Dimension(10, 10);
	}

	public java.awt.Dimension getMaximumSize() {
		return new java.awt.Dimension(640, 480);
	}

	public void saveState(int asdID) {
	}
	
	public void restoreState(int asdID) {
	}
	
	/**
	 * Draws only a rounded outline while the pointer is over the control and never calls the
	 * superclass, so the button's own face, text and border are not drawn and the hotspot stays
	 * invisible over the form. Width and height are reduced by one so the right and bottom edges
	 * fall inside, e.g. a 100x25 hotspot gets an outline from (0,0) to (99,24).
	 */
	public void paint(java.awt.Graphics g) {
		int w = getSize().width;
		int h = getSize().height;
		
		if (hovered) {
			g.setColor(foregroundColor);
			g.drawRoundRect(0, 0, w - 1, h - 1, 10, 10);
	        
		}
	}

	/**
	 * Calls paint directly without clearing the area first, so the form behind stays visible.
	 */
	public void update(java.awt.Graphics g) {
        paint(g);
    }
	
	
	/**
	 * Initialize the control - called when metadata has been read for
	 * the control, during the design part of the project build
	 *@throws IOException if initialization fails
	 * @see #bind
	 */
	public void init() throws IOException {
		this.repaint();
	}

	/**
	 * Binds an actual java viewer implementation to the control
	 */
	public void bind(AViewerContext pViewer) {
		this.context = pViewer;
	}
	
	/**
	 * Set a language string id to a widget and all corresponding ids
	 * of the individual components
	 * @param aLangStringID The string id
	 */
	public void setLangString(double aLangStringID) {
		// The cast drops the fraction, e.g. 3.9 becomes 3.
		langStringId = (int) aLangStringID;
	}

	/**
	 * Sets the size of the object
	 * @param w the new width
	 * @param h the new height
	 */
	public void size(int w, int h) {
		// Keeps the current location; the stored width and height are read back from the component
		// after the change.
		setBounds(this.getLocation().x,this.getLocation().y, w, h);
		this.width = getSize().width;
		this.height = getSize().height;
	}

	/**
	 * Sets the size of the object
	 * @param w the new width
	 * @param h the new height
	 */
	public void size(double w, double h) {
		size((int) w, (int) h);
	}

	/**
	 * Move the control to the given coordinates
	 * @param x The new x coordinate, relative to the parent
	 * @param y The new y coordinate, relative to the parent
	 */
	public void move(int x, int y) {
		setBounds(x, y, this.getSize().width, this.getSize().height);
		this.x = getLocation().x;
		this.y = getLocation().y;
	}

	/**
	 * Move the control to the given coordinates
	 * @param x The new x coordinate, relative to the parent
	 * @param y The new y coordinate, relative to the parent
	 */
	public void move(double x, double y) {
		move((int) x, (int) y);
	}

	/**
	 * Update status of control on screen
	 */
	public void update() {
		this.repaint();
	}
	
	/**
	 * Get the ASD type of component
	 */
	public int getType() {
			return 12;
	}
	
	/**
	 * Get an ASD type, as string
	 */
	public String getTypeName() {
			return "HotSpot";
	}
	
	/**
	 * Get the ASD id of component
	 * @return An ASD ID
	 */
	public int getId() {
			return id;
	}
	
	/**
	 * Get focus to this component.
	 */
	public void getFocus() 
	{
		super.requestFocus();
	}

	public void setFocus() 
	{
		super.requestFocus();
	}

	/**
	 * Set a color to foreground or background
	 * @param aColid A palette color id
	 * @param pKind If 0, set foreground, else set background
	 */
	public void useColor(double aColid, double pKind) {
		// Compares the double exactly; any value other than 0, including 0.5, selects the
		// background.
		if (pKind == 0) {
			// Only the field changes; paint reads it directly, so the hover outline picks up the
			// new color on the repaint below.
			this.foregroundColor = context.getColor(aColid);
		} else {
			backgroundColor = context.getColor(aColid);
		}
		this.repaint();
	}
		
	/**
	 * Set a style for object painting
	 * @param aStyleID A style Id
	 */
	public void useStyle(int aStyleID) {
		this.style = aStyleID;
		this.repaint();
	}
		
	/**
	 * Write to a gallery file
	 */
	public void writeToCSVFile() {
		// Field order here must match readFromCSVFile: style, language id, help id, ASD id,
		// foreground, background, then end of line.
		context.writeToCSVFile(new Integer(style).toString());
		context.writeToCSVFile(new Integer(langStringId).toString());
		context.writeToCSVFile(new Integer(helpStringId).toString());
		context.writeToCSVFile(new Integer(id).toString());
		context.writeToCSVFile(new Integer(foregroundColor.getRGB() & 0xFFFFFF).toString());
		context.writeToCSVFile(new Integer(backgroundColor.getRGB() & 0xFFFFFF).toString());
		context.writeEOLToCSVFile();
	}

	/**
	 * Read from a gallery file
	 */
	public void readFromCSVFile() {
		// Moves to the next record before the fields are read, in the order writeToCSVFile writes
		// them.
		context.getLineFromCSVFile();
		this.style = context.readIntFromCSVFile();
		this.langStringId = context.readIntFromCSVFile();
		this.helpStringId = context.readIntFromCSVFile();
		this.id = context.readIntFromCSVFile();
		// Color(int) takes packed RGB with alpha forced to opaque, e.g. 0xFF0000 gives red.
		this.foregroundColor = new Color(context.readIntFromCSVFile());
		this.backgroundColor = new Color(context.readIntFromCSVFile());
	}
	
	/**
	 * Re-evaluate this control
	 */
	public void reEvaluate() {
		// Unlike onButtonClick this does not check for a context; it needs a parent that is a
		// JForm and throws if there is none or it is another type.
		JForm aForm = (JForm) this.getParent();
		aForm.respondToEvent(id, 0);
	}
	
	/**
	 * Make the object visible on the screen
	 */
	public void show() {
		super.show();
	}

	/**
	 * Remove the object from the screen. The object is <b>not</b> disposed.
	 */
	public void hide() {
		super.hide();
		this.getParent().repaint();
	}

	/**
	 * Enable the object
	 */
	public void enable() {
		super.enable();
	}


	/**
	 * Disable the object
	 */
	public void disable() {
		super.disable();
	}

	/**
	 * On Button Click - responds to user interaction
	 * by passing the event to the parent form
	 */
	public void onButtonClick() {
		// Clicks are ignored until a context is bound. The parent must be a JForm, otherwise the
		// cast throws ClassCastException.
		if (context != null) {
			JForm aForm = (JForm) this.getParent();
			aForm.respondToEvent(id,0);
		}
	}
	/**
	 * @param anId ASD object id
	 */
	public void setId(int anId) {
		this.id = anId;
	}

	/**
	 * @return a new Integer with the internal fontId value
	 */
	public Integer getFontId() {
		return (new Integer (fontId));
	}

	/**
	 * @param anId regenerates the font form the internal id - assumed to have new contents in the palette
	 */
	public void setFontId(Integer anId) {
		fontId = anId.intValue();
		// Needs a bound context; a null anId throws NullPointerException.
		this.setFont(context.getFont(fontId));
	}

	/**
	 * @param newHelpStringID The new unique help string value -  to show in a help line or balloon help
	 */
	public void setHelpStringId(int newHelpStringID) {
		helpStringId = newHelpStringID;
		}

	/**
	 * @return The unique help string value -  to show in a help line or balloon help.
	 */
	public int getHelpStringId() {
		return helpStringId;
	}

	/**
	 * @return The foreground palette color id
	 */
	public int getForegroundClrId() {
		return foregroundClrId;
	}

	/**
	 * @return The background palette color id
	 */
	public int getBackgroundClrId() {
		return backgroundClrId;
	}

	/**
	 * @param newForegroundClr The new foreground palette color id, -1 for the default
	 */
	public void setForegroundClrId(int newForegroundClr) {
		foregroundClrId = newForegroundClr;
	
		if (foregroundClrId != -1) {
			foregroundColor = context.getColor(foregroundClrId);
		} else {
			foregroundColor = context.getForegroundColor();
		}
		this.setForeground(foregroundColor);

	}

	/**
	 * @param newBackgroundClr The new background palette color id, -1 for white
	 */
	public void setBackgroundClrId(int newBackgroundClr) {
		backgroundClrId = newBackgroundClr;
		// -1 selects white here, while the constructor uses the context background for -1.
		if (backgroundClrId != -1) {
			backgroundColor = context.getColor(backgroundClrId);
		} else {
			backgroundColor = Color.white;
		}
		this.setBackground(backgroundColor);
	}
	
	/**
	 * Set the painting style.
	 * @param aStyle style parameter
	 */
	public void setStyle(int aStyle) {
		this.style = aStyle;
		this.repaint();
	}

	/**
	 * @return The painting style.
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Java object I/O support - writeObject
	 * @param out The {@link java.io.ObjectOutputStream} to write to
	 */
	void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * Java object input - readObject
	 * @param in The {@link java.io.ObjectInputStream} to read from
	 */
	void readObject(java.io.ObjectInputStream in)throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
	}
}
