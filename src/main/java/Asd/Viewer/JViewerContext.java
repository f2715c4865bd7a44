/*
 * Acts as the runtime context that viewer components call for resources, configuration, variables,
 * form switching and simple file I/O, forwarding most navigation and display work to the bound
 * AViewer. The constructor sets only scalar defaults, bind builds the managers and collections,
 * and init then reads the attribute file, sets up preferences and language data, and optionally
 * loads modules. Resources are looked up on the classpath first, then against the applet document
 * base, or against the application root path when standalone. Three variable registries (global,
 * form and module), a state table keyed by form, object and row, a form cache and one open CSV
 * stream are shared by all callers of the context.
 */
package Asd.Viewer;

import Asd.Viewer.LangMgr.LangManager;
import Asd.Viewer.dBM.DataManager;
import Asd.Viewer.dBM.DataRef;

import com.visualtek.png.PNGProducer;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class JViewerContext implements AViewerContext {
    // Control
    protected boolean bStandalone;
    protected LangManager langMgr;
    protected DataManager dbMgr;

    protected AViewer app;

    /**
     * Form-level variables, addressed by id and a slot that callers clamp to zero or above;
     * created fresh in bind.
     */
    protected VariableReg variableReg;
    /**
     * Taken from the app in bind rather than created here, and always addressed with slot -1.
     */
    protected VariableReg globalVariableReg;
    /**
     * Module-level variables, addressed like the form registry with a slot clamped to zero or
     * above.
     */
    protected VariableReg moduleVariableReg;

    // CSV File Access
    protected String currentCSVLine;
    /**
     * Reader for a CSV file opened in mode 0; null while writing or after closeCSVFile.
     */
    protected BufferedReader is;
    /**
     * Writer for a CSV file opened in any mode other than 0; at most one of is and os is non-null
     * at a time.
     */
    protected DataOutputStream os;
    /**
     * Tokens of the last line fetched by getLineFromCSVFile, split on '|'; the read methods
     * consume it one token at a time.
     */
    protected StringTokenizer token;

    // Attributes
    protected Color bkColor;
    /**
     * Color-table index read from the optional last line of the attribute file, or -1 when that
     * line is absent.
     */
    protected int controlColor;
    /**
     * A value of -1 in this and the next two ids makes the control color getters fall back to
     * fixed Metal defaults.
     */
    protected int highlightColorId;
    protected int disabledColorId;
    protected int shadowColorId;
    /**
     * Counter handed out by getNextTrackerID; starts at 1 so the first id issued is 1.
     */
    protected int nextTrackerId;

    // As defined in Attribute file
    protected int numColors;
    /**
     * Colors from the attribute file in file order, so a color id is its index here.
     */
    protected Vector colorList;

    protected int numFonts;
    /**
     * Fonts from the attribute file in file order, so a font id is its index here.
     */
    protected Vector fontList;

    // States
    protected Hashtable stateHash;

    // Forms
    protected JForm[] formCache;
    /**
     * Forms indexed by form id; its length is set by setNumForms and it stays null until that has
     * been called.
     */
    protected int numForms;

    /**
     * User-scoped preferences node holding catalogue settings such as DefaultLanguage.
     */
    protected Preferences catalogProps;
    protected URL catalogPropsUrl;

    /**
     * Sets only scalar defaults; bind must run before init or any color, font, variable or state
     * call, because those use objects that bind creates.
     */
    public JViewerContext() {
        bStandalone = false;
        controlColor = -1;
        highlightColorId = -1;
        disabledColorId = -1;
        shadowColorId = -1;
        nextTrackerId = 1;
        numColors = 0;
        numFonts = 0;
    }

    /**
     * Creates the language and data managers, the color and font vectors, the form and module
     * registries and the state table, then borrows the global registry from the app.
     */
    public void bind(AViewer app) {
        this.app = app;
        langMgr = new LangManager(bStandalone, this);
        dbMgr = new DataManager(this);
        colorList = new Vector(16, 1);
        fontList = new Vector(6, 1);
        variableReg = new VariableReg();
        moduleVariableReg = new VariableReg();
        stateHash = new Hashtable(151);
        globalVariableReg = this.app.getGlobalVariableReg();
    }

    /**
     * Order matters: read fills the color and font tables, setupProperties must run before
     * getCatalogProperty dereferences catalogProps, and the language manager needs both the list
     * URL and the chosen language before dbMgr and readModules run.
     */
    public void init(boolean bLoadModules) throws java.io.IOException {
        read();

        java.net.URL url = null;

        // The language list is searched on the classpath first, then beside the document base for
        // an applet, or under the root path when standalone.
        url = getClass().getClassLoader().getResource("lang/langlist.lst");

        if (url == null) {
            if (!bStandalone)
                url = new URL(getDocumentBase(), "lang/langlist.lst");
            else
                url = new URL("file:/"
                        + (new String(app.getRootPath()) + "lang/langlist.lst"));
        }

        setupProperties();

        // Initialize Language & Database data
        String lang = "";
        // Falls back to "EN" when no language has been stored in preferences.
        lang = getCatalogProperty("DefaultLanguage", "EN");

        langMgr.init(url, lang);
        dbMgr.init();

        // Load the modules specifications
        if (bLoadModules)
            readModules();

        // Set up the Metal theme
        try {
            // The cast throws when the installed look and feel is not Metal; the catch then skips
            // the theme, so the default one stays in place.
            MetalLookAndFeel lf = (MetalLookAndFeel) UIManager
                    .getLookAndFeel();
            MetalLookAndFeel.setCurrentTheme(new ViewerMetalTheme(this));
        } catch (Exception ex) {
        }
    }

    /**
     * Uses the user preferences node for this class's package, so the settings persist per user
     * outside the catalogue files.
     */
    protected void setupProperties() {
        try {
            catalogProps = Preferences.userNodeForPackage(JViewerContext.class);
            URL catalogPropsUrl = getClass().getClassLoader().getResource("default.properties");
        } catch (Exception e) {
            System.out.println("Can't find the catalogue properties files");
            e.printStackTrace();
        }
    }

    /**
     * Stores the language and then refreshes the current form, so a form must already be current
     * when this is called.
     */
    public void setCurrentLang(String lang) {
        setCatalogProperty("DefaultLanguage", lang, true);
        getCurrentForm().update();
    }

    public String getCatalogProperty(String key, String defaultValue) {
        return catalogProps.get(key, defaultValue);
    }

    public void setCatalogProperty(String key, String value, boolean flush) {
        catalogProps.put(key, value);
    }

    public URL getDocumentBase() {
        URL url = null;

        url = app.getDocumentBase();

        try {
            if (!app.isFirstModuleActive()) {
                url = new URL(url, app.getActiveModuleName());
            }
        } catch (Exception e) {
        }

        return url;
    }

    public JApplet getApplet() {
        return (JApplet) app;
    }

    public JMenuBar getMainMenu() {
        return null;
    }

    /**
     * Appends the active module name to the app root when a module other than the first is active,
     * e.g. "C:\\cat\\" plus "mod2\\" gives "C:\\cat\\mod2\\".
     */
    public String getRootPath() {
        String rootPath = app.getRootPath();

        if (!app.isFirstModuleActive()) {
            rootPath += app.getActiveModuleName();
        }

        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.app.setRootPath(rootPath);
    }

    /**
     * Returns an Image from one of four paths: PNG or other image from the document base as an
     * applet, or, standalone, a classpath resource or a file under the root path; synchronized so
     * concurrent loads do not interleave.
     */
    public synchronized Image getImage(String imageName) {
        Image im = null;

        if (!bStandalone) {
            // PNG names are decoded through PNGProducer from the URL stream; any exception falls
            // through to the applet's own getImage on the next line.
            if (imageName.toLowerCase().indexOf(".png") != -1) {
                try {
                    URL url = new URL(getDocumentBase(), imageName);
                    InputStream input = url.openStream();
                    PNGProducer pngProducer = new PNGProducer(input);
                    im = ((JApplet) app).createImage(pngProducer);
                    return im;
                } catch (Exception e) {
                }
            }
            im = ((JApplet) app).getImage(getDocumentBase(), imageName);
        } else {
            java.net.URL url = null;

            // A classpath resource wins over the file system when both exist.
            url = getClass().getClassLoader().getResource(imageName);

            if (url != null) {
                im = Toolkit.getDefaultToolkit().getImage(url);
            } else {
                String fullName = null;
                String rootPath = new String(getRootPath());
                String filePath = imageName;

                // A ':' as the second character marks a drive-letter path such as
                // "C:\\img\\a.gif", used as is; any other name is taken relative to the root path.
                // Names need at least two characters here.
                if (filePath.charAt(1) != ':') {
                    fullName = rootPath + imageName;
                } else {
                    fullName = imageName;
                }

                // If the designated images is a PNG image,
                // load it using the PNG decoder
                if (fullName.toLowerCase().indexOf(".png") != -1) {
                    try {
                        FileInputStream fin = new FileInputStream(fullName);
                        PNGProducer pngProducer = new PNGProducer(fin);
                        im = ((JApplet) app).createImage(pngProducer);
                        return im;
                    } catch (Exception e) {
                    }
                }

                im = Toolkit.getDefaultToolkit().getImage(fullName);
            }
        }

        return im;
    }

    /**
     * Any failure, including a malformed URL or a name shorter than two characters in standalone
     * mode, is swallowed and null is returned.
     */
    public synchronized AudioClip getAudioClip(String audioName) {
        AudioClip au = null;

        try {
            URL url = null;

            if (!bStandalone) {
                url = new URL(getDocumentBase(), audioName);
                au = ((JApplet) app).getAudioClip(url);
            } else {
                String fullPath = new String("file://" + getRootPath());
                String filePath = audioName;
                String fullName;

                if (filePath.charAt(1) != ':') {
                    fullName = fullPath + audioName;
                } else {
                    fullName = "file:/" + audioName;
                }

                url = new URL(fullName);
                au = ((JApplet) app).getAudioClip(url);
            }
        } catch (Exception ex) {
        }

        return au;
    }

    /**
     * As an applet the icon is resolved against the code base, not the document base used by
     * getImage; standalone, the name is passed straight to ImageIcon as a file name.
     */
    public ImageIcon loadImageIcon(String imageName, String alttext) {
        if (!bStandalone) {
            URL imageURL = null;

            try {
                imageURL = new URL(((JApplet) app).getCodeBase(), imageName);
            } catch (MalformedURLException e) {
                System.err.println("Error trying to load image "
                        + imageName);
                return null;
            }

            return new ImageIcon(imageURL, alttext);
        } else {
            return new ImageIcon(imageName, alttext);
        }
    }

    /**
     * Post-increment, so successive calls return 1, 2, 3 and so on.
     */
    public int getNextTrackerID() {
        return nextTrackerId++;
    }

    public void setStandalone() {
        bStandalone = true;
    }

    public boolean isStandalone() {
        return bStandalone;
    }

    /**
     * Reads catattrb.lst: a color count line, that many r|g|b lines, a font count line, that many
     * font lines, a background r|g|b line and an optional control-color line; only the first token
     * of each count line is used.
     */
    public void read() throws java.io.IOException {
        java.io.BufferedReader reader = null;
        java.net.URL url = null;

        // Attempt to load from the JAR ..
        // if failure
        // attempt URL (for applet case) or the file system
        url = getClass().getClassLoader().getResource("catattrb.lst");

        if (url != null) {
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
        } else {
            if (!isStandalone()) {
                url = new URL(getDocumentBase(), "catattrb.lst");
                reader = new BufferedReader(new InputStreamReader(url
                        .openStream()));
            } else {
                String filepath = new String(getRootPath()) + "catattrb.lst";
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(filepath)));
            }
        }

        try {
        // Read Colors table
        String colorData = reader.readLine(); // read colors section counter
        // Any parse failure or missing line in the required sections escapes as a runtime
        // exception, though the finally block still closes the reader.
        StringTokenizer tk = new StringTokenizer(colorData, "|");
        numColors = Integer.parseInt(tk.nextToken());
        colorList.ensureCapacity(numColors);

        for (int i = 0; i < numColors; i++) {
            colorData = reader.readLine(); // read one colormap entry
            tk = new StringTokenizer(colorData, "|");
            int r = Integer.parseInt(tk.nextToken());
            int g = Integer.parseInt(tk.nextToken());
            int b = Integer.parseInt(tk.nextToken());
            colorList.addElement(new Color(r, g, b));
        }

        // Read Fonts table
        String fontData = reader.readLine(); // read fonts section counter
        tk = new StringTokenizer(fontData, "|");
        numFonts = Integer.parseInt(tk.nextToken());
        fontList.ensureCapacity(numFonts);

        String fontName;
        String fontStyleName;
        int fontStyle;
        int fontSize;

        for (int i = 0; i < numFonts; i++) {
            fontData = reader.readLine(); // read one font entry
            tk = new StringTokenizer(fontData, "|");
            fontName = tk.nextToken();
            fontStyle = Integer.parseInt(tk.nextToken());
            fontSize = Integer.parseInt(tk.nextToken());
            // The style value comes from the fourth field; the second field is parsed and then
            // replaced.
            fontStyle = Integer.parseInt(tk.nextToken());
            fontStyleName = new String();

            // Font name mapping logic
            if (fontName.indexOf("Times") != -1)
                fontName = "TimesRoman";
            else if (fontName.indexOf("Tms") != -1)
                fontName = "TimesRoman";
            else if (fontName.indexOf("Courier") != -1)
                fontName = "Courier";
            else if (fontName.indexOf("Symbol") != -1)
                fontName = "Symbol";
            else if (fontName.indexOf("System") != -1)
                fontName = "Dialog";
            else if (fontName.indexOf("Dialog") != -1)
                fontName = "Dialog";
            else
                fontName = "Helvetica";

            // Style bits map as 2 to bold and 1 to italic, so 3 gives BOLD|ITALIC; the size stored
            // below is scaled with integer arithmetic, e.g. 10 becomes 14 and 9 becomes 12.
            int newStyle = 0;
            if ((fontStyle & 2) != 0) // bold bit mask
                newStyle = newStyle | Font.BOLD;
            if ((fontStyle & 1) != 0) // italic bit mask
                newStyle = newStyle | Font.ITALIC;

            // Font size scaled by a factor of 1.4
            fontList.addElement(new Font(fontName, newStyle, fontSize * 14 / 10));
        }

        // Read default background color
        fontData = reader.readLine(); // read one color entry
        // Default background color, returned later by getBackgroundColor.
        tk = new StringTokenizer(fontData, "|");
        int r = Integer.parseInt(tk.nextToken());
        int g = Integer.parseInt(tk.nextToken());
        int b = Integer.parseInt(tk.nextToken());
        bkColor = new Color(r, g, b);

        // Optional control color entry for non-Java button colors ..
        // highlight and shadow follow it in the color table
        try {
            // Any failure here, including end of file, is caught, so a file without this line
            // keeps the control, highlight and shadow ids at -1.
            fontData = reader.readLine();
            tk = new StringTokenizer(fontData, "|");
            controlColor = Integer.parseInt(tk.nextToken());
            // For control color 5 the highlight is color 6 and the shadow color 7; 0 or a negative
            // value leaves both at -1, and disabledColorId is never set by this method.
            if (controlColor > 0) {
                highlightColorId = controlColor + 1;
                shadowColorId = controlColor + 2;
            }
        } catch (Exception ex) {
        }
        } finally {
            // Closes the reader whether parsing succeeded or threw.
            reader.close();
        }
    }

    /**
     * Reads modules.lst through the same classpath, document base and root path lookup as read,
     * and registers each module with the app.
     */
    public void readModules() throws java.io.IOException {
        java.io.BufferedReader reader = null;
        java.net.URL url = null;

        url = getClass().getClassLoader().getResource("modules.lst");

        if (url != null) {
            reader = new BufferedReader(new InputStreamReader(
                    url.openStream()));
        } else {
            if (!isStandalone()) {
                url = new URL(getDocumentBase(), "modules.lst");
                reader = new BufferedReader(new InputStreamReader(url
                        .openStream()));
            } else {
                String filepath = new String(getRootPath()) + "modules.lst";
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(filepath)));
            }
        }

        try {
        int moduleCount;
        String modData;
        StringTokenizer tk;

        // Read module table
        modData = reader.readLine(); // skip first line
        // The first line is skipped; the count comes from the first '|' token of the second line.
        modData = reader.readLine(); // counter
        tk = new StringTokenizer(modData, "|");
        moduleCount = Integer.parseInt(tk.nextToken());

        for (int i = 0; i < moduleCount; i++) {
            modData = reader.readLine(); // read one module entry
            tk = new StringTokenizer(modData, "|");
            int id = Integer.parseInt(tk.nextToken());
            String modName = tk.nextToken();
            // Each module is registered with its id and the total count, e.g. entry "2|mod2/" in a
            // 3-module file calls addModule("mod2/", 3, 2).
            app.addModule(modName, moduleCount, id);
        }
        } finally {
            reader.close();
        }
    }

    /**
     * Makes the form current and caches it under id so setCurrentForm(int) can reuse it later; id
     * must lie within the array sized by setNumForms.
     */
    public void setCurrentForm(int id, JForm form) {
        app.setCurrentForm(form, true);
        formCache[id] = form;
    }

    public boolean setCurrentForm(int frmId) {
        // A negative id reallocates the cache at its current size, dropping every cached form.
        if (frmId < 0) {
            // (Re)-Initialize form caches ..
            setNumForms(numForms);
            return true;
        }

        JForm form;

        // An id at or past numForms throws ArrayIndexOutOfBoundsException; a slot never filled
        // returns false so the caller can build the form.
        form = formCache[frmId]; // find the form with ID frmId

        if (form != null) {
            app.setCurrentForm(form, false);
            return true;
        }

        return false;
    }

    /**
     * Replaces the cache with an empty array, so every previously cached form is forgotten.
     */
    public void setNumForms(int numForms) {
        this.numForms = numForms;
        formCache = new JForm[this.numForms];
    }

    public void showForm(int frmId, int defRowId) {
        app.showForm(frmId, defRowId);
    }

    /**
     * Double ids are truncated toward zero, so 2.9 shows form 2.
     */
    public void showForm(double frmId, double defRowId) {
        app.showForm((int) frmId, (int) defRowId);
    }

    /**
     * Row -1 is passed when the caller names no default row.
     */
    public void showForm(int frmId) {
        app.showForm(frmId, -1);
    }

    public void showForm(double frmId) {
        app.showForm((int) frmId, -1);
    }

    public void showPrevious() {
        app.showPrevious();
    }

    /**
     * Blue is returned until read has set a background color.
     */
    public Color getBackgroundColor() {
        return (bkColor != null) ? bkColor : Color.blue;
    }

    public Color getForegroundColor() {
        return Color.black;
    }

    public String getLangString(int id) {
        return langMgr.GetString(id);
    }

    /**
     * The double id is truncated toward zero before lookup.
     */
    public String getLangString(double id) {
        return langMgr.GetString((int) id);
    }

    public int getNumStrings() {
        return langMgr.GetNumStrings();
    }

    public String getString(int strCode) {
        return langMgr.GetString(strCode);
    }

    public String getSubString(String input) {
        return langMgr.GetSubString(input);
    }

    public void pickLang() {
        langMgr.PickLang();
    }

    /**
     * Global variables are scalar and always use slot -1.
     */
    public void addGlobalNum(int id) {
        globalVariableReg.addNum(id, -1);
    }

    public void addGlobalString(int id) {
        globalVariableReg.addString(id, -1);
    }

    /**
     * A negative array length is clamped to 0, so -1 and 0 both address slot 0.
     */
    public void addFormNum(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        variableReg.addNum(id, index);
    }

    public void addFormString(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        variableReg.addString(id, index);
    }

    public double getGlobalNumVar(int id) {
        return globalVariableReg.getNum(id, -1);
    }

    public String getGlobalStringVar(int id) {
        return globalVariableReg.getString(id, -1);
    }

    /**
     * An empty string reads as 0; any other text goes through the Double constructor, which throws
     * NumberFormatException on text that is not a number.
     */
    public double getGlobalStringVarAsNum(int id) {
        String str = globalVariableReg.getString(id, -1);

        if (str.length() == 0) {
            return 0;
        } else {
            return (new Double(str)).doubleValue();
        }
    }

    public double getFormNumVar(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        return variableReg.getNum(id, index);
    }

    public String getFormStringVar(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        return variableReg.getString(id, index);
    }

    public double getFormStringVarAsNum(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        String str = variableReg.getString(id, index);

        if (str.length() == 0) {
            return 0;
        } else {
            return (new Double(str)).doubleValue();
        }
    }

    public void setGlobalNumVar(int id, double data) {
        globalVariableReg.setNum(id, -1, data);
    }

    /**
     * Unlike the Var overload, a non-numeric input throws NumberFormatException out to the caller.
     */
    public void setGlobalNumVar(int id, String input) {
        Double var = null;

        var = new Double(input);

        globalVariableReg.setNum(id, -1, var.doubleValue());
    }

    /**
     * If data's text is not a number the exception is swallowed and the variable keeps its
     * previous value.
     */
    public void setGlobalNumVar(int id, Var data) {
        try {
            Double var;
            var = new Double(data.toString());
            globalVariableReg.setNum(id, -1, var.doubleValue());
        } catch (Exception ex) {
        };
    }

    public void setGlobalStringVar(int id, String data) {
        globalVariableReg.setString(id, -1, data);
    }

    public void setGlobalStringVar(int id, Object data) {
        globalVariableReg.setString(id, -1, data.toString());
    }

    /**
     * Stored in Double.toString form, so 5 is stored as "5.0".
     */
    public void setGlobalStringVar(int id, double data) {
        Double num = new Double(data);
        globalVariableReg.setString(id, -1, num.toString());
    }

    public void setFormNumVar(int id, int arrlen, double data) {
        int index = Math.max(arrlen, 0);
        variableReg.setNum(id, index, data);
    }

    public void setFormStringVar(int id, int arrlen, String data) {
        int index = Math.max(arrlen, 0);
        variableReg.setString(id, index, data);
    }

    public void setFormStringVar(int id, int arrlen, double data) {
        int index = Math.max(arrlen, 0);
        variableReg.setString(id, index, Double.toString(data));
    }

    public void setFormStringVar(int id, int arrlen, Object data) {
        setFormStringVar(id, arrlen, data.toString());
    }

    public void setModNumVar(int id, int arrlen, double data) {
        int index = Math.max(arrlen, 0);
        moduleVariableReg.setNum(id, index, data);
    }

    /**
     * Same as setGlobalNumVar(Var) for the module registry: text that cannot be parsed leaves the
     * variable unchanged.
     */
    public void setModNumVar(int id, int arrlen, Var data) {
        try {
            Double var;
            var = new Double(data.toString());
            int index = Math.max(arrlen, 0);
            moduleVariableReg.setNum(id, index, var.doubleValue());
        } catch (Exception ex) {
        };
    }

    public void setModStringVar(int id, int arrlen, String data) {
        int index = Math.max(arrlen, 0);
        moduleVariableReg.setString(id, index, data);
    }

    public void setModStringVar(int id, int arrlen, double data) {
        int index = Math.max(arrlen, 0);
        moduleVariableReg.setString(id, index, Double.toString(data));
    }

    public void setModStringVar(int id, int arrlen, Object data) {
        setModStringVar(id, arrlen, data.toString());
    }

    public double getModNumVar(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        return moduleVariableReg.getNum(id, index);
    }

    public String getModStringVar(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        return moduleVariableReg.getString(id, index);
    }

    public double getModStringVarAsNum(int id, int arrlen) {
        int index = Math.max(arrlen, 0);
        String str = moduleVariableReg.getString(id, index);

        if (str.length() == 0) {
            return 0;
        } else {
            return (new Double(str)).doubleValue();
        }
    }

    /**
     * Looks up by a fresh StateKey, so the key class's equality decides whether a stored entry is
     * found.
     */
    public Object getStateInfo(int frmId, int objId, int rowId) {
        return stateHash.get(new StateKey(frmId, objId, rowId));
    }

    /**
     * Null status is stored as Integer 0, because Hashtable rejects null values.
     */
    public void setStateInfo(int frmId, int objId, int rowId, Object status) {
        stateHash.put(new StateKey(frmId, objId, rowId), status != null ? status
                : new Integer(0));
    }

    public DataManager GetDataManager() {
        return dbMgr;
    }

    /**
     * Files live in a "CSVFiles\\" folder under the root path; mode 0 opens for reading, any other
     * mode creates or overwrites for writing. On failure a dialog is shown and both streams are
     * left null.
     */
    public void openCSVFile(String fileName, int mode) {
        try {
            String fullName;
            fullName = new String(getRootPath()) + "CSVFiles\\" + fileName;

            if (mode == 0) {
                is = new BufferedReader(new InputStreamReader(
                        new FileInputStream(fullName)));
                os = null;
            } else {
                os = new DataOutputStream(new FileOutputStream(fullName));
                is = null;
            }
        } catch (IOException e1) {
            message("IOException while opening file", fileName);
            os = null;
            is = null;
        }
    }

    /**
     * The number is turned into a name with Double.toString, so 3 opens "3.0".
     */
    public void openCSVFile(double fileName, int mode) {
        openCSVFile(Double.toString(fileName), mode);
    }

    public void openCSVFile(double fileName) {
        openCSVFile(Double.toString(fileName), 0);
    }

    public void openCSVFile(String fileName) {
        openCSVFile(fileName, 0);
    }

    /**
     * Flushes and closes whichever stream is open; the streams are nulled even after an
     * IOException so later writes and reads become no-ops.
     */
    public void closeCSVFile() {
        try {
            if (os != null) // see if writing to file ...
                os.flush(); // flush any unsent data
            if (os != null)
                os.close();
            if (is != null)
                is.close();
        } catch (IOException e) {
            message("IOException while trying to flush output stream",
                    "closeCSVFile()");
        }

        // The output is flushed, both streams are closed and then dropped.
        os = null;
        is = null;
    }

    public void writeUserValueToCSVFile(Var data) {
        writeToCSVFile(data);
    }

    public void writeUserValueToCSVFile(String data) {
        writeToCSVFile(data);
    }

    public void writeToCSVFile(Var data) {
        try {
            // Writing happens only when standalone with an open writer; each value is followed by
            // '|', so writing "a", "b" and an EOL gives the line "a|b|\r\n".
            if (bStandalone && os != null) {
                os.writeBytes(data.s); // write data to file
                os.writeBytes("|"); // write separator to file
            }
        } catch (IOException e) {
            message("IOException while writing String to file",
                    "writeToCSVFile()");
        }
    }

    public void writeToCSVFile(String data) {
        try {
            if (bStandalone && os != null) {
                os.writeBytes(data); // write data to file
                os.writeBytes("|"); // write separator to file
            }
        } catch (IOException e) {
            message("IOException while writing String to file",
                    "writeToCSVFile()");
        }
    }

    /**
     * Ends the current row with CR LF; does nothing in applet mode or when no writer is open.
     */
    public void writeEOLToCSVFile() {
        try {
            if (bStandalone && os != null) {
                os.writeBytes("\r\n"); // write EOL sequence to file
            }
        } catch (IOException e) {
            message("IOException while writing EOL to file",
                    "writeEOLToCSVFile()");
        }
    }

    /**
     * getLineFromCSVFile must have been called first so token is set; returns an empty string in
     * applet mode or when no reader is open.
     */
    public String readFromCSVFile() {
        if (!bStandalone || is == null)
            return "";

        return token.nextToken();
    }

    /**
     * Unlike readFromCSVFile this does not check is, so it relies on a prior getLineFromCSVFile
     * call; the token must parse as an int.
     */
    public int readIntFromCSVFile() {
        if (!bStandalone)
            return 0;

        return Integer.parseInt(token.nextToken());
    }

    /**
     * Reads the next line and rebuilds token from it; the read calls then walk that line's fields
     * in order.
     */
    public void getLineFromCSVFile() {
        try {
            if (bStandalone && is != null) {
                currentCSVLine = is.readLine();
                token = new StringTokenizer(currentCSVLine, "|");
            }
        } catch (IOException e) {
            message("IOException while fetching line from file",
                    "getLineFromCSVFile()");
        }
    }

    /**
     * Ids inside the attribute table return its color; others map onto a 16-entry palette by
     * remainder, e.g. id 20 in a 16-color table gives 20 % 16 = 4, dark red.
     */
    public Color getColor(double id) {
        int i = (int) id;

        // Negative ids give a negative remainder in Java, e.g. -3 % 16 is -3, so they reach the
        // default case and return light gray.
        if (i >= numColors || i < 0) {
            // Fallback palette for ids outside the attribute file's table
            switch (i % 16) {
            case 0:
                return Color.black;
            case 1:
                return Color.lightGray;
            case 2:
                return new Color(0, 0, 128); // Dark Blue
            case 3:
                return new Color(0, 128, 0);
            case 4:
                return new Color(128, 0, 0);
            case 5:
                return Color.orange;
            case 6:
                return new Color(0, 128, 128);
            case 7:
                return Color.black;
            case 8:
                return Color.white;
            case 9:
                return Color.darkGray;
            case 10:
                return Color.red;
            case 11:
                return Color.green;
            case 12:
                return Color.blue;
            case 13:
                return Color.yellow;
            case 14:
                return Color.cyan;
            case 15:
                return Color.magenta;
            default:
                return Color.lightGray;
            }
        }

        return (Color) colorList.elementAt(i);
    }

    // Allows color substitution for :
    // button highlight, button disabled, button shadow etc
    public ColorUIResource getControlHighlight() {
        // The highlight id is one past the control color, so it may fall outside the table and
        // take the fallback palette in getColor.
        return new ColorUIResource(highlightColorId < 0 ? new Color(102, 102,
                153) :
                getColor(highlightColorId));
    }

    public ColorUIResource getControlDisabled() {
        return new ColorUIResource(disabledColorId < 0 ? new Color(153, 153,
                204) :
                getColor(disabledColorId));
    }

    public ColorUIResource getControlShadow() {
        return new ColorUIResource(shadowColorId < 0 ? new Color(204, 204, 255)
                :
                getColor(shadowColorId));
    }

    /**
     * Ids outside the font table give plain 12-point Helvetica.
     */
    public Font getFont(int id) {
        if (id < numFonts && id >= 0)
            return (Font) fontList.elementAt(id);
        else
            return new Font("Helvetica", Font.PLAIN, 12); // Default
    }

    /**
     * An IOException from the data manager is turned into a null result, so callers must check for
     * null.
     */
    public DataRef accessTable(int id) {
        try {
            return dbMgr.GetDataRef(id);
        } catch (IOException ex) {
            return null;
        }
    }

    public void message(String strText, String strTitle) {
        JOptionPane.showMessageDialog((JApplet) app, strText, strTitle,
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Both ids are resolved through the language manager before the dialog is shown.
     */
    public void message(int strText, int strTitle) {
        message(getLangString(strText), getLangString(strTitle));
    }

    public void logOrder() {
    }

    public void fileOpen() {
    }

    /**
     * Prints the current form once in landscape at high quality; applet mode does nothing and any
     * exception is only printed as a stack trace.
     */
    public void filePrint() {
        try {
            // Print the current form, in landscape mode
            if (bStandalone) {
                JComponent print = app.getCurrentForm();

                if (print != null) {
                    PageAttributes pageAttrb = new PageAttributes();
                    pageAttrb
                            .setOrientationRequested(PageAttributes.OrientationRequestedType.LANDSCAPE);
                    pageAttrb
                            .setOrigin(PageAttributes.OriginType.PRINTABLE);
                    pageAttrb
                            .setPrintQuality(PageAttributes.PrintQualityType.HIGH);
                    pageAttrb.setColor(PageAttributes.ColorType.COLOR);

                    PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob(
                            app.getFrame(), "", null, pageAttrb);
                    // The form paints itself onto the print job's page graphics, and end sends the
                    // page.
                    print.paint(pj.getGraphics());
                    pj.end();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ;
    }

    public javax.swing.JFrame getFrame() {
        return app.getFrame();
    }

    public void filePrint(int copies) {
    }

    /**
     * Ends the whole JVM, not only this viewer.
     */
    public void fileExit() {
        System.exit(0);
    }

    public void open() {
    }

    public void open(int ssoTarget) {
    }

    public void save() {
    }

    public void save(int printTarget) {
    }

    public JForm getCurrentForm() {
        return app.getCurrentForm();
    }

    public void unsupported() {
        message("Unsupport Function", "Info");
    }

    public void closePopup() {
        showPrevious();
    }

    public void printForm(int formid) {
    }

    public void printForm(int formid, int rowid) {
    }

    /**
     * Uses the default locale's time format.
     */
    public String getTime() {
        Date now = new Date();

        return DateFormat.getTimeInstance().format(now);
    }

    /**
     * Uses Date.toString, so the format is fixed and not localized.
     */
    public String getDate() {
        Date now = new Date();

        return now.toString();
    }

    /**
     * fmt is not used; the result matches getDate().
     */
    public String getDate(int fmt) {
        return getDate();
    }

    /**
     * The current form's id as a decimal string, e.g. form 7 gives "7"; a form must be current.
     */
    public String getPage() {
        String page = new Integer(getCurrentForm().getId()).toString();

        return page;
    }

    public void write() {
    }

    public void deleteOrder() {
    }

    /**
     * Returns an empty string before bind has created the language manager.
     */
    public String getCurrentLang() {
        return langMgr != null ? langMgr.GetLangName() : "";
    }

    public void changeLanguage(String langInfo) {
        if (langMgr != null) {
            langMgr.ChangeLang(langInfo);
        }
    }

    public void lock() {
    }

    public void unlock() {
    }

    public String getCatalogueName() {
        return "Test Cat";
    }

    public String DoCRLFSubstitution(String s) {
        String s1;
        String done = "";
        int i = 0;
        int j = s.indexOf("@CRLF@");

        s1 = new String(s);
        // done holds the converted prefix and i the index just past the last marker (6
        // characters), so s1 is always the converted prefix plus the untouched rest.
        while (j != -1) {
            done = done + s.substring(i, j) + "\r\n";
            i = j + 6;
            s1 = done + s.substring(i);
            j = s.indexOf("@CRLF@", i);
        }
        return s1;
    }

    /**
     * As an applet a negative id clears the status bar and other ids show the language string;
     * standalone this does nothing.
     */
    public void showStatus(int statusID) {
        if (!bStandalone) {
            if (statusID < 0) {
                ((JApplet) app).showStatus("");
            } else {
                ((JApplet) app).showStatus(getLangString(statusID));
            }
        }
    }

    public int getNumForms() {
        return 0;
    }

    /**
     * Builds a label from the index, e.g. 3 gives "Form: 3".
     */
    public String getFormName(int i) {
        return new String("Form: " + Integer.toString(i));
    }

}
