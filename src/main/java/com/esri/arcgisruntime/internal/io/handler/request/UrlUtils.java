package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.AuthenticationType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * URL helpers of the request layer.
 */
public final class UrlUtils {

  private static final String ARCGIS_ONLINE_DOMAIN = "arcgis.com";
  private static final String SHARING_REST = "/sharing/rest";
  private static final int HTTP_UNAUTHORIZED = 401;
  private static final int HTTP_FORBIDDEN = 403;
  private static final int HTTP_PROXY_AUTHENTICATION_REQUIRED = 407;
  private static final Map<String, AuthenticationType> AUTHENTICATION_TYPES = new ConcurrentHashMap<>();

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

  /**
   * How the server of a portal URL asks for authentication, found by an anonymous request for its
   * "sharing/rest/info": HTTP authentication (401 with a WWW-Authenticate header), a client
   * certificate (403, or a handshake the server ends), tokens (its info says token-based security),
   * else none. With useCache a type found before for the same server is reused.
   */
  public static AuthenticationType getAuthenticationType(String url, boolean useCache) throws IOException {
    String key = getCredentialStoreKey(new URL(url));
    AuthenticationType cached = useCache ? AUTHENTICATION_TYPES.get(key) : null;
    if (cached != null) {
      return cached;
    }
    AuthenticationType type;
    try (Response response = probe(url)) {
      if (response.code() == HTTP_UNAUTHORIZED && response.header("WWW-Authenticate") != null) {
        type = AuthenticationType.HTTP;
      } else if (response.code() == HTTP_FORBIDDEN) {
        type = AuthenticationType.CERTIFICATE;
      } else {
        type = isTokenBased(response.body() != null ? response.body().bytes() : null)
            ? AuthenticationType.TOKEN : AuthenticationType.NONE;
      }
    } catch (SSLHandshakeException e) {
      type = AuthenticationType.CERTIFICATE;
    }
    AUTHENTICATION_TYPES.put(key, type);
    return type;
  }

  /**
   * The authentication that blocks every request to the URL before its server is reached: HTTP
   * when a proxy asks for authentication (407), else null.
   */
  public static AuthenticationType getBlockAuthenticationType(String url) throws IOException {
    try (Response response = probe(url)) {
      return response.code() == HTTP_PROXY_AUTHENTICATION_REQUIRED ? AuthenticationType.HTTP : null;
    }
  }

  private static Response probe(String url) throws IOException {
    String infoUrl = normalizePortalUrl(url) + SHARING_REST + "/info?f=json";
    RequestConfiguration configuration = RequestConfiguration.getGlobalRequestConfiguration();
    Request request = new Request.Builder().url(infoUrl).header("User-Agent",
        com.esri.arcgisruntime.internal.io.handler.CredentialStore.getUserAgent()).get().build();
    return ResponseUtils.createClient(configuration).newCall(request).execute();
  }

  private static boolean isTokenBased(byte[] data) {
    if (data == null || data.length == 0) {
      return false;
    }
    try {
      JsonElement root = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
      JsonObject authInfo = root.isJsonObject() ? root.getAsJsonObject().getAsJsonObject("authInfo") : null;
      return authInfo != null && authInfo.has("isTokenBasedSecurity")
          && authInfo.get("isTokenBasedSecurity").getAsBoolean();
    } catch (RuntimeException e) {
      return false;
    }
  }
}
