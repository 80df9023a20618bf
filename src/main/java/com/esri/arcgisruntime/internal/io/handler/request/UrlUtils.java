package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.HttpResponseException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * URL helpers of the request layer.
 */
public final class UrlUtils {

  private static final String ARCGIS_ONLINE_DOMAIN = "arcgis.com";
  private static final String SHARING_REST = "/sharing/rest";
  private static final int HTTP_UNAUTHORIZED = 401;

  private UrlUtils() {
  }

  /** The URL as text, without a default port (":443" for https, ":80" for http) and without a trailing slash. */
  public static String urlToString(URL url) {
    int port = url.getPort();
    boolean defaultPort = port == -1 || port == url.getDefaultPort();
    StringBuilder text = new StringBuilder()
        .append(url.getProtocol().toLowerCase(Locale.ROOT)).append("://")
        .append(url.getHost().toLowerCase(Locale.ROOT));
    if (!defaultPort) {
      text.append(':').append(port);
    }
    text.append(url.getPath());
    if (url.getQuery() != null) {
      text.append('?').append(url.getQuery());
    }
    return StringUtils.normalizeUrl(text.toString());
  }

  /**
   * The key credentials are stored under: the host (and a non-default port) followed by the
   * portal's instance path, which ends before "/sharing" or "/rest" ("https://host/portal/sharing/rest/info"
   * and "https://host/portal" both give "host/portal").
   */
  public static String getCredentialStoreKey(URL url) {
    String path = url.getPath();
    int end = path.length();
    for (String marker : new String[] {"/sharing", "/rest", "/home"}) {
      int index = path.toLowerCase(Locale.ROOT).indexOf(marker);
      if (index >= 0 && index < end) {
        end = index;
      }
    }
    String instance = StringUtils.normalizeUrl(path.substring(0, end));
    int port = url.getPort();
    String host = url.getHost().toLowerCase(Locale.ROOT);
    return (port == -1 || port == url.getDefaultPort() ? host : host + ":" + port) + instance;
  }

  /** The host of the URL, or null when it is not a URL. */
  public static String getHost(String url) {
    try {
      return new URL(url).getHost().toLowerCase(Locale.ROOT);
    } catch (MalformedURLException e) {
      return null;
    }
  }

  public static boolean isArcGISOnline(String host) {
    return host != null
        && (host.equals(ARCGIS_ONLINE_DOMAIN) || host.endsWith("." + ARCGIS_ONLINE_DOMAIN));
  }

  public static boolean isSameHost(String url1, String url2) {
    String host1 = getHost(url1);
    return host1 != null && host1.equals(getHost(url2));
  }

  /** Trims, drops trailing slashes and a trailing "/sharing/rest", so a portal is named by its root URL. */
  public static String normalizePortalUrl(String url) {
    String normalized = normalizeUrl(url);
    if (normalized.toLowerCase(Locale.ROOT).endsWith(SHARING_REST)) {
      normalized = normalized.substring(0, normalized.length() - SHARING_REST.length());
    }
    return normalized;
  }

  public static String normalizeUrl(String url) {
    return StringUtils.normalizeUrl(url);
  }

  /** The URL with an "http:" scheme turned into "https:"; others are returned unchanged. */
  public static String toHttps(String url) {
    if (url != null && url.regionMatches(true, 0, "http:", 0, 5)) {
      return "https:" + url.substring(5);
    }
    return url;
  }

  /** The error that starts an authentication challenge when a resource needs a sign-in. */
  public static IOException createAuthenticationRequiredException() {
    return new HttpResponseException(HTTP_UNAUTHORIZED, "Authentication required");
  }
}
