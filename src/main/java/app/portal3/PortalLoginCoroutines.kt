package app.portal3

import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler
import app.mission5.MissionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PortalLoginModel.reduceAction(action: PortalAction) {
    when (action) {
        is PortalAction.LoadPortal -> {
            job?.cancel()
            job = viewModelScope.launch(cancellationHandler) {
                loadPortal(action.portalUrl)
            }
        }
        is PortalAction.RetryPortal -> {
            portalUrlRepo.remove(action.portalUrl)
            val recent = state.recentPortals.toMutableList()
            recent.remove(action.portalUrl)
            state = state.copy(
                recentPortals = recent
            )
            stateFlow.value = state
        }
    }
}

suspend fun PortalLoginModel.loadPortal(str: String) {
    state = state.copy(
        isLoading = true
    )
    stateFlow.value = state

    withContext(Dispatchers.IO) {
        loadPortalInner(str)
    }
}

private suspend fun PortalLoginModel.loadPortalInner(str: String) {
    val result = runCatching {
        network.loadSummary(str)
        delay(1000)
    }
    result.fold(
        onSuccess = {
            portalUrlRepo.save(str)
            state = state.copy(
                isLoggedIn = true,
                isLoading = false,
                isError = null
            )
            stateFlow.value = state
        },
        onFailure = {
            withContext(Dispatchers.Main) {
                val error = it as? MissionDataSource.MissionException
                    ?: MissionDataSource.MissionException.UnknownException()
                state = state.copy(
                    isLoading = false,
                    isError = error
                )
                stateFlow.value = state
            }
        }
    )
}
