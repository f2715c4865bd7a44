/*
 * Builds an AppletHost for "catalog" and checks that the viewer runs as an applet, not standalone.
 * It opens on Welcome with the catalogue title in control 3 and loads the logo image. Clicking
 * Welcome's radio 7 and sending its event 11 then reaches selectFamily.
 */
package catalogs.coolcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Asd.Viewer.JRadioButton;
import Asd.Viewer.JStatic;
import Asd.Viewer.JViewerContext;

import org.junit.Test;

public class AppletHostTest {
    @Test
    public void appletOpensWelcomeFromTheDocumentBaseAndNextReachesSelectFamily() throws Exception {
        AppletHost host = new AppletHost("catalog");
        JViewerContext context = (JViewerContext) Asd.Viewer.ADefaultViewer.getViewerContext();
        assertFalse(context.isStandalone());
        assertTrue(host.getApplet().getCurrentForm() instanceof Welcome);
        assertEquals("Refrigeration Components Catalogue", ((JStatic) Catalog.control(3)).getText());
        // A positive width shows that the image was actually read, not just named.
        assertTrue(context.getImage("clogo.png").getWidth(null) > 0);
        Catalog.click(7);
        assertTrue(Catalog.event(11) instanceof selectFamily);
    }
}
