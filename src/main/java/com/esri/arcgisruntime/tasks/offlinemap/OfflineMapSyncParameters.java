package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreOfflineMapSyncParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters;

/**
 * Specific parameters that can be set to override the default behavior of the offline map sync function is executed.
 */
public final class OfflineMapSyncParameters {

    /**
     * All settings live in this core object; nothing is cached, so getters always reflect the
     * core's current values.
     */
    private final CoreOfflineMapSyncParameters mCoreOfflineMapSyncParameters;

    public OfflineMapSyncParameters() {
        // Every default comes from the new core object.
        mCoreOfflineMapSyncParameters = new CoreOfflineMapSyncParameters();

    }

    /**
     * The given core object is used as is, shared with whoever created it.
     */
    private OfflineMapSyncParameters(CoreOfflineMapSyncParameters coreOfflineMapSyncParameters) {
        mCoreOfflineMapSyncParameters = coreOfflineMapSyncParameters;
    }

    public static OfflineMapSyncParameters createFromInternal(CoreOfflineMapSyncParameters coreOfflineMapSyncParameters) {
        // A null core object yields null rather than an empty wrapper.
        return coreOfflineMapSyncParameters != null ? new OfflineMapSyncParameters(coreOfflineMapSyncParameters) : null;
    }

    public CoreOfflineMapSyncParameters getInternal() {
        return mCoreOfflineMapSyncParameters;
    }

    /**
     * Option to specify how to sync any preplanned updates.
     *
     * @return preplanned scheduled updates option.
     */
    public PreplannedScheduledUpdatesOption getPreplannedScheduledUpdatesOption() {
        // Converted from the core value on every call.
        return CoreTypeConverter.convert(mCoreOfflineMapSyncParameters.getPreplannedScheduledUpdatesOption());
    }

    /**
     * Gets the synchronization direction for this geodatabase synchronization.
     *
     * @return the current sync direction
     */
    public SyncGeodatabaseParameters.SyncDirection getSyncDirection() {
        // Converted from the core value on every call.
        return CoreTypeConverter.convert(mCoreOfflineMapSyncParameters.getSyncDirection());
    }

    /**
     * Indicates if the geodatabase deltas will be kept on the server.
     *
     * @return flag indicating if the generated geodatabase deltas will be kept on the server.
     */
    public boolean isKeepGeodatabaseDeltas() {
        return mCoreOfflineMapSyncParameters.getKeepGeodatabaseDeltas();
    }

    /**
     * Indicates if the server synchronization edits should be rolled back on error.
     *
     * @return returns true if a sync will be rolled back on failure
     */
    public boolean isRollbackOnFailure() {
        return mCoreOfflineMapSyncParameters.getRollbackOnFailure();
    }

    /**
     * Sets whether the geodatabase deltas will be kept on the server.
     *
     * @param keepGeodatabaseDeltas boolean indicating if deltas will be preserved on server or not.
     */
    public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
        // Primitive setters need no check and write straight to the core.
        mCoreOfflineMapSyncParameters.setKeepGeodatabaseDeltas(keepGeodatabaseDeltas);
    }

    /**
     * Option to specify how to sync any preplanned updates.
     *
     * @param preplannedScheduledUpdatesOption the preplanned scheduled updates option to set
     */
    public void setPreplannedScheduledUpdatesOption(PreplannedScheduledUpdatesOption preplannedScheduledUpdatesOption) {
        // Null is rejected before conversion, and the core keeps its previous option.
        ArgumentChecks.checkNotNull(preplannedScheduledUpdatesOption, "preplannedScheduledUpdatesOption");
        mCoreOfflineMapSyncParameters.setPreplannedScheduledUpdatesOption(CoreTypeConverter.convert(preplannedScheduledUpdatesOption));
    }

    /**
     * Sets a boolean to indicate if synchronization edits should be rolled back on error.
     *
     * @param rollbackOnFailure the failure value to set
     */
    public void setRollbackOnFailure(boolean rollbackOnFailure) {
        mCoreOfflineMapSyncParameters.setRollbackOnFailure(rollbackOnFailure);
    }

    /**
     * Sets the SyncDirection value.
     *
     * @param syncDirection the SyncDirection to set
     */
    public void setSyncDirection(SyncGeodatabaseParameters.SyncDirection syncDirection) {
        // Null is rejected before conversion, and the core keeps its previous direction.
        ArgumentChecks.checkNotNull(syncDirection, "syncDirection");
        mCoreOfflineMapSyncParameters.setSyncDirection(CoreTypeConverter.convert(syncDirection));
    }
}
