/*
 * Defines report-list actions as mvi Actions; ReportSubmitted only wraps the given ReportForm.
 */
package app.report.formlist;

import app.mission.model.ReportForm;

import mvi.Action;

public abstract class ReportEvent implements Action {

    public static final class ReportSubmitted extends ReportEvent {

        public final ReportForm reportForm;

        public ReportSubmitted(ReportForm reportForm) {
            this.reportForm = reportForm;
        }
    }
}
