/*
 * Sends a GET for the item's groups path through PortalRequest.fetchAs with no extra parameters
 * and reads the JSON answer into a PortalItemGroups with the portal's Gson.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItemGroups;

/**
 * Fetches the groups a portal item is shared with ("content/items/{id}/groups").
 */
public final class ItemGroupsRequest {

  private final Portal mPortal;
  private final String mItemId;

  public ItemGroupsRequest(Portal portal, String itemId) {
    mPortal = portal;
    mItemId = itemId;
  }

  public PortalItemGroups execute() {
    return PortalRequest.fetchAs(mPortal, "content/items/" + mItemId + "/groups", null, false, PortalItemGroups.class);
  }
}
