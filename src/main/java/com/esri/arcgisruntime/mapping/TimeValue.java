/*
 * Holds a duration and a time unit inside a core time value object; the public constructor
 * converts the unit into its core form, while the getters read both parts back from the core
 * object.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.arcgisservices.TimeUnit;
import com.esri.arcgisruntime.internal.jni.CoreTimeValue;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

public final class TimeValue {

  private final CoreTimeValue mCoreTimeValue;

  public TimeValue(double duration, TimeUnit timeUnit) {
    // Only the unit is checked for null; the duration is passed through unchecked.
    ArgumentChecks.requireNonNull(timeUnit, "timeUnit");
    mCoreTimeValue = new CoreTimeValue(duration, CoreTypeConverter.toCoreTimeUnit(timeUnit));
  }

  private TimeValue(CoreTimeValue coreTimeValue) {
    mCoreTimeValue = coreTimeValue;
  }

  public static TimeValue createFromInternal(CoreTimeValue coreTimeValue) {
    // A null core value gives null rather than an empty wrapper.
    return coreTimeValue != null ? new TimeValue(coreTimeValue) : null;
  }

  public double getDuration() {
    return mCoreTimeValue.getDuration();
  }

  public CoreTimeValue getInternal() {
    return mCoreTimeValue;
  }

  public TimeUnit getTimeUnit() {
    return CoreTypeConverter.fromCoreTimeUnit(mCoreTimeValue.getUnit());
  }
}
