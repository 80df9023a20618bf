package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreHillshadeRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Defines a hillshade renderer for raster data.
 */
public class HillshadeRenderer extends RasterRenderer {

  private final CoreHillshadeRenderer mCoreHillshadeRenderer;

  /**
   * Creates a hillshade renderer with the given parameters. The SlopeType will be None, the pixel size factor will be
   * one, the pixel size power will be one and the output bit depth will be 8.
   *
   * @param azimuth direction of the sun in the horizontal plane, defined in degrees, starting with zero at the top of
   *     the image and moving clockwise for East (e.g. 315 degrees would be Northwest)
   * @param altitude altitude of the sun above the horizon in degrees
   * @param zFactor value used to adjust elevation values if the units of the elevation values are different than x and
   *     y
   */
  public HillshadeRenderer(double azimuth, double altitude, double zFactor) {
    // Fills in the documented defaults: slope type NONE, pixel size factor 1, pixel size power 1
    // and output bit depth 8.
    this(createCoreHillshadeRenderer(azimuth, altitude, zFactor, SlopeType.NONE, 1, 1, 8));
  }

  /**
   * Creates a hillshade renderer with the given parameters.
   *
   * @param azimuth azimuth direction of the sun in the horizontal plane, defined in degrees, starting with zero at the
   *     top of the image and moving clockwise for East (e.g. 315 degrees would be Northwest)
   * @param altitude altitude of the sun above the horizon, defined in degrees
   * @param zFactor value used to adjust elevation values if the units of the elevation values are different than x and
   *     y
   * @param slopeType the {@link SlopeType} applied to the dataset
   * @param pixelSizeFactor used to adjust slope values depending on the pixel size when calculating the slope
   * @param pixelSizePower exponent applied to adjust slope values
   * @param outputBitDepth the bit depth of the output
   */
  public HillshadeRenderer(double azimuth, double altitude, double zFactor, SlopeType slopeType, double pixelSizeFactor,
      double pixelSizePower, int outputBitDepth) {
    // Only slopeType is checked; azimuth, altitude, zFactor, the pixel size values and the bit
    // depth go to the core renderer unchecked.
    this(createCoreHillshadeRenderer(azimuth, altitude, zFactor, slopeType, pixelSizeFactor, pixelSizePower,
        outputBitDepth));
  }

  /**
   * Public so subclasses such as BlendRenderer can supply their own core renderer; the core object
   * is kept as given, without a null check.
   */
  public HillshadeRenderer(CoreHillshadeRenderer coreHillshadeRenderer) {
    super(coreHillshadeRenderer);
    mCoreHillshadeRenderer = coreHillshadeRenderer;
  }

  /**
   * Static so it can run inside this(...) before any instance state exists.
   */
  private static CoreHillshadeRenderer createCoreHillshadeRenderer(double azimuth, double altitude, double zFactor,
      SlopeType slopeType, double pixelSizeFactor, double pixelSizePower, int outputBitDepth) {
    ArgumentChecks.checkNotNull(slopeType, "slopeType");
    return new CoreHillshadeRenderer(azimuth, altitude, zFactor, CoreTypeConverter.toCore(slopeType), pixelSizeFactor,
        pixelSizePower, outputBitDepth);
  }

  /**
   * Constructs a hillshade renderer from a <code>coreHillshadeRenderer</code>.
   *
   * @param coreHillshadeRenderer core hillshade renderer
   * @return hillshade renderer
   */
  public static HillshadeRenderer createFromInternal(CoreHillshadeRenderer coreHillshadeRenderer) {
    // Returns null for a null core renderer. Always builds a plain HillshadeRenderer, even when
    // the core object is of a more specific type.
    return coreHillshadeRenderer != null ? new HillshadeRenderer(coreHillshadeRenderer) : null;
  }

  /**
   * Gets the hillshade altitude.
   *
   * @return the altitude
   */
  public double getAltitude() {
    // None of the getters below cache; each reads the current value from the core renderer.
    return mCoreHillshadeRenderer.getAltitude();
  }

  /**
   * Gets the hillshade azimuth.
   *
   * @return the azimuth
   */
  public double getAzimuth() {
    return mCoreHillshadeRenderer.getAzimuth();
  }

  @Override
  public CoreHillshadeRenderer getInternal() {
    return mCoreHillshadeRenderer;
  }

  /**
   * Gets the bit depth of the output.
   *
   * @return output bit depth
   */
  public int getOutputBitDepth() {
    return mCoreHillshadeRenderer.getOutputBitDepth();
  }

  /**
   * Gets the number used to adjust slope values depending on the pixel size when calculating slope.
   *
   * @return the number to adjust slope values
   */
  public double getPixelSizeFactor() {
    return mCoreHillshadeRenderer.getPixelSizeFactor();
  }

  /**
   * Gets the exponent applied to adjust slope values.
   *
   * @return the exponent applied to adjust slope values
   */
  public double getPixelSizePower() {
    return mCoreHillshadeRenderer.getPixelSizePower();
  }

  /**
   * Gets the {@link SlopeType} applied to the dataset.
   *
   * @return the SlopeType
   */
  public SlopeType getSlopeType() {
    // The core slope type is mapped back to the public enum on every call.
    return CoreTypeConverter.fromCore(mCoreHillshadeRenderer.getSlopeType());
  }

  /**
   * Gets the value used to adjust elevation values if the units of the elevation values are different than x and y.
   *
   * @return the z factor
   */
  public double getZFactor() {
    return mCoreHillshadeRenderer.getZFactor();
  }

}
