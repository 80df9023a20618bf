package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreMosaicRule;

/**
 * Wraps the runtime's CoreMosaicRule.
 */
public final class MosaicRule {

  private final CoreMosaicRule mCore;

  private MosaicRule(CoreMosaicRule core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static MosaicRule createFromInternal(CoreMosaicRule core) {
    return core != null ? new MosaicRule(core) : null;
  }

  public CoreMosaicRule getInternal() {
    return mCore;
  }
}
