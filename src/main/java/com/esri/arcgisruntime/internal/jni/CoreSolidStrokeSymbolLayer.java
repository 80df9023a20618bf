/*
 * Wraps a native solid stroke symbol layer. The constructors create one empty, or from a double, a
 * color and a vector, optionally adding a 3D line style. Color and geometric effects are returned
 * as new wrappers around the native results.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native solid stroke symbol layer.
 */
public class CoreSolidStrokeSymbolLayer extends CoreStrokeSymbolLayer {
  private static native long nativeGetColor(long handle);
  private static native long nativeGetGeometricEffects(long handle);
  private static native long nativeCreate();
  private static native void nativeSetColor(long handle, long color);
  private static native long nativeCreate(double value, long color, long vector);
  private static native long nativeCreate(double value, long color, long vector, int strokeSymbolLayerLineStyle3D);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSolidStrokeSymbolLayer fromHandle(long handle) {
    CoreSolidStrokeSymbolLayer value = null;
    if (handle != 0) {
      // The private constructor only stores the handle, so no extra native layer is created here.
      value = new CoreSolidStrokeSymbolLayer(handle);
    }
    return value;
  }

  public CoreColor getColor() {
    return CoreColor.fromHandle(nativeGetColor(getHandle()));
  }

  public CoreVector getGeometricEffects() {
    // The geometric effects come back as a CoreVector wrapper around the handle that native code
    // returns.
    return CoreVector.fromHandle(nativeGetGeometricEffects(getHandle()));
  }

  public CoreSolidStrokeSymbolLayer() {
    handle = nativeCreate();
  }

  private CoreSolidStrokeSymbolLayer(long existingHandle) {
    handle = existingHandle;
  }

  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public CoreSolidStrokeSymbolLayer(double value, CoreColor color, CoreVector vector) {
    // A null color or vector is sent as 0, and the double passes unchanged.
    handle = nativeCreate(value, color != null ? color.getHandle() : 0, vector != null ? vector.getHandle() : 0);
  }

  public CoreSolidStrokeSymbolLayer(double value, CoreColor color, CoreVector vector, CoreStrokeSymbolLayerLineStyle3D strokeSymbolLayerLineStyle3D) {
    // Unlike the color and the vector, the 3D line style has no null fallback: getValue is called
    // on it directly, so it must not be null.
    handle = nativeCreate(value, color != null ? color.getHandle() : 0, vector != null ? vector.getHandle() : 0, strokeSymbolLayerLineStyle3D.getValue());
  }
}
