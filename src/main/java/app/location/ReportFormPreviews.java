package app.location;

/**
 * Each composable lambda is wrapped once when the class loads and shared from these static fields.
 * ReportFormContent uses submitButton.
 */
public final class ReportFormPreviews {
    public static final ReportFormPreviews INSTANCE = new ReportFormPreviews();
    public static k1.b_2 submitButton;
    public static k1.b_2 saveDraftButton;
    public static k1.b_2 previewContent;

    public ReportFormPreviews() {
    }

    static {
        final SubmitReportLabel submitLabel = SubmitReportLabel.INSTANCE;
        final k1.b_2 submit = new k1.b_2(-1011703201, false);
        submit.f(submitLabel);
        submitButton = submit;
        final SaveDraftButton saveDraft = SaveDraftButton.INSTANCE;
        final k1.b_2 draft = new k1.b_2(198327166, false);
        draft.f(saveDraft);
        saveDraftButton = draft;
        final PreviewContent preview = PreviewContent.INSTANCE;
        final k1.b_2 content = new k1.b_2(687635470, false);
        content.f(preview);
        previewContent = content;
    }
}
