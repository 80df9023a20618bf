/*
 * Holds three composable lambdas built once when the class loads: the submit title from
 * SubmitReportLabel, the draft button content from SaveDraftButton and the sample screen from
 * PreviewContent. ReportFormContent reads submitButton from here, and the JVM runs the static
 * block on first access, so the field is set before it is read.
 */
package app.location;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ReportFormPreviews {
    public static final ReportFormPreviews INSTANCE = new ReportFormPreviews();
    /**
     * Public and not final, but written only in the static block; each holds one wrapped singleton
     * shared by every composition.
     */
    public static androidx.compose.runtime.internal.ComposableLambda submitButton;
    public static androidx.compose.runtime.internal.ComposableLambda saveDraftButton;
    public static androidx.compose.runtime.internal.ComposableLambda previewContent;

    public ReportFormPreviews() {
    }

    static {
        final SubmitReportLabel submitLabel = SubmitReportLabel.INSTANCE;
        final androidx.compose.runtime.internal.ComposableLambda submit = ComposableLambdaKt.composableLambdaInstance(-1011703201, false, submitLabel);
        submitButton = submit;
        final SaveDraftButton saveDraft = SaveDraftButton.INSTANCE;
        final androidx.compose.runtime.internal.ComposableLambda draft = ComposableLambdaKt.composableLambdaInstance(198327166, false, saveDraft);
        saveDraftButton = draft;
        final PreviewContent preview = PreviewContent.INSTANCE;
        final androidx.compose.runtime.internal.ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(687635470, false, preview);
        previewContent = content;
    }
}
