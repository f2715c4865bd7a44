package catalogs.coolcat;

import Asd.Viewer.ADefaultViewer;
import Asd.Viewer.JForm;
import Asd.Viewer.JSObject;
import Asd.Viewer.JViewerContext;

import java.awt.Component;

/** Starts the catalogue once, through coolcat's own start-up, and reaches its forms and controls. */
final class Catalog {
    private static boolean started = false;

    static synchronized JViewerContext start() {
        if (!started) {
            coolcat.main(new String[] {System.getProperty("catalog.root")});
            started = true;
        }
        return (JViewerContext) ADefaultViewer.getViewerContext();
    }

    static JForm show(int formId) {
        start();
        onScreen(() -> start().showForm(formId));
        return current();
    }

    /**
     * Runs a step on the event thread, as a user's action runs, and then lets the events it
     * caused (focus changes among them) run too.
     */
    static void onScreen(Runnable step) {
        try {
            javax.swing.SwingUtilities.invokeAndWait(step);
            for (int i = 0; i < 3; i++)
                javax.swing.SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JForm current() {
        return ((JViewerContext) ADefaultViewer.getViewerContext()).getCurrentForm();
    }

    /** The control of the current form whose id is given. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T control(int id) {
        for (Component c : current().getComponents()) {
            if (c instanceof JSObject && ((JSObject) c).getId() == id) {
                return (T) c;
            }
        }
        throw new AssertionError("no control " + id + " on " + current().getClass().getSimpleName());
    }

    /** The Swing table through which a results table shows its visible columns. */
    static javax.swing.JTable shown(Asd.Viewer.JTable table) {
        return (javax.swing.JTable) ((javax.swing.JScrollPane) table.getComponent(0)).getViewport().getView();
    }

    /** The id of the current form's control held in the named field. */
    static int idOf(String field) {
        try {
            java.lang.reflect.Field f = current().getClass().getDeclaredField(field);
            f.setAccessible(true);
            return ((JSObject) f.get(current())).getId();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends the current form a control's action event, as the control itself does. */
    static JForm event(int id) {
        onScreen(() -> current().respondToEvent(id, 0));
        return current();
    }

    /** From Welcome, chooses a family's radio button, Next, an option's radio button, Next. */
    static JForm open(int familyRadio, int optionRadio) {
        show(0);
        click(familyRadio);
        event(11);
        click(optionRadio);
        return event(19);
    }

    /** From Welcome, chooses the unit configuration at the given index of its combo. */
    static void units(int index) {
        show(0);
        onScreen(() -> ((Asd.Viewer.JComboBox) control(34)).setSelectedIndex(index));
    }

    /** Clicks a button, radio button or check box of the current form. */
    static void click(int id) {
        onScreen(() -> ((javax.swing.AbstractButton) control(id)).doClick());
    }
}
