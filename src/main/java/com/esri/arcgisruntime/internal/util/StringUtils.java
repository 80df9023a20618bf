package com.esri.arcgisruntime.internal.util;

import android.util.Base64;

import java.util.List;

/**
 * String helpers of the SDK.
 */
public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isNull(String value) {
    return value == null;
  }

  public static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }

  public static boolean isNullOrEmpty(String value) {
    return isEmpty(value);
  }

  public static boolean isNotEmpty(String value) {
    return !isEmpty(value);
  }

  public static String join(List<String> values, String separator) {
    return String.join(separator, values);
  }

  /** URL-safe Base64 without padding or line breaks (as PKCE verifiers and challenges need). */
  public static String encodeToString(byte[] bytes) {
    return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }

  /** Trims the URL and drops its trailing slashes: " https://host/portal/ " gives "https://host/portal". */
  public static String normalizeUrl(String url) {
    String result = url.trim();
    while (result.endsWith("/")) {
      result = result.substring(0, result.length() - 1);
    }
    return result;
  }

  /**
   * Compares dotted version strings part by part as numbers ("10.2" is above "9.10"); a missing
   * part counts as 0 and a part that is not a number compares by its leading digits.
   *
   * @return a negative number, zero or a positive number as version1 is below, equal to or above version2
   */
  public static int compareVersions(String version1, String version2) {
    String[] parts1 = version1.split("\\.");
    String[] parts2 = version2.split("\\.");
    for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
      int compared = Long.compare(number(parts1, i), number(parts2, i));
      if (compared != 0) {
        return compared;
      }
    }
    return 0;
  }

  private static long number(String[] parts, int index) {
    if (index >= parts.length) {
      return 0;
    }
    String part = parts[index];
    int end = 0;
    while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
      end++;
    }
    return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
  }
}
