/*
 * One view entry from the view list: ids, file name, display name, and the DataRef built on first
 * use.
 */
package Asd.Viewer.dBM;

class DataRefHolder
{
    public DataRefHolder()
    {
    }
    
    public void SetDataRef(DataRef dataRef)
    {
        this.dataRef = dataRef;
    }
    
    /**
     * This is the text a list shows for the entry; it is null when the line had no display name.
     */
    public  String toString()
    {
        return (displayName);
    }

    public int id;
    public int pid;
    public int dsId;
    public String name = null; // dataRef name
    public String displayName;
        
    public DataRef dataRef = null;
}
