package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreEditResult;

/**
 * The outcome of one edit (an add, update or delete) of a feature or attachment.
 */
public class EditResult {

  private final CoreEditResult mCoreEditResult;

  protected EditResult(CoreEditResult coreEditResult) {
    mCoreEditResult = coreEditResult;
  }

  public static EditResult createFromInternal(CoreEditResult coreEditResult) {
    return coreEditResult != null ? new EditResult(coreEditResult) : null;
  }

  /**
   * Gets the error of the edit, or null when the edit succeeded.
   */
  public ArcGISRuntimeException getError() {
    return mCoreEditResult.getCompletedWithErrors() ? ArcGISRuntimeException.createFromInternal(mCoreEditResult.getError())
        : null;
  }

  public String getGlobalId() {
    return mCoreEditResult.getGlobalId();
  }

  public long getObjectId() {
    return mCoreEditResult.getObjectId();
  }

  public boolean hasCompletedWithErrors() {
    return mCoreEditResult.getCompletedWithErrors();
  }

  public CoreEditResult getInternal() {
    return mCoreEditResult;
  }
}
