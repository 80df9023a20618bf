/*
 * Converts the portal helper-services JSON object to and from a HelperServices value for Gson.
 * Deserialization walks the incoming object's properties once, decoding each of nineteen known
 * service names into a SimpleHelperService through the caller's context, the two array properties
 * into lists, and setting every other property aside. PortalUtils.splitJsonMap then divides those
 * leftovers into unsupported properties and extras, which are handed to the HelperServices
 * constructor. Serialization uses a private Gson instead of the context, then has
 * PortalUtils.writeUnsupportedJson add the unsupported values to the resulting tree.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.internal.util.GsonUtils;
import com.esri.arcgisruntime.portal.ElevationServiceInfo;
import com.esri.arcgisruntime.portal.GeocodeServiceInfo;
import com.esri.arcgisruntime.portal.HelperServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public final class HelperServicesTypeAdapter implements JsonSerializer<HelperServices>, JsonDeserializer<HelperServices> {
  private final Gson mGson;
  
  /**
   * Names passed to splitJsonMap to separate unsupported properties from extras; the array lists
   * none.
   */
  private static final String[] UNSUPPORTED_PROPERTY_NAMES = new String[] {};

  /**
   * Builds the Gson used only by serialize; deserialize relies on the supplied context instead.
   */
  public HelperServicesTypeAdapter() {
    final GsonBuilder gsonBuilder = new GsonBuilder();
    // The GsonUtils naming strategy maps the HelperServices field names to their JSON names when
    // serializing.
    gsonBuilder.setFieldNamingStrategy(new GsonUtils.NamingStrategy());
    // The builder never registers this adapter, so toJsonTree here converts HelperServices by
    // reflection rather than calling back into serialize.
    mGson = gsonBuilder.create();
  }

  @Override
  public HelperServices deserialize(JsonElement json, Type aType, JsonDeserializationContext aJsonDeserializationContext)
      {
    // These lists start empty and are passed on even when their JSON property is absent, so the
    // result never holds null for them.
    ArrayList<ElevationServiceInfo> elevationServices = new ArrayList<>();
    ArrayList<GeocodeServiceInfo> geocodeServices = new ArrayList<>();
    // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON object,
    // so arrays or primitives fail here.
    JsonObject jsonObj = json.getAsJsonObject();
    Set<Map.Entry<String, JsonElement>> es = jsonObj.entrySet();
    // collects the properties not read into the fields below
    Hashtable<String, JsonElement> unsupportedMap = new Hashtable<>(es.size());
    // Each service stays null unless its exact name appears; for example, a JSON object holding
    // only "route" yields a HelperServices where every other simple service is null.
    HelperServices.SimpleHelperService analysis = null;
    HelperServices.SimpleHelperService asyncClosestFacility = null;
    HelperServices.SimpleHelperService asyncLocationAllocation = null;
    HelperServices.SimpleHelperService asyncODCostMatrix = null;
    HelperServices.SimpleHelperService asyncRoute = null;
    HelperServices.SimpleHelperService asyncServiceArea = null;
    HelperServices.SimpleHelperService asyncVRP = null;
    HelperServices.SimpleHelperService closestFacility = null;
    HelperServices.SimpleHelperService elevation = null;
    HelperServices.SimpleHelperService elevationSync = null;
    HelperServices.SimpleHelperService geoenrichment = null;
    HelperServices.SimpleHelperService geometry = null;
    HelperServices.SimpleHelperService hydrology = null;
    HelperServices.SimpleHelperService locationTracking = null;
    HelperServices.SimpleHelperService printTask = null;
    HelperServices.SimpleHelperService route = null;
    HelperServices.SimpleHelperService serviceArea = null;
    HelperServices.SimpleHelperService syncVRP = null;
    HelperServices.SimpleHelperService traffic = null;
    // Names are matched exactly and case-sensitively, so "Route" would not set route but fall
    // through to the unsupported map.
    for (Map.Entry<String, JsonElement> entry : es) {
      String name = entry.getKey();

      if (name.equals("analysis")) {
        JsonElement value = entry.getValue();
        // Decoding through the context applies whatever adapters the calling Gson has registered
        // for SimpleHelperService.
        analysis = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("asyncClosestFacility")) {
        JsonElement value = entry.getValue();
        asyncClosestFacility = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("asyncLocationAllocation")) {
        JsonElement value = entry.getValue();
        asyncLocationAllocation = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("asyncODCostMatrix")) {
        JsonElement value = entry.getValue();
        asyncODCostMatrix = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("asyncRoute")) {
        JsonElement value = entry.getValue();
        asyncRoute = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("asyncServiceArea")) {
        JsonElement value = entry.getValue();
        asyncServiceArea = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("asyncVRP")) {
        JsonElement value = entry.getValue();
        asyncVRP = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("closestFacility")) {
        JsonElement value = entry.getValue();
        closestFacility = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("elevation")) {
        JsonElement value = entry.getValue();
        elevation = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("elevationSync")) {
        JsonElement value = entry.getValue();
        elevationSync = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("geoenrichment")) {
        JsonElement value = entry.getValue();
        geoenrichment = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("geometry")) {
        JsonElement value = entry.getValue();
        geometry = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("hydrology")) {
        JsonElement value = entry.getValue();
        hydrology = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("locationTracking")) {
        JsonElement value = entry.getValue();
        locationTracking = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("printTask")) {
        JsonElement value = entry.getValue();
        printTask = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("route")) {
        JsonElement value = entry.getValue();
        route = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("serviceArea")) {
        JsonElement value = entry.getValue();
        serviceArea = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("syncVRP")) {
        JsonElement value = entry.getValue();
        syncVRP = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("traffic")) {
        JsonElement value = entry.getValue();
        traffic = aJsonDeserializationContext.deserialize(value, HelperServices.SimpleHelperService.class);
      } else if (name.equals("defaultElevationLayers")) {
        JsonElement value = entry.getValue();
        // The JSON array is decoded to an ElevationServiceInfo array and its elements appended to
        // the list in their JSON order.
        elevationServices
            .addAll(Arrays.asList((ElevationServiceInfo[]) aJsonDeserializationContext.deserialize(value,
                ElevationServiceInfo[].class)));
      } else if (name.equals("geocode")) {
        JsonElement value = entry.getValue();
        // Same as the elevation layers: the "geocode" array becomes GeocodeServiceInfo entries
        // appended in order.
        geocodeServices
            .addAll(Arrays.asList((GeocodeServiceInfo[]) aJsonDeserializationContext.deserialize(value,
                GeocodeServiceInfo[].class)));
      } else {
        // Unrecognised properties are kept as raw JsonElements so they can be split and later
        // written back.
        unsupportedMap.put(name, entry.getValue());
      }
    }
    // Both output maps are sized to the leftover count, since together they receive at most the
    // entries held in unsupportedMap.
    Map<String, Object> unsupportedPropertiesMap = new HashMap<>(unsupportedMap.size());
    Map<String, Object> unsupportedExtrasMap
        = new HashMap<>(unsupportedMap.size());
    // Fills unsupportedPropertiesMap and unsupportedExtrasMap from unsupportedMap; both must exist
    // before this call because they are filled in place.
    PortalUtils.splitJsonMap(UNSUPPORTED_PROPERTY_NAMES, unsupportedMap, unsupportedPropertiesMap, unsupportedExtrasMap);
    // Arguments are positional and must follow the HelperServices constructor order: the nineteen
    // simple services alphabetically, then the two lists, then the two maps.
    return new HelperServices(analysis, asyncClosestFacility, asyncLocationAllocation, asyncODCostMatrix,
        asyncRoute, asyncServiceArea, asyncVRP, closestFacility, elevation, elevationSync, geoenrichment,
        geometry, hydrology, locationTracking, printTask, route, serviceArea, syncVRP, traffic, elevationServices,
        geocodeServices, unsupportedPropertiesMap, unsupportedExtrasMap);
  }

  /**
   * Ignores the supplied context and type and produces the tree from the private Gson.
   */
  @Override
  public JsonElement serialize(HelperServices src, Type type, JsonSerializationContext aJsonSerializationContext) {
    // The cast relies on toJsonTree returning an object for a HelperServices instance; the object
    // is then mutated directly.
    JsonObject json = (JsonObject) mGson.toJsonTree(src);
    // Adds the values held as unsupported on src into the same JsonObject, so data read but not
    // understood is written back out.
    PortalUtils.writeUnsupportedJson(src, json);
    return json;
  }
}
