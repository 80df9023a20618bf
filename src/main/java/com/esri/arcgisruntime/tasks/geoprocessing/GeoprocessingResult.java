/*
 * Holds the core result of a geoprocessing job and returns it unchanged from getInternal; the
 * private constructor leaves createFromInternal as the only way to get an instance.
 */
package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingResult;

/**
 * The outputs of a geoprocessing job.
 */
public final class GeoprocessingResult {

  private final CoreGeoprocessingResult mCoreGeoprocessingResult;

  private GeoprocessingResult(CoreGeoprocessingResult coreGeoprocessingResult) {
    mCoreGeoprocessingResult = coreGeoprocessingResult;
  }

  /**
   * Returns null for a null core result instead of a wrapper around null.
   */
  public static GeoprocessingResult createFromInternal(CoreGeoprocessingResult coreGeoprocessingResult) {
    return coreGeoprocessingResult != null ? new GeoprocessingResult(coreGeoprocessingResult) : null;
  }

  public CoreGeoprocessingResult getInternal() {
    return mCoreGeoprocessingResult;
  }
}
