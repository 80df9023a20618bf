package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location line of sight. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLocationLineOfSight {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long point, long point2);
  private static native void nativeSetObserverLocation(long handle, long point);
  private static native void nativeSetTargetLocation(long handle, long point);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationLineOfSight fromHandle(long handle) {
    CoreLocationLineOfSight value = null;
    if (handle != 0) {
      value = new CoreLocationLineOfSight();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocationLineOfSight() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreLocationLineOfSight(CorePoint point, CorePoint point2) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
  }

  public void setObserverLocation(CorePoint point) {
    nativeSetObserverLocation(getHandle(), point != null ? point.getHandle() : 0);
  }

  public void setTargetLocation(CorePoint point) {
    nativeSetTargetLocation(getHandle(), point != null ? point.getHandle() : 0);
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
