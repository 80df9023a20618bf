package com.esri.arcgisruntime.ogc.wms;

import com.esri.arcgisruntime.internal.jni.CoreWMSLayerInfo;

/**
 * Wraps the runtime's CoreWMSLayerInfo.
 */
public final class WmsLayerInfo {

  private final CoreWMSLayerInfo mCore;

  private WmsLayerInfo(CoreWMSLayerInfo core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static WmsLayerInfo createFromInternal(CoreWMSLayerInfo core) {
    return core != null ? new WmsLayerInfo(core) : null;
  }

  public CoreWMSLayerInfo getInternal() {
    return mCore;
  }
}
