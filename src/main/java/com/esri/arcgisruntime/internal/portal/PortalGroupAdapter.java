/*
 * Reads a portal group's JSON object into a PortalGroup and writes one back for Gson. deserialize
 * walks each top-level key once, reading recognised keys into locals and collecting the rest,
 * which PortalUtils.splitJsonMap then sorts into supported and unsupported maps with
 * UNSUPPORTED_PROPERTY_NAMES. Everything is passed to populateProperties on either the group given
 * at construction or a new one. serialize reflects the group through a private Gson and then calls
 * PortalUtils.writeUnsupportedJson.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.internal.util.GsonUtils;
import com.esri.arcgisruntime.portal.PortalGroup;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GSON adapter for PortalGroup objects.
 */
public final class PortalGroupAdapter implements JsonSerializer<PortalGroup>, JsonDeserializer<PortalGroup> {

	/**
	 * Leftover keys named here are passed to splitJsonMap as the unsupported set; keys read
	 * explicitly in deserialize never reach that split.
	 */
	private static final String[] UNSUPPORTED_PROPERTY_NAMES = new String[] {
			"isFav",
			"userMembership"
	};
	/**
	 * Used only by serialize; it has no adapter registered for PortalGroup, so toJsonTree reflects
	 * over the object's fields instead of calling back into this adapter.
	 */
	private final Gson mGson;
	/**
	 * When non-null, every deserialize call fills and returns this same instance instead of
	 * creating a new group.
	 */
	private final PortalGroup mPortalGroup;

	public PortalGroupAdapter(final PortalGroup portalGroup) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setFieldNamingStrategy(new GsonUtils.NamingStrategy());
		mGson = gsonBuilder.create();
		mPortalGroup = portalGroup;
	}

	@Override
	public PortalGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

		// Values kept when a key is absent: both flags false, and created and modified at
		// Long.MIN_VALUE.
		boolean isInvitationOnly = false;
		boolean isViewOnly = false;
		long created = Long.MIN_VALUE;
		long modified = Long.MIN_VALUE;

		String id = null;
		String title = null;
		String snippet = null;
		String description = null;

		String owner = null;
		String phone = null;
		String thumbnail = null;

		PortalGroup.Access access = null;
		PortalGroup.SortField sortField = null;
		PortalGroup.SortOrder sortOrder = null;

		// Stays an empty list when the JSON has no tags key.
		List<String> tags = new ArrayList<>();

		Set<Map.Entry<String, JsonElement>> entries = json.getAsJsonObject().entrySet();

		// Collects every key not matched in the loop, with its raw JsonElement, for the split
		// after the loop.
		Hashtable<String, JsonElement> unparsedData = new Hashtable<>(entries.size());

		Iterator<Map.Entry<String, JsonElement>> it = entries.iterator();

		while (it.hasNext()) {
			Map.Entry<String, JsonElement> entry = it.next();

			// String values go through PortalUtils.getEntryString, flags and timestamps through
			// the JsonElement getters, and the list and enums through the calling context so its
			// registered adapters apply.
			if (entry.getKey().equals("id")) {

				id = PortalUtils.getEntryString(entry);

			} else if (entry.getKey().equals("title")) {

				title = PortalUtils.getEntryString(entry);

			} else if (entry.getKey().equals("isInvitationOnly")) {

				isInvitationOnly = entry.getValue().getAsBoolean();

			} else if (entry.getKey().equals("owner")) {

				owner = PortalUtils.getEntryString(entry);

			} else if (entry.getKey().equals("description")) {

				description = PortalUtils.getEntryString(entry);

			} else if (entry.getKey().equals("snippet")) {

				snippet = PortalUtils.getEntryString(entry);

			} else if (entry.getKey().equals("tags")) {

				JsonElement tagsJsonObject = entry.getValue();
				// Deserialized as a raw List, so Gson chooses element types from the JSON values
				// themselves rather than from a declared element type.
				tags = context.deserialize(tagsJsonObject, List.class);

			} else if (entry.getKey().equals("phone")) {

				phone = PortalUtils.getEntryString(entry);

			} else if (entry.getKey().equals("thumbnail")) {

				thumbnail = PortalUtils.getEntryString(entry);

			} else if (entry.getKey().equals("created")) {

				created = entry.getValue().getAsLong();

			} else if (entry.getKey().equals("modified")) {

				modified = entry.getValue().getAsLong();

			} else if (entry.getKey().equals("access")) {

				JsonElement annotationJsonObject = entry.getValue();
				// Goes through the context, so the result depends on the adapter the calling Gson
				// has registered for PortalGroup.Access, such as PortalGroupAccessAdapter.
				access = context.deserialize(annotationJsonObject, PortalGroup.Access.class);

			} else if (entry.getKey().equals("sortField")) {

				JsonElement annotationJsonObject = entry.getValue();
				sortField = context.deserialize(annotationJsonObject, PortalGroup.SortField.class);

			} else if (entry.getKey().equals("sortOrder")) {

				JsonElement annotationJsonObject = entry.getValue();
				sortOrder = context.deserialize(annotationJsonObject, PortalGroup.SortOrder.class);

			} else if (entry.getKey().equals("isViewOnly")) {

				isViewOnly = entry.getValue().getAsBoolean();

			} else {
				// Every other key, including the names in UNSUPPORTED_PROPERTY_NAMES, is kept raw
				// for the split below.
				unparsedData.put(entry.getKey(), entry.getValue());
			}
		}

		final HashMap<String, Object> supportedData = new HashMap<>(unparsedData.size());
		final HashMap<String, Object> unsupportedData = new HashMap<>(unparsedData.size());
		// Fills supportedData and unsupportedData from unparsedData, with
		// UNSUPPORTED_PROPERTY_NAMES deciding which side a key goes to.
		PortalUtils.splitJsonMap(UNSUPPORTED_PROPERTY_NAMES, unparsedData, supportedData, unsupportedData);

		// A fresh PortalGroup is created only when the constructor received null.
		PortalGroup portalGroup = mPortalGroup;
		if (portalGroup == null) {
			portalGroup = new PortalGroup();
		}

		portalGroup.populateProperties(
				id,
				title,
				owner,
				description,
				phone,
				snippet,
				thumbnail,
				sortField,
				sortOrder,
				tags,
				created,
				modified,
				access,
				isInvitationOnly,
				isViewOnly,
				supportedData,
				unsupportedData);

		return portalGroup;
	}

	@Override
	public JsonElement serialize(PortalGroup src, Type typeOfSrc, JsonSerializationContext context) {
		// The context argument is unused, so nested values follow mGson's own settings rather than
		// those of the calling Gson.
		JsonObject outputJsonObject = (JsonObject) mGson.toJsonTree(src);

		// Add in any unsupported values
		PortalUtils.writeUnsupportedJson(src, outputJsonObject);

		return outputJsonObject;
	}

}
