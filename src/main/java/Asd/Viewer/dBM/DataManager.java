/*
 * Loads two catalogs, data stores from dslist.lst and views from drlist.lst, each as a count line
 * followed by '|'-separated records. DataStore and DataRef objects are built on first request by
 * id and cached in their holders. Every file is looked up first as a classpath resource, then,
 * when not standalone, relative to the document base, and otherwise as a file under the root path.
 */
package Asd.Viewer.dBM;

import Asd.Viewer.AsdContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public
class DataManager implements java.io.Serializable
{
    /**
     * Both lists start empty, so lookups return null until init or read fills them.
     */
    public DataManager(AsdContext app)
    {
        this.app = app;

        // ezeket meg menteni is kene
        dataStoreList = new Vector(5);
        dataRefList = new Vector(5);
    }

    /**
     * Reads the data store list and the view list.
     */
    public
    void                init() throws java.io.IOException
    {
         BufferedReader  atsReader;
        URL resource = getClass().getClassLoader().getResource("views/dslist.lst");
        if (resource != null)
        {
            atsReader = new BufferedReader(new java.io.InputStreamReader(resource.openStream()));
        }
        else if (!app.isStandalone())
        {
            URL dataUrl = new URL(app.getDocumentBase(), "views/dslist.lst");
            atsReader = new BufferedReader(new java.io.InputStreamReader(dataUrl.openStream()));
        }
        else
        {
            // The root path is joined by plain concatenation, so it needs a trailing separator, as
            // in "/opt/app/" + "views/dslist.lst".
            String t = new String(app.getRootPath());

	    t += "views/dslist.lst";
            atsReader = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(t)));
        }
        ReadDataStoreList(atsReader);
        
        resource = getClass().getClassLoader().getResource("views/drlist.lst");
        if (resource != null)
        {
            atsReader = new BufferedReader(new java.io.InputStreamReader(resource.openStream()));
        }
        else if (!app.isStandalone())
        {
            URL dataUrl = new URL(app.getDocumentBase(), "views/drlist.lst");
            atsReader = new BufferedReader(new java.io.InputStreamReader(dataUrl.openStream()));
        }
        else
        {
            String t = new String(app.getRootPath());

	    t += "views/drlist.lst";
            atsReader = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(t)));
        }
        ReadViewList(atsReader);
    }
    
    /**
     * Replaces both lists with new ones, dropping any cached stores and views. The names are tried
     * as classpath resources, or as file paths when standalone; when neither applies, the lists
     * stay empty.
     */
    public
    void                read(String dataStoreFile, String dataRefFile) throws java.io.IOException
    {
        dataStoreList = new Vector (5);
        dataRefList = new Vector (5);

        URL resource = getClass().getClassLoader().getResource(dataStoreFile);
        if (resource != null)
        {
        	BufferedReader atsReader = new BufferedReader(new java.io.InputStreamReader(resource.openStream()));
	        ReadDataStoreList(atsReader);
        	
	        // Once the data store file is found on the classpath, the view file is expected there
	        // too.
	        resource = getClass().getClassLoader().getResource(dataRefFile);
        	atsReader = new BufferedReader(new java.io.InputStreamReader(resource.openStream()));
        	ReadViewList(atsReader);
        }
        else if (app.isStandalone())
        {
            BufferedReader atsReader = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(dataStoreFile)));
            ReadDataStoreList(atsReader);

            atsReader = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(dataRefFile)));
            ReadViewList(atsReader);
        }
    }    
    
    /**
     * Each line has the form id|pid|dsId|name[|displayName], for example "3|1|2|orders|Orders". A
     * missing display name leaves displayName null and prints "!".
     */
    void                ReadViewList(BufferedReader atsReader) throws java.io.IOException
    {
        String line = atsReader.readLine();
        StringTokenizer tokenizer = new StringTokenizer (line, "|");
        // get number of views
        int nViews = Integer.parseInt(tokenizer.nextToken());
        
        dataRefList.ensureCapacity(nViews);
        for (int i = 0; i < nViews; i++)
        {
            line = atsReader.readLine();
            tokenizer = new StringTokenizer (line, "|");
            
            DataRefHolder newRefHolder = new DataRefHolder();
            newRefHolder.id = Integer.parseInt(tokenizer.nextToken());
            newRefHolder.pid = Integer.parseInt(tokenizer.nextToken());
            newRefHolder.dsId = Integer.parseInt(tokenizer.nextToken());
            newRefHolder.name = tokenizer.nextToken();
            try
            {
                newRefHolder.displayName = tokenizer.nextToken();
            }
            catch (NoSuchElementException e)
            {
                System.out.println("!");
            }
            
            dataRefList.addElement(newRefHolder);
        }
    }
    
    /**
     * Each line has the form id|name|flags|table|user|pswd|driver. StringTokenizer skips empty
     * fields between consecutive '|', so an empty user or password is written as "?" to keep later
     * fields in place. For example, "5|sales|0|T|?|?|drv" gives empty credentials.
     */
    void                ReadDataStoreList(BufferedReader atsReader) throws java.io.IOException
    {

            String line = atsReader.readLine();
        StringTokenizer tokenizer = new StringTokenizer (line, "|");
        int nDataStores = Integer.parseInt(tokenizer.nextToken());
        
        dataStoreList.ensureCapacity(nDataStores);
        for (int i = 0; i < nDataStores; i++)
        {
            line = atsReader.readLine();
            tokenizer = new StringTokenizer (line, "|");
            DataStoreHolder newStoreHolder = new DataStoreHolder();
            newStoreHolder.id = Integer.parseInt(tokenizer.nextToken());
            newStoreHolder.name = tokenizer.nextToken();
            newStoreHolder.flags = Integer.parseInt(tokenizer.nextToken());
            newStoreHolder.table = tokenizer.nextToken();
            newStoreHolder.user = tokenizer.nextToken();
            if (newStoreHolder.user.compareTo("?") == 0) newStoreHolder.user = "";
            newStoreHolder.pswd = tokenizer.nextToken();
            if (newStoreHolder.pswd.compareTo("?") == 0) newStoreHolder.pswd = "";
            newStoreHolder.driver = tokenizer.nextToken();
            
            dataStoreList.addElement(newStoreHolder);
        }
    }
    
    /**
     * Finds the holder by linear search on id and returns null for an unknown id. On first use it
     * builds the store: flags equal to LOCALVIEW read views/<name>.jdb, and any other value
     * creates a RemoteDataStore from the record's fields. The store is then cached in the holder.
     */
    public DataStore GetDataStore(int id) throws java.io.IOException
    {
        String name;
        int i;
        int nStores = dataStoreList.size();
        for (i = 0; i < nStores; i++)
        {
            if (((DataStoreHolder)dataStoreList.elementAt(i)).id == id)
            {
                DataStore ds = ((DataStoreHolder)dataStoreList.elementAt(i)).ds;
                if (ds == null)
                {
                    DataStoreHolder dsh = (DataStoreHolder)dataStoreList.elementAt(i);
                    name = dsh.name;
                    if (dsh.flags == LOCALVIEW)
                    {
                        ds = new DataStore(id);
                        name = "views/" + name + ".jdb";
                        BufferedReader atsReader;

                        // Only the classpath lookup lowercases the path: "Sales" is tried as
                        // resource views/sales.jdb, but as views/Sales.jdb through the URL or the
                        // file.
                        URL resource = getClass().getClassLoader().getResource(name.toLowerCase());
                        if (resource != null)
                        {
                            atsReader = new BufferedReader(new java.io.InputStreamReader(resource.openStream()));
                        }
                        else if (!app.isStandalone())
                        {
                            URL dataUrl = new URL(app.getDocumentBase(), name);
                            atsReader = new BufferedReader(new java.io.InputStreamReader(dataUrl.openStream()));
                        }
                        else
                        {
                            String t = new String(app.getRootPath());

                            t += name;
                            atsReader = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(t)));
                        }
                        ds.Read(atsReader);
                    }
                    else
                    {
                        ds = new RemoteDataStore(id);
                        ((RemoteDataStore)ds).init(dsh.name, dsh.table, dsh.user, dsh.pswd, dsh.driver);
                    }
                }
                ((DataStoreHolder)dataStoreList.elementAt(i)).ds = ds;
                return (ds);
            }
        }
        
        return (null);
    }
    
    /**
     * Works like GetDataStore, but reads views/<name>.jrf and then calls init on the new DataRef.
     */
    public DataRef GetDataRef(int id) throws java.io.IOException
    {
        String name;
        int i;
        int nRefs = dataRefList.size();
        for (i = 0; i < nRefs; i++)
        {
            if (((DataRefHolder)dataRefList.elementAt(i)).id == id)
            {
                DataRefHolder drh = (DataRefHolder)dataRefList.elementAt(i);
                DataRef dataRef = drh.dataRef;
                if (dataRef == null)
                {
                    dataRef = new DataRef(this, app, id, drh.pid, drh.dsId);
                    ((DataRefHolder)dataRefList.elementAt(i)).SetDataRef(dataRef);
                    
                    name = "views/" + drh.name + ".jrf";
                    BufferedReader atsReader;

                    URL resource = getClass().getClassLoader().getResource(name.toLowerCase());
                    if (resource != null)
                    {
                        atsReader = new BufferedReader(new java.io.InputStreamReader(resource.openStream()));
                    }
                    else if (!app.isStandalone())
                    {
                        URL dataUrl = new URL(app.getDocumentBase(), name);
                        atsReader = new BufferedReader(new java.io.InputStreamReader(dataUrl.openStream()));
                    }
                    else
                    {
                        String t = new String(app.getRootPath());

                        t += name;
                        atsReader = new BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(t)));
                    }
                    dataRef.Read(atsReader);
                    dataRef.init();
                }

                return (dataRef);
            }
        }
        
        return (null);
    }
    
    public int GetNumDataRefs()
    {
        return (dataRefList.size());
    }
    
    public DataRefHolder GetDataRefHolderAt(int idx) throws java.io.IOException
    {
        int nRefs = dataRefList.size();
        // Returns null when idx is at or past the end of the list.
        if (nRefs > 0 && idx < nRefs) return ((DataRefHolder)dataRefList.elementAt(idx));
        else return (null);
    }
    
    public DataStoreHolder GetDataStoreHolderAt(int idx) throws java.io.IOException
    {
        int nStores = dataStoreList.size();
        if (nStores > 0 && idx < nStores) return ((DataStoreHolder)dataStoreList.elementAt(idx));
        else return (null);
    }
    
    /**
     * Holders are kept in file order; the index methods count positions in these lists, not ids.
     */
    protected Vector dataStoreList;
    protected Vector dataRefList;
    
    protected AsdContext app;
    
    /**
     * The flags value that selects a file-backed store; GetDataStore treats any other value as
     * remote.
     */
    public static int LOCALVIEW = 0;
    public static int REMOTEVIEW = 1;

    void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
    }

    void readObject(ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
    {
        in.defaultReadObject();
    }
}
