package com.esri.arcgisruntime.ogc.wmts;

import com.esri.arcgisruntime.internal.jni.CoreWMTSTileMatrixSet;

/**
 * Wraps the runtime's CoreWMTSTileMatrixSet.
 */
public final class WmtsTileMatrixSet {

  private final CoreWMTSTileMatrixSet mCore;

  private WmtsTileMatrixSet(CoreWMTSTileMatrixSet core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static WmtsTileMatrixSet createFromInternal(CoreWMTSTileMatrixSet core) {
    return core != null ? new WmtsTileMatrixSet(core) : null;
  }

  public CoreWMTSTileMatrixSet getInternal() {
    return mCore;
  }
}
