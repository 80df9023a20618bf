package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native kmltour. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreKMLTour extends CoreKMLNode {
  private static native void nativeSetTourStatusChangedListener(long handle, CoreKMLTourStatusChangedListener kMLTourStatusChangedListener);
  private static native int nativeGetTourStatus(long handle);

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

  public void setTourStatusChangedListener(CoreKMLTourStatusChangedListener kMLTourStatusChangedListener) {
    nativeSetTourStatusChangedListener(getHandle(), kMLTourStatusChangedListener);
  }

  public CoreKMLTourStatus getTourStatus() {
    return CoreKMLTourStatus.fromValue(nativeGetTourStatus(getHandle()));
  }
}
