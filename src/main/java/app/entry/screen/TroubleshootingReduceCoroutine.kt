/*
 * Turns each troubleshooting view event into a new view state. It updates the model's held state
 * copy, then publishes that copy through viewState so observers see it. A logging toggle changes
 * the analytics tool's logger state directly. The two log actions build a log file on the IO
 * dispatcher and, only when one is produced, attach a pending one-shot event that carries it.
 */
package app.entry.screen

import app.analytics.troubleshoot.LogSink
import app.coroutine.AppDispatchers
import kotlinx.coroutines.withContext
import mvi.Event

suspend fun reduceAction(action: ViewEvent, model: TroubleshootingViewModel) {
    when(action) {
        is ViewEvent.ToggleLogging ->{
            model.analyticsTool.swapState(if (action.enabled) LogSink.LoggerState.ENABLED else LogSink.LoggerState.DISABLED)
            // The enabled flag is read back from the tool's state after the swap rather than taken
            // from the action, so the view shows the state the tool holds.
            model.viewStateHolder = TroubleshootingViewModel.ViewState.copy(model.viewStateHolder, model.analyticsTool.state == LogSink.LoggerState.ENABLED, null, 6)
            model.viewState.value = model.viewStateHolder
        }

        is ViewEvent.ClearLogs -> {
            val logs = withContext(AppDispatchers.ioDispatcher) { model.analyticsTool.createLogFile() }
            // A null log file leaves both the held and the published state unchanged, so no event
            // is emitted.
            if (logs != null) {
                model.viewStateHolder = TroubleshootingViewModel.ViewState.copy(model.viewStateHolder, false,
                    Event(
                        Event.Status.Pending,
                        TroubleshootingViewModel.ViewEventResult.ErrorEvent(logs)
                    ), 3
                )
                model.viewState.value = model.viewStateHolder
            }
        }

        is ViewEvent.ShowLogs -> {
            val logs = withContext(AppDispatchers.ioDispatcher) { model.analyticsTool.createLogFile() }
            if (logs != null) {
                // A missing session page falls back to an empty user name in the message event.
                val sessionInfo = model.sessionInfoRepository.page
                model.viewStateHolder = TroubleshootingViewModel.ViewState.copy(model.viewStateHolder, false,
                    Event(
                        Event.Status.Pending,
                        TroubleshootingViewModel.ViewEventResult.MessageEvent(
                            sessionInfo?.currentUserName ?: "",
                            logs
                        )
                    ), 3
                )
                model.viewState.value = model.viewStateHolder
            }
        }
    }
}
