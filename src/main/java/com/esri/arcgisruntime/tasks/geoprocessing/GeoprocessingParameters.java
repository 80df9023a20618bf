/*
 * Wraps a core geoprocessing parameters object; instances come only from createFromInternal, and
 * getInternal returns the same core object that was wrapped.
 */
package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingParameters;

/**
 * The inputs of a geoprocessing job.
 */
public final class GeoprocessingParameters {

  private final CoreGeoprocessingParameters mCoreGeoprocessingParameters;

  private GeoprocessingParameters(CoreGeoprocessingParameters coreGeoprocessingParameters) {
    mCoreGeoprocessingParameters = coreGeoprocessingParameters;
  }

  /**
   * Null in, null out: no wrapper is made for a missing core object.
   */
  public static GeoprocessingParameters createFromInternal(CoreGeoprocessingParameters coreGeoprocessingParameters) {
    return coreGeoprocessingParameters != null ? new GeoprocessingParameters(coreGeoprocessingParameters) : null;
  }

  public CoreGeoprocessingParameters getInternal() {
    return mCoreGeoprocessingParameters;
  }
}
