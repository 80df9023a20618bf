package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native solid stroke symbol layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreSolidStrokeSymbolLayer extends CoreStrokeSymbolLayer {
  private static native long nativeGetColor(long handle);
  private static native long nativeGetGeometricEffects(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSolidStrokeSymbolLayer fromHandle(long handle) {
    CoreSolidStrokeSymbolLayer value = null;
    if (handle != 0) {
      value = new CoreSolidStrokeSymbolLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreSolidStrokeSymbolLayer() {
  }

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
  }

  public CoreVector getGeometricEffects() {
    return CoreVector.fromHandle(nativeGetGeometricEffects(getHandle()));
  }
}
