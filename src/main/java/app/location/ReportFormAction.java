package app.location;

import app.entity.data.Location;
import app.event.Action;
import app.report.EditInfoState;

import app.text.d1_2;

/**
 * Actions the form sends to performAction, each carrying one payload.
 */
public abstract class ReportFormAction implements Action {

    /**
     * EditInfoChanged and EditInfoSelected carry the same type, so handlers tell them apart only
     * by class.
     */
    public static final class EditInfoChanged extends ReportFormAction {
        public final EditInfoState editInfo;

        public EditInfoChanged(EditInfoState editInfo) {
            super();
            d1_2.h(editInfo, "editInfo");
            this.editInfo = editInfo;
        }
    }

    public static final class EditInfoSelected extends ReportFormAction {
        public final EditInfoState editInfo;

        public EditInfoSelected(EditInfoState editInfo) {
            super();
            d1_2.h(editInfo, "editInfo");
            this.editInfo = editInfo;
        }
    }

    public static final class LocationSelected extends ReportFormAction {
        public final Location location;

        public LocationSelected(Location location) {
            super();
            d1_2.h(location, "location");
            this.location = location;
        }
    }
}
