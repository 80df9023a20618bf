package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing boolean. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoprocessingBoolean {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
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
      value = new CoreGeoprocessingBoolean();
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreGeoprocessingBoolean(boolean value) {
    handle = nativeCreate(value);
  }

  public boolean getValue() {
    return nativeGetValue(getHandle());
  }

  public void setValue(boolean value) {
    nativeSetValue(getHandle(), value);
  }

  public CoreGeoprocessingBoolean() {
    handle = nativeCreate();
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
