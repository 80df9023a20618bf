package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native kmltour. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreKMLTour {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetTourStatusChangedListener(long handle, CoreKMLTourStatusChangedListener kMLTourStatusChangedListener);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreKMLTour fromHandle(long handle) {
    CoreKMLTour value = null;
    if (handle != 0) {
      value = new CoreKMLTour();
      value.handle = handle;
    }
    return value;
  }

  protected CoreKMLTour() {
  }

  public long getHandle() {
    return handle;
  }

  public void setTourStatusChangedListener(CoreKMLTourStatusChangedListener kMLTourStatusChangedListener) {
    nativeSetTourStatusChangedListener(getHandle(), kMLTourStatusChangedListener);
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
