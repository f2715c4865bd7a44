/*
 * Runs a catalogue viewer either inside a host container or stand-alone. In stand-alone mode, main
 * shows a centred splash with a label and a progress bar, then swaps in one shared viewer instance
 * and sizes the window around a 640 by 440 client area. The viewer keeps a list of module
 * contexts, each pairing a numeric module id with a class name and a context created on first use.
 * switchModule makes one of them current, and showForm asks that context to display a form.
 * setCurrentForm swaps the visible form and pushes a form-and-module reference onto a bounded
 * history that showPrevious pops. init must run before any form is shown, because it creates the
 * history stack and the first module slot.
 */
package Asd.Viewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

public class JViewer extends ADefaultViewer implements AViewer
{
	/**
	 * Single shared viewer; main creates one only when SetThis has not already installed it.
	 */
	protected static JViewer viewerSelfRef = null;
	/**
	 * Stand-alone window built by main; getFrame returns it only in stand-alone mode.
	 */
	protected static javax.swing.JFrame frame = null;
	public static JPanel progresssPanel = null;
	public static JLabel progressLabel = null;
	public static JProgressBar progressBar = null;
	public static int INITIAL_WIDTH = 400;
	public static int INITIAL_HEIGHT = 200;
	public static final String VERSION_NUMBER = "5.0.18";
	public static final String BUILD_DATE = "20-10-2003";
	
	
	public static void main (String[] args)
	{
    frame = new javax.swing.JFrame ("Coolcat 2003");
    frame.getAccessibleContext ().setAccessibleDescription ("A catalogue");
    frame.setResizable (false);

    // Anonymous panel whose insets pad the splash content by 40 on top, 30 on each side and 20 at
    // the bottom.
    Container contentPane = new javax.swing.JPanel ()
    {
      public Insets getInsets ()
      {
        return new Insets (40, 30, 20, 30);
      }
    };

    // Vertical stacking, together with CENTER_ALIGNMENT on the label and bar, keeps label, spacer
    // and bar in one centred column.
    contentPane.setLayout (new BoxLayout (contentPane, BoxLayout.Y_AXIS));
    frame.getContentPane ().add (contentPane, BorderLayout.CENTER);

    // add the progress bar
    Dimension d = new Dimension (400, 20);
    progressLabel = new javax.swing.JLabel ("Version " + VERSION_NUMBER + " loading, please wait...");
		System.out.println ("Elcat Catalogue Viewer.");
		System.out.println ("Version: "+VERSION_NUMBER);
		System.out.println ("\u00a9 Example Corp, 1995-2003 All rights reserved.");
    progressLabel.setForeground (Color.red);
    progressLabel.setAlignmentX (Component.CENTER_ALIGNMENT);
    progressLabel.setMaximumSize (d);
    progressLabel.setPreferredSize (d);
    contentPane.add (progressLabel);
    contentPane.add (Box.createRigidArea (new java.awt.Dimension (1, 20)));
    progressBar = new javax.swing.JProgressBar (0, 20);
    progressBar.setStringPainted (true);
    progressLabel.setLabelFor (progressBar);
		progressBar.setAlignmentX (Component.CENTER_ALIGNMENT);
    progressBar.getAccessibleContext ().setAccessibleName ("SwingSet loading progress");
    contentPane.add (progressBar);

    frame.setSize (INITIAL_WIDTH, INITIAL_HEIGHT);
    Toolkit toolkit = Toolkit.getDefaultToolkit ();
    Dimension screenSize = toolkit.getScreenSize ();
    // Centres the splash: on a 1280 by 1024 screen the 400 by 200 frame sits at (440, 412).
    frame.setLocation (screenSize.width/2 - INITIAL_WIDTH/2, screenSize.height/2 - INITIAL_HEIGHT/2);
    frame.show ();
    
    frame.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

   	if (viewerSelfRef == null)
   		viewerSelfRef = new JViewer ();
   	// Drops the splash widgets and the layout manager before the viewer is added.
   	frame.getContentPane().removeAll();
   	frame.getContentPane().setLayout(null);
   	frame.getContentPane().add("Center", viewerSelfRef);
    
    int screenWidth = 640;
    int screenHeight = 440;

    // Adds the frame's decoration insets so the client area stays 640 by 440; insets of 4, 4, 30
    // and 4 (left, right, top, bottom) give a 648 by 474 frame.
    int width = frame.getInsets ().left + frame.getInsets ().right + screenWidth;
    int height = frame.getInsets ().top + frame.getInsets ().bottom + screenHeight;
    frame.setLocation (screenSize.width/2 - width/2, screenSize.height/2 - height/2);
    frame.setSize (width, height);
    frame.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));

		// Must be set before init, which marks the viewer context as stand-alone and skips
		// showStatus when it fails.
		viewerSelfRef.m_fStandAlone = true;

		// The first command-line argument replaces the default root directory.
		if (args.length > 0)
			viewerSelfRef.setRootPath (args[0]);
		else
			viewerSelfRef.setRootPath ("C:\\ASD\\VIEWER\\");
				
		
		WindowAdapter wa = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		};
		frame.addWindowListener(wa);
   	viewerSelfRef.init (true);

   	frame.validate();
   	frame.repaint();
   	viewerSelfRef.requestFocus();
   	frame.show();

	}
	public static void SetThis (JViewer pEnt)
	{
		viewerSelfRef = pEnt;
	}
	public String getAppletInfo ()
	{
		return "Name: JViewer\r\n" + "Author: Jane Doe\r\n"
			+ "Company: Example Corp\r\n"
			+ "\u00a9Example Corp 1996-2000, All rights reserved.";
	}

	public void init ()
	{
		init (true);
	}

	/**
	 * Installs the system look and feel, where a failure is only logged, and sets a single-cell
	 * grid and a 640 by 480 size. It then builds or reuses the viewer context and attaches it to
	 * module slot 0.
	 */
	public void init (boolean showIntroduction)
	{
		try
		{
			UIManager.setLookAndFeel (UIManager.getSystemLookAndFeelClassName ());
		}
		catch (Exception e)
		{
			System.err.println ("Error loading L&F " + e);
		}

		getContentPane ().setLayout (new GridLayout (1, 1));
		resize (640, 480);
		// A fresh stack on each call discards any earlier history.
		formHistory = new Stack ();

		try
		{
			viewerContext = (JViewerContext) setupViewerContext ();
			ModuleContext moduleContext;

			try
			{
				// elementAt throws on an empty list, and the catch then creates slot 0 with id -1,
				// which the first addModule claims.
				moduleContext = (ModuleContext) modulesList.elementAt (0);
			}
			catch (Exception e)
			{
				moduleContext = new ModuleContext ();
				modulesList.addElement (moduleContext);
			}

			moduleContext.viewerContext = viewerContext;
			if (m_fStandAlone)
				viewerContext.setStandalone ();
			viewerContext.init (showIntroduction);
		}
		catch (IOException ioe)
		{
			// Outside stand-alone mode the failure is also shown through showStatus; the stack
			// trace is printed in both modes.
			if (!m_fStandAlone)
				showStatus ("Failed to construct viewer context...");
			ioe.printStackTrace ();
		}
	}

	/**
	 * Creates and binds the context once; later calls return the same object.
	 */
	public AViewerContext setupViewerContext ()
	{
		if (viewerContext == null)
		{
			viewerContext = new JViewerContext ();
			viewerContext.bind (this);
		}
		return viewerContext;
	}

	/**
	 * A negative moduleId keeps the current module and leaves currentShowFormModuleId as it was.
	 */
	public void showForm (int formId, int moduleId)
	{
		if (moduleId >= 0)
			switchModule (moduleId);
		viewerContext.showForm (formId);
		// This runs only after viewerContext.showForm returns, so during that call
		// currentShowFormModuleId still holds the module of the outgoing form.
		if (moduleId >= 0)
			currentShowFormModuleId = moduleId;
	}

	/**
	 * Registers or updates the module with this id. While slot 0 still carries -1 from init, it is
	 * claimed for this id and made current, so that module reuses the context built in init. For
	 * example, addModule("a.b.C", 3, 7) renames slot 0 to 7, and a later addModule("x.y.Z", 3, 9)
	 * appends slot 1.
	 */
	public void addModule (String classPath, int numModules, int moduleId)
	{
		// Only reserves room in the list; it adds no entries.
		modulesList.ensureCapacity (numModules);

		ModuleContext moduleContext = null;

		try
		{
			int c = modulesList.size ();
			for (int i = 0; i < c; i++)
			{
				ModuleContext mi = (ModuleContext) modulesList.elementAt (i);
				if (i == 0 && mi.moduleId == -1)
				{
					mi.moduleId = moduleId;
					currentShowFormModuleId = moduleId;
				}
				if (mi.moduleId == moduleId)
				{
					moduleContext = mi;
					break;
				}
			}
		}
		catch (Exception e)
		{
		}

		if (moduleContext == null)
		{
			moduleContext = new ModuleContext ();
			modulesList.addElement (moduleContext);
		}
		moduleContext.moduleId = moduleId;
		moduleContext.modulePath = classPath;
	}

	/**
	 * Makes the module with this id current; an unknown id changes nothing. For slot 0 the active
	 * name is empty; for any other slot it is the second-last dot segment of modulePath plus "/",
	 * so "asd.cat.Parts.Ctx" gives "Parts/".
	 */
	public void switchModule (int moduleId)
	{
		ModuleContext moduleContext = null;

		try
		{
			int c = modulesList.size ();
			for (int i = 0; i < c; i++)
			{
				ModuleContext mi = (ModuleContext) modulesList.elementAt (i);
				if (mi.moduleId == moduleId)
				{
					moduleContext = mi;
					if (i == 0)
					{
						bFirstModuleActive = true;
						activeModuleName = "";
					}
					else
					{
						bFirstModuleActive = false;
						String str = moduleContext.modulePath.substring (0, moduleContext.modulePath.lastIndexOf ('.'));
						activeModuleName = str.substring (str.lastIndexOf ('.') + 1);
						activeModuleName += "/";
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
		}

		if (moduleContext != null)
		{

			// On first use the class named by modulePath is loaded by reflection, bound and
			// initialised without the introduction; any exception is swallowed.
			if (moduleContext.viewerContext == null)
			{
				try
				{
					moduleContext.viewerContext = (JViewerContext) Class.forName (moduleContext.modulePath).newInstance ();
					if (m_fStandAlone)
						moduleContext.viewerContext.setStandalone ();
					viewerContext = (JViewerContext) moduleContext.viewerContext;
					viewerContext.bind (this);
					viewerContext.init (false);
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				viewerContext = (JViewerContext) moduleContext.viewerContext;
			}
			// Lets the next setCurrentForm replace the form even when the new form has the same
			// form id as the current one.
			bIgnoreFormId = true;
		}
	}

	public boolean isFirstModuleActive ()
	{
		return bFirstModuleActive;
	}

	public String getActiveModuleName ()
	{
		return activeModuleName;
	}

	/**
	 * Before any form is set, draws the loading text instead of a form.
	 */
	public void paint (java.awt.Graphics g)
	{
		if (currentForm != null)
			currentForm.paint (g);
		else
		{
			g.setColor (Color.red);
			g.drawString ("Version "+VERSION_NUMBER+" loading, please wait...", 10, 20);
		}
	}

	public String getRootPath ()
	{
		return rootPath;
	}

	/**
	 * Appends "/" when the last backslash, or else the last slash, lies beyond index 0 and is not
	 * the final character. "C:\ASD\VIEWER" becomes "C:\ASD\VIEWER/", while a path ending in a
	 * backslash is left unchanged.
	 */
	public void setRootPath (String ph)
	{
		rootPath = ph;
		if (rootPath.lastIndexOf ('\\') > 0)
		{
			if ((rootPath.length () - rootPath.lastIndexOf ('\\')) > 1)
				rootPath += "/";
		}
		else
		{
			if (rootPath.lastIndexOf ('/') > 0)
			{
				if ((rootPath.length () - rootPath.lastIndexOf ('/')) > 1)
					rootPath += "/";
			}
		}
	}

	public JForm getCurrentForm ()
	{
		return currentForm;
	}

	/**
	 * Created on first request and shared after that.
	 */
	public VariableReg getGlobalVariableReg ()
	{
		if (globalVariableReg == null)
			globalVariableReg = new VariableReg ();
		return globalVariableReg;
	}

	/**
	 * Outside stand-alone mode, walks up the parents from the content pane and returns the first
	 * JFrame, or null when none encloses it.
	 */
	public javax.swing.JFrame getFrame ()
	{
		if (m_fStandAlone)
			return frame;
		else
		{
			for (Component pEnt = getContentPane (); pEnt != null; pEnt = pEnt.getParent ())
			{
				if ((pEnt != null) && (pEnt instanceof javax.swing.JFrame))
					return (javax.swing.JFrame) pEnt;
			}
		}
		return null;
	}

	/**
	 * Unless bIgnoreFormId is set, a form with the current form's id is ignored. The outgoing form
	 * saves its state, runs onExit and becomes prevForm. The new form is added and initialised,
	 * then created or restored according to showForFirstTime, and activated.
	 */
	public void setCurrentForm (JForm form, boolean showForFirstTime)
	{
		if (currentForm != null)
		{
			if (bIgnoreFormId == false)
			{
				if (form.getFormId () == currentForm.getFormId ())
					return;
			}
			// Cleared only when a form is being replaced, so the flag survives until the first
			// real swap.
			bIgnoreFormId=false;
			currentForm.saveState ();
			currentForm.onExit ();
			prevForm = currentForm;
			getContentPane ().remove (currentForm);
		}

		currentForm = form;
		getContentPane ().add (currentForm);
		try
		{
			currentForm.init ();
		}
		catch (IOException e)
		{
			e.printStackTrace ();
		}

		if (showForFirstTime)
			currentForm.onCreation ();
		else
			currentForm.restoreState ();

		currentForm.setVisible (true);
		try
		{
			currentForm.onActivation ();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (prevForm != null)
		{
			// Once the history holds more than 100 entries, the oldest one at index 0 is dropped
			// before the push.
			if (formHistory.size () > 100)
				formHistory.remove (0);
			formHistory.push (new FormReference (prevForm.getFormId (), currentShowFormModuleId));
			prevForm.setVisible (false);
		}
		doLayout ();
		repaint ();
	}

	/**
	 * Pops the latest reference and switches module first when it came from another module. If
	 * prevForm is still held, the two forms are swapped directly without restoreState; otherwise
	 * the context shows the form by its id.
	 */
	public void showPrevious ()
	{
		if (!formHistory.empty ())
		{
			try
			{
				FormReference ref = (FormReference) formHistory.pop ();
				int iSize = formHistory.size ();

				if (currentShowFormModuleId != ref.moduleId && ref.moduleId >= 0)
				{
					switchModule (ref.moduleId);
					currentShowFormModuleId = ref.moduleId;
				}

				if (prevForm != null)
				{
					getContentPane ().remove (currentForm);
					currentForm = prevForm;
					getContentPane ().add (prevForm);
					currentForm.setVisible (true);
					currentForm.onActivation ();
					prevForm = null;
					doLayout ();
					repaint ();
				}
				else
					viewerContext.showForm (ref.formId);
				// iSize is taken after the first pop, so any entry pushed while the form was being
				// shown is popped again and does not come back on the next call.
				if (iSize != formHistory.size ()) // catches pop
					formHistory.pop ();

				if (iSize > 100)
					formHistory.remove (0);
			}
			catch (EmptyStackException e)
			{
				System.out.println ("Empty form history stack: " + e);
			}
		}
	}

	/**
	 * Requires a current form.
	 */
	public void update ()
	{
		currentForm.update ();
	}

	/**
	 * Static, so all viewer instances share it; showPrevious clears it after swapping back.
	 */
	protected static JForm prevForm = null;
	protected JForm currentForm;
	protected Stack formHistory;
	protected String rootPath;
	/**
	 * Slot 0 holds the context built by init, and its id stays -1 until the first addModule.
	 */
	protected Vector modulesList = new Vector (1);
	protected VariableReg globalVariableReg = null;
	protected boolean bIgnoreFormId = false;
	protected boolean bFirstModuleActive = true;
	protected String activeModuleName = new String("");
	/**
	 * Stays -1 until a module is added or shown with a non-negative id.
	 */
	protected int currentShowFormModuleId = -1;
	
	Thread m_JViewer = null;
	
	protected Graphics m_Graphics;
	boolean m_fStandAlone = false;
}
