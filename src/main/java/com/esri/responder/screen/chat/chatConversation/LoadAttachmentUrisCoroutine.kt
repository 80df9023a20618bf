/*
 * Asks the host activity for picked images and copies each URI into the FileStore as a JPEG. The
 * view's input is then replaced with the set of resulting paths. An exception in picking or in any
 * copy aborts the whole batch, which is only logged.
 */
package com.esri.responder.screen.chat.chatConversation

import android.util.Log
import app.attachments.FileUtils
import com.esri.responder.NavigationHostActivity
import app.mission.ExportFileType
import org.koin.android.ext.android.get
import app.mission.common.FileStore

internal suspend fun loadAttachmentUris(view: ChatConversationView) {
    runCatching {
        (view.activity as NavigationHostActivity).selectImages()
    }.mapCatching { uriList ->
        val fileStore = view.get<FileStore>()
        val attachmentPaths = mutableListOf<String>()

        // URIs whose copy returns null, or whose file has no path, are skipped, so the set can be
        // smaller than the selection. An empty selection clears the input.
        uriList.forEach { uri ->
            FileUtils.copyUriToFile(fileStore, uri, ExportFileType.IMAGE_JPG)?.let { file ->
                file.absolutePath?.let { path ->
                    attachmentPaths.add(path)
                }
            }
        }

        attachmentPaths.toSet()
    }.onSuccess { attachmentPaths ->
        view.inputFlow.value = attachmentPaths
    }.onFailure { throwable ->
        Log.e("ChatConversationView", throwable.message.toString())
    }
}
