/*
 * A non-opaque Swing component that draws lines around or along its edges, shaped by style, using
 * foregroundColor for lit edges and backgroundColor for shaded ones. Colours come from an
 * AViewerContext passed to the constructor or to bind; in the constructor an id of -1 derives a
 * colour from the context's background. It also hands out one lazily created ButtonGroup that
 * controls placed in the frame can share. Like JForm, it writes and reads its style, ids and
 * colours as one CSV record in a fixed field order.
 */
package Asd.Viewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

	public class JFrame extends JComponent implements JSObject, java.io.Serializable
	{
		private int textId = -1;
		private int secondaryId = -1;
		private int id = -1;
		private int left;
		private int top;
		private int formWidth;
		private int formHeight;
		private int style = 0;
		/**
		 * These defaults apply only with the no-argument constructor; the full constructor
		 * replaces both colours.
		 */
		private java.awt.Color backgroundColor = new Color( 0, 0, 0 );
		private java.awt.Color foregroundColor = new Color( 255, 255, 255 );
		private int foregroundClrId = 1;
		private int backgroundClrId = 0;
		/**
		 * Re-entrancy guard for paint: a nested paint call made while one is in progress returns
		 * at once.
		 */
		private boolean painting = false;

		// Button group for this frame, created on first use
		private ButtonGroup checkboxGroup = null;

		// Reference to the viewer context

		private transient AViewerContext viewerContext = null;

		static final long serialVersionUID = 5143286896229288713L;

		/**
		 * Raised and dip styles bevel the full rectangle, the Vert and Horz variants draw a
		 * 3-pixel-wide strip along the left or top edge, flatFrame adds an inner outline 2 pixels
		 * in, and lineFrame draws a plain rectangle.
		 */
		public static final int raisedFrame = 0;
		public static final int dipFrame = 1;
		public static final int dipVert = 2;
		public static final int dipHorz = 3;
		public static final int bumpVert = 4;
		public static final int bumpHorz = 5;
		public static final int flatFrame = 6;
		public static final int lineFrame = 7;

		public boolean isFocusTraversable()
		{
			// Frames are never Focus traversable
			return false;
		}

		public void init() throws java.io.IOException
		{
		}

		public Dimension getPreferredSize()
		{
			return new Dimension( 100, 100 );
		}

		public void saveState( int info )
		{
		}

		public void restoreState( int info )
		{
		}

		/**
		 * Leaves no context, so the colour-id setters and CSV methods need bind first.
		 */
		public JFrame()
		{
			super();
			// Not opaque, so Swing paints the parent behind the frame and only the drawn lines
			// show.
			setOpaque( false );
		}

		public JFrame( AViewerContext ctx, int frameId, int newX, int newY,
									 int newWidth, int newHeight,
									 int newForegroundClrId, int newBackgroundClrId,
									 int orientation,
									 int newTextId, int newSecondaryId, int newStyle )
		{
			super();

			foregroundClrId = newForegroundClrId;
			backgroundClrId = newBackgroundClrId;

			textId = newTextId;
			secondaryId = newSecondaryId;
			style = newStyle;
			viewerContext = ctx;

			// With id -1 the context background is brightened for the lit edge and darkened for
			// the shaded edge.
			if( foregroundClrId != -1 )
			foregroundColor = ctx.getColor( foregroundClrId );
			else
				foregroundColor = ctx.getBackgroundColor().brighter();

			if( backgroundClrId != -1 )
			backgroundColor = ctx.getColor( backgroundClrId );
			else
				backgroundColor = ctx.getBackgroundColor().darker();

			// Equal ids are pushed one more step apart so the two edges still contrast; e.g. both
			// -1 give background.brighter().brighter() against background.darker().darker().
			if( foregroundClrId == backgroundClrId )
			{
				foregroundColor = foregroundColor.brighter();
				backgroundColor = backgroundColor.darker();
			}

			// Bounds are applied and also cached in left, top, formWidth and formHeight.
			setBounds( newX, newY, newWidth, newHeight );

			id = frameId;
			left = newX;
			top = newY;
			formWidth = newWidth;
			formHeight = newHeight;

			setOpaque( false );
		}

		/**
		 * Uses one less than the size so the far edges land on the last pixel: a 100-wide frame
		 * draws its right edge at x 99. A style outside the constants draws nothing.
		 */
		public void paint( Graphics g )
		{
			if( painting == true )
			{
				return;
			}

			painting = true;
			{
				int x = 0;
				int y = 0;
				int width = getSize().width - 1;
				int height = getSize().height - 1;

				g.setColor( foregroundColor );

				switch( style )
				{
					// Raised uses the lit colour on the top and left and the shaded colour on the
					// bottom and right; dipFrame swaps them to look sunken.
					case raisedFrame:

							g.setColor( foregroundColor );
							g.drawLine( x, y, x + width, y );
							g.drawLine( x, y, x, y + height );
							g.setColor( backgroundColor );
							g.drawLine( x, y + height, x + width, y + height );
							g.drawLine( x + width, y + height, x + width, y );

						break;

					case dipFrame:
							g.setColor( backgroundColor );
							g.drawLine( x, y, x + width, y );
							g.drawLine( x, y, x, y + height );
							g.setColor( foregroundColor );
							g.drawLine( x, y + height, x + width, y + height );
							g.drawLine( x + width, y + height, x + width, y );

						break;

					case dipVert:
							g.setColor( backgroundColor );
							g.drawLine( x, y, x + 2, y );
							g.drawLine( x, y, x, y + height );
							g.setColor( foregroundColor );
							g.drawLine( x, y + height, x + 2, y + height );
							g.drawLine( x + 2, y + height, x + 2, y );


						break;

					case dipHorz:
							g.setColor( backgroundColor );
							g.drawLine( x, y, x + width, y );
							g.drawLine( x, y, x, y + 2 );
							g.setColor( foregroundColor );
							g.drawLine( x, y + 2, x + width, y + 2 );
							g.drawLine( x + width, y + 2, x + width, y );


						break;

					case bumpVert:

							g.setColor( foregroundColor );
							g.drawLine( x, y, x + 2, y );
							g.drawLine( x, y, x, y + height );
							g.setColor( backgroundColor );
							g.drawLine( x, y + height, x + 2, y + height );
							g.drawLine( x + 2, y + height, x + 2, y );


						break;

					case bumpHorz:
							g.setColor( foregroundColor );
							g.drawLine( x, y, x + width, y );
							g.drawLine( x, y, x, y + 2 );
							g.setColor( backgroundColor );
							g.drawLine( x, y + 2, x + width, y + 2 );
							g.drawLine( x + width, y + 2, x + width, y );

						break;

					case flatFrame:

							g.setColor( backgroundColor );
							g.drawLine( x, y, x + width, y );
							g.drawLine( x, y, x, y + height );
							g.setColor( foregroundColor );
							g.drawLine( x, y + height, x + width, y + height );
							g.drawLine( x + width, y + height, x + width, y );

							g.setColor( foregroundColor );
							// Inner highlight 2 pixels inside the outline, with the inner shadow
							// along the bottom and right, giving a double etched edge.
							g.drawLine( x + 2, y + 2, x - 2 + width, y + 2 );
							g.drawLine( x + 2, y + 2, x + 2, y + height );

							g.setColor( backgroundColor );
							g.drawLine( x + 2, y - 2 + height, x - 3 + width, y - 2 + height );
							g.drawLine( x - 2 + width, y - 2 + height, x - 2 + width, y + 2 );

						break;

					case lineFrame:
							g.setColor( foregroundColor );
							// With width and height already reduced by one, drawRect covers
							// exactly the outer ring of pixels.
							g.drawRect( x, y, width, height );
						break;
				}
			}
			painting = false;
		}


		public void bind( AViewerContext v )
		{
			viewerContext = v;
		}

		/**
		 * Created on the first call and reused afterwards, so every caller gets the same group and
		 * buttons added to it select one at a time.
		 */
		public ButtonGroup getCheckboxGroup()
		{
			if( checkboxGroup == null )
			{
				checkboxGroup = new ButtonGroup();
			}

			return checkboxGroup;
		}


		public void setLangString( double id )
		{
			// Truncates and stores only; unlike JForm.setLangString it does not repaint.
			textId = ( int )id;
		}

		public void size( int w, int h )
		{
			// Keeps the location and refreshes the cached width and height.
			this.setBounds( getLocation().x, getLocation().y, w, h );
			formWidth = getSize().width;
			formHeight = getSize().height;
		}

		public void size( double w, double h )
		{
			size( ( int )w, ( int )h );
		}

		public void move( int x, int y )
		{
			this.setBounds( x, y, getSize().width, getSize().height );
			left = getLocation().x;
			top = getLocation().y;
		}

		public void move( double x, double y )
		{
			move( ( int )x, ( int )y );
		}

		public void update()
		{
			repaint();
		}

		public int getType()
		{
			return 14;
		}

		public String getTypeName()
		{
			return "Frame";
		}

		public int getId()
		{
			return id;
		}

		public void getFocus()
		{
		}

		// Methods specific to this class

		public void useColor( double r, double g )
		{
			// Sets the master foreground or background colors

			if( g == 0 )
				foregroundColor = viewerContext.getColor( r );
			else
				backgroundColor = viewerContext.getColor( r );

			// Only the fields that paint reads change, not the colour ids or Swing colours.
			repaint();
		}

		public void useStyle( int s )
		{
			style = s;
			repaint();
		}

		public void writeToCSVFile()
		{
			// Same six-field record as JForm: style, textId, secondaryId, id and both colours as
			// 24-bit RGB without alpha, then end-of-line.
			viewerContext.writeToCSVFile( ( new Integer( style ) ).toString() );
			viewerContext.writeToCSVFile( ( new Integer( textId ) ).toString() );
			viewerContext.writeToCSVFile( ( new Integer( secondaryId ) ).toString() );
			viewerContext.writeToCSVFile( ( new Integer( id ) ).toString() );
			viewerContext.writeToCSVFile( ( new Integer( foregroundColor.getRGB() & 0xFFFFFF ) ).toString() );
			viewerContext.writeToCSVFile( ( new Integer( backgroundColor.getRGB() & 0xFFFFFF ) ).toString() );
			viewerContext.writeEOLToCSVFile();
		}

		public void readFromCSVFile()
		{
			// Loads the next line and reads fields in write order; colours come back opaque and
			// the colour ids stay unchanged.
			viewerContext.getLineFromCSVFile();
			style = viewerContext.readIntFromCSVFile();
			textId = viewerContext.readIntFromCSVFile();
			secondaryId = viewerContext.readIntFromCSVFile();
			id = viewerContext.readIntFromCSVFile();
			foregroundColor = new java.awt.Color( viewerContext.readIntFromCSVFile() );
			backgroundColor = new java.awt.Color( viewerContext.readIntFromCSVFile() );
		}


		public void show()
		{
			super.show();
		}

		public void hide()
		{
			super.hide();
			// Because the frame is not opaque, the parent is repainted so the lines drawn where
			// the frame was are cleared.
			getParent().repaint();
		}

		public void enable()
		{
			super.enable();
		}

		public void disable()
		{
			super.disable();
		}

		/**
		 *  Writes this JFrame to a serialization stream.
		 *
		 * @param  oos          distribution stream
		 * @exception  java.io.IOException  if an error occurs
		 */
		void writeObject( java.io.ObjectOutputStream oos ) throws java.io.IOException
		{
			oos.defaultWriteObject();
		}

		/**
		 *  Reads this JFrame from a serialization stream.
		 *
		 * @param  oos          distribution stream
		 * @exception  java.io.IOException  if an error occurs
		 */
		void readObject( java.io.ObjectInputStream oos ) throws java.io.IOException, java.lang.ClassNotFoundException
		{
			oos.defaultReadObject();
		}

		/**
		 *  Sets the id attribute of the JFrame object
		 *
		 * @param  id  The new id value
		 */
		public void setId( int id )
		{
			this.id = id;
		}

		/**
		 *  Gets the foregroundClrId attribute of the JFrame object
		 *
		 * @return    The foregroundClrId value
		 */
		public int getForegroundClrId()
		{
			return foregroundClrId;
		}

		/**
		 *  Gets the backgroundClrId attribute of the JFrame object
		 *
		 * @return    The backgroundClrId value
		 */
		public int getBackgroundClrId()
		{
			return backgroundClrId;
		}

		/**
		 *  Sets the foregroundClrId attribute of the JFrame object
		 *
		 * @param  c  The new foregroundClrId value
		 */
		public void setForegroundClrId( int c )
		{
			foregroundClrId = c;

			// Here -1 falls back to the context's foreground, not the brightened background that
			// the constructor uses.
			if( foregroundClrId != -1 )
			foregroundColor = viewerContext.getColor( foregroundClrId );
			else
				foregroundColor = viewerContext.getForegroundColor();

			setForeground( foregroundColor );
		}

		/**
		 *  Sets the backgroundClrId attribute of the JFrame object
		 *
		 * @param  c  The new backgroundClrId value
		 */
		public void setBackgroundClrId( int c )
		{
			backgroundClrId = c;

			// Here -1 derives the shade from the current foreground, so set the foreground first
			// when changing both.
			if( backgroundClrId != -1 )
			backgroundColor = viewerContext.getColor( backgroundClrId );
			else
				backgroundColor = foregroundColor.darker();

			setBackground( backgroundColor );
		}

		/**
		 *  Sets the style attribute of the JFrame object
		 *
		 * @param  s  The new style value
		 */
		public void setStyle( int s )
		{
			style = s;
			repaint();
		}

		/**
		 *  Gets the style attribute of the JFrame object
		 *
		 * @return    The style value
		 */
		public int getStyle()
		{
			return style;
		}
	}
