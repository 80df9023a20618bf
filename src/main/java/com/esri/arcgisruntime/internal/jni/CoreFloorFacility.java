package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native floor facility. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFloorFacility {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeB(long handle);
  private static native long nativeC(long handle);
  private static native long nativeF(long handle);
  private static native String nativeG(long handle);
  private static native long nativeH(long handle);
  private static native long nativeGetGeometry(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFloorFacility fromHandle(long handle) {
    CoreFloorFacility value = null;
    if (handle != 0) {
      value = new CoreFloorFacility();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFloorFacility() {
  }

  public long getHandle() {
    return handle;
  }

  public String b() {
    return nativeB(getHandle());
  }

  public CoreGeometry c() {
    return CoreGeometry.fromHandle(nativeC(getHandle()));
  }

  public CoreArray f() {
    return CoreArray.fromHandle(nativeF(getHandle()));
  }

  public String g() {
    return nativeG(getHandle());
  }

  public CoreFloorSite h() {
    return CoreFloorSite.fromHandle(nativeH(getHandle()));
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
