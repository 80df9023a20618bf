/*
 * Drives portal loading for PortalLoginViewModel. reduceAction either starts a load in
 * viewModelScope or handles a retry on the spot by dropping the URL from portalUrlRepo and the
 * recent list. A load first publishes a loading state, then calls network.loadSummary on the IO
 * dispatcher and returns to Main to record the URL or publish an error. Every change is written to
 * state and then mirrored into stateFlow.
 */
package app.portal3

import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler
import app.mission5.MissionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PortalLoginViewModel.reduceAction(action: PortalAction) {
    when (action) {
        is PortalAction.LoadPortal -> {
            // The previous load is cancelled, so a newer request replaces it instead of running
            // beside it.
            job?.cancel()
            job = viewModelScope.launch(cancellationHandler) {
                loadPortal(action.portalUrl)
            }
        }
        is PortalAction.RetryPortal -> {
            portalUrlRepo.removeKey(action.portalUrl)
            val recent = state.recentPortals.toMutableList()
            recent.remove(action.portalUrl)
            // Mask 30 keeps every field but the recent portals.
            state = PortalLoginViewModel.ViewState.copy(state, recent, false, false, null, 30)
            stateFlow.value = state
        }
    }
}

suspend fun PortalLoginViewModel.loadPortal(str: String) {
    state = PortalLoginViewModel.ViewState.copy(state, null, false, true, null, 23)
    stateFlow.value = state

    withContext(Dispatchers.IO) {
        loadPortalInner(str)
    }
}

private suspend fun PortalLoginViewModel.loadPortalInner(str: String) {
    // runCatching turns any throwable from the summary load or the one-second delay into the
    // failure branch.
    val result = runCatching {
        network.loadSummary(str)
        delay(1000)
    }
    result.fold(
        onSuccess = {
            portalUrlRepo.addKey(str)
            withContext(Dispatchers.Main) {
                state = PortalLoginViewModel.ViewState.copy(state, null, true, false, null, 3)
                stateFlow.value = state
            }
        },
        onFailure = {
            withContext(Dispatchers.Main) {
                // Errors that are not a MissionException are shown as UnknownException.
                val error = it as? MissionDataSource.MissionException
                    ?: MissionDataSource.MissionException.UnknownException()
                state = PortalLoginViewModel.ViewState.copy(state, null, false, false, error, 7)
                stateFlow.value = state
            }
        }
    )
}
