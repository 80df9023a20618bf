package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native rgbrenderer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRGBRenderer extends CoreBaseStretchRenderer {
  private static native long nativeGetBandIndexes(long handle);
  private static native long nativeGetPanchromaticRaster(long handle);
  private static native int nativeGetPansharpenType(long handle);
  private static native long nativeGetWeights(long handle);
  private static native long nativeCreate(long stretchParameters, long vector, long vector2, boolean value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRGBRenderer fromHandle(long handle) {
    CoreRGBRenderer value = null;
    if (handle != 0) {
      value = new CoreRGBRenderer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRGBRenderer() {
  }

  public CoreArray getBandIndexes() {
    return CoreArray.fromHandle(nativeGetBandIndexes(getHandle()));
  }

  public CoreRaster getPanchromaticRaster() {
    return CoreRaster.fromTypedHandle(nativeGetPanchromaticRaster(getHandle()));
  }

  public PansharpenType getPansharpenType() {
    return PansharpenType.fromValue(nativeGetPansharpenType(getHandle()));
  }

  public CoreArray getWeights() {
    return CoreArray.fromHandle(nativeGetWeights(getHandle()));
  }

  public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector vector, CoreVector vector2, boolean value) {
    handle = nativeCreate(stretchParameters != null ? stretchParameters.getHandle() : 0, vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0, value);
  }

  private static native long nativeCreateWithPansharpen(long stretchParameters, long bandIndexes, long weights, boolean estimateStatistics, int pansharpenType, long panchromaticRaster, long gammas);

  public CoreRGBRenderer(CoreStretchParameters stretchParameters, CoreVector bandIndexes, CoreVector weights, boolean estimateStatistics, PansharpenType pansharpenType, CoreRaster panchromaticRaster, CoreVector gammas) {
    handle = nativeCreateWithPansharpen(stretchParameters != null ? stretchParameters.getHandle() : 0, bandIndexes != null ? bandIndexes.getHandle() : 0, weights != null ? weights.getHandle() : 0, estimateStatistics, pansharpenType != null ? pansharpenType.getValue() : -1, panchromaticRaster != null ? panchromaticRaster.getHandle() : 0, gammas != null ? gammas.getHandle() : 0);
  }
}
