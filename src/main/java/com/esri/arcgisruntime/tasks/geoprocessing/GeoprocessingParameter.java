/*
 * Abstract base that holds the core geoprocessing parameter for its subclasses and returns it from
 * getInternal; the nested Type enum names the eleven kinds of value a parameter can hold.
 */
package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingParameter;

/**
 * An input or output value of a geoprocessing task.
 */
public abstract class GeoprocessingParameter {

  /**
   * The kind of value a parameter holds.
   */
  public enum Type {
    GEOPROCESSING_BOOLEAN,
    GEOPROCESSING_DATA_FILE,
    GEOPROCESSING_DATE,
    GEOPROCESSING_DOUBLE,
    GEOPROCESSING_FEATURES,
    GEOPROCESSING_LINEAR_UNIT,
    GEOPROCESSING_LONG,
    GEOPROCESSING_MULTI_VALUE,
    GEOPROCESSING_RASTER,
    GEOPROCESSING_STRING,
    GEOPROCESSING_UNKNOWN_PARAMETER
  }

  private final CoreGeoprocessingParameter mCoreGeoprocessingParameter;

  /**
   * Protected so only subclasses construct it; the core object they pass is stored as given, with
   * no null check.
   */
  protected GeoprocessingParameter(CoreGeoprocessingParameter coreGeoprocessingParameter) {
    mCoreGeoprocessingParameter = coreGeoprocessingParameter;
  }

  public CoreGeoprocessingParameter getInternal() {
    return mCoreGeoprocessingParameter;
  }
}
