@file:JvmName("ReportFormPreviewKt")

package app.location

import androidx.compose.runtime.MutableState
import app.mission.model.ReportForm

/** The report form that the form's preview (PreviewContent) draws: a plain mission form with no questions. */
@JvmField
val sampleReport = ReportForm(
    "preview", "preview", "Sample report", "A report form to preview", emptyList(),
    ReportForm.Settings(null, null), ReportForm.ReportType.MISSION, "Submit", true, true,
)

/** The button a button question has selected (PickedAttachmentUpdater's selection state). */
fun readSelectedChoice(state: MutableState<ReportForm.Question.ReportButton?>): ReportForm.Question.ReportButton? = state.value
