/*
 * Builds a stretch renderer by handing stretch parameters, a gamma list, a gamma flag and an
 * optional color ramp to a core renderer. The public constructor creates the core object in a
 * static helper and passes it to the private constructor. That constructor gives the core object
 * to the base class and also stores it here with its exact type. The color ramp is kept on the
 * Java side as given.
 */
package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreStretchRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

import java.util.List;

public final class StretchRenderer extends BaseStretchRenderer {

  private final CoreStretchRenderer mCoreStretchRenderer;
  private final ColorRamp mColorRamp;

  private static CoreStretchRenderer createCoreRenderer(StretchParameters stretchParameters,
      List<Double> gammaValues, boolean useGamma, ColorRamp colorRamp) {

    // Only stretchParameters must be non-null; a null colorRamp is passed to the core as null.
    ArgumentChecks.checkNotNull(stretchParameters, "stretchParameters");
    return new
        CoreStretchRenderer(stretchParameters.getInternal(),

        CoreElementMapper.toCoreArray(gammaValues, Double.class),

        useGamma,

        colorRamp == null ? null : colorRamp.getInternal());
  }

  public StretchRenderer(StretchParameters stretchParameters,
      List<Double> gammaValues,
      boolean useGamma,
      ColorRamp colorRamp) {
    // The core renderer has to be built in a static helper because this(...) must be the first
    // statement.
    this(createCoreRenderer(stretchParameters,
      gammaValues,
      useGamma,
      colorRamp), stretchParameters, colorRamp);
  }

  private StretchRenderer(CoreStretchRenderer coreStretchRenderer,
      StretchParameters stretchParameters,
      ColorRamp colorRamp) {

    super(coreStretchRenderer, stretchParameters);
    // Keeping the typed reference lets getInternal return CoreStretchRenderer without a cast.
    mCoreStretchRenderer = coreStretchRenderer;
    mColorRamp = colorRamp;
  }

  public ColorRamp getColorRamp() {

    // Returns the ramp passed at construction, or null if none was given.
    return mColorRamp;
  }

  /**
   *
   * @return the internal core StretchRenderer
   */
  @Override
  public CoreStretchRenderer getInternal() {

    return mCoreStretchRenderer;
  }
}
