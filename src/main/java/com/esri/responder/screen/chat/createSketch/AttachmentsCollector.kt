/*
 * Turns each set of picked file paths into placeholder attachments for the current mission and
 * adds them to the sketch screen's list on the main dispatcher.
 */
package com.esri.responder.screen.chat.createSketch

import androidx.compose.ui.platform.s_2
import app.attachments.createPlaceholderAttachment
import app.coroutine.AppDispatchers
import navigation.Destinations
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File

internal class AttachmentsCollector(private val view: CreateSketchView) : FlowCollector<Set<String>?> {
    override suspend fun emit(value: Set<String>?) {
        if (value == null) {
            return
        }

        val missionId = s_2.o(view.arguments, Destinations.ArgumentKeys.MISSION_ID)
        val attachments = value.map { filePath ->
            File(filePath).createPlaceholderAttachment(missionId)
        }

        // Reset to null so that picking the same set again counts as a new value, since a
        // StateFlow skips equal values; the null emission then returns early above.
        view.stateFlow.value = null

        withContext(AppDispatchers.main) {
            view.attachmentsAdapter.addAttachments(attachments)
            view.chat_send_message_send_button.isEnabled = view.geomessageCreateListener.hasGraphic()
        }
    }
}
