/*
 * Holds the state of the portal login screen for an MVI view. The current ViewState is exposed as
 * a StateFlow whose first value comes from the URL repository: its keys become the recent portals
 * and its token becomes the pre-loaded URL. dispatch checks the action for null and passes this
 * view model and the action to PortalLoginCoroutinesKt.reduceAction. The state, stateFlow and job
 * fields are public, and this class never changes them after construction. ViewState is an
 * immutable value with a bit-mask copy helper.
 */
package app.portal3;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.mission.common.PortalUrlRepository;
import app.mission5.MissionDataSource;

import mvi.MviViewModel;

import java.util.Collection;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

final public class PortalLoginViewModel extends ViewModel implements MviViewModel<PortalLoginViewModel.ViewState, PortalAction> {
    public final MissionDataSource network;
    public final PortalUrlRepository portalUrlRepo;

    /**
     * This starts as the same object as the flow's first value. Nothing in this class keeps it in
     * step with stateFlow afterwards.
     */
    public ViewState state;

    public final MutableStateFlow<ViewState> stateFlow;
    /**
     * Starts null, and this class never assigns it.
     */
    public Job job;

    @Override
    public final StateFlow<ViewState> getState() {
        return this.stateFlow;
    }

    @Override
    public final void dispatch(PortalAction portalAction) {
        Intrinsics.checkNotNullParameter(portalAction, "action");
        // Handles the action in the view model's scope.
        PortalLoginCoroutinesKt.reduceAction(this, portalAction);
    }

    public PortalLoginViewModel(MissionDataSource network, PortalUrlRepository portalUrlRepo) {
        super();
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(portalUrlRepo, "portalUrlRepo");
        this.network = network;
        this.portalUrlRepo = portalUrlRepo;
        // The two-argument constructor starts with isLoggedIn and isLoading false and isError
        // null.
        this.state = new PortalLoginViewModel.ViewState(portalUrlRepo.getKeys(), portalUrlRepo.getToken());
        this.stateFlow = StateFlowKt.MutableStateFlow(this.state);
    }

    final public static class ViewState implements MviViewModel.State {
        public final Collection<String> recentPortals;
        public final String preLoadedPortalUrl;
        public final boolean isLoggedIn;
        public final boolean isLoading;
        /**
         * Null means there is no error to show.
         */
        public final MissionDataSource.MissionException isError;

        public ViewState(Collection recentPortals, String preLoadedPortalUrl) {
            Intrinsics.checkNotNullParameter(recentPortals, "recentPortals");
            this.recentPortals = recentPortals;
            this.preLoadedPortalUrl = preLoadedPortalUrl;
            this.isLoggedIn = false;
            this.isLoading = false;
            this.isError = null;
        }

        /**
         * Unlike the two-argument constructor, this one does not check recentPortals for null.
         * copy performs that check itself before calling it.
         */
        public ViewState(
                Collection<String> recentPortals,
                String preLoadedPortalUrl,
                boolean isLoggedIn,
                boolean isLoading,
                MissionDataSource.MissionException isError) {
            this.recentPortals = recentPortals;
            this.preLoadedPortalUrl = preLoadedPortalUrl;
            this.isLoggedIn = isLoggedIn;
            this.isLoading = isLoading;
            this.isError = isError;
        }


        /**
         * A set bit in mask keeps the old field, and a clear bit takes the argument: 1 is
         * recentPortals, 4 is isLoggedIn, 8 is isLoading and 16 is isError. For example, mask 23
         * (1+2+4+16) with isLoading true keeps every field except isLoading, which becomes true.
         */
        public static ViewState copy(ViewState viewState, Collection recentPortals, boolean isLoggedIn, boolean isLoading, MissionDataSource.MissionException isError, int mask) {
            Collection newRecentPortals = (mask & 1) != 0 ? viewState.recentPortals : recentPortals;
            // There is no URL parameter. With bit 2 set the old URL is kept; with it clear the URL
            // becomes null, so mask 21 with the same arguments would also drop the pre-loaded URL.
            String preLoadedPortalUrl = (mask & 2) != 0 ? viewState.preLoadedPortalUrl : null;
            boolean newIsLoggedIn = (mask & 4) != 0 ? viewState.isLoggedIn : isLoggedIn;
            boolean newIsLoading = (mask & 8) != 0 ? viewState.isLoading : isLoading;
            MissionDataSource.MissionException newIsError = (mask & 16) != 0 ? viewState.isError : isError;

            Objects.requireNonNull(viewState);
            Intrinsics.checkNotNullParameter(newRecentPortals, "recentPortals");

            return new ViewState(newRecentPortals, preLoadedPortalUrl, newIsLoggedIn, newIsLoading, newIsError);
        }


        @Override
        public String toString() {
            Collection<String> recentPortals = this.recentPortals;
            String preLoadedPortalUrl = this.preLoadedPortalUrl;
            boolean isLoggedIn = this.isLoggedIn;
            boolean isLoading = this.isLoading;

            MissionDataSource.MissionException isError = this.isError;
            return "ViewState(recentPortals=" + recentPortals + ", preLoadedPortalUrl=" + preLoadedPortalUrl + ", isLoggedIn=" + isLoggedIn + ", isLoading=" + isLoading + ", isError=" + isError + ')';
        }


        @Override
        public int hashCode() {
            int result = this.recentPortals.hashCode() * 31;
            String url = this.preLoadedPortalUrl;
            result = (result + (url == null ? 0 : url.hashCode())) * 31;
            // A boolean adds 1 or 0 before the multiply. So two states that differ only in
            // isLoading differ in hash by exactly 31, because only the error hash is added after
            // that step.
            result = (result + (this.isLoggedIn ? 1 : 0)) * 31;
            result = (result + (this.isLoading ? 1 : 0)) * 31;
            MissionDataSource.MissionException error = this.isError;
            return result + (error != null ? error.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ViewState) {
                    // recentPortals is compared with the collection's own equals. Whether two
                    // different collection types with the same elements count as equal therefore
                    // depends on those types.
                    if (Intrinsics.areEqual(this.recentPortals, ((ViewState) other).recentPortals)
                            && Intrinsics.areEqual(this.preLoadedPortalUrl, ((ViewState) other).preLoadedPortalUrl)
                            && this.isLoggedIn == ((ViewState) other).isLoggedIn
                            && this.isLoading == ((ViewState) other).isLoading
                            && Intrinsics.areEqual(this.isError, ((ViewState) other).isError)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
