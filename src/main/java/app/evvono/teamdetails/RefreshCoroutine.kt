package app.evvono.teamdetails

import app.coroutine.emitWithDispatcher
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each step runs only after the previous one succeeded. The first exception skips the remaining
 * steps and goes to onFailure. On success, the Result holds what loadMembers returned.
 */
internal suspend fun TeamDetailsModel.refreshCoroutine() : Result<Collection<*>> =
    runCatching {
        // switch to shared state to indicate loading
        viewState = viewState.copy(isLoading = true)
        emitWithDispatcher(state, viewState, Dispatchers.Main)
    }.mapCatching {
        // Step 1: reload the team summaries
        network.loadTeamsSummary(missionId, true)
    }.mapCatching {
        // Step 2: reload the members
        network.loadMembers(missionId, true)
    }.onSuccess {
        viewState = viewState.copy(isLoading = false)
        emitWithDispatcher(state, viewState, Dispatchers.Main)
    }.onFailure {
        // a step failed: leave the loading state and report the error
        viewState = viewState.copy(isLoading = false)
        // Loading is cleared before the error is reported, so both outcomes end with isLoading
        // false.
        emitWithDispatcher(state, viewState, Dispatchers.Main)
        MainCoordinator.instance.reportError(it)
    }

private suspend fun <T> emitWithDispatcher(flow: FlowCollector<T>, value: T, dispatcher: CoroutineDispatcher) =
    flow.emitWithDispatcher(value, dispatcher)
