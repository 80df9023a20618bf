package app.form

import app.entity.data.Attachment
import app.mission.model.Report
import app.mission.model.ReportForm

/**
 * The report form's answers as they stand: each question with its answer (none while unanswered),
 * and the attachments picked for the report.
 */
data class FormState(
    @JvmField val answers: Map<ReportForm.Question, Report.Answer?>,
    @JvmField val attachments: Collection<Attachment>,
)
