package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.LicenseLevel;
import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.internal.io.handler.request.MultipartRequest;
import com.esri.arcgisruntime.internal.jni.ErrorCode;
import com.esri.arcgisruntime.internal.loadable.LoadErrors;
import com.esri.arcgisruntime.internal.util.DateUtils;
import com.esri.arcgisruntime.internal.util.GsonUtils;
import com.esri.arcgisruntime.internal.util.LocaleUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.portal.HelperServices;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalInfo;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalItemRelationship;
import com.esri.arcgisruntime.portal.PortalPrivilege;
import com.esri.arcgisruntime.portal.PortalUser;
import com.esri.arcgisruntime.portal.SubscriptionInfo;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import params.QueryParameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * PortalUtils utility class. Use utility functions in this class to avoid code duplication between various portal
 * classes.
 */
public final class PortalUtils {

  private static final String QUERY_QUOTE = "\"";
  /**
   * Each type clause opens with this prefix and is closed with QUERY_QUOTE, for example
   * +type:"Name".
   */
  private static final String QUERY_PLUS_TYPE = "+type:" + QUERY_QUOTE;
  private static final String QUERY_MINUS_TYPE = "-type:" + QUERY_QUOTE;

  public static void writeUnsupportedJson(JsonSerializable object, JsonObject out) {
    Map<String, Object> unsupportedJson = object.getUnsupportedJson();
    for (Map.Entry<String, Object> entry : unsupportedJson.entrySet()) {
      JsonElement element = toJsonElement(entry.getValue());
      out.add(entry.getKey(), element);
    }
  }

  /**
   * Converts a JsonElement to an object, where the type is unknown.
   *
   * @param element a JsonElement to be converted.
   * @return an object representation of the element.
   */
  public static Object fromJsonElement(JsonElement element) {
    if (element == null) {
      // A Java null is rejected here. A JsonNull element falls through and returns null, as does a
      // primitive of any kind not tested below.
      throw new NullPointerException();
    }
    if (element instanceof JsonArray) {
      return jsonArrayToList(element);
    }
    else if (element instanceof JsonObject) {
      return jsonObjectToMap(element);
    }
    else if (element instanceof JsonPrimitive) {
      if (element.getAsJsonPrimitive().isBoolean()) {
        return element.getAsBoolean();
      }
      else if (element.getAsJsonPrimitive().isNumber()) {
        return element.getAsNumber();
      }
      else if (element.getAsJsonPrimitive().isString()) {
        return element.getAsString();
      }
    }
    return null;
  }

  /**
   * Converts a JsonObject to a Map.
   *
   * @param objectElement a JsonElement to be converted.
   * @return an object representation of the JsonObject element.
   */
  public static Map<String, Object> jsonObjectToMap(JsonElement objectElement) {
    Map<String, Object> map = new HashMap<>();

    JsonObject object = objectElement.getAsJsonObject();
    Set<Map.Entry<String, JsonElement>> entries = object.entrySet();

    for (Map.Entry<String, JsonElement> entry : entries) {
      map.put(entry.getKey(), fromJsonElement(entry.getValue()));
    }
    return map;
  }

  /**
   * Converts a JsonArray to a List.
   *
   * @param arrayElement an JsonElement to be converted.
   * @return a List<Object> representation of the JsonArray element.
   */
  public static List<Object> jsonArrayToList(JsonElement arrayElement) {
    List<Object> list = new ArrayList<>();
    JsonArray array = arrayElement.getAsJsonArray();
    Iterator<JsonElement> arrayIter = array.iterator();

    while (arrayIter.hasNext()) {
      list.add(fromJsonElement(arrayIter.next()));
    }
    return list;
  }

  /**
   * Gets the string value of an entry.
   *
   * @param entry the entry to read.
   * @return the string value, or null if the value is a JSON null.
   */
  public static String getEntryString(Map.Entry<String, JsonElement> entry) {
    JsonElement value = entry.getValue();
    // A JSON null maps to a Java null rather than being read as a string.
    if (value instanceof JsonNull) {
      return null;
    }
    return entry.getValue().getAsString();
  }

  /**
   * Adds the thumbnail data as a part of the request.
   *
   * @param thumbnailData the thumbnail image data, may be null.
   * @param request the request to add the part to.
   * @param portalItem the item the thumbnail belongs to.
   * @return the new thumbnail path if the item had no usable thumbnail name, otherwise null.
   */
  public static String addThumbnailPart(byte[] thumbnailData, MultipartRequest request, PortalItem portalItem) {
    String thumbnailPath = null;
    if (thumbnailData != null) {
      String fileName = thumbnailNameFromPath(portalItem.getThumbnailFileName());
      ImageFormat format;
      // A missing or unsupported thumbnail name is replaced by one derived from the image bytes.
      // Its path is returned so the caller can record it. For example, with extension "png" the
      // name is "thumbnail.png" and the path is "thumbnail/thumbnail.png".
      if (fileName != null) {
        format = ImageFormat.fromFileName(fileName);
      }
      else {
        // Derive the file name from the image data.
        format = ImageFormat.fromBytes(thumbnailData);
        fileName = "thumbnail." + format.getExtension();
        thumbnailPath = "thumbnail/" + fileName;
      }
      request.addPart("thumbnail", format.getMimeType(), fileName, thumbnailData);
    }
    return thumbnailPath;
  }

  public static JsonElement toJsonElement(Object object) {
    // Only Map, List, String, Number and Boolean are converted. Any other value, including null,
    // keeps this starting value.
    JsonElement element = JsonNull.INSTANCE;
    if (object instanceof Map) {
      element = mapToJsonObject(object);
    }
    else if (object instanceof List) {
      element = toJsonArray(object);
    }
    else if (object instanceof String) {
      element = new JsonPrimitive((String) object);
    }
    else if (object instanceof Number) {
      element = new JsonPrimitive((Number) object);
    }
    else if (object instanceof Boolean) {
      element = new JsonPrimitive((Boolean) object);
    }

    return element;
  }

  public static JsonElement toJsonArray(Object object) {
    List<Object> list = (List<Object>) object;
    JsonArray jsonArray = new JsonArray();
    for (Object item : list) {
      jsonArray.add(PortalUtils.toJsonElement(item));
    }
    return jsonArray;
  }

  public static JsonElement mapToJsonObject(Object object) {
    Map<String, Object> map = (Map<String, Object>) object;
    JsonObject jsonObject = new JsonObject();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      jsonObject.add(entry.getKey(), PortalUtils.toJsonElement(entry.getValue()));
    }
    return jsonObject;
  }

  /**
   * Creates a parameter whose value is a comma separated list of the given values.
   */
  public static QueryParameter createListParameter(String key, Iterable<String> values) {
    // Build a comma separated list.
    StringBuilder builder;
    Iterator<String> itr = values.iterator();
    // The values must hold at least one element, because the first one is taken without a hasNext
    // check and an empty iterable throws NoSuchElementException. For example, ["a", "b", "c"]
    // gives "a,b,c", with no spaces and no trailing comma.
    builder = new StringBuilder(itr.next());
    while (itr.hasNext()) {
      builder.append(',');
      builder.append(itr.next());
    }

    return new QueryParameter(key, builder.toString());
  }

  /**
   * Convert an envelope to a comma separated string, projected to WGS84 if needed.
   */
  public static String extentToString(Envelope extent) {
    // if extent is not in WGS84, then project it.
    if (extent.getSpatialReference() != SpatialReferences.getWgs84()) {
      extent = (Envelope) GeometryEngine.project(extent, SpatialReferences.getWgs84());
    }
    return extent.getXMin() + "," + extent.getYMin() + "," + extent.getXMax() + "," + extent.getYMax();
  }

  /**
   * Converts a time value to a Calendar, or null if the value is Long.MIN_VALUE.
   */
  public static Calendar toCalendar(long portalFormat) {
    // Long.MIN_VALUE marks an absent time.
    return (portalFormat == Long.MIN_VALUE) ? null : DateUtils.toCalendar(portalFormat);
  }

  /**
   * Get the thumbnail image name from a thumbnail path. For example, thumbnail/image.png returns 'image.png'
   *
   * @param thumbnailFileName The name of the thumbnail file associated with an item.
   *
   * @return the thumbnail file name, or null.
   */
  public static String thumbnailNameFromPath(String thumbnailFileName) {
    String thumbnail = null;

    if (thumbnailFileName != null) {
      // Remove the 'thumbnail/' part.
      if (thumbnailFileName.startsWith("thumbnail/")) {
        thumbnail = thumbnailFileName.substring("thumbnail/".length());

        // If it is not one of our supported types, don't name it.
        if (ImageFormat.fromFileName(thumbnail) == null) {
          thumbnail = null;
        }
      }
    }

    return thumbnail;
  }

  /**
   * Check if editing is allowed. Throws an ArcGISRuntimeException is not allowed.
   */
  public static void checkEditingAllowed() {
    // Only the LITE level is rejected. Every other license level may edit.
    if (ArcGISRuntimeEnvironment.getLicense().getLicenseLevel() == LicenseLevel.LITE) {
      throw new ArcGISRuntimeException(ErrorCode.LICENSINGUNLICENSEDFEATURE.getValue(),
          ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
          "Attempt to use functionality that is not supported for the current license level",
          "Editing portal content is not allowed with License Level LITE", null);
    }
  }

  /**
   * Loads the given loadable, or retries loading if it failed before, and waits until loading is done.
   *
   * @param loadable the object to load.
   * @throws IOException if interrupted while waiting or if loading failed.
   */
  public static void loadAndWait(final Loadable loadable) throws IOException {
    final CountDownLatch latch = new CountDownLatch(1);
    // A loadable that already failed is retried instead of loaded again.
    if (loadable.getLoadStatus() == LoadStatus.FAILED_TO_LOAD) {
      loadable.retryLoadAsync();
    }
    else {
      loadable.loadAsync();
    }

    // The listener removes itself after its single countdown, so repeated calls do not pile up
    // listeners on the same loadable.
    loadable.addDoneLoadingListener(new Runnable() {
      @Override
      public void run() {
        latch.countDown();
        loadable.removeDoneLoadingListener(this);
      }
    });

    try {
      latch.await();
    }
    catch (InterruptedException e) {
      // Interruption is reported as an IOException, so callers only handle one checked exception
      // type.
      throw new IOException("Thread interrupted while waiting for dependent object to load", e);
    }

    // Reaching this point only means loading ended. It can still have failed, so the status is
    // checked again.
    if (loadable.getLoadStatus() == LoadStatus.FAILED_TO_LOAD) {
      throw new IOException("Loading of dependent object failed", LoadErrors.toThrowable(loadable.getLoadError()));
    }
  }

  /**
   * Splits a JSON map into part values and other values.
   *
   * @param splitKeys list of keys that will be split off to the part map.
   * @param jsonSrc the source JSON elements; the split keys are removed from it.
   * @param partsMap parts list for conversion to multi-part form.
   * @param outMap primary object to send to service.
   */
  public static void splitJsonMap(String[] splitKeys, Map<String, JsonElement> jsonSrc, Map<String, Object> partsMap,
      Map<String, Object> outMap) {
    // split off map parts to be sent as parts of a multi-part request.
    for (String key : splitKeys) {
      // Split keys are removed from jsonSrc before the second loop, so each key lands in exactly
      // one of the two maps. Keys absent from jsonSrc are skipped. A key holding a JSON null is
      // still put into partsMap, with a null value.
      JsonElement element = jsonSrc.remove(key);
      if (element != null) {
        partsMap.put(key, PortalUtils.fromJsonElement(element));
      }
    }

    // All non-part elements are 'other'. i.e. JSON elements.
    for (Map.Entry<String, JsonElement> entry : jsonSrc.entrySet()) {
      outMap.put(entry.getKey(), PortalUtils.fromJsonElement(entry.getValue()));
    }
  }

  public static GsonBuilder createDefaultGson() {
    return createGson(null, null);
  }

  public static GsonBuilder createGsonForGroup(PortalGroup portalGroup) {
    return createGson(portalGroup, null);
  }

  public static GsonBuilder createGsonForUser(PortalUser portalUser) {
    return createGson(null, portalUser);
  }

  /**
   * Gets a locale value to be passed in as a query parameter.
   *
   * @return the language and country tag of the default locale, or null.
   */
  public static String getLocaleTag() {
    String tag = null;
    Locale locale = Locale.getDefault();
    if (locale != null) {
      String language = LocaleUtils.normalizeLanguage(locale.getLanguage());
      String country = locale.getCountry();
      // Both parts must be non-blank. For example, language "en" with country "US" gives "en-US",
      // while a locale with no country gives null.
      if (StringUtils.isNotEmpty(language.trim()) && StringUtils.isNotEmpty(country.trim())) {
        tag = language + "-" + country;
      }
    }
    return tag;
  }

  /**
   * The group and the user are handed to their adapters. Either may be null, as the default
   * builder passes both as null.
   */
  private static GsonBuilder createGson(PortalGroup portalGroup, PortalUser portalUser) {
    GsonBuilder gsonBuilder = new GsonBuilder();

    gsonBuilder.setFieldNamingStrategy(new GsonUtils.NamingStrategy());
    // create the custom deserializer for Basemap.
    gsonBuilder.registerTypeAdapter(Basemap.class, new BasemapAdapter());

    // create the custom deserializer for Geometry.
    gsonBuilder.registerTypeAdapter(Geometry.class, new GeometryAdapter());

    // create the custom deserializer for PortalGroup.
    gsonBuilder.registerTypeAdapter(PortalGroup.class, new PortalGroupAdapter(portalGroup));
    gsonBuilder.registerTypeAdapter(PortalGroup.Access.class, new PortalGroupAccessAdapter());
    gsonBuilder.registerTypeAdapter(PortalGroup.SortField.class, new PortalGroupSortFieldAdapter());

    gsonBuilder.registerTypeAdapter(PortalInfo.class, new PortalInfoAdapter());
    gsonBuilder.registerTypeAdapter(HelperServices.class, new HelperServicesTypeAdapter());
    gsonBuilder.registerTypeAdapter(PortalInfo.Access.class, new PortalInfoAccessAdapter());

    gsonBuilder.registerTypeAdapter(PortalItem.Access.class, new PortalItemAccessAdapter());
    gsonBuilder.registerTypeAdapter(PortalPrivilege.class, new PortalPrivilegeTypeAdapter());

    // create the custom deserializer for PortalUser.
    gsonBuilder.registerTypeAdapter(PortalUser.class, new PortalUserTypeAdapter(portalUser));
    gsonBuilder.registerTypeAdapter(PortalUser.Access.class, new AccessTypeAdapter());
    gsonBuilder.registerTypeAdapter(PortalUser.Role.class, new RoleTypeAdapter());
    gsonBuilder.registerTypeAdapter(SubscriptionInfo.State.class, new SubscriptionStateDeserializer());
    gsonBuilder.registerTypeAdapter(UnitSystem.class, new UnitSystemTypeAdapter());

    return gsonBuilder;
  }

  // Set the Item's Extent to be the extent of the widest part of the extent of the viewpoint
  public static void setItemExtent(Item item, Viewpoint viewpoint) {
    if (viewpoint == null) {
      return;
    }

    Geometry viewpointGeometry = viewpoint.getTargetGeometry();
    if (viewpointGeometry == null) {
      return;
    }

    Envelope geometryEnvelope = null;
    // A point target has no usable extent, so the item keeps its current extent.
    if (!(viewpointGeometry instanceof Point)) {
      geometryEnvelope = viewpointGeometry.getExtent();
    }

    if (geometryEnvelope != null) {
      // Normalizing can split an envelope that crosses the central meridian into a polygon with
      // several parts. Only the widest part is kept. A non-polygon result leaves the item
      // unchanged.
      Geometry normalized = GeometryEngine.normalizeCentralMeridian(geometryEnvelope);

      // Get the extent of the widest part
      if (normalized instanceof Polygon) {
        geometryEnvelope = largestPartExtent((Polygon) normalized);
      }
      else {
        geometryEnvelope = null;
      }

      if (geometryEnvelope != null) {
        // project it to WGS84
        geometryEnvelope = (Envelope) GeometryEngine.project(geometryEnvelope, SpatialReferences.getWgs84());

        // Projection can give null or NaN coordinates. In that case the item keeps whatever extent
        // it had before.
        if (geometryEnvelope == null || Double.isNaN(geometryEnvelope.getXMin()) || Double.isNaN(
            geometryEnvelope.getYMin()) || Double.isNaN(geometryEnvelope.getXMax()) || Double.isNaN(
            geometryEnvelope.getYMax())) {
          return;
        }

        item.setExtent(geometryEnvelope);
      }
    }
  }

  // the extent of the part with the widest extent.
  private static Envelope largestPartExtent(Polygon polygon) {
    double maxDist = 0.0;
    ImmutablePart bestPart = null;
    Envelope bestExtent = null;

    Iterator<ImmutablePart> pit = polygon.getParts().iterator();
    while (pit.hasNext()) {
      ImmutablePart part = pit.next();
      Envelope extent = partExtent(part);

      if (extent != null) {
        // The first part with an extent is always taken, even at width 0. After that, a part
        // replaces it only if strictly wider, so ties keep the earlier part. For example, widths
        // 10, 30, 30 select the second part.
        if (bestPart == null || extent.getWidth() > maxDist) {
          bestPart = part;
          maxDist = extent.getWidth();
          bestExtent = extent;
        }
      }
    }

    if (bestPart == null) {
      return null;
    }

    return bestExtent;
  }

  private static Envelope partExtent(ImmutablePart part) {
    // Each part is wrapped in a one-part polygon so its own envelope can be measured apart from
    // the other parts.
    PointCollection points = new PointCollection(part.getPoints());
    Geometry geom = new Polygon(points);
    return geom.getExtent();
  }

  /**
   * Creates a group parameter for Search options.
   *
   * @return a groups parameter.
   */
  public static QueryParameter groupsParameter(Iterable<String> groupIds) {
    return createListParameter("groups", groupIds);
  }

  /**
   * Creates a parameter listing the String names of the relationship types.
   *
   * @return a relationship types parameter.
   */
  public static QueryParameter relationshipTypesParameter(Iterable<PortalItemRelationship> relationships) {
    List<String> relationshipTypes = new ArrayList<>();
    for (PortalItemRelationship relationship : relationships) {
      relationshipTypes.add(relationship.toString());
    }
    return createListParameter("relationshipTypes", relationshipTypes);
  }

  public static void appendTypeQuery(PortalItem.Type type, StringBuilder s) {
    s.append(QUERY_PLUS_TYPE);
    s.append(type.toString());
    s.append(QUERY_QUOTE);

    // search for all of the other types that have the same sub-titles and exclude them.
    String checkType = type.toString().toLowerCase(Locale.ROOT);
    for (PortalItem.Type other : PortalItem.Type.values()) {
      // Any other type whose lower-cased name contains this name is excluded, so the search does
      // not also match it. For example, if one type were named "Map" and another "Web Map", the
      // clause would be +type:"Map" -type:"Web Map".
      if (other.toString().toLowerCase(Locale.ROOT).contains(checkType) && other != type) {
        s.append(' ');
        s.append(QUERY_MINUS_TYPE);
        s.append(other.toString());
        s.append(QUERY_QUOTE);
      }
    }
  }

  public static void appendTypesQuery(Iterable<PortalItem.Type> types, StringBuilder s) {
    s.append("((");
    Iterator<PortalItem.Type> iterator = types.iterator();

    for (;;) {
      // The types must hold at least one element, for the same reason as in createListParameter.
      // For two types A and B, the result is "((" + clause for A + ") OR (" + clause for B + "))".
      PortalItem.Type filter = iterator.next();
      appendTypeQuery(filter, s);
      if (iterator.hasNext()) {
        s.append(") OR (");
      }
      else {
        break;
      }
    }
    s.append("))");
  }

  /**
   * Appends a clause to a query. If the query is not empty, the clause is joined with AND and surrounded by braces.
   */
  public static void appendAndClause(String and, StringBuilder query) {
    boolean braces = false;
    // The first clause is added bare. Every later one is joined with AND and bracketed. For
    // example, an empty query plus "a" gives "a", and then adding "b" gives "a AND (b)".
    if (query.length() > 0) {
      query.append(" AND (");
      braces = true;
    }

    query.append(and);

    if (braces) {
      query.append(')');
    }
  }

  /** The builder of the Gson that reads portal JSON (every portal type's adapter). */
  public static GsonBuilder getGsonBuilder() {
    return createDefaultGson();
  }

  /** The culture a portal is asked for by default: the default locale's language and country tag. */
  public static String getDefaultCulture() {
    return getLocaleTag();
  }

  /**
   * Checks that an object is attached to a portal before it sends a request.
   *
   * @throws IllegalStateException if the portal is null
   */
  public static void checkPortal(Portal portal) {
    if (portal == null) {
      throw new IllegalStateException("A portal is required for this request");
    }
  }
}
