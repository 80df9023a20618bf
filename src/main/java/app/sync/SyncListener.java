package app.sync;

import ag.d_2;

/**
 * Exposes markers, sync items and sync status, each through d_2, and allows cancelling and
 * refreshing.
 */
public interface SyncListener {

    public interface Marker {
    }

    public interface SyncItem {
        int getCount();

        String getId();
    }

    /**
     * A status is one of the Error, Idle or Loaded subtypes.
     */
    public interface SyncStatus {
        public interface Error extends SyncStatus {
        }

        public interface Idle extends SyncStatus {
        }

        public interface Loaded extends SyncStatus {
        }
    }

    void cancel();

    d_2<Marker> getMarkers();

    d_2<SyncItem> getSyncItems();

    d_2<SyncStatus> getSyncStatus();

    void refresh();
}
