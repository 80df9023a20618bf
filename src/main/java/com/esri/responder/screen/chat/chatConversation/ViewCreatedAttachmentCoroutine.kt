/*
 * Runs image picking and copying on Dispatchers.IO, suspending the caller until it finishes.
 */
package com.esri.responder.screen.chat.chatConversation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun viewCreatedAttachmentCoroutine(view: ChatConversationView) = withContext(Dispatchers.IO) {
    loadAttachmentUris(view)
}
