package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.ContingentValueAlias;
import com.esri.arcgisruntime.internal.jni.ContingentValueHandle;
import com.esri.arcgisruntime.internal.jni.CoreContingentCodedValue;
import com.esri.arcgisruntime.internal.jni.CoreContingentRangeValue;
import com.esri.arcgisruntime.internal.jni.CoreContingentValue;

/**
 * A value that a field may take in a field group, given the values of the group's other fields.
 */
public abstract class ContingentValue {

  private final CoreContingentValue mCoreContingentValue;

  protected ContingentValue(CoreContingentValue coreContingentValue) {
    mCoreContingentValue = coreContingentValue;
  }

  /**
   * Wraps a core contingent value in the subclass of its kind.
   */
  public static ContingentValue createFromInternal(CoreContingentValue coreContingentValue) {
    if (coreContingentValue instanceof CoreContingentCodedValue) {
      return ContingentCodedValue.createFromInternal((CoreContingentCodedValue) coreContingentValue);
    }
    if (coreContingentValue instanceof CoreContingentRangeValue) {
      return ContingentRangeValue.createFromInternal((CoreContingentRangeValue) coreContingentValue);
    }
    if (coreContingentValue instanceof ContingentValueAlias) {
      return ContingentNullValue.createFromInternal((ContingentValueAlias) coreContingentValue);
    }
    if (coreContingentValue instanceof ContingentValueHandle) {
      return ContingentAnyValue.createFromInternal((ContingentValueHandle) coreContingentValue);
    }
    return null;
  }

  public CoreContingentValue getInternal() {
    return mCoreContingentValue;
  }
}
