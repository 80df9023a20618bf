package com.esri.arcgisruntime.internal.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Reads and writes the SDK's credentials as JSON, with keys named by {@link GsonUtils.NamingStrategy}
 * (or by their SerializedName); transient fields are left out.
 */
public final class JsonUtils {

  private static final Gson GSON = new GsonBuilder()
      .setFieldNamingStrategy(new GsonUtils.NamingStrategy())
      .create();

  private JsonUtils() {
  }

  public static <T> T fromJson(String json, Class<T> type) {
    return GSON.fromJson(json, type);
  }

  public static String toJson(Object object) {
    return GSON.toJson(object);
  }
}
