package catalogs.coolcat;

import Asd.Viewer.ADefaultViewer;
import Asd.Viewer.JForm;
import Asd.Viewer.JRadioButton;
import Asd.Viewer.Var;
import Asd.Viewer.dBM.DataRef;

import javax.swing.ImageIcon;

/**
 * Static helpers over form tables reached through GetTableProxy; each method moves the table's
 * current index.
 */
public class Helper {
    /**
     * The icons load once, at class initialisation, and every button passed to setRadioButtonIcons
     * shares them.
     */
    private static final ImageIcon radioIcon = new ImageIcon(ADefaultViewer.getViewerContext().getImage("bitmaps/rb.gif"));
    private static final ImageIcon radioPressedIcon = new ImageIcon(ADefaultViewer.getViewerContext().getImage("bitmaps/rbp.gif"));
    private static final ImageIcon radioRolloverIcon = new ImageIcon(ADefaultViewer.getViewerContext().getImage("bitmaps/rbr.gif"));
    private static final ImageIcon radioRolloverSelectedIcon = new ImageIcon(ADefaultViewer.getViewerContext().getImage("bitmaps/rbrs.gif"));
    private static final ImageIcon radioSelectedIcon = new ImageIcon(ADefaultViewer.getViewerContext().getImage("bitmaps/rbs.gif"));
    private static final ImageIcon radioDisabledIcon = new ImageIcon(ADefaultViewer.getViewerContext().getImage("bitmaps/rbdisabled.gif"));
    private static final ImageIcon radioDisabledSelectedIcon = new ImageIcon(ADefaultViewer.getViewerContext().getImage("bitmaps/rbdisabledselected.gif"));
    private static final double tolerance = 1.0e-17d;

    public Helper() {
        super();
    }
    
    
    /**
     * Interpolates the value field of each pair of neighbouring source records at the given search value
     * and writes the resulting records to the destination table.
     * 
     * @param aFormRef 
     * @param sourceTableID
     * @param destTableID
     * @param indexFieldIndex
     * @param valueFieldIndex
     * @param numFields
     * @param searchValue
     * @param lowLimit
     * @param highLimit
     */
    public static void InterpolateTable(JForm aFormRef, int sourceTableID, int destTableID, int indexFieldIndex, int valueFieldIndex, int numFields, double searchValue, double lowLimit, double highLimit){
        
        DataRef sourceTable = aFormRef.GetTableProxy(sourceTableID);
        DataRef destTable = aFormRef.GetTableProxy(destTableID);
        // The destination is emptied first, so it holds only this call's results.
        destTable.purge();  
        // currentRecord holds the earlier record of each neighbouring pair and is overwritten in
        // place with the later one.
        Var currentRecord[] = new Var[numFields]; // used to hold a record value
      
        int tableSize = sourceTable.getCount(); // == 0 if empty
      
        if(tableSize>0){  // copy the first table record 
            sourceTable.setIndex(0);
            for(int i=0; i< numFields;i++){      
                currentRecord[i]=sourceTable.getValue(i);   // Copy first Record to currentRecord
            }
        }
        double interpolatedValue;
        
        for(int recordNum=0; recordNum< tableSize; recordNum++){
	        int nextIndex=recordNum+1;
	        boolean searchValueUnique = true;
	        
	        //read the two points from the source table
	        double previousIndexPoint=currentRecord[indexFieldIndex].doubleValue();   // required for interpolation code later on
	        double previousValuePoint=currentRecord[valueFieldIndex].doubleValue();   // required for interpolation code later on
	        // The last record has no successor and produces no output.
	        if(nextIndex<tableSize){
	        sourceTable.setIndex(nextIndex);       // set the next record as an index for the table
	        for(int i=0; i< numFields;i++){       // reads the whole record
	        	// Fields after valueFieldIndex are copied unchecked; fields up to valueFieldIndex
	        	// are also compared with the earlier record.
	        	if(i>valueFieldIndex){
					currentRecord[i]=sourceTable.getValue(i); // record the next record to the currentRecord for further processing
            	}else{
            		Var recordValue= sourceTable.getValue(i);  // used to check searchValue for uniqueness

            		// A changed leading field marks the pair as spanning two groups, and the pair
            		// is skipped. The pair is kept only if both index values equal searchValue.
            		if(i<indexFieldIndex){      // no reason to check for unique index
            			if((currentRecord[i].doubleValue() != recordValue.doubleValue()) && 
            					(currentRecord[indexFieldIndex].doubleValue()!=sourceTable.getNumValue(indexFieldIndex) || 
            							currentRecord[indexFieldIndex].doubleValue()!=searchValue)){
            					searchValueUnique=false;
            			}
            		}
            		currentRecord[i]=recordValue;
            	}
            }  // end of for
	//        read interpolation index and point data from the table(temporary values)
	        double nextIndexPoint=currentRecord[indexFieldIndex].doubleValue();   // required for interpolation code later on
	        double nextValuePoint=currentRecord[valueFieldIndex].doubleValue();   // required for interpolation code later on
        
	        //  interpolate only if the search value is unique and not outside both index points
	        if (searchValueUnique && !((previousIndexPoint < searchValue) && (nextIndexPoint < searchValue)) && !(previousIndexPoint > searchValue && nextIndexPoint > searchValue)) { 
                // Equal index points take the later value and avoid division by zero. For (10,
                // 2.0) and (20, 4.0) with searchValue 15: 2.0 + 2.0*5/10 = 3.0.
                if (nextIndexPoint != previousIndexPoint) {  //interpolation
                    interpolatedValue = previousValuePoint + (nextValuePoint - previousValuePoint)*(searchValue-previousIndexPoint)/(nextIndexPoint - previousIndexPoint);
                } else {
                    interpolatedValue = nextValuePoint;
                    // Need to add the first record in the source table as well.
                    if(recordNum == 0){
                        // For the first pair only, the first source record is written unchanged as
                        // well.
                        destTable.add(); 
                        sourceTable.setIndex(0);
                        for (int i=0;i< numFields;i++){
                                destTable.setValue(i,sourceTable.getValue(i));   
                        }		        
                    }
                }
		
	        // Equal limits turn the range check off; otherwise the value must lie in [lowLimit,
	        // highLimit]. NaN results are never written.
	        if(!Double.isNaN(interpolatedValue)
           			&& ((lowLimit == highLimit) || !(interpolatedValue < lowLimit || interpolatedValue> highLimit))){
                        destTable.add(); // write the values to the destTable.
		            
                        for (int i=0;i< numFields;i++){
                            destTable.setValue(i,currentRecord[i]);   
                        }    
                        // The written row keeps the later record's other fields; only value and
                        // index are replaced.
                        destTable.setValue(valueFieldIndex,interpolatedValue);
                        destTable.setValue(indexFieldIndex,searchValue);
                    }
	        }
	    }  // end of (nextIndex<tableSize)
	}
       // One update commits all rows added above.
       destTable.update();
    }
    /**
     * 
     * @param aFormRef 
     * @param sourceTableID
     * @param destTableID
     * @param indexFieldIndex
     * @param valueFieldIndex
     * @param numFields
     * @param searchValue
     * @param lowLimit
     */
    public static void InterpolateTable(JForm aFormRef, int sourceTableID, int destTableID, int indexFieldIndex, int valueFieldIndex, int numFields, double searchValue, double lowLimit)
    { 
       // highLimit is 0.0, so the accepted range is lowLimit to 0.0, and lowLimit 0.0 turns the
       // check off.
       InterpolateTable( aFormRef,  sourceTableID,  destTableID,  indexFieldIndex,  valueFieldIndex,  numFields,  searchValue,  lowLimit,(double) 0.0);
    }
    
    /**
     *              NOTE!!!! Method does no value range check
     * @param aFormRef
     * @param sourceTableID
     * @param destTableID
     * @param indexFieldIndex
     * @param valueFieldIndex
     * @param numFields
     * @param searchValue
     */
    public static void InterpolateTable(JForm aFormRef, int sourceTableID, int destTableID, int indexFieldIndex, int valueFieldIndex, int numFields, double searchValue)
    { 
       // Both limits are 0.0, so no range check is made.
       InterpolateTable( aFormRef,  sourceTableID,  destTableID,  indexFieldIndex,  valueFieldIndex,  numFields,  searchValue,(double) 0.0,  0.0);
    }
    
	/**
	 * Each record's percentage is |target / value * 100|. The best record has the percentage
	 * nearest 100 without exceeding it, and that percentage is returned. Records outside 30..120
	 * are deleted; the rest get the percentage in devField.
	 */
	public static double CalculateDeviation(JForm aFormRef,  int tableID, int haldneField, int devField, double target, double scale)
	{
	
		DataRef table  = aFormRef.GetTableProxy(tableID);

		double bestVal = 1e120d;
		double tmpDev = 0.0;
		
		double diff = 0.0;
		double bestDiff = 1e120d;
		
		int bestVec = -1;
		int t=0;
		//table goes front to back
		int tblSize = table.getCount();
		
		for(t=0; t<tblSize; t++)
		{
			table.setIndex(t);
			double temp = table.getValue(haldneField).doubleValue();
			if(scale != 1.0d) table.setValue(haldneField, temp * scale);
		
		    // For target 90 and value 100 the percentage is 90, so diff is 10. A zero value gives
		    // infinity, and that record is deleted.
		    tmpDev = target / temp;

  			tmpDev = Math.abs(tmpDev * 100);

			diff = Math.abs(100.0 - tmpDev);
		
		
		    if((diff < bestDiff) && (tmpDev <= 100)) {  
		    	bestDiff = diff;
		    	bestVal = tmpDev;
		    	bestVec = t;
			}
		
		    if((tmpDev > 120)  || (tmpDev < 30))
		    {
		    	table.remove();
		    	table.update();
		    	tblSize--;
				if(t == bestVec) { bestVec = -1; bestVal = 1e120d; bestDiff = 1e120d; }
		    	// Stepping t back examines the record that shifted into this slot after the
		    	// delete.
		    	t--;
		    }
		    else	{
		        table.setValue(devField,tmpDev );
		    }
		}
		//trim the table down to four records while a best record exists
		while( (tblSize > 4) && (bestVec >= 0) )
		{
		    //remove from the borders enforcing a continuous haldne vector
		    if(bestVec > 1)
		    {
		        // While the best record sits above index 1, records are dropped from the front;
		        // otherwise they are dropped from the back. Seven records with the best at 4 lose
		        // three front records, leaving the best at 1.
		        table.setIndex(0);
		        table.remove();
		        tblSize--;
		        bestVec--;
		    }
		    else
		    {
		        table.setIndex(tblSize -1);
		        table.remove();
		        tblSize--;
		    }
			    
            table.update();
		}
		// 1e120 means no record reached 100 percent or less.
		return bestVal;
	}
	
	public static void copyTable(JForm aFormRef,  int sourceTableID, int destTableID)
	{
		DataRef table  = aFormRef.GetTableProxy(sourceTableID);
		DataRef table1 = aFormRef.GetTableProxy(destTableID);
		
		table1.purge();
	
		int i,j;
		// The field count comes from the source table, so the destination needs at least as many
		// fields.
		int size = table.getNumFields();
		int tableSize = table.getCount();
		
		for(i=0; i<tableSize; i++)
		{
		    table.setIndex(i);
		    table1.add();
		   	for(j=0; j < size; j++)
		    {
		    	table1.setValue(j,table.getValue(j));
		    }
		}		
		table1.update();
	}
	
	/**
	 * Converts a numerical value to a string in which a comma decimal separator is replaced with a period
	 * @param aNumber
	 * @return String
	 */
	public static String C2D(Var aNumber) {
		String aNumString = aNumber.toString();
		StringBuffer strBuf=new StringBuffer(aNumString); 
		// Only the first comma is replaced, so "1,5" becomes "1.5".
		int idx=aNumString.indexOf(',');
		if(idx>=0){
			strBuf.setCharAt(idx,'.');
		}
		return strBuf.toString();
	}
	
	// remove temporary orders
	public static void RemoveTempOrders(JForm formCommon)
	{
		DataRef oHead = formCommon.GetTableProxy(190);
		DataRef oItem = formCommon.GetTableProxy(191);
		DataRef oPlate = formCommon.GetTableProxy(192);
		// remove head records while findValue reports a match, at most once per record
		long tl = oHead.getCount();
		// tl caps the deletes at the starting record count, so the loop always ends.
		while ((oHead.findValue(0.0, 0.0) == 1) && (tl > 0))
		{
			oHead.remove();
			oHead.update();
			tl--;
		}
		// Item and plate tables are only updated here, never pruned.
		oItem.update();
		oPlate.update();
	}

	// remove temporary settings
	public static void RemoveTempSettings(JForm formCommon)
	{
		DataRef oTempSetting = formCommon.GetTableProxy(259);
		
		long tl = oTempSetting.getCount();
		while((oTempSetting.findValue(2.0, 0.0) == 1) && (tl > 0))
		{
			oTempSetting.remove();
			oTempSetting.update();
			tl--;
		}
	}
	
	public static double TempToPress(JForm formCommon, int id, int temp, double sm)
	{
		//read to table variables
		DataRef oCompAll = formCommon.GetTableProxy(id);
		// The row is chosen where field 1 equals temp, and fields 2 to 4 are read from it. The
		// filter is cleared before returning.
		oCompAll.select(1.0, temp);
		oCompAll.update();
			
		double c1 = oCompAll.getValue(2).doubleValue();
		double  c2 = oCompAll.getValue(3).doubleValue();
		double c3 = oCompAll.getValue(4).doubleValue();
		double p1;
		
		// p1 = exp(c1 + c2/(sm + c3)); with c1 = 1 and c2 = 0 it is e.
		p1 = Math.exp(c1+(c2/(sm+c3)));
		
		oCompAll.clear(1.0);
		return p1;
	}
	
	//implements table value range check which returns a value in the table either on the left or right border
	public static double InterpolatedValue(JForm formCommon, int tableID, int indexField, int valueField, double temperature, int rangeCheckValue)
	{
		DataRef table = formCommon.GetTableProxy(tableID);
		
		int tableSize = table.getCount();

		if(tableSize>1)  //continue only if more than 1 record exist
		{
			table.setIndex(0);
			// copy the values from the first record (used in the for loop below.
			double currentValue = table.getValue(valueField).doubleValue();   // required for interpolation code later on
			double currentIndex = table.getValue(indexField).doubleValue();   // required for interpolation code later on
			
			if(currentIndex > temperature){ // temperature < smallest nominal
				if(rangeCheckValue == 2){
					return  currentValue;
				}
				return -1.0;

			}
			
			for(int currentRecord=1; currentRecord< tableSize;currentRecord++){    // this loop starts at the second element
				// move current record values (processed) to previous record 
            	double previousIndex=currentIndex;   // required for interpolation code later on
            	double previousValue=currentValue;   // required for interpolation code later on
            	
            	//read current record
            	table.setIndex(currentRecord);
            	currentIndex = table.getValue(indexField).doubleValue();   // required for interpolation code later on
            	currentValue = table.getValue(valueField).doubleValue();   // required for interpolation code later on
            	// Exact index matches return the stored value before any interpolation. Between
            	// (10, 100) and (20, 200), temperature 12 gives 120.
            	if(previousIndex == temperature){
            		return previousValue;
            	}else if(currentIndex == temperature){
            		return currentValue;
            	}
            	if(previousIndex < temperature && currentIndex> temperature ){ // temperature between points -> interpolate
            		return previousValue+(currentValue-previousValue)*(temperature-previousIndex)/(currentIndex-previousIndex);
            	}
			}
			
			// currentIndex < temperature --> temperature > highest nominal
			if(rangeCheckValue != 0){
				return currentValue;
			}
			return -1;
		}// end of if(tableSize>1)  -  continue only if more than 1 record exist
		else if(tableSize==1){
			table.setIndex(0);
			// A single record stands for both borders, so any nonzero rangeCheckValue returns its
			// value.
			if(rangeCheckValue != 0){
				return table.getValue(valueField).doubleValue();
			}
			return -1;
		}else{  // table is empty
			return -1;
		}
	}

	public static void setRadioButtonIcons(JRadioButton radioButton)
	{
	    // If radioButton is null, then simply return.
		if(radioButton == null){return;}
		radioButton.setIcon(radioIcon);
		radioButton.setPressedIcon(radioPressedIcon);
		radioButton.setRolloverIcon(radioRolloverIcon);
		radioButton.setRolloverSelectedIcon(radioRolloverSelectedIcon);
		radioButton.setSelectedIcon(radioSelectedIcon);
		radioButton.setDisabledIcon(radioDisabledIcon);
		radioButton.setDisabledSelectedIcon( radioDisabledSelectedIcon);	
	}
	
	/**
	 * An empty table returns the initial sentinels unchanged.
	 */
	public static MinMaxObject findMinMaxValue(DataRef aDataRef, int column){
		int tableSize = aDataRef.getCount();  //get number of table records
		MinMaxObject aMinMaxObject= new MinMaxObject();
		for(int i=0; i< tableSize; i++)	{ // read all records in the table
			aDataRef.setIndex(i);
			double currentNro = aDataRef.getValue(column).doubleValue();
			if(currentNro>aMinMaxObject.maxValue){
				aMinMaxObject.maxValue = currentNro;
			}
			if(currentNro < aMinMaxObject.minValue){
				aMinMaxObject.minValue = currentNro;
			}
		}
		return aMinMaxObject;
	}
	
	public static void removeDuplicates(JForm formCommon, int tableId){
		DataRef tableRef = formCommon.GetTableProxy(tableId);
		int tableSize = tableRef.getCount();  //get number of table records
	  	int numFields = tableRef.getNumFields(); //get size of current record

		StringBuffer currentRecord=new StringBuffer(); 
		String previousRecord=new String();
		// Only neighbouring records are compared, so duplicates are removed only when they are
		// adjacent.
		for(int i=0; i< tableSize; i++) { // read all records in the table
			tableRef.setIndex(i);

			StringBuffer currentRecordStrBuff=new StringBuffer(); 
			for(int j=0; j< numFields; j++) { // read the entire current record
				currentRecordStrBuff.append(tableRef.getStringValue(j)).append('\u0000');
			}
			
			if(currentRecordStrBuff.toString().compareTo(previousRecord)==0){ // duplicate found
				tableRef.remove();
				tableRef.update();
				tableSize--;
				// Stepping back examines the record that shifted into slot i; previousRecord stays
				// the same.
				i--;
			}
			
			//record the current record as previous
			previousRecord=currentRecordStrBuff.toString();
		}
	}
	
}
