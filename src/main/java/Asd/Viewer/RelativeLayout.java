package Asd.Viewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * A form's layout: every control keeps the bounds that the form gave it, relative to the form's
 * top-left corner; the preferred size is the box that holds them all.
 */
public class RelativeLayout implements LayoutManager
{
	public void addLayoutComponent (String name, Component comp)
	{
	}

	public void removeLayoutComponent (Component comp)
	{
	}

	public Dimension preferredLayoutSize (Container parent)
	{
		int w = 0, h = 0;
		for (int i = 0; i < parent.getComponentCount (); i++)
		{
			java.awt.Rectangle r = parent.getComponent (i).getBounds ();
			w = Math.max (w, r.x + r.width);
			h = Math.max (h, r.y + r.height);
		}
		return new Dimension (w, h);
	}

	public Dimension minimumLayoutSize (Container parent)
	{
		return preferredLayoutSize (parent);
	}

	public void layoutContainer (Container parent)
	{
	}
}
