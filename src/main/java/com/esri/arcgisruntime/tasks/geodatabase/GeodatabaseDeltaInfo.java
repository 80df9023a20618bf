/*
 * Wraps a core geodatabase delta object in a final class that only hands it back through
 * getInternal; nothing is read from it or changed here.
 */
package com.esri.arcgisruntime.tasks.geodatabase;

import com.esri.arcgisruntime.internal.jni.CoreGeodatabaseDeltaInfo;

/**
 * A delta of geodatabase changes that a sync downloaded or uploaded.
 */
public final class GeodatabaseDeltaInfo {

  private final CoreGeodatabaseDeltaInfo mCoreDeltaInfo;

  private GeodatabaseDeltaInfo(CoreGeodatabaseDeltaInfo coreDeltaInfo) {
    mCoreDeltaInfo = coreDeltaInfo;
  }

  /**
   * A null core delta gives null rather than a wrapper, so callers must check the result.
   */
  public static GeodatabaseDeltaInfo createFromInternal(CoreGeodatabaseDeltaInfo coreDeltaInfo) {
    return coreDeltaInfo != null ? new GeodatabaseDeltaInfo(coreDeltaInfo) : null;
  }

  public CoreGeodatabaseDeltaInfo getInternal() {
    return mCoreDeltaInfo;
  }
}
