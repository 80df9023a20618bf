package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreBaseStretchRenderer;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Defines a stretch renderer for raster data.
 */
public abstract class BaseStretchRenderer extends RasterRenderer {

  private final CoreBaseStretchRenderer mCoreBaseStretchRenderer;
  private final StretchParameters mStretchParameters;

  private List<Double> mGammas;

  /**
   * Keeps the caller's stretch parameters as given, so getStretchParameters returns that same
   * instance rather than a wrapper re-read from the core renderer.
   */
  public BaseStretchRenderer(CoreBaseStretchRenderer coreBaseStretchRenderer, StretchParameters stretchParameters) {
    super(coreBaseStretchRenderer);
    mCoreBaseStretchRenderer = coreBaseStretchRenderer;
    mStretchParameters = stretchParameters;
  }

  /**
   * Gets an array of double values used to alter the brightness values of the output raster.
   *
   * @return array of gamma values
   */
  public List<Double> getGammas() {
    // Converted once on first call and cached; later calls return the same list.
    if (mGammas == null) {
      mGammas = ResultListConverter.toJavaList(mCoreBaseStretchRenderer.getGammas());
    }
    return mGammas;
  }

  @Override
  public CoreBaseStretchRenderer getInternal() {
    return mCoreBaseStretchRenderer;
  }

  /**
   * Gets the stretch parameters.
   *
   * @return stretch parameters
   */
  public StretchParameters getStretchParameters() {
    return mStretchParameters;
  }

  /**
   * Determines whether the renderer will estimate its own statistics.
   *
   * @return true if renderer estimates statistics, otherwise false
   */
  public boolean isEstimateStatistics() {
    // Not cached; read from the core renderer on every call.
    return mCoreBaseStretchRenderer.getEstimateStatistics();
  }
}
