/*
 * For a Local source, adds its file path to the view's input set, treating a null input as empty.
 * Other sources leave the input untouched.
 */
package com.esri.responder.screen.chat.chatConversation

import app.entity.data.Attachment as Attachment2

internal fun attachmentSelectionCoroutine(
    attachmentState: Attachment2,
    view: ChatConversationView
) {
    when (val source = attachmentState.source) {
        is Attachment2.Source.Local -> {
            // Adding a path that is already present leaves the set unchanged, for example {a} plus
            // a stays {a}.
            view.inputFlow.value = (view.inputFlow.value.orEmpty() + source.filePath)
        }
        else -> {
        }
    }
}
