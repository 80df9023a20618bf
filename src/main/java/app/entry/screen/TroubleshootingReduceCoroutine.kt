package app.entry.screen

import app.analytics.troubleshoot.LogSink
import app.coroutine.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun reduceAction(action: ViewEvent, model: TroubleshootingViewModel) {
    when(action) {
        is ViewEvent.ToggleLogging ->{
            model.analyticsTool.swapState(if (action.enabled) LogSink.LoggerState.ENABLED else LogSink.LoggerState.DISABLED)
            // The flag is read back from the tool rather than taken from action.enabled, so the
            // screen shows whatever state swapState actually left.
            model.viewStateHolder = model.viewStateHolder.copy(isLoggingEnabled = model.analyticsTool.state == LogSink.LoggerState.ENABLED)
            model.viewState.value = model.viewStateHolder
        }

        // getLogs runs on the IO dispatcher. When it returns null, no new state is emitted.
        ViewEvent.ClearLogs -> withContext(AppDispatchers.ioDispatcher) {
            val logs = model.analyticsTool.getLogs()
            if (logs != null) {
                model.viewStateHolder = model.viewStateHolder.copy(
                    event = TroubleshootingViewModel.Event(
                        TroubleshootingViewModel.Event.Success,
                        TroubleshootingViewModel.ViewEventResult.ErrorEvent(logs)
                    )
                )
                model.viewState.value = model.viewStateHolder
            }
        }

        ViewEvent.ShowLogs -> {
            val logs = model.analyticsTool.getLogs()
            // Null logs leave the view state untouched. A missing session or user name becomes an
            // empty string.
            if (logs != null) {
                val sessionInfo = model.sessionInfoRepository.sessionInfo()
                model.viewStateHolder = model.viewStateHolder.copy(
                    event = TroubleshootingViewModel.Event(
                        TroubleshootingViewModel.Event.Success,
                        TroubleshootingViewModel.ViewEventResult.MessageEvent(
                            sessionInfo?.currentUserName ?: "",
                            logs
                        )
                    )
                )
                model.viewState.value = model.viewStateHolder
            }
        }
    }
}
