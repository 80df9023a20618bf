/*
 * Defines the set of About-screen actions that AboutViewModel.dispatch accepts. None of them
 * carries data, so each subclass offers one shared INSTANCE that callers pass instead of creating
 * new objects.
 */
package app.about;

import mvi.Action;

public abstract class AboutAction implements Action {
    public static final class OpenAcknowledgementsAction extends AboutAction {
        public static final OpenAcknowledgementsAction INSTANCE = new OpenAcknowledgementsAction();
    }

    public static final class OpenContributorsAction extends AboutAction {
        public static final OpenContributorsAction INSTANCE = new OpenContributorsAction();
    }

    public static final class OpenLicensingAction extends AboutAction {
        public static final OpenLicensingAction INSTANCE = new OpenLicensingAction();
    }

    public static final class SendFeedbackAction extends AboutAction {
        public static final SendFeedbackAction INSTANCE = new SendFeedbackAction();
    }
}
