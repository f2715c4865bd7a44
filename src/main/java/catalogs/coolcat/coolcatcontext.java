/*
 * Creates the catalog's forms on demand by id. init runs the base setup, declares 48 form slots
 * and shows form 0, the Welcome screen. showForm first calls setCurrentForm(formId) and returns at
 * once when that reports true. Otherwise it loads the class named for that id by reflection,
 * builds it with its no-argument constructor and registers it under the id. Ids without a case
 * leave no form registered, and so does any exception while loading or building a form; exceptions
 * are only printed.
 */
package catalogs.coolcat;

import Asd.Viewer.JForm;
import Asd.Viewer.JViewerContext;

import java.io.IOException;

public class coolcatcontext extends JViewerContext {
    @Override
    public void init(final boolean resetAll) throws IOException {
        // super.init comes first. Then 48 slots are declared, which covers ids 0 to 47, the range
        // showForm's switch uses.
        super.init(resetAll);
        this.setNumForms(48);
        // Form 0 is Welcome, the first case in showForm.
        this.showForm(0);
    }

    @Override
    public void showForm(final int formId) {
        // A true result ends the call without creating anything, so the reflective construction
        // below runs only when it returns false.
        if (this.setCurrentForm(formId)) {
            return;
        }
        try {
            // Each case names its class as a string, so the compiler cannot check these names, and
            // a renamed or missing class only shows up when its id is first requested. Each named
            // class needs an accessible no-argument constructor for newInstance.
            switch (formId) {
                case 0: {
                    // Welcome's constructor fetches its table proxies and builds all its controls
                    // during this call.
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.Welcome").newInstance());
                    break;
                }
                case 1: {
                    // Welcome.goToSelectFamily passes this id, 1, to showForm.
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.selectFamily").newInstance());
                    break;
                }
                case 2: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.expansionValveParams").newInstance());
                    break;
                }
                case 3: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.expansionValveResults").newInstance());
                    break;
                }
                case 4: {
                    // Welcome passes 4 as the first argument of showForm when its event 13 fires.
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf4").newInstance());
                    break;
                }
                case 5: {
                    // Welcome passes 5 as the first argument of showForm for its event 16.
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.helpScreen1").newInstance());
                    break;
                }
                case 6: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.helpScreen2").newInstance());
                    break;
                }
                case 7: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf7").newInstance());
                    break;
                }
                case 8: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf8").newInstance());
                    break;
                }
                case 9: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.filterDrierParams").newInstance());
                    break;
                }
                case 10: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.sightGlassParams").newInstance());
                    break;
                }
                case 11: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.filterDrierResults").newInstance());
                    break;
                }
                case 12: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.sightGlassResults").newInstance());
                    break;
                }
                case 13: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf13").newInstance());
                    break;
                }
                case 14: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.kvpParams").newInstance());
                    break;
                }
                case 15: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.kvrParams").newInstance());
                    break;
                }
                case 16: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.kvlParams").newInstance());
                    break;
                }
                case 17: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.kvcParams").newInstance());
                    break;
                }
                case 18: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.cpceParams").newInstance());
                    break;
                }
                case 19: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.KvResults").newInstance());
                    break;
                }
                case 20: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.kppParams").newInstance());
                    break;
                }
                case 21: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.kppResults").newInstance());
                    break;
                }
                case 22: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf22").newInstance());
                    break;
                }
                case 23: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf23").newInstance());
                    break;
                }
                case 24: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf24").newInstance());
                    break;
                }
                case 25: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf25").newInstance());
                    break;
                }
                case 26: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf26").newInstance());
                    break;
                }
                case 27: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf27").newInstance());
                    break;
                }
                case 28: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.shutOffValveParams").newInstance());
                    break;
                }
                case 29: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.shutOffValveResults").newInstance());
                    break;
                }
                case 30: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.NrvParams").newInstance());
                    break;
                }
                case 31: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.NrvResults").newInstance());
                    break;
                }
                case 32: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.oubParams").newInstance());
                    break;
                }
                case 33: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.oubResults").newInstance());
                    break;
                }
                case 34: {
                    // Welcome passes 34 as the first argument of showForm for its event 12.
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.orders").newInstance());
                    break;
                }
                // Ids 35, 36 and 37 have no case, so asking for them builds nothing and the call
                // returns quietly.
                case 38: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.coolcatf38").newInstance());
                    break;
                }
                case 39: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.solenoidValveParams").newInstance());
                    break;
                }
                case 40: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.solenoidValveResults").newInstance());
                    break;
                }
                case 41: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.heatExchangerParams").newInstance());
                    break;
                }
                case 42: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.heatExchangerResults").newInstance());
                    break;
                }
                case 43: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.heatExchangerZoomIn").newInstance());
                    break;
                }
                case 44: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.ekcParams").newInstance());
                    break;
                }
                case 45: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.ekcResults").newInstance());
                    break;
                }
                case 46: {
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.utParams").newInstance());
                    break;
                }
                case 47: {
                    // 47 is the highest id and fits within the 48 slots declared in init.
                    this.setCurrentForm(formId, (JForm)Class.forName("catalogs.coolcat.utResults").newInstance());
                    break;
                }
            }
        }
        catch (Exception e) {
            // This catches any Exception from Class.forName, newInstance, the form's constructor
            // or setCurrentForm, prints it and returns. Errors such as NoClassDefFoundError are
            // not Exceptions and still propagate.
            e.printStackTrace();
        }
    }
}
