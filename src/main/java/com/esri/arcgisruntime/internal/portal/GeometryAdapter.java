/*
 * Lets Gson build a Geometry from JSON by rendering the element back to text and parsing it with
 * Geometry.fromJson.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.geometry.Geometry;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * GSON adapter for Geometry objects.
 */
public final class GeometryAdapter implements JsonDeserializer<Geometry> {

  @Override
  public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // typeOfT and context are ignored, so the result depends only on the element's JSON text.
    return Geometry.fromJson(json.toString());
  }
}
