/*
 * Extension on ReportFormView that shows an error dialog with the draft-error title and message,
 * using the fragment's context.
 */
package com.esri.responder.screen.report.reportForm

import com.esri.responder.elevenone.R
import app.attachments.showErrorDialog

suspend fun ReportFormView.showDraftError() {
    showErrorDialog(requireContext(),
        getString(R.string.eaf_error),
        getString(R.string.report_draft_error_message)
    )
}
