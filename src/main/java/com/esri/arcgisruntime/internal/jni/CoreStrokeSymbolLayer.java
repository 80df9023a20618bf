/*
 * Adds stroke settings (width, cap style and 3D line style) to the symbol layer wrapper it
 * extends, reading and writing them through the inherited handle. Enum values cross as ints and
 * are mapped back with each enum's fromValue. fromHandle adopts an existing pointer into a new
 * stroke wrapper.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreStrokeSymbolLayer extends CoreSymbolLayer {

  public void setWidth(double width) {
    nativeSetWidth(getHandle(), width);
  }

  private static native void nativeSetWidth(long ptr, double width);

  /**
   * A null cap style throws NullPointerException at getValue before the native call, and
   * setLineStyle3D behaves the same way.
   */
  public void setCapStyle(CoreStrokeSymbolLayerCapStyle capStyle) {
    nativeSetCapStyle(getHandle(), capStyle.getValue());
  }

  private static native void nativeSetCapStyle(long ptr, int capStyle);

  public void setLineStyle3D(CoreStrokeSymbolLayerLineStyle3D lineStyle3D) {
    nativeSetLineStyle3D(getHandle(), lineStyle3D.getValue());
  }

  private static native void nativeSetLineStyle3D(long ptr, int lineStyle3D);

  public CoreStrokeSymbolLayerCapStyle getCapStyle() {
    CoreStrokeSymbolLayerCapStyle result = null;
    int value = nativeGetCapStyle(getHandle());
    result = CoreStrokeSymbolLayerCapStyle.fromValue(value);
    return result;
  }

  private static native int nativeGetCapStyle(long ptr);

  private static native int nativeGetLineStyle3D(long ptr);

  private static native double nativeGetWidth(long ptr);

  /**
   * The native int is mapped back through CoreStrokeSymbolLayerLineStyle3D.fromValue.
   */
  public CoreStrokeSymbolLayerLineStyle3D getLineStyle3D() {
    CoreStrokeSymbolLayerLineStyle3D result = null;
    int value = nativeGetLineStyle3D(getHandle());
    result = CoreStrokeSymbolLayerLineStyle3D.fromValue(value);
    return result;
  }

  public double getWidth() {
    double result = 0;
    double value = nativeGetWidth(getHandle());
    result = value;
    return result;
  }

  /**
   * A 0 pointer gives null. The handle field is inherited, so the destroy call goes to
   * CoreSymbolLayer.nativeDestroy.
   */
  public static CoreStrokeSymbolLayer fromHandle(long ptr) {
    CoreStrokeSymbolLayer result = null;
    if (ptr != 0) {
      CoreStrokeSymbolLayer ret = new CoreStrokeSymbolLayer();

      if (ret.handle != 0) {
        CoreSymbolLayer.nativeDestroy(ret.handle);
      }
      ret.handle = ptr;
      result = ret;
    }
    return result;
  }
}
