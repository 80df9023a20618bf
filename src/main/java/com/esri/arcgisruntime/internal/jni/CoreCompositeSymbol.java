package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native composite symbol.
 */
public class CoreCompositeSymbol extends CoreSymbol {
  private static native long nativeGetSymbols(long handle);
  private static native long nativeCreate();
  private static native long nativeCreate(long vector);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreCompositeSymbol fromHandle(long handle) {
    CoreCompositeSymbol value = null;
    if (handle != 0) {
      value = new CoreCompositeSymbol();
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public CoreVector getSymbols() {
    return CoreVector.fromHandle(nativeGetSymbols(getHandle()));
  }

  public CoreCompositeSymbol() {
    handle = nativeCreate();
  }

  public CoreCompositeSymbol(CoreVector vector) {
    handle = nativeCreate(vector != null ? vector.getHandle() : 0);
  }
}
