/*
 * A Swing panel that serves as a form in the viewer. It holds child controls under a
 * RelativeLayout and paints a background colour with an optional picture, placed according to its
 * style. It passes init, update and state save and restore on to its children, cast as JSObject.
 * Colours are resolved through an AViewerContext, which the constructor takes from ADefaultViewer
 * and bind can replace, and many methods call into it. The picture is loaded or generated lazily
 * on paint and cached, and the form's fields can be written to and read back from a CSV stream in
 * one fixed order.
 */
package Asd.Viewer;

import Asd.Viewer.dBM.DataRef;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.image.ColorModel;

import javax.swing.JPanel;

	public class JForm extends JPanel implements JSObject, java.io.Serializable
	{
		public final static boolean TRUE = true;
		public final static boolean FALSE = false;
		private int formId;
		private int textId = -1;
		private int secondaryId = -1;
		private int id = -1;
		private int left;
		private int top;
		private int formWidth;
		private int formHeight;
		private int style = 0;
		private java.awt.Color backgroundColor = null;
		private java.awt.Color foregroundColor = null;
		/**
		 * Colour ids index app.getColor; -1 means use the context's default foreground or
		 * background instead, as resolved in the constructor and the id setters.
		 */
		private int foregroundClrId = 1;
		private int backgroundClrId = 0;

		static final long serialVersionUID = -7898901816616032195L;

		// Declare the Form styles

		public static final int PICTURE_CENTRED = 0;
		/**
		 * Style values select both how paintComponent obtains the picture (a file load for every
		 * placement style, a generated gradient for PICTURE_GRADUATED_BACKGROUND) and where
		 * paintBackground draws it.
		 */
		public static final int PICTURE_TILED = 1;
		public static final int PICTURE_STRETCHED = 2;
		public static final int PICTURE_GRADUATED_BACKGROUND = 3;
		public static final int PICTURE_LEFT = 4;
		public static final int PICTURE_RIGHT = 5;
		public static final int PICTURE_TOP = 6;
		public static final int PICTURE_BOTTOM = 7;
		public static final int PICTURE_TOPLEFT = 8;
		public static final int PICTURE_TOPRIGHT = 9;
		public static final int PICTURE_BOTTOMLEFT = 10;
		public static final int PICTURE_BOTTOMRIGHT = 11;

		/**
		 * Cached image for the current style; null means not loaded yet, load failed, or no
		 * picture path.
		 */
		private java.awt.Image picture = null;
		/**
		 * Set after an interrupted or failed load so paintComponent does not retry on every
		 * repaint; cleared by setStyle when the style changes.
		 */
		private boolean pictureLoadFailed = false;

		/**
		 * Set by addPicture; the name is lowercased and a .bmp extension is mapped to .gif under
		 * bitmaps/ when loaded.
		 */
		private String picturePath = null;

		// Declare a reference to the viewer for use inside ::saveState

		protected transient AViewerContext app = null;

		private boolean isSunJvm = true;;


		/**
		 * Added to formId by getFormId while the form is a template, e.g. id 5 reports 10005.
		 */
		public static final int TEMPLATEOFFSET = 10000;


		/**
		 * templateCtrlCount records how many children existed when setupForm turned a template
		 * into a concrete form.
		 */
		private boolean template = false;
		private int templateCtrlCount = 0;
		
		// Declare Screen resolution sizes
		
		public static final int x640 = 0;
		public static final int x800 = 1;
		public static final int x1024 = 2;
		public static final int x1280 = 3;
		
		// Declare supported orientations
		
		public static final int SCALE = 0;
		public static final int NOSCALE = 1;

		public boolean isFocusTraversable()
		{
			// Forms are never Focus traversable
			return false;
		}

		/**
		 * Stubs for the per-child JSObject state calls; the form's own state is handled by the
		 * no-argument saveState and restoreState.
		 */
		public void saveState(int state)
		{
		}

		public void restoreState(int state)
		{
		}

		/**
		 * Reads the viewer context from ADefaultViewer before resolving colours, because the
		 * colour lookups below go through app.
		 */
		public JForm( int newFormId, int newX, int newY, int newWidth,
												int newHeight,
												int newForegroundClrId,
												int newBackgroundClrId,
												int orientation,
												int newTextId, int newSecondaryId, int newStyle )
		{
			// Setup this panel

			String vendor = System.getProperty( "java.vendor" );

			// isSunJvm ends up true when java.vendor contains either Microsoft or Sun Microsystems
			// Inc., false otherwise.
			if( vendor.indexOf( "Microsoft" ) != -1 )
				isSunJvm = true;
			else
				if( vendor.indexOf( "Sun Microsystems Inc." ) != -1 )
					isSunJvm = true;
				else
					isSunJvm = false;

			foregroundClrId = newForegroundClrId;
			backgroundClrId = newBackgroundClrId;

			left = newX;
			top = newY;
			formWidth = newWidth;
			formHeight = newHeight;

			formId = newFormId;
			app = ADefaultViewer.getViewerContext();
			id = -1;
			// Position and size are applied at once and also cached in left, top, formWidth and
			// formHeight, which the gradient code uses.
			setBounds( left, top, formWidth, formHeight );

			setLayout( new RelativeLayout() );

			textId = newTextId;
			secondaryId = newSecondaryId;
			style = newStyle;

			if( foregroundClrId != -1 )
			foregroundColor = app.getColor( foregroundClrId );
			else
				foregroundColor = app.getForegroundColor();

			if( backgroundClrId != -1 )
			backgroundColor = app.getColor( backgroundClrId );
			else
				backgroundColor = app.getBackgroundColor();

			// Pushes the resolved colour into Swing too, so the panel's own background matches
			// what paintBackground floods.
			setBackground( backgroundColor );
		}

		public Dimension minimumSize()
		{
			// Fixed lower bound of 320 by 240 regardless of the form's configured size.
			return (new Dimension( 320, 240 ));
		}

		/**
		 * Initialises children first, then asks the parent to lay out again so sizes changed
		 * during child init are applied.
		 */
		public void init() throws java.io.IOException
		{
			// Enumerate children and init each of them

			int count = getComponentCount();

			for( int i = 0; i < count; i++ )
			{
				// Initialize each component

				try
				{
					( ( JSObject )getComponent( i ) ).init();
				}
				catch( java.lang.ClassCastException e )
				{
					// Skip components that are not JSObjects
				}
			}

			// getParent() is null for a detached form; the resulting exception is swallowed, so
			// init also works before the form is added to a screen.
			try
			{
				// Call the Top level Screen and do a doLayout
				// This will invalidate and re-layout the Screen

				getParent().doLayout();
			}
			catch( java.lang.Exception e )
			{
				// In case we are unattached
			}
		}

		/**
		 * Replaces the context taken in the constructor; app is transient, so a deserialized form
		 * has it null until this is called.
		 */
		public void bind( AViewerContext v )
		{
			app = v;
		}

		/**
		 * Makes sure the picture for the current style exists, then paints the whole client area
		 * through paintBackground; both methods lock the form, so a picture load holds that lock
		 * while it waits.
		 */
		public synchronized void paintComponent( java.awt.Graphics g )
		{
			// The paint method for a Form must account for each of the form types

			switch( style )
			{
					case PICTURE_CENTRED:
					case PICTURE_TILED:
					case PICTURE_STRETCHED:
					case PICTURE_LEFT:
					case PICTURE_RIGHT:
					case PICTURE_TOP:
					case PICTURE_BOTTOM:
					case PICTURE_TOPLEFT:
					case PICTURE_TOPRIGHT:
					case PICTURE_BOTTOMLEFT:
					case PICTURE_BOTTOMRIGHT:

							// Do picture load

							if( pictureLoadFailed == false && picture == null )
									if( picturePath != null && picturePath.length() != 0 )
									{
										// Builds the load path, e.g. picturePath "Logo.BMP" is
										// lowercased to logo.bmp, cut at the first .bmp and
										// becomes bitmaps/logo.gif; names without .bmp are only
										// lowercased.
										String path = new String( "bitmaps/" );
										String filename = new String( picturePath.toLowerCase() );

										// Filename includes "bmp" extension.
										// Replace with "gif"

										int extPos = filename.indexOf( ".bmp" );

										if( extPos > -1 )
										{
											filename = filename.substring( 0, extPos );
											filename = filename.concat( ".gif" );
										}

										path = path.concat( filename );

											picture = app.getImage( path );

										// Block until complete

										MediaTracker mt = new MediaTracker( this );
										mt.addImage( picture, 0 );

										try
										{
											// Blocks this paint call until the tracked image has
											// finished loading or failed.
											mt.waitForAll();
										}

										catch( InterruptedException e )
										{
											// An interrupt keeps the image reference obtained so
											// far but marks the load failed, so no reload is
											// attempted.
											pictureLoadFailed = true;
										}

										if( mt.isErrorAny() )
										{
											// A load error drops the image, so only the colour is
											// painted, and the flag stops further attempts.
											picture = null;
											pictureLoadFailed = true;
										}
									}

									break;

					case PICTURE_GRADUATED_BACKGROUND:
									// The gradient is generated once and cached; it is rebuilt
									// only after setStyle changes the style and clears picture.
									if( picture == null )
									{
											createGradientPicture();
									}
									break;
			}

			{
				Dimension size = new Dimension();
				// Paints from the panel's origin at its current size, so maxx and maxy are zero on
				// this path.
				getSize( size );
				paintBackground( g, 0, 0, size.width, size.height );
			}
		}

		/**
		 * Floods maxw by maxh from the origin with backgroundColor, then draws any cached picture
		 * within the area (maxx, maxy, maxw, maxh) according to style; with no picture only the
		 * colour is drawn.
		 */
		public synchronized void paintBackground( java.awt.Graphics g, int maxx, int maxy, int maxw, int maxh )
		{

			int x, y;

			// Start by flooding the background color on the Form

			g.setColor( backgroundColor );

			g.fillRect( 0, 0, maxw, maxh );

			// Now paint a picture if any

			if( picture != null )
			{
				int imgw = picture.getWidth( this );
				int imgh = picture.getHeight( this );

				switch( style )
				{
					case PICTURE_CENTRED:
						// Centres the image: a 400-wide area with a 100-wide image gives x = maxx
						// + 150.
						g.drawImage( picture,
													 maxx + ( maxw - imgw ) / 2,
													 maxy + ( maxh - imgh ) / 2,
													 imgw, imgh, this );
						break;

					case PICTURE_TILED:

						// Java's remainder keeps the dividend's sign: maxy 50 with imgh 40 gives
						// -10, so the first row starts 10 pixels above the top edge and rows
						// repeat until y reaches maxh.
						y = -maxy % imgh;

						while( y < maxh )
						{
							x = -maxx % imgw;

							while( x < maxw )
							{
								g.drawImage( picture, x, y, imgw, imgh, this );
								x += imgw;
							}

							y += imgh;
						}

						break;

					case PICTURE_STRETCHED:

							g.drawImage( picture, maxx, maxy, maxw, maxh, this );
						break;

					case PICTURE_GRADUATED_BACKGROUND:

						// Draw the gradient picture over the whole form

							g.drawImage( picture, -maxx, -maxy, formWidth, formHeight, this );

						break;

					// Edge and corner styles keep the image's natural size and align it to that
					// side, centring along the free axis; e.g. PICTURE_RIGHT puts its left edge at
					// maxx + maxw - imgw.
					case PICTURE_LEFT:

							g.drawImage( picture, maxx, maxy + ( maxh - imgh ) / 2, imgw, imgh, this );
						break;

					case PICTURE_RIGHT:

							g.drawImage( picture, maxx + maxw - imgw, maxy + ( maxh - imgh ) / 2, imgw, imgh, this );
						break;

					case PICTURE_TOP:

							g.drawImage( picture, maxx + ( maxw - imgw ) / 2, maxy, imgw, imgh, this );
						break;

					case PICTURE_BOTTOM:

							g.drawImage( picture, maxx + ( maxw - imgw ) / 2, maxy + maxh - imgh, imgw, imgh, this );
						break;

					case PICTURE_TOPLEFT:

							g.drawImage( picture, maxx, maxy, imgw, imgh, this );
						break;

					case PICTURE_TOPRIGHT:

							g.drawImage( picture, maxx + maxw - imgw, maxy, imgw, imgh, this );
						break;

					case PICTURE_BOTTOMLEFT:

							g.drawImage( picture, maxx, maxy + maxh - imgh, imgw, imgh, this );
						break;

					case PICTURE_BOTTOMRIGHT:

							g.drawImage( picture, maxx + maxw - imgw, maxy + maxh - imgh, imgw, imgh, this );
						break;
				}

			}

		}

		public java.awt.Color getBkgdColor()
		{
			return backgroundColor;
		}

		/**
		 * Changes only the colour that paintBackground floods; backgroundClrId and the Swing
		 * background stay as they were, and nothing is repainted here.
		 */
		public void setBkgdColor( int bg )
		{
			if( bg != -1 )
				backgroundColor = app.getColor( bg );
			else
				backgroundColor = app.getBackgroundColor();
		}

		/**
		 * Builds an opaque pixel array of formWidth by formHeight in horizontal bands, starting at
		 * foregroundColor on the top band and moving each channel towards backgroundColor by one
		 * steps-th of the difference per band.
		 */
		private void createGradientPicture()
		{
      // Step count is half the current height, capped at 255; e.g. 300 rows give 150 steps.
      int steps = (Math.min(getSize().height/2,255));

			// Rows per band are rounded up: 600 / 255 gives 3, so 200 bands fill the
			// form.
			int stepHeight = ( getSize().height + steps - 1 ) / steps;

			int dRed = foregroundColor.getRed() - backgroundColor.getRed();
			int dGreen = foregroundColor.getGreen() - backgroundColor.getGreen();
			int dBlue = foregroundColor.getBlue() - backgroundColor.getBlue();

			// Channels are kept scaled by steps so the per-band change needs no fractions: red
			// going from 200 to 0 over 100 steps gives band 0 as 20000/100 = 200 and band 1 as
			// 19800/100 = 198.
			int red = foregroundColor.getRed() * steps;
			int green = foregroundColor.getGreen() * steps;
			int blue = foregroundColor.getBlue() * steps;

			int arr[] = null;

			arr = new int[ formWidth * formHeight ];

			// Create the image in memory, one colour band per step

			int pos = 0;

			for( int row = 0; row < formHeight; row += stepHeight )
			{
				// The bound row + p < formHeight stops the last band at the bottom edge, so pos
				// never passes the end of the array.
				for( int p = 0; p < stepHeight && row + p < formHeight; p++ )
					for( int c = 0; c < formWidth; c++ )
						arr[ pos++ ] = ( 255 << 24 ) | ( ( red / steps ) << 16 ) | ( ( green / steps ) << 8 ) | ( blue / steps );

				red -= dRed;
				green -= dGreen;
				blue -= dBlue;
			}

			// MemoryImageSource reads the array row by row with scan width formWidth; the image is
			// cached in picture.
			picture = createImage( new java.awt.image.MemoryImageSource( formWidth, formHeight, ColorModel.getRGBdefault(), arr, 0, formWidth ) );
		}

		public int getFormId()
		{
			// Adds TEMPLATEOFFSET only while template is true; setupForm clears it, so the same
			// form then reports its plain id.
			return formId + ( template == true ?TEMPLATEOFFSET:0 );
		}

		public boolean isTemplate()
		{
			return template;
		}

		public void setAsTemplate()
		{
			template = true;
		}

		/**
		 * Turns a template into a concrete form: replaces the id, text ids and style and records
		 * the current child count for getNumTemplateCtrls. Unlike setStyle, it leaves the picture
		 * cache as it is.
		 */
		public void setupForm( 	int newFormId, 
														int newTextId, 
														int newSecondaryId,
														int newStyle )
		{
			formId = newFormId;
			template = false;
			textId = newTextId;
			secondaryId = newSecondaryId;
			style = newStyle;
			templateCtrlCount = getComponentCount();
		}

		public int getNumTemplateCtrls()
		{
				return templateCtrlCount;
		}

		/**
		 * Inserts at index 0; Swing paints the lowest index last, so each newly added control
		 * appears above the earlier ones.
		 */
		public void Add( Component c )
		{
			// Add a Component to the Form

			add( c, 0 );
		}

		public void setLangString( double id )
		{
			// The cast truncates, e.g. 3.9 becomes 3.
			textId = ( int )id;
			repaint();
		}

		/**
		 * Looks the table up through the context's data manager; any exception is printed and
		 * turned into a null result, so callers must check for null.
		 */
		public DataRef GetTableProxy( int tableInx )
		{
			DataRef dr = null;

			try
			{
				dr = app.GetDataManager().GetDataRef( tableInx );
			}
			catch( Exception e )
			{
				e.printStackTrace();
				dr = null;
			}

			return dr;
		}

		public void setText( String s )
		{
			repaint();
		}

		public void size( int w, int h )
		{
			// Keeps the current location; the cached formWidth and formHeight are refreshed so the
			// gradient matches the new bounds.
			this.setBounds( getLocation().x, getLocation().y, w, h );
			formWidth = getSize().width;
			formHeight = getSize().height;
		}

		/**
		 * Double overloads truncate toward zero before delegating.
		 */
		public void size( double w, double h )
		{
			size( ( int )w, ( int )h );
		}

		public void move( int x, int y )
		{
			// Keeps the current size and refreshes the cached left and top.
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
			// Set the language string

			setLangString( textId );

			// Do update on all components

			int count = getComponentCount();

			// Each child is cast without a catch, so here, unlike init, every child must implement
			// JSObject or a ClassCastException escapes.
			for( int i = 0; i < count; i++ )
			{
				( ( JSObject )getComponent( i ) ).update();
			}

		}

		public int getType()
		{
			return 0;
		}

		public String getTypeName()
		{
			return "Form";
		}

		public int getId()
		{
			return id;
		}

		public void getFocus()
		{
			requestFocus();
		}

		public Component[] getTabbableComponents()
		{
			return null;
		}

		// J Specific methods

		public void useColor( double r, double g )
		{
			// Sets the master foreground or background colors

			if( g == 0 )
				foregroundColor = app.getColor( r );
			else
			{
				// A non-zero g selects the background, which is also pushed to Swing; neither
				// branch updates the stored colour ids.
				backgroundColor = app.getColor( r );
				setBackground( backgroundColor );
			}

			repaint();
		}

		public void useStyle( int s )
		{
			// Unlike setStyle, leaves picture and pictureLoadFailed untouched, so an image cached
			// for the previous style keeps being drawn with the new placement.
			style = s;
			repaint();
		}

		public void writeToCSVFile()
		{
			// Writes six values and an end-of-line in the order style, textId, secondaryId, id,
			// foreground, background; readFromCSVFile must read them in this order.
			app.writeToCSVFile( ( new Integer( style ) ).toString() );
			app.writeToCSVFile( ( new Integer( textId ) ).toString() );
			app.writeToCSVFile( ( new Integer( secondaryId ) ).toString() );
			app.writeToCSVFile( ( new Integer( id ) ).toString() );
			// Masking with 0xFFFFFF drops the alpha byte: opaque red, getRGB 0xFFFF0000, is
			// written as 16711680.
			app.writeToCSVFile( Integer.toString( foregroundColor.getRGB() & 0xFFFFFF ) );
			app.writeToCSVFile( Integer.toString( backgroundColor.getRGB() & 0xFFFFFF ) );
			app.writeEOLToCSVFile();
		}

		public void readFromCSVFile()
		{
			// Loads the next record before the fields are read in the order writeToCSVFile wrote
			// them.
			app.getLineFromCSVFile();
			style = app.readIntFromCSVFile();
			textId = app.readIntFromCSVFile();
			secondaryId = app.readIntFromCSVFile();
			id = app.readIntFromCSVFile();
			// new Color(int) ignores the upper byte and gives an opaque colour; the colour ids and
			// the Swing background are not changed.
			foregroundColor = new java.awt.Color( app.readIntFromCSVFile() );
			backgroundColor = new java.awt.Color( app.readIntFromCSVFile() );
		}

		public String getText()
		{
			return app.getLangString( textId );
		}

		public void addPicture( String picture )
		{
			// Only records the path; the image is loaded on a later paint, and an already cached
			// picture is not replaced.
			picturePath = new String( picture );
		}

		public String getPicture()
		{
			return picturePath;
		}

		// Persistence interface

		public void save()
		{
		}

		public void saveState()
		{
			// Stores a marker under (formId, -1, 0) before each child saves under formId;
			// restoreState checks that marker.
			app.setStateInfo( formId, -1, 0, new Integer( 1 ) );

			int count = getComponentCount();

			for( int i = 0; i < count; i++ )
			{
				( ( JSObject )getComponent( i ) ).saveState( formId );
			}
		}

		public void restoreState()
		{
			int count = getComponentCount();

			// Without the marker no child is restored, so a form that never saved keeps its
			// controls as they are.
			if( app.getStateInfo( formId, -1, 0 ) == null )
			{
				return;
			}

			for( int i = 0; i < count; i++ )
			{
				( ( JSObject )getComponent( i ) ).restoreState( formId );
			}
		}

		public void show()
		{
			super.show();
		}

		public void hide()
		{
			super.hide();
		}

		public void enable()
		{
			super.enable();
		}

		public void disable()
		{
			super.disable();
		}

		public int getForegroundClrId()
		{
			return foregroundClrId;
		}

		public int getBackgroundClrId()
		{
			return backgroundClrId;
		}

		public void setForegroundClrId( int c )
		{
			// Resolves the id the same way as the constructor and applies it to Swing; no repaint
			// is requested.
			foregroundClrId = c;

			if( foregroundClrId != -1 )
			foregroundColor = app.getColor( foregroundClrId );
			else
				foregroundColor = app.getForegroundColor();

			setForeground( foregroundColor );
		}

		public void setBackgroundClrId( int c )
		{
			backgroundClrId = c;

			if( backgroundClrId != -1 )
			backgroundColor = app.getColor( backgroundClrId );
			else
				backgroundColor = app.getBackgroundColor();

			setBackground( backgroundColor );
		}

		public void setStyle( int s )
		{
			// Only a real change of style clears the cache and the failure flag, so the next paint
			// reloads or regenerates the picture; setting the same style keeps it.
			if( s != style )
			{
				picture = null;
				pictureLoadFailed = false;
			}
			style = s;
			repaint();
		}

		public int getStyle()
		{
			return style;
		}

		public String getGennySetupCode()
		{
			// Returns a one-line script call that re-adds the picture, e.g. name form1 and path
			// logo.bmp give form1.addPicture( "logo.bmp" );, or null when there is no path.
			// String.valueOf turns an unset name into the text null.
			String retStr = null;

			if( picturePath != null && picturePath.length() > 0 )
			{
				StringBuffer buff = new StringBuffer( String.valueOf( getName() ) );
				buff.append( ".addPicture( \"" ).append( picturePath ).append( "\" );" );
				retStr = new String( buff );
			}
			return ( retStr );
		}

		/**
		 * Lifecycle hooks report to respondToEvent with child id -1 and event codes 0, 1, 2 and 6;
		 * respondToEvent here does nothing and returns 0.
		 */
		public void onCreation()
		{
			respondToEvent( -1, 0 );
		}

		public void onDestruction()
		{
			respondToEvent( -1, 1 );
		}

		public void onActivation()
		{
			respondToEvent( -1, 2 );
		}

		public void onExit()
		{
			respondToEvent( -1, 6 );
		}

		protected void finalize() throws Throwable
		{
			// Fires the destruction event when the collector finalises the form, then defers to
			// the superclass.
			onDestruction();
			super.finalize();
		}

		public int respondToEvent( int childId, int eventId )
		{
			return 0;
		}

		void writeObject( java.io.ObjectOutputStream oos ) throws java.io.IOException
		{
			oos.defaultWriteObject();
		}

		void readObject( java.io.ObjectInputStream oos ) throws java.io.IOException, java.lang.ClassNotFoundException
		{
			oos.defaultReadObject();
		}

		public void setId( int id )
		{
			// id starts at -1, is reset to -1 by the constructor, and is set here or by
			// readFromCSVFile.
			this.id = id;
		}

	}
