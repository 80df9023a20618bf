package com.esri.arcgisruntime.internal.util;

/**
 * String checks.
 */
public final class f0_2 {

  private f0_2() {
  }

  /**
   * Whether the text is null or empty.
   */
  public static boolean b(String text) {
    return text == null || text.isEmpty();
  }
}
