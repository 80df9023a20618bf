package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreRGBRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Defines a renderer that uses red, green, and blue color values.
 */
public final class RGBRenderer extends BaseStretchRenderer {

  /**
   * Specifies the pansharpen type for a raster.
   */
  public enum PansharpenType {

    /**
     * Pansharpening is not used.
     */
    NONE,

    /**
     * Intensity, Hue and Saturation (IHS) pansharpening.
     */
    IHS,

    /**
     * Brovey transform pansharpening.
     */
    BROVEY,

    /**
     * Mean pansharpening.
     */
    MEAN,

    /**
     * Esri pansharpening.
     */
    ESRI,

    /**
     * Gram-Schmidt pansharpening.
     */
    GRAM_SCHMIDT
  }

  private final CoreRGBRenderer mCoreRGBRenderer;

  private List<Integer> mBandIndexes;
  private Raster mPanchromaticRaster;
  private List<Double> mWeights;

  /**
   * The caller's stretch parameters are passed through to the base class, so getStretchParameters
   * returns that same object.
   */
  private RGBRenderer(CoreRGBRenderer coreRGBRenderer, StretchParameters stretchParameters) {
    super(coreRGBRenderer, stretchParameters);

    mCoreRGBRenderer = coreRGBRenderer;
  }

  /**
   * Creates an RGBRenderer object with the supplied parameters.
   *
   * @param stretchParameters statistics used with the stretch renderer's definition
   * @param bandIndexes band indexes for the (1) red, (2) green and (3) blue channels
   * @param weights used to adjust the contribution of the red, green and blue bands into the output
   * @param estimateStatistics if <code>true</code>, renderer will estimate statistics
   */
  public RGBRenderer(StretchParameters stretchParameters, List<Integer> bandIndexes, List<Double> weights,
      boolean estimateStatistics) {
    // No pansharpening; bandIndexes and weights are not checked here and go straight to the core
    // list conversion.
    this(createCoreRGBRenderer(stretchParameters, bandIndexes, weights, estimateStatistics), stretchParameters);
  }

  /**
   * Creates an RGBRenderer object with the supplied parameters.
   *
   * @param stretchParameters statistics used with the stretch renderer's definition
   * @param bandIndexes band indexes for the (1) red, (2) green and (3) blue channels
   * @param weights array of weights used to adjust the contribution of the red, green and blue bands into the output
   * @param estimateStatistics if <code>true</code>, renderer will estimate statistics
   * @param panSharpenType A {@link PansharpenType}
   * @param panchromaticRaster the raster, required unless the pansharpen type is NONE
   * @param panSharpenWeights panSharpen weights
   */
  public RGBRenderer(StretchParameters stretchParameters, List<Integer> bandIndexes, List<Double> weights,
      boolean estimateStatistics, PansharpenType panSharpenType, Raster panchromaticRaster,
      List<Double> panSharpenWeights) {
    // panchromaticRaster may be null only when panSharpenType is NONE.
    this(createCoreRGBRendererWithPansharpen(stretchParameters, bandIndexes, weights, estimateStatistics,
        panSharpenType, panchromaticRaster, panSharpenWeights), stretchParameters);
  }

  private static CoreRGBRenderer createCoreRGBRenderer(StretchParameters stretchParameters,
      List<Integer> bandIndexes, List<Double> weights, boolean estimateStatistics) {
    // Only stretchParameters is required here; estimateStatistics is passed as given.
    ArgumentChecks.checkNotNull(stretchParameters, "stretchParameters");
    return new CoreRGBRenderer(stretchParameters.getInternal(),
        CoreElementMapper.toCoreList(bandIndexes, Integer.class), CoreElementMapper.toCoreList(weights, Double.class),
        estimateStatistics);
  }

  private static CoreRGBRenderer createCoreRGBRendererWithPansharpen(StretchParameters stretchParameters,
      List<Integer> bandIndexes, List<Double> weights, boolean estimateStatistics, PansharpenType panSharpenType,
      Raster panchromaticRaster, List<Double> panSharpenWeights) {
    ArgumentChecks.checkNotNull(stretchParameters, "stretchParameters");
    // The type is checked before the raster test below, which compares it against NONE.
    ArgumentChecks.checkNotNull(panSharpenType, "pansharpenType");

    // Any pansharpen type other than NONE needs a raster, so a null raster is rejected here with
    // an IllegalArgumentException; with NONE a null raster is allowed and passed on as null.
    if (panchromaticRaster == null && panSharpenType != PansharpenType.NONE) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "panchromaticRaster"));
    }
    return new CoreRGBRenderer(stretchParameters.getInternal(),
        CoreElementMapper.toCoreList(bandIndexes, Integer.class), CoreElementMapper.toCoreList(weights, Double.class),
        estimateStatistics, CoreTypeConverter.toCore(panSharpenType),
        panchromaticRaster == null ? null : panchromaticRaster.getInternal(),
        CoreElementMapper.toCoreList(panSharpenWeights, Double.class));
  }

  /**
   * Gets the band indexes for the red, green and blue bands.
   *
   * @return red, green and blue band indexes
   */
  public List<Integer> getBandIndexes() {
    // Cached on first call. The indexes give the bands for red, green and blue in that order, e.g.
    // [3, 2, 1] maps band 3 to red, 2 to green and 1 to blue.
    if (mBandIndexes == null) {
      mBandIndexes = ResultListConverter.toJavaList(mCoreRGBRenderer.getBandIndexes());
    }
    return mBandIndexes;
  }

  @Override
  public CoreRGBRenderer getInternal() {
    return mCoreRGBRenderer;
  }

  /**
   * Gets the panchromatic raster used for pansharpening.
   *
   * @return the panchromatic raster
   */
  public Raster getPanchromaticRaster() {
    // If the core renderer has no panchromatic raster, nothing is cached and each call asks again.
    if (mPanchromaticRaster == null) {
      mPanchromaticRaster = Raster.createFromInternal(mCoreRGBRenderer.getPanchromaticRaster());
    }
    return mPanchromaticRaster;
  }

  /**
   * Gets the {@link PansharpenType}.
   *
   * @return the PansharpenType
   */
  public PansharpenType getPansharpenType() {
    // Not cached; mapped from the core value on every call.
    return CoreTypeConverter.fromCore(mCoreRGBRenderer.getPansharpenType());
  }

  /**
   * Gets the weights used by the renderer.
   *
   * @return list of weights
   */
  public List<Double> getWeights() {
    if (mWeights == null) {
      mWeights = ResultListConverter.toJavaList(mCoreRGBRenderer.getWeights());
    }
    return mWeights;
  }

}
