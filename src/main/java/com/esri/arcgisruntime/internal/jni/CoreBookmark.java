package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native bookmark.
 */
public class CoreBookmark {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(String value, long viewpoint);
  private static native String nativeGetName(long handle);
  private static native long nativeGetViewpoint(long handle);
  private static native void nativeSetName(long handle, String value);
  private static native long nativeCreate();
  private static native void nativeSetViewpoint(long handle, long viewpoint);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreBookmark fromHandle(long handle) {
    CoreBookmark value = null;
    if (handle != 0) {
      value = new CoreBookmark();
      if (value.handle != 0) {
        nativeDestroy(value.handle);
      }
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreBookmark(String value, CoreViewpoint viewpoint) {
    handle = nativeCreate(value, viewpoint != null ? viewpoint.getHandle() : 0);
  }

  public String getName() {
    return nativeGetName(getHandle());
  }

  public CoreViewpoint getViewpoint() {
    return CoreViewpoint.fromHandle(nativeGetViewpoint(getHandle()));
  }

  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  public CoreBookmark() {
    handle = nativeCreate();
  }

  public void setViewpoint(CoreViewpoint viewpoint) {
    nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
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

  private static native long nativeClone(long handle);

  /**
   * A peer holding a clone of the native object, or null when the native side gives none.
   */
  @Override
  public CoreBookmark clone() {
    return fromHandle(nativeClone(getHandle()));
  }

}
