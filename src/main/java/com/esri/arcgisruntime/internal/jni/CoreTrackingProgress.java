package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native tracking progress.
 */
public class CoreTrackingProgress {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeC(long handle);
  private static native long nativeD(long handle);
  private static native double nativeE(long handle);
  private static native long nativeF(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTrackingProgress fromHandle(long handle) {
    CoreTrackingProgress value = null;
    if (handle != 0) {
      value = new CoreTrackingProgress();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTrackingProgress() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreTrackingDistance c() {
    return CoreTrackingDistance.fromHandle(nativeC(getHandle()));
  }

  public Multipart2 d() {
    return Multipart2.fromPointer(nativeD(getHandle()));
  }

  public double e() {
    return nativeE(getHandle());
  }

  public Multipart2 f() {
    return Multipart2.fromPointer(nativeF(getHandle()));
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
