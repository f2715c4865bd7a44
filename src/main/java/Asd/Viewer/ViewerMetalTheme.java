/*
 * Metal theme whose control shadow, disabled and highlight colours come from the context passed in
 * at construction. That context must be a JViewerContext, or each override throws
 * ClassCastException; all other colours keep the theme defaults.
 */
package Asd.Viewer;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

class ViewerMetalTheme extends DefaultMetalTheme
{
  private AViewerContext context = null;
  
	public ViewerMetalTheme (AViewerContext ctx)
	{
    context = ctx;
	}

	@Override
  public ColorUIResource getControlShadow()
	{
		return ((JViewerContext)context).getControlShadow ();
	}

	@Override
  public ColorUIResource getControlDisabled()
	{
		return ((JViewerContext)context).getControlDisabled ();
	}

	@Override
  public ColorUIResource getControlHighlight()
	{
		return ((JViewerContext)context).getControlHighlight ();
	}
}
