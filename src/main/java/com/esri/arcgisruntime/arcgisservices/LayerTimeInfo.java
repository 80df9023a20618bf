/*
 * Holds a core layer time info object for the public API; getInternal returns that same object.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreLayerTimeInfo;

/**
 * The time settings of a service layer.
 */
public final class LayerTimeInfo {

  private final CoreLayerTimeInfo mCoreLayerTimeInfo;

  private LayerTimeInfo(CoreLayerTimeInfo coreLayerTimeInfo) {
    mCoreLayerTimeInfo = coreLayerTimeInfo;
  }

  public static LayerTimeInfo createFromInternal(CoreLayerTimeInfo coreLayerTimeInfo) {
    // Null in, null out: no wrapper exists without a core object.
    return coreLayerTimeInfo != null ? new LayerTimeInfo(coreLayerTimeInfo) : null;
  }

  public CoreLayerTimeInfo getInternal() {
    return mCoreLayerTimeInfo;
  }
}
