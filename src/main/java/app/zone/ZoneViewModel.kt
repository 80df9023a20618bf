package app.zone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mission.common.Pageable
import app.mission5.MissionDataSource
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mvi.Event
import mvi.MviViewModel
import navigation.Destinations
import splash.SplashAction

/**
 * The splash screen's model. With a stored session it shows "signing in as" its user; once that
 * status is shown it restores the session from the stored credential and reports Done (a failed
 * restore brings the sign-in button back). Without a session the button leads to the portal
 * sign-in screen.
 */
class ZoneViewModel(
    private val network: MissionDataSource,
    private val sessionRepo: Pageable,
) : ViewModel(), MviViewModel<ZoneViewModel.ViewState, SplashAction> {

    data class ViewState(
        val signInEvent: Event<SignInState> = Event(),
        val isEnterpriseLoginEnabled: Boolean = true,
    ) : MviViewModel.State

    sealed class SignInState {
        data class SigningIn(val name: String) : SignInState()
        object Done : SignInState()
    }

    private val stateFlow = MutableStateFlow(
        sessionRepo.page?.let { ViewState(Event(Event.Status.Pending, SignInState.SigningIn(it.currentUserName)), false) }
            ?: ViewState()
    )

    override fun getState(): StateFlow<ViewState> = stateFlow

    override fun dispatch(action: SplashAction) {
        when (action) {
            SplashAction.ContinueClicked -> MainCoordinator.navigate(Destinations.q, null)
            SplashAction.StatusShown -> restoreSession()
        }
    }

    private fun restoreSession() {
        val session = sessionRepo.page ?: return
        viewModelScope.launch {
            runCatching { network.loadDetail(session.currentPortalUrl, session.currentCredentialJson) }
                .onSuccess { stateFlow.value = ViewState(Event(Event.Status.Pending, SignInState.Done), false) }
                .onFailure { stateFlow.value = ViewState() }
        }
    }
}
