package com.esri.arcgisruntime.internal.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars of instants given in milliseconds since the epoch.
 */
public final class CalendarUtils {

  private CalendarUtils() {
  }

  /**
   * A UTC calendar at the instant.
   */
  public static Calendar calendarFromMillis(long millis) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    calendar.setTimeInMillis(millis);
    return calendar;
  }

  public static Calendar toCalendar(long millis) {
    return calendarFromMillis(millis);
  }
}
