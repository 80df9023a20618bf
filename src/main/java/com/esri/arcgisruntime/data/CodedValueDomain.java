package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreCodedValueDomain;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * A domain whose valid values are a list of codes, each with a name.
 */
public final class CodedValueDomain extends Domain {

  private final CoreCodedValueDomain mCoreCodedValueDomain;
  private List<CodedValue> mCodedValues;

  public CodedValueDomain(CoreCodedValueDomain coreCodedValueDomain) {
    super(coreCodedValueDomain);
    mCoreCodedValueDomain = coreCodedValueDomain;
  }

  /**
   * Gets the codes of this domain with their names.
   */
  public List<CodedValue> getCodedValues() {
    if (mCodedValues == null) {
      mCodedValues = ResultListConverter.toList(mCoreCodedValueDomain.getCodedValues());
    }
    return mCodedValues;
  }

  @Override
  public CoreCodedValueDomain getInternal() {
    return mCoreCodedValueDomain;
  }
}
