package app.location;

import app.mission.model.Report;
import app.mission.model.ReportForm;

import d1.v0_2;

/**
 * Click handler for a button question. It updates the shared selection state and reports the
 * result to onSelected as a ButtonAnswer.
 */
public final class PickedAttachmentUpdater extends gd.j_2 implements fd.a_2 {
    public final ReportForm.Question field;
    public final boolean required;
    public final ReportForm.Question.ReportButton selectedAttachment;
    public final fd.p_2<ReportForm.Question, Report.Answer, tc.t_2> onSelected;
    public final v0_2<ReportForm.Question.ReportButton> selectedState;

    public PickedAttachmentUpdater(final ReportForm.Question field, final boolean required, final ReportForm.Question.ReportButton selectedAttachment, final fd.p_2<? super ReportForm.Question, ? super Report.Answer, tc.t_2> onSelected, final v0_2<ReportForm.Question.ReportButton> selectedState) {
        super(0);
        this.field = field;
        this.required = required;
        this.selectedAttachment = selectedAttachment;
        this.onSelected = (fd.p_2<ReportForm.Question, Report.Answer, tc.t_2>) onSelected;
        this.selectedState = selectedState;
    }

    @Override
    public final Object x() {
        final ReportForm sampleReport = ReportFormPreviewKt.sampleReport;
        // The picked button is kept when the field is required or the passed required flag is
        // false. Otherwise the selection is cleared to null.
        this.selectedState.setValue(this.field.isRequired() || !this.required ? this.selectedAttachment : null);
        // The answer is read back from the state, so what is reported always matches what the
        // state now holds.
        final ReportForm.Question.ReportButton readSelectedChoice = ReportFormPreviewKt.readSelectedChoice(this.selectedState);
        String value;
        if (readSelectedChoice != null) {
            value = readSelectedChoice.getValue();
        }
        else {
            value = null;
        }
        final fd.p_2<ReportForm.Question, Report.Answer, tc.t_2> onSelected = this.onSelected;
        if (onSelected != null) {
            // A cleared selection sends null instead of an answer. When onSelected is null,
            // nothing is reported.
            onSelected.p0(this.field, value != null ? new Report.Answer.ButtonAnswer(this.field.getFieldName(), value) : null);
        }
        return tc.t_2.a;
    }
}
