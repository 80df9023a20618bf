package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Fetches a thumbnail image by the ID of its owner and its file name: execute for a portal item
 * ("content/items/{id}/info/{file}"), send for a group ("community/groups/{id}/info/{file}").
 */
public final class ThumbnailRequest {

  private final Portal mPortal;
  private final String mId;
  private final String mFileName;

  public ThumbnailRequest(Portal portal, String id, String fileName) {
    mPortal = portal;
    mId = id;
    mFileName = fileName;
  }

  /** The thumbnail of the portal item. */
  public byte[] execute() {
    return PortalRequest.fetchBytes(mPortal, "content/items/" + mId + "/info/" + mFileName);
  }

  /** The thumbnail of the group. */
  public byte[] send() {
    return PortalRequest.fetchBytes(mPortal, "community/groups/" + mId + "/info/" + mFileName);
  }
}
