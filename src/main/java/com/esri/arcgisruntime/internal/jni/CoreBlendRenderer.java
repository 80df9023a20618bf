package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native blend renderer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreBlendRenderer extends CoreHillshadeRenderer {
  private static native long nativeGetColorRamp(long handle);
  private static native long nativeGetElevationRaster(long handle);
  private static native long nativeGetGammas(long handle);
  private static native long nativeGetNoDataValues(long handle);
  private static native long nativeGetOutputMaxValues(long handle);
  private static native long nativeGetOutputMinValues(long handle);
  private static native long nativeGetSourceMaxValues(long handle);
  private static native long nativeGetSourceMinValues(long handle);
  private static native int nativeGetSlopeType(long handle);
  private static native long nativeCreate(long raster, long vector, long vector2, long vector3, long vector4, long vector5, long vector6, long colorRamp, double value, double value2, double value3, int slopeType, double value4, double value5, int value6);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreBlendRenderer fromHandle(long handle) {
    CoreBlendRenderer value = null;
    if (handle != 0) {
      value = new CoreBlendRenderer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreBlendRenderer() {
  }

  public CoreColorRamp getColorRamp() {
    return CoreColorRamp.fromHandle(nativeGetColorRamp(getHandle()));
  }

  public CoreRaster getElevationRaster() {
    return CoreRaster.fromTypedHandle(nativeGetElevationRaster(getHandle()));
  }

  public CoreArray getGammas() {
    return CoreArray.fromHandle(nativeGetGammas(getHandle()));
  }

  public CoreArray getNoDataValues() {
    return CoreArray.fromHandle(nativeGetNoDataValues(getHandle()));
  }

  public CoreArray getOutputMaxValues() {
    return CoreArray.fromHandle(nativeGetOutputMaxValues(getHandle()));
  }

  public CoreArray getOutputMinValues() {
    return CoreArray.fromHandle(nativeGetOutputMinValues(getHandle()));
  }

  public CoreArray getSourceMaxValues() {
    return CoreArray.fromHandle(nativeGetSourceMaxValues(getHandle()));
  }

  public CoreArray getSourceMinValues() {
    return CoreArray.fromHandle(nativeGetSourceMinValues(getHandle()));
  }

  public SlopeType getSlopeType() {
    return SlopeType.fromValue(nativeGetSlopeType(getHandle()));
  }

  public CoreBlendRenderer(CoreRaster raster, CoreVector vector, CoreVector vector2, CoreVector vector3, CoreVector vector4, CoreVector vector5, CoreVector vector6, CoreColorRamp colorRamp, double value, double value2, double value3, SlopeType slopeType, double value4, double value5, int value6) {
    handle = nativeCreate(raster != null ? raster.getHandle() : 0, vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0, vector3 != null ? vector3.getHandle() : 0, vector4 != null ? vector4.getHandle() : 0, vector5 != null ? vector5.getHandle() : 0, vector6 != null ? vector6.getHandle() : 0, colorRamp != null ? colorRamp.getHandle() : 0, value, value2, value3, slopeType.getValue(), value4, value5, value6);
  }
}
