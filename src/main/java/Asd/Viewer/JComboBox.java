package Asd.Viewer;

import Asd.Viewer.dBM.DataRef;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * This JComboBox object is a combo box object in a dataForms to display the list of values in ref file.
 * It implements the JSObject interface of the viewer.
 */
public class JComboBox extends javax.swing.JComboBox implements JSObject,  Serializable{

	// Spare fields, not used by this class
	private int spare1;
	private int spare2;
	private int spare3;
	private int spare4;
  /**
       * langStringId is the mapId of the String file entry used to label the comboBox object.
       */
	private int langStringId = -1;
	/**
       * helpStringId is the mapId of String file used to set help displayed when an object is right clicked in the viewer
       */
	private int helpStringId = -1;
	/**
       * CBox id is here also called as mapId.
       */
	private int id = -1;
	/**
       * Font id used to look up the font in the viewer context.
       */
	private int fontId = -1;
	/**
       * CBox style
       */
	private int style = 0;
	/**
	 * Sets the background Color.
	 * -1 is default where it sets viewer color scheme for background,
	 * otherwise it is white which is rgb(255,255,255).
	 */
	private Color backgroundColor = new Color(255,255,255);
	/**
       * Sets the Foreground color.
       * Foreground color has only 2 settings -1 or a value
       * -1 is default where it sets viewer color scheme for foroground.
       * Otherwise it is Black which is rgb(0,0,0).
       */
	private Color foregroundColor = new Color(0,0,0);
	/**
	@label ForeGround Color
	@atReference -1,FORE_CLR
	Sets Foreground Color
	@type index
       */
	private int foregroundClrId = 1;
	/**
	@label Background Color
	@atReference -1,BACK_CLR
	Sets the Background Color
	@type index
	*/
	private int backgroundClrId = 0;
	// context contains the state and accessor for various lists of items
	private transient AViewerContext context = null;
	/**
	@label X
	@x
	Field to set the x-axis postion of a comboBox Object
	@type int
	*/
	private int x;
	/**
	@label Y
	@y
	Field to set the y-axis postion of a comboBox Object
	@type int
	*/
	private int y;
	/**
	@label Width
	@width
	Sets the comboBox Object Width
	@type int
	*/
	private int width;
	/**
	@label Height
	@height
	Sets the comboBox Object Height
	@type int
	*/
	private int height;
	private DataRef dataRef;
	private Vector comboElements;
	/**
	@label View Id
	@viewId viewId 2,DbColumn
	View Id is used in the init method to look up the data reference.
	@type int
	*/
	private int viewId = 0;
	private int numFields = 5, count = 10, index = -1;
	private int displayField = -1;
	/*
	 * Set by setConvFactor: the display field's numbers are listed as value / factor + offset,
	 * as JStatic and JEdit show them. Zero means no conversion.
	 */
	private double convFactor = 0;
	private double convOffset = 0;
	/*
	 * Used to control setting index
	 * If updating is true then no events are processed.
	 */
	private boolean updating = false;
	private transient boolean keyListenerAdded = false;

	static final long serialVersionUID = -8346869121540296652L;
	private static final String EMPTY = "";

	public JComboBox() {
		super();
		// all comboboxes are assumed to be Lists only
		setLightWeightPopupEnabled(false);
		setEditable(false);
		comboElements = new Vector(5,5);
	}
 /**
  Constructs a box themed with the width of panels.
  Param:context-viewer environment,id-comboBId,x-x position of comboBox Object,y-y position of comboBox Object,
  width-width of comboBox Object,height-height of comboBox Object,foregroundId-foreGround colorId,
  backgroundId-backGroundColorId,fontId,stringId-langString mapId used to label the box Object,
  helpId-used to set help to a comboBox Object,style.
  */
	public JComboBox(AViewerContext context,int id,int x,int y,int width,int height,int foregroundClrId,int backgroundClrId,int fontId,
	                 int langStringId,int helpStringId,int style) {
		super();
		this.context = context;
		this.langStringId = langStringId;
		this.helpStringId = helpStringId;
		this.style = style;
		this.fontId = fontId;
		if (this.fontId != -1) setFont(this.context.getFont(this.fontId));
		this.foregroundClrId = foregroundClrId;
		this.backgroundClrId = backgroundClrId;
		if (this.foregroundClrId != -1)
			foregroundColor = context.getColor(this.foregroundClrId);
		else
			foregroundColor = context.getForegroundColor();

		if (this.backgroundClrId != -1)
			backgroundColor = context.getColor(this.backgroundClrId);
		else
			backgroundColor = context.getBackgroundColor();
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		setBackground(backgroundColor);
		setForeground(foregroundColor);
		setBounds(x,y,width,20);
		// all comboboxes are assumed to be Lists only
		setLightWeightPopupEnabled(false);
		setEditable(false);
		comboElements = new Vector(5,5);
	}

	public boolean isFocusTraversable() {
		return true;
	}

	public Dimension getPreferredSize() {
		return new Dimension(100,50);
	}

	/**
	 * Slot 0 holds the selected index and slot 1 the view id; restoreState reads them back in the
	 * same slots.
	 */
	public void saveState(int frm) {
		context.setStateInfo(frm,id,0,new Integer(index));
		context.setStateInfo(frm,id,1,new Integer(viewId));
	}

	public void restoreState(int frm) {
		// The casts assume saveState ran for this form first; a missing entry makes the unboxing
		// throw.
		int savedIndex = ((Integer)context.getStateInfo(frm,id,0)).intValue();
		// The view id is restored first because init rebuilds the item list, and only then is the
		// index applied to the new list.
		setViewId(((Integer)context.getStateInfo(frm,id,1)).intValue());
		setIndex(savedIndex);
	}

	/**
	 Looks up the data reference for the view and reloads the items in the comboBox.
	  */
	public void init() throws IOException {
		// Height is always 20 here and in the constructor; the stored height is kept for
		// bookkeeping only.
		reshape(x,y,width,20);
		dataRef = context.GetDataManager().GetDataRef(viewId);
		if (dataRef != null) {
			// The first column is shown by default, but a display field set earlier is kept.
			if (displayField == -1) displayField = 0;
			dataRef.update();
			numFields = dataRef.getNumFields();
			count = dataRef.getCount();
		}
		else {
			// Without a data reference the box shows nothing, and both counts drop to zero so
			// index clamping stays in range.
			numFields = 0;
			count = 0;
		}
		refreshItems();
		doLayout();
		// Key releases go to keyUp; any exception there is swallowed so it never reaches the event
		// dispatch thread.
		if (keyListenerAdded) return;
		keyListenerAdded = true;
		addKeyListener(new KeyAdapter() {
			private final JComboBox combo;
			{
				combo = JComboBox.this;
			}
			public void keyReleased(KeyEvent keyEvent) {
				try {

					combo.keyUp(keyEvent);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * The context is transient, so after deserialization it must be set here before any call that
	 * uses it.
	 */
	public void bind(AViewerContext ctx) {
		context = ctx;
	}

	public void setDisplayField(double dfld) {
		displayField = Math.max(Math.min((int)dfld,numFields-1),0);
	}

	/**
	 * Clamps to 0..count-1. With count 0 the bound is -1 and then 0, and no item is selected
	 * because the box is empty.
	 */
	private synchronized void selectIndex(double oldIndex,double thisIndex) {

		index = (int)thisIndex;
		index = Math.min(index,count-1);
		index = Math.max(index,0);
		if (index < getItemCount()) setSelectedIndex(index);
	}

	/**
	 * Rebuilds the list from the data reference and keeps the previous selection by its stored
	 * value, not its position.
	 */
	private void refreshItems() {
		String tmpStr = EMPTY;
		// While updating is true, selectedItemChanged and onSelChange fire no form events, so
		// removing and adding items stays silent.
		updating = true;
		// Remember currently selected item if there is one
		if (getItemCount() > 0) {
			tmpStr = ((ComboElement)comboElements.elementAt(Math.max(getSelectedIndex(),0))).value;
			removeAllItems();
		}
		if (dataRef != null) {
			String name;
			int count = dataRef.getCount();
			comboElements.clear();
			// One probe element is reused for the duplicate test; equality compares only the text,
			// so indexOf finds an earlier entry with the same value.
			ComboElement el = new ComboElement(EMPTY,-1);
			// Get unique items from the display column
			for (int ii = 0;ii < count;ii++) {
				name = dataRef.getValue(ii,displayField).toString();
				el.value = name;
				if (comboElements.indexOf(el) < 0) {
					// Only the first row with a given text is kept, and reference records that
					// row. For rows "A","B","A" the list is A(0), B(1).
					comboElements.addElement(new ComboElement(name,ii));
					if (tmpStr.compareTo(name) == 0) {
						index = comboElements.size() - 1;
					}
				}
			}

			// From here count is the number of distinct entries, not the number of rows in the
			// data reference; 3 rows "A","B","A" give 2.
			this.count = comboElements.size();

			// Now add the items themselves
			for (int ii = 0;ii < this.count;ii++) {
				name = ((ComboElement)comboElements.elementAt(ii)).value;
				// The list shows converted numbers, but the elements keep the view's values.
				if (Math.abs(convFactor) > 0.0000000000000001)
					name = Long.toString(Math.round(new Double(name).doubleValue()/convFactor + convOffset));
				addItem(name);
			}

		}
		if (index < getItemCount() && index > 0) {
			setSelectedIndex(index);
		}
		else {
			// Make default selection
			setIndex(0);
		}
		updating = false;
	}

	/**
	 * Translate selcetion changed into an index change
	 */
	protected void selectedItemChanged() {
		super.selectedItemChanged();
		// Only a change made outside refreshItems that moves the index updates it and raises event
		// 0.
		if (!updating && index != getSelectedIndex()) {
			index = getSelectedIndex();
			onSelChange();
		}
	}

	public synchronized boolean add() {
		/*
		 * Not applicable
		 */

		return false;
	}

	public synchronized void setViewId(double id) {
		this.viewId = (int)id;
		try {
			init();
		} catch (IOException e) {
		}
	}

	public synchronized boolean associate(double id) {
		this.viewId = (int)id;
		try {
			init();
		} catch (IOException e) {
		}
		return true;
	}

	public synchronized boolean associate(String label) {
		// Not applicable here
		return true;
	}

	public synchronized int setIndex(double ind) {
		selectIndex(index,ind);
		return index;
	}
   /**
	  * @param ind This method takes index values as param and  sets it at selectedIndex.
	  */
	public void setSelIndex(int ind) {
		selectIndex(index,ind);
	}

	public synchronized int next() {
		// The index is moved before clamping, so next on the last item and prev on the first leave
		// it where it was.
		selectIndex(index,++index);
		return index;
	}

	public synchronized int prev() {
		selectIndex(index,--index);
		return index;
	}

	public synchronized int first() {
		selectIndex(index,0);
		return index;
	}

	public synchronized int last() {
		selectIndex(index,count-1);
		return index;
	}

	public void setLangString(double _langStringId) {
		langStringId = (int)_langStringId;
	}

	public void size(int width,int height) {
		setBounds(getLocation().x,getLocation().y,width,height);
		this.width = getSize().width;
		this.height = getSize().height;
	}

	public void size(double width,double height) {
		size((int)width,(int)height);
	}

	public void move(int x,int y) {
		setBounds(x,y,getSize().width,getSize().height);
		this.x = getLocation().x;
		this.y = getLocation().y;
	}

	public void move(double x,double y) {
		move((int)x,(int)y);
	}

	public void update() {
		if (dataRef != null) {

			dataRef.update();
		}
		refreshItems();
		onSelChange();
	}

	public void update(boolean action) {
		if (dataRef != null) {

			dataRef.update();
		}
		refreshItems();
		if (action) {
			onSelChange();
		}
	}

	public void updateOnKeys() {
		if (dataRef != null) dataRef.updateOnKeys();
		index = 0;
		refreshItems();
		repaint();
	}

	public void updateOnIndex() {

		if (dataRef != null) {
			dataRef.updateOnIndex();
		}
		index = 0;
		refreshItems();
		repaint();
	}

	public void refine() {
		if (dataRef != null) {
			dataRef.refine();
		}
		index = 0;

		repaint();
	}


	public void removeItem(double position) {
		// The position is clamped to 0..count-1, so -1 (no selection, as from remove) deletes the
		// first record.
		int max = Math.max(Math.min(count-1,(int)position),0);
		if (dataRef != null) {
			dataRef.purgeRecord(max < comboElements.size() ? ((ComboElement)comboElements.elementAt(max)).reference : max);
			// count briefly holds the data row count; refreshItems then replaces it with the
			// distinct item count.
			count = dataRef.getCount();
			// keep index but range limit
			index = Math.min(index,count-1);
		}
		else {
			count = 0;
		}
		refreshItems();
		repaint();
	}


	public void removeItem() {
		remove();
	}

	public void remove() {
		removeItem(getSelectedIndex());
		refreshItems();

	}

	public void removeAll() {
		if (dataRef != null) {
			dataRef.purge();
		}
		index = 0;
		refreshItems();
		repaint();
	}

	public void showItem(double position) {
		if (dataRef != null) {
			dataRef.showItem(position);
		}
		refreshItems();
	}

	public void sort(double column,double dir) {
		if (dataRef != null) {
			dataRef.sort(column,dir);
		}
		refreshItems();
	}

	/**
	 *
	 * @param param1 the field, param2 the method
	 * Sets the method on the dataRef for the given field.
	 *
	 */
	public void useMethod(double param1,double param2) {
		if (dataRef != null) {
			dataRef.setMethod(param1,(int)param2);
		}
	}

	public void reEvaluate() {
		onSelChange();
	}

	public int getType() {
		return 5;
	}


	public String getTypeName() {
		return "ComboBox";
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


	public void useColor(double color,double target) {
		// Target 0 means foreground; any other value means background.
		if (target == 0) {
			foregroundColor = context.getColor(color);
			setForeground(foregroundColor);
		}
		else {

			backgroundColor = context.getColor(color);
			setBackground(backgroundColor);
		}
		repaint();
	}

	public void useStyle(int style) {
		this.style = style;
		repaint();
	}

	public synchronized void clear(double param) {
		if (dataRef == null) return;
		if (param == -1)
			clearAll();
		else
			dataRef.clear(param);
	}

	public synchronized void clearAll() {
		if (dataRef == null) return;
		dataRef.clearAll();
	}

	public synchronized String getTitle() {
		return "Combobox Title";
	}

	public String toString() {
		return getValue().toString();
	}

	/**
	 * The displayed column is answered from the element's stored value, not the shown (perhaps
	 * converted) item text; other columns are read by moving the data reference to the row the
	 * element came from.
	 */
	public synchronized Var getValue(double param) {
		if (dataRef == null) return new Var();
		if (param == displayField) {
			String name = EMPTY;
			try {
				name = ((ComboElement)comboElements.elementAt(index)).value;
			} catch (Exception e) {
			}
			return new Var(name);
		}
		else {
			Var value = null;
			try {
				dataRef.setIndex(((ComboElement)comboElements.elementAt(index)).reference);
				value = dataRef.getValue(param);
			} catch (Exception e) {
			}
			// Null when the lookup failed; getStringValue and getNumValue turn that into "" and 0.
			return value;
		}
	}

	public synchronized String getStringValue(double param) {
		try {

			return getValue(param).toString();
		} catch (Exception ex) {
			return EMPTY;
		}
	}

	public synchronized Var getValue() {
		// The value of field 0, whatever column is displayed.
		return getValue(0);
	}

	public synchronized double getNumValue(double param) {
		try {

			return getValue(param).doubleValue();
		} catch (Exception ex) {
			return 0;
		}
	}

	public synchronized Var getValue(double line,double fld) {
		if (dataRef == null) return new Var();
		int max = Math.max(Math.min((int)line,count-1),0);
		String value = ((ComboElement)comboElements.elementAt(max)).value;
		dataRef.findValue(fld,value);
		return dataRef.getValue(fld);
	}

	public synchronized int getCount() {
		return count;
	}

	public synchronized int getIndex() {
		return index;
	}

	public int getSelIndex() {
		return index;
	}

	public synchronized int getNumFields() {
		return numFields;
	}

	public synchronized int findExactValue(double param,Object param1) {

		if (dataRef == null) return 0;
		int lastIndex = index;
		for (int ii = 0;ii < count;ii++) {
			String selVal = dataRef.getValue(((ComboElement)comboElements.elementAt(ii)).reference,param).toString();
			// Exact, case-sensitive match; returns 1 on the first hit and 0 when nothing matches.
			if (selVal.compareTo(param1.toString()) == 0) {
				index = ii;
				selectIndex(lastIndex,ii);
				return 1;
			}
		}
		return 0;
	}

	public synchronized int findValue(double param,Object param1) {

		if (dataRef == null) return 0;
		int lastIndex = index;
		boolean charCol = false;
		// Field type 0 is a Char column, which is matched without regard to case; other types go
		// to the exact search.
		charCol = (dataRef.getFieldType(param) == 0);
		if (charCol) {    // Field is type Char
			for (int ii = 0;ii < count;ii++) {
				String selVal = dataRef.getValue(((ComboElement)comboElements.elementAt(ii)).reference,param).toString();
				if (selVal.compareToIgnoreCase(param1.toString()) == 0) {
					index = ii;
					selectIndex(lastIndex,ii);
					return 1;
				}
			}
			return 0;
		}
		else {  // Field type is not Char
			return findExactValue(param,param1);
		}
	}

	public synchronized int findValue(double param,double param1) {

		if (dataRef == null) return 0;
		int lastIndex = index;
		boolean charColumn = (dataRef.getFieldType(param) == 0);
		if (charColumn) {    // Field is type Char
			for (int ii = 0;ii < count;ii++) {
				String selVal = dataRef.getValue(((ComboElement)comboElements.elementAt(ii)).reference,param).toString();
				// The number is compared as Java prints a double, so 5 is matched as "5.0".
				if (selVal.compareToIgnoreCase(Double.toString(param1)) == 0) {
					index = ii;
					selectIndex(lastIndex,ii);
					return 1;
				}
			}
			return 0;
		}
		else {  // Field type is not Char
			return findExactValue(param,new Double(param1));
		}
	}

	public synchronized int findNextValue(double param,Object param1) {

		if (dataRef == null) return 0;
		int lastIndex = index;
		int ix = index + 1;

		// The search starts after the current index, so at the last item nothing is found.
		if (ix >= count) return 0;
		boolean charColumn = (dataRef.getFieldType(param) == 0);
		// A Char field is matched without regard to case, any other type exactly.
		for (int ii = ix;ii < count;ii++) {
			String selVal = dataRef.getValue(((ComboElement)comboElements.elementAt(ii)).reference,param).toString();
			if (charColumn ? selVal.compareToIgnoreCase(param1.toString()) == 0
					: selVal.compareTo(param1.toString()) == 0) {
				index = ii;
				selectIndex(lastIndex,ii);
				return 1;
			}
		}
		return 0;
	}

	/*
	 * Set a method to compare dbColumn value to a
	 * number = param1
	 */
	public synchronized void select(double param,double param1) {

		if (dataRef == null) return;
		dataRef.setMatchValue(param,new Double(param1));
		// Method 3 compares the column against the match value set just before.
		dataRef.setMethod(param,3);
	}

	/*
	 * Set a method to compare dbColumn value to a
	 * Varible object = param1
	 */
	public synchronized void select(double param,Object param1) {

		if (dataRef == null) return;
		dataRef.setMatchValue(param,param1);
		dataRef.setMethod(param,3);
	}

	/*
	 * Set a range method with param1 as the
	 * maximum value of the dbColumn
	 */
	public synchronized void setHighRange(double param,Object param1) {
		if (dataRef == null) return;
		setMaxValue(param,param1);
		// Both range setters use method 6 and differ only in which bound they set.
		dataRef.setMethod(param,6);
	}

	/*
	 * Set a range method with param1 as the
	 * minimum value of the dbColumn
	 */
	public synchronized void setLowRange(double param,Object param1) {
		if (dataRef == null) return;
		setMinValue(param,param1);
		dataRef.setMethod(param,6);
	}

	public synchronized void setMinValue(double param,Object param1) {
		if (dataRef != null) dataRef.setMinValue(param,param1);
	}

	public synchronized void setMinValue(double param,double param1) {
		if (dataRef != null) dataRef.setMinValue(param,new Double(param1));
	}

	public synchronized void setMaxValue(double param,Object param1) {
		if (dataRef != null) dataRef.setMaxValue(param,param1);
	}

	public synchronized void setMaxValue(double param,double param1) {
		if (dataRef != null) dataRef.setMaxValue(param,new Double(param1));
	}

	public synchronized void setValue(double param,String param1) {
		// Writes to the data row at the current index position.
		if (dataRef != null) dataRef.setValue(index,param,param1);
	}

	public synchronized void setValue(double param,double param1) {
		if (dataRef != null) {
			Double value = new Double(param1);
			// The number is stored as text in Java double form, for example 2 becomes "2.0".
			dataRef.setValue(index,param,value.toString());
		}
	}

	public synchronized void setConvFactor(double param,double param1) {
		convFactor = param;
		convOffset = param1;
	}
   /*
	 * Write out details of the object to CSV file
    */
	public void writeToCSVFile() {

		// The order here is style, label id, help id, id, foreground, background; readFromCSVFile
		// reads the fields back in that order.
		context.writeToCSVFile(new Integer(style).toString());
		context.writeToCSVFile(new Integer(langStringId).toString());
		context.writeToCSVFile(new Integer(helpStringId).toString());
		context.writeToCSVFile(new Integer(id).toString());
		context.writeToCSVFile(new Integer(foregroundColor.getRGB() & 0xFFFFFF).toString());
		context.writeToCSVFile(new Integer(backgroundColor.getRGB() & 0xFFFFFF).toString());

		context.writeEOLToCSVFile();

	}

	/*
	 * read in details of the object from CSV file
	 */
	public void readFromCSVFile() {

		context.getLineFromCSVFile();
		style = context.readIntFromCSVFile();
		langStringId = context.readIntFromCSVFile();
		helpStringId = context.readIntFromCSVFile();
		id = context.readIntFromCSVFile();
		foregroundColor = new Color(context.readIntFromCSVFile());
		backgroundColor = new Color(context.readIntFromCSVFile());
	}

	public void show() {
		super.show();
	}

	public void hide() {
		super.hide();
		// The parent must exist; it is repainted so the area the box covered is redrawn.
		getParent().repaint();
	}

	public void enable() {
		super.enable();
	}

	public void disable() {
		super.disable();
	}

	/**Invoked when an action occurs.*/
	public void actionPerformed(ActionEvent e) {
		index = getSelectedIndex();
		onSelChange();
	}

	public void onSelChange() {
		// event 0: selection changed
		if (getParent() != null && !updating) ((JForm)getParent()).respondToEvent(id,0);
	}

	/**
	 * This inner class is used to pair strings with their reference positions in the
	 * Data source
	 */
	class ComboElement {

		String value;

		int reference;

		public ComboElement(String value,int reference) {
			this.value = value;
			this.reference = reference;
		}

		public boolean equals(Object other) {
			return value.compareTo(((ComboElement)other).value) == 0;
		}
	}

	void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	void readObject(ObjectInputStream in) throws IOException,
	    ClassNotFoundException {
		in.defaultReadObject();
	}


	public void setId(int id) {
		this.id = id;
	}

  /**
  @label String CBox label
  @atMapString langStringId
  A mapped string field used to label ComboBox.
  @type index
  */
	public void setLangStringId(int LangStringId) {
		int oldStringId = langStringId;
		setLangString(LangStringId);
		// Listeners get the old and new id so they can relabel the box.
		firePropertyChange("langStringId",oldStringId,LangStringId);
	}

	public int getLangStringId() {
		return langStringId;
	}

	public void setHelpStringId(int _helpStringId) {
		this.helpStringId = _helpStringId;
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

	public void setForegroundClrId(int foregroundClrId) {

		this.foregroundClrId = foregroundClrId;
		if (foregroundClrId != -1)
			foregroundColor = context.getColor(this.foregroundClrId);
		else
			foregroundColor = context.getForegroundColor();
		setForeground(foregroundColor);
	}

	public void setBackgroundClrId(int backgroundClrId) {
		this.backgroundClrId = backgroundClrId;
		if (backgroundClrId != -1)
			backgroundColor = context.getColor(this.backgroundClrId);
		else
			backgroundColor = context.getBackgroundColor();
		setBackground(backgroundColor);
	}

  /**
  @label FontId
  @atLookup fontId FontId.dat
  Stores fontId in fontId Field.
  @type int
  */
	public Integer getFontId() {
		return new Integer(fontId);
	}
	public void setFontId(Integer _fontId) {
		fontId = _fontId.intValue();
		setFont(context.getFont(fontId));
	}

	public void setStyle(int _style) {
		style = _style;
		repaint();

	}

	public int getStyle() {
		return style;
	}

	public synchronized void keyUp(KeyEvent zKE) {

		int zCode = zKE.getKeyCode();
		// Enter or Tab completes the entry and raises event 1 on the form.
		if (zCode == KeyEvent.VK_ENTER || zCode == KeyEvent.VK_TAB) {
			onComboComplete();
		}
	}

	public void onComboComplete() {
		if (context != null) {
			// event 1: combo entry completed
			if ( getParent() instanceof JForm )
				((JForm)getParent()).respondToEvent(id,1);
		}
	}

}
