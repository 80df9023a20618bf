/*
 * Sends a message through the aggregate server and reports the outcome. It copies currentState
 * with loading cleared and a pending event, either completion carrying the send result or an
 * update error, then emits it on Main.
 */
package app.chat.sketch

import app.coroutine.emitWithContext as emitWithDispatcher
import app.mission.model.Message
import mvi.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

internal suspend fun CreateSketchViewModel.sendMessageCoroutine(message: Message) {
    runCatching { aggregateServer.sendMessage(message) }.apply {
        onSuccess {
            delay(200L)
            currentState = currentState.copy(showLoading = false, showSketchCompleted = Event(Event.Status.Pending, it))
            emitWithDispatcher(stateFlow, currentState, Dispatchers.Main)
        }
        // Exceptions from sendMessage are caught here, so a failed send never propagates to the
        // caller.
        onFailure {
            currentState = currentState.copy(showLoading = false, showGeomessageUpdateError = Event(Event.Status.Pending, Unit))
            emitWithDispatcher(stateFlow, currentState, Dispatchers.Main)
        }
    }
}
