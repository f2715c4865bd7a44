package Asd.Viewer;

import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

/**
 * The list of pictures of a JPicture: each slot holds a picture's name and its image, one slot is
 * shown, and the animation steps through the slots by the increment on a timer, reporting each
 * step to the picture.
 */
public class JAnimation
{
	private AViewerContext context;
	private JPicture owner;
	private int x, y, width, height;
	private Vector names = new Vector ();
	private Vector images = new Vector ();
	private int index = 0;
	private int increment = 1;
	private javax.swing.Timer timer = null;

	public JAnimation (AViewerContext context, JPicture owner, int x, int y, int width, int height)
	{
		this.context = context;
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Puts the picture in slot idx, loading its image; a metafile has no image here. */
	public void setValue (int idx, String name)
	{
		while (names.size () <= idx)
		{
			names.addElement ("");
			images.addElement (null);
		}
		names.setElementAt (name, idx);
		String lower = name.toLowerCase ();
		Image im = null;
		if (lower.length () > 1 && lower.indexOf (".jmf") < 0 && lower.indexOf (".wmf") < 0)
			im = context.getImage (name);
		images.setElementAt (im, idx);
		owner.repaint ();
	}

	public void add (int idx, String name)
	{
		setValue (idx, name);
	}

	public String getValue (int idx)
	{
		return (idx >= 0 && idx < names.size ()) ? (String) names.elementAt (idx) : "";
	}

	public int getNumImages ()
	{
		return names.size ();
	}

	/** True when the shown slot is a metafile, or when the picture holds a metafile and no slot another picture. */
	public boolean isJmfImage ()
	{
		String name = getValue (index).toLowerCase ();
		if (name.indexOf (".jmf") >= 0 || name.indexOf (".wmf") >= 0)
			return true;
		try
		{
			return images.elementAt (index) == null || name.equals ("clogo.png") ? owner.getURL () != null : false;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public void displayImage (Graphics g, int px, int py)
	{
		Image im = (Image) images.elementAt (index);
		if (im != null)
			g.drawImage (im, px + x, py + y, width, height, owner);
	}

	public int getIndex ()
	{
		return index;
	}

	/** An index outside the slots is ignored. */
	public void setIndex (int idx)
	{
		if (idx >= 0 && idx < names.size ())
		{
			index = idx;
			owner.repaint ();
		}
	}

	public void first ()
	{
		setIndex (0);
	}

	public void last ()
	{
		setIndex (names.size () - 1);
	}

	/** Steps on by the increment, wrapping round the slots. */
	public void next ()
	{
		int n = names.size ();
		if (n > 0)
			setIndex (((index + increment) % n + n) % n);
	}

	public void prev ()
	{
		int n = names.size ();
		if (n > 0)
			setIndex (((index - increment) % n + n) % n);
	}

	public void setIncrement (int inc)
	{
		increment = inc;
	}

	public int getIncrement ()
	{
		return increment;
	}

	public void remove (int idx)
	{
		if (idx >= 0 && idx < names.size ())
		{
			names.removeElementAt (idx);
			images.removeElementAt (idx);
			if (index >= names.size ())
				index = Math.max (0, names.size () - 1);
			owner.repaint ();
		}
	}

	public void purge ()
	{
		names.removeAllElements ();
		images.removeAllElements ();
		index = 0;
	}

	/** Shows the current slot. */
	public void run ()
	{
		owner.repaint ();
	}

	public void startAnimation ()
	{
		if (timer == null)
		{
			timer = new javax.swing.Timer (500, new java.awt.event.ActionListener ()
			{
				public void actionPerformed (java.awt.event.ActionEvent e)
				{
					next ();
					owner.onTimerTick ();
				}
			});
		}
		timer.start ();
	}

	public void stopAnimation ()
	{
		if (timer != null)
			timer.stop ();
	}
}
