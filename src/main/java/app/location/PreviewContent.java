/*
 * Renders ReportFormContent with fixed sample data: a mock location,
 * ReportFormPreviewKt.sampleReport and two 1024-byte PNG attachments, one from a message and one
 * from a local file path. Actions and location requests go to the no-op handlers, so the preview
 * never changes state.
 */
package app.location;

import app.entity.data.Attachment;
import app.entity.data.Location2;
import mvi.Event;
import app.mission.ExportFileType;

public final class PreviewContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PreviewContent INSTANCE = new PreviewContent();

    public PreviewContent() {
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        if ((((Number) o2).intValue() & 0xB) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            ExportFileType fileType;
            // The final 24 is 0x8 | 0x10, the two default bits that make ReportFormContent treat
            // missionActions and fileStore as absent; fileType is assigned inside the first
            // Attachment and reused by the second.
            ReportFormScreenKt.ReportFormContent(new ReportFormModel.ViewState(false, new Location2(-77.3589, 38.854, 1.0, "Mock"), ReportFormPreviewKt.sampleReport, kotlin.collections.SetsKt.setOf(new Attachment[] { new Attachment("1", "1", "First Attachment", fileType = ExportFileType.IMAGE_PNG, 1024L, new Attachment.Source.Message("1")), new Attachment("2", "2", "Second Attachment", fileType, 1024L, new Attachment.Source.Local("filePath")) }), true, new Event<>(), new Event<>()), NoOpActionHandler.INSTANCE, NoOpCallback.INSTANCE, null, null, composer, 440, 24);
        }
        return kotlin.Unit.INSTANCE;
    }
}
