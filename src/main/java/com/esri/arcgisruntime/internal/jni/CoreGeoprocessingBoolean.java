package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing boolean.
 */
public class CoreGeoprocessingBoolean extends CoreGeoprocessingParameter {
  private static native long nativeCreate(boolean value);
  private static native boolean nativeGetValue(long handle);
  private static native void nativeSetValue(long handle, boolean value);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingBoolean fromHandle(long handle) {
    CoreGeoprocessingBoolean value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingBoolean(handle);
    }
    return value;
  }

  public CoreGeoprocessingBoolean(boolean value) {
    mHandle = nativeCreate(value);
  }

  public boolean getValue() {
    return nativeGetValue(getHandle());
  }

  public void setValue(boolean value) {
    nativeSetValue(getHandle(), value);
  }

  public CoreGeoprocessingBoolean() {
    mHandle = nativeCreate();
  }

  private CoreGeoprocessingBoolean(long handle) {
    mHandle = handle;
  }
}
