/*
 * Starts the catalog viewer: main registers a coolcat instance with JViewer and passes on the
 * arguments, and setupViewerContext supplies a coolcatcontext bound to this viewer.
 */
package catalogs.coolcat;

import Asd.Viewer.AViewerContext;
import Asd.Viewer.JViewer;

public class coolcat extends JViewer {
    public coolcat() {
        this.resize(640, 400);
    }

    public static void main(final String[] args) {
        JViewer.SetThis(new coolcat());
        JViewer.main(args);
    }

    @Override
    public AViewerContext setupViewerContext() {
        final AViewerContext vc = new coolcatcontext();
        vc.bind(this);
        return vc;
    }

    @Override
    public void init() {
        super.init();
    }
}
