package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureEditResult;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Details on the result of a feature edit operation, including the results of its attachment edits.
 */
public final class FeatureEditResult extends EditResult {

  private final CoreFeatureEditResult mCoreFeatureEditResult;

  private List<EditResult> mAttachmentResults;

  /**
   * Converts a core feature edit result object to a feature edit result object.
   *
   * @param coreFeatureEditResult the core feature edit result object.
   * @return the feature edit result object.
   */
  public static FeatureEditResult createFromInternal(CoreFeatureEditResult coreFeatureEditResult) {
    // A null input maps to null. Each call makes a new wrapper with its own attachment-result
    // cache.
    return (coreFeatureEditResult != null) ? new FeatureEditResult(coreFeatureEditResult) : null;
  }

  private FeatureEditResult(CoreFeatureEditResult coreFeatureEditResult) {
    super(coreFeatureEditResult);
    mCoreFeatureEditResult = coreFeatureEditResult;
  }

  /**
   * Returns the attachment edit results of this feature edit.
   *
   * @return a list of the attachment edit results
   */
  public List<EditResult> getAttachmentResults() {
    // The results are converted once on the first call and kept, so later calls return the same
    // list.
    if (mAttachmentResults == null) {
      mAttachmentResults = ResultListConverter.toEditResults(mCoreFeatureEditResult.getAttachmentResults());
    }
    return mAttachmentResults;
  }

  /**
   * Returns the underlying core object that this Java wrapper represents.
   *
   * @return the underlying core object
   */
  @Override
  public CoreFeatureEditResult getInternal() {
    return mCoreFeatureEditResult;
  }
}
