/*
 * Turns a JSON value into a SubscriptionInfo.State by comparing its unquoted text with each
 * constant's toString(), falling back to UNKNOWN; PortalUtils.createGson registers it for that
 * type.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.portal.SubscriptionInfo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class SubscriptionStateDeserializer implements JsonDeserializer<SubscriptionInfo.State> {

  @Override
  public SubscriptionInfo.State deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    SubscriptionInfo.State state = null;

    // parse toString() of the element, stripping the surrounding quotes.
    String string = json.toString();
    // An empty JSON string serializes as two quote characters (length 2), so it skips matching and
    // ends as UNKNOWN.
    if (string.length() > 2) {
      string = string.substring(1, string.length() - 1);

      for (SubscriptionInfo.State it : SubscriptionInfo.State.values()) {
        if (it.toString().equals(string)) {
          state = it;
          break;
        }
      }
    }

    // Unmatched or too-short input yields UNKNOWN, so this never returns null.
    if (state == null) {
      state = SubscriptionInfo.State.UNKNOWN;
    }

    return state;
  }
}
