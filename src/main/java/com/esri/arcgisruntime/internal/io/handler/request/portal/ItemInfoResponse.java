/*
 * fromJson parses the owner's item JSON once, keeps only the sharing access string and group IDs,
 * and wraps them with the separately fetched data text in a Result that cannot be changed
 * afterwards.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The answer of an item info request: the item's sharing (access and groups) and its data text.
 */
public final class ItemInfoResponse {

  private final Result mResult;

  private ItemInfoResponse(Result result) {
    mResult = result;
  }

  /** Reads the owner's item JSON ({"item": ..., "sharing": {"access", "groups"}}) and the data text. */
  public static ItemInfoResponse fromJson(String json, String data) {
    // Starts empty, so a missing sharing object or groups array yields an empty list rather than
    // null.
    List<String> groupIds = new ArrayList<>();
    String access = null;
    // A null answer skips parsing, and a root that is not an object, such as an array, leaves
    // access null and the list empty.
    JsonElement root = json != null ? JsonParser.parseString(json) : null;
    if (root != null && root.isJsonObject()) {
      // getAsJsonObject and getAsJsonArray cast the member, so a sharing or groups member of
      // another JSON type throws instead of being skipped.
      JsonObject sharing = root.getAsJsonObject().getAsJsonObject("sharing");
      if (sharing != null) {
        if (sharing.has("access")) {
          access = sharing.get("access").getAsString();
        }
        JsonArray groups = sharing.getAsJsonArray("groups");
        if (groups != null) {
          for (JsonElement group : groups) {
            groupIds.add(group.getAsString());
          }
        }
      }
    }
    return new ItemInfoResponse(new Result(access, groupIds, data));
  }

  public Result getResult() {
    return mResult;
  }

  /** The sharing and data of the item. */
  public static final class Result {

    private final String mAccess;
    private final List<String> mSharedGroupIds;
    private final String mData;

    Result(String access, List<String> sharedGroupIds, String data) {
      mAccess = access;
      // The list is wrapped read-only so that callers cannot change the parsed group IDs.
      mSharedGroupIds = Collections.unmodifiableList(sharedGroupIds);
      mData = data;
    }

    public String getAccess() {
      return mAccess;
    }

    public List<String> getSharedGroupIds() {
      return mSharedGroupIds;
    }

    public String getData() {
      return mData;
    }
  }
}
