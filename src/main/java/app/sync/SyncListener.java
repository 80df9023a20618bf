/*
 * Contract for a sync source: callers watch failures, snapshots and status as flows, and drive the
 * source with refresh and cancel. The status kinds Error, Idle and Loaded are told apart only by
 * their type.
 */
package app.sync;

import kotlinx.coroutines.flow.Flow;

public interface SyncListener {

    public interface Marker {
    }

    public interface SyncItem {
        int getBatteryLevel();

        String getId();
    }

    public interface SyncStatus {
        public interface Error extends SyncStatus {
        }

        public interface Idle extends SyncStatus {
        }

        public interface Loaded extends SyncStatus {
        }
    }

    void cancel();

    Flow<Marker> observeFailures();

    Flow<SyncItem> observeSnapshots();

    Flow<SyncStatus> observeStatus();

    void refresh();
}
