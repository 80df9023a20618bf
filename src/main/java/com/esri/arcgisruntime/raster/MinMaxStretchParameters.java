package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreMinMaxStretchParameters;
import com.esri.arcgisruntime.internal.jni.CoreStretchParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Specifies statistics to use with a stretch renderer's definition.
 */
public final class MinMaxStretchParameters implements StretchParameters {

  private final CoreMinMaxStretchParameters mCoreMinMaxStretchParameters;

  private List<Double> mMaxValues;
  private List<Double> mMinValues;

  /**
   * Wraps an existing core object; used only by createFromInternal, which filters out null.
   */
  private MinMaxStretchParameters(CoreMinMaxStretchParameters coreMinMaxStretchParameters) {
    mCoreMinMaxStretchParameters = coreMinMaxStretchParameters;
  }

  /**
   * Constructs stretch parameters for the stretch renderer.
   *
   * @param minValues array of input minimum values used in the stretch function. Each input minimum value corresponds
   *     to a raster band of the same index.
   * @param maxValues array of input maximum values used in the stretch function. Each input maximum value corresponds
   *     to a raster band of the same index.
   */
  public MinMaxStretchParameters(List<Double> minValues, List<Double> maxValues) {
    // Both lists are required. Index i in each list applies to raster band i, e.g. minValues [10,
    // 20] and maxValues [200, 220] give band 0 the range 10 to 200 and band 1 the range 20 to 220.
    // The lengths are not compared here.
    ArgumentChecks.checkNotNull(minValues, "minValues");
    ArgumentChecks.checkNotNull(maxValues, "maxValues");
    mCoreMinMaxStretchParameters = new CoreMinMaxStretchParameters(
        CoreElementMapper.toCoreList(minValues, Double.class), CoreElementMapper.toCoreList(maxValues, Double.class));
  }

  /**
   * Constructs a MinMaxStretchParameters object from a <code>coreMinMaxStretchParameters</code>.
   *
   * @param coreMinMaxStretchParameters core stretch parameter that has minimum maximum values
   * @return stretch parameter
   */
  public static MinMaxStretchParameters createFromInternal(CoreMinMaxStretchParameters coreMinMaxStretchParameters) {
    return coreMinMaxStretchParameters != null ? new MinMaxStretchParameters(coreMinMaxStretchParameters) : null;
  }

  /**
   * Gets core internal MinMaxStretchParameters.
   *
   * @return internal MinMaxStretchParameters
   */
  @Override
  public CoreStretchParameters getInternal() {
    // Returned as the base core type so the object can be used wherever StretchParameters is
    // expected.
    return mCoreMinMaxStretchParameters;
  }

  /**
   * Gets an array of input maximum values used in the stretch function. Each input maximum value corresponds to a
   * raster band of the same index.
   *
   * @return maximum values of stretch function
   */
  public List<Double> getMaxValues() {
    // Converted once and cached; both value getters return the same list on later calls.
    if (mMaxValues == null) {
      mMaxValues = ResultListConverter.toJavaList(mCoreMinMaxStretchParameters.getMaxValues());
    }
    return mMaxValues;
  }

  /**
   * Gets an array of input minimum values used in the stretch function. Each input minimum value corresponds to a
   * raster band of the same index.
   *
   * @return minimum values of stretch function
   */
  public List<Double> getMinValues() {
    if (mMinValues == null) {
      mMinValues = ResultListConverter.toJavaList(mCoreMinMaxStretchParameters.getMinValues());
    }
    return mMinValues;
  }
}
