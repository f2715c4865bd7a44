package Asd.Viewer;

import Asd.Jmf.Jmf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * Picture component for a form. Bitmap frames are held in a JAnimation; names containing ".jmf" or
 * ".wmf" are loaded through the Jmf superclass instead.
 */
public class JPicture extends Jmf
	implements JSObject, Serializable {
	// Variables and flags
    private int             langStringId = -1;
    private int             helpStringId = -1;
    private int             id           = -1;
    private int             style        = 0;
    // Color
    private Color           backgroundColor = new Color(255, 255, 255);
    private Color           foregroundColor = new Color(0, 0, 0);
    private int             foregroundClrId = 1; 
    private int             backgroundClrId = 0;

    /**
     * Created lazily by init, addPicture, setImage or readFromCSVFile. first, next, setIndex,
     * getIndex, start, stop and saveState use it directly, so they require one of those to have
     * run first.
     */
    private JAnimation      animation = null;
    /**
     * Set by init when it had to fall back to "clogo.png". Cleared whenever an image with any
     * other name is added.
     */
    private boolean         usingDefaultLogo = false;
    private String			imagePath = null;

    /**
     * Not serialized. After deserialization it stays null until bind() is called, and every method
     * that reaches the context needs it.
     */
    private transient AViewerContext context = null;

    /**
     * Cached copies of the bounds. width and height also size the JAnimation when it is created,
     * so they must be set before that happens.
     */
    private int     		x, y, width, height;

    int                     numPictures = 0;

    /**
     * Fixed so that already serialized pictures stay readable; changing it makes them fail to
     * deserialize.
     */
    static final long serialVersionUID = -2876899385795417949L;

    //----------------------------------------------------
    // Constructors / Destructors
    //----------------------------------------------------
    public JPicture () {
        super(false);
    }
    
    /**
     * A colour id of -1 selects the context's default colour; any other id is looked up in the
     * context's colour table.
     */
    public JPicture (AViewerContext context, int id, int x, int y, int width, int height, 
                     int foregroundClrId, int backgroundClrId, int fontId, int langStringId,
                     int helpStringId, int style) {
        super(false);
        this.context    	= context;
        this.langStringId   = langStringId;
        this.helpStringId   = helpStringId;
        this.style          = style;
        this.foregroundClrId= foregroundClrId;
        this.backgroundClrId= backgroundClrId;

        if (this.foregroundClrId != -1)
            foregroundColor = context.getColor(this.foregroundClrId);
        else foregroundColor = context.getForegroundColor();
        if (this.backgroundClrId != -1)
            backgroundColor = context.getColor(this.backgroundClrId);
        else backgroundColor = context.getBackgroundColor();

        // The bounds are applied first and the same values are cached below, so the fields start
        // out equal to the component's bounds.
        this.setBounds(x, y, width, height);
        
        this.id     = id;
        
        this.x      = x;
        this.y      = y;
        this.width  = width;
        this.height = height;

        // Only the background is pushed to the component here; the foreground colour is kept in
        // its field.
        this.setBackground(backgroundColor);
    }

    /**
     * Pictures are never part of the keyboard focus order.
     */
    public boolean isFocusTraversable(){ return( false ); }
    
    /**
     * A fixed 10x10 hint. The real size always comes from setBounds.
     */
    public Dimension getPreferredSize(){ return( new Dimension(10, 10) ); }

    //----------------------------------------------------------------------
    //  saveState() stores the state of the object in the current context
    //  to be saved in the sessionContext.
    //----------------------------------------------------------------------
    public void saveState(int i) {
        // For JPicture the state information is the animation index.
        context.setStateInfo(i, id, 0, new Integer(animation.getIndex()));
    }

    //----------------------------------------------------------------------
    //  restoreState() restores the state of the object from the current
    //  context.
    //----------------------------------------------------------------------
    public void restoreState(int i) {
        // For JPicture the state information is the animation index.
        this.setIndex( ((Integer)context.getStateInfo(i, id, 0)).intValue());
    }

    //----------------------------------------------------------------------
    //  paint() draws the current image, or an outline of the bounding box
    //  when there is no image.
    //----------------------------------------------------------------------
    public void paint(Graphics g){
    	// Any exception thrown while drawing is discarded, so a bad frame leaves the area
    	// unpainted rather than propagating out of paint.
    	try {
        int topL = 0;
        int topT = 0;
        int botR = 0;
        int botB = 0;
        if( usingDefaultLogo ){
        	topL = 0;
        	topT = 0;
        	botR = getSize().width;
        	botB = getSize().height;
        }
 		// drawRect spans width+1 pixels, so the outline uses size minus one to stay inside the
 		// component. For example, width 100 gives 99, the last visible column.
 		botR = getSize().width - 1;
    	botB = getSize().height - 1;

        // Priority order: Jmf content first, then the current bitmap frame at the origin, and the
        // bounding outline only when there is nothing to show.
        if (animation != null && animation.isJmfImage())
        	super.paint(g);
        else if (animation != null && animation.getNumImages() != 0)
        	animation.displayImage(g, 0, 0);
        else g.drawRect(0, 0, botR, botB);
    	} catch ( Exception e ){}
    }

    //----------------------------------------------------------------------
    //  init():
    //----------------------------------------------------------------------
    public void init() throws IOException {
        // The animation fills the whole component, using the cached width and height.
        if( animation == null )
            animation = new JAnimation(context, this, 0, 0, width, height);

        // With no images, the default logo is added at index 0. The flag is set after addPicture
        // because addPicture only ever clears it.
        if( animation.getNumImages() == 0 ){
            addPicture(0, "clogo.png" );
            usingDefaultLogo = true;
        }
        
        animation.run();
    }

    /**
     * Re-attaches the transient context. This must happen after deserialization and before
     * anything that uses context.
     */
    public void bind (AViewerContext context){
    	this.context = context;
    }

    //----------------------------------------------------------------------
    //  setLangString() sets the index into the array of language strings
    //  for the application.
    //----------------------------------------------------------------------
    public void setLangString(double langStringIdx) {
        // The cast truncates toward zero: 3.9 becomes 3 and -0.5 becomes 0.
        langStringId = (int) langStringIdx;
        super.repaint();
    }

    //----------------------------------------------------------------------
    // size() changes the width and height of a picture object.
    //----------------------------------------------------------------------
    public void size(int width, int height){
        // Keeps the current location. The fields are read back from getSize so that they hold what
        // the component actually took.
        setBounds(getLocation().x, getLocation().y, width, height);
        this.width = getSize().width;
        this.height = getSize().height;
    }
    
    //----------------------------------------------------------------------
    // size() changes the width and height of a picture object.  The doubles
    // are cast to ints.
    //----------------------------------------------------------------------
    public void size(double width, double height) {
        // The casts truncate, so 99.7 x 40.2 becomes 99 x 40.
        size((int) width, (int) height);
    }


    //----------------------------------------------------------------------
    // move() changes the position of a picture object.
    //----------------------------------------------------------------------
    public void move(int x, int y){
        // Keeps the current size and caches the resulting location.
        setBounds(x, y, getSize().width, getSize().height);
        this.x = getLocation().x;
        this.y = getLocation().y;	  
    }

    //----------------------------------------------------------------------
    // move() changes the position of a picture object.  The doubles are
    // cast to ints.
    //----------------------------------------------------------------------
    public void move(double x, double y) {
        move((int) x, (int) y);
    }

    //----------------------------------------------------------------------
    //  update() refreshes the picture object.
    //----------------------------------------------------------------------
    public void update(){
    	this.repaint();
    }
    
    /**
     * Calls paint directly and skips AWT's default background fill, so the previous frame is not
     * cleared before the new one is drawn.
     */
    public void update(Graphics o){
        this.paint(o);
    }

    //----------------------------------------------------------------------
    //  getType()/getTypeName() return the object's type information.
    //----------------------------------------------------------------------
    public int getType() { return(Picture); }
    public String getTypeName() { return("Picture"); }

    //----------------------------------------------------------------------
    //  getId() returns the object's id.
    //----------------------------------------------------------------------
    public int getId() { return(id); }

    //----------------------------------------------------------------------
    // getFocus() asks for focus for a picture object.
    //----------------------------------------------------------------------
    public void getFocus(){ this.requestFocus(); }  

    //----------------------------------------------------------------------
    // setFocus() asks for focus for a picture object.
    //----------------------------------------------------------------------
    public void setFocus(){ this.requestFocus(); }

    //----------------------------------------------------------------------
    //  useColor():
    //  Updates foreground or background color of a picture object
    //  using the colorId stored in the context color vector.
    //----------------------------------------------------------------------
    public void useColor(double colorIdx, double target) {
 		// target == 0 then set the foreground color
		// otherwise set the background color
        if ( target == 0 ) 
            foregroundColor = context.getColor(colorIdx);
        else backgroundColor = context.getColor(colorIdx);

        // Only the colour fields change here; nothing is re-applied to the component before the
        // repaint. Any target other than exactly 0, including 0.5, selects the background.
        super.repaint();
    }

    //---------------------------------------------------------------------
    //  useStyle():
    //  Updates the style and calls repaint to refresh the object
    //---------------------------------------------------------------------
    public void useStyle(int inStyle) { 
        style = inStyle; 
  	    super.repaint();
    }
    
    //---------------------------------------------------------------------
    //  writeToCSVFile():
    //  	Writes the object to the CSVFile.
    //---------------------------------------------------------------------
    public void writeToCSVFile() {
        // First line: style, language id, help id, id, foreground and background. Then the image
        // count and each image value, with an end of line after each image.
        context.writeToCSVFile((new Integer(style)).toString());
        context.writeToCSVFile((new Integer(langStringId)).toString());
        context.writeToCSVFile((new Integer(helpStringId)).toString());
        context.writeToCSVFile((new Integer(id)).toString());
        context.writeToCSVFile((new Integer(foregroundColor.getRGB())).toString());
        context.writeToCSVFile((new Integer(backgroundColor.getRGB())).toString());
        context.writeEOLToCSVFile();
        // With no animation, a count of 0 is written and no image lines follow.
        if (animation == null) context.writeToCSVFile("0");
        else {
            int numImages = animation.getNumImages();
            context.writeToCSVFile((new Integer(numImages)).toString());
            context.writeEOLToCSVFile();
            for (int i = 0; i < numImages; i++) {
                context.writeToCSVFile(animation.getValue(i));
                context.writeEOLToCSVFile();
            }
        }
    }

    //---------------------------------------------------------------------
    //  readFromCSVFile():
    //---------------------------------------------------------------------
    public void readFromCSVFile() {
  	    context.getLineFromCSVFile();
	    style = context.readIntFromCSVFile();
        langStringId = context.readIntFromCSVFile();
        helpStringId = context.readIntFromCSVFile();
        id = context.readIntFromCSVFile();
        foregroundColor = new Color(context.readIntFromCSVFile());
        backgroundColor = new Color(context.readIntFromCSVFile());
        // Existing frames are purged first so a reload does not append to old images.
        if (animation != null) animation.purge();
        context.getLineFromCSVFile();
        int numImages = context.readIntFromCSVFile();
        // A count of 0 or less leaves the animation purged, or null if it never existed.
        if (numImages > 0) {
           if( animation == null )
                animation = new JAnimation(context, this, 0, 0, width, height);
            for (int i = 0; i < numImages; i++) {
                context.getLineFromCSVFile();
                String name = context.readFromCSVFile();
                // Empty names are skipped but i still advances, so later images keep their
                // recorded positions.
                if (!"".equals(name)) {
	                animation.add(i, name);
	                if( name.compareTo("clogo.png") != 0 )
	                	usingDefaultLogo = false;
	            }
            }
        }
    }

    //---------------------------------------------------------------------
    //  addPicture() adds an image to the Picture object.  .jmf and .wmf
    //  files are loaded from the bitmaps folder.
    //---------------------------------------------------------------------
    public void addPicture(int idx, String image) {
    	// Make sure that the JAnimation object has been created.
        if( animation == null )
            animation = new JAnimation(context, this, 0, 0, width, height);
    	// The match is case-insensitive and anywhere in the name, so "Map.WMF" goes to the Jmf
    	// branch. In that branch idx is not used.
    	if( image.toLowerCase().indexOf(".jmf") < 0 &&
    		image.toLowerCase().indexOf(".wmf") < 0 ){
	        // Adding "clogo.png" keeps usingDefaultLogo unchanged; any other name clears it.
	        animation.add(idx, image);
	        if( image.compareTo("clogo.png") != 0 )
	        	usingDefaultLogo = false;
        } else {
        	// Clears earlier Jmf content so only one such file is loaded at a time.
        	super.reset();
		    // The name is placed under bitmaps/: "map.wmf" becomes "bitmaps/map.wmf".
		    imagePath = new String("bitmaps/" + image);
		    try {
		    	// Not standalone: the path is resolved against the document base. Standalone: the
		    	// path is appended to the root path, so root "C:/app/" gives
		    	// "file:/C:/app/bitmaps/map.wmf". Load errors are ignored and imagePath stays set.
		    	if( !context.isStandalone() )
		            super.addUrl(new URL(context.getDocumentBase(), imagePath));
        		else super.addURL("file:/" + new String(context.getRootPath()) + imagePath);
		    } catch (Exception ex) { }
        }
    }

    //---------------------------------------------------------------------
    //  pictureList methods:
    //---------------------------------------------------------------------
    public void first() { animation.first(); }
    public void prev() { animation.prev(); }
    public void next() { animation.next(); }
    public void last() { animation.last(); }
    public void remove(int idx) { animation.remove(idx); }
    public void setIncrement(int inc) { animation.setIncrement(inc); }
    
    //---------------------------------------------------------------------
    // setIndex; Changes the image that the picture object is displaying.
    //---------------------------------------------------------------------
    public void setIndex(int index) { animation.setIndex(index); }

    //---------------------------------------------------------------------
    // setPictureIndex changes the image inside the picture object.
    //---------------------------------------------------------------------
    public void setPictureIndex(int index) { animation.setIndex(index); }  
    //---------------------------------------------------------------------
    // setIndex; Changes the image that the picture object is displaying using
    // a string as the index.  The value of the String object is converted 
    // into an int.
    //---------------------------------------------------------------------
    public void setIndex(String indx){ 
        // Parsed as a double and then truncated, so "2.7" selects index 2. Text that is not a
        // number throws NumberFormatException.
        Double d = new Double(indx);
        animation.setIndex(d.intValue());
    }
    //---------------------------------------------------------------------
    // setIndex; Changes the image that the picture object is displaying.
    //---------------------------------------------------------------------
    public void setIndex(Var k){ animation.setIndex(k.intValue()); }

    //---------------------------------------------------------------------
    // setIndex; Changes the image that the picture object is displaying.
    // Genny doubles are cast to ints.
    //---------------------------------------------------------------------
    public void setIndex(double i){ animation.setIndex((int) i); }

    public void setValue(int idx, String value) {
    	// The lowercased name is used for the Jmf path, while the value passed to the animation
    	// keeps its original case.
    	String tmpImage = new String(value.toLowerCase());
        if( tmpImage.indexOf(".jmf") >= 0 ||
        	tmpImage.indexOf(".wmf") >= 0) {
        	super.reset();
	        imagePath = new String("bitmaps/" + tmpImage.toLowerCase());
	        try {
	        	if( !context.isStandalone() )
	                super.addUrl(new URL(context.getDocumentBase(), imagePath));
	        	else super.addURL("file:/" + new String(context.getRootPath()) + imagePath);
	        } catch (IOException ex) {
	            // MalformedURLException is an IOException, so a bad URL also lands here. The empty
	            // path then keeps getGennySetupCode from emitting setImage.
	            imagePath = "";
	        }
        }
        // Runs for every value, including .jmf and .wmf names, so the animation must already
        // exist.
        animation.setValue(idx, value);
    }

    //---------------------------------------------------------------------
    //  start() and stop() run or stop the animation.
    //---------------------------------------------------------------------
    public void start(){ animation.startAnimation(); }
    
    public void stop() { 
		animation.stopAnimation();
    }

    //---------------------------------------------------------------------
    //  method show() and hide() overwrite parent methods.
    //---------------------------------------------------------------------
    public void show() { 
    	super.show(); 
    }
    public void hide() {
        // Repaint the parent so the area under the picture is redrawn.
        super.hide();
    	// Requires a parent; a picture that is not yet added throws here.
    	getParent().repaint();
    }

    //---------------------------------------------------------------------
    //  method enable() and disable() overwrite parent methods.
    //---------------------------------------------------------------------
    public void enable() { super.enable(); }
    public void disable() { super.disable(); }

    /**
     * Timer ticks are reported to the parent form as event 0 for this id. A parent that is not a
     * JForm throws ClassCastException.
     */
    public void onTimerTick()	{
	    ((JForm) this.getParent()).respondToEvent(id, 0);
    }

    void writeObject (ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
    }

    void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
    }

    public void setId(int newId) { id = newId; }

    //----------------------------------------------------------------------
    //  getHelpStringId():
    //----------------------------------------------------------------------
    public void setHelpStringId(int helpStringId) { this.helpStringId = helpStringId; }
    public int getHelpStringId() { return(helpStringId); }

    //----------------------------------------------------------------------
    //  get/set Color ids and color:
    //----------------------------------------------------------------------
    public int getForegroundClrId(){ return( foregroundClrId ); }
    public int getBackgroundClrId(){ return( backgroundClrId ); }
    /**
     * -1 falls back to the context's foreground colour, and the result is applied to the
     * component.
     */
    public void setForegroundClrId(int i){ 
    	foregroundClrId = i;
        if (foregroundClrId != -1)
            foregroundColor = context.getColor(foregroundClrId);
        else foregroundColor = context.getForegroundColor();
    	setForeground(foregroundColor);
    }
    /**
     * Unlike the constructor, -1 here means plain white rather than the context's background
     * colour.
     */
    public void setBackgroundClrId(int i){ 
    	backgroundClrId = i;
        if (backgroundClrId != -1)
            backgroundColor = context.getColor(backgroundClrId);
        else backgroundColor = Color.white;
        	setBackground(backgroundColor);
    }

    //----------------------------------------------------------------------
    //  setStyle() and getGennySetupCode() methods are used to create the 
    //  strings which Genny uses to store the various styles and 
    //  properties of each object in the Asd mode.
    //----------------------------------------------------------------------
    public void setStyle( int i ) {
        style = i;
        this.repaint();
    }

    public int getStyle(){ return( style ); }

   	/**
   	 * Emits one addPicture call per frame, joined by a newline and two tabs. Directories are
   	 * stripped: "img/a/b.png" becomes "b.png". While an animation exists, imagePath is ignored,
   	 * even if the animation has zero frames.
   	 */
   	public String getGennySetupCode() {
        String ret = new String();
        if(animation != null ) {
 	        int numImages = animation.getNumImages();
	        for (int i = 0; i < numImages; i++) {
    			if( i > 0 ) ret += "\n\t\t";
                String v = animation.getValue(i).toString();
                v = v.substring(v.lastIndexOf('/')+1);
	            ret = new String(ret + getName() + ".addPicture( " + i + ", \"" + v + "\" );");
	        }
        } else if( imagePath != null && imagePath.length() > 0 ) {
            // Only reached without an animation. The full "bitmaps/..." path is emitted.
            ret = new String(getName() + ".setImage( \"" + imagePath + "\" );");
        }
        return( ret );
    }

    //----------------------------------------------------------------------
    //  getIncrement(), getIndex(), getPictureIndex(), getImage() and
    //  setImage() are property methods for animation index and image.
    //----------------------------------------------------------------------
    public int getIncrement() {
 		return(animation.getIncrement());
	}
    public int getIndex() {
 		return(animation.getIndex());
	}
    public int getPictureIndex() {
 		return(animation.getIndex());
	}
    public String getImage() {
        // Returns the file name after the last '/'. An empty value or a single space gives "".
        String v = animation.getValue(animation.getIndex()).toString();
        if( v.length() > 0 && v.compareTo(" ") != 0 )
        	return( v.substring(v.lastIndexOf('/')+1) );
        return( new String("") );
    }
   	public void setImage(String s) {
        // Make sure that the JAnimation object has been created.
        if( animation == null )
            animation = new JAnimation(context, this, 0, 0, width, height);
        // Uses the current index. For .jmf or .wmf names the animation is still created, but the
        // file goes to the Jmf superclass.
        addPicture(animation.getIndex(), s);
    }

}
