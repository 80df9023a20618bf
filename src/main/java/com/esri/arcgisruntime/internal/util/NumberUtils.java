package com.esri.arcgisruntime.internal.util;

/**
 * Number checks.
 */
public final class NumberUtils {

  private NumberUtils() {
  }

  /**
   * Whether two values differ by no more than the tolerance.
   */
  public static boolean withinTolerance(double first, double second, double tolerance) {
    return Math.abs(first - second) <= tolerance;
  }

  /**
   * Whether the value is a number, or a string that reads as one.
   */
  public static boolean isNumeric(Object value) {
    if (value instanceof Number) {
      return true;
    }
    if (value instanceof String) {
      try {
        Double.parseDouble(((String) value).trim());
        return true;
      } catch (NumberFormatException e) {
        return false;
      }
    }
    return false;
  }

  /**
   * The value as a double; it must be numeric (see {@link #isNumeric(Object)}).
   */
  public static double toDouble(Object value) {
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    return Double.parseDouble(String.valueOf(value).trim());
  }
}
