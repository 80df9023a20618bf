/*
 * Exposes the current session's portal URL as view state and processes portal actions in
 * coroutines. The constructor reads the session page from the repository once and throws if it is
 * null, so the starting URL is fixed when the view model is created. dispatch launches a
 * HandlePortalAction coroutine in viewModelScope for each action, and that scope is cancelled when
 * the view model is cleared.
 */
package portal;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.coroutine.CoroutineExtensionsKt;
import app.mission.common.Pageable;
import app.mission.model.SessionInfo;
import kotlin.jvm.internal.Intrinsics;

import mvi.Event;
import mvi.MviViewModel;

import org.jetbrains.annotations.NotNull;

public final class PortalViewModel extends ViewModel implements MviViewModel<PortalViewModel.PortalViewState, PortalAction> {

    @NotNull
    public PortalViewState viewState;

    @NotNull
    public final MutableStateFlow<PortalViewState> stateFlow;

    public PortalViewModel(@NotNull Pageable sessionInfoRepo) {
        Intrinsics.checkNotNullParameter(sessionInfoRepo, "sessionInfoRepo");
        SessionInfo sessionInfo = sessionInfoRepo.getPage();
        // A session must exist before this view model is built; if getPage returns null,
        // construction throws here.
        Intrinsics.checkNotNull(sessionInfo);
        String portalUrl = sessionInfo.currentPortalUrl;
        this.viewState = new PortalViewState(portalUrl);
        this.stateFlow = StateFlowKt.MutableStateFlow(viewState);
    }


    @Override
    public final void dispatch(PortalAction portalAction) {
        Intrinsics.checkNotNullParameter(portalAction, "action");
        // dispatch returns before the action is handled. Each action runs in its own coroutine,
        // with the cancellation handler added to its context.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), CoroutineExtensionsKt.getCancellationHandler(), CoroutineStart.DEFAULT, new HandlePortalAction(portalAction, this, null));
    }

    @NotNull
    public final StateFlow<PortalViewState> getState() {
        return this.stateFlow;
    }

    /**
     * One-off events carried inside the view state, where OpenPortal names the URL to open.
     */
    public static abstract class PortalEvent {

        public static final class OpenPortal extends PortalEvent {

            @NotNull
            public final String url;

            public OpenPortal(@NotNull String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                this.url = url;
            }
        }
    }

    /**
     * Pairs the portal URL with an Event that carries one-off PortalEvents.
     */
    public static final class PortalViewState implements MviViewModel.State {
        public final String portalUrl;
        public final Event<PortalEvent> event;

        /**
         * A fresh Event is created for each state built from a URL alone.
         */
        public PortalViewState(@NotNull String portalUrl) {
            Event<PortalEvent> event = new Event<>();
            Intrinsics.checkNotNullParameter(portalUrl, "portalUrl");
            this.portalUrl = portalUrl;
            this.event = event;
        }

        public PortalViewState(@NotNull String portalUrl, @NotNull Event<PortalEvent> event) {
            this.portalUrl = portalUrl;
            this.event = event;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof PortalViewState)) {
                return false;
            }

            PortalViewState viewState = (PortalViewState) other;
            // Equality includes the event, compared through Event's own equals, so a state with
            // the same URL but another Event may compare unequal.
            return Intrinsics.areEqual(this.portalUrl, viewState.portalUrl) && Intrinsics.areEqual(this.event, viewState.event);
        }

        public final int hashCode() {
            return this.event.hashCode() + (this.portalUrl.hashCode() * 31);
        }

        @NotNull
        public final String toString() {
            return "ViewState(portalUrl=" + portalUrl + ", event=" + event + ")";
        }
    }
}
