/*
 * Swing component that replays one or more loaded metafile record stores onto its Graphics,
 * fitting each store's window extent to the component size and then applying zoom and pan. addUrl
 * reads a source into a RecordStore and appends it to stores, and paint walks each store that is
 * not still reading. Creation records fill the store's object table at record-given handles,
 * select records set the current pen, brush and font indexes, and drawing records map logical
 * coordinates through the window origin, zoom scale and pan offset. With keyboard mode on, key
 * presses change pan and zoom and repaint; mouse moves draw XOR crosshairs, and a highlight marker
 * is drawn after each store. writeObject and readObject store and restore the three flags and the
 * store list by URL, in the same order.
 */
package Asd.Jmf;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JComponent;

/** The interactive Java Windows Metafile viewer of the Jmf classes. */


public class Jmf
extends JComponent
implements Serializable
{
	static final long	serialVersionUID		= 1413615767071266522L;

	static final double	PI          = 57.29577951; //degrees per radian
	/**
	 * One-pixel stroke with butt caps and round joins, set on the Graphics2D just before
	 * poly-Bezier paths are drawn.
	 */
	private static BasicStroke thinStroke = new BasicStroke(1.0f,
		BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
	private boolean     crossHairsOn    = false;
	private boolean     keyboardOn      = false;
	/**
	 * Returned by isFocusTraversable, so by default the component can take focus and receive the
	 * key listener's events.
	 */
	private boolean     focusTraversable = true;
	// state holder
	private transient int       lastHandle;
	private transient int       spare0;
	private transient int       spare1;
	/**
	 * Copied from the current store at the start of each store's paint and written back when
	 * window records change them; vpX and vpY hold the negated origin so they can be added to
	 * record coordinates.
	 */
	private transient int       vpX, vpY, vpW, vpH; // viewport origin and extent
	/**
	 * Save records push eight values and restore records pop them; the stack is shared across
	 * stores and paints and is only recreated by reset.
	 */
	private transient Stack     stateStack;
	/**
	 * Loaded RecordStores in the order added; each store that is not reading fills the whole
	 * component white before drawing, so a later store paints over an earlier one.
	 */
	private transient Vector    stores;
	/**
	 * Store being painted; selectPen, selectBrush and addObjectAt read it, so they only work while
	 * paint has set it, and it is nulled after the loop.
	 */
	private transient RecordStore store;
	// variables used while drawing
	private transient int       fontHeight      = 10; // default vector font height
	private transient int       rotateText = 0;
	private transient int       penStyle = 0;
	private transient int       penX = 0, penY = 0; // current pen position
	/**
	 * Object-table indexes of the selected brush, pen and font, with -1 meaning none selected;
	 * reset at the start of each store's replay.
	 */
	private transient int       brushIdx = -1, penIdx = -1, fontIdx = -1;
	/**
	 * brushColor takes the colour of record 521 and is used to colour text; penColor takes record
	 * 513 and is only saved and restored.
	 */
	private transient Color     brushColor, penColor;
	/**
	 * Position where crosshairs were last drawn; -1 places the erasing lines off the component.
	 */
	private transient int       mouseX, mouseY;
	private transient int       xPos = 0, yPos = 0;
	/**
	 * Percent of component size, held in -80..20 by pan.
	 */
	private transient int       panX, panY; // current pan values
	private transient int       highlightX, highlightY; // coords of highlighting point
	/**
	 * Percent, held in 25..400 by zoom.
	 */
	private transient int       zoomPercent; // current zoom value
	private transient Font      currentFont;
	/**
	 * Set by record 258 and not read anywhere else in this class.
	 */
	private transient int bkMode;


	// Public static identifiers for enumeration
	public static final int PEN        = 1;
	public static final int BRUSH      = 2;
	public static final int FONT       = 3;
	public static final int NULL_PEN   = 4;
	public static final int NULL_BRUSH = 5;
	public static final int PALETTE    = 6;

	private transient boolean ready = true;
	/**
	 * Buffered stream from the most recent addUrl call, replaced on each call.
	 */
	private transient BufferedInputStream inputStream = null;
	private transient BorderLayout layout = new BorderLayout();

	/** Constructor for the Jmf bean. */


	public Jmf() {
		// Initialises at once; an IOException from init is printed, not rethrown.
		super();
		try
		{ init(); } catch (IOException e) { e.printStackTrace();}
	}

	/**
	 * With false, no listeners are added and stores and stateStack stay null, so reset or init
	 * must run before addUrl or paint.
	 */
	public Jmf(boolean initialise) {
		super();
		if (initialise)
			try
			{ init(); } catch (IOException e) { }
	}

	/**
	 * Each call adds another mouse listener and key listener, so calling it twice doubles the
	 * handling of every event.
	 */
	public void init()
	throws IOException
	{  // called by constructor
		setDoubleBuffered(true);
		setLayout(layout);
		setBackground(Color.white);
		// Creates the stores vector and state stack, so it must run before addUrl or paint.
		reset();

		// The crosshairs are drawn while mouseX and mouseY still hold the old position, so the XOR
		// pass erases the old lines before the new position is stored.
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				Graphics g = getGraphics();
				if (g!=null) drawCrossHairs(g, e.getX(), e.getY() );
				g.dispose();
				mouseX = e.getX();
				mouseY = e.getY();
			}
		});

		// Arrows pan by 10 and F7/F8 change zoom by a tenth, both clamped by pan and zoom; at 100%
		// F7 gives 110 and F8 gives 90, and at 25% F8 asks for 23, which zoom raises back to 25.
		addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				if (keyboardOn) {
					int k;
					k = e.getKeyCode();
					if      (k==KeyEvent.VK_LEFT) pan(panX-10, panY);
					else if (k==KeyEvent.VK_RIGHT) pan(panX+10, panY);
					else if (k==KeyEvent.VK_UP) pan(panX, panY-10);
					else if (k==KeyEvent.VK_DOWN) pan(panX, panY+10);
					else if (k==118) zoom(zoomPercent+zoomPercent/10); // F7 key
					else if (k==119) zoom(zoomPercent-zoomPercent/10); // F8 key
					else if (k==KeyEvent.VK_HOME) {zoom(100); pan(0,0);}
					// Any key press while keyboard mode is on lands here; the repaint wipes the
					// old crosshairs, so -1 stops the next mouse move from XOR-drawing lines at
					// the wiped position.
					mouseX = mouseY = -1;
					repaint();

				}
			}
			public void keyTyped(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
			}
		});
	}


	/**
	 * Restores a 1000 by 1000 viewport at origin 0, no pan, 100% zoom, crosshairs and keyboard
	 * off, and discards all loaded stores and saved states.
	 */
	public void reset() {  // clear the GDI state stuff
		lastHandle = 0;
		spare0 = 0;
		vpX = 0;
		vpY = 0;
		vpW = 1000;
		vpH = 1000;
		xPos = 0;
		yPos = 0;
		mouseX = 0;
		mouseY = 0;
		panX = 0;
		panY = 0;
		highlightX = -1; // coords of highlighting point
		highlightX = -1;
		zoomPercent = 100;
		crossHairsOn = false;
		keyboardOn = false;

		stateStack = new Stack();
		stores = new Vector();
	}



	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	/**
	 * Coordinates map as pan + zoom*(origin + value), where zoom is component size over window
	 * extent times zoomPercent/100. For example, width 500, extent 1000, zoom 200% and panX 10
	 * give zoomX 0.5*2 = 1.0 and panXd 10*500*200/10000 = 100, so x 50 at origin 0 lands on pixel
	 * 150.
	 */
	public void paint(Graphics g) {  // paint all loaded RecordStores
		double scaleX, scaleY;
		double zoomX, zoomY;
		double panXd, panYd;
		int i, j, k, l, handle, width, height;
		int numStores, numObj, numRecords;
		Color c;

		numStores = stores.size();
		for (int storeIdx=0; storeIdx<numStores; storeIdx++) {
			store = (RecordStore)stores.elementAt(storeIdx);
			numRecords = store.getNumRecords();
			numObj = store.getNumObjects();
			vpX = store.getVpX();
			vpY = store.getVpY();
			vpW = store.getVpW();
			vpH = store.getVpH();

			// Don't try to paint while the store is still being read
			if (!store.isReading()) {
				// Leaves any XOR mode from crosshairs or highlight before replaying.
				g.setPaintMode();

				brushIdx =  -1;
				penIdx =  -1;
				fontIdx =  -1;
				brushColor = null;
				penColor = null; // these get used as a check below

				// Empties every object-table entry so the creation records below can refill them
				// from scratch.
				for(i=0; i<numObj; i++) store.getObject(i).Clear();
				width = this.getSize().width;
				height = this.getSize().height;
				g.setColor(Color.white);
				g.fillRect(0, 0, width, height);
				g.setColor(Color.black);
				scaleX = (double)width/(double)vpW;
				scaleY = (double)height/(double)vpH;

				zoomX = scaleX*((double)zoomPercent/(double)100); // include zoom factor
				zoomY = scaleY*((double)zoomPercent/(double)100); // include zoom factor
				// For example, panX 20 at width 400 and 100% zoom gives 20*400*100/10000 = 80
				// pixels.
				panXd = (double)panX*(double)width*zoomPercent/(double)10000;
				panYd = (double)panY*(double)height*zoomPercent/(double)10000;

				for(i=0; i<numRecords; i++) {
					MetaRecord r;

					r = store.getRecord(i);

					switch(r.functionId) {
					// Drawing state records

					case 762 : // META_CREATEPENINDIRECT
						handle = 0;
						try {
							// A missing or non-Integer element 5 is caught and leaves handle 0.
							handle = ((Integer)r.ElementAt(5)).intValue();
						} catch (Exception e) { }
						// Style 5 stores a null pen at index numObj+8 instead of the record's
						// handle and sets penStyle to -1.
						if (((Integer)r.ElementAt(0)).intValue() == 5) { // PS_NULL
							addObjectAt(NULL_PEN, new Color(255,255,255), numObj+8);
							penStyle = -1;
							break;
						}
						c = new Color( ((Integer)r.ElementAt(1)).intValue(),
								((Integer)r.ElementAt(2)).intValue(),
								((Integer)r.ElementAt(3)).intValue() );
						addObjectAt(PEN, c, handle );
						penStyle = ((Integer)r.ElementAt(4)).intValue();
						break;

					case 763 : // META_CREATEFONTINDIRECT
						boolean bold, italic;
						String fontname;
						// Any nonzero italic value counts as italic, and a weight above 400 counts
						// as bold.
						italic = 	(((Integer)r.ElementAt(1)).intValue()>0);
						bold = 	(((Integer)r.ElementAt(2)).intValue()>400);
						// Height scales by zoomY; a negative result is made positive and enlarged
						// by 1.3, so -20 becomes 26.
						fontHeight = (int) (zoomY*((Integer)r.ElementAt(0)).intValue());
						fontname = ((StringRecord)r).text;
						if (fontHeight<0) fontHeight = (int) (-1.3*fontHeight);
						handle = 0;
						try {
							handle = ((Integer)r.ElementAt(3)).intValue();
						} catch (Exception e) { }
						// currentFont is also set on creation, so text after a creation record
						// uses that font even if no select record follows.
						addObjectAt(FONT,
								currentFont = new Font(fontname,
										(bold?Font.BOLD:0)|(italic?Font.ITALIC:0),
										fontHeight),
										handle );
						break;

					case 764 : // META_CREATEBRUSHINDIRECT
						handle = 0;
						try {
							handle = ((Integer)r.ElementAt(5)).intValue();
						} catch (Exception e) { }
						// Style 1 stores a null brush at the record's handle; other styles store a
						// solid colour.
						if ( ((Integer)r.ElementAt(0)).intValue() == 1) {
							addObjectAt(NULL_BRUSH, new Color(0,0,0), handle);}
						else {
							c = new Color( ((Integer)r.ElementAt(1)).intValue(),
									((Integer)r.ElementAt(2)).intValue(),
									((Integer)r.ElementAt(3)).intValue() );
							addObjectAt(BRUSH, c, handle);
						}
						break;

					// record types stored as a placeholder palette object
					case 247 :
					case 248 :
					case 322 :
					case 505 :
					case 765 :
					case 1790 :
					case 1791 :
						// Each of these puts a placeholder at index 0 rather than at a handle from
						// the record.
						addObjectAt( PALETTE, new Integer(0), 0);
						break;

					case 301 : // META_SELECTOBJECT
						j = ((Integer)r.ElementAt(0)).intValue() ;

						// An index with the top bit set leaves the current selection unchanged.
						if ( (j&0x80000000) != 0 ) { // check for stock record
							break;
						}
						// Indexes at or past the table size count as stock objects: offset 5
						// clears the brush, 8 clears the pen, and any other offset is ignored.
						if (j>=numObj) { // STOCK OBJECTS
							switch (j-numObj) {
							case 5 : // NULL_BRUSH
								brushIdx = -1;
								break;

							case 8 : // NULL_PEN
								penIdx = -1;
								break;
							}
						}
						else {
							// Entries not marked used are ignored; selecting a pen or brush also
							// sets the Graphics colour immediately.
							if (store.getObject(j).used) {
								switch( store.getObject(j).type ) {
								case PEN  :
									c = (Color) store.getObject(j).obj;
									penIdx = j;
									g.setColor(c);
									break;

								case BRUSH :
									c = (Color) store.getObject(j).obj;
									brushIdx = j;
									g.setColor(c);
									break;

								case FONT  :
									fontIdx = j;
									g.setFont(currentFont= (Font)store.getObject(j).obj);
									break;

								case NULL_BRUSH :
									brushIdx = -1;
									break;

								case NULL_PEN :
									penIdx = -1;
									break;

								case PALETTE  :
								}
							}
						}
						c = null;
						break;

					case 496 : // META_DELETEOBJECT
						j = ((Integer)r.ElementAt(0)).intValue() ;
						GdiObject temp = store.getObject(j);
						// Only the first matching selection of brush, then pen, then font is
						// cleared before the entry itself is emptied.
						if (j==brushIdx)
							brushIdx = -1;
						else if (j==penIdx)
							penIdx = -1;
						else if (j==fontIdx)
							fontIdx = -1;

						temp.Clear();
						break;

					case 30 : // META_SAVEDC
						// Restore pops these eight values in exact reverse order, so both lists
						// must change together; the Graphics colour and font are not pushed.
						stateStack.push(new Integer(penStyle));
						stateStack.push(new Integer(penX));
						stateStack.push(new Integer(penY));
						stateStack.push(new Integer(brushIdx));
						stateStack.push(new Integer(penIdx));
						stateStack.push(new Integer(fontIdx));
						stateStack.push(brushColor);
						stateStack.push(penColor);
						break;

					case 295 : // META_RESTOREDC
						// A restore with no matching save empties the stack and Stack.pop throws
						// EmptyStackException out of paint.
						penColor = (Color)stateStack.pop();
						brushColor = (Color)stateStack.pop();
						fontIdx = ((Integer)(stateStack.pop())).intValue();
						penIdx = ((Integer)(stateStack.pop())).intValue();
						brushIdx = ((Integer)(stateStack.pop())).intValue();
						penY = ((Integer)(stateStack.pop())).intValue();
						penX = ((Integer)(stateStack.pop())).intValue();
						penStyle = ((Integer)(stateStack.pop())).intValue();
						break;

					case 258 : // META_SETBKMODE
						bkMode = ((Integer)r.ElementAt(0)).intValue();
						break;

					// Id 0 is treated as a window-extent record; the extent is written back to the
					// store and the scale, zoom and pan are recomputed for the records that
					// follow, so width 500 with extent 250 gives scaleX 2.0.
					case 0 :
					case 524 : // META_SETWINDOWEXT
						vpW = ((Integer)r.ElementAt(0)).intValue();
						vpH = ((Integer)r.ElementAt(1)).intValue();
						store.setVpW( vpW );
						store.setVpH( vpH );

						scaleX = (double)width/(double)vpW;
						scaleY = (double)height/(double)vpH;
						zoomX = scaleX*((double)zoomPercent/(double)100); // zoom factor
						zoomY = scaleY*((double)zoomPercent/(double)100); // zoom factor
						panXd = (double)panX*(double)width*zoomPercent/(double)10000;
						panYd = (double)panY*(double)height*zoomPercent/(double)10000;
						break;

					case 523 : // META_SETWINDOWORG
						// The origin is negated, so origin (100, 50) gives vpX -100 and a record x
						// of 100 maps to logical 0.
						vpX = -((Integer)r.ElementAt(0)).intValue();
						vpY = -((Integer)r.ElementAt(1)).intValue();
						store.setVpX( vpX );
						store.setVpY( vpY );
						break;

					case 513 : // META_SETBKCOLOR
						penColor = new Color( ((Integer)r.ElementAt(0)).intValue(),
								((Integer)r.ElementAt(1)).intValue(),
								((Integer)r.ElementAt(2)).intValue() );
						break;

					case 521 : // META_SETTEXTCOLOR
						brushColor = new Color( ((Integer)r.ElementAt(0)).intValue(),
								((Integer)r.ElementAt(1)).intValue(),
								((Integer)r.ElementAt(2)).intValue() );
						break;

						// Drawing records
					case 531 : // META_LINETO
						// The current pen position is already in pixels, so it is drawn from
						// directly and then moved to the new end point.
						int lineX = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(0)).intValue()));
						int lineY = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(1)).intValue()));
						selectPen(g);
						g.drawLine(penX, penY, lineX, lineY);
						penX = lineX;
						penY = lineY;
						break;

					case 532 : // META_MOVETO
						penX = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(0)).intValue()));
						penY = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(1)).intValue()));
						break;

					case 1313 : // META_TEXTOUT
					case 1583 : // META_DRAWTEXT
					case 2610 : // META_EXTTEXTOUT
						Graphics2D g2d;
						// A Graphics2D is needed for the font render context; a failed cast, an
						// empty string that TextLayout rejects, or any other exception is caught
						// and the record is skipped.
						try {
							g2d = (Graphics2D) g;
							int x = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(0)).intValue()));
							int y = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(1)).intValue()));


							if (brushColor != null) g.setColor(brushColor);
							else g.setColor(Color.black);

							StringRecord s;
							s = (StringRecord)r;
							FontRenderContext frc = g2d.getFontRenderContext();
							Point2D.Double pos = new Point2D.Double(0,0);
							GeneralPath gp = new GeneralPath(GeneralPath.WIND_NON_ZERO);
							TextLayout textLayout = new TextLayout(s.text, this.currentFont, frc);
							pos.y += textLayout.getAscent();

							// Text is drawn as an outline when rotateText is nonzero or the text
							// starts with the given prefix, and with drawString at (x, y)
							// otherwise.
							if (rotateText!=0  
									||s.text.startsWith("Sono una scala verticale di prevalenza")) {
								AffineTransform af = new AffineTransform();

								float w = (float) textLayout.getBounds().getWidth();
								float h = (float) textLayout.getBounds().getHeight();
								// Moves to (x, y), turns 270 degrees and shifts by the text
								// height, so the text reads bottom to top from (x, y) with its
								// baseline moved right by that height.
								AffineTransform af3 = new AffineTransform();
								af3.translate(x,y);
								af3.rotate(Math.toRadians(270));
								af3.translate(0,h);
								Shape shape = textLayout.getOutline(af3);
								gp.append(af.createTransformedShape(shape), false);
								g2d.draw(shape);
							}
							else  g.drawString(s.text, x, y);
							g2d = null;

						}catch (Exception e) {
							// text that cannot be laid out is skipped
						}
						break;

					case 804 : // META_POLYGON
						int    [] xPoints;
						int    [] yPoints;
						j = ((Integer)r.ElementAt(0)).intValue();
						// Element 0 is the point count, followed by x,y pairs; for 3 points
						// elements 1 to 6 are needed, so element 6 is checked before the arrays
						// are allocated.
						if (j < 0 || j > Integer.MAX_VALUE/2 || !hasElement(r, 2*j)) break;
						// One extra slot holds a copy of the first point to close the outline.
						xPoints = new int[j+1];
						yPoints = new int[j+1];

						for(k=0; k<j; k++) {
							xPoints[k] = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(1+(k*2))).intValue()));
							yPoints[k] = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(2+(k*2))).intValue()));
						}

						// close the polygon
						xPoints[j]=xPoints[0];
						yPoints[j]=yPoints[0];

						// fill the polygon if we have a brush
						if (brushIdx>=0) {
							selectBrush(g);
							g.fillPolygon(xPoints, yPoints, j);
						}

						// pen the polygon
						selectPen(g);
						// The fill uses j points while the outline uses j+1, so the closing edge
						// is drawn explicitly.
						g.drawPolygon( xPoints, yPoints, j+1);

						break;

					case 805 : // META_POLYLINE
						selectPen(g);
						k = ((Integer)r.ElementAt(0)).intValue();
						// At least one point is needed; lines join consecutive points, so a single
						// point draws nothing.
						if (k < 1 || k > Integer.MAX_VALUE/2 || !hasElement(r, 2*k)) break;
						int x1 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(1)).intValue()));
						int y1 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(2)).intValue()));
						int x2=x1, y2=y1;

						for(j=1; j<k; j++) {
							x2 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(1+(2*j))).intValue() ));
							y2 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(2+(2*j))).intValue()));
							g.drawLine(x1, y1, x2, y2);
							x1 = x2;
							y1 = y2;
						}
						break;

					case 1336 : // META_POLYPOLYGON
						// Element 0 is the polygon count, then one point count per polygon, then
						// all points as x,y pairs; for polygons of 3 and 4 points the counts sit
						// at 1 and 2, the first polygon at 3 to 8 and the second at 9 to 16.
						int iNumPolygons = ((Integer)r.ElementAt(0)).intValue();
						if (iNumPolygons < 0 || !hasElement(r, iNumPolygons)) break;
						int[]iCount = new int[iNumPolygons];
						for(l=0; l<iNumPolygons; l++) {
							iCount[l] = ((Integer)r.ElementAt(1+l)).intValue();
						}

						k = 1+iNumPolygons;
						for(int iPolygon=0; iPolygon<iNumPolygons; iPolygon++) {
							j = iCount[iPolygon];
							// A negative count, an overflowing end index or a missing last element
							// stops the remaining polygons of the record; the long arithmetic
							// keeps k+2*j-1 from wrapping.
							if (j < 0 || (long)k + 2L*j - 1 > Integer.MAX_VALUE
									|| (j > 0 && !hasElement(r, k+2*j-1))) break;
							xPoints = new int[j];
							yPoints = new int[j];

							for(l=0; l<j; l++) {
								xPoints[l] = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(k+(l*2))).intValue()));
								yPoints[l] = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(k+1+(l*2))).intValue()));
							}

							k += j*2; // each point takes an x and a y value

							if (brushIdx>=0) {
								selectBrush(g);
								g.fillPolygon(xPoints, yPoints, j); // draw the polygon
							}

							selectPen(g);
							g.drawPolygon(xPoints, yPoints, j);
						}
						xPoints = null;  // only set to null if necesary
						yPoints = null;
						break;

					case 1048 : // META_ELLIPSE
						// Elements are left, top, right, bottom; the fill needs a selected brush,
						// and the outline is one pixel smaller and needs a selected pen.
						x1 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(0)).intValue()));
						x2 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(2)).intValue()));
						y1 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(1)).intValue()));
						y2 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(3)).intValue()));

						selectBrush(g);
						if (brushIdx>=0) g.fillOval(x1, y1, x2-x1, y2-y1);
						selectPen(g);
						if (penIdx>=0)  g.drawOval(x1, y1, x2-x1-1, y2-y1-1);
						break;

					case 1564 : // META_ROUNDRECT
						x1 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(0)).intValue()));
						x2 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(2)).intValue()));
						// The corner sizes are scaled without origin or pan; the outline is drawn
						// even with no pen selected, in whatever colour the Graphics holds.
						int vRnd = (int)(zoomX*((Integer)r.ElementAt(4)).intValue());
						y1 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(1)).intValue()));
						y2 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(3)).intValue()));
						int hRnd = (int)(zoomY*((Integer)r.ElementAt(5)).intValue());

						// fill the rounded rect if we have a brush
						if (brushIdx>=0) {
							selectBrush(g);
							g.fillRoundRect(x1, y1, x2-x1, y2-y1, vRnd, hRnd);
						}

						// draw the rounded rect
						selectPen(g);
						g.drawRoundRect(x1, y1, x2-x1, y2-y1, vRnd, hRnd);

						break;

					case 1051 : // META_RECTANGLE
						x1 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(0)).intValue()));
						x2 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(2)).intValue()));
						y1 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(1)).intValue()));
						y2 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(3)).intValue()));

						if (brushIdx>=0) {
							selectBrush(g);
							g.fillRect(x1, y1, x2-x1, y2-y1);
						}

						selectPen(g);
						if (penIdx>=0)
							g.drawRect(x1, y1, x2-x1, y2-y1);

						break;

					case 2074 : // META_PIE
					case 2071 : // META_ARC
						// Elements 0 to 3 are the bounding box and 4 to 7 the start and end
						// points, which are scaled and panned but not offset by the window origin.
						x1 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(0)).intValue()));
						x2 = (int) (panXd+zoomX*(vpX+((Integer)r.ElementAt(2)).intValue()));
						int x3 = (int) (panXd+zoomX*((Integer)r.ElementAt(4)).intValue());
						int x4 = (int) (panXd+zoomX*((Integer)r.ElementAt(6)).intValue());
						y1 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(1)).intValue()));
						y2 = (int) (panYd+zoomY*(vpY+((Integer)r.ElementAt(3)).intValue()));
						int y3 = (int) (panYd+zoomY*((Integer)r.ElementAt(5)).intValue());
						int y4 = (int) (panYd+zoomY*((Integer)r.ElementAt(7)).intValue());
						int xCentre = x1 + ((x2-x1)/2);
						int yCentre = y1 + ((y2-y1)/2);

						// y is negated because screen y grows downward, giving angles
						// counter-clockwise from three o'clock as fillArc and drawArc take them.
						int rot1 = (int) Math.toDegrees(Math.atan2(-1.0*(y3-yCentre), 1.0*(x3-xCentre)));
						int rot2 = (int) Math.toDegrees(Math.atan2(-1.0*(y4-yCentre), 1.0*(x4-xCentre)));

						// The pie extent wraps into 0..359, so a start of 350 and end of 10 give
						// ((10-350)%360+360)%360 = 20 degrees.
						if (r.functionId==2074) {
							selectBrush(g);
							// arc extent from the start angle to the end angle
							if (brushIdx>=0) g.fillArc(x1, y1, x2-x1, y2-y1, rot1, ((rot2-rot1)%360+360)%360);
						}

						// now draw the arc
						selectPen(g);
						if (rot1<0) rot1 = 360+rot1;
						if (rot2<0) rot2 = 360+rot2;

						// After both angles are made 0..359, start 300 and end 30 give 360-300+30
						// = 90 degrees.
						int rotation = Math.abs(rot2-rot1);
						if (rot2 < rot1) rotation = 360-rot1+rot2;

						if (penIdx>=0) g.drawArc(x1, y1, x2-x1, y2-y1, rot1, rotation);
						break;

					// Element 0 is the point count: a start point, then groups of two control
					// points and an end, so k = (j-1)/3 curves, and 7 points give curves at
					// elements 3 to 8 and 9 to 14.
					case 4096 : // poly-Bezier curve record
						try {
							g2d = (Graphics2D) g;
							selectPen(g);
							j = ((Integer)r.ElementAt(0)).intValue();
							k = (j-1)/3;
							float sx1 = (float) (panXd+zoomX*(vpX+((Integer)r.ElementAt(1)).intValue()));
							float sy1 = (float) (panYd+zoomY*(vpY+((Integer)r.ElementAt(2)).intValue()));
							float sx4, sx2, sx3, sy4, sy2, sy3;
							GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
							path.moveTo(sx1, sy1);

							for(l=0; l<k; l++) {
								sx2 = (float) (panXd+zoomX*(vpX+((Integer)r.ElementAt((l*6)+3)).intValue()));
								sy2 = (float) (panYd+zoomY*(vpY+((Integer)r.ElementAt((l*6)+4)).intValue()));
								sx3 = (float) (panXd+zoomX*(vpX+((Integer)r.ElementAt((l*6)+5)).intValue()));
								sy3 = (float) (panYd+zoomY*(vpY+((Integer)r.ElementAt((l*6)+6)).intValue()));
								sx4 = (float) (panXd+zoomX*(vpX+((Integer)r.ElementAt((l*6)+7)).intValue()));
								sy4 = (float) (panYd+zoomY*(vpY+((Integer)r.ElementAt((l*6)+8)).intValue()));
								path.curveTo(sx2,sy2,sx3,sy3,sx4,sy4);
								sx1 = sx4;
								sy1 = sy4;
							}
							g2d.setStroke(thinStroke);
							g2d.draw(path);
							g2d=null;
						} catch (Exception e) {System.out.println("Unable to draw static text as a 2D graphics context is required");}
						break;

					default:
						break;
					}
				}
			}

			// draw the highlight
			mouseY = -1; // stop double drawing of the crosshairs
			mouseX = -1;
			// Drawn after each store, whether or not that store was still reading.
			drawHighlight(g);
		}
		store = null;
	}


	/**
	 * Reports whether element idx exists and is not null; any runtime exception from ElementAt
	 * counts as absent.
	 */
	private static boolean hasElement(MetaRecord r, int idx) {
		try {
			return r.ElementAt(idx) != null;
		} catch (RuntimeException e) {
			return false;
		}
	}


	/**
	 * With no pen selected the Graphics keeps its current colour.
	 */
	private void selectPen(Graphics g) {
		if (penIdx>=0)
			g.setColor( (Color) store.getObject(penIdx).obj);
	}


	private void selectBrush(Graphics g) {
		if (brushIdx>=0)
			g.setColor((Color) store.getObject(brushIdx).obj);
	}


	/**
	 * Uses a 30 KB buffer and picks WmfRecordStore when the URL text contains ".wmf" anywhere; on
	 * IOException the store is not added. No repaint is requested.
	 */
	public void addUrl(URL f) {
		try {
			RecordStore rs;

			inputStream = new BufferedInputStream(f.openStream(), 30*1024);
			DataInputStream is = new DataInputStream(inputStream);

			if (f.toString().indexOf(".wmf") != -1) rs = new WmfRecordStore();
			else rs = new RecordStore();
			rs.setUrl(f);
			rs.read(is);
			stores.addElement(rs);
		} catch (IOException e) { e.printStackTrace(); }
	}

	public URL getUrl(int index) {
		return ((RecordStore)stores.elementAt(index)).getUrl();
	}

	public void addURL(String url) {
		try {
			this.addUrl(new URL(url));
		} catch (MalformedURLException e) {
			System.out.println("Malformed URL: " + e);
		} catch (IOException e) {e.printStackTrace(); }
	}


	public String getURL(int index) {
		return ((RecordStore)stores.elementAt(index)).getUrl().toString();
	}

	/**
	 * Returns the first store's URL, so it throws if no store is loaded.
	 */
	public String getURL() {
		return ((RecordStore)stores.elementAt(0)).getUrl().toString();
	}

	private int addObject(int type, Object o) {
		return store.addObject(type, o);
	}

	/**
	 * Only usable while paint has set store.
	 */
	private int addObjectAt(int type, Object o, int i) {
		return store.addObjectAt(type, o, i);
	}

	/**
	 * Maps the mouse back through pan and zoom to a 0 to 1000 scale across the component; width
	 * 500, zoom 100, no pan and mouseX 250 give 100000*250/(100*500) = 500.
	 */
	public int getXPos() {
		double panXd = (double)panX*(double)this.getSize().width*zoomPercent/(double)10000;
		xPos = (int) ( (double)100000*((double)mouseX-panXd)/((double)zoomPercent*(double)this.getSize().width));
		return xPos;
	}

	public int getYPos() {
		double panYd = (double)panY*(double)this.getSize().height*zoomPercent/(double)10000;
		yPos = (int) ( (double)100000*((double)mouseY-panYd)/((double)zoomPercent*(double)this.getSize().height));
		return yPos;
	}

	/**
	 * The stored value is overwritten by the next getXPos call.
	 */
	public void setXPos(int xPos) {
		this.xPos = xPos;
	}

	public void setYPos(int yPos) {
		this.yPos = yPos;
	}


	public Dimension getPreferredSize() {
		return new Dimension(10,10);
	}


	/**
	 * Fires a "background" property change after the colour is set; init calls this with white.
	 */
	public void setBackground(Color newColor) {
		Color old = getBackground();
		super.setBackground(newColor);
		firePropertyChange("background", old, newColor);
	}

	/**
	 * In XOR mode a line drawn twice vanishes, so lines at the stored mouse position erase the
	 * previous crosshairs and lines at (x, y) draw new ones; g is left in XOR mode.
	 */
	public void drawCrossHairs(Graphics g, int x, int y) {
		int width, height;

		if (crossHairsOn) {
			width = this.getSize().width;
			height = this.getSize().height;
			g.setXORMode(Color.red);
			g.setColor(Color.blue);
			g.drawLine(0, mouseY, width, mouseY);
			g.drawLine(0, y, width, y);
			g.drawLine(mouseX, 0, mouseX, height);
			g.drawLine(x, 0, x, height);
		}
	}


	/**
	 * The highlight uses the 0 to 1000 scale of getXPos, with pan added as ten times its percent;
	 * width 500, zoom 100, no pan and highlightX 500 give 100*500*500/100000 = 250, the middle.
	 */
	public void drawHighlight(Graphics g) {
		int tempX, tempY, circSize;

		if (highlightX>=0) {
			tempX = (zoomPercent*this.getSize().width*(highlightX+(10*panX)))/100000;
			tempY = (zoomPercent*this.getSize().height*(highlightY+(10*panY)))/100000;
			g.setXORMode(Color.green);
			circSize = this.getSize().width/16;
			g.drawLine(tempX-(circSize/2), tempY, tempX+(circSize/2), tempY);
			g.drawLine(tempX, tempY-(circSize/2),tempX, tempY+(circSize/2));
			g.drawOval(tempX-(circSize/2), tempY-(circSize/2), circSize, circSize);
		}
	}


	/**
	 * Coordinates are on the 0 to 1000 scale used by drawHighlight; a negative x hides the marker.
	 */
	public void setHighlightPoint(int x, int y) {
		highlightX = x;
		highlightY = y;
		this.repaint();
	}


	/**
	 * Turning it on places the point at half the current window extent.
	 */
	public void setHighlight(boolean setOn) {
		if (!setOn) {
			// turn highlighting off
			highlightX = -1;
			highlightY = -1;
		}
		else {
			// set highlighting on
			highlightX = vpW/2;
			highlightY = vpH/2;
		}
		this.repaint();
	}


	/**
	 * Each axis is clamped separately to -80..20 percent; no repaint is requested here.
	 */
	public void pan(int x, int y) {
		if      (x>20 ) panX =  20;
		else if (x<-80) panX = -80;
		else    panX = x;

		if      (y>20 ) panY =  20;
		else if (y<-80) panY = -80;
		else    panY = y;
	}


	/**
	 * Clamped to 25..400 percent; callers repaint to show the change.
	 */
	public void zoom(int z) {

		if      (z>400) zoomPercent = 400;
		else if (z<25 ) zoomPercent = 25;
		else    zoomPercent = z;
	}


	/**
	 * A vetoing listener throws before the field changes, so the old value stays; after the change
	 * the repaint clears any drawn crosshairs.
	 */
	public void setCrossHairs(boolean setOn)
	throws PropertyVetoException
	{
		boolean oldValue;

		oldValue = crossHairsOn;
		fireVetoableChange("crossHairs", new Boolean (oldValue), new Boolean (setOn));
		crossHairsOn = setOn;
		this.repaint();
		firePropertyChange("crossHairs", new Boolean (oldValue), new Boolean (crossHairsOn));
	}


	public boolean getCrossHairs() {
		return crossHairsOn;
	}


	/**
	 * Vetoable like crossHairs, but nothing is repainted because only later key presses use the
	 * flag.
	 */
	public void setKeyboard(boolean setOn)
	throws PropertyVetoException
	{
		boolean oldValue;

		oldValue = keyboardOn;
		fireVetoableChange("keyboard", new Boolean (oldValue), new Boolean (setOn));
		keyboardOn = setOn;
		firePropertyChange("keyboard", new Boolean (oldValue), new Boolean (keyboardOn));
	}


	public boolean getKeyboard() {
		return keyboardOn;
	}


	/**
	 * Writes three flags as strings, the store count as an Integer, then each store's URL;
	 * readObject reads them back in this order.
	 */
	void writeObject(ObjectOutputStream out)
	throws IOException
	{
		int i, cnt;

		out.writeObject(new Boolean(crossHairsOn).toString());
		out.writeObject(new Boolean(keyboardOn).toString());
		out.writeObject(new Boolean(focusTraversable).toString());

		cnt = stores.size();
		out.writeObject(new Integer(cnt));
		for (i=0; i<cnt; i++) out.writeObject ( ((RecordStore)stores.elementAt(i)).getUrl() );
	}


	/**
	 * After the flags, each listed source is loaded again through addURL, which opens and reads it
	 * anew.
	 */
	void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
	{
		int i, cnt;

		crossHairsOn = new Boolean((String)in.readObject()).booleanValue();
		keyboardOn = new Boolean((String)in.readObject()).booleanValue();
		focusTraversable = new Boolean((String)in.readObject()).booleanValue();
		cnt = ((Integer)in.readObject()).intValue();
		for (i=0; i<cnt; i++) addURL((String)in.readObject());
	}

}
