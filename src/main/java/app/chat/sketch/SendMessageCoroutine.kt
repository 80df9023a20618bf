package app.chat.sketch

import app.coroutine.emitWithDispatcher
import app.mission.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

internal suspend fun CreateSketchViewModel.sendMessageCoroutine(message: Message) {
    runCatching { aggregateServer.submitReport(message) }.apply {
        onSuccess {
            delay(200L)
            // The submit result rides in a one-shot Finished event. Both outcomes reset `error`,
            // and failure reports through `failed` with Unit.
            state = state.copy(error = false, finished = Event(Event.Action.Finished, it))
            emitWithDispatcher(stateFlow, state, Dispatchers.Main)
        }
        onFailure {
            state = state.copy(error = false, failed = Event(Event.Action.Finished, Unit))
            emitWithDispatcher(stateFlow, state, Dispatchers.Main)
        }
    }
}
