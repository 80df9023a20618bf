/*
 * Removes a portal item's sharing with several groups in one request. It then reports which of
 * those groups the item was really removed from.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops sharing a portal item with the groups whose IDs are given
 * ("content/users/{owner}/items/{id}/unshare").
 */
public final class UnshareRequest {

  private final Portal mPortal;
  private final PortalItem mPortalItem;
  /**
   * Copied out of the Iterable once, so the same IDs build both the request and the response.
   */
  private final List<String> mGroupIds = new ArrayList<>();

  public UnshareRequest(Portal portal, PortalItem portalItem, Iterable<String> groupIds) {
    mPortal = portal;
    mPortalItem = portalItem;
    for (String id : groupIds) {
      mGroupIds.add(id);
    }
  }

  public UnshareResponse execute() {
    // The IDs are joined with commas: ["a", "b"] gives "a,b", and no IDs gives an empty groups
    // value.
    String json = PortalRequest.fetch(mPortal,
        "content/users/" + mPortalItem.getOwner() + "/items/" + mPortalItem.getItemId() + "/unshare",
        PortalRequest.params("groups", String.join(",", mGroupIds)), true);
    // Groups that the portal lists under notUnsharedFrom are subtracted from the requested ones.
    return new UnshareResponse(mGroupIds, JsonLists.strings(json, "notUnsharedFrom"));
  }
}
