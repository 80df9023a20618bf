package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreTimeExtent;
import com.esri.arcgisruntime.internal.util.CalendarUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.Calendar;

/**
 * A time extent representing a single time instant or a range between two time
 * instants.
 */
public final class TimeExtent {

  /**
   * The core extent is the source of truth. mStart and mEnd only cache Calendar objects for the
   * getters.
   */
  private final CoreTimeExtent mCoreTimeExtent;
  private Calendar mStart;
  private Calendar mEnd;

  private TimeExtent(CoreTimeExtent coreTimeExtent) {
    mCoreTimeExtent = coreTimeExtent;
  }

  /**
   * Constructs a Time Extent for the specified timeInstant.
   *
   * @param timeInstant Specify the time for the TimeExtent; cannot be null
   */
  public TimeExtent(Calendar timeInstant) {
    // The same caller Calendar is stored as both start and end. getStartTime and getEndTime then
    // return that one object, not a copy.
    ArgumentChecks.requireNonNull(timeInstant, "timeInstant");
    mCoreTimeExtent = new CoreTimeExtent(CoreTypeConverter.toCoreTime(timeInstant));
    mStart = timeInstant;
    mEnd = timeInstant;
  }

  /**
   * Constructs a TimeExtent covering the time range from start to end.
   * @param start Specify the start time for the TimeExtent; cannot be null
   * @param end Specify the end time for the TimeExtent; cannot be null
   */
  public TimeExtent(Calendar start, Calendar end) {
    ArgumentChecks.requireNonNull(start, "start");
    ArgumentChecks.requireNonNull(end, "end");
    // Start and end are only null-checked here; their order is not compared.
    mCoreTimeExtent = new CoreTimeExtent(CoreTypeConverter.toCoreTime(start), CoreTypeConverter.toCoreTime(end));
    mStart = start;
    mEnd = end;
  }

  /**
   * The minimum time that may be set on a TimeExtent object, a Calendar
   * for {@link Long#MIN_VALUE} milliseconds.
   */
  public static final Calendar MIN_CALENDAR =
      CalendarUtils.calendarFromMillis(Long.MIN_VALUE);

  /**
   * The maximum time that may be set on a TimeExtent object, a Calendar
   * for {@link Long#MAX_VALUE} milliseconds.
   */
  public static final Calendar MAX_CALENDAR =
      CalendarUtils.calendarFromMillis(Long.MAX_VALUE);

  /**
   * Creates a TimeExtent wrapping the specified core TimeExtent.
   *
   * @param coreTimeExtent the core time extent
   * @return the instance, or null if coreTimeExtent is null
   */
  public static TimeExtent createFromInternal(CoreTimeExtent coreTimeExtent) {
    // The new wrapper has no cached times. Both are converted from the core extent on first use.
    return coreTimeExtent != null ? new TimeExtent(coreTimeExtent) : null;
  }

  /**
   * The end time for this TimeExtent.
   *
   * @return the ending time of the time range
   */
  public Calendar getEndTime() {
    // Converted once and then reused on later calls.
    if (mEnd == null) {
      mEnd = CoreTypeConverter.toCalendar(mCoreTimeExtent.getEndTime());
    }
    return mEnd;
  }

  public CoreTimeExtent getInternal() {
    return mCoreTimeExtent;
  }

  /**
   * The start time for this TimeExtent.
   *
   * @return the starting time of the time range
   */
  public Calendar getStartTime() {
    if (mStart == null) {
      mStart = CoreTypeConverter.toCalendar(mCoreTimeExtent.getStartTime());
    }
    return mStart;
  }
}
