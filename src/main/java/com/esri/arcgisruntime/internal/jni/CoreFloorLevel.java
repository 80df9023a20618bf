package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native floor level. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFloorLevel {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeB(long handle);
  private static native long nativeC(long handle);
  private static native String nativeG(long handle);
  private static native int nativeH(long handle);
  private static native String nativeI(long handle);
  private static native String nativeJ(long handle);
  private static native int nativeK(long handle);
  private static native boolean nativeF(long handle);
  private static native void nativeA(long handle, boolean value);
  private static native long nativeGetGeometry(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFloorLevel fromHandle(long handle) {
    CoreFloorLevel value = null;
    if (handle != 0) {
      value = new CoreFloorLevel();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFloorLevel() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreFloorFacility b() {
    return CoreFloorFacility.fromHandle(nativeB(getHandle()));
  }

  public CoreGeometry c() {
    return CoreGeometry.fromHandle(nativeC(getHandle()));
  }

  public String g() {
    return nativeG(getHandle());
  }

  public int h() {
    return nativeH(getHandle());
  }

  public String i() {
    return nativeI(getHandle());
  }

  public String j() {
    return nativeJ(getHandle());
  }

  public int k() {
    return nativeK(getHandle());
  }

  public boolean f() {
    return nativeF(getHandle());
  }

  public void a(boolean value) {
    nativeA(getHandle(), value);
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
