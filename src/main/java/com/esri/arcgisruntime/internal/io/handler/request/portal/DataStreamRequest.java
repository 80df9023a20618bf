package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.io.handler.request.StreamRequest;
import com.esri.arcgisruntime.portal.Portal;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the data of a portal item as a stream ("content/items/{id}/data"); the caller closes it.
 */
public final class DataStreamRequest {

  private final Portal mPortal;
  private final String mItemId;

  public DataStreamRequest(Portal portal, String itemId) {
    mPortal = portal;
    mItemId = itemId;
  }

  public InputStream execute() throws IOException {
    return new StreamRequest(null, mPortal, PortalRequest.sharingUrl(mPortal, "content/items/" + mItemId + "/data"),
        null, false, null).execute();
  }
}
