/*
 * Click callback that stores a picked button in shared Compose state and reports it upward as an
 * answer. On invoke it writes selectedState first, reads it back through
 * ReportFormPreviewKt.readSelectedChoice, and only then builds the answer, so the report matches
 * what the state now holds. A cleared selection is reported as a null answer rather than skipped.
 */
package app.location;

import app.mission.model.Report;
import app.mission.model.ReportForm;

import androidx.compose.runtime.MutableState;

public final class PickedAttachmentUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ReportForm.Question field;
    public final boolean required;
    public final ReportForm.Question.ReportButton selectedAttachment;
    /**
     * May be null; invoke then still updates selectedState but reports nothing.
     */
    public final kotlin.jvm.functions.Function2<ReportForm.Question, Report.Answer, kotlin.Unit> onSelected;
    public final MutableState<ReportForm.Question.ReportButton> selectedState;

    public PickedAttachmentUpdater(final ReportForm.Question field, final boolean required, final ReportForm.Question.ReportButton selectedAttachment, final kotlin.jvm.functions.Function2<? super ReportForm.Question, ? super Report.Answer, kotlin.Unit> onSelected, final MutableState<ReportForm.Question.ReportButton> selectedState) {
        super(0);
        this.field = field;
        this.required = required;
        this.selectedAttachment = selectedAttachment;
        this.onSelected = (kotlin.jvm.functions.Function2<ReportForm.Question, Report.Answer, kotlin.Unit>) onSelected;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        final ReportForm sampleReport = ReportFormPreviewKt.sampleReport;
        // The stored button is kept unless the question's own isRequired() is false while the
        // required flag is true; for example, an optional question built with required = true
        // clears the selection to null.
        this.selectedState.setValue(this.field.isRequired() || !this.required ? this.selectedAttachment : null);
        final ReportForm.Question.ReportButton readSelectedChoice = ReportFormPreviewKt.readSelectedChoice(this.selectedState);
        String value;
        if (readSelectedChoice != null) {
            value = readSelectedChoice.getValue();
        }
        else {
            value = null;
        }
        final kotlin.jvm.functions.Function2<ReportForm.Question, Report.Answer, kotlin.Unit> onSelected = this.onSelected;
        if (onSelected != null) {
            // The answer pairs the question's field name with the button's value, not its label;
            // with no selection the callback gets null instead of an answer.
            onSelected.invoke(this.field, value != null ? new Report.Answer.ButtonAnswer(this.field.getFieldName(), value) : null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
