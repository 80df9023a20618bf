package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native composite symbol. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreCompositeSymbol {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetSymbols(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCompositeSymbol fromHandle(long handle) {
    CoreCompositeSymbol value = null;
    if (handle != 0) {
      value = new CoreCompositeSymbol();
      value.handle = handle;
    }
    return value;
  }

  protected CoreCompositeSymbol() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getSymbols() {
    return CoreVector.fromHandle(nativeGetSymbols(getHandle()));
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
