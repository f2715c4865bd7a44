/*
 * Holds one numbered string that acts as its own hash key, matched by id or, when hashByName is
 * set, by its text.
 */
package Asd.Viewer.LangMgr;

public
class LangItem
{
    public int id;
    public String langStr;
    
    /**
     * Selects the key used by hashCode and equals; a table probe only finds items keyed the same
     * way, so set it before insertion.
     */
    public boolean hashByName = false;
    
    public LangItem() {}
    
    public LangItem(boolean state)
    {
        hashByName = state;
    }

    public LangItem(int id)
    {
        this.id = id;
    }
    
    public LangItem(String langStr, int id)
    {
        this.langStr = langStr;
        this.id = id;
    }
    
    public String toString()
    {
        return langStr;
    }
    
    // toret hashcodot, hogy hash-eles legyen a langitem-re
    public int hashCode()
    {
        if (!hashByName) return id;
        else {
            return langStr.hashCode();
        }
        
    }
    
    public boolean equals(Object o)
    {
        if (!hashByName) return ((LangItem)o).id == id;
        else {
            return ((LangItem)o).langStr.compareTo(langStr) == 0;
        }       
    }
}
