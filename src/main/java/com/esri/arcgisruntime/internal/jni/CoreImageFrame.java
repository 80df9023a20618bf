package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native image frame.
 */
public class CoreImageFrame {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long image, long geometry);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreImageFrame fromHandle(long handle) {
    CoreImageFrame value = null;
    if (handle != 0) {
      value = new CoreImageFrame();
      value.handle = handle;
    }
    return value;
  }

  protected CoreImageFrame() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreImageFrame(CoreImage image, CoreGeometry geometry) {
    handle = nativeCreate(image != null ? image.getHandle() : 0, geometry != null ? geometry.getHandle() : 0);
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
