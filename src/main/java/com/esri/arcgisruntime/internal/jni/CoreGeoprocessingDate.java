package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing date. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoprocessingDate extends CoreGeoprocessingParameter {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingDate fromHandle(long handle) {
    CoreGeoprocessingDate value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingDate();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreGeoprocessingDate() {
  }
}
