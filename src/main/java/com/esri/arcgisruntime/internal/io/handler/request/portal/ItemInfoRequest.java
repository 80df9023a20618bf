package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

/**
 * Fetches the sharing of a portal item from its owner's content ("content/users/{owner}/items/{id}")
 * and the item's data ("content/items/{id}/data").
 */
public final class ItemInfoRequest {

  private final Portal mPortal;
  private final PortalItem mPortalItem;

  public ItemInfoRequest(Portal portal, PortalItem portalItem) {
    mPortal = portal;
    mPortalItem = portalItem;
  }

  public ItemInfoResponse execute() {
    String itemId = mPortalItem.getItemId();
    String json = PortalRequest.fetch(mPortal, "content/users/" + mPortalItem.getOwner() + "/items/" + itemId, null,
        false);
    String data = null;
    try {
      data = new String(PortalRequest.fetchBytes(mPortal, "content/items/" + itemId + "/data"),
          java.nio.charset.StandardCharsets.UTF_8);
    } catch (Exception e) {
      // an item without data, or data the portal does not hand out
    }
    return ItemInfoResponse.fromJson(json, data);
  }
}
