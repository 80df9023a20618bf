/*
 * Wraps a core contingency violation, exposing its field group and its type. The field group is
 * wrapped once and cached; the type is converted from the core value on every call.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreContingencyConstraintViolation;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A field group whose contingent values a feature's attributes break, and how seriously.
 */
public final class ContingencyConstraintViolation {

  private final CoreContingencyConstraintViolation mCoreViolation;
  private FieldGroup mFieldGroup;

  private ContingencyConstraintViolation(CoreContingencyConstraintViolation coreViolation) {
    mCoreViolation = coreViolation;
  }

  public static ContingencyConstraintViolation createFromInternal(CoreContingencyConstraintViolation coreViolation) {
    return coreViolation != null ? new ContingencyConstraintViolation(coreViolation) : null;
  }

  public FieldGroup getFieldGroup() {
    if (mFieldGroup == null) {
      // If the core gives no field group, createFromInternal returns null, the cache stays empty
      // and the next call asks the core again.
      mFieldGroup = FieldGroup.createFromInternal(mCoreViolation.getFieldGroup());
    }
    return mFieldGroup;
  }

  public ContingencyConstraintViolationType getType() {
    return CoreTypeConverter.convert(mCoreViolation.getType());
  }

  public CoreContingencyConstraintViolation getInternal() {
    return mCoreViolation;
  }
}
