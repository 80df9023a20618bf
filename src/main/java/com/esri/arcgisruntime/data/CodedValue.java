package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreCodedValue;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

/**
 * A code and its name in a {@link CodedValueDomain}.
 */
public final class CodedValue {

  private final CoreCodedValue mCoreCodedValue;

  private CodedValue(CoreCodedValue coreCodedValue) {
    mCoreCodedValue = coreCodedValue;
  }

  public static CodedValue createFromInternal(CoreCodedValue coreCodedValue) {
    return coreCodedValue != null ? new CodedValue(coreCodedValue) : null;
  }

  /**
   * Gets the code stored in the field.
   */
  public Object getCode() {
    return CoreElementMapper.fromCoreElement(mCoreCodedValue.getCode());
  }

  /**
   * Gets the name shown for the code.
   */
  public String getName() {
    return mCoreCodedValue.getName();
  }

  public CoreCodedValue getInternal() {
    return mCoreCodedValue;
  }
}
