package app.evvono.list

import app.coroutine.emitWithDispatcher
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import kotlinx.coroutines.Dispatchers

internal suspend fun EvvoNoListModel.refresh() =
    kotlin.runCatching {
        // Each later step runs only if the previous one succeeded, so a failure skips the
        // remaining loads.
        viewState = viewState.copy(isLoading = true)
        stateFlow.emitWithDispatcher(viewState, Dispatchers.Main)
    }.mapCatching {
        network.loadTeamsSummary(missionId, true)
    }.mapCatching {
        network.loadMembers(missionId, true)
    }.onSuccess {
        viewState = viewState.copy(isLoading = false)
        stateFlow.emitWithDispatcher(viewState, Dispatchers.Main)
    }.onFailure { throwable ->
        viewState = viewState.copy(isLoading = false)
        stateFlow.emitWithDispatcher(viewState, Dispatchers.Main)
        MainCoordinator.instance.reportError(throwable)
    }
