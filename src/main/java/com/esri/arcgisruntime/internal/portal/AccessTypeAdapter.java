/*
 * Maps a JSON value onto a PortalUser.Access constant by comparing its unquoted text with each
 * constant's toString, and returns UNKNOWN when nothing matches.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.portal.PortalUser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class AccessTypeAdapter implements JsonDeserializer<PortalUser.Access> {

  @Override
  public PortalUser.Access deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      {
    String jsonString = json.toString();
    // For a string primitive, json.toString() keeps its quotes, so "\"abc\"" becomes abc here,
    // while "\"\"" skips matching.
    if (jsonString.length() > 2) {
      String filteredJsonString = jsonString.substring(1, jsonString.length() - 1);
      for (PortalUser.Access enumType : PortalUser.Access.values()) {
        if (enumType.toString().equals(filteredJsonString)) {
          return enumType;
        }
      }
    }

    return PortalUser.Access.UNKNOWN;
  }
}
