package Asd.Viewer;

import java.net.URL;

/**
 * The viewer that a JViewerContext calls back: its forms and their history, its modules, its
 * root path or document base, its global variables and its frame.
 */
public interface AViewer
{
	public void showForm (int formId, int moduleId);

	public void setCurrentForm (JForm form, boolean showForFirstTime);

	public JForm getCurrentForm ();

	public void showPrevious ();

	public void addModule (String classPath, int numModules, int moduleId);

	public boolean isFirstModuleActive ();

	public String getActiveModuleName ();

	public String getRootPath ();

	public void setRootPath (String ph);

	public URL getDocumentBase ();

	public VariableReg getGlobalVariableReg ();

	public javax.swing.JFrame getFrame ();
}
