package com.esri.arcgisruntime.tasks.geodatabase;

import com.esri.arcgisruntime.internal.jni.CoreSyncGeodatabaseParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * The parameters for offline geodatabase synchronization.
 */

public final class SyncGeodatabaseParameters {

  /**
   * Every property is read from and written to this core object, so this class keeps no Java-side
   * copy of them. The only exception is the cached layer-option list wrapper.
   */
  private final CoreSyncGeodatabaseParameters mCoreSyncGeodatabaseParameters;

  /**
   * The synchronization direction options for the local geodatabase.
   */
  public enum SyncDirection {
    /**
     * The local replica will download both additions and deletions from the server, and upload them to the server as well.
     */
    BIDIRECTIONAL,
    /**
     * The local replica will upload both additions and deletions to the server: No changes will be downloaded from the server.
     */
    UPLOAD,
    /**
     * The local replica will download both additions and deletions from the server: No changes will be uploaded to the server.
     */
    DOWNLOAD,
    /**
     * No changes will be uploaded to or downloaded from the server.
     */
    NONE
  }

  /**
   * Built on the first call to getLayerOptions and reused after that, so every call returns the
   * same list instance.
   */
  private List<SyncLayerOption> mLayerOptions;

  /**
   * Constructs an instance of {@link SyncGeodatabaseParameters}.
   */
  public SyncGeodatabaseParameters() {
    mCoreSyncGeodatabaseParameters = new CoreSyncGeodatabaseParameters();
  }

  /**
   * Wraps a corresponding Core SyncGeodatabaseParameters instance.
   *
   * @param coreSyncGeodatabaseParameters the internal Core SyncGeodatabaseParameter instance
   */
  private SyncGeodatabaseParameters(CoreSyncGeodatabaseParameters coreSyncGeodatabaseParameters) {
    mCoreSyncGeodatabaseParameters = coreSyncGeodatabaseParameters;
  }

  /**
   * Creates a SyncGeodatabaseParameters object from a Core SyncGeodatabaseParameters object.
   *
   * @param coreSyncGeodatabaseParameters Core SyncGeodatabaseParameters to wrap
   * @return the SyncGeodatabaseParameters wrapped core SyncGeodatabaseParameter object
   */
  public static SyncGeodatabaseParameters createFromInternal(CoreSyncGeodatabaseParameters coreSyncGeodatabaseParameters) {
    // A null core object gives null rather than a wrapper around null, so callers must check the
    // result.
    return (coreSyncGeodatabaseParameters != null) ? new SyncGeodatabaseParameters(coreSyncGeodatabaseParameters) : null;
  }

  /**
   * Returns the internal Core SyncGeodatabaseParameters object.
   *
   * @return Core SyncGeodatabaseParameters object
   */
  public CoreSyncGeodatabaseParameters getInternal() {
    return mCoreSyncGeodatabaseParameters;
  }

  /**
   * Returns the per-layer options for the sync task.
   *
   * @return the list of per-layer options
   */
  public List<SyncLayerOption> getLayerOptions() {
    if (mLayerOptions == null) {
      // Runs only while nothing is cached. Later calls skip it and return the wrapper built here.
      mLayerOptions = new CoreVectorList<>(mCoreSyncGeodatabaseParameters.getLayerOptions());
    }
    return mLayerOptions;
  }

  /**
   * Returns the geodatabase synchronization direction.
   *
   * @return the synchronization direction
   */
  public SyncDirection getSyncDirection() {
    // Converted on every call and not cached, so it always reflects the core object's current
    // direction.
    return CoreTypeConverter.toSyncDirection(mCoreSyncGeodatabaseParameters.getSyncDirection());
  }

  /**
   * Returns true if the map server should maintain deltas on its end.
   *
   * @return true if the map server should maintain deltas
   */
  public boolean isKeepGeodatabaseDeltas() {
    return mCoreSyncGeodatabaseParameters.getKeepGeodatabaseDeltas();
  }

  /**
   * Returns true if any item of an {@link SyncGeodatabaseParameters} request fails, should the entire request fail.
   *
   * @return true if the if any item of an {@link SyncGeodatabaseParameters} request fails, the entire request should fail
   */
  public boolean isRollbackOnFailure() {
    return mCoreSyncGeodatabaseParameters.getRollbackOnFailure();
  }

  /**
   * Set to true if the map server should maintain deltas. If false is provided, the map server will not maintain deltas and will clean up all temporary data.
   *
   * @param keepGeodatabaseDeltas true if the map server should maintain deltas
   */
  public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
    mCoreSyncGeodatabaseParameters.setKeepGeodatabaseDeltas(keepGeodatabaseDeltas);
  }

  /**
   * Set to true if any part of the sync request should fail in the event that one item in the request fails.
   *
   * @param rollbackOnFailure true if the if an item of an {@link SyncGeodatabaseParameters} request fails, the entire request should fail
   */
  public void setRollbackOnFailure(boolean rollbackOnFailure) {
    mCoreSyncGeodatabaseParameters.setRollbackOnFailure(rollbackOnFailure);
  }

  /**
   * Sets the geodatabase synchronization direction.
   *
   * @param syncDirection the synchronization direction
   */
  public void setSyncDirection(SyncDirection syncDirection) {
    // Null is rejected before conversion, so the core setter is never reached without a direction.
    ArgumentChecks.checkNotNull(syncDirection, "syncDirection");
    mCoreSyncGeodatabaseParameters.setSyncDirection(CoreTypeConverter.toCoreSyncDirection(syncDirection));
  }
}
