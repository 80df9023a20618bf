package app.selrera;

import ag.d_2;
import ag.n0_2;
import ag.o0_2;
import ag.x0_2;
import ag.y0_2;

import app.coroutine.AppDispatchers;
import app.coroutine.JobScopeHolder;

import java.util.LinkedHashMap;
import java.util.List;

import app.ble.b_2;
import app.ble.h_2;

import app.sync.SyncListener;

import uc.t_2;

import app.text.d1_2;

import z.k_2;

public final class SketchService implements SyncListener {
    public final JobScopeHolder scopeHolder;
    public final LinkedHashMap<b_2, FlicButtonSync> buttonSyncs;
    public final x0_2 _snapshots;
    public final x0_2 _status;
    public final n0_2 _markers;

    public final x0_2 snapshots;
    public final x0_2 status;
    public final n0_2 markers;

    public SketchService() {
        scopeHolder = new JobScopeHolder();
        buttonSyncs = new LinkedHashMap<>();
        _snapshots = (x0_2) y0_2.a(null);
        List<b_2> buttons = h_2.j().i();
        d1_2.g(buttons, "getInstance().buttons");
        SyncListener.SyncStatus initialStatus;
        // With no buttons at construction the status starts as NoButtonSyncStatus; otherwise it
        // starts from k_2.k on the chosen button.
        if (!buttons.isEmpty()) {
            List<b_2> currentButtons = h_2.j().i();
            d1_2.g(currentButtons, "getInstance().buttons");
            b_2 button = (b_2) t_2.m0(currentButtons);
            d1_2.g(button, "button");
            initialStatus = k_2.k(button);
        } else {
            initialStatus = new NoButtonSyncStatus();
        }
        _status = (x0_2) y0_2.a(initialStatus);
        _markers = (n0_2) o0_2.a(0, 0, null, 7);
        // The public fields are the same objects as the underscored ones, so anything emitted on
        // one is seen through the other.
        snapshots = _snapshots;
        status = _status;
        markers = _markers;
    }

    @Override
    public d_2<SyncListener.SyncItem> observeSnapshots() {
        return this.snapshots;
    }

    @Override
    public d_2<SyncListener.SyncStatus> observeStatus() {
        return this.status;
    }

    @Override
    public d_2<SyncListener.Marker> observeFailures() {
        return this.markers;
    }

    @Override
    public void refresh() {
        List<b_2> buttons = h_2.j().i();
        d1_2.g(buttons, "getInstance().buttons");
        // With no buttons, refresh does nothing.
        if (!buttons.isEmpty()) {
            List<b_2> currentButtons = h_2.j().i();
            d1_2.g(currentButtons, "getInstance().buttons");
            b_2 button = (b_2) t_2.m0(currentButtons);
            button.a();
            FlicButtonSync buttonSync = new FlicButtonSync(button);
            // Snapshots and failures are collected in two separate coroutines in the
            // default-dispatcher scope.
            a0.a_2.Z(this.scopeHolder.getCoroutineScope(AppDispatchers.defaultDispatcher), null, 0, new SnapshotCollector(buttonSync, this, null), 3);
            a0.a_2.Z(this.scopeHolder.getCoroutineScope(AppDispatchers.defaultDispatcher), null, 0, new FailureCollector(buttonSync, this, button, null), 3);
            button.a.n(new sc.c_2(button, buttonSync));
            // Each call builds a new sync and launches two more collectors; the map keeps only the
            // latest sync per button.
            buttonSyncs.put(button, buttonSync);
        }
    }

    @Override
    public void cancel() {
    }
}
