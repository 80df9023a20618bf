package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tracking status. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTrackingStatus {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native boolean nativeC(long handle);
  private static native int nativeE(long handle);
  private static native long nativeF(long handle);
  private static native long nativeH(long handle);
  private static native long nativeL(long handle);
  private static native long nativeM(long handle);
  private static native int nativeN(long handle);
  private static native long nativeO(long handle);
  private static native long nativeP(long handle);
  private static native long nativeQ(long handle);
  private static native boolean nativeJ(long handle);
  private static native boolean nativeK(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTrackingStatus fromHandle(long handle) {
    CoreTrackingStatus value = null;
    if (handle != 0) {
      value = new CoreTrackingStatus();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTrackingStatus() {
  }

  public long getHandle() {
    return handle;
  }

  public boolean c() {
    return nativeC(getHandle());
  }

  public int e() {
    return nativeE(getHandle());
  }

  public CoreTrackingProgress f() {
    return CoreTrackingProgress.fromHandle(nativeF(getHandle()));
  }

  public CoreLocation h() {
    return CoreLocation.fromHandle(nativeH(getHandle()));
  }

  public CoreLocation l() {
    return CoreLocation.fromHandle(nativeL(getHandle()));
  }

  public CoreTrackingProgress m() {
    return CoreTrackingProgress.fromHandle(nativeM(getHandle()));
  }

  public int n() {
    return nativeN(getHandle());
  }

  public CoreTrackingProgress o() {
    return CoreTrackingProgress.fromHandle(nativeO(getHandle()));
  }

  public CoreRouteResult p() {
    return CoreRouteResult.fromHandle(nativeP(getHandle()));
  }

  public CoreArray q() {
    return CoreArray.fromHandle(nativeQ(getHandle()));
  }

  public boolean j() {
    return nativeJ(getHandle());
  }

  public boolean k() {
    return nativeK(getHandle());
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


  private static native int nativeG(long handle);

  public DestinationStatus g() {
    return DestinationStatus.fromValue(nativeG(getHandle()));
  }
}
