package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native hillshade renderer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreHillshadeRenderer extends CoreRasterRenderer {
  private static native double nativeGetAltitude(long handle);
  private static native double nativeGetAzimuth(long handle);
  private static native int nativeGetOutputBitDepth(long handle);
  private static native double nativeGetPixelSizeFactor(long handle);
  private static native double nativeGetPixelSizePower(long handle);
  private static native int nativeGetSlopeType(long handle);
  private static native double nativeGetZFactor(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreHillshadeRenderer fromHandle(long handle) {
    CoreHillshadeRenderer value = null;
    if (handle != 0) {
      value = new CoreHillshadeRenderer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreHillshadeRenderer() {
  }

  public double getAltitude() {
    return nativeGetAltitude(getHandle());
  }

  public double getAzimuth() {
    return nativeGetAzimuth(getHandle());
  }

  public int getOutputBitDepth() {
    return nativeGetOutputBitDepth(getHandle());
  }

  public double getPixelSizeFactor() {
    return nativeGetPixelSizeFactor(getHandle());
  }

  public double getPixelSizePower() {
    return nativeGetPixelSizePower(getHandle());
  }

  public SlopeType getSlopeType() {
    return SlopeType.fromValue(nativeGetSlopeType(getHandle()));
  }

  public double getZFactor() {
    return nativeGetZFactor(getHandle());
  }

  private static native long nativeCreate(double azimuth, double altitude, double zFactor, int slopeType, double pixelSizeFactor, double pixelSizePower, int outputBitDepth);

  public CoreHillshadeRenderer(double azimuth, double altitude, double zFactor, SlopeType slopeType, double pixelSizeFactor, double pixelSizePower, int outputBitDepth) {
    handle = nativeCreate(azimuth, altitude, zFactor, slopeType != null ? slopeType.getValue() : -1, pixelSizeFactor, pixelSizePower, outputBitDepth);
  }
}
