package Asd.Viewer.dBM;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * RemoteDataStore
 * 
 * RemoteDataStore provides the results retrieved from a database table.
 *
 */

class RemoteDataStore extends DataStore implements Serializable {
	/**
	 * Same values as the DataStore constants of the same names.
	 */
	public static final int VT_VARCHAR = 0;
	public static final int VT_LONG = 1;
	public static final int VT_ULONG = 2;
	public static final int VT_DOUBLE = 3;
	public static final int VT_LONGVARBINARY = 4;

	protected Statement dbStmt;
	protected Connection dbCon;
	protected ResultSet dbResSet;
	protected ResultSetMetaData dbMetaData;
	protected int currentRecordIdx = 0;
	protected int numRecords = 0;
	protected Vector currentRow;
	protected Vector rows;
	protected String sqlString;
	protected String databaseName;
	protected String tableName;
	protected String userName;
	protected String pswdString;
	protected String driverString;
	protected String whereClause = "";
	protected Vector whereValues = new Vector();
	// Set when the last query ran to its end; a failed query is asked again at the next Select.
	protected boolean bQueried = false;

	/**
	 * Set once setFetchSize succeeds; rows are then read from the open result set instead of
	 * cached in rows.
	 */
	protected boolean bUseScrollingCursor = false;

	public RemoteDataStore(int id) {
		super(id);
		bRemote = true;
	}

	/**
	 * Copies only connection settings; no connection is opened and no rows or flags are copied.
	 */
	public RemoteDataStore( RemoteDataStore src) {
		super(src.dsId);
		bRemote = true;
		databaseName = src.databaseName;
		tableName = src.tableName;
		userName = src.userName;
		pswdString = src.pswdString;
		driverString = src.driverString;
		// Query text is "select * from <table>"; a null table name becomes the text "null".
		sqlString = new String("select * from ".concat( String.valueOf( String.valueOf(tableName))));
	}

	// free the database resources
	public void finalize() {
		closeQuery();
	}
	
	// close the database resources
	public void closeQuery() {
		// One try covers all three closes, so a failure on the statement leaves the result set and
		// connection open.
		try {
			if(dbStmt!=null)
				dbStmt.close();
			
			if(dbResSet!=null)
				dbResSet.close();
			
			if(dbCon!=null)
				dbCon.close();
		}
		catch(SQLException sqle) { }
	}


	// #################### Public data store interface
	// ####################
	public synchronized int GetNumRecords() {
		try {
			// Moving to the last row both counts rows and repositions the cursor, so
			// currentRecordIdx follows it.
			if (bUseScrollingCursor) {
				dbResSet.last();
				currentRecordIdx = dbResSet.getRow();
				return currentRecordIdx;
			} else
				return numRecords;
		} catch (Exception sqle) {
			sqle.printStackTrace();
			return 0;
		}
	}

	public boolean IsReadOnly() {
		return bReadOnly;
	}

	public boolean IsRemote() {
		return bRemote;
	}

	public synchronized int GetNumFields() {
		// No load here; the count comes from the last ReQuery.
		return numFields;
	}

	// Only resets the cached rows
	public synchronized void SetNumFields(int newFields) {
		// Field definitions come from query metadata, so only cached rows are dropped.
		resetRows();
	}

	public synchronized void SetupField(int nFieldIndex, int nFieldType,
			String zFieldName) {
		lastUpdateTime = new GregorianCalendar(); // update the last access time
	}

	/**
	 * Returns 0 without adding a row.
	 */
	public synchronized int AppendRecord() {
		if (bReadOnly && !bLoading) return -1;
		
		return 0;
	}

	public synchronized void DeleteRecord(int nRecordIndex) {
		if (bReadOnly && !bLoading) return;
		
	}

	public synchronized int GetFieldType(int nFieldIndex) {
		if ( isLoaded() && nFieldIndex >= 0 && nFieldIndex < numFields ) {
			int fieldType = 0;

			try {
				// JDBC columns are 1-based. Unlisted types, such as BIGINT, fall back to
				// VT_VARCHAR.
				switch (dbMetaData.getColumnType(nFieldIndex + 1)) {
				case Types.INTEGER:
					fieldType = VT_LONG;
					break;
				case Types.FLOAT:
				case Types.DOUBLE:
					fieldType = VT_DOUBLE;
					break;
				case Types.VARCHAR:
					fieldType = VT_VARCHAR;
					break;
				default:
					fieldType = VT_VARCHAR;
					break;
				};

			} catch (Exception e) { // for getColumnType throw
				fieldType = VT_VARCHAR;
			}
			
			return fieldType;
		}

		return 0;
	}

	public synchronized String GetFieldName(int nFieldIndex) {
		if (isLoaded() && nFieldIndex >= 0 && nFieldIndex < numFields) {
			String fieldLabel = "FIELD";
			try {
				fieldLabel = dbMetaData.getColumnName(nFieldIndex + 1);
			} catch (Exception e) { // for getColumnName throw
				// If metadata fails, the label is the 0-based index as text.
				fieldLabel = new Integer(nFieldIndex).toString();
			}

			return fieldLabel;
		}

		return "";
	}
	
	public synchronized String GetDatabaseName() {
		return databaseName;
	}

	public synchronized String GetTableName() {
		return tableName;
	}

	public synchronized String GetUserName() {
		return userName;
	}

	public synchronized String GetPwrdString() {
		return pswdString;
	}

	public synchronized String GetDriverString() {
		return driverString;
	}
	


	public synchronized void SetFieldName(int nFieldIndex, String zFieldName) {
		
	}

	// this is the open function. require a database name, table name, userid,
	// pswd, driver
	public synchronized void init(String table, String db, String user, String pswd, String driver) {
		
		databaseName = db;
		tableName = table;
		userName = user;
		pswdString = pswd;
		driverString = driver;
		sqlString = new String("select * from ".concat( String.valueOf(String.valueOf(tableName))));
		
		// With bPreload, ReQuery's increment leaves iLoaded at 2.
		if ( bPreload )
			iLoaded = 1; // Basic reading

		ReQuery();
	}

	/**
	 * Set the SQLstring
	 * 
	 * @param str
	 *            java.lang.String
	 */
	public synchronized void SetSQL(String str) {
		sqlString = str;
	}

	/**
	 * Queries the table again, keeping the rows that meet the conditions: where is "" or
	 * " where ..." with a ? for each of values.
	 */
	public synchronized void Select(String where, Vector values) {
		// The store already holds this selection: its rows are read as they are.
		if (bQueried && where.equals(whereClause) && values.equals(whereValues))
			return;
		whereClause = where;
		whereValues = values;
		ReQuery();
	}

	public synchronized void ReQuery() {
		// Releases any previous statement, result set and connection before opening new ones.
		closeQuery();
		
		bLoading = true;
		bQueried = false;
		
		try {
			// Loads the driver class by name so DriverManager can find it; databaseName is passed
			// as the connection URL.
			Class.forName(driverString);
			dbCon = DriverManager.getConnection(databaseName, userName, pswdString);
			// A scrollable result, so that GetNumRecords and MoveToRecord can move the cursor; the
			// view's selection is a WHERE clause whose values are parameters.
			dbStmt = dbCon.prepareStatement(sqlString + whereClause,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			for (int i = 0; i < whereValues.size(); i++)
				((PreparedStatement) dbStmt).setObject(i + 1, whereValues.elementAt(i));
			bUseScrollingCursor = false;
		
			try
			{
				// If the driver throws UnsupportedOperationException, all rows are cached in
				// memory; a SQLException here ends the whole query.
				dbStmt.setFetchSize(25);
				bUseScrollingCursor = true;
			} 
			catch ( UnsupportedOperationException egad )
			{
			}
			
			dbResSet = ((PreparedStatement) dbStmt).executeQuery();

			// Initialize metadata for query
			dbMetaData = dbResSet.getMetaData();
			numFields = dbMetaData.getColumnCount();
			currentRow = new Vector();

			
			if (!bUseScrollingCursor) {
				//  read all the records
				rows = new Vector();
				numRecords = 0;
			} else {
				numRecords = GetNumRecords();
			}

			// Runs once in scrolling mode, otherwise until next() returns false.
			do {
				if (!dbResSet.next()) break;

				currentRow = new Vector();

				// save the pointer to the new object
				for (int i = 1; i <= numFields; i++) {
					Object obj = dbResSet.getObject(i);

					// Null columns become "" so each cached row holds numFields entries.
					if (null != obj)
						currentRow.addElement(obj); 
					else
						currentRow.addElement(new String("")); 
				}

				// save the whole row of pointers
				rows.add(currentRow);

				numRecords++;
			} while (!bUseScrollingCursor);
			bQueried = true;

		} catch (Exception ex) {
			// Any failure is printed, and the rows of an earlier query are dropped, so the store
			// reads as empty.
			ex.printStackTrace();
			bUseScrollingCursor = false;
			resetRows();
			numRecords = 0;
		}

		// Actually defined loaded state
		iLoaded++;
		
		lastUpdateTime = new GregorianCalendar(); // update the last access
													// time
		bLoading = false;
	}

	// Builds the update statement for the given record and field and prints it;
	// nothing is sent to the database
	public synchronized void SetValue(int nRecordIndex, int col, Object obj ) {
		try {
			// JDBC columns are 1-based.
			String tableName = dbMetaData.getTableName(col + 1);
			if (null == tableName)
				System.out.println("Table name returned null.");
			
			String fieldName = GetFieldName(col);
			String SQLString = String.valueOf( String.valueOf( new StringBuffer("update ").append(tableName).append(" set ").append(
							fieldName).append(" = ").append(dbRepresentation(col, obj)).append(" where ") ) );
			
			for (int i = 0; i < numFields; i++) {
				String columnName = GetFieldName(i);
				
				// Each column with a non-empty name adds an equality test against the row's
				// current value.
				if (columnName.compareTo("") != 0) {
					if (i != 0)
						SQLString = String.valueOf(String.valueOf(SQLString)).concat(" and ");
					
					Object value = (Object) GetValue(nRecordIndex, i);
					SQLString = String.valueOf(
							String.valueOf(
					new StringBuffer(String.valueOf(String.valueOf(SQLString))).append(columnName).append(" = ").append(dbRepresentation(i, value))));
				}
			}

			// The statement is only printed, never executed.
			System.out.println( SQLString );
			
			System.out.println( "Not sending update to database" );
		} catch (SQLException se) {
			System.err.println("Update failed");
		}
	}

	// A helper for SetValue
	public String dbRepresentation(int col, Object obj) {
		if (obj == null) return "null";
		
		int colType;
		try {
			colType = dbMetaData.getColumnType(col + 1);
		}
		catch (SQLException e) {
			return obj.toString();
		}
		
		switch (colType) {
			case Types.BIT:
				// BIT values are read from their text, so a Boolean or its string form both work.
				return (Boolean.valueOf(obj.toString()).booleanValue()) ? "1" : "0";
			case Types.INTEGER:
			case Types.FLOAT:
			case Types.DOUBLE:
				return obj.toString();
			case Types.DATE:
				return obj.toString();
		}
		
		// String type Char, Varchar, etc
		return String.valueOf(String.valueOf(new StringBuffer("\"").append(obj.toString()).append("\"")));
	}

	public synchronized String GetValue(int nRecordIndex, int nFieldIndex) {
		try {
			// Only SQLException is caught; a bad index into the cached rows propagates.
			MoveToRecord(nRecordIndex);

			Object o = (Object) currentRow.elementAt(nFieldIndex);
			if ( null != o )
				return o.toString();

		} catch (SQLException e) {
			System.out.println(String.valueOf(
					String.valueOf(new StringBuffer( "exception in RemoteDataStore.getValue(").append(
							nRecordIndex).append(",").append(nFieldIndex).append(") error"))));
		}
		
		return "";
	}
	
	public synchronized void MoveToRecord( int row  ) throws SQLException
	{
		// if use scrolling support move to the specified record
		if( bUseScrollingCursor == true)
		{
			// go to the specified record.
			if ( -1 == currentRecordIdx )
			{
				dbResSet.absolute( row + 1 );
			} else if (row != currentRecordIdx) {
				do {
				if (!dbResSet.absolute( row + 1 ))
					break;
					
					currentRow = new Vector();
			
				// save the pointer to the new object
					for (int i = 1; i <= numFields; i++) {
						Object obj = dbResSet.getObject(i);
				
						// Null columns become "", as in the cached rows, so later columns keep their places.
						if (null != obj)
							currentRow.addElement(obj);
						else
							currentRow.addElement("");
					}
				} while( numRecords <= 0);
			} // if 
		} else
			currentRow=(Vector)rows.elementAt(row);
		
		currentRecordIdx=row;
	}

	// This is a quick check variable
	private synchronized boolean isLoaded() {
		return iLoaded != 0;
	}

	// Free all of the records
	private synchronized void resetRows() {
		// In scrolling mode no rows are cached, so nothing is dropped.
		if (!bUseScrollingCursor)
			rows = new Vector();
	}

	// Object Serialization
	void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
	}

	void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
	}
}
