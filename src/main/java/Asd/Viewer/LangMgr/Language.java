/*
 * Parses a .jln string file into a Hashtable in which each LangItem is both key and value.
 * Depending on the flag passed to Read, items are keyed by id for GetString or by text for
 * FindString, and each lookup builds a probe LangItem with the matching key mode.
 */
package Asd.Viewer.LangMgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

class Language
{
    public
    Language()
    {
    }
    
    /**
     * The first line holds the entry count; each entry is id|text ending in "\r\n". Text is read
     * in 1024-char chunks, and the unparsed tail of one chunk is carried into the next. For
     * example, "1|Open\r\n2|Sa" yields entry 1, then the tail "2|Sa" joins the next chunk "ve\r\n"
     * to give "2|Save".
     */
    public
    void            Read(BufferedReader jlnReader, boolean hashByName) throws IOException
    {
        char[]          readBuf = new char[1024];
        String          langStr;
        String          s;
        String          readStr = null;
        int             nLang;
        int             i, j;
        int             k;
        int             lastCr = 0;
        int             len = 0;
        
        // get number of strings
        s = jlnReader.readLine ();
        StringTokenizer tokenizer = new StringTokenizer (s, "|");
        nLang = Integer.parseInt(tokenizer.nextToken());
    
        langStrings = new Hashtable (nLang);
        
        i = j = 0;
        for (k = 0; k < nLang; k++)
        {
            // j reaching the buffer's last '\r' means every complete line is used up, so more text
            // is read before the next entry.
            if (j == lastCr)
            {
                // queueueljuk a langStrot
                langStr = (i<len) ? readStr.substring(i) : "";

                int nRead = jlnReader.read(readBuf, 0, 1024);  // read() may fill only part of the buffer
                readStr = langStr + ((nRead > 0) ? new String (readBuf, 0, nRead) : "");
                
                len = readStr.length();
                lastCr = readStr.lastIndexOf('\r');
                i = 0;
                
                // Skips a "\r\n" split across chunks, where i = j+2 ran past the old buffer end.
                if (readStr.charAt(i) == '\r') ++i;
                if (readStr.charAt(i) == '\n') ++i;                
            }
            
            // sztring beolvasasa
            LangItem newLang = new LangItem(hashByName);
            int sepIndex = readStr.indexOf('|', i);
            newLang.id = Integer.parseInt(readStr.substring(i, sepIndex));
            i = sepIndex + 1;
            j = readStr.indexOf('\r', i);
            newLang.langStr = readStr.substring(i, j);
            
            // An item whose key is already present replaces the stored value.
            langStrings.put(newLang, newLang);
            
            i = j + 2;
        }
    }
    
    public
    int             GetSize()
    {
        return langStrings.size();
    }
    
    public
    String          GetString(int id)
    {
        /**
         * Lekerdezzuk a nyelvet.
         */
        int nLang = langStrings.size();
        LangItem langItem = new LangItem();
        langItem.id = id;
        
        Object obj = langStrings.get(new LangItem(id));        
        if (obj != null) return ((LangItem)obj).langStr;
        
        return "";
    }
    
    /**
     * The probe is keyed by text, so this finds entries only in a table read with hashByName true;
     * it returns -1 when the text is absent.
     */
    public
    int             FindString(String langStr)
    {
        LangItem    item;
        Object      obj;
        
        item = new LangItem(true);
        item.langStr = langStr;
        obj = langStrings.get(item);
        if (obj != null) return (((LangItem)obj).id);
        return (-1);
    }

    public
    int             GetNumStrings()
    {
        return (langStrings.size());
    }
    
    protected Hashtable             langStrings;
}
