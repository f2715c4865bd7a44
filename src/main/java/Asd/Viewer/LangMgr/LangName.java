/*
 * One listed language: id, file code, and the name that toString shows.
 */
package Asd.Viewer.LangMgr;

class LangName
{
    public LangName () 
    {}
    
    public  String toString()
    {
        return name;
    }
    
    public int id;
    public String code;
    public String name;
}
