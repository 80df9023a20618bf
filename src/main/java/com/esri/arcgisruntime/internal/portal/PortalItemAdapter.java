/*
 * Builds PortalItem objects for Gson by passing each element's JSON text and the Portal given at
 * construction to PortalItem.fromJson.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * GSON adapter for PortalItem objects.
 */
public final class PortalItemAdapter implements JsonDeserializer<PortalItem> {

	/**
	 * Shared by every item this adapter deserializes, so all of them are tied to the same Portal.
	 */
	private final Portal mPortal;

	public PortalItemAdapter(final Portal portal) {
		mPortal = portal;
	}

	@Override
	public PortalItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return PortalItem.fromJson(json.toString(), mPortal);
	}
}
