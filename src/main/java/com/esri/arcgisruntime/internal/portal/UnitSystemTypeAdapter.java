/*
 * Translates between UnitSystem and its JSON words, english for IMPERIAL and metric for METRIC.
 * Reading ignores case and returns null for any other value, whereas the Access and Role adapters
 * fall back to UNKNOWN.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.UnitSystem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class UnitSystemTypeAdapter implements JsonSerializer<UnitSystem>, JsonDeserializer<UnitSystem> {

  private final static String SERIALIZED_NAME_IMPERIAL = "english";
  private final static String SERIALIZED_NAME_METRIC = "metric";

  @Override
  public UnitSystem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    String jsonString = json.toString();
    // After the quotes are stripped, "Metric" becomes Metric, which equalsIgnoreCase still maps to
    // METRIC.
    if (jsonString.length() > 2) {
      String filteredJsonString = jsonString.substring(1, jsonString.length() - 1);

      if (SERIALIZED_NAME_IMPERIAL.equalsIgnoreCase(filteredJsonString)) {
        return UnitSystem.IMPERIAL;
      } else if (SERIALIZED_NAME_METRIC.equalsIgnoreCase(filteredJsonString)) {
        return UnitSystem.METRIC;
      }
    }

    return null;
  }

  @Override
  public JsonElement serialize(UnitSystem src, Type typeOfSrc, JsonSerializationContext context) {
    String serializedValue = null;
    // Writing always emits the lowercase word, even if the value was read with other casing.
    switch (src) {
      case IMPERIAL:
        serializedValue = SERIALIZED_NAME_IMPERIAL;
        break;
      case METRIC:
        serializedValue = SERIALIZED_NAME_METRIC;
        break;
    }

    return new JsonPrimitive(serializedValue);
  }
}
