package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo package. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoPackage {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value);
  private static native void nativeClose(long handle);
  private static native long nativeGetFeatureTables(long handle);
  private static native long nativeGetRasters(long handle);
  private static native String nativeGetPath(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoPackage fromHandle(long handle) {
    CoreGeoPackage value = null;
    if (handle != 0) {
      value = new CoreGeoPackage();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoPackage() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreGeoPackage(String value) {
    handle = nativeCreate(value);
  }

  public void close() {
    nativeClose(getHandle());
  }

  public CoreArray getFeatureTables() {
    return CoreArray.fromHandle(nativeGetFeatureTables(getHandle()));
  }

  public CoreArray getRasters() {
    return CoreArray.fromHandle(nativeGetRasters(getHandle()));
  }

  public String getPath() {
    return nativeGetPath(getHandle());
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
