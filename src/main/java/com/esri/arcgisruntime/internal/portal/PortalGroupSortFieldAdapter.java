/*
 * Maps a JSON string to a PortalGroup.SortField constant by stripping its quotes and comparing the
 * text exactly with each constant's toString(), with UNKNOWN as the fallback.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.portal.PortalGroup;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * GSON adapter for SortField enum.
 */
public final class PortalGroupSortFieldAdapter implements JsonDeserializer<PortalGroup.SortField> {

	@Override
	public PortalGroup.SortField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		String sortFieldString = json.toString();
		// The raw text still has its quotes: "title" is 7 characters, substring(1, 6) leaves
		// title; "" is only 2 characters and returns UNKNOWN without a comparison.
		if (sortFieldString.length() > 2) {
			sortFieldString = sortFieldString.substring(1, sortFieldString.length() - 1);
			for (PortalGroup.SortField sortFieldName : PortalGroup.SortField.values()) {
				if (sortFieldName.toString().equals(sortFieldString)) {
					return sortFieldName;
				}
			}
		}
		return PortalGroup.SortField.UNKNOWN;
	}
}
