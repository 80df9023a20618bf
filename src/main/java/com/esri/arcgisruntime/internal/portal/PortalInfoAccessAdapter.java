/*
 * Converts a JSON string into a PortalInfo.Access constant whose toString() equals the unquoted
 * text exactly, or UNKNOWN if none does.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.portal.PortalInfo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * GSON adapter for Access enum.
 */
public final class PortalInfoAccessAdapter implements JsonDeserializer<PortalInfo.Access> {

  @Override
  public PortalInfo.Access deserialize(final JsonElement json, final Type typeOfT,
      final JsonDeserializationContext context) {
    String accessString = json.toString();
    // Length above 2 means at least one character between the quotes: "x" arrives as 3 characters
    // and substring(1, 2) yields x; an empty string "" falls through to UNKNOWN.
    if (accessString.length() > 2) {
      accessString = accessString.substring(1, accessString.length() - 1);
      for (final PortalInfo.Access accessName : PortalInfo.Access.values()) {
        if (accessName.toString().equals(accessString)) {
          return accessName;
        }
      }
    }
    return PortalInfo.Access.UNKNOWN;
  }
}
