package com.esri.arcgisruntime.ogc.wfs;

import com.esri.arcgisruntime.internal.jni.CoreWFSLayerInfo;

/**
 * Wraps the runtime's CoreWFSLayerInfo.
 */
public final class WfsLayerInfo {

  private final CoreWFSLayerInfo mCore;

  private WfsLayerInfo(CoreWFSLayerInfo core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static WfsLayerInfo createFromInternal(CoreWFSLayerInfo core) {
    return core != null ? new WfsLayerInfo(core) : null;
  }

  public CoreWFSLayerInfo getInternal() {
    return mCore;
  }
}
