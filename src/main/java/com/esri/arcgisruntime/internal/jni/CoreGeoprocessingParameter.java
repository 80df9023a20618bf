package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing parameter.
 */
public class CoreGeoprocessingParameter {

  /**
   * Handle to the native peer object.
   */
  public long mHandle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingParameter fromHandle(long handle) {
    CoreGeoprocessingParameter value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingParameter();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreGeoprocessingParameter() {
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (mHandle != 0) {
        nativeDestroy(mHandle);
        mHandle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
