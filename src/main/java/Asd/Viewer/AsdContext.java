package Asd.Viewer;

import java.net.URL;

/**
 * The context that the data manager, its views and the module slots hold: where the catalogue's
 * files are found and how view texts are substituted.
 */
public interface AsdContext
{
	public boolean isStandalone ();

	public void setStandalone ();

	public URL getDocumentBase ();

	public String getRootPath ();

	public String getSubString (String input);
}
