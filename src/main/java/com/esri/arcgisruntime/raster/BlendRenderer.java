package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreBlendRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Defines a blend renderer for raster data.
 */
public final class BlendRenderer extends HillshadeRenderer {

  private final CoreBlendRenderer mCoreBlendRenderer;

  private ColorRamp mColorRamp;
  private Raster mElevationRaster;

  private List<Double> mGammas;
  private List<Double> mNoDataValues;
  private List<Double> mOutputMaxValues;
  private List<Double> mOutputMinValues;
  private List<Double> mSourceMaxValues;
  private List<Double> mSourceMinValues;

  /**
   * Takes the color ramp separately so a ramp supplied by the caller is kept as the same instance
   * and returned by getColorRamp.
   */
  private BlendRenderer(CoreBlendRenderer coreBlendRenderer, ColorRamp colorRamp) {
    super(coreBlendRenderer);

    mCoreBlendRenderer = coreBlendRenderer;
    mColorRamp = colorRamp;
  }

  /**
   * Constructs a blend renderer with the provided values.
   *
   * @param elevationRaster dataset to be used as a hillshade
   * @param sourceMinValues minimum values for the source raster data range
   * @param sourceMaxValues maximum values for the source raster data range
   * @param outputMinValues minimum values for the output data range
   * @param outputMaxValues maximum values for the output data range
   * @param noDataValues values in each band to be treated as no data
   * @param gammas brightness values to be altered
   * @param colorRamp a color ramp
   * @param azimuth direction of the sun in the horizontal plane, defined in degrees, starting with zero at the top of
   *     the image and moving clockwise for East (e.g. 315 degrees would be Northwest)
   * @param altitude altitude of the sun above the horizon, defined in degrees
   * @param zFactor value used to adjust elevation values if the units of the elevation values are different than x and
   *     y
   * @param slopeType {@link SlopeType} applied to the dataset
   * @param pixelSizeFactor used to adjust slope values depending on the pixel size when calculating slope
   * @param pixelSizePower exponent applied to adjust slope values
   * @param outputBitDepth bit depth of the output
   */
  public BlendRenderer(Raster elevationRaster, List<Double> sourceMinValues, List<Double> sourceMaxValues,
      List<Double> outputMinValues, List<Double> outputMaxValues, List<Double> noDataValues, List<Double> gammas,
      ColorRamp colorRamp, double azimuth, double altitude, double zFactor, SlopeType slopeType, double pixelSizeFactor,
      double pixelSizePower, int outputBitDepth) {
    // The core renderer is built in a static helper because the arguments must be checked and
    // converted before the delegated constructor call.
    this(createCoreBlendRenderer(elevationRaster, sourceMinValues, sourceMaxValues, outputMinValues, outputMaxValues,
        noDataValues, gammas, colorRamp, azimuth, altitude, zFactor, slopeType, pixelSizeFactor, pixelSizePower,
        outputBitDepth), colorRamp);
  }

  /**
   * Only slopeType is required. A null elevation raster or color ramp is passed on to the core
   * renderer as null, and the lists and numbers are forwarded without range or length checks.
   */
  private static CoreBlendRenderer createCoreBlendRenderer(Raster elevationRaster, List<Double> sourceMinValues,
      List<Double> sourceMaxValues, List<Double> outputMinValues, List<Double> outputMaxValues,
      List<Double> noDataValues, List<Double> gammas, ColorRamp colorRamp, double azimuth, double altitude,
      double zFactor, SlopeType slopeType, double pixelSizeFactor, double pixelSizePower, int outputBitDepth) {
    ArgumentChecks.checkNotNull(slopeType, "slopeType");
    return new CoreBlendRenderer(elevationRaster == null ? null : elevationRaster.getInternal(),
        CoreElementMapper.toCoreList(sourceMinValues, Double.class),
        CoreElementMapper.toCoreList(sourceMaxValues, Double.class),
        CoreElementMapper.toCoreList(outputMinValues, Double.class),
        CoreElementMapper.toCoreList(outputMaxValues, Double.class),
        CoreElementMapper.toCoreList(noDataValues, Double.class), CoreElementMapper.toCoreList(gammas, Double.class),
        colorRamp != null ? colorRamp.getInternal() : null, azimuth, altitude, zFactor,
        CoreTypeConverter.toCore(slopeType), pixelSizeFactor, pixelSizePower, outputBitDepth);
  }

  public static BlendRenderer createFromInternal(CoreBlendRenderer coreBlendRenderer) {
    // Returns null for a null core renderer. The color ramp is wrapped eagerly; if the core
    // renderer has none, the field stays null and getColorRamp asks again on each call.
    return coreBlendRenderer == null ? null
        : new BlendRenderer(coreBlendRenderer, ColorRamp.createFromInternal(coreBlendRenderer.getColorRamp()));
  }

  /**
   * Gets a color ramp.
   *
   * @return color ramp
   */
  public ColorRamp getColorRamp() {
    // A null here means either nothing was cached yet or the core renderer had no ramp, so the
    // core renderer is queried again.
    if (mColorRamp == null) {
      mColorRamp = ColorRamp.createFromInternal(mCoreBlendRenderer.getColorRamp());
    }
    return mColorRamp;
  }

  /**
   * Gets the elevation raster.
   *
   * @return elevation raster
   */
  public Raster getElevationRaster() {
    // Wrapped on first call and cached. If the core renderer has no elevation raster, nothing is
    // cached and each call queries it again.
    if (mElevationRaster == null) {
      mElevationRaster = Raster.createFromInternal(mCoreBlendRenderer.getElevationRaster());
    }
    return mElevationRaster;
  }

  /**
   * Gets an array of double values used to alter the brightness values of the output raster.
   *
   * @return array of gamma values
   */
  public List<Double> getGammas() {
    // Each list getter below converts the core list on first call and returns the same cached list
    // afterwards.
    if (mGammas == null) {
      mGammas = ResultListConverter.toJavaList(mCoreBlendRenderer.getGammas());
    }
    return mGammas;
  }

  @Override
  public CoreBlendRenderer getInternal() {
    return mCoreBlendRenderer;
  }

  /**
   * Gets an array of values within each band to be treated as no data.
   *
   * @return noData values being used
   */
  public List<Double> getNoDataValues() {
    if (mNoDataValues == null) {
      mNoDataValues = ResultListConverter.toJavaList(mCoreBlendRenderer.getNoDataValues());
    }
    return mNoDataValues;
  }

  /**
   * Gets an array of output maximum values for the dataset.
   *
   * @return output maximum values
   */
  public List<Double> getOutputMaxValues() {
    if (mOutputMaxValues == null) {
      mOutputMaxValues = ResultListConverter.toJavaList(mCoreBlendRenderer.getOutputMaxValues());
    }
    return mOutputMaxValues;
  }

  /**
   * Gets an array of output minimum values for the dataset.
   *
   * @return output minimum values
   */
  public List<Double> getOutputMinValues() {
    if (mOutputMinValues == null) {
      mOutputMinValues = ResultListConverter.toJavaList(mCoreBlendRenderer.getOutputMinValues());
    }
    return mOutputMinValues;
  }

  /**
   * Gets an array of source maximum values.
   *
   * @return source maximum values
   */
  public List<Double> getSourceMaxValues() {
    if (mSourceMaxValues == null) {
      mSourceMaxValues = ResultListConverter.toJavaList(mCoreBlendRenderer.getSourceMaxValues());
    }
    return mSourceMaxValues;
  }

  /**
   * Gets an array of source minimum values.
   *
   * @return source minimum values
   */
  public List<Double> getSourceMinValues() {
    if (mSourceMinValues == null) {
      mSourceMinValues = ResultListConverter.toJavaList(mCoreBlendRenderer.getSourceMinValues());
    }
    return mSourceMinValues;
  }
}
