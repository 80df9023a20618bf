package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native floor site. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFloorSite {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeB(long handle);
  private static native long nativeC(long handle);
  private static native String nativeF(long handle);
  private static native String nativeG(long handle);
  private static native long nativeGetGeometry(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFloorSite fromHandle(long handle) {
    CoreFloorSite value = null;
    if (handle != 0) {
      value = new CoreFloorSite();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFloorSite() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreArray b() {
    return CoreArray.fromHandle(nativeB(getHandle()));
  }

  public CoreGeometry c() {
    return CoreGeometry.fromHandle(nativeC(getHandle()));
  }

  public String f() {
    return nativeF(getHandle());
  }

  public String g() {
    return nativeG(getHandle());
  }

  public CoreGeometry getGeometry() {
    return CoreGeometry.fromHandle(nativeGetGeometry(getHandle()));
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
