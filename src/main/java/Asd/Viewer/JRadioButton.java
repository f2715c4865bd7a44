package Asd.Viewer;

import java.awt.Color;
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

/**
 * Swing radio button for a form. Clicks, mouse entry, exit and movement are reported to the parent
 * JForm as events 0, 1, 2 and 3 for this id.
 */
public class JRadioButton extends javax.swing.JRadioButton 
	implements JSObject, Serializable {

    // Variables and flags
    private int         	langStringId = -1;
    private int         	helpStringId = -1;
    private int         	id           = -1;
    private int         	fontId		 = -1;
    private int             style        = 0;
    // Color
    private Color           backgroundColor = new Color(255, 255, 255);
    private Color           foregroundColor = new Color(0, 0, 0);
    private int             foregroundClrId = 1; 
    private int             backgroundClrId = 0;

    private int     		x, y, width, height;
	/**
	 * Not serialized. After deserialization it is null until bind() is called, and setText, colour
	 * and font changes all need it.
	 */
	private transient AViewerContext context = null;

    /**
     * Fixed so that already serialized buttons stay readable.
     */
    static final long serialVersionUID = 7512010051120822963L;

    // used to allow a radioButton to respond to events
    class ActionHandler implements ActionListener {
	    public void actionPerformed(ActionEvent ae) {
	        JRadioButton theRadioButton = (JRadioButton) ae.getSource();
	        theRadioButton.onButtonClicked();
	    }
    }

    // used to allow a radiobutton to respond to mouse events
    class MouseEventHandler extends MouseAdapter {
        public void mouseEntered(MouseEvent e) { 
	        JRadioButton theRadioButton = (JRadioButton) e.getSource();
		    theRadioButton.onMouseEnter();
	    }
	    
	    public void mouseExited (MouseEvent e) { 
            JRadioButton theRadioButton = (JRadioButton) e.getSource();
		    theRadioButton.onMouseExit();
	    }
    }

    // used to allow a radiobutton to respond to mouse motion events
    class MouseMotionEventHandler extends MouseMotionAdapter {
        public void mouseMoved(MouseEvent e) {
	        JRadioButton theRadioButton = (JRadioButton) e.getSource();
            theRadioButton.onMouseMove();
        }
	}

    //----------------------------------------------------
    // Constructors / Destructors
    //----------------------------------------------------
    public JRadioButton() {
        initListeners();
    }
    
    public JRadioButton(AViewerContext context, int id, int x, int y, int width, int height, 
                        int foregroundClrId, int backgroundClrId, int fontId, int langStringId,
                        int helpStringId, int style) {
		super();
        // Assigned before anything else because the overridden setText and the font and colour
        // lookups below all go through the context.
        this.context    	= context;
        this.langStringId   = langStringId;
        this.helpStringId   = helpStringId;
        this.style          = style;
        this.fontId		    = fontId;
        
        // -1 keeps the default Swing font.
        if (this.fontId != -1) this.setFont(this.context.getFont(this.fontId));

        this.foregroundClrId= foregroundClrId;
        this.backgroundClrId= backgroundClrId;

        if (this.foregroundClrId != -1)
            foregroundColor = context.getColor(this.foregroundClrId);
        else foregroundColor = context.getForegroundColor();

        if (this.backgroundClrId != -1)
            backgroundColor = context.getColor(this.backgroundClrId);
        else backgroundColor = context.getBackgroundColor();
        // The label goes through the overridden setText and gets CRLF substitution. The tooltip is
        // set only when its string is non-empty.
        setText(context.getString(langStringId));
        String toolTip = context.getString(helpStringId);
        if (toolTip.length() > 0)
            setToolTipText(toolTip);


        this.setBounds(x, y, width, height);

        this.id     = id;
        
        this.x      = x;
        this.y      = y;
        this.width  = width;
        this.height = height;

        this.setBackground(backgroundColor);
        this.setForeground(foregroundColor);
        // Done last in both constructors. Each call adds another set of listeners, so a second
        // call would report every event twice.
        initListeners();
    }

    private void initListeners(){
    	this.addActionListener(new ActionHandler());
    	this.addMouseListener(new MouseEventHandler());
    	this.addMouseMotionListener(new MouseMotionEventHandler());
    }
   
    /**
     * Unlike pictures, radio buttons take part in keyboard focus.
     */
    public boolean isFocusTraversable(){ return( true ); }
    
    /**
     * A fixed 100x25 hint; the actual size comes from setBounds.
     */
    public Dimension getPreferredSize(){ return( new Dimension(100, 25) ); }

    //----------------------------------------------------------------------
    //  saveState() stores the state of the object in the current context
    //  to be saved in the sessionContext.
    //----------------------------------------------------------------------
    public void saveState(int i) {
        // Slot 0 holds the language string id and slot 1 the selection state.
        context.setStateInfo(i, id, 0, new Integer(langStringId));
		// radio button is checked or not
		context.setStateInfo(i, id, 1, new Boolean(isSelected()));
    }

    //----------------------------------------------------------------------
    //  restoreState() restores the state of the object from the current
    //  context.
    //----------------------------------------------------------------------
    public void restoreState(int i) {
        // Expects an Integer in slot 0 and a Boolean in slot 1, as written by saveState. The label
        // is set through super.setText, so no CRLF substitution is applied.
        langStringId = ((Integer)context.getStateInfo(i, id, 0)).intValue();
        super.setText(context.getString(langStringId));
		setSelected(((Boolean)context.getStateInfo(i, id, 1)).booleanValue());
    }

	/**
	 * Does nothing for radio buttons.
	 */
	public void addPicture(String path) { }

    //----------------------------------------------------------------------
    //  init():
    //----------------------------------------------------------------------
    public void init() throws IOException {
    	// Style bit 0x04 makes the background follow the parent form's colour. The parent must be
    	// a JForm, so this needs the button already added to its form.
    	if ((style & 0x04) != 0)
    		super.setBackground(((JForm) this.getParent()).getBkgdColor());    	
    }

    public void bind(AViewerContext context) {
        this.context = context;
    }

    //----------------------------------------------------------------------
    //  setCheckboxGroup() adds this radio button to the given button group.
    //----------------------------------------------------------------------
    public void setCheckboxGroup(ButtonGroup group) {
       // The ButtonGroup keeps at most one of its members selected.
       group.add(this);
    }

    //----------------------------------------------------------------------
    //  setLangString() sets the index into the array of language strings
    //  for the application and updates the label.
    //----------------------------------------------------------------------
    public void setLangString(double langStringIdx) {
		langStringId = ( int ) langStringIdx;

        // Without a bound context, only the id is stored; the label updates on the next call after
        // bind.
        if( context != null )
            super.setText(context.DoCRLFSubstitution(context.getLangString(langStringId)));
        super.repaint();
    }
    /**
     * Requires a bound context.
     */
    public void setText(String text){
        super.setText(context.DoCRLFSubstitution(text));
    }
    
    public void setText( Object t ) {
    	setText( t.toString() );
    }

    //---------------------------------------------------------------------
    //  calls the event handler method for that button...
    //---------------------------------------------------------------------
    public void reEvaluate() {
        // Reports a click to the form without changing the selection.
        onButtonClicked();
    }

    //---------------------------------------------------------------------
    //  size() changes the width and height of a radio button object.
    //---------------------------------------------------------------------
    public void size(int width, int height) {
        setBounds(getLocation().x, getLocation().y, width, height);
        this.width = getSize().width;
        this.height = getSize().height;
    }

    //---------------------------------------------------------------------
    //  size() changes the width and height of a radio button object.  The
    //  doubles are cast to ints.
    //---------------------------------------------------------------------
    public void size(double width, double height){
    	size((int)width, (int)height);
    }

    //---------------------------------------------------------------------
    //  move() changes the position of a radio button object.
    //---------------------------------------------------------------------
    public void move(double x, double y) {
        // The casts truncate toward zero, and the current size is kept. The int version routes
        // through this one.
        setBounds((int)x, (int)y, getSize().width, getSize().height);
        this.x = getLocation().x;
        this.y = getLocation().y;	  
    }

    //---------------------------------------------------------------------
    //  move() changes the position of a radio button object.
    //---------------------------------------------------------------------
    public void move(int x, int y){
    	move((double)x, (double)y);
    }

    //---------------------------------------------------------------------
    //  update() reloads the label and refreshes the radio button.
    //---------------------------------------------------------------------
    public void update(){
		// The int widens to double and comes straight back, so this simply reloads the label for
		// the current id.
		setLangString(langStringId); 
		this.repaint();
    }

    //---------------------------------------------------------------------
    //  getType()/getTypeName() return the object's type information.
    //---------------------------------------------------------------------
    public int getType(){ return(RadioButton); }
    public String getTypeName(){ return("RadioButton"); }

    //---------------------------------------------------------------------
    //  getId() returns the object's id.
    //---------------------------------------------------------------------
    public int getId() { return(id); }

    //---------------------------------------------------------------------
    // getFocus() asks for focus for a radio button object.
    //---------------------------------------------------------------------
    public void getFocus(){ this.requestFocus(); }  

    //---------------------------------------------------------------------
    // setFocus() asks for focus for a radio button object.
    //---------------------------------------------------------------------
    public void setFocus(){
    	this.requestFocus();
    }

    //---------------------------------------------------------------------
    // check() selects the radio button.
    //---------------------------------------------------------------------
    public void check() { setSelected(true); }

    //---------------------------------------------------------------------
    // isChecked() returns whether or not the item is checked.
    //---------------------------------------------------------------------
    public boolean isChecked() { return(isSelected()); }  

    //---------------------------------------------------------------------
    //  useColor():
    //  Updates label foreground or background color using 
    //  the colorId stored in the context color vector.
    //---------------------------------------------------------------------
    public void useColor(double colorIdx, double target) {
 		// target == 0 then set the foreground color
		// otherwise set the background color
        if ( target == 0 ){
            // Foreground changes are applied immediately.
            foregroundColor = context.getColor(colorIdx);
            setForeground(foregroundColor);
        } else {
            // With bit 0x04 the stored colour is not shown as the background, but onMouseEnter
            // uses it as the hover foreground.
            backgroundColor = context.getColor(colorIdx);
            if ((style & 0x04) != 0)
            	super.setBackground(((JForm) this.getParent()).getBkgdColor());
            else 
            	super.setBackground(backgroundColor);
        }
        this.repaint();
    }

    //---------------------------------------------------------------------
    //  useStyle():
    //  Updates the style and calls repaint to refresh the object
    //---------------------------------------------------------------------
    public void useStyle(int inStyle) { 
        style = inStyle; 
  	    this.repaint();
    }
    
    //---------------------------------------------------------------------
    //  writeToCSVFile():
    //  	Writes the object to the CSVFile.
    //---------------------------------------------------------------------
    public void writeToCSVFile() {
        // One line only; the selection state is not written.
        context.writeToCSVFile((new Integer(style)).toString());
        context.writeToCSVFile((new Integer(langStringId)).toString());
        context.writeToCSVFile((new Integer(helpStringId)).toString());
        context.writeToCSVFile((new Integer(id)).toString());
        context.writeToCSVFile((new Integer(foregroundColor.getRGB())).toString());
        context.writeToCSVFile((new Integer(backgroundColor.getRGB())).toString());
        context.writeEOLToCSVFile();
    }

    //---------------------------------------------------------------------
    //  readFromCSVFile():
    //---------------------------------------------------------------------
    public void readFromCSVFile() {
  	    // Only the fields are updated; the text and colours already on the component are left as
  	    // they were.
  	    context.getLineFromCSVFile();
	    style = context.readIntFromCSVFile();
        langStringId = context.readIntFromCSVFile();
        helpStringId = context.readIntFromCSVFile();
        id = context.readIntFromCSVFile();
        foregroundColor = new Color(context.readIntFromCSVFile());
        backgroundColor = new Color(context.readIntFromCSVFile());
    }

    //---------------------------------------------------------------------
    //  show() and hide() show and hide the object.
    //---------------------------------------------------------------------
    public void show() { 
    	super.show();
    }

    public void hide() { 
    	super.hide(); 
    	// Repaint the parent so that objects underneath the radio button
    	// are drawn correctly.
    	getParent().repaint();
    }
    // The button model is greyed too, so a disabled radio button ignores clicks.
    public void enable() { super.enable(); getModel().setEnabled(true); }
    public void disable() { super.disable(); getModel().setEnabled(false); }

    //************************************************************************************
    // Methods which will respond when a radio button is clicked
    //************************************************************************************
    public void onButtonClicked() {
	    // Any failure, including a parent that is not a JForm or no parent at all, is discarded.
	    try{
	    	((JForm) this.getParent()).respondToEvent(id, 0);
	    } catch (Exception e){}
    }

    //************************************************************************************
    // Methods which will respond when the mouse enters, leaves or moves
    // within the bounds of the radio button.
    //************************************************************************************
    public void onMouseEnter(){
    	// With bit 0x04, hovering swaps the foreground to the stored background colour, and
    	// onMouseExit restores it.
    	if( (style & 0x04) != 0 ){
	        this.setForeground(backgroundColor);
    	    this.repaint();
    	}
	    try{
	    	((JForm) this.getParent()).respondToEvent(id, 1);
	    } catch(Exception e){}
    }


    public void onMouseExit() {
	    if( (style & 0x04) != 0 ){
	    	this.setForeground(foregroundColor);
    	    this.repaint();
        }

	    try{
	    	((JForm) this.getParent()).respondToEvent(id, 2);
	    } catch(Exception e) { }
    }

    public void onMouseMove(){
   		try{
   			((JForm) this.getParent()).respondToEvent(id, 3);
   		} catch(Exception e){}
    }

    private void writeObject (ObjectOutputStream s) throws IOException{
        s.defaultWriteObject();
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
        s.defaultReadObject();
        initListeners();
    }

    public void setId(int newId) { id = newId; }

    //---------------------------------------------------------------------
    //  getLangStringId():
    //---------------------------------------------------------------------
    public void setLangStringId(int i) {
        // The old id is kept so the property change carries both values. No event fires when old
        // and new are equal.
        int oldLangStringId = langStringId; 
        setLangString(i);
		firePropertyChange( "langStringId", oldLangStringId, i );    	
    }
    public int getLangStringId(){ return(langStringId); }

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
    public void setForegroundClrId(int i){ 
    	foregroundClrId = i;
        if (foregroundClrId != -1)
            foregroundColor = context.getColor(foregroundClrId);
        else foregroundColor = context.getForegroundColor();
    	setForeground(foregroundColor);
    }
    public void setBackgroundClrId(int i){ 
    	backgroundClrId = i;
        if (backgroundClrId != -1)
            backgroundColor = context.getColor(backgroundClrId);
        else backgroundColor = context.getBackgroundColor();
        if ((style & 0x04) != 0)
            super.setBackground(((JForm) this.getParent()).getBkgdColor());
        else
        	setBackground(backgroundColor);
    }

	public Integer getFontId() {
		return new Integer(fontId);
	}
	/**
	 * Unlike the constructor, -1 is passed to context.getFont as well. A null Integer throws.
	 */
	public void setFontId(Integer i) {
		fontId = i.intValue();
        setFont(context.getFont(fontId));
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
   	 * Radio buttons contribute no setup code.
   	 */
   	public String getGennySetupCode()  {  return(new String(""));   }

}
