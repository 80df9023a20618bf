package com.esri.arcgisruntime.internal.util;

/**
 * Locale helpers.
 */
public final class LocaleUtils {

  private LocaleUtils() {
  }

  /**
   * Java keeps the old ISO 639 codes for three languages (iw, in, ji); portals expect the current
   * ones (he, id, yi). Other languages are returned unchanged.
   */
  public static String normalizeLanguage(String language) {
    switch (language) {
      case "iw":
        return "he";
      case "in":
        return "id";
      case "ji":
        return "yi";
      default:
        return language;
    }
  }
}
