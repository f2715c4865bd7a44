package Asd.Viewer;

import javax.swing.JApplet;

/**
 * The applet that every viewer is. It holds the current viewer context, which forms reach through
 * the static getViewerContext while they are being built.
 */
public abstract class ADefaultViewer extends JApplet
{
	protected static JViewerContext viewerContext = null;

	public static AViewerContext getViewerContext ()
	{
		return viewerContext;
	}
}
