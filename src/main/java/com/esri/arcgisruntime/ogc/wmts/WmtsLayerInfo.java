package com.esri.arcgisruntime.ogc.wmts;

import com.esri.arcgisruntime.internal.jni.CoreWMTSLayerInfo;

/**
 * Wraps the runtime's CoreWMTSLayerInfo.
 */
public final class WmtsLayerInfo {

  private final CoreWMTSLayerInfo mCore;

  private WmtsLayerInfo(CoreWMTSLayerInfo core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static WmtsLayerInfo createFromInternal(CoreWMTSLayerInfo core) {
    return core != null ? new WmtsLayerInfo(core) : null;
  }

  public CoreWMTSLayerInfo getInternal() {
    return mCore;
  }
}
