/*
 * Wraps a native geoprocessing date parameter whose value is a CoreDateTime exchanged by handle;
 * construction either creates a native object, empty or from a date, or adopts one through
 * fromHandle.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing date.
 */
public class CoreGeoprocessingDate extends CoreGeoprocessingParameter {
  private static native long nativeGetValue(long handle);
  private static native long nativeCreate();
  private static native long nativeCreate(long dateTime);
  private static native void nativeSetValue(long handle, long dateTime);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingDate fromHandle(long handle) {
    CoreGeoprocessingDate value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingDate(handle);
    }
    return value;
  }

  /**
   * Each call wraps the returned handle in a new CoreDateTime, or returns null for 0.
   */
  public CoreDateTime getValue() {
    return CoreDateTime.fromHandle(nativeGetValue(getHandle()));
  }

  public CoreGeoprocessingDate() {
    mHandle = nativeCreate();
  }

  private CoreGeoprocessingDate(long handle) {
    mHandle = handle;
  }

  /**
   * A null dateTime is sent as handle 0, both here and in setValue.
   */
  public CoreGeoprocessingDate(CoreDateTime dateTime) {
    mHandle = nativeCreate(dateTime != null ? dateTime.getHandle() : 0);
  }

  public void setValue(CoreDateTime dateTime) {
    nativeSetValue(getHandle(), dateTime != null ? dateTime.getHandle() : 0);
  }
}
