/*
 * Hides the attachment download progress bar under rootView; attachmentSave calls this on the main
 * dispatcher when writing the file fails.
 */
package com.esri.responder.screen.map.mapDependant.mapElementDetails

import android.view.View
import android.widget.ProgressBar
import app.attachments.setViewVisible
import com.esri.responder.elevenone.R

suspend fun attachmentError(rootView: View) {
    val progressBar =
        rootView.findViewById<ProgressBar>(R.id.map_element_attachment_download_progressBar)
    progressBar.setViewVisible(false)
}
