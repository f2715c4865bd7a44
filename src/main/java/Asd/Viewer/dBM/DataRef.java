/*
 * Keeps a filtered, optionally sorted view over a DataStore's records: dataRefs lists the store
 * record numbers of the rows that pass each field's selection method and its min, max or match
 * value. A view with sourceRefId 0 filters the store directly and is its own baseRef; any other
 * view filters the rows of the parent DataRef with that id, and update rebuilds the parent before
 * itself. Reads and writes by position go through dataRefs for local stores, while a remote store
 * receives the same criteria as query conditions. Read loads field layout and settings from text,
 * and init must run before rows are used.
 */
package Asd.Viewer.dBM;

import Asd.Viewer.AsdContext;
import Asd.Viewer.Var;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Positions and field numbers arrive as doubles and are truncated by the int cast, so a position
 * of 2.9 addresses row 2.
 */
public class DataRef implements Serializable {

	/**
	 * Selection method codes kept in each FieldSelParams.method and tested by update and
	 * remoteConditions; ALL means the field does not filter, and update skips any field whose
	 * method is ALL.
	 */
	public static final int GREATERTHAN = 1;
	public static final int LESSTHAN = 2;
	public static final int MATCH = 3;
	public static final int OUTSIDERANGE = 4;
	public static final int ALL = 5;
	public static final int WITHINRANGE = 6;

	/**
	 * Set by updateSortIndex to the first field whose sort priority is 9999, else 0.
	 */
	private int sortIndex = 0;
	
	/**
	 * The globalStamp value taken at this view's last rebuild; getStamp of a child reaches the
	 * base view's value, and update compares the two to tell whether the base rebuilt since.
	 */
	private long lastStamp;
	
	/**
	 * Shared by every DataRef and incremented on each rebuild, so a larger stamp means a later
	 * rebuild.
	 */
	private static long globalStamp;
	
	/**
	 * The view this one filters: itself when sourceRefId is 0, else the DataRef with that id,
	 * resolved in initBase.
	 */
	private DataRef baseRef;
	
	/**
	 * Number of input rows seen by the last update: the store's record count for a base view, the
	 * parent's row count otherwise.
	 */
	private int baseCount;

	/**
	 * Count of fields with an active criterion, from prepareSearch; zero lets update copy the base
	 * rows without testing any field.
	 */
	private int searchFieldCount;

	/**
	 * Per-field store types copied by prepareSearch; type 0 fields are compared as text in update,
	 * all others as numbers.
	 */
	private int[] fieldTypes;

	/**
	 * Per-field method codes copied by prepareSearch, so the update loop reads arrays instead of
	 * calling getMethod for every row.
	 */
	private int[] methods;

	/**
	 * Numeric forms of each field's bounds; for an active field, text that does not parse becomes
	 * Double.MAX_VALUE, and inactive fields get negative infinity for the minimum and
	 * Double.MAX_VALUE for maximum and match.
	 */
	private double[] minDoubles, maxDoubles, matchDoubles;

	/**
	 * Text forms of each field's min, max and match values as returned by the getters, for the
	 * update loop.
	 */
	private String[] minStrings, maxStrings, matchStrings;

	/**
	 * Set by changes to criteria, values or field layout; a base view and a remote view rebuild in
	 * update only while it is set.
	 */
	private boolean dirty;

	private DataManager dataManager;

	private int id;

	/**
	 * Id of the parent view; 0 means this view reads the store directly.
	 */
	private int sourceRefId;

	private int storeId;

	private int numFields;

	private DataStore store;

	/**
	 * Parent view; initBase sets it to the same object as baseRef, and appendSQLParameters looks
	 * it up again.
	 */
	private DataRef sourceRef;

	/**
	 * Current row position, used by the overloads without a position and by next and prev; every
	 * positioned getValue or setValue call moves it to the clamped position.
	 */
	private int index = 0;

	/**
	 * True when the store is a RemoteDataStore; then rows are addressed by position and selection
	 * runs in the store's query instead of in update.
	 */
	private boolean remote = false;


	/**
	 * Store record numbers of this view's rows in view order; only the first count entries are
	 * valid, and the array may be longer.
	 */
	protected int dataRefs[];

	private int count;

	/**
	 * One entry per view field; mapping gives the store field number that the value and type calls
	 * use. All per-field arrays are sized together by setupNumFields.
	 */
	private FieldMap[] fieldMaps;

	private FieldGroup[] fieldGroups;

	private FieldFormat[] fieldFormats;

	private int fieldIndexes[];

	private FieldSorting[] fieldSortings;

	private FieldSelParams[] fieldSelParams;

	private String label;

	/**
	 * First number of the text consumed by Read.
	 */
	private int readId = -1;

	//dataRef properties.
	private int viewX = 4;
	private int viewY = 6;
	private int viewW = 4;
	private int viewH = 8;
	private int viewG = 9;
	private int viewM = 13;
	private int viewF = 0;
	private int viewD = 9;


	private int filterMode = 0;
	private int filterKind = 1;
	private int filterLevel = 1;
	private int filterStyle = 0;
	private int filterWidth = 0;
	private int filterHeight = 1;



	/**
	 * The conversions that setValue and getValue apply come from each field's FieldSelParams, set
	 * through setConvFactor.
	 */
	protected double convFactor = 0;
	protected double convOffset = 0;
	protected int    convPlaces = 0;

	/**
	 * When true, update and refreshFromBase sort the rows after building them; Read sets it when
	 * any sort priority is nonzero.
	 */
	protected boolean bSorted = false;

    /**
     * Static, so the context passed to the latest constructor serves every DataRef; it expands
     * values that contain '@'.
     */
    protected static AsdContext app;


	/**
	 * The refId argument becomes this view's id, and the last argument names the store. Field
	 * arrays start sized for five fields, and no rows exist until init runs.
	 */
	public DataRef(DataManager aManager, AsdContext anApplet, int refId, int sourceId, int id)
			throws IOException {
		this.dataManager = aManager;
		app = anApplet;
		this.id = refId;
		this.sourceRefId = sourceId;
		dataRefs = null;
		count = 0;

		setupNumFields(5);

		this.storeId = id;
		store = dataManager.GetDataStore(id);
		remote = (store instanceof RemoteDataStore);

		
	}

	/**
	 * Must follow construction: it resolves baseRef and, for local stores, sizes the per-field
	 * scratch arrays that update needs, then builds the first row list.
	 */
	public synchronized void init() {
		numFields = store.GetNumFields();
		initBase();
		update();
	}

	/**
	 * Reads '|'-separated lines: an id, a field-map count and that many mapping|group|visibility
	 * lines, a group count and style|title lines, then four sections for view, filter, sorting and
	 * selection settings. Each section starts with a line whose first number is 13579 when the
	 * section follows; any other number leaves that section's fields as they were. A missing or
	 * malformed line ends the read with an exception.
	 */
	public synchronized void Read(BufferedReader buff) throws IOException {
		String thisLine = buff.readLine();
		StringTokenizer parser = new StringTokenizer(thisLine, "|");

		readId = Integer.parseInt(parser.nextToken());

		thisLine = buff.readLine();
		parser = new StringTokenizer(thisLine, "|");

		int count = Integer.parseInt(parser.nextToken());

		// Reallocates the per-field arrays, empty, only when count differs from the current size;
		// with the same size the earlier entries stay until overwritten.
		setupNumFields(count);

		for (int lp = 0; lp < count; lp++) {
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			FieldMap m = new FieldMap();
			m.mapping = Integer.parseInt(parser.nextToken());
			m.group = Integer.parseInt(parser.nextToken());
			m.visibility = Integer.parseInt(parser.nextToken());

			fieldMaps[lp] = m;
		}

		thisLine = buff.readLine();
		parser = new StringTokenizer(thisLine, "|");

		// fieldGroups has one slot per field, so the group count may not exceed the field count
		// read above.
		count = Integer.parseInt(parser.nextToken());

		for (int lp = 0; lp < count; lp++) {
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			FieldGroup g = new FieldGroup();
			g.style = Integer.parseInt(parser.nextToken());
			g.title = Integer.parseInt(parser.nextToken());

			fieldGroups[lp] = g;
		}

		thisLine = buff.readLine();
		parser = new StringTokenizer(thisLine, "|");

		int undoR = Integer.parseInt(parser.nextToken());
		if (undoR == 13579) // view elements
		{
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			viewX = Integer.parseInt(parser.nextToken());
			viewY = Integer.parseInt(parser.nextToken());
			viewW = Integer.parseInt(parser.nextToken());
			viewH = Integer.parseInt(parser.nextToken());
			viewG = Integer.parseInt(parser.nextToken());
			viewM = Integer.parseInt(parser.nextToken());
			viewF = Integer.parseInt(parser.nextToken());
			viewD = Integer.parseInt(parser.nextToken());
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			count = Integer.parseInt(parser.nextToken());

			for (int lp = 0; lp < count; lp++) {
				thisLine = buff.readLine();
				parser = new StringTokenizer(thisLine, "|");

				FieldFormat f = new FieldFormat();
				f.format = parser.nextToken();
				f.style = Integer.parseInt(parser.nextToken());
				f.title = Integer.parseInt(parser.nextToken());

				fieldFormats[lp] = f;
			}
		}

		thisLine = buff.readLine();
		parser = new StringTokenizer(thisLine, "|");

		undoR = Integer.parseInt(parser.nextToken());
		if (undoR == 13579) // filter elements
		{
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			filterMode = Integer.parseInt(parser.nextToken());
			filterKind = Integer.parseInt(parser.nextToken());
			filterLevel = Integer.parseInt(parser.nextToken());
			filterStyle = Integer.parseInt(parser.nextToken());
			filterWidth = Integer.parseInt(parser.nextToken());
			filterHeight = Integer.parseInt(parser.nextToken());

			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			count = Integer.parseInt(parser.nextToken());

			// All filter indexes sit on a single line, one token each.
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			for (int lp = 0; lp < count; lp++) {
				fieldIndexes[lp] = Integer.parseInt(parser.nextToken());
			}
		}

		thisLine = buff.readLine();
		parser = new StringTokenizer(thisLine, "|");

		undoR = Integer.parseInt(parser.nextToken());
		if (undoR == 13579) // sorting elements
		{
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			count = Integer.parseInt(parser.nextToken());

			for (int lp = 0; lp < count; lp++) {
				thisLine = buff.readLine();
				parser = new StringTokenizer(thisLine, "|");

				FieldSorting f = new FieldSorting();
				f.order = Integer.parseInt(parser.nextToken());
				f.priority = Integer.parseInt(parser.nextToken());
				// Only ever sets bSorted, so a true value from before this read stays true.
				if(f.priority != 0) {
				  bSorted=true;	
				}
				fieldSortings[lp] = f;
			}
		}

		thisLine = buff.readLine();
		parser = new StringTokenizer(thisLine, "|");

		undoR = Integer.parseInt(parser.nextToken());
		if (undoR == 13579) // selection elements
		{
			thisLine = buff.readLine();
			parser = new StringTokenizer(thisLine, "|");

			count = Integer.parseInt(parser.nextToken());

			for (int lp = 0; lp < count; lp++) {
				thisLine = buff.readLine();
				parser = new StringTokenizer(thisLine, "|");

				// StringTokenizer skips empty tokens, so each of the five selection values must be
				// non-empty text in the line, or nextToken throws.
				FieldSelParams f = new FieldSelParams();
				f.type = Integer.parseInt(parser.nextToken());
				f.method = Integer.parseInt(parser.nextToken());
				f.minValue = parser.nextToken();
				f.maxValue = parser.nextToken();
				f.matchValue = parser.nextToken();

				fieldSelParams[lp] = f;
			}

		}
  

	}
	
    /**
     * Drops a '.0' that ends the text, so '12.0' becomes '12'; '12.05' is kept because its '.0' is
     * not at the end, and null is returned as null.
     */
    private String trimPointZero(String value)
    {
    	if(value == null)
    		return value;
    	int pos = value.indexOf(".0");
    	if(pos > -1)
    	{
        	if(pos == value.length()-2)
        		value = value.substring(0, pos);
    	}
    	return value;
    }
	



	/**
	 * For a local store this is the row count from the last update; for a remote one each call
	 * runs the store's query.
	 */
	public synchronized int getCount() {
		if (remote) {
			// The views over a remote store share it, so the store is given this view's selection
			// before its rows are counted or read.
			selectRemote();
			return store.GetNumRecords();
		}
		return count;
	}

	
	/**
	 * Size of the input this view filters: every store record for a base view, otherwise the
	 * parent's current row count.
	 */
	private synchronized int countRecords() {
		if (sourceRefId == 0) {
			return store.GetNumRecords();
		} else {
			return sourceRef.getCount();
		}
	}

	/**
	 * Refreshes the cached numFields from the store on every call, so later loops over numFields
	 * follow the store's count.
	 */
	public synchronized int getNumFields() {
		numFields = store.GetNumFields();
		return numFields;
	}

	/**
	 * Translates the view field to its store field through fieldMaps before asking the store.
	 */
	public synchronized int getFieldType(double field) {
		return store.GetFieldType(fieldMaps[(int) field].mapping);
	}

	public synchronized String getFieldName(double field) {
		return store.GetFieldName(fieldMaps[(int) field].mapping);
	}

	public synchronized int getSortOrder(double field) {
		return fieldSortings[(int) field].order;
	}

	public synchronized int getSortPriority(double field) {
		return fieldSortings[(int) field].priority;
	}

	/**
	 * Changes the store's field count only; the per-field arrays keep their size.
	 */
	public synchronized void setNumFields(double num) {
		store.SetNumFields((int) num);

		numFields = store.GetNumFields();
	}

	/**
	 * Returns early when the size is unchanged, keeping all maps, formats, sortings and selection
	 * params; otherwise every per-field setting is replaced by an empty array.
	 */
	protected void setupNumFields(int numFields) {
		if (fieldMaps != null) {
			if (numFields == fieldMaps.length)
				return;
		}

		fieldMaps = new FieldMap[numFields];
		fieldGroups = new FieldGroup[numFields];
		fieldFormats = new FieldFormat[numFields];
		fieldIndexes = new int[numFields];

		fieldSortings = new FieldSorting[numFields];
		fieldSelParams = new FieldSelParams[numFields];

		dirty = true;
	}

	/**
	 * Passes field straight to the store as a store field number, without fieldMaps.
	 */
	public synchronized void SetupField(double field, double type, String name) {
		store.SetupField((int) field, (int) type, name);

		dirty = true;
	}

	public synchronized void setFieldName(double field, String name) {
		store.SetFieldName(fieldMaps[(int) field].mapping, name);
	}

	/**
	 * Clamps position into 0..count-1 and moves the current index there: with 10 rows, 15 writes
	 * row 9 and -3 writes row 0. An empty view ignores the write.
	 */
	public synchronized void setValue(double position, double field,
			Object value) {
		int count = getCount();
		if( count == 0)
			return;
		index = Math.min((int) position, count - 1);
		index = Math.max(index, 0);

		// remote stores are addressed by position, local ones through the filtered row list
		int record = remote ? index : dataRefs[index];
		FieldSelParams params = fieldSelParams[(int) field];
		int mapping = fieldMaps[(int) field].mapping;
		String val = value.toString();
		if (params != null) {
			try {
				// A conversion factor whose magnitude is at most 1e-16 counts as none. With factor
				// 2 and offset 1, writing 5 stores (5 - 1) * 2 = 8.0 as '8.0'.
				if (Math.abs(params.convFactor) > 0.0000000000000001) {
					double newVal = ConvertValue(Double.parseDouble(val),
							params.convFactor, params.convOffset);

					store.SetValue(record, mapping, Double.toString(newVal));
					dirty = true;

					return;
				}
			} catch (Exception e) {
			}
		}

		// Reached without conversion, or when the text did not parse as a number, in which case
		// the raw text is stored.
		store.SetValue(record, mapping, val);
		dirty = true;
	}

	public synchronized void setValue(double position, double field,
			double value) {
		setValue(position, field, new Double(value));
	}

	/**
	 * The overloads without a position write at the current index.
	 */
	public synchronized void setValue(double field, Object value) {
		setValue(index, field, value);
	}

	public synchronized void setValue(double field, double value) {
		setValue(index, field, new Double(value));
	}

	public synchronized void setNumValue(double field, double value) {
		setValue(index, field, new Double(value));
	}

	public synchronized void setStringValue(double field, String value) {
		setValue(index, field, value);
	}

	/**
	 * Clamps position as setValue does and moves the current index; an empty view yields an empty
	 * Var. Values containing '@' are expanded through the context, and any failure reading the
	 * store gives empty text.
	 */
	public synchronized Var getValue(double position, double field) {
		int count = getCount();
		if (count == 0)
			return new Var();
		index = Math.min((int) position, count - 1);
		index = Math.max(index, 0);
		int record = (int) position;
		
		// local stores are addressed through the filtered row list
		if(!remote){
			record = dataRefs[index];
		}

		int mapping = fieldMaps[(int) field].mapping;

		String val = "";
		try {
            val = store.GetValue(record, mapping);
            if(val.indexOf('@') >= 0) {
            	val = app.getSubString(val);
            }
		} catch (Exception e) {
			val = "";
		}

		FieldSelParams params = fieldSelParams[(int) field];

		if (params != null) {
			// Undoes setValue's conversion with two decimals: with factor 2 and offset 1, stored
			// '8.0' gives 8 / 2 + 1 = 5.0, returned as '5' after trimPointZero.
			if (params.convFactor != 1.0 || params.convOffset != 0.0) {
				if (Math.abs(params.convFactor) > 0.0000000000000001) {
					try {
						double newVal = ReConvertValue(Double.parseDouble(val),
								params.convFactor, params.convOffset);

						Var v = new Var(trimPointZero(Double.toString(newVal)));
						return v;
					} catch (NumberFormatException e) {
						// not a number: returned as stored
					}
				}
			}
		}
		return new Var(val);
	}
	
	public synchronized int getId() {
		return id;
	}

	/**
	 * Throws past the end of the array instead of clamping; update catches that and skips the row.
	 */
	private synchronized int baseRowAt(int position)
			throws ArrayIndexOutOfBoundsException {
		return dataRefs[position];
	}

	/**
	 * Empty text reads as 0; non-numeric text prints a stack trace and also reads as 0.
	 */
	public synchronized double getNumValue(double position, double field) {
		String value = getValue(position, field).toString();

		if (value.length() == 0) {
			return 0;
		}

		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public synchronized String getStringValue(double position, double field) {
		return getValue(position, field).toString();
	}

	/**
	 * The overloads without a position read at the current index.
	 */
	public synchronized Var getValue(double field) {
		return getValue(index, (int) field);
	}

	public synchronized double getNumValue(double field) {
		return getNumValue(index, (int) field);
	}

	public synchronized String getStringValue(double field) {
		return getStringValue(index, (int) field);
	}

	public synchronized int getIndex() {
		return index;
	}

	/**
	 * Scans from the first row for text equal to value.toString(); on a hit sets index and returns
	 * 1. Each getValue call moves index, so a miss leaves index on the last row scanned.
	 */
	public synchronized int findExactValue(int field, Object value) {
		int max = getCount();

		int orgIndex = index;

		for (int lp = 0; lp < max; lp++) {
			if (getValue(lp, field).toString().compareTo(value.toString()) == 0) {
				index = lp;
				return 1;
			}
		}

		// A Double is retried numerically because its text may differ from the store's: 5.0 prints
		// as '5.0', which does not equal a stored '5'.
		if (value instanceof Double) {
			return findExactDouble(field, (Double) value);
		}

		return 0;
	}

	/**
	 * Compares through getNumValue, which reads empty or non-numeric text as 0, so searching for 0
	 * also stops at the first empty cell.
	 */
	public synchronized int findExactDouble(int field, Double value) {
		int max = getCount();
		int orgIndex = index;
		double valueD = value.doubleValue();

		for (int lp = 0; lp < max; lp++) {
			if (getNumValue(lp, field) == valueD) {
				index = lp;
				return 1;
			}
		}

		return 0;
	}

	/**
	 * Text fields (type 0) are first searched ignoring case, then every field falls back to
	 * findExactValue.
	 */
	private synchronized int findValueInternal(int field, Object value) {
		int max = getCount();
		int orgIndex = index;

		int type = getFieldType(field);

		if (type == 0) {
			for (int lp = 0; lp < max; lp++) {
				if (getValue(lp, field).toString().compareToIgnoreCase(
						value.toString()) == 0) {
					index = lp;
					return 1;
				}
			}
		}

		int rt = findExactValue(field, value);

		return rt;
	}

	/**
	 * Searches rows after the current index only and returns 0 when the current row is the last.
	 * Text fields compare ignoring case; other fields need equal text or, for a Double, an equal
	 * number.
	 */
	public synchronized int findNextValue(double field, Object value) {
		int max = getCount();
		int orgIndex = index;

		int start = index + 1;
		if (start >= max)
			return 0;
		int type = getFieldType(field);

		if (type == 0) {
			for (int lp = start; lp < max; lp++) {
				if (getValue(lp, (int) field).toString().compareToIgnoreCase(
						value.toString()) == 0) {
					index = lp;
					return 1;
				}
			}
			return 0;
		}

		for (int lp = start; lp < max; lp++) {
			if (getValue(lp, (int) field).toString().compareTo(value.toString()) == 0
					|| (value instanceof Double && getNumValue(lp, (int) field) == ((Double) value).doubleValue())) {
				index = lp;
				return 1;
			}
		}
		return 0;
	}

	public synchronized int findValue(double field, String value) {
		return findValueInternal((int) field, value);
	}

	public synchronized int findValue(double field, double value) {
		return findValueInternal((int) field, new Double(value));
	}

	/**
	 * Clamps to 0..count-1; on an empty view count-1 is -1, so index becomes 0.
	 */
	public synchronized void setIndex(double val) {
		index = Math.min(new Double(val).intValue(), getCount() - 1);
		index = Math.max(index, 0);
	}

	public synchronized void first() {
		setIndex(0);
	}

	public synchronized void last() {
		setIndex(getCount() - 1);
	}

	public synchronized void next() {
		setIndex(index + 1);
	}

	public synchronized void prev() {
		setIndex(index - 1);
	}

	public synchronized void useMethod(double field, int method) {
		setMethod(field, method);
	}

	/**
	 * A field of -1 applies the method to fields 0..numFields-1, skipping missing params through
	 * the catch. For a single field an unchanged method returns without marking the view dirty.
	 */
	public synchronized void setMethod(double field, int methodIn) {
		int start = (int) field;
		int end = (int) field + 1;

		if (field == -1) {
			start = 0;
			end = numFields;
		} else {
			if (methodIn == fieldSelParams[start].method) // unchanged
				return;
		}
		for (int lp = start; lp < end; lp++) {
			try {
				fieldSelParams[lp].method = methodIn;
			} catch (Exception e) {
			}
		}

		dirty = true;
	}

	/**
	 * Falls back to 3, MATCH, when the field has no params or lies out of range.
	 */
	public synchronized int getMethod(double field) {
		try {
			return fieldSelParams[(int) field].method;
		} catch (Exception e) {
			return 3;
		}
	}

	/**
	 * Trims a trailing '.0', clears the match value and switches the field to GREATERTHAN, or to
	 * ALL when the value is empty. A field holds one method, so this replaces a LESSTHAN set by
	 * setMaxValue; ranges need setMethod with 4 or 6 after both bounds are stored. Fields without
	 * params are ignored.
	 */
	public synchronized void setMinValue(double field, Object value) {
		FieldSelParams params = fieldSelParams[(int) field];
		String val = value.toString();
		val = trimPointZero(val);
		
		if (params != null) {
			if (params.minValue != val)
				dirty = true;
			params.minValue = val;
			params.matchValue = "";

		} else {
			return;
		}

		if (params.minValue != val)
			dirty = true;

		if (params.minValue.length() == 0)
			setMethod(field, 5);
		else
			setMethod(field, 1);
		
	}

	/**
	 * setMinValue(f, 10.0) passes the Double 10.0, whose text '10.0' is stored as '10'.
	 */
	public synchronized void setMinValue(double field, double value) {
		setMinValue(field, new Double(value));
	}

	/**
	 * Mirrors setMinValue: stores the trimmed maximum, clears the match value and switches the
	 * field to LESSTHAN, or ALL when empty.
	 */
	public synchronized void setMaxValue(double field, Object value) {

		FieldSelParams params = fieldSelParams[(int) field];
		String val = value.toString();
		val = trimPointZero(val);
		
		if (params != null) {
			if (params.maxValue != val)
				dirty = true;
			params.maxValue = val;
			params.matchValue = "";
		} else {
			return;
		}

		if (params.maxValue != val) {
			dirty = true;
		}

		if (params.maxValue.length() == 0) {
			setMethod(field, 5);
		} else {
			setMethod(field, 2);
		}

	}

	public synchronized void setMaxValue(double field, double value) {
		setMaxValue((int) field, new Double(value));
	}

	/**
	 * Stores the trimmed match value and switches the field to MATCH, or ALL when empty; min and
	 * max stay as they were.
	 */
	public synchronized void setMatchValue(double field, Object value) {

		FieldSelParams params = fieldSelParams[(int) field];
		String val = value.toString();
		val = trimPointZero(val);
		
		if (params != null) {
			if (params.matchValue != val)
				dirty = true;
			params.matchValue = val;
		} else {
			return;
		}

		if (params.maxValue != val) {
			dirty = true;
		}

		if (params.matchValue.length() == 0) {
			setMethod(field, 5);
		} else {
			setMethod(field, 3);
		}

	}

	public synchronized void setMatchValue(double field, double value) {
		setMatchValue(field, new Double(value));
	}

	public synchronized void select(double field, Object value) {
		setMatchValue(field, value);
	}

	public synchronized void select(double field, double value) {
		setMatchValue(field, new Double(value));
	}

	/**
	 * Sets the method to ALL only; the stored min, max and match values stay for a later
	 * setMethod.
	 */
	public synchronized void clear(double field) {
		setMethod(field, 5);
	}

	public synchronized void clearAll() {
		for (int lp = 0; lp < numFields; lp++) {
			setMethod(lp, 5);
		}
	}

	/**
	 * Returns '0' when the field has no params or lies out of range; the max and match getters do
	 * the same.
	 */
	public synchronized String getMinValue(double field) {
		try {
			return (fieldSelParams[(int) field].minValue);
		} catch (Exception e) {
			return "0";
		}
	}

	public synchronized String getMaxValue(double field) {
		try {
			return (fieldSelParams[(int) field].maxValue);
		} catch (Exception e) {
			return "0";
		}
	}

	public synchronized String getMatchValue(double field) {
		try {
			return (fieldSelParams[(int) field].matchValue);
		} catch (Exception e) {
			return "0";
		}
	}

	/**
	 * Empties the row list without touching the store; the array is kept, and the next update
	 * rebuilds.
	 */
	public synchronized void purge() {
		count = 0;
		dirty = true;
	}

	/**
	 * A base view also deletes every store record; a child view only empties its own list.
	 */
	public synchronized void removeAll() {
		boolean isBase = (sourceRefId == 0);

		if (isBase) {
			store.DeleteAllRecords();
		}

		purge();
	}

	/**
	 * A child view deletes through its base: it finds the base position listing the same store
	 * record, purges there, then marks itself dirty for its next update. A base view deletes the
	 * store record and renumbers, e.g. list [4, 7, 9] minus position 1 deletes record 7 and leaves
	 * [4, 8].
	 */
	public synchronized void purgeRecord(double position) {
		boolean isBase = (sourceRefId == 0);
		if (!isBase) {
			// the base lists the same store record at its own position
			int record = dataRefs[(int) position];
			for (int lp = 0; lp < baseRef.count; lp++) {
				if (baseRef.dataRefs[lp] == record) {
					baseRef.purgeRecord(lp);
					break;
				}
			}
		} else {
			if (isBase) {
				int record = dataRefs[(int) position];

				store.DeleteRecord(record);
				// the store's later records move up one place
				for (int lp = 0; lp < count; lp++) {
					if (dataRefs[lp] > record)
						dataRefs[lp]--;
				}
			}

			// Closes the gap left at position so the listed rows stay contiguous.
			for (int lp = (int) position; lp < count - 1; lp++) {
				dataRefs[lp] = dataRefs[lp + 1];
			}

			count--;
			// Keeps index on a listed row; it becomes -1 when the last row goes.
			index = Math.min(index, count - 1);
		}
		dirty = true;
	}

	public synchronized void remove() {
		purgeRecord(index);
	}

	/**
	 * Casts the store to RemoteDataStore, so it works only for remote views. ORDER BY lists fields
	 * by sort priority from 1 up to the field count, each ASC when its order is 0 and DESC
	 * otherwise; fields with priority 0 are left out.
	 */
	public String buildSQLString() {
		String s1 = "select * from ";

		s1 += ( (RemoteDataStore)store ).GetTableName();


		String where = new String();

		where = appendSQLParameters(where);

		if (where.length() != 0) {
			s1 += " WHERE ";
			s1 += where;
		}

		String orstr = new String();
		int lp, lp1;

		// The outer loop walks priorities and the inner loop finds the fields holding each one, so
		// two fields with equal priority both appear, in field order.
		for (lp = 1; lp <= getNumFields(); lp++) {
			for (lp1 = 0; lp1 < getNumFields(); lp1++) {
				if (getSortPriority(lp1) == lp) {
					if (orstr.length() != 0) {
						orstr += ", ";
					}

					orstr += "\"";
					orstr += getFieldName(lp1);
					orstr += "\"";

					if (getSortOrder(lp1) == 0) {
						orstr += " ASC";
					} else {
						orstr += " DESC";
					}
				}
			}
		}

		if (orstr.length() != 0) {
			s1 += " ORDER BY ";
			s1 += orstr;
		}

		return s1;
	}

	/**
	 * Prepends the parent's conditions by recursion and joins every condition with AND; methods
	 * other than 1, 2, 3, 4 and 6 add nothing. If the parent lookup fails, the text built so far
	 * is returned without this view's conditions.
	 */
	public String appendSQLParameters(String s1) {
		int lp;

		if (sourceRefId != 0) {
			try {
				sourceRef = dataManager.GetDataRef(sourceRefId);
				s1 = sourceRef.appendSQLParameters(s1);
			} catch (IOException e) {
				return s1;
			}
		}

		for (lp = 0; lp < getNumFields(); lp++) {
			switch (getMethod(lp)) {
			case 1: // greater than minimum

				if (s1.length() != 0) {
					s1 += " AND ";
				}

				s1 += getFieldName(lp);
				s1 += " > ";

				s1 += getMinValue(lp);
				break;

			case 2: // less than maximum

				if (s1.length() != 0) {
					s1 += " AND ";
				}

				s1 += getFieldName(lp);
				s1 += " < ";

				s1 += getMaxValue(lp);
				break;

			case 3: // match

				if (s1.length() != 0) {
					s1 += " AND ";
				}

				s1 += getFieldName(lp);
				s1 += " = ";

				s1 += getMatchValue(lp);
				break;

			case 4: // outside range

				if (s1.length() != 0) {
					s1 += " AND ";
				}

				s1 += getFieldName(lp);
				s1 += " < ";

				s1 += getMinValue(lp);
				s1 += " AND ";

				s1 += getFieldName(lp);
				s1 += " > ";

				s1 += getMaxValue(lp);
				break;

			case 6: // within range

				if (s1.length() != 0) {
					s1 += " AND ";
				}

				s1 += getFieldName(lp);
				s1 += " >= ";

				s1 += getMinValue(lp);
				s1 += " AND ";

				s1 += getFieldName(lp);
				s1 += " <= ";

				s1 += getMaxValue(lp);
				break;
			}
		}
		return s1;
	}

	/**
	 * Rebuilds the row list and returns true when it did. Remote views rerun the query while
	 * dirty; a clean base view returns false. A child view first updates its parent and returns
	 * false when the parent did not rebuild, it is clean, and the base's stamp is older than its
	 * own.
	 */
	public synchronized boolean update() {
		int lp, lp1, lp2;

		if (remote) {
			if (!dirty)
				return false;
			selectRemote();
			return true;
		}

		boolean isBase = (sourceRefId == 0);

		String value;

		if (!isBase) {
			if (!sourceRef.update() && !dirty) {
				// only valid if i'm a child 
				if (getStamp() < lastStamp) {
					return false;
				}
			}
		} else if (!dirty) {
			return false;
		}

		if (!isBase) {
			// A child filters the parent's listed rows, a base view the whole store.
			baseCount = baseRef.getCount();
		} else {
			baseCount = baseRef.countRecords();
		}

		// An empty input leaves no rows; dirty stays as it was.
		if (baseCount <= 0) {
			count = 0;
			return true;
		}

		// Ten spare slots let addItem append a few rows before it has to grow the array.
		dataRefs = new int[baseCount + 10];
		count = 0;

		prepareSearch();

		// Without an active criterion the rows are copied from the base, skipping the per-field
		// tests.
		if (searchFieldCount == 0) {
			refreshFromBase(isBase);
			return true;
		}

		purge();

		// Records this rebuild as the newest, so child views can tell that their input changed.
		globalStamp++;
		lastStamp = globalStamp;
		
		// lp2 is the store record for input row lp, and lp3 stays 1 while the row passes; a
		// failing test sets field to numFields, which ends the field loop for this row.
		for (lp = 0; lp < baseCount; lp++) {
			int lp3 = 1;

			try {
				if (isBase) {
					lp2 = lp;
				} else {
					lp2 = baseRef.baseRowAt(lp);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				continue;
			}

			int field;

			for (field = 0; field < numFields; field++) {
				if (methods[field] == 5) // bail
				{
					continue;
				}

				int mapping = fieldMaps[field].mapping;

				try {
					// Reads the store's record array directly; a missing record or field rejects
					// the row.
					value = store.records[lp2].fields[mapping];
				} catch (Exception e) {
					lp3 = 0;
					break;
				}

				// A null value passes every criterion.
				if (value != null) {

					double valueD;
					double highD = 0;
					double lowD = 0;

					try {
						// Text that does not parse becomes negative infinity, which marks it as
						// non-numeric for the tests below.
						valueD = Double.parseDouble(value);
					} catch (Exception e) {
						valueD = Double.NEGATIVE_INFINITY;
					}

					// Type 0 fields compare as text with String.compareTo, so '10' sorts before
					// '9'; MATCH alone compares numbers when the value parses.
					if (fieldTypes[field] == 0) {

						try {
							// Values holding '@' are expanded through the context before
							// comparing.
							if (value.indexOf('@') >= 0) {
								if (methods[field] > 0) {
									value = app.getSubString(value);
								}
							}
						} catch (NullPointerException npe) {
							value = "";
						}

						switch (methods[field]) {
						case MATCH: {
							// A numeric value matches by number, so '5.0' matches a match value of
							// '5'; if the match text does not parse, matchDoubles holds
							// Double.MAX_VALUE and numeric values fail.
							if (valueD > Double.NEGATIVE_INFINITY) {
								if (valueD != matchDoubles[field]) {

									lp3 = 0;
									field = numFields;//bail
								}

							} else {
								// Otherwise the value must start with the match text: match 'ab'
								// keeps 'abc' but not 'cab'; '*' keeps any non-empty value, and an
								// empty value fails.
								String mtch = null;

								mtch = matchStrings[field];

								if (value.length() < 1) {

									lp3 = 0;
									field = numFields;//bail
									break;
								}

								if (mtch.compareTo("*") == 0) {

								} else {

									if ((value.indexOf(mtch) == 0)) {

									} else {

										lp3 = 0;
										field = numFields;//bail
									}
								}
							}
						}
							break;

						// An empty bound rejects the row and '*' disables that side; otherwise the
						// value must sort before min and after max.
						case OUTSIDERANGE: {
							String minVal = minStrings[field];
							String maxVal = maxStrings[field];

							if (minVal.length() < 1) {

								lp3 = 0;
								field = numFields;//bail
								break;
							}

							if (minVal.compareTo("*") == 0) {

							} else {
								if (value.compareTo(minVal) >= 0) {

									lp3 = 0;
									field = numFields;//bail
									break;
								}
							}

							if (maxVal.length() < 1) {

								lp3 = 0;
								field = numFields;//bail
								break;
							}

							if (maxVal.compareTo("*") == 0) {

							} else {
								if (value.compareTo(maxVal) <= 0) {

									lp3 = 0;
									field = numFields;//bail
								}
							}
						}
							break;

						// An empty or '*' minimum keeps every value; otherwise the value must sort
						// strictly after it.
						case GREATERTHAN: {
							String minVal = minStrings[field];

							if (minVal.length() < 1) {
								break;
							}
							if (minVal.compareTo("*") == 0) {
								break;
							} else {
								if (value.compareTo(minVal) <= 0) {

									lp3 = 0;
									field = numFields;//bail
									break;
								}
							}
						}
							break;

						// Same as GREATERTHAN with the maximum: the value must sort strictly
						// before it.
						case LESSTHAN: {
							String maxVal = maxStrings[field];

							if (maxVal.length() < 1) {
								break;
							}
							if (maxVal.compareTo("*") == 0) {
								break;
							} else {
								if (value.compareTo(maxVal) >= 0) {

									lp3 = 0;
									field = numFields;//bail
									break;
								}
							}
						}
							break;

						// Keeps values between min and max inclusive; '*' disables a side, and an
						// empty maximum ends the test before the minimum is checked, keeping the
						// row.
						case WITHINRANGE: {
							String maxVal = maxStrings[field];
							String minVal = minStrings[field];

							if (maxVal.length() < 1) {
								break;
							}
							if (maxVal.compareTo("*") == 0) {

							} else {
								if (value.compareTo(maxVal) <= 0) {

								} else {

									lp3 = 0;
									field = numFields;//bail
									break;
								}
							}

							if (minVal.length() < 1) {

								break;
							}

							if (minVal.compareTo("*") == 0) {
								break;
							} else {
								if (value.compareTo(minVal) < 0) {

									lp3 = 0;
									field = numFields;//bail
									break;
								}
							}

						}
							break;
						}
					} else {
						// Empty text passes in non-text fields. For an active field, a min or max
						// that did not parse, including '*', is Double.MAX_VALUE here.
						if (value.length() > 0) {
							switch (methods[field]) {
							// Inclusive range: with min 10 and max 20, values from 10 through 20
							// stay.
							case WITHINRANGE:
								if (valueD > maxDoubles[field]) {
									lp3 = 0;
									field = numFields;//bail
									break;
								}
								if (valueD < minDoubles[field]) {
									lp3 = 0;
									field = numFields;//bail
								}
								break;
							case GREATERTHAN:
								if (valueD <= minDoubles[field]) {
									lp3 = 0;
									field = numFields;//bail
								}

								break;
							case LESSTHAN:
								if (valueD >= maxDoubles[field]) {
									lp3 = 0;
									field = numFields;//bail
								}
								break;
							case MATCH:
								if (valueD != matchDoubles[field]) {
									lp3 = 0;
									field = numFields;//bail
								}

								break;
							// Rejects values inside the inclusive range, so with min 10 and max 20
							// only values below 10 or above 20 stay.
							case OUTSIDERANGE:
								if ((valueD <= maxDoubles[field])
										&& (valueD >= minDoubles[field])) {
									lp3 = 0;
									field = numFields;//bail
								}
								break;
							}
						}
					}
				}
			}

			// Rows that passed every tested field are appended in input order.
			if (lp3 != 0) {
				dataRefs[count++] = lp2;
			}
		}

		// Sorting follows filtering and covers the kept rows only.
		if (bSorted) {
			updateSortIndex();
			sort();
		}

		dirty = false;

		return true;
	}

	/**
	 * A view over a remote store selects in the database: each field's method becomes a condition
	 * of the store's query, with its values as parameters. As on a local store, a text match
	 * compares the start of the text, and "*" or an empty value leaves the field out.
	 */
	private void selectRemote() {
		// values collects the parameters in the same order as the '?' marks, the parent's first.
		java.util.Vector values = new java.util.Vector();
		((RemoteDataStore) store).Select(remoteConditions(values), values);
		dirty = false;
	}

	/**
	 * The query text of this view's selection, its values added to values. A view with a parent
	 * carries the parent's conditions first, as a view over a local store keeps its parent's rows.
	 */
	private String remoteConditions(java.util.Vector values) {
		String where = sourceRef == null ? "" : sourceRef.remoteConditions(values);
		for (int lp = 0; lp < store.GetNumFields() && lp < fieldSelParams.length; lp++) {
			FieldSelParams params = fieldSelParams[lp];
			if (params == null)
				continue;
			String column = store.GetFieldName(fieldMaps[lp].mapping);
			// Only VT_VARCHAR columns count as text; other columns get their bounds as Double
			// parameters.
			boolean text = store.GetFieldType(fieldMaps[lp].mapping) == DataStore.VT_VARCHAR;
			String[] bounds;
			String condition;
			switch (params.method) {
			case GREATERTHAN:
				bounds = new String[] {params.minValue};
				condition = column + " > ?";
				break;
			case LESSTHAN:
				bounds = new String[] {params.maxValue};
				condition = column + " < ?";
				break;
			case MATCH:
				// The '%' suffix turns the match into a prefix test: 'ab' matches 'abc'.
				bounds = new String[] {text ? params.matchValue + "%" : params.matchValue};
				condition = column + (text ? " like ?" : " = ?");
				break;
			case OUTSIDERANGE:
				bounds = new String[] {params.minValue, params.maxValue};
				condition = "(" + column + " < ? or " + column + " > ?)";
				break;
			case WITHINRANGE:
				bounds = new String[] {params.minValue, params.maxValue};
				condition = column + " between ? and ?";
				break;
			// ALL and unknown methods add no condition.
			default:
				continue;
			}
			// Any empty, null or '*'-leading bound drops the whole condition: a WITHINRANGE with
			// min '*' and max '10' adds nothing.
			boolean any = false;
			for (int i = 0; i < bounds.length; i++)
				any |= bounds[i] == null || bounds[i].length() == 0 || bounds[i].startsWith("*");
			if (any)
				continue;
			// Bounds of non-text columns go through Double.valueOf, which throws on text that does
			// not parse. The first condition opens with ' where ', and the rest join with ' and '.
			for (int i = 0; i < bounds.length; i++)
				values.addElement(text ? (Object) bounds[i] : (Object) Double.valueOf(bounds[i]));
			where += (where.length() == 0 ? " where " : " and ") + condition;
		}
		return where;
	}

	/**
	 * Follows baseRef up to the view on the store and returns that view's stamp.
	 */
	private long getStamp() {
		if(sourceRefId == 0)
		  return lastStamp;
		else
		  return baseRef.getStamp();	
	}
	
	/**
	 * Lists every store record 0..baseCount-1 for a base view, or copies the parent's list for a
	 * child, then sorts if needed.
	 */
	private void refreshFromBase(boolean isBase) {
		// skip the rebuild when the row count is unchanged and the base is not newer
		int myCount = getCount();
		if(myCount != 0 && myCount == countRecords() && getStamp() <= lastStamp)
			return;
		
		purge();
		
		globalStamp++;
		lastStamp = globalStamp;
		
		if(isBase) {
			for (int lp = 0; lp < baseCount; lp++) { 
				dataRefs[count++] = lp;     
			}			
		} else {		
      	  for (int lp = 0; lp < baseCount; lp++) {
      		dataRefs[count++] = baseRef.dataRefs[lp];
		  }		
		}
		
		if(bSorted) {
			updateSortIndex();		    
			sort();					
		}
		
		// Leaves dirty set, so a base view rebuilds again on its next update.
		dirty = true;
	
	}

	/**
	 * A base view points baseRef at itself; a child looks up its parent and updates it first so
	 * the parent's rows exist. If the lookup throws, baseRef is not set and the scratch arrays are
	 * not sized.
	 */
	private void initBase() {
		
		
		dirty = true;
		baseCount = 0;
		
		remote = store instanceof RemoteDataStore;

		if (sourceRefId == 0) {
			baseRef = this;
		} else {
			try {
				baseRef = dataManager.GetDataRef(sourceRefId);
				baseRef.update();
				sourceRef = baseRef;
			} catch (IOException e) {
				return;
			}
		}

		// A remote view's rows come from its store's query; the rest is for local stores.
		if (remote)
			return;

		// Scratch arrays follow the store's field count, so fieldMaps must hold a non-null entry
		// for each of those fields for update to work.
		numFields = getNumFields();
		methods = new int[numFields];
		fieldTypes = new int[numFields];
		
		minDoubles = new double[numFields];
		maxDoubles = new double[numFields];
		matchDoubles = new double[numFields];
		
		minStrings = new String[numFields];
		maxStrings = new String[numFields];
		matchStrings = new String[numFields];
	}


	/**
	 * A field counts as active when its method is above 0, not ALL, and its match text is not '*';
	 * only active fields get parsed numeric bounds.
	 */
	private void prepareSearch() {
		int lp;

		searchFieldCount = 0;
		for (lp = 0; lp < numFields; lp++) {
			methods[lp] = getMethod(lp);

			fieldTypes[lp] = store.GetFieldType(fieldMaps[lp].mapping);

			minStrings[lp] = getMinValue(lp);
			maxStrings[lp] = getMaxValue(lp);
			matchStrings[lp] = getMatchValue(lp);

			if ((methods[lp] > 0) && (methods[lp] != ALL) && (matchStrings[lp].compareTo("*") != 0)) {
				searchFieldCount++;

				try {
					matchDoubles[lp] = Double.parseDouble(matchStrings[lp]);
				} catch (NumberFormatException nfe) {
					// Unparseable bounds become Double.MAX_VALUE: a min of 'x' rejects every
					// finite numeric value under GREATERTHAN.
					matchDoubles[lp] = Double.MAX_VALUE;
				}

			    try {
					minDoubles[lp] = Double.parseDouble(minStrings[lp]);
				} catch (NumberFormatException nfe) {
					minDoubles[lp] = Double.MAX_VALUE;
				}
				
			    try {
					maxDoubles[lp] = Double.parseDouble(maxStrings[lp]);
				} catch (NumberFormatException nfe) {
					maxDoubles[lp] = Double.MAX_VALUE;
				}
				
			    
			} else {
				minDoubles[lp] = Double.NEGATIVE_INFINITY;
				maxDoubles[lp] = Double.MAX_VALUE;
				matchDoubles[lp] = Double.MAX_VALUE;

			}
		}
	}

	/**
	 * Each of these three calls update.
	 */
	public synchronized void updateOnIndex() {
		update();
	}

	public synchronized void updateOnKeys() {
		update();
	}

	public synchronized void refine() {
		update();
	}

	/**
	 * Sets the order only and does not mark the view dirty, so rows reorder on the next rebuild;
	 * updateSortIndex then recomputes bSorted from the priorities.
	 */
	public synchronized void sort(double field, int howTo) {
		fieldSortings[(int) field].order = howTo;
		bSorted = (howTo != 0);
	}

	public synchronized void sort(double field, double howTo) {
		fieldSortings[(int) field].order = (int) howTo;
		bSorted = ((int) howTo != 0);
	}
	
	
    /**
     * Stops at the first field with priority 9999; bSorted ends true only if a field before it has
     * a nonzero priority.
     */
    private void updateSortIndex() {
    	
    	sortIndex = 0;
    	bSorted = false;
    	
    	for(int i=0; i < numFields; ++i) {
    		if(fieldSortings[i].priority == 9999) {
    			sortIndex = i;
    			break;
    		} else if (fieldSortings[i].priority != 0) {
    			bSorted = true;
    		}
    		
    	}
    	
    }

	public boolean isFieldVisible(double field) {
		return (fieldMaps[(int) field].visibility == 1);
	}

	/**
	 * 0 means no group, as showItem treats it.
	 */
	public int getFieldGroupId(double field) {
		return fieldMaps[(int) field].group; // 1 based...
	}

	public int getFieldMapping(double field) {
		if (fieldMaps != null) {
			return fieldMaps[(int) field].mapping;
		} else {
			return (int) field;
		}
		
	}

	/**
	 * Indexed by the store field number from fieldMaps, not by the view field.
	 */
	public String getFieldFormat(double field) {
		if (fieldFormats != null) {
			return fieldFormats[fieldMaps[(int) field].mapping].format;
		} else {
			return "";
		}
	}

	/**
	 * When the field's group has a nonzero style, showing one field hides every other field of
	 * that group, so one is visible at a time; group ids index fieldGroups from 1.
	 */
	public void showItem(double field) {
		int gid = fieldMaps[(int) field].group;

		if (gid != 0 && fieldGroups != null
				&& gid <= fieldGroups.length) // 1 based
		{
			if (fieldGroups[gid - 1].style != 0) { // and its flipflopp.

				for (int lp = 0; lp < numFields; lp++) {
					if (lp != field) {
						if (fieldMaps[lp].group == gid) {
							fieldMaps[lp].visibility = 0;
						}
					}
				}
			}
		}

		fieldMaps[(int) field].visibility = 1;
	}

	/**
	 * The reverse of showItem: in a group with nonzero style, hiding one field shows all the
	 * others.
	 */
	public void hideItem(double field) {
		int gid = fieldMaps[(int) field].group;

		if (gid != 0 && fieldGroups != null
				&& gid <= fieldGroups.length) {
			if (fieldGroups[gid - 1].style != 0) // and its flipflopp.
			{
				for (int lp = 0; lp < numFields; lp++) {
					if (lp != field) {
						if (fieldMaps[lp].group == gid) {
							fieldMaps[lp].visibility = 1;
						}
					}
				}
			}
		}
		fieldMaps[(int) field].visibility = 0;
	}

	public boolean IsReadOnly() {
		if(store != null) {
			return store.IsReadOnly();
		} else {
			return false;
		}
	}

	public boolean IsRemote() {
		if(store != null) {
			return store.IsRemote();
		} else {
			return false;
		}
	}

	/**
	 * Replaces this view's rows with copies of another view's: purges the list, requires equal
	 * field counts and that each text field (type 0) meets a text field, then appends one store
	 * record per row and copies every value. A read-only store changes nothing; a failed check
	 * leaves the list purged.
	 */
	public void associate(double num) {
		if(IsReadOnly())
			return;
	    purge();
	    try {
			DataRef other = dataManager.GetDataRef((int)num);
	    	if(other == null) {
	    		return;
	    	}
	    	
	    	if(numFields != other.getNumFields()) {
	    		return;
	    	}
	    	
	    	for(int i=0; i < numFields; ++i) {
	    		switch(getFieldType(i)) {
	    		case 0:
	    			if(other.getFieldType(i) != 0) {
	    				return;
	    			}	    			
	    			break;
	    		}
	    	}
	    	
	    	int otherCount = other.getCount();
	    	// purge set count to 0, so the i-th appended row sits at position i for setValue.
	    	for(int i=0; i < otherCount; ++i) {
	    		addItem();
	    		for(int j=0; j < numFields; ++j) {
	    			setValue(i, j, other.getValue(i, j));
	    		}
	    	}
	    	
	    } catch (IOException e) {
	    	
	    }
	}

	/**
	 * Appends a store record, lists it without testing the selection and makes it current. The
	 * list grows by max(10, count/10) slots, so at 200 rows it becomes 220 long. A negative record
	 * number from the store is not listed.
	 */
	public void addItem() {
		if(IsReadOnly())
			return;
		
		int record =  store.AppendRecord();
		
		// grow the row list when full
		if(dataRefs == null || dataRefs.length == count) {
			 
			 int extra = Math.max(10, count/10);
			 int[] nd = new int[count + extra];
			 for(int i=0; i < count; ++i) {
				 nd[i] = dataRefs[i];
			 }
			 dataRefs = nd;
		}
		
		if(record >= 0) {
			this.dataRefs[count++] = record;  
		}
		index = count - 1;
	}

	public void add() {
		addItem();
	}

	/**
	 * A remote store deletes the record at that position directly; a local view goes through
	 * purgeRecord so the row lists are renumbered.
	 */
	public void removeItem(double position) {
		if(IsReadOnly())
			return;
		if (remote)
			store.DeleteRecord((int) position);
		else
			purgeRecord(position);
	}

	/**
	 * Two decimal places by default.
	 */
	public void setConvFactor(int field, double factor, double offset) {
	   setConvFactor(field, factor, offset, 2);		
	}
	
	/**
	 * The conversion applies in setValue and getValue; a field without params is ignored.
	 */
	public void setConvFactor(int field, double factor, double offset, int places) {
		FieldSelParams params = fieldSelParams[field];

		if (params == null) {
			return;
		}

		params.convFactor = factor;
		params.convOffset = offset;
		params.convPlaces = places;
	}

	/**
	 * Turns a displayed value into a stored one: factor 2 and offset 1 map 5 to (5 - 1) * 2 = 8.
	 */
	double ConvertValue(double value, double factor, double offset) {
		if (Math.abs(factor) > 0.0000000000000001) {
			value = (value - offset) * factor;
		}

		return value;
	}

	double ReConvertValue(double value, double factor, double offset) {
		return ReConvertValue(value, factor, offset, 2);	

	}
	
	/**
	 * Inverse of ConvertValue, rounded half up to 0, 1 or, for any other places value, 2 decimals:
	 * 3.14159 with 2 places gives floor(314.659) / 100 = 3.14.
	 */
	double ReConvertValue(double value, double factor, double offset, int places) {
		if (Math.abs(factor) > 0.0000000000000001) {
			value = (value / factor) + offset;
			if (places == 0) {
				value = Math.floor(value + 0.5);
			} else if (places == 1) {
				value = Math.floor((10 * value) + 0.5) / 10;
			} else {
				value = Math.floor((100 * value) + 0.5) / 100;
			}
		}

		return value;
	}

	public void removeItem() {
		if (remote)
			store.DeleteRecord(index);
		else
			purgeRecord(index);
	}
	
	void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}
	
	void readObject(ObjectInputStream ois) throws IOException,  ClassNotFoundException {
        ois.defaultReadObject();
    }
	
	/**
	 * Sorts the first count entries of dataRefs in place; dr starts as a copy so mergeSort can
	 * alternate between the two arrays.
	 */
	public void sort() {
		int dr[] = new int[dataRefs.length];
		for(int i=0; i < count; ++i) {
			dr[i] = dataRefs[i];
		}
		mergeSort(dr, dataRefs, 0, count, this);
	}
	
		private static void swap(int val[], int a, int b) {
			int t = val[a];
			val[a] = val[b];
			val[b] = t;
		}

		
	     /**
	      * Merge sort over [low, high): src and dest hold the same values on entry, and the result
	      * lands in dest. Runs under 7 use insertion sort, already ordered halves are copied, and
	      * ties take the left element, keeping equal rows in order.
	      */
	     private static void mergeSort(int src[], int dest[], int low, int high, DataRef sorter) {
		 int length = high - low;

	     // Insertion sort on smallest arrays
	     if (length < 7) {
	         for (int i=low; i<high; i++)
		     for (int j=i; j>low && 
			      sorter.compare(dest[j-1], dest[j])>0; j--)
			 swap(dest, j, j-1);
		 return;
	     }

	     // Recursively sort halves of dest into src
	     int mid = (low + high)/2;
	     mergeSort(dest, src, low, mid, sorter);
	     mergeSort(dest, src, mid, high, sorter);

	     // If list is already sorted, just copy from src to dest.
	     if (sorter.compare(src[mid-1], src[mid]) <= 0) {
		 System.arraycopy(src, low, dest, low, length);
		 return;
	     }

	     // Merge sorted halves (now in src) into dest
	     for(int i = low, p = low, q = mid; i < high; i++) {
		 if (q>=high || p<mid && sorter.compare(src[p], src[q])<=0)
		     dest[i] = src[p++];
		 else
		     dest[i] = src[q++];
	     }
	 }
	 
	 /**
	  * Builds a key per row by joining with ',' the store values of fields whose absolute order is
	  * 1, then 2, up to the field count, and compares keys as text, so numbers compare digit by
	  * digit. Any field with order -1 reverses the whole comparison, and fields with order 0 are
	  * left out.
	  */
	 public int compare(int row1, int row2) {
		 if(row1 == row2)
			 return 0;
		 
		 boolean back = false;
		 
		 int paramcheck = -1;
		 
		 for(int i=0; i < numFields; ++i) {
			 if(fieldSortings[i].order == paramcheck) {
				 back = true;
				 break;
			 }
		 }
		 
		 int priority  = 1;
		 String row1s = "";
		 
		 for(; priority <= numFields; ++priority) {
			 for(int i=0; i < numFields; ++i) {
				 if(Math.abs(fieldSortings[i].order) == priority){
					row1s += "," + store.GetValue(row1, fieldMaps[i].mapping);
				 }
			 }
		 }
		 
		 priority  = 1;
		 
		 String row2s = "";
		 
		 for(; priority <= numFields; ++priority) {
			 for(int i=0; i < numFields; ++i) {
				 if(Math.abs(fieldSortings[i].order) == priority){
					 row2s += "," + store.GetValue(row2, fieldMaps[i].mapping);
				 }
			 }
		 }
				 
		 if(back) {
		     return row2s.compareTo(row1s);
		 } else {
			 return row1s.compareTo(row2s);
		 }
	 }



}
