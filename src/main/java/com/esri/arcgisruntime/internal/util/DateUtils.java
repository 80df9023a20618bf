package com.esri.arcgisruntime.internal.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date helpers.
 */
public final class DateUtils {

  private DateUtils() {
  }

  /** A UTC calendar set to the given milliseconds since the epoch. */
  public static Calendar toCalendar(long millis) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    calendar.setTimeInMillis(millis);
    return calendar;
  }
}
