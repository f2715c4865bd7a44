/*
 * Declares the numeric type codes and the shared contract of viewer components, so code can size,
 * move, recolor, save and reload any component without knowing its class. Each component stores
 * its settings through the bound context, which it needs before most other calls.
 */
package Asd.Viewer;

import java.io.IOException;

public interface JSObject
{
    // Component types
    public static final int Pointer     = 0;
    public static final int StaticText  = 1;
    public static final int Edit        = 2;
    public static final int GroupBox    = 3;
    public static final int ListBox     = 4;
    public static final int ComboBox    = 5;
    public static final int TableView   = 6;
    public static final int HorScrollBar= 7;
    public static final int VertScrollBar=8;
    public static final int PushButton  = 9;
    public static final int RadioButton =10;
    public static final int CheckBox    =11;
    public static final int HotSpot     =12;
    public static final int Line        =13;
    public static final int Frame       =14;
    /**
     * Shown implementations return their code from getType, and getTypeName returns the matching
     * name.
     */
    public static final int Picture     =15;
    public static final int Timer 		=16;
    public static final int Graph 		=18;
    public static final int Video 		=19;
    public static final int SpinButton 	=20;
    public static final int Audio 		=21;
    public static final int TreeView 	=22;
    public static final int ListView 	=23;
    public static final int ProgressBar =24;
    public static final int UpDown 		=25;
    public static final int RichText 	=26;

    public void setLangString(double langStringIdx);
    public void size(int width, int height);
    public void size(double width, double height);
    public void move(double x, double y);
    public void move(int x, int y);

    public void update();

    public int getType();
    public String getTypeName();

    public int getId();
    public void getFocus();   

    public void setId(int newId);

    public void init() throws IOException;

    /**
     * A target of 0 sets the foreground; any other value sets the background.
     */
    public void useColor(double colorIdx, double target);
    public void useStyle(int inStyle);
    public void writeToCSVFile();
    /**
     * Must read fields in the order writeToCSVFile writes them: style, string ids, id, then
     * foreground and background RGB.
     */
    public void readFromCSVFile();

    public boolean isFocusTraversable();
    /**
     * The argument selects the session slot; entries are keyed by the component id.
     */
    public void saveState(int i);
    public void restoreState(int i);

    /**
     * The context field is transient, so bind must follow deserialization before context-using
     * calls.
     */
    public void bind(AViewerContext context);
    
}
