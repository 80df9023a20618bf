package com.esri.arcgisruntime.hydrography;

import com.esri.arcgisruntime.internal.jni.CoreENCCell;

/**
 * An ENC cell, the data set that an ENC layer draws.
 */
public final class EncCell {

  private final CoreENCCell mCoreEncCell;

  private EncCell(CoreENCCell coreEncCell) {
    mCoreEncCell = coreEncCell;
  }

  /**
   * Wraps a core ENC cell, or returns null for null.
   */
  public static EncCell createFromInternal(CoreENCCell coreEncCell) {
    return coreEncCell != null ? new EncCell(coreEncCell) : null;
  }

  public CoreENCCell getInternal() {
    return mCoreEncCell;
  }
}
