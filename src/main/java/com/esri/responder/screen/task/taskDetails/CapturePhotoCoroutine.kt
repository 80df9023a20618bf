/*
 * Captures one photo into a new JPG file from the FileStore and turns it into a placeholder
 * attachment for the current mission. The work starts on the IO dispatcher. On success the
 * attachment is first added to the view's change info. Then, on the main thread, it goes into the
 * attachment list's adapter, and the empty-state text and task button are refreshed.
 */
package com.esri.responder.screen.task.taskDetails

import android.util.Log
import android.widget.TextView
import androidx.compose.ui.platform.s_2
import androidx.recyclerview.widget.RecyclerView
import app.attachments.createPlaceholderAttachment
import app.attachments.setViewVisible
import app.mission.ExportFileType
import app.mission.common.FileStore
import navigation.Destinations
import com.esri.responder.NavigationHostActivity
import app.attachment.AttachmentAdapter
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CapturePhotoCoroutine(
    private val attachment: FileStore,
    private val view: TaskDetailsView
) {
    suspend fun CapturePhotoCoroutine() = withContext(Dispatchers.IO) {
        // Failures from getting the file, the activity cast or takePhoto are captured here, so
        // they reach the onFailure logger instead of escaping the coroutine.
        runCatching {
            val file = attachment.getFile(ExportFileType.IMAGE_JPG, null)
            (view.activity as NavigationHostActivity).takePhoto(file)
            file
        }
            .map { file ->
                File(file.absolutePath).createPlaceholderAttachment(
                    missionId = s_2.o(view.arguments, Destinations.ArgumentKeys.MISSION_ID)
                )
            }
            .onSuccess { attachment ->
                view.changeInfo = with(view) {
                    // Inside with(view), changeInfo refers to the view's own value, and the result
                    // of addAttachments is assigned back to the view.
                    changeInfo.addAttachments(listOf(attachment))
                }
                // The adapter and views are touched only after switching from the IO dispatcher to
                // the main thread.
                withContext(Dispatchers.Main) {
                    view.requireView()
                        .findViewById<RecyclerView>(R.id.image_attachments_recyclerView)
                        .adapter
                        .let { it as AttachmentAdapter }
                        .apply {
                            this.attachments.add(attachment)
                            rebuildItems()
                            // The position is looked up after rebuildItems regenerates items. If
                            // it is found at, say, 2, only that row is refreshed; -1 falls back to
                            // redrawing the whole list.
                            val index = items.indexOf(attachment)
                            when (index > -1) {
                                true -> notifyItemChanged(index)
                                else -> notifyDataSetChanged()
                            }
                            view.requireView().findViewById<TextView>(R.id.image_attachments_none_added_textView).setViewVisible(this.attachments.isEmpty())
                            view.updateTaskButtonState()
                        }
                }
            }
            .onFailure {
                Log.e("TaskDetailsView", it.message.toString())
            }
    }
}
