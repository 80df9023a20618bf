package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Fetches the data of a portal item as bytes ("content/items/{id}/data").
 */
public final class DataBytesRequest {

  private final Portal mPortal;
  private final String mItemId;

  public DataBytesRequest(Portal portal, String itemId) {
    mPortal = portal;
    mItemId = itemId;
  }

  public byte[] execute() {
    return PortalRequest.fetchBytes(mPortal, "content/items/" + mItemId + "/data");
  }
}
