/*
 * Lets the user pick images, copies each into a local PNG file through the FileStore and turns
 * them into placeholder attachments for the current mission. Picking and copying run on the IO
 * dispatcher inside one Result chain, so a failure at any step skips the rest and is logged. On
 * success the attachments go into the view's change info. Then, on the main thread, they go into
 * the list adapter, and the empty-state text and task button are refreshed.
 */
package com.esri.responder.screen.task.taskDetails

import android.widget.TextView
import androidx.compose.ui.platform.s_2
import androidx.recyclerview.widget.RecyclerView
import app.attachments.FileUtils
import app.attachments.createPlaceholderAttachment
import app.attachments.logMessage
import app.attachments.setViewVisible
import app.mission.ExportFileType
import app.mission.common.FileStore
import navigation.Destinations
import com.esri.responder.NavigationHostActivity
import app.attachment.AttachmentAdapter
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import java.io.File

class SyncAttachmentsCoroutine(private val view : TaskDetailsView) {

    suspend fun SyncAttachmentsCoroutine() = withContext(Dispatchers.IO) {
        // The activity cast and selectImages sit inside runCatching, so either one failing lands
        // in onFailure.
        view.activity
            .let { runCatching { (it as NavigationHostActivity).selectImages() } }
            .mapCatching { uris ->
                val fileStore = view.get<FileStore>()
                // Copies each picked image into local storage, skipping the ones that could not be copied
                uris.mapNotNull { uri ->
                    FileUtils.copyUriToFile(
                        fileStore,
                        uri,
                        ExportFileType.IMAGE_PNG
                    )?.absolutePath
                }.toSet()
            }
            .map { filePaths ->
                val missionId = s_2.o(view.arguments, Destinations.ArgumentKeys.MISSION_ID)
                // One attachment is made per unique path. Picking three images where one cannot be
                // copied yields two attachments.
                filePaths.map { filePath ->
                    File(filePath).createPlaceholderAttachment(
                        missionId = missionId
                    )
                }
            }
            .onSuccess { attachments ->
                view.changeInfo = with(view) {
                    // The result of addAttachments replaces the view's changeInfo.
                    changeInfo.addAttachments(attachments)
                }
                withContext(Dispatchers.Main) {
                    view.requireView()
                        .findViewById<RecyclerView>(R.id.image_attachments_recyclerView)
                        .adapter
                        .let { it as AttachmentAdapter }
                        .apply {
                            this.addAttachments(attachments)
                            // The empty-state text is shown only if the adapter still has no
                            // attachments, for example when nothing was picked and none existed
                            // before.
                            view.requireView().findViewById<TextView>(R.id.image_attachments_none_added_textView).setViewVisible(this.attachments.isEmpty())
                            view.updateTaskButtonState()
                        }
                }
            }
            .onFailure {
                it.message.toString().logMessage(
                    tag = "TaskDetailsView"
                )
            }
    }
}
