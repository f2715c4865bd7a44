/*
 * Shows the records of one data view in a Swing table inside a scroll pane, and lets a parent
 * JForm read, search, filter and edit those records. init() gets a DataRef from the context's data
 * manager by viewId, copies its field and record counts into numCols and numRecs, and installs a
 * model that reads each cell through getValue. selIdx holds the current record and is shared by
 * both selection paths: the navigation methods go through selectRow, which clamps the index and
 * moves the Swing selection, while user clicks reach valueChanged, which stores the row and
 * notifies the parent form. Cell text is reformatted through one static DecimalFormat, and up to
 * two fields can be shown in user units through a reverse linear conversion. The context must be
 * set, by the full constructor or by bind, before init, the color setters, state or CSV methods
 * run.
 */
package Asd.Viewer;

import Asd.Viewer.dBM.DataRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class JTable extends JPanel implements JSObject, Serializable, ListSelectionListener {
   int count = 0;
   /**
    * Placeholder counts that the table model reports until init replaces them with the DataRef's
    * counts, or with zero when no DataRef exists.
    */
   int numCols = 5;
   int numRecs = 10;
   /**
    * Index of the current record. selectRow keeps it within 0..numRecs-1, but valueChanged, remove
    * and the update methods assign it directly.
    */
   int selIdx = 0;

   private Font font;
   private DataRef dataRef;
   Color gridColor;
   Color textColor;
   Color highlightColor;
   Color bkColor;
   private int viewId = 0;
   private int langStringId = -1;
   private int helpStringId = -1;
   private int id = -1;
   private int fontId = -1;
   private int style = 0;
   private Color backColor = new Color(255,255,255);
   private Color foreColor = new Color(0,0,0);
   private int foregroundClrId = 1;
   private int backgroundClrId = 0;
   /**
    * Static, so every instance shares it. getValueAt resets its fraction digits before each use,
    * so no setting carries over from one cell to the next; grouping is off so that "1234.5" is not
    * written as "1,234.5".
    */
   private static DecimalFormat formatter = new DecimalFormat();
   /** Values that define a linear conversion from internal units to user units. */
   protected double convFactor = 0.0;
   /** Values that define a linear conversion from internal units to user units. */
   protected double convOffset = 0.0;
   /** Decimal places for reverse conversion. */
   protected int convPlaces = 0;
   /** Field the conversion applies to, -1 for none. */
   protected int convField = -1;
   /** Values that define a linear conversion from internal units to user units. */
   protected double convFactor2 = 0.0;
   /** Values that define a linear conversion from internal units to user units. */
   protected double convOffset2 = 0.0;
   /** Decimal places for reverse conversion. */
   protected int convPlaces2 = 0;
   /** Field the conversion applies to, -1 for none. */
   protected int convField2 = -1;

   javax.swing.JTable tableView = null;
   JScrollPane sp = null;
   private int x;
   private int y;
   private int width;
   private int height;
   /**
    * Transient, so it is null after deserialization until bind is called.
    */
   private transient AViewerContext context = null;
   /**
    * Builds the UI with the default white and black colors and a null font, since no context is
    * available to resolve ids.
    */
   public JTable() {
      super();
      buildUi();
   }
   public JTable(final AViewerContext context,int id,int x,int y,int width,int height,
      int foregroundClrId,int backgroundClrId, int fontId, int langStringId, int helpStringId,int style) {
      super();
      this.context = context;
      this.langStringId = langStringId;
      this.helpStringId = helpStringId;
      this.style = style;
      this.fontId = fontId;
      this.foregroundClrId = foregroundClrId;
      this.backgroundClrId = backgroundClrId;
      // An id of -1 selects the context's default color instead of a palette entry.
      if (foregroundClrId != -1) {
         foreColor = context.getColor(foregroundClrId);
      } else {
         foreColor = context.getForegroundColor();
      }
      if (backgroundClrId != -1) {
         backColor = context.getColor(backgroundClrId);
      } else {
         backColor = context.getBackgroundColor();
      }
      font = context.getFont(fontId);
      this.id = id;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      setBounds(x,y,width,height);
      // Changes the shared static formatter, so it affects every instance, not only this one.
      formatter.setMaximumFractionDigits(2);
      formatter.setGroupingUsed(false);
      // Must run after the colors and font are resolved, because buildUi reads those fields once
      // to style the inner table.
      buildUi();
   }
   private void buildUi() {
      setLayout(new BorderLayout());
      // Registered on the outer panel rather than on tableView, so only clicks that reach the
      // panel itself produce a double-click event.
      addMouseListener(new MouseAdapter() {
         private final JTable owner;
         {
            owner = JTable.this;
         }
         public void mouseClicked(MouseEvent e) {
            if (!e.isPopupTrigger() && e.getClickCount() > 1)
               owner.onDblClick();
         }
      });
      tableView = new javax.swing.JTable();
      tableView.setBorder(new EmptyBorder(0,0,0,0));
      tableView.setIntercellSpacing(new Dimension(1,0));
      tableView.setShowGrid(true);
      tableView.setBackground(backColor);
      tableView.setForeground(foreColor);
      tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      tableView.setFont(font);
      tableView.getTableHeader().setFont(font);
      // Makes valueChanged run on user selection so that selIdx follows the Swing selection.
      if (tableView.getRowSelectionAllowed()) {
         tableView.getSelectionModel().addListSelectionListener(this);
      }
      sp = new JScrollPane(tableView);
      sp.setBackground(backColor);
      sp.setBorder(new LineBorder(Color.lightGray));
      add(sp,BorderLayout.CENTER);
      formatter.setGroupingUsed(false);
   }
   private TableModel createModel() {
      // Row and column counts are read from the owner's fields on each call, so they follow
      // numRecs and numCols as they change.
      return new AbstractTableModel() {
         private final JTable owner;
         {
            owner = JTable.this;
         }
         public int getColumnCount() {
            return owner.numCols;
         }
         public int getRowCount() {
            return owner.numRecs;
         }
         // Returns the cell as text, and reformats it only if it contains a '.' that is neither
         // the first nor the last character. For example, if the third character of the field
         // format is '3', "3.14159" becomes "3.142".
         public Object getValueAt(int row, int column) {
            String temp = "";
            temp = owner.getValue(row,column).toString();
            int pos = temp.indexOf(".");
            if (pos > 0 && pos < temp.length() -1) {
               if (pos > 1) {
                  // When the character before the dot is not a digit, the text is not a plain
                  // number and is returned unchanged.
                  if (!Character.isDigit(temp.charAt(pos - 1)))
                     return temp;
               }

               try {
                  int count = 0;

                  if (dataRef != null) {
                     String f = dataRef.getFieldFormat(column);
                     try {
                        // The third character of the field format gives the decimal places. A
                        // short or non-numeric format falls back to two places and prints the
                        // format string.
                        count = Integer.parseInt(f.substring(2,3));
                        formatter.setMaximumFractionDigits(count);
                     } catch ( Exception e) {
                        formatter.setMaximumFractionDigits(2);
                        System.out.println(f);
                     }
                  } else
                     formatter.setMaximumFractionDigits(2);

                  try {
                     // Conversion fields are shown in user units. Example: factor 2, offset 0,
                     // places 1 and text "7.5" give 7.5/2 = 3.75, rounded to 3.8, shown as "3.8".
                     if (column == convField) {
                        double d = Double.parseDouble(temp);
                        d = ReConvertValue(d,convFactor,convOffset,convPlaces);
                        formatter.setMaximumFractionDigits(convPlaces);
                        temp = formatter.format(d);
                     } else if (column == convField2) {
                        double d = Double.parseDouble(temp);
                        d = ReConvertValue(d,convFactor2,convOffset2,convPlaces2);
                        formatter.setMaximumFractionDigits(convPlaces2);
                        temp = formatter.format(d);
                     } else {
                        Number res = formatter.parse(temp);
                        temp = formatter.format(res);
                     }
                  } catch (NumberFormatException e) {
                     Number res = formatter.parse(temp);
                     temp = formatter.format(res);
                  }
               } catch (ParseException e) {

               }
            }
            return temp;
         }
         public String getColumnName(int column) {
            if (dataRef != null)
               return dataRef.getFieldName(column);
            return "";
         }
         // getValueAt always returns a String, so every column reports String. Row 0 is safe even
         // with no records, because getValue clamps the index to 0.
         public Class getColumnClass(int column) {
            return getValueAt(0,column).getClass();
         }
         public boolean isCellEditable(int row, int column) {
            return false;
         }
         // Moves the selection to the row first, because owner.setValue writes to the selected
         // record.
         public void setValueAt(Object value, int row, int column) {
            owner.setIndex(row);
            owner.setValue(column,value);
         }
      };
   }
   public void addListSelectionListener(ListSelectionListener l) {
      // Listeners go on the inner table's selection model, and only while row selection is
      // allowed.
      if (tableView != null && tableView.getRowSelectionAllowed()) {
         tableView.getSelectionModel().addListSelectionListener(l);
      }
   }
   public void removeListSelectionListener(ListSelectionListener l) {
      if (tableView != null && tableView.getRowSelectionAllowed()) {
         tableView.getSelectionModel().removeListSelectionListener(l);
      }
   }
   /**
    * Notifies the form only when the Swing selection differs from selIdx. selectRow sets selIdx
    * before it moves the Swing selection, so programmatic moves raise no event. A cleared
    * selection stores -1.
    */
   public void valueChanged(ListSelectionEvent event) {
      int si = selIdx;
      selIdx = tableView.getSelectedRow();
      if (si != selIdx)
         onSelChange();
   }

   public boolean isFocusTraversable() {
     return true;
   }

   public Dimension getPreferredSize() {
      return new Dimension(100,100);
   }
   /**
    * Saves the selected index under key 0 and the view id under key 1 for this control's id.
    */
   public void saveState(int Id) {
      context.setStateInfo(Id,this.id,0,new Integer(selIdx));
      context.setStateInfo(Id,this.id,1,new Integer(viewId));
   }
   /**
    * The saved index is read first but applied after setViewId, because setIndex clamps against
    * the numRecs that init reloads.
    */
   public void restoreState(int Id) {
      int savedIdx = ((Integer)context.getStateInfo(Id,this.id,0)).intValue();
      setViewId(((Integer) context.getStateInfo(Id,id,1)).intValue());
      setIndex(savedIdx);
   }
   /**
    * Rebuilds the table from the current viewId. With no DataRef both counts are zero, so the
    * column loop below never touches the null dataRef.
    */
   public void init() throws IOException {
      dataRef = context.GetDataManager().GetDataRef(viewId);
      if (dataRef != null) {
         dataRef.update();
         numCols = dataRef.getNumFields();
         numRecs = dataRef.getCount();
      } else {
         numCols = 0;
         numRecs = 0;
      }
      tableView.setModel(createModel());
      int nCols = 0;
      for (int i = 0; i < numCols; i++) {
         if (dataRef.isFieldVisible(i))
            nCols++;
         else {
            try {
               // Columns are found by header name. A name that is not found throws, and the
               // exception is printed, so the remaining fields are still processed.
               TableColumn tc = tableView.getColumn(dataRef.getFieldName(i));
               tableView.removeColumn(tc);

            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
      // Both branches turn auto-resize off. Only in the second are the visible columns sized, each
      // to 40% of the panel width: for width 300 and 3 columns, 150 ≤ 300, so each column gets
      // 120.
      if ((nCols * 50) > width) {
         tableView.setAutoResizeMode(tableView.AUTO_RESIZE_OFF);
      } else {
         tableView.setAutoResizeMode(tableView.AUTO_RESIZE_OFF);
         // After the removals, column-model positions 0..nCols-1 are exactly the visible fields.
         for (int i = 0; i < nCols; i++) {
            try {
               tableView.getColumnModel().getColumn(i).setPreferredWidth(40 * width /100);
               tableView.getColumnModel().getColumn(i).setWidth(40 * width /100);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
      JComponent hdr = tableView.getTableHeader();
      hdr.setForeground(Color.yellow);
      hdr.setBackground(Color.black);
      tableView.doLayout();
   }
   public void bind(AViewerContext context) {
      this.context = context;
   }
   /** Selects the given row, clamped to the valid record range. */
   synchronized private void selectRow(double old,double row) {
      selIdx = (int) row;
      if (numRecs > 0) {
         selIdx = Math.min(selIdx,numRecs - 1);
         selIdx = Math.max(selIdx,0);
         if (tableView.getRowSelectionAllowed()) {
            tableView.setRowSelectionInterval(selIdx,selIdx);
         }
      } else
         selIdx = 0;
   }
   synchronized int GetCaptionHeight() {
      return 25;
   }
   /**
    * column is a position in the column model, so it counts only visible columns. An index out of
    * range is printed rather than thrown.
    */
   synchronized public void SetColumnWidth(int column,int width) {
      try {
         TableColumn tc;
         tc = tableView.getColumnModel().getColumn(column);
         tc.setPreferredWidth(width);
         tc.setWidth(width);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   public void layoutColumns() {
      doLayout();
      tableView.doLayout();
   }
   /**
    * Uses the height of row 0 as the row height. Scrolls only when the selected row's bottom
    * passes height-20, and then puts that row at the top: with h 16 and height 200, selIdx 11
    * gives 192 > 180, so the value becomes 176. It never scrolls back up.
    */
   public void scrollSelection() {
      int h = 1;
      JScrollBar vertical = sp.getVerticalScrollBar();
      h = tableView.getCellRect(0,0,true).height;
      int i = 0;
      if ((selIdx + 1) * h > height - 20) {
         i = selIdx * h;
         vertical.setValue(i);
      }
   }
   public void setSizeMode(int i) {
      tableView.setAutoResizeMode(i);
   }
   /**
    * Both arguments are ignored. The result is 80 pixels per field, for example 400 for 5 fields.
    */
   synchronized int GetColumnWidth(int column,int width) {
      int colWidth = 0;
      colWidth = numCols * 80;
      return colWidth;
   }
   public synchronized boolean add() {
      return false;
   }
   /**
    * Switches to another data view and reloads everything through init; an IOException is printed,
    * not thrown.
    */
   public synchronized void setViewId(double dataModel) {
      viewId = (int) dataModel;
      try {
         init();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
   /**
    * Same reload as setViewId, but always returns false.
    */
   public synchronized boolean associate(double index) {
      viewId = (int) index;
      try {
         init();
      } catch (IOException e) {
         e.printStackTrace();
      }
      return false;
   }
   public synchronized boolean associate(String key) {
      return false;
   }
   public synchronized boolean associate(Var key) {
      associate(key.doubleValue());
      return false;
   }
   public synchronized int setIndex(double val) {
      selectRow(selIdx,val);
      return selIdx;
   }
   public synchronized int next() {
      // The pre-increment changes selIdx before selectRow clamps it, so on the last of 10 records
      // 9 becomes 10 and is clamped back to 9.
      selectRow(selIdx,++selIdx);
      return selIdx;
   }
   public synchronized int prev() {
      selectRow(selIdx, --selIdx);
      return selIdx;
   }
   public synchronized int first() {
      selectRow(selIdx, 0);
      return selIdx;
   }
   public synchronized int last() {
      // With no records this passes -1, and selectRow sets the index to 0.
      selectRow(selIdx,numRecs - 1);
      return selIdx;
   }
   public void setLangString(double langId) {
      langStringId = (int) langId;
   }
   /**
    * Reads the size back after setBounds so that width and height match what the component
    * actually got.
    */
   public void size(int Width, int Height) {
      setBounds(this.getLocation().x,this.getLocation().y,Width,Height);
      width = this.getSize().width;
      height = this.getSize().height;
   }
   public void size(double Width, double Height) {
      size((int) Width,(int) Height);
   }
   public void move(int x_,int y_) {
      setBounds(x_,y_,this.getSize().width,this.getSize().height);
      x = this.getLocation().x;
      y = this.getLocation().y;
   }
   public void move(double x,double y) {
      move((int) x, (int) y);
   }
   /**
    * Re-runs init only if an earlier init found a DataRef.
    */
   public void update() {
      if (dataRef != null)
         try {
            init();
         } catch (IOException e) {
            e.printStackTrace();
         }
   }
   public void updateOnKeys() {
      if (dataRef != null) {
         dataRef.updateOnKeys();
      }
      // Resets the index without moving the Swing selection or reloading numRecs.
      selIdx = 0;
      repaint();
   }

   public void updateOnIndex() {
      if (dataRef != null) {
         dataRef.updateOnIndex();
      }
      selIdx = 0;
      repaint();
   }

   public void refine() {
      if (dataRef != null) {
         dataRef.refine();
      }
      selIdx = 0;
      repaint();
   }

   public void remove(double Index) {
      // Clamps the record number. Afterwards selIdx is lowered to the last record, so removing the
      // only record leaves selIdx at -1.
      int recno = Math.max(Math.min(numRecs - 1,(int) Index),0);
      if (dataRef != null) {
         dataRef.purgeRecord(recno);
         numRecs = dataRef.getCount();
      } else
         numRecs = 0;
      selIdx = Math.min(selIdx,numRecs - 1);
      repaint();
   }
   public void remove() {
      int recno = Math.max(Math.min(numRecs - 1,selIdx),0);
      if (dataRef != null) {
         dataRef.purgeRecord(recno);
         numRecs = dataRef.getCount();
      } else
         numRecs = 0;
      selIdx = Math.min(selIdx,numRecs - 1);
      repaint();
   }
   public void purge() {
      removeAll();
   }
   public void removeAll() {
      if (dataRef != null) {
         dataRef.purge();
         numRecs = dataRef.getCount();
      }
      selIdx = 0;
      repaint();
   }

   /**
    * After dataRef.showItem, the field's visibility decides whether a column for that model index
    * is added or the column with the field's name is removed.
    */
   public void showItem(double index) {
      if(dataRef != null) {
         dataRef.showItem(index);
         if (dataRef.isFieldVisible(index)) {
            tableView.addColumn(new TableColumn((int) index));
         } else {
            TableColumn tc = tableView.getColumn(dataRef.getFieldName(index));
            tableView.removeColumn(tc);
         }
      }
   }
   public void sort(double FieldId,double up) {
      if (dataRef != null)
         dataRef.sort(FieldId,up);
   }
   public void useMethod(double index,double method) {
      // The record index is clamped to 0..numRecs-1 the same way as in remove.
      int recno = Math.max(Math.min(numRecs - 1,(int) index),0);
      if (dataRef != null)
         dataRef.setMethod(recno,(int)method);
   }
   public void reEvaluate() {
         onSelChange();
   }
   public int getType() {
      return 6;
   }
   public String getTypeName() {
      String name = "TableView";
      return name;
   }
   public int getId() {
      return id;
   }
   public void getFocus() {
      tableView.requestFocus();
   }
   public void setFocus() {
      tableView.requestFocus();
   }
   /**
    * A type of 0 sets the foreground; any other value sets the background.
    */
   public void useColor(double clr,double type) {
      if (type == 0) {
         foreColor = context.getColor(clr);
      } else
         backColor = context.getColor(clr);
      tableView.setForeground(foreColor);
      tableView.setBackground(backColor);
      repaint();
   }
   public void useStyle(int style) {
      this.style = style;
      repaint();
   }
   synchronized public void clear(double index) {
      // An index of -1 clears every value instead of one.
      if (index == -1)
         clearAll();
      else
         dataRef.clear(index);
   }
   synchronized public void clearAll() {
      dataRef.clearAll();
   }
   synchronized public String getTitle() {
      return "Table Title";
   }
   public String toString() {
      return getValue(selIdx,0).toString();
   }
   /**
    * The index is clamped: with no records, min(i, -1) gives -1 and max(-1, 0) gives 0. Without a
    * DataRef an empty Var is returned.
    */
   synchronized public Var getValue(double index, double fieldId) {
      Var res = null;
      int recno = Math.max(Math.min((int)index,numRecs - 1),0);
      if (dataRef != null) {
         res = dataRef.getValue(recno,fieldId);
      } else
         res = new Var();
      return res;
   }
   /**
    * The single argument is a field id, read from the selected record.
    */
   synchronized public double getNumValue(double index) {
      return getValue(selIdx,(int) index).doubleValue();
   }
   synchronized public double getNumValue(double index, double fieldId) {
      return getValue(index,fieldId).doubleValue();
   }
   synchronized public String getStringValue(double index, double fieldId) {
      return getValue(index,fieldId).toString();
   }
   /**
    * Reads the selected record without clamping and without a null check on dataRef, unlike
    * getValue(index, fieldId).
    */
   synchronized public Var getValue(double index) {
      return dataRef.getValue(selIdx,index);
   }
   synchronized public String getStringValue(double index) {
      return dataRef.getValue(selIdx,index).toString();
   }
   synchronized public int getCount() {
      return numRecs;
   }
   synchronized public int getIndex() {
      return selIdx;
   }
   synchronized public int getNumFields() {
      return numCols;
   }
   /**
    * Compares text forms case-sensitively from row 0 and selects the first match. Returns 1 when a
    * match is found, else 0.
    */
   synchronized public int findExactValue(double fieldId, Object key) {
      if (dataRef != null) {
         int i;
         int old = selIdx;
         for (i = 0; i < numRecs; i++)
            if (dataRef.getValue(i,fieldId).toString().compareTo(key.toString()) == 0) {
               selIdx = i;
               selectRow(old,i);
               return 1;
            }
      }
      return 0;
   }
   synchronized public int findValue(double fieldId, Object key) {
      if (dataRef != null) {
         int i;
         int old = selIdx;
         // Field type 0 is matched without regard to case; every other type is matched exactly.
         if (dataRef.getFieldType(fieldId) != 0)
            return findExactValue(fieldId,key);
         for (i = 0; i < numRecs; i++)
            if (dataRef.getValue(i,fieldId).toString().compareToIgnoreCase(key.toString()) == 0) {
               selIdx = i;
               selectRow(old,i);
               return 1;
            }
      }
      return 0;
   }
   synchronized public int findNextValue(double fieldId, Object key) {
      if (dataRef != null) {
         int i;
         int old = selIdx;
         // Searches only after the current record and does not wrap around, so on the last record
         // it returns 0 at once.
         int start = selIdx + 1;
         if (start >= numRecs) return 0;
         boolean exact = dataRef.getFieldType(fieldId) != 0;
         for (i = start; i < numRecs; i++)
            if (exact ? dataRef.getValue(i,fieldId).toString().compareTo(key.toString()) == 0
                  : dataRef.getValue(i,fieldId).toString().compareToIgnoreCase(key.toString()) == 0) {
               selIdx = i;
               selectRow(old,i);
               return 1;
            }
      }
      return 0;
   }
   synchronized public int findValue(double fieldId,String key) {
      return findValue(fieldId,(Object) key);
   }
   synchronized public int findInt(double fieldId,double key) {
      // The key is boxed as a Double, so it is compared as text such as "5.0", which does not
      // equal a field whose text is "5".
      return findValue(fieldId,key);
   }
   synchronized public int findValue(double fieldId,double key) {
      return findValue(fieldId,new Double(key));
   }
   synchronized public int select(double fieldId,double key) {
      if (dataRef != null) {
         dataRef.setMatchValue(fieldId,key);
         // Method code 3 is applied after the match value is set.
         dataRef.setMethod(fieldId,3);
      }
      return 0;
   }
   synchronized public void select(double fieldId,String key) {
      if (dataRef != null) {
         dataRef.setMatchValue(fieldId,key);
         dataRef.setMethod(fieldId,3);
      }
   }
   synchronized public void select(double fieldId,Var key) {
      if (dataRef != null) {
         dataRef.setMatchValue(fieldId,key);
         dataRef.setMethod(fieldId,3);
      }
   }

   synchronized public void setHighRange(int fieldId,Object key) {
      setMaxValue(fieldId,key);
      if (dataRef != null) {
         // Both the high and the low range use method code 6 after storing their bound.
         dataRef.setMethod(fieldId,6);
      }
   }

   synchronized public void setLowRange(int fieldId,Object key) {
      setMinValue(fieldId,key);
      if (dataRef != null) {
         dataRef.setMethod(fieldId,6);
      }
   }
   synchronized public void setMinValue(double fieldId,Object key) {
      if (dataRef != null) {
         dataRef.setMinValue(fieldId,key);
      }
   }
   synchronized public void setMinValue(double fieldId,double key) {
      if (dataRef != null) {
         dataRef.setMinValue(fieldId,key);
      }
   }
   synchronized public void setMaxValue(double fieldId,Object key) {
      if (dataRef != null) {
         dataRef.setMaxValue(fieldId,key);
      }
   }
   synchronized public void setMaxValue(double fieldId,double key) {
      if (dataRef != null) {
         dataRef.setMaxValue(fieldId,key);
      }
   }

   synchronized public void setMaxValue(double fieldId,int key) {
      if (dataRef != null) {
         dataRef.setMaxValue(fieldId,key);
      }
   }
   synchronized public void setValue(double fieldId,Object key) {
      if (dataRef != null)
         dataRef.setValue(selIdx,fieldId,key);
   }
   synchronized public void setValue(double fieldId,double key) {
      if (dataRef != null)
         dataRef.setValue(selIdx,fieldId,key);
   }
   synchronized public void setFieldName(double index, String name) {
      if (dataRef != null) {
         dataRef.setFieldName(index,name);
      }
   }
   /**
    * Writes style, language id, help id, id and the two colors in that order; readFromCSVFile
    * reads them back in the same order. The & 0xFFFFFF keeps only the RGB bits and drops alpha.
    */
   public void writeToCSVFile() {
      context.writeToCSVFile(new Integer(style).toString());
      context.writeToCSVFile(new Integer(langStringId).toString());
      context.writeToCSVFile(new Integer(helpStringId).toString());
      context.writeToCSVFile(new Integer(id).toString());
      context.writeToCSVFile(new Integer(foreColor.getRGB() & 0xFFFFFF).toString());
      context.writeToCSVFile(new Integer(backColor.getRGB() & 0xFFFFFF).toString());
      context.writeEOLToCSVFile();
   }
   public void readFromCSVFile() {
      // Loads the next CSV line before its fields are read. The colors read below are stored but
      // not applied to tableView.
      context.getLineFromCSVFile();
      style = context.readIntFromCSVFile();
      langStringId = context.readIntFromCSVFile();
      helpStringId = context.readIntFromCSVFile();
      id = context.readIntFromCSVFile();
      foreColor = new Color(context.readIntFromCSVFile());
      backColor = new Color(context.readIntFromCSVFile());
   }
   public void addItem() {
      if (dataRef != null) {
         dataRef.addItem();
         numRecs = dataRef.getCount();
         // Points selIdx at the new last record without moving the Swing selection.
         selIdx = numRecs - 1;
      }
   }
   public void removeItem(double index) {
      if (dataRef != null) {
         dataRef.removeItem(index);
      }
   }
   public void removeItem() {
      if (dataRef != null) {
         dataRef.removeItem(selIdx);
      }
   }
   public void show() {
      super.show();
   }
   public void hide() {
      super.hide();
      // Repaints a JForm parent so that the area this table covered is redrawn.
      if (this.getParent() instanceof JForm) {
         this.getParent().repaint();
      }
   }
   public void enable() {
      super.enable();
   }
   public void disable() {
      super.disable();
   }
   public void clearConvFactor() {
      convField2= -1;
      convField = -1;
   }
   public void setConvFactor(int field,double factor,double offset) {
	   // Uses two decimal places by default.
	   setConvFactor(field,factor,offset,2);
   }
   public void setConvFactor(int field,double factor,double offset,int places) {
      // The first slot is used unless it already holds a different field. Setting field 2, then 5,
      // then 7 places 2 in slot one and lets 7 replace 5 in slot two.
      if (convField >= 0 && convField != field) {
    	  convFactor2 = factor;
    	  convOffset2 = offset;
    	  convPlaces2 = places;
    	  convField2= field;
      } else {
    	  convFactor = factor;
    	  convOffset = offset;
    	  convPlaces = places;
    	  convField = field;
      }
   }

   /**
    * A factor near zero leaves the value unchanged. Example: value 10, offset 4, factor 0.5 gives
    * (10-4)*0.5 = 3.
    */
   double ConvertValue(double res,double factor,double offset){
      if (Math.abs(factor) > 1.0e-16) {
         res = (res-offset)*factor;
      }
      return res;
   }
   /**
    * Reverses ConvertValue and rounds half up: 3 with factor 0.5 and offset 4 gives 10. Any places
    * value above 1 rounds to two places.
    */
   double ReConvertValue(double res,double factor,double offset,int places){
      double temp;
      if (Math.abs(factor) > 1.0e-16) {
         temp = res / factor + offset;
         if (places == 0)
            res = Math.floor(temp + 0.5);
         else if (places == 1)
            res = Math.floor(temp * 10 + 0.5) / 10.0;
         else
            res = Math.floor(temp * 100 + 0.5) / 100.0;
      }
      return res;
   }
   public void onSelChange() {
      // Event code 0 reports a selection change to a JForm parent; onDblClick sends code 1.
      Container c = getParent();
      if (c instanceof JForm)
         ((JForm) c).respondToEvent(id,0);
   }
   public void onDblClick() {
      Container c = getParent();
      if (c instanceof JForm)
         ((JForm) c).respondToEvent(id,1);
   }
   /**
    * Uses default serialization, so the transient context is not written.
    */
   void writeObject(ObjectOutputStream s) throws IOException {
     s.defaultWriteObject();
   }
   void readObject(ObjectInputStream s)
                               throws IOException, ClassNotFoundException {
     s.defaultReadObject();
   }
   public void setId(int id) {
      this.id = id;
   }
   public int getSelIndex() {
      return selIdx;
   }
   public void setSelIndex(int selIdx) {
      setIndex(selIdx);
   }

   public void setLangStringId(int langStringId) {
      int oldValue = this.langStringId;
      setLangString(langStringId);
      // Fires a property change so that listeners see the old and new language ids.
      firePropertyChange("langStringId",oldValue,langStringId);
   }

   public int getLangStringId() {
      return langStringId;
   }

   public void setHelpStringId(int helpStringId) {
      this.helpStringId = helpStringId;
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

   public void setForegroundClrId(int i) {
      foregroundClrId = i;
      if(foregroundClrId != -1)
		    foreColor = context.getColor(foregroundClrId);
	  	else
          foreColor = context.getForegroundColor();
      this.setForeground(foreColor);
   }

   public void setBackgroundClrId(int i) {
      backgroundClrId = i;
      // Falls back to white on -1, not to the context's background as the foreground setter does.
      // The color is applied to the panel, not to tableView.
      if(backgroundClrId != -1)
		     backColor = context.getColor(backgroundClrId);
	     else
          backColor = Color.white;
      this.setBackground(backColor);
   }

   public Integer getFontId() {
      return new Integer(fontId);
   }

   public void setFontId(Integer i) {
	    fontId = i.intValue();
      // The font is set on the panel; tableView keeps the font it was built with.
      this.setFont(context.getFont(fontId));
   }

   public void setStyle(int i) {
      style = i;
      this.repaint();
   }
   public int getStyle() {
      return style;
   }

  /**
   * Builds a statement such as "name.setViewId( 3 );" that restores this table's view id when run.
   */
  public String getGennySetupCode(){StringBuffer sb=new StringBuffer();
   sb.append(this.getName());
   sb.append(".setViewId( ");
   sb.append(viewId);
   sb.append(" );");
   return new String(sb);
}

   static final long serialVersionUID = -8649449241498169352L;
}
