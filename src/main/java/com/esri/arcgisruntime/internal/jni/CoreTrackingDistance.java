package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tracking distance.
 */
public class CoreTrackingDistance {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeB(long handle);
  private static native long nativeC(long handle);
  private static native double nativeD(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTrackingDistance fromHandle(long handle) {
    CoreTrackingDistance value = null;
    if (handle != 0) {
      value = new CoreTrackingDistance();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTrackingDistance() {
  }

  public long getHandle() {
    return handle;
  }

  public String b() {
    return nativeB(getHandle());
  }

  public CoreLinearUnit c() {
    return CoreLinearUnit.fromHandle(nativeC(getHandle()));
  }

  public double d() {
    return nativeD(getHandle());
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
