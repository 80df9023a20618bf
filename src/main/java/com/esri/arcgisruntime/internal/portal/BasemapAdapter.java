/*
 * Lets Gson build a Basemap from JSON by handing the element's JSON text to Basemap.fromJson.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.mapping.Basemap;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * GSON adapter for Basemap objects.
 */
public final class BasemapAdapter implements JsonDeserializer<Basemap> {

  @Override
  public Basemap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // json.toString() renders the element back as JSON text; typeOfT and context are ignored.
    return Basemap.fromJson(json.toString());
  }
}
