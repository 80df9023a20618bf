package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreContingentValuesResult;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The contingent values of one field of a feature: per field group, and for all groups together.
 */
public final class ContingentValuesResult {

  private final CoreContingentValuesResult mCoreResult;
  private Map<String, Object> mByFieldGroup;
  private List<ContingentValue> mAllGroups;

  private ContingentValuesResult(CoreContingentValuesResult coreResult) {
    mCoreResult = coreResult;
  }

  public static ContingentValuesResult createFromInternal(CoreContingentValuesResult coreResult) {
    return coreResult != null ? new ContingentValuesResult(coreResult) : null;
  }

  /**
   * Gets the contingent values keyed by field group name; each value is a list of ContingentValue.
   */
  public Map<String, Object> getContingentValuesByFieldGroup() {
    if (mByFieldGroup == null) {
      mByFieldGroup = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreResult.getContingentValuesByFieldGroup()));
    }
    return mByFieldGroup;
  }

  /**
   * Gets the contingent values of every field group together.
   */
  public List<ContingentValue> getContingentValuesAllGroups() {
    if (mAllGroups == null) {
      mAllGroups = ResultListConverter.toList(mCoreResult.getContingentValuesAllGroups());
    }
    return mAllGroups;
  }

  public CoreContingentValuesResult getInternal() {
    return mCoreResult;
  }
}
