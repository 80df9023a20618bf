package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.io.handler.CredentialStore;
import com.esri.arcgisruntime.internal.security.CredentialCacheInternal;
import com.esri.arcgisruntime.internal.security.ServerToken;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.TokenCredential;
import com.esri.arcgisruntime.security.UserCredential;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the requests of the request layer with OkHttp and reads their answers: the query or form
 * parameters with the resource's token, the request configuration's timeouts and headers, the
 * User-Agent and proxy of the credential store; HTTP errors become HttpResponseException and an
 * error object in a JSON answer becomes JsonEmbeddedException.
 */
public final class ResponseUtils {

  private static final int MAX_GET_URL_LENGTH = 2048;
  private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

  private ResponseUtils() {
  }

  /** The total size of a download: the whole length of a range answer, else the content length. */
  public static long getDownloadSize(Response response) {
    String range = response.header("Content-Range");
    if (range != null) {
      int slash = range.lastIndexOf('/');
      if (slash >= 0 && !range.endsWith("*")) {
        try {
          return Long.parseLong(range.substring(slash + 1).trim());
        } catch (NumberFormatException ignored) {
          // falls back to the content length
        }
      }
    }
    ResponseBody body = response.body();
    return body != null ? body.contentLength() : -1;
  }

  /** The request configuration of the resource, else the global one. */
  public static RequestConfiguration getRequestConfiguration(RemoteResource resource) {
    RequestConfiguration configuration = resource != null ? resource.getRequestConfiguration() : null;
    return configuration != null ? configuration : RequestConfiguration.getGlobalRequestConfiguration();
  }

  static OkHttpClient createClient(RequestConfiguration configuration) {
    OkHttpClient.Builder builder = BASE_CLIENT.newBuilder();
    if (configuration != null) {
      builder.connectTimeout(configuration.getConnectionTimeout(), TimeUnit.MILLISECONDS)
          .readTimeout(configuration.getSocketTimeout(), TimeUnit.MILLISECONDS);
    }
    CredentialStore.ProxyInfo proxy = CredentialStore.getProxyInfo();
    if (proxy != null && proxy.getHost() != null) {
      builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), proxy.getPort())));
    }
    return builder.build();
  }

  /**
   * The parameters of a request to the URL for the resource: the given ones, "f=json" unless a
   * format is given or json is false, and the token of the resource's credential for that URL. A
   * credential whose token is sent is kept in the credential cache for the URL's server.
   */
  public static Map<String, String> withToken(String url, Map<String, String> parameters, RemoteResource resource)
      throws IOException {
    Map<String, String> all = new LinkedHashMap<>();
    if (parameters != null) {
      all.putAll(parameters);
    }
    Credential credential = resource != null ? resource.getCredential() : null;
    String token = getToken(url, credential);
    if (token != null && !all.containsKey("token")) {
      all.put("token", token);
      CredentialCacheInternal.getInstance().add(url, credential);
    }
    return all;
  }

  /** The token the credential sends to the URL, generating one for a user name and password. */
  public static String getToken(String url, Credential credential) throws IOException {
    if (credential instanceof OAuthTokenCredential) {
      OAuthTokenCredential oauth = (OAuthTokenCredential) credential;
      if (oauth.isAccessTokenExpired() && oauth.getRefreshToken() != null) {
        oauth.refreshToken();
      }
      return oauth.getAccessToken();
    }
    if (!(credential instanceof TokenCredential)) {
      return null;
    }
    ServerToken token = ((TokenCredential) credential).getToken();
    if (token != null && (token.getExpiration() == null
        || token.getExpiration().getTimeInMillis() > System.currentTimeMillis())) {
      return token.getTokenString();
    }
    if (credential instanceof UserCredential && ((UserCredential) credential).getPassword() != null) {
      ServerToken generated = generateToken(url, (UserCredential) credential);
      ((UserCredential) credential).setToken(generated);
      return generated.getTokenString();
    }
    return token != null ? token.getTokenString() : null;
  }

  /** The token service of the server that the URL belongs to. */
  public static String getTokenServiceUrl(String url) {
    String lower = url.toLowerCase(Locale.ROOT);
    int sharing = lower.indexOf("/sharing");
    if (sharing >= 0) {
      return url.substring(0, sharing) + "/sharing/rest/generateToken";
    }
    int rest = lower.indexOf("/rest/");
    if (rest >= 0) {
      return url.substring(0, rest) + "/tokens/generateToken";
    }
    return UrlUtils.normalizeUrl(url) + "/sharing/rest/generateToken";
  }

  private static ServerToken generateToken(String url, UserCredential credential) throws IOException {
    Map<String, String> parameters = new LinkedHashMap<>();
    parameters.put("username", credential.getUsername());
    parameters.put("password", credential.getPassword());
    if (StringUtils.isNotEmpty(credential.getReferer())) {
      parameters.put("client", "referer");
      parameters.put("referer", credential.getReferer());
    } else {
      parameters.put("client", "requestip");
    }
    parameters.put("f", "json");
    Request request = new Request.Builder().url(getTokenServiceUrl(url))
        .header("User-Agent", CredentialStore.getUserAgent())
        .post(formBody(parameters)).build();
    JsonObject json = JsonParser.parseString(new String(send(request, null), StandardCharsets.UTF_8))
        .getAsJsonObject();
    if (!json.has("token")) {
      throw new HttpResponseException(498, "Invalid token");
    }
    long expires = json.has("expires") ? json.get("expires").getAsLong() : 0;
    boolean ssl = json.has("ssl") && json.get("ssl").getAsBoolean();
    return new ServerToken(json.get("token").getAsString(), expires, ssl);
  }

  static RequestBody formBody(Map<String, String> parameters) {
    FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
    for (Map.Entry<String, String> entry : parameters.entrySet()) {
      if (entry.getKey() != null && entry.getValue() != null) {
        form.add(entry.getKey(), entry.getValue());
      }
    }
    return form.build();
  }

  /** The URL with the parameters in its query. */
  public static String buildUrl(String url, Map<String, String> parameters) throws IOException {
    HttpUrl base = HttpUrl.parse(url);
    if (base == null) {
      throw new IOException("Invalid URL: " + url);
    }
    HttpUrl.Builder builder = base.newBuilder();
    if (parameters != null) {
      for (Map.Entry<String, String> entry : parameters.entrySet()) {
        if (entry.getKey() != null && entry.getValue() != null) {
          builder.setQueryParameter(entry.getKey(), entry.getValue());
        }
      }
    }
    return builder.build().toString();
  }

  /**
   * A GET with the parameters in the query, or a form POST when post is set, the configuration
   * forces it or the URL would be too long.
   */
  public static Request buildRequest(String url, Map<String, String> parameters, boolean post,
      RequestConfiguration configuration) throws IOException {
    Request.Builder builder = new Request.Builder().header("User-Agent", CredentialStore.getUserAgent());
    if (configuration != null && configuration.getHeaders() != null) {
      for (Map.Entry<String, String> header : configuration.getHeaders().entrySet()) {
        builder.header(header.getKey(), header.getValue());
      }
    }
    String getUrl = post ? null : buildUrl(url, parameters);
    boolean forcePost = configuration != null && configuration.isForcePost();
    if (post || forcePost || getUrl.length() > MAX_GET_URL_LENGTH) {
      return builder.url(buildUrl(url, null)).post(formBody(parameters)).build();
    }
    return builder.url(getUrl).get().build();
  }

  /** Runs the request and returns the open answer after checking its HTTP status. */
  public static Response execute(Request request, RequestConfiguration configuration) throws IOException {
    Response response = createClient(configuration).newCall(request).execute();
    if (!response.isSuccessful() && response.code() != 206) {
      byte[] data = readBytes(response);
      throw new HttpResponseException(response.code(), response.message(), data);
    }
    return response;
  }

  /** Runs the request and returns its bytes, checked for an embedded JSON error. */
  public static byte[] send(Request request, RequestConfiguration configuration) throws IOException {
    return checkJsonError(readBytes(execute(request, configuration)));
  }

  /** Reads and closes the answer's body. */
  public static byte[] readBytes(Response response) throws IOException {
    try (ResponseBody body = response.body()) {
      return body != null ? body.bytes() : new byte[0];
    }
  }

  /** The data unchanged, or a JsonEmbeddedException when it is a JSON object holding an error. */
  public static byte[] checkJsonError(byte[] data) throws IOException {
    if (data != null && data.length > 0 && firstNonBlank(data) == '{') {
      String text = new String(data, StandardCharsets.UTF_8);
      if (text.contains("\"error\"")) {
        JsonEmbeddedException exception;
        try {
          exception = JsonEmbeddedException.fromJson(text);
        } catch (RuntimeException e) {
          exception = null;
        }
        if (exception != null) {
          exception.setResponseData(data);
          throw exception;
        }
      }
    }
    return data;
  }

  private static int firstNonBlank(byte[] data) {
    for (byte b : data) {
      if (!Character.isWhitespace(b)) {
        return b;
      }
    }
    return -1;
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  public static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
    throw (E) throwable;
  }
}
