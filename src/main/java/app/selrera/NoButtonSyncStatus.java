package app.selrera;

import app.sync.SyncListener;

/**
 * Represents a sync status for a button that is not available.
 * This is a marker type used in SketchService when no button is available.
 */
public final class NoButtonSyncStatus implements SyncListener.SyncStatus {
}
