package app.evvono.list

import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EvvoNoListModel.refresh() =
    kotlin.runCatching {
        // Each later step runs only if the previous one succeeded, so a failure skips the
        // remaining loads.
        publishLoading(true)
    }.mapCatching {
        network.loadTeamsSummary(missionId, true)
    }.mapCatching {
        network.loadMembers(missionId, true)
    }.onSuccess {
        publishLoading(false)
    }.onFailure { throwable ->
        publishLoading(false)
        MainCoordinator.instance.reportError(throwable)
    }

/** Sets isLoading and publishes the state on Main, as the list's collectors do, so neither overwrites the other. */
private suspend fun EvvoNoListModel.publishLoading(isLoading: Boolean) = withContext(Dispatchers.Main) {
    viewState = viewState.copy(isLoading = isLoading)
    stateFlow.value = viewState
}
