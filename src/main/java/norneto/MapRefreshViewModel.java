/*
 * Holds map-screen collaborators that other code assigns (button controller, sheet controller, map
 * wrappers, viewpoint), plus a shared flow of refresh events. stopMonitoring cancels the running
 * refresh job and then publishes a RefreshMapState with isReconnection false, so collectors learn
 * that monitoring ended. RefreshMapState is a value type compared only by its flag.
 */
package norneto;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.bottomsheet.BottomSheetCoordinator;

import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.map.ArcGISMapWrapper;
import app.map.MapViewWrapper;

import app.mission.map.NorneToItemsView;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;

public final class MapRefreshViewModel extends ViewModel {

    public final ArcGISMapWrapper refreshMonitor = new ArcGISMapWrapper();

    /**
     * No replay, no extra buffer and SUSPEND: an emit waits until every subscriber has taken the
     * event, and an event sent while nobody collects is dropped rather than kept.
     */
    public final MutableSharedFlow<RefreshMapState> refreshChannel =
            SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * The same object as refreshChannel, not a read-only view, so holders of either field can
     * emit.
     */
    public final MutableSharedFlow<RefreshMapState> refreshEvents = refreshChannel;

    public FloatingButtonController coordinator;
    public BottomSheetCoordinator sheetController;
    public Job refreshJob;
    public boolean monitoring;
    public MapViewWrapper locationController;
    public NorneToItemsView locationTracker;
    public Viewpoint viewpoint;

    public final void stopMonitoring() {
        Log.d("MapRefresh", "Stop Monitoring Map Refresh");
        Job job = refreshJob;
        // The field is set to null after the cancel, so a repeated stop finds no job and only
        // sends the event again.
        if (job != null) job.cancel(null);
        refreshJob = null;

        MutableSharedFlow<RefreshMapState> channel = refreshChannel;
        RefreshMapState event = new RefreshMapState(false);
        AppDispatchers dispatchers = AppDispatchers.INSTANCE;
        CoroutineExtensionsKt.emitWithContext(channel, event, AppDispatchers.defaultDispatcher);
    }

    public static final class RefreshMapState {

        public final boolean isReconnection;

        public RefreshMapState() {
            this(false);
        }

        public RefreshMapState(boolean isReconnection) {
            this.isReconnection = isReconnection;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RefreshMapState)) {
                return false;
            }
            RefreshMapState other = (RefreshMapState) o;
            return this.isReconnection == other.isReconnection;
        }

        @Override
        public final int hashCode() {
            // Returns 1 or 0, which agrees with equals because equals compares only the flag.
            return isReconnection ? 1 : 0;
        }

        @Override
        public final String toString() {
            return "RefreshMapState(isReconnection=" + isReconnection + ')';
        }
    }
}
