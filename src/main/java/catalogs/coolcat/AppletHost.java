/*
 * Runs the catalogue's applet outside a browser by being both its stub and its context. The
 * constructor turns the folder into a file URL that serves as document and code base, puts the
 * applet in a window, shows the window and only then calls init and start. Closing the window
 * stops and destroys the applet before disposing of the window. Parameters, streams and
 * showDocument give nothing back, and status text goes to the window title.
 */
package catalogs.coolcat;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * Example of the applet start: does a browser's part for the catalogue's applet, with the
 * catalogue's folder as its document and code base, and shows the applet in a window.
 * Usage: AppletHost [catalogue folder]
 */
public class AppletHost implements AppletStub, AppletContext {
    private final URL base;
    private final coolcat applet = new coolcat();
    private final JFrame window = new JFrame("Coolcat");

    public AppletHost(final String folder) throws Exception {
        // getAbsoluteFile resolves a relative folder, such as the default "catalog", against the
        // working directory. For an existing directory, toURI ends the URL in a slash, so relative
        // names resolve inside the folder.
        this.base = new File(folder).getAbsoluteFile().toURI().toURL();
        // The stub must be set before init, because the applet asks it for its document base and
        // parameters.
        this.applet.setStub(this);
        this.window.getContentPane().add(this.applet);
        this.window.setSize(656, 520);
        this.window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                applet.stop();
                applet.destroy();
                window.dispose();
            }
        });
        this.window.setVisible(true);
        this.applet.init();
        this.applet.start();
        // Lays out the components that init added after the window was already visible.
        this.window.validate();
    }

    public static void main(final String[] args) throws Exception {
        new AppletHost(args.length > 0 ? args[0] : "catalog");
    }

    public coolcat getApplet() {
        return this.applet;
    }

    // The applet's stub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return this.base; }
    public URL getCodeBase() { return this.base; }
    /**
     * Always null, so the applet sees every parameter as absent.
     */
    public String getParameter(final String name) { return null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(final int width, final int height) { }

    // The applet's context: pictures, sounds and the status line
    public Image getImage(final URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public AudioClip getAudioClip(final URL url) { return Applet.newAudioClip(url); }
    public Applet getApplet(final String name) { return this.applet; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(this.applet)); }
    public void showDocument(final URL url) { }
    public void showDocument(final URL url, final String target) { }
    public void showStatus(final String status) { this.window.setTitle("Coolcat - " + status); }
    public void setStream(final String key, final InputStream stream) { }
    public InputStream getStream(final String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.<String>emptyIterator(); }
}
