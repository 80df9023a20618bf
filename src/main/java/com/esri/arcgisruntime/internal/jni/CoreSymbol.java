package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSymbol {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFromJSON(String value);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native String nativeToJSON(long handle);
  private static native long nativeCreateSwatchAsync(long handle, long color, float value);
  private static native long nativeCreateSwatchAsync(long handle, int value, int value2, float value3, long color);
  private static native long nativeCreateSwatchAsync(long handle, int value, int value2, float value3, long color, long geometry);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSymbol fromHandle(long handle) {
    CoreSymbol value = null;
    if (handle != 0) {
      value = new CoreSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSymbol() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreSymbol a(long handle) {
    return fromHandle(handle);
  }

  public long c() {
    return handle;
  }

  public static CoreSymbol fromJSON(String value) {
    return CoreSymbol.fromHandle(nativeFromJSON(value));
  }

  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.fromHandle(nativeGetUnknownJSON(getHandle()));
  }

  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  public String toJSON() {
    return nativeToJSON(getHandle());
  }

  public CoreTask createSwatchAsync(CoreColor color, float value) {
    return CoreTask.fromHandle(nativeCreateSwatchAsync(getHandle(), color != null ? color.getHandle() : 0, value));
  }

  public CoreTask createSwatchAsync(int value, int value2, float value3, CoreColor color) {
    return CoreTask.fromHandle(nativeCreateSwatchAsync(getHandle(), value, value2, value3, color != null ? color.getHandle() : 0));
  }

  public CoreTask createSwatchAsync(int value, int value2, float value3, CoreColor color, CoreGeometry geometry) {
    return CoreTask.fromHandle(nativeCreateSwatchAsync(getHandle(), value, value2, value3, color != null ? color.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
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
