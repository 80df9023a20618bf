/*
 * Turns two server streams into map refresh requests for the view model. Mission events that touch
 * the map or report forms give a plain refresh. Regaining the responder server after losing it
 * gives a reconnect refresh. Each stream is collected in its own coroutine on the given scope.
 */
package norneto

import android.util.Log
import app.di.koinApplication
import app.mission.api.ServerMediator
import app.mission.api.ServerMediator.ServerStatus as ConnectionState
import app.mission.model.MissionEvent
import app.startup.StartupException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import norneto.MapRefreshViewModel as NorneToViewModel

internal object MonitorMapRefreshContinuation {
    operator fun invoke(scope: CoroutineScope, viewModel: NorneToViewModel) {
        val mediator = koinApplication.koin.get<ServerMediator>()

        // Refresh if server event map update, add, update, or delete
        val refreshFlow = mediator.missionEvents
            .filter {
                it is MissionEvent.MapUpdated ||
                        it is MissionEvent.ReportFormAdded ||
                        it is MissionEvent.ReportFormUpdated ||
                        it is MissionEvent.ReportFormRemoved
            }
            .map { NorneToViewModel.RefreshMapState(false) }

        // Refresh if there was a disconnect, then reconnect
        var pastConnection = false
        // Both flags live in the mapNotNull closure, so they persist across status emissions for
        // this one invoke call.
        var interruptedService = false
        val reconnectFlow = mediator.serverStatus
            .mapNotNull {
                // Any status other than these three throws StartupException inside the flow.
                if (it is ConnectionState.ResponderServer) {
                    val reconnected = pastConnection
                    pastConnection = true

                    // Example: Responder, Disconnected, Responder yields null, null, then
                    // RefreshMapState(true); the first Responder only records pastConnection.
                    if (!reconnected || !interruptedService) return@mapNotNull null

                    interruptedService = false
                    NorneToViewModel.RefreshMapState(true)
                } else if (it is ConnectionState.P2PServer || it is ConnectionState.Disconnected) {
                    // Non-responder statuses before the first responder connection are not counted
                    // as interruptions.
                    if (pastConnection) interruptedService = true
                    null
                } else throw StartupException()
            }


        scope.launch {
            refreshFlow.collect {
                Log.d("MapRefresh", "Refresh Event")
                viewModel.monitoring = true
                viewModel.refreshChannel.emit(it)
            }
        }
        scope.launch {
            reconnectFlow.collect {
                Log.d("MapRefresh", "Reconnect Event")
                viewModel.monitoring = true
                viewModel.refreshChannel.emit(it)
            }
        }
    }
}
