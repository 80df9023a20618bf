package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native simple line symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSimpleLineSymbol {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeToMultilayerSymbol(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSimpleLineSymbol fromHandle(long handle) {
    CoreSimpleLineSymbol value = null;
    if (handle != 0) {
      value = new CoreSimpleLineSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSimpleLineSymbol() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreSymbol toMultilayerSymbol() {
    return CoreSymbol.fromHandle(nativeToMultilayerSymbol(getHandle()));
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
