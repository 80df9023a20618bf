/*
 * Actions a report form sends through the mvi Action type: edit-info changes and selections, two
 * kinds carrying a FormState snapshot, and a chosen location. Each subclass only carries its
 * payload in a public final field; no handling lives here.
 */
package app.location;

import app.entity.data.Location2;
import app.form.FormState;
import mvi.Action;
import app.screen.taskdetails.TaskDetailsIntent.EditInfo;

import app.text.d1_2;

public abstract class ReportFormAction implements Action {

    /**
     * EditInfoChanged and EditInfoSelected carry the same EditInfo payload, so only the class
     * tells a handler which event happened.
     */
    public static final class EditInfoChanged extends ReportFormAction {
        public final EditInfo editInfo;

        public EditInfoChanged(EditInfo editInfo) {
            super();
            d1_2.h(editInfo, "editInfo");
            this.editInfo = editInfo;
        }
    }

    public static final class EditInfoSelected extends ReportFormAction {
        public final EditInfo editInfo;

        public EditInfoSelected(EditInfo editInfo) {
            super();
            d1_2.h(editInfo, "editInfo");
            this.editInfo = editInfo;
        }
    }

    /**
     * The submit button's action: the answers as they stand, to be sent.
     */
    public static final class AnswersCleared extends ReportFormAction {
        public final FormState formState;

        /**
         * Unlike the EditInfo and location actions, this constructor and StateChanged's store
         * formState without first passing it to d1_2.h.
         */
        public AnswersCleared(FormState formState) {
            this.formState = formState;
        }
    }

    /**
     * The draft button's action: the answers as they stand, to be kept as a draft.
     */
    public static final class StateChanged extends ReportFormAction {
        public final FormState formState;

        public StateChanged(FormState formState) {
            this.formState = formState;
        }
    }

    /**
     * Carries the Location2 picked for the report.
     */
    public static final class LocationSelected extends ReportFormAction {
        public final Location2 location;

        public LocationSelected(Location2 location) {
            super();
            d1_2.h(location, "location");
            this.location = location;
        }
    }
}
