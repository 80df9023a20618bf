/*
 * Copies a fetched attachment stream into a JPG file from the Koin-provided FileStore, named after
 * the attachment title. It then switches to the main dispatcher to either show the file or hide
 * the progress bar. Any throwable inside the copy block is captured by runCatching, logged and
 * routed to attachmentError rather than propagated.
 */
package com.esri.responder.screen.map.mapDependant.mapElementDetails

import android.view.View
import app.attachments.logThrowable
import app.map2.MapElement
import app.mission.ExportFileType
import app.mission.common.FileStore
import app.di.koinApplication
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachmentSave(
    viewHolder: MapElement.Attachment2,
    inputStream: InputStream,
    rootView: View,
    detailsView: MapElementDetailsView
) {
    val temp = runCatching {

        val fileStore: FileStore = koinApplication.koin.get()

        val tempFileToSave = fileStore.getFile(ExportFileType.IMAGE_JPG, viewHolder.title)
        val output = FileOutputStream(tempFileToSave)
        // The nested use blocks close the output and then the input, whether the copy finishes or
        // throws.
        inputStream.use { input ->
            output.use { stream ->
                input.copyTo(stream, DEFAULT_BUFFER_SIZE)
            }
        }


        tempFileToSave
    }
    // Only a file that was fully copied reaches attachmentShow.
    temp.onSuccess { tempFile ->
        withContext(Dispatchers.Main) {
            attachmentShow(
                rootView,
                tempFile,
                detailsView,
                viewHolder
            )
        }
    }

    temp.exceptionOrNull()?.let { exception ->
        exception.logThrowable("Responder")

        withContext(Dispatchers.Main) {
            attachmentError(rootView)
        }
    }
}
