/*
 * Lists UNKNOWN, then ten units in alphabetical order rather than by length.
 */
package com.esri.arcgisruntime.arcgisservices;

/**
 * Units of time.
 */
public enum TimeUnit {
  UNKNOWN,
  CENTURIES,
  DAYS,
  DECADES,
  HOURS,
  MILLISECONDS,
  MINUTES,
  MONTHS,
  SECONDS,
  WEEKS,
  YEARS
}
