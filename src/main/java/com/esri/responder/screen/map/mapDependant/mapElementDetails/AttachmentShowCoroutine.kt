/*
 * Runs on the main dispatcher after a successful save. It hides the download progress bar, records
 * the file in detailsView.downloadedFiles under the attachment title, and opens it by absolute
 * path through a chooser. A null file only hides the bar.
 */
package com.esri.responder.screen.map.mapDependant.mapElementDetails

import android.view.View
import android.widget.ProgressBar
import app.attachments.FileUtils
import app.attachments.setViewVisible
import app.map2.MapElement
import com.esri.responder.elevenone.R
import java.io.File

suspend fun attachmentShow(
    rootView: View,
    tempFile: File?,
    detailsView: MapElementDetailsView,
    viewHolder: MapElement.Attachment2
) {
    val progressBar =
        rootView.findViewById<ProgressBar>(R.id.map_element_attachment_download_progressBar)
    progressBar.setViewVisible(false)

    if (tempFile != null) {
        detailsView.downloadedFiles.put(viewHolder.title, tempFile)

        val absolutePath = tempFile.absolutePath
        FileUtils.openFileWithChooser(absolutePath)
    }
}
