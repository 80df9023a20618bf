package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native distance composite scene symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreDistanceCompositeSceneSymbol {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetRanges(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDistanceCompositeSceneSymbol fromHandle(long handle) {
    CoreDistanceCompositeSceneSymbol value = null;
    if (handle != 0) {
      value = new CoreDistanceCompositeSceneSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDistanceCompositeSceneSymbol() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getRanges() {
    return CoreVector.fromHandle(nativeGetRanges(getHandle()));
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
