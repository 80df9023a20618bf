package com.esri.arcgisruntime.internal.util;

/**
 * Small numeric helpers.
 */
public final class MathUtil {

  private MathUtil() {
  }

  /**
   * The value, limited to the range from min to max.
   */
  public static double clamp(double value, double min, double max) {
    return Math.max(min, Math.min(max, value));
  }
}
