/*
 * Converts the portal info JSON into a PortalInfo and back for Gson. deserialize walks each
 * top-level key once: recognised keys are read into locals, with nested objects and enums going
 * through the calling context, and any other key goes into a table that PortalUtils.splitJsonMap
 * sorts into supported and unsupported maps with UNSUPPORTED_PROPERTY_NAMES. All locals, both maps
 * and the full JSON text then go to the PortalInfo constructor. serialize instead uses the
 * adapter's own Gson, built once in the constructor, and then calls
 * PortalUtils.writeUnsupportedJson.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.util.GsonUtils;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.portal.HelperServices;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalInfo;
import com.esri.arcgisruntime.portal.SubscriptionInfo;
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
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * GSON adapter for PortalInfo objects.
 */
public final class PortalInfoAdapter implements JsonSerializer<PortalInfo>, JsonDeserializer<PortalInfo> {

  /**
   * Keys listed here that deserialize does not read explicitly are routed by splitJsonMap into the
   * unsupported map handed to PortalInfo.
   */
  private static final String[] UNSUPPORTED_PROPERTY_NAMES = new String[] {
      "analysisLayersGroupQuery",
      "appInfo",
      "authorizedCrossOriginDomains",
      "availableCredits",
      "backgroundImage",
      "canListApps",
      "canListData",
      "canListPreProvisionedItems",
      "canProvisionDirectPurchase",
      "canSignInArcGIS",
      "canSignInIDP",
      "colorSetsGroupQuery",
      "creditAssignments",
      "defaultUserCreditAssignment",
      "galleryTemplatesGroupQuery",
      "helpBase",
      "httpPort",
      "httpsPort",
      "layerTemplatesGroupQuery",
      "livingAtlasGroupQuery",
      "maxTokenExpirationMinutes",
      "metadataEditable",
      "metadataFormats",
      "orgEmail",
      "orgPhone",
      "orgUrl",
      "portalHostname",
      "portalProperties",
      "region",
      "rotatorPanels",
      "supportsHostedServices",
      "templatesGroupQuery",
      "units",
      "updateUserProfileDisabled",
      "useStandardizedQuery",
      "mfaAdmins",
      "contacts",
      "mfaEnabled",
      "user"
  };
  /**
   * Built once per adapter and used only by serialize; deserialize reads nested values through the
   * caller's context instead.
   */
  private final Gson mGson;

  public PortalInfoAdapter() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.setFieldNamingStrategy(new GsonUtils.NamingStrategy());
    // BasemapAdapter and GeometryAdapter only deserialize, so during toJsonTree they leave Basemap
    // and Geometry to Gson's default handling.
    gsonBuilder.registerTypeAdapter(Basemap.class, new BasemapAdapter());
    gsonBuilder.registerTypeAdapter(Geometry.class, new GeometryAdapter());
    // Featured groups inside a PortalInfo are written through PortalGroupAdapter.serialize, so
    // their unsupported values are added as well; the null group argument only affects
    // deserialization, which mGson does not perform here.
    gsonBuilder.registerTypeAdapter(PortalGroup.class, new PortalGroupAdapter(null));
    mGson = gsonBuilder.create();
  }

  @Override
  public PortalInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // Values used when a key is missing: canSearchPublic, canSharePublic and commentsEnabled start
    // true, the other flags false, created and modified at Long.MIN_VALUE,
    // homePageFeaturedContentCount at 0, and objects null.
    PortalInfo.Access access = null;
    boolean allSSL = false;
    String basemapGalleryGroupQuery = null;
    String bingKey = null;
    boolean canSearchPublic = true;
    boolean canShareBingPublic = false;
    boolean canSharePublic = true;
    boolean commentsEnabled = true;
    long created = Long.MIN_VALUE;
    String culture = null;
    String customBaseUrl = null;
    Basemap defaultBasemap = null;
    Geometry defaultExtent = null;
    String description = null;
    String devBasemapGalleryGroupQuery = null;
    // Stays empty when featuredGroups is absent; otherwise it receives the groups from the JSON
    // array in order.
    ArrayList<PortalGroup> featuredGroups = new ArrayList<>();
    String featuredItemsGroupQuery = null;
    HelperServices helperServices = null;
    String homePageFeaturedContent = null;
    int homePageFeaturedContentCount = 0;
    String id = null;
    String ipCntryCode = null;
    boolean isPortal = false;
    boolean isReadOnly = false;
    String liveAtlasGroupQuery = null;
    long modified = Long.MIN_VALUE;
    String name = null;
    Portal.Mode portalMode = null;
    String portalName = null;
    String portalThumbnail = null;
    String readOnlyMessage = null;
    boolean showHomePageDescription = false;
    String stylesGroupQuery = null;
    SubscriptionInfo subscriptionInfo = null;
    boolean supportsOAuth = false;
    String symbolSetsGroupQuery = null;
    String thumbnail = null;
    String urlKey = null;
    Basemap defaultVectorBasemap = null;
    boolean useVectorBasemaps = false;
    String vectorBasemapGalleryGroupQuery = null;

	// Only the top-level object is iterated; nested objects such as helperServices are handed
	// whole to the context.
	Set<Map.Entry<String, JsonElement>> entries = json.getAsJsonObject().entrySet();

	// Sized to the key count, since at most every entry ends up here.
	Hashtable<String, JsonElement> unparsedData = new Hashtable<>(entries.size());

	Iterator<Map.Entry<String, JsonElement>> it = entries.iterator();

    while (it.hasNext()) {
      Map.Entry<String, JsonElement> entry = it.next();
		// Keys are compared exactly; strings use PortalUtils.getEntryString, flags and numbers the
		// JsonElement getters, and objects and enums context.deserialize with the caller's
		// registered adapters.
		if (entry.getKey().equals("access")) {

			JsonElement annotationJsonObject = entry.getValue();
			// With PortalInfoAccessAdapter registered for PortalInfo.Access, a string with no
			// matching constant becomes UNKNOWN rather than failing.
			access = context.deserialize(annotationJsonObject, PortalInfo.Access.class);

		} else if (entry.getKey().equals("allSSL")) {

			allSSL = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("basemapGalleryGroupQuery")) {

			basemapGalleryGroupQuery = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("bingKey")) {

			bingKey = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("canSearchPublic")) {

			canSearchPublic = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("canShareBingPublic")) {

			canShareBingPublic = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("canSharePublic")) {

			canSharePublic = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("commentsEnabled")) {

			commentsEnabled = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("created")) {

			created = entry.getValue().getAsLong();

		} else if (entry.getKey().equals("culture")) {

			culture = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("customBaseUrl")) {

			customBaseUrl = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("defaultBasemap")) {

			JsonElement annotationJsonObject = entry.getValue();
			// Through a context that has BasemapAdapter registered, this becomes Basemap.fromJson
			// on the object's JSON text; defaultVectorBasemap below is read the same way.
			defaultBasemap = context.deserialize(annotationJsonObject, Basemap.class);

		} else if (entry.getKey().equals("defaultExtent")) {

			JsonElement annotationJsonObject = entry.getValue();
			// With GeometryAdapter registered, the extent is parsed by Geometry.fromJson from the
			// element's text.
			defaultExtent = context.deserialize(annotationJsonObject, Geometry.class);

		} else if (entry.getKey().equals("description")) {

			description = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("devBasemapGalleryGroupQuery")) {

			devBasemapGalleryGroupQuery = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("featuredGroups")) {

			JsonElement annotationJsonObject = entry.getValue();
			// Read as an array and then copied into the ArrayList; each element goes through
			// whatever PortalGroup adapter the context has.
			PortalGroup[] array = context.deserialize(annotationJsonObject, PortalGroup[].class);
			for (PortalGroup portalGroup : array) {
				featuredGroups.add(portalGroup);
			}

		} else if (entry.getKey().equals("featuredItemsGroupQuery")) {

			featuredItemsGroupQuery = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("helperServices")) {

			JsonElement annotationJsonObject = entry.getValue();
			helperServices = context.deserialize(annotationJsonObject, HelperServices.class);

		} else if (entry.getKey().equals("homePageFeaturedContent")) {

			homePageFeaturedContent = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("homePageFeaturedContentCount")) {

			// getAsInt reads the number as an int; the value stays 0 when the key is missing.
			homePageFeaturedContentCount = entry.getValue().getAsInt();

		} else if (entry.getKey().equals("id")) {

			id = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("ipCntryCode")) {

			ipCntryCode = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("isPortal")) {

			isPortal = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("isReadOnly")) {

			isReadOnly = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("livingAtlasGroupQuery")) {

			// The JSON key is livingAtlasGroupQuery while the local is liveAtlasGroupQuery; grep
			// for both when tracing this value.
			liveAtlasGroupQuery = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("modified")) {

			modified = entry.getValue().getAsLong();

		} else if (entry.getKey().equals("name")) {

			name = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("portalMode")) {

			JsonElement annotationJsonObject = entry.getValue();
			// Portal.Mode is read through the context like the other enums, so its adapter, if
			// any, comes from the calling Gson.
			portalMode = context.deserialize(annotationJsonObject, Portal.Mode.class);

		} else if (entry.getKey().equals("portalName")) {

			portalName = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("portalThumbnail")) {

			portalThumbnail = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("readOnlyMessage")) {

			readOnlyMessage = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("showHomePageDescription")) {

			showHomePageDescription = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("stylesGroupQuery")) {

			stylesGroupQuery = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("subscriptionInfo")) {

			JsonElement annotationJsonObject = entry.getValue();
			subscriptionInfo = context.deserialize(annotationJsonObject, SubscriptionInfo.class);

		} else if (entry.getKey().equals("supportsOAuth")) {

			supportsOAuth = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("symbolSetsGroupQuery")) {

			symbolSetsGroupQuery = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("thumbnail")) {

			thumbnail = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("urlKey")) {

			urlKey = PortalUtils.getEntryString(entry);

		} else if (entry.getKey().equals("defaultVectorBasemap")) {

			JsonElement annotationJsonObject = entry.getValue();
			defaultVectorBasemap = context.deserialize(annotationJsonObject, Basemap.class);

		} else if (entry.getKey().equals("useVectorBasemaps")) {

			useVectorBasemaps = entry.getValue().getAsBoolean();

		} else if (entry.getKey().equals("vectorBasemapGalleryGroupQuery")) {

			vectorBasemapGalleryGroupQuery = PortalUtils.getEntryString(entry);

		} else {

			// Receives every key in UNSUPPORTED_PROPERTY_NAMES that is not read above, along with
			// any key the adapter does not know at all.
			unparsedData.put(entry.getKey(), entry.getValue());

		}
    }

    final Map<String, Object> supportedData = new HashMap<>(unparsedData.size());
    final Map<String, Object> unsupportedData = new HashMap<>(unparsedData.size());
    // Fills supportedData and unsupportedData from the leftover table; both start empty and are
    // sized to the number of leftover keys.
    PortalUtils.splitJsonMap(UNSUPPORTED_PROPERTY_NAMES, unparsedData, supportedData, unsupportedData);

    // Arguments follow the constructor's positional order, so adding a field means inserting it at
    // the matching place here; the last argument keeps the complete source JSON text.
    return new PortalInfo(
        access,
        allSSL,
        basemapGalleryGroupQuery,
        bingKey,
        canSearchPublic,
        canShareBingPublic,
        canSharePublic,
        commentsEnabled,
        created,
        culture,
        customBaseUrl,
        defaultBasemap,
        defaultExtent,
        description,
        devBasemapGalleryGroupQuery,
        featuredGroups,
        featuredItemsGroupQuery,
        helperServices,
        homePageFeaturedContent,
        homePageFeaturedContentCount,
        id,
        ipCntryCode,
        isPortal,
        isReadOnly,
        liveAtlasGroupQuery,
        modified,
        name,
        portalMode,
        portalName,
        portalThumbnail,
        readOnlyMessage,
        showHomePageDescription,
        stylesGroupQuery,
        subscriptionInfo,
        supportsOAuth,
        symbolSetsGroupQuery,
        thumbnail,
        urlKey,
        defaultVectorBasemap,
        useVectorBasemaps,
        vectorBasemapGalleryGroupQuery,
        supportedData,
        unsupportedData,
        json.toString());
  }

  @Override
  public JsonElement serialize(PortalInfo src, Type typeOfSrc, JsonSerializationContext context) {
    // Uses mGson rather than the context so the registered PortalGroupAdapter and field naming
    // strategy apply whichever Gson called this; mGson has no PortalInfo adapter, so this does not
    // recurse.
    JsonObject outputJsonObject = (JsonObject) mGson.toJsonTree(src);

    // Add in any unsupported values
    PortalUtils.writeUnsupportedJson(src, outputJsonObject);

    return outputJsonObject;
  }
}
