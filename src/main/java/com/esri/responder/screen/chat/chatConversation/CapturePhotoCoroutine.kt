/*
 * Gets a JPEG file from the FileStore, has the host activity take a photo into it, and then
 * replaces the view's input with just that path. If any step throws, the error message is logged
 * and the input stays as it was.
 */
package com.esri.responder.screen.chat.chatConversation

import android.util.Log
import com.esri.responder.NavigationHostActivity
import app.mission.ExportFileType
import app.mission.common.FileStore

internal suspend fun capturePhotoCoroutine(
    attachment: FileStore,
    view: ChatConversationView
) {
    runCatching {
        val file = attachment.getFile(ExportFileType.IMAGE_JPG, null)
        (view.activity as NavigationHostActivity).takePhoto(file)
        file
    }.onSuccess { photo ->
        view.inputFlow.value = setOf(photo.absolutePath)
    }.onFailure { throwable ->
        Log.e("ChatConversationView", throwable.message.toString())
    }
}
