package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreLegendInfo;

/**
 * Wraps the runtime's CoreLegendInfo.
 */
public final class LegendInfo {

  private final CoreLegendInfo mCore;

  private LegendInfo(CoreLegendInfo core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static LegendInfo createFromInternal(CoreLegendInfo core) {
    return core != null ? new LegendInfo(core) : null;
  }

  public CoreLegendInfo getInternal() {
    return mCore;
  }
}
