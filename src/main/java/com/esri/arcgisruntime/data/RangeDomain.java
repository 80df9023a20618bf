package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreRangeDomain;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

/**
 * A domain whose valid values lie between a minimum and a maximum value.
 */
public final class RangeDomain extends Domain {

  private final CoreRangeDomain mCoreRangeDomain;

  public RangeDomain(CoreRangeDomain coreRangeDomain) {
    super(coreRangeDomain);
    mCoreRangeDomain = coreRangeDomain;
  }

  /**
   * Gets the smallest valid value: a number or a Calendar, by the domain's field type.
   */
  public Object getMinValue() {
    return CoreElementMapper.fromCoreElement(mCoreRangeDomain.getMinValue());
  }

  /**
   * Gets the largest valid value: a number or a Calendar, by the domain's field type.
   */
  public Object getMaxValue() {
    return CoreElementMapper.fromCoreElement(mCoreRangeDomain.getMaxValue());
  }

  @Override
  public CoreRangeDomain getInternal() {
    return mCoreRangeDomain;
  }
}
