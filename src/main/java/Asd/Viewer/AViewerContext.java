/*
 * Declares the calls that forms and controls make on their viewer: catalogue properties and
 * language strings, colours, fonts and images, form navigation and printing, global, form and
 * module variables, saved state per control, the data manager and a CSV file. As an AsdContext it
 * also tells where the catalogue's files lie and how view texts are substituted.
 */
package Asd.Viewer;

import Asd.Viewer.dBM.DataManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

/**
 * The context that every form and control holds: colours, fonts, texts, pictures, variables,
 * views, saved state and form navigation. JViewerContext implements it.
 */
public interface AViewerContext extends AsdContext
{
	/**
	 * Takes the AViewer, whose form, history and frame calls match those declared here, except
	 * that AViewer.showForm takes a module id where showForm here takes a default row id.
	 */
	public void bind (AViewer app);

	// Catalogue properties and language
	public void setCurrentLang (String lang);
	public String getCatalogProperty (String key, String defaultValue);
	public void setCatalogProperty (String key, String value, boolean flush);
	public String getCurrentLang ();
	public void changeLanguage (String langInfo);
	public void pickLang ();
	public String getLangString (int id);
	public String getString (int strCode);
	public String DoCRLFSubstitution (String s);

	// Looks
	public Image getImage (String imageName);
	public Color getBackgroundColor ();
	public Color getForegroundColor ();
	public Color getColor (double id);
	public Font getFont (int id);

	// Forms
	public void showForm (int frmId, int defRowId);
	public void showForm (int frmId);
	public void showPrevious ();
	public JForm getCurrentForm ();
	public javax.swing.JFrame getFrame ();
	public void filePrint ();
	public void fileExit ();
	public String getDate ();
	public String getPage ();
	public String getCatalogueName ();

	// Variables and state
	public double getGlobalNumVar (int id);
	/**
	 * Form and module variables take an arrlen argument besides the id; coolcatf8 passes 0 when it
	 * stores the new settings' name in module string 15.
	 */
	public void setGlobalNumVar (int id, double data);
	public double getFormNumVar (int id, int arrlen);
	public void setFormNumVar (int id, int arrlen, double data);
	public String getFormStringVar (int id, int arrlen);
	public void setFormStringVar (int id, int arrlen, String data);
	public double getModNumVar (int id, int arrlen);
	public void setModNumVar (int id, int arrlen, double data);
	public String getModStringVar (int id, int arrlen);
	public void setModStringVar (int id, int arrlen, String data);
	public void setModStringVar (int id, int arrlen, double data);
	/**
	 * Saved state is keyed by form, object and row id, and can be any object.
	 */
	public Object getStateInfo (int frmId, int objId, int rowId);
	public void setStateInfo (int frmId, int objId, int rowId, Object status);

	// Views
	public DataManager GetDataManager ();

	// CSV files
	public void writeToCSVFile (String data);
	/**
	 * getLineFromCSVFile returns nothing, so only the two read calls give values back.
	 */
	public void writeEOLToCSVFile ();
	public String readFromCSVFile ();
	public int readIntFromCSVFile ();
	public void getLineFromCSVFile ();
}
