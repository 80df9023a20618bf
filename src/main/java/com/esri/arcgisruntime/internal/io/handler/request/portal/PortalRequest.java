package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.io.handler.request.ResponseUtils;
import com.esri.arcgisruntime.internal.portal.PortalItemAdapter;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request to a portal's REST API, sent with the portal's credential and request configuration;
 * the answer is the JSON text ("f=json" is added unless a format is given).
 */
public class PortalRequest {

  private final Portal mPortal;
  private final String mUrl;
  private final Map<String, String> mParameters;
  private final boolean mPost;

  public PortalRequest(Portal portal, String url, boolean post) {
    this(portal, url, null, post);
  }

  public PortalRequest(Portal portal, String url, Map<String, String> parameters, boolean post) {
    mPortal = portal;
    mUrl = url;
    mParameters = new LinkedHashMap<>();
    if (parameters != null) {
      mParameters.putAll(parameters);
    }
    mPost = post;
  }

  public String execute() throws IOException {
    return new String(executeForBytes(), StandardCharsets.UTF_8);
  }

  /** The answer's bytes, checked for an error object. */
  public byte[] executeForBytes() throws IOException {
    Map<String, String> parameters = new LinkedHashMap<>(mParameters);
    if (!parameters.containsKey("f") && !mUrl.contains("f=")) {
      parameters.put("f", "json");
    }
    RequestConfiguration configuration = ResponseUtils.getRequestConfiguration(mPortal);
    return ResponseUtils.send(ResponseUtils.buildRequest(mUrl,
        ResponseUtils.withToken(mUrl, parameters, mPortal), mPost, configuration), configuration);
  }

  /** The URL of a path under the portal's sharing API, e.g. "portals/self". */
  public static String sharingUrl(Portal portal, String path) {
    return portal.getSharingUrl() + "/" + path;
  }

  /** The JSON answer of a path under the sharing API; a failure is thrown as it is. */
  public static String fetch(Portal portal, String path, Map<String, String> parameters, boolean post) {
    try {
      return new PortalRequest(portal, sharingUrl(portal, path), parameters, post).execute();
    } catch (IOException e) {
      throw ResponseUtils.rethrow(e);
    }
  }

  /** The raw bytes of a path under the sharing API (a thumbnail, item data); a failure is thrown as it is. */
  public static byte[] fetchBytes(Portal portal, String path) {
    try {
      RequestConfiguration configuration = ResponseUtils.getRequestConfiguration(portal);
      String url = sharingUrl(portal, path);
      return ResponseUtils.send(ResponseUtils.buildRequest(url, ResponseUtils.withToken(url, null, portal), false,
          configuration), configuration);
    } catch (IOException e) {
      throw ResponseUtils.rethrow(e);
    }
  }

  /** The portal's Gson: every portal type's adapter, items bound to the portal. */
  public static Gson gson(Portal portal) {
    GsonBuilder builder = PortalUtils.createDefaultGson();
    builder.registerTypeAdapter(PortalItem.class, new PortalItemAdapter(portal));
    return builder.create();
  }

  /** Reads the JSON answer of a path under the sharing API into the type. */
  public static <T> T fetchAs(Portal portal, String path, Map<String, String> parameters, boolean post, Class<T> type) {
    return gson(portal).fromJson(fetch(portal, path, parameters, post), type);
  }

  /** The entries in order, as a map. */
  public static Map<String, String> toMap(List<Map.Entry<String, String>> entries) {
    Map<String, String> map = new LinkedHashMap<>();
    if (entries != null) {
      for (Map.Entry<String, String> entry : entries) {
        map.put(entry.getKey(), entry.getValue());
      }
    }
    return map;
  }

  /** A map of key, value, key, value... */
  public static Map<String, String> params(String... keysAndValues) {
    Map<String, String> map = new LinkedHashMap<>();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      if (keysAndValues[i + 1] != null) {
        map.put(keysAndValues[i], keysAndValues[i + 1]);
      }
    }
    return map;
  }
}
