/*
 * Holds a native object that pairs a CoreSymbol with minimum and maximum distance values. Every
 * getter and setter forwards this wrapper's handle to a static native function, and the symbol
 * crosses the boundary as a handle in both directions. An instance either creates a new native
 * object through a constructor or adopts an existing one through fromHandle, and finalize destroys
 * it once.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native distance symbol range.
 */
public class CoreDistanceSymbolRange {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long symbol);
  private static native long nativeCreate(long symbol, double value, double value2);
  private static native double nativeGetMaxDistance(long handle);
  private static native double nativeGetMinDistance(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native void nativeSetMaxDistance(long handle, double value);
  private static native void nativeSetMinDistance(long handle, double value);
  private static native void nativeSetSymbol(long handle, long symbol);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDistanceSymbolRange fromHandle(long handle) {
    CoreDistanceSymbolRange value = null;
    // A 0 handle yields null instead of a wrapper.
    if (handle != 0) {
      value = new CoreDistanceSymbolRange();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDistanceSymbolRange() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreDistanceSymbolRange(CoreSymbol symbol) {
    // A null symbol is sent as handle 0, and the new native object's handle is stored directly.
    handle = nativeCreate(symbol != null ? symbol.getHandle() : 0);
  }

  public CoreDistanceSymbolRange(CoreSymbol symbol, double value, double value2) {
    // value and value2 go to the native create unchanged; the Java side does not check their order
    // or range.
    handle = nativeCreate(symbol != null ? symbol.getHandle() : 0, value, value2);
  }

  public double getMaxDistance() {
    return nativeGetMaxDistance(getHandle());
  }

  public double getMinDistance() {
    return nativeGetMinDistance(getHandle());
  }

  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  public void setMaxDistance(double value) {
    nativeSetMaxDistance(getHandle(), value);
  }

  public void setMinDistance(double value) {
    nativeSetMinDistance(getHandle(), value);
  }

  public void setSymbol(CoreSymbol symbol) {
    // Passing null sends handle 0 to the native setter.
    nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Destroys only a handle that was set and then zeroes it, so a repeated finalize cannot
      // destroy the same native object twice.
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
