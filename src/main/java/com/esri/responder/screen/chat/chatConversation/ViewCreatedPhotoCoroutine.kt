/*
 * Runs photo capture on Dispatchers.IO and suspends until it finishes. Failures are logged inside
 * capturePhotoCoroutine, so none reach the caller.
 */
package com.esri.responder.screen.chat.chatConversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mission.common.FileStore

internal suspend fun viewCreatedPhotoCoroutine(
    attachment: FileStore,
    view: ChatConversationView
) = withContext(Dispatchers.IO) {
    capturePhotoCoroutine(attachment = attachment, view = view)
}
