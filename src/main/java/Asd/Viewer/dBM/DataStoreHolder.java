package Asd.Viewer.dBM;

/** This is a holder class for datastores */

class DataStoreHolder
{
    /**
     * Pairs a DataStore with its id, name and connection settings.
     */
    public String name;
    public String originalFileName = null;
    public int id;
    public DataStore ds;

    public int flags;
    public String table;
    public String user;
    public String pswd;
    public String driver;

    public DataStoreHolder()
    {
    }

} // DataStoreHolder
