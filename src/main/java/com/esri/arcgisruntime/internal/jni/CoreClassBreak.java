/*
 * Wraps a native class break, which holds min and max values, a label, a description, a symbol and
 * alternate symbols. It keeps the native handle and forwards each getter and setter to a static
 * native method with that handle. Instances come from the three public constructors, from fromJson
 * or from fromHandle, and toJson gives back the JSON form. Symbols and vectors cross as handles,
 * with null sent as 0, and getters that return objects wrap a new handle on each call.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native class break.
 */
public class CoreClassBreak {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeFromJson(String value);
  private static native long nativeGetAlternateSymbols(long handle);
  private static native String nativeGetDescription(long handle);
  private static native String nativeGetLabel(long handle);
  private static native double nativeGetMaxValue(long handle);
  private static native double nativeGetMinValue(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native long nativeGetUnknownJson(long handle);
  private static native long nativeGetUnsupportedJson(long handle);
  private static native void nativeSetDescription(long handle, String value);
  private static native void nativeSetLabel(long handle, String value);
  private static native void nativeSetMaxValue(long handle, double value);
  private static native void nativeSetMinValue(long handle, double value);
  private static native String nativeToJson(long handle);
  private static native long nativeCreate();
  private static native void nativeSetSymbol(long handle, long symbol);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreClassBreak fromHandle(long handle) {
    // The only no-arg constructor is public and calls nativeCreate, so new CoreClassBreak()
    // already owns a native object.
    CoreClassBreak value = null;
    if (handle != 0) {
      value = new CoreClassBreak();
      // That fresh native object is destroyed before the given handle replaces it; without this
      // step it would never be freed.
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

  public static CoreClassBreak fromJson(String value) {
    // A 0 return from nativeFromJson gives null, so callers must check the result.
    return CoreClassBreak.fromHandle(nativeFromJson(value));
  }

  public CoreVector getAlternateSymbols() {
    // Each call wraps a new handle in a new CoreVector that owns it.
    return CoreVector.fromHandle(nativeGetAlternateSymbols(getHandle()));
  }

  public String getDescription() {
    return nativeGetDescription(getHandle());
  }

  public String getLabel() {
    return nativeGetLabel(getHandle());
  }

  public double getMaxValue() {
    return nativeGetMaxValue(getHandle());
  }

  public double getMinValue() {
    return nativeGetMinValue(getHandle());
  }

  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  public CoreDictionary getUnknownJson() {
    return CoreDictionary.fromHandle(nativeGetUnknownJson(getHandle()));
  }

  public CoreDictionary getUnsupportedJson() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJson(getHandle()));
  }

  public void setDescription(String value) {
    nativeSetDescription(getHandle(), value);
  }

  public void setLabel(String value) {
    nativeSetLabel(getHandle(), value);
  }

  public void setMaxValue(double value) {
    // No check against the minimum is made here; any ordering rule is kept on the native side.
    nativeSetMaxValue(getHandle(), value);
  }

  public void setMinValue(double value) {
    nativeSetMinValue(getHandle(), value);
  }

  public String toJson() {
    return nativeToJson(getHandle());
  }

  public CoreClassBreak() {
    handle = nativeCreate();
  }

  public void setSymbol(CoreSymbol symbol) {
    // Passing null sends handle 0 to the native setter.
    nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Zeroing after the destroy keeps a repeated finalize from freeing the same handle twice.
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native long nativeCreateWithSymbol(String label, String description, double minValue, double maxValue, long symbol);

  public CoreClassBreak(String label, String description, double minValue, double maxValue, CoreSymbol symbol) {
    // Builds the class break in a single native call; a null symbol is sent as 0.
    handle = nativeCreateWithSymbol(label, description, minValue, maxValue, symbol != null ? symbol.getHandle() : 0);
  }

  private static native long nativeCreateWithAlternateSymbols(String label, String description, double minValue, double maxValue, long symbol, long alternateSymbols);

  public CoreClassBreak(String label, String description, double minValue, double maxValue, CoreSymbol symbol, CoreVector alternateSymbols) {
    // Same as the five-argument constructor plus the alternate symbols vector, which is sent as
    // its handle, or as 0 when null.
    handle = nativeCreateWithAlternateSymbols(label, description, minValue, maxValue, symbol != null ? symbol.getHandle() : 0, alternateSymbols != null ? alternateSymbols.getHandle() : 0);
  }
}
