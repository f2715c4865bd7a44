package Asd.Viewer.dBM;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Local data store
 *
 * This data store is in contrast to RemoteDataStore in that this class keeps its records
 * in memory, together with the field names, types and flags such as read-only and persistence.
 */

class DataStore implements Serializable
{
	/**
	 * Field type codes kept in fieldTypes; RemoteDataStore maps database column types onto the
	 * same values.
	 */
	public static final int VT_VARCHAR = 0;
    public static final int VT_LONG = 1;
    public static final int VT_ULONG = 2;
    public static final int VT_DOUBLE = 3;
    public static final int VT_LONGVARBINARY = 4;

	protected int dsId;

	DataRecord[] records;
	private int[] fieldTypes;
	private String[] fieldNames;

	protected int numFields;
	protected boolean bReadOnly;
	protected boolean bLoading;
	protected boolean bIsPersistent;
	protected boolean bPreload;
    protected boolean bRemote;
	/**
	 * Zero means unloaded; each successful Read increments it.
	 */
	protected int iLoaded;

	protected GregorianCalendar lastUpdateTime;    // time of last update

	// Constructor sets the default data to no records
	// and an unknown time of the previous file operation

	public DataStore(int id)
	{
		dsId = id;

		records = null;

		// Five placeholder slots until SetNumFields or Read allocates the real field count.
		fieldTypes = new int[5];
		fieldNames = new String[5];

		bReadOnly = false;
		bLoading = false;
		bIsPersistent = false;
		bPreload = false;
        bRemote = false;
		iLoaded = 0;	// unloaded

		// The zero date marks that no update has happened yet; every change replaces it with the
		// current time.
		lastUpdateTime = new GregorianCalendar(0,0,0);
	}

	// Public data store interface
	public int GetNumRecords()
	{
		// Loads first; a store that has no records array reports zero records.
		LoadDataStore();

		if (null == records)
			return 0;

		return records.length;
	}

	public boolean IsReadOnly()
	{
		return bReadOnly;
	}

	public boolean IsRemote()
	{
	    return bRemote;
	}

	public int GetNumFields()
	{
		LoadDataStore();

		return numFields;
	}

	// This method clears the loaded data and allocates
	// the field definitions for the new count
	public void SetNumFields(int newFields)
	{
		// clearRecords also resets iLoaded, but on a read-only store outside loading it keeps the
		// records while the field arrays are still replaced.
		clearRecords();

		// Assign memory for field definitions
		numFields = newFields;
		fieldTypes = new int[newFields];
		fieldNames = new String[newFields];

		// Initialize field names
		for (int i = 0; i < newFields; i++)
			fieldNames[i] = "";
	}

	// Setting field type requires previous SetNumFields call
	public void SetupField(int nFieldIndex, int nFieldType, String zFieldName)
	{
		// The index must be below the count given to SetNumFields, or an
		// ArrayIndexOutOfBoundsException is thrown.
		fieldTypes[nFieldIndex] = nFieldType;
		fieldNames[nFieldIndex] = zFieldName;

		lastUpdateTime = new GregorianCalendar();   // update the last access time
	}

	// This will make sure that the data has been loaded
	public void LoadDataStore()
	{
		// Load failures are swallowed, so the store simply stays unloaded.
		try
		{
			if ( !isLoaded() )
				loadData();
		}
		catch (IOException e){}
	}

	// Hook for loading the data when it isn't loaded yet
	private void loadData() throws IOException
	{
		// This default version does nothing
	}

	/**
	 * Returns the new record's index, or -1 on a read-only store outside loading. Example: with 3
	 * records a 4-slot array is built and 3 is returned.
	 */
	public int AppendRecord()
	{
	    if (bReadOnly && !bLoading) return -1;

		LoadDataStore();

		DataRecord newRec = new DataRecord();
		// Every field of the new record is null until SetValue fills it.
		newRec.fields = new String[numFields];

		DataRecord[] oldRecords = records;
		int iOldLength;

		if (null != records)
		{
			iOldLength = records.length;

			// Create a new bigger set of records
			records = new DataRecord[iOldLength + 1];

			// Copy in the old contents
			for (int i = 0; i < iOldLength; i++)
				records[i] = oldRecords[i];

			// Set pointer at the end for new record
			records[iOldLength] = newRec;
		}
		else
		{
			records = new DataRecord[1];
			records[0] = newRec;

			iOldLength = 0;
		}

		lastUpdateTime = new GregorianCalendar();   // update the last access time
		return iOldLength;
	}

	public void DeleteRecord( int nRecordIndex )
	{
	    if (bReadOnly && !bLoading) return;

		// Requires records to be non-null; an unloaded store or a bad index returns unchanged.
		int iOldLength = records.length;

		if ( !isLoaded() || nRecordIndex < 0 || nRecordIndex >= iOldLength )
			return;
		
		LoadDataStore();

		DataRecord[] oldRecords = records;

		// Create a new smaller set of records
		records = new DataRecord[iOldLength - 1];
		

		// Copy in the old contents
		int i = 0;
		// Keeps order while skipping the deleted entry: deleting index 1 of [a,b,c] leaves [a,c].
		for (int j = 0; j < iOldLength; j++)
			if ( j != nRecordIndex )
				records[i++] = oldRecords[j];

		lastUpdateTime = new GregorianCalendar();   // update the last access time
	}

	public void DeleteAllRecords()
	{
	    if (bReadOnly && !bLoading) return;
		// An empty array rather than null, so GetNumRecords returns 0 and the loaded state is
		// kept.
		records = new DataRecord[0];
		lastUpdateTime = new GregorianCalendar();   // update the last access time
	}

	public int GetFieldType( int nFieldIndex )
	{
		// No load or bounds check here, unlike GetFieldName.
		return fieldTypes[nFieldIndex];
	}

	public String GetFieldName( int nFieldIndex )
	{
		// An unloaded store or an index outside 0..numFields-1 gives "" instead of an exception.
		if ( isLoaded() && nFieldIndex >= 0 && nFieldIndex < numFields )
			return fieldNames[nFieldIndex];

		return "";
	}

	public void SetFieldName( int nFieldIndex, String zFieldName )
	{
        if (bReadOnly && !bLoading) return;
		if ( isLoaded() && nFieldIndex >= 0 && nFieldIndex < numFields )
			fieldNames[nFieldIndex] = zFieldName;

		lastUpdateTime = new GregorianCalendar();   // update the last access time
	}

	public void Read(BufferedReader in) throws IOException
	{
	    // bLoading lets the read-only guards pass while Read fills a store whose header may mark
	    // it read-only.
	    bLoading = true;

	    char buf[] = new char[1024];
	    String source = null;
	    int srcStart = 0;
	    int srcEnd = 0;
	    int srcCRPos = 0;
	    int srcEndPos = 0;
	    boolean skipcrnls = false;

		if ( bPreload )
			iLoaded = 1;	// Basic reading
		
		int iCurRec = 0;
		// Header line is "records|fields|readonly|persistent", where nonzero means true; "2|3|1|0"
		// is two records of three fields, read-only, not persistent.
		String zTemp = in.readLine();
		StringTokenizer getTokens = new StringTokenizer( zTemp, "|");
		
		// Read the number of records
		int iNumRecs = Integer.parseInt( getTokens.nextToken() );
		// Read the number of fields
		numFields = Integer.parseInt( getTokens.nextToken() );

	    // Read the readonly flag
		int temp = Integer.parseInt( getTokens.nextToken() );
		bReadOnly = (temp!=0);

	    // Read the Ispersistent flag
		temp = Integer.parseInt( getTokens.nextToken() );
		bIsPersistent = (temp!=0);

	    int fnum = 0;

	    int iFieldMax = numFields - 1;

		// No fields means bail now
		if ( numFields == 0 )
		{
			bLoading = false;
			return;
		}

		// This also sets iLoaded back to zero, so only the increment at the end marks the store
		// loaded.
		SetNumFields( numFields );

		// Second line holds a type|name pair for each field, e.g. "0|Name|3|Price".
		zTemp = in.readLine();
		getTokens = new StringTokenizer( zTemp, "|");

		// Load field types and names so that the newly
		// created data records can have all of the fields
		for (int i = 0; i < numFields; i++)
			{
                        temp = Integer.parseInt( getTokens.nextToken() );
			fieldTypes[i] = temp;
			String str = getTokens.nextToken();
			fieldNames[i] = str;
			}
		// Don't bother if there are no records
		if ( iNumRecs != 0 )
		{
		// Read all of the records
		records = new DataRecord[iNumRecs];

		DataRecord dr;
	    for (iCurRec= 0; iCurRec < iNumRecs; iCurRec++)
		    {
		    // Records are raw text, '|' between fields and CR LF after each record. A refill
		    // happens once parsing reaches the buffer's last CR; the partial record after it is
		    // kept and the next block is appended.
		    if ( srcEnd == srcCRPos )
                {//need to read more
			    String currentLeftover;
			    if ( srcStart >= srcEndPos )
			    {
				    currentLeftover = "";
				    // With nothing left over, the new block may begin with the previous record's
				    // CR or LF, which is dropped below.
				    skipcrnls = true;
			    }
			    else
    				currentLeftover = source.substring(srcStart);

                  int nRead = in.read(buf,0,1024);
                  source = currentLeftover + (nRead > 0 ? new String(buf, 0, nRead) : "");
    
                  if (skipcrnls)
                  {
                      if (source.startsWith("\r")) source = source.substring(1);
                      if (source.startsWith("\n")) source = source.substring(1);
                      skipcrnls = false;
                  }

                  srcEndPos = source.length();
                  srcCRPos = source.lastIndexOf('\r');
                  srcStart = 0;
                }
        
            dr = new DataRecord();
            dr.fields = new String[numFields];

		    for (fnum = 0; fnum < numFields; fnum++)
			    {
			 		// The last field ends at CR instead of '|'.
			 		if(fnum != iFieldMax)
			    		srcEnd = source.indexOf ('|', srcStart);
			 		else 
			    		srcEnd = source.indexOf ('\r', srcStart);
                    dr.fields[fnum] = source.substring(srcStart,srcEnd);
                    srcStart = srcEnd + 1;
			    }
		// Steps over the CR and LF that end the record.
		srcStart = srcEnd + 2;
			    
		records[iCurRec] = dr;
		}
		}
		iLoaded++;					// Actually defined loaded state
	    lastUpdateTime = new GregorianCalendar();   // update the last access time
	    bLoading = false;
	}

	// Stores the value as a string at the given record and field
	public void SetValue(int nRecordIndex, int nFieldIndex, Object obj )
	{
        if (bReadOnly && !bLoading) return;

	    if ( nRecordIndex < 0 || nRecordIndex >= records.length )
			return;
		
		if ( nFieldIndex < 0 || nFieldIndex >= numFields )
			return;
		
		// Values are kept as their toString text; obj must be non-null.
		records[nRecordIndex].fields[nFieldIndex] = obj.toString();
	}

	public String GetValue( int nRecordIndex, int nFieldIndex )
	{
	    // A bad index or a missing record prints both indexes and returns "".
	    try { return records[nRecordIndex].fields[nFieldIndex]; }
		 catch (Exception e)
		 {
			 System.out.println(Integer.toString(nRecordIndex) + ", " + Integer.toString(nFieldIndex));
			 return "";
		 }

	}

	// This is a quick check variable
	private boolean isLoaded()
	{
		return iLoaded != 0;
	}

	// Drops the records and flags the store as unloaded.
	// This does *not* change the count of fields.
	private void clearRecords()
	{
        if (bReadOnly && !bLoading) return;
	    records = null;
		iLoaded = 0;
	}

//======================
// Object Serialization
//======================
	void writeObject(ObjectOutputStream s)
	throws IOException
	{
		s.defaultWriteObject();
	}

	void readObject(ObjectInputStream s)
	throws IOException, ClassNotFoundException
	{
		s.defaultReadObject();
	}
}
