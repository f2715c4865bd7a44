package Asd.Viewer;

import java.awt.Color;
import java.io.IOException;

/**
 * A line control, ortho, left top down etc - or 
 * points, round, rect.
 * 
 *
 *
 */
public class JLine extends javax.swing.JComponent implements JSObject, java.io.Serializable {
	
	// the style to use to paint the object 
	public static final int ORTHO_LINE = 0;
	/**
	 * These values, with ORTHO_LINE above, select the paint branch and are written and read as
	 * plain ints by the CSV methods, so existing numbers must not change.
	 */
	public static final int THIN_HORIZONTAL = 1;
	public static final int NORMAL_HORIZONTAL = 2;
	public static final int BOLD_HORIZONTAL = 3;
	public static final int EXTRABOLD_HORIZONTAL = 4;
	public static final int THIN_VERTICAL = 5;
	public static final int NORMAL_VERTICAL = 6;
	public static final int BOLD_VERTICAL = 7;
	public static final int EXTRABOLD_VERTICAL = 8;
	public static final int LEFT_TOP_LINE = 9;
	public static final int RIGHT_TOP_LINE = 10;
	public static final int ELLIPSE = 11;
	public static final int SOLID_ELLIPSE = 12;
	public static final int DIAMOND = 13;
	public static final int SOLID_DIAMOND = 14;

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
	// recursion protection
	private boolean painting = false;

	// the java AViewer interface the control is bound to
	private transient AViewerContext context = null;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	static final long serialVersionUID = 6581162442760475485L;

	public JLine() {
		super();
		this.setOpaque(false);
	}

	public JLine(AViewerContext aContext, 
				int aID, 
				int posX,
				int posY,
				int w,
				int h, 
				int aForegroundColor,
				int aBackgroundColor,
				int aFontID,
				int aLangStringID,
				int aHelpStringID,
				int aStyle) 
	{
		this.context = aContext;
		this.langStringId = aLangStringID;
		this.helpStringId = aHelpStringID;
		this.style = aStyle;
		this.foregroundClrId = aForegroundColor;
		this.backgroundClrId = aBackgroundColor;
	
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

		this.setBounds(posX,posY,w,h);
		this.id = aID;
		this.x = posX;
		this.y = posY;
		this.width = w;
		this.height = h;
		// Only the background is set on the component; paint reads the foreground field directly.
		this.setBackground(backgroundColor);
	
		// Not opaque, so the parent shows through wherever the shape does not draw.
		this.setOpaque(false);		
	}

	public boolean isFocusTraversable() {
		return false;
	}

	public java.awt.Dimension getPreferredSize() {
		return new java.awt.Dimension(100, 50);
	}

	public void saveState(int asdID) {
	}
	
	public void restoreState(int asdID) {
	}
	
	/**
	 * Paints the line or shape in the current style
	 */
	public void paint(java.awt.Graphics g) {
		int x,y;
		
		// Guards against re-entry while a paint is running. The flag is cleared only at the end,
		// so any new early return must reset it or the shape is never drawn again.
		if (painting) {
			return;
		}
		painting = true;
		
		// Every style draws in the foreground color; the background color is set on the component
		// but never used here.
		g.setColor(foregroundColor);
			
		x = 0;
		y = 0;

		// A style value outside the constants draws nothing.
		switch (style) {
			case ORTHO_LINE:
				// Fills the whole bounds, so the line's thickness is the component's height or
				// width.
				g.fillRect(x, y, getSize().width, getSize().height);
				break;
			case THIN_HORIZONTAL:
				// The end point is one pixel past the right edge and is clipped, e.g. width 100
				// draws to x=100 while the visible pixels are 0..99.
				g.drawLine(x, y, getSize().width + x, y);
				break;
			case NORMAL_HORIZONTAL:
				g.drawLine(x, y, getSize().width + x, y);
				// Each extra line adds one pixel: thin 1, normal 2, bold 3, extrabold 4 pixels.
				// The component must be at least that tall, or wide for the vertical styles, or
				// the extra lines are clipped.
				g.drawLine(x, y + 1, getSize().width + x, 1 + y);
				break;
			case BOLD_HORIZONTAL:
				g.drawLine(x, y, getSize().width + x, y);
				g.drawLine(x, y + 1, getSize().width + x, 1 + y);
				g.drawLine(x, y + 2, getSize().width + x, 2 + y);
				break;
			case EXTRABOLD_HORIZONTAL:
				g.drawLine(x, y, getSize().width + x, y);
				g.drawLine(x, y + 1, getSize().width + x, 1 + y);
				g.drawLine(x, y + 2, getSize().width + x, 2 + y);
				g.drawLine(x, y + 3, getSize().width + x, 3 + y);
				break;
			case THIN_VERTICAL:
				g.drawLine(x, y, x, getSize().height + y);
				break;
			case NORMAL_VERTICAL:
				g.drawLine(x, y, x, getSize().height + y);
				g.drawLine(x + 1, y, 1+x, getSize().height + y);
				break;
			case BOLD_VERTICAL:
				g.drawLine(x, y, x, getSize().height + y);
				g.drawLine(x + 1, y, 1+x, getSize().height + y);
				g.drawLine(x + 2, y, 2+x, getSize().height + y);
				break;
			case EXTRABOLD_VERTICAL:
				g.drawLine(x, y, x, getSize().height + y);
				g.drawLine(x + 1, y, 1+x, getSize().height + y);
				g.drawLine(x + 2, y, 2+x, getSize().height + y);
				g.drawLine(x + 3, y, 3+x, getSize().height + y);
				break;
			case ELLIPSE:
				// drawOval covers width+1 by height+1 pixels, so the right and bottom of the
				// outline are clipped; fillOval fits inside.
				g.drawOval(x, y, getSize().width, getSize().height);
				break;
			case SOLID_ELLIPSE:
				g.fillOval(x, y, getSize().width, getSize().height);
				break;
			case LEFT_TOP_LINE:
				// Top left to bottom right; RIGHT_TOP_LINE below runs top right to bottom left.
				g.drawLine(x, y, getSize().width + x, getSize().height + y);					
				break;
			case RIGHT_TOP_LINE:
				g.drawLine(getSize().width + x, y, x, getSize().height+y);					
				break;
			case DIAMOND:
			case SOLID_DIAMOND:	
				int points[] = new int[4];
				int points1[] = new int[4];

				// top center, right center, bottom center, left center

				points[0] = x + getSize().width / 2;
				points[1] = x + getSize().width;
				points[2] = x + getSize().width / 2;
				points[3] = x;
				points1[0] = y;
				points1[1] = y + getSize().height / 2;
				points1[2] = y + getSize().height;
				points1[3] = y + getSize().height / 2;
				// DIAMOND and SOLID_DIAMOND share the vertices and differ only in fill.
				if (style == SOLID_DIAMOND) {
					g.fillPolygon(points, points1, 4);
				} else {
					g.drawPolygon(points, points1, 4);
				}
				break;
	
		}
		painting = false;
	}

	/**
	 * Initialize the control - called when metadata has been read for
	 * the control, during the design part of the project build
	 * @throws IOException if initialization fails
	 * @see #bind
	 */
	public void init() throws IOException {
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
		langStringId = (int) aLangStringID;
	}

	/**
	 * Sets the size of the object
	 * @param w the new width
	 * @param h the new height
	 */
	public void size(int w, int h) {
		// Keeps the location; the stored width and height are read back after the change.
		setBounds(getLocation().x, getLocation().y, w, h);
		width = getSize().width;
		height = getSize().height;
	}

	/**
	 * Sets the size of the object
	 * @param w the new width
	 * @param h the new height
	 */
	public void size(double w, double h) {
		// The casts drop fractions, e.g. 10.7 becomes 10.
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
			return 13;
	}
	
	/**
	 * Get an ASD type, as string
	 */
	public String getTypeName() {
			return "Line";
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
		// Compares the double exactly; any value other than 0 selects the background.
		if (pKind == 0) {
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
		// Field order must match readFromCSVFile: style, language id, help id, ASD id, foreground,
		// background.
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
		// Moves to the next record, then reads fields in the order writeToCSVFile writes them.
		context.getLineFromCSVFile();
		this.style = context.readIntFromCSVFile();
		this.langStringId = context.readIntFromCSVFile();
		this.helpStringId = context.readIntFromCSVFile();
		this.id = context.readIntFromCSVFile();
		// Color(int) takes packed RGB with alpha forced to opaque, e.g. 0x0000FF gives blue.
		this.foregroundColor = new Color(context.readIntFromCSVFile());
		this.backgroundColor = new Color(context.readIntFromCSVFile());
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
		// Needs a parent; the parent is repainted so the area the transparent shape covered is
		// redrawn.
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
	 * Java object I/O support
	 * @param out The {@link java.io.ObjectOutputStream} to write to
	 */
	void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * Java object input
	 * @param in The {@link java.io.ObjectInputStream} to read from
	 */
	void readObject(java.io.ObjectInputStream in)throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
	}

	public void setId(int anId) {
		this.id = anId;
		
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
	 * @param newBackgroundClr The new background palette color id, -1 for a darker foreground
	 */
	public void setBackgroundClrId(int newBackgroundClr) {
		backgroundClrId = newBackgroundClr;
		if (backgroundClrId != -1) {
			backgroundColor = context.getColor(backgroundClrId);
		} else {
			// -1 derives from the current foreground color, so set the foreground id first when
			// changing both.
			backgroundColor = foregroundColor.darker();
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
}
