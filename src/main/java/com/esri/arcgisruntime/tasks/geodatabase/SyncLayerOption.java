package com.esri.arcgisruntime.tasks.geodatabase;

import com.esri.arcgisruntime.internal.jni.CoreSyncLayerOption;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Defines the per-layer options for {@link SyncGeodatabaseParameters}.
 *
 * @see SyncGeodatabaseParameters
 */
public final class SyncLayerOption {

  /**
   * All state lives in this core object. The class has no Java-side fields to cache or keep in
   * step.
   */
  private final CoreSyncLayerOption mCoreSyncLayerOption;

  /**
   * Constructs an instance of {@link SyncLayerOption}.
   */
  public SyncLayerOption() {
    // With no arguments, the layer ID and direction are whatever the core object starts with.
    mCoreSyncLayerOption = new CoreSyncLayerOption();
  }

  /**
   * Constructs an instance of {@link SyncLayerOption} with the provided layer ID.
   *
   * @param layerId the ID of the layer to which the sync layer option applies
   */
  public SyncLayerOption(long layerId) {
    mCoreSyncLayerOption = new CoreSyncLayerOption(layerId);
  }

  /**
   * Constructs an instance of {@link SyncLayerOption} with the provided layer ID and synchronization direction.
   *
   * @param layerId       the ID of the layer to which the sync layer option applies
   * @param syncDirection the synchronization direction of the layer
   */
  public SyncLayerOption(long layerId, SyncGeodatabaseParameters.SyncDirection syncDirection) {
    // Checked before the core option is built, so a null direction never creates a core object.
    ArgumentChecks.checkNotNull(syncDirection, "syncDirection");
    mCoreSyncLayerOption = new CoreSyncLayerOption(layerId, CoreTypeConverter.toCoreSyncDirection(syncDirection));
  }

  /**
   * Wraps the internal Core SyncLayerOption object.
   *
   * @param coreSyncLayerOption the sync layer option object
   */
  private SyncLayerOption(CoreSyncLayerOption coreSyncLayerOption) {
    mCoreSyncLayerOption = coreSyncLayerOption;
  }

  /**
   * Creates a SyncLayerOption object from a Core SyncLayerOption object.
   *
   * @param coreSyncLayerOption sync layer option to wrap
   * @return the SyncLayerOption object wrapping the core object
   */
  public static SyncLayerOption createFromInternal(CoreSyncLayerOption coreSyncLayerOption) {
    // Null in gives null out, so callers must check the result before use.
    return (coreSyncLayerOption != null) ? new SyncLayerOption(coreSyncLayerOption) : null;
  }

  /**
   * Returns the internal Core SyncLayerOption object.
   *
   * @return the Core SyncLayerOption object
   */
  public CoreSyncLayerOption getInternal() {
    return mCoreSyncLayerOption;
  }

  /**
   * Returns the ID of the layer to which this sync layer option applies.
   *
   * @return the layer ID
   */
  public long getLayerId() {
    return mCoreSyncLayerOption.getLayerId();
  }

  /**
   * Returns the synchronization direction of the layer.
   *
   * @return the synchronization direction
   */
  public SyncGeodatabaseParameters.SyncDirection getSyncDirection() {
    return CoreTypeConverter.toSyncDirection(mCoreSyncLayerOption.getSyncDirection());
  }

  /**
   * Sets the ID of the layer to which this sync layer option applies.
   *
   * @param layerId the layer ID
   */
  public void setLayerId(long layerId) {
    mCoreSyncLayerOption.setLayerId(layerId);
  }

  /**
   * Sets the synchronization direction of the layer.
   *
   * @param syncDirection the synchronization direction
   */
  public void setSyncDirection(SyncGeodatabaseParameters.SyncDirection syncDirection) {
    // Null is rejected before the core setter runs, so the stored direction is left unchanged when
    // the check fails.
    ArgumentChecks.checkNotNull(syncDirection, "syncDirection");
    mCoreSyncLayerOption.setSyncDirection(CoreTypeConverter.toCoreSyncDirection(syncDirection));
  }
}
