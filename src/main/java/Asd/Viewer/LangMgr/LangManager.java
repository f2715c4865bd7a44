/*
 * Loads a list of languages, then keeps one language's string table and a shared substitution
 * table in memory. init reads the list file and loads the chosen language through Read, which
 * fetches <code>.jln and sub.jln from the list file's folder. ChangeLang switches by display name
 * and passes the new code to the context. GetString looks up text by id, and GetSubString(String)
 * swaps an @...@ token for the current language's text. init must run first, since Read needs
 * baseUrl and every lookup needs the list.
 */
package Asd.Viewer.LangMgr;

import Asd.Viewer.AViewerContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public
class LangManager
{
    public
    LangManager(boolean hashByName, AViewerContext context)
    {
        this.hashByName = hashByName;
        this.context = context;
    }
    
    /**
     * The first line gives the language count before a '|', and each following line is
     * id|code|name. After the list is read and closed, the chosen language is loaded.
     */
    public
    void            init(URL url, String langCode2) throws IOException
    {
        baseUrl = url;
        langNames = new Vector (5);
        subLang = new Language();
        BufferedReader    atsReader;
        
        atsReader = new BufferedReader(new InputStreamReader(url.openStream()));
        
        try
        {
            String line = atsReader.readLine();
            StringTokenizer tokenizer = new StringTokenizer (line, "|");
            int nLang = Integer.parseInt(tokenizer.nextToken());
            langNames.ensureCapacity(nLang);
            
            for (int i = 0; i < nLang; i++)
            {
                line = atsReader.readLine();
                tokenizer = new StringTokenizer (line, "|");
                LangName newLang = new LangName();
                newLang.id = Integer.parseInt(tokenizer.nextToken());
                newLang.code = tokenizer.nextToken();
                newLang.name = tokenizer.nextToken();
                
                langNames.addElement(newLang);
            }
        }
        finally
        {
            atsReader.close();
        }
        
        // init curr. language
        String langName = langCode2.length() > 0 ? langCode2 : ((LangName)langNames.elementAt(0)).code;
        Read(langName);
    }
    
    /**
     * Matches on the display name, not the code; asking for the current name or an unlisted name
     * leaves everything unchanged.
     */
    public
    void            ChangeLang(String langName)
    {
        if (currentLangName != null)
        {
            if (currentLangName.compareTo(langName) == 0) return;
        }
        
        Language    oldLang = currentLang;
        String      langCode;
        int         nLang;
        
        nLang = langNames.size();
        for (int i = 0; i < nLang; i++)
        {
            if (((LangName)langNames.elementAt(i)).name.compareTo(langName) == 0)
            {
                try
                {
                    langCode = ((LangName)langNames.elementAt(i)).code;
                    Read(langCode);
                    
                    currentLangName = langName;
                    context.setCurrentLang(langCode);
                }
                catch (IOException e)
                {
                    // Read has already replaced currentLang before it failed, so the previous
                    // table is put back; currentLangName and the context keep their old values.
                    currentLang = oldLang;
                }
                
                break;
            }
        }
    }
    
    public
    void            Read(String langCode) throws IOException
    {
        // The new table is installed before reading, so a failed read leaves a partly filled table
        // in place.
        currentLang = new Language();
        BufferedReader    jlnReader;
        BufferedReader    subReader;
        
        String baseUrlStr = baseUrl.toString();
        
        // trim the file name from the url
        int i = baseUrlStr.lastIndexOf(System.getProperty("file.separator"));
        if (i == -1)
        {
            i = baseUrlStr.lastIndexOf("/");
            if (i == -1) i = baseUrlStr.lastIndexOf("\\");
        }
        String tmp = baseUrlStr.substring(0, i+1);
        
        // get language file
        String lowerCase = langCode + ".jln";
        // Only the file name is lowercased; the folder part keeps its case.
        tmp += lowerCase.toLowerCase();
        URL jlnUrl = new URL (tmp);
        
        jlnReader = new BufferedReader(new InputStreamReader(jlnUrl.openStream()));
        currentLang.Read(jlnReader, false);
        jlnReader.close();
        
        // get substitution file
        if (i == -1)
        {
            i = tmp.lastIndexOf("/");
            if (i == -1) i = tmp.lastIndexOf("\\");
        }
        tmp = tmp.substring(0, i+1);
        tmp += "sub.jln";
        URL subUrl = new URL (tmp);
        
        subReader = new BufferedReader(new InputStreamReader(subUrl.openStream()));
        // subLang is keyed by text, so FindString can map a token such as @FILE@ to its string id;
        // the file is read again on every language load.
        subLang.Read(subReader, true);
        subReader.close();

        // update currentLangName
        int nLang = langNames.size();
        for (int j = 0; j < nLang; j++)
        {
            // There is no break, so if two entries share a code, the last one sets the name.
            if (((LangName)langNames.elementAt(j)).code.compareTo(langCode) == 0) currentLangName = ((LangName)langNames.elementAt(j)).name;
        }
    }
    
    public
    String          GetString(int id)
    {
        if (currentLang != null) return currentLang.GetString(id);
        else return "";
    }
    
    /**
     * Gives the same result as GetString(id), since it also reads currentLang.
     */
    public String GetSubString(int id)
    {
        if (currentLang != null) return currentLang.GetString(id);
        else return "";        
    }
    
    public String GetSubString(String langStr)
    {
        if (currentLang != null)
        {
            
            int nSubstStart = langStr.indexOf('@');
            int nSubstEnd = 0;
            String langStr2;
            
            if (nSubstStart > -1)
            {
                nSubstEnd = langStr.indexOf('@', nSubstStart + 1);
                // The whole string is a single token, so the translation is returned without
                // surrounding text.
                if (nSubstStart == 0 && nSubstEnd == langStr.length() - 1)
                {
                    langStr2 = langStr;
                }
                else
                {
                    langStr2 = langStr.substring(nSubstStart, nSubstEnd + 1);
                }
                
                int nIndex = subLang.FindString(langStr2);
                if (nIndex < 0) return langStr;
                else
                {
                    langStr2 = currentLang.GetString(nIndex);
                    if (langStr2.length() == 0) return langStr;
                }

                if (nSubstStart == 0 && nSubstEnd == langStr.length() - 1) return langStr2;

                langStr2 = (langStr.substring(0, nSubstStart)) + langStr2;
                // The tail is appended only when text follows the closing '@'.
                if (nSubstEnd < langStr.length() - 1) langStr2 += langStr.substring(nSubstEnd + 1);
                
                return langStr2;
            }
        }
        
        return langStr;
    }


    public
    int             GetNumStrings()
    {
        if (currentLang != null) return currentLang.GetNumStrings();
        else return 0;
    }
    
    /**
     * Opens the picker window; the user's choice comes back through ChangeLang.
     */
    public
    void            PickLang()
    {
        LangPicker langPicker = new LangPicker(this, langNames);
        langPicker.init();
    }
    
    /**
     * Before any language is loaded, this falls back to the first listed name, or "" when the list
     * is empty.
     */
    public
    String          GetLangName()
    {
        if (currentLangName != null)
        {
            return currentLangName;
        }
        else if (langNames.size() > 0)
        {
            return ((LangName)langNames.elementAt(0)).name;
        }
        else
        {
            return "";
        }
    }
    
    private Language            currentLang;
    private Language            subLang;
    private Vector              langNames;
    private String              currentLangName;
    private boolean             hashByName;
    private URL                 baseUrl;
    private AViewerContext      context;
}
