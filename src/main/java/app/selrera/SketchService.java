/*
 * Exposes the first button known to the BLE manager as a `SyncListener`. Construction seeds the
 * status flow from that button's link, or with `NoButtonSyncStatus` when the list is empty. Each
 * `refresh` builds a fresh `FlicButtonSync` for the first button and cancels the coroutines
 * launched by the previous refresh. It then launches a `SnapshotCollector` and a
 * `FailureCollector` for the new sync, posts an `InsertTask` carrying the peer and the sync to the
 * button's manager, and records the sync by peer. The snapshot flow starts at null, and the marker
 * flow has no replay or buffer.
 */
package app.selrera;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import app.coroutine.AppDispatchers;
import app.coroutine.JobScopeHolder;

import java.util.LinkedHashMap;
import java.util.List;

import app.ble.BleManager;
import app.ble.InsertTask;
import app.ble.Peer;

import app.sync.SyncListener;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import app.text.d1_2;


public final class SketchService implements SyncListener {
    public final JobScopeHolder scopeHolder;
    /**
     * Insertion order is kept. A `put` for a peer already present replaces its sync but keeps its
     * original position.
     */
    public final LinkedHashMap<Peer, FlicButtonSync> buttonSyncs;
    public final MutableStateFlow _snapshots;
    public final MutableStateFlow _status;
    /**
     * This uses the same settings as `FlicButtonSync.eventFlow`: no replay and no buffer, so
     * markers emitted with no collector are dropped.
     */
    public final MutableSharedFlow _markers;

    /**
     * These public fields refer to the same flow objects as the underscored ones, not to read-only
     * wrappers.
     */
    public final MutableStateFlow snapshots;
    public final MutableStateFlow status;
    public final MutableSharedFlow markers;

    public SketchService() {
        scopeHolder = new JobScopeHolder();
        buttonSyncs = new LinkedHashMap<>();
        _snapshots = StateFlowKt.MutableStateFlow(null);
        List<Peer> buttons = BleManager.getInstance().getButtons();
        d1_2.g(buttons, "getInstance().buttons");
        SyncListener.SyncStatus initialStatus;
        // With no buttons at construction the status starts as NoButtonSyncStatus; otherwise it
        // starts from ButtonStatus.of on the chosen button.
        if (!buttons.isEmpty()) {
            List<Peer> currentButtons = BleManager.getInstance().getButtons();
            d1_2.g(currentButtons, "getInstance().buttons");
            // Only the first button in the manager's list is used; any further buttons are ignored
            // by this service.
            Peer button = CollectionsKt.first(currentButtons);
            d1_2.g(button, "button");
            initialStatus = FlicButtonSync.ButtonStatus.of(button);
        } else {
            initialStatus = new NoButtonSyncStatus();
        }
        _status = StateFlowKt.MutableStateFlow(initialStatus);
        _markers = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        snapshots = _snapshots;
        status = _status;
        markers = _markers;
    }

    @Override
    public Flow<SyncListener.SyncItem> observeSnapshots() {
        return this.snapshots;
    }

    @Override
    public Flow<SyncListener.SyncStatus> observeStatus() {
        return this.status;
    }

    @Override
    public Flow<SyncListener.Marker> observeFailures() {
        return this.markers;
    }

    @Override
    public void refresh() {
        List<Peer> buttons = BleManager.getInstance().getButtons();
        d1_2.g(buttons, "getInstance().buttons");
        // With an empty button list, refresh does nothing at all, and the collectors from an
        // earlier refresh keep running.
        if (!buttons.isEmpty()) {
            List<Peer> currentButtons = BleManager.getInstance().getButtons();
            d1_2.g(currentButtons, "getInstance().buttons");
            Peer button = CollectionsKt.first(currentButtons);
            // This is the same `a()` call that `FlicButtonSync.refresh` makes, issued here before
            // the new sync exists.
            button.a();
            FlicButtonSync buttonSync = new FlicButtonSync(button);
            // The previous refresh's collectors are cancelled, so its sync no longer reaches the
            // service. Snapshots and failures are collected in two separate coroutines in the
            // default-dispatcher scope.
            this.scopeHolder.cancelJob();
            BuildersKt.launch(this.scopeHolder.getCoroutineScope(AppDispatchers.defaultDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SnapshotCollector(buttonSync, this, null));
            BuildersKt.launch(this.scopeHolder.getCoroutineScope(AppDispatchers.defaultDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FailureCollector(buttonSync, this, button, null));
            // The collectors are launched before this task is posted, so their coroutines already
            // exist when the sync is handed to the button's manager.
            button.manager.post(new InsertTask(button, buttonSync));
            // Each call builds a new sync in place of the last one; the map keeps only the latest
            // sync per button.
            buttonSyncs.put(button, buttonSync);
        }
    }

    /**
     * This does nothing, so collectors launched by `refresh` run on until the next `refresh`
     * cancels them.
     */
    @Override
    public void cancel() {
    }
}
