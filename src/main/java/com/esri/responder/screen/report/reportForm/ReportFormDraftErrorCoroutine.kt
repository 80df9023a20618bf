package com.esri.responder.screen.report.reportForm

import com.esri.responder.elevenone.R
import dialogs.showErrorDialog

/**
 * Suspending, so it must be called from a coroutine; needs an attached context.
 */
suspend fun ReportFormView.showDraftError() {
    requireContext().showErrorDialog(
        getString(R.string.report_draft_error_message),
        getString(R.string.eaf_error)
    )
}
