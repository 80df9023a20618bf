package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the members of the portal's JSON answers that the requests hand on.
 */
final class JsonLists {

  private JsonLists() {
  }

  /** The strings of an array member of the JSON object; empty when it is absent. */
  static List<String> strings(String json, String member) {
    List<String> values = new ArrayList<>();
    JsonObject object = object(json);
    JsonArray array = object != null && object.has(member) && object.get(member).isJsonArray()
        ? object.getAsJsonArray(member) : null;
    if (array != null) {
      for (JsonElement element : array) {
        values.add(element.getAsString());
      }
    }
    return values;
  }

  /** Whether the answer says "success": true. */
  static boolean success(String json) {
    JsonObject object = object(json);
    return object != null && object.has("success") && object.get("success").getAsBoolean();
  }

  /** A string member of the answer, or null. */
  static String string(String json, String member) {
    JsonObject object = object(json);
    return object != null && object.has(member) && !object.get(member).isJsonNull()
        ? object.get(member).getAsString() : null;
  }

  static JsonObject object(String json) {
    JsonElement root = json != null ? JsonParser.parseString(json) : null;
    return root != null && root.isJsonObject() ? root.getAsJsonObject() : null;
  }
}
