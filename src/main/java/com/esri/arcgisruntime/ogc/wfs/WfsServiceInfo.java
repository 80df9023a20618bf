package com.esri.arcgisruntime.ogc.wfs;

import com.esri.arcgisruntime.internal.jni.CoreWFSServiceInfo;

/**
 * Wraps the runtime's CoreWFSServiceInfo.
 */
public final class WfsServiceInfo {

  private final CoreWFSServiceInfo mCore;

  private WfsServiceInfo(CoreWFSServiceInfo core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static WfsServiceInfo createFromInternal(CoreWFSServiceInfo core) {
    return core != null ? new WfsServiceInfo(core) : null;
  }

  public CoreWFSServiceInfo getInternal() {
    return mCore;
  }
}
